/*
 * Sends form-encoded HTTP requests with Volley and turns each JSON reply into an instance of the
 * class given by the caller. Every constructor sets a retry policy with no retries and keeps the
 * Gson parser, target class, form parameters and success listener for later callbacks. Volley then
 * calls getParams and getHeaders to build the request, parseNetworkResponse on a worker thread to
 * decode the body, and deliverResponse to hand the parsed object to the listener. If the body is
 * not valid JSON, parsing falls back to pulling JSON out of an HTML wrapper with Jsoup.
 */
package com.minolio.serviceapp.android.egiftcertificate.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.SeedState;
import app.integrity.Random2;

public class SSGRequest<T> extends Request<T> {

	/**
	 * Default timeout in milliseconds, used by the three-argument POST constructor.
	 */
	public static final int TIMEOUT 		= 7000;
	/**
	 * Zero retries, so a timed-out request fails at once instead of being sent again.
	 */
	public static final int RETRIES 		= 0;
	/**
	 * Longer timeout in milliseconds for callers that pass it to a timeout-taking constructor.
	 */
	public static final int PAYMENT_TIMEOUT = 17000;

	private final Gson mGson;
	private final Class<T> clazz;
	private final Map<String, String> params;
	private final Response.Listener<T> listener;

	/**
	 * Takes any Volley method constant and a caller-chosen timeout; the other two constructors
	 * always use POST.
	 */
	public SSGRequest(int method, String url, Class<T> clazz,
			Map<String, String> params, Response.Listener<T> listener,
			Response.ErrorListener errorListener, int timeout) {
		super(method, url, errorListener);

		// DefaultRetryPolicy reads the timeout in milliseconds; with RETRIES at 0 the backoff
		// multiplier has no effect.
		setRetryPolicy(new DefaultRetryPolicy(timeout, RETRIES,
			DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	
		mGson = new Gson();
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
	}

	/**
	 * The parameter named POST holds the request URL, and the method is always POST with the 7000
	 * ms default timeout.
	 */
	public SSGRequest(String POST, Class<T> clazz, Map<String, String> params,
					  Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.POST, POST, errorListener);

		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		mGson = new Gson();
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;

	}

	/**
	 * Same as the constructor above but with a caller-chosen timeout, for example PAYMENT_TIMEOUT
	 * for 17000 ms.
	 */
	public SSGRequest(String POST, Class<T> clazz, Map<String, String> params,
					  Response.Listener<T> listener, Response.ErrorListener errorListener, int timeout) {
		super(Method.POST, POST, errorListener);

		setRetryPolicy(new DefaultRetryPolicy(timeout, RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		mGson = new Gson();
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
	}

	@Override
	protected void deliverResponse(T response) {
		// The listener passed to the constructor must not be null, or delivery throws here.
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new empty map on each call, so no extra headers are sent.
		Map<String, String> headers = new HashMap<String, String>();
		return headers;
	}

	@Override
	protected Map<String, String> getParams()
			throws AuthFailureError {
		// Returns the caller's map itself; Volley encodes these pairs into the POST body.
		return params;
	}
	
	/**
	 * Runs on a Volley worker thread; each log label and the HTML selector are rebuilt on every
	 * call from seed-keyed character transforms.
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {

		// Decodes the label logged before the response body
		short dataKey = (short) (SeededRandom.nextSeed() ^ 0xffffefc3);
		// A second seed offsets each character code in the loop below, along with the key and the
		// character's index.
		short dataOffset = (short) (SeededRandom.nextSeed() ^ 0xffff8d0c);
		int[] dataChars = new int["".length()];
		CharCursor dataCursor = new CharCursor("");
		int dataLength = 0;
		while (dataCursor.hasNext()) {
			int ch = dataCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			dataChars[dataLength] = codec.fromCode(dataKey + dataLength + codec.toCode(ch) - dataOffset);
			dataLength++;
		}
		String responseDataLabel = new String(dataChars, 0, dataLength);

		// Decodes the label logged before the raw response
		short responseKey = (short) (SeedState.nextSeed() ^ 0xffffd823);
		int[] responseChars = new int["".length()];
		CharCursor responseCursor = new CharCursor("");
		int responseLength = 0;
		while (responseCursor.hasNext()) {
			int ch = responseCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			responseChars[responseLength] = codec.fromCode(codec.toCode(ch) - (responseKey ^ responseLength));
			responseLength++;
		}
		String postResponseLabel = new String(responseChars, 0, responseLength);
		
		// Declared outside the try so the JSON-syntax handler can parse the same text again; it is
		// already set whenever that handler runs.
		String json = null;
		try {

			Logger.logDebug(postResponseLabel + response.toString());

            // Decodes the raw bytes with the charset named in the Content-Type header.
            json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			Logger.logDebug(responseDataLabel.concat(json));

			// Cache headers are attached so Volley can store the parsed reply.
			return Response.success(mGson.fromJson(json, clazz),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			short encodingKey = (short) (SeedState.nextSeed() ^ 0xffffc561);
			int[] encodingChars = new int["".length()];
			CharCursor encodingCursor = new CharCursor("");
			int encodingLength = 0;
			while (encodingCursor.hasNext()) {
				int ch = encodingCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				encodingChars[encodingLength] = codec.fromCode(encodingKey + encodingKey + encodingLength + codec.toCode(ch));
				encodingLength++;
			}
			Logger.logDebug(new String(encodingChars, 0, encodingLength));
			// A charset Java cannot decode becomes a Volley ParseError.
			return Response.error(new ParseError(e));
		}catch (JsonSyntaxException e) {

			short syntaxKey = (short) (Random2.nextSeed() ^ 0x22d4);
			int[] syntaxChars = new int["".length()];
			CharCursor syntaxCursor = new CharCursor("");
			int syntaxLength = 0;
			while (syntaxCursor.hasNext()) {
				int ch = syntaxCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.toCode(ch);
				syntaxChars[syntaxLength] = codec.fromCode((KeyTable.KEYS[syntaxLength % KeyTable.KEYS.length] ^ syntaxKey + syntaxKey + syntaxLength) + code);
				syntaxLength++;
			}
			Logger.logDebug(new String(syntaxChars, 0, syntaxLength));

			// Reached when the body is not plain JSON, for example JSON wrapped in HTML markup.
			Document doc = Jsoup.parse(json); //JSON데이터만 추출하기 위해 jsoup을 이용

			if(doc != null) {
				short patternKey = (short) (Random2.nextSeed() ^ 0x2d06);
				int[] patternChars = new int["".length()];
				CharCursor patternCursor = new CharCursor("");
				int patternLength = 0;
				while (patternCursor.hasNext()) {
					int ch = patternCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					patternChars[patternLength] = codec.fromCode(codec.toCode(ch) - (patternKey + patternKey + patternLength));
					patternLength++;
				}
				// The selector string is built by the same kind of per-character transform as the
				// log labels.
				Elements element = doc.select(new String(patternChars, 0, patternLength));

				if(element.size() > 0) {
					// Only the first matching element is used; its inner HTML must itself be valid
					// JSON, or the new JsonSyntaxException leaves this method uncaught.
					return Response.success(mGson.fromJson(element.get(0).html(), clazz), HttpHeaderParser.parseCacheHeaders(response));
				}else {
					short markerKey = (short) (SeededRandom.nextSeed() ^ 0xffffda34);
					short markerOffset = (short) (SeededRandom.nextSeed() ^ 0xffffb337);
					int[] markerChars = new int["".length()];
					CharCursor markerCursor = new CharCursor("");
					int markerLength = 0;
					while (markerCursor.hasNext()) {
						int ch = markerCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						markerChars[markerLength] = codec.fromCode(markerKey + markerLength + codec.toCode(ch) + markerOffset);
						markerLength++;
					}
					// With no matching element, the raw body is checked for a marker string built
					// the same way.
					if(json.contains(new String(markerChars, 0, markerLength))) {
						short fallbackKey = (short) (SeededRandom.nextSeed() ^ 0xffffd035);
						int[] fallbackChars = new int["".length()];
						CharCursor fallbackCursor = new CharCursor("");
						int fallbackLength = 0;
						while (fallbackCursor.hasNext()) {
							int ch = fallbackCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							fallbackChars[fallbackLength] = codec.fromCode(codec.toCode(ch) - (fallbackKey + fallbackKey + fallbackKey + fallbackLength));
							fallbackLength++;
						}
						// This result is parsed from the built constant, not from the response
						// body.
						return Response.success(mGson.fromJson(new String(fallbackChars, 0, fallbackLength), clazz), HttpHeaderParser.parseCacheHeaders(response));
					}
				}
			}

			// Any case not handled above reports the original syntax error as a ParseError.
			return Response.error(new ParseError(e));
		}
	}
}
