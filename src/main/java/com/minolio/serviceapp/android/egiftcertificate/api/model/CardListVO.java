package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class CardListVO extends BaseVO {

    /**
     * 등록된 카드 리스트<br>
     * <br>
     * 구분자(^) 와 종결자(|) 로 파싱 <br>
     * 【카드SEQ^등록일자^카드번호 ^카드사명^카드타입】|【카드SEQ^등록일자^카드번호 ^카드사명^카드타입|】 <br>
     * 【01^20130502^1234-11**-****-**5521^신한카드^개인|02^20130504^1234-12**-****-**5421^현대카드^개인|】 <br>
     */
    String cardList;

    /**
     * Returns the raw string unsplit; callers split on '|' and then on '^'.
     */
    public String getCardList() {
        return cardList;
    }
}
