/*
 * Read-only holder of two strings extending BaseVO, with getters and no setters.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class EmartCpnVO extends BaseVO {

    private String appSetChgDtm;
    private String fmyEmCpYn;

    public String getAppSetChgDtm() {
        return appSetChgDtm;
    }

    public String getFmyEmCpYn() {
        return fmyEmCpYn;
    }
}
