/*
 * Shows the mobile cards that the server reports for this device and lets the user pick one to
 * register. onActivityCreated reads two firm codes from the launching intent, chooses between the
 * multi-card list and the single-card HDCD layout, logs an analytics event and posts
 * REQUEST_MOBILE_CARD_LIST. onHandleMessage turns that message into loadMobileCards, which
 * encrypts the device id, two stored preference values and both firm codes with the handshake
 * manager and sends them through Volley. A valid reply is decrypted, parsed with Gson and posted
 * back as COMPLATE_MOBILE_CARD_LIST for applyMobileCardList to display. The register button then
 * calls launchCardRegister, which packs the chosen card's fields into an Intent for an activity in
 * this app's package. Bundle keys, analytics names, the intent action and the reflective lookup
 * names are all rebuilt at run time by small per-character loops over a CharCursor.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardConfigVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.MobileCardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.MobileCards;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.utils.ViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySource;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NoiseSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;

/**
 * Acts as the click listener for every button it binds and as the list's item-click listener. It
 * also picks up the ResultCode constants through its interface.
 */
public class InputMobileCardFragment extends SSGFragment implements ResultCode,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final int RADIOBUTTON_LEFTPADDING = 10;

	/**
	 * Message codes that this fragment posts to itself with sendMessage and dispatches in
	 * onHandleMessage. REQUEST starts a fetch, and COMPLATE carries the parsed card list back to
	 * the screen.
	 */
	private static final int REQUEST_MOBILE_CARD_LIST = 50001;
	private static final int COMPLATE_MOBILE_CARD_LIST = 50002;

	/**
	 * llContent holds the multi-card list and llContent_HDCD holds the single-card view.
	 * applyMobileCardList shows exactly one of the two, and showEmptyState hides both in favour of
	 * llEmpty.
	 */
	private LinearLayout llContent;
	private LinearLayout llContent_HDCD;
	private LinearLayout llEmpty;
	private LinearLayout llButton;
	private LinearLayout llErrorInfo;
	private LinearLayout llErrorInfo_01;

	private Button mDirectInputButton;
	private Button mHomeButton;
	private Button mRegisterButton;
	private Button tvReSearch;
	private ImageButton mButtonClose;
	private ListView mList;

	/**
	 * Wraps the same ArrayList instance as mMobileCards. Changing that list and then calling
	 * notifyDataSetChanged is how rows get refreshed.
	 */
	private ItemAdapter mAdapter;

	private RequestQueue mRequestQueue;
	private TextView tvTitle;
	private TextView tvMobileCardName;
	private TextView tvMobileCardExpire;
	private TextView tvContent;
	private TextView tvErrorInfo;
	private TextView tvErrorInfo_01;

	/**
	 * Created in bindViews, so it exists only after onCreateView has run. applyMobileCardList
	 * refills it in place rather than replacing the reference, which keeps the adapter's view of
	 * it current.
	 */
	private ArrayList<MobileCardModel> mMobileCards;

	/**
	 * Total count that the server reported in the last successful reply. loadMobileCards posts a
	 * list only when this is nonzero and equals the list size, and onClick fetches again while it
	 * is zero.
	 */
	private int mTotalGdsCnt;

	/**
	 * Display firm code taken from the launch intent. Each method compares it with a string it
	 * rebuilds itself to decide whether the HDCD path applies, and launchCardRegister forwards it.
	 */
	private String mCardDispFirmCode;
	/**
	 * Firm code taken from the launch intent. It is sent encrypted with the card list request and
	 * forwarded by launchCardRegister.
	 */
	private String mCardFirmCode;
	/**
	 * Set from each successful card list reply and passed on to the registration activity.
	 */
	private String mCardAnylinkCode;
	private CardConfigVO mCardConfig;

	private String signStr;
	private int pwLength;

	/**
	 * Request code that the direct-input button passes to addNextPage.
	 */
	private static final int REQ_GER_RSAKEY = 50003;

	private byte[] mRsaKey;
	/**
	 * Fields of the first card in the reply, kept only on the HDCD path, where no list row is
	 * chosen. launchCardRegister reads these instead of the checked list row.
	 */
	private String mStrIssurNo;
	private String mStrAffiFirmNo;
	private String mStrDate;

	/**
	 * Obtained in onCreateView. onActivityCreated and onResume log through it, so they depend on
	 * onCreateView having run first.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * elapsedRealtime of the last register launch that was accepted. It starts at zero, so the
	 * first tap after boot is accepted once more than a second of uptime has passed.
	 */
	private long mLastClickTime = 0L;

	/**
	 * Runs after onCreateView, so the views from bindViews and mFirebaseAnalytics are ready here.
	 * The extras bundle is used without a null check, so the launching intent has to carry extras.
	 */
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		mPreferences = AppManager.getPreferece();
		mRequestQueue = AppManager.getRequestQueue();

		Intent intent = getActivity().getIntent();
		Bundle args = intent.getExtras();

		// Each loop of this shape rebuilds a string one code point at a time. Every code from the
		// cursor is decoded by its CharCodec, shifted, and re-encoded into the array. Here the
		// shift is twice the seed plus the index, so index 3 moves by 2*seed+3. The seed is a
		// Source value XORed with a constant and narrowed to short.
		short dispFirmSeed = (short) (KeySource.value() ^ 0x1093);
		int[] dispFirmCodes = new int["".length()];
		CharCursor dispFirmCursor = new CharCursor("");
		int dispFirmCount = 0;
		while (dispFirmCursor.hasNext()) {
			int code = dispFirmCursor.next();
			CharCodec codec = CharCodec.of(code);
			dispFirmCodes[dispFirmCount] = codec.encode(codec.decode(code) - (dispFirmSeed + dispFirmSeed + dispFirmCount));
			dispFirmCount++;
		}
		// A missing extra yields null here, and the equals checks below then simply return false.
		mCardDispFirmCode = args.getString(new String(dispFirmCodes, 0, dispFirmCount));

		// Same scheme, but the shift is added rather than subtracted. It is seed plus index plus a
		// second offset, and both values come from ShiftSource.
		short firmSeed = (short) (ShiftSource.value() ^ 0xffff85d5);
		short firmOffset = (short) (ShiftSource.value() ^ 0xffffae4d);
		int[] firmCodes = new int["".length()];
		CharCursor firmCursor = new CharCursor("");
		int firmCount = 0;
		while (firmCursor.hasNext()) {
			int code = firmCursor.next();
			CharCodec codec = CharCodec.of(code);
			firmCodes[firmCount] = codec.encode(firmSeed + firmCount + codec.decode(code) + firmOffset);
			firmCount++;
		}
		mCardFirmCode = intent.getExtras().getString(new String(firmCodes, 0, firmCount));

		// The shift subtracted here is three times the seed plus the index.
		short hdcdSeed = (short) (SaltSource.value() ^ 0x450);
		int[] hdcdCodes = new int["".length()];
		CharCursor hdcdCursor = new CharCursor("");
		int hdcdCount = 0;
		while (hdcdCursor.hasNext()) {
			int code = hdcdCursor.next();
			CharCodec codec = CharCodec.of(code);
			hdcdCodes[hdcdCount] = codec.encode(codec.decode(code) - (hdcdSeed + hdcdSeed + hdcdSeed + hdcdCount));
			hdcdCount++;
		}
		// equals is called on the rebuilt string, so a null mCardDispFirmCode gives false and
		// leads to the list layout rather than an exception.
		boolean isHdcdMobileCard = new String(hdcdCodes, 0, hdcdCount).equals(mCardDispFirmCode);

		// Event name for the analytics call made in either branch below.
		short eventSeed = (short) (ShiftSource.value() ^ 0xffffab5d);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventCount = 0;
		while (eventCursor.hasNext()) {
			int code = eventCursor.next();
			CharCodec codec = CharCodec.of(code);
			eventCodes[eventCount] = codec.encode(eventSeed + eventSeed + eventCount + codec.decode(code));
			eventCount++;
		}
		String eventName = new String(eventCodes, 0, eventCount);

		// Operator precedence makes the added shift (index*step) XOR seed. At index 0 it is
		// therefore just the seed.
		short thirdSeed = (short) (PadSource.value() ^ 0xffffc4cd);
		short thirdStep = (short) (PadSource.value() ^ 0xffffef7e);
		int[] thirdCodes = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdCount = 0;
		while (thirdCursor.hasNext()) {
			int code = thirdCursor.next();
			CharCodec codec = CharCodec.of(code);
			thirdCodes[thirdCount] = codec.encode((thirdCount * thirdStep ^ thirdSeed) + codec.decode(code));
			thirdCount++;
		}
		String thirdParamKey = new String(thirdCodes, 0, thirdCount);

		// The added shift is three times the seed plus the index.
		short secondSeed = (short) (SeedSource.value() ^ 0xffffe249);
		int[] secondCodes = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondCount = 0;
		while (secondCursor.hasNext()) {
			int code = secondCursor.next();
			CharCodec codec = CharCodec.of(code);
			secondCodes[secondCount] = codec.encode(secondSeed + secondSeed + secondSeed + secondCount + codec.decode(code));
			secondCount++;
		}
		String secondParamKey = new String(secondCodes, 0, secondCount);

		// The shift is KEY[index % length] XOR (2*seed + index*step), because + and * bind tighter
		// than ^. The modulo wraps the table index, so strings longer than KeyTable.KEY reuse its
		// entries from the start.
		short firstSeed = (short) (OffsetSource.value() ^ 0xffffc6d7);
		short firstStep = (short) (OffsetSource.value() ^ 0xffffe924);
		int[] firstCodes = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstCount = 0;
		while (firstCursor.hasNext()) {
			int code = firstCursor.next();
			CharCodec codec = CharCodec.of(code);
			firstCodes[firstCount] = codec.encode((KeyTable.KEY[firstCount % KeyTable.KEY.length] ^ firstSeed + firstSeed + firstCount * firstStep) + codec.decode(code));
			firstCount++;
		}
		String firstParamKey = new String(firstCodes, 0, firstCount);

		// The HDCD card uses the single-card layout and its own title. It logs the event with all
		// three parameters set to the HDCD analytics string.
		if (isHdcdMobileCard) {
			llContent.setVisibility(View.GONE);
			llContent_HDCD.setVisibility(View.VISIBLE);
			tvTitle.setText(R.string.input_mobile_card_title_01);

			Bundle bundleBiz = new Bundle();
			bundleBiz
			        .putString(
			                firstParamKey,
			                getResources()
			                        .getString(
			                                R.string.google_analytics_register_mobile_card_hdcd));
			bundleBiz.putString(
			        secondParamKey,
			        getResources()
			                .getString(
			                        R.string.google_analytics_register_mobile_card_hdcd));
			bundleBiz.putString(
			        thirdParamKey,
			        getResources()
			                .getString(
			                        R.string.google_analytics_register_mobile_card_hdcd));
			mFirebaseAnalytics.logEvent(eventName, bundleBiz);

		} else {
			// Any other card shows the selectable list and logs the same event with the second
			// analytics string in all three parameters.
			llContent.setVisibility(View.VISIBLE);
			llContent_HDCD.setVisibility(View.GONE);
			tvTitle.setText(R.string.input_mobile_card_title);

			Bundle bundleBiz = new Bundle();
			bundleBiz
			        .putString(
			                firstParamKey,
			                getResources()
			                        .getString(
			                                R.string.google_analytics_register_mobile_card_sccd));
			bundleBiz.putString(
			        secondParamKey,
			        getResources()
			                .getString(
			                        R.string.google_analytics_register_mobile_card_sccd));
			bundleBiz.putString(
			        thirdParamKey,
			        getResources()
			                .getString(
			                        R.string.google_analytics_register_mobile_card_sccd));
			mFirebaseAnalytics.logEvent(eventName, bundleBiz);

		}

		// The fetch is posted as a message rather than called inline, so it runs through
		// onHandleMessage just like the retry paths in onClick.
		sendMessage(REQUEST_MOBILE_CARD_LIST);
	}

	/**
	 * Dispatches on view id; ids with no case are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_input_direct:
			// Opens the manual-entry page with REQ_GER_RSAKEY and no arguments.
			addNextPage(REQ_GER_RSAKEY, null);
			break;
		case R.id.btn_register:
			// The subtracted shift is KEY[index % length] XOR (seed + index).
			short hdcdSeed = (short) (MaskSource.value() ^ 0xffffd4d7);
			int[] hdcdCodes = new int["".length()];
			CharCursor hdcdCursor = new CharCursor("");
			int hdcdCount = 0;
			while (hdcdCursor.hasNext()) {
				int code = hdcdCursor.next();
				CharCodec codec = CharCodec.of(code);
				hdcdCodes[hdcdCount] = codec.encode(codec.decode(code) - (KeyTable.KEY[hdcdCount % KeyTable.KEY.length] ^ hdcdSeed + hdcdCount));
				hdcdCount++;
			}
			// The HDCD card launches at once, because its fields were stored in
			// applyMobileCardList. For a list card, an empty list or a zero total triggers a new
			// fetch instead, so launchCardRegister never indexes an empty list from this path.
			if (new String(hdcdCodes, 0, hdcdCount).equals(mCardDispFirmCode)) {
				launchCardRegister();
			} else {
				if (mMobileCards.size() == 0 || mTotalGdsCnt == 0) {
					sendMessage(REQUEST_MOBILE_CARD_LIST);
				} else {
					launchCardRegister();
				}
			}
			break;
		// Home and close behave the same way. Both cast the host to CardManageActivity, so this
		// fragment must be hosted by that activity.
		case R.id.btn_home:
			((CardManageActivity) getActivity()).showBackConfirmDialog();
			break;
		case R.id.btn_close:
			((CardManageActivity) getActivity()).showBackConfirmDialog();
			break;
		// Re-search sends the same request message as the initial load.
		case R.id.tv_re_search:
			sendMessage(REQUEST_MOBILE_CARD_LIST);
			break;
		default:
			break;

		}
	}

	/**
	 * Inflates the layout without attaching it, creates the analytics instance and binds all views
	 * before returning. The later lifecycle callbacks rely on this order.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_input_mobilecard_info, container, false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		bindViews(rootView);
		return rootView;
	}

	/**
	 * Only the two list messages are handled here. Other codes fall through to the default case
	 * and are left alone.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle args) {
		switch (what) {
		case REQUEST_MOBILE_CARD_LIST:
			loadMobileCards();
			break;
		case COMPLATE_MOBILE_CARD_LIST:
			applyMobileCardList(args);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the tapped position in the adapter, then sets the checked state on every row so that
	 * only the tapped one stays checked. notifyDataSetChanged redraws the rows, and getView checks
	 * each row again against mSelectPostion, so both sources of state agree.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mAdapter.mSelectPostion = position;

		final int count = mList.getCount();
		for (int i = 0; i < count; i++) {
			if (position == i) {
				mList.setItemChecked(i, true);
			} else {
				mList.setItemChecked(i, false);
			}
		}

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Logs a screen event on every resume, with a parameter that names the HDCD or list variant.
	 * On the first show it runs after onActivityCreated, so mCardDispFirmCode is already set.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		String basicMethod;

		// The added shift is seed XOR index, so index 0 shifts by the seed alone.
		short hdcdSeed = (short) (OffsetSource.value() ^ 0xffffda4f);
		int[] hdcdCodes = new int["".length()];
		CharCursor hdcdCursor = new CharCursor("");
		int hdcdCount = 0;
		while (hdcdCursor.hasNext()) {
			int code = hdcdCursor.next();
			CharCodec codec = CharCodec.of(code);
			hdcdCodes[hdcdCount] = codec.encode((hdcdSeed ^ hdcdCount) + codec.decode(code));
			hdcdCount++;
		}
		boolean isHdcdMobileCard = new String(hdcdCodes, 0, hdcdCount).equals(mCardDispFirmCode);

		// Subtracts seed plus index, and then the offset, from each decoded code.
		short paramSeed = (short) (ShiftSource.value() ^ 0xfffff241);
		short paramOffset = (short) (ShiftSource.value() ^ 0xfffff4b4);
		int[] paramCodes = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramCount = 0;
		while (paramCursor.hasNext()) {
			int code = paramCursor.next();
			CharCodec codec = CharCodec.of(code);
			paramCodes[paramCount] = codec.encode(codec.decode(code) - (paramSeed + paramCount) - paramOffset);
			paramCount++;
		}
		String schemeEventName = new String(paramCodes, 0, paramCount);
		if (isHdcdMobileCard) {

			basicMethod = getResources().getString(
			                R.string.google_analytics_register_mobile_card_hdcd);

		} else {

			basicMethod = getResources().getString(
			                R.string.google_analytics_register_mobile_card_sccd);

		}

		// The bundle holds a single entry whose value is the variant string chosen above.
		bundle.putString(schemeEventName, basicMethod);

		// The shift subtracted is seed plus index.
		short screenSeed = (short) (KeySource.value() ^ 0x7d86);
		int[] screenCodes = new int["".length()];
		CharCursor screenCursor = new CharCursor("");
		int screenCount = 0;
		while (screenCursor.hasNext()) {
			int code = screenCursor.next();
			CharCodec codec = CharCodec.of(code);
			screenCodes[screenCount] = codec.encode(codec.decode(code) - (screenSeed + screenCount));
			screenCount++;
		}
		String screenLogName = new String(screenCodes, 0, screenCount);

		mFirebaseAnalytics.logEvent(screenLogName, bundle);
	}

	/**
	 * Looks up every view once and wires the listeners. It also creates the card list and its
	 * adapter, so all of this must run before any handler touches those fields.
	 */
	private void bindViews(View rootView) {
		llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
		llContent_HDCD = (LinearLayout) rootView.findViewById(R.id.ll_content_hdcd);
		llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
		llButton = (LinearLayout) rootView.findViewById(R.id.ll_button);

		mDirectInputButton = (Button) rootView.findViewById(R.id.btn_input_direct);
		mHomeButton = (Button) rootView.findViewById(R.id.btn_home);
		mRegisterButton = (Button) rootView.findViewById(R.id.btn_register);
		mDirectInputButton.setOnClickListener(this);
		mHomeButton.setOnClickListener(this);
		mRegisterButton.setOnClickListener(this);

		// Created before the adapter because the adapter keeps this exact reference.
		mMobileCards = new ArrayList<MobileCardModel>();

		mButtonClose = (ImageButton) rootView.findViewById(R.id.btn_close);
		mButtonClose.setVisibility(View.VISIBLE);
		mButtonClose.setOnClickListener(this);

		mAdapter = new ItemAdapter(getActivity(),
				R.layout.layout_mobilecard_item, mMobileCards);
		mList = (ListView) rootView.findViewById(R.id.lv_mobilecard);
		mList.setAdapter(mAdapter);
		mList.setItemsCanFocus(false);
		// Single-choice mode is what makes getCheckedItemPosition meaningful in
		// launchCardRegister.
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mList.setOnItemClickListener(this);

		tvReSearch = (Button) rootView.findViewById(R.id.tv_re_search);
		tvReSearch.setOnClickListener(this);

		tvTitle = (TextView) rootView.findViewById(R.id.tv_mobile_card_title);
		tvMobileCardName = (TextView) rootView
				.findViewById(R.id.tv_mobile_card_name);
		tvMobileCardExpire = (TextView) rootView
				.findViewById(R.id.tv_mobile_card_expire);
		tvContent = (TextView) rootView
				.findViewById(R.id.tv_input_mobile_card_content);

		// Colours part of the content text. start is one character before the keyword and end is
		// start + length + 1, which is the keyword's end. With the keyword at index 10 and length
		// 4, the span runs from 9 to 14. This relies on the keyword occurring in the content.
		String content = getResources().getString(
				R.string.input_mobile_card_content);
		String keyword = getResources().getString(
				R.string.input_mobile_card_content_color);

		int keywordColor = getResources().getColor(R.color.brightRed);
		int start = content.indexOf(keyword) - 1;
		int end = start + keyword.length() + 1;
		tvContent.setText(Utils.applyTextStyle(2, content,
				start, end, keywordColor, 0));

		llErrorInfo = (LinearLayout) rootView.findViewById(R.id.ll_error_info);
		llErrorInfo_01 = (LinearLayout) rootView.findViewById(R.id.ll_error_info_01);

		tvErrorInfo = (TextView) rootView.findViewById(R.id.tv_error_info);
		tvErrorInfo_01 = (TextView) rootView.findViewById(R.id.tv_error_info_01);
	}

	/**
	 * Encrypts the request fields and queues the card list call. Each early failure dismisses the
	 * progress dialog, posts code 24 for an INISAFENetException or 10000 for anything else, and
	 * returns without sending the request.
	 */
	private void loadMobileCards() {
		// Key name passed to every encrypt call in this method. The shift is seed + index -
		// offset.
		short cipherSeed = (short) (ShiftSource.value() ^ 0xffffddee);
		short cipherOffset = (short) (ShiftSource.value() ^ 0xffffb02a);
		int[] cipherCodes = new int["".length()];
		CharCursor cipherCursor = new CharCursor("");
		int cipherCount = 0;
		while (cipherCursor.hasNext()) {
			int code = cipherCursor.next();
			CharCodec codec = CharCodec.of(code);
			cipherCodes[cipherCount] = codec.encode(cipherSeed + cipherCount + codec.decode(code) - cipherOffset);
			cipherCount++;
		}
		String cipherKey = new String(cipherCodes, 0, cipherCount);

		final HandShakeManager manager = AppManager.getHandShakeManager();

		// Shown here and dismissed on every exit path, whether early, in the response listener or
		// in the error listener.
		mProgress.show();

		byte[] encDeviceId;

		try {
			encDeviceId = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
		} catch (INISAFENetException e) {
			mProgress.dismiss();

			sendMessage(24);

			return;
		} catch (Exception e) {
			mProgress.dismiss();

			sendMessage(10000);

			return;
		}

		// Preference key whose stored value is encrypted second. The shift subtracted is seed XOR
		// index.
		short storedIdSeed = (short) (PadSource.value() ^ 0xffff8df8);
		int[] storedIdCodes = new int["".length()];
		CharCursor storedIdCursor = new CharCursor("");
		int storedIdCount = 0;
		while (storedIdCursor.hasNext()) {
			int code = storedIdCursor.next();
			CharCodec codec = CharCodec.of(code);
			storedIdCodes[storedIdCount] = codec.encode(codec.decode(code) - (storedIdSeed ^ storedIdCount));
			storedIdCount++;
		}
		String storedIdKey = new String(storedIdCodes, 0, storedIdCount);

		byte[] encStoredId;

		try {
			// If the preference is absent, getString returns null and getBytes throws. The generic
			// catch then turns that into message 10000.
			encStoredId = manager.encrypt(cipherKey, mPreferences.getString(storedIdKey, null).getBytes());
		} catch (INISAFENetException e) {
			mProgress.dismiss();

			sendMessage(24);

			return;
		} catch (Exception e) {
			mProgress.dismiss();

			sendMessage(10000);

			return;
		}

		// Preference key for the third encrypted value. The shift is KEY[index % length] XOR
		// (2*seed + index).
		short storedInfoSeed = (short) (SeedSource.value() ^ 0xffffdd46);
		int[] storedInfoCodes = new int["".length()];
		CharCursor storedInfoCursor = new CharCursor("");
		int storedInfoCount = 0;
		while (storedInfoCursor.hasNext()) {
			int code = storedInfoCursor.next();
			CharCodec codec = CharCodec.of(code);
			storedInfoCodes[storedInfoCount] = codec.encode((KeyTable.KEY[storedInfoCount % KeyTable.KEY.length] ^ storedInfoSeed + storedInfoSeed + storedInfoCount) + codec.decode(code));
			storedInfoCount++;
		}
		String storedInfoKey = new String(storedInfoCodes, 0, storedInfoCount);

		// The remaining encryptions and the enqueue share one try block. A failure in any of them
		// maps to the same 24 or 10000 message.
		try {
			byte[] encStoredInfo = manager.encrypt(cipherKey, mPreferences.getString(storedInfoKey, null).getBytes());
			byte[] cardFirmCodeSignature = manager.encrypt(cipherKey,
			        mCardFirmCode.getBytes());
			byte[] cardDispFirmCodeSignature = manager.encrypt(cipherKey,
			        mCardDispFirmCode.getBytes());

			// Sends the app version name and the five encrypted arrays. Success and failure arrive
			// in the two listeners defined inline.
			mRequestQueue.add(HttpHelper.getMobileCardList(
			        Utils.getVersionName(getActivity()), encDeviceId,
			        encStoredId, encStoredInfo, cardFirmCodeSignature,
			        cardDispFirmCodeSignature, new Response.Listener<BaseVO>() {
				        @Override
				        public void onResponse(BaseVO response) {

					        // All four log prefixes are built before the result code is known,
					        // because several branches use them.
					        short totalSeed = (short) (NoiseSource.value() ^ 0x4807);
					        int[] totalCodes = new int["".length()];
					        CharCursor totalCursor = new CharCursor("");
					        int totalCount = 0;
					        while (totalCursor.hasNext()) {
						        int code = totalCursor.next();
						        CharCodec codec = CharCodec.of(code);
						        totalCodes[totalCount] = codec.encode(totalSeed + totalSeed + totalCount + codec.decode(code));
						        totalCount++;
					        }
					        String totalLogPrefix = new String(totalCodes, 0, totalCount);

					        short listSeed = (short) (MaskSource.value() ^ 0xffffa425);
					        short listStep = (short) (MaskSource.value() ^ 0xffffa29b);
					        int[] listCodes = new int["".length()];
					        CharCursor listCursor = new CharCursor("");
					        int listCount = 0;
					        while (listCursor.hasNext()) {
						        int code = listCursor.next();
						        CharCodec codec = CharCodec.of(code);
						        listCodes[listCount] = codec.encode((listCount * listStep ^ listSeed) + codec.decode(code));
						        listCount++;
					        }
					        String listLogPrefix = new String(listCodes, 0, listCount);

					        short dataSeed = (short) (SaltSource.value() ^ 0x2c33);
					        int[] dataCodes = new int["".length()];
					        CharCursor dataCursor = new CharCursor("");
					        int dataCount = 0;
					        while (dataCursor.hasNext()) {
						        int code = dataCursor.next();
						        CharCodec codec = CharCodec.of(code);
						        dataCodes[dataCount] = codec.encode(dataSeed + dataSeed + dataSeed + dataCount + codec.decode(code));
						        dataCount++;
					        }
					        String dataLogPrefix = new String(dataCodes, 0, dataCount);

					        short responseSeed = (short) (KeySource.value() ^ 0x26ac);
					        short responseStep = (short) (KeySource.value() ^ 0x1945);
					        int[] responseCodes = new int["".length()];
					        CharCursor responseCursor = new CharCursor("");
					        int responseCount = 0;
					        while (responseCursor.hasNext()) {
						        int code = responseCursor.next();
						        CharCodec codec = CharCodec.of(code);
						        responseCodes[responseCount] = codec.encode((KeyTable.KEY[responseCount % KeyTable.KEY.length] ^ responseSeed + responseSeed + responseCount * responseStep) + codec.decode(code));
						        responseCount++;
					        }
					        String responseLogPrefix = new String(responseCodes, 0, responseCount);

					        // Logs the whole response object with the response prefix before any
					        // branch runs.
					        Logger.logDebug(new StringBuilder(responseLogPrefix).append(response.toString()).toString());

					        // Dismissed before the switch so that every result branch starts with
					        // the dialog gone.
					        mProgress.dismiss();

					        // Result 0 carries the list, 999 and 2999 carry a time window and a
					        // message, and 17 carries update data. Any other code drops out of the
					        // switch to the empty state.
					        switch (response.getResultCode()) {
					        case 0: {

						        // Key name for decrypt, built separately from the cipherKey used
						        // for encryption.
						        short decryptSeed = (short) (MaskSource.value() ^ 0xffffa2fc);
						        int[] decryptCodes = new int["".length()];
						        CharCursor decryptCursor = new CharCursor("");
						        int decryptCount = 0;
						        while (decryptCursor.hasNext()) {
							        int code = decryptCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        decryptCodes[decryptCount] = codec.encode(codec.decode(code) - (decryptSeed ^ decryptCount));
							        decryptCount++;
						        }
						        String decryptKey = new String(decryptCodes, 0, decryptCount);

						        try {

							        // The data field is decrypted as bytes and turned into a JSON
							        // string with the platform default charset.
							        byte[] decrypted = manager.decrypt(decryptKey,
							                response.getData().getBytes());
							        String cardListJson = new String(decrypted);

							        Logger.logDebug(dataLogPrefix.concat(cardListJson));

							        Gson gson = new Gson();

							        MobileCards resData = gson.fromJson(
							                cardListJson, MobileCards.class);

							        ArrayList<MobileCardModel> cards = resData
							                .getCardList();

							        Logger.logDebug(new StringBuilder(listLogPrefix).append(
							                cards.size()).toString());

							        // The total and the anylink code are stored before validation,
							        // so they are kept even when the empty state is shown.
							        mTotalGdsCnt = resData.getTotalGdsCnt();

							        mCardAnylinkCode = resData.getAnylinkcardcd();

							        Logger.logDebug(new StringBuilder(totalLogPrefix).append(
							                mTotalGdsCnt).toString());

							        // Posts the list only when the total is nonzero and equals the
							        // list size. A total of 3 with 2 cards shows the empty state,
							        // as does a total of 0 with 0 cards. A total of 2 with 2 cards
							        // is posted.
							        if ((resData == null)
							                || (mTotalGdsCnt != cards.size())) {
								        if (mTotalGdsCnt != cards.size()) {
									        showEmptyState();
								        } else {
									        showEmptyState();
								        }
							        } else {
								        if (mTotalGdsCnt == 0) {
									        showEmptyState();
								        } else {
									        Bundle args = new Bundle();

									        // The key built here and resultListKey in
									        // applyMobileCardList come from different loops. The
									        // list is found only if both loops produce the same
									        // string.
									        short cardListSeed = (short) (PadSource.value() ^ 0xffffa710);
									        int[] cardListCodes = new int["".length()];
									        CharCursor cardListCursor = new CharCursor("");
									        int cardListCount = 0;
									        while (cardListCursor.hasNext()) {
										        int code = cardListCursor.next();
										        CharCodec codec = CharCodec.of(code);
										        cardListCodes[cardListCount] = codec.encode((KeyTable.KEY[cardListCount % KeyTable.KEY.length] ^ cardListSeed + cardListSeed + cardListCount) + codec.decode(code));
										        cardListCount++;
									        }

									        args.putParcelableArrayList(new String(cardListCodes, 0, cardListCount), cards);
									        sendMessage(COMPLATE_MOBILE_CARD_LIST,
									                args);
								        }
							        }

						        } catch (Exception e) {
							        short errorSeed = (short) (KeySource.value() ^ 0x6a9c);
							        int[] errorCodes = new int["".length()];
							        CharCursor errorCursor = new CharCursor("");
							        int errorCount = 0;
							        while (errorCursor.hasNext()) {
								        int code = errorCursor.next();
								        CharCodec codec = CharCodec.of(code);
								        errorCodes[errorCount] = codec.encode(codec.decode(code) - (errorSeed + errorSeed + errorCount));
								        errorCount++;
							        }
							        String errorLogPrefix = new String(errorCodes, 0, errorCount);

							        Logger.logDebug(new StringBuilder(errorLogPrefix).append(e).toString());
							        sendMessage(10000);
						        }

						        // Returning here stops the success path from reaching the
						        // showEmptyState call after the switch.
						        return;
					        }
					        // Both codes forward the start and end date, the start and end time,
					        // and the message under rebuilt keys. The result code itself is reused
					        // as the message id.
					        case 999:
					        case 2999: {
						        Bundle params = new Bundle();

						        // The subtracted shift is KEY[index % length] XOR (seed + index).
						        short startDateSeed = (short) (SaltSource.value() ^ 0x4129);
						        int[] startDateCodes = new int["".length()];
						        CharCursor startDateCursor = new CharCursor("");
						        int startDateCount = 0;
						        while (startDateCursor.hasNext()) {
							        int code = startDateCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        startDateCodes[startDateCount] = codec.encode(codec.decode(code) - (KeyTable.KEY[startDateCount % KeyTable.KEY.length] ^ startDateSeed + startDateCount));
							        startDateCount++;
						        }
						        String startDateKey = new String(startDateCodes, 0, startDateCount);
						        params.putString(startDateKey,
						                response.getStartDate());

						        // The added shift is seed XOR index.
						        short startTimeSeed = (short) (KeySource.value() ^ 0x35e0);
						        int[] startTimeCodes = new int["".length()];
						        CharCursor startTimeCursor = new CharCursor("");
						        int startTimeCount = 0;
						        while (startTimeCursor.hasNext()) {
							        int code = startTimeCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        startTimeCodes[startTimeCount] = codec.encode((startTimeSeed ^ startTimeCount) + codec.decode(code));
							        startTimeCount++;
						        }
						        String startTimeKey = new String(startTimeCodes, 0, startTimeCount);
						        params.putString(startTimeKey,
						                response.getStartTime());

						        // Subtracts seed plus index and then the offset.
						        short endDateSeed = (short) (SeedSource.value() ^ 0xfffffdf0);
						        short endDateOffset = (short) (SeedSource.value() ^ 0xffffd6f4);
						        int[] endDateCodes = new int["".length()];
						        CharCursor endDateCursor = new CharCursor("");
						        int endDateCount = 0;
						        while (endDateCursor.hasNext()) {
							        int code = endDateCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        endDateCodes[endDateCount] = codec.encode(codec.decode(code) - (endDateSeed + endDateCount) - endDateOffset);
							        endDateCount++;
						        }
						        String endDateKey = new String(endDateCodes, 0, endDateCount);
						        params.putString(endDateKey,
						                response.getEndDate());

						        short endTimeSeed = (short) (NoiseSource.value() ^ 0x3f95);
						        int[] endTimeCodes = new int["".length()];
						        CharCursor endTimeCursor = new CharCursor("");
						        int endTimeCount = 0;
						        while (endTimeCursor.hasNext()) {
							        int code = endTimeCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        endTimeCodes[endTimeCount] = codec.encode(codec.decode(code) - (endTimeSeed + endTimeCount));
							        endTimeCount++;
						        }
						        String endTimeKey = new String(endTimeCodes, 0, endTimeCount);
						        params.putString(endTimeKey,
						                response.getEndTime());

						        // Subtracts seed plus index and then adds the offset back.
						        short msgSeed = (short) (PadSource.value() ^ 0xffffcf80);
						        short msgOffset = (short) (PadSource.value() ^ 0xffff8922);
						        int[] msgCodes = new int["".length()];
						        CharCursor msgCursor = new CharCursor("");
						        int msgCount = 0;
						        while (msgCursor.hasNext()) {
							        int code = msgCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        msgCodes[msgCount] = codec.encode(codec.decode(code) - (msgSeed + msgCount) + msgOffset);
							        msgCount++;
						        }
						        String msgKey = new String(msgCodes, 0, msgCount);
						        params.putString(msgKey,
						                response.getMsg());

						        sendMessage(response.getResultCode(), params);

						        return;
					        }
					        // Update case. It forwards the update flag, the market URL and the app
					        // version, and adds the flag message only when it is non-empty.
					        case 17: {
						        Bundle params = new Bundle();

						        short updateSeed = (short) (ShiftSource.value() ^ 0xffffb782);
						        short updateStep = (short) (ShiftSource.value() ^ 0xffffe297);
						        int[] updateCodes = new int["".length()];
						        CharCursor updateCursor = new CharCursor("");
						        int updateCount = 0;
						        while (updateCursor.hasNext()) {
							        int code = updateCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        // The subtracted shift is KEY[index % length] XOR (index*step
							        // + seed).
							        updateCodes[updateCount] = codec.encode(codec.decode(code) - (KeyTable.KEY[updateCount % KeyTable.KEY.length] ^ updateCount * updateStep + updateSeed));
							        updateCount++;
						        }
						        String needUpdateKey = new String(updateCodes, 0, updateCount);
						        params.putString(needUpdateKey,
						                response.getUpdateFlag());

						        short marketSeed = (short) (SaltSource.value() ^ 0x51d2);
						        short marketStep = (short) (SaltSource.value() ^ 0x168f);
						        int[] marketCodes = new int["".length()];
						        CharCursor marketCursor = new CharCursor("");
						        int marketCount = 0;
						        while (marketCursor.hasNext()) {
							        int code = marketCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        marketCodes[marketCount] = codec.encode(codec.decode(code) - (marketCount * marketStep ^ marketSeed));
							        marketCount++;
						        }
						        String markerUrlKey = new String(marketCodes, 0, marketCount);
						        params.putString(markerUrlKey,
						                response.getMarketurl());

						        short appVerSeed = (short) (SaltSource.value() ^ 0x50a4);
						        int[] appVerCodes = new int["".length()];
						        CharCursor appVerCursor = new CharCursor("");
						        int appVerCount = 0;
						        while (appVerCursor.hasNext()) {
							        int code = appVerCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        appVerCodes[appVerCount] = codec.encode(appVerSeed + appVerCount + codec.decode(code));
							        appVerCount++;
						        }
						        String appVerKey = new String(appVerCodes, 0, appVerCount);
						        params.putString(appVerKey,
						                response.getAppver());

						        if (!TextUtils.isEmpty(response.getFlagMsg())) {
							        short flagMsgSeed = (short) (SeedSource.value() ^ 0xffffa15b);
							        short flagMsgOffset = (short) (SeedSource.value() ^ 0xffffdec8);
							        int[] flagMsgCodes = new int["".length()];
							        CharCursor flagMsgCursor = new CharCursor("");
							        int flagMsgCount = 0;
							        while (flagMsgCursor.hasNext()) {
								        int code = flagMsgCursor.next();
								        CharCodec codec = CharCodec.of(code);
								        flagMsgCodes[flagMsgCount] = codec.encode(flagMsgSeed + flagMsgCount + codec.decode(code) - flagMsgOffset);
								        flagMsgCount++;
							        }
							        String flagMsgKey = new String(flagMsgCodes, 0, flagMsgCount);
							        params.putString(flagMsgKey,
							                response.getFlagMsg());
						        }
						        // Posted as message 17, the same value as the case label.
						        sendMessage(17, params);
						        return;
					        }
					        default:
						        break;
					        }

					        // Reached only by result codes without a case, because every handled
					        // case returns first.
					        showEmptyState();
				        }
			        }, new Response.ErrorListener() {
				        // Maps the failure type to a follow-up. A timeout calls onSocketTimeout
				        // with REQUEST_MOBILE_CARD_LIST stored as the request id. A ServerError
				        // posts 999 with no parameters, and anything else posts 10000.
				        @Override
				        public void onErrorResponse(VolleyError error) {
					        mProgress.dismiss();
					        if (error instanceof TimeoutError) {
						        Bundle bundle = new Bundle();

						        // Key for the request id in the timeout bundle. The shift is seed
						        // + index + offset.
						        short requestIdSeed = (short) (SeedSource.value() ^ 0xffffdf91);
						        short requestIdOffset = (short) (SeedSource.value() ^ 0xffffb3d5);
						        int[] requestIdCodes = new int["".length()];
						        CharCursor requestIdCursor = new CharCursor("");
						        int requestIdCount = 0;
						        while (requestIdCursor.hasNext()) {
							        int code = requestIdCursor.next();
							        CharCodec codec = CharCodec.of(code);
							        requestIdCodes[requestIdCount] = codec.encode(requestIdSeed + requestIdCount + codec.decode(code) + requestIdOffset);
							        requestIdCount++;
						        }
						        String requestIdKey = new String(requestIdCodes, 0, requestIdCount);
						        bundle.putInt(requestIdKey, REQUEST_MOBILE_CARD_LIST);

						        onSocketTimeout(bundle);
					        } else if (error instanceof ServerError) {
						        sendMessage(999);
					        } else {
						        sendMessage(10000);
					        }
				        }
			        }));
		} catch (INISAFENetException e) {
			mProgress.dismiss();

			sendMessage(24);

			return;
		} catch (Exception e) {
			mProgress.dismiss();

			sendMessage(10000);
		}
	}

	/**
	 * Hides both content layouts and the register buttons and shows the empty panel with the
	 * direct-input button. The re-search hints appear only for non-HDCD cards.
	 */
	private void showEmptyState() {
		llContent.setVisibility(View.GONE);
		llContent_HDCD.setVisibility(View.GONE);
		llButton.setVisibility(View.GONE);

		mDirectInputButton.setVisibility(View.VISIBLE);
		llEmpty.setVisibility(View.VISIBLE);

		// The subtracted shift is twice the seed plus the index.
		short hdcdSeed = (short) (PadSource.value() ^ 0xffffa2f4);
		int[] hdcdCodes = new int["".length()];
		CharCursor hdcdCursor = new CharCursor("");
		int hdcdCount = 0;
		while (hdcdCursor.hasNext()) {
			int code = hdcdCursor.next();
			CharCodec codec = CharCodec.of(code);
			hdcdCodes[hdcdCount] = codec.encode(codec.decode(code) - (hdcdSeed + hdcdSeed + hdcdCount));
			hdcdCount++;
		}
		boolean isHdcdMobileCard = new String(hdcdCodes, 0, hdcdCount).equals(mCardDispFirmCode);

		if (isHdcdMobileCard) {
			llErrorInfo.setVisibility(View.GONE);
			llErrorInfo_01.setVisibility(View.GONE);
		} else {
			llErrorInfo.setVisibility(View.VISIBLE);
			llErrorInfo_01.setVisibility(View.VISIBLE);
			tvErrorInfo.setText(R.string.input_mobile_card_list_re_search_info);
			tvErrorInfo_01.setText(R.string.input_mobile_card_list_re_search_subcontent);
		}
	}

	/**
	 * Puts a posted card list on screen. A null bundle or a missing key returns quietly and leaves
	 * the screen as it was.
	 */
	private void applyMobileCardList(Bundle args) {
		if (args == null) {
			return;
		}

		// The shift is seed + index + offset.
		short resultListSeed = (short) (SaltSource.value() ^ 0x1612);
		short resultListOffset = (short) (SaltSource.value() ^ 0x188f);
		int[] resultListCodes = new int["".length()];
		CharCursor resultListCursor = new CharCursor("");
		int resultListCount = 0;
		while (resultListCursor.hasNext()) {
			int code = resultListCursor.next();
			CharCodec codec = CharCodec.of(code);
			resultListCodes[resultListCount] = codec.encode(resultListSeed + resultListCount + codec.decode(code) + resultListOffset);
			resultListCount++;
		}
		String resultListKey = new String(resultListCodes, 0, resultListCount);
		if (!args.containsKey(resultListKey)) {
			return;
		}

		ArrayList<MobileCardModel> cards = args
		        .getParcelableArrayList(resultListKey);

		// The subtracted shift is three times the seed plus the index.
		short hdcdSeed = (short) (PadSource.value() ^ 0xffffe821);
		int[] hdcdCodes = new int["".length()];
		CharCursor hdcdCursor = new CharCursor("");
		int hdcdCount = 0;
		while (hdcdCursor.hasNext()) {
			int code = hdcdCursor.next();
			CharCodec codec = CharCodec.of(code);
			hdcdCodes[hdcdCount] = codec.encode(codec.decode(code) - (hdcdSeed + hdcdSeed + hdcdSeed + hdcdCount));
			hdcdCount++;
		}
		String cardMobileName = new String(hdcdCodes, 0, hdcdCount);

		try {

			// The HDCD path shows only the first card's name and stores its date, issuer and
			// affiliate numbers for launchCardRegister. loadMobileCards posts only non-empty
			// lists, so index 0 is present.
			if (cardMobileName.equals(mCardDispFirmCode)) {
				llContent.setVisibility(View.GONE);
				llContent_HDCD.setVisibility(View.VISIBLE);

				tvMobileCardName.setText(cards.get(0).getCardGdsNm());

				mStrDate = cards.get(0).getYYYYMMDD();
				mStrIssurNo = cards.get(0).getIssurNo();
		        mStrAffiFirmNo = cards.get(0).getAffiFirmNo();

			} else {
				llContent.setVisibility(View.VISIBLE);
				llContent_HDCD.setVisibility(View.GONE);

				// Refills the list that the adapter already holds, then notifies it so the rows
				// are redrawn.
				mMobileCards.clear();
				for (MobileCardModel card : cards) {
					mMobileCards.add(card);
				}

				mAdapter.notifyDataSetChanged();
			}

			// Both paths end with the buttons visible and with the empty panel and direct-input
			// button hidden.
			llButton.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
			mDirectInputButton.setVisibility(View.GONE);

		} catch (Exception e) {
			// Any failure while applying the list is logged, and the layouts keep whatever
			// visibility they had reached.
			Logger.logThrowable(e);
		}

	}

	private void launchCardRegister() {
		// Ignores repeated taps within one second
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
			return;
		}

		// The timestamp changes only when a launch is accepted. With taps at 5000, 5600 and 6100
		// ms, the first and third go through and the second is dropped.
		mLastClickTime = SystemClock.elapsedRealtime();

		String cardIssueDatemmYYYY;
		Bundle extras = new Bundle();

		// The added shift is twice the seed plus the index.
		short hdcdSeed = (short) (SaltSource.value() ^ 0x4387);
		int[] hdcdCodes = new int["".length()];
		CharCursor hdcdCursor = new CharCursor("");
		int hdcdCount = 0;
		while (hdcdCursor.hasNext()) {
			int code = hdcdCursor.next();
			CharCodec codec = CharCodec.of(code);
			hdcdCodes[hdcdCount] = codec.encode(hdcdSeed + hdcdSeed + hdcdCount + codec.decode(code));
			hdcdCount++;
		}
		boolean isHdcdMobileCard = new String(hdcdCodes, 0, hdcdCount).equals(mCardDispFirmCode);

		// The added shift is (index*step) XOR seed.
		short affiSeed = (short) (KeySource.value() ^ 0x85e);
		short affiStep = (short) (KeySource.value() ^ 0x5678);
		int[] affiCodes = new int["".length()];
		CharCursor affiCursor = new CharCursor("");
		int affiCount = 0;
		while (affiCursor.hasNext()) {
			int code = affiCursor.next();
			CharCodec codec = CharCodec.of(code);
			affiCodes[affiCount] = codec.encode((affiCount * affiStep ^ affiSeed) + codec.decode(code));
			affiCount++;
		}
		String affiFirmNoKey = new String(affiCodes, 0, affiCount);

		// The added shift is three times the seed plus the index.
		short issuSeed = (short) (SeedSource.value() ^ 0xfffff2a1);
		int[] issuCodes = new int["".length()];
		CharCursor issuCursor = new CharCursor("");
		int issuCount = 0;
		while (issuCursor.hasNext()) {
			int code = issuCursor.next();
			CharCodec codec = CharCodec.of(code);
			issuCodes[issuCount] = codec.encode(issuSeed + issuSeed + issuSeed + issuCount + codec.decode(code));
			issuCount++;
		}
		String issuCodeKey = new String(issuCodes, 0, issuCount);

		// HDCD uses the values stored from the first card. Otherwise the checked row is read three
		// times. getView checks the row matching mSelectPostion, which starts at 0, so the first
		// row counts as chosen until the user taps another.
		if(isHdcdMobileCard) {
			cardIssueDatemmYYYY = mStrDate;
			extras.putString(issuCodeKey, mStrIssurNo);
			extras.putString(affiFirmNoKey, mStrAffiFirmNo);
		} else {
			cardIssueDatemmYYYY = mMobileCards.get(mList.getCheckedItemPosition()).getYYYYMMDD();
			extras.putString(issuCodeKey, mMobileCards.get(mList.getCheckedItemPosition()).getIssurNo());
			extras.putString(affiFirmNoKey, mMobileCards.get(mList.getCheckedItemPosition()).getAffiFirmNo());
		}

		// Key for the anylink code from the last reply. The shift is KEY[index % length] XOR
		// (2*seed + index*step).
		short anylinkSeed = (short) (MaskSource.value() ^ 0xffffbc68);
		short anylinkStep = (short) (MaskSource.value() ^ 0xffff9b29);
		int[] anylinkCodes = new int["".length()];
		CharCursor anylinkCursor = new CharCursor("");
		int anylinkCount = 0;
		while (anylinkCursor.hasNext()) {
			int code = anylinkCursor.next();
			CharCodec codec = CharCodec.of(code);
			anylinkCodes[anylinkCount] = codec.encode((KeyTable.KEY[anylinkCount % KeyTable.KEY.length] ^ anylinkSeed + anylinkSeed + anylinkCount * anylinkStep) + codec.decode(code));
			anylinkCount++;
		}
		extras.putString(new String(anylinkCodes, 0, anylinkCount),
		        mCardAnylinkCode);

		// The subtracted shift is KEY[index % length] XOR (seed + index).
		short dispFirmSeed = (short) (KeySource.value() ^ 0x2b02);
		int[] dispFirmCodes = new int["".length()];
		CharCursor dispFirmCursor = new CharCursor("");
		int dispFirmCount = 0;
		while (dispFirmCursor.hasNext()) {
			int code = dispFirmCursor.next();
			CharCodec codec = CharCodec.of(code);
			dispFirmCodes[dispFirmCount] = codec.encode(codec.decode(code) - (KeyTable.KEY[dispFirmCount % KeyTable.KEY.length] ^ dispFirmSeed + dispFirmCount));
			dispFirmCount++;
		}
		extras.putString(new String(dispFirmCodes, 0, dispFirmCount), mCardDispFirmCode);

		// The added shift is seed XOR index.
		short firmSeed = (short) (NoiseSource.value() ^ 0x3542);
		int[] firmCodes = new int["".length()];
		CharCursor firmCursor = new CharCursor("");
		int firmCount = 0;
		while (firmCursor.hasNext()) {
			int code = firmCursor.next();
			CharCodec codec = CharCodec.of(code);
			firmCodes[firmCount] = codec.encode((firmSeed ^ firmCount) + codec.decode(code));
			firmCount++;
		}
		extras.putString(new String(firmCodes, 0, firmCount),
		        mCardFirmCode);

		// Both the key and the value of this extra are rebuilt. The key subtracts seed plus index
		// and then the offset.
		short extraKeySeed = (short) (MaskSource.value() ^ 0xffffd65e);
		short extraKeyOffset = (short) (MaskSource.value() ^ 0xffffa267);
		int[] extraKeyCodes = new int["".length()];
		CharCursor extraKeyCursor = new CharCursor("");
		int extraKeyCount = 0;
		while (extraKeyCursor.hasNext()) {
			int code = extraKeyCursor.next();
			CharCodec codec = CharCodec.of(code);
			extraKeyCodes[extraKeyCount] = codec.encode(codec.decode(code) - (extraKeySeed + extraKeyCount) - extraKeyOffset);
			extraKeyCount++;
		}
		String extraKey = new String(extraKeyCodes, 0, extraKeyCount);

		// The value subtracts seed plus index.
		short extraValueSeed = (short) (NoiseSource.value() ^ 0x282a);
		int[] extraValueCodes = new int["".length()];
		CharCursor extraValueCursor = new CharCursor("");
		int extraValueCount = 0;
		while (extraValueCursor.hasNext()) {
			int code = extraValueCursor.next();
			CharCodec codec = CharCodec.of(code);
			extraValueCodes[extraValueCount] = codec.encode(codec.decode(code) - (extraValueSeed + extraValueCount));
			extraValueCount++;
		}
		extras.putString(extraKey, new String(extraValueCodes, 0, extraValueCount));

		// The date string is cut into characters 0–4, 4–6 and 6–8, so it needs at least eight
		// characters. For "ABCDEFGH" the three extras are "ABCD", "EF" and "GH".
		String mmYYYY = cardIssueDatemmYYYY.substring(0, 4);

		// Subtracts seed plus index and then adds the offset.
		short yearSeed = (short) (SeedSource.value() ^ 0xffffcb3c);
		short yearOffset = (short) (SeedSource.value() ^ 0xfffff5e9);
		int[] yearCodes = new int["".length()];
		CharCursor yearCursor = new CharCursor("");
		int yearCount = 0;
		while (yearCursor.hasNext()) {
			int code = yearCursor.next();
			CharCodec codec = CharCodec.of(code);
			yearCodes[yearCount] = codec.encode(codec.decode(code) - (yearSeed + yearCount) + yearOffset);
			yearCount++;
		}
		extras.putString(new String(yearCodes, 0, yearCount), mmYYYY);

		// The subtracted shift is KEY[index % length] XOR (index*step + seed).
		short monthSeed = (short) (SaltSource.value() ^ 0x3f02);
		short monthStep = (short) (SaltSource.value() ^ 0x7c46);
		int[] monthCodes = new int["".length()];
		CharCursor monthCursor = new CharCursor("");
		int monthCount = 0;
		while (monthCursor.hasNext()) {
			int code = monthCursor.next();
			CharCodec codec = CharCodec.of(code);
			monthCodes[monthCount] = codec.encode(codec.decode(code) - (KeyTable.KEY[monthCount % KeyTable.KEY.length] ^ monthCount * monthStep + monthSeed));
			monthCount++;
		}
		extras.putString(new String(monthCodes, 0, monthCount), cardIssueDatemmYYYY.substring(4, 6));

		String mmDate = cardIssueDatemmYYYY.substring(6, 8);

		// The subtracted shift is (index*step) XOR seed.
		short daySeed = (short) (ShiftSource.value() ^ 0xffff8aac);
		short dayStep = (short) (ShiftSource.value() ^ 0xffffbdab);
		int[] dayCodes = new int["".length()];
		CharCursor dayCursor = new CharCursor("");
		int dayCount = 0;
		while (dayCursor.hasNext()) {
			int code = dayCursor.next();
			CharCodec codec = CharCodec.of(code);
			dayCodes[dayCount] = codec.encode(codec.decode(code) - (dayCount * dayStep ^ daySeed));
			dayCount++;
		}
		extras.putString(new String(dayCodes, 0, dayCount), mmDate);

		// The added shift is seed plus index.
		short actionSeed = (short) (OffsetSource.value() ^ 0xffffc297);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionCount = 0;
		while (actionCursor.hasNext()) {
			int code = actionCursor.next();
			CharCodec codec = CharCodec.of(code);
			actionCodes[actionCount] = codec.encode(actionSeed + actionCount + codec.decode(code));
			actionCount++;
		}
		String cardRegisterAction = new String(actionCodes, 0, actionCount);

		// The action is rebuilt, and setPackage limits resolution to activities inside this app's
		// own package.
		Intent intent = new Intent(cardRegisterAction);
		intent.putExtras(extras);
		intent.setPackage(getActivity().getPackageName());

		startActivity(intent);
	}

	/**
	 * Adapter over the fragment's card list. It reads the shared list directly for the count and
	 * items, and it uses the fragment's mList to keep row checks in step with mSelectPostion.
	 */
	class ItemAdapter extends ArrayAdapter<MobileCardModel> {
		private ArrayList<MobileCardModel> objects;
		/**
		 * Row index that onItemClick last stored. It starts at 0, so the first row is shown
		 * checked before any tap.
		 */
		public int mSelectPostion = 0;

		public ItemAdapter(Context context, int textViewResourceId, ArrayList<MobileCardModel> objects) {
			super(context, textViewResourceId, objects);
			this.objects = objects;
		}

		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public MobileCardModel getItem(int position) {
			return this.objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they change whenever the list is refilled.
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is given, then fills in the label and check
		 * state on every call. Any throwable is rethrown without wrapping.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				View retView = convertView;

				if (convertView == null) {

					Context context = getContext();

					// Argument passed to the reflective call. The added shift is seed XOR index.
					short lookupSeed = (short) (OffsetSource.value() ^ 0xffffdc21);
					int[] lookupCodes = new int["".length()];
					CharCursor lookupCursor = new CharCursor("");
					int lookupCount = 0;
					while (lookupCursor.hasNext()) {
						int code = lookupCursor.next();
						CharCodec codec = CharCodec.of(code);
						lookupCodes[lookupCount] = codec.encode((lookupSeed ^ lookupCount) + codec.decode(code));
						lookupCount++;
					}
					String lookupName = new String(lookupCodes, 0, lookupCount);

					// Class name for the lookup. Each code has seed plus index and then the offset
					// subtracted.
					short classSeed = (short) (ShiftSource.value() ^ 0xfffff82c);
					short classOffset = (short) (ShiftSource.value() ^ 0xffff8b63);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classCount = 0;
					while (classCursor.hasNext()) {
						int code = classCursor.next();
						CharCodec codec = CharCodec.of(code);
						classCodes[classCount] = codec.encode(codec.decode(code) - (classSeed + classCount) - classOffset);
						classCount++;
					}
					Class<?> aClass = Class.forName(new String(classCodes, 0, classCount));

					// The looked-up method takes a single parameter, whose type is also resolved
					// by name.
					Class<?>[] parameterTypes = new Class<?>[1];
					short paramTypeSeed = (short) (OffsetSource.value() ^ 0xffffb202);
					int[] paramTypeCodes = new int["".length()];
					CharCursor paramTypeCursor = new CharCursor("");
					int paramTypeCount = 0;
					while (paramTypeCursor.hasNext()) {
						int code = paramTypeCursor.next();
						CharCodec codec = CharCodec.of(code);
						paramTypeCodes[paramTypeCount] = codec.encode(codec.decode(code) - (paramTypeSeed + paramTypeCount));
						paramTypeCount++;
					}
					parameterTypes[0] = Class.forName(new String(paramTypeCodes, 0, paramTypeCount));
					Object[] args = { lookupName };

					// Method name. Each code has seed plus index subtracted and the offset added.
					short methodSeed = (short) (SaltSource.value() ^ 0x3301);
					short methodOffset = (short) (SaltSource.value() ^ 0x513f);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodCount = 0;
					while (methodCursor.hasNext()) {
						int code = methodCursor.next();
						CharCodec codec = CharCodec.of(code);
						methodCodes[methodCount] = codec.encode(codec.decode(code) - (methodSeed + methodCount) + methodOffset);
						methodCount++;
					}
					Method method = aClass.getMethod(new String(methodCodes, 0, methodCount),
					        parameterTypes);

					// The layout inflater is obtained from the context by reflection
					Object obj;
					try {
						method.setAccessible(true);
						// Invoked on the adapter's context with lookupName as its only argument.
						// The result is cast to LayoutInflater below, so the invoked method must
						// return one.
						obj = method.invoke(context, args);
					} catch (InvocationTargetException e) {
						// Unwraps the reflective wrapper so that the method's own exception
						// reaches the catch below.
						throw e.getCause();
					}

					LayoutInflater inflater = (LayoutInflater) obj;
					retView = inflater.inflate(R.layout.layout_mobilecard_item, null, false);
				}

					// Set on every bind, so a recycled row reflects the current selection rather
					// than the state of the row it last showed.
					mList.setItemChecked(position, mSelectPostion == position);

					RadioButton radio = (RadioButton) ViewHolder.findCachedView(retView, R.id.radio);

					MobileCardModel model = getItem(position);
					String cardIssueDatemmYYYY = model.getYYYYMMDD();
					Resources resources = InputMobileCardFragment.this.getResources();
					// Formats characters 0–4, 4–6 and 6–8 of the card date into the resource
					// string, so each date needs at least eight characters.
					String cardInfo = resources.getString(R.string.input_mobile_card_list_cardinfo,
					        cardIssueDatemmYYYY.substring(0, 4),
					        cardIssueDatemmYYYY.substring(4, 6),
					        cardIssueDatemmYYYY.substring(6, 8));

					// Separator placed between the card name and the pan block. The subtracted
					// shift is KEY[index % length] XOR (index*step + openSeed).
					short openSeed = (short) (SaltSource.value() ^ 0x749b);
					short openStep = (short) (SaltSource.value() ^ 0x4675);
					int[] openCodes = new int["".length()];
					CharCursor openCursor = new CharCursor("");
					int openCount = 0;
					while (openCursor.hasNext()) {
						int code = openCursor.next();
						CharCodec codec = CharCodec.of(code);
						openCodes[openCount] = codec.encode(codec.decode(code) - (KeyTable.KEY[openCount % KeyTable.KEY.length] ^ openCount * openStep + openSeed));
						openCount++;
					}

					// Separator placed after the pan block. It is built after the builder starts,
					// but only its finished string is appended.
					short closeSeed = (short) (SeedSource.value() ^ 0xffffa833);
					short closeStep = (short) (SeedSource.value() ^ 0xfffff027);
					int[] closeCodes = new int["".length()];
					CharCursor closeCursor = new CharCursor("");
					int closeCount = 0;

					StringBuilder builder = new StringBuilder()
							.append(model.getCardGdsNm())
							.append(new String(openCodes, 0, openCount))
							.append(model.getPanBlockD());
					while (closeCursor.hasNext()) {
						int code = closeCursor.next();
						CharCodec codec = CharCodec.of(code);
						closeCodes[closeCount] = codec.encode(codec.decode(code) - (closeCount * closeStep ^ closeSeed));
						closeCount++;
					}
					// The label is name, first separator, pan block, second separator and card
					// info, in that order.
					String cardRadioLabel = builder
							.append(new String(closeCodes, 0, closeCount))
							.append(cardInfo).toString();

					int keywordColor = InputMobileCardFragment.this.getResources().getColor(R.color.brightRed);
					// The span starts after the name, the pan block and two more characters, and
					// it runs to the end of the label. With a 6-character name and a 4-character
					// pan block, it starts at 12.
					int start = model.getCardGdsNm().length() + model.getPanBlockD().length() + 2;
					int end = cardRadioLabel.length();

					// With COMPLEX_UNIT_PX, applyDimension returns its value unchanged, so the
					// text size passed on is getDimension's pixel value cut to an int.
					DisplayMetrics metrics = InputMobileCardFragment.this.getActivity()
							.getResources().getDisplayMetrics();
					radio.setText(Utils.applyTextStyle(
							4, cardRadioLabel, start, end, keywordColor,
							(int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_PX, InputMobileCardFragment.this.getResources()
											.getDimension(
													R.dimen.commonTextSize),
									metrics)));

				return retView;
			} catch (Throwable thrown) {
				// Throwing the returned value lets getView end without a return statement.
				// sneakyThrow itself throws before anything is returned.
				throw this.<RuntimeException>sneakyThrow(thrown);
			}
		}

		// Rethrows any throwable without wrapping it
		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// The cast to T is unchecked and has no effect at run time, so the original throwable
			// leaves unchanged even when it is a checked exception.
			throw (T) thrown;
		}
	}
}
