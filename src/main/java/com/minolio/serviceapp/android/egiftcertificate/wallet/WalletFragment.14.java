package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedCounter;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValue;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
    private RequestQueue mRequestQueue;
    private SSGProgressDialog mProgress;
    private SecurePreferences mPreferences;

    private String mSsgCardAffiFirmNo;
    private String mSsgCardDispFirmCd;
    private String mSsgCardFirmCd;
    private String mSsgCardYn;
    private String mSsgCardAbnormalCd;
    private int mSsgCardPupupSelect;

    private void requestCardTempReg() {
        // cipher key used for every encrypted request field
        short keySeed = (short) (SeedSource.value() ^ 0x398d);
        int[] keyCodes = new int["cdfg".length()];
        CharCursor keyCursor = new CharCursor("cdfg");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.of(c);
            keyCodes[keyLength] = codec.charOf(codec.codeOf(c) - (keySeed + keyLength));
            keyLength++;
        }
        String cipherKey = new String(keyCodes, 0, keyLength);

        short startSeed = (short) (SeedState.value() ^ 0x4565);
        short startOffset = (short) (SeedState.value() ^ 0x7582);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int c = startCursor.next();
            CharCodec codec = CharCodec.of(c);
            startCodes[startLength] = codec.charOf(codec.codeOf(c) - (startSeed + startLength) + startOffset);
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));

        if (mProgress != null) {
            mProgress.show();
        }

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encryptedDeviceId = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefSeed = (short) (SeedRegistry.value() ^ 0xffffaf52);
            short firstPrefStep = (short) (SeedRegistry.value() ^ 0xffffbc07);
            int[] firstPrefCodes = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefLength = 0;
            while (firstPrefCursor.hasNext()) {
                int c = firstPrefCursor.next();
                CharCodec codec = CharCodec.of(c);
                firstPrefCodes[firstPrefLength] = codec.charOf(codec.codeOf(c)
                        - (KeyTable.keys[firstPrefLength % KeyTable.keys.length] ^ firstPrefLength * firstPrefStep + firstPrefSeed));
                firstPrefLength++;
            }
            String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
            byte[] encryptedFirstPref = handShakeManager.encrypt(cipherKey, mPreferences.getString(firstPrefKey, null).getBytes());

            short secondPrefSeed = (short) (RandomSource.value() ^ 0xffffd095);
            short secondPrefStep = (short) (RandomSource.value() ^ 0xffffe7b4);
            int[] secondPrefCodes = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefLength = 0;
            while (secondPrefCursor.hasNext()) {
                int c = secondPrefCursor.next();
                CharCodec codec = CharCodec.of(c);
                secondPrefCodes[secondPrefLength] = codec.charOf(codec.codeOf(c) - (secondPrefLength * secondPrefStep ^ secondPrefSeed));
                secondPrefLength++;
            }
            String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
            byte[] encryptedSecondPref = handShakeManager.encrypt(cipherKey, mPreferences.getString(secondPrefKey, null).getBytes());
            byte[] encryptedDispFirmCd = handShakeManager.encrypt(cipherKey, mSsgCardDispFirmCd.getBytes());

            mRequestQueue.add(HttpHelper.setCardTempReg(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirstPref, encryptedSecondPref, mSsgCardFirmCd,
                            mSsgCardAffiFirmNo, encryptedDispFirmCd, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            Logger.logDebug(response.toString());
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            switch (response.getResultCode()) {
                                case 0: {
                                    short logSeed = (short) (SeedState.value() ^ 0x5857);
                                    int[] logCodes = new int["".length()];
                                    CharCursor logCursor = new CharCursor("");
                                    int logLength = 0;
                                    while (logCursor.hasNext()) {
                                        int c = logCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        logCodes[logLength] = codec.charOf(codec.codeOf(c) - (logSeed + logSeed + logSeed + logLength));
                                        logLength++;
                                    }
                                    Logger.logDebug(new String(logCodes, 0, logLength));

                                    short ynSeed = (short) (SeedMixer.value() ^ 0x4787);
                                    int[] ynCodes = new int["".length()];
                                    CharCursor ynCursor = new CharCursor("");
                                    int ynLength = 0;
                                    while (ynCursor.hasNext()) {
                                        int c = ynCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        ynCodes[ynLength] = codec.charOf(ynSeed + ynSeed + ynLength + codec.codeOf(c));
                                        ynLength++;
                                    }
                                    if (new String(ynCodes, 0, ynLength).equals(mSsgCardYn)) {
                                        if (mSsgCardPupupSelect == 1) {
                                            ssgCardReg();
                                        } else {
                                            sendMessage(327696);
                                        }
                                    } else {
                                        // registration goes on only for one of two abnormal codes
                                        short abnormalSeed = (short) (SeedState.value() ^ 0x1caa);
                                        short abnormalStep = (short) (SeedState.value() ^ 0x78a);
                                        int[] abnormalCodes = new int["".length()];
                                        CharCursor abnormalCursor = new CharCursor("");
                                        int abnormalLength = 0;
                                        while (abnormalCursor.hasNext()) {
                                            int c = abnormalCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            abnormalCodes[abnormalLength] = codec.charOf((abnormalLength * abnormalStep ^ abnormalSeed) + codec.codeOf(c));
                                            abnormalLength++;
                                        }
                                        if (!new String(abnormalCodes, 0, abnormalLength).equals(mSsgCardAbnormalCd)) {
                                            short otherSeed = (short) (SeedMixer.value() ^ 0x7977);
                                            int[] otherCodes = new int["".length()];
                                            CharCursor otherCursor = new CharCursor("");
                                            int otherLength = 0;
                                            while (otherCursor.hasNext()) {
                                                int c = otherCursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                otherCodes[otherLength] = codec.charOf(otherSeed + otherSeed + otherSeed + otherLength + codec.codeOf(c));
                                                otherLength++;
                                            }
                                            if (!new String(otherCodes, 0, otherLength).equals(mSsgCardAbnormalCd)) {
                                                sendMessage(327696);
                                                return;
                                            }
                                        }
                                        ssgCardReg();
                                    }
                                    break;
                                }
                                case 17: {
                                    Bundle bundle = new Bundle();
                                    short flagSeed = (short) (SeedCounter.value() ^ 0xffffb26f);
                                    int[] flagCodes = new int["".length()];
                                    CharCursor flagCursor = new CharCursor("");
                                    int flagLength = 0;
                                    while (flagCursor.hasNext()) {
                                        int c = flagCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        flagCodes[flagLength] = codec.charOf(codec.codeOf(c) - (flagSeed ^ flagLength));
                                        flagLength++;
                                    }
                                    bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                                    short urlSeed = (short) (RandomSource.value() ^ 0xffffc79b);
                                    int[] urlCodes = new int["".length()];
                                    CharCursor urlCursor = new CharCursor("");
                                    int urlLength = 0;
                                    while (urlCursor.hasNext()) {
                                        int c = urlCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        int code = codec.codeOf(c);
                                        urlCodes[urlLength] = codec.charOf((KeyTable.keys[urlLength % KeyTable.keys.length] ^ urlSeed + urlSeed + urlLength) + code);
                                        urlLength++;
                                    }
                                    bundle.putString(new String(urlCodes, 0, urlLength), response.getMarketurl());

                                    short verSeed = (short) (SeedMixer.value() ^ 0xa46);
                                    int[] verCodes = new int["".length()];
                                    CharCursor verCursor = new CharCursor("");
                                    int verLength = 0;
                                    while (verCursor.hasNext()) {
                                        int c = verCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        verCodes[verLength] = codec.charOf(codec.codeOf(c) - (verSeed + verSeed + verLength));
                                        verLength++;
                                    }
                                    bundle.putString(new String(verCodes, 0, verLength), response.getAppver());

                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgSeed = (short) (SeedCounter.value() ^ 0xffffd167);
                                        short flagMsgOffset = (short) (SeedCounter.value() ^ 0xffff8e19);
                                        int[] flagMsgCodes = new int["".length()];
                                        CharCursor flagMsgCursor = new CharCursor("");
                                        int flagMsgLength = 0;
                                        while (flagMsgCursor.hasNext()) {
                                            int c = flagMsgCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            flagMsgCodes[flagMsgLength] = codec.charOf(flagMsgSeed + flagMsgLength + codec.codeOf(c) + flagMsgOffset);
                                            flagMsgLength++;
                                        }
                                        bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                }
                                default: {
                                    short msgSeed = (short) (SeededRandom.value() ^ 0xffffda49);
                                    short msgOffset = (short) (SeededRandom.value() ^ 0xffffadf4);
                                    int[] msgCodes = new int["".length()];
                                    CharCursor msgCursor = new CharCursor("");
                                    int msgLength = 0;
                                    while (msgCursor.hasNext()) {
                                        int c = msgCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        msgCodes[msgLength] = codec.charOf(codec.codeOf(c) - (msgSeed + msgLength) + msgOffset);
                                        msgLength++;
                                    }
                                    String messageKey = new String(msgCodes, 0, msgLength);
                                    int resultCode = response.getResultCode();
                                    if (resultCode == 999 || resultCode == 2999) {
                                        // service closed: pass on the closing period
                                        Bundle bundle = new Bundle();
                                        short startDtSeed = (short) (SeedCounter.value() ^ 0xffffccb9);
                                        short startDtStep = (short) (SeedCounter.value() ^ 0xffffc134);
                                        int[] startDtCodes = new int["".length()];
                                        CharCursor startDtCursor = new CharCursor("");
                                        int startDtLength = 0;
                                        while (startDtCursor.hasNext()) {
                                            int c = startDtCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            startDtCodes[startDtLength] = codec.charOf(codec.codeOf(c)
                                                    - (KeyTable.keys[startDtLength % KeyTable.keys.length] ^ startDtLength * startDtStep + startDtSeed));
                                            startDtLength++;
                                        }
                                        bundle.putString(new String(startDtCodes, 0, startDtLength), response.getStartDate());

                                        short startTmSeed = (short) (SeedCounter.value() ^ 0xffffe540);
                                        short startTmStep = (short) (SeedCounter.value() ^ 0xffffa9e1);
                                        int[] startTmCodes = new int["".length()];
                                        CharCursor startTmCursor = new CharCursor("");
                                        int startTmLength = 0;
                                        while (startTmCursor.hasNext()) {
                                            int c = startTmCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            startTmCodes[startTmLength] = codec.charOf(codec.codeOf(c) - (startTmLength * startTmStep ^ startTmSeed));
                                            startTmLength++;
                                        }
                                        bundle.putString(new String(startTmCodes, 0, startTmLength), response.getStartTime());

                                        short endDtSeed = (short) (SeededRandom.value() ^ 0xfffff2d0);
                                        int[] endDtCodes = new int["".length()];
                                        CharCursor endDtCursor = new CharCursor("");
                                        int endDtLength = 0;
                                        while (endDtCursor.hasNext()) {
                                            int c = endDtCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            endDtCodes[endDtLength] = codec.charOf(endDtSeed + endDtLength + codec.codeOf(c));
                                            endDtLength++;
                                        }
                                        bundle.putString(new String(endDtCodes, 0, endDtLength), response.getEndDate());

                                        short endTmSeed = (short) (RandomSource.value() ^ 0xffff8221);
                                        short endTmOffset = (short) (RandomSource.value() ^ 0xffffd484);
                                        int[] endTmCodes = new int["".length()];
                                        CharCursor endTmCursor = new CharCursor("");
                                        int endTmLength = 0;
                                        while (endTmCursor.hasNext()) {
                                            int c = endTmCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            endTmCodes[endTmLength] = codec.charOf(endTmSeed + endTmLength + codec.codeOf(c) - endTmOffset);
                                            endTmLength++;
                                        }
                                        bundle.putString(new String(endTmCodes, 0, endTmLength), response.getEndTime());
                                        bundle.putString(messageKey, response.getMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short errorSeed = (short) (SeedValue.value() ^ 0xffffb615);
                                short errorStep = (short) (SeedValue.value() ^ 0xfffff4a7);
                                int[] errorCodes = new int["".length()];
                                CharCursor errorCursor = new CharCursor("");
                                int errorLength = 0;
                                while (errorCursor.hasNext()) {
                                    int c = errorCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    int code = codec.codeOf(c);
                                    errorCodes[errorLength] = codec.charOf((KeyTable.keys[errorLength % KeyTable.keys.length] ^ errorSeed + errorSeed + errorLength * errorStep) + code);
                                    errorLength++;
                                }
                                bundle.putInt(new String(errorCodes, 0, errorLength), 327704);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            )
            );
        } catch (INISAFENetException e) {
            short failSeed = (short) (SeedMixer.value() ^ 0x6256);
            short failOffset = (short) (SeedMixer.value() ^ 0x6d74);
            int[] failCodes = new int["".length()];
            CharCursor failCursor = new CharCursor("");
            int failLength = 0;
            while (failCursor.hasNext()) {
                int c = failCursor.next();
                CharCodec codec = CharCodec.of(c);
                failCodes[failLength] = codec.charOf(failSeed + failLength + codec.codeOf(c) - failOffset);
                failLength++;
            }
            Logger.logDebug(new String(failCodes, 0, failLength) + e);
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(24);
        } catch (Exception e) {
            short failSeed = (short) (SeededRandom.value() ^ 0xffffa7ea);
            int[] failCodes = new int["".length()];
            CharCursor failCursor = new CharCursor("");
            int failLength = 0;
            while (failCursor.hasNext()) {
                int c = failCursor.next();
                CharCodec codec = CharCodec.of(c);
                failCodes[failLength] = codec.charOf(failSeed + failLength + codec.codeOf(c));
                failLength++;
            }
            Logger.logDebug(new String(failCodes, 0, failLength) + e);
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(10000);
        }
    }

}
