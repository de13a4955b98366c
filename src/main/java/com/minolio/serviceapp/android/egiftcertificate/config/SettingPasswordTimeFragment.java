/*
 * Loads, shows and saves a two-way mode choice, shown as the radio buttons check_running and
 * check_payment, and keeps it both on the server and in secure preferences. onActivityCreated
 * sends REQUEST_GET_APP_SETTING, and onHandleMessage turns it into requestAppSetting; that reply
 * sets the radio group and, on some paths, attaches this fragment as the group's listener. A later
 * change in the radio group starts an activity with request code 28. When handleActivityResult
 * sees RESULT_OK, it sends REQUEST_SET_APP_SETTING, which runs saveAppSetting, and a successful
 * save ends in saveAndExit. Keys, values and names are rebuilt at run time by small per-character
 * loops whose shifts come from static seed() calls.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AppSettingVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedClock;
import codec.SeedCounter;
import codec.SeedHolder;
import codec.SeedMixer;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SettingPasswordTimeFragment extends SSGFragment implements ResultCode, RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {
    /**
     * Sent from onActivityCreated, where onHandleMessage answers it with a server fetch;
     * onMessageFromActivity reads the same code as an order to save and leave.
     */
    private static final int REQUEST_GET_APP_SETTING = 50001;

    /**
     * Sent by handleActivityResult after code 28 comes back with RESULT_OK; onHandleMessage then
     * saves the value picked from the checked button.
     */
    private static final int REQUEST_SET_APP_SETTING = 50002;

    @SuppressWarnings("unused")
    private static final int RADIOBUTTON_LEFTPADDING = 10;

    /**
     * Holds both mode buttons. No listener is set on it in initViews, so its first programmatic
     * check never reaches onCheckedChanged; the fetch reply attaches the listener only on some
     * paths.
     */
    private RadioGroup mRadioType;

    /**
     * Its selected state, separate from the group's checked state, is set to mirror the mode after
     * verification and after a successful save.
     */
    private RadioButton mRunningAppButton;

    private RadioButton mOnlyPaymentButton;

    /**
     * Clickable label for the running button; onClick forwards its clicks to that button.
     */
    private TextView mTvRunning;

    private TextView mTvPayment;

    /**
     * Volley queue taken from AppManager in onActivityCreated; both requestAppSetting and
     * saveAppSetting add their requests to it, so it must be set before either runs.
     */
    private RequestQueue mRequestQueue;

    /**
     * Secure preference store from AppManager, assigned in onCreateView; initViews and both
     * request methods read from it, and saveAndExit writes the mode to it.
     */
    private SecurePreferences mPreferences;

    /**
     * Mode read from preferences in initViews and not reassigned after that; saveAndExit compares
     * the current mode against it to decide whether anything must be written.
     */
    private boolean bFirstPasswordType;

    /**
     * Current mode: true stands for check_payment and false for check_running. It starts from
     * preferences, is overwritten by each successful server reply, and is read by
     * updateRadioSelection and saveAndExit.
     */
    private boolean bPasswordUsingOnlyPayment;

    /**
     * Created in onCreateView; onActivityCreated and onResume log through it and depend on that
     * order.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * elapsedRealtime of the last radio change that was let through, used to drop changes that
     * come less than one second later.
     */
    private long mLastClickTime = 0L;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The queue has to be set before the fetch message is handled, because requestAppSetting
        // adds its request to this field.
        mRequestQueue = AppManager.getRequestQueue();
        // Goes through the message mechanism instead of calling requestAppSetting directly;
        // onHandleMessage routes this code to the fetch.
        sendMessage(REQUEST_GET_APP_SETTING);
        Bundle params = new Bundle();
        // The same config string is stored under three separately rebuilt keys before the event is
        // logged.
        String config = getResources().getString(R.string.google_analytics_config_password_check_setting);
        // each block below decodes an encrypted string literal
        String firstKey;
        {
            // mask and step both come from SeedRegistry.seed() xored with fixed constants and
            // narrowed to short, so the rebuilt text depends on what seed() returns at run time.
            short mask = (short) (SeedRegistry.seed() ^ 0xffffb6a7);
            short step = (short) (SeedRegistry.seed() ^ 0xffff8b33);
            // The array is sized by the literal's length and each character yields exactly one
            // code, so n never passes the array's end.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // At position n the loop subtracts (n * step) ^ mask from the character's value;
                // for example, step 3 and mask 5 at position 2 give 6 ^ 5 = 3, so 3 is taken off.
                codes[n] = codec.fromValue(codec.toValue(ch) - (n * step ^ mask));
                n++;
            }
            // Builds the text from the first n code points that were produced.
            firstKey = new String(codes, 0, n);
        }
        params.putString(firstKey, config);
        String secondKey;
        {
            // A single mask here; each position adds mask + n, so every later character is shifted
            // one more than the one before it.
            short mask = (short) (SeedMixer.seed() ^ 0xffffa7c1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Example: with mask 10 at position 3, the character's value goes up by 13.
                codes[n] = codec.fromValue(mask + n + codec.toValue(ch));
                n++;
            }
            secondKey = new String(codes, 0, n);
        }
        params.putString(secondKey, config);
        String thirdKey;
        {
            // Two values from SeedHolder.seed(): mask is added and offset is taken away at every
            // position.
            short mask = (short) (SeedHolder.seed() ^ 0x17e1);
            short offset = (short) (SeedHolder.seed() ^ 0x207e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Example: mask 20, offset 5 and position 1 add 20 + 1 - 5 = 16 to the character's
                // value.
                codes[n] = codec.fromValue(mask + n + codec.toValue(ch) - offset);
                n++;
            }
            thirdKey = new String(codes, 0, n);
        }
        params.putString(thirdKey, config);
        String eventName;
        {
            short mask = (short) (SeedHolder.seed() ^ 0x1ddd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts mask ^ n; mask 6 at position 3 subtracts 6 ^ 3 = 5.
                codes[n] = codec.fromValue(codec.toValue(ch) - (mask ^ n));
                n++;
            }
            eventName = new String(codes, 0, n);
        }
        // Logs one event holding the three parameters; mFirebaseAnalytics must already be set by
        // onCreateView.
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A change less than 1000 ms after the last accepted one is ignored and does not move
        // mLastClickTime; with an accepted change at 5000 ms, one at 5600 ms is dropped and one at
        // 6100 ms is let through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Only the mode group starts the verification activity; changes from any other group are
        // ignored.
        if (group == mRadioType) {
            String action;
            {
                // mask comes from SeedState.seed(); the loop below also mixes in a repeating entry
                // from KeyTable.KEYS.
                short mask = (short) (SeedState.seed() ^ 0x7811);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toValue(ch);
                    // Because + binds tighter than ^, this is KEYS[i] ^ (2 * mask + n), then plus
                    // the character's value; key 7, mask 1 and position 0 give 7 ^ 2 = 5, which is
                    // added.
                    codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + mask + n) + code);
                    n++;
                }
                action = new String(codes, 0, n);
            }
            // The intent action is the text rebuilt above, not a constant.
            Intent intent = new Intent(action);
            String firstExtraKey;
            {
                short mask = (short) (RandomSource.seed() ^ 0xffffcd17);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts 2 * mask + n; mask 4 at position 1 takes 9 off.
                    codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + n));
                    n++;
                }
                firstExtraKey = new String(codes, 0, n);
            }
            // Two int extras, 2 and 5, go under rebuilt keys and are read by the activity that
            // handles the action.
            intent.putExtra(firstExtraKey, 2);
            String secondExtraKey;
            {
                // mask and offset both come from SeedCounter.seed() and are added together with
                // the position.
                short mask = (short) (SeedCounter.seed() ^ 0xfffff407);
                short offset = (short) (SeedCounter.seed() ^ 0xffffc352);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromValue(mask + n + codec.toValue(ch) + offset);
                    n++;
                }
                secondExtraKey = new String(codes, 0, n);
            }
            intent.putExtra(secondExtraKey, 5);
            // setPackage limits the intent to components inside this app's own package.
            intent.setPackage(getActivity().getPackageName());
            // Started through the host activity with request code 28, so the result reaches the
            // host first; it has to pass it on to handleActivityResult, which acts only on 28.
            getActivity().startActivityForResult(intent, 28);
        }
    }

    @Override
    public void onClick(View v) {
        // The two labels pass their clicks on to their buttons, so tapping the text acts like
        // tapping the button itself.
        switch (v.getId()) {
            case R.id.tv_running:
                // performClick checks the button, which leads to onCheckedChanged only once the
                // group listener is attached.
                mRunningAppButton.performClick();
                break;
            case R.id.tv_payment:
                mOnlyPaymentButton.performClick();
                break;
        }

    }

    @Override
    protected void onClickLeftButton() {
        // The header's left button saves any pending change and leaves, just like the activity
        // message handled in onMessageFromActivity.
        saveAndExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_config_password_time, container, false);
        // Analytics is set here, before onActivityCreated and onResume log through it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHeader(R.string.config_text_pwd_setting, view);
        // Preferences have to be set before initViews, which reads the stored mode from them.
        mPreferences = AppManager.getPreferece();
        initViews(view);
        return view;
    }

    @Override
    protected void onHandleMessage(int message, Bundle args) {
        String settingKey;
        {
            // settingKey is rebuilt on every call, before the switch, because both the fetch and
            // the save send it; this loop subtracts 3 * mask + n, so mask 2 at position 1 takes
            // off 7.
            short mask = (short) (SeedRegistry.seed() ^ 0xffffb797);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + mask + n));
                n++;
            }
            settingKey = new String(codes, 0, n);
        }
        // Only the two request codes are handled here; any other code goes to the base class.
        switch (message) {
            case REQUEST_GET_APP_SETTING:
                requestAppSetting(settingKey);
                break;
            case REQUEST_SET_APP_SETTING:
                String value;
                // The value sent depends on the checked button id rather than on
                // bPasswordUsingOnlyPayment, so it carries the user's latest choice even before
                // any server reply has updated the field.
                if(mRadioType.getCheckedRadioButtonId() == R.id.check_payment) {
                    short mask = (short) (SeededRandom.seed() ^ 0x361b);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Adds 2 * mask + n to each character value.
                        codes[n] = codec.fromValue(mask + mask + n + codec.toValue(ch));
                        n++;
                    }
                    value = new String(codes, 0, n);
                } else {
                    // mask and step both come from SeededRandom.seed(); position n adds (n * step)
                    // ^ mask.
                    short mask = (short) (SeededRandom.seed() ^ 0x513a);
                    short step = (short) (SeededRandom.seed() ^ 0x1fe0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.fromValue((n * step ^ mask) + codec.toValue(ch));
                        n++;
                    }
                    value = new String(codes, 0, n);
                }
                // Sends the setting key with the chosen value; on success the reply path goes on
                // to saveAndExit.
                saveAppSetting(settingKey, value);
                break;
            default:
                super.onHandleMessage(message, args);
                break;
        }
    }

    @Override
    public void onMessageFromActivity(int message, Bundle args) {
        // Only REQUEST_GET_APP_SETTING gets a reaction from the activity, and here it means save
        // and close; other codes are ignored.
        switch (message) {
            case REQUEST_GET_APP_SETTING:
                saveAndExit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onActivityCreated the first time the fragment appears, so both
        // analytics events are logged at that point.
        Bundle params = new Bundle();
        String config = getResources().getString(R.string.google_analytics_config_password_check_setting);
        String paramKey;
        {
            short mask = (short) (SeedMixer.seed() ^ 0xffffb48a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Adds 3 * mask + n; mask 1 at position 2 adds 5.
                codes[n] = codec.fromValue(mask + mask + mask + n + codec.toValue(ch));
                n++;
            }
            paramKey = new String(codes, 0, n);
        }
        params.putString(paramKey, config);
        String eventName;
        {
            short mask = (short) (SeedHolder.seed() ^ 0x3cc1);
            short step = (short) (SeedHolder.seed() ^ 0x31a9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toValue(ch);
                // Parsed as KEYS[i] ^ (2 * mask + n * step), then plus the value; key 9, mask 1,
                // step 2 and position 1 give 9 ^ 4 = 13.
                codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + mask + n * step) + code);
                n++;
            }
            eventName = new String(codes, 0, n);
        }
        // Logs the resume event with its single parameter.
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    private void initViews(View view) {
        // The casts assume the layout defines these ids with these widget types.
        mRadioType = (RadioGroup) view.findViewById(R.id.radio_password_type);
        mRunningAppButton = (RadioButton) view.findViewById(R.id.check_running);
        mOnlyPaymentButton = (RadioButton) view.findViewById(R.id.check_payment);

        mTvRunning = (TextView) view.findViewById(R.id.tv_running);
        mTvPayment = (TextView)view.findViewById(R.id.tv_payment);
        // Only the labels get this fragment as a click listener; the buttons report through the
        // group's change listener.
        mTvRunning.setOnClickListener(this);
        mTvPayment.setOnClickListener(this);
        String preferenceKey;
        {
            short mask = (short) (SeedState.seed() ^ 0x72e8);
            short offset = (short) (SeedState.seed() ^ 0x2904);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Adds mask + n + offset; both shifts come from SeedState.seed().
                codes[n] = codec.fromValue(mask + n + codec.toValue(ch) + offset);
                n++;
            }
            preferenceKey = new String(codes, 0, n);
        }
        // A missing key defaults to true, which selects payment. Both fields get the same value,
        // so saveAndExit sees no change until a server reply or the user moves the current mode.
        bFirstPasswordType = bPasswordUsingOnlyPayment = mPreferences.getBoolean(preferenceKey, true);
        // Runs while the group has no listener, so setting the first state cannot start
        // verification.
        updateRadioSelection();
    }

    private void updateRadioSelection() {
        // runOnUiThread runs the body at once when called on the UI thread and posts it otherwise;
        // handleActivityResult relies on the first case so the check happens while its listener is
        // detached.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Maps the boolean back to a button: true checks payment and false checks running.
                if (bPasswordUsingOnlyPayment) {
                    mRadioType.check(R.id.check_payment);
                } else {
                    mRadioType.check(R.id.check_running);
                }
            }
        });
    }

    private void saveAndExit() {
        // Closes any open soft keyboard before the fragment goes away.
        Utils.hideKeyboard(getActivity());
        // Writes only when the mode differs from the one loaded in initViews; for example, loaded
        // true and the server confirms false, so false is stored.
        if(bFirstPasswordType != bPasswordUsingOnlyPayment) {
            SecurePreferences.Editor preferenceEditor = mPreferences.edit();
            String preferenceKey;
            {
                short mask = (short) (SeedMixer.seed() ^ 0xffffaefe);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts 3 * mask + n from each character value to rebuild the preference
                    // key.
                    codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + mask + n));
                    n++;
                }
                preferenceKey = new String(codes, 0, n);
            }
            preferenceEditor.putBoolean(preferenceKey, bPasswordUsingOnlyPayment);
            // commit writes synchronously, so the stored mode is in place before the fragment is
            // popped below.
            preferenceEditor.commit();
            // Sets AppManager's barcode show time to zero, but only when the mode has changed.
            AppManager.setShowBarcodeTime(0L);
            // The toast appears only on an actual change; leaving without a change closes without
            // a message.
            SSGToast.showResourceToast(getActivity(), R.string.config_text_pwd_setting_payment_complete, Toast.LENGTH_SHORT);
        }

        // new Handler() binds to the current thread's Looper, so this method must run on a thread
        // that has one, such as the UI thread.
        Handler h = new Handler();
        // The closing step pops this fragment off the back stack and applies the pop animation; it
        // runs only when the handler method called below runs it.
        Runnable r = new Runnable() {

            @Override
            public void run() {
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
            }
        };
        try {
            // hands the closing runnable to a handler method looked up by reflection
            String className;
            {
                // Rebuilds a class name by adding 2 * mask + n to each character value.
                short mask = (short) (RandomSource.seed() ^ 0xffffc33d);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromValue(mask + mask + n + codec.toValue(ch));
                    n++;
                }
                className = new String(codes, 0, n);
            }
            // Loads the class by its rebuilt name; a missing class throws ClassNotFoundException,
            // which the outer catch passes to rethrow.
            Class<?> cls = Class.forName(className);
            String argClassName;
            {
                // mask and step from RandomSource.seed() rebuild the name of the single parameter
                // type.
                short mask = (short) (RandomSource.seed() ^ 0xfffff833);
                short step = (short) (RandomSource.seed() ^ 0xffffc59d);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromValue((n * step ^ mask) + codec.toValue(ch));
                    n++;
                }
                argClassName = new String(codes, 0, n);
            }
            // One parameter type and one argument, the closing runnable r, so the method looked up
            // must take exactly that single parameter.
            Class<?> args[] = {Class.forName(argClassName)};
            Object[] inargs = {r};
            String methodName;
            {
                short mask = (short) (SeedClock.seed() ^ 0xffff97c1);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Adds 3 * mask + n to each character value to rebuild the method name.
                    codes[n] = codec.fromValue(mask + mask + mask + n + codec.toValue(ch));
                    n++;
                }
                methodName = new String(codes, 0, n);
            }
            // getMethod finds only public methods, inherited ones included, that match the name
            // and parameter list.
            Method m = cls.getMethod(methodName,
                    args);
            try {
                m.setAccessible(true);
                // Invokes the method on h with r; for this to work, h must be an instance of the
                // loaded class.
                m.invoke(h, inargs);
            } catch (InvocationTargetException ex) {
                // Exceptions thrown inside the invoked method come wrapped in
                // InvocationTargetException; throwing the cause passes on the original exception.
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            // Every Throwable, including lookup failures, leaves through rethrow unchanged and
            // unchecked; the throw keyword only satisfies the compiler, because rethrow never
            // returns.
            throw rethrow(ex);
        }
    }

    private void requestAppSetting(String settingKey) {
        String cryptKey;
        {
            // cryptKey comes from SeedState.seed() and KeyTable.KEYS in the same form as the
            // onResume event name: KEYS[i] ^ (2 * mask + n * step), plus the value.
            short mask = (short) (SeedState.seed() ^ 0x7578);
            short step = (short) (SeedState.seed() ^ 0x61eb);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toValue(ch);
                codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + mask + n * step) + code);
                n++;
            }
            cryptKey = new String(codes, 0, n);
        }
        // The progress dialog is shown before any work starts; the reply, the error listener and
        // both catch blocks each dismiss it.
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        String simnoKey;
        {
            short mask = (short) (SeedRegistry.seed() ^ 0xffffa9b0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts KEYS[i] ^ (mask + n), since + binds tighter than ^.
                codes[n] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + n));
                n++;
            }
            simnoKey = new String(codes, 0, n);
        }
        String simcodeKey;
        {
            short mask = (short) (RandomSource.seed() ^ 0xfffff9c3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Adds mask ^ n; mask 5 at position 2 adds 7.
                codes[n] = codec.fromValue((mask ^ n) + codec.toValue(ch));
                n++;
            }
            simcodeKey = new String(codes, 0, n);
        }
        // Start at null; if an encrypt call throws, the request is never built and a catch below
        // reports the failure.
        byte[] userid = null;
        byte[] simno = null;
        byte[] simcode = null;
        try {
            // The device id and the two stored SIM strings all pass through
            // handShakeManager.encrypt with the same key. If a SIM preference is missing,
            // getString returns null, getBytes throws NullPointerException, and the generic catch
            // sends 10000.
            userid = handShakeManager.encrypt(cryptKey, AppManager.getDeviceUniqueId().getBytes());
            simno = handShakeManager.encrypt(cryptKey, mPreferences.getString(simnoKey, null).getBytes());
            simcode = handShakeManager.encrypt(cryptKey, mPreferences.getString(simcodeKey, null).getBytes());
            // Queues the fetch with the app version name, the three encrypted values and the
            // setting key; Volley calls one of the two listeners later.
            mRequestQueue.add(HttpHelper
                    .getAppSetting(Utils.getVersionName(getActivity()), userid, simno, simcode, settingKey,
                            new Response.Listener<BaseVO>() {

                                @Override
                                public void onResponse(BaseVO response) {
                                    String valueLogPrefix;
                                    {
                                        // The log prefix is rebuilt here by subtracting mask ^ n
                                        // from each character value.
                                        short mask = (short) (RandomSource.seed() ^ 0xffffbbb6);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromValue(codec.toValue(ch) - (mask ^ n));
                                            n++;
                                        }
                                        valueLogPrefix = new String(codes, 0, n);
                                    }
                                    // Logs the raw reply before looking at its result code.
                                    Logger.logDebug(response.toString());
                                    // Dismissed at once, so every result branch below runs with
                                    // the dialog already gone.
                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    // Result 0 is success, 17 carries an update bundle, 999 and
                                    // 2999 carry a dated notice bundle, and any other code carries
                                    // a result message.
                                    if (resultCode == 0) {
                                        String decryptKey;
                                        {
                                            short mask = (short) (RandomSource.seed() ^ 0xffffe36f);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds mask ^ n to each character value to rebuild
                                                // the decryption key.
                                                codes[n] = codec.fromValue((mask ^ n) + codec.toValue(ch));
                                                n++;
                                            }
                                            decryptKey = new String(codes, 0, n);
                                        }
                                        String runningValue;
                                        {
                                            short mask = (short) (SeedState.seed() ^ 0x128d);
                                            short offset = (short) (SeedState.seed() ^ 0x3f61);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts mask + n and then offset; mask 3, offset
                                                // 2 and position 1 take 6 off.
                                                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + n) - offset);
                                                n++;
                                            }
                                            runningValue = new String(codes, 0, n);
                                        }
                                        try {
                                            // Decrypts the reply's data field and parses the bytes
                                            // as JSON into AppSettingVO; any failure here lands in
                                            // the catch below.
                                            byte[] decrypted = handShakeManager.decrypt(decryptKey,
                                                    response.getData().getBytes());
                                            String jsonString = new String(decrypted);
                                            AppSettingVO vo = new Gson().fromJson(jsonString, AppSettingVO.class);
                                            String value = vo.getValue();
                                            Logger.logDebug(valueLogPrefix + value);
                                            // Only an exact match with the rebuilt running value
                                            // selects running; a null or empty value, or any other
                                            // text, selects payment.
                                            if (!TextUtils.isEmpty(value) && runningValue.equals(value)) {
                                                bPasswordUsingOnlyPayment = false;
                                                // Checked while the group still has no listener, so
                                                // this programmatic check does not start
                                                // verification.
                                                mRadioType.check(R.id.check_running);
                                            } else {
                                                bPasswordUsingOnlyPayment = true;
                                                mRadioType.check(R.id.check_payment);
                                            }
                                            // The listener is attached only after the fetched
                                            // state is shown, so from here on user changes start
                                            // verification.
                                            mRadioType.setOnCheckedChangeListener(SettingPasswordTimeFragment.this);
                                        } catch (Exception e) {
                                            // On a decrypt or parse failure the error is only
                                            // logged and the listener is not attached, so later
                                            // radio changes do not start verification.
                                            Logger.logThrowable(e);
                                        }
                                    } else if (resultCode == 17) {
                                        // Result 17 bundles the update flag, market URL, app
                                        // version and an optional flag message, then sends them as
                                        // message 17.
                                        Bundle resultBundle = new Bundle();
                                        String updateFlagKey;
                                        {
                                            short mask = (short) (SeedCounter.seed() ^ 0xffffc500);
                                            short step = (short) (SeedCounter.seed() ^ 0xffffc09e);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds (n * step) ^ mask, with both values taken
                                                // from SeedCounter.seed().
                                                codes[n] = codec.fromValue((n * step ^ mask) + codec.toValue(ch));
                                                n++;
                                            }
                                            updateFlagKey = new String(codes, 0, n);
                                        }
                                        resultBundle.putString(updateFlagKey, response.getUpdateFlag());
                                        String marketUrlKey;
                                        {
                                            short mask = (short) (SeedCounter.seed() ^ 0xffff8f95);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds 3 * mask + n to each character value.
                                                codes[n] = codec.fromValue(mask + mask + mask + n + codec.toValue(ch));
                                                n++;
                                            }
                                            marketUrlKey = new String(codes, 0, n);
                                        }
                                        resultBundle.putString(marketUrlKey, response.getMarketurl());
                                        String appVerKey;
                                        {
                                            short mask = (short) (SeedClock.seed() ^ 0xffffec3a);
                                            short step = (short) (SeedClock.seed() ^ 0xffffdc8b);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.toValue(ch);
                                                // Same form as cryptKey: KEYS[i] ^ (2 * mask + n *
                                                // step), plus the value.
                                                codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + mask + n * step) + code);
                                                n++;
                                            }
                                            appVerKey = new String(codes, 0, n);
                                        }
                                        resultBundle.putString(appVerKey, response.getAppver());
                                        // The flag message is added only when non-empty;
                                        // TextUtils.isEmpty treats null as empty too.
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            String flagMsgKey;
                                            {
                                                short mask = (short) (SeedClock.seed() ^ 0xffffa609);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Subtracts KEYS[i] ^ (mask + n).
                                                    codes[n] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + n));
                                                    n++;
                                                }
                                                flagMsgKey = new String(codes, 0, n);
                                            }
                                            resultBundle.putString(flagMsgKey, response.getFlagMsg());
                                        }
                                        // Message 17 goes out with the bundle; this branch does
                                        // not attach the group listener.
                                        sendMessage(17, resultBundle);
                                    } else {
                                        String msgKey;
                                        {
                                            short mask = (short) (SeededRandom.seed() ^ 0x72c4);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.toValue(ch);
                                                // Adds KEYS[i] ^ (2 * mask + n) to each value;
                                                // msgKey is shared by both branches below.
                                                codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + mask + n) + code);
                                                n++;
                                            }
                                            msgKey = new String(codes, 0, n);
                                        }
                                        // Codes other than 999 and 2999 send the result message
                                        // under msgKey and attach the listener; 999 and 2999 send
                                        // start and end dates and times plus a message, and leave
                                        // the listener unset.
                                        if (resultCode != 999 && resultCode != 2999) {
                                            Bundle errorBundle = new Bundle();
                                            errorBundle.putString(msgKey, response.getResultMsg());
                                            sendMessage(response.getResultCode(), errorBundle);
                                            // Attached after the error message, so the user can
                                            // still change the mode after a failed fetch.
                                            mRadioType.setOnCheckedChangeListener(SettingPasswordTimeFragment.this);
                                        } else {
                                            Bundle noticeBundle = new Bundle();
                                            String startDateKey;
                                            {
                                                short mask = (short) (SeededRandom.seed() ^ 0x6e69);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Subtracts 2 * mask + n.
                                                    codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + n));
                                                    n++;
                                                }
                                                startDateKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(startDateKey, response.getStartDate());
                                            String startTimeKey;
                                            {
                                                short mask = (short) (SeedRegistry.seed() ^ 0xffff98f4);
                                                short offset = (short) (SeedRegistry.seed() ^ 0xffff9dc9);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Adds mask + n + offset, with both values from
                                                    // SeedRegistry.seed().
                                                    codes[n] = codec.fromValue(mask + n + codec.toValue(ch) + offset);
                                                    n++;
                                                }
                                                startTimeKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(startTimeKey, response.getStartTime());
                                            String endDateKey;
                                            {
                                                short mask = (short) (RandomSource.seed() ^ 0xffffdc73);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Subtracts 3 * mask + n.
                                                    codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + mask + n));
                                                    n++;
                                                }
                                                endDateKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(endDateKey, response.getEndDate());
                                            String endTimeKey;
                                            {
                                                short mask = (short) (SeedHolder.seed() ^ 0x33e3);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Adds 2 * mask + n.
                                                    codes[n] = codec.fromValue(mask + mask + n + codec.toValue(ch));
                                                    n++;
                                                }
                                                endTimeKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(endTimeKey, response.getEndTime());
                                            noticeBundle.putString(msgKey, response.getMsg());
                                            // The notice bundle is sent under the same result code
                                            // the server returned.
                                            sendMessage(response.getResultCode(), noticeBundle);
                                        }
                                    }

                                }
                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    mProgress.dismiss();
                                    // A timeout sends 999999999 with an empty bundle and a server
                                    // error sends 999 with no bundle; both return before the
                                    // listener is attached, and any other error sends 10000 and
                                    // then attaches it.
                                    if (error instanceof TimeoutError) {
                                        Bundle errorArgs = new Bundle();
                                        sendMessage(999999999, errorArgs);
                                        return;
                                    } else if (error instanceof ServerError) {
                                        sendMessage(999);
                                        return;
                                    }
                                    sendMessage(10000);
                                    // Only this fallthrough error path attaches the listener.
                                    mRadioType
                                            .setOnCheckedChangeListener(SettingPasswordTimeFragment.this);
                                }

                            }));
        } catch (INISAFENetException e) {
            // A failure from the handshake library is reported as code 24.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Any other failure while building the request, such as a missing SIM preference, is
            // reported as 10000.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    private void saveAppSetting(String settingKey, String settingValue) {
        String cryptKey;
        {
            short mask = (short) (SeedMixer.seed() ^ 0xffff8e16);
            short offset = (short) (SeedMixer.seed() ^ 0xffff9a8b);
            // This literal has four characters, so the loop runs four times; each step subtracts
            // mask + n and then offset.
            int[] codes = new int["=>@A".length()];
            CharCursor cursor = new CharCursor("=>@A");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + n) - offset);
                n++;
            }
            cryptKey = new String(codes, 0, n);
        }
        String settingLogPrefix;
        {
            short mask = (short) (SeedMixer.seed() ^ 0xffffa3ad);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts mask + n from each character value to rebuild the log prefix.
                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + n));
                n++;
            }
            settingLogPrefix = new String(codes, 0, n);
        }
        // As in the fetch, every exit path below dismisses this dialog.
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        String simnoKey;
        {
            short mask = (short) (SeedHolder.seed() ^ 0x86e);
            short offset = (short) (SeedHolder.seed() ^ 0x7689);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts mask + n and then adds offset back; mask 10, offset 4 and position 2
                // give a net -8.
                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + n) + offset);
                n++;
            }
            simnoKey = new String(codes, 0, n);
        }
        String simcodeKey;
        {
            short mask = (short) (SeedCounter.seed() ^ 0xfffffb3e);
            short step = (short) (SeedCounter.seed() ^ 0xffffc770);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Parsed as KEYS[i] ^ (n * step + mask), then subtracted from the value.
                codes[n] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + mask));
                n++;
            }
            simcodeKey = new String(codes, 0, n);
        }
        byte[] userid = null;
        byte[] simno = null;
        byte[] simcode = null;
        try {
            userid = handShakeManager.encrypt(cryptKey, AppManager.getDeviceUniqueId().getBytes());
            // Same order as the fetch: a missing SIM preference throws here and ends in the
            // generic catch with 10000.
            simno = handShakeManager.encrypt(cryptKey, mPreferences.getString(simnoKey, null).getBytes());
            simcode = handShakeManager.encrypt(cryptKey, mPreferences.getString(simcodeKey, null).getBytes());
            // Logs the value being saved before the request is queued.
            Logger.logDebug(settingLogPrefix + settingValue);
            // The same call shape as the fetch, with the new setting value added after the key.
            mRequestQueue.add(HttpHelper
                    .setAppSetting(Utils.getVersionName(getActivity()), userid, simno, simcode,
                            settingKey, settingValue,
                            new Response.Listener<BaseVO>() {

                                @Override
                                public void onResponse(BaseVO response) {
                                    String valueLogPrefix;
                                    {
                                        // The value log prefix is rebuilt here by subtracting mask
                                        // + n.
                                        short mask = (short) (SeedHolder.seed() ^ 0x5e51);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromValue(codec.toValue(ch) - (mask + n));
                                            n++;
                                        }
                                        valueLogPrefix = new String(codes, 0, n);
                                    }
                                    Logger.logDebug(response.toString());
                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    // On result 0 the reply is decrypted and compared with the
                                    // running value, the field and button selection are updated,
                                    // and the fragment saves and exits.
                                    if (resultCode == 0) {
                                        String decryptKey;
                                        {
                                            short mask = (short) (RandomSource.seed() ^ 0xffffd063);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts 3 * mask + n to rebuild the decryption
                                                // key.
                                                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + mask + n));
                                                n++;
                                            }
                                            decryptKey = new String(codes, 0, n);
                                        }
                                        String runningValue;
                                        {
                                            short mask = (short) (SeedState.seed() ^ 0x21c3);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds 2 * mask + n to rebuild the running value.
                                                codes[n] = codec.fromValue(mask + mask + n + codec.toValue(ch));
                                                n++;
                                            }
                                            runningValue = new String(codes, 0, n);
                                        }
                                        try {
                                            byte[] decrypted = handShakeManager.decrypt(decryptKey,
                                                    response.getData().getBytes());
                                            String jsonString = new String(decrypted);
                                            AppSettingVO vo = new Gson().fromJson(jsonString, AppSettingVO.class);
                                            String value = vo.getValue();
                                            Logger.logDebug(valueLogPrefix + value);
                                            // Same match rule as the fetch, but setSelected
                                            // changes only the buttons' selected state and not the
                                            // group's checked id.
                                            if (!TextUtils.isEmpty(value) && runningValue.equals(value)) {
                                                bPasswordUsingOnlyPayment = false;
                                                mRunningAppButton.setSelected(true);
                                                mOnlyPaymentButton.setSelected(false);
                                            } else {
                                                bPasswordUsingOnlyPayment = true;
                                                mRunningAppButton.setSelected(false);
                                                mOnlyPaymentButton.setSelected(true);
                                            }
                                            // saveAndExit writes the preference if the mode
                                            // changed and then closes; exceptions it throws,
                                            // including those passed on by rethrow, reach the
                                            // catch below and are only logged.
                                            saveAndExit();
                                        } catch (Exception e) {
                                            Logger.logThrowable(e);
                                        }
                                    } else if (resultCode == 17) {
                                        Bundle resultBundle = new Bundle();
                                        String updateFlagKey;
                                        {
                                            short mask = (short) (SeedMixer.seed() ^ 0xffffa9dc);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts mask ^ n.
                                                codes[n] = codec.fromValue(codec.toValue(ch) - (mask ^ n));
                                                n++;
                                            }
                                            updateFlagKey = new String(codes, 0, n);
                                        }
                                        resultBundle.putString(updateFlagKey, response.getUpdateFlag());
                                        String marketUrlKey;
                                        {
                                            short mask = (short) (SeedState.seed() ^ 0x4e36);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.toValue(ch);
                                                // Adds KEYS[i] ^ (2 * mask + n).
                                                codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ mask + mask + n) + code);
                                                n++;
                                            }
                                            marketUrlKey = new String(codes, 0, n);
                                        }
                                        resultBundle.putString(marketUrlKey, response.getMarketurl());
                                        String appVerKey;
                                        {
                                            short mask = (short) (SeedRegistry.seed() ^ 0xffffb66a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts 2 * mask + n.
                                                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + mask + n));
                                                n++;
                                            }
                                            appVerKey = new String(codes, 0, n);
                                        }
                                        resultBundle.putString(appVerKey, response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            String flagMsgKey;
                                            {
                                                short mask = (short) (SeedClock.seed() ^ 0xffffd344);
                                                short offset = (short) (SeedClock.seed() ^ 0xffff8016);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Adds mask + n + offset, with both values from
                                                    // SeedClock.seed().
                                                    codes[n] = codec.fromValue(mask + n + codec.toValue(ch) + offset);
                                                    n++;
                                                }
                                                flagMsgKey = new String(codes, 0, n);
                                            }
                                            resultBundle.putString(flagMsgKey, response.getFlagMsg());
                                        }
                                        // Same message 17 as the fetch path; the fragment stays
                                        // open.
                                        sendMessage(17, resultBundle);
                                    } else {
                                        String msgKey;
                                        {
                                            short mask = (short) (SeedHolder.seed() ^ 0x528e);
                                            short offset = (short) (SeedHolder.seed() ^ 0x7b0f);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts mask + n and adds offset back.
                                                codes[n] = codec.fromValue(codec.toValue(ch) - (mask + n) + offset);
                                                n++;
                                            }
                                            msgKey = new String(codes, 0, n);
                                        }
                                        // No listener handling here, because a save can start only
                                        // after onCheckedChanged ran, which needs the listener
                                        // already attached.
                                        if (resultCode != 999 && resultCode != 2999) {
                                            Bundle errorBundle = new Bundle();
                                            errorBundle.putString(msgKey, response.getResultMsg());
                                            sendMessage(response.getResultCode(), errorBundle);
                                        } else {
                                            Bundle noticeBundle = new Bundle();
                                            String startDateKey;
                                            {
                                                short mask = (short) (SeedClock.seed() ^ 0xffffbc11);
                                                short step = (short) (SeedClock.seed() ^ 0xffffe181);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Subtracts KEYS[i] ^ (n * step + mask).
                                                    codes[n] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + mask));
                                                    n++;
                                                }
                                                startDateKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(startDateKey, response.getStartDate());
                                            String startTimeKey;
                                            {
                                                short mask = (short) (RandomSource.seed() ^ 0xffffc862);
                                                short step = (short) (RandomSource.seed() ^ 0xfffff2ea);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Subtracts (n * step) ^ mask.
                                                    codes[n] = codec.fromValue(codec.toValue(ch) - (n * step ^ mask));
                                                    n++;
                                                }
                                                startTimeKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(startTimeKey, response.getStartTime());
                                            String endDateKey;
                                            {
                                                short mask = (short) (SeedRegistry.seed() ^ 0xffffbcef);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Adds mask + n.
                                                    codes[n] = codec.fromValue(mask + n + codec.toValue(ch));
                                                    n++;
                                                }
                                                endDateKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(endDateKey, response.getEndDate());
                                            String endTimeKey;
                                            {
                                                short mask = (short) (SeedState.seed() ^ 0x42b9);
                                                short offset = (short) (SeedState.seed() ^ 0x3c8c);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Adds mask + n and subtracts offset.
                                                    codes[n] = codec.fromValue(mask + n + codec.toValue(ch) - offset);
                                                    n++;
                                                }
                                                endTimeKey = new String(codes, 0, n);
                                            }
                                            noticeBundle.putString(endTimeKey, response.getEndTime());
                                            noticeBundle.putString(msgKey, response.getMsg());
                                            sendMessage(response.getResultCode(), noticeBundle);
                                        }
                                    }

                                }
                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    mProgress.dismiss();
                                    // The same error mapping as the fetch, but with no listener
                                    // change, since the listener is already attached.
                                    if (error instanceof TimeoutError) {
                                        Bundle errorArgs = new Bundle();
                                        sendMessage(999999999, errorArgs);
                                        return;
                                    } else if (error instanceof ServerError) {
                                        sendMessage(999);
                                        return;
                                    }
                                    sendMessage(10000);
                                }

                            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            // Handshake library failure, code 24.
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            // Any other failure, code 10000; the fragment stays open with the checked button
            // unchanged.
            sendMessage(10000);
        }
    }

    /**
     * Public rather than an override, so the host activity has to call it; only request code 28 is
     * handled.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 28:
                // Without RESULT_OK, the earlier button is checked again from
                // bPasswordUsingOnlyPayment while the listener is detached, so the restore does
                // not launch verification once more.
                if (resultCode != Activity.RESULT_OK) {
                    mRadioType.setOnCheckedChangeListener(null);
                    updateRadioSelection();
                    mRadioType.setOnCheckedChangeListener(this);
                    return;
                }
                // Makes the buttons' selected state match the checked id before the save is sent.
                if(mRadioType.getCheckedRadioButtonId() == R.id.check_running) {
                    mRunningAppButton.setSelected(true);
                    mOnlyPaymentButton.setSelected(false);
                } else {
                    mRunningAppButton.setSelected(false);
                    mOnlyPaymentButton.setSelected(true);
                }
                // The value saved is read from the checked id when onHandleMessage handles this
                // code.
                sendMessage(REQUEST_SET_APP_SETTING);
                break;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the same throwable object is thrown whatever its
        // type; the RuntimeException return type only lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}
