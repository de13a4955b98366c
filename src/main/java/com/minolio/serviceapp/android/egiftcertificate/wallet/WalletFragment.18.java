package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.MersenneRandom;
import integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.Random2;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private DebitPanel mBottomPanel;
    private SecurePreferences mPreferences;
    private SSGProgressDialog mProgress;
    private RequestQueue mRequestQueue;

    private void requestOpenbankBalance(String debit) {
        // name of the cipher used for every request parameter
        String cipherKey;
        {
            short key = (short) (MersenneRandom.seed() ^ 0xffff9013);
            short offset = (short) (MersenneRandom.seed() ^ 0xffffc20d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                codes[n] = codec.fromCode((KeyTable.VALUES[n % KeyTable.VALUES.length] ^ key + key + n * offset) + code);
                n++;
            }
            cipherKey = new String(codes, 0, n);
        }
        {
            short key = (short) (SeededRandom2.seed() ^ 0x7add);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[n % KeyTable.VALUES.length] ^ key + n));
                n++;
            }
            Logger.logDebug(new String(codes, 0, n));
        }

        final HandShakeManager handshake = AppManager.getHandShakeManager();
        byte[] omd, esd, ud, dm;
        try {
            omd = handshake.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());

            String esdName;
            {
                short key = (short) (SeedState.seed() ^ 0xffffb9d8);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromCode((key ^ n) + codec.toCode(ch));
                    n++;
                }
                esdName = new String(codes, 0, n);
            }
            esd = handshake.encrypt(cipherKey, mPreferences.getString(esdName, null).getBytes());

            String udName;
            {
                short key = (short) (SeededRandom.seed() ^ 0xffffeec6);
                short offset = (short) (SeededRandom.seed() ^ 0xffffb6f0);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
                    n++;
                }
                udName = new String(codes, 0, n);
            }
            ud  = handshake.encrypt(cipherKey, mPreferences.getString(udName, null).getBytes());
            dm  = handshake.encrypt(cipherKey, debit.getBytes());

            final Request request = HttpHelper.getOpenbankBalance(Utils.getVersionName(getActivity()), omd, esd, ud, dm,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            String productLogPrefix;
                            {
                                short key = (short) (Random2.seed() ^ 0x3347);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.fromCode((key ^ n) + codec.toCode(ch));
                                    n++;
                                }
                                productLogPrefix = new String(codes, 0, n);
                            }
                            String balanceLogPrefix;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffd57f);
                                short offset = (short) (SeedRegistry.seed() ^ 0xffffde45);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
                                    n++;
                                }
                                balanceLogPrefix = new String(codes, 0, n);
                            }
                            String dataLogPrefix;
                            {
                                short key = (short) (SeedSource.seed() ^ 0xffffcfd8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.fromCode(codec.toCode(ch) - (key + n));
                                    n++;
                                }
                                dataLogPrefix = new String(codes, 0, n);
                            }

                            Logger.logDebug(response.toString());

                            if (mProgress != null) mProgress.dismiss();

                            switch (response.getResultCode()) {
                                case 0:
                                    try {
                                        String dataKey;
                                        {
                                            short key = (short) (MersenneRandom.seed() ^ 0xffffd676);
                                            int[] codes = new int["DEGH".length()];
                                            CharCursor cursor = new CharCursor("DEGH");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + key + n));
                                                n++;
                                            }
                                            dataKey = new String(codes, 0, n);
                                        }
                                        String plainJson = new String(handshake.decrypt(dataKey, response.getData().getBytes()));

                                        Logger.logDebug(dataLogPrefix + plainJson);
                                        DebitVO vo = new Gson().fromJson(plainJson, DebitVO.class);
                                        Logger.logDebug(balanceLogPrefix + vo.getOpnbnkBalance());
                                        Logger.logDebug(productLogPrefix + vo.getOpnbnkProdNm());
                                        mBottomPanel.getCurrentPanelItem().showBalance(debit, vo.getOpnbnkBalance(), vo.getOpnbnkProdNm());
                                    } catch (Exception e) {
                                        // an undecodable answer leaves the panel unchanged
                                    }
                                    break;

                                case 999:
                                case 2999: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short key = (short) (SeedState.seed() ^ 0xffff8aa0);
                                        short offset = (short) (SeedState.seed() ^ 0xffff974e);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) + offset);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getStartDate());
                                    }
                                    {
                                        short key = (short) (SeededRandom2.seed() ^ 0x384a);
                                        short offset = (short) (SeededRandom2.seed() ^ 0x22f1);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch)
                                                    - (KeyTable.VALUES[n % KeyTable.VALUES.length] ^ n * offset + key));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getStartTime());
                                    }
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffff94f6);
                                        short offset = (short) (SeedRegistry.seed() ^ 0xffffb6fa);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (n * offset ^ key));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getEndDate());
                                    }
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffffc005);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(ch));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getEndTime());
                                    }
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffffbbc2);
                                        short offset = (short) (SeedRegistry.seed() ^ 0xffffb33c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(ch) - offset);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getMsg());
                                    }
                                    sendMessage(response.getResultCode(), bundle);
                                }
                                break;

                                case 17: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short key = (short) (Random2.seed() ^ 0x248a);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (key ^ n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getUpdateFlag());
                                    }
                                    {
                                        short key = (short) (SeedState.seed() ^ 0xffffdb05);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            int code = codec.toCode(ch);
                                            codes[n] = codec.fromCode((KeyTable.VALUES[n % KeyTable.VALUES.length] ^ key + key + n) + code);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getMarketurl());
                                    }
                                    {
                                        short key = (short) (Random2.seed() ^ 0x6c76);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getAppver());
                                    }

                                    if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short key = (short) (Random2.seed() ^ 0x4534);
                                        short offset = (short) (Random2.seed() ^ 0x76ac);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(ch) + offset);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getFlagMsg());
                                    }

                                    sendMessage(17, bundle);
                                }
                                break;

                                case 4012:
                                    mBottomPanel.getCurrentPanelItem().showEmptyState();
                                    break;

                                case 9200:
                                    mBottomPanel.getCurrentPanelItem().showResultMessage(response.getResultCode(), getString(R.string.wallet_debit_balance_error));
                                    break;

                                default:
                                    if (!TextUtils.isEmpty(response.getResultMsg())) {
                                        SSGToast.showToast(getActivity(), response.getResultMsg(), Toast.LENGTH_SHORT);
                                    }

                                    mBottomPanel.getCurrentPanelItem().showResultMessage(response.getResultCode(), getString(R.string.wallet_debit_balance));
                                    break;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if(mProgress != null) mProgress.dismiss();

                            if(error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                {
                                    short key = (short) (SeedState.seed() ^ 0xffff9100);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.fromCode(key + key + n + codec.toCode(ch));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), debit);
                                }
                                {
                                    short key = (short) (Random2.seed() ^ 0x47db);
                                    short offset = (short) (Random2.seed() ^ 0x7475);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.fromCode((n * offset ^ key) + codec.toCode(ch));
                                        n++;
                                    }
                                    bundle.putInt(new String(codes, 0, n), 328449);
                                }
                                onFailureNetworkConnection(bundle);
                            } else if(error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            );

            mRequestQueue.add(request);
        } catch(INISAFENetException e) {
            if(mProgress != null) mProgress.dismiss();
            sendMessage(24);
            return;

        } catch(Exception e) {
            if(mProgress != null) mProgress.dismiss();
            sendMessage(10000);
            return;
        }
    }

}
