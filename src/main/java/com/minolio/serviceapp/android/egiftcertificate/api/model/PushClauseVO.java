/*
 * Holds one clause-agreement flag string, readable only through its getter.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class PushClauseVO extends BaseVO {
    private String clauseAgreeYN;

    public String getClauseAgreeYN() {
        return clauseAgreeYN;
    }
}
