package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.net.URLDecoder;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedHolder;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import codec.SeedStore;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	private Bundle bundle;


	private void requestCheckExChangePoint(final String type, final String path, final String agreementValue, final String title,
										   final String agreementTitle, final String agreementMsg) {

		short k1;
		short k2;
		int[] chars;
		CharCursor cursor;
		int len;

		// key used to encrypt the request fields
		k1 = (short) (SeedRegistry.getSeed() ^ 0xffffeb98);
		k2 = (short) (SeedRegistry.getSeed() ^ 0xffff9a84);
		chars = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.forChar(c);
			chars[len] = codec.fromCode((len * k2 ^ k1) + codec.toCode(c));
			len++;
		}
		String keycd = new String(chars, 0, len);

		mProgress.show();

		final HandShakeManager hsm = AppManager.getHandShakeManager();

		byte[] check_deviceuuid;
		byte[] check_pref1;
		byte[] check_pref2;
		byte[] check_agreement;

		try {
			check_deviceuuid = hsm.encrypt(keycd, AppManager.getDeviceUniqueId().getBytes());

			k1 = (short) (SeedRegistry.getSeed() ^ 0xfffff293);
			chars = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forChar(c);
				chars[len] = codec.fromCode(k1 + k1 + k1 + len + codec.toCode(c));
				len++;
			}
			String prefKey1 = new String(chars, 0, len);
			check_pref1 = hsm.encrypt(keycd, mPreferences.getString(prefKey1, null).getBytes());

			k1 = (short) (SeedState.getSeed() ^ 0xffffd5fa);
			k2 = (short) (SeedState.getSeed() ^ 0xffff88b2);
			chars = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharCodec codec = CharCodec.forChar(c);
				int code = codec.toCode(c);
				chars[len] = codec.fromCode((KeyTable.table[len % KeyTable.table.length] ^ k1 + k1 + len * k2) + code);
				len++;
			}
			String prefKey2 = new String(chars, 0, len);
			check_pref2 = hsm.encrypt(keycd, mPreferences.getString(prefKey2, null).getBytes());

			check_agreement = hsm.encrypt(keycd, agreementValue.getBytes());

			mRequestQueue.add(HttpHelper.getCheckExChangeSignup(Utils.getVersionName(getActivity()), check_deviceuuid, check_pref1, check_pref2, check_agreement,
					new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(BaseVO response) {

							mProgress.dismiss();

							short k1;
							short k2;
							int[] chars;
							CharCursor cursor;
							int len;

							int resultCode = response.getResultCode();

							switch (resultCode) {

								case 0:
									try {
										k1 = (short) (SeedStore.getSeed() ^ 0xec);
										k2 = (short) (SeedStore.getSeed() ^ 0x1766);
										chars = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.next();
											CharCodec codec = CharCodec.forChar(c);
											int code = codec.toCode(c);
											chars[len] = codec.fromCode((KeyTable.table[len % KeyTable.table.length] ^ k1 + k1 + len * k2) + code);
											len++;
										}
										String decryptKey = new String(chars, 0, len);

										byte[] cyphertext = hsm.decrypt(decryptKey, response.getData().getBytes());
										String jsonstring = new String(cyphertext);
										Gson gson = new Gson();
										String yn = gson.fromJson(jsonstring, EMoneyVO.class).getExChangeSignupYn().toUpperCase();

										k1 = (short) (SeedStore.getSeed() ^ 0x35a0);
										chars = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.next();
											CharCodec codec = CharCodec.forChar(c);
											chars[len] = codec.fromCode(codec.toCode(c) - (KeyTable.table[len % KeyTable.table.length] ^ k1 + len));
											len++;
										}
										String signedUpValue = new String(chars, 0, len);

										boolean signedUp = yn.equals(signedUpValue);

										k1 = (short) (SeedRegistry.getSeed() ^ 0xffff844b);
										chars = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.next();
											CharCodec codec = CharCodec.forChar(c);
											chars[len] = codec.fromCode((k1 ^ len) + codec.toCode(c));
											len++;
										}
										String titleKey = new String(chars, 0, len);

										k1 = (short) (RandomSource.getSeed() ^ 0x4647);
										k2 = (short) (RandomSource.getSeed() ^ 0x54bc);
										chars = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.next();
											CharCodec codec = CharCodec.forChar(c);
											chars[len] = codec.fromCode(codec.toCode(c) - (k1 + len) - k2);
											len++;
										}
										String charset = new String(chars, 0, len);

										if (signedUp) {
											k1 = (short) (SeedProvider.getSeed() ^ 0xfffff523);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(codec.toCode(c) - (k1 + len));
												len++;
											}
											String action = new String(chars, 0, len);

											Intent intent = new Intent(action);

											k1 = (short) (RandomSource.getSeed() ^ 0x748e);
											k2 = (short) (RandomSource.getSeed() ^ 0x1c28);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(codec.toCode(c) - (k1 + len) + k2);
												len++;
											}
											String fromKey = new String(chars, 0, len);

											intent.putExtra(fromKey, 146);
											intent.putExtra(titleKey, URLDecoder.decode(title, charset));

											k1 = (short) (SeedStore.getSeed() ^ 0x1028);
											k2 = (short) (SeedStore.getSeed() ^ 0x2550);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(codec.toCode(c) - (KeyTable.table[len % KeyTable.table.length] ^ len * k2 + k1));
												len++;
											}
											String pathKey = new String(chars, 0, len);

											intent.putExtra(pathKey, URLDecoder.decode(path, charset));

											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
											getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
										} else {
											k1 = (short) (SeedStore.getSeed() ^ 0x73e2);
											k2 = (short) (SeedStore.getSeed() ^ 0x2842);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(codec.toCode(c) - (len * k2 ^ k1));
												len++;
											}
											String action = new String(chars, 0, len);

											Intent intent = new Intent(action);

											k1 = (short) (SeedHolder.getSeed() ^ 0x1d1a);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(k1 + len + codec.toCode(c));
												len++;
											}
											String pathKey = new String(chars, 0, len);

											intent.putExtra(pathKey, URLDecoder.decode(path, charset));
											intent.putExtra(titleKey, URLDecoder.decode(title, charset));

											k1 = (short) (SeedProvider.getSeed() ^ 0xffffdaec);
											k2 = (short) (SeedProvider.getSeed() ^ 0xffffa04a);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(k1 + len + codec.toCode(c) - k2);
												len++;
											}
											String agreementTitleKey = new String(chars, 0, len);

											intent.putExtra(agreementTitleKey, URLDecoder.decode(agreementTitle, charset));

											k1 = (short) (SeedStore.getSeed() ^ 0x1fe7);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												chars[len] = codec.fromCode(codec.toCode(c) - (k1 ^ len));
												len++;
											}
											String agreementMsgKey = new String(chars, 0, len);

											intent.putExtra(agreementMsgKey, URLDecoder.decode(agreementMsg, charset));

											k1 = (short) (SeedStore.getSeed() ^ 0x5765);
											chars = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.next();
												CharCodec codec = CharCodec.forChar(c);
												int code = codec.toCode(c);
												chars[len] = codec.fromCode((KeyTable.table[len % KeyTable.table.length] ^ k1 + k1 + len) + code);
												len++;
											}
											String agreementValueKey = new String(chars, 0, len);

											intent.putExtra(agreementValueKey, Long.parseLong(agreementValue));

											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
										}
									} catch (Exception e) {
										// failures while reading the result are ignored
									}
									break;

								case 17: {
									Bundle bundle = new Bundle();

									k1 = (short) (SeedState.getSeed() ^ 0xffffc04f);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode(codec.toCode(c) - (k1 + k1 + k1 + len));
										len++;
									}
									bundle.putString(new String(chars, 0, len), response.getUpdateFlag());

									k1 = (short) (SeedSource.getSeed() ^ 0xffffa2fd);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode(k1 + k1 + len + codec.toCode(c));
										len++;
									}
									bundle.putString(new String(chars, 0, len), response.getMarketurl());

									k1 = (short) (SeedRegistry.getSeed() ^ 0xffff9b85);
									k2 = (short) (SeedRegistry.getSeed() ^ 0xffffe31a);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode((len * k2 ^ k1) + codec.toCode(c));
										len++;
									}
									bundle.putString(new String(chars, 0, len), response.getAppver());

									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										k1 = (short) (SeedSource.getSeed() ^ 0xffff8208);
										chars = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.next();
											CharCodec codec = CharCodec.forChar(c);
											chars[len] = codec.fromCode(k1 + k1 + k1 + len + codec.toCode(c));
											len++;
										}
										bundle.putString(new String(chars, 0, len), response.getFlagMsg());
									}
									sendMessage(17, bundle);
									break;
								}

								default: {
									k1 = (short) (SeedRegistry.getSeed() ^ 0xffffc126);
									k2 = (short) (SeedRegistry.getSeed() ^ 0xffffcee1);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode(k1 + len + codec.toCode(c) - k2);
										len++;
									}
									String endTimeKey = new String(chars, 0, len);

									k1 = (short) (RandomSource.getSeed() ^ 0x363d);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode(codec.toCode(c) - (k1 ^ len));
										len++;
									}
									String endDateKey = new String(chars, 0, len);

									k1 = (short) (SeedState.getSeed() ^ 0xffffe713);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										int code = codec.toCode(c);
										chars[len] = codec.fromCode((KeyTable.table[len % KeyTable.table.length] ^ k1 + k1 + len) + code);
										len++;
									}
									String startTimeKey = new String(chars, 0, len);

									k1 = (short) (SeedHolder.getSeed() ^ 0x25d3);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode(codec.toCode(c) - (k1 + k1 + len));
										len++;
									}
									String startDateKey = new String(chars, 0, len);

									k1 = (short) (RandomSource.getSeed() ^ 0x5f34);
									k2 = (short) (RandomSource.getSeed() ^ 0x5489);
									chars = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.next();
										CharCodec codec = CharCodec.forChar(c);
										chars[len] = codec.fromCode(k1 + len + codec.toCode(c) + k2);
										len++;
									}
									String msgKey = new String(chars, 0, len);

									if (resultCode == 1309) {
										try {
											Bundle bundle = new Bundle();
											bundle.putString(msgKey, response.getMsg());
											bundle.putString(startDateKey, response.getStartDate());
											bundle.putString(startTimeKey, response.getStartTime());
											bundle.putString(endDateKey, response.getEndDate());
											bundle.putString(endTimeKey, response.getEndTime());
											sendMessage(1309, bundle);
										} catch (Exception e) {
											sendMessage(10000);
										}
									} else if (resultCode != 999 && resultCode != 2999) {
										Bundle bundle = new Bundle();
										bundle.putString(msgKey, response.getResultMsg());
										sendMessage(response.getResultCode(), bundle);
									} else {
										Bundle bundle = new Bundle();
										bundle.putString(startDateKey, response.getStartDate());
										bundle.putString(startTimeKey, response.getStartTime());
										bundle.putString(endDateKey, response.getEndDate());
										bundle.putString(endTimeKey, response.getEndTime());
										bundle.putString(msgKey, response.getMsg());
										sendMessage(response.getResultCode(), bundle);
									}
									break;
								}
							}
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					mProgress.dismiss();

					short k1;
					short k2;
					int[] chars;
					CharCursor cursor;
					int len;

					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();

						k1 = (short) (SeedRegistry.getSeed() ^ 0xffff8ed1);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							chars[len] = codec.fromCode(codec.toCode(c) - (k1 + k1 + len));
							len++;
						}
						bundle.putInt(new String(chars, 0, len), 50002);

						k1 = (short) (SeedHolder.getSeed() ^ 0x3bc6);
						k2 = (short) (SeedHolder.getSeed() ^ 0x2c09);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							chars[len] = codec.fromCode(k1 + len + codec.toCode(c) + k2);
							len++;
						}
						bundle.putString(new String(chars, 0, len), type);

						k1 = (short) (SeedProvider.getSeed() ^ 0xffff8a95);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							chars[len] = codec.fromCode(codec.toCode(c) - (k1 + k1 + k1 + len));
							len++;
						}
						bundle.putString(new String(chars, 0, len), path);

						k1 = (short) (SeedProvider.getSeed() ^ 0xffffc27f);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							chars[len] = codec.fromCode(k1 + k1 + len + codec.toCode(c));
							len++;
						}
						bundle.putString(new String(chars, 0, len), agreementValue);

						k1 = (short) (RandomSource.getSeed() ^ 0x6c87);
						k2 = (short) (RandomSource.getSeed() ^ 0x1a12);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							chars[len] = codec.fromCode((len * k2 ^ k1) + codec.toCode(c));
							len++;
						}
						bundle.putString(new String(chars, 0, len), title);

						k1 = (short) (SeedStore.getSeed() ^ 0x3c29);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							chars[len] = codec.fromCode(k1 + k1 + k1 + len + codec.toCode(c));
							len++;
						}
						bundle.putString(new String(chars, 0, len), agreementTitle);

						k1 = (short) (SeedRegistry.getSeed() ^ 0xffffb200);
						k2 = (short) (SeedRegistry.getSeed() ^ 0xffffb4db);
						chars = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.forChar(c);
							int code = codec.toCode(c);
							chars[len] = codec.fromCode((KeyTable.table[len % KeyTable.table.length] ^ k1 + k1 + len * k2) + code);
							len++;
						}
						bundle.putString(new String(chars, 0, len), agreementMsg);

						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			mProgress.dismiss();

			sendMessage(10000);
		}
	}


}
