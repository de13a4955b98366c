/*
 * Runs the settings menu screen: it decides which menu rows are visible, reacts to row taps, and
 * checks the installed app version against the server. onCreateView inflates the layout and loads
 * preferences so setupMenu can read a stored flag that picks a short menu or the full one;
 * onActivityCreated then creates the request queue, shows the version and posts
 * REQUEST_CHECK_VERSION. Work flows through sendMessage and onHandleMessage: Volley callbacks turn
 * server results into Bundles and post them back as message codes, and codes this class does not
 * list fall through to the superclass handler. Preference keys, Bundle keys, intent actions and
 * log texts are built at runtime by small per-character loops instead of being written as
 * literals.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.VersionVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Registers itself as the click listener for the menu rows and the update button, and handles the
 * message codes it posts to itself in onHandleMessage; server result codes such as 17, 999, 2999,
 * 24 and 10000 are posted as plain numbers.
 */
public class ConfigMainFragment extends SSGFragment implements ResultCode,
		View.OnClickListener {

	private static final int FLAG_EMP_DISCOUNT = 16;

	/**
	 * Posted by checkAvailableWithdrawal when the server's confirm value matches; onHandleMessage
	 * sends this and RESPONSE_NOT_AVAILABLE_WITHDRAWAL to the same page 7, so that page can tell
	 * them apart only by the Bundle contents.
	 */
	private static final int RESPONSE_AVAILABLE_WITHDRAWAL = 50008;

	private static final int RESPONSE_NOT_AVAILABLE_WITHDRAWAL = 50009;

	private static final int RESPONSE_CHECK_EMP_DISCOUNT = 50011;

	/**
	 * Routed to checkPushUser by onHandleMessage.
	 */
	private static final int REQUEST_PUSH_USER_CHECK = 50012;

	View divider;

	/**
	 * Shows the installed version; bound in setupMenu and written in onActivityCreated, so
	 * setupMenu must have run first.
	 */
	TextView mVersion;

	/**
	 * Shown or hidden by showUpdateButton, always in the opposite state to mMessage; only the
	 * full-menu branch of setupMenu gives it a click listener.
	 */
	Button mUpdate;

	/**
	 * In the full menu this shows the last-join label followed by the stored, possibly
	 * reformatted, value.
	 */
	TextView mUpdateNoti;

	/**
	 * Posted from onActivityCreated and routed to checkVersion; also stored as an int in the
	 * timeout Bundle of checkVersion's error listener.
	 */
	private static final int REQUEST_CHECK_VERSION = 50001;

	/**
	 * Carries the boolean update result of a successful version check to showUpdateButton.
	 */
	private static final int RESPONSE_CHECK_VERSION = 50003;

	/**
	 * Posted when btn_update is tapped; onHandleMessage turns it into openMarketForUpdate.
	 */
	private static final int CALL_MARKET_4_UPDATE = 50005;

	/**
	 * Posted by the withdrawal row and routed to page 7; also placed in the timeout Bundles of
	 * checkPushUser and checkAvailableWithdrawal.
	 */
	private static final int REQUEST_INQUIRY_BALANCE = 50002;

	/**
	 * Message text that takes the update button's place when no update is offered.
	 */
	TextView mMessage;

	/**
	 * Created in onCreateView, which Android runs before onActivityCreated and onResume, the two
	 * methods that log events with it.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Debounce window for onClick in milliseconds; 1 * 1000l is the long value 1000.
	 */
	private final long PRESSED_DUPLICATED_INTERVAL = 1 * 1000l;

	/**
	 * Time of the last accepted tap; starting at 0 puts the first tap outside the window for any
	 * clock reading above 1000 ms.
	 */
	private long mPressedTime = 0;

	private int mVersionClickCount = 0;

	/**
	 * Starts the server version check: logs a debug line, shows the progress dialog and queues the
	 * request returned by HttpHelper.getCheckVersion with the installed version name and a built
	 * parameter. Both callbacks dismiss the dialog first and then translate the outcome into a
	 * message code with a Bundle, so every UI reaction happens later in onHandleMessage or its
	 * superclass. mRequestQueue must already exist, which onActivityCreated ensures by calling
	 * initialRequestQueue before posting REQUEST_CHECK_VERSION.
	 */
	private void checkVersion() {
		{
			// Each block of this shape builds one string. mask, and shift where present, come from
			// a source's nextInt XOR a constant, cast to short so only the low 16 bits remain,
			// sign-extended in int arithmetic: if nextInt gave 0x12340000, XOR with 0xffff9ccb is
			// 0xEDCB9CCB, whose low 16 bits 0x9CCB become -25397. CharCursor yields the source
			// string's code points, CharCodec.of picks a codec for each, decode maps it to a
			// number, a position-dependent offset is applied, and encode maps the result back.
			short mask = (short) (MersenneRandom.nextInt() ^ 0xffff9ccb);
			short shift = (short) (MersenneRandom.nextInt() ^ 0xffffc90f);
			// codes is sized to the source string's char count, which is never below its
			// code-point count, so every position fits; len counts written entries and new
			// String(codes, 0, len) uses only those.
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				// Each value becomes decode(cp) - (mask + len) - shift, so the offset grows by one
				// per position: with mask 10 and shift 3, positions 0 and 1 are lowered by 13 and
				// 14.
				codes[len] = codec.encode(codec.decode(cp) - (mask + len) - shift);
				len++;
			}
			// The built text is only logged; it does not feed the request.
			Logger.logDebug(new String(codes, 0, len));
		}
		// The dialog stays up until one of the two callbacks below dismisses it.
		mProgress.show();
		RequestQueue v = mRequestQueue;
		String versionName = Utils.getVersionName(getActivity());
		// Success callback: result code 0 posts RESPONSE_CHECK_VERSION, 17 posts 17 with update
		// details, 999 and 2999 post their own code with a start and end date and time, and any
		// other non-zero code is posted as is with the server's result message.
		Response.Listener<VersionVO> a = new Response.Listener<VersionVO>() {
			@Override
			public void onResponse(VersionVO res) {
				// Dismissed before branching, so none of the branches below has to do it.
				mProgress.dismiss();
				int resultCode = res.getResultCode();
				// Built before the branch because both the 0 and the 17 paths store a value under
				// it; onHandleMessage builds its own key for RESPONSE_CHECK_VERSION, and the two
				// must produce the same text for the boolean to be found there.
				String updateKey;
				{
					short mask = (short) (SeedSource.nextInt() ^ 0xffff8523);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						// The offset here is twice the mask plus the position, added to the
						// decoded value.
						codes[len] = codec.encode(mask + mask + len + codec.decode(cp));
						len++;
					}
					updateKey = new String(codes, 0, len);
				}
				if (resultCode != 0) {
					if (resultCode != 17) {
						// Shared key for the message text in both the maintenance Bundle and the
						// generic error Bundle.
						String messageKey;
						{
							short mask = (short) (SeedSource.nextInt() ^ 0xffffeef2);
							short shift = (short) (SeedSource.nextInt() ^ 0xfffffd2f);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int len = 0;
							while (cursor.hasNext()) {
								int cp = cursor.next();
								CharCodec codec = CharCodec.of(cp);
								// Java binds * tighter than ^, so this is (len * shift) ^ mask:
								// with len 2, shift 3 and mask 5 the offset is 6 ^ 5 = 3.
								codes[len] = codec.encode((len * shift ^ mask) + codec.decode(cp));
								len++;
							}
							messageKey = new String(codes, 0, len);
						}
						// 999 and 2999 carry a time window (start and end date and time) plus
						// getMsg; every other code sends only getResultMsg.
						if (resultCode != 999 && resultCode != 2999) {
							Bundle args = new Bundle();
							args.putString(messageKey, res.getResultMsg());
							// The server's own result code becomes the message id, so what happens
							// next depends on how onHandleMessage or the superclass treats that
							// number.
							sendMessage(res.getResultCode(), args);
						} else {
							Bundle args = new Bundle();
							{
								short mask = (short) (SeedState.nextInt() ^ 0x1731);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									codes[len] = codec.encode(mask + mask + mask + len + codec.decode(cp));
									len++;
								}
								args.putString(new String(codes, 0, len), res.getStartDate());
							}
							{
								short mask = (short) (SeedState.nextInt() ^ 0x7c83);
								short shift = (short) (SeedState.nextInt() ^ 0x37);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									int code = codec.decode(cp);
									// Java binds + and * tighter than ^, so this adds table entry
									// ^ (2 * mask + len * shift); the table index wraps with %, so
									// position 5 over a 4-entry table reads entry 1.
									codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len * shift) + code);
									len++;
								}
								args.putString(new String(codes, 0, len), res.getStartTime());
							}
							{
								short mask = (short) (MersenneRandom.nextInt() ^ 0xfffff5a3);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									// Subtracts table entry ^ (mask + len), again with the
									// addition done before the XOR.
									codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ mask + len));
									len++;
								}
								args.putString(new String(codes, 0, len), res.getEndDate());
							}
							{
								short mask = (short) (SeedRegistry.nextInt() ^ 0xffffe188);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									// The offset mask ^ len changes bit patterns per position
									// instead of rising by one each step.
									codes[len] = codec.encode((mask ^ len) + codec.decode(cp));
									len++;
								}
								args.putString(new String(codes, 0, len), res.getEndTime());
							}
							// Goes under the same messageKey as in the generic branch, but taken
							// from getMsg instead of getResultMsg.
							args.putString(messageKey, res.getMsg());
							sendMessage(res.getResultCode(), args);
						}
					} else {
						// Code 17: the update flag, market URL and app version are always stored,
						// the flag message only when present, then the Bundle is posted as message
						// 17.
						Bundle args = new Bundle();
						args.putString(updateKey, res.getUpdateFlag());
						{
							short mask = (short) (SeededRandom.nextInt() ^ 0xfffff80c);
							short shift = (short) (SeededRandom.nextInt() ^ 0xffffbfce);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int len = 0;
							while (cursor.hasNext()) {
								int cp = cursor.next();
								CharCodec codec = CharCodec.of(cp);
								codes[len] = codec.encode(codec.decode(cp) - (mask + len) - shift);
								len++;
							}
							args.putString(new String(codes, 0, len), res.getMarketurl());
						}
						{
							short mask = (short) (SeedSource.nextInt() ^ 0xffff8cb8);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int len = 0;
							while (cursor.hasNext()) {
								int cp = cursor.next();
								CharCodec codec = CharCodec.of(cp);
								// Subtracts mask + len, so the offset rises by one per position.
								codes[len] = codec.encode(codec.decode(cp) - (mask + len));
								len++;
							}
							args.putString(new String(codes, 0, len), res.getAppver());
						}
						// TextUtils.isEmpty is true for null as well as for a zero-length string,
						// so neither case adds the key.
						if (!TextUtils.isEmpty(res.getFlagMsg())) {
							short mask = (short) (SeedState.nextInt() ^ 0x1db8);
							short shift = (short) (SeedState.nextInt() ^ 0x35cc);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int len = 0;
							while (cursor.hasNext()) {
								int cp = cursor.next();
								CharCodec codec = CharCodec.of(cp);
								// Here shift is added back after subtracting mask + len, the
								// opposite sign from the market-URL key above.
								codes[len] = codec.encode(codec.decode(cp) - (mask + len) + shift);
								len++;
							}
							args.putString(new String(codes, 0, len), res.getFlagMsg());
						}
						sendMessage(17, args);
					}
				} else {
					// Success: only the isUpdate boolean is passed on, under updateKey, for
					// showUpdateButton.
					Bundle args = new Bundle();
					args.putBoolean(updateKey, res.isUpdate());
					sendMessage(RESPONSE_CHECK_VERSION, args);
				}
			}
		};
		// Error callback: a TimeoutError posts 999999999 with a request code in the Bundle, a
		// ServerError posts 999 with no Bundle, and every other VolleyError posts 10000.
		Response.ErrorListener b = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgress.dismiss();
				if (error instanceof TimeoutError) {
					Bundle args = new Bundle();
					{
						short mask = (short) (SeedState.nextInt() ^ 0x71e4);
						short shift = (short) (SeedState.nextInt() ^ 0x23a8);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ len * shift + mask));
							len++;
						}
						// Records which request timed out as an int, REQUEST_CHECK_VERSION here.
						args.putInt(new String(codes, 0, len), REQUEST_CHECK_VERSION);
					}
					sendMessage(999999999, args);
					// Returning keeps a timeout from also being reported by the checks below.
					return;
				}
				if (error instanceof ServerError) {
					sendMessage(999);
					return;
				}
				sendMessage(10000);
			}
		};
		String requestParam;
		{
			short mask = (short) (RandomSource.nextInt() ^ 0x5cce);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask + len));
				len++;
			}
			requestParam = new String(codes, 0, len);
		}
		// The request is only queued here; both callbacks run later, after checkVersion has
		// returned.
		v.add(HttpHelper.getCheckVersion(versionName, requestParam, a, b));
	}

	/**
	 * Binds the menu views and sets row visibility from a stored boolean: false, also the default
	 * when unset, gives a short menu where nearly every row and divider is hidden and only the two
	 * clauses rows react to taps; true gives the full menu. Everything runs inside one try so the
	 * checked exceptions of Class.forName, getMethod and invoke can be rethrown through
	 * sneakyThrow without a throws clause. mPreferences must be loaded first, which onCreateView
	 * does through initialPreference.
	 */
	private void setupMenu(View view) {
		try {
			String menuFlagKey;
			{
				short mask = (short) (MaskSource.nextInt() ^ 0x2bcf);
				short shift = (short) (MaskSource.nextInt() ^ 0x1e01);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					int code = codec.decode(cp);
					codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len * shift) + code);
					len++;
				}
				menuFlagKey = new String(codes, 0, len);
			}
			// getBoolean's default of false means a missing flag selects the short menu.
			if (!mPreferences.getBoolean(menuFlagKey, false)) {
				// View fields are bound in both branches because showUpdateButton and
				// onActivityCreated use them whichever menu is shown.
				mVersion = (TextView) view.findViewById(R.id.int_version);
				mUpdate = (Button) view.findViewById(R.id.btn_update);
				mUpdateNoti = (TextView) view.findViewById(R.id.noti_update);
				mMessage = (TextView) view.findViewById(R.id.tv_message);

				view.findViewById(R.id.rl_cash_bill_setting).setVisibility(
						View.GONE);
				view.findViewById(R.id.rl_change_pwd).setVisibility(View.GONE);
				// In the short menu only these two clauses rows get this fragment as their
				// listener; the update button and the version row get none.
				view.findViewById(R.id.rl_clauses_01).setOnClickListener(this);
				view.findViewById(R.id.rl_clauses).setOnClickListener(this);
				view.findViewById(R.id.rl_noti).setVisibility(View.GONE);
				view.findViewById(R.id.rl_withdrawal).setVisibility(View.GONE);
				view.findViewById(R.id.rl_emp_mate_discount_setting).setVisibility(
						View.GONE);
				view.findViewById(R.id.rl_coupon).setVisibility(View.GONE);
				view.findViewById(R.id.rl_nfc_setting).setVisibility(View.GONE);
				view.findViewById(R.id.rl_notification_setting).setVisibility(
						View.GONE);
				view.findViewById(R.id.rl_face_pay).setVisibility(View.GONE);
				view.findViewById(R.id.rl_auto_pay).setVisibility(View.GONE);

				view.findViewById(R.id.divider0).setVisibility(View.GONE);
				view.findViewById(R.id.divider2).setVisibility(View.GONE);
				view.findViewById(R.id.divider3).setVisibility(View.GONE);
				view.findViewById(R.id.divider4).setVisibility(View.GONE);
				view.findViewById(R.id.divider9).setVisibility(View.GONE);
				view.findViewById(R.id.divider10).setVisibility(View.GONE);
				view.findViewById(R.id.divider8).setVisibility(View.GONE);
				view.findViewById(R.id.divider11).setVisibility(View.GONE);
				view.findViewById(R.id.divider12).setVisibility(View.GONE);
			} else {
				mVersion = (TextView) view.findViewById(R.id.int_version);
				mUpdate = (Button) view.findViewById(R.id.btn_update);
				mUpdateNoti = (TextView) view.findViewById(R.id.noti_update);
				String lastJoinKey;
				{
					short mask = (short) (SeededRandom.nextInt() ^ 0xffffe071);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ mask + len));
						len++;
					}
					lastJoinKey = new String(codes, 0, len);
				}
				// A missing key gives the empty default, which the length test below leaves
				// unchanged.
				String lastJoin = mPreferences.getString(lastJoinKey, "");
				// Values of 12 or more characters are split 4-2-2-2-2 with a built separator after
				// each of the first four groups, and characters from index 12 onward are dropped:
				// ABCDEFGHIJKL becomes ABCD, EF, GH, IJ and KL joined by those separators. Shorter
				// values are shown exactly as stored.
				if (lastJoin.length() >= 12) {
					StringBuilder lastJoinBuilder = new StringBuilder();
					lastJoinBuilder.append(lastJoin.substring(0, 4));
					{
						short mask = (short) (SeedState.nextInt() ^ 0x1ded);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode((mask ^ len) + codec.decode(cp));
							len++;
						}
						lastJoinBuilder.append(new String(codes, 0, len));
					}
					lastJoinBuilder.append(lastJoin.substring(4, 6));
					{
						short mask = (short) (MaskSource.nextInt() ^ 0x6c56);
						short shift = (short) (MaskSource.nextInt() ^ 0x72cf);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode(codec.decode(cp) - (mask + len) - shift);
							len++;
						}
						lastJoinBuilder.append(new String(codes, 0, len));
					}
					lastJoinBuilder.append(lastJoin.substring(6, 8));
					{
						short mask = (short) (MaskSource.nextInt() ^ 0x7cb);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode(codec.decode(cp) - (mask + len));
							len++;
						}
						lastJoinBuilder.append(new String(codes, 0, len));
					}
					lastJoinBuilder.append(lastJoin.substring(8, 10));
					{
						short mask = (short) (SeededRandom.nextInt() ^ 0xffffea59);
						short shift = (short) (SeededRandom.nextInt() ^ 0xffff84af);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode(codec.decode(cp) - (mask + len) + shift);
							len++;
						}
						lastJoinBuilder.append(new String(codes, 0, len));
					}
					lastJoinBuilder.append(lastJoin.substring(10, 12));
					lastJoin = lastJoinBuilder.toString();
				}
				// The label is the string resource, then a built separator, then the formatted or
				// raw value.
				StringBuilder text = new StringBuilder();
				text.append(getString(R.string.config_last_join_time));
				{
					short mask = (short) (MersenneRandom.nextInt() ^ 0xffffb2aa);
					short shift = (short) (MersenneRandom.nextInt() ^ 0xffffeaff);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ len * shift + mask));
						len++;
					}
					text.append(new String(codes, 0, len));
				}
				text.append(lastJoin);
				mUpdateNoti.setText(text.toString());
				mMessage = (TextView) view.findViewById(R.id.tv_message);

				String discountPrefKey;
				{
					short mask = (short) (MersenneRandom.nextInt() ^ 0xffff9fe8);
					short shift = (short) (MersenneRandom.nextInt() ^ 0xffffa6e7);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(codec.decode(cp) - (len * shift ^ mask));
						len++;
					}
					discountPrefKey = new String(codes, 0, len);
				}
				String discountDefault;
				{
					short mask = (short) (SaltSource.nextInt() ^ 0xffff8df1);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(mask + len + codec.decode(cp));
						len++;
					}
					discountDefault = new String(codes, 0, len);
				}
				// A string preference with a built default is compared by equals against a built
				// value; only an exact match makes the discount row tappable, otherwise the row
				// and divider0 are hidden.
				String mEmployeeEnabled = mPreferences.getString(discountPrefKey, discountDefault);
				String discountEnabledValue;
				{
					short mask = (short) (MersenneRandom.nextInt() ^ 0xfffffe72);
					short shift = (short) (MersenneRandom.nextInt() ^ 0xffffff8c);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(mask + len + codec.decode(cp) - shift);
						len++;
					}
					discountEnabledValue = new String(codes, 0, len);
				}
				if (mEmployeeEnabled.equals(discountEnabledValue)) {
					view.findViewById(R.id.rl_emp_mate_discount_setting)
							.setOnClickListener(this);
				} else {
					view.findViewById(R.id.rl_emp_mate_discount_setting)
							.setVisibility(View.GONE);
					view.findViewById(R.id.divider0).setVisibility(View.GONE);
				}

				String agreePrefKey;
				{
					short mask = (short) (SeedSource.nextInt() ^ 0xffff85a5);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(codec.decode(cp) - (mask ^ len));
						len++;
					}
					agreePrefKey = new String(codes, 0, len);
				}
				String agreeDefault;
				{
					short mask = (short) (SaltSource.nextInt() ^ 0xffffe4c3);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						int code = codec.decode(cp);
						codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len) + code);
						len++;
					}
					agreeDefault = new String(codes, 0, len);
				}
				// Same pattern for the agree row: an exact match keeps rl_emp_mate_agree tappable,
				// anything else hides it along with divider1.
				String mEmployeeId = mPreferences.getString(agreePrefKey, agreeDefault);
				String agreeEnabledValue;
				{
					short mask = (short) (SeedSource.nextInt() ^ 0xffffcd6e);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(codec.decode(cp) - (mask + mask + len));
						len++;
					}
					agreeEnabledValue = new String(codes, 0, len);
				}
				if (mEmployeeId.equals(agreeEnabledValue)) {
					view.findViewById(R.id.rl_emp_mate_agree).setOnClickListener(this);
				} else {
					view.findViewById(R.id.rl_emp_mate_agree).setVisibility(View.GONE);
					view.findViewById(R.id.divider1).setVisibility(View.GONE);
				}

				// These rows were hidden in the short menu; here they only get listeners, so their
				// visibility comes from the layout.
				view.findViewById(R.id.rl_cash_bill_setting).setOnClickListener(
						this);
				view.findViewById(R.id.rl_change_pwd).setOnClickListener(this);
				view.findViewById(R.id.rl_clauses_01).setOnClickListener(this);
				view.findViewById(R.id.rl_clauses).setOnClickListener(this);
				view.findViewById(R.id.rl_noti).setOnClickListener(this);
				view.findViewById(R.id.rl_withdrawal).setOnClickListener(this);
				// The coupon row and its divider are forced visible in the full menu.
				view.findViewById(R.id.rl_coupon).setVisibility(View.VISIBLE);
				view.findViewById(R.id.divider9).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_coupon).setOnClickListener(this);

				// The NFC menu is shown only when this reflective check on the package manager returns true.
				PackageManager packageManager = getActivity().getPackageManager();
				// The single argument of the reflective call, wrapped into invokeArgs below.
				String invokeArg;
				{
					short mask = (short) (SeedRegistry.nextInt() ^ 0xffffabac);
					short shift = (short) (SeedRegistry.nextInt() ^ 0xffffe49e);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(mask + len + codec.decode(cp) + shift);
						len++;
					}
					invokeArg = new String(codes, 0, len);
				}
				Class<?> class1;
				{
					short mask = (short) (MaskSource.nextInt() ^ 0x494c);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(codec.decode(cp) - (mask + mask + mask + len));
						len++;
					}
					// Class.forName throws ClassNotFoundException if the built name matches no
					// class; the outer catch rethrows it unchanged.
					class1 = Class.forName(new String(codes, 0, len));
				}
				// getMethod needs the exact parameter type list and finds only public methods; a
				// mismatch throws NoSuchMethodException.
				Class<?>[] parameterTypes = new Class[1];
				{
					short mask = (short) (SaltSource.nextInt() ^ 0xffffbc7c);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode(mask + mask + len + codec.decode(cp));
						len++;
					}
					parameterTypes[0] = Class.forName(new String(codes, 0, len));
				}
				// invoke takes its arguments as an Object array that must match parameterTypes one
				// to one.
				Object[] invokeArgs = { invokeArg };
				String methodName;
				{
					short mask = (short) (MersenneRandom.nextInt() ^ 0xffffe0e6);
					short shift = (short) (MersenneRandom.nextInt() ^ 0xffffb068);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						codes[len] = codec.encode((len * shift ^ mask) + codec.decode(cp));
						len++;
					}
					methodName = new String(codes, 0, len);
				}
				// The method is looked up on class1 but invoked on the PackageManager instance, so
				// that instance must belong to class1 or invoke throws IllegalArgumentException.
				Method m = class1.getMethod(methodName, parameterTypes);
				Object result;
				try {
					m.setAccessible(true);
					result = m.invoke(packageManager, invokeArgs);
				} catch (InvocationTargetException ite) {
					// Unwraps the exception raised inside the invoked method, so the caller sees
					// that exception rather than the reflection wrapper.
					throw ite.getCause();
				}

				// The cast to Boolean and unboxing throw NullPointerException for a null result
				// and ClassCastException for a non-Boolean one; both reach the outer catch.
				if (!(Boolean) result) {
					view.findViewById(R.id.rl_nfc_setting).setVisibility(View.GONE);
					view.findViewById(R.id.divider10).setVisibility(View.GONE);
				} else {
					view.findViewById(R.id.rl_nfc_setting).setVisibility(
							View.VISIBLE);
					view.findViewById(R.id.divider10).setVisibility(View.VISIBLE);
				}

				// The listener is attached whether or not the row ended up visible.
				view.findViewById(R.id.rl_nfc_setting).setOnClickListener(this);
				// Only the full menu wires the update button to onClick.
				mUpdate.setOnClickListener(this);

				// Notification and face-pay rows stay hidden in both menus; auto pay,
				// my-info-change and tax deduction are explicitly made visible only here.
				view.findViewById(R.id.divider8).setVisibility(View.GONE);
				view.findViewById(R.id.rl_notification_setting).setVisibility(
						View.GONE);

				view.findViewById(R.id.divider11).setVisibility(View.GONE);
				view.findViewById(R.id.rl_face_pay).setVisibility(View.GONE);

				view.findViewById(R.id.divider12).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_auto_pay).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_auto_pay).setOnClickListener(this);

				view.findViewById(R.id.divider13).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_my_info_change)
						.setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_my_info_change).setOnClickListener(this);

				view.findViewById(R.id.divider14).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_tax_deduction).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_tax_deduction).setOnClickListener(this);

				// The version row is the one row onClick lets through its tap debounce.
				view.findViewById(R.id.rl_version).setOnClickListener(this);
				view.findViewById(R.id.rl_ssgcard_test).setOnClickListener(this);
			}
		} catch (Throwable t) {
			// Any throwable from the block, checked or not, is rethrown as is; onCreateView does
			// not catch it, so it escapes view creation.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Shows exactly one of the update button and the message text: true shows the button and hides
	 * mMessage, false does the reverse. Both fields are bound in setupMenu, so this must not run
	 * before onCreateView.
	 */
	private void showUpdateButton(boolean show) {
		if (show) {
			mUpdate.setVisibility(View.VISIBLE);
			mMessage.setVisibility(View.GONE);
		} else {
			mUpdate.setVisibility(View.GONE);
			mMessage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a Uri from this app's package name with Utils.parseUri and hands it, with the
	 * activity, to Utils.invokeWithUriIntent. getActivity() returns null once the fragment is
	 * detached, which would make this throw.
	 */
	private void openMarketForUpdate() {
		Uri uri = Utils.parseUri(getActivity().getPackageName());
		Utils.invokeWithUriIntent(getActivity(), uri);
	}

	/**
	 * Not an override: onClick starts codes 20 and 21 with getActivity().startActivityForResult,
	 * so Android delivers those results to the activity, and they reach this fragment only if
	 * passed in here. Code 20, from the cash-bill row, opens page 8 through addNextPageCommitLoss;
	 * code 21, from the discount row, starts an in-package activity by a built action with int
	 * extra 147. resultCode and data are not read, so any outcome, cancellation included, triggers
	 * the follow-up.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 20) {
			addNextPageCommitLoss(8, null);
		} else if (requestCode == 21) {
			String action;
			{
				short mask = (short) (MersenneRandom.nextInt() ^ 0xffffa5d5);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(codec.decode(cp) - (mask + mask + len));
					len++;
				}
				action = new String(codes, 0, len);
			}
			Intent intent = new Intent(action);
			{
				short mask = (short) (SeedState.nextInt() ^ 0x30f6);
				short shift = (short) (SeedState.nextInt() ^ 0x299a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(mask + len + codec.decode(cp) + shift);
					len++;
				}
				intent.putExtra(new String(codes, 0, len), 147);
			}
			// setPackage limits resolution to this app's own components.
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			// overridePendingTransition has to follow startActivity to apply the enter and exit
			// animations to that launch.
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	}

	/**
	 * Runs after onCreateView, so mVersion and mFirebaseAnalytics already exist.
	 * initialRequestQueue must come before REQUEST_CHECK_VERSION is posted because checkVersion
	 * reads mRequestQueue. It then logs one analytics event whose three parameters all hold the
	 * same string resource value under three built keys.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialRequestQueue();
		mVersion.setText(getString(R.string.config_format_version,
				Utils.getVersionName(getActivity())));
		// Goes through the message path; onHandleMessage maps this code to checkVersion.
		sendMessage(REQUEST_CHECK_VERSION);

		Bundle bundle = new Bundle();

		String value = getResources().getString(R.string.google_analytics_config);
		{
			String firstKey;
			{
				short mask = (short) (SeededRandom.nextInt() ^ 0xffff8c94);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(codec.decode(cp) - (mask + mask + mask + len));
					len++;
				}
				firstKey = new String(codes, 0, len);
			}
			bundle.putString(firstKey, value);
		}
		String value2 = getResources().getString(R.string.google_analytics_config);
		{
			String secondKey;
			{
				short mask = (short) (MaskSource.nextInt() ^ 0x5d16);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(mask + mask + len + codec.decode(cp));
					len++;
				}
				secondKey = new String(codes, 0, len);
			}
			bundle.putString(secondKey, value2);
		}
		String value3 = getResources().getString(R.string.google_analytics_config);
		{
			String thirdKey;
			{
				short mask = (short) (SeedRegistry.nextInt() ^ 0xffffa282);
				short shift = (short) (SeedRegistry.nextInt() ^ 0xffffdb25);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					// As in checkVersion, precedence makes the offset (len * shift) ^ mask.
					codes[len] = codec.encode((len * shift ^ mask) + codec.decode(cp));
					len++;
				}
				thirdKey = new String(codes, 0, len);
			}
			bundle.putString(thirdKey, value3);
		}
		{
			String eventName;
			{
				short mask = (short) (SaltSource.nextInt() ^ 0xffffb81d);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(mask + mask + mask + len + codec.decode(cp));
					len++;
				}
				eventName = new String(codes, 0, len);
			}
			mFirebaseAnalytics.logEvent(eventName, bundle);
		}
	}

	/**
	 * Entry point for every row registered in setupMenu. It first drops taps that arrive within
	 * PRESSED_DUPLICATED_INTERVAL of the last accepted one, except on the version row, then builds
	 * every key and action it might need, whichever row was tapped, and switches on the view id.
	 * Each row either posts a message code, opens a page with addNextPage, or starts an in-package
	 * activity by a built action.
	 */
	@Override
	public void onClick(View v) {
		long cT = System.currentTimeMillis();
		// With the last accepted tap at 5000 ms, a tap at 5800 gives 1000 >= 800 and is ignored
		// unless it is rl_version; a tap at 6001 gives 1000 >= 1001, false, and is accepted.
		// Ignored taps do not move mPressedTime, so the window runs from the last accepted tap.
		if (PRESSED_DUPLICATED_INTERVAL >= cT - mPressedTime) {
			if (v.getId() != R.id.rl_version) {
				return;
			}
		}
		// Version-row taps inside the window still restart it here.
		mPressedTime = cT;

		int viewId = v.getId();
		String titleKey;
		{
			short mask = (short) (MaskSource.nextInt() ^ 0x5f92);
			short shift = (short) (MaskSource.nextInt() ^ 0x5c61);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				int code = codec.decode(cp);
				codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len * shift) + code);
				len++;
			}
			titleKey = new String(codes, 0, len);
		}
		String extraKey;
		{
			short mask = (short) (SaltSource.nextInt() ^ 0xffffa2a2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ mask + len));
				len++;
			}
			extraKey = new String(codes, 0, len);
		}
		String pageKey;
		{
			short mask = (short) (MersenneRandom.nextInt() ^ 0xffffcd33);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode((mask ^ len) + codec.decode(cp));
				len++;
			}
			pageKey = new String(codes, 0, len);
		}
		String key;
		{
			short mask = (short) (SeedSource.nextInt() ^ 0xffff8c70);
			short shift = (short) (SeedSource.nextInt() ^ 0xffffec67);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask + len) - shift);
				len++;
			}
			key = new String(codes, 0, len);
		}
		String categoryCode;
		{
			short mask = (short) (SeedRegistry.nextInt() ^ 0xffff9fe7);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask + len));
				len++;
			}
			categoryCode = new String(codes, 0, len);
		}
		String settingKey;
		{
			short mask = (short) (SeedRegistry.nextInt() ^ 0xffff9ecf);
			short shift = (short) (SeedRegistry.nextInt() ^ 0xffff8926);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask + len) + shift);
				len++;
			}
			settingKey = new String(codes, 0, len);
		}
		String setting;
		{
			short mask = (short) (SaltSource.nextInt() ^ 0xffffbee3);
			short shift = (short) (SaltSource.nextInt() ^ 0xffffeae9);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ len * shift + mask));
				len++;
			}
			setting = new String(codes, 0, len);
		}
		String webviewMenuId;
		{
			short mask = (short) (SeedSource.nextInt() ^ 0xffffab8c);
			short shift = (short) (SeedSource.nextInt() ^ 0xffff8630);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (len * shift ^ mask));
				len++;
			}
			webviewMenuId = new String(codes, 0, len);
		}
		String action;
		{
			short mask = (short) (SeedSource.nextInt() ^ 0xffffe039);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(mask + len + codec.decode(cp));
				len++;
			}
			action = new String(codes, 0, len);
		}
		// Ids not listed fall to default and do nothing, after all the keys above were already
		// built.
		switch (viewId) {
		case R.id.btn_update:
			// Handled in onHandleMessage, which calls openMarketForUpdate.
			sendMessage(CALL_MARKET_4_UPDATE);
			break;
		case R.id.rl_withdrawal:
			// Leads to page 7 through onHandleMessage; the same page also receives both withdrawal
			// responses.
			sendMessage(REQUEST_INQUIRY_BALANCE);
			break;
		case R.id.rl_noti:
			addNextPage(3, null);
			break;
		case R.id.rl_change_pwd:
			addNextPage(9, null);
			break;
		case R.id.rl_clauses:
			// Both clauses rows start the same action with menu id 7 and differ only in the string
			// stored under key.
			Intent tintent = new Intent(action);
			Bundle bundle = new Bundle();
			bundle.putInt(webviewMenuId, 7);
			{
				short mask = (short) (MaskSource.nextInt() ^ 0x12b6);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(codec.decode(cp) - (mask + mask + len));
					len++;
				}
				bundle.putString(key, new String(codes, 0, len));
			}
			tintent.putExtras(bundle);
			tintent.setPackage(getActivity().getPackageName());
			startActivity(tintent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		case R.id.rl_clauses_01:
			tintent = new Intent(action);
			bundle = new Bundle();
			bundle.putInt(webviewMenuId, 7);
			{
				short mask = (short) (SaltSource.nextInt() ^ 0xffffa053);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					int code = codec.decode(cp);
					// This row's string adds table entry ^ (2 * mask + len) to each decoded value,
					// with the additions done before the XOR.
					codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len) + code);
					len++;
				}
				bundle.putString(key, new String(codes, 0, len));
			}
			tintent.putExtras(bundle);
			tintent.setPackage(getActivity().getPackageName());
			startActivity(tintent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		case R.id.rl_cash_bill_setting:
			// The cash-bill and discount rows send identical extras; only request codes 20 and 21
			// tell their results apart in handleActivityResult.
			Intent intent = new Intent(setting);
			intent.putExtra(settingKey, 2);
			intent.putExtra(categoryCode, 5);
			intent.setPackage(getActivity().getPackageName());
			// Started from the activity rather than the fragment, so the result is delivered to
			// the activity.
			getActivity().startActivityForResult(intent, 20);
			break;
		case R.id.rl_emp_mate_discount_setting:
			intent = new Intent(setting);
			intent.putExtra(settingKey, 2);
			intent.putExtra(categoryCode, 5);
			intent.setPackage(getActivity().getPackageName());
			getActivity().startActivityForResult(intent, 21);
			break;
		case R.id.rl_emp_mate_agree:
			intent = new Intent(action);
			// The agree, coupon and card-test rows differ only in the int stored under
			// webviewMenuId: 148, 114 or 153.
			intent.putExtra(webviewMenuId, 148);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		case R.id.rl_coupon:
			intent = new Intent(action);
			intent.putExtra(webviewMenuId, 114);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		case R.id.rl_nfc_setting:
			// The NFC, notification, auto-pay and face-pay rows open pages by number through
			// addNextPage with no arguments.
			addNextPage(18, null);
			break;
		case R.id.rl_ssgcard_test:
			intent = new Intent(action);
			intent.putExtra(webviewMenuId, 153);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		case R.id.rl_notification_setting:
			addNextPage(20, null);
			break;
		case R.id.rl_auto_pay:
			addNextPage(33, null);
			break;
		case R.id.rl_face_pay:
			addNextPage(22, null);
			break;
		case R.id.rl_my_info_change:
			// My-info-change and tax deduction send menu id 260 with a built page string, an empty
			// extra and a title from resources; unlike the other action-based rows they start
			// without overridePendingTransition.
			intent = new Intent(action);
			bundle = new Bundle();
			bundle.putInt(webviewMenuId, 260);
			{
				short mask = (short) (SeedRegistry.nextInt() ^ 0xffffdcdd);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(codec.decode(cp) - (mask ^ len));
					len++;
				}
				bundle.putString(pageKey, new String(codes, 0, len));
			}
			bundle.putString(extraKey, "");
			bundle.putString(titleKey,
					getString(R.string.config_my_info_change));
			intent.putExtras(bundle);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			break;
		case R.id.rl_tax_deduction:
			intent = new Intent(action);
			bundle = new Bundle();
			bundle.putInt(webviewMenuId, 260);
			{
				short mask = (short) (MaskSource.nextInt() ^ 0x6121);
				short shift = (short) (MaskSource.nextInt() ^ 0x53a8);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(mask + len + codec.decode(cp) - shift);
					len++;
				}
				bundle.putString(pageKey, new String(codes, 0, len));
			}
			bundle.putString(extraKey, "");
			bundle.putString(titleKey,
					getString(R.string.config_tax_deduction));
			intent.putExtras(bundle);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates the layout without attaching it, since the framework adds the returned view to
	 * container. FirebaseAnalytics is fetched here because onActivityCreated and onResume, which
	 * run later, log through it. initialPreference must come before setupMenu, which reads
	 * mPreferences to choose the menu.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_config_main, container,
				false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		setHeader(R.string.config_title, view);
		initialPreference();
		setupMenu(view);
		return view;
	}

	/**
	 * Central switch for message codes posted by this class; anything not listed, including server
	 * result codes such as 17, 999, 24, 10000 and 999999999, goes to the superclass handler.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle args) {
		switch (what) {
		case REQUEST_CHECK_VERSION:
			checkVersion();
			break;
		case REQUEST_INQUIRY_BALANCE:
			// The inquiry request and both withdrawal responses all open page 7 with whatever
			// Bundle arrived.
			addNextPage(7, args);
			break;
		case RESPONSE_AVAILABLE_WITHDRAWAL:
		case RESPONSE_NOT_AVAILABLE_WITHDRAWAL:
			addNextPage(7, args);
			break;
		case RESPONSE_CHECK_VERSION:
			// A missing Bundle or a Bundle without the update key leaves the button and message as
			// they are.
			if (args != null) {
				String updateFlag;
				{
					short mask = (short) (SeedSource.nextInt() ^ 0xffffbcd4);
					short shift = (short) (SeedSource.nextInt() ^ 0xffffebca);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int len = 0;
					while (cursor.hasNext()) {
						int cp = cursor.next();
						CharCodec codec = CharCodec.of(cp);
						// This key has to produce the same text as updateKey in checkVersion, or
						// containsKey fails and the button state never changes.
						codes[len] = codec.encode(mask + len + codec.decode(cp) + shift);
						len++;
					}
					updateFlag = new String(codes, 0, len);
				}
				if (args.containsKey(updateFlag)) {
					showUpdateButton(args.getBoolean(updateFlag));
				}
			}
			break;
		case CALL_MARKET_4_UPDATE:
			openMarketForUpdate();
			break;
		case REQUEST_PUSH_USER_CHECK:
			checkPushUser();
			break;
		default:
			super.onHandleMessage(what, args);
			break;
		}
	}

	/**
	 * Sends an encrypted push-user check: builds preference keys, an encryption key name and log
	 * prefixes, then encrypts the device id and two stored preference values with HandShakeManager
	 * and queues the request from HttpHelper.getPushUserCheck. Non-zero result codes are posted as
	 * in checkVersion; code 0 decrypts the data field, parses it with Gson and only logs the push
	 * flag, posting nothing. Any exception while preparing the request dismisses the dialog and
	 * posts 24 for INISAFENetException or 10000 otherwise.
	 */
	private void checkPushUser() {
		String secondPrefKey;
		{
			short mask = (short) (RandomSource.nextInt() ^ 0x46c2);
			short shift = (short) (RandomSource.nextInt() ^ 0x1112);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask + len) + shift);
				len++;
			}
			secondPrefKey = new String(codes, 0, len);
		}
		String firstPrefKey;
		{
			short mask = (short) (RandomSource.nextInt() ^ 0xf89);
			short shift = (short) (RandomSource.nextInt() ^ 0x1626);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ len * shift + mask));
				len++;
			}
			firstPrefKey = new String(codes, 0, len);
		}
		String seedKey;
		{
			short mask = (short) (MaskSource.nextInt() ^ 0x101e);
			short shift = (short) (MaskSource.nextInt() ^ 0x1df7);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (len * shift ^ mask));
				len++;
			}
			seedKey = new String(codes, 0, len);
		}
		String secondPrefLogPrefix;
		{
			short mask = (short) (SeedRegistry.nextInt() ^ 0xffffd0ae);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(mask + len + codec.decode(cp));
				len++;
			}
			secondPrefLogPrefix = new String(codes, 0, len);
		}
		String firstPrefLogPrefix;
		{
			short mask = (short) (SaltSource.nextInt() ^ 0xffff8626);
			short shift = (short) (SaltSource.nextInt() ^ 0xffffcd88);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(mask + len + codec.decode(cp) - shift);
				len++;
			}
			firstPrefLogPrefix = new String(codes, 0, len);
		}
		String deviceIdLogPrefix;
		{
			short mask = (short) (SeedRegistry.nextInt() ^ 0xffffe8bf);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask ^ len));
				len++;
			}
			deviceIdLogPrefix = new String(codes, 0, len);
		}
		{
			// A debug line logged before the request; it does not affect the call.
			short mask = (short) (SeedSource.nextInt() ^ 0xffffe19f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				int code = codec.decode(cp);
				codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len) + code);
				len++;
			}
			Logger.logDebug(new String(codes, 0, len));
		}
		mProgress.show();
		// Obtained once and captured by the response callback, so the same manager that encrypts
		// here also decrypts the reply.
		final HandShakeManager v = AppManager.getHandShakeManager();
		try {
			// getBytes uses the platform default charset, UTF-8 on Android, so the encrypted bytes
			// depend on that encoding.
			byte[] t = v.encrypt(seedKey, AppManager.getDeviceUniqueId()
					.getBytes());
			// getString with a null default means a missing preference makes getBytes throw
			// NullPointerException, which the generic catch turns into message 10000 after
			// dismissing the dialog.
			byte[] u = v.encrypt(seedKey,
					mPreferences.getString(firstPrefKey, null).getBytes());
			byte[] w = v.encrypt(
					seedKey,
					mPreferences.getString(
							secondPrefKey,
									null).getBytes());
			Logger.logDebug(new StringBuilder(deviceIdLogPrefix)
					.append(AppManager.getDeviceUniqueId()).toString());
			Logger.logDebug(new StringBuilder(firstPrefLogPrefix).append(
					mPreferences.getString(firstPrefKey, null)).toString());
			Logger.logDebug(new StringBuilder(secondPrefLogPrefix)
					.append(mPreferences.getString(secondPrefKey, null)).toString());
			// The request is queued with the three encrypted values; from here on only the
			// callbacks dismiss the dialog.
			mRequestQueue.add(HttpHelper.getPushUserCheck(Utils.getVersionName(getActivity()), t, u, w, new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO res) {
					String pushYnLogPrefix;
					{
						short mask = (short) (RandomSource.nextInt() ^ 0x3e6a);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode((mask ^ len) + codec.decode(cp));
							len++;
						}
						pushYnLogPrefix = new String(codes, 0, len);
					}
					String text;
					{
						short mask = (short) (SeedState.nextInt() ^ 0x1e7f);
						short shift = (short) (SeedState.nextInt() ^ 0x4c55);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int len = 0;
						while (cursor.hasNext()) {
							int cp = cursor.next();
							CharCodec codec = CharCodec.of(cp);
							codes[len] = codec.encode(codec.decode(cp) - (mask + len) - shift);
							len++;
						}
						text = new String(codes, 0, len);
					}
					Logger.logDebug(res.toString());
					int resultCode = res.getResultCode();
					// Non-zero codes mirror checkVersion, except that the dialog is dismissed
					// inside each branch just before posting, because this callback does not
					// dismiss it up front.
					if (resultCode != 0) {
						if (resultCode != 17) {
							String description;
							{
								short mask = (short) (SeedRegistry.nextInt() ^ 0xffffd0e2);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									codes[len] = codec.encode(codec.decode(cp) - (mask + len));
									len++;
								}
								description = new String(codes, 0, len);
							}
							if (resultCode != 999 && resultCode != 2999) {
								mProgress.dismiss();
								Bundle args = new Bundle();
								args.putString(description, res.getResultMsg());
								sendMessage(res.getResultCode(), args);
							} else {
								Bundle args = new Bundle();
								{
									short mask = (short) (MersenneRandom.nextInt() ^ 0xffffc473);
									short shift = (short) (MersenneRandom.nextInt() ^ 0xffffaad9);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (mask + len) + shift);
										len++;
									}
									args.putString(new String(codes, 0, len), res.getStartDate());
								}
								{
									short mask = (short) (SeedSource.nextInt() ^ 0xffff990e);
									short shift = (short) (SeedSource.nextInt() ^ 0xffff9b02);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ len * shift + mask));
										len++;
									}
									args.putString(new String(codes, 0, len), res.getStartTime());
								}
								{
									short mask = (short) (SeedSource.nextInt() ^ 0xffffc91f);
									short shift = (short) (SeedSource.nextInt() ^ 0xffffdfa7);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (len * shift ^ mask));
										len++;
									}
									args.putString(new String(codes, 0, len), res.getEndDate());
								}
								{
									short mask = (short) (RandomSource.nextInt() ^ 0x47cb);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(mask + len + codec.decode(cp));
										len++;
									}
									args.putString(new String(codes, 0, len), res.getEndTime());
								}
								args.putString(description, res.getMsg());
								mProgress.dismiss();
								sendMessage(res.getResultCode(), args);
							}
						} else {
							Bundle args = new Bundle();
							{
								short mask = (short) (MaskSource.nextInt() ^ 0x2b9d);
								short shift = (short) (MaskSource.nextInt() ^ 0x7cd9);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									codes[len] = codec.encode(mask + len + codec.decode(cp) - shift);
									len++;
								}
								args.putString(new String(codes, 0, len), res.getUpdateFlag());
							}
							{
								short mask = (short) (SeedSource.nextInt() ^ 0xffff811a);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									codes[len] = codec.encode(codec.decode(cp) - (mask ^ len));
									len++;
								}
								args.putString(new String(codes, 0, len), res.getMarketurl());
							}
							{
								short mask = (short) (SeedSource.nextInt() ^ 0xffffd8a2);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									int code = codec.decode(cp);
									codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len) + code);
									len++;
								}
								args.putString(new String(codes, 0, len), res.getAppver());
							}
							if (!TextUtils.isEmpty(res.getFlagMsg())) {
								short mask = (short) (MaskSource.nextInt() ^ 0x6233);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									codes[len] = codec.encode(codec.decode(cp) - (mask + mask + len));
									len++;
								}
								args.putString(new String(codes, 0, len), res.getFlagMsg());
							}
							mProgress.dismiss();
							sendMessage(17, args);
						}
						// Returning keeps non-zero results away from the decryption below, which
						// needs a data field.
						return;
					}
					try {
						// From here the dialog is already closed, so the exceptions below only
						// post a code.
						mProgress.dismiss();
						String decryptKey;
						{
							short mask = (short) (SeedRegistry.nextInt() ^ 0xffffbeef);
							short shift = (short) (SeedRegistry.nextInt() ^ 0xffffbacd);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int len = 0;
							while (cursor.hasNext()) {
								int cp = cursor.next();
								CharCodec codec = CharCodec.of(cp);
								codes[len] = codec.encode(mask + len + codec.decode(cp) + shift);
								len++;
							}
							decryptKey = new String(codes, 0, len);
						}
						// Decrypts with a separately built key name, not seedKey; a null getData
						// throws NullPointerException and lands in the generic catch.
						byte[] decBody = v.decrypt(decryptKey,
								res.getData().getBytes());
						String decBodyStr = new String(decBody);
						Logger.logDebug(text.concat(decBodyStr));
						Gson gson = new Gson();
						// Gson returns null for empty input, in which case the next line throws
						// and 10000 is posted.
						BaseVO result = gson.fromJson(decBodyStr,
								BaseVO.class);
						Logger.logDebug(new StringBuilder(pushYnLogPrefix)
								.append(result.getPushuserYn()).toString());
					} catch (INISAFENetException e) {
						Logger.logThrowable(e);
						sendMessage(24);
					} catch (Exception e) {
						Logger.logThrowable(e);
						sendMessage(10000);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					// Only timeouts are singled out here; a ServerError is not special-cased and
					// posts 10000 like any other error.
					if (error instanceof TimeoutError) {
						Bundle args = new Bundle();
						{
							short mask = (short) (MersenneRandom.nextInt() ^ 0xffff825a);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int len = 0;
							while (cursor.hasNext()) {
								int cp = cursor.next();
								CharCodec codec = CharCodec.of(cp);
								codes[len] = codec.encode(codec.decode(cp) - (mask + mask + mask + len));
								len++;
							}
							// Tags the timeout with REQUEST_INQUIRY_BALANCE, the same code the
							// withdrawal row posts.
							args.putInt(new String(codes, 0, len), REQUEST_INQUIRY_BALANCE);
						}
						sendMessage(999999999, args);
						return;
					}
					sendMessage(10000);
				}
			}));
		} catch (INISAFENetException e2) {
			Logger.logThrowable(e2);
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e3) {
			Logger.logThrowable(e3);
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Asks the server whether the member may withdraw: encrypts the device id and two stored
	 * preference values with a built key name and queues the request from
	 * HttpHelper.getAvailableWithdrawal. Code 0 decrypts and parses a SignupVO and compares its
	 * confirm-member-leave value with a built value: equal posts RESPONSE_AVAILABLE_WITHDRAWAL,
	 * anything else posts RESPONSE_NOT_AVAILABLE_WITHDRAWAL with the available price and the
	 * receive and send counts. Other codes and failures are handled as in checkPushUser.
	 */
	private void checkAvailableWithdrawal() {
		String encKey;
		{
			short mask = (short) (SeedRegistry.nextInt() ^ 0xffffd93c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(mask + mask + mask + len + codec.decode(cp));
				len++;
			}
			encKey = new String(codes, 0, len);
		}
		{
			short mask = (short) (SeedState.nextInt() ^ 0x634b);
			short shift = (short) (SeedState.nextInt() ^ 0x412b);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				int code = codec.decode(cp);
				codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len * shift) + code);
				len++;
			}
			Logger.logDebug(new String(codes, 0, len));
		}
		mProgress.show();
		final HandShakeManager v = AppManager.getHandShakeManager();
		try {
			byte[] deviceId = v.encrypt(encKey, AppManager.getDeviceUniqueId()
					.getBytes());
			String firstPrefKey;
			{
				short mask = (short) (SaltSource.nextInt() ^ 0xffffee16);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ mask + len));
					len++;
				}
				firstPrefKey = new String(codes, 0, len);
			}
			// A missing preference yields null, and getBytes then throws NullPointerException,
			// caught below as 10000.
			byte[] tel = v.encrypt(encKey,
					mPreferences.getString(firstPrefKey, null)
					.getBytes());
			String secondPrefKey;
			{
				short mask = (short) (SeedState.nextInt() ^ 0x26ec);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode((mask ^ len) + codec.decode(cp));
					len++;
				}
				secondPrefKey = new String(codes, 0, len);
			}
			byte[] userNo = v.encrypt(encKey,
					mPreferences.getString(secondPrefKey, null)
					.getBytes());
			mRequestQueue.add(HttpHelper.getAvailableWithdrawal(
					Utils.getVersionName(getActivity()), deviceId, tel, userNo,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO res) {
							// Built before the code check because the success path compares
							// against it and stores it in the available Bundle.
							String confirmValue;
							{
								short mask = (short) (SeedSource.nextInt() ^ 0xffff8031);
								short shift = (short) (SeedSource.nextInt() ^ 0xffffd056);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int cp = cursor.next();
									CharCodec codec = CharCodec.of(cp);
									codes[len] = codec.encode(codec.decode(cp) - (mask + len) - shift);
									len++;
								}
								confirmValue = new String(codes, 0, len);
							}
							Logger.logDebug(res.toString());
							int resultCode = res.getResultCode();
							// Non-zero codes are handled as in checkPushUser, each branch
							// dismissing the dialog and returning before any decryption.
							if (resultCode != 0) {
								if (resultCode != 17) {
									String callMarket;
									{
										short mask = (short) (MaskSource.nextInt() ^ 0xaee);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int len = 0;
										while (cursor.hasNext()) {
											int cp = cursor.next();
											CharCodec codec = CharCodec.of(cp);
											codes[len] = codec.encode(codec.decode(cp) - (mask + len));
											len++;
										}
										callMarket = new String(codes, 0, len);
									}
									if (resultCode != 999 && resultCode != 2999) {
										mProgress.dismiss();
										Bundle bundle = new Bundle();
										bundle.putString(callMarket, res.getResultMsg());
										sendMessage(res.getResultCode(), bundle);
									} else {
										Bundle bundle = new Bundle();
										{
											short mask = (short) (SaltSource.nextInt() ^ 0xffff85cc);
											short shift = (short) (SaltSource.nextInt() ^ 0xffffd267);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int len = 0;
											while (cursor.hasNext()) {
												int cp = cursor.next();
												CharCodec codec = CharCodec.of(cp);
												codes[len] = codec.encode(codec.decode(cp) - (mask + len) + shift);
												len++;
											}
											bundle.putString(new String(codes, 0, len), res.getStartDate());
										}
										{
											short mask = (short) (SeedRegistry.nextInt() ^ 0xffff9bbb);
											short shift = (short) (SeedRegistry.nextInt() ^ 0xffff98ab);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int len = 0;
											while (cursor.hasNext()) {
												int cp = cursor.next();
												CharCodec codec = CharCodec.of(cp);
												codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ len * shift + mask));
												len++;
											}
											bundle.putString(new String(codes, 0, len), res.getStartTime());
										}
										{
											short mask = (short) (SeedSource.nextInt() ^ 0xffffad5c);
											short shift = (short) (SeedSource.nextInt() ^ 0xffff92a8);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int len = 0;
											while (cursor.hasNext()) {
												int cp = cursor.next();
												CharCodec codec = CharCodec.of(cp);
												codes[len] = codec.encode(codec.decode(cp) - (len * shift ^ mask));
												len++;
											}
											bundle.putString(new String(codes, 0, len), res.getEndDate());
										}
										{
											short mask = (short) (SeededRandom.nextInt() ^ 0xffff9487);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int len = 0;
											while (cursor.hasNext()) {
												int cp = cursor.next();
												CharCodec codec = CharCodec.of(cp);
												codes[len] = codec.encode(mask + len + codec.decode(cp));
												len++;
											}
											bundle.putString(new String(codes, 0, len), res.getEndTime());
										}
										bundle.putString(callMarket, res.getMsg());
										mProgress.dismiss();
										sendMessage(res.getResultCode(), bundle);
									}
									return;
								}
								Bundle bundle = new Bundle();
								{
									short mask = (short) (SeedState.nextInt() ^ 0xd39);
									short shift = (short) (SeedState.nextInt() ^ 0x30ea);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(mask + len + codec.decode(cp) - shift);
										len++;
									}
									bundle.putString(new String(codes, 0, len), res.getUpdateFlag());
								}
								{
									short mask = (short) (SaltSource.nextInt() ^ 0xffff850d);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (mask ^ len));
										len++;
									}
									bundle.putString(new String(codes, 0, len), res.getMarketurl());
								}
								{
									short mask = (short) (MaskSource.nextInt() ^ 0x2b25);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										int code = codec.decode(cp);
										codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len) + code);
										len++;
									}
									bundle.putString(new String(codes, 0, len), res.getAppver());
								}
								if (!TextUtils.isEmpty(res.getFlagMsg())) {
									short mask = (short) (SeedState.nextInt() ^ 0x2fc9);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (mask + mask + len));
										len++;
									}
									bundle.putString(new String(codes, 0, len), res.getFlagMsg());
								}
								mProgress.dismiss();
								sendMessage(17, bundle);
								return;
							}
							try {
								String decryptKey;
								{
									short mask = (short) (MaskSource.nextInt() ^ 0x6357);
									short shift = (short) (MaskSource.nextInt() ^ 0x59be);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(mask + len + codec.decode(cp) + shift);
										len++;
									}
									decryptKey = new String(codes, 0, len);
								}
								byte[] data = v.decrypt(decryptKey, res.getData().getBytes());
								String r = new String(data);
								SignupVO obj = new Gson().fromJson(r, SignupVO.class);
								mProgress.dismiss();
								// compareTo returns 0 only for equal strings, so this is an exact
								// match; a null confirm value from the server throws
								// NullPointerException and posts 10000.
								int compareTo = obj.getConfirmMemberLeave().compareTo(confirmValue);
								String memberLeaveKey;
								{
									short mask = (short) (MersenneRandom.nextInt() ^ 0xffff8870);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (mask + mask + mask + len));
										len++;
									}
									memberLeaveKey = new String(codes, 0, len);
								}
								if (compareTo == 0) {
									Bundle bundle2 = new Bundle();
									// The available case carries just this one key, holding
									// confirmValue.
									bundle2.putString(memberLeaveKey, confirmValue);
									sendMessage(RESPONSE_AVAILABLE_WITHDRAWAL, bundle2);
									return;
								}
								Bundle bundle3 = new Bundle();
								String memberLeaveValue;
								{
									short mask = (short) (RandomSource.nextInt() ^ 0x3a23);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(mask + mask + len + codec.decode(cp));
										len++;
									}
									memberLeaveValue = new String(codes, 0, len);
								}
								// The not-available case stores a different built value under the
								// same key, plus the amounts: a long price and two int counts.
								bundle3.putString(memberLeaveKey, memberLeaveValue);
								String availablePrice;
								{
									short mask = (short) (MaskSource.nextInt() ^ 0x7aab);
									short shift = (short) (MaskSource.nextInt() ^ 0x11c2);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode((len * shift ^ mask) + codec.decode(cp));
										len++;
									}
									availablePrice = new String(codes, 0, len);
								}
								// putLong and putInt fix the stored types, so the receiving page
								// has to read them with getLong and getInt; Bundle returns the
								// default value when the type does not match.
								bundle3.putLong(availablePrice, obj.getAvailablePrice());
								String receiveCountKey;
								{
									short mask = (short) (SeedRegistry.nextInt() ^ 0xffffb5c3);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(mask + mask + mask + len + codec.decode(cp));
										len++;
									}
									receiveCountKey = new String(codes, 0, len);
								}
								bundle3.putInt(receiveCountKey, obj.getReceiveCnt());
								String sendCountKey;
								{
									short mask = (short) (SeedState.nextInt() ^ 0x1934);
									short shift = (short) (SeedState.nextInt() ^ 0x47c);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										int code = codec.decode(cp);
										codes[len] = codec.encode((KeyTable.table[len % KeyTable.table.length] ^ mask + mask + len * shift) + code);
										len++;
									}
									sendCountKey = new String(codes, 0, len);
								}
								bundle3.putInt(sendCountKey, obj.getSendCnt());
								sendMessage(RESPONSE_NOT_AVAILABLE_WITHDRAWAL, bundle3);
							} catch (INISAFENetException e) {
								Logger.logThrowable(e);
								sendMessage(24);
							} catch (Exception e) {
								Logger.logThrowable(e);
								sendMessage(10000);
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							// As in checkPushUser, a timeout carries REQUEST_INQUIRY_BALANCE and
							// every other error posts 10000.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								{
									short mask = (short) (SeedRegistry.nextInt() ^ 0xfffff975);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int len = 0;
									while (cursor.hasNext()) {
										int cp = cursor.next();
										CharCodec codec = CharCodec.of(cp);
										codes[len] = codec.encode(codec.decode(cp) - (KeyTable.table[len % KeyTable.table.length] ^ mask + len));
										len++;
									}
									bundle.putInt(new String(codes, 0, len),
											REQUEST_INQUIRY_BALANCE);
								}
								sendMessage(999999999, bundle);
								return;
							}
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
	 * Logs an analytics event with one parameter, the config string resource under a built key,
	 * each time the fragment resumes, the first resume after creation included.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		String value = getResources().getString(R.string.google_analytics_config);
		String paramKey;
		{
			short mask = (short) (SeedRegistry.nextInt() ^ 0xffffdbc1);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int len = 0;
			while (cursor.hasNext()) {
				int cp = cursor.next();
				CharCodec codec = CharCodec.of(cp);
				codes[len] = codec.encode(codec.decode(cp) - (mask + mask + mask + len));
				len++;
			}
			paramKey = new String(codes, 0, len);
		}
		bundle.putString(paramKey, value);
		{
			String eventName;
			{
				short mask = (short) (MersenneRandom.nextInt() ^ 0xffffb24e);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int len = 0;
				while (cursor.hasNext()) {
					int cp = cursor.next();
					CharCodec codec = CharCodec.of(cp);
					codes[len] = codec.encode(mask + mask + len + codec.decode(cp));
					len++;
				}
				eventName = new String(codes, 0, len);
			}
			mFirebaseAnalytics.logEvent(eventName, bundle);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is unchecked and erased,
		// so the original throwable is thrown as is; the RuntimeException return type lets callers
		// write throw sneakyThrow(t) so the compiler sees that path end.
		throw (T) thrown;
	}

}
