/*
 * Holds one card company entry and lets Android pass it as a Parcelable. The entry is an image
 * URL, a name and three codes, with getters only. writeToParcel writes four strings and
 * readFromParcel reads them back in the same order. dispFirmCd is not among them, so a copy
 * rebuilt through CREATOR has it as null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardCompanyModel implements Parcelable {
    public CardCompanyModel() { }

    public CardCompanyModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads must match the write order: cardImgUrl, cardFirmNm, cardFirmCd, anylinkCardCd. A
     * mismatch silently moves values between fields.
     */
    private void readFromParcel(Parcel parcel) {

        this.cardImgUrl     = parcel.readString();
        this.cardFirmNm     = parcel.readString();
        this.cardFirmCd     = parcel.readString();
        this.anylinkCardCd  = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    String cardImgUrl;
    String cardFirmNm;
    String cardFirmCd;
    String anylinkCardCd;
    String dispFirmCd;

    public String getAnylinkCardCd() {
        return anylinkCardCd;
    }
    public String getCardFirmCd() {
        return cardFirmCd;
    }

    public String getCardFirmNm() {
        return cardFirmNm;
    }
    public String getCardImgUrl() {
        return cardImgUrl;
    }
    public String getDispFirmCd() {
        return dispFirmCd;
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public CardCompanyModel createFromParcel(Parcel parcel) {
            return new CardCompanyModel(parcel);
        }

        @Override
        public CardCompanyModel[] newArray(int size) {
            return new CardCompanyModel[size];
        }
    };

    /**
     * Only four fields are written; the flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.cardImgUrl);
        parcel.writeString(this.cardFirmNm);
        parcel.writeString(this.cardFirmCd);
        parcel.writeString(this.anylinkCardCd);
    }
}
