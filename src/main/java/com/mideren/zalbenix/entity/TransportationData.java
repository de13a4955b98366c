/*
 * Parcelable record of one transit trade, held in five string fields for division, station, date,
 * vehicle and amount. writeToParcel and readFromParcel move the fields in one fixed order. CREATOR
 * lets Android rebuild an instance from a Parcel through the Parcel constructor.
 */
package com.mideren.zalbenix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportationData implements Parcelable {
	private String	trade_div_nm	= null;
	private String	trade_station_nm			= null;
	private String	trade_date			= null;
	private String	trade_vehicle		= null;
	private String	trade_amount	= null;
	
	public TransportationData(Parcel in) {
		readFromParcel(in);
	}

	public TransportationData(String trade_div_nm, String trade_station_nm, String trade_date, String trade_vehicle, String trade_amount)
	{
		this.trade_div_nm		= trade_div_nm;
		this.trade_station_nm				= trade_station_nm;
		this.trade_date				= trade_date;
		this.trade_vehicle			= trade_vehicle;
		this.trade_amount			= trade_amount;
	}
	
	@Override
	public int describeContents()
	{
		// Returns 0 because the record holds only strings and no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Parcel strings are read back by position, so this write order must match readFromParcel
		// exactly; swapping two lines on one side silently swaps those fields on the other.
		dest.writeString(this.trade_div_nm);
		dest.writeString(this.trade_station_nm);
		dest.writeString(this.trade_date);
		dest.writeString(this.trade_vehicle);
		dest.writeString(this.trade_amount);
		
	}
	
	private void readFromParcel(Parcel in)
	{
		this.trade_div_nm				= in.readString();
		this.trade_station_nm		 	= in.readString();
		this.trade_date				 	= in.readString();
		this.trade_vehicle				= in.readString();
		this.trade_amount			 	= in.readString();
		
	}
	
	/**
	 * Android finds this field by the name CREATOR when unmarshalling, so it must stay public,
	 * static and named this way.
	 */
	public static final Parcelable.Creator<TransportationData> CREATOR = new Parcelable.Creator<TransportationData>() { 
		public TransportationData createFromParcel(Parcel in) 
		{ 
			return new TransportationData(in); 
		} 
		// The returned array is filled with nulls; the framework fills its entries.
		public TransportationData[] newArray(int size) { 
			return new TransportationData[size]; 
		} 
	};

	public String getTrade_div_nm() {
		return trade_div_nm;
	}

	public void setTrade_div_nm(String trade_div_nm) {
		this.trade_div_nm = trade_div_nm;
	}

	public String getTrade_station_nm() {
		return trade_station_nm;
	}

	public void setTrade_station_nm(String trade_station_nm) {
		this.trade_station_nm = trade_station_nm;
	}

	public String getTrade_date() {
		return trade_date;
	}

	public void setTrade_date(String trade_date) {
		this.trade_date = trade_date;
	}

	public String getTrade_vehicle() {
		return trade_vehicle;
	}

	public void setTrade_vehicle(String trade_vehicle) {
		this.trade_vehicle = trade_vehicle;
	}

	public String getTrade_amount() {
		return trade_amount;
	}

	public void setTrade_amount(String trade_amount) {
		this.trade_amount = trade_amount;
	}
}
