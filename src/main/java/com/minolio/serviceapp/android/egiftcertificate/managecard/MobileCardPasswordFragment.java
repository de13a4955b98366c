/*
 * Runs a numeric password screen for a card. Card codes, a card config, the password length and
 * RSA key bytes come from the fragment arguments, and a keypad public key is fetched over Volley
 * for the NFilter keypad. Keypad events go from onNFilterClick into updateInput, which shows each
 * new digit briefly before masking it. Once the typed length reaches pwLength, updateInput posts
 * SEND_SIGN, which onHandleMessage routes to submitPassword. submitPassword puts the card codes
 * and the password into an Intent, sending the password either as raw keypad output or
 * RSA-encrypted and Base64-encoded, then finishes the host activity. onAttach must set pwLength
 * before onCreateView, because the layout and the keypad length depend on it.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.soltato.dstoolkit.DSToolkit;
import com.soltato.dstoolkit.crypto.Cipher;
import com.soltato.dstoolkit.crypto.PublicKey;
import com.lordara.core.util.Base64Util;
import com.lordara.util.CryptoUtil;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardConfigVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import stringcodec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import stringcodec.KeySeed;
import stringcodec.KeyTable;
import stringcodec.MaskSeed;
import stringcodec.OffsetSeed;
import stringcodec.PadSeed;
import stringcodec.SaltSeed;
import stringcodec.ShiftSeed;
import stringcodec.StepSeed;

public class MobileCardPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {

	private static final String DELAYED_CHANGE_AST = "";
	private ImageView mButtonClose;
	/**
	 * Message codes posted through sendMessage and dispatched by the switch in onHandleMessage.
	 */
	private static final int REQ_CHANGE_KEY = 60001;
	private static final int RES_CHANGE_KEY_SUCCEES = 60002;
	private static final int SEND_SIGN = 60004;
	private static final int SHOW_AST_AT_LAST = 60011;

	/**
	 * Digit slots: index i shows the (i+1)th typed digit, or the masked image once a later digit
	 * arrives.
	 */
	private ImageView[] mNumbers;
	/**
	 * Drawable ids from R.array.keypadNumber, indexed 0 to 9 by digit value; index 10 is the image
	 * used to mask a digit.
	 */
	private int[] mImgNumber;

	/**
	 * Copy of the fragment arguments, or an empty Bundle; onAttach never leaves it null.
	 */
	Bundle mData;

	/**
	 * Keypad public key; the keypad is only shown while this is non-empty.
	 */
	private String mNKey;
	NFilter mNFilter;
	private String mCardAnylinkCode;
	private String mCardFirmCode;
	private String mCardDisFirmCode;
	private String mCardIssurNo;
	private String mCardAffiFirmNo;
	/**
	 * Built on the first non-asset encryption in encryptWithRsa and reused by later calls.
	 */
	PublicKey tempKey = null;
	Cipher rsa = null;
	private byte[] mRsaKey;
	/**
	 * Digit count at the previous keypad event; updateInput compares it to tell typing from
	 * deleting, and clearDigit uses it to cancel stale masking.
	 */
	private int mInputTextLength;
	/**
	 * Keypad output from the latest event; getEncryptedPassword sends it as is or RSA-encrypts it.
	 */
	private String mInputTextEncrypted;
	private CardConfigVO mCardConfig;
	/**
	 * Expected number of digits; a missing argument leaves it 0.
	 */
	private int pwLength;
	boolean isFirst = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialRequestQueue();
		// getResourceId returns -1 for any entry of the array that is not a resource reference.
		TypedArray array = getResources().obtainTypedArray(R.array.keypadNumber);
		mImgNumber = new int[array.length()];
		for (int i = 0; array.length() > i; i++) {
			mImgNumber[i] = array.getResourceId(i, -1);
		}
		// A TypedArray must be recycled after use; the ids have already been copied into
		// mImgNumber.
		array.recycle();
		// Posting the key request as a message lets onHandleMessage call requestNKey, the same
		// path the timeout retry uses.
		sendMessage(REQ_CHANGE_KEY);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Bundle args = getArguments();
		if (args != null && !args.isEmpty()) {
			// The clone keeps later changes to the arguments from reaching mData.
			mData = (Bundle) args.clone();

			// Each key below is rebuilt the same way: CharCursor walks the literal, each code is
			// decoded by its CharCodec, shifted by a seed-derived offset that changes with the
			// position n, and re-encoded. The cast to short keeps only the low 16 bits of the XOR.
			short seed = (short) (SaltSeed.value() ^ 0xffff8f90);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (seed + n));
				n++;
			}
			mCardAnylinkCode = mData.getString(new String(codes, 0, n));

			seed = (short) (StepSeed.value() ^ 0xffffa248);
			short shift = (short) (StepSeed.value() ^ 0xffffd420);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (seed + n) + shift);
				n++;
			}
			mCardFirmCode = mData.getString(new String(codes, 0, n));

			seed = (short) (PadSeed.value() ^ 0xfffff309);
			shift = (short) (PadSeed.value() ^ 0xffffb7c4);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * shift + seed));
				n++;
			}
			mCardDisFirmCode = mData.getString(new String(codes, 0, n));

			seed = (short) (ShiftSeed.value() ^ 0xffffdc9b);
			shift = (short) (ShiftSeed.value() ^ 0xffffc294);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (n * shift ^ seed));
				n++;
			}
			mCardIssurNo = mData.getString(new String(codes, 0, n));

			seed = (short) (KeySeed.value() ^ 0x1d41);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(seed + n + codec.decode(c));
				n++;
			}
			mCardAffiFirmNo = mData.getString(new String(codes, 0, n));

			seed = (short) (SaltSeed.value() ^ 0xffffc440);
			shift = (short) (SaltSeed.value() ^ 0xffffa5cc);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(seed + n + codec.decode(c) - shift);
				n++;
			}
			// Parcelable card config; encryptWithRsa and getEncryptedPassword read the encryption
			// mode, cryptography type and charset from it.
			mCardConfig = (CardConfigVO) mData.getParcelable(new String(codes, 0, n));

			seed = (short) (KeySeed.value() ^ 0x1738);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (seed ^ n));
				n++;
			}
			// getInt returns 0 when the key is missing, and then onCreateView picks the four-digit
			// layout.
			pwLength = mData.getInt(new String(codes, 0, n));

			seed = (short) (MaskSeed.value() ^ 0xffffce57);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				int decoded = codec.decode(c);
				codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + decoded);
				n++;
			}
			// Raw public key bytes used by both encryption branches of encryptWithRsa.
			mRsaKey = mData.getByteArray(new String(codes, 0, n));

			seed = (short) (KeySeed.value() ^ 0x10ad);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (seed + seed + n));
				n++;
			}
			String logPrefix = new String(codes, 0, n);
			// Logs every argument, prefixed by a rebuilt label.
			Logger.logDebug(logPrefix + mData.toString());
		} else {
			mData = new Bundle();
		}
	}

	private void requestNKey() {
		RequestQueue requestQueue = mRequestQueue;
		String deviceId = Utils.getDeviceId(getActivity());
		Response.Listener listener = new Response.Listener<NKeyVO>() {
			@Override
			public void onResponse(NKeyVO vo) {
				Logger.logDebug(vo.toString());
				// Only result code 0 installs the key; any other code leaves the keypad hidden and
				// posts nothing.
				if (vo.getResultCode() == 0) {
					mNKey = vo.getNfilterPublicKey();
					mNFilter.setPublicKey(mNKey);
					// applyNFilterKey sets the key again, shows the keypad and resets the digit
					// slots.
					applyNFilterKey();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A timeout posts message 999999999 carrying REQ_CHANGE_KEY under a rebuilt key.
				// None of the codes 999999999, 999 or 10000 has a case in onHandleMessage here.
				if (error instanceof TimeoutError) {
					// retry the key request
					Bundle bundle = new Bundle();
					short seed = (short) (BaseSeed.value() ^ 0x13e7);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int c = cursor.next();
						CharCodec codec = CharCodec.forCode(c);
						codes[n] = codec.encode(codec.decode(c) - (seed + seed + seed + n));
						n++;
					}
					bundle.putInt(new String(codes, 0, n), REQ_CHANGE_KEY);
					sendMessage(999999999, bundle);
					return;
				}
				if (error instanceof ServerError) {
					sendMessage(999);
					return;
				}
				sendMessage(10000);
			}
		};
		short seed = (short) (MaskSeed.value() ^ 0xffff916d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(seed + seed + n + codec.decode(c));
			n++;
		}
		// Sends the device id and a rebuilt parameter to the key-change endpoint through the
		// shared request queue.
		requestQueue.add(HttpHelper.getKeyChangeNFilter(deviceId, new String(codes, 0, n), listener, errorListener));
	}

	private void initViews(View root) {
		mButtonClose = (ImageView) root.findViewById(R.id.btn_close);
		mButtonClose.setOnClickListener(this);
		// Four slots are always looked up; the two-digit layout is still expected to contain all
		// four ids.
		mNumbers = new ImageView[4];
		mNumbers[0] = (ImageView) root.findViewById(R.id.img_input_password_1);
		mNumbers[1] = (ImageView) root.findViewById(R.id.img_input_password_2);
		mNumbers[2] = (ImageView) root.findViewById(R.id.img_input_password_3);
		mNumbers[3] = (ImageView) root.findViewById(R.id.img_input_password_4);

		mNFilter = new NFilter(getActivity());
		mNFilter.setViewTopLayoutable(false);
		// Plain data must be enabled, because updateInput decrypts getPlainData to choose which
		// digit image to show.
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);
		mNFilter.setParentViewClickable(true);
		// The keypad stops accepting digits at pwLength, which is the length that triggers
		// SEND_SIGN.
		mNFilter.setMaxLength(pwLength);
		// Paired with unregisterReceiver in onDestroy.
		mNFilter.registerReceiver();
	}

	@Override
	protected void onChangeKeyComplate(String nKey) {
		super.onChangeKeyComplate(nKey);
		mNKey = nKey;
		applyNFilterKey();
	}

	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		// Events whose focus value differs from this constant update the digits. For the matching
		// event, a toast is shown only when the typed length is not exactly pwLength.
		if (nFilterTO.getFocus() != -5743565934200411539L) {
			updateInput(nFilterTO);
		} else {
			if (nFilterTO.getPlainLength() != pwLength)
				SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, 0);
		}
	}

	private void updateInput(NFilterTO nFilterTO) {
		// Null means a full reset: all slots are cleared, the counters emptied, and the keypad
		// reopened if a key is present.
		if (nFilterTO == null) {
			for (ImageView num : mNumbers) {
				num.setImageDrawable(null);
			}
			mInputTextLength = 0;
			mInputTextEncrypted = null;
			if (!TextUtils.isEmpty(mNKey)) {
				mNFilter.onViewNFilter(-2515736638855147762L);
				mNFilter.nFilterVisibility(View.VISIBLE);
			}

		} else {
			mInputTextEncrypted = nFilterTO.getEncData();

			final String plainData = nFilterTO.getPlainData();
			// The decrypted bytes are ASCII digits, one per typed position.
			final byte[] decrypted = NFilterUtils.getInstance().decrypt(plainData);
			final int plainLength = nFilterTO.getPlainLength();
			// A positive movement means a digit was added; a negative one means a digit was
			// removed.
			int movement = plainLength - mInputTextLength;

			if (plainLength == 0) {
				for (ImageView num : mNumbers) {
					num.setImageDrawable(null);
				}

			} else if (plainLength == pwLength) {
				sendMessage(SEND_SIGN);

			} else if (movement > 0) {
				// show the new digit, mask the previous one and mask the new one after a delay
				mNumbers[plainLength - 1].setImageResource(mImgNumber[decrypted[plainLength - 1] - '0']);
				if (plainLength > 1) {
					mNumbers[plainLength - 2].setImageResource(mImgNumber[10]);
				}
				Bundle bundle = new Bundle();
				short seed = (short) (BaseSeed.value() ^ 0x2e1e);
				short shift = (short) (BaseSeed.value() ^ 0x22ef);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int c = cursor.next();
					CharCodec codec = CharCodec.forCode(c);
					codes[n] = codec.encode(codec.decode(c) - (n * shift ^ seed));
					n++;
				}
				bundle.putInt(new String(codes, 0, n), plainLength);
				// After 500 ms, clearDigit masks the new digit, but only if no other input has
				// arrived meanwhile.
				sendMessageDelayed(SHOW_AST_AT_LAST, bundle, 500L);
			} else if (pwLength > plainLength) {
				// After a deletion, for example from 3 digits to 2, the slot at index plainLength
				// (here 2) is the one removed, so it is cleared.
				mNumbers[plainLength].setImageDrawable(null);
			}
			// Updated in every non-null branch, so the next event measures its movement from this
			// event.
			mInputTextLength = plainLength;
		}
	}

	@Override
	protected void onHandleMessage(int what, Bundle data) {
		switch (what) {
		case REQ_CHANGE_KEY:
			requestNKey();
			break;

		case RES_CHANGE_KEY_SUCCEES:
			applyNFilterKey();
			break;
		case SEND_SIGN:
			submitPassword();
			break;
		case SHOW_AST_AT_LAST: {
			short seed = (short) (ShiftSeed.value() ^ 0xffff9d35);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (seed + seed + seed + n));
				n++;
			}
			// Reads the length stored by updateInput, defaulting to 0; clearDigit then ignores it
			// unless it still matches.
			clearDigit(data.getInt(new String(codes, 0, n), 0));
			break;
		}
		default:
			super.onHandleMessage(what, data);
			break;
		}
	}

	private void submitPassword() {
		// ignore repeated submissions within one second
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L)
			return;
		// Stamped before anything is built, so a second SEND_SIGN within one second returns early.
		mLastClickTime = SystemClock.elapsedRealtime();

		// Collects the four card codes and the password under rebuilt keys for the next activity.
		Bundle bundle = new Bundle();

		short seed = (short) (MaskSeed.value() ^ 0xffff8f2d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(seed + n + codec.decode(c));
			n++;
		}
		String anylinkKey = new String(codes, 0, n);
		bundle.putString(anylinkKey, mCardAnylinkCode);

		seed = (short) (ShiftSeed.value() ^ 0xffffc10c);
		short shift = (short) (ShiftSeed.value() ^ 0xffffbac0);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(seed + n + codec.decode(c) - shift);
			n++;
		}
		String disFirmKey = new String(codes, 0, n);
		bundle.putString(disFirmKey, mCardDisFirmCode);

		seed = (short) (OffsetSeed.value() ^ 0x4eb8);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(codec.decode(c) - (seed ^ n));
			n++;
		}
		String firmKey = new String(codes, 0, n);
		bundle.putString(firmKey, mCardFirmCode);

		seed = (short) (StepSeed.value() ^ 0xffffd7b7);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			int decoded = codec.decode(c);
			codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + decoded);
			n++;
		}
		String issuerKey = new String(codes, 0, n);
		bundle.putString(issuerKey, mCardIssurNo);

		seed = (short) (MaskSeed.value() ^ 0xffffd9d8);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(codec.decode(c) - (seed + seed + n));
			n++;
		}
		String affilKey = new String(codes, 0, n);
		bundle.putString(affilKey, mCardAffiFirmNo);

		seed = (short) (StepSeed.value() ^ 0xffff8d31);
		shift = (short) (StepSeed.value() ^ 0xffff99bf);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(seed + n + codec.decode(c) + shift);
			n++;
		}
		String passwordKey = new String(codes, 0, n);
		try {
			// If encryption throws IOException, it is logged and the password key is simply left
			// out of the bundle.
			bundle.putString(passwordKey, getEncryptedPassword());
		} catch (IOException e) {
			Logger.logThrowable(e);
		}

		seed = (short) (ShiftSeed.value() ^ 0xffffbb3b);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(codec.decode(c) - (seed + seed + seed + n));
			n++;
		}
		String action = new String(codes, 0, n);
		final Intent intent = new Intent(action);
		intent.putExtras(bundle);
		// Limiting the Intent to this app's own package keeps the action from resolving to another
		// app.
		intent.setPackage(getActivity().getPackageName());
		startActivity(intent);
		// The host activity closes, so this screen does not stay on the back stack after the
		// password is sent.
		getActivity().finish();
	}

	/**
	 * Time of the last accepted submission in elapsedRealtime milliseconds, unaffected by
	 * wall-clock changes.
	 */
	private long mLastClickTime = 0L;

	private String getEncryptedPassword() throws UnsupportedEncodingException, IOException {
		short seed = (short) (BaseSeed.value() ^ 0x6e6e);
		short shift = (short) (BaseSeed.value() ^ 0x7b30);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(codec.decode(c) - (seed + n) + shift);
			n++;
		}
		Logger.logDebug(new String(codes, 0, n));

		seed = (short) (KeySeed.value() ^ 0x5b08);
		shift = (short) (KeySeed.value() ^ 0x5f89);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * shift + seed));
			n++;
		}
		// this card code takes the keypad output as it is, the others are RSA encrypted
		String plainCode = new String(codes, 0, n);
		String result = null;
		// The match is case-insensitive; only the card code that equals the rebuilt code skips
		// RSA.
		if (!mCardAnylinkCode.equalsIgnoreCase(plainCode)) {
			// getBytes uses the platform default charset.
			byte[] encrypt = encryptWithRsa(mInputTextEncrypted.getBytes());
			// The result is built with the charset named by the card config; an unknown name
			// throws UnsupportedEncodingException.
			result = new String(Base64Util.encode(encrypt, false), mCardConfig.getEncodeType());
		} else {
			result = mInputTextEncrypted;
		}
		return result;
	}

	private void applyNFilterKey() {
		try {
			// Does nothing without a key, so the keypad never opens before a key has arrived.
			if (!TextUtils.isEmpty(mNKey)) {
				mNFilter.setPublicKey(mNKey);
				mNFilter.onViewNFilter(-2515736638855147762L);
				// Clears any digits typed under a previous key.
				updateInput(null);
			}
		} catch (NullPointerException e) {
			Logger.logThrowable(e);
		}
	}

	private byte[] encryptWithRsa(byte[] encBytes) {
		// The rebuilt algorithm name is used for both the PublicKey and the Cipher below.
		short seed = (short) (MaskSeed.value() ^ 0xffffc9e7);
		short shift = (short) (MaskSeed.value() ^ 0xffff89d4);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode((n * shift ^ seed) + codec.decode(c));
			n++;
		}
		String algorithm = new String(codes, 0, n);

		seed = (short) (StepSeed.value() ^ 0xffffec09);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(seed + seed + seed + n + codec.decode(c));
			n++;
		}
		String modePrefix = new String(codes, 0, n);

		String aes = null;
		try {
			Logger.logDebug(modePrefix + mCardConfig.getEncMode());
			// Any failure reading the config, such as a null config, makes the method return null.
			aes = mCardConfig.getEncMode();
		} catch (Exception e) {
			Logger.logThrowable(e);
			return null;
		}

		seed = (short) (MaskSeed.value() ^ 0xffffbd25);
		shift = (short) (MaskSeed.value() ^ 0xffffe362);
		codes = new int["".length()];
		cursor = new CharCursor("");
		n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			int decoded = codec.decode(c);
			codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * shift) + decoded);
			n++;
		}
		String assetMode = new String(codes, 0, n);

		boolean useAsset;
		try {
			// A null encryption mode throws here and also yields null.
			useAsset = aes.equalsIgnoreCase(assetMode);
		} catch (Exception e) {
			Logger.logThrowable(e);
			return null;
		}
		if (useAsset) {
			// encrypt with the key material shipped in the assets
			seed = (short) (OffsetSeed.value() ^ 0x46d0);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + n));
				n++;
			}
			String assetName = new String(codes, 0, n);
			try {
				// The asset is opened with buffered access and handed to CryptoUtil, which
				// encrypts with mRsaKey and the configured cryptography type; any exception yields
				// null.
				InputStream in = getActivity().getResources().getAssets().open(assetName, AssetManager.ACCESS_BUFFER);
				CryptoUtil cu = new CryptoUtil(in);
				byte[] encrypted = cu.asymmetric_encrypt(mRsaKey, mCardConfig.getCryptographyType(), encBytes);
				return encrypted;
			} catch (Exception e) {
				Logger.logThrowable(e);
			}
			return null;
		}

		// The provider, key and cipher are set up once; later calls skip this block and reuse rsa.
		if (tempKey == null) {
			seed = (short) (StepSeed.value() ^ 0xfffff48c);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode((seed ^ n) + codec.decode(c));
				n++;
			}
			String provider = new String(codes, 0, n);
			try {
				// If the provider fails to initialise, the method returns null before any key is
				// built.
				DSToolkit.init(provider);
			} catch (Exception e) {
				Logger.logThrowable(e);
				return null;
			}

			seed = (short) (OffsetSeed.value() ^ 0x5de2);
			shift = (short) (OffsetSeed.value() ^ 0x783e);
			codes = new int["".length()];
			cursor = new CharCursor("");
			n = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forCode(c);
				codes[n] = codec.encode(codec.decode(c) - (seed + n) - shift);
				n++;
			}
			String keyFormat = new String(codes, 0, n);
			try {
				// The key is built from mRsaKey with the rebuilt algorithm and key format, and the
				// cipher is initialised in mode 1 with it.
				tempKey = new PublicKey(algorithm, keyFormat, mRsaKey);
				rsa = Cipher.getInstance(algorithm);
				rsa.init(1, tempKey);
			} catch (Exception e) {
				Logger.logThrowable(e);
				return null;
			}
		}
		try {
			// A doFinal failure is logged and null is returned to the caller.
			byte[] encrypted = rsa.doFinal(encBytes);
			return encrypted;
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = null;
		// Only a length of exactly 2 uses the short layout; every other value, including 0, uses
		// the four-digit layout.
		if (pwLength == 2) {
			root = inflater.inflate(R.layout.fragment_mobilecard_password, container, false);
		} else {
			root = inflater.inflate(R.layout.fragment_mobilecard_password_04, container, false);
		}
		initViews(root);

		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		short seed = (short) (KeySeed.value() ^ 0xc26);
		short shift = (short) (KeySeed.value() ^ 0x6eca);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forCode(c);
			codes[n] = codec.encode(seed + n + codec.decode(c) + shift);
			n++;
		}
		Logger.logDebug(new String(codes, 0, n));
		// Releases the receiver registered in initViews.
		mNFilter.unregisterReceiver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The host must be a CardManageActivity; any other activity makes the cast throw
		// ClassCastException.
		case R.id.btn_close:
			((CardManageActivity) getActivity()).showBackConfirmDialog();
			break;
		}
	}

	// masks the last digit if no further input arrived meanwhile
	private void clearDigit(int length) {
		// Guards against a delayed message arriving before the views exist.
		if (mNumbers == null) {
			return;
		}

		try {
			// Example: a digit typed at length 2 schedules clearDigit(2). If a third digit arrives
			// within 500 ms, mInputTextLength becomes 3, so this call does nothing; updateInput
			// has already masked slot 1.
			if (mInputTextLength == length) {
				// A length of 0 would index -1; the surrounding try catches that and any other
				// failure silently.
				mNumbers[length - 1].setImageResource(mImgNumber[10]);
			}
		} catch (Exception e) {

		}
	}

}
