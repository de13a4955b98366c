/*
 * Gathers, as fixed fields of one interface, the strings and numbers the app needs to talk to its
 * server: base host addresses, relative endpoint and web-page paths, request parameter keys, fixed
 * parameter values, handler message codes and key material. Nothing here runs or holds state;
 * other code reads the fields by name. The values are shaped to be joined: every base address ends
 * without a slash, and every relative path begins with one. Fields set from String or primitive
 * literals are compile-time constants, so their values are copied into the classes that read them,
 * and a change here reaches those classes only when they are recompiled.
 */
package com.minolio.serviceapp.android.egiftcertificate.api;

/**
 * As an interface, every field is public, static and final whether or not those modifiers are
 * written. A class can also implement this interface to use the names unqualified.
 */
public interface APIConst {

	/**
	 * URL_REAL and URL hold the identical string but are separate constants. Editing one leaves
	 * the other unchanged, so any code that compares a chosen base against either one must be
	 * edited with it.
	 */
	public static final String URL_REAL = "https://www.paysvc.example"; //실제서버-SSL Pinning적용
	/**
	 * Differs from URL_REAL only by a prefix on the host. The path constants are relative, so
	 * moving to another environment means picking a different base field, and every path stays as
	 * it is.
	 */
	public static final String URL_REAL_STG = "https://stg-www.paysvc.example";
	public static final String URL = "https://www.paysvc.example";
	public static final String URL_DEV = "https://dev-www.paysvc.example";		//개발서버
	public static final String URL_DEV2 = "https://dev2-www.paysvc.example";	//개발서버2
	public static final String URL_DEV3 = "https://dev3-www.paysvc.example";	//개발서버3
	/**
	 * Each base is scheme plus host only. For example, joining URL_DEV_QA with PATH_TOS gives the
	 * QA host followed directly by "/common/tos", with exactly one slash between them.
	 */
	public static final String URL_DEV_QA = "https://qa-www.paysvc.example";	//개발서버QA
	
	public static final String PATH_POPUP_CODE_SEND = "/common/ssgPayMktCstActPopUp";
	/**
	 * Points at an image resource rather than an API endpoint. It is still relative, so it must be
	 * joined to a base address before it can be fetched.
	 */
	public static final String APTI_POPUP_URL = "/resources/images/etc/apt_notice.png";
	
	public static final String PATH_WIDGET_PAYMENT_INFO = "/common/getWidgetPaymentInfo";
	public static final String PATH_CHECK_VERSION = "/common/appVersionCheck";
	public static final String PATH_TOS = "/common/tos";
	public static final String PATH_CARD_REG_CLAUSE = "/common/cardRegClause";
	public static final String PATH_CARD_REG_CLAUSE_AGREE = "/common/clauseAgree";
	public static final String PATH_DEBIT_REG_CLAUSE = "/common/ssgpayUserClause";
	/**
	 * Holds the same path as PATH_CARD_REG_CLAUSE_AGREE, so card and debit clause agreement go to
	 * one endpoint. The two constants stay equal only if both are edited together.
	 */
	public static final String PATH_DEBIT_REG_CLAUSE_AGREE = "/common/clauseAgree";
	/**
	 * Paths under "/api/" sit beside paths under "/common/" and "/mobile/". The prefix is part of
	 * the value, so a path moved between areas needs its full string replaced, not just its last
	 * segment.
	 */
	public static final String PATH_REG_CLAUSE = "/api/member/alliedClauseAgreeSignupCheck";
	public static final String PATH_REG_CLAUSE_AGREE = "/api/member/alliedChannelClauseAgree";
	public static final String PATH_CARD_TEMP_REG = "/api/card/cardTempReg";
	public static final String PATH_REGISTER_CARD_NEW = "/api/card/cardRegNew";
	public static final String PATH_REGISTER_CARD2 = "/api/card/cardReg2";
	public static final String PATH_REG_APPCARD = "/api/card/appToAppCardReg";
	public static final String PATH_REG_CARD_RETRY = "/api/card/cardRetryReg";
	public static final String PATH_CHANGE_CARD_ORDER = "/api/card/cardSortChange";
	public static final String PATH_PAYMENT_OTP_OFFLINE = "/api/payment/offlineOtpRequest";
	public static final String PATH_PAYMENT_CONFIRM_OTP_OFFLINE = "/api/payment/offlineOtpAuth";
	/**
	 * Uses the debit area, while the neighbouring offline OTP request and confirm paths use the
	 * payment area. Each constant carries its own prefix, so they cannot share a common stem.
	 */
	public static final String PATH_PAYMENT_DEBIT_OTP_OFFLINE = "/api/debit/offlineOcaAuth";
	public static final String PATH_PAYMENT_BARCODE_CHECK = "/api/payment/ezpayBarcodeCheck";
	public static final String PATH_SEARCH_ORDER = "/api/payment/orderSearch";
	public static final String PATH_GET_CARD_LIST = "/api/card/getCardList";
	public static final String PATH_SELECT_CARD_COMPANY = "/api/card/getCardCompanyList";
	public static final String PATH_SELECT_CARD_COMPANY_CODE = "/api/card/chekDispFirmCd";
	public static final String PATH_DELETE_CARD = "/api/card/cardDel";
	public static final String PATH_REG_PWD = "/common/unLockPwdReg";
	public static final String PATH_CHECK_PWD = "/api/member/unLockPwdCheck";
	public static final String PATH_VALIDATE_PWD_SIGNUP = "/common/bfPwdValidation";
	public static final String PATH_VALIDATE_PWD = "/common/pwdValidation";
	public static final String PATH_CHANGE_PWD = "/api/member/unLockPwdChange";
	/**
	 * The only password path under "/mobile/common". The other password paths above live under
	 * "/common" or "/api/member".
	 */
	public static final String PATH_UPDATE_PWD_DATE = "/mobile/common/updatePwdDate";

	public static final String PATH_REQ_SCI = "/common/kmcSciRequest";
	public static final String PATH_REQ_SCICON = "/common/kmcAuthNoConfirm";
	public static final String PATH_REQ_USER_SIGNUP = "/common/userSignUp";
	public static final String PATH_REQ_USER_SIGNUP_WEB = "/common/userSignUpWeb"; // 웹유저 회원가입
	public static final String PATH_REQ_DOR_MEM = "/common/kmcDormantSciConfirm";
	public static final String PATH_REQ_REG_MEM = "/common/kmcMemberReReg";
	public static final String PATH_EVENT_CLAUSE_AGREE = "/api/member/eventClauseAgree";
	public static final String PATH_REQ_SSGPOINT_SIGNUP = "/common/ssgPointSignUp";
	public static final String PATH_REQ_SSGPOINT_SIGNUP_END = "/common/ssgPointSignUpEnd";
	public static final String PATH_CHECK_POINT_SIGNUP = "/api/member/ssgPointSignupCheck";
	/**
	 * Sits under "/api/member" like the point signup check above it. The matching agreement save
	 * is PATH_SAVE_EX_AGREEMENT, a separate constant with its own path.
	 */
	public static final String PATH_CHECK_EXCHANGE_SIGNUP = "/api/member/exChangeSignupCheck"; //양방향전환 계정조회 및 약관체크
	public static final String PATH_SAVE_AGREEMENT = "/api/member/ssgPointClauseInfoYn";
	public static final String PATH_SAVE_EX_AGREEMENT = "/api/member/exChangeClauseAgree"; // 계정전환을 위한 약관 동의
	
	public static final String PATH_EMONEY_INQUIRY_BALANCE = "/api/emoney/emoneyAmt";
	public static final String PATH_EMONEY_INQUIRY_POINT = "/api/emoney/ssgPointSearch";
	public static final String PATH_EMONEY_INQUIRY_PAPER = "/api/emoney/paperAmtSearch";
	public static final String PATH_EMONEY_INQUIRY_CARD = "/api/emoney/giftCardAmtSearch";
	public static final String PATH_EMONEY_INQUIRY_MONEY_CARD = "/api/emoney/moneyCardAmtSearch";
	public static final String PATH_EMONEY_EXCANGE_CARD = "/api/emoney/giftCardSwitch";
	public static final String PATH_EMONEY_EXCANGE_MONEY_CARD = "/api/emoney/moneyCardSwitch";
	public static final String PATH_EMONEY_EXCANGE_PAPER = "/api/emoney/paperSwitch";
	public static final String PATH_EMONEY_EXCANGE_POINT = "/api/emoney/ssgPointSwitch";
	public static final String PATH_EMONEY_CHECK_STATUS_PAPER = "/api/emoney/paperChkStatus";
	public static final String PATH_EMONY_CHARGE_AUTH = "/api/payment/emoneyChargeAuth";			// 충전인증번호 생성
	public static final String PATH_GET_BIRTHDAY = "/api/payment/userBirthRequestForTrans"; // 생일정보 가져오기(서류제출가맹 전용)
	public static final String PATH_GET_CARD_LIST_TRANS = "/api/card/getCardListForTrans"; //서류제출가맹 전용 리스트 가져오기
	/**
	 * The same group mixes the card area and the payment area. PATH_GET_BIRTHDAY goes to
	 * "/api/payment", while the list, status, charge and auto-setting paths go to "/api/card".
	 */
	public static final String PATH_SET_TRANS_STATUS = "/api/card/userTransCardReq"; // 서류 제출가맹을 삭제, 등록 전환 API (삭제시 전용)
	public static final String PATH_TRANS_CHARGE_STATUS = "/api/card/userTransChrgReq"; // 서류 제출가맹점 결제 인증 저장
	public static final String PATH_TRANS_AUTO_SETTING = "/api/card/trnsAutoChrgHistReg"; // 자동충전 정보 저장
	
	public static final String PATH_ARS_AUTH_REQ = "/mobile/order/arsAuthReq"; //ARS 결제 인증 요청
	/**
	 * These ARS paths live under "/mobile/order". The debit settle ARS paths further down use
	 * "/api/debit", so the two ARS flows reach different endpoints.
	 */
	public static final String PATH_ARS_AUTH_CONFIRM = "/mobile/order/arsAuthConfirm"; //ARS 결제 인증 Confirm

	public static final String PATH_GET_MOBILECARD_LIST = "/api/card/getBcCdAuthList"; //모바일카드
	public static final String PATH_REG_MOBILECARD_LIST = "/api/card/reqIxdeDorImmeReg"; //모바일 카드 등록 요청

	//개인정보 인증
	public static final String PATH_USER_AUTH = "/common/userAuthValReq";
	
	//회원리셋
	public static final String PATH_GET_MEMBER_RESET = "/api/member/memberReset"; 
	public static final String PATH_REQ_LEAVE_MEM = "/api/member/sciConfirmMemberLeave"; // 통합회원 본인 인증 요청
	public static final String PATH_REQ_LEAVE_MEM_CHECK = "/api/member/withdrawalIntegratedCheck";
	public static final String PATH_CONFIRM_MEMBER_LEABE_CHECK = "/api/member/sciConfirmMemberLeavCheck";
	public static final String PATH_SEL_USER_NO = "/mobile/client/order/selUserNo"; //사용자 회원정보 조회
	/**
	 * A key-change path under "/common". The RSA key-change paths further down are split between
	 * "/api/debit" and "/common".
	 */
	public static final String PATH_KEY_CHANGE_NFILTER = "/common/nfilterKeyChange";
	public static final String PATH_BC_CARD_REG_CLAUSE = "/common/ixdeDorRegClause";

	public static final String PATH_AFFI_CARD_APPLY_NOTI = "/api/card/affiCardApplyNoti"; //제휴카드 통지

	public static final String PATH_CHANGE_DEBIT_ORDER = "/api/debit/debitSortChange"; //계좌 순서 변경
	public static final String PATH_SELECT_DEBIT_COMPANY = "/api/debit/getDebitCardCompanyList"; //계좌 발급사 목록
	public static final String PATH_DEBIT_REGISTER_ACCOUNT = "/api/debit/debitCardReg"; //계좌 등록
	public static final String PATH_DELETE_DEBIT = "/api/debit/debitCardDel"; //계좌 삭제
	public static final String PATH_ONLINE_OCA_AUTH = "/api/debit/onlineOcaAuth"; //Online transaction Auth
	public static final String PATH_GET_DEBIT_LIST = "/api/debit/getDebitCardList"; //계좌 리스트 가져오기
	public static final String PATH_SETTLE_ARS_AUTH_REQ = "/api/debit/debitSettleARSAuthReq";
	public static final String PATH_SETTLE_ARS_REQ = "/api/debit/debitSettleARSReq";
	/**
	 * The three settle paths share the "/api/debit/debitSettle" stem and differ only in the final
	 * segment.
	 */
	public static final String PATH_SETTLE_CONFIRM_REQ = "/api/debit/debitSettleConfirmReq";
	
	//Debit RSA 
	public static final String PATH_DEBIT_RSA_KEY_CHANGE = "/api/debit/debitRsaKeyChange";
	/**
	 * Unlike the debit key-change path just above, the card variant lives under "/common", not
	 * "/api/debit".
	 */
	public static final String PATH_CARD_RSA_KEY_CHANGE = "/common/cardRsaKeyChange";
	
	// 개인화 정보 화면 API
	public static final String PATH_GET_LIFE_MAIN = "/common/lifeMainNew";
	public static final String PATH_MAIN_INFO = "/common/main";
	/**
	 * Most main-screen paths here sit under "/common". This one and PATH_GET_SSGCARD_MAIN use
	 * their own areas, so no single prefix covers the group.
	 */
	public static final String PATH_GET_FINANCIAL_MAIN = "/mobile/financial/finMainNew";
	public static final String PATH_GET_SSGMONEY_MAIN = "/common/getSsgmoneyMain";
	public static final String PATH_GET_EMART_AUTO_CPN = "/api/member/getEmartAutoCpn";
	public static final String PATH_SET_EMART_AUTO_CPN = "/api/member/setEmartAutoCpn";
	public static final String PATH_GET_SSGCARD_MAIN = "/ssgcard/ssgCardMain";
	public static final String PATH_GET_SSGPOINT_MAIN = "/common/ssgPointMainNew";
	public static final String PATH_GET_REMITTANCE_MAIN = "/common/opnbnkRemittanceMain";

	// 비대면 계좌 서브메뉴
	public static final String URL_MENU_NON_FACE_ACCT = "/mobile/financial/nonFaceAcct";
	// 비대면 계좌 거래내역조회
	public static final String URL_MENU_NON_FACE_ACCT_TRC = "/mobile/financial/nonFaceAcctTrc";
	//개별 웹페이지 관련 URL
	public static final String URL_MENU_ACCOUNT = "/mobile/financial/nonFaceAcct"; 	// 비대면 계좌
	public static final String URL_MENU_LOAN = "/mobile/financial/loan"; 				// 모바일 대출
	public static final String URL_MENU_P2P = "/mobile/financial/p2pInvest"; 			// P2P 투자
	public static final String URL_MENU_ASSURANCE = "/mobile/financial/assurance"; 	// 안심보험
	public static final String URL_MENU_KBANK = "/mobile/financial/kBank"; 			// KBank 간편투자
	/**
	 * Unlike the other menu paths, this value already carries a query string. Any further
	 * parameter must therefore be added with '&', not '?'.
	 */
	public static final String URL_MENU_INSURANCE = "/mobile/financial/banner?menu=INSRBN"; // 모바일 보험 BANNER
	/**
	 * This value and the next three are complete absolute addresses, not paths. Joining a base
	 * field in front of them would give a broken address. This one and the next begin with plain
	 * http, and the others with https.
	 */
	public static final String URL_MENU_INSURANCE_DB = "http://www.directdb-event.com/ssgpay-bridge/";
	public static final String URL_MENU_INSURANCE_EZGOING = "http://partner.ezgoing.co.kr/ssg/insurance/index";
	/**
	 * Ends in a fixed query string, as does the following value. Extra parameters go after an '&'
	 * and must not repeat keys already present.
	 */
	public static final String URL_MENU_INSURANCE_LINA = "https://mdirect.lina.co.kr/main/main/?utm_source=ssgpay&utm_medium=affinity&utm_campaign=ssg_new&utm_content=linadirect_link";
	public static final String URL_MENU_INSURANCE_SAMSUNG = "https://direct.samsunglife.com/m/landing/ssgpay/index.html?org=outlink&pro=main&area=jh_ssgpay_mall&cid=direct+org_outlink_co+main+img_1803_K0300_landing+_+_+_+_&utm_campaign=internet&utm_medium=affiliate&utm_source=ssgpay_mall&_AT=028D0FC000B40276F54A";
	public static final String URL_MENU_ADPACK = "/mobile/spaycpn/adPack"; 					// 모바일 쿠폰
	public static final String URL_MENU_PAYCON = "/mobile/spaycpn/cpnlist";
	/**
	 * Shares the "/mobile/spaycpn" area with URL_MENU_ADPACK and URL_MENU_PAYCON. URL_MENU_PAYCON
	 * also equals URL_PAPER_MAIN declared further down.
	 */
	public static final String URL_MENU_COUPON = "/mobile/spaycpn/couponBox"; 					// 모바일 쿠폰
	//자동충전
	public static final String URL_MENU_AUTOCHARGE = "/mobile/autoCharge/autoChargeStart"; // 자동충전
	public static final String URL_MENU_CHARGE = "/mobile/benefit/moneyCharge"; // 충전소
	public static final String URL_MENU_CHARGE_DEBIT = "/mobile/charge/goDebitChargePage";
	/**
	 * The debit and phone charge pages sit under "/mobile/charge", while URL_MENU_CHARGE just
	 * above points into "/mobile/benefit". The word "charge" in a constant name does not fix its
	 * area.
	 */
	public static final String URL_MENU_CHARGE_PHONE = "/mobile/charge/goPhoneChargePage";
	public static final String URL_MENU_PAPER = "/mobile/charge/giftcardMain";
	public static final String URL_MENU_SAVING = "/mobile/benefit/moneyChargingStation"; // 저축소
	public static final String URL_MENU_USE = "/mobile/benefit/moneyUseGuide"; // 쓰는법
	public static final String URL_MENU_GIFT = "/mobile/gift/giftDirectInputForm"; 			// 어디서든 보내기
	/**
	 * Already carries "returnGb=appmain" as a query string, so appended parameters need '&'.
	 */
	public static final String URL_MENU_CHANGE = "/mobile/exChange/integrationSwitch?returnGb=appmain"; 		// 양방향 전환
	public static final String URL_MENU_MYMONEY = "/mobile/ssgmoney/mySsgMoneyStatus"; 	// 내 머니 현황
	public static final String URL_MENU_CHATBOT = "/mobile/chatbot/chatbotStart";
	public static final String URL_MENU_AFFICARD = "/mobile/customer/affiCardList"; 	// 나에게 맞는 카드 찾기
	public static final String URL_MENU_FLOWER = "/mobile/shopping/bloome"; 	// 플라워
	public static final String URL_MENU_DELIVERY = "/mobile/shopping/foodTech"; 	// 푸드테크
	public static final String URL_MENU_GIFTCODE = "/mobile/shopping/googleGiftCode";  // 구글기프트코드
	/**
	 * The card coupon box uses "/mobile/setting", apart from the "/mobile/spaycpn" coupon paths
	 * above.
	 */
	public static final String URL_MENU_COUPON_SSGCARD = "/mobile/setting/newCouponBox2"; 					//카드 쿠폰함
	public static final String URL_MENU_SMART_STORE = "/mobile/smartStore/intro";
	public static final String URL_SFC = "/mobile/shopping/sfcMemberShip";
	public static final String URL_TAX_DEDUCTION = "/mobile/setting/taxDeductionDetail";
	/**
	 * This value and URL_REFUND_LIST both carry "pageGubun=MY" as a fixed query. Adding parameters
	 * to either needs '&', and sending the same key again would duplicate it.
	 */
	public static final String URL_REFUND = "/mobile/customer/refundReq?pageGubun=MY";
	public static final String URL_REFUND_LIST = "/mobile/customer/refundList?pageGubun=MY";

	//kmc sci 가져오기
	public static final String URL_KMC_AUTH = "/mobile/customer/kmcAuth";

	public static final String URL_MY_INFO_CHANGE = "/mobile/setting/myInfoChange";

	// Zero Pay
	public static final String PATH_ZERO_PAY_CPM_BANK_LIST = "/mobile/zeroPay/zpayDebitList";

	public static final String URL_MENU_SELF = "/mobile/smartStore/emart24";
	
	/**
	 * All six face-payment constants begin with PATH_GET_, including those for registration, face
	 * registration, deletion and use setting. The prefix does not separate reads from writes; the
	 * final path segment does.
	 */
	public static final String PATH_GET_FACEPAY_INFO = "/mobile/smartStore/facePayInfoInquiry"; //페이스페이 정보 조회
	public static final String PATH_GET_FACEPAY_LIST = "/mobile/smartStore/userPayInfoInquiry"; //간편결제 리스트 조회
	public static final String PATH_GET_FACEPAY_REG = "/mobile/smartStore/facePayInfoReg"; //페이스페이 등록
	public static final String PATH_GET_FACEPAY_FACE_REG = "/mobile/smartStore/faceIdReg"; //페이스페이 얼굴 등록
	public static final String PATH_GET_FACEPAY_DEL = "/mobile/smartStore/facePayInfoDel"; //페이스페이 삭제
	public static final String PATH_GET_FACEPAY_USE_SETTING = "/mobile/smartStore/facePayUseSetting"; //페이스페이 사용 설정
	
	/** Fido*/
	public static final String FIDO_YN = "fidoYn";
	/**
	 * 서버 URL - 초기 FIDO 정보 요청
	 */
	public static final String SERVER_URL_INIT_REQUEST = "/mobile/common/fidoReq";;
	/**
	 * 서버 URL - 사용자 디바이스 등록
	 */
	public static final String SERVER_URL_REGISTRATION = "/mobile/common/fidoReg";;
	/**
	 * 서버 URL - 사용자 디바이스 인증
	 */
	public static final String SERVER_URL_AUTHENTICATION = "/mobile/common/fidoAuth";
	
	/**
	 * 메시지 타입 - 등록 요청
	 */
	public static final int MSG_WHAT_REGISTRATION_REQUEST = 0x01;
	/**
	 * 메시지 타입 - 등록 응답
	 */
	public static final int MSG_WHAT_REGISTRATION_RESPONSE = 0x02;
	/**
	 * 메시지 타입 - 인증 요청
	 */
	public static final int MSG_WHAT_AUTHENTICATION_REQUEST = 0x03;
	/**
	 * 메시지 타입 - 인증 응답
	 */
	public static final int MSG_WHAT_AUTHENTICATION_RESPONSE = 0x04;
	/**
	 * 메시지 타입 - 등록 해제 요청
	 */
	public static final int MSG_WHAT_DEREGISTRATION_REQUEST = 0x05;
	/**
	 * 메시지 타입 - 서버 오류
	 */
	public static final int MSG_WHAT_SERVER_ERROR = 0xFF;
	
	
	/*
	 * 공통 파라미터
	 */
	public static final String PARAM_REQ_Tyep 			= "reqType";		// 결제/서류제출가맹 타입 구분
	/**
	 * A different key from PARAM_AUTH_SEQ on the next line, even though both carry the same note.
	 * Setting one does not fill the other.
	 */
	public static final String PARAM_AUTH_TRADE_NO 		= "authTrdNo";		// 인증거래번호 
	public static final String PARAM_AUTH_SEQ 			= "authSeq";		// 인증거래번호
	public static final String PARAM_AUTH_CODE 			= "authCode";
	public static final String PARAM_AUTH_USAGE 		= "authUsage";
	public static final String PARAM_TERMINAL_ID 		= "termId";			// 단말기 ID
	public static final String PARAM_PAYMETHOD_BV 		= "paymethodBv";	// 결제수단BV값
	public static final String PARAM_MEM_CARD_NM 		= "memCardNm";		// 회원카드명
	/**
	 * PARAM_REQ_DATA and PARAM_RES_DATA differ only in their first three letters. Swapping them
	 * sends the payload under the wrong key.
	 */
	public static final String PARAM_REQ_DATA 			= "reqData";		// RSA전송 데이터-전문데이터
	public static final String PARAM_RES_DATA 			= "resData";		// RSA전송 데이터-전문데이터
	public static final String PARAM_REQ_SEQ 			= "sciReqSeq";		// KMC 본인인증 SEQ
	public static final String PARAM_REQ_NO 			= "reqNo";			// KMC 본인인증 번호
	public static final String PARAM_GUBUN 				= "gubun";			// 본인인증 구분
	public static final String PARAM_OPERATOR 			= "tcom";			// 통신사구분
	/**
	 * Sends the key "memNm" rather than "name". The server sees only the string value, never the
	 * Java constant name.
	 */
	public static final String PARAM_NAME 				= "memNm";			// 사용자 이름
	public static final String PARAM_BIRTH_DATE 		= "birthdate";		// 사용자 생년월일
	public static final String PARAM_SEX 				= "sex";			// 사용자 성별
	public static final String PARAM_CHKDBD 			= "chkdbd";			// 도용방지
	public static final String PARAM_CHKSRS 			= "chksrs";			// 도용방지
	public static final String PARAM_CHKMDN 			= "chkmdn";			// 도용방지
	/**
	 * PARAM_CHKMDN, just above, and this key both contain "mdn" but are distinct entries, so
	 * filling one leaves the other absent.
	 */
	public static final String PARAM_MDN 				= "mdn";			// 휴대폰번호
	public static final String PARAM_AGREE_BV 			= "clauseAgreeBv";	// 약관동의값
	public static final String PARAM_DEBIT_SEQ_NO 		= "debitSeqNo";	// 현금성 결제수단 seqNo
	public static final String PARAM_OPTION_FLAG 		= "oFlag";			// 옵션플레그
	public static final String PARAM_OPTION_FLAG_MSG	= "oFlagMsg";		// 옵션 플래그 메시지
	public static final String PARAM_OPTION_ON_OFF 		= "optionOnOff";
	public static final String PARAM_RECOMMEND 			= "recommend";
	public static final String PARAM_BANK_CD 			= "debitBankCd";	// Debit카드 발급사 코드
	public static final String PARAM_DEBIT_FIRM_CD 		= "debitFirmCd";
	/**
	 * This key, "latCod", and PARAM_LONGITUDE's "lonCod" are repeated later as PARAM_LATCOD and
	 * PARAM_LONCOD. A map filled through both pairs holds one entry per key, not two.
	 */
	public static final String PARAM_LOCATION_TYPE 		= "locTyp";		// 주변점포 리스트 거리
	public static final String PARAM_LATITUDE 			= "latCod";			// 위도
	public static final String PARAM_LONGITUDE 			= "lonCod";		// 경도
	public static final String PARAM_FILTER_TYP			= "filterTyp";		// 필터 타입
	/**
	 * The constant name ends in EM_CP_YN, and the value "fmyEmCpYn" keeps the same letters in
	 * camel case.
	 */
	public static final String PARAM_FMY_EM_CP_YN	= "fmyEmCpYn";		//패밀리머니 사용 YN.
	public static final String PARAM_ALIMI_BV 			= "alimiBv";			// 알리미 비즈벨류 
	public static final String PARAM_AGREE_YN 			= "agreeYn";			//  동의  값
	
	/*
	 * 로그인 화면 화면 파라미터
	 */
	public static final String PARAM_REQUEST_SEQ 		= "requestSeq";	// 결제건 고유값
	/**
	 * The password travels under "passwd". A separate PARAM_CURRENT_PWD, "currentPwd", appears
	 * further down, so both keys can be present in one request.
	 */
	public static final String PARAM_PASSWORD 			= "passwd";		// 비밀번호
	public static final String PARAM_PAY_AMOUNT 		= "payAmount";		// 결제 금액
	public static final String PARAM_AMOUNT 			= "amount";
	public static final String PARAM_CARD_CVC 			= "cvc";		// 카드 CVC
    /**
     * Indented with spaces rather than tabs. The key value is unaffected.
     */
    public static final String PARAM_TRAN_TYPE 			= "tranType";	// 포인트 결제일때 사용되는 변수 이다.
	public static final String PARAM_INS_MONTH 			= "insMon";
	public static final String PARAM_EZPAY_OTP 			= "ezpayOtp";
	public static final String PARAM_ORDER_ID 			= "orderId";
	public static final String PARAM_SESSION_KEY 		= "sessionKey";
	public static final String PARAM_VANTYPE 			= "vanType";
	public static final String PARAM_CASH_RECEIPT_GUBN 	= "cashReceiptGubn";
	public static final String PARAM_CASH_RECEIPT_NO 	= "cashReceiptNo";

	/*
	 * 카드 등록
	 */
	public static final String PARAM_CARD_NO_01 		= "cardNo1";
	/**
	 * The card number is split across four keys, cardNo1 through cardNo4. This stands apart from
	 * the single "cardNo" key, PARAM_CARD_NO, declared later; the two forms are different keys.
	 */
	public static final String PARAM_CARD_NO_02 		= "cardNo2";
	public static final String PARAM_CARD_NO_03 		= "cardNo3";
	public static final String PARAM_CARD_NO_04 		= "cardNo4";
	public static final String PARAM_CARD_SEQ 			= "cardSeq";
	public static final String PARAM_CARD_FIRM_CD 		= "cardFirmCd";
	public static final String PARAM_CARD_APLC_RCP_NO 	= "cardAplcRcpNo";
	public static final String PARAM_CARD_REG_MTHD_DIV_NM = "crdRegMthdDivNm";
	public static final String PARAM_EXPIRE_DATE 		= "expireDate";
	/**
	 * PARAM_EXPIRE_DATE, the month and year keys, and the key on the next line are four separate
	 * entries. Setting the month key does not set the combined one.
	 */
	public static final String PARAM_EXPIRE_DATE_MM 	= "expireDateMm";
	public static final String PARAM_EXPIRE_DATE_MM_RSA = "expireDateMmNoRsa";
	public static final String PARAM_EXPIRE_DATE_YY 	= "expireDateYy";
	public static final String PARAM_GIFT_CARD_NO 		= "giftCardNo";
	/**
	 * The key value is "scrachNum" exactly, and it must be sent spelled that way to match.
	 */
	public static final String PARAM_SCRACH_NO 			= "scrachNum";

	/*
	 * 페이스페이
	 */
	public static final String PARAM_FACE_PAY_EXPDYY = "expdYy";		// 유효기간 년
	public static final String PARAM_FACE_PAY_PAYMTHDKEY = "payMthdKey";		// 거래수단키
	public static final String PARAM_FACE_PAY_PAYMTHDTYP = "payMthdTyp";		// 거래수단 타입
	public static final String PARAM_FACE_PAY_FACEIMG = "faceImg";		// 페이스 이미지
	/**
	 * "useYn" is a generic key name. Within one parameter map it can be set only once, whatever
	 * feature fills it.
	 */
	public static final String PARAM_FACE_PAY_USEYN = "useYn";		// 사용여부

	 public static final String PARAM_ZERO_PAY_QRCD		= "qrcd";  
	
	/**
	 * The same key, "debitCardSeq", reappears later as PARAM_OPENBANK_DEBIT_SEQ with a trailing
	 * "=", for joining directly into a query string.
	 */
	public static final String PARAM_DEBIT_SEQ = "debitCardSeq";	//debit 카드 SEQ
	public static final String PARAM_DEBIT_TYP = "acntTyp";	//debit 카드 타입
	
	/**
	 * Holds "reqType", the same string as PARAM_REQ_Tyep and PARAM_SMART_STORE_REQ_TYPE. In one
	 * parameter map, putting more than one of them leaves a single entry holding the last value
	 * put.
	 */
	public static final String PARAM_REQ_TYPE = "reqType";
	public static final String PARAM_MSG_TYPE 			= "msgType";			// messageType (문자 Auth / SSG Auth) 	
	public static final String PARAM_MSG_CODE 			= "msgCode";			// 메시지 코드		
	public static final String PARAM_SMS_NO 			= "smsAuthNo";
	public static final String PARAM_SMS_SEQ 			= "smsSeq";
	
	/**
	 * This key and "emp_no" use snake case, unlike the camel-case keys around them. Key matching
	 * is by exact string, so the underscores must stay.
	 */
	public static final String PARAM_COMPANY_CD 			= "company_cd";	// 고객사코드
	public static final String PARAM_EMP_NO 				= "emp_no";		// 사번
	public static final String PARAM_USER_NO 				= "userNo";
	
	public static final String PARAM_TRANS_AUTO_CHARGE_FLAG = "autoChrgFlag"; //자동충전 여부
	public static final String PARAM_TRANS_CHARGE_TYPE = "chargeType"; //충전수단개수
	public static final String PARAM_TRANS_CHARGE_AMOUNT = "chargeAmount";
	public static final String PARAM_TRANS_TOTAL_AMOUNT = "totalAmount";
	public static final String PARAM_TRANS_CARD_NO = "transCardNo";
	/**
	 * "delFlag" is also the value of PARAM_NFC_TAGID_DEL_FLAG further down. One request cannot
	 * carry both meanings under this key.
	 */
	public static final String PARAM_TRANS_DEL_FLAG = "delFlag";
	public static final String PARAM_TRANS_LIB_RESULT = "libResMsg";
	public static final String PARAM_TRANS_TYPE = "transType";
	public static final String PARAM_TRANS_VENDOR = "transVendor";
	
	public static final String PATH_ALIMIBV_INFO = "/api/member/getAlimiBvInfo"; 	// 알리미 조회

	public static final String PATH_PAYMENT_OTP_ONLINE = "/api/payment/cardConfirm";//온라인 확인
	public static final String PATH_PAYMENT_CONFIRM_ONLINE = "/api/payment/paymentConfirm";//온라인 승인
	/**
	 * A second online confirm path beside PATH_PAYMENT_CONFIRM_ONLINE, with a different final
	 * segment. The two constants reach separate endpoints.
	 */
	public static final String PATH_PAYMENT_CONFIRM_ONLINE_V2 = "/api/payment/ssgComPaymentConfirm";//온라인 승인
	public static final String PATH_PAYMENT_CONFIRM_OFFLINE = "/api/payment/offlinePaymentConfirm";//오프라인 승인
	public static final String PATH_ONLINE_OTP_REQUEST = "/api/payment/onlineOtpRequest"; // 온라인 OTP 요청
	public static final String PATH_ONLINE_OTP_AUTH = "/api/payment/onlineOtpAuth"; // 온라인 OTP 승인
	public static final String PATH_LOCATION_INFO_REG = "/common/locationInfoReg"; //위치정보 등록
	/**
	 * Location shaking goes under "/mobile/openBanking", while plain location registration on the
	 * line above goes under "/common".
	 */
	public static final String PATH_LOCATION_SHAKE = "/mobile/openBanking/opnbnkShakingLocReg";
	public static final String PATH_INSTALL_INFO_REG = "/common/installInfoReg";
	public static final String PATH_DELETE_PUSH_LIST = "/common/pushListDelete"; //Push 메시지 삭제
	/**
	 * Despite its "New" suffix this path goes to "pushOptionChangeNew". The constant
	 * PATH_PUSH_OPTION_CHANGE_NEW points to a different path, "alimiChange".
	 */
	public static final String PATH_PUSH_OPTION_CHANGE = "/api/member/pushOptionChangeNew"; //Push 옵션 변경

	/**
	 * 알리미 동의 변경
	 */
	public static final String PATH_PUSH_OPTION_CHANGE_NEW = "/api/member/alimiChange";

	/**
	 * 알리미 동의정보 조회
	 */
	public static final String PATH_PUSH_OPTION_SELECT = "/api/member/getAlimiClauseAgree";

	public static final String PATH_PUSH_LIST = "/common/pushListSearch"; //Push 메시지 조회
	public static final String PATH_PUSH_USER_CHECK = "/common/pushUserCheck";

	public static final String URL_BUZZVIL_ADS = "/mobile/benefit/ads";
	public static final String URL_BUZZVIL_ADS_ACTION = "/mobile/benefit/moneyrewardDetail";
	/**
	 * These three are relative page paths, not API endpoints, and need a base address in front
	 * like the other paths.
	 */
	public static final String URL_CARD_OCR = "/mobile/setting/cardInfoOcr";

	/**
	 * Each ad-service id comes as a plain value and a _DEV value, mirroring the split between base
	 * addresses. Nothing in this interface links a base address to either form.
	 */
	public static final String BUZZVIL_APP_ID = "BUZZVIL_APP_ID_PLACEHOLDER";
	public static final String BUZZVIL_APP_ID_DEV = "BUZZVIL_APP_ID_DEV_PLACEHOLDER";
	public static final String BUZZVIL_UNIT_ID_MONEY = "BUZZVIL_UNIT_ID_MONEY_PLACEHOLDER";
	public static final String BUZZVIL_UNIT_ID_MONEY_DEV = "BUZZVIL_UNIT_ID_MONEY_DEV_PLACEHOLDER";
	public static final String BUZZVIL_UNIT_ID_MENU = "BUZZVIL_UNIT_ID_MENU_PLACEHOLDER";
	public static final String BUZZVIL_UNIT_ID_MENU_DEV = "BUZZVIL_UNIT_ID_MENU_DEV_PLACEHOLDER";
	/**
	 * The ad-service request keys use snake case, for example "app_id" and "unit_id". They differ
	 * from the app's own camel-case keys and are matched exactly.
	 */
	public static final String PARAM_BUZZVIL_APP_ID = "app_id";
	public static final String PARAM_BUZZVIL_UNIT_ID = "unit_id";
	public static final String PARAM_BUZZVIL_USER_ID = "user_id";
	public static final String PARAM_BUZZVIL_PLATFORM = "platform";
	public static final String PARAM_BUZZVIL_REVENUE_TYPES = "revenue_types";
	public static final String PARAM_BUZZVIL_CLIENT_IP = "client_ip";
	public static final String PARAM_BUZZVIL_IFA = "ifa";
	public static final String PARAM_BUZZVIL_DEVICE_NAME = "device_name";
	public static final String PARAM_BUZZVIL_TARGET_FILL = "target_fill";
	public static final String PARAM_BUZZVIL_COUNTRY = "country";
	public static final String PARAM_BUZZVIL_GENDER = "gender";
	public static final String PARAM_BUZZVIL_BIRTHDAY = "birthday";
	public static final String PARAM_BUZZVIL_CURSOR = "cursor";

	public static final String BUZZVIL_COUNTRY = "KR";
	/**
	 * Held as the string "20", not an int, so it can go straight into a string-valued parameter
	 * map. Arithmetic on it would first need a parse.
	 */
	public static final String BUZZVIL_TARGET_FILL = "20";
	/**
	 * A JSON array literal written with escaped quotes, sent as one string value. Adding a type
	 * means inserting another quoted name separated by a comma inside the brackets, keeping the
	 * JSON valid.
	 */
	public static final String BUZZVIL_REVENUE_TYPE = "[\"cpc\",\"cpm\",\"cpa\",\"cpk\",\"cpq\",\"cpqlite\",\"cpl\",\"cpyoutube\",\"cps\",\"cptitktok\",\"cpnstore\",\"cpe\",\"cpylike\",\"cpinsta\",\"cpcquiz\"]";
	public static final String PARAM_ADID = "googleAdId";
	/**
	 * The advertising id has two keys, "googleAdId" above and "adid" here. Which one a request
	 * uses decides the key the server receives.
	 */
	public static final String PARAM_ADID_MAIN = "adid";

	// 웹 페이지 연결 시 필요한 FIELD 정의
	public static final String PARAM_BUZZVIL_ACTION_REWARD = "reward=";
	/**
	 * Each of these action fields ends in "=", so key plus value forms one query pair. For
	 * example, this key joined to "abc" gives "unit_id=abc". Separators such as '&' are not
	 * included and must be added between pairs.
	 */
	public static final String PARAM_BUZZVIL_ACTION_UNIT_ID = "unit_id=";
	public static final String PARAM_BUZZVIL_ACTION_ADVRTTITLE = "advrtTitle=";
	public static final String PARAM_BUZZVIL_ACTION_CHECKPRATICIPATIONURL = "checkParticipationUrl=";
	public static final String PARAM_BUZZVIL_ACTION_PAYLOAD = "payload=";
	public static final String PARAM_BUZZVIL_ACTION_ADTYPE = "adType=";
	public static final String PARAM_BUZZVIL_ACTION_ADVRTID = "advrtId=";
	public static final String PARAM_BUZZVIL_ACTION_IMAGEURL = "imageUrl=";

	// 응답 값 관련
	public static final String BUZZVIL_REWARD_ACTION = "action";
	public static final String BUZZVIL_REWARD_CLICK = "click";
	/**
	 * This key and the impression key below are plain names without "=". Unlike the action fields
	 * above, they are not shaped for direct query joining.
	 */
	public static final String BUZZVIL_ADS_MODEL = "buzzvilAdsModel";
	public static final String BUZZVIL_IMPRESSION_URL = "buzzvilImpressionUrl";

	public static final String PARAM_APP_SETTING_MENU = "menu";
	public static final String PARAM_APP_SETTING_VALUE = "value";

	public static final String PATH_GET_APP_SETTING = "/api/member/getAppSetting";
	/**
	 * Get and set app settings share the "/api/member" area and differ only in the verb of the
	 * final segment.
	 */
	public static final String PATH_SET_APP_SETTING = "/api/member/setAppSetting";
	public static final String PATH_WIDGET_SETTING = "/api/member/setWidgetSetting";
	public static final String PARAM_WIDGET_TYPE = "widgetType";
	public static final String PARAM_WIDGET_USE = "widgetUse";

	// 오픈뱅킹
	public static final String URL_OPENBANK_CLAUSE = "/mobile/openBanking/opnbnkClause";
	public static final String URL_OPENBANK_SEND = "/mobile/openBanking/remittance";
	public static final String URL_OPENBANK_HISTORY = "/mobile/openBanking/trnsList";

	/**
	 * These "=" keys join directly with their values. PARAM_OPENBANK_DEBIT_SEQ carries the same
	 * key as PARAM_DEBIT_SEQ, but with the "=" attached, so using the wrong form yields a doubled
	 * "=" or none at all.
	 */
	public static final String PARAM_OPENBANK_BANK_CD = "debitBankCd=";
	public static final String PARAM_OPENBANK_DEBIT_SEQ = "debitCardSeq=";
	public static final String PARAM_OPENBANK_MENU_TYPE = "menuType=";
	/**
	 * Unlike the open-banking keys just above, this key has no trailing "=".
	 */
	public static final String PARAM_ANYLINK_CARD_CD = "anylinkCardCd";

	/**
	 * Written without final but still constant, because interface fields are implicitly final.
	 * Reassigning it anywhere fails to compile.
	 */
	public static String URL_SSGPOINT = "/common/ssgPointMenu";
	/**
	 * An absolute address, so no base field is joined in front of it.
	 */
	public static String URL_SSGPOINT_APP="https://pointapp.example/applink";
	/**
	 * "menuType=" is also the value of PARAM_OPENBANK_MENU_TYPE. Both are separate constants that
	 * currently produce the same query key.
	 */
	public static final String PARAM_SSGPOINT_MENU_TYPE = "menuType=";
	public static final String PARAM_SSGPOINT_CUST_ST = "ssgPointCustSt=";  // 포인트 회원 상태값
	/**
	 * The point ID and password keys carry no "=", unlike the two point keys just above them.
	 */
	public static final String PARAM_SSGPOINT_ID = "ssgPointId"; // 포인트 회원 ID
	public static final String PARAM_SSGPOINT_PWD = "ssgPointPwd"; // 포인트 회원 PWD

	public static final String PATH_ZERO_PAY_CPM_BARCODE_INFO = "/mobile/zeroPay/zpayCodeInfo"; // zero app 바코드 정보 가져오기
	public static final String PATH_ZERO_PAY_DEBIT_CHECK = "/mobile/zeroPay/zpayDebitChk"; // zero app debit 카드 등록 여부 체크

	// QR코드 스캔
	public static final String PATH_ZERO_PAY_QR_INFO_CHECK = "/mobile/zeroPay/qrInfoCheck";

	/**
	 * Snake-case keys like these must keep their underscores, because the key is matched as an
	 * exact string.
	 */
	public static final String PARAM_SENSING_DIV = "sensing_div";
	public static final String PARAM_IN_STA_HM = "in_sta_hm";

	/**
	 * Equals URL_MENU_PAYCON. The two are independent constants, so they stay the same only if
	 * both are changed together.
	 */
	public static final String URL_PAPER_MAIN = "/mobile/spaycpn/cpnlist";
	public static final String URL_PAPER_ORDERLIST = "/mobile/spaycpn/couponSendBox";

	/**
	 * A "/common" path. The paper menu paths just above use "/mobile/spaycpn".
	 */
	public static final String URL_PAPER_TAB_MAIN = "/common/getSpaycpnMain";

	/**
	 * This flag and the two below lack final yet are implicitly final, as interface fields. Their
	 * values are fixed when the code is compiled, and an assignment elsewhere does not compile.
	 */
	public static boolean isHackingCheck = false;
	// 루팅체크
	public static boolean isRootFlag = true;
	public static boolean isSecureFlag = true;

	/**
	 * Same key as PARAM_LATITUDE, and PARAM_LONCOD below matches PARAM_LONGITUDE. Either constant
	 * produces the identical request key.
	 */
	public static final String PARAM_LATCOD = "latCod";

	public static final String PARAM_LONCOD = "lonCod";

	public static final String PARAM_POSITION = "position";

	/**
	 * 선결제 매장 조회 Path
	 * **/
	public static final String PATH_GET_STORE_LIST = "/common/mchLocInfoInq";

	public static final String PARAM_SMART_STORE_ORDER_ID = "mchOrderId"; 	// 스마트스토어 주문번호
	public static final String PARAM_SMART_STORE_ORDER_AMOUNT = "orderAmount"; 	// 스마트스토어 주문 금액
	public static final String PARAM_SMART_STORE_MCHMID = "mchMid"; 				// 스마트스토어 mchMid값
	public static final String PARAM_SMART_STORE_GOODSNM = "goodsNm"; 	//상품명
	/**
	 * Another "reqType", equal to PARAM_REQ_TYPE. The termId key below likewise equals
	 * PARAM_TERMINAL_ID.
	 */
	public static final String PARAM_SMART_STORE_REQ_TYPE = "reqType"; 	//요청 Type
	public static final String PARAM_SMART_STORE_TERMID = "termId"; 	//단말기 ID
	public static final String PATH_SMART_STORE_ORDER_INFO = "/mobile/smartStore/orderInfo"; 	//결제정보 화면 호출
	public static final String PATH_SMART_STORE_PAYMENT_INFO_REG = "/mobile/smartStore/paymentInfoReg"; 	//결제정보 등록 API
	/**
	 * A separate registration path for O2O. It differs from the plain payment info registration
	 * path only in the final segment.
	 */
	public static final String PATH_SMART_STORE_PAYMENT_INFO_REG_O2O = "/mobile/smartStore/o2oPaymentInfoReg"; 	//결제정보 등록 API (O2O 전용)
	public static final String PATH_SMART_STORE_PAYMETHOD_INFO = "/mobile/smartStore/paymethodInfo"; 	//결제수단 조회 API
	/**
	 * The only path here under "/mobile/ssgtableorderpay". It sits apart from the smart-store
	 * paths above.
	 */
	public static final String PATH_SSG_TABLE_PAYMENT_REG = "/mobile/ssgtableorderpay/ssgTPaymentReg";
	//자동 결제
	public static final String PARAM_AUTO_PAY_SERCOMCD = "serComCd"; 	

	public static final String PARAM_BEACON_ID = "beacon_id"; 	
	/**
	 * The two beacon keys use snake case and differ only in the "mi" part, so they must not be
	 * swapped.
	 */
	public static final String PARAM_BEACON_MI_ID = "beacon_mi_id";

	public final static String PARAM_APPTOAPP_YN 			= "appToAppYn";		// 앱투앱 조직 여부
	public final static String PARAM_APPTOAPP_TYPE 			= "appToAppType";	// 앱투앱 결제 조직 ID
	public final static String PARAM_APPTOAPP_CARD_INFO 	= "appToAppCardInfo";	// 앱투앱 카드정보

	/**
	 * A format string with two %s slots, filled in order: serviceTp first, then externalData.
	 * String.format does not URL-encode, so any escaping of the arguments has to happen before
	 * they are passed in.
	 */
	public static final String PATH_TV_SHOPPING_PARAM = "/external/externalURLRedirect?serviceTp=%s&externalData=%s"; 

	// 쿠폰 관련
	public final static String PARAM_COUPON_YN = "ssgpayCouponYn";

	/**
	 * Holds "A", the same value as PARAM_TYPE_ANDROID, and is sent under the key "platform".
	 */
	public static final String BUZZVIL_FLATFORM = "A";

	public static final String PATH_REG_SSGCARD = "/api/card/ssgCardReg";
	public static final String PARAM_CARD_SIGN_KEY = "cardSignKey";
	/**
	 * The single "cardNo" key, distinct from the split keys cardNo1 through cardNo4 declared
	 * above.
	 */
	public static final String PARAM_CARD_NO = "cardNo";
	public static final String PARAM_USE_POINT = "usePoint";

	/**
	 * Ends with a doubled semicolon, which Java accepts. The key value is "signData".
	 */
	public static final String PARAM_SIGN_DATA = "signData";;

	public static final String PARAM_PWDPROCTP = "pwdProcTp";

	public static final String PARAM_CARD_BIN = "cardBinNo";  //카드 BIN 번호

	public static final String PATH_CHECK_FINGERPRINT = "/api/member/memberStateCheck";

	// RSA 공개키
	public static final String MODULUS = "b0a7ccf27f68ae6267fa04447046c942e5604f16b7e4921a1ab7e5169b7dc3bac9ede6b2956e3df5efdd18a4f6209b28be6bb78516a778b3d409b785abb28368f8d96a22bcd10efd1e231ff86ed6a4bfd2e6f3813d9df04cfda48a15e35c6046d9452976d302e760f0e7f155868f2c0c03fef45224d9745706da3e06ed674a9ac4617c54dd208731d1c7049a9dad4075f6dfee2476b6ca77a12d8c285ccb1d6e68b09c72c47c7f5e56819811f81edd47801e92e43b5d5c98860998491065145a13794ba4678cb88d1fa487f280c247290294d9619861b450d6df6bbfea91b9bc6c9f50e397eb9cfab80b0fedcb928667ce7a472a54fe660aa68437940bec41c9";
	/**
	 * This exponent and MODULUS above are stored as character strings, not as numbers. Whatever
	 * builds the public key from them must parse both with the same radix, and replacing the key
	 * pair means replacing both strings together.
	 */
	public static final String EXPONEN = "10001";

	public static final int CARD_BIN_SIZE = 8;


	public static final String PARAM_DEVICE_MODEL_NAME		= "deviceModelName";
	public static final String PARAM_DEVICE_TYPE	= "deviceType";
	public static final String PARAM_IMEI						= "imei";						// IMEI
	public static final String PARAM_MODEL_NM 				= "modelNm";
	public static final String PARAM_UUID 					= "uuid";
	/**
	 * "device_id" here, "appId" for PARAM_DEVICE_ID and "deviceId" for PARAM_NF_DEVICE_ID are
	 * three distinct keys. The constant names alone do not show which string is sent.
	 */
	public static final String PARAM_DEVICEID 				= "device_id";
	public static final String PARAM_APP_VER 				= "appVersion";
	public static final String PARAM_APP_FIRST_YN 			= "appFirstYn";
	public static final String PARAM_INSTALL_DATE 			= "installDate";
	public static final String PARAM_MARKET_URL 			= "oMarketurl";
	public static final String PARAM_UAF_RES 				= "uafRes";

	public static final int VERIFY_TRY_LIMIT = 5;

	public static final String PARAM_DEBIT_INFO_FLAG = "debitYn";
	public static final String PARAM_CLAIMS_DISCOUNTS_FLAG= "mchPayDemandFlag";
	public static final String PARAM_INTEREST_FREE_FLAG = "mchPayNointinfFlag";
	public static final String PARAM_CARD_INFO_FLAG = "cardYn";
	public static final String PARAM_DOMESTIC_FLAG = "domesticFlag";
	public static final String PARAM_EMONEY_INFO_FLAG = "emoneyYn";
	public static final String PARAM_EVENT_INFO_FLAG = "eventYn";
	public static final String PARAM_SIGN_NEW_FLAG = "signNewYn";
	/**
	 * Unlike the flag keys above ending in "Yn" or "Flag", this key names a main card value.
	 */
	public static final String PARAM_EMONEY_MAIN_CODE = "emoneyMainCard";

	public static final String PARAM_HDMPOINT_YN = "hdMpointYn";

	public static final String PARAM_AVAILABLE_BALANCE = "eMoneyAvailableAmt";
	public static final String PARAM_TOTAL_BALANCE = "eMoneyTotalAmt";
	public static final String PARAM_EMONEY_PAY_AMOUNT = "emoneyPayAmount";

	public static final String PARAM_CURRENT_PWD = "currentPwd";
	public static final String PARAM_ENC_VALUE = "encValue";

	public static final String PATH_ONLINE_OTP_REQUEST_TRANS 	= "/api/payment/onlineAuthReqForTrans"; 	// 온라인 OTP 요청 for trans
	public static final String PATH_ONLINE_OTP_CTCD_TRANS 	= "/api/payment/ssgComPaymentConfirmForTrans"; 	// 온라인 결제 승인 for trans

	public static final String PARAM_RESULT_CODE 			= "resultCode";

	public static final String PATH_SET_NFC_TAGID_NEW 	= "/api/card/rfcardRegNew";
	public static final String PATH_GET_NFC_TAGID_NEW 	= "/api/card/getRfcardNew";
	public static final String PARAM_NFC_TAGID_CARD_NO 	= "rfcardNo";
	public static final String PARAM_NFC_TAGID_NICK_NAME = "rfcardNickNm";
	public static final String PARAM_NFC_TAGID_DEL_FLAG = "delFlag";

	/**
	 * Despite its name, this constant sends "appId". The key "deviceId" belongs to
	 * PARAM_NF_DEVICE_ID on the next line.
	 */
	public static final String PARAM_DEVICE_ID = "appId";
	public static final String PARAM_NF_DEVICE_ID = "deviceId";

	public static final String PATH_ONLINE_OTP_AUTH_TRANS	= "/api/payment/onlineOtpAuthForTrans"; // 온라인 OTP 승인 for trans

	/**
	 * Sends the key "unlockPwd", which is the same word used in the unlock password paths near the
	 * top.
	 */
	public static final String PARAM_ROCK_NO = "unlockPwd";

	/**
	 * 공통정보 추가
	 * */
	public static final String PARAM_OS_VERSION 			= "osVersion";					// OS VERSION
	
	public static final String PARAM_REQUEST_ID = "reqId"; 
	/**
	 * Equals PARAM_REQUEST_ID on the line above. Both put the single key "reqId", so one request
	 * holds only one such value.
	 */
	public static final String PARAM_ARS_AUTH_REQID = "reqId";   				//인증요청
	public static final String PARAM_ARS_AUTH_NO = "arsAuthNo";
	/**
	 * Sent under "appReqDtm", a key separate from the ARS auth number key above.
	 */
	public static final String PARAM_ARS_AUTH_APPREQDTM = "appReqDtm";

	/*
	 * Allied Master Fix
	 */
	public static final String PARAM_AFFI_FIRM_NO = "affiFirmNo";
	public static final String PARAM_CDNO_ID = "cdnoId";
	public static final String PARAM_ISSUR_NO= "issurNo";
	public static final String PARAM_CARD_CLAUSE_YN = "cardClauseYn";
	public static final String PARAM_DISP_FIRM_CD     = "dispFirmCd";
	public static final String PARAM_DELEGATE_BARCODE_NO     = "delegateBarcodeNo";

	/**
	 * These four keys begin with a capital letter, unlike the rest. Java string comparison is
	 * case-sensitive, so they must be used exactly as written.
	 */
	public static final String PARAM_AVAILABLE_SEND_GIFT = "AvailableSendGift";
	public static final String PARAM_AVAILABLE_REC_GIFT  = "AvailableRecGift";
	public static final String PARAM_AVAILABLE_WITHDRAWAL = "AvailableWithdrawal";
	public static final String  PARAM_AVAILABLE_PRICE = "AvailablePrice";

	public static final String PARAM_PAYMETHOD_TYPE 		= "payMethodType";	// 스마트스토어 결제타입값

	public static final String PARAM_POINT_PWD = "pointPw";
	public static final String PARAM_EX_CLAUSE_AGREE_BV = "exClauseAgreeBv";
	public static final String PARAM_CLAUSE_TP = "clauseTp";
	/**
	 * Same "clauseTp" value as PARAM_CLAUSE_TP on the line above. Either name produces the one
	 * key.
	 */
	public static final String PARAM_CLAUSETP = "clauseTp";
	public static final String PARAM_TYPE 	= "appType";	// 앱 타입 구분
	/**
	 * The app type values are single letters. "A" also equals BUZZVIL_FLATFORM, while "W" appears
	 * only here.
	 */
	public static final String PARAM_TYPE_ANDROID = "A";
	public static final String PARAM_TYPE_WEB = "W";

	public static final String PARAM_CALL_TYPE = "callType";
	public static final String PARAM_CALL_TYPE_CONFIG = "C";
	/**
	 * The call type values "C" and "M" are distinct single letters, sent under "callType".
	 */
	public static final String PARAM_CALL_TYPE_MAIN = "M";
	public static final String PARAM_ACCOUNT_NUMBER  ="accountNumber";
	public static final String PARAM_ACCOUNT_PASSWD ="accountPasswd";

	// 팝업 노출 관련
	public static final String PARAM_POPUPID = "popupId";
	public static final String PARAM_VIEW_CNT = "viewCnt";
	public static final String PARAM_CVCODE = "cvCode";
	/**
	 * The three cvCode values "C", "N" and "V" are each one distinct letter. A reader of the
	 * cvCode value can therefore tell click, close and view apart by exact match.
	 */
	public static final String PARAM_CVCODE_CLICK = "C";
	public static final String PARAM_CVCODE_CLOSE = "N";
	public static final String PARAM_CVCODE_VIEW = "V";

	public static final String PARAM_FLAT_VALUE = "flatValue";
	/**
	 * The key value reads "frgflsCntnt", so what is matched is the exact string, not a spelling
	 * implied by the constant name.
	 */
	public static final String PARAM_FRGF_IS_CNTNT = "frgflsCntnt";
	public static final String PARAM_FRGF_IS_TYPE = "frgflsType";
	public static final String PARAM_PARAM1 = "param1";
	public static final String PARAM_SUMMARY = "summary";

	// 약관동의 BV
	public static final String PARAM_TOS 					= "dlspBv";  				// 서비스 이용약관 동의값
	
	/**
	 * Four identity and signup keys. Each is a plain camel-case name with no trailing "=".
	 */
	public static final String PARAM_PWD_TOKEN_NO 			= "pwdTokenNo";			// 비밀번호 토큰
	public static final String PARAM_CINO 				= "cino";						// 본인인증 CI 값
	public static final String PARAM_DINO 			= "dino";						// 본인인증 DI 값
	public static final String PARAM_RECOMMCD 		= "recommCd";				// 추천인코드
	
	/**
	 * The balance path lives in the open-banking area. The account inquiry path below lives in the
	 * financial area.
	 */
	public static final String PATH_OPENBANK_BALANCE = "/mobile/openBanking/acntBalanceInq"; 	//잔액 조회
	
	public static final String PATH_NONFACE_ACCT = "/mobile/financial/nonFaceAcctInq"; 	//비대면 계좌 조회

	/**
	* 패스워드 확인 NFILTER
	*/
	public static final String PARAM_NFILTER_ENC =  "nfilterEnc";

	/**
	 * All three auto-payment constants start with PATH_GET_, including registration and deletion.
	 * Only the final path segment tells them apart.
	 */
	public static final String PATH_GET_AUTOPAY_INFO = "/mobile/smartStore/autoPayMthdInq"; 	//  자동 결제 정보 조회
	public static final String PATH_GET_AUTOPAY_REG  = "/mobile/smartStore/autoPayMthdReg"; 		//자동결제 등록
	public static final String PATH_GET_AUTOPAY_DEL  = "/mobile/smartStore/autoPayMthdDel"; 		//자동결제 삭제
}
