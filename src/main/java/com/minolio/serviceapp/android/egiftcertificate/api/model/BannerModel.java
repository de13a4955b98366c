/*
 * Holds one banner's display data and lets Android pass it as a Parcelable. The data is a title, a
 * memo, a link with its use flag, and an image as a URL or a local id. writeToParcel and
 * readFromParcel move six string fields in the same fixed order. bannerType and imageId are set
 * only through setters and are not in the parcel, so a copy rebuilt through CREATOR has them as
 * null and 0.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {
    public BannerModel() { }

    public BannerModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads must match the write order in writeToParcel: title, rn, abbrMemo, linkUrl, linkUrlUse,
     * image. If one read is out of step, every later field takes its neighbour's value.
     */
    private void readFromParcel(Parcel parcel) {

        this.title          = parcel.readString();
        this.rn             = parcel.readString();
        this.abbrMemo       = parcel.readString();
        this.linkUrl        = parcel.readString();
        this.linkUrlUse     = parcel.readString();
        this.image          = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    String bannerType;

    String title;
    String rn;
    String abbrMemo;
    String linkUrl;
    String linkUrlUse;
    String image;
    /**
     * An int, so it is 0 when never set, while the string fields default to null.
     */
    int imageId;

    public String getAbbrMemo() {
        return abbrMemo;
    }

    public String getBannerType() {
        return bannerType;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * The getter name differs from the field: it returns image, which setImage assigns.
     */
    public String getImageUrl() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkUrlUse() {
        return linkUrlUse;
    }

    public String getRn() {
        return rn;
    }

    public String getTitle() {
        return title;
    }

    public void setAbbrMemo(String abbrMemo) {
        this.abbrMemo = abbrMemo;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkUrlUse(String linkUrlUse) {
        this.linkUrlUse = linkUrlUse;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public BannerModel createFromParcel(Parcel parcel) {
            return new BannerModel(parcel);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    /**
     * Six writes, matched one to one by the reads in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.title);
        parcel.writeString(this.rn);
        parcel.writeString(this.abbrMemo);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.linkUrlUse);
        parcel.writeString(this.image);
    }
}
