/*
 * Response holder that adds two lists of CardCompanyModel entries and one BannerModel to the
 * BaseVO fields. Each getter returns the stored object itself, or null when it was never set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class CardCompanyVO extends BaseVO {

    ArrayList<CardCompanyModel> cardCompanyList;
    ArrayList<CardCompanyModel> cardCompanyList2;
    BannerModel banner;

    public BannerModel getBanner() {
        return banner;
    }

    public ArrayList<CardCompanyModel> getCardCompanyList() {
        return cardCompanyList;
    }

    public ArrayList<CardCompanyModel> getCardCompanyList2() {
        return cardCompanyList2;
    }

}
