/*
 * Holds a result code, fail code, result description and the in_sta_hm string, read through
 * getters. getInStaHm exposes the snake-case field under a camel-case name.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class CommuteVO {

    int resultcode;
    int failcode;
    String resultdesc;
    String in_sta_hm;

    public int getFailcode() {
        return failcode;
    }

    public String getInStaHm() {
        return in_sta_hm;
    }

    public int getResultcode() {
        return resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }


}
