/*
 * Shows the gift-certificate terms as a checkable list, loads the clauses from the server and
 * sends back the codes of the clauses the user accepted. The work is driven through message codes:
 * onActivityCreated posts REQ_AGREEMENT, onHandleMessage turns it into requestClauses, and Next or
 * a full check runs submitAgreement's required-item check, which leads to REQ_STORE_AGREEMENT and
 * submitAgreements. Both requests encrypt the device id, two stored preference values and one more
 * value with a HandShakeManager key, then queue the call on Volley. mItems is the shared state:
 * the clause reply fills it, the check boxes and adapter change it, and validation and the
 * agreement list read it. Server result codes other than success and 17 are forwarded as messages
 * for the base class.
 */
package com.minolio.serviceapp.android.egiftcertificate.gifticon;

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
import codec.KeyTable;
import app.integrity.Random2;
import app.integrity.RandomSource;
import codec.SeedMixer;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Acts as the click listener for its own buttons and check-all box and as the adapter's check
 * callback, so the header, the footer and the list rows all change state through this one object.
 */
public class GifticonTermsFragment extends SSGFragment implements View.OnClickListener,
        PolicyListAdapter.OnItemCheckListener, ResultCode {
	
	private static final String GIFTICON_CLAUSE_BV = "";
	
	/**
	 * Message codes passed through sendMessage and dispatched in onHandleMessage. REQ_AGREEMENT
	 * starts the clause fetch and REQ_STORE_AGREEMENT starts the submission. Each one is also put
	 * into the timeout bundle, so the 999999999 message records which request timed out.
	 */
	private static final int REQ_STORE_AGREEMENT = 50001;
	private static final int REQ_AGREEMENT = 50000;
	/**
	 * This class never sends these two codes itself; they arrive only through onHandleMessage.
	 * Success re-runs submitAgreement, and failure shows the bundle's text as a toast.
	 */
	private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;
	private static final int RES_STORE_AGREEMENT_FAILURE = 50003;

    /**
     * Read from the fragment arguments in onCreateView; inside this class it is only logged. It
     * stays null when no arguments are given.
     */
    String mPaymentAction;

    private ListView mListPolicy;
    /**
     * Rows behind the adapter. The clause reply appends to it, the check handlers flag its items,
     * and submitAgreement and submitAgreements read it. It is created in setupViews, so any
     * handler that touches it must run after onCreateView.
     */
    private ArrayList<PolicyItem> mItems;
    private PolicyListAdapter mAdapter;

    /**
     * Header text loaded from resources in onCreateView before setupViews copies it into the
     * header's info view.
     */
    private String mAgreementMsg = "";
    private CheckBox mCheckAll;
    /**
     * Ends up pointing at the header's btn_check, because setupViews reassigns it after wiring
     * btn_next. onRequiredItemsChecked therefore recolours that header button.
     */
    private Button mButtonNext;
    private Button mButtonNotAgree;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The request queue and preferences are set up before the fetch message is sent, because
        // requestClauses reads mRequestQueue and mPreferences.
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();
        // The fetch goes through sendMessage, so requestClauses runs from onHandleMessage like
        // every other step of the flow.
        sendMessage(REQ_AGREEMENT);
    }

    @Override
    public void onAttach(Activity activity) {
        // Adds nothing to the base class's attach handling.
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reads the optional payment action, loads the header text, inflates the shared agreement
        // layout and wires it up through setupViews before returning the root view.
        Bundle argument = getArguments();
        // Arguments are optional. With none, or with an empty bundle, mPaymentAction stays null
        // and the view is built anyway.
        if (argument != null && !argument.isEmpty()) {
            // The argument key is built one character at a time. Each char of the literal is
            // decoded by its CharCodec, lowered by the short seed value plus its position, and
            // encoded again: position 0 uses random, position 1 uses random + 1, and so on. The
            // (short) cast keeps the low 16 bits of the XOR, and the value is sign-extended in the
            // int arithmetic, so it always lies in -32768..32767.
            short random = (short) (SeedRegistry.nextInt() ^ 0xffffca98);
            // codes is sized by the literal's length, and count indexes into it. new String(int[],
            // 0, count) then reads exactly the code points written and throws
            // IllegalArgumentException on an invalid one.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[count] = codec.encode(codec.decode(c) - (random + count));
                count++;
            }

            // Looks up the payment action under the key just built; Bundle.getString gives null
            // when that key is absent.
            mPaymentAction = argument.getString(new String(codes, 0, count));
            // A second string, built from the same kind of literal but lowered by random plus
            // position and raised by rand, serves only as a log prefix for the payment action.
            random = (short) (RandomSource.getRandomInt() ^ 0xffffd84d);
            short rand = (short) (RandomSource.getRandomInt() ^ 0xffff937a);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[count] = codec.encode(codec.decode(c) - (random + count) + rand);
                count++;
            }

            String msg = new String(codes, 0, count);
            Logger.logDebug(msg + mPaymentAction);
        }

        // Must run before setupViews, which puts mAgreementMsg into the header's info text.
        mAgreementMsg = getActivity().getResources().getString(R.string.gifticon_agreement_info);
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_agreement_common, container, false);

        setupViews(rootView, inflater);

		return rootView;
	}

    /**
     * Finds the footer buttons and builds a header with info text, a check-all box and a check
     * button. It then binds an empty mItems list to the ListView through PolicyListAdapter.
     */
    private void setupViews(View rootView, LayoutInflater inflater) {
        setHeader(getResources().getString(R.string.gifticon_agreement_title), rootView);

        // btn_next gets its click listener here, before mButtonNext is reassigned below, so
        // tapping it still reaches onClick and submitAgreement.
        mButtonNext = (Button) rootView.findViewById(R.id.btn_next);
        mButtonNext.setOnClickListener(this);
        mButtonNotAgree = (Button) rootView.findViewById(R.id.btn_not_agree);
        mButtonNotAgree.setOnClickListener(this);

        mListPolicy = (ListView) rootView.findViewById(R.id.listview_policy);

        // Inflated without a parent because the ListView lays out its headers. It is added before
        // setAdapter, which older platform levels require.
        View headerView = inflater.inflate(R.layout.layout_agreement_header_01, null, false);
        TextView tvInfo = (TextView) headerView.findViewById(R.id.tv_info);
        tvInfo.setText(mAgreementMsg);

        mCheckAll = (CheckBox) headerView.findViewById(R.id.check_all);
        mCheckAll.setOnClickListener(this);
        // Reassigns mButtonNext to the header's check button; from here on the field no longer
        // refers to btn_next.
        mButtonNext = (Button) headerView.findViewById(R.id.btn_check);//끝에서 체크 버튼
        mButtonNext.setOnClickListener(this);
        mListPolicy.addHeaderView(headerView);

        // Starts empty. The clause reply fills it later and calls notifyDataSetChanged on the
        // adapter built here.
        mItems = new ArrayList<PolicyItem>();
        mAdapter = new PolicyListAdapter(getActivity(),mItems, mListPolicy);
        // The adapter reports check changes back through onAllItemsChecked and
        // onRequiredItemsChecked.
        mAdapter.setListener(this);
        mListPolicy.setAdapter(mAdapter);
    }

	@Override
	protected void onHandleMessage(int what, Bundle bundle) {
		// Dispatches this fragment's own message codes. Any other code, including server result
		// codes forwarded by the listeners, falls through to the base class. A server code equal
		// to one of the four constants would be handled here instead.
		switch (what) {
            case REQ_AGREEMENT:
                requestClauses();
                break;
            case REQ_STORE_AGREEMENT:
                submitAgreements();
                break;
            case RES_STORE_AGREEMENT_SUCCESS:
                // Starts validation again. This ends in a new REQ_STORE_AGREEMENT if the required
                // items are still checked, or it refetches if mItems is empty.
                submitAgreement();
                break;

            case RES_STORE_AGREEMENT_FAILURE:
                    // The toast text is read from the bundle under a key computed from
                    // KeyTable.KEYS, the position, rand and random. An absent or empty text shows
                    // no toast.
                    short random = (short) (RandomSource.getRandomInt() ^ 0xffff833f);
                    short rand = (short) (RandomSource.getRandomInt() ^ 0xffffd8c4);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // KeyTable.KEYS is indexed by count modulo its length, so the table
                        // repeats for keys longer than it. By Java precedence the subtracted term
                        // is KEYS[i] ^ (count * rand + random), not (KEYS[i] ^ count) * rand.
                        codes[count] = codec.encode(codec.decode(c) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * rand + random));
                        count++;
                    }

                    String msg = bundle.getString(new String(codes, 0, count), null);
                    if(!TextUtils.isEmpty(msg))
                        SSGToast.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
                break;
			default:
				super.onHandleMessage(what, bundle);
				break;
		}
	}

	@Override
	public void onMessageFromActivity(int what, Bundle bundle) {
        // When the host activity sends REQ_STORE_AGREEMENT, the fragment treats it as declining
        // and closes instead of storing. Other codes from the activity are ignored.
        if (what == REQ_STORE_AGREEMENT) {
            onNotAgree();
        }
	}

	
	private void onNotAgree(){
		// Declining closes the fragment through the base class's finish, without contacting the
		// server and without touching preferences.
		finish();
	}

    private void submitAgreement() {
        // Validates before storing. With no clauses loaded it refetches, with check-all set it
        // stores at once, and otherwise the first required but unchecked item in list order stops
        // the flow with an alert naming it. For rows A (required, checked), B (required,
        // unchecked) and C (required, unchecked), only B is named.
        if (mItems.size() == 0) {
            // An empty list means the clauses have not arrived, so a fresh fetch is requested.
            // Because rows are only refetched when empty, appending on reply does not duplicate
            // them.
            sendMessage(REQ_AGREEMENT);
            return;
        }

        // Check-all counts as accepting every item, so the per-item loop is skipped even if an
        // item's own flag is unset.
        if (mCheckAll.isChecked()) {
            sendMessage(REQ_STORE_AGREEMENT);
        } else {
            for (PolicyItem item : mItems) {
                if (item.isRequired && !item.checked) {
                    showRequiredAlert(item.title);
                    return;
                }
            }
            // Reached only when no required item is unchecked. Optional items may stay unchecked
            // and are then left out of the codes that submitAgreements sends.
            sendMessage(REQ_STORE_AGREEMENT);
        }
    }

    private void showRequiredAlert(String title) {
        // The dialog message puts the clause title into the agreement_alert_check string. Its one
        // button only writes a computed string to the debug log; it does not change any check
        // state.
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.agreement_alert_check, title))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short random = (short) (SeedSource.nextSeedValue() ^ 0xffffdf8b);
                        short rand = (short) (SeedSource.nextSeedValue() ^ 0xffffd383);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[count] = codec.encode(codec.decode(c) - (random + count) - rand);
                            count++;
                        }

                        Logger.logDebug(new String(codes, 0, count));
                    }
                }).create().show();
    }

    private void requestClauses() {
        // The key bv is built by lowering each decoded char by random XOR its position. Position 0
        // uses random itself and position 1 flips its lowest bit. The same bv then encrypts all
        // four request values.
        short random = (short) (SeededRandom.getRandomSeed() ^ 0x342e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (random ^ count));
            count++;
        }

        // bv is the only key passed to encrypt here; the reply is decrypted with a separately
        // computed key.
        String bv = new String(codes, 0, count);

        // The progress indicator is shown here and dismissed on every outcome: a reply, a Volley
        // error, or an exception while building the request.
        mProgress.show();
        // Kept final so the response listener can decrypt the reply with the same manager after
        // this method returns.
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        final SecurePreferences mPref = mPreferences;

        try {
            // The device id is encrypted first. Its getBytes uses the platform default charset,
            // and a null id would throw into the generic catch, which sends 10000.
            byte[] reqPanelID = handShakeManager.encrypt(bv, AppManager.getDeviceUniqueId().getBytes());
            random = (short) (RandomSource.getRandomInt() ^ 0xffffb180);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.decode(c);
                // Computes the preference key for the first stored value. By precedence the term
                // is KEYS[i] ^ (random + random + count), and that term is added to the decoded
                // char.
                codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + random + count) + value);
                count++;
            }

            // A missing preference gives null here, and the following getBytes then throws. The
            // generic catch reports that as message 10000.
            String k2 = mPref.getString(new String(codes, 0, count), null);
            byte[] reqPreCert = handShakeManager.encrypt(bv, k2.getBytes());
            random = (short) (SeededRandom.getRandomSeed() ^ 0x1c5a);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                // The key for the second stored value lowers each char by twice random plus its
                // position; for example, position 2 subtracts 2 * random + 2.
                codes[count] = codec.encode(codec.decode(c) - (random + random + count));
                count++;
            }

            k2 = mPref.getString(new String(codes, 0, count), null);
            // The second preference value is encrypted with the same bv.
            byte[] reqUmpKey = handShakeManager.encrypt(bv, k2.getBytes());
            random =  (short) (SeedRegistry.nextInt() ^ 0xffffe7aa);
            short rand = (short) (SeedRegistry.nextInt() ^ 0xffffbd15);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                // msgTime is computed here from the seeds rather than read from preferences. It is
                // then encrypted with bv like the other three values.
                codes[count] = codec.encode(random + count + codec.decode(c) + rand);
                count++;
            }

            String msgTime = new String(codes, 0, count);
            byte[] reqAppTime = handShakeManager.encrypt(bv, msgTime.getBytes());

            // The request is only queued here; the listeners below run later, after requestClauses
            // has returned, when Volley delivers the outcome. The app version name is sent
            // unencrypted alongside the four encrypted values.
            mRequestQueue.add(HttpHelper.getRegClause(
                            Utils.getVersionName(getActivity()),
                            reqPanelID,
                            reqPreCert,
                            reqUmpKey,
                            reqAppTime,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO bvo) {
                                    // msg is a log prefix, used only for the parsed clause dump in
                                    // the success branch.
                                    short random = (short) (SeedMixer.nextValue() ^ 0x2e9f);
                                    short rand;
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        codes[count] = codec.encode(random + random + random + count + codec.decode(c));
                                        count++;
                                    }

                                    String msg = new String(codes, 0, count);

                                    // Dismissed before branching, so every result code clears the
                                    // indicator.
                                    mProgress.dismiss();

                                    // 0 means success and 17 carries update flag, market URL and
                                    // app version fields. Every other code is forwarded as a
                                    // message whose number is the code itself.
                                    int code = bvo.getResultCode();
                                    switch (code) {
                                        case 0:
                                            try {
                                                // The decryption key is computed from two Random2
                                                // values. bvo.getData() is then decrypted, read as a
                                                // String in the platform default charset, and parsed
                                                // with Gson into ClauseNewVO.
                                                random = (short) (Random2.nextInt() ^ 0x76e4);
                                                rand = (short) (Random2.nextInt() ^ 0x6c2);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(random + count + codec.decode(c) - rand);
                                                    count++;
                                                }

                                                String decryptKey = new String(codes, 0, count);
                                                byte[] decData1 = handShakeManager.decrypt(decryptKey, bvo.getData().getBytes());
                                                String agreementData = new String(decData1);

                                                Gson gson = new Gson();
                                                ClauseNewVO mClauseVO = gson.fromJson(agreementData, ClauseNewVO.class);
                                                // Logs the parsed value object after the computed
                                                // prefix.
                                                Logger.logDebug(msg+mClauseVO.toString());
                                                ArrayList<ClauseNewModel> mclauseList =mClauseVO.getClauseList();
                                                // Each ClauseNewModel becomes a PolicyItem carrying
                                                // its agree code in amount, plus its content, title
                                                // and thumbnail. The required and checked flags are
                                                // left as a new PolicyItem has them.
                                                for(int i=0;mclauseList.size()>i;i++){
                                                    PolicyItem item = new PolicyItem();
                                                    item.amount=mclauseList.get(i).getAgreeCode();
                                                    item.content=mclauseList.get(i).getContent();
                                                    item.title=mclauseList.get(i).getTitle();
                                                    item.thumbnail = mclauseList.get(i).getThumbnail();

                                                    // Rows are appended after any existing ones; nothing
                                                    // clears mItems first.
                                                    mItems.add(item);
                                                }

                                                // The adapter is told to redraw once, after the loop
                                                // has added every row.
                                                mAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                                // an unreadable clause response leaves the list as it is
                                            }
                                            break;
                                        case 17:
                                            // Code 17 packs the update flag, market URL and app
                                            // version under three computed keys. It adds the flag
                                            // message only when that message is non-empty and
                                            // forwards everything as message 17 for the base
                                            // class.
                                            Bundle bundle = new Bundle();
                                            random = (short) (SeedRegistry.nextInt() ^ 0xffffe732);
                                            rand = (short) (SeedRegistry.nextInt() ^ 0xffff90ae);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode(codec.decode(c) - (random + count) + rand);
                                                count++;
                                            }

                                            bundle.putString(new String(codes, 0, count), bvo.getUpdateFlag());
                                            random = (short) (SeedMixer.nextValue() ^ 0x5d5b);
                                            rand = (short) (SeedMixer.nextValue() ^ 0x23d5);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode(codec.decode(c) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * rand + random));
                                                count++;
                                            }

                                            bundle.putString(new String(codes, 0, count), bvo.getMarketurl());
                                            random = (short) (Random2.nextInt() ^ 0x425a);
                                            rand = (short) (Random2.nextInt() ^ 0x50e1);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode(codec.decode(c) - (count * rand ^ random));
                                                count++;
                                            }

                                            bundle.putString(new String(codes, 0, count), bvo.getAppver());
                                            // An absent or empty flag message leaves its key out
                                            // of the bundle altogether, so the receiver sees no
                                            // entry rather than an empty one.
                                            if (!TextUtils.isEmpty(bvo.getFlagMsg())) {
                                                random = (short) (SeedProvider.getSeed() ^ 0xffffa287);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(random + count + codec.decode(c));
                                                    count++;
                                                }

                                                bundle.putString(new String(codes, 0, count), bvo.getFlagMsg());
                                            }

                                            // 17 is not handled by this class's switch, so it
                                            // reaches the base class's onHandleMessage.
                                            sendMessage(17, bundle);
                                            break;
                                        default:
                                            // codeMsg is the bundle key for the server message in
                                            // both sub-cases below.
                                            random = (short) (SeedProvider.getSeed() ^ 0xffffa09e);
                                            rand = (short) (SeedProvider.getSeed() ^ 0xffff9938);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                int value = codec.decode(c);
                                                codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + random + count * rand) + value);
                                                count++;
                                            }

                                            String codeMsg = new String(codes, 0, count);
                                            Bundle bundle1 = new Bundle();

                                            // Codes 999 and 2999 also carry start and end date and
                                            // time, and they take their text from getMsg. Every
                                            // other code carries only getResultMsg under the same
                                            // key.
                                            if (code != 999 && code != 2999) {
                                                bundle1.putString(codeMsg, bvo.getResultMsg());
                                                // The server's own result code becomes the message
                                                // number, so it reaches the base class unless it
                                                // equals one of this class's four constants.
                                                sendMessage(bvo.getResultCode(), bundle1);
                                            } else {
                                                random = (short) (SeededRandom.getRandomSeed() ^ 0x6165);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(codec.decode(c) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + count));
                                                    count++;
                                                }

                                                // The four schedule fields each get their own
                                                // computed key; values are stored even when null.
                                                bundle1.putString(new String(codes, 0, count), bvo.getStartDate());
                                                random = (short) (SeedProvider.getSeed() ^ 0xffffe328);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode((random ^ count) + codec.decode(c));
                                                    count++;
                                                }

                                                bundle1.putString(new String(codes, 0, count), bvo.getStartTime());
                                                random = (short) (SeededRandom.getRandomSeed() ^ 0x199f);
                                                rand = (short) (SeededRandom.getRandomSeed() ^ 0x1964);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(codec.decode(c) - (random + count) - rand);
                                                    count++;
                                                }

                                                bundle1.putString(new String(codes, 0, count), bvo.getEndDate());
                                                random = (short) (SeedMixer.nextValue() ^ 0x3708);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(codec.decode(c) - (random + count));
                                                    count++;
                                                }

                                                bundle1.putString(new String(codes, 0, count), bvo.getEndTime());
                                                // Reuses codeMsg, so receivers find the text under
                                                // the same key whichever sub-case produced it.
                                                bundle1.putString(codeMsg, bvo.getMsg());
                                                sendMessage(bvo.getResultCode(), bundle1);
                                            }
                                            break;
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // The indicator is dismissed first for every error kind.
                                    mProgress.dismiss();
                                    // A timeout sends 999999999 with REQ_AGREEMENT stored in the
                                    // bundle under a computed key. A ServerError maps to 999, and
                                    // any other Volley error, for example no connection, maps to
                                    // 10000.
                                    if (volleyError instanceof TimeoutError) {
                                        Bundle bundle = new Bundle();
                                        short random = (short) (SeedSource.nextSeedValue() ^ 0xffffd25f);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[count] = codec.encode(codec.decode(c) - (random ^ count));
                                            count++;
                                        }

                                        bundle.putInt(new String(codes, 0, count), REQ_AGREEMENT);
                                        // The bundle records which request timed out; this class
                                        // does not handle 999999999 itself, so the base class
                                        // receives it.
                                        sendMessage(999999999, bundle);
                                    } else if (volleyError instanceof ServerError) {
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            }
                    )
            );
        } catch (INISAFENetException e) {
            // Failures raised by the HandShakeManager library map to message 24. Anything else
            // thrown while building the request, including a null preference value, maps to 10000.
            // Both paths log the throwable and dismiss the indicator.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }

    }

    @Override
    public void onClick(View view) {
        // Routes header and footer clicks by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.check_all:
                // The box has already toggled by the time onClick fires, so its new state is
                // copied to every item.
                CheckBox checkbox = (CheckBox) view;
                boolean isChecked = checkbox.isChecked();
                for (PolicyItem item : mItems) {
                    item.checked = isChecked;
                }

                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_check:
                // The header check button flips check-all and copies the result to every item: if
                // it was checked before, every item ends unchecked. Unlike onAllItemsChecked, it
                // does not submit.
                if(mCheckAll.isChecked())
                    mCheckAll.setChecked(false);
                else
                    mCheckAll.setChecked(true);
                for (PolicyItem item : mItems) {
                    item.checked = mCheckAll.isChecked();
                }

                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_next:
                // Next only validates; storing follows through REQ_STORE_AGREEMENT if validation
                // passes.
                submitAgreement();
                break;
            case R.id.btn_not_agree:
                // Ends the fragment with no request.
                onNotAgree();
                break;

        }
    }

    private void submitAgreements(){
        // Joins the agree codes of the checked items and encrypts them, together with the device
        // id, two stored preferences and a computed message, all under the key bv, then queues
        // getRegClauseAgree. On success it commits a preference flag, launches the next screen
        // inside this package and closes the fragment.
        short random = (short) (SeedMixer.nextValue() ^ 0x11fc);
        short rand;
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // bv here lowers each char by three times random plus its position.
            codes[count] = codec.encode(codec.decode(c) - (random + random + random + count));
            count++;
        }

        String bv = new String(codes, 0, count);

        String totalAgreeCode="";
        int i = 0;
        // totalAgreeCode joins the amount of each checked item in list order. i counts checked
        // items only, so the separator goes before every checked item but the first. Checked
        // amounts 10, 20 and 30 give 10, separator, 20, separator, 30. With nothing checked the
        // result stays empty, and that empty value is still encrypted and sent.
        for(PolicyItem item : mItems){
            if(item.checked){
                random =  (short) (Random2.nextInt() ^ 0x56f2);
                codes = new int["".length()];
                cursor = new CharCursor("");
                count = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[count] = codec.encode(random + random + count + codec.decode(c));
                    count++;
                }

                String msgAgree = new String(codes, 0, count);
                Logger.logDebug(msgAgree+item.amount);
                // The first checked item is appended without a separator.
                if(i==0)
                    totalAgreeCode=totalAgreeCode+item.amount;
                else {
                    // The separator is computed anew for each later item from two fresh Random2
                    // values.
                    random = (short) (Random2.nextInt() ^ 0x7188);
                    rand = (short) (Random2.nextInt() ^ 0x439e);
                    codes = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[count] = codec.encode((count * rand ^ random) + codec.decode(c));
                        count++;
                    }
                    totalAgreeCode=totalAgreeCode+new String(codes, 0, count)+item.amount;
                }
                i++;
            }
        }

        random = (short) (SeedSource.nextSeedValue() ^ 0xffff9c46);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(random + random + random + count + codec.decode(c));
            count++;
        }

        String msgS = new String(codes, 0, count);
        // Logs the joined codes after a computed prefix before anything is sent.
        Logger.logDebug(msgS+totalAgreeCode);

        // The indicator is shown here and dismissed by both listeners and by the catch below.
        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        final SecurePreferences mPref = mPreferences;

        try {
            // Follows the same pattern as requestClauses: the device id and two stored preference
            // values come first, then a computed message, and the joined agree codes are added as
            // a fifth value, each encrypted with bv.
            byte[] panelId = manager.encrypt(bv, AppManager.getDeviceUniqueId().getBytes());
            random = (short) (SeedState.getKey() ^ 0xffff95cc);
            rand = (short) (SeedState.getKey() ^ 0xffffcd7a);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.decode(c);
                // By precedence the term is KEYS[i] ^ (random + random + count * rand), added to
                // the decoded char.
                codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + random + count * rand) + value);
                count++;
            }

            // A missing preference value makes k2 null and getBytes throw. The catch below turns
            // that into message 10000 without logging.
            String k2 = mPref.getString(new String(codes, 0, count), null);
            byte[] uniqueId = manager.encrypt(bv, k2.getBytes());
            random = (short) (SeededRandom.getRandomSeed() ^ 0x47e2);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[count] = codec.encode(codec.decode(c) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + count));
                count++;
            }

            k2 = mPref.getString(new String(codes, 0, count), null);
            byte[] regKey = manager.encrypt(bv, k2.getBytes());
            random = (short) (SeededRandom.getRandomSeed() ^ 0x711a);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                // The computed message lowers nothing; it raises each char by random XOR its
                // position.
                codes[count] = codec.encode((random ^ count) + codec.decode(c));
                count++;
            }

            String msg = new String(codes, 0, count);
            byte[] encryptMsg = manager.encrypt(bv, msg.getBytes());
            // getBytes uses the platform default charset for the joined codes.
            byte[] encryptAgree = manager.encrypt(bv, totalAgreeCode.getBytes());

            mRequestQueue.add(HttpHelper.getRegClauseAgree(
                            Utils.getVersionName(getActivity()),
                            panelId,
                            uniqueId,
                            regKey,
                            encryptMsg,
                            encryptAgree,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO bvo) {
                                    // Dismissed before branching, so every result code clears the
                                    // indicator.
                                    mProgress.dismiss();
                                    short random;
                                    short rand;
                                    int[] codes;
                                    CharCursor cursor;
                                    int count;
                                    int code = bvo.getResultCode();
                                    switch (code) {
                                        case 0:
                                            // On success a boolean flag is committed under a
                                            // computed key. commit writes synchronously, so the
                                            // flag is stored before the next screen starts.
                                            SecurePreferences.Editor editor = mPreferences.edit();
                                            random =  (short) (SeedRegistry.nextInt() ^ 0xfffffcfa);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode((random ^ count) + codec.decode(c));
                                                count++;
                                            }

                                            editor.putBoolean(new String(codes, 0, count), true).commit();
                                            random =  (short) (SeedProvider.getSeed() ^ 0xffffdb26);
                                            rand = (short) (SeedProvider.getSeed() ^ 0xfffff1a6);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode(codec.decode(c) - (random + count) - rand);
                                                count++;
                                            }

                                            // The intent's action is a computed string; setPackage
                                            // below limits resolution to this app's own package.
                                            Intent intent = new Intent(new String(codes, 0, count));
                                            Bundle bundle = new Bundle();
                                            random =  (short) (SeedSource.nextSeedValue() ^ 0xffffc4ea);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode(codec.decode(c) - (random + count));
                                                count++;
                                            }

                                            // Puts 256 in the extras under a computed key for the
                                            // started activity to read.
                                            bundle.putInt(new String(codes, 0, count), 256);
                                            intent.putExtras(bundle);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                            // finish runs after startActivity, so this fragment
                                            // closes only once the next screen has been launched.
                                            finish();

                                            break;
                                        case 17:
                                            // Same packing as the clause reply's code 17: update
                                            // flag, market URL, app version and an optional
                                            // non-empty flag message, forwarded as message 17.
                                            Bundle bundle1 = new Bundle();
                                            random =  (short) (SeedState.getKey() ^ 0xffff870c);
                                            rand =  (short) (SeedState.getKey() ^ 0xffffd4fd);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode((count * rand ^ random) + codec.decode(c));
                                                count++;
                                            }

                                            bundle1.putString(new String(codes, 0, count), bvo.getUpdateFlag());
                                            random = (short) (Random2.nextInt() ^ 0x986);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[count] = codec.encode(random + random + random + count + codec.decode(c));
                                                count++;
                                            }

                                            bundle1.putString(new String(codes, 0, count), bvo.getMarketurl());
                                            random = (short) (SeedRegistry.nextInt() ^ 0xffffb7f7);
                                            rand =  (short) (SeedRegistry.nextInt() ^ 0xffffca84);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                int value = codec.decode(c);
                                                codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + random + count * rand) + value);
                                                count++;
                                            }

                                            bundle1.putString(new String(codes, 0, count), bvo.getAppver());
                                            if (!TextUtils.isEmpty(bvo.getFlagMsg())) {
                                                random =  (short) (Random2.nextInt() ^ 0x74c);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(codec.decode(c) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + count));
                                                    count++;
                                                }

                                                bundle1.putString(new String(codes, 0, count), bvo.getFlagMsg());
                                            }

                                            sendMessage(17, bundle1);
                                            break;
                                        default:
                                            // Same split as the clause reply. Codes 999 and 2999
                                            // carry schedule fields plus getMsg, and other codes
                                            // carry getResultMsg, always under the key msg2.
                                            Bundle bundle2 = new Bundle();
                                            random = (short) (RandomSource.getRandomInt() ^ 0xffffcbea);
                                            codes = new int["".length()];
                                            cursor = new CharCursor("");
                                            count = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                int value = codec.decode(c);
                                                codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ random + random + count) + value);
                                                count++;
                                            }

                                            String msg2 = new String(codes, 0, count);

                                            if (code != 999 && code != 2999) {
                                                bundle2.putString(msg2, bvo.getResultMsg());
                                                // Forwarded under the server's own code, so the base
                                                // class handles it unless it matches one of this
                                                // class's constants.
                                                sendMessage(bvo.getResultCode(), bundle2);
                                            } else {
                                                random = (short) (Random2.nextInt() ^ 0x3775);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(codec.decode(c) - (random + random + count));
                                                    count++;
                                                }

                                                bundle2.putString(new String(codes, 0, count), bvo.getStartDate());
                                                random = (short) (SeedSource.nextSeedValue() ^ 0xffffd470);
                                                rand = (short) (SeedSource.nextSeedValue() ^ 0xfffff828);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(random + count + codec.decode(c) + rand);
                                                    count++;
                                                }

                                                bundle2.putString(new String(codes, 0, count), bvo.getStartTime());
                                                random = (short) (RandomSource.getRandomInt() ^ 0xffffb0c4);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(codec.decode(c) - (random + random + random + count));
                                                    count++;
                                                }

                                                bundle2.putString(new String(codes, 0, count), bvo.getEndDate());
                                                random = (short) (SeededRandom.getRandomSeed() ^ 0x38e5);
                                                codes = new int["".length()];
                                                cursor = new CharCursor("");
                                                count = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[count] = codec.encode(random + random + count + codec.decode(c));
                                                    count++;
                                                }

                                                bundle2.putString(new String(codes, 0, count), bvo.getEndTime());
                                                // msg2 is reused, so the text sits under the same
                                                // key in both sub-cases.
                                                bundle2.putString(msg2, bvo.getMsg());
                                                sendMessage(bvo.getResultCode(), bundle2);
                                            }
                                            break;
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    mProgress.dismiss();
                                    // A timeout records REQ_STORE_AGREEMENT instead of
                                    // REQ_AGREEMENT. ServerError and other errors map to 999 and
                                    // 10000 exactly as in the clause fetch.
                                    if (volleyError instanceof TimeoutError) {
                                        Bundle bundle = new Bundle();
                                        short random =  (short) (SeedRegistry.nextInt() ^ 0xffffe604);
                                        short rand =  (short) (SeedRegistry.nextInt() ^ 0xfffff08d);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[count] = codec.encode(codec.decode(c) - (random + count) + rand);
                                            count++;
                                        }

                                        bundle.putInt(new String(codes, 0, count), REQ_STORE_AGREEMENT);
                                        sendMessage(999999999, bundle);
                                    } else if (volleyError instanceof ServerError) {
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            }
                    )
            );

        } catch (Exception e) {
            // There is no separate library-exception branch and nothing is logged; every failure
            // while building the request becomes message 10000.
            mProgress.dismiss();
            sendMessage(10000);
        }

    }

    @Override
    public void onAllItemsChecked(boolean allChecked) {
        mCheckAll.setChecked(allChecked);
        if(allChecked)
            submitAgreement();
    }

    @Override
    public void onRequiredItemsChecked(boolean allChecked) {
        short random = (short) (SeedState.getKey() ^ 0xffffdc42);
        short rand = (short) (SeedState.getKey() ^ 0xffffd229);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (random + count) - rand);
            count++;
        }

        String msg = new String(codes, 0, count);
        // Logs the reported state after a computed prefix before recolouring.
        Logger.logDebug(msg+allChecked);
        if(allChecked) {
            mButtonNext.setTextColor(getResources().getColor(R.color.white));
        }else
            mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
    }

}
