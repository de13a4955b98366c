/*
 * Wraps a list of NotificationModel entries, exposed only through a getter that returns the list
 * itself.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class NotificationVO extends BaseVO {
    private ArrayList<NotificationModel> pushList;

    public ArrayList<NotificationModel> getPushList() {
        return this.pushList;
    }
}
