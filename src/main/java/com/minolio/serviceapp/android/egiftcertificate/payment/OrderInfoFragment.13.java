package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedFactory;
import integrity.SeedGenerator;
import integrity.SeedHolder;
import integrity.SeedProvider;
import integrity.SeedSource;
import integrity.SeedStore;
import integrity.SeedSupplier;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        View.OnClickListener, EditAmountView.OnInputAmountListener,
        PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
        EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode {

    String transitionProductName;
    String transitionAmount;

    private long availablePrice;
    private long debitAmount;
    private long moneyUseAmt;
    private String moneyUseAmtMsg;
    private long moneyWaitAmt;
    private String moneyWaitAmtMsg;
    private String moneyLimitYn;
    private ArrayList<DebitModel> mDebits;
    private String mTotalAmt;
    private String mRsaPubnum;
    private String mRsaModulus;
    private String mRsaExponent;
    private String feeResult;

    private TextView mTextGoodsName;
    private TextView mTextTotalPrice;
    private EditDebitView mEditDebitView;

    private SSGPayProgressDialog mPayPrgoress;

    // Encrypts the payment data and sends the online confirm request.
    private void confirmOnlinePayment(String salt) {
        // Decodes an obfuscated string constant.
        short key = (short) (SeedSource.seed() ^ 0x70e3);
        int[] chars = new int["/023".length()];
        CharCursor cursor = new CharCursor("/023");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            chars[index] = codec.fromValue(codec.toValue(ch) - (key + key + key + index));
            index++;
        }
        String soloKey = new String(chars, 0, index);

        key = (short) (SeedProvider.seed() ^ 0xffffa36b);
        chars = new int["".length()];
        cursor = new CharCursor("");
        index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            chars[index] = codec.fromValue(key + key + index + codec.toValue(ch));
            index++;
        }
        String logPrefix = new String(chars, 0, index);
        Logger.logDebug(logPrefix + salt);

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceID = handShakeManager.encrypt(soloKey, AppManager.getDeviceUniqueId().getBytes());
            key = (short) (SeedSource.seed() ^ 0x797f);
            short key2 = (short) (SeedSource.seed() ^ 0xdc8);
            chars = new int["".length()];
            cursor = new CharCursor("");
            index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[index] = codec.fromValue((index * key2 ^ key) + codec.toValue(ch));
                index++;
            }
            String loginIdKey = new String(chars, 0, index);
            byte[] encLoginID = handShakeManager.encrypt(soloKey, mPreferences.getString(loginIdKey, null).getBytes());

            key = (short) (SeedSource.seed() ^ 0x43fd);
            chars = new int["".length()];
            cursor = new CharCursor("");
            index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[index] = codec.fromValue(key + key + key + index + codec.toValue(ch));
                index++;
            }
            String passwordKey = new String(chars, 0, index);
            byte[] encSSGPW = handShakeManager.encrypt(soloKey, mPreferences.getString(passwordKey, null).getBytes());

            byte[] encOrderKey = handShakeManager.encrypt(soloKey, salt.getBytes());
            byte[] encTotalAmt = handShakeManager.encrypt(soloKey, mTotalAmt.getBytes());
            byte[] encRsaModulus = handShakeManager.encrypt(soloKey, mRsaModulus.getBytes());
            byte[] encRsaExponent = handShakeManager.encrypt(soloKey, mRsaExponent.getBytes());
            byte[] encRsaPubnum = handShakeManager.encrypt(soloKey, mRsaPubnum.getBytes());
            byte[] encryptedfeeResult = handShakeManager.encrypt(soloKey, feeResult.getBytes());

            mRequestQueue.add(HttpHelper.getOnlineConfirmTrans(Utils.getVersionName(getActivity()),
                    encDeviceID, encSSGPW, encLoginID, encOrderKey,
                    encTotalAmt,
                    encRsaModulus, encRsaExponent, encRsaPubnum,
                    encryptedfeeResult,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO baseVO) {
                            short key = (short) (SeedSupplier.seed() ^ 0xffffe5fd);
                            short key2 = (short) (SeedSupplier.seed() ^ 0xffff8d98);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int value = codec.toValue(ch);
                                chars[index] = codec.fromValue(
                                        (KeyTable.VALUES[index % KeyTable.VALUES.length] ^ key + key + index * key2) + value);
                                index++;
                            }
                            String cardLogPrefix = new String(chars, 0, index);
                            if (baseVO.getResultCode() == 0) {
                                try {
                                    Logger.logDebug(baseVO.toString());
                                    key = (short) (SeedSource.seed() ^ 0x6931);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue(codec.toValue(ch)
                                                - (KeyTable.VALUES[index % KeyTable.VALUES.length] ^ key + index));
                                        index++;
                                    }
                                    String responseKey = new String(chars, 0, index);
                                    String decryptedBody = new String(handShakeManager.decrypt(responseKey,
                                            baseVO.getData().getBytes()));
                                    PaymentVO vo = new Gson().fromJson(decryptedBody, PaymentVO.class);
                                    Logger.logDebug(vo.toString());
                                    Bundle bundle = new Bundle();
                                    key = (short) (SeedGenerator.seed() ^ 0xffffda2e);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue((key ^ index) + codec.toValue(ch));
                                        index++;
                                    }
                                    String otcKey = new String(chars, 0, index);
                                    bundle.putString(otcKey, vo.getOtc());
                                    key = (short) (SeedSupplier.seed() ^ 0xffffe108);
                                    key2 = (short) (SeedSupplier.seed() ^ 0xfffffea3);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue(codec.toValue(ch) - (key + index) - key2);
                                        index++;
                                    }
                                    String pubNumKey = new String(chars, 0, index);
                                    bundle.putString(pubNumKey, vo.getPubNum());
                                    key = (short) (SeedProvider.seed() ^ 0xffffc6c8);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue(codec.toValue(ch) - (key + index));
                                        index++;
                                    }
                                    String cardNoKey = new String(chars, 0, index);
                                    bundle.putString(cardNoKey, vo.getCardNo());
                                    Logger.logDebug(cardLogPrefix);
                                    sendMessage(50027, bundle);
                                } catch (Exception e) {
                                    sendMessage(10000);
                                }
                            } else {
                                mPayPrgoress.dismiss();
                                Logger.logDebug(baseVO.toString());
                                int resultCode = baseVO.getResultCode();
                                key = (short) (SeedStore.seed() ^ 0x1e8);
                                key2 = (short) (SeedStore.seed() ^ 0x21b2);
                                chars = new int["".length()];
                                cursor = new CharCursor("");
                                index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[index] = codec.fromValue(codec.toValue(ch) - (key + index) + key2);
                                    index++;
                                }
                                String resultMsgKey = new String(chars, 0, index);
                                switch (resultCode) {
                                    case 17: {
                                        Bundle updateBundle = new Bundle();
                                        key = (short) (SeedSource.seed() ^ 0x7b6a);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch) - (key ^ index));
                                            index++;
                                        }
                                        String updateFlagKey = new String(chars, 0, index);
                                        updateBundle.putString(updateFlagKey, baseVO.getUpdateFlag());
                                        key = (short) (SeedGenerator.seed() ^ 0xffffc226);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int value = codec.toValue(ch);
                                            chars[index] = codec.fromValue(
                                                    (KeyTable.VALUES[index % KeyTable.VALUES.length] ^ key + key + index) + value);
                                            index++;
                                        }
                                        String marketUrlKey = new String(chars, 0, index);
                                        updateBundle.putString(marketUrlKey, baseVO.getMarketurl());
                                        key = (short) (SeedFactory.seed() ^ 0xffffe9cb);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch) - (key + key + index));
                                            index++;
                                        }
                                        String appVerKey = new String(chars, 0, index);
                                        updateBundle.putString(appVerKey, baseVO.getAppver());
                                        sendMessage(17, updateBundle);
                                    }
                                    break;

                                    case 999:
                                    case 2999: {
                                        Bundle eventBundle = new Bundle();
                                        key = (short) (SeedSupplier.seed() ^ 0xffff9944);
                                        key2 = (short) (SeedSupplier.seed() ^ 0xffffc021);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch)
                                                    - (KeyTable.VALUES[index % KeyTable.VALUES.length] ^ index * key2 + key));
                                            index++;
                                        }
                                        String startDateKey = new String(chars, 0, index);
                                        eventBundle.putString(startDateKey, baseVO.getStartDate());
                                        key = (short) (SeedHolder.seed() ^ 0x5e72);
                                        key2 = (short) (SeedHolder.seed() ^ 0x2b6d);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch) - (index * key2 ^ key));
                                            index++;
                                        }
                                        String startTimeKey = new String(chars, 0, index);
                                        eventBundle.putString(startTimeKey, baseVO.getStartTime());
                                        key = (short) (SeedStore.seed() ^ 0x65fa);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(key + index + codec.toValue(ch));
                                            index++;
                                        }
                                        String endDateKey = new String(chars, 0, index);
                                        eventBundle.putString(endDateKey, baseVO.getEndDate());
                                        key = (short) (SeedGenerator.seed() ^ 0xffff8ced);
                                        key2 = (short) (SeedGenerator.seed() ^ 0xffffb2e0);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(key + index + codec.toValue(ch) - key2);
                                            index++;
                                        }
                                        String endTimeKey = new String(chars, 0, index);
                                        eventBundle.putString(endTimeKey, baseVO.getEndTime());
                                        eventBundle.putString(resultMsgKey, baseVO.getMsg());
                                        sendMessage(baseVO.getResultCode(), eventBundle);
                                    }
                                    break;

                                    default: {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(resultMsgKey, baseVO.getResultMsg());
                                        sendMessage(baseVO.getResultCode(), bundle);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPayPrgoress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short key = (short) (SeedGenerator.seed() ^ 0xffffb67f);
                                short key2 = (short) (SeedGenerator.seed() ^ 0xffffc3d8);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[index] = codec.fromValue(key + index + codec.toValue(ch) + key2);
                                    index++;
                                }
                                String errorCodeKey = new String(chars, 0, index);
                                bundle.putInt(errorCodeKey, 50003);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            mPayPrgoress.dismiss();
            Logger.logThrowable(e);
            sendMessage(24);
        } catch (Exception e) {
            mPayPrgoress.dismiss();
            Logger.logThrowable(e);
            Bundle bundle = new Bundle();
            key = (short) (SeedGenerator.seed() ^ 0xffffdc7f);
            short key2 = (short) (SeedGenerator.seed() ^ 0xffffc910);
            chars = new int["".length()];
            cursor = new CharCursor("");
            index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toValue(ch);
                chars[index] = codec.fromValue(
                        (KeyTable.VALUES[index % KeyTable.VALUES.length] ^ key + key + index * key2) + value);
                index++;
            }
            String exceptionKey = new String(chars, 0, index);
            bundle.putString(exceptionKey, e.toString());
            sendMessage(10001, bundle);
        }
    }

    private void updatePriceViews() {
        mTextGoodsName.setText(transitionProductName);
        String price;
        try {
            price = getString(R.string.payment_won,
                    Utils.formatGroupedNumber(transitionAmount));
        } catch (Exception e) {
            short key = (short) (SeedSupplier.seed() ^ 0xffffa569);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[index] = codec.fromValue(key + key + index + codec.toValue(ch));
                index++;
            }
            String fallbackAmount = new String(chars, 0, index);
            price = getString(R.string.payment_won, fallbackAmount);
        }
        mTextTotalPrice.setText(price);
    }

    private void showSelectErrorDialog(int view) {
        String msgString;
        if (view == R.id.layout_debit) {
            msgString = getResources().getString(R.string.payment_select_error_content_debit);
        } else {
            msgString = getResources().getString(R.string.payment_select_error_content);
        }

        new SSGAlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.payment_select_error_title))
                .setMessage(msgString)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()
                .show();
    }

    private void updateDebitView() {
        mEditDebitView.setEmoneyHoldAmount(availablePrice);
        mEditDebitView.setMoneyInfo(mDebits, moneyLimitYn, moneyUseAmt, moneyUseAmtMsg, moneyWaitAmt, moneyWaitAmtMsg);
        mEditDebitView.setDebitAmount2(debitAmount);
    }
}
