package com.mideren.zalbenix.processor;

import android.content.Context;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RBB2101;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.protocol.RCC1001;
import com.mideren.zalbenix.protocol.RCC3001;
import com.mideren.zalbenix.protocol.RHH2001;
import com.mideren.zalbenix.protocol.RHH2101;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.IWUtil;
import java.text.SimpleDateFormat;
import org.json.JSONObject;

public class ZalbenixTransactor {

    // context
    private Context mContext;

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

    private PacketTransactor mPacketTransactor;
    private Packet mPacket;

    private RecvPacket mRecvPacket;
    private byte[] mReceiveBuffer;

    private RHH2001 rhh2001;
    private RHH2101 rhh2101;
    private RCC1001 rcc1001;
    private RCC3001 rcc3001;
    private int nRetryCount;
    private SimpleDateFormat mSdf;
    private Object mApplet;
    private String mAppletId;
    private String mChipKey;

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

        if (mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) || isDoubleCharge == true) {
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

        mPacketTransactor.openSocket(mContext);
        recvPacket = mPacketTransactor.transactPacket(data);
        RecvPacket recv = new RecvPacket();
        recv.setRecvBody(recvPacket);
        mPacketTransactor.releaseSocket();
        return recv;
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

}
