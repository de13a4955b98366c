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
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NoiseSource;
import integrity.OffsetSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;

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

    private static final int REQ_CHECK_PWD = 0x50001;
    private static final int RES_CHECK_SUCCESS = 0x50002;
    private static final String DIALOG_FRAGMENT_TAG = "";
    private static final String KEY_NAME = "";
    private static final String SESSION_POSITION = "";
    private static final int FINAL_HANDSHAKE_KEY = 0x70002;
    private static final int UPDATE_HANDSHAKE_KEY = 0x70001;

    private ExecutorService execService;
    private boolean bFailSession = false;
    private int tryState = 0;
    private RelativeLayout mLayoutFingerprint;
    private RelativeLayout mLayoutPwd;

    private ImageButton mButtonClose;
    private ImageButton mButtonCloseFingerPrint;
    LinearLayout mLayoutInputs;

    private FirebaseAnalytics mFirebaseAnalytics;

    // FIDO Request Code
    private static final int REQ_FIDO_INIT = 50010;
    private static final int REQ_FIDO_REG = 50011;
    private static final int REQ_FIDO_AUTH = 50012;

    // FIDO Response Code
    private static final int FIDO_AUTH_SUCCESS = 0x50103;

    private INISafeFido iniSafeFido;

    private String enc;

    private BaseVO mBaseVO;

    private RelativeLayout mLayoutBackColor;

    // FIDO Authenticatior UI & Config
    FingerprintAuthenticationDialogFragment mFingerprintDialogFragment;

    TextView mInfo;
    ImageView mInfoFingerPrint;
    TextView mPasswordInfo;

    //nFilter
    NFilter mNFilter;

    /**
     * 비밀번호 이미지.
     */
    private int[] mImgNumber;

    /** nFilter 용 보안 키. */
    private String mNKey;

    private String mInputTextEncrypted;

    private ImageView mIvFingerprintLaser;
    private int mInputTextLength;

    ImageView[] mNumbers;
    private long mLastClickTime = 0;

    FragmentCallback mFragmentCallback;

    private void requestFidoReg(final int msgCode, final String resData) {
        // decode obfuscated cipher name
        short nameMask = (short) (KeySource.seed() ^ 0xeb9);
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

        if (this.isAdded() && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.mProgress.show();
        }

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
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
                secondCodes[secondIndex] = codec.charOf((KeyTable.table[secondIndex % KeyTable.table.length] ^ secondBase + secondBase + secondIndex * secondStep) + code);
                secondIndex++;
            }
            String secondPrefKey = new String(secondCodes, 0, secondIndex);
            byte[] encryptedSecondPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(secondPrefKey, null).getBytes());

            Logger.logDebug(logPrefix + resData);
            this.mRequestQueue.add(HttpHelper.getFidoReg(Utils.getVersionName(this.getActivity()), encryptedDeviceId, encryptedFirstPref, encryptedSecondPref, resData, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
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
                        String msgKey = new String(msgCodes, 0, msgIndex);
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

                                short urlBase = (short) (SeedSource.seed() ^ 0xfffffe37);
                                short urlStep = (short) (SeedSource.seed() ^ 0xffffcb85);
                                int[] urlCodes = new int["".length()];
                                CharCursor urlCursor = new CharCursor("");
                                int urlIndex = 0;
                                while (urlCursor.hasNext()) {
                                    int ch = urlCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    urlCodes[urlIndex] = codec.charOf(codec.codeOf(ch) - (KeyTable.table[urlIndex % KeyTable.table.length] ^ urlIndex * urlStep + urlBase));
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
                        CheckPasswordFragment.this.mProgress.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(msgKey, vo.getResultMsg());
                        CheckPasswordFragment.this.sendMessage(vo.getResultCode(), bundle);
                    } else {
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
                errorCodes[errorIndex] = codec.charOf(codec.codeOf(ch) - (KeyTable.table[errorIndex % KeyTable.table.length] ^ errorMask + errorIndex));
                errorIndex++;
            }
            bundle.putInt(new String(errorCodes, 0, errorIndex), 50011);
            this.sendMessage(24, bundle);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
        }
    }

    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // decode obfuscated log prefix
            short mask = (short) (SeedSource.seed() ^ 0xffff9c51);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                codes[index] = codec.charOf((KeyTable.table[index % KeyTable.table.length] ^ mask + mask + index) + code);
                index++;
            }
            String logPrefix = new String(codes, 0, index);
            super.handleMessage(message);
            int what = message.what;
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
            short keyMask = (short) (MaskSource.seed() ^ 0xffffb03f);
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
                            CheckPasswordFragment.this.onPasswordVerified();
                            return;
                        }
                        CheckPasswordFragment.this.showAuthError("" + resultCode);
                        return;
                    case 4:
                        if (resultCode == 1200L) {
                            CheckPasswordFragment.this.onPasswordVerified();
                            return;
                        }
                        CheckPasswordFragment.this.showAuthError("" + resultCode);
                        return;
                    case 1:
                    case 3:
                    case 5:
                        if (resultCode == 1200L) {
                            CheckPasswordFragment.this.iniSafeFido.request(obj, CheckPasswordFragment.this.fidoListener);
                            return;
                        }
                        CheckPasswordFragment.this.handleResultCode(resultCode);
                        return;
                    default:
                        return;
                }
            } catch (JSONException e) {
                CheckPasswordFragment.this.mProgress.dismiss();
                e.printStackTrace();
            }
        }
    };
    private INISafeFido.OnINISafeFidoListener fidoListener;

    private void showToast(String message) {
        SSGToast.showToast(getActivity(), message, 0);
    }

    private void showPasswordLayout() {
        this.mLayoutPwd.setVisibility(0);
        this.mLayoutFingerprint.setVisibility(8);
        this.setupNFilter();
        this.requestNFilterKeyChange();
    }

    private void maskDigit(int len) {
        ImageView[] numbers = this.mNumbers;
        if (numbers != null && this.mInputTextLength == len) {
            numbers[len - 1].setImageResource(this.mImgNumber[10]);
        }
    }
}
