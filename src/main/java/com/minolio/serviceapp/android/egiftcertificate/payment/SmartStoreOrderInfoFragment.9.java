package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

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

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {
    PayMethod mPayMethod;
    private SmartStoreVO mSmartStoreVO;

    private EditEmoneyView mEditEmoneyView;
    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;
    private long cardAmount;
    private long debitAmount;
    private long retentionLimit;
    private long availablePrice;
    private boolean isAvailableCardList;
    private boolean isAvailableDebitList;

    private boolean validatePaymentMethod(){
        if(mSmartStoreVO ==null){
            return false;
        }

        if(Long.parseLong(mSmartStoreVO.getOrderAmount()) > retentionLimit && mPayMethod == PayMethod.SSG_MONEY){
            return false;
        }

        if(availablePrice < Long.parseLong(mSmartStoreVO.getOrderAmount())){
            if(mPayMethod == PayMethod.SSG_MONEY
                || (mPayMethod == PayMethod.BOTH && !isAvailableCardList)
                || (mPayMethod == PayMethod.DEBIT_BOTH && ! isAvailableDebitList)){
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());

                // decode the obfuscated dialog message
                short messageBase = (short) (SaltSource.get() ^ 0xffff95fe);
                short messageStep = (short) (SaltSource.get() ^ 0xffffa591);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageCount = 0;
                while (messageCursor.hasNext()) {
                    int codePoint = messageCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    messageCodes[messageCount] = codec.fromValue(codec.toValue(codePoint)
                            - (KeyTable.keys[messageCount % KeyTable.keys.length] ^ messageCount * messageStep + messageBase));
                    messageCount++;
                }

                SSGAlertDialog.Builder closeBuilder = builder.setMessage(new String(messageCodes, 0, messageCount))
                        .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                DialogInterface.OnClickListener chargeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionBase = (short) (NonceSource.get() ^ 0x22eb);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionCount = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            actionCodes[actionCount] = codec.fromValue(codec.toValue(codePoint) - (actionBase + actionBase + actionCount));
                            actionCount++;
                        }
                        Intent intent = new Intent(new String(actionCodes, 0, actionCount));
                        Bundle bundle = new Bundle();

                        short intKeyBase = (short) (PepperSource.get() ^ 0xffff9537);
                        short intKeyOffset = (short) (PepperSource.get() ^ 0xffff8199);
                        int[] intKeyCodes = new int["".length()];
                        CharCursor intKeyCursor = new CharCursor("");
                        int intKeyCount = 0;
                        while (intKeyCursor.hasNext()) {
                            int codePoint = intKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            intKeyCodes[intKeyCount] = codec.fromValue(intKeyBase + intKeyCount + codec.toValue(codePoint) + intKeyOffset);
                            intKeyCount++;
                        }
                        bundle.putInt(new String(intKeyCodes, 0, intKeyCount), 260);

                        short nameKeyBase = (short) (MaskSource.get() ^ 0xffffa5db);
                        int[] nameKeyCodes = new int["".length()];
                        CharCursor nameKeyCursor = new CharCursor("");
                        int nameKeyCount = 0;
                        while (nameKeyCursor.hasNext()) {
                            int codePoint = nameKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            nameKeyCodes[nameKeyCount] = codec.fromValue(codec.toValue(codePoint) - (nameKeyBase + nameKeyBase + nameKeyBase + nameKeyCount));
                            nameKeyCount++;
                        }
                        String nameKey = new String(nameKeyCodes, 0, nameKeyCount);

                        short nameValueBase = (short) (OffsetSource.get() ^ 0x67d1);
                        int[] nameValueCodes = new int["".length()];
                        CharCursor nameValueCursor = new CharCursor("");
                        int nameValueCount = 0;
                        while (nameValueCursor.hasNext()) {
                            int codePoint = nameValueCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            nameValueCodes[nameValueCount] = codec.fromValue(nameValueBase + nameValueBase + nameValueCount + codec.toValue(codePoint));
                            nameValueCount++;
                        }
                        bundle.putString(nameKey, new String(nameValueCodes, 0, nameValueCount));

                        short emptyKeyBase = (short) (MaskSource.get() ^ 0xffff9a30);
                        short emptyKeyStep = (short) (MaskSource.get() ^ 0xffffc3b0);
                        int[] emptyKeyCodes = new int["".length()];
                        CharCursor emptyKeyCursor = new CharCursor("");
                        int emptyKeyCount = 0;
                        while (emptyKeyCursor.hasNext()) {
                            int codePoint = emptyKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            emptyKeyCodes[emptyKeyCount] = codec.fromValue((emptyKeyCount * emptyKeyStep ^ emptyKeyBase) + codec.toValue(codePoint));
                            emptyKeyCount++;
                        }
                        bundle.putString(new String(emptyKeyCodes, 0, emptyKeyCount), "");

                        String appType = getString(R.string.menu_charge);
                        short titleKeyBase = (short) (TweakSource.get() ^ 0xbd4);
                        int[] titleKeyCodes = new int["".length()];
                        CharCursor titleKeyCursor = new CharCursor("");
                        int titleKeyCount = 0;
                        while (titleKeyCursor.hasNext()) {
                            int codePoint = titleKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            titleKeyCodes[titleKeyCount] = codec.fromValue(titleKeyBase + titleKeyBase + titleKeyBase + titleKeyCount + codec.toValue(codePoint));
                            titleKeyCount++;
                        }
                        bundle.putString(new String(titleKeyCodes, 0, titleKeyCount), appType);
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivityForResult(intent, 0);
                    }
                };

                short buttonBase = (short) (ShiftSource.get() ^ 0xffff801a);
                short buttonStep = (short) (ShiftSource.get() ^ 0xffffbb2d);
                int[] buttonCodes = new int["".length()];
                CharCursor buttonCursor = new CharCursor("");
                int buttonCount = 0;
                while (buttonCursor.hasNext()) {
                    int codePoint = buttonCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    buttonCodes[buttonCount] = codec.fromValue(codec.toValue(codePoint) - (buttonCount * buttonStep ^ buttonBase));
                    buttonCount++;
                }
                closeBuilder.setPositiveButton(new String(buttonCodes, 0, buttonCount), chargeListener).create().show();

                return false;
            }
        }

        int result = mPayMethod.ordinal();

        short notUseBase = (short) (ShiftSource.get() ^ 0xffffb0d1);
        int[] notUseCodes = new int["".length()];
        CharCursor notUseCursor = new CharCursor("");
        int notUseCount = 0;
        while (notUseCursor.hasNext()) {
            int codePoint = notUseCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            notUseCodes[notUseCount] = codec.fromValue(notUseBase + notUseCount + codec.toValue(codePoint));
            notUseCount++;
        }
        String notUseAmount = new String(notUseCodes, 0, notUseCount);

        short notEnabledBase = (short) (OffsetSource.get() ^ 0x6a1f);
        short notEnabledOffset = (short) (OffsetSource.get() ^ 0x7adb);
        int[] notEnabledCodes = new int["".length()];
        CharCursor notEnabledCursor = new CharCursor("");
        int notEnabledCount = 0;
        while (notEnabledCursor.hasNext()) {
            int codePoint = notEnabledCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            notEnabledCodes[notEnabledCount] = codec.fromValue(notEnabledBase + notEnabledCount + codec.toValue(codePoint) - notEnabledOffset);
            notEnabledCount++;
        }
        String viewNotEnabled = new String(notEnabledCodes, 0, notEnabledCount);

        // a disabled card or debit view is reported but does not end the check at once
        boolean valid = true;
        switch (result){
            case 1:
                if(!mEditCardView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditCardView.isCurrentDiscountUse()){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 2:
                if(!mEditCardView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditCardView.isCurrentDiscountUse() && cardAmount > 0 ){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 3:
                if(!mEditDebitView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditDebitView.isCurrentDiscountUse()){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 4:
                if(!mEditDebitView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditDebitView.isCurrentDiscountUse() && debitAmount > 0){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 0:
                if(!mEditEmoneyView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            default:
                break;
        }

        return valid;
    }
}
