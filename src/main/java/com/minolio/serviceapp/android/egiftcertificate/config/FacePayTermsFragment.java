/*
 * Shows the face-pay terms as a checklist, loads its clauses from the server and submits the
 * clauses the user checked. Once the activity exists, the fragment sends REQ_AGREEMENT, which
 * onHandleMessage routes to requestClauses. requestClauses encrypts the device id, two stored
 * preference values and a fixed value under a handshake key, queues the request, then decrypts and
 * parses the reply into PolicyItem rows in mItems. The header checkbox, the adapter callbacks and
 * onClick all edit those same rows. validateAndProceed then sends REQ_STORE_AGREEMENT, which runs
 * submitAgreement. Non-zero server results and network errors become numeric message codes that
 * the base fragment handles.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyListAdapter;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import codec.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.MaskSource;
import codec.NoiseSource;
import codec.OffsetSource;
import codec.SaltSource;
import codec.SeedSource;
import codec.ShiftSource;
import codec.TweakSource;

/**
 * Pairs a ListView of PolicyItem rows with a check-all header. It receives PolicyListAdapter
 * callbacks through OnItemCheckListener and clicks through View.OnClickListener, so the adapter,
 * the header and the click handler all read and write the one mItems list.
 */
public class FacePayTermsFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode {

    /**
     * Read from the fragment arguments in onCreateView and only logged there. It stays null when
     * the fragment is created without arguments, or when the bundle lacks that key.
     */
    String mPaymentAction;

    /**
     * Assigned twice in setupViews. The later assignment decides which button
     * onRequiredItemsChecked recolours.
     */
    private Button mButtonNext;

    /**
     * Declines the terms: a click on it ends the fragment through exitFragment without sending
     * anything.
     */
    private Button mButtonNotAgree;

    /**
     * Mirrors whether every row is checked. validateAndProceed treats a checked box as full
     * agreement and skips its scan of required rows.
     */
    private CheckBox mCheckAll;
    
    /**
     * Handled in onHandleMessage by running validateAndProceed again. The message codes 50000 to
     * 50003 share that switch with the numeric codes the network handlers send (17, 24, 999, 2999,
     * 10000, 999999999), so none of these may equal one of those.
     */
    private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;

    /**
     * Routed by onHandleMessage to requestClauses. It is also stored in the timeout bundle, to
     * record that the clause request was the one that timed out.
     */
    private static final int REQ_AGREEMENT = 50000;

    private static final String FACE_PAY_CLAUSE_BV = "";

    /**
     * Routed by onHandleMessage to submitAgreement. onMessageFromActivity treats the same code
     * from the activity as a request to close the fragment.
     */
    private static final int REQ_STORE_AGREEMENT = 50001;

    /**
     * Handled by showing, as a toast, the message string carried in the message bundle, when that
     * string is non-empty.
     */
    private static final int RES_STORE_AGREEMENT_FAILURE = 50003;
    
    /**
     * Filled in onCreateView before setupViews copies it into the header text view, which is why
     * that order must hold.
     */
    private String mAgreementMsg = "";

    private PolicyListAdapter mAdapter;

    private ListView mListPolicy;

    /**
     * The backing list shared with mAdapter. Rows are appended in place and the adapter is
     * notified, so this reference must not be replaced after setupViews hands it to the adapter.
     */
    private ArrayList<PolicyItem> mItems;

    /**
     * Sets the title and wires the footer buttons. It then inflates the agreement header (info
     * text, check-all box, check button) and attaches it to the list, and finally connects an
     * empty mItems through the adapter. requestClauses fills the rows later.
     */
    private void setupViews(View view, LayoutInflater inflater) {

        setHeader(getResources().getString(R.string.config_face_pay_terms_title), view);

        mButtonNext = (Button) view.findViewById(R.id.btn_next);
        mButtonNext.setOnClickListener(this);

        mButtonNotAgree = (Button) view.findViewById(R.id.btn_not_agree);
        mButtonNotAgree.setOnClickListener(this);

        mListPolicy = (ListView) view.findViewById(R.id.listview_policy);

        // Header
        View layoutHeaderView = inflater.inflate(R.layout.layout_agreement_header_01, null, false);
        // The header's info line shows mAgreementMsg, so onCreateView must set that string before
        // calling this method.
        TextView tvInfo = (TextView) layoutHeaderView.findViewById(R.id.tv_info);
        tvInfo.setText(mAgreementMsg);
        mCheckAll = (CheckBox) layoutHeaderView.findViewById(R.id.check_all);
        mCheckAll.setOnClickListener(this);

        // From here on mButtonNext refers to the header's btn_check, whose clicks toggle the
        // check-all box in onClick.
        mButtonNext = (Button) layoutHeaderView.findViewById(R.id.btn_check);
        mButtonNext.setOnClickListener(this);

        // The header is added before setAdapter, since older Android releases reject a header view
        // added after the adapter is set.
        mListPolicy.addHeaderView(layoutHeaderView);

        // Policy items
        mItems = new ArrayList<PolicyItem>();
        // The adapter gets the same mItems reference and the list view. Rows it reports as checked
        // are therefore the rows validateAndProceed and submitAgreement read.
        mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
        mAdapter.setListener(this);
        mListPolicy.setAdapter(mAdapter);
    }

    /**
     * Adapter callback: keeps the header box in step with the rows. When every row becomes checked
     * it proceeds at once, as a click on next would; when a row is unchecked it only clears the
     * box.
     */
    @Override
    public void onAllItemsChecked(boolean status) {
        mCheckAll.setChecked(status);
        if (status) {
            validateAndProceed();
        }
    }

    @Override
    public void onRequiredItemsChecked(boolean checked) {
        // log prefix, decoded at run time
        short prefixSeed = (short) (OffsetSource.value() ^ 0xffff824c);
        // Sized to the input length, since the loop writes one code for each character the cursor
        // yields.
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixCount = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each output code is the character's CharCodec index minus (seed + position), mapped
            // back through the same codec. The offset therefore grows by one per character: seed
            // at position 0, seed+1 at position 1.
            prefixCodes[prefixCount] = codec.fromIndex(codec.toIndex(ch) - (prefixSeed + prefixCount));
            prefixCount++;
        }
        // Only the first prefixCount entries become part of the string.
        String logPrefix = new String(prefixCodes, 0, prefixCount);
        Logger.logDebug(logPrefix + checked);
        if (checked) {
            mButtonNext.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    /**
     * Chooses the next step. An empty list means no clauses were loaded, so it asks for them again
     * instead of submitting. Otherwise it submits when check-all is set, or when no required row
     * is unchecked. Example: rows [A required checked, B required unchecked, C optional unchecked]
     * stop at B with an alert naming B, and nothing is sent.
     */
    private void validateAndProceed() {
        if (mItems.size() == 0) {
            sendMessage(REQ_AGREEMENT);
            return;
        }

        // The box is taken as-is here; onClick and onAllItemsChecked keep it and the rows in step.
        if (mCheckAll.isChecked()) {
            sendMessage(REQ_STORE_AGREEMENT);
        }
        else {
            // Optional rows never block the submission; only rows with isRequired set are tested,
            // and the first failing one ends the method.
            for (PolicyItem item : mItems) {
                if (item.isRequired && !item.checked) {
                    showRequiredAlert(item.title);
                    return;
                }
            }

            sendMessage(REQ_STORE_AGREEMENT);
        }
    }

    /**
     * Shows a one-button dialog whose message is the agreement_alert_check string formatted with
     * the clause title. Pressing the button only writes a debug log; the list and its check state
     * are not changed.
     */
    private void showRequiredAlert(String title) {
        new SSGAlertDialog.Builder(getActivity()).setMessage(getString(R.string.agreement_alert_check, title)).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                short logSeed = (short) (SeedSource.value() ^ 0x74b7);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logCount = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The XOR is parenthesised, so the offset added to each index is seed^0,
                    // seed^1, seed^2 and so on, not seed plus the position.
                    logCodes[logCount] = codec.fromIndex((logSeed ^ logCount) + codec.toIndex(ch));
                    logCount++;
                }
                Logger.logDebug(new String(logCodes, 0, logCount));
            }
        }).create().show();
    }

    /**
     * Loads the clause list. It shows the progress dialog, builds the handshake key and three more
     * strings, encrypts four values, queues the request, and leaves mItems to be filled by the
     * success listener. Every exit path, whether a catch or either listener, dismisses the
     * progress dialog.
     */
    private void requestClauses() {

        // cipher key, decoded at run time
        short keySeed = (short) (SeedSource.value() ^ 0x2820);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyCount = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Java binds + tighter than ^, so the offset is KEYS[i] ^ (2*keySeed + i). The key
            // table repeats every KEYS.length characters because of the modulo.
            keyCodes[keyCount] = codec.fromIndex((KeyTable.KEYS[keyCount % KeyTable.KEYS.length] ^ keySeed + keySeed + keyCount) + codec.toIndex(ch));
            keyCount++;
        }
        // Used for the four encrypt calls below; the reply is decrypted under a separately built
        // key (sKey).
        final String hsKey = new String(keyCodes, 0, keyCount);

        // Shown before the try block, so both catch clauses and both listeners must dismiss it.
        mProgress.show();
        // Kept final because the success listener decrypts the reply with the same manager
        // instance.
        final HandShakeManager hsManager = AppManager.getHandShakeManager();

        // preference keys and the fixed value sent with the request
        short firstSeed = (short) (SaltSource.value() ^ 0xffffa9ed);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstCount = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts 2*seed + position from each index; for position 3 the offset is
            // seed+seed+3.
            firstCodes[firstCount] = codec.fromIndex(codec.toIndex(ch) - (firstSeed + firstSeed + firstCount));
            firstCount++;
        }
        String firstPrefKey = new String(firstCodes, 0, firstCount);

        short secondSeed = (short) (SaltSource.value() ^ 0xffffe611);
        // Both values come from one SaltSource reading with different masks, so they differ only
        // in the bits where the two masks differ.
        short secondStep = (short) (SaltSource.value() ^ 0xffffa8b6);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondCount = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Adds seed, position and step in int arithmetic; the sum is not narrowed back to 16
            // bits before fromIndex.
            secondCodes[secondCount] = codec.fromIndex(secondSeed + secondCount + codec.toIndex(ch) + secondStep);
            secondCount++;
        }
        String secondPrefKey = new String(secondCodes, 0, secondCount);

        short constSeed = (short) (SeedSource.value() ^ 0x72b5);
        int[] constCodes = new int["".length()];
        CharCursor constCursor = new CharCursor("");
        int constCount = 0;
        while (constCursor.hasNext()) {
            int ch = constCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts 3*seed + position from each index.
            constCodes[constCount] = codec.fromIndex(codec.toIndex(ch) - (constSeed + constSeed + constSeed + constCount));
            constCount++;
        }
        String constValue = new String(constCodes, 0, constCount);

        final byte[] encUUID;
        final byte[] encPrefFirst;
        final byte[] encPrefSecond;
        final byte[] encConstant;
        try {
            encUUID = hsManager.encrypt(hsKey, AppManager.getDeviceUniqueId().getBytes());
            // If either stored preference is missing, getString returns null and getBytes throws
            // NullPointerException. The generic catch below turns that into message 10000 after
            // dismissing progress.
            encPrefFirst = hsManager.encrypt(hsKey, mPreferences.getString(firstPrefKey, null).getBytes());
            encPrefSecond = hsManager.encrypt(hsKey, mPreferences.getString(secondPrefKey, null).getBytes());
            encConstant = hsManager.encrypt(hsKey, constValue.getBytes());

            // The version name is passed in plain form; only the four byte arrays are encrypted.
            String version = Utils.getVersionName(getActivity());

            // Volley calls one of the two listeners when the request finishes. The success
            // listener receives every parsed BaseVO, including ones with a non-zero result code.
            mRequestQueue.add(HttpHelper.getRegClause(version, encUUID, encPrefFirst, encPrefSecond, encConstant,
                    new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            // The log tag is built on each response and used only for the debug
                            // dump of the parsed clauses.
                            short tagSeed = (short) (SaltSource.value() ^ 0xffffa982);
                            int[] tagCodes = new int["".length()];
                            CharCursor tagCursor = new CharCursor("");
                            int tagCount = 0;
                            while (tagCursor.hasNext()) {
                                int ch = tagCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                tagCodes[tagCount] = codec.fromIndex(tagSeed + tagSeed + tagCount + codec.toIndex(ch));
                                tagCount++;
                            }
                            String TAG = new String(tagCodes, 0, tagCount);

                            // Dismissed before the result code is read, so every response ends the
                            // progress dialog whatever its outcome.
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            // Zero is success; any other value falls to the switch, which forwards
                            // a bundle of response fields to sendMessage.
                            if (resultCode == 0) {
                                short sKeySeed = (short) (MaskSource.value() ^ 0xfffffccd);
                                short sKeyStep = (short) (MaskSource.value() ^ 0xffffe09b);
                                int[] sKeyCodes = new int["".length()];
                                CharCursor sKeyCursor = new CharCursor("");
                                int sKeyCount = 0;
                                while (sKeyCursor.hasNext()) {
                                    int ch = sKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // Multiplication binds tightest and ^ binds looser than -, so
                                    // the offset is (position*step) ^ seed. At position 2 with
                                    // step 3 it is 6 ^ seed.
                                    sKeyCodes[sKeyCount] = codec.fromIndex(codec.toIndex(ch) - (sKeyCount * sKeyStep ^ sKeySeed));
                                    sKeyCount++;
                                }
                                String sKey = new String(sKeyCodes, 0, sKeyCount);
                                try {
                                    // The data field is turned into bytes with the platform
                                    // default charset. The decrypted bytes are read back the same
                                    // way, so the reply is read as text in that charset.
                                    byte[] sDecData = hsManager.decrypt(sKey, response.getData().getBytes());
                                    String retMsg = new String(sDecData);

                                    // Gson maps the decrypted JSON text onto ClauseNewVO.
                                    // Malformed JSON throws, and the catch below leaves mItems as
                                    // it was.
                                    ClauseNewVO clauseVO = new Gson().fromJson(retMsg, ClauseNewVO.class);
                                    Logger.logDebug(TAG + clauseVO.toString());

                                    // A missing clause list gives null here, and the size call
                                    // then throws into the catch below, so no row is added.
                                    ArrayList<ClauseNewModel> clauseList = clauseVO.getClauseList();
                                    int clauseIndex = 0;
                                    // Rows are appended without clearing mItems.
                                    // validateAndProceed only asks for clauses again when the list
                                    // is empty, so a reload appends to an empty list.
                                    while (clauseList.size() > clauseIndex) {
                                        PolicyItem policy = new PolicyItem();
                                        // The clause's agree code goes into the amount field;
                                        // submitAgreement later joins the amount of each checked
                                        // row into the list it sends.
                                        policy.amount = clauseList.get(clauseIndex).getAgreeCode();
                                        policy.content = clauseList.get(clauseIndex).getContent();
                                        policy.title = clauseList.get(clauseIndex).getTitle();
                                        policy.thumbnail = clauseList.get(clauseIndex).getThumbnail();
                                        String optionFlag = clauseList.get(clauseIndex).getOptionFlag();

                                        // Built again on each pass of the row loop; none of its
                                        // inputs depends on clauseIndex.
                                        short flagSeed = (short) (NoiseSource.value() ^ 0x40a8);
                                        int[] flagCodes = new int["".length()];
                                        CharCursor flagCursor = new CharCursor("");
                                        int flagCount = 0;
                                        while (flagCursor.hasNext()) {
                                            int ch = flagCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            flagCodes[flagCount] = codec.fromIndex(flagSeed + flagCount + codec.toIndex(ch));
                                            flagCount++;
                                        }
                                        String requiredFlag = new String(flagCodes, 0, flagCount);

                                        // optionFlag is the receiver of equals, so a clause with
                                        // no option flag throws here. The catch below then skips
                                        // notifyDataSetChanged, and rows added before it stay in
                                        // mItems.
                                        if (optionFlag.equals(requiredFlag)) {
                                            policy.isRequired = true;
                                        }
                                        else {
                                            policy.isRequired = false;
                                        }
                                        mItems.add(policy);
                                        clauseIndex++;
                                    }

                                    // Tells the adapter once, after all rows are appended, so the
                                    // list redraws with the full set.
                                    mAdapter.notifyDataSetChanged();
                                }
                                catch (Exception e) {
                                    // unreadable clause data leaves the list as it is
                                }
                            }
                            else {
                                // Filled according to the result code and passed with that code to
                                // sendMessage; both shapes reach the base fragment through
                                // onHandleMessage's default branch.
                                Bundle data = new Bundle();
                                switch (resultCode) {
                                    // Result 17 carries the update flag, market URL and app
                                    // version. The flag message is added only when it is
                                    // non-empty, so the receiver must allow it to be absent.
                                    case 17: {
                                        short updateFlagSeed = (short) (SaltSource.value() ^ 0xffffba90);
                                        short updateFlagStep = (short) (SaltSource.value() ^ 0xffffea19);
                                        int[] updateFlagCodes = new int["".length()];
                                        CharCursor updateFlagCursor = new CharCursor("");
                                        int updateFlagCount = 0;
                                        while (updateFlagCursor.hasNext()) {
                                            int ch = updateFlagCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Subtracts seed + position, then the step, from each
                                            // index.
                                            updateFlagCodes[updateFlagCount] = codec.fromIndex(codec.toIndex(ch) - (updateFlagSeed + updateFlagCount) - updateFlagStep);
                                            updateFlagCount++;
                                        }
                                        data.putString(new String(updateFlagCodes, 0, updateFlagCount), response.getUpdateFlag());

                                        short marketUrlSeed = (short) (NoiseSource.value() ^ 0x59d9);
                                        int[] marketUrlCodes = new int["".length()];
                                        CharCursor marketUrlCursor = new CharCursor("");
                                        int marketUrlCount = 0;
                                        while (marketUrlCursor.hasNext()) {
                                            int ch = marketUrlCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            marketUrlCodes[marketUrlCount] = codec.fromIndex(codec.toIndex(ch) - (marketUrlSeed + marketUrlCount));
                                            marketUrlCount++;
                                        }
                                        data.putString(new String(marketUrlCodes, 0, marketUrlCount), response.getMarketurl());

                                        short appVerSeed = (short) (SeedSource.value() ^ 0x3234);
                                        short appVerStep = (short) (SeedSource.value() ^ 0x6e0b);
                                        int[] appVerCodes = new int["".length()];
                                        CharCursor appVerCursor = new CharCursor("");
                                        int appVerCount = 0;
                                        while (appVerCursor.hasNext()) {
                                            int ch = appVerCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Subtracts seed + position and adds the step back, so
                                            // the net offset is step − seed − position.
                                            appVerCodes[appVerCount] = codec.fromIndex(codec.toIndex(ch) - (appVerSeed + appVerCount) + appVerStep);
                                            appVerCount++;
                                        }
                                        data.putString(new String(appVerCodes, 0, appVerCount), response.getAppver());

                                        // An empty or null flag message leaves its key out of the
                                        // bundle entirely.
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short flagMsgSeed = (short) (OffsetSource.value() ^ 0xffffaa99);
                                            short flagMsgStep = (short) (OffsetSource.value() ^ 0xffffb2d4);
                                            int[] flagMsgCodes = new int["".length()];
                                            CharCursor flagMsgCursor = new CharCursor("");
                                            int flagMsgCount = 0;
                                            while (flagMsgCursor.hasNext()) {
                                                int ch = flagMsgCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Precedence makes the offset KEYS[i] ^ ((i*step) +
                                                // seed): the product and the sum are taken first,
                                                // then XORed with the table entry.
                                                flagMsgCodes[flagMsgCount] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.KEYS[flagMsgCount % KeyTable.KEYS.length] ^ flagMsgCount * flagMsgStep + flagMsgSeed));
                                                flagMsgCount++;
                                            }
                                            data.putString(new String(flagMsgCodes, 0, flagMsgCount), response.getFlagMsg());
                                        }
                                        // Uses the literal 17 rather than resultCode; inside this
                                        // case the two are equal.
                                        sendMessage(17, data);
                                        break;
                                    }
                                    default: {
                                        // Built once before the branch because both branches below
                                        // store their message under this key.
                                        short messageSeed = (short) (OffsetSource.value() ^ 0xfffff71e);
                                        short messageStep = (short) (OffsetSource.value() ^ 0xffff8e69);
                                        int[] messageCodes = new int["".length()];
                                        CharCursor messageCursor = new CharCursor("");
                                        int messageCount = 0;
                                        while (messageCursor.hasNext()) {
                                            int ch = messageCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            messageCodes[messageCount] = codec.fromIndex((messageCount * messageStep ^ messageSeed) + codec.toIndex(ch));
                                            messageCount++;
                                        }
                                        String messageKey = new String(messageCodes, 0, messageCount);

                                        // Results 999 and 2999 also carry start and end date and
                                        // time, and take their text from getMsg. Any other code
                                        // uses getResultMsg under the same key.
                                        if (resultCode == 999 || resultCode == 2999) {
                                            short startDateSeed = (short) (NoiseSource.value() ^ 0x34d9);
                                            int[] startDateCodes = new int["".length()];
                                            CharCursor startDateCursor = new CharCursor("");
                                            int startDateCount = 0;
                                            while (startDateCursor.hasNext()) {
                                                int ch = startDateCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds 3*seed + position to each index.
                                                startDateCodes[startDateCount] = codec.fromIndex(startDateSeed + startDateSeed + startDateSeed + startDateCount + codec.toIndex(ch));
                                                startDateCount++;
                                            }
                                            data.putString(new String(startDateCodes, 0, startDateCount), response.getStartDate());

                                            short startTimeSeed = (short) (ShiftSource.value() ^ 0xffffe1e4);
                                            short startTimeStep = (short) (ShiftSource.value() ^ 0xffffa058);
                                            int[] startTimeCodes = new int["".length()];
                                            CharCursor startTimeCursor = new CharCursor("");
                                            int startTimeCount = 0;
                                            while (startTimeCursor.hasNext()) {
                                                int ch = startTimeCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Precedence gives KEYS[i] ^ (2*seed + i*step),
                                                // added to the index; at position 0 that is KEYS[0]
                                                // ^ 2*seed.
                                                startTimeCodes[startTimeCount] = codec.fromIndex((KeyTable.KEYS[startTimeCount % KeyTable.KEYS.length] ^ startTimeSeed + startTimeSeed + startTimeCount * startTimeStep) + codec.toIndex(ch));
                                                startTimeCount++;
                                            }
                                            data.putString(new String(startTimeCodes, 0, startTimeCount), response.getStartTime());

                                            short endDateSeed = (short) (TweakSource.value() ^ 0x4a4b);
                                            int[] endDateCodes = new int["".length()];
                                            CharCursor endDateCursor = new CharCursor("");
                                            int endDateCount = 0;
                                            while (endDateCursor.hasNext()) {
                                                int ch = endDateCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts KEYS[i] ^ (seed + i) from each index.
                                                endDateCodes[endDateCount] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.KEYS[endDateCount % KeyTable.KEYS.length] ^ endDateSeed + endDateCount));
                                                endDateCount++;
                                            }
                                            data.putString(new String(endDateCodes, 0, endDateCount), response.getEndDate());

                                            short endTimeSeed = (short) (BiasSource.value() ^ 0xffffc4b1);
                                            int[] endTimeCodes = new int["".length()];
                                            CharCursor endTimeCursor = new CharCursor("");
                                            int endTimeCount = 0;
                                            while (endTimeCursor.hasNext()) {
                                                int ch = endTimeCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds seed ^ position to each index, with the XOR
                                                // parenthesised as in the log loop above.
                                                endTimeCodes[endTimeCount] = codec.fromIndex((endTimeSeed ^ endTimeCount) + codec.toIndex(ch));
                                                endTimeCount++;
                                            }
                                            data.putString(new String(endTimeCodes, 0, endTimeCount), response.getEndTime());

                                            data.putString(messageKey, response.getMsg());
                                        }
                                        else {
                                            data.putString(messageKey, response.getResultMsg());
                                        }
                                        // getResultCode is read again here and matches resultCode,
                                        // so the default branch forwards the server's own code.
                                        sendMessage(response.getResultCode(), data);
                                        break;
                                    }
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every failure path dismisses progress first, then picks a code by
                            // the Volley error type.
                            mProgress.dismiss();
                            // A timeout sends 999999999 with REQ_AGREEMENT stored under a key in
                            // the bundle, so the receiver can tell that the clause request timed
                            // out.
                            if (error instanceof TimeoutError) {
                                Bundle timeoutData = new Bundle();
                                short actionSeed = (short) (BiasSource.value() ^ 0xffffb2f0);
                                short actionStep = (short) (BiasSource.value() ^ 0xffffb2c5);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionCount = 0;
                                while (actionCursor.hasNext()) {
                                    int ch = actionCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // Adds seed + position to the index and subtracts the step.
                                    actionCodes[actionCount] = codec.fromIndex(actionSeed + actionCount + codec.toIndex(ch) - actionStep);
                                    actionCount++;
                                }
                                timeoutData.putInt(new String(actionCodes, 0, actionCount), REQ_AGREEMENT);
                                sendMessage(999999999, timeoutData);
                            }
                            else if (error instanceof ServerError) {
                                // A Volley ServerError reuses code 999 but, unlike a
                                // server-reported 999 above, carries no bundle of dates or
                                // message.
                                sendMessage(999);
                            }
                            else {
                                // Any other Volley error, such as a missing connection or an
                                // unparsable reply, becomes 10000.
                                sendMessage(10000);
                            }
                        }
                    }));
        }
        catch (INISAFENetException e) {
            // Caught before the generic clause so that a handshake-library failure gets its own
            // code 24 rather than 10000.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        }
        catch (Exception e) {
            // Catches the NullPointerException from a missing preference, as well as any other
            // failure while building or queueing the request.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }

    }

    /**
     * Sends the user's agreement. It joins the amount (agree code) of each checked row with a
     * separator, then encrypts the device id, two preference values, a fixed value and that list
     * one step at a time. Each failed step dismisses progress, sends 10000 and returns before
     * anything is queued.
     */
    private void submitAgreement() {
        // cipher key, decoded at run time
        short keySeed = (short) (SaltSource.value() ^ 0xffffbfe1);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyCount = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Adds 2*seed + position to each index.
            keyCodes[keyCount] = codec.fromIndex(keySeed + keySeed + keyCount + codec.toIndex(ch));
            keyCount++;
        }
        final String hsKey = new String(keyCodes, 0, keyCount);

        // Counts checked rows only, so unchecked rows never affect where separators go.
        int itemIndex = 0;
        String sliceAmounts = "";
        // Example with separator S: rows [X unchecked, Y checked, Z checked] give Y + S + Z. With
        // no checked row the result is the empty string, which is still encrypted and sent.
        for (PolicyItem item : mItems) {
            if (item.checked) {
                short itemSeed = (short) (SaltSource.value() ^ 0xffffc6f2);
                short itemStep = (short) (SaltSource.value() ^ 0xffff97e5);
                int[] itemCodes = new int["".length()];
                CharCursor itemCursor = new CharCursor("");
                int itemCount = 0;
                while (itemCursor.hasNext()) {
                    int ch = itemCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Precedence gives (position*step) ^ seed as the offset added to each index.
                    itemCodes[itemCount] = codec.fromIndex((itemCount * itemStep ^ itemSeed) + codec.toIndex(ch));
                    itemCount++;
                }
                String itemPrefix = new String(itemCodes, 0, itemCount);
                // Logs each checked row's amount before it is appended.
                Logger.logDebug(itemPrefix + item.amount);
                // The first checked row is appended bare; every later checked row is preceded by
                // the separator.
                if (itemIndex == 0) {
                    sliceAmounts += item.amount;
                }
                else {
                    short separatorSeed = (short) (SaltSource.value() ^ 0xffffa09e);
                    int[] separatorCodes = new int["".length()];
                    CharCursor separatorCursor = new CharCursor("");
                    int separatorCount = 0;
                    while (separatorCursor.hasNext()) {
                        int ch = separatorCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Adds 3*seed + position to each index.
                        separatorCodes[separatorCount] = codec.fromIndex(separatorSeed + separatorSeed + separatorSeed + separatorCount + codec.toIndex(ch));
                        separatorCount++;
                    }
                    sliceAmounts += new String(separatorCodes, 0, separatorCount);
                    sliceAmounts += item.amount;
                }
                itemIndex ++;
            }
        }

        short listSeed = (short) (MaskSource.value() ^ 0xffffc7fe);
        short listStep = (short) (MaskSource.value() ^ 0xffff9a80);
        int[] listCodes = new int["".length()];
        CharCursor listCursor = new CharCursor("");
        int listCount = 0;
        while (listCursor.hasNext()) {
            int ch = listCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Precedence gives KEYS[i] ^ (2*seed + i*step), added to each index.
            listCodes[listCount] = codec.fromIndex((KeyTable.KEYS[listCount % KeyTable.KEYS.length] ^ listSeed + listSeed + listCount * listStep) + codec.toIndex(ch));
            listCount++;
        }
        final String listPrefix = new String(listCodes, 0, listCount);
        Logger.logDebug(listPrefix + sliceAmounts);

        // Progress is shown only after the list string is built, so every early return below must
        // dismiss it.
        mProgress.show();
        final HandShakeManager hsManager = AppManager.getHandShakeManager();
        // Declared null and filled in separate try blocks so that each step can fail with its own
        // early return.
        byte[] encUUID = null;
        byte[] encPrefFirst = null;
        byte[] encPrefSecond = null;
        byte[] encConstant = null;
        byte[] encPrdList = null;
        try {
            // The device id is encrypted under the same handshake key as the other fields.
            encUUID = hsManager.encrypt(hsKey, AppManager.getDeviceUniqueId().getBytes());
        }
        catch (Exception e) {
            // The first failure stops the method before any later field is built or any request is
            // queued.
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        // preference keys and the fixed value sent with the request
        short firstSeed = (short) (BiasSource.value() ^ 0xffff8d9a);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstCount = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts KEYS[i] ^ (seed + position) from each index.
            firstCodes[firstCount] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.KEYS[firstCount % KeyTable.KEYS.length] ^ firstSeed + firstCount));
            firstCount++;
        }
        String firstPrefKey = new String(firstCodes, 0, firstCount);
        try {
            // A missing preference gives null, and getBytes then throws into this catch, which
            // ends the method with 10000.
            encPrefFirst = hsManager.encrypt(hsKey, mPreferences.getString(firstPrefKey, null)
                    .getBytes());
        }
        catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        short secondSeed = (short) (SaltSource.value() ^ 0xffffd4ae);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondCount = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Adds seed ^ position to each index.
            secondCodes[secondCount] = codec.fromIndex((secondSeed ^ secondCount) + codec.toIndex(ch));
            secondCount++;
        }
        String secondPrefKey = new String(secondCodes, 0, secondCount);
        try {
            encPrefSecond = hsManager.encrypt(hsKey, mPreferences.getString(secondPrefKey, null).getBytes());
        }
        catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        short constSeed = (short) (NoiseSource.value() ^ 0x3cbf);
        short constStep = (short) (NoiseSource.value() ^ 0x1e);
        int[] constCodes = new int["\r\r".length()];
        CharCursor constCursor = new CharCursor("\r\r");
        int constCount = 0;
        while (constCursor.hasNext()) {
            int ch = constCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts seed + position, then the step, from each index of the two-character
            // input.
            constCodes[constCount] = codec.fromIndex(codec.toIndex(ch) - (constSeed + constCount) - constStep);
            constCount++;
        }
        String constValue = new String(constCodes, 0, constCount);

        try {
            // The fixed value and the joined clause list share one try block; a failure in either
            // skips the request and reaches the catch that sends 10000.
            encConstant = hsManager.encrypt(hsKey, constValue.getBytes());
            encPrdList = hsManager.encrypt(hsKey, sliceAmounts.getBytes());

            // The version name goes out unencrypted, as in requestClauses.
            String version = Utils.getVersionName(getActivity());

            // The request carries five encrypted arrays, the last being the joined agree codes of
            // the checked rows.
            mRequestQueue.add(HttpHelper.getRegClauseAgree(version, encUUID,
                                                                 encPrefFirst, encPrefSecond,
                                                                 encConstant, encPrdList,
                                                                 new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            // Dismissed first, so every response ends the progress dialog.
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            // On success the fragment finishes and the hosting activity, which
                            // this cast requires to be a ConfigActivity, clears its face-pay
                            // fragments.
                            if (resultCode == 0) {
                                finish();
                                ((ConfigActivity) getActivity()).clearFacePayFragments();
                            }
                            else {
                                // The bundle built from here follows requestClauses's code-17 and
                                // default branches, but each key is built with its own seeds.
                                Bundle data = new Bundle();
                                switch (resultCode) {
                                    case 17: {
                                        short updateFlagSeed = (short) (TweakSource.value() ^ 0x1e60);
                                        int[] updateFlagCodes = new int["".length()];
                                        CharCursor updateFlagCursor = new CharCursor("");
                                        int updateFlagCount = 0;
                                        while (updateFlagCursor.hasNext()) {
                                            int ch = updateFlagCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Adds 2*seed + position to each index.
                                            updateFlagCodes[updateFlagCount] = codec.fromIndex(updateFlagSeed + updateFlagSeed + updateFlagCount + codec.toIndex(ch));
                                            updateFlagCount++;
                                        }
                                        data.putString(new String(updateFlagCodes, 0, updateFlagCount), response.getUpdateFlag());

                                        short marketUrlSeed = (short) (BiasSource.value() ^ 0xfffffbab);
                                        short marketUrlStep = (short) (BiasSource.value() ^ 0xfffff026);
                                        int[] marketUrlCodes = new int["".length()];
                                        CharCursor marketUrlCursor = new CharCursor("");
                                        int marketUrlCount = 0;
                                        while (marketUrlCursor.hasNext()) {
                                            int ch = marketUrlCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Precedence gives (position*step) ^ seed, added to
                                            // each index.
                                            marketUrlCodes[marketUrlCount] = codec.fromIndex((marketUrlCount * marketUrlStep ^ marketUrlSeed) + codec.toIndex(ch));
                                            marketUrlCount++;
                                        }
                                        data.putString(new String(marketUrlCodes, 0, marketUrlCount), response.getMarketurl());

                                        short appVerSeed = (short) (TweakSource.value() ^ 0x1ee8);
                                        int[] appVerCodes = new int["".length()];
                                        CharCursor appVerCursor = new CharCursor("");
                                        int appVerCount = 0;
                                        while (appVerCursor.hasNext()) {
                                            int ch = appVerCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Adds 3*seed + position to each index.
                                            appVerCodes[appVerCount] = codec.fromIndex(appVerSeed + appVerSeed + appVerSeed + appVerCount + codec.toIndex(ch));
                                            appVerCount++;
                                        }
                                        data.putString(new String(appVerCodes, 0, appVerCount), response.getAppver());

                                        // As in requestClauses, the flag message key is added only
                                        // when the message is non-empty.
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short flagMsgSeed = (short) (TweakSource.value() ^ 0x6370);
                                            short flagMsgStep = (short) (TweakSource.value() ^ 0x4e80);
                                            int[] flagMsgCodes = new int["".length()];
                                            CharCursor flagMsgCursor = new CharCursor("");
                                            int flagMsgCount = 0;
                                            while (flagMsgCursor.hasNext()) {
                                                int ch = flagMsgCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Precedence gives KEYS[i] ^ (2*seed + i*step),
                                                // added to each index.
                                                flagMsgCodes[flagMsgCount] = codec.fromIndex((KeyTable.KEYS[flagMsgCount % KeyTable.KEYS.length] ^ flagMsgSeed + flagMsgSeed + flagMsgCount * flagMsgStep) + codec.toIndex(ch));
                                                flagMsgCount++;
                                            }
                                            data.putString(new String(flagMsgCodes, 0, flagMsgCount), response.getFlagMsg());
                                        }
                                        sendMessage(17, data);
                                        break;
                                    }
                                    default: {
                                        short messageSeed = (short) (SeedSource.value() ^ 0xc5d);
                                        int[] messageCodes = new int["".length()];
                                        CharCursor messageCursor = new CharCursor("");
                                        int messageCount = 0;
                                        while (messageCursor.hasNext()) {
                                            int ch = messageCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Subtracts seed ^ position from each index.
                                            messageCodes[messageCount] = codec.fromIndex(codec.toIndex(ch) - (messageSeed ^ messageCount));
                                            messageCount++;
                                        }
                                        String messageKey = new String(messageCodes, 0, messageCount);

                                        // Results 999 and 2999 add start and end date and time and
                                        // take their text from getMsg; other codes use
                                        // getResultMsg.
                                        if (resultCode == 999 || resultCode == 2999) {
                                            short startDateSeed = (short) (OffsetSource.value() ^ 0xffffd0ab);
                                            int[] startDateCodes = new int["".length()];
                                            CharCursor startDateCursor = new CharCursor("");
                                            int startDateCount = 0;
                                            while (startDateCursor.hasNext()) {
                                                int ch = startDateCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Precedence gives KEYS[i] ^ (2*seed + position),
                                                // added to each index.
                                                startDateCodes[startDateCount] = codec.fromIndex((KeyTable.KEYS[startDateCount % KeyTable.KEYS.length] ^ startDateSeed + startDateSeed + startDateCount) + codec.toIndex(ch));
                                                startDateCount++;
                                            }
                                            data.putString(new String(startDateCodes, 0, startDateCount), response.getStartDate());

                                            short startTimeSeed = (short) (OffsetSource.value() ^ 0xffff9a86);
                                            int[] startTimeCodes = new int["".length()];
                                            CharCursor startTimeCursor = new CharCursor("");
                                            int startTimeCount = 0;
                                            while (startTimeCursor.hasNext()) {
                                                int ch = startTimeCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts 2*seed + position from each index.
                                                startTimeCodes[startTimeCount] = codec.fromIndex(codec.toIndex(ch) - (startTimeSeed + startTimeSeed + startTimeCount));
                                                startTimeCount++;
                                            }
                                            data.putString(new String(startTimeCodes, 0, startTimeCount), response.getStartTime());

                                            short endDateSeed = (short) (MaskSource.value() ^ 0xffffa984);
                                            short endDateStep = (short) (MaskSource.value() ^ 0xfffff745);
                                            int[] endDateCodes = new int["".length()];
                                            CharCursor endDateCursor = new CharCursor("");
                                            int endDateCount = 0;
                                            while (endDateCursor.hasNext()) {
                                                int ch = endDateCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Adds seed, position and step to each index.
                                                endDateCodes[endDateCount] = codec.fromIndex(endDateSeed + endDateCount + codec.toIndex(ch) + endDateStep);
                                                endDateCount++;
                                            }
                                            data.putString(new String(endDateCodes, 0, endDateCount), response.getEndDate());

                                            short endTimeSeed = (short) (SaltSource.value() ^ 0xffffe75b);
                                            int[] endTimeCodes = new int["".length()];
                                            CharCursor endTimeCursor = new CharCursor("");
                                            int endTimeCount = 0;
                                            while (endTimeCursor.hasNext()) {
                                                int ch = endTimeCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Subtracts 3*seed + position from each index.
                                                endTimeCodes[endTimeCount] = codec.fromIndex(codec.toIndex(ch) - (endTimeSeed + endTimeSeed + endTimeSeed + endTimeCount));
                                                endTimeCount++;
                                            }
                                            data.putString(new String(endTimeCodes, 0, endTimeCount), response.getEndTime());

                                            data.putString(messageKey, response.getMsg());
                                        }
                                        else {
                                            data.putString(messageKey, response.getResultMsg());
                                        }
                                        // Forwards the server's code with its bundle to
                                        // sendMessage, as the clause request does.
                                        sendMessage(response.getResultCode(), data);
                                        break;
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // A timeout stores REQ_STORE_AGREEMENT under a key in the bundle, so the
                    // receiver of 999999999 can tell that the submission, not the clause load,
                    // timed out.
                    if (error instanceof TimeoutError) {
                        Bundle timeoutData = new Bundle();
                        short actionSeed = (short) (ShiftSource.value() ^ 0xffff9ade);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionCount = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracts KEYS[i] ^ (seed + position) from each index.
                            actionCodes[actionCount] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.KEYS[actionCount % KeyTable.KEYS.length] ^ actionSeed + actionCount));
                            actionCount++;
                        }
                        timeoutData.putInt(new String(actionCodes, 0, actionCount), REQ_STORE_AGREEMENT);
                        sendMessage(999999999, timeoutData);
                    }
                    else if (error instanceof ServerError) {
                        // As for the clause request, a Volley ServerError becomes 999 with no
                        // bundle.
                        sendMessage(999);
                    }
                    else {
                        sendMessage(10000);
                    }
                }
            }));
        }
        catch (Exception e) {
            // Unlike requestClauses, this method has no separate case for the handshake exception;
            // every failure here becomes 10000.
            mProgress.dismiss();
            sendMessage(10000);
        }

    }

    /**
     * Only calls finish; it is shared by the decline button and by the activity's
     * REQ_STORE_AGREEMENT message.
     */
    private void exitFragment() {
        finish();
    }

    /**
     * Adds nothing to the base behaviour; only the superclass call runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Routes the footer buttons and the header's check controls; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes through the same checks as the adapter's all-checked callback, so a tap on next
            // cannot skip the required-row test.
            case R.id.btn_next:
                validateAndProceed();
                break;
            case R.id.btn_not_agree:
                exitFragment();
                break;
            // By the time the click arrives the box has already toggled itself, so its new state
            // is copied onto every row. The adapter is then told to redraw.
            case R.id.check_all: {
                boolean checked = ((CheckBox) v).isChecked();
                for (PolicyItem item : mItems) {
                    item.checked = checked;
                }
                mAdapter.notifyDataSetChanged();
            }
                break;
            // btn_check is a plain button, so it flips the box itself and then copies the box's
            // new state onto every row.
            case R.id.btn_check: {
                if (mCheckAll.isChecked()) {
                    mCheckAll.setChecked(false);
                }
                else {
                    mCheckAll.setChecked(true);
                }
                for (PolicyItem item : mItems) {
                    item.checked = mCheckAll.isChecked();
                }
                mAdapter.notifyDataSetChanged();
            }
                break;
            default:
                break;
        }

    }

    /**
     * Reads the optional arguments, sets the header message, inflates the common agreement layout
     * and wires it through setupViews. The clause request starts later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle params = getArguments();
        // Null or empty arguments skip the argument read and its log entirely, leaving
        // mPaymentAction null.
        if (params != null && !params.isEmpty()) {
            short actionKeySeed = (short) (SaltSource.value() ^ 0xffff9609);
            short actionKeyStep = (short) (SaltSource.value() ^ 0xffffb0d1);
            int[] actionKeyCodes = new int["".length()];
            CharCursor actionKeyCursor = new CharCursor("");
            int actionKeyCount = 0;
            while (actionKeyCursor.hasNext()) {
                int ch = actionKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts seed + position and adds the step back to each index.
                actionKeyCodes[actionKeyCount] = codec.fromIndex(codec.toIndex(ch) - (actionKeySeed + actionKeyCount) + actionKeyStep);
                actionKeyCount++;
            }
            // Bundle.getString returns null when the key is absent, so mPaymentAction may still be
            // null here.
            mPaymentAction = params.getString(new String(actionKeyCodes, 0, actionKeyCount));

            short prefixSeed = (short) (BiasSource.value() ^ 0xffffa7e4);
            short prefixStep = (short) (BiasSource.value() ^ 0xfffffad4);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixCount = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Precedence gives KEYS[i] ^ ((position*step) + seed), subtracted from each index.
                prefixCodes[prefixCount] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.KEYS[prefixCount % KeyTable.KEYS.length] ^ prefixCount * prefixStep + prefixSeed));
                prefixCount++;
            }
            String logPrefix = new String(prefixCodes, 0, prefixCount);
            Logger.logDebug(logPrefix + mPaymentAction);
        }
        // Must come before setupViews, which copies this string into the header's info text.
        mAgreementMsg = getActivity().getResources().getString(R.string.config_face_pay_terms_common);
        View rootView = inflater.inflate(R.layout.fragment_agreement_common, container, false);
        setupViews(rootView, inflater);
        return rootView;
    }

    /**
     * Routes this fragment's own codes, and passes every other code, including the server and
     * network codes sent above, to the base fragment.
     */
    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            case REQ_AGREEMENT:
                requestClauses();
                break;
            case REQ_STORE_AGREEMENT:
                submitAgreement();
                break;
            // The success code runs the same checks as the next button, which may submit again or
            // show an alert.
            case RES_STORE_AGREEMENT_SUCCESS:
                validateAndProceed();
                break;
            // Shows, as a toast, the message stored under the built key when it is non-empty; a
            // missing key yields null and shows nothing.
            case RES_STORE_AGREEMENT_FAILURE: {
                short messageSeed = (short) (SeedSource.value() ^ 0xe90);
                short messageStep = (short) (SeedSource.value() ^ 0x48db);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageCount = 0;
                while (messageCursor.hasNext()) {
                    int ch = messageCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Precedence gives (position*step) ^ seed, subtracted from each index.
                    messageCodes[messageCount] = codec.fromIndex(codec.toIndex(ch) - (messageCount * messageStep ^ messageSeed));
                    messageCount++;
                }
                String msg = data.getString(new String(messageCodes, 0, messageCount), null);
                if (!TextUtils.isEmpty(msg)) {
                    SSGToast.showToast(getActivity(), msg, 0);
                }
            }
                break;
            default:
                // Codes such as 17, 24, 999, 2999, 10000 and 999999999 are handled here by the
                // base fragment.
                super.onHandleMessage(what, data);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both initialisers run before the first request, which adds to mRequestQueue and reads
        // mPreferences.
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();
        // Starts the clause load once the activity exists; the list stays empty until the reply
        // arrives.
        sendMessage(REQ_AGREEMENT);
    }

    /**
     * Only REQ_STORE_AGREEMENT from the activity has an effect, closing the fragment; every other
     * code is ignored.
     */
    @Override
    public void onMessageFromActivity(int what, Bundle data) {
        switch (what) {
            case REQ_STORE_AGREEMENT:
                exitFragment();
                break;
        }
    }

}
