package com.mideren.zalbenix.processor;

import static com.mideren.zalbenix.support.Constant.*;

import android.content.Context;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.TransportationData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RDD1001;
import com.mideren.zalbenix.protocol.RDD1101;
import com.mideren.zalbenix.protocol.RDD2001;
import com.mideren.zalbenix.protocol.RDD3001;
import com.mideren.zalbenix.protocol.RDD3101;
import com.mideren.zalbenix.protocol.RDD4001;
import com.mideren.zalbenix.protocol.RJJ1001;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Constant;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Zalbenix 와 server간의 pacet 통신을 담당하는 class
 *
 */
public class ZalbenixTransactor {
	private Context mContext = null;
	private String mAppGubun = null; 
	private String mAppVersion = null;
	private String mAppPlatform = null;		
	private String mAppMarket = null;	
	private String mAppTelecom = null;	
	private String mMdn = null;			
	private String mUiccid = null;		
	private String mHeadertype = null;	

	private PacketTransactor mPacketTransactor;
	private ChipManager mChipManager = null;
	private ChipData mChipData = null;
	private Packet mPacket = null;
	private RecvPacket mRecvPacket = null;

	private Object mApplet = null;
	private String mAppletId = null;
	private String mChipKey = null;	

	private RDD1001 rdd1001 = null;
	private RDD1101 rdd1101 = null;
	private RDD2001 rdd2001 = null;
	private RDD3001 rdd3001 = null;
	private RDD3101 rdd3101 = null;
	private RDD4001 rdd4001 = null;

	private RJJ1001 rjj1001 = null;

	/**
	 * Retry budget shared by every requestDDxxxx helper. Each caller sets it just before its
	 * request, and each failed attempt decrements it, so a value of 2 allows two attempts.
	 */
	private int nRetryCount = 0;
	private SimpleDateFormat mSdf = null;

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
}
