/*
 * Shows the debit-account terms fetched from the server and lets the user tick them one by one or
 * all at once. Once the required terms are ticked, it sends the agreement. Control runs through
 * sendMessage codes dispatched in onHandleMessage. onActivityCreated posts REQ_AGREEMENT, whose
 * handler requestClause fills mItems. The next button, or ticking every item, goes through
 * checkAndProceed, which posts REQ_STORE_AGREEMENT and so reaches submitAgreement. Account details
 * read from the fragment arguments in onCreateView are held in fields and copied to the next page
 * when the submit succeeds. Each request encrypts its auth values through the handshake manager
 * and shows mProgress, and each response, error and exception handler dismisses it.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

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
import android.widget.Toast;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyListAdapter;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import java.util.ArrayList;

import decoder.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeySeed;
import decoder.KeyTable;
import decoder.MixSeed;
import decoder.OffsetSeed;
import decoder.SaltSeed;
import decoder.ShiftSeed;
import decoder.StepSeed;
import decoder.XorSeed;

/**
 * Acts as its own click listener and as the adapter's check listener, so all UI and list callbacks
 * land in this one instance and share its fields.
 */
public class DebitTermsFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode {
	
	/**
	 * Message code handled by calling requestClause; it is also put into the bundle sent with code
	 * 999999999 when the clause request times out.
	 */
	private static final int REQ_AGREEMENT = 50000;

	/**
	 * Message code handled by calling submitAgreement; it is also put into the bundle sent with
	 * code 999999999 when the submit request times out.
	 */
	private static final int REQ_STORE_AGREEMENT = 50001;
	
	/**
	 * Passed to replaceNextPage after a successful submit, and handled in onHandleMessage by
	 * calling checkAndProceed.
	 */
	private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;
	
	/**
	 * Handled in onHandleMessage by showing the message string carried in the message bundle as a
	 * short toast.
	 */
	private static final int RES_STORE_AGREEMENT_FAILURE = 50003;
	
	private static final String CODE_AGREEMENT_TYPE = "";
	
	/**
	 * Read from the arguments with a default of 65535. submitAgreement encrypts its decimal text
	 * as the second auth value.
	 */
	private long mAgreementBv;
	
	/**
	 * This and the seven fields below are read from the arguments in onCreateView, defaulting to
	 * "" when absent. On a successful submit they are copied unchanged into the next page's
	 * arguments.
	 */
	private String mDebitFirmNm;
	private String mDebitFirmCd;
	private String mVanType;
	private String mAnylinkCardCd;
	private String mDispFirmCd;
	private String mDebitBankCd;
	private String mDebitTyp;
	private String mDebitAccountNo;
	
	private Button mButtonNext;
	
	private Button mButtonNotAgree;
	
	/**
	 * Hosts the inflated header (select-all checkbox, info text, toggle button) above the policy
	 * rows.
	 */
	private ListView mListPolicy;

	private PolicyListAdapter mAdapter;
	/**
	 * The same list instance the adapter displays, so every change to it or to an item's checked
	 * flag must be followed by notifyDataSetChanged. Only requestClause's success case adds items.
	 */
	private ArrayList<PolicyItem> mItems;

	/**
	 * Header checkbox whose state lets checkAndProceed skip the per-item required check.
	 */
	private CheckBox mCheckAll;
	
	/**
	 * Built once in the constructor and sent as the clause type argument of getDebitRegClause.
	 */
	private String mCodeAgreementType;
	
	/**
	 * Filled from a string resource in onCreateView before initViews copies it into the header
	 * text.
	 */
	private String mAgreementMsg = "";
	
	/**
	 * Builds mCodeAgreementType by walking the characters of a literal and shifting each code by a
	 * value mixed from BaseSeed, a KeyTable entry and the index. Java's + binds tighter than ^, so
	 * the shift is KEYS[i] ^ (seed + seed + i). For example, with a key entry 5, seed 1 and index
	 * 0 it is 5 ^ 2 = 7, not (5 ^ 1) + 1 = 5.
	 */
	public DebitTermsFragment() {
		
		// The short cast keeps the low 16 bits of the XOR, and the value is sign-extended again
		// when it takes part in the int arithmetic below.
		short typeSeed = (short) (BaseSeed.get() ^ 0xffffb770);
		// Sized to the literal's char count. The string is built from only the first typeLen
		// entries, so a cursor yielding fewer codes leaves the tail unused.
		int[] typeCodes = new int["".length()];
		CharCursor typeCursor = new CharCursor("");
		int typeLen = 0;
		while (typeCursor.hasNext()) {
			int ch = typeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			// The modulo wraps the KeyTable index, so literals longer than the table reuse its
			// entries from the start.
			typeCodes[typeLen] = codec.fromCode((KeyTable.KEYS[typeLen % KeyTable.KEYS.length] ^ typeSeed + typeSeed + typeLen) + code);
			typeLen++;
		}
		// new String(int[], offset, count) reads each entry as a Unicode code point and throws
		// IllegalArgumentException if one is out of range.
		mCodeAgreementType = new String(typeCodes, 0, typeLen);
	}
	
	/**
	 * The request queue and preferences are set up first because requestClause, reached through
	 * REQ_AGREEMENT, uses mRequestQueue and mPreferences.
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
	 * The fragment must be created with an arguments Bundle, because args is dereferenced without
	 * a null check. Each block below builds one argument key from a literal with its own seed
	 * formula and reads one value under that key.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		Bundle args = getArguments();
		
		// Read before initViews so the header text view can be filled when it is inflated.
		mAgreementMsg = getActivity().getResources().getString(R.string.debit_agreement_info);
		
		short bvSeed = (short) (XorSeed.get() ^ 0xffff8273);
		int[] bvCodes = new int["".length()];
		CharCursor bvCursor = new CharCursor("");
		int bvLen = 0;
		while (bvCursor.hasNext()) {
			int ch = bvCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// The shift KEYS[i] ^ (seed + i) is subtracted from each code, since + is applied
			// before ^.
			bvCodes[bvLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[bvLen % KeyTable.KEYS.length] ^ bvSeed + bvLen));
			bvLen++;
		}
		// A missing long argument yields 65535, which later becomes the high-auth value.
		mAgreementBv = args.getLong(new String(bvCodes, 0, bvLen), 65535L);
		
		short firmNmSeed = (short) (MixSeed.get() ^ 0xffffac2e);
		int[] firmNmCodes = new int["".length()];
		CharCursor firmNmCursor = new CharCursor("");
		int firmNmLen = 0;
		while (firmNmCursor.hasNext()) {
			int ch = firmNmCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// The parentheses force the XOR first: the shift is seed ^ i, added to the code.
			firmNmCodes[firmNmLen] = codec.fromCode((firmNmSeed ^ firmNmLen) + codec.toCode(ch));
			firmNmLen++;
		}
		// getString with a default returns "" when the key is absent or mapped to null, so these
		// fields are not null after this method.
		mDebitFirmNm = args.getString(new String(firmNmCodes, 0, firmNmLen), "");
		
		short firmCdSeed = (short) (ShiftSeed.get() ^ 0xffffa5a0);
		short firmCdStep = (short) (ShiftSeed.get() ^ 0xffffe90b);
		int[] firmCdCodes = new int["".length()];
		CharCursor firmCdCursor = new CharCursor("");
		int firmCdLen = 0;
		while (firmCdCursor.hasNext()) {
			int ch = firmCdCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// The subtracted amount is seed + i + step. For example, seed 2, step 3 and index 1
			// remove 6 from that code.
			firmCdCodes[firmCdLen] = codec.fromCode(codec.toCode(ch) - (firmCdSeed + firmCdLen) - firmCdStep);
			firmCdLen++;
		}
		mDebitFirmCd = args.getString(new String(firmCdCodes, 0, firmCdLen), "");
		
		short vanSeed = (short) (ShiftSeed.get() ^ 0xffff9256);
		int[] vanCodes = new int["".length()];
		CharCursor vanCursor = new CharCursor("");
		int vanLen = 0;
		while (vanCursor.hasNext()) {
			int ch = vanCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			vanCodes[vanLen] = codec.fromCode(codec.toCode(ch) - (vanSeed + vanLen));
			vanLen++;
		}
		mVanType = args.getString(new String(vanCodes, 0, vanLen), "");
		
		short anylinkSeed = (short) (SaltSeed.get() ^ 0x3ba7);
		short anylinkStep = (short) (SaltSeed.get() ^ 0x4590);
		int[] anylinkCodes = new int["".length()];
		CharCursor anylinkCursor = new CharCursor("");
		int anylinkLen = 0;
		while (anylinkCursor.hasNext()) {
			int ch = anylinkCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Subtracts seed + i and then adds step, so the net shift is step - seed - i.
			anylinkCodes[anylinkLen] = codec.fromCode(codec.toCode(ch) - (anylinkSeed + anylinkLen) + anylinkStep);
			anylinkLen++;
		}
		mAnylinkCardCd = args.getString(new String(anylinkCodes, 0, anylinkLen), "");
		
		short dispSeed = (short) (StepSeed.get() ^ 0x66cf);
		short dispStep = (short) (StepSeed.get() ^ 0x4417);
		int[] dispCodes = new int["".length()];
		CharCursor dispCursor = new CharCursor("");
		int dispLen = 0;
		while (dispCursor.hasNext()) {
			int ch = dispCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Here the shift is KEYS[i] ^ (i * step + seed), because * and + both bind before ^.
			dispCodes[dispLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[dispLen % KeyTable.KEYS.length] ^ dispLen * dispStep + dispSeed));
			dispLen++;
		}
		mDispFirmCd = args.getString(new String(dispCodes, 0, dispLen), "");
		
		short bankSeed = (short) (XorSeed.get() ^ 0xffffa9cf);
		short bankStep = (short) (XorSeed.get() ^ 0xfffff237);
		int[] bankCodes = new int["".length()];
		CharCursor bankCursor = new CharCursor("");
		int bankLen = 0;
		while (bankCursor.hasNext()) {
			int ch = bankCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Multiplication binds before ^, so the subtracted value is (i * step) ^ seed.
			bankCodes[bankLen] = codec.fromCode(codec.toCode(ch) - (bankLen * bankStep ^ bankSeed));
			bankLen++;
		}
		mDebitBankCd = args.getString(new String(bankCodes, 0, bankLen), "");
		
		short typSeed = (short) (StepSeed.get() ^ 0x1488);
		int[] typCodes = new int["".length()];
		CharCursor typCursor = new CharCursor("");
		int typLen = 0;
		while (typCursor.hasNext()) {
			int ch = typCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			typCodes[typLen] = codec.fromCode(typSeed + typLen + codec.toCode(ch));
			typLen++;
		}
		mDebitTyp = args.getString(new String(typCodes, 0, typLen), "");
		
		short accountSeed = (short) (MixSeed.get() ^ 0xffffd4e7);
		short accountStep = (short) (MixSeed.get() ^ 0xffffb1fa);
		int[] accountCodes = new int["".length()];
		CharCursor accountCursor = new CharCursor("");
		int accountLen = 0;
		while (accountCursor.hasNext()) {
			int ch = accountCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			accountCodes[accountLen] = codec.fromCode(accountSeed + accountLen + codec.toCode(ch) - accountStep);
			accountLen++;
		}
		mDebitAccountNo = args.getString(new String(accountCodes, 0, accountLen), "");
		
		// attachToRoot is false because the fragment framework attaches the returned view to
		// container itself.
		View v = inflater.inflate(R.layout.fragment_agreement_debit, container, false);
		
		initViews(v, inflater);
		return v;
	}
	
	/**
	 * Wires the buttons, builds the list header and binds the adapter to the shared mItems list.
	 */
	private void initViews(View v, LayoutInflater inflater) {
		
		// The title comes from resources and goes to setHeader, which receives the root view so it
		// can reach the header widgets.
		setHeader(getResources().getString(R.string.clause_bank_title), v);
		
		mButtonNext = (Button)v.findViewById(R.id.btn_next);
		mButtonNext.setOnClickListener(this);
		
		mButtonNotAgree = (Button)v.findViewById(R.id.btn_not_agree);
		mButtonNotAgree.setOnClickListener(this);
		
		mListPolicy = (ListView)v.findViewById(R.id.listview_policy);
		
		// Inflated without a parent because it becomes a ListView header. Its widgets are
		// therefore looked up through hv, not v.
		View hv = inflater.inflate(R.layout.layout_agreement_header_01, null, false);
		TextView tvInfo = (TextView)hv.findViewById(R.id.tv_info);
		tvInfo.setText(mAgreementMsg);
		
		mCheckAll = (CheckBox)hv.findViewById(R.id.check_all);
		mCheckAll.setOnClickListener(this);
		
		mButtonNext = (Button)hv.findViewById(R.id.btn_check);
		mButtonNext.setOnClickListener(this);
		
		// addHeaderView runs before setAdapter because, on platform versions before API 19, adding
		// a header after setting the adapter throws IllegalStateException.
		mListPolicy.addHeaderView(hv);
		
		// Starts empty; requestClause's success case adds rows and notifies the adapter.
		mItems = new ArrayList<PolicyItem>();
		
		mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
		// The adapter reports tick changes back through onAllItemsChecked and
		// onRequiredItemsChecked.
		mAdapter.setListener(this);
		
		mListPolicy.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// A CheckBox has already toggled itself when onClick runs, so isChecked is the new state,
		// which is copied to every item.
		case R.id.check_all:
			
			boolean checked = ((CheckBox)v).isChecked();
			
			for (PolicyItem pi : mItems) {
				pi.checked = checked;
			}
			
			mAdapter.notifyDataSetChanged();
			break;
			
		// A plain button, so it flips mCheckAll by hand and then copies the new state to every
		// item, like the checkbox case.
		case R.id.btn_check:

			if (mCheckAll.isChecked()) {
				mCheckAll.setChecked(false);
			} else {
				mCheckAll.setChecked(true);
			}
			
			for (PolicyItem pi : mItems) {
				pi.checked = mCheckAll.isChecked();
			}
				
			mAdapter.notifyDataSetChanged();
			break;
		// Next goes through the same validation as ticking every item.
		case R.id.btn_next:
			checkAndProceed();
			break;
			
		// Not agreeing leaves the screen without sending anything.
		case R.id.btn_not_agree:
			cancelAgreement();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Called by the adapter when the all-ticked state changes. setChecked does not fire the
	 * checkbox's OnClickListener, so mirroring the state here does not loop back into onClick.
	 * When everything is ticked the agreement is submitted at once.
	 */
	@Override
	public void onAllItemsChecked(boolean checked) {
		
		mCheckAll.setChecked(checked);
		
		if (checked) {			
			checkAndProceed();
		}
	}

	/**
	 * Only recolours mButtonNext; the button stays clickable either way, and checkAndProceed still
	 * checks required items.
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
	 * An empty list means no clauses are loaded yet, so it requests them again instead of
	 * submitting. With the header ticked it submits directly. Otherwise it stops at the first
	 * required, unticked item and shows an alert with its title. For example, items A (required,
	 * ticked) and B (required, unticked) lead to an alert for B and no request.
	 */
	private void checkAndProceed() {
		
		if (mItems.size() == 0) {
			
			sendMessage(REQ_AGREEMENT);
			
			return;
		}
		
		if (mCheckAll.isChecked()) {
			
			sendMessage(REQ_STORE_AGREEMENT);
		} else {
			
			for (PolicyItem pi : mItems) {
				
				if (pi.isRequired && !pi.checked) {
					
					showRequiredAlert(pi.title);
					return;
				}
			}
			
			sendMessage(REQ_STORE_AGREEMENT);
		}
	}
	
	/**
	 * finish is inherited from the superclass; nothing is sent to the server.
	 */
	private void cancelAgreement() {
		
		finish();
	}
	
	/**
	 * Fetches the clause list. It encrypts a stored preference value as the auth argument and
	 * turns each result code into a message for onHandleMessage.
	 */
	private void requestClause() {
		
		// Shown before any work, and dismissed first thing in each callback and catch block below.
		mProgress.show();
		
		HandShakeManager manager = AppManager.getHandShakeManager();
		
		// The string built here is the first argument to manager.encrypt, used for the auth value.
		short cipherSeed = (short) (ShiftSeed.get() ^ 0xfffff96e);
		int[] cipherCodes = new int["".length()];
		CharCursor cipherCursor = new CharCursor("");
		int cipherLen = 0;
		while (cipherCursor.hasNext()) {
			int ch = cipherCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			cipherCodes[cipherLen] = codec.fromCode(codec.toCode(ch) - (cipherSeed + cipherSeed + cipherLen));
			cipherLen++;
		}
		String cipherKey = new String(cipherCodes, 0, cipherLen);
		
		// The string built here is the preference key whose stored value is encrypted below.
		short prefSeed = (short) (BaseSeed.get() ^ 0xfffffdbf);
		short prefStep = (short) (BaseSeed.get() ^ 0xffffd10e);
		int[] prefCodes = new int["".length()];
		CharCursor prefCursor = new CharCursor("");
		int prefLen = 0;
		while (prefCursor.hasNext()) {
			int ch = prefCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			prefCodes[prefLen] = codec.fromCode(prefSeed + prefLen + codec.toCode(ch) + prefStep);
			prefLen++;
		}
		String prefKey = new String(prefCodes, 0, prefLen);
		
		try {
			// If the preference is missing, getString returns null and getBytes throws
			// NullPointerException. The generic catch turns that into code 10000. getBytes uses
			// the platform default charset.
			byte[] reqAuth = manager.encrypt(cipherKey, mPreferences.getString(prefKey, null).getBytes());
			
			// Volley runs the request off the main thread and, by default, delivers both callbacks
			// on the main thread, so they may touch views and mItems directly.
			mRequestQueue.add(HttpHelper.getDebitRegClause(reqAuth, mCodeAgreementType, new Response.Listener<ClauseVO>() {

				@Override
				public void onResponse(ClauseVO response) {
					
					mProgress.dismiss();
					
					int resultCode = response.getResultCode();
					
					switch (resultCode) {
					// Appends one PolicyItem per clause. amount holds the clause's agree code,
					// which submitAgreement later sums for ticked items.
					case 0:
						
						ArrayList<ClauseModel> clauseList = response.getClauseList();
						
						// The condition is written reversed but means i < size.
						for (int i = 0; clauseList.size() > i; i++) {
							
							PolicyItem item = new PolicyItem();
							
							item.amount = clauseList.get(i).getAgreeCode();
							item.content = clauseList.get(i).getContent();
							item.title = clauseList.get(i).getTitle();
							item.thumbnail = clauseList.get(i).getThumbnail();
							item.date = clauseList.get(i).getDate();
							
							// optionFlag is dereferenced by equals below, so the server must send
							// it for every clause.
							String optionFlag = clauseList.get(i).getOptionFlag();
							
							short flagSeed = (short) (KeySeed.get() ^ 0xffff85e9);
							int[] flagCodes = new int["".length()];
							CharCursor flagCursor = new CharCursor("");
							int flagLen = 0;
							while (flagCursor.hasNext()) {
								int ch = flagCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								flagCodes[flagLen] = codec.fromCode((flagSeed ^ flagLen) + codec.toCode(ch));
								flagLen++;
							}
							
							// An item is required exactly when its option flag equals the string
							// built just above. The adapter uses isRequired for
							// onRequiredItemsChecked, and checkAndProceed uses it for the alert.
							item.isRequired = optionFlag.equals(new String(flagCodes, 0, flagLen));
							
							mItems.add(item);
						}
						
						// Notified once after all rows are added rather than per row.
						mAdapter.notifyDataSetChanged();
						break;
						
					// Packs the update flag, market URL and app version under built keys for the
					// code 17 handler. The flag message is added only when non-empty.
					case 17:
						
						Bundle bundle = new Bundle();
						
						short updateSeed = (short) (StepSeed.get() ^ 0x60f0);
						short updateStep = (short) (StepSeed.get() ^ 0x63e8);
						int[] updateCodes = new int["".length()];
						CharCursor updateCursor = new CharCursor("");
						int updateLen = 0;
						while (updateCursor.hasNext()) {
							int ch = updateCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							updateCodes[updateLen] = codec.fromCode((updateLen * updateStep ^ updateSeed) + codec.toCode(ch));
							updateLen++;
						}
						bundle.putString(new String(updateCodes, 0, updateLen), response.getUpdateFlag());
						
						short marketSeed = (short) (MixSeed.get() ^ 0xffffd4b7);
						int[] marketCodes = new int["".length()];
						CharCursor marketCursor = new CharCursor("");
						int marketLen = 0;
						while (marketCursor.hasNext()) {
							int ch = marketCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							marketCodes[marketLen] = codec.fromCode(marketSeed + marketSeed + marketSeed + marketLen + codec.toCode(ch));
							marketLen++;
						}
						bundle.putString(new String(marketCodes, 0, marketLen), response.getMarketurl());
						
						short appverSeed = (short) (MixSeed.get() ^ 0xfffff88b);
						short appverStep = (short) (MixSeed.get() ^ 0xffff9d42);
						int[] appverCodes = new int["".length()];
						CharCursor appverCursor = new CharCursor("");
						int appverLen = 0;
						while (appverCursor.hasNext()) {
							int ch = appverCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							appverCodes[appverLen] = codec.fromCode((KeyTable.KEYS[appverLen % KeyTable.KEYS.length] ^ appverSeed + appverSeed + appverLen * appverStep) + code);
							appverLen++;
						}
						bundle.putString(new String(appverCodes, 0, appverLen), response.getAppver());
						
						if (!TextUtils.isEmpty(response.getFlagMsg())) {
							short flagMsgSeed = (short) (ShiftSeed.get() ^ 0xffff8004);
							int[] flagMsgCodes = new int["".length()];
							CharCursor flagMsgCursor = new CharCursor("");
							int flagMsgLen = 0;
							while (flagMsgCursor.hasNext()) {
								int ch = flagMsgCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								flagMsgCodes[flagMsgLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[flagMsgLen % KeyTable.KEYS.length] ^ flagMsgSeed + flagMsgLen));
								flagMsgLen++;
							}
							bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());								
						}
						
						sendMessage(17, bundle);
						
						break;
					
					// Both codes carry the same bundle of start and end date and time plus
					// message, and are forwarded with the server's own result code.
					case 999:
					case 2999:
						
						// Same seed constant and formula as the default branch, so both branches
						// store the message under the same key.
						short messageSeed = (short) (BaseSeed.get() ^ 0xffffa5c4);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLen = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							messageCodes[messageLen] = codec.fromCode((KeyTable.KEYS[messageLen % KeyTable.KEYS.length] ^ messageSeed + messageSeed + messageLen) + code);
							messageLen++;
						}
						String messageKey = new String(messageCodes, 0, messageLen);
						
						bundle = new Bundle();
						
						short startDateSeed = (short) (XorSeed.get() ^ 0xffffd1c6);
						int[] startDateCodes = new int["".length()];
						CharCursor startDateCursor = new CharCursor("");
						int startDateLen = 0;
						while (startDateCursor.hasNext()) {
							int ch = startDateCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							startDateCodes[startDateLen] = codec.fromCode(codec.toCode(ch) - (startDateSeed + startDateSeed + startDateLen));
							startDateLen++;
						}
						bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
						
						short startTimeSeed = (short) (BaseSeed.get() ^ 0xffffa240);
						short startTimeStep = (short) (BaseSeed.get() ^ 0xffffc1b8);
						int[] startTimeCodes = new int["".length()];
						CharCursor startTimeCursor = new CharCursor("");
						int startTimeLen = 0;
						while (startTimeCursor.hasNext()) {
							int ch = startTimeCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							startTimeCodes[startTimeLen] = codec.fromCode(startTimeSeed + startTimeLen + codec.toCode(ch) + startTimeStep);
							startTimeLen++;
						}
						bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
						
						short endDateSeed = (short) (OffsetSeed.get() ^ 0x1c52);
						int[] endDateCodes = new int["".length()];
						CharCursor endDateCursor = new CharCursor("");
						int endDateLen = 0;
						while (endDateCursor.hasNext()) {
							int ch = endDateCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							endDateCodes[endDateLen] = codec.fromCode(codec.toCode(ch) - (endDateSeed + endDateSeed + endDateSeed + endDateLen));
							endDateLen++;
						}
						bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
						
						short endTimeSeed = (short) (OffsetSeed.get() ^ 0x197e);
						int[] endTimeCodes = new int["".length()];
						CharCursor endTimeCursor = new CharCursor("");
						int endTimeLen = 0;
						while (endTimeCursor.hasNext()) {
							int ch = endTimeCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							endTimeCodes[endTimeLen] = codec.fromCode(endTimeSeed + endTimeSeed + endTimeLen + codec.toCode(ch));
							endTimeLen++;
						}
						bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
						
						// The message key was built first but is filled last, after the date and
						// time entries.
						bundle.putString(messageKey, response.getMsg());
						
						sendMessage(response.getResultCode(), bundle);
						break;
						
					default:
						
						// Any other result code is forwarded as is, with the server's result
						// message under the shared message key.
						short resultMessageSeed = (short) (BaseSeed.get() ^ 0xffffa5c4);
						int[] resultMessageCodes = new int["".length()];
						CharCursor resultMessageCursor = new CharCursor("");
						int resultMessageLen = 0;
						while (resultMessageCursor.hasNext()) {
							int ch = resultMessageCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							resultMessageCodes[resultMessageLen] = codec.fromCode((KeyTable.KEYS[resultMessageLen % KeyTable.KEYS.length] ^ resultMessageSeed + resultMessageSeed + resultMessageLen) + code);
							resultMessageLen++;
						}
						
						bundle = new Bundle();
						bundle.putString(new String(resultMessageCodes, 0, resultMessageLen), response.getResultMsg());
						
						sendMessage(response.getResultCode(), bundle);
						
						break;
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					
					mProgress.dismiss();
					
					// On timeout, code 999999999 carries REQ_AGREEMENT in its bundle, identifying
					// which request timed out.
					if (error instanceof TimeoutError) {
						
						Bundle bundle = new Bundle();
						
						short requestSeed = (short) (StepSeed.get() ^ 0xd2b);
						short requestStep = (short) (StepSeed.get() ^ 0x408f);
						int[] requestCodes = new int["".length()];
						CharCursor requestCursor = new CharCursor("");
						int requestLen = 0;
						while (requestCursor.hasNext()) {
							int ch = requestCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							requestCodes[requestLen] = codec.fromCode(codec.toCode(ch) - (requestSeed + requestLen) - requestStep);
							requestLen++;
						}
						bundle.putInt(new String(requestCodes, 0, requestLen), REQ_AGREEMENT);
						
						sendMessage(999999999, bundle);
						return;
					}
					
					// A server error is mapped to 999, without a bundle.
					if (error instanceof ServerError) {
						
						sendMessage(999);
						return;
					}
					
					// Any other network failure becomes 10000.
					sendMessage(10000);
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
	 * Sends the agreement. It encrypts the stored auth value, mAgreementBv and a built pin with
	 * the same key, and on success opens the next page with the account fields.
	 */
	private void submitAgreement() {
		
		short cipherSeed = (short) (StepSeed.get() ^ 0x38e0);
		// The key is built from this four-character literal by subtracting 3 * seed + i from each
		// code.
		int[] cipherCodes = new int["xy{|".length()];
		CharCursor cipherCursor = new CharCursor("xy{|");
		int cipherLen = 0;
		while (cipherCursor.hasNext()) {
			int ch = cipherCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			cipherCodes[cipherLen] = codec.fromCode(codec.toCode(ch) - (cipherSeed + cipherSeed + cipherSeed + cipherLen));
			cipherLen++;
		}
		String cipherKey = new String(cipherCodes, 0, cipherLen);
		
		// The sum of the amounts of ticked items, used only in the debug logs. For example, ticked
		// items with amounts 2 and 3 log a total of 5.
		int price = 0;
		for (PolicyItem pi : mItems) {
			
			if (pi.checked) {
				short itemLogSeed = (short) (KeySeed.get() ^ 0xfffff893);
				int[] itemLogCodes = new int["".length()];
				CharCursor itemLogCursor = new CharCursor("");
				int itemLogLen = 0;
				while (itemLogCursor.hasNext()) {
					int ch = itemLogCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					itemLogCodes[itemLogLen] = codec.fromCode(itemLogSeed + itemLogSeed + itemLogLen + codec.toCode(ch));
					itemLogLen++;
				}
				Logger.logDebug(new String(itemLogCodes, 0, itemLogLen) + pi.amount);
				price += pi.amount;
			}
		}
		
		short totalLogSeed = (short) (ShiftSeed.get() ^ 0xffffc21d);
		short totalLogStep = (short) (ShiftSeed.get() ^ 0xffff9d77);
		int[] totalLogCodes = new int["".length()];
		CharCursor totalLogCursor = new CharCursor("");
		int totalLogLen = 0;
		while (totalLogCursor.hasNext()) {
			int ch = totalLogCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			totalLogCodes[totalLogLen] = codec.fromCode((totalLogLen * totalLogStep ^ totalLogSeed) + codec.toCode(ch));
			totalLogLen++;
		}
		Logger.logDebug(new String(totalLogCodes, 0, totalLogLen) + price);
		
		// Shown only after logging. An encryption failure below dismisses it before returning.
		mProgress.show();
		
		HandShakeManager manager = AppManager.getHandShakeManager();
		
		short prefSeed = (short) (KeySeed.get() ^ 0xffff9885);
		int[] prefCodes = new int["".length()];
		CharCursor prefCursor = new CharCursor("");
		int prefLen = 0;
		while (prefCursor.hasNext()) {
			int ch = prefCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			prefCodes[prefLen] = codec.fromCode(prefSeed + prefSeed + prefSeed + prefLen + codec.toCode(ch));
			prefLen++;
		}
		String prefKey = new String(prefCodes, 0, prefLen);
		
		// Declared outside the try so the request further down can use them.
		byte[] reqAuth = null;
		
		byte[] reqHighAuth = null;
		
		try {
			// A missing preference or an encryption error sends 10000 and returns, so no request
			// is queued.
			reqAuth = manager.encrypt(cipherKey, mPreferences.getString(prefKey, null).getBytes());
			// Encrypts the decimal text of mAgreementBv; the default 65535 becomes the bytes of
			// "65535".
			reqHighAuth = manager.encrypt(cipherKey, String.valueOf(mAgreementBv).getBytes());
		} catch (Exception e) {
			
			mProgress.dismiss();
			
			sendMessage(10000);
			return;
		}
		
		// The pin string is built here and encrypted with the same key as the other two values.
		short pinSeed = (short) (OffsetSeed.get() ^ 0x209a);
		short pinStep = (short) (OffsetSeed.get() ^ 0x35a0);
		int[] pinCodes = new int["".length()];
		CharCursor pinCursor = new CharCursor("");
		int pinLen = 0;
		while (pinCursor.hasNext()) {
			int ch = pinCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			pinCodes[pinLen] = codec.fromCode((KeyTable.KEYS[pinLen % KeyTable.KEYS.length] ^ pinSeed + pinSeed + pinLen * pinStep) + code);
			pinLen++;
		}
		String pin = new String(pinCodes, 0, pinLen);
		
		try {
			byte[] reqPinNumber = manager.encrypt(cipherKey, pin.getBytes());
			
			mRequestQueue.add(HttpHelper.getDebitRegClauseAgree(reqAuth, reqHighAuth, reqPinNumber, new Response.Listener<BaseVO>() {

				@Override
				public void onResponse(BaseVO response) {
					
					mProgress.dismiss();
					
					int resultCode = response.getResultCode();
					
					switch (resultCode) {
					// Copies the eight account fields into a new Bundle under keys built here.
					// replaceNextPage then receives RES_STORE_AGREEMENT_SUCCESS.
					case 0:
						
						Bundle args = new Bundle();
						
						short firmNmSeed = (short) (ShiftSeed.get() ^ 0xffffa044);
						short firmNmStep = (short) (ShiftSeed.get() ^ 0xffff87b8);
						int[] firmNmCodes = new int["".length()];
						CharCursor firmNmCursor = new CharCursor("");
						int firmNmLen = 0;
						while (firmNmCursor.hasNext()) {
							int ch = firmNmCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							firmNmCodes[firmNmLen] = codec.fromCode(firmNmSeed + firmNmLen + codec.toCode(ch) + firmNmStep);
							firmNmLen++;
						}
						args.putString(new String(firmNmCodes, 0, firmNmLen), mDebitFirmNm);
						
						short firmCdSeed = (short) (MixSeed.get() ^ 0xffffb3cb);
						int[] firmCdCodes = new int["".length()];
						CharCursor firmCdCursor = new CharCursor("");
						int firmCdLen = 0;
						while (firmCdCursor.hasNext()) {
							int ch = firmCdCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							firmCdCodes[firmCdLen] = codec.fromCode(codec.toCode(ch) - (firmCdSeed + firmCdSeed + firmCdSeed + firmCdLen));
							firmCdLen++;
						}
						args.putString(new String(firmCdCodes, 0, firmCdLen), mDebitFirmCd);
						
						short vanSeed = (short) (SaltSeed.get() ^ 0x2828);
						int[] vanCodes = new int["".length()];
						CharCursor vanCursor = new CharCursor("");
						int vanLen = 0;
						while (vanCursor.hasNext()) {
							int ch = vanCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							vanCodes[vanLen] = codec.fromCode(vanSeed + vanSeed + vanLen + codec.toCode(ch));
							vanLen++;
						}
						args.putString(new String(vanCodes, 0, vanLen), mVanType);
						
						short anylinkSeed = (short) (OffsetSeed.get() ^ 0x7189);
						short anylinkStep = (short) (OffsetSeed.get() ^ 0x2dbe);
						int[] anylinkCodes = new int["".length()];
						CharCursor anylinkCursor = new CharCursor("");
						int anylinkLen = 0;
						while (anylinkCursor.hasNext()) {
							int ch = anylinkCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							anylinkCodes[anylinkLen] = codec.fromCode((anylinkLen * anylinkStep ^ anylinkSeed) + codec.toCode(ch));
							anylinkLen++;
						}
						args.putString(new String(anylinkCodes, 0, anylinkLen), mAnylinkCardCd);
						
						short dispSeed = (short) (ShiftSeed.get() ^ 0xffff8b02);
						int[] dispCodes = new int["".length()];
						CharCursor dispCursor = new CharCursor("");
						int dispLen = 0;
						while (dispCursor.hasNext()) {
							int ch = dispCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							dispCodes[dispLen] = codec.fromCode(dispSeed + dispSeed + dispSeed + dispLen + codec.toCode(ch));
							dispLen++;
						}
						args.putString(new String(dispCodes, 0, dispLen), mDispFirmCd);
						
						short bankSeed = (short) (OffsetSeed.get() ^ 0x26d9);
						short bankStep = (short) (OffsetSeed.get() ^ 0x5668);
						int[] bankCodes = new int["".length()];
						CharCursor bankCursor = new CharCursor("");
						int bankLen = 0;
						while (bankCursor.hasNext()) {
							int ch = bankCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							bankCodes[bankLen] = codec.fromCode((KeyTable.KEYS[bankLen % KeyTable.KEYS.length] ^ bankSeed + bankSeed + bankLen * bankStep) + code);
							bankLen++;
						}
						args.putString(new String(bankCodes, 0, bankLen), mDebitBankCd);
						
						short typSeed = (short) (SaltSeed.get() ^ 0x1fc0);
						int[] typCodes = new int["".length()];
						CharCursor typCursor = new CharCursor("");
						int typLen = 0;
						while (typCursor.hasNext()) {
							int ch = typCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							typCodes[typLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[typLen % KeyTable.KEYS.length] ^ typSeed + typLen));
							typLen++;
						}
						args.putString(new String(typCodes, 0, typLen), mDebitTyp);
						
						short accountSeed = (short) (SaltSeed.get() ^ 0x4cfc);
						int[] accountCodes = new int["".length()];
						CharCursor accountCursor = new CharCursor("");
						int accountLen = 0;
						while (accountCursor.hasNext()) {
							int ch = accountCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							accountCodes[accountLen] = codec.fromCode((accountSeed ^ accountLen) + codec.toCode(ch));
							accountLen++;
						}
						args.putString(new String(accountCodes, 0, accountLen), mDebitAccountNo);
						
						replaceNextPage(RES_STORE_AGREEMENT_SUCCESS, args);
						break;
						
					// Same handling as in requestClause. The message key here uses the same seed
					// constant and formula as this listener's default branch, so both store the
					// message under one key.
					case 999:
					case 2999:
						
						short messageSeed = (short) (StepSeed.get() ^ 0x7f5d);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLen = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							messageCodes[messageLen] = codec.fromCode(codec.toCode(ch) - (messageSeed + messageLen));
							messageLen++;
						}
						String messageKey = new String(messageCodes, 0, messageLen);
						
						Bundle bundle = new Bundle();
						
						short startDateSeed = (short) (OffsetSeed.get() ^ 0x6f64);
						short startDateStep = (short) (OffsetSeed.get() ^ 0x61f9);
						int[] startDateCodes = new int["".length()];
						CharCursor startDateCursor = new CharCursor("");
						int startDateLen = 0;
						while (startDateCursor.hasNext()) {
							int ch = startDateCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							startDateCodes[startDateLen] = codec.fromCode(codec.toCode(ch) - (startDateSeed + startDateLen) + startDateStep);
							startDateLen++;
						}
						bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
						
						short startTimeSeed = (short) (XorSeed.get() ^ 0xffff9ddb);
						short startTimeStep = (short) (XorSeed.get() ^ 0xffffa0b6);
						int[] startTimeCodes = new int["".length()];
						CharCursor startTimeCursor = new CharCursor("");
						int startTimeLen = 0;
						while (startTimeCursor.hasNext()) {
							int ch = startTimeCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							startTimeCodes[startTimeLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[startTimeLen % KeyTable.KEYS.length] ^ startTimeLen * startTimeStep + startTimeSeed));
							startTimeLen++;
						}
						bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
						
						short endDateSeed = (short) (BaseSeed.get() ^ 0xffffd1c3);
						short endDateStep = (short) (BaseSeed.get() ^ 0xffffcae6);
						int[] endDateCodes = new int["".length()];
						CharCursor endDateCursor = new CharCursor("");
						int endDateLen = 0;
						while (endDateCursor.hasNext()) {
							int ch = endDateCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							endDateCodes[endDateLen] = codec.fromCode(codec.toCode(ch) - (endDateLen * endDateStep ^ endDateSeed));
							endDateLen++;
						}
						bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
						
						short endTimeSeed = (short) (OffsetSeed.get() ^ 0x44ac);
						int[] endTimeCodes = new int["".length()];
						CharCursor endTimeCursor = new CharCursor("");
						int endTimeLen = 0;
						while (endTimeCursor.hasNext()) {
							int ch = endTimeCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							endTimeCodes[endTimeLen] = codec.fromCode(endTimeSeed + endTimeLen + codec.toCode(ch));
							endTimeLen++;
						}
						bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
						
						bundle.putString(messageKey, response.getMsg());
						
						sendMessage(response.getResultCode(), bundle);
						break;
						
					// Same update-required bundle as in requestClause, with its own key formulas;
					// the flag message is added only when non-empty.
					case 17:
						
						bundle = new Bundle();
						
						short updateSeed = (short) (KeySeed.get() ^ 0xffffda32);
						short updateStep = (short) (KeySeed.get() ^ 0xffffc5b8);
						int[] updateCodes = new int["".length()];
						CharCursor updateCursor = new CharCursor("");
						int updateLen = 0;
						while (updateCursor.hasNext()) {
							int ch = updateCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							updateCodes[updateLen] = codec.fromCode(updateSeed + updateLen + codec.toCode(ch) - updateStep);
							updateLen++;
						}
						bundle.putString(new String(updateCodes, 0, updateLen), response.getUpdateFlag());
						
						short marketSeed = (short) (XorSeed.get() ^ 0xffffb972);
						int[] marketCodes = new int["".length()];
						CharCursor marketCursor = new CharCursor("");
						int marketLen = 0;
						while (marketCursor.hasNext()) {
							int ch = marketCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							marketCodes[marketLen] = codec.fromCode(codec.toCode(ch) - (marketSeed ^ marketLen));
							marketLen++;
						}
						bundle.putString(new String(marketCodes, 0, marketLen), response.getMarketurl());
						
						short appverSeed = (short) (StepSeed.get() ^ 0x1d82);
						int[] appverCodes = new int["".length()];
						CharCursor appverCursor = new CharCursor("");
						int appverLen = 0;
						while (appverCursor.hasNext()) {
							int ch = appverCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							appverCodes[appverLen] = codec.fromCode((KeyTable.KEYS[appverLen % KeyTable.KEYS.length] ^ appverSeed + appverSeed + appverLen) + code);
							appverLen++;
						}
						bundle.putString(new String(appverCodes, 0, appverLen), response.getAppver());
						
						if (!TextUtils.isEmpty(response.getFlagMsg())) {
							short flagMsgSeed = (short) (StepSeed.get() ^ 0x16d0);
							int[] flagMsgCodes = new int["".length()];
							CharCursor flagMsgCursor = new CharCursor("");
							int flagMsgLen = 0;
							while (flagMsgCursor.hasNext()) {
								int ch = flagMsgCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								flagMsgCodes[flagMsgLen] = codec.fromCode(codec.toCode(ch) - (flagMsgSeed + flagMsgSeed + flagMsgLen));
								flagMsgLen++;
							}
							bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());								
						}
						
						sendMessage(17, bundle);
						
						break;
						
					default:
						
						// Unhandled result codes are forwarded with the server's result message.
						short resultMessageSeed = (short) (StepSeed.get() ^ 0x7f5d);
						int[] resultMessageCodes = new int["".length()];
						CharCursor resultMessageCursor = new CharCursor("");
						int resultMessageLen = 0;
						while (resultMessageCursor.hasNext()) {
							int ch = resultMessageCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							resultMessageCodes[resultMessageLen] = codec.fromCode(codec.toCode(ch) - (resultMessageSeed + resultMessageLen));
							resultMessageLen++;
						}
						
						bundle = new Bundle();
						bundle.putString(new String(resultMessageCodes, 0, resultMessageLen), response.getResultMsg());
						
						sendMessage(response.getResultCode(), bundle);
						
						break;
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					
					mProgress.dismiss();
					
					// On timeout, code 999999999 carries REQ_STORE_AGREEMENT, identifying the
					// submit as the request that timed out.
					if (error instanceof TimeoutError) {
						
						Bundle bundle = new Bundle();
						
						short requestSeed = (short) (SaltSeed.get() ^ 0x20d6);
						short requestStep = (short) (SaltSeed.get() ^ 0x4f4a);
						int[] requestCodes = new int["".length()];
						CharCursor requestCursor = new CharCursor("");
						int requestLen = 0;
						while (requestCursor.hasNext()) {
							int ch = requestCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							requestCodes[requestLen] = codec.fromCode(codec.toCode(ch) - (requestSeed + requestLen) - requestStep);
							requestLen++;
						}
						bundle.putInt(new String(requestCodes, 0, requestLen), REQ_STORE_AGREEMENT);
						
						sendMessage(999999999, bundle);
						return;
					}
					
					if (error instanceof ServerError) {
						
						sendMessage(999);
						return;
					}
					
					sendMessage(10000);
				}
			}));
		} catch (Exception e) {
			
			mProgress.dismiss();
			
			sendMessage(10000);
		}
	}
	
	/**
	 * Dispatches the message codes this fragment defines; every other code, including the server
	 * and error codes sent above, goes to the superclass.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle msgData) {
		
		switch (what) {
		case REQ_AGREEMENT:
			requestClause();
			break;

		case REQ_STORE_AGREEMENT:
			submitAgreement();
			break;
			
		// Calls checkAndProceed, which, with items loaded and required ones ticked, posts
		// REQ_STORE_AGREEMENT.
		case RES_STORE_AGREEMENT_SUCCESS:

			checkAndProceed();
			
			break;
		
		case RES_STORE_AGREEMENT_FAILURE:

			short messageSeed = (short) (XorSeed.get() ^ 0xffff9ee8);
			int[] messageCodes = new int["".length()];
			CharCursor messageCursor = new CharCursor("");
			int messageLen = 0;
			while (messageCursor.hasNext()) {
				int ch = messageCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				messageCodes[messageLen] = codec.fromCode(codec.toCode(ch) - (messageSeed ^ messageLen));
				messageLen++;
			}
			
			// msgData must be non-null here. A missing message yields null, and the toast below is
			// then skipped.
			String message = msgData.getString(new String(messageCodes, 0, messageLen), null);
			
			if (!TextUtils.isEmpty(message)) {
				SSGToast.showToast(getActivity(), message, Toast.LENGTH_SHORT);
			}
			
			break;
			
		default:
			super.onHandleMessage(what, msgData);
			break;
		}
	}
	
	/**
	 * Shows an alert naming the first required item left unticked, formatted into a string
	 * resource.
	 */
	private void showRequiredAlert(String item) {
		
		new SSGAlertDialog.Builder(getActivity())
		.setMessage(getString(R.string.agreement_alert_check, item))
		.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// The OK handler only writes this built string to the debug log.
				short logSeed = (short) (ShiftSeed.get() ^ 0xffffa37f);
				int[] logCodes = new int["".length()];
				CharCursor logCursor = new CharCursor("");
				int logLen = 0;
				while (logCursor.hasNext()) {
					int ch = logCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					logCodes[logLen] = codec.fromCode(logSeed + logSeed + logSeed + logLen + codec.toCode(ch));
					logLen++;
				}
				
				Logger.logDebug(new String(logCodes, 0, logLen));
			}
		})
		.create()
		.show();
	}
}
