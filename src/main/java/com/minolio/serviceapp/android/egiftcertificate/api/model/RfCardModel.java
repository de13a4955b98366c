/*
 * Describes one registered card by user number, nickname, card number and registration time, all
 * as strings. It can be passed between Android components as a Parcel.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RfCardModel implements Parcelable {

    String userNo;
    String rfcardNickNm;
    String rfcardNo;
    String regDttm;

    public void setRfcardNickNm(String rfcardNickNm) {
        this.rfcardNickNm = rfcardNickNm;
    }

    public void setRfcardNo(String rfcardNo) {
        this.rfcardNo = rfcardNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getRegDttm() {
        return regDttm;
    }
    public String getRfcardNickNm() {
        return rfcardNickNm;
    }
    public String getRfcardNo() {
        return rfcardNo;
    }
    public String getUserNo() {
        return userNo;
    }
    public void setRegDttm(String regDttm) {
        this.regDttm = regDttm;
    }

    public RfCardModel() {
    }
    public RfCardModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. Parcel strings carry no
     * names, so reordering only one of the two methods would swap values between fields.
     */
    private void readFromParcel(Parcel in){
        userNo = in.readString();
        rfcardNickNm = in.readString();
        rfcardNo = in.readString();
        regDttm = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userNo);
        dest.writeString(rfcardNickNm);
        dest.writeString(rfcardNo);
        dest.writeString(regDttm);
    }

    /**
     * Android uses this CREATOR to rebuild RfCardModel objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public RfCardModel createFromParcel(Parcel in) {
            return new RfCardModel(in);
        }

        public RfCardModel[] newArray(int size) {
            return new RfCardModel[size];
        }

    };
}
