/*
 * Hosts one fragment screen: onCreate adds the CoinSaveFragment only when the launching intent's
 * action equals a string built at run time from a seed-derived key. The action is kept in mAction
 * and gates onBackPressed. When it matches, the back key dismisses the CoinSaveFragment on top of
 * the back stack instead of leaving the screen. finishWithResult is the path that closes the
 * screen with RESULT_OK.
 */
package com.minolio.serviceapp.android.egiftcertificate.mycode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedSource;
import app.integrity.SeedState;

public class CoinSaveActivity extends SSGActivity {

    static final int FRAGMENT_COINSAVE = 6401;
    private String mAction;

    /**
     * Calls super.onBackPressed directly, which skips this class's override and its fragment
     * dismissal. The zero transition removes the exit animation.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    protected SSGFragment getFragment(int fragmentTag) {
        SSGFragment fragment = null;

        switch (fragmentTag) {
            case FRAGMENT_COINSAVE:
                fragment = new CoinSaveFragment();
                fragment.setFragmentListener(this);
                break;
        }

        return fragment;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment;
        CoinSaveFragment coinSaveFragment;
        String action = mAction;

        // decode the obfuscated action name to compare against
        short key = (short) (SeedSource.nextSeed() ^ 0xffffa6e0);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[i] = codec.decode(codec.encode(ch) - (key ^ i));
            i++;
        }
        if (action.equals(new String(codes, 0, i))) {
            fragment = null;

            // An empty back stack leaves fragment null, and null fails the instanceof test, so
            // nothing is dismissed.
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
            }

            if (fragment instanceof CoinSaveFragment) {
                coinSaveFragment = (CoinSaveFragment) fragment;
                coinSaveFragment.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_fragment);
        Intent intent = getIntent();
        mAction = intent.getAction();

        String action = mAction;
        // decode the obfuscated action name to compare against
        short key = (short) (SeedState.getKey() ^ 0xffffb0cf);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // Because + binds tighter than ^, the offset is the table entry XOR (2*key + i), and
            // the table index wraps by modulo.
            codes[i] = codec.decode((KeyTable.table[i % KeyTable.table.length] ^ key + key + i) + encoded);
            i++;
        }
        if (action.equals(new String(codes, 0, i))) {
            overridePendingTransition(0, 0);
            addFragment(FRAGMENT_COINSAVE, null);
        }
    }

}
