/*
 * Runs a sign-in screen that takes an ID and a password, encrypts both with the device's unique id
 * through the app-wide HandShakeManager, and sends them, with the app version name and device
 * model, as one Volley request. The next button does not call the request directly: it posts
 * REQUEST_USER_LOGIN with sendMessage, and onHandleMessage turns that into requestSignUp. When the
 * result code is zero, the reply data is decrypted, parsed into a SignupVO and packed into a
 * Bundle for addPasswordNextPage. Other results, timeouts, server errors and encryption failures
 * become messages or an onSocketTimeout call. isDor is set in onAttach from the arguments and
 * decides whether onActivityCreated calls initialPreference.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import codec.BundleSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.ExtraSeed;
import codec.HandshakeSeed;
import codec.KeyTable;
import codec.LogSeed;
import codec.RequestCodeSeed;
import codec.ResponseLogSeed;
import codec.ResponseSeed;
import codec.ValueSeed;

/**
 * Serves as the click and focus listener for every view it wires in initViews, so onClick and
 * onFocusChange tell callers apart only by view id.
 */
public class UserLoginFragment extends SSGFragment implements ResultCode, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Serves as the message id that starts requestSignUp and as the int value put into the timeout
     * and handshake-failure bundles.
     */
    private static final int REQUEST_USER_LOGIN = 50001;

    ImageView mButtonClose;
    EditText mInputId;
    EditText mInputPw;
    Button mButtonNext;
    /**
     * True only when the fragment was attached with null or empty arguments; read once in
     * onActivityCreated.
     */
    boolean isDor;

    public UserLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The queue set up here is the mRequestQueue that requestSignUp adds to; initialPreference
        // runs only in the no-arguments case.
        initialRequestQueue();
        if(isDor) {
            initialPreference();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onAttach runs before onActivityCreated in the fragment lifecycle, so isDor is already
        // set when it is read there; for example, null arguments give true and a Bundle holding
        // one key gives false.
        Bundle bundle = getArguments();
        if(bundle != null && !bundle.isEmpty()) {
            isDor = false;

        } else {
            isDor = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_user_login, container, false);

        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every lookup is followed by a listener call on the result, so a layout without one of these
     * ids fails here with a NullPointerException.
     */
    private void initViews(View view) {

        mButtonClose = (ImageView) view.findViewById(R.id.btn_close);
        mButtonClose.setOnClickListener(this);

        mInputId = (EditText) view.findViewById(R.id.et_id);
        mInputId.setOnFocusChangeListener(this);

        mInputPw = (EditText) view.findViewById(R.id.et_pw);
        mInputPw.setOnFocusChangeListener(this);

        mButtonNext = (Button) view.findViewById(R.id.btn_next);
        // getColor resolves the colour resource into a plain ARGB int before it is applied.
        mButtonNext.setTextColor(getResources().getColor(R.color.white));
        mButtonNext.setOnClickListener(this);

    }

    /**
     * The base fragment's left-button press leads to the same confirmation as the close icon.
     */
    @Override
    protected void onClickLeftButton() {
        showCloseDialog();
    }

    /**
     * Only the positive choice acts: it restarts WalletActivity with one boolean extra set to true
     * and finishes the hosting activity.
     */
    private void showCloseDialog() {
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.user_login_close_msg)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // nothing
                    }
                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), WalletActivity.class);

                        // decode the extra key
                        short extraSeed = (short) (ExtraSeed.seed() ^ 0x3bac);
                        // The extra's key is rebuilt one code at a time: CharCursor yields each
                        // code, CharCodec.forCode picks the codec for it, and the codec's value is
                        // raised by three times the seed plus the code's index before being mapped
                        // back; the (short) cast above keeps only the low 16 bits of the XOR.
                        int[] extraChars = new int["".length()];
                        CharCursor extraCursor = new CharCursor("");
                        int extraLength = 0;
                        while (extraCursor.hasNext()) {
                            int code = extraCursor.next();
                            CharCodec codec = CharCodec.forCode(code);
                            extraChars[extraLength] = codec.fromValue(extraSeed + extraSeed + extraSeed + extraLength + codec.toValue(code));
                            extraLength++;
                        }
                        intent.putExtra(new String(extraChars, 0, extraLength), true);
                        // CLEAR_TASK together with NEW_TASK empties the current task, so
                        // WalletActivity becomes its root and back does not return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Limits intent resolution to this app's own package.
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both text fields open the keyboard when they gain focus and hide it when they lose
        // focus, but only if it is showing.
        switch(v.getId()) {
            case R.id.et_id:
            case R.id.et_pw:
                if(hasFocus) {
                    Utils.showKeyboard(v);

                } else {
                    if(Utils.isKeyboardActive(v)) {
                        Utils.hideKeyboard(v);
                    }
                }
                break;

            default:
                if(hasFocus) {
                    // Any view other than the two fields that reports focus here must be a
                    // RadioButton, or the cast throws ClassCastException; initViews registers only
                    // the two fields.
                    RadioButton r = (RadioButton) v;
                    r.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the close icon and the next button are ignored.
        switch(v.getId()) {
            case R.id.btn_close:
                showCloseDialog();
                break;

            case R.id.btn_next:
                // Sending a message instead of calling requestSignUp means the request runs only
                // when the base class delivers the message back through onHandleMessage.
                sendMessage(REQUEST_USER_LOGIN);
                break;
        }
    }

    @Override
    protected void onHandleMessage(int msg, Bundle bundle) {
        // Ids not handled here go to the base class handler unchanged.
        switch(msg) {
            case REQUEST_USER_LOGIN:
                requestSignUp();
                break;

            default:
                super.onHandleMessage(msg, bundle);
                break;
        }
    }

    /**
     * All three byte arrays stay null unless the try block below assigns them. mProgress is shown
     * before encryption, and each exit dismisses it: onResponse, onErrorResponse, and both catch
     * blocks.
     */
    private void requestSignUp() {
        byte[] encryptDeviceId = null;
        byte[] encryptMdn = null;
        byte[] encryptUserPw = null;

        // decode the handshake encryption key
        short keySeed = (short) (HandshakeSeed.seed() ^ 0x282b);
        // The key rebuild lowers each code's value by the seed plus its index; for example, at
        // index 2 a value v becomes v - (keySeed + 2).
        int[] keyChars = new int["abde".length()];
        CharCursor keyCursor = new CharCursor("abde");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int code = keyCursor.next();
            CharCodec codec = CharCodec.forCode(code);
            keyChars[keyLength] = codec.fromValue(codec.toValue(code) - (keySeed + keyLength));
            keyLength++;
        }
        String iniSafeNetKey = new String(keyChars, 0, keyLength);

        // decode the request log message
        short requestLogSeed = (short) (LogSeed.seed() ^ 0xffffbcd8);
        short requestLogShift = (short) (LogSeed.seed() ^ 0xffff949e);
        int[] requestLogChars = new int["".length()];
        CharCursor requestLogCursor = new CharCursor("");
        int requestLogLength = 0;
        while (requestLogCursor.hasNext()) {
            int code = requestLogCursor.next();
            CharCodec codec = CharCodec.forCode(code);
            // Each value here is lowered by the seed plus the index and then raised by the shift,
            // and both are short values taken from the same LogSeed.seed() call against different
            // constants.
            requestLogChars[requestLogLength] = codec.fromValue(codec.toValue(code) - (requestLogSeed + requestLogLength) + requestLogShift);
            requestLogLength++;
        }
        Logger.logDebug(new String(requestLogChars, 0, requestLogLength));
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // One key encrypts all three inputs, and getBytes uses the platform default charset.
            // If any encrypt call throws INISAFENetException, no request is queued.
            encryptDeviceId = handShakeManager.encrypt(iniSafeNetKey, AppManager.getDeviceUniqueId().getBytes());
            encryptMdn      = handShakeManager.encrypt(iniSafeNetKey, mInputId.getText().toString().getBytes());
            encryptUserPw   = handShakeManager.encrypt(iniSafeNetKey, mInputPw.getText().toString().getBytes());

            // The device model is sent as a plain string next to the three encrypted fields.
            String model = Build.MODEL;
            // Volley delivers these listeners on the main thread by default, so they can touch
            // mProgress and start fragment navigation directly.
            mRequestQueue.add(HttpHelper.getSsgPointSignUp(Utils.getVersionName(getActivity()), encryptDeviceId, encryptMdn, encryptUserPw, model, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // decode the log prefix for the decrypted number
                    short mdnTagSeed = (short) (ResponseSeed.seed() ^ 0x3ed8);
                    int[] mdnTagChars = new int["".length()];
                    CharCursor mdnTagCursor = new CharCursor("");
                    int mdnTagLength = 0;
                    while (mdnTagCursor.hasNext()) {
                        int code = mdnTagCursor.next();
                        CharCodec codec = CharCodec.forCode(code);
                        // Each code is lowered by twice the seed plus its index; the resulting
                        // prefix is logged before the decrypted number further down.
                        mdnTagChars[mdnTagLength] = codec.fromValue(codec.toValue(code) - (mdnTagSeed + mdnTagSeed + mdnTagLength));
                        mdnTagLength++;
                    }
                    String mdnTag = new String(mdnTagChars, 0, mdnTagLength);
                    mProgress.dismiss();

                    // decode the response log prefix
                    short tagSeed = (short) (ResponseLogSeed.seed() ^ 0xffffc05b);
                    short tagShift = (short) (ResponseLogSeed.seed() ^ 0xffff86e0);
                    int[] tagChars = new int["".length()];
                    CharCursor tagCursor = new CharCursor("");
                    int tagLength = 0;
                    while (tagCursor.hasNext()) {
                        int code = tagCursor.next();
                        CharCodec codec = CharCodec.forCode(code);
                        // Here the index, the seed and the shift are all added to the code's value
                        // instead of subtracted.
                        tagChars[tagLength] = codec.fromValue(tagSeed + tagLength + codec.toValue(code) + tagShift);
                        tagLength++;
                    }
                    String TAG = new String(tagChars, 0, tagLength);
                    Logger.logDebug(TAG + response.toString());

                    // Only a zero result code counts as success; any other code goes to the else
                    // branch and is itself reused as the message id.
                    if(response.getResultCode() == 0) {
                        try {
                            // decode the handshake decryption key
                            short decryptSeed = (short) (BundleSeed.seed() ^ 0xfffff81e);
                            short decryptStep = (short) (BundleSeed.seed() ^ 0xffffffe5);
                            int[] decryptChars = new int["".length()];
                            CharCursor decryptCursor = new CharCursor("");
                            int decryptLength = 0;
                            while (decryptCursor.hasNext()) {
                                int code = decryptCursor.next();
                                CharCodec codec = CharCodec.forCode(code);
                                // The parentheses make the XOR happen before the addition, so at
                                // index 3 the value is raised by (3 * decryptStep) ^ decryptSeed.
                                decryptChars[decryptLength] = codec.fromValue((decryptLength * decryptStep ^ decryptSeed) + codec.toValue(code));
                                decryptLength++;
                            }
                            String handShakeKey = new String(decryptChars, 0, decryptLength);
                            // getData, decrypt, String conversion with the default charset, and
                            // Gson parsing run in order, and a failure at any step, such as a null
                            // data field, ends up in the catch below.
                            byte[] decryptData = handShakeManager.decrypt(handShakeKey, response.getData().getBytes());
                            String decryptContent = new String(decryptData);
                            SignupVO vo = new Gson().fromJson(decryptContent, SignupVO.class);
                            // The number from the parsed reply is logged with the prefix built at
                            // the top of onResponse.
                            Logger.logDebug(mdnTag + vo.getMdn());

                            Bundle pageInfo = new Bundle();

                            // decode the number key
                            short mdnKeySeed = (short) (BundleSeed.seed() ^ 0xffffdaad);
                            int[] mdnKeyChars = new int["".length()];
                            CharCursor mdnKeyCursor = new CharCursor("");
                            int mdnKeyLength = 0;
                            while (mdnKeyCursor.hasNext()) {
                                int code = mdnKeyCursor.next();
                                CharCodec codec = CharCodec.forCode(code);
                                mdnKeyChars[mdnKeyLength] = codec.fromValue(mdnKeySeed + mdnKeySeed + mdnKeySeed + mdnKeyLength + codec.toValue(code));
                                mdnKeyLength++;
                            }
                            String mdnKey = new String(mdnKeyChars, 0, mdnKeyLength);
                            // The first entry stores the decrypted number from SignupVO under a
                            // rebuilt key.
                            pageInfo.putString(mdnKey, vo.getMdn());

                            // decode the second key and its value
                            short pageKeySeed = (short) (ExtraSeed.seed() ^ 0xcb9);
                            short pageKeyStep = (short) (ExtraSeed.seed() ^ 0x3c7b);
                            int[] pageKeyChars = new int["".length()];
                            CharCursor pageKeyCursor = new CharCursor("");
                            int pageKeyLength = 0;
                            while (pageKeyCursor.hasNext()) {
                                int code = pageKeyCursor.next();
                                CharCodec codec = CharCodec.forCode(code);
                                int value = codec.toValue(code);
                                // In Java, + and * bind tighter than ^, so the value added is
                                // KeyTable entry ^ (2 * seed + index * step); the modulo repeats
                                // the table for keys longer than it, so at index 1 it adds
                                // values[1] ^ (2 * pageKeySeed + pageKeyStep).
                                pageKeyChars[pageKeyLength] = codec.fromValue((KeyTable.values[pageKeyLength % KeyTable.values.length] ^ pageKeySeed + pageKeySeed + pageKeyLength * pageKeyStep) + value);
                                pageKeyLength++;
                            }
                            String pageKey = new String(pageKeyChars, 0, pageKeyLength);
                            short pageValueSeed = (short) (ValueSeed.seed() ^ 0xffffbcd1);
                            int[] pageValueChars = new int["".length()];
                            CharCursor pageValueCursor = new CharCursor("");
                            int pageValueLength = 0;
                            while (pageValueCursor.hasNext()) {
                                int code = pageValueCursor.next();
                                CharCodec codec = CharCodec.forCode(code);
                                // Again ^ binds last, so each code is lowered by the table entry
                                // XOR (seed + index).
                                pageValueChars[pageValueLength] = codec.fromValue(codec.toValue(code) - (KeyTable.values[pageValueLength % KeyTable.values.length] ^ pageValueSeed + pageValueLength));
                                pageValueLength++;
                            }
                            String pageValue = new String(pageValueChars, 0, pageValueLength);
                            pageInfo.putString(pageKey, pageValue);

                            // decode the third key and its value
                            short flagKeySeed = (short) (RequestCodeSeed.seed() ^ 0xffff83e0);
                            int[] flagKeyChars = new int["".length()];
                            CharCursor flagKeyCursor = new CharCursor("");
                            int flagKeyLength = 0;
                            while (flagKeyCursor.hasNext()) {
                                int code = flagKeyCursor.next();
                                CharCodec codec = CharCodec.forCode(code);
                                // The seed is XORed with the index before being added, so index 0
                                // adds the seed unchanged.
                                flagKeyChars[flagKeyLength] = codec.fromValue((flagKeySeed ^ flagKeyLength) + codec.toValue(code));
                                flagKeyLength++;
                            }
                            String flagKey = new String(flagKeyChars, 0, flagKeyLength);
                            short flagValueSeed = (short) (BundleSeed.seed() ^ 0xffffab6c);
                            short flagValueShift = (short) (BundleSeed.seed() ^ 0xffffd2fb);
                            int[] flagValueChars = new int["".length()];
                            CharCursor flagValueCursor = new CharCursor("");
                            int flagValueLength = 0;
                            while (flagValueCursor.hasNext()) {
                                int code = flagValueCursor.next();
                                CharCodec codec = CharCodec.forCode(code);
                                // Here both the seed plus index and the shift are subtracted from
                                // each code's value.
                                flagValueChars[flagValueLength] = codec.fromValue(codec.toValue(code) - (flagValueSeed + flagValueLength) - flagValueShift);
                                flagValueLength++;
                            }
                            String flagValue = new String(flagValueChars, 0, flagValueLength);
                            pageInfo.putString(flagKey, flagValue);
                            // The three-entry Bundle is handed on with page id 50002.
                            addPasswordNextPage(50002, pageInfo);

                        } catch (Exception e) {
                            // Any exception in the success branch, whether from decryption,
                            // parsing or key rebuilding, becomes message 10000, the same id as the
                            // generic failure paths.
                            sendMessage(10000);
                        }

                    } else {
                        // decode the error log message
                        short errorLogSeed = (short) (ResponseSeed.seed() ^ 0x279a);
                        int[] errorLogChars = new int["".length()];
                        CharCursor errorLogCursor = new CharCursor("");
                        int errorLogLength = 0;
                        while (errorLogCursor.hasNext()) {
                            int code = errorLogCursor.next();
                            CharCodec codec = CharCodec.forCode(code);
                            // Each value is lowered by three times the seed plus the index.
                            errorLogChars[errorLogLength] = codec.fromValue(codec.toValue(code) - (errorLogSeed + errorLogSeed + errorLogSeed + errorLogLength));
                            errorLogLength++;
                        }
                        Logger.logDebug(new String(errorLogChars, 0, errorLogLength));
                        Bundle bundle = new Bundle();

                        // decode the result message key
                        short messageKeySeed = (short) (BundleSeed.seed() ^ 0xffffe0f3);
                        int[] messageKeyChars = new int["".length()];
                        CharCursor messageKeyCursor = new CharCursor("");
                        int messageKeyLength = 0;
                        while (messageKeyCursor.hasNext()) {
                            int code = messageKeyCursor.next();
                            CharCodec codec = CharCodec.forCode(code);
                            // Each value is raised by twice the seed plus the index; the server's
                            // result message is stored under this key.
                            messageKeyChars[messageKeyLength] = codec.fromValue(messageKeySeed + messageKeySeed + messageKeyLength + codec.toValue(code));
                            messageKeyLength++;
                        }
                        bundle.putString(new String(messageKeyChars, 0, messageKeyLength), response.getResultMsg());
                        // The server's result code is used directly as the message id; for
                        // example, code 3 becomes sendMessage(3, bundle) carrying the result
                        // message.
                        sendMessage(response.getResultCode(), bundle);
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // Timeouts go to onSocketTimeout with REQUEST_USER_LOGIN in a Bundle;
                    // ServerError maps to message 999; every other VolleyError maps to 10000.
                    if(error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();

                        // decode the request code key
                        short timeoutKeySeed = (short) (LogSeed.seed() ^ 0xffff8bb9);
                        int[] timeoutKeyChars = new int["".length()];
                        CharCursor timeoutKeyCursor = new CharCursor("");
                        int timeoutKeyLength = 0;
                        while (timeoutKeyCursor.hasNext()) {
                            int code = timeoutKeyCursor.next();
                            CharCodec codec = CharCodec.forCode(code);
                            // The rebuild lowers each value by the seed plus the index, the same
                            // form as the handshake key above.
                            timeoutKeyChars[timeoutKeyLength] = codec.fromValue(codec.toValue(code) - (timeoutKeySeed + timeoutKeyLength));
                            timeoutKeyLength++;
                        }
                        bundle.putInt(new String(timeoutKeyChars, 0, timeoutKeyLength), REQUEST_USER_LOGIN);

                        onSocketTimeout(bundle);
                    } else if(error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));

        } catch (INISAFENetException e) {
            // decode the handshake error log message
            short handshakeLogSeed = (short) (HandshakeSeed.seed() ^ 0x1678);
            short handshakeLogStep = (short) (HandshakeSeed.seed() ^ 0x725d);
            int[] handshakeLogChars = new int["".length()];
            CharCursor handshakeLogCursor = new CharCursor("");
            int handshakeLogLength = 0;
            while (handshakeLogCursor.hasNext()) {
                int code = handshakeLogCursor.next();
                CharCodec codec = CharCodec.forCode(code);
                // ^ binds last, so each value is lowered by the table entry XOR (index * step +
                // seed), with the index wrapped by the table length.
                handshakeLogChars[handshakeLogLength] = codec.fromValue(codec.toValue(code) - (KeyTable.values[handshakeLogLength % KeyTable.values.length] ^ handshakeLogLength * handshakeLogStep + handshakeLogSeed));
                handshakeLogLength++;
            }
            Logger.logDebug(new String(handshakeLogChars, 0, handshakeLogLength));
            mProgress.dismiss();

            Bundle bundle = new Bundle();

            // decode the request code key
            short requestKeySeed = (short) (RequestCodeSeed.seed() ^ 0xffffe9b1);
            short requestKeyStep = (short) (RequestCodeSeed.seed() ^ 0xffffbc4e);
            int[] requestKeyChars = new int["".length()];
            CharCursor requestKeyCursor = new CharCursor("");
            int requestKeyLength = 0;
            while (requestKeyCursor.hasNext()) {
                int code = requestKeyCursor.next();
                CharCodec codec = CharCodec.forCode(code);
                // Multiplication happens before the XOR, so at index 2 the value is lowered by (2
                // * requestKeyStep) ^ requestKeySeed.
                requestKeyChars[requestKeyLength] = codec.fromValue(codec.toValue(code) - (requestKeyLength * requestKeyStep ^ requestKeySeed));
                requestKeyLength++;
            }
            bundle.putInt(new String(requestKeyChars, 0, requestKeyLength), REQUEST_USER_LOGIN);
            sendMessage(24, bundle);

        } catch (Exception e) {
            // Any other exception thrown while building or queueing the request dismisses the
            // progress and sends 10000 with no Bundle.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
