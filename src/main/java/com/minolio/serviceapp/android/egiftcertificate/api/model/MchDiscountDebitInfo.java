/*
 * Holds four debit discount strings set only by the constructor. The fields are private and only
 * getters follow, so values cannot change afterwards.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class MchDiscountDebitInfo {

    
	private String mchDiscountDebitFirmNm;
	private String mchDiscountDebitBankCd;
	private String mchDiscountDebitAnyLinkCodeNm;
	private String mchDiscountDebitFirmCd;
	
	/**
	 * Parameters are all Strings, stored in the order given: firm name, bank code, link code name,
	 * firm code. A call site that swaps two still compiles and silently mixes them.
	 */
	public MchDiscountDebitInfo(String mchDiscountDebitFirmNm,String mchDiscountDebitBankCd,String mchDiscountDebitAnyLinkCodeNm,String mchDiscountDebitFirmCd){
		this.mchDiscountDebitFirmNm=mchDiscountDebitFirmNm;
		this.mchDiscountDebitBankCd=mchDiscountDebitBankCd;
		this.mchDiscountDebitAnyLinkCodeNm=mchDiscountDebitAnyLinkCodeNm;
		this.mchDiscountDebitFirmCd=mchDiscountDebitFirmCd;
	}
	
	public String getMchDiscountDebitAnyLinkCodeNm() {
		return mchDiscountDebitAnyLinkCodeNm;
	}

	public String getMchDiscountDebitBankCd() {
		return mchDiscountDebitBankCd;
	}

	public String getMchDiscountDebitFirmCd() {
		return mchDiscountDebitFirmCd;
	}

	public String getMchDiscountDebitFirmNm() {
		return mchDiscountDebitFirmNm;
	}


}
