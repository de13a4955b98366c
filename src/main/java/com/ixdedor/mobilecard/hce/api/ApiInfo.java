package com.ixdedor.mobilecard.hce.api;

import android.content.Context;

import java.util.HashMap;

/**
 * MobilePlus API Information Class.
 * 
 *
 */
public class ApiInfo extends HashMap<String, Object> {
    /**
     * serial Version UID
     */
    private static final long serialVersionUID = -5281696402123835640L;
    
    /**
     * api ID
     */
    private String apiId = null;
    
    /**
     * context
     */
    private Context context = null;
    
    /**
     * apiCallbackListener
     */
    private IApiCallbackListener apiCallbackListener;

    /**
     * Initialize API Information with Application Context and API ID
     * 
     * @param context
     * @param apiId
     * @param apiCallbackListener
     */
    public ApiInfo(Context context, String apiId, IApiCallbackListener apiCallbackListener) {
        // Call parameters such as authkey and serviceType are map entries. The id, context and
        // listener are plain fields, so they are not part of the map contents or its equality.
        this.apiId = apiId;
        this.context = context;
        this.apiCallbackListener = apiCallbackListener;
    }

    /**
     * return API ID
     */
    public String getApiId() {
        return apiId;
    }

    /**
     * return Application Context
     */
    public Context getContext() {
        // requestApi reads and writes default shared preferences through this context.
        return context;
    }

    /**
     * return apiCallbackListener
     */
    public IApiCallbackListener getApiCallbackListener() {
        return apiCallbackListener;
    }
}
