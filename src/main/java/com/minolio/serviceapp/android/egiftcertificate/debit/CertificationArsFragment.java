/*
 * Handles a two-request ARS flow for registering a debit account. onAttach copies company, account
 * and debit values from the fragment arguments into fields. The "request again" button leads to
 * requestSettleArs, which encrypts the device id, two stored preference values, the company code
 * and the account number with one HandShakeManager key and queues HttpHelper.getDebitSettleArs on
 * the shared Volley queue. A result code 0 from that request supplies mDebitSeqNo. The "register"
 * button then leads to requestSettleArsAuth, which sends the same fields with the sequence number
 * in place of the account number; on code 0 it pops the back stack and opens page 50007 with the
 * collected values. Button clicks reach the network only through sendMessage and onHandleMessage,
 * and every Bundle key, cipher key and log tag is built at runtime by a per-character loop over a
 * literal and seed values.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.app.Activity;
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
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import integrity.BiasSeed;
import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.TweakSeed;

/**
 * Fragment that holds one debit registration's values across both server round trips. It
 * implements ResultCode and is the click listener for its own two buttons, which initViews wires
 * to it.
 */
public class CertificationArsFragment extends SSGFragment implements
        ResultCode, View.OnClickListener {
    /**
     * Message ids passed to sendMessage and matched in onHandleMessage. The timeout branches of
     * both error listeners also store REQUEST_SETTLE_ARS or COMPLETE_SETTLE_ARS as an int in the
     * message bundle, naming which request timed out.
     */
    private final int REQUEST_SETTLE_ARS = 50001;
    private final int COMPLETE_SETTLE_ARS = 50002;
    /**
     * Matched only in onHandleMessage, where it leads to moveToNextPage; no code in this class
     * sends this id.
     */
    private final int COMPLETE_REGISTER_DEBIT = 50003;

    private TextView mTvCertificatinoInfo;
    private Button mBtnRequestAgain, mBtnRegister;
    /**
     * These fields are filled from the fragment arguments in onAttach. When there are no arguments
     * they keep their initial null.
     */
    private String mCompanyCode;
    private String mCompanyName;
    private String mVanType;
    /**
     * mAnylinkCode, mVanType, mBankCd and mDebitTyp are passed to HttpHelper as plain strings.
     * mCompanyCode, mEncAccountNumber and mDebitSeqNo first go through handShakeManager.encrypt.
     */
    private String mAnylinkCode;
    private String mEncAccountNumber;
    private String mBankCd;
    /**
     * Starts null and gates the second request: onHandleMessage calls requestSettleArsAuth only
     * while this is non-null. It is read from the arguments with a "" default, and a code-0 settle
     * response overwrites it.
     */
    private String mDebitSeqNo = null;
    private String mDebitTyp;

    /**
     * Both are assigned in onCreateView. In this class the request methods run only from button
     * clicks on views inflated there, so the queue and the preferences are set before they are
     * used.
     */
    private RequestQueue mRequestQueue;
    private SecurePreferences mPreferences;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the eight argument values as soon as the fragment is attached, before any view exists.
     * A null Bundle or an empty one is skipped entirely, so every field keeps its initial null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle b = getArguments();
        if (b != null && !b.isEmpty()) {
            // each argument key is decoded from an obfuscated literal
            short seed1 = (short) (PadSeed.value() ^ 0xffff904a);
            // The array is sized to the literal's char length, which is an upper bound on its code
            // point count: a surrogate pair is two chars but one code point. The array therefore
            // never overflows, and len counts the filled slots, so new String(codes1, 0, len1)
            // uses only those.
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int len1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each output code point is the input's CharCodec value plus 2*seed1 plus its
                // position, mapped back through the same codec. Equal input characters at
                // different positions therefore produce different outputs; at position 3, for
                // example, the added amount is 2*seed1 + 3.
                codes1[len1] = codec.fromValue(seed1 + seed1 + len1 + codec.toValue(codePoint));
                len1++;
            }
            mCompanyCode = b.getString(new String(codes1, 0, len1));

            short seed2a = (short) (OffsetSeed.value() ^ 0xffff80ae);
            short seed2b = (short) (OffsetSeed.value() ^ 0xffffcd40);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int len2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Multiplication binds before XOR, so the amount added is (len2*seed2b) ^ seed2a.
                // At position 0 that is just seed2a; at position 2 it is (2*seed2b) ^ seed2a.
                codes2[len2] = codec.fromValue((len2 * seed2b ^ seed2a) + codec.toValue(codePoint));
                len2++;
            }
            mCompanyName = b.getString(new String(codes2, 0, len2));

            short seed3 = (short) (PadSeed.value() ^ 0xffffa3d1);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int len3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Same shape as the first block but with three copies of the seed: at position 1
                // the added amount is 3*seed3 + 1.
                codes3[len3] = codec.fromValue(seed3 + seed3 + seed3 + len3 + codec.toValue(codePoint));
                len3++;
            }
            mVanType = b.getString(new String(codes3, 0, len3));

            short seed4a = (short) (SaltSeed.value() ^ 0xffffa3e5);
            short seed4b = (short) (SaltSeed.value() ^ 0xffffa5e2);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int len4 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Addition binds tighter than XOR, so the term is keys[i] ^ (2*seed4a +
                // len4*seed4b). The index len4 % keys.length cycles through KeyTable.keys: with
                // four entries, positions 0 to 5 use entries 0, 1, 2, 3, 0, 1.
                codes4[len4] = codec.fromValue((KeyTable.keys[len4 % KeyTable.keys.length] ^ seed4a + seed4a + len4 * seed4b)
                        + codec.toValue(codePoint));
                len4++;
            }
            mAnylinkCode = b.getString(new String(codes4, 0, len4));

            short seed5 = (short) (SaltSeed.value() ^ 0xffffa9f3);
            int[] codes5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int len5 = 0;
            while (reader5.hasNext()) {
                int codePoint = reader5.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes5[len5] = codec.fromValue(codec.toValue(codePoint)
                        - (KeyTable.keys[len5 % KeyTable.keys.length] ^ seed5 + len5));
                len5++;
            }
            // Read with a "" default. Bundle.getString(key, default) returns the default when the
            // key is missing or maps to null, so mEncAccountNumber is non-null after this line and
            // its getBytes() in requestSettleArs has a value to encrypt.
            mEncAccountNumber = b.getString(new String(codes5, 0, len5), "");

            short seed6 = (short) (PadSeed.value() ^ 0xffff98a9);
            int[] codes6 = new int["".length()];
            CodePointReader reader6 = new CodePointReader("");
            int len6 = 0;
            while (reader6.hasNext()) {
                int codePoint = reader6.next();
                CharCodec codec = CharCodec.of(codePoint);
                // The amount added is seed6 XOR the position. Position 2 flips bit 1 of the seed,
                // and position 3 flips bits 0 and 1.
                codes6[len6] = codec.fromValue((seed6 ^ len6) + codec.toValue(codePoint));
                len6++;
            }
            mBankCd = b.getString(new String(codes6, 0, len6));

            short seed7a = (short) (ShiftSeed.value() ^ 0xffffa354);
            short seed7b = (short) (ShiftSeed.value() ^ 0xffff9887);
            int[] codes7 = new int["".length()];
            CodePointReader reader7 = new CodePointReader("");
            int len7 = 0;
            while (reader7.hasNext()) {
                int codePoint = reader7.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Two subtractions: at position 1 the value drops by (seed7a + 1) + seed7b.
                codes7[len7] = codec.fromValue(codec.toValue(codePoint) - (seed7a + len7) - seed7b);
                len7++;
            }
            // Because of the "" default, mDebitSeqNo is non-null after any non-empty argument
            // Bundle, so the onHandleMessage guard passes from then on.
            mDebitSeqNo = b.getString(new String(codes7, 0, len7), "");

            short seed8 = (short) (MaskSeed.value() ^ 0xfe4);
            int[] codes8 = new int["".length()];
            CodePointReader reader8 = new CodePointReader("");
            int len8 = 0;
            while (reader8.hasNext()) {
                int codePoint = reader8.next();
                CharCodec codec = CharCodec.of(codePoint);
                // At position 0 the value drops by seed8, at position 1 by seed8 + 1, and so on.
                codes8[len8] = codec.fromValue(codec.toValue(codePoint) - (seed8 + len8));
                len8++;
            }
            // Read without a default, so mDebitTyp is null when the key is absent and is then
            // passed to HttpHelper as null.
            mDebitTyp = b.getString(new String(codes8, 0, len8));
        }
    }

    /**
     * Clicks do no work directly. Each button posts a message id, and onHandleMessage runs the
     * matching request. Any other view id falls through the empty default and is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_request_again:
            sendMessage(REQUEST_SETTLE_ARS);
            break;
        case R.id.btn_register:
            sendMessage(COMPLETE_SETTLE_ARS);
            break;
        default:
        }
    }

    /**
     * Pops the top back-stack entry. onMessageFromActivity also calls this when it receives
     * REQUEST_SETTLE_ARS.
     */
    @Override
    protected void onClickLeftButton() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Only writes a computed string to Logger.logDebug; it does no navigation and sends no
     * message.
     */
    @Override
    protected void onClickRightButton() {
        short seed1a = (short) (OffsetSeed.value() ^ 0xffffb372);
        short seed1b = (short) (OffsetSeed.value() ^ 0xffffcb6f);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int len1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            // At position 0 the value drops by seed1a and rises by seed1b; each later position
            // subtracts one more.
            codes1[len1] = codec.fromValue(codec.toValue(codePoint) - (seed1a + len1) + seed1b);
            len1++;
        }
        Logger.logDebug(new String(codes1, 0, len1));
    }

    /**
     * Fetches the shared queue and preferences before inflating, so both are set before the
     * buttons that trigger requests exist. attachToRoot is false because the fragment manager adds
     * the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRequestQueue = AppManager.getRequestQueue();
        mPreferences = AppManager.getPreferece();
        View v = inflater.inflate(R.layout.fragment_certification_ars, container, false);
        initViews(v);
        return v;
    }

    /**
     * Dispatches this class's message ids to their actions. Every other id, including result codes
     * sent by the listeners below, goes to super.onHandleMessage.
     */
    @Override
    protected void onHandleMessage(int msgId, Bundle param) {
        switch (msgId) {
        case COMPLETE_REGISTER_DEBIT:
            moveToNextPage(param);
            break;
        case REQUEST_SETTLE_ARS:
            requestSettleArs();
            break;
        case COMPLETE_SETTLE_ARS:
            // The null guard keeps requestSettleArsAuth from calling mDebitSeqNo.getBytes() on
            // null.
            if (mDebitSeqNo != null) {
                requestSettleArsAuth();
            }
            break;
        default:
            super.onHandleMessage(msgId, param);
            break;
        }
    }

    /**
     * Receiving REQUEST_SETTLE_ARS from the activity goes back, the same as the left header
     * button. All other ids are ignored.
     */
    @Override
    public void onMessageFromActivity(int msgId, Bundle param) {
        switch (msgId) {
        case REQUEST_SETTLE_ARS:
            onClickLeftButton();
            break;
        default:
            break;
        }
    }

    /**
     * Sets the header from the title string resource and wires both buttons to this fragment's
     * onClick, which tells them apart by view id.
     */
    private void initViews(View view) {
        setHeader(R.string.certification_ars_title, view);
        mBtnRequestAgain = (Button) view.findViewById(R.id.btn_request_again);
        mBtnRegister = (Button) view.findViewById(R.id.btn_register);
        mBtnRequestAgain.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

        mTvCertificatinoInfo = (TextView) view
                .findViewById(R.id.tv_certification_info);
    }

    /**
     * Adds the company name and bank code to the caller's Bundle under computed keys, then opens
     * page 50004 with that same Bundle. The Bundle is written to in place, so param must be
     * non-null.
     */
    private void moveToNextPage(Bundle param) {
        short seed1a = (short) (MaskSeed.value() ^ 0x3ac0);
        short seed1b = (short) (MaskSeed.value() ^ 0x26de);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int len1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The amount subtracted at each position is (len1*seed1b) ^ seed1a, because the
            // multiplication happens before the XOR.
            codes1[len1] = codec.fromValue(codec.toValue(codePoint) - (len1 * seed1b ^ seed1a));
            len1++;
        }
        param.putString(new String(codes1, 0, len1), mCompanyName);

        short seed2 = (short) (BiasSeed.value() ^ 0x1a69);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int len2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Adds seed2 plus the position, so consecutive characters are shifted by consecutive
            // amounts.
            codes2[len2] = codec.fromValue(seed2 + len2 + codec.toValue(codePoint));
            len2++;
        }
        param.putString(new String(codes2, 0, len2), mBankCd);
        // The page id 50004 is a literal here; addNextPage receives it together with the filled
        // Bundle.
        addNextPage(50004, param);
    }

    /**
     * First request: the key computed here is used for all five encrypt calls. The Volley request
     * carries the version name, encrypted device id, two encrypted preference values, the plain
     * codes, the encrypted account number and company code, and the debit type. The response and
     * error listeners then turn the outcome into messages or field updates.
     */
    private void requestSettleArs() {
        // the cipher key and the stored value keys are decoded from obfuscated literals
        short seed1 = (short) (KeySeed.value() ^ 0xffffbbc7);
        int[] codes1 = new int["_`bc".length()];
        CodePointReader reader1 = new CodePointReader("_`bc");
        int len1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is lowered by 2*seed1 plus its position. This is the only key in
            // this class computed from a literal that has characters of its own.
            codes1[len1] = codec.fromValue(codec.toValue(codePoint) - (seed1 + seed1 + len1));
            len1++;
        }
        String key = new String(codes1, 0, len1);

        // The progress dialog is shown before anything that can throw. Each exit path dismisses it
        // again: both catch blocks, the response listener and the error listener.
        mProgress.show();

        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // String.getBytes() with no argument uses the platform default charset, so the bytes
            // given to encrypt depend on that charset for non-ASCII ids.
            byte[] enc_deviceId = handShakeManager.encrypt(key, AppManager
                    .getDeviceUniqueId().getBytes());

            short seed2a = (short) (TweakSeed.value() ^ 0x3d46);
            short seed2b = (short) (TweakSeed.value() ^ 0x6004);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int len2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes2[len2] = codec.fromValue(seed2a + len2 + codec.toValue(codePoint) + seed2b);
                len2++;
            }
            // SecurePreferences.getString(key, null) yields null when nothing is stored under the
            // key. The chained getBytes() then throws NullPointerException, which the general
            // catch turns into message 10000 before any request is queued.
            byte[] enc_prefValue = handShakeManager.encrypt(key, mPreferences
                    .getString(new String(codes2, 0, len2), null).getBytes());

            short seed3 = (short) (MaskSeed.value() ^ 0x2dbf);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int len3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                // At position 2 the value drops by 3*seed3 + 2.
                codes3[len3] = codec.fromValue(codec.toValue(codePoint) - (seed3 + seed3 + seed3 + len3));
                len3++;
            }
            byte[] enc_prefValue2 = handShakeManager.encrypt(key, mPreferences
                    .getString(new String(codes3, 0, len3), null).getBytes());
            // The company code and account number are encrypted last. A null mCompanyCode, left
            // when onAttach had no arguments, throws here and also ends in the general catch.
            byte[] enc_companyCode = handShakeManager.encrypt(key, mCompanyCode.getBytes());
            byte[] enc_accountNumber = handShakeManager.encrypt(key, mEncAccountNumber.getBytes());
            // The argument order matches getDebitSettleArsAuth, except that the encrypted account
            // number sits where the second request puts the encrypted sequence number.
            mRequestQueue.add(HttpHelper.getDebitSettleArs(
                    Utils.getVersionName(getActivity()),
                    enc_deviceId,
                    enc_prefValue,
                    enc_prefValue2,
                    mAnylinkCode,
                    mVanType,
                    mBankCd,
                    enc_accountNumber,
                    enc_companyCode,
                    mDebitTyp,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short seed1a = (short) (OffsetSeed.value() ^ 0xffff9593);
                            short seed1b = (short) (OffsetSeed.value() ^ 0xffffc3b6);
                            int[] codes1 = new int["".length()];
                            CodePointReader reader1 = new CodePointReader("");
                            int len1 = 0;
                            while (reader1.hasNext()) {
                                int codePoint = reader1.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Builds the log prefix that is later joined to the plain response
                                // text in Logger.logDebug.
                                codes1[len1] = codec.fromValue(codec.toValue(codePoint) - (seed1a + len1) + seed1b);
                                len1++;
                            }
                            String TAG = new String(codes1, 0, len1);
                            // Dismissing before the switch means every result code, including the
                            // default branch, closes the progress dialog.
                            mProgress.dismiss();

                            short seed2a = (short) (SaltSeed.value() ^ 0xffffd37f);
                            short seed2b = (short) (SaltSeed.value() ^ 0xffffeff4);
                            int[] codes2 = new int["".length()];
                            CodePointReader reader2 = new CodePointReader("");
                            int len2 = 0;
                            while (reader2.hasNext()) {
                                int codePoint = reader2.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                codes2[len2] = codec.fromValue(codec.toValue(codePoint)
                                        - (KeyTable.keys[len2 % KeyTable.keys.length] ^ len2 * seed2b + seed2a));
                                len2++;
                            }
                            String msgKey = new String(codes2, 0, len2);

                            // Result code 0 reads the response data. Code 17 forwards version
                            // fields. Codes 999 and 2999 forward a date and time window. All other
                            // codes forward the result message.
                            switch (response.getResultCode()) {
                                case 0: {
                                    try {
                                        short seed3 = (short) (OffsetSeed.value() ^ 0xffffa84a);
                                        int[] codes3 = new int["".length()];
                                        CodePointReader reader3 = new CodePointReader("");
                                        int len3 = 0;
                                        while (reader3.hasNext()) {
                                            int codePoint = reader3.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            // The response-data key comes from its own loop and
                                            // seed, separate from the request key built at the top
                                            // of the method.
                                            codes3[len3] = codec.fromValue(seed3 + seed3 + len3 + codec.toValue(codePoint));
                                            len3++;
                                        }
                                        String key = new String(codes3, 0, len3);

                                        // The data text is turned into bytes, decrypted with that
                                        // key and parsed as JSON into DebitVO. A null data field,
                                        // a decrypt failure or malformed JSON all land in the
                                        // catch below.
                                        String debit_info = new String(handShakeManager.decrypt(key, response.getData().getBytes()));
                                        Gson gson = new Gson();
                                        Logger.logDebug(TAG + debit_info);
                                        DebitVO res = gson.fromJson(debit_info, DebitVO.class);

                                        Bundle param = new Bundle();
                                        // Storing the sequence number here is what lets
                                        // COMPLETE_SETTLE_ARS pass the null guard and send
                                        // requestSettleArsAuth. The register button's text turns
                                        // white at the same time.
                                        mDebitSeqNo = res.getDebitSeqNo();
                                        mBtnRegister.setTextColor(getResources().getColor(R.color.white));

                                    } catch (Exception e) {
                                        Bundle bundle = new Bundle();
                                        // Any exception while reading the data is reported as
                                        // message 10001, with the exception's localized message
                                        // stored under msgKey.
                                        bundle.putString(msgKey, e.getLocalizedMessage());
                                        sendMessage(10001, bundle);
                                    }

                                    break;
                                }
                                // Code 17 forwards the update flag, market URL and app version
                                // from the response, then sends message 17 with them.
                                case 17: {
                                    Bundle param = new Bundle();

                                    short seed3 = (short) (MaskSeed.value() ^ 0x4c9b);
                                    int[] codes3 = new int["".length()];
                                    CodePointReader reader3 = new CodePointReader("");
                                    int len3 = 0;
                                    while (reader3.hasNext()) {
                                        int codePoint = reader3.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes3[len3] = codec.fromValue((KeyTable.keys[len3 % KeyTable.keys.length] ^ seed3 + seed3 + len3)
                                                + codec.toValue(codePoint));
                                        len3++;
                                    }
                                    param.putString(new String(codes3, 0, len3), response.getUpdateFlag());

                                    short seed4 = (short) (SaltSeed.value() ^ 0xffffc5f7);
                                    int[] codes4 = new int["".length()];
                                    CodePointReader reader4 = new CodePointReader("");
                                    int len4 = 0;
                                    while (reader4.hasNext()) {
                                        int codePoint = reader4.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // At position 1 the value drops by 2*seed4 + 1.
                                        codes4[len4] = codec.fromValue(codec.toValue(codePoint) - (seed4 + seed4 + len4));
                                        len4++;
                                    }
                                    param.putString(new String(codes4, 0, len4), response.getMarketurl());

                                    short seed5a = (short) (TweakSeed.value() ^ 0x3f1e);
                                    short seed5b = (short) (TweakSeed.value() ^ 0x1f1c);
                                    int[] codes5 = new int["".length()];
                                    CodePointReader reader5 = new CodePointReader("");
                                    int len5 = 0;
                                    while (reader5.hasNext()) {
                                        int codePoint = reader5.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes5[len5] = codec.fromValue(seed5a + len5 + codec.toValue(codePoint) + seed5b);
                                        len5++;
                                    }
                                    param.putString(new String(codes5, 0, len5), response.getAppver());
                                    // TextUtils.isEmpty treats null and "" alike, so the
                                    // flag-message key is left out of the Bundle in both cases.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short seed6 = (short) (TweakSeed.value() ^ 0x5e49);
                                        int[] codes6 = new int["".length()];
                                        CodePointReader reader6 = new CodePointReader("");
                                        int len6 = 0;
                                        while (reader6.hasNext()) {
                                            int codePoint = reader6.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes6[len6] = codec.fromValue(codec.toValue(codePoint) - (seed6 + seed6 + seed6 + len6));
                                            len6++;
                                        }
                                        param.putString(new String(codes6, 0, len6), response.getFlagMsg());
                                    }
                                    sendMessage(17, param);
                                    break;
                                }
                                // The empty case 999 block has no break, so 999 runs the 2999
                                // code. Both forward the start and end date and time plus the
                                // message, and use the response's own code as the message id, so
                                // the receiver still sees which of the two arrived.
                                case 999: {}
                                case 2999: {
                                    Bundle param = new Bundle();

                                    short seed3a = (short) (KeySeed.value() ^ 0xffffbfe4);
                                    short seed3b = (short) (KeySeed.value() ^ 0xffffa084);
                                    int[] codes3 = new int["".length()];
                                    CodePointReader reader3 = new CodePointReader("");
                                    int len3 = 0;
                                    while (reader3.hasNext()) {
                                        int codePoint = reader3.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // The amount subtracted at position 2 is (2*seed3b) ^
                                        // seed3a.
                                        codes3[len3] = codec.fromValue(codec.toValue(codePoint) - (len3 * seed3b ^ seed3a));
                                        len3++;
                                    }
                                    param.putString(new String(codes3, 0, len3), response.getStartDate());

                                    short seed4 = (short) (SaltSeed.value() ^ 0xfffff73f);
                                    int[] codes4 = new int["".length()];
                                    CodePointReader reader4 = new CodePointReader("");
                                    int len4 = 0;
                                    while (reader4.hasNext()) {
                                        int codePoint = reader4.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes4[len4] = codec.fromValue(seed4 + len4 + codec.toValue(codePoint));
                                        len4++;
                                    }
                                    param.putString(new String(codes4, 0, len4), response.getStartTime());

                                    short seed5a = (short) (MaskSeed.value() ^ 0x3f02);
                                    short seed5b = (short) (MaskSeed.value() ^ 0x484);
                                    int[] codes5 = new int["".length()];
                                    CodePointReader reader5 = new CodePointReader("");
                                    int len5 = 0;
                                    while (reader5.hasNext()) {
                                        int codePoint = reader5.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // seed5a plus the position is added and seed5b subtracted,
                                        // so position 0 shifts by seed5a - seed5b.
                                        codes5[len5] = codec.fromValue(seed5a + len5 + codec.toValue(codePoint) - seed5b);
                                        len5++;
                                    }
                                    param.putString(new String(codes5, 0, len5), response.getEndDate());

                                    short seed6 = (short) (MaskSeed.value() ^ 0x179e);
                                    int[] codes6 = new int["".length()];
                                    CodePointReader reader6 = new CodePointReader("");
                                    int len6 = 0;
                                    while (reader6.hasNext()) {
                                        int codePoint = reader6.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // Subtracts seed6 XOR position; position 1 flips bit 0 of
                                        // the seed before subtracting.
                                        codes6[len6] = codec.fromValue(codec.toValue(codePoint) - (seed6 ^ len6));
                                        len6++;
                                    }
                                    param.putString(new String(codes6, 0, len6), response.getEndTime());
                                    param.putString(msgKey, response.getMsg());
                                    sendMessage(response.getResultCode(), param);
                                    break;
                                }
                                // Any other code: with no result message, only the id 10000 is
                                // sent, with no Bundle. Otherwise the response's own code is the
                                // message id and the text travels under msgKey.
                                default:

                                    if (response.getResultMsg() == null) {
                                        sendMessage(10000);
                                    } else {
                                        Bundle param = new Bundle();
                                        param.putString(msgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), param);
                                    }
                                    break;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle param = new Bundle();
                                short seed1a = (short) (TweakSeed.value() ^ 0x5517);
                                short seed1b = (short) (TweakSeed.value() ^ 0x3eae);
                                int[] codes1 = new int["".length()];
                                CodePointReader reader1 = new CodePointReader("");
                                int len1 = 0;
                                while (reader1.hasNext()) {
                                    int codePoint = reader1.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // The added amount is (len1*seed1b) ^ seed1a, with the
                                    // multiplication done first.
                                    codes1[len1] = codec.fromValue((len1 * seed1b ^ seed1a) + codec.toValue(codePoint));
                                    len1++;
                                }
                                param.putInt(new String(codes1, 0, len1), REQUEST_SETTLE_ARS);
                                sendMessage(999999999, param);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }


    /**
     * Second request: it has the same shape as requestSettleArs, but it sends the encrypted
     * mDebitSeqNo instead of the account number. On code 0 it hands the whole registration to page
     * 50007. It is reached only through COMPLETE_SETTLE_ARS after the null guard.
     */
    private void requestSettleArsAuth() {
        // the cipher key and the stored value keys are decoded from obfuscated literals
        short seed1a = (short) (SaltSeed.value() ^ 0xffffcd29);
        short seed1b = (short) (SaltSeed.value() ^ 0xffff9d14);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int len1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Adds seed1a plus the position and subtracts seed1b, giving the single key used by
            // all five encrypt calls in this method.
            codes1[len1] = codec.fromValue(seed1a + len1 + codec.toValue(codePoint) - seed1b);
            len1++;
        }
        String key = new String(codes1, 0, len1);

        mProgress.show();

        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] enc_deviceId = handShakeManager.encrypt(key, AppManager
                    .getDeviceUniqueId().getBytes());

            short seed2 = (short) (OffsetSeed.value() ^ 0xffffe5a4);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int len2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Subtracts seed2 XOR the position to form the first preference key. A missing
                // stored value throws in the chained getBytes(), and the general catch sends
                // 10000.
                codes2[len2] = codec.fromValue(codec.toValue(codePoint) - (seed2 ^ len2));
                len2++;
            }
            byte[] enc_prefValue = handShakeManager.encrypt(key, mPreferences
                    .getString(new String(codes2, 0, len2), null).getBytes());

            short seed3 = (short) (ShiftSeed.value() ^ 0xffff820b);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int len3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Adds keys[i] ^ (2*seed3 + len3) at each position, with the index cycling over
                // KeyTable.keys.
                codes3[len3] = codec.fromValue((KeyTable.keys[len3 % KeyTable.keys.length] ^ seed3 + seed3 + len3)
                        + codec.toValue(codePoint));
                len3++;
            }
            byte[] enc_prefValue2 = handShakeManager.encrypt(key, mPreferences
                    .getString(new String(codes3, 0, len3), null).getBytes());
            byte[] enc_companyCode = handShakeManager.encrypt(key, mCompanyCode.getBytes());
            // onHandleMessage has already checked that mDebitSeqNo is non-null before calling this
            // method.
            byte[] enc_debitSeqNo = handShakeManager.encrypt(key, mDebitSeqNo.getBytes());
            mRequestQueue.add(HttpHelper.getDebitSettleArsAuth(
                    Utils.getVersionName(getActivity()),
                    enc_deviceId,
                    enc_prefValue,
                    enc_prefValue2,
                    mAnylinkCode,
                    mVanType,
                    mBankCd,
                    enc_debitSeqNo,
                    enc_companyCode,
                    mDebitTyp,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short seed1 = (short) (PadSeed.value() ^ 0xffffc732);
                            int[] codes1 = new int["".length()];
                            CodePointReader reader1 = new CodePointReader("");
                            int len1 = 0;
                            while (reader1.hasNext()) {
                                int codePoint = reader1.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Builds this listener's log prefix by adding 3*seed1 plus the
                                // position to each code point.
                                codes1[len1] = codec.fromValue(seed1 + seed1 + seed1 + len1 + codec.toValue(codePoint));
                                len1++;
                            }
                            String TAG = new String(codes1, 0, len1);
                            mProgress.dismiss();
                            // The codes 17, 999 and 2999 are handled as in the first request. Code
                            // 0 navigates instead of updating a field, and the default branch
                            // shows a toast instead of sending a message.
                            switch (response.getResultCode()) {
                                case 0: {
                                    try {
                                        short seed2a = (short) (OffsetSeed.value() ^ 0xffff89f9);
                                        short seed2b = (short) (OffsetSeed.value() ^ 0xfffffacd);
                                        int[] codes2 = new int["".length()];
                                        CodePointReader reader2 = new CodePointReader("");
                                        int len2 = 0;
                                        while (reader2.hasNext()) {
                                            int codePoint = reader2.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes2[len2] = codec.fromValue(seed2a + len2 + codec.toValue(codePoint) - seed2b);
                                            len2++;
                                        }
                                        String key = new String(codes2, 0, len2);

                                        // Same decrypt-and-parse path as the first request. Here
                                        // the parsed DebitVO supplies only DispFirmCd and
                                        // ExpireDtm; every other value placed in the Bundle comes
                                        // from this fragment's fields.
                                        String debit_info = new String(handShakeManager.decrypt(key, response.getData().getBytes()));
                                        Gson gson = new Gson();
                                        Logger.logDebug(TAG + debit_info);
                                        DebitVO res = gson.fromJson(debit_info, DebitVO.class);

                                        Bundle param = new Bundle();

                                        short seed3 = (short) (OffsetSeed.value() ^ 0xffffe647);
                                        int[] codes3 = new int["".length()];
                                        CodePointReader reader3 = new CodePointReader("");
                                        int len3 = 0;
                                        while (reader3.hasNext()) {
                                            int codePoint = reader3.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes3[len3] = codec.fromValue(codec.toValue(codePoint) - (seed3 ^ len3));
                                            len3++;
                                        }
                                        // The following keys collect company name, company code,
                                        // VAN type, anylink code, display firm code, bank code,
                                        // sequence number, expiry, a fixed int and the debit type
                                        // into one Bundle for the next page.
                                        param.putString(new String(codes3, 0, len3), mCompanyName);

                                        short seed4 = (short) (OffsetSeed.value() ^ 0xffff82ee);
                                        int[] codes4 = new int["".length()];
                                        CodePointReader reader4 = new CodePointReader("");
                                        int len4 = 0;
                                        while (reader4.hasNext()) {
                                            int codePoint = reader4.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes4[len4] = codec.fromValue((KeyTable.keys[len4 % KeyTable.keys.length] ^ seed4 + seed4 + len4)
                                                    + codec.toValue(codePoint));
                                            len4++;
                                        }
                                        param.putString(new String(codes4, 0, len4), mCompanyCode);

                                        short seed5 = (short) (OffsetSeed.value() ^ 0xfffffdb1);
                                        int[] codes5 = new int["".length()];
                                        CodePointReader reader5 = new CodePointReader("");
                                        int len5 = 0;
                                        while (reader5.hasNext()) {
                                            int codePoint = reader5.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            // At position 2 the value drops by 2*seed5 + 2.
                                            codes5[len5] = codec.fromValue(codec.toValue(codePoint) - (seed5 + seed5 + len5));
                                            len5++;
                                        }
                                        param.putString(new String(codes5, 0, len5), mVanType);

                                        short seed6a = (short) (SaltSeed.value() ^ 0xffff98ef);
                                        short seed6b = (short) (SaltSeed.value() ^ 0xffffea04);
                                        int[] codes6 = new int["".length()];
                                        CodePointReader reader6 = new CodePointReader("");
                                        int len6 = 0;
                                        while (reader6.hasNext()) {
                                            int codePoint = reader6.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes6[len6] = codec.fromValue(seed6a + len6 + codec.toValue(codePoint) + seed6b);
                                            len6++;
                                        }
                                        param.putString(new String(codes6, 0, len6), mAnylinkCode);

                                        short seed7 = (short) (ShiftSeed.value() ^ 0xffffef4d);
                                        int[] codes7 = new int["".length()];
                                        CodePointReader reader7 = new CodePointReader("");
                                        int len7 = 0;
                                        while (reader7.hasNext()) {
                                            int codePoint = reader7.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes7[len7] = codec.fromValue(codec.toValue(codePoint) - (seed7 + seed7 + seed7 + len7));
                                            len7++;
                                        }
                                        // res.getDispFirmCd() comes from the decrypted response. A
                                        // null res, which Gson returns for empty JSON text, would
                                        // throw here and end in the silent catch.
                                        param.putString(new String(codes7, 0, len7), res.getDispFirmCd());

                                        short seed8 = (short) (ShiftSeed.value() ^ 0xffff9bc1);
                                        int[] codes8 = new int["".length()];
                                        CodePointReader reader8 = new CodePointReader("");
                                        int len8 = 0;
                                        while (reader8.hasNext()) {
                                            int codePoint = reader8.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes8[len8] = codec.fromValue(seed8 + seed8 + len8 + codec.toValue(codePoint));
                                            len8++;
                                        }
                                        param.putString(new String(codes8, 0, len8), mBankCd);

                                        short seed9a = (short) (MaskSeed.value() ^ 0x5d4c);
                                        short seed9b = (short) (MaskSeed.value() ^ 0x3476);
                                        int[] codes9 = new int["".length()];
                                        CodePointReader reader9 = new CodePointReader("");
                                        int len9 = 0;
                                        while (reader9.hasNext()) {
                                            int codePoint = reader9.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes9[len9] = codec.fromValue((len9 * seed9b ^ seed9a) + codec.toValue(codePoint));
                                            len9++;
                                        }
                                        // The sequence number stored by the first request, or read
                                        // from the arguments, is passed on unchanged.
                                        param.putString(new String(codes9, 0, len9), mDebitSeqNo);

                                        short seed10 = (short) (TweakSeed.value() ^ 0x3f73);
                                        int[] codes10 = new int["".length()];
                                        CodePointReader reader10 = new CodePointReader("");
                                        int len10 = 0;
                                        while (reader10.hasNext()) {
                                            int codePoint = reader10.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            // Adds 3*seed10 plus the position to each code point.
                                            codes10[len10] = codec.fromValue(seed10 + seed10 + seed10 + len10 + codec.toValue(codePoint));
                                            len10++;
                                        }
                                        param.putString(new String(codes10, 0, len10), res.getExpireDtm());

                                        short seed11a = (short) (ShiftSeed.value() ^ 0xffffec84);
                                        short seed11b = (short) (ShiftSeed.value() ^ 0xfffffd6f);
                                        int[] codes11 = new int["".length()];
                                        CodePointReader reader11 = new CodePointReader("");
                                        int len11 = 0;
                                        while (reader11.hasNext()) {
                                            int codePoint = reader11.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes11[len11] = codec.fromValue((KeyTable.keys[len11 % KeyTable.keys.length] ^ seed11a + seed11a + len11 * seed11b)
                                                    + codec.toValue(codePoint));
                                            len11++;
                                        }
                                        // Stores the fixed int 1 under a computed key, next to the
                                        // string values.
                                        param.putInt(new String(codes11, 0, len11), 1);

                                        short seed12 = (short) (BiasSeed.value() ^ 0x4ea0);
                                        int[] codes12 = new int["".length()];
                                        CodePointReader reader12 = new CodePointReader("");
                                        int len12 = 0;
                                        while (reader12.hasNext()) {
                                            int codePoint = reader12.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes12[len12] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.keys[len12 % KeyTable.keys.length] ^ seed12 + len12));
                                            len12++;
                                        }
                                        param.putString(new String(codes12, 0, len12), mDebitTyp);

                                        // The flag value 1 is
                                        // FragmentManager.POP_BACK_STACK_INCLUSIVE, used here with
                                        // a null name. The pop is requested before addNextPage, so
                                        // page 50007 is added after it.
                                        getActivity().getSupportFragmentManager().popBackStack(null, 1);
                                        addNextPage(50007, param);

                                    } catch (Exception e) {
                                        // failures while reading the response are dropped without a message
                                    }

                                    break;
                                }
                                case 17: {
                                    Bundle param = new Bundle();

                                    short seed2a = (short) (ShiftSeed.value() ^ 0xffffe4b0);
                                    short seed2b = (short) (ShiftSeed.value() ^ 0xffffb25e);
                                    int[] codes2 = new int["".length()];
                                    CodePointReader reader2 = new CodePointReader("");
                                    int len2 = 0;
                                    while (reader2.hasNext()) {
                                        int codePoint = reader2.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // The value drops by seed2a plus the position and rises by
                                        // seed2b. The key built here holds the update flag.
                                        codes2[len2] = codec.fromValue(codec.toValue(codePoint) - (seed2a + len2) + seed2b);
                                        len2++;
                                    }
                                    param.putString(new String(codes2, 0, len2), response.getUpdateFlag());

                                    short seed3a = (short) (TweakSeed.value() ^ 0x1574);
                                    short seed3b = (short) (TweakSeed.value() ^ 0x1107);
                                    int[] codes3 = new int["".length()];
                                    CodePointReader reader3 = new CodePointReader("");
                                    int len3 = 0;
                                    while (reader3.hasNext()) {
                                        int codePoint = reader3.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes3[len3] = codec.fromValue(codec.toValue(codePoint)
                                                - (KeyTable.keys[len3 % KeyTable.keys.length] ^ len3 * seed3b + seed3a));
                                        len3++;
                                    }
                                    param.putString(new String(codes3, 0, len3), response.getMarketurl());

                                    short seed4a = (short) (BiasSeed.value() ^ 0x6e3f);
                                    short seed4b = (short) (BiasSeed.value() ^ 0x63cd);
                                    int[] codes4 = new int["".length()];
                                    CodePointReader reader4 = new CodePointReader("");
                                    int len4 = 0;
                                    while (reader4.hasNext()) {
                                        int codePoint = reader4.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // The amount subtracted is (len4*seed4b) ^ seed4a at each
                                        // position.
                                        codes4[len4] = codec.fromValue(codec.toValue(codePoint) - (len4 * seed4b ^ seed4a));
                                        len4++;
                                    }
                                    param.putString(new String(codes4, 0, len4), response.getAppver());
                                    // As in the first request, a null or empty flag message leaves
                                    // its key out of the Bundle.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short seed5 = (short) (SaltSeed.value() ^ 0xfffffd46);
                                        int[] codes5 = new int["".length()];
                                        CodePointReader reader5 = new CodePointReader("");
                                        int len5 = 0;
                                        while (reader5.hasNext()) {
                                            int codePoint = reader5.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            codes5[len5] = codec.fromValue(seed5 + len5 + codec.toValue(codePoint));
                                            len5++;
                                        }
                                        param.putString(new String(codes5, 0, len5), response.getFlagMsg());
                                    }
                                    sendMessage(17, param);
                                    break;
                                }
                                // No break after the empty case 999 block, so 999 shares the 2999
                                // branch and keeps its own code as the message id.
                                case 999: {}
                                case 2999: {
                                    Bundle param = new Bundle();

                                    short seed2a = (short) (MaskSeed.value() ^ 0x593f);
                                    short seed2b = (short) (MaskSeed.value() ^ 0x622e);
                                    int[] codes2 = new int["".length()];
                                    CodePointReader reader2 = new CodePointReader("");
                                    int len2 = 0;
                                    while (reader2.hasNext()) {
                                        int codePoint = reader2.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // Adds keys[i] ^ (2*seed2a + len2*seed2b) to each code
                                        // point.
                                        codes2[len2] = codec.fromValue((KeyTable.keys[len2 % KeyTable.keys.length] ^ seed2a + seed2a + len2 * seed2b)
                                                + codec.toValue(codePoint));
                                        len2++;
                                    }
                                    param.putString(new String(codes2, 0, len2), response.getStartDate());

                                    short seed3 = (short) (PadSeed.value() ^ 0xffff9101);
                                    int[] codes3 = new int["".length()];
                                    CodePointReader reader3 = new CodePointReader("");
                                    int len3 = 0;
                                    while (reader3.hasNext()) {
                                        int codePoint = reader3.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes3[len3] = codec.fromValue(codec.toValue(codePoint)
                                                - (KeyTable.keys[len3 % KeyTable.keys.length] ^ seed3 + len3));
                                        len3++;
                                    }
                                    param.putString(new String(codes3, 0, len3), response.getStartTime());

                                    short seed4 = (short) (PadSeed.value() ^ 0xffffcf4e);
                                    int[] codes4 = new int["".length()];
                                    CodePointReader reader4 = new CodePointReader("");
                                    int len4 = 0;
                                    while (reader4.hasNext()) {
                                        int codePoint = reader4.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // Adds seed4 XOR the position to each code point.
                                        codes4[len4] = codec.fromValue((seed4 ^ len4) + codec.toValue(codePoint));
                                        len4++;
                                    }
                                    param.putString(new String(codes4, 0, len4), response.getEndDate());

                                    short seed5a = (short) (BiasSeed.value() ^ 0x2937);
                                    short seed5b = (short) (BiasSeed.value() ^ 0x339d);
                                    int[] codes5 = new int["".length()];
                                    CodePointReader reader5 = new CodePointReader("");
                                    int len5 = 0;
                                    while (reader5.hasNext()) {
                                        int codePoint = reader5.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // Subtracts (seed5a + position) and then seed5b.
                                        codes5[len5] = codec.fromValue(codec.toValue(codePoint) - (seed5a + len5) - seed5b);
                                        len5++;
                                    }
                                    param.putString(new String(codes5, 0, len5), response.getEndTime());

                                    short seed6 = (short) (BiasSeed.value() ^ 0x20e6);
                                    int[] codes6 = new int["".length()];
                                    CodePointReader reader6 = new CodePointReader("");
                                    int len6 = 0;
                                    while (reader6.hasNext()) {
                                        int codePoint = reader6.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes6[len6] = codec.fromValue(codec.toValue(codePoint) - (seed6 + len6));
                                        len6++;
                                    }
                                    // Unlike the first request, the message key here comes from
                                    // its own loop rather than a shared msgKey.
                                    param.putString(new String(codes6, 0, len6), response.getMsg());
                                    sendMessage(response.getResultCode(), param);
                                    break;
                                }
                                // Any other code shows a short toast instead of sending a message.
                                // With no result message, the code is formatted into the
                                // certification_ars_register_error string as decimal text, so code
                                // 42 would appear as "42".
                                default:

                                    if (response.getResultMsg() == null) {
                                        SSGToast.showToast(getActivity(), getString(R.string.certification_ars_register_error, Integer.toString(response.getResultCode())), Toast.LENGTH_SHORT);
                                    } else {
                                        SSGToast.showToast(getActivity(), response.getResultMsg(), Toast.LENGTH_SHORT);
                                    }
                                    break;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Same mapping as the first request's error listener: timeout to
                        // 999999999, ServerError to 999, anything else to 10000. The timeout
                        // Bundle here holds COMPLETE_SETTLE_ARS.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle param = new Bundle();
                                short seed1 = (short) (PadSeed.value() ^ 0xffffe70d);
                                int[] codes1 = new int["".length()];
                                CodePointReader reader1 = new CodePointReader("");
                                int len1 = 0;
                                while (reader1.hasNext()) {
                                    int codePoint = reader1.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // Adds seed1 XOR the position to form the key for the
                                    // timed-out request id.
                                    codes1[len1] = codec.fromValue((seed1 ^ len1) + codec.toValue(codePoint));
                                    len1++;
                                }
                                param.putInt(new String(codes1, 0, len1), COMPLETE_SETTLE_ARS);
                                sendMessage(999999999, param);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
