package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Stand-alone response that does not extend BaseVO. It carries its own code, msg, resultCode and
 * resultMsg alongside the ad list.
 */
public class BuzzvilVO {
    private ArrayList<BuzzvilAdsModel> ads;
    private int code;
    /**
     * cursor is kept as an opaque string; nothing here interprets it.
     */
    private String cursor;
    private String msg;
    /**
     * Both int codes read 0 when never set.
     */
    private int resultCode;
    private String resultMsg;

    /**
     * @return the ads
     */
    public ArrayList<BuzzvilAdsModel> getAds() {
        return ads;
    }
    /**
     * @return the code
     */
    public int getCode() {
        return code;
    }
    /**
     * @return the cursor
     */
    public String getCursor() {
        return cursor;
    }
    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }
    /**
     * @return the resultCode
     */
    public int getResultCode() {
        return resultCode;
    }
    /**
     * @return the resultMsg
     */
    public String getResultMsg() {
        return resultMsg;
    }
    /**
     * @param ads the ads to set
     */
    public void setAds(ArrayList<BuzzvilAdsModel> ads) {
        this.ads = ads;
    }
    /**
     * @param code the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }
    /**
     * @param cursor the cursor to set
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    /**
     * @param resultMsg the resultMsg to set
     */
    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    /**
     * ads is printed through each element's own toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }


}
