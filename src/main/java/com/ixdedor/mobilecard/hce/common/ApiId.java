package com.ixdedor.mobilecard.hce.common;

/**
 * Mobile Plus API ID 목록
 *
 */
public class ApiId {
	
	/**
	 * 서비스 바인딩
	 */
	public static final String MOBILECARD_BASE_BIND_SERVICE = "mobileCard.base.bindService";
	
	/**
	 * 서비스 권한 확인
	 */
	public static final String MOBILECARD_BASE_GET_REQUIRED_ACTION = "mobileCard.base.getRequiredAction";
	
	/**
	 * 서비스 이용가능 여부 확인
	 */
	public static final String MOBILECARD_BASE_CHECK_SERVICE_AVAILABILITY = "mobileCard.base.checkServiceAvailability";
	
	/**
	 * HCE 버젼 확인
	 */
	public static final String MOBILECARD_BASE_VERSION = "mobileCard.base.version";
	
	/**
	 * 결제정보 입력
	 */
	public static final String MOBILECARD_CARD_PAY_REQUEST_PAYMENT_TOKEN = "mobileCard.card.pay.requestPaymentToken";
	
	/**
	 * 이전결제의 후속조치
	 */
	public static final String MOBILECARD_CARD_PAY_CHANGE_STATUS = "mobileCard.card.pay.changeStatus";
	
	/**
	 * 결제 중지
	 */
	public static final String MOBILECARD_CARD_PAY_CANCEL = "mobileCard.card.pay.cancel";

}
