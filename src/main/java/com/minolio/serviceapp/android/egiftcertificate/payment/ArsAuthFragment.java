/*
 * Drives a phone-callback (ARS) authentication screen in two steps: it shows the user's formatted
 * phone number and an ARS number, sends an ARS request, and then sends a confirmation for the same
 * request. The request id and ARS number arrive as fragment arguments in onAttach, and the views
 * are built in onCreateView. Button taps post request codes that onHandleMessage turns into
 * requestArsAuth or requestArsAuthConfirm calls. Each call encrypts every field through the shared
 * HandShakeManager and queues a Volley request. The timestamp stored by requestArsAuth in
 * mAppReqDtm is reused by the confirm call, so confirmation depends on a prior ARS request.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * Implements View.OnClickListener for its own two buttons and reports results by posting numeric
 * message codes through the base fragment's sendMessage.
 */
public class ArsAuthFragment extends SSGFragment implements ResultCode, View.OnClickListener {

    /**
     * Message code that onHandleMessage maps to requestArsAuth; onMessageFromActivity also matches
     * the literal 50001 and routes it to the cancel dialog instead.
     */
    private final int REQUEST_ARS_AUTH = 50001;
    /**
     * Message code that onHandleMessage maps to requestArsAuthConfirm; the confirm timeout path
     * also puts it into its bundle.
     */
    private final int REQUEST_ARS_AUTH_CONFIRM = 50002;

    private Button mBtnRequestAgain;
    private Button mBtnRegister;
    private View mBtnDiv;

    private TextView mTvArsAuthInfo;
    private TextView mTvArsAuthInfo_02;
    private TextView mTvArsAuthNo;

    /**
     * Request id taken from the fragment arguments; it defaults to "" when the key is absent and
     * is encrypted into both requests.
     */
    private String mReqId;
    /**
     * ARS number from the arguments; it is shown in mTvArsAuthNo and encrypted only into the first
     * request.
     */
    private String mArsAuthNo;

    private FirebaseAnalytics mFirebaseAnalytics;

    private RequestQueue mRequestQueue;
    private SecurePreferences mPreferences;

    /**
     * Request timestamp set by requestArsAuth and read again by requestArsAuthConfirm. It stays
     * null until the first request reaches the formatting step, and a null here makes the confirm
     * call fail inside its generic catch.
     */
    private String mAppReqDtm;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By the time onActivityCreated runs, onCreateView has already assigned
        // mFirebaseAnalytics, so the logEvent call below has a listener instance to use.
        super.onActivityCreated(savedInstanceState);

        // analytics parameter keys and event name are decoded at runtime
        Bundle bundle = new Bundle();
        // The same string resource value is fetched three times and stored under three separately
        // built parameter keys of one event bundle.
        String param = getResources().getString(R.string.google_analytics_ars_auth);
        // The seed and salt are derived by XORing a runtime key with a constant and then narrowing
        // to short, so only the low 16 bits take part in the per-character shift.
        short __seed_1 = (short) (SeedState.getKey() ^ 0xffff8e3d);
        short __salt_1 = (short) (SeedState.getKey() ^ 0xffffc5ff);
        int[] __chars_1 = new int["".length()];
        CharCursor __cursor_1 = new CharCursor("");
        int __count_1 = 0;
        while (__cursor_1.hasNext()) {
            int ch = __cursor_1.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            // For each position, the code point is decoded, reduced by a table entry XORed with a
            // position-scaled salt plus the seed, and re-encoded. The index wraps modulo the table
            // length, so source strings longer than the table reuse its entries.
            __chars_1[__count_1] = codec.encode(codec.decode(ch) - (KeyTable.table[__count_1 % KeyTable.table.length] ^ __count_1 * __salt_1 + __seed_1));
            __count_1++;
        }
        // Only the first __count_1 slots become the key, so the array length and the number of
        // characters read stay equal.
        bundle.putString(new String(__chars_1, 0, __count_1), param);
        // The second key is built with the same loop shape but without the table; its offset is
        // position times salt XORed with the seed.
        String param1 = getResources().getString(R.string.google_analytics_ars_auth);
        short __seed_2 = (short) (SeededRandom2.getRandomSeed() ^ 0x6d0c);
        short __salt_2 = (short) (SeededRandom2.getRandomSeed() ^ 0x5f57);
        int[] __chars_2 = new int["".length()];
        CharCursor __cursor_2 = new CharCursor("");
        int __count_2 = 0;
        while (__cursor_2.hasNext()) {
            int ch = __cursor_2.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_2[__count_2] = codec.encode(codec.decode(ch) - (__count_2 * __salt_2 ^ __seed_2));
            __count_2++;
        }
        bundle.putString(new String(__chars_2, 0, __count_2), param1);
        // The third key uses a simple additive offset of seed plus position, and it is added
        // rather than subtracted.
        String param2 = getResources().getString(R.string.google_analytics_ars_auth);
        short __seed_3 = (short) (SeedState.getKey() ^ 0xffffa21b);
        int[] __chars_3 = new int["".length()];
        CharCursor __cursor_3 = new CharCursor("");
        int __count_3 = 0;
        while (__cursor_3.hasNext()) {
            int ch = __cursor_3.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_3[__count_3] = codec.encode(__seed_3 + __count_3 + codec.decode(ch));
            __count_3++;
        }
        bundle.putString(new String(__chars_3, 0, __count_3), param2);
        // The field is copied to a local before the event name is built, and the event is then
        // logged with the bundle filled above.
        FirebaseAnalytics __fba_0 = mFirebaseAnalytics;
        short __seed_4 = (short) (RandomSource.nextInt2() ^ 0x2729);
        short __salt_4 = (short) (RandomSource.nextInt2() ^ 0x739e);
        int[] __chars_4 = new int["".length()];
        CharCursor __cursor_4 = new CharCursor("");
        int __count_4 = 0;
        while (__cursor_4.hasNext()) {
            int ch = __cursor_4.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_4[__count_4] = codec.encode(__seed_4 + __count_4 + codec.decode(ch) - __salt_4);
            __count_4++;
        }
        __fba_0.logEvent(new String(__chars_4, 0, __count_4), bundle);
    }

    /**
     * onAttach runs before onCreateView, so mReqId and mArsAuthNo are set before initViews writes
     * mArsAuthNo into its TextView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Without arguments, or with an empty bundle, both fields stay null. A null mArsAuthNo
        // shows as empty text, but encrypting it later throws and ends in message 10000.
        Bundle bundle = getArguments();

        // isEmpty is checked as well as null, so an argument bundle with no entries skips key
        // building and leaves both fields untouched.
        if (bundle != null && !bundle.isEmpty()) {
            short __seed_5 = (short) (SeedState.getKey() ^ 0xffffa04e);
            int[] __chars_5 = new int["".length()];
            CharCursor __cursor_5 = new CharCursor("");
            int __count_5 = 0;
            while (__cursor_5.hasNext()) {
                int ch = __cursor_5.next();
                CharCodec codec = CharCodec.forCodePoint(ch);
                __chars_5[__count_5] = codec.encode(codec.decode(ch) - (__seed_5 ^ __count_5));
                __count_5++;
            }
            // The second argument is the fallback, so a missing key gives "" rather than null.
            mReqId = bundle.getString(new String(__chars_5, 0, __count_5), "");
            short __seed_6 = (short) (RandomSource.nextInt2() ^ 0x41ea);
            int[] __chars_6 = new int["".length()];
            CharCursor __cursor_6 = new CharCursor("");
            int __count_6 = 0;
            while (__cursor_6.hasNext()) {
                int ch = __cursor_6.next();
                CharCodec codec = CharCodec.forCodePoint(ch);
                int value = codec.decode(ch);
                // This key adds the offset instead of subtracting it. In Java, `+` binds tighter
                // than `^`, so the table entry is XORed with (seed + seed + position), and that
                // result is added to the decoded value.
                __chars_6[__count_6] = codec.encode((KeyTable.table[__count_6 % KeyTable.table.length] ^ __seed_6 + __seed_6 + __count_6) + value);
                __count_6++;
            }
            mArsAuthNo = bundle.getString(new String(__chars_6, 0, __count_6), "");
        }
    }

    /**
     * Creates the analytics, request queue and preference handles that the rest of the fragment
     * reads, then wires the views; everything else runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ars_auth, container, false);

        // getActivity() is used here because the fragment is attached by the time onCreateView
        // runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mRequestQueue = AppManager.getRequestQueue();
        mPreferences = AppManager.getPreferece();

        // initViews reads mPreferences, so the preference handle must be assigned before this
        // call.
        initViews(rootView);

        return rootView;
    }

    /**
     * Finds the buttons and texts, registers this fragment as the click listener, and builds the
     * highlighted phone-number sentence from stored or device data.
     */
    private void initViews(View view) {
        setHeader(R.string.ars_auth_title, view);
        mBtnRequestAgain = (Button) view.findViewById(R.id.btn_request_again);
        mBtnRegister = (Button) view.findViewById(R.id.btn_register);
        mBtnDiv = view.findViewById(R.id.dialog_button_div1);

        // Both buttons share this fragment's onClick, which tells them apart by view id.
        mBtnRequestAgain.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

        mTvArsAuthInfo = (TextView) view.findViewById(R.id.tv_ars_auth_info);
        mTvArsAuthInfo_02 = (TextView) view.findViewById(R.id.tv_ars_auth_info_02);
        mTvArsAuthNo = (TextView) view.findViewById(R.id.tv_ars_auth_no);

        // preference key of the stored phone number
        short __seed_7 = (short) (SeedRegistry.getSeed() ^ 0xffff8865);
        short __salt_7 = (short) (SeedRegistry.getSeed() ^ 0xffffa30a);
        int[] __chars_7 = new int["".length()];
        CharCursor __cursor_7 = new CharCursor("");
        int __count_7 = 0;
        while (__cursor_7.hasNext()) {
            int ch = __cursor_7.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_7[__count_7] = codec.encode(__seed_7 + __count_7 + codec.decode(ch) + __salt_7);
            __count_7++;
        }
        // When no number is saved under the rebuilt key, the device's line-1 number is the
        // fallback.
        String phoneNumber = mPreferences.getString(
                new String(__chars_7, 0, __count_7)
                , Utils.getLine1PhoneNumber(getActivity()));
        // The number is split into a first group of three, a middle group, and a last group of
        // four. For "12345678901" (11 characters) this gives "123", "4567" and "8901". The split
        // needs at least seven characters.
        String startTxt = phoneNumber.substring(0, 3);
        // The middle group runs from index 3 to length − 4, so its size adapts: 10 characters give
        // a 3-character middle, and 11 give 4.
        String middleTxt = phoneNumber.substring(3, phoneNumber.length() - 4);
        // The end group starts where the first two groups end, which always equals length − 4, so
        // it holds the last four characters.
        String endTxt = phoneNumber.substring(startTxt.length() + middleTxt.length(), phoneNumber.length());
        // separator between the parts of the shown number
        short __seed_8 = (short) (SeedState.getKey() ^ 0xffffe66e);
        int[] __chars_8 = new int["".length()];
        CharCursor __cursor_8 = new CharCursor("");
        int __count_8 = 0;
        while (__cursor_8.hasNext()) {
            int ch = __cursor_8.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_8[__count_8] = codec.encode(codec.decode(ch) - (__seed_8 + __seed_8 + __seed_8 + __count_8));
            __count_8++;
        }
        // The separator is placed between the three groups both in the displayed text and in the
        // search string built below.
        String separator = new String(__chars_8, 0, __count_8);
        // The formatted number is inserted into a string resource, so its position in the final
        // text depends on the resource wording and is found by search rather than assumed.
        String formatString = getString(R.string.ars_auth_comment_01
                , startTxt + separator + middleTxt + separator + endTxt);
        int color = getResources().getColor(R.color.brightRed);
        // The span starts one character before the number. If the number is not found, indexOf
        // gives −1 and start becomes −2, which the call below clamps to 0.
        int start = formatString.indexOf(startTxt + separator + middleTxt + separator + endTxt) - 1;
        // For a number found at index 10 with a formatted length of 13, start is 9 and end is 9 +
        // 13 + 1 = 23.
        int end = start + (startTxt + separator + middleTxt + separator + endTxt).length() + 1;
        // The computed range and the brightRed color are passed to Utils.applyTextStyle together
        // with the two literal arguments, and the result replaces the info text.
        mTvArsAuthInfo.setText(Utils.applyTextStyle(
                2
                , formatString
                , start >= 0 ? start : 0
                , end
                , color
                , 0));
        // The ARS number from the arguments is shown as is, without formatting.
        mTvArsAuthNo.setText(mArsAuthNo);
    }

    /**
     * Each button click only posts a message code. The network work happens later, in
     * onHandleMessage, and clicks on any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                sendMessage(REQUEST_ARS_AUTH_CONFIRM);
                break;
            case R.id.btn_request_again:
                sendMessage(REQUEST_ARS_AUTH);
                break;
        }
    }

    /**
     * Sends the ARS request. Each of the seven request fields is encrypted with the handshake
     * manager under one cipher name. An INISAFENetException at any step posts 24, and any other
     * exception posts 10000. The progress dialog is dismissed before every message, and a
     * successful path leaves it to the response listeners.
     */
    private void requestArsAuth() {

        // cipher name for the handshake encryption
        short __seed_9 = (short) (SeedRegistry.getSeed() ^ 0xfffff5df);
        int[] __chars_9 = new int["".length()];
        CharCursor __cursor_9 = new CharCursor("");
        int __count_9 = 0;
        while (__cursor_9.hasNext()) {
            int ch = __cursor_9.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_9[__count_9] = codec.encode(codec.decode(ch) - (KeyTable.table[__count_9 % KeyTable.table.length] ^ __seed_9 + __count_9));
            __count_9++;
        }
        // Both the cipher name and the log prefix are rebuilt on every call rather than kept in
        // fields.
        final String CHAR = new String(__chars_9, 0, __count_9);
        short __seed_10 = (short) (SeedState.getKey() ^ 0xffffd87d);
        int[] __chars_10 = new int["".length()];
        CharCursor __cursor_10 = new CharCursor("");
        int __count_10 = 0;
        while (__cursor_10.hasNext()) {
            int ch = __cursor_10.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_10[__count_10] = codec.encode((__seed_10 ^ __count_10) + codec.decode(ch));
            __count_10++;
        }
        // Prefix prepended to the debug log line for the request timestamp.
        final String LOG_CUTTER = new String(__chars_10, 0, __count_10);

        // The progress dialog is shown before any work, so every exit path below dismisses it,
        // either directly or in a listener.
        mProgress.show();

        HandShakeManager handshakeManager = AppManager.getHandShakeManager();

        byte[] __deviceId;
        byte[] __secureType;
        byte[] __certificationIndex;
        byte[] __reqId;
        byte[] __appReqDtm;
        byte[] __arsNo;
        SecurePreferences __preferences;
        SecurePreferences __preferences_2;
        Date date;

        // The fields are encrypted in stages, each in its own try block with the same two
        // handlers, so a failure at any stage dismisses the progress dialog and posts 24 or 10000.
        try {
            __deviceId = handshakeManager.encrypt(CHAR, AppManager.getDeviceUniqueId().getBytes());
            __preferences = mPreferences;
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short __seed_11 = (short) (SeededRandom2.getRandomSeed() ^ 0x78f4);
        short __salt_11 = (short) (SeededRandom2.getRandomSeed() ^ 0x61b1);
        int[] __chars_11 = new int["".length()];
        CharCursor __cursor_11 = new CharCursor("");
        int __count_11 = 0;
        while (__cursor_11.hasNext()) {
            int ch = __cursor_11.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_11[__count_11] = codec.encode(codec.decode(ch) - (__seed_11 + __count_11) - __salt_11);
            __count_11++;
        }
        // The preference key for the secure-type value is rebuilt from the seed, the position and
        // the salt before it is looked up.
        String __prefKey_1 = new String(__chars_11, 0, __count_11);
        try {
            // getString returns null when the key is missing. Calling getBytes on null then
            // throws, and the generic catch turns that into message 10000.
            String __key_1 = __preferences.getString(__prefKey_1, null);
            __secureType = handshakeManager.encrypt(CHAR, __key_1.getBytes());
            __preferences_2 = mPreferences;
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short __seed_12 = (short) (SeedRegistry.getSeed() ^ 0xffffc405);
        int[] __chars_12 = new int["".length()];
        CharCursor __cursor_12 = new CharCursor("");
        int __count_12 = 0;
        while (__cursor_12.hasNext()) {
            int ch = __cursor_12.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_12[__count_12] = codec.encode(codec.decode(ch) - (__seed_12 + __count_12));
            __count_12++;
        }
        String __prefKey_2 = new String(__chars_12, 0, __count_12);
        try {
            // The certification index comes from preferences in the same way, so a missing entry
            // also ends in 10000.
            String __cipherText = __preferences_2.getString(__prefKey_2, null);
            __certificationIndex = handshakeManager.encrypt(CHAR, __cipherText.getBytes());
            // mReqId is null when no arguments were supplied; in that case this line throws and
            // the call ends with 10000.
            __reqId = handshakeManager.encrypt(CHAR, mReqId.getBytes());
            // The clock is read inside this try block so that the date exists before the timestamp
            // format is applied below.
            date = new Date(System.currentTimeMillis());
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        // request timestamp format
        short __seed_13 = (short) (SeedSource.nextSeed() ^ 0xffffecf0);
        short __salt_13 = (short) (SeedSource.nextSeed() ^ 0xffffd754);
        int[] __chars_13 = new int["".length()];
        CharCursor __cursor_13 = new CharCursor("");
        int __count_13 = 0;
        while (__cursor_13.hasNext()) {
            int ch = __cursor_13.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_13[__count_13] = codec.encode(codec.decode(ch) - (__seed_13 + __count_13) + __salt_13);
            __count_13++;
        }
        String __dateFormat = new String(__chars_13, 0, __count_13);
        try {
            // The pattern comes from the decoded string; an invalid pattern throws
            // IllegalArgumentException, which the final generic catch handles.
            SimpleDateFormat dtmformat = new SimpleDateFormat(__dateFormat);
            // The formatted timestamp is stored in the field as well as sent, because
            // requestArsAuthConfirm encrypts the same value again.
            mAppReqDtm = dtmformat.format(date);

            Logger.logDebug(LOG_CUTTER + mAppReqDtm);

            // The timestamp is encrypted from the stored string, so the server receives exactly
            // the text that the confirm request will send later.
            __appReqDtm = handshakeManager.encrypt(CHAR, mAppReqDtm.getBytes());
            // Only this request carries the ARS number; the confirm request omits it.
            __arsNo = handshakeManager.encrypt(CHAR, mArsAuthNo.getBytes());

            // The arguments follow HttpHelper.getArsAuth's order: app version name, the six
            // encrypted fields, then the success and error listeners.
            mRequestQueue.add(HttpHelper.getArsAuth(
                    Utils.getVersionName(getActivity())
                    , __deviceId
                    , __secureType
                    , __certificationIndex
                    , __reqId
                    , __appReqDtm
                    , __arsNo
                    , new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // Every response path dismisses the progress dialog first, before it branches
                    // on the result code.
                    mProgress.dismiss();
                    short __seed_14 = (short) (SeedState.getKey() ^ 0xffffc7ab);
                    int[] __chars_14 = new int["".length()];
                    CharCursor __cursor_14 = new CharCursor("");
                    int __count_14 = 0;
                    while (__cursor_14.hasNext()) {
                        int ch = __cursor_14.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        __chars_14[__count_14] = codec.encode(__seed_14 + __count_14 + codec.decode(ch));
                        __count_14++;
                    }
                    // The full response is logged behind its own prefix before the result code is
                    // examined.
                    Logger.logDebug(new String(__chars_14, 0, __count_14) + response.toString());
                    switch (response.getResultCode()) {
                        // Result 0 needs no further action here; the screen waits for the user to
                        // press the register button.
                        case 0:
                            break;
                        // Result 17 packs the update flag, store URL and app version under three
                        // keys, and adds the flag message only when it is non-empty, then posts
                        // code 17 with the bundle.
                        case 17:
                            Bundle bundle = new Bundle();
                            short __seed_15 = (short) (SeedRegistry.getSeed() ^ 0xffffb415);
                            int[] __chars_15 = new int["".length()];
                            CharCursor __cursor_15 = new CharCursor("");
                            int __count_15 = 0;
                            while (__cursor_15.hasNext()) {
                                int ch = __cursor_15.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_15[__count_15] = codec.encode(codec.decode(ch) - (__seed_15 + __seed_15 + __seed_15 + __count_15));
                                __count_15++;
                            }
                            bundle.putString(new String(__chars_15, 0, __count_15), response.getUpdateFlag());
                            short __seed_16 = (short) (SeedState.getKey() ^ 0xffff9159);
                            int[] __chars_16 = new int["".length()];
                            CharCursor __cursor_16 = new CharCursor("");
                            int __count_16 = 0;
                            while (__cursor_16.hasNext()) {
                                int ch = __cursor_16.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_16[__count_16] = codec.encode(__seed_16 + __seed_16 + __count_16 + codec.decode(ch));
                                __count_16++;
                            }
                            bundle.putString(new String(__chars_16, 0, __count_16), response.getMarketurl());
                            short __seed_17 = (short) (SeedState.getKey() ^ 0xffffe45c);
                            short __salt_17 = (short) (SeedState.getKey() ^ 0xffffbfa8);
                            int[] __chars_17 = new int["".length()];
                            CharCursor __cursor_17 = new CharCursor("");
                            int __count_17 = 0;
                            while (__cursor_17.hasNext()) {
                                int ch = __cursor_17.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_17[__count_17] = codec.encode((__count_17 * __salt_17 ^ __seed_17) + codec.decode(ch));
                                __count_17++;
                            }
                            bundle.putString(new String(__chars_17, 0, __count_17), response.getAppver());

                            // TextUtils.isEmpty treats both null and "" as empty, so an absent
                            // message leaves its key out of the bundle entirely.
                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                short __seed_18 = (short) (SeedSource.nextSeed() ^ 0xffffb9e4);
                                int[] __chars_18 = new int["".length()];
                                CharCursor __cursor_18 = new CharCursor("");
                                int __count_18 = 0;
                                while (__cursor_18.hasNext()) {
                                    int ch = __cursor_18.next();
                                    CharCodec codec = CharCodec.forCodePoint(ch);
                                    __chars_18[__count_18] = codec.encode(__seed_18 + __seed_18 + __seed_18 + __count_18 + codec.decode(ch));
                                    __count_18++;
                                }
                                bundle.putString(new String(__chars_18, 0, __count_18), response.getFlagMsg());
                            }
                            sendMessage(response.getResultCode(), bundle);
                            break;
                        default:
                            short __seed_19 = (short) (MersenneRandom.nextInt() ^ 0xffffda51);
                            short __salt_19 = (short) (MersenneRandom.nextInt() ^ 0xffffef0f);
                            int[] __chars_19 = new int["".length()];
                            CharCursor __cursor_19 = new CharCursor("");
                            int __count_19 = 0;
                            while (__cursor_19.hasNext()) {
                                int ch = __cursor_19.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_19[__count_19] = codec.encode(__seed_19 + __count_19 + codec.decode(ch) - __salt_19);
                                __count_19++;
                            }
                            // The message key is built once here and shared by both inner
                            // branches.
                            String ERROR_MSG_CODE = new String(__chars_19, 0, __count_19);
                            switch (response.getResultCode()) {

                                // Codes 999 and 2999 carry a time window: start and end date and
                                // time are packed with the server message, and the original code
                                // is posted with the bundle.
                                case 999:
                                case 2999:
                                    Bundle bundle1 = new Bundle();
                                    short __seed_20 = (short) (SeededRandom.getRandomInt() ^ 0xfffffd25);
                                    int[] __chars_20 = new int["".length()];
                                    CharCursor __cursor_20 = new CharCursor("");
                                    int __count_20 = 0;
                                    while (__cursor_20.hasNext()) {
                                        int ch = __cursor_20.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_20[__count_20] = codec.encode(codec.decode(ch) - (__seed_20 ^ __count_20));
                                        __count_20++;
                                    }
                                    bundle1.putString(new String(__chars_20, 0, __count_20), response.getStartDate());
                                    short __seed_21 = (short) (Random2.nextInt() ^ 0x3918);
                                    int[] __chars_21 = new int["".length()];
                                    CharCursor __cursor_21 = new CharCursor("");
                                    int __count_21 = 0;
                                    while (__cursor_21.hasNext()) {
                                        int ch = __cursor_21.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        int value = codec.decode(ch);
                                        __chars_21[__count_21] = codec.encode((KeyTable.table[__count_21 % KeyTable.table.length] ^ __seed_21 + __seed_21 + __count_21) + value);
                                        __count_21++;
                                    }
                                    bundle1.putString(new String(__chars_21, 0, __count_21), response.getStartTime());
                                    short __seed_22 = (short) (SeedRegistry.getSeed() ^ 0xffffa35f);
                                    int[] __chars_22 = new int["".length()];
                                    CharCursor __cursor_22 = new CharCursor("");
                                    int __count_22 = 0;
                                    while (__cursor_22.hasNext()) {
                                        int ch = __cursor_22.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_22[__count_22] = codec.encode(codec.decode(ch) - (__seed_22 + __seed_22 + __count_22));
                                        __count_22++;
                                    }
                                    bundle1.putString(new String(__chars_22, 0, __count_22), response.getEndDate());
                                    short __seed_23 = (short) (SeededRandom.getRandomInt() ^ 0xfffff6d3);
                                    short __salt_23 = (short) (SeededRandom.getRandomInt() ^ 0xffffe978);
                                    int[] __chars_23 = new int["".length()];
                                    CharCursor __cursor_23 = new CharCursor("");
                                    int __count_23 = 0;
                                    while (__cursor_23.hasNext()) {
                                        int ch = __cursor_23.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_23[__count_23] = codec.encode(__seed_23 + __count_23 + codec.decode(ch) + __salt_23);
                                        __count_23++;
                                    }
                                    bundle1.putString(new String(__chars_23, 0, __count_23), response.getEndTime());
                                    // For this branch the text comes from getMsg, while the other
                                    // branch below uses getResultMsg.
                                    bundle1.putString(ERROR_MSG_CODE, response.getMsg());
                                    sendMessage(response.getResultCode(), bundle1);
                                    break;
                                default:
                                    // Without a result message, the specific code is replaced by
                                    // the generic 10000. Otherwise the server's code is posted
                                    // with its message.
                                    if (response.getResultMsg() == null) {
                                        sendMessage(10000);
                                    } else {
                                        Bundle msgBundle = new Bundle();
                                        msgBundle.putString(ERROR_MSG_CODE, response.getResultMsg());
                                        sendMessage(response.getResultCode(), msgBundle);
                                    }
                                    break;
                            }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    sendMessage(10000);
                }
            }));
            // A successful enqueue returns here, so the dismiss-and-10000 lines after the try
            // block run only for exceptions in this last block.
            return;
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
        }
        // This is reached only when the timestamp or enqueue block throws something other than
        // INISAFENetException.
        mProgress.dismiss();
        sendMessage(10000);
    }

    /**
     * Sends the confirmation for the request made earlier. It mirrors requestArsAuth with the same
     * field encryption and error codes, and also logs each caught throwable. It reuses mAppReqDtm
     * instead of reading the clock, so it relies on requestArsAuth having run first.
     */
    private void requestArsAuthConfirm() {
        // cipher name for the handshake encryption
        short __seed_24 = (short) (SeedState.getKey() ^ 0xffffa057);
        int[] __chars_24 = new int["".length()];
        CharCursor __cursor_24 = new CharCursor("");
        int __count_24 = 0;
        while (__cursor_24.hasNext()) {
            int ch = __cursor_24.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_24[__count_24] = codec.encode(__seed_24 + __seed_24 + __count_24 + codec.decode(ch));
            __count_24++;
        }
        final String CHAR = new String(__chars_24, 0, __count_24);
        short __seed_25 = (short) (SeedSource.nextSeed() ^ 0xfffff502);
        short __salt_25 = (short) (SeedSource.nextSeed() ^ 0xffffaed3);
        int[] __chars_25 = new int["".length()];
        CharCursor __cursor_25 = new CharCursor("");
        int __count_25 = 0;
        while (__cursor_25.hasNext()) {
            int ch = __cursor_25.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_25[__count_25] = codec.encode((__count_25 * __salt_25 ^ __seed_25) + codec.decode(ch));
            __count_25++;
        }
        final String LOG_CUTTER = new String(__chars_25, 0, __count_25);

        // The progress dialog is shown before encryption starts, and each catch and listener below
        // dismisses it.
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        byte[] __deviceId;
        byte[] __secureType;
        byte[] __certificationIndex;
        byte[] __reqId;
        byte[] __appReqDtm;
        SecurePreferences __preferences_4;
        SecurePreferences __preferences_5;

        // The device id is encrypted first; a failure here stops before any preference lookup.
        try {
            __deviceId = handShakeManager.encrypt(CHAR, AppManager.getDeviceUniqueId().getBytes());
            __preferences_4 = mPreferences;
        } catch (INISAFENetException e) {
            // Unlike requestArsAuth, every catch in this method logs the throwable before
            // reporting.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short __seed_26 = (short) (SeedRegistry.getSeed() ^ 0xffff8fa4);
        int[] __chars_26 = new int["".length()];
        CharCursor __cursor_26 = new CharCursor("");
        int __count_26 = 0;
        while (__cursor_26.hasNext()) {
            int ch = __cursor_26.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_26[__count_26] = codec.encode(__seed_26 + __seed_26 + __seed_26 + __count_26 + codec.decode(ch));
            __count_26++;
        }
        String __prefKey_4 = new String(__chars_26, 0, __count_26);
        try {
            // A missing preference value here leads to an exception in getBytes and then to code
            // 10000.
            String __key_2 = __preferences_4.getString(__prefKey_4, null);
            __secureType = handShakeManager.encrypt(CHAR, __key_2.getBytes());
            __preferences_5 = mPreferences;
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short __seed_27 = (short) (SeededRandom.getRandomInt() ^ 0xffffc74a);
        short __salt_27 = (short) (SeededRandom.getRandomInt() ^ 0xffffade1);
        int[] __chars_27 = new int["".length()];
        CharCursor __cursor_27 = new CharCursor("");
        int __count_27 = 0;
        while (__cursor_27.hasNext()) {
            int ch = __cursor_27.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            int value = codec.decode(ch);
            __chars_27[__count_27] = codec.encode((KeyTable.table[__count_27 % KeyTable.table.length] ^ __seed_27 + __seed_27 + __count_27 * __salt_27) + value);
            __count_27++;
        }
        String __prefKey_5 = new String(__chars_27, 0, __count_27);
        try {
            String __cipherText_3 = __preferences_5.getString(__prefKey_5, null);
            __certificationIndex = handShakeManager.encrypt(CHAR, __cipherText_3.getBytes());
            // This uses the same request id as the ARS request, so the server receives the same
            // identifier for both steps.
            __reqId = handShakeManager.encrypt(CHAR, mReqId.getBytes());
            // The logged and sent timestamp is the one stored by the last requestArsAuth, not the
            // current time.
            Logger.logDebug(LOG_CUTTER + mAppReqDtm);
            // If requestArsAuth never reached its formatting step, mAppReqDtm is null and this
            // throws, which the generic catch reports as 10000.
            __appReqDtm = handShakeManager.encrypt(CHAR, mAppReqDtm.getBytes());

            // This has the same argument layout as the ARS request minus the ARS number: version
            // name, five encrypted fields, then the listeners.
            mRequestQueue.add(HttpHelper.getArsAuthConfirm(
                    Utils.getVersionName(getActivity())
                    , __deviceId
                    , __secureType
                    , __certificationIndex
                    , __reqId
                    , __appReqDtm
                    , new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();
                    switch (response.getResultCode()) {
                        // Result 0 ends the screen. The activity result is set before finish, so
                        // the caller receives 50102.
                        case 0:
                            getActivity().setResult(50102);
                            getActivity().finish();
                            // The pop animation is applied right after finish so that the closing
                            // transition uses it.
                            getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                            break;
                        // As in the ARS request, code 17 forwards update details and an optional
                        // flag message under their keys.
                        case 17:
                            Bundle bundle = new Bundle();
                            short __seed_28 = (short) (SeedState.getKey() ^ 0xffffb23b);
                            short __salt_28 = (short) (SeedState.getKey() ^ 0xffffc617);
                            int[] __chars_28 = new int["".length()];
                            CharCursor __cursor_28 = new CharCursor("");
                            int __count_28 = 0;
                            while (__cursor_28.hasNext()) {
                                int ch = __cursor_28.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_28[__count_28] = codec.encode(codec.decode(ch) - (__seed_28 + __count_28) + __salt_28);
                                __count_28++;
                            }
                            bundle.putString(new String(__chars_28, 0, __count_28), response.getUpdateFlag());
                            short __seed_29 = (short) (SeedRegistry.getSeed() ^ 0xffffc003);
                            short __salt_29 = (short) (SeedRegistry.getSeed() ^ 0xffffcad6);
                            int[] __chars_29 = new int["".length()];
                            CharCursor __cursor_29 = new CharCursor("");
                            int __count_29 = 0;
                            while (__cursor_29.hasNext()) {
                                int ch = __cursor_29.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_29[__count_29] = codec.encode(codec.decode(ch) - (KeyTable.table[__count_29 % KeyTable.table.length] ^ __count_29 * __salt_29 + __seed_29));
                                __count_29++;
                            }
                            bundle.putString(new String(__chars_29, 0, __count_29), response.getMarketurl());
                            short __seed_30 = (short) (SeededRandom2.getRandomSeed() ^ 0xdcb);
                            short __salt_30 = (short) (SeededRandom2.getRandomSeed() ^ 0x1a4a);
                            int[] __chars_30 = new int["".length()];
                            CharCursor __cursor_30 = new CharCursor("");
                            int __count_30 = 0;
                            while (__cursor_30.hasNext()) {
                                int ch = __cursor_30.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                __chars_30[__count_30] = codec.encode(codec.decode(ch) - (__count_30 * __salt_30 ^ __seed_30));
                                __count_30++;
                            }
                            bundle.putString(new String(__chars_30, 0, __count_30), response.getAppver());

                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                short __seed_31 = (short) (RandomSource.nextInt2() ^ 0x24e4);
                                int[] __chars_31 = new int["".length()];
                                CharCursor __cursor_31 = new CharCursor("");
                                int __count_31 = 0;
                                while (__cursor_31.hasNext()) {
                                    int ch = __cursor_31.next();
                                    CharCodec codec = CharCodec.forCodePoint(ch);
                                    __chars_31[__count_31] = codec.encode(__seed_31 + __count_31 + codec.decode(ch));
                                    __count_31++;
                                }
                                bundle.putString(new String(__chars_31, 0, __count_31), response.getFlagMsg());
                            }
                            sendMessage(response.getResultCode(), bundle);
                            break;
                        default:
                            short __seed_32 = (short) (SeedState.getKey() ^ 0xffff9af5);
                            short __salt_32 = (short) (SeedState.getKey() ^ 0xffffa6b3);
                            int[] __chars_32 = new int["".length()];
                            CharCursor __cursor_32 = new CharCursor("");
                            int __count_32 = 0;
                            while (__cursor_32.hasNext()) {
                                int ch = __cursor_32.next();
                                CharCodec codec = CharCodec.forCodePoint(ch);
                                int value = codec.decode(ch);
                                __chars_32[__count_32] = codec.encode((KeyTable.table[__count_32 % KeyTable.table.length] ^ __seed_32 + __seed_32 + __count_32 * __salt_32) + value);
                                __count_32++;
                            }
                            // The key for the error message is rebuilt from the table, seed, salt
                            // and position, and then used by both inner branches.
                            String ERROR_MSG_CODE = new String(__chars_32, 0, __count_32);
                            // The handling of 999 and 2999, and of the remaining codes, matches
                            // requestArsAuth's response listener.
                            switch (response.getResultCode()) {
                                case 999:
                                case 2999:
                                    Bundle bundle1 = new Bundle();
                                    short __seed_33 = (short) (SeedState.getKey() ^ 0xffffd33a);
                                    int[] __chars_33 = new int["".length()];
                                    CharCursor __cursor_33 = new CharCursor("");
                                    int __count_33 = 0;
                                    while (__cursor_33.hasNext()) {
                                        int ch = __cursor_33.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_33[__count_33] = codec.encode(codec.decode(ch) - (KeyTable.table[__count_33 % KeyTable.table.length] ^ __seed_33 + __count_33));
                                        __count_33++;
                                    }
                                    bundle1.putString(new String(__chars_33, 0, __count_33), response.getStartDate());
                                    short __seed_34 = (short) (SeedRegistry.getSeed() ^ 0xffffa099);
                                    int[] __chars_34 = new int["".length()];
                                    CharCursor __cursor_34 = new CharCursor("");
                                    int __count_34 = 0;
                                    while (__cursor_34.hasNext()) {
                                        int ch = __cursor_34.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_34[__count_34] = codec.encode((__seed_34 ^ __count_34) + codec.decode(ch));
                                        __count_34++;
                                    }
                                    bundle1.putString(new String(__chars_34, 0, __count_34), response.getStartTime());
                                    short __seed_35 = (short) (SeedState.getKey() ^ 0xffff8bfc);
                                    short __salt_35 = (short) (SeedState.getKey() ^ 0xfffff19d);
                                    int[] __chars_35 = new int["".length()];
                                    CharCursor __cursor_35 = new CharCursor("");
                                    int __count_35 = 0;
                                    while (__cursor_35.hasNext()) {
                                        int ch = __cursor_35.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_35[__count_35] = codec.encode(codec.decode(ch) - (__seed_35 + __count_35) - __salt_35);
                                        __count_35++;
                                    }
                                    bundle1.putString(new String(__chars_35, 0, __count_35), response.getEndDate());
                                    short __seed_36 = (short) (MersenneRandom.nextInt() ^ 0xffffedb9);
                                    int[] __chars_36 = new int["".length()];
                                    CharCursor __cursor_36 = new CharCursor("");
                                    int __count_36 = 0;
                                    while (__cursor_36.hasNext()) {
                                        int ch = __cursor_36.next();
                                        CharCodec codec = CharCodec.forCodePoint(ch);
                                        __chars_36[__count_36] = codec.encode(codec.decode(ch) - (__seed_36 + __count_36));
                                        __count_36++;
                                    }
                                    bundle1.putString(new String(__chars_36, 0, __count_36), response.getEndTime());
                                    bundle1.putString(ERROR_MSG_CODE, response.getMsg());
                                    sendMessage(response.getResultCode(), bundle1);
                                    break;
                                default:
                                    if (response.getResultMsg() == null) {
                                        sendMessage(10000);
                                    } else {
                                        Bundle msgBundle = new Bundle();
                                        msgBundle.putString(ERROR_MSG_CODE, response.getResultMsg());
                                        sendMessage(response.getResultCode(), msgBundle);
                                    }
                                    break;
                            }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // Unlike the ARS request, the confirm request tells error types apart:
                    // timeout, server error and everything else each post a different code.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short __seed_37 = (short) (SeedState.getKey() ^ 0xffff9361);
                        short __salt_37 = (short) (SeedState.getKey() ^ 0xffff8ab0);
                        int[] __chars_37 = new int["".length()];
                        CharCursor __cursor_37 = new CharCursor("");
                        int __count_37 = 0;
                        while (__cursor_37.hasNext()) {
                            int ch = __cursor_37.next();
                            CharCodec codec = CharCodec.forCodePoint(ch);
                            __chars_37[__count_37] = codec.encode(__seed_37 + __count_37 + codec.decode(ch) - __salt_37);
                            __count_37++;
                        }
                        // The timeout bundle records which request timed out, as the
                        // REQUEST_ARS_AUTH_CONFIRM code, under its rebuilt key.
                        bundle.putInt(new String(__chars_37, 0, __count_37), REQUEST_ARS_AUTH_CONFIRM);
                        // Code 999999999 is posted with that bundle, and the base class's
                        // onHandleMessage receives it through the default branch of this
                        // fragment's handler.
                        sendMessage(999999999, bundle);
                        return;
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                        return;
                    } else {
                        sendMessage(10000);
                        return;
                    }
                }
            }));
            // After a successful enqueue, the method returns and the result arrives through the
            // listeners.
            return;
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * The header's left button does not close the screen directly; it asks for confirmation first.
     */
    @Override
    protected void onClickLeftButton() {
        showCancelDialog();
    }

    /**
     * The right header button only writes a debug log line; it starts no request and changes no
     * view.
     */
    @Override
    protected void onClickRightButton() {
        short __seed_38 = (short) (SeedState.getKey() ^ 0xffff90df);
        int[] __chars_38 = new int["".length()];
        CharCursor __cursor_38 = new CharCursor("");
        int __count_38 = 0;
        while (__cursor_38.hasNext()) {
            int ch = __cursor_38.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_38[__count_38] = codec.encode(codec.decode(ch) - (__seed_38 + __seed_38 + __count_38));
            __count_38++;
        }
        Logger.logDebug(new String(__chars_38, 0, __count_38));
    }

    /**
     * Receives the codes posted by onClick and the request methods. The two request codes are
     * handled here, and all other codes, including results and errors, go to the base class.
     */
    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        switch (what) {
            case REQUEST_ARS_AUTH_CONFIRM:
                requestArsAuthConfirm();
                break;
            // Before sending the request, the screen switches to its resend state: the second info
            // text and the button label change, the button turns slate grey, and the divider and
            // register button become visible.
            case REQUEST_ARS_AUTH:
                mTvArsAuthInfo_02.setText(R.string.ars_auth_comment_04);
                mBtnRequestAgain.setText(R.string.ars_auth_bottom_btn_again);
                mBtnRequestAgain.setBackgroundColor(getResources().getColor(R.color.slate_grey_two));
                mBtnDiv.setVisibility(View.VISIBLE);
                mBtnRegister.setVisibility(View.VISIBLE);
                // The request is sent after the views are updated, so the new state is visible
                // while the progress dialog is showing.
                requestArsAuth();
                break;
            default:
                super.onHandleMessage(what, bundle);
                break;
        }
    }

    /**
     * Public so that onMessageFromActivity can reach it through onClickLeftButton. Confirming
     * cancels the authentication, while the other button only closes the dialog.
     */
    public void showCancelDialog() {
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.ars_auth_cancel_popup_msg)
                .setPositiveButton(R.string.ars_auth_cancel_popup_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGToast.showResourceToast(getActivity(), R.string.ars_auth_popup_toast, Toast.LENGTH_SHORT);
                        getActivity().setResult(50209);
                        getActivity().finish();
                    }
                }).setNegativeButton(R.string.ars_auth_popup_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Command 50001 from the host activity is handled like a tap on the header's left button,
     * which opens the cancel dialog; other commands are ignored.
     */
    @Override
    public void onMessageFromActivity(int commandCode, Bundle bundle) {
        switch (commandCode) {
            case 50001:
                onClickLeftButton();
                break;
        }
    }

    /**
     * Logs an analytics event each time the screen resumes, with one parameter holding the
     * screen's analytics resource string.
     */
    @Override
    public void onResume() {
        super.onResume();

        // analytics parameter key and event name are decoded at runtime
        Bundle bundle = new Bundle();
        String param = getResources().getString(R.string.google_analytics_ars_auth);
        short __seed_39 = (short) (SeedState.getKey() ^ 0xffff9adb);
        short __salt_39 = (short) (SeedState.getKey() ^ 0xffff8c17);
        int[] __chars_39 = new int["".length()];
        CharCursor __cursor_39 = new CharCursor("");
        int __count_39 = 0;
        while (__cursor_39.hasNext()) {
            int ch = __cursor_39.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_39[__count_39] = codec.encode(__seed_39 + __count_39 + codec.decode(ch) + __salt_39);
            __count_39++;
        }
        // Only one parameter is added here, whereas onActivityCreated puts three parameters into
        // its bundle.
        bundle.putString(new String(__chars_39, 0, __count_39), param);
        FirebaseAnalytics __fba_1 = mFirebaseAnalytics;
        short __seed_40 = (short) (Random2.nextInt() ^ 0x6736);
        int[] __chars_40 = new int["".length()];
        CharCursor __cursor_40 = new CharCursor("");
        int __count_40 = 0;
        while (__cursor_40.hasNext()) {
            int ch = __cursor_40.next();
            CharCodec codec = CharCodec.forCodePoint(ch);
            __chars_40[__count_40] = codec.encode(codec.decode(ch) - (__seed_40 + __seed_40 + __seed_40 + __count_40));
            __count_40++;
        }
        // mFirebaseAnalytics was set in onCreateView, which runs before onResume in the fragment
        // lifecycle.
        __fba_1.logEvent(new String(__chars_40, 0, __count_40), bundle);
    }

}
