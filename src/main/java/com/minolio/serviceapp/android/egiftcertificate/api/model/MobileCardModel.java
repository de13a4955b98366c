/*
 * Parcelable holder of nine card-related strings. writeToParcel and readFromParcel move every
 * field in one fixed order, and CREATOR rebuilds an instance through the Parcel constructor.
 * Getters and setters do no checks, so values keep whatever format the caller supplies.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileCardModel implements Parcelable {
	
	// 카드사코드
    private String issurNo;
    // 카드사명
    private String issurNm;
    // 제휴사코드
    private String affiFirmNo;
    // 카드상품코드
    private String cardGdsNo;
    // 카드상품명
    private String cardGdsNm;
    // 카드상품이미지
    private String cardgdsImgUrl;
    // 카드구분
    private String cardClss;
    /**
     * These two fields are parcelled like the rest. YYYYMMDD is stored as given, and nothing here
     * checks it against that pattern.
     */
    private String panBlockD;
    private String YYYYMMDD;
    
	public MobileCardModel() {
		super();
	}
	
	public MobileCardModel(Parcel in) {
		super();
		readFromParcel(in);
	}
	
	/**
	 * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
	 * are all null.
	 */
	public static final Creator CREATOR = new Creator() {
		
		public MobileCardModel createFromParcel(Parcel in) {
			return new MobileCardModel(in);
		}
		
		public MobileCardModel[] newArray(int size) {
			return new MobileCardModel[size];
		}
	};
	
	/**
	 * The read order must mirror writeToParcel, with nine readString calls matched to nine
	 * writeString calls. Adding or moving a field on one side only shifts every later value into
	 * the wrong field.
	 */
	private void readFromParcel(Parcel in) {
		
		issurNo = in.readString();
		issurNm = in.readString();
		affiFirmNo = in.readString();
		cardGdsNo = in.readString();
		cardGdsNm = in.readString();
		cardgdsImgUrl = in.readString();
		cardClss = in.readString();
		panBlockD = in.readString();
		YYYYMMDD = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAffiFirmNo() {
		return affiFirmNo;
	}

	public String getCardClss() {
		return cardClss;
	}

	public String getCardGdsNm() {
		return cardGdsNm;
	}

	public String getCardGdsNo() {
		return cardGdsNo;
	}

	public String getCardgdsImgUrl() {
		return cardgdsImgUrl;
	}

	public String getIssurNm() {
		return issurNm;
	}

	public String getIssurNo() {
		return issurNo;
	}

	public String getPanBlockD() {
		return panBlockD;
	}

	public String getYYYYMMDD() {
		return YYYYMMDD;
	}

	public void setAffiFirmNo(String affiFirmNo) {
		this.affiFirmNo = affiFirmNo;
	}

	public void setCardClss(String cardClss) {
		this.cardClss = cardClss;
	}

	public void setCardGdsNm(String cardGdsNm) {
		this.cardGdsNm = cardGdsNm;
	}

	public void setCardGdsNo(String cardGdsNo) {
		this.cardGdsNo = cardGdsNo;
	}

	public void setCardgdsImgUrl(String cardgdsImgUrl) {
		this.cardgdsImgUrl = cardgdsImgUrl;
	}

	public void setIssurNm(String issurNm) {
		this.issurNm = issurNm;
	}

	public void setIssurNo(String issurNo) {
		this.issurNo = issurNo;
	}

	public void setPanBlockD(String panBlockD) {
		this.panBlockD = panBlockD;
	}

	/**
	 * The parameter yYYYMMDD differs from the field in the case of its first letter, so the plain
	 * assignment targets the field.
	 */
	public void setYYYYMMDD(String yYYYMMDD) {
		YYYYMMDD = yYYYMMDD;
	}

	/**
	 * flags is ignored; each field, null or not, takes one string slot in the parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(issurNo);
		dest.writeString(issurNm);
		dest.writeString(affiFirmNo);
		dest.writeString(cardGdsNo);
		dest.writeString(cardGdsNm);
		dest.writeString(cardgdsImgUrl);
		dest.writeString(cardClss);
		dest.writeString(panBlockD);
		dest.writeString(YYYYMMDD);
	}
}
