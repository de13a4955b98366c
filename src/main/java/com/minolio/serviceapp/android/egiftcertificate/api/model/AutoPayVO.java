/*
 * Response holder that adds one string and two lists of AutoPayModel entries to the BaseVO fields.
 * The getters return the stored list objects themselves, so changes a caller makes to a returned
 * list show up here. The setters replace the lists.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class AutoPayVO extends BaseVO {

    String perdcInfo;
    ArrayList<AutoPayModel> autoPayList;
    ArrayList<AutoPayModel> perdcPaymtList;

    public ArrayList<AutoPayModel> getAutoPayList() {
        return autoPayList;
    }

    public String getPerdcInfo() {
        return perdcInfo;
    }

    public ArrayList<AutoPayModel> getPerdcPaymtList() {
        return perdcPaymtList;
    }

    public void setAutoPayList(ArrayList<AutoPayModel> autoPayList) {
        this.autoPayList = autoPayList;
    }
    public void setPerdcInfo(String perdcInfo) {
        this.perdcInfo = perdcInfo;
    }
    public void setPerdcPaymtList(ArrayList<AutoPayModel> perdcPaymtList) {
        this.perdcPaymtList = perdcPaymtList;
    }

}
