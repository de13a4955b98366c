/*
 * Runs the card management and card registration screens in one fragment container. onCreate reads
 * the intent action and extras, then either adds a fragment at once or posts a message to
 * mHandler. mHandler is the one dispatcher for network steps: the card and mobile card agreement
 * checks, the three handshake phases and every retry dialog all re-enter through it by message
 * code. Each agreement request encrypts its fields with HandShakeManager and goes through the
 * Volley queue; result code 24 or an INISAFENetException restarts the handshake, and a successful
 * third phase posts an agreement check again, chosen by whether mRegCard is set. The Yn flags,
 * mBundle, mRegCard and mAgreementCode are written in onCreate or onActivityResult and read later
 * by the response listeners, so they must be in place before the posted messages run.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.MobileCardAgreementVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.util.ArrayList;

import codec.AlphaSeed;
import codec.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.KeyTable;
import codec.ThetaSeed;
import codec.ZetaSeed;

/**
 * Activity that hosts every card screen; getFragment passes this activity as the FragmentCallback
 * listener to each fragment it creates, so fragments call back into it rather than into each
 * other.
 */
public class CardManageActivity extends SSGActivity implements ResultCode, FragmentCallback {

    public static final String       INPUT_MOBILECARD                   = "";

    public static final String       INVOKER                            = "";
    /**
     * Caller codes: onCreate stores one of these from an int extra in mInvoker and getInvoker
     * returns it; INVOKER_CARD_MNG is the fallback when the extra is missing.
     */
    public static final int          INVOKER_CARD_MNG                   = 0;
    public static final int          INVOKER_PAYMENT                    = 1;
    public static final int          INVOKER_SPEEDPAY                   = 2;
    public static final int          INVOKER_SMART_STORE                = 3;
    public static final int          INVOKER_APPCARD                    = 4;
    public static final int          INVOKER_FACE_PAY                   = 5;
    public static final int          INVOKER_WEB                        = 6;

    /**
     * Request code that onActivityResult forwards unchanged to InputCardInfoFragment, together
     * with REQUEST_CODE_APPCARD, when that fragment is in the container; otherwise the result is
     * dropped.
     */
    public static final int          REQUEST_INPUT_SIGN                 = 100;

    public static final int          REQUEST_CODE_APPCARD               = 110;

    /* fragment definition */
    static final int                 FRAGMENT_MANAGEMENT_CARD           = 50001;
    /**
     * Fragment IDs given to addFragment; getFragment turns each into a new fragment instance, so a
     * new screen needs both a constant here and a case there, or getFragment returns null for it.
     */
    static final int                 FRAGMENT_CHOICE_CARDCOMPANY        = 50002;
    static final int                 FRAGMENT_INPUT_CARD_INFO           = 50003;
    static final int                 FRAGMENT_REGISTED_CARD             = 50004;
    static final int                 FRAGMENT_INPUT_MOBILECARD_INFO     = 50005;

    static final int                 FRAGMENT_AGREEMENT_MOBILECARD      = 50006;
    static final int                 FRAGMENT_PASSWORD_MOBILECARD       = 50007;

    static final int                 FRAGMENT_AGREEMENT_CARD            = 50008;
    static final int                 FRAGMENT_CARD_SCANNER              = 50009;

    /**
     * Message codes for mHandler that start the mobile card and card agreement checks;
     * showRetryDialog reposts them, so they must stay distinct from the handshake step codes and
     * from each other.
     */
    private static final int         REQUEST_CHECK_AGREEMENT_MOBILECARD = 60001;
    private static final int         REQUEST_CHECK_AGREEMENT_CARD       = 60002;

    /**
     * Handshake step codes handled by mHandler in order first, second, final; the second and final
     * steps carry the client data in the message Bundle.
     */
    private static final int         STEP_HANDSHAKE_FIRST_PHASE         = 3001;
    private static final int         STEP_HANDSHAKE_SECOND_PHASE        = 3002;
    private static final int         STEP_HANDSHAKE_FINAL_PHASE         = 3003;

    /**
     * Analytics client set in onCreate; used there for the managed and register events and again
     * in onResume for the screen event.
     */
    private FirebaseAnalytics        mFirebaseAnalytics;

    /**
     * Shared Volley queue from AppManager; every network call in this class is added here, and its
     * results come back only through the listeners built in each request method.
     */
    private RequestQueue             mRequestQueue;
    /**
     * Preference store from AppManager; the agreement requests read stored values from it by built
     * keys and send them encrypted, and the scanner choice reads a stored flag from it.
     */
    private SecurePreferences        mPreferences;

    /**
     * Intent action read once in onCreate; onCreate, onResume and onBackPressed compare it against
     * built action strings to choose a flow, and getAction returns it.
     */
    private String                   mAction;
    /**
     * Caller code from the intent extras, set at the end of onCreate for every action; getInvoker
     * returns it.
     */
    private int                      mInvoker;
    /**
     * Extras for card registration: set from the intent in onCreate's register branch or from the
     * scan result in onActivityResult, then passed to InputCardInfoFragment and, in the terms
     * path, nested into CardTermFragment's arguments.
     */
    private Bundle                   mBundle;
    /**
     * Agreement code for the mobile card flow: first built in the constructor, replaced from the
     * extras in onCreate's mobile branch, then encrypted into both mobile requests and parsed as a
     * long in requestRegClause.
     */
    private String                   mAgreementCode;
    /**
     * Flag read from the registration extras; with mAppCardYn and mCardInputYn it decides in
     * onCreate between direct card input, the permission request and the agreement check, and in
     * requestCardRegClause which screen follows. With no extras only this flag is set, to the
     * built default, and the other two stay null.
     */
    private String                   mTempCardYn;
    private String                   mAppCardYn;
    private String                   mCardInputYn;
    /**
     * Registration marker for the mobile card flow, set only in onCreate's mobile branch; the
     * handler compares it to pick requestRegClause or requestCheckExchangeSignup, and
     * sendHandshakePhase3 uses null versus non-null to choose which check to repost.
     */
    private String                   mRegCard;
    /**
     * Dispatcher for all step and request codes; sendMessage queues the work on the looper, so any
     * step posted from onCreate or a listener runs only after that method has returned.
     */
    private Handler                  mHandler;

    /**
     * Builds the starting value of mAgreementCode and creates mHandler; neither needs a Context,
     * so both can be made before onCreate runs.
     */
    public CardManageActivity() {

        // strings are stored encoded and decoded at runtime
        short initSeed = (short) (AlphaSeed.value() ^ 0xffffebfc);
        // Seed and step come from AlphaSeed through fixed XOR masks and are cast to short, so both
        // are 16-bit values before they enter the per-character formula below.
        short initStep = (short) (AlphaSeed.value() ^ 0xffffd189);
        // One output slot per input char; n counts the slots filled, so new String(codes, 0, n)
        // takes exactly the converted code points and nothing past them.
        int[] initCodes = new int["".length()];
        CharCursor initCursor = new CharCursor("");
        int initCount = 0;
        while (initCursor.hasNext()) {
            int ch = initCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each code point is decoded by its CharCodec, shifted down by (index * step) XOR
            // seed, then re-encoded. Multiplication binds before XOR, so at index 0 the shift is
            // initSeed alone and at index 1 it is initStep XOR initSeed.
            initCodes[initCount] = codec.encode(codec.decode(ch) - (initCount * initStep ^ initSeed));
            initCount++;
        }
        mAgreementCode = new String(initCodes, 0, initCount);

        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // so every step below, including the requests it starts, runs on that thread in posting
        // order.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Base handling runs first; the switch then dispatches on msg.what.
                super.handleMessage(msg);
                int what = msg.what;
                // Key for reading the client handshake data out of the message Bundle in the
                // second and final phases; it is built on every message before the switch, even
                // for codes that never read it.
                String keyHandshake;
                {
                    short seed = (short) (BetaSeed.value() ^ 0x64a6);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The shift is seed + n: the first char moves by seed, the second by seed
                        // + 1, and so on along the string.
                        codes[n] = codec.encode(codec.decode(ch) - (seed + n));
                        n++;
                    }
                    keyHandshake = new String(codes, 0, n);
                }

                // msg.what selects the step; codes with no case reach default and are dropped.
                switch ( what ) {
                    // Starts a new handshake; reached after result code 24, after an
                    // INISAFENetException from encrypt, or when a handshake retry dialog is
                    // confirmed.
                    case STEP_HANDSHAKE_FIRST_PHASE:
                        startHandshake();
                        break;

                    case STEP_HANDSHAKE_SECOND_PHASE:
                        Bundle bundleTK2 = msg.getData();
                        // Client data posted by startHandshake's phase-one listener; getString
                        // returns null when the key is absent, and that null is passed on to
                        // sendHandshakePhase2 as is.
                        String paramTK2 = bundleTK2.getString(keyHandshake);
                        sendHandshakePhase2(paramTK2);
                        break;

                    // Final phase, posted by sendHandshakePhase2 once finalHandShakeClient has
                    // produced its output.
                    case STEP_HANDSHAKE_FINAL_PHASE:
                        Bundle bundleTK3 = msg.getData();
                        String paramTK3 = bundleTK3.getString(keyHandshake);
                        sendHandshakePhase3(paramTK3);
                        break;

                    // Mobile card agreement check: posted from onCreate's mobile branch, by the
                    // mobile retry dialogs, and by sendHandshakePhase3 when mRegCard is set.
                    case REQUEST_CHECK_AGREEMENT_MOBILECARD: {
                        String tempMobileCard;
                        {
                            short seed = (short) (GammaSeed.value() ^ 0xfffff334);
                            short step = (short) (GammaSeed.value() ^ 0xffff8e77);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                // The table index wraps with n % KEYS.length, so strings longer
                                // than the table reuse it; operators group as KEYS[...] ^ ((n *
                                // step) + seed), so at n = 0 the shift is KEYS[0] ^ seed.
                                codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
                                n++;
                            }
                            tempMobileCard = new String(codes, 0, n);
                        }

                        // equals is called on the built string, so a null mRegCard simply fails
                        // the match; a match calls requestRegClause, anything else calls
                        // requestCheckExchangeSignup.
                        if ( tempMobileCard.equals(mRegCard) ) {

                            requestRegClause();
                        } else {

                            requestCheckExchangeSignup();
                        }
                        break;
                    }

                    // Card agreement check: posted from onCreate's register branch, from both
                    // permission paths, by the card retry dialogs and by sendHandshakePhase3 while
                    // mRegCard is null.
                    case REQUEST_CHECK_AGREEMENT_CARD: {
                        // getData creates an empty Bundle when none was set, so messages sent
                        // without data, such as those from onCreate and the retry dialog, take the
                        // false branch below.
                        Bundle bundleTempYn = msg.getData();
                        String regExp;
                        {
                            short seed = (short) (DeltaSeed.value() ^ 0xffffdc84);
                            short step = (short) (DeltaSeed.value() ^ 0xffffff65);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Subtracts seed + n, then adds step back; at n = 0 the net shift
                                // is step - seed.
                                codes[n] = codec.encode(codec.decode(ch) - (seed + n) + step);
                                n++;
                            }
                            regExp = new String(codes, 0, n);
                        }
                        // Only whether the key is present matters, not its value; the denial path
                        // of onRequestPermissionsResult is the one shown sender that attaches data
                        // to this code.
                        if ( bundleTempYn.containsKey(regExp) ) {
                            requestCardRegClause(true);
                        } else {
                            requestCardRegClause(false);
                        }
                        break;
                    }

                    // Unknown codes are ignored, so a retry dialog given a code not listed here
                    // would do nothing when confirmed.
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sets up the window and shared services, then routes by intent action into one of four flows:
     * managed list, card registration, mobile card, or registration result. An action matching
     * none of them adds no fragment and posts nothing; mInvoker is read in every case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window mWindow = getWindow();
        View mDecorView = mWindow.getDecorView();
        // SYSTEM_UI_FLAG_LAYOUT_STABLE alone keeps the content layout steady while system bars
        // show or hide, without hiding the bars.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        mDecorView.setSystemUiVisibility(uiOptions);

        // The content view must exist before the addFragment calls below, since the fragments need
        // the layout to be placed in.
        setContentView(R.layout.activity_fragment);

        // The analytics instance has to be ready before the logEvent calls in the managed and
        // register branches.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Queue and preferences are fetched here, before any request method can run from a posted
        // message.
        mRequestQueue = AppManager.getRequestQueue();
        mPreferences = AppManager.getPreferece();
        Intent intent = getIntent();

        // Every action check below calls equals on mAction, so the intent is expected to carry an
        // action.
        mAction = intent.getAction();
        String actionStr;
        {
            short seed = (short) (ZetaSeed.value() ^ 0x13c6);
            short step = (short) (ZetaSeed.value() ^ 0x73de);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (seed + n) - step);
                n++;
            }
            actionStr = new String(codes, 0, n);
        }

        // Selects the top-level branch; onResume builds its own flag for analytics instead of
        // reusing this one.
        boolean isManaged = false;

        if ( mAction.equals(actionStr) ) {

            isManaged = true;
        }

        // Event name and three parameter keys for the analytics event logged below; built once and
        // shared by the managed and register branches.
        String paramValue;
        {
            short seed = (short) (EtaSeed.value() ^ 0x166f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (seed + n));
                n++;
            }
            paramValue = new String(codes, 0, n);
        }

        // Adds step after subtracting seed + n, the same form as the handler's card check key.
        String paramKey;
        {
            short seed = (short) (GammaSeed.value() ^ 0xffffae04);
            short step = (short) (GammaSeed.value() ^ 0xffffad5e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (seed + n) + step);
                n++;
            }
            paramKey = new String(codes, 0, n);
        }

        String paramKeyContent;
        {
            short seed = (short) (ThetaSeed.value() ^ 0xffffb937);
            short step = (short) (ThetaSeed.value() ^ 0xffffa2a1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Same key-table form as elsewhere: KEYS[n % length] ^ ((n * step) + seed) is
                // subtracted from each decoded code.
                codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
                n++;
            }
            paramKeyContent = new String(codes, 0, n);
        }

        String paramKeyTitle;
        {
            short seed = (short) (GammaSeed.value() ^ 0xffff91c9);
            short step = (short) (GammaSeed.value() ^ 0xffff990d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (n * step ^ seed));
                n++;
            }
            paramKeyTitle = new String(codes, 0, n);
        }

        // One Bundle carries the analytics parameters; in both branches the same string resource
        // is written under all three keys.
        Bundle info = new Bundle();
        if ( isManaged ) {
            // Card list screen with no arguments; no network step is posted in this flow.
            addFragment(FRAGMENT_MANAGEMENT_CARD, null);
            info.putString(paramKeyTitle, getResources().getString(R.string.google_analytics_management_card));
            info.putString(paramKeyContent, getResources().getString(R.string.google_analytics_management_card));
            info.putString(paramKey, getResources().getString(R.string.google_analytics_management_card));
            // Logged straight after addFragment, with the managed string resource under each key.
            mFirebaseAnalytics.logEvent(paramValue, info);
        } else {
            String paramActionStr;
            {
                short seed = (short) (DeltaSeed.value() ^ 0xffffdcf6);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Adds rather than subtracts: each decoded code moves up by seed + n.
                    codes[n] = codec.encode(seed + n + codec.decode(ch));
                    n++;
                }
                paramActionStr = new String(codes, 0, n);
            }

            // Register branch: reads the three flags from the extras, then shows manual input at
            // once or posts the card agreement check, possibly after a camera permission request.
            if ( mAction.equals(paramActionStr) ) {
                // The new Bundle is replaced at once by getExtras, which returns null when the
                // intent has no extras; that null is what the check below tests.
                mBundle = new Bundle();
                mBundle = intent.getExtras();

                // Default for the flags when a key is missing; with no extras at all only
                // mTempCardYn receives it.
                String defaultYn;
                {
                    short seed = (short) (EpsilonSeed.value() ^ 0xffffc4bf);
                    short step = (short) (EpsilonSeed.value() ^ 0xffff836e);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.encode(seed + n + codec.decode(ch) - step);
                        n++;
                    }
                    defaultYn = new String(codes, 0, n);
                }

                // No extras: mAppCardYn and mCardInputYn stay null, which the equals calls below
                // tolerate because they are called on the built string.
                if ( mBundle == null ) {
                    mTempCardYn = defaultYn;
                } else {
                    String tempCardKey;
                    {
                        short seed = (short) (ZetaSeed.value() ^ 0x3ac0);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // The shift is seed XOR n: at n = 0 it is seed, at n = 1 seed with its
                            // lowest bit flipped.
                            codes[n] = codec.encode(codec.decode(ch) - (seed ^ n));
                            n++;
                        }
                        tempCardKey = new String(codes, 0, n);
                    }
                    // getString with a default returns that default when the key is missing or
                    // mapped to null, so mTempCardYn is non-null on this path.
                    mTempCardYn = mBundle.getString(tempCardKey, defaultYn);

                    String appCardKey;
                    {
                        short seed = (short) (EpsilonSeed.value() ^ 0xffffb837);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Parentheses group KEYS[...] ^ (2 * seed + n), and that value is
                            // added to the decoded code.
                            codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + codec.decode(ch));
                            n++;
                        }
                        appCardKey = new String(codes, 0, n);
                    }
                    mAppCardYn = mBundle.getString(appCardKey, defaultYn);

                    String cardInputKey;
                    {
                        short seed = (short) (EpsilonSeed.value() ^ 0xffffe779);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode(codec.decode(ch) - (seed + seed + n));
                            n++;
                        }
                        cardInputKey = new String(codes, 0, n);
                    }
                    mCardInputYn = mBundle.getString(cardInputKey, defaultYn);
                }

                // Value the three flags are compared with; calling equals on it keeps the null
                // flags from the no-extras case harmless.
                String mcardMenu;
                {
                    short seed = (short) (EtaSeed.value() ^ 0x5748);
                    short step = (short) (EtaSeed.value() ^ 0xc43);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.encode(seed + n + codec.decode(ch) + step);
                        n++;
                    }
                    mcardMenu = new String(codes, 0, n);
                }

                // Priority order: temp flag first, then card input flag, else the permission path.
                // With the temp flag matching, a matching app card flag posts the agreement check;
                // otherwise manual input opens directly with mBundle and no agreement request is
                // made.
                if ( mcardMenu.equals(mTempCardYn) ) {

                    if ( mcardMenu.equals(mAppCardYn) ) {
                        Message msg = new Message();
                        msg.what = REQUEST_CHECK_AGREEMENT_CARD;
                        mHandler.sendMessage(msg);
                    } else {
                        // Direct path: no server check runs before InputCardInfoFragment gets the
                        // extras.
                        addFragment(FRAGMENT_INPUT_CARD_INFO, mBundle);
                    }

                } else if ( mcardMenu.equals(mCardInputYn) ) {
                    // The card input flag posts the check without looking at the permission;
                    // requestCardRegClause then opens manual input once agreement is confirmed.
                    Message msg = new Message();
                    msg.what = REQUEST_CHECK_AGREEMENT_CARD;
                    mHandler.sendMessage(msg);
                } else {

                    // Single-element array because requestPermissions takes an array; element 0 is
                    // also the name passed to hasPermission.
                    String[] permissions = new String[1];
                    {
                        short seed = (short) (EtaSeed.value() ^ 0x3854);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracts 3 * seed + n from each decoded code.
                            codes[n] = codec.encode(codec.decode(ch) - (seed + seed + seed + n));
                            n++;
                        }
                        permissions[0] = new String(codes, 0, n);
                    }

                    if ( !Utils.hasPermission(this, permissions[0]) ) {
                        // Request code 6 ties this request to onRequestPermissionsResult, which
                        // posts the card check with or without the camera-less marker depending on
                        // the grant.
                        ActivityCompat.requestPermissions(this, permissions, 6);
                    } else {

                        // Permission already held: the check is posted with no data, so the
                        // scanner choice stays open in requestCardRegClause.
                        Message msg = new Message();
                        msg.what = REQUEST_CHECK_AGREEMENT_CARD;
                        mHandler.sendMessage(msg);
                    }

                }
                // Logged for every register path, before the posted message runs, with the
                // register string resource under each key.
                info.putString(paramKeyTitle, getResources().getString(R.string.google_analytics_register_card));
                info.putString(paramKeyContent, getResources().getString(R.string.google_analytics_register_card));
                info.putString(paramKey, getResources().getString(R.string.google_analytics_register_card));
                mFirebaseAnalytics.logEvent(paramValue, info);
            } else {
                String f_strActionMobileYn;
                {
                    short seed = (short) (DeltaSeed.value() ^ 0xffffd6cb);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.encode(seed + seed + n + codec.decode(ch));
                        n++;
                    }
                    f_strActionMobileYn = new String(codes, 0, n);
                }

                // Mobile card branch: stores the agreement code and registration marker from the
                // extras, then posts the mobile agreement check with the extras attached.
                if ( mAction.equals(f_strActionMobileYn) ) {
                    Bundle b = new Bundle();
                    b = intent.getExtras();

                    String agreementCodeKey;
                    {
                        short seed = (short) (ThetaSeed.value() ^ 0xffffc440);
                        short step = (short) (ThetaSeed.value() ^ 0xffff93de);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode((n * step ^ seed) + codec.decode(ch));
                            n++;
                        }
                        agreementCodeKey = new String(codes, 0, n);
                    }

                    String agreementCodeDefault;
                    {
                        short seed = (short) (EpsilonSeed.value() ^ 0xffffa0e3);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode(seed + seed + seed + n + codec.decode(ch));
                            n++;
                        }
                        agreementCodeDefault = new String(codes, 0, n);
                    }

                    // A missing key leaves the built default in mAgreementCode, replacing the
                    // constructor's value; requestRegClause later parses whatever ends up here as
                    // a long.
                    mAgreementCode = b.getString(agreementCodeKey, agreementCodeDefault);

                    String agreementLogPrefix;
                    {
                        short seed = (short) (BetaSeed.value() ^ 0x1355);
                        short step = (short) (BetaSeed.value() ^ 0x47ef);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + codec.decode(ch));
                            n++;
                        }
                        agreementLogPrefix = new String(codes, 0, n);
                    }
                    // Debug log of the agreement code behind a built label.
                    Logger.logDebug(agreementLogPrefix + mAgreementCode);

                    String paramRegKey;
                    {
                        short seed = (short) (ZetaSeed.value() ^ 0x71ca);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
                            n++;
                        }
                        paramRegKey = new String(codes, 0, n);
                    }
                    // The default is the empty literal, and getString returns the default for a
                    // missing or null entry, so mRegCard is non-null once this branch has run.
                    mRegCard = b.getString(paramRegKey, "");
                    Message msg = new Message();
                    msg.what = REQUEST_CHECK_AGREEMENT_MOBILECARD;
                    // The extras ride along as message data, though the handler's mobile case
                    // reads only mRegCard, not the data.
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                } else {
                    String f_strActionMobileRegResult;
                    {
                        short seed = (short) (EpsilonSeed.value() ^ 0xffffdfd5);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode((seed ^ n) + codec.decode(ch));
                            n++;
                        }
                        f_strActionMobileRegResult = new String(codes, 0, n);
                    }

                    // Registration result branch: shows the completion screen with the intent's
                    // extras and posts no request.
                    if ( mAction.equals(f_strActionMobileRegResult) ) {
                        Bundle b = new Bundle();
                        b = intent.getExtras();
                        addFragment(FRAGMENT_REGISTED_CARD, b);
                    }
                }
            }

        }

        // Runs after whichever branch above was taken, so mInvoker is set even when no flow
        // matched.
        String fromKey;
        {
            short seed = (short) (AlphaSeed.value() ^ 0xffffa2c4);
            short step = (short) (AlphaSeed.value() ^ 0xfffff65f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (seed + n) - step);
                n++;
            }
            fromKey = new String(codes, 0, n);
        }
        // A missing extra falls back to INVOKER_CARD_MNG; getInvoker returns this value.
        mInvoker = intent.getIntExtra(fromKey, INVOKER_CARD_MNG);
    }

    /**
     * 카드 등록 약관 동의 여부 체크
     */
    private void requestCardRegClause(boolean noPermissionCamera) {

        // Asks the server whether card registration terms are agreed and routes to the next
        // screen. noPermissionCamera is true when the handler saw the denial marker: it sends
        // agreed users to manual input and adds a marker to the terms arguments. The only request
        // field is a stored preference encrypted under a built action name; an INISAFENetException
        // restarts the handshake, other exceptions are only logged and nothing appears.
        HandShakeManager manager = AppManager.getHandShakeManager();

        // Action name given to encrypt for the request field; built from its literal with a
        // per-index shift.
        String actionStr;
        {
            short seed = (short) (ZetaSeed.value() ^ 0x149b);
            int[] codes = new int["BCEF".length()];
            CharCursor cursor = new CharCursor("BCEF");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (seed + seed + n));
                n++;
            }
            actionStr = new String(codes, 0, n);
        }

        // Preference key for the value sent in the request; read just below inside the try.
        String mobileCardOkKey;
        {
            short seed = (short) (ZetaSeed.value() ^ 0x5640);
            short step = (short) (ZetaSeed.value() ^ 0x2269);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(seed + n + codec.decode(ch) + step);
                n++;
            }
            mobileCardOkKey = new String(codes, 0, n);
        }

        try {

            // getString returns null when the key is absent; getBytes on it then throws
            // NullPointerException, which lands in the generic catch, so no request is queued and
            // nothing is shown.
            String mobileCardOkYn = mPreferences.getString(mobileCardOkKey, null);

            // If encrypt throws INISAFENetException, the catch at the end posts the first
            // handshake phase instead of sending.
            byte[] cipherTempYn = manager.encrypt(actionStr, mobileCardOkYn.getBytes());

            // The request is only queued here; the listeners run later, so mTempCardYn,
            // mCardInputYn and mBundle are read at response time, not at call time.
            mRequestQueue.add(HttpHelper.getCardRegClause(cipherTempYn, new Listener<ClauseVO>() {

                @Override
                public void onResponse(ClauseVO vo) {

                    // Comparison value for the agreement flag, the temp and card input flags and
                    // the scanner preference in the success case.
                    String agreedYn;
                    {
                        short seed = (short) (GammaSeed.value() ^ 0xffff9fb6);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode(codec.decode(ch) - (seed ^ n));
                            n++;
                        }
                        agreedYn = new String(codes, 0, n);
                    }

                    String resultLogPrefix;
                    {
                        short seed = (short) (EtaSeed.value() ^ 0x6397);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + codec.decode(ch));
                            n++;
                        }
                        resultLogPrefix = new String(codes, 0, n);
                    }

                    // Result code is logged behind a built label before the switch.
                    Logger.logDebug(resultLogPrefix + vo.getResultCode());
                    int resultCode = vo.getResultCode();

                    // Codes handled: 0 success, 999 and 2999 notice dialogs, 24 handshake restart,
                    // 17 update dialog; any other code shows a retry dialog that reposts the card
                    // check.
                    switch ( resultCode ) {

                        // Success: a matching agreement flag picks an input screen; otherwise
                        // CardTermFragment is built from the response's clause list.
                        case 0: {
                            Bundle info = new Bundle();

                            String agreeLogPrefix;
                            {
                                short seed = (short) (GammaSeed.value() ^ 0xffffc1de);
                                short step = (short) (GammaSeed.value() ^ 0xffffc9d9);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode((n * step ^ seed) + codec.decode(ch));
                                    n++;
                                }
                                agreeLogPrefix = new String(codes, 0, n);
                            }
                            Logger.logDebug(agreeLogPrefix + vo.getAgreeSignupYn());

                            // Inner try so a failure in routing is logged without reaching the
                            // outer catches of the request method.
                            try {
                                String agreeSignupyn = vo.getAgreeSignupYn(); // Y, N
                                // toUpperCase normalises the server's flag before the exact
                                // comparison; a null flag throws and is caught below, so no screen
                                // follows.
                                if ( agreedYn.equals(agreeSignupyn.toUpperCase()) ) {

                                    // Order matters: temp flag beats card input flag, which beats
                                    // the camera-less marker; only when none applies is the
                                    // scanner preference read. The temp path passes mBundle, the
                                    // other two pass no arguments.
                                    if ( agreedYn.equals(mTempCardYn) ) {

                                        addFragment(FRAGMENT_INPUT_CARD_INFO, mBundle);
                                    } else if ( agreedYn.equals(mCardInputYn) ) {

                                        addFragment(FRAGMENT_INPUT_CARD_INFO, null);
                                    } else if ( noPermissionCamera ) {

                                        // Camera permission is not available, go to manual input
                                        addFragment(FRAGMENT_INPUT_CARD_INFO, null);
                                    } else {

                                        SecurePreferences preferences = mPreferences;

                                        // Scanner preference read with a built default; when the
                                        // stored or default value differs from the comparison
                                        // value, the in-app scanner fragment is shown, otherwise a
                                        // scan activity in this package is started.
                                        String scannerPrefKey;
                                        {
                                            short seed = (short) (EtaSeed.value() ^ 0x6762);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + seed + seed + n + codec.decode(ch));
                                                n++;
                                            }
                                            scannerPrefKey = new String(codes, 0, n);
                                        }

                                        String scannerPrefDefault;
                                        {
                                            short seed = (short) (ZetaSeed.value() ^ 0x139);
                                            short step = (short) (ZetaSeed.value() ^ 0x4d3c);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + codec.decode(ch));
                                                n++;
                                            }
                                            scannerPrefDefault = new String(codes, 0, n);
                                        }

                                        if ( !agreedYn.equals(preferences.getString(scannerPrefKey, scannerPrefDefault)) ) {
                                            addFragment(FRAGMENT_CARD_SCANNER, null);
                                        } else {

                                            String scanAction;
                                            {
                                                short seed = (short) (EtaSeed.value() ^ 0x2a34);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
                                                    n++;
                                                }
                                                scanAction = new String(codes, 0, n);
                                            }

                                            // Explicit action plus setPackage below keeps the scan
                                            // intent inside this app; the extras below configure
                                            // the scan screen.
                                            Intent scanIntent = new Intent(scanAction);
                                            Bundle scanExtras = new Bundle();

                                            String modeKey;
                                            {
                                                short seed = (short) (BetaSeed.value() ^ 0x631b);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode((seed ^ n) + codec.decode(ch));
                                                    n++;
                                                }
                                                modeKey = new String(codes, 0, n);
                                            }
                                            // A fixed int option and several string options go
                                            // under built keys; two of the string keys get empty
                                            // values.
                                            scanExtras.putInt(modeKey, 260);

                                            String firstKey;
                                            {
                                                short seed = (short) (EpsilonSeed.value() ^ 0xffff88ab);
                                                short step = (short) (EpsilonSeed.value() ^ 0xffff8983);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(codec.decode(ch) - (seed + n) - step);
                                                    n++;
                                                }
                                                firstKey = new String(codes, 0, n);
                                            }

                                            String firstValue;
                                            {
                                                short seed = (short) (EtaSeed.value() ^ 0xa83);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(codec.decode(ch) - (seed + n));
                                                    n++;
                                                }
                                                firstValue = new String(codes, 0, n);
                                            }
                                            scanExtras.putString(firstKey, firstValue);

                                            String secondKey;
                                            {
                                                short seed = (short) (BetaSeed.value() ^ 0x7b6c);
                                                short step = (short) (BetaSeed.value() ^ 0x1a4);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(codec.decode(ch) - (seed + n) + step);
                                                    n++;
                                                }
                                                secondKey = new String(codes, 0, n);
                                            }
                                            scanExtras.putString(secondKey, "");

                                            String thirdKey;
                                            {
                                                short seed = (short) (BetaSeed.value() ^ 0x70f4);
                                                short step = (short) (BetaSeed.value() ^ 0x3ae5);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
                                                    n++;
                                                }
                                                thirdKey = new String(codes, 0, n);
                                            }
                                            scanExtras.putString(thirdKey, "");

                                            String fourthKey;
                                            {
                                                short seed = (short) (ThetaSeed.value() ^ 0xffff9b72);
                                                short step = (short) (ThetaSeed.value() ^ 0xffffed97);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(codec.decode(ch) - (n * step ^ seed));
                                                    n++;
                                                }
                                                fourthKey = new String(codes, 0, n);
                                            }

                                            String fourthValue;
                                            {
                                                short seed = (short) (ThetaSeed.value() ^ 0xffffe2cc);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes[n] = codec.encode(seed + n + codec.decode(ch));
                                                    n++;
                                                }
                                                fourthValue = new String(codes, 0, n);
                                            }
                                            scanExtras.putString(fourthKey, fourthValue);

                                            scanIntent.putExtras(scanExtras);
                                            // Restricting the package lets only an activity of
                                            // this app receive the intent.
                                            scanIntent.setPackage(getPackageName());
                                            // Request code 65 matches the case in onActivityResult
                                            // that turns RESULT_OK extras into mBundle and
                                            // RESULT_CANCELED into finish.
                                            startActivityForResult(scanIntent, 65);
                                        }
                                    }
                                } else {
                                    // Terms path: the clause list fills the argument Bundle for
                                    // CardTermFragment; an empty list adds no clause entries, and
                                    // a null list throws into the catch below.
                                    ArrayList<ClauseModel> clauses = vo.getClauseList();

                                    // For each clause, the agreement code, content, title and date
                                    // are copied into a PolicyItem, then title, content and code
                                    // are written into info under built keys.
                                    for ( int index = 0; index < clauses.size(); index++ ) {
                                        PolicyItem item = new PolicyItem();
                                        item.amount = clauses.get(index).getAgreeCode();
                                        item.content = clauses.get(index).getContent();
                                        item.title = clauses.get(index).getTitle();
                                        item.thumbnail = clauses.get(index).getDate();
                                        String optionFlag = clauses.get(index).getOptionFlag();

                                        String clauseFixedKey;
                                        {
                                            short seed = (short) (BetaSeed.value() ^ 0x6972);
                                            short step = (short) (BetaSeed.value() ^ 0x341);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + n + codec.decode(ch) - step);
                                                n++;
                                            }
                                            clauseFixedKey = new String(codes, 0, n);
                                        }
                                        // isRequired is true only when the option flag equals the
                                        // built string; a null option flag throws into the catch.
                                        item.isRequired = optionFlag.equals(clauseFixedKey);

                                        String titleKey;
                                        {
                                            short seed = (short) (AlphaSeed.value() ^ 0xffff89bb);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(codec.decode(ch) - (seed ^ n));
                                                n++;
                                            }
                                            titleKey = new String(codes, 0, n);
                                        }
                                        info.putString(titleKey, item.title);

                                        String contentKey;
                                        {
                                            short seed = (short) (EtaSeed.value() ^ 0xf2f);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + codec.decode(ch));
                                                n++;
                                            }
                                            contentKey = new String(codes, 0, n);
                                        }
                                        info.putString(contentKey, item.content);

                                        String agreeCodeKey;
                                        {
                                            short seed = (short) (BetaSeed.value() ^ 0x231b);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(codec.decode(ch) - (seed + seed + n));
                                                n++;
                                            }
                                            agreeCodeKey = new String(codes, 0, n);
                                        }
                                        // The agreement code goes in with putLong, unlike the text
                                        // fields beside it.
                                        info.putLong(agreeCodeKey, item.amount);
                                    }

                                    // Camera-less marker forwarded to the terms screen when the
                                    // handler saw the permission denial data.
                                    if ( noPermissionCamera ) {
                                        String noCameraKey;
                                        {
                                            short seed = (short) (GammaSeed.value() ^ 0xfffff1fe);
                                            short step = (short) (GammaSeed.value() ^ 0xffffddd5);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + n + codec.decode(ch) + step);
                                                n++;
                                            }
                                            noCameraKey = new String(codes, 0, n);
                                        }

                                        String noCameraValue;
                                        {
                                            short seed = (short) (AlphaSeed.value() ^ 0xffff802a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(codec.decode(ch) - (seed + seed + seed + n));
                                                n++;
                                            }
                                            noCameraValue = new String(codes, 0, n);
                                        }
                                        info.putString(noCameraKey, noCameraValue);
                                    }

                                    // Same flag priority as the agreed path: the temp flag adds
                                    // its marker plus the whole mBundle nested, otherwise the card
                                    // input flag adds its marker; neither is added when both miss.
                                    if ( agreedYn.equals(mTempCardYn) ) {

                                        String tempCardKey;
                                        {
                                            short seed = (short) (ThetaSeed.value() ^ 0xffffab0c);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + seed + n + codec.decode(ch));
                                                n++;
                                            }
                                            tempCardKey = new String(codes, 0, n);
                                        }
                                        info.putString(tempCardKey, agreedYn);

                                        String cardBundleKey;
                                        {
                                            short seed = (short) (ThetaSeed.value() ^ 0xffffc38b);
                                            short step = (short) (ThetaSeed.value() ^ 0xffffb2a5);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode((n * step ^ seed) + codec.decode(ch));
                                                n++;
                                            }
                                            cardBundleKey = new String(codes, 0, n);
                                        }
                                        info.putBundle(cardBundleKey, mBundle);
                                    } else if ( agreedYn.equals(mCardInputYn) ) {

                                        String cardInputKey;
                                        {
                                            short seed = (short) (EpsilonSeed.value() ^ 0xffffc4fb);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + seed + seed + n + codec.decode(ch));
                                                n++;
                                            }
                                            cardInputKey = new String(codes, 0, n);
                                        }
                                        info.putString(cardInputKey, agreedYn);
                                    }

                                    // Terms screen shown with the clause entries and markers
                                    // gathered above.
                                    addFragment(FRAGMENT_AGREEMENT_CARD, info);
                                }
                            } catch (Exception ex) {
                                // Any failure in success handling, such as a null flag or clause
                                // field, is logged and the current screen stays as it is.
                                Logger.logThrowable(ex);
                            }
                            break;
                        }

                        // 999: urgent notice; the plain variant when the message is empty or null,
                        // otherwise the variant with the server message, both with the start and
                        // end window from the response.
                        case 999:

                            if ( TextUtils.isEmpty(vo.getMsg()) ) {

                                Utils.showUrgentNoticeDialog(CardManageActivity.this, vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            } else {

                                Utils.showUrgentNoticeDialog2(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            }

                            break;


                        // 2999: service notice with the server message and window.
                        case 2999: {
                            Utils.showServiceNoticeDialog(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            break;
                        }

                        // 24: the server asks for a new handshake; after phase three succeeds, the
                        // card check is reposted only while mRegCard is null.
                        case 24: {
                            Message msg = new Message();
                            msg.what = STEP_HANDSHAKE_FIRST_PHASE;
                            mHandler.sendMessage(msg);
                            break;
                        }

                        // 17: update dialog built from the response's update flag, market URL and
                        // app version, plus the flag message when it is not empty; the listener
                        // passed in does nothing.
                        case 17: {
                            Bundle b = new Bundle();

                            String updateFlagKey;
                            {
                                short seed = (short) (EtaSeed.value() ^ 0x5ab3);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (seed + seed + n));
                                    n++;
                                }
                                updateFlagKey = new String(codes, 0, n);
                            }
                            b.putString(updateFlagKey, vo.getUpdateFlag());

                            String marketUrlKey;
                            {
                                short seed = (short) (ZetaSeed.value() ^ 0x228d);
                                short step = (short) (ZetaSeed.value() ^ 0x4dea);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(seed + n + codec.decode(ch) + step);
                                    n++;
                                }
                                marketUrlKey = new String(codes, 0, n);
                            }
                            b.putString(marketUrlKey, vo.getMarketurl());

                            String appVerKey;
                            {
                                short seed = (short) (BetaSeed.value() ^ 0x24f9);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (seed + seed + seed + n));
                                    n++;
                                }
                                appVerKey = new String(codes, 0, n);
                            }
                            b.putString(appVerKey, vo.getAppver());

                            if ( !TextUtils.isEmpty(vo.getFlagMsg()) ) {
                                String flagMsgKey;
                                {
                                    short seed = (short) (DeltaSeed.value() ^ 0xffff8b77);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode(seed + seed + n + codec.decode(ch));
                                        n++;
                                    }
                                    flagMsgKey = new String(codes, 0, n);
                                }
                                b.putString(flagMsgKey, vo.getFlagMsg());
                            }

                            Utils.showUpdateDialog(CardManageActivity.this, b, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            break;
                        }

                        // Other codes: retry dialog with the server's result message; retry
                        // reposts REQUEST_CHECK_AGREEMENT_CARD, close finishes the activity.
                        default:
                            showRetryDialog(vo.getResultMsg(), REQUEST_CHECK_AGREEMENT_CARD);
                            break;
                    }
                }

            }, new ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // ServerError, which Volley raises for error status codes returned by the
                    // server, shows the urgent notice with no window; timeouts, lost connections
                    // and other errors show the network retry dialog.
                    if ( error instanceof ServerError ) {
                        Utils.showUrgentNoticeDialog(CardManageActivity.this, null, null, null, null);
                    } else {
                        showRetryDialog(getResources().getString(R.string.error_msg_network), REQUEST_CHECK_AGREEMENT_CARD);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // encrypt failed in the handshake layer: restart the handshake, after which
            // sendHandshakePhase3 reposts the card check while mRegCard is null.
            Message msg = new Message();
            msg.what = STEP_HANDSHAKE_FIRST_PHASE;
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            // Other failures, including a missing preference value, are only logged; no dialog or
            // retry follows.
            Logger.logThrowable(e);
        }
    }

    /**
     * 모바일카드 약관 동의 여부 체크
     */
    private void requestRegClause() {
        // Asks the server for the mobile card terms state; the handler calls it when mRegCard
        // matched. Four fields go out encrypted under one built action name: the device id, two
        // stored preferences and mAgreementCode. The decrypted JSON then chooses between mobile
        // card input and the mobile terms screen.
        String actionStr;
        {
            short seed = (short) (EtaSeed.value() ^ 0xde0);
            short step = (short) (EtaSeed.value() ^ 0x3658);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(seed + n + codec.decode(ch) - step);
                n++;
            }
            actionStr = new String(codes, 0, n);
        }
        HandShakeManager manager = AppManager.getHandShakeManager();

        try {

            // Device id from AppManager is the first encrypted field; all four fields use the same
            // action name.
            byte[] cipherTempYn = manager.encrypt(actionStr, AppManager.getDeviceUniqueId().getBytes());

            String mobileCardYn;
            {
                short seed = (short) (BetaSeed.value() ^ 0xe55);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.encode(codec.decode(ch) - (seed ^ n));
                    n++;
                }
                mobileCardYn = new String(codes, 0, n);
            }
            // Both preference reads default to null; a missing value makes getBytes throw into the
            // generic catch, so the request is not sent.
            String actionPhone = mPreferences.getString(mobileCardYn, null);
            byte[] cipherMobileYn = manager.encrypt(actionStr, actionPhone.getBytes());

            String mobileCardTempAgreeRegYn;
            {
                short seed = (short) (BetaSeed.value() ^ 0x2430);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + codec.decode(ch));
                    n++;
                }
                mobileCardTempAgreeRegYn = new String(codes, 0, n);
            }
            String mobileTempCardYn = mPreferences.getString(mobileCardTempAgreeRegYn, null);

            byte[] cipherDongbuYn = manager.encrypt(actionStr, mobileTempCardYn.getBytes());
            // mAgreementCode holds the value from onCreate's mobile branch, or the constructor's
            // value if that branch never ran.
            byte[] cipherMobileTempReg = manager.encrypt(actionStr, mAgreementCode.getBytes());

            // The version name goes unencrypted as the first argument; onResponse later gets a
            // BaseVO whose data field carries the encrypted payload.
            mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(this), cipherTempYn, cipherMobileYn, cipherDongbuYn, cipherMobileTempReg, new Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO vo) {

                    String agreeLogPrefix;
                    {
                        short seed = (short) (ThetaSeed.value() ^ 0xffff93b6);
                        short step = (short) (ThetaSeed.value() ^ 0xffffa5b5);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode((n * step ^ seed) + codec.decode(ch));
                            n++;
                        }
                        agreeLogPrefix = new String(codes, 0, n);
                    }

                    // Codes handled match the card check: 0, 999, 2999, 24, 17, else retry.
                    int resultCode = vo.getResultCode();

                    switch ( resultCode ) {

                        // Success: the data field is decrypted with a built key name, then parsed
                        // as ClauseNewVO.
                        case 0: {
                            try {

                                String decryptKey;
                                {
                                    short seed = (short) (EpsilonSeed.value() ^ 0xffff9be1);
                                    short step = (short) (EpsilonSeed.value() ^ 0xffffafca);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode(codec.decode(ch) - (seed + n) - step);
                                        n++;
                                    }
                                    decryptKey = new String(codes, 0, n);
                                }

                                // getBytes on the response text feeds decrypt; a null data field
                                // throws into the empty catch below, so nothing is shown.
                                byte[] plainData = manager.decrypt(decryptKey, vo.getData().getBytes());
                                // Decrypted bytes become a String in the platform charset before
                                // Gson parses them.
                                ClauseNewVO clauseVo = new Gson().fromJson(new String(plainData), ClauseNewVO.class);
                                Logger.logDebug(agreeLogPrefix + clauseVo.getAgreeSignupYn());

                                String agreedYn;
                                {
                                    short seed = (short) (ZetaSeed.value() ^ 0x2118);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode(codec.decode(ch) - (seed + n));
                                        n++;
                                    }
                                    agreedYn = new String(codes, 0, n);
                                }

                                // Plain equals, so unlike the card check the server flag must
                                // match the built value exactly, case included; agreed goes
                                // straight to mobile card input with no arguments.
                                if ( agreedYn.equals(clauseVo.getAgreeSignupYn()) ) {

                                    addFragment(FRAGMENT_INPUT_MOBILECARD_INFO, null);
                                } else {
                                    // Not agreed: the terms fragment always gets a Bundle, filled
                                    // only when mRegCard matches the built value.
                                    Bundle b = new Bundle();

                                    String regCardMatch;
                                    {
                                        short seed = (short) (GammaSeed.value() ^ 0xffff86eb);
                                        short step = (short) (GammaSeed.value() ^ 0xffffb511);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.encode(codec.decode(ch) - (seed + n) + step);
                                            n++;
                                        }
                                        regCardMatch = new String(codes, 0, n);
                                    }

                                    // On a match the Bundle carries mRegCard, the title and
                                    // message string resources, and the agreement code as a long.
                                    if ( regCardMatch.equals(mRegCard) ) {

                                        String regCardKey;
                                        {
                                            short seed = (short) (ThetaSeed.value() ^ 0xffffc8d6);
                                            short step = (short) (ThetaSeed.value() ^ 0xffffe5e0);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
                                                n++;
                                            }
                                            regCardKey = new String(codes, 0, n);
                                        }
                                        b.putString(regCardKey, mRegCard);

                                        String mobileCardAgrTitle;
                                        {
                                            short seed = (short) (GammaSeed.value() ^ 0xffffc182);
                                            short step = (short) (GammaSeed.value() ^ 0xffff9f3a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(codec.decode(ch) - (n * step ^ seed));
                                                n++;
                                            }
                                            mobileCardAgrTitle = new String(codes, 0, n);
                                        }
                                        b.putString(mobileCardAgrTitle, getString(R.string.input_mobile_card_agree_title));

                                        String mobileCardMsg;
                                        {
                                            short seed = (short) (ThetaSeed.value() ^ 0xffffe1b4);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + n + codec.decode(ch));
                                                n++;
                                            }
                                            mobileCardMsg = new String(codes, 0, n);
                                        }
                                        b.putString(mobileCardMsg, getString(R.string.input_mobile_card_agree_msg));

                                        String agreeCodeKey;
                                        {
                                            short seed = (short) (EpsilonSeed.value() ^ 0xffff9a2a);
                                            short step = (short) (EpsilonSeed.value() ^ 0xffffba7a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.encode(seed + n + codec.decode(ch) - step);
                                                n++;
                                            }
                                            agreeCodeKey = new String(codes, 0, n);
                                        }
                                        // Long.parseLong needs mAgreementCode to be a decimal
                                        // number; otherwise NumberFormatException reaches the
                                        // empty catch and no fragment is added.
                                        b.putLong(agreeCodeKey, Long.parseLong(mAgreementCode));
                                    }

                                    // Added for both match outcomes; when mRegCard does not match,
                                    // the Bundle is empty.
                                    addFragment(FRAGMENT_AGREEMENT_MOBILECARD, b);
                                }
                            } catch (Exception e) {
                            }

                            // The empty catch above swallows decrypt, parse and fragment errors
                            // without a log entry.
                            break;
                        }

                        // 999, 2999 and 17 mirror the card check; only the retry target differs.
                        case 999:

                            if ( TextUtils.isEmpty(vo.getMsg()) ) {
                                Utils.showUrgentNoticeDialog(CardManageActivity.this, vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            } else {
                                Utils.showUrgentNoticeDialog2(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            }

                            break;

                        case 2999:
                            Utils.showServiceNoticeDialog(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            break;

                        // 24: new handshake; this method runs only after mRegCard matched, so
                        // mRegCard is non-null and phase three reposts the mobile check, which
                        // chooses again by mRegCard.
                        case 24: {
                            Message msg = new Message();
                            msg.what = STEP_HANDSHAKE_FIRST_PHASE;
                            mHandler.sendMessage(msg);
                            break;
                        }

                        case 17: {
                            Bundle bundle = new Bundle();

                            String updateFlagKey;
                            {
                                short seed = (short) (ThetaSeed.value() ^ 0xffffdde6);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(seed + seed + seed + n + codec.decode(ch));
                                    n++;
                                }
                                updateFlagKey = new String(codes, 0, n);
                            }
                            bundle.putString(updateFlagKey, vo.getUpdateFlag());

                            String marketUrlKey;
                            {
                                short seed = (short) (ZetaSeed.value() ^ 0x61fd);
                                short step = (short) (ZetaSeed.value() ^ 0x2acd);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + codec.decode(ch));
                                    n++;
                                }
                                marketUrlKey = new String(codes, 0, n);
                            }
                            bundle.putString(marketUrlKey, vo.getMarketurl());

                            String appVerKey;
                            {
                                short seed = (short) (DeltaSeed.value() ^ 0xffffecd1);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
                                    n++;
                                }
                                appVerKey = new String(codes, 0, n);
                            }
                            bundle.putString(appVerKey, vo.getAppver());

                            if ( !TextUtils.isEmpty(vo.getFlagMsg()) ) {
                                String mobileCarNoV3Param;
                                {
                                    short seed = (short) (GammaSeed.value() ^ 0xffffa3f8);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode((seed ^ n) + codec.decode(ch));
                                        n++;
                                    }
                                    mobileCarNoV3Param = new String(codes, 0, n);
                                }
                                bundle.putString(mobileCarNoV3Param, vo.getFlagMsg());
                            }

                            Utils.showUpdateDialog(CardManageActivity.this, bundle, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            break;
                        }

                        // Retry reposts the mobile check, so the handler again chooses between
                        // this method and requestCheckExchangeSignup by mRegCard.
                        default:
                            showRetryDialog(vo.getResultMsg(), REQUEST_CHECK_AGREEMENT_MOBILECARD);
                            break;
                    }
                }

            }, new ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same error split as the card check, with the mobile check as retry target.
                    if ( error instanceof ServerError ) {
                        Utils.showUrgentNoticeDialog(CardManageActivity.this, null, null, null, null);
                    } else {
                        showRetryDialog(getResources().getString(R.string.error_msg_network), REQUEST_CHECK_AGREEMENT_MOBILECARD);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Handshake failure inside encrypt: restart the handshake; phase three reposts the
            // mobile check because mRegCard is non-null here.
            Message msg = new Message();
            msg.what = STEP_HANDSHAKE_FIRST_PHASE;
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    /**
     * 교환 가입 동의 여부 체크
     */
    private void requestCheckExchangeSignup() {

        // Asks the server for the exchange signup agreement; the handler calls it when mRegCard
        // did not match. The request has the same shape as in requestRegClause: device id, two
        // stored preferences and mAgreementCode, all encrypted under one built action name. A
        // decrypted MobileCardAgreementVO decides between mobile card input and the mobile terms
        // screen, whose title and message here come from the server.
        String actionStr;
        {
            short seed = (short) (ThetaSeed.value() ^ 0xffffc4cc);
            int[] codes = new int["OPRS".length()];
            CharCursor cursor = new CharCursor("OPRS");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (seed + seed + seed + n));
                n++;
            }
            actionStr = new String(codes, 0, n);
        }
        HandShakeManager manager = AppManager.getHandShakeManager();

        try {

            // First of four encrypted fields, all under the same action name.
            byte[] cipherTempYn = manager.encrypt(actionStr, AppManager.getDeviceUniqueId().getBytes());

            String mobileRegAgain;
            {
                short seed = (short) (ThetaSeed.value() ^ 0xffff8d46);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.encode(seed + seed + n + codec.decode(ch));
                    n++;
                }
                mobileRegAgain = new String(codes, 0, n);
            }
            // A missing preference gives null, getBytes throws into the generic catch, and only a
            // log entry remains.
            String cardRegAgain = mPreferences.getString(mobileRegAgain, null);

            byte[] cipherMobileYn = manager.encrypt(actionStr, cardRegAgain.getBytes());

            String mobileTempCardYn;
            {
                short seed = (short) (EtaSeed.value() ^ 0x2a5d);
                short step = (short) (EtaSeed.value() ^ 0x3e90);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.encode((n * step ^ seed) + codec.decode(ch));
                    n++;
                }
                mobileTempCardYn = new String(codes, 0, n);
            }
            String mobileTempCardMsg = mPreferences.getString(mobileTempCardYn, null);

            byte[] cipherDongbuYn = manager.encrypt(actionStr, mobileTempCardMsg.getBytes());
            byte[] cipherMobileTempReg = manager.encrypt(actionStr, mAgreementCode.getBytes());

            // Version name plus four encrypted fields, as in requestRegClause, but built by
            // getCheckExChangeSignup.
            mRequestQueue.add(HttpHelper.getCheckExChangeSignup(Utils.getVersionName(this), cipherTempYn, cipherMobileYn, cipherDongbuYn, cipherMobileTempReg, new Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO vo) {

                    // The whole response is logged at debug level before dispatch.
                    Logger.logDebug(vo.toString());
                    int resultCode = vo.getResultCode();

                    switch ( resultCode ) {

                        case 0: {
                            try {
                                String decryptKey;
                                {
                                    short seed = (short) (EtaSeed.value() ^ 0x6f2);
                                    short step = (short) (EtaSeed.value() ^ 0x3f1);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode(codec.decode(ch) - (n * step ^ seed));
                                        n++;
                                    }
                                    decryptKey = new String(codes, 0, n);
                                }

                                String mobileTempCardNo = vo.getData();
                                // Data is decrypted with a built key name and parsed as
                                // MobileCardAgreementVO; null data or a parse failure goes to the
                                // catch and is logged.
                                MobileCardAgreementVO mcvo = new Gson().fromJson(new String(manager.decrypt(decryptKey, mobileTempCardNo.getBytes())), MobileCardAgreementVO.class);
                                // Upper-casing normalises the server flag before the exact
                                // comparison below; a null flag throws into the catch.
                                String mobileCardAgree = mcvo.getExChangeSignupYn().toUpperCase();

                                String agreedYn;
                                {
                                    short seed = (short) (AlphaSeed.value() ^ 0xfffff61e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode(seed + n + codec.decode(ch));
                                        n++;
                                    }
                                    agreedYn = new String(codes, 0, n);
                                }

                                // Agreed: mobile card input with no arguments.
                                if ( mobileCardAgree.equals(agreedYn) ) {

                                    addFragment(FRAGMENT_INPUT_MOBILECARD_INFO, null);
                                } else {
                                    // Not agreed: the terms arguments are the server's title and
                                    // message plus the fixed agreement code 64, not
                                    // mAgreementCode.
                                    Bundle b = new Bundle();

                                    String mobileCardAgrTitle;
                                    {
                                        short seed = (short) (BetaSeed.value() ^ 0x4973);
                                        short step = (short) (BetaSeed.value() ^ 0x160f);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.encode(seed + n + codec.decode(ch) - step);
                                            n++;
                                        }
                                        mobileCardAgrTitle = new String(codes, 0, n);
                                    }
                                    b.putString(mobileCardAgrTitle, mcvo.getAgreementTitle());

                                    String mobileCardMsg;
                                    {
                                        short seed = (short) (ThetaSeed.value() ^ 0xffffc4b3);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.encode(codec.decode(ch) - (seed ^ n));
                                            n++;
                                        }
                                        mobileCardMsg = new String(codes, 0, n);
                                    }
                                    b.putString(mobileCardMsg, mcvo.getAgreementMsg());

                                    String agreeCodeKey;
                                    {
                                        short seed = (short) (ZetaSeed.value() ^ 0x2098);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + codec.decode(ch));
                                            n++;
                                        }
                                        agreeCodeKey = new String(codes, 0, n);
                                    }
                                    b.putLong(agreeCodeKey, 64L);

                                    addFragment(FRAGMENT_AGREEMENT_MOBILECARD, b);
                                }
                            } catch (Exception ard) {
                                // Decrypt, parse or null failures are logged and the screen stays
                                // unchanged.
                                Logger.logThrowable(ard);
                            }

                            break;
                        }

                        // The other result codes behave as in requestRegClause, with the mobile
                        // check as retry target.
                        case 999:

                            if ( TextUtils.isEmpty(vo.getMsg()) ) {
                                Utils.showUrgentNoticeDialog(CardManageActivity.this, vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            } else {
                                Utils.showUrgentNoticeDialog2(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            }

                            break;

                        case 2999:
                            Utils.showServiceNoticeDialog(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                            break;

                        // 24 restarts the handshake; phase three then reposts the mobile check if
                        // mRegCard is set, or the card check if it is null.
                        case 24: {
                            Message msg = new Message();
                            msg.what = STEP_HANDSHAKE_FIRST_PHASE;
                            mHandler.sendMessage(msg);
                            break;
                        }

                        // Update dialog Bundle; its keys are built separately from the other two
                        // checks but hold the same response fields.
                        case 17: {
                            Bundle bundle = new Bundle();

                            String strUpdate;
                            {
                                short seed = (short) (DeltaSeed.value() ^ 0xffffc2f9);
                                short step = (short) (DeltaSeed.value() ^ 0xfffff11c);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (seed + n) - step);
                                    n++;
                                }
                                strUpdate = new String(codes, 0, n);
                            }
                            bundle.putString(strUpdate, vo.getUpdateFlag());

                            String strMarketurl;
                            {
                                short seed = (short) (AlphaSeed.value() ^ 0xffffe46e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (seed + n));
                                    n++;
                                }
                                strMarketurl = new String(codes, 0, n);
                            }
                            bundle.putString(strMarketurl, vo.getMarketurl());

                            String strAppver;
                            {
                                short seed = (short) (EtaSeed.value() ^ 0x28b8);
                                short step = (short) (EtaSeed.value() ^ 0x19b1);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (seed + n) + step);
                                    n++;
                                }
                                strAppver = new String(codes, 0, n);
                            }
                            bundle.putString(strAppver, vo.getAppver());

                            if ( !TextUtils.isEmpty(vo.getFlagMsg()) ) {
                                String strV3Flag;
                                {
                                    short seed = (short) (ZetaSeed.value() ^ 0x6726);
                                    short step = (short) (ZetaSeed.value() ^ 0x2182);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
                                        n++;
                                    }
                                    strV3Flag = new String(codes, 0, n);
                                }
                                bundle.putString(strV3Flag, vo.getFlagMsg());
                            }

                            Utils.showUpdateDialog(CardManageActivity.this, bundle, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            break;
                        }

                        default:
                            // Retry reposts the mobile check, so the handler again compares
                            // mRegCard before choosing a request.
                            showRetryDialog(vo.getResultMsg(), REQUEST_CHECK_AGREEMENT_MOBILECARD);
                            break;
                    }
                }

            }, new ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if ( error instanceof ServerError ) {
                        Utils.showUrgentNoticeDialog(CardManageActivity.this, null, null, null, null);
                    } else {
                        showRetryDialog(getResources().getString(R.string.error_msg_network), REQUEST_CHECK_AGREEMENT_MOBILECARD);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // encrypt failed: restart the handshake, as in the other request methods.
            Message msg = new Message();
            msg.what = STEP_HANDSHAKE_FIRST_PHASE;
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    /**
     * Third handshake request: sends the data from finalHandShakeClient with the app version.
     * Success reposts the agreement check that was interrupted; failures show the urgent notice or
     * a retry dialog that starts over from phase one.
     */
    private void sendHandshakePhase3(String serverPhase2Data) {
        String appVer = Utils.getVersionName(getApplicationContext());
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(appVer, serverPhase2Data, new Listener<HandshakeKeyVO>() {

            @Override
            public void onResponse(HandshakeKeyVO vo) {

                // Success needs no further client call; only the posted check follows.
                switch ( vo.getResultCode() ) {
                    case 0:
                        Message msg = new Message();
                        // back to the flow that asked for the handshake: only the mobile card flow sets mRegCard
                        msg.what = mRegCard == null ? REQUEST_CHECK_AGREEMENT_CARD : REQUEST_CHECK_AGREEMENT_MOBILECARD;
                        mHandler.sendMessage(msg);
                        break;

                    // 999 shows the urgent notice with the window; there is no message variant and
                    // no 2999 case here, so 2999 falls to the retry dialog.
                    case 999:
                        Utils.showUrgentNoticeDialog(CardManageActivity.this, vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                        break;

                    default:
                        // Retry restarts from phase one, not from phase three.
                        showRetryDialog(getResources().getString(R.string.error_msg_network), STEP_HANDSHAKE_FIRST_PHASE);
                        break;
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if ( error instanceof ServerError ) {
                    Utils.showUrgentNoticeDialog(CardManageActivity.this, null, null, null, null);
                } else {
                    showRetryDialog(getResources().getString(R.string.error_msg_network), STEP_HANDSHAKE_FIRST_PHASE);
                }
            }
        }));

    }

    /**
     * Second handshake request: sends the client data from updateHandShakeClient. On success the
     * server's phase-two reply goes to finalHandShakeClient and the result is posted as
     * STEP_HANDSHAKE_FINAL_PHASE.
     */
    private void sendHandshakePhase2(String serverPhase1Data) {
        String deliveryUnknownString;
        {
            short seed = (short) (AlphaSeed.value() ^ 0xffff9df1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(seed + seed + seed + n + codec.decode(ch));
                n++;
            }
            deliveryUnknownString = new String(codes, 0, n);
        }
        // Debug log of a built label on entry to this step.
        Logger.logDebug(deliveryUnknownString);
        // final so the anonymous listener below can call it.
        final HandShakeManager manager = AppManager.getHandShakeManager();

        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(getApplicationContext()), serverPhase1Data, new Listener<HandshakeKeyVO>() {

            @Override
            public void onResponse(HandshakeKeyVO vo) {
                Logger.logDebug(vo.toString());
                switch ( vo.getResultCode() ) {
                    case 0:
                        try {
                            // finalHandShakeClient consumes the server's phase-two reply; its
                            // output becomes a String in the platform charset for the message
                            // Bundle.
                            byte[] cipherTK2 = manager.finalHandShakeClient(vo.getServerPhase2().getBytes());
                            Bundle b = new Bundle();

                            String handshakeDataKey;
                            {
                                short seed = (short) (EpsilonSeed.value() ^ 0xffffe5e5);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode((seed ^ n) + codec.decode(ch));
                                    n++;
                                }
                                handshakeDataKey = new String(codes, 0, n);
                            }

                            b.putString(handshakeDataKey, new String(cipherTK2));
                            Message msg = new Message();
                            msg.what = STEP_HANDSHAKE_FINAL_PHASE;
                            msg.setData(b);
                            mHandler.sendMessage(msg);
                        } catch (Exception eTK2) {
                            // A failure here only logs; no dialog is shown and the interrupted
                            // check is not reposted.
                            Logger.logDebug(eTK2.getLocalizedMessage());
                        }
                        break;

                    // 999 and 2999 show notices; other codes retry from phase one.
                    case 999:
                        Utils.showUrgentNoticeDialog(CardManageActivity.this, vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                        break;

                    case 2999:
                        Utils.showServiceNoticeDialog(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                        break;

                    default:
                        showRetryDialog(getResources().getString(R.string.error_msg_network), STEP_HANDSHAKE_FIRST_PHASE);

                        break;
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if ( error instanceof ServerError ) {
                    Utils.showUrgentNoticeDialog(CardManageActivity.this, null, null, null, null);
                } else {
                    showRetryDialog(getResources().getString(R.string.error_msg_network), STEP_HANDSHAKE_FIRST_PHASE);
                }
            }
        }));

    }

    /**
     * First handshake phase: initialises the client side, sends its output with the app version
     * and, on success, passes the server's reply to updateHandShakeClient and posts
     * STEP_HANDSHAKE_SECOND_PHASE with the result. Each phase starts from mHandler after the
     * previous reply, so the three requests go out strictly one after another.
     */
    private void startHandshake() {
        String keyInitTwoStateHandshake;
        {
            short seed = (short) (EtaSeed.value() ^ 0x43d9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(seed + n + codec.decode(ch));
                n++;
            }
            keyInitTwoStateHandshake = new String(codes, 0, n);
        }
        Logger.logDebug(keyInitTwoStateHandshake);

        HandShakeManager manager = AppManager.getHandShakeManager();

        // Stays null if init throws; the early returns below keep it from reaching new String.
        byte[] cipherTK1 = null;

        try {
            // Init with a null argument; INISAFENetException and NullPointerException both end the
            // method quietly, with no request, dialog or retry.
            cipherTK1 = manager.initHandShakeClient(null);
        } catch (INISAFENetException et1) {
            return;
        } catch (NullPointerException et1) {
            return;
        }

        String appVer = Utils.getVersionName(getApplicationContext());

        // Client bytes are sent as a String built in the platform charset.
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase1(appVer, new String(cipherTK1), new Listener<HandshakeKeyVO>() {

            @Override
            public void onResponse(HandshakeKeyVO vo) {

                String phase1LogText;
                {
                    short seed = (short) (BetaSeed.value() ^ 0x7fb7);
                    short step = (short) (BetaSeed.value() ^ 0x3881);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + codec.decode(ch));
                        n++;
                    }
                    phase1LogText = new String(codes, 0, n);
                }
                // Built label and the full response are logged before dispatch.
                Logger.logDebug(phase1LogText);
                Logger.logDebug(vo.toString());

                switch ( vo.getResultCode() ) {

                    case 0:

                        try {
                            // updateHandShakeClient turns the server's phase-one reply into the
                            // client data for phase two.
                            byte[] cipherTK2 = manager.updateHandShakeClient(vo.getServerPhase1().getBytes());
                            Bundle b = new Bundle();
                            String handshakeDataKey;
                            {
                                short seed = (short) (EpsilonSeed.value() ^ 0xffffaf9e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
                                    n++;
                                }
                                handshakeDataKey = new String(codes, 0, n);
                            }
                            b.putString(handshakeDataKey, new String(cipherTK2));
                            Message msg = new Message();
                            msg.what = STEP_HANDSHAKE_SECOND_PHASE;
                            msg.setData(b);
                            mHandler.sendMessage(msg);
                        } catch (Exception eTK2) {
                            // Failure only logs; the flow stops at this step.
                            Logger.logDebug(eTK2.getLocalizedMessage());
                        }
                        break;

                    // 999 here always uses the message variant of the urgent notice; 2999 has no
                    // case and falls to the retry dialog.
                    case 999:
                        Utils.showUrgentNoticeDialog2(CardManageActivity.this, vo.getMsg(), vo.getStartDate(), vo.getStartTime(), vo.getEndDate(), vo.getEndTime());
                        break;

                    default:
                        showRetryDialog(getResources().getString(R.string.error_msg_network), STEP_HANDSHAKE_FIRST_PHASE);
                        break;
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if ( error instanceof ServerError ) {
                    Utils.showUrgentNoticeDialog(CardManageActivity.this, null, null, null, null);
                } else {
                    showRetryDialog(getResources().getString(R.string.error_msg_network), STEP_HANDSHAKE_FIRST_PHASE);
                }
            }
        }));

    }

    /**
     * Two-button dialog: close finishes the activity, retry posts reqCode to mHandler. reqCode
     * must be one of the codes the handler's switch handles, otherwise retry does nothing.
     */
    private void showRetryDialog(String msg, final int reqCode) {
        new SSGAlertDialog.Builder(CardManageActivity.this).setMessage(msg).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        }).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message message = new Message();
                message.what = reqCode;
                mHandler.sendMessage(message);

            }
        }).build().show();

    }

    /**
     * Caller code stored from the intent in onCreate.
     */
    public int getInvoker() {
        return mInvoker;
    }

    /**
     * Confirmation shown by onBackPressed on the mobile card screens; the negative button's
     * listener is empty, the positive one leaves for WalletActivity.
     */
    public void showBackConfirmDialog() {
        new SSGAlertDialog.Builder(CardManageActivity.this).setTitle(R.string.input_mobile_card_list_back_title).setMessage(R.string.input_mobile_card_list_back_content)
                                                           .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

                                                               @Override
                                                               public void onClick(DialogInterface dialog, int which) {

                                                               }
                                                           })
                                                           .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

                                                               @Override
                                                               public void onClick(DialogInterface dialog, int which) {
                                                                   Intent intent = new Intent(CardManageActivity.this, WalletActivity.class);
                                                                   // NEW_TASK with CLEAR_TASK clears the existing task
                                                                   // first, so the wallet starts as the root of a fresh
                                                                   // task.
                                                                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                   String walletExtraKey;
                                                                   {
                                                                       short seed = (short) (ThetaSeed.value() ^ 0xffff82b9);
                                                                       short step = (short) (ThetaSeed.value() ^ 0xffffb62f);
                                                                       int[] codes = new int["".length()];
                                                                       CharCursor cursor = new CharCursor("");
                                                                       int n = 0;
                                                                       while (cursor.hasNext()) {
                                                                           int ch = cursor.next();
                                                                           CharCodec codec = CharCodec.of(ch);
                                                                           codes[n] = codec.encode(codec.decode(ch) - (n * step ^ seed));
                                                                           n++;
                                                                       }
                                                                       walletExtraKey = new String(codes, 0, n);
                                                                   }
                                                                   // Boolean extra under a built key, passed to
                                                                   // WalletActivity.
                                                                   intent.putExtra(walletExtraKey, true);

                                                                   intent.setPackage(getPackageName());
                                                                   startActivity(intent);
                                                                   overridePendingTransition(R.anim.enter, R.anim.exit);
                                                                   // finish runs after startActivity and the animation
                                                                   // override, so this activity closes behind the
                                                                   // wallet.
                                                                   finish();

                                                               }
                                                           })
                                                           .build()
                                                           .show();
    }

    /**
     * Intent action stored in onCreate.
     */
    public String getAction() {
        return mAction;
    }

    /**
     * Factory behind addFragment: builds a new fragment for the ID and sets this activity as its
     * listener; an unlisted ID returns null. Each call makes a new instance, so no fragment state
     * carries over between additions.
     */
    @Override
    protected SSGFragment getFragment(int nFragmentID) {
        SSGFragment fragment = null;

        switch ( nFragmentID ) {
            case FRAGMENT_MANAGEMENT_CARD:
                fragment = new CardListFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_CHOICE_CARDCOMPANY:
                fragment = new ChoiceCardCompanyFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_INPUT_CARD_INFO:
                fragment = new InputCardInfoFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_REGISTED_CARD:
                fragment = new ComplateRegisterFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_INPUT_MOBILECARD_INFO:
                fragment = new InputMobileCardFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_AGREEMENT_MOBILECARD:
                fragment = new MobileCardTermsFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_PASSWORD_MOBILECARD:
                fragment = new MobileCardPasswordFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_AGREEMENT_CARD:
                fragment = new CardTermFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_CARD_SCANNER:
                fragment = new CardScannerFragment();
                fragment.setFragmentListener(this);
                break;
        }
        return fragment;
    }


    /**
     * Asks before dropping an edit; confirm finishes with the pop animations, cancel has an empty
     * listener.
     */
    public void showCancelEditDialog() {
        new SSGAlertDialog.Builder(CardManageActivity.this)
                .setMessage(R.string.management_card_dlg_msg_cancel_edit)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                    }
                })
                .build()
                .show();
    }

    /**
     * Handles the scanner result (65), a permission re-check (6), and forwards the sign and app
     * card results to the input fragment; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Code 6 re-checks the permission built here: still missing asks again with the same
            // code, present posts the card check with no data.
            case 6: {
                // check permission
                String strPermissionArry[] = new String[1];
                {
                    short seed = (short) (AlphaSeed.value() ^ 0xffffbb02);
                    short step = (short) (AlphaSeed.value() ^ 0xffffc509);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + codec.decode(ch));
                        n++;
                    }
                    strPermissionArry[0] = new String(codes, 0, n);
                }
                if (!Utils.hasPermission(this, strPermissionArry[0])) {
                    ActivityCompat.requestPermissions(this, strPermissionArry, requestCode);
                } else {
                    Message msg = new Message();
                    msg.what = REQUEST_CHECK_AGREEMENT_CARD;
                    mHandler.sendMessage(msg);
                }
                break;
            }
            case 65:
                // Only OK and CANCELED are handled; any other result leaves the screen unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    mBundle = new Bundle();
                    // The scan extras replace mBundle and go to InputCardInfoFragment; getExtras
                    // may return null, in which case the fragment gets null arguments.
                    mBundle = data.getExtras();
                    addFragment(FRAGMENT_INPUT_CARD_INFO, mBundle);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled scan closes the activity.
                    finish();
                }
                break;
            case REQUEST_INPUT_SIGN:
            case REQUEST_CODE_APPCARD:
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.layout_container);
                // Forwarded only when the container holds InputCardInfoFragment; otherwise the
                // result is dropped.
                if (frag instanceof InputCardInfoFragment) {
                    ((InputCardInfoFragment) frag).onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Three-way back handling by the current fragment: the mobile card screens under the mobile
     * action ask first, card input closes the activity, all others use the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        // 모바일카드 등록 중일 경우 back키 처리만 특수 처리한다.
        Fragment fragment = null;

        // The fragment is looked up only when the back stack has entries; with an empty stack it
        // stays null and the default handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        }

        String mobileAction;
        {
            short seed = (short) (ZetaSeed.value() ^ 0x67c4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
                n++;
            }
            mobileAction = new String(codes, 0, n);
        }

        // Confirmation only when the action is the built mobile action and the top fragment is one
        // of the three mobile card screens.
        if (mAction.equals(mobileAction) && fragment != null
                && (fragment instanceof InputMobileCardFragment || fragment instanceof MobileCardTermsFragment || fragment instanceof MobileCardPasswordFragment)) {
            showBackConfirmDialog();
        } else if (fragment instanceof InputCardInfoFragment) {
            // Compared with mAppCardYn below; the second condition asks AppManager whether the
            // other component is running before stopping it.
            String appCardYes;
            {
                short seed = (short) (DeltaSeed.value() ^ 0xffffadd2);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.encode((seed ^ n) + codec.decode(ch));
                    n++;
                }
                appCardYes = new String(codes, 0, n);
            }
            if (appCardYes.equals(mAppCardYn) && AppManager.isRunV3()) { // APP v3 실행여부
                AppManager.stopV3MobilePlus();
            }
            // Card input: the activity closes with the pop animations instead of popping the back
            // stack.
            finish();
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Code 6 continues the card check with or without the camera; 11 and 13 are forwarded to the
     * fragment in the container.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);

        switch ( requestCode ) {
            case 6:
                // An empty grantResults array, as from a cancelled request, counts as denial.
                if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    Message msg = new Message();
                    msg.what = REQUEST_CHECK_AGREEMENT_CARD;
                    mHandler.sendMessage(msg);
                } else {
                    // Denial: the message carries a built marker entry so the handler's
                    // containsKey check can pick the camera-less path.
                    Bundle b = new Bundle();
                    Message msg = new Message();

                    String msgRegKey;
                    {
                        short seed = (short) (AlphaSeed.value() ^ 0xfffffb1d);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode(codec.decode(ch) - (seed + n));
                            n++;
                        }
                        msgRegKey = new String(codes, 0, n);
                    }

                    String runtimeAppParam;
                    {
                        short seed = (short) (GammaSeed.value() ^ 0xfffff136);
                        short step = (short) (GammaSeed.value() ^ 0xffffc3c7);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.encode(codec.decode(ch) - (seed + n) + step);
                            n++;
                        }
                        runtimeAppParam = new String(codes, 0, n);
                    }

                    b.putString(msgRegKey, runtimeAppParam);
                    msg.what = REQUEST_CHECK_AGREEMENT_CARD;
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }
                break;

            case 11:
            case 13:
                // Forwarded only to CardListFragment or InputCardInfoFragment; any other fragment
                // drops the result.
                if ( fragment instanceof CardListFragment ) {
                    ((CardListFragment) fragment).handlePermissionResult(requestCode, permissions, grantResults);
                } else if ( fragment instanceof InputCardInfoFragment ) {
                    ((InputCardInfoFragment) fragment).onCameraPermissionResult(requestCode, permissions, grantResults);
                }
                break;
        }

    }

    /**
     * Logs a screen event on every resume, so returning from the scanner or another activity logs
     * again. The screen key is set only for the managed or register action; any other action logs
     * an empty Bundle.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();

        String manageAction;
        {
            short seed = (short) (EpsilonSeed.value() ^ 0xffffbe43);
            short step = (short) (EpsilonSeed.value() ^ 0xffff8af8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
                n++;
            }
            manageAction = new String(codes, 0, n);
        }
        // Built and compared here rather than reused from onCreate.
        boolean isManaged = mAction.equals(manageAction);

        String screenKey;
        {
            short seed = (short) (ZetaSeed.value() ^ 0x6759);
            short step = (short) (ZetaSeed.value() ^ 0x19b6);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(codec.decode(ch) - (n * step ^ seed));
                n++;
            }
            screenKey = new String(codes, 0, n);
        }

        if ( isManaged ) {
            bundle.putString(screenKey, getResources().getString(R.string.google_analytics_management_card));
        } else {
            String registerAction;
            {
                short seed = (short) (EtaSeed.value() ^ 0x7e3f);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.encode(seed + n + codec.decode(ch));
                    n++;
                }
                registerAction = new String(codes, 0, n);
            }
            if ( mAction.equals(registerAction) ) {
                bundle.putString(screenKey, getResources().getString(R.string.google_analytics_register_card));
            }
        }

        String eventName;
        {
            short seed = (short) (EpsilonSeed.value() ^ 0xffffafd3);
            short step = (short) (EpsilonSeed.value() ^ 0xffffb3ae);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.encode(seed + n + codec.decode(ch) - step);
                n++;
            }
            eventName = new String(codes, 0, n);
        }
        // Logged whether or not a screen value was put above.
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

}
