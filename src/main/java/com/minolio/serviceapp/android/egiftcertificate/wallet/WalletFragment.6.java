package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import app.integrity.CharCursor;
import app.integrity.CharCodec;
import codec.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.MersenneRandom;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.Random2;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode,
        View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private RequestQueue mRequestQueue;

    private boolean emartPopupFlag;
    private boolean fidoPopupFlag;
    private SSGAlertDialog emartPopupDialog;
    private SSGAlertDialog fidoPopupDialog;

    private LinearLayout llNetworkError;

    private BannerPanel mBannerPanel;
    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;

    private WindowManager.LayoutParams layout;

    private void drawNetworkError() {
        mBannerPanel.setVisibility(View.GONE);
        mTopPanel.setVisibility(View.GONE);
        mMiddlePanel.setVisibility(View.GONE);
        mBottomPanel.setVisibility(View.GONE);

        llNetworkError.setVisibility(View.VISIBLE);
    }

    private void emartPopup() {
        emartPopupFlag = true;

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.layout_emart_popup_dialog, null, false);

        emartPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(view)
                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        emartPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (SeedSource.getSeed() ^ 0xffffbf52);
                        short keyStep = (short) (SeedSource.getSeed() ^ 0xffff9998);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(codec.encode(ch)
                                    + (KeyTable.table[keyIndex % KeyTable.table.length] ^ (keySeed + keySeed + keyIndex * keyStep)));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (MersenneRandom.nextInt() ^ 0xffff8977);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch)
                                    - (KeyTable.table[valueIndex % KeyTable.table.length] ^ (valueSeed + valueIndex)));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();
                    }

                })
                .setPositiveButton(R.string.auto_apply, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        emartPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (SeedSource.getSeed() ^ 0xffffcab9);
                        short keyStep = (short) (SeedSource.getSeed() ^ 0xffffcf2a);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(((keyIndex * keyStep) ^ keySeed) + codec.encode(ch));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (SeedState.getKey() ^ 0xffff882a);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch) + (valueSeed + valueSeed + valueSeed + valueIndex));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();
                        sendMessage(327700);

                    }

                }).create();
        emartPopupDialog.show();
    }

    private void fidoPopup() {
        fidoPopupFlag = true;

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.layout_fido_popup_dialog, null, false);

        fidoPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(view)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fidoPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (Random2.nextInt() ^ 0x3d2);
                        short keyStep = (short) (Random2.nextInt() ^ 0x5f75);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(codec.encode(ch) + ((keyIndex * keyStep) ^ keySeed));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (MersenneRandom.nextInt() ^ 0xffffe3e7);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch) + (valueSeed + valueSeed + valueSeed + valueIndex));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();

                        SSGToast.showResourceToast(getActivity(), R.string.fido_popup_cancel, 1);

                    }

                })
                .setPositiveButton(R.string.button_fingerprint, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // decode the intent action
                        short actionSeed = (short) (SeedSource.getSeed() ^ 0xffff882c);
                        int[] actionChars = new int["".length()];
                        int actionIndex = 0;
                        CharCursor actionCursor = new CharCursor("");
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            actionChars[actionIndex] = codec.decode(codec.encode(ch) - (actionSeed ^ actionIndex));
                            actionIndex++;
                        }
                        String action = new String(actionChars, 0, actionIndex);

                        fidoPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (MersenneRandom.nextInt() ^ 0xffffe379);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(codec.encode(ch)
                                    + (KeyTable.table[keyIndex % KeyTable.table.length] ^ (keySeed + keySeed + keyIndex)));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (SeedState.getKey() ^ 0xffffebe0);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch) - (valueSeed + valueSeed + valueIndex));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();

                        FragmentActivity activity;
                        try {
                            activity = getActivity();
                        } catch (Exception e) {
                            return;
                        }
                        // decode the system service name
                        short serviceSeed = (short) (SeedState.getKey() ^ 0xffffdc11);
                        short serviceOffset = (short) (SeedState.getKey() ^ 0xffff925f);
                        int[] serviceChars = new int["".length()];
                        int serviceIndex = 0;
                        CharCursor serviceCursor = new CharCursor("");
                        while (serviceCursor.hasNext()) {
                            int ch = serviceCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            serviceChars[serviceIndex] = codec.decode((serviceSeed + serviceIndex) + codec.encode(ch) + serviceOffset);
                            serviceIndex++;
                        }
                        String serviceName = new String(serviceChars, 0, serviceIndex);
                        boolean fingerprintReady;
                        try {
                            FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(serviceName);
                            fingerprintReady = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
                        } catch (Exception e) {
                            return;
                        }
                        if (fingerprintReady) {
                            Bundle bundle = new Bundle();
                            // decode the extra's key
                            short extraSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffffe18);
                            int[] extraChars = new int["".length()];
                            int extraIndex = 0;
                            CharCursor extraCursor = new CharCursor("");
                            while (extraCursor.hasNext()) {
                                int ch = extraCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                extraChars[extraIndex] = codec.decode(codec.encode(ch) - (extraSeed + extraSeed + extraSeed + extraIndex));
                                extraIndex++;
                            }
                            String extraKey = new String(extraChars, 0, extraIndex);

                            try {
                                bundle.putString(extraKey, action);

                                Intent intent = new Intent(action);
                                intent.putExtras(bundle);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } catch (Exception e) {
                                // a failed launch is ignored
                            }

                        } else {
                            // decode the fallback intent action
                            short fallbackSeed = (short) (Random2.nextInt() ^ 0x6835);
                            int[] fallbackChars = new int["".length()];
                            int fallbackIndex = 0;
                            CharCursor fallbackCursor = new CharCursor("");
                            while (fallbackCursor.hasNext()) {
                                int ch = fallbackCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                fallbackChars[fallbackIndex] = codec.decode(fallbackSeed + fallbackSeed + fallbackIndex + codec.encode(ch));
                                fallbackIndex++;
                            }
                            String fallbackAction = new String(fallbackChars, 0, fallbackIndex);

                            try {
                                Intent intent = new Intent(fallbackAction);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } catch (Exception e) {
                                // a failed launch is ignored
                            }
                        }

                    }

                }).create();
        fidoPopupDialog.show();
    }

    private void finalHandshakeKey(Bundle functionInfo) {
        // decode the key of the handshake value in functionInfo
        short seed = (short) (SeededRandom2.getRandomSeed() ^ 0x433a);
        int[] message = new int["".length()];
        int i = 0;
        CharCursor charCursor = new CharCursor("");
        while (charCursor.hasNext()) {
            int code = charCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            message[i] = codec.decode(codec.encode(code) - ((seed + seed) + i));
            i++;
        }
        final String handshakeValue = functionInfo.getString(new String(message, 0, i));
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(
                Utils.getVersionName(getActivity()), handshakeValue,
                new Response.Listener<HandshakeKeyVO>() {

                    @Override
                    public void onResponse(HandshakeKeyVO response) {
                        if (response.getResultCode() != 0) {
                            Bundle bundle = new Bundle();
                            short key = (short) (SeedState.getKey() ^ 0xffffea71);
                            int[] msgKeyChars = new int["".length()];
                            int msgKeyIndex = 0;
                            CharCursor msgKeyCursor = new CharCursor("");
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                msgKeyChars[msgKeyIndex] = codec.decode(codec.encode(ch) - ((key + key) + msgKeyIndex));
                                msgKeyIndex++;
                            }
                            bundle.putString(new String(msgKeyChars, 0, msgKeyIndex), response.getResultMsg());
                            sendMessage(response.getResultCode(), bundle);
                        } else {
                            WalletFragment walletFragment = WalletFragment.this;
                            short base = (short) (SeedState.getKey() ^ 0xffffec62);
                            short offset = (short) (SeedState.getKey() ^ 0xffff9658);
                            int[] nextKeyChars = new int["".length()];
                            int nextKeyIndex = 0;
                            CharCursor nextKeyCursor = new CharCursor("");
                            while (nextKeyCursor.hasNext()) {
                                int ch = nextKeyCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                nextKeyChars[nextKeyIndex] = codec.decode(base + nextKeyIndex + codec.encode(ch) + offset);
                                nextKeyIndex++;
                            }
                            walletFragment.sendMessage(
                                    functionInfo.getInt(new String(nextKeyChars, 0, nextKeyIndex)), functionInfo);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    Bundle bundle = new Bundle();
                    short key = (short) (SeedState.getKey() ^ 0xffffd14f);
                    int[] codeKeyChars = new int["".length()];
                    int codeKeyIndex = 0;
                    CharCursor codeKeyCursor = new CharCursor("");
                    while (codeKeyCursor.hasNext()) {
                        int ch = codeKeyCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        codeKeyChars[codeKeyIndex] = codec.decode(codec.encode(ch) - (((key + key) + key) + codeKeyIndex));
                        codeKeyIndex++;
                    }
                    bundle.putInt(new String(codeKeyChars, 0, codeKeyIndex), 24);
                    onFailureNetworkConnection(bundle);
                } else if (error instanceof ServerError) {
                    sendMessage(999);
                } else {
                    sendMessage(10000);
                }
            }

        }));
    }

}
