package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.content.Context;

/** The progress shown while a payment is sent (the app's progress animation, not cancelable). */
public class SSGPayProgressDialog extends SSGProgressDialog {

    public SSGPayProgressDialog(Context context) {
        super(context);
    }
}
