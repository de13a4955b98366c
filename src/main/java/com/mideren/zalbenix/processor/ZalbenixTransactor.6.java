package com.mideren.zalbenix.processor;

import android.content.Context;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.RBB2001Info;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.ArgToByte;
import com.mideren.zalbenix.protocol.RBB2011;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import java.text.SimpleDateFormat;

/**
 * Runs a Zalbenix charge from start to finish: chip init, BB3000 server step, chip load, balance
 * check and the BB3100 report. BB4000 is sent with an incomplete-chip status whenever a step falls
 * short.
 */
public class ZalbenixTransactor {

	private PacketTransactor mPacketTransactor;
	private Packet mPacket;
	private Context mContext;
	
	private SimpleDateFormat mSdf;
	
	//packet header info
	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	private String mMdn;
	private String mUiccid;
	private String mHeadertype;
	
	/**
	 * Attempts left for requestKK1100. Failures use it up, so the charge flows set it again before
	 * each request step.
	 */
	private int nRetryCount;
	
	/**
	 * Last response read by requestKK1100. The charge methods decide their final result from it.
	 */
	private RecvPacket mRecvPacket;
	private ChipData mChipData;
	
	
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
		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) || isCompleted) {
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
		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) || isCompleted) {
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
		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) || isCompleted) {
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
		
		// The charged amount is the total minus reserved0, so a total of 10000 with 500 excluded
		// loads 9500.
		String[] tmpArr = {mChipData.getId_Ep(), mChipData.getId_Center(),
				mSdf.format(System.currentTimeMillis()), String.valueOf(tpayAmount - reserved0),
				String.valueOf(reserved0), String.valueOf(tpayAmount), payCode, reserved1};
		
		// Encoded once and reused as the body for BB3000 and every BB4000 in this flow.
		String sendBBarr = new String(new ArgToByte().putBody(tmpArr));
		
		//INIT
		isInit = getIntegratedInfo();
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
		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) || isCompleted) {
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
		if(mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) || isCompleted) {
			return zalbenixBalance;
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
		}
	}
	
}
