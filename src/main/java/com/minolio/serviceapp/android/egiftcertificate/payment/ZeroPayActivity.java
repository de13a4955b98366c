/*
 * Hosts the ZeroPay payment screens in one container and picks the first screen from the launching
 * intent's action. onCreate stores that action, or a built-in default when the intent has none, in
 * mAction. It then compares mAction with two names built at runtime to add either the scanner or
 * the CPM scanner fragment; any other action adds nothing. onBackPressed repeats the comparison to
 * decide between closing the whole activity, releasing the matching fragment's camera, and
 * ordinary back navigation. onBankSelected passes a bank chosen in the bank-select fragment on to
 * the CPM scanner fragment.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;

import java.util.List;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Implementing the bank-select listener is what lets ZeroPayCPMBankSelectFragment.onAttach accept
 * this activity as its host instead of throwing.
 */
public class ZeroPayActivity extends SSGActivity implements ZeroPayCPMBankSelectFragment.OnListFragmentInteractionListener {

    /**
     * Chosen once in onCreate; it stays null when getIntent() returned null, because onCreate
     * returns before assigning it.
     */
    private String mAction;
    private String mReqId;

    /**
     * These three IDs (5001, 5002, 5003) are handed to addFragment and mapped back to new fragment
     * instances by getFragment.
     */
    public static final int FRAGMENT_ZERO_PAY_SCAN = 0x1389;
    public static final int FRAGMENT_ZERO_PAY_CPM_SCAN = 0x138a;
    public static final int FRAGMENT_ZERO_PAY_CPM_BANK_SELECT = 0x138b;

    public String getReqId() {
        return mReqId;
    }

    @Override
    protected SSGFragment getFragment(int fragmentID) {
        // Each recognised ID gets a fresh fragment with this activity registered as its listener;
        // any other ID falls through to the default case and null is returned.
        SSGFragment selectFragment = null;
        switch (fragmentID) {
            case FRAGMENT_ZERO_PAY_SCAN:
                selectFragment = new ZeroPayScannerFragment();
                selectFragment.setFragmentListener(this);
                break;
            case FRAGMENT_ZERO_PAY_CPM_SCAN:
                selectFragment = new ZeroPayCPMScannerFragment();
                selectFragment.setFragmentListener(this);
                break;
            case FRAGMENT_ZERO_PAY_CPM_BANK_SELECT:
                selectFragment = new ZeroPayCPMBankSelectFragment();
                selectFragment.setFragmentListener(this);
                break;
            default:
                break;
        }
        return selectFragment;
    }

    public String getAction() {
        return mAction;
    }

    @Override
    public void onBackPressed() {
        // The fragment is looked up only when the back stack has entries; otherwise it stays null,
        // both instanceof checks below are false, and no camera is released.
        Fragment fragment = null;
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        }
        // Action names are decoded at runtime
        short scanKey = (short) (SeedRegistry.seed() ^ 0xffffc216);
        // Each cast keeps only the low 16 bits of the seed XOR mask, so every key is a signed
        // value in -32768..32767.
        short scanStep = (short) (SeedRegistry.seed() ^ 0xffffa4c8);
        int[] scanChars = new int["".length()];
        CodePointReader scanReader = new CodePointReader("");
        int scanLength = 0;
        // Each code point is turned into a numeric value by its CharCodec, shifted and turned
        // back. Because ^ binds looser than +, the shift is KEYS[i % KEYS.length] ^ (2 * scanKey +
        // i * scanStep); at i = 2 that is KEYS[2 % len] ^ (2 * scanKey + 2 * scanStep), added to
        // the value.
        while (scanReader.hasNext()) {
            int codePoint = scanReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            scanChars[scanLength] = codec.fromValue((KeyTable.KEYS[scanLength % KeyTable.KEYS.length] ^ scanKey + scanKey + scanLength * scanStep) + value);
            scanLength++;
        }
        // A match ends the activity with RESULT_CANCELED instead of popping a fragment. finish()
        // only schedules teardown, so the fragment found above can still release its camera
        // afterwards.
        if (mAction.equals(new String(scanChars, 0, scanLength))){
            setResult(RESULT_CANCELED);
            finish();
            if (fragment instanceof ZeroPayScannerFragment) {
                ((ZeroPayScannerFragment) fragment).releaseCamera();
            }
        }else {
            short cpmKey = (short) (SeedSource.seed() ^ 0xffffa884);
            int[] cpmChars = new int["".length()];
            CodePointReader cpmReader = new CodePointReader("");
            int cpmLength = 0;
            while (cpmReader.hasNext()) {
                int codePoint = cpmReader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // This name subtracts KEYS[i % len] ^ (cpmKey + i) from each value instead of
                // adding a shift.
                cpmChars[cpmLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[cpmLength % KeyTable.KEYS.length] ^ cpmKey + cpmLength));
                cpmLength++;
            }
            // The second name takes the same cancel-and-finish path for the CPM scanner; any other
            // action is left to the default back handling in super.
            if (mAction.equals(new String(cpmChars, 0, cpmLength))){
                setResult(RESULT_CANCELED);
                finish();
                if (fragment instanceof ZeroPayCPMScannerFragment) {
                    ((ZeroPayCPMScannerFragment) fragment).releaseCamera();
                }
            }else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LAYOUT_STABLE keeps content insets fixed while system bars are shown or hidden, so the
        // layout does not jump.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_fragment);
        Intent intent = getIntent();
        // Without an intent, only the empty container layout is shown and mAction stays null.
        if (intent == null){
            return;
        }
        if (intent.getAction() == null) {
            // Default action name, decoded at runtime
            short defaultKey = (short) (SeedState.seed() ^ 0xffff984e);
            int[] defaultChars = new int["".length()];
            CodePointReader defaultReader = new CodePointReader("");
            int defaultLength = 0;
            while (defaultReader.hasNext()) {
                int codePoint = defaultReader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // The parentheses apply XOR first: the value at position i is raised by
                // (defaultKey ^ i).
                defaultChars[defaultLength] = codec.fromValue((defaultKey ^ defaultLength) + codec.toValue(codePoint));
                defaultLength++;
            }
            mAction = new String(defaultChars, 0, defaultLength);
        }else {
            mAction = intent.getAction();
        }
        Bundle bundle = new Bundle();
        short scanKey = (short) (SeedState.seed() ^ 0xffffffed);
        short scanOffset = (short) (SeedState.seed() ^ 0xffffe00e);
        int[] scanChars = new int["".length()];
        CodePointReader scanReader = new CodePointReader("");
        int scanLength = 0;
        while (scanReader.hasNext()) {
            int codePoint = scanReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value here is lowered by (scanKey + i) and then by scanOffset.
            scanChars[scanLength] = codec.fromValue(codec.toValue(codePoint) - (scanKey + scanLength) - scanOffset);
            scanLength++;
        }
        // Only the two recognised actions add a fragment, and each hands the intent's extras to
        // addFragment; an action matching neither leaves the container empty.
        if (mAction.equals(new String(scanChars, 0, scanLength))) {
            addFragment(FRAGMENT_ZERO_PAY_SCAN, intent.getExtras());
        } else {
            short cpmKey = (short) (SeededRandom.seed() ^ 0xffffa581);
            int[] cpmChars = new int["".length()];
            CodePointReader cpmReader = new CodePointReader("");
            int cpmLength = 0;
            while (cpmReader.hasNext()) {
                int codePoint = cpmReader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                cpmChars[cpmLength] = codec.fromValue(codec.toValue(codePoint) - (cpmKey + cpmLength));
                cpmLength++;
            }
            if (mAction.equals(new String(cpmChars, 0, cpmLength))) {
                addFragment(FRAGMENT_ZERO_PAY_CPM_SCAN, intent.getExtras());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBankSelected(DebitModel selectBankModel) {
        // The cast expects the bank-select fragment to be the one in the container when a row is
        // tapped.
        ZeroPayCPMBankSelectFragment bankSelectFragment = (ZeroPayCPMBankSelectFragment) getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (bankSelectFragment != null) {
            bankSelectFragment.dismissWithSelection(selectBankModel);
        }
        // Every fragment in the manager is scanned, so the chosen bank reaches a CPM scanner
        // fragment even when it is not the visible one.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment frag : fragmentList) {
            if (frag instanceof ZeroPayCPMScannerFragment){
                ((ZeroPayCPMScannerFragment) frag).setSelectBank(selectBankModel);
            }
        }
    }
}
