/*
 * Hosts the widget configuration screen. onCreate installs a container layout and adds the
 * configure fragment with the launching intent's extras. getFragment maps the configure id to a
 * new SSGWidgetConfigureFragment that has this activity as its listener. A back press is forwarded
 * to that fragment's finishWithCancel instead of reaching the superclass.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom;
import app.integrity.SeedState;

public class SSGWidgetConfigureActivity extends SSGActivity implements ResultCode, FragmentCallback {

    /**
     * This is the only id getFragment recognizes, and any other id returns null.
     */
    static final int FRAGMENT_WIDGET_CONFIGURE = 50001;

    @Override
    protected SSGFragment getFragment(int id) {
        SSGFragment f = null;

        switch (id){
            case FRAGMENT_WIDGET_CONFIGURE:
                f = new SSGWidgetConfigureFragment();
                // Registering this activity as listener lets the fragment report back through
                // FragmentCallback.
                f.setFragmentListener(this); break;
        }
        return f;
    }

    @Override
    public void onBackPressed() {
        short key = (short) (SeedState.seed() ^ 0xffff9fe2);
        short step = (short) (SeedState.seed() ^ 0xfffffdc8);
        // The loop shifts each character's code by (index * step) ^ key before the debug log.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
            length++;
        }
        Logger.logDebug(new String(codes, 0, length));

        Fragment f=null;
        // The container is only inspected while the back stack holds entries, and otherwise f
        // stays null.
        if(getSupportFragmentManager().getBackStackEntryCount()!=0) {
            f = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        }

        // super.onBackPressed is never called, so back has no effect unless the configure fragment
        // is showing.
        if(f != null && f instanceof SSGWidgetConfigureFragment ){
            SSGWidgetConfigureFragment widget = (SSGWidgetConfigureFragment) f;
            widget.finishWithCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        short key = (short) (SeededRandom.seed() ^ 0xfffff186);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(key + length + codec.toCode(ch));
            length++;
        }
        Logger.logDebug(new String(codes, 0, length));

        setContentView(R.layout.activity_fragment);

        Intent intent = getIntent();

        Bundle b = new Bundle();
        // b holds the intent's extras, which are null when none were sent, and is handed to the
        // fragment unchanged.
        b = intent.getExtras();

        addFragment(FRAGMENT_WIDGET_CONFIGURE, b);
    }
}
