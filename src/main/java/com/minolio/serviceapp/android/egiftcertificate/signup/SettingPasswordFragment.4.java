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
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedCounter;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValue;
import app.integrity.SeededRandom;

public class SettingPasswordFragment extends SSGFragment
        implements ResultCode, View.OnClickListener, NFilterOnClickListener {

    private byte[] m1stInputPassword;
    private byte[] m2ndInputPassword;
    private String mInputTextEncrypted;
    private TextView mTitle;
    private TextView mInfo;
    Bundle mData;
    boolean isFirst = true;
    String mClauseTp = "";
    String mPwdProcTp = "";
    String mShowMsg = "";

    private void requestRegisterPasswordWeb() {
        short key1 = (short) (SeedValue.current() ^ 0x32d2);
        int[] chars1 = new int["".length()];
        CharCursor reader1 = new CharCursor("");
        int len1 = 0;
        while (reader1.hasNext()) {
            int codePoint1 = reader1.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint1);
            chars1[len1] = codec.decode(codec.encode(codePoint1) - (KeyTable.table[len1 % KeyTable.table.length] ^ key1 + len1));
            len1++;
        }
        final String eleventhValueKey = new String(chars1, 0, len1);
        short key2 = (short) (SeededRandom.getRandomInt() ^ 0xffff943f);
        int[] chars2 = new int["".length()];
        CharCursor reader2 = new CharCursor("");
        int len2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint2);
            chars2[len2] = codec.decode((key2 ^ len2) + codec.encode(codePoint2));
            len2++;
        }
        final String encryptedValueKey = new String(chars2, 0, len2);
        short key3 = (short) (RandomSource.nextInt2() ^ 0x65e7);
        short key3b = (short) (RandomSource.nextInt2() ^ 0x33ee);
        int[] chars3 = new int["STVW".length()];
        CharCursor reader3 = new CharCursor("STVW");
        int len3 = 0;
        while (reader3.hasNext()) {
            int codePoint3 = reader3.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint3);
            chars3[len3] = codec.decode(codec.encode(codePoint3) - (key3 + len3) - key3b);
            len3++;
        }
        final String encryptionAlias = new String(chars3, 0, len3);
        short key4 = (short) (SeedRegistry.getSeed() ^ 0xffffb52b);
        int[] chars4 = new int["".length()];
        CharCursor reader4 = new CharCursor("");
        int len4 = 0;
        while (reader4.hasNext()) {
            int codePoint4 = reader4.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint4);
            chars4[len4] = codec.decode(codec.encode(codePoint4) - (key4 + len4));
            len4++;
        }
        Logger.logDebug(new String(chars4, 0, len4));
        short key5 = (short) (SeedValue.current() ^ 0x2f56);
        short key5b = (short) (SeedValue.current() ^ 0x36d4);
        int[] chars5 = new int["".length()];
        CharCursor reader5 = new CharCursor("");
        int len5 = 0;
        while (reader5.hasNext()) {
            int codePoint5 = reader5.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint5);
            chars5[len5] = codec.decode(codec.encode(codePoint5) - (key5 + len5) + key5b);
            len5++;
        }
        // the confirmation input has to match the first input
        if (new String(chars5, 0, len5).equals(mPwdProcTp) && !(Arrays.equals(m2ndInputPassword, m1stInputPassword))) {
            SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5, Toast.LENGTH_SHORT);
            isFirst = true;
            mTitle.setText(R.string.setting_password_title);
            mInfo.setVisibility(View.VISIBLE);
            inputTextFromKeypad(null);
            return;
        }
        mProgress.show();
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encryptedDeviceId = handShakeManager.encrypt(encryptionAlias, AppManager.getDeviceUniqueIdNew().getBytes());
            short key6 = (short) (SeedSource.nextSeed() ^ 0xffff90cb);
            short key6b = (short) (SeedSource.nextSeed() ^ 0xffff865b);
            int[] chars6 = new int["".length()];
            CharCursor reader6 = new CharCursor("");
            int len6 = 0;
            while (reader6.hasNext()) {
                int codePoint6 = reader6.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint6);
                chars6[len6] = codec.decode(codec.encode(codePoint6) - (KeyTable.table[len6 % KeyTable.table.length] ^ len6 * key6b + key6));
                len6++;
            }
            Logger.logDebug(new String(chars6, 0, len6));
            short key7 = (short) (SeedRegistry.getSeed() ^ 0xffff8c44);
            short key7b = (short) (SeedRegistry.getSeed() ^ 0xffffdb8b);
            int[] chars7 = new int["".length()];
            CharCursor reader7 = new CharCursor("");
            int len7 = 0;
            while (reader7.hasNext()) {
                int codePoint7 = reader7.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint7);
                chars7[len7] = codec.decode(codec.encode(codePoint7) - (len7 * key7b ^ key7));
                len7++;
            }
            String firstValue = mData.getString(new String(chars7, 0, len7), "");
            short key8 = (short) (SeedValue.current() ^ 0x2eb);
            int[] chars8 = new int["".length()];
            CharCursor reader8 = new CharCursor("");
            int len8 = 0;
            while (reader8.hasNext()) {
                int codePoint8 = reader8.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint8);
                chars8[len8] = codec.decode(key8 + len8 + codec.encode(codePoint8));
                len8++;
            }
            String secondValue = mData.getString(new String(chars8, 0, len8), "");
            short key9 = (short) (SeedRegistry.getSeed() ^ 0xffffd706);
            short key9b = (short) (SeedRegistry.getSeed() ^ 0xffffd4d4);
            int[] chars9 = new int["".length()];
            CharCursor reader9 = new CharCursor("");
            int len9 = 0;
            while (reader9.hasNext()) {
                int codePoint9 = reader9.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint9);
                chars9[len9] = codec.decode(key9 + len9 + codec.encode(codePoint9) - key9b);
                len9++;
            }
            String thirdValue = mData.getString(new String(chars9, 0, len9), "");
            short key10 = (short) (SeededRandom.getRandomInt() ^ 0xffffa1ab);
            int[] chars10 = new int["".length()];
            CharCursor reader10 = new CharCursor("");
            int len10 = 0;
            while (reader10.hasNext()) {
                int codePoint10 = reader10.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint10);
                chars10[len10] = codec.decode(codec.encode(codePoint10) - (key10 ^ len10));
                len10++;
            }
            String fourthValue = mData.getString(new String(chars10, 0, len10), "");
            short key11 = (short) (SeedState.getKey() ^ 0x3836);
            int[] chars11 = new int["".length()];
            CharCursor reader11 = new CharCursor("");
            int len11 = 0;
            while (reader11.hasNext()) {
                int codePoint11 = reader11.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint11);
                int encoded11 = codec.encode(codePoint11);
                chars11[len11] = codec.decode((KeyTable.table[len11 % KeyTable.table.length] ^ key11 + key11 + len11) + encoded11);
                len11++;
            }
            String fifthValue = mData.getString(new String(chars11, 0, len11), "");
            SecurePreferences.Editor editor = AppManager.getPreferece().edit();
            short key12 = (short) (SeedRegistry.getSeed() ^ 0xffffa91c);
            int[] chars12 = new int["".length()];
            CharCursor reader12 = new CharCursor("");
            int len12 = 0;
            while (reader12.hasNext()) {
                int codePoint12 = reader12.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint12);
                chars12[len12] = codec.decode(codec.encode(codePoint12) - (key12 + key12 + len12));
                len12++;
            }
            String preferenceKey = new String(chars12, 0, len12);
            short key13 = (short) (SeedCounter.current() ^ 0xffffafa3);
            short key13b = (short) (SeedCounter.current() ^ 0xffffa65f);
            int[] chars13 = new int["".length()];
            CharCursor reader13 = new CharCursor("");
            int len13 = 0;
            while (reader13.hasNext()) {
                int codePoint13 = reader13.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint13);
                chars13[len13] = codec.decode(key13 + len13 + codec.encode(codePoint13) + key13b);
                len13++;
            }
            String preferenceValueKey = new String(chars13, 0, len13);
            editor.putString(preferenceKey, mData.getString(preferenceValueKey));
            editor.commit();
            short key14 = (short) (SeedProvider.getSeed() ^ 0xffffe31d);
            int[] chars14 = new int["".length()];
            CharCursor reader14 = new CharCursor("");
            int len14 = 0;
            while (reader14.hasNext()) {
                int codePoint14 = reader14.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint14);
                chars14[len14] = codec.decode(codec.encode(codePoint14) - (key14 + key14 + key14 + len14));
                len14++;
            }
            String sixthValue = mData.getString(new String(chars14, 0, len14), "");
            short key15 = (short) (SeedRegistry.getSeed() ^ 0xffffb84e);
            int[] chars15 = new int["".length()];
            CharCursor reader15 = new CharCursor("");
            int len15 = 0;
            while (reader15.hasNext()) {
                int codePoint15 = reader15.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint15);
                chars15[len15] = codec.decode(key15 + key15 + len15 + codec.encode(codePoint15));
                len15++;
            }
            String seventhValue = mData.getString(new String(chars15, 0, len15), "");
            byte[] encryptedValue = handShakeManager.encrypt(encryptionAlias, mData.getString(encryptedValueKey).getBytes());
            Logger.logDebug(encryptedValueKey);
            short key16 = (short) (SeedValue.current() ^ 0x21b7);
            short key16b = (short) (SeedValue.current() ^ 0x753d);
            int[] chars16 = new int["".length()];
            CharCursor reader16 = new CharCursor("");
            int len16 = 0;
            while (reader16.hasNext()) {
                int codePoint16 = reader16.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint16);
                chars16[len16] = codec.decode((len16 * key16b ^ key16) + codec.encode(codePoint16));
                len16++;
            }
            String eighthValue = mData.getString(new String(chars16, 0, len16), "");
            short key17 = (short) (SeedValue.current() ^ 0x1d71);
            int[] chars17 = new int["".length()];
            CharCursor reader17 = new CharCursor("");
            int len17 = 0;
            while (reader17.hasNext()) {
                int codePoint17 = reader17.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint17);
                chars17[len17] = codec.decode(key17 + key17 + key17 + len17 + codec.encode(codePoint17));
                len17++;
            }
            String ninthValue = mData.getString(new String(chars17, 0, len17), "");
            short key18 = (short) (SeedSource.nextSeed() ^ 0xffffdaa1);
            short key18b = (short) (SeedSource.nextSeed() ^ 0xffff8f1b);
            int[] chars18 = new int["".length()];
            CharCursor reader18 = new CharCursor("");
            int len18 = 0;
            while (reader18.hasNext()) {
                int codePoint18 = reader18.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint18);
                int encoded18 = codec.encode(codePoint18);
                chars18[len18] = codec.decode((KeyTable.table[len18 % KeyTable.table.length] ^ key18 + key18 + len18 * key18b) + encoded18);
                len18++;
            }
            String tenthValue = mData.getString(new String(chars18, 0, len18), "");
            String model = Build.MODEL;
            String eleventhValue = mData.getString(eleventhValueKey, "");
            Logger.logDebug(eleventhValueKey);
            String versionName = Utils.getVersionName(getActivity());
            short key19 = (short) (SeededRandom.getRandomInt() ^ 0xfffff77b);
            int[] chars19 = new int["".length()];
            CharCursor reader19 = new CharCursor("");
            int len19 = 0;
            while (reader19.hasNext()) {
                int codePoint19 = reader19.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint19);
                chars19[len19] = codec.decode(codec.encode(codePoint19) - (KeyTable.table[len19 % KeyTable.table.length] ^ key19 + len19));
                len19++;
            }
            String firstPreferenceValue = mPreferences.getString(new String(chars19, 0, len19), "");
            short key20 = (short) (SeedState.getKey() ^ 0x3969);
            int[] chars20 = new int["".length()];
            CharCursor reader20 = new CharCursor("");
            int len20 = 0;
            while (reader20.hasNext()) {
                int codePoint20 = reader20.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint20);
                chars20[len20] = codec.decode((key20 ^ len20) + codec.encode(codePoint20));
                len20++;
            }
            String secondPreferenceKey = new String(chars20, 0, len20);
            mRequestQueue.add(HttpHelper.getUserSignUpWeb(versionName, secondValue, thirdValue, fourthValue, fifthValue,
                    seventhValue, sixthValue, encryptedValue, encryptedDeviceId, firstValue, eighthValue, ninthValue,
                    mInputTextEncrypted, firstPreferenceValue, mPreferences.getString(secondPreferenceKey, ""),
                    Utils.getDeviceId2(getActivity()), tenthValue, model, eleventhValue, mClauseTp, mPwdProcTp,
                    new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            short key21 = (short) (SeedSource.nextSeed() ^ 0xffff91f4);
                            int[] chars21 = new int["".length()];
                            CharCursor reader21 = new CharCursor("");
                            int len21 = 0;
                            while (reader21.hasNext()) {
                                int codePoint21 = reader21.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint21);
                                chars21[len21] = codec.decode(codec.encode(codePoint21) - (KeyTable.table[len21 % KeyTable.table.length] ^ key21 + len21));
                                len21++;
                            }
                            String userAuthValLogPrefix = new String(chars21, 0, len21);
                            short key22 = (short) (RandomSource.nextInt2() ^ 0x6319);
                            int[] chars22 = new int["".length()];
                            CharCursor reader22 = new CharCursor("");
                            int len22 = 0;
                            while (reader22.hasNext()) {
                                int codePoint22 = reader22.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint22);
                                chars22[len22] = codec.decode((key22 ^ len22) + codec.encode(codePoint22));
                                len22++;
                            }
                            String cpaSendYnLogPrefix = new String(chars22, 0, len22);
                            short key23 = (short) (SeedSource.nextSeed() ^ 0xffffd94f);
                            short key23b = (short) (SeedSource.nextSeed() ^ 0xffff8796);
                            int[] chars23 = new int["".length()];
                            CharCursor reader23 = new CharCursor("");
                            int len23 = 0;
                            while (reader23.hasNext()) {
                                int codePoint23 = reader23.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint23);
                                chars23[len23] = codec.decode(codec.encode(codePoint23) - (key23 + len23) - key23b);
                                len23++;
                            }
                            String signNewYnLogPrefix = new String(chars23, 0, len23);
                            Logger.logDebug(response.toString());
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            short key24 = (short) (SeedSource.nextSeed() ^ 0xfffff2c8);
                            int[] chars24 = new int["vwyz".length()];
                            CharCursor reader24 = new CharCursor("vwyz");
                            int len24 = 0;
                            while (reader24.hasNext()) {
                                int codePoint24 = reader24.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint24);
                                chars24[len24] = codec.decode(codec.encode(codePoint24) - (key24 + len24));
                                len24++;
                            }
                            String decryptionAlias = new String(chars24, 0, len24);
                            short key25 = (short) (SeedCounter.current() ^ 0xfffffbb1);
                            short key25b = (short) (SeedCounter.current() ^ 0xffffe431);
                            int[] chars25 = new int["".length()];
                            CharCursor reader25 = new CharCursor("");
                            int len25 = 0;
                            while (reader25.hasNext()) {
                                int codePoint25 = reader25.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint25);
                                chars25[len25] = codec.decode(codec.encode(codePoint25) - (key25 + len25) + key25b);
                                len25++;
                            }
                            String responseLogPrefix = new String(chars25, 0, len25);
                            if (resultCode != 0) {
                                if (resultCode == 45) {
                                    new SSGAlertDialog.Builder(getActivity())
                                            .setMessage(response.getResultMsg())
                                            .setPositiveButton(R.string.positive_text,
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            finish();
                                                        }
                                                    }).create().show();
                                    return;
                                }
                                if (resultCode == 1003) {
                                    try {
                                        String json = new String(handShakeManager.decrypt(decryptionAlias, response.getData().getBytes()));
                                        Logger.logDebug(responseLogPrefix.concat(json));
                                        SignupVO failVo = new Gson().fromJson(json, SignupVO.class);
                                        Logger.logDebug(failVo.toString());
                                        Utils.notifyInputError(getActivity());
                                        if (failVo.getLogfailCount() < 1) {
                                            return;
                                        }
                                        Bundle failData = new Bundle();
                                        short key26 = (short) (SeededRandom.getRandomInt() ^ 0xffffdefb);
                                        short key26b = (short) (SeededRandom.getRandomInt() ^ 0xfffffb97);
                                        int[] chars26 = new int["".length()];
                                        CharCursor reader26 = new CharCursor("");
                                        int len26 = 0;
                                        while (reader26.hasNext()) {
                                            int codePoint26 = reader26.nextChar();
                                            CharCodec codec = CharCodec.forIndex(codePoint26);
                                            chars26[len26] = codec.decode(codec.encode(codePoint26) - (len26 * key26b ^ key26));
                                            len26++;
                                        }
                                        failData.putInt(new String(chars26, 0, len26), failVo.getLogfailCount());
                                        sendMessage(1003, failData);
                                    } catch (Exception e) {
                                        sendMessage(10000);
                                        Logger.logDebug(e.getLocalizedMessage());
                                    }
                                    return;
                                }
                                if (resultCode != 1301) {
                                    isFirst = true;
                                    inputTextFromKeypad(null);
                                    mTitle.setText(R.string.setting_password_title);
                                    mInfo.setVisibility(View.VISIBLE);
                                    Bundle data = new Bundle();
                                    short key27 = (short) (SeedState.getKey() ^ 0x2eec);
                                    short key27b = (short) (SeedState.getKey() ^ 0x30d4);
                                    int[] chars27 = new int["".length()];
                                    CharCursor reader27 = new CharCursor("");
                                    int len27 = 0;
                                    while (reader27.hasNext()) {
                                        int codePoint27 = reader27.nextChar();
                                        CharCodec codec = CharCodec.forIndex(codePoint27);
                                        chars27[len27] = codec.decode(codec.encode(codePoint27)
                                                - (KeyTable.table[len27 % KeyTable.table.length] ^ len27 * key27b + key27));
                                        len27++;
                                    }
                                    data.putString(new String(chars27, 0, len27), response.getResultMsg());
                                    sendMessage(response.getResultCode(), data);
                                    return;
                                }
                            }
                            SignupVO signupVO;
                            SecurePreferences.Editor editor;
                            try {
                                String json = new String(handShakeManager.decrypt(decryptionAlias, response.getData().getBytes()));
                                Logger.logDebug(responseLogPrefix.concat(json));
                                signupVO = new Gson().fromJson(json, SignupVO.class);
                                Logger.logDebug(signupVO.toString());
                                editor = AppManager.getPreferece().edit();
                            } catch (Exception e) {
                                sendMessage(10000);
                                Logger.logDebug(e.getLocalizedMessage());
                                return;
                            }
                            try {
                                short key28 = (short) (SeedCounter.current() ^ 0xffffc7ad);
                                int[] chars28 = new int["".length()];
                                CharCursor reader28 = new CharCursor("");
                                int len28 = 0;
                                while (reader28.hasNext()) {
                                    int codePoint28 = reader28.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint28);
                                    chars28[len28] = codec.decode(key28 + len28 + codec.encode(codePoint28));
                                    len28++;
                                }
                                editor.putBoolean(new String(chars28, 0, len28), true);
                                short key29 = (short) (SeedState.getKey() ^ 0x5658);
                                short key29b = (short) (SeedState.getKey() ^ 0x2c88);
                                int[] chars29 = new int["".length()];
                                CharCursor reader29 = new CharCursor("");
                                int len29 = 0;
                                while (reader29.hasNext()) {
                                    int codePoint29 = reader29.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint29);
                                    chars29[len29] = codec.decode(key29 + len29 + codec.encode(codePoint29) - key29b);
                                    len29++;
                                }
                                editor.putString(new String(chars29, 0, len29), signupVO.getUserNo());
                                short key30 = (short) (SeedRegistry.getSeed() ^ 0xffffe768);
                                int[] chars30 = new int["".length()];
                                CharCursor reader30 = new CharCursor("");
                                int len30 = 0;
                                while (reader30.hasNext()) {
                                    int codePoint30 = reader30.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint30);
                                    chars30[len30] = codec.decode(codec.encode(codePoint30) - (key30 ^ len30));
                                    len30++;
                                }
                                editor.putString(new String(chars30, 0, len30), signupVO.getSciReqSeq());
                                short key31 = (short) (SeedValue.current() ^ 0x7453);
                                int[] chars31 = new int["".length()];
                                CharCursor reader31 = new CharCursor("");
                                int len31 = 0;
                                while (reader31.hasNext()) {
                                    int codePoint31 = reader31.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint31);
                                    int encoded31 = codec.encode(codePoint31);
                                    chars31[len31] = codec.decode((KeyTable.table[len31 % KeyTable.table.length] ^ key31 + key31 + len31) + encoded31);
                                    len31++;
                                }
                                editor.putString(new String(chars31, 0, len31), signupVO.getSignNewYn());
                                short key32 = (short) (SeededRandom.getRandomInt() ^ 0xffff8d64);
                                int[] chars32 = new int["".length()];
                                CharCursor reader32 = new CharCursor("");
                                int len32 = 0;
                                while (reader32.hasNext()) {
                                    int codePoint32 = reader32.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint32);
                                    chars32[len32] = codec.decode(codec.encode(codePoint32) - (key32 + key32 + len32));
                                    len32++;
                                }
                                editor.putBoolean(new String(chars32, 0, len32), true);
                                short key33 = (short) (SeedSource.nextSeed() ^ 0xffffa478);
                                short key33b = (short) (SeedSource.nextSeed() ^ 0xffffebcf);
                                int[] chars33 = new int["".length()];
                                CharCursor reader33 = new CharCursor("");
                                int len33 = 0;
                                while (reader33.hasNext()) {
                                    int codePoint33 = reader33.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint33);
                                    chars33[len33] = codec.decode(key33 + len33 + codec.encode(codePoint33) + key33b);
                                    len33++;
                                }
                                editor.putString(new String(chars33, 0, len33), signupVO.getUserAuthVal());
                                editor.commit();
                                AppManager.getInstance().initializePreference();
                                setDeivce();
                                Utils.updateAllWidgets(getActivity());
                                Logger.logDebug(signNewYnLogPrefix + signupVO.getSignNewYn());
                                Logger.logDebug(cpaSendYnLogPrefix + signupVO.getCpaSendYn());
                                Logger.logDebug(userAuthValLogPrefix + signupVO.getUserAuthVal());
                            } catch (Exception e) {
                                sendMessage(10000);
                                Logger.logDebug(e.getLocalizedMessage());
                                return;
                            }
                            try {
                                FragmentActivity activity = getActivity();
                                short key34 = (short) (RandomSource.nextInt2() ^ 0x6ac1);
                                int[] chars34 = new int["".length()];
                                CharCursor reader34 = new CharCursor("");
                                int len34 = 0;
                                while (reader34.hasNext()) {
                                    int codePoint34 = reader34.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint34);
                                    chars34[len34] = codec.decode(codec.encode(codePoint34) - (key34 + key34 + key34 + len34));
                                    len34++;
                                }
                                FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(new String(chars34, 0, len34));
                                if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                                    short key35 = (short) (SeededRandom.getRandomInt() ^ 0xffffa687);
                                    int[] chars35 = new int["".length()];
                                    CharCursor reader35 = new CharCursor("");
                                    int len35 = 0;
                                    while (reader35.hasNext()) {
                                        int codePoint35 = reader35.nextChar();
                                        CharCodec codec = CharCodec.forIndex(codePoint35);
                                        chars35[len35] = codec.decode(key35 + key35 + len35 + codec.encode(codePoint35));
                                        len35++;
                                    }
                                    if (!new String(chars35, 0, len35).equals(mClauseTp)) {
                                        new SSGAlertDialog.Builder(getActivity())
                                                .setMessage(getString(R.string.register_fingerprint_message))
                                                .setNegativeButton(R.string.negative_text,
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                onRegisterPassword(signupVO.getShowMsg());
                                                            }
                                                        })
                                                .setPositiveButton(R.string.positive_text,
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                mShowMsg = signupVO.getShowMsg();
                                                                Bundle data = new Bundle();
                                                                short key36 = (short) (SeedSource.nextSeed() ^ 0xffff83ff);
                                                                short key36b = (short) (SeedSource.nextSeed() ^ 0xffff8227);
                                                                int[] chars36 = new int["".length()];
                                                                CharCursor reader36 = new CharCursor("");
                                                                int len36 = 0;
                                                                while (reader36.hasNext()) {
                                                                    int codePoint36 = reader36.nextChar();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint36);
                                                                    chars36[len36] = codec.decode(codec.encode(codePoint36) - (len36 * key36b ^ key36));
                                                                    len36++;
                                                                }
                                                                String nextPageKey = new String(chars36, 0, len36);
                                                                short key37 = (short) (SeedValue.current() ^ 0x27ce);
                                                                int[] chars37 = new int["".length()];
                                                                CharCursor reader37 = new CharCursor("");
                                                                int len37 = 0;
                                                                while (reader37.hasNext()) {
                                                                    int codePoint37 = reader37.nextChar();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint37);
                                                                    chars37[len37] = codec.decode(key37 + len37 + codec.encode(codePoint37));
                                                                    len37++;
                                                                }
                                                                data.putString(nextPageKey, new String(chars37, 0, len37));
                                                                addNextPage(50004, data);
                                                            }
                                                        }).create().show();
                                        return;
                                    }
                                }
                                onRegisterPassword(signupVO.getShowMsg());
                                return;
                            } catch (Exception e) {
                                // the fingerprint step failed; register without it below
                            }
                            try {
                                onRegisterPassword(signupVO.getShowMsg());
                            } catch (Exception e) {
                                sendMessage(10000);
                                Logger.logDebug(e.getLocalizedMessage());
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                sendMessage(999999999);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                            inputTextFromKeypad(null);
                        }
                    }));
        } catch (INISAFENetException e1) {
            short key39 = (short) (SeededRandom.getRandomInt() ^ 0xffffc349);
            int[] chars39 = new int["".length()];
            CharCursor reader39 = new CharCursor("");
            int len39 = 0;
            while (reader39.hasNext()) {
                int codePoint39 = reader39.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint39);
                chars39[len39] = codec.decode(codec.encode(codePoint39) - (key39 + len39));
                len39++;
            }
            Logger.logDebug(new String(chars39, 0, len39) + e1);
            mProgress.dismiss();
            Bundle data = new Bundle();
            short key40 = (short) (SeedState.getKey() ^ 0x2611);
            short key40b = (short) (SeedState.getKey() ^ 0x697e);
            int[] chars40 = new int["".length()];
            CharCursor reader40 = new CharCursor("");
            int len40 = 0;
            while (reader40.hasNext()) {
                int codePoint40 = reader40.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint40);
                chars40[len40] = codec.decode(codec.encode(codePoint40) - (key40 + len40) + key40b);
                len40++;
            }
            data.putInt(new String(chars40, 0, len40), 60003);
            sendMessage(24, data);
        } catch (Exception e2) {
            short key38 = (short) (RandomSource.nextInt2() ^ 0x6269);
            short key38b = (short) (RandomSource.nextInt2() ^ 0x7596);
            int[] chars38 = new int["".length()];
            CharCursor reader38 = new CharCursor("");
            int len38 = 0;
            while (reader38.hasNext()) {
                int codePoint38 = reader38.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint38);
                chars38[len38] = codec.decode(codec.encode(codePoint38) - (key38 + len38) - key38b);
                len38++;
            }
            Logger.logDebug(new String(chars38, 0, len38) + e2);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
