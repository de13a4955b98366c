/*
 * Runs the unlock screen that accepts a six-digit password or a fingerprint, and once the server
 * accepts one it moves on to the screen chosen by CertificationActivity.getNextFlow. Both paths
 * are chains of messages: each server reply posts a code through sendMessage or mHandler, and
 * onHandleMessage turns that code into the next step. The steps are an nFilter key change, opening
 * the keypad, the password check, FIDO init, registration or authentication, and the three
 * handshake phases. The password path shares state across steps in mNKey, enc,
 * mInputTextEncrypted, mInputTextLength and bFailSession, while INISafeFido results come back
 * through fidoListener. HandShakeManager encrypts the device id and stored preference values for
 * each server call, and a reply code of 24 restarts the handshake with the failing request's
 * bundle.
 */
package com.minolio.serviceapp.android.egiftcertificate.certificate;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.lordara.fido.INISafeFido;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.FingerprintAuthenticationDialogFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySource;
import codec.KeyTable;
import codec.MaskSource;
import integrity.NoiseSource;
import integrity.OffsetSource;
import integrity.SaltSource;
import codec.SeedSource;
import integrity.ShiftSource;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import app.integrity.KeyBase;
import app.integrity.KeyMask;
import app.integrity.KeyOffset;
import app.integrity.KeySalt;
import app.integrity.KeyShift;
import app.integrity.KeyStep;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.TableSeed;
import codec.KeySeed;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.lordara.fido.constant.ErrorCode;
import com.lordara.fido.constant.ServerCode;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.payment.PaymentActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import integrity.BaseSeed;
import integrity.EntropySource;
import integrity.MaskSeed;
import integrity.MixSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ScaleSeed;
import integrity.SeedProvider;
import integrity.SeedValue;
import integrity.ShiftSeed;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Implements View.OnClickListener for its own buttons and NFilterOnClickListener for keypad
 * events, so onClick and onNFilterClick both feed the same message flow that onHandleMessage
 * drives.
 */
public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener, ResultCode {

    /**
     * 최대 길이.
     */
    private static final int MAX_LENGTH = 6;

    /**
     *KEY 변경 요청.
     */
    public static final int REQ_CHANGE_KEY = 0x50004;

    /**
     *KEY 변경 성공.
     */
    private static final int RES_CHANGE_KEY_SUCCEES=0x50005;

    /**
     *키패드 요청.
     */
    private static final int SHOW_KEYPAD=0x50006;

    /**
     *ASTERISK PASSWORD 보여줌.
     */
    private static final int SHOW_AST_AT_LAST=0x50007;

    /**
     * 0x50001 is 327681, the code onHandleMessage answers with checkPassword(mInputTextEncrypted);
     * handleNFilterInput sends it as soon as the sixth digit arrives.
     */
    private static final int REQ_CHECK_PWD = 0x50001;
    /**
     * 0x50002 is 327682. mHandler sends it after a FIDO step returns 1200, and the checkPassword
     * success runnable sends it with the token bundle. The 327682 case of onHandleMessage then
     * leaves the screen.
     */
    private static final int RES_CHECK_SUCCESS = 0x50002;
    private static final String DIALOG_FRAGMENT_TAG = "";
    private static final String KEY_NAME = "";
    private static final String SESSION_POSITION = "";
    /**
     * 0x70002 is 458754, the code requestHandshakePhase2 sends with its bundle so that
     * requestHandshakePhase3 runs next.
     */
    private static final int FINAL_HANDSHAKE_KEY = 0x70002;
    /**
     * 0x70001 is 458753, the same value as NSHC_HANDSHAKEKEY_MSG, which startHandShake sends to
     * start phase 2.
     */
    private static final int UPDATE_HANDSHAKE_KEY = 0x70001;

    private ExecutorService execService;
    /**
     * Set when checkPassword gets result 10 or 24, which keep the typed input. The next successful
     * key reply in requestNFilterKeyChange clears it and resubmits that input under the new key
     * instead of reopening the keypad.
     */
    private boolean bFailSession = false;
    /**
     * Counts handshake restarts caused by result 10. onHandleMessage allows three of them and then
     * shows the error dialog. Nothing in this class resets it, so the count spans the fragment's
     * whole life.
     */
    private int tryState = 0;
    /**
     * This layout and mLayoutPwd are always set together, one to VISIBLE and the other to GONE, by
     * onActivityCreated, onClick, showPasswordLayout and showAuthError.
     */
    private RelativeLayout mLayoutFingerprint;
    private RelativeLayout mLayoutPwd;

    private ImageButton mButtonClose;
    private ImageButton mButtonCloseFingerPrint;
    /**
     * Row of six digit images. handleNFilterInput shows it once at least one digit is typed and
     * hides it again at zero digits. setInputsTopMargin changes its top margin.
     */
    LinearLayout mLayoutInputs;

    private FirebaseAnalytics mFirebaseAnalytics;

    // FIDO Request Code
    private static final int REQ_FIDO_INIT = 50010;
    /**
     * 50011 and 50012 are the codes fidoListener sends after a device-side registration or
     * authentication. onHandleMessage turns them into requestFidoReg(2, …) and requestFidoAuth(4,
     * …), and the timeout bundles of those requests carry the same numbers.
     */
    private static final int REQ_FIDO_REG = 50011;
    private static final int REQ_FIDO_AUTH = 50012;

    // FIDO Response Code
    private static final int FIDO_AUTH_SUCCESS = 0x50103;

    /**
     * Created in initViews. It builds the registration or authentication message in
     * sendFidoRegistrationOrAuth, runs the device step from mHandler through request, and is
     * cancelled when the user closes the screen or switches to the password.
     */
    private INISafeFido iniSafeFido;

    /**
     * Plain-data handle from the last keypad event. handleNFilterInput sets it to null at the
     * start of every call, and requestNFilterKeyChange decrypts it to re-encrypt the same digits
     * under a new key after a failed session.
     */
    private String enc;

    /**
     * Filled by Gson from the decrypted body of a successful checkPassword reply. The delayed
     * success runnable reads the token number from it.
     */
    private BaseVO mBaseVO;

    /**
     * Full-screen backdrop. It fades in to black_opacity_80 about 300 ms after initViews, and
     * clearBackground makes it transparent on exit. Tapping it closes the screen like the two
     * close buttons.
     */
    private RelativeLayout mLayoutBackColor;

    // FIDO Authenticatior UI & Config
    FingerprintAuthenticationDialogFragment mFingerprintDialogFragment;

    TextView mInfo;
    ImageView mInfoFingerPrint;
    /**
     * Hint text that is visible only while no digit has been entered.
     */
    TextView mPasswordInfo;

    //nFilter
    NFilter mNFilter;

    /**
     * 비밀번호 이미지.
     */
    private int[] mImgNumber;

    /** nFilter 용 보안 키. */
    private String mNKey;

    /**
     * Encrypted keypad value that 327681 submits through checkPassword. A reset makes it null, and
     * the failed-session retry replaces it with a locally re-encrypted value.
     */
    private String mInputTextEncrypted;

    /**
     * Laser line over the fingerprint image. Its animation restarts itself in onAnimationEnd, so
     * it loops.
     */
    private ImageView mIvFingerprintLaser;
    /**
     * Digit count from the previous keypad event. Comparing it with the new count separates a
     * typed digit from a deletion, and maskDigit uses it to ignore delayed requests that no longer
     * match.
     */
    private int mInputTextLength;

    /**
     * Six digit slots bound in initViews; slot i shows digit i+1 of the input.
     */
    ImageView[] mNumbers;
    /**
     * Elapsed realtime of the last accepted close tap, used for the one-second debounce in
     * onClick.
     */
    private long mLastClickTime = 0;

    /**
     * Optional host callback used by finish and by the info button; both do nothing when it is
     * null.
     */
    FragmentCallback mFragmentCallback;

    /**
     * Sends the device-side FIDO registration result (resData) to the server, together with the
     * device id and two stored preference values, each encrypted by HandShakeManager under
     * cipherName. On result 0 the server's resData goes to mHandler with what=msgCode (2 from
     * onHandleMessage), and there a 1200 code completes registration. Other result codes go to
     * onHandleMessage with the server message, and 17 also carries the update flag, market url,
     * app version and an optional flag message. msgCode and resData are final because the
     * anonymous listeners use them.
     */
    private void requestFidoReg(final int msgCode, final String resData) {
        // decode obfuscated cipher name
        short nameMask = (short) (KeySource.seed() ^ 0xeb9);
        // Each loop of this shape builds a string one character at a time. The character's code is
        // shifted by a value mixed from a seed and the position, turned back into a character, and
        // the array is cut to the count actually written.
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameIndex = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            nameCodes[nameIndex] = codec.charOf(nameMask + nameMask + nameIndex + codec.codeOf(ch));
            nameIndex++;
        }
        String cipherName = new String(nameCodes, 0, nameIndex);

        // decode obfuscated log prefix
        short logBase = (short) (ShiftSource.seed() ^ 0x59a2);
        short logStep = (short) (ShiftSource.seed() ^ 0x2518);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logIndex = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logIndex] = codec.charOf((logIndex * logStep ^ logBase) + codec.codeOf(ch));
            logIndex++;
        }
        String logPrefix = new String(logCodes, 0, logIndex);

        // The progress dialog is shown only while the fragment is attached to an activity that is
        // not finishing. Every response, error and catch path below dismisses it.
        if (this.isAdded() && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.mProgress.show();
        }

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // encrypt can throw INISAFENetException. The first catch below handles it by sending
            // 24, which restarts the handshake with 50011 stored in the bundle.
            byte[] encryptedDeviceId = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());

            // decode obfuscated preference key
            short firstMask = (short) (ShiftSource.seed() ^ 0x52e);
            int[] firstCodes = new int["".length()];
            CharCursor firstCursor = new CharCursor("");
            int firstIndex = 0;
            while (firstCursor.hasNext()) {
                int ch = firstCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                firstCodes[firstIndex] = codec.charOf(firstMask + firstMask + firstMask + firstIndex + codec.codeOf(ch));
                firstIndex++;
            }
            String firstPrefKey = new String(firstCodes, 0, firstIndex);
            // getString returns null when the preference is absent, and getBytes then throws. The
            // generic catch handles that by dismissing progress and sending 10000.
            byte[] encryptedFirstPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(firstPrefKey, null).getBytes());

            // decode obfuscated preference key
            short secondBase = (short) (SaltSource.seed() ^ 0xffff92c6);
            short secondStep = (short) (SaltSource.seed() ^ 0xffffa0cf);
            int[] secondCodes = new int["".length()];
            CharCursor secondCursor = new CharCursor("");
            int secondIndex = 0;
            while (secondCursor.hasNext()) {
                int ch = secondCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                secondCodes[secondIndex] = codec.charOf((integrity.KeyTable.table[secondIndex % integrity.KeyTable.table.length] ^ secondBase + secondBase + secondIndex * secondStep) + code);
                secondIndex++;
            }
            String secondPrefKey = new String(secondCodes, 0, secondIndex);
            byte[] encryptedSecondPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(secondPrefKey, null).getBytes());

            Logger.logDebug(logPrefix + resData);
            // The request carries the app version name and the three encrypted values next to the
            // registration payload. Volley calls exactly one of the two listeners below for it.
            this.mRequestQueue.add(HttpHelper.getFidoReg(Utils.getVersionName(this.getActivity()), encryptedDeviceId, encryptedFirstPref, encryptedSecondPref, resData, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    // Dismissed first because every branch below ends this request, whether it
                    // succeeds or fails.
                    CheckPasswordFragment.this.mProgress.dismiss();
                    // decode obfuscated log prefix
                    short responseBase = (short) (OffsetSource.seed() ^ 0xffff89fb);
                    short responseStep = (short) (OffsetSource.seed() ^ 0xffffeed5);
                    int[] responseCodes = new int["".length()];
                    CharCursor responseCursor = new CharCursor("");
                    int responseIndex = 0;
                    while (responseCursor.hasNext()) {
                        int ch = responseCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        responseCodes[responseIndex] = codec.charOf(codec.codeOf(ch) - (responseBase + responseIndex) - responseStep);
                        responseIndex++;
                    }
                    String responsePrefix = new String(responseCodes, 0, responseIndex);
                    Logger.logDebug(responsePrefix + vo.toString());
                    int resultCode = vo.getResultCode();
                    // A result code of 0 is the only success; any other value comes back as a code
                    // plus a server message.
                    if (resultCode != 0) {
                        // decode obfuscated bundle key for the result message
                        short msgMask = (short) (ShiftSource.seed() ^ 0x409b);
                        int[] msgCodes = new int["".length()];
                        CharCursor msgCursor = new CharCursor("");
                        int msgIndex = 0;
                        while (msgCursor.hasNext()) {
                            int ch = msgCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            msgCodes[msgIndex] = codec.charOf(codec.codeOf(ch) - (msgMask + msgIndex));
                            msgIndex++;
                        }
                        // Bundle key under which the server message travels to onHandleMessage,
                        // shared by every failure branch below.
                        String msgKey = new String(msgCodes, 0, msgIndex);
                        // Codes 10 and 24 skip this block and reach the dismiss-and-send at the
                        // end. 17 returns with the update bundle, and every other code is sent at
                        // once with its message. Both paths send the same bundle; the 10/24 path
                        // only dismisses progress a second time.
                        if (resultCode != 10) {
                            if (resultCode == 17) {
                                Bundle bundle = new Bundle();

                                short flagBase = (short) (OffsetSource.seed() ^ 0xffffc5ca);
                                short flagStep = (short) (OffsetSource.seed() ^ 0xffffd4c9);
                                int[] flagCodes = new int["".length()];
                                CharCursor flagCursor = new CharCursor("");
                                int flagIndex = 0;
                                while (flagCursor.hasNext()) {
                                    int ch = flagCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    flagCodes[flagIndex] = codec.charOf(codec.codeOf(ch) - (flagBase + flagIndex) + flagStep);
                                    flagIndex++;
                                }
                                bundle.putString(new String(flagCodes, 0, flagIndex), vo.getUpdateFlag());

                                short urlBase = (short) (integrity.SeedSource.seed() ^ 0xfffffe37);
                                short urlStep = (short) (integrity.SeedSource.seed() ^ 0xffffcb85);
                                int[] urlCodes = new int["".length()];
                                CharCursor urlCursor = new CharCursor("");
                                int urlIndex = 0;
                                while (urlCursor.hasNext()) {
                                    int ch = urlCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    urlCodes[urlIndex] = codec.charOf(codec.codeOf(ch) - (integrity.KeyTable.table[urlIndex % integrity.KeyTable.table.length] ^ urlIndex * urlStep + urlBase));
                                    urlIndex++;
                                }
                                bundle.putString(new String(urlCodes, 0, urlIndex), vo.getMarketurl());

                                short verBase = (short) (NoiseSource.seed() ^ 0x163c);
                                short verStep = (short) (NoiseSource.seed() ^ 0x5d6a);
                                int[] verCodes = new int["".length()];
                                CharCursor verCursor = new CharCursor("");
                                int verIndex = 0;
                                while (verCursor.hasNext()) {
                                    int ch = verCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    verCodes[verIndex] = codec.charOf(codec.codeOf(ch) - (verIndex * verStep ^ verBase));
                                    verIndex++;
                                }
                                bundle.putString(new String(verCodes, 0, verIndex), vo.getAppver());

                                // The flag message is added only when the server sent a non-empty
                                // one, so the receiver must treat that entry as optional.
                                if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                    short flagMsgMask = (short) (NoiseSource.seed() ^ 0x2de6);
                                    int[] flagMsgCodes = new int["".length()];
                                    CharCursor flagMsgCursor = new CharCursor("");
                                    int flagMsgIndex = 0;
                                    while (flagMsgCursor.hasNext()) {
                                        int ch = flagMsgCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        flagMsgCodes[flagMsgIndex] = codec.charOf(flagMsgMask + flagMsgIndex + codec.codeOf(ch));
                                        flagMsgIndex++;
                                    }
                                    bundle.putString(new String(flagMsgCodes, 0, flagMsgIndex), vo.getFlagMsg());
                                }
                                // onHandleMessage has no case for 17, so this bundle reaches its
                                // default branch, which clears the input and passes the code to
                                // the base class.
                                CheckPasswordFragment.this.sendMessage(17, bundle);
                                return;
                            }
                            if (resultCode != 24) {
                                Bundle bundle = new Bundle();
                                bundle.putString(msgKey, vo.getResultMsg());
                                CheckPasswordFragment.this.sendMessage(vo.getResultCode(), bundle);
                                return;
                            }
                        }
                        // Reached only for 10 and 24. In onHandleMessage, 10 restarts the
                        // handshake up to three times in total and 24 restarts it at once.
                        CheckPasswordFragment.this.mProgress.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(msgKey, vo.getResultMsg());
                        CheckPasswordFragment.this.sendMessage(vo.getResultCode(), bundle);
                    } else {
                        // On success the device payload from the server goes to mHandler, which
                        // reads its JSON result code before calling the library or finishing the
                        // step.
                        String resData = vo.getResData();
                        Message message = Message.obtain();
                        message.what = msgCode;
                        message.obj = resData;
                        CheckPasswordFragment.this.mHandler.sendMessage(message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    CheckPasswordFragment.this.mProgress.dismiss();
                    // A timeout stores 50011 (REQ_FIDO_REG) in the bundle and sends 999999999.
                    // onHandleMessage has no case for that code, so it reaches the default branch.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short timeoutBase = (short) (OffsetSource.seed() ^ 0xffffe3ee);
                        short timeoutStep = (short) (OffsetSource.seed() ^ 0xffffcbe0);
                        int[] timeoutCodes = new int["".length()];
                        CharCursor timeoutCursor = new CharCursor("");
                        int timeoutIndex = 0;
                        while (timeoutCursor.hasNext()) {
                            int ch = timeoutCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            timeoutCodes[timeoutIndex] = codec.charOf(timeoutBase + timeoutIndex + codec.codeOf(ch) - timeoutStep);
                            timeoutIndex++;
                        }
                        bundle.putInt(new String(timeoutCodes, 0, timeoutIndex), 50011);
                        CheckPasswordFragment.this.sendMessage(999999999, bundle);
                        return;
                    }
                    // ServerError maps to 999, and any other Volley error maps to 10000.
                    if (error instanceof ServerError) {
                        CheckPasswordFragment.this.sendMessage(999);
                        return;
                    }
                    CheckPasswordFragment.this.sendMessage(10000);
                }
            }));
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            Bundle bundle = new Bundle();
            short errorMask = (short) (OffsetSource.seed() ^ 0xffff8e2d);
            int[] errorCodes = new int["".length()];
            CharCursor errorCursor = new CharCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                errorCodes[errorIndex] = codec.charOf(codec.codeOf(ch) - (integrity.KeyTable.table[errorIndex % integrity.KeyTable.table.length] ^ errorMask + errorIndex));
                errorIndex++;
            }
            bundle.putInt(new String(errorCodes, 0, errorIndex), 50011);
            this.sendMessage(24, bundle);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
        }
    }

    /**
     * Receives the server payloads of the FIDO init, registration and authentication requests,
     * with what set to the msgCode each request was given. what 255 is handled before obj is read.
     * For any other value, obj must be a JSON string holding a long result code. 1503 shows the
     * unavailable dialog whatever the step is. Otherwise what picks the step: 1, 3 and 5 hand the
     * payload to iniSafeFido, and 2 and 4 finish registration or authentication.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // decode obfuscated log prefix
            short mask = (short) (integrity.SeedSource.seed() ^ 0xffff9c51);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                codes[index] = codec.charOf((integrity.KeyTable.table[index % integrity.KeyTable.table.length] ^ mask + mask + index) + code);
                index++;
            }
            String logPrefix = new String(codes, 0, index);
            super.handleMessage(message);
            int what = message.what;
            // 255 needs no payload: it shows the FIDO server error dialog, and its OK button falls
            // back to password entry.
            if (what == 255) {
                CheckPasswordFragment.this.mProgress.dismiss();
                new SSGAlertDialog.Builder(CheckPasswordFragment.this.getActivity())
                        .setMessage(CheckPasswordFragment.this.getString(R.string.fido_server_error))
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CheckPasswordFragment.this.showPasswordLayout();
                    }
                }).create().show();
                return;
            }

            // If obj does not parse as JSON, the handler dismisses progress and returns without
            // telling the user.
            String obj;
            JSONObject object;
            try {
                obj = (String) message.obj;
                object = new JSONObject(obj);
            } catch (JSONException e) {
                CheckPasswordFragment.this.mProgress.dismiss();
                e.printStackTrace();
                return;
            }

            // decode obfuscated result code key
            short keyMask = (short) (integrity.MaskSource.seed() ^ 0xffffb03f);
            int[] keyCodes = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyIndex = 0;
            while (keyCursor.hasNext()) {
                int ch = keyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                keyCodes[keyIndex] = codec.charOf(codec.codeOf(ch) - (keyMask + keyMask + keyIndex));
                keyIndex++;
            }
            String codeKey = new String(keyCodes, 0, keyIndex);

            try {
                long resultCode = object.getLong(codeKey);
                Logger.logDebug(logPrefix + resultCode);
                // 1503 is tested before the what switch, so it takes priority over every step.
                if (resultCode == 1503L) {
                    CheckPasswordFragment.this.mProgress.dismiss();
                    new SSGAlertDialog.Builder(CheckPasswordFragment.this.getActivity())
                            .setMessage(CheckPasswordFragment.this.getString(R.string.fido_server_unavailable))
                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CheckPasswordFragment.this.showPasswordLayout();
                        }
                    }).create().show();
                    return;
                }

                switch (what) {
                    case 2:
                        // Registration succeeded: a true flag is committed to preferences, then
                        // RES_CHECK_SUCCESS (327682) starts the navigation in onHandleMessage.
                        if (resultCode == 1200L) {
                            SecurePreferences.Editor editor = CheckPasswordFragment.this.mPreferences.edit();
                            // decode obfuscated preference key
                            short flagBase = (short) (SaltSource.seed() ^ 0xfffff6de);
                            short flagStep = (short) (SaltSource.seed() ^ 0xffff9799);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagIndex = 0;
                            while (flagCursor.hasNext()) {
                                int ch = flagCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                flagCodes[flagIndex] = codec.charOf(flagBase + flagIndex + codec.codeOf(ch) + flagStep);
                                flagIndex++;
                            }
                            String flagKey = new String(flagCodes, 0, flagIndex);
                            editor.putBoolean(flagKey, true).commit();
                            CheckPasswordFragment.this.sendMessage(RES_CHECK_SUCCESS);
                            return;
                        }
                        // Any code other than 1200 sends the user back to password entry through
                        // showAuthError, with the code shown in a toast.
                        CheckPasswordFragment.this.showAuthError("" + resultCode);
                        return;
                    case 4:
                        // Authentication succeeded: no preference is written, and 327682 goes
                        // straight to the navigation.
                        if (resultCode == 1200L) {
                            CheckPasswordFragment.this.sendMessage(RES_CHECK_SUCCESS);
                            return;
                        }
                        CheckPasswordFragment.this.showAuthError("" + resultCode);
                        return;
                    // 1, 3 and 5 are results of the init step. With 1200 the whole JSON goes to
                    // iniSafeFido.request, whose outcome arrives on fidoListener. Other codes only
                    // show a toast through showServerError and leave the layout as it was.
                    case 1:
                    case 3:
                    case 5:
                        if (resultCode == 1200L) {
                            CheckPasswordFragment.this.iniSafeFido.request(obj, CheckPasswordFragment.this.fidoListener);
                            return;
                        }
                        CheckPasswordFragment.this.showServerError(resultCode);
                        return;
                    // Unknown what values are ignored once the 1503 check has passed.
                    default:
                        return;
                }
            } catch (JSONException e) {
                CheckPasswordFragment.this.mProgress.dismiss();
                e.printStackTrace();
            }
        }
    };
    /**
     * Assigned at the end of initViews and set to null when the user cancels fingerprint mode.
     * mHandler passes whatever it holds at that moment to iniSafeFido.request.
     */
    private INISafeFido.OnINISafeFidoListener fidoListener;

    /**
     * Rethrows any Throwable without declaring it. The cast to T is unchecked and erased, so the
     * exception escapes unchanged, checked or not. Because the declared return type is
     * RuntimeException, callers can write throw sneakyThrow(t) as a statement that ends the block.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void showToast(String message) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        SSGToast.showToast(getActivity(), message, 0);
    }

    /**
     * Switches to password entry; 0 and 8 are View.VISIBLE and View.GONE. A fresh NFilter is
     * created and a new public key requested, and the key reply then reopens the keypad through
     * 327685 and 327686.
     */
    private void showPasswordLayout() {
        this.mLayoutPwd.setVisibility(0);
        this.mLayoutFingerprint.setVisibility(8);
        this.setupNFilter();
        this.requestNFilterKeyChange();
    }

    /**
     * Puts the mask image mImgNumber[10] on slot len-1 only when the input still has len digits.
     * For example, the 500 ms message after the third digit carries 3. If a fourth digit came in
     * meanwhile, mInputTextLength is 4, nothing happens, and slot 2 was already masked when the
     * fourth digit was drawn.
     */
    private void maskDigit(int len) {
        ImageView[] numbers = this.mNumbers;
        if (numbers != null && this.mInputTextLength == len) {
            numbers[len - 1].setImageResource(this.mImgNumber[10]);
        }
    }


	/**
	 * Second handshake step. It sends the unique id from functionInfo, feeds the server's phase-2
	 * value to finalHandShakeClient, stores the result in the same bundle and sends 458754 so
	 * phase 3 runs. The bundle is otherwise passed along untouched, so values put in earlier by
	 * the failing request reach phase 3.
	 */
	private void requestHandshakePhase2(final Bundle functionInfo)
	{
		short logKey = (short) (app.integrity.KeySeed.value() ^ 0xfffffa82);
		int[] logChars = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logCount = 0;
		while (logCursor.hasNext())
		{
			int c = logCursor.next();
			CharCodec codec = CharCodec.of(c);
			logChars[logCount] = codec.encode(codec.decode(c) - (logKey + logKey + logCount));
			logCount++;
		}
		Logger.logDebug(new String(logChars, 0, logCount));
		HandShakeManager mHandShakeManager = AppManager.getHandShakeManager();
		short idKey = (short) (app.integrity.KeySeed.value() ^ 0xffffcf0d);
		short idShift = (short) (app.integrity.KeySeed.value() ^ 0xffff9f8c);
		int[] idChars = new int["".length()];
		CharCursor idCursor = new CharCursor("");
		int idCount = 0;
		while (idCursor.hasNext())
		{
			int c = idCursor.next();
			CharCodec codec = CharCodec.of(c);
			idChars[idCount] = codec.encode(idKey + idCount + codec.decode(c) + idShift);
			idCount++;
		}
		// Read from the bundle that startHandShake passed on; Bundle.getString gives null when the
		// key is absent.
		final String finalUniqueId = functionInfo.getString(new String(idChars, 0, idCount));
		try
		{
			mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(getActivity()), finalUniqueId,
					new Response.Listener<HandshakeKeyVO>() {
						@Override
						public void onResponse(HandshakeKeyVO vo)
						{
							Logger.logDebug(vo.toString());

							// A non-zero result ends the handshake here and sends the server code
							// and message instead of continuing to phase 3.
							if (vo.getResultCode() != 0)
							{
								Bundle bundle = new Bundle();
								short msgKey = (short) (app.integrity.KeySeed.value() ^ 0xfffff2b3);
								int[] msgChars = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgCount = 0;
								while (msgCursor.hasNext())
								{
									int c = msgCursor.next();
									CharCodec codec = CharCodec.of(c);
									msgChars[msgCount] = codec.encode(codec.decode(c) - (msgKey + msgCount));
									msgCount++;
								}
								bundle.putString(new String(msgChars, 0, msgCount), vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);
							}
							else
							{
								byte[] serverPhase2;
								try
								{
									// Any exception from finalHandShakeClient or from reading the
									// server value becomes 10000, and phase 3 does not run.
									serverPhase2 = mHandShakeManager.finalHandShakeClient(vo.getServerPhase2().getBytes());
									short phaseKey = (short) (KeyMask.value() ^ 0xffffdcf8);
									short phaseShift = (short) (KeyMask.value() ^ 0xfffffef1);
									int[] phaseChars = new int["".length()];
									CharCursor phaseCursor = new CharCursor("");
									int phaseCount = 0;
									while (phaseCursor.hasNext())
									{
										int c = phaseCursor.next();
										CharCodec codec = CharCodec.of(c);
										phaseChars[phaseCount] = codec.encode(codec.decode(c) - (phaseKey + phaseCount) + phaseShift);
										phaseCount++;
									}
									functionInfo.putString(new String(phaseChars, 0, phaseCount), new String(serverPhase2));
									// 458754 equals FINAL_HANDSHAKE_KEY and starts
									// requestHandshakePhase3 with the same bundle.
									sendMessage(458754, functionInfo);
								}
								catch (Exception e)
								{
									sendMessage(10000);
								}
							}
						}
					} , new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error)
						{
							// On a timeout, onSocketTimeout receives a bundle holding 24, the
							// handshake-restart code.
							if (error instanceof TimeoutError)
							{
								Bundle b = new Bundle();
								short timeoutKey = (short) (app.integrity.KeySeed.value() ^ 0xffffacf3);
								short timeoutStep = (short) (app.integrity.KeySeed.value() ^ 0xfffffab1);
								int[] timeoutChars = new int["".length()];
								CharCursor timeoutCursor = new CharCursor("");
								int timeoutCount = 0;
								while (timeoutCursor.hasNext())
								{
									int c = timeoutCursor.next();
									CharCodec codec = CharCodec.of(c);
									timeoutChars[timeoutCount] = codec.encode(codec.decode(c)
											- (app.integrity.KeyTable.VALUES[timeoutCount % app.integrity.KeyTable.VALUES.length] ^ timeoutCount * timeoutStep + timeoutKey));
									timeoutCount++;
								}
								b.putInt(new String(timeoutChars, 0, timeoutCount), 24);
								onSocketTimeout(b);
							}
							else if (error instanceof ServerError)
							{
								sendMessage(999);
							}
							else
							{
								sendMessage(10000);
							}
						}
					}));
		}
		catch (Exception e)
		{
			// Failures while building or queuing the request become 10000.
			sendMessage(10000);
		}
	}


	/**
	 * Dismisses progress and runs checkPassword with a fixed string built locally instead of the
	 * keypad value.
	 */
	private void finishProgress()
	{
		mProgress.dismiss();

		short key = (short) (app.integrity.KeySeed.value() ^ 0xffffdca2);
		short step = (short) (app.integrity.KeySeed.value() ^ 0xffff9fb9);
		int[] chars = new int["\f".length()];
		CharCursor cursor = new CharCursor("\f");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.encode(codec.decode(c) - (app.integrity.KeyTable.VALUES[count % app.integrity.KeyTable.VALUES.length] ^ count * step + key));
			count++;
		}
		checkPassword(new String(chars, 0, count));
	}


	/**
	 * Last handshake step. On result 0 it sends the int stored in functionInfo, along with the
	 * bundle itself, as the next message code. This resumes whichever step put that int in, such
	 * as 50010, 50011, 50012 or 327939 from the requests that reply with 24.
	 */
	private void requestHandshakePhase3(final Bundle functionInfo)
	{
		short logKey = (short) (KeyShift.value() ^ 0x2ae9);
		short logStep = (short) (KeyShift.value() ^ 0x5cce);
		int[] logChars = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logCount = 0;
		while (logCursor.hasNext())
		{
			int c = logCursor.next();
			CharCodec codec = CharCodec.of(c);
			logChars[logCount] = codec.encode(codec.decode(c) - (logCount * logStep ^ logKey));
			logCount++;
		}
		Logger.logDebug(new String(logChars, 0, logCount));
		short idKey = (short) (app.integrity.KeySeed.value() ^ 0xffff8404);
		int[] idChars = new int["".length()];
		CharCursor idCursor = new CharCursor("");
		int idCount = 0;
		while (idCursor.hasNext())
		{
			int c = idCursor.next();
			CharCodec codec = CharCodec.of(c);
			idChars[idCount] = codec.encode(idKey + idCount + codec.decode(c));
			idCount++;
		}
		// The same kind of unique-id lookup as in phase 2, read from the passed bundle.
		String uniqueId = functionInfo.getString(new String(idChars, 0, idCount));
		mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(Utils.getVersionName(getActivity()),
				uniqueId,
				new Response.Listener<HandshakeKeyVO>() {
					@Override
					public void onResponse(HandshakeKeyVO vo)
					{
						// A non-zero result sends the server code and message and does not resume
						// the stored step.
						if (vo.getResultCode() != 0)
						{
							Bundle bundle = new Bundle();
							short msgKey = (short) (KeyShift.value() ^ 0x313c);
							short msgStep = (short) (KeyShift.value() ^ 0x5ad);
							int[] msgChars = new int["".length()];
							CharCursor msgCursor = new CharCursor("");
							int msgCount = 0;
							while (msgCursor.hasNext())
							{
								int c = msgCursor.next();
								CharCodec codec = CharCodec.of(c);
								msgChars[msgCount] = codec.encode(codec.decode(c) - (msgCount * msgStep ^ msgKey));
								msgCount++;
							}
							bundle.putString(new String(msgChars, 0, msgCount), vo.getResultMsg());
							sendMessage(vo.getResultCode(), bundle);
						}
						else
						{
							// forward to the step stored in the function info
							short nextKey = (short) (KeyShift.value() ^ 0x687a);
							int[] nextChars = new int["".length()];
							CharCursor nextCursor = new CharCursor("");
							int nextCount = 0;
							while (nextCursor.hasNext())
							{
								int c = nextCursor.next();
								CharCodec codec = CharCodec.of(c);
								nextChars[nextCount] = codec.encode(nextKey + nextCount + codec.decode(c));
								nextCount++;
							}
							// Bundle.getInt returns 0 for an absent key, so a bundle without a
							// stored step sends message 0. onHandleMessage handles that in its
							// default branch.
							sendMessage(functionInfo.getInt(new String(nextChars, 0, nextCount)), functionInfo);

						}

					}

				} , new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Timeouts here also hand 24 to onSocketTimeout, matching phase 2.
						if (error instanceof TimeoutError)
						{
							Bundle b = new Bundle();
							short timeoutKey = (short) (KeySalt.value() ^ 0xffffdc8c);
							short timeoutShift = (short) (KeySalt.value() ^ 0xffffeda7);
							int[] timeoutChars = new int["".length()];
							CharCursor timeoutCursor = new CharCursor("");
							int timeoutCount = 0;
							while (timeoutCursor.hasNext())
							{
								int c = timeoutCursor.next();
								CharCodec codec = CharCodec.of(c);
								timeoutChars[timeoutCount] = codec.encode(timeoutKey + timeoutCount + codec.decode(c) - timeoutShift);
								timeoutCount++;
							}
							b.putInt(new String(timeoutChars, 0, timeoutCount), 24);
							onSocketTimeout(b);
						}
						else if (error instanceof ServerError)
						{
							sendMessage(999);
						}
						else
						{
							sendMessage(10000);
						}
					}
				}));

	}


	/**
	 * Builds the toast for an INISafeFido error code. A non-zero code gets a header, the decimal
	 * code, a separator, the two-digit hex code and a tail. Zero is shown in decimal only, with
	 * its own suffix. ErrorCode.getMessage's text is always appended last.
	 */
	private void showErrorCode(int errorCode)
	{
		StringBuilder builder = new StringBuilder();
		if (errorCode != 0)
		{
			short headKey = (short) (KeyOffset.value() ^ 0x3d3e);
			int[] headChars = new int["".length()];
			CharCursor headCursor = new CharCursor("");
			int headCount = 0;
			while (headCursor.hasNext())
			{
				int c = headCursor.next();
				CharCodec codec = CharCodec.of(c);
				headChars[headCount] = codec.encode(codec.decode(c) - (headKey + headCount));
				headCount++;
			}
			builder.append(new String(headChars, 0, headCount));
			builder.append(errorCode);
			short hexKey = (short) (KeyBase.value() ^ 0xffffebef);
			short hexShift = (short) (KeyBase.value() ^ 0xffffd6c8);
			int[] hexChars = new int["".length()];
			CharCursor hexCursor = new CharCursor("");
			int hexCount = 0;
			while (hexCursor.hasNext())
			{
				int c = hexCursor.next();
				CharCodec codec = CharCodec.of(c);
				hexChars[hexCount] = codec.encode(codec.decode(c) - (hexKey + hexCount) + hexShift);
				hexCount++;
			}
			builder.append(new String(hexChars, 0, hexCount));
			// Hex form of the code, padded to two digits by the '0' appended just before it. For
			// example, errorCode 5 gives "5", so "05" ends up in the text, while 37 gives "25" and
			// is appended unchanged.
			String tsd = Integer.toHexString(errorCode);
			if (tsd.length() == 1)
			{
				builder.append('0');
			}
			short tailKey = (short) (KeyBase.value() ^ 0xffffd5ae);
			short tailStep = (short) (KeyBase.value() ^ 0xffffdb05);
			int[] tailChars = new int["".length()];
			CharCursor tailCursor = new CharCursor("");
			int tailCount = 0;
			while (tailCursor.hasNext())
			{
				int c = tailCursor.next();
				CharCodec codec = CharCodec.of(c);
				tailChars[tailCount] = codec.encode(codec.decode(c)
						- (app.integrity.KeyTable.VALUES[tailCount % app.integrity.KeyTable.VALUES.length] ^ tailCount * tailStep + tailKey));
				tailCount++;
			}
			// tsd goes after the padding character appended above, then the tail follows, so the
			// padding always sits directly before the hex digits.
			builder.append(tsd).append(new String(tailChars, 0, tailCount));
		}
		else
		{
			builder.append(errorCode);
			short key = (short) (KeyBase.value() ^ 0xffffb76d);
			short step = (short) (KeyBase.value() ^ 0xffff83d7);
			int[] chars = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext())
			{
				int c = cursor.next();
				CharCodec codec = CharCodec.of(c);
				chars[count] = codec.encode(codec.decode(c) - (count * step ^ key));
				count++;
			}
			builder.append(new String(chars, 0, count));
		}
		// The library's own description of the code is appended after the formatted number in both
		// branches.
		builder.append(ErrorCode.getMessage(errorCode));

		showToast(builder.toString());
	}


	/**
	 * Toast text for a failed FIDO server step: header, an extra segment when the code is not
	 * 1200, a code label, the decimal code, a tail, and ServerCode.getMessage. mHandler calls it
	 * only for codes other than 1200, so the extra segment is present on that path.
	 */
	private void showServerError(long errorCode)
	{
		short headKey = (short) (app.integrity.KeySeed.value() ^ 0xffffd50e);
		int[] headChars = new int["".length()];
		CharCursor headCursor = new CharCursor("");
		int headCount = 0;
		while (headCursor.hasNext())
		{
			int c = headCursor.next();
			CharCodec codec = CharCodec.of(c);
			headChars[headCount] = codec.encode(headKey + headCount + codec.decode(c));
			headCount++;
		}
		StringBuilder builder = new StringBuilder(new String(headChars, 0, headCount));

		if (errorCode != 1200L)
		{
			short extraKey = (short) (KeyStep.value() ^ 0x43b0);
			short extraShift = (short) (KeyStep.value() ^ 0xfa3);
			int[] extraChars = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraCount = 0;
			while (extraCursor.hasNext())
			{
				int c = extraCursor.next();
				CharCodec codec = CharCodec.of(c);
				extraChars[extraCount] = codec.encode(extraKey + extraCount + codec.decode(c) - extraShift);
				extraCount++;
			}
			builder.append(new String(extraChars, 0, extraCount));
		}
		short codeKey = (short) (KeyShift.value() ^ 0x3910);
		int[] codeChars = new int["".length()];
		CharCursor codeCursor = new CharCursor("");
		int codeCount = 0;
		while (codeCursor.hasNext())
		{
			int c = codeCursor.next();
			CharCodec codec = CharCodec.of(c);
			codeChars[codeCount] = codec.encode(codec.decode(c) - (codeKey ^ codeCount));
			codeCount++;
		}
		builder.append(new String(codeChars, 0, codeCount));
		builder.append(errorCode);
		short tailKey = (short) (app.integrity.KeySeed.value() ^ 0xffffd41b);
		int[] tailChars = new int["".length()];
		CharCursor tailCursor = new CharCursor("");
		int tailCount = 0;
		while (tailCursor.hasNext())
		{
			int c = tailCursor.next();
			CharCodec codec = CharCodec.of(c);
			int decoded = codec.decode(c);
			tailChars[tailCount] = codec.encode((app.integrity.KeyTable.VALUES[tailCount % app.integrity.KeyTable.VALUES.length] ^ tailKey + tailKey + tailCount) + decoded);
			tailCount++;
		}
		builder.append(new String(tailChars, 0, tailCount));
		builder.append(ServerCode.getMessage(errorCode));

		showToast(builder.toString());
	}


	/**
	 * Formats input_password_alert_01 with val and highlights the number in vividRed. OK clears
	 * the input through handleNFilterInput(null). Reached from message 1003 when its stored int is
	 * not 5.
	 */
	private void showPasswordLengthError(int val)
	{
		String message = getString(R.string.input_password_alert_01, Integer.valueOf(val));
		new SSGAlertDialog.Builder(getActivity()).setHighlightMessage(message, String.valueOf(val), getResources().getColor(R.color.vividRed))
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						handleNFilterInput(null);
					}
				}).create().show();
	}


	/**
	 * Mirrors the keypad state on the six digit slots, and resets the input when passed null. With
	 * an event, it stores the encrypted value, decrypts the plain digits only to draw them, and
	 * compares the new length with mInputTextLength to tell typing from deletion. The plain bytes
	 * are zeroed before returning. Reaching six digits sends 327681, which submits the input
	 * through checkPassword.
	 */
	private void handleNFilterInput(NFilterTO nFilterTO)
	{
		int currentLength;

		// Cleared on every call so that a reset does not leave the previous handle for
		// requestNFilterKeyChange to reuse.
		enc = null;
		byte[] plain = null;

		if (nFilterTO == null)
		{
			currentLength = 0;
			mInputTextEncrypted = null;
			// The keypad is reopened on reset only when a public key has already been received.
			if (!TextUtils.isEmpty(mNKey))
			{
				mNFilter.onViewNFilter(-2515736638855147762L);
			}
		}
		else
		{
			mInputTextEncrypted = nFilterTO.getEncData();
			enc = nFilterTO.getPlainData();
			// plain holds ASCII digit bytes. It is used only to draw the newest digit and is
			// zeroed at the end of the method.
			plain = NFilterUtils.getInstance().decrypt(enc);
			currentLength = nFilterTO.getPlainLength();
		}

		if (currentLength == 0)
		{
			mPasswordInfo.setVisibility(View.VISIBLE);
			mLayoutInputs.setVisibility(View.GONE);
		}
		else
		{
			mPasswordInfo.setVisibility(View.GONE);
			mLayoutInputs.setVisibility(View.VISIBLE);
		}

		// A positive result means a digit was added; zero or negative means a deletion or a reset.
		int result = currentLength - mInputTextLength;
		if (currentLength != 0)
		{
			// Six is the keypad maximum set in setupNFilter. The check message is sent before the
			// sixth digit is drawn, and the drawing below still runs.
			if (currentLength == 6)
			{
				sendMessage(327681);
			}
			if (result > 0)
			{
				// The newest digit is shown in clear. For example, byte '7' is 55, and 55 - 48 = 7
				// selects mImgNumber[7] for slot currentLength-1.
				mNumbers[currentLength - 1].setImageResource(mImgNumber[plain[currentLength - 1] - 48]);

				// The digit before it is masked at once, so at most one clear digit is visible at
				// any time.
				if (currentLength > 1)
				{
					mNumbers[currentLength - 2].setImageResource(mImgNumber[10]);
				}

				// Posts 327687 after 500 ms with the current length. onHandleMessage passes it to
				// maskDigit, which masks the newest digit too if the length has not changed.
				Bundle b = new Bundle();
				short key = (short) (KeyShift.value() ^ 0x67d6);
				short shift = (short) (KeyShift.value() ^ 0x5b94);
				int[] chars = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext())
				{
					int c = cursor.next();
					CharCodec codec = CharCodec.of(c);
					chars[count] = codec.encode(key + count + codec.decode(c) + shift);
					count++;
				}
				b.putInt(new String(chars, 0, count), currentLength);
				sendMessageDelayed(327687, b, 500);
			}
			else if (6 > currentLength)
			{
				// On deletion, the freed slot at index currentLength goes back to the empty
				// background. The bound keeps the index below six.
				mNumbers[currentLength].setImageResource(R.drawable.secret_input_bg2);
			}
		}
		else
		{
			// A length of zero clears all six slots, which covers both a reset and deleting the
			// last digit.
			for (ImageView i : mNumbers)
			{
				i.setImageResource(R.drawable.secret_input_bg2);
			}
		}
		if (!(plain == null))
		{
			Arrays.fill(plain, (byte) 0);
		}
		// Stored last so the next event is compared against this one.
		mInputTextLength = currentLength;
	}


    /**
     * Binds the views, schedules the backdrop fade, loops the fingerprint animation, and
     * configures INISafeFido and fidoListener. It runs from onCreateView, so by fragment lifecycle
     * everything here is set before onActivityCreated and the message handlers use it.
     */
    private void initViews(View v) {
        mNumbers = new ImageView[6];
        mNumbers[0] = (ImageView) v.findViewById(R.id.img_input_password_0);
        mNumbers[1] = (ImageView) v.findViewById(R.id.img_input_password_1);
        mNumbers[2] = (ImageView) v.findViewById(R.id.img_input_password_2);
        mNumbers[3] = (ImageView) v.findViewById(R.id.img_input_password_3);
        mNumbers[4] = (ImageView) v.findViewById(R.id.img_input_password_4);
        mNumbers[5] = (ImageView) v.findViewById(R.id.img_input_password_5);

        mPasswordInfo = (TextView) v.findViewById(R.id.tv_password_info);
        mLayoutInputs = (LinearLayout) v.findViewById(R.id.layout_password);

        mInfo = (TextView) v.findViewById(R.id.info);
        mInfo.setOnClickListener(this);

        mInfoFingerPrint = (ImageView) v.findViewById(R.id.info_fingerprint);
        mInfoFingerPrint.setOnClickListener(this);

        mButtonClose = (ImageButton) v.findViewById(R.id.btn_close);
        mButtonClose.setOnClickListener(this);
        if (((CertificationActivity) getActivity()).getNextFlow() == 5) {
            mButtonClose.setVisibility(View.VISIBLE);
        } else {
            mButtonClose.setVisibility(View.VISIBLE);
        }

        mButtonCloseFingerPrint = (ImageButton) v.findViewById(R.id.btn_close_fingerprint);
        mButtonCloseFingerPrint.setOnClickListener(this);

        mLayoutBackColor = (RelativeLayout) v.findViewById(R.id.layout_backcolor);
        mLayoutBackColor.setOnClickListener(this);

        // The runnable is handed to this handler through the reflective call below with 300L. It
        // sets the dim color and fades the backdrop alpha from 0 to 1 over 300 ms.
        android.os.Handler handler = new android.os.Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_80));

                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(300);
                mLayoutBackColor.startAnimation(fadeIn);
            }
        };

        // 리플렉션으로 handler의 메서드를 (r, 300) 인자로 호출
        try {
            short classKey = (short) (SaltSeed.seed() ^ 0x453d);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classKey ^ classLength));
                classLength++;
            }
            // The class, the first parameter type and the method name are all built at run time,
            // and the second parameter is long. Any failure, including an exception thrown by the
            // invoked method itself, escapes unchecked through sneakyThrow.
            Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
            Class[] paramTypes = new Class[2];
            short paramKey = (short) (MixSeed.seed() ^ 0xc08);
            int[] paramCodes = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                paramCodes[paramLength] = codec.fromCode((integrity.KeyTable.keys[paramLength % integrity.KeyTable.keys.length] ^ paramKey + paramKey + paramLength) + code);
                paramLength++;
            }
            paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
            paramTypes[1] = long.class;
            Object[] args = {r, 300L};
            short methodKey = (short) (OffsetSeed.seed() ^ 0xffffb492);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (methodKey + methodKey + methodLength));
                methodLength++;
            }
            Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                // Unwraps InvocationTargetException so the invoked method's own exception is the
                // one that propagates.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

        mLayoutPwd = (RelativeLayout) v.findViewById(R.id.layout_pwd);
        mLayoutFingerprint = (RelativeLayout) v.findViewById(R.id.layout_fingerprint);

        mIvFingerprintLaser = (ImageView) v.findViewById(R.id.iv_fingerprint_laser); // 지문 레이저 라인
        Animation fingerPrintAni = AnimationUtils.loadAnimation(getContext(), R.anim.fingerprint_ani);
        // The listener restarts the same animation each time it ends, so the laser line keeps
        // moving for as long as the view shows it.
        fingerPrintAni.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvFingerprintLaser.startAnimation(fingerPrintAni); // 애니메이션 재시작
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mIvFingerprintLaser.startAnimation(fingerPrintAni);

        // iniSafeFido instance 생성
        iniSafeFido = new INISafeFido(getActivity());
        // optional 설정
        // - [지문인식] 지문 인증 시도 횟수 지정
        INISafeFido.setVerifyTryLimit(5);
        // - [지문인식] 지문 생체키 무효화 체크 여부 지정.
        INISafeFido.setShouldCheckBiometricKeyInvalidated(true);
        // 레거시 지문 API 사용 여부
        INISafeFido.setUseLegacyFingerprintApi(false);
        // - [지문인식] BiometricPrompt의 메시지 정의
        INISafeFido.setBiometricPrompt(getString(R.string.fingerprint_msg01)  // 지문인증 API에서 사용될 제목,
                , ""                // 부제목
                , getString(R.string.fingerprint_msg02)   // 설명
                , getString(R.string.fingerprint_msg03)); // 취소버튼 설명,

        // iniSafeFido listener 생성
        fidoListener = new INISafeFido.OnINISafeFidoListener() {
            // Device-side registration finished. The result JSON goes into a bundle sent as 50011,
            // and onHandleMessage forwards the bundle's string to requestFidoReg(2, …) for the
            // server step.
            @Override
            public void onRegistrationResponse(String resultJson) {
                short logKey = (short) (MixSeed.seed() ^ 0x3b3e);
                short logMask = (short) (MixSeed.seed() ^ 0x6d86);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength) - logMask);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                Bundle bundle = new Bundle();
                short dataKey = (short) (OffsetSeed.seed() ^ 0xffffcb7c);
                int[] dataCodes = new int["".length()];
                CharCursor dataCursor = new CharCursor("");
                int dataLength = 0;
                while (dataCursor.hasNext()) {
                    int ch = dataCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    dataCodes[dataLength] = codec.fromCode(codec.toCode(ch) - (dataKey + dataLength));
                    dataLength++;
                }
                bundle.putString(new String(dataCodes, 0, dataLength), resultJson);

                sendMessage(50011, bundle);
            }

            // Device-side authentication finished. The result JSON is sent as 50012, and
            // onHandleMessage forwards it to requestFidoAuth(4, …).
            @Override
            public void onAuthenticationResponse(String resultJson) {
                short logKey = (short) (OffsetSeed.seed() ^ 0xffff9d3f);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(logKey + logKey + logKey + logLength + codec.toCode(ch));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                Bundle bundle = new Bundle();
                short dataKey = (short) (ScaleSeed.seed() ^ 0xffffa108);
                short dataMask = (short) (ScaleSeed.seed() ^ 0xfffff0ad);
                int[] dataCodes = new int["".length()];
                CharCursor dataCursor = new CharCursor("");
                int dataLength = 0;
                while (dataCursor.hasNext()) {
                    int ch = dataCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    dataCodes[dataLength] = codec.fromCode((integrity.KeyTable.keys[dataLength % integrity.KeyTable.keys.length] ^ dataKey + dataKey + dataLength * dataMask) + code);
                    dataLength++;
                }
                bundle.putString(new String(dataCodes, 0, dataLength), resultJson);

                sendMessage(50012, bundle);
            }

            // Deregistration needs no follow-up here; it is only logged.
            @Override
            public void onDeregistrationResponse() {
                short logKey = (short) (BaseSeed.seed() ^ 0xffffc17f);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[logLength % integrity.KeyTable.keys.length] ^ logKey + logLength));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
            }

            // Dismisses progress and then branches on the library error code. 35 falls back to
            // password entry. 37 asks the user how to handle an invalidated biometric key. 3 does
            // nothing further. Every other code falls back to password entry and shows the code
            // through showErrorCode.
            @Override
            public void onError(int errorCode) {
                short logKey = (short) (ShiftSeed.seed() ^ 0x5c71);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(ch));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(logPrefix + errorCode);
                mProgress.dismiss();

                if(errorCode == 35){
                    showPasswordLayout();
                }else if(errorCode == 37){
                    // For 37, the negative button falls back to password entry, and the positive
                    // button opens another screen through the host activity.
                    FragmentActivity activity = getActivity();
                    new SSGAlertDialog.Builder(activity)
                            .setMessage(R.string.fido_bio_key_invalidated)
                            .setNegativeButton(R.string.fido_bio_key_invalidated_nagative_btn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showPasswordLayout();
                                }
                            })
                            .setPositiveButton(R.string.fido_bio_key_invalidated_positive_btn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive answer builds an action intent with an int
                                    // extra of 260 and three string extras, the last two empty. It
                                    // starts it with request code 59 on the host activity, so the
                                    // result goes to the activity rather than to this fragment.
                                    short actionKey = (short) (BaseSeed.seed() ^ 0xfffff37e);
                                    short actionMask = (short) (BaseSeed.seed() ^ 0xffffd6c7);
                                    int[] actionCodes = new int["".length()];
                                    CharCursor actionCursor = new CharCursor("");
                                    int actionLength = 0;
                                    while (actionCursor.hasNext()) {
                                        int ch = actionCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionKey + actionLength) + actionMask);
                                        actionLength++;
                                    }
                                    String action = new String(actionCodes, 0, actionLength);
                                    Intent intent = new Intent(action);
                                    Bundle bundle = new Bundle();

                                    short intNameKey = (short) (MixSeed.seed() ^ 0x4af6);
                                    short intNameMask = (short) (MixSeed.seed() ^ 0x61d);
                                    int[] intNameCodes = new int["".length()];
                                    CharCursor intNameCursor = new CharCursor("");
                                    int intNameLength = 0;
                                    while (intNameCursor.hasNext()) {
                                        int ch = intNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        intNameCodes[intNameLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[intNameLength % integrity.KeyTable.keys.length] ^ intNameLength * intNameMask + intNameKey));
                                        intNameLength++;
                                    }
                                    bundle.putInt(new String(intNameCodes, 0, intNameLength), 260);

                                    short textNameKey = (short) (MixSeed.seed() ^ 0x271a);
                                    short textNameMask = (short) (MixSeed.seed() ^ 0x4ca);
                                    int[] textNameCodes = new int["".length()];
                                    CharCursor textNameCursor = new CharCursor("");
                                    int textNameLength = 0;
                                    while (textNameCursor.hasNext()) {
                                        int ch = textNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        textNameCodes[textNameLength] = codec.fromCode(codec.toCode(ch) - (textNameLength * textNameMask ^ textNameKey));
                                        textNameLength++;
                                    }
                                    String textName = new String(textNameCodes, 0, textNameLength);
                                    short textValueKey = (short) (SaltSeed.seed() ^ 0x4c4);
                                    int[] textValueCodes = new int["".length()];
                                    CharCursor textValueCursor = new CharCursor("");
                                    int textValueLength = 0;
                                    while (textValueCursor.hasNext()) {
                                        int ch = textValueCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        textValueCodes[textValueLength] = codec.fromCode(textValueKey + textValueLength + codec.toCode(ch));
                                        textValueLength++;
                                    }
                                    bundle.putString(textName, new String(textValueCodes, 0, textValueLength));

                                    short emptyNameKey = (short) (ShiftSeed.seed() ^ 0x7813);
                                    short emptyNameMask = (short) (ShiftSeed.seed() ^ 0x261f);
                                    int[] emptyNameCodes = new int["".length()];
                                    CharCursor emptyNameCursor = new CharCursor("");
                                    int emptyNameLength = 0;
                                    while (emptyNameCursor.hasNext()) {
                                        int ch = emptyNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        emptyNameCodes[emptyNameLength] = codec.fromCode(emptyNameKey + emptyNameLength + codec.toCode(ch) - emptyNameMask);
                                        emptyNameLength++;
                                    }
                                    bundle.putString(new String(emptyNameCodes, 0, emptyNameLength), "");

                                    short lastNameKey = (short) (MixSeed.seed() ^ 0x2323);
                                    int[] lastNameCodes = new int["".length()];
                                    CharCursor lastNameCursor = new CharCursor("");
                                    int lastNameLength = 0;
                                    while (lastNameCursor.hasNext()) {
                                        int ch = lastNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        lastNameCodes[lastNameLength] = codec.fromCode(codec.toCode(ch) - (lastNameKey ^ lastNameLength));
                                        lastNameLength++;
                                    }
                                    bundle.putString(new String(lastNameCodes, 0, lastNameLength), "");
                                    intent.putExtras(bundle);
                                    // setPackage keeps the implicit intent inside this app, so
                                    // only its own components can receive it.
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().startActivityForResult(intent, 59);
                                }
                            })
                            .create()
                            .show();
                } else if(errorCode==3){
                } else {
                    showPasswordLayout();
                    showErrorCode(errorCode);
                }
            }

            // The system prompt is ready; progress is removed so it does not cover the prompt, and
            // nothing else changes.
            @Override
            public void onVerifyReady() {
                short logKey = (short) (OffsetSeed.seed() ^ 0xffffa21e);
                short logMask = (short) (OffsetSeed.seed() ^ 0xffffb3a8);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[logLength % integrity.KeyTable.keys.length] ^ logLength * logMask + logKey));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                mProgress.dismiss();
            }

            // A failed finger is only logged and progress dismissed. Retries stay with the
            // library, whose try limit is set to 5 in initViews.
            @Override
            public void onVerifyFail(int retryCount) {
                short logKey = (short) (MixSeed.seed() ^ 0x3a5);
                short logMask = (short) (MixSeed.seed() ^ 0x675a);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength) + logMask);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                mProgress.dismiss();
            }
        };

    }


    /**
     * Runs for 327686 after a successful key change. It installs mNKey on the keypad, opens it,
     * and clears any earlier input. Nothing happens when no key is stored. A NullPointerException,
     * for example from an mNFilter that was never created, is only logged.
     */
    private void setupNFilter2() {
        short logKey = (short) (MixSeed.seed() ^ 0x36bf);
        short logMask = (short) (MixSeed.seed() ^ 0x2d95);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength) - logMask);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
        try {
            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.setPublicKey(mNKey);
                mNFilter.onViewNFilter(-2515736638855147762L);
                handleNFilterInput(null);
            }
        } catch (NullPointerException e) {
            Logger.logThrowable(e);
        }
    }


    /**
     * 오류 메시지 다이얼로그
     */
    private void showErrorDialog(Bundle data){
        // 메시지 전달 받음
        short nameKey = (short) (MaskSeed.seed() ^ 0xffffd428);
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameKey + nameKey + nameKey + nameLength));
            nameLength++;
        }
        // Shown when result 10 arrives after three handshake restarts. The text comes from the
        // bundle, and OK calls onFailureCallback.
        String message = data.getString(new String(nameCodes, 0, nameLength));
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onFailureCallback();
                    }
                })
                .create()
                .show();
    }


    /**
     * 지문인식 에러 리턴
     */
    private void showAuthError(String message){
        // Called from mHandler for a failed registration or authentication result. It reverts to
        // password entry and sends 327684, which requests a new nFilter key, before showing the
        // toast with the code.
        mProgress.dismiss();
        mLayoutPwd.setVisibility(View.VISIBLE);
        mLayoutFingerprint.setVisibility(View.GONE);
        setupNFilter();
        sendMessage(327684);
        SSGToast.showToast(getActivity(), getString(R.string.fido_auth_error, message), Toast.LENGTH_SHORT);
    }


    /**
     * First handshake step, and the retry path for results 24 and 10. initHandShakeClient(null)
     * produces the client phase-1 value, and the server's phase-1 reply goes through
     * updateHandShakeClient. The result is put into the same data bundle, and
     * NSHC_HANDSHAKEKEY_MSG (458753) starts phase 2. Because data is the failing request's bundle,
     * whatever it carried travels on through phases 2 and 3.
     */
    private void startHandShake(final Bundle data) {
	
		short logSeed = (short) (SeedState.value() ^ 0xffff8dcb);
		short logOffset = (short) (SeedState.value() ^ 0xffffb2e4);
		int[] codePoints1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codePoints1[count1] = codec.fromValue(logSeed + count1 + codec.toValue(ch) - logOffset);
			count1++;
		}
		Logger.logDebug(new String(codePoints1, 0, count1));
		
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
		    byte[] clientPhase1 = handShakeManager.initHandShakeClient(null);
	
		    Request<?> request = HttpHelper.getHandShakeKeyChangePhase1(Utils.getVersionName(getActivity()), new String(clientPhase1), new Response.Listener<HandshakeKeyVO>() {
		    	
				@Override
				public void onResponse(HandshakeKeyVO response) {
					
					int resultCode = response.getResultCode();
					short keySeed = (short) (RandomSource.value() ^ 0xfffff687);
					int[] keyPoints = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyCount = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						keyPoints[keyCount] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[keyCount % KeyTable.KEYS.length] ^ keySeed + keyCount));
						keyCount++;
					}
					String key = new String(keyPoints, 0, keyCount);
					// A non-zero result stops the handshake and reports the server code and
					// message under the message key.
					if(resultCode != 0) {
						Bundle resultData = new Bundle();
						
						resultData.putString(key, response.getResultMsg());
						
						sendMessage(response.getResultCode(), resultData);
						return;
					}
					
					try {
						// The server phase-1 value must be applied before phase 2 can use the
						// client state. A failure here sends 10001 with the exception text under
						// the message key.
						byte[] encryptedVal = handShakeManager.updateHandShakeClient(response.getServerPhase1().getBytes());
						short dataSeed = (short) (SeedSource.value() ^ 0x5e9e);
						int[] dataPoints = new int["".length()];
						CharCursor dataCursor = new CharCursor("");
						int dataCount = 0;
						while (dataCursor.hasNext()) {
							int ch = dataCursor.next();
							CharCodec codec = CharCodec.of(ch);
							dataPoints[dataCount] = codec.fromValue((dataSeed ^ dataCount) + codec.toValue(ch));
							dataCount++;
						}
						data.putString(new String(dataPoints, 0, dataCount), new String(encryptedVal));
						sendMessage(NSHC_HANDSHAKEKEY_MSG, data);
					} catch (Exception e) {
						
						Bundle errorData = new Bundle();
						errorData.putString(key, e.toString());
						sendMessage(10001, errorData);
					}
				}
		    }, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
			    
			    // A timeout hands a bundle holding 24 to onSocketTimeout. ServerError sends 999,
			    // and any other error sends 10000.
			    if(error instanceof TimeoutError) {
			    	Bundle timeoutData = new Bundle();
			    	short seed = (short) (SeedRegistry.value() ^ 0xffff94e4);
			    	short offset = (short) (SeedRegistry.value() ^ 0xffff988e);
			    	int[] codePoints = new int["".length()];
			    	CharCursor cursor = new CharCursor("");
			    	int count = 0;
			    	while (cursor.hasNext()) {
			    		int ch = cursor.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints[count] = codec.fromValue(codec.toValue(ch) - (seed + count) - offset);
			    		count++;
			    	}
			    	timeoutData.putInt(new String(codePoints, 0, count), 24);
			    	onSocketTimeout(timeoutData);
			    	return;
			    }
			    else if(error instanceof ServerError) {
			    	sendMessage(999);
			    	return;
			    }
			    
			    sendMessage(10000);
			}
		    });
	
		    mRequestQueue.add(request);
		}
		catch (Exception e) {
		    // Failures while creating the client phase-1 value or building the request are logged
		    // and become 10000.
		    Logger.logDebug(e.toString());
		    sendMessage(10000);
		}
    
    }

    

    /**
     * 0x00070001 is 458753, the onHandleMessage case that runs requestHandshakePhase2. It has the
     * same value as UPDATE_HANDSHAKE_KEY.
     */
    private static final int NSHC_HANDSHAKEKEY_MSG = 0x00070001;

    
    /**
     * Sets the digit row's top margin to 19 dp when compact or 27 dp otherwise, converted to
     * pixels for the display. At density 2.0 that is 38 or 54 px; the float result is truncated by
     * the int cast.
     */
    private void setInputsTopMargin(boolean compact) {
    	
    	if(compact) {
	    
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutInputs.getLayoutParams();
			lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19,
                    getActivity().getResources().getDisplayMetrics());
			mLayoutInputs.setLayoutParams(lp);
    	}
    	else {
    		
    		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutInputs.getLayoutParams();
			lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27,
                    getActivity().getResources().getDisplayMetrics());
			mLayoutInputs.setLayoutParams(lp);
    	}
    	
    }

    
    /**
     * Shown for message 8 after AppManager.appClear. OK restarts the app through SSGCheckRestart.
     */
    private void showRestartDialog(final Activity activity) {
    	
    	final SSGAlertDialog dialog = new SSGAlertDialog.Builder(getActivity())
				.setMessage(R.string.input_password_alert_00)
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
				    
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	
				    	SSGCheckRestart.restartApp(getActivity());
				    }
				}).create();
    	dialog.show();
    }

    
    /**
     * Shown for 327939 and for 1003 when its value is 5. The title highlights a built string in
     * vividRed. The init_app_02 button opens an in-package screen by action, with int 273 and one
     * string extra, and then finishes this activity.
     */
    private void showRedirectDialog() {
    	
    	SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
    	int color = getResources().getColor(R.color.vividRed);
    	short titleSeed = (short) (MaskSource.value() ^ 0x22b8);
    	int[] codePoints = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.of(ch);
    		codePoints[count] = codec.fromValue((titleSeed ^ count) + codec.toValue(ch));
    		count++;
    	}
    	builder.setTitle(R.string.input_password_alert_02_title, new String(codePoints, 0, count), color)
    	.setMessage(R.string.input_password_alert_02_msg)
    	.setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
			    
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	short actionSeed = (short) (SeedState.value() ^ 0xffffc1ab);
			    	int[] codePoints1 = new int["".length()];
			    	CharCursor cursor1 = new CharCursor("");
			    	int count1 = 0;
			    	while (cursor1.hasNext()) {
			    		int ch = cursor1.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints1[count1] = codec.fromValue(codec.toValue(ch) - (actionSeed + actionSeed + actionSeed + count1));
			    		count1++;
			    	}
			    	Intent intent = new Intent(new String(codePoints1, 0, count1));
			    	
			    	Bundle data = new Bundle();
			    	short statusSeed = (short) (SeedRegistry.value() ^ 0xffffb015);
			    	int[] codePoints2 = new int["".length()];
			    	CharCursor cursor2 = new CharCursor("");
			    	int count2 = 0;
			    	while (cursor2.hasNext()) {
			    		int ch = cursor2.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints2[count2] = codec.fromValue(statusSeed + statusSeed + count2 + codec.toValue(ch));
			    		count2++;
			    	}
			    	data.putInt(new String(codePoints2, 0, count2), 273);
			    	short extraSeed = (short) (SeedRegistry.value() ^ 0xfffff133);
			    	short extraStep = (short) (SeedRegistry.value() ^ 0xffffd382);
			    	int[] codePoints3 = new int["".length()];
			    	CharCursor cursor3 = new CharCursor("");
			    	int count3 = 0;
			    	while (cursor3.hasNext()) {
			    		int ch = cursor3.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints3[count3] = codec.fromValue((count3 * extraStep ^ extraSeed) + codec.toValue(ch));
			    		count3++;
			    	}
			    	String extraKey = new String(codePoints3, 0, count3);
			    	short valueSeed = (short) (SeedState.value() ^ 0xffffe0c6);
			    	int[] codePoints4 = new int["".length()];
			    	CharCursor cursor4 = new CharCursor("");
			    	int count4 = 0;
			    	while (cursor4.hasNext()) {
			    		int ch = cursor4.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints4[count4] = codec.fromValue(valueSeed + valueSeed + valueSeed + count4 + codec.toValue(ch));
			    		count4++;
			    	}
			    	data.putString(extraKey, new String(codePoints4, 0, count4));
			    	intent.putExtras(data);
			    	intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
					getActivity().finish();
			    }
		}).create()
		.show();
    }

    
    /**
     * Authentication counterpart of requestFidoReg. It encrypts the device id and two preference
     * values under encryptParam and sends the device payload, and on result 0 it hands resData to
     * mHandler with what=msgCode (4 from onHandleMessage). Results 10 and 24 are sent as they are,
     * 17 sends the update data, and every other code returns to password entry first. Errors store
     * 50012, so a timeout or handshake restart refers back to authentication.
     */
    private void requestFidoAuth(final int msgCode, final String payload) {
    	
    	short paramSeed = (short) (SeedState.value() ^ 0xffff9962);
    	short paramOffset = (short) (SeedState.value() ^ 0xffffa5d4);
    	int[] codePoints1 = new int["^_ab".length()];
    	CharCursor cursor1 = new CharCursor("^_ab");
    	int count1 = 0;
    	while (cursor1.hasNext()) {
    		int ch = cursor1.next();
    		CharCodec codec = CharCodec.of(ch);
    		codePoints1[count1] = codec.fromValue(codec.toValue(ch) - (paramSeed + count1) + paramOffset);
    		count1++;
    	}
    	String encryptParam = new String(codePoints1, 0, count1);
    	
    	short logSeed = (short) (MaskSource.value() ^ 0x3696);
    	short logStep = (short) (MaskSource.value() ^ 0x2b3f);
    	int[] codePoints2 = new int["".length()];
    	CharCursor cursor2 = new CharCursor("");
    	int count2 = 0;
    	while (cursor2.hasNext()) {
    		int ch = cursor2.next();
    		CharCodec codec = CharCodec.of(ch);
    		codePoints2[count2] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ count2 * logStep + logSeed));
    		count2++;
    	}
    	String logPrefix = new String(codePoints2, 0, count2);
    	
		// Progress appears only while the fragment is attached to an activity that is not
		// finishing; every branch below dismisses it.
		if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
			mProgress.show();
		}
		
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			
			// 단말 고유 ID
			byte[] handshakeDeviceId = handShakeManager.encrypt(encryptParam, AppManager.getDeviceUniqueId().getBytes());
			short firstSeed = (short) (SeededRandom.value() ^ 0xffff9755);
			short firstStep = (short) (SeededRandom.value() ^ 0xfffffaa2);
			int[] codePoints3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codePoints3[count3] = codec.fromValue(codec.toValue(ch) - (count3 * firstStep ^ firstSeed));
				count3++;
			}
			// As in requestFidoReg, a missing preference makes getBytes throw, and the generic
			// catch at the end sends 10000.
			byte[] encryptedPrefFirst = handShakeManager.encrypt(encryptParam, mPreferences.getString(new String(codePoints3, 0, count3), null)
					.getBytes());
			short secondSeed = (short) (SeedState.value() ^ 0xffffac06);
			int[] codePoints4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int count4 = 0;
			while (cursor4.hasNext()) {
				int ch = cursor4.next();
				CharCodec codec = CharCodec.of(ch);
				codePoints4[count4] = codec.fromValue(secondSeed + count4 + codec.toValue(ch));
				count4++;
			}
			byte[] encryptedPrefSecond = handShakeManager.encrypt(encryptParam, mPreferences.getString(new String(codePoints4, 0, count4), null).getBytes());
			
			Logger.logDebug(logPrefix + payload);
			
			Request<?> request = HttpHelper.getFidoAuth(Utils.getVersionName(getActivity()), handshakeDeviceId, encryptedPrefFirst, encryptedPrefSecond, payload, new Response.Listener<BaseVO>() {
				
				@Override
				public void onResponse(BaseVO response) {
					mProgress.dismiss();
					
					short responseSeed = (short) (KeySeed.value() ^ 0x7d5a);
					int[] codePoints6 = new int["".length()];
					CharCursor cursor6 = new CharCursor("");
					int count6 = 0;
					while (cursor6.hasNext()) {
						int ch = cursor6.next();
						CharCodec codec = CharCodec.of(ch);
						codePoints6[count6] = codec.fromValue(codec.toValue(ch) - (responseSeed ^ count6));
						count6++;
					}
					Logger.logDebug(new String(codePoints6, 0, count6) + response.toString());
					
					int resultCode = response.getResultCode();
					// Result 0 is the only success. mHandler then checks the JSON code and sends
					// 327682 on 1200.
					if(resultCode == 0) {
						
						String resultData = response.getResData();
						Message msg = Message.obtain();
						msg.what = msgCode;
						msg.obj = resultData;
						mHandler.sendMessage(msg);
						return;
					}
					
					short resultSeed = (short) (SeedState.value() ^ 0xffffbd0e);
					int[] codePoints7 = new int["".length()];
					CharCursor cursor7 = new CharCursor("");
					int count7 = 0;
					while (cursor7.hasNext()) {
						int ch = cursor7.next();
						CharCodec codec = CharCodec.of(ch);
						int value = codec.toValue(ch);
						codePoints7[count7] = codec.fromValue((KeyTable.KEYS[count7 % KeyTable.KEYS.length] ^ resultSeed + resultSeed + count7) + value);
						count7++;
					}
					String resultKey = new String(codePoints7, 0, count7);
					// The failure branches send the server message under resultKey, except 17,
					// which sends the update bundle instead.
					switch (resultCode) {
					case 17:
						
						Bundle data = new Bundle();
						
						short flagSeed = (short) (SeedRegistry.value() ^ 0xfffffd30);
						int[] codePoints8 = new int["".length()];
						CharCursor cursor8 = new CharCursor("");
						int count8 = 0;
						while (cursor8.hasNext()) {
							int ch = cursor8.next();
							CharCodec codec = CharCodec.of(ch);
							codePoints8[count8] = codec.fromValue(codec.toValue(ch) - (flagSeed + flagSeed + count8));
							count8++;
						}
						data.putString(new String(codePoints8, 0, count8), response.getUpdateFlag());
						
						short marketSeed = (short) (SeededRandom.value() ^ 0xffffa999);
						short marketOffset = (short) (SeededRandom.value() ^ 0xffffbfee);
						int[] codePoints9 = new int["".length()];
						CharCursor cursor9 = new CharCursor("");
						int count9 = 0;
						while (cursor9.hasNext()) {
							int ch = cursor9.next();
							CharCodec codec = CharCodec.of(ch);
							codePoints9[count9] = codec.fromValue(marketSeed + count9 + codec.toValue(ch) + marketOffset);
							count9++;
						}
						data.putString(new String(codePoints9, 0, count9), response.getMarketurl());
						
						short versionSeed = (short) (SeedState.value() ^ 0xffff99c0);
						int[] codePoints10 = new int["".length()];
						CharCursor cursor10 = new CharCursor("");
						int count10 = 0;
						while (cursor10.hasNext()) {
							int ch = cursor10.next();
							CharCodec codec = CharCodec.of(ch);
							codePoints10[count10] = codec.fromValue(codec.toValue(ch) - (versionSeed + versionSeed + versionSeed + count10));
							count10++;
						}
						data.putString(new String(codePoints10, 0, count10), response.getAppver());
						
						if(!TextUtils.isEmpty(response.getFlagMsg())) {
							
							short messageSeed = (short) (MaskSource.value() ^ 0x790d);
							int[] codePoints11 = new int["".length()];
							CharCursor cursor11 = new CharCursor("");
							int count11 = 0;
							while (cursor11.hasNext()) {
								int ch = cursor11.next();
								CharCodec codec = CharCodec.of(ch);
								codePoints11[count11] = codec.fromValue(messageSeed + messageSeed + count11 + codec.toValue(ch));
								count11++;
							}
							data.putString(new String(codePoints11, 0, count11), response.getFlagMsg());
						}
						
						sendMessage(17, data);
						break;
					// 10 and 24 return the server message unchanged. onHandleMessage restarts the
					// handshake for 24 and for 10 up to three times.
					case 10:
					case 24:
						
						mProgress.dismiss();
						Bundle data1 = new Bundle();
						data1.putString(resultKey, response.getResultMsg());
						sendMessage(response.getResultCode(), data1);
						
						break;
					// Any other failure reverts to password entry before the code is passed on.
					default:
						
						showPasswordLayout();
						
						Bundle data2 = new Bundle();
						data2.putString(resultKey, response.getResultMsg());
						sendMessage(response.getResultCode(), data2);
						
						break;
					}
				}
			}, new Response.ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {
					
					mProgress.dismiss();
					
					// A timeout stores 50012 (REQ_FIDO_AUTH) and sends 999999999, which reaches
					// the default branch of onHandleMessage.
					if(error instanceof TimeoutError) {
				    	Bundle data = new Bundle();
				    	short seed = (short) (KeySeed.value() ^ 0x6b75);
				    	short step = (short) (KeySeed.value() ^ 0x52d6);
				    	int[] codePoints = new int["".length()];
				    	CharCursor cursor = new CharCursor("");
				    	int count = 0;
				    	while (cursor.hasNext()) {
				    		int ch = cursor.next();
				    		CharCodec codec = CharCodec.of(ch);
				    		codePoints[count] = codec.fromValue((count * step ^ seed) + codec.toValue(ch));
				    		count++;
				    	}
				    	data.putInt(new String(codePoints, 0, count), 50012);
				    	sendMessage(999999999, data);
				    	return;
				    }
				    else if(error instanceof ServerError) {
				    	sendMessage(999);
				    	return;
				    }
				    
				    sendMessage(10000);
				}
			});
			mRequestQueue.add(request);
		} catch (INISAFENetException e) {
			
			// A handshake encryption failure sends 24 with 50012 stored, so the bundle that
			// reaches the handshake names authentication.
			mProgress.dismiss();
			
			Bundle data = new Bundle();
			short seed = (short) (KeySeed.value() ^ 0x80e);
			short offset = (short) (KeySeed.value() ^ 0x3d32);
			int[] codePoints5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int count5 = 0;
			while (cursor5.hasNext()) {
				int ch = cursor5.next();
				CharCodec codec = CharCodec.of(ch);
				codePoints5[count5] = codec.fromValue(seed + count5 + codec.toValue(ch) - offset);
				count5++;
			}
			data.putInt(new String(codePoints5, 0, count5), 50012);
			sendMessage(24, data);
		} catch (Exception e) {
			
			mProgress.dismiss();
			
			sendMessage(10000);
		}
    }


    /**
     * First server step of both FIDO flows. passData is the library message built by
     * sendFidoRegistrationOrAuth, and the encrypted device id and two preference values travel
     * with it. On result 0 the reply goes to mHandler with what=msgCode, 1 for registration or 3
     * for authentication, and mHandler then runs iniSafeFido.request on the device. Errors store
     * 50010 (REQ_FIDO_INIT).
     */
    private void requestFidoInit(final int msgCode, String passData) {
        // decode the obfuscated handshake encryption key
        short keySeed = (short) (decoder.SeedSource.seed() ^ 0xffffe5b6);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            keyChars[keyLength] = codec.fromCode(codec.toCode(c) - (keySeed ^ keyLength));
            keyLength++;
        }
        String encryptKey = new String(keyChars, 0, keyLength);

        short logSeed = (short) (SeedState.seed() ^ 0xfffff0b2);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            logChars[logLength] = codec.fromCode((decoder.KeyTable.KEYS[logLength % decoder.KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
            logLength++;
        }
        String logPrefix = new String(logChars, 0, logLength);

        if (isAdded() && getActivity() != null && !getActivity().isFinishing())
            mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encryptedEvUniqueId = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefSeed = (short) (decoder.SeedSource.seed() ^ 0xffffd9f8);
            int[] firstPrefChars = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefLength = 0;
            while (firstPrefCursor.hasNext()) {
                int c = firstPrefCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                firstPrefChars[firstPrefLength] = codec.fromCode(codec.toCode(c) - (firstPrefSeed + firstPrefSeed + firstPrefLength));
                firstPrefLength++;
            }
            String firstPrefKey = new String(firstPrefChars, 0, firstPrefLength);
            byte[] encryptedFirstPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(firstPrefKey, null).getBytes());

            short secondPrefSeed = (short) (SeedState.seed() ^ 0xffffd33c);
            short secondPrefStep = (short) (SeedState.seed() ^ 0xffffa8de);
            int[] secondPrefChars = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefLength = 0;
            while (secondPrefCursor.hasNext()) {
                int c = secondPrefCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                secondPrefChars[secondPrefLength] = codec.fromCode(secondPrefSeed + secondPrefLength + codec.toCode(c) + secondPrefStep);
                secondPrefLength++;
            }
            String secondPrefKey = new String(secondPrefChars, 0, secondPrefLength);
            byte[] encryptedSecondPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(secondPrefKey, null).getBytes());

            Logger.logDebug(logPrefix);

            mRequestQueue.add(HttpHelper.getFidoInit(Utils.getVersionName(getActivity()), encryptedEvUniqueId, encryptedFirstPref, encryptedSecondPref, passData, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();

                    short responseSeed = (short) (SeedRegistry.seed() ^ 0x1ce3);
                    int[] responseChars = new int["".length()];
                    CharCursor responseCursor = new CharCursor("");
                    int responseLength = 0;
                    while (responseCursor.hasNext()) {
                        int c = responseCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        responseChars[responseLength] = codec.fromCode(codec.toCode(c) - (responseSeed + responseSeed + responseSeed + responseLength));
                        responseLength++;
                    }
                    String responseLogPrefix = new String(responseChars, 0, responseLength);
                    Logger.logDebug(responseLogPrefix + response.toString());

                    int code = response.getResultCode();

                    // Only 0 is success. The payload is passed on, and its own JSON result code is
                    // checked in mHandler.
                    if (code == 0) {
                        String resData = response.getResData();
                        Message msg = Message.obtain();
                        msg.what = msgCode;
                        msg.obj = resData;
                        mHandler.sendMessage(msg);
                    } else {
                        short msgKeySeed = (short) (RandomSource.seed() ^ 0xfffff7d3);
                        int[] msgKeyChars = new int["".length()];
                        CharCursor msgKeyCursor = new CharCursor("");
                        int msgKeyLength = 0;
                        while (msgKeyCursor.hasNext()) {
                            int c = msgKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            msgKeyChars[msgKeyLength] = codec.fromCode(msgKeySeed + msgKeySeed + msgKeyLength + codec.toCode(c));
                            msgKeyLength++;
                        }
                        String resultMsgKey = new String(msgKeyChars, 0, msgKeyLength);

                        // 10 and 24 send the server message as they are, 17 sends update data, and
                        // the default branch also reverts to password entry.
                        switch (code) {
                            case 10:
                            case 24:
                                mProgress.dismiss();
                                Bundle b = new Bundle();
                                b.putString(resultMsgKey, response.getResultMsg());
                                sendMessage(response.getResultCode(), b);
                                break;
                            // Unlike requestFidoReg and requestFidoAuth, this branch sends
                            // response.getResultCode() instead of a literal 17; both are 17 here.
                            case 17:
                                Bundle data = new Bundle();

                                short updateFlagSeed = (short) (RandomSource.seed() ^ 0xfffff744);
                                short updateFlagStep = (short) (RandomSource.seed() ^ 0xffffe45b);
                                int[] updateFlagChars = new int["".length()];
                                CharCursor updateFlagCursor = new CharCursor("");
                                int updateFlagLength = 0;
                                while (updateFlagCursor.hasNext()) {
                                    int c = updateFlagCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    updateFlagChars[updateFlagLength] = codec.fromCode((updateFlagLength * updateFlagStep ^ updateFlagSeed) + codec.toCode(c));
                                    updateFlagLength++;
                                }
                                data.putString(new String(updateFlagChars, 0, updateFlagLength), response.getUpdateFlag());

                                short marketUrlSeed = (short) (SeededRandom.seed() ^ 0x1b94);
                                int[] marketUrlChars = new int["".length()];
                                CharCursor marketUrlCursor = new CharCursor("");
                                int marketUrlLength = 0;
                                while (marketUrlCursor.hasNext()) {
                                    int c = marketUrlCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    marketUrlChars[marketUrlLength] = codec.fromCode(marketUrlSeed + marketUrlSeed + marketUrlSeed + marketUrlLength + codec.toCode(c));
                                    marketUrlLength++;
                                }
                                data.putString(new String(marketUrlChars, 0, marketUrlLength), response.getMarketurl());

                                short appVerSeed = (short) (decoder.MaskSource.seed() ^ 0x6f24);
                                short appVerStep = (short) (decoder.MaskSource.seed() ^ 0x7bac);
                                int[] appVerChars = new int["".length()];
                                CharCursor appVerCursor = new CharCursor("");
                                int appVerLength = 0;
                                while (appVerCursor.hasNext()) {
                                    int c = appVerCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    int charCode = codec.toCode(c);
                                    appVerChars[appVerLength] = codec.fromCode((decoder.KeyTable.KEYS[appVerLength % decoder.KeyTable.KEYS.length] ^ appVerSeed + appVerSeed + appVerLength * appVerStep) + charCode);
                                    appVerLength++;
                                }
                                data.putString(new String(appVerChars, 0, appVerLength), response.getAppver());

                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    short flagMsgSeed = (short) (decoder.NoiseSource.seed() ^ 0xfffffca6);
                                    int[] flagMsgChars = new int["".length()];
                                    CharCursor flagMsgCursor = new CharCursor("");
                                    int flagMsgLength = 0;
                                    while (flagMsgCursor.hasNext()) {
                                        int c = flagMsgCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        flagMsgChars[flagMsgLength] = codec.fromCode(codec.toCode(c) - (decoder.KeyTable.KEYS[flagMsgLength % decoder.KeyTable.KEYS.length] ^ flagMsgSeed + flagMsgLength));
                                        flagMsgLength++;
                                    }
                                    data.putString(new String(flagMsgChars, 0, flagMsgLength), response.getFlagMsg());
                                }
                                sendMessage(response.getResultCode(), data);
                                return;
                            default:
                                showPasswordLayout();
                                b = new Bundle();
                                b.putString(resultMsgKey, response.getResultMsg());
                                sendMessage(response.getResultCode(), b);
                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // A timeout stores 50010 and sends 999999999. ServerError sends 999, and
                    // anything else sends 10000.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short timeoutSeed = (short) (SeedRegistry.seed() ^ 0x6b90);
                        int[] timeoutChars = new int["".length()];
                        CharCursor timeoutCursor = new CharCursor("");
                        int timeoutLength = 0;
                        while (timeoutCursor.hasNext()) {
                            int c = timeoutCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            timeoutChars[timeoutLength] = codec.fromCode((timeoutSeed ^ timeoutLength) + codec.toCode(c));
                            timeoutLength++;
                        }
                        bundle.putInt(new String(timeoutChars, 0, timeoutLength), 50010);
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException err) {
            // A handshake encryption failure sends 24 with 50010 stored.
            mProgress.dismiss();
            Bundle bundle = new Bundle();
            short handshakeSeed = (short) (SeedRegistry.seed() ^ 0x794c);
            int[] handshakeChars = new int["".length()];
            CharCursor handshakeCursor = new CharCursor("");
            int handshakeLength = 0;
            while (handshakeCursor.hasNext()) {
                int c = handshakeCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                handshakeChars[handshakeLength] = codec.fromCode(codec.toCode(c) - (handshakeSeed + handshakeSeed + handshakeSeed + handshakeLength));
                handshakeLength++;
            }
            bundle.putInt(new String(handshakeChars, 0, handshakeLength), 50010);
            sendMessage(24, bundle);
        } catch (Exception e1) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }


    /**
     * Cancels the flow: the host activity gets RESULT_CANCELED and finishes, the backdrop is
     * cleared, and the exit transition is replaced with enter_y and exit_y.
     */
    private void exitWithAnimation() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();

        clearBackground();
        getActivity().overridePendingTransition(R.anim.enter_y, R.anim.exit_y);
    }


    public void clearBackground() {
        // 0 is fully transparent in ARGB.
        mLayoutBackColor.setBackgroundColor(0);
    }


    public void doNothing() {
        // do nothing!!
    }


	/**
	 * Submits the password, which is the nFilter-encrypted keypad value. The encrypted device id,
	 * two encrypted preference values, a fixed request value and the auth usage from
	 * CertificationActivity are sent with it. On result 0 the reply data is decrypted into
	 * mBaseVO, and 300 ms later 327682 is sent with the token number to start the navigation. 10
	 * and 24 set bFailSession so the next key change resubmits the same input, and the other
	 * failures clear the input.
	 */
	public void checkPassword(String password)
	{
		HandShakeManager hsm         = AppManager.getHandShakeManager();
		byte[]       encData;

		// decode the obfuscated strings used below
		String loggedPrefKey;
		{
			// All key strings and log prefixes are built before progress is shown and before
			// anything is encrypted.
			short key = (short) (SeededRandom.seed() ^ 0x67b9);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + key + n));
				n++;
			}
			loggedPrefKey = new String(codes, 0, n);
		}
		String cipherKey;
		{
			short key = (short) (RandomSource.seed() ^ 0xfffffe2f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(key + key + n + codec.toCode(ch));
				n++;
			}
			cipherKey = new String(codes, 0, n);
		}
		String usageLogPrefix;
		{
			short key = (short) (RandomSource.seed() ^ 0xffffc250);
			short step = (short) (RandomSource.seed() ^ 0xffffb61e);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode((n * step ^ key) + codec.toCode(ch));
				n++;
			}
			usageLogPrefix = new String(codes, 0, n);
		}
		String prefLogPrefix;
		{
			short key = (short) (SeedRegistry.seed() ^ 0xffff84cf);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(key + key + key + n + codec.toCode(ch));
				n++;
			}
			prefLogPrefix = new String(codes, 0, n);
		}
		{
			short key = (short) (RandomSource.seed() ^ 0xffff96e2);
			short step = (short) (RandomSource.seed() ^ 0xffff996f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int value = codec.toCode(ch);
				codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ key + key + n * step) + value);
				n++;
			}
			Logger.logDebug(new String(codes, 0, n));
		}

		// Progress appears only while attached to an activity that is not finishing; every
		// listener and catch below dismisses it.
		if ( isAdded() && (getActivity() != null && !getActivity().isFinishing()) ) mProgress.show();


		try
		{

			//App 고유번호 encrypt
			String deviceId = AppManager.getDeviceUniqueId();
			// encrypt can throw INISAFENetException. That catch restarts the handshake with 327939
			// stored in the bundle and clears the input.
			encData = hsm.encrypt(cipherKey, deviceId.getBytes());


			String storedPrefKey;
			{
				short key = (short) (integrity.SeedSource.seed() ^ 0xffffac32);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ key + n));
					n++;
				}
				storedPrefKey = new String(codes, 0, n);
			}
			String storedValue = mPreferences.getString(storedPrefKey, null);
			// A missing preference gives null here, and getBytes then throws. The generic catch at
			// the end logs it, sends 10000 and clears the input.
			byte[] storedValueEncrypted = hsm.encrypt(cipherKey, storedValue.getBytes());


			byte[] loggedPrefCoded = mPreferences.getString(loggedPrefKey,null).getBytes();
			byte[] loggedPrefEncrypted = hsm.encrypt(cipherKey, loggedPrefCoded);

			Logger.logDebug( prefLogPrefix + mPreferences.getString(loggedPrefKey,null) );


 			// getActivity must be a CertificationActivity. Otherwise the cast throws, and the
 			// generic catch handles it like any other failure.
 			String userId 	= ((CertificationActivity)getActivity()).getAuthUsage();
			Logger.logDebug( usageLogPrefix + userId );

			RequestQueue mQueue = mRequestQueue;
			String versionName =  Utils.getVersionName(getActivity());

			String requestValue;
			{
				short key = (short) (SeedState.seed() ^ 0x487f);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode((key ^ n) + codec.toCode(ch));
					n++;
				}
				requestValue = new String(codes, 0, n);
			}

			Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>()
			{
				@Override
				public void onResponse(BaseVO vo)
				{
					String resultLogPrefix;
					{
						short key = (short) (SeededRandom.seed() ^ 0x4d71);
						short offset = (short) (SeededRandom.seed() ^ 0x1a5d);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int n = 0;
						while (cursor.hasNext())
						{
							int ch = cursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
							n++;
						}
						resultLogPrefix = new String(codes, 0, n);
					}

					Logger.logDebug( resultLogPrefix + vo.toString() );

					// Any non-zero result is a failure. Every branch below dismisses progress and
					// reports the code with the server message under resultMsgKey.
					if(vo.getResultCode() != 0)
					{
						String resultMsgKey;
						{
							short key = (short) (SeedState.seed() ^ 0x6abd);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext())
							{
								int ch = cursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								codes[n] = codec.fromCode(codec.toCode(ch) - (key + n));
								n++;
							}
							resultMsgKey = new String(codes, 0, n);
						}

						switch ( vo.getResultCode() )
						{
							// 17 keeps the input and sends the update flag, app version, market
							// url and, when present, the flag message.
							case 17:
								mProgress.dismiss();
								Bundle bundle = new Bundle();
								{
									short key = (short) (integrity.SeedSource.seed() ^ 0xffffe7a5);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key ^ n));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getUpdateFlag());
								}
								{
									short key = (short) (SeedValue.seed() ^ 0xfffffde5);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int value = codec.toCode(ch);
										codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ key + key + n) + value);
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getAppver());
								}
								{
									short key = (short) (integrity.SeedSource.seed() ^ 0xffffe71d);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + n));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getMarketurl());
								}
								if(!TextUtils.isEmpty(vo.getFlagMsg()))
								{
									short key = (short) (SeedProvider.seed() ^ 0xffffbf48);
									short offset = (short) (SeedProvider.seed() ^ 0xffff9809);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(key + n + codec.toCode(ch) + offset);
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getFlagMsg());
								}
								sendMessage(17, bundle);
								break;
							// 10 and 24 keep the typed input and mark bFailSession. The next
							// successful requestNFilterKeyChange then resubmits it under the new
							// key.
							case 10:
							case 24:
								bFailSession = true;
								mProgress.dismiss();
								bundle = new Bundle();
								bundle.putString(resultMsgKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);

								break;
							// 999 first sends the reply's start and end dates and times with the
							// message. Since the case then continues into the default block, a
							// second 999 message with only the message follows, and the input is
							// cleared.
							case 999:
								mProgress.dismiss();
								bundle = new Bundle();
								{
									short key = (short) (SeedRegistry.seed() ^ 0xffffb41f);
									short offset = (short) (SeedRegistry.seed() ^ 0xffff9fe7);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) + offset);
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getStartDate() );
								}
								{
									short add = (short) (integrity.SeedSource.seed() ^ 0xffff910b);
									short step = (short) (integrity.SeedSource.seed() ^ 0xfffff6e5);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ n * step + add));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getStartTime());
								}
								{
									short key = (short) (EntropySource.seed() ^ 0xe9c);
									short step = (short) (EntropySource.seed() ^ 0x7a72);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ key));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getEndDate());
								}
								{
									short key = (short) (EntropySource.seed() ^ 0xff6);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(key + n + codec.toCode(ch));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getEndTime());
								}
								bundle.putString(resultMsgKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);
								// continues into the default handling
							default:
								// Any other failure logs the code, sends it with the message, and
								// clears the keypad input.
								String codeLogPrefix;
								{
									short key = (short) (SeedValue.seed() ^ 0xffff96b2);
									short offset = (short) (SeedValue.seed() ^ 0xffffd63f);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(key + n + codec.toCode(ch) - offset);
										n++;
									}
									codeLogPrefix = new String(codes, 0, n);
								}

								Logger.logDebug(codeLogPrefix + vo.getResultCode());
								mProgress.dismiss();
								bundle = new Bundle();
								bundle.putString(resultMsgKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);
								handleNFilterInput(null);
						}

					}
					else
					{
						try
						{
							String decryptKey;
							{
								short key = (short) (integrity.SeedSource.seed() ^ 0xfffff8e4);
								int[] codes = new int["4578".length()];
								CharCursor cursor = new CharCursor("4578");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + key + n));
									n++;
								}
								decryptKey = new String(codes, 0, n);
							}
							String data = vo.getData();
							// The reply's data field is decrypted by HandShakeManager and parsed
							// by Gson into mBaseVO. Any failure, including a null data field,
							// sends 10000 and clears the input without scheduling the success
							// step.
							byte[] baseVOarr = hsm.decrypt( decryptKey, data.getBytes());
							String vo1 = new String(baseVOarr);
							Gson gson = new Gson();
							mBaseVO = gson.fromJson(vo1, BaseVO.class);
							Logger.logDebug( mBaseVO.toString() );
						}
						catch ( Exception e )
						{
							mProgress.dismiss();
							Logger.logThrowable( e );
							sendMessage( 10000 );
							handleNFilterInput(null);
							return;
						}

						// A reflective call of the same kind as in initViews: r is handed to this
						// new Handler with 300L as the second argument.
						Handler handler = new Handler();

						Runnable r=new Runnable()
						{
							@Override
							public void run()
							{
								// Runs after the delay: it dismisses progress and sends 327682
								// with the token number. For next flow 5, onHandleMessage returns
								// this bundle as the activity result.
								mProgress.dismiss();
								Bundle bundle = new Bundle();
								String tokenNo = mBaseVO.getTokenNo();
								{
									short key = (short) (SeedRegistry.seed() ^ 0xffff9a24);
									short offset = (short) (SeedRegistry.seed() ^ 0xffffff9b);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
										n++;
									}
									bundle.putString(new String(codes, 0, n), tokenNo);
								}
								String tokenLogPrefix;
								{
									short key = (short) (RandomSource.seed() ^ 0xfffff9c1);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + n));
										n++;
									}
									tokenLogPrefix = new String(codes, 0, n);
								}
								Logger.logDebug( tokenLogPrefix + mBaseVO.getTokenNo()  );
								sendMessage( 327682,bundle );
							}
						};

						Method scheduleMethod;
						try
						{
							String targetClassName;
							{
								short key = (short) (SeedProvider.seed() ^ 0xfffff8c7);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(key + key + n + codec.toCode(ch));
									n++;
								}
								targetClassName = new String(codes, 0, n);
							}
							Class<?> targetClass = Class.forName(targetClassName);
							Class[] paramTypes = new Class[2];
							String paramClassName;
							{
								short key = (short) (integrity.SeedSource.seed() ^ 0xffff9857);
								short step = (short) (integrity.SeedSource.seed() ^ 0xffffe977);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode((n * step ^ key) + codec.toCode(ch));
									n++;
								}
								paramClassName = new String(codes, 0, n);
							}
							paramTypes[0] = Class.forName(paramClassName);
							paramTypes[1] = long.class;
							Object[] args = new Object[]{r, 300L};
							String methodName;
							{
								short key = (short) (SeedState.seed() ^ 0x2c71);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(key + key + key + n + codec.toCode(ch));
									n++;
								}
								methodName = new String(codes, 0, n);
							}
							scheduleMethod = targetClass.getMethod(methodName, paramTypes);
							try
							{
								scheduleMethod.setAccessible(true);
								scheduleMethod.invoke(handler, args);
							}
							catch ( InvocationTargetException e )
							{
								throw e.getCause();
							}
						}
						catch ( Throwable e )
						{
							throw sneakyThrow(e);
						}
					}
				}

				// rethrows a checked exception from the reflective call without wrapping it
				@SuppressWarnings("unchecked")
				private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
				{
					throw (T) thrown;
				}
			};

			// A timeout hands 327939 to onSocketTimeout. ServerError sends 999 and keeps the
			// input. Any other error sends 10000 and clears the input.
			Response.ErrorListener errorListener = new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					mProgress.dismiss();
					if ( error instanceof TimeoutError )
					{
						Bundle bundle = new Bundle();
						{
							short key = (short) (SeedRegistry.seed() ^ 0xfffff63c);
							short step = (short) (SeedRegistry.seed() ^ 0xffffe81c);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext())
							{
								int ch = cursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								int value = codec.toCode(ch);
								codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ key + key + n * step) + value);
								n++;
							}
							bundle.putInt(new String(codes, 0, n), 327939);
						}
						onSocketTimeout(bundle);
					}
					else if ( error instanceof ServerError )
					{
						sendMessage(999);
					}
					else
					{
						sendMessage(10000);
						handleNFilterInput(null);
					}
				}
			};

			// The listeners above handle this request's reply. password is passed as given, and
			// userId is the auth usage read above.
			mQueue.add(HttpHelper.getCheckFingerprint( versionName, encData, loggedPrefEncrypted, storedValueEncrypted, requestValue, password, userId,listener, errorListener ));
		}
		catch (INISAFENetException error)
		{
			// A handshake encryption failure sends 24 with 327939 stored and clears the input.
			mProgress.dismiss();
			Bundle bundle = new Bundle();
			{
				short key = (short) (SeedRegistry.seed() ^ 0xfffff580);
				short offset = (short) (SeedRegistry.seed() ^ 0xffffedca);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
					n++;
				}
				bundle.putInt( new String(codes, 0, n), 327939 );
			}
			sendMessage( 24, bundle );
			handleNFilterInput(null);
		}
		catch ( Exception e )
		{
			// Any other failure, including a missing preference or a failed cast, is logged, sends
			// 10000 and clears the input.
			Logger.logThrowable( e );
			mProgress.dismiss();

			sendMessage( 10000);
			handleNFilterInput(null);
		}

	}


	/**
	 * Creates a fresh keypad on every call. Plain data must stay enabled because
	 * handleNFilterInput reads getPlainData to draw the digits, and the six-digit maximum matches
	 * the length that triggers submission. registerReceiver is called on each new instance.
	 */
	public void setupNFilter() {

		mNFilter = new NFilter(getActivity());
		mNFilter.setViewTopLayoutable(false);
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);
		mNFilter.setParentViewClickable(true);

		mNFilter.setMaxLength(6);

		mNFilter.registerReceiver();
	}


	@Override
	protected void finish() {
		// Finishing is left entirely to the host callback; without one this does nothing, and the
		// base class finish is not called.
		if (mFragmentCallback != null) {
			mFragmentCallback.onFinish();
		}
	}


	public void setFragmentCallback(FragmentCallback callback) {
		mFragmentCallback = callback;
	}


	/**
	 * Chooses the entry mode once the activity exists. Fingerprint mode needs the stored flag set,
	 * the hardware present and at least one finger enrolled; otherwise the password is used. The
	 * same built string serves as the system service name and as the preference key for the flag.
	 * Each branch logs one analytics event with the mode name in three parameters.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Decodes the obfuscated string literals used below
		short keySeed = (short) (RandomSource.seed() ^ 0x18f8);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int codePoint = keyCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			int decoded = codec.decode(codePoint);
			keyCodes[keyLength] = codec.encode((integrity.KeyTable.keys[keyLength % integrity.KeyTable.keys.length] ^ keySeed + keySeed + keyLength) + decoded);
			keyLength++;
		}
		final String fingerprintKey = new String(keyCodes, 0, keyLength);

		short eventSeed = (short) (SeededRandom.seed() ^ 0xffffa35a);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int codePoint = eventCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			eventCodes[eventLength] = codec.encode(codec.decode(codePoint) - (eventSeed + eventSeed + eventLength));
			eventLength++;
		}
		final String eventName = new String(eventCodes, 0, eventLength);

		short thirdSeed = (short) (SeedRegistry.seed() ^ 0xffffb0b1);
		short thirdOffset = (short) (SeedRegistry.seed() ^ 0xffffd641);
		int[] thirdCodes = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasNext()) {
			int codePoint = thirdCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			thirdCodes[thirdLength] = codec.encode(thirdSeed + thirdLength + codec.decode(codePoint) + thirdOffset);
			thirdLength++;
		}
		final String thirdParamKey = new String(thirdCodes, 0, thirdLength);

		short secondSeed = (short) (SeededRandom.seed() ^ 0xffffc4a7);
		int[] secondCodes = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int codePoint = secondCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			secondCodes[secondLength] = codec.encode(codec.decode(codePoint) - (secondSeed + secondSeed + secondSeed + secondLength));
			secondLength++;
		}
		final String secondParamKey = new String(secondCodes, 0, secondLength);

		short firstSeed = (short) (SeededRandom.seed() ^ 0xffffdc0c);
		int[] firstCodes = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int codePoint = firstCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			firstCodes[firstLength] = codec.encode(firstSeed + firstSeed + firstLength + codec.decode(codePoint));
			firstLength++;
		}
		final String firstParamKey = new String(firstCodes, 0, firstLength);

		// The string keys above are built before super.onActivityCreated; nothing in them depends
		// on the base class.
		super.onActivityCreated(savedInstanceState);

		// The queue must be set before either branch below sends a request.
		mRequestQueue = AppManager.getRequestQueue();

		// Image ids for the keypad digits. Index 10 is the mask image, so the array needs at least
		// 11 entries, and a missing id becomes -1.
		TypedArray numbers = getResources().obtainTypedArray(R.array.keypadNumber2);
		mImgNumber = new int[numbers.length()];

		for (int i = 0; numbers.length() > i; i++) {
			mImgNumber[i] = numbers.getResourceId(i, -1);
		}

		// The TypedArray is recycled once the ids have been copied out.
		numbers.recycle();

		try {
			final FingerprintManager mFingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

			boolean bUseFingerPrint = mPreferences.getBoolean(fingerprintKey, false);
			if (bUseFingerPrint && mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
				mLayoutPwd.setVisibility(View.GONE);
				mLayoutFingerprint.setVisibility(View.VISIBLE);

				// Builds the FIDO registration or authentication start, which continues through
				// requestFidoInit and mHandler.
				sendFidoRegistrationOrAuth();

				Bundle bundle = new Bundle();
				bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_fingerprint));
				bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_fingerprint));
				bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_fingerprint));
				mFirebaseAnalytics.logEvent(eventName, bundle);
			} else {
				mLayoutPwd.setVisibility(View.VISIBLE);
				mLayoutFingerprint.setVisibility(View.GONE);

				setupNFilter();
				requestNFilterKeyChange();


				Bundle bundle = new Bundle();
				bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_password));
				bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_password));
				bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_password));
				mFirebaseAnalytics.logEvent(eventName, bundle);
			}
		} catch (Exception e) {
			// Any exception, for example a null FingerprintManager, falls back to password entry
			// and logs the password-mode event.
			mLayoutPwd.setVisibility(View.VISIBLE);
			mLayoutFingerprint.setVisibility(View.GONE);

			setupNFilter();
			requestNFilterKeyChange();


			Bundle bundle = new Bundle();
			bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_password));
			bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_password));
			bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_password));
			mFirebaseAnalytics.logEvent(eventName, bundle);
		}
	}


	/**
	 * Close actions are debounced and also cancel a running fingerprint prompt. The info text asks
	 * the host for step 50002. The fingerprint info icon switches to password entry and cancels
	 * FIDO when it was active.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Decodes the obfuscated string literals used below
		short logSeed = (short) (SeedProvider.seed() ^ 0xffff8087);
		short logStep = (short) (SeedProvider.seed() ^ 0xffffd2b8);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int codePoint = logCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			logCodes[logLength] = codec.encode((logLength * logStep ^ logSeed) + codec.decode(codePoint));
			logLength++;
		}
		final String logMessage = new String(logCodes, 0, logLength);

		short keySeed = (short) (SeedProvider.seed() ^ 0xffffe5fb);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int codePoint = keyCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			keyCodes[keyLength] = codec.encode(keySeed + keySeed + keySeed + keyLength + codec.decode(codePoint));
			keyLength++;
		}
		final String fingerprintKey = new String(keyCodes, 0, keyLength);

		switch (id) {

			case R.id.btn_close:
			case R.id.btn_close_fingerprint:
			case R.id.layout_backcolor:
				// A tap within 1000 ms of the last accepted one is ignored. For example, after a
				// tap accepted at 5000, one at 5400 is dropped and one at 6000 goes through.
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();

				try {
					final FingerprintManager mFingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

					boolean bUseFingerPrint = mPreferences.getBoolean(fingerprintKey, false);
					if (bUseFingerPrint && mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
						Logger.logDebug(logMessage);
						// Cancels the library prompt and drops the listener, so later mHandler
						// calls to iniSafeFido.request receive null. This happens only when
						// fingerprint mode was in use; exceptions in the check are ignored.
						iniSafeFido.cancel();
						fidoListener = null;
					}
				} catch (Exception e) {
				}
				// The screen closes whether or not the fingerprint check above succeeded.
				exitWithAnimation();
				break;

			case R.id.info:
				if (mFragmentCallback != null) {
					// Step 50002 goes to the host with no data and 0; with no callback the tap
					// does nothing.
					mFragmentCallback.onNext(50002, null, 0);
				}
				break;

			case R.id.info_fingerprint:
				mLayoutPwd.setVisibility(View.VISIBLE);
				mLayoutFingerprint.setVisibility(View.GONE);

				setupNFilter();
				requestNFilterKeyChange();

				try {
					final FingerprintManager mFingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

					boolean bUseFingerPrint = mPreferences.getBoolean(fingerprintKey, false);
					// FIDO is cancelled only when fingerprint mode was actually active; otherwise
					// the switch to password entry above is all that happens.
					if (!bUseFingerPrint || !mFingerprintManager.isHardwareDetected() || !mFingerprintManager.hasEnrolledFingerprints()) {
						break;
					}


					Logger.logDebug(logMessage);
					iniSafeFido.cancel();
					fidoListener = null;
				} catch (Exception e) {
				}
				break;
		}
	}


	public void onIdle() {
	}

	
	/**
	 * Draws edge to edge with a transparent status bar and dark status icons. From Android 11 (API
	 * R) this goes through WindowInsetsController, and earlier versions use system UI flags.
	 * mPreferences and analytics are set before initViews so that the later lifecycle steps can
	 * use them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		Window window = getActivity().getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(Color.TRANSPARENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			window.setDecorFitsSystemWindows(false);
			WindowInsetsController windowInsetsController = window.getInsetsController();
			if (windowInsetsController != null) {
				windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		} else {
			View decorView  = window.getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		View layout = inflater.inflate(R.layout.fragment_password, container, false);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		mPreferences = AppManager.getPreferece();
		
		initViews(layout);
	
		return layout;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Dispatches every code this class sends through sendMessage. Each case starts the next
	 * request or screen, and unknown codes clear the input and go to the base class.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle functionInfo) {
		short messageSeed = (short) (integrity.KeySeed.value() ^ 0x1d59);
		short messageStep = (short) (integrity.KeySeed.value() ^ 0x6e3f);
		int[] messageChars = new int["".length()];
		CharCursor messageCursor = new CharCursor("");
		int messageLength = 0;
		while (messageCursor.hasNext()) {
			int ch = messageCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			messageChars[messageLength] = codec.encode((integrity.KeyTable.keys[messageLength % integrity.KeyTable.keys.length] ^ messageSeed + messageSeed + messageLength * messageStep) + decoded);
			messageLength++;
		}
		String messageKey = new String(messageChars, 0, messageLength);

		switch (what) {
			case 20:
			case 26:
			case 327684:
				// 20, 26 and 327684 (REQ_CHANGE_KEY) all request a new nFilter key.
				requestNFilterKeyChange();
				break;

			/* 엔필터 handshake */
			case 24:
				// 24 restarts the handshake with the bundle of the failing request, so phase 3 can
				// resume the step stored in it.
				startHandShake(functionInfo);
				break;

			/* 성공 시*/
			case 327682:
				// 327682 (RES_CHECK_SUCCESS) leaves the screen according to getNextFlow. 0 opens
				// WalletActivity, 2 opens PaymentActivity with this activity's extras, and 3, 4
				// and 6 open in-package screens by action. 5 returns the bundle as RESULT_OK, and
				// 1 just finishes. Any other value does nothing.
				switch (((CertificationActivity) getActivity()).getNextFlow()) {
					case 0:
						FragmentActivity activity = getActivity();
						Intent intent = new Intent(activity, WalletActivity.class);
						short flowSeed = (short) (SeedState.value() ^ 0xfffffbee);
						short flowStep = (short) (SeedState.value() ^ 0xffffa34d);
						int[] flowChars = new int["".length()];
						CharCursor flowCursor = new CharCursor("");
						int flowLength = 0;
						while (flowCursor.hasNext()) {
							int ch = flowCursor.next();
							CharCodec codec = CharCodec.of(ch);
							flowChars[flowLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[flowLength % integrity.KeyTable.keys.length] ^ flowLength * flowStep + flowSeed));
							flowLength++;
						}
						intent.putExtra(new String(flowChars, 0, flowLength), true);
						int noticationType = ((CertificationActivity) getActivity()).getNoticationType();
						short modeSeed = (short) (integrity.KeySeed.value() ^ 0x6f98);
						short modeStep = (short) (integrity.KeySeed.value() ^ 0x170d);
						int[] modeChars = new int["".length()];
						CharCursor modeCursor = new CharCursor("");
						int modeLength = 0;
						while (modeCursor.hasNext()) {
							int ch = modeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							modeChars[modeLength] = codec.encode(codec.decode(ch) - (modeLength * modeStep ^ modeSeed));
							modeLength++;
						}
						intent.putExtra(new String(modeChars, 0, modeLength), noticationType);
						// FLAG_ACTIVITY_CLEAR_TOP brings an existing WalletActivity forward and
						// removes the activities above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
						getActivity().finish();
						break;

					case 2:
						activity = getActivity();
						intent = new Intent(activity, PaymentActivity.class);
						intent.putExtras(getActivity().getIntent().getExtras());
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;

					case 3:
						// For flow 3, the action name is itself read from the received intent's
						// extras, and those same extras are forwarded.
						Bundle bundle = ((CertificationActivity) getActivity()).getReceiveIntent().getExtras();
						short classSeed = (short) (integrity.KeySeed.value() ^ 0x31e2);
						short classStep = (short) (integrity.KeySeed.value() ^ 0x75e5);
						int[] classChars = new int["".length()];
						CharCursor classCursor = new CharCursor("");
						int classLength = 0;
						while (classCursor.hasNext()) {
							int ch = classCursor.next();
							CharCodec codec = CharCodec.of(ch);
							classChars[classLength] = codec.encode(codec.decode(ch) - (classSeed + classLength) + classStep);
							classLength++;
						}
						String className = bundle.getString(new String(classChars, 0, classLength));
						intent = new Intent(className);
						intent.putExtras(bundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;

					case 4:
						short historySeed = (short) (SaltSource.value() ^ 0xfffff402);
						int[] historyChars = new int["".length()];
						CharCursor historyCursor = new CharCursor("");
						int historyLength = 0;
						while (historyCursor.hasNext()) {
							int ch = historyCursor.next();
							CharCodec codec = CharCodec.of(ch);
							historyChars[historyLength] = codec.encode(codec.decode(ch) - (historySeed + historyLength));
							historyLength++;
						}
						className = new String(historyChars, 0, historyLength);
						Bundle tmpBundle = getActivity().getIntent().getExtras();
						intent = new Intent(className);
						intent.putExtras(tmpBundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;

					case 6:
						short storeSeed = (short) (SaltSource.value() ^ 0xffffc164);
						short storeStep = (short) (SaltSource.value() ^ 0xffffe620);
						int[] storeChars = new int["".length()];
						CharCursor storeCursor = new CharCursor("");
						int storeLength = 0;
						while (storeCursor.hasNext()) {
							int ch = storeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							storeChars[storeLength] = codec.encode(codec.decode(ch) - (storeSeed + storeLength) - storeStep);
							storeLength++;
						}
						className = new String(storeChars, 0, storeLength);
						tmpBundle = getActivity().getIntent().getExtras();
						intent = new Intent(className);
						intent.putExtras(tmpBundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;
					case 5:
						Intent intentResult = new Intent();
						// For flow 5, the token bundle from checkPassword becomes the result
						// extras, and the transition is suppressed with 0, 0.
						intentResult.putExtras(functionInfo);
						getActivity().setResult(Activity.RESULT_OK, intentResult);
						getActivity().finish();
						getActivity().overridePendingTransition(0, 0);
						break;

					case 1:
						new Intent();
						getActivity().finish();
						break;
				}
				break;

			case 7:
				// 7 clears the input first. The dialog's button clears app data and restarts the
				// app.
				handleNFilterInput(null);
				SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
				short failSeed = (short) (SeededRandom.value() ^ 0xffff946b);
				int[] failChars = new int["".length()];
				CharCursor failCursor = new CharCursor("");
				int failLength = 0;
				while (failCursor.hasNext()) {
					int ch = failCursor.next();
					CharCodec codec = CharCodec.of(ch);
					failChars[failLength] = codec.encode(codec.decode(ch) - (failSeed ^ failLength));
					failLength++;
				}
				builder.setMessage(functionInfo.getString(new String(failChars, 0, failLength)))
					.setPositiveButton(R.string.button_posi_dormanted_accounts, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppManager.appClear();
							SSGCheckRestart.restartApp(getActivity());
						}
					})
					.create().show();
				break;
			/* 비밀번호 검증 및 비밀번호 검증 할 때 사용하는 기능 */
			case 327681:
				// 327681 (REQ_CHECK_PWD) submits the current encrypted value. It comes from
				// handleNFilterInput at six digits or from the failed-session retry.
				checkPassword(mInputTextEncrypted);
				break;

			case 10:
				// tryState counts across the fragment's life. With tryState 0, 1 and 2 the
				// handshake restarts, and at 3 the error dialog appears instead.
				if (tryState < 3) {
					tryState++;
					startHandShake(functionInfo);
				} else {
					showErrorDialog(functionInfo);
				}
				break;

			case 327685:
				// 327685 (RES_CHANGE_KEY_SUCCEES) becomes 327686 (SHOW_KEYPAD), which opens the
				// keypad through setupNFilter2.
				sendMessage(327686);
				break;
			case 327686:
				setupNFilter2();
				break;
			case 327687: {
				// 327687 (SHOW_AST_AT_LAST) carries the digit count posted 500 ms earlier by
				// handleNFilterInput.
				short maskSeed = (short) (SeedState.value() ^ 0xffff9152);
				int[] maskChars = new int["".length()];
				CharCursor maskCursor = new CharCursor("");
				int maskLength = 0;
				while (maskCursor.hasNext()) {
					int ch = maskCursor.next();
					CharCodec codec = CharCodec.of(ch);
					maskChars[maskLength] = codec.encode((maskSeed ^ maskLength) + codec.decode(ch));
					maskLength++;
				}
				maskDigit(functionInfo.getInt(new String(maskChars, 0, maskLength)));
				break;
			}

			case 8:
				// 8 clears the input and the app data before asking for a restart.
				handleNFilterInput(null);
				AppManager.appClear();
				showRestartDialog(getActivity());
				break;

			case 1003: {
				short resultSeed = (short) (RandomSource.value() ^ 0x58a7);
				short resultStep = (short) (RandomSource.value() ^ 0x3bad);
				int[] resultChars = new int["".length()];
				CharCursor resultCursor = new CharCursor("");
				int resultLength = 0;
				while (resultCursor.hasNext()) {
					int ch = resultCursor.next();
					CharCodec codec = CharCodec.of(ch);
					resultChars[resultLength] = codec.encode(resultSeed + resultLength + codec.decode(ch) - resultStep);
					resultLength++;
				}
				// The value defaults to 5 when absent, and 5 shows the redirect dialog. Any other
				// value is taken as the length that showPasswordLengthError displays.
				int authCode = functionInfo.getInt(new String(resultChars, 0, resultLength), 5);
				if (authCode == 5) {
					showRedirectDialog();
				} else {
					showPasswordLengthError(authCode);
				}
				break;
			}

			case 327939: {
				// 327939 equals FIDO_AUTH_SUCCESS and is also the step checkPassword stores for
				// handshake restarts. Here it ends with the redirect dialog.
				mProgress.dismiss();
				short redirectSeed = (short) (integrity.KeySeed.value() ^ 0x2771);
				int[] redirectChars = new int["".length()];
				CharCursor redirectCursor = new CharCursor("");
				int redirectLength = 0;
				while (redirectCursor.hasNext()) {
					int ch = redirectCursor.next();
					CharCodec codec = CharCodec.of(ch);
					redirectChars[redirectLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[redirectLength % integrity.KeyTable.keys.length] ^ redirectSeed + redirectLength));
					redirectLength++;
				}
				showRedirectDialog();
				break;
			}

			//Fido 통신
			case 50010: {
				short typeSeed = (short) (SeededRandom.value() ^ 0xffffb299);
				int[] typeChars = new int["".length()];
				CharCursor typeCursor = new CharCursor("");
				int typeLength = 0;
				while (typeCursor.hasNext()) {
					int ch = typeCursor.next();
					CharCodec codec = CharCodec.of(ch);
					typeChars[typeLength] = codec.encode(typeSeed + typeLength + codec.decode(ch));
					typeLength++;
				}
				// The stored type becomes msgCode, 1 or 3 from sendFidoRegistrationOrAuth, and the
				// library message defaults to an empty string.
				requestFidoInit(functionInfo.getInt(new String(typeChars, 0, typeLength)), functionInfo.getString(messageKey, ""));
				break;
			}

			case 50011:
				// 2 and 4 are the what values that mHandler treats as finished registration and
				// finished authentication.
				requestFidoReg(2, functionInfo.getString(messageKey, ""));
				break;

			case 50012:
				requestFidoAuth(4, functionInfo.getString(messageKey, ""));
				break;

			case 458753:
				// 458753 is the phase-2 code and 458754 the phase-3 code of the handshake chain
				// started by startHandShake.
				requestHandshakePhase2(functionInfo);
				break;

			case 458754:
				requestHandshakePhase3(functionInfo);
				break;

			default:
				// Unhandled codes such as 17, 999, 10000 and 999999999 clear the input and go to
				// the base class.
				handleNFilterInput(null);
				super.onHandleMessage(what, functionInfo);
				break;
		}
	}


	@Override
	public void onNFilterClick(NFilterTO to) {
		// Events whose focus differs from that constant update the display. For that constant, a
		// length other than six shows setting_password_info_7, while exactly six does nothing
		// here, since submission already happened when the sixth digit arrived.
		if (to.getFocus() != -5743565934200411539L) {
			handleNFilterInput(to);
		} else if (to.getPlainLength() != 6) {
			SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
		}
	}



	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * Logs an analytics event naming the current mode. It uses the same three-part fingerprint
	 * test as onActivityCreated and falls back to the password name on any exception.
	 */
	@Override
	public void onResume() {
		short fingerprintSeed = (short) (SaltSource.value() ^ 0xffff9783);
		int[] fingerprintChars = new int["".length()];
		CharCursor fingerprintCursor = new CharCursor("");
		int fingerprintLength = 0;
		while (fingerprintCursor.hasNext()) {
			int ch = fingerprintCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			fingerprintChars[fingerprintLength] = codec.encode((integrity.KeyTable.keys[fingerprintLength % integrity.KeyTable.keys.length] ^ fingerprintSeed + fingerprintSeed + fingerprintLength) + decoded);
			fingerprintLength++;
		}
		String fingerprintKey = new String(fingerprintChars, 0, fingerprintLength);
		short paramSeed = (short) (integrity.SeedSource.value() ^ 0xffffb812);
		int[] paramChars = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int ch = paramCursor.next();
			CharCodec codec = CharCodec.of(ch);
			paramChars[paramLength] = codec.encode(codec.decode(ch) - (paramSeed + paramSeed + paramLength));
			paramLength++;
		}
		String paramKey = new String(paramChars, 0, paramLength);
		super.onResume();
		Bundle analyticsBundle = new Bundle();

		try {
			FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);
			if (mPreferences.getBoolean(fingerprintKey, false) &&
				fingerprintManager.isHardwareDetected() &&
				fingerprintManager.hasEnrolledFingerprints()) {
				analyticsBundle.putString(paramKey, getResources().getString(R.string.google_analytics_input_fingerprint));
			} else {
				analyticsBundle.putString(paramKey, getResources().getString(R.string.google_analytics_input_password));
			}
		} catch (Exception e) {
			analyticsBundle.putString(paramKey, getResources().getString(R.string.google_analytics_input_password));
		}

		short eventSeed = (short) (SeededRandom.value() ^ 0xfffffec2);
		short eventStep = (short) (SeededRandom.value() ^ 0xffff83c9);
		int[] eventChars = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.of(ch);
			eventChars[eventLength] = codec.encode(eventSeed + eventLength + codec.decode(ch) + eventStep);
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventChars, 0, eventLength), analyticsBundle);
	}


	/**
	 * When fingerprint mode is not in use, sends 327684 to request a fresh nFilter key each time
	 * the fragment starts. A failure in the check counts as not in use.
	 */
	@Override
	public void onStart() {
		short fingerprintSeed = (short) (integrity.KeySeed.value() ^ 0x2c80);
		int[] fingerprintChars = new int["".length()];
		CharCursor fingerprintCursor = new CharCursor("");
		int fingerprintLength = 0;
		while (fingerprintCursor.hasNext()) {
			int ch = fingerprintCursor.next();
			CharCodec codec = CharCodec.of(ch);
			fingerprintChars[fingerprintLength] = codec.encode(codec.decode(ch) - (fingerprintSeed + fingerprintSeed + fingerprintSeed + fingerprintLength));
			fingerprintLength++;
		}
		String fingerprintKey = new String(fingerprintChars, 0, fingerprintLength);
		super.onStart();
		try {
			FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

			//보안설정에서 지문체크하지 않은 경우
			if (!mPreferences.getBoolean(fingerprintKey, false) ||
				!fingerprintManager.isHardwareDetected() ||
				!fingerprintManager.hasEnrolledFingerprints()) {
				sendMessage(327684);
			}
		} catch (Exception e) {

			sendMessage(327684);
		}
	}


	/**
	 * Clears the typed digits and the encrypted value whenever the fragment stops, so no partial
	 * input remains while it is in the background.
	 */
	@Override
	public void onStop() {
		super.onStop();
		handleNFilterInput(null);
	}


    /**
     * Starts a FIDO flow. It reads the stored registered flag and encrypts a stored preference
     * value with HandShakeManager. It asks iniSafeFido for a registration message (type 1) when
     * the flag is false, or an authentication message (type 3) when it is true, both with option
     * 2. Message and type go to onHandleMessage as 50010, which calls requestFidoInit.
     */
    public void sendFidoRegistrationOrAuth() {
        short registeredSeed = (short) (MersenneRandom.nextInt() ^ 0xffffdbe2);
        int[] registeredCodes = new int["".length()];
        CharCursor registeredCursor = new CharCursor("");
        int registeredLength = 0;
        while (registeredCursor.hasNext()) {
            int ch = registeredCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            registeredCodes[registeredLength] = codec.decode(codec.encode(ch) - (registeredSeed + registeredLength));
            registeredLength++;
        }
        String registeredKey = new String(registeredCodes, 0, registeredLength);
        short prefixSeed = (short) (SeedRegistry.getSeed() ^ 0xffff9999);
        short prefixOffset = (short) (SeedRegistry.getSeed() ^ 0xffffc4bc);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            prefixCodes[prefixLength] = codec.decode(codec.encode(ch) - (prefixSeed + prefixLength) + prefixOffset);
            prefixLength++;
        }
        String registeredLogPrefix = new String(prefixCodes, 0, prefixLength);
        short tagSeed = (short) (SeededRandom.nextSeed() ^ 0x6392);
        short tagStep = (short) (SeededRandom.nextSeed() ^ 0x6492);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            tagCodes[tagLength] = codec.decode(codec.encode(ch)
                    - (app.integrity.KeyTable.table[tagLength % app.integrity.KeyTable.table.length] ^ tagLength * tagStep + tagSeed));
            tagLength++;
        }
        String encryptedLogPrefix = new String(tagCodes, 0, tagLength);
        // Progress appears before any work, and only while attached to an activity that is not
        // finishing.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            mProgress.show();
        }
        HandShakeManager handShakeManager;
        try {
            handShakeManager = AppManager.getHandShakeManager();
        } catch (Exception e) {
            return;
        }
        short cipherSeed = (short) (SeedRegistry.getSeed() ^ 0xffff899a);
        short cipherStep = (short) (SeedRegistry.getSeed() ^ 0xffffc962);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(codec.encode(ch) - (cipherLength * cipherStep ^ cipherSeed));
            cipherLength++;
        }
        String cipherName = new String(cipherCodes, 0, cipherLength);
        short valueSeed = (short) (app.integrity.SeedProvider.getSeed() ^ 0xffffdbd0);
        int[] valueCodes = new int["".length()];
        CharCursor valueCursor = new CharCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int ch = valueCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            valueCodes[valueLength] = codec.decode(valueSeed + valueLength + codec.encode(ch));
            valueLength++;
        }
        String valuePrefKey = new String(valueCodes, 0, valueLength);
        byte[] encrypted;
        boolean registed;
        try {
            // A missing preference makes getBytes throw. This catch dismisses progress and sends
            // 10000 before any FIDO message is built.
            encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(valuePrefKey, null).getBytes());
            Logger.logDebug(encryptedLogPrefix.concat(new String(encrypted)));
            Logger.logDebug(new StringBuilder(registeredLogPrefix).append(mPreferences.getBoolean(registeredKey, false)).toString());
            registed = mPreferences.getBoolean(registeredKey, false);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short messageSeed = (short) (SeedRegistry.getSeed() ^ 0xffffc0f9);
        short messageOffset = (short) (SeedRegistry.getSeed() ^ 0xffffd14b);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            messageCodes[messageLength] = codec.decode(messageSeed + messageLength + codec.encode(ch) - messageOffset);
            messageLength++;
        }
        String messageKey = new String(messageCodes, 0, messageLength);
        short typeSeed = (short) (SeedState.getKey() ^ 0xffff87dc);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            typeCodes[typeLength] = codec.decode(codec.encode(ch) - (typeSeed ^ typeLength));
            typeLength++;
        }
        String keyToType = new String(typeCodes, 0, typeLength);
        try {
            // A false or absent flag means no registration has completed yet. mHandler's case 2
            // commits a true flag after a successful registration.
            if (!registed) {
                String msg = iniSafeFido.getRegistMessage(new String(encrypted), 2);
                Bundle bundle = new Bundle();
                bundle.putInt(keyToType, 1);
                bundle.putString(messageKey, msg);
                sendMessage(50010, bundle);
                return;
            }
            String msg = iniSafeFido.getAuthenticateMessage(new String(encrypted), 2);
            Bundle bundle = new Bundle();
            bundle.putInt(keyToType, 3);
            bundle.putString(messageKey, msg);
            sendMessage(50010, bundle);
        } catch (Exception e) {
            // failures while building the FIDO message are ignored
        }
    }


    /**
     * Requests a new nFilter public key. On success the key is stored in mNKey, and normally
     * 327685 follows, which opens the keypad with it. After a failed session, the last input is
     * instead re-encrypted under the new key and resubmitted with 327681. On a timeout,
     * onSocketTimeout receives 327684 so the key request can run again.
     */
    public void requestNFilterKeyChange() {
        short startSeed = (short) (RandomSource.nextInt2() ^ 0x7a9d);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int ch = startCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            startCodes[startLength] = codec.decode(startSeed + startSeed + startLength + codec.encode(ch));
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            mProgress.show();
        }
        RequestQueue requestQueue = this.mRequestQueue;
        String versionName = Utils.getVersionName(getActivity());
        Response.Listener<NKeyVO> listener = new Response.Listener<NKeyVO>() {
            @Override
            public void onResponse(NKeyVO response) {
                short logSeed = (short) (app.integrity.SeedSource.getSeed() ^ 0xffff8be7);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextInt();
                    CharCodec codec = CharCodec.forIndex(ch);
                    logCodes[logLength] = codec.decode(codec.encode(ch) - (logSeed ^ logLength));
                    logLength++;
                }
                String responseLogPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(new StringBuilder(responseLogPrefix).append(response.toString()).toString());
                CheckPasswordFragment.this.mProgress.dismiss();
                // A non-zero result sends the server code and message, and mNKey keeps its
                // previous value.
                if (response.getResultCode() != 0) {
                    Bundle bundle = new Bundle();
                    short msgSeed = (short) (TableSeed.getSeed() ^ 0x7862);
                    int[] msgCodes = new int["".length()];
                    CharCursor msgCursor = new CharCursor("");
                    int msgLength = 0;
                    while (msgCursor.hasNext()) {
                        int ch = msgCursor.nextInt();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int encoded = codec.encode(ch);
                        msgCodes[msgLength] = codec.decode(
                                (app.integrity.KeyTable.table[msgLength % app.integrity.KeyTable.table.length] ^ msgSeed + msgSeed + msgLength) + encoded);
                        msgLength++;
                    }
                    bundle.putString(new String(msgCodes, 0, msgLength), response.getResultMsg());
                    CheckPasswordFragment.this.sendMessage(response.getResultCode(), bundle);
                } else {
                    CheckPasswordFragment.this.mNKey = response.getNfilterPublicKey();
                    // Resubmission path: the plain digits recovered from enc are encrypted locally
                    // with the new key into mInputTextEncrypted and then zeroed, and 327681 sends
                    // them to checkPassword without new typing.
                    if (CheckPasswordFragment.this.bFailSession) {
                        CheckPasswordFragment.this.bFailSession = false;
                        if (!TextUtils.isEmpty(CheckPasswordFragment.this.mNKey)) {
                            // The new key is installed on the keypad only when it is non-empty;
                            // mNKey is overwritten either way.
                            CheckPasswordFragment.this.mNFilter.setPublicKey(CheckPasswordFragment.this.mNKey);
                        }
                        byte[] plain = NFilterUtils.getInstance().decrypt(CheckPasswordFragment.this.enc);
                        CheckPasswordFragment fragment = CheckPasswordFragment.this;
                        NFilter nFilter = fragment.mNFilter;
                        short encSeed = (short) (SeededRandom.nextSeed() ^ 0x1c62);
                        int[] encCodes = new int["".length()];
                        CharCursor encCursor = new CharCursor("");
                        int encLength = 0;
                        while (encCursor.hasNext()) {
                            int ch = encCursor.nextInt();
                            CharCodec codec = CharCodec.forIndex(ch);
                            encCodes[encLength] = codec.decode(codec.encode(ch) - (encSeed + encSeed + encLength));
                            encLength++;
                        }
                        fragment.mInputTextEncrypted = nFilter.getLocalEncdata(new String(encCodes, 0, encLength), plain);
                        // wipe the decrypted input from memory
                        if (plain != null) {
                            Arrays.fill(plain, (byte) 0);
                        }
                        CheckPasswordFragment.this.sendMessage(327681);
                    } else {
                        // Normal path: 327685 leads to 327686 and setupNFilter2, which installs
                        // mNKey and opens the keypad.
                        CheckPasswordFragment.this.sendMessage(327685);
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckPasswordFragment.this.mProgress.dismiss();
                // Timeouts store 327684 for onSocketTimeout. ServerError sends 999, and any other
                // error sends 10000.
                if (error instanceof TimeoutError) {
                    Bundle bundle = new Bundle();
                    short timeoutSeed = (short) (MersenneRandom.nextInt() ^ 0xffffc7ce);
                    short timeoutOffset = (short) (MersenneRandom.nextInt() ^ 0xffff84f7);
                    int[] timeoutCodes = new int["".length()];
                    CharCursor timeoutCursor = new CharCursor("");
                    int timeoutLength = 0;
                    while (timeoutCursor.hasNext()) {
                        int ch = timeoutCursor.nextInt();
                        CharCodec codec = CharCodec.forIndex(ch);
                        timeoutCodes[timeoutLength] = codec.decode(timeoutSeed + timeoutLength + codec.encode(ch) + timeoutOffset);
                        timeoutLength++;
                    }
                    bundle.putInt(new String(timeoutCodes, 0, timeoutLength), 327684);
                    CheckPasswordFragment.this.onSocketTimeout(bundle);
                    return;
                }
                if (error instanceof ServerError) {
                    CheckPasswordFragment.this.sendMessage(999);
                    return;
                }
                CheckPasswordFragment.this.sendMessage(10000);
            }
        };
        short keySeed = (short) (SeededRandom.nextSeed() ^ 0x2bce);
        short keyStep = (short) (SeededRandom.nextSeed() ^ 0x653e);
        int[] keyCodes = new int["\n".length()];
        CharCursor keyCursor = new CharCursor("\n");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            keyCodes[keyLength] = codec.decode((keyLength * keyStep ^ keySeed) + codec.encode(ch));
            keyLength++;
        }
        String keyParam = new String(keyCodes, 0, keyLength);
        short codeSeed = (short) (SeedRegistry.getSeed() ^ 0xffffdeac);
        int[] codeCodes = new int["".length()];
        CharCursor codeCursor = new CharCursor("");
        int codeLength = 0;
        while (codeCursor.hasNext()) {
            int ch = codeCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            codeCodes[codeLength] = codec.decode(codeSeed + codeSeed + codeSeed + codeLength + codec.encode(ch));
            codeLength++;
        }
        // The key-change request carries the version name and two fixed strings built above, and
        // its reply reaches the two listeners defined in this method.
        requestQueue.add(HttpHelper.getKeyChangeNFilter(versionName, keyParam, new String(codeCodes, 0, codeLength),
                listener, errorListener));
    }
}
