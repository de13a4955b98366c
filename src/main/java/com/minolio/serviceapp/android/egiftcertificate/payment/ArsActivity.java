/*
 * Hosts the auth step of a payment flow in a single fragment container. onCreate rebuilds an
 * expected action string from encoded characters, keyed by SaltSource values, and adds the auth
 * fragment with the intent's extras only when the launching intent's action equals it. getFragment
 * turns the type code into that fragment and wires its callbacks back to this activity. Back
 * presses close the activity when the back stack is empty; otherwise they ask the auth fragment to
 * show its cancel dialog.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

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
import integrity.SaltSource;
import integrity.SeedSource;

public class ArsActivity extends SSGActivity implements ResultCode, FragmentCallback {
    /**
     * Type code that getFragment maps to ArsAuthFragment; any other code returns null.
     */
    static final int FRAGMENT_ARS_AUTH = 50001;

    private String mAction;

    @Override
    protected SSGFragment getFragment(int type) {
        SSGFragment fragment = null;
        switch (type) {
        case FRAGMENT_ARS_AUTH:
            fragment = new ArsAuthFragment();
            // The fragment reports back through this activity's FragmentCallback implementation.
            fragment.setFragmentListener(this);
            break;
        }
        return fragment;
    }
    @Override
    public void onBackPressed() {
        // decode the log message
        short key = (short) (SeedSource.get() ^ 0x32a7);
        // Each character is decoded, shifted down by twice the key plus its index, and re-encoded;
        // at index 2 the shift is 2*key+2.
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.encode(codec.decode(code) - (key + key + length));
            length++;
        }
        Logger.logDebug(new String(chars, 0, length));

        Fragment fragment = null;
        // An empty back stack closes the screen with the pop animation; otherwise back does not
        // pop, and the fragment decides through its cancel dialog.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
            if(fragment instanceof ArsAuthFragment) {
                ((ArsAuthFragment)fragment).showCancelDialog();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        Intent intent = getIntent();
        mAction = intent.getAction();

        // decode the expected action
        short key1 = (short) (SaltSource.get() ^ 0x3a64);
        short key2 = (short) (SaltSource.get() ^ 0x49d6);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.forChar(code);
            // Each character is shifted up by key1+key2 plus its index, so equal source characters
            // at different positions give different output.
            chars[length] = codec.encode(key1 + length + codec.decode(code) + key2);
            length++;
        }
        String ars_auth = new String(chars, 0, length);

        // Only a matching action adds the fragment; any other action leaves the container empty.
        if (mAction.equals(ars_auth)) {
            Bundle bundle = new Bundle();
            addFragment(FRAGMENT_ARS_AUTH, intent.getExtras());
        }
    }
}
