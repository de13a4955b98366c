/*
 * Holds one ad entry and lets Android pass it as a Parcelable. The entry has an int id and reward,
 * several strings, a list of impression URLs, a nested BuzzvilCreativeVO and an external-browser
 * flag. writeToParcel and readFromParcel handle the fields one by one in the same order, and each
 * Parcel write call has a matching read call. Accessors read and assign fields directly, with no
 * checks.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BuzzvilAdsModel implements Parcelable {
    public BuzzvilAdsModel() { }

    public BuzzvilAdsModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Each read must match its write in type and position: readInt for writeInt, readArrayList for
     * writeList, readValue for writeValue, readBoolean for writeBoolean. If one call is out of
     * step, every later field is read from the wrong bytes.
     */
    private void readFromParcel(Parcel parcel) {
        this.id                         = parcel.readInt();
        this.name                       = parcel.readString();
        // readArrayList builds a new list from the stored size and elements. The String class
        // loader is enough here because only strings are expected in it. A null list written with
        // writeList reads back as null.
        this.impression_urls            = parcel.readArrayList(String.class.getClassLoader());
        this.reward                     = parcel.readInt();
        this.reward_condition           = parcel.readString();
        this.check_participation_url    = parcel.readString();
        this.type                       = parcel.readString();
        // writeValue stored the creative through Java serialization, because BuzzvilCreativeVO
        // implements Serializable. readValue deserializes it into a new object, and the cast
        // restores the static type. A null creative reads back as null.
        this.creative                   = (BuzzvilCreativeVO) parcel.readValue(BuzzvilCreativeVO.class.getClassLoader());
        this.payload                    = parcel.readString();
        this.external_browser           = parcel.readBoolean();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id and reward are ints, so they are 0 when never set rather than null.
     */
    int id;
    String name;
    ArrayList<String> impression_urls;
    int reward;
    String reward_condition;
    String check_participation_url;
    String type;
    BuzzvilCreativeVO creative;
    String payload;
    boolean external_browser;


    public String getCheck_participation_url() {
        return check_participation_url;
    }

    public BuzzvilCreativeVO getCreative() {
        return creative;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImpression_urls() {
        return impression_urls;
    }

    public String getName() {
        return name;
    }

    public String getPayload() {
        return payload;
    }

    public int getReward() {
        return reward;
    }

    public String getReward_condition() {
        return reward_condition;
    }

    public String getType() {
        return type;
    }

    public boolean isExternal_browser() {
        return external_browser;
    }

    public void setCheck_participation_url(String check_participation_url) {
        this.check_participation_url = check_participation_url;
    }

    public void setCreative(BuzzvilCreativeVO creative) {
        this.creative = creative;
    }

    public void setExternal_browser(boolean external_browser) {
        this.external_browser = external_browser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImpression_urls(ArrayList<String> impression_urls) {
        this.impression_urls = impression_urls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setReward_condition(String reward_condition) {
        this.reward_condition = reward_condition;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public BuzzvilAdsModel createFromParcel(Parcel parcel) {
            return new BuzzvilAdsModel(parcel);
        }

        @Override
        public BuzzvilAdsModel[] newArray(int size) {
            return new BuzzvilAdsModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // writeList stores the size and then each element; readArrayList at the same position
        // reverses this.
        parcel.writeList(this.impression_urls);
        parcel.writeInt(this.reward);
        parcel.writeString(this.reward_condition);
        parcel.writeString(this.check_participation_url);
        parcel.writeString(this.type);
        // Since the creative is Serializable, writeValue writes the whole nested object with all
        // its fields. Changing BuzzvilCreativeVO's fields changes what this write and the matching
        // readValue expect.
        parcel.writeValue(this.creative);
        parcel.writeString(this.payload);
        parcel.writeBoolean(this.external_browser);
    }
}
