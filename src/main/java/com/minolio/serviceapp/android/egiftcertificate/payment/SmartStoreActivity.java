/*
 * Hosts one step of a store payment flow (scan, sign, order info or completion) inside a single
 * fragment container. onCreate builds action strings character by character and compares each with
 * the intent action to pick the first fragment. onBackPressed compares against the same kinds of
 * strings to choose how to exit. onActivityResult hands payment results to the order-info
 * fragment. The static appendSignCount either appends caller text to the signature data held by
 * the SmartStoreSignManager singleton or, on error, prefixes that data with a count built from
 * split results.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.ComUtil;
import com.minolio.serviceapp.android.egiftcertificate.widget.SmartStoreSignManager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.RandomSeed;
import integrity.SeedProvider;
import integrity.SeedSource;
import app.integrity.SeededRandom;

/**
 * Screens are created on demand through getFragment from the integer indices below, and each
 * fragment reports back to this activity as its listener.
 */
public class SmartStoreActivity extends SSGActivity {

    // Intent action.
    private String mAction;

    /**
     * Exposed through getReqId; the shown code never assigns it, so it stays null here.
     */
    private String mReqId;

    public String getReqId() {
        return mReqId;
    }

    public String getAction() {
        return mAction;
    }

    /**
     * Fragment indices passed to addFragment and resolved by getFragment; the sign constant's
     * spelling must match at every use.
     */
    public static final int FRAGMENT_SMART_STORE_SCAN = 5001;
    public static final int FRAGMNET_SMART_STORE_SIGN = 5002;
    public static final int FRAGMENT_SMART_STORE_PAYMENT = 5003;
    public static final int FRAGMENT_SMART_STORE_PAYMENT_COMPLETE = 5004;

    @Override
    protected SSGFragment getFragment(int index) {
        // Any index other than the four constants falls through the switch and returns null.
        SSGFragment newFragment = null;

        switch (index) {
            case FRAGMENT_SMART_STORE_SCAN:
                newFragment = new SmartStoreScannerFragment();
                newFragment.setFragmentListener(this);
                break;
            case FRAGMNET_SMART_STORE_SIGN:
                newFragment = new SmartStoreSignFragment();
                newFragment.setFragmentListener(this);
                break;
            case FRAGMENT_SMART_STORE_PAYMENT:
                newFragment = new SmartStoreOrderInfoFragment();
                newFragment.setFragmentListener(this);
                break;
            case FRAGMENT_SMART_STORE_PAYMENT_COMPLETE:
                newFragment = new SmartStoreComplateFragment();
                newFragment.setFragmentListener(this);
                break;
            default:
                break;
        }
        return newFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the fragment currently in the container is considered, not any fragment further
        // back in the stack.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Results are forwarded only for request codes 22, 52 and 60 while the order-info fragment
        // is showing; this method ignores all other results.
        if ((requestCode == 22 || requestCode == 52 || requestCode == 60)
                && fragment instanceof SmartStoreOrderInfoFragment) {
            ((SmartStoreOrderInfoFragment) fragment).handlePaymentActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Works on the signature data shared through the SmartStoreSignManager singleton. A normal
     * call appends the caller text. An error call counts pieces in that data and writes the count
     * in front of it.
     */
    public static void appendSignCount(String caller, boolean isError) {
        // Decode the obfuscated log prefix.
        short prefixKey = (short) (RandomSeed.seed() ^ 0x34e);
        // The array is sized to the source string, and each code point is shifted by the key plus
        // its index through its CharCodec's offset mapping.
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int c = prefixCursor.next();
            CharCodec codec = CharCodec.of(c);
            prefixCodes[prefixLength] = codec.fromOffset(prefixKey + prefixLength + codec.toOffset(c));
            prefixLength++;
        }
        // Used only as the text in front of the count in the debug log.
        String logPrefix = new String(prefixCodes, 0, prefixLength);

        String signatureData;
        try {
            // Non-error calls only append the caller text and return, so no count is written for
            // them.
            if (!isError) {
                SmartStoreSignManager.getInstance().setSignatureData(SmartStoreSignManager.getInstance().getSignatureData() + caller);
                return;
            }
            signatureData = SmartStoreSignManager.getInstance().getSignatureData();
        } catch (Exception e) {
            Logger.logThrowable(e);
            return;
        }

        // Decode the obfuscated separator.
        short signKey = (short) (SeededRandom.seed() ^ 0xffffb373);
        // A second seed-derived value is subtracted from every shifted offset in the loop below.
        short signOffset = (short) (SeededRandom.seed() ^ 0xffffb544);
        int[] signCodes = new int["".length()];
        CharCursor signCursor = new CharCursor("");
        int signLength = 0;
        while (signCursor.hasNext()) {
            int c = signCursor.next();
            CharCodec codec = CharCodec.of(c);
            signCodes[signLength] = codec.fromOffset(signKey + signLength + codec.toOffset(c) - signOffset);
            signLength++;
        }
        String signSeparator = new String(signCodes, 0, signLength);

        String[] signParts;
        String linkData;
        try {
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces, so pieces minus one can be lower than the number of separator matches.
            signParts = signatureData.split(signSeparator);
            // The signature data is read from the singleton a second time and split against a
            // different separator below.
            linkData = SmartStoreSignManager.getInstance().getSignatureData();
        } catch (Exception e) {
            Logger.logThrowable(e);
            return;
        }

        // Decode the obfuscated separator.
        short linkKey = (short) (SeedSource.seed() ^ 0xfffff4a5);
        int[] linkCodes = new int["".length()];
        CharCursor linkCursor = new CharCursor("");
        int linkLength = 0;
        while (linkCursor.hasNext()) {
            int c = linkCursor.next();
            CharCodec codec = CharCodec.of(c);
            // The key is XORed with the index before it is subtracted, so the shift changes from
            // one position to the next instead of growing by one.
            linkCodes[linkLength] = codec.fromOffset(codec.toOffset(c) - (linkKey ^ linkLength));
            linkLength++;
        }
        String linkSeparator = new String(linkCodes, 0, linkLength);

        try {
            String[] linkParts = linkData.split(linkSeparator);
            // Each split contributes its piece count minus one. For example, 3 signature pieces
            // and 2 link pieces give 2 + 1 = 3.
            int totalCount = signParts.length - 1 + (linkParts.length - 1);

            Logger.logDebug(logPrefix + totalCount);

            // Caps the value before formatting, so a count of 12000 is written as 9999.
            if (totalCount > 9999) {
                totalCount = 9999;
            }

            // The formatted count goes in front of the signature data as it is re-read from the
            // singleton at this point.
            SmartStoreSignManager.getInstance().setSignatureData(ComUtil.formatInt(totalCount) + SmartStoreSignManager.getInstance().getSignatureData());
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    @Override
    public void onBackPressed() {

        // With an empty back stack the fragment stays null, so every instanceof check below fails
        // and no fragment-specific cleanup runs.
        Fragment fragment = null;
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        }

        // Decode the obfuscated action name.
        short scanKey = (short) (MersenneRandom.seed() ^ 0x66c4);
        int[] scanCodes = new int["".length()];
        CharCursor scanCursor = new CharCursor("");
        int scanLength = 0;
        while (scanCursor.hasNext()) {
            int c = scanCursor.next();
            CharCodec codec = CharCodec.of(c);
            int offset = codec.toOffset(c);
            // The + operators bind tighter than ^, so the table entry is XORed with twice the key
            // plus the index, and only then is the character offset added.
            scanCodes[scanLength] = codec.fromOffset((KeyTable.TABLE[scanLength % KeyTable.TABLE.length] ^ scanKey + scanKey + scanLength) + offset);
            scanLength++;
        }
        // The scan flow cancels and finishes the activity, then releases the scanner's camera if
        // that fragment is showing.
        if (mAction.equals(new String(scanCodes, 0, scanLength))) {
            setResult(Activity.RESULT_CANCELED);
            finish();

            if (fragment instanceof SmartStoreScannerFragment) {
                ((SmartStoreScannerFragment) fragment).releaseCamera();
            }

            // This is the same vertical slide pair that onCreate applies when it opens the scan
            // flow.
            overridePendingTransition(R.anim.enter_y_100, R.anim.exit_y_100);
        } else {
            // Decode the obfuscated action name.
            short signKey = (short) (RandomSeed.seed() ^ 0x35a8);
            int[] signCodes = new int["".length()];
            CharCursor signCursor = new CharCursor("");
            int signLength = 0;
            while (signCursor.hasNext()) {
                int c = signCursor.next();
                CharCodec codec = CharCodec.of(c);
                signCodes[signLength] = codec.fromOffset(codec.toOffset(c) - (signKey + signKey + signLength));
                signLength++;
            }
            // The sign flow cancels and finishes the activity, and clears the sign fragment's
            // background colour if it is showing.
            if (mAction.equals(new String(signCodes, 0, signLength))) {
                setResult(Activity.RESULT_CANCELED);
                finish();

                if (fragment instanceof SmartStoreSignFragment) {
                    ((SmartStoreSignFragment) fragment).clearBackColor();
                }
                overridePendingTransition(R.anim.enter_y, R.anim.exit_y);
            } else {
                // Decode the obfuscated action name.
                short paymentKey = (short) (MersenneRandom.seed() ^ 0x7780);
                short paymentOffset = (short) (MersenneRandom.seed() ^ 0x4a97);
                int[] paymentCodes = new int["".length()];
                CharCursor paymentCursor = new CharCursor("");
                int paymentLength = 0;
                while (paymentCursor.hasNext()) {
                    int c = paymentCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    paymentCodes[paymentLength] = codec.fromOffset(paymentKey + paymentLength + codec.toOffset(c) + paymentOffset);
                    paymentLength++;
                }
                // In the payment flow, back never finishes the activity directly; an open amount
                // editor is cleared and hidden first, and otherwise the fragment decides what to
                // do.
                if (mAction.equals(new String(paymentCodes, 0, paymentLength))) {
                    if (fragment instanceof SmartStoreOrderInfoFragment) {
                        if (((SmartStoreOrderInfoFragment) fragment).getEditAmountView().isShown()) {
                            ((SmartStoreOrderInfoFragment) fragment).getEditAmountView().clearInput();
                            ((SmartStoreOrderInfoFragment) fragment).getEditAmountView().hideAnimated();
                        } else {
                            ((SmartStoreOrderInfoFragment) fragment).handleBackPress();
                        }
                    }
                } else {
                    // Actions that match none of the three flows get the default back behaviour.
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the content layout stable as the system bars change visibility.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_fragment);

        Intent it = getIntent();

        // Without an intent, mAction stays null and no fragment is added.
        if (it == null) {
            return;
        }

        // An intent that has no action gets a built-in default instead, so mAction is set on every
        // path past the null check.
        if (it.getAction() == null) {
            // Decode the obfuscated default action name.
            short defaultKey = (short) (SeedProvider.seed() ^ 0xffffcfb1);
            int[] defaultCodes = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasNext()) {
                int c = defaultCursor.next();
                CharCodec codec = CharCodec.of(c);
                // The key is added three times plus the index, and the result is subtracted from
                // each character offset.
                defaultCodes[defaultLength] = codec.fromOffset(codec.toOffset(c) - (defaultKey + defaultKey + defaultKey + defaultLength));
                defaultLength++;
            }
            mAction = new String(defaultCodes, 0, defaultLength);
        } else {
            mAction = it.getAction();
        }

        new Bundle();

        // Decode the obfuscated action name.
        short scanKey = (short) (SeededRandom.seed() ^ 0xffff996b);
        int[] scanCodes = new int["".length()];
        CharCursor scanCursor = new CharCursor("");
        int scanLength = 0;
        while (scanCursor.hasNext()) {
            int c = scanCursor.next();
            CharCodec codec = CharCodec.of(c);
            scanCodes[scanLength] = codec.fromOffset(scanKey + scanKey + scanLength + codec.toOffset(c));
            scanLength++;
        }
        // The scan, sign and payment strings are checked in that order; the first match decides
        // which fragment is added.
        if (mAction.equals(new String(scanCodes, 0, scanLength))) {
            overridePendingTransition(R.anim.enter_y_100, R.anim.exit_y_100);

            // The intent extras become the fragment's arguments through addFragment.
            addFragment(FRAGMENT_SMART_STORE_SCAN, it.getExtras());
        } else {
            // Decode the obfuscated action name.
            short signKey = (short) (SeedProvider.seed() ^ 0xffffb7a3);
            short signStep = (short) (SeedProvider.seed() ^ 0xffffa88e);
            int[] signCodes = new int["".length()];
            CharCursor signCursor = new CharCursor("");
            int signLength = 0;
            while (signCursor.hasNext()) {
                int c = signCursor.next();
                CharCodec codec = CharCodec.of(c);
                // Multiplication binds tighter than ^, so the index times the step is XORed with
                // the key before the character offset is added.
                signCodes[signLength] = codec.fromOffset((signLength * signStep ^ signKey) + codec.toOffset(c));
                signLength++;
            }
            if (mAction.equals(new String(signCodes, 0, signLength))) {
                overridePendingTransition(R.anim.enter_y, R.anim.exit_y);

                addFragment(FRAGMNET_SMART_STORE_SIGN, it.getExtras());
            } else {
                // Decode the obfuscated action name.
                short paymentKey = (short) (SeedSource.seed() ^ 0xffffd2d0);
                int[] paymentCodes = new int["".length()];
                CharCursor paymentCursor = new CharCursor("");
                int paymentLength = 0;
                while (paymentCursor.hasNext()) {
                    int c = paymentCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    paymentCodes[paymentLength] = codec.fromOffset(paymentKey + paymentKey + paymentKey + paymentLength + codec.toOffset(c));
                    paymentLength++;
                }
                // If no string matches, the activity shows an empty container.
                if (mAction.equals(new String(paymentCodes, 0, paymentLength))) {
                    addFragment(FRAGMENT_SMART_STORE_PAYMENT, it.getExtras());

                    // Only the payment flow registers this activity in the shared
                    // Utils.activityList.
                    Utils.activityList.add(this);
                    Utils.activityList.size();
                }
            }
        }

    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
