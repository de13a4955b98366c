package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** 백화점 결제카드 정보 클래스
 */
@SuppressWarnings("serial")
public class DebitModel implements Parcelable, Serializable{

	String debitCardSeq;
	String anylinkCardCd;
	String sortkey;
	String debitFirmCd;
	String dispFirmCd;
	String dispImgUrl;  // 모바일 109x70 증빙류 이미지
	String debitVCardNum;	// 가상계좌번호
	String debitFirmNm;		// 은행/결제사 이름
	String firmCode;		// VAN 사 구분 전송용 코드
	String debitMaskNum;	// 마스킹 된 카드번호
	String debitBankCd;		// 결제 은행코드
	String companyId;		// 회사 ID
	String mchDiscountUseYn;		// 가맹점 할인 사용 여부
	String regYn;		// 등록 여부
	/**
	 * debitAmount is neither written to nor read from the Parcel. An instance built by the Parcel
	 * constructor holds 0 here, whatever the sender had.
	 */
	long debitAmount;	// 결제 금액
	String vanType;			// VAN 사 구분
	String expireDtm;		// 카드 유효 기간
	String dbtBnnrSortkey;	// 쇼핑백신 배너 정렬 코드
	String dbtBnnrLinkUrl;	// 쇼핑백신 배너 링크 url
	String dbtBnnrLinkUrlUse;// 쇼핑백신 배너 링크 사용 여부
	String dbtBnnrImage;	// 쇼핑백신 배너 이미지 파일
	String dbtBnnrType;		// 쇼핑백신 배너 유형
	String dbtRegYn;		// 쇼핑백신 결제 등록 여부
	String trdEpsYn;	// 전용계좌 대상 여부
	String acntTyp;			// 카드 계좌구분
	String opnbnkTranYn;
	String opnbnkProdNm;
	String opnbnkTrfYn;
	String opnbnkClauseAgreeYn;
	
	/**
	 * delMsg is the 29th and last string in the parcel.
	 */
	String delMsg; // 탈퇴사용자 에러메세지

	
	public DebitModel(){
		
	}
	
	public DebitModel( Parcel in ) {
		readFromParcel(in);
	}
	
	/**
	 * Parcel locates this through the public static field named CREATOR, so renaming it breaks
	 * unparcelling.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {	
		@Override
		public DebitModel createFromParcel(Parcel source) {
			return new DebitModel( source );
		}

		@Override
		public DebitModel[] newArray(int size) {
			return new DebitModel[size];
		}
	};
	
	/**
	 * Reads 29 strings in exactly the order writeToParcel writes them. Because debitAmount is
	 * skipped, regYn is followed directly by vanType in both lists. The two methods must change
	 * together.
	 */
	private void readFromParcel( Parcel in ) {
		
		debitCardSeq= in.readString();
		anylinkCardCd= in.readString();
		sortkey= in.readString();
		debitFirmCd= in.readString();
		dispFirmCd= in.readString();
		dispImgUrl= in.readString();  // 모바일 109x70 증빙류 이미지
		debitVCardNum= in.readString();	// 가상계좌번호
		debitFirmNm= in.readString();		// 은행/결제사 이름
		firmCode= in.readString();		// VAN 사 구분 전송용 코드
		debitMaskNum= in.readString();	// 마스킹 된 카드번호
		debitBankCd= in.readString();		// 결제 은행코드
		companyId= in.readString();		// 회사 ID
		mchDiscountUseYn= in.readString();		// 가맹점 할인 사용 여부
		regYn= in.readString();		// 등록 여부
		vanType= in.readString();			// VAN 사 구분
		expireDtm= in.readString();		// 카드 유효 기간
		dbtBnnrSortkey= in.readString();	// 쇼핑백신 배너 정렬 코드
		dbtBnnrLinkUrl= in.readString();	// 쇼핑백신 배너 링크 url
		dbtBnnrLinkUrlUse= in.readString();// 쇼핑백신 배너 링크 사용 여부
		dbtBnnrImage= in.readString();	// 쇼핑백신 배너 이미지 파일
		dbtBnnrType= in.readString();		// 쇼핑백신 배너 유형
		dbtRegYn= in.readString();		// 쇼핑백신 결제 등록 여부
		trdEpsYn= in.readString();	// 전용계좌 대상 여부
		acntTyp= in.readString();			// 카드 계좌구분
		opnbnkTranYn=in.readString();
		opnbnkProdNm=in.readString();
		opnbnkTrfYn=in.readString();
		opnbnkClauseAgreeYn=in.readString();
		delMsg = in.readString();
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAcntTyp() {
		return acntTyp;
	}
	
	public String getAnylinkCardCd() {
		return anylinkCardCd;
	}
	
	public String getCompanyId() {
		return companyId;
	}
	
	public String getDbtBnnrImage() {
		return dbtBnnrImage;
	}
	
	public String getDbtBnnrLinkUrl() {
		return dbtBnnrLinkUrl;
	}
	
	public String getDbtBnnrLinkUrlUse() {
		return dbtBnnrLinkUrlUse;
	}
	
	public String getDbtBnnrSortkey() {
		return dbtBnnrSortkey;
	}
	
	public String getDbtBnnrType() {
		return dbtBnnrType;
	}
	
	public String getDbtRegYn() {
		return dbtRegYn;
	}
	
	/**
	 * For an object rebuilt from a Parcel this is 0, because the amount is not parcelled.
	 */
	public long getDebitAmount() {
		return debitAmount;
	}
	
	public String getDebitBankCd() {
		return debitBankCd;
	}
	
	public String getDebitCardSeq() {
		return debitCardSeq;
	}
	public String getDebitFirmCd() {
		return debitFirmCd;
	}
	public String getDebitFirmNm() {
		return debitFirmNm;
	}
	
	public String getDebitMaskNum() {
		return debitMaskNum;
	}
	
	public String getDebitVCardNum() {
		return debitVCardNum;
	}

	public String getDelMsg() {
		return delMsg;
	}

	public String getDispFirmCd() {
		return dispFirmCd;
	}

	public String getDispImgUrl() {
		return dispImgUrl;
	}
	
	public String getExpireDtm() {
		return expireDtm;
	}
	
	public String getFirmCode() {
		return firmCode;
	}

	public String getMchDiscountUseYn() {
		return mchDiscountUseYn;
	}

	public String getOpnbnkClauseAgreeYn() {
		return opnbnkClauseAgreeYn;
	}

	public String getOpnbnkProdNm() {
		return opnbnkProdNm;
	}

	public String getOpnbnkTranYn() {
		return opnbnkTranYn;
	}

	public String getOpnbnkTrfYn() {
		return opnbnkTrfYn;
	}

	public String getRegYn() {
		return regYn;
	}

	public String getSortkey() {
		return sortkey;
	}
	
	public String getTrdEpsYn() {
		return trdEpsYn;
	}

	public String getVanType() {
		return vanType;
	}

	public void setAcntTyp(String acntTyp) {
		this.acntTyp = acntTyp;
	}
	
	public void setAnylinkCardCd(String anylinkCardCd) {
		this.anylinkCardCd = anylinkCardCd;
	}
	
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	
	public void setDbtBnnrImage(String dbtBnnrImage) {
		this.dbtBnnrImage = dbtBnnrImage;
	}
	
	public void setDbtBnnrLinkUrl(String dbtBnnrLinkUrl) {
		this.dbtBnnrLinkUrl = dbtBnnrLinkUrl;
	}
	
	public void setDbtBnnrLinkUrlUse(String dbtBnnrLinkUrlUse) {
		this.dbtBnnrLinkUrlUse = dbtBnnrLinkUrlUse;
	}
	
	public void setDbtBnnrSortkey(String dbtBnnrSortkey) {
		this.dbtBnnrSortkey = dbtBnnrSortkey;
	}
	
	public void setDbtBnnrType(String dbtBnnrType) {
		this.dbtBnnrType = dbtBnnrType;
	}
	
	public void setDbtRegYn(String dbtRegYn) {
		this.dbtRegYn = dbtRegYn;
	}
	
	public void setDebitAmount(long debitAmount) {
		this.debitAmount = debitAmount;
	}
	
	public void setDebitBankCd(String debitBankCd) {
		this.debitBankCd = debitBankCd;
	}
	
	public void setDebitCardSeq(String debitCardSeq) {
		this.debitCardSeq = debitCardSeq;
	}
	
	public void setDebitFirmCd(String debitFirmCd) {
		this.debitFirmCd = debitFirmCd;
	}
	
	public void setDebitFirmNm(String debitFirmNm) {
		this.debitFirmNm = debitFirmNm;
	}
	
	public void setDebitMaskNum(String debitMaskNum) {
		this.debitMaskNum = debitMaskNum;
	}
	
	public void setDebitVCardNum(String debitVCardNum) {
		this.debitVCardNum = debitVCardNum;
	}

	public void setDelMsg(String delMsg) {
		this.delMsg = delMsg;
	}

	public void setDispFirmCd(String dispFirmCd) {
		this.dispFirmCd = dispFirmCd;
	}

	public void setDispImgUrl(String dispImgUrl) {
		this.dispImgUrl = dispImgUrl;
	}

	public void setExpireDtm(String expireDtm) {
		this.expireDtm = expireDtm;
	}

	public void setFirmCode(String firmCode) {
		this.firmCode = firmCode;
	}

	public void setMchDiscountUseYn(String mchDiscountUseYn) {
		this.mchDiscountUseYn = mchDiscountUseYn;
	}
	
	public void setOpnbnkClauseAgreeYn(String opnbnkClauseAgreeYn) {
		this.opnbnkClauseAgreeYn = opnbnkClauseAgreeYn;
	}
	
	public void setOpnbnkProdNm(String opnbnkProdNm) {
		this.opnbnkProdNm = opnbnkProdNm;
	}
	
	public void setOpnbnkTranYn(String opnbnkTranYn) {
		this.opnbnkTranYn = opnbnkTranYn;
	}
	
	public void setOpnbnkTrfYn(String opnbnkTrfYn) {
		this.opnbnkTrfYn = opnbnkTrfYn;
	}
	
	public void setRegYn(String regYn) {
		this.regYn = regYn;
	}
	
	public void setSortkey(String sortkey) {
		this.sortkey = sortkey;
	}
	
	public void setTrdEpsYn(String trdEpsYn) {
		this.trdEpsYn = trdEpsYn;
	}
	
	public void setVanType(String vanType) {
		this.vanType = vanType;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel layout: the 29 String fields in declaration order, leaving out debitAmount.
		// Dropping or inserting one line here without the same change in readFromParcel shifts
		// every later field by one. For example, opnbnkClauseAgreeYn would then receive delMsg's
		// value.
		dest.writeString( this.debitCardSeq );
		dest.writeString( this.anylinkCardCd );
		dest.writeString( this.sortkey );
		dest.writeString( this.debitFirmCd );
		dest.writeString( this.dispFirmCd );
		dest.writeString( this.dispImgUrl );
		dest.writeString( this.debitVCardNum );	// 가상계좌번호
		dest.writeString( this.debitFirmNm );		// 은행/결제사 이름
		dest.writeString( this.firmCode );		// VAN 사 구분 전송용 코드
		dest.writeString( this.debitMaskNum );	// 마스킹 된 카드번호
		dest.writeString( this.debitBankCd );		// 결제 은행코드
		dest.writeString( this.companyId );		// 회사 ID
		dest.writeString( this.mchDiscountUseYn );		// 가맹점 할인 사용 여부
		dest.writeString( this.regYn );		// 등록 여부
		dest.writeString( this.vanType );			// VAN 사 구분
		dest.writeString( this.expireDtm );		// 카드 유효 기간
		dest.writeString( this.dbtBnnrSortkey );	// 쇼핑백신 배너 정렬 코드
		dest.writeString( this.dbtBnnrLinkUrl );	// 쇼핑백신 배너 링크 url
		dest.writeString( this.dbtBnnrLinkUrlUse );// 쇼핑백신 배너 링크 사용 여부
		dest.writeString( this.dbtBnnrImage );	// 쇼핑백신 배너 이미지 파일
		dest.writeString( this.dbtBnnrType );		// 쇼핑백신 배너 유형
		dest.writeString( this.dbtRegYn );		// 쇼핑백신 결제 등록 여부
		dest.writeString( this.trdEpsYn );	// 전용계좌 대상 여부
		dest.writeString( this.acntTyp );			// 카드 계좌구분
		dest.writeString( this.opnbnkTranYn);
		dest.writeString( this.opnbnkProdNm);
		dest.writeString( this.opnbnkTrfYn);
		dest.writeString( this.opnbnkClauseAgreeYn);
		dest.writeString( this.delMsg);
	}
}
