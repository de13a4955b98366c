/*
 * Runs a four-request exchange with the server, then refreshes a stored balance, with every step
 * driven through a Handler. With call type 0 the constructor posts the first handshake step. Each
 * successful response posts the next message code, and onHandleMessage turns that code into the
 * next request: phase 1, phase 2, phase 3, balance inquiry, then the notice update. A non-zero
 * result code or a Volley error posts RES_SSG_MONEY_ERROR, which ends the chain by clearing a flag
 * and cancelling the notification. The HandShakeManager kept in a field lets all three phases work
 * on the same handshake state, while other call types skip the handshake and read a stored
 * preference instead.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import codec.BaseMask;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.NonceMask;
import codec.OffsetMask;
import codec.PadMask;
import codec.SaltMask;
import codec.SeedMask;
import codec.ShiftMask;
import codec.TweakMask;

/**
 * mHandler and sendMessage are not declared in this class, so they come from its supertypes;
 * onHandleMessage below is the hook the handler calls for every message.
 */
public class NotificationServiceManager extends SSGFragment implements ResultCode {

	/**
	 * Message codes for the Handler. onHandleMessage switches on exactly these six values, so they
	 * must stay distinct, and they must not equal the raw codes 24 and 10000 that
	 * requestBalanceInquiry also sends, which end in the default branch.
	 */
	private final int REQ_SSG_MONEY_BALANCE = 65001;
	private final int RES_SSG_MONEY_BALANCE_SUCCESS = 65002;
	private final int STEP_HANDSHAKE_FIRST_PHASE = 65003;
	private final int STEP_HANDSHAKE_SECOND_PHASE = 65004;
	private final int STEP_HANDSHAKE_FINAL_PHASE = 65005;
	private final int RES_SSG_MONEY_ERROR = 65006;
	/**
	 * Last balance known to this instance: it starts as the decoded initial text and is replaced
	 * with availableBalance after a successful inquiry, before RES_SSG_MONEY_BALANCE_SUCCESS is
	 * posted.
	 */
	private String mSsgMoneyBalance;
	private SecurePreferences mPreferences;
	private RequestQueue mRequestQueue;
	private Context context;
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Created lazily by getHandShakeManager and reused by phases 1 to 3, because each phase
	 * continues the state held in this one object; the call-type-0 inquiry also uses it, while
	 * other call types use AppManager's shared manager.
	 */
	private HandShakeManager manager;
	/**
	 * 0 selects the handshake-then-inquiry path plus analytics logging; any other value only reads
	 * a stored preference and updates the notice. The -1 default is replaced in the constructor
	 * before any message can be handled.
	 */
	private int mCallType = -1;


	public NotificationServiceManager(Context context, int callType) {
		// Any exception from decoding or reflection, checked or not, reaches the outer catch and
		// is rethrown unchanged by sneakyThrow, so construction fails with the original exception
		// rather than a wrapper.
		try {
			// Strings are stored encoded and decoded character by character at runtime
			short balanceMask = (short) (BaseMask.get() ^ 0x4c4c);
			short balanceStep = (short) (BaseMask.get() ^ 0x6235);
			int[] balanceCodes = new int["".length()];
			CharCursor balanceCursor = new CharCursor("");
			int balanceLength = 0;
			while (balanceCursor.hasNext()) {
				int ch = balanceCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				balanceCodes[balanceLength] = codec.fromCode(balanceMask + balanceLength + codec.toCode(ch) + balanceStep);
				balanceLength++;
			}
			// Only the first balanceLength slots are used, which is the number of codes the cursor
			// produced.
			String initialBalance = new String(balanceCodes, 0, balanceLength);
			mSsgMoneyBalance = initialBalance;
			this.context = context;
			this.mCallType = callType;
			// A new Handler is made only if none is set yet. The no-argument Handler constructor
			// binds to the calling thread's Looper, so this constructor must run on a thread that
			// has one, normally the main thread. Every message's what and data bundle are
			// forwarded to onHandleMessage.
			if (mHandler == null) {
				mHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						onHandleMessage(msg.what, msg.getData());
					}
				};
			}
			// The shared preferences and request queue come from AppManager and must already
			// exist, because every later request and preference read goes through these two
			// fields.
			mPreferences = AppManager.getPreferece();
			mRequestQueue = AppManager.getRequestQueue();
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
			if (mCallType == 0) {

				// Starts the chain: STEP_HANDSHAKE_FIRST_PHASE reaches onHandleMessage, which
				// calls requestHandShakePhase1, and each phase's callback posts the next code.
				sendMessage(STEP_HANDSHAKE_FIRST_PHASE);
				// Clears the stored flag and cancels the notification before the exchange begins,
				// so a notice from an earlier run is not left showing while the inquiry runs.
				updateBalanceNotice(0, initialBalance);
				// Google Analytics
				Bundle params = new Bundle();
				{
					// Each of the three blocks follows the same pattern. It decodes a class name
					// and resolves it with Class.forName, decodes a no-argument method name, calls
					// that method reflectively on context, casts the result to Resources, then
					// stores the analytics label under a decoded key. A ClassCastException here
					// means the decoded method does not return Resources.
					short classMask = (short) (ShiftMask.get() ^ 0xffffd6d0);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						// Here the amount subtracted from each code is three times the mask plus
						// the position; for position 4 it is 3*classMask + 4.
						classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classMask + classMask + classMask + classLength));
						classLength++;
					}
					Class<?> c = Class.forName(new String(classCodes, 0, classLength));
					short methodMask = (short) (ShiftMask.get() ^ 0xffffd8f7);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						methodCodes[methodLength] = codec.fromCode(methodMask + methodMask + methodLength + codec.toCode(ch));
						methodLength++;
					}
					Method getter = c.getMethod(new String(methodCodes, 0, methodLength), new Class[0]);
					Object resources;
					try {
						getter.setAccessible(true);
						// Unwrapping InvocationTargetException rethrows what the invoked method
						// itself threw, so the outer catch and sneakyThrow see the real cause.
						resources = getter.invoke(context, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String label = ((Resources) resources).getString(R.string.google_analytics_notification_service_balance);
					short keyMask = (short) (BaseMask.get() ^ 0x2b94);
					short keyStep = (short) (BaseMask.get() ^ 0x6b3b);
					int[] keyCodes = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyLength = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						keyCodes[keyLength] = codec.fromCode((keyLength * keyStep ^ keyMask) + codec.toCode(ch));
						keyLength++;
					}
					// Bundle.putString replaces an earlier value under the same key, so if two
					// blocks decode to the same key, only the last label remains.
					params.putString(new String(keyCodes, 0, keyLength), label);
				}
				{
					short classMask = (short) (SaltMask.get() ^ 0xffffe67d);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						classCodes[classLength] = codec.fromCode(classMask + classMask + classMask + classLength + codec.toCode(ch));
						classLength++;
					}
					Class<?> c = Class.forName(new String(classCodes, 0, classLength));
					short methodMask = (short) (PadMask.get() ^ 0xffff93f6);
					short methodStep = (short) (PadMask.get() ^ 0xffffea45);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						int code = codec.toCode(ch);
						// Java binds + and * tighter than ^, so the key-table entry is XORed with
						// the whole sum methodMask + methodMask + position*methodStep before the
						// character code is added. The table index wraps with %, so with a 4-entry
						// table, position 5 uses entry 1.
						methodCodes[methodLength] = codec.fromCode((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodMask + methodMask + methodLength * methodStep) + code);
						methodLength++;
					}
					Method getter = c.getMethod(new String(methodCodes, 0, methodLength), new Class[0]);
					Object resources;
					try {
						getter.setAccessible(true);
						resources = getter.invoke(context, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String label = ((Resources) resources).getString(R.string.google_analytics_notification_service_balance);
					short keyMask = (short) (SaltMask.get() ^ 0xfffffe6a);
					int[] keyCodes = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyLength = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[keyLength % KeyTable.KEYS.length] ^ keyMask + keyLength));
						keyLength++;
					}
					params.putString(new String(keyCodes, 0, keyLength), label);
				}
				{
					short classMask = (short) (PadMask.get() ^ 0xffff98c0);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						// (classMask ^ position) varies the offset by index; positions 0 and 1
						// give offsets that differ only in bit 0.
						classCodes[classLength] = codec.fromCode((classMask ^ classLength) + codec.toCode(ch));
						classLength++;
					}
					Class<?> c = Class.forName(new String(classCodes, 0, classLength));
					short methodMask = (short) (ShiftMask.get() ^ 0xffffee4b);
					short methodStep = (short) (ShiftMask.get() ^ 0xffffbe0e);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (methodMask + methodLength) - methodStep);
						methodLength++;
					}
					Method getter = c.getMethod(new String(methodCodes, 0, methodLength), new Class[0]);
					Object resources;
					try {
						getter.setAccessible(true);
						resources = getter.invoke(context, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String label = ((Resources) resources).getString(R.string.google_analytics_notification_service_balance);
					short keyMask = (short) (OffsetMask.get() ^ 0x6ad9);
					int[] keyCodes = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyLength = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keyMask + keyLength));
						keyLength++;
					}
					params.putString(new String(keyCodes, 0, keyLength), label);
				}
				short eventMask = (short) (PadMask.get() ^ 0xffffa16e);
				short eventStep = (short) (PadMask.get() ^ 0xffffaf44);
				int[] eventCodes = new int["".length()];
				CharCursor eventCursor = new CharCursor("");
				int eventLength = 0;
				while (eventCursor.hasNext()) {
					int ch = eventCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (eventMask + eventLength) + eventStep);
					eventLength++;
				}
				// The event name is decoded just before logging; params carries the three label
				// entries put above.
				mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
			} else {
				// For a non-zero call type no handshake starts. The notice is updated straight
				// from a stored preference, falling back to initialBalance when that key is
				// absent.
				short keyMask = (short) (PadMask.get() ^ 0xfffff658);
				short keyStep = (short) (PadMask.get() ^ 0xffffccaa);
				int[] keyCodes = new int["".length()];
				CharCursor keyCursor = new CharCursor("");
				int keyLength = 0;
				while (keyCursor.hasNext()) {
					int ch = keyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					// As above, ^ applies to the sum keyLength*keyStep + keyMask, because * and +
					// bind before ^.
					keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[keyLength % KeyTable.KEYS.length] ^ keyLength * keyStep + keyMask));
					keyLength++;
				}
				updateBalanceNotice(1, mPreferences.getString(new String(keyCodes, 0, keyLength), initialBalance));
			}
		} catch (Throwable t) {
			// sneakyThrow never returns normally; the throw keyword is there only so the compiler
			// sees this path end.
			throw sneakyThrow(t);
		}

	}

	/**
	 * HandShake Phase 2 Request
	 */
	private void requestHandShakePhase2(String phase1Response) {
		// Runs when onHandleMessage receives STEP_HANDSHAKE_SECOND_PHASE. phase1Response is the
		// client reply built from the server's phase 1 data, and it is null if the bundle lacked
		// the expected key.
		short prefixMask = (short) (NonceMask.get() ^ 0xffffe20a);
		short prefixStep = (short) (NonceMask.get() ^ 0xffffb0f7);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasNext()) {
			int ch = prefixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixLength * prefixStep ^ prefixMask));
			prefixLength++;
		}
		String logPrefix = new String(prefixCodes, 0, prefixLength);
		Logger.logDebug(logPrefix + phase1Response);
		// This must be the same manager that phase 1 used, because a fresh one would not hold the
		// state left by updateHandShakeClient. If setup failed earlier, this is null and the
		// failure shows up inside the try below.
		final HandShakeManager manager = getHandShakeManager();
		mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(context), phase1Response,
				new Response.Listener<HandshakeKeyVO>() {
					@Override
					public void onResponse(HandshakeKeyVO response) {
						short labelMask = (short) (ShiftMask.get() ^ 0xffffa030);
						int[] labelCodes = new int["".length()];
						CharCursor labelCursor = new CharCursor("");
						int labelLength = 0;
						while (labelCursor.hasNext()) {
							int ch = labelCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelMask ^ labelLength));
							labelLength++;
						}
						String serverPhase2Label = new String(labelCodes, 0, labelLength);
						short responseMask = (short) (NonceMask.get() ^ 0xffffe5ec);
						int[] responseCodes = new int["".length()];
						CharCursor responseCursor = new CharCursor("");
						int responseLength = 0;
						while (responseCursor.hasNext()) {
							int ch = responseCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							responseCodes[responseLength] = codec.fromCode((KeyTable.KEYS[responseLength % KeyTable.KEYS.length] ^ responseMask + responseMask + responseLength) + code);
							responseLength++;
						}
						String responsePrefix = new String(responseCodes, 0, responseLength);
						Logger.logDebug(responsePrefix + response.toString());
						// Only result code 0 continues; any other value ends the chain with
						// RES_SSG_MONEY_ERROR.
						if (response.getResultCode() != 0) {
							sendMessage(RES_SSG_MONEY_ERROR);
						} else {
							short separatorMask = (short) (OffsetMask.get() ^ 0x685c);
							int[] separatorCodes = new int["".length()];
							CharCursor separatorCursor = new CharCursor("");
							int separatorLength = 0;
							while (separatorCursor.hasNext()) {
								int ch = separatorCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (separatorMask + separatorMask + separatorLength));
								separatorLength++;
							}
							String clientPhase2Label = new String(separatorCodes, 0, separatorLength);
							short keyMask = (short) (ShiftMask.get() ^ 0xffffa8ca);
							short keyStep = (short) (ShiftMask.get() ^ 0xffffeeaa);
							int[] keyCodes = new int["".length()];
							CharCursor keyCursor = new CharCursor("");
							int keyLength = 0;
							while (keyCursor.hasNext()) {
								int ch = keyCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								keyCodes[keyLength] = codec.fromCode(keyMask + keyLength + codec.toCode(ch) + keyStep);
								keyLength++;
							}
							String resultKey = new String(keyCodes, 0, keyLength);
							// If finalHandShakeClient or a getServerPhase2 call throws, the catch
							// below swallows it and no message is sent, so neither phase 3 nor the
							// error path runs.
							try {
								String serverPhase2 = serverPhase2Label + response.getServerPhase2();
								Logger.logDebug(serverPhase2 + clientPhase2Label + response.getServerPhase2().getBytes());

								// The server's phase 2 text is turned into bytes with the platform
								// default charset and fed to the manager; the returned bytes are
								// the client's final reply that phase 3 sends.
								byte[] result = manager.finalHandShakeClient(response.getServerPhase2().getBytes());
								Bundle data = new Bundle();
								// Stored under the decoded resultKey. onHandleMessage reads the
								// bundle with its own decoded TAG_RESPONSE, so phase 3 gets this
								// value only when both keys decode to the same text.
								data.putString(resultKey, new String(result));

								// Posting this code makes onHandleMessage call
								// requestHandShakePhase3 with the text just stored.
								sendMessage(STEP_HANDSHAKE_FINAL_PHASE, data);
							} catch (Exception e) {
								// a failed final handshake step is ignored
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A Volley failure such as a timeout, an HTTP error or a parse error ends
						// the chain through the error message.
						sendMessage(RES_SSG_MONEY_ERROR);
					}
				}));
	}

	/**
	 * HandShake Phase 1 Request
	 */
	private void requestHandShakePhase1() {
		// First step of the exchange; it must come before phase 2, because later phases reuse the
		// manager this step initialises.
		short logMask = (short) (ShiftMask.get() ^ 0xffffd98c);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logMask + logMask + logLength));
			logLength++;
		}
		Logger.logDebug(new String(logCodes, 0, logLength));
		final HandShakeManager manager = getHandShakeManager();
		byte[] p1 = null;
		try {
			// initHandShakeClient is called with null, and its returned bytes are the opening
			// message sent to the server.
			p1 = manager.initHandShakeClient(null);
		} catch (INISAFENetException e) {
			// Both failure paths return without posting RES_SSG_MONEY_ERROR. The
			// NullPointerException case covers getHandShakeManager returning null after a failed
			// setup. Either way no request is made and the notice is left as it is.
			return;
		} catch (NullPointerException e) {
			return;
		}

		// p1 is turned into a String with the platform default charset before it is sent.
		mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase1(Utils.getVersionName(context), new String(p1),
				new Response.Listener<HandshakeKeyVO>() {
					@Override
					public void onResponse(HandshakeKeyVO response) {
						short keyMask = (short) (NonceMask.get() ^ 0xffffe7dd);
						short keyStep = (short) (NonceMask.get() ^ 0xffffda3b);
						int[] keyCodes = new int["".length()];
						CharCursor keyCursor = new CharCursor("");
						int keyLength = 0;
						while (keyCursor.hasNext()) {
							int ch = keyCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keyLength * keyStep ^ keyMask));
							keyLength++;
						}
						String TAG_P1_RESPONSE = new String(keyCodes, 0, keyLength);
						short prefixMask = (short) (TweakMask.get() ^ 0x4627);
						int[] prefixCodes = new int["".length()];
						CharCursor prefixCursor = new CharCursor("");
						int prefixLength = 0;
						while (prefixCursor.hasNext()) {
							int ch = prefixCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							prefixCodes[prefixLength] = codec.fromCode(prefixMask + prefixLength + codec.toCode(ch));
							prefixLength++;
						}
						String resultPrefix = new String(prefixCodes, 0, prefixLength);
						short headerMask = (short) (SaltMask.get() ^ 0xffffc6e7);
						short headerStep = (short) (SaltMask.get() ^ 0xffffb090);
						int[] headerCodes = new int["".length()];
						CharCursor headerCursor = new CharCursor("");
						int headerLength = 0;
						while (headerCursor.hasNext()) {
							int ch = headerCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							headerCodes[headerLength] = codec.fromCode(headerMask + headerLength + codec.toCode(ch) - headerStep);
							headerLength++;
						}
						Logger.logDebug(new String(headerCodes, 0, headerLength));
						Logger.logDebug(response.toString());
						// A non-zero result code stops the handshake here with the error message.
						if (response.getResultCode() != 0) {
							sendMessage(RES_SSG_MONEY_ERROR);
						} else {
							try {
								// Advances the handshake with the server's phase 1 bytes; the
								// returned bytes are what phase 2 sends back.
								byte[] result = manager.updateHandShakeClient(response.getServerPhase1().getBytes());
								Bundle data = new Bundle();
								// TAG_P1_RESPONSE must decode to the same text as TAG_RESPONSE in
								// onHandleMessage, or requestHandShakePhase2 receives null.
								data.putString(TAG_P1_RESPONSE, new String(result));
								Logger.logDebug(resultPrefix + data.getString(TAG_P1_RESPONSE, ""));
								sendMessage(STEP_HANDSHAKE_SECOND_PHASE, data);
							} catch (Exception e) {
								// On failure only the message is logged and no step is posted, so
								// the chain stops without reaching the error path.
								Logger.logDebug(e.getLocalizedMessage());
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or parse failure for phase 1 takes the error path.
						sendMessage(RES_SSG_MONEY_ERROR);
					}
				}));
	}

	/**
	 * Clears a stored flag and cancels the balance notification
	 */
	private void updateBalanceNotice(int opString, String balance) {
		try {
			// Called at construction and at the end of both the success and the error path. The
			// flag is committed before the notification is cancelled.
			SecurePreferences.Editor editor = mPreferences.edit();
			short flagMask = (short) (SaltMask.get() ^ 0xfffff5f0);
			int[] flagCodes = new int["".length()];
			CharCursor flagCursor = new CharCursor("");
			int flagLength = 0;
			while (flagCursor.hasNext()) {
				int ch = flagCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				flagCodes[flagLength] = codec.fromCode((flagMask ^ flagLength) + codec.toCode(ch));
				flagLength++;
			}
			editor.putBoolean(new String(flagCodes, 0, flagLength), false).commit();

			short serviceMask = (short) (BaseMask.get() ^ 0x73d9);
			short serviceStep = (short) (BaseMask.get() ^ 0x4851);
			int[] serviceCodes = new int["".length()];
			CharCursor serviceCursor = new CharCursor("");
			int serviceLength = 0;
			while (serviceCursor.hasNext()) {
				int ch = serviceCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				serviceCodes[serviceLength] = codec.fromCode(codec.toCode(ch) - (serviceMask + serviceLength) - serviceStep);
				serviceLength++;
			}
			String serviceName = new String(serviceCodes, 0, serviceLength);
			short classMask = (short) (SaltMask.get() ^ 0xfffff526);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classMask + classLength));
				classLength++;
			}
			// The notification service is fetched by reflection. A class is resolved by decoded
			// name, and a one-argument method is looked up on it, with the parameter type also
			// resolved by decoded name. That method is invoked on context with serviceName, and
			// the result is cast to NotificationManager.
			Class<?> c = Class.forName(new String(classCodes, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short typeMask = (short) (NonceMask.get() ^ 0xffffa6ee);
			short typeStep = (short) (NonceMask.get() ^ 0xffffc75a);
			int[] typeCodes = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int ch = typeCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeMask + typeLength) + typeStep);
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
			Object[] arguments = {serviceName};
			short methodMask = (short) (ShiftMask.get() ^ 0xffffc00c);
			short methodStep = (short) (ShiftMask.get() ^ 0xffffc81b);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodLength * methodStep + methodMask));
				methodLength++;
			}
			// getMethod finds only public methods, including inherited ones, whose parameter types
			// match parameterTypes exactly; otherwise it throws NoSuchMethodException, which
			// sneakyThrow passes on.
			Method getter = c.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
			Object service;
			try {
				getter.setAccessible(true);
				service = getter.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			NotificationManager mNotifyMgr = (NotificationManager) service;
			// NotificationManager.cancel removes a notification posted earlier under this same id.
			// If none is showing, the call has no effect.
			mNotifyMgr.cancel(161214);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * HandShake Final Phase Request
	 */
	private void requestHandShakePhase3(String phase2Response) {
		// Sends phase2Response, the client's final handshake text. On result code 0 it moves on to
		// the balance inquiry; this step needs no manager call.
		mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(Utils.getVersionName(context), phase2Response,
				new Response.Listener<HandshakeKeyVO>() {
					@Override
					public void onResponse(HandshakeKeyVO response) {
						if (response.getResultCode() != 0) {
							sendMessage(RES_SSG_MONEY_ERROR);
						} else {
							// A successful handshake hands over to requestBalanceInquiry through
							// REQ_SSG_MONEY_BALANCE.
							sendMessage(REQ_SSG_MONEY_BALANCE);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						sendMessage(RES_SSG_MONEY_ERROR);
					}
				}));
	}


	/**
	 * 잔액조회 요청
	 */
	private void requestBalanceInquiry() {
		// Runs on REQ_SSG_MONEY_BALANCE. It encrypts three identifiers with the chosen manager,
		// sends them, then decrypts and stores the available balance from the reply.
		short balanceMask = (short) (NonceMask.get() ^ 0xfffff2cf);
		short balanceStep = (short) (NonceMask.get() ^ 0xfffff868);
		int[] balanceCodes = new int["".length()];
		CharCursor balanceCursor = new CharCursor("");
		int balanceLength = 0;
		while (balanceCursor.hasNext()) {
			int ch = balanceCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			balanceCodes[balanceLength] = codec.fromCode(balanceMask + balanceLength + codec.toCode(ch) + balanceStep);
			balanceLength++;
		}
		String balanceKey = new String(balanceCodes, 0, balanceLength);
		short uniqueIdMask = (short) (SeedMask.get() ^ 0xfffff097);
		int[] uniqueIdCodes = new int["".length()];
		CharCursor uniqueIdCursor = new CharCursor("");
		int uniqueIdLength = 0;
		while (uniqueIdCursor.hasNext()) {
			int ch = uniqueIdCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			uniqueIdCodes[uniqueIdLength] = codec.fromCode(codec.toCode(ch) - (uniqueIdMask + uniqueIdMask + uniqueIdMask + uniqueIdLength));
			uniqueIdLength++;
		}
		String uniqueIdKey = new String(uniqueIdCodes, 0, uniqueIdLength);
		short encodingMask = (short) (ShiftMask.get() ^ 0xffff9fec);
		int[] encodingCodes = new int["".length()];
		CharCursor encodingCursor = new CharCursor("");
		int encodingLength = 0;
		while (encodingCursor.hasNext()) {
			int ch = encodingCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			encodingCodes[encodingLength] = codec.fromCode(encodingMask + encodingMask + encodingLength + codec.toCode(ch));
			encodingLength++;
		}
		String encoding = new String(encodingCodes, 0, encodingLength);
		short balanceLabelMask = (short) (OffsetMask.get() ^ 0x121);
		short balanceLabelStep = (short) (OffsetMask.get() ^ 0xefa);
		int[] balanceLabelCodes = new int["".length()];
		CharCursor balanceLabelCursor = new CharCursor("");
		int balanceLabelLength = 0;
		while (balanceLabelCursor.hasNext()) {
			int ch = balanceLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			balanceLabelCodes[balanceLabelLength] = codec.fromCode((balanceLabelLength * balanceLabelStep ^ balanceLabelMask) + codec.toCode(ch));
			balanceLabelLength++;
		}
		String balanceLabel = new String(balanceLabelCodes, 0, balanceLabelLength);
		short uniqueIdLabelMask = (short) (BaseMask.get() ^ 0x423c);
		int[] uniqueIdLabelCodes = new int["".length()];
		CharCursor uniqueIdLabelCursor = new CharCursor("");
		int uniqueIdLabelLength = 0;
		while (uniqueIdLabelCursor.hasNext()) {
			int ch = uniqueIdLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			uniqueIdLabelCodes[uniqueIdLabelLength] = codec.fromCode(uniqueIdLabelMask + uniqueIdLabelMask + uniqueIdLabelMask + uniqueIdLabelLength + codec.toCode(ch));
			uniqueIdLabelLength++;
		}
		String uniqueIdLabel = new String(uniqueIdLabelCodes, 0, uniqueIdLabelLength);
		short deviceIdLabelMask = (short) (SeedMask.get() ^ 0xffffa3fa);
		short deviceIdLabelStep = (short) (SeedMask.get() ^ 0xffffd002);
		int[] deviceIdLabelCodes = new int["".length()];
		CharCursor deviceIdLabelCursor = new CharCursor("");
		int deviceIdLabelLength = 0;
		while (deviceIdLabelCursor.hasNext()) {
			int ch = deviceIdLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			deviceIdLabelCodes[deviceIdLabelLength] = codec.fromCode((KeyTable.KEYS[deviceIdLabelLength % KeyTable.KEYS.length] ^ deviceIdLabelMask + deviceIdLabelMask + deviceIdLabelLength * deviceIdLabelStep) + code);
			deviceIdLabelLength++;
		}
		String deviceIdLabel = new String(deviceIdLabelCodes, 0, deviceIdLabelLength);
		short headerMask = (short) (PadMask.get() ^ 0xffffacf4);
		int[] headerCodes = new int["".length()];
		CharCursor headerCursor = new CharCursor("");
		int headerLength = 0;
		while (headerCursor.hasNext()) {
			int ch = headerCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			headerCodes[headerLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[headerLength % KeyTable.KEYS.length] ^ headerMask + headerLength));
			headerLength++;
		}
		Logger.logDebug(new String(headerCodes, 0, headerLength));
		HandShakeManager tmpManager;
		// Call type 0 uses this instance's manager, which has just finished the handshake; other
		// types rely on AppManager's shared manager.
		if (mCallType == 0) {
			tmpManager = getHandShakeManager();
		} else {
			tmpManager = AppManager.getHandShakeManager();
		}
		final HandShakeManager manager = tmpManager;
		byte[] deviceId = null;
		byte[] uniqueId = null;
		byte[] balance = null;

		try {
			// Each value is encrypted with the decoded encoding name. If a preference is missing,
			// getString(..., null).getBytes() throws NullPointerException, and a null manager
			// throws the same. The generic catch below turns either into RES_SSG_MONEY_ERROR
			// before any request is sent.
			deviceId = manager.encrypt(encoding, AppManager.getDeviceUniqueId().getBytes());
			uniqueId = manager.encrypt(encoding, mPreferences.getString(uniqueIdKey, null).getBytes());
			balance = manager.encrypt(encoding, mPreferences.getString(balanceKey, null).getBytes());

			Logger.logDebug(deviceIdLabel + AppManager.getDeviceUniqueId());
			Logger.logDebug(uniqueIdLabel + mPreferences.getString(uniqueIdKey, null));
			Logger.logDebug(balanceLabel + mPreferences.getString(balanceKey, null));

			// Only the encrypted byte arrays are sent; the plain values appear only in the debug
			// log lines above.
			mRequestQueue.add(HttpHelper.getInquiryBalance(Utils.getVersionName(context), deviceId, uniqueId, balance,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							short availableMask = (short) (BaseMask.get() ^ 0x3cf2);
							int[] availableCodes = new int["".length()];
							CharCursor availableCursor = new CharCursor("");
							int availableLength = 0;
							while (availableCursor.hasNext()) {
								int ch = availableCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								availableCodes[availableLength] = codec.fromCode(codec.toCode(ch) - (availableMask + availableMask + availableMask + availableLength));
								availableLength++;
							}
							String availableLabel = new String(availableCodes, 0, availableLength);
							short jsonMask = (short) (SeedMask.get() ^ 0xffffd2a9);
							int[] jsonCodes = new int["".length()];
							CharCursor jsonCursor = new CharCursor("");
							int jsonLength = 0;
							while (jsonCursor.hasNext()) {
								int ch = jsonCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								jsonCodes[jsonLength] = codec.fromCode(jsonMask + jsonMask + jsonLength + codec.toCode(ch));
								jsonLength++;
							}
							String jsonLabel = new String(jsonCodes, 0, jsonLength);
							Logger.logDebug(response.toString());
							// A non-zero result code sends RES_SSG_MONEY_ERROR, which still
							// updates the notice.
							if (response.getResultCode() != 0) {
								sendMessage(RES_SSG_MONEY_ERROR);
							} else {
								short decryptMask = (short) (TweakMask.get() ^ 0x52ca);
								short decryptStep = (short) (TweakMask.get() ^ 0x3609);
								int[] decryptCodes = new int["".length()];
								CharCursor decryptCursor = new CharCursor("");
								int decryptLength = 0;
								while (decryptCursor.hasNext()) {
									int ch = decryptCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									decryptCodes[decryptLength] = codec.fromCode((decryptLength * decryptStep ^ decryptMask) + codec.toCode(ch));
									decryptLength++;
								}
								String decryptEncoding = new String(decryptCodes, 0, decryptLength);
								short storedMask = (short) (OffsetMask.get() ^ 0x4b32);
								int[] storedCodes = new int["".length()];
								CharCursor storedCursor = new CharCursor("");
								int storedLength = 0;
								while (storedCursor.hasNext()) {
									int ch = storedCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									storedCodes[storedLength] = codec.fromCode(storedMask + storedMask + storedMask + storedLength + codec.toCode(ch));
									storedLength++;
								}
								String storedBalanceKey = new String(storedCodes, 0, storedLength);
								try {
									// Decrypts response.getData() with the same manager used for
									// encryption, then parses the JSON text with Gson into
									// EMoneyVO.
									byte[] data = manager.decrypt(decryptEncoding, response.getData().getBytes());
									String json = new String(data);
									Logger.logDebug(jsonLabel.concat(json));
									EMoneyVO emoneyVO = new Gson().fromJson(json, EMoneyVO.class);
									// The field is set before the preference write so that the
									// RES_SSG_MONEY_BALANCE_SUCCESS handler, which reads
									// mSsgMoneyBalance, sees the new value.
									mSsgMoneyBalance = emoneyVO.getAvailableBalance();
									Logger.logDebug(availableLabel + emoneyVO.getAvailableBalance());
									SecurePreferences.Editor pref = mPreferences.edit();
									pref.putString(storedBalanceKey, mSsgMoneyBalance).commit();
									sendMessage(RES_SSG_MONEY_BALANCE_SUCCESS);
								} catch (INISAFENetException e) {
									// The codes 24 and 10000 have no case in onHandleMessage, so
									// these decrypt or parse failures reach the default branch and
									// leave the notice unchanged.
									Logger.logThrowable(e);
									sendMessage(24);
								} catch (Exception e) {
									Logger.logThrowable(e);
									sendMessage(10000);
								}
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							sendMessage(RES_SSG_MONEY_ERROR);
						}
					}));

		} catch (INISAFENetException ne) {
			// Failures while encrypting or building the request take the error path, so the notice
			// is still updated.
			Logger.logThrowable(ne);
			sendMessage(RES_SSG_MONEY_ERROR);
		} catch (Exception ne) {
			Logger.logThrowable(ne);
			sendMessage(RES_SSG_MONEY_ERROR);
		}
	}

	/**
	 * HandShake Manager
	 */
	private HandShakeManager getHandShakeManager() {
		try {
			// Only the first call builds the manager; later calls return the cached one. If setup
			// throws an Exception, the field is reset to null so that the next call tries again.
			if (manager == null) { // HandShake Manager Init
				try {
					// Asset 파일을 InputStream 으로 읽어 HandShakeManager 생성
					short classMask = (short) (TweakMask.get() ^ 0x248c);
					short classStep = (short) (TweakMask.get() ^ 0x587d);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classLength * classStep ^ classMask));
						classLength++;
					}
					// The AssetManager is obtained by calling a decoded no-argument method on
					// context through reflection.
					Class c = Class.forName(new String(classCodes, 0, classLength));
					short methodMask = (short) (BaseMask.get() ^ 0xf4c);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						methodCodes[methodLength] = codec.fromCode(methodMask + methodLength + codec.toCode(ch));
						methodLength++;
					}
					Method m1 = c.getMethod(new String(methodCodes, 0, methodLength), new Class[] {});
					Object assetManager = null;
					try {
						m1.setAccessible(true);
						assetManager = m1.invoke(context, new Object[] {});
					} catch (InvocationTargetException ite) {
						Throwable cause = ite.getCause();
						// The cause is rethrown as a Throwable; an Exception is caught just below,
						// while an Error escapes to the outer catch and sneakyThrow.
						throw cause;
					}
					short fileMask = (short) (PadMask.get() ^ 0xffff909d);
					short fileStep = (short) (PadMask.get() ^ 0xffffe096);
					int[] fileCodes = new int["".length()];
					CharCursor fileCursor = new CharCursor("");
					int fileLength = 0;
					while (fileCursor.hasNext()) {
						int ch = fileCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						fileCodes[fileLength] = codec.fromCode(fileMask + fileLength + codec.toCode(ch) - fileStep);
						fileLength++;
					}
					// The decoded asset is opened with ACCESS_BUFFER and the stream is handed to
					// the HandShakeManager constructor.
					InputStream is = ((AssetManager) assetManager).open(new String(fileCodes, 0, fileLength), AssetManager.ACCESS_BUFFER);
					manager = new HandShakeManager(is);
					short versionMask = (short) (OffsetMask.get() ^ 0x2a2a);
					int[] versionCodes = new int["".length()];
					CharCursor versionCursor = new CharCursor("");
					int versionLength = 0;
					while (versionCursor.hasNext()) {
						int ch = versionCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						versionCodes[versionLength] = codec.fromCode(codec.toCode(ch) - (versionMask ^ versionLength));
						versionLength++;
					}
					// The version text, disguise mode and handshake encoding are set before any
					// phase uses the manager. The field is already assigned at this point, but a
					// failure in these calls resets it to null in the catch.
					manager.setVerionInfo(new String(versionCodes, 0, versionLength));
					manager.setDisguiseMode(false);
					short encodingMask = (short) (SaltMask.get() ^ 0xffff85ee);
					int[] encodingCodes = new int["".length()];
					CharCursor encodingCursor = new CharCursor("");
					int encodingLength = 0;
					while (encodingCursor.hasNext()) {
						int ch = encodingCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						int code = codec.toCode(ch);
						encodingCodes[encodingLength] = codec.fromCode((KeyTable.KEYS[encodingLength % KeyTable.KEYS.length] ^ encodingMask + encodingMask + encodingLength) + code);
						encodingLength++;
					}
					manager.setHandShakeEncoding(new String(encodingCodes, 0, encodingLength));
				} catch (Exception e) {
					Logger.logDebug(e.getLocalizedMessage());
					manager = null;
				}
			}
			// The result may be null when setup failed. Phase 1 catches the resulting
			// NullPointerException, phase 2 swallows it, and the inquiry sends the error message.
			return manager;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * 메시지 핸들러
	 */
	@Override
	protected void onHandleMessage(int what, Bundle data) {
		short keyMask = (short) (ShiftMask.get() ^ 0xffff9625);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			keyCodes[keyLength] = codec.fromCode(keyMask + keyLength + codec.toCode(ch));
			keyLength++;
		}
		// Decoded bundle key read by the phase 2 and phase 3 cases; it must equal the keys the
		// phase 1 and phase 2 callbacks used when filling their bundles.
		String TAG_RESPONSE = new String(keyCodes, 0, keyLength);
		// Each case starts exactly one step, and the request methods post the next code from their
		// callbacks, so the order of phases is fixed by those callbacks, not by this switch.
		switch (what) {
			case REQ_SSG_MONEY_BALANCE:
				requestBalanceInquiry();
				break;
			case RES_SSG_MONEY_BALANCE_SUCCESS:
				// Success and error both end in updateBalanceNotice; the only difference between
				// the two calls is the numeric first argument.
				updateBalanceNotice(1, mSsgMoneyBalance);
				break;
			case STEP_HANDSHAKE_FIRST_PHASE:
				requestHandShakePhase1();
				break;
			case STEP_HANDSHAKE_SECOND_PHASE:
				// data.getString returns null when the key is absent, and that null is passed on
				// as the handshake text.
				requestHandShakePhase2(data.getString(TAG_RESPONSE));
				break;
			case STEP_HANDSHAKE_FINAL_PHASE:
				requestHandShakePhase3(data.getString(TAG_RESPONSE));
				break;
			case RES_SSG_MONEY_ERROR:
				updateBalanceNotice(99, mSsgMoneyBalance);
				break;
			// Unknown codes, including 24 and 10000 from requestBalanceInquiry, are ignored.
			default:
				break;
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		// Only the handshake path logs this event. Unlike the constructor, the label here comes
		// from the fragment's own getResources().
		if (mCallType == 0) {
			// Google Analytics
			Bundle params = new Bundle();
			String label = getResources().getString(R.string.google_analytics_notification_service_balance);
			short keyMask = (short) (SeedMask.get() ^ 0xffffecd4);
			short keyStep = (short) (SeedMask.get() ^ 0xfffff5db);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				keyCodes[keyLength] = codec.fromCode(keyMask + keyLength + codec.toCode(ch) - keyStep);
				keyLength++;
			}
			params.putString(new String(keyCodes, 0, keyLength), label);
			short eventMask = (short) (SeedMask.get() ^ 0xffffa3f5);
			int[] eventCodes = new int["".length()];
			CharCursor eventCursor = new CharCursor("");
			int eventLength = 0;
			while (eventCursor.hasNext()) {
				int ch = eventCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (eventMask ^ eventLength));
				eventLength++;
			}
			// The event name is decoded right before logging, as in the constructor; params holds
			// the single label entry.
			mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so no cast happens at run time and any Throwable,
		// checked ones included, is thrown as it is. Callers write throw sneakyThrow(t) so that
		// the compiler treats the path as ending; the declared RuntimeException return is never
		// produced.
		throw (T) thrown;
	}

}
