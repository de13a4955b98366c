/*
 * Runs the screen where a user enters a bank account number, plus a short account password for one
 * VAN type, to register a debit payment method. The pieces must be ready in order before input is
 * accepted: onAttach loads the argument values, initViews wires the views, and requestKeyChange
 * fetches a keypad public key that resetNFilterField needs. The account and password fields are
 * filled only through the secure keypad callback onNFilterClick, while the focus and text
 * listeners move the keypad, the scroll position and the bottom button, and restyle the button
 * from getInputState. A valid press sends REQUEST_DEBIT_CERTIFICATION_ARS, whose case in
 * onHandleMessage calls requestDebitCertification. That method encrypts identifiers through the
 * handshake manager, posts them with Volley, and on success decrypts the reply and opens the next
 * page; every other outcome becomes a message code for the base class.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.soltato.dstoolkit.crypto.Cipher;
import com.soltato.dstoolkit.crypto.PublicKey;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.SeedFactory;
import codec.SeedGenerator;
import codec.SeedHolder;
import codec.SeedProvider;
import codec.SeedSource;
import codec.SeedStore;
import codec.SeedSupplier;
import codec.SeedTable;

/**
 * The fragment is its own click, keypad-click, focus-change and text-change listener, so every
 * callback below shares the same fields. mFocusedView decides which EditText receives keypad
 * results, and mNKey decides whether the keypad may open at all. Most outcomes leave this class as
 * integer message codes passed to sendMessage, and the base class and onHandleMessage act on them.
 */
public class InputDebitInfoFragment extends SSGFragment implements
		ResultCode, View.OnClickListener, NFilterOnClickListener,
		View.OnFocusChangeListener, TextWatcher {
	/*
	 * Properties
	 */
	// INTENT DATA------------------------------
	private String mDebitTyp;
	/**
	 * These values are filled from the fragment arguments in onAttach, each defaulting to an empty
	 * string. mAnylinkCode, mVanType, mBankCd and mDebitTyp are sent to the server unencrypted in
	 * requestDebitCertification. mVanType also decides whether the password row is shown and
	 * checked, and whether the button gets the ARS label.
	 */
	private String mAnylinkCode;
	/**
	 * Not sent in the certification request; it is only logged and copied into the success bundle
	 * for the next page.
	 */
	private String mDispFirmCd;
	private String mBankCd;
	private String mVanType;
	/**
	 * Holds the keypad public key, set by the key-change response or by onChangeKeyComplate. While
	 * it is empty, resetNFilterField returns early, so no field can be handed to the keypad.
	 */
	private String mNKey;
	// ------------------------------------

	private String mCompanyCode;
	/**
	 * Shown in the read-only debit name field by populateFields. It is also added to both
	 * next-page bundles, the one built on success and the one built in navigateNextPage2.
	 */
	private String mCompanyName;
	/**
	 * This is the certification button. populateFields may relabel it, updateBottomButtonStyle
	 * recolours it from getInputState, and setBottomButtonMargin lifts it while a keypad field has
	 * focus.
	 */
	private Button mBottomButton;

	/**
	 * Holds the input rows by index: 0 debit name, 1 account holder, 2 account number, 3 password.
	 * onFocusChange brings row 2 or 3 to the front of mVGTable so that the focused row draws above
	 * its neighbours.
	 */
	private ViewGroup[] mVGLayout;
	private ViewGroup mVGTable;
	/**
	 * The secure keypad. It is created and registered in initViews, unregistered in onDestroy, and
	 * reports every key entry through onNFilterClick.
	 */
	private NFilter mNFilter;

	/**
	 * getInputState measures the trimmed text of this field, and requestDebitCertification
	 * encrypts and sends its raw text.
	 */
	private EditText mETDebitNumber;
	private EditText mETDebitName;
	private EditText mETAccountHolder;
	/**
	 * This field only matters for the password VAN type, because initViews attaches its listeners
	 * only in that case.
	 */
	private EditText mETAccountPassword;
	/**
	 * Preset account number from the arguments. When it is non-empty, clearInputFields writes it
	 * into the account field and closes the keypad, and the key-change response does not move
	 * focus to the account field.
	 */
	private String mDebitAccountNo;
	/**
	 * Sent by onClick when input passes validation; onHandleMessage maps it to
	 * requestDebitCertification. When it arrives through onMessageFromActivity it acts as the back
	 * action instead. The certification timeout handler stores it as an int in the bundle it
	 * sends.
	 */
	private static final int REQUEST_DEBIT_CERTIFICATION_ARS = 50001;
	/**
	 * Used as the page code when the certification succeeds. onHandleMessage also routes it to
	 * navigateNextPage2, which opens page 50003 + 1 = 50004 instead.
	 */
	private static final int COMPLETE_REGISTER_DEBIT = 50003;
	/**
	 * Accepted account number lengths after trimming are 7 to 14 inclusive. 14 is also the keypad
	 * limit used for the account field.
	 */
	private static final int MIN_ACCOUNT_LENGTH = 7;
	private static final int MAX_ACCOUNT_LENGTH = 14;
	/**
	 * This is the upper bound on the password and the keypad limit for it. Reaching exactly 4
	 * characters closes the keypad in afterTextChanged.
	 */
	private static final int MAX_PASSWORD_LENGTH = 4;
	/**
	 * onActivityCreated sends this code to start requestKeyChange, and the key-change timeout
	 * handler stores it in its bundle.
	 */
	private static final int REQ_CHANGE_KEY = 60001;
	/**
	 * Bottom margin in dp while a keypad field has focus; setBottomButtonMargin converts it to
	 * pixels.
	 */
	private static final float BUTTON_MARGIN = 248L;
	/**
	 * Scroll targets in dp are multiplied by displayMetrics.density and rounded. At density 3.0,
	 * the account row scrolls to 870 px and the password row to 1020 px.
	 */
	private static final int HEIGHT_ACCOUNT_NUM = 290;
	private static final int HEIGHT_ACCOUNT_PASSWORD = 340;
	private static final int HEIGHT_ACCOUNT_HOLDER = 240;
	private static final int HEIGHT_DEBITIMAGE = 240;

	/**
	 * Result codes of getInputState. onClick shows a separate toast for each invalid state, and
	 * updateBottomButtonStyle only checks for the valid state.
	 */
	private static final int INPUT_STATE_VALID = 0;
	private static final int INPUT_STATE_INVALID_DEBIT_ACCOUNT_NUM = 1;
	private static final int INPUT_STATE_INVALID_DEBIT_ACCOUNT_PASSWORD = 2;
	private static final int INPUT_STATE_INVALID_DEBIT_ACCOUNT_MIN_NUM = 3;
	private static final String VANTYPE_NIDA = "";

	/**
	 * Root layout that takes focus to pull it away from the input fields. When it gains focus,
	 * onFocusChange hides the keypad.
	 */
	private LinearLayout llScreen;
	/**
	 * Shows the notice containing the formatted phone number. populateFields hides it for the ARS
	 * VAN type.
	 */
	private TextView tvInfoComment;
	/**
	 * Spacer that is shown with the raised button margin while a keypad field has focus and hidden
	 * again when focus leaves.
	 */
	private View emptyView;
	private View mBtnLine;
	private ScrollView mScrollView;
	/**
	 * Cached in initViews and read by the scroll runnables in onFocusChange to convert the HEIGHT_
	 * constants to pixels.
	 */
	DisplayMetrics displayMetrics;
	/**
	 * Holds the EditText that the keypad currently writes into. resetNFilterField sets it, and
	 * onNFilterClick and afterTextChanged read it.
	 */
	private View mFocusedView;
	PublicKey tempKey = null;
	Cipher rsa = null;

	/*
	 * Super class overridden methods
	 */
	@Override
	public void onAttach(Activity activity) {
		// Copies the fragment arguments into the fields above, then writes one debug line per
		// field.
		super.onAttach(activity);
		// Get passed arguments
		Bundle extra = getArguments();
		// Missing or empty arguments are skipped entirely, and all eight fields stay null.
		if (extra != null && !extra.isEmpty()) {
			// Each block decodes a protected string constant
			{
				// Each block builds an argument key the same way. Every code point from the cursor
				// is decoded by its CharCodec, shifted by an offset that mixes the seed, the
				// optional step and the position count, then re-encoded. The key is the first
				// count code points. The blocks differ only in their seeds and offset formula.
				short seed = (short) (SeedGenerator.seed() ^ 0xffff88e0);
				short step = (short) (SeedGenerator.seed() ^ 0xffffd66e);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (count * step ^ seed));
					count++;
				}
				// The empty default keeps the field non-null when the bundle lacks this key, so
				// the later equals and getBytes calls on these fields see a string.
				mCompanyCode = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedProvider.seed() ^ 0x7f9a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + count + codec.decode(codePoint));
					count++;
				}
				mCompanyName = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedGenerator.seed() ^ 0xfffff080);
				short step = (short) (SeedGenerator.seed() ^ 0xffffc8b7);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + count + codec.decode(codePoint) - step);
					count++;
				}
				mVanType = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedProvider.seed() ^ 0x3d96);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed ^ count));
					count++;
				}
				mAnylinkCode = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedSource.seed() ^ 0xfffffd2e);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					int decoded = codec.decode(codePoint);
					// In this variant the offset also XORs in an entry of KeyTable.VALUES, cycling
					// through the table by position modulo its length.
					codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count) + decoded);
					count++;
				}
				mDispFirmCd = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedFactory.seed() ^ 0xffffd08b);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + count));
					count++;
				}
				mBankCd = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedTable.seed() ^ 0x4640);
				short step = (short) (SeedTable.seed() ^ 0x4bdf);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + count + codec.decode(codePoint) + step);
					count++;
				}
				mDebitTyp = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedFactory.seed() ^ 0xffffc57a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + count));
					count++;
				}
				// A non-empty preset account number later pre-fills the account field through
				// clearInputFields.
				mDebitAccountNo = extra.getString(new String(codes, 0, count), "");
			}
			{
				short seed = (short) (SeedSource.seed() ^ 0xffffb534);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
					count++;
				}
				// The logging blocks build a prefix in the same way and append the field value.
				// They run after every field is loaded, so each line shows the final value.
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mCompanyCode).toString());
			}
			{
				short seed = (short) (SeedSupplier.seed() ^ 0xffffc61e);
				short step = (short) (SeedSupplier.seed() ^ 0xffffb983);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode((count * step ^ seed) + codec.decode(codePoint));
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mCompanyName).toString());
			}
			{
				short seed = (short) (SeedStore.seed() ^ 0x545a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + seed + seed + count + codec.decode(codePoint));
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mVanType).toString());
			}
			{
				short seed = (short) (SeedSupplier.seed() ^ 0xffff8eb9);
				short step = (short) (SeedSupplier.seed() ^ 0xffffae3a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					int decoded = codec.decode(codePoint);
					codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count * step) + decoded);
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mAnylinkCode).toString());
			}
			{
				short seed = (short) (SeedHolder.seed() ^ 0xffffa8f2);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + count));
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mDispFirmCd).toString());
			}
			{
				short seed = (short) (SeedSource.seed() ^ 0xffffec9f);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode((seed ^ count) + codec.decode(codePoint));
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mBankCd).toString());
			}
			{
				short seed = (short) (SeedProvider.seed() ^ 0x2d08);
				short step = (short) (SeedProvider.seed() ^ 0x5840);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) - step);
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mDebitTyp).toString());
			}
			{
				short seed = (short) (SeedSupplier.seed() ^ 0xffffbd3b);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed + count));
					count++;
				}
				Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mDebitAccountNo).toString());
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This runs after onCreateView, so initViews has already built the views that
		// populateFields fills. The key change is requested last because resetNFilterField refuses
		// to open the keypad until mNKey is set.
		super.onActivityCreated(savedInstanceState);
		initialRequestQueue();
		initialPreference();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Set texts
		populateFields();
		// The REQ_CHANGE_KEY case of onHandleMessage turns this into requestKeyChange.
		sendMessage(REQ_CHANGE_KEY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_input_debit_info,
				container, false);
		// Also assigned here, because initViews reads mPreferences before onActivityCreated calls
		// initialPreference.
		mRequestQueue = AppManager.getRequestQueue();
		mPreferences = AppManager.getPreferece();
		// SETUP VIEWS
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		short seed = (short) (SeedFactory.seed() ^ 0xfffff71d);
		short step = (short) (SeedFactory.seed() ^ 0xffff865e);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[count] = codec.encode(seed + count + codec.decode(codePoint) - step);
			count++;
		}
		Logger.logDebug(new String(codes, 0, count));
		// Releases the receiver registered in initViews. mNFilter is only created there, so this
		// relies on onCreateView having run.
		mNFilter.unregisterReceiver();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onMessageFromActivity(int requestCode, Bundle extra) {
		switch (requestCode) {
		// This code from the activity means go back, so it reuses the left-button logic. Any other
		// code is ignored here.
		case REQUEST_DEBIT_CERTIFICATION_ARS:
			onClickLeftButton();
			break;
		}

	}

	@Override
	protected void onClickLeftButton() {
		// Leaves at once when nothing was typed. Otherwise it asks for confirmation, and only the
		// positive button finishes; the negative button just closes the dialog.
		if (mETDebitNumber.getText().toString().trim().length() == 0) {
			finish();

		} else {
			new SSGAlertDialog.Builder(getActivity())
					.setMessage(R.string.error_message_01)
					// do you want to quit?
					.setPositiveButton(R.string.positive_text,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							})
					.setNegativeButton(R.string.negative_text,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create().show();
		}
	}

	@Override
	protected void onClickRightButton() {
		// The right header button only writes a debug log here.
		short seed = (short) (SeedProvider.seed() ^ 0x12f3);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[count] = codec.encode(seed + count + codec.decode(codePoint));
			count++;
		}
		Logger.logDebug(new String(codes, 0, count));
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_certification_ars:
				// Validation runs first, so each failure shows its own toast and no request is
				// sent.
				int inputResult = getInputState();
				switch (inputResult) {
				case INPUT_STATE_VALID:
					// Request certification
					sendMessage(REQUEST_DEBIT_CERTIFICATION_ARS);
					break;
				case INPUT_STATE_INVALID_DEBIT_ACCOUNT_NUM:
					// Show empty account number alert
					SSGToast.showResourceToast(getActivity(),
							R.string.register_debit_error_msg_03, 0);
					break;
				case INPUT_STATE_INVALID_DEBIT_ACCOUNT_PASSWORD:
					// Show empty account password alert
					SSGToast.showResourceToast(getActivity(),
							R.string.register_debit_error_msg_04, 0);
					break;
				case INPUT_STATE_INVALID_DEBIT_ACCOUNT_MIN_NUM:
					// Show account number minimum length alert
					SSGToast.showResourceToast(getActivity(),
							R.string.register_debit_error_msg_05, 0);
					break;
				}

				break;
			case R.id.et_debit_account_num: // show secure keypad
				// Opens the keypad only when it is not already showing. resetNFilterField clears
				// the field, so tapping while the keypad is open keeps the typed text.
				if (mNFilter.isNFilterViewVisibility() != View.VISIBLE) {
					resetNFilterField(v, MAX_ACCOUNT_LENGTH);
				}
			case R.id.et_debit_account_password:
				if (mNFilter.isNFilterViewVisibility() != View.VISIBLE) {
					resetNFilterField(v, MAX_PASSWORD_LENGTH);

				}
				// Builds a task that hides the system soft keyboard for this view, then schedules
				// it on mHandler through reflection. The class and method are resolved by name at
				// run time, the method takes the task and a long, and 10 is passed as that long.
				if (v != null) {
					Runnable processor = new Runnable() {
						@Override
						public void run() {
							String logMessage;
							{
								short seed = (short) (SeedSupplier.seed() ^ 0xfffffcd7);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + count));
									count++;
								}
								logMessage = new String(codes, 0, count);
							}
							try {
								Logger.logDebug(logMessage);
								FragmentActivity activity = getActivity();
								short seed = (short) (SeedTable.seed() ^ 0x5d03);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode((seed ^ count) + codec.decode(codePoint));
									count++;
								}
								// The cast needs the built service name to resolve to the input
								// method service. Any failure inside the task is only logged,
								// because it runs later and outside this try.
								InputMethodManager imm = (InputMethodManager) activity
										.getSystemService(new String(codes, 0, count));
								imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
							} catch (Exception e) {
								Logger.logThrowable(e);
							}

						}
					};

					// Post the runnable to the handler through reflection
					String handlerClassName;
					{
						short seed = (short) (SeedSupplier.seed() ^ 0xffffa33c);
						short step = (short) (SeedSupplier.seed() ^ 0xffff9709);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int count = 0;
						while (cursor.hasNext()) {
							int codePoint = cursor.next();
							CharCodec codec = CharCodec.of(codePoint);
							codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) + step);
							count++;
						}
						handlerClassName = new String(codes, 0, count);
					}
					// Class.forName, getMethod and invoke throw checked exceptions. The outer
					// catch of Throwable passes them through sneakyThrow unchanged.
					Class<?> handlerClass = Class.forName(handlerClassName);
					Class<?>[] parameterTypes = new Class<?>[2];
					{
						short seed = (short) (SeedGenerator.seed() ^ 0xffffe52c);
						short step = (short) (SeedGenerator.seed() ^ 0xffffb472);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int count = 0;
						while (cursor.hasNext()) {
							int codePoint = cursor.next();
							CharCodec codec = CharCodec.of(codePoint);
							codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ count * step + seed));
							count++;
						}
						parameterTypes[0] = Class.forName(new String(codes, 0, count));
					}
					parameterTypes[1] = long.class;
					Object[] arguments = { processor, 10L };
					String methodName;
					{
						short seed = (short) (SeedHolder.seed() ^ 0xffffe314);
						short step = (short) (SeedHolder.seed() ^ 0xffffd86a);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int count = 0;
						while (cursor.hasNext()) {
							int codePoint = cursor.next();
							CharCodec codec = CharCodec.of(codePoint);
							codes[count] = codec.encode(codec.decode(codePoint) - (count * step ^ seed));
							count++;
						}
						methodName = new String(codes, 0, count);
					}
					Method m = handlerClass.getMethod(methodName, parameterTypes);
					try {
						m.setAccessible(true);
						m.invoke(mHandler, arguments);
					} catch (InvocationTargetException ite) {
						// An exception thrown inside the invoked method arrives wrapped, so its
						// cause is rethrown to surface the real error.
						throw ite.getCause();
					}

				}

				break;

			}
		} catch (Throwable thrown) {
			// Rethrows whatever was caught, checked or not, with no wrapping, so the caller sees
			// the original type.
			throw sneakyThrow(thrown);
		}

	}

	/*
	 * NFilter event and callback methods
	 */
	@Override
	public void onNFilterClick(NFilterTO nFilterTo) {

		// One specific focus value only hides the keypad. Every other value is treated as an entry
		// for mFocusedView, and is ignored if no field has been handed to the keypad yet.
		long nFilterFocus = nFilterTo.getFocus();

		if (nFilterFocus == -5743565934200411539L) {
			// 확인버튼을 클릭하면
			mNFilter.nFilterVisibility(View.GONE);

		} else if (mFocusedView != null) {
			// A null plain value resets both the field text and its stored encrypted form in the
			// else branch below.
			String plainData = nFilterTo.getPlainData();

			if (plainData != null) {
				/* TEXT입력 EDITVIEW */
				mFocusedView.setTag(nFilterTo.getEncData());
				{
					// The tag set above keeps the encrypted form of the entry alongside the
					// visible text, and the next lines log it.
					short seed = (short) (SeedStore.seed() ^ 0x54f3);
					short step = (short) (SeedStore.seed() ^ 0x351d);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						int decoded = codec.decode(codePoint);
						codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count * step) + decoded);
						count++;
					}
					Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(nFilterTo.getEncData()).toString());
				}
				// The plain value from the keypad is passed through NFilterUtils decrypt before it
				// is displayed. The resulting bytes are overwritten with zeros once they are
				// copied into the String.
				byte[] bytePlainData = NFilterUtils.getInstance().decrypt(
						plainData);
				plainData = new String(bytePlainData);
				{
					short seed = (short) (SeedGenerator.seed() ^ 0xffffed10);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + count));
						count++;
					}
					Logger.logDebug(new String(codes, 0, count));
				}
				((EditText) mFocusedView).setText(plainData);
				// Moves the cursor to the end of the new text. A failure here is only logged, and
				// the text stays set.
				try {
					((EditText) mFocusedView).setSelection(plainData.length());
				} catch (Exception e) {
					Logger.logThrowable(e);
				}

				if (bytePlainData != null) {
					// plain data 처리 즉시 0x00 filling
					Arrays.fill(bytePlainData, (byte) 0x00);
				}
			} else {
				// Clearing the tag as well as the text keeps an encrypted value from an earlier
				// entry from staying attached to an empty field.
				mFocusedView.setTag(null);
				((EditText) mFocusedView).setText("");
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			// Every focus change on a registered view first schedules the soft-keyboard hide.
			// Unlike in onClick, the reflected method here takes just the task, with no delay
			// argument.
			if (v != null) {
				// Prevent system key pad from showing up
				Runnable processor = new Runnable() {
					@Override
					public void run() {
						try {
							FragmentActivity activity = getActivity();
							short seed = (short) (SeedTable.seed() ^ 0x33fe);
							short step = (short) (SeedTable.seed() ^ 0x1999);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int count = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.of(codePoint);
								int decoded = codec.decode(codePoint);
								codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count * step) + decoded);
								count++;
							}
							InputMethodManager imm = (InputMethodManager) activity
									.getSystemService(new String(codes, 0, count));
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						} catch (Exception e) {
							Logger.logThrowable(e);
						}

					}
				};

				// Post the runnable to the handler through reflection
				String handlerClassName;
				{
					short seed = (short) (SeedStore.seed() ^ 0x19ae);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.encode(codec.decode(codePoint) - (seed ^ count));
						count++;
					}
					handlerClassName = new String(codes, 0, count);
				}
				Class<?> handlerClass = Class.forName(handlerClassName);
				Class<?>[] parameterTypes = new Class<?>[1];
				{
					short seed = (short) (SeedSupplier.seed() ^ 0xffffb782);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						int decoded = codec.decode(codePoint);
						codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count) + decoded);
						count++;
					}
					parameterTypes[0] = Class.forName(new String(codes, 0, count));
				}
				Object[] arguments = { processor };
				String methodName;
				{
					short seed = (short) (SeedTable.seed() ^ 0x480c);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + count));
						count++;
					}
					methodName = new String(codes, 0, count);
				}
				Method m = handlerClass.getMethod(methodName, parameterTypes);
				try {
					m.setAccessible(true);
					m.invoke(mHandler, arguments);
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}

			}

			// When a keypad field gains focus, the code raises the button, shows the spacer and
			// scrolls that row into place. It then reopens the keypad with the field's length
			// limit and redraws the table with the row in front. When the field loses focus, the
			// margin and spacer are undone, but the keypad is left as it is.
			switch (v.getId()) {
			case R.id.et_debit_account_num:
				if (hasFocus) {
					emptyView.setVisibility(View.VISIBLE);
					setBottomButtonMargin(BUTTON_MARGIN);
					// Posted to the scroll view's queue rather than run now, so the scroll happens
					// after this callback and the layout changes just made. At density 2.0 the
					// target is 290 × 2.0 = 580 px.
					mScrollView.post(new Runnable() {

						@Override
						public void run() {
							mScrollView.smoothScrollTo(0, Math.round(HEIGHT_ACCOUNT_NUM * displayMetrics.density));
						}
					});
					// Reopening the keypad clears the field, so returning focus to a filled
					// account field starts it empty again.
					resetNFilterField(v, MAX_ACCOUNT_LENGTH);
					mVGLayout[2].bringToFront();
					mVGTable.invalidate();
				} else {
					emptyView.setVisibility(View.GONE);
					setBottomButtonMargin(0);
				}
				break;
			case R.id.et_debit_account_password:
				if (hasFocus) {
					emptyView.setVisibility(View.VISIBLE);
					setBottomButtonMargin(BUTTON_MARGIN);
					mScrollView.post(new Runnable() {

						@Override
						public void run() {
							// At density 2.0 this is 340 × 2.0 = 680 px.
							mScrollView.smoothScrollTo(0, Math.round(HEIGHT_ACCOUNT_PASSWORD * displayMetrics.density));
						}
					});
					resetNFilterField(v, MAX_PASSWORD_LENGTH);
					mVGLayout[3].bringToFront();
					mVGTable.invalidate();
				} else {
					emptyView.setVisibility(View.GONE);
					setBottomButtonMargin(0);
				}
				break;
			// Moving focus to the root layout, as clearInputFields and afterTextChanged do, hides
			// the keypad.
			case R.id.ll_screen:
				if (hasFocus) {
					mNFilter.nFilterVisibility(View.GONE);
				}
				break;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	protected void onHandleMessage(int requestCode, Bundle extra) {
		// Maps message codes to actions. Codes this class does not handle fall through to the base
		// class.
		switch (requestCode) {
		case REQUEST_DEBIT_CERTIFICATION_ARS:
			requestDebitCertification();
			break;
		case COMPLETE_REGISTER_DEBIT:
			navigateNextPage2(extra);
			break;
		case REQ_CHANGE_KEY:
			requestKeyChange();
			break;
		// Reads five strings from extra, only the first with an empty default, and passes them to
		// the urgent notice dialog. 2999 is one of the result codes the response handlers send
		// together with a bundle of date, time and message values.
		case 2999: {
			FragmentActivity activity = getActivity();
			String firstValue;
			{
				short seed = (short) (SeedProvider.seed() ^ 0x664);
				short step = (short) (SeedProvider.seed() ^ 0x124);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + count + codec.decode(codePoint) + step);
					count++;
				}
				firstValue = extra.getString(new String(codes, 0, count), "");
			}
			String secondValue;
			{
				short seed = (short) (SeedSource.seed() ^ 0xffffc1bc);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + count));
					count++;
				}
				secondValue = extra.getString(new String(codes, 0, count));
			}
			String thirdValue;
			{
				short seed = (short) (SeedSupplier.seed() ^ 0xffff8396);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
					count++;
				}
				thirdValue = extra.getString(new String(codes, 0, count));
			}
			String fourthValue;
			{
				short seed = (short) (SeedHolder.seed() ^ 0xffff9922);
				short step = (short) (SeedHolder.seed() ^ 0xffff9cbd);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode((count * step ^ seed) + codec.decode(codePoint));
					count++;
				}
				fourthValue = extra.getString(new String(codes, 0, count));
			}
			String fifthValue;
			{
				short seed = (short) (SeedHolder.seed() ^ 0xffffef74);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(seed + seed + seed + count + codec.decode(codePoint));
					count++;
				}
				fifthValue = extra.getString(new String(codes, 0, count));
			}
			Utils.showUrgentNoticeDialog(activity, firstValue, secondValue,
					thirdValue, fourthValue, fifthValue);
			break;
		}
		default:
			// Navigate not in this class, pass to super class to handle
			super.onHandleMessage(requestCode, extra);
			break;
		}

	}

	/*
	 * Inherited methods
	 */
	@Override
	protected void onChangeKeyComplate(String NKey) {
		// Stores the new keypad key from the base class and loads it into the keypad.
		// clearInputFields then drops any entries encrypted under the old key.
		super.onChangeKeyComplate(NKey);
		mNKey = NKey;
		mNFilter.setPublicKey(NKey);
		clearInputFields();
	}

	/*
	 * Private methods
	 */
	private void initViews(View v) {

		// Cached for the scroll runnables in onFocusChange.
		displayMetrics = getActivity().getResources().getDisplayMetrics();
		// HEADER
		setHeader(R.string.input_debit_info_title, v);

		// The keypad is created, given this fragment as listener, registered and made visible
		// before any field exists. A field is attached to it only later, through
		// resetNFilterField.
		mNFilter = new NFilter(getActivity());
		mNFilter.setViewTopLayoutable(false);
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);
		mNFilter.setParentViewClickable(true);

		mNFilter.registerReceiver();
		mNFilter.nFilterVisibility(View.VISIBLE);

		// ACCOUNT NO.
		mETDebitNumber = (EditText) v.findViewById(R.id.et_debit_account_num);
		mETDebitNumber.setOnFocusChangeListener(this);
		mETDebitNumber.setOnClickListener(this);
		mETDebitNumber.addTextChangedListener(this);
		// Saving stays on, but is skipped when the parent hierarchy saves, so the entered number
		// is not restored with the rest of the view tree.
		mETDebitNumber.setSaveEnabled(true);
		mETDebitNumber.setSaveFromParentEnabled(false);

		// DEBIT NAME
		mETDebitName = (EditText) v.findViewById(R.id.et_debit_name);

		// ACCOUNT HOLDER
		mETAccountHolder = (EditText) v.findViewById(R.id.et_account_holder);

		// ACCOUNT PASSWORD
		mETAccountPassword = (EditText) v
				.findViewById(R.id.et_debit_account_password);
		// Masks the password characters on screen. The real entry still arrives through
		// onNFilterClick.
		mETAccountPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		mETAccountPassword.setSaveEnabled(true);
		mETAccountPassword.setSaveFromParentEnabled(false);
		// INFO COMMENT
		tvInfoComment = (TextView) v.findViewById(R.id.tv_info_comment);
		String defaultPhone = Utils.getLine1PhoneNumber(getActivity());
		String phoneKey;
		{
			short seed = (short) (SeedHolder.seed() ^ 0xffff9f09);
			short step = (short) (SeedHolder.seed() ^ 0xffffc2ce);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				int decoded = codec.decode(codePoint);
				codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count * step) + decoded);
				count++;
			}
			phoneKey = new String(codes, 0, count);
		}
		// A stored phone number overrides the device line number. The number is split into the
		// first three characters, the middle and the last four, and joined with a built separator;
		// 11 characters give 3, 4 and 4. It needs at least seven characters, because at six
		// substring(3, 2) throws.
		String phone = mPreferences.getString(phoneKey, defaultPhone);
		String phoneStart = phone.substring(0, 3);
		String phoneMid = phone.substring(3, phone.length() - 4);
		String phoneEnd = phone.substring(
				phoneStart.length() + phoneMid.length(), phone.length());
		String separator;
		{
			short seed = (short) (SeedTable.seed() ^ 0x6074);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + count));
				count++;
			}
			separator = new String(codes, 0, count);
		}
		tvInfoComment.setText(getString(R.string.input_debit_info_comment,
				phoneStart + separator + phoneMid + separator + phoneEnd));

		// The order in this array fixes the indexes that onFocusChange uses: 2 for the account row
		// and 3 for the password row.
		mVGLayout = new ViewGroup[4];
		mVGLayout[0] = (ViewGroup) v.findViewById(R.id.layout_debit_name);
		mVGLayout[1] = (ViewGroup) v.findViewById(R.id.layout_account_holder);
		mVGLayout[2] = (ViewGroup) v.findViewById(R.id.layout_debit_account_num);
		mVGLayout[3] = (ViewGroup) v.findViewById(R.id.layout_debit_password);
		mVGLayout[2].setOnClickListener(this);
		// Show the password input box only for a specific VAN type
		String passwordVanType;
		{
			short seed = (short) (SeedStore.seed() ^ 0x27b4);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode((seed ^ count) + codec.decode(codePoint));
				count++;
			}
			passwordVanType = new String(codes, 0, count);
		}
		// Only this VAN type shows and wires the password row. For the other types the password
		// field gets no listeners, and getInputState skips the password check.
		if (mVanType.equals(passwordVanType)) {
			mVGLayout[3].setVisibility(View.VISIBLE);
			mVGLayout[3].setOnClickListener(this);
			mETAccountPassword.setOnFocusChangeListener(this);
			mETAccountPassword.setOnClickListener(this);
			mETAccountPassword.addTextChangedListener(this);
		} else {
			mVGLayout[3].setVisibility(View.GONE);
		}
		// TABLE
		mVGTable = (ViewGroup) v.findViewById(R.id.layout_table);

		// BOTTOM BUTTON
		mBottomButton = (Button) v
				.findViewById(R.id.btn_certification_ars);

		mBottomButton.setOnClickListener(this);

		mBtnLine = v.findViewById(R.id.btn_line);

		mScrollView = (ScrollView) v.findViewById(R.id.sc_parent);
		emptyView = v.findViewById(R.id.emptyView);
		llScreen = (LinearLayout) v.findViewById(R.id.ll_screen);
		// Lets the root layout's focus hide the keypad through onFocusChange.
		llScreen.setOnFocusChangeListener(this);
	}

	private void populateFields() {

		{
			short seed = (short) (SeedSupplier.seed() ^ 0xffff9d8d);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
				count++;
			}
			// Logs the display firm code behind a built prefix before the fields are filled.
			Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mDispFirmCd).toString());
		}

		String arsVanType;
		{
			short seed = (short) (SeedFactory.seed() ^ 0xffff836b);
			short step = (short) (SeedFactory.seed() ^ 0xffffc3b2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode((count * step ^ seed) + codec.decode(codePoint));
				count++;
			}
			arsVanType = new String(codes, 0, count);
		}
		// For this VAN type the button shows the ARS registration label and the phone notice is
		// hidden.
		if (mVanType.equals(arsVanType)) {
			mBottomButton.setText(getResources().getString(
					R.string.certification_ars_register));
			tvInfoComment.setVisibility(View.GONE);
		}
		// The debit name comes from the arguments and the holder from AppManager. Neither passes
		// through the keypad.
		mETDebitName.setText(mCompanyName);
		mETAccountHolder.setText(AppManager.getUserName());

	}

	/**
	 * Requests key change
	 */
	private void requestKeyChange() {
		// start Progress
		mProgress.show();

		String versionName = Utils.getVersionName(getActivity());
		String keyChangeParam;
		{
			short seed = (short) (SeedSource.seed() ^ 0xffffa63e);
			short step = (short) (SeedSource.seed() ^ 0xffffdac0);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) - step);
				count++;
			}
			keyChangeParam = new String(codes, 0, count);
		}

		// Queues a request for a new keypad public key, using the app version and a built
		// parameter. The progress indicator shown above is dismissed first in both the success and
		// the error listener.
		mRequestQueue.add(HttpHelper.getKeyChangeNFilter(
				versionName,
				keyChangeParam,
				new Response.Listener<NKeyVO>() {
					@Override
					public void onResponse(NKeyVO response) {
						mProgress.dismiss();

						int resultCode = response.getResultCode();

						switch (resultCode) {
						// Result 0 installs the returned key in mNKey and the keypad, then clears
						// both input fields.
						case 0:
							mNKey = response.getNfilterPublicKey();
							mNFilter.setPublicKey(mNKey);
							clearInputFields();
							// With no preset account number, focus moves to the account field, and
							// its onFocusChange opens the keypad. With a preset number,
							// clearInputFields has already filled the field and hidden the keypad.
							if (TextUtils.isEmpty(mDebitAccountNo)) {
								mETDebitNumber.requestFocus();
							}
							break;
						// Result 17 passes the update flag, market URL and app version on under
						// code 17. The flag message is added only when it is non-empty.
						case 17: {
							Bundle nKeyData = new Bundle();
							{
								short seed = (short) (SeedStore.seed() ^ 0x46bd);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + count));
									count++;
								}
								nKeyData.putString(new String(codes, 0, count), response.getUpdateFlag());
							}
							{
								short seed = (short) (SeedSupplier.seed() ^ 0xffffca8c);
								short step = (short) (SeedSupplier.seed() ^ 0xffff83c2);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(seed + count + codec.decode(codePoint) + step);
									count++;
								}
								nKeyData.putString(new String(codes, 0, count), response.getMarketurl());
							}
							{
								short seed = (short) (SeedStore.seed() ^ 0x3546);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + count));
									count++;
								}
								nKeyData.putString(new String(codes, 0, count), response.getAppver());
							}

							if (!TextUtils.isEmpty(response.getFlagMsg())) {
								short seed = (short) (SeedSupplier.seed() ^ 0xfffff967);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
									count++;
								}
								nKeyData.putString(new String(codes, 0, count), response.getFlagMsg());
							}
							sendMessage(17, nKeyData);
							break;
						}
						default: {
							String messageKey;
							{
								short seed = (short) (SeedProvider.seed() ^ 0x2804);
								short step = (short) (SeedProvider.seed() ^ 0x4bd1);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (count * step ^ seed));
									count++;
								}
								messageKey = new String(codes, 0, count);
							}
							// For 999 and 2999 the code sends the start and end date and time plus
							// the message, under the result code itself.
							if (resultCode == 999 || resultCode == 2999) {
								Bundle data = new Bundle();
								{
									short seed = (short) (SeedProvider.seed() ^ 0x453f);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(seed + count + codec.decode(codePoint));
										count++;
									}
									data.putString(new String(codes, 0, count), response.getStartDate());
								}
								{
									short seed = (short) (SeedSource.seed() ^ 0xffff9eeb);
									short step = (short) (SeedSource.seed() ^ 0xffffe15c);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(seed + count + codec.decode(codePoint) - step);
										count++;
									}
									data.putString(new String(codes, 0, count), response.getStartTime());
								}
								{
									short seed = (short) (SeedTable.seed() ^ 0x28d1);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(codec.decode(codePoint) - (seed ^ count));
										count++;
									}
									data.putString(new String(codes, 0, count), response.getEndDate());
								}
								{
									short seed = (short) (SeedHolder.seed() ^ 0xffffc401);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										int decoded = codec.decode(codePoint);
										codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count) + decoded);
										count++;
									}
									data.putString(new String(codes, 0, count), response.getEndTime());
								}
								data.putString(messageKey, response.getMsg());
								sendMessage(response.getResultCode(), data);
							} else if (response.getResultMsg() == null) {
								sendMessage(10000);
							} else {
								Bundle errData = new Bundle();
								errData.putString(messageKey, response.getResultMsg());
								sendMessage(response.getResultCode(), errData);
							}
							break;
						}
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mProgress.dismiss();
						// On a timeout the code records REQ_CHANGE_KEY as an int in the bundle
						// sent with code 999999999, which marks the request to repeat.
						if (error instanceof TimeoutError) {
							Bundle data = new Bundle();
							short seed = (short) (SeedStore.seed() ^ 0x3c40);
							short step = (short) (SeedStore.seed() ^ 0x474d);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int count = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.of(codePoint);
								codes[count] = codec.encode((count * step ^ seed) + codec.decode(codePoint));
								count++;
							}
							data.putInt(new String(codes, 0, count), REQ_CHANGE_KEY);
							sendMessage(999999999, data);
						} else if (error instanceof ServerError) {
							sendMessage(999);
						} else {
							sendMessage(10000);
						}
					}
				}));

	}

	/**
	 * Check user input state
	 * 
	 * @return the input state of the entry
	 */
	private int getInputState() {

		// Check the account number and account password
		if (mETDebitNumber.getText().toString().trim().length() <= MAX_ACCOUNT_LENGTH) {
			// The trimmed length decides the result. Over 14 characters, or 0, gives
			// INVALID_DEBIT_ACCOUNT_NUM. 1 to 6 gives the minimum-length state, and 7 to 14 moves
			// on to the password check. For example, "123456" has 6 characters and returns 3, and
			// a 15-digit number returns 1.
			if (mETDebitNumber.getText().toString().trim().length() > 0) {
				if (mETDebitNumber.getText().toString().trim().length() < MIN_ACCOUNT_LENGTH) {
					return INPUT_STATE_INVALID_DEBIT_ACCOUNT_MIN_NUM;
				}
				String passwordVanType;
				{
					short seed = (short) (SeedStore.seed() ^ 0x32e);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						int decoded = codec.decode(codePoint);
						codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count) + decoded);
						count++;
					}
					passwordVanType = new String(codes, 0, count);
				}
				// This check applies only to the password VAN type. A trimmed password of 0 or
				// more than 4 characters fails, and 1 to 4 passes. So 3 characters pass here, even
				// though afterTextChanged closes the keypad only at 4.
				if (mVanType.equals(passwordVanType) && (mETAccountPassword
						.getText().toString().trim().length() > MAX_PASSWORD_LENGTH || mETAccountPassword
						.getText().toString().trim().length() <= 0)) {
					return INPUT_STATE_INVALID_DEBIT_ACCOUNT_PASSWORD;
				}
			} else {
				return INPUT_STATE_INVALID_DEBIT_ACCOUNT_NUM;
			}
		} else {
			return INPUT_STATE_INVALID_DEBIT_ACCOUNT_NUM;
		}
		// Reached only when the account number is 7 to 14 characters long and the password check
		// did not fail.
		return INPUT_STATE_VALID;
	}

	/**
	 * Add company and bank info to the bundle and navigate to the next page
	 * 
	 * @param extra
	 *            bundle data in message
	 */
	private void navigateNextPage2(Bundle extra) {

		{
			// Adds the company name, bank code and debit type to the caller's bundle in place,
			// then opens page 50004. The values already in the bundle are kept.
			short seed = (short) (SeedTable.seed() ^ 0x2013);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + count));
				count++;
			}
			extra.putString(new String(codes, 0, count), mCompanyName);
		}
		{
			short seed = (short) (SeedSource.seed() ^ 0xffffa807);
			short step = (short) (SeedSource.seed() ^ 0xfffff5bc);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(seed + count + codec.decode(codePoint) + step);
				count++;
			}
			extra.putString(new String(codes, 0, count), mBankCd);
		}
		{
			short seed = (short) (SeedTable.seed() ^ 0x264f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + count));
				count++;
			}
			extra.putString(new String(codes, 0, count), mDebitTyp);
		}

		addNextPage(COMPLETE_REGISTER_DEBIT + 1, extra);
	}

	/**
	 * Show a dialog to go back or to retry the request stored in the bundle
	 */
	private void showRetryDialog(String message, final Bundle extra) {
		// The negative button pops this fragment off the back stack. The positive button reads an
		// int request code from extra and sends it again with the same bundle. A bundle without
		// that int makes getInt return 0, which is sent instead.
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(message)
				.setNegativeButton(R.string.prev_text,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getActivity().getSupportFragmentManager().popBackStack();
							}
						})
				.setPositiveButton(R.string.retry,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								short seed = (short) (SeedGenerator.seed() ^ 0xffff815d);
								short step = (short) (SeedGenerator.seed() ^ 0xffffa433);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) - step);
									count++;
								}
								sendMessage(extra.getInt(new String(codes, 0, count)), extra);
							}
						}).create().show();
	}

	/**
	 * Request debit certification ARS
	 */
	private void requestDebitCertification() {
		// One key name, built here, is used for all five encrypt calls below.
		String keyName;
		{
			short seed = (short) (SeedSupplier.seed() ^ 0xffffa431);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(codec.decode(codePoint) - (seed + count));
				count++;
			}
			keyName = new String(codes, 0, count);
		}
		mProgress.show();
		final HandShakeManager mHandShakeManager = AppManager.getHandShakeManager();

		try {
			// encrypt device id
			byte[] encDeviceId = mHandShakeManager.encrypt(keyName,
					AppManager.getDeviceUniqueId().getBytes());

			String firstPrefKey;
			{
				short seed = (short) (SeedFactory.seed() ^ 0xffffb21e);
				short step = (short) (SeedFactory.seed() ^ 0xffffdb8d);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) + step);
					count++;
				}
				firstPrefKey = new String(codes, 0, count);
			}
			// Both preference values must exist. A null from getString fails at getBytes and lands
			// in the general catch below, which sends 10000 without queuing a request.
			byte[] encFirstValue = mHandShakeManager.encrypt(keyName,
					mPreferences.getString(firstPrefKey, null).getBytes());

			String secondPrefKey;
			{
				short seed = (short) (SeedGenerator.seed() ^ 0xffffe3ea);
				short step = (short) (SeedGenerator.seed() ^ 0xffffaa5a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ count * step + seed));
					count++;
				}
				secondPrefKey = new String(codes, 0, count);
			}
			byte[] encSecondValue = mHandShakeManager.encrypt(keyName,
					mPreferences.getString(secondPrefKey, null).getBytes());

			byte[] encCompanyCode = mHandShakeManager.encrypt(keyName,
					mCompanyCode.getBytes());
			// The account number is encrypted as typed, untrimmed.
			byte[] encAccountNumber = mHandShakeManager.encrypt(keyName,
					mETDebitNumber.getText().toString().getBytes());

			// Codes from the arguments travel unencrypted beside the five encrypted values. The
			// response and error listeners dismiss the progress indicator before anything else.
			mRequestQueue.add(HttpHelper.getDebitSettleArs(
					Utils.getVersionName(getActivity()),
					encDeviceId,
					encFirstValue,
					encSecondValue,
					// 제휴사 코드
					mAnylinkCode,
					// VAN 구분코드 : 서버값
					mVanType,
					// 은행코드
					mBankCd,
					// 계좌번호
					encAccountNumber,
					// 제휴사코드
					encCompanyCode,
					// 거래구분코드 : 서버값
					mDebitTyp, new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							// Builds a prefix that is used only when logging the decrypted reply.
							String SWChk;
							{
								short seed = (short) (SeedSource.seed() ^ 0xffff8a3d);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (seed + count));
									count++;
								}
								SWChk = new String(codes, 0, count);
							}
							mProgress.dismiss();
							int resultCode = response.getResultCode();
							String messageKey;
							{
								short seed = (short) (SeedGenerator.seed() ^ 0xffffe505);
								short step = (short) (SeedGenerator.seed() ^ 0xffffe7a3);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) + step);
									count++;
								}
								messageKey = new String(codes, 0, count);
							}
							switch (resultCode) {
							case 0: {
								// /############# SWCHK
								String decryptKeyName;
								{
									short seed = (short) (SeedSource.seed() ^ 0xffffe6a6);
									int[] codes = new int["@ACD".length()];
									CharCursor cursor = new CharCursor("@ACD");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + count));
										count++;
									}
									decryptKeyName = new String(codes, 0, count);
								}
								try {
									// The reply data is decrypted with a separate built key name
									// and parsed as JSON into DebitVO. Any exception in this block
									// sends 10001 with the exception's message instead of
									// navigating.
									byte[] data = mHandShakeManager.decrypt(
											decryptKeyName, response.getData().getBytes());
									String swData = new String(data);
									Gson gson = new Gson();
									Logger.logDebug(SWChk + swData);
									DebitVO DebitInfo = gson.fromJson(swData,
											DebitVO.class);

									// Collects the arguments, the typed account number, the
									// sequence number from the decrypted reply and the debit type
									// into the bundle for the COMPLETE_REGISTER_DEBIT page.
									Bundle extraData = new Bundle();
									{
										short seed = (short) (SeedProvider.seed() ^ 0x72b);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
											count++;
										}
										extraData.putString(new String(codes, 0, count), mCompanyCode);
									}
									{
										short seed = (short) (SeedSource.seed() ^ 0xffffa76c);
										short step = (short) (SeedSource.seed() ^ 0xfffff4f1);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode((count * step ^ seed) + codec.decode(codePoint));
											count++;
										}
										extraData.putString(new String(codes, 0, count), mCompanyName);
									}
									{
										short seed = (short) (SeedGenerator.seed() ^ 0xffff804f);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(seed + seed + seed + count + codec.decode(codePoint));
											count++;
										}
										extraData.putString(new String(codes, 0, count), mVanType);
									}
									{
										short seed = (short) (SeedSource.seed() ^ 0xffffe998);
										short step = (short) (SeedSource.seed() ^ 0xfffff3f9);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											int decoded = codec.decode(codePoint);
											codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count * step) + decoded);
											count++;
										}
										extraData.putString(new String(codes, 0, count), mAnylinkCode);
									}
									{
										short seed = (short) (SeedHolder.seed() ^ 0xffff9d8b);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + count));
											count++;
										}
										extraData.putString(new String(codes, 0, count), mDispFirmCd);
									}
									{
										short seed = (short) (SeedStore.seed() ^ 0x13e2);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode((seed ^ count) + codec.decode(codePoint));
											count++;
										}
										extraData.putString(new String(codes, 0, count), mBankCd);
									}
									{
										short seed = (short) (SeedHolder.seed() ^ 0xffff85c0);
										short step = (short) (SeedHolder.seed() ^ 0xfffffad9);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) - step);
											count++;
										}
										extraData.putString(new String(codes, 0, count),
												mETDebitNumber.getText().toString());
									}
									{
										short seed = (short) (SeedGenerator.seed() ^ 0xffffd190);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(codec.decode(codePoint) - (seed + count));
											count++;
										}
										extraData.putString(new String(codes, 0, count), DebitInfo.getDebitSeqNo());
									}
									{
										short seed = (short) (SeedSupplier.seed() ^ 0xffffb2e6);
										short step = (short) (SeedSupplier.seed() ^ 0xffff941b);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(codec.decode(codePoint) - (seed + count) + step);
											count++;
										}
										extraData.putString(new String(codes, 0, count), mDebitTyp);
									}

									addNextPage(COMPLETE_REGISTER_DEBIT, extraData);

								} catch (Exception e) {
									Bundle errorData = new Bundle();
									errorData.putString(messageKey, e.getLocalizedMessage());
									sendMessage(10001, errorData);

								}
								// ##############
								break;
							}
							// Handled the same way as result 17 in requestKeyChange: the update
							// values are sent under code 17, and the flag message only when it is
							// non-empty.
							case 17: {
								Bundle nKeyData = new Bundle();
								{
									short seed = (short) (SeedFactory.seed() ^ 0xffffe3e7);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(codec.decode(codePoint) - (seed ^ count));
										count++;
									}
									nKeyData.putString(new String(codes, 0, count), response.getUpdateFlag());
								}
								{
									short seed = (short) (SeedFactory.seed() ^ 0xffffb402);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										int decoded = codec.decode(codePoint);
										codes[count] = codec.encode((KeyTable.VALUES[count % KeyTable.VALUES.length] ^ seed + seed + count) + decoded);
										count++;
									}
									nKeyData.putString(new String(codes, 0, count), response.getMarketurl());
								}
								{
									short seed = (short) (SeedProvider.seed() ^ 0x59c3);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + count));
										count++;
									}
									nKeyData.putString(new String(codes, 0, count), response.getAppver());
								}
								if (!TextUtils.isEmpty(response.getFlagMsg())) {
									short seed = (short) (SeedHolder.seed() ^ 0xffffa762);
									short step = (short) (SeedHolder.seed() ^ 0xffff882e);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int count = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										codes[count] = codec.encode(seed + count + codec.decode(codePoint) + step);
										count++;
									}
									nKeyData.putString(new String(codes, 0, count), response.getFlagMsg());
								}

								sendMessage(17, nKeyData);
								break;
							}
							default:
								// Same branching as the key-change handler: 999 and 2999 carry
								// dates, times and the message. A missing result message becomes
								// 10000, and any other result goes out with its message.
								if (resultCode == 999 || resultCode == 2999) {
									Bundle dateData = new Bundle();
									{
										short seed = (short) (SeedSource.seed() ^ 0xffffa6c1);
										short step = (short) (SeedSource.seed() ^ 0xffffec2e);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ count * step + seed));
											count++;
										}
										dateData.putString(new String(codes, 0, count), response.getStartDate());
									}
									{
										short seed = (short) (SeedStore.seed() ^ 0x2bbf);
										short step = (short) (SeedStore.seed() ^ 0x1faa);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(codec.decode(codePoint) - (count * step ^ seed));
											count++;
										}
										dateData.putString(new String(codes, 0, count), response.getStartTime());
									}
									{
										short seed = (short) (SeedSource.seed() ^ 0xffffd095);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(seed + count + codec.decode(codePoint));
											count++;
										}
										dateData.putString(new String(codes, 0, count), response.getEndDate());
									}
									{
										short seed = (short) (SeedSupplier.seed() ^ 0xffffeef3);
										short step = (short) (SeedSupplier.seed() ^ 0xffffebe7);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int count = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.of(codePoint);
											codes[count] = codec.encode(seed + count + codec.decode(codePoint) - step);
											count++;
										}
										dateData.putString(new String(codes, 0, count), response.getEndTime());
									}
									dateData.putString(messageKey, response.getMsg());

									sendMessage(response.getResultCode(), dateData);
								} else if (response.getResultMsg() == null) {
									sendMessage(10000);
								} else {
									Bundle dateData2 = new Bundle();
									dateData2.putString(messageKey, response.getResultMsg());
									sendMessage(response.getResultCode(),
											dateData2);
								}
								break;
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							// On a timeout the code records REQUEST_DEBIT_CERTIFICATION_ARS as the
							// request to repeat, sent with code 999999999.
							if (error instanceof TimeoutError) {
								Bundle data = new Bundle();
								short seed = (short) (SeedStore.seed() ^ 0x4bda);
								short step = (short) (SeedStore.seed() ^ 0x686);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.encode(codec.decode(codePoint) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ count * step + seed));
									count++;
								}
								data.putInt(new String(codes, 0, count),
										REQUEST_DEBIT_CERTIFICATION_ARS);
								sendMessage(999999999, data);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}

						}
					}));
		} catch (INISAFENetException e1) {
			// Handshake encryption failures are caught first, so they get their own code 24 rather
			// than the general 10000. Both paths dismiss the progress indicator, because no
			// listener will run.
			Logger.logThrowable(e1);
			mProgress.dismiss();
			sendMessage(24);

		} catch (Exception e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(10000);
		}

	}

	/**
	 * Reset and show nFilter keypad
	 * 
	 * @param view
	 *            the view that request nFilter
	 * @param maxLen
	 *            the maximum length of input data
	 */
	private void resetNFilterField(View view, int maxLen) {
		// Without a keypad key the keypad is not opened at all, and mFocusedView keeps its
		// previous value.
		if (TextUtils.isEmpty(mNKey)) {
			return;
		}
		mFocusedView = view;
		if (mFocusedView == null) {
			return;
		}
		// Clearing the tag and text first means an old encrypted value never survives a new entry.
		mFocusedView.setTag(null);
		((EditText) mFocusedView).setText("");
		mNFilter.setMaxLength(maxLen);
		// Sets the length limit before showing the keypad with a fixed request value, so each
		// field gets its own maximum.
		mNFilter.onViewNFilter(-2515736638855147762L);
	}

	/**
	 * Clear the input field
	 */
	private void clearInputFields() {
		// Both fields and their encrypted tags are reset, because entries made under an older
		// keypad key are dropped.
		mETDebitNumber.setText("");
		mETDebitNumber.setTag(null);
		mETAccountPassword.setText("");
		mETAccountPassword.setTag(null);
		// A preset account number is written back after the reset. Focus then moves to the root
		// layout and the keypad, spacer and raised margin are removed, so the user is not prompted
		// to type it.
		if (!TextUtils.isEmpty(mDebitAccountNo)) {
			short seed = (short) (SeedGenerator.seed() ^ 0xffff8a81);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.encode(seed + seed + seed + count + codec.decode(codePoint));
				count++;
			}
			Logger.logDebug(new StringBuilder(new String(codes, 0, count)).append(mDebitAccountNo).toString());
			mETDebitNumber.setText(mDebitAccountNo);
			llScreen.requestFocus();
			mNFilter.nFilterVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			setBottomButtonMargin(0);
		}

	}

	/**
	 * Set the bottom margin of the bottom button and show the line above it
	 * when the margin is not zero
	 * 
	 * @param marginDp
	 *            the bottom margin in dp
	 */
	private void setBottomButtonMargin(float marginDp) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottomButton
				.getLayoutParams();
		// Converts the dp value to pixels for the current context. For example, 248 dp becomes 496
		// px at density 2.0 if dpToPx scales linearly.
		params.bottomMargin = Utils.dpToPx(getContext(), marginDp);
		mBottomButton.setLayoutParams(params);
		// The separator line above the button shows only while the margin is raised, that is,
		// while a keypad field has focus.
		if (marginDp == 0) {
			mBtnLine.setVisibility(View.GONE);
		} else {
			mBtnLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// NOTHING TO DO

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// NOTHING TO DO

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Until resetNFilterField has set a focused view, text changes are ignored and the button
		// keeps its style.
		if (mFocusedView == null) {
			return;
		}
		int length = s.length();
		// Filling the password to exactly 4 characters ends editing: focus moves to llScreen, and
		// the keypad, spacer and raised margin are removed. The id check is needed because the
		// account field shares this watcher.
		if (mFocusedView.getId() == R.id.et_debit_account_password
				&& length == MAX_PASSWORD_LENGTH) {
			llScreen.requestFocus();
			mNFilter.nFilterVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			setBottomButtonMargin(0);
		}
		// Restyles the button after every change once a field has been focused, so it stays in
		// step with getInputState.
		updateBottomButtonStyle();
	}

	private void updateBottomButtonStyle() {
		// A valid state gets white text and the second background selector. Every invalid state
		// shares the grey style, whichever check failed.
		if (getInputState() == INPUT_STATE_VALID) {
			mBottomButton.setTextColor(getResources().getColor(R.color.white));
			mBottomButton
					.setBackgroundResource(R.drawable.bottom_button_bg_02_selector);
		} else {
			mBottomButton.setTextColor(getResources().getColor(
					R.color.darkGrayishBlue));
			mBottomButton
					.setBackgroundResource(R.drawable.bottom_button_bg_selector);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure the cast to T is unchecked, so the throwable leaves with its original
		// type and no wrapping. The declared RuntimeException return type only lets callers write
		// throw sneakyThrow(...).
		throw (T) thrown;
	}

}
