package com.minolio.serviceapp.android.egiftcertificate.api;

public interface ResultCode {
	
	public static final int SUCCESS = 0;
	public static final int INVALID_BEACON = 1;
	public static final int FAIL_TO_SAVE = 2;
	public static final int INVALID_PARAM = 3;

	public static final int NETWORK_CONNECT = 99;
	
	public static final int BUZZVIL_SUCCESS = 200;
	public static final int BUZZVIL_BLACKLIST = 401;

	public static final int ERROR_NO_SUBSCRIPTION_TERM 			= 1000; 		// 가입대상기간 아님
	public static final int ERROR_WRONG_PASSWORD 					= 1003; 		//비밀번호 오류 정보 불일치
	public static final int ERROR_APP_DISABLED 					= 1004; 		// 구버전 APP 사용 불가

	public static final int ERROR_NO_DORMANCY 					= 1005;			//휴면
	public static final int ERROR_NO_WITHDRAWAL 					= 1006;		//탈퇴
	
	public static final int ERROR_REQUEST_NUMBER_FAILED 			= 1100;
	public static final int ERROR_REQUEST_CHECK_NUMBER_FAILED 		= 1101;
	public static final int ERROR_NO_CREDIT_INFO 					= 1102; 		// 신용카드 정보 없음


	public static final int ERROR_NO_CREDIT_SUCCES_INFO 			= 1103; 		//신용카드 전표 없음
	public static final int ERROR_FAILURE_COMPANY_TELECOM 			= 1104;

	public static final int ERROR_NO_POINT_MEMBER 					= 1300;
	public static final int ERROR_POINT_MEMBER_01 					= 1302;
	public static final int ERROR_POINT_MEMBER_02 					= 1303; 		// 주문없음
	public static final int ERROR_INQUIRY_POINT_FAILED 			= 1304; 		// 포인트 조회 실패

	/** 상품 교환 **/

	public static final int ERROR_POINT_FAILED_01 					= 1305; 		// 차감 후 밸런스 0원 미만
	public static final int ERROR_POINT_FAILED_02 					= 1306; 		// 차감후 보유 한도 초과
	public static final int ERROR_POINT_FAILED_03 					= 1307; 		// 차감후 사용 한도 초과
	public static final int ERROR_POINT_FAILED_04 					= 1308; 		// 차감후 충전 한도 초과
	public static final int ERROR_POINT_FAILED_05 					= 1309; 		// 이용제한 고객

	/** 본인인증 체크 **/
	public static final int ERROR_NO_CINO 							= 5; 			// CI 정보 없음(재인증필요)
	public static final int ERROR_COMPLATE_REGISTER_WHITHOUT_POINT = 1301; 		// 가입하지 않음(포인트)

	public static final int ERROR_CHANGE_PHONENUMBER 				= 1113; 		// 핸드폰번호 변경
	public static final int ERROR_RECHECK_CERTIFICATION_NUMBER 	= 210;

	public static final int ERROR_INITIALIZED_MEMBER_PASSWORD = 4;	//비밀번호 초기화
	public static final int ERROR_AUTH_SYSTEM 						= 999;			//본인인증 시스템 긴급점검 중입니다. 잠시 후 다시 요청바랍니다.
	public static final int ERROR_AUTH_TIME 						= 6503;		//본인인증 시간 만료되었습니다.
	public static final int ERROR_DIFF_PHONENUM 					= 6504;		//핸드폰번호 (일치하지) 않습니다.

	public static final int ERROR_NFILTER_KEY 						= 20; 			// Nfilter Key
	public static final int ERROR_NFILTER_DECRYPTED 				= 26; 			// Nfilter 데이터 복호화

	public static final int ERROR_SESSION_KEY						= 24; 			// session key

	public static final int ERROR_RFCARD_ID_CHECK 					= 40; 			// RFCard ID Check 오류
	public static final int ERROR_RFCARD_MAX_COUNT 				= 43; 			// RFCard 최대 전송 개수 오류

// 버전 오류코드

	public static final int ERROR_WRONG_VERSION 					= 17; 			// 버전불일치 구버전 사용
	public static final int ERROR_CHECK_VERSION_FAILED 			= 16; 			// 최신버전 확인 실패
	
	public static final int ERROR_ACCOUNT_IMMERSED 				= 6; 			// 계정잠김
	public static final int ERROR_ACCOUNT_DORMANCY 				= 7; 			// 계정휴면
	public static final int ERROR_ACCOUNT_DUPLICATE 				= 8; 			// 계정중복
	public static final int ERROR_ACCOUNT_DELETED 					= 9; 			// 계정삭제
	public static final int ERROR_COMMUTE 							= 9;
	
	public static final int ERROR_TIME_OUT							= 999999999; 	// 시간 초과
	public static final int ERROR_DATA_ENCRYTED 					= 11; 			// 데이터 암호화
	public static final int ERROR_DATA_DECRYTED 					= 10; 			// 데이터 복호화

	public static final int ERROR_MOBILE_CARD_CHECK 				= 46;
	public static final int ERROR_BANK_BALANCE						= 9200;

	public static final int ERROR_BANK_NOTICE														= 4012;//은행사 선입금 안내 alert.


	public static final int ERROR_DB_INSERT_FAILED					= 12; 			// DB 등록 실패
	public static final int ERROR_DB_INQUIRY_FAILED					= 13; 			// DB 조회 실패
	public static final int ERROR_DB_DELETE_FAILED					= 14; 			// DB 삭제 실패
	public static final int ERROR_DB_MODIFY_FAILED					= 15; 			// DB 수정 실패
	public static final int ERROR_REGISTER_EMONEY_FAILED			= 1200;
	public static final int ERROR_EMONEY_VOC						= 1201;
	public static final int ERROR_EMONEY_INQUIRY_FALIED			= 1202; 			// 정보 조회 실패
	public static final int ERROR_NO_INTEGRAION_BARCODE			= 1203; 			// 통합 바코드 정보 없음
	public static final int ERROR_NO_MATCHED_NUMBER					= 1204; 			// 번호 일치 안함
	public static final int ERROR_NO_BALANCE						= 1205; 			// 잔액 또는 충전가능 금액 초과
	public static final int ERROR_OVER_RETENTION_LIMITS				= 1206; 			// 보유한도 초과
	public static final int ERROR_EXCAHNGE_EMONEY_FAILED			= 1207; 			// 교환 실패
	public static final int ERROR_INQUIRY_PAPER_FAILED_01 		= 1210;
	public static final int ERROR_INQUIRY_PAPER_FAILED_02			= 1212;
	public static final int ERROR_INQUIRY_PAPER_FAILED_03 		= 1213;
	public static final int ERROR_INVALID_PIN_NUMBER				= 1214; 			// 유효하지 않은 번호	
	public static final int ERROR_NO_PAPER_NUMBER					= 1215;
	public static final int ERROR_USED_IN_PAPER 					= 1216; 			// 전표 사용여부 유무
	public static final int ERROR_OVER_RETENTION_LIMITS_MONTH		= 1218; 			// 월 보유한도 초과
	public static final int ERROR_OVER_BALANCE_LIMITS				= 1219; 			// 잔액 초과
	public static final int ERROR_INQUIRY_GIFT_FAILED_01			= 1220; 			// 해당 신청 정보 조회 실패
	public static final int ERROR_EXCHANGE_GIFT_FAILED				= 1221; 			// 교환권 생성 실패
	public static final int ERROR_INQUIRY_GIFT_FAILED_02			= 1222; 			// 조회된 건 없음	
	public static final int ERROR_USED_IN_PASSWORD				= 105; 			// 비밀번호 사용여부 유무		
	public static final int ERROR_USED_IN_NUMBER						= 104; 			// 번호 사용여부 유무
	
	public static final int ERROR_NO_REQUIRED_VALUE 					= 2; 		    // 필수값 미 입력
	public static final int ERROR_NOT_FOUND_CARD_INFO 					= 2003; 			// 등록된 카드 없음
	public static final int ERROR_REQUEST_REGISTER_FAILED 				= 2000;
	public static final int ERROR_REQUEST_DELETE_FAILED 				= 2001;
	public static final int ERROR_USED_IN_PAPER_ONLINE					= 1217;
	
	public static final int ERROR_NOT_FOUND_ORDER 						= 3000; 			// 장바구니에 담긴 항목이 없습니다.
	public static final int ERROR_REQUEST_CERTIFICATION_CARD_FAILED  	= 3001; 			// 카드 정보를 가져오는 과정에서 오류가 발생하였습니다.
	public static final int ERROR_NOT_FOUND_PAY_MATHOD 					= 3002; 			// 결제수단이 없습니다.
	public static final int ERROR_FAIL_CREATE_BARCODE 					= 3003; 			// 상품권 바코드 생성에 실패하였습니다. 확인 후 다시 시도해 주세요.
	public static final int ERROR_FAIL_REQUEST_OTP_CONFIRM 			= 3004; 			// 이상거래 체크 정보 확인할수 없음
	public static final int ERROR_FAIL_REQUEST_OTP 						= 3005; 			// 이상거래 OTP번호 확인 실패
	public static final int ERROR_NOT_FOUND_REQUEST_OTP					= 3006;  		  	// 이상거래 OTP정보 없음 OTP정보 재요청해주시기 바랍니다.
	
	public static final int ERROR_TIMEOVER_PAYMENT						= 3007;  		  	// 결제 시간 초과
	public static final int ERROR_COMPLATED_ORDER						= 3008; 			// 이미 결제를 한 상태
	
	public static final int ERROR_CARDBIN_SEARCH_FAIL					= 3024; 			// 카드정보 조회 실패
	public static final int ERROR_CARD_ABNORMAL			                = 3026;             // 이상결제 등록된 카드 결제바코드 지급 불가 
	
	public static final int ERROR_CARD_NOTICE														= 2999;		//카드사 선입금 안내 alert.
	public static final int ERROR_URGENT_NOTICE													= 999;//긴급공지

	public static final int ERROR_NOT_FOUND_CLAUSE_INFO					= 1400;  		  	// 약관 정보조회 실패

	/** 회원가입 **/
	public static final int ERROR_NO_MEMBBER_INFORMATION 			= 1002; 		//회원정보 없음

	public static final int ERROR_WRONG_FORMAT 					= 18; 			//포맷 오류
	public static final int ERROR_NO_ENCRYPT_KEY 					= 3; 			//암호화 Key값 없음
	public static final int ERROR_JOIN_DUPLICATE 					= 1001; 		//이미 가입된 회원정보
	public static final int ERROR_BIRTHDATE_DISABLED 				= 100;
	
	
	public static final int ERROR_SPEEDPAY_BLUETOOTH_FAIL = -1601; // 블루투스 연결 에러
	public static final int ERROR_SPEEDPAY_BEACON_NOT_FOUND = -1602; // 비콘데이터를 찾을수 없음
	public static final int ERROR_SPEEDPAY_BLUETOOTH_AD_START_FAIL = -1603; // 블루투스(BEACON)발생에 따른 광고 시작 실패
	public static final int ERROR_SPEEDPAY_BLUETOOTH_OFF = -1604; // 블루투스 설정 OFF
	public static final int ERROR_SPEEDPAY_BLUETOOTH_NOTI_CHANGE_FAIL = -1605; // 블루투스(BEACON) 발생에 따른 공지영역 교체 실패
	
	public static final int ERROR_SPEEDPAY_TIME_OUT = -1001; // 시간초과 -1001
	public static final int ERROR_SPEEDPAY_DATA_VALIDATION_PROBLEM = -1003; // 데이터 검증 중 문제 발생 -1003
	public static final int ERROR_SPEEDPAY_NOT_FOUND = -1005; // 비콘데이터를 찾을수 없음
	public static final int ERROR_SPEEDPAY_REQ_FAIL = -1006; // 요청 데이터 생성 실패
	public static final int ERROR_SPEEDPAY_RES_FAIL = -1007; // 응답 데이터값 없음
	
	public static final int ERROR_SPEEDPAY_SHUTDOWN_FAIL = -1008; // 셔트다운 실패
	
	public static final int ERROR_SPEEDPAY_WIFI_NOADDR = -1301; // WIFI no address
	public static final int ERROR_SPEEDPAY_WIFI_CONNFAIL = -1302; // WIFI 미연결

	/**
	 * 	 * 비밀번호 변경 -
	 */
	public static final int ERROR_INAVALID_PASSWORD 				= 101; 			//유효하지 않는 비밀번호
	public static final int ERROR_NOT_DIGIT 						= 102; 			//숫자 이외의 문자 오류
	public static final int ERROR_CONSECUTIVE_NUMBERS				= 103; 			//3개 이상 연속된 숫자
	public static final int ERROR_SSGMONEY_CHARGE_FIVE_OR_MORE_TIMES		 = 1230;
	public static final int ERROR_SSGMONEY_CHARGE_LESS_THAN_FIVE_TIMES	 = 1231;
	public static final int ERROR_SSGMONEY_CHARGE_LESS_THAN_FIVE_TIMES_UNCOUNT= 1232;


	//온라인채널 한도 오류
	public static final int ERROR_ONLINE_LIMITS_DEBIT_FAIL_01 = 1331; //당일 사용한도 초과
	public static final int ERROR_ONLINE_LIMITS_DEBIT_FAIL_02 = 1332; //당일 누적 사용한도 초과
	public static final int ERROR_ONLINE_LIMITS_DEBIT_FAIL_03 = 1333; //잔액보유한도 초과

	//충전금 충전한도 오류
	public static final int ERROR_SSGMONEY_CHARGE_LIMITS_DEBIT_FAIL_01 = 1323; //충전한도 초과
	public static final int ERROR_SSGMONEY_CHARGE_LIMITS_DEBIT_FAIL_02 = 1324; //충전한도 초과
	public static final int ERROR_SSGMONEY_CHARGE_LIMITS_DEBIT_FAIL_03 = 1325; //월 충전한도 초과

	public static final int ERROR_UNKNOWN						= 390;	//알수없는 오류
	public static final int ERROR_USER_AUTH							= 53;	//유저인증불가

	public static final int ERROR_USER_OVERLAP						= 45;	//유저 중복


	/**
	 * 	 * 보안 관련 -
	 */
	public static final int ERROR_KB_SEND 							= 10003900; // KB 본인인증(휴대폰 본인확인) 전송 실패
	
	public static final int ERROR_SYSTEM 							= 10000; 			//시스템 오류
	
	/**
	 * 	 * 기본오류 -
	 */
	public static final int ERROR_INVALAID_ACCESS					= 1;    //잘못된접근
	
	public static final int ERROR_FAILURE							= 9999;	//오류발생
	
	public static final int ERROR_INVALLID_RESPONS					= 8888;	//응답값에 문제
	
	

}
