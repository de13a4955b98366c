/*
 * Holds nine string fields and carries them across Android Parcel boundaries. writeToParcel writes
 * the fields in a fixed order. readFromParcel is reached through the Parcel constructor that
 * CREATOR calls, and it reads them back in that same order, so the two lists must stay aligned.
 * Getters and setters give plain access with no checks or conversion, and amounts stay strings
 * throughout.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EMoneyModel implements Parcelable {

	String mainCard;

	String availablePrice;

	String totalPrice;

	String moneyLimitYn;

	String moneyUseAmt;

	String moneyUseAmtMsg;

	String moneyWaitAmt;

	String moneyWaitAmtMsg;

	String retentionLimit;

	public EMoneyModel() {
		super();
	}

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel; reading starts at the parcel's
	 * current position.
	 */
	public EMoneyModel(Parcel in) {
		super();
		readFromParcel(in);
	}

	/**
	 * Used by the Android framework to recreate instances: createFromParcel delegates to the
	 * Parcel constructor, and newArray returns an array of the given size with every slot null.
	 */
	public static final Creator CREATOR = new Creator() {

		public EMoneyModel createFromParcel(Parcel in) {
			return new EMoneyModel(in);
		}

		public EMoneyModel[] newArray(int size) {
			return new EMoneyModel[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
	 * names, so adding, removing or reordering a field on one side only would shift every later
	 * value into the wrong field.
	 */
	private void readFromParcel(Parcel in) {

		mainCard = in.readString();

		availablePrice = in.readString();

		totalPrice = in.readString();

		moneyLimitYn = in.readString();

		moneyUseAmt = in.readString();

		moneyUseAmtMsg = in.readString();

		moneyWaitAmt = in.readString();

		moneyWaitAmtMsg = in.readString();

		retentionLimit = in.readString();
	}

	/**
	 * Returning 0 marks no special contents such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAvailablePrice() {
		return availablePrice;
	}

	public String getMainCard() {
		return mainCard;
	}

	public String getMoneyLimitYn() {
		return moneyLimitYn;
	}

	public String getMoneyUseAmt() {
		return moneyUseAmt;
	}

	public String getMoneyUseAmtMsg() {
		return moneyUseAmtMsg;
	}

	public String getMoneyWaitAmt() {
		return moneyWaitAmt;
	}

	public String getMoneyWaitAmtMsg() {
		return moneyWaitAmtMsg;
	}

	public String getRetentionLimit() {
		return retentionLimit;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setAvailablePrice(String availablePrice) {
		this.availablePrice = availablePrice;
	}

	public void setMainCard(String mainCard) {
		this.mainCard = mainCard;
	}

	public void setMoneyLimitYn(String moneyLimitYn) {
		this.moneyLimitYn = moneyLimitYn;
	}

	public void setMoneyUseAmt(String moneyUseAmt) {
		this.moneyUseAmt = moneyUseAmt;
	}

	public void setMoneyUseAmtMsg(String moneyUseAmtMsg) {
		this.moneyUseAmtMsg = moneyUseAmtMsg;
	}

	public void setMoneyWaitAmt(String moneyWaitAmt) {
		this.moneyWaitAmt = moneyWaitAmt;
	}

	public void setMoneyWaitAmtMsg(String moneyWaitAmtMsg) {
		this.moneyWaitAmtMsg = moneyWaitAmtMsg;
	}

	public void setRetentionLimit(String retentionLimit) {
		this.retentionLimit = retentionLimit;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * The flags argument is ignored. A null field is written as a null string and reads back as
	 * null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mainCard);
		dest.writeString(availablePrice);
		dest.writeString(totalPrice);
		dest.writeString(moneyLimitYn);
		dest.writeString(moneyUseAmt);
		dest.writeString(moneyUseAmtMsg);
		dest.writeString(moneyWaitAmt);
		dest.writeString(moneyWaitAmtMsg);
		dest.writeString(retentionLimit);
	}
}
