package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import decoder.SeedGenerator;
import decoder.SeedHolder;
import decoder.SeedProvider;
import decoder.SeedSource;
import decoder.SeedStore;
import decoder.SeedSupplier;
import decoder.SeedTable;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {
	private SmartStoreVO mSmartStoreVO;
    private int mFirstPagePaymethodBv;
    private int mSecondPagePaymethodBv;
    private long mLastClickTime;
    private String mReqType;
    private LinearLayout cashInfoCheckLayout;

    private ImageView mivCouponIco;
    private TextView mTvCouponComment;
    private EditDebitView mEditDebitView;
    private ArrayList<DebitModel> mDebits;

    private boolean mFirstPage;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_ssgmoney:
                if (!checkCashInput())
                {
                    return;
                }
                mFirstPage = false;
                mSecondPagePaymethodBv = 1;
                sendMessage(51002);
                break;
            case R.id.layout_card:
                if (!checkCashInput())
                {
                    return;
                }

                mFirstPage = false;
                if (mFirstPagePaymethodBv == 6 || mFirstPagePaymethodBv == 7)
                {
                    mSecondPagePaymethodBv = 2;
                } else
                {
                    mSecondPagePaymethodBv = 3;
                }
                sendMessage(51002);
                break;
            case R.id.layout_debit:
                if (!checkCashInput())
                {
                    return;
                }
                mFirstPage = false;
                if (mFirstPagePaymethodBv == 6 || mFirstPagePaymethodBv == 7)
                {
                    mSecondPagePaymethodBv = 4;
                } else {
                    mSecondPagePaymethodBv = 5;
                }
                sendMessage(51002);
                break;
            case R.id.ll_cash_info_check:
                cashInfoCheckLayout.setSelected(!cashInfoCheckLayout.isSelected());
                updateCashCheckbox();
                break;
            case R.id.iv_coupon_ico :
                if ((Integer) mivCouponIco.getTag() == 1) {
                    mTvCouponComment.setVisibility(View.VISIBLE);
                    mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
                    mivCouponIco.setTag(0);
                    mTvCouponComment.setText(R.string.payment_coupon_comment_02);

                } else {
                    mTvCouponComment.setVisibility(View.VISIBLE);
                    mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
                    mivCouponIco.setTag(1);
                    mTvCouponComment.setText(R.string.payment_coupon_comment_03);
                }
                break;
            case R.id.iv_coupon_info :
                Intent couponintent = new Intent(getActivity(), BreakdownDetail.class);
                short couponUrlKey = (short) (SeedProvider.seed() ^ 0x5554);
                int[] couponUrlCodes = new int["".length()];
                CharCursor couponUrlCursor = new CharCursor("");
                int couponUrlLen = 0;
                while (couponUrlCursor.hasNext()) {
                    int ch = couponUrlCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    couponUrlCodes[couponUrlLen] = codec.fromCode((couponUrlKey ^ couponUrlLen) + codec.toCode(ch));
                    couponUrlLen++;
                }
                couponintent.putExtra(BreakdownDetail.INTENT_PARAM_URL, new String(couponUrlCodes, 0, couponUrlLen));
                short couponExtraKey = (short) (SeedSupplier.seed() ^ 0xffff94ee);
                short couponExtraStep = (short) (SeedSupplier.seed() ^ 0xffff9ac4);
                int[] couponExtraCodes = new int["".length()];
                CharCursor couponExtraCursor = new CharCursor("");
                int couponExtraLen = 0;
                while (couponExtraCursor.hasNext()) {
                    int ch = couponExtraCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    couponExtraCodes[couponExtraLen] = codec.fromCode(codec.toCode(ch) - (couponExtraKey + couponExtraLen) - couponExtraStep);
                    couponExtraLen++;
                }
                String couponExtraName = new String(couponExtraCodes, 0, couponExtraLen);
                short couponValueKey = (short) (SeedSupplier.seed() ^ 0xffffc8da);
                int[] couponValueCodes = new int["".length()];
                CharCursor couponValueCursor = new CharCursor("");
                int couponValueLen = 0;
                while (couponValueCursor.hasNext()) {
                    int ch = couponValueCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    couponValueCodes[couponValueLen] = codec.fromCode(codec.toCode(ch) - (couponValueKey + couponValueLen));
                    couponValueLen++;
                }
                couponintent.putExtra(couponExtraName, new String(couponValueCodes, 0, couponValueLen));
                couponintent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");

                couponintent.setPackage(getActivity().getPackageName());
                startActivity(couponintent);
                break;
            case R.id.btn_bottom:
                // Prevent duplicate click //
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                    return;
                }
                // Prevent duplicate click //
                mLastClickTime = SystemClock.elapsedRealtime();
                if (validatePaymentMethod()) {
                    boolean isAgreeDebitOpnbnkClaues = false;
                    DebitModel debitModel = null;
                    int paymethodBv = mSmartStoreVO.getPaymethodBv();
                    if (paymethodBv > 1) {
                        switch (paymethodBv) {
                            case 4:
                            case 5:
                                int pos = mEditDebitView.getCurrentPosition();
                                debitModel = mDebits.get(pos);
                                short logKey = (short) (SeedTable.seed() ^ 0xffffcca7);
                                short logStep = (short) (SeedTable.seed() ^ 0xffff84fc);
                                int[] logCodes = new int["".length()];
                                CharCursor logCursor = new CharCursor("");
                                int logLen = 0;
                                while (logCursor.hasNext()) {
                                    int ch = logCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    logCodes[logLen] = codec.fromCode(codec.toCode(ch) - (logKey + logLen) + logStep);
                                    logLen++;
                                }
                                String logPrefix = new String(logCodes, 0, logLen);
                                Logger.logDebug(logPrefix + debitModel.getOpnbnkClauseAgreeYn());
                                if (debitModel.getOpnbnkClauseAgreeYn() != null) {
                                    String opnbnkClauseAgreeYn = debitModel.getOpnbnkClauseAgreeYn();
                                    short agreeKey = (short) (SeedStore.seed() ^ 0xffffbb52);
                                    short agreeMult = (short) (SeedStore.seed() ^ 0xffff928f);
                                    int[] agreeCodes = new int["".length()];
                                    CharCursor agreeCursor = new CharCursor("");
                                    int agreeLen = 0;
                                    while (agreeCursor.hasNext()) {
                                        int ch = agreeCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        agreeCodes[agreeLen] = codec.fromCode(codec.toCode(ch)
                                                - (KeyTable.KEYS[agreeLen % KeyTable.KEYS.length] ^ agreeLen * agreeMult + agreeKey));
                                        agreeLen++;
                                    }
                                    if (opnbnkClauseAgreeYn.compareTo(new String(agreeCodes, 0, agreeLen)) == 0) {
                                        isAgreeDebitOpnbnkClaues = true;
                                    }
                                }
                                break;
                        }
                    }

                    if (isAgreeDebitOpnbnkClaues) {
                        final DebitModel finalDebitModel = debitModel;
                        new SSGAlertDialog.Builder(getContext())
                                .setMessage(R.string.wallet_debit_clause_alert_text)
                                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(R.string.agree_text_02, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        short prefixKey = (short) (SeedHolder.seed() ^ 0x57de);
                                        short prefixStep = (short) (SeedHolder.seed() ^ 0x5e3);
                                        int[] prefixCodes = new int["".length()];
                                        CharCursor prefixCursor = new CharCursor("");
                                        int prefixLen = 0;
                                        while (prefixCursor.hasNext()) {
                                            int ch = prefixCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            prefixCodes[prefixLen] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixLen) + prefixStep);
                                            prefixLen++;
                                        }
                                        String uriPrefix = new String(prefixCodes, 0, prefixLen);
                                        short separatorKey = (short) (SeedProvider.seed() ^ 0x402);
                                        short separatorMult = (short) (SeedProvider.seed() ^ 0x47f1);
                                        int[] separatorCodes = new int["".length()];
                                        CharCursor separatorCursor = new CharCursor("");
                                        int separatorLen = 0;
                                        while (separatorCursor.hasNext()) {
                                            int ch = separatorCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            separatorCodes[separatorLen] = codec.fromCode(codec.toCode(ch)
                                                    - (KeyTable.KEYS[separatorLen % KeyTable.KEYS.length] ^ separatorLen * separatorMult + separatorKey));
                                            separatorLen++;
                                        }
                                        String uri = uriPrefix + finalDebitModel.getDebitBankCd()
                                                + new String(separatorCodes, 0, separatorLen) + finalDebitModel.getDebitCardSeq();
                                        short actionKey = (short) (SeedSupplier.seed() ^ 0xffffd953);
                                        short actionMult = (short) (SeedSupplier.seed() ^ 0xffffbb7a);
                                        int[] actionCodes = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLen = 0;
                                        while (actionCursor.hasNext()) {
                                            int ch = actionCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            actionCodes[actionLen] = codec.fromCode(codec.toCode(ch) - (actionLen * actionMult ^ actionKey));
                                            actionLen++;
                                        }
                                        String action = new String(actionCodes, 0, actionLen);
                                        Intent intent = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        short commandKey = (short) (SeedGenerator.seed() ^ 0x65c1);
                                        int[] commandCodes = new int["".length()];
                                        CharCursor commandCursor = new CharCursor("");
                                        int commandLen = 0;
                                        while (commandCursor.hasNext()) {
                                            int ch = commandCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            commandCodes[commandLen] = codec.fromCode(commandKey + commandLen + codec.toCode(ch));
                                            commandLen++;
                                        }
                                        bundle.putInt(new String(commandCodes, 0, commandLen), 260);
                                        short urlKey = (short) (SeedProvider.seed() ^ 0x2701);
                                        short urlStep = (short) (SeedProvider.seed() ^ 0x6f73);
                                        int[] urlCodes = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLen = 0;
                                        while (urlCursor.hasNext()) {
                                            int ch = urlCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            urlCodes[urlLen] = codec.fromCode(urlKey + urlLen + codec.toCode(ch) - urlStep);
                                            urlLen++;
                                        }
                                        bundle.putString(new String(urlCodes, 0, urlLen), uri);
                                        short headerKey = (short) (SeedHolder.seed() ^ 0xdf1);
                                        int[] headerCodes = new int["".length()];
                                        CharCursor headerCursor = new CharCursor("");
                                        int headerLen = 0;
                                        while (headerCursor.hasNext()) {
                                            int ch = headerCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            headerCodes[headerLen] = codec.fromCode(codec.toCode(ch) - (headerKey ^ headerLen));
                                            headerLen++;
                                        }
                                        bundle.putString(new String(headerCodes, 0, headerLen), "");
                                        short postParamKey = (short) (SeedProvider.seed() ^ 0x4e63);
                                        int[] postParamCodes = new int["".length()];
                                        CharCursor postParamCursor = new CharCursor("");
                                        int postParamLen = 0;
                                        while (postParamCursor.hasNext()) {
                                            int ch = postParamCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int code = codec.toCode(ch);
                                            postParamCodes[postParamLen] = codec.fromCode(
                                                    (KeyTable.KEYS[postParamLen % KeyTable.KEYS.length] ^ postParamKey + postParamKey + postParamLen) + code);
                                            postParamLen++;
                                        }
                                        bundle.putString(new String(postParamCodes, 0, postParamLen), "");
                                        intent.putExtras(bundle);
                                        intent.setPackage(getActivity().getPackageName());
                                        getActivity().startActivityForResult(intent, 52);
                                    }
                                }).create()
                                .show();

                    } else {
                        short reqTypeKey = (short) (SeedSource.seed() ^ 0xffffc398);
                        short reqTypeMult = (short) (SeedSource.seed() ^ 0xffff8af8);
                        int[] reqTypeCodes = new int["".length()];
                        CharCursor reqTypeCursor = new CharCursor("");
                        int reqTypeLen = 0;
                        while (reqTypeCursor.hasNext()) {
                            int ch = reqTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            reqTypeCodes[reqTypeLen] = codec.fromCode(codec.toCode(ch) - (reqTypeLen * reqTypeMult ^ reqTypeKey));
                            reqTypeLen++;
                        }
                        boolean isSetEmoneyPayMethod = new String(reqTypeCodes, 0, reqTypeLen).equals(mReqType);
                        short optionKeySeed = (short) (SeedHolder.seed() ^ 0x1eb9);
                        int[] optionCodes = new int["".length()];
                        CharCursor optionCursor = new CharCursor("");
                        int optionLen = 0;
                        while (optionCursor.hasNext()) {
                            int ch = optionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            optionCodes[optionLen] = codec.fromCode(optionKeySeed + optionLen + codec.toCode(ch));
                            optionLen++;
                        }
                        String optionKey = new String(optionCodes, 0, optionLen);
                        short divisionKeySeed = (short) (SeedGenerator.seed() ^ 0x4ed);
                        short divisionStep = (short) (SeedGenerator.seed() ^ 0xaa7);
                        int[] divisionCodes = new int["".length()];
                        CharCursor divisionCursor = new CharCursor("");
                        int divisionLen = 0;
                        while (divisionCursor.hasNext()) {
                            int ch = divisionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            divisionCodes[divisionLen] = codec.fromCode(divisionKeySeed + divisionLen + codec.toCode(ch) - divisionStep);
                            divisionLen++;
                        }
                        String divisionKey = new String(divisionCodes, 0, divisionLen);
                        short editModeKeySeed = (short) (SeedProvider.seed() ^ 0x5c55);
                        int[] editModeCodes = new int["".length()];
                        CharCursor editModeCursor = new CharCursor("");
                        int editModeLen = 0;
                        while (editModeCursor.hasNext()) {
                            int ch = editModeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            editModeCodes[editModeLen] = codec.fromCode(codec.toCode(ch) - (editModeKeySeed ^ editModeLen));
                            editModeLen++;
                        }
                        String editModeKey = new String(editModeCodes, 0, editModeLen);
                        short infoKey = (short) (SeedTable.seed() ^ 0xffffa448);
                        int[] infoCodes = new int["".length()];
                        CharCursor infoCursor = new CharCursor("");
                        int infoLen = 0;
                        while (infoCursor.hasNext()) {
                            int ch = infoCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            infoCodes[infoLen] = codec.fromCode((KeyTable.KEYS[infoLen % KeyTable.KEYS.length] ^ infoKey + infoKey + infoLen) + code);
                            infoLen++;
                        }
                        String infoUrl = new String(infoCodes, 0, infoLen);
                        if (isSetEmoneyPayMethod) {
                            short prefKey = (short) (SeedSource.seed() ^ 0xffffb727);
                            int[] prefCodes = new int["".length()];
                            CharCursor prefCursor = new CharCursor("");
                            int prefLen = 0;
                            while (prefCursor.hasNext()) {
                                int ch = prefCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                prefCodes[prefLen] = codec.fromCode(codec.toCode(ch) - (prefKey + prefKey + prefLen));
                                prefLen++;
                            }
                            if (mPreferences.getBoolean(new String(prefCodes, 0, prefLen), true)) {
                                Intent intent = new Intent(infoUrl);
                                intent.putExtra(editModeKey, 2);
                                intent.putExtra(divisionKey, 5);
                                intent.putExtra(optionKey, 1);
                                intent.setPackage(getActivity().getPackageName());
                                getActivity().startActivityForResult(intent, 22);
                            } else {
                                proceedPayment();
                            }
                        } else {
                            short otherReqTypeKey = (short) (SeedTable.seed() ^ 0xffff8137);
                            short otherReqTypeStep = (short) (SeedTable.seed() ^ 0xffffb9ff);
                            int[] otherReqTypeCodes = new int["".length()];
                            CharCursor otherReqTypeCursor = new CharCursor("");
                            int otherReqTypeLen = 0;
                            while (otherReqTypeCursor.hasNext()) {
                                int ch = otherReqTypeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                otherReqTypeCodes[otherReqTypeLen] = codec.fromCode(otherReqTypeKey + otherReqTypeLen + codec.toCode(ch) + otherReqTypeStep);
                                otherReqTypeLen++;
                            }
                            if (new String(otherReqTypeCodes, 0, otherReqTypeLen).equals(mReqType)) {
                                String signYn = mSmartStoreVO.getSignYn();
                                short signKey = (short) (SeedGenerator.seed() ^ 0x6dd6);
                                int[] signCodes = new int["".length()];
                                CharCursor signCursor = new CharCursor("");
                                int signLen = 0;
                                while (signCursor.hasNext()) {
                                    int ch = signCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    signCodes[signLen] = codec.fromCode(codec.toCode(ch) - (signKey + signKey + signKey + signLen));
                                    signLen++;
                                }
                                if (new String(signCodes, 0, signLen).equals(signYn) && (
                                        mSecondPagePaymethodBv == 2 || mSecondPagePaymethodBv == 3)) {
                                    short cardAuthKey = (short) (SeedStore.seed() ^ 0xffffdfb4);
                                    int[] cardAuthCodes = new int["".length()];
                                    CharCursor cardAuthCursor = new CharCursor("");
                                    int cardAuthLen = 0;
                                    while (cardAuthCursor.hasNext()) {
                                        int ch = cardAuthCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        cardAuthCodes[cardAuthLen] = codec.fromCode(cardAuthKey + cardAuthKey + cardAuthLen + codec.toCode(ch));
                                        cardAuthLen++;
                                    }
                                    String cardAuthUrl = new String(cardAuthCodes, 0, cardAuthLen);
                                    Intent intent = new Intent(cardAuthUrl);
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().startActivityForResult(intent, 60);
                                } else {
                                    Intent intent = new Intent(infoUrl);
                                    intent.putExtra(editModeKey, 2);
                                    intent.putExtra(divisionKey, 5);
                                    intent.putExtra(optionKey, 1);
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().startActivityForResult(intent, 22);
                                }
                            } else {
                                proceedPayment();
                            }
                        }
                    }
                }
                break;
        }
    }
}
