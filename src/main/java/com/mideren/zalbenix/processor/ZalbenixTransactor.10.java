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
import com.mideren.zalbenix.protocol.RBB4001;
import com.mideren.zalbenix.support.Constant;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;

/**
 * 서버 요청
 * 거래 프로토콜을 이용해서 거래, 그 내부에서 CB 및 SAM칩 이용
 */
public class ZalbenixTransactor {

    /**
     * These header values go unchanged into every createPacket call, for all four message types.
     */
    private String mMdn = null;
    private String mUiccid = null;
    private String mAppGubun = null;
    private String mAppVersion = null;
    private String mAppPlatform = null;
    private String mAppMarket = null;
    private String mAppTelecom = null;
    private String mHeadertype = null;

    private Context mContext;
    private ChipData mChipData;
    private ChipManager mChipManager;
    private PacketTransactor mPacketTransactor;

    private Packet mPacket;

    private String mChipKey;
    private String mAppletId;
    private Object mApplet;

    /**
     * Responses are passed back through these fields as well as through return values, because a
     * retry runs as a recursive call and only the innermost call builds the response. Calls on one
     * instance must therefore never overlap.
     */
    private RBB2101 rbb2101;
    private RBB3001 rbb3001;
    private RBB4001 rbb4001;
    private RecvPacket mRecvPacket;

    /**
     * Stamps the request time in 2100 and refund requests. format receives a long millisecond
     * count, which DateFormat accepts as a Number.
     */
    private SimpleDateFormat mSdf;

    // 카드충전 재시도 횟수
    private int nRetryCount;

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

} // class ZalbenixTransactor
