/*
 * Holds one card's number parts, masked number, image settings, nickname, CVC and password as
 * strings, exposed only through getters. No setters or constructors are declared, so values come
 * from direct field access within this package or stay null. Unlike CardModel, it is not
 * Parcelable.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class CardVO extends BaseVO {

    // 0 : 이미지 사용 않함, 1 : 이미지 사용 함
    String cardImgUrlYn;
    // 카드이미지 클라우드서버 URL
    String cardImgUrl;
    // seq(카드고유번호)
    String cardSeq;
    // 카드 API 적용 마스킹 카드번호
    String cardMaskNo;
    // 카드번호1(앞4자리)
    String cardNo1;
    // 카드번호2
    String cardNo2;
    // 카드번호3
    String cardNo3;
    // 카드번호4(뒤4자리)
    String cardNo4;
    // 카드번호 앞자리(추가)
    String cardPrefixNo4;
    // 카드번호 뒷자리(추가)
    String cardSuffixNo4;
    // cvc
    String cvc;
    // 카드비밀번호
    String password;
    // 카드별칭
    String cardNickNm;

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public String getCardImgUrlYn() {
        return cardImgUrlYn;
    }

    public String getCardMaskNo() {
        return cardMaskNo;
    }

    public String getCardNickNm() {
        return cardNickNm;
    }

    public String getCardNo1() {
        return cardNo1;
    }

    public String getCardNo2() {
        return cardNo2;
    }

    public String getCardNo3() {
        return cardNo3;
    }

    public String getCardNo4() {
        return cardNo4;
    }

    public String getCardPrefixNo4() {
        return cardPrefixNo4;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public String getCardSuffixNo4() {
        return cardSuffixNo4;
    }

    public String getCvc() {
        return cvc;
    }

    /**
     * Returns the password exactly as stored. No masking is applied here, unlike the separate
     * getCardMaskNo value.
     */
    public String getPassword() {
        return password;
    }
}
