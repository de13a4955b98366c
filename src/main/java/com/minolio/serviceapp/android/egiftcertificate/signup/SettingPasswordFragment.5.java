package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AppSettingVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.TweakSource;

public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {
    String mShowMsg = "";

    private void requestSetAppSetting(String pw, String tokenID) {
        // Keys and labels used below are decoded from obfuscated strings at run time.
        short secuKeyBase = (short) (MaskSource.value() ^ 0xfffffb3d);
        short secuKeyStep = (short) (MaskSource.value() ^ 0xffffd8fa);
        int[] secuKeyCodes = new int["".length()];
        CharCursor secuKeyCursor = new CharCursor("");
        int secuKeyLength = 0;
        while (secuKeyCursor.hasNext()) {
            int ch = secuKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secuKeyCodes[secuKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[secuKeyLength % KeyTable.KEYS.length] ^ secuKeyLength * secuKeyStep + secuKeyBase));
            secuKeyLength++;
        }
        String encryptSecuKey = new String(secuKeyCodes, 0, secuKeyLength);

        mProgress.show();

        // 보안 토큰 구성
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        byte[] encryptedDeviceUuid;
        byte[] encryptedSecuPin;
        byte[] encryptedOrgPin;
        try {
            encryptedDeviceUuid = handShakeManager.encrypt(encryptSecuKey, AppManager.getDeviceUniqueId().getBytes());

            short secuPinKeyBase = (short) (ShiftSource.value() ^ 0xffffa049);
            short secuPinKeyStep = (short) (ShiftSource.value() ^ 0xffffeaf5);
            int[] secuPinKeyCodes = new int["".length()];
            CharCursor secuPinKeyCursor = new CharCursor("");
            int secuPinKeyLength = 0;
            while (secuPinKeyCursor.hasNext()) {
                int ch = secuPinKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secuPinKeyCodes[secuPinKeyLength] = codec.fromCode(codec.toCode(ch) - (secuPinKeyLength * secuPinKeyStep ^ secuPinKeyBase));
                secuPinKeyLength++;
            }
            String secuPinPrefKey = new String(secuPinKeyCodes, 0, secuPinKeyLength);
            encryptedSecuPin = handShakeManager.encrypt(encryptSecuKey, mPreferences.getString(secuPinPrefKey, null).getBytes());

            short orgPinKeyShift = (short) (OffsetSource.value() ^ 0xfffff07f);
            int[] orgPinKeyCodes = new int["".length()];
            CharCursor orgPinKeyCursor = new CharCursor("");
            int orgPinKeyLength = 0;
            while (orgPinKeyCursor.hasNext()) {
                int ch = orgPinKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                orgPinKeyCodes[orgPinKeyLength] = codec.fromCode(orgPinKeyShift + orgPinKeyLength + codec.toCode(ch));
                orgPinKeyLength++;
            }
            String orgPinPrefKey = new String(orgPinKeyCodes, 0, orgPinKeyLength);
            encryptedOrgPin = handShakeManager.encrypt(encryptSecuKey, mPreferences.getString(orgPinPrefKey, null).getBytes());

            mRequestQueue.add(HttpHelper.setAppSetting(Utils.getVersionName(getActivity()), encryptedDeviceUuid, encryptedSecuPin, encryptedOrgPin, pw, tokenID,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short logShift = (short) (OffsetSource.value() ^ 0xffff9bf4);
                            int[] logCodes = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logShift + logLength));
                                logLength++;
                            }
                            String logPrefix = new String(logCodes, 0, logLength);

                            Logger.logDebug(response.toString());
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            switch (resultCode) {
                            case 0: { // 정상일때
                                short decryptKeyShift = (short) (OffsetSource.value() ^ 0xffffcc7a);
                                int[] decryptKeyCodes = new int["=>@A".length()];
                                CharCursor decryptKeyCursor = new CharCursor("=>@A");
                                int decryptKeyLength = 0;
                                while (decryptKeyCursor.hasNext()) {
                                    int ch = decryptKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    decryptKeyCodes[decryptKeyLength] = codec.fromCode(codec.toCode(ch) - (decryptKeyShift + decryptKeyShift + decryptKeyShift + decryptKeyLength));
                                    decryptKeyLength++;
                                }
                                String decryptSecuKey = new String(decryptKeyCodes, 0, decryptKeyLength);
                                try {
                                    byte[] data = handShakeManager.decrypt(decryptSecuKey, response.getData().getBytes());
                                    AppSettingVO appSettingVO = new Gson().fromJson(new String(data), AppSettingVO.class);

                                    Logger.logDebug(logPrefix + appSettingVO.getValue());
                                    onRegisterPassword(mShowMsg);
                                } catch (Exception e) {
                                    Logger.logThrowable(e);
                                }
                                break;
                            }

                            case 17: {
                                Bundle bundle = new Bundle();

                                short flagKeyShift = (short) (ShiftSource.value() ^ 0xfffff3a2);
                                int[] flagKeyCodes = new int["".length()];
                                CharCursor flagKeyCursor = new CharCursor("");
                                int flagKeyLength = 0;
                                while (flagKeyCursor.hasNext()) {
                                    int ch = flagKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagKeyCodes[flagKeyLength] = codec.fromCode(codec.toCode(ch) - (flagKeyShift ^ flagKeyLength));
                                    flagKeyLength++;
                                }
                                bundle.putString(new String(flagKeyCodes, 0, flagKeyLength), response.getUpdateFlag());

                                short urlKeyShift = (short) (SaltSource.value() ^ 0x4d2c);
                                int[] urlKeyCodes = new int["".length()];
                                CharCursor urlKeyCursor = new CharCursor("");
                                int urlKeyLength = 0;
                                while (urlKeyCursor.hasNext()) {
                                    int ch = urlKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    urlKeyCodes[urlKeyLength] = codec.fromCode((KeyTable.KEYS[urlKeyLength % KeyTable.KEYS.length] ^ urlKeyShift + urlKeyShift + urlKeyLength) + code);
                                    urlKeyLength++;
                                }
                                bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), response.getMarketurl());

                                short verKeyShift = (short) (SaltSource.value() ^ 0x6265);
                                int[] verKeyCodes = new int["".length()];
                                CharCursor verKeyCursor = new CharCursor("");
                                int verKeyLength = 0;
                                while (verKeyCursor.hasNext()) {
                                    int ch = verKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    verKeyCodes[verKeyLength] = codec.fromCode(codec.toCode(ch) - (verKeyShift + verKeyShift + verKeyLength));
                                    verKeyLength++;
                                }
                                bundle.putString(new String(verKeyCodes, 0, verKeyLength), response.getAppver());

                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    short flagMsgKeyShift = (short) (ShiftSource.value() ^ 0xffff9b60);
                                    short flagMsgKeyOffset = (short) (ShiftSource.value() ^ 0xffffe1cc);
                                    int[] flagMsgKeyCodes = new int["".length()];
                                    CharCursor flagMsgKeyCursor = new CharCursor("");
                                    int flagMsgKeyLength = 0;
                                    while (flagMsgKeyCursor.hasNext()) {
                                        int ch = flagMsgKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode(flagMsgKeyShift + flagMsgKeyLength + codec.toCode(ch) + flagMsgKeyOffset);
                                        flagMsgKeyLength++;
                                    }
                                    bundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), response.getFlagMsg());
                                }
                                sendMessage(17, bundle);
                                break;
                            }

                            default: {
                                short msgKeyShift = (short) (ShiftSource.value() ^ 0xffff98d3);
                                short msgKeyOffset = (short) (ShiftSource.value() ^ 0xffffeb26);
                                int[] msgKeyCodes = new int["".length()];
                                CharCursor msgKeyCursor = new CharCursor("");
                                int msgKeyLength = 0;
                                while (msgKeyCursor.hasNext()) {
                                    int ch = msgKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    msgKeyCodes[msgKeyLength] = codec.fromCode(codec.toCode(ch) - (msgKeyShift + msgKeyLength) + msgKeyOffset);
                                    msgKeyLength++;
                                }
                                String messageKey = new String(msgKeyCodes, 0, msgKeyLength);

                                if (resultCode != 999 && resultCode != 2999) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle);
                                } else {
                                    Bundle bundle = new Bundle();

                                    short startDateKeyBase = (short) (OffsetSource.value() ^ 0xfffff588);
                                    short startDateKeyStep = (short) (OffsetSource.value() ^ 0xfffff108);
                                    int[] startDateKeyCodes = new int["".length()];
                                    CharCursor startDateKeyCursor = new CharCursor("");
                                    int startDateKeyLength = 0;
                                    while (startDateKeyCursor.hasNext()) {
                                        int ch = startDateKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        startDateKeyCodes[startDateKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[startDateKeyLength % KeyTable.KEYS.length] ^ startDateKeyLength * startDateKeyStep + startDateKeyBase));
                                        startDateKeyLength++;
                                    }
                                    bundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), response.getStartDate());

                                    short startTimeKeyBase = (short) (PadSource.value() ^ 0x7853);
                                    short startTimeKeyStep = (short) (PadSource.value() ^ 0x110d);
                                    int[] startTimeKeyCodes = new int["".length()];
                                    CharCursor startTimeKeyCursor = new CharCursor("");
                                    int startTimeKeyLength = 0;
                                    while (startTimeKeyCursor.hasNext()) {
                                        int ch = startTimeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (startTimeKeyLength * startTimeKeyStep ^ startTimeKeyBase));
                                        startTimeKeyLength++;
                                    }
                                    bundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), response.getStartTime());

                                    short endDateKeyShift = (short) (TweakSource.value() ^ 0x49da);
                                    int[] endDateKeyCodes = new int["".length()];
                                    CharCursor endDateKeyCursor = new CharCursor("");
                                    int endDateKeyLength = 0;
                                    while (endDateKeyCursor.hasNext()) {
                                        int ch = endDateKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        endDateKeyCodes[endDateKeyLength] = codec.fromCode(endDateKeyShift + endDateKeyLength + codec.toCode(ch));
                                        endDateKeyLength++;
                                    }
                                    bundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), response.getEndDate());

                                    short endTimeKeyShift = (short) (ShiftSource.value() ^ 0xffffb9cb);
                                    short endTimeKeyOffset = (short) (ShiftSource.value() ^ 0xffff91c1);
                                    int[] endTimeKeyCodes = new int["".length()];
                                    CharCursor endTimeKeyCursor = new CharCursor("");
                                    int endTimeKeyLength = 0;
                                    while (endTimeKeyCursor.hasNext()) {
                                        int ch = endTimeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(endTimeKeyShift + endTimeKeyLength + codec.toCode(ch) - endTimeKeyOffset);
                                        endTimeKeyLength++;
                                    }
                                    bundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), response.getEndTime());

                                    bundle.putString(messageKey, response.getMsg());
                                    sendMessage(response.getResultCode(), bundle);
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
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
