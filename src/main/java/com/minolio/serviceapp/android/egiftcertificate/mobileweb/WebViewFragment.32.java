package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import codec.AlphaSeed;
import codec.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.KeyTable;
import codec.ThetaSeed;
import codec.ZetaSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
	
	private TextView title;

	private final Handler handler = new Handler();
	
	private String strPhoneNumber;

	private String mIntentParamUrl;

	private String mIntentParamTitle;

	private Bundle bundle;

	private class JsHandler {

		@JavascriptInterface
		public void executeCommand(final String key, final String param1, final String param2, final String callBack) {
			try {
				short keyLogSeed = (short) (AlphaSeed.seed() ^ 0xffffc4d9);
				short keyLogShift = (short) (AlphaSeed.seed() ^ 0xffffa440);
				int[] keyLogCodes = new int["".length()];
				CharCursor keyLogCursor = new CharCursor("");
				int keyLogLength = 0;
				while (keyLogCursor.hasNext()) {
					int ch = keyLogCursor.next();
					CharCodec codec = CharCodec.of(ch);
					keyLogCodes[keyLogLength] = codec.fromCode(codec.toCode(ch) - (keyLogSeed + keyLogLength) + keyLogShift);
					keyLogLength++;
				}
				Logger.logDebug(new String(keyLogCodes, 0, keyLogLength) + key);

				short param1LogSeed = (short) (BetaSeed.seed() ^ 0x776a);
				short param1LogStep = (short) (BetaSeed.seed() ^ 0x73c4);
				int[] param1LogCodes = new int["".length()];
				CharCursor param1LogCursor = new CharCursor("");
				int param1LogLength = 0;
				while (param1LogCursor.hasNext()) {
					int ch = param1LogCursor.next();
					CharCodec codec = CharCodec.of(ch);
					param1LogCodes[param1LogLength] = codec.fromCode(codec.toCode(ch)
							- (KeyTable.KEYS[param1LogLength % KeyTable.KEYS.length] ^ param1LogLength * param1LogStep + param1LogSeed));
					param1LogLength++;
				}
				Logger.logDebug(new String(param1LogCodes, 0, param1LogLength) + param1);

				short param2LogSeed = (short) (GammaSeed.seed() ^ 0x13e5);
				short param2LogStep = (short) (GammaSeed.seed() ^ 0x18b5);
				int[] param2LogCodes = new int["".length()];
				CharCursor param2LogCursor = new CharCursor("");
				int param2LogLength = 0;
				while (param2LogCursor.hasNext()) {
					int ch = param2LogCursor.next();
					CharCodec codec = CharCodec.of(ch);
					param2LogCodes[param2LogLength] = codec.fromCode(codec.toCode(ch) - (param2LogLength * param2LogStep ^ param2LogSeed));
					param2LogLength++;
				}
				Logger.logDebug(new String(param2LogCodes, 0, param2LogLength) + param2);
				
				// Commands are handled on the thread of the fragment's handler.
				Runnable r = new Runnable() {
					@Override
					public void run() {
						short pickerSeed = (short) (DeltaSeed.seed() ^ 0xffffd262);
						int[] pickerCodes = new int["".length()];
						CharCursor pickerCursor = new CharCursor("");
						int pickerLength = 0;
						while (pickerCursor.hasNext()) {
							int ch = pickerCursor.next();
							CharCodec codec = CharCodec.of(ch);
							pickerCodes[pickerLength] = codec.fromCode((pickerSeed ^ pickerLength) + codec.toCode(ch));
							pickerLength++;
						}
						if (key.equals(new String(pickerCodes, 0, pickerLength))) {						
							onTextPicker(param2, param1, callBack);
						} else {
							short picker2Seed = (short) (DeltaSeed.seed() ^ 0xfffffe6d);
							short picker2Shift = (short) (DeltaSeed.seed() ^ 0xffffbd2a);
							int[] picker2Codes = new int["".length()];
							CharCursor picker2Cursor = new CharCursor("");
							int picker2Length = 0;
							while (picker2Cursor.hasNext()) {
								int ch = picker2Cursor.next();
								CharCodec codec = CharCodec.of(ch);
								picker2Codes[picker2Length] = codec.fromCode(codec.toCode(ch) - (picker2Seed + picker2Length) - picker2Shift);
								picker2Length++;
							}
							if (key.equals(new String(picker2Codes, 0, picker2Length))) {
								onTextPicker2(param2, param1, callBack);
							} else {
								short dateSeed = (short) (AlphaSeed.seed() ^ 0xffff91a1);
								int[] dateCodes = new int["".length()];
								CharCursor dateCursor = new CharCursor("");
								int dateLength = 0;
								while (dateCursor.hasNext()) {
									int ch = dateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									dateCodes[dateLength] = codec.fromCode(codec.toCode(ch) - (dateSeed + dateLength));
									dateLength++;
								}
								if (key.equals(new String(dateCodes, 0, dateLength))) {						
									onDatePicker(param1, callBack);
								} else {
									short titleSeed = (short) (EpsilonSeed.seed() ^ 0xffffe1b1);
									short titleShift = (short) (EpsilonSeed.seed() ^ 0xffffadb9);
									int[] titleCodes = new int["".length()];
									CharCursor titleCursor = new CharCursor("");
									int titleLength = 0;
									while (titleCursor.hasNext()) {
										int ch = titleCursor.next();
										CharCodec codec = CharCodec.of(ch);
										titleCodes[titleLength] = codec.fromCode(codec.toCode(ch) - (titleSeed + titleLength) + titleShift);
										titleLength++;
									}
									if (key.equals(new String(titleCodes, 0, titleLength))) {
										title.setText(param1);						
									} else {
										short toastSeed = (short) (ZetaSeed.seed() ^ 0xffffe4a1);
										short toastStep = (short) (ZetaSeed.seed() ^ 0xffffeb1e);
										int[] toastCodes = new int["".length()];
										CharCursor toastCursor = new CharCursor("");
										int toastLength = 0;
										while (toastCursor.hasNext()) {
											int ch = toastCursor.next();
											CharCodec codec = CharCodec.of(ch);
											toastCodes[toastLength] = codec.fromCode(codec.toCode(ch)
													- (KeyTable.KEYS[toastLength % KeyTable.KEYS.length] ^ toastLength * toastStep + toastSeed));
											toastLength++;
										}
										if (key.equals(new String(toastCodes, 0, toastLength))) {
											try {
												SSGToast.showToast(getActivity(), param1, Toast.LENGTH_SHORT);
											} catch (Exception ignore) {
											}
										} else {
											short progressSeed = (short) (EtaSeed.seed() ^ 0xffffcd8d);
											short progressStep = (short) (EtaSeed.seed() ^ 0xffff8a2d);
											int[] progressCodes = new int["".length()];
											CharCursor progressCursor = new CharCursor("");
											int progressLength = 0;
											while (progressCursor.hasNext()) {
												int ch = progressCursor.next();
												CharCodec codec = CharCodec.of(ch);
												progressCodes[progressLength] = codec.fromCode(codec.toCode(ch) - (progressLength * progressStep ^ progressSeed));
												progressLength++;
											}
											if (key.equals(new String(progressCodes, 0, progressLength))) {
												short progressLogSeed = (short) (GammaSeed.seed() ^ 0x7a57);
												int[] progressLogCodes = new int["".length()];
												CharCursor progressLogCursor = new CharCursor("");
												int progressLogLength = 0;
												while (progressLogCursor.hasNext()) {
													int ch = progressLogCursor.next();
													CharCodec codec = CharCodec.of(ch);
													progressLogCodes[progressLogLength] = codec.fromCode(progressLogSeed + progressLogLength + codec.toCode(ch));
													progressLogLength++;
												}
												Logger.logDebug(new String(progressLogCodes, 0, progressLogLength) + param1);

												short markerSeed = (short) (EtaSeed.seed() ^ 0xffffbc0f);
												short markerShift = (short) (EtaSeed.seed() ^ 0xffff82d7);
												int[] markerCodes = new int["".length()];
												CharCursor markerCursor = new CharCursor("");
												int markerLength = 0;
												while (markerCursor.hasNext()) {
													int ch = markerCursor.next();
													CharCodec codec = CharCodec.of(ch);
													markerCodes[markerLength] = codec.fromCode(markerSeed + markerLength + codec.toCode(ch) - markerShift);
													markerLength++;
												}
												if (param1.contains(new String(markerCodes, 0, markerLength))) {
													
													String[] permissions = new String[1];
													short permissionSeed = (short) (EpsilonSeed.seed() ^ 0xffffc754);
													int[] permissionCodes = new int["".length()];
													CharCursor permissionCursor = new CharCursor("");
													int permissionLength = 0;
													while (permissionCursor.hasNext()) {
														int ch = permissionCursor.next();
														CharCodec codec = CharCodec.of(ch);
														permissionCodes[permissionLength] = codec.fromCode(codec.toCode(ch) - (permissionSeed ^ permissionLength));
														permissionLength++;
													}
													permissions[0] = new String(permissionCodes, 0, permissionLength);
													
													List<String> permissionReqList = new ArrayList<String>();

													if (!Utils.hasPermission(getActivity(), permissions[0])) {
														permissionReqList.add(permissions[0]);
													}

													if (!permissionReqList.isEmpty()) {
														
														mIntentParamUrl = param1;
														
														mIntentParamTitle = param2;
														
														ActivityCompat.requestPermissions(
																getActivity(),
																permissionReqList.toArray(new String[permissionReqList.size()]),
																4);
														
													} else {
														
														Intent intent = new Intent(getActivity(), BreakdownDetail.class);
														intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, param1);
														intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, param2);

														intent.setPackage(getActivity().getPackageName());
														
														getActivity().startActivity(intent);
														getActivity().overridePendingTransition(0, 0);
													}
													
												} else {
													
													Intent intent = new Intent(getActivity(), BreakdownDetail.class);
													intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, param1);
													intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, param2);

													intent.setPackage(getActivity().getPackageName());
													
													getActivity().startActivity(intent);
													getActivity().overridePendingTransition(0, 0);
												}
											} else {
												short callSeed = (short) (EtaSeed.seed() ^ 0xffffc66a);
												int[] callCodes = new int["".length()];
												CharCursor callCursor = new CharCursor("");
												int callLength = 0;
												while (callCursor.hasNext()) {
													int ch = callCursor.next();
													CharCodec codec = CharCodec.of(ch);
													int code = codec.toCode(ch);
													callCodes[callLength] = codec.fromCode((KeyTable.KEYS[callLength % KeyTable.KEYS.length] ^ callSeed + callSeed + callLength)
															+ code);
													callLength++;
												}
												if (key.equals(new String(callCodes, 0, callLength))) {

													SSGAlertDialog.Builder dialog = new SSGAlertDialog.Builder(getActivity());
													short suffixSeed = (short) (EtaSeed.seed() ^ 0xffffabac);
													int[] suffixCodes = new int["".length()];
													CharCursor suffixCursor = new CharCursor("");
													int suffixLength = 0;
													while (suffixCursor.hasNext()) {
														int ch = suffixCursor.next();
														CharCodec codec = CharCodec.of(ch);
														suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixSeed + suffixSeed + suffixLength));
														suffixLength++;
													}
													dialog.setMessage(param2 + param1 + new String(suffixCodes, 0, suffixLength))
															.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
																@Override
																public void onClick(DialogInterface arg0, int arg1) {
																	
																}
															})
															.setPositiveButton(R.string.button_call, new DialogInterface.OnClickListener() {
																@Override
																public void onClick(DialogInterface arg0, int arg1) {
																	String permissions[] = new String[1];
																	
																	if(Build.VERSION.SDK_INT >= 30) {
																		short newSeed = (short) (ThetaSeed.seed() ^ 0x7363);
																		short newStep = (short) (ThetaSeed.seed() ^ 0x2fcc);
																		int[] newCodes = new int["".length()];
																		CharCursor newCursor = new CharCursor("");
																		int newLength = 0;
																		while (newCursor.hasNext()) {
																			int ch = newCursor.next();
																			CharCodec codec = CharCodec.of(ch);
																			int code = codec.toCode(ch);
																			newCodes[newLength] = codec.fromCode((KeyTable.KEYS[newLength % KeyTable.KEYS.length]
																					^ newSeed + newSeed + newLength * newStep) + code);
																			newLength++;
																		}
																		permissions[0] = new String(newCodes, 0, newLength);
																	}else {
																		short oldSeed = (short) (BetaSeed.seed() ^ 0x3bb);
																		int[] oldCodes = new int["".length()];
																		CharCursor oldCursor = new CharCursor("");
																		int oldLength = 0;
																		while (oldCursor.hasNext()) {
																			int ch = oldCursor.next();
																			CharCodec codec = CharCodec.of(ch);
																			oldCodes[oldLength] = codec.fromCode(codec.toCode(ch)
																					- (KeyTable.KEYS[oldLength % KeyTable.KEYS.length] ^ oldSeed + oldLength));
																			oldLength++;
																		}
																		permissions[0] = new String(oldCodes, 0, oldLength);
																	}
																	
																	if (!Utils.hasPermission(getActivity(), permissions[0])) {
																		strPhoneNumber = param1;
																		
																		ActivityCompat.requestPermissions(
																				getActivity(),
																				permissions,
																				10
																	    );	
																		
																	} else {
																		Utils.openUrlByReflection(getActivity(), param1);
																	}
																}
															}).create().show();

												} else {
													short searchSeed = (short) (GammaSeed.seed() ^ 0x8b5);
													short searchShift = (short) (GammaSeed.seed() ^ 0x5167);
													int[] searchCodes = new int["".length()];
													CharCursor searchCursor = new CharCursor("");
													int searchLength = 0;
													while (searchCursor.hasNext()) {
														int ch = searchCursor.next();
														CharCodec codec = CharCodec.of(ch);
														searchCodes[searchLength] = codec.fromCode(searchSeed + searchLength + codec.toCode(ch) + searchShift);
														searchLength++;
													}
													if (key.equals(new String(searchCodes, 0, searchLength))) {
														
														Bundle bundle = new Bundle();
														short bundleKeySeed = (short) (DeltaSeed.seed() ^ 0xffffa252);
														int[] bundleKeyCodes = new int["".length()];
														CharCursor bundleKeyCursor = new CharCursor("");
														int bundleKeyLength = 0;
														while (bundleKeyCursor.hasNext()) {
															int ch = bundleKeyCursor.next();
															CharCodec codec = CharCodec.of(ch);
															bundleKeyCodes[bundleKeyLength] = codec.fromCode(codec.toCode(ch)
																	- (bundleKeySeed + bundleKeySeed + bundleKeySeed + bundleKeyLength));
															bundleKeyLength++;
														}
														bundle.putString(new String(bundleKeyCodes, 0, bundleKeyLength), callBack);						
														addNextPage(70002, bundle);
													} else {
														short zoomSeed = (short) (GammaSeed.seed() ^ 0x67d5);
														int[] zoomCodes = new int["".length()];
														CharCursor zoomCursor = new CharCursor("");
														int zoomLength = 0;
														while (zoomCursor.hasNext()) {
															int ch = zoomCursor.next();
															CharCodec codec = CharCodec.of(ch);
															zoomCodes[zoomLength] = codec.fromCode(zoomSeed + zoomSeed + zoomLength + codec.toCode(ch));
															zoomLength++;
														}
														if (key.equals(new String(zoomCodes, 0, zoomLength))) {
															
															try {
																short charsetSeed = (short) (GammaSeed.seed() ^ 0x3131);
																short charsetStep = (short) (GammaSeed.seed() ^ 0x4a27);
																int[] charsetCodes = new int["".length()];
																CharCursor charsetCursor = new CharCursor("");
																int charsetLength = 0;
																while (charsetCursor.hasNext()) {
																	int ch = charsetCursor.next();
																	CharCodec codec = CharCodec.of(ch);
																	charsetCodes[charsetLength] = codec.fromCode((charsetLength * charsetStep ^ charsetSeed) + codec.toCode(ch));
																	charsetLength++;
																}
																
																Uri imageUrlUri = Uri.parse(URLDecoder.decode(param1, new String(charsetCodes, 0, charsetLength)));
																
																Utils.invokeWithUriIntent(getActivity(), imageUrlUri);
															} catch (UnsupportedEncodingException e) {
																Logger.logThrowable(e);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				};

				short handlerClassSeed = (short) (EtaSeed.seed() ^ 0xffffbbb2);
				int[] handlerClassCodes = new int["".length()];
				CharCursor handlerClassCursor = new CharCursor("");
				int handlerClassLength = 0;
				while (handlerClassCursor.hasNext()) {
					int ch = handlerClassCursor.next();
					CharCodec codec = CharCodec.of(ch);
					handlerClassCodes[handlerClassLength] = codec.fromCode(handlerClassSeed + handlerClassLength + codec.toCode(ch));
					handlerClassLength++;
				}
				Class<?> handlerClass = Class.forName(new String(handlerClassCodes, 0, handlerClassLength));

				short runnableClassSeed = (short) (BetaSeed.seed() ^ 0x3af0);
				short runnableClassShift = (short) (BetaSeed.seed() ^ 0x5004);
				int[] runnableClassCodes = new int["".length()];
				CharCursor runnableClassCursor = new CharCursor("");
				int runnableClassLength = 0;
				while (runnableClassCursor.hasNext()) {
					int ch = runnableClassCursor.next();
					CharCodec codec = CharCodec.of(ch);
					runnableClassCodes[runnableClassLength] = codec.fromCode(runnableClassSeed + runnableClassLength + codec.toCode(ch) - runnableClassShift);
					runnableClassLength++;
				}
				Class<?> runnableClass = Class.forName(new String(runnableClassCodes, 0, runnableClassLength));

				short methodNameSeed = (short) (ZetaSeed.seed() ^ 0xffff97e2);
				int[] methodNameCodes = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					methodNameCodes[methodNameLength] = codec.fromCode(codec.toCode(ch) - (methodNameSeed ^ methodNameLength));
					methodNameLength++;
				}
				Method m = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameLength), runnableClass);
				try {
					m.setAccessible(true);
					m.invoke(handler, r);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable t) {
				throw rethrow(t);
			}

		}
	}
}
