/*
 * Carries one card-configuration record of thirteen string settings and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor, reached through
 * CREATOR, write and read the fields in one fixed sequence that differs from the declaration
 * order, so the two lists must be edited together. Only the fields declared here travel through
 * the parcel, because writeToParcel writes nothing for BaseVO.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardConfigVO extends BaseVO implements Parcelable {

    /**
     * Every setting, including flags, lengths and codes, is held as a String, so callers compare
     * or parse text. An unset field stays null, and writeString and readString carry that null
     * across a parcel unchanged.
     */
    private String cardCvc;             //cvc여부 (0:사용 안함, 1:사용 함)
    private String expireDate;
    private String expireDateFormat;
    private String cryptographyType;    //MSR IC 분기
    private String cardNumA;            //카드구간 1
    private String cardNumB;            //카드구간 2
    private String cardNumC;            //카드구간 3
    private String cardNumD;            //카드구간
    private String lineType;            //라인설정 1:세로, 2:가로
    private String encodeType;          //암호화 방식
    private String cardPwdLength;       //비밀번호 길이
    private String anylinkCardCd;       //카드사 코드
    private String encMode;             //카드번호 암호화

    public CardConfigVO(){

    }

    /**
     * Called by CREATOR.createFromParcel to rebuild an instance. The parcel must be positioned at
     * the start of data produced by writeToParcel.
     */
    public CardConfigVO(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * A Parcel carries no field names, so each readString takes the next value in line, and this
     * sequence must equal the one in writeToParcel. For example, swapping the expireDate and
     * cardNumC reads would put the expiry value into cardNumC and the third card section into
     * expireDate, with no error raised.
     */
    private void readFromParcel(Parcel parcel) {
        cardCvc = parcel.readString();
        expireDateFormat = parcel.readString();
        cryptographyType = parcel.readString();
        cardNumA = parcel.readString();
        cardNumB = parcel.readString();
        cardNumC = parcel.readString();
        expireDate = parcel.readString();
        lineType = parcel.readString();
        cardNumD = parcel.readString();
        encodeType = parcel.readString();
        cardPwdLength = parcel.readString();
        anylinkCardCd = parcel.readString();
        encMode = parcel.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnylinkCardCd() {
        return anylinkCardCd;
    }

    public String getCardCvc() {
        return cardCvc;
    }

    public String getCardNumA() {
        return cardNumA;
    }

    public String getCardNumB() {
        return cardNumB;
    }

    public String getCardNumC() {
        return cardNumC;
    }

    public String getCardNumD() {
        return cardNumD;
    }

    public String getCardPwdLength() {
        return cardPwdLength;
    }

    public String getCryptographyType() {
        return cryptographyType;
    }

    public String getEncMode() {
        return encMode;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExpireDateFormat() {
        return expireDateFormat;
    }

    public String getLineType() {
        return lineType;
    }

    public void setAnylinkCardCd(String anylinkCardCd) {
        this.anylinkCardCd = anylinkCardCd;
    }

    public void setCardCvc(String cardCvc) {
        this.cardCvc = cardCvc;
    }

    public void setCardNumA(String cardNumA) {
        this.cardNumA = cardNumA;
    }

    public void setCardNumB(String cardNumB) {
        this.cardNumB = cardNumB;
    }

    public void setCardNumC(String cardNumC) {
        this.cardNumC = cardNumC;
    }

    public void setCardNumD(String cardNumD) {
        this.cardNumD = cardNumD;
    }

    public void setCardPwdLength(String cardPwdLength) {
        this.cardPwdLength = cardPwdLength;
    }

    public void setCryptographyType(String cryptographyType) {
        this.cryptographyType = cryptographyType;
    }

    public void setEncMode(String encMode) {
        this.encMode = encMode;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireDateFormat(String expireDateFormat) {
        this.expireDateFormat = expireDateFormat;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    /**
     * The flags argument i is not used. Keep this sequence identical to readFromParcel: a field
     * added here but not there shifts every later read by one slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cardCvc);
        parcel.writeString(expireDateFormat);
        parcel.writeString(cryptographyType);
        parcel.writeString(cardNumA);
        parcel.writeString(cardNumB);
        parcel.writeString(cardNumC);
        parcel.writeString(expireDate);
        parcel.writeString(lineType);
        parcel.writeString(cardNumD);
        parcel.writeString(encodeType);
        parcel.writeString(cardPwdLength);
        parcel.writeString(anylinkCardCd);
        parcel.writeString(encMode);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CardConfigVO createFromParcel(Parcel in) {
            return new CardConfigVO(in);
        }
        @Override
        public CardConfigVO[] newArray(int size) {
            return new CardConfigVO[size];
        }
    };
}
