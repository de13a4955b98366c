package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 백화점 결제카드 정보 클래스
 */
@SuppressWarnings("serial")
public class DebitCompanyModel implements Parcelable{
	
	
	/**
	 * All 13 fields are Strings and travel through the parcel in declaration order, from
	 * debitFirmCd to opnbnkClauseAgreeYn. A Parcel keeps no names, so a field added, dropped or
	 * moved in only one of the two methods shifts every later value into its neighbour.
	 */
	String debitFirmCd;		// 은행/결제사 코드
	String debitFirmNm;		// 은행/결제사 이름
	String anylinkCardCd;	// 애니링크 카드 코드
	String vanType;			// VAN 사 구분 전송용 코드
	String dispFirmCd;		// 은행/결제사 표시 코드
	String debitBankCd;		// 은행 코드
	String vanUseYn;	// VAN 사 사용 여부
	String regYn;		// 카드 등록 여부
	String debitCardSeq;	// 카드 일련번호
	String expireDtm;		// 카드 유효 기간
	String faceRegYn;		// 대면결제 등록 여부
	String nonFaceRegYn;	// 비대면결제 등록 여부
	String opnbnkClauseAgreeYn; 	//동의이력유무
	
	
	public DebitCompanyModel(){
		
	}
	
	public DebitCompanyModel( Parcel in ) {
		readFromParcel(in);
	}
	
	/**
	 * Parcel finds this through the public static field named CREATOR, so renaming it breaks
	 * unparcelling.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {	
		@Override
		public DebitCompanyModel createFromParcel(Parcel source) {
			return new DebitCompanyModel( source );
		}

		@Override
		public DebitCompanyModel[] newArray(int size) {
			return new DebitCompanyModel[size];
		}
	};
	
	/**
	 * Mirrors writeToParcel one for one. readString returns null where writeString was given null,
	 * so unset fields stay null across the parcel.
	 */
	private void readFromParcel( Parcel in ) {
		this.debitFirmCd = in.readString();		// 은행/결제사 코드
		this.debitFirmNm= in.readString();		// 은행/결제사 이름
		this.anylinkCardCd= in.readString();	// 애니링크 카드 코드
		this.vanType= in.readString();			// VAN 사 구분 전송용 코드
		this.dispFirmCd= in.readString();		// 은행/결제사 표시 코드
		this.debitBankCd= in.readString();		// 은행 코드
		this.vanUseYn= in.readString();	// VAN 사 사용 여부
		this.regYn= in.readString();		// 카드 등록 여부
		this.debitCardSeq= in.readString();	// 카드 일련번호
		this.expireDtm= in.readString();		// 카드 유효 기간
		this.faceRegYn= in.readString();		// 대면결제 등록 여부
		this.nonFaceRegYn= in.readString();	// 비대면결제 등록 여부
		// This is the last value in the parcel. A new field belongs after it, in both this method
		// and writeToParcel.
		this.opnbnkClauseAgreeYn= in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getAnylinkCardCd() {
		return this.anylinkCardCd;
	}
	
	public String getDebitBankCd() {
		return this.debitBankCd;
	}
	
	public String getDebitCardSeq() {
		return this.debitCardSeq;
	}
	public String getDebitFirmCd() {
		return this.debitFirmCd;
	}
	public String getDebitFirmNm() {
		return this.debitFirmNm;
	}
	public String getDispFirmCd() {
		return this.dispFirmCd;
	}
	
	public String getExpireDtm() {
		return this.expireDtm;
	}
	
	public String getFaceRegYn() {
		return this.faceRegYn;
	}
	
	public String getNonFaceRegYn() {
		return this.nonFaceRegYn;
	}
	
	public String getOpnbnkClauseAgreeYn() {
		return opnbnkClauseAgreeYn;
	}
	
	public String getRegYn() {
		return this.regYn;
	}
	
	public String getVanType() {
		return this.vanType;
	}
	
	public String getVanUseYn() {
		return this.vanUseYn;
	}
	
	/**
	 * Only the two registration flags and the consent flag have setters. The other fields are
	 * package-private and are filled by readFromParcel or from within this package.
	 */
	public void setFaceRegYn(String faceRegYn) {
		this.faceRegYn = faceRegYn;
	}
	
	public void setNonFaceRegYn(String nonFaceRegYn) {
		this.nonFaceRegYn = nonFaceRegYn;
	}
	
	public void setOpnbnkClauseAgreeYn(String opnbnkClauseAgreeYn) {
		this.opnbnkClauseAgreeYn = opnbnkClauseAgreeYn;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString( this.debitFirmCd );				// 은행/결제사 코드
		dest.writeString( this.debitFirmNm );				// 은행/결제사 이름
		dest.writeString( this.anylinkCardCd );				// 애니링크 카드 코드
		dest.writeString( this.vanType );			// VAN 사 구분 전송용 코드
		dest.writeString( this.dispFirmCd );				// 은행/결제사 표시 코드
		dest.writeString( this.debitBankCd );				// 은행 코드
		dest.writeString( this.vanUseYn);			// VAN 사 사용 여부
		dest.writeString( this.regYn );						// 카드 등록 여부
		dest.writeString( this.debitCardSeq );				// 카드 일련번호
		dest.writeString( this.expireDtm );					// 카드 유효 기간
		dest.writeString( this.faceRegYn );					// 대면결제 등록 여부
		dest.writeString( this.nonFaceRegYn );				// 비대면결제 등록 여부
		dest.writeString( this.opnbnkClauseAgreeYn);
	}
}
