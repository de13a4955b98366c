/*
 * Shows the screen that confirms a face-pay registration and, when asked by message, sends the
 * registration details to the server. The view starts on the face-registration panel, and
 * showPayRegComplete switches it to the payment-registration panel, filling in today's date and
 * the registered card's nickname. Button clicks either open the next page with a one-entry bundle
 * or close back to ConfigActivity, which then reloads its face-pay fragments. A
 * REQUEST_FACEPAY_INFO message runs requestFacePayInfo, which encrypts the device id, two stored
 * preference values and a formatted date with the shared HandShakeManager and queues a Volley
 * request. Every result is passed back as a numbered message through sendMessage.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import stringdecoder.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import stringdecoder.SeedSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class FacePayRegCompleteFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Message id handled in onHandleMessage, so the server request runs only when this id is sent
     * to the fragment, never straight from a click.
     */
    private final static int REQUEST_FACEPAY_INFO = 50001;

    /**
     * Root view inflated in onCreateView; every view field below is looked up from it, so none of
     * them can be used before onCreateView runs.
     */
    View mView;
    /**
     * Panel shown first; initViews makes it visible and hides the payment panel.
     */
    private RelativeLayout mRlFaceRegComplete;
    private Button mBtnOk;
    private ImageButton mBtnBack;
    /**
     * Panel that showPayRegComplete swaps in place of the face-registration panel.
     */
    private RelativeLayout mRlPayRegComplete;
    private TextView mTvFacePayRegDate02;
    /**
     * Card passed to showPayRegComplete; its nickname is shown, so it must not be null when that
     * method is called.
     */
    private CardModel mRegCard;
    private TextView mTvFacePayName;
    private Button mBtnNext;
    private TextView mTvTitle;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Queue and preferences are set up here, after the view exists; requestFacePayInfo uses
        // both mRequestQueue and mPreferences, so it must not run before this.
        super.onActivityCreated(savedInstanceState);

        initialRequestQueue();
        initialPreference();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.fragment_face_pay_reg_complete, container, false);
        initViews(mView);
        return mView;
    }

    /**
     * Looks up every view and wires the three buttons to this fragment's onClick, then sets the
     * starting panel state.
     */
    private void initViews(View view) {

        mRlFaceRegComplete = (RelativeLayout) view.findViewById(R.id.rl_face_reg_complete);
        mRlPayRegComplete = (RelativeLayout) view.findViewById(R.id.rl_pay_reg_complete);
        mTvFacePayRegDate02 = (TextView) view.findViewById(R.id.tv_face_pay_reg_date_02);
        mTvFacePayName = (TextView) view.findViewById(R.id.tv_face_pay_name);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mBtnBack = (ImageButton) view.findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(this);

        // Starting state: the face panel is visible and the payment panel is gone until
        // showPayRegComplete is called.
        mRlFaceRegComplete.setVisibility(View.VISIBLE);
        mRlPayRegComplete.setVisibility(View.GONE);

    }

    /**
     * Dispatches on view id; any id other than the three wired buttons falls through the switch
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Next builds a bundle holding one string entry and opens page 23 with it.
            case R.id.btn_next:
            {
                Bundle dataBundle = new Bundle();
                // decode the bundle key and value passed to the next page
                short keySeed = (short) (MersenneRandom.nextInt() ^ 0x31c5);
                int[] keyCodes = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyLength = 0;
                while (keyCursor.hasNext()) {
                    int ch = keyCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // The subtraction is (keySeed + keySeed + keyLength); for a seed of 3, the
                    // character at index 2 is shifted down by 3 + 3 + 2 = 8.
                    keyCodes[keyLength] = codec.decode(codec.codeOf(ch) - (keySeed + keySeed + keyLength));
                    keyLength++;
                }
                String pageKey = new String(keyCodes, 0, keyLength);
                // The value uses two seeds and adds them instead of subtracting: each code becomes
                // seed + index + code + step.
                short valueSeed = (short) (Random2.nextInt() ^ 0xffffec52);
                short valueStep = (short) (Random2.nextInt() ^ 0xffffe2ff);
                int[] valueCodes = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int ch = valueCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // The array sized from the source length is an upper bound; only the first
                    // valueLength slots are turned into the String.
                    valueCodes[valueLength] = codec.decode(valueSeed + valueLength + codec.codeOf(ch) + valueStep);
                    valueLength++;
                }
                dataBundle.putString(pageKey, new String(valueCodes, 0, valueLength));
                // Page 23 is opened through the base class with the key and value built above.
                addAniFalseNextPage(23, dataBundle);
            }
            break;
            // OK and Back share one path, so both close this fragment and refresh the config
            // screen in the same way.
            case R.id.btn_ok:
            case R.id.btn_back:
                finishToConfig();
                break;
        }
    }

    /**
     * Closes this fragment and tells the hosting activity to reload its face-pay fragments. The
     * cast means this fragment must be hosted by ConfigActivity, or a ClassCastException is
     * thrown.
     */
    public void finishToConfig() {
        finish();
        ConfigActivity mConfigActivity = (ConfigActivity) getActivity();
        // The reload runs after finish so the config screen rebuilds its face-pay fragments once
        // this one is closing.
        mConfigActivity.reloadFacePayFragments();
    }

    /**
     * Switches the screen to the payment-registration result. It must be called after
     * onCreateView, because it uses the views set up in initViews.
     */
    public void showPayRegComplete(CardModel mRegCard){

        this.mRegCard = mRegCard;
        // Back is hidden on this panel, which leaves only OK to close the screen through
        // finishToConfig.
        mBtnBack.setVisibility(View.GONE);
        mRlFaceRegComplete.setVisibility(View.GONE);
        mRlPayRegComplete.setVisibility(View.VISIBLE);

        mTvTitle.setText(R.string.config_face_pay_reg_complete_title_02);

        // The date shown is the device's clock at the moment this is called, not a date taken from
        // the card or the server.
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // decode the date pattern
        short patternSeed = (short) (SeededRandom.nextInt() ^ 0xffffda98);
        int[] patternCodes = new int["".length()];
        CharCursor patternCursor = new CharCursor("");
        int patternLength = 0;
        while (patternCursor.hasNext()) {
            int ch = patternCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            patternCodes[patternLength] = codec.decode(codec.codeOf(ch) - (patternSeed + patternSeed + patternSeed + patternLength));
            patternLength++;
        }
        String DATE_FACE_PAY_REG_DATE = new String(patternCodes, 0, patternLength);
        // SimpleDateFormat uses the default locale here, and throws IllegalArgumentException if
        // the built pattern is not valid.
        SimpleDateFormat sdfDateFacePayReg = new SimpleDateFormat(DATE_FACE_PAY_REG_DATE);
        String strDateFacePayReg = sdfDateFacePayReg.format(date);
        mTvFacePayRegDate02.setText(strDateFacePayReg);
        // getCardNickNm is called on the card passed in, so a null card throws here after the
        // panels have already been swapped.
        mTvFacePayName.setText(this.mRegCard.getCardNickNm());

    }


    /**
     * Adds REQUEST_FACEPAY_INFO to the base class's message handling; every other id, including
     * the result codes sent below, is passed on to the superclass.
     */
    @Override
    protected void onHandleMessage(int msgId, Bundle msgData) {
        switch (msgId) {
            case REQUEST_FACEPAY_INFO:
                requestFacePayInfo();
                break;
            default:
                super.onHandleMessage(msgId, msgData);
                break;
        }
    }

    /**
     * Builds the request in order: the session key and log prefix first, then four encrypted
     * fields, then the queued request. Each encryption step that fails dismisses the progress
     * dialog, sends 24 for an INISAFENetException or 10000 for any other exception, and returns
     * before the request is queued.
     */
    private void requestFacePayInfo() {
        // decode the session key used for every encrypt call
        short sessionSeed = (short) (RandomSource.nextInt() ^ 0x6546);
        short sessionStep = (short) (RandomSource.nextInt() ^ 0x3cad);
        int[] sessionCodes = new int["".length()];
        CharCursor sessionCursor = new CharCursor("");
        int sessionLength = 0;
        while (sessionCursor.hasNext()) {
            int ch = sessionCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The same sessionKey is passed to every encrypt call below, so all four encrypted
            // fields share one key.
            sessionCodes[sessionLength] = codec.decode(codec.codeOf(ch) - (sessionLength * sessionStep ^ sessionSeed));
            sessionLength++;
        }
        String sessionKey = new String(sessionCodes, 0, sessionLength);
        short logSeed = (short) (SeedSource.nextInt() ^ 0xffffe1c1);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The log prefix adds seed plus index to each code; it is only used in the debug log
            // line before the request is sent.
            logCodes[logLength] = codec.decode(logSeed + logLength + codec.codeOf(ch));
            logLength++;
        }
        String LOG_FACE_PAY_REG_REQUEST_INFO = new String(logCodes, 0, logLength);
        // The progress dialog is shown before the first encrypt; every path below, whether
        // success, error or exception, dismisses it.
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        byte[] encryptedDeviceId;
        try {
            // getBytes uses the platform default charset; the server receives encrypted bytes, not
            // the plain device id.
            encryptedDeviceId = handShakeManager.encrypt(sessionKey, AppManager.getDeviceUniqueId().getBytes());
        } catch (INISAFENetException ie) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short regKeySeed = (short) (SeededRandom.nextInt() ^ 0xffffc553);
        short regKeyStep = (short) (SeededRandom.nextInt() ^ 0xffffd2a6);
        int[] regKeyCodes = new int["".length()];
        CharCursor regKeyCursor = new CharCursor("");
        int regKeyLength = 0;
        while (regKeyCursor.hasNext()) {
            int ch = regKeyCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The preference name is built with code + seed + index - step.
            regKeyCodes[regKeyLength] = codec.decode(regKeySeed + regKeyLength + codec.codeOf(ch) - regKeyStep);
            regKeyLength++;
        }
        String regKeyPrefName = new String(regKeyCodes, 0, regKeyLength);
        byte[] facePayRegKey;
        try {
            // SharedPreferences.getString returns the null default when the key is absent, so
            // getBytes throws a NullPointerException, which the generic catch turns into message
            // 10000.
            facePayRegKey = handShakeManager.encrypt(sessionKey, mPreferences.getString(regKeyPrefName, null).getBytes());
        } catch (INISAFENetException ie) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short remainSeed = (short) (MersenneRandom.nextInt() ^ 0x6bbf);
        int[] remainCodes = new int["".length()];
        CharCursor remainCursor = new CharCursor("");
        int remainLength = 0;
        while (remainCursor.hasNext()) {
            int ch = remainCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Here the shift is seed XOR index, so neighbouring characters differ by bit flips
            // rather than by a steady step.
            remainCodes[remainLength] = codec.decode(codec.codeOf(ch) - (remainSeed ^ remainLength));
            remainLength++;
        }
        String remainPrefName = new String(remainCodes, 0, remainLength);
        byte[] facePayRegRemain;
        Date now;
        try {
            // This has the same null-preference behaviour as the registration key above.
            facePayRegRemain = handShakeManager.encrypt(sessionKey, mPreferences.getString(remainPrefName, null).getBytes());
            // The timestamp is taken inside the try only so that now is definitely assigned once
            // the catches have returned.
            now = new Date(System.currentTimeMillis());
        } catch (INISAFENetException ie) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
        short patternSeed = (short) (Random2.nextInt() ^ 0xffffef9e);
        int[] patternCodes = new int["".length()];
        CharCursor patternCursor = new CharCursor("");
        int patternLength = 0;
        while (patternCursor.hasNext()) {
            int ch = patternCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.codeOf(ch);
            // Because + binds tighter than ^, the shift is KeyTable.keys[i] ^ (2*seed + i); the
            // index wraps over the key table with modulo.
            patternCodes[patternLength] = codec.decode((KeyTable.keys[patternLength % KeyTable.keys.length] ^ patternSeed + patternSeed + patternLength) + code);
            patternLength++;
        }
        String DATE_FACE_PAY_REG_REQUEST_INFO = new String(patternCodes, 0, patternLength);
        try {
            // An invalid built pattern throws IllegalArgumentException here, which is caught by
            // the empty catch and ends in message 10000 below.
            SimpleDateFormat sdfFacePayRegDate = new SimpleDateFormat(DATE_FACE_PAY_REG_REQUEST_INFO);
            String strFacePayRegDate = sdfFacePayRegDate.format(now);

            // The plain date is logged before it is encrypted.
            Logger.logDebug(LOG_FACE_PAY_REG_REQUEST_INFO + strFacePayRegDate);

            byte[] facePayRegDate = handShakeManager.encrypt(sessionKey, strFacePayRegDate.getBytes());
            // The request carries the app version name and the four encrypted byte arrays in this
            // order; the response and error listeners are run later by Volley.
            mRequestQueue.add(HttpHelper.getFacePayInfo(Utils.getVersionName(getActivity())
                    , encryptedDeviceId
                    , facePayRegKey
                    , facePayRegRemain
                    , facePayRegDate
                    , new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short infoSeed = (short) (SeededRandom.nextInt() ^ 0xffff9010);
                            int[] infoCodes = new int["".length()];
                            CharCursor infoCursor = new CharCursor("");
                            int infoLength = 0;
                            while (infoCursor.hasNext()) {
                                int ch = infoCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                infoCodes[infoLength] = codec.decode(codec.codeOf(ch) - (infoSeed + infoLength));
                                infoLength++;
                            }
                            String LOG_FACE_PAY_REG_INFO = new String(infoCodes, 0, infoLength);

                            String facePayRegInfoLogMsg = LOG_FACE_PAY_REG_INFO + response.toString();

                            Logger.logDebug(facePayRegInfoLogMsg);

                            mProgress.dismiss();

                            // Result 0 only dismisses the progress dialog and sends no message.
                            // For example, 17 sends the update bundle, 999 or 2999 send the
                            // service-period bundle, and any other nonzero code such as 5 sends
                            // the server's result message under that same code.
                            int resultCode = response.getResultCode();
                            if (resultCode != 0) {
                                // Codes other than 17 share the message key built next, whichever
                                // of the two bundles below they end up using.
                                if (resultCode != 17) {
                                    short msgSeed = (short) (MersenneRandom.nextInt() ^ 0xc02);
                                    short msgStep = (short) (MersenneRandom.nextInt() ^ 0x199d);
                                    int[] msgCodes = new int["".length()];
                                    CharCursor msgCursor = new CharCursor("");
                                    int msgLength = 0;
                                    while (msgCursor.hasNext()) {
                                        int ch = msgCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        msgCodes[msgLength] = codec.decode(codec.codeOf(ch) - (msgSeed + msgLength) + msgStep);
                                        msgLength++;
                                    }
                                    String KEY_FACE_PAY_REG_MSG = new String(msgCodes, 0, msgLength);
                                    // Only 999 and 2999 carry a service window; the bundle gets
                                    // the start and end date and time plus getMsg rather than
                                    // getResultMsg.
                                    if (resultCode != 999 && resultCode != 2999) {
                                        Bundle dataBundle = new Bundle();
                                        dataBundle.putString(KEY_FACE_PAY_REG_MSG, response.getResultMsg());
                                        sendMessage(response.getResultCode(), dataBundle);
                                    } else {
                                        // service period keys
                                        Bundle dataBundle = new Bundle();
                                        short startDateSeed = (short) (Random2.nextInt() ^ 0xffff80e4);
                                        short startDateStep = (short) (Random2.nextInt() ^ 0xffffae18);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int ch = startDateCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            // Precedence gives keys[i] ^ ((i * step) + seed),
                                            // which differs from the date pattern's keys[i] ^
                                            // (2*seed + i).
                                            startDateCodes[startDateLength] = codec.decode(codec.codeOf(ch) - (KeyTable.keys[startDateLength % KeyTable.keys.length] ^ startDateLength * startDateStep + startDateSeed));
                                            startDateLength++;
                                        }
                                        // Each of the four period values is stored under its own
                                        // built key, in the order start date, start time, end
                                        // date, end time.
                                        dataBundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
                                        short startTimeSeed = (short) (SeededRandom.nextInt() ^ 0xffffa90a);
                                        short startTimeStep = (short) (SeededRandom.nextInt() ^ 0xfffffe44);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int ch = startTimeCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            startTimeCodes[startTimeLength] = codec.decode(codec.codeOf(ch) - (startTimeLength * startTimeStep ^ startTimeSeed));
                                            startTimeLength++;
                                        }
                                        dataBundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
                                        short endDateSeed = (short) (SeedRegistry.nextInt() ^ 0x4c20);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int ch = endDateCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            endDateCodes[endDateLength] = codec.decode(endDateSeed + endDateLength + codec.codeOf(ch));
                                            endDateLength++;
                                        }
                                        dataBundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
                                        short endTimeSeed = (short) (SeedSource.nextInt() ^ 0xfffffe7e);
                                        short endTimeStep = (short) (SeedSource.nextInt() ^ 0xffffd109);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int ch = endTimeCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            endTimeCodes[endTimeLength] = codec.decode(endTimeSeed + endTimeLength + codec.codeOf(ch) - endTimeStep);
                                            endTimeLength++;
                                        }
                                        dataBundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
                                        // The same message key is used as in the plain error
                                        // branch, so the handler can read the text in the same way
                                        // for every nonzero code except 17.
                                        dataBundle.putString(KEY_FACE_PAY_REG_MSG, response.getMsg());
                                        sendMessage(response.getResultCode(), dataBundle);
                                    }
                                } else {
                                    // app update information
                                    Bundle dataBundle = new Bundle();
                                    // Update flag, market URL and app version are always put in
                                    // the bundle; the flag message is added only when it is
                                    // non-empty.
                                    short flagSeed = (short) (SeedSource.nextInt() ^ 0xffffab4d);
                                    int[] flagCodes = new int["".length()];
                                    CharCursor flagCursor = new CharCursor("");
                                    int flagLength = 0;
                                    while (flagCursor.hasNext()) {
                                        int ch = flagCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        flagCodes[flagLength] = codec.decode(codec.codeOf(ch) - (flagSeed ^ flagLength));
                                        flagLength++;
                                    }
                                    String KEY_FACE_PAY_REG_UPDATE_FLAG = new String(flagCodes, 0, flagLength);
                                    dataBundle.putString(KEY_FACE_PAY_REG_UPDATE_FLAG, response.getUpdateFlag());
                                    short urlSeed = (short) (MersenneRandom.nextInt() ^ 0x2e11);
                                    int[] urlCodes = new int["".length()];
                                    CharCursor urlCursor = new CharCursor("");
                                    int urlLength = 0;
                                    while (urlCursor.hasNext()) {
                                        int ch = urlCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int code = codec.codeOf(ch);
                                        urlCodes[urlLength] = codec.decode((KeyTable.keys[urlLength % KeyTable.keys.length] ^ urlSeed + urlSeed + urlLength) + code);
                                        urlLength++;
                                    }
                                    String KEY_FACE_PAY_REG_MARKET_URL = new String(urlCodes, 0, urlLength);
                                    dataBundle.putString(KEY_FACE_PAY_REG_MARKET_URL, response.getMarketurl());
                                    short versionSeed = (short) (Random2.nextInt() ^ 0xfffff0b6);
                                    int[] versionCodes = new int["".length()];
                                    CharCursor versionCursor = new CharCursor("");
                                    int versionLength = 0;
                                    while (versionCursor.hasNext()) {
                                        int ch = versionCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        versionCodes[versionLength] = codec.decode(codec.codeOf(ch) - (versionSeed + versionSeed + versionLength));
                                        versionLength++;
                                    }
                                    String KEY_FACE_PAY_REG_APP_VERSION = new String(versionCodes, 0, versionLength);
                                    dataBundle.putString(KEY_FACE_PAY_REG_APP_VERSION, response.getAppver());
                                    // TextUtils.isEmpty is true for both null and "", so the flag
                                    // message entry is left out in both cases.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgSeed = (short) (SeededRandom2.getRandomInt() ^ 0xffffeade);
                                        short flagMsgStep = (short) (SeededRandom2.getRandomInt() ^ 0xffffb6ef);
                                        int[] flagMsgCodes = new int["".length()];
                                        CharCursor flagMsgCursor = new CharCursor("");
                                        int flagMsgLength = 0;
                                        while (flagMsgCursor.hasNext()) {
                                            int ch = flagMsgCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            flagMsgCodes[flagMsgLength] = codec.decode(flagMsgSeed + flagMsgLength + codec.codeOf(ch) + flagMsgStep);
                                            flagMsgLength++;
                                        }
                                        String KEY_FACE_PAY_REG_FLAG = new String(flagMsgCodes, 0, flagMsgLength);
                                        dataBundle.putString(KEY_FACE_PAY_REG_FLAG, response.getFlagMsg());
                                    }

                                    // Sent as the literal 17, which equals the checked result
                                    // code.
                                    sendMessage(17, dataBundle);
                                }
                            }
                        }
                    }
                    , new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The progress dialog is dismissed first, so each error path below
                            // leaves the UI unblocked.
                            mProgress.dismiss();

                            // A timeout sends 999999999 with an empty bundle rather than with no
                            // data.
                            if (error instanceof TimeoutError) {
                                Bundle dataBundle = new Bundle();
                                sendMessage(999999999, dataBundle);
                                return;
                            }
                            // A server error sends 999, the same id as server result 999, but with
                            // no bundle, so a handler reading period keys gets nothing from this
                            // path.
                            if (error instanceof ServerError) {
                                sendMessage(999);
                                return;
                            }
                            // All other Volley errors, such as network or parse failures, fall
                            // back to the generic 10000.
                            sendMessage(10000);
                        }
                    }
            ));
            // Returning here is what stops a successfully queued request from falling through to
            // the error lines after the try.
            return;
        } catch (INISAFENetException ie1) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception ex1) {
        }
        // Reached only through the empty catch above, so any exception other than
        // INISAFENetException in the date or request step ends here as message 10000.
        mProgress.dismiss();
        sendMessage(10000);
    }
}
