package com.mideren.zalbenix.processor;
import android.os.Build;
import android.util.Log;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.UserInfoData;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RAA1001;
import com.mideren.zalbenix.protocol.RAA1101;
import com.mideren.zalbenix.protocol.RGG1921;
import com.mideren.zalbenix.protocol.RGG4101;
import com.mideren.zalbenix.protocol.RGG4111;
import com.mideren.zalbenix.protocol.RGG4112;
import com.mideren.zalbenix.protocol.RGG4201;
import com.mideren.zalbenix.protocol.RGG4301;
import com.mideren.zalbenix.protocol.RJJ1001;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;
import java.text.SimpleDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZalbenixTransactor {

	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	private String mMdn;
	private String mUiccid;
	private String mHeadertype;
	private ChipManager mChipManager;
	private ChipData mChipData;
	private RecvPacket mRecvPacket;
	private RGG4101 rgg4101;
	private RGG4111 rgg4111;
	private RGG4112 rgg4112;

	private RGG4201 rgg4201;
	private RGG4301 rgg4301;
	private RGG1921 rgg1921;
	private RJJ1001 rjj1001;
	private int nRetryCount;

	private SimpleDateFormat mSdf;
	private long mResultZalbenixAppletInterface;
	private static boolean successRegisterPersonalProvision = false;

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

}
