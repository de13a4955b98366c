package com.mideren.zalbenix.processor;

import android.content.Context;
import android.os.Build;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.OTAData;
import com.mideren.zalbenix.entity.UserInfoData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RAA1001;
import com.mideren.zalbenix.protocol.RAA1101;
import com.mideren.zalbenix.protocol.RAF3001;
import com.mideren.zalbenix.protocol.RAF3101;
import com.mideren.zalbenix.protocol.RAF5101;
import com.mideren.zalbenix.protocol.RAF6001;
import com.mideren.zalbenix.protocol.RAF6101;
import com.mideren.zalbenix.protocol.RBB1001;
import com.mideren.zalbenix.protocol.RBB2011;
import com.mideren.zalbenix.protocol.RBB2101;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.protocol.RBB4001;
import com.mideren.zalbenix.protocol.RBB9101;
import com.mideren.zalbenix.protocol.RCC1001;
import com.mideren.zalbenix.protocol.RCC1101;
import com.mideren.zalbenix.protocol.RCC2001;
import com.mideren.zalbenix.protocol.RCC3001;
import com.mideren.zalbenix.protocol.RDD1001;
import com.mideren.zalbenix.protocol.RDD1101;
import com.mideren.zalbenix.protocol.RDD2001;
import com.mideren.zalbenix.protocol.RDD3001;
import com.mideren.zalbenix.protocol.RDD3101;
import com.mideren.zalbenix.protocol.RDD4001;
import com.mideren.zalbenix.protocol.RGG1211;
import com.mideren.zalbenix.protocol.RGG1921;
import com.mideren.zalbenix.protocol.RGG4000;
import com.mideren.zalbenix.protocol.RGG4101;
import com.mideren.zalbenix.protocol.RGG4111;
import com.mideren.zalbenix.protocol.RGG4112;
import com.mideren.zalbenix.protocol.RGG4201;
import com.mideren.zalbenix.protocol.RGG4301;
import com.mideren.zalbenix.protocol.RGG4401;
import com.mideren.zalbenix.protocol.RHH2001;
import com.mideren.zalbenix.protocol.RHH2101;
import com.mideren.zalbenix.protocol.RJJ1001;
import com.mideren.zalbenix.protocol.RKK1001;
import com.mideren.zalbenix.protocol.RLL1101;
import com.mideren.zalbenix.protocol.RLL1201;
import com.mideren.zalbenix.protocol.ROO1011;
import com.mideren.zalbenix.protocol.ROO1021;
import com.mideren.zalbenix.protocol.ROO1031;
import com.mideren.zalbenix.protocol.ROO2101;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Wraps a ChipManager and the server packet requests. Card values read from the chip are kept in
 * mChipData and reused by later calls until they are read again.
 */
public class ZalbenixTransactor {

	// Define Constant
	private final String WORK_SCOPE_CHARGE = "B1";
	private final String WORK_SCOPE_REFUND = "K1";
	private final String STATUS_COMPLETE_CHIP = "1";
	private final String STATUS_NOT_PROCESS_CHIP = "2";

	private Context mContext = null;

	// Application Data
	private String mAppGubun = null;
	private String mAppVersion = null;
	private String mAppPlatform = null;
	private String mAppMarket = null;
	private String mAppTelecom = null;
	private String mMdn = null;
	private String mUiccid = null;
	private String mAppletVer;
	private String mHeadertype = null;

	// 칩
	private ChipManager mChipManager = null;
	private Object mApplet;
	private String mAppletId;
	private String mChipKey;
	private ChipData mChipData = new ChipData();

	private OTAData mOtaData = null;

	// Packet (Request/Response)
	private PacketTransactor mPacketTransactor = new PacketTransactor();
	private Packet mPacket = new Packet();
	private RecvPacket mRecvPacket = null;
	private byte[] mReceiveBuffer = null;

	// Packet Class
	private RDD1001 rdd1001 = null;
	private RDD3101 rdd3101 = null;
	private RDD4001 rdd4001 = null;
	private RBB1001 rbb1001 = null;
	private RBB2011 rbb2011 = null;
	private RBB2101 rbb2101 = null;
	private RBB3001 rbb3001 = null;
	private RHH2001 rhh2001 = null;
	private RHH2101 rhh2101 = null;
	private RCC1001 rcc1001 = null;
	private RCC3001 rcc3001 = null;
	private RDD3001 rdd3001 = null;
	private RKK1001 rkk1001 = null;
	private RGG1211 rgg1211 = null;
	private RGG1921 rgg1921 = null;
	private RGG4101 rgg4101 = null;
	private RGG4111 rgg4111 = null;
	private RGG4112 rgg4112 = null;
	private RGG4201 rgg4201 = null;
	private RGG4301 rgg4301 = null;
	private ROO1011 roo1011 = null;
	private ROO1021 roo1021 = null;
	private ROO1031 roo1031 = null;
	private ROO2101 roo2101 = null;
	private RAA1001 raa1001 = null;
	private RAA1101 raa1101 = null;
	private RJJ1001 rjj1001 = null;
	private RLL1101 rll1101 = null;
	private RLL1201 rll1201 = null;
	private RAF3001 raf3001 = null;
	private RAF5101 raf5101 = null;
	private RAF6001 raf6001 = null;
	private RAF6101 raf6101 = null;
	private RCC2001 rcc2001 = null;
	private RGG4000 rgg4000 = null;
	private RBB9101 rbb9101 = null;
	private RGG4401 rgg4401 = null;
	private RDD1101 rdd1101 = null;
	private RDD2001 rdd2001 = null;
	private RAF3101 raf3101 = null;
	private RBB4001 rbb4001 = null;

	/**
	 * Shared retry counter. Every public request method resets it to 2 just before sending, so a
	 * count used up by an earlier call does not carry over.
	 */
	private int nRetryCount = 2;

	// 요청 시각 포맷
	private SimpleDateFormat mSdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

	private long mResultZalbenixAppletInterface = 0L;

	private RCC1101 rcc1101 = null;

	// 개인화 정보 등록 성공 여부
	private static boolean successRegisterPersonalProvision;

	private HashMap<String, String> mUserCode_HashTable = new HashMap<String, String>();

	public ZalbenixTransactor(Context context, Object element, String chipkey, String uiccid) {
		mContext = context;
		mApplet = element;
		mAppletId = "D4100000140001";
		mChipKey = chipkey;
		mAppGubun = Common.APP_SEPERATE;
		mAppVersion = Common.APP_ZALBENIX_VERSION;
		mAppPlatform = Common.APP_PLATFORM;
		mAppMarket = Common.APP_MARKET;
		mAppTelecom = Common.APP_TELECOM;
		mHeadertype = Common.APP_HEADER_TYPE;
		mMdn = Utility.getPhoneNumber(mContext);
		mUiccid = uiccid;
		initChipManager();
		initUserCodeHashMap();
	}

	/**
	 * Maps a user code from the card to a code of its own. "01" stays "01", and every other listed
	 * code becomes "04". HashMap.get returns null for any code not listed here.
	 */
	private void initUserCodeHashMap() {
		mUserCode_HashTable.put("01", "01");
		mUserCode_HashTable.put("02", "04");
		mUserCode_HashTable.put("04", "04");
		mUserCode_HashTable.put("11", "04");
		mUserCode_HashTable.put("12", "04");
		mUserCode_HashTable.put("13", "04");
		mUserCode_HashTable.put("14", "04");
		mUserCode_HashTable.put("15", "04");
		mUserCode_HashTable.put("16", "04");
		mUserCode_HashTable.put("21", "04");
		mUserCode_HashTable.put("22", "04");
		mUserCode_HashTable.put("23", "04");
		mUserCode_HashTable.put("31", "04");
		mUserCode_HashTable.put("32", "04");
		mUserCode_HashTable.put("33", "04");
	}

	/**
	 * The applet version is read once and cached in mAppletVer. "02" means version 2, and any
	 * other value, including one that is not recognised, is treated as 3. If the read throws,
	 * nothing is cached, so the next call reads the version again.
	 */
	private boolean isApplet3() throws Exception {
		String result = "";

		if (mAppletVer == null || mAppletVer.equals("")) {
			try {
				result = getAppletVer();
				mAppletVer = result.equals("02") ? "2" : "3";
			} catch (Exception e) {
				throw e;
			}
		}

		return mAppletVer.equals("3") ? true : false;
	}

	/**
	 * Chip Manager 를 초기화하기 위한 메소드
	 */
	private void initChipManager() {

		if (mChipManager == null) {
			mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		}
	}

	/**
	 * 카드번호를 읽어 유효한 캐시비 카드인지 확인하는 메소드
	 */
	public boolean getCardNum() throws Exception {
		// Only CE_10123 and CE_10124 reach the caller. Every other ZalbenixException, and any other
		// exception, becomes a false result.
		boolean isSuccess = false;
		try {
			if (getCardInfo()) {
				// 유효한 카드 아니면은 무조건 false
				if (mChipData.getId_Ep().indexOf("104") == -1) {
					return false;
				}
				CLog.d("DEV", "cardNumber : " + mChipData.getId_Ep());
				isSuccess = true;
			} else {
				isSuccess = false;
			}
		} catch (ZalbenixException e) {
			if (e.getResponseCode() == Constant.ERROR_CE_10123 || e.getResponseCode() == Constant.ERROR_CE_10124) {
				throw e;
			} else {
				isSuccess = false;
			}
		} catch (Exception e) {}

		return isSuccess;
	}

	/**
	 * Json 으로 결과값 리턴 (카드번호, 카드잔액, 권종, id_center, uicc)
	 */
	public JSONObject getZalbenixCardData() throws Exception {
		JSONObject jsonTempObject = null;
		try {
			initChipManager();
			// A new ChipData is created here so that values from an earlier card cannot leak into
			// this result.
			mChipData = new ChipData();
			jsonTempObject = new JSONObject();

			int zalbeNixCardBalance = getBalanceByUsim();
			boolean isSuccess = getCardInfo();
			// The balance must be between 0 and 500000, both ends included. A value of -1 or
			// anything above the range is reported as unreadable, just like a failed card read.
			if (isSuccess == false || zalbeNixCardBalance < 0 || zalbeNixCardBalance > 500000) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
			}
			jsonTempObject.put("카드번호", mChipData.getId_Ep());
			jsonTempObject.put("카드잔액", zalbeNixCardBalance + "");
			jsonTempObject.put("권종", mChipData.getUsercode());
			jsonTempObject.put("id_center", mChipData.getId_Center());
			jsonTempObject.put("uicc", mUiccid);

			return jsonTempObject;
		} catch (ZalbenixException ke) {
			throw ke;
		} catch (Exception ee) {
			// Any error other than a ZalbenixException is turned into CE_10017, so callers only
			// ever see ZalbenixException.
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
	}

	/**
	 * 카드번호, 카드잔액, 멤버스 확인
	 */
	public JSONObject getZalbenixCardWithMembersData() throws Exception {

		JSONObject jsonTempObject = null;
		try {
			jsonTempObject = new JSONObject();

			// Here the card info is read before the balance. Only -1 is rejected, with no range
			// check. The balance stored below comes from mChipData, and the returned value is used
			// only for the -1 check.
			boolean isSuccess = getCardInfoWithMembers();
			if (isSuccess == false) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
			}
			int zalbeNixCardBalance = getBalanceByUsim();
			if (zalbeNixCardBalance == -1) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
			}

			jsonTempObject.put("카드번호", mChipData.getId_Ep());
			jsonTempObject.put("카드잔액", mChipData.getBal_Ep());
			jsonTempObject.put("롯데멤버스", mChipData.getMemberCard());
			jsonTempObject.put("권종", mChipData.getUsercode());
			jsonTempObject.put("id_center", mChipData.getId_Center());

			return jsonTempObject;
		} catch (ZalbenixException ke) {
			throw ke;
		} catch (Exception ee) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
	}

	/**
	 * zalbenix app의 개인화 정보를 저장/변경
	 */
	public int registerPersonalProvision(String callerID, String username, String userpasswd, String ivCode,
			String ownerShip, String company_Code) throws Exception {
		String transDateTime = mSdf.format(System.currentTimeMillis());
		String deviceName = Build.MODEL;
		String authCode = "000";
		String appletID = "";
		String lossType = "0";
		String taxRegInfo = "0";
		String hotBillRegFlag = "0";
		String fCharge = "0";

		// The server reads these fields by position. This layout has an empty applet ID and an
		// fCharge field, while the overload that takes an applet ID uses a different order, so the
		// two arrays cannot be swapped.
		String[] requestdatas = { transDateTime, deviceName, callerID, username, checkString(userpasswd), ivCode,
				checkString(ownerShip), authCode, appletID, company_Code, lossType, taxRegInfo, hotBillRegFlag, fCharge,
				Constant.PADDING };

		nRetryCount = 2;
		RecvPacket recvPacket = requestGG1910(requestdatas);

		if (recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) == true) {
			return 1;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
		}
	}

	/**
	 * zalbenix app의 개인화 정보를 저장/변경한 뒤 앱 정보를 초기화
	 */
	public int registerPersonalProvision(String callerID, String username, String userpasswd, String ivCode,
			String ownerShip, String company_Code, String appletID) throws Exception {
		String transDateTime = mSdf.format(System.currentTimeMillis());
		String deviceName = Build.MODEL;
		String authCode = "000";
		String appletType = "";
		String lossType = "0";
		String taxRegInfo = "0";
		String hotBillRegFlag = "0";

		String[] requestdatas = { transDateTime, deviceName, callerID, username, checkString(userpasswd), ivCode,
				checkString(ownerShip), authCode, appletType, company_Code, appletID, lossType, taxRegInfo,
				hotBillRegFlag, Constant.PADDING };

		nRetryCount = 2;

		RecvPacket recvPacket = requestGG1910(requestdatas);

		// The app is initialised before the registration response is checked. CE_10017 from this
		// step is ignored. Any other error is thrown here, before the response code is looked at.
		try {
			requestInitializeApp("N");
		} catch (ZalbenixException e) {
			if (e.getResponseCode() != Constant.ERROR_CE_10017) {
				throw e;
			}
		}

		// The static flag below is shared by every instance. It is set only when both the request
		// and the initialisation succeed.
		if (!recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
		}

		successRegisterPersonalProvision = true;
		return 1;
	}

	public JSONObject getUserInfoLookup() throws Exception {

		String ownershipYn = "Y";

		JSONObject map = new JSONObject();
		UserInfoData userData = requestInitializeApp(ownershipYn);

		// ## 자동 충전 여부
		map.put("자동충전여부", (userData.getnAutoChargeFlag() == 0) ? "N" : "Y");

		// ## 자동 충전 가맹번호
		map.put("자동충전가맹점번호", userData.getAutoChargeCompanyCode());

		// ## 결제방식
		String strAutoFilee;
		// An empty value means not registered, "Y" means postpaid, and any other value means
		// prepaid.
		if (userData.getAutofileeYn().equals("")) {
			strAutoFilee = "미등록";
		} else if (userData.getAutofileeYn().equals("Y")) {
			strAutoFilee = "후불";
		} else {
			strAutoFilee = "선불";
		}
		map.put("결제방식", strAutoFilee);

		// ## 오너쉽
		map.put("오너쉽", userData.getOwnerShip());

		// ## 권종 변경 가능 여부
		String strCardTypeYn;
		// An empty value is treated the same as "1", so the card type can be changed unless the
		// server sends some other value.
		if (userData.getCardTypeYn().equals("")) {
			strCardTypeYn = "Y";
		} else if (userData.getCardTypeYn().equals("1")) {
			strCardTypeYn = "Y";
		} else {
			strCardTypeYn = "N";
		}
		map.put("권종변경가능여부", strCardTypeYn);

		// ## 권종 정보
		map.put("권종정보", userData.getCardtype());

		// ## 캐시비 카드 번호.
		map.put("캐시비카드번호", mChipData.getId_Ep());

		// ## 수동 한도 복원 가능 여부. 선불인 경우에는 N
		String strPassLimit;
		// For prepaid users both limit-restore flags are forced to N, whatever the server reports.
		if (strAutoFilee.equals("선불")) {
			strPassLimit = "N";
		} else {
			strPassLimit = userData.getPassLimitYn();
		}
		map.put("수동한도복원가능여부", strPassLimit);

		// ## 자동 한도복원 가능 여부. 선불인 경우에는 N
		String strAutoLimit;
		if (strAutoFilee.equals("선불")) {
			strAutoLimit = "N";
		} else {
			strAutoLimit = userData.getAutoLimitYn();
		}
		map.put("자동한도복원가능여부", strAutoLimit);

		// ## 후불 카드 등록 여부
		map.put("후불카드등록여부", userData.getAutoFillCardYn());

		// ## 복구 충전 여부
		map.put("복구충전여부", (userData.getnRecoveryFlag() == 0) ? "N" : "Y");

		// ## 소득 공제 등록 여부
		map.put("소득공제등록여부", (userData.getnTaxFlag() == 0) ? "N" : "Y");

		// ## 자동 충전 수단
		map.put("자동충전수단", userData.getAutoChargeMethod());

		// ## 자동 충전 회사명.
		map.put("자동충전회사명", userData.getAutoChargeCompanyName());

		// ## 자동 충전 금액
		map.put("자동충전금액", userData.getnAutoChargeRequestAmount());

		// ## 자동 충전 기준 금액
		map.put("자동충전기준금액", userData.getnAutoChargeLimitAmount());

		// ## 분실 도난 서비스 신청 여부.
		map.put("분실도난서비스신청여부", (userData.getLossJoinYn() == 0) ? "N" : "Y");

		// ## 분실 신고 여부
		map.put("분실신고여부", (userData.getLossYn() == 0) ? "N" : "Y");

		// ## 분실 도난 가입 가능 여부
		map.put("분실도난가입가능여부", (userData.getPossibleJoinLoss() == 0) ? "N" : "Y");

		// ## 분실 도난 서비스 신청 일자
		map.put("분실도난신청일자", userData.getLossJoinDate());

		// ## 현재 오너쉽 제휴사명.
		map.put("현재오너쉽제휴사명", userData.getOwnerShipName());

		// ## 선물요청 수신 여부.
		map.put("선물요청수신여부", (userData.getnGiftReqFlag() == 0) ? "N" : "Y");

		// ## 선물 수신 여부 .
		map.put("선물수신여부", (userData.getnGiftFlag() == 0) ? "N" : ownershipYn);
		return map;
	}

	public JSONObject updateUserInfoLookup(String action_code, String u_data) throws Exception {

		// This fills mChipData, which supplies the card number sent below and the card number
		// shown by getUserInfoLookup afterwards.
		if (getCardInfo() == false) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		String cardNum = mChipData.getId_Ep();
		String modify_time = mSdf.format(System.currentTimeMillis());
		String modify_yn = "1";

		String[] requestdatas = new String[] { cardNum, action_code, u_data, modify_time, modify_yn, Constant.PADDING };
		nRetryCount = 2;
		mRecvPacket = requestGG1930(requestdatas);

		if (mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			// On success the user info is read again, so the caller gets the state after the
			// update.
			return getUserInfoLookup();
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}

	public int requestResigteredOwnerShip(boolean isDfly) throws Exception {

		if (getCardInfo() == false) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		String cardNum = mChipData.getId_Ep();

		String coreCode = mChipData.getId_Center();
		String transdate = mSdf.format(System.currentTimeMillis());

		// isDfly is sent as trans type 1, and false as 0.
		int transType = isDfly ? 1 : 0;

		String[] requestdatas = new String[] { cardNum, coreCode, transdate, Common.AFFILIATES_KEY,
				transType + "", Constant.PADDING };

		nRetryCount = 2;
		requestGG4000(requestdatas);

		// The result is taken from the shared mRecvPacket field, not from a return value. It
		// therefore depends on requestGG4000 storing its response there.
		if (mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			return 1;
		} else if (mRecvPacket.getResCode().equals("CBMGG40004")) {
			return -40004;
		} else if (mRecvPacket.getResCode().equals("CBMGG40005")) {
			return -40005;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}

	public String requestOwnerShip(int TransType) throws Exception {

		if (getCardInfo() == false) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		String cardnum = mChipData.getId_Ep();
		String coreCode = mChipData.getId_Center();
		String transdate = mSdf.format(System.currentTimeMillis());

		String ownershipid = Common.AFFILIATES_KEY;
		String[] requestdatas = { cardnum, coreCode, transdate, ownershipid, TransType + "", Constant.PADDING };

		nRetryCount = 2;
		requestGG4000Read(requestdatas);

		// Unlike the other requests, this response is read from rgg4000, not from mRecvPacket.
		if (rgg4000.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			return rgg4000.getJsonData();
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, rgg4000.getResCode(), rgg4000.getErrMsg());
		}
	}

	public int requestIssuedInit() throws Exception {
		if (getCardInfo() == false) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		String cmdDatetime = mSdf.format(System.currentTimeMillis());
		String cardNum = mChipData.getId_Ep();
		// This type value is sent as a fixed, zero-padded string of 10 characters.
		String type = "0000000099";

		String[] requestdatas = { cmdDatetime, cardNum, type, Constant.PADDING };
		nRetryCount = 2;
		requestGG9990(requestdatas);

		if (mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			return 1;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}
}
