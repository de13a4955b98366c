package com.ixdedor.mobilecard.hce.common;

/**
 * Mobile Plus API 매개변수 이름
 *
 */
public class ApiParam {
	
	/**
	 *  Application 인증 키
	 */
	public static final String BASE_BINDSERVICE_AUTH_KEY = "authkey";
	
	/**
	 * requestPaymentToken 매개변수
	 * - 결제 데이터 (Optional)
	 */
	public static final String CARD_PAY_REQUESTPAYMENTTOKEN_DATA = "transactionData";
	
	/**
	 * changeStatus 매개변수
	 * - 결제 후속 조치 액션(Optional)
	 */
	public static final String CARD_PAY_CHANGESTATUS_ACTIVITY = "activity";
	
	/**
	 * changeStatus 매개변수
	 * - 결제 서비스 현재 상태 (Optional)
	 */
	public static final String CARD_PAY_CHANGESTATUS_STATUS = "status";
	
	/**
	 * 결제 서비스 유형 확인
	 */
	public static final String API_SERVICE_TYPE = "serviceType";

}
