/*
 * Carries the data for a card payment: request and sequence ids, card identifiers, an error code
 * and message, token and display fields, and an OrderModel. Every field has a plain getter and
 * setter. The Parcelable support writes and reads only the order, so after passing through a
 * Parcel, every other field on the new object is null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentVO extends BaseVO implements Parcelable {

    String reqId;
    String seqNo;
    String availablePrice;
    String cardBinNo;
    String affiFirmNo;
    String cardFirmCd;
    String cardNo;
    String cardSeq;
    String dispFirmCd;
    String abnormalCd;
    String abnormalMsg;
    String pwdTokenNo;
    String otc;
    String cardNickNm;
    String ssgPointCustSt;
    /**
     * Kept as a String, so callers parse it before using it as a number.
     */
    String emoneyCardListCnt;   // e머니 카드 개수
    String delegateBarcodeNo;
    String pubNum;

    /**
     * Assigned by setOrder, or rebuilt by readFromParcel using OrderModel's class loader.
     */
    OrderModel order;

    public PaymentVO(){}
    public PaymentVO(Parcel parcel){
        readFromParcel(parcel);
    }

    /**
     * Must mirror writeToParcel, which is a single readValue cast to OrderModel. Adding a field
     * means adding its write and its read at the same position in both methods.
     */
    private void readFromParcel(Parcel in){
        order = (OrderModel)in.readValue(OrderModel.class.getClassLoader());
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getAvailablePrice() {
        return availablePrice;
    }

    public void setAvailablePrice(String availablePrice) {
        this.availablePrice = availablePrice;
    }

    public String getCardBinNo() {
        return cardBinNo;
    }

    public void setCardBinNo(String cardBinNo) {
        this.cardBinNo = cardBinNo;
    }

    public String getAffiFirmNo() {
        return affiFirmNo;
    }

    public void setAffiFirmNo(String affiFirmNo) {
        this.affiFirmNo = affiFirmNo;
    }

    public String getCardFirmCd() {
        return cardFirmCd;
    }

    public void setCardFirmCd(String cardFirmCd) {
        this.cardFirmCd = cardFirmCd;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getDispFirmCd() {
        return dispFirmCd;
    }

    public void setDispFirmCd(String dispFirmCd) {
        this.dispFirmCd = dispFirmCd;
    }

    public String getAbnormalCd() {
        return abnormalCd;
    }

    public void setAbnormalCd(String abnormalCd) {
        this.abnormalCd = abnormalCd;
    }

    public String getAbnormalMsg() {
        return abnormalMsg;
    }

    public void setAbnormalMsg(String abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public String getCardSeq() { return cardSeq;  }

    public void setCardSeq(String mCardSeq) {cardSeq = mCardSeq;  }

    public String getPwdTokenNo() { return pwdTokenNo;  }

    public void setPwdTokenNo(String mPwdTokenNo) {pwdTokenNo = mPwdTokenNo;  }

    public String getCardNickNm() {
        return cardNickNm;
    }

    public void setCardNickNm(String cardNickNm) {
        this.cardNickNm = cardNickNm;
    }

    public String getSsgPointCustSt() {
        return ssgPointCustSt;
    }

    public void setSsgPointCustSt(String ssgPointCustSt) {
        this.ssgPointCustSt = ssgPointCustSt;
    }

    public String getEmoneyCardListCnt() {
        return emoneyCardListCnt;
    }

    public void setEmoneyCardListCnt(String emoneyCardListCnt) {
        this.emoneyCardListCnt = emoneyCardListCnt;
    }

    public String getOtc() {
        return otc;
    }

    public void setOtc(String otc) {
        this.otc = otc;
    }

    public String getDelegateBarcodeNo() {return delegateBarcodeNo;}

    public void setDelegateBarcodeNo(String barcodeNo) {delegateBarcodeNo = barcodeNo;}

    public String getPubNum() { return pubNum; }

    public void setPubNum(String pubNum) { this.pubNum = pubNum; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also handles a null order, and readValue then returns null, so the cast on
        // the reading side does not fail.
        dest.writeValue(order);
    }

    /**
     * Android looks up this static CREATOR by name to build PaymentVO instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public PaymentVO createFromParcel(Parcel in) {
            return new PaymentVO(in);
        }

        public PaymentVO[] newArray(int size) {
            return new PaymentVO[size];
        }

    };

}
