package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySource;
import integrity.KeyState;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener,
        OnPanelListener, BarcodePanel.onBarcodePanelListener {

    WalletInterface mCallback;
    private RequestQueue mRequestQueue;
    private SecurePreferences mPreferences;


    private SSGProgressDialog mProgress;
    private String mSsgCardSeq;

    private String mSsgCardAbnormalCd;


    public boolean mFirstSetup;
    private boolean bCheckPassword;

    private void requestDeleteCard() {
        // obfuscated string decoding
        short key = (short) (SeedState.getKey() ^ 0xffff8998);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode(codec.encode(code) - (key ^ index));
            index++;
        }
        String userKey = new String(chars, 0, index);
        if (mProgress != null) {
            mProgress.show();
        }
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] productACode = handShakeManager.encrypt(userKey, AppManager.getDeviceUniqueId().getBytes());
            short key_1 = (short) (MersenneRandom.nextInt() ^ 0xffffdb7e);
            int[] chars_1 = new int["".length()];
            CharCursor cursor_1 = new CharCursor("");
            int index_1 = 0;
            while (cursor_1.hasNext()) {
                int code_1 = cursor_1.nextChar();
                CharCodec codec = CharCodec.forIndex(code_1);
                int encoded = codec.encode(code_1);
                chars_1[index_1] = codec.decode(
                        (KeyTable.KEYS[index_1 % KeyTable.KEYS.length] ^ key_1 + key_1 + index_1) + encoded);
                index_1++;
            }
            byte[] nonce = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_1, 0, index_1), null)).getBytes());
            short key_2 = (short) (SeedSource.getSeed() ^ 0xfffffd45);
            int[] chars_2 = new int["".length()];
            CharCursor cursor_2 = new CharCursor("");
            int index_2 = 0;
            while (cursor_2.hasNext()) {
                int code_2 = cursor_2.nextChar();
                CharCodec codec = CharCodec.forIndex(code_2);
                chars_2[index_2] = codec.decode(codec.encode(code_2) - (key_2 + key_2 + index_2));
                index_2++;
            }
            byte[] certiNum = handShakeManager
                    .encrypt(userKey, (mPreferences.getString(new String(chars_2, 0, index_2), null))
                    .getBytes());
            byte[] cardSeq = handShakeManager.encrypt(userKey, mSsgCardSeq.getBytes());

            mRequestQueue.add(HttpHelper.getDeleteCard(Utils.getVersionName(getActivity()), productACode, nonce, certiNum,
                    cardSeq, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO baseVo) {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            Logger.logDebug(baseVo.toString());
                            if (baseVo.getResultCode() != 0) {
                                // 정상 에러
                                Bundle bundle = new Bundle();
                                short key = (short) (KeySource.getKey() ^ 0x1d3e);
                                short key_1 = (short) (KeySource.getKey() ^ 0x4e36);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars[index] = codec.decode((index * key_1 ^ key) + codec.encode(code));
                                    index++;
                                }
                                bundle.putString(new String(chars, 0, index), baseVo.getResultMsg());
                                sendMessage(baseVo.getResultCode(), bundle);
                            } else {
                                if (Utils.fileExists(getActivity(), mSsgCardSeq)) {
                                    getActivity().getFileStreamPath(mSsgCardSeq).delete();
                                    short key = (short) (SeedProvider.getSeed() ^ 0xffffdb41);
                                    int[] chars = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(code);
                                        chars[index] = codec.decode(key + key + key + index + codec.encode(code));
                                        index++;
                                    }
                                    Logger.logDebug(new String(chars, 0, index));
                                }
                                short key = (short) (SeedRegistry.getSeed() ^ 0xffff909e);
                                short key_1 = (short) (SeedRegistry.getSeed() ^ 0xffff8945);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    int encoded = codec.encode(code);
                                    chars[index] = codec.decode(
                                            (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ key + key + index * key_1)
                                                    + encoded);
                                    index++;
                                }
                                if (new String(chars, 0, index).equals(mSsgCardAbnormalCd)) {
                                    sendMessage(327696);
                                } else {
                                    short key_2 = (short) (KeyState.getKey() ^ 0x5bd3);
                                    int[] chars_1 = new int["".length()];
                                    CharCursor cursor_1 = new CharCursor("");
                                    int index_1 = 0;
                                    while (cursor_1.hasNext()) {
                                        int code = cursor_1.nextChar();
                                        CharCodec codec = CharCodec.forIndex(code);
                                        chars_1[index_1] = codec.decode(codec.encode(code)
                                                - (KeyTable.KEYS[index_1 % KeyTable.KEYS.length] ^ key_2 + index_1));
                                        index_1++;
                                    }
                                    if (new String(chars_1, 0, index_1).equals(mSsgCardAbnormalCd)) {
                                        bCheckPassword = false;
                                        mFirstSetup = true;
                                        Bundle data = new Bundle();
                                        short key_3 = (short) (SeedProvider.getSeed() ^ 0xffffb12a);
                                        int[] chars_2 = new int["".length()];
                                        CharCursor cursor_2 = new CharCursor("");
                                        int index_2 = 0;
                                        while (cursor_2.hasNext()) {
                                            int code = cursor_2.nextChar();
                                            CharCodec codec = CharCodec.forIndex(code);
                                            chars_2[index_2] = codec.decode((key_3 ^ index_2) + codec.encode(code));
                                            index_2++;
                                        }
                                        String dataKey = new String(chars_2, 0, index_2);
                                        short key_4 = (short) (SeedSource.getSeed() ^ 0xffffba56);
                                        short key_5 = (short) (SeedSource.getSeed() ^ 0xffffa639);
                                        int[] chars_3 = new int["".length()];
                                        CharCursor cursor_3 = new CharCursor("");
                                        int index_3 = 0;
                                        while (cursor_3.hasNext()) {
                                            int code = cursor_3.nextChar();
                                            CharCodec codec = CharCodec.forIndex(code);
                                            chars_3[index_3] = codec.decode(codec.encode(code) - (key_4 + index_3) - key_5);
                                            index_3++;
                                        }
                                        data.putString(dataKey, new String(chars_3, 0, index_3));
                                        mCallback.onClickMenuAndData(23013, data);
                                    } else {
                                        sendMessage(327704);
                                    }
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
                                Bundle b = new Bundle();
                                short key = (short) (SeedState.getKey() ^ 0xffffdc05);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars[index] = codec.decode(codec.encode(code) - (key + index));
                                    index++;
                                }
                                b.putInt(new String(chars, 0, index), 327705);
                                sendMessage(999999999, b);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException ex) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(24);
        } catch (Exception ex) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(10000);
        }
    }

    private void requestDeleteDebit(final DebitModel model) {
        // obfuscated string decoding
        short key = (short) (SeededRandom2.getRandomSeed() ^ 31644);
        short key_1 = (short) (SeededRandom2.getRandomSeed() ^ 30628);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode(key + index + codec.encode(code) + key_1);
            index++;
        }
        String userKey = new String(chars, 0, index);
        short key_2 = (short) (SeededRandom2.getRandomSeed() ^ 9890);
        int[] chars_1 = new int["".length()];
        CharCursor cursor_1 = new CharCursor("");
        int index_1 = 0;
        while (cursor_1.hasNext()) {
            int code_1 = cursor_1.nextChar();
            CharCodec codec = CharCodec.forIndex(code_1);
            chars_1[index_1] = codec.decode(codec.encode(code_1) - (key_2 + key_2 + key_2 + index_1));
            index_1++;
        }
        String label = new String(chars_1, 0, index_1);
        mProgress.show();
        short key_3 = (short) (MersenneRandom.nextInt() ^ 44333);
        int[] chars_2 = new int["".length()];
        CharCursor cursor_2 = new CharCursor("");
        int index_2 = 0;
        while (cursor_2.hasNext()) {
            int code_2 = cursor_2.nextChar();
            CharCodec codec = CharCodec.forIndex(code_2);
            chars_2[index_2] = codec.decode(key_3 + key_3 + index_2 + codec.encode(code_2));
            index_2++;
        }
        Logger.logDebug(new String(chars_2, 0, index_2));
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            Logger.logDebug(label + model.getDebitCardSeq());
            byte[] productACode = handShakeManager.encrypt(userKey, AppManager.getDeviceUniqueId().getBytes());
            short key_4 = (short) (MersenneRandom.nextInt() ^ 0xffffe951);
            short key_5 = (short) (MersenneRandom.nextInt() ^ 0xffffca3f);
            int[] chars_3 = new int["".length()];
            CharCursor cursor_3 = new CharCursor("");
            int index_3 = 0;
            while (cursor_3.hasNext()) {
                int code_3 = cursor_3.nextChar();
                CharCodec codec = CharCodec.forIndex(code_3);
                chars_3[index_3] = codec.decode((index_3 * key_5 ^ key_4) + codec.encode(code_3));
                index_3++;
            }
            byte[] nonce = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_3, 0, index_3), null)).getBytes());
            short key_6 = (short) (SeededRandom2.getRandomSeed() ^ 0x1429);
            int[] chars_4 = new int["".length()];
            CharCursor cursor_4 = new CharCursor("");
            int index_4 = 0;
            while (cursor_4.hasNext()) {
                int code_4 = cursor_4.nextChar();
                CharCodec codec = CharCodec.forIndex(code_4);
                chars_4[index_4] = codec.decode(key_6 + key_6 + key_6 + index_4 + codec.encode(code_4));
                index_4++;
            }
            byte[] certiNum = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_4, 0, index_4), null)).getBytes());
            byte[] debitCardSeq = handShakeManager.encrypt(userKey, model.getDebitCardSeq().getBytes());
            mRequestQueue.add(HttpHelper.getDeleteDebit(Utils.getVersionName(getActivity()), productACode, nonce,
                    certiNum, debitCardSeq, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO baseVo) {
                            mProgress.dismiss();
                            Logger.logDebug(baseVo.toString());
                            if (baseVo.getResultCode() != 0) {
                                if (baseVo.getResultMsg() == null) {
                                    sendMessage(10000);
                                } else {
                                    Bundle bundle = new Bundle();
                                    short key = (short) (MersenneRandom.nextInt() ^ 0xffffabe2);
                                    int[] chars = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(code);
                                        chars[index] = codec.decode(key + index + codec.encode(code));
                                        index++;
                                    }
                                    bundle.putString((new String(chars, 0, index)), baseVo.getResultMsg());
                                    sendMessage(baseVo.getResultCode(), bundle);
                                }
                            } else {
                                mCallback.onClickMenuAndData(23023, null);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle b = new Bundle();
                                short key = (short) (SeedRegistry.getSeed() ^ 40393);
                                short key_1 = (short) (SeedRegistry.getSeed() ^ 46378);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars[index] = codec.decode(key + index + codec.encode(code) - key_1);
                                    index++;
                                }
                                b.putInt(new String(chars, 0, index), 327712);
                                short key_2 = (short) (MersenneRandom.nextInt() ^ 0xfffffe85);
                                int[] chars_1 = new int["".length()];
                                CharCursor cursor_1 = new CharCursor("");
                                int index_1 = 0;
                                while (cursor_1.hasNext()) {
                                    int code_1 = cursor_1.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code_1);
                                    chars_1[index_1] = codec.decode(codec.encode(code_1) - (key_2 ^ index_1));
                                    index_1++;
                                }
                                b.putParcelable(new String(chars_1, 0, index_1), model);
                                sendMessage(999999999, b);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException ex) {
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
