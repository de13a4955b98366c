/*
 * Collects the app's shared constants as public static final fields on one class with no methods
 * or instance state. They cover numeric menu, event, request and type codes, String key names for
 * extras, preferences and response fields, intent action strings, and short flag values such as
 * "Y", "N" or "C". A sender and a receiver find the same entry only when they use the same key
 * text, and these fields give both sides one definition of it. Every field is a compile-time
 * constant, so Java copies its value into each class that reads it, and a changed value reaches
 * only the classes that are recompiled. Some fields share a value under different names, and the
 * same short value can mean different things under different keys, so a value has to be read
 * together with the key it came from.
 */
package com.minolio.serviceapp.android.egiftcertificate;

public class SSGConst {

    // menucode
    public static final int MENU_CODE_CHARGE = 23001;
    /**
     * Menu codes are ints in the 23xxx band, but the order they are declared in does not follow
     * their values: 23004 comes before 23002 and 23003, and 23050 comes before 23049. Before
     * adding a code, check every value here rather than incrementing the last one; the contiguous
     * run ends at 23070 and is followed by 23101, 23102 and the six-digit 230080.
     */
    public static final int MENU_CODE_CARD = 23004;
    public static final int MENU_CODE_CHANGE = 23002;
    public static final int MENU_CODE_GIFT = 23003;
    public static final int MENU_CODE_HISTORY = 23005;
    public static final int MENU_CODE_PAYMENT = 23006;
    public static final int MENU_CODE_POINT = 23007;
    public static final int MENU_CODE_EVENT = 23008;
    public static final int MENU_CODE_MERCHANT = 23009;
    public static final int MENU_CODE_CUSTOMER = 23010;
    public static final int MENU_CODE_SETTING = 23011;
    public static final int MENU_CODE_JOIN = 23012;
    public static final int MENU_CODE_CARD_ADD = 23013;
    public static final int MENU_CODE_EXTERNAL_LINK = 23014;
    public static final int MENU_CODE_SEND_GIFT = 23015;
    public static final int MENU_CODE_NOTICE = 23016;
    public static final int MENU_CODE_ATM = 23017;
    public static final int MENU_CODE_QR = 23018;
    public static final int MENU_CODE_COUPON = 23019;
    public static final int MENU_CODE_DUTCHPAY = 23020;
    public static final int MENU_CODE_TEST_PAYMENT = 23021;
    public static final int MENU_CODE_TRANSITION = 23022;
    public static final int MENU_CODE_DEBIT_REGISTER = 23023;
    public static final int MENU_CODE_DEBIT_MANAGEMENT = 23024;
    public static final int MENU_CODE_RECEIPT = 23025;
    public static final int MENU_CODE_RFCARD = 23026;
    public static final int MENU_CODE_NOTIFICATION_LIST = 23027;
    public static final int MENU_CODE_SERVICE_INFO = 23028;
    public static final int MENU_CODE_PAYMENT_MANAGE = 23029;
    public static final int MENU_CODE_PAYMENT_MANAGE_DEBIT = 23030;
    public static final int MENU_CODE_MYCODE = 23031;
    public static final int MENU_CODE_COINSAVE = 23032;
    public static final int MENU_CODE_GIFTICON = 23033;
    public static final int MENU_CODE_GIFTCODE = 23034;
    public static final int MENU_CODE_AFFICARD = 23035;
    public static final int MENU_CODE_DELIVERY = 23036;
    public static final int MENU_CODE_PAYCON = 23037;
    public static final int MENU_CODE_FLOWER = 23038;
    public static final int MENU_CODE_SMART_STORE = 23039;
    public static final int MENU_CODE_INSURANCE = 23040;
    public static final int MENU_CODE_LOAN = 23041;
    public static final int MENU_CODE_COMMUNICATION = 23042;
    public static final int MENU_CODE_ASSURANCE = 23043;
    public static final int MENU_CODE_INSURANCE_SAMSUNG = 23044;
    public static final int MENU_CODE_INSURANCE_DB = 23045;
    public static final int MENU_CODE_INSURANCE_LINA = 23046;
    public static final int MENU_CODE_BANNER = 23046;
    public static final int MENU_CODE_INSURANCE_EZGOING = 23047;
    public static final int MENU_CODE_DEBIT_TRC = 23048;
    /**
     * Declared before MENU_CODE_WEBVIEW even though its value, 23050, is one higher; code that
     * orders menu codes by value sees WEBVIEW first.
     */
    public static final int MENU_CODE_EXTWEBVIEW = 23050;
    public static final int MENU_CODE_WEBVIEW = 23049;
    public static final int MENU_CODE_FACE_PAY = 23051;
    public static final int MENU_CODE_KBANK = 23052;
    public static final int MENU_CODE_AUTO_PAY = 23053;
    public static final int MENU_CODE_ADPACK = 23054;
    public static final int MENU_CODE_SELF = 23055;
    public static final int MENU_CODE_P2P = 23056;
    public static final int MENU_CODE_CHATBOT = 23057;
    public static final int MENU_CODE_HISTORY_2 = 23058;
    public static final int MENU_CODE_MYMONEY = 23059;
    public static final int MENU_CODE_SAVING = 23060;
    public static final int MENU_CODE_USE = 23061;
    public static final int MENU_CODE_ACCOUNT = 23062;
    public static final int MENU_CODE_PAPER_CHECK = 23063;
    public static final int MENU_CODE_BANK_PROMO = 23064;
    public static final int MENU_CODE_AUTOCHARGE = 23065;
    public static final int MENU_CODE_PAPER = 23066;
    public static final int MENU_CODE_PAPER_MAIN = 23067;
    public static final int MENU_CODE_PAPER_ORDERLIST = 23068;
    public static final int MENU_CODE_SSGPOINT_MAIN = 23069;
    public static final int MENU_CODE_SET_ALARM = 23070;
    /**
     * 23101 and 23102 sit above the contiguous run 23001–23070, so a range test such as code >=
     * 23001 && code <= 23070 excludes these two charge codes, and 230080 as well.
     */
    public static final int MENU_CODE_CHARGE_DEBIT = 23101;
    public static final int MENU_CODE_CHARGE_PHONE = 23102;
    /**
     * Six digits where the other menu codes have five: 230080 is MENU_CODE_EVENT (23008) times
     * ten. A test that assumes the 23xxx shape, such as code / 1000 == 23, fails here, because
     * 230080 / 1000 is 230 in integer division.
     */
    public static final int MENU_CODE_EVENT_DETAIL = 230080;

    // event code
    public static final int EVENT_CODE_HELPDESK_NOTICE = 24001;

    /**
     * Many of the String fields from here on are key names rather than values. Keys in an Intent,
     * Bundle, SharedPreferences or JSON object match case-sensitively and character for character,
     * so "fromType" and "FromType" are two different entries.
     */
    public static final String FROM_TYPE = "fromType";
    public static final String COUPON_DIALOG_FLAG = "ssgCard";
    public static final String COUPON_GUIDE_FLAG = "couponGuide";
    public static final String MY_CODE_DIALOG_FLAG = "myCodeStore";
    public static final String FACEPAY_DIALOG_FLAG = "facePay";
    public static final String SSGPAY_QR_APP = "SsgpayQrApp";

    public static final String TRANSITION_DIALOG_FLAG = "transPort";
    public static final String TRANSITION_DIALOG_GUIDE_FLAG = "transPortGuide";

    public static final String SPEED_PAY_FLAG = "speedPay";
    /**
     * Formed from SPEED_PAY_FLAG by appending Guide, the same pairing as the transition flags
     * above ("transPort" and "transPortGuide"). A startsWith test for the base flag would also
     * match the guide flag, while equals tells the two apart.
     */
    public static final String SPEED_PAY_FLAG2 = "speedPayGuide";
    public static final String SPEED_PAY_DIALOG_STATE = "speedpayDialogState";
    public static final String SPEED_PAY_METHOD = "speedPayMethod";
    public static final String SPEED_PAY_POSITION = "speedPayPosition";
    public static final String SPEED_PAY_TEMP_SEQ = "speedPaySeq";
    public static final String SPEED_PAY_USE = "speedPayUse";
    public static final String SPEED_PAY_YN = "speedPayYn";

    // DIALOG 에서 버튼 클릭 구분값
    public static final String NFC_SETTING_DIALOG_FLAG = "nfc";
    // nfc 설정인지 fido 설정인지 구분
    public static final String NFC_SETTING = "nfc_setting";
    /**
     * The NFC dialog flag is "nfc" while the NFC setting selector is "nfc_setting", so equals on
     * one never matches the other. The fingerprint selector has no suffix at all, so each
     * comparison must use the constant from its own group.
     */
    public static final String FINGERPRINT_SETTING = "fingerprint";

    // 매장 list
    public static final String STORE_LIST = "storeList";
    /**
     * Name, latitude and longitude are three separate keys that together describe one store. A
     * Bundle returns a typed getter's default when the stored type differs, so getDouble on a
     * value put with putString yields 0.0; the writer and the reader must agree on the type.
     */
    public static final String STORE_MAP_NM = "storeMapNm";
    public static final String STORE_MAP_LAT = "storeMapLat";
    public static final String STORE_MAP_LON = "storeMapLon";

    // 개인정보동의 팝업 구분
    public static final String TRANSITION_TERMS_URL = "transitionTermsUrl";
    public static final String TRANSITION_SET_STATUS = "transitionSetStatus";
    public static final String MAX_USER_COUNT = "maxUserCount";
    public static final String SELECTED_USER_COUNT = "selectedUserCount";

    // 트랜스포트 카드정보 (파라미터)
    public static final String CARD_EXPIRED_DATE = "cardExpiredDate";
    public static final String CARD_REG_TYPE = "cardRegType";
    public static final String REG_CARD = "regCard";

    // 트랜스포트 카드정보 (preference)
    public static final String CARD_NUMBER = "cardNumber";
    /**
     * Preference keys in this group are snake_case, unlike the camelCase parameter keys above.
     * SharedPreferences looks values up by exact key, so changing one of these values leaves data
     * already saved on a device under the old name, where nothing reads it.
     */
    public static final String CARD_TYPE_PREF = "trans_card_type";
    public static final String CARD_TYPE_FLAG_PREF = "trans_card_type_flag";

    // 카드 정보
    public static final String CARD_BIN_NO = "cardBinNo";
    public static final String CARD_PREFIX_NO = "cardPrefixNo";
    /**
     * The value ends in a capital NO rather than the "No" of its neighbours, so code should refer
     * to this field; retyping the key as "cardSuffixNo" reaches a different entry.
     */
    public static final String CARD_SUFFIX_NO = "cardSuffixNO";
    public static final String CARD_MASK_NO = "cardMaskNo";
    public static final String CARD_COMPANY_CODE = "cardFirmCd";
    public static final String CARD_COMPANY_NAME = "cardFirmNm";
    public static final String COMPANY_CD = "companyCd";
    public static final String BIRTH_DATE = "birthDate";
    public static final String ISSUR_NO = "issurNo";
    public static final String PASSWD = "passwd";
    public static final String CARD_SEQUENCE = "cardSeq";
    public static final String CARD_REG_YN = "cardRegYn";
    public static final String CARD_MODEL = "cardModel";
    public static final String CARD_IMAGE_URL_YN = "cardImageUrlYn"; //카드사 리스트 전송시 cardImgUrl card / cardLogoImg logo 사용
    public static final String CARD_OCR_YN = "cardOcrYn"; // 카드사별 OCR 지원 여부 (cardOcrYn == Y 이면 카드사별 OCR 스캔 가능)
    public static final String CARD_INPUT_YN = "cardInputYn"; // 카드사별 비연동 카드등록 화면 노출 (cardInputYn == Y 이면 등록 화면 지원)
    /**
     * List keys in this class end in Models: cardModels, eventModels, debitModels,
     * notificationModels and the popup lists. Single items use the singular, as in debitModel, so
     * a one-letter slip between DEBIT_LIST and DEBIT_MODEL finds nothing.
     */
    public static final String CARD_LIST = "cardModels";
    public static final String CARD_MASKING_FLAG = "cardMaskingFlag"; // ok캐시백 카드번호 마스킹 처리 구분
    public static final String CARD_CONFIG = "card_config";

    // 분실신고 관련
    public static final String LOSE_APPLY_STATUS = "분실도난가입가능여부";
    /**
     * The keys in this group are Korean text. Java compares them as ordinary UTF-16 strings, so
     * they match only field names with identical characters and no stray spaces. The source must
     * be compiled with the encoding it is saved in, or these literals do not come through intact.
     */
    public static final String LOSE_REPORT_STATUS = "분실신고여부";
    public static final String LOSE_SERVICE_STATUS = "분실도난서비스신청여부";
    public static final String LOSE_DATE = "분실도난신청일자";

    // 한도금액 변경 관련
    public static final String AVAIABLE_PRICE = "availablePrice";
    /**
     * Starts with a capital A, unlike "availablePrice" just above; the two keys differ in their
     * values, not only in the constant names, and are not interchangeable.
     */
    public static final String AVAILABLE_BALANCE = "AvailableBalance";

    // 비연동카드 등록 관련
    public static final String CARD_METHOD = "권종";
    public static final String CARD_NUM = "카드번호";
    /**
     * Deferred and advanced are carried as the "Y" and "N" of one yes/no field. Compare with
     * DEFFERED.equals(value) rather than ==, because a String read from a Bundle or a parser need
     * not be the same object as the literal. The transition constants further down encode the same
     * two words as "C" and "P".
     */
    public static final String DEFFERED = "Y";
    public static final String ADVANCED = "N";
    public static final String AFFICARD_YN = "affiCardYn";
    public static final String SMARTSTORE_YN = "smartStoreYn";
    public static final String ASSURANCE_YN = "assuranceYn";
    public static final String ZERO_PAY_YN = "zeroPayYn";
    public static final String AUTO_PAY_YN = "autoPayYn";
    public static final String FACEPAY_INFO = "facePayInfo";
    public static final String FACE_PAY_YN = "facePayYn";
    public static final String NFCPAY_YN = "nfcPayYn";
    public static final String CHATBOT_YN = "chatbotYn";
    public static final String INSURANCE_YN = "insuranceYn";
    /**
     * The value begins with a lowercase k followed by a capital B, so "KBankYn" or "kbankYn" would
     * miss it.
     */
    public static final String KBANK_YN = "kBankYn";
    public static final String ARS_AUTH_NO = "arsAuthNo";
    /**
     * Same text as REQ_ID in the smart store group. Both constants name one entry, so values put
     * under them into the same Bundle or map overwrite each other.
     */
    public static final String ARS_AUTH_REQID = "reqId";
    public static final String AUTH_TRD_NO = "authTrdNo";
    public static final String AUTH_CODE = "authCode";
    public static final String AUTH_NO = "authNo";
    public static final String AFFI_FIRM_NO = "affiFirmNo";
    public static final String WOORI_APPCARD_YN = "wooriAppCardYn";
    public static final String NH_APPCARD_YN = "nhAppCardYn";
    public static final String BC_APPCARD_YN = "bcAppCardYn";
    public static final String KB_APPCARD_YN = "kbAppCardYn";
    public static final String MOBILE_AUTH_YN = "mobileAuthYn";
    public static final String USER_AUTH = "userAuth";
    public static final String EXPAY_OTP = "ezpayOtp";
    /**
     * The key with a trailing equals sign, for building or scanning query text. EXPAY_OTP_TOKEN +
     * "123456" gives "ezpayOtp=123456", and in a URL the value starts at indexOf(EXPAY_OTP_TOKEN)
     * + 9, nine being the token's length.
     */
    public static final String EXPAY_OTP_TOKEN = "ezpayOtp=";
    public static final String IS_NAMED_SETTING = "isNamedSetting";
    // 비연동카드 등록 종료

    public static final String DELIVERY_YN = "deliveryYn";
    public static final String FLOWER_YN = "flowerYn";
    public static final String LOAN_YN = "loanYn";
    public static final String BANKPROMO_YN = "bankPromoYn";
    public static final String ATM_YN = "atmYn";

    // 가상카드 등록 시작
    public static final String APPCARD_YN = "appCardYn";
    public static final String APPCARD_CARDNO = "appCardNo";
    public static final String APPCARD_CARDID = "appCardId";
    public static final String APPCARD_SESSION_KEY = "appCardSessionKey";
    // 가상카드 등록 종료

    // 자동상환관련
    public static final String AUTOCHARGE_AFFILIATE_NUM = "자동충전가맹점번호";
    public static final String AUTOCHARGE_STATUS = "자동충전여부";

    // event list
    public static final String EVENT_LIST = "eventModels";

    // 자동상환 관련
    public static final String AUTO_CHARGE_COMP = "자동충전회사명";
    public static final String AUTO_CHARGE_METHOD = "자동충전수단";
    public static final String AUTO_CHARGE_PRICE = "자동충전금액";
    /**
     * Same text as AUTOCHARGE_AFFILIATE_NUM above. The two constants are interchangeable only
     * while their values stay identical; if one is changed without the other, readers and writers
     * split across two keys.
     */
    public static final String AUTO_CHARGE_AFFILIATE_NUM = "자동충전가맹점번호";

    // noti permission popup
    public static final String NOTI_PERMISSION_POPUUP_YN = "notiPermissionPopupYn";

    // 자동상환관련
    public static final String AUTO_LIMIT_RESTORE = "자동한도복원가능여부";
    public static final String MANUAL_LIMIT_RESTORE = "수동한도복원가능여부";
    /**
     * A one-character String, not an int, so test it with "1".equals(value). The same "1" is
     * TRANSITION_CHARGE_FAIL and TRANSITION_CHARGE_TYPE_AUTO further down, so the key the value
     * came from decides which of them it is.
     */
    public static final String TRANSITION_DEL_FLAG = "1";
    public static final String PAYMENT_METHOD = "결제방식";
    public static final String CHANGE_CARD_METHOD = "권종변경가능여부";
    public static final String CARD_METHOD_INFO = "권종정보";
    /**
     * CARD_TYPE repeats CARD_METHOD_INFO's text, CARD_PAYMENT_TYPE repeats PAYMENT_METHOD, and
     * CARD_TYPE_FLAG repeats CHANGE_CARD_METHOD. Each pair addresses one field, so either name in
     * a pair reads the same value.
     */
    public static final String CARD_TYPE = "권종정보";
    public static final String CARD_PAYMENT_TYPE = "결제방식";
    public static final String DEFFERED_REG_STATUS = "후불카드등록여부";
    public static final String DEDUCTION_REG_STATUS = "소득공제등록여부";
    public static final String CARD_TYPE_FLAG = "권종변경가능여부";

    // 수수료정보
    public static final String FEE_PERCENT = "수수료율";
    public static final String FEE_AMT = "수수료";
    public static final String FEE_COMPANY_NAME = "가맹점";

    public static final String GOOGLE_ADID = "google_adid";

    // 이전등록 구분
    public static final String PW_LENGTH = "pw_length";

    /**
     * These identifiers are Strings spelled like hexadecimal numbers. They match only that exact
     * text, so the int 4, the string "4" and the string "0x4" do not equal APP_ID; Integer.decode
     * would turn "0x0004" into 4 and lose the padded form.
     */
    public static final String APP_ID = "0x0004";
    public static final String MDN = "0x0001";
    public static final String USER_NUMBER = "0x0003";
    public static final String IS_MEMBER = "0x0002";
    public static final String CHECK_WORD_KEY = "0x1000";
    public static final String CHECK_WORD_VALUE = "YOUR_CHECK_WORD_VALUE";

    // smart store 관련 intent 사용 데이터 key 값
    public static final String SOURCE_CODE = "sourceCode";
    public static final String FUNCTION_CODE = "funcCode";
    public static final String BID = "bid";
    public static final String DLBC = "dlBc";
    public static final String CALLBACK = "callback";
    public static final String BUTTON_NAME = "buttonName";
    public static final String FUNCTION_NAME = "funcName";
    public static final String URL = "url";
    public static final String DELIGATE_BARCODE_NO = "delegateBarcodeNo";
    public static final String MESSAGE = "msg";
    public static final String SMART_STORE_RETURN_DATA = "smart_store_return_data";
    public static final String IMAGE_DOWNLOAD_FLAG = "imageDownloadFlag";
    /**
     * Same "moveKey" text as PARAM_MOVE_KEY in the parameter group; code using either constant
     * reads and writes one entry.
     */
    public static final String MOVE_KEY = "moveKey";


    // 이전등록관련
    public static final int TRANSITION_REG_FAIL = 10086;
    public static final int TRANSITION_BIRTH_FAIL = 10035; // 20세이상 고객만 등록 가능
    public static final int TRANSITION_STUDENT_FAIL = 10036;// 청소년증 미소지 고객
    public static final int TRANSITION_STUDENT_FAIL2 = 10037;// 청소년 가족관게증명서 미소지 고객
    /**
     * Transition result codes are ints in the 100xx band, listed out of numeric order (10067 comes
     * before 10021). Each value appears once in this group, so all fourteen can be case labels in
     * one switch; a new code must avoid the values already taken.
     */
    public static final int TRANSITION_BANK_CODE_FAIL = 10067;
    public static final int TRANSITION_LIMIT_AMOUNT = 10021;
    public static final int TRANSITION_REFUND_FAIL = 10011;
    public static final int TRANSITION_REFUND_FAIL2 = 10080;
    public static final int TRANSITION_STUDENT_FAIL3 = 10079;
    public static final int TRANSITION_NOT_SUPPORT_USIM = 10070;
    public static final int TRANSITION_CARD_CHARGE_FAIL = 10052;
    public static final int TRANSITION_CHANGE_CARD_STATUS_LIMIT = 10019;
    public static final int TRANSITION_CARD_INFO_FAIL = 10024;
    public static final int TRANSITION_CARD_MAKE_FAIL = 10051;

    // 상환할 카드 정보
    public static final String CARD_NICK_NM = "cardNickNm";
    public static final String IS_SMEMBER = "shinsegaePointMember";

    // 등록된 카드중 신세계 포인트 카드
    public static final String SSG_POINT_SUST_ST = "ssgPointCustSt";

    // 아이디 중복 팝업
    public static final String SIGN_IN = "sign_in";

    public static final String IS_LOADING = "isLoading";
    public static final String LOADING_TYPE = "loadingType";
    /**
     * One second in milliseconds, typed long to match System.currentTimeMillis(). Used as a
     * minimum gap, taps at 5000 and 5600 ms differ by 600, which is under 1000, while taps at 5000
     * and 6200 ms differ by 1200 and pass.
     */
    public static final long CLICK_TIME = 1000;
    /**
     * 19 is the API level Android assigns to KitKat (Build.VERSION_CODES.KITKAT), so
     * Build.VERSION.SDK_INT >= VERSION_CODE_KITKAT holds on KitKat and every later release and
     * fails on level 18 and below.
     */
    public static final int VERSION_CODE_KITKAT = 19;

    public static final String MEM_CARD_NM = "memCardNm";

    public static final String APP_VERSION_CODE = "appVersionCode";

    /**
     * Paths relative to the APK's assets directory, the form Typeface.createFromAsset takes. Asset
     * names are case-sensitive, so the upper-case file names must match the bundled files exactly.
     */
    public static final String BOLD = "fonts/APPLESDGOTHICNEO-BOLD.TTF";
    public static final String REGULAR = "fonts/APPLESDGOTHICNEO-REGULAR.TTF";

    public static final String RSA_KEY = "rsa_key";
    /**
     * Key names only, with no key material. A modulus and an exponent are the two BigInteger parts
     * that RSAPublicKeySpec takes to build a public key.
     */
    public static final String RSA_MODULUS = "modulus";
    public static final String RSA_EXPONENT = "exponent";
    public static final String RSA_PUBNUM = "pub_num";

    public static final String SIGN_NEW_YN = "signNewYn";

    public static final String DEVICE_ID = "deviceId";
    public static final String TOKEN_NO = "tokenNo";
    public static final String USER_PHONENUMBER = "user_phonenumber";
    public static final String UUID = "uuid";

    public static final String DISP_FIRM_CODE = "dispFirmCd";
    /**
     * The OCR scanner type is an int under this key, and 1, 2 and 3 below are the values defined
     * for it. getIntExtra returns the caller's default when the key is absent, so a default
     * outside 1–3 lets a receiver tell a missing type from a real one.
     */
    public static final String OCRSCANNER_TYPE = "ocr_scanner_type";
    public static final int OCRSCANNER_TYPE_SSGMONEY = 1;
    public static final int OCRSCANNER_TYPE_PAPER = 2;
    public static final int OCRSCANNER_TYPE_PAPER_CHECK = 3;

    public static final String QRSCANNER_TYPE = "qrscanner_type";
    /**
     * Reuses 1 and 2, the numbers of OCRSCANNER_TYPE_SSGMONEY and OCRSCANNER_TYPE_PAPER, under a
     * different key; a 1 means TVSHOP only when it is read from qrscanner_type.
     */
    public static final int QRSCANNER_TYPE_TVSHOP = 1;
    public static final int QRSCANNER_TYPE_ONLINE = 2;

    public static final String ZERO_PAY_QR_SEQ = "qrseq";
    public static final String ZERO_PAY_QRCODE = "qrcode";

    public static final String CHECK_RE_INFO = "checkReInfo";


    public static final String RECENT_USING_LIST = "최근사용내역";
    public static final String RECENT_USING_LIST_TYPE = "거래구분";
    public static final String RECENT_USING_LIST_VALUE = "거래금액";

    // 현재월 이용금액리스트 TAG명
    public static final String MONTHLY_USING_LIST = "정보";
    public static final String MONTHLY_USING_LIST_TOTAL_PAGE = "전체페이지";
    /**
     * Page counters for the monthly list. With current page 2 of a total of 3, one page remains;
     * current equal to total marks the last page. Both arrive under Korean key names and need
     * converting to numbers if sent as text.
     */
    public static final String MONTHLY_USING_LIST_CURRENT_PAGE = "현재페이지";
    public static final String MONTHLY_USING_LIST_DATA = "목록";
    public static final String MONTHLY_USING_LIST_DATA_DATE = "사용일시";
    public static final String MONTHLY_USING_LIST_DATA_TYPE = "구분";
    public static final String MONTHLY_USING_LIST_DATA_VALUE = "사용금액";
    public static final String MONTHLY_USING_LIST_DATA_STORE1 = "사용처1";
    /**
     * The place of use is split over two keys that differ only in their trailing digit, 사용처1 and
     * 사용처2.
     */
    public static final String MONTHLY_USING_LIST_DATA_STORE2 = "사용처2";

    public static final String MOBILECARD_GUEST = "mobilecard_guest";
    public static final String MOBILECARD_COMPLATE = "mobilecard_complate";

    // 개발자 문의 타입
    public static final String FAQ_TYPE = "faqType";

    public static final String USER_YN = "userYn";

    /**
     * The value is spelled differently from the constant's name, so lookups should go through this
     * field; a retyped "ssgPointStatYn" addresses another entry.
     */
    public static final String SSG_POINT_STAT_YN = "ssgPiontStatYn";
    public static final String SSG_MONEY_BALANCE = "SsgMoneyBalance";
    public static final String SSGPOINT_NO = "ssgPointNo";

    // aptiFinishPopupYn 앱 업데이트 팝업
    public static final String APTI_FINISH_POPUP_YN = "aptiFinishPopupYn";
    public static final String APTI_FINISH_POPUP_AGAIN_YN = "aptiFinishPopupAgainYn";

    public static final String EVENT_KEY = "eventKey";

    public static final String WORK_URL = "workURL";
    public static final String WORK_YN = "workYn";

    ///////////////////////////////// Receive Data Code/////////////////////////////////////
    public static final String RECEIPT_YN = "receiptYn";
    public static final String RECEIPT_TERM = "receiptTerm";

    public static final String CONFIG_PUSH_GIFT = "configNotiGift";
    public static final String CONFIG_PUSH_EVENT = "configNotiEvent";
    public static final String CONFIG_PUSH_PAYMENT = "configNotiPayment";

    public static final String TEXT_STYLE = "textStyle";

    /**
     * A one-second tick; with TIMER_START_TIME it gives 120000 / 1000 = 120 ticks from start to
     * zero.
     */
    public static final long TIMER_INTERVAL = 1000;
    /**
     * 2 * 60 * 1000 = 120000 ms, which is two minutes. The product is computed in int and then
     * widened to long, which is exact here because 120000 is far below Integer.MAX_VALUE; a
     * product past that limit would need a long factor such as 60L.
     */
    public static final long TIMER_START_TIME = 2 * 60 * 1000;
    /**
     * Minutes without padding and seconds with two digits: 120000 ms shows as 2:00 and 65000 ms as
     * 1:05. If the millisecond count goes through SimpleDateFormat as a date, the formatter's time
     * zone offset is added, and a half-hour offset shifts the minutes, so such a formatter needs
     * UTC.
     */
    public static final String COUNTDOWN_TIMER_FORMAT = "m:ss";

    public static final String DEBIT_LIST = "debitModels";
    public static final String DEBIT_EXPIRE_DTM = "debitExpireDtm";
    public static final String DEBIT_MODEL = "debitModel";
    public static final String DEBIT_BANK_CD = "debitBankCd";
    /**
     * These three keys begin with a capital Display, unlike the camelCase debit keys around them,
     * and must be looked up with that capital.
     */
    public static final String DEBIT_DISP_BANK_ATTR = "DisplayBankAttr";
    public static final String DEBIT_DISP_FIRM_ACCOUNT_NUM = "DisplayAccountNum";
    public static final String DEBIT_DISP_WITHDRAW_AMT = "DisplayWithdrawAmt";
    public static final String DEBIT_SEQ_NO = "debitSeqNo";
    public static final String DEBIT_COMPANY_CODE = "debitFirmCd";
    public static final String DEBIT_COMPANY_NAME = "debitFirmNm";
    /**
     * Same "dispFirmCd" text as DISP_FIRM_CODE; code reading either constant reaches one entry.
     */
    public static final String DEBIT_DISP_FIRM_CODE = "dispFirmCd";
    public static final String DEBIT_TYPE = "debitTyp";
    public static final String DEBIT_ANYLINK_CODE = "anylinkCardCd";
    public static final String DEBIT_ACCOUNT_NO = "debitAccountNo";
    public static final String DEBIT_CALL_TYPE = "debitCallType";
    /**
     * DEBIT_ACCOUNT_NUMBER holds the key accountNumber_display, while the bare accountNumber key
     * belongs to DEBIT_ACCOUNT_NUMBER_ENC a few lines down. Choose by the key text, not by how the
     * constant is named, to keep the two apart.
     */
    public static final String DEBIT_ACCOUNT_NUMBER = "accountNumber_display";
    public static final String DEBIT_ACCOUNT_PREFIX_NUMBER = "accountPrefixNumber";
    public static final String DEBIT_ACCOUNT_POSTFIX_NUMBER = "accountPostfixNumber";
    public static final String DEBIT_ACCOUNT_NUMBER_ENC = "accountNumber";
    public static final String DEBIT_ACCOUNT_PASSWORD = "accountPassword";
    public static final String DEBIT_AUTH_INFO_POPUP_YN = "debitAuthInfoPopupYn";
    public static final String DEBIT_POPUP_MODEL_NEW_YN = "debitPopupModelNewYn";
    public static final String EM_POPUP_ID = "emPopupId";
    public static final String EM_POPUP_MODEL = "emPopupModel";
    public static final String FIDO_POPUP_MODEL_NEW_YN = "fidoPopupModelNewYn";
    public static final String EMART_POPUP_MODEL_NEW_YN = "emartPopupModelNewYn";
    public static final String SSGCARD_POPUP_MODEL_NEW_YN = "ssgcardPopupModelNewYn";
    public static final String TRANS_POPUP_MODEL_NEW_YN = "transPopupModelNewYn";
    public static final String EMART_POPUP_MODEL = "emartPopupModel";
    public static final String EMONEY_MODEL = "emoneyModel";
    public static final String DEBIT_VAN_TYPE = "vanType";
    public static final String EMART_COUPON_YN = "emartCouponYn";
    public static final String TEMP_CARD_YN = "tempCardYn";
    public static final String TEMP_CARD_BUNDLE = "tempCardBundle";
    public static final String PARAM_CARD_OCR = "cardOcr";
    public static final String CARD_COMPANY_IMG = "cardImgUrl";
    public static final String CARD_DISP_FIRM_CODE = "cardDispFirmCd";
    public static final String PARAM_CARD_NO = "cardNo";
    public static final String ACTION_KEY = "action_key";
    public static final String EVENT_POPUP_LIST = "eventPopupModels";
    public static final String EVENT_POPUP_LIST_ID = "eventPopupListId";
    public static final String EXIT_POPUP_LIST = "exitPopupModels";
    public static final String FORCE_POPUP_LIST = "forcePopupModels";

    public static final String IMPORTANT_NOTICE_MODEL = "noticeModel";

    public static final int STORE_LIST_TYPE_MAP = 101;

    public static final String PLAYSTORE = "com.android.vending";
    public static final String PS_ID = "SSGPAY";

    /**
     * Register, modify and delete are 101, 102 and 103. STORE_LIST_TYPE_MAP above is also 101, so
     * a 101 means register only when it is read where an auto-pay type is expected.
     */
    public static final int AUTOPAY_TYPE_REG = 101;
    public static final int AUTOPAY_TYPE_MOD = 102;
    public static final int AUTOPAY_TYPE_DEL = 103;
    public static final String AUTOPAY_INFO = "autoPayInfo";

    public static final int OPEN_PANEL = 2000;
    public static final int CLOSE_PANEL = 2001;

    /**
     * The standard button is 0, which is also the value of an unset int field and the usual
     * default of getIntExtra(key, 0). An absent value therefore behaves as the standard button
     * unless another default is passed.
     */
    public static final int PAY_AUTH_BTN_STD = 0;
    public static final int PAY_AUTH_BTN_WEB = 1;

    public static final String EVENT_LINK_TP = "event_link_tp";
    /**
     * Values fall under three prefixes: AASC on the first four constants, AAPC on MAIN_POPUP, and
     * AABC on the banner, push, trade and scheme constants. The AABC numbers present are 002 to
     * 009, 012 and 015, so 001, 010, 011, 013 and 014 are not among them.
     */
    public static final String EVENT_LINK_TP_BAND = "AASC003";
    public static final String EVENT_LINK_TP_FACEBOOK = "AASC002";
    public static final String EVENT_LINK_TP_KAKAO = "AASC001";
    public static final String EVENT_LINK_TP_LINK = "AASC004";
    public static final String EVENT_LINK_TP_MAIN_POPUP = "AAPC001";
    public static final String EVENT_LINK_TP_BANNER_SSGCARD = "AABC004";
    public static final String EVENT_LINK_TP_BANNER_LIFE = "AABC005";
    public static final String EVENT_LINK_TP_BANNER_FIN = "AABC009";
    public static final String EVENT_LINK_TP_BANNER_CARD_REG = "AABC003";
    public static final String EVENT_LINK_TP_BANNER_MAIN = "AABC015";
    public static final String EVENT_LINK_TP_BANNER_MAIN_OTHER = "AABC002";
    public static final String EVENT_LINK_TP_BANNER_SSGPOINT = "AABC012";
    public static final String EVENT_LINK_TP_PUSH = "AABC006";
    public static final String EVENT_LINK_TP_TRADE = "AABC007";
    public static final String EVENT_LINK_TP_SCHEME = "AABC008";

    public static final String NEW_POPUP_MODEL = "newPopupModel";

    public static final String BANNER_DATA = "bannerData";
    public static final String BANNER_SORT_KEY = "bannerSortKey";
    public static final String BANNER_IMAGE = "bannerImage";
    public static final String BANNER_LINK_URL = "bannerLinkUrl";
    public static final String BANNER_LINK_URL_USE = "bannerLinkUrlUse";
    public static final String BANNER_TYPE = "bannerType";

    public static final String OWNER_SHIP = "오너쉽";
    public static final String OWNER_NAME = "현재오너쉽제휴사명";

    public static final String MINOR = "minor";
    public static final String MAJOR = "major";
    public static final String RSSI = "rssi";

    public static final String LIFE_MAIN = "lifeMain";
    public static final String LIFE_MENU_DETAIL = "lifeMenuDetail";
    /**
     * Sub-menu numbers continue across groups: 1001 and 1002 here, 1003 for SSGCARD_MENU_FIN, and
     * 1004 to 1009 for the point menus at the end. Each value from 1001 to 1009 occurs once; 1000
     * and 1010 are notification types.
     */
    public static final int LIFE_MENU_EBIZ = 1001;
    public static final int LIFE_MENU_SVC = 1002;
    public static final String LIFE_MENU_TITLE = "lifeMenuTitle";
    public static final String LIFE_MENU_URL = "lifeMenuUrl";
    public static final String LIFE_MENU_PAGE_TYPE = "lifeMenuPageType";
    public static final String LIFE_MENU_PARAM_TYPE = "paramType";
    public static final String LIFE_MENU_TOPMARGIN = "lifeMenuTopMargin";

    public static final String WIDGET_ID = "widgetId";
    public static final String WIDGET_PAYMETHOD_TYPE = "widgetPayMethodType";
    public static final String WIDGET_FIRMNAME = "widgetFirmName";
    public static final String WIDGET_FIRMCD = "widgetFirmCd";
    public static final String WIDGET_PAYSEQ = "widgetPayseq";
    public static final String WIDGET_REFRESH_BALANCE_ACTION = "com.minolio.serviceapp.android.egiftcertificate.intent.action.WIDGET_REFRESH_BALANCE";
    /**
     * Widget types take 1101, 1102 and 1103, apart from the 1000–1010 menu and notification
     * numbers, so one int can be checked against both families without overlap.
     */
    public static final int WIDGET_TYPE_SSGMONEY_CHARGE = 1101;
    public static final int WIDGET_TYPE_PAYMENT = 1102;
    public static final int WIDGET_TYPE_RUN = 1103;

    public static final String REMITTANCE_MAIN = "remittanceMain";

    public static final String INSTALL_DATE = "install_date";
    public static final String FIRST_RUNNING = "first_running";

    /**
     * The intent action strings here all start with the package name followed by .intent.action.
     * An intent filter matches the whole action text, so changing a value means changing every
     * filter that declares it, while renaming only the Java constant changes nothing at run time.
     */
    public static final String SIGNUP_FIDO_TERMS_INTENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SIGNUP_FIDO_TERMS_INTENT";

    public static final String INTENT_SETTING_PASSWORD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SETTING_PASSWORD";
    public static final String INTENT_COINSAVE = "com.minolio.serviceapp.android.egiftcertificate.intent.action.COINSAVE";
    public static final String INTENT_MYCODE = "com.minolio.serviceapp.android.egiftcertificate.intent.action.MYCODE";
    public static final String INTENT_WALLET = "com.minolio.serviceapp.android.egiftcertificate.intent.action.WALLET";
    public static final String INTENT_SMART_STORE_SCAN = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SMART_STORE_SCAN";
    public static final String INTENT_SMART_STORE_SIGN = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SMART_STORE_SIGN";
    public static final String INTENT_SMART_STORE_PAYMENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SMART_STORE_PAYMENT";
    public static final String INTENT_ZERO_PAY_SCAN = "com.minolio.serviceapp.android.egiftcertificate.intent.action.ZERO_PAY_SCAN";
    public static final String INTENT_ZERO_PAY_CPM_SCAN = "com.minolio.serviceapp.android.egiftcertificate.intent.action.ZERO_PAY_CPM_SCAN";
    public static final String INTENT_INPUT_DEBIT_INFO = "com.minolio.serviceapp.android.egiftcertificate.intent.action.INPUT_DEBIT_INFO";
    public static final String INTENT_TRANSITION_CARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.TRANSITION_CARD";
    public static final String INTENT_STORE_LIST = "com.minolio.serviceapp.android.egiftcertificate.intent.action.STORE_LIST";
    public static final String INTENT_PAYMENT_ON_APP = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_ON_APP";
    public static final String INTENT_PAYMENT_ON_APP_INPUT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_ON_APP_INPUT";
    public static final String INTENT_PAYMENT_ON_TEST_APP = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_ON_TEST_APP";
    public static final String INTENT_PAYMENT_ON_TV = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_ON_TV";
    public static final String INTENT_PAYMENT_ON_TV_INPUT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_ON_TV_INPUT";
    public static final String INTENT_PAYMENT_MANAGE = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_MANAGE";
    public static final String INTENT_MANAGE_CARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.MANAGE_CARD";
    public static final String INTENT_BREAKDOWN_DETAIL = "com.minolio.serviceapp.android.egiftcertificate.intent.action.BREAKDOWN_DETAIL";
    public static final String INTENT_EMONEY_EXCHANGE = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE";
    public static final String INTENT_EMONEY_EXCHANGE_MONEYCARD_INPUT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_MONEYCARD_INPUT";
    public static final String INTENT_EMONEY_EXCHANGE_PAPER = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_PAPER";
    public static final String INTENT_EMONEY_EXCHANGE_PAPER_INPUT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_PAPER_INPUT";
    public static final String INTENT_EMONEY_EXCHANGE_PAPER_CHECK = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_PAPER_CHECK";
    public static final String INTENT_EMONEY_EXCHANGE_PAPER_CHECK_INPUT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_PAPER_CHECK_INPUT";
    public static final String INTENT_EMONEY_EXCHANGE_GIFTCARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_GIFTCARD";

    public static final String INTENT_WEBVIEW = "com.minolio.serviceapp.android.egiftcertificate.intent.action.WEBVIEW";
    public static final String INTENT_WEBVIEW_CONTACT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.WEBVIEW_CONTACT";
    public static final String INTENT_COMPLATE_MOBILECARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.COMPLATE_MOBILECARD";
    public static final String INTENT_INPUT_MOBILECARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.INPUT_MOBILECARD";
    public static final String INTENT_SIGN_MOBILECARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SIGN_MOBILECARD";
    public static final String INTENT_SSGPOINT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SSGPOINT";
    /**
     * The text after the prefix is WEBVIEW_DUTCHPAY_CONTACT rather than the constant's name;
     * filters and callers match that value.
     */
    public static final String INTENT_DUTCHPAY_CONTACT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.WEBVIEW_DUTCHPAY_CONTACT";
    public static final String INTENT_CERTIFICATION_APP = "com.minolio.serviceapp.android.egiftcertificate.intent.action.CERTIFICATION_APP";
    public static final String INTENT_CERTIFICATION_ACCOUNT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.CERTIFICATION_ACCOUNT";
    public static final String INTENT_EMONEY_EXCHANGE_POSACARD  = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_POSACARD";
    public static final String INTENT_EMONEY_EXCHANGE_TERMS = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_TERMS";
    public static final String INTENT_EMONEY_EXCHANGE_TERMS_NEW = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_TERMS_NEW";
    public static final String INTENT_EMONEY_EXCHANGE_MONEYCARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_MONEYCARD";
    public static final String INTENT_EMONEY_EXCHANGE_POINT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.EMONEY_EXCHANGE_POINT";
    public static final String INTENT_PAYMENT_BY_PUSH = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_BY_PUSH";
    public static final String INTENT_PAYMENT_BY_INTENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PAYMENT_BY_INTENT";
    public static final String INTENT_RFCARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.RFCARD";
    public static final String INTENT_RECEIPT_AGREEMENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.RECEIPT_AGREEMENT";
    public static final String INTENT_USER_LOGIN = "com.minolio.serviceapp.android.egiftcertificate.intent.action.USER_LOGIN";
    public static final String INTENT_AGREEMENT_DEBIT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.AGREEMENT_DEBIT";
    public static final String INTENT_ARS_AUTH = "com.minolio.serviceapp.android.egiftcertificate.intent.action.ARS_AUTH";
    public static final String INTENT_BARCODE_EXPAND = "com.minolio.serviceapp.android.egiftcertificate.intent.action.BARCODE_EXPAND";
    public static final String INTENT_REGISTER_DEBIT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.REGISTER_DEBIT";
    public static final String INTENT_REGISTER_CARD = "com.minolio.serviceapp.android.egiftcertificate.intent.action.RESISTER_CARD";

    public static final String INTENT_MANAGEMENT_DEBIT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.MANAGEMENT_DEBIT";
    public static final String INTENT_GIFTICON_AGREEMENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.GIFTICON_AGREEMENT";

    /**
     * The value ends in SETTING_APP, the words in reverse order from the constant's name.
     */
    public static final String INTENT_APP_SETTING = "com.minolio.serviceapp.android.egiftcertificate.intent.action.SETTING_APP";
    /**
     * The setting actions drop the APP_SETTING words from their values, so this one ends in
     * NOTIFICATION_LIST and differs from NOTIFICATION_ACTION further down only by the _LIST
     * suffix.
     */
    public static final String INTENT_APP_SETTING_NOTIFICATION_LIST = "com.minolio.serviceapp.android.egiftcertificate.intent.action.NOTIFICATION_LIST";
    public static final String INTENT_APP_SETTING_PASSWORD_MAIN = "com.minolio.serviceapp.android.egiftcertificate.intent.action.PASSWORD_MAIN";
    public static final String INTENT_APP_SETTING_FACE_PAY = "com.minolio.serviceapp.android.egiftcertificate.intent.action.FACE_PAY";
    public static final String INTENT_APP_SETTING_NFC_PAYMENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.NFC_PAYMENT";
    public static final String INTENT_APP_SETTING_AUTO_PAY = "com.minolio.serviceapp.android.egiftcertificate.intent.action.AUTO_PAY";
    public static final String INTENT_APP_SETTING_COUPON = "com.minolio.serviceapp.android.egiftcertificate.intent.action.COUPON";
    public static final String INTENT_APP_SETTING_ALERT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.ALERT";
    public static final String INTENT_APP_SETTING_USEINFO = "com.minolio.serviceapp.android.egiftcertificate.intent.action.USE_INFO";
    public static final String INTENT_APP_SETTING_AGREEMENT_FIDO = "com.minolio.serviceapp.android.egiftcertificate.intent.action.AGREEMENT_FIDO";

    public static final String INTENT_KEY_CARD_NUMBER = "card_number";
    public static final String INTENT_KEY_PIN_CODE = "pin_code";

    public static final String CARD_BALANCE = "카드잔액";
    public static final String CARD_BALANCE_OTC = "잔액";
    /**
     * Error codes are Strings made of a CE_ prefix and five digits. Compare the whole text, since
     * "10479" or the int 10479 never equals "CE_10479".
     */
    public static final String ZALBENIX_TYPE_CHANGE_ERROR = "CE_10479";
    public static final String ZALBENIX_NOT_REGIST = "CE_10017";
    public static final String ZALBENIX_NETWORK_ERROR = "CE_10408";
    public static final String ZALBENIX_CARD_NUM = "캐시비카드번호";
    public static final String ZALBENIX_RESULT_MODE = "mode";
    public static final String ZALBENIX_ERROR_CODE = "code";
    public static final String ZALBENIX_YN = "zalbeNixYn";

    // 앱카드 부모 activity 와 날려줄 데이터 키 값
    public static final String RECIPIENT_PHONE = "recipientPhone";
    public static final String RECIPIENT_CALLBACK = "callBack";
    public static final String RECIPIENT_RETURNTYPE = "returntype";
    public static final String RECIPIENT_NM = "recipientNm";
    public static final String SEND_GUBUN = "sendGubun";
    public static final String ORDER_ID = "orderId";
    public static final String TITLE_NAME = "titleName";

    // 전송서비스 수동 입력 intent 구분값
    public static final String PRESENT_TYPE = "presentType";
    public static final String EXCHANGE_TYPE = "exchangeType";
    public static final String EXCHANGE_MONEY = "exchangeMoney";
    public static final String EXCHANGE_TITLE = "exchange_title";
    public static final String EXCHANGE_SHOW_GUIDE = "exchangeShowGuide";

    public static final String LOCATION_CLAUSE_YN = "locationClauseYn";
    public static final String LOCATION_PERMISSION = "locationPermission";
    public static final String LOCATION_SETTING = "locationSetting";


    public static final String MAIN_SELECTED_TYPE = "selectedType";
    public static final String MAIN_SELECTED_SEQ = "selectedSeq";
    /**
     * The selected type is one letter: N, B or C. "C" also appears as TRANSITION_TYPE_DEFFERED,
     * TRANSITION_VENDOR_ZALBENIX and FACE_PAY_MOD, so the key the letter was read under gives its
     * meaning.
     */
    public static final String MAIN_SELECTED_TYPE_NONE = "N";
    public static final String MAIN_SELECTED_TYPE_BANK = "B";
    public static final String MAIN_SELECTED_TYPE_CARD = "C";

    public static final String TRANSITION_CARD_NAME = "transitionCardAffiliate";
    /**
     * The two values use different case styles, SSGMONEY in capitals and Card with only its first
     * letter capitalised; equals accepts only these exact forms.
     */
    public static final String TRANSITION_CARD_SSG_MONEY = "SSGMONEY";
    public static final String TRANSITION_CARD_CARD = "Card";

    public static final String MAIN_POPUP = "main_popup";

    public static final String TRANSITION_TYPE = "transType";
    /**
     * Transition type uses "C" for deferred and "P" for advanced. TRANSITION_VENDOR_ZALBENIX below
     * also uses "C" under a different key, so the letter alone does not say which is meant.
     */
    public static final String TRANSITION_TYPE_DEFFERED = "C";
    public static final String TRANSITION_TYPE_ADVANCED = "P";
    /**
     * The result key is "tranType", one letter shorter than TRANSITION_TYPE's "transType". They
     * are separate entries, so a value stored under one is not seen under the other.
     */
    public static final String TRANSITION_RESULT_TYPE = "tranType";

    public static final String SERVICE_INFO_PAGE = "serviceInfoPage";
    public static final String SERVICE_INFO_PAGE_BOTTOM = "serviceInfoPageBottom";
    public static final String SERVICE_INFO_PAGE_BTN_NM = "serviceInfoPageBtnNm";
    public static final String SERVICE_INFO_PAGE_URL = "serviceInfoPageUrl";
    public static final String SERVICE_INFO_PAGE_DETAIL = "serviceInfoPageDetail";

    //다날 및 본인인증 관련
    public static final String PAY_METHOD = "payMethod";
    public static final String PARAM_MCH_ORDER_ID = "mchOrderId";

    // left panel action const 분실신고서비스등록신청검증
    public static final String DETAIL_REQUEST = "detailRequest";
    public static final String PARAM_ORDER_JSON = "orderJsonParam";
    public static final String DPH_NO = "dphNo";


    //기타
    public static final String PUSH_GROUP_EVENT = "801";

    /**
     * The same "Y" and "N" as DEFFERED and ADVANCED, here meaning set and cancel; the letters
     * carry meaning only together with their key.
     */
    public static final String AUTO_CHARGE_SET = "Y";
    public static final String AUTO_CHARGE_SET_CANCEL = "N";

    public static final String EVENT_ID = "eventId";
    public static final String GROUP_ID = "groupId";
    /**
     * Same "seq" text as COULMN_NM_SEQ in the signature table group; as a map or Bundle key, the
     * two constants address one entry.
     */
    public static final String SEQ = "seq";

    //결제결과값
    public static final String PAYMENT_AMOUNT = "결제금액";
    public static final String PAY_COMPANY_NAME = "가맹점명";
    public static final String PAY_COMPANY_CODE = "가맹점코드";

    //선불형수수료결제 값들
    public static final String PAY_FEE_NEW_RESULT = "선불형수수료";
    public static final String PAY_FEE_NEW_TYPE = "선불형수수료타입";
    public static final String PAY_FEE_NEW_AMOUNT = "선불형결제금액";
    public static final String PAY_FEE_NEW_RESULT_AMOUNT = "선불수수료금액";

    public static final String PAY_METHOD_CODE = "가맹코드";


    public static final String MAIN_TAB = "mainTab";
    public static final String TAB_FLAG = "tabFlag";

    public static final String OTHER_QR_APP = "otherQrApp";

    public static final String PUSH_MOVEURL = "moveUrl";
    public static final String PUSH_TYP = "pushTyp";


    public static final String CONFIG_CASH_RECEIPTS = "configCashReceipts";
    public static final String CONFIG_CASH_RECEIPTS_TYPE = "configCashReceiptsType";
    public static final String CONFIG_CASH_RECEIPTS_BUSINESS = "configCashReceiptsBusiness";
    public static final String CONFIG_CASH_RECEIPTS_INDIVIDUAL = "configCashReceiptsIndividual";


    public static final String LAYER_POPUP_TYPE = "type";
    public static final String LAYER_POPUP_TITLE = "title";
    public static final String LAYER_POPUP_CONTENTS = "contents";
    /**
     * The plain words type, title, contents and button. Put into one Bundle or JSON object with
     * other data, they share its key space, so no other entry there may use these words.
     */
    public static final String LAYER_POPUP_BUTTON = "button";


    /**
     * COUPON
     */
    public static final String COUPON_STATE = "couponBoxYn";


    /**
     * MY_CODE
     */
    public static final String MY_CODE = "myCode";
    public static final String MY_CODE_STATE = "myCodeState";

    /**
     * TV_SHOPPING
     **/

    public static final String TV_SHOPPING = "tvShopping";
    public static final String TV_SHOPPING_PARAM_EXTERNALDATA = "externalData";
    public static final String TV_SHOPPING_PARAM_TYPE = "serviceTp";
    public static final String TV_SHOPPING_STATE = "tvShoppingYn";

    /**
     * 앱 넛지 객단가 전송 데이터
     **/
    public static final String NSW_CONVERSION_NAME = "USER_JOIN";
    public static final String NSW_CONVERSION_APPID = "YOUR_NSW_CONVERSION_APPID";

    /**
     * 추가 웹뷰 띄울 때 사용되는 값
     **/
    public static final String PARAM_OPEN_WEBVIEW = "openWebView";
    public static final String PARAM_ADDWEBVIEW_CLOSE_FNT = "addWebViewCloseFnt";
    public static final String PARAM_ADDWEBVIEW_CLOSE_DATA = "addWebViewCloseData";

    public final static String IMPORTANT_NOTICE_ENTER = "important_notice_enter";
    public final static String CCR_LICENSE_KEY = "YOUR_CCR_LICENSE_KEY";
    public final static String V3_LICENSE_KEY = "YOUR_V3_LICENSE_KEY";
    public final static String LORDARA_LICENSE = "android_license.lic";
    public final static String LORDARA_RSA_LICENSE = "ToolSet_for_Android.lic";

    public final static String PREFERENCES_PUSH_AGREE = "pref_push_agree";

    public final static String COVERAGE_IN = "In";
    public final static String COVERAGE_OUT = "Out";

    public final static String PREFERENCES_FIRST_MAIN = "pref_first_main_plcc";
    public final static String PREFERENCES_NEW_MEMBER = "pref_new_member";
    public final static String PREFERENCES_BACKGROUND_RUNNING = "pref_background_running";

    public final static String PASSWORD_USING_ONLY_PAYMENT = "passwordUsingOnlyPayment";//0: 전부사용, 1: 결제비밀번호만 사용



    /**
     * Request codes 2 to 25 with no gaps, each occurring once here, so a result callback can
     * switch on them, and every one fits in 16 bits. The REQUEST_CODE_ values further down reuse
     * 20 to 25.
     */
    public static final int REQUEST_READ_PHONE_STATE = 2;
    public static final int REQUEST_RECEIVE_SMS = 3;
    public static final int REQUEST_ACCESS_FINE_LOCATION = 4;
    public static final int REQUEST_READ_CONTACTS = 5;
    public static final int REQUEST_CAMERA = 6;
    public static final int REQUEST_CAMERA_EXCHANGE_PAPER = 7;
    public static final int REQUEST_CAMERA_EXCHANGE_MONEY = 8;
    public static final int REQUEST_CAMERA_EXCHANGE_GIFT = 9;
    public static final int REQUEST_READ_PHONE_STATE_CUSTOMER = 10; // 커스터머 연락처 정보 전화번호
    public static final int REQUEST_CAMERA_CARDLIST = 11;
    public static final int REQUEST_READ_CONTACTS_DUTCHPAY = 12; // 더치페이 연락처 정보
    public static final int REQUEST_CAMERA_INPUT_CARD_INFO = 13;
    public static final int REQUEST_CAMERA_QR_ONLINE = 14; // 온라인 qr 스캐너
    public static final int REQUEST_CAMERA_EXCHANGE = 15; // 전송서비스 스캐너
    public static final int REQUEST_READ_CONTACTS_COUPONBOX = 16; // 커스터머 연락처 정보 전화번호
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 17; // 스토리지 권한.
    public static final int REQUEST_CAMERA_SMART_STORE = 18; // smart store 카메라 스캔 권한.
    public static final int REQUEST_CAMERA_ZERO_PAY = 19; // 제로페이 카메라 스캔 권한.
    public static final int REQUEST_CAMERA_ACCT = 20;
    public static final int REQUEST_WEB_TO_CAMERA = 21;
    public static final int REQUEST_CAMERA_FACE_PAY = 22;
    public static final int REQUEST_CAMERA_EXCHANGE_PAPER_CHECK = 23;
    public static final int REQUEST_ACCESS_FINE_LOCATION_WITH_ADDR = 24;
    public static final int REQUEST_POST_NOTIFICATIONS = 25;



    /**
     * Each code is two letters plus CD. The DISP_COMP_ display names below use the same two
     * letters, with and without _TRANS, so SH pairs ANYLINK_CODE_SH with DISP_COMP_SH and
     * DISP_COMP_SH_TRANS; this class holds no table linking them.
     */
    public static final String ANYLINK_CODE_SH = "SHCD";
    public static final String ANYLINK_CODE_SS = "SSCD";
    public static final String ANYLINK_CODE_KB = "KBCD";
    public static final String ANYLINK_CODE_HN = "HNCD";
    public static final String ANYLINK_CODE_CT = "CTCD";
    public static final String ANYLINK_CODE_NH = "NHCD";
    public static final String ANYLINK_CODE_BC = "BCCD";
    public static final String ANYLINK_CODE_HD = "HDCD";
    public static final String ANYLINK_CODE_LT = "LTCD";
    public static final String CARD_ANYLINK_CODE = "cardAnylinkCode";
    public static final String TRANSITION_CARD_CHARGE_INTENT = "com.minolio.serviceapp.android.egiftcertificate.intent.action.TRANSITION_CARD_CHARGE";
    public static final String TRANSITION_DIALOG_YN = "transitionDialogYn";


    public static final String DISP_COMP_SH = "신한카드";
    public static final String DISP_COMP_SS = "삼성카드";
    public static final String DISP_COMP_KB = "국민카드";
    public static final String DISP_COMP_HN = "하나카드";
    public static final String DISP_COMP_CT = "씨티카드";
    public static final String DISP_COMP_NH = "농협카드";
    public static final String DISP_COMP_BC = "BC카드";
    public static final String DISP_COMP_HD = "현대카드";
    public static final String DISP_COMP_LT = "롯데카드";

    /**
     * Each _TRANS name is the plain display name with a parenthesised suffix appended, except NH,
     * whose _TRANS form also gains an NH prefix. Deriving one from the other by appending the
     * suffix therefore fails for that entry.
     */
    public static final String DISP_COMP_SH_TRANS = "신한카드(NICE)";
    public static final String DISP_COMP_SS_TRANS = "삼성카드(NICE)";
    public static final String DISP_COMP_KB_TRANS = "국민카드(NICE)";
    public static final String DISP_COMP_HN_TRANS = "하나카드(NICE)";
    public static final String DISP_COMP_CT_TRANS = "씨티카드(NICE)";
    public static final String DISP_COMP_NH_TRANS = "NH농협카드(NICE)";
    public static final String DISP_COMP_BC_TRANS = "BC카드(NICE)";
    public static final String DISP_COMP_HD_TRANS = "현대카드(NICE)";
    public static final String DISP_COMP_LT_TRANS = "롯데카드(NICE)";

    // 트랜스포트 카드 권종이동 결과 타입
    public static final String TRANSITION_CHARGE_SUCCESS = "0";
    /**
     * Success is "0" and failure "1". TRANSITION_REG_FLAG reuses "0", while TRANSITION_FAIL_FLAG
     * uses "2", so which failure value applies depends on which set the key belongs to.
     */
    public static final String TRANSITION_CHARGE_FAIL = "1";
    public static final String TRANSITION_REG_FLAG = "0";
    public static final String TRANSITION_FAIL_FLAG = "2";

    public static final String TRANSITION_LIB_RESULT_DATA = "transitionLibData";
    public static final String TRANSITION_VENDOR_ZALBENIX = "C";
    public static final String TRANSITION_VENDOR_TMONEY = "T";

    // 트랜스포트 카드 자동, 일반 구분
    public static final String TRANSITION_CHARGE_AUTO_SET = "transitionChargeAutoSet";
    public static final String TRANSITION_CHARGE_AUTO_AMOUNT = "transitionChargeAutoAmount";
    public static final String TRANSITION_CHARGE_AUTO_LIMIT = "transitionChargeAutoLimit";
    public static final String TRANSITION_CHARGE_CARD_NAME = "transitionChargeCardName";
    public static final String TRANSITION_CHARGE_HISTORY_PAYMENT_METHOD = "transitionChargeHistoryPaymentMethod";

    // 트랜스포트 카드 자동충전이 아닌경우
    public static final String TRANSITION_CARD_CHARGE_TYPE = "transitionCardChargeType";
    public static final String TRANSITION_CARD_CHARGE_AMOUNT = "transitionCardChargeAmount";
    public static final String TRANSITION_CARD_FIRST_REGISTER = "transitionCardFirstRegister";
    public static final String TRANSITION_CARD_CHANGE_CARD_PAYMENT = "transitionCardChangeCardPayment";

    public static final String TRANSITION_CHARGE_CARD_SEQ = "transitionChargeCardSeq";
    /**
     * Normal and automatic charge are the Strings "0" and "1"; an Integer or Boolean stored under
     * the same key is a different type and never equals them.
     */
    public static final String TRANSITION_CHARGE_TYPE_NORMAL = "0";
    public static final String TRANSITION_CHARGE_TYPE_AUTO = "1";
    public static final String TRANSITION_CHARGE_CARD_ANYLINKCODE  = "transitionChargeCardAnylinkCode";

    public static final String ROOT_CKECKER_NUMBER = "YOUR_ROOT_CHECKER_NUMBER";

    // 비밀번호 변경 알람
    public static final String UPDATE_PASS_CHECK = "update_pass_check";

    public static final String NO_PERMISSION_CAMERA = "NO_PERMISSION_CAMERA";

    // 스마트 스토어 결제
    public static final String SMART_STORE_PAYMENT_ORDER_NO = "smart_store_order_no";
    public static final String SMART_STORE_PAYMENT_ORDER_AMOUNT = "smart_store_order_amount";
    public static final String SMART_STORE_PAYMENT_REQ_TYPE = "smart_store_req_type";
    public static final String SMART_STORE_PAYMENT_MCHMID = "smart_store_mchmid";
    public static final String SMART_STORE_PAYMENT_TERMID = "smart_store_termid";
    public static final String SMART_STORE_PAYMENT_GOODSNM = "smart_store_goodsnm";
    public static final String SMART_STORE_RETURN_TYPE = "smart_store_return_type";
    public static final String SMART_STORE_RETURN_TYPE_INPUT = "1";
    public static final String SMART_STORE_RETURN_TYPE_SCAN = "2";
    public static final String SMART_STORE_PAYMENT_TYPE_SM = "SM";
    public static final String SMART_STORE_PAYMENT_TYPE_SO = "SO";
    public static final String SMART_STORE_PAYMENT_TYPE_O2O = "O2O";
    public static final String SMART_STORE_PAY_REG = "smart_store_pay_reg";
    public static final String SMART_STORE_SCANNER_TYPE = "smart_store_scanner_type";
    /**
     * Scanner types 1 to 4 reuse the small numbers of the OCR and QR scanner types, but under
     * smart_store_scanner_type; the key decides which list a number belongs to.
     */
    public static final int SMART_STORE_SCANNER_TYPE_JOIN = 1;
    public static final int SMART_STORE_SCANNER_TYPE_PRODUCT = 2;
    public static final int SMART_STORE_SCANNER_TYPE_COUPON = 3;
    public static final int SMART_STORE_SCANNER_TYPE_AGE = 4;
    public static final String SMART_STORE_BASKET_COUNT = "smart_store_basket_count";
    public static final String SMART_STORE_SCANNER_QR_MSG = "smart_store_scanner_qr_msg";
    public static final String REQ_ID = "reqId";

    // O2O 결제
    public static final String O2O_PAYMENT_GOODSNM = "goodsNm";
    public static final String O2O_PAYMENT_MCHMID = "mchMid";
    public static final String O2O_PAYMENT_ORDER_AMOUNT = "orderAmount";
    public static final String O2O_PAYMENT_ORDNO = "ordNo";
    public static final String O2O_PAYMENT_SELECT_PAYNM = "selectPayNm";
    public static final String O2O_PAYMENT_TERMID = "termId";


    /**
     * This group runs from 20 to 65 and each value occurs once, so the next free number is 66.
     * Values 20 to 25 repeat numbers from the REQUEST_ group above, so a number identifies a
     * request only together with the callback it arrives in.
     */
    public static final int REQUEST_CODE_PAYMENT_CASHBILL = 20;
    public static final int REQUEST_CODE_PAYMENT_EMP_MATE = 21;
    public static final int REQUEST_CODE_PAYMENT_PAYMENT = 22;
    public static final int REQUEST_CODE_PAYMENT_HISTROY = 23;
    public static final int REQUEST_CODE_PAYMENT_TOPPANEL = 24;
    public static final int REQUEST_CODE_PAYMENT_MIDDLEPANEL = 25;
    /**
     * 28 is listed between 25 and 26; by value, 26 and 27 come first, then 28, then 29.
     */
    public static final int REQUEST_CODE_CONFIG_PASSWORD_TYPE = 28;
    public static final int REQUEST_CODE_PAYMENT_BOTTOMPANEL = 26;
    public static final int REQUEST_CODE_PAYMENT_SPEEDPAY = 27;
    public static final int REQUEST_CODE_PAYMENT_TRANSITION = 29;
    public static final int REQUEST_CODE_PAYMENT_RECEIPT = 30;
    public static final int REQUEST_CODE_SSGCARD_MYCARD = 31;
    public static final int REQUEST_CODE_SSGCARD_USAGE = 32;
    public static final int REQUEST_CODE_SSGCARD_LIMIT = 33;
    public static final int REQUEST_CODE_SSGCARD_STATEMENT = 34;
    public static final int REQUEST_CODE_SSGCARD_PAYMENT = 35;
    public static final int REQUEST_CODE_PAYMENT_MIDDLEPANEL_OPEN = 36; // MAIN WEBVIEW
    public static final int REQUEST_CODE_COINSAVE = 37;
    public static final int REQUEST_CODE_PAYMENT_GIFT = 38;

    public static final int REQUEST_CODE_PAYMENT_DUTCHPAY = 39;
    public static final int REQUEST_CODE_PAYMENT_CUSTOMER = 40;
    public static final int REQUEST_CODE_CHECK_AUTH = 41;// ARS 휴대폰 본인확인 resultcode
    public static final int REQUEST_CODE_SMART_STORE = 42;// smart store join resultcode
    public static final int REQUEST_CODE_SMART_STORE_PAYMENT = 43;// smart store payment resultcode
    public static final int REQUEST_CODE_LOCATION_SETTING = 44;// 위치정보 설정 결과 코드
    public static final int REQUEST_CODE_ADDWEBVIEW = 45;// 추가 WebView 열기위한 요청 코드
    public static final int REQUEST_CODE_ARS_AUTH = 46;// ARS 본인인증창 조회후 요청 코드
    public static final int REQUEST_CODE_ZERO_PAY = 47;// 제로페이
    public static final int REQUEST_CODE_PASSWORD_AUTH = 48;// 연동중인 트랜스포트 카드 비밀번호 인증 요청 코드
    public static final int REQUEST_CODE_FACE_PAY_PASSWORD = 49;// 페이스페이 비밀번호 조회 요청 코드
    public static final int REQUEST_CODE_BANK_REG = 50;// SRC 은행 계좌 등록 요청 코드
    public static final int REQUEST_CODE_CARD_REG = 51;// SRC 카드 등록 요청 코드
    public static final int REQUEST_CODE_OPENBANK_CLAUSE = 52;
    public static final int REQUEST_CODE_OPENBANK_SEND = 53;
    public static final int REQUEST_CODE_OPENBANK_HISTORY = 54;
    public static final int REQUEST_CODE_PAYMENT_HISTROY_2 = 55;
    public static final int REQUEST_CODE_OPENBANK_HISTORY_2 = 56;
    public static final int REQUEST_CODE_PAYMENT_TOPPANEL_OPEN = 57;// MAIN Emoney PAYMENT
    public static final int REQUEST_CODE_CONFIG_FINGERPRINT = 58;// 설정 지문 설정
    public static final int REQUEST_CODE_CONFIG_KMC_AUTH = 59;// 설정 KMC 휴대폰 본인인증
    public static final int REQUEST_CODE_SMART_STORE_SIGN = 60;
    public static final int REQUEST_CODE_CONFIG_WITHDRAWAL = 61;
    public static final int REQUEST_CODE_OPENBANK_CLAUSE_REMITTANCE = 62;
    public static final int REQUEST_CODE_LOCATION_SETTING_WITH_ADDR = 63;
    public static final int REQUEST_CODE_EXCHANGE_MONEY_PASSWORD = 64;
    public static final int REQUEST_CODE_CARD_OCR = 65;

    public static final String FACE_PAY_MOD = "C";
    public static final String FACE_PAY_REG = "R";
    /**
     * The auto-pay codes are the face-pay letters with an A in front, C becoming AC and R becoming
     * AR. endsWith("C") matches both families, while equals separates them.
     */
    public static final String AUTO_PAY_MOD = "AC";
    public static final String AUTO_PAY_REG = "AR";
    public static final String AUTO_PAY_SERCOMCD = "autoPaySerComCd";
    public static final String FACE_PAY_CHANGE_TYPE = "facePayChangeType";
    public static final String WITHDRAWAL_CHECK = "withdrawalCheck";

    // 계좌 신청 알림
    public static final String ACCT_APPLY_NOTI_APCNO = "apcNo";
    public static final String ACCT_APPLY_NOTI_BANKCD = "bankCd";
    public static final String ACCT_APPLY_NOTI_RESULTCD = "resultCd";

    // 약관 동의 관련
    public static final String AGREEMENT_CARD_ITEM = "agreementCardItem";
    public static final String AGREEMENT_CODE = "agreement_code";
    public static final String AGREEMENT_DISP_PATH = "agreement_disp_path";
    public static final String AGREEMENT_DISP_TITLE = "agreement_disp_title";
    public static final String AGREEMENT_DISP_TYPE = "agreement_disp_type";
    /**
     * agreementCode here and agreement_code in AGREEMENT_CODE are different keys, told apart only
     * by case and the underscore.
     */
    public static final String AGREEMENT_MOBILECARD_CODE = "agreementCode";
    public static final String AGREEMENT_MSG = "agreement_msg";
    public static final String AGREEMENT_TITLE = "agreement_title";
    public static final String AGREEMENT_URL = "agreement_url";
    public static final String AGREEMENT_VALUE = "agreement_value";
    public static final String AGREEMENT_YN = "agreement_yn";

    // 바코드
    public static final int CODE_BARCODE_REFRESH = 30001;
    /**
     * 30001 and 30002 equal no menu, event or request code defined here, so these results cannot
     * be confused with those by value.
     */
    public static final int CODE_BARCODE_ZOOM = 30002;

    // 서명 테이블 컬럼명
    public static final String COULMN_NM_EXPIRE_DATE = "expire_date";
    public static final String COULMN_NM_SEQ = "seq";
    public static final String COULMN_NM_SIGN = "sign";
    /**
     * Column names for the signature table. A query names a column by this text, so a value
     * changed here without the matching table change refers to a column that does not exist.
     */
    public static final String COULMN_NM_SIGN_KEY = "mapping_key";

    // 임직원 할인
    public static final String EMP = "emp";
    public static final String EMP_DISCOUNT = "emp_discount";
    public static final String EMP_MATE = "emp_mate";
    public static final String EMP_MATE_DISCOUNT = "emp_mate_discount";
    public static final String EMP_NO = "empNo";

    // 기간
    public static final String START_DATE = "startDate";
    public static final String START_TIME = "startTime";
    public static final String END_DATE = "endDate";
    public static final String END_TIME = "endTime";
    public static final String END_TYPE = "endType";

    // 유효기간
    public static final String EXPIREDATE_DD = "expiredate_dd";
    public static final String EXPIREDATE_MM = "expiredate_mm";
    public static final String EXPIREDATE_YYYY = "expiredate_yyyy";

    // FIDO
    public static final String FIDO_REG = "fidoReg";
    public static final String FIDO_RESULT_CODE = "fidoResultCode";
    public static final String INISAFE_FIDO_REG = "inisafeFidoReg";
    public static final String FINGER_AAID = "2216#0201";

    // 기프티콘
    public static final String GIFTICON_DATE = "gifticonDate";
    public static final String GIFTICON_TERM = "gifticonTerm";
    public static final String GIFTICON_YN = "gifticonYn";

    // 화면 타이틀
    public static final String IN_APP_TITLE = "inAppTitle";
    public static final String WALLET_TITLE = "wallet_title";
    public static final String SSGPOINT_TITLE = "ssgpoint_title";
    public static final String WEB_TYPE = "webType";

    public static final String LAST_JOIN_TIME = "lastJoinTime";
    public static final String LOG_FAIL_COUNT = "logfailCount";
    public static final String MEMBER_JOIN_POP_TYPE = "memberJoinPopType";
    public static final String ORDER_INFO = "order_info";
    public static final String REG_CODE = "regCode";
    public static final String TEST_USER_NO_VO = "testUserNoVo";

    // 알림
    public static final String NOTIFICATION_ACTION = "com.minolio.serviceapp.android.egiftcertificate.intent.action.NOTIFICATION";
    /**
     * Posting through NotificationManager with an id that is already showing replaces that
     * notification instead of adding a second one, so every post using this id appears as a single
     * notification.
     */
    public static final int NOTIFICATION_ID = 161214;
    public static final String NOTIFICATION_LIST = "notificationModels";
    public static final String NOTIFICATION_SET = "NotificationSetting";
    public static final String NOTIFICATION_TYPE = "NotificationType";
    public static final int NOTIFICATION_TYPE_PAYMENT = 1000;
    public static final int NOTIFICATION_TYPE_APPCARD_RUN = 1010;

    // 파라미터 키
    public static final String PARAM_CARD_REG_TYPE_ACR = "ACR";
    public static final String PARAM_CARD_REG_TYPE_DRT = "DRT";
    public static final String PARAM_CARD_REG_TYPE_WCR = "WCR";
    public static final String PARAM_EXPIRE_DATE = "expireDate";
    /**
     * Same "moveKey" as MOVE_KEY, and PARAM_PUSH_TYP below matches PUSH_TYP's "pushTyp"; each pair
     * names one entry.
     */
    public static final String PARAM_MOVE_KEY = "moveKey";
    public static final String PARAM_OPENBANK_MENU_TYPE = "menuType";
    public static final String PARAM_OTC = "otc";
    public static final String PARAM_PUBNUM = "pubNum";
    public static final String PARAM_PUSH_TYP = "pushTyp";

    // 결제
    public static final String PAYMENT_MODEL = "paymentModel";
    public static final String PAYMENT_TEST_FLAG = "paymentTest";
    public static final String PAYMETHOD_BV = "paymethodBv";

    // RF 카드
    public static final String RFCARD_LIST = "rfcardList";
    public static final String RFCARD_MODEL = "rfcardModel";
    /**
     * These item keys spell rfCard with a capital C, while RFCARD_LIST and RFCARD_MODEL above use
     * rfcard; lookups must follow each field's own case.
     */
    public static final String RFCARD_NICKNAME = "rfCardNickName";
    public static final String RFCARD_NO = "rfCardNo";
    public static final String RFCARD_TYPE = "rfCardType";
    public static final String RFCARD_YN = "rfCardYn";

    // 백업/이전 관련 패키지
    public static final String SAMSUNG_CLOUD = "com.samsung.android.scloud";
    /**
     * Package names of other apps. A PackageManager lookup of one succeeds only when that app is
     * installed and, on recent Android releases, only when the package is declared visible through
     * the manifest's queries element.
     */
    public static final String SAMSUNG_KNOX = "com.sec.knox.kccagent";
    public static final String SAMSUNG_SMARTSWITCH = "com.sec.android.easyMover";

    /**
     * The standard Android XML namespace URI. AttributeSet.getAttributeValue(namespace, name)
     * finds a framework attribute such as text only when given exactly this namespace.
     */
    public static final String SCHEMA = "http://schemas.android.com/apk/res/android";

    // SSG 카드
    public static final int SSGCARD_COUPON_USE_N = 0;
    /**
     * Coupon use is 0 for no, 1 for yes and 3 for none, with 2 not defined here. 0 is also what an
     * unset int field holds, so a value that was never assigned reads as no.
     */
    public static final int SSGCARD_COUPON_USE_Y = 1;
    public static final int SSGCARD_COUPON_USE_NONE = 3;
    public static final String SSGCARD_MAIN = "ssgcardMain";
    public static final int SSGCARD_MENU_FIN = 1003;
    public static final String SSGCARD_MENU_TYPE = "ssgcardMenuType";
    public static final String SSGMONEY_MAIN = "ssgmoneyMain";

    // SSG 포인트
    public static final String POINT_MENU_YN = "pointMenuYn";
    public static final String POINT_PUSH_SETTING_YN = "pointPushSettingYn";
    public static final String SSGPOINT_ADDPOINT = "ssgPointAddPoint";
    public static final String SSGPOINT_CUPOINT = "ssgPointCuPoint";
    public static final String SSGPOINT_EXPOINT_01 = "ssgPointExPoint01";
    public static final String SSGPOINT_EXPOINT_02 = "ssgPointExPoint02";
    public static final String SSGPOINT_EXPOINT_MON_01 = "ssgPointExPointMon01";
    public static final String SSGPOINT_EXPOINT_MON_02 = "ssgPointExPointMon02";
    public static final String SSGPOINT_UBPOINT = "ssgPointUbPoint";
    public static final String SSGPOINT_MAIN = "ssgpointMain";
    /**
     * 1004 to 1009 continue the 1001–1003 numbering of the life and card menus. The next sub-menu
     * number not taken here is 1011, since 1010 is NOTIFICATION_TYPE_APPCARD_RUN.
     */
    public static final int SSGPOINT_MENU = 1004;
    public static final int SSGPOINT_MENU_SUB = 1005;
    public static final int SSGPOINT_MENU_CLUB = 1006;
    public static final int SSGPOINT_MENU_CLUB_FIN = 1007;
    public static final int SSGPOINT_MENU_CARD = 1008;
    public static final int SSGPOINT_MENU_CARD_LIFE = 1009;
}
