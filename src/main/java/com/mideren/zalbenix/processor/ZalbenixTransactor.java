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
import android.util.Log;
import org.json.JSONArray;
import com.mideren.zalbenix.support.MideRenDESUtil;
import com.mideren.zalbenix.protocol.RBB2001;
import com.mideren.zalbenix.protocol.JJ1000;
import com.mideren.zalbenix.entity.RBB2001Info;
import com.mideren.zalbenix.protocol.ArgToByte;
import com.mideren.zalbenix.entity.ManageData;
import com.mideren.zalbenix.entity.RBB2101Info;
import com.mideren.zalbenix.protocol.RBB9001;
import com.mideren.zalbenix.protocol.RGG1101;
import com.mideren.zalbenix.protocol.RGG1201;
import java.util.ArrayList;
import static com.mideren.zalbenix.support.Constant.*;
import com.mideren.zalbenix.entity.TransportationData;
import java.net.SocketTimeoutException;
import com.mideren.zalbenix.support.IWUtil;
import android.os.AsyncTask;
import java.util.List;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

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

	public String requestPayCompanyFee(int nKind, String strPayCode, String strTaxCode) throws Exception {

		String[] strArrays = new String[4];
		strArrays[0] = strTaxCode;
		strArrays[1] = String.valueOf(Common.ZALBENIX_TEL_COMPANY);
		strArrays[2] = strPayCode;
		strArrays[3] = Constant.PADDING;

		nRetryCount = 2;
		requestGG4100(strArrays);

		if (rgg4101 == null || !rgg4101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, rgg4101.getResCode(), rgg4101.getErrMsg());
		// -999 asks for every charge entry instead of the one for nKind.
		if(nKind == -999) return rgg4101.getAllChargeInfo();
		return rgg4101.getChargeInfo(nKind);
	}

	/**
	 * Unlike requestPayCompanyFee, the request carries the affiliate key, and strTaxCode is used
	 * only to pick the entry from the response.
	 */
	public int requestOnePayCompanyFee(int nKind, String strPayCode, String strTaxCode) throws Exception {

		String[] strArrays = new String[4];
		strArrays[0] = Common.AFFILIATES_KEY;
		strArrays[1] = String.valueOf(Common.ZALBENIX_TEL_COMPANY);
		strArrays[2] = strPayCode;
		strArrays[3] = Constant.PADDING;

		nRetryCount = 2;
		requestGG4100(strArrays);

		if (rgg4101 == null || !rgg4101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, rgg4101.getResCode(), rgg4101.getErrMsg());

		return rgg4101.getOneChargeInfo(strTaxCode, nKind);
	}

	public String requestPayCompanyFeeNew(int nKind, String strPayCode) throws Exception {

		String[] strArrays = new String[4];
		strArrays[0] = Common.AFFILIATES_KEY;
		strArrays[1] = Common.PAY_METHOD_CODE; // 결제수단코드
		strArrays[2] = strPayCode; // 수납업체코드
		strArrays[3] = Constant.PADDING;

		nRetryCount = 2;
		requestGG4110(strArrays);

		if (rgg4111 == null || !rgg4111.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, rgg4111.getResCode(), rgg4111.getErrMsg());

		return rgg4111.getChargeInfo(nKind);
	}
	
	public String requestPayCompanyFeeBC(int nKind) throws Exception {
		
		String[] strArrays = new String[4];
		strArrays[0] = Common.AFFILIATES_KEY;
		strArrays[1] = "BC"; // 결제수단코드
		strArrays[2] = "001"; // 수납업체코드
		strArrays[3] = Constant.PADDING;
		
		nRetryCount = 2;
		requestGG4110BC(strArrays);
		
		if (rgg4112 == null || !rgg4112.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, rgg4112.getResCode(), rgg4112.getErrMsg());
		
		return rgg4112.getChargeInfo(nKind);
	}

	/**
	 * The returned array always has 7 entries in this order. isProvision reads indices 0, 1 and 6.
	 */
	public String[] requestResigteredUserInfo() throws Exception {

		String[] strArrays = new String[3];
		strArrays[0] = mSdf.format(System.currentTimeMillis());
		strArrays[1] = Common.AFFILIATES_KEY;
		strArrays[2] = Constant.PADDING;

		nRetryCount = 2;
		requestGG1920(strArrays);

		if (rgg1921 == null || !rgg1921.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, rgg1921.getResCode(), rgg1921.getErrMsg());

		String[] strUserInfos = new String[7];
		strUserInfos[0] = rgg1921.getUserYn();
		strUserInfos[1] = rgg1921.getTempUserYn();
		strUserInfos[2] = rgg1921.getTypeSelectedMembers();
		strUserInfos[3] = rgg1921.getTypePament();
		strUserInfos[4] = rgg1921.getIsRegisterCreditcardByAF();
		strUserInfos[5] = rgg1921.getRegUserCode();
		strUserInfos[6] = rgg1921.getAgreeType(); // 동의 유형

		return strUserInfos;
	}

	/**
	 * Returns 1 when provisioned and -444 when not. A server failure is thrown, not returned.
	 */
	public int isProvision() throws Exception {
		String[] info = requestResigteredUserInfo();
		if (info != null && info.length > 0) {
			CLog.d("successRegisterPersonalProvision = "+ successRegisterPersonalProvision
					+ " , info[0] = " + info[0]
					+ " , info[1] = " + info[1]
					+ ",  info[6] = " + info[6]);
			// A successful personal-provision registration in this process wins over anything the
			// server reports. The flag is static, so it is shared by every instance.
			if (successRegisterPersonalProvision) return 1;
			else if (info[6].equals("1")) return -444;
			else if (info[0].equals("1") || info[1].equals("1")) return 1;
			else return -444;
		} else {
			return -1;
		}
	}

	/**
	 * Requires readable card info first. That failure is reported as ERROR_CE_10017 before
	 * anything is sent.
	 */
	public int requestCompleteToMideren() throws Exception {
		if (!getCardInfo()) throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);

		nRetryCount = 2;
		requestOO1040(mChipData.getId_Ep());

		if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());

		return 1;
	}

	/**
	 * The card is read with member data, since the request includes the member card number along
	 * with the EP id and center id.
	 */
	public UserInfoData requestInitializeApp(String strReqCode) throws Exception {
		initChipManager();
		nRetryCount = 2;
		if (!getCardInfoWithMembers()) throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);

		String[] strArrays = new String[12];
		strArrays[0] = mChipData.getId_Ep();
		strArrays[1] = mChipData.getId_Center();
		strArrays[2] = mSdf.format(System.currentTimeMillis());
		strArrays[3] = mChipData.getMemberCard();
		strArrays[4] = Build.MODEL;
		// Fields 5 to 8 are always sent empty.
		strArrays[5] = "";
		strArrays[6] = "";
		strArrays[7] = "";
		strArrays[8] = "";
		strArrays[9] = Common.AFFILIATES_KEY;
		strArrays[10] = strReqCode;
		strArrays[11] = Constant.PADDING;

		RAA1001 raa1001 = requestAA1000(strArrays);
		if (raa1001 == null || !raa1001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, raa1001.getResCode(), raa1001.getErrMsg());

		return raa1001.getInitUserInfo();
	}

	public String requestIssueStatusByEbserver() throws Exception {
		initChipManager();
		RAA1101 raa1101;
		String[] strArrays = new String[6];
		strArrays[0] = mSdf.format(System.currentTimeMillis());
		strArrays[1] = mAppTelecom;
		strArrays[2] = mUiccid;
		strArrays[3] = mMdn;
		// Inquiry code "01" asks for issue status. getOtaPossible sends "00".
		strArrays[4] = "01";
		strArrays[5] = Constant.PADDING;

		nRetryCount = 2;
		raa1101 = requestPacketAA1100(strArrays);

		if (!raa1101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, raa1101.getResCode(), raa1101.getErrMsg());

		return raa1101.getZalbenixStatus();
	}

	public String getOtaPossible() throws Exception {
		RAA1101 raa1101;
		String[] strArrays = new String[6];
		strArrays[0] = mSdf.format(System.currentTimeMillis());
		strArrays[1] = mAppTelecom;
		strArrays[2] = mUiccid;
		strArrays[3] = mMdn;
		strArrays[4] = "00";
		strArrays[5] = Constant.PADDING;

		nRetryCount = 2;
		raa1101 = requestPacketAA1100(strArrays);

		if (!raa1101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, raa1101.getResCode(), raa1101.getErrMsg());

		// Status "00" maps to "Y"; any other status maps to "N".
		return raa1101.getZalbenixStatus().equals("00") ? "Y" : "N";
	}
	
	/**
	 * Same as getOtaPossible() but with the UICC id and MDN passed in instead of taken from the
	 * fields.
	 */
	public String getOtaPossible(String uiccid, String mdn) throws Exception {
		RAA1101 raa1101;
		String[] strArrays = new String[6];
		strArrays[0] = mSdf.format(System.currentTimeMillis());
		strArrays[1] = mAppTelecom;
		strArrays[2] = uiccid;
		strArrays[3] = mdn;
		strArrays[4] = "00";
		strArrays[5] = Constant.PADDING;
		
		nRetryCount = 2;
		raa1101 = requestPacketAA1100(strArrays);
		
		if (!raa1101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, raa1101.getResCode(), raa1101.getErrMsg());
		
		return raa1101.getZalbenixStatus().equals("00") ? "Y" : "N";
	}
	
	private boolean getCardInfoWithMembers() throws Exception {
		try {
			initChipManager();

			mResultZalbenixAppletInterface = mChipManager.getCardInfo(mChipData.id_center, mChipData.id_ep,
					mChipData.usercode, mChipData.membercard, mChipData.validdate, mChipData.cvs,
					mChipData.memberstype, mChipData.statusword);

			CLog.d("getCardInfoWithMembers status = " + mResultZalbenixAppletInterface);
			// Any non-zero result triggers exactly one retry on a freshly created chip manager.
			// The result of that retry is final.
			if (mResultZalbenixAppletInterface != 0L) {
				releaseLoadChip();
				mChipManager = null;
				initChipManager();
				mResultZalbenixAppletInterface = mChipManager.getCardInfo(mChipData.id_center, mChipData.id_ep,
						mChipData.usercode, mChipData.membercard, mChipData.validdate, mChipData.cvs,
						mChipData.memberstype, mChipData.statusword);
			}
			
			// 통신사 코드 "1" 전용 오류 처리
			if("1" .equals( Common.APP_TELECOM )) {
				// These telecom-specific codes are checked after the retry, so they reflect the
				// second attempt.
				if ( mResultZalbenixAppletInterface == -4L ) {
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10124, Constant.ERROR_CE_10124_MSG);
				} else if ( mResultZalbenixAppletInterface == -2L ) {
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10123, Constant.ERROR_CE_10123_MSG);
				}
			}
			
			// Success needs both an accepted result and the two expected status-word bytes. Either
			// one alone gives false, and callers turn false into ERROR_CE_10017.
			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK
					&& mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
					&& mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO)
				return true;
			return false;
		} catch (ZalbenixException e ) {
			// Specific ZalbenixExceptions, such as 10123 and 10124, pass through unchanged. Any
			// other failure becomes 10017.
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
	}

	private boolean getCardInfo() throws Exception {

		try {
			initChipManager();

			mResultZalbenixAppletInterface = mChipManager.getCardInfo(mChipData.id_center, mChipData.id_ep,
					mChipData.usercode, mChipData.statusword);
			Log.d("JEH", "getCardInfo result = " + mResultZalbenixAppletInterface);

			// Before the retry, the chip is unloaded and the manager released, then a new manager
			// is created.
			if (mResultZalbenixAppletInterface != Constant.CHIP_ACCEPT_OK) {
				if (mChipManager != null) {
					releaseUnloadChip();
					mChipManager.release();
				}
				mChipManager = null;
				initChipManager();
				mResultZalbenixAppletInterface = mChipManager.getCardInfo(mChipData.id_center,
						mChipData.id_ep, mChipData.usercode, mChipData.statusword);
			}
			
			// 통신사 코드 "1" 전용 오류 처리
			if("1" .equals( Common.APP_TELECOM )) {
				if ( mResultZalbenixAppletInterface == -4L ) {
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10124, Constant.ERROR_CE_10124_MSG);
				} else if ( mResultZalbenixAppletInterface == -2L ) {
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10123, Constant.ERROR_CE_10123_MSG);
				}
			}
			
			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK
					&& mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
					&& mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO)
				return true;
			
			return false;
		} catch (ZalbenixException e ) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
	}

	/**
	 * Card info must be read first, because the request is keyed by the chip's EP id. A server
	 * error is passed through with its own code, and any other failure becomes ERROR_CE_10034.
	 */
	public String getMonthlyUsingList(String strChipId, String strStartDate, String strEndDate, int nPage,
			boolean isDaphet) throws Exception {
		if (!getCardInfo()) {
			initChipManager();

			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		try {
			String[] strArrays = new String[7];
			strArrays[0] = mChipData.getId_Ep();
			strArrays[1] = strStartDate;
			strArrays[2] = strEndDate;
			strArrays[3] = strChipId;
			strArrays[4] = String.valueOf(nPage);
			// The flag is sent as "2" when set and as an empty field otherwise.
			strArrays[5] = isDaphet ? "2" : "";
			strArrays[6] = Constant.PADDING;

			requestGG4200(strArrays);

			if (!rgg4201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
				throw new ZalbenixException(Constant.ERROR_SERVER, rgg4201.getResCode(), rgg4201.getErrMsg());

			return rgg4201.getJsonData();
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10034, Constant.ERROR_CE_10034_MSG);
		}
	}

	// 공통코드 및 한글 값 리턴
	public String getMonthlyUsingListCodeKor(String strChipId, String strStartDate, String strEndDate, int nPage,
			boolean isDaphet) throws Exception {
		if (!getCardInfo()) {
			initChipManager();

			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		try {
			String[] strArrays = new String[7];
			strArrays[0] = mChipData.getId_Ep();
			strArrays[1] = strStartDate;
			strArrays[2] = strEndDate;
			strArrays[3] = strChipId;
			strArrays[4] = String.valueOf(nPage);
			strArrays[5] = isDaphet ? "2" : "";
			strArrays[6] = Constant.PADDING;

			requestGG4200(strArrays);

			if (!rgg4201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
				throw new ZalbenixException(Constant.ERROR_SERVER, rgg4201.getResCode(), rgg4201.getErrMsg());

			// Same request as getMonthlyUsingList, but the response is rendered with common codes
			// and Korean values.
			return rgg4201.getJsonDataCodeKor();
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10034, Constant.ERROR_CE_10034_MSG);
		}
	}

	public String getRsaKey() throws Exception {
		try {
			initChipManager();

			String[] strArrays = new String[3];
			strArrays[0] = Common.AFFILIATES_KEY;
			strArrays[1] = mSdf.format(System.currentTimeMillis());
			strArrays[2] = Constant.PADDING;

			requestGG4300(strArrays);

			if (!rgg4301.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
				throw new ZalbenixException(Constant.ERROR_SERVER, rgg4301.getResCode(), rgg4301.getErrMsg());

			return rgg4301.getJsonData();
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10038, Constant.ERROR_CE_10038_MSG);
		}
	}

	/**
	 * Every failure here, including a non-OK server result code, is reported as ERROR_CE_10038.
	 * getRsaKey instead passes server errors through.
	 */
	public String getNfilterKey() throws Exception {
		try {
			initChipManager();

			String[] strArrays = new String[3];
			// The first field selects the kind of key: "NFILTER" here, and the affiliate key in
			// getRsaKey.
			strArrays[0] = "NFILTER";
			strArrays[1] = mSdf.format(System.currentTimeMillis());
			strArrays[2] = Constant.PADDING;

			requestGG4300(strArrays);

			if (!rgg4301.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
				throw new ZalbenixException(Constant.ERROR_SERVER, rgg4301.getResCode(), rgg4301.getErrMsg());

			return rgg4301.getNfilterJsonData();
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10038, Constant.ERROR_CE_10038_MSG);
		}
	}
	
	public JSONObject requestTransportationJson() throws Exception {
		if (!getCardInfo()) throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		
		int[] nDealCounts = new int[1];
		byte[] abTravelLogData = new byte[2080];
		byte[] sw = new byte[2];
		
		try {
			// The 2080-byte buffer holds the chip's whole transport log. nDealCounts[0] receives
			// the number of records written.
			mChipManager.getTransRecords(abTravelLogData, nDealCounts, sw);
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
		
		if (nDealCounts[0] > 0){
			// The chip can return more records than one request carries, so at most 10 go in the
			// first request and the rest follow in a second. With 14 records, the first request
			// sends records 0 to 10 (count 10), and nSecureDealCount is 4.
			int nDealCount = (nDealCounts[0] > 10) ? 10 : nDealCounts[0];
			int nSecureDealCount = nDealCounts[0] - nDealCount;
			
			String[] strArrays = new String[4];
			strArrays[0] = mChipData.getId_Ep();
			strArrays[1] = mChipData.getId_Center();
			strArrays[2] = mSdf.format(System.currentTimeMillis());
			strArrays[3] = String.valueOf(nDealCount);
			
			byte[] data = createJJ1000(mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
					mAppTelecom, mMdn, mUiccid, "JJ", 1000,mHeadertype,
					strArrays, 0, nDealCount, nDealCount, abTravelLogData);
			
			try {
				requestJJ1000(data);
				
				JSONObject rgg4101Json = null;
				JSONObject rgg4102Json = null;
				
				if(rjj1001 != null && rjj1001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
					rgg4101Json = rjj1001.getTranslateTransportationJson();
					
					// 남은 내역이 없으면 여기서 끝
					if (nSecureDealCount <= 0) {
						rgg4101Json.put("교통개수", String.valueOf(nDealCounts[0]));						
						return rgg4101Json;
					} 
					
					// The second request reuses the same array with only the count changed. It
					// covers records from nDealCount up to the total, taken from the same
					// 2080-byte log buffer.
					strArrays[3] = String.valueOf(nSecureDealCount);
					requestJJ1000(createJJ1000(mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
							mAppTelecom, mMdn, mUiccid, "JJ", 1000,mHeadertype,
							strArrays, nDealCount, nDealCounts[0], nSecureDealCount, abTravelLogData));
					
					if(rjj1001 != null && rjj1001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
						rgg4102Json = rjj1001.getTranslateTransportationJson();

					// Both halves are merged into one object, and "교통개수" is set to the chip's full
					// record count rather than the count of either request.
					rgg4102Json = Utility.jsonObjetMerge(rgg4101Json, rgg4102Json);
					rgg4102Json.put("교통개수", String.valueOf(nDealCounts[0]));
					
					return rgg4102Json;
				} 
				return rgg4102Json;
			} catch (Exception e){
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10075, Constant.ERROR_CE_10075_MSG);
			}
		}
		// With no records on the chip, no request is sent and an empty list with count "0" is
		// returned.
		JSONObject json = new JSONObject();
		json.put("교통내역", "");
		json.put("교통개수", "0");
		return json;
	}
	
	public JSONObject getPurseData() throws Exception {
		try {	
			initChipManager();
			
			JSONArray items = new JSONArray();
			JSONObject item = new JSONObject();
			
			byte[] bTRTType = new byte[40];
			byte[] bBalance = new byte[160];
			byte[] bSecurityCode = new byte[160];
			byte[] bTransaction = new byte[160];
			byte[] bOverseas = new byte[160];
			
			int[] nLogEntryCount = new int[1];
			byte[] sw = new byte[2];
			
			long nResult = mChipManager.getPurseRecords(bTRTType, bBalance, bSecurityCode, bTransaction, bOverseas, nLogEntryCount, sw);
	
			// Any chip result other than accept aborts, and it is reported as ERROR_CE_10076
			// through the outer catch.
			if(nResult != Constant.CHIP_ACCEPT_OK){
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
			}
			
			if(nLogEntryCount[0] > 0 ){
				for(int i=0; i < nLogEntryCount[0]; i++){
					item = new JSONObject();
					// Transaction types take 2 characters per entry, so entry i starts at i*2 in
					// bTRTType.
					item.put("거래구분", getTrt(new String(bTRTType, i*2, 2)));
					// Each entry is 8 hex characters at offset i*8, so "000003E8" parses to 1000.
					// A value above 7FFFFFFF makes parseInt throw, and that is reported as
					// ERROR_CE_10076.
					item.put("거래금액", Utility.makeMoneyType(Integer.parseInt(new String(bTransaction, i*8, 8), 16)) +"원");
					item.put("거래후 잔액", Utility.makeMoneyType(Integer.parseInt(new String(bBalance, i*8, 8), 16)) + "원");
					items.put(item);
				}
				item = new JSONObject();
				// The count is stored as a number here, while the empty case stores the string
				// "0".
				item.put("최근개수", nLogEntryCount[0] );
				item.put("최근사용내역", items);
				return item;
			} else {
				item = new JSONObject();
				item.put("최근사용내역", "");
				item.put("최근개수", "0");
				return item;
			}
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10076, Constant.ERROR_CE_10076_MSG);
		}
	}

	public int requestOTA(String strProductCode, String strPassword) throws Exception
	{
		initChipManager();

		// 신청서 요청프로토콜
		String strStatus = requestIssueStatusByEbserver();
		CLog.d("requestIssueStatusByEbserver status = " + strStatus);
		
        if (strStatus.equals("10")) {
            if (requestInitializeApp("N") != null)
                return 1;
            else
            	return -1;
        }
        if (this.mAppletVer == null || this.mAppletVer.equals(""))
        {
        	this.mAppletVer = getAppletVer().equals("02") ? "2" : "3";
        }
        CLog.d("AppletVer : " + this.mAppletVer);
        mOtaData = new OTAData(isApplet3());
        
        //USIM 정보 조회
        if (!initOTA()) {
        	this.releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        String strCrn = mOtaData.getCrn();
        // 신청서 확인요청 프로토콜
        String strIssueDate = mSdf.format(Long.valueOf(System.currentTimeMillis()));
        String acquireData[] = {
        		strIssueDate, 
				strProductCode, 
				mOtaData.getCsn(), 
				mOtaData.getCrn(), 
				"0",
				"0",
				strPassword, 
				Constant.PADDING};
        nRetryCount = 2;
        requestOO1010(acquireData);
        if (!roo1011.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            this.releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_SERVER, roo1011.getResCode(), roo1011.getErrMsg());
        }

        if (!otaPreMasterKey(roo1011)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        if (!otaMasterKey(roo1011)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        if (!otaTransKey(roo1011)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        if (!otaPurseKey(roo1011)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        
        if (!otaChargeKey(roo1011)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        if (!otaRefreshKey(roo1011)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        if (!isApplet3()) {
            if (!otaAutoLoadKey(roo1011)) {
            	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
            }	
		}
        
        if (!initOTA()) {
        	this.releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
		nRetryCount = 2;
		requestOO1020(strCrn, roo1011);
		if (!roo1021.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			this.releaseOTAChip();
			throw new ZalbenixException(Constant.ERROR_SERVER, roo1021.getResCode(), roo1021.getErrMsg());
		}

		if (!otaGMAC(roo1021)) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
        
        nRetryCount = 2;
        requestOO1030(roo1011);
        if (!roo1031.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
        	this.releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_SERVER, roo1031.getResCode(), roo1031.getErrMsg());
        }
        
        try
        {
            roo1031.setEachInfoLen();
        }
        catch (Exception e)
        {
			releaseOTAChip();
			throw e;
        }
        

        if (!otaPurseData(roo1031)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        // 자동충전 데이터
        if (!isApplet3()) {
            if (!otaAutoLoadData(roo1031)) {
            	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
            }
		}
        
        // 회원정보
        if (!otaMembersData(roo1031)) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        if (!otaEndIssueData(roo1031)) {
            if (isApplet3()) {
                if (!getLifeCycle().equals("07")) {
                	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
                }
            }
            else if (!checkSecondIssue()) {
            	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
            }
        }
        
        if (!getCardInfo()) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        
        nRetryCount = 3;
		requestOO1040(mChipData.getId_Ep());
		if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
		
		//OTA 후 자신의 정보 조회
		requestInitializeApp("N");

		return 1;
	}

	public int setAutoChargeRelease() throws Exception
	{
		initChipManager();
		
		nRetryCount = 2;
        if (!getCardInfo()) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

		RecvPacket pRecvPacket = requestBB5000(new String[]{
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(Long.valueOf(System.currentTimeMillis())),
				Constant.PADDING});
		
		if(!pRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, pRecvPacket.getResCode(), pRecvPacket.getErrMsg());

		return 1;
	}

	public boolean setPostpaidCardChange() throws Exception
	{
		try
		{
			return requestDeductBalanceByForce("02", "", "", "") == 1; // 재설정
		}
		catch (ZalbenixException e) {
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e; 
		}
	}

	public boolean setPostpaidRelease() throws Exception
	{
		try
		{
			return requestDeductBalanceByForce("00", "", "", "") == 1; // 해지
		}
		catch (ZalbenixException e) {
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e; 
		}
	}

	public boolean setPostpaidRelease(String strPayCode, String strPayDetail) throws Exception {
		try
		{
			return requestDeductBalanceByForce("00", "", strPayCode, strPayDetail) == 1; // 해지
		}
		catch (ZalbenixException e) {
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e; 
		}
	}
	
	public int requestDeductBalanceByForce(String payType, String reqCode, String payCode, String payDetail) throws Exception
	{
		initChipManager();
		
		nRetryCount = 2;
        if (!getIntegratedInfo()) {
        	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        requestAF6000(new String[] {
        		mChipData.getId_Ep(),
        		mChipData.getId_Center(),
        		mSdf.format(Long.valueOf(System.currentTimeMillis())),
				String.valueOf(mChipData.getIntOfArrayBalance()),
        		payType,
        		reqCode, // 요청사유
				Common.PAY_METHOD_CODE, 
				payCode,
				payDetail, 
				Constant.PADDING });

		if (!raf6001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, raf6001.getResCode(), raf6001.getErrMsg());
		}

		if (raf6001.getIsProcessing().equals("N")) {
			return 1;
		}

		int nScAmt = Integer.parseInt(raf6001.getTrReqAmt());
		
		if (!initPurchase(nScAmt)) {
	    	throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
	    }
	    	
		int nEpAmt = Integer.parseInt(new String(mChipData.bal_ep),	16);

		int nEpRem = nEpAmt - nScAmt;

		requestAF6100(new String[] {
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(Long.valueOf(System.currentTimeMillis())), 
				String.valueOf(nScAmt),
				String.valueOf(0), // feeAmt
				String.valueOf(nScAmt), // totalAmt
				(payCode != null && !payCode.trim().equals("")) ? Common.PAY_METHOD_CODE : Constant.AF_PAYMETHOD_DEDUCT, // payWay
				(payCode != null && !payCode.trim().equals(""))	? payCode : Constant.AF_PAYCOMPANY_CODE_LOTTECARD, // 결제코드
				String.valueOf(nEpAmt), // epAmt
				String.valueOf(nEpRem), // epRem
				reqCode, // reqCode
				mChipData.getAlg_Ep(), // algEp
				mChipData.getVk_Ep(), // vKEp
				mChipData.getNt_Ep(), // Nt
				mChipData.getUsercode(), // usercode
				mChipData.getSign1(), 
				Constant.PADDING });
	
		if (!raf6101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releasePurchaseChip();
			throw new ZalbenixException(Constant.ERROR_SERVER, raf6101.getResCode(), raf6101.getErrMsg());
		}

		if (!purchase(raf6101.getBytesSamId(), raf6101.getNtSam(),
				raf6101.getBytesScSam(), raf6101.getBytesSign2())) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10078, Constant.ERROR_CE_10078_MSG);
		}
	
		nRetryCount = 3;

    	int nUsimCheckBalance = getZalbenixBalanceByUsim();
    	
    	// USIM 잔액을 읽지 못했거나 계산값과 같으면 계산값을 사용
    	if (nUsimCheckBalance < 0 || nEpRem == nUsimCheckBalance) {
			nUsimCheckBalance = nEpRem;
		}
		
		
	    	requestAF6200(mPacket.createPacket(
	    			mAppGubun,			//strGubun
	    			this.mAppVersion,			//strVersion		- 버전
	    			this.mAppPlatform,		//strPlatform		- 플렛폼
	    			this.mAppMarket,		//strMarket			- 마켓
	    			this.mAppTelecom,		//strTelecom		- 텔레콤
	    			this.mMdn,				//strMdn			- 폰번호
	    			this.mUiccid,			//strUiccid			- USIM시리얼
	    			"AF", 					//DstServer
	    			6200, 					//strCode
	    			this.mHeadertype,			//strHeaderType
	    			raf6101.getZalbenixCardNumber(), //strCardNO
	    			raf6101.getUserCode(), //strUserCode		- 유저코드
	    			mSdf.format(Long.valueOf(System.currentTimeMillis())), //strRequestTime	- 요청시간
	    			raf6101.getTrReqAmt(), //strTrReqAmt		- TrAmt
	    			raf6101.getFeeAmt(), //strFeeAmt			- FeeAmt
	    			raf6101.getTotalAmt(), //strTotalAmt		- TotalAmt
	    			raf6101.getPayMethod(), //strPaymethod		- 결제수단
	    			raf6101.getPayComponycode(), //strPaycomponycode	- 결제사코드
	    			String.valueOf(nEpAmt), //nEpAmt			- 결제전잔액
	    			String.valueOf(nUsimCheckBalance), //nEpRem			- 결제후잔액
	    			reqCode, //reqCode			- 요청코드
	    			mChipData.getAlg_Ep(), //algEp			- 알고리즘
	    			mChipData.getVk_Ep(), //vKEp				- vKep
	    			mChipData.getNt_Ep(), //nTEp				- nTep
	    			mChipData.getUsercode(), //usercode		- 사용자코드
	    			mChipData.getSign1(), //sign1				- 서명1
	    			new String(raf6101.getBytesSamId()), //samId
	    			raf6101.getNtSam(), //nTSam
	    			new String(raf6101.getBytesScSam()), //scSam
	    			new String(raf6101.getBytesSign2()),// sign2
	    			mChipData.getSign3(),//sign3
	    			raf6101.getManageCode(),//manageCode
	    			payDetail,//payDetail
	    			Constant.PADDING));

	    	if(!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
	    		throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
	    	
	    return 1;
	}

	public int requestRegisterPaymentType(String paymentType) throws Exception
	{
		nRetryCount = 2;
		initChipManager();
		
		if (!getCardInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
		
	    RecvPacket pRecvPacket = requestAF4000(new String[]{
				mSdf.format(Long.valueOf(System.currentTimeMillis())), 
				mChipData.getId_Ep(), 
				paymentType, 
				Constant.PADDING});

	    if(!pRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
	    {
			throw new ZalbenixException(Constant.ERROR_SERVER, pRecvPacket.getResCode(), pRecvPacket.getErrMsg());
	    }
		
		return 1;

	}

	public int requestRefundBalance(String payCode, String payDetail, String payCompany, int amount, int feeAmount, int totalAmount, String memo, String cashReceiptType) throws Exception {

		if (!getCardInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		if (!initUnload()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
		
		// 환불 금액은 카드 잔액 전체와 같아야 함
		boolean bSameAmount;
		try
		{
			bSameAmount = amount == Integer.parseInt(mChipData.getBal_Ep(), 16);
		} catch (Exception e)
		{
			releaseUnloadChip();
			throw e;
		}

		if (!bSameAmount)
		{
			releaseUnloadChip();
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10016, Constant.ERROR_CE_10016_MSG);
		}

		String[] argsKK1000;
		try
		{
			String reqAmount = String.valueOf(Integer.parseInt(mChipData.getBal_Ep(), 16));
			argsKK1000 = new String[] { mChipData.getId_Ep(), 
					mChipData.getId_Center(),
					mSdf.format(Long.valueOf(System.currentTimeMillis())),
					payCode,
					payDetail,
					payCompany,
					String.valueOf(amount),
					String.valueOf(feeAmount), 
					String.valueOf(totalAmount),
					reqAmount,
					"0",
					mChipData.getAlg_Ep(), 
					mChipData.getNt_Ep(),
					mChipData.getR_Ep(), 
					mChipData.getSign1(),
					mChipData.getUsercode(), 
					memo, 
					cashReceiptType,
					Constant.PADDING };
		}
		catch (Exception e)
		{
			releaseUnloadChip();
			throw e;
		}

		nRetryCount = 2;
		RKK1001 recvPacketKK1000 = requestKK1000(argsKK1000);

		if (!recvPacketKK1000.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseUnloadChip();
			throw new ZalbenixException(Constant.ERROR_SERVER, recvPacketKK1000.getResCode(), recvPacketKK1000.getErrMsg());
		}

		if (!unload(recvPacketKK1000)) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10011, Constant.ERROR_CE_10011_MSG);
		}
		
		String[] argsKK1100;
		try
		{
			int nUsimCheckBalance = getZalbenixBalanceByUsim();
			
			String reqAmount = String.valueOf(nUsimCheckBalance);
			argsKK1100 = new String[] { mChipData.getId_Ep(), 
					mChipData.getId_Center(),
					mSdf.format(Long.valueOf(System.currentTimeMillis())),
					payCode,
					payDetail,
					payCompany,
					String.valueOf(amount),
					String.valueOf(feeAmount), 
					String.valueOf(totalAmount),
					reqAmount,
					reqAmount, 
					mChipData.getAlg_Ep(), 
					"", // Vid_ep_center
					mChipData.getNt_Ep(),
					mChipData.getR_Ep(), 
					mChipData.getSign1(),
					new String(recvPacketKK1000.getSamId()), // samid
					new String(recvPacketKK1000.getSamNt()), // nt_sam
					new String(recvPacketKK1000.getSign2()), // sign2
					mChipData.getSign3(), // sign3
					recvPacketKK1000.getManageCode(), // manage code
					cashReceiptType,
					Constant.PADDING
			};
		}catch(Exception e)
		{
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG);
		}

		nRetryCount = 3;
		RecvPacket recvPacketKK1100 = requestKK1100(argsKK1100);
		
		if (!recvPacketKK1100.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG);
		}
	
		return 1;
	}

	public void requestSignup(String cashbeecardnumber, String alias, String marketcode) throws Exception
	{
		nRetryCount = 2;

		if (!getCardInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		if (!initUpdate()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		ROO2101 recvPacket = requestOO2100(new String[] {
				mChipData.getId_Ep(), 
				mChipData.getId_Center(),
				mSdf.format(Long.valueOf(System.currentTimeMillis())), 
				mMdn,
				cashbeecardnumber,
				mChipData.getUsercode(), 
				"", "", "", 
				alias,
				"", 
				"", "", 
				"", 
				"", // chid_ep_jt
				"", // rid_ep_jt
				mChipData.getR_Ep(), 
				"", // rid_ep_center
				marketcode,
				Constant.PADDING });

		if (!recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseUpdateChip();
			throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
		}
		
		if (!updateRecord(recvPacket.getUserCode(), recvPacket.getSamMac())) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		nRetryCount = 3;
		requestOO2110(recvPacket);
	}

	public String requestMobiliansPaymentUrl(int reqAmount, int txAmount, int feeAmount, String randomKey, String item, String userName, String callBackURL,
			int isTrans, int isCancelAuth, String reserved) throws Exception {
		initChipManager();
		
		byte manageCode[] = requestManageCodeByBilling(reqAmount, txAmount, feeAmount, randomKey, item, userName, callBackURL, isTrans, isCancelAuth, reserved);
		return getUrlWithParamsForMobiliance(manageCode, callBackURL);
	}

	public String requestNpayUrl() throws Exception {

		try {
			initChipManager();

			mResultZalbenixAppletInterface = mChipManager.getCardInfo(mChipData.id_center, mChipData.id_ep, mChipData.usercode, mChipData.statusword);
			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK && (mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE) && (mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO))
			{
				new MideRenDESUtil();
				String encryptedParam = MideRenDESUtil.encrypt(mChipData.getId_Ep() + ";" + this.mMdn + ";" + getBalanceByUsim(),
						"DES_KEY_PLACEHOLDER",
						"DES_IV_PLACEHOLDER"
						);

				try {
					return (Common.URL_NPAY + encryptedParam);
				} catch (Exception e) {
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10406, Constant.ERROR_CE_10406_MSG);
				}
			}
			else
			{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
			}
		}
		catch (Exception e)
		{
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
	}	

	/**
	 * Parses an RBB2001 reply and returns a two-element JSON array. The first element holds the
	 * payment URL, and the second holds the reply fields under the keys "a" to "n".
	 */
	private String getUrlWithParamsForMobiliance(byte[] buffer, String sAutopayPayso) throws Exception {
		RBB2001 rbb2001 = new RBB2001();
		rbb2001.setRecvBody(buffer);

		String sMrchid = rbb2001.getPGId1();
		String sSvcid = rbb2001.getPGId2();
		String sTradeid = rbb2001.getManageCode();
		String sPrdtnm = rbb2001.getProductName();
		String sPrdtprice = rbb2001.getTotalAmt();

		// 결제방식 코드가 "08"이면 별도의 결제 URL을 사용한다.
		String sPaymentURL = (Common.PAY_METHOD_CODE.equals("08")) ? "https://mv.pay.example/m2/charge/sspay_mc_web_m2.jsp" : Common.URL_MOBILE_PAYMENT;

		// Telecom code "1" maps to SKT, "6" maps to KT, and every other value maps to LGT.
		// MC_AUTOPAY is Y only for "1". MSTR joins eight fields with '^' in a fixed order.
		String sPaymentUrlWithParam = sPaymentURL + "?" +
				"Recordkey=pay.example&" +
				"Mrchid=" + sMrchid + "&" +
				"Svcid=" + sSvcid + "&" +
				"Tradeid=" + sTradeid + "&" +
				"Prdtnm=" + sPrdtnm + "&" +
				"Prdtprice=" + sPrdtprice + "&" +
				"MC_FIXCOMMID=" + ((mAppTelecom.equals("1") ? "SKT" : mAppTelecom.equals("6") ? "KT" : "LGT")) + "&" +
				"MC_AUTOPAY=" + (sAutopayPayso.equals("1") ? "Y" : "N") + "&" +
				"MC_FIXNO=Y&" +
				"MC_NO=" + mMdn + "&" +
				"MSTR=" + rbb2001.getEp() + "^" + mMdn + "^" + rbb2001.getManageCode() + "^" + sAutopayPayso + "^" + mUiccid + "^" + rbb2001.getTotalAmt() + "^" + rbb2001.getReqAmt() + "^" + rbb2001.getFeeAmt();

		JSONArray res = new JSONArray();

		try {
			JSONObject obj = new JSONObject();
			obj.put("url", sPaymentUrlWithParam);
			res.put(obj);

			obj = new JSONObject();
			obj.put("a", rbb2001.getSendBB3000());
			obj.put("b", rbb2001.getEp());
			obj.put("c", rbb2001.getResDate());
			obj.put("d", rbb2001.getReqAmt());
			obj.put("e", rbb2001.getFeeAmt());
			obj.put("f", rbb2001.getTotalAmt());
			obj.put("g", rbb2001.getPayMethod());
			obj.put("h", rbb2001.getPayCompanyCode());
			obj.put("i", rbb2001.getManageCode());
			obj.put("j", rbb2001.getPGId1());
			obj.put("k", rbb2001.getPGId2());
			obj.put("l", rbb2001.getPGId3());
			obj.put("m", rbb2001.getProductCode());
			obj.put("n", rbb2001.getProductName());
			res.put(obj);
		} catch (Exception e) {
			throw e;
		}

		return res.toString();
	}

	/*
	 * 기타 서비스 구매
	 */
	public String requestEtcCreditPaymentUrl(int buyingType, int supplyPrice, int etcPrice, String cardNumber, String cardExpireDate, String cardPassword, String cardSsn, String san, String SandServiceIdentifier, String sanUseType, String goodsCode, String etcInfo) throws Exception {
		initChipManager();

		byte[] responseRBB2101 = requestManageCodeByEtc(buyingType, supplyPrice, etcPrice, cardNumber, cardExpireDate, cardPassword, cardSsn, san, SandServiceIdentifier, sanUseType, goodsCode, etcInfo);
		return getUrlWithParamsForEtcCredit(responseRBB2101, 0);
	}

	/*
	 * 기타 구매 URL 생성
	 */
	private String getUrlWithParamsForEtcCredit(byte[] buffer, int cancellAction) throws Exception {
		RBB2101 rbb2101 = new RBB2101();
		rbb2101.setRecvBody(buffer);

		// MxIssueDate is the device clock at call time, formatted by mSdf, not a date taken from
		// the reply.
		String mSysTime = mSdf.format(System.currentTimeMillis());

		// cancellAction 0 selects the charge URL, and any other value selects the cancel URL.
		String sPaymentURL = (cancellAction == 0) ? Common.URL_CHARGE_ETC_CREDIT : Common.URL_CHARGE_ETC_CREDIT_CANCEL;
		String sPaymentUrlWithParam = sPaymentURL + "?" +
				"CBM_IDEP=" + rbb2101.getZalbenixCardNumber() + "&" +
				"MxIssueNO=" + rbb2101.getManageCode() + "&" +
				"MxIssueDate=" + mSysTime + "&" +
				"Amount=" + rbb2101.getTotalAmt();

		JSONArray res = new JSONArray();

		try {
			JSONObject obj = new JSONObject();
			obj.put("url", sPaymentUrlWithParam);
			res.put(obj);

			obj = new JSONObject();
			obj.put("a", rbb2101.getSendBB3000());
			obj.put("b", rbb2101.getZalbenixCardNumber());
			obj.put("c", rbb2101.getReqAmt());
			obj.put("d", rbb2101.getFeeAmt());
			obj.put("e", rbb2101.getTotalAmt());
			obj.put("f", rbb2101.getPayMethod());
			obj.put("g", rbb2101.getManageCode());
			res.put(obj);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return res.toString();
	}

	public int requestGiftSendRequest(int money, String targetPhone, String message) throws Exception {

		// DD5100 gets two attempts. Success returns 1, and a non-OK reply throws with the server
		// message and code.
		nRetryCount = 2;

		if (!getCardInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		RecvPacket recvPacket = requestDD5100(new String[]{
				mChipData.getId_Ep(),
				targetPhone,
				mSdf.format(System.currentTimeMillis()),
				String.valueOf(money),
				message,
				Constant.PADDING
		});

		if (!recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
		}

		return 1;
	}

	/*
	 * 신용카드 정보 저장
	 */
	public int registerLotteCreditcardForAutofill(String cardNumber, String cardExpireDate, String cardPassword, String cardSsn, String sanDLSSN, String sanDLRegisterNumber, String SanCardUserName, String sanPhoneNumber, String sanEmail,
												  String sanPostNumber) throws Exception {
		initChipManager();

		nRetryCount = 2;

		if (!getIntegratedInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		// The array order is the AF5020 field order. This variant also sends PAY_METHOD_CODE and
		// puts the affiliate key ninth.
		requestAF5020(new String[]{
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				cardNumber,
				Common.PAY_METHOD_CODE,
				cardExpireDate,
				cardPassword,
				cardSsn,					// ssn
				Common.AFFILIATES_KEY,		// 제휴사키값
				sanDLSSN,
				sanDLRegisterNumber,
				SanCardUserName,
				sanPhoneNumber,
				sanEmail,
				sanPostNumber,
				Constant.PADDING
		});

		if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}

		return 1;
	}

	/*
	 * 신용카드 정보 저장
	 */
	public int registerLotteCreditcardForAutofill(String cardNumber, String cardExpireDate, String cardPassword, String cardSsn, String sanDLSSN, String sanDLRegisterNumber, String SanCardUserName, String sanPhoneNumber, String sanEmail,
												  String sanPostNumber, String sanAddress, String sanAddress2, String sanBirthDate6, String sanGender, String sanCardType, String sanCardCompany) throws Exception {
		initChipManager();

		nRetryCount = 2;

		if (!getIntegratedInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		// AF5000 also carries the address, birth date, gender and card type fields, with the
		// affiliate key thirteenth.
		requestAF5000(new String[]{
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				cardNumber,
				cardExpireDate,
				cardPassword,
				cardSsn,					// ssn
				sanDLSSN,
				sanDLRegisterNumber,
				SanCardUserName,
				sanPhoneNumber,
				sanEmail,
				Common.AFFILIATES_KEY,		// 제휴사키값
				sanPostNumber,
				sanAddress,
				sanAddress2,
				sanBirthDate6,
				sanGender,
				sanCardType,
				sanCardCompany,
				Constant.PADDING
		});

		if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}

		return 1;
	}

	/*
	 * 신용카드 충전
	 */
	public int requestChargeByAFLotte(String cardNumber, String cardExpireDate, String cardPassword, String cardPinNumber) throws Exception {
		initChipManager();

		nRetryCount = 2;

		byte[] nWriteBuffer;

		int balance;
		int maxBalance = Constant.AF_CHARGE_MAX_BALANCE;
		int beforeBalance, afterBalance;

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 1. 카드 정보 확인
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		if (!getIntegratedInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
		// A negative balance is treated the same as unreadable card data.
		if (mChipData.getIntOfArrayBalance() < 0) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
		// At or above the cap nothing is charged, and the current balance is returned.
		if (mChipData.getIntOfArrayBalance() >= maxBalance) {
			balance = mChipData.getIntOfArrayBalance();
			return balance;
		}

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 2. 충전금액체크(AF5100)
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		int requestAmount = maxBalance - mChipData.getIntOfArrayBalance();
		raf5101 = requestAF5100(new String[]{
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				String.valueOf(requestAmount),                                       // 잔액요청
				String.valueOf(0),                                                    // 가후불차감금액
				String.valueOf(requestAmount),                                       // 가후불적용안된금액
				String.valueOf(mChipData.getIntOfArrayBalance()),                     // 카드현재잔액
				cardNumber,                                              // 신용카드번호
				cardExpireDate,                                              // 신용카드 유효기간
				cardPassword,                                              // 비밀번호
				cardPinNumber,                                              // 카드비밀번호
				Constant.PADDING
		});
		if (!raf5101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, raf5101.getResCode(), raf5101.getErrMsg());
		}
		// "N" aborts the charge with an exception that carries SUCCESS_CODE_ONLY_CREDITCARD_CHANGE
		// rather than an error code.
		if (raf5101.getIsNeedCharge().equals("N")) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.SUCCESS_CODE_ONLY_CREDITCARD_CHANGE, "");
		}

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 3. 카드 초기화(충전)
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		boolean initSuccess = initLoad(requestAmount);
		if (!initSuccess) {
			// The budget is raised to 3 so the cancel gets up to three send attempts.
			nRetryCount = 3;
			// requestAFBB4000 always throws, so a failed initLoad ends the charge here. The cancel
			// it sends is built from the balance read before the charge.
			requestAFBB4000(raf5101.getManageCode(), mChipData.getIntOfArrayBalance(), raf5101.getSendAFBB3000(), "", "", "", "", "", "", false);
		}

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 4. 카드 저장잔액 재확인
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		beforeBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
		afterBalance = beforeBalance + requestAmount;

		RBB3001 rbb3001 = requestAFBB3000(raf5101.getManageCode(), raf5101.getSendAFBB3000(), beforeBalance, afterBalance, "00", Constant.PADDING);
		// A null or non-OK reply cancels and throws through requestAFBB4000, so rbb3001 is
		// non-null from here on.
		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			nRetryCount = 3;
			requestAFBB4000(raf5101.getManageCode(), beforeBalance, raf5101.getSendAFBB3000(), "", "", "", "", "", "", false);
		}

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 5. 카드 충전전문 처리
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		boolean loadSuccess = load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2());
		if (!loadSuccess) {
			nRetryCount = 3;
			// A failed load is cancelled only if the server balance is below afterBalance. If the
			// server already shows the charged amount, the flow carries on as a success.
			int balanceInServer = getBalanceByUsim();
			if (balanceInServer < afterBalance) {
				// The true flag makes the thrown error ERROR_CE_10095 instead of ERROR_CE_10002.
				requestAFBB4000(raf5101.getManageCode(), beforeBalance, raf5101.getSendAFBB3000(), "", "", "", "", "", "", true);
			}
		}

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 6. 카드 저장잔액 전송(카드번호받아서 저장잔액 체크 전송)
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		nRetryCount = 3;

		// If the chip balance differs from afterBalance, the separate balance query replaces it
		// only when that query returns exactly afterBalance. Otherwise the chip value is reported.
		balance = Integer.parseInt(mChipData.getBal_Ep(), 16);
		if (balance != afterBalance) {
			int newBalance = getZalbenixBalanceByUsim();
			if (newBalance >= 0 && newBalance == afterBalance) {
				balance = newBalance;
			}
		}

		// The BB3100 report carries the final balance and Sign3, together with the manage code
		// from the BB3001 reply.
		nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 3100,
				mHeadertype, rbb3001.getSendBB3100Param1(), String.valueOf(balance), rbb3001.getSendBB3100Param2(),
				mChipData.getSign3(), rbb3001.getManageCode(), Constant.PADDING, cardPinNumber, Constant.PADDING);

		try {
			requestAFBB3100(nWriteBuffer);
		} catch (Exception e) {

		}
		if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		} else {
			return balance;
		}
	}

	/*
	 * - 충전 취소시 메시지를 전송하는 루틴이다.
	 * - 전송 후에는 항상 ZalbenixException을 던진다.
	 */
	private void requestAFBB4000(String manageCode, int loadAmt, String SandServiceIdentifier, String cancelLoadAmt, String operCount, String operType, String optType, String lastLoadFailMsg,
								 String nThreadId, boolean isError6000Charged) throws Exception {
		byte[] nWriteBuffer;
		try {
			nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 4000,
					mHeadertype, SandServiceIdentifier, String.valueOf(loadAmt), String.valueOf(loadAmt), cancelLoadAmt, operCount, operType, optType, lastLoadFailMsg, nThreadId, manageCode,
					Constant.PADDING);

			mPacketTransactor.openSocket(mContext);
			mPacketTransactor.transactPacket(nWriteBuffer);
			// ZalbenixException is rethrown by the next catch without a retry, so this method never
			// returns normally. Every path ends in ERROR_CE_10095, in ERROR_CE_10002, or in
			// ERROR_CE_10408 once the retries run out.
			if (isError6000Charged) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10095, Constant.ERROR_CE_10095_MSG);
			} else {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10002, Constant.ERROR_CE_10002_MSG);
			}
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			// Only transport failures are retried, and each retry opens a fresh socket.
			mPacketTransactor.releaseSocket();
			if ((--nRetryCount) <= 0) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			requestAFBB4000(manageCode, loadAmt, SandServiceIdentifier, cancelLoadAmt, operCount, operType, optType, lastLoadFailMsg, nThreadId, isError6000Charged);
			return;
		}
	}


	private RecvPacket requestDD5100(String[] arrData) throws Exception {

		// The field is cleared first so that the previous reply cannot be returned from this
		// exchange.
		mRecvPacket = null;

		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 5100, mHeadertype, arrData);
			mPacketTransactor.openSocket(mContext);
			byte[] nReceiveBuffer = mPacketTransactor.transactPacket(nWriteBuffer);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(nReceiveBuffer);

			mPacketTransactor.releaseSocket();

		} catch (Exception e) {
			// The socket is released on every failure, before the retry or the throw.
			mPacketTransactor.releaseSocket();
			if ((--nRetryCount) <= 0) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			return requestDD5100(arrData);
		}

		return mRecvPacket;
	}

	/*
	 * BB2000 전문을 요청하고 RBB2001 응답을 확인하는 메소드이다.
	 */
	public byte[] requestManageCodeByBilling(int nPayCompanyCode, int nPayMethod, int SandFeeAmt, String SandId, String SandProductCode, String SandProductName, String reqAmt, int SandZalbenix, int remainAmt, String SandKey) throws Exception {

		// BB2000 gets two attempts.
		nRetryCount = 2;

		if (!getCardInfo()) {

			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		byte[] nReceiveBuffer = requestBB2000(new String[]{
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				String.valueOf(nPayCompanyCode),
				String.valueOf(nPayMethod),
				String.valueOf(SandFeeAmt),
				SandId, //제휴서비스아이디
				SandProductCode, //제휴상품코드
				SandProductName, //제휴상품명
				reqAmt, //요청금액
				String.valueOf(SandZalbenix),
				String.valueOf(remainAmt), //충전가능금액
				SandKey,
				Constant.PADDING
		});

		RBB2001 rbb2001 = new RBB2001();
		rbb2001.setRecvBody(nReceiveBuffer);

		// The raw buffer is returned instead of the parsed object, so callers such as
		// getUrlWithParamsForMobiliance parse it again.
		if (!rbb2001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2001.getResCode(), rbb2001.getErrMsg());
		}

		return nReceiveBuffer;
	}

	/*
	 * - 결제 요청 후 서버의 응답(RBB2001)을 전송받는다.
	 */
	private byte[] requestBB2000(String[] data) throws Exception {

		// requestManageCodeByEtc reads this same field after BB2100.
		mReceiveBuffer = null;

		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 2000, mHeadertype, data);

			mPacketTransactor.openSocket(mContext);

			mReceiveBuffer = mPacketTransactor.transactPacket(nWriteBuffer);


			mPacketTransactor.releaseSocket();

		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if ((--nRetryCount) <= 0) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			return requestBB2000(data);
		}
		return mReceiveBuffer;
	}

	/*
	 * - 기타 구매 요청 후 서버의 응답(RBB2101)을 전송받는다.
	 * - 응답 코드가 정상이 아니면 ZalbenixException을 던진다.
	 */
	public byte[] requestManageCodeByEtc(
			int buyingType, int supplyPrice, int etcPrice, String cardNumber, String cardExpireDate, String cardPassword, String cardSsn, String san, String SandServiceIdentifier, String sanUseType, String goodsCode, String etcInfo) throws Exception {
		nRetryCount = 2;

		if (!getCardInfo()) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		requestBB2100ByEtc(new String[]{
				mChipData.getId_Ep(),
				mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				String.valueOf(buyingType),
				String.valueOf(supplyPrice),
				String.valueOf(etcPrice),
				cardNumber,
				cardExpireDate,
				cardPassword,
				cardSsn,
				san,
				SandServiceIdentifier,
				sanUseType,
				goodsCode,
				etcInfo,
				Constant.PADDING,
				Constant.PADDING
		});

		RBB2101 rbb2101 = new RBB2101();
		// This reads the field set by requestBB2100ByEtc, which also returns the same buffer.
		rbb2101.setRecvBody(mReceiveBuffer);

		if (!rbb2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2101.getResCode(), rbb2101.getErrMsg());
		}

		return mReceiveBuffer;
	}

	/*
	 * - 기타 구매 요청(BB2100) 후 서버의 응답을 전송받는다. 재시도하지 않는다.
	 */
	private byte[] requestBB2100ByEtc(String[] data) throws Exception {
		mReceiveBuffer = null;

		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 2100, mHeadertype, data);

			mPacketTransactor.openSocket(mContext);

			mReceiveBuffer = mPacketTransactor.transactPacket(nWriteBuffer);

			mPacketTransactor.releaseSocket();

		} catch (Exception e) {
			// Transport errors propagate as thrown rather than being turned into ERROR_CE_10408.
			mPacketTransactor.releaseSocket();
			throw e;
		}
		return mReceiveBuffer;
	}

	private ROO2101 requestOO2100(String[] data) throws Exception {
		roo2101 = null;
		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion,
					mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO",
					2100, mHeadertype, data);

			mPacketTransactor.openSocket(mContext);

			byte[] nReceiveBuffer = mPacketTransactor
					.transactPacket(nWriteBuffer);

			roo2101 = new ROO2101();

			roo2101.setRecvBody(nReceiveBuffer);

			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			e.printStackTrace();
			mPacketTransactor.releaseSocket();
			if ((--nRetryCount) <= 0) {
				// releaseUpdateChip runs only when the retries are exhausted, just before the
				// error is thrown.
				releaseUpdateChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			return requestOO2100(data);
		}
		return roo2101;
	}

	// 실패해도 예외를 던지지 않고 남은 재시도 횟수만큼 다시 전송한다.
	private void requestOO2110(ROO2101 oo2110) {
		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion,
					mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO",
					2110, mHeadertype, new String[]{
							oo2110.getSendOO2110(),
							"1",
							Constant.PADDING});

			mPacketTransactor.openSocket(mContext);

			mPacketTransactor
					.transactPacket(nWriteBuffer);

			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// Once the budget is spent the failure is dropped, so success and failure look the
			// same to the caller.
			if ((--nRetryCount) > 0) {
				requestOO2110(oo2110);
			}
		}
	}

	/**
	 * GG9990 follows the same retry rule and uses whatever budget the calling entry point set.
	 */
	private RecvPacket requestGG9990(String[] arrData) throws Exception {

		mRecvPacket = null;

		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion,
					mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG",
					9990, mHeadertype, arrData);

			mPacketTransactor.openSocket(mContext);

			byte[] nReceiveBuffer = mPacketTransactor
					.transactPacket(nWriteBuffer);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(nReceiveBuffer);

			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if ((--nRetryCount) <= 0) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			return requestGG9990(arrData);
		}
		return mRecvPacket;
	}

	private RecvPacket requestGG4000(String[] arrData) throws Exception {

		mRecvPacket = null;

		try {
			byte[] nWriteBuffer = mPacket.createPacket(mAppGubun, mAppVersion,
					mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG",
					4000, mHeadertype, arrData);

			mPacketTransactor.openSocket(mContext);

			byte[] nReceiveBuffer = mPacketTransactor
					.transactPacket(nWriteBuffer);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(nReceiveBuffer);

			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if ((--nRetryCount) <= 0) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			return requestGG4000(arrData);
		}
		return mRecvPacket;
	}

	private RecvPacket requestGG4000Read(String[] params) throws Exception {
		rgg4000 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4000, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rgg4000 = new RGG4000();
			rgg4000.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4000Read(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4100(String[] params) throws Exception {
		// This is reset at the start of each attempt. The value returned by the recursive retry is
		// not used; that retry sets this field, and the outer call returns it.
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4100, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			// The generic packet and the typed reply are both parsed from the same received bytes.
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);
			
			rgg4101 = new RGG4101();
			rgg4101.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			// The socket is released before retrying or throwing, so each attempt opens its own
			// socket and a failed attempt never keeps one open.
			mPacketTransactor.releaseSocket();
			// The shared counter is decremented before the test, so a starting value of N allows N
			// attempts in all. With 3, the first two failures retry and the third throws. With 0
			// or less, the first failure throws at once. The count is never restored, so failures
			// in one request reduce the attempts left for the next.
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4100(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4110(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4110, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);
			
			rgg4111 = new RGG4111();
			rgg4111.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4110(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4110BC(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4110, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);
			
			rgg4112 = new RGG4112();
			rgg4112.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4110BC(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4200(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4200, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);
			
			rgg4201 = new RGG4201();
			rgg4201.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4200(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4300(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4300, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);
			
			rgg4301 = new RGG4301();
			rgg4301.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4300(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG1910(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1910, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG1910(params);
		}

		return mRecvPacket;
	}
	
	private RGG1921 requestGG1920(String[] params) throws Exception {
		rgg1921 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1920, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rgg1921 = new RGG1921();
			rgg1921.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG1920(params);
		}

		// This returns the field, not a local, so a successful recursive retry's reply reaches the
		// caller.
		return rgg1921;
	}
	
	private ROO1011 requestOO1010(String[] params) throws Exception {
		roo1011 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1010, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			roo1011 = new ROO1011();
			roo1011.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the OTA chip is released and the original exception is
			// rethrown unwrapped. The GG and AA requests throw CE_10408 instead.
			if (--nRetryCount <= 0) {
				releaseOTAChip();
				throw e;
			}
			else
				requestOO1010(params);
		}

		return roo1011;
	}
	
	private ROO1021 requestOO1020(String otaCrn, ROO1011 roo1011) throws Exception {
		roo1021 = null;
		try {
			// The parameters are built inside the try, so the timestamp is fresh on each attempt.
			// A failure while reading roo1011 or mOtaData also uses up a retry. The array is
			// positional, and the second entry joins otaCrn with the total RMAC into one string.
			String[] params = new String[] {
					mSdf.format(System.currentTimeMillis()),
					otaCrn + mOtaData.getTotalRMAC(),
					roo1011.getIDCenter(), roo1011.getCardId(),
					mOtaData.getCsn(), mOtaData.getCrn(), 
					Constant.PADDING
			};
			
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1020, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			roo1021 = new ROO1021();
			roo1021.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0) {
				releaseOTAChip();
				throw e;
			}
			else
				requestOO1020(otaCrn, roo1011);
		}

		return roo1021;
	}
	
	private ROO1031 requestOO1030(ROO1011 roo1011) throws Exception {
		roo1031 = null;
		try {
			// The fields are positional: timestamp, card id, applet version, padding. They are
			// rebuilt on every attempt.
			String[] params = new String[] {
					mSdf.format(System.currentTimeMillis()), 
					roo1011.getCardId(), mAppletVer, Constant.PADDING
			};

			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1030, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			roo1031 = new ROO1031();
			roo1031.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0) {
				releaseOTAChip();
				throw e;
			}
			else
				requestOO1030(roo1011);
		}

		return roo1031;
	}
	
	private RecvPacket requestOO1040(String totalRmac) throws Exception {
		mRecvPacket = null;
		try {
			String[] params = new String[] {
					mSdf.format(System.currentTimeMillis()), 
					totalRmac, Constant.PADDING
			};

			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1040, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// Unlike the other OO requests, no chip release happens here before rethrowing.
			if (--nRetryCount <= 0)
				throw e;
			else
				requestOO1040(totalRmac);
		}

		return mRecvPacket;
	}
	
	private RAA1101 requestPacketAA1100(String[] params) throws Exception {
		raa1101 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AA", 1100, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raa1101 = new RAA1101();
			raa1101.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestPacketAA1100(params);
		}

		return raa1101;
	}

	private RecvPacket requestGG1930(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1930, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the original exception is rethrown rather than CE_10408.
			if (--nRetryCount <= 0)
				throw e;
			else
				requestGG1930(params);
		}

		return mRecvPacket;
	}

	private RAA1001 requestAA1000(String[] params) throws Exception {
		raa1001 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AA", 1000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raa1001 = new RAA1001();
			raa1001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestAA1000(params);
		}

		return raa1001;
	}
	
	/**
	 * This makes a single attempt with no retry and does not touch nRetryCount. The packet is
	 * built by the caller, and any failure releases the socket and is rethrown as is.
	 */
	private void requestJJ1000(byte[] sendBody) throws Exception {
		rjj1001 = null;
		try {
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rjj1001 = new RJJ1001();
			rjj1001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			throw e;
		}
	}
	
	private byte[] createJJ1000(String gubun, String ver, String platform, String market, String telecom, String mdn, String uiccid, String groupcode, int insCode, String headertype, String[] body, int recordCount, int loop, int jj1000Len, byte[] transRecord) {
		byte[] sendBody = null;
		
		JJ1000 jj1000 = new JJ1000();
		
		byte[] header = jj1000.putHeader(gubun, ver, platform, market, telecom, mdn, uiccid, groupcode, insCode, headertype);
		// The declared body length is jj1000Len times 100 plus 34. For example, jj1000Len 3 gives
		// 334.
		jj1000.setSendBodyLength(jj1000Len * 100 + 34);
		jj1000.putBody(body);
		byte[] transaction = jj1000.setPacketTransRecord(recordCount, loop, transRecord);
		
		// If either the header or the transaction record is null, the method returns null.
		if (header != null && transaction != null) {
			// The length written into the prefix is the size of the whole array, including the
			// prefix itself. A 60-byte header with a 334-byte record gives 394.
			int nLength = header.length + transaction.length;
			sendBody = new byte[nLength];
			System.arraycopy(header, 0, sendBody, 0, header.length);
			// The header is copied before the length is written. Because of this order, the length
			// replaces the header's first 4 bytes instead of being overwritten by them.
			System.arraycopy(transaction, 0, sendBody, header.length, transaction.length);
			// total length goes into the first 4 bytes
			System.arraycopy(itoa(header.length + transaction.length, 4), 0, sendBody, 0, 4);
		}
		return sendBody;
	}
	
	private RecvPacket requestBB5000(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 5000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestBB5000(params);
		}

		return mRecvPacket;
	}
	
	private RAF6001 requestAF6000(String[] params) throws Exception {
		raf6001 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 6000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raf6001 = new RAF6001();
			raf6001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the load chip is released before CE_10408 is thrown.
			if (--nRetryCount <= 0) {
				releaseLoadChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			else
				requestAF6000(params);
		}

		return raf6001;
	}
	
	private RAF6101 requestAF6100(String[] params) throws Exception {
		raf6101 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 6100, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raf6101 = new RAF6101();
			raf6101.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0) {
				releaseLoadChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			else
				requestAF6100(params);
		}

		return raf6101;
	}

	/**
	 * @param	params
	 * @return	RecvPacket
	 */
	private RecvPacket requestAF4000(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 4000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestAF4000(params);
		}

		return mRecvPacket;
	}

	private RKK1001 requestKK1000(String[] params) throws Exception {
		rkk1001 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "KK", 1000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rkk1001 = new RKK1001();
			rkk1001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the unload chip is released before CE_10408 is thrown.
			if (--nRetryCount <= 0) {
				releaseUnloadChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			else
				requestKK1000(params);
		}

		return rkk1001;
	}

	/**
	 * KK1100 전문 구성 및 서버 요청
	 * @param body KK1100 전문 바디
	 * @return KK1100 응답 전문
	 * @throws Exception
	 */
	private RecvPacket requestKK1100(String[] body) throws Exception {
		
		byte[] tmpBytes;
		// Cleared first, so the packet returned comes only from this exchange or one of its
		// retries.
		mRecvPacket = null;
		
		try {			
	    	
			tmpBytes = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn,
	    			mUiccid, "KK", 1100, mHeadertype, body);
	    	
	    	mPacketTransactor.openSocket(mContext);
	    	
	    	byte[] rcv = mPacketTransactor.transactPacket(tmpBytes);
	    	
	    	mRecvPacket = new RecvPacket();
	    	mRecvPacket.setRecvBody(rcv);
	    	
	    	mPacketTransactor.releaseSocket();
	    	
	    }catch(Exception e){
	    	// The socket is released before any retry, so every attempt opens a new one through
	    	// openSocket.
	    	mPacketTransactor.releaseSocket();
	    	
	    	// The count drops before the test, so nRetryCount is the total number of attempts.
	    	// With 2, the first failure retries once and the second failure throws. With 3, there
	    	// are three tries.
	    	nRetryCount--;
	    	if ( nRetryCount > 0 ) {
	    		// The return value of the retry is not kept. The retry stores its packet in
	    		// mRecvPacket, and that field is what gets returned below.
	    		requestKK1100(body);
	    	} else {
	    		throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG);
	    	}
	    }
		
		return mRecvPacket;
	}
	

	/**
	 * 캐시비(선불결제) 결제하기 
	 * @param data 결제요청정보
	 * @return 충전 후 잔액
	 * @throws Exception
	 */
	public int requestChargeByBilling(String data) throws Exception {
		
		RBB2001Info mZalbenixInfo = new RBB2001Info();
		mZalbenixInfo.setData(data);
		
		initChipManager();
		
		boolean isInit = false;					//부분완료
		boolean isCompleted = false; 			//결과값을 가져왔는지 여부
		
		int beforeLoad;
		int afterLoad;
		
		RBB3001 rbb3001;
		
		boolean isDiff;
		
		//INIT
		isInit = getIntegratedInfo();
		if (!isInit) {
			nRetryCount = 2;
			// -1 is sent as the balance because chip info could not be read yet.
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, mZalbenixInfo.getManageCode(), -1, mZalbenixInfo.getSendBB3000(), mZalbenixInfo.getPGId1(),
					mZalbenixInfo.getPGId2(), mZalbenixInfo.getPGId3(), mZalbenixInfo.getProductCode(), mZalbenixInfo.getProductName(), "");
		}
		
		// reqAmt must be a decimal integer string, or parseInt throws NumberFormatException.
		isInit = initLoad(Integer.parseInt(mZalbenixInfo.getReqAmt()));
		if (!isInit) {
			nRetryCount = 2;
			// The balance comes from the chip array at this point, because the hex balance has not
			// been read yet.
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, mZalbenixInfo.getManageCode(), mChipData.getIntOfArrayBalance(), mZalbenixInfo.getSendBB3000(), mZalbenixInfo.getPGId1(),
					mZalbenixInfo.getPGId2(), mZalbenixInfo.getPGId3(), mZalbenixInfo.getProductCode(), mZalbenixInfo.getProductName(), "");
		}
		
		//재시도를 포함하는 칩데이터 수행
		//2차 INIT(requestBB3000) ~ 3차 LOAD(requestBB3100)
		
		/* 캐시비의 roolback이 안되는 구간, 재시도 기능 필요 */
		
		nRetryCount = 2;

		//Before Load Amount Get
		beforeLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		//BB3000
		rbb3001 = requestBB3000(mZalbenixInfo.getManageCode(), mZalbenixInfo.getSendBB3000(), beforeLoad, beforeLoad + Integer.parseInt(mZalbenixInfo.getReqAmt()), "00", Constant.PADDING);
		// BB3000 carries both the before balance and the expected after balance. On a null or
		// non-OK reply, the load chip is released before incomplete is reported.
		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, mZalbenixInfo.getManageCode(), beforeLoad, mZalbenixInfo.getSendBB3000(), mZalbenixInfo.getPGId1(),
					mZalbenixInfo.getPGId2(), mZalbenixInfo.getPGId3(), mZalbenixInfo.getProductCode(), mZalbenixInfo.getProductName(), "");
		}
		
		//Load Func(볼트)
		isDiff = load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2());
				
		// A false result from load triggers a USIM balance check.
		if (!isDiff) {
			//load결과 체크로직 시작 
			nRetryCount = 3;
			int tmpAmount = getBalanceByUsim();
			
			// Only a balance below before plus amount is reported as incomplete, with beforeLoad
			// sent as the balance.
			if (tmpAmount < beforeLoad + Integer.parseInt(mZalbenixInfo.getReqAmt())) {
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, mZalbenixInfo.getManageCode(), beforeLoad, mZalbenixInfo.getSendBB3000(), mZalbenixInfo.getPGId1(),
					mZalbenixInfo.getPGId2(), mZalbenixInfo.getPGId3(), mZalbenixInfo.getProductCode(), mZalbenixInfo.getProductName(), "");
			}
		}
		
		//After Load Amount Get
		/* 재시도 적용구간 2, 3차 */
		nRetryCount = 3;
		// Read again after load and compared against beforeLoad plus the requested amount.
		afterLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		int zalbenixBalance = 0;
		
		// The chip balance is hex, so "C350" parses to 50000, and a 10000 charge expects 60000. If
		// the chip shows something else, the balance read through the USIM decides. Only an exact
		// match counts as completed; otherwise the chip figure is reported.
		if (afterLoad != (beforeLoad + Integer.parseInt(mZalbenixInfo.getReqAmt()))) {			
			zalbenixBalance = getZalbenixBalanceByUsim();
			
			//cashbeebalalnce Valid
			if (zalbenixBalance < 0 || zalbenixBalance != (beforeLoad + Integer.parseInt(mZalbenixInfo.getReqAmt()))) {
				zalbenixBalance = afterLoad;
				isCompleted = false;
			} else {
				isCompleted = true;
			}	
		} else {
			if (afterLoad != (beforeLoad + Integer.parseInt(mZalbenixInfo.getReqAmt()))) {
				isCompleted = false;
			} else {
				isCompleted = true;
			}
			zalbenixBalance = afterLoad;
		}

		//BB3100(존재하지 않을 수 있음)
		/* 
		 * isCompleted = true 인 경우에는 실패를 신경쓰지 않는다.
		 * 이 구간은 에러 발생 가능 지역
		 */
		
		try {
			// Any failure here is ignored. The outcome is then decided by isCompleted and the last
			// response.
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), zalbenixBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");
		} catch (Exception e) {
			
		}
		
		//return All Completed
		if(isCompleted || mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			// mRecvPacket holds the last response. An OK code there, or a verified balance,
			// returns the balance; anything else raises the server code and message.
			return zalbenixBalance;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}
	
	
	/**
	 * 신용카드 결제(BB2010) 후 캐시비 충전
	 * @param tpayAmount 충전금액
	 * @return 충전 후 잔액
	 * @throws Exception
	 */
	public int requestChargeByCredit(int tpayAmount, int npayAmount, int payAmount, String recvTrackData, String trackSeq,
							   String salesAmount, String fpayAmount, int addrenal, int serflag,
							   String taxflag, String jnsCom, String tpayCom, String actNo,
							   String macNo, String merNo, String appDate, String reqCode, String sendData1,
							   String sendData2, String reserved0, String actType, String transType) throws Exception {

		boolean isInit = false;					//부분완료
		boolean isCompleted = false; 			//결과값을 가져왔는지 여부

		int beforeLoad;
		int afterLoad;

		RBB3001 rbb3001;

		boolean isDiff;

		initChipManager();

		//INIT
		nRetryCount = 2;
		// A failure here throws before BB2010, so no card payment has been requested yet.
		isInit = getIntegratedInfo();
		if (!isInit) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}


		//request2010
		String[] sendBBarr = {mChipData.getId_Ep(), mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				String.valueOf(tpayAmount), String.valueOf(npayAmount), String.valueOf(payAmount),
				recvTrackData, trackSeq, salesAmount, fpayAmount, String.valueOf(addrenal),
				String.valueOf(serflag), taxflag, jnsCom, tpayCom, actNo,
				macNo, merNo, appDate, "", "", reqCode, sendData1,
				sendData2, reserved0, actType, transType, "", Constant.PADDING};

		RBB2011 rbb2011 = null;

		try {
			// Body fields are positional. This BB2010 body has two empty slots after appDate and
			// one before the padding; the BB2020 body has none of them.
			rbb2011 = requestBB2010(sendBBarr);
		} catch (Exception e) {
			throw e;
		}

		//API서버 정상응답
		if (!rbb2011.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			// A non-OK payment reply stops the flow before the chip is loaded.
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2011.getResCode(), rbb2011.getErrMsg());
		}

		isInit = initLoad(tpayAmount);
		if (!isInit) {
			nRetryCount = 2;
			// In this flow, taxflag through merNo fill the last six BB4000 slots. The billing flow
			// puts PG ids and product fields there instead.
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2011.getSendBB3000(), taxflag,
					jnsCom, tpayCom, actNo, macNo, merNo);
		}

		//재시도를 포함하는 칩데이터 수행
		//2차 INIT(requestBB3000) ~ 3차 LOAD(requestBB3100)

		//BB3000
		/* 캐시비의 roolback이 되지 않는 구간, 재시도 기능 필요 */
		nRetryCount = 2;

		//Before Load Amount Get
		beforeLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		//BB3000
		rbb3001 = requestBB3000(rbb2011.getManageCode(), rbb2011.getSendBB3000(), beforeLoad, beforeLoad + tpayAmount, "00", Constant.PADDING);
		// On a null or non-OK BB3000 reply, the load chip is released first, with beforeLoad
		// reported as the balance.
		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), beforeLoad, rbb2011.getSendBB3000(), taxflag,
					jnsCom, tpayCom, actNo, macNo, merNo);
		}

		//Load-볼트 호출
		isDiff = load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2());

		if (!isDiff) {

			//load결과 체크로직 시작 
			nRetryCount = 2;
			int tmpAmount = getBalanceByUsim();

			// Only a shortfall below beforeLoad plus tpayAmount is reported as incomplete.
			if (tmpAmount < beforeLoad + tpayAmount) {
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), beforeLoad, rbb2011.getSendBB3000(), taxflag,
						jnsCom, tpayCom, actNo, macNo, merNo);
			}

		}

		//After Load Amount Get
		/* 재시도 적용구간 2, 3차 */
		nRetryCount = 3;
		afterLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		int zalbenixBalance = 0;

		// An exact match with beforeLoad plus tpayAmount counts as completed. Otherwise the USIM
		// balance must equal it exactly.
		if (afterLoad != (beforeLoad + tpayAmount)) {			
			zalbenixBalance = getZalbenixBalanceByUsim();

			//cashbeebalalnce Valid
			if (zalbenixBalance < 0 || zalbenixBalance != (beforeLoad + tpayAmount)) {
				zalbenixBalance = afterLoad;
				isCompleted = false;
			} else {
				isCompleted = true;
			}	
		} else {
			if (afterLoad != (beforeLoad + tpayAmount)) {
				isCompleted = false;
			} else {
				isCompleted = true;
			}
			zalbenixBalance = afterLoad;
		}

		//BB3100
		/* 
		 * isCompleted = true 인 경우에는 실패를 신경쓰지 않는다.
		 * 이 구간은 에러 발생 가능 지역
		 */
		try {
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), zalbenixBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");
		} catch (Exception e) {

		}

		//return All Completed
		if(isCompleted || mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			// Either an OK last response or a verified balance returns the balance.
			return zalbenixBalance;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}




	/**
	 * 보안 신용카드 결제(BB2020) 후 캐시비 충전
	 * @param tpayAmount 충전금액
	 * @return 충전 후 잔액
	 * @throws Exception
	 */
	public int requestChargeByCreditWithSecurity(int tpayAmount, int npayAmount, int payAmount, String recvTrackData, String trackSeq,
							   String salesAmount, String fpayAmount, int addrenal, int serflag,
							   String taxflag, String jnsCom, String tpayCom, String actNo,
							   String macNo, String merNo, String appDate, String reqCode, String sendData1,
							   String sendData2, String reserved0, String actType, String transType) throws Exception {

		boolean isInit = false;					//부분완료
		boolean isCompleted = false; 			//결과값을 가져왔는지 여부

		int beforeLoad;
		int afterLoad;

		RBB3001 rbb3001;

		boolean isDiff;

		initChipManager();

		//INIT
		nRetryCount = 2;
		// A failure throws before BB2020 is sent, so no payment has been requested.
		isInit = getIntegratedInfo();
		if (!isInit) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}


		//request2020
		String[] sendBBarr = {mChipData.getId_Ep(), mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),
				String.valueOf(tpayAmount), String.valueOf(npayAmount), String.valueOf(payAmount),
				recvTrackData, trackSeq, salesAmount, fpayAmount, String.valueOf(addrenal),
				String.valueOf(serflag), taxflag, jnsCom, tpayCom, actNo,
				macNo, merNo, appDate, reqCode, sendData1,
				sendData2, reserved0, actType, transType, Constant.PADDING};

		RBB2011 rbb2011 = null;

		try {
			// The BB2020 body is three fields shorter than the BB2010 body; the positions must
			// match that message.
			rbb2011 = requestBB2020(sendBBarr);
		} catch (Exception e) {
			throw e;
		}

		//API서버 정상응답
		if (!rbb2011.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			// A non-OK payment reply stops the flow before the chip is loaded.
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2011.getResCode(), rbb2011.getErrMsg());
		}

		isInit = initLoad(tpayAmount);
		if (!isInit) {
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2011.getSendBB3000(), taxflag,
					jnsCom, tpayCom, actNo, macNo, merNo);
		}

		//재시도를 포함하는 칩데이터 수행
		//2차 INIT(requestBB3000) ~ 3차 LOAD(requestBB3100)

		//BB3000
		/* 캐시비의 roolback이 되지 않는 구간, 재시도 기능 필요 */
		nRetryCount = 2;

		//Before Load Amount Get
		beforeLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		//BB3000
		rbb3001 = requestBB3000(rbb2011.getManageCode(), rbb2011.getSendBB3000(), beforeLoad, beforeLoad + tpayAmount, "00", Constant.PADDING);
		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), beforeLoad, rbb2011.getSendBB3000(), taxflag,
					jnsCom, tpayCom, actNo, macNo, merNo);
		}

		//Load-볼트 호출
		isDiff = load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2());

		if (!isDiff) {

			//load결과 체크로직 시작 
			nRetryCount = 2;
			int tmpAmount = getBalanceByUsim();

			if (tmpAmount < beforeLoad + tpayAmount) {
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), beforeLoad, rbb2011.getSendBB3000(), taxflag,
						jnsCom, tpayCom, actNo, macNo, merNo);
			}

		}

		//After Load Amount Get
		/* 재시도 적용구간 2, 3차 */
		nRetryCount = 3;
		afterLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		int zalbenixBalance = 0;

		// Same check as the other flows: chip first, then the USIM balance, and only an exact
		// match completes.
		if (afterLoad != (beforeLoad + tpayAmount)) {			
			zalbenixBalance = getZalbenixBalanceByUsim();

			//cashbeebalalnce Valid
			if (zalbenixBalance < 0 || zalbenixBalance != (beforeLoad + tpayAmount)) {
				zalbenixBalance = afterLoad;
				isCompleted = false;
			} else {
				isCompleted = true;
			}	
		} else {
			if (afterLoad != (beforeLoad + tpayAmount)) {
				isCompleted = false;
			} else {
				isCompleted = true;
			}
			zalbenixBalance = afterLoad;
		}

		//BB3100
		/* 
		 * isCompleted = true 인 경우에는 실패를 신경쓰지 않는다.
		 * 이 구간은 에러 발생 가능 지역
		 */
		try {
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), zalbenixBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");
		} catch (Exception e) {

		}

		//return All Completed
		if(isCompleted || mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			return zalbenixBalance;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}	
	
	/**
	 * Npay 결제 후 캐시비 충전
	 * @param manageCode 관리번호
	 * @param tpayAmount 결제요청총액
	 * @param reserved0 결제요청총액 중 충전에서 제외되는 금액
	 * @param reserved1 예약필드1
	 * @return 충전 후 잔액
	 * @throws Exception
	 */
	public int requestChargeByNpay(String manageCode, int tpayAmount, int reserved0, String reserved1) throws Exception {
		
		boolean isInit = false;					//부분완료
		boolean isCompleted = false; 			//결과값을 가져왔는지 여부
		
		int beforeLoad;
		int afterLoad;
		
		RBB3001 rbb3001;
		
		boolean isDiff;
		
		initChipManager();
		
		String payCode = Common.PAY_METHOD_CODE;

		//INIT
		isInit = getIntegratedInfo();
		
		// The charged amount is the total minus reserved0, so a total of 10000 with 500 excluded
		// loads 9500.
		String[] tmpArr = {mChipData.getId_Ep(), mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()), String.valueOf(tpayAmount - reserved0),
				String.valueOf(reserved0), String.valueOf(tpayAmount), payCode, reserved1};
		
		// Encoded once and reused as the body for BB3000 and every BB4000 in this flow.
		String sendBBarr = new String(new ArgToByte().putBody(tmpArr));
		
		// A failed init is reported through BB4000 here instead of throwing as the card flows do.
		if (!isInit) {
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, manageCode, -1, sendBBarr, "",
					"", "", "", "", "");
		}
		
		// The chip is prepared for the net amount, not tpayAmount.
		isInit = initLoad(tpayAmount - reserved0);
		if (!isInit) {
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, manageCode, mChipData.getIntOfArrayBalance(), sendBBarr, "",
					"", "", "", "", "");
		}
		
		//재시도를 포함하는 칩데이터 수행
		//2차 INIT(requestBB3000) ~ 3차 LOAD(requestBB3100)
		nRetryCount = 2;

		//Before Load Amount Get
		beforeLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		//BB3000
		rbb3001 = requestBB3000(manageCode, sendBBarr, beforeLoad, beforeLoad + tpayAmount - reserved0, "00", Constant.PADDING);
		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, manageCode, -1, sendBBarr, "",
					"", "", "", "", "");
		}
		
		//Load Func(볼트)
		isDiff = load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2());
		
		if (!isDiff) {
			//load결과 체크로직 시작 
			nRetryCount = 3;
			int tmpAmount = getBalanceByUsim();
			
			// The expected balance excludes reserved0, matching the amount sent to BB3000.
			if (tmpAmount < beforeLoad + tpayAmount - reserved0) {
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, manageCode, beforeLoad, sendBBarr, "",
						"", "", "", "", "");
			}
		}
		
		//After Load Amount Get
		nRetryCount = 3;
		afterLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		int zalbenixBalance = 0;
		
		// All comparisons here use the net amount, beforeLoad plus tpayAmount minus reserved0.
		if (afterLoad != (beforeLoad + tpayAmount - reserved0)) {			
			zalbenixBalance = getZalbenixBalanceByUsim();
			
			//cashbeebalalnce Valid
			if (zalbenixBalance < 0 || zalbenixBalance != (beforeLoad + tpayAmount - reserved0)) {
				zalbenixBalance = afterLoad;
				isCompleted = false;
			} else {
				isCompleted = true;
			}	
		} else {
			if (afterLoad != (beforeLoad + tpayAmount - reserved0)) {
				isCompleted = false;
			} else {
				isCompleted = true;
			}
			zalbenixBalance = afterLoad;
		}
		
		//BB3100(존재하지 않을 수 있음)
		/* 
		 * isCompleted = true 인 경우에는 실패를 신경쓰지 않는다.
		 * 이 구간은 에러 발생 가능 지역
		 */
		try {
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), zalbenixBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");
		} catch (Exception e) {
			
		}
		
		//return All Completed
		if(isCompleted || mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			return zalbenixBalance;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}
	
	
	/**
	 * 신용카드 결제(BB2030, RSA) 후 캐시비 충전
	 * @param tpayAmount 충전금액
	 * @return 충전 후 잔액
	 * @throws Exception
	 */
	public int requestChargeByCreditCardRsa(int tpayAmount, int npayAmount, int payAmount, String recvTrackData, String trackSeq,
									  String sendData0, String sendData1, int sendData2, int sendData3,
									  String sendData4, String sendData5, String sendData6, String sendData7,
									  String sendData8, String sendData9, String sendData10,
									  String sendData11, String sendData12,
									  String sendData13) throws Exception {
		
		boolean isInit = false;					//부분완료
		boolean isCompleted = false; 			//결과값을 가져왔는지 여부
		
		int beforeLoad;
		int afterLoad;
		
		RBB3001 rbb3001;
		
		boolean isDiff;
		
		initChipManager();
		
		//INIT
		nRetryCount = 2;
		isInit = getIntegratedInfo();
		if (!isInit) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}
		
		//MainRequest
		String[] sendBBarr = {
				mChipData.getId_Ep(), mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()), String.valueOf(tpayAmount),
				String.valueOf(npayAmount), String.valueOf(payAmount), recvTrackData,
				trackSeq, sendData0, sendData1, String.valueOf(sendData2),
				String.valueOf(sendData3), sendData4, sendData5, sendData6,
				sendData7, sendData8, sendData9, sendData10, sendData11,
				sendData12, sendData13, Constant.PADDING}; 
		
		// Any exception from BB2030 propagates directly, before the chip is touched.
		RBB2011 rbb2011 = requestBB2030(sendBBarr);
		
		//API서버 정상응답
		if (!rbb2011.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2011.getResCode(), rbb2011.getErrMsg());
		}
		
		isInit = initLoad(tpayAmount);
		if (!isInit) {
			nRetryCount = 2;
			// sendData4 through sendData9 fill the last six BB4000 slots in this flow.
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2011.getSendBB3000(), sendData4,
					sendData5, sendData6, sendData7, sendData8, sendData9);
		}
		
		//재시도를 포함하는 칩데이터 수행
		//2차 INIT(requestBB3000) ~ 3차 LOAD(requestBB3100)

		//BB3000		
		nRetryCount = 2;
		
		//Before Load Amount Get
		beforeLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		//BB3000
		rbb3001 = requestBB3000(rbb2011.getManageCode(), rbb2011.getSendBB3000(), beforeLoad, beforeLoad + tpayAmount, "00", Constant.PADDING);
		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), beforeLoad, rbb2011.getSendBB3000(), sendData4,
					sendData5, sendData6, sendData7, sendData8, sendData9);
		}
		
		//Load Func2(볼트)
		isDiff = load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2());
		
		if (!isDiff) {
			//load결과 체크로직 시작 
			nRetryCount = 3;
			int tmpAmount = getBalanceByUsim();
			
			if (tmpAmount < beforeLoad + tpayAmount) {
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2011.getManageCode(), beforeLoad, rbb2011.getSendBB3000(), sendData4, 
						sendData5, sendData6, sendData7, sendData8, sendData9);
			}
		}
		
		//After Load Amount Get
		nRetryCount = 3;
		afterLoad = Integer.parseInt(mChipData.getBal_Ep(), 16);
		int zalbenixBalance = 0;
		
		// Same check as the other flows: chip first, then the USIM balance, and only an exact
		// match completes.
		if (afterLoad != (beforeLoad + tpayAmount)) {			
			zalbenixBalance = getZalbenixBalanceByUsim();
			
			//cashbeebalalnce Valid
			if (zalbenixBalance < 0 || zalbenixBalance != (beforeLoad + tpayAmount)) {
				zalbenixBalance = afterLoad;
				isCompleted = false;
			} else {
				isCompleted = true;
			}
		} else {
			if (afterLoad != (beforeLoad + tpayAmount)) {
				isCompleted = false;
			} else {
				isCompleted = true;
			}
			zalbenixBalance = afterLoad;
		}
		
		//BB3100
		
		try {
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), zalbenixBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");
		} catch (Exception e) {
			
		}
		
		//return All Completed
		if(isCompleted || mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			return zalbenixBalance;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}

    public int requestChargeByIntegrateCredit(String sign1) throws Exception {
        initChipManager();

        RBB2101Info rbb2101Info = new RBB2101Info();
        rbb2101Info.setData(sign1);

        if (!getIntegratedInfo()) {
            requestSetStatusCancelReady(Constant.STATUS_INCOMPLETE_CHIP, rbb2101Info.getManageCode(), -1, rbb2101Info.getSendBB3000(), "", "", "", "", "",
                                                                                                                                         "");
        }

        if (!initLoad(Integer.parseInt(rbb2101Info.getReqAmt()))) {

            requestSetStatusCancelReady(Constant.STATUS_INCOMPLETE_CHIP, rbb2101Info.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2101Info
                .getSendBB3000(),
                                                                                                                                         "", "", "", "", "", "");
        }

        nRetryCount = 2;

        int nBalance = Integer.parseInt(mChipData.getBal_Ep(),16);
        int nAfterAmt = nBalance + Integer.parseInt(rbb2101Info.getReqAmt());

        RBB3001 rbb3001 = requestBB3000(rbb2101Info.getManageCode(), rbb2101Info.getSendBB3000(), nBalance, nAfterAmt, "00", Constant.PADDING);
        if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            releaseLoadChip();
            requestSetStatusCancelReady(Constant.STATUS_INCOMPLETE_CHIP, rbb2101Info.getManageCode(), nBalance, rbb2101Info.getSendBB3000(), "", "", "", "", "",
                                                                                                                                            "");
        }

        if (!load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2())) {
            requestSetStatusCancelReady(Constant.STATUS_INCOMPLETE_CHIP, rbb2101Info.getManageCode(), nBalance, rbb2101Info.getSendBB3000(), "", "", "", "", "",
                                                                                                                                             "");
        }

        nRetryCount = 3;
        int checkResult = 0;

        int balance9101 = Integer.parseInt(mChipData.getBal_Ep(),16);

        if (balance9101 == (nBalance + Integer.parseInt(rbb2101Info.getReqAmt()))) {
            checkResult = 1;

        } else {
            // fall back to the balance read from the USIM when the chip balance does not match
            int usimBalance = getZalbenixBalanceByUsim();
            if (usimBalance >= 0 && usimBalance == (nBalance + Integer.parseInt(rbb2101Info.getReqAmt()))) {
                balance9101 = usimBalance;
                checkResult = 1;
            }

        }

        try {
            requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), balance9101, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");
        } catch (Exception e) {

        }


        if (mRecvPacket == null || !mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {

            if (checkResult == 0) {
                throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
            }
        }

        return balance9101;
    }

    private void requestSetStatusCancelReady(String status, String manageCode, int nBalance, String sendBB3000, String manageCode2, String res,
                                             String rescode, String sendBB9200Param1, String sendBB9200Param2, String sendBB3000Param3) throws Exception {
        try {
            String params[] = new String[11];
            params[0] = sendBB3000;
            params[1] = String.valueOf(nBalance);
            params[2] = String.valueOf(nBalance);
            params[3] = manageCode2;
            params[4] = res;
            params[5] = rescode;
            params[6] = sendBB9200Param1;
            params[7] = sendBB9200Param2;
            params[8] = sendBB3000Param3;
            params[9] = manageCode;
            params[10] = Constant.PADDING;

            byte[] sendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 4000, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byte[] recvPacket = mPacketTransactor.transactPacket(sendPacket);
            mPacketTransactor.releaseSocket();

            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10001, Constant.ERROR_CE_10002_MSG);

        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10001, Constant.ERROR_CE_10002_MSG);
        }
    }

    public String[] confirmRegisterLTMS() throws Exception {
        initChipManager();

        if (!getCardInfoWithMembers()) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        RGG1201 rgg1201;

        rgg1201 = requestConfirmGG1200(new String[]{mChipData.getId_Ep()
                                                   , mChipData.getId_Center()
                                                   , mSdf.format(System.currentTimeMillis())
                                                   , mMdn
                                                   , "00"
                                                   , mChipData.getMemberCard()
                                                   , mChipData.getCvs()
                                                   , mChipData.getValidDate()
                                                   , Constant.PADDING});

        if (!rgg1201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            throw new ZalbenixException(Constant.ERROR_SERVER, rgg1201.getResCode(), rgg1201.getErrMsg());
        }
        return new String[]{rgg1201.getZalbenixCardNo(), rgg1201.getZalbenixIdCenter(), rgg1201.getLotteCardNo(), rgg1201.getLotteCardCvs(),
                            rgg1201.getLotteCardValidDate(), rgg1201.getProcRespCode(), rgg1201.getProcRespMsg()};
    }

    private RGG1201 requestConfirmGG1200(String params[]) throws Exception {
        try {
            byte[] sendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1200, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byte[] recvPacket = mPacketTransactor.transactPacket(sendPacket);
            RGG1201 rgg1201 = new RGG1201();
            rgg1201.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
            return rgg1201;
        } catch (Exception e) {

            mPacketTransactor.releaseSocket();
            throw e;
        }
    }

    private RGG1101 rquestNGG1100(String[] params) throws Exception {
        try {
            byte[] sendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1100, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byte[] recvPacket = mPacketTransactor.transactPacket(sendPacket);
            RGG1101 rgg1101 = new RGG1101();
            rgg1101.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
            return rgg1101;
        } catch (Exception e) {

            mPacketTransactor.releaseSocket();
            throw e;
        }
    }

    public int requestRegisterNewGenerationLTMS(String isOneTimeLink, String pinNchecker0, String pinNchecker1, String pinNchecker2, String pinNchecker3,
                                                String pinNchecker4, String pinNchecker5, String birth, String myname, String email, String authNum,
                                                String bankCool, String bankNumber, String accountBill, String firstkey, String secondkey, String cardPass,
                                                String customerServiceCenterCheck, String password0, String password1) throws
                                                                                                                                                            Exception {

        initChipManager();
        if (!getCardInfoWithMembers()) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        RGG1101 rgg1101;

        rgg1101 = rquestNGG1100(new String[]{mChipData.getId_Ep()
                                            , mChipData.getId_Center()
                                            , mSdf.format(System.currentTimeMillis())
                                            , mMdn
                                            , isOneTimeLink
                                            , pinNchecker0
                                            , pinNchecker1
                                            , pinNchecker2
                                            , pinNchecker3
                                            , mChipData.getMemberCard()
                                            , mChipData.getCvs()
                                            , mChipData.getValidDate()
                                            , pinNchecker4
                                            , pinNchecker5
                                            , birth
                                            , myname
                                            , email
                                            , authNum
                                            , bankCool
                                            , bankNumber
                                            , accountBill
                                            , firstkey
                                            , secondkey
                                            , cardPass
                                            , customerServiceCenterCheck
                                            , password0
                                            , password1
                                            , Constant.PADDING});

        if (rgg1101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return 1;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rgg1101.getResCode(), rgg1101.getErrMsg());
        }
    }

    public int requestLotteMembersPoint() throws Exception {
        initChipManager();
        if (!getCardInfoWithMembers()) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        RGG1211 rgg1211 = requestRGG1210(new String[]{mChipData.getId_Ep(), mChipData.getId_Center(), mSdf.format(System.currentTimeMillis()), mMdn,
                                                      mChipData.getMemberCard(), mChipData.getCvs(), mChipData.getValidDate(), Constant.PADDING});

        if (!rgg1211.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            throw new ZalbenixException(Constant.ERROR_SERVER, rgg1211.getResCode(), rgg1211.getErrMsg());
        }

        return rgg1211.getLotteMembersPoint();
    }

    private String getTrt(String trn) {
        return trn.equals("01") ? "지불" : trn.equals("02") ? "충전" : trn.equals("03") ? "환불" : trn.equals("04") ? "충전 취소" : trn.equals("05") ? "자동충전"
                                                                                                                                                 : trn
                                                                                                                                                 .equals("06") ? "후불카드 거래" : trn
                                                                                                                                                 .equals("07") ? "후불카드 거래 취소"
                                                                                                                                                 : trn.equals("0B") ? "표준 지불 거래"
                                                                                                                                                                    : trn.equals("0C") ? "표준 지불 최소거래" : trn.equals("40") ? "마지막 구매 거래 취소" : "";
    }

    private String checkString(String str) {
        if (str.length() == 1) {
            return "00" + str;
        } else if (str.length() == 2) {
            return "0" + str;
        } else if (str.length() > 3) {
            return "";
        } else {
            return str;
        }
    }

    public void requestPaymentPG(int mTotalAmt, int mUsedCoupon, int mTrAmt, String mUuid, String mName, String mGoodid, String param01, String param02,
                                 String param03, String param04, String param05, String param06, String param07, String param08, String param09,
                                 String param10
                                ) throws Exception {

        this.getCardIntegratedInfo();
        int nBalance = mChipData.getIntOfArrayBalance();
        RBB9001 rbb9001 = requestBB9000(new String[]{mSdf.format(System.currentTimeMillis()), String.valueOf(mTotalAmt), String.valueOf(mUsedCoupon),
                                                     String.valueOf(mTrAmt), mUuid, mName, mGoodid, param01, param02, param03, param04, param05, param06, param07, param08,
                                                     param09, param10, ""
        });

        if (rbb9001 != null) {
            rbb9001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK);
        }
    }

    public void requestDepositZalbenix(int reqAmt, int fixedAmt, int pointAmt, String lotteMemberCard, String lotteMemberCvs, String lotteMemberValidDate) throws
                                                                                                                                                             Exception {

        initLoad(reqAmt);
        int nBalance = Integer.parseInt(mChipData.getBal_Ep(),16);
        int nAfterAmt = nBalance + reqAmt;

        String params[] = new String[19];
        params[0] = mChipData.getId_Ep();
        params[1] = mChipData.getId_Center();
        params[2] = mSdf.format(System.currentTimeMillis());
        params[3] = "0";
        params[4] = String.valueOf(reqAmt);
        params[5] = String.valueOf(fixedAmt);
        params[6] = String.valueOf(pointAmt);
        params[7] = lotteMemberCard;
        params[8] = lotteMemberCvs;
        params[9] = String.valueOf(nBalance);
        params[10] = String.valueOf(nAfterAmt);
        params[11] = mChipData.getAlg_Ep();
        params[12] = mChipData.getNt_Ep();
        params[13] = mChipData.getR_Ep();
        params[14] = mChipData.getSign1();
        params[15] = mChipData.getUsercode();
        params[16] = lotteMemberValidDate;
        params[17] = "00";
        params[18] = "";

        nRetryCount = 2;
        RBB9101 rbb9101 = requestBB9100(params);
        if (rbb9101 == null) {
            nRetryCount = 2;
            releaseLoadChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
        }
        if (!rbb9101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            nRetryCount = 2;
            releaseLoadChip();
            throw new ZalbenixException(Constant.ERROR_SERVER, rbb9101.getResCode(), rbb9101.getErrMsg());
        }

        int oldBalance = -1;
        int afterBalance = -1;
        int isUse9200 = 0;
        if (!load(rbb9101.getSamSeq(), rbb9101.getBytesSamId(), rbb9101.getBytesSign2())) {

            releaseLoadChip();
            afterBalance = getZalbenixBalanceForCheck();
            if (afterBalance == nAfterAmt) {
                isUse9200 = 1;
            }

        }

        nRetryCount = 2;

        oldBalance = nBalance;

        if (isUse9200 == 0) {
            afterBalance = Integer.parseInt(mChipData.getBal_Ep(),16);
        }

        RecvPacket rcvPacket = requestBB9200(rbb9101.getSendBB9200Params1(), rbb9101.getSendBB9200Params2(), oldBalance, afterBalance,
                                             rbb9101.getSendBB9200Params3(), mChipData.getSign3(), lotteMemberValidDate,
                                             mChipData.getId_Ep(), "B1","1"
                                            );


    }

    private boolean initLoad(int reqAmt) throws Exception {
        try {
            mResultZalbenixAppletInterface = mChipManager.initLoad(reqAmt, mChipData.alg_ep, mChipData.bal_ep, mChipData.id_center, mChipData.id_ep, mChipData.nt_ep,
                                                                  mChipData.r_ep, mChipData.sign1, mChipData.usercode, mChipData.statusword);

            if ((mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK) && (mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE && mChipData.statusword[1] == Constant
                .STATUSWORD_SUCCESS_TWO)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
    }


    private boolean load(String byteSamSeq, byte[] bytesSamId, byte[] bytesSign2) throws Exception {
        try {
            String hexSamSeq = Utility.lpad(Integer.toHexString(Integer.parseInt(byteSamSeq)).toUpperCase(), 8, "0");
            mResultZalbenixAppletInterface = mChipManager.load(bytesSamId, hexSamSeq.getBytes(), bytesSign2, mChipData.bal_ep, mChipData.sign3, mChipData.statusword);

            if ((mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            releaseLoadChip();
            return false;
        }
    }

    private void releaseLoadChip() {
        if (mChipManager != null) {
            mChipManager.release();
        }
    }

    private boolean getCardIntegratedInfo() throws Exception {
        try {
            mResultZalbenixAppletInterface = mChipManager.getCardInfo(mChipData.id_center, mChipData.id_ep, mChipData.usercode, mChipData.arrbalance,
                                                                     mChipData.statusword);

            if ("1".equals(Common.APP_TELECOM))
            {
                if (mResultZalbenixAppletInterface == -4)
                {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10124, Constant.ERROR_CE_10124_MSG);
                }
                else if (mResultZalbenixAppletInterface == -2)
                {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10123, Constant.ERROR_CE_10123_MSG);
                }
            }

            return ((mResultZalbenixAppletInterface == 0L) && (mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE && mChipData.statusword[1]
                == Constant.STATUSWORD_SUCCESS_TWO));
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
    }

    private RBB9001 requestBB9000(String params[]) throws Exception {
        try {
            byte[] sendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 9000, mHeadertype,
                                                     params

                                                    );

            mPacketTransactor.openSocket(mContext);

            byte[] recvPacket = mPacketTransactor.transactPacket(sendPacket);

            RBB9001 rbb9001 = new RBB9001();
            rbb9001.setRecvBody(recvPacket);

            mPacketTransactor.releaseSocket();
            return rbb9001;

        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            return null;
        }

    }

    private RBB9101 requestBB9100(String params[]) throws Exception {
        rbb9101 = null;
        try {
            byte[] sendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 9100, mHeadertype,
                                                     params

                                                    );


            mPacketTransactor.openSocket(mContext);

            byte[] recvPacket = mPacketTransactor.transactPacket(sendPacket);

            rbb9101 = new RBB9101();
            rbb9101.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();

        } catch (Exception e) {
            mPacketTransactor.releaseSocket();

            if (--nRetryCount > 0) {
                rbb9101 = requestBB9100(params);
            } else {
                rbb9101 = null;
            }
        }
        return rbb9101;
    }

    private RecvPacket requestBB9200(String params1, String params2, int nBalance, int nAfterBalance, String params3, String params4, String params5, String params6,
                                     String tran_status, String step) throws Exception {
        mRecvPacket = null;
        try {
            String params[] = new String[8];
            params[0] = params1;
            params[1] = params2;
            params[2] = String.valueOf(nBalance);
            params[3] = String.valueOf(nAfterBalance);
            params[4] = params3;
            params[5] = params4;
            params[6] = params5;
            params[7] = "";

            byte[] sendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 9200, mHeadertype,
                                                     params

                                                    );

            mPacketTransactor.openSocket(mContext);
            byte[] recvPacket = mPacketTransactor.transactPacket(sendPacket);
            mPacketTransactor.releaseSocket();

            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(recvPacket);

        } catch (Exception e) {
            mPacketTransactor.releaseSocket();

            if (--nRetryCount > 0) {
                requestBB9200(params1, params2, nBalance, nAfterBalance, params3, params4, params5, params6, tran_status, step);
            } else {
                saveRecoveryFile(params5, tran_status, step);
                mRecvPacket = null;
            }
        }
        return mRecvPacket;
    }

    private int getZalbenixBalanceForCheck() {
        int nResult = -1;
        try {
            mResultZalbenixAppletInterface = mChipManager.getBalance(mChipData.arrbalance, mChipData.statusword);

            if ((mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK) && (mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                                                                               && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO)) {
                nResult = mChipData.getIntOfArrayBalance();

            } else {
                nResult = -1;
            }
        } catch (Exception e) {

        }
        return nResult;
    }

    private boolean saveRecoveryFile(String manageCode, String transStatus, String step) {
        ArrayList<ManageData> list = Utility.loadDataFromRecoveryDataFile(mContext);

        list.add(new ManageData(transStatus, manageCode, step));
        return Utility.saveFileForRecoveryData(mContext, list);
    }

    public int getBalanceByUsim() throws Exception {
        int nResult = 0;
        try {
            initChipManager();
            mResultZalbenixAppletInterface = mChipManager.getBalance(mChipData.arrbalance, mChipData.statusword);

            if ((mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK) && (mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                                                                               && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO)) {
                nResult = mChipData.arrbalance[0];

            } else {
                nResult = -1;
            }
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        return nResult;
    }

	/**
	 * 교통 사용내역 조회 처리
	 * 
	 * @throws Exception
	 */

	public ArrayList<TransportationData> requestTransportationData() throws Exception {
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}
		
		// Out-parameters for getTransRecords: the raw records go into this 2080-byte buffer, the
		// record count into readNum[0] and two status bytes into status.
		byte[] readRawData = new byte[2080];
		int[] readNum = new int[1];
		byte[] status = new byte[2];
		
		ArrayList<TransportationData> resultList = new ArrayList<TransportationData>();
		
		// A failed chip read is reported with the same ERROR_CE_10017 as a failed card-info read.
		try {
			mChipManager.getTransRecords(readRawData, readNum, status);	
		} catch (Exception e) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}
		
		// With no records, the empty list is returned without contacting the server.
		if (readNum[0] > 0) {				
			int sendNum = 0;
			int resetNum = 0;
			
			// at most 10 records per request; the rest go in a second request
			if(readNum[0] > 10) {
				sendNum = 10;
			}
			else {
				sendNum = readNum[0];
			}
			
			// Records beyond the first ten. For example, 14 records give sendNum 10 and resetNum
			// 4. The second request carries all the rest with no further cap.
			resetNum = readNum[0] - sendNum;

			String[] dataArr = new String[] {mChipData.getId_Ep(), mChipData.getId_Center(), mSdf.format(System.currentTimeMillis()), String.valueOf(sendNum) };
			// The three numbers after dataArr select the records from readRawData. The first call
			// passes (0, sendNum, sendNum) and the second passes (sendNum, readNum[0], resetNum),
			// e.g. (0, 10, 10) then (10, 14, 4).
			byte[] rawData = createJJ1000(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "JJ", 1000, mHeadertype, dataArr, 0, sendNum, sendNum, readRawData);
			try {
				requestJJ1000(rawData);
				
				// Records are added only for an OK response. The second batch is sent only after
				// the first one succeeded, so the list holds whatever was gathered up to that
				// point.
				if (rjj1001 != null && rjj1001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
					rjj1001.getTranslateTransportationData(resultList);
					
					if (resetNum > 0) {
						byte[] rawData2 = createJJ1000(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "JJ", 1000, mHeadertype, dataArr, sendNum, readNum[0], resetNum, readRawData);
					
						requestJJ1000(rawData2);
						
						if (rjj1001 != null && rjj1001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
							rjj1001.getTranslateTransportationData(resultList);
						}
					}
				}

			}catch (Exception e) {
			}
		}
		
		return resultList;
	}	
	
	/**
	 * 선물요청 처리
	 * 
	 * @throws Exception
	 */
	public String requestGiftReq(int accountRange, String giftText, String giftPhotoData) throws Exception {
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

		// Budget for requestDD2000: two attempts.
		nRetryCount = 2;
		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		int i = 0;
		String datas1[] = new String[9];

		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = mMdn;
		datas1[i++] = mAppTelecom;
		datas1[i++] = String.valueOf(accountRange);
		datas1[i++] = giftText;
		datas1[i++] = giftPhotoData;
		datas1[i++] = PADDING;

		// requestDD2000 leaves its parsed response in rdd2001, which is checked below.
		requestDD2000(datas1);
		if(!rdd2001.getResCode().equals(NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(ERROR_SERVER, rdd2001.getResCode(), rdd2001.getErrMsg());
		}
		
		return rdd2001.getJsonData();
	}

	// 선물 요청
	private RecvPacket requestDD2000(String[] datas) throws Exception {
		// Sends one DD 2000 packet and releases the socket on both success and failure. A failure
		// in building, sending or parsing is repeated while nRetryCount stays above zero, and then
		// ERROR_CE_10408 is thrown.
		mRecvPacket = null;

		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 2000, mHeadertype, datas);
			mPacketTransactor.openSocket(mContext);
			
			byte[] rawData = mPacketTransactor.transactPacket(reqData);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(rawData);

			rdd2001 = new RDD2001();
			rdd2001.setRecvBody(rawData);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();

			nRetryCount--;
			if (nRetryCount > 0) {
				requestDD2000(datas);
			}
			else {
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}
		
		return mRecvPacket;
	}
	
	/**
	 * 선물요청 취소 처리 
	 *
	 * @throws Exception
	 */
	public int requestDeleteGiftReq(int giftSeq, String mng) throws Exception {
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		nRetryCount = 2;
		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		int i = 0;
		String datas1[] = new String[6];
		
		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = String.valueOf(giftSeq);
		datas1[i++] = mng;
		datas1[i++] = PADDING;

		RecvPacket respPacket = requestDD2100(datas1);
		if(!respPacket.getResCode().equals(NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(ERROR_SERVER, respPacket.getResCode(), respPacket.getErrMsg());
		}

		return 1;
	}

	// 선물요청 취소
	private RecvPacket requestDD2100(String[] datas) throws Exception {
		// Same socket and retry rule as requestDD2000, for DD 2100.
		mRecvPacket = null;

		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 2100, mHeadertype, datas);
			
			mPacketTransactor.openSocket(mContext);
			
			byte[] rawData = mPacketTransactor.transactPacket(reqData);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(rawData);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			
			nRetryCount--;
			if (nRetryCount > 0) {
				requestDD2100(datas);
			}
			else {
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}

		return mRecvPacket;		
	}
	
	/**
	 * 선물거절 처리
	 * 
	 * @throws Exception 
	 */
	public int requestRejectGift(String mng) throws Exception {
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

		nRetryCount = 2;
		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		int i = 0;
		String datas1[] = new String[5];
		
		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = mng;
		datas1[i++] = PADDING;

		RecvPacket resPacket = requestDD2200(datas1);
		if(!resPacket.getResCode().equals(NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(ERROR_SERVER, resPacket.getResCode(), resPacket.getErrMsg());
		}

		return 1;
	}
	
	// 선물 거절 요청	
	private RecvPacket requestDD2200(String[] datas) throws Exception {
		// Same socket and retry rule as requestDD2000, for DD 2200.
		mRecvPacket = null;
		
		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 2200, mHeadertype, datas);
			
			mPacketTransactor.openSocket(mContext);
			byte[] rawData = mPacketTransactor.transactPacket(reqData);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(rawData);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			
			nRetryCount--;
			
			if (nRetryCount > 0) {
				requestDD2200(datas);
			}
			else {
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}		
		
		return mRecvPacket;
	}

	/**
	 * 선물하기 처리
	 * 
	 * @throws Exception
	 */
	public String requestGiftSend(int sCnt, int price, int sAmount, String text, String photodata) throws Exception {
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		// initPurchase prepares the chip for an sAmount purchase. From here on, every server
		// failure before purchase() calls releasePurchaseChip.
		if (! initPurchase(sAmount)) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		int i = 0;
		String datas1[] = new String[18];

		// bal_ep holds the balance as hexadecimal text, e.g. "00002710" gives 10000.
		int oldBal = Integer.parseInt(new String(mChipData.bal_ep), 16);

		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = mMdn;
		datas1[i++] = mAppTelecom;
		datas1[i++] = String.valueOf(sCnt);
		datas1[i++] = String.valueOf(price);
		datas1[i++] = String.valueOf(sAmount);
		datas1[i++] = String.valueOf(oldBal);
		// Expected balance after the purchase, e.g. 10000 - 3000 = 7000.
		datas1[i++] = String.valueOf(oldBal - sAmount);
		datas1[i++] = mChipData.getAlg_Ep();
		datas1[i++] = mChipData.getVk_Ep();
		datas1[i++] = mChipData.getNt_Ep();
		datas1[i++] = mChipData.getUsercode();
		datas1[i++] = mChipData.getSign1();
		datas1[i++] = text;
		datas1[i++] = photodata;
		datas1[i++] = PADDING;

		nRetryCount = 2;
		RDD1001 rres = requestDD1000(datas1);
		if(! rres.getResCode().equals(NET_RESPONSE_CODE_OK)){
			releasePurchaseChip();
			throw new ZalbenixException(ERROR_SERVER, rres.getResCode(), rres.getErrMsg());
		}

		// purchase() is given the SAM values and sign2 from the DD 1001 response.
		boolean protectStatus = purchase(rres.getBytesSamId(), rres.getNtSam(), rres.getBytesScSam(), rres.getBytesSign2());
		// purchase on the chip failed: send a cancel request
		if (!protectStatus) {
			nRetryCount = 2;
			// Cancel type "1" is used here, while the charge path uses "2". oldBal is sent as both
			// balances, reporting no change.
			requestDD5000("1", sCnt, price, sAmount, oldBal, oldBal, rres.getGiftManageCode(), rres.getManageCode());
		}

		nRetryCount = 3;
		// A negative result means the USIM balance was not obtained. In that case, or when it
		// already matches, the expected oldBal - sAmount is reported. Any other USIM value is
		// reported as read.
		int newBal = getZalbenixBalanceByUsim();
		if (newBal < 0
				|| oldBal - sAmount == newBal) {
			newBal = oldBal - sAmount;
		}
		// This confirmation is sent even after a failed purchase and its cancel request.
		requestDD1100(rres.getGiftManageCode(), rres.getManageCode(), oldBal, newBal, mChipData.sign3, rres.getSendDD1100Param1(), rres.getSendDD1100Param2());

		// requestDD1100 leaves its response in mRecvPacket. The JSON comes from rdd1101, which is
		// parsed from the same bytes.
		if(!mRecvPacket.getResCode().equals(NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(ERROR_API, ERROR_CE_10009, ERROR_CE_10009_MSG);
		}

		return rdd1101.getJsonData();
	}

	// 선물 구매 요청
	private RDD1001 requestDD1000(String[] datas) throws Exception {
		// Same retry rule as requestDD2000. When the budget runs out, the purchase started by
		// initPurchase is released before ERROR_CE_10408 is thrown.
		rdd1001 = null;
		
		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 1000, mHeadertype, datas);
			
			mPacketTransactor.openSocket(mContext);
			byte[] rawData = mPacketTransactor.transactPacket(reqData);

			rdd1001 = new RDD1001();
			rdd1001.setRecvBody(rawData);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();

			nRetryCount--; 
			
			if (nRetryCount > 0) {
				requestDD1000(datas);
			}
			else {
				releasePurchaseChip();
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}		
		
		return rdd1001;
	}
	
	// 선물 구매 확인 요청
	private RecvPacket requestDD1100(String mngCode, String mng, int oldBalance, int newBalance, 
											byte[] sign3, String cScCnt, String cText) throws Exception {
		// Same retry rule as requestDD2000, for DD 1100. The caller's nRetryCount of 3 may already
		// be partly used by the balance read before it.
		mRecvPacket = null;

		int i = 0;
		String datas1[] = new String[8];
		datas1[i++] = cScCnt;
		datas1[i++] = String.valueOf(oldBalance);
		datas1[i++] = String.valueOf(newBalance);
		datas1[i++] = cText;
		datas1[i++] = new String(sign3);
		datas1[i++] = mngCode;
		datas1[i++] = mng;
		datas1[i++] = PADDING;
		
		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 1100, mHeadertype, datas1);
			
			mPacketTransactor.openSocket(mContext);
			byte[] rawData = mPacketTransactor.transactPacket(reqData);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(rawData);

			rdd1101 = new RDD1101();
			rdd1101.setRecvBody(rawData);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			
			nRetryCount--; 
			
			if (nRetryCount > 0) {
				requestDD1100(mngCode, mng, oldBalance, newBalance, sign3, cScCnt, cText);
			}
			else {
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}		
		
		return mRecvPacket;
	}
	
	/**
	 * 선물함 조회 처리
	 * 
	 * @throws Exception
	 */
	public String requestGiftBoxByType(String recv, String oyt) throws Exception {
		initChipManager();

		// Budget for requestDD3000: two attempts.
		nRetryCount = 2;
		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}
		int i = 0;
		String datas1[] = new String[8];

		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = mMdn;
		datas1[i++] = mAppTelecom;
		datas1[i++] = recv;
		datas1[i++] = oyt;
		datas1[i++] = PADDING;
		
		requestDD3000(datas1);

		if (!rdd3001.getResCode().equals(NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(ERROR_SERVER, rdd3001.getResCode(), rdd3001.getErrMsg());
		}

		return rdd3001.getJsonData();
	}

	/**
	 * Unlike the other helpers, this one releases the socket before parsing. A parse failure is
	 * still retried like a network failure.
	 */
	private RDD3001 requestDD3000(String[] datas) throws Exception {
		rdd3001 = null;
		
		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 3000, mHeadertype, datas);
			
			mPacketTransactor.openSocket(mContext);
			byte[] rawData = mPacketTransactor.transactPacket(reqData);
			mPacketTransactor.releaseSocket();
			
			rdd3001 = new RDD3001();
			rdd3001.setRecvBody(rawData);
		} catch (Exception e) {
			e.printStackTrace();
			mPacketTransactor.releaseSocket();
		    
			nRetryCount--; 
			if (nRetryCount > 0) {
				requestDD3000(datas);
			}
			else {
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}
		
		return rdd3001;
	}	
	
	/**
	 * 선물함 내용 상세조회 처리
	 * 
	 * @throws Exception
	 */	
	public String requestDetailGiftBox(String recv, String mngcode, String name, String image, String intro) throws Exception {
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		
		nRetryCount = 2;
		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}
		
		int i = 0;
		String datas1[] = new String[11];
		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = mMdn;
		datas1[i++] = mAppTelecom;
		datas1[i++] = recv;
		datas1[i++] = mngcode;
		datas1[i++] = name;
		datas1[i++] = image;
		datas1[i++] = intro;
		datas1[i++] = PADDING;
		
		RDD3101 res = requestDD3100(datas1);
		
		if(!res.getResCode().equals(NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(ERROR_SERVER, res.getResCode(), res.getErrMsg());
		}

		return res.getJsonData();
	}

	/**
	 * Same socket and retry rule as requestDD2000, for DD 3100.
	 */
	private RDD3101 requestDD3100(String[] datas) throws Exception {
		rdd3101 = null;
		
		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 3100, mHeadertype, datas);

			mPacketTransactor.openSocket(mContext);
			byte[] rawData = mPacketTransactor.transactPacket(reqData);
			
			rdd3101 = new RDD3101();
			rdd3101.setRecvBody(rawData);
			
			mPacketTransactor.releaseSocket();
		}catch (Exception e) {
			mPacketTransactor.releaseSocket();
			
			nRetryCount--;
			
			if (nRetryCount > 0) {
				requestDD3100(datas);
			}
			else {
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}	
		}
		return rdd3101;
	}
	
	/**
	 * 선물충전 처리
	 * 
	 * @throws Exception
	 */
	public int requestChargeGift(int mnum, int pos, int stock, int putDate, String mng) throws Exception {
		initChipManager();

		if (! getCardInfo()) {
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		// initLoad prepares the chip to load mnum. From here on, every server failure before
		// load() calls releaseLoadChip.
		if (! initLoad(mnum)) {
			CLog.d("initLoad failed");
			throw new ZalbenixException(ERROR_API, ERROR_CE_10017, ERROR_CE_10017_MSG);
		}

		// Hexadecimal balance text, read after initLoad, e.g. "00002710" gives 10000.
		int oldBal = Integer.parseInt(new String(mChipData.bal_ep), 16);
		int newBal = oldBal + mnum;

		// Balance cap. For example, oldBal 480000 + mnum 30000 = 510000 is refused before any
		// request is sent, and the prepared load is released.
		if (newBal > 500000) {
			releaseLoadChip();
			throw new ZalbenixException(ERROR_API, ERROR_CODE_OVER_MAX_BALANCE, ERROR_MSG_OVER_MAX_BALANCE);
		}

		nRetryCount = 2;
		RDD4001 rres = requestDD4000(oldBal, newBal, mnum, pos, stock, putDate, mng);
		if (! rres.getResCode().equals(NET_RESPONSE_CODE_OK)) {
			releaseLoadChip();
			throw new ZalbenixException(ERROR_SERVER, rres.getResCode(), rres.getErrMsg());
		}

		boolean loadStatus = load(rres.getSamSeq(), rres.getBytesSamId(), rres.getBytesSign2());

		// load on the chip failed: send a cancel request
		if (!loadStatus) {
			nRetryCount = 2;
			// Cancel type "2" marks a charge. Here the caller's mng is sent, where the purchase
			// path sends the gift manage code.
			requestDD5000("2", mnum, pos, stock, oldBal, oldBal, mng, rres.getManageCode());
		}

		nRetryCount = 3;
		// The balance is read again after load(). If it differs from newBal, the USIM balance
		// replaces it only when it equals newBal. Otherwise the chip value is reported as it
		// stands.
		int finalBal = Integer.parseInt(new String(mChipData.bal_ep), 16);
		if (finalBal != newBal) {
			int usimBal = getZalbenixBalanceByUsim();

			if (usimBal >= 0
					&& usimBal == newBal) {
				// the USIM balance matches the expected balance, so report it
				finalBal = usimBal;
			}
		}
		// This confirmation is sent even after a failed load and its cancel request.
		requestDD4100(oldBal, finalBal, mChipData.sign3, rres.getGiftManageCode(), rres.getManageCode(), rres.getSendDD4100Param1(), rres.getSendDD4100Param2());

		if (!mRecvPacket.getResCode().equals(NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}

		return 1;
	}

	// 선물 충전 요청
	private RDD4001 requestDD4000(int oldBal, int newBal, int pamt, int pos, int stock, int putDate, String mng) throws Exception {
		// The fields are rebuilt on every retry, so each attempt carries a fresh timestamp.
		int i = 0;
		String datas1[] = new String[16];
		datas1[i++] = mChipData.getId_Ep();
		datas1[i++] = mChipData.getId_Center();
		datas1[i++] = mSdf.format(System.currentTimeMillis());
		datas1[i++] = String.valueOf(pamt);
		datas1[i++] = String.valueOf(pos);
		datas1[i++] = String.valueOf(stock);
		datas1[i++] = String.valueOf(putDate);
		datas1[i++] = String.valueOf(oldBal);
		datas1[i++] = String.valueOf(newBal);
		datas1[i++] = mChipData.getAlg_Ep();
		datas1[i++] = mChipData.getNt_Ep();
		datas1[i++] = mChipData.getR_Ep();
		datas1[i++] = mChipData.getSign1();
		datas1[i++] = mChipData.getUsercode();
		datas1[i++] = mng;
		datas1[i++] = PADDING;
		
		rdd4001 = null;
		
		try {
			byte[] reqData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 4000, mHeadertype, datas1);
			
			mPacketTransactor.openSocket(mContext);
			byte[] rawData = mPacketTransactor.transactPacket(reqData);

			rdd4001 = new RDD4001();
			rdd4001.setRecvBody(rawData);

			mPacketTransactor.releaseSocket();
		}catch (Exception e) {
			mPacketTransactor.releaseSocket();

			nRetryCount--;

			if (nRetryCount > 0) {
				requestDD4000(oldBal, newBal, pamt, pos, stock, putDate, mng);
			}
			else {
				// The load started by initLoad is released before the final error.
				releaseLoadChip();
				throw new ZalbenixException(ERROR_API, ERROR_CE_10408, ERROR_CE_10408_MSG);
			}
		}
		
		return rdd4001;
	}

	/**
	 * Sends a DD 4100 request and returns the parsed reply. The body order (master MDN, balance,
	 * retry type, amount, PIN, signature, date, padding) is the wire layout, so do not reorder it.
	 */
	private RecvPacket requestDD4100(int balance, int retryType, byte[] encPIN, String eSignData, String today, String mstMdn, String regAmt) throws Exception{
		String[] sendBodyParam = new String[8];
		sendBodyParam[0] = mstMdn;
		sendBodyParam[1] = String.valueOf(balance);
		sendBodyParam[2] = String.valueOf(retryType);
		sendBodyParam[3] = regAmt;
		// new String(byte[]) decodes with the platform default charset.
		sendBodyParam[4] = new String(encPIN);
		sendBodyParam[5] = eSignData;
		sendBodyParam[6] = today;
		sendBodyParam[7] = Constant.PADDING;
		byte[] sendData = null;
		mRecvPacket = null;
		try{
			sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 4100, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			byte[] receiveBuffer = mPacketTransactor.transactPacket(sendData);
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(receiveBuffer);
			mPacketTransactor.releaseSocket();
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			nRetryCount--;
			if(0 < nRetryCount){
				// The nested call's return value is not used. It works because the nested call
				// stores its reply in mRecvPacket, which is returned below.
				requestDD4100(balance, retryType, encPIN, eSignData, today, mstMdn, regAmt);
			}else{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);			
			}
		}
		return mRecvPacket;
	}

	/**
	 * Sends a DD 5000 report and never returns normally. Every reply ends in a ZalbenixException
	 * chosen by the server code and ternlDethCode.
	 */
	private void requestDD5000(String ternlDethCode, int balance, int seq, int checkNfcCardYN, int useYn, int detailsSeq, String mstMdn, String serialNo) throws Exception{
		byte[] sendData = null;
		try{
			String[] sendBodyParam = new String[12];
			sendBodyParam[0] = mChipData.getId_Ep();
			sendBodyParam[1] = mChipData.getId_Center();
			sendBodyParam[2] = mSdf.format(System.currentTimeMillis());
			sendBodyParam[3] = String.valueOf(balance);
			sendBodyParam[4] = String.valueOf(seq);
			sendBodyParam[5] = String.valueOf(checkNfcCardYN);
			sendBodyParam[6] = ternlDethCode;
			sendBodyParam[7] = String.valueOf(useYn);
			sendBodyParam[8] = String.valueOf(detailsSeq);
			sendBodyParam[9] = mstMdn;
			sendBodyParam[10] = serialNo;
			sendBodyParam[11] = Constant.PADDING;
			sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "DD", 5000, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			byte[] receiveBuffer = mPacketTransactor.transactPacket(sendData);
			RecvPacket recvPacket = new RecvPacket();
			recvPacket.setRecvBody(receiveBuffer);
			mPacketTransactor.releaseSocket();
			if(recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
				if(ternlDethCode.equals("1")){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10007, Constant.ERROR_CE_10007_MSG);					
				}else{
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10001, Constant.ERROR_CE_10002_MSG);
				}				
			}else{
				if(ternlDethCode.equals("1")){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10007, Constant.ERROR_CE_10007_MSG);					
				}else{
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10014, Constant.ERROR_CE_10014_MSG);
				}
			}
		}catch(ZalbenixException ce){
			throw ce;
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			nRetryCount--;
			if(0 < nRetryCount){
				requestDD5000(ternlDethCode, balance, seq, checkNfcCardYN, useYn, detailsSeq, mstMdn, serialNo);
			}else{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
		}
	}

	/**
	 * Returns 1 when the server accepts the SS 1000 request. Any other response code is thrown as
	 * a server error.
	 */
	public int requestRegisterStampService() throws Exception{
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		nRetryCount = 2;
		if(getCardInfo() == false){
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);           			
		}
		String[] sendBodyParam = new String[4];

		sendBodyParam[0] = mChipData.getId_Ep();
		sendBodyParam[1] = "1";
		sendBodyParam[2] = mSdf.format(System.currentTimeMillis());
		sendBodyParam[3] = Constant.PADDING;  

		requestSS(1000, sendBodyParam);
		mRecvPacket = new RecvPacket();
		mRecvPacket.setRecvBody(mReceiveBuffer);

		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			return 1;
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg()); 
		}
	}

	/**
	 * Returns the one-character status at byte offset 140 of the raw SS 1100 reply. For example,
	 * the character '1' gives 1. A non-digit there makes parseInt throw NumberFormatException.
	 */
	public int requestIsRegisteredStampService() throws Exception{
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		nRetryCount = 2;
		if(getCardInfo() == false){
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);           			
		}
		String[] sendBodyParam = new String[3];

		sendBodyParam[0] = mChipData.getId_Ep();
		sendBodyParam[1] = mSdf.format(System.currentTimeMillis());
		sendBodyParam[2] = Constant.PADDING;

		requestSS(1100, sendBodyParam);

		mRecvPacket = new RecvPacket();
		mRecvPacket.setRecvBody(mReceiveBuffer);

		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			// The offset counts from the start of the whole receive buffer, header included.
			return Integer.parseInt(new String(mReceiveBuffer, 140, 1));
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg()); 
		}
	}

	public int requestStampCoupon(String stampNum) throws Exception{
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		nRetryCount = 2;
		if(getCardInfo() == false){
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);           			
		}
		String[] sendBodyParam = new String[4];

		sendBodyParam[0] = mChipData.getId_Ep();
		sendBodyParam[1] = stampNum;
		sendBodyParam[2] = mSdf.format(System.currentTimeMillis());
		sendBodyParam[3] = Constant.PADDING;

		requestSS(1200, sendBodyParam);
		mRecvPacket = new RecvPacket();
		mRecvPacket.setRecvBody(mReceiveBuffer);

		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			return 1;
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg()); 
		}
	}

	/**
	 * Shared transport for SS requests. The result goes into mReceiveBuffer because retries return
	 * through that field, not through the nested call's return value.
	 */
	private byte[] requestSS(int functionCode, String[] sendBodyParam) throws Exception{
		mReceiveBuffer = null;
		try{
			byte[] sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "SS", functionCode, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			mReceiveBuffer = mPacketTransactor.transactPacket(sendData);
			mPacketTransactor.releaseSocket();	
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			nRetryCount--;
			if(0 < nRetryCount){
				requestSS(functionCode, sendBodyParam);
			}else{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);			
			}
		}
		return mReceiveBuffer;
	}

	/**
	 * Returns {pay balance, auth code} from a successful BB 1000 payment. Retries draw on the
	 * budget of 2 set here.
	 */
	public String[] requestPaymentBalance(String paymentBalance, String merName, String merNumber, String merBizNo, String posId, String fuel, String terminalMake, String mstMdn, String paymentATcode) throws Exception{
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		nRetryCount = 2;
		if(getCardInfo() ==  false){
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);			
		}
		String[] sendBodyParam = new String[13];
		sendBodyParam[0] = mChipData.getId_Ep();
		sendBodyParam[1] = mChipData.getId_Center();
		sendBodyParam[2] = mSdf.format(System.currentTimeMillis());
		sendBodyParam[3] = paymentBalance;
		sendBodyParam[4] = merName;
		sendBodyParam[5] = merNumber;
		sendBodyParam[6] = merBizNo;
		sendBodyParam[7] = posId;
		sendBodyParam[8] = fuel;
		sendBodyParam[9] = terminalMake;
		sendBodyParam[10] = mstMdn;
		sendBodyParam[11] = paymentATcode;
		sendBodyParam[12] = Constant.PADDING;

		RBB1001 rbb = requestBB1000(sendBodyParam);

		if(rbb.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			return new String[]{rbb.getPayBalance(), rbb.getAuthCode()};
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb.getResCode(), rbb.getErrMsg());
		}
	}

	private RBB1001 requestBB1000(String[] sendBodyParam) throws Exception{
		rbb1001 = null;
		try{
			byte[] sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 1000, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			byte[] receiveBuffer = mPacketTransactor.transactPacket(sendData);
			rbb1001 = new RBB1001();
			rbb1001.setRecvBody(receiveBuffer);
			mPacketTransactor.releaseSocket();
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			nRetryCount--;
			if(0 < nRetryCount){
				requestBB1000(sendBodyParam);
			}else{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);			
			}
		}
		return rbb1001;
	}

	/**
	 * The BB 2010, 2020 and 2030 requests make a single attempt. On failure they release the
	 * socket and rethrow the original exception without touching nRetryCount.
	 */
	private RBB2011 requestBB2010(String[] sendBodyParam) throws Exception{
		rbb2011 = null;
		try{
			byte[] sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 2010, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			byte[] receiveBuffer = mPacketTransactor.transactPacket(sendData);
			rbb2011 = new RBB2011();
			rbb2011.setRecvBody(receiveBuffer);
			mPacketTransactor.releaseSocket();
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			throw e;
		}
		return rbb2011;
	}

	private RBB2011 requestBB2020(String[] sendBodyParam) throws Exception{
		rbb2011 = null;
		try{
			byte[] sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 2020, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			byte[] receiveBuffer = mPacketTransactor.transactPacket(sendData);
			rbb2011 = new RBB2011();
			rbb2011.setRecvBody(receiveBuffer);
			mPacketTransactor.releaseSocket();
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			throw e;
		}
		return rbb2011;
	}

	private RBB2011 requestBB2030(String[] sendBodyParam) throws Exception{
		rbb2011 = null;
		try{
			byte[] sendData = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 2030, mHeadertype, sendBodyParam);
			mPacketTransactor.openSocket(mContext);
			byte[] receiveBuffer = mPacketTransactor.transactPacket(sendData);
			rbb2011 = new RBB2011();
			rbb2011.setRecvBody(receiveBuffer);
			mPacketTransactor.releaseSocket();
		}catch(Exception e){
			mPacketTransactor.releaseSocket();
			throw e;
		}
		return rbb2011;
	}

	/**
	 * Charge flow: BB 2100 authorizes, initLoad prepares the chip, BB 3000 gets the load
	 * signature, load writes to the chip, and BB 3100 confirms. BB 4000 reports a chip left
	 * incomplete at any step. Returns the resulting balance.
	 */
	public int requestChargeByChangeUsimTake(int reqChargeAmount, int chargeType, int pinRetryYn, String dataInfoBuf, String ibOpCode, String tamoNoTchg, String mstMdn, String adminMdn, String authNum, String registSerialNum, String bundleCheckCode, String devDvCode, String param17) throws Exception{		
		mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);
		if(getIntegratedInfo() == false){
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		}

		String[] reqBB2100 = new String[17];
		reqBB2100[0] = mChipData.getId_Ep();
		reqBB2100[1] = mChipData.getId_Center();
		reqBB2100[2] = mSdf.format(System.currentTimeMillis());
		reqBB2100[3] = String.valueOf(reqChargeAmount);
		reqBB2100[4] = String.valueOf(chargeType);
		reqBB2100[5] = String.valueOf(pinRetryYn);
		reqBB2100[6] = dataInfoBuf;
		reqBB2100[7] = ibOpCode;
		reqBB2100[8] = tamoNoTchg;
		reqBB2100[9] = mstMdn;
		reqBB2100[10] = adminMdn;
		reqBB2100[11] = authNum;
		reqBB2100[12] = registSerialNum;
		reqBB2100[13] = bundleCheckCode;
		reqBB2100[14] = devDvCode;
		reqBB2100[15] = param17;
		reqBB2100[16] = Constant.PADDING;

		RBB2101 rbb2101 = requestBB2100(reqBB2100);

		if(rbb2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){			
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2101.getResCode(), rbb2101.getErrMsg());
		}

		if(initLoad(reqChargeAmount) == false){
			// The counter is reset before each BB 4000 or BB 3000, so failures in earlier requests
			// do not use up its attempts.
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
		}

		nRetryCount = 2;
		// The chip balance is a hex string. For example, "00002710" parses as 10000.
		int priorBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
		RBB3001 rbb3001 = requestBB3000(rbb2101.getManageCode(), rbb2101.getSendBB3000(), priorBalance, (priorBalance + reqChargeAmount), "00", param17);
		if(rbb3001 == null){
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), priorBalance, rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
		}
		if(rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
		}else{
			releaseLoadChip();
			// This response code is thrown straight away, without a BB 4000 report.
			if(rbb3001.getResCode().equals("CBMLL20301")){
				throw new ZalbenixException(Constant.ERROR_SERVER, rbb3001.getResCode(), rbb3001.getErrMsg());
			}
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), priorBalance, rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
		}

		if(load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2()) == false){
			nRetryCount = 2;
			// When load reports failure, the incomplete state is reported only if the balance read
			// back is below prior + amount. A balance at or above the target means the load took
			// effect.
			if(getBalanceByUsim() < priorBalance + reqChargeAmount){
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), priorBalance, rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);			
			}
		}

		boolean isBB3100Success = true;
		// Gives three attempts to the confirmation-side requests.
		nRetryCount = 3;
		// Re-reads the balance after the load. The expected value uses the amount the server
		// authorized. For example, prior 10000 plus authorized 5000 expects 15000.
		int resultBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
		if(resultBalance != priorBalance + Integer.parseInt(rbb2101.getReqAmt())){
			/*
			 * Fail Safe Code
			 */
			isBB3100Success = false;
			// A second balance source is tried when the first does not match. A negative value
			// means it could not be read and is ignored.
			int zalbenixBal = getZalbenixBalanceByUsim();
			if(zalbenixBal > -1 && zalbenixBal == priorBalance + Integer.parseInt(rbb2101.getReqAmt())){
				resultBalance = zalbenixBal;
				isBB3100Success = true;
			}
		}else{
			/*
			 * Fail Safe Code
			 */
			if(resultBalance != priorBalance + Integer.parseInt(rbb2101.getReqAmt())){
				isBB3100Success = false;
			}
		}
		try{
			// Exceptions from the confirmation are swallowed, so a failed BB 3100 alone does not
			// fail a charge whose balance already matches.
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), resultBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), param17, "");
		}catch(Exception e){}
		// The call fails only when the server rejects the confirmation and the balance check also
		// failed.
		if(mRecvPacket == null || !mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
		{
			if (isBB3100Success == false)
			{
				throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
			}
			
		}
		
		return resultBalance;
	}

	/**
	 * Same charge flow as above, with two differences. No new ChipManager is built here, so it
	 * uses whatever mChipManager already holds. The retry budget for BB 2100 is set before the
	 * card check.
	 */
	public int requestChargeByOCB(int reqChargeAmount, int chargeType, int pinRetryYn, String dataInfoBuf, String ibOpCode, String tamoNoTchg, String mstMdn, String adminMdn, String authNum, String registSerialNum, String bundleCheckCode, String devDvCode, String param17) throws Exception{
		nRetryCount = 2;
		if(getCardInfo() == false){
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);           			
		}
				
		String[] reqBB2100 = new String[17];
		reqBB2100[0] = mChipData.getId_Ep();
		reqBB2100[1] = mChipData.getId_Center();
		reqBB2100[2] = mSdf.format(System.currentTimeMillis());
		reqBB2100[3] = String.valueOf(reqChargeAmount);
		reqBB2100[4] = String.valueOf(chargeType);
		reqBB2100[5] = String.valueOf(pinRetryYn);
		reqBB2100[6] = dataInfoBuf;
		reqBB2100[7] = ibOpCode;
		reqBB2100[8] = tamoNoTchg;
		reqBB2100[9] = mstMdn;
		reqBB2100[10] = adminMdn;
		reqBB2100[11] = authNum;
		reqBB2100[12] = registSerialNum;
		reqBB2100[13] = bundleCheckCode;
		reqBB2100[14] = devDvCode;
		reqBB2100[15] = param17;
		reqBB2100[16] = Constant.PADDING;

		RBB2101 rbb2101 = requestBB2100(reqBB2100);

		if(rbb2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){			
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2101.getResCode(), rbb2101.getErrMsg());
		}

		// initLoad is given the server-authorized amount, not reqChargeAmount.
		if(initLoad(Integer.parseInt(rbb2101.getReqAmt())) == false){
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
		}

		nRetryCount = 2;
		int priorBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
		RBB3001 rbb3001 = requestBB3000(rbb2101.getManageCode(), rbb2101.getSendBB3000(), priorBalance, (priorBalance + Integer.parseInt(rbb2101.getReqAmt())), "00", param17);
		if(rbb3001 != null){
			if(rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){			
			}else{
				releaseLoadChip();
				nRetryCount = 2;
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), priorBalance, rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
			}
		}else{
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), priorBalance, rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
		}
		
		if(load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2()) == false){
			nRetryCount = 2;
			// The target here uses the requested amount. It matches the BB 3000 target only when
			// the server authorized that same amount.
			if(getBalanceByUsim() < priorBalance + reqChargeAmount){
				requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), priorBalance, rbb2101.getSendBB3000(), mstMdn, adminMdn, authNum, registSerialNum, bundleCheckCode, devDvCode);
			}
		}

		boolean isBB3100Success = true;
		nRetryCount = 3;
		int resultBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
		// Here the balance is checked against the requested amount. It is not checked against the
		// authorized amount.
		if(resultBalance != priorBalance + reqChargeAmount){
			/*
			 * Fail Safe Code
			 */
			isBB3100Success = false;
			int zalbenixBal = getZalbenixBalanceByUsim();
			if(zalbenixBal > -1 && zalbenixBal == priorBalance + reqChargeAmount){
				resultBalance = zalbenixBal;
				isBB3100Success = true;
			}
		}else{
			/*
			 * Fail Safe Code
			 */
			if(resultBalance != priorBalance + reqChargeAmount){
				isBB3100Success = false;
			}
		}
		try{
			requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), resultBalance, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), param17, "");
		}catch(Exception e){}
		if(mRecvPacket == null || !mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
		{
			if (isBB3100Success == false)
			{
				throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
			}
		}
		
		return resultBalance;
	}

    // 충전 요청: 2100, 3000, 카드 로드, 3100 순으로 처리
    public int requestChargeByLiivbank(int sub_trType, int sub_guideType, int sub_statusType, String nReqType, String nReqAmt, String nReqAccType,
                                       String nReqAccNo, String nReqUserCode, String sub_payType, String sub_txRouteId, String sub_otp,
                                       String sub_borrowtrId, String sub_cardNo) throws Exception {

        // 2100
        nRetryCount = 2;

        // Returns the card balance after a confirmed load, and every failure leaves by exception.
        // An unreadable card or a rejected 2100 throws at once, and any path that reports 4000
        // ends inside requestBB4000, which always throws.
        RBB2101 oRBB2101;

        if (getCardInfo()) {

            // The 17 fields must stay in this order and end with Constant.PADDING. 2100 is sent
            // once with no retry, so nRetryCount is not used by it.
            oRBB2101 = requestBB2100(new String[]{
                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()),
                String.valueOf(sub_trType),
                String.valueOf(sub_guideType),
                String.valueOf(sub_statusType),
                nReqType,
                nReqAmt,
                nReqAccType,
                nReqAccNo,
                nReqUserCode,
                sub_payType,
                sub_txRouteId,
                sub_otp,
                sub_borrowtrId,
                sub_cardNo,
                Constant.PADDING
            });

            if (!oRBB2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                throw new ZalbenixException(Constant.ERROR_SERVER, oRBB2101.getResCode(), oRBB2101.getErrMsg());
            } else {
                // The chip is prepared for the amount granted in the 2100 reply, not the caller's
                // nReqAmt, and 3000 adds that same granted amount.
                if (initLoad(Integer.parseInt(oRBB2101.getReqAmt()))) {
                    // 3000
                    nRetryCount = 2;

                    // Bal_Ep holds the balance as hex, so "0000C350" gives 50000. This pre-load
                    // value is the base for every later check; with a granted 10000, Amt2 is sent
                    // as 60000.
                    int iChkOrgAmtSam = Integer.parseInt(mChipData.getBal_Ep(), 16);

                    RBB3001 oRBB3001 = requestBB3000(
                        oRBB2101.getManageCode(),
                        oRBB2101.getSendBB3000(),
                        iChkOrgAmtSam,
                        iChkOrgAmtSam + Integer.parseInt(oRBB2101.getReqAmt()),
                        "00", // 최초하는 00
                        sub_cardNo);

                    // A missing or rejected 3000 reply releases the prepared load and reports
                    // 4000. That call always throws, so load below is never reached with a null
                    // oRBB3001.
                    if ((oRBB3001 == null) || !oRBB3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                        releaseLoadChip();
                        // 4000
                        nRetryCount = 2;
                        requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), iChkOrgAmtSam, oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                    }


                    // If the chip load fails, 4000 is reported only when the USIM balance is still
                    // below the expected total. Otherwise the load is taken as applied and the
                    // flow goes on to 3100.
                    if (!load(oRBB3001.getSamSeq(), oRBB3001.getBytesSamId(), oRBB3001.getBytesSign2())) {
                        nRetryCount = 2;

                        if (getBalanceByUsim() < iChkOrgAmtSam + sub_trType) {
                            requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), iChkOrgAmtSam, oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                        }
                    }

                    // 3100
                    nRetryCount = 3;

                    // Reread after load. Success means this equals the pre-load balance plus
                    // sub_trType. If it does not, the USIM reading is tried, and a negative
                    // reading never counts as confirmed.
                    int updatedCbBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
                    String sTrsStts;
                    // 카드 잔액이 기대 금액과 다르면 USIM 잔액으로 다시 확인
                    if(updatedCbBalance == iChkOrgAmtSam + sub_trType){
                        sTrsStts = "S";
                    }else{
                        int iCheckCsrt = getZalbenixBalanceByUsim();
                        int iCheckCbBal = iCheckCsrt;
                        if(iCheckCsrt >= 0 && iCheckCsrt == iChkOrgAmtSam + sub_trType){
                            updatedCbBalance = iCheckCbBal;
                            sTrsStts = "S";
                        }else{
                            sTrsStts = "F";
                        }
                    }
                    // 3100 is sent for both "S" and "F" with the balance actually found. Its
                    // errors are swallowed so that a failed report cannot undo a load already on
                    // the card. With nRetryCount at 3 it gets up to three attempts.
                    try {
                        requestBB3100(
                            oRBB3001.getManageCode(),
                            oRBB3001.getSendBB3100Param1(),
                            updatedCbBalance,
                            oRBB3001.getSendBB3100Param2(),
                            mChipData.getSign3(),
                            sub_cardNo,
                            "");     // txRouteId
                    } catch (Exception e) {
                        // NA
                    }

                    // The 3100 result code matters only when the balance was not confirmed. On "F"
                    // with an OK reply, the unexpected balance is still returned.
                    if(!sTrsStts.equals("S")){
                        if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                            throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
                        }
                    }

                    return updatedCbBalance;
                } else {
                    // initLoad refused the amount, so 4000 is reported with the balance read from
                    // the chip array, and requestBB4000 then throws.
                    nRetryCount = 2;
                    // 4000
                    requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), mChipData.getIntOfArrayBalance(), oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                }
            }
        } else {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);

        }
        // Every branch above returns or throws, so this line is reached only to satisfy the
        // compiler.
        return 0;
    }

    /**
     * Same 2100, 3000, load, 3100 sequence and the same failure rules as requestChargeByLiivbank.
     */
    public int requestChargeByWelcomeBank(int sub_trType, int sub_guideType, int sub_statusType, String nReqType, String nReqAmt, String nReqAccType,
                                          String nReqAccNo, String nReqUserCode, String sub_payType, String sub_txRouteId, String sub_otp,
                                          String sub_borrowtrId, String sub_cardNo) throws Exception {

        // 2100
        nRetryCount = 2;
        RBB2101 oRBB2101;

        if (getCardInfo()) {

            oRBB2101 = requestBB2100(new String[]{
                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()),
                String.valueOf(sub_trType),
                String.valueOf(sub_guideType),
                String.valueOf(sub_statusType),
                nReqType,
                nReqAmt,
                nReqAccType,
                nReqAccNo,
                nReqUserCode,
                sub_payType,
                sub_txRouteId,
                sub_otp,
                sub_borrowtrId,
                sub_cardNo,
                Constant.PADDING
            });


            if (!oRBB2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                // 2100 응답 OK가 아닐 때 해당에러처리
                throw new ZalbenixException(Constant.ERROR_SERVER, oRBB2101.getResCode(), oRBB2101.getErrMsg());

            } else {
                if (initLoad(Integer.parseInt(oRBB2101.getReqAmt()))) {

                    //잔액정보를 확인해서 에러가 아닐 경우 3001전문 처리
                    // 3000
                    nRetryCount = 2;

                    //기존 잔액확인 (load전의 카드잔액)
                    int iChkOrgAmtSam = Integer.parseInt(mChipData.getBal_Ep(), 16);

                    //하기는 3000 전문 요청에 대한 로직
                    RBB3001 oRBB3001 = requestBB3000(
                        oRBB2101.getManageCode(),          /* MgtNo */
                        oRBB2101.getSendBB3000(),
                        iChkOrgAmtSam,                     /* Amt1 */
                        iChkOrgAmtSam + Integer.parseInt(oRBB2101.getReqAmt()),         /* Amt2 */
                        "00",     // 최초하는 00
                        sub_cardNo);

                    if ((oRBB3001 == null) || !oRBB3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                        releaseLoadChip();
                        // 4000
                        nRetryCount = 2;
                        requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), iChkOrgAmtSam, oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                    }


                    if (!load(oRBB3001.getSamSeq(), oRBB3001.getBytesSamId(), oRBB3001.getBytesSign2())) {
                        nRetryCount = 2;

                        if (getBalanceByUsim() < (iChkOrgAmtSam + sub_trType)) {
                            requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), iChkOrgAmtSam, oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                        }
                    }

                    // 3100
                    nRetryCount = 3;

                    int updatedCbBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);

                    String sTrsStts;

                    // 카드 잔액이 기대 금액과 다르면 USIM 잔액으로 다시 확인
                    if(updatedCbBalance == iChkOrgAmtSam + sub_trType){
                        sTrsStts = "S";
                    }else{
                        int iCheckCsrt = getZalbenixBalanceByUsim();
                        int iCheckCbBal = iCheckCsrt;
                        if(iCheckCsrt >= 0 && iCheckCsrt == iChkOrgAmtSam + sub_trType){
                            updatedCbBalance = iCheckCbBal;
                            sTrsStts = "S";
                        }else{
                            sTrsStts = "F";
                        }
                    }
                    try {
                        requestBB3100(
                            oRBB3001.getManageCode(),
                            oRBB3001.getSendBB3100Param1(),
                            updatedCbBalance,
                            oRBB3001.getSendBB3100Param2(),
                            mChipData.getSign3(),
                            sub_cardNo,
                            "");     // txRouteId
                    } catch (Exception e) {
                        // NA
                    }

                    if(!sTrsStts.equals("S")){
                        if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                            throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
                        }
                    }
                    return updatedCbBalance;

                } else {
                    nRetryCount = 2;
                    // 4000
                    requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), mChipData.getIntOfArrayBalance(), oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                }
            }
        } else {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);

        }


        return 0;
    } // requestChargeByWelcomeBank


    /**
     * Same 2100, 3000, load, 3100 sequence and the same failure rules as requestChargeByLiivbank.
     */
    public int requestChargeByAllOneBank(int sub_trType, int sub_guideType, int sub_statusType, String nReqType, String nReqAmt, String nReqAccType,
                                         String nReqAccNo, String nReqUserCode, String sub_payType, String sub_txRouteId, String sub_otp,
                                         String sub_borrowtrId, String sub_cardNo) throws Exception {

        // 2100
        nRetryCount = 2;

        RBB2101 oRBB2101;

        if (getCardInfo()) {
            oRBB2101 = requestBB2100(new String[]{
                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()),
                String.valueOf(sub_trType),
                String.valueOf(sub_guideType),
                String.valueOf(sub_statusType),
                nReqType,
                nReqAmt,
                nReqAccType,
                nReqAccNo,
                nReqUserCode,
                sub_payType,
                sub_txRouteId,
                sub_otp,
                sub_borrowtrId,
                sub_cardNo,
                Constant.PADDING
            });
            if (!oRBB2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                throw new ZalbenixException(Constant.ERROR_SERVER, oRBB2101.getResCode(), oRBB2101.getErrMsg());
            } else {
                if (initLoad(Integer.parseInt(oRBB2101.getReqAmt()))) {
                    // 3000
                    nRetryCount = 2;

                    int iChkOrgAmtSam = Integer.parseInt(mChipData.getBal_Ep(), 16);

                    RBB3001 oRBB3001 = requestBB3000(
                        oRBB2101.getManageCode(),
                        oRBB2101.getSendBB3000(),
                        iChkOrgAmtSam,
                        iChkOrgAmtSam + Integer.parseInt(oRBB2101.getReqAmt()),
                        "00", // 최초하는 00
                        sub_cardNo);

                    if ((oRBB3001 == null) || !oRBB3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                        releaseLoadChip();
                        // 4000
                        nRetryCount = 2;
                        requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), iChkOrgAmtSam, oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                    }


                    if (!load(oRBB3001.getSamSeq(), oRBB3001.getBytesSamId(), oRBB3001.getBytesSign2())) {
                        nRetryCount = 2;

                        if (getBalanceByUsim() < iChkOrgAmtSam + sub_trType) {
                            requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), iChkOrgAmtSam, oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                        }
                    }

                    // 3100
                    nRetryCount = 3;

                    int updatedCbBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
                    String sTrsStts;

                    // 카드 잔액이 기대 금액과 다르면 USIM 잔액으로 다시 확인
                    if(updatedCbBalance == iChkOrgAmtSam + sub_trType){
                        sTrsStts = "S";
                    }else{
                        int iCheckCsrt = getZalbenixBalanceByUsim();
                        int iCheckCbBal = iCheckCsrt;
                        if(iCheckCsrt >= 0 && iCheckCsrt == iChkOrgAmtSam + sub_trType){
                            updatedCbBalance = iCheckCbBal;
                            sTrsStts = "S";
                        }else{
                            sTrsStts = "F";
                        }
                    }
                    try {
                        requestBB3100(
                            oRBB3001.getManageCode(),
                            oRBB3001.getSendBB3100Param1(),
                            updatedCbBalance,
                            oRBB3001.getSendBB3100Param2(),
                            mChipData.getSign3(),
                            sub_cardNo,
                            "");     // txRouteId
                    } catch (Exception e) {
                        // NA
                    }

                    if(!sTrsStts.equals("S")){
                        if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                            throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
                        }
                    }
                    return updatedCbBalance;
                } else {
                    nRetryCount = 2;
                    // 4000
                    requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, oRBB2101.getManageCode(), mChipData.getIntOfArrayBalance(), oRBB2101.getSendBB3000(), nReqAccNo, nReqUserCode, sub_payType, sub_txRouteId, sub_otp, sub_borrowtrId);
                }
            }
        } else {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        return 0;
    }

    /**
     * Reports an incomplete charge through the 4010 message and returns the JSON from the reply.
     * sub_statusType fills slots 5, 8 and 9, and six empty strings sit before nReqAccType.
     * Transport errors allow up to two attempts.
     */
    public String requestIncompleteChargeRefund(int sub_trType, int sub_guideType, int sub_statusType, String nReqType, String nReqAmt,
                                                String nReqAccType) throws Exception {

        nRetryCount = 2;

        if (getCardInfo()) {
            requestBB4000(new String[]{mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()),
                String.valueOf(sub_trType),
                String.valueOf(sub_guideType),
                String.valueOf(sub_statusType),
                nReqType,
                nReqAmt,
                String.valueOf(sub_statusType),
                String.valueOf(sub_statusType),
                "",
                "",
                "",
                "",
                "",
                "",
                nReqAccType,
                Constant.PADDING});

            // For BB40000007 the detail comes from PgCode1 instead of the error message, so that
            // text goes into the exception.
            if (rbb4001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                return rbb4001.getJsonData();
            } else if (rbb4001.getResCode().equals("BB40000007")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, rbb4001.getResCode(), rbb4001.getPgCode1());
            } else {
                throw new ZalbenixException(Constant.ERROR_SERVER, rbb4001.getResCode(), rbb4001.getErrMsg());
            }

        } else {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
    }

    /**
     * Single attempt. A socket timeout becomes ERROR_CE_10408, and any other error is rethrown as
     * is. The socket is released on every path.
     */
    private RBB2101 requestBB2100(String[] params) throws Exception {

        byte[] byteRecvBody;
        byte[] byteSendPacket;
        rbb2101 = null;

        try {
            byteSendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 2100, mHeadertype, params);

            mPacketTransactor.openSocket(mContext);
            byteRecvBody = mPacketTransactor.transactPacket(byteSendPacket);
            rbb2101 = new RBB2101();
            rbb2101.setRecvBody(byteRecvBody);
            mPacketTransactor.releaseSocket();

        } catch (SocketTimeoutException ste) {
            mPacketTransactor.releaseSocket();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            throw e;
        }

        return rbb2101;

    }


    /**
     * Builds the 12-field 3000 request from the chip's pre-load data. With nRetryCount at 2 there
     * are two attempts: the first failure drops it to 1 and retries, the second drops it to 0 and
     * gives up. After that, null is returned instead of an exception, so callers must check for
     * null.
     */
    private RBB3001 requestBB3000(String MgtNo, String SendBB3000, int Amt1, int Amt2, String TrsStts, String Detail) throws Exception {
        byte[] byteRecvBody;
        byte[] byteSendPacket;

        String params[] = new String[12];

        params[0] = SendBB3000;
        params[1] = String.valueOf(Amt1);
        params[2] = String.valueOf(Amt2);
        params[3] = mChipData.getAlg_Ep();
        params[4] = mChipData.getNt_Ep();
        params[5] = mChipData.getR_Ep();
        params[6] = mChipData.getSign1();
        params[7] = mChipData.getUsercode();
        params[8] = MgtNo;
        params[9] = TrsStts;
        params[10] = Detail;
        params[11] = Constant.PADDING;


        rbb3001 = null;
        try {
            byteSendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 3000, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byteRecvBody = mPacketTransactor.transactPacket(byteSendPacket);
            rbb3001 = new RBB3001();
            rbb3001.setRecvBody(byteRecvBody);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            // The retry always sends TrsStts "00". Its response reaches the caller through
            // rbb3001, because the recursive call's return value is ignored.
            if (--nRetryCount > 0) {
                requestBB3000(MgtNo, SendBB3000, Amt1, Amt2, "00", Detail);
            } else {
                rbb3001 = null;
                return rbb3001;
            }
        }

        return rbb3001;
    }

    /**
     * Sends 3100 with the final balance. It uses the same shared retry counter as 3000, but
     * running out throws ERROR_CE_10408 instead of returning null.
     */
    private RecvPacket requestBB3100(String MgtNo, String SendBB3100Param1, int Amt1, String SendBB3100Param2, String Sign3, String desc, String txRouteId) throws Exception {
        byte[] byteRecvBody;
        byte[] byteSendPacket;

        String params[] = new String[8];

        params[0] = SendBB3100Param1;
        params[1] = String.valueOf(Amt1);
        params[2] = SendBB3100Param2;
        params[3] = Sign3;
        params[4] = MgtNo;
        params[5] = desc;
        params[6] = txRouteId;
        params[7] = Constant.PADDING;

        mRecvPacket = null;

        try {

            byteSendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 3100, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byteRecvBody = mPacketTransactor.transactPacket(byteSendPacket);
            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(byteRecvBody);
            mPacketTransactor.releaseSocket();

        } catch (Exception e) {
            mPacketTransactor.releaseSocket();

            if (--nRetryCount > 0) {
                // The retried response reaches the caller through mRecvPacket.
                requestBB3100(MgtNo, SendBB3100Param1, Amt1, SendBB3100Param2, Sign3, desc, txRouteId);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }
        }

        return mRecvPacket;
    }

    /**
     * Array form used by the refund request. It is sent as message 4010, and the reply is kept in
     * rbb4001 for the caller to inspect.
     */
    private RecvPacket requestBB4000(String[] params) throws Exception {
        byte[] byteRecvBody;
        byte[] byteSendPacket;

        rbb4001 = null;

        try {

            byteSendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 4010, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byteRecvBody = mPacketTransactor.transactPacket(byteSendPacket);
            rbb4001 = new RBB4001();
            rbb4001.setRecvBody(byteRecvBody);
            mPacketTransactor.releaseSocket();

        } catch (Exception e) {
            mPacketTransactor.releaseSocket();

            if (--nRetryCount > 0) {
                requestBB4000(params);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }
        }

        return rbb4001;
    }

    /**
     * Reports a failed charge as 4000 and never returns normally. An OK reply throws
     * ERROR_CE_10001, any other reply throws ERROR_CE_10002, and running out of retries throws
     * ERROR_CE_10408. Amt1 fills both slot 1 and slot 2.
     */
    private void requestBB4000(String IcsTrsCode, String MgtNo, int Amt1, String SendBB3000, String TrsStts, String Amt, String PayType, String desc, String txRouteId, String param8_1) throws Exception {
        byte[] byteRecvBody;
        byte[] byteSendPacket;

        String params[] = new String[11];

        params[0] = SendBB3000;
        params[1] = String.valueOf(Amt1);
        params[2] = String.valueOf(Amt1);
        params[3] = TrsStts;
        params[4] = Amt;
        params[5] = PayType;
        params[6] = desc;
        params[7] = txRouteId;
        params[8] = param8_1;
        params[9] = MgtNo;
        params[10] = Constant.PADDING;

        try {

            byteSendPacket = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 4000, mHeadertype, params);
            mPacketTransactor.openSocket(mContext);
            byteRecvBody = mPacketTransactor.transactPacket(byteSendPacket);
            RecvPacket recvPacket = new RecvPacket();
            recvPacket.setRecvBody(byteRecvBody);
            mPacketTransactor.releaseSocket();

            // The socket is already released at this point, so this result exception is rethrown
            // below without a second release or a retry.
            if (recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10001, Constant.ERROR_CE_10002_MSG);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10002, Constant.ERROR_CE_10002_MSG);
            }
        } catch (ZalbenixException ce) {
            // This catch must come before the Exception catch, or the result exceptions above
            // would be retried and 4000 sent again.
            throw ce;
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();

            if (--nRetryCount > 0) {
                requestBB4000(IcsTrsCode, MgtNo, Amt1, SendBB3000, TrsStts, Amt, PayType, desc, txRouteId, param8_1);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }
        }
    }

    // 충전 복구: 카드 로드 후 3000, 3100 전문 처리
    public int requestChargeRecovery(String sReqAmt, String sNtSalnKndIndt, String sArsWLGubCd, String sArsRealCanCLCd, String sArsZalbenixLimitCd, String sDetail) throws Exception {

        // Recovery sends neither 2100 nor 4000; the server references come from sDetail and
        // makeDefParam. A new ChipManager is built from the stored applet values on each call.
        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        if (getCardInfo()) {

            int iReqAmt = Integer.parseInt(sReqAmt);

            if (initLoad(iReqAmt)) {
                int iChkOrgAmtSam = Integer.parseInt(mChipData.getBal_Ep(), 16);

                int iChkOrgChkSam = iChkOrgAmtSam + iReqAmt;

                // Refuses loads that would take the card over 500000. For example, 480000 + 30000
                // = 510000 is refused, while 470000 + 30000 = 500000 is allowed. The prepared load
                // is released before throwing.
                if (iChkOrgChkSam > 500000) {
                    releaseLoadChip();
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CODE_OVER_MAX_BALANCE, Constant.ERROR_MSG_OVER_MAX_BALANCE);
                }

                // 3000
                nRetryCount = 2;
                // The argument order differs from the charge methods: sDetail is sent as MgtNo and
                // Constant.PADDING as Detail.
                RBB3001 oRBB3001 = requestBB3000(
                    sDetail,
                    makeDefParam(mChipData.getId_Ep(),
                        mChipData.getId_Center(),
                        sReqAmt,
                        sNtSalnKndIndt,
                        sArsWLGubCd,
                        sArsRealCanCLCd,
                        sArsZalbenixLimitCd),
                    iChkOrgAmtSam,
                    iChkOrgChkSam,
                    "00", // 최초하는 00
                    Constant.PADDING);

                // Null means the retries ran out. It is checked before the result code, so
                // getResCode is never called on null.
                if (oRBB3001 == null) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10002, Constant.ERROR_CE_10002_MSG);
                }

                if (!oRBB3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                    releaseLoadChip();
                    throw new ZalbenixException(Constant.ERROR_SERVER, oRBB3001.getResCode(), oRBB3001.getErrMsg());
                }

                // A failed load throws here, without the USIM balance check that the charge
                // methods make.
                if (!load(oRBB3001.getSamSeq(), oRBB3001.getBytesSamId(), oRBB3001.getBytesSign2())) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10002, Constant.ERROR_CE_10002_MSG);
                }

                // 3100
                nRetryCount = 3;
                String sTrsStts;

                // Same confirmation rule as the charge methods, with iChkOrgChkSam as the expected
                // balance.
                int updatedCbBalance = Integer.parseInt(mChipData.getBal_Ep(), 16);
                // 카드 잔액이 기대 금액과 다르면 USIM 잔액으로 다시 확인
                if(updatedCbBalance == iChkOrgChkSam){
                    sTrsStts = "S";
                }else{
                    int iCheckCsrt = getZalbenixBalanceByUsim();
                    int iCheckCbBal = iCheckCsrt;
                    if(iCheckCsrt >= 0 && iCheckCsrt == iChkOrgChkSam){
                        updatedCbBalance = iCheckCbBal;
                        sTrsStts = "S";
                    }else{
                        sTrsStts = "F";
                    }
                }
                // As in the charge methods, 3100 errors are swallowed, and its result code matters
                // only when the balance was not confirmed.
                try {
                    requestBB3100(
                        oRBB3001.getManageCode(),
                        oRBB3001.getSendBB3100Param1(),
                        updatedCbBalance,
                        oRBB3001.getSendBB3100Param2(),
                        mChipData.getSign3(),
                        Constant.PADDING,
                        "");
                } catch (Exception e) {

                }

                if(!sTrsStts.equals("S")){
                    if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
                        throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
                    }
                }

                return updatedCbBalance;

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
            }

        } else {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
    }

    private String makeDefParam(String samId, String scSam, String networkNode, String BB3000Time, String bal_ep, String regEventCode, String nonce) throws Exception {

        String defParam = null;

        try {
            byte[] defParamArr = new byte[74];

            System.arraycopy(IWUtil.getDataArray(samId, 16), 0, defParamArr, 0, 16);
            System.arraycopy(IWUtil.getDataArray(scSam, 2), 0, defParamArr, 16, 2);
            System.arraycopy(IWUtil.getDataArray(mSdf.format(System.currentTimeMillis()), 14), 0, defParamArr, 18, 14);
            System.arraycopy(IWUtil.getDataArray(networkNode, 10), 0, defParamArr, 32, 10);
            System.arraycopy(IWUtil.getDataArray(BB3000Time, 10), 0, defParamArr, 42, 10);
            System.arraycopy(IWUtil.getDataArray(bal_ep, 10), 0, defParamArr, 52, 10);
            System.arraycopy(IWUtil.getDataArray(regEventCode, 2), 0, defParamArr, 62, 2);
            System.arraycopy(IWUtil.getDataArray(nonce, 10), 0, defParamArr, 64, 10);

            defParam = new String(defParamArr);
        } catch (Exception e) {
            releaseLoadChip();
            defParam = null;
        }
        return defParam;
    }

    public int requestChargeByPayed(RBB2101 rbb2101, String bbResStatus, String bbAppId, String bbCiTid, String bbDid, String bbExpiryPeriod, String bbExpiryUnit) throws Exception {

        int preChargedAmount, postChargedAmount;
        boolean isDoubleCharge = false;
        RBB3001 rbb3001;

        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        if (getIntegratedInfo() == false) {
            nRetryCount = 2;
            requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), -1, rbb2101.getSendBB3000(), bbResStatus, bbAppId, bbCiTid, bbDid, bbExpiryPeriod, bbExpiryUnit);
        }

        if (initLoad(Integer.parseInt(rbb2101.getReqAmt())) == false) {
            nRetryCount = 2;
            requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), mChipData.getIntOfArrayBalance(), rbb2101.getSendBB3000(), bbResStatus, bbAppId, bbCiTid, bbDid, bbExpiryPeriod, bbExpiryUnit);
        }

        nRetryCount = 2;
        preChargedAmount = Integer.parseInt(mChipData.getBal_Ep(), 16);

        rbb3001 = requestBB3000(rbb2101.getManageCode(), rbb2101.getSendBB3000(), preChargedAmount, preChargedAmount + Integer.parseInt(rbb2101.getReqAmt()), "00", Constant.PADDING);

        if (rbb3001 == null || rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) == false) {
            releaseLoadChip();
            nRetryCount = 2;
            requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), preChargedAmount, rbb2101.getSendBB3000(), bbResStatus, bbAppId, bbCiTid, bbDid, bbExpiryPeriod, bbExpiryUnit);
        }

        if (load(rbb3001.getSamSeq(), rbb3001.getBytesSamId(), rbb3001.getBytesSign2()) == false) {
            nRetryCount = 2;
            if (getBalanceByUsim() < preChargedAmount + Integer.parseInt(rbb2101.getReqAmt())) {
                requestBB4000(Constant.STATUS_INCOMPLETE_CHIP, rbb2101.getManageCode(), preChargedAmount, rbb2101.getSendBB3000(), bbResStatus, bbAppId, bbCiTid, bbDid, bbExpiryPeriod, bbExpiryUnit);
            }
            // load 함수가 false 이더라도 카드 잔액을 기초로 requestBB3100 수행
        }

        nRetryCount = 3;

        // 정상 충전 후 카드 잔액
        postChargedAmount = Integer.parseInt(mChipData.getBal_Ep(), 16);

        if (postChargedAmount == preChargedAmount + Integer.parseInt(rbb2101.getReqAmt())) {
            isDoubleCharge = true;
        } else if (postChargedAmount != preChargedAmount + Integer.parseInt(rbb2101.getReqAmt())) {
            // 그렇지 않은 경우 실잔액 조회 해서 값이 일치하면 충전 완료후 최신 잔액으로 셋팅
            int currentUsimZalbenixBalance = getZalbenixBalanceByUsim();
            if (currentUsimZalbenixBalance >= 0 && currentUsimZalbenixBalance == preChargedAmount + Integer.parseInt(rbb2101.getReqAmt())) { //실잔액 조회후 정상충전 처리
                isDoubleCharge = true;
                postChargedAmount = currentUsimZalbenixBalance;
            }
        }

        try {
            requestBB3100(rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(), postChargedAmount, rbb3001.getSendBB3100Param2(), mChipData.getSign3(), Constant.PADDING, "");

        } catch (Exception e) {

        }

        if (isDoubleCharge == true || mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return postChargedAmount;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
        }
    }

    /**
     * 캐시비 적립 내역 요청 기능 (HH2000 요청)
     *
     * @return 내역 목록 (JSON 배열 문자열)
     * @throws Exception
     */
    public String requestRecoveryList() throws Exception {

        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        // 기초자료가 올바르지 않는 경우 예외처리
        nRetryCount = 2;
        if (getCardInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        RHH2001 rhh2001;
        rhh2001 = requestHH2000(new String[]{mSdf.format(System.currentTimeMillis()), mChipData.getId_Ep(), Constant.PADDING});

        if (rhh2001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return rhh2001.getJsonArray();
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rhh2001.getResCode(), rhh2001.getErrMsg());
        }
    }

    private RHH2001 requestHH2000(String[] fields) throws Exception {
        byte[] transaction;
        byte[] recvPacket;

        mReceiveBuffer = null;
        try {
            transaction = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid,
                    "HH", 2000, mHeadertype, fields);

            mPacketTransactor.openSocket(mContext);
            recvPacket = mPacketTransactor.transactPacket(transaction);
            rhh2001 = new RHH2001();
            rhh2001.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            if (--nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            } else {
                rhh2001 = requestHH2000(fields);
            }
        }
        return rhh2001;
    }

    /**
     * 캐시비 적립내역 상세 요청(HH2100)
     *
     * @param manageCode
     * @param innerCount
     * @throws Exception
     */
    public JSONObject requestDetailRecoveryData(String manageCode, String innerCount) throws Exception {

        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        // 기초자료가 올바르지 않는 경우 예외처리
        nRetryCount = 2;
        if (getCardInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        RHH2101 rhh2101;
        rhh2101 = requestHH2100(new String[]{mSdf.format(System.currentTimeMillis()), mChipData.getId_Ep(), manageCode, innerCount, Constant.PADDING});

        if (rhh2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("\uc624\ub958\uc77c\uc790", rhh2101.getTransDate());
            jsonObject.put("\uc218\ub2e8\ucf54\ub4dc", rhh2101.getTransMethod());
            jsonObject.put("\uac00\ub9f9\uc810\ucf54\ub4dc", rhh2101.getTransCompanyCode());
            jsonObject.put("\ucda9\uc804\uc694\uccad\uae08\uc561", rhh2101.getReqAmount());
            jsonObject.put("\ucda9\uc804\uc218\uc218\ub8cc\uae08\uc561", rhh2101.getFeeAmount());
            jsonObject.put("\ucda9\uc804\uae08\uc561", rhh2101.getTrAmount());
            jsonObject.put("\uac70\ub798\uad00\ub9ac\ubc88\ud638", rhh2101.getManageCode());
            jsonObject.put("\uc0c1\uc138\ub178\ucd9c\ud14d\uc2a4\ud2b8", rhh2101.getTransText());

            return jsonObject;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rhh2101.getResCode(), rhh2101.getErrMsg());
        }
    }

    private RHH2101 requestHH2100(String[] fields) throws Exception {
        byte[] transaction;
        byte[] recvPacket;
        rhh2101 = null;
        try {
            transaction = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid,
                    "HH", 2100, mHeadertype, fields);

            mPacketTransactor.openSocket(mContext);
            recvPacket = mPacketTransactor.transactPacket(transaction);
            rhh2101 = new RHH2101();
            rhh2101.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            if (--nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            } else {
                rhh2101 = requestHH2100(fields);
            }
        }
        return rhh2101;
    }

    public RCC1001 requestInquiryInternetBilling() throws Exception {

        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        nRetryCount = 2;
        if (getIntegratedInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        RCC1001 rcc1001 = requestCC1000();
        if (rcc1001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return rcc1001;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rcc1001.getResCode(), rcc1001.getErrMsg());
        }
    }

    private RCC1001 requestCC1000() throws Exception {
        rcc1001 = null;
        String[] fields = new String[]{
                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()),
                String.valueOf(mChipData.getIntOfArrayBalance()),
                Constant.PADDING};

        try {
            byte[] transaction;
            byte[] recvPacket;

            transaction = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid,
                    "CC", 1000, mHeadertype, fields);

            mPacketTransactor.openSocket(mContext);
            recvPacket = mPacketTransactor.transactPacket(transaction);

            rcc1001 = new RCC1001();
            rcc1001.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            if (--nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            } else {
                rcc1001 = requestCC1000();
            }
        }

        return rcc1001;
    }

    public String requestGeneralPurchase(int totalTransactionAmount, final int serverFeeTotal,
                                         final int cashAmount, final String salesPOSNo, final String businessNo,
                                         final String managePOSNo, final String cashputCode, RCC1001 rcc1001) throws Exception {

        int preBalance;
        RCC3001 rcc3001 = null;

        if (cashAmount != Integer.parseInt(rcc1001.getTradeTotalAmount())) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_NOT_MATCH_DATA, Constant.ERROR_MSG_NOT_MATCH_DATA);
        }

        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        if (getCardInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);

        }

        if (initPurchase(cashAmount) == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        preBalance = Integer.parseInt(new String(mChipData.bal_ep), 16);        // 사전 잔액

        String[] requestPacketBody = new String[]{
                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()), // 거래일시
                String.valueOf(totalTransactionAmount),
                String.valueOf(serverFeeTotal),
                String.valueOf(cashAmount),             // 결재한 총 금액
                salesPOSNo,
                businessNo,
                String.valueOf(preBalance),
                String.valueOf(preBalance - cashAmount),    // 결재후 계산된 예상 잔액
                mChipData.getAlg_Ep(), // s_{EP}
                mChipData.getVk_Ep(), // k_{EP}
                mChipData.getNt_Ep(), // n_{T}
                mChipData.getUsercode(),
                mChipData.getSign1(),
                managePOSNo,
                Constant.PADDING};

        nRetryCount = 2;
        rcc3001 = requestCC3000(requestPacketBody);
        if (rcc3001 == null) {
            releasePurchaseChip();
            throw new Exception();
        }
        if (rcc3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) == false) {
            releasePurchaseChip();
            throw new ZalbenixException(Constant.ERROR_SERVER, rcc3001.getResCode(), rcc3001.getErrMsg());
        }

        if (purchase(rcc3001.getBytesSamId(), rcc3001.getNtSam(), rcc3001.getBytesScSam(), rcc3001.getBytesSign2()) == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG);
        }

        nRetryCount = 3;
        if (requestCompletePurchase(rcc3001.getManageCode(), mChipData.sign3, rcc3001.getSendCC3100(), cashputCode).getResCode().equals(Constant.NET_RESPONSE_CODE_OK) == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10006, Constant.ERROR_CE_10006_MSG);

        }
        return cashputCode;
    }

    public String requestGeneralPurchase(int serverTradeAmount, final int totalSubwayAmount, final int cashAmount, final String salesPOSNo,
                                         final String businessNo,
                                         final String managePOSNo, final String cashputCode
    ) throws Exception {

        int preBalance;
        RCC3001 rcc3001 = null;

        mChipManager = new ChipManager(mContext, mApplet, mAppletId, mChipKey);

        if (getCardInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        if (initPurchase(cashAmount) == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        preBalance = Integer.parseInt(new String(mChipData.bal_ep), 16);        // 사전 잔액

        String[] requestPacketBody = new String[]{

                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()), // 거래일시
                String.valueOf(serverTradeAmount),
                String.valueOf(totalSubwayAmount),
                String.valueOf(cashAmount),
                salesPOSNo,
                businessNo,
                String.valueOf(preBalance),
                String.valueOf(preBalance - cashAmount),                        // 결재후 계산된 예상 잔액
                mChipData.getAlg_Ep(), // s_{EP}
                mChipData.getVk_Ep(), // k_{EP}
                mChipData.getNt_Ep(), // n_{T}
                mChipData.getUsercode(),
                mChipData.getSign1(),
                managePOSNo,
                Constant.PADDING
        };

        nRetryCount = 2;
        rcc3001 = requestCC3000(requestPacketBody);

        if (rcc3001 == null) {
            releasePurchaseChip();
            throw new Exception();
        }
        if (rcc3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) == false) {
            releasePurchaseChip();
            throw new ZalbenixException(Constant.ERROR_SERVER, rcc3001.getResCode(), rcc3001.getErrMsg());
        }

        if (purchase(rcc3001.getBytesSamId(), rcc3001.getNtSam(), rcc3001.getBytesScSam(), rcc3001.getBytesSign2()) == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG);
        }

        nRetryCount = 3;
        if (requestCompletePurchase(rcc3001.getManageCode(), mChipData.sign3, rcc3001.getSendCC3100(), cashputCode).getResCode().equals(Constant.NET_RESPONSE_CODE_OK) == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10006, Constant.ERROR_CE_10006_MSG);
        }
        return cashputCode;
    }

    private RCC3001 requestCC3000(String[] fields) throws Exception {
        byte[] transaction;
        byte[] recvPacket;

        rcc3001 = null;
        try {
            transaction = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid,
                    "CC", 3000, mHeadertype, fields);

            mPacketTransactor.openSocket(mContext);
            recvPacket = mPacketTransactor.transactPacket(transaction);
            rcc3001 = new RCC3001();
            rcc3001.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            if (--nRetryCount > 0) {
                rcc3001 = requestCC3000(fields);
            } else {
                rcc3001 = null;
            }
        }

        return rcc3001;
    }

    private RecvPacket requestCompletePurchase(String manageCode, byte[] scSam, String sam, String cashputCode) throws Exception {
        mRecvPacket = null;
        String fields[] = new String[]{
                sam,
                new String(scSam),
                manageCode, // 채번번호
                Constant.PADDING
        };

        try {
            byte[] transaction;
            byte[] recvPacket;

            transaction = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid,
                    "CC", 3100, mHeadertype, fields);

            mPacketTransactor.openSocket(mContext);
            recvPacket = mPacketTransactor.transactPacket(transaction);
            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            if (--nRetryCount > 0) {
                mRecvPacket = requestCompletePurchase(manageCode, scSam, sam, cashputCode);
            } else {
                if (cashputCode.equals(""))
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10005, Constant.ERROR_CE_10005_MSG);
                // 재시도가 모두 실패하면 정상 응답 코드를 담은 응답으로 처리
                else {
                    mRecvPacket = new RecvPacket();
                    byte[] recvBody = new byte[124];
                    System.arraycopy(Constant.NET_RESPONSE_CODE_OK.getBytes(), 0, recvBody, 64, Constant.NET_RESPONSE_CODE_OK.getBytes().length);
                    mRecvPacket.setRecvBody(recvBody);
                }
            }
        }

        return mRecvPacket;
    }

    /**
     * 지인 캐시비 추천을 위한 주소목록 요청(JJ2000)
     *
     * @param numberOfRecommendation 캐시비 추천 갯수
     * @param list                   캐시비 추천 요청 리스트
     * @return 캐시비 추천 요청 결과값
     * @throws Exception
     */
    public int recommendFriendBySms(int numberOfRecommendation, String[] list) throws Exception {

        RecvPacket recvPacket;

        if (getCardInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        recvPacket = requestJJ2000(numberOfRecommendation, list);

        if (recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return 1;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
        }
    }

    private RecvPacket requestJJ2000(int numberOfRecommendedCall, String[] recommendedCallList) throws Exception {
        byte[] data;
        byte[] recvPacket;
        String[] fields = new String[16];

        int listIndex = 0;
        fields[listIndex++] = mChipData.getId_Ep();
        fields[listIndex++] = mChipData.getId_Center();
        fields[listIndex++] = mSdf.format(System.currentTimeMillis());
        fields[listIndex++] = mMdn;
        fields[listIndex++] = String.valueOf(numberOfRecommendedCall);
        for (int j = 0; j < numberOfRecommendedCall; j++) {
            fields[listIndex++] = recommendedCallList[j];
        }
        fields[15] = Constant.PADDING;
        data = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid,
                "JJ", 2000, mHeadertype, fields);

        try {
            mPacketTransactor.openSocket(mContext);
            recvPacket = mPacketTransactor.transactPacket(data);
            RecvPacket recv = new RecvPacket();
            recv.setRecvBody(recvPacket);
            mPacketTransactor.releaseSocket();
            return recv;
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            throw e;
        }
    }

    /**
     * 소득공제용 사업자등록번호 등록 요청(GG1000)
     *
     * @param businessType
     * @param businessNo
     * @param receiver
     * @param receiveTime
     * @throws Exception
     */
    public int registerTaxSave(String businessType, String businessNo, String receiver, String receiveTime) throws Exception {

        nRetryCount = 2;
        if (getCardInfo() == false) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        requestGG1000(new String[]{
                mChipData.getId_Ep(),
                mChipData.getId_Center(),
                mSdf.format(System.currentTimeMillis()),
                mMdn,
                businessType,
                businessNo,
                receiver,
                receiveTime,
                Constant.PADDING
        });

        if (mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return 1;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
        }
    }

    // GG 1000 전문 송수신 (실패 시 nRetryCount 만큼 재시도)
    private RecvPacket requestGG1000(String[] strArray) throws Exception {

        // Cleared first so a failed attempt leaves no reply from an earlier request in the field.
        mRecvPacket = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "GG", 1000, mHeadertype, strArray);
            // A new socket is opened on every attempt, including each retry.
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);

            // Parsing happens inside the try, so a reply that setRecvBody rejects also uses up an
            // attempt.
            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            // The socket is released before any retry or throw, so the next attempt never finds
            // one still open.
            mPacketTransactor.releaseSocket();
            // Worked count: starting at 2, the first failure leaves 1 and a retry follows; the
            // second failure leaves 0 and 10408 is thrown. The exception of the last attempt is
            // not passed on.
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException (Constant.ERROR_API , Constant.ERROR_CE_10408 , Constant.ERROR_CE_10408_MSG);
            }

            // The retry sends the same strArray, so its timestamp is the one made for the first
            // attempt.
            return requestGG1000(strArray);
        }

        return mRecvPacket;
    }
    
    /**
     * Push Device Id 등록 API (GG2000)
     * @param DeviceId 푸시 디바이스 ID
     * @return 성공 시 1
     * @throws Exception
     */
    public int registerPushDeviceId(String DeviceId) throws Exception {

        // Push device ID registration. Returns 1 only on the OK response code; any other code
        // becomes an ERROR_SERVER exception carrying the server's code and message.
        String[] tmpStringArray = new String[5];
        // Chip data must be read before the body is built, because fields 0 and 1 come from it.
        if ( !getCardInfo() ) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        tmpStringArray[0] = mChipData.getId_Ep();
        tmpStringArray[1] = mChipData.getId_Center();
        tmpStringArray[2] = mSdf.format(System.currentTimeMillis());
        // Length is sent as a decimal string; for example "abc123" gives "6". A null DeviceId
        // throws here, after the chip read but before any network traffic.
        tmpStringArray[3] = String.valueOf(DeviceId.length());
        tmpStringArray[4] = DeviceId;
        
        nRetryCount = 2;
        RecvPacket recvPacket = requestGG2000(tmpStringArray);
        
        if( recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) ) {
            return 1;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
        }
    }
    
    /**
     * Same send, parse and retry flow as GG1000, with code 2000.
     */
    private RecvPacket requestGG2000(String[] strArray) throws Exception {

        mRecvPacket = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "GG", 2000, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            
            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException (Constant.ERROR_API , Constant.ERROR_CE_10408 , Constant.ERROR_CE_10408_MSG);
            }

            return requestGG2000(strArray);
        }

        return mRecvPacket;
    }
    
    /**
     * GG 1210 전문 송수신 (실패 시 nRetryCount 만큼 재시도)
     * @param strArray 전문 바디 항목
     * @return 수신 전문
     * @throws Exception
     */
    private RGG1211 requestRGG1210(String[] strArray) throws Exception {

        // Code 1210 is answered by an RGG1211 reply, one above the request code, as with LL1100
        // and 1101 and LL1200 and 1201.
        rgg1211 = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "GG", 1210, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            
            rgg1211 = new RGG1211();
            rgg1211.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException (Constant.ERROR_API , Constant.ERROR_CE_10408 , Constant.ERROR_CE_10408_MSG);
            }

            return requestRGG1210(strArray);
        }

        return rgg1211;
    }

    /**
     * requestRegisterSupplementaryUsim (LL 1100)
     * @param PublicCardNumber 전용카드번호
     * @param ChargeAmountAuth 거래 금액 (현재 잔액과 같아야 함)
     * @param ChargeMangementCode 충전 관리번호
     * @param ChargeAuthCode  충전 승인번호
     * @param ChargeTransactionNumber 충전 거래번호
     * @param ChargeConfirmType 충전확인타입
     * @param PublicCardOption 전용카드 추가옵션
     * @param AutoloadOption 오토로드 옵션
     * @param Padding padding 값
     * @return
     *      0 발급자 ID
     *      1 승인 관리 코드
     * @throws Exception
     */

    public String[] requestRegisterSupplementaryUsim(String PublicCardNumber, int ChargeAmountAuth, String ChargeMangementCode,
            String ChargeAuthCode, String ChargeTransactionNumber, String ChargeConfirmType, String PublicCardOption,
            String AutoloadOption, String Padding) throws Exception {
        
        // The chip read has to come first because the issuer ID and the balance check below depend
        // on it.
        if( !getCardInfo() ) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        // Registration goes ahead only when the given amount equals the current USIM balance; any
        // difference throws 10016 without contacting the server.
        if( ChargeAmountAuth != this.getZalbenixBalanceByUsim() ) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10016, Constant.ERROR_CE_10016_MSG);
        }

        String[] tmpStringArray = new String[12];
        tmpStringArray[0] = mChipData.getId_Ep();                   // 발급자 ID
        tmpStringArray[1] = ChargeMangementCode;                    // 충전관리번호
        tmpStringArray[2] = ChargeAuthCode;                         // 충전 승인번호
        tmpStringArray[3] = String.valueOf(ChargeAmountAuth);       // 거래 금액
        tmpStringArray[4] = PublicCardNumber;                       // 전용카드번호
        // The timestamp is formatted once here and reused unchanged on a retry.
        tmpStringArray[5] = mSdf.format(System.currentTimeMillis());// 일시
        tmpStringArray[6] = ChargeTransactionNumber;                // 충전 거래번호
        tmpStringArray[7] = ChargeConfirmType;                      // 충전확인타입
        tmpStringArray[8] = PublicCardOption;                       // 전용카드 추가옵션
        tmpStringArray[9] = AutoloadOption;                         // 오토로드 옵션
        tmpStringArray[10] = Padding;                               // padding 값
        // Constant.PADDING follows the caller's Padding value in field 10, so the body always has
        // 12 fields.
        tmpStringArray[11] = Constant.PADDING;

        nRetryCount = 2;
        // requestLL1100 returns nothing; its reply is read back from the rll1101 field.
        this.requestLL1100(tmpStringArray);
        if ( rll1101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) ) {
            return new String[] {mChipData.getId_Ep(), rll1101.getAuthManageCode()};
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rll1101.getResCode(), rll1101.getErrMsg());
        }
   
    }

    /**
     * Leaves its result in rll1101 rather than returning it. Callers must read the field right
     * after this call, before another LL1100 request replaces it.
     */
    private void requestLL1100(String[] strArray) throws Exception {

        rll1101 = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "LL", 1100, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            rll1101 = new RLL1101();
            rll1101.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }

            // The retry fills rll1101 itself, so the caller sees the reply of whichever attempt
            // succeeded.
            requestLL1100(strArray);
        }

        return;
    }

    /**
     * requestConfirmChangingUsim
     * 대표카드 등록/변경시 승인번호 받아오는 API (LL 1200)
     * @param PublicCardNumber 전용카드번호
     * @param ChargeMangementCode 충전 관리번호
     * @param ChargeAuthCode  충전 승인번호
     * @return
     *      0 발급자 ID
     *      1 요청 금액
     *      2 승인 관리 코드
     * @throws Exception
     */

    public String[] requestConfirmChangingUsim(String PublicCardNumber, String ChargeMangementCode, String ChargeAuthCode) throws Exception {
        
        // Uses the same card read as USIM registration, unlike the lost-service path, which uses
        // getIntegratedInfo.
        if(!getCardInfo()){
            throw new ZalbenixException(Constant.ERROR_API , Constant.ERROR_CE_10017 , Constant.ERROR_CE_10017_MSG);
        }

        String[] tmpStringArray = new String[7];
        tmpStringArray[0] = mChipData.getId_Ep();                       // 발급자 ID
        tmpStringArray[1] = ChargeMangementCode;                        // 충전관리번호
        tmpStringArray[2] = ChargeAuthCode;                             // 충전 승인번호
        tmpStringArray[3] = PublicCardNumber;                           // 전용카드번호
        tmpStringArray[4] = mSdf.format(System.currentTimeMillis());    // 일시
        // Field 5 carries the card balance in requestConfirmLostService and is left empty here, so
        // both LL1200 bodies keep 7 fields.
        tmpStringArray[5] = "";
        tmpStringArray[6] = Constant.PADDING;
        
        nRetryCount = 2;
        requestLL1200(tmpStringArray);
        
        if (rll1201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return new String[] {mChipData.getId_Ep(), rll1201.getReqAmount(), rll1201.getAuthManageCode()};
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rll1201.getResCode(), rll1201.getErrMsg());
        }
    }

    /**
     * requestConfirmLostService
     * 분실해지 시 승인번호 받아오는 API (LL 1200), 카드 잔액을 함께 전송
     * @param AutoChargeAmount 거래 금액
     * @param ChargeMangementCode 충전 관리번호
     * @param ChargeAuthCode  충전 승인번호
     * @return
     *      0 발급자 ID
     *      1 요청 금액
     *      2 승인 관리 코드
     * @throws Exception
     */
    public String[] requestConfirmLostService(String AutoChargeAmount, String ChargeMangementCode, String ChargeAuthCode) throws Exception {

        // Reads the chip through getIntegratedInfo, which also fills arrbalance used for field 5.
        if(!getIntegratedInfo()){
            throw new ZalbenixException(Constant.ERROR_API , Constant.ERROR_CE_10017 , Constant.ERROR_CE_10017_MSG);
        }

        String[] tmpStringArray = new String[7];
        tmpStringArray[0] = mChipData.getId_Ep();                           // 발급자 ID
        tmpStringArray[1] = ChargeMangementCode;                            // 충전관리번호
        tmpStringArray[2] = ChargeAuthCode;                                 // 충전 승인번호
        tmpStringArray[3] = AutoChargeAmount;                               // 거래 금액
        tmpStringArray[4] = mSdf.format(System.currentTimeMillis());        // 일시
        // The balance comes from this same chip read, so it matches the moment of the request.
        tmpStringArray[5] = String.valueOf(mChipData.getIntOfArrayBalance());  // 카드 잔액
        tmpStringArray[6] = Constant.PADDING;


        nRetryCount = 2;
        this.requestLL1200(tmpStringArray);
        if (rll1201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return new String[] {mChipData.getId_Ep(), rll1201.getReqAmount(), rll1201.getAuthManageCode()};
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rll1201.getResCode(), rll1201.getErrMsg());
        }
    
    }

    /**
     * Same flow as requestLL1100, with the reply left in rll1201.
     */
    private void requestLL1200(String[] strArray) throws Exception {

        rll1201 = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "LL", 1200, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            
            rll1201 = new RLL1201();
            rll1201.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }

            requestLL1200(strArray);
        }

        return;
    }


    // Icchip에서 통합 정보를 가져오는 API 
    private boolean getIntegratedInfo() throws Exception {
        
        boolean returnBool;

        try {
            // The chip fills id_center, id_ep, usercode, arrbalance and statusword in mChipData.
            // Returns false on a non-OK code or status word; a chip exception becomes 10017.
            if ((mResultZalbenixAppletInterface = mChipManager.getCardInfo(
                    mChipData.id_center,
                    mChipData.id_ep,
                    mChipData.usercode,
                    mChipData.arrbalance,
                    mChipData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    /**
     * IC Chip 초기화 API
     * @param amount 거래시작명령전문 금액값
     * @return 성공여부 true/false
     */
    
    private boolean initPurchase(int amount) throws Exception {
        
        boolean returnBool;

        try {
            // Unlike getIntegratedInfo, any exception here is turned into false, so callers cannot
            // tell a chip error from a rejected status.
            if ((mResultZalbenixAppletInterface = mChipManager.initPurchase(amount, mChipData.alg_ep,
                    mChipData.vk_ep, mChipData.bal_ep, mChipData.id_center, mChipData.id_ep,
                    mChipData.nt_ep, mChipData.sign1, mChipData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            returnBool = false;
        }

        return returnBool;
    }

    /**
     * IC Chip Purchase API
     * @param initpurchase 전송옵션
     * @param amount 금액 (10진수 문자열, 8자리 16진수로 변환해 전달)
     * @param arqc 요청
     * @param resubg 응답
     * @return 성공여부 true/false
     */

    private boolean purchase(byte[] initpurchase, String amount, byte[] arqc, byte[] resubg) {
        
        boolean returnBool;

        try {
            // Decimal string to upper-case hex, for example "10000" becomes "2710". A negative
            // value gives its 32-bit two's-complement form, for example "-1" becomes "FFFFFFFF".
            String upperAmount = Integer.toHexString(Integer.parseInt(amount)).toUpperCase();
            // Left-pads with '0' to 8 characters, so "2710" becomes "00002710".
            upperAmount = IWUtil.lpad(upperAmount, 8, "0");
            
            // The amount is passed as the bytes of an 8-character hex string, not as a binary
            // integer.
            if ( (mResultZalbenixAppletInterface = mChipManager.purchase(initpurchase, upperAmount.getBytes(), arqc,
                    resubg, mChipData.sign3, mChipData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            returnBool = false;
            // The chip is released only when an exception occurs, for example a non-numeric
            // amount. A plain rejection returns false and keeps the chip.
            releasePurchaseChip();
        }

        return returnBool;
    }

    private void releasePurchaseChip() {

        // Guarded so a release on a manager that was never created does nothing.
        if (mChipManager != null) {
            mChipManager.release();
        }
    }

    /**
     * OTA 초기화 API
     * @return 성공여부 true/false
     */
    
    private boolean initOTA() throws Exception {

        boolean returnBool;

        try {
            // Fills csn, crn and the status word in mOtaData; a chip exception becomes 10017
            // without releasing the OTA chip.
            if ((mResultZalbenixAppletInterface = mChipManager.initOta(mOtaData.csn, mOtaData.crn, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }
    
    private boolean otaPreMasterKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            // Each OTA key step writes one key to the chip and collects its MAC into its own
            // mOtaData buffer. On an exception the OTA chip is released before 10017 is thrown; a
            // rejected status only returns false.
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getPreMasterKey(), roo1011.getPreMasterKey().length,
                    mOtaData.premasterMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }
    
    private boolean otaMasterKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getMasterKey(), roo1011.getMasterKey().length,
                    mOtaData.masterMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaTransKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getTransKey(), roo1011.getTransKey().length,
                    mOtaData.transMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaPurseKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getPurseKey(), roo1011.getPurseKey().length,
                    mOtaData.purseMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaChargeKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getChargeKey(), roo1011.getChargeKey().length,
                    mOtaData.chargeMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaRefreshKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getRefreshKey(), roo1011.getRefreshKey().length,
                    mOtaData.refreshMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaAutoLoadKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            // The only key step that passes true as the fifth argument to ota; the other steps
            // pass false.
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getAutoLoadKey(), roo1011.getAutoLoadKey().length,
                    mOtaData.autoloadMac, mOtaData.arrInt, true, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaGMAC(ROO1021 roo1021) throws Exception {

        boolean returnBool;

        try {
            // GMAC and the data steps pass null instead of a MAC buffer.
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1021.getGMAC(), roo1021.getGMAC().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaPurseData(ROO1031 roo1031) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1031.getPurseData(), roo1031.getPurseData().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaAutoLoadData(ROO1031 roo1031) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1031.getAutoLoadData(), roo1031.getAutoLoadData().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaMembersData(ROO1031 roo1031) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1031.getMembersData(), roo1031.getMembersData().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    /**
     * 버전확인 API
     * @return 버전정보
     */

    public String getAppletVer() throws Exception {
        
        // Sets up the chip manager before the version read.
        this.initChipManager();
        
        try {
            byte[] appletversion = new byte[2];
            byte[] ifdversion = new byte[2];
            byte[] statusword = new byte[2];

            if ((mResultZalbenixAppletInterface = mChipManager.getAppletVersion(appletversion, ifdversion, statusword)) == Constant.CHIP_ACCEPT_OK
                    && statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                // Builds the String from the two version bytes using the platform default charset.
                return new String(appletversion, 0, 2);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10500, Constant.ERROR_CE_10500_MSG);
            }
        } catch (Exception e) {
            // Rethrown unchanged, so the caller gets either the chip's own exception or 10500.
            throw e;
        }
    }
    
    /**
     * LifeCycle확인 API
     * @return 카드상태정보
     */
    
    public String getLifeCycle() throws Exception {

        // Uses mChipManager as it stands, with no set-up call of its own, so it must already have
        // been initialised. A failed status throws 10500.
        try {
            byte[] lifecycle = new byte[2];
            byte[] statusword = new byte[2];

            if ((mResultZalbenixAppletInterface = mChipManager.getAppletLifeCycle(lifecycle, statusword)) == Constant.CHIP_ACCEPT_OK
                    && statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                return new String(lifecycle, 0, 2);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10500, Constant.ERROR_CE_10500_MSG);
            }
        } catch (Exception e) {
            throw e;
        }
    }

	/**
	 * Unlike the other chip steps, an exception here releases the chip and returns false instead
	 * of throwing. A rejected status also returns false but leaves the chip held.
	 */
	private boolean otaEndIssueData(ROO1031 rOO1031) throws Exception{
		boolean isChipWriteOk = false;
		try {

			mResultZalbenixAppletInterface = mChipManager.ota(
					rOO1031.getEndIssueData(), 
					rOO1031.getEndIssueData().length, 
					null, 
					mOtaData.arrInt, 
					true,
					mOtaData.statusword);

			// A chip step succeeds only when the call returns CHIP_ACCEPT_OK and both status word
			// bytes match the success pair.
			if ( mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK &&
					mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE &&
					mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) 
			{
				isChipWriteOk = true;
			} else{
				isChipWriteOk = false;
			}

		} catch (Exception e) {
			releaseOTAChip();
			return false;
		}
		return isChipWriteOk;
	}
	
	private void releaseOTAChip(){
		if (mChipManager != null) {
			mChipManager.release();
		}
	}

	private boolean checkSecondIssue() throws Exception{
		boolean canIssue = false;
		try {

			byte[] issueId = new byte[2];
			byte[] sw = new byte[2];
			mResultZalbenixAppletInterface = mChipManager.getIssuanceStatus(issueId,sw);
			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK &&
					sw[0] == Constant.STATUSWORD_SUCCESS_ONE &&
					sw[1] == Constant.STATUSWORD_SUCCESS_TWO) {
				
				// issueId is two ASCII bytes, and issuance is allowed only for "E0" or "E1". A
				// rejected status word returns false without throwing.
				String isIssuance = new String(issueId);
				if(isIssuance.equals("E0") || isIssuance.equals("E1")){ 
					canIssue = true;
				} else {
					canIssue = false;
				}
			}
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		} 
		return canIssue;
	}
	
	private boolean initUnload() throws Exception{
		boolean unloadStep1 = false;

		try {

			// The locals alias mChipData's arrays, so whatever the chip writes into them is
			// visible through mChipData for later steps.
			byte[] alg_ep = mChipData.alg_ep;
			byte[] bal_ep = mChipData.bal_ep;
			byte[] id_center = mChipData.id_center;
			byte[] id_ep = mChipData.id_ep;
			int[] nt_ep = mChipData.nt_ep;
			byte[] r_ep = mChipData.r_ep;
			byte[] sign1 = mChipData.sign1;
			byte[] statusword = mChipData.statusword;

			mResultZalbenixAppletInterface = mChipManager.initUnload(
					alg_ep,
					bal_ep,
					id_center,
					id_ep,
					nt_ep,
					r_ep,
					sign1,
					statusword);

			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK &&
					statusword[0] == Constant.STATUSWORD_SUCCESS_ONE &&
					statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
				unloadStep1 = true;
			} else {
				unloadStep1 = false;
			}
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		} 						
		return unloadStep1;
	}

	private boolean unload( RKK1001 rKK1001) throws Exception{
		boolean unloadStep2 = false;

		try {
			byte[] mS_NT = rKK1001.getSamNt();
			String sNt = new String(mS_NT);
			// The SAM NT arrives as ASCII decimal digits and goes to the chip as 8 uppercase hex
			// characters, left-padded with '0'. For example, "255" becomes "000000FF". Non-digit
			// or out-of-int-range text throws here, which releases the chip and raises CE_10017.
			int nt = Integer.parseInt(sNt);
			sNt = Integer.toHexString(nt).toUpperCase();
			sNt = IWUtil.lpad(sNt, 8, "0");
			mS_NT = sNt.getBytes();
			byte[] sam_id = rKK1001.getSamId();
			byte[] sign2 = rKK1001.getSign2();
			byte[] sign3 = mChipData.sign3;
			byte[] statusword = mChipData.statusword;

			mResultZalbenixAppletInterface = mChipManager.unload(
					sam_id
					,mS_NT
					,sign2
					,sign3
					,statusword);

			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK &&
					statusword[0] == Constant.STATUSWORD_SUCCESS_ONE &&
					statusword[1] == Constant.STATUSWORD_SUCCESS_TWO)
			{
				unloadStep2 = true;
			} else {
				unloadStep2 = false;
			}
		} catch (Exception e) {
			// The chip is released only on an exception. A false result leaves it held for the
			// caller.
			releaseUnloadChip();
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		} 
		return unloadStep2;
	}
	
	private void releaseUnloadChip(){
		if(mChipManager != null) {
			mChipManager.release();
		}
	}

	private boolean initUpdate() throws Exception{
		boolean ret = false;
		try {
			byte[] mR_EP = mChipData.r_ep;
			byte[] statusword = mChipData.statusword;

			mResultZalbenixAppletInterface = mChipManager.initUpdateRecord(
					mR_EP 
					,statusword);

			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK &&
					statusword[0] == Constant.STATUSWORD_SUCCESS_ONE &&
					statusword[1] == Constant.STATUSWORD_SUCCESS_TWO){
				ret = true;
			} else {
				ret = false;
			}
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		} 
		return ret;
	}

	private boolean updateRecord(byte[] id_record, byte[] updateData) throws Exception{
		boolean unloadStep2 = false;

		try {

			byte[] statusword = mChipData.statusword;

			mResultZalbenixAppletInterface = mChipManager.updateRecord(
					id_record
					,updateData 
					,statusword);

			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK &&
					statusword[0] == Constant.STATUSWORD_SUCCESS_ONE &&
					statusword[1] == Constant.STATUSWORD_SUCCESS_TWO){
				unloadStep2 = true;
			} else {
				unloadStep2 = false;
			}
		} catch (Exception e) {
			releaseUpdateChip();
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);

		}
		return unloadStep2;
	}
	
	private void releaseUpdateChip(){
		if(mChipManager != null) {
			mChipManager.release();
		}
	}

	/**
	 * Returns -1 for any failure. The chip is released and cleared only when an exception occurs;
	 * on success or a rejected status word it stays held.
	 */
	private int getZalbenixBalanceByUsim(){
		int balance = -1;
		try {
			mChipManager = new ChipManager(mContext,mApplet,mAppletId,mChipKey);
			mResultZalbenixAppletInterface = mChipManager.getBalance(
					mChipData.arrbalance, mChipData.statusword);
			if ( 
					(mResultZalbenixAppletInterface  == Constant.CHIP_ACCEPT_OK) && 
					( mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE ) && 
					( mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO ) ) {
				balance = mChipData.getIntOfArrayBalance();
			} else{
				return -1;
			}
		} catch (Exception e) {
			if(mChipManager != null){						
				mChipManager.release();
				mChipManager= null;						
			}
			balance = -1;
		}
		return balance;
	}

	/**
	 * 현재 이용자정보 확인(구분자로 잔액 교통 일자)<br>
	 * @return String[] idm, usercode, balance
	 * @throws Exception
	 */
	public String[] getZalbenixIntegratedInfo() throws Exception {
		try {
			mChipManager = new ChipManager(mContext,mApplet,mAppletId,mChipKey);
			mResultZalbenixAppletInterface = mChipManager.getCardInfo(
					mChipData.id_center, mChipData.id_ep, 
					mChipData.usercode, mChipData.arrbalance, 
					mChipData.statusword);	
			// Chip codes -4 and -2 map to their own errors only when APP_TELECOM is "1". Otherwise
			// they fall through to the generic CE_10017.
			if("1".equals(Common.APP_TELECOM)){
				if (mResultZalbenixAppletInterface == -4) {
					throw new ZalbenixException(Constant.ERROR_API, 
							Constant.ERROR_CE_10124, 
							Constant.ERROR_CE_10124_MSG);
				} else if (mResultZalbenixAppletInterface == -2) {
					throw new ZalbenixException(Constant.ERROR_API, 
							Constant.ERROR_CE_10123, 
							Constant.ERROR_CE_10123_MSG);
				}			
			}	
			if (mResultZalbenixAppletInterface == Constant.CHIP_ACCEPT_OK && 
					mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE && 
					mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
				String[] result = new String[3];
				result[0] = mChipData.getId_Ep(); // zalbenix idm
				result[1] = mChipData.getUsercode(); // zalbenix usercode
				result[2] = String.valueOf(mChipData.getIntOfArrayBalance()); // zalbenix balance
				return result;
			} else {
				// A plain Exception routes a rejected read to the CE_10017 handler.
				// ZalbenixException is rethrown unchanged, so the specific codes survive.
				throw new Exception();
			}
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, 
					Constant.ERROR_CE_10017, 
					Constant.ERROR_CE_10017_MSG);	
		} finally {
			// Releases and clears the chip manager on every path, including success.
			if(mChipManager != null){						
				mChipManager.release();
				mChipManager= null;						
			}
		}
	}

	/**
	 * Writes a number as ASCII decimal digits, right-aligned and zero-padded to length. itoa(42,
	 * 5) gives "00042", and itoa(12345, 3) keeps only "345". Only non-negative numbers yield digit
	 * characters.
	 */
	private byte[] itoa(int number, int length) {
		byte[] ret = new byte[length];
		for (int i = length - 1; i >= 0; i--) {
			ret[i] = (byte) ((number % 10) + 0x30);
			number /= 10;
		}
		return ret;
	}

	/**
	 * 매출정보 재요청<br>
	 * @param packet 전송할 패킷
	 * @return 서버 응답이 정상이면 true
	 * @throws Exception
	 */
	public boolean requestResendTranslateData(byte[] packet) throws Exception {
		// A non-OK result code throws with the server's code and message, so this never returns
		// false. A ZalbenixException is rethrown without releasing the socket here.
		mRecvPacket = null;
		try {
			byte[] resByte = null;
			mPacketTransactor.openSocket(mContext);
			resByte = mPacketTransactor.transactPacket(packet);
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(resByte); 
			mPacketTransactor.releaseSocket();
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();	
			throw e;
		} 
		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			return true;
		}else{
			throw new ZalbenixException(Constant.ERROR_SERVER, 
					mRecvPacket.getResCode(), 
					mRecvPacket.getErrMsg());
		}
	} 

	/**
	 * A single attempt with no retry. The socket is released on both success and failure.
	 */
	private RecvPacket requestAF5000(String[] param) throws Exception {
		mRecvPacket = null;
		try {
			byte[] packet =  
					mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, 
							mAppMarket, mAppTelecom, mMdn, mUiccid,"AF", 5000, mHeadertype, param);
			mPacketTransactor.openSocket(mContext);
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(resByte);
			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			throw e;
		} 
		return mRecvPacket;
	}	
	
	private RecvPacket requestAF5020( String[] param) throws Exception {
		mRecvPacket = null;
		try {

			byte[] packet =  mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, 
					mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 5020, mHeadertype, param);
			mPacketTransactor.openSocket(mContext);
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(resByte);
			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			throw e;
		} 
		return mRecvPacket;
	}

	/**
	 * Retries recursively while nRetryCount stays above zero after decrementing, so the caller
	 * must set it first. With 2 there is one retry, then CE_10408. With 1 or less the first
	 * failure throws.
	 */
	private RAF5101 requestAF5100(String[] param) throws Exception{
		raf5101 = null;
		try{
			byte[] packet = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, 
					mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 5100, mHeadertype, param);
			mPacketTransactor.openSocket(mContext);
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			raf5101 = new RAF5101();
			raf5101.setRecvBody(resByte);
			mPacketTransactor.releaseSocket();	
		}
		catch (Exception e){
			mPacketTransactor.releaseSocket();		

			nRetryCount--;
			if (nRetryCount <= 0){
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			} else{
				raf5101 = requestAF5100(param);
			}				
		}
		return raf5101;
	}



	/**
	 * Every failure is swallowed and returns null. The param order is fixed by the BB3000 packet
	 * layout, ending with the "Y" flag.
	 */
	private RBB3001 requestAFBB3000(String manageCode, String BB3000Send,
			int balanceBefore, int balanceAfterCharge, String sign2, 
			String additionalAmount ) throws Exception{

		rbb3001 = null;
		try {
			String[] param = {
					BB3000Send,
					String.valueOf(balanceBefore),
					String.valueOf(balanceAfterCharge),
					mChipData.getAlg_Ep(),
					mChipData.getNt_Ep(),
					mChipData.getR_Ep(),
					mChipData.getSign1(),
					mChipData.getUsercode(),
					manageCode,
					sign2,
					additionalAmount,
					"Y"
			};
			byte[] packet = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, 
					mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 3000, mHeadertype, param);
			mPacketTransactor.openSocket(mContext);
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			rbb3001 = new RBB3001();
			rbb3001.setRecvBody(resByte);  
			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();
			rbb3001 = null; 
		}
		return rbb3001;
	}


	/**
	 * 매출보고<br>
	 * @param  logdata 전송할 패킷
	 * @return RecvPacket 서버 응답값   
	 * @throws Exception
	 */
	public RecvPacket requestAFChargeComplete(byte[] logdata) throws Exception{
		nRetryCount = 2;
		RecvPacket ret = requestAFBB3100(logdata);
		return ret;
	}

	/**
	 * Uses the same retry rule as requestAF5100. The prepared packet is resent unchanged on each
	 * retry.
	 */
	private RecvPacket requestAFBB3100(byte[] packet) throws Exception {
		mRecvPacket = null;
		try {
			mPacketTransactor.openSocket(mContext);
			// 요청한 패킷전송, 응답패킷을 리턴
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(resByte);
			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();

			nRetryCount--;
			if (nRetryCount <= 0)
			{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}else {
				mRecvPacket = requestAFBB3100(packet);
			}
		}
		return mRecvPacket;

	}

	/**
	 * 분실 신청 신고<br>
	 * @return Boolean 분실신청 성공여부
	 * @throws Exception
	 */
	public boolean requestLossReport() throws Exception{
		nRetryCount = 2;
		String[] param = {
				mUiccid,
				Constant.PADDING
		};

		requestAF3000(param);
		
		// A null response and a non-OK code both give false. Only an isBL value of "Y" counts as
		// success.
		if(raf3001 != null && raf3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			if(raf3001.getIsBL().equals("Y"))
				return true;
			else
				return false;
		}else
			return false;

	}

	/**
	 * Never throws for network failures. raf3001 stays null once the retry budget runs out.
	 */
	private void requestAF3000(String[] param) throws Exception{
         raf3001 = null;
		try{
			byte[] packet = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, 
					"AF", 3000, mHeadertype, param);
			mPacketTransactor.openSocket(mContext);
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			raf3001 = new RAF3001();
			raf3001.setRecvBody(resByte);
			mPacketTransactor.releaseSocket();
		}
		catch (Exception e){
			mPacketTransactor.releaseSocket();

			nRetryCount--;
			if (nRetryCount <= 0) {
				raf3001 = null;
			} else {
				requestAF3000(param);
			}
		}
	}
	
	/**
	 * This method does not reset nRetryCount, so it runs on whatever budget the previous caller
	 * left. With 1 or less the first failure throws CE_10022.
	 */
	public RecvPacket requestAF6200( byte[] packet) throws Exception{
		mRecvPacket = null;
		try {
			mPacketTransactor.openSocket(mContext);
			// 요청한 패킷전송, 응답패킷을 리턴
			byte[] resByte = null;
			resByte = mPacketTransactor.transactPacket(packet);
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(resByte);
			mPacketTransactor.releaseSocket();
		} catch (Exception e) {
			mPacketTransactor.releaseSocket();

			nRetryCount--;
			if (nRetryCount <= 0)
			{
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10022, Constant.ERROR_CE_10022_MSG);
			}else {
				mRecvPacket = requestAF6200(packet);
			}
		}

		return mRecvPacket;
	}


	/**
	 * 충전기능<br>
	 * @return 충전 후 잔액
	 * @throws Exception
	 */

	//카드충전
	public int requestEtcCharge(
			int balance ,int adsaleamt,  
			int sharedamt, String bb3000Param1,
			String bb3000Param2, String bb3000Param3, 
			String bb3000Param4, String bb3000Param5,
			String bb3000Param6, String bb3000Param7, 
			String bb3000Param8, String bb3000Param9, String sign2 ) throws Exception {

		boolean isChargeCompleted = false;

		// Each server step decrements the shared counter on every retry, so it is reset to 2
		// before each step: one attempt plus one retry.
		nRetryCount = 2;
		int reqamt; //서버에서 내려받은 요청 충전금액
		RBB2101 rbb2101;
		RBB3001 rbb3001;
		if(!getCardInfo()){
			throw new ZalbenixException(Constant.ERROR_API, 
					Constant.ERROR_CE_10017, 			
					Constant.ERROR_CE_10017_MSG);
		}

		//BB2101
		rbb2101 = requestBB2100(new String[] {
				mChipData.getId_Ep(),//IDm
				mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()),//요청일
				String.valueOf(balance),				//요청금액
				String.valueOf(adsaleamt),
				String.valueOf(sharedamt),
				bb3000Param1,
				bb3000Param2,
				bb3000Param3,
				bb3000Param4,
				bb3000Param5,
				bb3000Param6,
				bb3000Param7,
				bb3000Param8,
				bb3000Param9,
				sign2, 
				Constant.PADDING
		});				
		if (!rbb2101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(Constant.ERROR_SERVER, rbb2101.getResCode(), rbb2101.getErrMsg());
		}

		//Put RBB2101 Data
		reqamt = Integer.parseInt(rbb2101.getReqAmt());
		
		isChargeCompleted = initLoad(reqamt);			
		if(!isChargeCompleted){
			nRetryCount = 2;
			requestBB4000(
					Constant.STATUS_INCOMPLETE_CHIP
					, rbb2101.getManageCode()
					,  mChipData.getIntOfArrayBalance() //충전전 잔액
					, rbb2101.getSendBB3000()
					, bb3000Param4
					, bb3000Param5
					, bb3000Param6          
					, bb3000Param7
					, bb3000Param8
					, bb3000Param9);
		}

		String temp = null;
		int restAmt = 0;
		int chargeAmt = 0;
		int balanceBefore = 0;

		nRetryCount = 2;
		temp = String.valueOf(rbb2101.getReqAmt()); 
		chargeAmt = Integer.parseInt(temp);
		// Bal_Ep holds the balance as a hex string, so "00002710" gives 10000. The extra
		// toString/parseInt round trip leaves the value unchanged.
		balanceBefore = Integer.parseInt(Integer.toString(Integer.parseInt(mChipData.getBal_Ep(), 16)));
		// The server's requested amount is added to the cached balance, so 10000 + 5000 sends
		// 15000 as the expected post-charge balance.
		restAmt = balanceBefore + chargeAmt;
		rbb3001 = requestBB3000(rbb2101.getManageCode(), rbb2101.getSendBB3000() , balanceBefore, restAmt, "00", sign2);

		if (rbb3001 == null || !rbb3001.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			releaseLoadChip();
			nRetryCount = 2;
			requestBB4000(
					Constant.STATUS_INCOMPLETE_CHIP
					,rbb2101.getManageCode() 
					,balanceBefore //충전전 잔액
					,rbb2101.getSendBB3000() 
					,bb3000Param4 
					,bb3000Param5
					,bb3000Param6
					,bb3000Param7
					,bb3000Param8
					,bb3000Param9);
		}

		isChargeCompleted = load(rbb3001.getSamSeq(), 
				rbb3001.getBytesSamId(), 
				rbb3001.getBytesSign2());

		if(!isChargeCompleted){
			nRetryCount = 2;
			int orginalBalance = getBalanceByUsim();
			// An incomplete report is sent only when the re-read balance is below balanceBefore
			// plus the requested amount. A balance at or above that total counts as charged.
			if( orginalBalance < (balanceBefore + balance)){
				requestBB4000(
						Constant.STATUS_INCOMPLETE_CHIP
						,rbb2101.getManageCode() 
						,balanceBefore //충전전 잔액
						,rbb2101.getSendBB3000() 
						,bb3000Param4 
						,bb3000Param5
						,bb3000Param6
						,bb3000Param7
						,bb3000Param8
						, bb3000Param9);
			}
		}

		int usimBalanceReal = 0;
		//잔액 리턴준비 시작
		nRetryCount = 3;
		usimBalanceReal =  Integer.parseInt(Integer.toString(Integer.parseInt(mChipData.getBal_Ep(), 16)));
		// The expected balance uses the caller's balance argument, not the server's reqamt. For
		// example, 10000 + 5000 gives 15000.
		int expectedBalance = balanceBefore + balance;

		int usimBalanceTemp = 0;
		boolean checkrest = false;
		// On a mismatch the balance is read again through a new ChipManager. A matching re-read
		// replaces the returned value, while a -1 result or a different value leaves checkrest
		// false.
		if(usimBalanceReal ==  expectedBalance ) {
			checkrest = true;
		}else{
			// 칩 잔액이 기대값과 다르면 USIM에서 잔액을 다시 읽어 확인
			usimBalanceTemp =  getZalbenixBalanceByUsim();
			if(usimBalanceTemp >= 0){
				if(usimBalanceTemp == expectedBalance){
					checkrest = true;
					usimBalanceReal = usimBalanceTemp;
				}
			} else checkrest = false;
		}

		// Exceptions from the report are swallowed. The outcome is judged from mRecvPacket below,
		// so a confirmed balance still returns even if reporting failed.
		try{

			requestBB3100(
					rbb3001.getManageCode(), rbb3001.getSendBB3100Param1(),
					usimBalanceReal, rbb3001.getSendBB3100Param2(),
					mChipData.getSign3(), sign2,  "");

		}catch(Exception e){

		}

		// 잔액이 확인되지 않은 상태에서 충전 보고가 실패한 경우에만 오류 처리
		if(checkrest == false && !mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)){
			throw new ZalbenixException(Constant.ERROR_SERVER, 
					mRecvPacket.getResCode(), 
					mRecvPacket.getErrMsg());
		}
		
		// This is the cached chip balance unless the USIM re-read matched the expected total.
		return usimBalanceReal;
	}

	//=============================================| WITH TRANSACTOR |============================================

	public String requestPaymentByTranslatePoint(int resultTotalAmount, int resultCashAmount, int resultCcAmount, String resultCcCardNo, String resultCcCardName, String resultNetPosPno, String resultNetPosDat, String resultNetPosTno, String resultNetPosTno2, String resultAffiliate, String resultAffiliateName, String resultTrmlTrcd, String resultTrmlTrcdName,int checkBalance) throws Exception 
	{
		nRetryCount = 2;
		
		if( !getIntegratedInfo() )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		}
		 
		// Stops before any chip or server work when the card balance differs from the one the
		// caller passed in.
		if(mChipData.getIntOfArrayBalance() != checkBalance)
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10016, Constant.ERROR_CE_10016_MSG );
		}
		
		if( !initPurchase( resultCcAmount ) ) throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		
		// The chip balance is stored as hex text. For example, "2710" parses to 10000, and with
		// resultCcAmount 3000 the after-purchase balance sent below is 7000.
		int bal = Integer.parseInt(new String(mChipData.bal_ep), 16);
		
		/* CC3000 : 지갑 결제 승인 신청 */
		RCC3001 rcc3001  = this.requestCC3000( new String[] { mChipData.getId_Ep() , mChipData.getId_Center(), 
															  mSdf.format( System.currentTimeMillis() ) , String.valueOf( resultTotalAmount ), String.valueOf( resultCashAmount ), 
															  String.valueOf( resultCcAmount ) , resultCcCardNo, resultCcCardName,
															  String.valueOf( bal ) , String.valueOf( bal - resultCcAmount ), mChipData.getAlg_Ep(),
															  mChipData.getVk_Ep() , mChipData.getNt_Ep(), mChipData.getUsercode(), mChipData.getSign1(), resultNetPosDat, Constant.PADDING } );
		
		// 응답을 받지 못한 경우
		if( rcc3001 == null )
		{
			// initPurchase opened the chip for purchase, so it is released on each failure before
			// purchase() runs.
			releasePurchaseChip();
			throw new Exception();
		}
		
		// 서버 응답 오류 분기
		if( !rcc3001.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			releasePurchaseChip(); //칩카드 리소스를 닫는다.
			
			throw new ZalbenixException( Constant.ERROR_SERVER, rcc3001.getResCode(), rcc3001.getErrMsg() );
		}
		
		/* 지갑 구매 거래 */
		if( !purchase( rcc3001.getBytesSamId(),
					   rcc3001.getNtSam(),
					   rcc3001.getBytesScSam(),
					   rcc3001.getBytesSign2() ))
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG );
		}
		
		/* 캐쉬비 결제 완료 데이터 전달(3100) */
		nRetryCount = 3;
		// Three attempts for the completion 3100, which is sent only after purchase() has
		// succeeded on the chip.
		RecvPacket recvPacket = null;
		recvPacket = this.requestCompletePurchase( rcc3001.getManageCode(), mChipData.sign3, rcc3001.getSendCC3100(), "" );
		
		// 결제 완료 실패 처리 
		if( !recvPacket.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			nRetryCount = 2;
			// The reversal reports bal as both the before and the after balance.
			this.requestCC4000( recvPacket.getResCode(), recvPacket.getErrMsg(), rcc3001.getManageCode(), 
							    resultTotalAmount,
							    resultCashAmount,
							    resultCcAmount,
							    resultCcCardNo,
							    resultCcCardName,
							    bal,
							    bal,
							    resultNetPosDat,
							    resultNetPosTno,
							    rcc3001.getManageCode(),
							    resultAffiliate,
							    resultAffiliateName,
							    resultTrmlTrcd);
		}
		
		/* OCB 포인트 충전 요청 전송 */
		nRetryCount = 2;
		rcc2001 = requestCC2000( new String[] { mChipData.getId_Ep() , mChipData.getId_Center(), 
				  							    mSdf.format( System.currentTimeMillis() ), String.valueOf( resultTotalAmount ), String.valueOf( resultCashAmount ), 
				  							    String.valueOf( resultCcAmount ) , resultCcCardNo, resultCcCardName,
				  							    resultNetPosPno, resultNetPosDat, resultNetPosTno, rcc3001.getManageCode(), resultAffiliate, resultAffiliateName, resultTrmlTrcd, Constant.PADDING } );
		
		// 응답이 없으면 (원인: 서버 내부 에러나 응답 실패)
		if( rcc2001 == null )
		{
			// requestCC2000 returns null only after its retries ran out. The reversal below always
			// throws, so the return at the end never sees a null rcc2001.
			nRetryCount = 2;
			this.requestCC4000( Constant.ERROR_CODE_REQUEST_CHARGE_OCB, Constant.ERROR_MSG_REQUEST_CHARGE_OCB, rcc3001.getManageCode(),
					 			resultTotalAmount,
							    resultCashAmount,
							    resultCcAmount,
							    resultCcCardNo,
							    resultCcCardName,
							    bal,
							    bal,
							    resultNetPosDat,
							    resultNetPosTno,
							    rcc3001.getManageCode(),
							    resultAffiliate,
							    resultAffiliateName,
							    resultTrmlTrcd);
		}
		else if( !rcc2001.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) ) // OCB 충전 응답 오류
		{
			throw new ZalbenixException( Constant.ERROR_SERVER, rcc2001.getResCode() , rcc2001.getErrMsg() );
		}
		
		// Reached only when rcc2001 came back with the OK code.
		return rcc2001.getUsableOCBPoint();

	}
	
	/*
	 * 칩과 결제 요청 통과
	 * OCB 충전에 실패해서 리버설 함
	 * return : 없음
	 * exception : 항상 ZalbenixException
	 * */
	private void requestCC4000( String errCode, String errMsg, String manageCode, int resultTotalAmount, 
							    int resultCashAmount, int resultCcAmount, String resultCcCardNo, 
							    String resultCcCardName, int bal, int nowBal, String resultNetPosPno,
							    String resultNetPosDat, String resultManageCode, String reaultTrmCd,
							    String resultTrmlTrcdName, String resultTrmlTno2 )
	throws Exception
	{
		// Sends the reversal CC4000 and never returns normally. On an OK reply it throws
		// errCode/errMsg when errCode is given, otherwise CE_10004. A non-OK reply throws the
		// server code. Arguments are packed in parameter order, so the position, not the parameter
		// name, decides each packet field.
		mRecvPacket = null;
		
		try 
		{
			byte[] sendBytes = mPacket.createPacket( mAppGubun, mAppVersion, mAppPlatform, mAppMarket, 
											  		mAppTelecom, mMdn, mUiccid, "CC", 4000, 
												  mHeadertype, new String[] { mChipData.getId_Ep() , mChipData.getId_Center(), 
																		 mSdf.format( System.currentTimeMillis() ) , String.valueOf( resultTotalAmount ), String.valueOf( resultCashAmount ), 
																		 String.valueOf( resultCcAmount ) , resultCcCardNo, resultCcCardName,
																		 String.valueOf( bal ) , String.valueOf( nowBal ), resultNetPosPno,
																		 resultNetPosDat , resultManageCode,  reaultTrmCd, resultTrmlTrcdName, resultTrmlTno2, manageCode, Constant.PADDING } );
			mPacketTransactor.openSocket( mContext );
			byte[] recvBytes = mPacketTransactor.transactPacket( sendBytes );
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody( recvBytes );
			
			mPacketTransactor.releaseSocket();
			
			if( !mRecvPacket.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
			{
				throw new ZalbenixException( Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg() );
			}
			else
			{
				// 리버설은 성공했으나 전달받은 에러메시지를 갖고 있을 때
				if( errCode != null )
				{
					throw new ZalbenixException( Constant.ERROR_SERVER, errCode, errMsg );
				}
				else
				{
					throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG );
				}
			}
		}
		catch ( ZalbenixException e) 
		{
			// Rethrown unchanged so that server replies and the reversal outcome are not retried;
			// only transport or parse failures reach the retry below.
			throw e;
		}
		catch ( Exception e)  // 통신 에러, 서버 에러, 전문 에러 등
		{
			mPacketTransactor.releaseSocket();

			if ( --nRetryCount > 0 ) 
			{
				// The recursive attempt also always throws, so the result of the last attempt is
				// the one that surfaces.
				requestCC4000(errCode, errMsg, manageCode, resultTotalAmount, resultCashAmount, resultCcAmount, resultCcCardNo, resultCcCardName, bal, nowBal, resultNetPosPno, resultNetPosDat, resultManageCode, reaultTrmCd, resultTrmlTrcdName, resultTrmlTno2);
			} else 
			{
				if( errCode != null )
				{
					throw new ZalbenixException( Constant.ERROR_SERVER, errCode, errMsg );
				}
				else
				{
					throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG );
				}
			}
		}
	
	}
	
	/*
	 * OCB 충전
	 * return : RCC2001, 재시도 후에도 실패하면 null
	 * */
	private RCC2001 requestCC2000( String[] sendData )
	throws Exception
	{
	  // Unlike the other request helpers, running out of attempts returns null here instead of
	  // throwing. The caller handles null by sending the reversal.
	  rcc2001 = null;
	 
	  try 
	  {
		  byte[] sendBytes = mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "CC", 2000,
					  				        	   this.mHeadertype, sendData );
		  mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = mPacketTransactor.transactPacket( sendBytes );
		  rcc2001 = new RCC2001();
		  rcc2001.setRecvBody( recvBytes );
		  
		  mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  mPacketTransactor.releaseSocket();
		  
		  if( --nRetryCount > 0 )
		  {
			
			  rcc2001 = requestCC2000( sendData );
		  }
		  else 
		  {
			rcc2001 = null;
		  }
	  }
		 
	  return rcc2001;
	}

	  
	
	   
	public String requestUserNameByOcb( String ocbNumber, String reqId )
	throws Exception
	{
		// 최대 2번 시도. - 통신실패 또는 예외 발생 시
		nRetryCount = 2;
		
		if( !getCardInfo() )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		}	
		
		requestCC1100(new String[]{ ocbNumber, mChipData.getId_Ep() ,
				  							    mSdf.format( System.currentTimeMillis() ), reqId, Constant.PADDING });
		
		// requestCC1100 either fills rcc1101 or throws CE_10408, so rcc1101 is set when its result
		// code is read here.
		if( !rcc1101.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			throw new ZalbenixException( Constant.ERROR_SERVER, rcc1101.getResCode(), rcc1101.getErrMsg() );
		}
		return rcc1101.getUserName();
	}
	
	
	/*
	 * OCB 사용자 이름 가져오기
	 * return : RCC1101
	 * exception : ZalbenixException, Exception
	 * */
	private RCC1101 requestCC1100( String[] sendData )
	throws Exception
	{
	  rcc1101 = null;
	 
	  try 
	  {
		  byte[] sendBytes = mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "CC", 1100,
					  				        	   this.mHeadertype, sendData );
		  mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = mPacketTransactor.transactPacket( sendBytes );
		  rcc1101 = new RCC1101();
		  rcc1101.setRecvBody( recvBytes );
		  mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  mPacketTransactor.releaseSocket();
		 
		  if( --nRetryCount > 0 )
		  {
			  rcc1101 = requestCC1100( sendData );
		  }
		  else 
		  {
			// Thrown only after the last attempt; earlier failures recurse with the same sendData.
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG  );
		 }
	  }
		 
	  return rcc1101;
	}
	
	// Posts the form and returns the trimmed body on HTTP 200. Any other status or any exception
	// gives an empty string, so callers cannot tell a failure from an empty reply.
	public String requestSerialNumber( String addr, String cardId, String reqId, String lossPass, String bankCode, String lostAccount, String lostAccountName )
	  throws Exception 
	{
		String res = "";
		HttpPost httpPost = new HttpPost( addr);

		List<NameValuePair> param = new ArrayList<NameValuePair>(1);
		param.add(new BasicNameValuePair("ID", reqId ));
		param.add(new BasicNameValuePair("UICC_ID", mUiccid ));
		param.add(new BasicNameValuePair("CARD_ID", cardId ));
		param.add(new BasicNameValuePair("USER_MDN", mMdn ));
		param.add(new BasicNameValuePair("BANK_CODE", bankCode ));
		param.add(new BasicNameValuePair("LOSS_PASSWD", lossPass ));
		param.add(new BasicNameValuePair("ACCOUNT_NUM",lostAccount ));
		param.add(new BasicNameValuePair("ACCOUNT_NAME",lostAccountName ));
		param.add(new BasicNameValuePair("USER_TELECOM", mAppTelecom ));
		
	
		// The form is encoded as EUC-KR, so the receiving side must decode that charset.
		httpPost.setEntity(new UrlEncodedFormEntity(param, "EUC-KR"));
		
		BasicHttpParams httpParams = new BasicHttpParams();
		// 60000 ms = 60 s, for both the connect and the read timeout.
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		HttpConnectionParams.setSoTimeout(httpParams, 60000);
		// The retry handler set next allows 0 retries, so the POST is sent at most once.
		DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
		((AbstractHttpClient) httpclient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        
		try 
		{
			HttpResponse reponse = httpclient.execute( httpPost );

			int statusCode = reponse.getStatusLine().getStatusCode();
			
			if( statusCode == 200 )
			{
				HttpEntity entity = reponse.getEntity();
		
		        if( entity != null )
		        	res = EntityUtils.toString( entity ).trim();

		
		        entity.consumeContent();
			}
			
			// The connection manager is shut down on both the success and the exception path, so
			// every call uses a fresh client.
			httpclient.getConnectionManager().shutdown();
		} 
		catch (Exception e) 
		{
			httpclient.getConnectionManager().shutdown();
		}
		
		return res;
	}
	
	
	// Same contract as requestSerialNumber: the trimmed body on HTTP 200, otherwise an empty
	// string.
	public String requestServiceLostAuthentication( String addr, String cardId, String reqId, String authPass, String authNumber )
	throws Exception 
	{
		String res = "";
		HttpPost httpPost = new HttpPost( addr);

		List<NameValuePair> param = new ArrayList<NameValuePair>(1);
		param.add(new BasicNameValuePair("ID", reqId ));
		param.add(new BasicNameValuePair("CARD_ID", cardId ));
		param.add(new BasicNameValuePair("LOSS_PASSWD", authPass ));
		param.add(new BasicNameValuePair("EMAIL_AUTH_NO", authNumber ));

		httpPost.setEntity(new UrlEncodedFormEntity(param, "EUC-KR"));
		
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		HttpConnectionParams.setSoTimeout(httpParams, 60000);
		DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
		((AbstractHttpClient) httpclient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        
		try 
		{
			HttpResponse reponse = httpclient.execute( httpPost );

			int statusCode = reponse.getStatusLine().getStatusCode();
			if( statusCode == 200 )
			{
				HttpEntity entity = reponse.getEntity();

		        if( entity != null )
		        {
		        	res = EntityUtils.toString(entity).trim();
		        }

		        entity.consumeContent();
			}
			
			httpclient.getConnectionManager().shutdown();
		} 
		catch (Exception e) 
		{
			httpclient.getConnectionManager().shutdown();
		}
		
		return res;
	}

	
	/*
	 * 분실신고 차감
	 * return : 성공여부
	 * exception : ZalbenixException, Exception
	 * */
	public int requestDeductBalanceByLostService( String ast_hash, String reqId )
	throws Exception
	{
		// Deducts by lost-card service in two server steps, KK1000 then KK1100, with unload() on
		// the chip in between. Until unload() runs, every failure releases the chip with
		// releaseUnloadChip. Returns 1 on success; every failure is an exception.
		if( !getCardInfo() )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		}
		
		if( !initUnload() ) throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );

		int bal;
		try
		{
			bal = Integer.parseInt( mChipData.getBal_Ep(), 16 );
		}
		catch( Exception e )
		{
			releaseUnloadChip();
			throw e;
		}
		
		// 분실신고 차감 요청
		String[] requestData;
		
		try
		{
			String amount = "";
			// Same hex parse as bal, so the request amount always equals the full chip balance.
			// For example, "1388" gives 5000 for both.
			amount		  = String.valueOf( Integer.parseInt( mChipData.getBal_Ep(), 16 ) );
			
			requestData = new String[] {mChipData.getId_Ep(), mChipData.getId_Center(),
																   mSdf.format( System.currentTimeMillis() ), "" ,
																   "", "",
																   String.valueOf( bal ) , "0", 
																   String.valueOf( bal ), amount,
																   "0", mChipData.getAlg_Ep(),
																   mChipData.getNt_Ep(), mChipData.getR_Ep(), mChipData.getSign1(),
																   mChipData.getUsercode(), ast_hash, reqId, Constant.PADDING };
		}
		catch( Exception e )
		{
			releaseUnloadChip();
			throw e;
		}
		
		// Two attempts for the deduction request KK1000.
		nRetryCount = 2;
		RKK1001 rkk1001 = this.requestKK1000( requestData );
		
		// 서버에서 에러 리턴.
		if( !rkk1001.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			releaseUnloadChip();
			throw new ZalbenixException( Constant.ERROR_SERVER, rkk1001.getResCode(), rkk1001.getErrMsg());
		}
		
		if( !unload( rkk1001 ) )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10011, Constant.ERROR_CE_10011_MSG );
		}
		
		// 차감 후 결과 전송
		String[] completeData;
		
		try
		{
			String amount  = "";
			// Balance read back from the USIM after unload. It fills both amount fields of the
			// completion.
			amount		   = String.valueOf( this.getZalbenixBalanceByUsim() ); // 차감 후 USIM 잔액
			
			completeData = new String[] {mChipData.getId_Ep(), mChipData.getId_Center(),
																   mSdf.format( System.currentTimeMillis() ), "" ,
																   "", "",
																   String.valueOf( bal ) , "0", 
																   String.valueOf( bal ), amount,
																   amount, mChipData.getAlg_Ep(),
																   "", mChipData.getNt_Ep(), mChipData.getR_Ep(), mChipData.getSign1(),
																   new String( rkk1001.getSamId() ), new String( rkk1001.getSamNt() ), new String( rkk1001.getSign2() ),
																   mChipData.getSign3(),  rkk1001.getManageCode(), reqId, Constant.PADDING };
		}
		catch( Exception e )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG );
		}

		// Three attempts for the completion KK1100, which is sent after the chip has already been
		// unloaded.
		nRetryCount = 3;
		RecvPacket rkk1101 = this.requestKK1100( completeData );

		if( !rkk1101.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG );
		}
		else
		{
			// The only return value; all failures are reported as exceptions.
			return 1;
		}
		
	}
	
	/**
	 * @category chipcard finalize
	 */
	public void finalizeChipManager() {
		// Accepts a null manager and ignores errors from release, so it can be called more than
		// once.
		try {			
			if (null != mChipManager) {
				mChipManager.release();

			}
		} catch (Exception e) {
		}

	}
	
	/*
	 * 선불카드(보유한도 정보) 정보 가져오기
	 * return : jsonData
	 * exception : ZalbenixException, Exception
	 */
	public String getAmountLimit() throws Exception {
		nRetryCount = 2;

		if (!getCardInfo())
			throw new ZalbenixException(Constant.ERROR_API,
					Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		
		requestGG4400(new String[] {
				mSdf.format(System.currentTimeMillis()), mChipData.getId_Ep(),
				Common.AFFILIATES_KEY, "2", Constant.PADDING });

		// requestGG4400 either sets rgg4401 or throws CE_10408, so rgg4401 is set when checked
		// here.
		if (!rgg4401.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_API, rgg4401.getResCode(),
					rgg4401.getErrMsg());
		} else {
			return rgg4401.getJsonData();	
		}
	}
	
	
	/*
	 * 선불카드(보유한도 정보) 정보 가져오기
	 * return : RecvPacket
	 * exception : ZalbenixException, Exception
	 * */
	private RecvPacket requestGG4400( String[] sendData )
	throws Exception
	{
	  mRecvPacket = null;

	  try 
	  {
		  byte[] sendBytes = this.mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "GG", 4400,
					  				        	   this.mHeadertype, sendData );
		  this.mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = this.mPacketTransactor.transactPacket( sendBytes );
		  mRecvPacket = new RecvPacket();
		  mRecvPacket.setRecvBody( recvBytes );
		  // The same reply bytes are parsed twice: mRecvPacket is returned, while rgg4401 is what
		  // getAmountLimit reads.
		  rgg4401 = new RGG4401();
		  rgg4401.setRecvBody(recvBytes);
		   
		  this.mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  this.mPacketTransactor.releaseSocket();
		  if( --nRetryCount > 0 )
		  {
			  mRecvPacket = requestGG4400( sendData );
		  }
		  else 
		  {
			  throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG  );
		  }
	  }
		 
	  return mRecvPacket;
	}
	
	/*
	 * 결제 API
	 * return : jsonData
	 * exception : ZalbenixException, Exception
	 * 
	 * */
	public String getAmountFromPaykey(String requestApi, String pkdeDcd, String orderNo) throws Exception {
		nRetryCount = 2;
		
		if (!getCardInfo())
			throw new ZalbenixException(Constant.ERROR_API,
					Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		
		int balanceFromUSIM;
		// The current USIM balance goes into the AF3100 request as decimal text.
		balanceFromUSIM = getBalanceByUsim();
				
		// 결제API
		requestAF3100( new String[] { mChipData.getId_Ep(),
				requestApi, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, pkdeDcd,
				orderNo, String.valueOf( balanceFromUSIM ), Constant.PADDING});
		
		// 오류 처리
		if (!raf3101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_API, raf3101.getResCode(),
					raf3101.getErrMsg());
		} else {
			return raf3101.getJsonData();	
		}
	}
	/*
	 * 결제 API
	 * return : RecvPacket
	 * exception : ZalbenixException, Exception
	 * */
	private RecvPacket requestAF3100( String[] sendData )
	throws Exception
	{
	  mRecvPacket = null;

	  try 
	  {
		  byte[] sendBytes = this.mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "AF", 3100,
					  				        	   this.mHeadertype, sendData );
		  this.mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = this.mPacketTransactor.transactPacket( sendBytes );
		  mRecvPacket = new RecvPacket();
		  mRecvPacket.setRecvBody( recvBytes );
		  // The same reply bytes are parsed twice: mRecvPacket is returned, while raf3101 is what
		  // getAmountFromPaykey reads.
		  raf3101 = new RAF3101();
		  raf3101.setRecvBody(recvBytes);
		   
		  this.mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  this.mPacketTransactor.releaseSocket();
		  if( --nRetryCount > 0 )
		  {
			  mRecvPacket = requestAF3100( sendData );
		  }
		  else 
		  {
			  throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG  );
		  }
	  }
		 
	  return mRecvPacket;
	}

	public boolean compareUserCode(String serverUserCode) throws Exception{
		boolean comparisonResult = true;
		// The server user code is mapped through mUserCode_HashTable, then compared with element 1
		// of getZalbenixIntegratedInfo().
		String serverCode = mUserCode_HashTable.get(serverUserCode);
		Log.d("JEH","serverCode = " + serverCode + " , serverUserCode = " + serverUserCode);
		String cardCode = getZalbenixIntegratedInfo()[1];
		if(serverCode != null && serverCode.equals(cardCode)) {
			return comparisonResult;
		}else{
			return false;
		}
	}





	//========== AsyncTask ==========
	public class HttpPostAsyncTask extends AsyncTask<HttpRequestBase, Void, Long>
	{
		/**
		 * Private constructor, so only ZalbenixTransactor can create instances.
		 */
		private HttpPostAsyncTask()
		{
		}

		/**
		 * Runs the request with 5-second connect and read timeouts. The reply body is read and
		 * dropped, exceptions are ignored, and the result is always 0.
		 */
		@Override
		protected Long doInBackground(HttpRequestBase... params) 
		{
			long result = 0;
			
			if( params[0] != null )
			{
				try
				{	
					BasicHttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
					HttpConnectionParams.setSoTimeout(httpParams, 5000);
					DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
			        
					HttpResponse response = httpclient.execute( params[0] );
					
					int statusCode = response.getStatusLine().getStatusCode();
					if( statusCode == 200 )
					{
						HttpEntity entity = response.getEntity();
						
				        if (entity != null)
				        {
				        	EntityUtils.toString(entity).trim();
				        }

				        entity.consumeContent();
					}
					
					httpclient.getConnectionManager().shutdown();
				}
				catch ( Exception e )
				{
				}
			}
			
			return result;
		}
	}
}
