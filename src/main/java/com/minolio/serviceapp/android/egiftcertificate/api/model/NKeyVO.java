/*
 * Exposes two String values through getters only; there are no setters, so unfilled fields read as
 * null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class NKeyVO extends BaseVO {
    String newKeyYn;
    String nfilterPublicKey;

    public String getNewKeyYn() {
        return this.newKeyYn;
    }

    public String getNfilterPublicKey() {
        return this.nfilterPublicKey;
    }
}
