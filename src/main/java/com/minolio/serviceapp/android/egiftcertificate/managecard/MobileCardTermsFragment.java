/*
 * Shows a list of terms on the mobile card screen, fetches them from the server and sends the
 * user's consent back. onCreateView copies the fragment arguments into fields and builds the list.
 * onActivityCreated posts REQ_AGREEMENT, and onHandleMessage then picks one of two fetch methods
 * and, later, one of two submit methods, depending on whether mRegCard matches a string built at
 * runtime. Fetched clauses become PolicyItem rows in mItems, a list shared with PolicyListAdapter;
 * the adapter's check callbacks and the buttons lead into proceedIfRequiredChecked. Each request
 * shows mProgress, encrypts its fields through the shared HandShakeManager where needed, and turns
 * success, result code 17, other codes and Volley errors into further sendMessage calls.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyListAdapter;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import stringcodec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import stringcodec.KeySeed;
import stringcodec.KeyTable;
import stringcodec.MaskSeed;
import stringcodec.MixSeed;
import stringcodec.OffsetSeed;
import stringcodec.PadSeed;
import stringcodec.SaltSeed;
import stringcodec.ShiftSeed;

/**
 * Lifecycle order matters here. onCreateView reads the arguments into fields and builds the views;
 * onActivityCreated then prepares the request queue and preferences before posting REQ_AGREEMENT.
 * The class is its own click listener for every button and for the check-all box, and also its own
 * PolicyListAdapter.OnItemCheckListener. All user input and all network results therefore meet in
 * the same fields (mItems, mCheckAll) and in onHandleMessage.
 */
public class MobileCardTermsFragment extends SSGFragment implements View.OnClickListener,
        PolicyListAdapter.OnItemCheckListener, ResultCode {

    /**
     * Default agreement type used to initialise mCodeAgreementType. onCreateView always replaces
     * it with the value from the fragment arguments, so 64 only holds before that call.
     */
    private static final int CODE_AGREEMENT_TYPE = 64;

    /**
     * Sent to the server as decimal text: plainly by loadPolicies and encrypted by the three other
     * request methods. Bundle.getLong returns 0 for a missing key, so a fragment started without
     * that argument sends 0, not 64.
     */
    private long mCodeAgreementType = CODE_AGREEMENT_TYPE;

    /**
     * Title shown in the title TextView; filled from the arguments in onCreateView before
     * initViews reads it.
     */
    private String mAgreementTitle = "";
    /**
     * Text placed in the list header's tv_info view by initViews; it must be set before initViews
     * runs.
     */
    private String mAgreementMsg = "";
    /**
     * Selects the request pair used by onHandleMessage. When it equals the string built there, the
     * reg-clause requests run; otherwise loadPolicies and submitExchangePolicy run. It is null
     * until onCreateView, and a null value always selects the second pair because String.equals
     * returns false for null.
     */
    private String mRegCard = null;


    /**
     * View
     */
    private TextView tvTitle;
    private ListView mListPolicy;
    private ImageButton mButtonClose;
    /**
     * After initViews this field holds the header's btn_check button, because the second
     * assignment there replaces the btn_next reference. onRequiredItemsChecked recolours whichever
     * button the field holds. Both buttons keep this fragment as their click listener.
     */
    private Button mButtonNext, mButtonNotAgree;
    /**
     * Renders mItems and reports check changes back through onAllItemsChecked and
     * onRequiredItemsChecked.
     */
    private PolicyListAdapter mAdapter;
    /**
     * Rows of the terms list. The same list object is handed to the adapter in initViews, so
     * responses add to it in place and then call notifyDataSetChanged. Assigning a new list here
     * would detach it from the adapter.
     */
    private ArrayList<PolicyItem> mItems;
    /**
     * Check-all box in the list header. proceedIfRequiredChecked reads its state, and onClick
     * copies its state into every item's checked flag.
     */
    private CheckBox mCheckAll;

    /**
     * Message code that starts fetching the terms. It is posted again when the list is empty at
     * submit time, and it is stored in the timeout bundle of both fetch requests.
     */
    private static final int REQ_AGREEMENT = 50000;
    /**
     * Message code that starts sending the consent. It is also stored in the timeout bundle of
     * both submit requests.
     */
    private static final int REQ_STORE_AGREEMENT = 50001;

    /**
     * Handled in onHandleMessage by running proceedIfRequiredChecked again.
     */
    private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;
    /**
     * Handled in onHandleMessage by showing the bundle's message string as a toast, when one is
     * present.
     */
    private static final int RES_STORE_AGREEMENT_FAILURE = 50003;

    /**
     * 필수약관 조회..
     */
    private void loadPolicies() {
        // Shown before the request is queued. Each branch of both listeners dismisses it first, so
        // the dialog closes whatever the outcome.
        mProgress.show();
        // Whatever Utils.getVersionName returns for the current activity is passed as the first
        // argument of the request.
        String versionCode = Utils.getVersionName(getActivity());
        // Unlike the other three requests, this one sends no encrypted fields: only the version
        // text and the agreement type as plain decimal text. For example, type 64 is sent as "64".
        Request<ClauseVO> request =
                HttpHelper.getPolicyRequest(versionCode, String.valueOf(mCodeAgreementType),
                        new Response.Listener<ClauseVO>() {
                            @Override
                            public void onResponse(ClauseVO response) {
                                // Dismissed before the result code is examined, so no branch below
                                // can leave the progress dialog open.
                                mProgress.dismiss();
                                // The switch has three arms: 0 fills the list, 17 forwards version
                                // fields, and any other code forwards message text under that same
                                // code.
                                int resCode = response.getResultCode();
                                // Bundle keys and flags below are decoded from obfuscated string constants.
                                switch (resCode) {
                                    // Result 0: each clause in the response becomes one PolicyItem
                                    // appended to mItems, in the order the server returned them.
                                    case 0: {
                                        ArrayList<ClauseModel> items = response.getClauseList();
                                        // An empty clause list adds no rows, but the adapter is
                                        // still notified below. proceedIfRequiredChecked later
                                        // treats an empty mItems as a reason to fetch again
                                        // instead of submitting.
                                        for (int i = 0; items.size() > i; i++) {
                                            PolicyItem item = new PolicyItem();
                                            // The agree code is stored in the amount field.
                                            // submitExchangePolicy later adds these values up for
                                            // checked items, and submitRegClauseAgree joins them
                                            // into text.
                                            item.amount = items.get(i).getAgreeCode();
                                            item.content = items.get(i).getContent();
                                            item.title = items.get(i).getTitle();
                                            item.thumbnail = items.get(i).getThumbnail();
                                            // Only this fetch path fills the date and the required
                                            // flag; requestRegClause leaves both unset on its
                                            // items.
                                            item.date = (items.get(i).getDate());
                                            String optionFlag = items.get(i).getOptionFlag();
                                            // The loop below builds a comparison string at
                                            // runtime. CharCursor yields each source character,
                                            // CharCodec.forChar picks a codec for it, and toCode
                                            // turns the character into a number. The loop adds an
                                            // offset to that number, and fromCode turns the sum
                                            // back into a character. Here the offset is twice the
                                            // seed plus the position, so with seed s the first
                                            // character moves by 2s and the third by 2s + 2. The
                                            // same pattern, with other seeds and formulas,
                                            // produces every key and marker string in this class.
                                            short seed = (short) (MaskSeed.seed() ^ 0x3945);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.fromCode(seed + seed + length + codec.toCode(ch));
                                                length++;
                                            }
                                            // An item counts as required only when its option flag
                                            // exactly matches the string built above.
                                            // proceedIfRequiredChecked blocks submission while any
                                            // required item is unchecked.
                                            item.isRequired = optionFlag.equals(new String(codes, 0, length));
                                            // Rows are appended to whatever mItems already holds,
                                            // so a second successful fetch into the same list adds
                                            // the clauses again.
                                            mItems.add(item);
                                        }

                                        // Needed after the batch of adds: the ListView does not
                                        // see changes to the shared list until the adapter is
                                        // notified.
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                    // Result 17 forwards the response's update flag, market URL
                                    // and app version to onHandleMessage in a bundle under message
                                    // code 17. That code is not one of the local cases, so it
                                    // reaches the superclass through the default branch.
                                    case 17: {
                                        Bundle goodBundle = new Bundle();
                                        // In this formula addition binds tighter than XOR, so the
                                        // offset is KeyTable.values[i mod table length] XOR (2 *
                                        // seed + i). At position 1 that is values[1] XOR (2s + 1),
                                        // and the table index wraps back to 0 after the last
                                        // entry.
                                        short seed = (short) (SaltSeed.seed() ^ 0xffff9c0c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int code = codec.toCode(ch);
                                            codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ seed + seed + length) + code);
                                            length++;
                                        }
                                        // The update flag is stored as a string under the key just
                                        // built; each following field gets its own key from its
                                        // own loop.
                                        goodBundle.putString(new String(codes, 0, length), response.getUpdateFlag());
                                        // Here the offset is subtracted: each character code loses
                                        // 2 * seed + position, for example 2s + 3 at position 3.
                                        short seed2 = (short) (KeySeed.seed() ^ 0xffffb158);
                                        int[] codes2 = new int["".length()];
                                        CharCursor cursor2 = new CharCursor("");
                                        int length2 = 0;
                                        while (cursor2.hasNext()) {
                                            int ch = cursor2.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + length2));
                                            length2++;
                                        }
                                        // The market URL string is copied into the bundle exactly
                                        // as the response holds it.
                                        goodBundle.putString(new String(codes2, 0, length2), response.getMarketurl());
                                        // Both the base and the step come from the same seed
                                        // source, XORed with different constants, and are added to
                                        // the position.
                                        short seed3 = (short) (MaskSeed.seed() ^ 0x61a7);
                                        short step3 = (short) (MaskSeed.seed() ^ 0x60f8);
                                        int[] codes3 = new int["".length()];
                                        CharCursor cursor3 = new CharCursor("");
                                        int length3 = 0;
                                        while (cursor3.hasNext()) {
                                            int ch = cursor3.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes3[length3] = codec.fromCode(seed3 + length3 + codec.toCode(ch) + step3);
                                            length3++;
                                        }
                                        // The app version string is the third of the fields
                                        // forwarded with code 17.
                                        goodBundle.putString(new String(codes3, 0, length3), response.getAppver());
                                        // TextUtils.isEmpty is true for null and for zero-length
                                        // text. In either case the flag message key is left out of
                                        // the bundle entirely, not stored empty.
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short seed4 = (short) (SaltSeed.seed() ^ 0xffffaf85);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int length4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes4[length4] = codec.fromCode(codec.toCode(ch) - (seed4 + seed4 + seed4 + length4));
                                                length4++;
                                            }
                                            goodBundle.putString(new String(codes4, 0, length4), response.getFlagMsg());
                                        }
                                        // Only the bundle built above travels with code 17; this
                                        // fragment changes no view here.
                                        sendMessage(17, goodBundle);
                                        break;
                                    }
                                    // Every other result code: msgKey is built once and reused. It
                                    // holds the result message, or the general message for 999 and
                                    // 2999.
                                    default: {
                                        short seed = (short) (PadSeed.seed() ^ 0x18ca);
                                        short step = (short) (PadSeed.seed() ^ 0x39e0);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            // Addition binds tighter than XOR, so the amount
                                            // subtracted is values[i mod length] XOR (i * step +
                                            // seed).
                                            codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ length * step + seed));
                                            length++;
                                        }
                                        String msgKey = new String(codes, 0, length);
                                        Bundle msgBody = new Bundle();
                                        // For codes other than 999 and 2999, only getResultMsg is
                                        // passed on. Those two codes instead carry the start and
                                        // end date and time fields plus getMsg, each under its own
                                        // runtime-built key.
                                        if (resCode != 999 && resCode != 2999) {
                                            msgBody.putString(msgKey, response.getResultMsg());
                                        } else {
                                            short seed2 = (short) (BaseSeed.seed() ^ 0xfffffb42);
                                            short step2 = (short) (BaseSeed.seed() ^ 0xffff87a0);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int length2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                // Multiplication binds tighter than XOR, so the
                                                // amount subtracted at position i is (i * step2) XOR
                                                // seed2.
                                                codes2[length2] = codec.fromCode(codec.toCode(ch) - (length2 * step2 ^ seed2));
                                                length2++;
                                            }
                                            // The start date goes first; start time, end date and
                                            // end time follow, each keyed by its own loop.
                                            msgBody.putString(new String(codes2, 0, length2), response.getStartDate());
                                            short seed3 = (short) (OffsetSeed.seed() ^ 0xffff8523);
                                            int[] codes3 = new int["".length()];
                                            CharCursor cursor3 = new CharCursor("");
                                            int length3 = 0;
                                            while (cursor3.hasNext()) {
                                                int ch = cursor3.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes3[length3] = codec.fromCode(seed3 + length3 + codec.toCode(ch));
                                                length3++;
                                            }
                                            msgBody.putString(new String(codes3, 0, length3), response.getStartTime());
                                            short seed4 = (short) (ShiftSeed.seed() ^ 0xffff9fb3);
                                            short step4 = (short) (ShiftSeed.seed() ^ 0xffff8413);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int length4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes4[length4] = codec.fromCode(seed4 + length4 + codec.toCode(ch) - step4);
                                                length4++;
                                            }
                                            msgBody.putString(new String(codes4, 0, length4), response.getEndDate());
                                            short seed5 = (short) (MixSeed.seed() ^ 0xc18);
                                            int[] codes5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int length5 = 0;
                                            while (cursor5.hasNext()) {
                                                int ch = cursor5.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes5[length5] = codec.fromCode(codec.toCode(ch) - (seed5 ^ length5));
                                                length5++;
                                            }
                                            msgBody.putString(new String(codes5, 0, length5), response.getEndTime());
                                            // Stored under the same msgKey as the result message
                                            // in the other branch, so the receiver reads one key
                                            // for the text in both cases.
                                            msgBody.putString(msgKey, response.getMsg());
                                        }
                                        // Forwards the server's own result code as the message
                                        // code, so codes such as 999 or 2999 arrive in
                                        // onHandleMessage and go to the superclass.
                                        sendMessage(response.getResultCode(), msgBody);
                                        break;
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors never reach the result switch; they are mapped to three
                        // local message codes instead.
                        mProgress.dismiss();
                        // Checked before ServerError so a timeout is reported with its own bundle.
                        // The bundle holds REQ_AGREEMENT under a runtime-built key, so the
                        // receiver of 999999999 can tell which step timed out.
                        if (error instanceof TimeoutError) {
                            Bundle bundle = new Bundle();
                            short seed = (short) (MaskSeed.seed() ^ 0x393e);
                            short step = (short) (MaskSeed.seed() ^ 0x4c43);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.fromCode((length * step ^ seed) + codec.toCode(ch));
                                length++;
                            }
                            // The value is an int message code, not text. The receiver reads it
                            // with getInt under the same key.
                            bundle.putInt(new String(codes, 0, length), REQ_AGREEMENT);
                            sendMessage(999999999, bundle);
                        } else if (error instanceof ServerError) {
                            // A server error is sent as 999 with no bundle. A 999 result code from
                            // a parsed response instead carries message and date fields.
                            sendMessage(999);
                        } else {
                            // Any other failure, such as a network or parse error, becomes code
                            // 10000.
                            sendMessage(10000);
                        }
                    }
                });

        // Queuing returns at once; the listeners above run later, when Volley delivers the
        // response.
        mRequestQueue.add(request);
    }

    /**
     * Shows an alert that names the first unchecked required term, using the agreement_alert_check
     * string format with the title as its argument. The positive button's handler only writes a
     * debug log line; it neither checks the item nor submits.
     */
    private void showAgreementAlert(String title) {
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.agreement_alert_check, title))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same XOR-with-table pattern as the other key builders; here the result
                        // is used only as a log message.
                        short seed = (short) (BaseSeed.seed() ^ 0xffffa44c);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ seed + seed + length) + code);
                            length++;
                        }
                        Logger.logDebug(new String(codes, 0, length));
                    }
                }).create().show();
    }

    /**
     * 거래약관 제출..
     */
    private void submitExchangePolicy() {
        // Builds the key name passed to every encrypt call in this method; all five encrypted
        // fields use the same key.
        short seed = (short) (MaskSeed.seed() ^ 0x6e6b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(seed + seed + seed + length + codec.toCode(ch));
            length++;
        }
        String EXTRA_CLIENT_KEY = new String(codes, 0, length);
        // Adds up the agree codes of every checked row. For example, checked items with amounts 1,
        // 2 and 8 give curAmount 11. An unchecked item adds nothing, and with nothing checked the
        // value sent is "0".
        int curAmount = 0;
        for (PolicyItem item : mItems) {
            if (item.checked) {
                curAmount += item.amount;
            }
        }
        // Shown before the try so that both the listeners and the catch block can dismiss it.
        mProgress.show();
        // Declared here as null; each is assigned inside the try, in order, only after the
        // previous encrypt call succeeded.
        byte[] deviceId = null;
        byte[] udid = null;
        byte[] magamcnt = null;
        byte[] amount = null;
        byte[] agreementType = null;

        // The shared handshake manager from AppManager does all the encryption. If any encrypt
        // call fails, control jumps to the catch and no request is queued.
        HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            // The device's unique id is encrypted from its default-charset bytes.
            deviceId = manager.encrypt(EXTRA_CLIENT_KEY,
                    AppManager.getDeviceUniqueId().getBytes());
            // Builds the preference key whose stored value is encrypted as the udid field. The
            // offset added is values[i mod length] XOR (2 * seed2 + i * step2).
            short seed2 = (short) (ShiftSeed.seed() ^ 0xffff8f09);
            short step2 = (short) (ShiftSeed.seed() ^ 0xffffe795);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int length2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes2[length2] = codec.fromCode((KeyTable.values[length2 % KeyTable.values.length] ^ seed2 + seed2 + length2 * step2) + code);
                length2++;
            }
            String prefKey = new String(codes2, 0, length2);
            // If the preference holds no value, getString returns null and getBytes throws a
            // NullPointerException. The catch below turns that into message 10000.
            udid =
                    manager.encrypt(EXTRA_CLIENT_KEY, mPreferences.getString(prefKey, null)
                            .getBytes());
            // Builds the second preference key by subtracting values[i mod length] XOR (seed3 + i)
            // from each character code.
            short seed3 = (short) (KeySeed.seed() ^ 0xffff8242);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length3 % KeyTable.values.length] ^ seed3 + length3));
                length3++;
            }
            String prefKey2 = new String(codes3, 0, length3);
            // Same null rule as udid: a missing preference ends the method in the catch with code
            // 10000.
            magamcnt = manager.encrypt(EXTRA_CLIENT_KEY,
                    mPreferences.getString(prefKey2, null)
                            .getBytes());
            // The summed agree codes are sent as decimal text, for example 11 becomes "11", and
            // then encrypted.
            String agreementAmount = String.valueOf(curAmount);
            amount = manager.encrypt(EXTRA_CLIENT_KEY, agreementAmount.getBytes());
            // Concatenating with an empty literal gives the decimal text of the long agreement
            // type.
            agreementType =
                    manager.encrypt(EXTRA_CLIENT_KEY, (mCodeAgreementType + "").getBytes());
            String versionCode = Utils.getVersionName(getActivity());
            // Five encrypted byte arrays plus the version text make up the exchange-policy
            // request. The callbacks below follow the same result-code layout as loadPolicies.
            Request<BaseVO> request =
                    HttpHelper.getExChangePolicy(
                            versionCode,
                            deviceId,
                            udid,
                            magamcnt,
                            amount,
                            agreementType,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {
                                    // Dismissed before any branch, so the dialog closes for every
                                    // result.
                                    mProgress.dismiss();
                                    int resCode = response.getResultCode();
                                    switch (resCode) {
                                        // Result 0 records acceptance locally and moves on. commit
                                        // runs before addNextPage, so the flag is written before
                                        // the next page is added.
                                        case 0: {
                                            SecurePreferences.Editor editor = mPreferences.edit();
                                            // The offset here is (seed XOR position), added to
                                            // each code; at position 0 that is just the seed.
                                            short seed = (short) (MixSeed.seed() ^ 0x11e8);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.fromCode((seed ^ length) + codec.toCode(ch));
                                                length++;
                                            }
                                            editor.putBoolean(new String(codes, 0, length), true);
                                            editor.commit();

                                            // Opens the next page with code 50005 and no
                                            // arguments.
                                            addNextPage(50005, null);
                                            break;
                                        }
                                        // Same forwarding as the code-17 branch of loadPolicies;
                                        // only the formulas that build the four keys differ.
                                        case 17: {
                                            Bundle bundle = new Bundle();
                                            short seed = (short) (MixSeed.seed() ^ 0x334e);
                                            short step = (short) (MixSeed.seed() ^ 0x3f24);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                // The offset is (i * step) XOR seed, added to each
                                                // code.
                                                codes[length] = codec.fromCode((length * step ^ seed) + codec.toCode(ch));
                                                length++;
                                            }
                                            bundle.putString(new String(codes, 0, length),
                                                    response.getUpdateFlag());
                                            short seed2 = (short) (MaskSeed.seed() ^ 0x288e);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int length2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                // The offset is three times the seed plus the
                                                // position, for example 3s + 2 at position 2.
                                                codes2[length2] = codec.fromCode(seed2 + seed2 + seed2 + length2 + codec.toCode(ch));
                                                length2++;
                                            }
                                            bundle.putString(new String(codes2, 0, length2),
                                                    response.getMarketurl());
                                            short seed3 = (short) (MaskSeed.seed() ^ 0x15f8);
                                            short step3 = (short) (MaskSeed.seed() ^ 0x431d);
                                            int[] codes3 = new int["".length()];
                                            CharCursor cursor3 = new CharCursor("");
                                            int length3 = 0;
                                            while (cursor3.hasNext()) {
                                                int ch = cursor3.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                int code = codec.toCode(ch);
                                                codes3[length3] = codec.fromCode((KeyTable.values[length3 % KeyTable.values.length] ^ seed3 + seed3 + length3 * step3) + code);
                                                length3++;
                                            }
                                            bundle.putString(new String(codes3, 0, length3),
                                                    response.getAppver());
                                            // The flag message is added only when it is non-empty,
                                            // as in the other code-17 branches.
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short seed4 = (short) (MaskSeed.seed() ^ 0x6eec);
                                                int[] codes4 = new int["".length()];
                                                CharCursor cursor4 = new CharCursor("");
                                                int length4 = 0;
                                                while (cursor4.hasNext()) {
                                                    int ch = cursor4.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes4[length4] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length4 % KeyTable.values.length] ^ seed4 + length4));
                                                    length4++;
                                                }
                                                bundle.putString(
                                                        new String(codes4, 0, length4),
                                                        response.getFlagMsg());
                                            }
                                            sendMessage(17, bundle);
                                            break;
                                        }
                                        // Other result codes are forwarded with the result
                                        // message, or, for 999 and 2999, with the date, time and
                                        // message fields.
                                        default: {
                                            short seed = (short) (BaseSeed.seed() ^ 0xffffe432);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                int code = codec.toCode(ch);
                                                codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ seed + seed + length) + code);
                                                length++;
                                            }
                                            String msgKey = new String(codes, 0, length);
                                            Bundle bundle = new Bundle();
                                            // Same split as in loadPolicies; only the key formulas
                                            // differ.
                                            if (resCode != 999 && resCode != 2999) {
                                                bundle.putString(msgKey, response.getResultMsg());
                                            } else {
                                                short seed2 = (short) (MixSeed.seed() ^ 0x38ae);
                                                int[] codes2 = new int["".length()];
                                                CharCursor cursor2 = new CharCursor("");
                                                int length2 = 0;
                                                while (cursor2.hasNext()) {
                                                    int ch = cursor2.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + length2));
                                                    length2++;
                                                }
                                                bundle.putString(new String(codes2, 0, length2), response.getStartDate());
                                                short seed3 = (short) (BaseSeed.seed() ^ 0xffffdc0a);
                                                short step3 = (short) (BaseSeed.seed() ^ 0xffffaad4);
                                                int[] codes3 = new int["".length()];
                                                CharCursor cursor3 = new CharCursor("");
                                                int length3 = 0;
                                                while (cursor3.hasNext()) {
                                                    int ch = cursor3.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes3[length3] = codec.fromCode(seed3 + length3 + codec.toCode(ch) + step3);
                                                    length3++;
                                                }
                                                bundle.putString(new String(codes3, 0, length3), response.getStartTime());
                                                short seed4 = (short) (BaseSeed.seed() ^ 0xffffd438);
                                                int[] codes4 = new int["".length()];
                                                CharCursor cursor4 = new CharCursor("");
                                                int length4 = 0;
                                                while (cursor4.hasNext()) {
                                                    int ch = cursor4.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes4[length4] = codec.fromCode(codec.toCode(ch) - (seed4 + seed4 + seed4 + length4));
                                                    length4++;
                                                }
                                                bundle.putString(new String(codes4, 0, length4), response.getEndDate());
                                                short seed5 = (short) (ShiftSeed.seed() ^ 0xfffff4b4);
                                                int[] codes5 = new int["".length()];
                                                CharCursor cursor5 = new CharCursor("");
                                                int length5 = 0;
                                                while (cursor5.hasNext()) {
                                                    int ch = cursor5.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes5[length5] = codec.fromCode(seed5 + seed5 + length5 + codec.toCode(ch));
                                                    length5++;
                                                }
                                                bundle.putString(new String(codes5, 0, length5), response.getEndTime());
                                                bundle.putString(msgKey, response.getMsg());
                                            }
                                            sendMessage(response.getResultCode(), bundle);
                                            break;
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    mProgress.dismiss();
                                    // The timeout bundle carries REQ_STORE_AGREEMENT, marking the
                                    // submit step rather than the fetch step.
                                    if (error instanceof TimeoutError) {
                                        Bundle bundle = new Bundle();
                                        short seed = (short) (OffsetSeed.seed() ^ 0xfffff266);
                                        short step = (short) (OffsetSeed.seed() ^ 0xffff84a5);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            // Subtracts seed + i and then the step from each code;
                                            // at position 2 the code drops by seed + 2 + step.
                                            codes[length] = codec.fromCode(codec.toCode(ch) - (seed + length) - step);
                                            length++;
                                        }
                                        bundle.putInt(new String(codes, 0, length),
                                                REQ_STORE_AGREEMENT);
                                        sendMessage(999999999, bundle);
                                    } else if (error instanceof ServerError) {
                                        // A server error is reported as 999 with no bundle.
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            });

            // Reached only when all five encryptions succeeded and the request was built.
            mRequestQueue.add(request);
        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Fetches the clauses for the path chosen when mRegCard matches. The request carries four
     * encrypted fields and no amount. On success the body arrives encrypted in getData and is
     * decrypted with a second key built inside the listener. Handshake library failures are
     * reported as 24, other exceptions as 10000.
     */
    private void requestRegClause() {
        // Key name shared by the four encrypt calls below; the offset subtracted is three times
        // the seed plus the position.
        short seed = (short) (SaltSeed.seed() ^ 0xffffc0f5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + length));
            length++;
        }
        String REG_CLAUSE_KEY = new String(codes, 0, length);

        mProgress.show();
        byte[] deviceId = null;
        byte[] udid = null;
        byte[] magamcnt = null;
        byte[] agreementType = null;

        // Declared final because the success listener, an anonymous class, also uses it to decrypt
        // the response body.
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            deviceId = manager.encrypt(REG_CLAUSE_KEY,
                    AppManager.getDeviceUniqueId().getBytes());
            // The offset is twice the seed plus the position, added to each code.
            short seed2 = (short) (ShiftSeed.seed() ^ 0xffffde48);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int length2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes2[length2] = codec.fromCode(seed2 + seed2 + length2 + codec.toCode(ch));
                length2++;
            }
            String prefKey = new String(codes2, 0, length2);
            // A missing preference value makes getBytes throw, which ends in the generic catch
            // with code 10000.
            udid =
                    manager.encrypt(REG_CLAUSE_KEY, mPreferences.getString(prefKey, null)
                            .getBytes());
            short seed3 = (short) (KeySeed.seed() ^ 0xfffff630);
            short step3 = (short) (KeySeed.seed() ^ 0xfffff7aa);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The offset is (i * step3) XOR seed3, added to each code.
                codes3[length3] = codec.fromCode((length3 * step3 ^ seed3) + codec.toCode(ch));
                length3++;
            }
            String prefKey2 = new String(codes3, 0, length3);
            magamcnt = manager.encrypt(REG_CLAUSE_KEY,
                    mPreferences.getString(prefKey2, null)
                            .getBytes());

            // The agreement type is encrypted as decimal text.
            agreementType = manager.encrypt(REG_CLAUSE_KEY,
                    (mCodeAgreementType + "").getBytes());
            String versionCode = Utils.getVersionName(getActivity());
            // Volley request without an amount field. Its response is handled like the others,
            // except for the encrypted success body.
            Request<BaseVO> request =
                    HttpHelper.getRegClause(
                            versionCode,
                            deviceId,
                            udid,
                            magamcnt,
                            agreementType,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {
                                    // Built on every response, before the result code is read, and
                                    // used only as the prefix of the debug log line below.
                                    short seed = (short) (BaseSeed.seed() ^ 0xfffff7d8);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[length] = codec.fromCode(seed + seed + seed + length + codec.toCode(ch));
                                        length++;
                                    }
                                    String logPrefix = new String(codes, 0, length);

                                    mProgress.dismiss();
                                    int resCode = response.getResultCode();
                                    switch (resCode) {
                                        // Result 0: the payload is decrypted, parsed and turned
                                        // into list rows. If any of these steps fails, mItems
                                        // stays as it was and no message is sent.
                                        case 0: {
                                            // Builds the key name used for decryption; it is a
                                            // separate string from REG_CLAUSE_KEY, which encrypts
                                            // the outgoing fields.
                                            short keySeed = (short) (SaltSeed.seed() ^ 0xffffaba0);
                                            short keyStep = (short) (SaltSeed.seed() ^ 0xffffa280);
                                            int[] keyCodes = new int["".length()];
                                            CharCursor keyCursor = new CharCursor("");
                                            int keyLength = 0;
                                            while (keyCursor.hasNext()) {
                                                int ch = keyCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                keyCodes[keyLength] = codec.fromCode(keySeed + keyLength + codec.toCode(ch) - keyStep);
                                                keyLength++;
                                            }
                                            String REG_CLAUSE_KEY_SECRET = new String(keyCodes, 0, keyLength);
                                            try {
                                                // The response data text is turned into bytes with
                                                // the default charset and decrypted by the same
                                                // handshake manager that encrypted the request.
                                                byte[] magmSecret = manager.decrypt(
                                                        REG_CLAUSE_KEY_SECRET, response.getData()
                                                                .getBytes());
                                                // The decrypted bytes are read as JSON text using
                                                // the platform default charset.
                                                String json = new String(magmSecret);
                                                // Gson maps the JSON onto ClauseNewVO; a malformed
                                                // payload throws and is absorbed by the catch below.
                                                ClauseNewVO vo = new Gson().fromJson(json,
                                                        ClauseNewVO.class);
                                                Logger.logDebug(logPrefix + vo.toString());
                                                // Each ClauseNewModel becomes a PolicyItem with
                                                // amount, content, title and thumbnail. Date and the
                                                // required flag are not set on this path.
                                                ArrayList<ClauseNewModel> items = vo.getClauseList();
                                                for (int i = 0; items.size() > i; i++) {
                                                    PolicyItem item = new PolicyItem();
                                                    item.amount = items.get(i).getAgreeCode();
                                                    item.content = items.get(i).getContent();
                                                    item.title = items.get(i).getTitle();
                                                    item.thumbnail = items.get(i).getThumbnail();
                                                    mItems.add(item);
                                                }

                                                // Runs only if every row was added without an
                                                // exception.
                                                mAdapter.notifyDataSetChanged();
                                            } catch (Exception ex) {
                                                // a response that cannot be decrypted or parsed is ignored
                                            }

                                            break;
                                        }
                                        // Code 17 is handled as in the other requests: update
                                        // flag, market URL and app version, plus the flag message
                                        // when it is non-empty.
                                        case 17: {
                                            Bundle bundle = new Bundle();
                                            short seed2 = (short) (ShiftSeed.seed() ^ 0xffffe619);
                                            short step2 = (short) (ShiftSeed.seed() ^ 0xffffd618);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int length2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                // Subtracts seed2 + i and then adds step2 back, so
                                                // the net change at position i is step2 - seed2 - i.
                                                codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 + length2) + step2);
                                                length2++;
                                            }
                                            bundle.putString(new String(codes2, 0, length2),
                                                    response.getUpdateFlag());
                                            short seed3 = (short) (MixSeed.seed() ^ 0x3a9d);
                                            short step3 = (short) (MixSeed.seed() ^ 0x7f08);
                                            int[] codes3 = new int["".length()];
                                            CharCursor cursor3 = new CharCursor("");
                                            int length3 = 0;
                                            while (cursor3.hasNext()) {
                                                int ch = cursor3.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                // Subtracts values[i mod length] XOR (i * step3 +
                                                // seed3); addition binds tighter than XOR.
                                                codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length3 % KeyTable.values.length] ^ length3 * step3 + seed3));
                                                length3++;
                                            }
                                            bundle.putString(new String(codes3, 0, length3),
                                                    response.getMarketurl());
                                            short seed4 = (short) (SaltSeed.seed() ^ 0xffffcd28);
                                            short step4 = (short) (SaltSeed.seed() ^ 0xffffd8b1);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int length4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes4[length4] = codec.fromCode(codec.toCode(ch) - (length4 * step4 ^ seed4));
                                                length4++;
                                            }
                                            bundle.putString(new String(codes4, 0, length4),
                                                    response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short seed5 = (short) (SaltSeed.seed() ^ 0xffffed84);
                                                int[] codes5 = new int["".length()];
                                                CharCursor cursor5 = new CharCursor("");
                                                int length5 = 0;
                                                while (cursor5.hasNext()) {
                                                    int ch = cursor5.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes5[length5] = codec.fromCode(seed5 + length5 + codec.toCode(ch));
                                                    length5++;
                                                }
                                                bundle.putString(
                                                        new String(codes5, 0, length5),
                                                        response.getFlagMsg());
                                            }
                                            sendMessage(17, bundle);
                                            break;
                                        }
                                        // Remaining codes: the result message, or the date, time
                                        // and message fields for 999 and 2999, all forwarded under
                                        // the server's code.
                                        default: {
                                            short seed2 = (short) (ShiftSeed.seed() ^ 0xffffe4d6);
                                            short step2 = (short) (ShiftSeed.seed() ^ 0xffffb84c);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int length2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                int code = codec.toCode(ch);
                                                codes2[length2] = codec.fromCode((KeyTable.values[length2 % KeyTable.values.length] ^ seed2 + seed2 + length2 * step2) + code);
                                                length2++;
                                            }
                                            String msgKey = new String(codes2, 0, length2);
                                            Bundle bundle = new Bundle();
                                            if (resCode != 999 && resCode != 2999) {
                                                bundle.putString(msgKey, response.getResultMsg());
                                            } else {
                                                short seed3 = (short) (SaltSeed.seed() ^ 0xffffd875);
                                                int[] codes3 = new int["".length()];
                                                CharCursor cursor3 = new CharCursor("");
                                                int length3 = 0;
                                                while (cursor3.hasNext()) {
                                                    int ch = cursor3.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length3 % KeyTable.values.length] ^ seed3 + length3));
                                                    length3++;
                                                }
                                                bundle.putString(new String(codes3, 0, length3), response.getStartDate());
                                                short seed4 = (short) (MaskSeed.seed() ^ 0x44b5);
                                                int[] codes4 = new int["".length()];
                                                CharCursor cursor4 = new CharCursor("");
                                                int length4 = 0;
                                                while (cursor4.hasNext()) {
                                                    int ch = cursor4.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes4[length4] = codec.fromCode((seed4 ^ length4) + codec.toCode(ch));
                                                    length4++;
                                                }
                                                bundle.putString(new String(codes4, 0, length4), response.getStartTime());
                                                short seed5 = (short) (KeySeed.seed() ^ 0xffffb2d3);
                                                short step5 = (short) (KeySeed.seed() ^ 0xffffb609);
                                                int[] codes5 = new int["".length()];
                                                CharCursor cursor5 = new CharCursor("");
                                                int length5 = 0;
                                                while (cursor5.hasNext()) {
                                                    int ch = cursor5.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes5[length5] = codec.fromCode(codec.toCode(ch) - (seed5 + length5) - step5);
                                                    length5++;
                                                }
                                                bundle.putString(new String(codes5, 0, length5), response.getEndDate());
                                                short seed6 = (short) (MaskSeed.seed() ^ 0x1b28);
                                                int[] codes6 = new int["".length()];
                                                CharCursor cursor6 = new CharCursor("");
                                                int length6 = 0;
                                                while (cursor6.hasNext()) {
                                                    int ch = cursor6.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes6[length6] = codec.fromCode(codec.toCode(ch) - (seed6 + length6));
                                                    length6++;
                                                }
                                                bundle.putString(new String(codes6, 0, length6), response.getEndTime());
                                                bundle.putString(msgKey, response.getMsg());
                                            }
                                            sendMessage(response.getResultCode(), bundle);
                                            break;
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    mProgress.dismiss();
                                    // As in loadPolicies, a timeout carries REQ_AGREEMENT, which
                                    // identifies the fetch step.
                                    if (error instanceof TimeoutError) {
                                        Bundle bundle = new Bundle();
                                        short seed = (short) (KeySeed.seed() ^ 0xffffc7c0);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.fromCode(codec.toCode(ch) - (seed ^ length));
                                            length++;
                                        }
                                        bundle.putInt(new String(codes, 0, length),
                                                REQ_AGREEMENT);
                                        sendMessage(999999999, bundle);
                                    } else if (error instanceof ServerError) {
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            });

            // Queued only when all four encryptions succeeded.
            mRequestQueue.add(request);
        } catch (INISAFENetException nex) {
            Logger.logThrowable(nex);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception ex) {
            // Everything else, including a NullPointerException from a missing preference value,
            // is logged and reported as 10000.
            Logger.logThrowable(ex);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Sends the consent for the reg-clause path. submitExchangePolicy sends the sum of the agree
     * codes; this method instead joins the agree code of each checked row into one text with a
     * separator. It encrypts that text along with the other fields and sends it as agreeCodes.
     */
    private void submitRegClauseAgree() {
        // Key name used for all five encrypt calls of this method; the offset added is (seed XOR
        // position).
        short seed = (short) (OffsetSeed.seed() ^ 0xffffcc9b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode((seed ^ length) + codec.toCode(ch));
            length++;
        }
        String IS_REG_CLAUSE_AGREE = new String(codes, 0, length);
        // Accumulates the agree codes of the checked rows, in list order.
        String amountAllrr = "";
        // Counts the checked rows seen so far; it decides whether a separator goes before the next
        // code.
        int count = 0;
        for (PolicyItem item : mItems) {
            if (item.checked) {
                // A log prefix is built again for each checked row, and that row's code is written
                // to the debug log.
                short itemSeed = (short) (OffsetSeed.seed() ^ 0xffffabf9);
                short itemStep = (short) (OffsetSeed.seed() ^ 0xffffd275);
                int[] itemCodes = new int["".length()];
                CharCursor itemCursor = new CharCursor("");
                int itemLength = 0;
                while (itemCursor.hasNext()) {
                    int ch = itemCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    itemCodes[itemLength] = codec.fromCode(codec.toCode(ch) - (itemSeed + itemLength) - itemStep);
                    itemLength++;
                }
                String itemLogPrefix = new String(itemCodes, 0, itemLength);
                Logger.logDebug(itemLogPrefix + item.amount);
                // The first checked row adds its code with no separator; each later one adds the
                // separator first. For example, checked codes 3, 7 and 9 produce 3, separator, 7,
                // separator, 9. If no row is checked, amountAllrr keeps its initial value.
                if (count == 0) {
                    amountAllrr = amountAllrr + item.amount;
                } else {
                    // The separator is rebuilt for each row after the first, with offset seed + i
                    // subtracted from each code.
                    short separatorSeed = (short) (SaltSeed.seed() ^ 0xffffcc26);
                    int[] separatorCodes = new int["".length()];
                    CharCursor separatorCursor = new CharCursor("");
                    int separatorLength = 0;
                    while (separatorCursor.hasNext()) {
                        int ch = separatorCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (separatorSeed + separatorLength));
                        separatorLength++;
                    }
                    amountAllrr =
                            amountAllrr
                                    + new String(separatorCodes, 0, separatorLength)
                                    + item.amount;
                }
                // Incremented only for checked rows, so unchecked rows between checked ones do not
                // change where separators go.
                count++;
            }
        }

        // Builds the prefix for the debug log line of the whole joined text.
        short seed2 = (short) (PadSeed.seed() ^ 0x728b);
        short step2 = (short) (PadSeed.seed() ^ 0x1691);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 + length2) + step2);
            length2++;
        }
        String logPrefix = new String(codes2, 0, length2);
        Logger.logDebug(logPrefix + amountAllrr);
        // Shown after the joined text is ready and before the try, so the catch can close it.
        mProgress.show();
        byte[] deviceId = null;
        byte[] udid = null;
        byte[] magamcnt = null;
        byte[] agreementType = null;

        HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            deviceId = manager.encrypt(IS_REG_CLAUSE_AGREE,
                    AppManager.getDeviceUniqueId().getBytes());
            // Builds the preference key whose value is encrypted as udid. The offset subtracted is
            // values[i mod length] XOR (i * step3 + seed3).
            short seed3 = (short) (PadSeed.seed() ^ 0x3046);
            short step3 = (short) (PadSeed.seed() ^ 0x46fb);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length3 % KeyTable.values.length] ^ length3 * step3 + seed3));
                length3++;
            }
            String prefKey = new String(codes3, 0, length3);
            // A missing preference value throws on getBytes and ends in the catch with code 10000.
            udid =
                    manager.encrypt(IS_REG_CLAUSE_AGREE, mPreferences.getString(prefKey, null)
                            .getBytes());
            // The offset subtracted is (i * step4) XOR seed4.
            short seed4 = (short) (OffsetSeed.seed() ^ 0xffff99a1);
            short step4 = (short) (OffsetSeed.seed() ^ 0xffff939e);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int length4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes4[length4] = codec.fromCode(codec.toCode(ch) - (length4 * step4 ^ seed4));
                length4++;
            }
            String prefKey2 = new String(codes4, 0, length4);
            magamcnt = manager.encrypt(IS_REG_CLAUSE_AGREE,
                    mPreferences.getString(prefKey2, null)
                            .getBytes());

            agreementType = manager.encrypt(IS_REG_CLAUSE_AGREE,
                    (mCodeAgreementType + "").getBytes());

            // The joined agree codes are encrypted with the same key and sent as the last data
            // field.
            byte[] agreeCodes =
                    manager.encrypt(IS_REG_CLAUSE_AGREE, amountAllrr.getBytes());
            String versionCode = Utils.getVersionName(getActivity());
            // Request with five encrypted fields; success, code 17 and other codes are handled as
            // in submitExchangePolicy.
            Request<BaseVO> request =
                    HttpHelper.getRegClauseAgree(versionCode,
                            deviceId,
                            udid,
                            magamcnt,
                            agreementType,
                            agreeCodes,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {
                                    mProgress.dismiss();
                                    int resCode = response.getResultCode();
                                    switch (resCode) {
                                        // Result 0 writes a true flag under a runtime-built
                                        // preference key, commits it, and then adds page 50005, as
                                        // the exchange path does.
                                        case 0: {
                                            SecurePreferences.Editor editor = mPreferences.edit();
                                            short seed = (short) (ShiftSeed.seed() ^ 0xffffa5a9);
                                            short step = (short) (ShiftSeed.seed() ^ 0xffffa6d0);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                // The offset is seed + position + step, added to
                                                // each code.
                                                codes[length] = codec.fromCode(seed + length + codec.toCode(ch) + step);
                                                length++;
                                            }
                                            editor.putBoolean(new String(codes, 0, length), true);
                                            editor.commit();
                                            addNextPage(50005, null);

                                            break;
                                        }
                                        // Code 17 forwards the update flag, market URL, app
                                        // version and, when non-empty, the flag message.
                                        case 17: {
                                            Bundle bundle = new Bundle();
                                            short seed = (short) (OffsetSeed.seed() ^ 0xffffc14c);
                                            short step = (short) (OffsetSeed.seed() ^ 0xfffffcd8);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.fromCode(seed + length + codec.toCode(ch) - step);
                                                length++;
                                            }
                                            bundle.putString(new String(codes, 0, length),
                                                    response.getUpdateFlag());
                                            short seed2 = (short) (KeySeed.seed() ^ 0xffff838d);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int length2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 ^ length2));
                                                length2++;
                                            }
                                            bundle.putString(new String(codes2, 0, length2),
                                                    response.getMarketurl());
                                            short seed3 = (short) (OffsetSeed.seed() ^ 0xffffc53f);
                                            int[] codes3 = new int["".length()];
                                            CharCursor cursor3 = new CharCursor("");
                                            int length3 = 0;
                                            while (cursor3.hasNext()) {
                                                int ch = cursor3.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                int code = codec.toCode(ch);
                                                codes3[length3] = codec.fromCode((KeyTable.values[length3 % KeyTable.values.length] ^ seed3 + seed3 + length3) + code);
                                                length3++;
                                            }
                                            bundle.putString(new String(codes3, 0, length3),
                                                    response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short seed4 = (short) (BaseSeed.seed() ^ 0xffffb20e);
                                                int[] codes4 = new int["".length()];
                                                CharCursor cursor4 = new CharCursor("");
                                                int length4 = 0;
                                                while (cursor4.hasNext()) {
                                                    int ch = cursor4.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes4[length4] = codec.fromCode(codec.toCode(ch) - (seed4 + seed4 + length4));
                                                    length4++;
                                                }
                                                bundle.putString(
                                                        new String(codes4, 0, length4),
                                                        response.getFlagMsg());
                                            }
                                            sendMessage(17, bundle);
                                            break;
                                        }
                                        // Other codes: msgKey carries either the result message
                                        // or, for 999 and 2999, the general message next to the
                                        // date and time fields.
                                        default: {
                                            short seed = (short) (SaltSeed.seed() ^ 0xffffebef);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.fromCode(codec.toCode(ch) - (seed + length));
                                                length++;
                                            }
                                            String msgKey = new String(codes, 0, length);
                                            Bundle bundle = new Bundle();
                                            if (resCode != 999 && resCode != 2999) {
                                                bundle.putString(msgKey, response.getResultMsg());
                                            } else {
                                                short seed2 = (short) (PadSeed.seed() ^ 0x3656);
                                                short step2 = (short) (PadSeed.seed() ^ 0x3155);
                                                int[] codes2 = new int["".length()];
                                                CharCursor cursor2 = new CharCursor("");
                                                int length2 = 0;
                                                while (cursor2.hasNext()) {
                                                    int ch = cursor2.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 + length2) + step2);
                                                    length2++;
                                                }
                                                bundle.putString(new String(codes2, 0, length2), response.getStartDate());
                                                short seed3 = (short) (SaltSeed.seed() ^ 0xffffcde5);
                                                short step3 = (short) (SaltSeed.seed() ^ 0xffffb237);
                                                int[] codes3 = new int["".length()];
                                                CharCursor cursor3 = new CharCursor("");
                                                int length3 = 0;
                                                while (cursor3.hasNext()) {
                                                    int ch = cursor3.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length3 % KeyTable.values.length] ^ length3 * step3 + seed3));
                                                    length3++;
                                                }
                                                bundle.putString(new String(codes3, 0, length3), response.getStartTime());
                                                short seed4 = (short) (MixSeed.seed() ^ 0x51bc);
                                                short step4 = (short) (MixSeed.seed() ^ 0x4187);
                                                int[] codes4 = new int["".length()];
                                                CharCursor cursor4 = new CharCursor("");
                                                int length4 = 0;
                                                while (cursor4.hasNext()) {
                                                    int ch = cursor4.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes4[length4] = codec.fromCode(codec.toCode(ch) - (length4 * step4 ^ seed4));
                                                    length4++;
                                                }
                                                bundle.putString(new String(codes4, 0, length4), response.getEndDate());
                                                short seed5 = (short) (OffsetSeed.seed() ^ 0xffffe9ce);
                                                int[] codes5 = new int["".length()];
                                                CharCursor cursor5 = new CharCursor("");
                                                int length5 = 0;
                                                while (cursor5.hasNext()) {
                                                    int ch = cursor5.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes5[length5] = codec.fromCode(seed5 + length5 + codec.toCode(ch));
                                                    length5++;
                                                }
                                                bundle.putString(new String(codes5, 0, length5), response.getEndTime());
                                                bundle.putString(msgKey, response.getMsg());
                                            }
                                            sendMessage(response.getResultCode(), bundle);
                                            break;
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    mProgress.dismiss();
                                    // The timeout bundle carries REQ_STORE_AGREEMENT, the submit
                                    // step.
                                    if (error instanceof TimeoutError) {
                                        short seed = (short) (PadSeed.seed() ^ 0xdab);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + length));
                                            length++;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putInt(new String(codes, 0, length), REQ_STORE_AGREEMENT);
                                        sendMessage(999999999, bundle);
                                    } else if (error instanceof ServerError) {
                                        // A server error is sent as 999 with no bundle.
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            });

            mRequestQueue.add(request);
        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * 초기화..
     */
    private void initViews(View view, LayoutInflater inflater) {
        // Needs mAgreementTitle and mAgreementMsg already set, so it must run after the arguments
        // are read in onCreateView.
        tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText(mAgreementTitle);
        mButtonNext = (Button) view.findViewById(R.id.btn_next);
        mButtonNext.setOnClickListener(this);
        mButtonNotAgree = (Button) view.findViewById(R.id.btn_not_agree);
        mButtonNotAgree.setOnClickListener(this);
        mButtonClose = (ImageButton) view.findViewById(R.id.btn_close);
        mButtonClose.setOnClickListener(this);

        mListPolicy = (ListView) view.findViewById(R.id.listview_policy);

        // The header is inflated without a parent; the ListView takes ownership of it in
        // addHeaderView.
        View headerView =
                inflater.inflate(R.layout.layout_agreement_header_mobilecard, null, false);
        TextView textViewMsg = (TextView) headerView.findViewById(R.id.tv_info);
        textViewMsg.setText(mAgreementMsg);


        // The check-all box and btn_check live in the header, so they scroll with the list.
        mCheckAll = (CheckBox) headerView.findViewById(R.id.check_all);
        mCheckAll.setOnClickListener(this);
        // Reassigns mButtonNext to the header button. The btn_next button keeps its click listener
        // even though the field no longer points to it.
        mButtonNext = (Button) headerView.findViewById(R.id.btn_check);
        mButtonNext.setOnClickListener(this);
        // Added before setAdapter below; older Android versions refuse addHeaderView once an
        // adapter is set.
        mListPolicy.addHeaderView(headerView);

        // A fresh list shared with the adapter; a second call would drop any earlier list and its
        // rows.
        mItems = new ArrayList<PolicyItem>();
        mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
        // Registers this fragment for the adapter's onAllItemsChecked and onRequiredItemsChecked
        // callbacks.
        mAdapter.setListener(this);
        mListPolicy.setAdapter(mAdapter);
    }

    /**
     * 약관 모두 확인 여부에 따라 다음 단꼐 진행여부를 결정한다.
     */
    private void proceedIfRequiredChecked() {
        // No rows means nothing has been loaded yet or the fetch failed, so it fetches again
        // instead of submitting.
        if (mItems.size() == 0) {
            sendMessage(REQ_AGREEMENT);
        } else {
            // With the check-all box ticked, the required-item scan is skipped and the consent is
            // sent.
            if (mCheckAll.isChecked()) {
                sendMessage(REQ_STORE_AGREEMENT);
            } else {
                // Otherwise the first required row that is unchecked stops the flow with an alert
                // naming it, and later rows are not examined. For example, with rows A (required,
                // checked), B (required, unchecked) and C (required, unchecked), the alert shows B
                // only.
                for (PolicyItem item : mItems) {
                    if (item.isRequired && !item.checked) {
                        showAgreementAlert(item.title);
                        return;
                    }
                }
                // Reached only when every required row is checked; optional rows may stay
                // unchecked.
                sendMessage(REQ_STORE_AGREEMENT);
            }
        }
    }

    /**
     * Delegates to finish from the base class.
     */
    private void closeScreen() {
        finish();
    }

    /**
     * Called by the adapter. The check-all box is synced to flag, and a true value also runs
     * proceedIfRequiredChecked at once. So ticking the last row submits without a button press.
     */
    @Override
    public void onAllItemsChecked(boolean flag) {
        mCheckAll.setChecked(flag);
        if (flag)
            proceedIfRequiredChecked();
    }

    /**
     * Called by the adapter. The text turns white when flag is true and dark greyish blue
     * otherwise, applied to whichever button mButtonNext holds.
     */
    @Override
    public void onRequiredItemsChecked(boolean flag) {
        if (flag)
            mButtonNext.setTextColor(getResources().getColor(R.color.white));
        else
            mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
    }

    /**
     * The queue and preference setup run before the first message, whose handlers use
     * mRequestQueue and mPreferences.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();
        // Starts the fetch through the REQ_AGREEMENT case of onHandleMessage.
        sendMessage(REQ_AGREEMENT);
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_check flips the check-all box itself, then copies the new state into every row.
            // For example, with the box unchecked and three rows of which one is checked, pressing
            // it gives a checked box and all three rows checked.
            case R.id.btn_check:
                if (mCheckAll.isChecked())
                    mCheckAll.setChecked(false);
                else
                    mCheckAll.setChecked(true);

                for (PolicyItem item : mItems) {
                    item.checked = mCheckAll.isChecked();
                }
                mAdapter.notifyDataSetChanged();
                break;
            // The CheckBox has already toggled before its click listener runs, so its current
            // state is the new one, and that state is copied to every row.
            case R.id.check_all:
                CheckBox checkBox = (CheckBox) view;
                boolean checked = checkBox.isChecked();
                for (PolicyItem item : mItems) {
                    item.checked = checked;
                }
                mAdapter.notifyDataSetChanged();
                break;
            // btn_next runs the same check as the adapter callback.
            case R.id.btn_next:
                proceedIfRequiredChecked();
                break;
            // Both buttons leave through the host's confirmation dialog. The cast assumes the host
            // is CardManageActivity and throws ClassCastException otherwise.
            case R.id.btn_not_agree:
                ((CardManageActivity) getActivity()).showBackConfirmDialog();
                break;
            case R.id.btn_close:
                ((CardManageActivity) getActivity()).showBackConfirmDialog();
                break;
        }
    }

    /**
     * Reads four arguments under runtime-built keys before inflating, so initViews can show the
     * title and message.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each of the four keys below is built with its own seed source and formula before being
        // looked up in these arguments.
        Bundle args = getArguments();
        short seed = (short) (ShiftSeed.seed() ^ 0xffff958f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(seed + length + codec.toCode(ch));
            length++;
        }
        // A missing key gives null, which selects the loadPolicies and submitExchangePolicy pair
        // in onHandleMessage.
        mRegCard = args.getString(new String(codes, 0, length));
        short seed2 = (short) (BaseSeed.seed() ^ 0xffffe3b8);
        short step2 = (short) (BaseSeed.seed() ^ 0xfffff19c);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[length2] = codec.fromCode(seed2 + length2 + codec.toCode(ch) - step2);
            length2++;
        }
        // The offset here is seed2 + position - step2, added to each code.
        mAgreementTitle =
                args.getString(new String(codes2, 0, length2));
        short seed3 = (short) (KeySeed.seed() ^ 0xfffffe45);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes3[length3] = codec.fromCode(codec.toCode(ch) - (seed3 ^ length3));
            length3++;
        }
        mAgreementMsg = args.getString(new String(codes3, 0, length3));
        short seed4 = (short) (PadSeed.seed() ^ 0x43aa);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            codes4[length4] = codec.fromCode((KeyTable.values[length4 % KeyTable.values.length] ^ seed4 + seed4 + length4) + code);
            length4++;
        }
        // Bundle.getLong returns 0 when the key is absent, replacing the default 64.
        mCodeAgreementType = args.getLong(new String(codes4, 0, length4));
        View view = inflater.inflate(R.layout.fragment_agreement_mobilecard, container, false);
        // Builds the views and the adapter, creating mItems before any response can arrive.
        initViews(view, inflater);
        return view;
    }

    /**
     * 각 요청 결과 처리...
     */
    @Override
    protected void onHandleMessage(int what, Bundle msgBody) {
        // The comparison value for mRegCard is rebuilt on every message; the offset subtracted is
        // twice the seed plus the position.
        short seed = (short) (ShiftSeed.seed() ^ 0xffffc6b7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (seed + seed + length));
            length++;
        }
        String REG_CARD_VALUE = new String(codes, 0, length);
        switch (what) {
            // Fetch step: the reg-clause request when mRegCard matches, otherwise the plain terms
            // request.
            case REQ_AGREEMENT:
                if (REG_CARD_VALUE.equals(mRegCard)) {
                    requestRegClause();
                } else {
                    loadPolicies();
                }
                break;
            // The submit step is chosen by the same test, so fetch and submit always use the same
            // pair while mRegCard is unchanged.
            case REQ_STORE_AGREEMENT:
                if (REG_CARD_VALUE.equals(mRegCard)) {
                    submitRegClauseAgree();
                } else {
                    submitExchangePolicy();
                }
                break;
            // Runs the required-item check again.
            case RES_STORE_AGREEMENT_SUCCESS:
                proceedIfRequiredChecked();
                break;
            // Reads a message string from the bundle under a runtime-built key, defaulting to
            // null, and shows it as a short toast only when it is non-empty.
            case RES_STORE_AGREEMENT_FAILURE:
                short seed2 = (short) (OffsetSeed.seed() ^ 0xffffd942);
                short step2 = (short) (OffsetSeed.seed() ^ 0xffff96c1);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[length2] = codec.fromCode(seed2 + length2 + codec.toCode(ch) + step2);
                    length2++;
                }
                String errorMsg = msgBody.getString(new String(codes2, 0, length2), null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    SSGToast.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
                }
                break;
            // Every other code goes to the superclass, including 17, 999, 2999, 10000, 24 and
            // 999999999 sent by the request callbacks and catch blocks.
            default:
                super.onHandleMessage(what, msgBody);
        }
    }
}
