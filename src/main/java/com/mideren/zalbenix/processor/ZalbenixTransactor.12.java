package com.mideren.zalbenix.processor;

import android.content.Context;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.entity.OTAData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RGG1211;
import com.mideren.zalbenix.protocol.RLL1101;
import com.mideren.zalbenix.protocol.RLL1201;
import com.mideren.zalbenix.protocol.ROO1011;
import com.mideren.zalbenix.protocol.ROO1021;
import com.mideren.zalbenix.protocol.ROO1031;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.IWUtil;
import java.text.SimpleDateFormat;

/**
 * Sends the GG, LL and OO packets and drives the chip calls. Every chip call counts as a success
 * only when it returns CHIP_ACCEPT_OK and both bytes of the two-byte status word match the success
 * constants.
 */
public class ZalbenixTransactor {

    private Context mContext;
    private ChipManager mChipManager;
    private PacketTransactor mPacketTransactor;
    private Packet mPacket;
    private RecvPacket mRecvPacket;
    private RGG1211 rgg1211;
    private RLL1101 rll1101;
    private RLL1201 rll1201;

    private SimpleDateFormat mSdf;

    private String mAppGubun;
    private String mAppVersion;
    private String mAppPlatform;
    private String mAppMarket;
    private String mAppTelecom;
    private String mMdn;
    private String mUiccid;
    private String mHeadertype;

    /**
     * Attempt budget shared by every request method. Each public API sets it to 2 just before its
     * request, so one call makes at most two network attempts.
     */
    private int nRetryCount;

    private ChipData mChipData;
    private OTAData mOtaData;
    /**
     * Holds the raw return code of the most recent chip call, and is written even when that call
     * fails.
     */
    private long mResultZalbenixAppletInterface;

    // GG 1000 전문 송수신 (실패 시 nRetryCount 만큼 재시도)
    private RecvPacket requestGG1000(String[] strArray) throws Exception {

        // Cleared first so a failed attempt leaves no reply from an earlier request in the field.
        mRecvPacket = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "GG", 1000, mHeadertype, strArray);
            // A new socket is opened on every attempt, including each retry.
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);

            // Parsing happens inside the try, so a reply that setRecvBody rejects also uses up an
            // attempt.
            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            // The socket is released before any retry or throw, so the next attempt never finds
            // one still open.
            mPacketTransactor.releaseSocket();
            // Worked count: starting at 2, the first failure leaves 1 and a retry follows; the
            // second failure leaves 0 and 10408 is thrown. The exception of the last attempt is
            // not passed on.
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException (Constant.ERROR_API , Constant.ERROR_CE_10408 , Constant.ERROR_CE_10408_MSG);
            }

            // The retry sends the same strArray, so its timestamp is the one made for the first
            // attempt.
            return requestGG1000(strArray);
        }

        return mRecvPacket;
    }
    
    /**
     * Push Device Id 등록 API (GG2000)
     * @param DeviceId 푸시 디바이스 ID
     * @return 성공 시 1
     * @throws Exception
     */
    public int registerPushDeviceId(String DeviceId) throws Exception {

        // Push device ID registration. Returns 1 only on the OK response code; any other code
        // becomes an ERROR_SERVER exception carrying the server's code and message.
        String[] tmpStringArray = new String[5];
        // Chip data must be read before the body is built, because fields 0 and 1 come from it.
        if ( !getCardInfo() ) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }
        tmpStringArray[0] = mChipData.getId_Ep();
        tmpStringArray[1] = mChipData.getId_Center();
        tmpStringArray[2] = mSdf.format(System.currentTimeMillis());
        // Length is sent as a decimal string; for example "abc123" gives "6". A null DeviceId
        // throws here, after the chip read but before any network traffic.
        tmpStringArray[3] = String.valueOf(DeviceId.length());
        tmpStringArray[4] = DeviceId;
        
        nRetryCount = 2;
        RecvPacket recvPacket = requestGG2000(tmpStringArray);
        
        if( recvPacket.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) ) {
            return 1;
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, recvPacket.getResCode(), recvPacket.getErrMsg());
        }
    }
    
    /**
     * Same send, parse and retry flow as GG1000, with code 2000.
     */
    private RecvPacket requestGG2000(String[] strArray) throws Exception {

        mRecvPacket = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "GG", 2000, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            
            mRecvPacket = new RecvPacket();
            mRecvPacket.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException (Constant.ERROR_API , Constant.ERROR_CE_10408 , Constant.ERROR_CE_10408_MSG);
            }

            return requestGG2000(strArray);
        }

        return mRecvPacket;
    }
    
    /**
     * GG 1210 전문 송수신 (실패 시 nRetryCount 만큼 재시도)
     * @param strArray 전문 바디 항목
     * @return 수신 전문
     * @throws Exception
     */
    private RGG1211 requestRGG1210(String[] strArray) throws Exception {

        // Code 1210 is answered by an RGG1211 reply, one above the request code, as with LL1100
        // and 1101 and LL1200 and 1201.
        rgg1211 = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "GG", 1210, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            
            rgg1211 = new RGG1211();
            rgg1211.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException (Constant.ERROR_API , Constant.ERROR_CE_10408 , Constant.ERROR_CE_10408_MSG);
            }

            return requestRGG1210(strArray);
        }

        return rgg1211;
    }

    /**
     * requestRegisterSupplementaryUsim (LL 1100)
     * @param PublicCardNumber 전용카드번호
     * @param ChargeAmountAuth 거래 금액 (현재 잔액과 같아야 함)
     * @param ChargeMangementCode 충전 관리번호
     * @param ChargeAuthCode  충전 승인번호
     * @param ChargeTransactionNumber 충전 거래번호
     * @param ChargeConfirmType 충전확인타입
     * @param PublicCardOption 전용카드 추가옵션
     * @param AutoloadOption 오토로드 옵션
     * @param Padding padding 값
     * @return
     *      0 발급자 ID
     *      1 승인 관리 코드
     * @throws Exception
     */

    public String[] requestRegisterSupplementaryUsim(String PublicCardNumber, int ChargeAmountAuth, String ChargeMangementCode,
            String ChargeAuthCode, String ChargeTransactionNumber, String ChargeConfirmType, String PublicCardOption,
            String AutoloadOption, String Padding) throws Exception {
        
        // The chip read has to come first because the issuer ID and the balance check below depend
        // on it.
        if( !getCardInfo() ) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        // Registration goes ahead only when the given amount equals the current USIM balance; any
        // difference throws 10016 without contacting the server.
        if( ChargeAmountAuth != this.getZalbenixBalanceByUsim() ) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10016, Constant.ERROR_CE_10016_MSG);
        }

        String[] tmpStringArray = new String[12];
        tmpStringArray[0] = mChipData.getId_Ep();                   // 발급자 ID
        tmpStringArray[1] = ChargeMangementCode;                    // 충전관리번호
        tmpStringArray[2] = ChargeAuthCode;                         // 충전 승인번호
        tmpStringArray[3] = String.valueOf(ChargeAmountAuth);       // 거래 금액
        tmpStringArray[4] = PublicCardNumber;                       // 전용카드번호
        // The timestamp is formatted once here and reused unchanged on a retry.
        tmpStringArray[5] = mSdf.format(System.currentTimeMillis());// 일시
        tmpStringArray[6] = ChargeTransactionNumber;                // 충전 거래번호
        tmpStringArray[7] = ChargeConfirmType;                      // 충전확인타입
        tmpStringArray[8] = PublicCardOption;                       // 전용카드 추가옵션
        tmpStringArray[9] = AutoloadOption;                         // 오토로드 옵션
        tmpStringArray[10] = Padding;                               // padding 값
        // Constant.PADDING follows the caller's Padding value in field 10, so the body always has
        // 12 fields.
        tmpStringArray[11] = Constant.PADDING;

        nRetryCount = 2;
        // requestLL1100 returns nothing; its reply is read back from the rll1101 field.
        this.requestLL1100(tmpStringArray);
        if ( rll1101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK) ) {
            return new String[] {mChipData.getId_Ep(), rll1101.getAuthManageCode()};
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rll1101.getResCode(), rll1101.getErrMsg());
        }
   
    }

    /**
     * Leaves its result in rll1101 rather than returning it. Callers must read the field right
     * after this call, before another LL1100 request replaces it.
     */
    private void requestLL1100(String[] strArray) throws Exception {

        rll1101 = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "LL", 1100, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            rll1101 = new RLL1101();
            rll1101.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }

            // The retry fills rll1101 itself, so the caller sees the reply of whichever attempt
            // succeeded.
            requestLL1100(strArray);
        }

        return;
    }

    /**
     * requestConfirmChangingUsim
     * 대표카드 등록/변경시 승인번호 받아오는 API (LL 1200)
     * @param PublicCardNumber 전용카드번호
     * @param ChargeMangementCode 충전 관리번호
     * @param ChargeAuthCode  충전 승인번호
     * @return
     *      0 발급자 ID
     *      1 요청 금액
     *      2 승인 관리 코드
     * @throws Exception
     */

    public String[] requestConfirmChangingUsim(String PublicCardNumber, String ChargeMangementCode, String ChargeAuthCode) throws Exception {
        
        // Uses the same card read as USIM registration, unlike the lost-service path, which uses
        // getIntegratedInfo.
        if(!getCardInfo()){
            throw new ZalbenixException(Constant.ERROR_API , Constant.ERROR_CE_10017 , Constant.ERROR_CE_10017_MSG);
        }

        String[] tmpStringArray = new String[7];
        tmpStringArray[0] = mChipData.getId_Ep();                       // 발급자 ID
        tmpStringArray[1] = ChargeMangementCode;                        // 충전관리번호
        tmpStringArray[2] = ChargeAuthCode;                             // 충전 승인번호
        tmpStringArray[3] = PublicCardNumber;                           // 전용카드번호
        tmpStringArray[4] = mSdf.format(System.currentTimeMillis());    // 일시
        // Field 5 carries the card balance in requestConfirmLostService and is left empty here, so
        // both LL1200 bodies keep 7 fields.
        tmpStringArray[5] = "";
        tmpStringArray[6] = Constant.PADDING;
        
        nRetryCount = 2;
        requestLL1200(tmpStringArray);
        
        if (rll1201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return new String[] {mChipData.getId_Ep(), rll1201.getReqAmount(), rll1201.getAuthManageCode()};
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rll1201.getResCode(), rll1201.getErrMsg());
        }
    }

    /**
     * requestConfirmLostService
     * 분실해지 시 승인번호 받아오는 API (LL 1200), 카드 잔액을 함께 전송
     * @param AutoChargeAmount 거래 금액
     * @param ChargeMangementCode 충전 관리번호
     * @param ChargeAuthCode  충전 승인번호
     * @return
     *      0 발급자 ID
     *      1 요청 금액
     *      2 승인 관리 코드
     * @throws Exception
     */
    public String[] requestConfirmLostService(String AutoChargeAmount, String ChargeMangementCode, String ChargeAuthCode) throws Exception {

        // Reads the chip through getIntegratedInfo, which also fills arrbalance used for field 5.
        if(!getIntegratedInfo()){
            throw new ZalbenixException(Constant.ERROR_API , Constant.ERROR_CE_10017 , Constant.ERROR_CE_10017_MSG);
        }

        String[] tmpStringArray = new String[7];
        tmpStringArray[0] = mChipData.getId_Ep();                           // 발급자 ID
        tmpStringArray[1] = ChargeMangementCode;                            // 충전관리번호
        tmpStringArray[2] = ChargeAuthCode;                                 // 충전 승인번호
        tmpStringArray[3] = AutoChargeAmount;                               // 거래 금액
        tmpStringArray[4] = mSdf.format(System.currentTimeMillis());        // 일시
        // The balance comes from this same chip read, so it matches the moment of the request.
        tmpStringArray[5] = String.valueOf(mChipData.getIntOfArrayBalance());  // 카드 잔액
        tmpStringArray[6] = Constant.PADDING;


        nRetryCount = 2;
        this.requestLL1200(tmpStringArray);
        if (rll1201.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
            return new String[] {mChipData.getId_Ep(), rll1201.getReqAmount(), rll1201.getAuthManageCode()};
        } else {
            throw new ZalbenixException(Constant.ERROR_SERVER, rll1201.getResCode(), rll1201.getErrMsg());
        }
    
    }

    /**
     * Same flow as requestLL1100, with the reply left in rll1201.
     */
    private void requestLL1200(String[] strArray) throws Exception {

        rll1201 = null;
        try {
            byte[] tmpBytes = mPacket.createPacket(
                    mAppGubun, mAppVersion, mAppPlatform, mAppMarket,
                    mAppTelecom, mMdn, mUiccid, "LL", 1200, mHeadertype, strArray);
            mPacketTransactor.openSocket(mContext);
            byte[] tmpRecvBytes = mPacketTransactor.transactPacket(tmpBytes);
            
            rll1201 = new RLL1201();
            rll1201.setRecvBody(tmpRecvBytes);
            mPacketTransactor.releaseSocket();
        } catch (Exception e) {
            mPacketTransactor.releaseSocket();
            --nRetryCount;
            if (nRetryCount <= 0) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
            }

            requestLL1200(strArray);
        }

        return;
    }


    // Icchip에서 통합 정보를 가져오는 API 
    private boolean getIntegratedInfo() throws Exception {
        
        boolean returnBool;

        try {
            // The chip fills id_center, id_ep, usercode, arrbalance and statusword in mChipData.
            // Returns false on a non-OK code or status word; a chip exception becomes 10017.
            if ((mResultZalbenixAppletInterface = mChipManager.getCardInfo(
                    mChipData.id_center,
                    mChipData.id_ep,
                    mChipData.usercode,
                    mChipData.arrbalance,
                    mChipData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    /**
     * IC Chip 초기화 API
     * @param amount 거래시작명령전문 금액값
     * @return 성공여부 true/false
     */
    
    private boolean initPurchase(int amount) throws Exception {
        
        boolean returnBool;

        try {
            // Unlike getIntegratedInfo, any exception here is turned into false, so callers cannot
            // tell a chip error from a rejected status.
            if ((mResultZalbenixAppletInterface = mChipManager.initPurchase(amount, mChipData.alg_ep,
                    mChipData.vk_ep, mChipData.bal_ep, mChipData.id_center, mChipData.id_ep,
                    mChipData.nt_ep, mChipData.sign1, mChipData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            returnBool = false;
        }

        return returnBool;
    }

    /**
     * IC Chip Purchase API
     * @param initpurchase 전송옵션
     * @param amount 금액 (10진수 문자열, 8자리 16진수로 변환해 전달)
     * @param arqc 요청
     * @param resubg 응답
     * @return 성공여부 true/false
     */

    private boolean purchase(byte[] initpurchase, String amount, byte[] arqc, byte[] resubg) {
        
        boolean returnBool;

        try {
            // Decimal string to upper-case hex, for example "10000" becomes "2710". A negative
            // value gives its 32-bit two's-complement form, for example "-1" becomes "FFFFFFFF".
            String upperAmount = Integer.toHexString(Integer.parseInt(amount)).toUpperCase();
            // Left-pads with '0' to 8 characters, so "2710" becomes "00002710".
            upperAmount = IWUtil.lpad(upperAmount, 8, "0");
            
            // The amount is passed as the bytes of an 8-character hex string, not as a binary
            // integer.
            if ( (mResultZalbenixAppletInterface = mChipManager.purchase(initpurchase, upperAmount.getBytes(), arqc,
                    resubg, mChipData.sign3, mChipData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mChipData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mChipData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            returnBool = false;
            // The chip is released only when an exception occurs, for example a non-numeric
            // amount. A plain rejection returns false and keeps the chip.
            releasePurchaseChip();
        }

        return returnBool;
    }

    private void releasePurchaseChip() {

        // Guarded so a release on a manager that was never created does nothing.
        if (mChipManager != null) {
            mChipManager.release();
        }
    }

    /**
     * OTA 초기화 API
     * @return 성공여부 true/false
     */
    
    private boolean initOTA() throws Exception {

        boolean returnBool;

        try {
            // Fills csn, crn and the status word in mOtaData; a chip exception becomes 10017
            // without releasing the OTA chip.
            if ((mResultZalbenixAppletInterface = mChipManager.initOta(mOtaData.csn, mOtaData.crn, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }
    
    private boolean otaPreMasterKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            // Each OTA key step writes one key to the chip and collects its MAC into its own
            // mOtaData buffer. On an exception the OTA chip is released before 10017 is thrown; a
            // rejected status only returns false.
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getPreMasterKey(), roo1011.getPreMasterKey().length,
                    mOtaData.premasterMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }
    
    private boolean otaMasterKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getMasterKey(), roo1011.getMasterKey().length,
                    mOtaData.masterMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaTransKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getTransKey(), roo1011.getTransKey().length,
                    mOtaData.transMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaPurseKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getPurseKey(), roo1011.getPurseKey().length,
                    mOtaData.purseMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaChargeKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getChargeKey(), roo1011.getChargeKey().length,
                    mOtaData.chargeMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaRefreshKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getRefreshKey(), roo1011.getRefreshKey().length,
                    mOtaData.refreshMac, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaAutoLoadKey(ROO1011 roo1011) throws Exception {

        boolean returnBool;

        try {
            // The only key step that passes true as the fifth argument to ota; the other steps
            // pass false.
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1011.getAutoLoadKey(), roo1011.getAutoLoadKey().length,
                    mOtaData.autoloadMac, mOtaData.arrInt, true, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaGMAC(ROO1021 roo1021) throws Exception {

        boolean returnBool;

        try {
            // GMAC and the data steps pass null instead of a MAC buffer.
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1021.getGMAC(), roo1021.getGMAC().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaPurseData(ROO1031 roo1031) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1031.getPurseData(), roo1031.getPurseData().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaAutoLoadData(ROO1031 roo1031) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1031.getAutoLoadData(), roo1031.getAutoLoadData().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    private boolean otaMembersData(ROO1031 roo1031) throws Exception {

        boolean returnBool;

        try {
            if ((mResultZalbenixAppletInterface = mChipManager.ota(
                    roo1031.getMembersData(), roo1031.getMembersData().length,
                    null, mOtaData.arrInt, false, mOtaData.statusword)) == Constant.CHIP_ACCEPT_OK
                    && mOtaData.statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && mOtaData.statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                returnBool = true;
            } else {
                returnBool = false;
            }
        } catch (Exception e) {
            releaseOTAChip();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
        }

        return returnBool;
    }

    /**
     * 버전확인 API
     * @return 버전정보
     */

    public String getAppletVer() throws Exception {
        
        // Sets up the chip manager before the version read.
        this.initChipManager();
        
        try {
            byte[] appletversion = new byte[2];
            byte[] ifdversion = new byte[2];
            byte[] statusword = new byte[2];

            if ((mResultZalbenixAppletInterface = mChipManager.getAppletVersion(appletversion, ifdversion, statusword)) == Constant.CHIP_ACCEPT_OK
                    && statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                // Builds the String from the two version bytes using the platform default charset.
                return new String(appletversion, 0, 2);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10500, Constant.ERROR_CE_10500_MSG);
            }
        } catch (Exception e) {
            // Rethrown unchanged, so the caller gets either the chip's own exception or 10500.
            throw e;
        }
    }
    
    /**
     * LifeCycle확인 API
     * @return 카드상태정보
     */
    
    public String getLifeCycle() throws Exception {

        // Uses mChipManager as it stands, with no set-up call of its own, so it must already have
        // been initialised. A failed status throws 10500.
        try {
            byte[] lifecycle = new byte[2];
            byte[] statusword = new byte[2];

            if ((mResultZalbenixAppletInterface = mChipManager.getAppletLifeCycle(lifecycle, statusword)) == Constant.CHIP_ACCEPT_OK
                    && statusword[0] == Constant.STATUSWORD_SUCCESS_ONE
                    && statusword[1] == Constant.STATUSWORD_SUCCESS_TWO) {
                return new String(lifecycle, 0, 2);
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10500, Constant.ERROR_CE_10500_MSG);
            }
        } catch (Exception e) {
            throw e;
        }
    }
    
}
