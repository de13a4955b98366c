/*
 * Wraps a list of RfCardModel entries and a value string, both public fields that the getters
 * return as they are, possibly null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class RfCards {
    public ArrayList<RfCardModel> rfcardList;
    public String value;
    public ArrayList<RfCardModel> getRfcardList() {
        return rfcardList;
    }
    public String getValue() {
        return value;
    }
}
