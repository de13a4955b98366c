/*
 * Shows the receipt-issuance terms as a checkable list and sends the agree codes of the ticked
 * clauses to the server before moving to the next screen. onCreateView reads the arguments,
 * inflates the layout and calls initViews, which builds the header, check-all box and a
 * PolicyListAdapter over the shared mItems list. onActivityCreated prepares the request queue and
 * preferences and posts REQ_AGREEMENT, and onHandleMessage routes that id to requestClauses and
 * REQ_STORE_AGREEMENT to submitAgreements. Both requests encrypt the device id, two stored
 * preference values and a fixed text with the HandShakeManager, then turn result codes, Volley
 * errors and thrown exceptions into numeric messages posted with sendMessage.
 */
package com.minolio.serviceapp.android.egiftcertificate.receipt;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyListAdapter;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * [영수증 발급] 약관 동의 페이지
 */
public class ReceiptTermsFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode {

    private static final String RECEIPT_CLAUSE_BV = "";
    /**
     * Local message ids handled in onHandleMessage: REQ_AGREEMENT runs requestClauses and
     * REQ_STORE_AGREEMENT runs submitAgreements. Both are posted with sendMessage rather than
     * called directly, and each timeout handler stores the matching id in its bundle so the
     * timed-out request can be told apart.
     */
    private static final int REQ_AGREEMENT = 50000;
    private static final int REQ_STORE_AGREEMENT = 50001;

    /**
     * RES_STORE_AGREEMENT_SUCCESS re-runs validateAndSubmit and RES_STORE_AGREEMENT_FAILURE shows
     * a toast from its bundle. These ids must stay distinct from the other codes this class posts
     * (0, 17, 24, 999, 2999, 10000, 999999999), which onHandleMessage hands to the base class.
     */
    private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;
    private static final int RES_STORE_AGREEMENT_FAILURE = 50003;

    /**
     * The list shows one inflated header row followed by one row per PolicyItem, so adapter
     * positions and ListView positions differ by one.
     */
    private ListView mListPolicy;
    private PolicyListAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter. It is created once in initViews, appended to
     * by the clause response, and changed in place by the check handlers, each of which then calls
     * notifyDataSetChanged so the rows redraw.
     */
    private ArrayList<PolicyItem> mItems;
    private CheckBox mCheckAll;
    private Button mButtonNotAgree;
    /**
     * Assigned twice in initViews: it first holds the bottom btn_next button and then the header
     * btn_check button. The text-color changes in onRequiredItemsChecked therefore act on the
     * header button.
     */
    private Button mButtonNext;

    /**
     * Header info text. It must be set in onCreateView before initViews runs, because initViews
     * copies it into the header TextView once and never reads it again.
     */
    private String mAgreementMsg = "";

    /**
     * Filled from the fragment arguments in onCreateView and stays null when there are no
     * arguments. In the shown code it is only written to the debug log.
     */
    String mPaymentAction;

    /**
     * By the fragment lifecycle this runs after onCreateView, so mItems and mAdapter already exist
     * when the clause request is posted. The queue and preferences are set up first because
     * requestClauses reads both mRequestQueue and mPreferences.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial Volley Request Queue (Volley 요청 큐 초기화)
        initialRequestQueue();
        // Initial Preference (Shared Preference 초기화)
        initialPreference();
        // Request the clause list (약관 목록 요청)
        sendMessage(REQ_AGREEMENT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 영수증 발급 동의 거부
     */
    private void cancelAgreement() {
        // Leaves the page without sending anything. It is reached from the not-agree button and
        // from onMessageFromActivity.
        finish();
    }

    /**
     * Chooses between fetching the clauses again and submitting. An empty list means the clause
     * response has not filled mItems yet, so REQ_AGREEMENT is posted instead of an empty
     * submission. With check-all set it submits at once; otherwise it scans the items in list
     * order and stops at the first required item that is unchecked. Example: for items [A required
     * and checked, B required and unchecked, C required and unchecked], only B's title is shown in
     * an alert and nothing is sent.
     */
    private void validateAndSubmit() {
        // This is also the only retry path shown for an empty list. If the clause response failed
        // to parse, pressing next asks the server again.
        if (mItems.size() == 0) {
            sendMessage(REQ_AGREEMENT);
        } else {
            // The check-all box alone is enough here, so no per-item check runs in this branch.
            if (mCheckAll.isChecked()) {
                sendMessage(REQ_STORE_AGREEMENT);
            } else {
                // Optional items never block submission. The return leaves the method before
                // REQ_STORE_AGREEMENT is posted, so only one alert appears per press.
                for (PolicyItem item : mItems) {
                    if (item.isRequired && !item.checked) {
                        // 체크하지 않은 필수항목(title) 알림
                        showRequiredAlert(item.title);
                        return;
                    }

                }
                // 정상 처리하고 다음 단계 진행
                sendMessage(REQ_STORE_AGREEMENT);
            }
        }
    }

    /**
     * Shows a one-button dialog whose message is the agreement_alert_check string formatted with
     * the clause title. Pressing the button only writes a debug log, so the user stays on this
     * page to tick the item.
     */
    private void showRequiredAlert(String title) {
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.agreement_alert_check, title)).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Two 16-bit values come from SeedState.getKey() XOR a constant; the cast to short
                // keeps only the low 16 bits, with sign. The loop encodes each character from the
                // cursor, shifts it and decodes it into codes. The array is sized to the source
                // length, and count counts the characters written.
                short seed = (short) (SeedState.getKey() ^ 0x17a);
                short step = (short) (SeedState.getKey() ^ 0x73de);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int encoded = codec.encode(ch);
                    // Java binds + tighter than ^, so the offset is table[count % length] ^ (seed
                    // + seed + count * step), and it is added to the encoded value. The modulo
                    // wraps the table index: with a table of length 4, the fifth character (count
                    // 4) uses table[0] again.
                    codes[count] = codec.decode((KeyTable.table[count % KeyTable.table.length] ^ seed + seed + count * step) + encoded);
                    count++;
                }
                // new String(int[], offset, count) reads the array entries as Unicode code points,
                // taking only the first count of them.
                Logger.logDebug(new String(codes, 0, count));
            }
        }).create().show();
    }

    /**
     * 약관 목록 요청
     * Request clauses
     */
    private void requestClauses() {
        // Builds the key that every encrypt call in this request uses. The encoded value is
        // reduced by (seed1 + count1) and then by step1, so position 0 is shifted by seed1 + step1
        // and each later position by one more.
        short seed1 = (short) (Random2.nextInt() ^ 0x2ccf);
        short step1 = (short) (Random2.nextInt() ^ 0x1ea2);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes1[count1] = codec.decode(codec.encode(ch) - (seed1 + count1) - step1);
            count1++;
        }
        String cryptKey = new String(codes1, 0, count1);
        // The progress dialog is shown before any encryption. Each exit below (success, Volley
        // error or caught exception) dismisses it, so none may return early without doing so.
        mProgress.show();

        // 사용자 디바이스 ID 정보 암호화
        // Encrypted by HandShakeManager:INISAFENet
        byte[] deviceId = null;

        // 저장된 값 암호화
        // Encrypted by HandShakeManager:INISAFENet
        byte[] storedValue1 = null;

        // 저장된 값 암호화
        // Encrypted by HandShakeManager:INISAFENet
        byte[] storedValue2 = null;

        // 고정 값 암호화
        // Encrypted by HandShakeManager:INISAFENet
        byte[] fixedValue = null;

        // 암호화
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        // Encryption, preference reads and queueing share one try block. A failure in any step
        // aborts before the request is added, so no request with a partial set of fields is sent.
        try {
            // 디바이스 유니크 ID 정보 암호화
            deviceId = handShakeManager.encrypt(cryptKey, AppManager.getDeviceUniqueId().getBytes());
            // The preference key uses offset seed2 + count2. XOR with 0xffff8cee and the cast to
            // short keep only the low 16 bits of the result.
            short seed2 = (short) (MersenneRandom.nextInt() ^ 0xffff8cee);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes2[count2] = codec.decode(codec.encode(ch) - (seed2 + count2));
                count2++;
            }
            String prefKey1 = new String(codes2, 0, count2);
            // If getString yields null for this key, calling getBytes on it throws a
            // NullPointerException. The generic catch below turns that into message 10000, and no
            // request is sent.
            storedValue1 = handShakeManager.encrypt(cryptKey, mPreferences.getString(prefKey1, null).getBytes());
            // Unlike the key loop above, step3 is added back after seed3 + count3 is subtracted,
            // so position i is shifted by step3 - seed3 - i.
            short seed3 = (short) (SeedState.getKey() ^ 0x4d83);
            short step3 = (short) (SeedState.getKey() ^ 0x734e);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes3[count3] = codec.decode(codec.encode(ch) - (seed3 + count3) + step3);
                count3++;
            }
            String prefKey2 = new String(codes3, 0, count3);
            // The second stored value follows the same rule: if it is missing, the request stops
            // here and 10000 is posted.
            storedValue2 = handShakeManager.encrypt(cryptKey, mPreferences.getString(prefKey2, null).getBytes());
            short seed4 = (short) (SeedState.getKey() ^ 0x7be8);
            short step4 = (short) (SeedState.getKey() ^ 0x1ace);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int count4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Precedence groups this as table[i % length] ^ (count4 * step4 + seed4), and the
                // whole result is subtracted from the encoded character.
                codes4[count4] = codec.decode(codec.encode(ch) - (KeyTable.table[count4 % KeyTable.table.length] ^ count4 * step4 + seed4));
                count4++;
            }
            String fixedText = new String(codes4, 0, count4);
            // getBytes() uses the platform default charset, as do the device-id and preference
            // conversions above, so every blob is encrypted from bytes in that charset.
            fixedValue = handShakeManager.encrypt(cryptKey, fixedText.getBytes());

            // HttpHelper builds the Volley request from the app version name and the four blobs.
            // Adding it to mRequestQueue sends it asynchronously, and Volley delivers the
            // listeners below on the main thread by default, so they can touch views and mItems
            // directly.
            mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(getActivity()), deviceId, storedValue1, storedValue2, fixedValue,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            // logPrefix is derived for every response, but it is read only by the
                            // debug log in the success branch.
                            short seed5 = (short) (SeedSource.nextSeed() ^ 0xffffe01b);
                            int[] codes5 = new int["".length()];
                            CharCursor cursor5 = new CharCursor("");
                            int count5 = 0;
                            while (cursor5.hasNext()) {
                                int ch = cursor5.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes5[count5] = codec.decode(codec.encode(ch) - (seed5 ^ count5));
                                count5++;
                            }
                            String logPrefix = new String(codes5, 0, count5);
                            // Dismissed before branching, so every result code, 0 included, ends
                            // with the dialog closed.
                            mProgress.dismiss();
                            // Result code 0 carries encrypted clause data, 17 carries update
                            // fields, and every other code is passed on as the message id together
                            // with a message bundle.
                            switch (response.getResultCode()) {
                                case 0:
                                    try {
                                        short seed6 = (short) (Random2.nextInt() ^ 0x7933);
                                        // The decrypt key is built from a four-character literal
                                        // by adding (seed6 ^ count6) to each encoded value. The
                                        // codes array has room for four entries, one per source
                                        // character.
                                        int[] codes6 = new int["FGIJ".length()];
                                        CharCursor cursor6 = new CharCursor("FGIJ");
                                        int count6 = 0;
                                        while (cursor6.hasNext()) {
                                            int ch = cursor6.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes6[count6] = codec.decode((seed6 ^ count6) + codec.encode(ch));
                                            count6++;
                                        }
                                        String decryptKey = new String(codes6, 0, count6);
                                        // The data string is converted to bytes and decrypted with
                                        // decryptKey, which is a different key from the cryptKey
                                        // used to build the request. The plaintext is read as
                                        // JSON.
                                        byte[] decrypted = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
                                        String data = new String(decrypted);

                                        // Gson maps the JSON onto ClauseNewVO. A malformed body, a
                                        // failed decrypt or a null clause list throws and lands in
                                        // the empty catch, which leaves mItems and the list as
                                        // they were.
                                        ClauseNewVO clauseVO = (new Gson()).fromJson(data, ClauseNewVO.class);
                                        Logger.logDebug(logPrefix + clauseVO.toString());
                                        ArrayList<ClauseNewModel> list = clauseVO.getClauseList();
                                        // Each ClauseNewModel becomes a PolicyItem: the agree code
                                        // goes into amount, and content, title and thumbnail are
                                        // copied. Items are appended to whatever mItems already
                                        // holds. validateAndSubmit re-requests only while the list
                                        // is empty.
                                        for (int i = 0; list.size() > i; i++) {
                                            PolicyItem item = new PolicyItem();
                                            item.amount = list.get(i).getAgreeCode();
                                            item.content = list.get(i).getContent();
                                            item.title = list.get(i).getTitle();
                                            item.thumbnail = list.get(i).getThumbnail();
                                            mItems.add(item);
                                        }
                                        // The adapter holds the same list instance, so this
                                        // notification is what makes the new rows appear under the
                                        // header.
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        // 약관 데이터를 읽지 못하면 목록을 그대로 둔다
                                    }
                                    break;
                                // The update flag, market URL and app version go into a bundle
                                // under derived keys. The flag message is added as well when it
                                // has text, and the bundle is posted as message 17.
                                case 17:
                                    Bundle data1 = new Bundle();
                                    // Both values come from RandomSource.nextInt2(). The offset
                                    // (count7 * step7) ^ seed7 is added to each encoded character,
                                    // because * binds tighter than ^.
                                    short seed7 = (short) (RandomSource.nextInt2() ^ 0x40c8);
                                    short step7 = (short) (RandomSource.nextInt2() ^ 0x6d46);
                                    int[] codes7 = new int["".length()];
                                    CharCursor cursor7 = new CharCursor("");
                                    int count7 = 0;
                                    while (cursor7.hasNext()) {
                                        int ch = cursor7.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes7[count7] = codec.decode((count7 * step7 ^ seed7) + codec.encode(ch));
                                        count7++;
                                    }
                                    data1.putString(new String(codes7, 0, count7), response.getUpdateFlag());
                                    short seed8 = (short) (MersenneRandom.nextInt() ^ 0xffff9f3b);
                                    int[] codes8 = new int["".length()];
                                    CharCursor cursor8 = new CharCursor("");
                                    int count8 = 0;
                                    while (cursor8.hasNext()) {
                                        int ch = cursor8.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes8[count8] = codec.decode(seed8 + seed8 + seed8 + count8 + codec.encode(ch));
                                        count8++;
                                    }
                                    data1.putString(new String(codes8, 0, count8), response.getMarketurl());
                                    short seed9 = (short) (MersenneRandom.nextInt() ^ 0xffff92df);
                                    short step9 = (short) (MersenneRandom.nextInt() ^ 0xfffffa1a);
                                    int[] codes9 = new int["".length()];
                                    CharCursor cursor9 = new CharCursor("");
                                    int count9 = 0;
                                    while (cursor9.hasNext()) {
                                        int ch = cursor9.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int encoded = codec.encode(ch);
                                        codes9[count9] = codec.decode((KeyTable.table[count9 % KeyTable.table.length] ^ seed9 + seed9 + count9 * step9) + encoded);
                                        count9++;
                                    }
                                    data1.putString(new String(codes9, 0, count9), response.getAppver());
                                    // TextUtils.isEmpty is true for both null and zero-length
                                    // text, so in either case the flag message key is left out of
                                    // the bundle entirely rather than stored as null.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short seed10 = (short) (SeedSource.nextSeed() ^ 0xffffa39e);
                                        int[] codes10 = new int["".length()];
                                        CharCursor cursor10 = new CharCursor("");
                                        int count10 = 0;
                                        while (cursor10.hasNext()) {
                                            int ch = cursor10.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes10[count10] = codec.decode(codec.encode(ch) - (KeyTable.table[count10 % KeyTable.table.length] ^ seed10 + count10));
                                            count10++;
                                        }
                                        data1.putString(new String(codes10, 0, count10), response.getFlagMsg());
                                    }
                                    sendMessage(17, data1);
                                    break;
                                // msgKey is derived before the split because both sub-branches
                                // store a message under it.
                                default:
                                    short seed11 = (short) (SeedRegistry.getSeed() ^ 0xffffe819);
                                    int[] codes11 = new int["".length()];
                                    CharCursor cursor11 = new CharCursor("");
                                    int count11 = 0;
                                    while (cursor11.hasNext()) {
                                        int ch = cursor11.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int encoded = codec.encode(ch);
                                        codes11[count11] = codec.decode((KeyTable.table[count11 % KeyTable.table.length] ^ seed11 + seed11 + count11) + encoded);
                                        count11++;
                                    }
                                    String msgKey = new String(codes11, 0, count11);
                                    // Codes 999 and 2999 forward the start date, start time, end
                                    // date, end time and msg. Every other code forwards only
                                    // resultMsg. In both cases the server code itself becomes the
                                    // message id.
                                    if (response.getResultCode() == 999 ||
                                            response.getResultCode() == 2999) {
                                        Bundle data2 = new Bundle();
                                        short seed12 = (short) (SeedState.getKey() ^ 0x84d);
                                        int[] codes12 = new int["".length()];
                                        CharCursor cursor12 = new CharCursor("");
                                        int count12 = 0;
                                        while (cursor12.hasNext()) {
                                            int ch = cursor12.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes12[count12] = codec.decode(codec.encode(ch) - (seed12 + seed12 + count12));
                                            count12++;
                                        }
                                        // Each of the four time fields goes under its own derived
                                        // key, built with a different offset rule per loop, so the
                                        // keys must be rebuilt exactly this way for a reader of
                                        // the bundle to find them.
                                        data2.putString(new String(codes12, 0, count12), response.getStartDate());
                                        short seed13 = (short) (RandomSource.nextInt2() ^ 0x3cd6);
                                        short step13 = (short) (RandomSource.nextInt2() ^ 0x47af);
                                        int[] codes13 = new int["".length()];
                                        CharCursor cursor13 = new CharCursor("");
                                        int count13 = 0;
                                        while (cursor13.hasNext()) {
                                            int ch = cursor13.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes13[count13] = codec.decode(seed13 + count13 + codec.encode(ch) + step13);
                                            count13++;
                                        }
                                        data2.putString(new String(codes13, 0, count13), response.getStartTime());
                                        short seed14 = (short) (SeededRandom.nextSeed() ^ 0xffffd5eb);
                                        int[] codes14 = new int["".length()];
                                        CharCursor cursor14 = new CharCursor("");
                                        int count14 = 0;
                                        while (cursor14.hasNext()) {
                                            int ch = cursor14.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes14[count14] = codec.decode(codec.encode(ch) - (seed14 + seed14 + seed14 + count14));
                                            count14++;
                                        }
                                        data2.putString(new String(codes14, 0, count14), response.getEndDate());
                                        short seed15 = (short) (SeedState.getKey() ^ 0x7b5e);
                                        int[] codes15 = new int["".length()];
                                        CharCursor cursor15 = new CharCursor("");
                                        int count15 = 0;
                                        while (cursor15.hasNext()) {
                                            int ch = cursor15.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes15[count15] = codec.decode(seed15 + seed15 + count15 + codec.encode(ch));
                                            count15++;
                                        }
                                        data2.putString(new String(codes15, 0, count15), response.getEndTime());
                                        data2.putString(msgKey, response.getMsg());
                                        sendMessage(response.getResultCode(), data2);
                                    } else {
                                        // Non-999/2999 failures carry the server's resultMsg under
                                        // the same msgKey that the 999/2999 branch uses for msg,
                                        // so one reader can show either.
                                        Bundle data2 = new Bundle();
                                        data2.putString(msgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), data2);
                                    }
                                    break;
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Volley errors are split three ways: a timeout posts 999999999 with the
                        // failed request id, a ServerError posts 999 with no bundle, and any other
                        // error posts 10000.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mProgress.dismiss();

                            if (volleyError instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short seed16 = (short) (SeedSource.nextSeed() ^ 0xffffa391);
                                short step16 = (short) (SeedSource.nextSeed() ^ 0xffffc6d7);
                                int[] codes16 = new int["".length()];
                                CharCursor cursor16 = new CharCursor("");
                                int count16 = 0;
                                while (cursor16.hasNext()) {
                                    int ch = cursor16.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes16[count16] = codec.decode(codec.encode(ch) - (seed16 + count16) - step16);
                                    count16++;
                                }
                                // The bundle records REQ_AGREEMENT under a derived key so the
                                // handler of 999999999 can tell which request timed out.
                                // submitAgreements stores REQ_STORE_AGREEMENT the same way.
                                bundle.putInt(new String(codes16, 0, count16), REQ_AGREEMENT);
                                sendMessage(999999999, bundle);
                            } else if (volleyError instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            // A HandShakeManager encryption failure gets its own message, 24. The progress dialog
            // is dismissed because no request was queued.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Any other exception, including a missing preference value, is logged and reported as
            // 10000.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Initialize views
     *
     * @param v
     */
    private void initViews(View v, LayoutInflater inflater) {
        // Sets the header title, wires both bottom buttons to onClick, and finds the ListView
        // before adding the header and adapter. It must run before any clause response arrives,
        // because that response appends to mItems.
        setHeader(getResources().getString(R.string.receipt_agreement_title), v);
        /** Bottom support UI */
        mButtonNext = (Button) v.findViewById(R.id.btn_next);
        mButtonNext.setOnClickListener(this);
        mButtonNotAgree = (Button) v.findViewById(R.id.btn_not_agree);
        mButtonNotAgree.setOnClickListener(this);

        // The ListView holds both the header row and the clause rows, so the check-all box scrolls
        // with the list.
        mListPolicy = (ListView) v.findViewById(R.id.listview_policy);

        /**
         * Set ListView Header
         */
        View header = inflater.inflate(R.layout.layout_agreement_header_01, null, false);

        // The header was inflated without attaching it to a parent, as addHeaderView requires. The
        // info text is copied from mAgreementMsg only this once.
        TextView tv_info = (TextView) header.findViewById(R.id.tv_info);
        tv_info.setText(mAgreementMsg);

        // The check-all box uses a click listener, not a checked-change listener, so later
        // setChecked calls from code never reach onClick.
        mCheckAll = (CheckBox) header.findViewById(R.id.check_all);
        mCheckAll.setOnClickListener(this);
        // This overwrites the bottom-button reference: from here on mButtonNext is the header's
        // btn_check. The bottom btn_next keeps its listener and still reaches validateAndSubmit
        // through onClick.
        mButtonNext = (Button) header.findViewById(R.id.btn_check);
        mButtonNext.setOnClickListener(this);

        // addHeaderView comes before setAdapter. Older ListView releases reject a header added
        // after an adapter is set.
        mListPolicy.addHeaderView(header);

        // A fresh, empty list: until the clause response fills it, validateAndSubmit treats the
        // page as not yet loaded.
        mItems = new ArrayList<PolicyItem>();

        // The adapter receives the same list instance and the ListView. It reports check changes
        // back to this fragment through setListener, into onAllItemsChecked and
        // onRequiredItemsChecked.
        mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
        mAdapter.setListener(this);

        mListPolicy.setAdapter(mAdapter);
    }

    /**
     * 약관 동의 정보 전송
     * Send the checked clauses.
     */
    private void submitAgreements() {
        // Builds the request key by subtracting (count1 * step1) ^ seed1 from each encoded
        // character, since * binds tighter than ^.
        short seed1 = (short) (SeedState.getKey() ^ 0x4b65);
        short step1 = (short) (SeedState.getKey() ^ 0xb92);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes1[count1] = codec.decode(codec.encode(ch) - (count1 * step1 ^ seed1));
            count1++;
        }
        String cryptKey = new String(codes1, 0, count1);

        // miInfo joins the agree codes of all checked items in list order. flag counts the codes
        // added so far, so only the first one goes in without a separator. Example: items with
        // codes A, B and C where only A and C are checked give A, then the separator, then C.
        String miInfo = "";
        int flag = 0;
        // Unchecked items are skipped, whether or not they are required, because the required
        // check already happened in validateAndSubmit.
        for (PolicyItem item : mItems) {
            if (item.checked) {
                short seed2 = (short) (RandomSource.nextInt2() ^ 0x1e75);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    codes2[count2] = codec.decode(seed2 + count2 + codec.encode(ch));
                    count2++;
                }
                String itemLogPrefix = new String(codes2, 0, count2);
                Logger.logDebug(itemLogPrefix + item.amount);
                if (flag == 0) {
                    miInfo = miInfo + item.amount;
                } else {
                    // The separator is derived inside the loop, so it is rebuilt for every checked
                    // item after the first.
                    short seed3 = (short) (SeedSource.nextSeed() ^ 0xffffe3d1);
                    short step3 = (short) (SeedSource.nextSeed() ^ 0xffffdc74);
                    int[] codes3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int count3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        codes3[count3] = codec.decode(seed3 + count3 + codec.encode(ch) - step3);
                        count3++;
                    }
                    miInfo = miInfo + new String(codes3, 0, count3) + item.amount;
                }
                flag++;
            }
        }
        short seed4 = (short) (RandomSource.nextInt2() ^ 0x1c54);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes4[count4] = codec.decode(codec.encode(ch) - (seed4 ^ count4));
            count4++;
        }
        String infoLogPrefix = new String(codes4, 0, count4);
        // The joined code string is written to the debug log in full before it is encrypted.
        Logger.logDebug(infoLogPrefix + miInfo);

        // Shown before the try so every exit below, including the catch, can dismiss it.
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        // Encrypted
        byte[] deviceId = null;
        // Encrypted
        byte[] storedValue1 = null;
        // Encrypted
        byte[] storedValue2 = null;
        // Encrypted
        byte[] fixedValue = null;

        // The same four blobs as in requestClauses are encrypted with this method's own cryptKey,
        // plus a fifth one holding miInfo. With nothing checked, miInfo is still its initial value
        // and is encrypted and sent anyway.
        try {
            // 디바이스 유니크 ID 정보 암호화(INISafe)
            deviceId = handShakeManager.encrypt(cryptKey, AppManager.getDeviceUniqueId().getBytes());
            short seed5 = (short) (SeedSource.nextSeed() ^ 0xffffcca8);
            int[] codes5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int count5 = 0;
            while (cursor5.hasNext()) {
                int ch = cursor5.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int encoded = codec.encode(ch);
                codes5[count5] = codec.decode((KeyTable.table[count5 % KeyTable.table.length] ^ seed5 + seed5 + count5) + encoded);
                count5++;
            }
            String prefKey1 = new String(codes5, 0, count5);
            // 저장된 값 암호화(INISafe)
            storedValue1 = handShakeManager.encrypt(cryptKey, mPreferences.getString(prefKey1, null).getBytes());
            short seed6 = (short) (MersenneRandom.nextInt() ^ 0xffffbe96);
            int[] codes6 = new int["".length()];
            CharCursor cursor6 = new CharCursor("");
            int count6 = 0;
            while (cursor6.hasNext()) {
                int ch = cursor6.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes6[count6] = codec.decode(codec.encode(ch) - (seed6 + seed6 + count6));
                count6++;
            }
            String prefKey2 = new String(codes6, 0, count6);
            // 저장된 값 암호화(INISafe)
            storedValue2 = handShakeManager.encrypt(cryptKey, mPreferences.getString(prefKey2, null).getBytes());
            short seed7 = (short) (SeededRandom.nextSeed() ^ 0xffffa814);
            short step7 = (short) (SeededRandom.nextSeed() ^ 0xffffb587);
            int[] codes7 = new int["".length()];
            CharCursor cursor7 = new CharCursor("");
            int count7 = 0;
            while (cursor7.hasNext()) {
                int ch = cursor7.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes7[count7] = codec.decode(seed7 + count7 + codec.encode(ch) + step7);
                count7++;
            }
            String fixedText = new String(codes7, 0, count7);
            // 고정 값 암호화(INISafe)
            fixedValue = handShakeManager.encrypt(cryptKey, fixedText.getBytes());
            // The agreement data is encrypted last. Any exception, HandShakeManager's own
            // included, falls into the single catch and posts 10000, whereas requestClauses posts
            // 24 for those.
            byte[] data = handShakeManager.encrypt(cryptKey, miInfo.getBytes());

            // Same request shape as the clause request, with the encrypted agreement data as an
            // extra argument. The listeners below run later on the Volley delivery thread.
            mRequestQueue.add(HttpHelper.getRegClauseAgree(Utils.getVersionName(getActivity()), deviceId, storedValue1, storedValue2, fixedValue, data,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            mProgress.dismiss();
                            // Same result-code layout as the clause response: 0 is success, 17
                            // carries update fields, and any other code forwards a message.
                            switch (response.getResultCode()) {
                                case 0:
                                    // On success, agreement is recorded as a true flag under a
                                    // derived preference key. commit() writes synchronously, so
                                    // the flag is stored before the next screen starts.
                                    SecurePreferences.Editor editor = mPreferences.edit();
                                    short seed8 = (short) (SeededRandom2.getRandomSeed() ^ 0xffffaecd);
                                    short step8 = (short) (SeededRandom2.getRandomSeed() ^ 0xffff913e);
                                    int[] codes8 = new int["".length()];
                                    CharCursor cursor8 = new CharCursor("");
                                    int count8 = 0;
                                    while (cursor8.hasNext()) {
                                        int ch = cursor8.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes8[count8] = codec.decode(seed8 + count8 + codec.encode(ch) + step8);
                                        count8++;
                                    }
                                    String agreedKey = new String(codes8, 0, count8);
                                    editor.putBoolean(agreedKey, true).commit();
                                    short seed9 = (short) (SeedState.getKey() ^ 0x228);
                                    int[] codes9 = new int["".length()];
                                    CharCursor cursor9 = new CharCursor("");
                                    int count9 = 0;
                                    while (cursor9.hasNext()) {
                                        int ch = cursor9.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes9[count9] = codec.decode(codec.encode(ch) - (seed9 + seed9 + seed9 + count9));
                                        count9++;
                                    }
                                    String action = new String(codes9, 0, count9);
                                    // The next screen is chosen by a derived action string.
                                    // setPackage limits delivery to this app's own package, and
                                    // the extras carry 149 under a derived key.
                                    Intent intent = new Intent(action);
                                    Bundle bundle = new Bundle();
                                    short seed10 = (short) (SeededRandom.nextSeed() ^ 0xffffbd59);
                                    int[] codes10 = new int["".length()];
                                    CharCursor cursor10 = new CharCursor("");
                                    int count10 = 0;
                                    while (cursor10.hasNext()) {
                                        int ch = cursor10.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes10[count10] = codec.decode(seed10 + seed10 + count10 + codec.encode(ch));
                                        count10++;
                                    }
                                    String extraKey = new String(codes10, 0, count10);
                                    bundle.putInt(extraKey, 149);
                                    intent.putExtras(bundle);
                                    intent.setPackage(getActivity().getPackageName());
                                    // The next activity is started first and then this page is
                                    // closed, so a successful submission never leaves the terms
                                    // page open.
                                    startActivity(intent);
                                    finish();
                                    break;
                                // No agreement flag is stored for 17. The update fields are posted
                                // as message 17, as in requestClauses.
                                case 17:
                                    Bundle data2 = new Bundle();
                                    short seed11 = (short) (MersenneRandom.nextInt() ^ 0xffffe11e);
                                    short step11 = (short) (MersenneRandom.nextInt() ^ 0xffffed84);
                                    int[] codes11 = new int["".length()];
                                    CharCursor cursor11 = new CharCursor("");
                                    int count11 = 0;
                                    while (cursor11.hasNext()) {
                                        int ch = cursor11.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes11[count11] = codec.decode(seed11 + count11 + codec.encode(ch) - step11);
                                        count11++;
                                    }
                                    data2.putString(new String(codes11, 0, count11), response.getUpdateFlag());
                                    short seed12 = (short) (SeedState.getKey() ^ 0x5e12);
                                    int[] codes12 = new int["".length()];
                                    CharCursor cursor12 = new CharCursor("");
                                    int count12 = 0;
                                    while (cursor12.hasNext()) {
                                        int ch = cursor12.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes12[count12] = codec.decode(codec.encode(ch) - (seed12 ^ count12));
                                        count12++;
                                    }
                                    data2.putString(new String(codes12, 0, count12), response.getMarketurl());
                                    short seed13 = (short) (Random2.nextInt() ^ 0x632b);
                                    int[] codes13 = new int["".length()];
                                    CharCursor cursor13 = new CharCursor("");
                                    int count13 = 0;
                                    while (cursor13.hasNext()) {
                                        int ch = cursor13.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int encoded = codec.encode(ch);
                                        codes13[count13] = codec.decode((KeyTable.table[count13 % KeyTable.table.length] ^ seed13 + seed13 + count13) + encoded);
                                        count13++;
                                    }
                                    data2.putString(new String(codes13, 0, count13), response.getAppver());
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short seed14 = (short) (SeedSource.nextSeed() ^ 0xffffbd19);
                                        int[] codes14 = new int["".length()];
                                        CharCursor cursor14 = new CharCursor("");
                                        int count14 = 0;
                                        while (cursor14.hasNext()) {
                                            int ch = cursor14.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes14[count14] = codec.decode(codec.encode(ch) - (seed14 + seed14 + count14));
                                            count14++;
                                        }
                                        data2.putString(new String(codes14, 0, count14), response.getFlagMsg());
                                    }
                                    sendMessage(17, data2);
                                    break;
                                // Same split as the clause response: codes 999 and 2999 send four
                                // time fields plus msg, and the rest send resultMsg, with each key
                                // derived by its own offset rule.
                                default:
                                    short seed15 = (short) (SeedState.getKey() ^ 0x6f57);
                                    int[] codes15 = new int["".length()];
                                    CharCursor cursor15 = new CharCursor("");
                                    int count15 = 0;
                                    while (cursor15.hasNext()) {
                                        int ch = cursor15.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes15[count15] = codec.decode(codec.encode(ch) - (seed15 + count15));
                                        count15++;
                                    }
                                    String msgKey = new String(codes15, 0, count15);
                                    if (response.getResultCode() == 999 ||
                                            response.getResultCode() == 2999) {
                                        Bundle data3 = new Bundle();
                                        short seed16 = (short) (SeedSource.nextSeed() ^ 0xffffe1af);
                                        short step16 = (short) (SeedSource.nextSeed() ^ 0xffffc7b9);
                                        int[] codes16 = new int["".length()];
                                        CharCursor cursor16 = new CharCursor("");
                                        int count16 = 0;
                                        while (cursor16.hasNext()) {
                                            int ch = cursor16.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes16[count16] = codec.decode(codec.encode(ch) - (seed16 + count16) + step16);
                                            count16++;
                                        }
                                        data3.putString(new String(codes16, 0, count16), response.getStartDate());
                                        short seed17 = (short) (Random2.nextInt() ^ 0x299d);
                                        short step17 = (short) (Random2.nextInt() ^ 0xee1);
                                        int[] codes17 = new int["".length()];
                                        CharCursor cursor17 = new CharCursor("");
                                        int count17 = 0;
                                        while (cursor17.hasNext()) {
                                            int ch = cursor17.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes17[count17] = codec.decode(codec.encode(ch) - (KeyTable.table[count17 % KeyTable.table.length] ^ count17 * step17 + seed17));
                                            count17++;
                                        }
                                        data3.putString(new String(codes17, 0, count17), response.getStartTime());
                                        short seed18 = (short) (SeededRandom.nextSeed() ^ 0xffffa1a8);
                                        short step18 = (short) (SeededRandom.nextSeed() ^ 0xffffde92);
                                        int[] codes18 = new int["".length()];
                                        CharCursor cursor18 = new CharCursor("");
                                        int count18 = 0;
                                        while (cursor18.hasNext()) {
                                            int ch = cursor18.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes18[count18] = codec.decode(codec.encode(ch) - (count18 * step18 ^ seed18));
                                            count18++;
                                        }
                                        data3.putString(new String(codes18, 0, count18), response.getEndDate());
                                        short seed19 = (short) (SeededRandom2.getRandomSeed() ^ 0xffff8461);
                                        int[] codes19 = new int["".length()];
                                        CharCursor cursor19 = new CharCursor("");
                                        int count19 = 0;
                                        while (cursor19.hasNext()) {
                                            int ch = cursor19.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes19[count19] = codec.decode(seed19 + count19 + codec.encode(ch));
                                            count19++;
                                        }
                                        data3.putString(new String(codes19, 0, count19), response.getEndTime());
                                        data3.putString(msgKey, response.getMsg());
                                        // The server code is reused as the message id, so the
                                        // handler sees the same numbers whether they came from the
                                        // clause request or the agreement request.
                                        sendMessage(response.getResultCode(), data3);
                                    } else {
                                        Bundle data3 = new Bundle();
                                        data3.putString(msgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), data3);
                                    }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Mirrors the error handling of requestClauses, except that the
                            // timeout bundle records REQ_STORE_AGREEMENT.
                            mProgress.dismiss();
                            if (volleyError instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short seed20 = (short) (SeedRegistry.getSeed() ^ 0xffffd7c7);
                                short step20 = (short) (SeedRegistry.getSeed() ^ 0xffff9471);
                                int[] codes20 = new int["".length()];
                                CharCursor cursor20 = new CharCursor("");
                                int count20 = 0;
                                while (cursor20.hasNext()) {
                                    int ch = cursor20.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes20[count20] = codec.decode((count20 * step20 ^ seed20) + codec.encode(ch));
                                    count20++;
                                }
                                // Storing REQ_STORE_AGREEMENT under the derived key lets the
                                // handler of 999999999 tell this timeout apart from a clause-list
                                // timeout.
                                bundle.putInt(new String(codes20, 0, count20), REQ_STORE_AGREEMENT);
                                sendMessage(999999999, bundle);
                            } else if (volleyError instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (Exception e) {
            // Unlike requestClauses, nothing is logged here, and every exception reports 10000.
            mProgress.dismiss();
            sendMessage(10000);
        }

    }

    /**
     * Listener callback from PolicyListAdapter. It copies isChecked into the header box, and a
     * true value submits straight away, because validateAndSubmit then sees check-all set and
     * posts REQ_STORE_AGREEMENT (or REQ_AGREEMENT if the list is still empty).
     */
    @Override
    public void onAllItemsChecked(boolean isChecked) {
        mCheckAll.setChecked(isChecked);
        if (isChecked) {
            validateAndSubmit();
        }
    }

    /**
     * Listener callback from PolicyListAdapter. It logs the state and recolors mButtonNext, which
     * after initViews is the header button: white when isChecked is true, dark grayish blue
     * otherwise. It only changes appearance, and validateAndSubmit still checks required items
     * itself.
     */
    @Override
    public void onRequiredItemsChecked(boolean isChecked) {
        short seed = (short) (SeedSource.nextSeed() ^ 0xffff88f0);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[count] = codec.decode(codec.encode(ch) - (seed + seed + seed + count));
            count++;
        }
        String logPrefix = new String(codes, 0, count);
        Logger.logDebug(logPrefix + isChecked);
        if (isChecked) {
            mButtonNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    /**
     * Reads the optional argument, loads the info text and then inflates and wires the views. The
     * order matters because initViews copies mAgreementMsg into the header as it builds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A null or empty argument bundle skips both derived-key loops and leaves mPaymentAction
        // null.
        if (bundle != null && !bundle.isEmpty()) {
            short seed1 = (short) (SeededRandom2.getRandomSeed() ^ 0xffff9fec);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes1[count1] = codec.decode(seed1 + seed1 + count1 + codec.encode(ch));
                count1++;
            }
            String argKey = new String(codes1, 0, count1);
            // The argument is looked up under a derived key. If that key is not in the bundle,
            // getString returns null.
            mPaymentAction = bundle.getString(argKey);
            short seed2 = (short) (SeedRegistry.getSeed() ^ 0xffff9454);
            short step2 = (short) (SeedRegistry.getSeed() ^ 0xffffdfdb);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes2[count2] = codec.decode((count2 * step2 ^ seed2) + codec.encode(ch));
                count2++;
            }
            String logPrefix = new String(codes2, 0, count2);
            Logger.logDebug(logPrefix + mPaymentAction);
        }

        mAgreementMsg = getActivity().getResources().getString(R.string.receipt_agreement_info);

        View v = inflater.inflate(R.layout.fragment_agreement_common, container, false);
        initViews(v, inflater);
        return v;
    }

    /**
     * Handles the four local ids and passes every other id, including server result codes, 24,
     * 10000 and 999999999, to the base class.
     */
    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        switch (what) {
            case REQ_AGREEMENT:
                requestClauses();
                break;
            case REQ_STORE_AGREEMENT:
                submitAgreements();
                break;
            case RES_STORE_AGREEMENT_SUCCESS:
                validateAndSubmit();
                break;
            // The braces give the local variables their own scope inside the switch. The message
            // is read under a derived key with a null default, and a toast appears only when it
            // has text.
            case RES_STORE_AGREEMENT_FAILURE: {
                short seed = (short) (RandomSource.nextInt2() ^ 0x7e7);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    codes[count] = codec.decode(seed + seed + seed + count + codec.encode(ch));
                    count++;
                }
                String key = new String(codes, 0, count);
                Bundle data = bundle;
                String msg = data.getString(key, null);
                if (!TextUtils.isEmpty(msg)) {
                    SSGToast.showToast(getActivity(), msg, 0);
                }
                break;
            }
            default:
                super.onHandleMessage(what, bundle);
                break;
        }
    }

    /**
     * Only REQ_STORE_AGREEMENT coming from the activity is acted on, and it abandons the page
     * instead of submitting. Other ids are ignored.
     */
    @Override
    public void onMessageFromActivity(int what, Bundle bundle) {
        if (what == REQ_STORE_AGREEMENT) {
            cancelAgreement();
        }

    }

    /**
     * A single listener serves the header button, the two bottom buttons and the check-all box,
     * told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header button toggles the check-all box itself and then copies the new state
            // into every item. setChecked does not fire the click listener, so the check_all case
            // is not re-entered, and nothing is submitted.
            case R.id.btn_check: {
                if (mCheckAll.isChecked()) {
                    mCheckAll.setChecked(false);
                } else {

                    mCheckAll.setChecked(true);
                }

                for (PolicyItem policyItem : mItems) {
                    policyItem.checked = mCheckAll.isChecked();
                }
                // Rows are redrawn from the changed flags. The adapter's own listener calls are
                // not triggered from here by this code.
                mAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_not_agree: {
                cancelAgreement();
                break;
            }
            // The bottom next button goes through the same validation as the check-all callback,
            // so required items are checked before anything is sent.
            case R.id.btn_next: {
                validateAndSubmit();
                break;
            }

            // By the time onClick runs, the box has already toggled itself, so its current state
            // is copied into every item and the list is redrawn.
            case R.id.check_all: {
                boolean checked = ((CheckBox) v).isChecked();
                for (PolicyItem policyItem : mItems) {
                    policyItem.checked = checked;
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

}
