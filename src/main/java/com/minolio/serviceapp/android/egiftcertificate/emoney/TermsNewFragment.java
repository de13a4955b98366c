/*
 * Shows the list of agreement clauses for one agreement type and sends the user's consent to the
 * server. onActivityCreated sends REQ_AGREEMENT, which onHandleMessage routes to requestClauses;
 * that call fetches the clauses, decrypts and parses them, and fills mItems behind
 * PolicyListAdapter. The next and check-all controls lead to submitAgreement, which checks the
 * required items and sends REQ_STORE_AGREEMENT, and onHandleMessage routes that code to
 * sendRegClauseAgree. sendRegClauseAgree joins the codes of the ticked items and posts them
 * encrypted; on success it opens the next screen and finishes the host activity. Both requests
 * pass server result codes and Volley errors back through sendMessage, and onHandleMessage hands
 * any code it does not handle to the superclass.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import integrity.BiasSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.TweakSeed;

/**
 * A fragment that is its own click listener for the buttons and the check-all box, and the
 * adapter's listener for item check changes. Its request-queue, preference, progress and message
 * plumbing come from SSGFragment.
 */
public class TermsNewFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode {

    /**
     * This is the base of a small block of message codes. It also serves as the code for loading
     * or reloading the clause list.
     */
    private static final int REQ_AGREEMENT = 50000;
    /**
     * Posted once the ticked items pass the checks in submitAgreement. onHandleMessage answers it
     * by calling sendRegClauseAgree.
     */
    private static final int REQ_STORE_AGREEMENT = REQ_AGREEMENT + 1;
    /**
     * When this code reaches onHandleMessage, submitAgreement runs again from the top.
     */
    private static final int RES_STORE_AGREEMENT_SUCCESS = REQ_AGREEMENT + 2;
    /**
     * onHandleMessage handles this code by showing the message stored in its bundle as a toast, if
     * that message is not empty.
     */
    private static final int RES_STORE_AGREEMENT_FAILURE = REQ_AGREEMENT + 3;

    private static final int CODE_AGREEMENT_TYPE = 2;
    private Button mButtonNext;
    private Button mButtonNotAgree;
    private ListView mListPolicy;
    private PolicyListAdapter mAdapter;
    /**
     * Holds the clauses shown in the list, in server order. The adapter is given this same list
     * object, so changes here become visible after notifyDataSetChanged. It is created in
     * initViews and stays null before that.
     */
    private ArrayList<PolicyItem> mItems;
    /**
     * The header title, read from the launching intent in onCreateView before initViews uses it.
     */
    private String mAgreementTitle = "";
    /**
     * The text placed in the list header's info view, read from the launching intent.
     */
    private String mAgreementMsg = "";
    /**
     * The agreement type from the launching intent. Both requests encrypt it and send it, so a
     * null value fails inside their try blocks.
     */
    private String mCodeAgreementType;
    /**
     * Taken from the launching intent and forwarded unchanged as an extra to the screen opened
     * after a successful agreement.
     */
    private String mUrl = "";
    /**
     * Forwarded with mUrl to the screen that opens on success.
     */
    private String mTitle = "";

    /**
     * Not agreeing ends the host screen through finish and sends nothing to the server.
     */
    private void declineAgreement() {
        finish();
    }

    /**
     * Shown when a required item is still unticked. The item's title is the format argument of the
     * alert text.
     */
    private void showAgreementCheckAlert(String title) {

        new SSGAlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.agreement_alert_check, title))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button only writes a debug log and submits nothing, so the
                        // user has to tick the item and press next again.
                        String logMessage;
                        {
                            short seed = (short) (ShiftSeed.value() ^ 0x5cba);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.of(ch);
                                codes[len] = codec.fromCode((seed ^ len) + codec.toCode(ch));
                                len++;
                            }
                            logMessage = new String(codes, 0, len);
                        }
                        Logger.logDebug(logMessage);
                    }
                }).create().show();
    }

    /**
     * Checks the user's choices before storing them. An empty list triggers a reload, a ticked
     * check-all box goes straight to storing, and otherwise the first unticked required item stops
     * the flow with an alert.
     */
    private void submitAgreement() {

        // If there are no items, the clause list may not have loaded yet, so the clause request is
        // made again instead of storing an empty agreement.
        if (mItems.size() == 0) {
            sendMessage(REQ_AGREEMENT);
            return;
        }
        // With check-all ticked, every item is treated as agreed and the per-item required check
        // is skipped. onAllItemsChecked and the check-all toggles keep this box in step with the
        // items.
        if (mCheckAll.isChecked()) {
            String logMessage;
            {
                short seed = (short) (MaskSeed.value() ^ 0xffffe24a);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[len] = codec.fromCode(codec.toCode(ch) - (seed ^ len));
                    len++;
                }
                logMessage = new String(codes, 0, len);
            }
            Logger.logDebug(logMessage);
            sendMessage(REQ_STORE_AGREEMENT);
        } else {

            // The loop stops at the first required and unticked item, so only one alert appears,
            // for that item's title. Example: with items [required A ticked, required B unticked,
            // optional C unticked], the alert names B and nothing is sent.
            for (PolicyItem item : mItems) {
                if (item.isRequired && !item.checked) {
                    showAgreementCheckAlert(item.title);
                    return;
                }
            }
            String logMessage;
            {
                short seed = (short) (OffsetSeed.value() ^ 0xffffcc43);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    codes[len] = codec.fromCode((KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + seed + len) + code);
                    len++;
                }
                logMessage = new String(codes, 0, len);
            }
            Logger.logDebug(logMessage);
            // Reached when every required item is ticked, even if some optional items are not.
            // Only the ticked items are sent later.
            sendMessage(REQ_STORE_AGREEMENT);
        }
    }

    /**
     * Posts the user's agreement. It joins the codes of the ticked items, encrypts the device id,
     * two stored preference values, the agreement type and the joined codes with one key, and
     * sends them through HttpHelper.getRegClauseAgree. The response is handled in the callbacks
     * below.
     */
    private void sendRegClauseAgree() {
        // Builds the key used for every encrypt call in this method. It is computed once, so all
        // five encrypted payloads share it.
        String encryptKey;
        {
            short seed = (short) (SaltSeed.value() ^ 0xffffddb3);
            short shift = (short) (SaltSeed.value() ^ 0xffffdaef);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode((len * shift ^ seed) + codec.toCode(ch));
                len++;
            }
            encryptKey = new String(codes, 0, len);
        }
        // Starts empty. If no item is ticked, it is sent as it is.
        String agree_codes = "";
        // Counts only the ticked items, so the separator goes before every ticked item except the
        // first, whatever its place in the list.
        int index = 0;

        // Example: amounts "A", "B" and "C" with only A and C ticked give "A", then "A" +
        // separator + "C". The unticked B adds nothing and leaves index unchanged.
        for (PolicyItem item : mItems) {
            if (item.checked) {
                String logPrefix;
                {
                    short seed = (short) (PadSeed.value() ^ 0x620a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int len = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        codes[len] = codec.fromCode(seed + seed + seed + len + codec.toCode(ch));
                        len++;
                    }
                    logPrefix = new String(codes, 0, len);
                }
                // The item's code is stored in its amount field, filled from getAgreeCode in
                // requestClauses. That code is what gets logged and joined here.
                Logger.logDebug(logPrefix + item.amount);
                if (index == 0) {
                    agree_codes = agree_codes + item.amount;
                } else {
                    // The separator is built inside the loop, so it is rebuilt for each ticked
                    // item after the first.
                    String separator;
                    {
                        short seed = (short) (SaltSeed.value() ^ 0xffffdb9a);
                        short shift = (short) (SaltSeed.value() ^ 0xffffd170);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            codes[len] = codec.fromCode((KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + seed + len * shift) + code);
                            len++;
                        }
                        separator = new String(codes, 0, len);
                    }
                    agree_codes = agree_codes + separator + item.amount;
                }
                index++;
            }
        }
        String codesLogPrefix;
        {
            short seed = (short) (PadSeed.value() ^ 0x6fd5);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + len));
                len++;
            }
            codesLogPrefix = new String(codes, 0, len);
        }
        Logger.logDebug(codesLogPrefix + agree_codes);
        // The progress indicator is shown before encryption starts. Every exit below (success,
        // error and the catch) dismisses it.
        mProgress.show();
        // The same manager instance is used for all five encrypt calls of this request.
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // The device's unique id is encrypted first and sent as r_data.
            byte[] r_data = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());
            // Builds the key of the first preference value sent with the request.
            String firstPrefKey;
            {
                short seed = (short) (SaltSeed.value() ^ 0xffffb83e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[len] = codec.fromCode((seed ^ len) + codec.toCode(ch));
                    len++;
                }
                firstPrefKey = new String(codes, 0, len);
            }
            // getString returns null when the preference is missing. Calling getBytes on null then
            // throws, and the catch at the end turns that into message 10000 without sending
            // anything.
            byte[] encryptedFirstPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(firstPrefKey, null).getBytes());
            // Builds the key of the second preference value.
            String secondPrefKey;
            {
                short seed = (short) (BiasSeed.value() ^ 0xffffe6f7);
                short shift = (short) (BiasSeed.value() ^ 0xffff83fb);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[len] = codec.fromCode(codec.toCode(ch) - (seed + len) - shift);
                    len++;
                }
                secondPrefKey = new String(codes, 0, len);
            }
            // A missing second preference fails the same way as the first one.
            byte[] encryptedSecondPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(secondPrefKey, null).getBytes());
            // The agreement type read from the launching intent tells the server which set of
            // clauses the codes belong to.
            byte[] encryptedCodeType = handShakeManager.encrypt(encryptKey, mCodeAgreementType.getBytes());
            byte[] encryptedAgreeCodes = handShakeManager.encrypt(encryptKey, agree_codes.getBytes());

            // The request carries the app version name next to the five encrypted fields. The two
            // anonymous listeners receive the outcome.
            mRequestQueue.add(HttpHelper.getRegClauseAgree(Utils.getVersionName(getActivity()), r_data, encryptedFirstPref, encryptedSecondPref, encryptedCodeType, encryptedAgreeCodes, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            // The progress indicator is dismissed before any branch, so it is
                            // closed whatever result code arrives.
                            mProgress.dismiss();
                            // 0 means success and 17 carries update data. 999 and 2999 carry a
                            // time window, and any other code carries a plain result message.
                            int PO_RSLT_CD = response.getResultCode();
                            if (PO_RSLT_CD == 0) {
                                // Builds the action of the intent that opens the next screen.
                                String action;
                                {
                                    short seed = (short) (ShiftSeed.value() ^ 0x65f);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(codec.toCode(ch) - (seed + seed + len));
                                        len++;
                                    }
                                    action = new String(codes, 0, len);
                                }
                                // This is an implicit intent that is resolved by its action.
                                // setPackage below limits the match to this app.
                                Intent intent = new Intent(action);
                                // Builds the extra key under which the int 146 is passed.
                                String typeExtraKey;
                                {
                                    short seed = (short) (StepSeed.value() ^ 0x40be);
                                    short shift = (short) (StepSeed.value() ^ 0x433a);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + len + codec.toCode(ch) + shift);
                                        len++;
                                    }
                                    typeExtraKey = new String(codes, 0, len);
                                }
                                // The fixed int 146 goes to the next screen under this key.
                                intent.putExtra(typeExtraKey, 146);
                                // Builds the extra key that carries mTitle forward.
                                String titleExtraKey;
                                {
                                    short seed = (short) (OffsetSeed.value() ^ 0xffffde15);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + len));
                                        len++;
                                    }
                                    titleExtraKey = new String(codes, 0, len);
                                }
                                intent.putExtra(titleExtraKey, mTitle);
                                // Builds the extra key that carries mUrl forward.
                                String urlExtraKey;
                                {
                                    short seed = (short) (StepSeed.value() ^ 0x1044);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + seed + len + codec.toCode(ch));
                                        len++;
                                    }
                                    urlExtraKey = new String(codes, 0, len);
                                }
                                intent.putExtra(urlExtraKey, mUrl);
                                // Restricts resolution of the implicit intent to this app's own
                                // package, so no other app's activity can receive these extras.
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                                // The transition is applied right after startActivity, which is
                                // when Android expects overridePendingTransition to be called.
                                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                                // Finishing the host activity removes the terms screen from the
                                // back stack once the agreement is stored.
                                getActivity().finish();
                            } else if (PO_RSLT_CD == 17) {
                                // The bundle keys built below are the names under which the
                                // message 17 handler reads each value.
                                Bundle args = new Bundle();
                                String updateFlagKey;
                                {
                                    short seed = (short) (BiasSeed.value() ^ 0xffffbb73);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + len + codec.toCode(ch));
                                        len++;
                                    }
                                    updateFlagKey = new String(codes, 0, len);
                                }
                                args.putString(updateFlagKey, response.getUpdateFlag());
                                String marketUrlKey;
                                {
                                    short seed = (short) (TweakSeed.value() ^ 0xffff8031);
                                    short shift = (short) (TweakSeed.value() ^ 0xffffa3c4);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + len + codec.toCode(ch) - shift);
                                        len++;
                                    }
                                    marketUrlKey = new String(codes, 0, len);
                                }
                                args.putString(marketUrlKey, response.getMarketurl());
                                String appVerKey;
                                {
                                    short seed = (short) (OffsetSeed.value() ^ 0xfffffdbe);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(codec.toCode(ch) - (seed ^ len));
                                        len++;
                                    }
                                    appVerKey = new String(codes, 0, len);
                                }
                                args.putString(appVerKey, response.getAppver());
                                // The flag message is added only when it is non-empty, so the
                                // handler finds the key missing rather than holding an empty
                                // value.
                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    String flagMsgKey;
                                    {
                                        short seed = (short) (SaltSeed.value() ^ 0xffff9cc7);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            int code = codec.toCode(ch);
                                            codes[len] = codec.fromCode((KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + seed + len) + code);
                                            len++;
                                        }
                                        flagMsgKey = new String(codes, 0, len);
                                    }
                                    args.putString(flagMsgKey, response.getFlagMsg());
                                }
                                // Code 17 is not handled in this class's onHandleMessage, so it
                                // falls to the superclass.
                                sendMessage(17, args);
                            } else {
                                // Builds the message key before the branch, because both the
                                // time-window branch and the plain branch put their text under it.
                                String msgKey;
                                {
                                    short seed = (short) (PadSeed.value() ^ 0x3087);
                                    short shift = (short) (PadSeed.value() ^ 0x7674);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(codec.toCode(ch) - (seed + len) - shift);
                                        len++;
                                    }
                                    msgKey = new String(codes, 0, len);
                                }
                                // Both 999 and 2999 carry a start and end date and time. They also
                                // carry their text in getMsg, not in getResultMsg.
                                if (PO_RSLT_CD == 999 || PO_RSLT_CD == 2999) {
                                    Bundle args = new Bundle();
                                    String startDateKey;
                                    {
                                        short seed = (short) (BiasSeed.value() ^ 0xffffc436);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(codec.toCode(ch) - (seed + len));
                                            len++;
                                        }
                                        startDateKey = new String(codes, 0, len);
                                    }
                                    args.putString(startDateKey, response.getStartDate());
                                    String startTimeKey;
                                    {
                                        short seed = (short) (ShiftSeed.value() ^ 0x2473);
                                        short shift = (short) (ShiftSeed.value() ^ 0x425c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(codec.toCode(ch) - (seed + len) + shift);
                                            len++;
                                        }
                                        startTimeKey = new String(codes, 0, len);
                                    }
                                    args.putString(startTimeKey, response.getStartTime());
                                    String endDateKey;
                                    {
                                        short seed = (short) (BiasSeed.value() ^ 0xffffda61);
                                        short shift = (short) (BiasSeed.value() ^ 0xffffe5ca);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[len % KeyTable.VALUES.length] ^ len * shift + seed));
                                            len++;
                                        }
                                        endDateKey = new String(codes, 0, len);
                                    }
                                    args.putString(endDateKey, response.getEndDate());
                                    String endTimeKey;
                                    {
                                        short seed = (short) (BiasSeed.value() ^ 0xfffff942);
                                        short shift = (short) (BiasSeed.value() ^ 0xffffb84d);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(codec.toCode(ch) - (len * shift ^ seed));
                                            len++;
                                        }
                                        endTimeKey = new String(codes, 0, len);
                                    }
                                    args.putString(endTimeKey, response.getEndTime());
                                    // This branch fills the shared message key with getMsg, while
                                    // the else branch below uses getResultMsg.
                                    args.putString(msgKey, response.getMsg());
                                    // The bundle is posted under the server's own result code,
                                    // which is the same value as PO_RSLT_CD, for the superclass
                                    // handler.
                                    sendMessage(response.getResultCode(), args);
                                } else {
                                    // Any other non-zero code brings only its result message,
                                    // posted under that code.
                                    Bundle args = new Bundle();
                                    args.putString(msgKey, response.getResultMsg());
                                    sendMessage(response.getResultCode(), args);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The progress indicator is closed first, so every error branch leaves
                            // the UI usable.
                            mProgress.dismiss();
                            // Volley errors are split into three groups: a timeout becomes
                            // 999999999 with the request code, a server error becomes 999, and
                            // anything else becomes 10000.
                            if (error instanceof TimeoutError) {
                                Bundle args = new Bundle();
                                // Builds the key under which the timed-out request's code is
                                // stored.
                                String requestKey;
                                {
                                    short seed = (short) (StepSeed.value() ^ 0x55c1);
                                    short shift = (short) (StepSeed.value() ^ 0x5233);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode((len * shift ^ seed) + codec.toCode(ch));
                                        len++;
                                    }
                                    requestKey = new String(codes, 0, len);
                                }
                                // Records which request timed out by storing REQ_STORE_AGREEMENT,
                                // so the handler of 999999999 can tell this request from the
                                // clause request.
                                args.putInt(requestKey, REQ_STORE_AGREEMENT);
                                sendMessage(999999999, args);
                            } else if (error instanceof ServerError) {
                                // A ServerError is reported as 999, the same code the response
                                // path uses, but without a bundle.
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            ));
        } catch (Exception e) {
            // Catches failures from encryption, from a missing preference or agreement type, and
            // from building the request. Nothing is queued in that case, so only the progress
            // indicator needs closing.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Fetches the clause list for mCodeAgreementType. It encrypts the device id, the two stored
     * preference values and the type, then on success decrypts the data field and turns each
     * clause into a PolicyItem. It runs through REQ_AGREEMENT, both on start and when
     * submitAgreement finds the list empty.
     */
    private void requestClauses() {
        // Builds the key used for the three encrypt calls of this request.
        String encryptKey;
        {
            short seed = (short) (StepSeed.value() ^ 0x2c22);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(codec.toCode(ch) - (seed + seed + len));
                len++;
            }
            encryptKey = new String(codes, 0, len);
        }
        // Builds the prefix of the debug line that logs the agreement type.
        String typeLogPrefix;
        {
            short seed = (short) (BiasSeed.value() ^ 0xfffff85e);
            short shift = (short) (BiasSeed.value() ^ 0xfffff104);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(seed + len + codec.toCode(ch) + shift);
                len++;
            }
            typeLogPrefix = new String(codes, 0, len);
        }
        // The progress indicator is shown before the try block, so each path below dismisses it.
        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            Logger.logDebug(typeLogPrefix + mCodeAgreementType);
            // The device id is encrypted first, the same as in sendRegClauseAgree.
            byte[] r_data = manager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());
            // Builds the key of the first preference value. A missing value throws at getBytes and
            // ends in the generic catch with code 10000.
            String firstPrefKey;
            {
                short seed = (short) (TweakSeed.value() ^ 0xffffbfc2);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[len] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + len));
                    len++;
                }
                firstPrefKey = new String(codes, 0, len);
            }
            byte[] encryptedFirstPref = manager.encrypt(encryptKey, mPreferences.getString(firstPrefKey, null).getBytes());
            // Builds the key of the second preference value.
            String secondPrefKey;
            {
                short seed = (short) (SaltSeed.value() ^ 0xfffff6ae);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[len] = codec.fromCode(seed + seed + len + codec.toCode(ch));
                    len++;
                }
                secondPrefKey = new String(codes, 0, len);
            }
            byte[] encryptedSecondPref = manager.encrypt(encryptKey, mPreferences.getString(secondPrefKey, null).getBytes());
            // Unlike sendRegClauseAgree, no agreement codes are sent. Only the type selects which
            // clauses come back.
            byte[] encryptedCodeType = manager.encrypt(encryptKey, mCodeAgreementType.getBytes());
            mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(getActivity()), r_data, encryptedFirstPref, encryptedSecondPref, encryptedCodeType, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            // Builds the prefix of the debug line that logs the parsed clause
                            // object.
                            String logPrefix;
                            {
                                short seed = (short) (MaskSeed.value() ^ 0xffff857b);
                                short shift = (short) (MaskSeed.value() ^ 0xffffc2e3);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[len] = codec.fromCode(codec.toCode(ch) - (len * shift ^ seed));
                                    len++;
                                }
                                logPrefix = new String(codes, 0, len);
                            }
                            // Dismissed before the result code is read, so the indicator closes
                            // for every code.
                            mProgress.dismiss();
                            int PO_RSLT_CD = response.getResultCode();
                            if (PO_RSLT_CD == 0) {
                                // Builds the key that decrypts the data field of a successful
                                // response.
                                String decryptKey;
                                {
                                    short seed = (short) (ShiftSeed.value() ^ 0x28b7);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + seed + seed + len + codec.toCode(ch));
                                        len++;
                                    }
                                    decryptKey = new String(codes, 0, len);
                                }
                                try {
                                    // The data string's bytes are decrypted, and the plain bytes
                                    // are decoded with the platform default charset into JSON
                                    // text.
                                    byte[] sb = manager.decrypt(decryptKey, response.getData().getBytes());
                                    String agreement = new String(sb);
                                    Gson gson = new Gson();
                                    // Gson maps the JSON onto ClauseNewVO. If the text is not
                                    // valid for that class, the exception ends in the silent catch
                                    // below.
                                    ClauseNewVO clauseNewVO = gson.fromJson(agreement, ClauseNewVO.class);
                                    Logger.logDebug(logPrefix + clauseNewVO.toString());
                                    // A null clause list makes list.size throw. The silent catch
                                    // below then leaves the screen without items.
                                    ArrayList<ClauseNewModel> list = clauseNewVO.getClauseList();
                                    int i = 0;
                                    // Items are appended to mItems, not put in its place. A second
                                    // successful load therefore adds the clauses again after the
                                    // first set.
                                    while (list.size() > i) {
                                        PolicyItem item = new PolicyItem();
                                        item.amount = list.get(i).getAgreeCode();
                                        item.content = list.get(i).getContent();
                                        item.title = list.get(i).getTitle();
                                        item.thumbnail = list.get(i).getThumbnail();
                                        String optionFlag = list.get(i).getOptionFlag();
                                        // Builds the option-flag value that marks a clause as
                                        // required.
                                        String requiredFlag;
                                        {
                                            short seed = (short) (TweakSeed.value() ^ 0xffffd79a);
                                            short shift = (short) (TweakSeed.value() ^ 0xffffe123);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int len = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.nextChar();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.toCode(ch);
                                                codes[len] = codec.fromCode((KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + seed + len * shift) + code);
                                                len++;
                                            }
                                            requiredFlag = new String(codes, 0, len);
                                        }
                                        // equals is called on the server's flag, so a null option
                                        // flag throws. Items added before that point stay in
                                        // mItems, but notifyDataSetChanged is not reached.
                                        item.isRequired = optionFlag.equals(requiredFlag);
                                        String flagLogPrefix;
                                        {
                                            short seed = (short) (OffsetSeed.value() ^ 0xffff8b81);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int len = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.nextChar();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[len] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + len));
                                                len++;
                                            }
                                            flagLogPrefix = new String(codes, 0, len);
                                        }
                                        Logger.logDebug(flagLogPrefix + list.get(i).getOptionFlag());
                                        // The item is appended with checked left at its default.
                                        // Users tick items through the adapter or the check-all
                                        // controls.
                                        mItems.add(item);
                                        i++;
                                    }
                                    // Refreshing once after the loop makes the list show all new
                                    // items together.
                                    mAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    // a clause list that fails to decode is ignored
                                }
                            } else if (PO_RSLT_CD == 17) {
                                // This block mirrors the code-17 handling in sendRegClauseAgree,
                                // with its own keys and the same message code.
                                Bundle args = new Bundle();
                                String updateFlagKey;
                                {
                                    short seed = (short) (StepSeed.value() ^ 0x5743);
                                    short shift = (short) (StepSeed.value() ^ 0x3178);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + len + codec.toCode(ch) + shift);
                                        len++;
                                    }
                                    updateFlagKey = new String(codes, 0, len);
                                }
                                args.putString(updateFlagKey, response.getUpdateFlag());
                                String marketUrlKey;
                                {
                                    short seed = (short) (MaskSeed.value() ^ 0xffff9bf5);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + len));
                                        len++;
                                    }
                                    marketUrlKey = new String(codes, 0, len);
                                }
                                args.putString(marketUrlKey, response.getMarketurl());
                                String appVerKey;
                                {
                                    short seed = (short) (PadSeed.value() ^ 0x4293);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + seed + len + codec.toCode(ch));
                                        len++;
                                    }
                                    appVerKey = new String(codes, 0, len);
                                }
                                args.putString(appVerKey, response.getAppver());
                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    String flagMsgKey;
                                    {
                                        short seed = (short) (StepSeed.value() ^ 0x334e);
                                        short shift = (short) (StepSeed.value() ^ 0x1eec);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode((len * shift ^ seed) + codec.toCode(ch));
                                            len++;
                                        }
                                        flagMsgKey = new String(codes, 0, len);
                                    }
                                    args.putString(flagMsgKey, response.getFlagMsg());
                                }
                                // Code 17 goes to the superclass, because onHandleMessage here
                                // does not handle it.
                                sendMessage(17, args);
                            } else {
                                // Built before the branch, because both the time-window branch and
                                // the plain branch store their text under this key.
                                String msgKey;
                                {
                                    short seed = (short) (BiasSeed.value() ^ 0xffffba20);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode(seed + len + codec.toCode(ch));
                                        len++;
                                    }
                                    msgKey = new String(codes, 0, len);
                                }
                                // 999 and 2999 carry the time window plus getMsg, the same as on
                                // the agreement path.
                                if (PO_RSLT_CD == 999 || PO_RSLT_CD == 2999) {
                                    Bundle args = new Bundle();
                                    String startDateKey;
                                    {
                                        short seed = (short) (BiasSeed.value() ^ 0xffffe083);
                                        short shift = (short) (BiasSeed.value() ^ 0xffffaee4);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(seed + len + codec.toCode(ch) - shift);
                                            len++;
                                        }
                                        startDateKey = new String(codes, 0, len);
                                    }
                                    args.putString(startDateKey, response.getStartDate());
                                    String startTimeKey;
                                    {
                                        short seed = (short) (PadSeed.value() ^ 0x675c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(codec.toCode(ch) - (seed ^ len));
                                            len++;
                                        }
                                        startTimeKey = new String(codes, 0, len);
                                    }
                                    args.putString(startTimeKey, response.getStartTime());
                                    String endDateKey;
                                    {
                                        short seed = (short) (StepSeed.value() ^ 0x6be3);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            int code = codec.toCode(ch);
                                            codes[len] = codec.fromCode((KeyTable.VALUES[len % KeyTable.VALUES.length] ^ seed + seed + len) + code);
                                            len++;
                                        }
                                        endDateKey = new String(codes, 0, len);
                                    }
                                    args.putString(endDateKey, response.getEndDate());
                                    String endTimeKey;
                                    {
                                        short seed = (short) (BiasSeed.value() ^ 0xffffce06);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[len] = codec.fromCode(codec.toCode(ch) - (seed + seed + len));
                                            len++;
                                        }
                                        endTimeKey = new String(codes, 0, len);
                                    }
                                    args.putString(endTimeKey, response.getEndTime());
                                    args.putString(msgKey, response.getMsg());
                                    sendMessage(response.getResultCode(), args);
                                } else {
                                    // Other codes send just the result message under that code.
                                    Bundle args = new Bundle();
                                    args.putString(msgKey, response.getResultMsg());
                                    sendMessage(response.getResultCode(), args);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The same error mapping as the agreement request, differing only in
                            // the request code saved on a timeout.
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle args = new Bundle();
                                String requestKey;
                                {
                                    short seed = (short) (BiasSeed.value() ^ 0xffff8748);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int len = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[len] = codec.fromCode((seed ^ len) + codec.toCode(ch));
                                        len++;
                                    }
                                    requestKey = new String(codes, 0, len);
                                }
                                // Storing REQ_AGREEMENT lets the timeout handler know that the
                                // clause request, not the agreement request, timed out.
                                args.putInt(requestKey, REQ_AGREEMENT);
                                sendMessage(999999999, args);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            ));
        } catch (INISAFENetException e) {
            // A failure from the INISAFENet layer is reported with its own code, 24, and kept
            // apart from other failures.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Any other failure, such as a missing preference value or a null agreement type, is
            // logged and reported as 10000.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Wires the layout: the header title, the two bottom buttons, and a list header that holds the
     * info text, the check-all box and a second check button. The empty item list and its adapter
     * are created here, so submitAgreement and onClick need this method to have run first.
     */
    private void initViews(View view, LayoutInflater inflater) {
        // mAgreementTitle has been read from the intent by onCreateView before this call.
        setHeader(mAgreementTitle, view);
        // This reference is replaced a few lines below. The listener set on it stays attached, so
        // this button still routes to submitAgreement through its btn_next id.
        mButtonNext = (Button) view.findViewById(R.id.btn_next);
        mButtonNext.setOnClickListener(this);
        mButtonNotAgree = (Button) view.findViewById(R.id.btn_not_agree);
        mButtonNotAgree.setOnClickListener(this);

        mListPolicy = (ListView) view.findViewById(R.id.listview_policy);

        // Inflated without a parent, because addHeaderView attaches it to the list below.
        View layoutHeader = inflater.inflate(R.layout.layout_agreement_header_01, null, false);
        TextView tvMassage = (TextView) layoutHeader.findViewById(R.id.tv_info);
        tvMassage.setText(mAgreementMsg);

        // mCheckAll lives in the list header. The submit and toggle paths read it, so it must be
        // found before any click arrives.
        mCheckAll = (CheckBox) layoutHeader.findViewById(R.id.check_all);
        mCheckAll.setOnClickListener(this);

        // From here on mButtonNext points to the header's btn_check button, and that is the button
        // onRequiredItemsChecked recolors.
        mButtonNext = (Button) layoutHeader.findViewById(R.id.btn_check);
        mButtonNext.setOnClickListener(this);

        // The header is added before setAdapter. It scrolls with the clauses and is not part of
        // mItems.
        mListPolicy.addHeaderView(layoutHeader);
        mItems = new ArrayList<>();
        // The adapter is given mItems itself, so later additions and checked-state changes show
        // after notifyDataSetChanged.
        mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
        // This fragment is registered to receive the onAllItemsChecked and onRequiredItemsChecked
        // callbacks.
        mAdapter.setListener(this);
        mListPolicy.setAdapter(mAdapter);
    }

    /**
     * The check-all box in the list header. It mirrors the item states and is read by
     * submitAgreement.
     */
    private CheckBox mCheckAll;

    /**
     * Keeps the header box in step with the items. When the adapter reports that every item is
     * ticked, the agreement is submitted at once, without the user pressing next.
     */
    @Override
    public void onAllItemsChecked(boolean checked) {
        mCheckAll.setChecked(checked);
        if (checked)
            submitAgreement();
    }

    /**
     * Reflects in the text color whether every required item is ticked: white when they are, dark
     * grayish blue when they are not. The button applies to mButtonNext as last set in initViews.
     */
    @Override
    public void onRequiredItemsChecked(boolean checked) {
        if (checked) {
            mButtonNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    /**
     * The request queue and preferences are set up before REQ_AGREEMENT is sent, because
     * requestClauses uses both mRequestQueue and mPreferences.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();
        // The initial clause load goes through the message path, which onHandleMessage routes to
        // requestClauses.
        sendMessage(REQ_AGREEMENT);
    }

    /**
     * Adds nothing to the superclass behavior.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Handles the header check-all box, the not-agree button, the next button and the header
     * toggle button by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The box has already changed state when onClick runs, so its new state is copied to
            // every item.
            case R.id.check_all:
                boolean checked = ((CheckBox) v).isChecked();
                for (PolicyItem item : mItems) {
                    item.checked = checked;
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Declining closes the screen without contacting the server.
            case R.id.btn_not_agree:
                declineAgreement();
                break;
            case R.id.btn_next:
                submitAgreement();
                break;
            // The header button flips the check-all box itself and then applies the new state to
            // every item. For example, with the box unticked, a click ticks it and ticks all
            // items.
            case R.id.btn_check:
                if (mCheckAll.isChecked()) {
                    mCheckAll.setChecked(false);
                } else {
                    mCheckAll.setChecked(true);
                }
                for (PolicyItem item : mItems) {
                    item.checked = mCheckAll.isChecked();
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reads five string extras from the host activity's intent, then inflates the layout and wires
     * it. getExtras is called on each read, so an intent without extras throws here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The values come from the activity's launching intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        // Builds the extra key for the header title.
        String titleKey;
        {
            short seed = (short) (TweakSeed.value() ^ 0xffff8020);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(codec.toCode(ch) - (seed + len));
                len++;
            }
            titleKey = new String(codes, 0, len);
        }
        mAgreementTitle = intent.getExtras().getString(titleKey);
        // Builds the extra key for the header info text.
        String msgKey;
        {
            short seed = (short) (SaltSeed.value() ^ 0xffffdccb);
            short shift = (short) (SaltSeed.value() ^ 0xfffffaa1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(codec.toCode(ch) - (seed + len) + shift);
                len++;
            }
            msgKey = new String(codes, 0, len);
        }
        mAgreementMsg = intent.getExtras().getString(msgKey);
        // Builds the extra key for the agreement type that is later sent with both requests.
        String typeKey;
        {
            short seed = (short) (ShiftSeed.value() ^ 0x7c47);
            short shift = (short) (ShiftSeed.value() ^ 0x2093);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[len % KeyTable.VALUES.length] ^ len * shift + seed));
                len++;
            }
            typeKey = new String(codes, 0, len);
        }
        mCodeAgreementType = intent.getExtras().getString(typeKey);
        // Builds the extra key for the title that is passed on to the next screen.
        String titleExtraKey;
        {
            short seed = (short) (MaskSeed.value() ^ 0xffffe343);
            short shift = (short) (MaskSeed.value() ^ 0xffff8bba);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(codec.toCode(ch) - (len * shift ^ seed));
                len++;
            }
            titleExtraKey = new String(codes, 0, len);
        }
        mTitle = intent.getExtras().getString(titleExtraKey);
        // Builds the extra key for the URL that is passed on to the next screen.
        String urlExtraKey;
        {
            short seed = (short) (SaltSeed.value() ^ 0xffffd6dd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[len] = codec.fromCode(seed + len + codec.toCode(ch));
                len++;
            }
            urlExtraKey = new String(codes, 0, len);
        }
        mUrl = intent.getExtras().getString(urlExtraKey);
        // The view is created without attaching to the container, since the fragment manager adds
        // it.
        View view = inflater.inflate(R.layout.fragment_agreement_point,
                container, false);
        initViews(view, inflater);
        return view;
    }

    /**
     * Dispatches this fragment's own message codes to their steps. Every other code goes to the
     * superclass: 17, 999, 2999, 10000, 24, 999999999, and any other server result code.
     */
    @Override
    protected void onHandleMessage(int respCode, Bundle datas) {
        switch (respCode) {
            // Reached from submitAgreement after its checks pass, so the agreement is posted only
            // after the required items are ticked.
            case REQ_STORE_AGREEMENT:
                sendRegClauseAgree();
                break;
            // Shows the failure text from the bundle, if there is one. An empty or missing message
            // shows nothing.
            case RES_STORE_AGREEMENT_FAILURE:
                // Builds the key under which the failure text is read.
                String msgKey;
                {
                    short seed = (short) (ShiftSeed.value() ^ 0x5aa2);
                    short shift = (short) (ShiftSeed.value() ^ 0x7aa1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int len = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        codes[len] = codec.fromCode(seed + len + codec.toCode(ch) - shift);
                        len++;
                    }
                    msgKey = new String(codes, 0, len);
                }
                String rstMsg = datas.getString(msgKey, null);
                if (!TextUtils.isEmpty(rstMsg)) {
                    SSGToast.showToast(getActivity(), rstMsg, Toast.LENGTH_SHORT);
                }
                break;
            case RES_STORE_AGREEMENT_SUCCESS:
                // Runs the checks of submitAgreement again, and that posts REQ_STORE_AGREEMENT
                // when they pass.
                submitAgreement();
                break;
            case REQ_AGREEMENT:
                // Starts the clause request. It is used both for the first load and for reloading
                // when the list is empty.
                requestClauses();
                break;
            default:
                super.onHandleMessage(respCode, datas);
                break;
        }
    }
}
