package com.minolio.serviceapp.android.egiftcertificate.signup;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.util.Arrays;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ClockSeed2Source;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener,
NFilterOnClickListener {


    private byte[] m1stInputPassword; private byte[] m2ndInputPassword; private TextView mTitle;
    private String mInputTextEncrypted; private TextView mInfo;
    boolean isFirst = true; String mShowMsg = ""; Bundle mData;

    private void requestRegisterPassword() {
        // string constants are decoded at runtime
        short seed0 = (short) (SeedSource.getSeedValue() ^ 0xffff995e);
        short seed0b = (short) (SeedSource.getSeedValue() ^ 0xfffff23d);
        int[] codes0 = new int["".length()];
        CharCursor cursor0 = new CharCursor("");
        int count0 = 0;
        while (cursor0.hasNext()) {
            int m = cursor0.nextChar();
            CharCodec d = CharCodec.forIndex(m);
            codes0[count0] = d.decode(d.encode(m) - (KeyTable.table[count0 % KeyTable.table.length] ^ (count0 * seed0b + seed0)));
            count0++;
        }
        String storedKey = new String(codes0, 0, count0);
        short seed1 = (short) (SeedRegistry.getSeed() ^ 0xffffa4d2);
        short seed1b = (short) (SeedRegistry.getSeed() ^ 0xfffff34f);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int m = cursor1.nextChar();
            CharCodec d = CharCodec.forIndex(m);
            codes1[count1] = d.decode(d.encode(m) - ((count1 * seed1b) ^ seed1));
            count1++;
        }
        String cipherKey = new String(codes1, 0, count1);
        short seed2 = (short) (SeedState.getKey() ^ 0xfffffe93);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int m = cursor2.nextChar();
            CharCodec d = CharCodec.forIndex(m);
            codes2[count2] = d.decode(seed2 + count2 + d.encode(m));
            count2++;
        }
        String startMessage = new String(codes2, 0, count2);
        Logger.logDebug(startMessage);
        if (!Arrays.equals(m2ndInputPassword, m1stInputPassword)) {
            SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5, Toast.LENGTH_SHORT);
            isFirst = true;
            mTitle.setText(R.string.setting_password_title);
            mInfo.setVisibility(View.VISIBLE);
            inputTextFromKeypad(null);
        } else {
            mProgress.show();
            HandShakeManager handShakeManager = AppManager.getHandShakeManager();
            try {
                byte[] encryptedDeviceId = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueIdNew().getBytes());
                Bundle mData =this.mData;
                short seed3 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x12ca);
                short seed3b = (short) (ClockSeed2Source.getRandomSeed() ^ 0x2b0a);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int m = cursor3.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes3[count3] = d.decode(seed3 + count3 + scrambled - seed3b);
                    count3++;
                }
                String key3 = new String(codes3, 0, count3);
                byte[] encrypted3 = handShakeManager.encrypt(cipherKey, mData.getString(key3).getBytes());
                short seed4 = (short) (SeedState.getKey() ^ 0xffff9563);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int m = cursor4.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes4[count4] = d.decode(scrambled - (seed4 ^ count4));
                    count4++;
                }
                String key4 = new String(codes4, 0, count4);
                byte[] encrypted4 = handShakeManager.encrypt(cipherKey, mData.getString(key4).getBytes());
                short seed5 = (short) (MersenneRandom.nextInt() ^ 0xffffa2a5);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int count5 = 0;
                while (cursor5.hasNext()) {
                    int m = cursor5.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes5[count5] = d.decode((KeyTable.table[count5 % KeyTable.table.length] ^ (seed5 + seed5 + count5)) + scrambled);
                    count5++;
                }
                String key5 = new String(codes5, 0, count5);
                byte[] encrypted5 = handShakeManager.encrypt(cipherKey, mData.getString(key5).getBytes());
                short seed6 = (short) (SeedState.getKey() ^ 0xffffb7d9);
                int[] codes6 = new int["".length()];
                CharCursor cursor6 = new CharCursor("");
                int count6 = 0;
                while (cursor6.hasNext()) {
                    int m = cursor6.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes6[count6] = d.decode(scrambled - (seed6 + seed6 + count6));
                    count6++;
                }
                String key6 = new String(codes6, 0, count6);
                byte[] encrypted6 = handShakeManager.encrypt(cipherKey, mData.getString(key6).getBytes());
                byte[] encrypted0 = handShakeManager.encrypt(cipherKey, this.mData.getString(storedKey).getBytes());
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                short seed7 = (short) (MersenneRandom.nextInt() ^ 0xffffa076);
                short seed7b = (short) (MersenneRandom.nextInt() ^ 0xffffa7a9);
                int[] codes7 = new int["".length()];
                CharCursor cursor7 = new CharCursor("");
                int count7 = 0;
                while (cursor7.hasNext()) {
                    int m = cursor7.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes7[count7] = d.decode(seed7 + count7 + scrambled + seed7b);
                    count7++;
                }
                String prefKey7 = new String(codes7, 0, count7);
                editor.putString(prefKey7, this.mData.getString(storedKey));
                editor.commit();
                short seed8 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x55cd);
                int[] codes8 = new int["".length()];
                CharCursor cursor8 = new CharCursor("");
                int count8 = 0;
                while (cursor8.hasNext()) {
                    int m = cursor8.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes8[count8] = d.decode(scrambled - (seed8 + seed8 + seed8 + count8));
                    count8++;
                }
                String key8 = new String(codes8, 0, count8);
                byte[] encrypted8 = handShakeManager.encrypt(cipherKey, mData.getString(key8).getBytes());
                short seed9 = (short) (Random2.nextInt() ^ 0x222d);
                int[] codes9 = new int["".length()];
                CharCursor cursor9 = new CharCursor("");
                int count9 = 0;
                while (cursor9.hasNext()) {
                    int m = cursor9.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes9[count9] = d.decode(seed9 + seed9 + count9 + scrambled);
                    count9++;
                }
                String key9 = new String(codes9, 0, count9);
                byte[] encrypted9 = handShakeManager.encrypt(cipherKey, mData.getString(key9).getBytes());
                short seed10 = (short) (SeededRandom.nextInt() ^ 0xfffffd50);
                short seed10b = (short) (SeededRandom.nextInt() ^ 0xffff8ba0);
                int[] codes10 = new int["".length()];
                CharCursor cursor10 = new CharCursor("");
                int count10 = 0;
                while (cursor10.hasNext()) {
                    int m = cursor10.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes10[count10] = d.decode(((count10 * seed10b) ^ seed10) + scrambled);
                    count10++;
                }
                String key10 = new String(codes10, 0, count10);
                byte[] encrypted10 = handShakeManager.encrypt(cipherKey, mData.getString(key10).getBytes());
                short seed11 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x5c76);
                int[] codes11 = new int["".length()];
                CharCursor cursor11 = new CharCursor("");
                int count11 = 0;
                while (cursor11.hasNext()) {
                    int m = cursor11.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes11[count11] = d.decode(seed11 + seed11 + seed11 + count11 + scrambled);
                    count11++;
                }
                String key11 = new String(codes11, 0, count11);
                byte[] encrypted11 = handShakeManager.encrypt(cipherKey, mData.getString(key11).getBytes());
                short seed12 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x1102);
                short seed12b = (short) (ClockSeed2Source.getRandomSeed() ^ 0x1be6);
                int[] codes12 = new int["".length()];
                CharCursor cursor12 = new CharCursor("");
                int count12 = 0;
                while (cursor12.hasNext()) {
                    int m = cursor12.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes12[count12] = d.decode((KeyTable.table[count12 % KeyTable.table.length] ^ (seed12 + seed12 + count12 * seed12b)) + scrambled);
                    count12++;
                }
                String key12 = new String(codes12, 0, count12);
                byte[] encrypted12 = handShakeManager.encrypt(cipherKey, mData.getString(key12).getBytes());
                short seed13 = (short) (SeedSource.getSeedValue() ^ 0xffffcac1);
                int[] codes13 = new int["".length()];
                CharCursor cursor13 = new CharCursor("");
                int count13 = 0;
                while (cursor13.hasNext()) {
                    int m = cursor13.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes13[count13] = d.decode(scrambled - (KeyTable.table[count13 % KeyTable.table.length] ^ (seed13 + count13)));
                    count13++;
                }
                String key13 = new String(codes13, 0, count13);
                String extraValue = mData.getString(key13, "");
                String model = Build.MODEL;
                String versionName = Utils.getVersionName(getActivity());
                short seed14 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x4f76);
                int[] codes14 = new int["".length()];
                CharCursor cursor14 = new CharCursor("");
                int count14 = 0;
                while (cursor14.hasNext()) {
                    int m = cursor14.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes14[count14] = d.decode((seed14 ^ count14) + scrambled);
                    count14++;
                }
                String prefKey14 = new String(codes14, 0, count14);
                String prefValue14 = mPreferences.getString(prefKey14, "");
                short seed15 = (short) (SeedRegistry.getSeed() ^ 0xffffa249);
                short seed15b = (short) (SeedRegistry.getSeed() ^ 0xffffc1d1);
                int[] codes15 = new int["".length()];
                CharCursor cursor15 = new CharCursor("");
                int count15 = 0;
                while (cursor15.hasNext()) {
                    int m = cursor15.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes15[count15] = d.decode(scrambled - (seed15 + count15) - seed15b);
                    count15++;
                }
                String prefKey15 = new String(codes15, 0, count15);
                this.mRequestQueue.add(HttpHelper.getUserSignUp(versionName, encrypted4, encrypted5, encrypted6, encrypted0,
                        encrypted9, encrypted8, encrypted10, encryptedDeviceId, encrypted3, encrypted11, encrypted12,
                        mInputTextEncrypted, prefValue14, mPreferences.getString(prefKey15, ""), Utils.getDeviceId2(this.getActivity()), extraValue, model,
                        new Response.Listener<BaseVO>() {
                            @Override
                            public void onResponse(final BaseVO response) {
                                short seed20 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x3324);
                                int[] codes20 = new int["".length()];
                                CharCursor cursor20 = new CharCursor("");
                                int count20 = 0;
                                while (cursor20.hasNext()) {
                                    int m = cursor20.nextChar();
                                    CharCodec d = CharCodec.forIndex(m);
                                    int scrambled = d.encode(m);
                                    codes20[count20] = d.decode(scrambled - (KeyTable.table[count20 % KeyTable.table.length] ^ (seed20 + count20)));
                                    count20++;
                                }
                                String cpaLogPrefix = new String(codes20, 0, count20);
                                short seed21 = (short) (SeedSource.getSeedValue() ^ 0xffff8a2a);
                                int[] codes21 = new int["".length()];
                                CharCursor cursor21 = new CharCursor("");
                                int count21 = 0;
                                while (cursor21.hasNext()) {
                                    int m = cursor21.nextChar();
                                    CharCodec d = CharCodec.forIndex(m);
                                    int scrambled = d.encode(m);
                                    codes21[count21] = d.decode((seed21 ^ count21) + scrambled);
                                    count21++;
                                }
                                String signNewLogPrefix = new String(codes21, 0, count21);
                                short seed22 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x162c);
                                short seed22b = (short) (ClockSeed2Source.getRandomSeed() ^ 0x26);
                                int[] codes22 = new int["".length()];
                                CharCursor cursor22 = new CharCursor("");
                                int count22 = 0;
                                while (cursor22.hasNext()) {
                                    int m = cursor22.nextChar();
                                    CharCodec d = CharCodec.forIndex(m);
                                    int scrambled = d.encode(m);
                                    codes22[count22] = d.decode(scrambled - (seed22 + count22) - seed22b);
                                    count22++;
                                }
                                String dataLogPrefix = new String(codes22, 0, count22);
                                Logger.logDebug(response.toString());
                                mProgress.dismiss();
                                switch (response.getResultCode()) {
                                    case 0:
                                    case 1301:
                                        short seed24 = (short) (SeedSource.getSeedValue() ^ 0xffffa6ba);
                                        short seed24b = (short) (SeedSource.getSeedValue() ^ 0xfffff7c8);
                                        int[] codes24 = new int["z{}~".length()];
                                        CharCursor cursor24 = new CharCursor("z{}~");
                                        int count24 = 0;
                                        while (cursor24.hasNext()) {
                                            int m = cursor24.nextChar();
                                            CharCodec d = CharCodec.forIndex(m);
                                            int scrambled = d.encode(m);
                                            codes24[count24] = d.decode(scrambled - (seed24 + count24) + seed24b);
                                            count24++;
                                        }
                                        String responseCipherKey = new String(codes24, 0, count24);
                                        final SignupVO data;
                                        try {
                                            String json = new String(handShakeManager.decrypt(responseCipherKey, response.getData().getBytes()));
                                            Logger.logDebug(dataLogPrefix.concat(json));
                                            data = new Gson().fromJson(json, SignupVO.class);
                                            Logger.logDebug(data.toString());
                                            SecurePreferences.Editor edit = AppManager.getPreferece().edit();
                                            short seed25 = (short) (RandomSource.nextInt2() ^ 0x18f8);
                                            short seed25b = (short) (RandomSource.nextInt2() ^ 0x4a4a);
                                            int[] codes25 = new int["".length()];
                                            CharCursor cursor25 = new CharCursor("");
                                            int count25 = 0;
                                            while (cursor25.hasNext()) {
                                                int m = cursor25.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes25[count25] = d.decode(scrambled - (KeyTable.table[count25 % KeyTable.table.length] ^ (count25 * seed25b + seed25)));
                                                count25++;
                                            }
                                            edit.putBoolean(new String(codes25, 0, count25), true);
                                            short seed26 = (short) (Random2.nextInt() ^ 0x459b);
                                            short seed26b = (short) (Random2.nextInt() ^ 0x5a4c);
                                            int[] codes26 = new int["".length()];
                                            CharCursor cursor26 = new CharCursor("");
                                            int count26 = 0;
                                            while (cursor26.hasNext()) {
                                                int m = cursor26.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes26[count26] = d.decode(scrambled - ((count26 * seed26b) ^ seed26));
                                                count26++;
                                            }
                                            edit.putString(new String(codes26, 0, count26), data.getUserNo());
                                            short seed27 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x5da);
                                            int[] codes27 = new int["".length()];
                                            CharCursor cursor27 = new CharCursor("");
                                            int count27 = 0;
                                            while (cursor27.hasNext()) {
                                                int m = cursor27.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes27[count27] = d.decode(seed27 + count27 + scrambled);
                                                count27++;
                                            }
                                            edit.putString(new String(codes27, 0, count27), data.getSciReqSeq());
                                            short seed28 = (short) (SeedSource.getSeedValue() ^ 0xffffcf5c);
                                            short seed28b = (short) (SeedSource.getSeedValue() ^ 0xfffff0cb);
                                            int[] codes28 = new int["".length()];
                                            CharCursor cursor28 = new CharCursor("");
                                            int count28 = 0;
                                            while (cursor28.hasNext()) {
                                                int m = cursor28.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes28[count28] = d.decode(seed28 + count28 + scrambled - seed28b);
                                                count28++;
                                            }
                                            edit.putString(new String(codes28, 0, count28), data.getSignNewYn());
                                            short seed29 = (short) (SeedState.getKey() ^ 0xffffc644);
                                            int[] codes29 = new int["".length()];
                                            CharCursor cursor29 = new CharCursor("");
                                            int count29 = 0;
                                            while (cursor29.hasNext()) {
                                                int m = cursor29.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes29[count29] = d.decode(scrambled - (seed29 ^ count29));
                                                count29++;
                                            }
                                            edit.putBoolean(new String(codes29, 0, count29), true);
                                            edit.commit();
                                            AppManager.getInstance().initializePreference();
                                            Logger.logDebug(signNewLogPrefix + data.getSignNewYn());
                                            Logger.logDebug(cpaLogPrefix + data.getCpaSendYn());
                                        } catch (Exception e) {
                                            sendMessage(10000);
                                            Logger.logDebug(e.getLocalizedMessage());
                                            return;
                                        }
                                        try {
                                            FragmentActivity activity = getActivity();
                                            short seed30 = (short) (SeedSource.getSeedValue() ^ 0xffffc21f);
                                            int[] codes30 = new int["".length()];
                                            CharCursor cursor30 = new CharCursor("");
                                            int count30 = 0;
                                            while (cursor30.hasNext()) {
                                                int m = cursor30.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes30[count30] = d.decode((KeyTable.table[count30 % KeyTable.table.length] ^ (seed30 + seed30 + count30)) + scrambled);
                                                count30++;
                                            }
                                            FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(new String(codes30, 0, count30));
                                            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                                                FragmentActivity activity1 = getActivity();
                                                new SSGAlertDialog.Builder(activity1).setMessage(getString(R.string.register_fingerprint_message))
                                                        .setNegativeButton(R.string.negative_text,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(final DialogInterface dialog, final int which) {
                                                                        dialog.dismiss();
                                                                        onRegisterPassword(data.getShowMsg());
                                                                    }
                                                                }).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(final DialogInterface dialog, final int which) {
                                                        dialog.dismiss();
                                                        mShowMsg = data.getShowMsg();
                                                        Bundle args = new Bundle();
                                                        short seed31 = (short) (Random2.nextInt() ^ 0x335b);
                                                        int[] codes31 = new int["".length()];
                                                        CharCursor cursor31 = new CharCursor("");
                                                        int count31 = 0;
                                                        while (cursor31.hasNext()) {
                                                            int m = cursor31.nextChar();
                                                            CharCodec d = CharCodec.forIndex(m);
                                                            int scrambled = d.encode(m);
                                                            codes31[count31] = d.decode(seed31 + seed31 + count31 + scrambled);
                                                            count31++;
                                                        }
                                                        String pageKey = new String(codes31, 0, count31);
                                                        short seed32 = (short) (Random2.nextInt() ^ 0x7a0b);
                                                        short seed32b = (short) (Random2.nextInt() ^ 0x1664);
                                                        int[] codes32 = new int["".length()];
                                                        CharCursor cursor32 = new CharCursor("");
                                                        int count32 = 0;
                                                        while (cursor32.hasNext()) {
                                                            int m = cursor32.nextChar();
                                                            CharCodec d = CharCodec.forIndex(m);
                                                            int scrambled = d.encode(m);
                                                            codes32[count32] = d.decode(((count32 * seed32b) ^ seed32) + scrambled);
                                                            count32++;
                                                        }
                                                        args.putString(pageKey, new String(codes32, 0, count32));
                                                        addNextPage(50004, args);
                                                    }
                                                }).create().show();
                                            } else {
                                                onRegisterPassword(data.getShowMsg());
                                            }
                                        } catch (Exception e) {
                                            // fall back to finishing without fingerprint registration
                                            try {
                                                onRegisterPassword(data.getShowMsg());
                                            } catch (Exception e1) {
                                                sendMessage(10000);
                                                Logger.logDebug(e1.getLocalizedMessage());
                                            }
                                        }
                                        break;
                                    case 45:
                                        FragmentActivity activity1 = getActivity();
                                        new SSGAlertDialog.Builder(activity1).setMessage(response.getResultMsg()).setPositiveButton(R.string.positive_text,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(final DialogInterface dialog, final int which) {
                                                        finish();
                                                    }
                                                }).create().show();
                                        break;
                                    default:
                                        isFirst = true;
                                        inputTextFromKeypad(null);
                                        mTitle.setText(R.string.setting_password_title);
                                        mInfo.setVisibility(View.VISIBLE);
                                        Bundle bundle = new Bundle();
                                        short seed23 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x3555);
                                        int[] codes23 = new int["".length()];
                                        CharCursor cursor23 = new CharCursor("");
                                        int count23 = 0;
                                        while (cursor23.hasNext()) {
                                            int m = cursor23.nextChar();
                                            CharCodec d = CharCodec.forIndex(m);
                                            int scrambled = d.encode(m);
                                            codes23[count23] = d.decode(scrambled - (seed23 + count23));
                                            count23++;
                                        }
                                        bundle.putString(new String(codes23, 0, count23), response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        mProgress.dismiss();
                        if (error instanceof TimeoutError) {
                            sendMessage(999999999);
                            inputTextFromKeypad(null);
                        } else if (error instanceof ServerError) {
                            sendMessage(999);
                            inputTextFromKeypad(null);
                        } else {
                            sendMessage(10000);
                            inputTextFromKeypad(null);
                        }
                    }
                }));
            } catch (INISAFENetException e) {
                short seed16 = (short) (SeedSource.getSeedValue() ^ 0xffffc3f4);
                short seed16b = (short) (SeedSource.getSeedValue() ^ 0xfffffd27);
                int[] codes16 = new int["".length()];
                CharCursor cursor16 = new CharCursor("");
                int count16 = 0;
                while (cursor16.hasNext()) {
                    int m = cursor16.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes16[count16] = d.decode(scrambled - (seed16 + count16) + seed16b);
                    count16++;
                }
                String netErrorPrefix = new String(codes16, 0, count16);
                Logger.logDebug(netErrorPrefix + e);
                mProgress.dismiss();
                Bundle data = new Bundle();
                short seed17 = (short) (SeedSource.getSeedValue() ^ 0xffff9995);
                short seed17b = (short) (SeedSource.getSeedValue() ^ 0xffffe2c2);
                int[] codes17 = new int["".length()];
                CharCursor cursor17 = new CharCursor("");
                int count17 = 0;
                while (cursor17.hasNext()) {
                    int m = cursor17.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes17[count17] = d.decode(scrambled - (KeyTable.table[count17 % KeyTable.table.length] ^ ((count17 * seed17b) + seed17)));
                    count17++;
                }
                data.putInt(new String(codes17, 0, count17), 60003);
                sendMessage(24, data);
            } catch (Exception e) {
                short seed18 = (short) (SeedRegistry.getSeed() ^ 0xffffabf7);
                int[] codes18 = new int["".length()];
                CharCursor cursor18 = new CharCursor("");
                int count18 = 0;
                while (cursor18.hasNext()) {
                    int m = cursor18.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    codes18[count18] = d.decode(d.encode(m) - (seed18 + count18));
                    count18++;
                }
                String errorPrefix = new String(codes18, 0, count18);
                Logger.logDebug(errorPrefix + e);
                mProgress.dismiss();
                sendMessage(10000);
            }
        }
    }
}
