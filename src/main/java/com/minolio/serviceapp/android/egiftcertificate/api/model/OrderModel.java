/*
 * Carries one order's payment data in 34 fields, mostly Strings, and lets Android move it between
 * components as a Parcelable. writeToParcel and readFromParcel walk the same 24 values in the same
 * sequence: reqId, then the int paymethodBv, then 22 Strings. CREATOR turns a parcel back into an
 * object through the Parcel constructor. The other ten fields are left out of the parcel, so a
 * rebuilt copy has them null. toString uses reflection and so shows all fields, parceled or not.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OrderModel implements Parcelable {
    /**
     * Amounts and dates are kept as Strings, and the class does no arithmetic or parsing, so a
     * value such as "15000" passes through as text.
     */
    String cardAmount;
    String emoneyAmount;
    String firmCode;
    String firmName;
    String goodsNm;
    String instDt;
    String instTm;
    String mchDemandCardInfo;
    String mchDiscountCardAnyLinkCodeNm;
    String mchDiscountCardDispFirmCd;
    String mchDiscountCardInfo;
    String mchDiscountCardNm;
    String mchDiscountDebitAnyLinkCodeNm;
    String mchDiscountDebitBankCd;
    String mchDiscountDebitFirmCd;
    String mchDiscountDebitFirmNm;
    String mchInfoFlag;
    String mchMaxmonthCardInfo;
    String mchMid;
    String mchNm;
    String mchNointinfCardInfo;
    String mchOrderDttm;
    String mchOrderId;
    String mchPayDemandFlag;
    String mchPayDiscountBankFlag;
    String mchPayDiscountFlag;
    String mchPayMaxmonthCardFlag;
    String mchPayNointinfFlag;
    String mchProcessFlag;
    String orderAmount;
    /**
     * This is the only non-String field. It defaults to 0 when unset and goes through writeInt and
     * readInt, never the String calls.
     */
    int paymethodBv;
    String reqId;
    String scheme;
    /**
     * Android finds this static field by name when unparceling; its position among the instance
     * fields has no effect.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public OrderModel createFromParcel(Parcel parcel) {
            // Builds a fresh object whose constructor reads all parceled values from the parcel's
            // current position.
            return new OrderModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public OrderModel[] newArray(int size) {
            // Gives an array of the requested size with every slot null.
            return new OrderModel[size];
        }
    };
    /**
     * cancelUrl has no getter or setter and is not parceled, so only same-package code reaches it,
     * and a rebuilt copy holds null.
     */
    String cancelUrl;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * All String fields start null and paymethodBv starts at 0.
     */
    public OrderModel() {
    }

    public OrderModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Must read in writeToParcel's exact order and types. For example, writing reqId "R1",
     * paymethodBv 3 and orderAmount "1000" reads them back into the same fields. If a value were
     * added to one side only, every later read would land one field off.
     */
    private void readFromParcel(Parcel parcel) {
        this.reqId = parcel.readString();
        // A readString here instead of readInt would misread the int written second and shift
        // everything after it.
        this.paymethodBv = parcel.readInt();
        this.orderAmount = parcel.readString();
        this.mchOrderId = parcel.readString();
        this.mchNm = parcel.readString();
        this.goodsNm = parcel.readString();
        this.mchInfoFlag = parcel.readString();
        this.firmCode = parcel.readString();
        this.firmName = parcel.readString();
        this.mchOrderDttm = parcel.readString();
        this.mchProcessFlag = parcel.readString();
        this.scheme = parcel.readString();
        this.mchDiscountCardNm = parcel.readString();
        this.mchPayDiscountFlag = parcel.readString();
        this.mchNointinfCardInfo = parcel.readString();
        this.mchPayDemandFlag = parcel.readString();
        this.mchDiscountCardInfo = parcel.readString();
        this.mchPayNointinfFlag = parcel.readString();
        this.mchDemandCardInfo = parcel.readString();
        this.mchPayDiscountBankFlag = parcel.readString();
        this.mchDiscountDebitFirmCd = parcel.readString();
        this.mchDiscountDebitBankCd = parcel.readString();
        this.mchDiscountDebitFirmNm = parcel.readString();
        // This is the last read. cardAmount, emoneyAmount, instDt, instTm, mchMaxmonthCardInfo,
        // mchMid, mchPayMaxmonthCardFlag, mchDiscountCardAnyLinkCodeNm, mchDiscountCardDispFirmCd
        // and cancelUrl are never read, so they keep their null defaults.
        this.mchDiscountDebitAnyLinkCodeNm = parcel.readString();
    }

    /**
     * cardAmount and emoneyAmount are not parceled, so on an unparceled copy both getters return
     * null even if the sender set them.
     */
    public String getCardAmount() {
        return this.cardAmount;
    }

    public String getEmoneyAmount() {
        return this.emoneyAmount;
    }

    public String getFirmCode() {
        return this.firmCode;
    }

    public String getFirmName() {
        return this.firmName;
    }

    public String getGoodsNm() {
        return this.goodsNm;
    }

    /**
     * instDt and instTm are also not parceled and read as null after a round trip.
     */
    public String getInstDt() {
        return this.instDt;
    }

    public String getInstTm() {
        return this.instTm;
    }

    public String getMchDemandCardInfo() {
        return this.mchDemandCardInfo;
    }

    /**
     * These two discount-card values are not in the parcel either, so a rebuilt copy returns null.
     */
    public String getMchDiscountCardAnyLinkCodeNm() {
        return this.mchDiscountCardAnyLinkCodeNm;
    }

    public String getMchDiscountCardDispFirmCd() {
        return this.mchDiscountCardDispFirmCd;
    }

    public String getMchDiscountCardInfo() {
        return this.mchDiscountCardInfo;
    }

    public String getMchDiscountCardNm() {
        return this.mchDiscountCardNm;
    }

    public String getMchDiscountDebitAnyLinkCodeNm() {
        return this.mchDiscountDebitAnyLinkCodeNm;
    }

    public String getMchDiscountDebitBankCd() {
        return this.mchDiscountDebitBankCd;
    }

    public String getMchDiscountDebitFirmCd() {
        return this.mchDiscountDebitFirmCd;
    }

    public String getMchDiscountDebitFirmNm() {
        return this.mchDiscountDebitFirmNm;
    }

    public String getMchInfoFlag() {
        return this.mchInfoFlag;
    }

    /**
     * mchMaxmonthCardInfo and mchMid are not parceled, so a rebuilt copy returns null for both.
     */
    public String getMchMaxmonthCardInfo() {
        return this.mchMaxmonthCardInfo;
    }

    public String getMchMid() {
        return this.mchMid;
    }

    public String getMchNm() {
        return this.mchNm;
    }

    public String getMchNointinfCardInfo() {
        return this.mchNointinfCardInfo;
    }

    public String getMchOrderDttm() {
        return this.mchOrderDttm;
    }

    public String getMchOrderId() {
        return this.mchOrderId;
    }

    public String getMchPayDemandFlag() {
        return this.mchPayDemandFlag;
    }

    public String getMchPayDiscountBankFlag() {
        return this.mchPayDiscountBankFlag;
    }

    public String getMchPayDiscountFlag() {
        return this.mchPayDiscountFlag;
    }

    /**
     * This is the only flag getter whose field is left out of the parcel, so it reads null on a
     * rebuilt copy.
     */
    public String getMchPayMaxmonthCardFlag() {
        return this.mchPayMaxmonthCardFlag;
    }

    public String getMchPayNointinfFlag() {
        return this.mchPayNointinfFlag;
    }

    public String getMchProcessFlag() {
        return this.mchProcessFlag;
    }

    /**
     * Returned as the stored text; callers that need a number must parse it themselves and handle
     * null.
     */
    public String getOrderAmount() {
        return this.orderAmount;
    }

    /**
     * Returns 0 both when the field was never set and when the sender left it at 0, and the two
     * cases look the same.
     */
    public int getPaymethodBv() {
        return this.paymethodBv;
    }

    public String getReqId() {
        return this.reqId;
    }

    public String getScheme() {
        return this.scheme;
    }

    /**
     * Setters overwrite without checks and accept null. Setting a field that is not parceled has
     * no effect on a copy rebuilt from a parcel.
     */
    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public void setEmoneyAmount(String emoneyAmount) {
        this.emoneyAmount = emoneyAmount;
    }

    public void setFirmCode(String firmCode) {
        this.firmCode = firmCode;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setGoodsNm(String goodsNm) {
        this.goodsNm = goodsNm;
    }

    public void setInstDt(String instDt) {
        this.instDt = instDt;
    }

    public void setInstTm(String instTm) {
        this.instTm = instTm;
    }

    public void setMchDemandCardInfo(String mchDemandCardInfo) {
        this.mchDemandCardInfo = mchDemandCardInfo;
    }

    public void setMchDiscountCardAnyLinkCodeNm(String mchDiscountCardAnyLinkCodeNm) {
        this.mchDiscountCardAnyLinkCodeNm = mchDiscountCardAnyLinkCodeNm;
    }

    public void setMchDiscountCardDispFirmCd(String mchDiscountCardDispFirmCd) {
        this.mchDiscountCardDispFirmCd = mchDiscountCardDispFirmCd;
    }

    public void setMchDiscountCardInfo(String mchDiscountCardInfo) {
        this.mchDiscountCardInfo = mchDiscountCardInfo;
    }

    public void setMchDiscountCardNm(String mchDiscountCardNm) {
        this.mchDiscountCardNm = mchDiscountCardNm;
    }

    public void setMchDiscountDebitAnyLinkCodeNm(String mchDiscountDebitAnyLinkCodeNm) {
        this.mchDiscountDebitAnyLinkCodeNm = mchDiscountDebitAnyLinkCodeNm;
    }

    public void setMchDiscountDebitBankCd(String mchDiscountDebitBankCd) {
        this.mchDiscountDebitBankCd = mchDiscountDebitBankCd;
    }

    public void setMchDiscountDebitFirmCd(String mchDiscountDebitFirmCd) {
        this.mchDiscountDebitFirmCd = mchDiscountDebitFirmCd;
    }

    public void setMchDiscountDebitFirmNm(String mchDiscountDebitFirmNm) {
        this.mchDiscountDebitFirmNm = mchDiscountDebitFirmNm;
    }

    public void setMchInfoFlag(String mchInfoFlag) {
        this.mchInfoFlag = mchInfoFlag;
    }

    public void setMchMaxmonthCardInfo(String mchMaxmonthCardInfo) {
        this.mchMaxmonthCardInfo = mchMaxmonthCardInfo;
    }

    public void setMchMid(String mchMid) {
        this.mchMid = mchMid;
    }

    public void setMchNm(String mchNm) {
        this.mchNm = mchNm;
    }

    public void setMchNointinfCardInfo(String mchNointinfCardInfo) {
        this.mchNointinfCardInfo = mchNointinfCardInfo;
    }

    public void setMchOrderDttm(String mchOrderDttm) {
        this.mchOrderDttm = mchOrderDttm;
    }

    public void setMchOrderId(String mchOrderId) {
        this.mchOrderId = mchOrderId;
    }

    public void setMchPayDemandFlag(String mchPayDemandFlag) {
        this.mchPayDemandFlag = mchPayDemandFlag;
    }

    public void setMchPayDiscountBankFlag(String mchPayDiscountBankFlag) {
        this.mchPayDiscountBankFlag = mchPayDiscountBankFlag;
    }

    public void setMchPayDiscountFlag(String mchPayDiscountFlag) {
        this.mchPayDiscountFlag = mchPayDiscountFlag;
    }

    public void setMchPayMaxmonthCardFlag(String mchPayMaxmonthCardFlag) {
        this.mchPayMaxmonthCardFlag = mchPayMaxmonthCardFlag;
    }

    public void setMchPayNointinfFlag(String mchPayNointinfFlag) {
        this.mchPayNointinfFlag = mchPayNointinfFlag;
    }

    public void setMchProcessFlag(String mchProcessFlag) {
        this.mchProcessFlag = mchProcessFlag;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Any int is stored, negative values included; no range is enforced here.
     */
    public void setPaymethodBv(int paymethodBv) {
        this.paymethodBv = paymethodBv;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Reflection reads every field, cancelUrl and the unparceled ones included, and prints one per
     * line; after a round trip those fields show as null.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Writes reqId first, then paymethodBv as an int, then 22 Strings. readFromParcel depends on
     * this exact order, so any change here needs the same change there.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.reqId);
        parcel.writeInt(this.paymethodBv);
        parcel.writeString(this.orderAmount);
        parcel.writeString(this.mchOrderId);
        parcel.writeString(this.mchNm);
        parcel.writeString(this.goodsNm);
        parcel.writeString(this.mchInfoFlag);
        parcel.writeString(this.firmCode);
        parcel.writeString(this.firmName);
        parcel.writeString(this.mchOrderDttm);
        parcel.writeString(this.mchProcessFlag);
        parcel.writeString(this.scheme);
        parcel.writeString(this.mchDiscountCardNm);
        parcel.writeString(this.mchPayDiscountFlag);
        parcel.writeString(this.mchNointinfCardInfo);
        parcel.writeString(this.mchPayDemandFlag);
        parcel.writeString(this.mchDiscountCardInfo);
        parcel.writeString(this.mchPayNointinfFlag);
        parcel.writeString(this.mchDemandCardInfo);
        parcel.writeString(this.mchPayDiscountBankFlag);
        parcel.writeString(this.mchDiscountDebitFirmCd);
        parcel.writeString(this.mchDiscountDebitBankCd);
        parcel.writeString(this.mchDiscountDebitFirmNm);
        // Ten fields are never written, so their values are dropped when this object crosses a
        // parcel.
        parcel.writeString(this.mchDiscountDebitAnyLinkCodeNm);
    }
}
