package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.content.Context;

/** The progress shown while a TV shopping order loads (the app's progress animation). */
public class TvShopProgressDialog extends SSGProgressDialog {

    public TvShopProgressDialog(Context context) {
        super(context);
    }
}
