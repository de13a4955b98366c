/*
 * Wraps a store list response as a single list of StoreListModel, with a getter that returns the
 * list itself and a setter that stores the given reference.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class StoreListVO extends BaseVO {

    public ArrayList<StoreListModel> getMchLocationList() {
        return mchLocationList;
    }

    /**
     * 매장 리스트
     */
    ArrayList<StoreListModel> mchLocationList;

    public void setMchLocationList(ArrayList<StoreListModel> mchLocationList) {
        this.mchLocationList = mchLocationList;
    }

}
