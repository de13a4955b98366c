/*
 * Shows the receipt terms screen inside the shared fragment layout. onCreate compares the
 * launching intent's action with a string built by a per-character codec loop and adds the terms
 * fragment only on a match. getFragment is the factory that addFragment uses to turn that id into
 * a fragment wired back to this activity.
 */
package com.minolio.serviceapp.android.egiftcertificate.receipt;

import android.os.Bundle;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom;

public class ReceiptActivity extends SSGActivity {

    // fragment list
    static final int FRAGMENT_RECEIPT_AGREEMENT     = 1;

    private String mAction = null;

    @Override
    protected SSGFragment getFragment(int fragmentId) {
        SSGFragment _fragment = null;
        // Only FRAGMENT_RECEIPT_AGREEMENT is handled; any other id falls through and null is
        // returned.
        switch(fragmentId){
            case FRAGMENT_RECEIPT_AGREEMENT:
                _fragment = new ReceiptTermsFragment();
                _fragment.setFragmentListener(this);
                break;
        }
        return _fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // getAction returns null when the intent has no action, and the equals call below then
        // throws.
        mAction = getIntent().getAction();
        // decode the action that opens the terms fragment
        short s = (short) (SeededRandom.seed() ^ 0xffffd144);
        String str = "".toString();
        short sSeed = (short) (SeededRandom.seed() ^ 0xfffffcd2);
        int sKey = 0;
        int[] orig = new int["".length()];
        CharCursor iter = new CharCursor(str);
        // Each character is encoded by its own codec, shifted by both seed-derived shorts plus its
        // position, and decoded into orig; sKey ends as the character count.
        while (iter.hasNext()) {
            int ch = iter.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int n = codec.encode(ch) + sSeed + sKey;
            orig[sKey++] = codec.decode(s + n);
        }

        // With no match, no fragment is added.
        if(mAction.equals(new String(orig, 0, sKey)))
            addFragment(FRAGMENT_RECEIPT_AGREEMENT, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
