package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.net.URLEncoder;

import app.integrity.CharCodec;
import codec.CodePointReader;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedHolder;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import codec.SeedStore;
import codec.SeedTable;
import codec.SeedValue;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

	private View mVBuzzvilGone;
	private String mCursor = "";
	private boolean mBuzzvilRefreshFlag = false;
	private boolean mBuzzvilAdsFlag = false;
	private boolean mNetworkFlag = false;
	private String mBirthdate;	// For buzzvil ads
	private String mSex;	// For buzzvil ads
	private LinearLayout mLlBuzzvil;


	// Requests Buzzvil ads from the current cursor; every string constant is decoded at runtime.
	private void requestBuzzvilAds() {
		short cursorLabelSeed = (short) (SeedRegistry.value() ^ 0x1a84);
		short cursorLabelStep = (short) (SeedRegistry.value() ^ 0x454a);
		int[] cursorLabelCodes = new int["".length()];
		CodePointReader cursorLabelReader = new CodePointReader("");
		int cursorLabelLen = 0;
		while (cursorLabelReader.hasNext()) {
			int ch = cursorLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			cursorLabelCodes[cursorLabelLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[cursorLabelLen % KeyTable.KEYS.length] ^ cursorLabelLen * cursorLabelStep + cursorLabelSeed));
			cursorLabelLen++;
		}
		String cursorLogLabel = new String(cursorLabelCodes, 0, cursorLabelLen);
		short modelLabelSeed = (short) (SeedState.value() ^ 0x6084);
		short modelLabelStep = (short) (SeedState.value() ^ 0x4219);
		int[] modelLabelCodes = new int["".length()];
		CodePointReader modelLabelReader = new CodePointReader("");
		int modelLabelLen = 0;
		while (modelLabelReader.hasNext()) {
			int ch = modelLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			modelLabelCodes[modelLabelLen] = codec.fromCode(codec.toCode(ch) - (modelLabelLen * modelLabelStep ^ modelLabelSeed));
			modelLabelLen++;
		}
		String modelLogLabel = new String(modelLabelCodes, 0, modelLabelLen);
		short encodedLabelSeed = (short) (SeedState.value() ^ 0x5d5f);
		int[] encodedLabelCodes = new int["".length()];
		CodePointReader encodedLabelReader = new CodePointReader("");
		int encodedLabelLen = 0;
		while (encodedLabelReader.hasNext()) {
			int ch = encodedLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			encodedLabelCodes[encodedLabelLen] = codec.fromCode(encodedLabelSeed + encodedLabelLen + codec.toCode(ch));
			encodedLabelLen++;
		}
		String encodedLogLabel = new String(encodedLabelCodes, 0, encodedLabelLen);
		short sexLabelSeed = (short) (SeedStore.value() ^ 0x3c7e);
		short sexLabelStep = (short) (SeedStore.value() ^ 0x685a);
		int[] sexLabelCodes = new int["".length()];
		CodePointReader sexLabelReader = new CodePointReader("");
		int sexLabelLen = 0;
		while (sexLabelReader.hasNext()) {
			int ch = sexLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			sexLabelCodes[sexLabelLen] = codec.fromCode(sexLabelSeed + sexLabelLen + codec.toCode(ch) - sexLabelStep);
			sexLabelLen++;
		}
		String sexLogLabel = new String(sexLabelCodes, 0, sexLabelLen);
		short birthdateLabelSeed = (short) (SeedHolder.value() ^ 0xffffffdf);
		int[] birthdateLabelCodes = new int["".length()];
		CodePointReader birthdateLabelReader = new CodePointReader("");
		int birthdateLabelLen = 0;
		while (birthdateLabelReader.hasNext()) {
			int ch = birthdateLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			birthdateLabelCodes[birthdateLabelLen] = codec.fromCode(codec.toCode(ch) - (birthdateLabelSeed ^ birthdateLabelLen));
			birthdateLabelLen++;
		}
		String birthdateLogLabel = new String(birthdateLabelCodes, 0, birthdateLabelLen);
		short deviceIdLabelSeed = (short) (RandomSource.value() ^ 0xfffff0a3);
		int[] deviceIdLabelCodes = new int["".length()];
		CodePointReader deviceIdLabelReader = new CodePointReader("");
		int deviceIdLabelLen = 0;
		while (deviceIdLabelReader.hasNext()) {
			int ch = deviceIdLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.toCode(ch);
			deviceIdLabelCodes[deviceIdLabelLen] = codec.fromCode((KeyTable.KEYS[deviceIdLabelLen % KeyTable.KEYS.length] ^ deviceIdLabelSeed + deviceIdLabelSeed + deviceIdLabelLen) + decoded);
			deviceIdLabelLen++;
		}
		String deviceIdLogLabel = new String(deviceIdLabelCodes, 0, deviceIdLabelLen);
		short secondPrefLabelSeed = (short) (SeedHolder.value() ^ 0xffff89b5);
		int[] secondPrefLabelCodes = new int["".length()];
		CodePointReader secondPrefLabelReader = new CodePointReader("");
		int secondPrefLabelLen = 0;
		while (secondPrefLabelReader.hasNext()) {
			int ch = secondPrefLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			secondPrefLabelCodes[secondPrefLabelLen] = codec.fromCode(codec.toCode(ch) - (secondPrefLabelSeed + secondPrefLabelSeed + secondPrefLabelLen));
			secondPrefLabelLen++;
		}
		String secondPrefLogLabel = new String(secondPrefLabelCodes, 0, secondPrefLabelLen);
		short firstPrefLabelSeed = (short) (SeedProvider.value() ^ 0xffffbd21);
		short firstPrefLabelStep = (short) (SeedProvider.value() ^ 0xffffe6d6);
		int[] firstPrefLabelCodes = new int["".length()];
		CodePointReader firstPrefLabelReader = new CodePointReader("");
		int firstPrefLabelLen = 0;
		while (firstPrefLabelReader.hasNext()) {
			int ch = firstPrefLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			firstPrefLabelCodes[firstPrefLabelLen] = codec.fromCode(firstPrefLabelSeed + firstPrefLabelLen + codec.toCode(ch) + firstPrefLabelStep);
			firstPrefLabelLen++;
		}
		String firstPrefLogLabel = new String(firstPrefLabelCodes, 0, firstPrefLabelLen);
		short secondParamLabelSeed = (short) (SeedState.value() ^ 0x4100);
		int[] secondParamLabelCodes = new int["".length()];
		CodePointReader secondParamLabelReader = new CodePointReader("");
		int secondParamLabelLen = 0;
		while (secondParamLabelReader.hasNext()) {
			int ch = secondParamLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			secondParamLabelCodes[secondParamLabelLen] = codec.fromCode(codec.toCode(ch) - (secondParamLabelSeed + secondParamLabelSeed + secondParamLabelSeed + secondParamLabelLen));
			secondParamLabelLen++;
		}
		String secondParamLogLabel = new String(secondParamLabelCodes, 0, secondParamLabelLen);
		short firstParamLabelSeed = (short) (SeedRegistry.value() ^ 0x431d);
		int[] firstParamLabelCodes = new int["".length()];
		CodePointReader firstParamLabelReader = new CodePointReader("");
		int firstParamLabelLen = 0;
		while (firstParamLabelReader.hasNext()) {
			int ch = firstParamLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			firstParamLabelCodes[firstParamLabelLen] = codec.fromCode(firstParamLabelSeed + firstParamLabelSeed + firstParamLabelLen + codec.toCode(ch));
			firstParamLabelLen++;
		}
		String firstParamLogLabel = new String(firstParamLabelCodes, 0, firstParamLabelLen);
		short startLogSeed = (short) (SeedRegistry.value() ^ 0x604c);
		short startLogStep = (short) (SeedRegistry.value() ^ 0x4359);
		int[] startLogCodes = new int["".length()];
		CodePointReader startLogReader = new CodePointReader("");
		int startLogLen = 0;
		while (startLogReader.hasNext()) {
			int ch = startLogReader.next();
			CharCodec codec = CharCodec.of(ch);
			startLogCodes[startLogLen] = codec.fromCode((startLogLen * startLogStep ^ startLogSeed) + codec.toCode(ch));
			startLogLen++;
		}
		Logger.logDebug(new String(startLogCodes, 0, startLogLen));
		mNetworkFlag = true;
		short firstParamSeed = (short) (SeedProvider.value() ^ 0xffffaf16);
		int[] firstParamCodes = new int["".length()];
		CodePointReader firstParamReader = new CodePointReader("");
		int firstParamLen = 0;
		while (firstParamReader.hasNext()) {
			int ch = firstParamReader.next();
			CharCodec codec = CharCodec.of(ch);
			firstParamCodes[firstParamLen] = codec.fromCode(firstParamSeed + firstParamSeed + firstParamSeed + firstParamLen + codec.toCode(ch));
			firstParamLen++;
		}
		String firstParam = new String(firstParamCodes, 0, firstParamLen);
		short secondParamSeed = (short) (SeedRegistry.value() ^ 0x6bcf);
		short secondParamStep = (short) (SeedRegistry.value() ^ 0x3075);
		int[] secondParamCodes = new int["".length()];
		CodePointReader secondParamReader = new CodePointReader("");
		int secondParamLen = 0;
		while (secondParamReader.hasNext()) {
			int ch = secondParamReader.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.toCode(ch);
			secondParamCodes[secondParamLen] = codec.fromCode((KeyTable.KEYS[secondParamLen % KeyTable.KEYS.length] ^ secondParamSeed + secondParamSeed + secondParamLen * secondParamStep) + decoded);
			secondParamLen++;
		}
		String secondParam = new String(secondParamCodes, 0, secondParamLen);
		Exception e;
		readPrefs: {
			SecurePreferences preferences;
			try {
				preferences = this.mPreferences;
			} catch (Exception ex) {
				e = ex;
				break readPrefs;
			}
			short firstPrefKeySeed = (short) (SeedRegistry.value() ^ 0x4add);
			int[] firstPrefKeyCodes = new int["".length()];
			CodePointReader firstPrefKeyReader = new CodePointReader("");
			int firstPrefKeyLen = 0;
			while (firstPrefKeyReader.hasNext()) {
				int ch = firstPrefKeyReader.next();
				CharCodec codec = CharCodec.of(ch);
				firstPrefKeyCodes[firstPrefKeyLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[firstPrefKeyLen % KeyTable.KEYS.length] ^ firstPrefKeySeed + firstPrefKeyLen));
				firstPrefKeyLen++;
			}
			String firstPrefKey = new String(firstPrefKeyCodes, 0, firstPrefKeyLen);
			buildRequest: {
				String firstPrefValue;
				checkFirstPref: {
					try {
						firstPrefValue = preferences.getString(firstPrefKey, "");
						if (!TextUtils.isEmpty(firstPrefValue)) {
							break checkFirstPref;
						}
					} catch (Exception ex) {
						e = ex;
						break buildRequest;
					}
					// Fallback when the stored value is empty
					short firstPrefDefaultSeed = (short) (SeedProvider.value() ^ 0xffffc036);
					int[] firstPrefDefaultCodes = new int["".length()];
					CodePointReader firstPrefDefaultReader = new CodePointReader("");
					int firstPrefDefaultLen = 0;
					while (firstPrefDefaultReader.hasNext()) {
						int ch = firstPrefDefaultReader.next();
						CharCodec codec = CharCodec.of(ch);
						firstPrefDefaultCodes[firstPrefDefaultLen] = codec.fromCode((firstPrefDefaultSeed ^ firstPrefDefaultLen) + codec.toCode(ch));
						firstPrefDefaultLen++;
					}
					firstPrefValue = new String(firstPrefDefaultCodes, 0, firstPrefDefaultLen);
				}
				SecurePreferences secondPreferences;
				try {
					secondPreferences = this.mPreferences;
				} catch (Exception ex) {
					e = ex;
					break buildRequest;
				}
				short secondPrefKeySeed = (short) (SeedRegistry.value() ^ 0x58ad);
				short secondPrefKeyStep = (short) (SeedRegistry.value() ^ 0x77bf);
				int[] secondPrefKeyCodes = new int["".length()];
				CodePointReader secondPrefKeyReader = new CodePointReader("");
				int secondPrefKeyLen = 0;
				while (secondPrefKeyReader.hasNext()) {
					int ch = secondPrefKeyReader.next();
					CharCodec codec = CharCodec.of(ch);
					secondPrefKeyCodes[secondPrefKeyLen] = codec.fromCode(codec.toCode(ch) - (secondPrefKeySeed + secondPrefKeyLen) - secondPrefKeyStep);
					secondPrefKeyLen++;
				}
				String secondPrefKey = new String(secondPrefKeyCodes, 0, secondPrefKeyLen);
				String secondPrefValue;
				String deviceId;
				String birthdate;
				String sex;
				try {
					secondPrefValue = secondPreferences.getString(secondPrefKey, "");
					deviceId = Utils.getDeviceId();
					birthdate = this.mBirthdate;
					sex = this.mSex;
				} catch (Exception ex) {
					e = ex;
					break buildRequest;
				}
				short encodeSourceSeed = (short) (SeedHolder.value() ^ 0xffffcb58);
				int[] encodeSourceCodes = new int["".length()];
				CodePointReader encodeSourceReader = new CodePointReader("");
				int encodeSourceLen = 0;
				while (encodeSourceReader.hasNext()) {
					int ch = encodeSourceReader.next();
					CharCodec codec = CharCodec.of(ch);
					encodeSourceCodes[encodeSourceLen] = codec.fromCode(codec.toCode(ch) - (encodeSourceSeed + encodeSourceLen));
					encodeSourceLen++;
				}
				String encodeSource = new String(encodeSourceCodes, 0, encodeSourceLen);
				short charsetSeed = (short) (SeedProvider.value() ^ 0xffff8303);
				short charsetStep = (short) (SeedProvider.value() ^ 0xffff8b51);
				int[] charsetCodes = new int["".length()];
				CodePointReader charsetReader = new CodePointReader("");
				int charsetLen = 0;
				while (charsetReader.hasNext()) {
					int ch = charsetReader.next();
					CharCodec codec = CharCodec.of(ch);
					charsetCodes[charsetLen] = codec.fromCode(codec.toCode(ch) - (charsetSeed + charsetLen) + charsetStep);
					charsetLen++;
				}
				String charsetName = new String(charsetCodes, 0, charsetLen);
				String encodedValue;
				try {
					encodedValue = URLEncoder.encode(encodeSource, charsetName);
				} catch (Exception ex) {
					e = ex;
					break buildRequest;
				}
				short ninthParamSeed = (short) (RandomSource.value() ^ 0xffff84ef);
				short ninthParamStep = (short) (RandomSource.value() ^ 0xffffb46a);
				int[] ninthParamCodes = new int["".length()];
				CodePointReader ninthParamReader = new CodePointReader("");
				int ninthParamLen = 0;
				while (ninthParamReader.hasNext()) {
					int ch = ninthParamReader.next();
					CharCodec codec = CharCodec.of(ch);
					ninthParamCodes[ninthParamLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[ninthParamLen % KeyTable.KEYS.length] ^ ninthParamLen * ninthParamStep + ninthParamSeed));
					ninthParamLen++;
				}
				String ninthParam = new String(ninthParamCodes, 0, ninthParamLen);
				short tenthParamSeed = (short) (SeedHolder.value() ^ 0xffffae12);
				short tenthParamStep = (short) (SeedHolder.value() ^ 0xffffd638);
				int[] tenthParamCodes = new int["".length()];
				CodePointReader tenthParamReader = new CodePointReader("");
				int tenthParamLen = 0;
				while (tenthParamReader.hasNext()) {
					int ch = tenthParamReader.next();
					CharCodec codec = CharCodec.of(ch);
					tenthParamCodes[tenthParamLen] = codec.fromCode(codec.toCode(ch) - (tenthParamLen * tenthParamStep ^ tenthParamSeed));
					tenthParamLen++;
				}
				String tenthParam = new String(tenthParamCodes, 0, tenthParamLen);
				sendRequest: {
					String model;
					try {
						model = Build.MODEL;
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short twelfthParamSeed = (short) (SeedProvider.value() ^ 0xffffe308);
					int[] twelfthParamCodes = new int["".length()];
					CodePointReader twelfthParamReader = new CodePointReader("");
					int twelfthParamLen = 0;
					while (twelfthParamReader.hasNext()) {
						int ch = twelfthParamReader.next();
						CharCodec codec = CharCodec.of(ch);
						twelfthParamCodes[twelfthParamLen] = codec.fromCode(twelfthParamSeed + twelfthParamLen + codec.toCode(ch));
						twelfthParamLen++;
					}
					String twelfthParam = new String(twelfthParamCodes, 0, twelfthParamLen);
					try {
						Logger.logDebug(firstParamLogLabel.concat(firstParam));
						Logger.logDebug(secondParamLogLabel.concat(secondParam));
						Logger.logDebug(firstPrefLogLabel + firstPrefValue);
						Logger.logDebug(secondPrefLogLabel + secondPrefValue);
						Logger.logDebug(deviceIdLogLabel + deviceId);
						Logger.logDebug(birthdateLogLabel + birthdate);
						Logger.logDebug(sexLogLabel + sex);
						Logger.logDebug(encodedLogLabel + encodedValue);
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short firstExtraLineSeed = (short) (SeedRegistry.value() ^ 0x1a97);
					short firstExtraLineStep = (short) (SeedRegistry.value() ^ 0x258a);
					int[] firstExtraLineCodes = new int["".length()];
					CodePointReader firstExtraLineReader = new CodePointReader("");
					int firstExtraLineLen = 0;
					while (firstExtraLineReader.hasNext()) {
						int ch = firstExtraLineReader.next();
						CharCodec codec = CharCodec.of(ch);
						firstExtraLineCodes[firstExtraLineLen] = codec.fromCode(firstExtraLineSeed + firstExtraLineLen + codec.toCode(ch) - firstExtraLineStep);
						firstExtraLineLen++;
					}
					String firstExtraLine = new String(firstExtraLineCodes, 0, firstExtraLineLen);
					try {
						Logger.logDebug(firstExtraLine);
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short secondExtraLineSeed = (short) (SeedValue.value() ^ 0xffffd3e0);
					int[] secondExtraLineCodes = new int["".length()];
					CodePointReader secondExtraLineReader = new CodePointReader("");
					int secondExtraLineLen = 0;
					while (secondExtraLineReader.hasNext()) {
						int ch = secondExtraLineReader.next();
						CharCodec codec = CharCodec.of(ch);
						secondExtraLineCodes[secondExtraLineLen] = codec.fromCode(codec.toCode(ch) - (secondExtraLineSeed ^ secondExtraLineLen));
						secondExtraLineLen++;
					}
					String secondExtraLine = new String(secondExtraLineCodes, 0, secondExtraLineLen);
					try {
						Logger.logDebug(secondExtraLine);
						Logger.logDebug(modelLogLabel + model);
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short thirdExtraLineSeed = (short) (SeedProvider.value() ^ 0xffffc3c8);
					int[] thirdExtraLineCodes = new int["".length()];
					CodePointReader thirdExtraLineReader = new CodePointReader("");
					int thirdExtraLineLen = 0;
					while (thirdExtraLineReader.hasNext()) {
						int ch = thirdExtraLineReader.next();
						CharCodec codec = CharCodec.of(ch);
						int decoded = codec.toCode(ch);
						thirdExtraLineCodes[thirdExtraLineLen] = codec.fromCode((KeyTable.KEYS[thirdExtraLineLen % KeyTable.KEYS.length] ^ thirdExtraLineSeed + thirdExtraLineSeed + thirdExtraLineLen) + decoded);
						thirdExtraLineLen++;
					}
					String thirdExtraLine = new String(thirdExtraLineCodes, 0, thirdExtraLineLen);
					RequestQueue requestQueue;
					SSGRequest<BuzzvilVO> buzzvilAds;
					try {
						Logger.logDebug(thirdExtraLine);
						Logger.logDebug(cursorLogLabel + mCursor);
						requestQueue = this.mRequestQueue;
						buzzvilAds = HttpHelper.getBuzzvilAds(firstParam, secondParam, firstPrefValue, secondPrefValue, deviceId, birthdate, sex, encodedValue,
								ninthParam, tenthParam, model, twelfthParam, mCursor, new Response.Listener<BuzzvilVO>() {
							@Override
							public void onResponse(BuzzvilVO vo) {
								short responseLabelSeed = (short) (SeedProvider.value() ^ 0xffffe83a);
								int[] responseLabelCodes = new int["".length()];
								CodePointReader responseLabelReader = new CodePointReader("");
								int responseLabelLen = 0;
								while (responseLabelReader.hasNext()) {
									int ch = responseLabelReader.next();
									CharCodec codec = CharCodec.of(ch);
									responseLabelCodes[responseLabelLen] = codec.fromCode(codec.toCode(ch) - (responseLabelSeed + responseLabelSeed + responseLabelLen));
									responseLabelLen++;
								}
								String responseLogLabel = new String(responseLabelCodes, 0, responseLabelLen);
								Logger.logDebug(responseLogLabel + vo.toString());
								mProgress.dismiss();
								mNetworkFlag = false;


								switch (vo.getResultCode()) {
									case 200: {
										Exception e;
										handleAds: {
											Bundle data;
											try {
												data = new Bundle();
											} catch (Exception ex) {
												e = ex;
												break handleAds;
											}
											short adsKeySeed = (short) (SeedTable.value() ^ 0xffffbfb5);
											int[] adsKeyCodes = new int["".length()];
											CodePointReader adsKeyReader = new CodePointReader("");
											int adsKeyLen = 0;
											while (adsKeyReader.hasNext()) {
												int ch = adsKeyReader.next();
												CharCodec codec = CharCodec.of(ch);
												adsKeyCodes[adsKeyLen] = codec.fromCode(codec.toCode(ch) - (adsKeySeed + adsKeySeed + adsKeySeed + adsKeyLen));
												adsKeyLen++;
											}
											String adsKey = new String(adsKeyCodes, 0, adsKeyLen);
											try {
												data.putParcelableArrayList(adsKey, vo.getAds());

												if (vo.getAds().size() != 0) {
													mCursor = vo.getCursor();
												} else {
													mCursor = "";
												}

												mBuzzvilAdsFlag = false;
												sendMessage(6000, data);
												return;
											} catch (Exception ex) {
												e = ex;
											}
										}
										Logger.logThrowable(e);
										break;
									}

									case 401:
										mLlBuzzvil.setVisibility(View.GONE);
										mVBuzzvilGone.setVisibility(View.VISIBLE);
										break;

									default:

										if (mBuzzvilRefreshFlag) {
											Bundle data = new Bundle();
											short msgKeySeed = (short) (SeedState.value() ^ 0x1b8);
											short msgKeyStep = (short) (SeedState.value() ^ 0x5447);
											int[] msgKeyCodes = new int["".length()];
											CodePointReader msgKeyReader = new CodePointReader("");
											int msgKeyLen = 0;
											while (msgKeyReader.hasNext()) {
												int ch = msgKeyReader.next();
												CharCodec codec = CharCodec.of(ch);
												msgKeyCodes[msgKeyLen] = codec.fromCode(msgKeySeed + msgKeyLen + codec.toCode(ch) + msgKeyStep);
												msgKeyLen++;
											}
											data.putString(new String(msgKeyCodes, 0, msgKeyLen), vo.getResultMsg());
											sendMessage(vo.getResultCode(), data);
											mBuzzvilRefreshFlag = false;
										}
										break;
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								short errorResponseLabelSeed = (short) (RandomSource.value() ^ 0xffff8656);
								int[] errorResponseLabelCodes = new int["".length()];
								CodePointReader errorResponseLabelReader = new CodePointReader("");
								int errorResponseLabelLen = 0;
								while (errorResponseLabelReader.hasNext()) {
									int ch = errorResponseLabelReader.next();
									CharCodec codec = CharCodec.of(ch);
									errorResponseLabelCodes[errorResponseLabelLen] = codec.fromCode(errorResponseLabelSeed + errorResponseLabelSeed + errorResponseLabelLen + codec.toCode(ch));
									errorResponseLabelLen++;
								}
								String errorResponseLogLabel = new String(errorResponseLabelCodes, 0, errorResponseLabelLen);
								Logger.logDebug(errorResponseLogLabel + error.toString());
								mProgress.dismiss();
								mNetworkFlag = false;
							}
						});
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short requestTagSeed = (short) (SeedHolder.value() ^ 0xffffd565);
					int[] requestTagCodes = new int["".length()];
					CodePointReader requestTagReader = new CodePointReader("");
					int requestTagLen = 0;
					while (requestTagReader.hasNext()) {
						int ch = requestTagReader.next();
						CharCodec codec = CharCodec.of(ch);
						requestTagCodes[requestTagLen] = codec.fromCode(codec.toCode(ch) - (requestTagSeed + requestTagSeed + requestTagLen));
						requestTagLen++;
					}
					String requestTag = new String(requestTagCodes, 0, requestTagLen);
					try {
						requestQueue.add(buzzvilAds.setTag(requestTag));
						return;
					} catch (Exception ex) {
						e = ex;
					}
				}
			}
		}
		// Any failure while building or queueing the request ends up here
		short errorLabelSeed = (short) (RandomSource.value() ^ 0xffffe61d);
		short errorLabelStep = (short) (RandomSource.value() ^ 0xffffedf6);
		int[] errorLabelCodes = new int["".length()];
		CodePointReader errorLabelReader = new CodePointReader("");
		int errorLabelLen = 0;
		while (errorLabelReader.hasNext()) {
			int ch = errorLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			errorLabelCodes[errorLabelLen] = codec.fromCode(errorLabelSeed + errorLabelLen + codec.toCode(ch) + errorLabelStep);
			errorLabelLen++;
		}
		String errorLogLabel = new String(errorLabelCodes, 0, errorLabelLen);
		Logger.logDebug(errorLogLabel + e.toString());
		mProgress.dismiss();
		mNetworkFlag = false;
	}

}
