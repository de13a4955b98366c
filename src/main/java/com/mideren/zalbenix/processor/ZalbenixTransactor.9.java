package com.mideren.zalbenix.processor;

import android.content.Context;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RBB1001;
import com.mideren.zalbenix.protocol.RBB2011;
import com.mideren.zalbenix.protocol.RBB2101;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.support.Constant;
import java.text.SimpleDateFormat;

/**
 * Runs the network and chip steps of the payment service. Every request shares the nRetryCount
 * field, so a public call sets the retry budget before the requests it wants retried.
 */
public class ZalbenixTransactor {
	private Context mContext;
	private String mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, mHeadertype, mChipKey;
	private ChipManager mChipManager;
	private ChipData mChipData;
	private PacketTransactor mPacketTransactor;

	private Packet mPacket;
	private RecvPacket mRecvPacket;
	private byte[] mReceiveBuffer;
	private RBB1001 rbb1001;
	private RBB2011 rbb2011;
	private SimpleDateFormat mSdf;

	private int nRetryCount;

	private Object mApplet;
	private String mAppletId;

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
		if(!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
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
		if(!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
		{
			if (isBB3100Success == false)
			{
				throw new ZalbenixException(Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg());
			}
		}
		
		return resultBalance;
	}
}
