/*
 * Holds four card discount strings set only by the constructor. The fields are private and only
 * getters follow, so a changed value needs a new instance.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class MchDiscountCardInfo {
	
	private String mchDiscountCardNm;
	private String mchDiscountCardInfo;
	private String mchDiscountCardAnyLinkCodeNm;
	private String mchDiscountCardDispFirmCd;
	
	   
		/**
		 * All four parameters are Strings and are stored in the order given. Swapping two at a
		 * call site still compiles but puts the values in the wrong fields.
		 */
		public MchDiscountCardInfo(String mchDiscountCardNm,String mchDiscountCardInfo,String mchDiscountCardAnyLinkCodeNm,String mchDiscountCardDispFirmCd){
			this.mchDiscountCardNm=mchDiscountCardNm;
			this.mchDiscountCardInfo=mchDiscountCardInfo;
			this.mchDiscountCardAnyLinkCodeNm=mchDiscountCardAnyLinkCodeNm;
			this.mchDiscountCardDispFirmCd=mchDiscountCardDispFirmCd;
		}


		public String getMchDiscountCardAnyLinkCodeNm() {
			return mchDiscountCardAnyLinkCodeNm;
		}


		public String getMchDiscountCardDispFirmCd() {
			return mchDiscountCardDispFirmCd;
		}


		public String getMchDiscountCardInfo() {
			return mchDiscountCardInfo;
		}


		public String getMchDiscountCardNm() {
			return mchDiscountCardNm;
		}
	

}
