/*
 * Holds what a store payment uses: a success address, the payment method as an int, and the amount
 * and goods name as strings. It also carries cash receipt fields, a signature flag, and lists of
 * cards, debit entries and e-money entries. Every field has a plain getter and setter, and the
 * list setters keep the caller's instance rather than a copy, so later changes to that list show
 * up here. Lists nobody set stay null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class SmartStoreVO extends BaseVO {
    String successUrl;
    /**
     * An int that reads 0 until set, whereas OrderVO keeps the same value inside its OrderModel.
     */
    int paymethodBv;
    String orderAmount;
    String cashReceiptGubn;
    String cashReceiptNo;
    String signYn;
    String goodsNm;
    ArrayList<CardModel> cardList;
    ArrayList<DebitModel> debitList;
    ArrayList<EMoneyModel> emoneyInfo;

    public String getGoodsNm() {
        return goodsNm;
    }

    public void setGoodsNm(String goodsNm) {
        this.goodsNm = goodsNm;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public int getPaymethodBv() {
        return paymethodBv;
    }

    public void setPaymethodBv(int paymethodBv) {
        this.paymethodBv = paymethodBv;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCashReceiptGubn() {
        return cashReceiptGubn;
    }

    public void setCashReceiptGubn(String cashReceiptGubn) {
        this.cashReceiptGubn = cashReceiptGubn;
    }

    public String getCashReceiptNo() {
        return cashReceiptNo;
    }

    public void setCashReceiptNo(String cashReceiptNo) {
        this.cashReceiptNo = cashReceiptNo;
    }

    public String getSignYn() {
        return signYn;
    }

    public void setSignYn(String signYn) {
        this.signYn = signYn;
    }

    public ArrayList<CardModel> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<CardModel> cardList) {
        this.cardList = cardList;
    }

    public ArrayList<DebitModel> getDebitList() {
        return debitList;
    }

    public void setDebitList(ArrayList<DebitModel> debitList) {
        this.debitList = debitList;
    }

    public ArrayList<EMoneyModel> getEmoneyInfo() {
        return emoneyInfo;
    }

    public void setEmoneyInfo(ArrayList<EMoneyModel> emoneyInfo) {
        this.emoneyInfo = emoneyInfo;
    }
}
