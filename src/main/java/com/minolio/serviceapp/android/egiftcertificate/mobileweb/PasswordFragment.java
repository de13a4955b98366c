/*
 * Runs a six-digit password screen that can accept a fingerprint instead, and on success makes a
 * reflective call on the WebView of a WebViewFragment before navigating on. onActivityCreated
 * shows either the fingerprint layout or the NFilter keypad, based on a stored flag and the
 * device's fingerprint state. Keypad events flow into inputTextFromKeypad, which draws the digit
 * slots and posts REQ_CHECK_PWD once six digits are in. The network callbacks in
 * requestKeyChangeNFilter, requestCheckPassword and checkFingerprint post result codes back
 * through the handler to onHandleMessage, which shows alerts, resets input or finishes. Keys,
 * names and log text are built at runtime by CharCodec loops keyed from the seed classes.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PasswordVO;
import com.minolio.serviceapp.android.egiftcertificate.certificate.FingerprintUiHelperFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.FingerprintAuthenticationDialogFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;

/**
 * Serves as click listener for its own views, as NFilterOnClickListener for keypad events and as
 * FingerprintUiHelperFragment.Callback. Fingerprint success therefore arrives as onAuthenticated
 * and failure as onError, both on this object.
 */
public class PasswordFragment extends SSGFragment implements ResultCode,
        View.OnClickListener, NFilterOnClickListener, FingerprintUiHelperFragment.Callback {

    /**
     * Private handler codes, dispatched in onHandleMessage. They sit in a 0x50001 to 0x50008
     * block, apart from the plain numeric codes such as 0, 6, 8, 17, 999, 1003 and 10000 that this
     * class also posts or switches on.
     */
    private static final int REQ_CHANGE_KEY         = 0x50001;
    /**
     * Posted when requestKeyChangeNFilter receives result 0 and has stored the new key in mNKey;
     * its handler opens the keypad through showKeypad.
     */
    private static final int RES_CHANGE_KEY_SUCCEES = 0x50002;
    /**
     * Handled as a no-op in onHandleMessage; no path in this class posts it.
     */
    private static final int RES_CHANGE_KEY_FAIL    = 0x50003;
    /**
     * Posted from inputTextFromKeypad when the sixth digit arrives; its handler sends the entered
     * password to the server.
     */
    private static final int REQ_CHECK_PWD          = 0x50004;
    /**
     * Posted after the server accepts the keypad password or the fingerprint check; its handler
     * makes the WebView call and then calls confirmPassword.
     */
    private static final int RES_CHECK_PWD_SUCCESS  = 0x50005;
    /**
     * Posted with a 500 ms delay after each new digit beyond the first, carrying the length at
     * that moment, so changeLastNumber can mask the newest digit if nothing changed meanwhile.
     */
    private static final int SHOW_AST_AT_LAST       = 0x50008;

    private static final String CURRENT_TEXT_LENGTH = "";

    /**
     * The six digit slots, indexed 0 to 5 in entry order. Their count must match setMaxLength(6)
     * in setNFilter and the literal 6 checks in inputTextFromKeypad, or indexing past index 5
     * fails.
     */
    ImageView[] mNumbers;
    /**
     * Drawable ids read from R.array.keypadNumber2. Indices 0 to 9 are looked up by digit value
     * and index 10 is the masked image, so the array needs at least 11 entries.
     */
    private int[] mImgNumber;
    private RelativeLayout mLayoutBackColor;
    private RelativeLayout mLayoutPwd;
    private RelativeLayout mLayoutFingerprint;

    TextView mInfo;

    NFilter mNFilter;
    private ImageButton mButtonClose;

    private ImageButton mButtonCloseFingerPrint;

    TextView mPasswordInfo;
    LinearLayout mLayoutInputs;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Public key for the keypad. It is set from a key-change response or from onChangeKeyComplate;
     * while it is empty, showKeypad and the reset path in inputTextFromKeypad leave the keypad
     * closed.
     */
    private String mNKey;
    /**
     * Encrypted keypad data from the latest NFilterTO, sent as-is by requestCheckPassword. It is
     * set to null on every reset.
     */
    private String mInputTextEncrypted;

    ImageView mInfoFingerPrint;

    private static final String KEY_NAME = "";

    private FingerprintUiHelperFragment mFingerprintUiHelper;
    FragmentCallback mFragmentCallback;
    FingerprintAuthenticationDialogFragment mFingerprintDialogFragment;

    private static final String DIALOG_FRAGMENT_TAG = "";

    /**
     * Length shown on the previous keypad event. inputTextFromKeypad compares it with the new
     * length to tell an added digit from a deleted one, and changeLastNumber compares it with the
     * delayed length.
     */
    private int mInputTextLength;

    private ImageView mIvFingerprintLaser;

    public PasswordFragment() {
        // Required empty public constructor
    }

    /**
     * initialPreference runs here, before onActivityCreated reads mPreferences. initView binds
     * every view field that onActivityCreated and the handlers later touch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_password, container, false);

        // Taken before the views are built so onActivityCreated and onResume can log events on it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initialPreference();
        initView(layout);

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Holds one runtime-built string that serves both as the system-service name passed to
        // getSystemService and as the preference key for the fingerprint flag.
        String fpptprint;
        {
            // The key is the seed XORed with a constant and cut to 16 bits by the short cast. Each
            // source character is decoded to a number, shifted down by key plus its index and by
            // salt, then re-encoded by the same codec.
            short key = (short) (StepSeed.seed() ^ 0xffff9d4f);
            short salt = (short) (StepSeed.seed() ^ 0xffff9833);
            // One output slot per source character, since the loop writes exactly one code per
            // character it reads.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (key + n) - salt);
                n++;
            }
            // Built from the first n entries of codes, taken as code points.
            fpptprint = new String(codes, 0, n);
        }

        super.onActivityCreated(savedInstanceState);
        // Creates mRequestQueue, which requestKeyChangeNFilter, requestCheckPassword and
        // checkFingerprint all add to, so it must run before any of them.
        initialRequestQueue();
        // Copies each resource id into mImgNumber and then recycles the typed array, which must
        // not be read after recycle. A missing entry yields -1.
        TypedArray keypadNumber = getResources().obtainTypedArray(R.array.keypadNumber2);

        mImgNumber = new int[keypadNumber.length()];
        for(int i = 0; keypadNumber.length() > i; i++) {
            mImgNumber[i] = keypadNumber.getResourceId(i, -1);
        }
        keypadNumber.recycle();

        try {
            // Any failure here, such as a null service or a failed cast, lands in the catch below
            // and falls back to the password layout.
            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fpptprint);

            boolean bUseFingerPrint = mPreferences.getBoolean(fpptprint, false);

            // The fingerprint layout is used only when the flag is true, hardware is detected and
            // at least one fingerprint is enrolled. Every other case shows the keypad layout and
            // creates the keypad with setNFilter.
            if (bUseFingerPrint) {
                if (!fingerprintManager.isHardwareDetected()) {

                    mLayoutPwd.setVisibility(View.VISIBLE);
                    mLayoutFingerprint.setVisibility(View.GONE);
                    // Only builds the keypad. It opens later, when a public key arrives through
                    // showKeypad or onChangeKeyComplate.
                    setNFilter();

                } else {
                    // Checks whether at least one fingerprint is registered

                    if (!fingerprintManager.hasEnrolledFingerprints()) {

                        mLayoutPwd.setVisibility(View.VISIBLE);
                        mLayoutFingerprint.setVisibility(View.GONE);
                        setNFilter();

                    } else {

                        mLayoutPwd.setVisibility(View.GONE);
                        mLayoutFingerprint.setVisibility(View.VISIBLE);
                        // Starts listening at once. Success returns through onAuthenticated and
                        // failure through onError.
                        initFingerPrint();

                    }

                }

            } else {

                mLayoutPwd.setVisibility(View.VISIBLE);
                mLayoutFingerprint.setVisibility(View.GONE);
                setNFilter();

            }


        } catch (Exception e) {

            mLayoutPwd.setVisibility(View.VISIBLE);
            mLayoutFingerprint.setVisibility(View.GONE);
            setNFilter();

        }

        // Logs one analytics event whose three parameters all carry the same screen-name string
        // from R.string.google_analytics_input_password; each parameter and the event name are
        // built by their own loop.
        Bundle bundle = new Bundle();
        String firstParam;
        {
            short key = (short) (SaltSeed.seed() ^ 0x716f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (key + n));
                n++;
            }
            firstParam = new String(codes, 0, n);
        }
        bundle.putString(firstParam, getResources().getString(R.string.google_analytics_input_password));
        String secondParam;
        {
            short key = (short) (SaltSeed.seed() ^ 0x557e);
            short salt = (short) (SaltSeed.seed() ^ 0x2cce);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (key + n) + salt);
                n++;
            }
            secondParam = new String(codes, 0, n);
        }
        bundle.putString(secondParam, getResources().getString(R.string.google_analytics_input_password));
        String thirdParam;
        {
            short key = (short) (OffsetSeed.seed() ^ 0xffffe506);
            short salt = (short) (OffsetSeed.seed() ^ 0xffffe10c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * salt + key));
                n++;
            }
            thirdParam = new String(codes, 0, n);
        }
        bundle.putString(thirdParam, getResources().getString(R.string.google_analytics_input_password));
        String eventName;
        {
            short key = (short) (BaseSeed.seed() ^ 0xffffa08b);
            short salt = (short) (BaseSeed.seed() ^ 0xffffc7da);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                n++;
            }
            eventName = new String(codes, 0, n);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Leaves the screen without a result bundle. It uses the same navigateNextPage arguments as
     * confirmPassword, except for the missing bundle, and then finishes.
     */
    private void cancelPassword() {
        navigateNextPage(0, null, 2);
        finish();
    }

    /**
     * Binds views and click listeners. Every clickable view is routed to onClick, where the close
     * buttons and the dimmed backdrop all cancel.
     */
    private void initView(View layout) {

        // Six slots, in the order of the img_input_password_0 to _5 ids.
        mNumbers = new ImageView[6];
        mNumbers[0] = (ImageView) layout.findViewById(R.id.img_input_password_0);
        mNumbers[1] = (ImageView) layout.findViewById(R.id.img_input_password_1);
        mNumbers[2] = (ImageView) layout.findViewById(R.id.img_input_password_2);
        mNumbers[3] = (ImageView) layout.findViewById(R.id.img_input_password_3);
        mNumbers[4] = (ImageView) layout.findViewById(R.id.img_input_password_4);
        mNumbers[5] = (ImageView) layout.findViewById(R.id.img_input_password_5);

        mPasswordInfo = (TextView) layout.findViewById(R.id.tv_password_info);
        mLayoutInputs = (LinearLayout) layout.findViewById(R.id.layout_password);
        mInfo = (TextView) layout.findViewById(R.id.info);
        mInfo.setOnClickListener(this);

        mInfoFingerPrint = (ImageView) layout.findViewById(R.id.info_fingerprint);
        mInfoFingerPrint.setOnClickListener(this);

        mButtonClose = (ImageButton) layout.findViewById(R.id.btn_close);
        mButtonClose.setOnClickListener(this);
        // The keypad close button is made visible explicitly. The fingerprint close button keeps
        // whatever visibility the layout gives it.
        mButtonClose.setVisibility(View.VISIBLE);

        mButtonCloseFingerPrint = (ImageButton) layout.findViewById(R.id.btn_close_fingerprint);
        mButtonCloseFingerPrint.setOnClickListener(this);

        mLayoutBackColor = (RelativeLayout) layout.findViewById(R.id.layout_backcolor);
        // Tapping the backdrop around the panel counts as cancel.
        mLayoutBackColor.setOnClickListener(this);
        // Sets the backdrop colour at runtime from R.color.black_opacity_80.
        mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_80));


        mLayoutPwd = (RelativeLayout) layout.findViewById(R.id.layout_pwd);

        mLayoutFingerprint = (RelativeLayout) layout.findViewById(R.id.layout_fingerprint);

        mIvFingerprintLaser = (ImageView) layout.findViewById(R.id.iv_fingerprint_laser);

        // The laser image loops because onAnimationEnd restarts the same Animation object. Nothing
        // in this class stops it, so it keeps running while the view exists.
        final Animation fingerPrintAni= AnimationUtils.loadAnimation(getContext(), R.anim.fingerprint_ani);
        fingerPrintAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mIvFingerprintLaser.startAnimation(fingerPrintAni);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mIvFingerprintLaser.startAnimation(fingerPrintAni);
    }

    /**
     * Central dispatcher for handler messages. The bundle carries values under keys built at
     * runtime, and each sender and receiver must build the same key string for a value to arrive.
     */
    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        switch (what) {

            // Triggered by the retry bundle that requestKeyChangeNFilter attaches on a timeout.
            case REQ_CHANGE_KEY:
                requestKeyChangeNFilter();
                break;
            case RES_CHANGE_KEY_SUCCEES:
                showKeypad();
                break;
            case RES_CHANGE_KEY_FAIL:
                break;
            case REQ_CHECK_PWD:
                requestCheckPassword();
                break;
            // Success path for both password and fingerprint. The reflective WebView call must
            // finish or throw before confirmPassword navigates away.
            case RES_CHECK_PWD_SUCCESS: {

                String successLog;
                {
                    short key = (short) (PadSeed.seed() ^ 0x41e7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[n] = codec.encode(key + n + codec.decode(c));
                        n++;
                    }
                    successLog = new String(codes, 0, n);
                }
                // Debug log text built at runtime.
                Logger.logDebug(successLog);

                String fragmentTag;
                {
                    short key = (short) (StepSeed.seed() ^ 0xffff9a6b);
                    short salt = (short) (StepSeed.seed() ^ 0xffffbd1d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                        n++;
                    }
                    fragmentTag = new String(codes, 0, n);
                }
                // Requires a WebViewFragment registered under this runtime-built tag in the
                // activity's fragment manager, and reads its WebView through getWebVeiw.
                WebViewFragment webViewFragment = (WebViewFragment) getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
                WebView webView = webViewFragment.getWebVeiw();

                try {
                    String argument;
                    {
                        short key = (short) (SaltSeed.seed() ^ 0x16c0);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                            n++;
                        }
                        argument = new String(codes, 0, n);
                    }
                    String targetClassName;
                    {
                        short key = (short) (PadSeed.seed() ^ 0x5883);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            int code = codec.decode(c);
                            codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + code);
                            n++;
                        }
                        targetClassName = new String(codes, 0, n);
                    }
                    // The target class, its single parameter type and the method name are all
                    // resolved by name at runtime.
                    Class<?> clazz = Class.forName(targetClassName);
                    Class[] cArg = new Class[1];
                    String paramClassName;
                    {
                        short key = (short) (StepSeed.seed() ^ 0xffffe921);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                            n++;
                        }
                        paramClassName = new String(codes, 0, n);
                    }
                    // The parameter type is also looked up by name. getMethod then matches only a
                    // method whose one parameter is exactly that class.
                    cArg[0] = Class.forName(paramClassName);
                    // The single argument passed to the method, itself a runtime-built string.
                    Object[] param = {argument};

                    String methodName;
                    {
                        short key = (short) (OffsetSeed.seed() ^ 0xffffe546);
                        short salt = (short) (OffsetSeed.seed() ^ 0xffff8c8b);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                            n++;
                        }
                        methodName = new String(codes, 0, n);
                    }
                    // getMethod finds only public methods, including inherited ones, with this
                    // exact parameter list; otherwise it throws NoSuchMethodException.
                    Method m = clazz.getMethod(methodName, cArg);

                    try {
                        m.setAccessible(true);
                        // Invoked on the webView instance, so the loaded class must be WebView or
                        // one of its supertypes, or invoke throws IllegalArgumentException.
                        m.invoke(webView, param);
                    } catch (InvocationTargetException ite) {
                        // Unwraps the reflective wrapper so the outer catch rethrows the method's
                        // own exception, not the InvocationTargetException.
                        throw ite.getCause();
                    }

                } catch (Throwable tr) {
                    // Any Throwable, checked or not, leaves onHandleMessage unchanged through
                    // rethrow, and confirmPassword is then skipped.
                    throw rethrow(tr);
                }

                confirmPassword();

                break;

            }
            // Wrong-password result, posted by requestCheckPassword with the server's fail count
            // in the bundle.
            case 1003: {
                String failCountKey;
                {
                    short key = (short) (KeySeed.seed() ^ 0xffff8d3f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[n] = codec.encode(key + key + n + codec.decode(c));
                        n++;
                    }
                    failCountKey = new String(codes, 0, n);
                }
                // If the key misses, the count falls back to 5 and the app-reset alert appears.
                // The sender builds its key in a separate loop, and the two must produce the same
                // string.
                final int failCnt = bundle.getInt(failCountKey, 5);
                // At five failures the reset alert is shown instead of the retry alert. For
                // example, a count of 3 goes on to showWrongNumberAlert(3), while 5 returns here.
                if (failCnt == 5) {
                    showAppInitialAlert();
                    return;
                }
                showWrongNumberAlert(failCnt);
                break;
            }
            // Delayed mask request scheduled by inputTextFromKeypad. If the key misses, getInt
            // returns 0.
            case SHOW_AST_AT_LAST: {
                String lengthKey;
                {
                    short key = (short) (PadSeed.seed() ^ 0x12ef);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + key + key + n));
                        n++;
                    }
                    lengthKey = new String(codes, 0, n);
                }
                final int logFailCnt = bundle.getInt(lengthKey);
                // Masks the digit only if the length has not changed since the message was
                // scheduled.
                changeLastNumber(logFailCnt);
                break;
            }
            default:
                // Every other code goes to the superclass. That includes the numeric result codes
                // this class posts from its network callbacks, such as 6, 8, 17, 999, 10000 and
                // 999999999.
                super.onHandleMessage(what, bundle);
                break;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // as-is. No value is ever returned; the return type only lets callers write throw
        // rethrow(tr).
        throw (T) thrown;
    }

    /**
     * Shows the failure count in the message. Confirming clears the entered digits and reopens the
     * keypad through inputTextFromKeypad(null).
     */
    private void showWrongNumberAlert(int failCount) {

        // The count fills the placeholder in R.string.input_password_alert_01; for example, 2
        // formats the message with 2.
        String msg = getString(R.string.input_password_alert_01, failCount);

        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        inputTextFromKeypad(null);
                    }
                })
                .create()
                .show();
    }

    /**
     * Shown at the fifth failure. Its only button starts an activity inside this package with
     * reset extras, then finishes the current activity.
     */
    private void showAppInitialAlert() {

        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        // vividRed is passed to the builder with the runtime-built highlight string for the title.
        int color = getResources().getColor(R.color.vividRed);
        String highlight;
        {
            short key = (short) (OffsetSeed.seed() ^ 0xffffb31c);
            short salt = (short) (OffsetSeed.seed() ^ 0xffffcaab);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                n++;
            }
            highlight = new String(codes, 0, n);
        }
        builder.setTitle(R.string.input_password_alert_02_title
                , highlight, color).setMessage(R.string.input_password_alert_02_msg)
                .setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String action;
                        {
                            short key = (short) (PadSeed.seed() ^ 0x29c7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                                n++;
                            }
                            action = new String(codes, 0, n);
                        }
                        // The intent action is a runtime-built string.
                        Intent intent = new Intent(action);
                        Bundle bundle = new Bundle();
                        String typeKey;
                        {
                            short key = (short) (StepSeed.seed() ^ 0xfffff965);
                            short salt = (short) (StepSeed.seed() ^ 0xffffb82f);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                                n++;
                            }
                            typeKey = new String(codes, 0, n);
                        }
                        // Puts the fixed int 273 under a runtime-built key; the receiving activity
                        // is expected to read it under the same key.
                        bundle.putInt(typeKey, 273);
                        String extraKey;
                        {
                            short key = (short) (PadSeed.seed() ^ 0x5415);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(codec.decode(c) - (key + key + key + n));
                                n++;
                            }
                            extraKey = new String(codes, 0, n);
                        }
                        String extraValue;
                        {
                            short key = (short) (OffsetSeed.seed() ^ 0xffffa24c);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(key + key + n + codec.decode(c));
                                n++;
                            }
                            extraValue = new String(codes, 0, n);
                        }
                        bundle.putString(extraKey, extraValue);
                        intent.putExtras(bundle);

                        // setPackage limits delivery to a component of this app's own package.
                        intent.setPackage(getActivity().getPackageName());

                        startActivity(intent);
                        // Finishes the host activity right after starting the new one, so back
                        // navigation does not return to this screen.
                        getActivity().finish();

                    }
                })
                .create()
                .show();
    }

    /**
     * Runs 500 ms after a digit was drawn. The null check covers a message arriving before
     * initView has bound the slots.
     */
    private void changeLastNumber(final int logFailCnt) {
        if (mNumbers == null) {
            return;
        }

        // Masks only if the length is still the one that was scheduled. For example, three digits
        // schedule logFailCnt 3; if a fourth digit came first, mInputTextLength is 4 and nothing
        // happens here, because the fourth digit's handling already masked slot 2.
        if (mInputTextLength == logFailCnt) {
            // Slot logFailCnt - 1 is the newest digit; for logFailCnt 3 that is index 2, set to
            // the mask image mImgNumber[10].
            mNumbers[logFailCnt - 1].setImageResource(mImgNumber[10]);
        }
    }

    /**
     * Opens the keypad only once a public key is known. It also resets the digit display so every
     * new keypad starts empty.
     */
    private void showKeypad() {
        try {
            if (!TextUtils.isEmpty(mNKey)) {

                // The public key must be set before onViewNFilter opens the keypad.
                mNFilter.setPublicKey(mNKey);
                // The long argument is passed to NFilter exactly as inputTextFromKeypad passes it
                // on reset.
                mNFilter.onViewNFilter(-2515736638855147762L);

                inputTextFromKeypad(null);

            }
        } catch (NullPointerException e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Asks the server for a new keypad public key. It is called from REQ_CHANGE_KEY, from the
     * fingerprint-info button and from onError, and each call shows the shared progress dialog.
     */
    public void requestKeyChangeNFilter() {

        mProgress.show();

        // A transaction code built at runtime and sent with the app version name.
        String tranCode;
        {
            short key = (short) (ShiftSeed.seed() ^ 0xffffe2fa);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode((key ^ n) + codec.decode(c));
                n++;
            }
            tranCode = new String(codes, 0, n);
        }

        mRequestQueue.add(HttpHelper.getKeyChangeNFilter(Utils.getVersionName(getActivity())
                , tranCode, new Response.Listener<NKeyVO>() {
            @Override
            public void onResponse(NKeyVO response) {
                // Both callbacks dismiss the progress dialog first, matching the show above.
                mProgress.dismiss();

                Logger.logDebug(response.toString());

                switch (response.getResultCode()) {
                    // Result 0 stores the key before posting, so showKeypad reads the new value
                    // when the message is handled.
                    case 0:
                        mNKey = response.getNfilterPublicKey();
                        sendMessage(RES_CHANGE_KEY_SUCCEES);
                        break;
                    // Result 17 forwards update details under four runtime-built keys. The flag
                    // message is added only when non-empty, so the receiver sees no entry for it
                    // otherwise.
                    case 17: {
                        final String appver = response.getAppver();
                        final String marketUrl = response.getMarketurl();
                        final String updateFlag = response.getUpdateFlag();
                        final String flagMsg = response.getFlagMsg();

                        Bundle bundle = new Bundle();
                        String updateFlagKey;
                        {
                            short key = (short) (BaseSeed.seed() ^ 0xffffde96);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(key + key + key + n + codec.decode(c));
                                n++;
                            }
                            updateFlagKey = new String(codes, 0, n);
                        }
                        bundle.putString(updateFlagKey, updateFlag);
                        String marketUrlKey;
                        {
                            short key = (short) (ShiftSeed.seed() ^ 0xffffdf56);
                            short salt = (short) (ShiftSeed.seed() ^ 0xffffe145);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                int code = codec.decode(c);
                                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * salt) + code);
                                n++;
                            }
                            marketUrlKey = new String(codes, 0, n);
                        }
                        bundle.putString(marketUrlKey, marketUrl);
                        String appverKey;
                        {
                            short key = (short) (PadSeed.seed() ^ 0x1420);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                                n++;
                            }
                            appverKey = new String(codes, 0, n);
                        }
                        bundle.putString(appverKey, appver);

                        if (!TextUtils.isEmpty(flagMsg)) {
                            String flagMsgKey;
                            {
                                short key = (short) (StepSeed.seed() ^ 0xffffa91c);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes[n] = codec.encode((key ^ n) + codec.decode(c));
                                    n++;
                                }
                                flagMsgKey = new String(codes, 0, n);
                            }
                            bundle.putString(flagMsgKey, flagMsg);
                        }

                        sendMessage(17, bundle);
                        break;
                    }
                    // Any other result code is forwarded as the message code itself, with a
                    // message string in the bundle.
                    default: {
                        String messageKey;
                        {
                            short key = (short) (MaskSeed.seed() ^ 0x43ae);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                                n++;
                            }
                            messageKey = new String(codes, 0, n);
                        }
                        Bundle bundle = new Bundle();
                        // Codes 999 and 2999 also carry start and end dates and times. For them
                        // the message comes from getMsg, while every other code uses getResultMsg.
                        if (response.getResultCode() == 999 || response.getResultCode() == 2999) {
                            String startDateKey;
                            {
                                short key = (short) (MaskSeed.seed() ^ 0x4d7e);
                                short salt = (short) (MaskSeed.seed() ^ 0x64c9);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                                    n++;
                                }
                                startDateKey = new String(codes, 0, n);
                            }
                            bundle.putString(startDateKey, response.getStartDate());
                            String startTimeKey;
                            {
                                short key = (short) (KeySeed.seed() ^ 0xffff9709);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes[n] = codec.encode(codec.decode(c) - (key + key + key + n));
                                    n++;
                                }
                                startTimeKey = new String(codes, 0, n);
                            }
                            bundle.putString(startTimeKey, response.getStartTime());
                            String endDateKey;
                            {
                                short key = (short) (StepSeed.seed() ^ 0xffff85de);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes[n] = codec.encode(key + key + n + codec.decode(c));
                                    n++;
                                }
                                endDateKey = new String(codes, 0, n);
                            }
                            bundle.putString(endDateKey, response.getEndDate());
                            String endTimeKey;
                            {
                                short key = (short) (KeySeed.seed() ^ 0xffff902d);
                                short salt = (short) (KeySeed.seed() ^ 0xffffa98c);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes[n] = codec.encode((n * salt ^ key) + codec.decode(c));
                                    n++;
                                }
                                endTimeKey = new String(codes, 0, n);
                            }
                            bundle.putString(endTimeKey, response.getEndTime());
                            bundle.putString(messageKey, response.getMsg());
                        } else {
                            bundle.putString(messageKey, response.getResultMsg());
                        }
                        // Posts the server's result code unchanged, so the superclass handler
                        // decides how to show it.
                        sendMessage(response.getResultCode(), bundle);
                        break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                // On timeout, 999999999 is posted with REQ_CHANGE_KEY under a runtime-built key,
                // which can lead back to this method through onHandleMessage.
                if (error instanceof TimeoutError) {
                    Bundle bundle = new Bundle();
                    String retryKey;
                    {
                        short key = (short) (SaltSeed.seed() ^ 0x102c);
                        short salt = (short) (SaltSeed.seed() ^ 0x7c64);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes[n] = codec.encode(codec.decode(c) - (key + n) - salt);
                            n++;
                        }
                        retryKey = new String(codes, 0, n);
                    }
                    bundle.putInt(retryKey, REQ_CHANGE_KEY);
                    sendMessage(999999999, bundle);
                }
                else if (error instanceof ServerError) {
                    // Server errors post 999 with no bundle, and other Volley errors post 10000.
                    // The entered digits are left as they are here.
                    sendMessage(999);
                }
                else {
                    sendMessage(10000);
                }
            }
        }));
    }

    /**
     * Sends the six entered digits for checking. It encrypts the device id and two stored
     * preference values with HandShakeManager under a runtime-built key name and adds the keypad's
     * encrypted data.
     */
    private void requestCheckPassword() {
        String KEY;
        {
            short key = (short) (KeySeed.seed() ^ 0xffffe37f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                n++;
            }
            KEY = new String(codes, 0, n);
        }
        // Every exit path dismisses this dialog: both callbacks and both catch blocks.
        mProgress.show();
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // The device id bytes are encrypted under the key named by KEY.
            byte[] encryptDeviceId
                    = handShakeManager.encrypt(KEY, AppManager.getDeviceUniqueId().getBytes());

            byte[] paywinPasswd;
            String arg2;
            byte[] encryptPaywinPasswd;

            String paywinPasswordKey;
            {
                short key = (short) (SaltSeed.seed() ^ 0x66bf);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int code = codec.decode(c);
                    codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + code);
                    n++;
                }
                paywinPasswordKey = new String(codes, 0, n);
            }
            // A missing preference yields null, so getBytes throws. That exception falls to the
            // general catch, which posts 10000 and resets input.
            paywinPasswd = handShakeManager.encrypt(KEY, mPreferences.getString(paywinPasswordKey, null).getBytes());
            String customerPasswordKey;
            {
                short key = (short) (ShiftSeed.seed() ^ 0xffff8f3b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                    n++;
                }
                customerPasswordKey = new String(codes, 0, n);
            }
            arg2 = mPreferences.getString(customerPasswordKey, null);
            // The second stored value is encrypted the same way and sent next to the first.
            encryptPaywinPasswd = handShakeManager.encrypt(KEY, arg2.getBytes());

            // mInputTextEncrypted comes from the last keypad event. It is non-null here because
            // this runs only after six digits were entered.
            mRequestQueue.add(HttpHelper.getCheckPassword(Utils.getVersionName(getActivity())
                    , encryptDeviceId, paywinPasswd, encryptPaywinPasswd, mInputTextEncrypted, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            mProgress.dismiss();
                            Logger.logDebug(response.toString());
                            switch (response.getResultCode()) {
                                // Result 0 does not mean the password matched: the encrypted
                                // payload is decrypted and parsed to see which case applies.
                                case 0:
                                    try {
                                        String dataKey;
                                        {
                                            short key = (short) (PadSeed.seed() ^ 0x4d5);
                                            short salt = (short) (PadSeed.seed() ^ 0x7209);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.forChar(c);
                                                codes[n] = codec.encode(codec.decode(c) - (key + n) + salt);
                                                n++;
                                            }
                                            dataKey = new String(codes, 0, n);
                                        }
                                        // The payload is decrypted under a different runtime-built
                                        // key name than the one used to encrypt the request.
                                        byte[] decrypt = handShakeManager.decrypt(dataKey, response.getData().getBytes());
                                        Gson gson = new Gson();
                                        // Parsed as PasswordVO. A null or malformed payload throws
                                        // and falls to the catch below.
                                        PasswordVO vo = gson.fromJson(new String(decrypt), PasswordVO.class);
                                        String unlockValue;
                                        {
                                            short key = (short) (PadSeed.seed() ^ 0x79f0);
                                            short salt = (short) (PadSeed.seed() ^ 0x7c3d);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.forChar(c);
                                                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * salt + key));
                                                n++;
                                            }
                                            unlockValue = new String(codes, 0, n);
                                        }
                                        // A match with the runtime-built unlock value posts
                                        // success. A null unlock field would throw and fall to the
                                        // catch.
                                        if (vo.getUnLockPwdCheck().equals(unlockValue)) {
                                            mHandler.sendEmptyMessage(RES_CHECK_PWD_SUCCESS);
                                        } else if (vo.getLogfailCount() >= 1) {
                                            Message message = new Message();
                                            Bundle bundle = new Bundle();
                                            String failCountKey;
                                            {
                                                short key = (short) (MaskSeed.seed() ^ 0x861);
                                                short salt = (short) (MaskSeed.seed() ^ 0x67a3);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.forChar(c);
                                                    codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                                                    n++;
                                                }
                                                failCountKey = new String(codes, 0, n);
                                            }
                                            bundle.putInt(failCountKey, vo.getLogfailCount());
                                            // 1003 is the literal the wrong-password case in
                                            // onHandleMessage switches on.
                                            message.what = 1003;
                                            message.setData(bundle);
                                            mHandler.sendMessage(message);
                                        } else {
                                            String errorMessage;
                                            {
                                                short key = (short) (OffsetSeed.seed() ^ 0xffffecf2);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.forChar(c);
                                                    codes[n] = codec.encode(key + n + codec.decode(c));
                                                    n++;
                                                }
                                                errorMessage = new String(codes, 0, n);
                                            }
                                            // Neither a match nor a positive count: the thrown
                                            // exception is caught just below and ends like any
                                            // decrypt or parse failure.
                                            throw new Exception(errorMessage);
                                        }
                                    } catch (Exception e) {
                                        // Posts 10000 and clears the digits, so the user must type
                                        // all six again.
                                        sendMessage(10000);
                                        inputTextFromKeypad(null);
                                    }
                                    break;
                                // Codes 6 and 8 are posted with no bundle for the superclass to
                                // handle, and the input is reset.
                                case 6:
                                    mHandler.sendEmptyMessage(6);
                                    inputTextFromKeypad(null);
                                    break;
                                case 8:
                                    mHandler.sendEmptyMessage(8);
                                    inputTextFromKeypad(null);
                                    break;
                                // All other codes, 10 and 24 included, post the result message
                                // under a runtime-built key and reset the input; both branches
                                // below do the same thing.
                                default: {
                                    String messageKey;
                                    {
                                        short key = (short) (StepSeed.seed() ^ 0xfffffe37);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            codes[n] = codec.encode(codec.decode(c) - (key + n));
                                            n++;
                                        }
                                        messageKey = new String(codes, 0, n);
                                    }
                                    if (response.getResultCode() == 10
                                            || response.getResultCode() == 24) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                        inputTextFromKeypad(null);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                        inputTextFromKeypad(null);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        // On timeout only 999999999 is posted, with no retry bundle, and the
                        // digits stay as entered. Server errors behave the same with 999.
                        sendMessage(999999999);
                    }
                    else if (error instanceof ServerError) {
                        sendMessage(999);
                    }
                    else {
                        // Other Volley errors post 10000 and clear the digits.
                        sendMessage(10000);
                        inputTextFromKeypad(null);
                    }
                }
            }));

        } catch (INISAFENetException e) {
            // An encryption failure from HandShakeManager posts 24 and does not reset the input,
            // unlike the general catch.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            // Covers the NullPointerException from a missing preference and any other failure
            // before the request is queued.
            sendMessage(10000);
            inputTextFromKeypad(null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Callback from the superclass when a key change finishes; it stores the key and opens the
     * keypad at once.
     */
    @Override
    protected void onChangeKeyComplate(String mNKey) {
        super.onChangeKeyComplate(mNKey);
        this.mNKey = mNKey;
        showKeypad();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Keypad events with this focus value are ignored; every other event updates the digit
     * display.
     */
    @Override
    public void onNFilterClick(NFilterTO noPlainDataTO) {
        if (noPlainDataTO.getFocus() == -5743565934200411539L) {
            return;
        } else {
            inputTextFromKeypad(noPlainDataTO);
        }
    }

    /**
     * Turns a keypad event into the display state. A null argument means reset: no digits, no
     * encrypted data, the keypad reopened if a key is known, and every slot blanked.
     */
    private void inputTextFromKeypad(NFilterTO noPlainDataTO) {
        int plainLength;
        String plainData = "";
        byte[] numbers = null;

        if (noPlainDataTO == null) {
            // Reset sets the length to 0, so the later branches blank all slots and hide the input
            // row.
            plainLength = 0;
            mInputTextEncrypted = null;
            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.onViewNFilter(-2515736638855147762L);
            }
        } else {
            // The encrypted data is kept for requestCheckPassword. The plain data is decrypted to
            // digit bytes, available because setNFilter enables plain-data mode.
            mInputTextEncrypted = noPlainDataTO.getEncData();
            plainData = noPlainDataTO.getPlainData();
            numbers = NFilterUtils.getInstance().decrypt(plainData);
            plainLength = noPlainDataTO.getPlainLength();
        }

        // With no digits the info text replaces the slot row.
        if (plainLength == 0) {
            mPasswordInfo.setVisibility(View.VISIBLE);
            mLayoutInputs.setVisibility(View.GONE);
        } else {
            mPasswordInfo.setVisibility(View.GONE);
            mLayoutInputs.setVisibility(View.VISIBLE);
        }

        // Positive when a digit was added and zero or negative when one was deleted. For example,
        // going from 3 to 4 gives 1, and from 4 to 3 gives -1.
        final int lengthDeff = plainLength - mInputTextLength;

        if (plainLength != 0) {
            // Posts the check as a message, so the sixth digit is still drawn below before the
            // request is sent.
            if (6 == plainLength) { // 6자리 입력시
                sendMessage(REQ_CHECK_PWD);
            }

            if (lengthDeff > 0) {

                // Shows the new digit's image. The byte minus '0' is the digit value; for example,
                // the byte for '7' (55) minus '0' (48) is 7, so mImgNumber[7] is used. Bytes other
                // than ASCII digits would index outside 0 to 9.
                mNumbers[plainLength - 1].setImageResource(mImgNumber[numbers[plainLength - 1] - '0']);
                if (plainLength > 1) {
                    // The digit before the new one is masked at once; the new one is masked 500 ms
                    // later by SHOW_AST_AT_LAST. With a single digit no mask is scheduled, and
                    // slot 0 stays visible until the second digit arrives.
                    mNumbers[plainLength - 2].setImageResource(mImgNumber[10]);

                    Bundle bundle = new Bundle();
                    String lengthKey;
                    {
                        short key = (short) (ShiftSeed.seed() ^ 0xffff96d3);
                        short salt = (short) (ShiftSeed.seed() ^ 0xfffff67f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                            n++;
                        }
                        lengthKey = new String(codes, 0, n);
                    }
                    bundle.putInt(lengthKey, plainLength);
                    // The bundle carries the length at scheduling time so changeLastNumber can
                    // tell whether input moved on.
                    sendMessageDelayed(SHOW_AST_AT_LAST, bundle, 500);
                }
            } else {
                // On deletion the slot just past the new length is blanked; for example, going
                // from 4 to 3 blanks index 3. The bound check keeps the index within 0 to 5.
                if (6 > plainLength) {
                    mNumbers[plainLength].setImageResource(R.drawable.secret_input_bg2);
                }
            }
        } else {
            // Reset blanks all six slots.
            for (ImageView iv : mNumbers) {
                iv.setImageResource(R.drawable.secret_input_bg2);
            }
        }

        // Stored last, so the comparisons above and in changeLastNumber always see the previous
        // length.
        mInputTextLength = plainLength;
    }

    @Override
    public void onMessageFromActivity(int requestCode, Bundle data) {
        switch (requestCode) {
            // This 50001 is decimal and differs from REQ_CHANGE_KEY, which is 0x50001, or 327681.
            case 50001:
                cancelPassword();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_close:
            case R.id.btn_close_fingerprint:
            case R.id.layout_backcolor:
                // 취소 처리
                cancelPassword();
                break;

            // Opens page 70004 on top without a bundle; this screen stays in place.
            case R.id.info: {
                addNextPage(70004, null);
                break;
            }
            // Lets the user leave fingerprint mode. It swaps in the keypad layout, builds a new
            // keypad and fetches a key, and the keypad opens once the key arrives.
            case R.id.info_fingerprint:
                mLayoutPwd.setVisibility(View.VISIBLE);
                mLayoutFingerprint.setVisibility(View.GONE);
                setNFilter();

                requestKeyChangeNFilter();
                break;

            default:
                break;
        }
    }

    /**
     * Leaves the screen after success. It passes one runtime-built key and value in the bundle,
     * unlike cancelPassword, which passes none.
     */
    private void confirmPassword() {
        Bundle bundle = new Bundle();

        String resultKey;
        {
            short key = (short) (KeySeed.seed() ^ 0xffffc70f);
            short salt = (short) (KeySeed.seed() ^ 0xffffeb9d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                n++;
            }
            resultKey = new String(codes, 0, n);
        }
        String resultValue;
        {
            short key = (short) (MaskSeed.seed() ^ 0x3994);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(key + n + codec.decode(c));
                n++;
            }
            resultValue = new String(codes, 0, n);
        }
        bundle.putString(resultKey, resultValue);

        navigateNextPage(0, bundle, 2);
        finish();
    }

    /**
     * Creates a new NFilter every time it runs and replaces the previous reference. This happens
     * from onActivityCreated, from the fingerprint-info button and from onError.
     */
    public void setNFilter() {
        mNFilter = new NFilter(getActivity());

        mNFilter.setViewTopLayoutable(false);
        mNFilter.setPlainDataEnable(true);
        // Keypad events come back through onNFilterClick on this fragment.
        mNFilter.setOnClickListener(this);
        mNFilter.setParentViewClickable(true);
        // Six digits, matching the six slots in mNumbers and the checks in inputTextFromKeypad.
        mNFilter.setMaxLength(6);
        mNFilter.registerReceiver();
    }

    // FingerPrint

    public void initFingerPrint() {

        // Debug text built at runtime and logged before listening starts.
        String startLog;
        {
            short key = (short) (StepSeed.seed() ^ 0xfffff99e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                n++;
            }
            startLog = new String(codes, 0, n);
        }
        Logger.logDebug(startLog);

        String fpptprint;
        {
            short key = (short) (BaseSeed.seed() ^ 0xffffe586);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode((key ^ n) + codec.decode(c));
                n++;
            }
            fpptprint = new String(codes, 0, n);
        }

        // Looks up the service by a runtime-built name. A failure here is not caught in this
        // method.
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fpptprint);
        // The helper reports back through this fragment's onAuthenticated and onError.
        mFingerprintUiHelper = new FingerprintUiHelperFragment(getActivity(), fingerprintManager, this);
        mFingerprintUiHelper.startListening(null);
    }

    /**
     * A recognised fingerprint leads straight to the server check; no digits are entered on this
     * path.
     */
    @Override
    public void onAuthenticated() {
        checkFingerprint();
    }

    /**
     * Restarts fingerprint listening after a pause. The conditions match those onActivityCreated
     * used to choose the fingerprint layout.
     */
    @Override
    public void onResume() {

        String fpptprint;
        {
            short key = (short) (PadSeed.seed() ^ 0x7d11);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(key + key + key + n + codec.decode(c));
                n++;
            }
            fpptprint = new String(codes, 0, n);
        }

        super.onResume();
        try {

            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fpptprint);

            boolean bUseFingerPrint = mPreferences.getBoolean(fpptprint, false);

            if (bUseFingerPrint) {

                if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {

                    // The helper exists only if initFingerPrint ran, so keypad-only screens skip
                    // this.
                    if (mFingerprintUiHelper != null) {
                        mFingerprintUiHelper.startListening(null);
                    }
                }
            }
        }
        catch (Exception e) {
        }

        // Logs a screen event on each resume. Like the one in onActivityCreated, it uses the
        // R.string.google_analytics_input_password screen name.
        Bundle bundle = new Bundle();
        String firstParam;
        {
            short key = (short) (MaskSeed.seed() ^ 0x1278);
            short salt = (short) (MaskSeed.seed() ^ 0x73fe);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                int code = codec.decode(c);
                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * salt) + code);
                n++;
            }
            firstParam = new String(codes, 0, n);
        }
        bundle.putString(firstParam, getResources().getString(R.string.google_analytics_input_password));
        String eventName;
        {
            short key = (short) (OffsetSeed.seed() ^ 0xffff99f9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                n++;
            }
            eventName = new String(codes, 0, n);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);

    }

    /**
     * Mirrors onResume and stops listening while the fragment is not in front; any exception is
     * swallowed.
     */
    @Override
    public void onPause() {
        String fpptprint;
        {
            short key = (short) (KeySeed.seed() ^ 0xffffbe47);
            short salt = (short) (KeySeed.seed() ^ 0xffff9b32);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode((n * salt ^ key) + codec.decode(c));
                n++;
            }
            fpptprint = new String(codes, 0, n);
        }

        super.onPause();
        try {

            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fpptprint);

            boolean bUseFingerPrint = mPreferences.getBoolean(fpptprint, false);

            if (bUseFingerPrint) {

                if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {

                    if (mFingerprintUiHelper != null) {
                        mFingerprintUiHelper.cancelListening();
                    }
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Fingerprint failure falls back to the keypad: it swaps layouts, builds a new keypad and
     * requests a key so the keypad can open.
     */
    @Override
    public void onError() {
        mLayoutPwd.setVisibility(View.VISIBLE);
        mLayoutFingerprint.setVisibility(View.GONE);

        setNFilter();

        requestKeyChangeNFilter();
    }

    /**
     * Server check after a fingerprint match. It sends the encrypted device id and two encrypted
     * stored values, as requestCheckPassword does, but no keypad data.
     */
    public void checkFingerprint() {

        String passwordKey;
        {
            short key = (short) (StepSeed.seed() ^ 0xffffa2f2);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(codec.decode(c) - (key + key + key + n));
                n++;
            }
            passwordKey = new String(codes, 0, n);
        }
        String KEY;
        {
            short key = (short) (BaseSeed.seed() ^ 0xffff985c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(key + key + n + codec.decode(c));
                n++;
            }
            KEY = new String(codes, 0, n);
        }
        String checkFingerprint;
        {
            short key = (short) (PadSeed.seed() ^ 0x21c7);
            short salt = (short) (PadSeed.seed() ^ 0x46f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode((n * salt ^ key) + codec.decode(c));
                n++;
            }
            checkFingerprint = new String(codes, 0, n);
        }
        String startLog;
        {
            short key = (short) (BaseSeed.seed() ^ 0xffffea7d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[n] = codec.encode(key + key + key + n + codec.decode(c));
                n++;
            }
            startLog = new String(codes, 0, n);
        }
        Logger.logDebug(startLog);

        // The same HandShakeManager encrypts the request fields and decrypts the response payload.
        final HandShakeManager hm = AppManager.getHandShakeManager();

        mProgress.show();

        try {

            byte[] encryptData = hm.encrypt(KEY, AppManager.getDeviceUniqueId().getBytes());

            String paywinPasswordKey;
            {
                short key = (short) (BaseSeed.seed() ^ 0xffffa257);
                short salt = (short) (BaseSeed.seed() ^ 0xffffd211);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int code = codec.decode(c);
                    codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * salt) + code);
                    n++;
                }
                paywinPasswordKey = new String(codes, 0, n);
            }

            // A missing preference makes getBytes throw. That exception is caught below, posting
            // 10000 and resetting input.
            byte[] encPaywinPasswd = hm.encrypt(KEY, mPreferences.getString(paywinPasswordKey, null).getBytes());

            String custPwdMd5 = mPreferences.getString(passwordKey, null);

            // This value is read under passwordKey, a runtime-built key separate from the one
            // requestCheckPassword builds for its second stored value.
            byte[] encCustPwdMd5 = hm.encrypt(KEY, custPwdMd5.getBytes());

            Logger.logDebug(checkFingerprint);

            // Argument order is version, device id, stored password value, then the second stored
            // value, which differs from the order in requestCheckPassword.
            mRequestQueue.add(HttpHelper.getCheckFingerprint(Utils.getVersionName(getActivity())
                            , encryptData
                            , encCustPwdMd5
                            , encPaywinPasswd
                            , new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {

                            String responseLog;
                            {
                                short key = (short) (SaltSeed.seed() ^ 0x79d2);
                                short salt = (short) (SaltSeed.seed() ^ 0x72c5);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                                    n++;
                                }
                                responseLog = new String(codes, 0, n);
                            }
                            Logger.logDebug(responseLog + response.toString());

                            switch (response.getResultCode()) {
                                case 0:

                                    mProgress.dismiss();
                                    // Success is posted as soon as result 0 arrives. The payload
                                    // below is only decrypted, parsed and logged, not checked.
                                    mHandler.sendEmptyMessage(RES_CHECK_PWD_SUCCESS);

                                    try {
                                        String dataKey;
                                        {
                                            short key = (short) (StepSeed.seed() ^ 0xffffdc94);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.forChar(c);
                                                int code = codec.decode(c);
                                                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + code);
                                                n++;
                                            }
                                            dataKey = new String(codes, 0, n);
                                        }
                                        // Decrypts under its own runtime-built key name and parses
                                        // into a plain BaseVO.
                                        byte[] decrypt = hm.decrypt(dataKey, response.getData().getBytes());
                                        Gson gson = new Gson();
                                        String res = new String(decrypt);
                                        BaseVO vo = gson.fromJson(res, BaseVO.class);

                                        Logger.logDebug(vo.toString());

                                    }
                                    catch (Exception e) {
                                        // A decrypt or parse failure dismisses the dialog again,
                                        // then posts 10000 and resets the input, after the success
                                        // message was already posted.
                                        mProgress.dismiss();

                                        Logger.logThrowable(e);
                                        sendMessage(10000);
                                        inputTextFromKeypad(null);
                                    }
                                    break;
                                // Codes 6 and 8 are handled as in requestCheckPassword.
                                case 6:
                                    mHandler.sendEmptyMessage(6);
                                    inputTextFromKeypad(null);
                                    break;
                                case 8:
                                    mHandler.sendEmptyMessage(8);
                                    inputTextFromKeypad(null);
                                    break;
                                // All other codes, 10 and 24 included, forward the result message
                                // under a runtime-built key and reset input.
                                default: {
                                    String messageKey;
                                    {
                                        short key = (short) (MaskSeed.seed() ^ 0x2d93);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                                            n++;
                                        }
                                        messageKey = new String(codes, 0, n);
                                    }
                                    if (response.getResultCode() == 10
                                            || response.getResultCode() == 24) {

                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                        inputTextFromKeypad(null);
                                    }
                                    else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                        inputTextFromKeypad(null);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            // On timeout, REQ_CHECK_PWD goes into a bundle for the superclass's
                            // onSocketTimeout instead of posting 999999999 as the keypad path
                            // does.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                String retryKey;
                                {
                                    short key = (short) (PadSeed.seed() ^ 0x2e8);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                                        n++;
                                    }
                                    retryKey = new String(codes, 0, n);
                                }
                                bundle.putInt(retryKey, REQ_CHECK_PWD);
                                onSocketTimeout(bundle);
                            }
                            else if (error instanceof ServerError) {
                                // A server error posts 999 and leaves input as it is. Other errors
                                // post 10000 and reset.
                                sendMessage(999);
                            }
                            else {
                                sendMessage(10000);
                                inputTextFromKeypad(null);
                            }
                        }
                    }));

        } catch (INISAFENetException e) {
            // Unlike requestCheckPassword, an encryption failure here also resets the input after
            // posting 24.
            mProgress.dismiss();
            sendMessage(24);
            inputTextFromKeypad(null);
        } catch (Exception e) {
            // Logs the throwable and then ends like the other failures, posting 10000 and clearing
            // input.
            mProgress.dismiss();
            Logger.logThrowable(e);
            sendMessage(10000);
            inputTextFromKeypad(null);
        }

    }
}
