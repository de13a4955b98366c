/*
 * Holds a date as three separate strings for year, month and day, with no parsing or validation,
 * and carries it through an Android Parcel. writeToParcel writes year, month and day in that
 * order, and CREATOR builds a new instance whose constructor reads them back in the same order.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("serial")
public class DateVO extends BaseVO implements Parcelable {
	
	/**
	 * Each part starts as null, and the setters accept any string without checking its range.
	 */
	String yyyy, mm, dd;
	
	public DateVO(){
		
	}
	
	public DateVO( Parcel in ) {
		readFromParcel(in);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {	
		@Override
		public DateVO createFromParcel(Parcel source) {
			return new DateVO( source );
		}

		@Override
		public DateVO[] newArray(int size) {
			return new DateVO[size];
		}
	};
	
	// writeToParcel uses writeValue, so the values are read back with readValue
	private void readFromParcel( Parcel in ) {
		yyyy = (String) in.readValue( String.class.getClassLoader() );
		mm = (String) in.readValue( String.class.getClassLoader() );
		dd = (String) in.readValue( String.class.getClassLoader() );
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getDd() {
		return this.dd;
	}
	
	public String getMm() {
		return this.mm;
	}
	
	public String getYyyy() {
		return this.yyyy;
	}
	
	public void setDd( String dd ){
		this.dd=dd;
	}
	
	public void setMm( String mm ){
		this.mm=mm;
	}
	
	public void setYyyy( String yyyy ){
		this.yyyy=yyyy;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match readFromParcel exactly, or two fields would be silently
		// swapped.
		dest.writeValue( this.yyyy );
		dest.writeValue( this.mm );
		dest.writeValue( this.dd );		
	}
}
