/*
 * Fragments call back into their host activity; the int constants are nextStep values that onNext
 * uses to choose add, replace or back navigation.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.os.Bundle;

public interface FragmentCallback {
    int ADD = 0;
    int REPLACE = 1;
    int BACK = 2;
    int ADD_ANI_FALSE = 3;
    int ADD_COMMIT_LOSS = 4;
    int REPLACE_COMMIT_LOSS = 5;
    int REPLACE_ANI = 6;
    int ADD_PASSWORD = 7;

    void onClearFragment();

    void onFinish();

    void onFailFragment();

    void onNext(int code, Bundle extras, int nextStep);
}
