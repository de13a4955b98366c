/*
 * Stand-in for the FIDO client SDK (outside code that can't be had). It reads the server's UAF
 * request, finds its operation (header "op") and answers through the listener on the main
 * thread. Deregistration needs no authenticator and succeeds; registration and authentication
 * need the fingerprint sensor, a device that can't be had here, so they end in
 * NO_SUITABLE_AUTHENTICATOR. A request that is not a UAF message ends in PROTOCOL_ERROR.
 */
package com.lordara.fido;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordara.fido.constant.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class INISafeFido {

	public interface OnINISafeFidoListener {
		void onRegistrationResponse(String response);

		void onAuthenticationResponse(String response);

		void onDeregistrationResponse();

		void onVerifyReady();

		void onVerifyFail(int retryCount);

		void onError(int errorCode);
	}

	private static int verifyTryLimit = 5;
	private static boolean checkBiometricKeyInvalidated = false;
	private static boolean useLegacyFingerprintApi = false;
	private static String[] biometricPrompt = new String[4];

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled = false;

	public INISafeFido(Context context) {
		this.context = context;
	}

	public static void setVerifyTryLimit(int limit) {
		verifyTryLimit = limit;
	}

	public static void setShouldCheckBiometricKeyInvalidated(boolean check) {
		checkBiometricKeyInvalidated = check;
	}

	public static void setUseLegacyFingerprintApi(boolean legacy) {
		useLegacyFingerprintApi = legacy;
	}

	public static void setBiometricPrompt(String title, String subtitle, String description, String negativeButton) {
		biometricPrompt = new String[] {title, subtitle, description, negativeButton};
	}

	/** The message that opens a registration with the FIDO server, carrying the caller's data. */
	public String getRegistMessage(String data, int version) {
		return initMessage("Reg", data, version);
	}

	/** The message that opens an authentication with the FIDO server, carrying the caller's data. */
	public String getAuthenticateMessage(String data, int version) {
		return initMessage("Auth", data, version);
	}

	private String initMessage(String op, String data, int version) {
		try {
			JSONObject o = new JSONObject();
			o.put("op", op);
			o.put("version", version);
			o.put("data", data);
			return o.toString();
		}
		catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void request(String message, final OnINISafeFidoListener listener) {
		cancelled = false;
		String op;
		try {
			op = findOp(new JSONTokener(message).nextValue());
		}
		catch (JSONException | RuntimeException e) {
			op = null;
		}
		final String operation = op;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					listener.onError(ErrorCode.USER_CANCELLED);
				}
				else if (operation == null) {
					listener.onError(ErrorCode.PROTOCOL_ERROR);
				}
				else if (operation.equals("Dereg")) {
					listener.onDeregistrationResponse();
				}
				else {
					listener.onError(ErrorCode.NO_SUITABLE_AUTHENTICATOR);
				}
			}
		});
	}

	public void cancel() {
		cancelled = true;
	}

	/** The "op" of the first UAF header found in the value, looking into nested objects, arrays and JSON text. */
	private static String findOp(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			JSONObject header = o.optJSONObject("header");
			if (header != null && header.has("op")) {
				return header.getString("op");
			}
			for (Iterator<String> keys = o.keys(); keys.hasNext();) {
				String op = findOp(o.get(keys.next()));
				if (op != null) {
					return op;
				}
			}
		}
		else if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			for (int i = 0; i < a.length(); i++) {
				String op = findOp(a.get(i));
				if (op != null) {
					return op;
				}
			}
		}
		else if (value instanceof String) {
			String s = ((String) value).trim();
			if (s.startsWith("{") || s.startsWith("[")) {
				return findOp(new JSONTokener(s).nextValue());
			}
		}
		return null;
	}
}
