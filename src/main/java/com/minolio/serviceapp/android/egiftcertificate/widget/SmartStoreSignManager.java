/*
 * Holds one process-wide signature string in a lazily created singleton. getInstance uses
 * double-checked locking on a volatile field, so only one instance is built even when several
 * threads call it first at the same time. The string starts empty, and clearing sets it back to
 * empty rather than null.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

public class SmartStoreSignManager {
    private static volatile SmartStoreSignManager instance;
    private String signatureData = "";

    public static SmartStoreSignManager getInstance() {
        if (instance == null) {
            synchronized (SmartStoreSignManager.class){
                if (instance == null) instance = new SmartStoreSignManager();
            }
        }
        return instance;
    }

    public String getSignatureData() {
        return signatureData;
    }

    public void clearSignatureData() {
        ComUtil.measureLength(signatureData);
        signatureData = "";
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }
}
