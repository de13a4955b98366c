package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGEditText;

import java.util.ArrayList;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.MixSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

    private boolean paymentTestFlag = false;

    private SSGEditText cashNumEditText;

    private UserNoVO mUserNoVo;

    private long emoneyAmount;

    private LinearLayout cashInfoCheckLayout;

    private EditCardView mEditCardView;

    private String mStrExpireDate;

    private String[] mCardInsMonDisp;

    private SSGProgressDialog mPrgoress;

    private Button mButtonPayments;

    private ArrayList<CardModel> mCards;

    private String mMchOrderId;

    // Encrypts the payment details and sends the payment method registration request.
    private void requestPaymethodInfoReg(Bundle orderInfo) {
        String cashNumber = "";
        short seed;
        short step;
        int[] codes;
        CharCursor cursor;
        int n;

        // Each loop below decodes one obfuscated string.
        seed = (short) (KeySeed.value() ^ 0x2846);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + n + codec.encode(ch));
            n++;
        }
        String cid = new String(codes, 0, n);

        seed = (short) (KeySeed.value() ^ 0x3765);
        step = (short) (KeySeed.value() ^ 0x1c64);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + n + codec.encode(ch) - step);
            n++;
        }
        String cashNoLogPrefix = new String(codes, 0, n);

        seed = (short) (MaskSeed.value() ^ 0xffff856e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(codec.encode(ch) - (seed ^ n));
            n++;
        }
        String insMonLogPrefix = new String(codes, 0, n);

        seed = (short) (ShiftSeed.value() ^ 0xffffac13);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            codes[n] = codec.decode((KeyTable.values[n % KeyTable.values.length] ^ seed + seed + n) + code);
            n++;
        }
        String insMonPadding = new String(codes, 0, n);

        seed = (short) (KeySeed.value() ^ 0x264a);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(codec.encode(ch) - (seed + seed + n));
            n++;
        }
        String emoneyLogPrefix = new String(codes, 0, n);

        seed = (short) (OffsetSeed.value() ^ 0xffff8c01);
        step = (short) (OffsetSeed.value() ^ 0xfffff1e2);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + n + codec.encode(ch) + step);
            n++;
        }
        String amountLogPrefix = new String(codes, 0, n);

        mPrgoress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        seed = (short) (BaseSeed.value() ^ 0x61eb);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(codec.encode(ch) - (seed + seed + seed + n));
            n++;
        }
        String userNoKey = new String(codes, 0, n);

        seed = (short) (StepSeed.value() ^ 0xffffcc7d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + seed + n + codec.encode(ch));
            n++;
        }
        String sciReqSeqKey = new String(codes, 0, n);

        try {
            byte[] appId = handShakeManager.encrypt(cid, (paymentTestFlag ? mUserNoVo.getAppId() : AppManager.getDeviceUniqueId()).getBytes());
            byte[] userNo = handShakeManager.encrypt(cid, (paymentTestFlag ? mUserNoVo.getUserNo() : mPreferences.getString(userNoKey, null)).getBytes());
            byte[] sciReqSeq = handShakeManager.encrypt(cid, (paymentTestFlag ? mUserNoVo.getSciReqSeq() : mPreferences.getString(sciReqSeqKey, null)).getBytes());
            byte[] mchOrderId = handShakeManager.encrypt(cid, mMchOrderId.getBytes());

            seed = (short) (BaseSeed.value() ^ 0x1673);
            step = (short) (BaseSeed.value() ^ 0x363c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[n] = codec.decode((n * step ^ seed) + codec.encode(ch));
                n++;
            }
            String amountKey = new String(codes, 0, n);

            String string = orderInfo.getString(amountKey, "");
            Logger.logDebug(amountLogPrefix + string);
            byte[] amount = handShakeManager.encrypt(cid, string.getBytes());
            Logger.logDebug(emoneyLogPrefix + emoneyAmount);
            byte[] emoneyUseAmt = handShakeManager.encrypt(cid, String.valueOf(emoneyAmount).getBytes());
            int cardPosition = mEditCardView.getCurrentPosition();
            int nointfIndex = mCards.get(cardPosition).getNointfIndex();
            String str;
            if (mCardInsMonDisp[nointfIndex].length() == 1) {
                str = insMonPadding + mCardInsMonDisp[nointfIndex];
            } else {
                str = mCardInsMonDisp[nointfIndex];
            }
            Logger.logDebug(insMonLogPrefix + str);
            byte[] cardInsMonDisp = handShakeManager.encrypt(cid, str.getBytes());

            seed = (short) (OffsetSeed.value() ^ 0xffffc628);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[n] = codec.decode(seed + seed + seed + n + codec.encode(ch));
                n++;
            }
            String fixedParamValue = new String(codes, 0, n);

            byte[] fixedParam = handShakeManager.encrypt(cid, fixedParamValue.getBytes());
            if (cashInfoCheckLayout.isSelected()) {
                cashNumber = cashNumEditText.getText().toString().trim();
            }
            Logger.logDebug(cashNoLogPrefix + cashNumber);
            byte[] cashNo = handShakeManager.encrypt(cid, cashNumber.getBytes());

            mRequestQueue.add(HttpHelper.requestSmartStorePaymethodInfoReg(Utils.getVersionName(getActivity())
                    , appId
                    , userNo
                    , sciReqSeq
                    , mchOrderId, amount
                    , emoneyUseAmt, cardInsMonDisp, fixedParam, cashNo, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO baseVO) {
                            short seed;
                            short step;
                            int[] codes;
                            CharCursor cursor;
                            int n;

                            seed = (short) (KeySeed.value() ^ 0x6999);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[n] = codec.decode(codec.encode(ch) - (seed + seed + n));
                                n++;
                            }
                            String successUrlLogPrefix = new String(codes, 0, n);

                            seed = (short) (ShiftSeed.value() ^ 0xffff8baf);
                            step = (short) (ShiftSeed.value() ^ 0xffffc496);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[n] = codec.decode(seed + n + codec.encode(ch) + step);
                                n++;
                            }
                            String dataLogPrefix = new String(codes, 0, n);

                            mPrgoress.dismiss();
                            mButtonPayments.setEnabled(true);
                            final int code = baseVO.getResultCode();

                            seed = (short) (KeySeed.value() ^ 0x7114);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[n] = codec.decode(codec.encode(ch) - (seed + seed + seed + n));
                                n++;
                            }
                            String messageKey = new String(codes, 0, n);

                            if (code == 0) {
                                try {
                                    seed = (short) (SaltSeed.value() ^ 0xffffbdf6);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + seed + n + codec.encode(ch));
                                        n++;
                                    }
                                    byte[] decrypt = handShakeManager.decrypt(new String(codes, 0, n), baseVO.getData().getBytes());
                                    String str3 = new String(decrypt);
                                    Logger.logDebug(dataLogPrefix.concat(str3));
                                    SmartStoreVO smartStoreVO = new Gson().fromJson(str3, SmartStoreVO.class);
                                    Logger.logDebug(successUrlLogPrefix + smartStoreVO.getSuccessUrl());

                                    seed = (short) (KeySeed.value() ^ 0x429e);
                                    step = (short) (KeySeed.value() ^ 0x943);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode((n * step ^ seed) + codec.encode(ch));
                                        n++;
                                    }
                                    Intent intent = new Intent(new String(codes, 0, n));
                                    Bundle bundle = new Bundle();

                                    seed = (short) (BaseSeed.value() ^ 0xc0f);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + seed + seed + n + codec.encode(ch));
                                        n++;
                                    }
                                    bundle.putInt(new String(codes, 0, n), 260);

                                    seed = (short) (MixSeed.value() ^ 0x3099);
                                    step = (short) (MixSeed.value() ^ 0x671);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int charCode = codec.encode(ch);
                                        codes[n] = codec.decode((KeyTable.values[n % KeyTable.values.length] ^ seed + seed + n * step)
                                                + charCode);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), smartStoreVO.getSuccessUrl());

                                    seed = (short) (OffsetSeed.value() ^ 0xfffff2ed);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (KeyTable.values[n % KeyTable.values.length] ^ seed + n));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), "");

                                    seed = (short) (OffsetSeed.value() ^ 0xffffd6ef);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode((seed ^ n) + codec.encode(ch));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), "");

                                    seed = (short) (StepSeed.value() ^ 0xffffbf61);
                                    step = (short) (StepSeed.value() ^ 0xffffcbdf);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed + n) - step);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), mMchOrderId);

                                    seed = (short) (SaltSeed.value() ^ 0xffffb99d);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed + n));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), mStrExpireDate);
                                    intent.putExtras(bundle);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, e.toString());
                                    sendMessage(10001, bundle);
                                }
                            } else {
                                Logger.logDebug(baseVO.toString());
                                mPrgoress.dismiss();
                                int code1 = baseVO.getResultCode();
                                if (code1 == 17) {
                                    Bundle bundle = new Bundle();
                                    seed = (short) (BaseSeed.value() ^ 0x7e09);
                                    step = (short) (BaseSeed.value() ^ 0x7d06);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + n + codec.encode(ch) - step);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getUpdateFlag());

                                    seed = (short) (StepSeed.value() ^ 0xfffff5d3);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed ^ n));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getMarketurl());

                                    seed = (short) (KeySeed.value() ^ 0x2668);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int charCode = codec.encode(ch);
                                        codes[n] = codec.decode((KeyTable.values[n % KeyTable.values.length] ^ seed + seed + n) + charCode);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getAppver());
                                    if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {
                                        seed = (short) (ShiftSeed.value() ^ 0xffff806a);
                                        codes = new int["".length()];
                                        cursor = new CharCursor("");
                                        n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes[n] = codec.decode(codec.encode(ch) - (seed + seed + n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), baseVO.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                } else if (code1 == 10 || code1 == 20 || code1 == 24 || code1 == 26) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, baseVO.getResultMsg());
                                    seed = (short) (ShiftSeed.value() ^ 0xffffc2f2);
                                    step = (short) (ShiftSeed.value() ^ 0xffff865d);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + n + codec.encode(ch) + step);
                                        n++;
                                    }
                                    bundle.putInt(new String(codes, 0, n), 327685);
                                    sendMessage(baseVO.getResultCode(), bundle);
                                } else if (code1 == 999 || code1 == 2999) {
                                    Bundle bundle = new Bundle();
                                    seed = (short) (StepSeed.value() ^ 0xffffe9b9);
                                    step = (short) (StepSeed.value() ^ 0xffffaa20);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed + n) + step);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getStartDate());

                                    seed = (short) (OffsetSeed.value() ^ 0xffff82d4);
                                    step = (short) (OffsetSeed.value() ^ 0xfffff2a1);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch)
                                                - (KeyTable.values[n % KeyTable.values.length] ^ n * step + seed));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getStartTime());

                                    seed = (short) (MixSeed.value() ^ 0x67fa);
                                    step = (short) (MixSeed.value() ^ 0x6aea);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (n * step ^ seed));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getEndDate());

                                    seed = (short) (MixSeed.value() ^ 0x1572);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + n + codec.encode(ch));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getEndTime());
                                    bundle.putString(messageKey, baseVO.getMsg());
                                    sendMessage(baseVO.getResultCode(), bundle);
                                } else {
                                    new Bundle();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, baseVO.getResultMsg());
                                    sendMessage(baseVO.getResultCode(), bundle);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mButtonPayments.setEnabled(true);
                            mPrgoress.dismiss();
                            if (volleyError instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short seed = (short) (SaltSeed.value() ^ 0xffffbf7f);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes[n] = codec.decode(codec.encode(ch) - (seed + seed + seed + n));
                                    n++;
                                }
                                bundle.putInt(new String(codes, 0, n), 327685);
                                sendMessage(999999999, bundle);
                            } else if (volleyError instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e2) {
            Logger.logThrowable(e2);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();
            Bundle bundle = new Bundle();
            seed = (short) (OffsetSeed.value() ^ 0xffffb7f9);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[n] = codec.decode(codec.encode(ch) - (KeyTable.values[n % KeyTable.values.length] ^ seed + n));
                n++;
            }
            bundle.putInt(new String(codes, 0, n), 327685);
            sendMessage(24);
        } catch (Exception e3) {
            Logger.logThrowable(e3);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();
            Bundle bundle = new Bundle();
            seed = (short) (SaltSeed.value() ^ 0xffffe74e);
            step = (short) (SaltSeed.value() ^ 0xffffd24f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int charCode = codec.encode(ch);
                codes[n] = codec.decode((KeyTable.values[n % KeyTable.values.length] ^ seed + seed + n * step) + charCode);
                n++;
            }
            bundle.putString(new String(codes, 0, n), e3.toString());
            sendMessage(10001, bundle);
        }
    }

}
