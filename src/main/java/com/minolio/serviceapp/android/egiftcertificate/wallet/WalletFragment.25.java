package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.Random2;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener{

    private RequestQueue mRequestQueue;

    private boolean isMember;
    private SSGProgressDialog mProgress;

    private SecurePreferences mPreferences;


    private void updatePwdDate() {

        // Decode the encryption key
        short keySeed = (short) (Random2.seed() ^ 0xffffd303);
        short keyOffset = (short) (Random2.seed() ^ 0xffff9064);
        int[] keyCodes = new int["abde".length()];
        CharCursor keyCursor = new CharCursor("abde");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLength) - keyOffset);
            keyLength++;
        }
        String cryptKey = new String(keyCodes, 0, keyLength);

        short startSeed = (short) (RandomSource.seed() ^ 0x7990);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int ch = startCursor.next();
            CharCodec codec = CharCodec.of(ch);
            startCodes[startLength] = codec.fromCode(codec.toCode(ch) - (startSeed + startLength));
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        mProgress.show();

        try {

            byte[] deviceIdEnc = handShakeManager.encrypt(cryptKey, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefSeed = (short) (SeedState.seed() ^ 0xffffc547);
            short firstPrefOffset = (short) (SeedState.seed() ^ 0xffff8d82);
            int[] firstPrefCodes = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefLength = 0;
            while (firstPrefCursor.hasNext()) {
                int ch = firstPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                firstPrefCodes[firstPrefLength] = codec.fromCode(codec.toCode(ch) - (firstPrefSeed + firstPrefLength) + firstPrefOffset);
                firstPrefLength++;
            }
            String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
            byte[] firstPrefEnc = handShakeManager.encrypt(cryptKey, mPreferences.getString(firstPrefKey, "").getBytes());

            short secondPrefSeed = (short) (SeededRandom.seed() ^ 0x44f6);
            short secondPrefStep = (short) (SeededRandom.seed() ^ 0x5e1b);
            int[] secondPrefCodes = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefLength = 0;
            while (secondPrefCursor.hasNext()) {
                int ch = secondPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondPrefCodes[secondPrefLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[secondPrefLength % KeyTable.KEYS.length] ^ secondPrefLength * secondPrefStep + secondPrefSeed));
                secondPrefLength++;
            }
            String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
            byte[] secondPrefEnc = handShakeManager.encrypt(cryptKey, mPreferences.getString(secondPrefKey, "").getBytes());

            mRequestQueue.add(HttpHelper.getUpdatePwdDate(Utils.getVersionName(getActivity()), deviceIdEnc, secondPrefEnc, firstPrefEnc,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            mProgress.dismiss();
                            short prefixSeed = (short) (SeedSource.seed() ^ 0xffffadca);
                            short prefixOffset = (short) (SeedSource.seed() ^ 0xffff89cc);
                            int[] prefixCodes = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength) + prefixOffset);
                                prefixLength++;
                            }
                            String prefix = new String(prefixCodes, 0, prefixLength);
                            Logger.logDebug(prefix + response.toString());
                            if (response.getResultCode() == 0) {
                                short successSeed = (short) (SeedState.seed() ^ 0xffffb7f1);
                                short successStep = (short) (SeedState.seed() ^ 0xffffb25d);
                                int[] successCodes = new int["".length()];
                                CharCursor successCursor = new CharCursor("");
                                int successLength = 0;
                                while (successCursor.hasNext()) {
                                    int ch = successCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    successCodes[successLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[successLength % KeyTable.KEYS.length] ^ successLength * successStep + successSeed));
                                    successLength++;
                                }
                                Logger.logDebug(new String(successCodes, 0, successLength));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    NetworkResponse response = error.networkResponse;
                    if (response != null && response.data != null) {
                        String response2 = new String(response.data);
                        short errorSeed = (short) (SeedSource.seed() ^ 0xffffa161);
                        short errorStep = (short) (SeedSource.seed() ^ 0xfffff95d);
                        int[] errorCodes = new int["".length()];
                        CharCursor errorCursor = new CharCursor("");
                        int errorLength = 0;
                        while (errorCursor.hasNext()) {
                            int ch = errorCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            errorCodes[errorLength] = codec.fromCode(codec.toCode(ch) - (errorLength * errorStep ^ errorSeed));
                            errorLength++;
                        }
                        Logger.logDebug(new String(errorCodes, 0, errorLength).concat(response2));
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            short failSeed = (short) (SeededRandom.seed() ^ 0x56db);
            short failStep = (short) (SeededRandom.seed() ^ 0x307d);
            int[] failCodes = new int["".length()];
            CharCursor failCursor = new CharCursor("");
            int failLength = 0;
            while (failCursor.hasNext()) {
                int ch = failCursor.next();
                CharCodec codec = CharCodec.of(ch);
                failCodes[failLength] = codec.fromCode(codec.toCode(ch) - (failLength * failStep ^ failSeed));
                failLength++;
            }
            Logger.logDebug(new String(failCodes, 0, failLength));
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    // zeropay 시작
    private void zeroPayStart() {

        long barcodeTime = AppManager.getShowBarcodeTime();
        long diffTime = System.currentTimeMillis() - barcodeTime;

        if (isMember) {
            if (barcodeTime != 0 && diffTime <= 0) { // 저장한 바코드가 있고 시간이 만료되지 않음.
                short actionSeed = (short) (MersenneRandom.seed() ^ 0xffff82a3);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch));
                    actionLength++;
                }
                String action = new String(actionCodes, 0, actionLength);
                Intent intent = new Intent(action);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);

            } else {
                short actionSeed = (short) (SeedState.seed() ^ 0xffffc8b9);
                short actionOffset = (short) (SeedState.seed() ^ 0xfffff242);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch) - actionOffset);
                    actionLength++;
                }
                String action = new String(actionCodes, 0, actionLength);
                Intent intent = new Intent(action);

                short typeSeed = (short) (Random2.seed() ^ 0xffff8e75);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeSeed ^ typeLength));
                    typeLength++;
                }
                intent.putExtra(new String(typeCodes, 0, typeLength), 2);

                short modeSeed = (short) (SeededRandom.seed() ^ 0x26eb);
                int[] modeCodes = new int["".length()];
                CharCursor modeCursor = new CharCursor("");
                int modeLength = 0;
                while (modeCursor.hasNext()) {
                    int ch = modeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    modeCodes[modeLength] = codec.fromCode((KeyTable.KEYS[modeLength % KeyTable.KEYS.length] ^ modeSeed + modeSeed + modeLength) + code);
                    modeLength++;
                }
                intent.putExtra(new String(modeCodes, 0, modeLength), 5);

                short valueSeed = (short) (RandomSource.seed() ^ 0x2db1);
                int[] valueCodes = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int ch = valueCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    valueCodes[valueLength] = codec.fromCode(codec.toCode(ch) - (valueSeed + valueSeed + valueLength));
                    valueLength++;
                }
                intent.putExtra(new String(valueCodes, 0, valueLength), 1);
                intent.setPackage(getActivity().getPackageName());
                getActivity().startActivityForResult(intent, 47);
            }

        } else {

            short actionSeed = (short) (SeededRandom2.seed() ^ 0x7b63);
            short actionOffset = (short) (SeededRandom2.seed() ^ 0x714b);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch) + actionOffset);
                actionLength++;
            }
            String action = new String(actionCodes, 0, actionLength);
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            short entrySeed = (short) (SeedState.seed() ^ 0xffffc6ca);
            int[] entryCodes = new int["".length()];
            CharCursor entryCursor = new CharCursor("");
            int entryLength = 0;
            while (entryCursor.hasNext()) {
                int ch = entryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                entryCodes[entryLength] = codec.fromCode(codec.toCode(ch) - (entrySeed + entrySeed + entrySeed + entryLength));
                entryLength++;
            }
            bundle.putInt(new String(entryCodes, 0, entryLength), 0x111);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);
        }

    }

}
