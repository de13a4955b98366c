package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoding.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import decoding.SaltSource;
import app.integrity.SeedRegistry;
import decoding.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private SsgPointMainVO mSsgpointMainVO;

    private int mResultCode = 0;

    private void pointCheck(final LifeMenuModel lifeMenuModel) {
        String custStatus = mSsgpointMainVO.getSsgPointCustSt();
        // each status code is decoded only when the previous one did not match
        short key = (short) (Random2.nextInt() ^ 0x676f);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode((key ^ index) + codec.encode(code));
            index++;
        }
        if (new String(chars, 0, index).equals(custStatus)) {
            joinPopup(getString(R.string.ssgpoint_popup_06), lifeMenuModel);
        } else {
            short key1 = (short) (Random2.nextInt() ^ 0xa07);
            short key2 = (short) (Random2.nextInt() ^ 0x43ee);
            int[] chars1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int index1 = 0;
            while (cursor1.hasNext()) {
                int code = cursor1.nextChar();
                CharCodec codec = CharCodec.forIndex(code);
                chars1[index1] = codec.decode(codec.encode(code) - (key1 + index1) - key2);
                index1++;
            }
            if (new String(chars1, 0, index1).equals(custStatus)) {
                joinPopup2(getString(R.string.ssgpoint_popup_08));
            } else {
                short key3 = (short) (SeedRegistry.getSeed() ^ 0xffffc96b);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int code = cursor2.nextChar();
                    CharCodec codec = CharCodec.forIndex(code);
                    chars2[index2] = codec.decode(codec.encode(code) - (key3 + index2));
                    index2++;
                }
                if (new String(chars2, 0, index2).equals(custStatus)) {
                    joinPopup(getString(R.string.ssgpoint_popup_05), lifeMenuModel);
                } else {
                    short key4 = (short) (Random2.nextInt() ^ 0x1846);
                    short key5 = (short) (Random2.nextInt() ^ 0x351e);
                    int[] chars3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int index3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars3[index3] = codec.decode(codec.encode(code) - (key4 + index3) + key5);
                        index3++;
                    }
                    if (new String(chars3, 0, index3).equals(custStatus)) {
                        joinPopup(getString(R.string.ssgpoint_popup_09), lifeMenuModel);
                    } else {
                        nextPagePopup(lifeMenuModel);
                    }
                }
            }
        }
    }

    private void requestSsgPointMain() {
        short key = (short) (SeededRandom.getRandomInt() ^ 0xffffe32a);
        short key2 = (short) (SeededRandom.getRandomInt() ^ 0xffff982b);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int index1 = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(index1);
            chars[index] = codec.decode(codec.encode(index1) - (KeyTable.table[index % KeyTable.table.length] ^ index * key2 + key));
            index++;
        }
        String tempPrefKeyA = new String(chars, 0, index);
        short key3 = (short) (SeededRandom.getRandomInt() ^ 0xfffff6d2);
        short key4 = (short) (SeededRandom.getRandomInt() ^ 0xfffff337);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int index3 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(index3);
            chars2[index2] = codec2.decode(codec2.encode(index3) - (index2 * key4 ^ key3));
            index2++;
        }
        String tempPrefKeyB = new String(chars2, 0, index2);
        short key5 = (short) (MersenneRandom.nextInt() ^ 0xffffed33);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index4 = 0;
        while (cursor3.hasNext()) {
            int index5 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(index5);
            chars3[index4] = codec3.decode(key5 + index4 + codec3.encode(index5));
            index4++;
        }
        String tempSecurityKey = new String(chars3, 0, index4);
        short key6 = (short) (SeedState.getKey() ^ 0xffffa3e3);
        short key7 = (short) (SeedState.getKey() ^ 0xffffa9b7);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index6 = 0;
        while (cursor4.hasNext()) {
            int index7 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(index7);
            chars4[index6] = codec4.decode(key6 + index6 + codec4.encode(index7) - key7);
            index6++;
        }
        Logger.logDebug(new String(chars4, 0, index6));
        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            byte[] androidIdEncrypt = manager.encrypt(tempSecurityKey, AppManager.getDeviceUniqueId().getBytes());
            byte[] serialEncrypt;
            if (!mPreferences.getString(tempPrefKeyB, "").equals("")) {
                serialEncrypt = manager.encrypt(tempSecurityKey, mPreferences.getString(tempPrefKeyB, "").getBytes());
            } else {
                serialEncrypt = null;
            }
            byte[] phoneEncrypt;
            if (!(mPreferences.getString(tempPrefKeyA, "")).equals("")) {
                phoneEncrypt = manager.encrypt(tempSecurityKey, mPreferences.getString(tempPrefKeyA, "").getBytes());
            } else {
                phoneEncrypt = null;
            }
            SSGRequest<BaseVO> request = HttpHelper.getSsgPointMain(Utils.getVersionName(getActivity()), androidIdEncrypt, serialEncrypt, phoneEncrypt, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO baseModel) {
                    short key10 = (short) (SeededRandom2.getRandomSeed() ^ 0x5c6e);
                    int[] chars10 = new int["".length()];
                    CharCursor cursor10 = new CharCursor("");
                    int index10 = 0;
                    while (cursor10.hasNext()) {
                        int code = cursor10.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars10[index10] = codec.decode(codec.encode(code) - (KeyTable.table[index10 % KeyTable.table.length] ^ key10 + index10));
                        index10++;
                    }
                    String decryptedLogPrefix = new String(chars10, 0, index10);
                    short key11 = (short) (SeedSource.nextSeed() ^ 0xffffce39);
                    int[] chars11 = new int["".length()];
                    CharCursor cursor11 = new CharCursor("");
                    int index11 = 0;
                    while (cursor11.hasNext()) {
                        int code = cursor11.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars11[index11] = codec.decode((key11 ^ index11) + codec.encode(code));
                        index11++;
                    }
                    String responseLogPrefix = new String(chars11, 0, index11);
                    Logger.logDebug(responseLogPrefix + baseModel.toString());
                    mResultCode = baseModel.getResultCode();
                    mProgress.dismiss();
                    int resultCode = baseModel.getResultCode();
                    short key12 = (short) (SeededRandom2.getRandomSeed() ^ 0x7367);
                    short key13 = (short) (SeededRandom2.getRandomSeed() ^ 0x43bd);
                    int[] chars12 = new int["".length()];
                    CharCursor cursor12 = new CharCursor("");
                    int index12 = 0;
                    while (cursor12.hasNext()) {
                        int code = cursor12.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars12[index12] = codec.decode(codec.encode(code) - (key12 + index12) - key13);
                        index12++;
                    }
                    String resultMsgKey = new String(chars12, 0, index12);
                    switch (resultCode) {

                        case 0: {
                            try {
                                short key14 = (short) (SeedRegistry.getSeed() ^ 0xfffff173);
                                int[] chars14 = new int["MNPQ".length()];
                                CharCursor cursor14 = new CharCursor("MNPQ");
                                int index14 = 0;
                                while (cursor14.hasNext()) {
                                    int code = cursor14.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars14[index14] = codec.decode(codec.encode(code) - (key14 + key14 + index14));
                                    index14++;
                                }
                                String securityKey = new String(chars14, 0, index14);
                                byte[] receivedData = manager.decrypt(securityKey, baseModel.getData().getBytes());
                                String decryptedString = new String(receivedData);
                                Logger.logDebug(decryptedLogPrefix.concat(decryptedString));
                                Bundle resultBundle = new Bundle();
                                resultBundle.putString(resultMsgKey, baseModel.getResultMsg());
                                short key15 = (short) (SeededRandom2.getRandomSeed() ^ 0x14a);
                                short key16 = (short) (SeededRandom2.getRandomSeed() ^ 0x6497);
                                int[] chars15 = new int["".length()];
                                CharCursor cursor15 = new CharCursor("");
                                int index15 = 0;
                                while (cursor15.hasNext()) {
                                    int code = cursor15.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars15[index15] = codec.decode(key15 + index15 + codec.encode(code) + key16);
                                    index15++;
                                }
                                resultBundle.putString(new String(chars15, 0, index15), decryptedString);
                                sendMessage(5001, resultBundle);
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                            }
                            break;
                        }
                        case 17: {
                            Bundle updateBundle = new Bundle();
                            short key17 = (short) (SeededRandom.getRandomInt() ^ 0xfffffc2e);
                            int[] chars17 = new int["".length()];
                            CharCursor cursor17 = new CharCursor("");
                            int index17 = 0;
                            while (cursor17.hasNext()) {
                                int code = cursor17.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars17[index17] = codec.decode(key17 + index17 + codec.encode(code));
                                index17++;
                            }
                            updateBundle.putString(new String(chars17, 0, index17), baseModel.getUpdateFlag());
                            short key18 = (short) (SeedState.getKey() ^ 0xffffc52c);
                            short key19 = (short) (SeedState.getKey() ^ 0xffff9559);
                            int[] chars18 = new int["".length()];
                            CharCursor cursor18 = new CharCursor("");
                            int index18 = 0;
                            while (cursor18.hasNext()) {
                                int code = cursor18.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars18[index18] = codec.decode(key18 + index18 + codec.encode(code) - key19);
                                index18++;
                            }
                            updateBundle.putString(new String(chars18, 0, index18), baseModel.getMarketurl());
                            short key20 = (short) (SeededRandom.getRandomInt() ^ 0xffffd304);
                            int[] chars19 = new int["".length()];
                            CharCursor cursor19 = new CharCursor("");
                            int index19 = 0;
                            while (cursor19.hasNext()) {
                                int code = cursor19.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars19[index19] = codec.decode(codec.encode(code) - (key20 ^ index19));
                                index19++;
                            }
                            updateBundle.putString(new String(chars19, 0, index19), baseModel.getAppver());
                            if (!TextUtils.isEmpty(baseModel.getFlagMsg())) {
                                short key21 = (short) (MersenneRandom.nextInt() ^ 0xffff97aa);
                                int[] chars20 = new int["".length()];
                                CharCursor cursor20 = new CharCursor("");
                                int index20 = 0;
                                while (cursor20.hasNext()) {
                                    int code = cursor20.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    int encoded = codec.encode(code);
                                    chars20[index20] = codec.decode((KeyTable.table[index20 % KeyTable.table.length] ^ key21 + key21 + index20) + encoded);
                                    index20++;
                                }
                                updateBundle.putString(new String(chars20, 0, index20), baseModel.getFlagMsg());
                            }
                            sendMessage(17, updateBundle);
                            break;
                        }
                        case 999:
                        case 2999: {
                            Bundle periodBundle = new Bundle();
                            short key22 = (short) (SaltSource.getSalt() ^ 0x1a9d);
                            int[] chars21 = new int["".length()];
                            CharCursor cursor21 = new CharCursor("");
                            int index21 = 0;
                            while (cursor21.hasNext()) {
                                int code = cursor21.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars21[index21] = codec.decode(codec.encode(code) - (key22 + index21));
                                index21++;
                            }
                            periodBundle.putString(new String(chars21, 0, index21), baseModel.getStartDate());
                            short key23 = (short) (SeedSource.nextSeed() ^ 0xffff9aef);
                            short key24 = (short) (SeedSource.nextSeed() ^ 0xffffcb8c);
                            int[] chars22 = new int["".length()];
                            CharCursor cursor22 = new CharCursor("");
                            int index22 = 0;
                            while (cursor22.hasNext()) {
                                int code = cursor22.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars22[index22] = codec.decode(codec.encode(code) - (key23 + index22) + key24);
                                index22++;
                            }
                            periodBundle.putString(new String(chars22, 0, index22), baseModel.getStartTime());
                            short key25 = (short) (SeedRegistry.getSeed() ^ 0xfffffab3);
                            short key26 = (short) (SeedRegistry.getSeed() ^ 0xffff810c);
                            int[] chars23 = new int["".length()];
                            CharCursor cursor23 = new CharCursor("");
                            int index23 = 0;
                            while (cursor23.hasNext()) {
                                int code = cursor23.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars23[index23] = codec.decode(codec.encode(code) - (KeyTable.table[index23 % KeyTable.table.length] ^ index23 * key26 + key25));
                                index23++;
                            }
                            periodBundle.putString(new String(chars23, 0, index23), baseModel.getEndDate());
                            short key27 = (short) (Random2.nextInt() ^ 0x225b);
                            short key28 = (short) (Random2.nextInt() ^ 0x49e6);
                            int[] chars24 = new int["".length()];
                            CharCursor cursor24 = new CharCursor("");
                            int index24 = 0;
                            while (cursor24.hasNext()) {
                                int code = cursor24.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars24[index24] = codec.decode(codec.encode(code) - (index24 * key28 ^ key27));
                                index24++;
                            }
                            periodBundle.putString(new String(chars24, 0, index24), baseModel.getEndTime());
                            periodBundle.putString(resultMsgKey, baseModel.getMsg());
                            sendMessage(baseModel.getResultCode(), periodBundle);
                            break;
                        }
                        default: {
                            Bundle resultBundle = new Bundle();
                            resultBundle.putString(resultMsgKey, baseModel.getResultMsg());
                            sendMessage(baseModel.getResultCode(), resultBundle);
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mProgress.dismiss();
                    if (volleyError instanceof TimeoutError) {
                        Bundle netBundleA = new Bundle();
                        short key30 = (short) (SeededRandom2.getRandomSeed() ^ 0x4dc8);
                        short key31 = (short) (SeededRandom2.getRandomSeed() ^ 0x1430);
                        int[] chars30 = new int["".length()];
                        CharCursor cursor30 = new CharCursor("");
                        int index30 = 0;
                        while (cursor30.hasNext()) {
                            int code = cursor30.nextChar();
                            CharCodec codec = CharCodec.forIndex(code);
                            int encoded = codec.encode(code);
                            chars30[index30] = codec.decode((KeyTable.table[index30 % KeyTable.table.length] ^ key30 + key30 + index30 * key31) + encoded);
                            index30++;
                        }
                        netBundleA.putInt(new String(chars30, 0, index30), 50000);
                        sendMessage(999999999, netBundleA);
                        return;
                    }
                    if (volleyError instanceof ServerError) {
                        sendMessage(999);
                        return;
                    }
                    sendMessage(10000);
                }
            });
            short key8 = (short) (SeedState.getKey() ^ 0xffffefc4);
            int[] chars5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int index8 = 0;
            while (cursor5.hasNext()) {
                int index9 = cursor5.nextChar();
                CharCodec codec5 = CharCodec.forIndex(index9);
                chars5[index8] = codec5.decode(codec5.encode(index9) - (key8 ^ index8));
                index8++;
            }
            request.setTag(new String(chars5, 0, index8));
            mRequestQueue.add(request);
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            Bundle netBundle = new Bundle();
            short key9 = (short) (Random2.nextInt() ^ 0x23f8);
            int[] chars6 = new int["".length()];
            CharCursor cursor6 = new CharCursor("");
            int index10 = 0;
            while (cursor6.hasNext()) {
                int index11 = cursor6.nextChar();
                CharCodec codec6 = CharCodec.forIndex(index11);
                int encode2 = codec6.encode(index11);
                chars6[index10] = codec6.decode((KeyTable.table[index10 % KeyTable.table.length] ^ key9 + key9 + index10) + encode2);
                index10++;
            }
            netBundle.putInt(new String(chars6, 0, index10), 50000);
            sendMessage(24, netBundle);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
