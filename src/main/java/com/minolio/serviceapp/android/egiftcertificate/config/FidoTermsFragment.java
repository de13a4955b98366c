/*
 * Runs the FIDO fingerprint-enrolment terms screen, from loading the clauses to storing the user's
 * agreement. onActivityCreated queues REQ_AGREEMENT, whose case in onHandleMessage calls
 * requestClauseList; that fills mItems and the info header from a decrypted clause response. When
 * the required clauses are checked, checkRequiredClauses queues REQ_FIDO_INIT, and requestFidoInit
 * hands the server reply to mHandler as stage 1, which passes it to INISafeFido. The fidoListener
 * callbacks show the fingerprint dialog, and on registration requestFidoReg returns a stage-2
 * reply. That reply triggers requestClauseAgree, which stores preference flags and closes the
 * screen after a delay. Every server call encrypts the device id, API key and secret with the
 * shared HandShakeManager, and reports failures as numeric codes through sendMessage.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lordara.fido.INISafeFido;
import com.lordara.fido.constant.ErrorCode;
import com.lordara.fido.constant.ServerCode;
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
import com.minolio.serviceapp.android.egiftcertificate.signup.SignUpActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NoiseSource;
import integrity.OffsetSource;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Serves as the click listener for the header and footer buttons and as the PolicyListAdapter
 * check listener. Each key, label and log prefix is built at run time by the per-character shift
 * loops, not read from a constant.
 */
public class FidoTermsFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode {
	/**
	 * Private message codes handled in onHandleMessage. They lie in the 50000 range, apart from
	 * the server result codes (0, 10, 17, 24, 999, 2999, 10000, 999999999) that the request
	 * callbacks pass through the same sendMessage channel, so a single switch can tell them apart.
	 */
	private static final int REQ_AGREEMENT = 50000;
	/**
	 * REQ_FIDO_INIT starts requestFidoInit. REQ_FIDO_REG carries the INISafeFido registration
	 * payload to requestFidoReg. Each is also stored in the timeout bundle so the timeout message
	 * names the request that failed.
	 */
	private static final int REQ_FIDO_INIT = 50010;
	private static final int REQ_FIDO_REG = 50011;

	/**
	 * REQ_STORE_AGREEMENT means requestClauseAgree when it arrives in onHandleMessage, but
	 * handleCancel when it comes from the activity through onMessageFromActivity. It is also the
	 * tag put in the bundle when the agreement request times out.
	 */
	private static final int REQ_STORE_AGREEMENT = 50001;
	/**
	 * The success result routes back into checkRequiredClauses. The failure result only shows the
	 * server message from its bundle as a toast, when that message is present.
	 */
	private static final int RES_STORE_AGREEMENT_SUCCESS = 50002;
	private static final int RES_STORE_AGREEMENT_FAILURE = 50003;

	/**
	 * Initial text of the info header, set in initViews. requestClauseList replaces it with the
	 * clause group content once a response carries non-empty content.
	 */
	private static final String FIDO_CLAUSE_BV = "";

	private TextView mTvInfo;
	private CheckBox mCheckAll;

	/**
	 * The same list instance is given to PolicyListAdapter, so the adapter and this fragment share
	 * it. Any change to items or to their checked flags must be followed by notifyDataSetChanged
	 * for the list to redraw.
	 */
	private ArrayList<PolicyItem> mItems;
	private PolicyListAdapter mAdapter;

	private ListView mListPolicy;

	/**
	 * mButtonNext is assigned twice in initViews. After that it points at the header's btn_check
	 * button, and onRequiredItemsChecked recolours that one.
	 */
	private Button mButtonNext, mButtonNotAgree;

	/**
	 * Holds the clause group text after the string replacement in requestClauseList. It stays at
	 * its initial value when the response has no content.
	 */
	private String mAgreementMsg = "";

	/**
	 * Both references are set only by showFingerprintDialog and are null until onVerifyReady has
	 * shown the dialog at least once. Callbacks that use them without a null check depend on that
	 * order.
	 */
	private SSGAlertDialog mDialogFingerprint;
	private TextView mTvFingerprintStatus;

	/**
	 * Created in initViews, which runs from onCreateView, so both exist before onActivityCreated
	 * sends the first request. mHandler passes fidoListener to every iniSafeFido.request call, and
	 * that request is what produces the listener callbacks.
	 */
	private INISafeFido iniSafeFido;
	private INISafeFido.OnINISafeFidoListener fidoListener;

	private ExecutorService execService;

	/**
	 * Receives the stage replies of the FIDO exchange: what is the stage number given to
	 * requestFidoInit or requestFidoReg, and obj is the resData JSON string from a successful
	 * response. The no-argument Handler constructor binds to the Looper of the thread that builds
	 * the fragment, so handleMessage runs on that thread.
	 */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String resultLog;
			{
				// Builds resultLog one character at a time. Each code point of the literal goes
				// through its CharCodec, is shifted down by seed + n and by step (both taken from
				// SeedSource at run time), and is mapped back. Because n counts positions, each
				// character gets a different shift. With seed + step equal to 3 as an example,
				// code 100 at position 0 becomes 97 and at position 1 becomes 96. Every other key
				// and label block in this class uses the same loop with another source and
				// formula.
				short seed = (short) (SeedSource.value() ^ 0x7414);
				short step = (short) (SeedSource.value() ^ 0xde2);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
					n++;
				}
				resultLog = new String(codes, 0, n);
			}
			// The superclass handler is invoked before any stage handling. The log prefix above is
			// only read later, after the result code is parsed.
			super.handleMessage(msg);
			int what = msg.what;
			// Stage 255 is handled before msg.obj is parsed. It only dismisses the progress dialog
			// and shows the FIDO server error alert, whose OK button does nothing beyond closing
			// it.
			if (what == 255) {

				mProgress.dismiss();
				new SSGAlertDialog.Builder(getActivity())
						.setMessage(getString(R.string.fido_server_error))
						.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create().show();
				return;
			}

			String json;
			JSONObject jsonObject;
			// msg.obj must be a JSON object string. If parsing throws, the progress dialog is
			// dismissed and the message is dropped without any alert, so the screen simply stays
			// where it was.
			try {
				json = (String) msg.obj;
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
				mProgress.dismiss();
				e.printStackTrace();
				return;
			}

			String resultCodeKey;
			{
				// Builds the JSON field name that holds the FIDO server's result code. A different
				// seed source and formula give a different string from the log prefix above.
				short seed = (short) (SeedRegistry.value() ^ 0xffffc7de);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
					n++;
				}
				resultCodeKey = new String(codes, 0, n);
			}

			try {
				// getLong throws JSONException when the field is missing or not numeric. The catch
				// at the bottom then dismisses the progress dialog, with no further action.
				long resultCode = jsonObject.getLong(resultCodeKey);
				Logger.logDebug(resultLog + resultCode);

				// 1503 is checked before the stage switch, so it stops every stage with the
				// 'unavailable' alert, whatever msg.what is.
				if (resultCode == 1503) {
					mProgress.dismiss();
					new SSGAlertDialog.Builder(getActivity())
							.setMessage(getString(R.string.fido_server_unavailable))
							.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create().show();
					return;
				}

				// Stages 1, 3 and 5 feed a 1200 reply back to INISafeFido, which answers through
				// fidoListener. Stage 2 (the reply to requestFidoReg) moves on to storing the
				// agreement. For example, stage 1 with result 1200 calls iniSafeFido.request, and
				// stage 2 with 1200 calls requestClauseAgree.
				switch (what) {
					case 1: // FIDO init response
					case 3:
					case 5:
						if (resultCode == 1200) {
							iniSafeFido.request(json, fidoListener);
						} else {
							showServerCodeError(resultCode);
						}
						break;
					case 2: // FIDO registration response
						if (resultCode == 1200) {
							requestClauseAgree();
						} else {
							showServerCodeError(resultCode);
						}
						break;
					// Stage 4 always shows the code toast, even for 1200. For 1200,
					// showServerCodeError leaves out the error label.
					case 4:
						showServerCodeError(resultCode);
						break;
					default:
						break;
				}

			} catch (JSONException e) {
				mProgress.dismiss();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Read from the fragment arguments in onCreateView. handleCancel, resetChecks and the success
	 * runnable of requestClauseAgree compare it with derived action strings to pick how the screen
	 * closes. When there are no arguments it stays null, and equals against it is then false.
	 */
	String mPaymentAction;
	/**
	 * Wires the layout, the list header and the adapter, then sets up INISafeFido and its
	 * listener. It must run before any stage reply reaches mHandler, because mHandler uses both
	 * iniSafeFido and fidoListener.
	 */
	private void initViews(View view, LayoutInflater inflater) {

		setHeader(getResources().getString(R.string.fido_agreement_title), view);

		view.findViewById(R.id.btn_back).setOnClickListener(this);
		// The footer's btn_next is wired here. Below, the field is reassigned to the header's
		// btn_check, although both buttons keep this fragment as their click listener.
		mButtonNext = (Button) view.findViewById(R.id.btn_next);
		mButtonNext.setOnClickListener(this);

		mButtonNotAgree = (Button) view.findViewById(R.id.btn_not_agree);
		mButtonNotAgree.setOnClickListener(this);

		mListPolicy = (ListView) view.findViewById(R.id.listview_policy);

		// The header is inflated with no parent and attachToRoot false, so ListView.addHeaderView
		// takes it as a standalone view.
		View listHeaderView_01 = inflater.inflate(R.layout.layout_agreement_header_01, null, false);

		mTvInfo = (TextView) listHeaderView_01.findViewById(R.id.tv_info);
		mTvInfo.setText(FIDO_CLAUSE_BV);

		mCheckAll = (CheckBox) listHeaderView_01.findViewById(R.id.check_all);
		mCheckAll.setOnClickListener(this);
		mButtonNext = (Button) listHeaderView_01.findViewById(R.id.btn_check);
		mButtonNext.setOnClickListener(this);

		// The header is added before setAdapter, which older ListView versions require for header
		// views to be accepted.
		mListPolicy.addHeaderView(listHeaderView_01);

		// Starts empty. requestClauseList appends to this list when the clause response arrives,
		// and the adapter sees the items through the shared reference.
		mItems = new ArrayList<PolicyItem>();
		mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
		mAdapter.setListener(this);
		mListPolicy.setAdapter(mAdapter);

		iniSafeFido = new INISafeFido(getActivity());

		// These are static calls on INISafeFido, so they set library-wide options before the first
		// request: at most five verification attempts, a check for invalidated biometric keys, the
		// newer biometric prompt instead of the legacy fingerprint API, and the prompt texts taken
		// from string resources.
		INISafeFido.setVerifyTryLimit(5);
		INISafeFido.setShouldCheckBiometricKeyInvalidated(true);
		INISafeFido.setUseLegacyFingerprintApi(false);
		INISafeFido.setBiometricPrompt(getString(R.string.fingerprint_msg01), "", getString(R.string.fingerprint_msg02),
				getString(R.string.fingerprint_msg03));

		// Callbacks arrive after mHandler passes a stage-1/3/5 reply to iniSafeFido.request.
		// onVerifyReady shows the fingerprint dialog, onVerifyFail updates its status line, and
		// onRegistrationResponse starts the registration upload.
		fidoListener = new INISafeFido.OnINISafeFidoListener() {

			@Override
			public void onRegistrationResponse(String response) {
				String registrationLog;
				{
					short seed = (short) (MaskSource.value() ^ 0xffffa702);
					short step = (short) (MaskSource.value() ^ 0xffff98c0);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(seed + n + codec.toCode(ch) + step);
						n++;
					}
					registrationLog = new String(codes, 0, n);
				}
				Logger.logDebug(registrationLog);

				// Dismisses mDialogFingerprint without a null check, so it relies on onVerifyReady
				// having shown the dialog before registration completes.
				mDialogFingerprint.dismiss();
				Bundle data = new Bundle();
				String dataKey;
				{
					short seed = (short) (MaskSource.value() ^ 0xffff9b3a);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
						n++;
					}
					dataKey = new String(codes, 0, n);
				}
				// The registration response goes into a bundle under a derived key. The
				// REQ_FIDO_REG case of onHandleMessage then reads it back with its own derived key
				// and passes it to requestFidoReg as stage 2.
				data.putString(dataKey, response);
				sendMessage(REQ_FIDO_REG, data);
			}

			@Override
			public void onVerifyReady() {
				String readyLog;
				{
					short seed = (short) (SeedState.value() ^ 0xd25);
					short step = (short) (SeedState.value() ^ 0x1a70);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(ch));
						n++;
					}
					readyLog = new String(codes, 0, n);
				}
				Logger.logDebug(readyLog);
				// The progress dialog opened by the init request is closed before the fingerprint
				// dialog appears, so the two are never shown together here.
				mProgress.dismiss();

				showFingerprintDialog();
			}

			@Override
			public void onVerifyFail(int errorCode) {
				String failLog;
				{
					short seed = (short) (OffsetSource.value() ^ 0x3a60);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
						n++;
					}
					failLog = new String(codes, 0, n);
				}
				Logger.logDebug(failLog);

				// The fingerprint dialog stays open and only its status line changes, so the user
				// can try again within the try limit set in initViews.
				mProgress.dismiss();

				mTvFingerprintStatus.setText(getString(R.string.fingerprint_not_recognized));
			}

			@Override
			public void onDeregistrationResponse() {
				String deregistrationLog;
				{
					short seed = (short) (NoiseSource.value() ^ 0xffffa982);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						int value = codec.toCode(ch);
						codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + value);
						n++;
					}
					deregistrationLog = new String(codes, 0, n);
				}
				// Only logs. No state changes and no message is sent.
				Logger.logDebug(deregistrationLog);

			}

			@Override
			public void onAuthenticationResponse(String response) {
				String authenticationLog;
				{
					short seed = (short) (SeedState.value() ^ 0x6783);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
						n++;
					}
					authenticationLog = new String(codes, 0, n);
				}
				Logger.logDebug(authenticationLog);

				// The progress dialog shown here stays up until a later handler or response path
				// dismisses it.
				mProgress.show();
			}

			@Override
			public void onError(int errorCode) {
				String errorLog;
				{
					short seed = (short) (OffsetSource.value() ^ 0x4a4f);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
						n++;
					}
					errorLog = new String(codes, 0, n);
				}
				Logger.logDebug(errorLog + errorCode);

				// mDialogFingerprint is null-checked here because an error can arrive before
				// onVerifyReady has ever created the dialog.
				mProgress.dismiss();
				if (mDialogFingerprint != null)
					mDialogFingerprint.dismiss();

				// Codes 35 and 3 close the dialogs without a toast. Every other code goes to
				// showErrorCode.
				if (errorCode != 35 && errorCode != 3)
					showErrorCode(errorCode);
			}

		};

	}

	/**
	 * Builds the toast text in a fixed order: prefix, error label (only when serverCode is not
	 * 1200), code label, the number itself, separator, then ServerCode.getMessage. For example,
	 * 1500 gives prefix + error label + code label + "1500" + separator + message, and 1200 gives
	 * the same string without the error label.
	 */
	private void showServerCodeError(long serverCode) {
		String prefix;
		{
			short seed = (short) (MaskSource.value() ^ 0xffffe1ce);
			short step = (short) (MaskSource.value() ^ 0xffffce02);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(ch));
				n++;
			}
			prefix = new String(codes, 0, n);
		}
		StringBuilder sb = new StringBuilder(prefix);
		// 1200 is the success code checked in mHandler, so only failures get the error label.
		if (serverCode != 1200) {
			String errorLabel;
			{
				short seed = (short) (MaskSource.value() ^ 0xffffe96a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
					n++;
				}
				errorLabel = new String(codes, 0, n);
			}
			sb.append(errorLabel);
		}
		String codeLabel;
		{
			short seed = (short) (OffsetSource.value() ^ 0x2b23);
			short step = (short) (OffsetSource.value() ^ 0x61e);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int value = codec.toCode(ch);
				codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + value);
				n++;
			}
			codeLabel = new String(codes, 0, n);
		}
		sb.append(codeLabel);
		// StringBuilder.append(long) writes the code in decimal, so 1503 appears as 1503.
		sb.append(serverCode);
		String separator;
		{
			short seed = (short) (SeedRegistry.value() ^ 0xffffd9c2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
				n++;
			}
			separator = new String(codes, 0, n);
		}
		sb.append(separator);
		// The text comes from ServerCode.getMessage for the same code, so the toast pairs the
		// number with the library's description of it.
		sb.append(ServerCode.getMessage(serverCode));

		showToast(sb.toString());
	}


	// 단말 오류코드 표기
	private void showErrorCode(int errorCode) {
		// Formats a device-side INISafeFido error code. A non-zero code is shown as label +
		// decimal + hex wrapped in start and end markers; zero is shown as decimal + separator.
		// ErrorCode.getMessage is appended in both cases, and the result is shown as a toast.
		StringBuilder sb = new StringBuilder();

		// Zero skips the label and the hex form, so a zero code produces "0" + separator +
		// message.
		if(errorCode!=0) {
			String errorLabel;
			{
				short seed = (short) (SeedSource.value() ^ 0x5369);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
					n++;
				}
				errorLabel = new String(codes, 0, n);
			}
			sb.append(errorLabel);
			sb.append(errorCode);
			String hexStart;
			{
				short seed = (short) (SeedSource.value() ^ 0x29bc);
				short step = (short) (SeedSource.value() ^ 0x5d91);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(seed + n + codec.toCode(ch) + step);
					n++;
				}
				hexStart = new String(codes, 0, n);
			}
			sb.append(hexStart);
			// toHexString gives lowercase hex without padding, and one extra '0' is added only for
			// single-digit results. For example, 10 becomes "0a", 255 stays "ff", 4096 stays
			// "1000", and a negative code such as -1 prints as the eight-digit two's complement
			// form "ffffffff".
			String hex = Integer.toHexString(errorCode);
			if (hex.length() == 1) sb.append('0');
			sb.append(hex);
			String hexEnd;
			{
				short seed = (short) (RandomSource.value() ^ 0xffffc3a8);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
					n++;
				}
				hexEnd = new String(codes, 0, n);
			}
			sb.append(hexEnd);

		} else {
			sb.append(errorCode);
			String separator;
			{
				short seed = (short) (NoiseSource.value() ^ 0xfffffcb2);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
					n++;
				}
				separator = new String(codes, 0, n);
			}
			sb.append(separator);
		}
		sb.append(ErrorCode.getMessage(errorCode));

		showToast(sb.toString());

	}

	/**
	 * A REQ_STORE_AGREEMENT sent by the host activity closes the screen through handleCancel, not
	 * through the agreement request that the same code triggers in onHandleMessage. Other codes
	 * are ignored here.
	 */
	@Override
	public void onMessageFromActivity(int code, Bundle bundle) {
		switch (code) {
			case REQ_STORE_AGREEMENT:
				handleCancel();
				break;
		}
	}

	/**
	 * Dispatches the private REQ_/RES_ codes. Server result codes sent by the request callbacks
	 * (17, 24, 999, 10000 and so on) fall to the default case and are handled by the superclass.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle data) {

		switch (what) {

			case REQ_AGREEMENT:
				requestClauseList();
				break;

			case REQ_STORE_AGREEMENT:
				requestClauseAgree();
				break;

			case RES_STORE_AGREEMENT_SUCCESS:
				checkRequiredClauses();
				break;

			// Reads the server message under a derived key with a null default. TextUtils.isEmpty
			// treats null and empty alike, so in either case no toast is shown.
			case RES_STORE_AGREEMENT_FAILURE: {
				String messageKey;
				{
					short seed = (short) (NoiseSource.value() ^ 0xffff8342);
					short step = (short) (NoiseSource.value() ^ 0xffffaf29);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ seed));
						n++;
					}
					messageKey = new String(codes, 0, n);
				}
				String serverMsg = data.getString(messageKey, null);
				if (!TextUtils.isEmpty(serverMsg)) {
					SSGToast.showToast(getActivity(), serverMsg, 0);
				}
				break;
			}
			case REQ_FIDO_INIT:
				requestFidoInit(1);
				break;
			// The payload defaults to an empty string when the bundle lacks the derived key, and
			// it is passed to requestFidoReg unchanged as stage 2.
			case REQ_FIDO_REG: {
				String dataKey;
				{
					short seed = (short) (MaskSource.value() ^ 0xffffb525);
					short step = (short) (MaskSource.value() ^ 0xffffbc0f);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
						n++;
					}
					dataKey = new String(codes, 0, n);
				}
				final String fidoData = data.getString(dataKey, "");
				requestFidoReg(2, fidoData);
				break;
			}
			default:
				super.onHandleMessage(what, data);
				break;
		}
	}

	/**
	 * Sends the FIDO initialisation request. A successful response posts its resData to mHandler
	 * with what = msgWhat; the only caller here passes 1. Every exit path dismisses the progress
	 * dialog it opens, including both catch blocks.
	 */
	private void requestFidoInit(final int msgWhat) {

		String key;
		{
			// The handshake key name used for every encrypt call in this method is derived with
			// SeedRegistry. Each request method derives its own key string with its own formula.
			short seed = (short) (SeedRegistry.value() ^ 0xffff93cb);
			short step = (short) (SeedRegistry.value() ^ 0xffff881d);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(seed + n + codec.toCode(ch) + step);
				n++;
			}
			key = new String(codes, 0, n);
		}
		String initLog;
		{
			short seed = (short) (RandomSource.value() ^ 0xffff81d1);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
				n++;
			}
			initLog = new String(codes, 0, n);
		}

		// Shown before the encryption work, so the catch blocks and every response path must
		// dismiss it.
		mProgress.show();

		HandShakeManager mHandshake = AppManager.getHandShakeManager();
		byte[] encryptApiKey;
		byte[] encryptDeviceId;
		byte[] encryptSecret;
		String iniData;
		SecurePreferences prefs = mPreferences;
		try {
			// The device id, API key and secret are each encrypted separately with the same
			// handshake key. Any failure inside HandShakeManager.encrypt throws
			// INISAFENetException, which the first catch reports as 24.
			encryptDeviceId = mHandshake.encrypt(key,
					AppManager.getDeviceUniqueId().getBytes());
			String apiKeyPref;
			{
				short seed = (short) (NoiseSource.value() ^ 0xffffe7af);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
					n++;
				}
				apiKeyPref = new String(codes, 0, n);
			}
			// The stored API key and secret are read from SecurePreferences with a null default.
			// If either is absent, getBytes throws, and the generic catch turns that into
			// sendMessage(10000).
			encryptApiKey = mHandshake.encrypt(key,
					prefs.getString(apiKeyPref, null).getBytes());
			String secretPref;
			{
				short seed = (short) (SeedSource.value() ^ 0x2c85);
				short step = (short) (SeedSource.value() ^ 0x2823);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(ch));
					n++;
				}
				secretPref = new String(codes, 0, n);
			}
			encryptSecret = mHandshake.encrypt(key,
					prefs.getString(secretPref, null).getBytes());

			// The registration message is built from the encrypted secret bytes turned back into a
			// String, with 2 as the library's second argument. The result is logged and sent as
			// the request's data field.
			iniData = iniSafeFido.getRegistMessage(new String(encryptSecret), 2);

			Logger.logDebug(initLog + iniData);

			// The request is only queued here. Both listeners run later, after this method has
			// returned, and that is why they capture msgWhat as a final parameter.
			mRequestQueue.add(HttpHelper.getFidoInit(
					Utils.getVersionName(getActivity()),
					encryptDeviceId,
					encryptApiKey,
					encryptSecret,
					iniData,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							mProgress.dismiss();

							String responseLog;
							{
								short seed = (short) (NoiseSource.value() ^ 0xffffd6b3);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
									n++;
								}
								responseLog = new String(codes, 0, n);
							}
							Logger.logDebug(responseLog + response.toString());

							// Result 0 is the only success path. resData goes to mHandler, which
							// parses it as JSON and checks the FIDO server's own result code, a
							// separate layer from this HTTP-level result code.
							int resultCode = response.getResultCode();
							if (resultCode == 0) {
								String resData = response.getResData();
								Message msg = Message.obtain();
								msg.what = msgWhat;
								msg.obj = resData;
								mHandler.sendMessage(msg);
								return;
							}

							String messageKey;
							{
								short seed = (short) (SeedState.value() ^ 0x3ea5);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int value = codec.toCode(ch);
									codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + value);
									n++;
								}
								messageKey = new String(codes, 0, n);
							}

							// Result 17 packs the update flag, market URL and app version, plus
							// the flag message only when it is non-empty. It then sends 17 for the
							// superclass to handle.
							if (resultCode == 17) {
								Bundle bundle = new Bundle();
								String updateFlagKey;
								{
									short seed = (short) (SeededRandom.value() ^ 0xffffafbd);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
										n++;
									}
									updateFlagKey = new String(codes, 0, n);
								}
								bundle.putString(updateFlagKey, response.getUpdateFlag());
								String marketUrlKey;
								{
									short seed = (short) (RandomSource.value() ^ 0xffff813e);
									short step = (short) (RandomSource.value() ^ 0xffff854a);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(seed + n + codec.toCode(ch) + step);
										n++;
									}
									marketUrlKey = new String(codes, 0, n);
								}
								bundle.putString(marketUrlKey, response.getMarketurl());
								String appVerKey;
								{
									short seed = (short) (SeededRandom.value() ^ 0xffffeb8f);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
										n++;
									}
									appVerKey = new String(codes, 0, n);
								}
								bundle.putString(appVerKey, response.getAppver());
								if (!TextUtils.isEmpty(response.getFlagMsg())) {
									String flagMsgKey;
									{
										short seed = (short) (SeedRegistry.value() ^ 0xffff9b2f);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
											n++;
										}
										flagMsgKey = new String(codes, 0, n);
									}
									bundle.putString(flagMsgKey, response.getFlagMsg());
								}
								sendMessage(17, bundle);
								return;
							}

							// Any other code, except 10 and 24, sends the server's result message
							// under the derived message key, with the code as the message number.
							if (resultCode != 10 && resultCode != 24) {
								Bundle bundle = new Bundle();
								bundle.putString(messageKey, response.getResultMsg());
								sendMessage(response.getResultCode(), bundle);
								return;
							}

							// Codes 10 and 24 end the same way as the branch above: the result
							// message is bundled and sent with the code. The progress dialog was
							// already dismissed at the top of onResponse.
							mProgress.dismiss();
							Bundle bundle = new Bundle();
							bundle.putString(messageKey, response.getResultMsg());
							sendMessage(response.getResultCode(), bundle);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							mProgress.dismiss();

							// A timeout sends 999999999 and tags the bundle with REQ_FIDO_INIT
							// under a derived key, so the receiver knows which request timed out.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								String requestKey;
								{
									short seed = (short) (SeedSource.value() ^ 0x19a6);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode((seed ^ n) + codec.toCode(ch));
										n++;
									}
									requestKey = new String(codes, 0, n);
								}
								bundle.putInt(requestKey, REQ_FIDO_INIT);

								sendMessage(999999999, bundle);
								return;
							}

							// A ServerError maps to 999, and any other Volley error, such as a
							// network or parse failure, maps to 10000.
							if (error instanceof ServerError) {
								sendMessage(999);
								return;
							}

							sendMessage(10000);
						}
					}));

		} catch (INISAFENetException e) {
			// Handshake encryption failures are reported as 24, with the same REQ_FIDO_INIT tag
			// that the timeout path uses.
			mProgress.dismiss();

			Bundle bundle = new Bundle();
			String requestKey;
			{
				short seed = (short) (MaskSource.value() ^ 0xffffe9c1);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
					n++;
				}
				requestKey = new String(codes, 0, n);
			}
			bundle.putInt(requestKey, REQ_FIDO_INIT);
			sendMessage(24, bundle);
		} catch (Exception e) {
			// Catches everything else raised before the request is queued, such as a missing
			// preference or a failure inside getRegistMessage, and reports it as 10000.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Uploads the registration payload from INISafeFido. It has the same encryption, response and
	 * error mapping as requestFidoInit, but sends fidoData instead of a freshly built registration
	 * message. The caller passes stage 2, so a 1200 reply in mHandler leads to requestClauseAgree.
	 */
	private void requestFidoReg(final int msgWhat, final String fidoData) {

		String key;
		{
			// This handshake key is built with OffsetSource and KeyTable entries chosen by
			// position, KEYS[n % KEYS.length], so the table repeats for strings longer than the
			// table.
			short seed = (short) (OffsetSource.value() ^ 0x1500);
			short step = (short) (OffsetSource.value() ^ 0x7733);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int value = codec.toCode(ch);
				codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + value);
				n++;
			}
			key = new String(codes, 0, n);
		}
		String resData;
		{
			short seed = (short) (NoiseSource.value() ^ 0xffffb8db);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
				n++;
			}
			resData = new String(codes, 0, n);
		}

		mProgress.show();

		HandShakeManager mHandshake = AppManager.getHandShakeManager();
		byte[] encryptApiKey;
		byte[] encryptDeviceId;
		byte[] encryptSecret;
		SecurePreferences prefs = mPreferences;
		try {
			encryptDeviceId = mHandshake.encrypt(key,
					AppManager.getDeviceUniqueId().getBytes());
			String apiKeyPref;
			{
				short seed = (short) (RandomSource.value() ^ 0xfffff551);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode((seed ^ n) + codec.toCode(ch));
					n++;
				}
				apiKeyPref = new String(codes, 0, n);
			}
			encryptApiKey = mHandshake.encrypt(key,
					prefs.getString(apiKeyPref, null).getBytes());
			String secretPref;
			{
				short seed = (short) (SeedState.value() ^ 0x7bb4);
				short step = (short) (SeedState.value() ^ 0xdda);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
					n++;
				}
				secretPref = new String(codes, 0, n);
			}
			encryptSecret = mHandshake.encrypt(key,
					prefs.getString(secretPref, null).getBytes());

			// Logs the raw registration payload with a derived prefix before encryption. No other
			// log line in this method has it.
			Logger.logDebug(resData+fidoData);

			mRequestQueue.add(HttpHelper.getFidoReg(
					Utils.getVersionName(getActivity()),
					encryptDeviceId,
					encryptApiKey,
					encryptSecret,
					fidoData,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							mProgress.dismiss();

							String responseLog;
							{
								short seed = (short) (OffsetSource.value() ^ 0x59f6);
								short step = (short) (OffsetSource.value() ^ 0x1c8);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
									n++;
								}
								responseLog = new String(codes, 0, n);
							}
							Logger.logDebug(responseLog + response.toString());

							int resultCode = response.getResultCode();
							// On success, resData is handed to mHandler with what = msgWhat, so
							// stage 2 decides whether the agreement is stored.
							if (resultCode == 0) {
								String resData = response.getResData();
								Message msg = Message.obtain();
								msg.what = msgWhat;
								msg.obj = resData;
								mHandler.sendMessage(msg);
								return;
							}

							String messageKey;
							{
								short seed = (short) (OffsetSource.value() ^ 0x79af);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
									n++;
								}
								messageKey = new String(codes, 0, n);
							}

							// Same update bundle as in requestFidoInit, but every key comes from a
							// different derivation formula.
							if (resultCode == 17) {
								Bundle bundle = new Bundle();
								String updateFlagKey;
								{
									short seed = (short) (MaskSource.value() ^ 0xffff9204);
									short step = (short) (MaskSource.value() ^ 0xffff9c19);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) + step);
										n++;
									}
									updateFlagKey = new String(codes, 0, n);
								}
								bundle.putString(updateFlagKey, response.getUpdateFlag());
								String marketUrlKey;
								{
									short seed = (short) (SeedSource.value() ^ 0x3175);
									short step = (short) (SeedSource.value() ^ 0x6c0b);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
										n++;
									}
									marketUrlKey = new String(codes, 0, n);
								}
								bundle.putString(marketUrlKey, response.getMarketurl());
								String appVerKey;
								{
									short seed = (short) (OffsetSource.value() ^ 0x300a);
									short step = (short) (OffsetSource.value() ^ 0x705b);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ seed));
										n++;
									}
									appVerKey = new String(codes, 0, n);
								}
								bundle.putString(appVerKey, response.getAppver());
								if (!TextUtils.isEmpty(response.getFlagMsg())) {
									String flagMsgKey;
									{
										short seed = (short) (NoiseSource.value() ^ 0xffffed08);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
											n++;
										}
										flagMsgKey = new String(codes, 0, n);
									}
									bundle.putString(flagMsgKey, response.getFlagMsg());
								}
								sendMessage(17, bundle);
								return;
							}

							if (resultCode != 10 && resultCode != 24) {
								Bundle bundle = new Bundle();
								bundle.putString(messageKey, response.getResultMsg());
								sendMessage(response.getResultCode(), bundle);
								return;
							}

							mProgress.dismiss();
							Bundle bundle = new Bundle();
							bundle.putString(messageKey, response.getResultMsg());
							sendMessage(response.getResultCode(), bundle);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							mProgress.dismiss();

							// A timeout is tagged with REQ_FIDO_REG, not REQ_FIDO_INIT, so the
							// timeout message names the registration step.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								String requestKey;
								{
									short seed = (short) (RandomSource.value() ^ 0xffffb25f);
									short step = (short) (RandomSource.value() ^ 0xfffff309);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
										n++;
									}
									requestKey = new String(codes, 0, n);
								}
								bundle.putInt(requestKey, REQ_FIDO_REG);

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

		} catch (INISAFENetException e) {
			// Encryption failures report 24 tagged with REQ_FIDO_REG. Any other exception falls
			// through to 10000 below.
			mProgress.dismiss();

			Bundle bundle = new Bundle();
			String requestKey;
			{
				short seed = (short) (NoiseSource.value() ^ 0xffffd279);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
					n++;
				}
				requestKey = new String(codes, 0, n);
			}
			bundle.putInt(requestKey, REQ_FIDO_REG);
			sendMessage(24, bundle);
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Each call inflates a new layout and replaces both dialog references. A dialog shown by an
	 * earlier call is no longer reachable through the fields.
	 */
	private void showFingerprintDialog() {

		View view = getActivity().getLayoutInflater().inflate(R.layout.fingerprint_dialog_terms, null, false);

		mTvFingerprintStatus = (TextView) view.findViewById(R.id.fingerprint_status);
		mDialogFingerprint = new SSGAlertDialog.Builder(getActivity()).setView(view).create();
		mDialogFingerprint.show();
		((TextView) view.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels the pending INISafeFido operation before closing the dialog. The library
				// may then report the cancellation through onError, which skips the toast only for
				// codes 35 and 3.
				iniSafeFido.cancel();
				mDialogFingerprint.dismiss();
			}
		});
	}

	/**
	 * Fetches the clause list. On success it decrypts the data, fills the info header and appends
	 * one PolicyItem per clause. Update, maintenance and other results are forwarded through
	 * sendMessage, and network errors are mapped to 999999999, 999 or 10000.
	 */
	private void requestClauseList() {
		String key;
		{
			short seed = (short) (MaskSource.value() ^ 0xffffc5af);
			short step = (short) (MaskSource.value() ^ 0xffffd1cd);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
				n++;
			}
			key = new String(codes, 0, n);
		}

		mProgress.show();

		// Declared final because the response listener below needs the same HandShakeManager to
		// decrypt the reply.
		final HandShakeManager mHandshake = AppManager.getHandShakeManager();
		byte[] encryptApiKey, encryptDeviceId, encryptSecret, encryptClauseMeta;

		SecurePreferences prefs = mPreferences;
		try {
			encryptDeviceId = mHandshake.encrypt(key,
					AppManager.getDeviceUniqueId().getBytes());
			String apiKeyPref;
			{
				short seed = (short) (RandomSource.value() ^ 0xfffff158);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
					n++;
				}
				apiKeyPref = new String(codes, 0, n);
			}
			encryptApiKey = mHandshake.encrypt(key,
					prefs.getString(apiKeyPref, null).getBytes());
			String secretPref;
			{
				short seed = (short) (SeedRegistry.value() ^ 0xfffffcf6);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int value = codec.toCode(ch);
					codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + value);
					n++;
				}
				secretPref = new String(codes, 0, n);
			}
			encryptSecret = mHandshake.encrypt(key,
					prefs.getString(secretPref, null).getBytes());
			String clauseMeta;
			{
				short seed = (short) (OffsetSource.value() ^ 0x52b);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
					n++;
				}
				clauseMeta = new String(codes, 0, n);
			}
			// A fixed clause-group value is encrypted along with the identity fields, so the
			// server knows which clause set to return. requestClauseAgree sends its own derived
			// value in the same position.
			encryptClauseMeta = mHandshake.encrypt(key, clauseMeta.getBytes());

			mRequestQueue.add(HttpHelper.getRegClause(
					Utils.getVersionName(getActivity()),
					encryptDeviceId,
					encryptApiKey,
					encryptSecret,
					encryptClauseMeta,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							String contentLog;
							{
								short seed = (short) (RandomSource.value() ^ 0xffff8f79);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
									n++;
								}
								contentLog = new String(codes, 0, n);
							}
							String clauseLog;
							{
								short seed = (short) (RandomSource.value() ^ 0xffff8f03);
								short step = (short) (RandomSource.value() ^ 0xffffab78);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int value = codec.toCode(ch);
									codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + value);
									n++;
								}
								clauseLog = new String(codes, 0, n);
							}

							// Dismissed before any branch, so none of the branches below leaves
							// the progress dialog open.
							mProgress.dismiss();

							int resultCode = response.getResultCode();
							if (resultCode == 0) {
								try {
									String decryptKey;
									{
										short seed = (short) (RandomSource.value() ^ 0xffffc42f);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
											n++;
										}
										decryptKey = new String(codes, 0, n);
									}
									// The response data string is decrypted with its own derived
									// key, and the result is parsed by Gson into ClauseNewVO. Any
									// failure from here to notifyDataSetChanged goes to the empty
									// catch below.
									byte[] decrypted = mHandshake.decrypt(decryptKey, response.getData().getBytes());
									String json = new String(decrypted);
									ClauseNewVO clauses = new Gson().fromJson(json, ClauseNewVO.class);
									Logger.logDebug(clauseLog + clauses.toString());
									Logger.logDebug(contentLog + clauses.getClauseGroupContent());
									// Only non-empty content replaces the header text. Every
									// occurrence of the derived target string is replaced by the
									// derived replacement before display.
									if (!TextUtils.isEmpty(clauses.getClauseGroupContent())) {
										String clauseGroupContent = clauses.getClauseGroupContent();
										String target;
										{
											short seed = (short) (SeedState.value() ^ 0x8d7);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												int value = codec.toCode(ch);
												codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + value);
												n++;
											}
											target = new String(codes, 0, n);
										}
										String replacement;
										{
											short seed = (short) (NoiseSource.value() ^ 0xffffce57);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
												n++;
											}
											replacement = new String(codes, 0, n);
										}
										mAgreementMsg = clauseGroupContent.replace(target, replacement);
										mTvInfo.setText(mAgreementMsg);
									}

									// Items are appended, never cleared, so a second successful
									// response would add the clauses again. checkRequiredClauses
									// only asks for the list again when mItems is empty. A null
									// clause list throws and ends in the catch.
									ArrayList<ClauseNewModel> clauseList = clauses.getClauseList();
									for (int index = 0; clauseList.size() > index; index++) {
										PolicyItem item = new PolicyItem();
										item.amount = clauseList.get(index).getAgreeCode();
										item.content = clauseList.get(index).getContent();
										item.title = clauseList.get(index).getTitle();
										item.thumbnail = clauseList.get(index).getThumbnail();
										String optionFlag = clauseList.get(index).getOptionFlag();
										String requiredFlag;
										{
											short seed = (short) (NoiseSource.value() ^ 0xffff9813);
											short step = (short) (NoiseSource.value() ^ 0xfffff296);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												codes[n] = codec.fromCode(seed + n + codec.toCode(ch) + step);
												n++;
											}
											requiredFlag = new String(codes, 0, n);
										}
										// optionFlag.equals puts the clause's flag on the left, so
										// a null optionFlag throws NullPointerException, which the
										// catch swallows. Clauses before it stay added, and the
										// list is not refreshed.
										item.isRequired = optionFlag.equals(requiredFlag);
										mItems.add(item);
									}
									// Runs only after the whole loop succeeds. If the loop throws
									// midway, the new items are in mItems but the adapter is not
									// notified.
									mAdapter.notifyDataSetChanged();
								} catch (Exception e) {
									// Clause data that cannot be read is ignored
								}
							} else if (resultCode == 17) {
								// Result 17 builds the same update bundle as the FIDO requests,
								// with its own key derivations.
								Bundle bundle = new Bundle();
								String updateFlagKey;
								{
									short seed = (short) (NoiseSource.value() ^ 0xffffc8fe);
									short step = (short) (NoiseSource.value() ^ 0xfffffef7);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
										n++;
									}
									updateFlagKey = new String(codes, 0, n);
								}
								bundle.putString(updateFlagKey, response.getUpdateFlag());
								String marketUrlKey;
								{
									short seed = (short) (SeedRegistry.value() ^ 0xfffff7ec);
									short step = (short) (SeedRegistry.value() ^ 0xffffb100);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ seed));
										n++;
									}
									marketUrlKey = new String(codes, 0, n);
								}
								bundle.putString(marketUrlKey, response.getMarketurl());
								String appVerKey;
								{
									short seed = (short) (MaskSource.value() ^ 0xffffd9c7);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
										n++;
									}
									appVerKey = new String(codes, 0, n);
								}
								bundle.putString(appVerKey, response.getAppver());
								if (!TextUtils.isEmpty(response.getFlagMsg())) {
									String flagMsgKey;
									{
										short seed = (short) (NoiseSource.value() ^ 0xffffc608);
										short step = (short) (NoiseSource.value() ^ 0xffffde89);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
											n++;
										}
										flagMsgKey = new String(codes, 0, n);
									}
									bundle.putString(flagMsgKey, response.getFlagMsg());
								}
								sendMessage(17, bundle);
							} else {
								String messageKey;
								{
									short seed = (short) (SeededRandom.value() ^ 0xffffc8dc);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
										n++;
									}
									messageKey = new String(codes, 0, n);
								}
								// Results 999 and 2999 carry a start and end date and time, and
								// use getMsg instead of getResultMsg for the message. All other
								// codes send only the result message.
								if (resultCode != 999 && resultCode != 2999) {
									Bundle bundle = new Bundle();
									bundle.putString(messageKey, response.getResultMsg());
									sendMessage(response.getResultCode(), bundle);
								} else {
									Bundle bundle = new Bundle();
									String startDateKey;
									{
										short seed = (short) (SeedState.value() ^ 0x205e);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode((seed ^ n) + codec.toCode(ch));
											n++;
										}
										startDateKey = new String(codes, 0, n);
									}
									bundle.putString(startDateKey, response.getStartDate());
									String startTimeKey;
									{
										short seed = (short) (NoiseSource.value() ^ 0xffffc348);
										short step = (short) (NoiseSource.value() ^ 0xffffb996);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
											n++;
										}
										startTimeKey = new String(codes, 0, n);
									}
									bundle.putString(startTimeKey, response.getStartTime());
									String endDateKey;
									{
										short seed = (short) (SeedState.value() ^ 0x24eb);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
											n++;
										}
										endDateKey = new String(codes, 0, n);
									}
									bundle.putString(endDateKey, response.getEndDate());
									String endTimeKey;
									{
										short seed = (short) (RandomSource.value() ^ 0xffff9adb);
										short step = (short) (RandomSource.value() ^ 0xffffc85b);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) + step);
											n++;
										}
										endTimeKey = new String(codes, 0, n);
									}
									bundle.putString(endTimeKey, response.getEndTime());
									bundle.putString(messageKey, response.getMsg());
									sendMessage(response.getResultCode(), bundle);
								}
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							mProgress.dismiss();

							// The timeout tag is REQ_AGREEMENT, so the message names the
							// clause-list request.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								String requestKey;
								{
									short seed = (short) (SeedSource.value() ^ 0x3c45);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
										n++;
									}
									requestKey = new String(codes, 0, n);
								}
								bundle.putInt(requestKey, REQ_AGREEMENT);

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
		} catch (INISAFENetException e) {
			// Unlike the FIDO requests, this path logs the throwable and sends 24 with no request
			// tag.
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
	 * Stores the user's agreement. It joins the codes of the checked items, encrypts them with the
	 * identity fields and posts the request. On result 0 it schedules a runnable that writes
	 * preference flags and closes the screen. mHandler calls it for a stage-2 reply of 1200, and
	 * onHandleMessage calls it for REQ_STORE_AGREEMENT.
	 */
	private void requestClauseAgree() {
		String key;
		{
			short seed = (short) (SeedRegistry.value() ^ 0xffffe5a6);
			short step = (short) (SeedRegistry.value() ^ 0xfffff248);
			int[] codes = new int["2356".length()];
			CharCursor cursor = new CharCursor("2356");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) + step);
				n++;
			}
			key = new String(codes, 0, n);
		}

		// Joins the agree codes of checked items in list order, with a derived separator between
		// them. For example, with three items where the first and third are checked, the first
		// pass sets their code, and the second appends separator + the third code. If nothing is
		// checked, nothing is appended and the initial value is encrypted and sent.
		String agreement_yn = "";
		int count = 0;
		for (PolicyItem item : mItems) {
			if (item.checked) {
				String agreeLog;
				{
					short seed = (short) (SeedSource.value() ^ 0xe4a);
					short step = (short) (SeedSource.value() ^ 0x21f4);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
						n++;
					}
					agreeLog = new String(codes, 0, n);
				}
				Logger.logDebug(agreeLog + item.amount);
				if (count == 0) {
					agreement_yn += item.amount;
				} else {
					String separator;
					{
						short seed = (short) (SeedState.value() ^ 0x75ef);
						short step = (short) (SeedState.value() ^ 0x6873);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int n = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ seed));
							n++;
						}
						separator = new String(codes, 0, n);
					}
					agreement_yn += (separator + item.amount);
				}
				count++;
			}
		}

		String agreementLog;
		{
			short seed = (short) (SeedSource.value() ^ 0x1cc5);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
				n++;
			}
			agreementLog = new String(codes, 0, n);
		}
		Logger.logDebug(agreementLog + agreement_yn);

		// Shown after the loop. An exception from here on is caught once at the end and reported
		// as 10000.
		mProgress.show();

		HandShakeManager mHandshake = AppManager.getHandShakeManager();
		byte[] encryptApiKey, encryptDeviceId, encryptSecret,
				encryptClauseMeta, encryptAgreement;

		SecurePreferences prefs = mPreferences;
		try {
			encryptDeviceId = mHandshake.encrypt(key,
					AppManager.getDeviceUniqueId().getBytes());
			String apiKeyPref;
			{
				short seed = (short) (SeededRandom.value() ^ 0xffffd822);
				short step = (short) (SeededRandom.value() ^ 0xffffba5c);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
					n++;
				}
				apiKeyPref = new String(codes, 0, n);
			}
			encryptApiKey = mHandshake.encrypt(key,
					prefs.getString(apiKeyPref, null).getBytes());
			String secretPref;
			{
				short seed = (short) (SeededRandom.value() ^ 0xffffde8a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
					n++;
				}
				secretPref = new String(codes, 0, n);
			}
			encryptSecret = mHandshake.encrypt(key,
					prefs.getString(secretPref, null).getBytes());
			String clauseMeta;
			{
				short seed = (short) (SeedSource.value() ^ 0x7568);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int value = codec.toCode(ch);
					codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + value);
					n++;
				}
				clauseMeta = new String(codes, 0, n);
			}
			encryptClauseMeta = mHandshake.encrypt(key, clauseMeta.getBytes());
			// The joined agreement string is encrypted last, with the same handshake key as the
			// identity fields and the clause-group value.
			encryptAgreement = mHandshake.encrypt(key, agreement_yn.getBytes());

			mRequestQueue.add(HttpHelper.getRegClauseAgree(
					Utils.getVersionName(getActivity()),
					encryptDeviceId,
					encryptApiKey,
					encryptSecret,
					encryptClauseMeta,
					encryptAgreement,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							// The try covers the whole callback, including the reflective
							// scheduling. Any Throwable, checked or not, is rethrown through
							// sneakyThrow without being wrapped.
							try {
								mProgress.dismiss();

								int resultCode = response.getResultCode();

								if (resultCode == 0) {

									// The Handler is created inside the response callback, so it
									// binds to that thread's Looper. Volley delivers responses on
									// the main thread by default.
									Handler handler = new Handler();
									Runnable runnable = new Runnable() {

										@Override
										public void run() {
											// Two boolean flags under derived keys are set to
											// true, each through a fresh editor with a synchronous
											// commit. Both are written before the branches below,
											// so every branch leaves them set.
											SecurePreferences.Editor editor = mPreferences.edit();
											String checkedKey;
											{
												short seed = (short) (RandomSource.value() ^ 0xfffffb69);
												short step = (short) (RandomSource.value() ^ 0xfffff893);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int ch = cursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
													n++;
												}
												checkedKey = new String(codes, 0, n);
											}
											editor.putBoolean(checkedKey, true).commit();

											editor = mPreferences.edit();
											String agreedKey;
											{
												short seed = (short) (RandomSource.value() ^ 0xffff85c8);
												short step = (short) (RandomSource.value() ^ 0xffffe776);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int ch = cursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ seed));
													n++;
												}
												agreedKey = new String(codes, 0, n);
											}
											editor.putBoolean(agreedKey, true).commit();

											String signUpAction;
											{
												short seed = (short) (OffsetSource.value() ^ 0x315f);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int ch = cursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
													n++;
												}
												signUpAction = new String(codes, 0, n);
											}
											// In the sign-up flow, the host must be
											// SignUpActivity, or the cast throws. The fingerprint
											// choice is reported to it and the fragment finishes
											// early.
											if (signUpAction.equals(mPaymentAction)) {
												((SignUpActivity) getActivity()).setFingerprintChecked(true);
												finish();
												return;
											}

											String paymentAction;
											{
												short seed = (short) (OffsetSource.value() ^ 0x3ce4);
												short step = (short) (OffsetSource.value() ^ 0x4a61);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int ch = cursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
													n++;
												}
												paymentAction = new String(codes, 0, n);
											}
											// For the payment action, a third flag is committed
											// before finishing. For any other action, including a
											// null mPaymentAction, the host is cast to
											// ConfigActivity and told the password setting
											// changed.
											if (paymentAction.equals(mPaymentAction)) {
												editor = mPreferences.edit();
												String paymentKey;
												{
													short seed = (short) (OffsetSource.value() ^ 0x6fe8);
													int[] codes = new int["".length()];
													CharCursor cursor = new CharCursor("");
													int n = 0;
													while (cursor.hasNext()) {
														int ch = cursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
														n++;
													}
													paymentKey = new String(codes, 0, n);
												}
												editor.putBoolean(paymentKey, true).commit();
												finish();
											} else {
												((ConfigActivity) getActivity()).notifyPasswordSettingChanged(true);
												finish();
											}
										}
									};

									// The handler method is looked up by reflection and called with the runnable and 800L
									String className;
									{
										short seed = (short) (NoiseSource.value() ^ 0xffffbc19);
										short step = (short) (NoiseSource.value() ^ 0xfffffdea);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
											n++;
										}
										className = new String(codes, 0, n);
									}
									// Class.forName and getMethod throw checked exceptions when
									// the derived names do not resolve. getMethod finds only
									// public methods, including inherited ones, whose parameters
									// match the runnable's class and a primitive long.
									Class<?> handlerClass = Class.forName(className);
									Class<?>[] paramTypes = new Class[2];
									String paramClassName;
									{
										short seed = (short) (SeedRegistry.value() ^ 0xffffe7fc);
										short step = (short) (SeedRegistry.value() ^ 0xffffb4ec);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ seed));
											n++;
										}
										paramClassName = new String(codes, 0, n);
									}
									paramTypes[0] = Class.forName(paramClassName);
									paramTypes[1] = long.class;
									Object[] callArgs = {runnable, 800L};
									String methodName;
									{
										short seed = (short) (NoiseSource.value() ^ 0xffffd42a);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
											n++;
										}
										methodName = new String(codes, 0, n);
									}
									Method method = handlerClass.getMethod(methodName, paramTypes);
									try {
										method.setAccessible(true);
										method.invoke(handler, callArgs);
									} catch (InvocationTargetException e) {
										// Unwraps the exception raised by the invoked method, so
										// the outer catch rethrows the real cause and not the
										// reflection wrapper.
										throw e.getCause();
									}
								} else if (resultCode == 17) {
									// Result 17 sends the update bundle. Its keys are derived by
									// formulas different from those in the other three request
									// methods.
									Bundle bundle = new Bundle();
									String updateFlagKey;
									{
										short seed = (short) (SeedSource.value() ^ 0x5ebb);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode((seed ^ n) + codec.toCode(ch));
											n++;
										}
										updateFlagKey = new String(codes, 0, n);
									}
									bundle.putString(updateFlagKey, response.getUpdateFlag());
									String marketUrlKey;
									{
										short seed = (short) (SeedState.value() ^ 0x7d2b);
										short step = (short) (SeedState.value() ^ 0x4f9e);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
											n++;
										}
										marketUrlKey = new String(codes, 0, n);
									}
									bundle.putString(marketUrlKey, response.getMarketurl());
									String appVerKey;
									{
										short seed = (short) (RandomSource.value() ^ 0xfffff576);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
											n++;
										}
										appVerKey = new String(codes, 0, n);
									}
									bundle.putString(appVerKey, response.getAppver());
									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										String flagMsgKey;
										{
											short seed = (short) (MaskSource.value() ^ 0xffff8f73);
											short step = (short) (MaskSource.value() ^ 0xffffb721);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) + step);
												n++;
											}
											flagMsgKey = new String(codes, 0, n);
										}
										bundle.putString(flagMsgKey, response.getFlagMsg());
									}
									sendMessage(17, bundle);
								} else {
									String messageKey;
									{
										short seed = (short) (RandomSource.value() ^ 0xffffa4e8);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
											n++;
										}
										messageKey = new String(codes, 0, n);
									}
									// The split matches requestClauseList: 999 and 2999 add the
									// date and time fields and use getMsg, and other codes carry
									// only getResultMsg.
									if (resultCode != 999 && resultCode != 2999) {
										Bundle bundle = new Bundle();
										bundle.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), bundle);
									} else {
										Bundle bundle = new Bundle();
										String startDateKey;
										{
											short seed = (short) (SeededRandom.value() ^ 0xffffc594);
											short step = (short) (SeededRandom.value() ^ 0xfffff31c);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(ch));
												n++;
											}
											startDateKey = new String(codes, 0, n);
										}
										bundle.putString(startDateKey, response.getStartDate());
										String startTimeKey;
										{
											short seed = (short) (SeededRandom.value() ^ 0xffffb575);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
												n++;
											}
											startTimeKey = new String(codes, 0, n);
										}
										bundle.putString(startTimeKey, response.getStartTime());
										String endDateKey;
										{
											short seed = (short) (NoiseSource.value() ^ 0xffffd36e);
											short step = (short) (NoiseSource.value() ^ 0xfffffcfb);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												int value = codec.toCode(ch);
												codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + value);
												n++;
											}
											endDateKey = new String(codes, 0, n);
										}
										bundle.putString(endDateKey, response.getEndDate());
										String endTimeKey;
										{
											short seed = (short) (SeedSource.value() ^ 0x4c8d);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int ch = cursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
												n++;
											}
											endTimeKey = new String(codes, 0, n);
										}
										bundle.putString(endTimeKey, response.getEndTime());
										bundle.putString(messageKey, response.getMsg());
										sendMessage(response.getResultCode(), bundle);
									}
								}
							} catch (Throwable thrown) {
								// Written as 'throw sneakyThrow(...)' so the compiler treats this
								// as the end of the catch, even though the helper itself always
								// throws.
								throw sneakyThrow(thrown);
							}
						}

						// Rethrows a checked exception from the reflective call unchanged
						private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
							// The cast to T is unchecked and erased at run time, so the original
							// Throwable is thrown as is. T is inferred as an unchecked type at the
							// call site, so callers need no throws clause.
							throw (T) thrown;
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							mProgress.dismiss();

							// The timeout tag is REQ_STORE_AGREEMENT. The same code also names the
							// agreement request in onHandleMessage.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								String requestKey;
								{
									short seed = (short) (SeedSource.value() ^ 0x2fd5);
									short step = (short) (SeedSource.value() ^ 0x2def);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
										n++;
									}
									requestKey = new String(codes, 0, n);
								}
								bundle.putInt(requestKey, REQ_STORE_AGREEMENT);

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
			// There is no separate INISAFENetException catch here, so handshake failures in this
			// method report 10000, not 24.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Gate before FIDO initialisation. An empty list triggers a reload, a checked 'all' box goes
	 * straight on, and otherwise the first required item that is unchecked raises an alert and
	 * stops. For example, with items [required checked, optional unchecked, required unchecked],
	 * the third item's title is shown and REQ_FIDO_INIT is not sent.
	 */
	private void checkRequiredClauses() {

		// no policy items loaded, request them again
		if (mItems.size() == 0) {
			sendMessage(REQ_AGREEMENT);
			return;
		}
		// all checked, start FIDO init
		if (mCheckAll.isChecked()) {
			sendMessage(REQ_FIDO_INIT);
		} else {
			// Optional items never block. Only an item with isRequired true and checked false
			// stops the loop.
			for (PolicyItem item : mItems) {

				if (!item.isRequired) {
					continue;
				}

				if (item.checked) {
					continue;
				}

				// Required but not checked
				showRequiredAlert(item.title);
				return;
			}

			// all required items checked, start FIDO init
			sendMessage(REQ_FIDO_INIT);
		}
	}

	/**
	 * The clause title is passed as the format argument of agreement_alert_check. The OK button
	 * only writes a debug log, and the user stays on the screen.
	 */
	private void showRequiredAlert(String message) {

		new SSGAlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.agreement_alert_check, message))
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String confirmLog;
						{
							short seed = (short) (SeedState.value() ^ 0x6c2f);
							short step = (short) (SeedState.value() ^ 0x560a);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int ch = cursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) + step);
								n++;
							}
							confirmLog = new String(codes, 0, n);
						}
						Logger.logDebug(confirmLog);
					}
				}).create().show();
	}

	/**
	 * Mirrors the adapter's all-checked state onto the header checkbox. When everything becomes
	 * checked, checkRequiredClauses runs at once, and since mCheckAll is now checked it sends
	 * REQ_FIDO_INIT without another tap.
	 */
	@Override
	public void onAllItemsChecked(boolean checked) {
		mCheckAll.setChecked(checked);

		if (checked) {
			checkRequiredClauses();
		}
	}

	/**
	 * Only recolours mButtonNext: white when the required items are all checked, dark grayish blue
	 * otherwise. Because of the reassignment in initViews, this colours the header's btn_check
	 * button.
	 */
	@Override
	public void onRequiredItemsChecked(boolean checked) {

		String key;
		{
			short seed = (short) (NoiseSource.value() ^ 0xffffc7b2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode((seed ^ n) + codec.toCode(ch));
				n++;
			}
			key = new String(codes, 0, n);
		}
		Logger.logDebug(key+checked);

		if (checked) {
			mButtonNext.setTextColor(getResources().getColor(R.color.white));
		} else {
			mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
		}
	}

	/**
	 * The request queue and preferences are set up before REQ_AGREEMENT is sent, because
	 * requestClauseList uses mRequestQueue and mPreferences.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initialRequestQueue();
		initialPreference();

		sendMessage(REQ_AGREEMENT);
	}

	/**
	 * Reads the action argument before inflating, so mPaymentAction is set before any listener
	 * that compares it can run. It stays null when there are no arguments or the bundle is empty.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle b = getArguments();
		if (b != null && !b.isEmpty()) {
			String key;
			{
				short seed = (short) (SeedRegistry.value() ^ 0xffffe741);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
					n++;
				}
				key = new String(codes, 0, n);
			}
			// getString returns null when the derived key is absent, and every later comparison is
			// written as derivedString.equals(mPaymentAction), so a null value never throws.
			mPaymentAction = b.getString(key);

			{
				short seed = (short) (SeedSource.value() ^ 0x3d4c);
				short step = (short) (SeedSource.value() ^ 0x2062);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) + step);
					n++;
				}
				key = new String(codes, 0, n);
			}

			Logger.logDebug(key+mPaymentAction);
		}
		View view = inflater.inflate(R.layout.fragment_agreement_common, container, false);
		initViews(view, inflater);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onEmptyEvent() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Back and 'not agree' both go through handleCancel. btn_next runs the required-clause gate.
	 * The two 'check all' controls copy one state onto every item and then refresh the adapter.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_back:

				handleCancel();
				break;

			case R.id.btn_not_agree:

				handleCancel();
				break;

			// Toggles the header checkbox in code, then copies its new state to every item. For
			// example, unchecked becomes checked and all items are marked checked.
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
			case R.id.btn_next:
				checkRequiredClauses();
				break;
			// By the time onClick runs, the CheckBox has already toggled itself, so its current
			// state is the one the user chose, and it is applied to every item.
			case R.id.check_all:
				boolean checked = ((CheckBox) v).isChecked();

				for (PolicyItem item : mItems) {
					item.checked = checked;
				}
				mAdapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Both branches finish the fragment. Only in the sign-up flow is SignUpActivity told first
	 * that the fingerprint option is off, and then the host must be SignUpActivity or the cast
	 * fails.
	 */
	private void handleCancel() {
		String signUpAction;
		{
			short seed = (short) (NoiseSource.value() ^ 0xffffef3b);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
				n++;
			}
			signUpAction = new String(codes, 0, n);
		}
		if (signUpAction.equals(mPaymentAction)) {
			((SignUpActivity) getActivity()).setFingerprintChecked(false);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * In the sign-up flow, this reports the fingerprint option as off and closes, like
	 * handleCancel. Otherwise it keeps the screen and clears the header checkbox and every item's
	 * check before refreshing the list.
	 */
	public void resetChecks() {
		String signUpAction;
		{
			short seed = (short) (RandomSource.value() ^ 0xffffc4a0);
			short step = (short) (RandomSource.value() ^ 0xffffc75c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
				n++;
			}
			signUpAction = new String(codes, 0, n);
		}
		if (signUpAction.equals(mPaymentAction)) {
			((SignUpActivity) getActivity()).setFingerprintChecked(false);
			finish();
		} else {
			mCheckAll.setChecked(false);
			for (PolicyItem item : mItems) {
				item.checked = false;
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Every toast in this class goes through this helper, with the host activity as context and
	 * duration argument 0.
	 */
	private void showToast(String message) {
		SSGToast.showToast(getActivity(), message, 0);
	}

}
