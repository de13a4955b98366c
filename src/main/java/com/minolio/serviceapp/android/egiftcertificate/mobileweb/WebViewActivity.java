/*
 * Picks one fragment for the layout container based on the launching intent's action: a web view
 * screen, or one of two address-book screens that first need a runtime permission. getFragment
 * turns each FRAGMENT_ code into a new fragment that has this activity set as its listener.
 * onRequestPermissionsResult reacts to the permission answers in one of three ways. It forwards
 * them to the current web view fragment, adds the address-book fragment once access is granted,
 * or, when request 5 is denied, starts another activity of this app and finishes. onCreate creates
 * the cookie sync manager that onResume and onPause later start and stop.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.contacts.ContactsFragment;
import com.minolio.serviceapp.android.egiftcertificate.contacts.CouponContactsFragment;
import com.minolio.serviceapp.android.egiftcertificate.contacts.DutchpayContactsFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.certificate.InitializeInfoFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import app.integrity.SeedState;

public class WebViewActivity  extends SSGActivity implements FragmentCallback {
    /**
     * Kept from onCreate so that onRequestPermissionsResult can reuse the same extras later, when
     * it adds a fragment or builds the hand-off intent.
     */
    private Intent mIntent;
    /**
     * Read once in onCreate from an int extra. It stays 0 when the intent lacks that extra.
     */
    private int mInvoker;
    /**
     * Fragment codes 70001 to 70006 are the only values getFragment recognises.
     */
    public static final int FRAGMENT_WEBVIEW = 70001;
    public static final int FRAGMENT_ADDRESSBOOK = 70002;
    public static final int FRAGMENT_PASSWORD = 70003;
    public static final int FRAGMENT_INITIALIZE = 70004;
    public static final int FRAGMENT_DUTCHPAY_ADDRESSBOOK = 70005;
    public static final int FRAGMENT_COUPONBOX_ADDRESSBOOK = 70006;

    /**
     * 요청코드 : 결제하기
     */
    public static final int TYPE_PAYMNENT = 113;

    /**
     * 인텐트 구분 값 키
     */
    public static final String INVOKER_TYPE = "";
    
    /**
     * Each recognised code yields a fresh fragment instance with this activity registered as its
     * listener before it is returned. Any other code falls to the default branch and returns null.
     */
    @Override
    protected SSGFragment getFragment(int fragmentCode) {
        SSGFragment fragment = null;

        switch (fragmentCode) {
            case FRAGMENT_WEBVIEW: {
                fragment = new WebViewFragment();
                fragment.setFragmentListener(this);
                break;
            }
            case FRAGMENT_ADDRESSBOOK: {
                fragment = new ContactsFragment();
                fragment.setFragmentListener(this);
                break;
            }

            case FRAGMENT_PASSWORD: {
                fragment = new PasswordFragment();
                fragment.setFragmentListener(this);
                break;
            }
            case FRAGMENT_INITIALIZE: {
                fragment = new InitializeInfoFragment();
                fragment.setFragmentListener(this);
                break;
            }

            case FRAGMENT_DUTCHPAY_ADDRESSBOOK: {

                fragment = new DutchpayContactsFragment();
                fragment.setFragmentListener(this);
                break;
            }

            case FRAGMENT_COUPONBOX_ADDRESSBOOK: {

                fragment = new CouponContactsFragment();
                fragment.setFragmentListener(this);
                break;
            }

            default:
                break;
        }

        return fragment;
    }

    /**
     * Returns the value captured in onCreate, or 0 if the launching intent had no such extra.
     */
    public int getInvoker() {
        return mInvoker;
    }

    /**
     * The base class sees every result first. Only request code 63 is passed on, and only when the
     * fragment currently in layout_container is a WebViewFragment; every other result stops at the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up by container id, so this finds whichever fragment currently occupies
        // layout_container, whatever screen was chosen in onCreate.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);

        if (requestCode == 63) {
            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }




    /**
     * Sets the content view before any fragment is added, because the fragments go into
     * layout_container inside that layout. The intent must carry an action, since equals is called
     * on it directly below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setContentView(R.layout.activity_fragment);
        // Registers this activity in the shared list kept by Utils.
        Utils.activityList.add(this);
        mIntent = getIntent();

        String action = mIntent.getAction();

        // Each decode loop below follows the same pattern. It walks the source string one
        // character at a time, turns each character into a code through CharCodec, shifts that
        // code by a key derived from a seed plus the character's index, and rebuilds a string.
        // Here the shift is base plus index plus offset, so the character at index 2 gets base + 2
        // + offset added.
        short invokerKeyBase = (short) (SeededRandom.seed() ^ 0xffffd068);
        short invokerKeyOffset = (short) (SeededRandom.seed() ^ 0xfffff3d6);
        // The output array is sized to the source length because every input character produces
        // exactly one output code.
        int[] invokerKeyCodes = new int["".length()];
        CharCursor invokerKeyCursor = new CharCursor("");
        int invokerKeyLength = 0;
        while (invokerKeyCursor.hasNext()) {
            int ch = invokerKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            invokerKeyCodes[invokerKeyLength] = codec.fromCode(invokerKeyBase + invokerKeyLength + codec.toCode(ch) + invokerKeyOffset);
            invokerKeyLength++;
        }
        // The decoded text is used as the extra's name. A missing extra leaves mInvoker at 0.
        mInvoker = mIntent.getIntExtra(new String(invokerKeyCodes, 0, invokerKeyLength), 0);

        // This loop subtracts rather than adds: the shift is three times the key plus the index,
        // so index 1 loses 3*key + 1.
        short logPrefixKey = (short) (Random2.seed() ^ 0x4704);
        int[] logPrefixCodes = new int["".length()];
        CharCursor logPrefixCursor = new CharCursor("");
        int logPrefixLength = 0;
        while (logPrefixCursor.hasNext()) {
            int ch = logPrefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logPrefixCodes[logPrefixLength] = codec.fromCode(codec.toCode(ch) - (logPrefixKey + logPrefixKey + logPrefixKey + logPrefixLength));
            logPrefixLength++;
        }
        String logPrefix = new String(logPrefixCodes, 0, logPrefixLength);

        // Logs the raw intent action with the decoded prefix.
        Logger.logDebug(logPrefix + action);

        // The shift here is twice the key plus the index. The resulting string is the action that
        // selects the web view screen.
        short webViewActionKey = (short) (MersenneRandom.seed() ^ 0xfffff21b);
        int[] webViewActionCodes = new int["".length()];
        CharCursor webViewActionCursor = new CharCursor("");
        int webViewActionLength = 0;
        while (webViewActionCursor.hasNext()) {
            int ch = webViewActionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            webViewActionCodes[webViewActionLength] = codec.fromCode(webViewActionKey + webViewActionKey + webViewActionLength + codec.toCode(ch));
            webViewActionLength++;
        }

        if (action.equals(new String(webViewActionCodes, 0, webViewActionLength))) {
            // The web view fragment gets all of the intent's extras unchanged.
            addFragment(FRAGMENT_WEBVIEW, mIntent.getExtras());
        } else {

            // Here the shift is (index * step) XOR base. Multiplication binds tighter than XOR, so
            // index 3 contributes (3 * step) ^ base.
            short addressBookActionBase = (short) (SeedState.seed() ^ 0x6737);
            short addressBookActionStep = (short) (SeedState.seed() ^ 0x219d);
            int[] addressBookActionCodes = new int["".length()];
            CharCursor addressBookActionCursor = new CharCursor("");
            int addressBookActionLength = 0;
            while (addressBookActionCursor.hasNext()) {
                int ch = addressBookActionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                addressBookActionCodes[addressBookActionLength] = codec.fromCode((addressBookActionLength * addressBookActionStep ^ addressBookActionBase) + codec.toCode(ch));
                addressBookActionLength++;
            }
            boolean isAddressBook = action.equals(new String(addressBookActionCodes, 0, addressBookActionLength));

            // Decoded once and shared by both address-book branches, so they always ask for the
            // same permission.
            short permissionKey = (short) (Random2.seed() ^ 0x7bd4);
            int[] permissionCodes = new int["".length()];
            CharCursor permissionCursor = new CharCursor("");
            int permissionLength = 0;
            while (permissionCursor.hasNext()) {
                int ch = permissionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                permissionCodes[permissionLength] = codec.fromCode(permissionKey + permissionKey + permissionKey + permissionLength + codec.toCode(ch));
                permissionLength++;
            }
            String permission = new String(permissionCodes, 0, permissionLength);

            if (isAddressBook) {
                String[] permissions = new String[]{permission};
                // If the permission is already held, the fragment is added at once. Otherwise the
                // request uses code 5, and the fragment is added later from
                // onRequestPermissionsResult.
                if (!Utils.hasPermission(this, permission)) {
                    ActivityCompat.requestPermissions(this, permissions, 5);
                } else {
                    addFragment(FRAGMENT_ADDRESSBOOK, mIntent.getExtras());
                }
            } else {
                // The key table is indexed by index modulo its length, so its entries repeat for
                // longer strings. Because + binds tighter than ^, each shift is table value XOR
                // (base + base + index * step).
                short dutchpayActionBase = (short) (RandomSource.seed() ^ 0xffffcb10);
                short dutchpayActionStep = (short) (RandomSource.seed() ^ 0xffffe7b0);
                int[] dutchpayActionCodes = new int["".length()];
                CharCursor dutchpayActionCursor = new CharCursor("");
                int dutchpayActionLength = 0;
                while (dutchpayActionCursor.hasNext()) {
                    int ch = dutchpayActionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    dutchpayActionCodes[dutchpayActionLength] = codec.fromCode((KeyTable.VALUES[dutchpayActionLength % KeyTable.VALUES.length] ^ dutchpayActionBase + dutchpayActionBase + dutchpayActionLength * dutchpayActionStep) + code);
                    dutchpayActionLength++;
                }

                // If the action matches none of the three decoded actions, no fragment is added
                // and the container stays empty.
                if (action.equals(new String(dutchpayActionCodes, 0, dutchpayActionLength))) {
                    String[] permissions = new String[]{permission};
                    if (!Utils.hasPermission(this, permission)) {
                        // Code 12 is also in the forwarded list of onRequestPermissionsResult.
                        // That method adds the dutch pay fragment itself only when no
                        // WebViewFragment is current.
                        ActivityCompat.requestPermissions(this, permissions, 12);
                    } else {
                        addFragment(FRAGMENT_DUTCHPAY_ADDRESSBOOK, mIntent.getExtras());
                    }
                }
            }
        }


        // Runs at the end of onCreate, which precedes onResume. The getInstance calls in onResume
        // and onPause depend on this instance existing.
        CookieSyncManager.createInstance(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops cookie syncing while the activity is not in the foreground. onResume starts it
        // again.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // This is the fragment currently shown, and it decides whether a code from the list below
        // is forwarded.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);

        // These codes are handed to the web view fragment's callRequestPermissionsResult whenever
        // that fragment is current. Code 12 is the only one with a fallback when it is not.
        if (requestCode == 2 ||
                requestCode == 4 ||
                requestCode == 7 ||
                requestCode == 8 ||
                requestCode == 10 ||
                requestCode == 12 ||
                requestCode == 16 ||
                requestCode == 17 ||
                requestCode == 18 ||
                requestCode == 20 ||
                requestCode == 24) {

            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).callRequestPermissionsResult(requestCode, permissions, grantResults);
            } else if (requestCode == 12 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // asked by onCreate for the dutch pay address book, before any fragment was added
                addFragmentCommitAllowingStateLoss(FRAGMENT_DUTCHPAY_ADDRESSBOOK, mIntent.getExtras());
            }
        } else if (requestCode == 5) {

            // Request 5 comes only from the address-book branch of onCreate. An empty grantResults
            // array counts as a denial and takes the hand-off path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addFragmentCommitAllowingStateLoss(FRAGMENT_ADDRESSBOOK, mIntent.getExtras());
            } else {

                // May be null when the launching intent had no extras. The brand flag lookup below
                // checks for this.
                Bundle data = mIntent.getExtras();

                // Precedence makes the subtracted amount table value XOR (key + index). The
                // decoded string becomes the action of the hand-off intent.
                short actionKey = (short) (Random2.seed() ^ 0x7daf);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[actionLength % KeyTable.VALUES.length] ^ actionKey + actionLength));
                    actionLength++;
                }
                String action = new String(actionCodes, 0, actionLength);

                Intent stub = new Intent(action);

                short codeExtraKeyMask = (short) (SeededRandom2.seed() ^ 0x2085);
                int[] codeExtraKeyCodes = new int["".length()];
                CharCursor codeExtraKeyCursor = new CharCursor("");
                int codeExtraKeyLength = 0;
                while (codeExtraKeyCursor.hasNext()) {
                    int ch = codeExtraKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codeExtraKeyCodes[codeExtraKeyLength] = codec.fromCode((codeExtraKeyMask ^ codeExtraKeyLength) + codec.toCode(ch));
                    codeExtraKeyLength++;
                }
                // The first extra is always the fixed int 83, under a decoded name whose shift is
                // mask XOR index.
                stub.putExtra(new String(codeExtraKeyCodes, 0, codeExtraKeyLength), 83);

                short firstExtraKeyBase = (short) (SeedState.seed() ^ 0x1f5);
                short firstExtraKeyOffset = (short) (SeedState.seed() ^ 0x4ed8);
                int[] firstExtraKeyCodes = new int["".length()];
                CharCursor firstExtraKeyCursor = new CharCursor("");
                int firstExtraKeyLength = 0;
                while (firstExtraKeyCursor.hasNext()) {
                    int ch = firstExtraKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The shift subtracted here is base plus index, then the offset on top.
                    firstExtraKeyCodes[firstExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (firstExtraKeyBase + firstExtraKeyLength) - firstExtraKeyOffset);
                    firstExtraKeyLength++;
                }
                stub.putExtra(new String(firstExtraKeyCodes, 0, firstExtraKeyLength), "");

                short secondExtraKeyBase = (short) (MersenneRandom.seed() ^ 0xffffab4b);
                int[] secondExtraKeyCodes = new int["".length()];
                CharCursor secondExtraKeyCursor = new CharCursor("");
                int secondExtraKeyLength = 0;
                while (secondExtraKeyCursor.hasNext()) {
                    int ch = secondExtraKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The shift subtracted is base plus index, with no offset.
                    secondExtraKeyCodes[secondExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (secondExtraKeyBase + secondExtraKeyLength));
                    secondExtraKeyLength++;
                }
                stub.putExtra(new String(secondExtraKeyCodes, 0, secondExtraKeyLength), "");

                short defaultBrandFlagBase = (short) (MersenneRandom.seed() ^ 0xffff8e35);
                short defaultBrandFlagOffset = (short) (MersenneRandom.seed() ^ 0xffff9702);
                int[] defaultBrandFlagCodes = new int["".length()];
                CharCursor defaultBrandFlagCursor = new CharCursor("");
                int defaultBrandFlagLength = 0;
                while (defaultBrandFlagCursor.hasNext()) {
                    int ch = defaultBrandFlagCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    defaultBrandFlagCodes[defaultBrandFlagLength] = codec.fromCode(codec.toCode(ch) - (defaultBrandFlagBase + defaultBrandFlagLength) + defaultBrandFlagOffset);
                    defaultBrandFlagLength++;
                }
                // Fallback used both when there are no extras and when the extras lack the brand
                // flag key, since Bundle.getString returns the supplied default in that case.
                String defaultBrandFlag = new String(defaultBrandFlagCodes, 0, defaultBrandFlagLength);

                String brandFlagValue;

                if (data != null) {
                    short brandFlagKeyBase = (short) (SeededRandom.seed() ^ 0xffffbbb1);
                    short brandFlagKeyStep = (short) (SeededRandom.seed() ^ 0xffffd0e5);
                    int[] brandFlagKeyCodes = new int["".length()];
                    CharCursor brandFlagKeyCursor = new CharCursor("");
                    int brandFlagKeyLength = 0;
                    while (brandFlagKeyCursor.hasNext()) {
                        int ch = brandFlagKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Table value XOR (index * step + base) is subtracted. The table cycles by
                        // index modulo its length, as in onCreate.
                        brandFlagKeyCodes[brandFlagKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[brandFlagKeyLength % KeyTable.VALUES.length] ^ brandFlagKeyLength * brandFlagKeyStep + brandFlagKeyBase));
                        brandFlagKeyLength++;
                    }
                    String brandFlagKey = new String(brandFlagKeyCodes, 0, brandFlagKeyLength);
                    brandFlagValue = data.getString(brandFlagKey, defaultBrandFlag);
                } else {
                    brandFlagValue = defaultBrandFlag;
                }

                short matchedBrandFlagBase = (short) (SeededRandom2.seed() ^ 0x5f02);
                short matchedBrandFlagStep = (short) (SeededRandom2.seed() ^ 0xc59);
                int[] matchedBrandFlagCodes = new int["".length()];
                CharCursor matchedBrandFlagCursor = new CharCursor("");
                int matchedBrandFlagLength = 0;
                while (matchedBrandFlagCursor.hasNext()) {
                    int ch = matchedBrandFlagCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    matchedBrandFlagCodes[matchedBrandFlagLength] = codec.fromCode(codec.toCode(ch) - (matchedBrandFlagLength * matchedBrandFlagStep ^ matchedBrandFlagBase));
                    matchedBrandFlagLength++;
                }
                // Compares the stored flag with a second decoded value. The shift subtracted is
                // (index * step) XOR base.
                boolean isMatchedBrand = brandFlagValue.equals(new String(matchedBrandFlagCodes, 0, matchedBrandFlagLength));

                short borderTypeKeyBase = (short) (SeedState.seed() ^ 0x2b45);
                int[] borderTypeKeyCodes = new int["".length()];
                CharCursor borderTypeKeyCursor = new CharCursor("");
                int borderTypeKeyLength = 0;
                while (borderTypeKeyCursor.hasNext()) {
                    int ch = borderTypeKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    borderTypeKeyCodes[borderTypeKeyLength] = codec.fromCode(borderTypeKeyBase + borderTypeKeyLength + codec.toCode(ch));
                    borderTypeKeyLength++;
                }
                String borderTypeKey = new String(borderTypeKeyCodes, 0, borderTypeKeyLength);

                // A matching flag sets the border type extra to 1. Any other value, including the
                // default flag, sets it to 2.
                if (isMatchedBrand) {
                    stub.putExtra(borderTypeKey, 1);
                } else if (brandFlagValue.equals(defaultBrandFlag)) {
                    stub.putExtra(borderTypeKey, 2);
                } else {
                    stub.putExtra(borderTypeKey, 2);
                }

                // Contacts permission denied: hand off to another screen of this app and close this one
                stub.setPackage(getPackageName());
                // setPackage limits resolution of the implicit action to activities inside this
                // app's own package.
                startActivity(stub);

                // Closes this screen right after the hand-off, so pressing back does not return to
                // an empty container.
                finish();
                return;

            }

        }
    }

    /**
     * Resumes cookie syncing on the instance created in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * Decodes and logs a message before calling super.onStart. The shift is base plus index plus
     * the character's code, minus the offset.
     */
    @Override
    protected void onStart() {
        short messageBase = (short) (SeededRandom2.seed() ^ 0x3e10);
        short messageOffset = (short) (SeededRandom2.seed() ^ 0x2c09);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.next();
            CharCodec codec = CharCodec.of(ch);
            messageCodes[messageLength] = codec.fromCode(messageBase + messageLength + codec.toCode(ch) - messageOffset);
            messageLength++;
        }
        Logger.logDebug(new String(messageCodes, 0, messageLength));

        super.onStart();
    }

}
