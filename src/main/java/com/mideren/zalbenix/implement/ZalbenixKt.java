/*
 * Drives a USIM payment applet through one shared object that wraps a UsimLib connection.
 * initialize or initializeTestKey stores keys and server settings in Common, then connect binds
 * the library and, once it has a handle and a UICC number, builds a ZalbenixTransactor and reports
 * a 4000 result. Requests such as issueApplet, setEnable, setDisable, delApplet and the
 * applet-list queries are asynchronous. Each one stores its kind in mSuccessType before calling
 * the library, and the Handler built in the constructor reads that field when message 200, 300 or
 * 400 arrives to choose the listener result or the next request. Some flows are chains: issuing is
 * followed by activation, and a status check may lock the zalbenix applet and then activate it,
 * steered by disableCaller and mIsZalbenix. Because mSuccessType is one shared field, only one
 * request is tracked at a time.
 */
package com.mideren.zalbenix.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.ZalbenixInterface;
import com.mideren.zalbenix.ZalbenixLib;
import com.mideren.zalbenix.callback.ZalbeNixListener;
import com.mideren.zalbenix.processor.ZalbenixTransactor;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;
import com.kt.ollehusimmanager.otaclient.UFinConnection;
import com.kt.ollehusimmanager.otaclient.UsimLib;
import com.kt.ollehusimmanager.rcvdata.AppletListInfo;

import java.util.List;

public class ZalbenixKt extends ZalbenixInterface {
    /**
     * Created eagerly when the class loads, so the constructor's Common assignments are in place
     * before getInstance returns.
     */
    private static ZalbenixKt instance = new ZalbenixKt();

    private String mApplicationKey;
    private String mAidKey;
    /**
     * Byte form of the applet AID that UFIN_SD_Create, UFIN_SD_Delete and UFIN_SD_StatusChange
     * receive.
     */
    private byte[] mBAidKey = {(byte) 0xD4, 0x10, 0x00, 0x00, 0x14, 0x00, 0x01};
    /**
     * Sent together with mCorpCode on every create, delete, activate and status-change request.
     */
    private String mCorpType = "C3"; //법인구분
    private String mCorpCode = "4020"; // KT telcode
    /**
     * Set from isProductServer. It picks the server settings, makes issueApplet and registerPerso
     * require LTE, and makes delApplet refuse to run.
     */
    private Boolean mIsRealMode = false;
    /**
     * False only when initializeTestKey was used; it is handed to UFIN_Initialize on each connect.
     */
    private Boolean mIsRealKey = false;

    private UsimLib mUsim;

    private Handler handler;

    /**
     * Card status and lock flag of the zalbenix applet from the last applet list. A lock flag of
     * "Y" is tested before status "F" or "S" when the 4100 result is chosen.
     */
    private String mIssuStatus = "";
    private String mEnableStatus = "";

    /**
     * Session handle filled by UFIN_GetHandle, with its length in mHandleLen[0]. It is passed to
     * every library request, and it is reallocated and fetched again before the retries on return
     * code "3".
     */
    private byte[] bHandle = new byte[64];
    private int[] mHandleLen = new int[1];

    /**
     * UICC number digits, taken from Utility.getUiccId or, when that is empty, from the ICCID read
     * in getUiccId. It must be non-empty before the transactor is built.
     */
    private String mUicc = "";

    /**
     * Both entries are rebuilt from each non-null applet list; null means that applet was not in
     * the list.
     */
    private AppletListInfo zalbenixAppletInfo = null;
    private AppletListInfo tmoneyAppletInfo = null;

    /**
     * Counts retries of a failed activation. Only the first failure with code "3" retries; a
     * success resets the count, as do the failure reports that reach the error result.
     */
    private int mErrorCt = 0;
    /**
     * Kind of the request now outstanding: 4100 status check, 4200 delete, 4300 issue, 4400
     * registerPerso, 4500 activation, 4600 activation after issue, 4601 lock, 0 nothing pending.
     * The handler routes messages by it, and setEnable reads it to choose 4600 or 4500.
     */
    private int mSuccessType = 0;
    private int disableCaller = 0; // 0 : none, 4100 : getIssuedStatus call

    /**
     * True while an applet-list query through UFIN_GetPrepayInfo is outstanding. Together with
     * mSuccessType 4100, it lets a failure with code "3" refresh the handle and retry the query
     * once.
     */
    private boolean isUFIN_GetPrepayInfo = false;

    /**
     * Every value of spark gets the same instance, since the switch has only a default branch.
     */
    public static ZalbenixInterface getInstance(ZalbenixLib.Spark spark) {
        switch (spark) {
            default: {
                return instance;
            }
        }
    }

    private ZalbenixKt() {
        // Single receiver for all asynchronous library replies: what 200 is success, 300 is
        // failure with the return code string in obj, and 400 is the applet list in obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    // request succeeded
                    case 200: {
                        // Success is routed by the request that was sent. A delete reports 4200 at
                        // once, while a successful issue (4300) starts activation right away. A
                        // lock (4601) begun by a status check is followed by activation, so that
                        // chain ends in the 4500 case.
                        switch (mSuccessType) {
                            case 4200:
                                mZalbeNixListener.onResult(4200, 1, "succes");
                                break;
                            case 4300:
                                setEnable();
                                break;
                            case 4500:
                                mErrorCt = 0;
                                // disableCaller 4100 means this activation ends a status-check
                                // chain. The result therefore goes out as a 4100 status with code
                                // 4102, and the marker is cleared.
                                if (disableCaller == 4100) {
                                    CLog.d("zalbenix unlock, tmoney lock");
                                    disableCaller = 0;
                                    mZalbeNixListener.onResult(4100, 4102, "");
                                } else {
                                    mZalbeNixListener.onResult(4500, 1, "M_CODE_ENABLE_RESULT");
                                }
                                break;
                            case 4600:
                                // 4600 is the activation that follows issueApplet, so its success
                                // is reported as the issue result 4300.
                                mZalbeNixListener.onResult(4300, 1, "M_CODE_USIM_ISSUE_1ST_RESULT SUCCESS");
                                break;
                            case 4601:
                                if (disableCaller == 4100) {
                                    CLog.d("zalbenix lock, tmoney unlock");
                                    setEnable();
                                } else {
                                    mZalbeNixListener.onResult(4601, 1, "M_CODE_ISSUE_DISABLE_RESULT");
                                }
                                break;
                        }
                        break;
                    }

                    // request failed
                    case 300: {
                        // The failure is reported under the pending request kind. mIsZalbenix is
                        // set true first so that the next applet list is read for zalbenix; only
                        // the query retry below puts the old value back.
                        String returnCode = (String) msg.obj;
                        CLog.e("UsimLib.Client fail " + returnCode);
                        boolean wasZalbenix = mIsZalbenix;
                        mIsZalbenix = true;
                        // A failed activation after issuing is reported as an issue failure, and
                        // mSuccessType goes back to 4300.
                        if (mSuccessType == 4600) {
                            mSuccessType = 4300;
                            mZalbeNixListener.onResult(mSuccessType, -1,
                                    new ZalbenixException(Constant.ERROR_TEL, "300", returnCode).getJson());
                        } else if (mSuccessType == 4601) {
                            if (disableCaller == 4100) {
                                disableCaller = 0;
                                mZalbeNixListener.onResult(4100, 4102, "");
                            } else {
                                mZalbeNixListener.onResult(mSuccessType, -1,
                                        new ZalbenixException(Constant.ERROR_TEL, "300", returnCode).getJson());
                            }
                        } else if (mSuccessType == 4500) {
                            // On the first failure with code "3", a fresh handle is fetched and
                            // activation is retried once. mSuccessType is still 4500, so setEnable
                            // keeps it. A second failure reaches the else branch because mErrorCt
                            // is then 1.
                            if (mErrorCt == 0 && returnCode.equals("3")) {
                                bHandle = new byte[64];
                                mHandleLen = new int[1];
                                getHandle();
                                setEnable();
                                mErrorCt++;
                            } else {
                                if (disableCaller == 4100) {
                                    CLog.d("zalbenix lock, tmoney unlock");
                                    disableCaller = 0;
                                    mZalbeNixListener.onResult(4100, 4104, "");
                                } else {
                                    try {
                                        // When mTransactor.getCardNum() returns true, the
                                        // activation is reported as successful despite the failure
                                        // code.
                                        if (mTransactor != null && mTransactor.getCardNum()) {
                                            mZalbeNixListener.onResult(mSuccessType, 1, "");
                                        } else {
                                            mZalbeNixListener.onResult(mSuccessType, -1,
                                                    new ZalbenixException(Constant.ERROR_TEL, "300", returnCode).getJson());
                                            mErrorCt = 0;
                                        }
                                    } catch (Exception e) {
                                        mZalbeNixListener.onResult(mSuccessType, -1,
                                                new ZalbenixException(Constant.ERROR_TEL, "300", returnCode).getJson());
                                        mErrorCt = 0;
                                    }
                                }
                            }
                        } else if (mSuccessType == 4100 && isUFIN_GetPrepayInfo) {
                            if (returnCode.equals("3")) {
                                bHandle = new byte[64];
                                mHandleLen = new int[1];
                                getHandle();
                                isUFIN_GetPrepayInfo = false;
                                mIsZalbenix = wasZalbenix;
                                mUsim.UFIN_GetPrepayInfo(bHandle, handler);
                            } else {
                                mZalbeNixListener.onResult(mSuccessType, -1,
                                        new ZalbenixException(Constant.ERROR_TEL, "300", returnCode).getJson());
                            }
                        } else {
                            mZalbeNixListener.onResult(mSuccessType, -1,
                                    new ZalbenixException(Constant.ERROR_TEL, "300", returnCode).getJson());
                        }
                        break;
                    }

                    // applet list received
                    case 400: {
                        // A null list leaves the applet entries from the previous list in place.
                        if (msg.obj != null) {
                            zalbenixAppletInfo = null;
                            tmoneyAppletInfo = null;
                            List<AppletListInfo> appletList = (List<AppletListInfo>) msg.obj;
                            if (appletList != null && appletList.size() > 0) {
                                for (int i = 0; i < appletList.size(); i++) {
                                    // The zalbenix applet is matched by this hex string, the same
                                    // AID as the bytes in mBAidKey. Both fields are cleared
                                    // first, so an applet absent from this list reads as absent.
                                    if (appletList.get(i).getCardAid().equals("D4100000140001")) {
                                        zalbenixAppletInfo = appletList.get(i);
                                    } else if (appletList.get(i).getCardAid().equals("D4100000030001")) {
                                        tmoneyAppletInfo = appletList.get(i);
                                    }
                                }
                            }
                        }
                        // mIsZalbenix is false only when getIssuedStatusOther started this query,
                        // and then the list is read for the tmoney applet instead. Both branches
                        // hand back a final result or start the next request in the chain.
                        if (mIsZalbenix) {
                            // The status check is complete, so the pending kind is cleared. For
                            // example, lock "Y" with status "S" still reports 4104 LOCK, because
                            // the lock flag is tested first.
                            mSuccessType = 0;
                            if (zalbenixAppletInfo != null) {
                                mIssuStatus = zalbenixAppletInfo.getCardStatus();
                                mEnableStatus = zalbenixAppletInfo.getCardLockYN();
                                if (mEnableStatus.equals("Y")) {
                                    mZalbeNixListener.onResult(4100, 4104, "LOCK");
                                } else if (mIssuStatus.equals("F")) {
                                    mZalbeNixListener.onResult(4100, 4101, "INSTALLED");
                                } else if (mIssuStatus.equals("S")) {
                                    mZalbeNixListener.onResult(4100, 4102, "PERSONALIZED");
                                } else {
                                    mZalbeNixListener.onResult(4100, -1,
                                            new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10072, Constant.ERROR_CE_10072_MSG).getJson());
                                }
                            } else {
                                mZalbeNixListener.onResult(4100, 4103, "NONE");
                            }
                        } else {
                            // The flag is restored before reporting, so the next applet list is
                            // again read for zalbenix unless getIssuedStatusOther clears it.
                            mIsZalbenix = true;
                            if (tmoneyAppletInfo != null) {
                                // During a status check (4100), a locked tmoneyAppletInfo applet
                                // ends the check as personalized. An unlocked one starts a chain
                                // marked by disableCaller 4100: lock then activate when the
                                // library is at least 2.1.3, otherwise activate only. Both end in
                                // a 4100 result from the 200 or 300 case.
                                boolean isTLock = tmoneyAppletInfo.getCardLockYN().equals("Y") ? true : false;
                                if (mSuccessType == 4100) {
                                    if (isTLock) {
                                        CLog.d("zalbenix unlock, tmoney lock");
                                        mSuccessType = 0;
                                        mZalbeNixListener.onResult(4100, 4102, "PERSONALIZED");
                                    } else {
                                        CLog.d("zalbenix unlock, tmoney unlock");
                                        disableCaller = 4100;
                                        if (isAvailableLockApi()) {
                                            setDisable();
                                        } else {
                                            setEnable();
                                        }
                                    }
                                } else {
                                    // Outside a status check, the lock flag of tmoneyAppletInfo is
                                    // reported under code 13000, with 13001 for locked and 13002
                                    // for unlocked.
                                    mZalbeNixListener.onResult(13000, isTLock ? 13001 : 13002, isTLock ? "lock" : "unlock");
                                }
                            } else {
                                // If that applet is missing, a status check still ends as
                                // personalized, while any other caller gets error 10112 under
                                // 13000.
                                if (mSuccessType == 4100) {
                                    mSuccessType = 0;
                                    mZalbeNixListener.onResult(4100, 4102, "PERSONALIZED");
                                } else {
                                    mZalbeNixListener.onResult(13000, -1,
                                            new ZalbenixException(Constant.ERROR_TEL, "" + Constant.ERROR_CE_10112, Constant.ERROR_CE_10112_MSG).getJson());
                                }
                            }
                        }
                        break;
                    }

                }
                super.handleMessage(msg);
            }
        };

        // These Common values are global and are written when the single instance is built.
        Common.APP_PLATFORM = "1";
        Common.APP_TELECOM = "6";
        Common.APP_SEPERATE = "0";
        Common.APP_HEADER_TYPE = "02";
    }

    @Override
    public void initialize(Context context, String testUrl, String publishUrl, String certCode, String aidKey
            , String CONA, String CONS, String affiliatesKey, String payMethodCode, String affiliatesReasonCode, boolean isProductServer, boolean isLog) {
        // Same as initializeTestKey, except that isRealKey is true and is passed on to
        // UFIN_Initialize.
        initKeySetting(context, testUrl, publishUrl, certCode, aidKey, CONA, CONS, affiliatesKey, payMethodCode, affiliatesReasonCode, isProductServer, isLog, true);
    }

    @Override
    public void initializeTestKey(Context context, String testUrl, String publishUrl, String certCode, String aidKey
            , String CONA, String CONS, String affiliatesKey, String payMethodCode, String affiliatesReasonCode, boolean isProductServer, boolean isLog) {
        initKeySetting(context, testUrl, publishUrl, certCode, aidKey, CONA, CONS, affiliatesKey, payMethodCode, affiliatesReasonCode, isProductServer, isLog, false);
    }

    /**
     * Throws IllegalArgumentException before any state changes unless context, certCode, aidKey,
     * affiliatesKey, payMethodCode and affiliatesReasonCode are all non-null. It then stores the
     * keys, writes the Common globals, picks the server by isProductServer and ends with connect,
     * so a later call replaces the library connection.
     */
    private void initKeySetting(Context context, String testUrl, String publishUrl, String certCode, String aidKey
            , String CONA, String CONS, String affiliatesKey, String payMethodCode, String affiliatesReasonCode, boolean isProductServer, boolean isLog, boolean isRealKey) {

        if (context == null || certCode == null || aidKey == null
                || affiliatesKey == null || payMethodCode == null || affiliatesReasonCode == null) {
            throw new IllegalArgumentException();
        }

        // Keeping the application context rather than the passed one avoids holding an Activity in
        // this long-lived instance.
        mContext = context.getApplicationContext();

        mApplicationKey = certCode;
        mAidKey = aidKey;

        Common.AFFILIATES_KEY = affiliatesKey;
        Common.PAY_METHOD_CODE = payMethodCode;
        Common.AFFILIATES_REASON_CODE = affiliatesReasonCode;
        mIsRealMode = isProductServer;
        Common.IS_LOG = isLog;
        mIsRealKey = isRealKey;

        // The production branch also sets the tax, charge and payment URL fields in Common. The
        // test branch changes only the server address and port, leaving those URL fields as they
        // were.
        if (mIsRealMode) {
            Common.SERVER_IP = "203.0.113.16";
            Common.SERVER_PORT = 32001;
            Common.URL_TAX = "https://mv.prepaid-card.example/m2/mv/tax/tax_app.jsp?CARD=";


            Common.URL_CHARGE_ETC_CREDIT = "https://mv.prepaid-card.example/m2/charge/partnerCardSettlement.jsp";
            Common.URL_CHARGE_ETC_CREDIT_CANCEL = "https://mv.prepaid-card.example/m2/charge/partnerCardCancel.jsp";
            Common.URL_MOBILE_PAYMENT = "https://mv.prepaid-card.example/m2/charge/mc_web_m2.jsp";

            Common.URL_NPAY = "https://mv.prepaid-card.example/m2/charge/naver/card_charge.jsp?reqDate=";
            Common.URL_NPAY_RESULT = "https://mv.prepaid-card.example/m2/charge/naver/card_result.jsp?chgResult=";

        } else {
            Common.SERVER_IP = "203.0.113.18";
            Common.SERVER_PORT = 31001;
        }

        connect();

    }

    @Override
    public void connect() {
        // Callback for the library binding, and every path through it reports a 4000 result. That
        // result is 1 when ready; 4002, 4003 or 4004 with the library's code; or -1 with an error
        // JSON.
        UFinConnection con = new UFinConnection() {
            @Override
            public void onServiceConnected() {
                StringBuilder ufin_version = new StringBuilder();
                try {
                    long retVal = mUsim.UFIN_GetVersion(ufin_version);
                    CLog.d("UFIN_GetVersion  retVal = " + retVal);
                    // Only a version return of 0 goes on to the handle. 7004 maps to 4003 and any
                    // other value to 4004, with the value as the message.
                    if (retVal == 0) {
                        boolean handle = getHandle();
                        if (!handle) {
                            mZalbeNixListener.onResult(4000, -1,
                                    new ZalbenixException(Constant.ERROR_TEL, Constant.ERROR_TEL_10001, "handle error").getJson());
                        } else {
                            Thread.sleep(100);
                            mUicc = Utility.getUiccId(mContext);

                            // An empty number from Utility falls back to reading the ICCID through
                            // the library. getUiccId returns true when that also yields nothing,
                            // which aborts with "uicc error" and leaves mTransactor unchanged.
                            if (TextUtils.isEmpty(mUicc)) {
                                if (getUiccId()) {
                                    mZalbeNixListener.onResult(4000, -1,
                                            new ZalbenixException(Constant.ERROR_TEL, Constant.ERROR_TEL_10001, "uicc error").getJson());
                                    return;
                                }
                            }

                            // The transactor is created only after a handle and a UICC number
                            // exist, and it shares the same UsimLib. getIssuedStatus,
                            // registerPerso and getAppletVer depend on it.
                            mTransactor = new ZalbenixTransactor(mContext, mUsim, mAidKey, mUicc);
                            mZalbeNixListener.onResult(4000, 1, "");
                        }
                    } else if (retVal == 7004) {
                        CLog.d("onServiceConnected S_CODE_USIM_MANAGER_UPGRADE");
                        mZalbeNixListener.onResult(4000, 4003, retVal + "");
                    } else {
                        mZalbeNixListener.onResult(4000, 4004, retVal + "");
                    }
                } catch (Exception e) {
                    mZalbeNixListener.onResult(4000, -1,
                            new ZalbenixException(Constant.ERROR_TEL, Constant.ERROR_TEL_10001, e.getMessage() != null ? e.getMessage().toString() : "").getJson());
                }
            }

            @Override
            public void onServiceConnectFail(String errCode) {
                // Connection failures map 7000 to 4002, 7004 to 4003 and any other code to 4004,
                // passing the code as the message.
                if ("7000".equals(errCode)) {
                    mZalbeNixListener.onResult(4000, 4002, errCode);
                } else if ("7004".equals(errCode)) {
                    CLog.d("onServiceConnectFail S_CODE_USIM_MANAGER_UPGRADE");
                    mZalbeNixListener.onResult(4000, 4003, errCode);
                } else {
                    mZalbeNixListener.onResult(4000, 4004, errCode);
                }

            }
        };

        // An earlier UsimLib is finalized before a new one replaces it and is initialized with the
        // callback above.
        if (mUsim != null) {
            mUsim.UFIN_Finalize();
        }
        mUsim = new UsimLib();
        mUsim.UFIN_Initialize(mContext, mApplicationKey, mIsRealKey, con);
    }

    /**
     * Reads up to 20 ICCID bytes for the current handle and keeps the first iccidLen[0]. It turns
     * them to hex, decodes that hex as ASCII and keeps only digits; for example, bytes 0x38 0x39
     * give "3839", then "89". The result is always stored in mUicc, and true is returned when it
     * is empty, meaning failure.
     */
    private boolean getUiccId() {
        int[] iccidLen = new int[1];
        byte[] bICCID = new byte[20];
        mUsim.UFIN_GetICCID(bHandle, bICCID, iccidLen);
        String uiccInfo = "";

        if (iccidLen[0] > 0) {
            byte[] bPureICCID = new byte[iccidLen[0]];
            System.arraycopy(bICCID, 0, bPureICCID, 0, iccidLen[0]);
            uiccInfo = SEUtil.ByteArrayToHexString(bPureICCID);
            uiccInfo = SEUtil.hexToAscii(uiccInfo);
            uiccInfo = uiccInfo.replaceAll("[^0-9]", "");
        }

        mUicc = uiccInfo;
        CLog.d("Q OS TEST uicc : " + mUicc);
        return (TextUtils.isEmpty(mUicc));
    }


    @Override
    public void setOnZalbeNixListener(ZalbeNixListener ZalbeNixListener) {
        mZalbeNixListener = ZalbeNixListener;
    }

    @Override
    public void finalize() {
        if (mUsim != null) {
            mUsim.UFIN_Finalize();
        }
    }

    /**
     * 카비 티머니 APP 설치 여부 및 SE Status 값 리턴
     */
    @Override
    public void getIssuedStatus() {
        // The plain status check, which may take the getIssuedStatusOther path when the transactor
        // reports a card number.
        getIssuedStatus(false);
    }

    /**
     * 카비 결제용 APP 설치 여부 및 SE Status 값 리턴
     */
    @Override
    public void getIssuedStatus(boolean issued_4th) {
        // The outcome normally arrives later through the handler as a 4100 result; only the early
        // checks below report at once.
        mSuccessType = 4100;

        try {
            if (mTransactor == null) {
                mZalbeNixListener.onResult(mSuccessType,
                        -1, new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10085, Constant.ERROR_CE_10085_MSG).getJson());
                return;
            }

            // isProvision returns 1 to go on and -444 to report -444 with the text message. Any
            // other value becomes error 10071.
            int isPrepare = mTransactor.isProvision();

            if (isPrepare == 1) {// 결제용 어플릿 발급 체크
                // With issued_4th, or when getCardNum() is false, the zalbenix applet is looked up
                // in the applet list with mIsZalbenix left as is. Otherwise the lock state of
                // tmoneyAppletInfo decides, through getIssuedStatusOther.
                if (issued_4th) {
                    isUFIN_GetPrepayInfo = true;
                    mUsim.UFIN_GetPrepayInfo(bHandle, handler);
                } else {
                    if (mTransactor.getCardNum()) {
                        getIssuedStatusOther();
                    } else {
                        isUFIN_GetPrepayInfo = true;
                        mUsim.UFIN_GetPrepayInfo(bHandle, handler);
                    }
                }
            } else if (isPrepare == -444) {
                mZalbeNixListener.onResult(mSuccessType, -444,
                        "약관미동의  ");
            } else {
                mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_API,
                        Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
            }
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(mSuccessType, -1, e.getJson());
        } catch (Exception e) {
            CLog.d("catch e   ");
            mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_TEL,
                    Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
        }
    }

    @Override
    public void setEnable() {
        if (mSuccessType == 4300) {
            mSuccessType = 4600;
        } else {
            mSuccessType = 4500;
        }
        mUsim.UFIN_RequestActivateTransport(bHandle, mCorpType, mCorpCode, handler);
    }

    /**
     * 카비 결제용 APP 설치[발경 요청]
     */
    @Override
    public void issueApplet() {
        // In production the request is refused with -40009 unless Utility.isLteOnline is true. On
        // success the handler activates the applet next, and the final result comes as 4300.
        try {
            if (mIsRealMode && !Utility.isLteOnline(mContext)) {
                mZalbeNixListener.onResult(4300, -40009,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10119, Constant.ERROR_CE_10119_MSG).getJson());
                return;
            }

            mSuccessType = 4300;
            mUsim.UFIN_SD_Create(bHandle, mBAidKey, mAidKey, mCorpType, mCorpCode, handler);
        } catch (Exception e) {
            mZalbeNixListener.onResult(4300, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10086, Constant.ERROR_CE_10086_MSG).getJson());
        }


    }

    /**
     * 카비 결제용 APP 설치[프로비젼 요청 및 등록]
     */
    @Override
    public void registerPerso() {
        // The same LTE rule as issueApplet applies. requestOTA returns its code directly: 1
        // reports 4400 success, while -444 and other values are reported under 4300. A null
        // mTransactor throws and falls into the generic catch as error 10071.
        if (mIsRealMode && !Utility.isLteOnline(mContext)) {
            mZalbeNixListener.onResult(4400, -40009,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10119, Constant.ERROR_CE_10119_MSG).getJson());
            return;
        }

        mSuccessType = 4400;
        try {
            int isPrepare = mTransactor.requestOTA(mUicc, "00");

            if (isPrepare == 1) {// 결제용 어플릿 발급 체크
                mZalbeNixListener.onResult(4400, 1, "");
            } else if (isPrepare == -444) {
                mZalbeNixListener.onResult(4300, -1,
                        "약관미동의 : " + isPrepare);
            } else {
                mZalbeNixListener.onResult(4300, -1,
                        isPrepare + "");
            }

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4400, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(4400, -1, new ZalbenixException(Constant.ERROR_API,
                    Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
        }


    }


    @Override
    public void delApplet() {
        // Deleting is allowed only on the test server. The result arrives as a 200 message with
        // type 4200 or as a 300 failure.
        if (mIsRealMode) {
            mZalbeNixListener.onResult(4200, -1, "TEST 서버에서만 지원 합니다.");
        } else {
            mSuccessType = 4200;
            mUsim.UFIN_SD_Delete(bHandle, mBAidKey, mAidKey, mCorpType, mCorpCode, handler);
        }
    }

    private boolean getHandle() {
        // Fills bHandle and mHandleLen[0]; any return other than 0 counts as failure.
        long retVal = mUsim.UFIN_GetHandle(bHandle, mHandleLen);

        if (retVal == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setDisable() {
        try {
            // Below library version 2.1.3 no request is sent, and 4601 is reported with code 4003.
            if(!isAvailableLockApi()){
                mZalbeNixListener.onResult(4601,
                        4003,
                        "필요 최소 버전 : 2.1.3");
                return;
            }

            mSuccessType = 4601;  //Disable
            // true asks the library to lock the zalbenix applet. The result arrives as message 200
            // or 300 with type 4601.
            mUsim.UFIN_SD_StatusChange(bHandle, mBAidKey, mAidKey, mCorpType, mCorpCode, true, handler);
        } catch (Exception e) {
            // If the call throws during a status-check chain, the check ends as personalized
            // instead of reporting an error.
            if (disableCaller == 4100) {
                disableCaller = 0;
                mZalbeNixListener.onResult(4100, 4102, "");
            } else {
                mZalbeNixListener.onResult(4601, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10111, Log.getStackTraceString(e)).getJson());
            }
        }
    }

    /**
     * For example, "2.1.10" passes since 10 is above 3, and "2.0.9" fails at the second part.
     * "2.1" fails because a missing part counts as 0, while "v2.1.3" passes since non-digits are
     * dropped. An empty version reads as 0 and fails.
     */
    private boolean isAvailableLockApi(){
        StringBuilder ufinVersion = new StringBuilder();
        mUsim.UFIN_GetVersion(ufinVersion);

        // The version is compared part by part as numbers, so it counts as supported when it is
        // at or after 2.1.3.
        String[] parts = ufinVersion.toString().trim().split("\\.");
        int[] min = {2, 1, 3};
        for (int i = 0; i < min.length; i++) {
            String digits = i < parts.length ? parts[i].replaceAll("[^0-9]", "") : "";
            int v = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            if (v != min[i]) {
                return v > min[i];
            }
        }
        return true;
    }

    @Override
    public void getIssuedStatusOther() {
        try {
            mIsZalbenix = false;
            isUFIN_GetPrepayInfo = true;
            mUsim.UFIN_GetPrepayInfo(bHandle, handler);
        } catch (Exception e) {
            // During a status check a failed query still reports the zalbenix applet as
            // personalized.
            if (mSuccessType == 4100) {
                mSuccessType = 0;
                mZalbeNixListener.onResult(4100, 4102, "");
            } else {
                mZalbeNixListener.onResult(13000, -1,
                        new ZalbenixException(Constant.ERROR_TEL, "" + Constant.ERROR_CE_10112, Log.getStackTraceString(e)).getJson());
            }
        }
    }

    @Override
    public String getAppletVer() {
        String aplletVer = "";
        try {
            aplletVer = mTransactor.getAppletVer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aplletVer;
    }
}
