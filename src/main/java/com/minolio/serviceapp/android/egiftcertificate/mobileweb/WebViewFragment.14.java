package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedClock;
import integrity.SeedMixer;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	private void requestDebitRegClause(final Bundle bundle) {
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        short keyC = (short) (RandomSource.nextSeed() ^ 0x534f);
        short keyD = (short) (RandomSource.nextSeed() ^ 0x60ac);
        int[] chars1 = new int["-.01".length()];
        CharCursor cursor1 = new CharCursor("-.01");
        int index = 0;
        while (cursor1.hasNext()) {
            int code = cursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars1[index] = codec.decode(codec.encode(code) - (keyC + index) + keyD);
            index++;
        }
        String encryptParam = new String(chars1, 0, index);

        try {
            short keyE = (short) (RandomSource.nextSeed() ^ 0xe5);
            short keyF = (short) (RandomSource.nextSeed() ^ 0x7ab1);
            int[] chars2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int code = cursor2.nextChar();
                CharCodec codec = CharCodec.forIndex(code);
                chars2[index2] = codec.decode(codec.encode(code) - (KeyTable.table[index2 % KeyTable.table.length] ^ (index2 * keyF + keyE)));
                index2++;
            }
            String prefKey = new String(chars2, 0, index2);
            byte[] clauseCode = handShakeManager.encrypt(encryptParam, mPreferences.getString(prefKey, null).getBytes());

            short keyG = (short) (SeededRandom.nextSeed() ^ 0xffffaeb5);
            short keyH = (short) (SeededRandom.nextSeed() ^ 0xfffff213);
            int[] chars3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int index3 = 0;
            while (cursor3.hasNext()) {
                int code = cursor3.nextChar();
                CharCodec codec = CharCodec.forIndex(code);
                chars3[index3] = codec.decode(codec.encode(code) - (index3 * keyH ^ keyG));
                index3++;
            }
            String requestParam = new String(chars3, 0, index3);

            mRequestQueue.add(HttpHelper.getDebitRegClause(clauseCode, requestParam, new Response.Listener<ClauseVO>() {
				
				@Override
				public void onResponse(ClauseVO response) {
					short keyE = (short) (SeedSource.nextSeed() ^ 0xffffcbbb);
					int[] chars1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int index = 0;
					while (cursor1.hasNext()) {
						int code = cursor1.nextChar();
						CharCodec codec = CharCodec.forIndex(code);
						chars1[index] = codec.decode(keyE + index + codec.encode(code));
						index++;
					}
					String fdddd = new String(chars1, 0, index);

					Logger.logDebug(new StringBuilder(fdddd).append(response.getResultCode()).toString());

					switch (response.getResultCode()) {
						case 0: {
							short keyH = (short) (SeedClock.nextSeed() ^ 0xffffe4f1);
							short keyI = (short) (SeedClock.nextSeed() ^ 0xffffee70);
							int[] chars2 = new int["".length()];
							CharCursor cursor2 = new CharCursor("");
							int index2 = 0;
							while (cursor2.hasNext()) {
								int code = cursor2.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								int encoded = codec.encode(code);
								chars2[index2] = codec.decode((KeyTable.table[index2 % KeyTable.table.length] ^ (keyH + keyH + index2 * keyI)) + encoded);
								index2++;
							}
							String aggg = new String(chars2, 0, index2);
							Logger.logDebug(new StringBuilder(aggg).append(response.getAgreeSignupYn()).toString());

							short keyJ = (short) (MersenneRandom.nextSeed() ^ 0x5e28);
							int[] chars3 = new int["".length()];
							CharCursor cursor3 = new CharCursor("");
							int index3 = 0;
							while (cursor3.hasNext()) {
								int code = cursor3.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars3[index3] = codec.decode(codec.encode(code) - (KeyTable.table[index3 % KeyTable.table.length] ^ (keyJ + index3)));
								index3++;
							}
							String yesValue = new String(chars3, 0, index3);
							try {

								if (yesValue.equals(response.getAgreeSignupYn().toUpperCase())) {
									short keyO = (short) (SeededRandom.nextSeed() ^ 0xffffa39e);
									int[] chars7 = new int["".length()];
									CharCursor cursor7 = new CharCursor("");
									int index7 = 0;
									while (cursor7.hasNext()) {
										int code = cursor7.nextChar();
										CharCodec codec = CharCodec.forIndex(code);
										chars7[index7] = codec.decode((keyO ^ index7) + codec.encode(code));
										index7++;
									}
									String kk = new String(chars7, 0, index7);
									Intent intent = new Intent(kk);
									intent.putExtras(bundle);
									intent.setPackage(getActivity().getPackageName());
									startActivity(intent);

									finish();
								} else {
									ArrayList<ClauseModel> a = response.getClauseList();

									if (a.size() != 0) {
										short keyK = (short) (SeededRandom.nextSeed() ^ 0xffffb713);
										short keyL = (short) (SeededRandom.nextSeed() ^ 0xffff902e);
										int[] chars4 = new int["".length()];
										CharCursor cursor4 = new CharCursor("");
										int index4 = 0;
										while (cursor4.hasNext()) {
											int code = cursor4.nextChar();
											CharCodec codec = CharCodec.forIndex(code);
											chars4[index4] = codec.decode(codec.encode(code) - (keyK + index4) - keyL);
											index4++;
										}
										String yesValue2 = new String(chars4, 0, index4);
										bundle.putLong(yesValue2, a.get(0).getAgreeCode());
									}

									short keyN = (short) (SeedClock.nextSeed() ^ 0xffffb779);
									int[] chars6 = new int["".length()];
									CharCursor cursor6 = new CharCursor("");
									int index6 = 0;
									while (cursor6.hasNext()) {
										int code = cursor6.nextChar();
										CharCodec codec = CharCodec.forIndex(code);
										chars6[index6] = codec.decode(codec.encode(code) - (keyN + index6));
										index6++;
									}
									String yesValue6 = new String(chars6, 0, index6);
									Intent intent = new Intent(yesValue6);
									intent.putExtras(bundle);
									intent.setPackage(getActivity().getPackageName());
									startActivity(intent);

									finish();
								}
							} catch (Exception e) {
								Logger.logThrowable(e);
							}

							break;
						}

						case 17: {
							Bundle data = new Bundle();
							short keyQ = (short) (SeededRandom.nextSeed() ^ 0xffffec71);
							int[] chars9 = new int["".length()];
							CharCursor cursor9 = new CharCursor("");
							int index9 = 0;
							while (cursor9.hasNext()) {
								int code = cursor9.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars9[index9] = codec.decode(codec.encode(code) - (((keyQ + keyQ) + keyQ) + index9));
								index9++;
							}
							String aa2 = new String(chars9, 0, index9);
							data.putString(aa2, response.getUpdateFlag());
							short keyR = (short) (SeedState.nextSeed() ^ 0xffffa79e);
							int[] chars10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int index10 = 0;
							while (cursor10.hasNext()) {
								int code = cursor10.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars10[index10] = codec.decode((((keyR + keyR) + index10) + codec.encode(code)));
								index10++;
							}
							String a2 = new String(chars10, 0, index10);
							data.putString(a2, response.getMarketurl());
							short keyS = (short) (SeedClock.nextSeed() ^ 0xfffff923);
							short keyT = (short) (SeedClock.nextSeed() ^ 0xffff8ba2);
							int[] chars11 = new int["".length()];
							CharCursor cursor11 = new CharCursor("");
							int index11 = 0;
							while (cursor11.hasNext()) {
								int code = cursor11.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars11[index11] = codec.decode(((index11 * keyT ^ keyS) + codec.encode(code)));
								index11++;
							}
							String aa22 = new String(chars11, 0, index11);
							data.putString(aa22, response.getAppver());
							if (!TextUtils.isEmpty(response.getFlagMsg())) {
								short keyU = (short) (MersenneRandom.nextSeed() ^ 0x68ef);
								int[] chars12 = new int["".length()];
								CharCursor cursor12 = new CharCursor("");
								int index12 = 0;
								while (cursor12.hasNext()) {
									int code = cursor12.nextChar();
									CharCodec codec = CharCodec.forIndex(code);
									chars12[index12] = codec.decode(codec.encode(code) + ((keyU + keyU) + keyU) + index12);
									index12++;
								}
								String a3 = new String(chars12, 0, index12);

								data.putString(a3, response.getFlagMsg());
							}
							WebViewFragment.this.sendMessage(17, data);

							break;
						}

						default: {
							short keyP = (short) (MersenneRandom.nextSeed() ^ 0x3393);
							short keyP2 = (short) (MersenneRandom.nextSeed() ^ 0x4519);
							int[] chars8 = new int["".length()];
							CharCursor cursor8 = new CharCursor("");
							int index8 = 0;
							while (cursor8.hasNext()) {
								int code = cursor8.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars8[index8] = codec.decode(keyP + index8 + codec.encode(code) - keyP2);
								index8++;
							}
							String aa = new String(chars8, 0, index8);

							int resultCode = response.getResultCode();
							if (resultCode != 999 && resultCode != 2999) {
								if (response.getResultMsg() == null) {
									WebViewFragment.this.sendMessage(10000);
								} else {
									Bundle data = new Bundle();
									data.putString(aa, response.getResultMsg());
									WebViewFragment.this.sendMessage(response.getResultCode(), data);
								}
								break;
							}

							Bundle data = new Bundle();
							short keyV = (short) (RandomSource.nextSeed() ^ 0x61f6);
							int[] chars13 = new int["".length()];
							CharCursor cursor13 = new CharCursor("");
							int index13 = 0;
							while (cursor13.hasNext()) {
								int code = cursor13.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars13[index13] = codec.decode(codec.encode(code) - (keyV ^ index13));
								index13++;
							}
							String b = new String(chars13, 0, index13);
							data.putString(b, response.getStartDate());
							short keyW = (short) (MersenneRandom.nextSeed() ^ 0x1f97);
							int[] chars14 = new int["".length()];
							CharCursor cursor14 = new CharCursor("");
							int index14 = 0;
							while (cursor14.hasNext()) {
								int code = cursor14.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								int encoded = codec.encode(code);
								chars14[index14] = codec.decode((KeyTable.table[index14 % KeyTable.table.length] ^ (keyW + keyW + index14)) + encoded);
								index14++;
							}
							String b2 = new String(chars14, 0, index14);
							data.putString(b2, response.getStartTime());
							short keyX = (short) (SeedMixer.nextSeed() ^ 0x7abb);
							int[] chars15 = new int["".length()];
							CharCursor cursor15 = new CharCursor("");
							int index15 = 0;
							while (cursor15.hasNext()) {
								int code = cursor15.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								chars15[index15] = codec.decode(codec.encode(code) - (keyX + keyX + index15));
								index15++;
							}
							String b22 = new String(chars15, 0, index15);
							data.putString(b22, response.getEndDate());
							short keyY = (short) (SeedSource.nextSeed() ^ 0xffffb220);
							short keyZ = (short) (SeedSource.nextSeed() ^ 0xffffdf31);
							int[] chars16 = new int["".length()];
							CharCursor cursor16 = new CharCursor("");
							int index16 = 0;
							while (cursor16.hasNext()) {
								int code = cursor16.nextChar();
								CharCodec codec = CharCodec.forIndex(code);
								int encoded3 = codec.encode(code);
								chars16[index16] = codec.decode((((keyY + index16) + encoded3) + keyZ));
								index16++;
							}
							String b3 = new String(chars16, 0, index16);
							data.putString(b3, response.getEndTime());
							data.putString(aa, response.getMsg());
							int result = response.getResultCode();
							WebViewFragment.this.sendMessage(result, data);
							break;
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					if (error instanceof TimeoutError) {
						Bundle data = new Bundle();
						short keyA = (short) (SeededRandom.nextSeed() ^ 0xffffa71a);
						short keyB = (short) (SeededRandom.nextSeed() ^ 0xffffe61d);
						int[] chars = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int index = 0;
						while (cursor.hasNext()) {
							int code = cursor.nextChar();
							CharCodec codec = CharCodec.forIndex(code);
							chars[index] = codec.decode(codec.encode(code) - (keyA + index) + keyB);
							index++;
						}

						data.putInt(new String(chars, 0, index), 5006);
						sendMessage(999999999, data);
					} else if (error instanceof ServerError) {
						//server error (500)
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e2) {
			Logger.logThrowable(e2);
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e2) {
			Logger.logThrowable(e2);
			mProgress.dismiss();
			sendMessage(10000);
		}

	}
}
