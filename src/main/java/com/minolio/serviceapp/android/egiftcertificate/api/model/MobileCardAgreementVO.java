/*
 * Read-only holder of three strings extending BaseVO, with getters only and no logic;
 * exChangeSignupYn is also carried by EMoneyVO.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class MobileCardAgreementVO extends BaseVO {

    String  agreementMsg;

    String agreementTitle;

    String exChangeSignupYn;

    public String getAgreementMsg() {
        return agreementMsg;
    }

    public String getAgreementTitle() {
        return agreementTitle;
    }

    public String getExChangeSignupYn() {
        return exChangeSignupYn;
    }
}
