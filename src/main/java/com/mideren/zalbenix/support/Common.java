/*
 * Holds process-wide configuration as static fields: logging and auto-charge flags, server hosts
 * and ports, app header values, payment and service URLs, and fixed lookup tables. The non-final
 * fields are shared mutable state, so a value assigned anywhere is what every later reader sees.
 * SSLSocket.open reads IS_REAL_DEV and IS_REAL_DEV_PORT on each call to decide whether to override
 * the host and port it is given. Several URLs come as a final test/real pair beside a mutable
 * field that starts with the test value; no code in this class switches between them.
 */
package com.mideren.zalbenix.support;

public class Common {
	public static boolean IS_LOG = true; 
	/**
	 * AutoCharge 정보
	 */
	public static int AUTO_CHARGE_Y = 1;
	/**
	 * Auto-charge flag values, 1 for yes above and 0 for no here; both are non-final, so any
	 * comparison against them depends on nobody reassigning them.
	 */
	public static int AUTO_CHARGE_N = 0;
	
	/**
	 * Server 정보
	 */
	public static final String REAL_SERVER = "203.0.113.16";
	public static final String DEV_SERVER = "203.0.113.18";
	public static final String REAL_DEV_SERVER = "203.0.113.77";
	public static final int DEV_PORT = 31001;
	public static final int REAL_DEV_PORT = 41001;
	/**
	 * Three production ports told apart only by their suffix; the default SERVER_PORT below picks
	 * the first of them.
	 */
	public static final int REAL_PORT_SK = 31001;
	public static final int REAL_PORT_KT = 32001;
	public static final int REAL_PORT_LG = 33001;
	
	
	// 개발 서버 분기 처리 여부
	public static boolean IS_REAL_DEV = false;
	/**
	 * Read together with IS_REAL_DEV by SSLSocket.open on every call: when IS_REAL_DEV is true the
	 * requested host is replaced by REAL_DEV_SERVER, and when this flag is true the requested port
	 * is replaced by REAL_DEV_PORT.
	 */
	public static boolean IS_REAL_DEV_PORT = false;
	
	/**
	 * Starts on the development host; it changes only if other code assigns it.
	 */
	public static String SERVER_IP = DEV_SERVER;
	/**
	 * Evaluated once, at class initialization, so later changes to IS_REAL_DEV_PORT do not
	 * recompute it; with the flag false it takes REAL_PORT_SK, 31001, and with it true DEV_PORT,
	 * which is also 31001.
	 */
	public static int SERVER_PORT = IS_REAL_DEV_PORT ? DEV_PORT : REAL_PORT_SK ;
	
	/**
	 * Layout
	 */
	public static String APP_HEADER_TYPE = "02";
	/**
	 * Layout
	 */
	public static String APP_ZALBENIX_VERSION = "0149";
	/**
	 * Layout
	 */
	public static String APP_TELECOM = "-1";
	/**
	 * Layout
	 */
	public static String APP_MARKET = "1";
	/**
	 * Layout
	 */
	public static String APP_PLATFORM = "1";
	/**
	 * Layout
	 */
	public static String APP_SEPERATE = "0";
	/**
	 * 결제 수단 코드
	 */
	public static String PAY_METHOD_CODE = "";
	/**
	 * Affiliates key
	 */
	public static String AFFILIATES_KEY = "";
	/**
	 * reason code
	 */
	public static String AFFILIATES_REASON_CODE = "";
	/**
	 * 가상카드 결제 fixed
	 */		
	public static final String PAY_REFUND_CODE = "0000000099";
	/**
	 * 통신사 enable 테이블 
	 */

	public static int ZALBENIX_TEL_COMPANY = -1;
	
	public static boolean IS_APPLET_3_0 = false;

	/**
	 * 환불 시 리스트	
	 */
	public static final String[] BANKING_NAME = {"국민은행","신한은행","우리은행","농협은행","KEB하나은행","기업은행","한국스탠다드차타드은행","BOA은행","HSBC은행","경남은행","광주은행","대구은행","도이치은행","모간스탠리은행","미쓰비시도쿄UFJ은행","미즈호코퍼레이트은행","부산은행","산림조합중앙회","상호저축은행","새마을금고중앙회","수출입은행","수협중앙회","신협중앙회","알비에스은행","우체국","전북은행","제이피모간체이스은행","제주은행","지역농ㆍ축협","한국씨티은행","산업은행"};
	/**
	 * Parallel to BANKING_NAME by index, and both arrays hold 31 entries: entry i of one belongs
	 * to entry i of the other, so a bank must be added or removed at the same position in both.
	 */
	public static final String[] BANKING_CODE = {"004","088","020","011","081","003","023","060","054","039","034","031","055","052","059","058","032","064","050","045","008","007","048","056","071","037","057","035","012","027","002"};
	public static final String[] REFOUND_REASON = {"1. 통신사/USIM변경","2. 충전상의 불편함","3. 단말기 미인식","4. 미인식 외 사용(교통/유통)상의 불편함","5. 캐시비 현금화","6. 청소년 할인 등록","7. 타사 서비스 이용"};
	/**
	 * Parallel to REFOUND_REASON, seven entries each; "01" pairs with the first label, whose text
	 * also starts with "1.".
	 */
	public static final String[] REFOUND_REASON_CODE = {"01","02","03","04","05","06","07"};
	
	public static final String URL_LOST_CERTIFICATE = "http://mv.cardpay.example/m2/app/9/usimLossCertificate";
	public static final String URL_LOST_WEB = "https://mv.cardpay.example/m2/app/7/65/webService";
	/**
	 * APP CLICK결제 1:롯데 
	*/
	public static final String URL_LOTTECARD_PAYMENT = "https://mv.cardpay.example/m2/app/1/ansimclick/lotte/?";
	/**
	 * APP CLICK결제 3:모빌리언스(신용) 
	*/
	public static final String URL_MOBILIANCE_PAYMENT = "https://mv.cardpay.example/m2/charge/mc_web_m2.jsp";
	
	public static final String URL_MOBILIANCE_PAYMENT_S_PAY = "https://mv.cardpay.example/m2/charge/sspay_mc_web_m2.jsp";
	/**
	 * Node API JSON 가져오기 
	*/
	public static final String URL_NOTICE_JSON = "http://203.0.113.18/m2/app/apiJson?json_cd=";
	/**
	 * Both notice URLs end with an open json_cd= parameter, so the caller appends the code
	 * directly to the string.
	 */
	public static final String URL_NOTICE_JSON_REAL = "https://mv.cardpay.example/m2/app/apiJson?json_cd=";
	
	/**
	 * Device Check (실제서버)
	 */
	
	public static final String URL_MODEL_CHECK = "http://mv.cardpay.example/m2/mv/CBWhiteListInfo.jsp?";
	/**
	 * Tax
	 */
	
	public static final String URL_TAX_TEST = "http://203.0.113.18/m2/mv/tax/tax_app.jsp?CARD=";
	public static final String URL_TAX_REAL = "https://mv.cardpay.example/m2/mv/tax/tax_app.jsp?CARD=";
	/**
	 * Mutable and initialized to the same text as URL_TAX_TEST; URL_TAX_REAL is the final
	 * alternative to assign.
	 */
	public static String URL_TAX = "http://203.0.113.18/m2/mv/tax/tax_app.jsp?CARD=";
	
	/*
	 * Mobiliance mobile payment 
	 */
	public static String URL_MOBILE_PAYMENT =  "http://203.0.113.18:8081/m2/charge/mc_web_m2.jsp";
	/**
	 * These mutable charge URLs start on the test host; the final real counterparts follow below.
	 */
	public static String URL_CHARGE_ETC_CREDIT =  "http://203.0.113.18:8081/m2/charge/mobiliansCardSettlement.jsp";
	public static String URL_CHARGE_ETC_CREDIT_CANCEL = "http://203.0.113.18:8081/m2/charge/mobiliansCardCancel.jsp";
	public static final String URL_CHARGE_ETC_CREDIT_PAYMENT = "https://mv.cardpay.example/m2/charge/mobiliansCardSettlement.jsp";
	public static final String URL_CHARGE_ETC_CREDIT_PAY_CANCEL = "https://mv.cardpay.example/m2/charge/mobiliansCardCancel.jsp";
	
	/*
	* naver mobile payment
	*/

	public static String URL_NPAY = "http://203.0.113.18:8081/m2/charge/naver/zalbenix_charge.jsp?reqDate=";
	/**
	 * Like URL_NPAY, this starts equal to its _TEST constant, with the _REAL constant as the
	 * alternative.
	 */
	public static String URL_NPAY_RESULT = "http://203.0.113.18:8081/m2/charge/naver/zalbenix_result.jsp?chgResult=";
	public static final String URL_NAVER_PAYMENT_REAL = "https://mv.cardpay.example/m2/charge/naver/zalbenix_charge.jsp?reqDate=";
	public static final String URL_NAVER_PAYMENT_RESULT_REAL = "https://mv.cardpay.example/m2/charge/naver/zalbenix_result.jsp?chgResult=";
	public static final String URL_NAVER_PAYMENT_TEST = "http://203.0.113.18:8081/m2/charge/naver/zalbenix_charge.jsp?reqDate=";
	public static final String URL_NAVER_PAYMENT_RESULT_TEST = "http://203.0.113.18:8081/m2/charge/naver/zalbenix_result.jsp?chgResult=";
	
	
	/*
	 * 후불교통 
	 */
	public static final String URL_POSTPAID_BILLING_TOTAL_AMOUNT_JSON = "http://mv.cardpay.example/m2/app/9/1107/approvalFeeSumJson?cardNo=";
	public static final String URL_POSTPAID_BILLING_LIST = "http://mv.cardpay.example/m2/app/9/0/approvalFeeListJson?cardNo=";
	
	/**
	 * payment type 카드사
	 */
	public static final String PAY_COMPANY_CODE_MOBILIANCE = "CB03100230";
	public static final String PAY_COMPANY_CODE_SIHNHAN = "CB02100101";
	public static final String PAY_COMPANY_CODE_BC_CARD = "CB02100235";
	public static final String PAY_COMPANY_CODE_LOTTE_CARD = "CB02100100";
	public static final String PAY_COMPANY_CODE_LOTTE_CARD_OTC = "CB07110253";
	public static final String PAY_COMPANY_CODE_POSTPAID_LOTTE_CARD = "CB02100273";
	public static final String PAY_COMPANY_CODE_MOBILANCE_ETC = "CB02100239";
	/**
	 * Sim USim manager
	 */
	public static final String SK_USIM_MANAGER_PACKAGE_NAME = "com.skp.seio";
	public static final int SK_USIM_MANAGER_VER = 1;
	
	/**
	 * ZALBENIX AID
	 */
	public static final String ZALBENIX_AID = "D4100000140001";
	
	/**
	 * NFC Postion
	 */
	public static final String URL_NFC_POSTION_JSON = "https://mv.cardpay.example/m2/mv/nfc/CBAntenaInfoForAPI.jsp?";
	/**
	 * CB TO OC payment type 오케이캐시백 팝업
	 */
	public static final String URL_CB_TO_OC = "https://mv.cardpay.example/m2/app/7/okcashbag_cp";
	public static final String PAY_COMPANY_CODE_ZALBENIX_TO_OKCASHBEE = "PB07110255";
	/**
	 * OC TO CB payment type 오케이캐시백 팝업
	 */
	public static final String URL_OC_TO_CB = "https://mv.cardpay.example/m2/charge/okcashbag/popup_2way.jsp";
	public static final String PAY_COMPANY_CODE_OKCASHBAG_TO_ZALBENIX = "CB32110254";
}
