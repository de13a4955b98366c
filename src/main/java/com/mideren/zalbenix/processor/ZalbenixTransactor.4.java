package com.mideren.zalbenix.processor;

import android.content.Context;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RAF5101;
import com.mideren.zalbenix.protocol.RBB2001;
import com.mideren.zalbenix.protocol.RBB2101;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.protocol.ROO2101;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import java.text.SimpleDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs the server exchanges for charging, purchases, gifts and card registration. Header values,
 * chip data, the retry budget and the last response live in fields that every call rewrites, so
 * calls on one instance must not overlap.
 */
public class ZalbenixTransactor {

	/**
	 * This is the number of attempts left for the current exchange, and each public entry point
	 * sets it. Each failure decrements it before retrying. With 2, the second failure throws
	 * ERROR_CE_10408; with 3, the third does.
	 */
	private int nRetryCount;

	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	private String mMdn;
	private String mUiccid;
	private String mHeadertype;

	private byte[] mReceiveBuffer;

	private ChipData mChipData;
	private RecvPacket mRecvPacket;
	private PacketTransactor mPacketTransactor;
	private Packet mPacket;
	private SimpleDateFormat mSdf;
	private ROO2101 roo2101;
	private RAF5101 raf5101;
	private Context mContext;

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
			throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getErrMsg(), recvPacket.getResCode());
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

}
