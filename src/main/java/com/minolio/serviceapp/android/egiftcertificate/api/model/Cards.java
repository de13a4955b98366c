/*
 * Groups a card list and a banner list. Both getters return the stored lists themselves, which are
 * null until assigned.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class Cards{

	ArrayList<BannerModel> bannerList;

	public ArrayList<CardModel> cardList;


	/**
	 * @return cardList
	 */
	public ArrayList<CardModel> getCardList() {
		return cardList;
	}


	/**
	 * @return bannerList
	 */
	public ArrayList<BannerModel> getBannerList() {
		return bannerList;
	}
	
	
}
