/*
 * Holds a result string and a list of RfCardModel. It has getters only, so appSetRslt can be set
 * only inside this class or by reflection.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class TagIdVO extends BaseVO {
    private  String appSetRslt;

    ArrayList<RfCardModel> rfcardList;

    public String getAppSetRslt() {
        return appSetRslt;
    }


    public ArrayList<RfCardModel> getRfcardList() {
        return rfcardList;
    }

}
