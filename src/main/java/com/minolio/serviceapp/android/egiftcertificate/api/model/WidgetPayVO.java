/*
 * Wraps a list of WidgetPayModel payment entries in a BaseVO response. The list is stored and
 * returned by reference and is null until set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class WidgetPayVO extends BaseVO {
    ArrayList<WidgetPayModel> paymentInfo;

    public ArrayList<WidgetPayModel> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(ArrayList<WidgetPayModel> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
