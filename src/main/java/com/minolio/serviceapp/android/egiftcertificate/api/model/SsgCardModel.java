/*
 * Holds one card's display data as strings: sequence, masked number, nickname, an owner code, and
 * amounts with their dates. Each field has a getter and setter, and nothing is validated or
 * converted.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class SsgCardModel {
    String cardSeq;
    String cardMaskNum;
    String cardNickNm;
    /**
     * The only upper-case field. Its accessors repeat that spelling, so renaming the field means
     * renaming both getCARD_OWNR_DVCD and setCARD_OWNR_DVCD.
     */
    String CARD_OWNR_DVCD;
    /**
     * Amounts and dates stay strings, so callers must parse them before doing arithmetic or
     * comparisons.
     */
    String cardStscAmt;
    String thmmCardBfitAmt;
    String thmmCardBfitDt;
    String useMnpbDscAmt;
    String useMnpbDscDt;

    public String getCARD_OWNR_DVCD() {
        return CARD_OWNR_DVCD;
    }

    public void setCARD_OWNR_DVCD(String CARD_OWNR_DVCD) {
        this.CARD_OWNR_DVCD = CARD_OWNR_DVCD;
    }

    public String getCardMaskNum() {
        return cardMaskNum;
    }

    public void setCardMaskNum(String cardMaskNum) {
        this.cardMaskNum = cardMaskNum;
    }

    public String getCardNickNm() {
        return cardNickNm;
    }

    public void setCardNickNm(String cardNickNm) {
        this.cardNickNm = cardNickNm;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getCardStscAmt() {
        return cardStscAmt;
    }

    public void setCardStscAmt(String cardStscAmt) {
        this.cardStscAmt = cardStscAmt;
    }

    public String getThmmCardBfitAmt() {
        return thmmCardBfitAmt;
    }

    public void setThmmCardBfitAmt(String thmmCardBfitAmt) {
        this.thmmCardBfitAmt = thmmCardBfitAmt;
    }

    public String getThmmCardBfitDt() {
        return thmmCardBfitDt;
    }

    public void setThmmCardBfitDt(String thmmCardBfitDt) {
        this.thmmCardBfitDt = thmmCardBfitDt;
    }

    public String getUseMnpbDscAmt() {
        return useMnpbDscAmt;
    }

    public void setUseMnpbDscAmt(String useMnpbDscAmt) {
        this.useMnpbDscAmt = useMnpbDscAmt;
    }

    public String getUseMnpbDscDt() {
        return useMnpbDscDt;
    }

    public void setUseMnpbDscDt(String useMnpbDscDt) {
        this.useMnpbDscDt = useMnpbDscDt;
    }
}
