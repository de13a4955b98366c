package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WalletVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValueSource;
import app.integrity.SeededRandom;

public class OrderInfoFragment
    extends SSGFragment
    implements EditEmoneyView.EmoneyViewListener,
        View.OnClickListener, EditAmountView.OnInputAmountListener,
        PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
        EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener,
        ResultCode {

    private OrderModel mOrderInfo;

    String mPaymentAction;
    int mWebType;
    private boolean mFirstPage;
    private int mFirstPagePaymethodBv;

    public void requestCardList() {
        // Each loop below decodes an obfuscated string constant.
        short keySeed = (short) (SeedSource.getSeedValue() ^ 0xffffef66);
        int[] cpces = new int["".length()];
        CodePointReader cpr = new CodePointReader("");
        int i = 0;
        while (cpr.hasNext()) {
            int cpc = cpr.nextChar();
            CharCodec cpcc = CharCodec.forIndex(cpc);
            int j = cpcc.encode(cpc);
            cpces[i] = cpcc.decode((keySeed ^ i) + j);
            i++;
        }
        String encryptKey = new String(cpces, 0, i);

        HandShakeManager hsm = AppManager.getHandShakeManager();
        mProgress.show();

        try {
            byte[] encDeviceId = hsm.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());

            short prefSeed1 = (short) (SeededRandom.getSeedInt() ^ 0xffffd625);
            short prefSeed2 = (short) (SeededRandom.getSeedInt() ^ 0xffffc903);
            int[] cpces1 = new int["".length()];
            CodePointReader cpr1 = new CodePointReader("");
            int j = 0;
            while (cpr1.hasNext()) {
                int k = cpr1.nextChar();
                CharCodec cpcc1 = CharCodec.forIndex(k);
                int l = cpcc1.encode(k);
                cpces1[j] = cpcc1.decode(l - (j + prefSeed1) - prefSeed2);
                j++;
            }
            String prefKey1 = new String(cpces1, 0, j);

            byte[] encPref1 = hsm.encrypt(encryptKey, mPreferences.getString(prefKey1, null).getBytes());

            short prefSeed3 = (short) (RandomSource.nextInt2() ^ 0x2a65);
            int[] cpces2 = new int["".length()];
            CodePointReader cpr2 = new CodePointReader("");
            int l = 0;
            while (cpr2.hasNext()) {
                int k1 = cpr2.nextChar();
                CharCodec cpcc2 = CharCodec.forIndex(k1);
                int m = cpcc2.encode(k1);
                cpces2[l] = cpcc2.decode(m - (prefSeed3 + l));
                l++;
            }
            String prefKey2 = new String(cpces2, 0, l);

            byte[] encPref2 = hsm.encrypt(encryptKey, mPreferences.getString(prefKey2, null).getBytes());

            short paramSeed1 = (short) (MersenneRandom.nextInt() ^ 0xfffff2a3);
            short paramSeed2 = (short) (MersenneRandom.nextInt() ^ 0xffff8a30);
            int[] cpces3 = new int["".length()];
            CodePointReader cpr3 = new CodePointReader("");
            int m = 0;
            while (cpr3.hasNext()) {
                int n = cpr3.nextChar();
                CharCodec cpcc3 = CharCodec.forIndex(n);
                int o = cpcc3.encode(n);
                cpces3[m] = cpcc3.decode(o - (paramSeed1 + m) + paramSeed2);
                m++;
            }
            String requestParam = new String(cpces3, 0, m);

            mRequestQueue.add(HttpHelper.getCardListTrans(
                    Utils.getVersionName(getActivity()),
                    encDeviceId, encPref1, encPref2,
                    requestParam,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short walletSeed = (short) (SeedState.getKey() ^ 0xfffff92d);
                            int[] cpces = new int["".length()];
                            CodePointReader cpr = new CodePointReader("");
                            int j = 0;
                            while (cpr.hasNext()) {
                                int k = cpr.nextChar();
                                CharCodec cpcc = CharCodec.forIndex(k);
                                int l = cpcc.encode(k);
                                cpces[j] = cpcc.decode(l - (walletSeed + walletSeed + j));
                                j++;
                            }
                            String walletLogPrefix = new String(cpces, 0, j);

                            short logSeed1 = (short) (SeededRandom.getSeedInt() ^ 0xffffc1c3);
                            short logSeed2 = (short) (SeededRandom.getSeedInt() ^ 0xffffe29c);
                            int[] cpces1 = new int["".length()];
                            CodePointReader cpr1 = new CodePointReader("");
                            int k = 0;
                            while (cpr1.hasNext()) {
                                int l = cpr1.nextChar();
                                CharCodec cpcc1 = CharCodec.forIndex(l);
                                int m = cpcc1.encode(l);
                                cpces1[k] = cpcc1.decode(logSeed1 + k + m + logSeed2);
                                k++;
                            }
                            String responseLogPrefix = new String(cpces1, 0, k);
                            Logger.logDebug(responseLogPrefix + response.toString());

                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            switch (resultCode) {
                                case 0:
                                    try {
                                        short decryptSeed = (short) (RandomSource.nextInt2() ^ 0x45b6);
                                        int[] cpcesKey = new int["".length()];
                                        CodePointReader cprKey = new CodePointReader("");
                                        int idx = 0;
                                        while (cprKey.hasNext()) {
                                            int c = cprKey.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            int code = cc.encode(c);
                                            cpcesKey[idx] = cc.decode(code - (decryptSeed + idx));
                                            idx++;
                                        }
                                        String decryptKey = new String(cpcesKey, 0, idx);

                                        byte[] rawData = response.getData().getBytes();

                                        // 응답값 처리
                                        byte[] decryptData = hsm.decrypt(decryptKey, rawData);
                                        String temp = new String(decryptData);

                                        Gson gson = new Gson();
                                        WalletVO wallet = gson.fromJson(temp, WalletVO.class);
                                        Logger.logDebug(walletLogPrefix + temp);

                                        Bundle data = new Bundle();

                                        short cardSeed1 = (short) (SeedState.getKey() ^ 0xffff8f78);
                                        short cardSeed2 = (short) (SeedState.getKey() ^ 0xffffee8a);
                                        int[] cpces2 = new int["".length()];
                                        CodePointReader cpr2 = new CodePointReader("");
                                        int l = 0;
                                        while (cpr2.hasNext()) {
                                            int m = cpr2.nextChar();
                                            CharCodec cpcc2 = CharCodec.forIndex(m);
                                            int n = cpcc2.encode(m);
                                            cpces2[l] = cpcc2.decode(n - (cardSeed1 + l) + cardSeed2);
                                            l++;
                                        }
                                        String cardListKey = new String(cpces2, 0, l);

                                        data.putParcelableArrayList(
                                                cardListKey, wallet.getCardList());

                                        short emoneySeed1 = (short) (SeedSource.getSeedValue() ^ 0xffffcb37);
                                        short emoneySeed2 = (short) (SeedSource.getSeedValue() ^ 0xfffff3e0);
                                        int[] cpces3 = new int["".length()];
                                        CodePointReader cpr3 = new CodePointReader("");
                                        int m = 0;
                                        while (cpr3.hasNext()) {
                                            int n = cpr3.nextChar();
                                            CharCodec cpcc3 = CharCodec.forIndex(n);
                                            int o = cpcc3.encode(n);
                                            cpces3[m] = cpcc3.decode(o - (KeyTable.keys[m % KeyTable.keys.length] ^ m * emoneySeed2 + emoneySeed1));
                                            m++;
                                        }
                                        String emoneyKey = new String(cpces3, 0, m);

                                        data.putParcelable(
                                                emoneyKey, wallet.getEmoneyInfo());

                                        sendMessage(50022, data);

                                    } catch (Exception e) {
                                        sendMessage(10000);
                                    }
                                    break;
                                case 17: {
                                    Bundle bundle = new Bundle();

                                    short flagSeed = (short) (SeededRandom.getSeedInt() ^ 0xffffd74d);
                                    int[] cpcesFlag = new int["".length()];
                                    CodePointReader cprFlag = new CodePointReader("");
                                    int flagIdx = 0;
                                    while (cprFlag.hasNext()) {
                                        int c = cprFlag.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        int code = cc.encode(c);
                                        cpcesFlag[flagIdx] = cc.decode(code - (KeyTable.keys[flagIdx % KeyTable.keys.length] ^ flagSeed + flagIdx));
                                        flagIdx++;
                                    }
                                    bundle.putString(new String(cpcesFlag, 0, flagIdx), response.getUpdateFlag());

                                    short urlSeed = (short) (SeedState.getKey() ^ 0xfffff56c);
                                    int[] cpcesUrl = new int["".length()];
                                    CodePointReader cprUrl = new CodePointReader("");
                                    int urlIdx = 0;
                                    while (cprUrl.hasNext()) {
                                        int c = cprUrl.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        cpcesUrl[urlIdx] = cc.decode((urlSeed ^ urlIdx) + cc.encode(c));
                                        urlIdx++;
                                    }
                                    bundle.putString(new String(cpcesUrl, 0, urlIdx), response.getMarketurl());

                                    short verSeed1 = (short) (RandomSource.nextInt2() ^ 0x4b88);
                                    short verSeed2 = (short) (RandomSource.nextInt2() ^ 0x2df3);
                                    int[] cpcesVer = new int["".length()];
                                    CodePointReader cprVer = new CodePointReader("");
                                    int verIdx = 0;
                                    while (cprVer.hasNext()) {
                                        int c = cprVer.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        cpcesVer[verIdx] = cc.decode(cc.encode(c) - (verSeed1 + verIdx) - verSeed2);
                                        verIdx++;
                                    }
                                    bundle.putString(new String(cpcesVer, 0, verIdx), response.getAppver());

                                    sendMessage(17, bundle);
                                    break;
                                }
                                default: {
                                    short msgSeed = (short) (SeededRandom.getSeedInt() ^ 0xffffd947);
                                    int[] cpcesMsg = new int["".length()];
                                    CodePointReader cprMsg = new CodePointReader("");
                                    int msgIdx = 0;
                                    while (cprMsg.hasNext()) {
                                        int c = cprMsg.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        int code = cc.encode(c);
                                        cpcesMsg[msgIdx] = cc.decode(code - (msgSeed + msgSeed + msgSeed + msgIdx));
                                        msgIdx++;
                                    }
                                    String msgKey = new String(cpcesMsg, 0, msgIdx);

                                    if (resultCode != 999 && resultCode != 2999) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(msgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else {
                                        Bundle bundle = new Bundle();

                                        short startDateSeed = (short) (Random2.nextInt() ^ 0x7537);
                                        int[] cpcesStartDate = new int["".length()];
                                        CodePointReader cprStartDate = new CodePointReader("");
                                        int startDateIdx = 0;
                                        while (cprStartDate.hasNext()) {
                                            int c = cprStartDate.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            cpcesStartDate[startDateIdx] = cc.decode(startDateSeed + startDateSeed + startDateIdx + cc.encode(c));
                                            startDateIdx++;
                                        }
                                        bundle.putString(new String(cpcesStartDate, 0, startDateIdx), response.getStartDate());

                                        short startTimeSeed1 = (short) (RandomSource.nextInt2() ^ 0x30f6);
                                        short startTimeSeed2 = (short) (RandomSource.nextInt2() ^ 0x675);
                                        int[] cpcesStartTime = new int["".length()];
                                        CodePointReader cprStartTime = new CodePointReader("");
                                        int startTimeIdx = 0;
                                        while (cprStartTime.hasNext()) {
                                            int c = cprStartTime.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            cpcesStartTime[startTimeIdx] = cc.decode((startTimeIdx * startTimeSeed2 ^ startTimeSeed1) + cc.encode(c));
                                            startTimeIdx++;
                                        }
                                        bundle.putString(new String(cpcesStartTime, 0, startTimeIdx), response.getStartTime());

                                        short endDateSeed = (short) (Random2.nextInt() ^ 0x65f4);
                                        int[] cpcesEndDate = new int["".length()];
                                        CodePointReader cprEndDate = new CodePointReader("");
                                        int endDateIdx = 0;
                                        while (cprEndDate.hasNext()) {
                                            int c = cprEndDate.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            cpcesEndDate[endDateIdx] = cc.decode(endDateSeed + endDateSeed + endDateSeed + endDateIdx + cc.encode(c));
                                            endDateIdx++;
                                        }
                                        bundle.putString(new String(cpcesEndDate, 0, endDateIdx), response.getEndDate());

                                        short endTimeSeed1 = (short) (MersenneRandom.nextInt() ^ 0xffff8d0b);
                                        short endTimeSeed2 = (short) (MersenneRandom.nextInt() ^ 0xffffb40e);
                                        int[] cpcesEndTime = new int["".length()];
                                        CodePointReader cprEndTime = new CodePointReader("");
                                        int endTimeIdx = 0;
                                        while (cprEndTime.hasNext()) {
                                            int c = cprEndTime.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            int code = cc.encode(c);
                                            cpcesEndTime[endTimeIdx] = cc.decode((KeyTable.keys[endTimeIdx % KeyTable.keys.length] ^ endTimeSeed1 + endTimeSeed1 + endTimeIdx * endTimeSeed2) + code);
                                            endTimeIdx++;
                                        }
                                        bundle.putString(new String(cpcesEndTime, 0, endTimeIdx), response.getEndTime());

                                        bundle.putString(msgKey, response.getMsg());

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
                        // time out error
                        Bundle bundle = new Bundle();
                        short timeoutSeed1 = (short) (SeedValueSource.getSeedValue() ^ 0x338f);
                        short timeoutSeed2 = (short) (SeedValueSource.getSeedValue() ^ 0x70cc);
                        int[] cpcesTimeout = new int["".length()];
                        CodePointReader cprTimeout = new CodePointReader("");
                        int timeoutIdx = 0;
                        while (cprTimeout.hasNext()) {
                            int c = cprTimeout.nextChar();
                            CharCodec cc = CharCodec.forIndex(c);
                            cpcesTimeout[timeoutIdx] = cc.decode((cc.encode(c) - (timeoutSeed1 ^ timeoutIdx * timeoutSeed2)));
                            timeoutIdx++;
                        }
                        String timeoutKey = new String(cpcesTimeout, 0, timeoutIdx);
                        bundle.putInt(timeoutKey, 50021);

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

    @Override
    public void onDebitIndexChanged(int i) {
        short seedKey = (short) (SeedSource.getSeedValue() ^ 0xffff89ac);
        int[] cpc = new int[""
                .length()];
        CodePointReader cpr = new CodePointReader("");
        int idx = 0;
        while (cpr.hasNext()) {
            int c = cpr.nextChar();
            CharCodec cc = CharCodec.forIndex(c);
            int e = cc.encode(c);
            cpc[idx] = cc.decode(e - (seedKey ^ idx));
            idx++;
        }
        String cipherKey = new String(cpc, 0, idx);

        if (!cipherKey.equals(mPaymentAction)) {
            updatePaymentButtonColor();
        } else {
            updateButtonTextColor();
        }

    }

    public void handleBack() {
        short seedKey = (short) (SeedState.getKey() ^ 0xffff8662);
        int[] cpc = new int["".length()];
        CodePointReader cpr = new CodePointReader("");
        int idx = 0;
        while (cpr.hasNext()) {
            int c = cpr.nextChar();
            CharCodec cc = CharCodec.forIndex(c);
            int e = cc.encode(c);
            cpc[idx] = cc.decode(seedKey + idx + e);
            idx++;
        }
        String prefix = new String(cpc, 0, idx);

        Logger.logDebug(prefix + mWebType);

        if (!mFirstPage) {
            mFirstPage = true;
            mOrderInfo.setPaymethodBv(mFirstPagePaymethodBv);
            handleArsAuthOrPayment();

        } else if (mWebType == 3) {
            getActivity().setResult(50105);
            finish();

        } else if (mWebType == 131) {
            getActivity().setResult(50205);
            finish();
        } else if (mWebType == 136) {
            getActivity().setResult(50207);
            finish();

        } else if (mWebType == 256 ||
                mWebType == 258 ||
                mWebType == 259 ||
                mWebType == 260 ||
                mWebType == 261 ||
                mWebType == 262) {
            getActivity().setResult(50209);
            finish();

        } else {
            ((PaymentActivity) getActivity()).showCancelDialog();
        }
    }
}
