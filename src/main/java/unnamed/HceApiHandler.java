/*
 * Answers three base API calls by id with ApiResult codes. bindService always succeeds.
 * checkServiceAvailability and getRequiredAction run the same chain of checks: the context, the
 * NFC manager and adapter, whether NFC is on, and the payment-category state of this app's
 * BCHostApduService. Each maps the outcome to its own set of codes, and an unknown id gives
 * FAIL_REQUEST_API.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;

import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;

/**
 * API 처리 클래스
 *
 */
public final class HceApiHandler implements ApiHandler
{
	/** 로그 태그 */
	private static final String LOG_TAG = "a";

	
	/**
	 * API 기능 호출
	 *
	 */
	@Override
	public String handle(ApiInfo apiInfo) {

		String result = null;
		if(apiInfo.getApiId().equals("mobileCard.base.bindService"))
		{
			// Only the presence of the auth key is logged; its value is masked.
			HceLog.info(LOG_TAG, "Param Auth key : "+(apiInfo.get("authkey") == null ? "null" : "****"));
			// bindService returns SUCCESS whatever key is passed.
			result = bindService( apiInfo.getContext(), (String)apiInfo.get("authkey") );			
		}		
		else if(apiInfo.getApiId().equals("mobileCard.base.checkServiceAvailability"))
		{
			result = checkServiceAvailability( apiInfo.getContext() );
		}
		else if(apiInfo.getApiId().equals("mobileCard.base.getRequiredAction"))
		{
			result = getRequiredAction( apiInfo.getContext() );
		}
		else
		{
			result = ApiResult.FAIL_REQUEST_API.getResCode();
		}
		
		return result;
	}
	

	/**
	 * 서비스 바인딩 요청. 항상 성공을 반환한다.
	 * @param context
	 * @param authKey
	 * @return String
	 */
	private  String bindService( Context context, String authKey ) 
	{	
		HceLog.info(LOG_TAG, "bindService");
		
		// Neither context nor authKey is read, so the result is always SUCCESS.
		String result = ApiResult.SUCCESS.getResCode();
		
		return result;
	}
	
	
	/**
	 * HCE 사용가능 여부를 가져온다.
	 * @param context 
	 * @return String
	 */
	private  String checkServiceAvailability( Context context )
	{
		HceLog.info(LOG_TAG, "checkServiceAvailability");
		 
		String result; 
	     

		// A null context yields SERVICE_NOT_AVAILABLE before any system lookup.
		if ( context == null )
		{
			HceLog.info(LOG_TAG, "checkServiceAvailability : Context null");
			result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode(); 
			return result;
		}
		
		
		final PackageManager pm = context.getPackageManager();

		
		// A device without the host card emulation feature is reported as not available here.
		// getRequiredAction skips this check and ends up in its UnsupportedOperationException
		// branch instead.
		if (pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION) == false) 
		{
			HceLog.info(LOG_TAG, "checkServiceAvailability : error");

			result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode(); 			
		}  
		else 
		{
			final  NfcManager manager = (NfcManager) context.getApplicationContext().getSystemService(Context.NFC_SERVICE);
			
			if ( manager == null )
			{
				HceLog.info(LOG_TAG, "checkServiceAvailability : NFC Manager error");
				result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
				return result;
			}
			
			
			final  NfcAdapter adapter = manager.getDefaultAdapter();
			
			

			if ( adapter == null )
			{
				HceLog.info(LOG_TAG, "checkServiceAvailability : NFC Adapter error");
				result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
				return result;
			}
			
			
			// With NFC on, the result depends only on the payment-category state of this app's
			// service.
			if( adapter.isEnabled() ==  true )
			{
				HceLog.info(LOG_TAG, "NFC Enable");
				
				try
				{
					final CardEmulation cardEmul = CardEmulation.getInstance(adapter);
					ComponentName cm = new ComponentName(context.getApplicationContext(), BCHostApduService.class.getCanonicalName());
					
					try
					{
						// An action is recommended only when both tests fail. For example, if this
						// service is not the default but the category allows a foreground
						// preference, the result is SERVICE_AVAILABLE, because PaymentApi can
						// later make it preferred.
						if( (cardEmul.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT) == false) &&
						(cardEmul.isDefaultServiceForCategory(cm, CardEmulation.CATEGORY_PAYMENT) == false))
						{
							result = ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
						}
						else
						{
							result = ApiResult.SERVICE_AVAILABLE.getResCode();
						}
					}
					catch(NoSuchMethodError e)
					{
						// On platforms without categoryAllowsForegroundPreference, only the
						// default-service test decides.
						if( (cardEmul.isDefaultServiceForCategory(cm, CardEmulation.CATEGORY_PAYMENT) == false))
						{
							result = ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
						}
						else
						{
							result = ApiResult.SERVICE_AVAILABLE.getResCode();
						}
					}
				}
				catch(UnsupportedOperationException e)
				{
					// CardEmulation.getInstance throws this when the device cannot emulate cards.
					result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
				}
			}
			else
			{
				HceLog.info(LOG_TAG, "NFC Disable");
				// NFC being off is treated as fixable by the user, so an action is recommended
				// rather than reporting the service unavailable.
				result = ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
			}
		}
		
		return result;
	}
	

	/**
	 * 필요한 액션이 있는지 확인한다.
	 * @param context 
	 * @return String
	 */
	private  String getRequiredAction( Context context )
	{
		HceLog.info(LOG_TAG, "getRequiredAction");
		 
		String result;  

		if ( context == null )
		{
			HceLog.info(LOG_TAG, "getRequiredAction : Context null");
			result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode(); 
			return result;
		}
		
	
		
		// Uses the application context for the system service lookup, as checkServiceAvailability
		// does.
		final  NfcManager manager = (NfcManager) context.getApplicationContext().getSystemService(Context.NFC_SERVICE);
		
		if ( manager == null )
		{
			HceLog.info(LOG_TAG, "getRequiredAction : NFC Manager error");
			result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
			return result;
		}
		
		
		final  NfcAdapter adapter = manager.getDefaultAdapter();
		

		if ( adapter == null )
		{
			HceLog.info(LOG_TAG, "getRequiredAction : NFC Adapter error");
			result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
			return result;
		}
			
		
		if( adapter.isEnabled() == true )
		{
			HceLog.info(LOG_TAG, "NFC Enable");
		  
			try
			{
				final CardEmulation cardEmul = CardEmulation.getInstance(adapter);
				ComponentName cm = new ComponentName(context.getApplicationContext(), BCHostApduService.class.getCanonicalName());
				
				try
				{
					if( (cardEmul.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT) == false) &&
					(cardEmul.isDefaultServiceForCategory(cm, CardEmulation.CATEGORY_PAYMENT) == false))
					{
						// This is the same condition that makes checkServiceAvailability answer
						// SERVICE_ACTION_RECOMMENDED, reported here as the specific action needed.
						return ApiResult.NEED_HCE_ACTIVATE.getResCode();
					}
					else
					{
						result = ApiResult.SERVICE_AVAILABLE.getResCode();
					}
				}
				catch(NoSuchMethodError ex)
				{
					if( (cardEmul.isDefaultServiceForCategory(cm, CardEmulation.CATEGORY_PAYMENT) == false))
					{
						return ApiResult.NEED_HCE_ACTIVATE.getResCode();
					}
					else
					{
						result = ApiResult.SERVICE_AVAILABLE.getResCode();
					}
				}
			}
			catch(UnsupportedOperationException e)
			{
				// A device that cannot emulate cards ends here, because this method does not check
				// the HCE feature first.
				result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
			}
		}
		else // nfc disable
		{
			HceLog.info(LOG_TAG, "NFC Disable");
			// NFC off is kept apart from NEED_HCE_ACTIVATE so the caller can tell which setting to
			// change.
			result = ApiResult.NEED_NFC_ACTIVATE.getResCode();
		}	
		
		return result;
	}
}
