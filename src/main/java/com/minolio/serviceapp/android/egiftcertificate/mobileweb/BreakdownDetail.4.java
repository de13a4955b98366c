package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import integrity.BuildSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ClockSeed;
import integrity.DeviceSeed;
import integrity.KeyTable;
import integrity.ProcessSeed;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;
import integrity.ThreadSeed;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BreakdownDetail extends Activity implements View.OnClickListener {

	public static String INTENT_PARAM_TITLE = "";
	public static String INTENT_PARAM_URL = "";

	private TextView tvTitle;
	private final Handler handler = new Handler();

	private class JsHandler {

		@JavascriptInterface
		public void eventDetail(final String id, final String authNo) {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						short actionKey = (short) (ClockSeed.seed() ^ 0xffffdf20);
						int[] actionChars = new int["".length()];
						CharCursor actionCursor = new CharCursor("");
						int actionLength = 0;
						while (actionCursor.hasNext()) {
							int ch = actionCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							actionChars[actionLength] = codec.decode((actionKey ^ actionLength) + codec.encode(ch));
							actionLength++;
						}
						String action = new String(actionChars, 0, actionLength);
						Intent intent = new Intent(action);
						Bundle bundle = new Bundle();
						short idKeyBase = (short) (DeviceSeed.seed() ^ 0x2281);
						short idKeyOffset = (short) (DeviceSeed.seed() ^ 0x3a31);
						int[] idKeyChars = new int["".length()];
						CharCursor idKeyCursor = new CharCursor("");
						int idKeyLength = 0;
						while (idKeyCursor.hasNext()) {
							int ch = idKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							idKeyChars[idKeyLength] = codec.decode(codec.encode(ch) - (idKeyBase + idKeyLength) - idKeyOffset);
							idKeyLength++;
						}
						bundle.putString(new String(idKeyChars, 0, idKeyLength), id);
						short authNoKeyBase = (short) (RandomSource.seed() ^ 0x696b);
						int[] authNoKeyChars = new int["".length()];
						CharCursor authNoKeyCursor = new CharCursor("");
						int authNoKeyLength = 0;
						while (authNoKeyCursor.hasNext()) {
							int ch = authNoKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							authNoKeyChars[authNoKeyLength] = codec.decode(codec.encode(ch) - (authNoKeyBase + authNoKeyLength));
							authNoKeyLength++;
						}
						bundle.putString(new String(authNoKeyChars, 0, authNoKeyLength), authNo);
						short extraKeyBase = (short) (ClockSeed.seed() ^ 0xffffff4c);
						short extraKeyOffset = (short) (ClockSeed.seed() ^ 0xffffcda2);
						int[] extraKeyChars = new int["".length()];
						CharCursor extraKeyCursor = new CharCursor("");
						int extraKeyLength = 0;
						while (extraKeyCursor.hasNext()) {
							int ch = extraKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							extraKeyChars[extraKeyLength] = codec.decode(codec.encode(ch) - (extraKeyBase + extraKeyLength) + extraKeyOffset);
							extraKeyLength++;
						}
						String extraKey = new String(extraKeyChars, 0, extraKeyLength);
						short extraValueBase = (short) (SeededRandom.seed() ^ 0xffffa3fc);
						short extraValueStep = (short) (SeededRandom.seed() ^ 0xffff9a81);
						int[] extraValueChars = new int["".length()];
						CharCursor extraValueCursor = new CharCursor("");
						int extraValueLength = 0;
						while (extraValueCursor.hasNext()) {
							int ch = extraValueCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							extraValueChars[extraValueLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueLength * extraValueStep + extraValueBase));
							extraValueLength++;
						}
						bundle.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
						short secondKeyBase = (short) (BuildSeed.seed() ^ 0x6b04);
						short secondKeyStep = (short) (BuildSeed.seed() ^ 0x4907);
						int[] secondKeyChars = new int["".length()];
						CharCursor secondKeyCursor = new CharCursor("");
						int secondKeyLength = 0;
						while (secondKeyCursor.hasNext()) {
							int ch = secondKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							secondKeyChars[secondKeyLength] = codec.decode(codec.encode(ch) - (secondKeyLength * secondKeyStep ^ secondKeyBase));
							secondKeyLength++;
						}
						String secondKey = new String(secondKeyChars, 0, secondKeyLength);
						short secondValueBase = (short) (SeedRegistry.seed() ^ 0xffffde91);
						int[] secondValueChars = new int["".length()];
						CharCursor secondValueCursor = new CharCursor("");
						int secondValueLength = 0;
						while (secondValueCursor.hasNext()) {
							int ch = secondValueCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							secondValueChars[secondValueLength] = codec.decode(secondValueBase + secondValueLength + codec.encode(ch));
							secondValueLength++;
						}
						bundle.putString(secondKey, new String(secondValueChars, 0, secondValueLength));
						short intKeyBase = (short) (RandomSource.seed() ^ 0xd02);
						short intKeyOffset = (short) (RandomSource.seed() ^ 0x2e9b);
						int[] intKeyChars = new int["".length()];
						CharCursor intKeyCursor = new CharCursor("");
						int intKeyLength = 0;
						while (intKeyCursor.hasNext()) {
							int ch = intKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							intKeyChars[intKeyLength] = codec.decode(intKeyBase + intKeyLength + codec.encode(ch) - intKeyOffset);
							intKeyLength++;
						}
						bundle.putInt(new String(intKeyChars, 0, intKeyLength), 97);
						intent.putExtras(bundle);
						intent.setPackage(getPackageName());
						startActivity(intent);
						finish();
					}
				};
				// The runnable is posted to the handler through reflection.
				short classNameKey = (short) (SeededRandom.seed() ^ 0xffffb42a);
				int[] classNameChars = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					classNameChars[classNameLength] = codec.decode(codec.encode(ch) - (classNameKey + classNameKey + classNameLength));
					classNameLength++;
				}
				Class<?> clazz = Class.forName(new String(classNameChars, 0, classNameLength));
				Class[] paramTypes = new Class[1];
				short paramTypeBase = (short) (ClockSeed.seed() ^ 0xffffb1bf);
				short paramTypeOffset = (short) (ClockSeed.seed() ^ 0xffff90dd);
				int[] paramTypeChars = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					paramTypeChars[paramTypeLength] = codec.decode(paramTypeBase + paramTypeLength + codec.encode(ch) + paramTypeOffset);
					paramTypeLength++;
				}
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] params = {task};
				short methodNameKey = (short) (SeedRegistry.seed() ^ 0xffffc1f5);
				int[] methodNameChars = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					methodNameChars[methodNameLength] = codec.decode(codec.encode(ch) - (methodNameKey + methodNameKey + methodNameKey + methodNameLength));
					methodNameLength++;
				}
				Method method = clazz.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, params);
					return;
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

		/*
		 * 震動
		 */
		@JavascriptInterface
		public void excuteVibrate() {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						Utils.vibrateDevice(BreakdownDetail.this);
					}
				};
				// The runnable is posted to the handler through reflection.
				short classNameKey = (short) (SeedRegistry.seed() ^ 0xffff9737);
				int[] classNameChars = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					classNameChars[classNameLength] = codec.decode(classNameKey + classNameKey + classNameLength + codec.encode(ch));
					classNameLength++;
				}
				Class<?> clazz = Class.forName(new String(classNameChars, 0, classNameLength));
				Class[] paramTypes = new Class[1];
				short paramTypeBase = (short) (BuildSeed.seed() ^ 0x3486);
				short paramTypeStep = (short) (BuildSeed.seed() ^ 0x3d64);
				int[] paramTypeChars = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					paramTypeChars[paramTypeLength] = codec.decode((paramTypeLength * paramTypeStep ^ paramTypeBase) + codec.encode(ch));
					paramTypeLength++;
				}
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] params = {task};
				short methodNameKey = (short) (SeededRandom.seed() ^ 0xffffd665);
				int[] methodNameChars = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					methodNameChars[methodNameLength] = codec.decode(methodNameKey + methodNameKey + methodNameKey + methodNameLength + codec.encode(ch));
					methodNameLength++;
				}
				Method method = clazz.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, params);
					return;
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

		@JavascriptInterface
		public void executeCommand(final String cmd, final String arg1, final String arg2, final String callback) {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {
					/**
					 * Got a command event from JS page.
					 */
					@Override
					public void run() {
						short logKey = (short) (ProcessSeed.seed() ^ 0xffff83f1);
						int[] logChars = new int["".length()];
						CharCursor logCursor = new CharCursor("");
						int logLength = 0;
						while (logCursor.hasNext()) {
							int ch = logCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							logChars[logLength] = codec.decode(logKey + logKey + logLength + codec.encode(ch));
							logLength++;
						}
						Logger.logDebug(new String(logChars, 0, logLength));
						short textPickerBase = (short) (ThreadSeed.seed() ^ 0xffffc287);
						short textPickerStep = (short) (ThreadSeed.seed() ^ 0xffff862f);
						int[] textPickerChars = new int["".length()];
						CharCursor textPickerCursor = new CharCursor("");
						int textPickerLength = 0;
						while (textPickerCursor.hasNext()) {
							int ch = textPickerCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							textPickerChars[textPickerLength] = codec.decode((textPickerLength * textPickerStep ^ textPickerBase) + codec.encode(ch));
							textPickerLength++;
						}
						if (cmd.equals(new String(textPickerChars, 0, textPickerLength))) {
							onTextPicker(arg2, arg1, callback);
						} else {
							short datePickerKey = (short) (DeviceSeed.seed() ^ 0x6e67);
							int[] datePickerChars = new int["".length()];
							CharCursor datePickerCursor = new CharCursor("");
							int datePickerLength = 0;
							while (datePickerCursor.hasNext()) {
								int ch = datePickerCursor.nextChar();
								CharCodec codec = CharCodec.forIndex(ch);
								datePickerChars[datePickerLength] = codec.decode(datePickerKey + datePickerKey + datePickerKey + datePickerLength + codec.encode(ch));
								datePickerLength++;
							}
							if (cmd.equals(new String(datePickerChars, 0, datePickerLength))) {
								onDatePicker(arg1, callback);
							} else {
								short titleBase = (short) (DeviceSeed.seed() ^ 0x509);
								short titleStep = (short) (DeviceSeed.seed() ^ 0x7433);
								int[] titleChars = new int["".length()];
								CharCursor titleCursor = new CharCursor("");
								int titleLength = 0;
								while (titleCursor.hasNext()) {
									int ch = titleCursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									int encoded = codec.encode(ch);
									titleChars[titleLength] = codec.decode((KeyTable.KEYS[titleLength % KeyTable.KEYS.length] ^ titleBase + titleBase + titleLength * titleStep) + encoded);
									titleLength++;
								}
								if (cmd.equals(new String(titleChars, 0, titleLength))) {
									tvTitle.setText(arg1);
								} else {
									short toastKey = (short) (ProcessSeed.seed() ^ 0xffffe8eb);
									int[] toastChars = new int["".length()];
									CharCursor toastCursor = new CharCursor("");
									int toastLength = 0;
									while (toastCursor.hasNext()) {
										int ch = toastCursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										toastChars[toastLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[toastLength % KeyTable.KEYS.length] ^ toastKey + toastLength));
										toastLength++;
									}
									if (cmd.equals(new String(toastChars, 0, toastLength))) {
										SSGToast.showToast(getApplicationContext(), arg1, Toast.LENGTH_SHORT);
									} else {
										short urlKey = (short) (SeedRegistry.seed() ^ 0xffff8de9);
										int[] urlChars = new int["".length()];
										CharCursor urlCursor = new CharCursor("");
										int urlLength = 0;
										while (urlCursor.hasNext()) {
											int ch = urlCursor.nextChar();
											CharCodec codec = CharCodec.forIndex(ch);
											urlChars[urlLength] = codec.decode((urlKey ^ urlLength) + codec.encode(ch));
											urlLength++;
										}
										if (cmd.equals(new String(urlChars, 0, urlLength))) {
											Intent intent = new Intent(BreakdownDetail.this, BreakdownDetail.class);
											intent.putExtra(INTENT_PARAM_URL, arg1);
											intent.putExtra(INTENT_PARAM_TITLE, arg2);
											intent.setPackage(getPackageName());
											startActivity(intent);
										} else {
											short callBase = (short) (ProcessSeed.seed() ^ 0xffffbc9a);
											short callOffset = (short) (ProcessSeed.seed() ^ 0xfffff2d1);
											int[] callChars = new int["".length()];
											CharCursor callCursor = new CharCursor("");
											int callLength = 0;
											while (callCursor.hasNext()) {
												int ch = callCursor.nextChar();
												CharCodec codec = CharCodec.forIndex(ch);
												callChars[callLength] = codec.decode(codec.encode(ch) - (callBase + callLength) - callOffset);
												callLength++;
											}
											if (cmd.equals(new String(callChars, 0, callLength))) {
												SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(BreakdownDetail.this);
												StringBuilder message = new StringBuilder().append(arg1);
												short suffixKey = (short) (ProcessSeed.seed() ^ 0xffffb83c);
												int[] suffixChars = new int["".length()];
												CharCursor suffixCursor = new CharCursor("");
												int suffixLength = 0;
												while (suffixCursor.hasNext()) {
													int ch = suffixCursor.nextChar();
													CharCodec codec = CharCodec.forIndex(ch);
													suffixChars[suffixLength] = codec.decode(codec.encode(ch) - (suffixKey + suffixLength));
													suffixLength++;
												}
												builder.setMessage(message.append(new String(suffixChars, 0, suffixLength)).toString());
												builder.setNegativeButton(R.string.negative_text,
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {}
														});
												builder.setPositiveButton(R.string.button_call,
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																Utils.openUrlByReflection(BreakdownDetail.this, arg1);
															}
														});
												builder.create().show();
											}
										}
									}
								}
							}
						}
					}
				};
				// The runnable is posted to the handler through reflection.
				short classNameBase = (short) (SeededRandom.seed() ^ 0xffffaef5);
				short classNameStep = (short) (SeededRandom.seed() ^ 0xffffd7e2);
				int[] classNameChars = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					int encoded = codec.encode(ch);
					classNameChars[classNameLength] = codec.decode((KeyTable.KEYS[classNameLength % KeyTable.KEYS.length] ^ classNameBase + classNameBase + classNameLength * classNameStep) + encoded);
					classNameLength++;
				}
				Class<?> clazz = Class.forName(new String(classNameChars, 0, classNameLength));
				Class[] paramTypes = new Class[1];
				short paramTypeKey = (short) (ProcessSeed.seed() ^ 0xffffaf2c);
				int[] paramTypeChars = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					paramTypeChars[paramTypeLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[paramTypeLength % KeyTable.KEYS.length] ^ paramTypeKey + paramTypeLength));
					paramTypeLength++;
				}
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] params = {task};
				short methodNameKey = (short) (ThreadSeed.seed() ^ 0xffffb63e);
				int[] methodNameChars = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					methodNameChars[methodNameLength] = codec.decode((methodNameKey ^ methodNameLength) + codec.encode(ch));
					methodNameLength++;
				}
				Method method = clazz.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, params);
					return;
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}
	}
}
