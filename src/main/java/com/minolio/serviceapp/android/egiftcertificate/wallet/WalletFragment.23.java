package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.CharTable;
import integrity.KeyRegistry;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener,
        OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private boolean isMember;

    private String mDelegateBarcodeNo;
    private String mLocationType;

    private WindowManager.LayoutParams layout;
    private float mPrevBrightness;

    private SecurePreferences mPreferences;
    private RequestQueue mRequestQueue;

    private void sendLocationInfoReg(double latitude, double longitude) {
        short seed1 = (short) (SeededRandom.getRandomSeed1() ^ 0x7c8b);
        short seed2 = (short) (SeededRandom.getRandomSeed1() ^ 0x7ccc);
        int[] chars = new int["lmop".length()];
        CharCursor cursor = new CharCursor("lmop");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            chars[index] = codec.decode(codec.encode(ch) - (seed1 + index) + seed2);
            ++index;
        }
        String encKey = new String(chars, 0, index);
        short seed3 = (short) (KeyRegistry.getKey1() ^ 0xfffff887);
        short seed4 = (short) (KeyRegistry.getKey1() ^ 0xffffa8cd);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(ch2);
            chars2[index2] = codec2.decode(codec2.encode(ch2) - (CharTable.tbl[index2 % CharTable.tbl.length] ^ (index2 * seed4 + seed3)));
            ++index2;
        }
        String latTitle = new String(chars2, 0, index2);
        short seed5 = (short) (RandomSource.nextInt2() ^ 0x5693);
        short seed6 = (short) (RandomSource.nextInt2() ^ 0x6d5b);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch3 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(ch3);
            chars3[index3] = codec3.decode(codec3.encode(ch3) - ((index3 * seed6) ^ seed5));
            ++index3;
        }
        String lngTitle = new String(chars3, 0, index3);
        short seed7 = (short) (RandomSource.nextInt2() ^ 0x3691);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch4 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(ch4);
            chars4[index4] = codec4.decode(seed7 + index4 + codec4.encode(ch4));
            ++index4;
        }
        String barcodeTitle = new String(chars4, 0, index4);
        short seed8 = (short) (KeyRegistry.getKey1() ^ 0xffff81f2);
        short seed9 = (short) (KeyRegistry.getKey1() ^ 0xffffb061);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch5 = cursor5.nextChar();
            CharCodec codec5 = CharCodec.forIndex(ch5);
            chars5[index5] = codec5.decode((index5 + seed8) + codec5.encode(ch5) - seed9);
            ++index5;
        }
        String typeTitle = new String(chars5, 0, index5);
        HandShakeManager aes = AppManager.getHandShakeManager();
        SecurePreferences spf;
        try {
            spf = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed10 = (short) (SeededRandom.getRandomSeed1() ^ 0x591e);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch6 = cursor6.nextChar();
            CharCodec codec6 = CharCodec.forIndex(ch6);
            chars6[index6] = codec6.decode(codec6.encode(ch6) - (index6 ^ seed10));
            ++index6;
        }
        byte[] memberID;
        byte[] deviceId;
        SecurePreferences spf1;
        try {
            memberID = aes.encrypt(encKey, spf.getString(new String(chars6, 0, index6), "").getBytes());
            deviceId = aes.encrypt(encKey, AppManager.getDeviceUniqueId().getBytes());
            spf1 = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed12 = (short) (KeyRegistry.getKey1() ^ 0xffffdd0c);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int index8 = 0;
        while (cursor8.hasNext()) {
            int ch8 = cursor8.nextChar();
            CharCodec codec8 = CharCodec.forIndex(ch8);
            chars8[index8] = codec8.decode(codec8.encode(ch8) + (CharTable.tbl[index8 % CharTable.tbl.length] ^ (seed12 + seed12 + index8)));
            ++index8;
        }
        String devicePhoneTitle = new String(chars8, 0, index8);
        byte[] devicePhone;
        try {
            devicePhone = aes.encrypt(encKey, spf1.getString(devicePhoneTitle, "").getBytes());
            byte[] barcodeData = aes.encrypt(encKey, mDelegateBarcodeNo.getBytes());
            Logger.logDebug(typeTitle + mLocationType);
            Logger.logDebug(barcodeTitle + mDelegateBarcodeNo);
            Logger.logDebug(latTitle + latitude);
            Logger.logDebug(lngTitle + longitude);
            mRequestQueue.add(HttpHelper.getLocationInfoReg(deviceId, memberID, devicePhone, mLocationType, barcodeData,
                    latitude, longitude, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short seed1 = (short) (SeedSource.nextConstant() ^ 0xfffffa05);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                chars[index] = codec.decode((seed1 ^ index) + codec.encode(ch));
                                ++index;
                            }
                            String msgTitle = new String(chars, 0, index);
                            short seed2 = (short) (RandomSource.nextInt2() ^ 0x83a);
                            short seed3 = (short) (RandomSource.nextInt2() ^ 0x1596);
                            int[] chars2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch2 = cursor2.nextChar();
                                CharCodec codec2 = CharCodec.forIndex(ch2);
                                chars2[index2] = codec2.decode(codec2.encode(ch2) - (seed2 + index2) - seed3);
                                ++index2;
                            }
                            String json = new String(chars2, 0, index2);
                            Logger.logDebug(json + response.toString());

                            if (response.getResultCode() == 0) {
                                short keySeed = (short) (SeedSource.nextConstant() ^ 0xffffcd9d);
                                int[] keyChars = new int["FGIJ".length()];
                                CharCursor keyCursor = new CharCursor("FGIJ");
                                int keyIndex = 0;
                                while (keyCursor.hasNext()) {
                                    int keyCh = keyCursor.nextChar();
                                    CharCodec keyCodec = CharCodec.forIndex(keyCh);
                                    keyChars[keyIndex] = keyCodec.decode(keyCodec.encode(keyCh) - (keySeed + keyIndex));
                                    ++keyIndex;
                                }
                                String decKey = new String(keyChars, 0, keyIndex);
                                try {
                                    byte[] rtnData = aes.decrypt(decKey, response.getData().getBytes());
                                    Logger.logDebug(msgTitle + new String(rtnData));
                                } catch (Exception e) {
                                    // A response that cannot be decrypted is ignored.
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request errors, timeouts included, are ignored.
                }
            }));

        } catch (Exception e) {
            return;
        }

    }

    private void sendLocationShake(double latitude, double longitude) {
        short seed1 = (short) (SeedState.nextSeed() ^ 0xffff9e6d);
        int[] chars = new int["wxz{".length()];
        CharCursor cursor = new CharCursor("wxz{");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            chars[index] = codec.decode(codec.encode(ch) - ((seed1 + seed1) + index));
            ++index;
        }
        String encKey = new String(chars, 0, index);
        short seed2 = (short) (KeyRegistry.getKey1() ^ 0xffffed43);
        short seed3 = (short) (KeyRegistry.getKey1() ^ 0xffffc2fe);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(ch2);
            chars2[index2] = codec2.decode((seed2 + index2) + codec2.encode(ch2) + seed3);
            ++index2;
        }
        String latTitle = new String(chars2, 0, index2);
        short seed4 = (short) (Random2.nextInt() ^ 1974);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch3 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(ch3);
            chars3[index3] = codec3.decode(codec3.encode(ch3) - ((seed4 + seed4 + seed4) + index3));
            ++index3;
        }
        String lngTitle = new String(chars3, 0, index3);
        short seed5 = (short) (RandomSource.nextInt2() ^ 0x1fb);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch4 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(ch4);
            chars4[index4] = codec4.decode((seed5 + seed5 + index4) + codec4.encode(ch4));
            ++index4;
        }
        String barcodeTitle = new String(chars4, 0, index4);
        short seed6 = (short) (SeededRandom.getRandomSeed1() ^ 0x4c32);
        short seed7 = (short) (SeededRandom.getRandomSeed1() ^ 0x604c);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch5 = cursor5.nextChar();
            CharCodec codec5 = CharCodec.forIndex(ch5);
            chars5[index5] = codec5.decode(codec5.encode(ch5) + ((index5 * seed7) ^ seed6));
            ++index5;
        }
        String typeTitle = new String(chars5, 0, index5);
        short seed8 = (short) (SeedSource.nextConstant() ^ 0xffffe53b);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch6 = cursor6.nextChar();
            CharCodec codec6 = CharCodec.forIndex(ch6);
            chars6[index6] = codec6.decode((seed8 + seed8 + seed8 + index6) + codec6.encode(ch6));
            ++index6;
        }
        String json = new String(chars6, 0, index6);
        Logger.logDebug(json);
        HandShakeManager aes = AppManager.getHandShakeManager();
        SecurePreferences spf;
        try {
            spf = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed9 = (short) (SeedSource.nextConstant() ^ 0xffffe3dc);
        short seed10 = (short) (SeedSource.nextConstant() ^ 0xffffc549);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int index7 = 0;
        while (cursor7.hasNext()) {
            int ch7 = cursor7.nextChar();
            CharCodec codec7 = CharCodec.forIndex(ch7);
            chars7[index7] = codec7.decode(codec7.encode(ch7) + (((seed9 + seed9) + (index7 * seed10)) ^ CharTable.tbl[index7 % CharTable.tbl.length]));
            ++index7;
        }
        byte[] memberID;
        byte[] deviceId;
        SecurePreferences spf1;
        try {
            memberID = aes.encrypt(encKey, spf.getString(new String(chars7, 0, index7), "").getBytes());
            deviceId = aes.encrypt(encKey, AppManager.getDeviceUniqueId().getBytes());
            spf1 = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed11 = (short) (SeedRegistry.getSeed() ^ 0xffffc130);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int index9 = 0;
        while (cursor9.hasNext()) {
            int ch9 = cursor9.nextChar();
            CharCodec codec9 = CharCodec.forIndex(ch9);
            chars9[index9] = codec9.decode(codec9.encode(ch9) - (CharTable.tbl[index9 % CharTable.tbl.length] ^ (seed11 + index9)));
            ++index9;
        }
        byte[] devicePhone;
        try {
            devicePhone = aes.encrypt(encKey, spf1.getString(new String(chars9, 0, index9), "").getBytes());
            Logger.logDebug(typeTitle + mLocationType);
            Logger.logDebug(barcodeTitle + mDelegateBarcodeNo);
            Logger.logDebug(latTitle + latitude);
            Logger.logDebug(lngTitle + longitude);
            mRequestQueue.add(HttpHelper.getLocationShake(deviceId, memberID, devicePhone, latitude, longitude,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short seed1 = (short) (RandomSource.nextInt2() ^ 0x7c67);
                            short seed2 = (short) (RandomSource.nextInt2() ^ 0x6b16);
                            int[] chars2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch2 = cursor2.nextChar();
                                CharCodec codec2 = CharCodec.forIndex(ch2);
                                chars2[index2] = codec2.decode(codec2.encode(ch2) - (seed1 + index2) + seed2);
                                ++index2;
                            }
                            String msgTitle = new String(chars2, 0, index2);
                            short seed3 = (short) (RandomSource.nextInt2() ^ 0x5244);
                            short seed4 = (short) (RandomSource.nextInt2() ^ 0x16e6);
                            int[] chars3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int index3 = 0;
                            while (cursor3.hasNext()) {
                                int ch3 = cursor3.nextChar();
                                CharCodec codec3 = CharCodec.forIndex(ch3);
                                chars3[index3] = codec3.decode(codec3.encode(ch3) - (CharTable.tbl[index3 % CharTable.tbl.length] ^ ((index3 * seed4) + seed3)));
                                ++index3;
                            }
                            String msg = new String(chars3, 0, index3);
                            Logger.logDebug(msg + response.toString());

                            if (response.getResultCode() == 0) {
                                short keySeed1 = (short) (Random2.nextInt() ^ 0x6ea5);
                                short keySeed2 = (short) (Random2.nextInt() ^ 0x7564);
                                int[] keyChars = new int["".length()];
                                CharCursor keyCursor = new CharCursor("");
                                int keyIndex = 0;
                                while (keyCursor.hasNext()) {
                                    int keyCh = keyCursor.nextChar();
                                    CharCodec keyCodec = CharCodec.forIndex(keyCh);
                                    keyChars[keyIndex] = keyCodec.decode(keyCodec.encode(keyCh) - ((keyIndex * keySeed2) ^ keySeed1));
                                    ++keyIndex;
                                }
                                String decKey = new String(keyChars, 0, keyIndex);
                                try {
                                    byte[] rtnData = aes.decrypt(decKey, response.getData().getBytes());
                                    Logger.logDebug(msgTitle + new String(rtnData));
                                } catch (Exception e) {
                                    // A response that cannot be decrypted is ignored.
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request errors, timeouts included, are ignored.
                }
            }));

        } catch (Exception e) {
            return;
        }
    }

    private void setOnBrightness(boolean b) {
        if (!isMember) {
            return;
        }

        if (b) {
            layout.screenBrightness = 1f;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            layout.screenBrightness = mPrevBrightness;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void showDuplicateCertificateDialog(final Activity activity) {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.input_password_alert_00)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGCheckRestart.restartApp(activity);
                    }
                })
                .create()
                .show();
    }

    private void showUserAuthDialog(final Activity activity, String msg) {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGCheckRestart.restartApp(activity);
                    }
                })
                .create()
                .show();
    }
}
