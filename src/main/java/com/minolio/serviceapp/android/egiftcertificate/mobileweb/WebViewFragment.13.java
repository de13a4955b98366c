package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EntropySource;
import integrity.KeyTable;
import integrity.NoiseSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener,
        ResultCode {

    private Bundle bundle;


    private void requestCheckPoint() {
        // the strings used below are decoded at runtime
        final String baseUrl;
        {
            short seed = (short) (SeedRegistry.seed() ^ 0xfffff5fa);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + index));
                index++;
            }
            baseUrl = new String(chars, 0, index);
        }

        mProgress.show();

        HandShakeManager ism = AppManager.getHandShakeManager();
        {
            short seed = (short) (SeedRegistry.seed() ^ 0xffff9aca);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[index] = codec.fromValue((seed ^ index) + codec.toValue(codePoint));
                index++;
            }
            Logger.d(new String(chars, 0, index));
        }
        byte[] deviceUniqueId = null;
        byte[] perData1 = null;
        byte[] perData2 = null;

        try {
            deviceUniqueId = ism.encrypt(baseUrl,
                    AppManager.getDeviceUniqueId().getBytes());

            String firstPrefKey;
            {
                short seed = (short) (SeedRegistry.seed() ^ 0xffffeb21);
                short offset = (short) (SeedRegistry.seed() ^ 0xffffe2c1);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) - offset);
                    index++;
                }
                firstPrefKey = new String(chars, 0, index);
            }
            perData1 = ism.encrypt(baseUrl,
                    mPreferences.getString(firstPrefKey, null).getBytes());

            String secondPrefKey;
            {
                short seed = (short) (SeedSource.seed() ^ 0xfffff235);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index));
                    index++;
                }
                secondPrefKey = new String(chars, 0, index);
            }
            perData2 = ism.encrypt(baseUrl,
                    mPreferences.getString(secondPrefKey, null).getBytes());

            mRequestQueue.add(HttpHelper.getCheckSSGPointSignup(Utils.getVersionName(getActivity()),
                    deviceUniqueId, perData1, perData2, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO baseVO) {
                    String popupPrefKey;
                    {
                        short seed = (short) (NoiseSource.seed() ^ 0x1119);
                        short offset = (short) (NoiseSource.seed() ^ 0x160c);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ index * offset + seed));
                            index++;
                        }
                        popupPrefKey = new String(chars, 0, index);
                    }
                    String signupFlag;
                    {
                        short seed = (short) (SeedSource.seed() ^ 0xffffb72d);
                        short offset = (short) (SeedSource.seed() ^ 0xffffd31e);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (index * offset ^ seed));
                            index++;
                        }
                        signupFlag = new String(chars, 0, index);
                    }
                    mProgress.dismiss();
                    int resultCode = baseVO.getResultCode();
                    switch (resultCode) {
                        case 0: {
                            String responseKey;
                            {
                                short seed = (short) (SaltSource.seed() ^ 0x31a1);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(seed + seed + seed + index + codec.toValue(codePoint));
                                    index++;
                                }
                                responseKey = new String(chars, 0, index);
                            }
                            try {
                                byte[] result = ism.decrypt(responseKey,
                                        baseVO.getData().getBytes());
                                String json = new String(result);
                                Gson gson = new Gson();
                                EMoneyVO eMoneyVO = gson.fromJson(json, EMoneyVO.class);

                                if (eMoneyVO.getSsgPointSignupYn().toUpperCase().equals(signupFlag)) {
                                    String mainAction;
                                    {
                                        short seed = (short) (RandomSource.seed() ^ 0xc96);
                                        short offset = (short) (RandomSource.seed() ^ 0x33bf);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            chars[index] = codec.fromValue((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index * offset) + value);
                                            index++;
                                        }
                                        mainAction = new String(chars, 0, index);
                                    }
                                    Intent intent = new Intent(mainAction);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } else if (!signupFlag.equals(mPreferences.getString(popupPrefKey, signupFlag))) {
                                    String agreementAction;
                                    {
                                        short seed = (short) (SeedRegistry.seed() ^ 0xffffeb34);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue((seed ^ index) + codec.toValue(codePoint));
                                            index++;
                                        }
                                        agreementAction = new String(chars, 0, index);
                                    }
                                    Intent intent = new Intent(agreementAction);
                                    String menuKey;
                                    {
                                        short seed = (short) (SeedState.seed() ^ 0xffffe9d4);
                                        short offset = (short) (SeedState.seed() ^ 0xffffc654);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) - offset);
                                            index++;
                                        }
                                        menuKey = new String(chars, 0, index);
                                    }
                                    intent.putExtra(menuKey, "");
                                    String subMenuKey;
                                    {
                                        short seed = (short) (SaltSource.seed() ^ 0x3e36);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index));
                                            index++;
                                        }
                                        subMenuKey = new String(chars, 0, index);
                                    }
                                    intent.putExtra(subMenuKey, "");
                                    String titleKey;
                                    {
                                        short seed = (short) (RandomSource.seed() ^ 0x35dd);
                                        short offset = (short) (RandomSource.seed() ^ 0x3c94);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) + offset);
                                            index++;
                                        }
                                        titleKey = new String(chars, 0, index);
                                    }
                                    intent.putExtra(titleKey, getResources().getString(R.string.ssg_point_agreement_title));
                                    String contentKey;
                                    {
                                        short seed = (short) (SeededRandom.seed() ^ 0xffffd7c5);
                                        short offset = (short) (SeededRandom.seed() ^ 0xffff9215);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ index * offset + seed));
                                            index++;
                                        }
                                        contentKey = new String(chars, 0, index);
                                    }
                                    intent.putExtra(contentKey, getResources().getString(R.string.ssg_point_agreement_info_00));
                                    String flagKey;
                                    {
                                        short seed = (short) (SeedSource.seed() ^ 0xffffbc59);
                                        short offset = (short) (SeedSource.seed() ^ 0xfffffa66);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (index * offset ^ seed));
                                            index++;
                                        }
                                        flagKey = new String(chars, 0, index);
                                    }
                                    intent.putExtra(flagKey, 2L);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } else {
                                    // the prompt is shown only while the stored value is still the default
                                    SecurePreferences.Editor editor = mPreferences.edit();
                                    String popupPrefValue;
                                    {
                                        short seed = (short) (SeedState.seed() ^ 0xffff9f94);
                                        int[] chars = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            chars[index] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + index));
                                            index++;
                                        }
                                        popupPrefValue = new String(chars, 0, index);
                                    }
                                    editor.putString(popupPrefKey, popupPrefValue).commit();
                                    FragmentActivity activity = getActivity();
                                    new SSGAlertDialog.Builder(activity).setMessage(R.string.ssg_point_cust_alert).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String agreementAction;
                                            {
                                                short seed = (short) (RandomSource.seed() ^ 0x4ff);
                                                short offset = (short) (RandomSource.seed() ^ 0x3be6);
                                                int[] chars = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int index = 0;
                                                while (cursor.hasNext()) {
                                                    int codePoint = cursor.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) + offset);
                                                    index++;
                                                }
                                                agreementAction = new String(chars, 0, index);
                                            }
                                            Intent intent = new Intent(agreementAction);
                                            String menuKey;
                                            {
                                                short seed = (short) (NoiseSource.seed() ^ 0x2cbf);
                                                short offset = (short) (NoiseSource.seed() ^ 0x26ac);
                                                int[] chars = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int index = 0;
                                                while (cursor.hasNext()) {
                                                    int codePoint = cursor.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ index * offset + seed));
                                                    index++;
                                                }
                                                menuKey = new String(chars, 0, index);
                                            }
                                            intent.putExtra(menuKey, "");
                                            String subMenuKey;
                                            {
                                                short seed = (short) (SeedSource.seed() ^ 0xffff8f79);
                                                short offset = (short) (SeedSource.seed() ^ 0xffffe556);
                                                int[] chars = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int index = 0;
                                                while (cursor.hasNext()) {
                                                    int codePoint = cursor.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (index * offset ^ seed));
                                                    index++;
                                                }
                                                subMenuKey = new String(chars, 0, index);
                                            }
                                            intent.putExtra(subMenuKey, "");
                                            String title = getResources().getString(R.string.ssg_point_agreement_title);
                                            String titleKey;
                                            {
                                                short seed = (short) (SaltSource.seed() ^ 0x13c9);
                                                int[] chars = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int index = 0;
                                                while (cursor.hasNext()) {
                                                    int codePoint = cursor.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    chars[index] = codec.fromValue(seed + index + codec.toValue(codePoint));
                                                    index++;
                                                }
                                                titleKey = new String(chars, 0, index);
                                            }
                                            intent.putExtra(titleKey, title);
                                            String content = getResources().getString(R.string.ssg_point_agreement_info_00);
                                            String contentKey;
                                            {
                                                short seed = (short) (SeedRegistry.seed() ^ 0xffff995e);
                                                short offset = (short) (SeedRegistry.seed() ^ 0xffffde99);
                                                int[] chars = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int index = 0;
                                                while (cursor.hasNext()) {
                                                    int codePoint = cursor.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    chars[index] = codec.fromValue(seed + index + codec.toValue(codePoint) - offset);
                                                    index++;
                                                }
                                                contentKey = new String(chars, 0, index);
                                            }
                                            intent.putExtra(contentKey, content);
                                            String flagKey;
                                            {
                                                short seed = (short) (SeedSource.seed() ^ 0xfffff032);
                                                int[] chars = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int index = 0;
                                                while (cursor.hasNext()) {
                                                    int codePoint = cursor.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed ^ index));
                                                    index++;
                                                }
                                                flagKey = new String(chars, 0, index);
                                            }
                                            intent.putExtra(flagKey, 2L);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    }).create().show();
                                }
                            } catch (Exception e) {
                                sendMessage(10000);
                            }
                            break;
                        }

                        case 17: {
                            Bundle bundle = new Bundle();
                            String updateFlagKey;
                            {
                                short seed = (short) (NoiseSource.seed() ^ 0x3356);
                                short offset = (short) (NoiseSource.seed() ^ 0x6b42);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(seed + index + codec.toValue(codePoint) + offset);
                                    index++;
                                }
                                updateFlagKey = new String(chars, 0, index);
                            }
                            bundle.putString(updateFlagKey, baseVO.getUpdateFlag());
                            String marketUrlKey;
                            {
                                short seed = (short) (SaltSource.seed() ^ 0x5f9f);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + index));
                                    index++;
                                }
                                marketUrlKey = new String(chars, 0, index);
                            }
                            bundle.putString(marketUrlKey, baseVO.getMarketurl());
                            String appVerKey;
                            {
                                short seed = (short) (EntropySource.seed() ^ 0xffffb1dc);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(seed + seed + index + codec.toValue(codePoint));
                                    index++;
                                }
                                appVerKey = new String(chars, 0, index);
                            }
                            bundle.putString(appVerKey, baseVO.getAppver());

                            if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {
                                String flagMsgKey;
                                {
                                    short seed = (short) (SeedRegistry.seed() ^ 0xffff8801);
                                    short offset = (short) (SeedRegistry.seed() ^ 0xffffac8a);
                                    int[] chars = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int codePoint = cursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        chars[index] = codec.fromValue((index * offset ^ seed) + codec.toValue(codePoint));
                                        index++;
                                    }
                                    flagMsgKey = new String(chars, 0, index);
                                }
                                bundle.putString(flagMsgKey, baseVO.getFlagMsg());
                            }

                            sendMessage(17, bundle);
                            break;
                        }

                        default: {
                            String endTimeKey;
                            {
                                short seed = (short) (SeedSource.seed() ^ 0xffffdf05);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(seed + index + codec.toValue(codePoint));
                                    index++;
                                }
                                endTimeKey = new String(chars, 0, index);
                            }
                            String endDateKey;
                            {
                                short seed = (short) (RandomSource.seed() ^ 0x206a);
                                short offset = (short) (RandomSource.seed() ^ 0x55a9);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(seed + index + codec.toValue(codePoint) - offset);
                                    index++;
                                }
                                endDateKey = new String(chars, 0, index);
                            }
                            String startTimeKey;
                            {
                                short seed = (short) (SeedSource.seed() ^ 0xfffffb7f);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed ^ index));
                                    index++;
                                }
                                startTimeKey = new String(chars, 0, index);
                            }
                            String startDateKey;
                            {
                                short seed = (short) (EntropySource.seed() ^ 0xfffff506);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    int value = codec.toValue(codePoint);
                                    chars[index] = codec.fromValue((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index) + value);
                                    index++;
                                }
                                startDateKey = new String(chars, 0, index);
                            }
                            String messageKey;
                            {
                                short seed = (short) (SeedRegistry.seed() ^ 0xfffff652);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + index));
                                    index++;
                                }
                                messageKey = new String(chars, 0, index);
                            }

                            switch (resultCode) {
                                case 1309: {
                                    try {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, baseVO.getMsg());
                                        bundle.putString(startDateKey, baseVO.getStartDate());
                                        bundle.putString(startTimeKey, baseVO.getStartTime());
                                        bundle.putString(endDateKey, baseVO.getEndDate());
                                        bundle.putString(endTimeKey, baseVO.getEndTime());

                                        sendMessage(1309, bundle);
                                    } catch (Exception e) {
                                        sendMessage(10000);
                                    }
                                    break;
                                }

                                case 999:
                                case 2999: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(startDateKey, baseVO.getStartDate());
                                    bundle.putString(startTimeKey, baseVO.getStartTime());
                                    bundle.putString(endDateKey, baseVO.getEndDate());
                                    bundle.putString(endTimeKey, baseVO.getEndTime());
                                    bundle.putString(messageKey, baseVO.getMsg());

                                    sendMessage(baseVO.getResultCode(), bundle);
                                    break;
                                }
                                default: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, baseVO.getResultMsg());
                                    sendMessage(baseVO.getResultCode(), bundle);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        String errorCodeKey;
                        {
                            short seed = (short) (EntropySource.seed() ^ 0xffffc46c);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                chars[index] = codec.fromValue(seed + index + codec.toValue(codePoint));
                                index++;
                            }
                            errorCodeKey = new String(chars, 0, index);
                        }
                        bundle.putInt(errorCodeKey, 50001);
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

    }

}
