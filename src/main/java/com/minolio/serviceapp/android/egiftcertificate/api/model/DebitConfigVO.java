package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled as 14 Strings in declaration order, from anylinkCardCd to keyFileName. readFromParcel
 * and writeToParcel must list them in the same sequence, since each read takes the next value by
 * position.
 */
public class DebitConfigVO extends BaseVO implements Parcelable{

	private String anylinkCardCd;		// 애니링크 카드 코드
	private String lineType;		  	// Async or Serial
	private String cryptographyType;  	// 암호화 구분
	private String bankAccNum;			// 가상계좌 부여 계좌번호
	private String bankPwd;				// 가상계좌 부여 계좌 비밀번호
	private String birthdate;			// 생년월일
	private String mobileNumber;		// 사용자 전화번호
	private String encodeType;			// Hex or Binary
	private String hsmId;				// ID
	private String hsmIdSeverCard;		// IC카드 Server ID
	private String cardCompCode;		// 카드회사 코드
	private String encMode;				// 0, 1
	private String keyFilePath;			// 공개키 파일 경로
	private String keyFileName;			// 공개키 파일 명칭
	
	public DebitConfigVO(){
		
	}
	
	public DebitConfigVO( Parcel in ) {
		readFromParcel(in);
	}
	
	/**
	 * Parcel rebuilds the object through this public static field, which must keep the name
	 * CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {	
		@Override
		public DebitConfigVO createFromParcel(Parcel source) {
			return new DebitConfigVO( source );
		}

		@Override
		public DebitConfigVO[] newArray(int size) {
			return new DebitConfigVO[size];
		}
	};
	
	/**
	 * Reads back exactly what writeToParcel wrote. A string written as null reads back as null.
	 */
	private void readFromParcel( Parcel in ) {
		anylinkCardCd=in.readString();		// 애니링크 카드 코드
		lineType= in.readString();		  	// Async or Serial
		cryptographyType= in.readString();  	// 암호화 구분
		bankAccNum= in.readString();			// 가상계좌 부여 계좌번호
		bankPwd= in.readString();				// 가상계좌 부여 계좌 비밀번호
		birthdate= in.readString();			// 생년월일
		mobileNumber= in.readString();		// 사용자 전화번호
		encodeType= in.readString();			// Hex or Binary
		hsmId= in.readString();				// ID
		hsmIdSeverCard= in.readString();		// IC카드 Server ID
		cardCompCode= in.readString();		// 카드회사 코드
		encMode= in.readString();				// 0, 1
		keyFilePath= in.readString();			// 공개키 파일 경로
		keyFileName= in.readString();			// 공개키 파일 명칭
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAnylinkCardCd() {
		return anylinkCardCd;
	}
	
	public String getBankAccNum() {
		return bankAccNum;
	}
	
	public String getBankPwd() {
		return bankPwd;
	}
	
	public String getBirthdate() {
		return birthdate;
	}
	
	public String getCardCompCode() {
		return cardCompCode;
	}
	
	public String getCryptographyType() {
		return cryptographyType;
	}
	
	public String getEncMode() {
		return encMode;
	}
	
	public String getEncodeType() {
		return encodeType;
	}
	
	public String getHsmId() {
		return hsmId;
	}
	
	public String getHsmIdSeverCard() {
		return hsmIdSeverCard;
	}
	
	public String getKeyFileName() {
		return keyFileName;
	}
	
	public String getKeyFilePath() {
		return keyFilePath;
	}
	
	public String getLineType() {
		return lineType;
	}
	
	public String getMobileNumber() {
		return mobileNumber;
	}
	
	public void setAnylinkCardCd(String anylinkCardCd) {
		this.anylinkCardCd = anylinkCardCd;
	}
	
	public void setBankAccNum(String bankAccNum) {
		this.bankAccNum = bankAccNum;
	}
	
	public void setBankPwd(String bankPwd) {
		this.bankPwd = bankPwd;
	}
	
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}
	
	public void setCardCompCode(String cardCompCode) {
		this.cardCompCode = cardCompCode;
	}
	
	public void setCryptographyType(String cryptographyType) {
		this.cryptographyType = cryptographyType;
	}
	
	public void setEncMode(String encMode) {
		this.encMode = encMode;
	}
	
	public void setEncodeType(String encodeType) {
		this.encodeType = encodeType;
	}
	
	public void setHsmId(String hsmId) {
		this.hsmId = hsmId;
	}
	
	public void setHsmIdSeverCard(String hsmIdSeverCard) {
		this.hsmIdSeverCard = hsmIdSeverCard;
	}
	
	public void setKeyFileName(String keyFileName) {
		this.keyFileName = keyFileName;
	}
	
	public void setKeyFilePath(String keyFilePath) {
		this.keyFilePath = keyFilePath;
	}
	
	public void setLineType(String lineType) {
		this.lineType = lineType;
	}
	
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order below is the parcel layout. If one earlier field is left out of
		// readFromParcel, encMode receives the value meant for keyFilePath and keyFileName gets
		// nothing. Add new fields at the end of both methods.
		dest.writeString( this.anylinkCardCd );		// 애니링크 카드 코드
		dest.writeString( this.lineType );		  	// Async or Serial
		dest.writeString( this.cryptographyType );  	// 암호화 구분
		dest.writeString( this.bankAccNum );			// 가상계좌 부여 계좌번호
		dest.writeString( this.bankPwd );				// 가상계좌 부여 계좌 비밀번호
		dest.writeString( this.birthdate );			// 생년월일
		dest.writeString( this.mobileNumber );		// 사용자 전화번호
		dest.writeString( this.encodeType );			// Hex or Binary
		dest.writeString( this.hsmId );				// ID
		dest.writeString( this.hsmIdSeverCard );		// IC카드 Server ID
		dest.writeString( this.cardCompCode );		// 카드회사 코드
		dest.writeString( this.encMode );				// 0, 1
		dest.writeString( this.keyFilePath );			// 공개키 파일 경로
		dest.writeString( this.keyFileName );			// 공개키 파일 명칭
	}
}
