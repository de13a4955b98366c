/*
 * Groups six lists of LifeMenuModel and two of BannerModel, extending BaseVO, each with a getter
 * and setter. Getters return the stored list itself, and setters keep the caller's list by
 * reference. A change made through either side therefore shows in this object.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class LifeMainVO extends BaseVO {

	/**
	 * No list field has an initializer, so an unset list is null rather than empty. Looping over a
	 * getter result without a null check throws NullPointerException.
	 */
	ArrayList<LifeMenuModel> mainMenuList;
	ArrayList<BannerModel> mainBannerList;
	ArrayList<LifeMenuModel> bnnrTtMenuList;
	ArrayList<LifeMenuModel> lifeAMenuList;
	ArrayList<LifeMenuModel> lifeATtMenuList;
	ArrayList<LifeMenuModel> lifeBMenuList;
	ArrayList<LifeMenuModel> lifeTxtMenuList;
	ArrayList<BannerModel> subBannerList;
	
	public ArrayList<LifeMenuModel> getBnnrTtMenuList() {
		return bnnrTtMenuList;
	}
	public ArrayList<LifeMenuModel> getLifeAMenuList() {
		return lifeAMenuList;
	}
	public ArrayList<LifeMenuModel> getLifeATtMenuList() {
		return lifeATtMenuList;
	}
	public ArrayList<LifeMenuModel> getLifeBMenuList() {
		return lifeBMenuList;
	}
	public ArrayList<LifeMenuModel> getLifeTxtMenuList() {
		return lifeTxtMenuList;
	}
	public ArrayList<BannerModel> getMainBannerList() {
		return mainBannerList;
	}
	public ArrayList<LifeMenuModel> getMainMenuList() {
		return mainMenuList;
	}
	public ArrayList<BannerModel> getSubBannerList() {
		return subBannerList;
	}
	public void setBnnrTtMenuList(ArrayList<LifeMenuModel> bnnrTtMenuList) {
		this.bnnrTtMenuList = bnnrTtMenuList;
	}
	public void setLifeAMenuList(ArrayList<LifeMenuModel> lifeAMenuList) {
		this.lifeAMenuList = lifeAMenuList;
	}
	public void setLifeATtMenuList(ArrayList<LifeMenuModel> lifeATtMenuList) {
		this.lifeATtMenuList = lifeATtMenuList;
	}
	public void setLifeBMenuList(ArrayList<LifeMenuModel> lifeBMenuList) {
		this.lifeBMenuList = lifeBMenuList;
	}
	public void setLifeTxtMenuList(ArrayList<LifeMenuModel> lifeTxtMenuList) {
		this.lifeTxtMenuList = lifeTxtMenuList;
	}
	public void setMainBannerList(ArrayList<BannerModel> mainBannerList) {
		this.mainBannerList = mainBannerList;
	}
	public void setMainMenuList(ArrayList<LifeMenuModel> mainMenuList) {
		this.mainMenuList = mainMenuList;
	}
	public void setSubBannerList(ArrayList<BannerModel> subBannerList) {
		this.subBannerList = subBannerList;
	}
}
