/*
 * Serializable snapshot of a user's card, auto-charge, loss-service, reward and refund state,
 * filled in all at once by one long constructor. Apart from ownerShipName, which has a setter,
 * every field is fixed after construction. Most getters return stored values unchanged.
 * getOwnerShip, getPassLimitYn and getAutoLimitYn instead turn their int fields into "Y" or "N"
 * strings. The fixed serialVersionUID ties older serialized copies to this field layout.
 */
package com.mideren.zalbenix.entity;

import java.io.Serializable;

public class UserInfoData implements Serializable {

	private static final long serialVersionUID = 5258549858020534349L;
	private String cardTypeYn;// 카드타입코드
	private String cardtype;//카드타입
	private int nAuthTelecomFlag = 0;// 인증통신사 코드 O:해당통신사 with UICC /
										// 블랙리스트 o:해당통신사 without UICC / 이외8
	private int nTrInternetFlag = 0;// 후불교통 지원여부 1 2
	private int nGiftReqFlag = 0; // 캐시비 여부로 변경, 0:캐시비 카드/1: 후불카드(삼성교통카드), 2: 일반 카드
	private int nGiftFlag = 0; // 기프트카드 여부
	private int nTaxFlag = 0; // 소득공제여부
	private int nLtmsReqFlag = 0; // 캐시비 관리코드
	private int nRecoveryFlag = 0; // 카드 복구 정상 -> 1, 비정상 -> 0 (디폴트 0): 잃어버린카드분실서비스에서 사용
	private int nAutoChargeFlag = 0; // 자동충전 1 2
	private String autoChargeMethod = null; // 자동충전 방식
	private String autoChargeCompanyCode = null; // 자동충전 카드이름 코드
	private int nAutoChargeLimitAmount = 0; // 자동충전 금액설정(0:사용안함)
	private int nAutoChargeRequestAmount = 0; // 자동충전 설정금액
	private String autoChargeCompanyName = null; // 자동충전 카드이름
	private String dmFlag1 = null;
	private String dmFlag2 = null;
	private String dmFlag3 = null;
	private int lossJoinYn = 0; //잃어버린카드분실서비스 가입 스태이터스[0없음1원격,2인터넷,4단말]
	private int lossYn = 0; 	//잃어버린카드분실서비스 사용중단 스태이터스[0없음,1사용중]
	private String lossManageCode = null; //캐시비 관리 코드
	private String rwdEventFlag;//리워드이벤트관련정보 0: 전체, 0이외 N: 없음, Y || y: 있음
	private String rwdEventTitle;//리워드이벤트 국문|영문
	private int refundYn = 0;//환불자인지유무스태이터스[0)거래이력없음,1)거래이력있음]
	private String lossJoinDate =null;	//잃어버린카드분실서비스 가입 날짜
	/**
	 * Set only through the constructor and returned as a raw int; no getter interprets it.
	 */
	private int possibleJoinLoss=0;
	private int ownerShip=0;	//0이면 "N", 그 외 "Y"
	private int passLimitYn = 0;	//다회권사용
	private String isAutoCardYn = null;       	//거승카드 정보.
	private String isAutofillYn = null;           //자동충전 사용여부    
	private int autoLimitYn = 0;	//자동충전 사용? 사용X
	private String ownerShipName=null;
	
	/**
	 * The parameter order differs from the field declaration order, so callers must follow this
	 * signature. Several neighbouring parameters share a type: for example isAutofillYn comes
	 * before isAutoCardYn and both are Strings, so a swapped pair still compiles and lands in the
	 * wrong fields.
	 */
	public UserInfoData(int nAuthTelecomFlag, int nTrInternetFlag, int nGiftReqFlag,
			int nGiftFlag, int nTaxFlag, int nLtmsReqFlag, int nRecoveryFlag, int nAutoChargeFlag,
			String autoChargeMethod, String autoChargeCompanyCode,
			int nAutoChargeLimitAmount, int nAutoChargeRequestAmount,
			String autoChargeCompanyName, String dmFlag1, String dmFlag2,
			String dmFlag3,int lossJoinYn ,int lossYn, String lossManageCode,String rwdEventFlag,String rwdEventTitle,
			int refundYn, String lossJoinDate,int possibleJoinLoss,int ownerShip,
			String cardTypeYn,String cardtype ,int passLimitYn, int autoLimitYn,
			String isAutofillYn, String isAutoCardYn, String ownerShipName) {

		this.nAuthTelecomFlag = nAuthTelecomFlag;
		this.nTrInternetFlag = nTrInternetFlag;
		this.nGiftReqFlag = nGiftReqFlag;
		this.nGiftFlag = nGiftFlag;
		this.nTaxFlag = nTaxFlag;
		this.nLtmsReqFlag = nLtmsReqFlag;
		this.nRecoveryFlag = nRecoveryFlag;
		this.nAutoChargeFlag = nAutoChargeFlag;
		this.autoChargeMethod = autoChargeMethod;
		this.autoChargeCompanyCode = autoChargeCompanyCode;
		this.nAutoChargeLimitAmount = nAutoChargeLimitAmount;
		this.nAutoChargeRequestAmount = nAutoChargeRequestAmount;
		this.autoChargeCompanyName = autoChargeCompanyName;
		this.dmFlag1 = dmFlag1;
		this.dmFlag2 = dmFlag2;
		this.dmFlag3 = dmFlag3;
		this.lossJoinYn = lossJoinYn;
		this.lossYn = lossYn;
		this.lossManageCode = lossManageCode;
		this.rwdEventFlag = rwdEventFlag;
		this.rwdEventTitle=rwdEventTitle;
		this.refundYn = refundYn;
		this.lossJoinDate = lossJoinDate;
		this.possibleJoinLoss = possibleJoinLoss;
		this.ownerShip = ownerShip;
		this.cardTypeYn = cardTypeYn;
		this.cardtype = cardtype;
		this.passLimitYn = passLimitYn;
		this.autoLimitYn = autoLimitYn;
		this.isAutofillYn = isAutofillYn;
		this.isAutoCardYn = isAutoCardYn;
		this.ownerShipName = ownerShipName;
	}
	

	public String getCardTypeYn() {
		return cardTypeYn;
	}
	public String getCardtype() {
		return cardtype;
	}
	public int getnAuthTelecomFlag() {
		return nAuthTelecomFlag;
	}

	public int getnTrInternetFlag() {
		return nTrInternetFlag;
	}

	public int getnGiftReqFlag() {
		return nGiftReqFlag;
	}

	public int getnGiftFlag() {
		return nGiftFlag;
	}

	public int getnTaxFlag() {
		return nTaxFlag;
	}

	public int getnLtmsReqFlag() {
		return nLtmsReqFlag;
	}

	public int getnRecoveryFlag() {
		return nRecoveryFlag;
	}

	public int getnAutoChargeFlag() {
		return nAutoChargeFlag;
	}

	public String getAutoChargeMethod() {
		return autoChargeMethod;
	}

	public String getAutoChargeCompanyCode() {
		return autoChargeCompanyCode;
	}

	public int getnAutoChargeLimitAmount() {
		return nAutoChargeLimitAmount;
	}

	public int getnAutoChargeRequestAmount() {
		return nAutoChargeRequestAmount;
	}

	public String getAutoChargeCompanyName() {
		return autoChargeCompanyName;
	}

	/**
	 * The three dmFlag getters return the stored strings unchanged, so they may be null if null
	 * was passed in.
	 */
	public String getnDmFlag1() {
		return dmFlag1;
	}

	public String getnDmFlag2() {
		return dmFlag2;
	}

	public String getnDmFlag3() {
		return dmFlag3;
	}

	public int getLossJoinYn() {
		return lossJoinYn;
	}
	
	public int getLossYn() {
		return lossYn;
	}
	public String getLossManageCode() {
		return lossManageCode;
	}
	
	public String getRwdEventFlag() {
		return rwdEventFlag;
	}
	public String getRwdEventTitle() {
		return rwdEventTitle;
	}

	public int getRefundYn() {
		return refundYn;
	}
	
	public String getLossJoinDate() {
		return lossJoinDate;
	}
	public int getPossibleJoinLoss() {
		return possibleJoinLoss;
	}

	/**
	 * Only 0 maps to "N"; any other value, including a negative one, maps to "Y". For example, an
	 * ownerShip of 2 returns "Y".
	 */
	public String getOwnerShip() {
		
		if(ownerShip==0)
		return "N";
		else return "Y";
	}

	/**
	 * Uses the same rule as getOwnerShip: 0 gives "N" and any other value gives "Y".
	 */
	public String getPassLimitYn() {
		if(passLimitYn==0)
		return "N";
		else return "Y";
	}
	/**
	 * An autoLimitYn of 0 gives "N" and any other value gives "Y", the same as the other
	 * int-backed Yn getters.
	 */
	public String getAutoLimitYn() {
		if(autoLimitYn==0)
		return "N";
		else return "Y";
	}
	/**
	 * Returns the stored isAutofillYn string as it is, without the "Y" or "N" conversion that the
	 * int-backed getters apply.
	 */
	public String getAutofileeYn(){
	    return isAutofillYn;
	}
	public String getAutoFillCardYn(){
	    return isAutoCardYn;
	}

	/**
	 * This is the only setter, so ownerShipName is the one field that can change after
	 * construction.
	 */
	public void setOwnerShipName(String aru) {
		this.ownerShipName=aru;
	}
	public String getOwnerShipName() {
		
		return ownerShipName;
	}
	
}
