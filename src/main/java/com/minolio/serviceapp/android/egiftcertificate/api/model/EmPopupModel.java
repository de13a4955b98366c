/*
 * Parcelable holder of six strings. writeToParcel and readFromParcel share one fixed field order,
 * and CREATOR rebuilds instances through the Parcel constructor. Getters and setters do no
 * validation.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmPopupModel implements Parcelable {

	String popupId;

	String title;

	String regImg;

	String subsTxt;

	String linkUrl;

	String linkUrlUseTyp;

	public EmPopupModel() {
		super();
	}

	public EmPopupModel(Parcel in) {
		super();
		readFromParcel(in);
	}

	/**
	 * Framework entry point for unparceling: createFromParcel calls the Parcel constructor, and
	 * newArray gives an array of the requested size with all slots null.
	 */
	public static final Creator CREATOR = new Creator() {

		public EmPopupModel createFromParcel(Parcel in) {
			return new EmPopupModel(in);
		}

		public EmPopupModel[] newArray(int size) {
			return new EmPopupModel[size];
		}
	};

	/**
	 * Values are read by position, so this order must match writeToParcel exactly: popupId, title,
	 * regImg, subsTxt, linkUrl, linkUrlUseTyp. Swapping two lines on one side silently swaps those
	 * fields.
	 */
	private void readFromParcel(Parcel in) {

		popupId = in.readString();

		title = in.readString();

		regImg = in.readString();

		subsTxt = in.readString();

		linkUrl = in.readString();

		linkUrlUseTyp = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLinkUrlUseTyp() {
		return linkUrlUseTyp;
	}

	public String getPopupId() {
		return popupId;
	}

	public String getRegImg() {
		return regImg;
	}

	public String getSubsTxt() {
		return subsTxt;
	}

	public String getTitle() {
		return title;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLinkUrlUseTyp(String linkUrlUseTyp) {
		this.linkUrlUseTyp = linkUrlUseTyp;
	}

	public void setPopupId(String popupId) {
		this.popupId = popupId;
	}

	public void setRegImg(String regImg) {
		this.regImg = regImg;
	}

	public void setSubsTxt(String subsTxt) {
		this.subsTxt = subsTxt;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Writes each field as a string, null included; flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(popupId);
		dest.writeString(title);
		dest.writeString(regImg);
		dest.writeString(subsTxt);
		dest.writeString(linkUrl);
		dest.writeString(linkUrlUseTyp);
	}
}
