/*
 * Holds a debit card list and a banner list; each getter returns the field itself, which stays
 * null until something assigns it.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class Debits {
	public ArrayList<DebitModel> getDebitCardList() {
		return debitCardList;
	}

	public ArrayList<BannerModel> getBannerList() {
		return bannerList;
	}

	public ArrayList<DebitModel> debitCardList;
	ArrayList<BannerModel> bannerList;


}
