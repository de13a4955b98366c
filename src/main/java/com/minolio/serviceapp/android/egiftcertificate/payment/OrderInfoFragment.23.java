package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class OrderInfoFragment extends SSGFragment 
implements EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode{

    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;
    private OrderModel mOrderInfo;

    private long cardAmount;
    private long debitAmount;
    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;
    
    private boolean isHistoryTransitionPayment;

    private Button mButtonPayments;

    
    String mOrderId;
    String mSendGubun;
    String mInAppTitle;
    private String mPayCompanyId;
    private String mFeeAmt;
        
    @Override
    protected void onHandleMessage(int what, Bundle bundle)
    {        
        // Strings below are decoded at runtime from their obfuscated form
        short payLogSeed = (short) (SeedState.seed() ^ 0x62d0);
        short payLogShift = (short) (SeedState.seed() ^ 0x1d6a);
        int[] payLogCodes = new int["".length()];
        CharCursor payLogCursor = new CharCursor("");
        int payLogLength = 0;
        while (payLogCursor.hasNext()) {
            int ch = payLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            payLogCodes[payLogLength] = codec.encode(payLogSeed + payLogLength + codec.decode(ch) - payLogShift);
            payLogLength++;
        }
        String payCompanyLogPrefix = new String(payLogCodes, 0, payLogLength);
        short feeLogSeed = (short) (SeedSource.seed() ^ 0xffffa28a);
        int[] feeLogCodes = new int["".length()];
        CharCursor feeLogCursor = new CharCursor("");
        int feeLogLength = 0;
        while (feeLogCursor.hasNext()) {
            int ch = feeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            feeLogCodes[feeLogLength] = codec.encode(codec.decode(ch) - (feeLogSeed ^ feeLogLength));
            feeLogLength++;
        }
        String feeLogPrefix = new String(feeLogCodes, 0, feeLogLength);
        
        if (what != 50001)
        {
            short cardCdSeed = (short) (SeedSource.seed() ^ 0xffffb1b2);
            int[] cardCdCodes = new int["".length()];
            CharCursor cardCdCursor = new CharCursor("");
            int cardCdLength = 0;
            while (cardCdCursor.hasNext()) {
                int ch = cardCdCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                cardCdCodes[cardCdLength] = codec.encode((KeyTable.values[cardCdLength % KeyTable.values.length] ^ cardCdSeed + cardCdSeed + cardCdLength) + decoded);
                cardCdLength++;
            }
            String VAL_OWN_CARD_CD = new String(cardCdCodes, 0, cardCdLength);
            short authTokenSeed = (short) (SeedGenerator.seed() ^ 0xffff8387);
            int[] authTokenCodes = new int["".length()];
            CharCursor authTokenCursor = new CharCursor("");
            int authTokenLength = 0;
            while (authTokenCursor.hasNext()) {
                int ch = authTokenCursor.next();
                CharCodec codec = CharCodec.of(ch);
                authTokenCodes[authTokenLength] = codec.encode(codec.decode(ch) - (authTokenSeed + authTokenSeed + authTokenLength));
                authTokenLength++;
            }
            String KEY_OTP_AUTH_TOKEN = new String(authTokenCodes, 0, authTokenLength);
            short saleTypeSeed = (short) (SeedGenerator.seed() ^ 0xffff92d0);
            short saleTypeShift = (short) (SeedGenerator.seed() ^ 0xffffa558);
            int[] saleTypeCodes = new int["".length()];
            CharCursor saleTypeCursor = new CharCursor("");
            int saleTypeLength = 0;
            while (saleTypeCursor.hasNext()) {
                int ch = saleTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                saleTypeCodes[saleTypeLength] = codec.encode(saleTypeSeed + saleTypeLength + codec.decode(ch) + saleTypeShift);
                saleTypeLength++;
            }
            String KEY_OTP_SALE_TYPE = new String(saleTypeCodes, 0, saleTypeLength);
            short inAppTitleSeed = (short) (SeedSource.seed() ^ 0xffffd50e);
            int[] inAppTitleCodes = new int["".length()];
            CharCursor inAppTitleCursor = new CharCursor("");
            int inAppTitleLength = 0;
            while (inAppTitleCursor.hasNext()) {
                int ch = inAppTitleCursor.next();
                CharCodec codec = CharCodec.of(ch);
                inAppTitleCodes[inAppTitleLength] = codec.encode(codec.decode(ch) - (inAppTitleSeed + inAppTitleSeed + inAppTitleSeed + inAppTitleLength));
                inAppTitleLength++;
            }
            String KEY_INAPP_TITLE = new String(inAppTitleCodes, 0, inAppTitleLength);
            short sendGubunSeed = (short) (SeedGenerator.seed() ^ 0xffff9819);
            int[] sendGubunCodes = new int["".length()];
            CharCursor sendGubunCursor = new CharCursor("");
            int sendGubunLength = 0;
            while (sendGubunCursor.hasNext()) {
                int ch = sendGubunCursor.next();
                CharCodec codec = CharCodec.of(ch);
                sendGubunCodes[sendGubunLength] = codec.encode(sendGubunSeed + sendGubunSeed + sendGubunLength + codec.decode(ch));
                sendGubunLength++;
            }
            String KEY_SEND_GUBUN = new String(sendGubunCodes, 0, sendGubunLength);
            short orderIdSeed = (short) (SeedRegistry.seed() ^ 0xffffa0c5);
            short orderIdStep = (short) (SeedRegistry.seed() ^ 0xfffffa09);
            int[] orderIdCodes = new int["".length()];
            CharCursor orderIdCursor = new CharCursor("");
            int orderIdLength = 0;
            while (orderIdCursor.hasNext()) {
                int ch = orderIdCursor.next();
                CharCodec codec = CharCodec.of(ch);
                orderIdCodes[orderIdLength] = codec.encode((orderIdLength * orderIdStep ^ orderIdSeed) + codec.decode(ch));
                orderIdLength++;
            }
            String KEY_ORDER_ID = new String(orderIdCodes, 0, orderIdLength);
            
            switch(what)
            {
            case 50003 :
            {
                boolean isDiscount = false;
                boolean isOCADiscount = false;
                
                int paymethodBv = mOrderInfo.getPaymethodBv();
                
                short discountSeed = (short) (SeededRandom.seed() ^ 0x306f);
                int[] discountCodes = new int["".length()];
                CharCursor discountCursor = new CharCursor("");
                int discountLength = 0;
                while (discountCursor.hasNext()) {
                    int ch = discountCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    discountCodes[discountLength] = codec.encode(discountSeed + discountSeed + discountSeed + discountLength + codec.decode(ch));
                    discountLength++;
                }
                String VAL_DISCOUNT_USE_Y = new String(discountCodes, 0, discountLength);
                
                // card payment
                if ( 1 < paymethodBv && (paymethodBv == 2 || paymethodBv == 3) )
                {
                    int position = mEditCardView.getCurrentPosition();
                    CardModel card = mCards.get(position);
                    
                    if( (card.getMchDiscountUseYn() != null && card.getMchDiscountUseYn().compareTo(VAL_DISCOUNT_USE_Y) == 0) && cardAmount > 0 )
                    {
                        if( card.getAnylinkCardCd().compareTo(VAL_OWN_CARD_CD) != 0)
                        {
                            isDiscount = true;
                        }
                    }
                }
                
                // debit payment
                if ( 1 < paymethodBv && (paymethodBv == 4 || paymethodBv == 5) )
                {
                    int position = mEditDebitView.getCurrentPosition();
                    DebitModel card = mDebits.get(position);
                    
                    if( (card.getMchDiscountUseYn() != null && card.getMchDiscountUseYn().compareTo(VAL_DISCOUNT_USE_Y) == 0) && debitAmount > 0 )
                    {
                        isOCADiscount = true;
                    }
                }

                short tagSeed = (short) (MersenneRandom.seed() ^ 0xffffb70a);
                short tagStep = (short) (MersenneRandom.seed() ^ 0xffff8613);
                int[] tagCodes = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int ch = tagCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    tagCodes[tagLength] = codec.encode((KeyTable.values[tagLength % KeyTable.values.length] ^ tagSeed + tagSeed + tagLength * tagStep) + decoded);
                    tagLength++;
                }
                String TAG_PAYMENT = new String(tagCodes, 0, tagLength);
                Logger.logDebug(TAG_PAYMENT + isDiscount);
                
                if( isOCADiscount )
                {
                    requestOnlineOcaAuth();
                }
                else
                {
                    if( isDiscount )
                    {
                        requestOnlineOtp();
                    }
                    else
                    {
                        confirmPayment();
                    }
                }
                
                mButtonPayments.setEnabled(false);
                
                break;
            }
            case 50004 :
            {
                addNextPage(5005, bundle);
                break;
            }
            case 50005 :
            {
                bundle.putString(KEY_ORDER_ID, mOrderId );
                bundle.putString(KEY_SEND_GUBUN, mSendGubun );
                bundle.putString(KEY_INAPP_TITLE, mInAppTitle );
                addNextPage(5005, bundle);
                break;
            }
            case 50006:
            {
                requestOnlineOtpAuth(bundle.getString(KEY_OTP_SALE_TYPE), bundle.getString(KEY_OTP_AUTH_TOKEN));
                break;
            }
            case 50007:
            {
                short rquTypeSeed = (short) (SeedGenerator.seed() ^ 0xffffdc36);
                int[] rquTypeCodes = new int["".length()];
                CharCursor rquTypeCursor = new CharCursor("");
                int rquTypeLength = 0;
                while (rquTypeCursor.hasNext()) {
                    int ch = rquTypeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    rquTypeCodes[rquTypeLength] = codec.encode(rquTypeSeed + rquTypeSeed + rquTypeLength + codec.decode(ch));
                    rquTypeLength++;
                }
                String KEY_RQU_TYPE = new String(rquTypeCodes, 0, rquTypeLength);
                int RQU_PAYMENT = 65;
                
                bundle.putInt(KEY_RQU_TYPE, RQU_PAYMENT);
                bundle.putString(KEY_ORDER_ID, mOrderId );
                bundle.putString(KEY_SEND_GUBUN, mSendGubun );
                bundle.putString(KEY_INAPP_TITLE, mInAppTitle );
                
                short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffe759);
                short actionStep = (short) (MersenneRandom.seed() ^ 0xffff894e);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.encode((actionLength * actionStep ^ actionSeed) + codec.decode(ch));
                    actionLength++;
                }
                String VAL_OCA_COMLETED = new String(actionCodes, 0, actionLength);
                
                Intent intent = new Intent(VAL_OCA_COMLETED);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                getActivity().finish();
                break;
            }
            case 50008:
            {
                processPaymentStep();
                break;
            }
            default:
            {
                short cardSeqSeed = (short) (MersenneRandom.seed() ^ 0xffffa368);
                int[] cardSeqCodes = new int["".length()];
                CharCursor cardSeqCursor = new CharCursor("");
                int cardSeqLength = 0;
                while (cardSeqCursor.hasNext()) {
                    int ch = cardSeqCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cardSeqCodes[cardSeqLength] = codec.encode(cardSeqSeed + cardSeqSeed + cardSeqSeed + cardSeqLength + codec.decode(ch));
                    cardSeqLength++;
                }
                String KEY_ANYLINK_CARD_SEQ = new String(cardSeqCodes, 0, cardSeqLength);
                
                switch(what)
                {
                case 50021:
                {
                    refreshPaymentView();
                    break;
                }
                case 50022:
                {
                    applyResultBundle(bundle);
                    break;
                }
                case 50023:
                case 50024:
                    break;
                case 50025:
                {
                    String cardSeq = null;
                    String anylinkCardCd = null;

                    try
                    { 
                        if( isHistoryTransitionPayment )
                        {
                            SecurePreferences preferences = mPreferences;
                            short cardCdKeySeed = (short) (SeedState.seed() ^ 0xf55);
                            int[] cardCdKeyCodes = new int["".length()];
                            CharCursor cardCdKeyCursor = new CharCursor("");
                            int cardCdKeyLength = 0;
                            while (cardCdKeyCursor.hasNext()) {
                                int ch = cardCdKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                cardCdKeyCodes[cardCdKeyLength] = codec.encode(codec.decode(ch) - (cardCdKeySeed + cardCdKeySeed + cardCdKeySeed + cardCdKeyLength));
                                cardCdKeyLength++;
                            }
                            String KEY_ANYLINK_CARD_CD = new String(cardCdKeyCodes, 0, cardCdKeyLength);
                            
                            anylinkCardCd = preferences.getString(KEY_ANYLINK_CARD_CD, "");
                            cardSeq = ApiAesUtil.decryptAes(ApiAesUtil.getDeviceKeyBytes(), mPreferences.getString(KEY_ANYLINK_CARD_SEQ, ""));
                        }
                        else
                        {
                            int position = mEditCardView.getCurrentPosition();
                            CardModel card = mCards.get(position);
                            anylinkCardCd = card.getAnylinkCardCd();
                            cardSeq = card.getCardSeq();
                        }
                        
                        if( VAL_OWN_CARD_CD.equals(anylinkCardCd) )
                        {
                            confirmOnlinePayment(cardSeq);
                        }
                        else
                        {
                            requestAllpayToken(cardSeq);
                        }
                    }
                    catch(Exception e)
                    {
                        // failures are ignored here
                    }

                    break;
                }
                case 50026:
                {
                    short cardAuthSeed = (short) (RandomSource.seed() ^ 0x33f3);
                    short cardAuthShift = (short) (RandomSource.seed() ^ 0x3205);
                    int[] cardAuthCodes = new int["".length()];
                    CharCursor cardAuthCursor = new CharCursor("");
                    int cardAuthLength = 0;
                    while (cardAuthCursor.hasNext()) {
                        int ch = cardAuthCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        cardAuthCodes[cardAuthLength] = codec.encode(cardAuthSeed + cardAuthLength + codec.decode(ch) + cardAuthShift);
                        cardAuthLength++;
                    }
                    requestCardOtpAuth(bundle.getString(new String(cardAuthCodes, 0, cardAuthLength), ""), bundle.getString(KEY_OTP_SALE_TYPE, ""),
                            bundle.getString(KEY_OTP_AUTH_TOKEN, ""));
                    break;
                }
                case 50027:
                {
                    short valueKeySeed = (short) (SeedGenerator.seed() ^ 0xffffab59);
                    short valueKeyStep = (short) (SeedGenerator.seed() ^ 0xffff95a3);
                    int[] valueKeyCodes = new int["".length()];
                    CharCursor valueKeyCursor = new CharCursor("");
                    int valueKeyLength = 0;
                    while (valueKeyCursor.hasNext()) {
                        int ch = valueKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        valueKeyCodes[valueKeyLength] = codec.encode(codec.decode(ch) - (valueKeyLength * valueKeyStep ^ valueKeySeed));
                        valueKeyLength++;
                    }
                    String resultValue = bundle.getString(new String(valueKeyCodes, 0, valueKeyLength), "");
                    short extraKeySeed = (short) (SeededRandom.seed() ^ 0x4222);
                    int[] extraKeyCodes = new int["".length()];
                    CharCursor extraKeyCursor = new CharCursor("");
                    int extraKeyLength = 0;
                    while (extraKeyCursor.hasNext()) {
                        int ch = extraKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        extraKeyCodes[extraKeyLength] = codec.encode(extraKeySeed + extraKeyLength + codec.decode(ch));
                        extraKeyLength++;
                    }
                    String resultExtra = bundle.getString(new String(extraKeyCodes, 0, extraKeyLength), "");
                    short detailKeySeed = (short) (SeedState.seed() ^ 0x1785);
                    short detailKeyShift = (short) (SeedState.seed() ^ 0x385d);
                    int[] detailKeyCodes = new int["".length()];
                    CharCursor detailKeyCursor = new CharCursor("");
                    int detailKeyLength = 0;
                    while (detailKeyCursor.hasNext()) {
                        int ch = detailKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        detailKeyCodes[detailKeyLength] = codec.encode(detailKeySeed + detailKeyLength + codec.decode(ch) - detailKeyShift);
                        detailKeyLength++;
                    }
                    String resultDetail = bundle.getString(new String(detailKeyCodes, 0, detailKeyLength), "");
                    short valueLogSeed = (short) (SeedProvider.seed() ^ 0xffffaa51);
                    int[] valueLogCodes = new int["".length()];
                    CharCursor valueLogCursor = new CharCursor("");
                    int valueLogLength = 0;
                    while (valueLogCursor.hasNext()) {
                        int ch = valueLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        valueLogCodes[valueLogLength] = codec.encode(codec.decode(ch) - (valueLogSeed ^ valueLogLength));
                        valueLogLength++;
                    }
                    String valueLogPrefix = new String(valueLogCodes, 0, valueLogLength);
                    Logger.logDebug(valueLogPrefix + resultValue);
                    short detailLogSeed = (short) (SeedState.seed() ^ 0x3192);
                    int[] detailLogCodes = new int["".length()];
                    CharCursor detailLogCursor = new CharCursor("");
                    int detailLogLength = 0;
                    while (detailLogCursor.hasNext()) {
                        int ch = detailLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int decoded = codec.decode(ch);
                        detailLogCodes[detailLogLength] = codec.encode((KeyTable.values[detailLogLength % KeyTable.values.length] ^ detailLogSeed + detailLogSeed + detailLogLength) + decoded);
                        detailLogLength++;
                    }
                    String detailLogPrefix = new String(detailLogCodes, 0, detailLogLength);
                    Logger.logDebug(detailLogPrefix + resultDetail);
                    short extraLogSeed = (short) (SeedRegistry.seed() ^ 0xffff99e8);
                    int[] extraLogCodes = new int["".length()];
                    CharCursor extraLogCursor = new CharCursor("");
                    int extraLogLength = 0;
                    while (extraLogCursor.hasNext()) {
                        int ch = extraLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        extraLogCodes[extraLogLength] = codec.encode(codec.decode(ch) - (extraLogSeed + extraLogSeed + extraLogLength));
                        extraLogLength++;
                    }
                    String extraLogPrefix = new String(extraLogCodes, 0, extraLogLength);
                    Logger.logDebug(extraLogPrefix + resultExtra);
                    try
                    {
                        int feeAmount = Integer.parseInt(mFeeAmt);
                        Logger.logDebug(feeLogPrefix + feeAmount);
                        Logger.logDebug(payCompanyLogPrefix + mPayCompanyId);
                    }
                    catch(Exception e)
                    {
                        // an unparsable fee is ignored
                    }
                    break;
                }
                case 50028:
                {
                    try
                    {
                        String cardSeq;
                        if( isHistoryTransitionPayment )
                        {
                            cardSeq = ApiAesUtil.decryptAes(ApiAesUtil.getDeviceKeyBytes(), mPreferences.getString(KEY_ANYLINK_CARD_SEQ, ""));
                        }
                        else
                        {
                            int position = mEditCardView.getCurrentPosition();
                            cardSeq = mCards.get(position).getCardSeq();
                        }
                        SecurePreferences preferences = mPreferences;
                        
                        short tranDateKeySeed = (short) (MersenneRandom.seed() ^ 0xffffb2eb);
                        short tranDateKeyStep = (short) (MersenneRandom.seed() ^ 0xffff9960);
                        int[] tranDateKeyCodes = new int["".length()];
                        CharCursor tranDateKeyCursor = new CharCursor("");
                        int tranDateKeyLength = 0;
                        while (tranDateKeyCursor.hasNext()) {
                            int ch = tranDateKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int decoded = codec.decode(ch);
                            tranDateKeyCodes[tranDateKeyLength] = codec.encode((KeyTable.values[tranDateKeyLength % KeyTable.values.length] ^ tranDateKeySeed + tranDateKeySeed + tranDateKeyLength * tranDateKeyStep) + decoded);
                            tranDateKeyLength++;
                        }
                        String KEY_OTP_TRAN_DATE = new String(tranDateKeyCodes, 0, tranDateKeyLength);
                        short tranDateDefaultSeed = (short) (MersenneRandom.seed() ^ 0xffffa436);
                        int[] tranDateDefaultCodes = new int["".length()];
                        CharCursor tranDateDefaultCursor = new CharCursor("");
                        int tranDateDefaultLength = 0;
                        while (tranDateDefaultCursor.hasNext()) {
                            int ch = tranDateDefaultCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            tranDateDefaultCodes[tranDateDefaultLength] = codec.encode(codec.decode(ch) - (KeyTable.values[tranDateDefaultLength % KeyTable.values.length] ^ tranDateDefaultSeed + tranDateDefaultLength));
                            tranDateDefaultLength++;
                        }
                        String defaultTranDate = new String(tranDateDefaultCodes, 0, tranDateDefaultLength);
                        String tranDate = preferences.getString(KEY_OTP_TRAN_DATE, defaultTranDate);
                        
                        short otpTypeSeed = (short) (SeedState.seed() ^ 0x5284);
                        int[] otpTypeCodes = new int["".length()];
                        CharCursor otpTypeCursor = new CharCursor("");
                        int otpTypeLength = 0;
                        while (otpTypeCursor.hasNext()) {
                            int ch = otpTypeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            otpTypeCodes[otpTypeLength] = codec.encode((otpTypeSeed ^ otpTypeLength) + codec.decode(ch));
                            otpTypeLength++;
                        }
                        String otpType = new String(otpTypeCodes, 0, otpTypeLength);
                        short tranTypeKeySeed = (short) (SeedProvider.seed() ^ 0xffffaa71);
                        short tranTypeKeyShift = (short) (SeedProvider.seed() ^ 0xffff88c3);
                        int[] tranTypeKeyCodes = new int["".length()];
                        CharCursor tranTypeKeyCursor = new CharCursor("");
                        int tranTypeKeyLength = 0;
                        while (tranTypeKeyCursor.hasNext()) {
                            int ch = tranTypeKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            tranTypeKeyCodes[tranTypeKeyLength] = codec.encode(codec.decode(ch) - (tranTypeKeySeed + tranTypeKeyLength) - tranTypeKeyShift);
                            tranTypeKeyLength++;
                        }
                        String KEY_TRAN_TYPE = new String(tranTypeKeyCodes, 0, tranTypeKeyLength);
                        short tranTypeDefaultSeed = (short) (RandomSource.seed() ^ 0x4e1a);
                        int[] tranTypeDefaultCodes = new int["".length()];
                        CharCursor tranTypeDefaultCursor = new CharCursor("");
                        int tranTypeDefaultLength = 0;
                        while (tranTypeDefaultCursor.hasNext()) {
                            int ch = tranTypeDefaultCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            tranTypeDefaultCodes[tranTypeDefaultLength] = codec.encode(codec.decode(ch) - (tranTypeDefaultSeed + tranTypeDefaultLength));
                            tranTypeDefaultLength++;
                        }
                        String defaultTranType = new String(tranTypeDefaultCodes, 0, tranTypeDefaultLength);
                        String tranType = bundle.getString(KEY_TRAN_TYPE, defaultTranType);
                        
                        short billSeqSeed = (short) (SeedRegistry.seed() ^ 0xffffcb71);
                        short billSeqShift = (short) (SeedRegistry.seed() ^ 0xffffa9b8);
                        int[] billSeqCodes = new int["".length()];
                        CharCursor billSeqCursor = new CharCursor("");
                        int billSeqLength = 0;
                        while (billSeqCursor.hasNext()) {
                            int ch = billSeqCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            billSeqCodes[billSeqLength] = codec.encode(codec.decode(ch) - (billSeqSeed + billSeqLength) + billSeqShift);
                            billSeqLength++;
                        }
                        String billSeq = new String(billSeqCodes, 0, billSeqLength);
                        short cardNoKeySeed = (short) (SeedGenerator.seed() ^ 0xffffe5db);
                        short cardNoKeyStep = (short) (SeedGenerator.seed() ^ 0xffff855e);
                        int[] cardNoKeyCodes = new int["".length()];
                        CharCursor cardNoKeyCursor = new CharCursor("");
                        int cardNoKeyLength = 0;
                        while (cardNoKeyCursor.hasNext()) {
                            int ch = cardNoKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            cardNoKeyCodes[cardNoKeyLength] = codec.encode(codec.decode(ch) - (KeyTable.values[cardNoKeyLength % KeyTable.values.length] ^ cardNoKeyLength * cardNoKeyStep + cardNoKeySeed));
                            cardNoKeyLength++;
                        }
                        String KEY_OTP_CARD_NO = new String(cardNoKeyCodes, 0, cardNoKeyLength);
                        
                        requestTransChargeStatus(tranDate, otpType, tranType, billSeq, cardSeq, bundle.getString(KEY_OTP_CARD_NO, ""));
                    }
                    catch(Exception e)
                    {
                        // failures are ignored here
                    }
                    break;
                }
                default:
                {
                    super.onHandleMessage(what, bundle);
                    break;
                }
                }
                break;
            }
            }
        }
        else
        {
            short orderNoSeed = (short) (SeedRegistry.seed() ^ 0xffffd9e7);
            int[] orderNoCodes = new int["".length()];
            CharCursor orderNoCursor = new CharCursor("");
            int orderNoLength = 0;
            while (orderNoCursor.hasNext()) {
                int ch = orderNoCursor.next();
                CharCodec codec = CharCodec.of(ch);
                orderNoCodes[orderNoLength] = codec.encode(codec.decode(ch) - (KeyTable.values[orderNoLength % KeyTable.values.length] ^ orderNoSeed + orderNoLength));
                orderNoLength++;
            }
            requestInquireOrder( bundle.getInt(new String(orderNoCodes, 0, orderNoLength), 0) );
        }
    }
    
    
}
