/*
 * Handles the payment calls: requesting a payment token, cancelling, and switching the preferred
 * card emulation service on or off. A token request stores the caller's callback and passes the
 * transaction data to the HceApplet singleton. If the applet accepts the data, this object
 * registers as its pay callback and starts the applet; onSuccess and onFail later forward the
 * outcome to the stored listener. cancel clears the callback and the applet state.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import java.lang.ref.WeakReference;

/**
 * 결제정보 요청 api
 *
 */
public final class PaymentApi implements ApiHandler {

	/**
	 * Held weakly so this handler does not keep the application context alive.
	 */
	private WeakReference<Context> contextRef;

	/** API Callback listener */
	private IApiCallbackListener callbackListener;

	/** Log tag */
	private final String logTag = PaymentApi.class.getCanonicalName();

	/** CardEmulation on cmd */
	private final String onValue = "on";
	
	/** CardEmulation off cmd */
	private final String offValue = "off";
	
	
	public PaymentApi(){
		HceLog.info(logTag, "Create pay class");
	}
	
	@Override
	public String handle(ApiInfo apiInfo) 
	{
		HceLog.info(logTag, "requestApi : " + apiInfo.getApiId());

		// Rebuilt from the request's application context when it was never set or has been
		// cleared.
		if(contextRef == null || (contextRef.get() == null && apiInfo != null) ) {
		
			contextRef = new WeakReference<Context>(apiInfo.getContext().getApplicationContext());
		}
		
		String result = null;
		if (apiInfo.getApiId().equals("mobileCard.card.pay.requestPaymentToken")) 
		{
			// Stored before validation, so a later onSuccess or onFail reaches this request's
			// listener.
			callbackListener = apiInfo.getApiCallbackListener();

			if (!validateTransaction((String)apiInfo.get("transactionData"))) {

				// Missing or empty data gives FAIL_EMPTY_DATA without asking the applet again.
				if (TextUtils.isEmpty((String)apiInfo.get("transactionData"))) {  //transactionData 가 없는경우
					result = ApiResult.FAIL_EMPTY_DATA.getResCode();
				}else{

					// When the data is present but rejected, bit 0x800 of the applet flags decides
					// the code. Flags 0x0801 keep that bit, giving FAIL, while 0x0001 gives
					// FAIL_EMPTY_DATA.
					if ((HceApplet.getInstance().checkPaymentDataSet() & 0x800) == 0)  { //결제 데이터 설정 여부 플래그 확인
						result = ApiResult.FAIL_EMPTY_DATA.getResCode();
					}
					else{
						result = ApiResult.FAIL.getResCode();
					}
				}
			} else {
				
				startPayment();
				// SUCCESS here means only that the payment started; the outcome arrives through
				// onSuccess or onFail.
				result = ApiResult.SUCCESS.getResCode();
			}

		} else if (apiInfo.getApiId().equals("mobileCard.card.pay.cancel")) {
			cancel();
			result = ApiResult.SUCCESS.getResCode();

		} else if (apiInfo.getApiId().equals("mobileCard.card.pay.changeStatus")) {
			// The status must be non-null, because changeStatus calls equalsIgnoreCase on it.
			result = changeStatus((String)apiInfo.get("status"), apiInfo.getContext(), (Activity)apiInfo.get("activity"));

		} else {
			result = ApiResult.FAIL_REQUEST_API.getResCode();
		}

		return result;
	}

	
	/**
	 * 거래 데이터 검증
	 * @param transactionData
	 * @return
	 */
	private boolean validateTransaction(String transactionData) {

		HceLog.info(logTag, "requestPaymentToken");
		return HceApplet.getInstance().setAppletTransData(transactionData);
	}


	/**
	 * 결제 시작 
	 */
	private void startPayment() 
	{
		HceLog.info(logTag, "startPayment");

		// The callback is registered before the applet starts, so applet events already reach this
		// instance.
		HceApplet.getInstance().setPayCallback(this);
		HceApplet.getInstance().startPaymentApplet();
	}

	
	/**
	 * 결제 취소 
	 */
	void cancel() {

		HceLog.info(logTag, "cancel");

		HceApplet.getInstance().clearPayCallback();
		HceApplet.getInstance().clearApplet();
		// After this, onSuccess and onFail hit the NullPointerException branch and only log.
		callbackListener = null;
	}


	/**
	 * 결제 활성, 비활성 
	 * @param value
	 * @param context
	 * @return String
	 */
	private String changeStatus(String value, Context context, Activity activity) {

		String result = ApiResult.SUCCESS.getResCode();

		// The match is case-insensitive, so "ON" enables; any other value returns FAIL_REQUEST_API
		// and changes nothing.
		if (value.equalsIgnoreCase(onValue)) {
			enablePreferredService(activity);
		} else if (value.equalsIgnoreCase(offValue)) {
			disablePreferredService(activity);
		} else {
			result = ApiResult.FAIL_REQUEST_API.getResCode();
		}

		return result;
	}

	/**
	 * 결제 활성화 
	 * @param activity
	 */
	private void enablePreferredService(Activity activity) {

		PackageManager pm = activity.getPackageManager();

		try {
			if (pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
				// Makes this app's BCHostApduService the preferred service while that activity is
				// in the foreground.
				CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(activity)).setPreferredService(activity,
						new ComponentName(activity.getApplicationContext(), BCHostApduService.class.getCanonicalName()));
			}
		} catch (NoSuchMethodError npe) {
			// A platform without this method is only logged, and changeStatus still returns
			// SUCCESS.
			HceLog.debug(logTag, "setCardPreferredService : NoSuchMethodError");
		}

	}

	/**
	 * 결제 비활성화
	 * @param activity
	 */
	private void disablePreferredService(Activity activity) {

		PackageManager pm = activity.getPackageManager();

		try {
			if (pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {

				CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(activity)).unsetPreferredService(activity);
			}
		} catch (NoSuchMethodError npe) {
			HceLog.debug(logTag, "unsetCardPreferredService : NoSuchMethodError");
		}

		// Turning payment off also drops any pending payment and its listener.
		cancel();
	}

	public void onSuccess(Object... results) {

		try {
			callbackListener.onResult("mobileCard.card.pay.requestPaymentToken", true, results);
		} catch (NullPointerException e) {

			HceLog.error("Error", logTag + ": onSuccess NullPointerException");
		} catch (Exception e) {
			HceLog.error("Error", logTag + ": onSuccess Exception");
		}
	}

	public void onFail(Object... results) {

		try {
			// The results arguments are ignored, and the listener always receives
			// ApiResult.FAIL_PAYMENT.
			callbackListener.onResult("mobileCard.card.pay.requestPaymentToken", false, ApiResult.FAIL_PAYMENT);
		} catch (NullPointerException e) {
			HceLog.error("Error", logTag + ": onFail NullPointerException");
		} catch (Exception e) {
			HceLog.error("Error", logTag + ": onFail Exception");
		}
	}
}
