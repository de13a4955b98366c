/*
 * Plain holder of five string values extending BaseVO, with a getter and setter for each and no
 * checks, conversion or derived values.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class FacePayVO extends BaseVO{
    /**
     * Each field starts as null and keeps any string given to its setter unchanged; values such as
     * useYn are not checked against any allowed set.
     */
    private String payMthdTyp;
    private String payNm;
    private String regDd;
    private String regStatusCode;
    private String useYn;

    public String getPayMthdTyp() {
        return payMthdTyp;
    }

    public String getPayNm() {
        return payNm;
    }

    public String getRegDd() {
        return regDd;
    }

    public String getRegStatusCode() {
        return regStatusCode;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setPayMthdTyp(String payMthdTyp) {
        this.payMthdTyp = payMthdTyp;
    }

    public void setPayNm(String payNm) {
        this.payNm = payNm;
    }

    public void setRegDd(String regDd) {
        this.regDd = regDd;
    }

    public void setRegStatusCode(String regStatusCode) {
        this.regStatusCode = regStatusCode;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }
}
