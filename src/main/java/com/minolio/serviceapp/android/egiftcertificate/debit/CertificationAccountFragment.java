/*
 * Runs the screen that confirms a bank account for debit registration. onAttach reads company,
 * bank and sequence details from the fragment arguments, and initViews builds the inputs and
 * starts a countdown to the registration expiry. When the summary field holds at least three
 * trimmed characters, the auth button sends an encrypted Volley request. Its listeners post
 * message ids through sendMessage, and onHandleMessage turns the success id into navigation and
 * routes other ids to a notice dialog or the superclass. mTimer is shared by the timer, cancel,
 * next-page and destroy paths, so initViews must run startAuthTimer before any of them. Bundle and
 * preference keys are rebuilt at run time by per-character loops seeded from the integrity
 * helpers.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCountDownTimer;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.Calendar;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.MixRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.ShiftRandom;
import app.integrity.XorRandom;

/**
 * Serves as click, focus and countdown listener for its own views. mProgress, mPreferences,
 * mRequestQueue, sendMessage, addNextPage and setHeader are not declared here, so they come from
 * its supertypes.
 */
public class CertificationAccountFragment extends SSGFragment implements ResultCode, View.OnClickListener, View.OnFocusChangeListener, SSGCountDownTimer.OnTimerListener {
    /**
     * Put into the timeout message's bundle as an int so the receiver of message 999999999 can
     * tell which request timed out.
     */
    private final int REQUEST_DEBIT_CERTIFICATION_ARS = 50001;
    /**
     * Posted by the success branch of the response listener and handled in onHandleMessage, which
     * calls moveToNextPage with the collected bundle.
     */
    private final int COMPLETE_REGISTER_DEBIT = 50003;

    private static final String TIMER_FORMAT = "";
    private static final long TIMER_INTERVAL = 1000;
    /**
     * 86399999 ms is one millisecond short of 24 hours (24 × 3600 × 1000 = 86400000).
     */
    private static final long TIMER_START_TIME = 86399999L;

    /**
     * Codes returned by getSummaryInputState. Of the three, that method only produces VALID and
     * INVALID_DEBIT_ACCOUNT_SUMMARY.
     */
    private static final int INPUT_STATE_VALID = 0;
    private static final int INPUT_STATE_INVALID_DEBIT_ACCOUNT_AMOUNT = 1;
    private static final int INPUT_STATE_INVALID_DEBIT_ACCOUNT_SUMMARY = 2;

    private EditText mETDebitAmount;
    private EditText mETDebitSummary;
    /**
     * Registration-info panel. The summary watcher shows it at three characters, and focus changes
     * on the two inputs hide and show it.
     */
    private LinearLayout mLlRegInfo;
    private Button mBottomButtonLeft;
    private Button mBottomButtonRight;
    private TextView mAuthTime;
    private Button mAuthPopup;
    /**
     * Always assigned by startAuthTimer, even on failure, so the stopTimer calls in onClick,
     * moveToNextPage and onDestroy rely on initViews having run.
     */
    private SSGCountDownTimer mTimer;
    /**
     * Expected as 14 digits in year-month-day-hour-minute-second order. startAuthTimer slices it
     * at offsets 0, 4, 6, 8, 10, 12 and 14.
     */
    private String mDebitExpireDtm;

    private ScrollView mScrollView;
    private LinearLayout llScreen;
    /**
     * Set from the arguments in onAttach. Value 1 hides the header's left button and makes
     * onMessageFromActivity ignore activity messages. Any other value, including the default 0,
     * keeps both.
     */
    private int mCallType = 0;

    /**
     * The string fields below stay null when the fragment has no arguments. sendDebitAuthRequest
     * calls getBytes on mCompanyCode and mDebitSeqNo, so those two must be supplied.
     */
    private String mCompanyCode;
    private String mCompanyName;
    private String mVanType;
    private String mAnylinkCode;
    private String mDispFirmCd;
    private String mBankCd; // 은행코드
    private String mDebitSeqNo;
    private String mDebitTyp;

    /**
     * Encrypts the device id, two stored preference values, the company code, the sequence number,
     * the typed summary and one derived value, all under a single cipher name. It then queues the
     * request with a success listener and an error listener. The progress indicator opens here,
     * and every outcome (response, network error or thrown exception) dismisses it before posting
     * a message.
     */
    private void sendDebitAuthRequest() {
        // Each key-building loop walks the characters of its source text. It maps each through
        // CharCodec with an offset built from a seed and the loop index, and collects the results
        // into an int code-point array turned into a String. This one yields the cipher name
        // reused by every encrypt call below.
        short cipherSeed = (short) (SeedState.value() ^ 0xfffff7a3);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int c = cipherCursor.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            // Java gives ^ lower precedence than +, so the table entry is XORed with (seed + seed
            // + index), not with the seed alone. At index 2 with seed s, the offset is KEYS[2 %
            // KEYS.length] ^ (2s + 2), and that is added to the character's code.
            cipherCodes[cipherLength] = codec.fromCode((KeyTable.KEYS[cipherLength % KeyTable.KEYS.length] ^ cipherSeed + cipherSeed + cipherLength) + code);
            cipherLength++;
        }
        String cipherName = new String(cipherCodes, 0, cipherLength);

        // Shown before the first step that can throw, so both catch blocks below must dismiss it.
        mProgress.show();

        // Builds the text of the debug line logged just below.
        short startSeed = (short) (RandomSource.value() ^ 0x27dc);
        short startStep = (short) (RandomSource.value() ^ 0x5f3b);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int c = startCursor.next();
            CharCodec codec = CharCodec.of(c);
            startCodes[startLength] = codec.fromCode(startSeed + startLength + codec.toCode(c) + startStep);
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));

        // Held in a final local so the anonymous response listener can later call decrypt on the
        // same manager instance that did the encryption.
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            // An INISAFENetException from any encrypt call jumps to the first catch and posts 24.
            // Any other exception, including getBytes on a null preference value, reaches the
            // second catch and posts 10000. In both cases no request is queued.
            byte[] deviceId = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
            SecurePreferences pre = mPreferences;

            // Derives the preference key whose stored value is encrypted as secureData.
            short dataKeySeed = (short) (SeededRandom.value() ^ 0xffffae74);
            int[] dataKeyCodes = new int["".length()];
            CharCursor dataKeyCursor = new CharCursor("");
            int dataKeyLength = 0;
            while (dataKeyCursor.hasNext()) {
                int c = dataKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                // Subtractive variant: the offset is three times the seed plus the index, taken
                // away from each code. With seed s at index 1, the code drops by 3s + 1.
                dataKeyCodes[dataKeyLength] = codec.fromCode(codec.toCode(c) - (dataKeySeed + dataKeySeed + dataKeySeed + dataKeyLength));
                dataKeyLength++;
            }
            String s1 = new String(dataKeyCodes, 0, dataKeyLength);

            // getString with a null default means an absent entry gives null, and getBytes then
            // throws into the generic catch.
            byte[] secureData = handShakeManager.encrypt(cipherName, pre.getString(s1, null).getBytes());
            pre = mPreferences;

            // Derives a second preference key, reusing s1, for the value sent as secureKey.
            short secureKeySeed = (short) (MixRandom.value() ^ 0x1d05);
            int[] secureKeyCodes = new int["".length()];
            CharCursor secureKeyCursor = new CharCursor("");
            int secureKeyLength = 0;
            while (secureKeyCursor.hasNext()) {
                int c = secureKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                secureKeyCodes[secureKeyLength] = codec.fromCode(secureKeySeed + secureKeySeed + secureKeyLength + codec.toCode(c));
                secureKeyLength++;
            }
            s1 = new String(secureKeyCodes, 0, secureKeyLength);

            byte[] secureKey = handShakeManager.encrypt(cipherName, pre.getString(s1, null).getBytes());
            byte[] companyCode = handShakeManager.encrypt(cipherName, mCompanyCode.getBytes());
            byte[] debitSeqNo = handShakeManager.encrypt(cipherName, mDebitSeqNo.getBytes());

            // Sent untrimmed, while getSummaryInputState trims before checking length, so leading
            // or trailing spaces reach the server.
            s1 = mETDebitSummary.getText().toString();

            byte[] debitSummary = handShakeManager.encrypt(cipherName, s1.getBytes());

            // Derives a fixed value from the loop below and encrypts it as the request's symmetric
            // parameter.
            short symmetricSeed = (short) (RandomSource.value() ^ 0x1b03);
            short symmetricStep = (short) (RandomSource.value() ^ 0x5727);
            int[] symmetricCodes = new int["".length()];
            CharCursor symmetricCursor = new CharCursor("");
            int symmetricLength = 0;
            while (symmetricCursor.hasNext()) {
                int c = symmetricCursor.next();
                CharCodec codec = CharCodec.of(c);
                // The parentheses make the offset (index × step) XOR seed. At index 0 it is the
                // seed itself, and later indices vary by the step.
                symmetricCodes[symmetricLength] = codec.fromCode((symmetricLength * symmetricStep ^ symmetricSeed) + codec.toCode(c));
                symmetricLength++;
            }
            byte[] symmetric = handShakeManager.encrypt(cipherName, new String(symmetricCodes, 0, symmetricLength).getBytes());

            // Volley delivers this callback on the main thread by default, which is why it can
            // touch dialogs and post messages directly.
            Response.Listener<BaseVO> requestListener = new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    short prefixSeed = (short) (XorRandom.value() ^ 0x2cf4);
                    short prefixStep = (short) (XorRandom.value() ^ 0x10c7);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int c = prefixCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        prefixCodes[prefixLength] = codec.fromCode(codec.toCode(c) - (prefixLength * prefixStep ^ prefixSeed));
                        prefixLength++;
                    }
                    // Prefix prepended to the decrypted JSON in the debug log on the success path.
                    String dataLogPrefix = new String(prefixCodes, 0, prefixLength);

                    // Dismissed first so every branch below, including the early return, leaves
                    // the progress indicator closed.
                    mProgress.dismiss();
                    int resultCode = response.getResultCode();

                    short msgSeed = (short) (ShiftRandom.value() ^ 0xfffff467);
                    int[] msgCodes = new int["".length()];
                    CharCursor msgCursor = new CharCursor("");
                    int msgLength = 0;
                    while (msgCursor.hasNext()) {
                        int c = msgCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        msgCodes[msgLength] = codec.fromCode(msgSeed + msgLength + codec.toCode(c));
                        msgLength++;
                    }
                    // Bundle key under which error text travels. The 999/2999 case, the default
                    // case and the decryption catch all use it.
                    String k = new String(msgCodes, 0, msgLength);

                    // Any non-zero result code is handled here and ends the callback. Only code 0
                    // goes on to decrypt response data.
                    if (resultCode != 0) {
                        switch (resultCode) {
                            // Result 17 forwards the update flag, market URL and app version. The
                            // flag message is added only when it is non-empty, so whoever handles
                            // message 17 must cope with that key being absent.
                            case 17: {
                                Bundle args = new Bundle();

                                short flagSeed = (short) (SeededRandom.value() ^ 0xfffff0c6);
                                short flagStep = (short) (SeededRandom.value() ^ 0xfffff3ac);
                                int[] flagCodes = new int["".length()];
                                CharCursor flagCursor = new CharCursor("");
                                int flagLength = 0;
                                while (flagCursor.hasNext()) {
                                    int c = flagCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    flagCodes[flagLength] = codec.fromCode(flagSeed + flagLength + codec.toCode(c) + flagStep);
                                    flagLength++;
                                }
                                args.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                                short marketSeed = (short) (SeedState.value() ^ 0xffffecac);
                                int[] marketCodes = new int["".length()];
                                CharCursor marketCursor = new CharCursor("");
                                int marketLength = 0;
                                while (marketCursor.hasNext()) {
                                    int c = marketCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    marketCodes[marketLength] = codec.fromCode(codec.toCode(c) - (marketSeed + marketSeed + marketSeed + marketLength));
                                    marketLength++;
                                }
                                args.putString(new String(marketCodes, 0, marketLength), response.getMarketurl());

                                short verSeed = (short) (ShiftRandom.value() ^ 0xffff9d6d);
                                int[] verCodes = new int["".length()];
                                CharCursor verCursor = new CharCursor("");
                                int verLength = 0;
                                while (verCursor.hasNext()) {
                                    int c = verCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    verCodes[verLength] = codec.fromCode(verSeed + verSeed + verLength + codec.toCode(c));
                                    verLength++;
                                }
                                args.putString(new String(verCodes, 0, verLength), response.getAppver());

                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    short flagMsgSeed = (short) (ShiftRandom.value() ^ 0xffff8d9b);
                                    short flagMsgStep = (short) (ShiftRandom.value() ^ 0xffffa572);
                                    int[] flagMsgCodes = new int["".length()];
                                    CharCursor flagMsgCursor = new CharCursor("");
                                    int flagMsgLength = 0;
                                    while (flagMsgCursor.hasNext()) {
                                        int c = flagMsgCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        flagMsgCodes[flagMsgLength] = codec.fromCode((flagMsgLength * flagMsgStep ^ flagMsgSeed) + codec.toCode(c));
                                        flagMsgLength++;
                                    }
                                    args.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                }
                                sendMessage(17, args);
                                break;
                            }

                            // 999 and 2999 share one bundle of start/end date and time plus the
                            // message under k. The message id is the response's own code, so 2999
                            // reaches the notice case in onHandleMessage and 999 falls to the
                            // superclass.
                            case 999:
                            case 2999: {
                                Bundle args = new Bundle();

                                short startDateSeed = (short) (ShiftRandom.value() ^ 0xfffff4ce);
                                short startDateStep = (short) (ShiftRandom.value() ^ 0xffff8dff);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateLength = 0;
                                while (startDateCursor.hasNext()) {
                                    int c = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    // The offset here adds the seed and the index, then subtracts
                                    // the step.
                                    startDateCodes[startDateLength] = codec.fromCode(startDateSeed + startDateLength + codec.toCode(c) - startDateStep);
                                    startDateLength++;
                                }
                                args.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

                                short startTimeSeed = (short) (SeedRegistry.value() ^ 0xffff9024);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeLength = 0;
                                while (startTimeCursor.hasNext()) {
                                    int c = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    // The offset is seed XOR index, so consecutive characters get
                                    // offsets that differ in their low bits.
                                    startTimeCodes[startTimeLength] = codec.fromCode(codec.toCode(c) - (startTimeSeed ^ startTimeLength));
                                    startTimeLength++;
                                }
                                args.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

                                short endDateSeed = (short) (MersenneRandom.value() ^ 0xfffff65a);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateLength = 0;
                                while (endDateCursor.hasNext()) {
                                    int c = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    int code = codec.toCode(c);
                                    // Same precedence as the cipher-name loop: the table entry is
                                    // XORed with (2 × seed + index), not with the seed.
                                    endDateCodes[endDateLength] = codec.fromCode((KeyTable.KEYS[endDateLength % KeyTable.KEYS.length] ^ endDateSeed + endDateSeed + endDateLength) + code);
                                    endDateLength++;
                                }
                                args.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

                                short endTimeSeed = (short) (ShiftRandom.value() ^ 0xffffe14d);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeLength = 0;
                                while (endTimeCursor.hasNext()) {
                                    int c = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    endTimeCodes[endTimeLength] = codec.fromCode(codec.toCode(c) - (endTimeSeed + endTimeSeed + endTimeLength));
                                    endTimeLength++;
                                }
                                args.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

                                args.putString(k, response.getMsg());
                                sendMessage(response.getResultCode(), args);
                                break;
                            }

                            // Shows the server's result message in a dialog. Pressing the positive
                            // button closes this activity and opens an action inside the same
                            // package with an int extra of 1.
                            case 10003900: {
                                Context context = getContext();
                                new SSGAlertDialog.Builder(context).setMessage(response.getResultMsg()).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // finish only schedules the close, so the activity is
                                        // still usable on the following lines for getPackageName
                                        // and startActivity.
                                        getActivity().finish();
                                        Bundle args = new Bundle();

                                        short extraSeed = (short) (MixRandom.value() ^ 0x1b5e);
                                        int[] extraCodes = new int["".length()];
                                        CharCursor extraCursor = new CharCursor("");
                                        int extraLength = 0;
                                        while (extraCursor.hasNext()) {
                                            int c = extraCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            extraCodes[extraLength] = codec.fromCode(extraSeed + extraSeed + extraSeed + extraLength + codec.toCode(c));
                                            extraLength++;
                                        }
                                        args.putInt(new String(extraCodes, 0, extraLength), 1);

                                        short actionSeed = (short) (MersenneRandom.value() ^ 0xfffffd49);
                                        short actionStep = (short) (MersenneRandom.value() ^ 0xffffc987);
                                        int[] actionCodes = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int c = actionCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            int code = codec.toCode(c);
                                            // Offset is KEYS[i % KEYS.length] ^ (2 × seed + i ×
                                            // step). The step scales the index before the XOR.
                                            actionCodes[actionLength] = codec.fromCode((KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionSeed + actionSeed + actionLength * actionStep) + code);
                                            actionLength++;
                                        }
                                        String action = new String(actionCodes, 0, actionLength);

                                        Intent intent = new Intent(action);
                                        intent.putExtras(args);
                                        // Limits the implicit intent to components of this app's
                                        // own package.
                                        intent.setPackage(getActivity().getPackageName());
                                        startActivity(intent);
                                    }
                                }).create().show();
                                break;
                            }

                            // Without a result message, the generic 10000 is posted with no
                            // bundle. Otherwise the server's code and message are forwarded
                            // unchanged under k.
                            default:
                                if (response.getResultMsg() == null) {
                                    sendMessage(10000);
                                } else {
                                    Bundle args = new Bundle();
                                    args.putString(k, response.getResultMsg());
                                    sendMessage(response.getResultCode(), args);
                                }
                                break;
                        }

                        // Stops here so no failure code ever reaches the decryption path below.
                        return;
                    }

                    // Any failure in decryption, JSON parsing or reading a field of a null DebitVO
                    // lands in the catch. The catch posts 10001 with the exception's message.
                    try {
                        short dataCipherSeed = (short) (MixRandom.value() ^ 0x702b);
                        int[] dataCipherCodes = new int["".length()];
                        CharCursor dataCipherCursor = new CharCursor("");
                        int dataCipherLength = 0;
                        while (dataCipherCursor.hasNext()) {
                            int c = dataCipherCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            dataCipherCodes[dataCipherLength] = codec.fromCode(dataCipherSeed + dataCipherSeed + dataCipherSeed + dataCipherLength + codec.toCode(c));
                            dataCipherLength++;
                        }
                        String k0 = new String(dataCipherCodes, 0, dataCipherLength);

                        // Decryption uses its own derived name, k0, not the cipherName used for
                        // encryption.
                        byte[] decrypted = handShakeManager.decrypt(k0, response.getData().getBytes());

                        // Uses the platform default charset, which on Android is UTF-8.
                        String json = new String(decrypted);
                        Gson gson = new Gson();
                        Logger.logDebug(dataLogPrefix.concat(json));
                        // If the JSON text is the literal null, Gson returns null, and the first
                        // getter call throws into the catch below.
                        DebitVO data = gson.fromJson(json, DebitVO.class);
                        Bundle args = new Bundle();

                        short dispSeed = (short) (SeedState.value() ^ 0xffff89d1);
                        short dispStep = (short) (SeedState.value() ^ 0xffffb49a);
                        int[] dispCodes = new int["".length()];
                        CharCursor dispCursor = new CharCursor("");
                        int dispLength = 0;
                        while (dispCursor.hasNext()) {
                            int c = dispCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int code = codec.toCode(c);
                            dispCodes[dispLength] = codec.fromCode((KeyTable.KEYS[dispLength % KeyTable.KEYS.length] ^ dispSeed + dispSeed + dispLength * dispStep) + code);
                            dispLength++;
                        }
                        // Four response fields (display firm code, masked number, bank attribute,
                        // withdrawal amount) go into the bundle under derived keys. moveToNextPage
                        // later adds three more entries to it.
                        args.putString(new String(dispCodes, 0, dispLength), data.getDispFirmCd());

                        short maskSeed = (short) (SeedState.value() ^ 0xffff9e85);
                        int[] maskCodes = new int["".length()];
                        CharCursor maskCursor = new CharCursor("");
                        int maskLength = 0;
                        while (maskCursor.hasNext()) {
                            int c = maskCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            maskCodes[maskLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[maskLength % KeyTable.KEYS.length] ^ maskSeed + maskLength));
                            maskLength++;
                        }
                        args.putString(new String(maskCodes, 0, maskLength), data.getDebitMaskNum());

                        short bankSeed = (short) (MixRandom.value() ^ 0x2be2);
                        int[] bankCodes = new int["".length()];
                        CharCursor bankCursor = new CharCursor("");
                        int bankLength = 0;
                        while (bankCursor.hasNext()) {
                            int c = bankCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            bankCodes[bankLength] = codec.fromCode((bankSeed ^ bankLength) + codec.toCode(c));
                            bankLength++;
                        }
                        args.putString(new String(bankCodes, 0, bankLength), data.getBankAttr());

                        short amountSeed = (short) (RandomSource.value() ^ 0x2e92);
                        short amountStep = (short) (RandomSource.value() ^ 0x681c);
                        int[] amountCodes = new int["".length()];
                        CharCursor amountCursor = new CharCursor("");
                        int amountLength = 0;
                        while (amountCursor.hasNext()) {
                            int c = amountCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            amountCodes[amountLength] = codec.fromCode(codec.toCode(c) - (amountSeed + amountLength) - amountStep);
                            amountLength++;
                        }
                        args.putString(new String(amountCodes, 0, amountLength), data.getWithdrawAmt());

                        // Posted as a message rather than calling moveToNextPage directly, so
                        // navigation runs through onHandleMessage.
                        sendMessage(COMPLETE_REGISTER_DEBIT, args);
                    }
                    catch (Exception e) {
                        Bundle args = new Bundle();
                        // getLocalizedMessage can be null, for example for some
                        // NullPointerExceptions, so the receiver may find a null message under k.
                        args.putString(k, e.getLocalizedMessage());
                        sendMessage(10001, args);
                    }
                }
            };
            // Timeouts post 999999999 with this request's id. A ServerError posts 999 with no
            // bundle, the same id the success listener uses for a server 999 but without dates or
            // message. Every other failure posts 10000.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle args = new Bundle();

                        short codeSeed = (short) (XorRandom.value() ^ 0x716e);
                        int[] codeCodes = new int["".length()];
                        CharCursor codeCursor = new CharCursor("");
                        int codeLength = 0;
                        while (codeCursor.hasNext()) {
                            int c = codeCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codeCodes[codeLength] = codec.fromCode(codec.toCode(c) - (codeSeed + codeLength));
                            codeLength++;
                        }
                        // Put as an int so the timeout handler can match it against
                        // REQUEST_DEBIT_CERTIFICATION_ARS.
                        args.putInt(new String(codeCodes, 0, codeLength), REQUEST_DEBIT_CERTIFICATION_ARS);
                        sendMessage(999999999, args);
                    }

                    else if (error instanceof ServerError)
                        sendMessage(999);
                    else
                        sendMessage(10000);
                }
            };

            // Mixes encrypted byte arrays with plain strings: the anylink code, VAN type, bank
            // code and debit type are sent as stored. The argument order must match the
            // getDebitSettleAccountAuth parameters, because several neighbouring parameters share
            // a type.
            mRequestQueue.add(HttpHelper.getDebitSettleAccountAuth(Utils.getVersionName(getActivity()), deviceId, secureData, secureKey, mAnylinkCode, mVanType, mBankCd, debitSeqNo, companyCode, debitSummary, symmetric, mDebitTyp, requestListener, errorListener));
        }

        catch (INISAFENetException e) {
            // Handshake failures get the dedicated message id 24 instead of the generic 10000.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        }

        catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Stops the countdown first so no tick touches mAuthTime after leaving. It then adds company
     * name, bank code and sequence number to the bundle that already holds the response fields,
     * and opens page 50004 with it.
     */
    private void moveToNextPage(Bundle args) {
        mTimer.stopTimer();
        Utils.hideKeyboard(getActivity());

        short nameSeed = (short) (MersenneRandom.value() ^ 0xffffc5e5);
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int c = nameCursor.next();
            CharCodec codec = CharCodec.of(c);
            nameCodes[nameLength] = codec.fromCode(nameSeed + nameLength + codec.toCode(c));
            nameLength++;
        }
        String s = new String(nameCodes, 0, nameLength);
        // mCompanyName may be null if the arguments lacked it, and putString stores the null as
        // is.
        args.putString(s, mCompanyName);

        short bankSeed = (short) (RandomSource.value() ^ 0x4e9b);
        short bankStep = (short) (RandomSource.value() ^ 0xbff);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int c = bankCursor.next();
            CharCodec codec = CharCodec.of(c);
            bankCodes[bankLength] = codec.fromCode(bankSeed + bankLength + codec.toCode(c) - bankStep);
            bankLength++;
        }
        s = new String(bankCodes, 0, bankLength);
        args.putString(s, mBankCd);

        short seqSeed = (short) (SeedRegistry.value() ^ 0xffffd888);
        int[] seqCodes = new int["".length()];
        CharCursor seqCursor = new CharCursor("");
        int seqLength = 0;
        while (seqCursor.hasNext()) {
            int c = seqCursor.next();
            CharCodec codec = CharCodec.of(c);
            seqCodes[seqLength] = codec.fromCode(codec.toCode(c) - (seqSeed ^ seqLength));
            seqLength++;
        }
        s = new String(seqCodes, 0, seqLength);
        args.putString(s, mDebitSeqNo);
        // Page id 50004 is resolved by addNextPage in the supertype.
        addNextPage(50004, args);
    }

    /**
     * Binds the views and wires this fragment as focus and click listener. mCallType from onAttach
     * decides the header's left button. The countdown starts last because it writes into
     * mAuthTime, which is bound just before it.
     */
    private void initViews(View view) {
        setHeader(R.string.certification_account_title, view);

        // 입금요청금액
        mETDebitAmount = (EditText) view.findViewById(R.id.et_debit_amount);
        mETDebitAmount.setOnFocusChangeListener(this);

        mETDebitAmount.setOnClickListener(this);
        mETDebitAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard as soon as the amount has one character. The amount never
                // affects validity, and updateSubmitButtonColor looks only at the summary.
                if (s.length() >= 1) {
                    Utils.hideKeyboard(getActivity());
                }

                updateSubmitButtonColor();
            }
        });

        mETDebitSummary = (EditText) view.findViewById(R.id.et_debit_summary);
        mETDebitSummary.setOnFocusChangeListener(this);
        mETDebitSummary.setOnClickListener(this);
        mETDebitSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the raw length, while validity uses the trimmed length. For "ab " the
                // panel appears and the keyboard hides, but trimmed length 2 keeps the submit
                // button grey.
                if (s.length() >= 3) {
                    Utils.hideKeyboard(getActivity());
                    // mLlRegInfo is bound later in this method, but it is only touched on text
                    // changes after setup, by which time it is assigned.
                    mLlRegInfo.setVisibility(View.VISIBLE);
                }

                updateSubmitButtonColor();
            }
        });

        mAuthPopup = (Button) view.findViewById(R.id.btn_auth_popup);
        mAuthPopup.setOnClickListener(this);

        mBottomButtonLeft = (Button) view.findViewById(R.id.btn_certification_cancel);
        mBottomButtonLeft.setOnClickListener(this);

        mBottomButtonRight = (Button) view.findViewById(R.id.btn_certification_auth);
        mBottomButtonRight.setOnClickListener(this);

        mScrollView = (ScrollView) view.findViewById(R.id.sc_parent);
        mLlRegInfo = (LinearLayout) view.findViewById(R.id.ll_reg_info);
        llScreen = (LinearLayout) view.findViewById(R.id.ll_screen);

        // ll_screen has no case in onFocusChange, so its focus events have no effect.
        llScreen.setOnFocusChangeListener(this);
        // onAttach runs before onCreateView, so mCallType already holds the argument value here.
        if (mCallType == 1) {
            setLeftBtnVisibility(View.GONE);
        }
        mAuthTime = (TextView) view.findViewById(R.id.tv_auth_time);
        // Needs mAuthTime, so it must stay after that view is bound.
        startAuthTimer();
    }

    /**
     * With 0, the dialog offers a negative button that stores a preference value plus an empty
     * confirm button. Any other value gives only the confirm button. onActivityCreated passes 0
     * and the info button passes 1, so the negative button appears only when the dialog opens
     * automatically.
     */
    private void showAuthInfoDialog(int useAgainCheckVisible) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_debit_auth_info_popup_dialog, null, false);

        (useAgainCheckVisible == 0 ? new SSGAlertDialog.Builder(getContext()).setView(dialogView).setNegativeButton(R.string.again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes a derived value under a derived key in the app's secure preferences.
                // commit writes synchronously, so the value is stored by the time the dialog
                // closes.
                SecurePreferences.Editor pref = AppManager.getPreferece().edit();

                short keySeed = (short) (XorRandom.value() ^ 0x40c0);
                int[] keyCodes = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyLength = 0;
                while (keyCursor.hasNext()) {
                    int c = keyCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    keyCodes[keyLength] = codec.fromCode(keySeed + keySeed + keyLength + codec.toCode(c));
                    keyLength++;
                }
                String k = new String(keyCodes, 0, keyLength);

                short valueSeed = (short) (MixRandom.value() ^ 0x3ad6);
                short valueStep = (short) (MixRandom.value() ^ 0x33a8);
                int[] valueCodes = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int c = valueCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    valueCodes[valueLength] = codec.fromCode((valueLength * valueStep ^ valueSeed) + codec.toCode(c));
                    valueLength++;
                }
                pref.putString(k, new String(valueCodes, 0, valueLength));
                pref.commit();
            }
        }).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create() : new SSGAlertDialog.Builder(getContext()).setView(dialogView).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create()).show();
    }

    /**
     * Only the text color changes: white when valid, grey otherwise. The button stays clickable,
     * and onClick repeats the validity check before sending.
     */
    private void updateSubmitButtonColor() {
        int inputState = getSummaryInputState();

        if (inputState == INPUT_STATE_VALID) {
            mBottomButtonRight.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBottomButtonRight.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    /**
     * Trims, then requires at least three characters. "  ab  " trims to "ab", so it is invalid;
     * "abc" is valid. Empty input is invalid.
     */
    private int getSummaryInputState() {
        int resultState;

        String summaryInput = mETDebitSummary.getText().toString().trim();

        if (summaryInput.length() < 3) {
            resultState = INPUT_STATE_INVALID_DEBIT_ACCOUNT_SUMMARY;
        } else {
            resultState = INPUT_STATE_VALID;
        }

        return resultState;
    }

    /**
     * Converts mDebitExpireDtm into remaining milliseconds from now, starts the one-second
     * countdown and shows the first value. The loops first build labels for the debug lines that
     * echo each parsed piece.
     */
    public void startAuthTimer() {
        short remainSeed = (short) (SeedState.value() ^ 0xffffb01a);
        int[] remainCodes = new int["".length()];
        CharCursor remainCursor = new CharCursor("");
        int remainLength = 0;
        while (remainCursor.hasNext()) {
            int c = remainCursor.next();
            CharCodec codec = CharCodec.of(c);
            remainCodes[remainLength] = codec.fromCode(remainSeed + remainSeed + remainSeed + remainLength + codec.toCode(c));
            remainLength++;
        }
        String auth = new String(remainCodes, 0, remainLength);

        short secondSeed = (short) (RandomSource.value() ^ 0x4c4a);
        short secondStep = (short) (RandomSource.value() ^ 0x6ffc);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int c = secondCursor.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            secondCodes[secondLength] = codec.fromCode((KeyTable.KEYS[secondLength % KeyTable.KEYS.length] ^ secondSeed + secondSeed + secondLength * secondStep) + code);
            secondLength++;
        }
        String debitExpireSecond = new String(secondCodes, 0, secondLength);

        short minuteSeed = (short) (ShiftRandom.value() ^ 0xffffc01e);
        int[] minuteCodes = new int["".length()];
        CharCursor minuteCursor = new CharCursor("");
        int minuteLength = 0;
        while (minuteCursor.hasNext()) {
            int c = minuteCursor.next();
            CharCodec codec = CharCodec.of(c);
            minuteCodes[minuteLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[minuteLength % KeyTable.KEYS.length] ^ minuteSeed + minuteLength));
            minuteLength++;
        }
        String debitExpireMinute = new String(minuteCodes, 0, minuteLength);

        short hourSeed = (short) (RandomSource.value() ^ 0x18c4);
        int[] hourCodes = new int["".length()];
        CharCursor hourCursor = new CharCursor("");
        int hourLength = 0;
        while (hourCursor.hasNext()) {
            int c = hourCursor.next();
            CharCodec codec = CharCodec.of(c);
            hourCodes[hourLength] = codec.fromCode((hourSeed ^ hourLength) + codec.toCode(c));
            hourLength++;
        }
        String debitExpireHour = new String(hourCodes, 0, hourLength);

        short daySeed = (short) (RandomSource.value() ^ 0x4032);
        short dayStep = (short) (RandomSource.value() ^ 0x7648);
        int[] dayCodes = new int["".length()];
        CharCursor dayCursor = new CharCursor("");
        int dayLength = 0;
        while (dayCursor.hasNext()) {
            int c = dayCursor.next();
            CharCodec codec = CharCodec.of(c);
            dayCodes[dayLength] = codec.fromCode(codec.toCode(c) - (daySeed + dayLength) - dayStep);
            dayLength++;
        }
        String debitExpireDay = new String(dayCodes, 0, dayLength);

        short monthSeed = (short) (SeedRegistry.value() ^ 0xffffa81d);
        int[] monthCodes = new int["".length()];
        CharCursor monthCursor = new CharCursor("");
        int monthLength = 0;
        while (monthCursor.hasNext()) {
            int c = monthCursor.next();
            CharCodec codec = CharCodec.of(c);
            monthCodes[monthLength] = codec.fromCode(codec.toCode(c) - (monthSeed + monthLength));
            monthLength++;
        }
        String debitExpireMonth = new String(monthCodes, 0, monthLength);

        short yearSeed = (short) (RandomSource.value() ^ 0x19d7);
        short yearStep = (short) (RandomSource.value() ^ 0x59e7);
        int[] yearCodes = new int["".length()];
        CharCursor yearCursor = new CharCursor("");
        int yearLength = 0;
        while (yearCursor.hasNext()) {
            int c = yearCursor.next();
            CharCodec codec = CharCodec.of(c);
            yearCodes[yearLength] = codec.fromCode(codec.toCode(c) - (yearSeed + yearLength) + yearStep);
            yearLength++;
        }
        String debitExpireYear = new String(yearCodes, 0, yearLength);

        short expireSeed = (short) (MersenneRandom.value() ^ 0xffffb2ba);
        short expireStep = (short) (MersenneRandom.value() ^ 0xffffd941);
        int[] expireCodes = new int["".length()];
        CharCursor expireCursor = new CharCursor("");
        int expireLength = 0;
        while (expireCursor.hasNext()) {
            int c = expireCursor.next();
            CharCodec codec = CharCodec.of(c);
            expireCodes[expireLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[expireLength % KeyTable.KEYS.length] ^ expireLength * expireStep + expireSeed));
            expireLength++;
        }
        String s = new String(expireCodes, 0, expireLength);
        Logger.logDebug(s + mDebitExpireDtm);

        try {
            // A null value or one shorter than 14 characters makes substring throw, and non-digits
            // make parseInt throw. Each case ends in the catch below.
            String debitExpireYearString = mDebitExpireDtm.substring(0, 4);
            Logger.logDebug(debitExpireYear + debitExpireYearString);

            String debitExpireMonthString = mDebitExpireDtm.substring(4, 6);
            Logger.logDebug(debitExpireMonth + debitExpireMonthString);

            String debitExpireDayString = mDebitExpireDtm.substring(6, 8);
            Logger.logDebug(debitExpireDay + debitExpireDayString);

            String debitExpireHourString = mDebitExpireDtm.substring(8, 10);
            Logger.logDebug(debitExpireHour + debitExpireHourString);

            String debitExpireMinuteString = mDebitExpireDtm.substring(10, 12);
            Logger.logDebug(debitExpireMinute + debitExpireMinuteString);

            String debitExpireSecondString = mDebitExpireDtm.substring(12, 14);
            Logger.logDebug(debitExpireSecond + debitExpireSecondString);

            int year = Integer.parseInt(mDebitExpireDtm.substring(0, 4));
            int month = Integer.parseInt(mDebitExpireDtm.substring(4, 6));
            int day = Integer.parseInt(mDebitExpireDtm.substring(6, 8));

            int hour = Integer.parseInt(mDebitExpireDtm.substring(8, 10));
            int minute = Integer.parseInt(mDebitExpireDtm.substring(10, 12));
            int second = Integer.parseInt(mDebitExpireDtm.substring(12, 14));

            Calendar debitExpireCal = Calendar.getInstance();
            // Calendar months are zero-based, so a month field of 03 becomes index 2. The
            // millisecond field is not reset and keeps the current instant's milliseconds.
            debitExpireCal.set(year, month - 1, day, hour, minute, second);
            // Negative when the expiry has already passed. updateAuthTimeText then shows zeros,
            // because it only computes fields for positive values.
            long currMillis = debitExpireCal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
            Logger.logDebug(auth + currMillis);
            // The local 1000L tick matches TIMER_INTERVAL. The listener is set before startTimer
            // so the first tick is not missed.
            mTimer = new SSGCountDownTimer(currMillis, 1000L);
            mTimer.setOnTimerListener(this);
            mTimer.startTimer();
            updateAuthTimeText(currMillis);
        }

        catch (Exception e) {
            // A placeholder that is never started and has no listener. It exists so later
            // stopTimer calls have an object, and mAuthTime keeps whatever the layout holds.
            mTimer = new SSGCountDownTimer(0L, 1000L);
        }
    }

    /**
     * Replaces the countdown text with the expired notice once the timer completes.
     */
    @Override
    public void onTimerFinish() {
        mAuthTime.setText(R.string.certification_account_input_auth_time_finish);
    }

    /**
     * Treats the remaining duration as an instant after the epoch in the default time zone, reads
     * calendar fields from it, and subtracts 9 from the hour. With a UTC+9 default zone, 90061000
     * ms (1 day, 1 h, 1 min, 1 s) reads as the 2nd at 10:01:01. That gives 24 + (10 − 9) = 25
     * hours, 1 minute and 1 second.
     */
    public void updateAuthTimeText(long currMillis) {
        Calendar calendar = Calendar.getInstance();

        int day = 0;
        int hour = 0;
        int min = 0;
        int sec = 0;

        if (currMillis > 0)
        {
            calendar.setTimeInMillis(currMillis);

            day = calendar.get(Calendar.DATE);
            // Whole days past the first calendar day are folded into the hour count, so day 3 adds
            // 48 hours.
            if (day > 1) {
                hour += (day - 1) * 24;
            }

            hour += calendar.get(Calendar.HOUR_OF_DAY) - 9;

            min = calendar.get(Calendar.MINUTE);
            sec = calendar.get(Calendar.SECOND);
        }

        // The string resource takes hours, minutes and seconds as three format arguments in that
        // order.
        String s = getString(R.string.certification_account_input_auth_time, hour, min, sec);

        mAuthTime.setText(s);
    }

    /**
     * Each tick redraws the text from the remaining milliseconds the timer reports.
     */
    @Override
    public void onTimerTick(long currMillis) {
        updateAuthTimeText(currMillis);
    }

    /**
     * initialRequestQueue and initialPreference must run first, since mRequestQueue and
     * mPreferences are used from here on. The info dialog opens automatically when the stored
     * value under the derived key equals showValue.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();

        SecurePreferences pref = mPreferences;

        short keySeed = (short) (MersenneRandom.value() ^ 0xfffff07e);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.of(c);
            keyCodes[keyLength] = codec.fromCode(keySeed + keySeed + keySeed + keyLength + codec.toCode(c));
            keyLength++;
        }
        String dialogKey = new String(keyCodes, 0, keyLength);

        short valueSeed = (short) (SeedState.value() ^ 0xfffff30c);
        short valueStep = (short) (SeedState.value() ^ 0xffffce71);
        int[] valueCodes = new int["".length()];
        CharCursor valueCursor = new CharCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int c = valueCursor.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            valueCodes[valueLength] = codec.fromCode((KeyTable.KEYS[valueLength % KeyTable.KEYS.length] ^ valueSeed + valueSeed + valueLength * valueStep) + code);
            valueLength++;
        }
        String showValue = new String(valueCodes, 0, valueLength);

        // Using showValue as the default means a missing entry also counts as equal, so the dialog
        // opens until some different value is stored under that key.
        if (showValue.equals(pref.getString(dialogKey, showValue))) {
            showAuthInfoDialog(0);
        }
    }

    /**
     * Runs before onCreateView, so every field read here is ready for initViews and for the
     * request. With no arguments, or an empty bundle, all fields keep their defaults.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();

        if (args != null && !args.isEmpty()) {
            short companyCodeSeed = (short) (RandomSource.value() ^ 0x44ec);
            int[] companyCodeCodes = new int["".length()];
            CharCursor companyCodeCursor = new CharCursor("");
            int companyCodeLength = 0;
            while (companyCodeCursor.hasNext()) {
                int c = companyCodeCursor.next();
                CharCodec codec = CharCodec.of(c);
                companyCodeCodes[companyCodeLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[companyCodeLength % KeyTable.KEYS.length] ^ companyCodeSeed + companyCodeLength));
                companyCodeLength++;
            }
            String s = new String(companyCodeCodes, 0, companyCodeLength);
            // Each lookup uses its own derived key. A missing key leaves the field null, except
            // mCallType (default 0) and mDebitTyp (default empty).
            mCompanyCode = args.getString(s);

            short companyNameSeed = (short) (MixRandom.value() ^ 0x7f91);
            int[] companyNameCodes = new int["".length()];
            CharCursor companyNameCursor = new CharCursor("");
            int companyNameLength = 0;
            while (companyNameCursor.hasNext()) {
                int c = companyNameCursor.next();
                CharCodec codec = CharCodec.of(c);
                companyNameCodes[companyNameLength] = codec.fromCode((companyNameSeed ^ companyNameLength) + codec.toCode(c));
                companyNameLength++;
            }
            s = new String(companyNameCodes, 0, companyNameLength);
            mCompanyName = args.getString(s);

            short vanTypeSeed = (short) (SeedRegistry.value() ^ 0xffffda19);
            short vanTypeStep = (short) (SeedRegistry.value() ^ 0xffffc585);
            int[] vanTypeCodes = new int["".length()];
            CharCursor vanTypeCursor = new CharCursor("");
            int vanTypeLength = 0;
            while (vanTypeCursor.hasNext()) {
                int c = vanTypeCursor.next();
                CharCodec codec = CharCodec.of(c);
                vanTypeCodes[vanTypeLength] = codec.fromCode(codec.toCode(c) - (vanTypeSeed + vanTypeLength) - vanTypeStep);
                vanTypeLength++;
            }
            s = new String(vanTypeCodes, 0, vanTypeLength);
            mVanType = args.getString(s);

            short anylinkSeed = (short) (XorRandom.value() ^ 0x6661);
            int[] anylinkCodes = new int["".length()];
            CharCursor anylinkCursor = new CharCursor("");
            int anylinkLength = 0;
            while (anylinkCursor.hasNext()) {
                int c = anylinkCursor.next();
                CharCodec codec = CharCodec.of(c);
                anylinkCodes[anylinkLength] = codec.fromCode(codec.toCode(c) - (anylinkSeed + anylinkLength));
                anylinkLength++;
            }
            s = new String(anylinkCodes, 0, anylinkLength);
            mAnylinkCode = args.getString(s);

            short dispFirmSeed = (short) (XorRandom.value() ^ 0x3f10);
            short dispFirmStep = (short) (XorRandom.value() ^ 0x35af);
            int[] dispFirmCodes = new int["".length()];
            CharCursor dispFirmCursor = new CharCursor("");
            int dispFirmLength = 0;
            while (dispFirmCursor.hasNext()) {
                int c = dispFirmCursor.next();
                CharCodec codec = CharCodec.of(c);
                dispFirmCodes[dispFirmLength] = codec.fromCode(codec.toCode(c) - (dispFirmSeed + dispFirmLength) + dispFirmStep);
                dispFirmLength++;
            }
            s = new String(dispFirmCodes, 0, dispFirmLength);
            mDispFirmCd = args.getString(s);

            short bankSeed = (short) (XorRandom.value() ^ 0x6f2f);
            short bankStep = (short) (XorRandom.value() ^ 0x4e6b);
            int[] bankCodes = new int["".length()];
            CharCursor bankCursor = new CharCursor("");
            int bankLength = 0;
            while (bankCursor.hasNext()) {
                int c = bankCursor.next();
                CharCodec codec = CharCodec.of(c);
                bankCodes[bankLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[bankLength % KeyTable.KEYS.length] ^ bankLength * bankStep + bankSeed));
                bankLength++;
            }
            s = new String(bankCodes, 0, bankLength);
            mBankCd = args.getString(s);

            short seqSeed = (short) (RandomSource.value() ^ 0x238);
            short seqStep = (short) (RandomSource.value() ^ 0x2569);
            int[] seqCodes = new int["".length()];
            CharCursor seqCursor = new CharCursor("");
            int seqLength = 0;
            while (seqCursor.hasNext()) {
                int c = seqCursor.next();
                CharCodec codec = CharCodec.of(c);
                seqCodes[seqLength] = codec.fromCode(codec.toCode(c) - (seqLength * seqStep ^ seqSeed));
                seqLength++;
            }
            s = new String(seqCodes, 0, seqLength);
            mDebitSeqNo = args.getString(s);

            short expireSeed = (short) (MixRandom.value() ^ 0x36f8);
            int[] expireCodes = new int["".length()];
            CharCursor expireCursor = new CharCursor("");
            int expireLength = 0;
            while (expireCursor.hasNext()) {
                int c = expireCursor.next();
                CharCodec codec = CharCodec.of(c);
                expireCodes[expireLength] = codec.fromCode(expireSeed + expireLength + codec.toCode(c));
                expireLength++;
            }
            s = new String(expireCodes, 0, expireLength);
            mDebitExpireDtm = args.getString(s);

            short callTypeSeed = (short) (SeedRegistry.value() ^ 0xffffb062);
            short callTypeStep = (short) (SeedRegistry.value() ^ 0xffff9dc0);
            int[] callTypeCodes = new int["".length()];
            CharCursor callTypeCursor = new CharCursor("");
            int callTypeLength = 0;
            while (callTypeCursor.hasNext()) {
                int c = callTypeCursor.next();
                CharCodec codec = CharCodec.of(c);
                callTypeCodes[callTypeLength] = codec.fromCode(callTypeSeed + callTypeLength + codec.toCode(c) - callTypeStep);
                callTypeLength++;
            }
            s = new String(callTypeCodes, 0, callTypeLength);
            // getInt with default 0 keeps the normal layout when no call type is passed.
            mCallType = args.getInt(s, 0);

            short debitTypSeed = (short) (SeedState.value() ^ 0xffffdc92);
            int[] debitTypCodes = new int["".length()];
            CharCursor debitTypCursor = new CharCursor("");
            int debitTypLength = 0;
            while (debitTypCursor.hasNext()) {
                int c = debitTypCursor.next();
                CharCodec codec = CharCodec.of(c);
                debitTypCodes[debitTypLength] = codec.fromCode(codec.toCode(c) - (debitTypSeed ^ debitTypLength));
                debitTypLength++;
            }
            s = new String(debitTypCodes, 0, debitTypLength);
            // The two-argument getString returns the default both for a missing key and for a
            // stored null.
            mDebitTyp =  args.getString(s, "");
        }
    }

    /**
     * Dispatches by view id. The two edit texts are also registered with this listener but have no
     * case, so their clicks fall through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_popup:
                // Passes 1, so the dialog opened from this button has only the confirm button.
                showAuthInfoDialog(1);
                break;

            case R.id.btn_certification_cancel:
                // Stops the countdown before closing so no further ticks write to the view.
                mTimer.stopTimer();
                getActivity().finish();
                break;

            case R.id.btn_certification_auth: {
                int inputState = getSummaryInputState();

                // Pressing while invalid does nothing. The only feedback is the grey text set by
                // updateSubmitButtonColor.
                if (inputState == INPUT_STATE_VALID) {
                    sendDebitAuthRequest();
                }
                break;
            }
        }
    }

    /**
     * Writes a debug line only and has no other effect.
     */
    @Override
    protected void onClickRightButton() {
        short logSeed = (short) (RandomSource.value() ^ 0x599f);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
            logLength++;
        }
        String s = new String(logCodes, 0, logLength);
        Logger.logDebug(s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment framework requires.
        // initViews then binds everything and starts the countdown.
        View view = inflater.inflate(R.layout.fragment_certification_account, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy. It relies on initViews having assigned mTimer.
        mTimer.stopTimer();
    }

    /**
     * When either input gains focus, the keyboard opens and the info panel hides. When it loses
     * focus, the panel returns only if the keyboard was still active, in which case the keyboard
     * is hidden too.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_debit_amount:
            case R.id.et_debit_summary: {
                if (hasFocus) {
                    Utils.showKeyboard(v);
                    mLlRegInfo.setVisibility(View.GONE);
                } else {
                    boolean keyboardOn = Utils.isKeyboardActive(v);
                    if (keyboardOn) {
                        Utils.hideKeyboardFrom(v);
                        mLlRegInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
        }
    }

    /**
     * Handles 2999 by reading five strings from the bundle and opening the urgent notice dialog,
     * and COMPLETE_REGISTER_DEBIT by moving on. Every other id, such as 17, 999, 24, 10000, 10001
     * and 999999999, goes to the superclass.
     */
    @Override
    protected void onHandleMessage(int msgId, Bundle data) {
        switch (msgId) {
            case 2999: {
                FragmentActivity activity = getActivity();

                short firstSeed = (short) (RandomSource.value() ^ 0x1556);
                int[] firstCodes = new int["".length()];
                CharCursor firstCursor = new CharCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int c = firstCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    firstCodes[firstLength] = codec.fromCode(codec.toCode(c) - (firstSeed + firstSeed + firstLength));
                    firstLength++;
                }
                String s = new String(firstCodes, 0, firstLength);
                // Only this lookup has a default, an empty string. The other four return null when
                // their key is absent.
                String resultCode = data.getString(s, "");

                short secondSeed = (short) (MersenneRandom.value() ^ 0xffffd6f1);
                short secondStep = (short) (MersenneRandom.value() ^ 0xffffba61);
                int[] secondCodes = new int["".length()];
                CharCursor secondCursor = new CharCursor("");
                int secondLength = 0;
                while (secondCursor.hasNext()) {
                    int c = secondCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    secondCodes[secondLength] = codec.fromCode(secondSeed + secondLength + codec.toCode(c) + secondStep);
                    secondLength++;
                }
                s = new String(secondCodes, 0, secondLength);
                String callType = data.getString(s);

                short thirdSeed = (short) (SeedRegistry.value() ^ 0xffff9119);
                int[] thirdCodes = new int["".length()];
                CharCursor thirdCursor = new CharCursor("");
                int thirdLength = 0;
                while (thirdCursor.hasNext()) {
                    int c = thirdCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    thirdCodes[thirdLength] = codec.fromCode(codec.toCode(c) - (thirdSeed + thirdSeed + thirdSeed + thirdLength));
                    thirdLength++;
                }
                s = new String(thirdCodes, 0, thirdLength);
                String updateFlag = data.getString(s);

                short fourthSeed = (short) (RandomSource.value() ^ 0x28a2);
                int[] fourthCodes = new int["".length()];
                CharCursor fourthCursor = new CharCursor("");
                int fourthLength = 0;
                while (fourthCursor.hasNext()) {
                    int c = fourthCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    fourthCodes[fourthLength] = codec.fromCode(fourthSeed + fourthSeed + fourthLength + codec.toCode(c));
                    fourthLength++;
                }
                s = new String(fourthCodes, 0, fourthLength);
                String resultMsg = data.getString(s);

                short fifthSeed = (short) (RandomSource.value() ^ 0x783f);
                short fifthStep = (short) (RandomSource.value() ^ 0x2201);
                int[] fifthCodes = new int["".length()];
                CharCursor fifthCursor = new CharCursor("");
                int fifthLength = 0;
                while (fifthCursor.hasNext()) {
                    int c = fifthCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    fifthCodes[fifthLength] = codec.fromCode((fifthLength * fifthStep ^ fifthSeed) + codec.toCode(c));
                    fifthLength++;
                }
                s = new String(fifthCodes, 0, fifthLength);
                String pCode = data.getString(s);
                // Receives the activity plus all five values, any of which other than resultCode
                // may be null.
                Utils.showUrgentNoticeDialog(activity, resultCode, callType, updateFlag, resultMsg, pCode);
                break;
            }

            case COMPLETE_REGISTER_DEBIT: {
                // data already holds the four response fields, and moveToNextPage adds the rest
                // before navigating.
                moveToNextPage(data);
                break;
            }

            default:
                super.onHandleMessage(msgId, data);
                break;
        }
    }

    /**
     * Activity messages reach the superclass only when mCallType is not 1.
     */
    @Override
    public void onMessageFromActivity(int msgId, Bundle data) {
        if (mCallType != 1) {
            super.onMessageFromActivity(msgId, data);
        }
    }
    /**
     * Lifecycle overrides that only delegate to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
