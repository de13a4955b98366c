package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeySeed;
import decoder.KeyTable;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import decoder.SeedSource;
import app.integrity.SeedState;
import decoder.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private String mServiceInfoPageDetail;
    private WebView webView;
    private int pageType = 0;
    private Bundle bundle;

    private LinearLayout mLayoutAppcard;

    @Override
    public void onClick(View view) {
        try {
            // each string below is decoded code point by code point from its obfuscated form
            short tagSeed1 = (short) (SeedSource.seed() ^ 0xcb0);
            short tagSeed2 = (short) (SeedSource.seed() ^ 0x374e);
            int[] tagCodes = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int codePoint = tagCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                tagCodes[tagLength] = codec.encode(tagSeed1 + tagLength + codec.decode(codePoint) - tagSeed2);
                tagLength++;
            }
            String STR_TAG = new String(tagCodes, 0, tagLength);

            short wooriTagSeed = (short) (SeedSource.seed() ^ 0x2cc5);
            int[] wooriTagCodes = new int["".length()];
            CharCursor wooriTagCursor = new CharCursor("");
            int wooriTagLength = 0;
            while (wooriTagCursor.hasNext()) {
                int codePoint = wooriTagCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                wooriTagCodes[wooriTagLength] = codec.encode(codec.decode(codePoint) - (wooriTagSeed ^ wooriTagLength));
                wooriTagLength++;
            }
            String STR_TAG_WOORI = new String(wooriTagCodes, 0, wooriTagLength);

            int id = view.getId();

            short extraSeed = (short) (SeedState.seed() ^ 0xffffae89);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int codePoint = extraCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                extraCodes[extraLength] = codec.encode((KeyTable.KEYS[extraLength % KeyTable.KEYS.length] ^ extraSeed + extraSeed + extraLength) + decoded);
                extraLength++;
            }
            String EXTRA_LIST_VIEW_TYPE = new String(extraCodes, 0, extraLength);

            short actionSeed = (short) (RandomSource.seed() ^ 0xffffc871);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int codePoint = actionCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                actionCodes[actionLength] = codec.encode(codec.decode(codePoint) - (actionSeed + actionSeed + actionLength));
                actionLength++;
            }
            String ACTION_SEARCH_ACTIVITY = new String(actionCodes, 0, actionLength);

            short uriActionSeed1 = (short) (KeySeed.seed() ^ 0x81b);
            short uriActionSeed2 = (short) (KeySeed.seed() ^ 0x35cc);
            int[] uriActionCodes = new int["".length()];
            CharCursor uriActionCursor = new CharCursor("");
            int uriActionLength = 0;
            while (uriActionCursor.hasNext()) {
                int codePoint = uriActionCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                uriActionCodes[uriActionLength] = codec.encode(uriActionSeed1 + uriActionLength + codec.decode(codePoint) + uriActionSeed2);
                uriActionLength++;
            }
            String URI_ACTION = new String(uriActionCodes, 0, uriActionLength);

            switch (id) {
                case R.id.appcard_btn: {
                    mLayoutAppcard.setVisibility(View.VISIBLE);
                    WebView webView = this.webView;
                    short argSeed1 = (short) (RandomSource.seed() ^ 0xffffbf21);
                    short argSeed2 = (short) (RandomSource.seed() ^ 0xffffc2ff);
                    int[] argCodes = new int["".length()];
                    CharCursor argCursor = new CharCursor("");
                    int argLength = 0;
                    while (argCursor.hasNext()) {
                        int codePoint = argCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        argCodes[argLength] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[argLength % KeyTable.KEYS.length] ^ argLength * argSeed2 + argSeed1));
                        argLength++;
                    }
                    String argument = new String(argCodes, 0, argLength);

                    short classSeed1 = (short) (SeedSource.seed() ^ 0x1d3b);
                    short classSeed2 = (short) (SeedSource.seed() ^ 0x1e90);
                    int[] classCodes = new int["".length()];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int codePoint = classCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        classCodes[classLength] = codec.encode(codec.decode(codePoint) - (classLength * classSeed2 ^ classSeed1));
                        classLength++;
                    }
                    Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                    Class<?>[] parameterTypes = new Class[1];

                    short paramSeed = (short) (SeedSource.seed() ^ 0x4392);
                    int[] paramCodes = new int["".length()];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLength = 0;
                    while (paramCursor.hasNext()) {
                        int codePoint = paramCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        paramCodes[paramLength] = codec.encode(paramSeed + paramLength + codec.decode(codePoint));
                        paramLength++;
                    }
                    parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                    Object[] arguments = {argument};

                    short methodSeed1 = (short) (RandomSource.seed() ^ 0xffffa8f4);
                    short methodSeed2 = (short) (RandomSource.seed() ^ 0xffffc94c);
                    int[] methodCodes = new int["".length()];
                    CharCursor methodCursor = new CharCursor("");
                    int methodLength = 0;
                    while (methodCursor.hasNext()) {
                        int codePoint = methodCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        methodCodes[methodLength] = codec.encode(methodSeed1 + methodLength + codec.decode(codePoint) - methodSeed2);
                        methodLength++;
                    }
                    // the web view method is looked up and invoked by reflection
                    Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    break;
                }
                case R.id.btn_header_right_img: {
                    // 상단 조회 및 검색 버튼
                    showSearchLayer();
                    break;

                }
                case R.id.btn_header_right_gift: {
                    //선물하기 버튼
                    int EXTRA_LIST_VIEW_TYPE1 = 260;
                    Intent intent = new Intent(ACTION_SEARCH_ACTIVITY);
                    bundle = new Bundle();
                    bundle.putInt(EXTRA_LIST_VIEW_TYPE, EXTRA_LIST_VIEW_TYPE1);

                    short keySeed1 = (short) (SeededRandom.seed() ^ 0xffff9032);
                    int[] keyCodes1 = new int["".length()];
                    CharCursor keyCursor1 = new CharCursor("");
                    int keyLength1 = 0;
                    while (keyCursor1.hasNext()) {
                        int codePoint = keyCursor1.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        keyCodes1[keyLength1] = codec.encode((keySeed1 ^ keyLength1) + codec.decode(codePoint));
                        keyLength1++;
                    }
                    String key1 = new String(keyCodes1, 0, keyLength1);

                    short valueSeed1 = (short) (SeededRandom.seed() ^ 0xffffce4e);
                    short valueSeed2 = (short) (SeededRandom.seed() ^ 0xffff9d29);
                    int[] valueCodes = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int codePoint = valueCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        valueCodes[valueLength] = codec.encode(codec.decode(codePoint) - (valueSeed1 + valueLength) - valueSeed2);
                        valueLength++;
                    }
                    bundle.putString(key1, new String(valueCodes, 0, valueLength));

                    short keySeed2 = (short) (SeedSource.seed() ^ 0x56d0);
                    int[] keyCodes2 = new int["".length()];
                    CharCursor keyCursor2 = new CharCursor("");
                    int keyLength2 = 0;
                    while (keyCursor2.hasNext()) {
                        int codePoint = keyCursor2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        keyCodes2[keyLength2] = codec.encode(codec.decode(codePoint) - (keySeed2 + keyLength2));
                        keyLength2++;
                    }
                    bundle.putString(new String(keyCodes2, 0, keyLength2), "");

                    String title = getString(R.string.menu_ssg_money_present);
                    short keySeed3 = (short) (SeedSource.seed() ^ 0x789b);
                    short keySeed4 = (short) (SeedSource.seed() ^ 0x4bf2);
                    int[] keyCodes3 = new int["".length()];
                    CharCursor keyCursor3 = new CharCursor("");
                    int keyLength3 = 0;
                    while (keyCursor3.hasNext()) {
                        int codePoint = keyCursor3.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        keyCodes3[keyLength3] = codec.encode(codec.decode(codePoint) - (keySeed3 + keyLength3) + keySeed4);
                        keyLength3++;
                    }
                    bundle.putString(new String(keyCodes3, 0, keyLength3), title);
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
                case R.id.btn_header_right: {
                    if (pageType == 273) {
                        memberJoinPopup();
                    } else {
                        int EXTRA_LIST_VIEW_TYPE2 = 114;
                        Intent intent = new Intent(ACTION_SEARCH_ACTIVITY);
                        intent.putExtra(EXTRA_LIST_VIEW_TYPE, EXTRA_LIST_VIEW_TYPE2);
                        intent.setPackage(getActivity().getPackageName());
                        startActivityForResult(intent, 50104);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;
                }
                case R.id.btn_bottom: {
                    menuLink(mServiceInfoPageDetail, "");
                    break;
                }
                case R.id.iv_close:
                case R.id.cancel_btn: {
                    // 앱카드 레이아웃 닫기
                    mLayoutAppcard.setVisibility(View.GONE);
                    WebView webView = this.webView;
                    short argSeed1 = (short) (SeededRandom.seed() ^ 0xffff8a9d);
                    short argSeed2 = (short) (SeededRandom.seed() ^ 0xffff933d);
                    int[] argCodes = new int["".length()];
                    CharCursor argCursor = new CharCursor("");
                    int argLength = 0;
                    while (argCursor.hasNext()) {
                        int codePoint = argCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        argCodes[argLength] = codec.encode((argLength * argSeed2 ^ argSeed1) + codec.decode(codePoint));
                        argLength++;
                    }
                    String argument = new String(argCodes, 0, argLength);

                    short classSeed = (short) (RandomSource.seed() ^ 0xffffdc9b);
                    int[] classCodes = new int["".length()];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int codePoint = classCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        classCodes[classLength] = codec.encode(classSeed + classSeed + classSeed + classLength + codec.decode(codePoint));
                        classLength++;
                    }
                    Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                    Class<?>[] parameterTypes = new Class[1];

                    short paramSeed1 = (short) (SeedRegistry.seed() ^ 0xffffc8b6);
                    short paramSeed2 = (short) (SeedRegistry.seed() ^ 0xffff9054);
                    int[] paramCodes = new int["".length()];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLength = 0;
                    while (paramCursor.hasNext()) {
                        int codePoint = paramCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        paramCodes[paramLength] = codec.encode((KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramSeed1 + paramSeed1 + paramLength * paramSeed2) + decoded);
                        paramLength++;
                    }
                    parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                    Object[] arguments = {argument};

                    short methodSeed = (short) (RandomSource.seed() ^ 0xffffb350);
                    int[] methodCodes = new int["".length()];
                    CharCursor methodCursor = new CharCursor("");
                    int methodLength = 0;
                    while (methodCursor.hasNext()) {
                        int codePoint = methodCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        methodCodes[methodLength] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodSeed + methodLength));
                        methodLength++;
                    }
                    // the web view method is looked up and invoked by reflection
                    Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    break;
                }
                case R.id.card_direct_btn: {
                    if (getActivity() instanceof WebViewActivity) {
                        Utils.activityList.remove(getActivity());
                    }
                    Intent intent = new Intent();
                    intent.putExtras(new Bundle());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                    break;
                }
                case R.id.ll_appcard_shinhan:
                    //신한
                    Utils.dispatchIntentReflectively(getActivity(),
                            getString(R.string.appcard_shinhan_reg));
                    break;
                case R.id.ll_appcard_kb:
                    //kb
                    try {
                        String url = getString(R.string.appcard_kb_reg_01);
                        String kbPath = getString(R.string.appcard_kb_reg_02);
                        short charsetSeed = (short) (SeedRegistry.seed() ^ 0xffffe39a);
                        int[] charsetCodes = new int["".length()];
                        CharCursor charsetCursor = new CharCursor("");
                        int charsetLength = 0;
                        while (charsetCursor.hasNext()) {
                            int codePoint = charsetCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            charsetCodes[charsetLength] = codec.encode(charsetSeed + charsetSeed + charsetLength + codec.decode(codePoint));
                            charsetLength++;
                        }
                        String charsetName = new String(charsetCodes, 0, charsetLength);
                        url = url + URLEncoder.encode(kbPath, charsetName) + getString(R.string.appcard_kb_reg_03);
                        Logger.logDebug(STR_TAG + url);
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_kb));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                case R.id.ll_appcard_hyundai: {
                    //hyundai
                    try {
                        Uri uri = Uri.parse(getString(R.string.appcard_hyundai_reg));
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        FragmentActivity activity1 = getActivity();
                        new SSGAlertDialog.Builder(activity1)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_hyundai));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                }
                case R.id.ll_appcard_samsung:
                    //samsung
                    try {
                        Uri uri = Uri.parse(getString(R.string.appcard_samsung_reg));
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        short logSeed = (short) (SeededRandom.seed() ^ 0xffffb709);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int codePoint = logCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            logCodes[logLength] = codec.encode(codec.decode(codePoint) - (logSeed + logSeed + logSeed + logLength));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength) + e.toString());
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_samsung));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                case R.id.ll_appcard_hana:
                    //hana
                    try {
                        Uri uri = Uri.parse(getString(R.string.appcard_hana_reg));
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_hana));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                case R.id.ll_appcard_lotte:
                    //lotte
                    try {
                        Uri uri = Uri.parse(getString(R.string.appcard_lotte_reg));
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_lotte));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                case R.id.ll_appcard_woori:
                    //woori
                    try {
                        Logger.logDebug(STR_TAG_WOORI + getString(R.string.appcard_woori_reg));
                        Uri uri = Uri.parse(getString(R.string.appcard_woori_reg));
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Utils.parseUri(getString(R.string.appcard_package_woori));
                                        Utils.invokeWithUriIntent(getActivity(), uri);
                                    }
                                }).build().show();
                    }
                    break;
                case R.id.ll_appcard_bc:
                    //bc
                    try {
                        Uri uri = Uri.parse(getString(R.string.appcard_bc_reg));
                        Intent intent = new Intent(URI_ACTION, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_bc));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                case R.id.ll_appcard_nh:
                    //nh
                    if (Utils.applyPackageSetting(getContext(), getString(R.string.appcard_package_nh))) {
                        Context context = getContext();
                        new SSGAlertDialog.Builder(context)
                                .setMessage(R.string.appcard_popup_msg_nh)
                                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Uri uri = Uri.parse(getString(R.string.appcard_nh_reg));
                                        short nhSeed1 = (short) (SeedSource.seed() ^ 0x39cb);
                                        short nhSeed2 = (short) (SeedSource.seed() ^ 0x235a);
                                        int[] nhCodes = new int["".length()];
                                        CharCursor nhCursor = new CharCursor("");
                                        int nhLength = 0;
                                        while (nhCursor.hasNext()) {
                                            int codePoint = nhCursor.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            int decoded = codec.decode(codePoint);
                                            nhCodes[nhLength] = codec.encode((KeyTable.KEYS[nhLength % KeyTable.KEYS.length] ^ nhSeed1 + nhSeed1 + nhLength * nhSeed2) + decoded);
                                            nhLength++;
                                        }
                                        Intent intent = new Intent(new String(nhCodes, 0, nhLength), uri);
                                        startActivity(intent);
                                    }
                                }).build().show();
                    } else {
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setMessage(R.string.appcard_popup_msg)
                                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Utils.parseUri(getString(R.string.appcard_package_nh));
                                Utils.invokeWithUriIntent(getActivity(), uri);
                            }
                        }).build().show();
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
