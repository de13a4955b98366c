package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode {

    String mOrderId;
    private String mArsAuthNo;
    private String mAuthTyp;
    PayMethod mPayMethod;

    private void handleArsAuthOrPayment(){
        // decode the obfuscated authentication type to compare against
        short key = (short) (SeedRegistry.seed() ^ 0xffff9e7b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.encode(codec.decode(ch) - (key + n));
            n++;
        }
        if(new String(codes, 0, n).equals(mAuthTyp)){
            new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.ars_auth_popup_msg)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGToast.showToast(getActivity(),R.string.ars_auth_popup_toast,0);
                        getActivity().setResult(50209);
                        getActivity().finish();
                    }
                })
                .setPositiveButton(R.string.ars_auth_popup_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle data = new Bundle();

                        // decode the extra key for the order id
                        short key1 = (short) (SeedSource.seed() ^ 0xffff8e17);
                        short key2 = (short) (SeedSource.seed() ^ 0xffff85c0);
                        int[] orderIdCodes = new int["".length()];
                        CharCursor orderIdCursor = new CharCursor("");
                        int orderIdLen = 0;
                        while (orderIdCursor.hasNext()) {
                            int ch = orderIdCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            orderIdCodes[orderIdLen] = codec.encode((orderIdLen * key2 ^ key1) + codec.decode(ch));
                            orderIdLen++;
                        }
                        data.putString(new String(orderIdCodes, 0, orderIdLen), mOrderId);

                        // decode the extra key for the ARS authentication number
                        short key3 = (short) (SaltSource.seed() ^ 0x2d9d);
                        int[] authNoCodes = new int["".length()];
                        CharCursor authNoCursor = new CharCursor("");
                        int authNoLen = 0;
                        while (authNoCursor.hasNext()) {
                            int ch = authNoCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            authNoCodes[authNoLen] = codec.encode(key3 + key3 + key3 + authNoLen + codec.decode(ch));
                            authNoLen++;
                        }
                        data.putString(new String(authNoCodes, 0, authNoLen), mArsAuthNo);

                        // decode the intent action
                        short key4 = (short) (MaskSource.seed() ^ 0x7123);
                        short key5 = (short) (MaskSource.seed() ^ 0x516e);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLen = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int decoded = codec.decode(ch);
                            actionCodes[actionLen] = codec.encode((KeyTable.KEYS[actionLen % KeyTable.KEYS.length] ^ key4 + key4 + actionLen * key5) + decoded);
                            actionLen++;
                        }
                        Intent intent = new Intent(new String(actionCodes, 0, actionLen));
                        intent.putExtras(data);
                        intent.setPackage(getActivity().getPackageName());
                        startActivityForResult(intent,46);
                    }
                }).create().show();
        }else {
            updateOrderInfoViews();
            updatePaymentMethodView();
            if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {
                setupCardView();
                updateAmountViews();
            } else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
                updateDebitView();
                updateAmountViews();
            } else if (mPayMethod == PayMethod.SSG_MONEY) {
                updateAmountViews();
            }
        }
    }

}
