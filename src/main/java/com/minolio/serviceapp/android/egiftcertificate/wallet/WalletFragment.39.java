package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import integrity.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NonceSource;
import integrity.OffsetSource;
import integrity.PepperSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.TweakSource;

/**
 * 전자지갑 main fragment
 */
public class WalletFragment extends LockFragment implements ResultCode , View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private DebitRemittanceModel mDebitRemittanceModel;
    public String mOpnbnkClauseMenuType;

    private boolean mOpnbnkClauseCallFlag;

    private long mLastClickTime;

    /**
     * 잔액이체
     * @param debitRemittanceModel 잔액이체 모델
     */
    public void openBankClauseRemittance(DebitRemittanceModel debitRemittanceModel, String menuType) {

        mDebitRemittanceModel = debitRemittanceModel;

        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        mOpnbnkClauseCallFlag = true;

        mOpnbnkClauseMenuType = menuType;

        short prefixKey = (short) (MaskSource.seed() ^ 0xbea);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode(prefixKey + prefixLength + codec.decode(code));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(menuType);

        short bankKey = (short) (ShiftSource.seed() ^ 0xffff8b38);
        short bankShift = (short) (ShiftSource.seed() ^ 0xffff959a);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int code = bankCursor.next();
            CharCodec codec = CharCodec.of(code);
            bankCodes[bankLength] = codec.encode(bankKey + bankLength + codec.decode(code) - bankShift);
            bankLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankCodes, 0, bankLength)).append(debitRemittanceModel.getDebitBankCd());

        short cardKey = (short) (OffsetSource.seed() ^ 0xfffff02f);
        int[] cardCodes = new int["".length()];
        CharCursor cardCursor = new CharCursor("");
        int cardLength = 0;
        while (cardCursor.hasNext()) {
            int code = cardCursor.next();
            CharCodec codec = CharCodec.of(code);
            cardCodes[cardLength] = codec.encode(codec.decode(code) - (cardKey ^ cardLength));
            cardLength++;
        }
        String data = bankBuilder.append(new String(cardCodes, 0, cardLength)).append(debitRemittanceModel.getDebitCardSeq()).toString();

        short actionKey = (short) (SaltSource.seed() ^ 0x69f8);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            actionCodes[actionLength] = codec.encode((KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionKey + actionLength) + decoded);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();

        short typeKey = (short) (SaltSource.seed() ^ 0x7b9c);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.encode(codec.decode(code) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        bundle.putInt(new String(typeCodes, 0, typeLength), 0x0104);

        short dataKey = (short) (PepperSource.seed() ^ 0xffff846d);
        short dataShift = (short) (PepperSource.seed() ^ 0xffffd577);
        int[] dataCodes = new int["".length()];
        CharCursor dataCursor = new CharCursor("");
        int dataLength = 0;
        while (dataCursor.hasNext()) {
            int code = dataCursor.next();
            CharCodec codec = CharCodec.of(code);
            dataCodes[dataLength] = codec.encode(dataKey + dataLength + codec.decode(code) + dataShift);
            dataLength++;
        }
        bundle.putString(new String(dataCodes, 0, dataLength), data);

        short firstBlankKey = (short) (NonceSource.seed() ^ 0xffffc166);
        int[] firstBlankCodes = new int["".length()];
        CharCursor firstBlankCursor = new CharCursor("");
        int firstBlankLength = 0;
        while (firstBlankCursor.hasNext()) {
            int code = firstBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            firstBlankCodes[firstBlankLength] = codec.encode(codec.decode(code) - (firstBlankKey + firstBlankKey + firstBlankKey + firstBlankLength));
            firstBlankLength++;
        }
        bundle.putString(new String(firstBlankCodes, 0, firstBlankLength), "");

        short secondBlankKey = (short) (TweakSource.seed() ^ 0x6bad);
        int[] secondBlankCodes = new int["".length()];
        CharCursor secondBlankCursor = new CharCursor("");
        int secondBlankLength = 0;
        while (secondBlankCursor.hasNext()) {
            int code = secondBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            secondBlankCodes[secondBlankLength] = codec.encode(secondBlankKey + secondBlankKey + secondBlankLength + codec.decode(code));
            secondBlankLength++;
        }
        bundle.putString(new String(secondBlankCodes, 0, secondBlankLength), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivityForResult(intent, 62);
    }

    public void openbankHistory(DebitModel debitModel, String menuType) {
        short prefixKey = (short) (ShiftSource.seed() ^ 0xffff92a2);
        short prefixStep = (short) (ShiftSource.seed() ^ 0xffffa52e);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode((prefixLength * prefixStep ^ prefixKey) + codec.decode(code));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(menuType);

        short bankKey = (short) (TweakSource.seed() ^ 0x1bee);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int code = bankCursor.next();
            CharCodec codec = CharCodec.of(code);
            bankCodes[bankLength] = codec.encode(bankKey + bankKey + bankKey + bankLength + codec.decode(code));
            bankLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankCodes, 0, bankLength)).append(debitModel.getDebitBankCd());

        short cardKey = (short) (OffsetSource.seed() ^ 0xffffa3e2);
        short cardStep = (short) (OffsetSource.seed() ^ 0xffff8990);
        int[] cardCodes = new int["".length()];
        CharCursor cardCursor = new CharCursor("");
        int cardLength = 0;
        while (cardCursor.hasNext()) {
            int code = cardCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            cardCodes[cardLength] = codec.encode((KeyTable.KEYS[cardLength % KeyTable.KEYS.length] ^ cardKey + cardKey + cardLength * cardStep) + decoded);
            cardLength++;
        }
        String data = bankBuilder.append(new String(cardCodes, 0, cardLength)).append(debitModel.getDebitCardSeq()).toString();

        short actionKey = (short) (ShiftSource.seed() ^ 0xffffb452);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            actionCodes[actionLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();

        short typeKey = (short) (SaltSource.seed() ^ 0x238);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.encode((typeKey ^ typeLength) + codec.decode(code));
            typeLength++;
        }
        bundle.putInt(new String(typeCodes, 0, typeLength), 0x0104);

        short dataKey = (short) (PepperSource.seed() ^ 0xffff8071);
        short dataShift = (short) (PepperSource.seed() ^ 0xffffe6b9);
        int[] dataCodes = new int["".length()];
        CharCursor dataCursor = new CharCursor("");
        int dataLength = 0;
        while (dataCursor.hasNext()) {
            int code = dataCursor.next();
            CharCodec codec = CharCodec.of(code);
            dataCodes[dataLength] = codec.encode(codec.decode(code) - (dataKey + dataLength) - dataShift);
            dataLength++;
        }
        bundle.putString(new String(dataCodes, 0, dataLength), data);

        short firstBlankKey = (short) (BiasSource.seed() ^ 0xffff903c);
        int[] firstBlankCodes = new int["".length()];
        CharCursor firstBlankCursor = new CharCursor("");
        int firstBlankLength = 0;
        while (firstBlankCursor.hasNext()) {
            int code = firstBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            firstBlankCodes[firstBlankLength] = codec.encode(codec.decode(code) - (firstBlankKey + firstBlankLength));
            firstBlankLength++;
        }
        bundle.putString(new String(firstBlankCodes, 0, firstBlankLength), "");

        short secondBlankKey = (short) (SaltSource.seed() ^ 0x7b01);
        short secondBlankShift = (short) (SaltSource.seed() ^ 0x1bca);
        int[] secondBlankCodes = new int["".length()];
        CharCursor secondBlankCursor = new CharCursor("");
        int secondBlankLength = 0;
        while (secondBlankCursor.hasNext()) {
            int code = secondBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            secondBlankCodes[secondBlankLength] = codec.encode(codec.decode(code) - (secondBlankKey + secondBlankLength) + secondBlankShift);
            secondBlankLength++;
        }
        bundle.putString(new String(secondBlankCodes, 0, secondBlankLength), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);
    }

    /**
     * 잔액이체 history
     * @param debitRemittanceModel 잔액이체 모델
     */
    public void openbankHistoryRemittance(DebitRemittanceModel debitRemittanceModel, String menuType) {
        short prefixKey = (short) (MaskSource.seed() ^ 0x12dc);
        short prefixStep = (short) (MaskSource.seed() ^ 0x58e7);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[prefixLength % KeyTable.KEYS.length] ^ prefixLength * prefixStep + prefixKey));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(menuType);

        short bankKey = (short) (NonceSource.seed() ^ 0xffffca5f);
        short bankStep = (short) (NonceSource.seed() ^ 0xffffdcad);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int code = bankCursor.next();
            CharCodec codec = CharCodec.of(code);
            bankCodes[bankLength] = codec.encode(codec.decode(code) - (bankLength * bankStep ^ bankKey));
            bankLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankCodes, 0, bankLength)).append(debitRemittanceModel.getDebitBankCd());

        short cardKey = (short) (BiasSource.seed() ^ 0xffff826b);
        int[] cardCodes = new int["".length()];
        CharCursor cardCursor = new CharCursor("");
        int cardLength = 0;
        while (cardCursor.hasNext()) {
            int code = cardCursor.next();
            CharCodec codec = CharCodec.of(code);
            cardCodes[cardLength] = codec.encode(cardKey + cardLength + codec.decode(code));
            cardLength++;
        }
        String data = bankBuilder.append(new String(cardCodes, 0, cardLength)).append(debitRemittanceModel.getDebitCardSeq()).toString();

        short actionKey = (short) (PepperSource.seed() ^ 0xffffb78b);
        short actionShift = (short) (PepperSource.seed() ^ 0xffffa6af);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            actionCodes[actionLength] = codec.encode(actionKey + actionLength + codec.decode(code) - actionShift);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();

        short typeKey = (short) (MaskSource.seed() ^ 0x441e);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.encode(codec.decode(code) - (typeKey ^ typeLength));
            typeLength++;
        }
        bundle.putInt(new String(typeCodes, 0, typeLength), 0x0104);

        short dataKey = (short) (BiasSource.seed() ^ 0xffffe6b3);
        int[] dataCodes = new int["".length()];
        CharCursor dataCursor = new CharCursor("");
        int dataLength = 0;
        while (dataCursor.hasNext()) {
            int code = dataCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            dataCodes[dataLength] = codec.encode((KeyTable.KEYS[dataLength % KeyTable.KEYS.length] ^ dataKey + dataKey + dataLength) + decoded);
            dataLength++;
        }
        bundle.putString(new String(dataCodes, 0, dataLength), data);

        short firstBlankKey = (short) (NonceSource.seed() ^ 0xffff954d);
        int[] firstBlankCodes = new int["".length()];
        CharCursor firstBlankCursor = new CharCursor("");
        int firstBlankLength = 0;
        while (firstBlankCursor.hasNext()) {
            int code = firstBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            firstBlankCodes[firstBlankLength] = codec.encode(codec.decode(code) - (firstBlankKey + firstBlankKey + firstBlankLength));
            firstBlankLength++;
        }
        bundle.putString(new String(firstBlankCodes, 0, firstBlankLength), "");

        short secondBlankKey = (short) (MaskSource.seed() ^ 0x48b3);
        short secondBlankShift = (short) (MaskSource.seed() ^ 0x7294);
        int[] secondBlankCodes = new int["".length()];
        CharCursor secondBlankCursor = new CharCursor("");
        int secondBlankLength = 0;
        while (secondBlankCursor.hasNext()) {
            int code = secondBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            secondBlankCodes[secondBlankLength] = codec.encode(secondBlankKey + secondBlankLength + codec.decode(code) + secondBlankShift);
            secondBlankLength++;
        }
        bundle.putString(new String(secondBlankCodes, 0, secondBlankLength), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);
    }

    /**
     * 계좌 재등록
     * @param debitModel 카드 정보
     */
    public void openbankReReg(DebitModel debitModel) {
        short prefixKey = (short) (MaskSource.seed() ^ 0x6160);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode(codec.decode(code) - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        Logger.logDebug(new StringBuilder(prefix).append(debitModel.getDebitCardSeq()).toString());
        Bundle bundle = new Bundle();

        short modelKey = (short) (NonceSource.seed() ^ 0xffffc66e);
        int[] modelCodes = new int["".length()];
        CharCursor modelCursor = new CharCursor("");
        int modelLength = 0;
        while (modelCursor.hasNext()) {
            int code = modelCursor.next();
            CharCodec codec = CharCodec.of(code);
            modelCodes[modelLength] = codec.encode(modelKey + modelKey + modelLength + codec.decode(code));
            modelLength++;
        }
        bundle.putParcelable(new String(modelCodes, 0, modelLength), debitModel);
        sendMessage(327712, bundle);
    }

}
