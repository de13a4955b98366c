package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BreakdownDetail extends Activity implements View.OnClickListener {
	private SecurePreferences mPreferences;
	private String mTimeStamp;
	private WebView webView;
	private final Handler handler = new Handler();

	// Methods called from the page's JavaScript; each hands a task to the handler, which calls
	// back into the web view. Class and method names are decoded at run time and called reflectively.
	private class JsHandler {

		@JavascriptInterface
		public void ssgpayUserInfoAuth(final String callback) {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {

					@Override
					public void run() {
						try {
							String memberIdKey;
							{
								short key = (short) (SeedState.seed() ^ 0xffffff1a);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(key + key + key + count + codec.codeOf(codePoint));
									count++;
								}
								memberIdKey = new String(codes, 0, count);
							}
							String deviceId;
							{
								short key = (short) (SeedSource.seed() ^ 0xffffba72);
								short step = (short) (SeedSource.seed() ^ 0xffffd139);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									int code = codec.codeOf(codePoint);
									codes[count] = codec.charOf((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + code);
									count++;
								}
								deviceId = new String(codes, 0, count);
							}
							String ssgMemberId;
							{
								short key = (short) (SeededRandom.seed() ^ 0x5627);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
									count++;
								}
								ssgMemberId = new String(codes, 0, count);
							}
							String backPressYn;
							{
								short key = (short) (SeedState.seed() ^ 0xffffe027);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf((key ^ count) + codec.codeOf(codePoint));
									count++;
								}
								backPressYn = new String(codes, 0, count);
							}
							String storedMemberIdLogPrefix;
							{
								short key = (short) (RandomSource.seed() ^ 0xffff954b);
								short offset = (short) (RandomSource.seed() ^ 0xffff9769);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count) - offset);
									count++;
								}
								storedMemberIdLogPrefix = new String(codes, 0, count);
							}
							String callbackLogPrefix;
							{
								short key = (short) (SeedRegistry.seed() ^ 0xffff815f);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count));
									count++;
								}
								callbackLogPrefix = new String(codes, 0, count);
							}
							Logger.logDebug(callbackLogPrefix + callback);
							long timeStamp = System.currentTimeMillis();
							byte[] iv = ApiAesUtil.makeIv(timeStamp);
							String backPressKey;
							{
								short key = (short) (RandomSource.seed() ^ 0xffffb9ec);
								short offset = (short) (RandomSource.seed() ^ 0xffff81a4);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count) + offset);
									count++;
								}
								backPressKey = new String(codes, 0, count);
							}
							try {
								String encrypted = ApiAesUtil.encryptAes(iv, mPreferences.getString(backPressKey, null));
								if (encrypted != null) {
									backPressYn = encrypted;
								}
							} catch (Exception e) {
							}
							try {
								Logger.logDebug(storedMemberIdLogPrefix + mPreferences.getString(memberIdKey, null));
								String encrypted = ApiAesUtil.encryptAes(iv, mPreferences.getString(memberIdKey, null));
								if (encrypted != null) {
									ssgMemberId = encrypted;
								}
							} catch (Exception e) {
							}
							String memberIdLogPrefix;
							{
								short key = (short) (SeedState.seed() ^ 0xffffd193);
								short step = (short) (SeedState.seed() ^ 0xfffff575);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
									count++;
								}
								memberIdLogPrefix = new String(codes, 0, count);
							}
							Logger.logDebug(memberIdLogPrefix + ssgMemberId);
							// if the device id cannot be encrypted, the member slot keeps the device
							// default and the device slot stays null
							String deviceIdParam = null;
							String memberIdParam = deviceId;
							try {
								String encrypted = ApiAesUtil.encryptAes(iv, AppManager.getDeviceUniqueId());
								if (encrypted != null) {
									deviceId = encrypted;
								}
								deviceIdParam = deviceId;
								memberIdParam = ssgMemberId;
							} catch (Exception e) {
							}
							String deviceIdLogPrefix;
							{
								short key = (short) (SeedState.seed() ^ 0xffffbc1b);
								short step = (short) (SeedState.seed() ^ 0xffffa58d);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (count * step ^ key));
									count++;
								}
								deviceIdLogPrefix = new String(codes, 0, count);
							}
							Logger.logDebug(deviceIdLogPrefix + deviceIdParam);
							WebView view = BreakdownDetail.this.webView;
							String scriptPrefix;
							{
								short key = (short) (MersenneRandom.seed() ^ 0x7819);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint));
									count++;
								}
								scriptPrefix = new String(codes, 0, count);
							}
							StringBuilder builder = new StringBuilder(scriptPrefix).append(callback);
							String firstSeparator;
							{
								short key = (short) (RandomSource.seed() ^ 0xffff91f8);
								short offset = (short) (RandomSource.seed() ^ 0xffff8161);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) - offset);
									count++;
								}
								firstSeparator = new String(codes, 0, count);
							}
							builder.append(firstSeparator).append(backPressYn);
							String separator;
							{
								short key = (short) (SeedSource.seed() ^ 0xfffff039);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key ^ count));
									count++;
								}
								separator = new String(codes, 0, count);
							}
							builder.append(separator).append(Long.toString(timeStamp)).append(separator).append(memberIdParam)
									.append(separator).append(deviceIdParam);
							String scriptSuffix;
							{
								short key = (short) (SeededRandom2.seed() ^ 0x2c75);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									int code = codec.codeOf(codePoint);
									codes[count] = codec.charOf((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + code);
									count++;
								}
								scriptSuffix = new String(codes, 0, count);
							}
							String args = builder.append(scriptSuffix).toString();
							String viewClassName;
							{
								short key = (short) (SeedRegistry.seed() ^ 0xffff96f9);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + key + count));
									count++;
								}
								viewClassName = new String(codes, 0, count);
							}
							Class<?> viewClass = Class.forName(viewClassName);
							Class<?>[] parameterTypes = new Class<?>[1];
							String parameterClassName;
							{
								short key = (short) (MersenneRandom.seed() ^ 0x1d47);
								short offset = (short) (MersenneRandom.seed() ^ 0x735d);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) + offset);
									count++;
								}
								parameterClassName = new String(codes, 0, count);
							}
							parameterTypes[0] = Class.forName(parameterClassName);
							Object[] arguments = { args };
							String methodName;
							{
								short key = (short) (SeedSource.seed() ^ 0xffff9496);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + count));
									count++;
								}
								methodName = new String(codes, 0, count);
							}
							Method method = viewClass.getMethod(methodName, parameterTypes);
							try {
								method.setAccessible(true);
								method.invoke(view, arguments);
								return;
							} catch (InvocationTargetException e) {
								throw e.getCause();
							}
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					}

					private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
						throw (T) thrown;
					}
				};
				String handlerClassName;
				{
					short key = (short) (Random2.seed() ^ 0xfffffa39);
					short offset = (short) (Random2.seed() ^ 0xffffe22d);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) + offset);
						count++;
					}
					handlerClassName = new String(codes, 0, count);
				}
				Class<?> handlerClass = Class.forName(handlerClassName);
				Class<?>[] parameterTypes = new Class<?>[1];
				String parameterClassName;
				{
					short key = (short) (SeededRandom.seed() ^ 0x1ff6);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + count));
						count++;
					}
					parameterClassName = new String(codes, 0, count);
				}
				parameterTypes[0] = Class.forName(parameterClassName);
				Object[] arguments = { task };
				String methodName;
				{
					short key = (short) (MersenneRandom.seed() ^ 0x3903);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.charOf(key + key + count + codec.codeOf(codePoint));
						count++;
					}
					methodName = new String(codes, 0, count);
				}
				Method method = handlerClass.getMethod(methodName, parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		@JavascriptInterface
		public void timeStamp() {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {

					@Override
					public void run() {
						try {
							String logMessage;
							{
								short key = (short) (SeededRandom2.seed() ^ 0x5da4);
								short offset = (short) (SeededRandom2.seed() ^ 0x7202);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count) + offset);
									count++;
								}
								logMessage = new String(codes, 0, count);
							}
							Logger.logDebug(logMessage);
							mTimeStamp = Utils.getFormattedTime();
							WebView view = BreakdownDetail.this.webView;
							String scriptPrefix;
							{
								short key = (short) (RandomSource.seed() ^ 0xffffc026);
								short step = (short) (RandomSource.seed() ^ 0xffff90f5);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
									count++;
								}
								scriptPrefix = new String(codes, 0, count);
							}
							StringBuilder builder = new StringBuilder(scriptPrefix).append(mTimeStamp);
							String scriptSuffix;
							{
								short key = (short) (SeededRandom.seed() ^ 0x967);
								short step = (short) (SeededRandom.seed() ^ 0x1347);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (count * step ^ key));
									count++;
								}
								scriptSuffix = new String(codes, 0, count);
							}
							String script = builder.append(scriptSuffix).toString();
							String viewClassName;
							{
								short key = (short) (SeededRandom.seed() ^ 0x1da3);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint));
									count++;
								}
								viewClassName = new String(codes, 0, count);
							}
							Class<?> viewClass = Class.forName(viewClassName);
							Class<?>[] parameterTypes = new Class<?>[1];
							String parameterClassName;
							{
								short key = (short) (SeedRegistry.seed() ^ 0xffffbfb1);
								short offset = (short) (SeedRegistry.seed() ^ 0xfffff706);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) - offset);
									count++;
								}
								parameterClassName = new String(codes, 0, count);
							}
							parameterTypes[0] = Class.forName(parameterClassName);
							Object[] arguments = { script };
							String methodName;
							{
								short key = (short) (SeedSource.seed() ^ 0xfffffafa);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key ^ count));
									count++;
								}
								methodName = new String(codes, 0, count);
							}
							Method method = viewClass.getMethod(methodName, parameterTypes);
							try {
								method.setAccessible(true);
								method.invoke(view, arguments);
								return;
							} catch (InvocationTargetException e) {
								throw e.getCause();
							}
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					}

					private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
						throw (T) thrown;
					}
				};
				String handlerClassName;
				{
					short key = (short) (SeedSource.seed() ^ 0xffffc8a0);
					short step = (short) (SeedSource.seed() ^ 0xffff939f);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.charOf((count * step ^ key) + codec.codeOf(codePoint));
						count++;
					}
					handlerClassName = new String(codes, 0, count);
				}
				Class<?> handlerClass = Class.forName(handlerClassName);
				Class<?>[] parameterTypes = new Class<?>[1];
				String parameterClassName;
				{
					short key = (short) (Random2.seed() ^ 0xffff8327);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[count] = codec.charOf(key + key + key + count + codec.codeOf(codePoint));
						count++;
					}
					parameterClassName = new String(codes, 0, count);
				}
				parameterTypes[0] = Class.forName(parameterClassName);
				Object[] arguments = { task };
				String methodName;
				{
					short key = (short) (SeededRandom.seed() ^ 0x263b);
					short step = (short) (SeededRandom.seed() ^ 0x67e9);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						int code = codec.codeOf(codePoint);
						codes[count] = codec.charOf((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + code);
						count++;
					}
					methodName = new String(codes, 0, count);
				}
				Method method = handlerClass.getMethod(methodName, parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without declaring it.
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

}
