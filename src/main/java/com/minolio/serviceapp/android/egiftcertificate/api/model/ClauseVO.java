/*
 * Pairs a ClauseModel list with the agreeSignupYn flag. getClauseList returns the stored list
 * itself, which is null if never set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class ClauseVO extends BaseVO {


    ArrayList<ClauseModel> clauseList;

    /**
     * 고객마스터에 서명키 존재 여부 (Y / N)
     */
    private String agreeSignupYn;

    public String getAgreeSignupYn() {
        return agreeSignupYn;
    }

    public ArrayList<ClauseModel> getClauseList() {
        return clauseList;
    }
}
