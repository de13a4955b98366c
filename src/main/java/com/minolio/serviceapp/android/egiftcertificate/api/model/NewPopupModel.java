/*
 * Holds one popup's six text values and lets Android pass it between components as a Parcelable.
 * It writes the values into a Parcel and rebuilds a new instance from one in the same order.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPopupModel implements Parcelable {
    String linkUrl;
    String linkUrlUseTyp;
    String popupId;
    String regImg;
    String subsTxt;
    String title;

    /**
     * Android looks up this static field by name to rebuild instances; it is declared with the raw
     * Creator type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public NewPopupModel createFromParcel(Parcel parcel) {
            // Builds a new object whose constructor pulls every field from the parcel's current
            // position.
            return new NewPopupModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public NewPopupModel[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new NewPopupModel[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Leaves all six fields null until setters fill them.
     */
    public NewPopupModel() {
    }

    public NewPopupModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The reads must follow writeToParcel's order exactly: popupId, title, regImg, subsTxt,
     * linkUrl, linkUrlUseTyp. Changing one side alone shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel parcel) {
        this.popupId = parcel.readString();
        this.title = parcel.readString();
        this.regImg = parcel.readString();
        this.subsTxt = parcel.readString();
        this.linkUrl = parcel.readString();
        this.linkUrlUseTyp = parcel.readString();
    }

    /**
     * Getters return the fields as stored, null included.
     */
    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getLinkUrlUseTyp() {
        return this.linkUrlUseTyp;
    }

    public String getPopupId() {
        return this.popupId;
    }

    public String getRegImg() {
        return this.regImg;
    }

    public String getSubsTxt() {
        return this.subsTxt;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Setters store any value, null included, without checks.
     */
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
     * Only these six fields are written. Any other field comes back null in the copy built from
     * the parcel.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields come
        // through the round trip as null.
        parcel.writeString(this.popupId);
        parcel.writeString(this.title);
        parcel.writeString(this.regImg);
        parcel.writeString(this.subsTxt);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.linkUrlUseTyp);
    }
}
