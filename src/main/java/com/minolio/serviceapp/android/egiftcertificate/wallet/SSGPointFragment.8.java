package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedTable;
import app.integrity.SeededRandom;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private BannerPanelPoint mBannerPanelAfficard;
    private BannerPanelSsgcard mBannerPanelMember;
    private Bundle mBundle;
    private FirebaseAnalytics mFirebaseAnalytics;
    private long mLastClickTime = 0;

    private SsgPointMainVO mSsgpointMainVO;

    private ArrayList<LifeMenuModel> mTitleAModels;
    private ArrayList<LifeMenuModel> mTitleBModels;
    private ArrayList<LifeMenuModel> mTitleCModels;
    String[] ssgPointMenuUrlTab03;

    @Override
    public void onClick(View v) {
        short prefKeyA = (short) (RandomSource.seed() ^ 0xffff8a5f);
        short prefKeyB = (short) (RandomSource.seed() ^ 0xffffffdf);
        int[] prefCodes = new int["".length()];
        CharCursor prefCursor = new CharCursor("");
        int prefLength = 0;
        while (prefCursor.hasNext()) {
            int ch = prefCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (prefLength * prefKeyB ^ prefKeyA));
            prefLength++;
        }
        if (!this.mPreferences.getBoolean(new String(prefCodes, 0, prefLength), false)) {
            short actionKey = (short) (RandomSource.seed() ^ 0xffff919a);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(actionKey + actionLength + codec.toCode(ch));
                actionLength++;
            }
            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
            Bundle bundle = new Bundle();

            short extraKeyA = (short) (SeedState.seed() ^ 0xffffc530);
            short extraKeyB = (short) (SeedState.seed() ^ 0xffff9dba);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                extraCodes[extraLength] = codec.fromCode(extraKeyA + extraLength + codec.toCode(ch) - extraKeyB);
                extraLength++;
            }
            bundle.putInt(new String(extraCodes, 0, extraLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());

            getActivity().startActivity(intent);
            return;
        }

        /*
         * <중복 클릭 방지 추가>
         */
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();
        short prefixKey = (short) (SeededRandom.seed() ^ 0x1e91);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey ^ prefixLength));
            prefixLength++;
        }
        String linkUrlPrefix = new String(prefixCodes, 0, prefixLength);
        short typeKey = (short) (SeedRegistry.seed() ^ 0xffffb4d8);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            typeCodes[typeLength] = codec.fromCode((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength) + code);
            typeLength++;
        }
        String pageType = new String(typeCodes, 0, typeLength);

        switch (id) {
            case R.id.btn_connect:
                if (mProgress != null) {
                    mProgress.show();
                }
                short msgKeyA = (short) (SeededRandom.seed() ^ 0x1aed);
                short msgKeyB = (short) (SeededRandom.seed() ^ 0x2091);
                int[] msgCodes = new int["".length()];
                CharCursor msgCursor = new CharCursor("");
                int msgLength = 0;
                while (msgCursor.hasNext()) {
                    int ch = msgCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    msgCodes[msgLength] = codec.fromCode((KeyTable.keys[msgLength % KeyTable.keys.length] ^ msgKeyA + msgKeyA + msgLength * msgKeyB) + code);
                    msgLength++;
                }
                sendMessage(mBundle.getInt(new String(msgCodes, 0, msgLength)), mBundle);
                break;
            case R.id.ll_titleA:
                if (mTitleAModels.size() == 0) {
                    return;
                }
                LifeMenuModel lifeMenuModel = mTitleAModels.get(0);
                if (lifeMenuModel == null) {
                    return;
                }

                nextPagePopup(lifeMenuModel);
                break;
            case R.id.ll_titleB:
                if (mTitleBModels.size() == 0) {
                    return;
                }
                lifeMenuModel = mTitleBModels.get(0);
                if (lifeMenuModel == null) {
                    return;
                }

                nextPagePopup(lifeMenuModel);
                break;
            case R.id.ll_titleC:
                if (mTitleCModels.size() == 0) {
                    return;
                }
                lifeMenuModel = mTitleCModels.get(0);
                if (lifeMenuModel == null) {
                    return;
                }

                nextPagePopup(lifeMenuModel);
                break;
            case R.id.iv_banner_img:
                menuLink(mBannerPanelMember.getCurrentLinkUrlUse(), mBannerPanelMember.getCurrentLinkUrl());
                break;
            case R.id.iv_banner_img_point:
                menuLink(mBannerPanelAfficard.getCurrentLinkUrlUse(), mBannerPanelAfficard.getCurrentLinkUrl());
                break;
            case R.id.ll_ssgpoint_retry:
                sendMessage(50000);
                break;
            case R.id.rl_ssgpoint_info:
                LifeMenuModel lifeMenuModel1 = new LifeMenuModel();
                lifeMenuModel1.setMenuNm(getString(ssgPointMenuTab03[0][0]));
                lifeMenuModel1.setMenuBnftTxt(getString(ssgPointMenuTab03[1][0]));
                lifeMenuModel1.setMenuIcoId(ssgPointMenuTab03[2][0]);
                lifeMenuModel1.setPageTyp(pageType);
                lifeMenuModel1.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[0]);
                pointCheck(lifeMenuModel1);
                break;
            case R.id.rl_ssgpoint_coalition:
                LifeMenuModel lifeMenuModel2 = new LifeMenuModel();
                lifeMenuModel2.setMenuNm(getString(ssgPointMenuTab03[0][1]));
                lifeMenuModel2.setMenuBnftTxt(getString(ssgPointMenuTab03[1][1]));
                lifeMenuModel2.setMenuIcoId(ssgPointMenuTab03[2][1]);
                lifeMenuModel2.setPageTyp(pageType);
                lifeMenuModel2.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[1]);
                pointCheck(lifeMenuModel2);
                break;
            case R.id.ll_ssgpoint_notice:
                LifeMenuModel lifeMenuModel3 = new LifeMenuModel();
                lifeMenuModel3.setMenuNm(getString(ssgPointMenuTab03[0][2]));
                lifeMenuModel3.setMenuBnftTxt(getString(ssgPointMenuTab03[1][2]));
                lifeMenuModel3.setMenuIcoId(ssgPointMenuTab03[2][2]);
                lifeMenuModel3.setPageTyp(pageType);
                lifeMenuModel3.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[2]);
                pointCheck(lifeMenuModel3);
                break;
            case R.id.ll_ssgpoint_faq:
                LifeMenuModel lifeMenuModel4 = new LifeMenuModel();
                lifeMenuModel4.setMenuNm(getString(ssgPointMenuTab03[0][4]));
                lifeMenuModel4.setMenuBnftTxt(getString(ssgPointMenuTab03[1][4]));
                lifeMenuModel4.setMenuIcoId(ssgPointMenuTab03[2][4]);
                lifeMenuModel4.setPageTyp(pageType);
                lifeMenuModel4.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[4]);
                pointCheck(lifeMenuModel4);
                break;
            case R.id.ll_ssgpoint_app:
                short appKey = (short) (MersenneRandom.seed() ^ 0xffffc4d7);
                int[] appCodes = new int["".length()];
                CharCursor appCursor = new CharCursor("");
                int appLength = 0;
                while (appCursor.hasNext()) {
                    int ch = appCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    appCodes[appLength] = codec.fromCode(appKey + appKey + appKey + appLength + codec.toCode(ch));
                    appLength++;
                }
                Utils.dispatchIntentReflectively(getActivity(), new String(appCodes, 0, appLength));
                break;
            case R.id.ll_ssgpoint_call:
                new SSGAlertDialog.Builder(getActivity())
                        .setMessage(R.string.ssgpoint_card_08_02)
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.button_call, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Utils.openUrlByReflection(getActivity(), getString(R.string.ssgpoint_card_08));
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.ll_ssgpoint_join:
                String ssgPointCust = mSsgpointMainVO.getSsgPointCustSt();
                LifeMenuModel lifeMenuModel5 = new LifeMenuModel();
                lifeMenuModel5.setPageTyp(pageType);
                short joinUrlKey = (short) (SeedState.seed() ^ 0xffffb5b1);
                int[] joinUrlCodes = new int["".length()];
                CharCursor joinUrlCursor = new CharCursor("");
                int joinUrlLength = 0;
                while (joinUrlCursor.hasNext()) {
                    int ch = joinUrlCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    joinUrlCodes[joinUrlLength] = codec.fromCode(codec.toCode(ch) - (joinUrlKey + joinUrlKey + joinUrlLength));
                    joinUrlLength++;
                }
                lifeMenuModel5.setLinkUrl(new String(joinUrlCodes, 0, joinUrlLength));

                short popup06KeyA = (short) (SeedTable.seed() ^ 0x4a81);
                short popup06KeyB = (short) (SeedTable.seed() ^ 0x76a5);
                int[] popup06Codes = new int["".length()];
                CharCursor popup06Cursor = new CharCursor("");
                int popup06Length = 0;
                while (popup06Cursor.hasNext()) {
                    int ch = popup06Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup06Codes[popup06Length] = codec.fromCode(popup06KeyA + popup06Length + codec.toCode(ch) + popup06KeyB);
                    popup06Length++;
                }
                if (new String(popup06Codes, 0, popup06Length).equals(ssgPointCust)) {
                    joinPopup(getString(R.string.ssgpoint_popup_06), lifeMenuModel5);
                    break;
                }

                short popup08Key = (short) (SeedSource.seed() ^ 0xffffa992);
                int[] popup08Codes = new int["".length()];
                CharCursor popup08Cursor = new CharCursor("");
                int popup08Length = 0;
                while (popup08Cursor.hasNext()) {
                    int ch = popup08Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup08Codes[popup08Length] = codec.fromCode(codec.toCode(ch) - (popup08Key + popup08Key + popup08Key + popup08Length));
                    popup08Length++;
                }
                if (new String(popup08Codes, 0, popup08Length).equals(ssgPointCust)) {
                    joinPopup2(getString(R.string.ssgpoint_popup_08));
                    break;
                }

                short popup05Key = (short) (SeededRandom.seed() ^ 0x3a34);
                int[] popup05Codes = new int["".length()];
                CharCursor popup05Cursor = new CharCursor("");
                int popup05Length = 0;
                while (popup05Cursor.hasNext()) {
                    int ch = popup05Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup05Codes[popup05Length] = codec.fromCode(popup05Key + popup05Key + popup05Length + codec.toCode(ch));
                    popup05Length++;
                }
                if (new String(popup05Codes, 0, popup05Length).equals(ssgPointCust)) {
                    joinPopup(getString(R.string.ssgpoint_popup_05), lifeMenuModel5);
                    break;
                }

                short popup09KeyA = (short) (MersenneRandom.seed() ^ 0xffffffb6);
                short popup09KeyB = (short) (MersenneRandom.seed() ^ 0xffffd73b);
                int[] popup09Codes = new int["".length()];
                CharCursor popup09Cursor = new CharCursor("");
                int popup09Length = 0;
                while (popup09Cursor.hasNext()) {
                    int ch = popup09Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup09Codes[popup09Length] = codec.fromCode((popup09Length * popup09KeyB ^ popup09KeyA) + codec.toCode(ch));
                    popup09Length++;
                }
                if (new String(popup09Codes, 0, popup09Length).equals(ssgPointCust)) {
                    joinPopup(getString(R.string.ssgpoint_popup_09), lifeMenuModel5);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        calBannerPanelMember();
        calBannerPanelAfficard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ssgpoint, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initialRequestQueue();
        initialPreference();
        initView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        short tagKey = (short) (SeedState.seed() ^ 0xffffe9d5);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagKey + tagLength));
            tagLength++;
        }
        mRequestQueue.cancelAll(new String(tagCodes, 0, tagLength));
    }

    @Override
    protected void onHandleMessage(int msgid, Bundle argBundle) {
        switch (msgid) {
            case 999999999:
                short logKey = (short) (SeedSource.seed() ^ 0xffffb6ac);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(ch));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));

                new Bundle();
                mBundle = argBundle;
                drawNetworkError();

                return;
            case 5001:
                completeSsgPointMain(argBundle);
                break;
            case 50000:
                requestSsgPointMain();
                break;
            default:
                super.onHandleMessage(msgid, argBundle);
                break;
        }
    }

}
