/*
 * Holds one auto-payment entry as eighteen strings and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back through readFromParcel in that same order. CREATOR is the static entry point the
 * platform uses to rebuild instances and typed arrays. Getters and setters read and assign fields
 * directly, with no checks or conversions.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPayModel implements Parcelable {
    /**
     * Leaves every field null until the setters fill it.
     */
    public AutoPayModel() {}

    /**
     * Expects the parcel to be positioned at the start of data written by writeToParcel, because
     * the values are read back purely by position.
     */
    public AutoPayModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads must follow writeToParcel exactly, because a Parcel stores strings without names. If
     * two lines were swapped here, the serComNm value would land in serComCd with no error. A new
     * field has to be added at the same position in both methods.
     */
    private void readFromParcel(Parcel parcel) {
        this.autoPayType    = parcel.readString();
        this.serComCd       = parcel.readString();
        this.serComNm       = parcel.readString();
        this.serComDsc      = parcel.readString();
        this.serComImgNm    = parcel.readString();
        this.payMthdRegYn   = parcel.readString();
        this.payMthdKey     = parcel.readString();
        this.payMthdNm      = parcel.readString();
        this.popupTyp       = parcel.readString();
        this.popupMsg       = parcel.readString();
        this.callTyp        = parcel.readString();
        this.lnkUrl         = parcel.readString();
        this.companyNm      = parcel.readString();
        this.svcNm          = parcel.readString();
        this.tradeAmt       = parcel.readString();
        this.regDate        = parcel.readString();
        this.ciUrl          = parcel.readString();
        this.cardFirm       = parcel.readString();
    }

    /**
     * No file descriptors or other special objects are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are package-private, so classes in this package can reach them without going
     * through the accessors.
     */
    String autoPayType;
    String serComCd;
    String serComNm;
    String serComDsc;
    String serComImgNm;
    String payMthdRegYn;
    String payMthdKey;
    String payMthdNm;
    String popupTyp;
    String popupMsg;
    String callTyp;
    String lnkUrl;
    String companyNm;
    String svcNm;
    /**
     * The amount stays the string it was given; nothing here parses it or checks its range.
     */
    String tradeAmt;
    String regDate;
    String ciUrl;
    String cardFirm;

    public String getAutoPayType() {
        return autoPayType;
    }
    public String getCallTyp() {
        return callTyp;
    }
    public String getCardFirm() {
        return cardFirm;
    }
    public String getCiUrl() {
        return ciUrl;
    }
    public String getCompanyNm() {
        return companyNm;
    }
    public String getLnkUrl() {
        return lnkUrl;
    }
    public String getPayMthdKey() {
        return payMthdKey;
    }
    public String getPayMthdNm() {
        return payMthdNm;
    }
    public String getPayMthdRegYn() {
        return payMthdRegYn;
    }
    public String getPopupMsg() {
        return popupMsg;
    }
    public String getPopupTyp() {
        return popupTyp;
    }
    public String getRegDate() {
        return regDate;
    }
    public String getSerComCd() {
        return serComCd;
    }
    public String getSerComDsc() {
        return serComDsc;
    }
    public String getSerComImgNm() {
        return serComImgNm;
    }
    public String getSerComNm() {
        return serComNm;
    }
    public String getSvcNm() {
        return svcNm;
    }
    public String getTradeAmt() {
        return tradeAmt;
    }

    public void setAutoPayType(String autoPayType) {
        this.autoPayType = autoPayType;
    }

    public void setCallTyp(String callTyp) {
        this.callTyp = callTyp;
    }

    public void setCardFirm(String cardFirm) {
        this.cardFirm = cardFirm;
    }

    public void setCiUrl(String ciUrl) {
        this.ciUrl = ciUrl;
    }

    public void setCompanyNm(String companyNm) {
        this.companyNm = companyNm;
    }

    public void setLnkUrl(String lnkUrl) {
        this.lnkUrl = lnkUrl;
    }

    public void setPayMthdKey(String payMthdKey) {
        this.payMthdKey = payMthdKey;
    }

    public void setPayMthdNm(String payMthdNm) {
        this.payMthdNm = payMthdNm;
    }

    public void setPayMthdRegYn(String payMthdRegYn) {
        this.payMthdRegYn = payMthdRegYn;
    }

    public void setPopupMsg(String popupMsg) {
        this.popupMsg = popupMsg;
    }

    public void setPopupTyp(String popupTyp) {
        this.popupTyp = popupTyp;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setSerComCd(String serComCd) {
        this.serComCd = serComCd;
    }

    public void setSerComDsc(String serComDsc) {
        this.serComDsc = serComDsc;
    }

    public void setSerComImgNm(String serComImgNm) {
        this.serComImgNm = serComImgNm;
    }

    public void setSerComNm(String serComNm) {
        this.serComNm = serComNm;
    }

    public void setSvcNm(String svcNm) {
        this.svcNm = svcNm;
    }

    public void setTradeAmt(String tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    /**
     * Parcelable requires this static field, which the platform looks up to recreate instances. It
     * is declared as a raw Creator, so code using the field directly gets Object back and must
     * cast.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AutoPayModel createFromParcel(Parcel parcel) {
            return new AutoPayModel(parcel);
        }

        @Override
        public AutoPayModel[] newArray(int size) {
            return new AutoPayModel[size];
        }
    };

    /**
     * Writes all eighteen fields as strings in the order readFromParcel expects. writeString also
     * stores null, so unset fields come back as null. The flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.autoPayType);
        parcel.writeString(this.serComCd);
        parcel.writeString(this.serComNm);
        parcel.writeString(this.serComDsc);
        parcel.writeString(this.serComImgNm);
        parcel.writeString(this.payMthdRegYn);
        parcel.writeString(this.payMthdKey);
        parcel.writeString(this.payMthdNm);
        parcel.writeString(this.popupTyp);
        parcel.writeString(this.popupMsg);
        parcel.writeString(this.callTyp);
        parcel.writeString(this.lnkUrl);
        parcel.writeString(this.companyNm);
        parcel.writeString(this.svcNm);
        parcel.writeString(this.tradeAmt);
        parcel.writeString(this.regDate);
        parcel.writeString(this.ciUrl);
        parcel.writeString(this.cardFirm);
    }
}
