/*
 * Checks and routes API requests to per-service handlers and returns their string result codes.
 * requestApi creates the single instance on first use, answers version queries at once, and keeps
 * the key sent with bindService in a static field that later calls reuse. It then checks that key
 * against each ApiPackageInfo value and, for other calls, the serviceType parameter, before
 * dispatching by the second-last segment of the API ID.
 */
package com.ixdedor.mobilecard.hce;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import java.util.HashMap;

import unnamed.ApiHandler;
import unnamed.ApiPackageInfo;
import unnamed.ApiTypeRegistry;
import unnamed.HceApiHandler;
import unnamed.HceLog;
import unnamed.PaymentApi;

public final class ApiManager {

    private static final String TAG = ApiManager.class.getName();

    public static final String VERSION = "1.0.0";

    private static ApiManager instance;
    /**
     * Keyed by service segment and filled once in the constructor, so a new service needs an entry
     * in registerServices.
     */
    private HashMap<String, Object> handlers = new HashMap<String, Object>();
    
    /**
     * Set only by bindService and read by the authorization check of every later call.
     */
    private static String authKey;

    private ApiManager() {
        registerServices();
    }
    
    public synchronized static String requestApi(ApiInfo apiInfo) {
        try {
            // getClass on a null instance throws, which is how the instance is created on the
            // first request.
            instance.getClass();
        } catch (NullPointerException e) {
            instance = new ApiManager();
        }
        String resultStr;
        
        if( apiInfo.getApiId().equals("mobileCard.base.bindService")){
            if(TextUtils.isEmpty((String)apiInfo.get("authkey"))){
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            }
            authKey = (String) apiInfo.get("authkey");
            
        } else if (apiInfo.getApiId().equals("mobileCard.base.version")){
            // Returned before the authorization check, so it works without binding.
            return VERSION;
        }

        SharedPreferences storedPreferences = PreferenceManager.getDefaultSharedPreferences(apiInfo.getContext());
        // Stored once, on the first request that gets this far; later calls only log it.
        if (storedPreferences.getString("appInstallTime", null) == null) { // 최초 접속
            SharedPreferences.Editor editor = storedPreferences.edit();
            editor.putString("appInstallTime", String.valueOf(System.currentTimeMillis()));
            editor.commit();

        }
        
        HceLog.info(TAG, "install Time : " + storedPreferences.getString("appInstallTime", null));
        
        boolean authResult = false;
        // Passes if any ApiPackageInfo value accepts the key; if none does, FAIL_NO_AUTH is
        // returned.
        for( ApiPackageInfo packageInfo : ApiPackageInfo.values()){
            authResult = packageInfo.checkServiceCode(authKey);
            if(authResult){
                break;
            }
        }
        
        HceLog.info(TAG, "authResult = " + authResult);
        if( !authResult ){
            return ApiResult.FAIL_NO_AUTH.getResCode();
        }

        if( !apiInfo.getApiId().equals("mobileCard.base.bindService")){
            try{
                // A missing serviceType makes get return null and equals throw, which maps to
                // SERVICE_NOT_AVAILABLE.
                if(!apiInfo.get("serviceType").equals(ApiTypeRegistry.getApiType("API_TYPE"))){
                    HceLog.debug(TAG, " "+ApiTypeRegistry.getApiType("API_TYPE"));
                    return ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
                }    
            }catch(NullPointerException ne)
            {
                return ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
            }
        }

        String requestClass = instance.extractServiceName(apiInfo.getApiId());
        HceLog.info(TAG, "RequestAPI class : " + requestClass);
        if ( instance.handlers.get(requestClass) instanceof ApiHandler) {            
            resultStr = ((ApiHandler) instance.handlers.get(requestClass)).handle(apiInfo);
        } else {
            // Reached when no handler is registered for the segment, including a null segment.
            throw new UnsupportedOperationException("requestApi 지원하지 않는 Api ID");
        }
        
        return resultStr;
    }

    /**
     * Takes the second-last dot-separated part: mobileCard.card.pay.cancel gives pay,
     * mobileCard.base.version gives base, and an ID with no dot gives null.
     */
    private String extractServiceName(String requestApiID) {

        try {
            String[] info = requestApiID.split("\\.");
            return info[info.length - 2];
        } catch (ArrayIndexOutOfBoundsException ae) {
            return null;
        }
    }

    private void registerServices() {
        handlers.put("base", new HceApiHandler());
        handlers.put("pay", new PaymentApi());
    }
    
}
