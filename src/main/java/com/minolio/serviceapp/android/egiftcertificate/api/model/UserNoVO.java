/*
 * Carries a user number, a request sequence and an app ID, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the three Strings in a fixed order, and the
 * Parcel constructor reads them back in that order through readFromParcel.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNoVO extends BaseVO implements Parcelable {

    /**
     * 사용자 번호
     */
    String userNo;

    /**
     * 요청 일련번호
     */
    String sciReqSeq;

    /**
     * 앱 ID
     */
    String appId;

    public static final Creator CREATOR = new Creator() {
        @Override
        public UserNoVO createFromParcel(Parcel source) {
            return new UserNoVO(source);
        }

        @Override
        public UserNoVO[] newArray(int size) {
            return new UserNoVO[size];
        }
    };

    public UserNoVO() {

    }

    public UserNoVO(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads userNo, sciReqSeq and appId in the order writeToParcel writes them. Swapping two reads
     * would put each value into the other's field.
     */
    private void readFromParcel(Parcel parcel) {
        userNo = parcel.readString();
        sciReqSeq = parcel.readString();
        appId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppId() {
        return appId;
    }

    public String getSciReqSeq() {
        return sciReqSeq;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSciReqSeq(String sciReqSeq) {
        this.sciReqSeq = sciReqSeq;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Only these three fields are written, so nothing else on the object survives a trip through a
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userNo);
        dest.writeString(this.sciReqSeq);
        dest.writeString(this.appId);
    }
}
