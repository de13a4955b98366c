/*
 * Manages one SIM secure-element applet, identified by mAid, through setup, status query, issue,
 * second personalization, enable, lock and delete, and reports every outcome to one listener as
 * (operation code, result code, payload). Setup first gets the SIM serial, either directly or
 * through the telephony service. It then binds five SE services one after another: each service's
 * connect callback calls setInit for the next step, and the last one builds the ZalbenixTransactor
 * and reports 4000/1. Most public operations only send an asynchronous request. mSuccessType
 * records which operation is pending, so the shared onResultAPI callback can route each answer and
 * chain follow-up requests.
 */
package com.mideren.zalbenix.implement;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.ZalbenixInterface;
import com.mideren.zalbenix.ZalbenixLib;
import com.mideren.zalbenix.callback.ZalbeNixListener;
import com.mideren.zalbenix.processor.ZalbenixTransactor;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;
import com.skp.smarttouch.sem.SEManagerConnection;
import com.skp.smarttouch.sem.applet.Info;
import com.skp.smarttouch.sem.applet.Perso;
import com.skp.smarttouch.sem.applet.SEIO;
import com.skp.smarttouch.sem.manage.Applet;
import com.skp.smarttouch.sem.std.Transportation;
import com.skp.smarttouch.sem.tools.LibraryFeatures;
import com.skp.smarttouch.sem.tools.common.APIResultCode;
import com.skp.smarttouch.sem.tools.common.APITypeCode;
import com.skp.smarttouch.sem.tools.dao.SEMDispatchData;
import com.skp.smarttouch.sem.tools.dao.SEMResultData;
import com.skp.smarttouch.sem.tools.dao.STAppletStatus;
import com.skt.usp.UCPManagerConnection;
import com.skt.usp.tools.UCPLibraryFeatures;
import com.skt.usp.tools.dao.UCPResultData;
import com.skt.usp.ucp.api.UCPTelephony;

public class ZalbenixSkt extends ZalbenixInterface {

	/**
	 * Created eagerly when the class is first used, so the constructor's Common assignments happen
	 * before any caller gets the instance.
	 */
	private static ZalbenixSkt instance = new ZalbenixSkt();
	private UCPTelephony mUcpTelephony;
	private String mApplicationKey;
	private static String mStID;
	private Info mInfo;
	private Perso mPerso;
	private SEIO mSeio;
	private Transportation mTransportation;
	private Applet mApplet;
	/**
	 * AID of the applet this class manages; every issue, delete, lock, enable and own life-cycle
	 * query passes it.
	 */
	private String mAid = "D4100000140001";
	/**
	 * Sent with the lock, delete and issue requests from setDisable, delApplet and issueApplet;
	 * onResultAPI can send those requests again with a version read from the applet instead.
	 */
	private final String ZALBENIX_VER = "2.2";
	/**
	 * Tag of the pending operation, read by onResultAPI and the disconnect handler to route
	 * results: 4000 setup, 4100 status query, 4200 delete, 4300 issue, 4400 second perso, 4500
	 * enable, 4601 disable. A value of 0 means nothing is pending, and the generic disconnect
	 * report is then skipped.
	 */
	private int mSuccessType = 0;
	/**
	 * Picks the server endpoints, turns on the LTE check in issueApplet and registerPerso, and
	 * makes delApplet refuse.
	 */
	private Boolean mIsRealMode = false;
	/**
	 * Digits-only SIM serial, passed to requestOTA and to the ZalbenixTransactor constructor;
	 * empty until initKeySetting or ucpConnection fills it.
	 */
	private String mUicc = "";

	/**
	 * Fills the static Common header fields once, when the singleton is built; initKeySetting does
	 * not change them.
	 */
	private ZalbenixSkt() {
		Common.APP_PLATFORM = "1";
		Common.APP_TELECOM = "1";
		Common.APP_SEPERATE = "0";
		Common.APP_HEADER_TYPE = "02";
	}

	/**
	 * The Spark argument is not read, so every caller shares the same instance, its fields and its
	 * pending operation.
	 */
	public static ZalbenixInterface getInstance(ZalbenixLib.Spark spark) {
		return instance;
	}

	/**
	 * Delegates to initKeySetting, which checks arguments, stores settings and starts the
	 * connection chain; setOnZalbeNixListener must already have been called.
	 */
	@Override
	public void initialize(Context context, String applicationKey, String stId, String serviceName, String servicePassword, String serviceCode, String operatorCode, String affiliatesKey,
			String payMethodCode, String affiliatesReasonCode, boolean isRealMode, boolean isLog) {
		CLog.d("");
		initKeySetting(context, applicationKey, stId, serviceName, servicePassword, serviceCode, operatorCode, affiliatesKey, payMethodCode, affiliatesReasonCode, isRealMode, isLog, true);
	}
	
	@Override
	public void initializeTestKey(Context context, String applicationKey, String stId, String serviceName, String servicePassword, String serviceCode, String operatorCode, String affiliatesKey, String payMethodCode, String affiliatesReasonCode, boolean isRealMode, boolean isLog){
		initKeySetting(context, applicationKey, stId, serviceName, servicePassword, serviceCode, operatorCode, affiliatesKey, payMethodCode, affiliatesReasonCode, isRealMode, isLog, false);
	}

	/**
	 * Used only when initKeySetting could not read the UICC id directly. Once the telephony
	 * service binds, it fetches the SIM serial and then continues with connect(); a failure there
	 * is reported as 4000/-1.
	 */
	private UCPManagerConnection ucpConnection = new UCPManagerConnection() {
	
		@Override
		public void onServiceConnected(String serviceName) {
			CLog.d("onServiceConnected : " + serviceName);
			try {
				String simSerialnumber = mUcpTelephony.ucpGetSimSerialNumber();
				// Drops every non-digit, so a serial such as "8982-01 23" becomes "89820123".
				mUicc = simSerialnumber.replaceAll("[^0-9]", "");
				CLog.d("Q os TEST uicc : " + mUicc);
				connect();
			} catch (Exception e) {
				CLog.d("JEH", e.getMessage());
				mZalbeNixListener.onResult(4000, -1, new ZalbenixException(Constant.ERROR_TEL, "simSerialNumber fail", e.getMessage()).getJson());
			}
		}

		@Override
		public void onServiceDisconnected(String serviceName, int code) {
			CLog.d("onServiceDisconnected : " + serviceName + " , " + code);
			// Codes -85 and 80 get their own result codes, 4003 and 4006; any other code becomes
			// 4000/-1 with the code placed inside the exception JSON.
			switch (code) {
			case -85:
				mZalbeNixListener.onResult(4000, 4003, "SEIO Agent 업데이트 필요");
				break;
			case 80:
				mZalbeNixListener.onResult(4000, 4006, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_TEL_10001,
						Constant.ERROR_CE_00044_MSG + "(" + serviceName + ":" + code + ")").getJson());
				break;
			default:
				mZalbeNixListener.onResult(4000, -1, new ZalbenixException(Constant.ERROR_TEL, code + "", Constant.ERROR_TEL_10001 + "(" + serviceName + ":" + code + ")")
						.getJson());
				break;
			}
		}

		@Override
		public void onResultAPI(UCPResultData result) {
			CLog.d("onResultAPI : " + result.getData());
		}
	};

	/**
	 * Checks the agent package status. Only 4001 starts the SE service chain at step 100; any
	 * other status is passed to the listener as the result code under operation 4000.
	 */
	@Override
	public void connect() {
		int status = Utility.checkUsimStatus(mContext, "com.skp.seio");
		switch (status) {
		case 4001:
			setInit(100);
			break;
		default:
			mZalbeNixListener.onResult(4000, status, "UsimManager Status UNKNOWN");
			break;
		}
	}

	/**
	 * Releases the transactor's chip manager and each SE service and nulls the fields, so later
	 * calls find no service. The mIs* state flags are reset only by initKeySetting.
	 */
	@Override
	public void finalize() {
		if (mTransactor != null)
			mTransactor.finalizeChipManager();
		if (mInfo != null) {
			mInfo.finalize();
			mInfo = null;
		}
		if (mPerso != null) {
			mPerso.finalize();
			mPerso = null;
		}
		if (mTransportation != null) {
			mTransportation.finalize();
			mTransportation = null;
		}
		if (mApplet != null) {
			mApplet.finalize();
			mApplet = null;
		}
		if (mSeio != null) {
			mSeio.finalize();
			mSeio = null;
		}
		mUcpTelephony = null;
	}

	@Override
	public void setOnZalbeNixListener(ZalbeNixListener zalbeNixListener) {
		mZalbeNixListener = zalbeNixListener;
	}

	@Override
	public void getIssuedStatus() {
		getIssuedStatus(false);
	}

	/**
	 * Marks 4100 as pending, then asks the transactor for its provisioning state. A value of 1
	 * leads to an asynchronous life-cycle query, while -444 and any other value report at once and
	 * clear the tag. With isForceInfo false and getCardNum true, the other applet is checked first
	 * through getIssuedStatusOther; otherwise this applet's life cycle is queried directly.
	 * Answers arrive in the APPLET_INFO_GET_APPLET_LIFE_CYCLE branch of onResultAPI.
	 */
	@Override
	public void getIssuedStatus(boolean isForceInfo) {
		mSuccessType = 4100;
		try {
			if (mTransactor == null) {
				mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10085, Constant.ERROR_CE_10085_MSG).getJson());
				mSuccessType = 0;
				return;
			}
			int isProvision = mTransactor.isProvision();
			if (isProvision == 1) {
				if (isForceInfo) {
					mInfo.getAppletLifeCycle(mAid);
				} else {
					if (mTransactor.getCardNum()) {
						getIssuedStatusOther();
					} else {
						Log.d("JEH", "getCardNum false");
						mInfo.getAppletLifeCycle(mAid);
					}
				}
			} else if (isProvision == -444) {
				mZalbeNixListener.onResult(mSuccessType, -444, "약관미동의");
				mSuccessType = 0;
			} else {
				mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
				mSuccessType = 0;
			}
		} catch (ZalbenixException ex) {
			mZalbeNixListener.onResult(mSuccessType, -1, ex.getJson());
			mSuccessType = 0;
		} catch (Exception ex) {
			mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
			mSuccessType = 0;
		}
	}

	/**
	 * Keeps 4300 or 4100 when one of those is pending, because issue success and the status-query
	 * chain both call this method and need their own branch in the enable result. Otherwise it
	 * marks 4500. Without a Transportation service, a status query ends at once with 4100/4104,
	 * and other callers get error 10122.
	 */
	@Override
	public void setEnable() {
		if (mSuccessType != 4300 && mSuccessType != 4100) {
			mSuccessType = 4500;
		}
		if (mTransportation != null) {
			mTransportation.requestEnableTransportation(mAid);
		} else {
			if (mSuccessType == 4100) {
				mSuccessType = 0;
				mZalbeNixListener.onResult(4100, 4104, "");
			} else {
				mZalbeNixListener
						.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10122, Constant.ERROR_CE_10122_MSG).getJson());
			}
		}
	}

	/**
	 * Marks 4601 unless a status query (4100) is running, then requests a lock of the applet. A
	 * thrown exception, such as from mApplet being null after a disconnect, ends a status query
	 * with 4100/4102 or reports 4601/-1 with the stack trace.
	 */
	@Override
	public void setDisable() {
		try {
			if (mSuccessType != 4100) {
				mSuccessType = 4601;
			}
			mApplet.requestLockApplet(mAid, ZALBENIX_VER);
		} catch (Exception e) {
			if (mSuccessType == 4100) {
				mSuccessType = 0;
				mZalbeNixListener.onResult(4100, 4102, "");
			} else {
				mZalbeNixListener.onResult(4601, -1,
						new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10111, Log.getStackTraceString(e)).getJson());
			}
		}
	}

	/**
	 * Clears mIsZalbenix before querying the other applet, so the life-cycle answer is handled by
	 * the else branch in onResultAPI. If the call throws, the flag is set back to true and the
	 * error is reported as 4100/4102 during a status query, or as 13000/-1 otherwise.
	 */
	@Override
	public void getIssuedStatusOther() {
		try {
			mIsZalbenix = false;
			// query the T-money applet's life cycle
			mInfo.getAppletLifeCycle("D4100000030001");
		} catch (Exception e) {
			mIsZalbenix = true;
			if (mSuccessType == 4100) {
				mSuccessType = 0;
				mZalbeNixListener.onResult(4100, 4102, "");
			} else {
				mZalbeNixListener.onResult(13000, -1,
						new ZalbenixException(Constant.ERROR_TEL, Constant.ERROR_CE_10112 + "", Log.getStackTraceString(e)).getJson());
			}
		}
	}

	/**
	 * In real mode without LTE it reports 4300/-40009 before marking anything pending. Otherwise
	 * it marks 4300 and requests the issue; on success onResultAPI calls setEnable and reports
	 * 4300/1.
	 */
	@Override
	public void issueApplet() {
		try {
			if (mIsRealMode) {
				if (!Utility.isLteOnline(mContext)) {
					mZalbeNixListener.onResult(4300, -40009, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10119, Constant.ERROR_CE_10119_MSG)
							.getJson());
					return;
				}
			}
			// Set before the request, so that a version answer or the later enable result is
			// routed to issue handling.
			mSuccessType = 4300;
			mPerso.requestIssueApplet(mAid, ZALBENIX_VER);
		} catch (Exception e) {
			mZalbeNixListener.onResult(4300, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10073, Constant.ERROR_CE_10073_MSG).getJson());
		}

	}

	/**
	 * Has the same LTE gate as issueApplet. requestOTA runs synchronously with the SIM digits. A
	 * return of 1 completes at once in test mode, while real mode posts the second perso result
	 * and waits for APPLET_PERSO_POST_SECOND_PERSO_RESULT. Any other return reports 4400/-1.
	 */
	@Override
	public void registerPerso() {
		if (mIsRealMode) {
			if (!Utility.isLteOnline(mContext)) {
				mZalbeNixListener.onResult(4400, -40009, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10119, Constant.ERROR_CE_10119_MSG)
						.getJson());
				return;
			}
		}
		mSuccessType = 4400;
		try {
			// If setup never finished, mTransactor is null, and the NullPointerException lands in
			// the generic catch as error 10071.
			int ret = mTransactor.requestOTA(mUicc, "00");
			if (ret == 1) {
				if (mIsRealMode) {
					mPerso.postSecondPersoResult(mAid);
				} else {
					mZalbeNixListener.onResult(4400, 1, "");
				}
			} else {
				mZalbeNixListener.onResult(4400, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
			}
		} catch (ZalbenixException ex) {
			mZalbeNixListener.onResult(4400, -1, ex.getJson());
		} catch (Exception ex) {
			mZalbeNixListener.onResult(4400, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10071, Constant.ERROR_CE_10071_MSG).getJson());
		}
	}

	/**
	 * Runs only outside real mode and once Perso is bound; the answer arrives in the
	 * APPLET_PERSO_REQUEST_DELETE_APPLET branch.
	 */
	@Override
	public void delApplet() {
		if (mIsRealMode) {
			mZalbeNixListener.onResult(4200, -1, "TEST 서버에서만 지원 합니다.");
		} else if (mPerso == null) {
			mZalbeNixListener.onResult(4200, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10085, Constant.ERROR_CE_10085_MSG).getJson());
		} else {
			mSuccessType = 4200;
			mPerso.requestDeleteApplet(mAid, ZALBENIX_VER);
		}
	}

	/**
	 * Connection state per service: 0 not yet connected, 1 connected, 2 disconnected with an
	 * error.
	 */
	private int mIsInfo = 0;
	private int mIsPerso = 0;
	private int mIsTransportation = 0;
	private int mIsSeio = 0;
	private int mIsApplet = 0;

	/**
	 * Binds one SE service per step, from 100 to 500: Info, Perso, Transportation, SEIO, Applet.
	 * Each service's onServiceConnected calls setInit with the next step, so the chain moves
	 * forward only through callbacks. All five share mSemConnection, which tells them apart by
	 * service name. Each step marks 4000, so a disconnect during setup is reported as a setup
	 * failure.
	 */
	private void setInit(int step) {

		// A state of 2 means that service disconnected with an error, and it stops the rest of the
		// chain. All five states are reset to 0 in initKeySetting.
		if (mIsInfo == 2 || mIsPerso == 2 || mIsTransportation == 2 || mIsSeio == 2 || mIsApplet == 2)
			return;

		mSuccessType = 4000;

		switch (step) {
		case 100:
			mInfo = Info.getInstance(mContext);
			mInfo.initialize(mApplicationKey, mStID, mSemConnection);
			break;
		case 200:
			mPerso = Perso.getInstance(mContext);
			mPerso.initialize(mApplicationKey, mStID, mSemConnection);
			break;
		case 300:
			mTransportation = Transportation.getInstance(mContext);
			mTransportation.initialize(mApplicationKey, mStID, mSemConnection);
			break;
		case 400:
			mSeio = SEIO.getInstance(mContext);
			mSeio.initialize(mApplicationKey, mStID, mSemConnection);
			break;
		case 500:
			mApplet = Applet.getInstance(mContext);
			mApplet.initialize(mApplicationKey, mStID, mSemConnection);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns an empty string when the transactor throws, including when mTransactor is still
	 * null.
	 */
	@Override
	public String getAppletVer() {
		try {
			return mTransactor.getAppletVer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Runs the same package status check as connect, but on 4001 binds the telephony service
	 * instead; ucpConnection then reads the serial and calls connect().
	 */
	private void connectUcp() {
		int status = Utility.checkUsimStatus(mContext, "com.skp.seio");
		switch (status) {
		case 4001:
			mUcpTelephony = UCPTelephony.getInstance(mContext);
			mUcpTelephony.initialize(mStID, ucpConnection);
			break;
		default:
			mZalbeNixListener.onResult(4000, status, "usim agent not install");
			break;
		}
	}

	/**
	 * Throws IllegalArgumentException if the context or any of the five listed keys is null.
	 * Resetting the five state flags lets a repeated initialize run the chain again after an
	 * earlier disconnect.
	 */
	private void initKeySetting(Context context, String applicationKey, String stId, String serviceName, String servicePassword, String serviceCode, String operatorCode, String affiliatesKey,
			String payMethodCode, String affiliatesReasonCode, boolean isRealMode, boolean isLog, boolean isProductionMode) {
		if (context == null || applicationKey == null || stId == null || affiliatesKey == null || payMethodCode == null || affiliatesReasonCode == null) {
			throw new IllegalArgumentException();
		}
		mIsInfo = 0;
		mIsPerso = 0;
		mIsTransportation = 0;
		mIsSeio = 0;
		mIsApplet = 0;
		mContext = context.getApplicationContext();
		mApplicationKey = applicationKey;
		mStID = stId;

		Common.AFFILIATES_KEY = affiliatesKey;
		Common.PAY_METHOD_CODE = payMethodCode;
		Common.AFFILIATES_REASON_CODE = affiliatesReasonCode;
		mIsRealMode = Boolean.valueOf(isRealMode);
		Common.IS_LOG = isLog;
		// Both libraries are set to the real server in every mode; isRealMode only changes the
		// Common endpoints below.
		UCPLibraryFeatures.setREAL_SERVER(true);
		LibraryFeatures.setREAL_SERVER(true);
		
		// In test mode only the server address and port are set, and the service URL fields keep
		// whatever values Common already holds.
		if (mIsRealMode) {
			// [real Server]
			Common.SERVER_IP = "203.0.113.116";
			Common.SERVER_PORT = 31001;

			// [service Server]
			Common.URL_TAX = "https://mv.cardservice.example/m2/mv/tax/tax_app.jsp?CARD=";
			Common.URL_CHARGE_ETC_CREDIT = "https://mv.cardservice.example/m2/charge/mobiliansCardSettlement.jsp";
			Common.URL_CHARGE_ETC_CREDIT_CANCEL = "https://mv.cardservice.example/m2/charge/mobiliansCardCancel.jsp";
			Common.URL_MOBILE_PAYMENT = "https://mv.cardservice.example/m2/charge/mc_web_m2.jsp";
			Common.URL_NPAY = "https://mv.cardservice.example/m2/charge/naver/card_charge.jsp?reqDate=";
			Common.URL_NPAY_RESULT = "https://mv.cardservice.example/m2/charge/naver/card_result.jsp?chgResult=";
		} else {
			// [test Server]
			Common.SERVER_IP = "203.0.113.118";
			Common.SERVER_PORT = 31001;

		}

		// Results go straight to mZalbeNixListener without a null check, so setOnZalbeNixListener
		// must be called before initialize.
		if (mContext == null) {
			mZalbeNixListener.onResult(4000, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10085, Constant.ERROR_CE_10085_MSG).getJson());
		} else {
			// An empty id from Utility means it could not be read directly, so the
			// telephony-service route reads the serial instead.
			mUicc = Utility.getUiccId(mContext);
			if (TextUtils.isEmpty(mUicc)) {
				connectUcp();
			} else {
				connect();
			}
		}
		
	}

	/**
	 * Shared callback for all five SE services. Every request's answer comes back through
	 * onResultAPI keyed by API type, and the routing depends on mSuccessType at the time of the
	 * answer.
	 */
	private SEManagerConnection mSemConnection = new SEManagerConnection() {
		@Override
		public void onServiceDisconnected(String serviceName, int errorCode) {
			CLog.d("Diconnected " + serviceName + "  >> code " + errorCode);
			// Code 0 counts as a normal disconnect and changes no state.
			if (errorCode == 0)
				return;

			// Each branch sets its state to 2 and nulls the service field, which stops setInit.
			// For Info, codes 80, -85, -84, -83 and -82 get a dedicated setup report and return;
			// any other code falls through to the generic report below.
			if (serviceName.equals("APPLET_INFO")) {
				mIsInfo = 2;
				mInfo = null;
				boolean isPass = true;
				switch (errorCode) {
				case 80:
					mZalbeNixListener.onResult(4000, 4006,
							Constant.ERROR_CE_00044_MSG + "(" + serviceName + ":" + errorCode + ")");
					break;
				case -85:
					mZalbeNixListener.onResult(4000, 4003, "SEIO Agent 업데이트 필요");
					break;
				case -84:
				case -83:
				case -82:
					mZalbeNixListener.onResult(4000, -1, new ZalbenixException(Constant.ERROR_TEL, errorCode + "", Constant.ERROR_TEL_10001 + "(" + serviceName + ":"
							+ errorCode + ")").getJson());
					break;
				default:
					isPass = false;
					break;
				}
				if (isPass)
					return;

			} else if (serviceName.equals("APPLET_PERSO")) {
				mIsPerso = 2;
				mPerso = null;
			} else if (serviceName.equals("STD_TRP")) {
				mIsTransportation = 2;
				mTransportation = null;
			} else if (serviceName.equals("APPLET_SEIO")) {
				mIsSeio = 2;
				mSeio = null;
			} else if (serviceName.equals("MGR_APPLET")) {
				mIsApplet = 2;
				mApplet = null;
			}
			// Reports under the pending operation's tag, so a disconnect during an issue request,
			// for example, appears as 4300/-1 with the error code.
			if (mZalbeNixListener != null && mSuccessType != 0 && errorCode != 0) {
				mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_TEL, errorCode + "", serviceName).getJson());
			}
		}

		@Override
		public void onServiceConnected(String serviceName) {
			// Service names are matched exactly, and an unknown name does nothing. The catch
			// reports any exception in this handler, including one from setInit or the transactor
			// constructor, as the same message.
			try {
				if (serviceName.equals("APPLET_INFO")) {
					mIsInfo = 1;
					setInit(200);
				} else if (serviceName.equals("APPLET_PERSO")) {
					mIsPerso = 1;
					setInit(300);
				} else if (serviceName.equals("STD_TRP")) {
					mIsTransportation = 1;
					setInit(400);
				} else if (serviceName.equals("APPLET_SEIO")) {
					mIsSeio = 1;
					setInit(500);
				} else if (serviceName.equals("MGR_APPLET")) {
					mIsApplet = 1;
					// Uses mSeio, which step 400 bound before step 500 requested MGR_APPLET,
					// together with the stored key and SIM digits.
					mTransactor = new ZalbenixTransactor(mContext, mSeio, mApplicationKey, mUicc);
					Thread.sleep(50);
					mZalbeNixListener.onResult(4000, 1, "");
				}
			}

			catch (Exception e) {
				mZalbeNixListener.onResult(4000, -1, "Thread sleep Error");
			}
		}

		@Override
		public void onDispatchAPI(SEMDispatchData result) {

		}

		@Override
		public void onResultAPI(SEMResultData result) {

			// API types without a case here, and every dispatch callback, are ignored.
			APITypeCode type = result.getType();
			switch (type) {
			case APPLET_INFO_GET_APPLET_VERSION:
				if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
					String appletVer = (String) result.getData();
					Log.d("JEH", "appletVersion : " + appletVer);
					// The version read from the applet replaces ZALBENIX_VER for the pending lock,
					// delete or issue request. Any other mSuccessType drops the version silently.
					switch (mSuccessType) {
					case 4100:
					case 4601:
						mApplet.requestLockApplet(mAid, appletVer);
						break;
					case 4200:
						mPerso.requestDeleteApplet(mAid, appletVer);
						break;
					case 4300:
						mPerso.requestIssueApplet(mAid, appletVer);
						break;
					}
				} else {
					mZalbeNixListener.onResult(mSuccessType, -1, new ZalbenixException(Constant.ERROR_API, "" + result.getResultCode().getCode(), result.getResultCode().getMessage())
							.getJson());
				}
				break;
			case APPLET_PERSO_POST_SECOND_PERSO_RESULT:
				if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
					mZalbeNixListener.onResult(4400, 1, "");
				} else {
					mZalbeNixListener.onResult(4400, -1, new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(),
							result.getResultCode().getMessage()).getJson());
				}
				break;
			case APPLET_PERSO_REQUEST_ISSUE_APPLET:
				if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
					// Re-marks 4300 before setEnable, so the enable answer is routed to the issue
					// branch. When Transportation is bound, the caller therefore gets 4300/1 here
					// and another 4300 result when the enable answer arrives.
					mSuccessType = 4300;
					setEnable();
					mZalbeNixListener.onResult(4300, 1, "");
				} else {
					mZalbeNixListener.onResult(4300, -1, new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(),
							result.getResultCode().getMessage()).getJson());
				}
				break;
			case APPLET_PERSO_REQUEST_DELETE_APPLET:
				if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
					mZalbeNixListener.onResult(4200, 1, "");
				} else {
					mZalbeNixListener.onResult(4200, -1, new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(),
							result.getResultCode().getMessage()).getJson());
				}
				break;
			case STD_TRP_REQUEST_ENABLE_TRANSPORTATION:
				// Routing by pending tag: 4300 reports the enable as part of an issue, with code
				// -13 counted as success; 4100 ends a status query; anything else is a plain
				// enable (4500). The tag is cleared after every branch.
				if (mSuccessType == 4300) {
					if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
						mZalbeNixListener.onResult(4300, 1, "enabled success");
					} else {
						if (result != null && result.getResultCode().getCode() == -13) {
							mZalbeNixListener.onResult(4300, 1, "already enabled");
						} else {
							mZalbeNixListener.onResult(4300, -1, new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(),
									result.getResultCode().getMessage()).getJson());
						}
					}
				} else if (mSuccessType == 4100) {
					mSuccessType = 0;
					if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
						CLog.d("zalbenix unlock, tmoney lock");
						mZalbeNixListener.onResult(4100, 4102, "");
					} else {
						CLog.d("zalbenix lock, tmoney unlock");
						mZalbeNixListener.onResult(4100, 4104, "");
					}
				} else {
					if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
						mZalbeNixListener.onResult(4500, 1, (String) result.getData());
					} else {
						if (result != null && result.getResultCode().getCode() == -13) {
							mZalbeNixListener.onResult(4500, 1, new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(),
									result.getResultCode().getMessage()).getJson());
						} else {
							mZalbeNixListener.onResult(4500, -1, new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(),
									result.getResultCode().getMessage()).getJson());
						}
					}
				}
				mSuccessType = 0;
				break;
			case MGR_APPLET_REQUEST_LOCK_APPLET:
				// During a status query, a successful lock continues with setEnable, whose enable
				// answer ends the query; a failed lock ends it with 4100/4102.
				if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
					if (mSuccessType == 4100) {
						CLog.d("zalbenix lock, tmoney unlock");
						setEnable();
					} else {
						mZalbeNixListener.onResult(4601, 1, "disable success");
					}
				} else {
					if (mSuccessType == 4100) {
						mSuccessType = 0;
						mZalbeNixListener.onResult(4100, 4102, "");
					} else {
						mZalbeNixListener.onResult(4601, -1,
								new ZalbenixException(Constant.ERROR_API, "" + result.getResultCode().getCode(), result.getResultCode().getMessage()).getJson());
					}
				}
				break;
			case APPLET_INFO_GET_APPLET_LIFE_CYCLE:
				// mIsZalbenix tells which applet this answer is for. getIssuedStatusOther clears it
				// before asking about the other applet, and the else branch sets it back to true.
				// A query on mAid is read as this applet's answer only while the flag is true.
				if (mIsZalbenix) {
					mSuccessType = 0;
					if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
						STAppletStatus info = (STAppletStatus) result.getData();
						String status = info.getAppletLifeCycle();
						String unLock = info.getUnlockableYn();
						CLog.d("getAppletLifeCycle status = " + status);
						// An unlockable flag of "Y" is reported as LOCK for an installed or
						// personalized applet. Any status other than the four checked here
						// produces no result.
						boolean isLocked = unLock.equals("Y");
						if (status.equals("NONE") || status.equals("DELETED")) {
							mZalbeNixListener.onResult(4100, 4103, status);
						} else if (status.equals("INSTALLED") || status.equals("PERSONALIZED")) {
							if (isLocked) {
								mZalbeNixListener.onResult(4100, 4104, "LOCK");
							} else {
								if (status.equals("INSTALLED")) {
									mZalbeNixListener.onResult(4100, 4101, status);
								} else {
									mZalbeNixListener.onResult(4100, 4102, status);
								}
							}
						}
					} else {
						mZalbeNixListener.onResult(4100, -1,
								new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(), result.getResultCode().getMessage()).getJson());
					}
				} else {
					// Outside a status query, for example after a direct getIssuedStatusOther
					// call, the other applet's state is reported as 13000, with 13001 when
					// unlockable is "Y" and 13002 otherwise.
					mIsZalbenix = true;
					if (APIResultCode.SUCCESS.equals(result.getResultCode())) {
						STAppletStatus resultData = (STAppletStatus) result.getData();
						boolean isUnlockable = "Y".equals(resultData.getUnlockableYn());
						// Example: unlockable "N" with life cycle "PERSONALIZED" calls setDisable,
						// which locks this applet. The lock result then calls setEnable, and the
						// enable answer ends the query with 4102 on success or 4104 on failure.
						if (mSuccessType == 4100)
						{
							if (isUnlockable) {
								CLog.d("zalbenix unlock, tmoney lock");
								mSuccessType = 0;
								mZalbeNixListener.onResult(4100, 4102, "PERSONALIZED");
							} else {
								CLog.d("zalbenix unlock, tmoney unlock");
								if (!"PERSONALIZED".equals(resultData.getAppletLifeCycle())) {
									mSuccessType = 0;
									mZalbeNixListener.onResult(4100, 4102, "PERSONALIZED");
								} else {
									setDisable();
								}
							}
						}

						else {
							mZalbeNixListener.onResult(13000, isUnlockable ? 13001
									: 13002, isUnlockable ? "lock" : "unlock");
						}
					} else {
						// A failed query on the other applet during a status query still ends it
						// with 4100/4102.
						if (mSuccessType == 4100) {
							mSuccessType = 0;
							mZalbeNixListener.onResult(4100, 4102, "PERSONALIZED");
						}

						else {
							mZalbeNixListener.onResult(13000, -1,
									new ZalbenixException(Constant.ERROR_TEL, "" + result.getResultCode().getCode(), result.getResultCode().getMessage()).getJson());
						}

					}
				}

				break;
			}
		}
	};
}
