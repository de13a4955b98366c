package com.minolio.serviceapp.android.egiftcertificate.payment;

/**
 * 결제수단
 * (order as the payment checks read it through ordinal(): 0 e-money, 1 card, 2 card with e-money,
 * 3 debit, 4 debit with e-money)
 */
public enum PayMethod {
    SSG_MONEY,
    CARD,
    BOTH,
    DEBIT,
    DEBIT_BOTH,
    CARD_DEBIT,
    ALL
}
