/*
 * Represents one nearby store (name, address, phone, coordinates, distance and a filter type) and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the seven String
 * fields in a fixed order, and the Parcel constructor reads them back through readFromParcel in
 * that same order. CREATOR is what the platform uses to rebuild instances and arrays. Coordinates
 * and distance are Strings, so callers parse them before any map math.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 * 블루투스 근접매장
 * </pre>
 */
public class StoreListModel implements Parcelable {

    /**
     * 수신 : 맵좌표 거리
     */
    String distance;

    /**
     * 발신 : 1.즉시사용, 2.포인트
     */
    String filterTyp;

    /**
     * 매장주소
     */
    String memstrAddr;

    /**
     * 매장위도
     */
    String memstrLat;

    /**
     * 매장 경도
     */
    String memstrLon;

    /**
     * 매장명
     */
    String memstrNm;

    /**
     * 매장 전화번호
     */
    String memstrRpnTelno;

    /**
     * Rebuilds objects from a parcel through the Parcel constructor. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public StoreListModel createFromParcel(Parcel source) {
            return new StoreListModel(source);
        }

        @Override
        public StoreListModel[] newArray(int size) {
            return new StoreListModel[size];
        }
    };

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public StoreListModel() {

    }

    public StoreListModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel carries no field names. If
     * distance were written before memstrLon but read after it, the distance text would land in
     * memstrLon and the longitude in distance.
     */
    private void readFromParcel(Parcel parcel) {
        memstrNm = parcel.readString();
        memstrAddr = parcel.readString();
        memstrRpnTelno = parcel.readString();
        memstrLat = parcel.readString();
        memstrLon = parcel.readString();
        distance = parcel.readString();
        filterTyp = parcel.readString();
    }

    /**
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDistance() {
        return distance;
    }

    public String getFilterTyp() {
        return filterTyp;
    }

    public String getMemstrAddr() {
        return memstrAddr;
    }

    public String getMemstrLat() {
        return memstrLat;
    }

    public String getMemstrLon() {
        return memstrLon;
    }

    public String getMemstrNm() {
        return memstrNm;
    }

    public String getMemstrRpnTelno() {
        return memstrRpnTelno;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFilterTyp(String filterTyp) {
        this.filterTyp = filterTyp;
    }

    public void setMemstrAddr(String memstrAddr) {
        this.memstrAddr = memstrAddr;
    }

    public void setMemstrLat(String memstrLat) {
        this.memstrLat = memstrLat;
    }

    public void setMemstrLon(String memstrLon) {
        this.memstrLon = memstrLon;
    }

    public void setMemstrNm(String memstrNm) {
        this.memstrNm = memstrNm;
    }

    public void setMemstrRpnTelno(String memstrRpnTelno) {
        this.memstrRpnTelno = memstrRpnTelno;
    }

    /**
     * Null fields are allowed, since writeString records null and readString returns it again.
     * Adding a field means adding it to both this method and readFromParcel at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memstrNm);
        dest.writeString(this.memstrAddr);
        dest.writeString(this.memstrRpnTelno);
        dest.writeString(this.memstrLat);
        dest.writeString(this.memstrLon);
        dest.writeString(this.distance);
        dest.writeString(this.filterTyp);
    }
}
