package com.ixdedor.mobilecard.hce.api;

/**
 * Receives the asynchronous result of an API call, such as the payment data after a reader's
 * GENERATE AC.
 */
public interface IApiCallbackListener {

    void onResult(String apiId, boolean success, Object... results);
}
