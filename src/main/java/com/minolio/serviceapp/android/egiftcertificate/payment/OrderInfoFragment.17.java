package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SaltSource;
import integrity.KeySource;

public class OrderInfoFragment extends SSGFragment implements
        EditEmoneyView.EmoneyViewListener,
        View.OnClickListener,
        EditAmountView.OnInputAmountListener,
        PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener,
        EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {

    private ArrayList<CardModel> mCards;

    String mPaymentAction;
    private OrderModel mOrderInfo;

    private EditAmountView mEditAmountView;

    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;

    private NointinfCardInfo mNointinf;
    private long availablePrice, cardAmount, debitAmount;
    private boolean mIsUseSsgmoney;

    private int textPickermIndex;

    @Override
    public void onInstallmentSelected(int position, final String nointinfFlag) {
        short actionSeed = (short) (KeySource.seed() ^ 0x439);
        short actionStep = (short) (KeySource.seed() ^ 0x30f2);
        int[] actionCodes = new int[""
                .length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) - actionStep);
            actionLength++;
        }
        if (new String(actionCodes, 0, actionLength).equals(mPaymentAction)) {
            return;
        }

        short flagSeed = (short) (SeedState.seed() ^ 0xffffb7f5);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int ch = flagCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            flagCodes[flagLength] = codec.fromCode(codec.toCode(ch) - (flagSeed + flagLength));
            flagLength++;
        }
        if (mOrderInfo.getMchPayNointinfFlag().equals(new String(flagCodes, 0, flagLength))) {
            return;
        }

        final CardModel card = mCards.get(position);
        String installmentFlag = card.getInstallmentFlag();
        short installmentSeed = (short) (KeySource.seed() ^ 0x6a2e);
        short installmentStep = (short) (KeySource.seed() ^ 0x5df7);
        int[] installmentCodes = new int["".length()];
        CharCursor installmentCursor = new CharCursor("");
        int installmentLength = 0;
        while (installmentCursor.hasNext()) {
            int ch = installmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            installmentCodes[installmentLength] = codec.fromCode(codec.toCode(ch) - (installmentSeed + installmentLength) + installmentStep);
            installmentLength++;
        }
        final String instlFlag;

        if (new String(installmentCodes, 0, installmentLength).equals(installmentFlag)) {
            instlFlag = card.getCardInsMon();
        } else {
            short defaultSeed = (short) (SeededRandom.seed() ^ 0xffffc7e6);
            short defaultStep = (short) (SeededRandom.seed() ^ 0xffff83fb);
            int[] defaultCodes = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasNext()) {
                int ch = defaultCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                defaultCodes[defaultLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[defaultLength % KeyTable.keys.length] ^ defaultLength * defaultStep + defaultSeed));
                defaultLength++;
            }
            instlFlag = new String(defaultCodes, 0, defaultLength);
        }

        short flagLogSeed = (short) (SeededRandom.seed() ^ 0xffff8d70);
        short flagLogStep = (short) (SeededRandom.seed() ^ 0xffff8254);
        int[] flagLogCodes = new int[""
                .length()];
        CharCursor flagLogCursor = new CharCursor("");
        int flagLogLength = 0;
        while (flagLogCursor.hasNext()) {
            int ch = flagLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            flagLogCodes[flagLogLength] = codec.fromCode(codec.toCode(ch) - (flagLogLength * flagLogStep ^ flagLogSeed));
            flagLogLength++;
        }
        Logger.logDebug(new String(flagLogCodes, 0, flagLogLength) + installmentFlag);

        short instlLogSeed = (short) (SeedRegistry.seed() ^ 0xfffff1e3);
        int[] instlLogCodes = new int[""
                .length()];
        CharCursor instlLogCursor = new CharCursor("");
        int instlLogLength = 0;
        while (instlLogCursor.hasNext()) {
            int ch = instlLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            instlLogCodes[instlLogLength] = codec.fromCode(instlLogSeed + instlLogLength + codec.toCode(ch));
            instlLogLength++;
        }
        Logger.logDebug(new String(instlLogCodes, 0, instlLogLength) + instlFlag);

        final FragmentActivity activity = getActivity();

        new SSGTextPickerDialog.Builder(activity)
                .setItems(mNointinf.getNointinf(card.getMchCardCode(),
                        card.getCardAmount(), mOrderInfo.getMchMid(),
                        card.getCardInstlMinAmt(), instlFlag))
                .setSelectedItem(nointinfFlag)
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short cancelSeed = (short) (RandomSource.seed() ^ 0x68a);
                        short cancelStep = (short) (RandomSource.seed() ^ 0x3394);
                        int[] cancelCodes = new int["".length()];
                        CharCursor cancelCursor = new CharCursor("");
                        int cancelLength = 0;
                        while (cancelCursor.hasNext()) {
                            int ch = cancelCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            cancelCodes[cancelLength] = codec.fromCode((KeyTable.keys[cancelLength % KeyTable.keys.length] ^ cancelSeed + cancelSeed + cancelLength * cancelStep) + code);
                            cancelLength++;
                        }
                        Logger.logDebug(new String(cancelCodes, 0, cancelLength));
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        mEditCardView.setNointifIndexForAll(textPickermIndex);
                    }
                })
                .setTextChangeListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        textPickermIndex = newValue;
                    }
                })
                .create().show();
    }

    @Override
    public void onTempCardClick(CardModel card) {
        Bundle extras = new Bundle();

        // clicked item
        short markerKeySeed = (short) (RandomSource.seed() ^ 0x377e);
        short markerKeyStep = (short) (RandomSource.seed() ^ 0x2011);
        int[] markerKeyCodes = new int["".length()];
        CharCursor markerKeyCursor = new CharCursor("");
        int markerKeyLength = 0;
        while (markerKeyCursor.hasNext()) {
            int ch = markerKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            markerKeyCodes[markerKeyLength] = codec.fromCode(markerKeySeed + markerKeyLength + codec.toCode(ch) + markerKeyStep);
            markerKeyLength++;
        }
        String markerKey = new String(markerKeyCodes, 0, markerKeyLength);
        short markerValueSeed = (short) (RandomSource.seed() ^ 0x6c94);
        int[] markerValueCodes = new int["".length()];
        CharCursor markerValueCursor = new CharCursor("");
        int markerValueLength = 0;
        while (markerValueCursor.hasNext()) {
            int ch = markerValueCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            markerValueCodes[markerValueLength] = codec.fromCode(codec.toCode(ch) - (markerValueSeed + markerValueSeed + markerValueSeed + markerValueLength));
            markerValueLength++;
        }
        extras.putString(markerKey, new String(markerValueCodes, 0, markerValueLength));

        short firmKeySeed = (short) (KeySource.seed() ^ 0x5a6a);
        int[] firmKeyCodes = new int["".length()];
        CharCursor firmKeyCursor = new CharCursor("");
        int firmKeyLength = 0;
        while (firmKeyCursor.hasNext()) {
            int ch = firmKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firmKeyCodes[firmKeyLength] = codec.fromCode(firmKeySeed + firmKeySeed + firmKeyLength + codec.toCode(ch));
            firmKeyLength++;
        }
        extras.putString(new String(firmKeyCodes, 0, firmKeyLength), card.getCardFirmCd());

        short affiKeySeed = (short) (SaltSource.seed() ^ 0x7de9);
        short affiKeyStep = (short) (SaltSource.seed() ^ 0x3e5);
        int[] affiKeyCodes = new int["".length()];
        CharCursor affiKeyCursor = new CharCursor("");
        int affiKeyLength = 0;
        while (affiKeyCursor.hasNext()) {
            int ch = affiKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            affiKeyCodes[affiKeyLength] = codec.fromCode((affiKeyLength * affiKeyStep ^ affiKeySeed) + codec.toCode(ch));
            affiKeyLength++;
        }
        extras.putString(new String(affiKeyCodes, 0, affiKeyLength), card.getAffiFirmNo());

        short dispKeySeed = (short) (SeededRandom.seed() ^ 0xffffa115);
        int[] dispKeyCodes = new int["".length()];
        CharCursor dispKeyCursor = new CharCursor("");
        int dispKeyLength = 0;
        while (dispKeyCursor.hasNext()) {
            int ch = dispKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            dispKeyCodes[dispKeyLength] = codec.fromCode(dispKeySeed + dispKeySeed + dispKeySeed + dispKeyLength + codec.toCode(ch));
            dispKeyLength++;
        }
        extras.putString(new String(dispKeyCodes, 0, dispKeyLength), card.getDispFirmCd());

        short binKeySeed = (short) (KeySource.seed() ^ 0x3e2c);
        short binKeyStep = (short) (KeySource.seed() ^ 0x3d6f);
        int[] binKeyCodes = new int["".length()];
        CharCursor binKeyCursor = new CharCursor("");
        int binKeyLength = 0;
        while (binKeyCursor.hasNext()) {
            int ch = binKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            binKeyCodes[binKeyLength] = codec.fromCode((KeyTable.keys[binKeyLength % KeyTable.keys.length] ^ binKeySeed + binKeySeed + binKeyLength * binKeyStep) + code);
            binKeyLength++;
        }
        extras.putString(new String(binKeyCodes, 0, binKeyLength), card.getCardBinNo());

        short memCardKeySeed = (short) (MersenneRandom.seed() ^ 0xffffca7f);
        int[] memCardKeyCodes = new int["".length()];
        CharCursor memCardKeyCursor = new CharCursor("");
        int memCardKeyLength = 0;
        while (memCardKeyCursor.hasNext()) {
            int ch = memCardKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            memCardKeyCodes[memCardKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[memCardKeyLength % KeyTable.keys.length] ^ memCardKeySeed + memCardKeyLength));
            memCardKeyLength++;
        }
        extras.putString(new String(memCardKeyCodes, 0, memCardKeyLength), card.getMemCardNm());

        short firmLogSeed = (short) (RandomSource.seed() ^ 0x46e7);
        int[] firmLogCodes = new int["".length()];
        CharCursor firmLogCursor = new CharCursor("");
        int firmLogLength = 0;
        while (firmLogCursor.hasNext()) {
            int ch = firmLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firmLogCodes[firmLogLength] = codec.fromCode((firmLogSeed ^ firmLogLength) + codec.toCode(ch));
            firmLogLength++;
        }
        Logger.logDebug(new String(firmLogCodes, 0, firmLogLength) + card.getCardFirmCd());

        short affiLogSeed = (short) (SeedSource.seed() ^ 0xffffc829);
        short affiLogStep = (short) (SeedSource.seed() ^ 0xffffaf0c);
        int[] affiLogCodes = new int["".length()];
        CharCursor affiLogCursor = new CharCursor("");
        int affiLogLength = 0;
        while (affiLogCursor.hasNext()) {
            int ch = affiLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            affiLogCodes[affiLogLength] = codec.fromCode(codec.toCode(ch) - (affiLogSeed + affiLogLength) - affiLogStep);
            affiLogLength++;
        }
        Logger.logDebug(new String(affiLogCodes, 0, affiLogLength) + card.getAffiFirmNo());

        short dispLogSeed = (short) (MersenneRandom.seed() ^ 0xffff81b2);
        int[] dispLogCodes = new int["".length()];
        CharCursor dispLogCursor = new CharCursor("");
        int dispLogLength = 0;
        while (dispLogCursor.hasNext()) {
            int ch = dispLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            dispLogCodes[dispLogLength] = codec.fromCode(codec.toCode(ch) - (dispLogSeed + dispLogLength));
            dispLogLength++;
        }
        Logger.logDebug(new String(dispLogCodes, 0, dispLogLength) + card.getDispFirmCd());

        short binLogSeed = (short) (SeededRandom.seed() ^ 0xffffd607);
        short binLogStep = (short) (SeededRandom.seed() ^ 0xffffb8b2);
        int[] binLogCodes = new int["".length()];
        CharCursor binLogCursor = new CharCursor("");
        int binLogLength = 0;
        while (binLogCursor.hasNext()) {
            int ch = binLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            binLogCodes[binLogLength] = codec.fromCode(codec.toCode(ch) - (binLogSeed + binLogLength) + binLogStep);
            binLogLength++;
        }
        Logger.logDebug(new String(binLogCodes, 0, binLogLength) + card.getCardBinNo());

        short memCardLogSeed = (short) (SeedRegistry.seed() ^ 0xffffbf32);
        short memCardLogStep = (short) (SeedRegistry.seed() ^ 0xffffb779);
        int[] memCardLogCodes = new int["".length()];
        CharCursor memCardLogCursor = new CharCursor("");
        int memCardLogLength = 0;
        while (memCardLogCursor.hasNext()) {
            int ch = memCardLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            memCardLogCodes[memCardLogLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[memCardLogLength % KeyTable.keys.length] ^ memCardLogLength * memCardLogStep + memCardLogSeed));
            memCardLogLength++;
        }
        Logger.logDebug(new String(memCardLogCodes, 0, memCardLogLength) + card.getMemCardNm());

        short intentActionSeed = (short) (SeedSource.seed() ^ 0xffffbc23);
        short intentActionStep = (short) (SeedSource.seed() ^ 0xffffad17);
        int[] intentActionCodes = new int[""
                .length()];
        CharCursor intentActionCursor = new CharCursor("");
        int intentActionLength = 0;
        while (intentActionCursor.hasNext()) {
            int ch = intentActionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            intentActionCodes[intentActionLength] = codec.fromCode(codec.toCode(ch) - (intentActionLength * intentActionStep ^ intentActionSeed));
            intentActionLength++;
        }
        final Intent intent = new Intent(new String(intentActionCodes, 0, intentActionLength));
        intent.putExtras(extras);
        short extraKeySeed = (short) (SeedRegistry.seed() ^ 0xffffcf2c);
        int[] extraKeyCodes = new int["".length()];
        CharCursor extraKeyCursor = new CharCursor("");
        int extraKeyLength = 0;
        while (extraKeyCursor.hasNext()) {
            int ch = extraKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeyLength + codec.toCode(ch));
            extraKeyLength++;
        }
        intent.putExtra(new String(extraKeyCodes, 0, extraKeyLength), 1);
        intent.setPackage(getActivity().getPackageName());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onAddDebitClick() {
        short intentActionSeed = (short) (KeySource.seed() ^ 0x40d0);
        int[] intentActionCodes = new int[""
                .length()];
        CharCursor intentActionCursor = new CharCursor("");
        int intentActionLength = 0;
        while (intentActionCursor.hasNext()) {
            int ch = intentActionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            intentActionCodes[intentActionLength] = codec.fromCode((KeyTable.keys[intentActionLength % KeyTable.keys.length] ^ intentActionSeed + intentActionSeed + intentActionLength) + code);
            intentActionLength++;
        }
        final Intent intent = new Intent(new String(intentActionCodes, 0, intentActionLength));
        short extraKeySeed = (short) (SeedRegistry.seed() ^ 0xffffec40);
        int[] extraKeyCodes = new int["".length()];
        CharCursor extraKeyCursor = new CharCursor("");
        int extraKeyLength = 0;
        while (extraKeyCursor.hasNext()) {
            int ch = extraKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (extraKeySeed + extraKeySeed + extraKeyLength));
            extraKeyLength++;
        }
        intent.putExtra(new String(extraKeyCodes, 0, extraKeyLength), 1);
        intent.setPackage(getActivity().getPackageName());
        startActivityForResult(intent, 0);
    }

    public String getMerchantMid() {
        short logSeed = (short) (SeedRegistry.seed() ^ 0xffffc0fe);
        short logStep = (short) (SeedRegistry.seed() ^ 0xffffa73d);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(logSeed + logLength + codec.toCode(ch) - logStep);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + mPaymentAction);
        short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffd0aa);
        int[] actionCodes = new int[""
                .length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed ^ actionLength));
            actionLength++;
        }
        if (new String(actionCodes, 0, actionLength).equals(mPaymentAction)) {
            return null;
        } else {
            return mOrderInfo.getMchMid();
        }
    }

    @Override
    public void onSsgmoneyToggled(boolean checked) {
        mIsUseSsgmoney = checked;

        if (checked) {
            onPaymentChanged();
        } else {
            // SSG머니 사용 안함.
            mEditDebitView.setEmoneyHoldAmount(availablePrice);

            distributeAmounts(PayMethod.SSG_MONEY, 0L);
            mEditDebitView.setDebitAmount(debitAmount);
        }
    }

    public void refreshAmountView() {
        if (mEditAmountView.isAmountLocked()) {
            return;
        }

        final CardModel card = mCards.get(mEditCardView.getCurrentPosition());

        mEditAmountView.setAmountInfo(availablePrice, Long.parseLong(mOrderInfo.getOrderAmount()),
                cardAmount, card.getAnylinkCardCd(), card.getDispFirmCd(),
                card.getCardNickNm(), card.getCardPrefixNo4(), card.getCardSuffixNo4());
    }
}
