/*
 * Read-only card company record that adds four strings, three codes and a name, to the BaseVO
 * fields. Each getter returns its field as is, and the class has no setters.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class CardCompanyCodeVo extends BaseVO {

    String anylinkCardCd;
    String cardFirmCd;
    String cardFirmNm;
    String dispFirmCd;

    public String getAnylinkCardCd() {
        return anylinkCardCd;
    }

    public String getCardFirmCd() {
        return cardFirmCd;
    }

    public String getCardFirmNm() {
        return cardFirmNm;
    }

    public String getDispFirmCd() {
        return dispFirmCd;
    }
}
