/*
 * Read-only holder that adds six string values to the BaseVO response fields; each getter returns
 * its field as is, and the class has no setters.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class AlimiBvVO extends BaseVO {
    private String BIT1;
    private String BIT2;
    private String BIT3;
    private String BIT4;
    private String BIT5;
    private String BIT6;

    public String getBIT1() {
        return BIT1;
    }

    public String getBIT2() {
        return BIT2;
    }

    public String getBIT3() {
        return BIT3;
    }

    public String getBIT4() {
        return BIT4;
    }

    public String getBIT5() {
        return BIT5;
    }

    public String getBIT6() {
        return BIT6;
    }
}
