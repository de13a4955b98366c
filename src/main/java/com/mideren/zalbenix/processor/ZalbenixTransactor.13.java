package com.mideren.zalbenix.processor;

import android.content.Context;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.OTAData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RAF3001;
import com.mideren.zalbenix.protocol.RAF5101;
import com.mideren.zalbenix.protocol.RBB2101;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.protocol.RKK1001;
import com.mideren.zalbenix.protocol.ROO1031;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.IWUtil;
import java.text.SimpleDateFormat;

/**
 * Runs Zalbenix chip steps through ChipManager and server exchanges through PacketTransactor. Every
 * step writes shared fields such as nRetryCount, mRecvPacket, mResultZalbenixAppletInterface and
 * mChipData.statusword, so calls on one instance must not overlap.
 */
public class ZalbenixTransactor {
	private Object mApplet;
	private Context mContext;
	private ChipManager mChipManager;
	private ChipData mChipData;
	private OTAData	mOtaData;
	private PacketTransactor mPacketTransactor;
	private Packet mPacket;
	private RecvPacket mRecvPacket;
	private RBB3001 rbb3001;
	private RAF3001 raf3001;
	private RAF5101 raf5101;
    
	private int nRetryCount;
	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	private String mMdn;
	private String mUiccid;
	private SimpleDateFormat mSdf;
	private long mResultZalbenixAppletInterface;
	private String mHeadertype;
	private String mAppletId;
	private String mChipKey;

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
			byte[] nt_ep = mChipData.nt_ep;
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
				requestAF4000(param);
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
		if(!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) && checkrest == false){
			throw new ZalbenixException(Constant.ERROR_SERVER, 
					mRecvPacket.getResCode(), 
					mRecvPacket.getErrMsg());
		}
		
		// This is the cached chip balance unless the USIM re-read matched the expected total.
		return usimBalanceReal;
	}
}
