package com.mideren.zalbenix.processor;

import android.content.Context;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.ManageData;
import com.mideren.zalbenix.entity.RBB2101Info;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.protocol.RBB9001;
import com.mideren.zalbenix.protocol.RBB9101;
import com.mideren.zalbenix.protocol.RGG1101;
import com.mideren.zalbenix.protocol.RGG1201;
import com.mideren.zalbenix.protocol.RGG1211;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ZalbenixTransactor {

    private Context mContext;

    private ChipManager mChipManager;
    private Packet mPacket;
    private PacketTransactor mPacketTransactor;

    private ChipData mChipData;
    private long mResultZalbenixAppletInterface;

    private RecvPacket mRecvPacket;
    private RBB9101 rbb9101;

    private int nRetryCount = 0;

    private String mAppGubun;
    private String mAppVersion;
    private String mAppPlatform;
    private String mAppMarket;
    private String mAppTelecom;
    private String mMdn;
    private String mUiccid;
    private String mHeadertype;

    private SimpleDateFormat mSdf;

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


        if (!mRecvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {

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
        }
        if (!rbb9101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            nRetryCount = 2;
            releaseLoadChip();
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
}
