/*
 * Parcelable holder of three upper-case-named string fields. writeToParcel and readFromParcel move
 * them in the same order, TITLE, INST_DATE, BID, and CREATOR rebuilds through the Parcel
 * constructor.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImportantNoticeModel implements Parcelable {
	
	String TITLE;
	
	String INST_DATE;
	
	String BID;
	
	public ImportantNoticeModel() {
		super();
	}
	
	public ImportantNoticeModel(Parcel in) {
		super();
		readFromParcel(in);
	}
	
	public static final Creator CREATOR = new Creator() {
		
		public ImportantNoticeModel createFromParcel(Parcel in) {
			return new ImportantNoticeModel(in);
		}
		
		public ImportantNoticeModel[] newArray(int size) {
			return new ImportantNoticeModel[size];
		}
	};
	
	/**
	 * The read is positional with no field names, so it must mirror writeToParcel line for line or
	 * values land in the wrong fields.
	 */
	private void readFromParcel(Parcel in) {
		
		TITLE = in.readString();
		
		INST_DATE = in.readString();
		
		BID = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getBID() {
		return BID;
	}

	public String getINST_DATE() {
		return INST_DATE;
	}

	public String getTITLE() {
		return TITLE;
	}

	/**
	 * The parameter bID differs from the field BID in case, so it does not shadow it and the
	 * assignment needs no this.
	 */
	public void setBID(String bID) {
		BID = bID;
	}

	public void setINST_DATE(String iNST_DATE) {
		INST_DATE = iNST_DATE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(TITLE);
		dest.writeString(INST_DATE);
		dest.writeString(BID);
	}
}
