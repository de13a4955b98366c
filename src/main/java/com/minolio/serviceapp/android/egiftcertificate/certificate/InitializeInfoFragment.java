/*
 * Shows a warning screen from which the user can reset their membership on the server or restart
 * the app, and logs analytics views for it. onCreateView inflates the layout and styles the centre
 * text, onActivityCreated and onResume each log an analytics event, and onClick routes the three
 * controls by view id. The reset path runs showResetConfirmDialog, then sendMessage with
 * REQUEST_MEMBER_RESET; onHandleMessage turns that code into requestMemberReset.
 * requestMemberReset encrypts a request, queues it, and maps the reply onto further sendMessage
 * calls or an app restart. Every bundle key, intent action, request body and log text here is
 * produced at run time by its own decode loop over code points.
 */
package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.config.NotificationServiceManager;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CustomTypefaceSpan;

import integrity.BaseProvider;
import integrity.CharDecoder;
import integrity.ClockSeed;
import integrity.ClockSeed2;
import integrity.CodePointReader;
import integrity.ConstantSeed;
import integrity.DeviceSeed;
import integrity.KeyTable;
import integrity.ProcessSeed;
import integrity.RuntimeSeed;
import integrity.SessionSeed;

/**
 * 폰인증 및 초기화 등 경고 노출 유도 화면.
 */

public class InitializeInfoFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    /**
     * Message code that the confirm dialog posts and onHandleMessage matches. Keep it distinct
     * from the result codes requestMemberReset forwards through sendMessage: 0, 17, 24, 999, 2999,
     * 10000, 999999999 and any code the server returns.
     */
    private static final int REQUEST_MEMBER_RESET = 50001;

    /**
     * Set in onCreateView and used by onActivityCreated and onResume, which the fragment lifecycle
     * runs after onCreateView.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Target of finish(). It stays null until setCallback is called.
     */
    FragmentCallback mCallback;

    public void setCallback(FragmentCallback callback) {
        mCallback = callback;
    }

    /**
     * Hands closing the screen to the host through the callback instead of finishing an activity.
     * With no callback set, the call does nothing.
     */
    @Override
    protected void finish() {
        if (mCallback != null)
            mCallback.onFinish();
    }

    /**
     * Sets the title, styles the centre text with two typefaces and wires the back, reset and end
     * controls to this fragment's onClick.
     */
    private void initViews(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.input_init_app_info);

        TextView tvCenter = view.findViewById(R.id.tv_center);
        // The resource text must be at least 11 characters long. The spans below use the fixed
        // ranges 0–10 and 11–end, and setSpan throws if an end index lies past the text.
        String content = getString(R.string.input_password_forget_01);
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        // 문자열 복호화
        short firstFontSeed = (short) (DeviceSeed.value() ^ 0xffffeb02);
        short firstFontStep = (short) (DeviceSeed.value() ^ 0xffffd1f3);
        // The buffer is sized by the source's char count, which bounds its number of code points,
        // so every index written stays in range. firstFontLength counts the filled slots, and only
        // those go into the String.
        int[] firstFontChars = new int["".length()];
        CodePointReader firstFontReader = new CodePointReader("");
        int firstFontLength = 0;
        while (firstFontReader.hasNext()) {
            int codePoint = firstFontReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            firstFontChars[firstFontLength] = decoder.fromValue((KeyTable.KEYS[firstFontLength % KeyTable.KEYS.length] ^ firstFontSeed + firstFontSeed + firstFontLength * firstFontStep) + value);
            firstFontLength++;
        }
        Typeface font = AppManager.getTypeface(new String(firstFontChars, 0, firstFontLength));
        // The end index 10 is exclusive, so this span covers characters 0 to 9. The second span
        // starts at 11, so the character at index 10 gets neither custom typeface.
        spannable.setSpan(new CustomTypefaceSpan("", font), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Decodes the second font name. This loop subtracts rather than adds, using KEYS[i] ^
        // (seed + i). With seed 7 and i 2, the shift is KEYS[2] ^ 9.
        short secondFontSeed = (short) (ClockSeed.value() ^ 0x2d81);
        int[] secondFontChars = new int["".length()];
        CodePointReader secondFontReader = new CodePointReader("");
        int secondFontLength = 0;
        while (secondFontReader.hasNext()) {
            int codePoint = secondFontReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            secondFontChars[secondFontLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[secondFontLength % KeyTable.KEYS.length] ^ secondFontSeed + secondFontLength));
            secondFontLength++;
        }
        Typeface tf = AppManager.getTypeface(new String(secondFontChars, 0, secondFontLength));
        // Styles from index 11 to the end. EXCLUSIVE_INCLUSIVE makes text inserted at a span's end
        // inherit that span's typeface.
        spannable.setSpan(new CustomTypefaceSpan("", tf), 11, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCenter.setText(spannable);

        // All three controls share this fragment as their listener, and onClick tells them apart
        // by view id. A new control needs both a listener here and a case in onClick.
        ImageButton btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        TextView tvInitApp = view.findViewById(R.id.tv_init_app);
        tvInitApp.setOnClickListener(this);

        Button btnEnd = view.findViewById(R.id.btn_end);
        btnEnd.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_initialize, container, false);

        // Fetched before initViews so the instance exists by the time onActivityCreated and
        // onResume log their events.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both setup calls are inherited. requestMemberReset later adds to mRequestQueue and reads
        // mPreferences.
        initialRequestQueue();

        initialPreference();

        // Analytics 데이터 수집용
        Bundle bundle = new Bundle();

        // The same screen-name resource goes into the bundle three times, each under a separately
        // decoded key. Each key has its own seed source and formula, so changing one loop leaves
        // the others unaffected.
        String screenInfo = getResources().getString(R.string.google_analytics_input_init_app_info);
        // The offset is value − (seed + i) + step. With seed 10, step 4 and i 1, each value drops
        // by 7.
        short firstKeySeed = (short) (ClockSeed2.value() ^ 0x936);
        short firstKeyStep = (short) (ClockSeed2.value() ^ 0x5f30);
        int[] firstKeyChars = new int["".length()];
        CodePointReader firstKeyReader = new CodePointReader("");
        int firstKeyLength = 0;
        while (firstKeyReader.hasNext()) {
            int codePoint = firstKeyReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            firstKeyChars[firstKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (firstKeySeed + firstKeyLength) + firstKeyStep);
            firstKeyLength++;
        }
        bundle.putString(new String(firstKeyChars, 0, firstKeyLength), screenInfo);

        String screenInfo2 = getResources().getString(R.string.google_analytics_input_init_app_info);
        // Precedence makes the offset KEYS[i] ^ (i*step + seed), which is subtracted from each
        // value.
        short secondKeySeed = (short) (BaseProvider.value() ^ 0xffff9b63);
        short secondKeyStep = (short) (BaseProvider.value() ^ 0xfffff7c0);
        int[] secondKeyChars = new int["".length()];
        CodePointReader secondKeyReader = new CodePointReader("");
        int secondKeyLength = 0;
        while (secondKeyReader.hasNext()) {
            int codePoint = secondKeyReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            secondKeyChars[secondKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[secondKeyLength % KeyTable.KEYS.length] ^ secondKeyLength * secondKeyStep + secondKeySeed));
            secondKeyLength++;
        }
        bundle.putString(new String(secondKeyChars, 0, secondKeyLength), screenInfo2);

        String screenInfo3 = getResources().getString(R.string.google_analytics_input_init_app_info);
        // The offset is (i*step) ^ seed, because * binds tighter than ^. With step 3, seed 6 and i
        // 2, that is 6 ^ 6 = 0, which leaves that code point unchanged.
        short thirdKeySeed = (short) (DeviceSeed.value() ^ 0xffff809f);
        short thirdKeyStep = (short) (DeviceSeed.value() ^ 0xffffbab4);
        int[] thirdKeyChars = new int["".length()];
        CodePointReader thirdKeyReader = new CodePointReader("");
        int thirdKeyLength = 0;
        while (thirdKeyReader.hasNext()) {
            int codePoint = thirdKeyReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            thirdKeyChars[thirdKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (thirdKeyLength * thirdKeyStep ^ thirdKeySeed));
            thirdKeyLength++;
        }
        bundle.putString(new String(thirdKeyChars, 0, thirdKeyLength), screenInfo3);

        // The event name adds seed + i to each value, so the shift grows by one per position.
        short eventSeed = (short) (DeviceSeed.value() ^ 0xffffb9f4);
        int[] eventChars = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventLength = 0;
        while (eventReader.hasNext()) {
            int codePoint = eventReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            eventChars[eventLength] = decoder.fromValue(eventSeed + eventLength + decoder.toValue(codePoint));
            eventLength++;
        }
        // This runs once per activity creation. onResume logs a separate event each time the
        // screen returns to the foreground.
        mFirebaseAnalytics.logEvent(new String(eventChars, 0, eventLength), bundle);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics 데이터 수집용
        Bundle bundle = new Bundle();
        // A key and an event name are decoded on every resume, so this work repeats each time the
        // screen comes back. The key shift is seed + i − step.
        String screenInfo = getResources().getString(R.string.google_analytics_input_init_app_info);
        short keySeed = (short) (ClockSeed.value() ^ 0x5647);
        short keyStep = (short) (ClockSeed.value() ^ 0x3663);
        int[] keyChars = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            keyChars[keyLength] = decoder.fromValue(keySeed + keyLength + decoder.toValue(codePoint) - keyStep);
            keyLength++;
        }
        bundle.putString(new String(keyChars, 0, keyLength), screenInfo);

        // Subtracts seed ^ i. Unlike a sum, this offset can fall as i grows: seed 5 gives 5, 4, 7,
        // 6 for i 0 to 3.
        short eventSeed = (short) (RuntimeSeed.value() ^ 0x13c6);
        int[] eventChars = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventLength = 0;
        while (eventReader.hasNext()) {
            int codePoint = eventReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            eventChars[eventLength] = decoder.fromValue(decoder.toValue(codePoint) - (eventSeed ^ eventLength));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventChars, 0, eventLength), bundle);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than these three have no effect.
        switch (v.getId()) {
            case R.id.tv_init_app :
                // 멤버 초기화
                showResetConfirmDialog();
                break;
            case R.id.btn_back :
                // Returns to the previous screen by popping the top back-stack entry. If the back
                // stack is empty, nothing is popped.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_end :
                showRestartDialog();
                break;
        }
    }

    /**
     * Only REQUEST_MEMBER_RESET is handled here. Any other code, including the result codes
     * requestMemberReset sends, goes to the parent's handler.
     */
    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            case REQUEST_MEMBER_RESET :
                requestMemberReset();
                break;
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    /**
     * 멤버 초기화 다이얼로그 보여주기
     */
    private void showResetConfirmDialog() {
        // Confirming leads to the reset request. Cancelling only writes a debug log as the dialog
        // closes.
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.init_app_alert_00)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is started by onHandleMessage when it receives this code,
                        // not directly from the dialog callback.
                        sendMessage(REQUEST_MEMBER_RESET);
                    }
                })
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds the debug text with the same formula as the first font name:
                        // KEYS[i] ^ (2*seed + i*step), added to each value.
                        short logSeed = (short) (ConstantSeed.value() ^ 0xffff91ab);
                        short logStep = (short) (ConstantSeed.value() ^ 0xffffe08b);
                        int[] logChars = new int["".length()];
                        CodePointReader logReader = new CodePointReader("");
                        int logLength = 0;
                        while (logReader.hasNext()) {
                            int codePoint = logReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int value = decoder.toValue(codePoint);
                            logChars[logLength] = decoder.fromValue((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength * logStep) + value);
                            logLength++;
                        }
                        Logger.logDebug(new String(logChars, 0, logLength));
                    }
                })
                .create()
                .show();
    }

    /**
     * 멤버 초기화
     */
    private void requestMemberReset() {
        // Decodes the request body by shifting each value up by seed ^ i. With seed 4 and i 1, the
        // shift is 5.
        short requestSeed = (short) (DeviceSeed.value() ^ 0xffff8ef6);
        int[] requestChars = new int["".length()];
        CodePointReader requestReader = new CodePointReader("");
        int requestLength = 0;
        while (requestReader.hasNext()) {
            int codePoint = requestReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            requestChars[requestLength] = decoder.fromValue((requestSeed ^ requestLength) + decoder.toValue(codePoint));
            requestLength++;
        }
        String standardRequestJSON = new String(requestChars, 0, requestLength);
        // Shown before any encryption. The response listener, the error listener and both catch
        // blocks each dismiss it.
        mProgress.show();

        HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            // The same JSON is encrypted three times with different key bytes: the device id here,
            // then two values read from preferences. All three ciphertexts are sent to the server.
            byte[] secret = manager.encrypt(standardRequestJSON, AppManager.getDeviceUniqueId().getBytes());

            short prefKeySeed = (short) (ClockSeed.value() ^ 0x3bd4);
            short prefKeyStep = (short) (ClockSeed.value() ^ 0x60c7);
            int[] prefKeyChars = new int["".length()];
            CodePointReader prefKeyReader = new CodePointReader("");
            int prefKeyLength = 0;
            while (prefKeyReader.hasNext()) {
                int codePoint = prefKeyReader.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // The preference key subtracts both (seed + i) and step from each value.
                prefKeyChars[prefKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (prefKeySeed + prefKeyLength) - prefKeyStep);
                prefKeyLength++;
            }
            String prefKey = new String(prefKeyChars, 0, prefKeyLength);
            // If the preference has no entry, getString returns null and getBytes throws
            // NullPointerException. The generic catch below turns that into message 10000.
            byte[] value = manager.encrypt(standardRequestJSON, mPreferences.getString(prefKey, null).getBytes());

            short prefKey2Seed = (short) (RuntimeSeed.value() ^ 0x6a37);
            int[] prefKey2Chars = new int["".length()];
            CodePointReader prefKey2Reader = new CodePointReader("");
            int prefKey2Length = 0;
            while (prefKey2Reader.hasNext()) {
                int codePoint = prefKey2Reader.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Subtracts seed + i from each value. With seed 3, position 0 drops by 3 and
                // position 4 by 7.
                prefKey2Chars[prefKey2Length] = decoder.fromValue(decoder.toValue(codePoint) - (prefKey2Seed + prefKey2Length));
                prefKey2Length++;
            }
            String prefKey2 = new String(prefKey2Chars, 0, prefKey2Length);
            byte[] value2 = manager.encrypt(standardRequestJSON, mPreferences.getString(prefKey2, null).getBytes());

            // Queued together with the app version name. Volley calls one of the two listeners
            // later, after this method has returned, so nothing after add can rely on the result.
            mRequestQueue.add(HttpHelper.getMemberReset(Utils.getVersionName(getActivity()), secret, value, value2, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // Three log prefixes are decoded before the result code is examined.
                    // resetLogPrefix and dataLogPrefix are used only in the success branch.
                    short resetLogSeed = (short) (DeviceSeed.value() ^ 0xffffbba2);
                    short resetLogStep = (short) (DeviceSeed.value() ^ 0xffffec16);
                    int[] resetLogChars = new int["".length()];
                    CodePointReader resetLogReader = new CodePointReader("");
                    int resetLogLength = 0;
                    while (resetLogReader.hasNext()) {
                        int codePoint = resetLogReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        resetLogChars[resetLogLength] = decoder.fromValue(decoder.toValue(codePoint) - (resetLogLength * resetLogStep ^ resetLogSeed));
                        resetLogLength++;
                    }
                    String resetLogPrefix = new String(resetLogChars, 0, resetLogLength);

                    short dataLogSeed = (short) (ClockSeed.value() ^ 0x3ef8);
                    int[] dataLogChars = new int["".length()];
                    CodePointReader dataLogReader = new CodePointReader("");
                    int dataLogLength = 0;
                    while (dataLogReader.hasNext()) {
                        int codePoint = dataLogReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        dataLogChars[dataLogLength] = decoder.fromValue(dataLogSeed + dataLogLength + decoder.toValue(codePoint));
                        dataLogLength++;
                    }
                    String dataLogPrefix = new String(dataLogChars, 0, dataLogLength);

                    short responseLogSeed = (short) (ClockSeed.value() ^ 0x523a);
                    short responseLogStep = (short) (ClockSeed.value() ^ 0x5b6f);
                    int[] responseLogChars = new int["".length()];
                    CodePointReader responseLogReader = new CodePointReader("");
                    int responseLogLength = 0;
                    while (responseLogReader.hasNext()) {
                        int codePoint = responseLogReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        responseLogChars[responseLogLength] = decoder.fromValue(responseLogSeed + responseLogLength + decoder.toValue(codePoint) - responseLogStep);
                        responseLogLength++;
                    }
                    String responseLogPrefix = new String(responseLogChars, 0, responseLogLength);

                    // The whole response is logged first. The progress indicator is then dismissed
                    // before any branch runs, so no outcome leaves it on screen.
                    Logger.logDebug(responseLogPrefix + response.toString());
                    mProgress.dismiss();

                    // Result 0 is success, 17 a forced update, and 999 and 2999 maintenance. Any
                    // other code forwards the server's result message with that code.
                    switch (response.getResultCode()) {
                        case 0:
                            try {
                                short decryptKeySeed = (short) (DeviceSeed.value() ^ 0xffff982b);
                                int[] decryptKeyChars = new int["".length()];
                                CodePointReader decryptKeyReader = new CodePointReader("");
                                int decryptKeyLength = 0;
                                while (decryptKeyReader.hasNext()) {
                                    int codePoint = decryptKeyReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    decryptKeyChars[decryptKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[decryptKeyLength % KeyTable.KEYS.length] ^ decryptKeySeed + decryptKeyLength));
                                    decryptKeyLength++;
                                }
                                String decryptPassword = new String(decryptKeyChars, 0, decryptKeyLength);
                                // The data field is decrypted with a decoded password and parsed
                                // as SignupVO. Any failure from decrypt, Gson or a null field
                                // lands in the catch, which only logs, so the user gets no message
                                // on this path.
                                String decrypted = new String(manager.decrypt(decryptPassword, response.getData().getBytes()));
                                Logger.logDebug(dataLogPrefix.concat(decrypted));
                                SignupVO signupVO = new Gson().fromJson(decrypted, SignupVO.class);

                                Logger.logDebug(resetLogPrefix + signupVO.getMemberReset());

                                short resetFlagSeed = (short) (BaseProvider.value() ^ 0xffffbbdf);
                                int[] resetFlagChars = new int["".length()];
                                CodePointReader resetFlagReader = new CodePointReader("");
                                int resetFlagLength = 0;
                                while (resetFlagReader.hasNext()) {
                                    int codePoint = resetFlagReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    resetFlagChars[resetFlagLength] = decoder.fromValue((resetFlagSeed ^ resetFlagLength) + decoder.toValue(codePoint));
                                    resetFlagLength++;
                                }
                                String resetFlag = new String(resetFlagChars, 0, resetFlagLength);

                                // The call is made on the decoded flag, so a null getMemberReset
                                // compares false instead of throwing. The app is cleared and
                                // restarted only on a match; otherwise the branch ends with
                                // nothing more done.
                                if (resetFlag.equals(signupVO.getMemberReset())) {
                                    // App data is cleared before the notification check and the
                                    // restart.
                                    AppManager.appClear();

                                    // SharedPreference Notification 초기화
                                    short notificationKeySeed = (short) (ConstantSeed.value() ^ 0xffffa593);
                                    short notificationKeyStep = (short) (ConstantSeed.value() ^ 0xffffb5bc);
                                    int[] notificationKeyChars = new int["".length()];
                                    CodePointReader notificationKeyReader = new CodePointReader("");
                                    int notificationKeyLength = 0;
                                    while (notificationKeyReader.hasNext()) {
                                        int codePoint = notificationKeyReader.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        notificationKeyChars[notificationKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (notificationKeySeed + notificationKeyLength) - notificationKeyStep);
                                        notificationKeyLength++;
                                    }
                                    // Reads the notification flag with a default of false, so a
                                    // missing entry skips NotificationServiceManager. The object
                                    // is not kept; its construction alone does the work.
                                    if (mPreferences.getBoolean(new String(notificationKeyChars, 0, notificationKeyLength), false)) {
                                        new NotificationServiceManager(getActivity(), 1);
                                    }

                                    // Restarts the app from the current activity as the last step
                                    // of a successful reset.
                                    SSGCheckRestart.restartApp(getActivity());
                                }
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                            }
                            return;
                        case 17:
                            // For a forced update, the update flag, market URL and latest version
                            // go into the bundle under decoded keys, and code 17 is sent with it.
                            Bundle params = new Bundle();

                            // 강제 업데이트
                            short updateFlagSeed = (short) (RuntimeSeed.value() ^ 0x3d99);
                            int[] updateFlagChars = new int["".length()];
                            CodePointReader updateFlagReader = new CodePointReader("");
                            int updateFlagLength = 0;
                            while (updateFlagReader.hasNext()) {
                                int codePoint = updateFlagReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Adds 2*seed + i to each value. With seed 3 and i 1, the shift is
                                // 7.
                                updateFlagChars[updateFlagLength] = decoder.fromValue(updateFlagSeed + updateFlagSeed + updateFlagLength + decoder.toValue(codePoint));
                                updateFlagLength++;
                            }
                            params.putString(new String(updateFlagChars, 0, updateFlagLength), response.getUpdateFlag());

                            short marketSeed = (short) (DeviceSeed.value() ^ 0xffffcc09);
                            short marketStep = (short) (DeviceSeed.value() ^ 0xfffff503);
                            int[] marketChars = new int["".length()];
                            CodePointReader marketReader = new CodePointReader("");
                            int marketLength = 0;
                            while (marketReader.hasNext()) {
                                int codePoint = marketReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Adds (i*step) ^ seed, since * binds tighter than ^.
                                marketChars[marketLength] = decoder.fromValue((marketLength * marketStep ^ marketSeed) + decoder.toValue(codePoint));
                                marketLength++;
                            }
                            params.putString(new String(marketChars, 0, marketLength), response.getMarketurl());

                            // 최신버전 명칭
                            short appVerSeed = (short) (DeviceSeed.value() ^ 0xfffffae8);
                            int[] appVerChars = new int["".length()];
                            CodePointReader appVerReader = new CodePointReader("");
                            int appVerLength = 0;
                            while (appVerReader.hasNext()) {
                                int codePoint = appVerReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Adds 3*seed + i. With seed 2 and i 1, each value rises by 7.
                                appVerChars[appVerLength] = decoder.fromValue(appVerSeed + appVerSeed + appVerSeed + appVerLength + decoder.toValue(codePoint));
                                appVerLength++;
                            }
                            params.putString(new String(appVerChars, 0, appVerLength), response.getAppver());

                            // 강제업데이트 문구
                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgSeed = (short) (ConstantSeed.value() ^ 0xffff9a78);
                                short flagMsgStep = (short) (ConstantSeed.value() ^ 0xffffa68e);
                                int[] flagMsgChars = new int["".length()];
                                CodePointReader flagMsgReader = new CodePointReader("");
                                int flagMsgLength = 0;
                                while (flagMsgReader.hasNext()) {
                                    int codePoint = flagMsgReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    flagMsgChars[flagMsgLength] = decoder.fromValue((KeyTable.KEYS[flagMsgLength % KeyTable.KEYS.length] ^ flagMsgSeed + flagMsgSeed + flagMsgLength * flagMsgStep) + value);
                                    flagMsgLength++;
                                }
                                params.putString(new String(flagMsgChars, 0, flagMsgLength), response.getFlagMsg());
                            }

                            sendMessage(17, params);
                            return;
                        case 999:
                        case 2999:
                            // 점검
                            // 점검 시작, 종료 날짜 및 시간 설정해서 보내주자.
                            short inspectionMsgKeySeed = (short) (SessionSeed.value() ^ 0xffffe2a7);
                            int[] inspectionMsgKeyChars = new int["".length()];
                            CodePointReader inspectionMsgKeyReader = new CodePointReader("");
                            int inspectionMsgKeyLength = 0;
                            while (inspectionMsgKeyReader.hasNext()) {
                                int codePoint = inspectionMsgKeyReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                inspectionMsgKeyChars[inspectionMsgKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (inspectionMsgKeySeed ^ inspectionMsgKeyLength));
                                inspectionMsgKeyLength++;
                            }
                            String inspectionMsgKey = new String(inspectionMsgKeyChars, 0, inspectionMsgKeyLength);

                            Bundle params3 = new Bundle();
                            // 점검 시작 날짜
                            short startDateSeed = (short) (RuntimeSeed.value() ^ 0x6889);
                            int[] startDateChars = new int["".length()];
                            CodePointReader startDateReader = new CodePointReader("");
                            int startDateLength = 0;
                            while (startDateReader.hasNext()) {
                                int codePoint = startDateReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.toValue(codePoint);
                                // Adds KEYS[i] ^ (2*seed + i) to each value.
                                startDateChars[startDateLength] = decoder.fromValue((KeyTable.KEYS[startDateLength % KeyTable.KEYS.length] ^ startDateSeed + startDateSeed + startDateLength) + value);
                                startDateLength++;
                            }
                            params3.putString(new String(startDateChars, 0, startDateLength), response.getStartDate());
                            // 점검 시작 시간
                            short startTimeSeed = (short) (RuntimeSeed.value() ^ 0x15de);
                            int[] startTimeChars = new int["".length()];
                            CodePointReader startTimeReader = new CodePointReader("");
                            int startTimeLength = 0;
                            while (startTimeReader.hasNext()) {
                                int codePoint = startTimeReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Subtracts 2*seed + i from each value.
                                startTimeChars[startTimeLength] = decoder.fromValue(decoder.toValue(codePoint) - (startTimeSeed + startTimeSeed + startTimeLength));
                                startTimeLength++;
                            }
                            params3.putString(new String(startTimeChars, 0, startTimeLength), response.getStartTime());
                            // 점검 종료 날짜
                            short endDateSeed = (short) (SessionSeed.value() ^ 0xffffb9ac);
                            short endDateStep = (short) (SessionSeed.value() ^ 0xffff9c0a);
                            int[] endDateChars = new int["".length()];
                            CodePointReader endDateReader = new CodePointReader("");
                            int endDateLength = 0;
                            while (endDateReader.hasNext()) {
                                int codePoint = endDateReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Adds seed + i + step to each value.
                                endDateChars[endDateLength] = decoder.fromValue(endDateSeed + endDateLength + decoder.toValue(codePoint) + endDateStep);
                                endDateLength++;
                            }
                            params3.putString(new String(endDateChars, 0, endDateLength), response.getEndDate());
                            // 점검 종료 시간
                            short endTimeSeed = (short) (ProcessSeed.value() ^ 0xffffe0eb);
                            int[] endTimeChars = new int["".length()];
                            CodePointReader endTimeReader = new CodePointReader("");
                            int endTimeLength = 0;
                            while (endTimeReader.hasNext()) {
                                int codePoint = endTimeReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                // Subtracts 3*seed + i. With seed 1 and i 2, each value drops by
                                // 5.
                                endTimeChars[endTimeLength] = decoder.fromValue(decoder.toValue(codePoint) - (endTimeSeed + endTimeSeed + endTimeSeed + endTimeLength));
                                endTimeLength++;
                            }
                            params3.putString(new String(endTimeChars, 0, endTimeLength), response.getEndTime());

                            // API 에서 전달해준 메세지의 경우, server 메세지를 보여주기 위해서 params 에 담아주자.
                            params3.putString(inspectionMsgKey, response.getMsg());
                            // Sends 999 or 2999 exactly as received. A ServerError in the error
                            // listener also sends 999, but without this bundle of dates, times and
                            // message.
                            sendMessage(response.getResultCode(), params3);
                            return;
                        default:
                            // Any other result code is forwarded unchanged with the server's
                            // result message, under the same decoded key as the maintenance
                            // message.
                            short msgKeySeed = (short) (SessionSeed.value() ^ 0xffffe2a7);
                            int[] msgKeyChars = new int["".length()];
                            CodePointReader msgKeyReader = new CodePointReader("");
                            int msgKeyLength = 0;
                            while (msgKeyReader.hasNext()) {
                                int codePoint = msgKeyReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                msgKeyChars[msgKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (msgKeySeed ^ msgKeyLength));
                                msgKeyLength++;
                            }
                            Bundle params4 = new Bundle();
                            // API 에서 전달해준 메세지의 경우, server 메세지를 보여주기 위해서 params 에 담아주자.
                            params4.putString(new String(msgKeyChars, 0, msgKeyLength), response.getResultMsg());
                            // 결과 코드를 보낸다.
                            sendMessage(response.getResultCode(), params4);
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport failures map to local codes. A timeout sends 999999999 with an
                    // empty bundle, a ServerError sends 999 with no bundle, and any other error
                    // sends 10000.
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle params = new Bundle();
                        sendMessage(999999999, params); // Timeout
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // An INISAFENetException from inside the try is reported as code 24. Any other
            // exception, such as a missing preference value, is reported as 10000.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * 종료 다이얼로그 보여주기
     */
    private void showRestartDialog() {
        // Confirming starts a new activity by a decoded action limited to this app's package, then
        // finishes the host. Cancelling only logs.
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.init_app_alert_01)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Decodes the intent action by adding seed ^ i to each value.
                        short actionSeed = (short) (ProcessSeed.value() ^ 0xffff8262);
                        int[] actionChars = new int["".length()];
                        CodePointReader actionReader = new CodePointReader("");
                        int actionLength = 0;
                        while (actionReader.hasNext()) {
                            int codePoint = actionReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            actionChars[actionLength] = decoder.fromValue((actionSeed ^ actionLength) + decoder.toValue(codePoint));
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        Bundle bundle = new Bundle();

                        // The extras carry a fixed integer and one decoded string value, each
                        // under its own decoded key. Whatever handles the action must read them
                        // under the same keys.
                        short codeKeySeed = (short) (ClockSeed.value() ^ 0xbc4);
                        short codeKeyStep = (short) (ClockSeed.value() ^ 0x12cb);
                        int[] codeKeyChars = new int["".length()];
                        CodePointReader codeKeyReader = new CodePointReader("");
                        int codeKeyLength = 0;
                        while (codeKeyReader.hasNext()) {
                            int codePoint = codeKeyReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // Subtracts (seed + i) and step from each value.
                            codeKeyChars[codeKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (codeKeySeed + codeKeyLength) - codeKeyStep);
                            codeKeyLength++;
                        }
                        bundle.putInt(new String(codeKeyChars, 0, codeKeyLength), 273);

                        short extraKeySeed = (short) (ClockSeed2.value() ^ 0x73c);
                        int[] extraKeyChars = new int["".length()];
                        CodePointReader extraKeyReader = new CodePointReader("");
                        int extraKeyLength = 0;
                        while (extraKeyReader.hasNext()) {
                            int codePoint = extraKeyReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // Subtracts seed + i from each value.
                            extraKeyChars[extraKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (extraKeySeed + extraKeyLength));
                            extraKeyLength++;
                        }
                        String extraKey = new String(extraKeyChars, 0, extraKeyLength);

                        short extraValueSeed = (short) (DeviceSeed.value() ^ 0xffffc1a2);
                        short extraValueStep = (short) (DeviceSeed.value() ^ 0xffff9910);
                        int[] extraValueChars = new int["".length()];
                        CodePointReader extraValueReader = new CodePointReader("");
                        int extraValueLength = 0;
                        while (extraValueReader.hasNext()) {
                            int codePoint = extraValueReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // Subtracts (seed + i) and then adds step back.
                            extraValueChars[extraValueLength] = decoder.fromValue(decoder.toValue(codePoint) - (extraValueSeed + extraValueLength) + extraValueStep);
                            extraValueLength++;
                        }
                        bundle.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
                        intent.putExtras(bundle);
                        // Setting the package limits resolution to activities inside this app, so
                        // no other app's matching filter receives the intent.
                        intent.setPackage(getActivity().getPackageName());
                        // The new activity starts first, then the host activity finishes so it
                        // leaves the back stack.
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Subtracts KEYS[i] ^ (seed + i) from each value before logging. With seed
                        // 2 and i 3, the shift is KEYS[3] ^ 5.
                        short logSeed = (short) (ProcessSeed.value() ^ 0xffffe8e4);
                        int[] logChars = new int["".length()];
                        CodePointReader logReader = new CodePointReader("");
                        int logLength = 0;
                        while (logReader.hasNext()) {
                            int codePoint = logReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            logChars[logLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logLength));
                            logLength++;
                        }
                        Logger.logDebug(new String(logChars, 0, logLength));
                    }
                })
                .create()
                .show();
    }
}
