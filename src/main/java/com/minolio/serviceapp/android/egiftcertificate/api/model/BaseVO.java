/*
 * Common base for the response models, holding the fields shared by all of them. These are a
 * result code and messages, auth and token values, start and end dates and times, update-check
 * values, card and debit configs and an encoded public key. Subclasses add their own fields on
 * top. Most fields have only getters; only auth code, auth trade number, fail count, response
 * data, result code and token number also have setters.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BaseVO {
    String authCode;
    String authTrdNo;
    String data;
    String endDt;
    String endTm;
    /**
     * failCnt and resultCode are ints, so they read 0 when never set, while the strings read null.
     */
    int failCnt;
    String msg;
    String oAppver;
    String oFlag;
    String oFlagMsg;
    String oMarketurl;
    String pushUserYn;
    String resData;
    int resultCode;
    String resultMsg;
    String startDt;
    String startTm;
    String tokenNo;
    String userYn;

    CardConfigVO cardConfig;
    DebitConfigVO debitConfig;

    String encodePublicKey;

    /**
     * Several getters are named differently from their fields. getAppver reads oAppver,
     * getUpdateFlag reads oFlag, getFlagMsg reads oFlagMsg, getMarketurl reads oMarketurl, and
     * getEndDate and getStartDate read endDt and startDt.
     */
    public String getAppver() {
        return oAppver;
    }

    public String getAuthCode() {
        return authCode;
    }
    public String getAuthTrdNo() {
        return authTrdNo;
    }
    public CardConfigVO getCardConfig() {
        return cardConfig;
    }
    public String getData() {
        return data;
    }
    public DebitConfigVO getDebitConfig() {
        return debitConfig;
    }

    public String getEncodePublicKey() {
        return encodePublicKey;
    }

    public String getEndDate() {
        return endDt;
    }
    public String getEndTime() {
        return endTm;
    }
    public int getFailCnt() {
        return failCnt;
    }
    public String getFlagMsg() {
        return oFlagMsg;
    }
    public String getMarketurl() {
        return oMarketurl;
    }
    public String getMsg() {
        return msg;
    }
    public String getPushuserYn() {
        return pushUserYn;
    }
    public String getResData() {
        return resData;
    }
    public int getResultCode() {
        return resultCode;
    }
    public String getResultMsg() {
        return resultMsg;
    }
    public String getStartDate() {
        return startDt;
    }
    public String getStartTime() {
        return startTm;
    }
    public String getTokenNo() {
        return tokenNo;
    }
    public String getUpdateFlag() {
        return oFlag;
    }
    public String getUserYn() {
        return userYn;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    public void setAuthTrdNo(String authTrdNo) {
        this.authTrdNo = authTrdNo;
    }
    public void setFailCnt(int failCnt) {
        this.failCnt = failCnt;
    }
    public void setResData(String resData) {
        this.resData = resData;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    /**
     * reflectionToString starts from the runtime class and walks up through its superclasses. A
     * subclass instance therefore prints its own fields together with every field declared here,
     * the encoded public key and token number included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
