/*
 * Runs the screen shown when a home-screen widget is added. It fetches the user's payment methods
 * from the server, lets the user pick one while a card preview updates, and saves that choice per
 * widget id before returning RESULT_OK to the widget host. onAttach reads the widget id and
 * provider class name first, so initViews, updatePreview and requestWidgetSetting can branch
 * between two preview layouts and widget types by testing that class name. Requests encrypt their
 * parameters through the handshake manager. When encryption fails or the server asks for new keys,
 * a three-phase key exchange runs through onHandleMessage and then re-issues the request whose id
 * travels in the message bundle.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WidgetPayModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WidgetPayVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import app.integrity.SeededRandom;

/**
 * The fragment is its own click listener for the two buttons and its own item-click listener for
 * the payment list. Network results come back through Volley listeners, which Volley runs on the
 * main thread by default. Each result is turned into a message code passed to sendMessage. Codes
 * this class knows are routed in onHandleMessage, and every other code goes to the superclass.
 */
public class SSGWidgetConfigureFragment extends SSGFragment implements ResultCode, AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * The two request ids are message codes as well as retry targets. They are stored in a retry
	 * bundle so that, once a key exchange finishes, phase 3 can send the same id again and repeat
	 * the original request.
	 */
	private final int REQUEST_WIDGET_PAYMENT_INFO = 50001;
	private final int REQUEST_WIDGET_SETTING = 50002;

	/**
	 * 0x70001 is 458753 and 0x70002 is 458754, so both are distinct from 24, 50001 and 50002. That
	 * lets the switch in onHandleMessage tell the two handshake steps apart from the request ids.
	 */
	private static final int UPDATE_HANDSHAKE_KEY = 0x70001;
	private static final int FINAL_HANDSHAKE_KEY = 0x70002;

	/**
	 * The queue, preferences and analytics instance are fetched in onCreateView. Any method that
	 * runs before the view is created must not use them yet.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Holds the flag checked in onActivityCreated, the two stored values that are encrypted into
	 * each request, and the per-widget payment choice written after a successful setting request.
	 */
	private SecurePreferences mPreferences;
	private FirebaseAnalytics mFirebaseAnalytics;
	private Button mBtnCancel;
	private Button mBtnConfirm;

	private ListView mPayListView;
	private SSGWidgetRadioListAdapter mAdapter;
	/**
	 * Filled by the payment-info response and read by position in onItemClick. It is created empty
	 * in initViews and handed to the adapter there, and the adapter is told to refresh after items
	 * are added.
	 */
	private ArrayList<WidgetPayModel> mPaymentInfoList;

	/**
	 * Stays 0 until onAttach runs. After that it holds either the id read from the arguments or
	 * AppWidgetManager.INVALID_APPWIDGET_ID when the argument is absent. onStop and the setting
	 * success path both test it against INVALID_APPWIDGET_ID.
	 */
	private int widgetId;
	/**
	 * Starts as an empty string, not null, so the contains checks in initViews,
	 * requestWidgetSetting and updatePreview run without a null check even when no provider info
	 * is found.
	 */
	private String widgetClassName = "";

	/**
	 * First preview layout. It is shown when the widget class name contains the first built
	 * marker, and updatePreview fills its name, background and card image.
	 */
	private LinearLayout mPreview01;
	private TextView mPreview01Name;
	private ImageView mPreview01Card;
	private LinearLayout mPreview01CardBackground;

	/**
	 * Second preview layout. It is shown when the class name contains the other marker instead.
	 * Its four views mirror the first set so updatePreview can apply the same rules to either one.
	 */
	private LinearLayout mPreview02;
	private TextView mPreview02Name;
	private ImageView mPreview02Card;
	private LinearLayout mPreview02CardBackground;

	/**
	 * Inflates the layout and fetches the shared services before initViews runs. initViews binds
	 * the views and already reads widgetClassName, which onAttach has set because attachment
	 * happens before view creation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_widget_configure, container, false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		mRequestQueue = AppManager.getRequestQueue();
		mPreferences = AppManager.getPreferece();
		// initViews must run after the three service fields are assigned. The list setup and the
		// later request methods rely on them.
		initViews(contentView);
		return contentView;
	}

	/**
	 * Reads the widget id from the fragment arguments and resolves the provider class name that
	 * every later layout and request decision tests. With no arguments or an empty bundle it
	 * returns early, leaving widgetId at 0 and widgetClassName empty.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle arguments = getArguments();
		// Returning here skips the provider lookup, so the later contains checks all see an empty
		// class name.
		if (null == arguments || arguments.isEmpty()) {
			return;
		}
		// Builds a key string one code point at a time. Each character of the literal is decoded
		// by its CharCodec, shifted by a 16-bit key plus its index, and re-encoded into codes, and
		// the first length entries become the string. The same pattern, with different seed
		// sources and formulas, produces every bundle key, preference key, log prefix and marker
		// string in this class.
		short key = (short) (RandomSource.get() ^ 0x6117);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(key + length + codec.decode(ch));
			length++;
		}
		// Falls back to INVALID_APPWIDGET_ID when the bundle has no int under the built key. That
		// keeps the later lookup and the onStop cancel from running with a bogus id.
		widgetId = arguments.getInt(new String(codes, 0, length), AppWidgetManager.INVALID_APPWIDGET_ID);
		// The (short) cast keeps only the low 16 bits of the XOR. A constant such as 0xffff83d2
		// therefore works on the seed's low half through 0x83d2, and the high ones are dropped.
		short key1 = (short) (SeedStore.get() ^ 0xffff83d2);
		short shift1 = (short) (SeedStore.get() ^ 0xffff8da0);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch1 = cursor1.next();
			CharCodec codec1 = CharCodec.of(ch1);
			codes1[length1] = codec1.encode(key1 + length1 + codec1.decode(ch1) - shift1);
			length1++;
		}
		String widgetIdLogPrefix = new String(codes1, 0, length1);
		Logger.logDebug(widgetIdLogPrefix + widgetId);
		// getAppWidgetInfo is only consulted for a real id. For a missing id, widgetClassName
		// keeps its empty default.
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
			AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
			// Both the info and its provider component are checked, so an id the manager no longer
			// knows leaves the class name empty and does not throw.
			if (appWidgetInfo != null && appWidgetInfo.provider != null) {
				widgetClassName = appWidgetInfo.provider.getClassName();
			}
		}
	}

	/**
	 * Wires the header, buttons and payment list, then chooses which of the two preview layouts is
	 * visible by testing widgetClassName against two built markers in order. When neither marker
	 * matches, both layouts keep the visibility set in the layout file.
	 */
	private void initViews(View contentView) {
		setHeader(R.string.widget_configure_title, contentView);
		mBtnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(this);
		mBtnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
		mBtnConfirm.setOnClickListener(this);

		mPayListView = (ListView) contentView.findViewById(R.id.pay_listView);
		mPaymentInfoList = new ArrayList<WidgetPayModel>();
		// The adapter receives the empty list here. The payment-info response later adds items to
		// mPaymentInfoList and calls notifyDataSetChanged, so the list shows them without a new
		// adapter.
		mAdapter = new SSGWidgetRadioListAdapter(getActivity(),mPaymentInfoList);
		mPayListView.setAdapter(mAdapter);
		mPayListView.setOnItemClickListener(this);


		mPreview01 = (LinearLayout) contentView.findViewById(R.id.ll_preview_01);
		mPreview01Name = (TextView) contentView.findViewById(R.id.preview_01_name);
		mPreview01Card = (ImageView) contentView.findViewById(R.id.preview_01_card);
		mPreview01CardBackground = (LinearLayout) contentView.findViewById(R.id.preview_01_card_background);

		mPreview02 = (LinearLayout) contentView.findViewById(R.id.ll_preview_02);
		mPreview02Name = (TextView) contentView.findViewById(R.id.preview_02_name);
		mPreview02Card = (ImageView) contentView.findViewById(R.id.preview_02_card);
		mPreview02CardBackground = (LinearLayout) contentView.findViewById(R.id.preview_02_card_background);

		// Log prefix for the class name, computed with the same character loop used for every
		// string here.
		short key = (short) (SeededRandom.get() ^ 0x6378);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
			length++;
		}
		String classNameLogPrefix = new String(codes, 0, length);
		Logger.logDebug(classNameLogPrefix + widgetClassName);
		short key1 = (short) (SeededRandom.get() ^ 0x2def);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch1 = cursor1.next();
			CharCodec codec1 = CharCodec.of(ch1);
			codes1[length1] = codec1.encode(key1 + key1 + length1 + codec1.decode(ch1));
			length1++;
		}
		// The first marker is tested first. A class name that matched both markers would always
		// get preview 1.
		if (widgetClassName.contains(new String(codes1, 0, length1))) {
			short key2 = (short) (RandomSource.get() ^ 0x4a88);
			short shift2 = (short) (RandomSource.get() ^ 0x50ed);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int length2 = 0;
			while (cursor2.hasNext()) {
				int ch2 = cursor2.next();
				CharCodec codec2 = CharCodec.of(ch2);
				codes2[length2] = codec2.encode((length2 * shift2 ^ key2) + codec2.decode(ch2));
				length2++;
			}
			Logger.logDebug(new String(codes2, 0, length2));
			// Only one preview is visible at a time. updatePreview later sets the same pair again
			// before filling the chosen layout.
			mPreview01.setVisibility(View.VISIBLE);
			mPreview02.setVisibility(View.GONE);
		} else {
			short key2 = (short) (SeedStore.get() ^ 0xffff8f83);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int length2 = 0;
			while (cursor2.hasNext()) {
				int ch2 = cursor2.next();
				CharCodec codec2 = CharCodec.of(ch2);
				codes2[length2] = codec2.encode(key2 + key2 + key2 + length2 + codec2.decode(ch2));
				length2++;
			}
			// Tested only when the first marker did not match, so preview 2 appears only for class
			// names that lack the first marker but contain this one.
			if (widgetClassName.contains(new String(codes2, 0, length2))) {
				short key3 = (short) (SeedSource.get() ^ 0xffffca6e);
				short shift3 = (short) (SeedSource.get() ^ 0xffff82a0);
				int[] codes3 = new int["".length()];
				CharCursor cursor3 = new CharCursor("");
				int length3 = 0;
				while (cursor3.hasNext()) {
					int ch3 = cursor3.next();
					CharCodec codec3 = CharCodec.of(ch3);
					codes3[length3] = codec3.encode((KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ key3 + key3 + length3 * shift3) + codec3.decode(ch3));
					length3++;
				}
				Logger.logDebug(new String(codes3, 0, length3));
				mPreview01.setVisibility(View.GONE);
				mPreview02.setVisibility(View.VISIBLE);
			}
		}
		short key4 = (short) (SeedHolder.get() ^ 0xffffcc4f);
		int[] codes4 = new int["".length()];
		CharCursor cursor4 = new CharCursor("");
		int length4 = 0;
		while (cursor4.hasNext()) {
			int ch4 = cursor4.next();
			CharCodec codec4 = CharCodec.of(ch4);
			codes4[length4] = codec4.encode(codec4.decode(ch4) - (KeyTable.KEYS[length4 % KeyTable.KEYS.length] ^ key4 + length4));
			length4++;
		}
		String positionLogPrefix = new String(codes4, 0, length4);
		// Logs the adapter's selection at setup time, before any item has been clicked.
		Logger.logDebug(positionLogPrefix + mAdapter.getSelectedPosition());
	}

	/**
	 * Sends an analytics event with the screen name on every resume. Combined with the event in
	 * onActivityCreated, the first display logs twice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		/** Analytics **/
		Bundle params = new Bundle();
		String screenName = getResources().getString(R.string.google_analytics_widget_configure);
		short key = (short) (SeedHolder.get() ^ 0xffffbd13);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
			length++;
		}
		// The parameter name and the event name both come from the character loop. Only the screen
		// name value comes from resources.
		params.putString(new String(codes, 0, length), screenName);
		short key1 = (short) (SeededRandom.get() ^ 0x65c1);
		short shift1 = (short) (SeededRandom.get() ^ 0x6c8e);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch1 = cursor1.next();
			CharCodec codec1 = CharCodec.of(ch1);
			codes1[length1] = codec1.encode(key1 + length1 + codec1.decode(ch1) + shift1);
			length1++;
		}
		mFirebaseAnalytics.logEvent(new String(codes1, 0, length1), params);
		/** Analytics **/
	}

	/**
	 * Ends the configuration whenever the screen stops while its activity is not already
	 * finishing, for example when the user leaves for the home screen. Android widget hosts treat
	 * RESULT_CANCELED from a configuration activity as a request to drop the new widget.
	 */
	@Override
	public void onStop() {
		super.onStop();
		short key = (short) (SeedHolder.get() ^ 0xffff9524);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
			length++;
		}
		String finishingLogPrefix = new String(codes, 0, length);
		// getActivity() is used without a null check here. This relies on onStop running while the
		// fragment is still attached.
		Logger.logDebug(finishingLogPrefix + getActivity().isFinishing());
		/** Activity 가 종료되지 않은 경우에만
		 * 'Result' 값을 Cancel 로 변경시켜 주고
		 * Activity 를 종료시킨다.
		 * **/
		if (!getActivity().isFinishing()) {
			// Cancellation is limited to a real widget id. With an invalid id the activity stays
			// open when stopped.
			if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
			}
		}
	}

	/**
	 * Decides on first display whether the payment list can be loaded. If a boolean preference
	 * read with a default of false is true, the payment-info request starts. Otherwise a
	 * non-cancelable dialog sends the user to the splash screen. In either case an analytics event
	 * with three screen-name parameters is logged.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/** POPUP SHOW **/
		short key = (short) (SeedHolder.get() ^ 0xffffa37c);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode((key ^ length) + codec.decode(ch));
			length++;
		}
		// A missing preference counts as false and takes the dialog path.
		boolean canConfigure = mPreferences.getBoolean(new String(codes, 0, length), false);
		if (canConfigure) {
			// Routed by onHandleMessage to requestWidgetPaymentInfo, which shows the progress
			// dialog and sends the encrypted request.
			sendMessage(REQUEST_WIDGET_PAYMENT_INFO);
		} else {
			short key1 = (short) (SeedProvider.get() ^ 0xffffb630);
			short shift1 = (short) (SeedProvider.get() ^ 0xffffed82);
			int[] codes1 = new int["".length()];
			CharCursor cursor1 = new CharCursor("");
			int length1 = 0;
			while (cursor1.hasNext()) {
				int ch1 = cursor1.next();
				CharCodec codec1 = CharCodec.of(ch1);
				codes1[length1] = codec1.encode(codec1.decode(ch1) - (key1 + length1) - shift1);
				length1++;
			}
			// setCancelable(false) leaves the positive button as the only way out of the dialog.
			// The button label is built by the character loop.
			new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.widget_configure_join).setCancelable(false).setPositiveButton(new String(codes1, 0, length1), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(getActivity(), SplashActivity.class);
					// CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity in the task,
					// clearing the activities above it, instead of stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					// finish() runs after startActivity so this screen leaves the back stack once
					// the splash screen is requested.
					finish();
				}
			}).create().show();
		}
		/** Analytics **/
		Bundle params = new Bundle();
		// The same resource string is read three times and stored under three separately built
		// parameter names.
		String screenName = getResources().getString(R.string.google_analytics_widget_configure);
		short key2 = (short) (SeedRegistry.get() ^ 0xfffff80a);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int length2 = 0;
		while (cursor2.hasNext()) {
			int ch2 = cursor2.next();
			CharCodec codec2 = CharCodec.of(ch2);
			codes2[length2] = codec2.encode(codec2.decode(ch2) - (key2 + length2));
			length2++;
		}
		params.putString(new String(codes2, 0, length2), screenName);
		String screenName1 = getResources().getString(R.string.google_analytics_widget_configure);
		short key3 = (short) (SeedProvider.get() ^ 0xfffffa8e);
		short shift3 = (short) (SeedProvider.get() ^ 0xffffcf74);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int length3 = 0;
		while (cursor3.hasNext()) {
			int ch3 = cursor3.next();
			CharCodec codec3 = CharCodec.of(ch3);
			codes3[length3] = codec3.encode(codec3.decode(ch3) - (key3 + length3) + shift3);
			length3++;
		}
		params.putString(new String(codes3, 0, length3), screenName1);
		String screenName2 = getResources().getString(R.string.google_analytics_widget_configure);
		short key4 = (short) (SeedProvider.get() ^ 0xffff8cfa);
		short shift4 = (short) (SeedProvider.get() ^ 0xfffff4df);
		int[] codes4 = new int["".length()];
		CharCursor cursor4 = new CharCursor("");
		int length4 = 0;
		while (cursor4.hasNext()) {
			int ch4 = cursor4.next();
			CharCodec codec4 = CharCodec.of(ch4);
			codes4[length4] = codec4.encode(codec4.decode(ch4) - (KeyTable.KEYS[length4 % KeyTable.KEYS.length] ^ length4 * shift4 + key4));
			length4++;
		}
		params.putString(new String(codes4, 0, length4), screenName2);
		short key5 = (short) (SeedSource.get() ^ 0xffffe581);
		short shift5 = (short) (SeedSource.get() ^ 0xffffd3b8);
		int[] codes5 = new int["".length()];
		CharCursor cursor5 = new CharCursor("");
		int length5 = 0;
		while (cursor5.hasNext()) {
			int ch5 = cursor5.next();
			CharCodec codec5 = CharCodec.of(ch5);
			codes5[length5] = codec5.encode(codec5.decode(ch5) - (length5 * shift5 ^ key5));
			length5++;
		}
		mFirebaseAnalytics.logEvent(new String(codes5, 0, length5), params);
		/** Analytics **/
	}

	/**
	 * The header's left button cancels the configuration the same way the cancel button does.
	 */
	@Override
	protected void onClickLeftButton() {
		finishWithCancel();
	} 

	/**
	 * The header's right button only writes a debug log and triggers no action.
	 */
	@Override
	protected void onClickRightButton() {
		short key = (short) (SeedStore.get() ^ 0xffffdbf3);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
	}

	/**
	 * Handles the two footer buttons. Cancel inlines the same steps as finishWithCancel. Confirm
	 * routes through onHandleMessage to requestWidgetSetting.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			/** Widget 설정 창을 취소하고 화면 종료 **/
			if (AppManager.isRunV3()) {
				// The service AppManager reports as running is stopped before leaving, on cancel
				// and on a successful save alike.
				AppManager.stopV3MobilePlus();
			}
			getActivity().setResult(Activity.RESULT_CANCELED);
			getActivity().finish();
			break;
		case R.id.btn_confirm:
			// The confirm path does not check whether an item has been chosen.
			// requestWidgetSetting reads the adapter's selected item directly.
			sendMessage(REQUEST_WIDGET_SETTING);
			break;
		default:
			break;
		}
	}

	/**
	 * A REQUEST_WIDGET_PAYMENT_INFO message from the activity ends the screen through
	 * onClickLeftButton, which means finishWithCancel. Other codes are ignored.
	 */
	@Override
	public void onMessageFromActivity(int what, Bundle bundle) {
		switch (what) {
		case REQUEST_WIDGET_PAYMENT_INFO:
			onClickLeftButton();
			return;
		}
	}

	/**
	 * Central router for message codes. Code 24 starts key-exchange phase 1, the two handshake
	 * constants advance to phases 2 and 3, and the two request ids start their requests. Any other
	 * code, including the server's 10, 17, 999 and 2999 and the local 10000 and 999999999, is left
	 * to the superclass.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle bundle) {
		switch (what) {
		// 24 is also one of the result codes the request listeners forward unchanged. A server
		// reply of 24 therefore starts a key exchange carrying the retry bundle.
		case 24:
			requestHandShakeKeyPhase1(bundle);
			break;
		case UPDATE_HANDSHAKE_KEY:
			requestHandShakeKeyPhase2(bundle);
			break;
		case FINAL_HANDSHAKE_KEY:
			requestHandShakeKeyPhase3(bundle);
			break;
		case REQUEST_WIDGET_PAYMENT_INFO:
			requestWidgetPaymentInfo();
			break;
		case REQUEST_WIDGET_SETTING:
			requestWidgetSetting();
			break;
		default:
			// Codes not handled here are passed to the superclass, so the superclass's own
			// handling still applies.
			super.onHandleMessage(what, bundle);
			break;
		}
	}

	/**
	 * Stops the running service, reports RESULT_CANCELED and finishes the host activity. It needs
	 * an attached fragment, because getActivity() is not null-checked.
	 */
	public void finishWithCancel() {
		if (AppManager.isRunV3()) {
			AppManager.stopV3MobilePlus();
		}
		getActivity().setResult(Activity.RESULT_CANCELED);
		getActivity().finish();
	}

	/**
	 * 위젯 결제정보 요청
	 */
	private void requestWidgetPaymentInfo() {
		// Builds the key name given to the handshake manager for encryption, using the one
		// non-empty literal in the class.
		short key = (short) (SeedSource.get() ^ 0xffffaa6f);
		int[] codes = new int["\"#%&".length()];
		CharCursor cursor = new CharCursor("\"#%&");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode((key ^ length) + codec.decode(ch));
			length++;
		}
		String encryptionKeyName = new String(codes, 0, length);

		// The progress dialog opened here is dismissed on every exit path: in onResponse, in
		// onErrorResponse and in both catch blocks.
		mProgress.show();
		// All three parameters are encrypted with the same handshake manager and key name. A
		// missing or expired key is expected to surface as the handshake exception caught below.
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			/** Parameter 암호화 **/

			// 단말 고유ID 암호화
			byte[] cDeviceId = handShakeManager.encrypt(encryptionKeyName, AppManager.getDeviceUniqueId().getBytes());

			short key1 = (short) (SeedState.get() ^ 0x3fec);
			short shift1 = (short) (SeedState.get() ^ 0x6668);
			int[] codes1 = new int["".length()];
			CharCursor cursor1 = new CharCursor("");
			int length1 = 0;
			while (cursor1.hasNext()) {
				int ch1 = cursor1.next();
				CharCodec codec1 = CharCodec.of(ch1);
				codes1[length1] = codec1.encode(codec1.decode(ch1) - (key1 + length1) - shift1);
				length1++;
			}
			// If either preference is missing, getString returns null and getBytes throws a
			// NullPointerException. That exception reaches the generic catch, which dismisses the
			// dialog and sends 10000.
			byte[] cPreferenceValue = handShakeManager.encrypt(encryptionKeyName, mPreferences.getString(new String(codes1, 0, length1), null).getBytes());

			short key2 = (short) (SeedStore.get() ^ 0xffffa4d9);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int length2 = 0;
			while (cursor2.hasNext()) {
				int ch2 = cursor2.next();
				CharCodec codec2 = CharCodec.of(ch2);
				codes2[length2] = codec2.encode(codec2.decode(ch2) - (key2 + length2));
				length2++;
			}
			byte[] cSecondPreferenceValue = handShakeManager.encrypt(encryptionKeyName, mPreferences.getString(new String(codes2, 0, length2), null).getBytes());

			/** HTTP Request **/
			mRequestQueue.add(HttpHelper.getWidgetPaymentInfo(Utils.getVersionName(getActivity()), cDeviceId, cPreferenceValue, cSecondPreferenceValue, new Response.Listener<BaseVO>() {
				// A result code of 0 decrypts and parses the payment list. Codes 10 and 24 ask for
				// a retry after key exchange, 17 forwards update details, and 999 and 2999 forward
				// a period and message. Any other code forwards the server message, or 10000 when
				// the message is null.
				@Override
				public void onResponse(BaseVO response) {
					short key = (short) (SeedHolder.get() ^ 0xffffe475);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.of(ch);
						codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
						length++;
					}
					String jsonLogPrefix = new String(codes, 0, length);
					// 진행정보 다이얼로그 제거
					mProgress.dismiss();
					// The response prefix is built after the dialog is dismissed. Every branch
					// below therefore runs with the progress dialog already gone.
					short key1 = (short) (SeedSource.get() ^ 0xfffffe27);
					short shift1 = (short) (SeedSource.get() ^ 0xfffff523);
					int[] codes1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int length1 = 0;
					while (cursor1.hasNext()) {
						int ch1 = cursor1.next();
						CharCodec codec1 = CharCodec.of(ch1);
						codes1[length1] = codec1.encode(key1 + length1 + codec1.decode(ch1) + shift1);
						length1++;
					}
					String responseLogPrefix = new String(codes1, 0, length1);
					Logger.logDebug(responseLogPrefix + response.toString());
					/** 결과코드 처리 START **/
					int resultCode = response.getResultCode();
					// On success the handler returns right after parsing, so the result-code
					// switch below only sees non-zero codes.
					if (resultCode == 0) {
						// 성공
						try {
							short key2 = (short) (SeedSource.get() ^ 0xffffdd44);
							short shift2 = (short) (SeedSource.get() ^ 0xffff80ac);
							int[] codes2 = new int["".length()];
							CharCursor cursor2 = new CharCursor("");
							int length2 = 0;
							while (cursor2.hasNext()) {
								int ch2 = cursor2.next();
								CharCodec codec2 = CharCodec.of(ch2);
								codes2[length2] = codec2.encode(codec2.decode(ch2) - (KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ length2 * shift2 + key2));
								length2++;
							}
							String decryptionKeyName = new String(codes2, 0, length2);

							// 서비스 전문 복호화
							byte[] decrypted = handShakeManager.decrypt(decryptionKeyName, response.getData().getBytes());

							// new String(decrypted) uses the platform default charset, which is
							// UTF-8 on Android.
							String json = new String(decrypted);
							Logger.logDebug(jsonLogPrefix.concat(json));

							// Gson maps the decrypted JSON onto WidgetPayVO. A malformed body or a
							// null payment list throws here, and the catch only logs it.
							WidgetPayVO model = new Gson().fromJson(json, WidgetPayVO.class);
							// Each entry's fields are logged one by one with their own built
							// prefixes before the entry is appended.
							for (WidgetPayModel info : model.getPaymentInfo()) {
								short key3 = (short) (RandomSource.get() ^ 0x5a05);
								short shift3 = (short) (RandomSource.get() ^ 0x2060);
								int[] codes3 = new int["".length()];
								CharCursor cursor3 = new CharCursor("");
								int length3 = 0;
								while (cursor3.hasNext()) {
									int ch3 = cursor3.next();
									CharCodec codec3 = CharCodec.of(ch3);
									codes3[length3] = codec3.encode(codec3.decode(ch3) - (length3 * shift3 ^ key3));
									length3++;
								}
								Logger.logDebug(new String(codes3, 0, length3) + info.getPayMethodType());
								short key4 = (short) (SeedSource.get() ^ 0xffff8dc0);
								int[] codes4 = new int["".length()];
								CharCursor cursor4 = new CharCursor("");
								int length4 = 0;
								while (cursor4.hasNext()) {
									int ch4 = cursor4.next();
									CharCodec codec4 = CharCodec.of(ch4);
									codes4[length4] = codec4.encode(key4 + length4 + codec4.decode(ch4));
									length4++;
								}
								Logger.logDebug(new String(codes4, 0, length4) + info.getPaySeq());
								short key5 = (short) (SeedSource.get() ^ 0xffff960c);
								short shift5 = (short) (SeedSource.get() ^ 0xffffaf5d);
								int[] codes5 = new int["".length()];
								CharCursor cursor5 = new CharCursor("");
								int length5 = 0;
								while (cursor5.hasNext()) {
									int ch5 = cursor5.next();
									CharCodec codec5 = CharCodec.of(ch5);
									codes5[length5] = codec5.encode(key5 + length5 + codec5.decode(ch5) - shift5);
									length5++;
								}
								Logger.logDebug(new String(codes5, 0, length5) + info.getFirmCd());
								short key6 = (short) (SeedHolder.get() ^ 0xffffa5d8);
								int[] codes6 = new int["".length()];
								CharCursor cursor6 = new CharCursor("");
								int length6 = 0;
								while (cursor6.hasNext()) {
									int ch6 = cursor6.next();
									CharCodec codec6 = CharCodec.of(ch6);
									codes6[length6] = codec6.encode(codec6.decode(ch6) - (key6 ^ length6));
									length6++;
								}
								Logger.logDebug(new String(codes6, 0, length6) + info.getFirmName());
								short key7 = (short) (SeedState.get() ^ 0x56be);
								int[] codes7 = new int["".length()];
								CharCursor cursor7 = new CharCursor("");
								int length7 = 0;
								while (cursor7.hasNext()) {
									int ch7 = cursor7.next();
									CharCodec codec7 = CharCodec.of(ch7);
									codes7[length7] = codec7.encode((KeyTable.KEYS[length7 % KeyTable.KEYS.length] ^ key7 + key7 + length7) + codec7.decode(ch7));
									length7++;
								}
								Logger.logDebug(new String(codes7, 0, length7) + info.getPayName());
								short key8 = (short) (SeedProvider.get() ^ 0xffffc9a2);
								int[] codes8 = new int["".length()];
								CharCursor cursor8 = new CharCursor("");
								int length8 = 0;
								while (cursor8.hasNext()) {
									int ch8 = cursor8.next();
									CharCodec codec8 = CharCodec.of(ch8);
									codes8[length8] = codec8.encode(codec8.decode(ch8) - (key8 + key8 + length8));
									length8++;
								}
								Logger.logDebug(new String(codes8, 0, length8) + info.getPayNumber());
								// Entries are appended to whatever the list already holds. The
								// list is not cleared first, so a repeated successful response
								// adds its entries after the earlier ones.
								mPaymentInfoList.add(info);
							}
							// One refresh after the loop redraws the list once for the whole
							// batch.
							mAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							// Parsing or decryption failures are only logged. The user sees an
							// unchanged list and no error message.
							Logger.logThrowable(e);
						}
						return;
					}
					// msgKey is the bundle key under which the server's message text travels to
					// the superclass handler in every non-zero branch.
					short msgKeySeed = (short) (SeedStore.get() ^ 0xffffc009);
					int[] msgKeyCodes = new int["".length()];
					CharCursor msgKeyCursor = new CharCursor("");
					int msgKeyLength = 0;
					while (msgKeyCursor.hasNext()) {
						int ch = msgKeyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						msgKeyCodes[msgKeyLength] = codec.encode(codec.decode(ch) - (msgKeySeed + msgKeySeed + msgKeySeed + msgKeyLength));
						msgKeyLength++;
					}
					String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
					switch (resultCode) {
					// Codes 10 and 24 share one branch. The bundle gets
					// REQUEST_WIDGET_PAYMENT_INFO as the retry target and the result message, and
					// it is sent under the server's own code. Only 24 is routed here to phase 1.
					case 10:
					case 24: {
						Bundle retryBundle = new Bundle();
						short key2 = (short) (RandomSource.get() ^ 0x153);
						short shift2 = (short) (RandomSource.get() ^ 0x7b23);
						int[] codes2 = new int["".length()];
						CharCursor cursor2 = new CharCursor("");
						int length2 = 0;
						while (cursor2.hasNext()) {
							int ch2 = cursor2.next();
							CharCodec codec2 = CharCodec.of(ch2);
							codes2[length2] = codec2.encode(codec2.decode(ch2) - (key2 + length2) + shift2);
							length2++;
						}
						retryBundle.putInt(new String(codes2, 0, length2), REQUEST_WIDGET_PAYMENT_INFO);
						retryBundle.putString(msgKey, response.getResultMsg());
						// For code 24 this bundle becomes the one phase 1 receives, and the
						// handshake phases add their packets to it.
						sendMessage(response.getResultCode(), retryBundle);
						break;
					}
					// Code 17 forwards the update flag, market URL and app version under separate
					// built keys. The flag message is added only when it is non-empty.
					case 17: {
						Bundle updateBundle = new Bundle();
						short key2 = (short) (SeedState.get() ^ 0x601c);
						int[] codes2 = new int["".length()];
						CharCursor cursor2 = new CharCursor("");
						int length2 = 0;
						while (cursor2.hasNext()) {
							int ch2 = cursor2.next();
							CharCodec codec2 = CharCodec.of(ch2);
							codes2[length2] = codec2.encode(codec2.decode(ch2) - (KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ key2 + length2));
							length2++;
						}
						updateBundle.putString(new String(codes2, 0, length2), response.getUpdateFlag());
						short key3 = (short) (SeedSource.get() ^ 0xffffeeb6);
						int[] codes3 = new int["".length()];
						CharCursor cursor3 = new CharCursor("");
						int length3 = 0;
						while (cursor3.hasNext()) {
							int ch3 = cursor3.next();
							CharCodec codec3 = CharCodec.of(ch3);
							codes3[length3] = codec3.encode((key3 ^ length3) + codec3.decode(ch3));
							length3++;
						}
						updateBundle.putString(new String(codes3, 0, length3), response.getMarketurl());
						short key4 = (short) (SeedStore.get() ^ 0xffffc7eb);
						short shift4 = (short) (SeedStore.get() ^ 0xffffbaa4);
						int[] codes4 = new int["".length()];
						CharCursor cursor4 = new CharCursor("");
						int length4 = 0;
						while (cursor4.hasNext()) {
							int ch4 = cursor4.next();
							CharCodec codec4 = CharCodec.of(ch4);
							codes4[length4] = codec4.encode(codec4.decode(ch4) - (key4 + length4) - shift4);
							length4++;
						}
						updateBundle.putString(new String(codes4, 0, length4), response.getAppver());
						// TextUtils.isEmpty treats both null and "" as empty, so neither value is
						// stored.
						if (!TextUtils.isEmpty(response.getFlagMsg())) {
							short key5 = (short) (SeededRandom.get() ^ 0x5a07);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int length5 = 0;
							while (cursor5.hasNext()) {
								int ch5 = cursor5.next();
								CharCodec codec5 = CharCodec.of(ch5);
								codes5[length5] = codec5.encode(codec5.decode(ch5) - (key5 + length5));
								length5++;
							}
							updateBundle.putString(new String(codes5, 0, length5), response.getFlagMsg());
						}
						sendMessage(17, updateBundle);
						break;
					}
					// 999 and 2999 forward start and end dates and times together with the message
					// from getMsg, not getResultMsg.
					case 999:
					case 2999: {
						Bundle periodBundle = new Bundle();
						short key2 = (short) (RandomSource.get() ^ 0x626c);
						int[] codes2 = new int["".length()];
						CharCursor cursor2 = new CharCursor("");
						int length2 = 0;
						while (cursor2.hasNext()) {
							int ch2 = cursor2.next();
							CharCodec codec2 = CharCodec.of(ch2);
							codes2[length2] = codec2.encode(key2 + key2 + length2 + codec2.decode(ch2));
							length2++;
						}
						periodBundle.putString(new String(codes2, 0, length2), response.getStartDate());
						short key3 = (short) (SeededRandom.get() ^ 0x3c8c);
						short shift3 = (short) (SeededRandom.get() ^ 0x13a3);
						int[] codes3 = new int["".length()];
						CharCursor cursor3 = new CharCursor("");
						int length3 = 0;
						while (cursor3.hasNext()) {
							int ch3 = cursor3.next();
							CharCodec codec3 = CharCodec.of(ch3);
							codes3[length3] = codec3.encode((length3 * shift3 ^ key3) + codec3.decode(ch3));
							length3++;
						}
						periodBundle.putString(new String(codes3, 0, length3), response.getStartTime());
						short key4 = (short) (SeedStore.get() ^ 0xffff891b);
						int[] codes4 = new int["".length()];
						CharCursor cursor4 = new CharCursor("");
						int length4 = 0;
						while (cursor4.hasNext()) {
							int ch4 = cursor4.next();
							CharCodec codec4 = CharCodec.of(ch4);
							codes4[length4] = codec4.encode(key4 + key4 + key4 + length4 + codec4.decode(ch4));
							length4++;
						}
						periodBundle.putString(new String(codes4, 0, length4), response.getEndDate());
						short key5 = (short) (SeedSource.get() ^ 0xfffff5dc);
						short shift5 = (short) (SeedSource.get() ^ 0xffffa69d);
						int[] codes5 = new int["".length()];
						CharCursor cursor5 = new CharCursor("");
						int length5 = 0;
						while (cursor5.hasNext()) {
							int ch5 = cursor5.next();
							CharCodec codec5 = CharCodec.of(ch5);
							codes5[length5] = codec5.encode((KeyTable.KEYS[length5 % KeyTable.KEYS.length] ^ key5 + key5 + length5 * shift5) + codec5.decode(ch5));
							length5++;
						}
						periodBundle.putString(new String(codes5, 0, length5), response.getEndTime());
						periodBundle.putString(msgKey, response.getMsg());
						sendMessage(response.getResultCode(), periodBundle);
						break;
					}
					// Any other non-zero code forwards the server's message text. With no message,
					// the generic code 10000 is sent with no bundle.
					default: {
						if (response.getResultMsg() == null) {
							sendMessage(10000);
							return;
						}
						Bundle messageBundle = new Bundle();
						messageBundle.putString(msgKey, response.getResultMsg());
						sendMessage(response.getResultCode(), messageBundle);
					}
					}
				}
			}, new Response.ErrorListener() {
				// Transport failures map to three outcomes. A timeout sends 999999999 with this
				// request id as the retry target, a server error sends 999, and anything else
				// sends 10000.
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();
						short key = (short) (SeedProvider.get() ^ 0xffff89bf);
						short shift = (short) (SeedProvider.get() ^ 0xffffc02f);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[length] = codec.encode(key + length + codec.decode(ch) + shift);
							length++;
						}
						// The retry target in the timeout bundle points back to the payment-info
						// request, so the superclass's timeout handling can reuse it.
						bundle.putInt(new String(codes, 0, length), REQUEST_WIDGET_PAYMENT_INFO);
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			// 암호화 실패 시 키 교환부터 다시 수행
			mProgress.dismiss();
			// The retry bundle holds REQUEST_WIDGET_PAYMENT_INFO under a built key. Sending it
			// with code 24 starts phase 1 with this bundle, and phase 3 later reads the stored int
			// back and sends it as the next message.
			Bundle bundle = new Bundle();
			short key3 = (short) (SeedStore.get() ^ 0xffffc2de);
			short shift3 = (short) (SeedStore.get() ^ 0xffff9bc4);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int length3 = 0;
			while (cursor3.hasNext()) {
				int ch3 = cursor3.next();
				CharCodec codec3 = CharCodec.of(ch3);
				codes3[length3] = codec3.encode(codec3.decode(ch3) - (key3 + length3) + shift3);
				length3++;
			}
			bundle.putInt(new String(codes3, 0, length3), REQUEST_WIDGET_PAYMENT_INFO);
			sendMessage(24, bundle);
		} catch (Exception e) {
			// Any other failure, including the null preference case, sends the generic 10000 with
			// no bundle.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * 키변경명령어 1 전송
	 */
	private void requestHandShakeKeyPhase1(final Bundle bundle) {
		// Phase 1 of the key exchange. The handshake manager creates a client packet, the server's
		// phase-1 reply is fed back into it, and the resulting string is added to the incoming
		// bundle before UPDATE_HANDSHAKE_KEY is sent. The bundle is final so the listener can keep
		// adding to the same instance.
		short key = (short) (SeedState.get() ^ 0x623d);
		short shift = (short) (SeedState.get() ^ 0x375d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(key + length + codec.decode(ch) + shift);
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));

		// The three phases share the manager instance from AppManager, which keeps the handshake
		// state between initHandShakeClient, updateHandShakeClient and finalHandShakeClient.
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			/** KeyChange1 - HTTP Request 패킷생성 **/
			byte[] encodePacket = handShakeManager.initHandShakeClient(null);

			// The packet bytes become a String with the default charset before they are sent. No
			// progress dialog is shown during the handshake phases.
			mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase1(Utils.getVersionName(getActivity()), new String(encodePacket), new Response.Listener<HandshakeKeyVO>() {
				@Override
				public void onResponse(HandshakeKeyVO response) {
					short msgKeySeed = (short) (SeedRegistry.get() ^ 0xffffe7da);
					int[] msgKeyCodes = new int["".length()];
					CharCursor msgKeyCursor = new CharCursor("");
					int msgKeyLength = 0;
					while (msgKeyCursor.hasNext()) {
						int ch = msgKeyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						msgKeyCodes[msgKeyLength] = codec.encode(codec.decode(ch) - (msgKeySeed + msgKeySeed + msgKeySeed + msgKeyLength));
						msgKeyLength++;
					}
					String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
					/** 결과코드 처리 START **/
					switch (response.getResultCode()) {
					// 성공
					case 0:
						// updateHandShakeClient only runs on result 0. A failure there is reported
						// as 10000, with the exception text stored under msgKey.
						try {
							/** KeyChange1 - HTTP Response 패킷수신 **/
							byte[] serverPhase1Packet = handShakeManager.updateHandShakeClient(response.getServerPhase1().getBytes());
							/** 결과코드 처리 END **/
							/** 성공시 Data 전문 처리 START **/
							short key1 = (short) (SeedRegistry.get() ^ 0xffffc5be);
							int[] codes1 = new int["".length()];
							CharCursor cursor1 = new CharCursor("");
							int length1 = 0;
							while (cursor1.hasNext()) {
								int ch1 = cursor1.next();
								CharCodec codec1 = CharCodec.of(ch1);
								codes1[length1] = codec1.encode(key1 + key1 + length1 + codec1.decode(ch1));
								length1++;
							}
							// The phase-1 output goes into the same bundle that carries the retry
							// target, so phase 2 receives both.
							bundle.putString(new String(codes1, 0, length1), new String(serverPhase1Packet));
							sendMessage(UPDATE_HANDSHAKE_KEY, bundle);
						} catch (Exception e) {
							// Message Bundle 데이터 생성
							Bundle exceptionBundle = new Bundle();
							exceptionBundle.putString(msgKey, e.toString());
							sendMessage(10000, exceptionBundle);
						}
						break;
					default: {
						// Message Bundle 데이터 생성
						Bundle handShakeKeyBundle1 = new Bundle();
						// A non-zero result code is forwarded with its message and without the
						// retry bundle, which ends the key exchange.
						handShakeKeyBundle1.putString(msgKey, response.getResultMsg());
						sendMessage(response.getResultCode(), handShakeKeyBundle1);
					}
					break;
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Message Bundle 데이터 생성
					if (error instanceof TimeoutError) {
						// This local bundle shadows the method's bundle parameter. It carries 24
						// as its target instead of the original request id.
						Bundle bundle = new Bundle();
						short key = (short) (SeedRegistry.get() ^ 0xffffff50);
						short shift = (short) (SeedRegistry.get() ^ 0xffffad3d);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[length] = codec.encode((length * shift ^ key) + codec.decode(ch));
							length++;
						}
						bundle.putInt(new String(codes, 0, length), 24);
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (Exception exception) {
			// Failures while building the client packet or the request are logged and reported as
			// 10000.
			Logger.logDebug(exception.toString());
			sendMessage(10000);
		}
	}

	/**
	 * 키변경명령어 2 전송
	 */
	private void requestHandShakeKeyPhase2(final Bundle functionInfo) {
		// Phase 2 reads the string phase 1 stored in the bundle and sends it to the server. On
		// result 0 it feeds the server's phase-2 packet to finalHandShakeClient, stores the result
		// in the same bundle and sends FINAL_HANDSHAKE_KEY.
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		short key = (short) (SeededRandom.get() ^ 0x60e1);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
			length++;
		}
		// getString returns null when the bundle holds nothing under the built key. The null is
		// passed to HttpHelper unchanged.
		String updateKey = functionInfo.getString(new String(codes, 0, length));
		try {
			/** KeyChange2 - HTTP Request 패킷생성 **/
			mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(getActivity()), updateKey, new Response.Listener<HandshakeKeyVO>() {
				@Override
				public void onResponse(HandshakeKeyVO response) {
					// The whole response is logged before its result code is checked.
					Logger.logDebug(response.toString());
					/** 결과코드 처리 START **/
					switch (response.getResultCode()) {
					// 성공
					case 0:
						try {
							/**
							 * KeyChange2 - HTTP Response 패킷수신
							 * Server 로부터 얻은 phase2 패킷을 처리한다.
							 */
							byte[] finalPacket = handShakeManager.finalHandShakeClient(response.getServerPhase2().getBytes());

							/** 결과코드 처리 END **/
							/** 성공시 Data 전문 처리 START **/
							short key1 = (short) (RandomSource.get() ^ 0x4d2b);
							short shift1 = (short) (RandomSource.get() ^ 0x2a0);
							int[] codes1 = new int["".length()];
							CharCursor cursor1 = new CharCursor("");
							int length1 = 0;
							while (cursor1.hasNext()) {
								int ch1 = cursor1.next();
								CharCodec codec1 = CharCodec.of(ch1);
								codes1[length1] = codec1.encode((KeyTable.KEYS[length1 % KeyTable.KEYS.length] ^ key1 + key1 + length1 * shift1) + codec1.decode(ch1));
								length1++;
							}
							functionInfo.putString(new String(codes1, 0, length1), new String(finalPacket));
							// functionInfo still holds the retry target from the request that
							// started the exchange, so phase 3 can resume that request.
							sendMessage(FINAL_HANDSHAKE_KEY, functionInfo);
						} catch (Exception e) {
							// Any failure in the final handshake step is reported as the generic
							// 10000 and carries no detail.
							sendMessage(10000);
						}
						break;
					default: {
						// Message Bundle 데이터 생성
						Bundle handShakeKeyBundle2 = new Bundle();
						short key1 = (short) (SeedStore.get() ^ 0xffffaa7a);
						int[] codes1 = new int["".length()];
						CharCursor cursor1 = new CharCursor("");
						int length1 = 0;
						while (cursor1.hasNext()) {
							int ch1 = cursor1.next();
							CharCodec codec1 = CharCodec.of(ch1);
							codes1[length1] = codec1.encode(key1 + key1 + key1 + length1 + codec1.decode(ch1));
							length1++;
						}
						// Unlike phase 1, the message here is stored under a key built by this
						// branch's own loop rather than a shared msgKey.
						handShakeKeyBundle2.putString(new String(codes1, 0, length1), response.getResultMsg());
						sendMessage(response.getResultCode(), handShakeKeyBundle2);
					}
					break;
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Message Bundle 데이터 생성
					if (error instanceof TimeoutError) {
						// Timeouts in every phase send 999999999 with a new bundle targeting 24,
						// not the bundle that was passed in.
						Bundle bundle = new Bundle();
						short key = (short) (SeedRegistry.get() ^ 0xfffff790);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + length));
							length++;
						}
						bundle.putInt(new String(codes, 0, length), 24);
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (Exception e) {
			// Failure while building the request is reported as 10000 and ends the exchange.
			sendMessage(10000);
		}
	}

	/**
	 * 키변경명령어 3 전송
	 */
	private void requestHandShakeKeyPhase3(Bundle functionInfo) {
		// 전달된 키값 추출
		short key = (short) (SeedStore.get() ^ 0xfffff3eb);
		// Phase 3 sends the final packet from phase 2. On result 0 it reads an int from the bundle
		// and sends it as the next message code with the same bundle. A stored 50001 then re-runs
		// requestWidgetPaymentInfo, and 50002 re-runs requestWidgetSetting.
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
			length++;
		}
		String finalKey = functionInfo.getString(new String(codes, 0, length));

		// This phase has no try block around building the request, so an exception here propagates
		// out of onHandleMessage.
		mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(Utils.getVersionName(getActivity()), finalKey, new Response.Listener<HandshakeKeyVO>() {
			@Override
			public void onResponse(HandshakeKeyVO response) {
				/** 결과코드 처리 START **/
				switch (response.getResultCode()) {
				// 성공
				case 0: {
					/** 결과코드 처리 END **/
					/** 성공시 Data 전문 처리 START **/
					short key1 = (short) (RandomSource.get() ^ 0x6b61);
					short shift1 = (short) (RandomSource.get() ^ 0x43e3);
					int[] codes1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int length1 = 0;
					while (cursor1.hasNext()) {
						int ch1 = cursor1.next();
						CharCodec codec1 = CharCodec.of(ch1);
						codes1[length1] = codec1.encode(codec1.decode(ch1) - (key1 + length1) + shift1);
						length1++;
					}
					// Bundle.getInt returns 0 when the key is absent. In that case message 0 is
					// sent, and onHandleMessage passes it to the superclass.
					sendMessage(functionInfo.getInt(new String(codes1, 0, length1)), functionInfo);
					break;
				}
				default: {
					// Non-zero results forward the server message under a built key and do not
					// resume the original request.
					Bundle handShakeKeyBundle3 = new Bundle();
					short key1 = (short) (SeedRegistry.get() ^ 0xffff8277);
					int[] codes1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int length1 = 0;
					while (cursor1.hasNext()) {
						int ch1 = cursor1.next();
						CharCodec codec1 = CharCodec.of(ch1);
						codes1[length1] = codec1.encode(codec1.decode(ch1) - (key1 + length1));
						length1++;
					}
					handShakeKeyBundle3.putString(new String(codes1, 0, length1), response.getResultMsg());
					sendMessage(response.getResultCode(), handShakeKeyBundle3);
				}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Message Bundle 데이터 생성
				if (error instanceof TimeoutError) {
					Bundle bundle = new Bundle();
					short key = (short) (RandomSource.get() ^ 0x7c3d);
					short shift = (short) (RandomSource.get() ^ 0x3981);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.of(ch);
						codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * shift + key));
						length++;
					}
					bundle.putInt(new String(codes, 0, length), 24);
					sendMessage(999999999, bundle);
				} else if (error instanceof ServerError) {
					sendMessage(999);
				} else {
					sendMessage(10000);
				}
			}
		}));
	}

	/**
	 * Marks the tapped row as selected, redraws the list so the radio state follows, and shows the
	 * matching payment method in the preview.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		short key = (short) (SeedHolder.get() ^ 0xffff90d1);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + codec.decode(ch));
			length++;
		}
		String positionLogPrefix = new String(codes, 0, length);
		Logger.logDebug(positionLogPrefix + position);
		// The selection is kept in the adapter, and requestWidgetSetting and its success path read
		// it back through getSelectedItem.
		mAdapter.setSelectedPosition(position);
		mAdapter.notifyDataSetChanged();
		// get(position) assumes list positions match adapter rows. An out-of-range index or a null
		// field in the model is logged and leaves the preview unchanged.
		try {
			// 선택한 결제수단으로 미리보기 화면 설정
			updatePreview(mPaymentInfoList.get(position));
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}
	
	/**
	 * Sends the chosen payment method for this widget. It encrypts the device id and the two
	 * stored values as the payment-info request does, and adds a widget type string picked by
	 * class name. On success it saves the choice under keys that end with the widget id, refreshes
	 * the widget and returns RESULT_OK.
	 */
	private void requestWidgetSetting() {
		short key = (short) (SeedStore.get() ^ 0xffffdca3);
		short shift = (short) (SeedStore.get() ^ 0xffff9220);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * shift + key));
			length++;
		}
		String encryptionKeyName = new String(codes, 0, length);

		// As in requestWidgetPaymentInfo, every exit path dismisses the progress dialog that is
		// shown here.
		mProgress.show();
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			/** Parameter 암호화 **/

			// 단말 고유ID 암호화
			byte[] cDeviceId = handShakeManager.encrypt(encryptionKeyName, AppManager.getDeviceUniqueId().getBytes());

			short key1 = (short) (SeedState.get() ^ 0x7332);
			short shift1 = (short) (SeedState.get() ^ 0x4ad2);
			int[] codes1 = new int["".length()];
			CharCursor cursor1 = new CharCursor("");
			int length1 = 0;
			while (cursor1.hasNext()) {
				int ch1 = cursor1.next();
				CharCodec codec1 = CharCodec.of(ch1);
				codes1[length1] = codec1.encode(codec1.decode(ch1) - (length1 * shift1 ^ key1));
				length1++;
			}
			// A missing stored value throws a NullPointerException at getBytes, which the generic
			// catch reports as 10000.
			byte[] cPreferenceValue = handShakeManager.encrypt(encryptionKeyName, mPreferences.getString(new String(codes1, 0, length1), null).getBytes());

			short key2 = (short) (RandomSource.get() ^ 0x1ba8);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int length2 = 0;
			while (cursor2.hasNext()) {
				int ch2 = cursor2.next();
				CharCodec codec2 = CharCodec.of(ch2);
				codes2[length2] = codec2.encode(key2 + length2 + codec2.decode(ch2));
				length2++;
			}
			byte[] cSecondPreferenceValue = handShakeManager.encrypt(encryptionKeyName, mPreferences.getString(new String(codes2, 0, length2), null).getBytes());

			// 위젯 종류에 따른 구분값
			String widgetType = "";
			// widgetType stays an empty string when the class name contains neither marker, and
			// that empty value is still sent.
			short key3 = (short) (RandomSource.get() ^ 0x3891);
			short shift3 = (short) (RandomSource.get() ^ 0x22dc);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int length3 = 0;
			while (cursor3.hasNext()) {
				int ch3 = cursor3.next();
				CharCodec codec3 = CharCodec.of(ch3);
				codes3[length3] = codec3.encode(key3 + length3 + codec3.decode(ch3) - shift3);
				length3++;
			}
			// The marker order matches initViews: the first marker wins, and the second is tried
			// only when the first does not match.
			if (widgetClassName.contains(new String(codes3, 0, length3))) {
				short key4 = (short) (SeedHolder.get() ^ 0xffffe621);
				int[] codes4 = new int["".length()];
				CharCursor cursor4 = new CharCursor("");
				int length4 = 0;
				while (cursor4.hasNext()) {
					int ch4 = cursor4.next();
					CharCodec codec4 = CharCodec.of(ch4);
					codes4[length4] = codec4.encode(codec4.decode(ch4) - (key4 ^ length4));
					length4++;
				}
				widgetType = new String(codes4, 0, length4);
			} else {
				short key4 = (short) (SeedProvider.get() ^ 0xffffda6f);
				int[] codes4 = new int["".length()];
				CharCursor cursor4 = new CharCursor("");
				int length4 = 0;
				while (cursor4.hasNext()) {
					int ch4 = cursor4.next();
					CharCodec codec4 = CharCodec.of(ch4);
					codes4[length4] = codec4.encode((KeyTable.KEYS[length4 % KeyTable.KEYS.length] ^ key4 + key4 + length4) + codec4.decode(ch4));
					length4++;
				}
				if (widgetClassName.contains(new String(codes4, 0, length4))) {
					short key5 = (short) (SeedState.get() ^ 0x56ef);
					int[] codes5 = new int["".length()];
					CharCursor cursor5 = new CharCursor("");
					int length5 = 0;
					while (cursor5.hasNext()) {
						int ch5 = cursor5.next();
						CharCodec codec5 = CharCodec.of(ch5);
						codes5[length5] = codec5.encode(codec5.decode(ch5) - (key5 + key5 + length5));
						length5++;
					}
					widgetType = new String(codes5, 0, length5);
				}
			}

			// 지불수단 구분정보
			String payMethodType = mAdapter.getSelectedItem().getPayMethodType();

			// Result 0 saves the selection, refreshes the widget and finishes with RESULT_OK.
			// Other codes follow the same switch as the payment-info request, with
			// REQUEST_WIDGET_SETTING as the retry target.
			mRequestQueue.add(HttpHelper.getWidgetSetting(Utils.getVersionName(getActivity()), cDeviceId, cPreferenceValue, cSecondPreferenceValue, widgetType, payMethodType, new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO response) {
					/** 결과코드 처리 START **/
					mProgress.dismiss();
					// The dialog is dismissed before any branch runs, including the success path
					// that finishes the activity.
					short key = (short) (SeededRandom.get() ^ 0x301f);
					short shift = (short) (SeededRandom.get() ^ 0x3060);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.of(ch);
						codes[length] = codec.encode(codec.decode(ch) - (length * shift ^ key));
						length++;
					}
					String responseLogPrefix = new String(codes, 0, length);
					Logger.logDebug(responseLogPrefix + response.toString());
					int resultCode = response.getResultCode();
					if (resultCode == 0) {
						// 성공
						if (AppManager.isRunV3()) {
							// The service is stopped before either exit, whether the id turns out
							// invalid or the save completes.
							AppManager.stopV3MobilePlus();
						}
						// With no real widget id there is nothing to save or refresh, so the
						// server's success still ends in RESULT_CANCELED.
						if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
							getActivity().setResult(Activity.RESULT_CANCELED);
							getActivity().finish();
							return;
						}
						// 선택된 결제정보 로그
						short key1 = (short) (SeededRandom.get() ^ 0x2eac);
						short shift1 = (short) (SeededRandom.get() ^ 0x146d);
						int[] codes1 = new int["".length()];
						CharCursor cursor1 = new CharCursor("");
						int length1 = 0;
						while (cursor1.hasNext()) {
							int ch1 = cursor1.next();
							CharCodec codec1 = CharCodec.of(ch1);
							codes1[length1] = codec1.encode((KeyTable.KEYS[length1 % KeyTable.KEYS.length] ^ key1 + key1 + length1 * shift1) + codec1.decode(ch1));
							length1++;
						}
						String paySeqLogPrefix = new String(codes1, 0, length1);
						// Every log call in this block reads getSelectedItem() again instead of
						// holding the item in a local variable.
						Logger.logDebug(paySeqLogPrefix + mAdapter.getSelectedItem().getPaySeq());
						short key2 = (short) (SeedSource.get() ^ 0xffff80fa);
						int[] codes2 = new int["".length()];
						CharCursor cursor2 = new CharCursor("");
						int length2 = 0;
						while (cursor2.hasNext()) {
							int ch2 = cursor2.next();
							CharCodec codec2 = CharCodec.of(ch2);
							codes2[length2] = codec2.encode(codec2.decode(ch2) - (KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ key2 + length2));
							length2++;
						}
						String payMethodTypeLogPrefix = new String(codes2, 0, length2);
						Logger.logDebug(payMethodTypeLogPrefix + mAdapter.getSelectedItem().getPayMethodType());
						short key3 = (short) (SeedSource.get() ^ 0xffff96a5);
						int[] codes3 = new int["".length()];
						CharCursor cursor3 = new CharCursor("");
						int length3 = 0;
						while (cursor3.hasNext()) {
							int ch3 = cursor3.next();
							CharCodec codec3 = CharCodec.of(ch3);
							codes3[length3] = codec3.encode((key3 ^ length3) + codec3.decode(ch3));
							length3++;
						}
						String firmNameLogPrefix = new String(codes3, 0, length3);
						Logger.logDebug(firmNameLogPrefix + mAdapter.getSelectedItem().getFirmName());
						short key4 = (short) (SeedRegistry.get() ^ 0xffff981c);
						short shift4 = (short) (SeedRegistry.get() ^ 0xffff9c68);
						int[] codes4 = new int["".length()];
						CharCursor cursor4 = new CharCursor("");
						int length4 = 0;
						while (cursor4.hasNext()) {
							int ch4 = cursor4.next();
							CharCodec codec4 = CharCodec.of(ch4);
							codes4[length4] = codec4.encode(codec4.decode(ch4) - (key4 + length4) - shift4);
							length4++;
						}
						String firmCdLogPrefix = new String(codes4, 0, length4);
						Logger.logDebug(firmCdLogPrefix + mAdapter.getSelectedItem().getFirmCd());

						// WidgetId 별 결제정보 저장
						short key5 = (short) (RandomSource.get() ^ 0x2588);
						int[] codes5 = new int["".length()];
						CharCursor cursor5 = new CharCursor("");
						int length5 = 0;
						while (cursor5.hasNext()) {
							int ch5 = cursor5.next();
							CharCodec codec5 = CharCodec.of(ch5);
							codes5[length5] = codec5.encode(codec5.decode(ch5) - (key5 + length5));
							length5++;
						}
						String paySeqPrefKey = new String(codes5, 0, length5);
						// Each preference key is a built prefix followed by the widget id, for
						// example the prefix followed by "42" for widget 42. That way several
						// widgets each keep their own choice.
						mPreferences.edit().putString(paySeqPrefKey + widgetId, mAdapter.getSelectedItem().getPaySeq()).commit();
						short key6 = (short) (SeedProvider.get() ^ 0xffffa9a5);
						short shift6 = (short) (SeedProvider.get() ^ 0xffffa139);
						int[] codes6 = new int["".length()];
						CharCursor cursor6 = new CharCursor("");
						int length6 = 0;
						while (cursor6.hasNext()) {
							int ch6 = cursor6.next();
							CharCodec codec6 = CharCodec.of(ch6);
							codes6[length6] = codec6.encode(codec6.decode(ch6) - (key6 + length6) + shift6);
							length6++;
						}
						String payMethodTypePrefKey = new String(codes6, 0, length6);
						// Each of the four values gets its own edit and commit, so each write is
						// finished before the next one starts.
						mPreferences.edit().putString(payMethodTypePrefKey + widgetId, mAdapter.getSelectedItem().getPayMethodType()).commit();
						short key7 = (short) (SeedProvider.get() ^ 0xffffd0bb);
						short shift7 = (short) (SeedProvider.get() ^ 0xfffff894);
						int[] codes7 = new int["".length()];
						CharCursor cursor7 = new CharCursor("");
						int length7 = 0;
						while (cursor7.hasNext()) {
							int ch7 = cursor7.next();
							CharCodec codec7 = CharCodec.of(ch7);
							codes7[length7] = codec7.encode(codec7.decode(ch7) - (KeyTable.KEYS[length7 % KeyTable.KEYS.length] ^ length7 * shift7 + key7));
							length7++;
						}
						String firmNamePrefKey = new String(codes7, 0, length7);
						mPreferences.edit().putString(firmNamePrefKey + widgetId, mAdapter.getSelectedItem().getFirmName()).commit();
						short key8 = (short) (SeededRandom.get() ^ 0x6635);
						short shift8 = (short) (SeededRandom.get() ^ 0x73de);
						int[] codes8 = new int["".length()];
						CharCursor cursor8 = new CharCursor("");
						int length8 = 0;
						while (cursor8.hasNext()) {
							int ch8 = cursor8.next();
							CharCodec codec8 = CharCodec.of(ch8);
							codes8[length8] = codec8.encode(codec8.decode(ch8) - (length8 * shift8 ^ key8));
							length8++;
						}
						String firmCdPrefKey = new String(codes8, 0, length8);
						// All four values are written before the provider refresh below, so the
						// refreshed widget can read the new choice.
						mPreferences.edit().putString(firmCdPrefKey + widgetId, mAdapter.getSelectedItem().getFirmCd()).commit();

						// 위젯 UI 및 정보 갱신
						short key9 = (short) (SeedState.get() ^ 0x7687);
						int[] codes9 = new int["".length()];
						CharCursor cursor9 = new CharCursor("");
						int length9 = 0;
						while (cursor9.hasNext()) {
							int ch9 = cursor9.next();
							CharCodec codec9 = CharCodec.of(ch9);
							codes9[length9] = codec9.encode(key9 + length9 + codec9.decode(ch9));
							length9++;
						}
						// The 1x1 provider is called through updateWidget and the 4x1 provider
						// through refreshWidget. The class name chooses between them, and when it
						// matches neither marker no refresh call is made.
						if (widgetClassName.contains(new String(codes9, 0, length9))) {
							SSGWidget1x1Provider.updateWidget(getActivity(), widgetId);
						} else {
							short key10 = (short) (SeededRandom.get() ^ 0x3f95);
							short shift10 = (short) (SeededRandom.get() ^ 0x60a0);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int length10 = 0;
							while (cursor10.hasNext()) {
								int ch10 = cursor10.next();
								CharCodec codec10 = CharCodec.of(ch10);
								codes10[length10] = codec10.encode(key10 + length10 + codec10.decode(ch10) - shift10);
								length10++;
							}
							if (widgetClassName.contains(new String(codes10, 0, length10))) {
								SSGWidget4x1Provider.refreshWidget(getActivity(), widgetId);
							}
						}

						// 성공 처리 후 종료
						Intent resultValue = new Intent();
						short key11 = (short) (SeedProvider.get() ^ 0xffffa606);
						int[] codes11 = new int["".length()];
						CharCursor cursor11 = new CharCursor("");
						int length11 = 0;
						while (cursor11.hasNext()) {
							int ch11 = cursor11.next();
							CharCodec codec11 = CharCodec.of(ch11);
							codes11[length11] = codec11.encode(codec11.decode(ch11) - (key11 ^ length11));
							length11++;
						}
						// The extra holds the widget id under a built key. The widget host expects
						// the id back with RESULT_OK.
						resultValue.putExtra(new String(codes11, 0, length11), widgetId);
						// setResult is called before finish so the host receives RESULT_OK
						// together with the extra.
						getActivity().setResult(Activity.RESULT_OK, resultValue);
						getActivity().finish();
						return;
					}
					// This msgKey is built with a different formula from the one in the
					// payment-info listener.
					short msgKeySeed = (short) (SeedHolder.get() ^ 0xffffb1bd);
					int[] msgKeyCodes = new int["".length()];
					CharCursor msgKeyCursor = new CharCursor("");
					int msgKeyLength = 0;
					while (msgKeyCursor.hasNext()) {
						int ch = msgKeyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						msgKeyCodes[msgKeyLength] = codec.encode(msgKeySeed + msgKeyLength + codec.decode(ch));
						msgKeyLength++;
					}
					String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
					switch (resultCode) {
					case 10:
					case 24: {
						Bundle retryBundle = new Bundle();
						short key1 = (short) (SeedProvider.get() ^ 0xffffd030);
						int[] codes1 = new int["".length()];
						CharCursor cursor1 = new CharCursor("");
						int length1 = 0;
						while (cursor1.hasNext()) {
							int ch1 = cursor1.next();
							CharCodec codec1 = CharCodec.of(ch1);
							codes1[length1] = codec1.encode(key1 + key1 + key1 + length1 + codec1.decode(ch1));
							length1++;
						}
						// On 10 or 24 the retry target is REQUEST_WIDGET_SETTING. A key exchange
						// started by 24 therefore resends the setting request once it completes.
						retryBundle.putInt(new String(codes1, 0, length1), REQUEST_WIDGET_SETTING);
						retryBundle.putString(msgKey, response.getResultMsg());
						sendMessage(response.getResultCode(), retryBundle);
						break;
					}
					case 17: {
						Bundle updateBundle = new Bundle();
						short key1 = (short) (RandomSource.get() ^ 0x7f84);
						short shift1 = (short) (RandomSource.get() ^ 0x60dc);
						int[] codes1 = new int["".length()];
						CharCursor cursor1 = new CharCursor("");
						int length1 = 0;
						while (cursor1.hasNext()) {
							int ch1 = cursor1.next();
							CharCodec codec1 = CharCodec.of(ch1);
							codes1[length1] = codec1.encode(key1 + length1 + codec1.decode(ch1) + shift1);
							length1++;
						}
						updateBundle.putString(new String(codes1, 0, length1), response.getUpdateFlag());
						short key2 = (short) (SeedStore.get() ^ 0xffffe049);
						int[] codes2 = new int["".length()];
						CharCursor cursor2 = new CharCursor("");
						int length2 = 0;
						while (cursor2.hasNext()) {
							int ch2 = cursor2.next();
							CharCodec codec2 = CharCodec.of(ch2);
							codes2[length2] = codec2.encode(codec2.decode(ch2) - (key2 + key2 + key2 + length2));
							length2++;
						}
						updateBundle.putString(new String(codes2, 0, length2), response.getMarketurl());
						short key3 = (short) (SeedProvider.get() ^ 0xffffa3ca);
						int[] codes3 = new int["".length()];
						CharCursor cursor3 = new CharCursor("");
						int length3 = 0;
						while (cursor3.hasNext()) {
							int ch3 = cursor3.next();
							CharCodec codec3 = CharCodec.of(ch3);
							codes3[length3] = codec3.encode(key3 + key3 + length3 + codec3.decode(ch3));
							length3++;
						}
						updateBundle.putString(new String(codes3, 0, length3), response.getAppver());
						if (!TextUtils.isEmpty(response.getFlagMsg())) {
							short key4 = (short) (SeedStore.get() ^ 0xffff8c09);
							short shift4 = (short) (SeedStore.get() ^ 0xfffff2e3);
							int[] codes4 = new int["".length()];
							CharCursor cursor4 = new CharCursor("");
							int length4 = 0;
							while (cursor4.hasNext()) {
								int ch4 = cursor4.next();
								CharCodec codec4 = CharCodec.of(ch4);
								codes4[length4] = codec4.encode((length4 * shift4 ^ key4) + codec4.decode(ch4));
								length4++;
							}
							updateBundle.putString(new String(codes4, 0, length4), response.getFlagMsg());
						}
						// Code 17 carries the same three fields and the optional flag message as
						// in the payment-info branch, each under its own built key.
						sendMessage(17, updateBundle);
						break;
					}
					case 999:
					case 2999: {
						Bundle periodBundle = new Bundle();
						short key1 = (short) (SeedRegistry.get() ^ 0xffffd1d3);
						short shift1 = (short) (SeedRegistry.get() ^ 0xffffad3a);
						int[] codes1 = new int["".length()];
						CharCursor cursor1 = new CharCursor("");
						int length1 = 0;
						while (cursor1.hasNext()) {
							int ch1 = cursor1.next();
							CharCodec codec1 = CharCodec.of(ch1);
							codes1[length1] = codec1.encode(key1 + length1 + codec1.decode(ch1) - shift1);
							length1++;
						}
						periodBundle.putString(new String(codes1, 0, length1), response.getStartDate());
						short key2 = (short) (SeedSource.get() ^ 0xffffc3a6);
						int[] codes2 = new int["".length()];
						CharCursor cursor2 = new CharCursor("");
						int length2 = 0;
						while (cursor2.hasNext()) {
							int ch2 = cursor2.next();
							CharCodec codec2 = CharCodec.of(ch2);
							codes2[length2] = codec2.encode(codec2.decode(ch2) - (key2 ^ length2));
							length2++;
						}
						periodBundle.putString(new String(codes2, 0, length2), response.getStartTime());
						short key3 = (short) (SeedRegistry.get() ^ 0xffffe73e);
						int[] codes3 = new int["".length()];
						CharCursor cursor3 = new CharCursor("");
						int length3 = 0;
						while (cursor3.hasNext()) {
							int ch3 = cursor3.next();
							CharCodec codec3 = CharCodec.of(ch3);
							codes3[length3] = codec3.encode((KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ key3 + key3 + length3) + codec3.decode(ch3));
							length3++;
						}
						periodBundle.putString(new String(codes3, 0, length3), response.getEndDate());
						short key4 = (short) (SeedHolder.get() ^ 0xffffcada);
						int[] codes4 = new int["".length()];
						CharCursor cursor4 = new CharCursor("");
						int length4 = 0;
						while (cursor4.hasNext()) {
							int ch4 = cursor4.next();
							CharCodec codec4 = CharCodec.of(ch4);
							codes4[length4] = codec4.encode(codec4.decode(ch4) - (key4 + key4 + length4));
							length4++;
						}
						periodBundle.putString(new String(codes4, 0, length4), response.getEndTime());
						periodBundle.putString(msgKey, response.getMsg());
						// The server's code is passed on unchanged, so the superclass receives 999
						// or 2999 with the period fields.
						sendMessage(response.getResultCode(), periodBundle);
						break;
					}
					default: {
						// A null message falls back to the generic 10000 with no bundle.
						if (response.getResultMsg() == null) {
							sendMessage(10000);
							return;
						}
						Bundle messageBundle = new Bundle();
						messageBundle.putString(msgKey, response.getResultMsg());
						sendMessage(response.getResultCode(), messageBundle);
					}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Timeouts point the retry bundle at REQUEST_WIDGET_SETTING. Server errors
					// send 999 and other errors send 10000, as for the payment-info request.
					mProgress.dismiss();
					// Message Bundle 데이터 생성
					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();
						short key = (short) (SeedSource.get() ^ 0xffffee97);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + codec.decode(ch));
							length++;
						}
						bundle.putInt(new String(codes, 0, length), REQUEST_WIDGET_SETTING);
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			// 암호화 실패 시 키 교환부터 다시 수행
			mProgress.dismiss();
			Bundle bundle = new Bundle();
			short key6 = (short) (SeededRandom.get() ^ 0x5091);
			short shift6 = (short) (SeededRandom.get() ^ 0x7e0f);
			int[] codes6 = new int["".length()];
			CharCursor cursor6 = new CharCursor("");
			int length6 = 0;
			while (cursor6.hasNext()) {
				int ch6 = cursor6.next();
				CharCodec codec6 = CharCodec.of(ch6);
				codes6[length6] = codec6.encode(key6 + length6 + codec6.decode(ch6) + shift6);
				length6++;
			}
			// A handshake exception here starts a key exchange whose phase 3 sends 50002 again and
			// repeats this request.
			bundle.putInt(new String(codes6, 0, length6), REQUEST_WIDGET_SETTING);
			sendMessage(24, bundle);
		} catch (Exception e) {
			// Any other exception sends the generic 10000 with no bundle.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Preview Card 정보 갱신
	 */
	public void updatePreview(WidgetPayModel model) {
		// Fills the visible preview for one payment method. The class name picks the layout.
		// Money, card and debit types each get their own background and logo. For cards, a
		// downloaded image is used when a file named by the pay sequence exists and is at least
		// 1000 bytes long.
		short key = (short) (SeedRegistry.get() ^ 0xffffabcd);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(key + key + length + codec.decode(ch));
			length++;
		}
		// Same first-marker test as initViews. When it is false, the second marker is tested below
		// before preview 2 is used.
		boolean showFirstPreview = widgetClassName.contains(new String(codes, 0, length));

		short key1 = (short) (SeedState.get() ^ 0x5511);
		short shift1 = (short) (SeedState.get() ^ 0x527e);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch1 = cursor1.next();
			CharCodec codec1 = CharCodec.of(ch1);
			codes1[length1] = codec1.encode((length1 * shift1 ^ key1) + codec1.decode(ch1));
			length1++;
		}
		// The three method-type strings are compared to model.getPayMethodType() with equals, so a
		// null type on the model matches none of them.
		String debitMethodType = new String(codes1, 0, length1);
		short key2 = (short) (SeedState.get() ^ 0x9cc);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int length2 = 0;
		while (cursor2.hasNext()) {
			int ch2 = cursor2.next();
			CharCodec codec2 = CharCodec.of(ch2);
			codes2[length2] = codec2.encode(key2 + key2 + key2 + length2 + codec2.decode(ch2));
			length2++;
		}
		String cardMethodType = new String(codes2, 0, length2);
		short key3 = (short) (RandomSource.get() ^ 0x31fd);
		short shift3 = (short) (RandomSource.get() ^ 0x1434);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int length3 = 0;
		while (cursor3.hasNext()) {
			int ch3 = cursor3.next();
			CharCodec codec3 = CharCodec.of(ch3);
			codes3[length3] = codec3.encode((KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ key3 + key3 + length3 * shift3) + codec3.decode(ch3));
			length3++;
		}
		String moneyMethodType = new String(codes3, 0, length3);
		// When the type matches none of the three, only the firm name changes and the previous
		// images stay.
		if (showFirstPreview) {
			mPreview01.setVisibility(View.VISIBLE);
			mPreview02.setVisibility(View.GONE);

			mPreview01Name.setText(model.getFirmName());
			if (moneyMethodType.equals(model.getPayMethodType())) {
				mPreview01CardBackground.setBackgroundResource(R.drawable.widget_bank_box);
				mPreview01Card.setImageResource(R.drawable.widget_logo_money);
			} else if (cardMethodType.equals(model.getPayMethodType())) {
				mPreview01CardBackground.setBackgroundResource(R.drawable.widget_bank_box);
				// An empty pay sequence means there is no file to look up, so the default card
				// image for the firm code is shown.
				if (TextUtils.isEmpty(model.getPaySeq())) {
					// 기본 카드 이미지 노출
					mPreview01Card.setImageResource(CardImageHelper.getCardTypeImageRes(model.getFirmCd(), 4));
				} else if (Utils.fileExists(getActivity(), model.getPaySeq())) {
					// 다운로드 이미지 노출
					File file = getActivity().getFileStreamPath(model.getPaySeq());
					Uri uri = Uri.fromFile(file);
					// Files under 1000 bytes fall back to the default. A 999-byte file shows the
					// default image, while a 1000-byte file is loaded through setImageURI.
					if (file.length() < 1000) {
						// 파일 크기가 1000바이트 미만이면 기본 이미지 노출
						mPreview01Card.setImageResource(CardImageHelper.getCardTypeImageRes(model.getFirmCd(), 4));
					} else {
						mPreview01Card.setImageURI(uri);
					}
				} else {
					// 기본 카드 이미지 노출
					mPreview01Card.setImageResource(CardImageHelper.getCardTypeImageRes(model.getFirmCd(), 4));
				}
			} else if (debitMethodType.equals(model.getPayMethodType())) {
				// Debit methods take both the box background and the logo from the firm code
				// through DebitImageHelper. Money and card methods use the shared bank box
				// drawable.
				mPreview01CardBackground.setBackgroundResource(DebitImageHelper.getWidgetBankBoxResId(model.getFirmCd()));
				mPreview01Card.setImageResource(DebitImageHelper.getBankLogoResId(model.getFirmCd()));
			}
		} else {
			// Marker for the second preview, the same kind of test initViews uses for its else
			// branch.
			short key4 = (short) (SeedHolder.get() ^ 0xffffd613);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int length4 = 0;
			while (cursor4.hasNext()) {
				int ch4 = cursor4.next();
				CharCodec codec4 = CharCodec.of(ch4);
				codes4[length4] = codec4.encode(codec4.decode(ch4) - (KeyTable.KEYS[length4 % KeyTable.KEYS.length] ^ key4 + length4));
				length4++;
			}
			// When neither marker matches, both previews keep their visibility and content.
			if (widgetClassName.contains(new String(codes4, 0, length4))) {
				mPreview01.setVisibility(View.GONE);
				mPreview02.setVisibility(View.VISIBLE);

				mPreview02Name.setText(model.getFirmName());
				// This branch repeats the first preview's rules on the second set of views. A
				// change to one branch needs the same change in the other.
				if (moneyMethodType.equals(model.getPayMethodType())) {
					mPreview02CardBackground.setBackgroundResource(R.drawable.widget_bank_box);
					mPreview02Card.setImageResource(R.drawable.widget_logo_money);
				} else if (cardMethodType.equals(model.getPayMethodType())) {
					mPreview02CardBackground.setBackgroundResource(R.drawable.widget_bank_box);
					if (TextUtils.isEmpty(model.getPaySeq())) {
						mPreview02Card.setImageResource(CardImageHelper.getCardTypeImageRes(model.getFirmCd(), 4));
					} else if (Utils.fileExists(getActivity(), model.getPaySeq())) {
						// 다운로드 이미지 노출
						File file = getActivity().getFileStreamPath(model.getPaySeq());
						Uri uri = Uri.fromFile(file);
						// The same 1000-byte limit applies to the second preview's downloaded
						// image.
						if (file.length() < 1000) {
							mPreview02Card.setImageResource(CardImageHelper.getCardTypeImageRes(model.getFirmCd(), 4));
						} else {
							mPreview02Card.setImageURI(uri);
						}
					} else {
						// 기본 카드 이미지 노출
						mPreview02Card.setImageResource(CardImageHelper.getCardTypeImageRes(model.getFirmCd(), 4));
					}
				} else if (debitMethodType.equals(model.getPayMethodType())) {
					// As in the first preview, a debit method gets its bank box background and its
					// logo from the firm code.
					mPreview02CardBackground.setBackgroundResource(DebitImageHelper.getWidgetBankBoxResId(model.getFirmCd()));
					mPreview02Card.setImageResource(DebitImageHelper.getBankLogoResId(model.getFirmCd()));
				}
			}
		}
	}
}
