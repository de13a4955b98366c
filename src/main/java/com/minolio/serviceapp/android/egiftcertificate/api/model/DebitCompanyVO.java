/*
 * Groups a list of DebitCompanyModel entries with one BannerModel. The getter returns the stored
 * list itself rather than a copy, so a caller's changes to it are seen here.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class DebitCompanyVO extends BaseVO{	
	ArrayList<DebitCompanyModel> debitCompanyList;
	BannerModel banner;
	
	public BannerModel getBanner() {
		return banner;
	}
	
	public ArrayList<DebitCompanyModel> getDebitCompanyList() {
		return this.debitCompanyList;
	}
	
	public void setBanner(BannerModel banner) {
		this.banner = banner;
	}
	
	public void setDebitCompanyList( ArrayList<DebitCompanyModel>debitCompanyList ){
		this.debitCompanyList=debitCompanyList;
	}
}
