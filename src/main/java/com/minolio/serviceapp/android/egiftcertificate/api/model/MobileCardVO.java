/*
 * Carries one card's display data as nine String properties on top of BaseVO, each reached through
 * a plain getter and setter pair. Nothing is parsed, checked or derived. Values go in and come out
 * exactly as set, and any property never set reads as null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class MobileCardVO extends BaseVO {
    /**
     * These fields have package access, so classes in this package can read or assign them without
     * the accessors.
     */
    String cardImgUrl;
    String cardImgUrlYn;
    String cardMaskNo;
    String cardNickNm;
    String cardPrefixNo4;
    String cardSeq;
    String cardSuffixNo4;
    String dispFirmCd;
    /**
     * Kept as a String, and this class never turns it into a number or date, so any format passes
     * through unchanged.
     */
    String expireDateYy;

    public String getCardImgUrl() {
        return this.cardImgUrl;
    }

    public String getCardImgUrlYn() {
        return this.cardImgUrlYn;
    }

    public String getCardMaskNo() {
        return this.cardMaskNo;
    }

    public String getCardNickNm() {
        return this.cardNickNm;
    }

    public String getCardPrefixNo4() {
        return this.cardPrefixNo4;
    }

    public String getCardSeq() {
        return this.cardSeq;
    }

    public String getCardSuffixNo4() {
        return this.cardSuffixNo4;
    }

    public String getDispFirmCd() {
        return this.dispFirmCd;
    }

    public String getExpireDateYy() {
        return this.expireDateYy;
    }

    /**
     * Setters accept null and any text, and they replace the previous value.
     */
    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
    }

    public void setCardImgUrlYn(String cardImgUrlYn) {
        this.cardImgUrlYn = cardImgUrlYn;
    }

    public void setCardMaskNo(String cardMaskNo) {
        this.cardMaskNo = cardMaskNo;
    }

    public void setCardNickNm(String cardNickNm) {
        this.cardNickNm = cardNickNm;
    }

    public void setCardPrefixNo4(String cardPrefixNo4) {
        this.cardPrefixNo4 = cardPrefixNo4;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public void setCardSuffixNo4(String cardSuffixNo4) {
        this.cardSuffixNo4 = cardSuffixNo4;
    }

    public void setDispFirmCd(String dispFirmCd) {
        this.dispFirmCd = dispFirmCd;
    }

    public void setExpireDateYy(String expireDateYy) {
        this.expireDateYy = expireDateYy;
    }
}
