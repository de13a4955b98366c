package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.os.Bundle;

/**
 * What the wallet panels (e-money, card, debit) ask of their host: barcode requests, the zoomed
 * barcode, refreshes and the panel menus.
 */
public interface OnPanelListener {

    enum PaymentType {
        EMONEY,
        CREDIT_CARD,
        COMPLAX_PAY,
        DEBIT,
        DEBIT_EMONEY
    }

    void requestBarcodeNumber(PaymentType paymentType, String barcodePrice, String ssgBalance);

    void cancelBarcodeRequest();

    void expandBarcodeZoom(PaymentType type, String barcodeNo, long cacheTime, String number, String name, String finishcardNo, String phoneNo, String txNaNumber);

    void onClickPanelMenu(int event);

    void onClickPanelMenu(int event, Bundle bundle);

    void onRequestRefresh();

    void requestBankBalance(String debitCardSeq);
}
