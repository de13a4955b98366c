package com.mideren.zalbenix.processor;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.OTAData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RAF6001;
import com.mideren.zalbenix.protocol.RAF6101;
import com.mideren.zalbenix.protocol.RKK1001;
import com.mideren.zalbenix.protocol.ROO1011;
import com.mideren.zalbenix.protocol.ROO1021;
import com.mideren.zalbenix.protocol.ROO1031;
import com.mideren.zalbenix.protocol.ROO2101;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.MideRenDESUtil;
import java.text.SimpleDateFormat;

public class ZalbenixTransactor
{
	private String mAppletVer;
	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	private String mMdn;
	private String mUiccid;
	private String mHeadertype;
	private ChipManager mChipManager;
	private ChipData mChipData;	//ChipData 모델
	private OTAData mOtaData;
	private Packet mPacket;
	private RecvPacket mRecvPacket;
	private ROO1011 roo1011;
	private ROO1021 roo1021;
	private ROO1031 roo1031;
	private RAF6001 raf6001;
	private RAF6101 raf6101;
	private int nRetryCount;
	
	private SimpleDateFormat mSdf;	//전문에 들어가는 날짜 형식
	private long mResultZalbenixAppletInterface;
	
	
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
			throw new ZalbenixException(Constant.ERROR_SERVER, pRecvPacket.getErrMsg(), pRecvPacket.getResCode());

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
			throw new ZalbenixException(Constant.ERROR_SERVER, pRecvPacket.getErrMsg(), pRecvPacket.getResCode());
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


}
