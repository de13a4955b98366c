/*
 * A Parcelable holder for one payment entry's six strings, so it can be written to an Android
 * Parcel and rebuilt from it. CREATOR rebuilds an instance through the Parcel constructor, which
 * reads the fields in the same order writeToParcel writes them. The no-argument constructor plus
 * setters builds one in code instead.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetPayModel implements Parcelable {
    /**
     * createFromParcel hands off to the Parcel constructor. newArray returns an array in which
     * every slot is null.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public WidgetPayModel createFromParcel(Parcel source) {
            return new WidgetPayModel(source);
        }

        @Override
        public WidgetPayModel[] newArray(int size) {
            return new WidgetPayModel[size];
        }
    };
    String firmCd;
    String firmName;
    String payMethodType;
    String payName;
    String payNumber;
    String paySeq;

    public WidgetPayModel(Parcel source) {
        readFromParcel(source);
    }

    /**
     * The read order must match writeToParcel exactly: payMethodType, paySeq, firmCd, firmName,
     * payName, payNumber. Because all six are strings, swapping two reads silently puts each value
     * in the other field.
     */
    private void readFromParcel(Parcel source) {
        payMethodType = source.readString();
        paySeq = source.readString();
        firmCd = source.readString();
        firmName = source.readString();
        payName = source.readString();
        payNumber = source.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 signals that the parcel contents hold no file descriptors.
        return 0;
    }

    public String getFirmCd() {
        return firmCd;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getPayMethodType() {
        return payMethodType;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public String getPaySeq() {
        return paySeq;
    }

    public void setFirmCd(String firmCd) {
        this.firmCd = firmCd;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setPayMethodType(String payMethodType) {
        this.payMethodType = payMethodType;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public void setPaySeq(String paySeq) {
        this.paySeq = paySeq;
    }

    /**
     * Leaves all six fields null. writeString accepts null and readString gives null back, so an
     * empty model survives a round trip unchanged.
     */
    public WidgetPayModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payMethodType);
        dest.writeString(paySeq);
        dest.writeString(firmCd);
        dest.writeString(firmName);
        dest.writeString(payName);
        dest.writeString(payNumber);
    }
}
