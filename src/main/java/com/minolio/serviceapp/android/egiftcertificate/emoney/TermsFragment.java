/*
 * Shows a list of agreement clauses fetched from the server and tracks which ones the user has
 * checked. Once every required clause is checked, it sends the encrypted agreement to the server
 * and moves on according to the reply. onCreateView reads a header title, a message, an agreement
 * type, a title and a URL from the hosting activity's intent extras and builds the list.
 * onActivityCreated prepares the request queue and preferences, then sends REQ_AGREEMENT.
 * onHandleMessage maps REQ_AGREEMENT to requestPolicy, which fills mItems, and REQ_STORE_AGREEMENT
 * to submitAgreement, which reads mItems and two stored preference values. Clicks and adapter
 * callbacks lead to proceedIfAgreed, which reloads, warns about a required clause, or submits.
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
import com.lordara.inisafenet.HandShakeManager;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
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
import integrity.SeedFactory;
import integrity.SeedGenerator;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import integrity.SeedStore;
import integrity.SeedSupplier;

/**
 * The fragment is its own click listener for the buttons and the check-all box, and the adapter's
 * check listener, so user input arrives in onClick, onAllItemsChecked and onRequiredItemsChecked.
 * State lives in instance fields. onCreateView and setupViews fill them before any request
 * callback reads them.
 */
public class TermsFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode {

    /**
     * Message code that loads the clause list. onActivityCreated and proceedIfAgreed send it, and
     * requestPolicy's timeout handler puts it in the bundle it sends with code 999999999.
     */
    private static final int REQ_AGREEMENT = 50000;    // 정책 조회
    /**
     * Message code that runs submitAgreement. proceedIfAgreed sends it, the two submit timeout
     * handlers put it in their bundles, and one success branch of the save path passes it to
     * replaceNextPage.
     */
    private static final int REQ_STORE_AGREEMENT = 50001;   // 정책에 동의 완료된 상태에서 서버로 전송
    /**
     * onHandleMessage answers the success code by calling proceedIfAgreed again and the failure
     * code by toasting the bundle's message.
     */
    private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;
    private static final int RES_STORE_AGREEMENT_FAILURE = 50003;

    /**
     * Default agreement type. submitAgreement sends type 2 through the save-policy request and any
     * other type through the exchange-policy request, which also carries the encrypted type.
     */
    private static final int CODE_AGREEMENT_TYPE = 2;
    /**
     * Replaced in onCreateView by a long from the intent extras. If that extra is absent,
     * Bundle.getLong returns 0, so submitAgreement takes the exchange branch and encrypts "0" as
     * the type.
     */
    private long mCodeAgreementType = CODE_AGREEMENT_TYPE;
    /**
     * Text for the screen header and for the list header's tv_info. Both are read from the intent
     * extras in onCreateView before setupViews uses them.
     */
    private String mAgreementTitle = "";
    private String mAgreementMsg = "";
    /**
     * mUrl and mTitle also come from the extras. The exchange success path forwards both in the
     * next intent; the save success path compares mTitle with two built strings to choose where to
     * go.
     */
    private String mUrl = "";
    private String mTitle = "";

    // views
    private Button mButtonNext;
    /**
     * Decline button; onClick routes it to declineAgreement.
     */
    private Button mButtonNotAgree;
    /**
     * Hosts the clause rows. Its header view, inflated in setupViews, holds the info text, the
     * check-all box and the btn_check toggle.
     */
    private ListView mListPolicy;
    /**
     * Mirrors whether every item is checked. onAllItemsChecked sets it from the adapter and
     * onClick flips it for btn_check; proceedIfAgreed treats a checked box as consent to all
     * clauses.
     */
    private CheckBox mCheckAll;

    // list item
    private ArrayList<PolicyItem> mItems;
    /**
     * Built over mItems itself, so changes to that list or its items appear only after
     * notifyDataSetChanged. requestPolicy and onClick call it after they change the items.
     */
    private PolicyListAdapter mAdapter;

    /**
     * 정책에 동의 완료된 상태에서 동의 내역을 서버로 전송
     */
    private void submitAgreement() {
        // request params
        short key = (short) (SeedProvider.seed() ^ 0xffff8716);
        // Builds reqType, the first argument of every encrypt call below. Each char of the source
        // string is read through CharCursor, mapped to a code by the CharCodec chosen for that
        // char, shifted back, and mapped back. The array is sized to the source length and index
        // counts the chars written, so new String uses only the filled slots.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // KeyTable.table is indexed modulo its length, so a source longer than the table
            // reuses entries from the start. In Java, + binds tighter than ^, so the table entry
            // is XORed with key + index, and the 16-bit key comes from the SeedProvider seed cast
            // to short.
            codes[index] = codec.decode(codec.encode(ch) - (KeyTable.table[index % KeyTable.table.length] ^ key + index));
            index++;
        }
        // reqType goes unchanged into every manager.encrypt call here, so all five fields are
        // encrypted with the same first argument.
        String reqType = new String(codes, 0, index);

        // Adds the amount of each checked item; requestPolicy filled amount from the clause's
        // agree code. For example, checked items with amounts 1 and 4 and an unchecked one with 2
        // give a price of 5. With nothing checked, 0 is encrypted.
        int price = 0;
        for (PolicyItem item : mItems) {
            if (item.checked) {
                price += item.amount;
            }
        }

        // Shown before the encryption steps. Each early return below and both request callbacks
        // dismiss it before reporting a result.
        mProgress.show();

        // encrypt
        byte[] deviceId;
        byte[] primaryPref;
        byte[] secondaryPref;
        byte[] amount;
        byte[] agreementType;

        // One handshake manager from AppManager encrypts every field.
        HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            // The device id is encrypted first. On any exception the dialog is closed, 10000 is
            // sent and no request is queued.
            deviceId = manager.encrypt(reqType, AppManager.getDeviceUniqueId().getBytes());
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        // Builds the preference key for the first stored value the same char-by-char way as
        // reqType, but adds a SeedSource key XORed with the position to each code.
        short key2 = (short) (SeedSource.seed() ^ 0xffff8a68);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes2[index2] = codec.decode((key2 ^ index2) + codec.encode(ch));
            index2++;
        }
        String prefKey = new String(codes2, 0, index2);

        try {
            // If the preference has no value, getString returns null and getBytes throws inside
            // this try, so a missing value ends the same way as a failed encryption: dismiss and
            // 10000.
            primaryPref = manager.encrypt(reqType, mPreferences.getString(prefKey, null).getBytes());
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        // Builds the key for the second stored value from two keys taken from SeedSupplier,
        // subtracting key3 plus the position and then key4 from each code.
        short key3 = (short) (SeedSupplier.seed() ^ 0x1bb7);
        short key4 = (short) (SeedSupplier.seed() ^ 0x2022);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes3[index3] = codec.decode(codec.encode(ch) - (key3 + index3) - key4);
            index3++;
        }
        String prefKey2 = new String(codes3, 0, index3);

        try {
            // The remaining fields share one try. A missing second preference, a failed encryption
            // of the price or type, or an error while queuing a request reaches the catch at the
            // end.
            secondaryPref = manager.encrypt(reqType, mPreferences.getString(prefKey2, null).getBytes());
            amount = manager.encrypt(reqType, String.valueOf(price).getBytes());
            // The type is encrypted on both paths, but only the exchange request takes it as an
            // argument.
            agreementType = manager.encrypt(reqType, String.valueOf(mCodeAgreementType).getBytes());

            // Both requests share deviceId, the two preference values and amount. Each installs
            // its own response and error listeners, and the two sets have the same structure.
            if (mCodeAgreementType == 2) {
                // Sends the app's version name with the encrypted fields. The result code in the
                // BaseVO reply picks the branch below.
                mRequestQueue.add(HttpHelper.getSavePolicy(
                        Utils.getVersionName(getActivity()),
                        deviceId,
                        primaryPref,
                        secondaryPref,
                        amount,
                        new Response.Listener<BaseVO>() {
                            @Override
                            public void onResponse(BaseVO response) {
                                // Dismissed before the switch, so every result branch runs with
                                // the dialog closed.
                                mProgress.dismiss();

                                int resultCode = response.getResultCode();
                                switch (resultCode) {

                                    // Success: first stores two values in the secure preferences,
                                    // then compares mTitle with two built strings to choose
                                    // between starting another screen, closing the activity, or
                                    // replacing this page.
                                    case 0: {    // 정상처리
                                        SecurePreferences.Editor editor = mPreferences.edit();

                                        // The first stored name is built with a SeedStore key
                                        // XORed with the position; the value stored under it is
                                        // true.
                                        short key = (short) (SeedStore.seed() ^ 0xffffddfb);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes[index] = codec.decode((key ^ index) + codec.encode(ch));
                                            index++;
                                        }
                                        editor.putBoolean(new String(codes, 0, index), true);

                                        short key2 = (short) (SeedHolder.seed() ^ 0xffff804d);
                                        short key3 = (short) (SeedHolder.seed() ^ 0xfffff6c6);
                                        int[] codes2 = new int["".length()];
                                        CharCursor cursor2 = new CharCursor("");
                                        int index2 = 0;
                                        while (cursor2.hasNext()) {
                                            int ch = cursor2.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes2[index2] = codec.decode(codec.encode(ch) - (key2 + index2) - key3);
                                            index2++;
                                        }
                                        // prefKey here names the string entry written below; its
                                        // value is itself built from a SeedProvider key minus the
                                        // position.
                                        String prefKey = new String(codes2, 0, index2);

                                        short key4 = (short) (SeedProvider.seed() ^ 0xffff89a7);
                                        int[] codes3 = new int["".length()];
                                        CharCursor cursor3 = new CharCursor("");
                                        int index3 = 0;
                                        while (cursor3.hasNext()) {
                                            int ch = cursor3.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes3[index3] = codec.decode(codec.encode(ch) - (key4 + index3));
                                            index3++;
                                        }
                                        editor.putString(prefKey, new String(codes3, 0, index3));
                                        // Both edits are committed before any navigation below
                                        // starts, so whatever screen follows finds them written.
                                        editor.commit();

                                        // Builds the first comparison string with two SeedHolder
                                        // keys: subtract key5 plus the position, then add key6.
                                        short key5 = (short) (SeedHolder.seed() ^ 0xffffd916);
                                        short key6 = (short) (SeedHolder.seed() ^ 0xffffe29c);
                                        int[] codes4 = new int["".length()];
                                        CharCursor cursor4 = new CharCursor("");
                                        int index4 = 0;
                                        while (cursor4.hasNext()) {
                                            int ch = cursor4.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes4[index4] = codec.decode(codec.encode(ch) - (key5 + index4) + key6);
                                            index4++;
                                        }

                                        // On a match, an intent is built and started. Otherwise a
                                        // second built string decides between finishing the
                                        // activity and replacing this page.
                                        if (mTitle.equals(new String(codes4, 0, index4))) {
                                            short key7 = (short) (SeedProvider.seed() ^ 0xffffd6ff);
                                            short key8 = (short) (SeedProvider.seed() ^ 0xffffe08b);
                                            int[] codes5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int index5 = 0;
                                            while (cursor5.hasNext()) {
                                                int ch = cursor5.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes5[index5] = codec.decode(codec.encode(ch) - (KeyTable.table[index5 % KeyTable.table.length] ^ index5 * key8 + key7));
                                                index5++;
                                            }

                                            // The action string is built with a KeyTable entry
                                            // XORed with the position times key8 plus key7.
                                            Intent intent = new Intent(new String(codes5, 0, index5));

                                            short key9 = (short) (SeedRegistry.seed() ^ 0xffffdc3c);
                                            short key10 = (short) (SeedRegistry.seed() ^ 0xffffe816);
                                            int[] codes6 = new int["".length()];
                                            CharCursor cursor6 = new CharCursor("");
                                            int index6 = 0;
                                            while (cursor6.hasNext()) {
                                                int ch = cursor6.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes6[index6] = codec.decode(codec.encode(ch) - (index6 * key10 ^ key9));
                                                index6++;
                                            }
                                            // Adds an int extra of 1 under a name built from two
                                            // SeedRegistry keys.
                                            intent.putExtra(new String(codes6, 0, index6), 1);
                                            // setPackage limits the implicit intent to components
                                            // in this app's own package.
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);

                                            // The activity finishes right after starting the next
                                            // one, so Back does not return to this screen.
                                            getActivity().finish();
                                        } else {
                                            short key7 = (short) (SeedSource.seed() ^ 0xffffa667);
                                            int[] codes5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int index5 = 0;
                                            while (cursor5.hasNext()) {
                                                int ch = cursor5.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes5[index5] = codec.decode(key7 + index5 + codec.encode(ch));
                                                index5++;
                                            }

                                            // A match on the second string closes the activity
                                            // without starting anything.
                                            if (mTitle.equals(new String(codes5, 0, index5))) {
                                                getActivity().finish();
                                            } else {
                                                Bundle data = new Bundle();
                                                short key8 = (short) (SeedFactory.seed() ^ 0x4cf3);
                                                short key9 = (short) (SeedFactory.seed() ^ 0x3c1e);
                                                int[] codes6 = new int["".length()];
                                                CharCursor cursor6 = new CharCursor("");
                                                int index6 = 0;
                                                while (cursor6.hasNext()) {
                                                    int ch = cursor6.nextChar();
                                                    CharCodec codec = CharCodec.forIndex(ch);
                                                    codes6[index6] = codec.decode(key8 + index6 + codec.encode(ch) - key9);
                                                    index6++;
                                                }
                                                // Otherwise 60002 is stored under a built name and
                                                // the page is replaced. REQ_STORE_AGREEMENT is
                                                // passed as the request code.
                                                data.putInt(new String(codes6, 0, index6), 60002);
                                                replaceNextPage(REQ_STORE_AGREEMENT, data);
                                            }
                                        }
                                        break;
                                    }

                                    // Result 17 carries update data. The update flag, market URL
                                    // and app version go into the bundle under built names, then
                                    // code 17 is sent with it.
                                    case 17: {
                                        Bundle data = new Bundle();

                                        short key = (short) (SeedProvider.seed() ^ 0xffffa358);
                                        short key2 = (short) (SeedProvider.seed() ^ 0xffffbaab);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes[index] = codec.decode((index * key2 ^ key) + codec.encode(ch));
                                            index++;
                                        }
                                        // The flag's name is built from two SeedProvider keys, the
                                        // position times key2 XORed with key, added to each code.
                                        data.putString(new String(codes, 0, index), response.getUpdateFlag());

                                        short key3 = (short) (SeedGenerator.seed() ^ 0x6a08);
                                        int[] codes2 = new int["".length()];
                                        CharCursor cursor2 = new CharCursor("");
                                        int index2 = 0;
                                        while (cursor2.hasNext()) {
                                            int ch = cursor2.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes2[index2] = codec.decode(key3 + key3 + key3 + index2 + codec.encode(ch));
                                            index2++;
                                        }
                                        // The market URL's name is built by adding three times
                                        // key3 plus the position to each code.
                                        data.putString(new String(codes2, 0, index2), response.getMarketurl());

                                        short key4 = (short) (SeedSupplier.seed() ^ 0x5186);
                                        short key5 = (short) (SeedSupplier.seed() ^ 0x1c6e);
                                        int[] codes3 = new int["".length()];
                                        CharCursor cursor3 = new CharCursor("");
                                        int index3 = 0;
                                        while (cursor3.hasNext()) {
                                            int ch = cursor3.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            int code = codec.encode(ch);
                                            codes3[index3] = codec.decode((KeyTable.table[index3 % KeyTable.table.length] ^ key4 + key4 + index3 * key5) + code);
                                            index3++;
                                        }
                                        // The app version's name mixes a KeyTable entry with twice
                                        // key4 plus the position times key5.
                                        data.putString(new String(codes3, 0, index3), response.getAppver());

                                        // TextUtils.isEmpty is true for both null and "", so a
                                        // null or blank flag message is not put into the bundle.
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short key6 = (short) (SeedHolder.seed() ^ 0xffff82c5);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int index4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes4[index4] = codec.decode(codec.encode(ch) - (KeyTable.table[index4 % KeyTable.table.length] ^ key6 + index4));
                                                index4++;
                                            }
                                            data.putString(new String(codes4, 0, index4), response.getFlagMsg());
                                        }
                                        sendMessage(17, data);
                                        break;
                                    }

                                    // Any other result code: msgKey is built once and reused for
                                    // the message in both branches below.
                                    default: {
                                        short key = (short) (SeedFactory.seed() ^ 0x72e);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            int code = codec.encode(ch);
                                            codes[index] = codec.decode((KeyTable.table[index % KeyTable.table.length] ^ key + key + index) + code);
                                            index++;
                                        }
                                        String msgKey = new String(codes, 0, index);

                                        // Codes other than 999 and 2999 send only getResultMsg,
                                        // for example result 5 with its message. 999 and 2999 also
                                        // carry start date, start time, end date and end time, and
                                        // take the message from getMsg instead.
                                        if (resultCode != 999 && resultCode != 2999) {
                                            Bundle data = new Bundle();
                                            data.putString(msgKey, response.getResultMsg());
                                            sendMessage(response.getResultCode(), data);
                                        } else {
                                            Bundle data = new Bundle();

                                            short key2 = (short) (SeedFactory.seed() ^ 0x384a);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int index2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes2[index2] = codec.decode(codec.encode(ch) - (key2 + key2 + index2));
                                                index2++;
                                            }
                                            // Each of the four date and time fields goes under its
                                            // own built name. The bundle is sent with the original
                                            // result code, so the receiver can tell 999 from 2999.
                                            data.putString(new String(codes2, 0, index2), response.getStartDate());

                                            short key3 = (short) (SeedStore.seed() ^ 0xffff9a67);
                                            short key4 = (short) (SeedStore.seed() ^ 0xffffce44);
                                            int[] codes3 = new int["".length()];
                                            CharCursor cursor3 = new CharCursor("");
                                            int index3 = 0;
                                            while (cursor3.hasNext()) {
                                                int ch = cursor3.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes3[index3] = codec.decode(key3 + index3 + codec.encode(ch) + key4);
                                                index3++;
                                            }
                                            data.putString(new String(codes3, 0, index3), response.getStartTime());

                                            short key5 = (short) (SeedProvider.seed() ^ 0xffffd106);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int index4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes4[index4] = codec.decode(codec.encode(ch) - (key5 + key5 + key5 + index4));
                                                index4++;
                                            }
                                            data.putString(new String(codes4, 0, index4), response.getEndDate());

                                            short key6 = (short) (SeedFactory.seed() ^ 0x1fad);
                                            int[] codes5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int index5 = 0;
                                            while (cursor5.hasNext()) {
                                                int ch = cursor5.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes5[index5] = codec.decode(key6 + key6 + index5 + codec.encode(ch));
                                                index5++;
                                            }
                                            data.putString(new String(codes5, 0, index5), response.getEndTime());
                                            data.putString(msgKey, response.getMsg());
                                            sendMessage(response.getResultCode(), data);
                                        }
                                        break;
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network failures: a timeout sends 999999999 with
                                // REQ_STORE_AGREEMENT in the bundle, a ServerError sends 999, and
                                // any other VolleyError sends 10000.
                                mProgress.dismiss();

                                if (volleyError instanceof TimeoutError) {
                                    Bundle data = new Bundle();

                                    short key = (short) (SeedSupplier.seed() ^ 0x501e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[index] = codec.decode(codec.encode(ch) - (key ^ index));
                                        index++;
                                    }
                                    // Records which request timed out as an int under a name built
                                    // from a SeedSupplier key XORed with the position.
                                    data.putInt(new String(codes, 0, index), REQ_STORE_AGREEMENT);
                                    sendMessage(999999999, data);

                                } else if (volleyError instanceof ServerError) {
                                    sendMessage(999);
                                } else {
                                    sendMessage(10000);
                                }
                            }
                        }
                ));
            } else {
                // Exchange path: the same encrypted fields as the save request, plus the encrypted
                // agreement type.
                mRequestQueue.add(HttpHelper.getExChangePolicy(
                        Utils.getVersionName(getActivity()),
                        deviceId,
                        primaryPref,
                        secondaryPref,
                        amount,
                        agreementType,
                        new Response.Listener<BaseVO>() {
                            @Override
                            public void onResponse(BaseVO response) {
                                mProgress.dismiss();

                                int resultCode = response.getResultCode();
                                switch (resultCode) {

                                    // Success opens the next screen. The intent's action and extra
                                    // names are built here; the values are 146 as an int, then
                                    // mTitle and mUrl as read in onCreateView.
                                    case 0: {    // 정상처리
                                        short key = (short) (SeedHolder.seed() ^ 0xffffb2ba);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes[index] = codec.decode((key ^ index) + codec.encode(ch));
                                            index++;
                                        }

                                        // The action comes from a SeedHolder key XORed with the
                                        // position and added to each code.
                                        Intent intent = new Intent(new String(codes, 0, index));

                                        short key2 = (short) (SeedSource.seed() ^ 0xffffe6bb);
                                        short key3 = (short) (SeedSource.seed() ^ 0xffffca54);
                                        int[] codes2 = new int["".length()];
                                        CharCursor cursor2 = new CharCursor("");
                                        int index2 = 0;
                                        while (cursor2.hasNext()) {
                                            int ch = cursor2.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes2[index2] = codec.decode(codec.encode(ch) - (key2 + index2) - key3);
                                            index2++;
                                        }
                                        // 146 goes under the first built extra name, built from
                                        // two SeedSource keys.
                                        intent.putExtra(new String(codes2, 0, index2), 146);

                                        short key4 = (short) (SeedProvider.seed() ^ 0xffffc2c3);
                                        int[] codes3 = new int["".length()];
                                        CharCursor cursor3 = new CharCursor("");
                                        int index3 = 0;
                                        while (cursor3.hasNext()) {
                                            int ch = cursor3.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes3[index3] = codec.decode(codec.encode(ch) - (key4 + index3));
                                            index3++;
                                        }
                                        // mTitle is forwarded as read from the extras, so a
                                        // missing title extra passes null.
                                        intent.putExtra(new String(codes3, 0, index3), mTitle);

                                        short key5 = (short) (SeedSupplier.seed() ^ 0x380f);
                                        short key6 = (short) (SeedSupplier.seed() ^ 0x2e5a);
                                        int[] codes4 = new int["".length()];
                                        CharCursor cursor4 = new CharCursor("");
                                        int index4 = 0;
                                        while (cursor4.hasNext()) {
                                            int ch = cursor4.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes4[index4] = codec.decode(codec.encode(ch) - (key5 + index4) + key6);
                                            index4++;
                                        }
                                        // mUrl goes under a name built from two SeedSupplier keys:
                                        // subtract key5 plus the position, then add key6.
                                        intent.putExtra(new String(codes4, 0, index4), mUrl);

                                        intent.setPackage(getActivity().getPackageName());
                                        startActivity(intent);

                                        // Called right after startActivity so the enter and exit
                                        // animations apply to that transition; the activity
                                        // finishes after that.
                                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                                        getActivity().finish();

                                        break;
                                    }

                                    // Same update handling as the save path, with names built from
                                    // the keys in this branch.
                                    case 17: {
                                        Bundle data = new Bundle();

                                        short key = (short) (SeedProvider.seed() ^ 0xffffadf1);
                                        short key2 = (short) (SeedProvider.seed() ^ 0xffffcb7f);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes[index] = codec.decode((index * key2 ^ key) + codec.encode(ch));
                                            index++;
                                        }
                                        // As on the save path, the update flag, market URL and app
                                        // version are always added; the flag message is added only
                                        // when non-empty.
                                        data.putString(new String(codes, 0, index), response.getUpdateFlag());

                                        short key3 = (short) (SeedSource.seed() ^ 0xfffff8d0);
                                        int[] codes2 = new int["".length()];
                                        CharCursor cursor2 = new CharCursor("");
                                        int index2 = 0;
                                        while (cursor2.hasNext()) {
                                            int ch = cursor2.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes2[index2] = codec.decode(key3 + key3 + key3 + index2 + codec.encode(ch));
                                            index2++;
                                        }
                                        data.putString(new String(codes2, 0, index2), response.getMarketurl());

                                        short key4 = (short) (SeedSupplier.seed() ^ 0x75c9);
                                        short key5 = (short) (SeedSupplier.seed() ^ 0xba7);
                                        int[] codes3 = new int["".length()];
                                        CharCursor cursor3 = new CharCursor("");
                                        int index3 = 0;
                                        while (cursor3.hasNext()) {
                                            int ch = cursor3.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            int code = codec.encode(ch);
                                            codes3[index3] = codec.decode((KeyTable.table[index3 % KeyTable.table.length] ^ key4 + key4 + index3 * key5) + code);
                                            index3++;
                                        }
                                        data.putString(new String(codes3, 0, index3), response.getAppver());

                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short key6 = (short) (SeedRegistry.seed() ^ 0xffffebf6);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int index4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes4[index4] = codec.decode(codec.encode(ch) - (KeyTable.table[index4 % KeyTable.table.length] ^ key6 + index4));
                                                index4++;
                                            }
                                            data.putString(new String(codes4, 0, index4), response.getFlagMsg());
                                        }
                                        sendMessage(17, data);
                                        break;
                                    }

                                    // Same split as the save path: 999 and 2999 add the start and
                                    // end date and time and use getMsg; other codes send
                                    // getResultMsg.
                                    default: {
                                        short key = (short) (SeedSupplier.seed() ^ 0x6ff5);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            int code = codec.encode(ch);
                                            codes[index] = codec.decode((KeyTable.table[index % KeyTable.table.length] ^ key + key + index) + code);
                                            index++;
                                        }
                                        String msgKey = new String(codes, 0, index);

                                        if (resultCode != 999 && resultCode != 2999) {
                                            Bundle data = new Bundle();
                                            data.putString(msgKey, response.getResultMsg());
                                            sendMessage(response.getResultCode(), data);
                                        } else {
                                            Bundle data = new Bundle();

                                            short key2 = (short) (SeedHolder.seed() ^ 0xfffff275);
                                            int[] codes2 = new int["".length()];
                                            CharCursor cursor2 = new CharCursor("");
                                            int index2 = 0;
                                            while (cursor2.hasNext()) {
                                                int ch = cursor2.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes2[index2] = codec.decode(codec.encode(ch) - (key2 + key2 + index2));
                                                index2++;
                                            }
                                            data.putString(new String(codes2, 0, index2), response.getStartDate());

                                            short key3 = (short) (SeedSupplier.seed() ^ 0x66e3);
                                            short key4 = (short) (SeedSupplier.seed() ^ 0x64c2);
                                            int[] codes3 = new int["".length()];
                                            CharCursor cursor3 = new CharCursor("");
                                            int index3 = 0;
                                            while (cursor3.hasNext()) {
                                                int ch = cursor3.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes3[index3] = codec.decode(key3 + index3 + codec.encode(ch) + key4);
                                                index3++;
                                            }
                                            data.putString(new String(codes3, 0, index3), response.getStartTime());

                                            short key5 = (short) (SeedSource.seed() ^ 0xffff831d);
                                            int[] codes4 = new int["".length()];
                                            CharCursor cursor4 = new CharCursor("");
                                            int index4 = 0;
                                            while (cursor4.hasNext()) {
                                                int ch = cursor4.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes4[index4] = codec.decode(codec.encode(ch) - (key5 + key5 + key5 + index4));
                                                index4++;
                                            }
                                            data.putString(new String(codes4, 0, index4), response.getEndDate());

                                            short key6 = (short) (SeedSupplier.seed() ^ 0x4437);
                                            int[] codes5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int index5 = 0;
                                            while (cursor5.hasNext()) {
                                                int ch = cursor5.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                codes5[index5] = codec.decode(key6 + key6 + index5 + codec.encode(ch));
                                                index5++;
                                            }
                                            data.putString(new String(codes5, 0, index5), response.getEndTime());
                                            data.putString(msgKey, response.getMsg());
                                            sendMessage(response.getResultCode(), data);
                                        }
                                        break;
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                mProgress.dismiss();

                                // Timeout, server and other errors map to 999999999, 999 and 10000
                                // as on the save path. The timeout bundle again holds
                                // REQ_STORE_AGREEMENT, under a name built from two SeedProvider
                                // keys and KeyTable.
                                if (volleyError instanceof TimeoutError) {
                                    Bundle data = new Bundle();

                                    short key = (short) (SeedProvider.seed() ^ 0xffff9ce4);
                                    short key2 = (short) (SeedProvider.seed() ^ 0xffffb7c5);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[index] = codec.decode(codec.encode(ch) - (KeyTable.table[index % KeyTable.table.length] ^ index * key2 + key));
                                        index++;
                                    }
                                    data.putInt(new String(codes, 0, index), REQ_STORE_AGREEMENT);
                                    sendMessage(999999999, data);

                                } else if (volleyError instanceof ServerError) {
                                    sendMessage(999);
                                } else {
                                    sendMessage(10000);
                                }
                            }
                        }
                ));
            }
        } catch (Exception e) {
            // Closes the dialog shown earlier and sends 10000 when the second preference is
            // missing or any later encryption or request setup throws.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * 이용약관 동의 스크린 화면 구성하기
     */
    private void setupViews(View contentView, LayoutInflater inflater) {
        // set title
        setHeader(mAgreementTitle, contentView);

        // set button
        mButtonNext = (Button) contentView.findViewById(R.id.btn_next);
        // onClick routes btn_next to proceedIfAgreed.
        mButtonNext.setOnClickListener(this);

        // onClick routes btn_not_agree to declineAgreement.
        mButtonNotAgree = (Button) contentView.findViewById(R.id.btn_not_agree);
        mButtonNotAgree.setOnClickListener(this);

        // set list
        mListPolicy = (ListView) contentView.findViewById(R.id.listview_policy);
        // The header is inflated with no parent and attachToRoot false, so it stays a standalone
        // view that the ListView adds as its first row.
        View view = inflater.inflate(R.layout.layout_agreement_header_01, null, false);
        TextView info = (TextView) view.findViewById(R.id.tv_info);
        // Shows the message read from the extras above the clause rows.
        info.setText(mAgreementMsg);

        // set all check
        mCheckAll = (CheckBox) view.findViewById(R.id.check_all);
        // The check-all box sits in the header, not in contentView, so it is looked up in view.
        mCheckAll.setOnClickListener(this);

        // set check button
        mButtonNext = (Button) view.findViewById(R.id.btn_check);
        // btn_check is also looked up in the header and shares this fragment as listener; onClick
        // toggles mCheckAll for it.
        mButtonNext.setOnClickListener(this);

        // The header is added before setAdapter because on older platform levels ListView throws
        // if a header is added after an adapter is set.
        mListPolicy.addHeaderView(view);

        // set adapter
        mItems = new ArrayList<>();
        // The list starts empty; requestPolicy fills it when the clause reply arrives.
        // setListener(this) makes the adapter report check changes to onAllItemsChecked and
        // onRequiredItemsChecked.
        mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
        mAdapter.setListener(this);
        mListPolicy.setAdapter(mAdapter);
    }

    /**
     * Handles the decline button by calling the inherited finish; no request is sent.
     */
    private void declineAgreement() {
        finish();
    }

    /**
     * Handles the four codes defined in this class. Any other code, including 17, 999, 10000 and
     * 999999999 sent by the callbacks, is passed to super if it arrives here.
     */
    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            case REQ_AGREEMENT:
                // Loads the clause list; also reached again from proceedIfAgreed when the list is
                // still empty.
                requestPolicy();
                break;

            case REQ_STORE_AGREEMENT:
                // Sent only after proceedIfAgreed has found every required item checked or the all
                // box checked.
                submitAgreement();
                break;

            // Runs the agreement check again through proceedIfAgreed.
            case RES_STORE_AGREEMENT_SUCCESS:
                proceedIfAgreed();
                break;

            // Reads a message under a built name, with null as fallback, and shows a short toast
            // only when it is non-empty.
            case RES_STORE_AGREEMENT_FAILURE: {
                short key = (short) (SeedFactory.seed() ^ 0x1ca5);
                short key2 = (short) (SeedFactory.seed() ^ 0x1060);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    codes[index] = codec.decode(key + index + codec.encode(ch) - key2);
                    index++;
                }
                String msg = data.getString(new String(codes, 0, index), null);
                if (!TextUtils.isEmpty(msg)) {
                    SSGToast.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
                }
                break;
            }

            // Codes outside this class's set go to the superclass handler.
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    /**
     * Loads the clause list for the current agreement type. Items are appended to mItems without
     * clearing it first.
     */
    private void requestPolicy() {
        mProgress.show();
        // The type is sent as its decimal string; for example, 2 becomes "2".
        mRequestQueue.add(HttpHelper.getPolicyRequest(
                Utils.getVersionName(getActivity()),
                String.valueOf(mCodeAgreementType),
                new Response.Listener<ClauseVO>() {
                    @Override
                    public void onResponse(ClauseVO response) {
                        mProgress.dismiss();

                        int resultCode = response.getResultCode();
                        switch (resultCode) {
                            case 0: {
                                // Clauses are copied in the order the server gives them, so the
                                // rows follow that order.
                                ArrayList<ClauseModel> models = response.getClauseList();
                                for (int i = 0; models.size() > i; i++) {
                                    PolicyItem item = new PolicyItem();
                                    // The agree code is stored in amount, which submitAgreement
                                    // later sums over the checked items.
                                    item.amount = models.get(i).getAgreeCode();
                                    item.content = models.get(i).getContent();
                                    item.title = models.get(i).getTitle();
                                    item.thumbnail = models.get(i).getThumbnail();
                                    item.date = models.get(i).getDate();

                                    String optionFlag = models.get(i).getOptionFlag();
                                    // Builds the string that marks a required clause from two
                                    // SeedGenerator keys: add key plus the position, then subtract
                                    // key2.
                                    short key = (short) (SeedGenerator.seed() ^ 0x7855);
                                    short key2 = (short) (SeedGenerator.seed() ^ 0x742e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[index] = codec.decode(key + index + codec.encode(ch) - key2);
                                        index++;
                                    }
                                    // A clause is required only when its option flag equals the
                                    // built string; any other flag leaves it optional.
                                    // proceedIfAgreed relies on this when checking required items.
                                    item.isRequired = optionFlag.equals(new String(codes, 0, index));
                                    mItems.add(item);
                                }

                                // One refresh after the whole reply is added, not one per item.
                                mAdapter.notifyDataSetChanged();
                                break;
                            }

                            // Update reply: same fields as the submit paths, under names built
                            // with SeedStore and SeedSource keys, then code 17 is sent.
                            case 17: {
                                Bundle data = new Bundle();

                                short key = (short) (SeedStore.seed() ^ 0xffffb5a3);
                                short key2 = (short) (SeedStore.seed() ^ 0xffffb768);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes[index] = codec.decode(codec.encode(ch) - (key + index) + key2);
                                    index++;
                                }
                                data.putString(new String(codes, 0, index), response.getUpdateFlag());

                                short key3 = (short) (SeedSource.seed() ^ 0xfffffe6b);
                                short key4 = (short) (SeedSource.seed() ^ 0xffffeafc);
                                int[] codes2 = new int["".length()];
                                CharCursor cursor2 = new CharCursor("");
                                int index2 = 0;
                                while (cursor2.hasNext()) {
                                    int ch = cursor2.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes2[index2] = codec.decode(codec.encode(ch) - (KeyTable.table[index2 % KeyTable.table.length] ^ index2 * key4 + key3));
                                    index2++;
                                }
                                data.putString(new String(codes2, 0, index2), response.getMarketurl());

                                short key5 = (short) (SeedStore.seed() ^ 0xffffba34);
                                short key6 = (short) (SeedStore.seed() ^ 0xffffce9f);
                                int[] codes3 = new int["".length()];
                                CharCursor cursor3 = new CharCursor("");
                                int index3 = 0;
                                while (cursor3.hasNext()) {
                                    int ch = cursor3.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes3[index3] = codec.decode(codec.encode(ch) - (index3 * key6 ^ key5));
                                    index3++;
                                }
                                data.putString(new String(codes3, 0, index3), response.getAppver());

                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    short key7 = (short) (SeedSource.seed() ^ 0xfffff79f);
                                    int[] codes4 = new int["".length()];
                                    CharCursor cursor4 = new CharCursor("");
                                    int index4 = 0;
                                    while (cursor4.hasNext()) {
                                        int ch = cursor4.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes4[index4] = codec.decode(key7 + index4 + codec.encode(ch));
                                        index4++;
                                    }
                                    data.putString(new String(codes4, 0, index4), response.getFlagMsg());
                                }
                                sendMessage(17, data);
                                break;
                            }

                            // Other result codes follow the same 999 and 2999 split as the submit
                            // paths, with msgKey built from two SeedProvider keys and KeyTable.
                            default: {
                                short key = (short) (SeedProvider.seed() ^ 0xffffdb88);
                                short key2 = (short) (SeedProvider.seed() ^ 0xfffff2e8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    int code = codec.encode(ch);
                                    codes[index] = codec.decode((KeyTable.table[index % KeyTable.table.length] ^ key + key + index * key2) + code);
                                    index++;
                                }
                                String msgKey = new String(codes, 0, index);

                                if (resultCode != 999 && resultCode != 2999) {
                                    Bundle data = new Bundle();
                                    data.putString(msgKey, response.getResultMsg());
                                    sendMessage(response.getResultCode(), data);
                                } else {
                                    Bundle data = new Bundle();

                                    short key3 = (short) (SeedHolder.seed() ^ 0xfffff3fd);
                                    int[] codes2 = new int["".length()];
                                    CharCursor cursor2 = new CharCursor("");
                                    int index2 = 0;
                                    while (cursor2.hasNext()) {
                                        int ch = cursor2.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes2[index2] = codec.decode(codec.encode(ch) - (KeyTable.table[index2 % KeyTable.table.length] ^ key3 + index2));
                                        index2++;
                                    }
                                    data.putString(new String(codes2, 0, index2), response.getStartDate());

                                    short key4 = (short) (SeedFactory.seed() ^ 0x2e8);
                                    int[] codes3 = new int["".length()];
                                    CharCursor cursor3 = new CharCursor("");
                                    int index3 = 0;
                                    while (cursor3.hasNext()) {
                                        int ch = cursor3.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes3[index3] = codec.decode((key4 ^ index3) + codec.encode(ch));
                                        index3++;
                                    }
                                    data.putString(new String(codes3, 0, index3), response.getStartTime());

                                    short key5 = (short) (SeedStore.seed() ^ 0xffffd8f6);
                                    short key6 = (short) (SeedStore.seed() ^ 0xffffdc1b);
                                    int[] codes4 = new int["".length()];
                                    CharCursor cursor4 = new CharCursor("");
                                    int index4 = 0;
                                    while (cursor4.hasNext()) {
                                        int ch = cursor4.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes4[index4] = codec.decode(codec.encode(ch) - (key5 + index4) - key6);
                                        index4++;
                                    }
                                    data.putString(new String(codes4, 0, index4), response.getEndDate());

                                    short key7 = (short) (SeedRegistry.seed() ^ 0xffffe127);
                                    int[] codes5 = new int["".length()];
                                    CharCursor cursor5 = new CharCursor("");
                                    int index5 = 0;
                                    while (cursor5.hasNext()) {
                                        int ch = cursor5.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes5[index5] = codec.decode(codec.encode(ch) - (key7 + index5));
                                        index5++;
                                    }
                                    data.putString(new String(codes5, 0, index5), response.getEndTime());
                                    data.putString(msgKey, response.getMsg());
                                    sendMessage(response.getResultCode(), data);
                                }
                                break;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgress.dismiss();

                        // The timeout bundle stores REQ_AGREEMENT, so code 999999999 here names
                        // the policy request rather than the submit.
                        if (volleyError instanceof TimeoutError) {
                            Bundle data = new Bundle();

                            short key = (short) (SeedHolder.seed() ^ 0xffff8168);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[index] = codec.decode(codec.encode(ch) - (key ^ index));
                                index++;
                            }
                            data.putInt(new String(codes, 0, index), REQ_AGREEMENT);
                            sendMessage(999999999, data);

                        } else if (volleyError instanceof ServerError) {
                            sendMessage(999);
                        } else {
                            sendMessage(10000);
                        }
                    }
                }
        ));
    }

    /**
     * Called by the adapter to keep mCheckAll in step. setChecked does not fire the box's click
     * listener, so onClick's check_all case does not run again. When every item is checked, this
     * goes straight to proceedIfAgreed, which then sees mCheckAll checked and sends
     * REQ_STORE_AGREEMENT.
     */
    @Override
    public void onAllItemsChecked(boolean allItemsChecked) {
        mCheckAll.setChecked(allItemsChecked);

        if (allItemsChecked) {
            proceedIfAgreed();
        }
    }

    /**
     * Colors mButtonNext white when every required item is checked and dark grayish blue
     * otherwise. It only changes the color; proceedIfAgreed still checks the items itself.
     */
    @Override
    public void onRequiredItemsChecked(boolean requiredItemsChecked) {
        if (requiredItemsChecked) {
            mButtonNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    /**
     * Order matters: the request queue and preferences are set up before REQ_AGREEMENT is sent,
     * because requestPolicy adds to mRequestQueue and submitAgreement reads mPreferences.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialRequestQueue();
        initialPreference();
        sendMessage(REQ_AGREEMENT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Each id maps to one action. Ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                proceedIfAgreed();
                break;

            case R.id.btn_not_agree:
                declineAgreement();
                break;

            // The box has already changed state when the click arrives, so its new state is copied
            // to every item. For example, unchecking it clears all items, required ones included.
            case R.id.check_all:
                boolean isChecked = ((CheckBox) v).isChecked();
                for (PolicyItem item : mItems) {
                    item.checked = isChecked;
                }
                mAdapter.notifyDataSetChanged();
                break;

            // btn_check flips mCheckAll itself, then copies the new state to every item. Pressing
            // it with the box unchecked checks all items; pressing it again clears them all.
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
     * Reads five values from the hosting activity's intent extras under names built at run time,
     * before inflating, because setupViews needs mAgreementTitle and mAgreementMsg.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        short key = (short) (SeedProvider.seed() ^ 0xffffcd4a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[index] = codec.decode(codec.encode(ch) - (key + index));
            index++;
        }
        // A missing extra makes getString return null, which replaces the field's "" default.
        mAgreementTitle = intent.getExtras().getString(new String(codes, 0, index));
        short key2 = (short) (SeedSource.seed() ^ 0xffff9126);
        short key3 = (short) (SeedSource.seed() ^ 0xffffddf6);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes2[index2] = codec.decode(codec.encode(ch) - (key2 + index2) + key3);
            index2++;
        }
        // The message's extra name comes from two SeedSource keys: subtract key2 plus the
        // position, then add key3.
        mAgreementMsg = intent.getExtras().getString(new String(codes2, 0, index2));
        short key4 = (short) (SeedStore.seed() ^ 0xffffca63);
        short key5 = (short) (SeedStore.seed() ^ 0xffffd7ef);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes3[index3] = codec.decode(codec.encode(ch) - (KeyTable.table[index3 % KeyTable.table.length] ^ index3 * key5 + key4));
            index3++;
        }
        // Read with getLong, so the extra must be stored as a long. A missing or differently typed
        // value yields 0.
        mCodeAgreementType = intent.getExtras().getLong(new String(codes3, 0, index3));
        short key6 = (short) (SeedSource.seed() ^ 0xffffba1e);
        short key7 = (short) (SeedSource.seed() ^ 0xffffdd71);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes4[index4] = codec.decode(codec.encode(ch) - (index4 * key7 ^ key6));
            index4++;
        }
        // mTitle and mUrl are not shown on this screen; they are used only after a successful
        // submission.
        mTitle = intent.getExtras().getString(new String(codes4, 0, index4));
        short key8 = (short) (SeedSupplier.seed() ^ 0x38a);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes5[index5] = codec.decode(key8 + index5 + codec.encode(ch));
            index5++;
        }
        mUrl = intent.getExtras().getString(new String(codes5, 0, index5));

        // Inflated with attachToRoot false because a fragment returns its view unattached and the
        // fragment manager adds it.
        View contentView = inflater.inflate(
                R.layout.fragment_agreement_point,
                container, false);
        setupViews(contentView, inflater);
        return contentView;
    }

    /**
     * 모든 이용약관에 동의값이 참일 경우 다음 루틴 실행
     */
    private void proceedIfAgreed() {
        // An empty list means the clauses have not loaded or the reply had none, so the policy is
        // requested again instead of submitting an empty agreement.
        if (mItems.size() == 0) {
            sendMessage(REQ_AGREEMENT);
            return;
        }

        // A checked all box counts as consent to every clause and skips the per-item check.
        if (mCheckAll.isChecked()) {
            sendMessage(REQ_STORE_AGREEMENT);
        } else {
            // Otherwise the first required, unchecked item in list order stops the submission with
            // an alert naming it. For example, with A optional and unchecked, B required and
            // unchecked, and C required and checked, the alert names B. Optional items may stay
            // unchecked.
            for (PolicyItem item : mItems) {
                if (item.isRequired) {
                    if (!item.checked) {
                        // 필수 선택 안내 alert
                        showRequiredAlert(item.title);
                        return;
                    }
                }
            }

            // 필수 체크 완료 상태일경우 다음 루틴 실행
            sendMessage(REQ_STORE_AGREEMENT);
        }
    }

    /**
     * 필수 선택 안내 alert
     * 약관 미동의자에 대한 안내
     */
    private void showRequiredAlert(String title) {
        // Formats the clause title into the alert text. The only button logs a built debug string;
        // the items stay as they were and nothing is sent.
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.agreement_alert_check, title))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The logged text is built with a FactoryKey-free SeedFactory key,
                        // KeyTable and the position, the same way as reqType.
                        short key = (short) (SeedFactory.seed() ^ 0x7faf);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            codes[index] = codec.decode(codec.encode(ch) - (KeyTable.table[index % KeyTable.table.length] ^ key + index));
                            index++;
                        }
                        Logger.logDebug(new String(codes, 0, index));
                    }
                })
                .create()
                .show();
    }

}
