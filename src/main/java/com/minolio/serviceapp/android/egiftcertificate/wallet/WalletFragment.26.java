package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener,
		BarcodePanel.onBarcodePanelListener {

	WalletInterface mCallback;

	// Reads the banner's target from the bundle and opens the matching menu.
	// Every key and target value is decoded from an obfuscated literal before use.
	public void bannerClick(Bundle bundle) {
		if (mCallback == null)
			return;

		AppManager.setLeaveTime(0L);
		short seed0 = (short) (SeededRandom.getRandomInt() ^ 0xffffbea8);
		int[] codes0 = new int["".length()];
		CharCursor cursor0 = new CharCursor("");
		int length0 = 0;
		while (cursor0.hasNext()) {
			int ch = cursor0.next();
			CharCodec codec = CharCodec.of(ch);
			codes0[length0] = codec.fromCode(seed0 + seed0 + length0 + codec.toCode(ch));
			length0++;
		}
		String Keytype = bundle.getString(new String(codes0, 0, length0), "");
		short seed1 = (short) (SeededRandom.getRandomInt() ^ 0xffffb269);
		short step1 = (short) (SeededRandom.getRandomInt() ^ 0xffffc732);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[length1] = codec.fromCode((length1 * step1 ^ seed1) + codec.toCode(ch));
			length1++;
		}
		String valueKey = new String(codes1, 0, length1);
		String keyValue = bundle.getString(valueKey, "");
		StringBuilder builder = new StringBuilder().append(Keytype);
		short seed2 = (short) (Random2.nextInt() ^ 0x1521);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int length2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[length2] = codec.fromCode(seed2 + seed2 + seed2 + length2 + codec.toCode(ch));
			length2++;
		}
		Logger.logDebug(builder.append(new String(codes2, 0, length2)).append(Keytype).toString());
		if (TextUtils.isEmpty(Keytype)) {
			short seed3 = (short) (SeededRandom.getRandomInt() ^ 0xfffffe7c);
			short step3 = (short) (SeededRandom.getRandomInt() ^ 0xffff8196);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int length3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				codes3[length3] = codec.fromCode((KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ seed3 + seed3 + length3 * step3) + code);
				length3++;
			}
			Logger.logDebug(new String(codes3, 0, length3));
		} else {
			short seed3 = (short) (RandomSource.nextInt2() ^ 0x1f94);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int length3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ seed3 + length3));
				length3++;
			}
			if (Keytype.equals(new String(codes3, 0, length3))) {
				Utils.restartTransparencyActivity(getActivity());
			} else {
				short seed4 = (short) (SeedRegistry.getSeed() ^ 0xffff981d);
				int[] codes4 = new int["".length()];
				CharCursor cursor4 = new CharCursor("");
				int length4 = 0;
				while (cursor4.hasNext()) {
					int ch = cursor4.next();
					CharCodec codec = CharCodec.of(ch);
					codes4[length4] = codec.fromCode((seed4 ^ length4) + codec.toCode(ch));
					length4++;
				}
				boolean matchesDataMenu = Keytype.equals(new String(codes4, 0, length4));
				short seed5 = (short) (RandomSource.nextInt2() ^ 0x3920);
				short step5 = (short) (RandomSource.nextInt2() ^ 0x5ef0);
				int[] codes5 = new int["".length()];
				CharCursor cursor5 = new CharCursor("");
				int length5 = 0;
				while (cursor5.hasNext()) {
					int ch = cursor5.next();
					CharCodec codec = CharCodec.of(ch);
					codes5[length5] = codec.fromCode(codec.toCode(ch) - (seed5 + length5) - step5);
					length5++;
				}
				String menuValue = new String(codes5, 0, length5);
				short seed6 = (short) (SeededRandom2.getRandomSeed() ^ 0x29f3);
				int[] codes6 = new int["".length()];
				CharCursor cursor6 = new CharCursor("");
				int length6 = 0;
				while (cursor6.hasNext()) {
					int ch = cursor6.next();
					CharCodec codec = CharCodec.of(ch);
					codes6[length6] = codec.fromCode(codec.toCode(ch) - (seed6 + length6));
					length6++;
				}
				String menuKey = new String(codes6, 0, length6);
				short seed7 = (short) (Random2.nextInt() ^ 0x3251);
				short step7 = (short) (Random2.nextInt() ^ 0x15be);
				int[] codes7 = new int["".length()];
				CharCursor cursor7 = new CharCursor("");
				int length7 = 0;
				while (cursor7.hasNext()) {
					int ch = cursor7.next();
					CharCodec codec = CharCodec.of(ch);
					codes7[length7] = codec.fromCode(codec.toCode(ch) - (seed7 + length7) + step7);
					length7++;
				}
				String dataKey = new String(codes7, 0, length7);
				if (matchesDataMenu) {
					Bundle data = new Bundle();
					data.putString(dataKey, keyValue);
					data.putString(menuKey, menuValue);
					short seed8 = (short) (SeedRegistry.getSeed() ^ 0xffffe453);
					short step8 = (short) (SeedRegistry.getSeed() ^ 0xffff9c85);
					int[] codes8 = new int["".length()];
					CharCursor cursor8 = new CharCursor("");
					int length8 = 0;
					while (cursor8.hasNext()) {
						int ch = cursor8.next();
						CharCodec codec = CharCodec.of(ch);
						codes8[length8] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ length8 * step8 + seed8));
						length8++;
					}
					String sourceKey = new String(codes8, 0, length8);
					short seed9 = (short) (SeededRandom.getRandomInt() ^ 0xffff9d98);
					short step9 = (short) (SeededRandom.getRandomInt() ^ 0xffffa97d);
					int[] codes9 = new int["".length()];
					CharCursor cursor9 = new CharCursor("");
					int length9 = 0;
					while (cursor9.hasNext()) {
						int ch = cursor9.next();
						CharCodec codec = CharCodec.of(ch);
						codes9[length9] = codec.fromCode(codec.toCode(ch) - (length9 * step9 ^ seed9));
						length9++;
					}
					data.putString(sourceKey, new String(codes9, 0, length9));
					mCallback.onClickMenuAndData(230080, data);
				} else {
					short seed8 = (short) (MersenneRandom.nextInt() ^ 0xfffff52e);
					int[] codes8 = new int["".length()];
					CharCursor cursor8 = new CharCursor("");
					int length8 = 0;
					while (cursor8.hasNext()) {
						int ch = cursor8.next();
						CharCodec codec = CharCodec.of(ch);
						codes8[length8] = codec.fromCode(seed8 + length8 + codec.toCode(ch));
						length8++;
					}
					if (Keytype.equals(new String(codes8, 0, length8))) {
						Bundle data = new Bundle();
						data.putString(dataKey, keyValue);
						mCallback.onClickMenuAndData(23014, data);
					} else {
						short seed9 = (short) (SeedState.getKey() ^ 0xffff8ada);
						short step9 = (short) (SeedState.getKey() ^ 0xffffc3b2);
						int[] codes9 = new int["".length()];
						CharCursor cursor9 = new CharCursor("");
						int length9 = 0;
						while (cursor9.hasNext()) {
							int ch = cursor9.next();
							CharCodec codec = CharCodec.of(ch);
							codes9[length9] = codec.fromCode(seed9 + length9 + codec.toCode(ch) - step9);
							length9++;
						}
						if (Keytype.equals(new String(codes9, 0, length9))) {
							Bundle data = new Bundle();
							short seed10 = (short) (SeededRandom2.getRandomSeed() ^ 0x1d55);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int length10 = 0;
							while (cursor10.hasNext()) {
								int ch = cursor10.next();
								CharCodec codec = CharCodec.of(ch);
								codes10[length10] = codec.fromCode(codec.toCode(ch) - (seed10 ^ length10));
								length10++;
							}
							data.putString(new String(codes10, 0, length10), keyValue);
							data.putString(menuKey, menuValue);
							mCallback.onClickMenuAndData(24001, data);
						} else {
							short seed10 = (short) (RandomSource.nextInt2() ^ 0x3fa8);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int length10 = 0;
							while (cursor10.hasNext()) {
								int ch = cursor10.next();
								CharCodec codec = CharCodec.of(ch);
								int code = codec.toCode(ch);
								codes10[length10] = codec.fromCode((KeyTable.KEYS[length10 % KeyTable.KEYS.length] ^ seed10 + seed10 + length10) + code);
								length10++;
							}
							if (Keytype.equals(new String(codes10, 0, length10))) {
								mCallback.onClickMenuAndData(23011, null);
							} else {
								short seed11 = (short) (SeededRandom.getRandomInt() ^ 0xffffa55c);
								int[] codes11 = new int["".length()];
								CharCursor cursor11 = new CharCursor("");
								int length11 = 0;
								while (cursor11.hasNext()) {
									int ch = cursor11.next();
									CharCodec codec = CharCodec.of(ch);
									codes11[length11] = codec.fromCode(codec.toCode(ch) - (seed11 + seed11 + length11));
									length11++;
								}
								if (Keytype.equals(new String(codes11, 0, length11))) {
									mCallback.onClickMenuAndData(23031, null);
								} else {
									short seed12 = (short) (SeededRandom2.getRandomSeed() ^ 0x3419);
									short step12 = (short) (SeededRandom2.getRandomSeed() ^ 0x73cc);
									int[] codes12 = new int["".length()];
									CharCursor cursor12 = new CharCursor("");
									int length12 = 0;
									while (cursor12.hasNext()) {
										int ch = cursor12.next();
										CharCodec codec = CharCodec.of(ch);
										codes12[length12] = codec.fromCode(seed12 + length12 + codec.toCode(ch) + step12);
										length12++;
									}
									if (Keytype.equals(new String(codes12, 0, length12))) {
										mCallback.onClickMenuAndData(23006, null);
									} else {
										short seed13 = (short) (RandomSource.nextInt2() ^ 0x5740);
										int[] codes13 = new int["".length()];
										CharCursor cursor13 = new CharCursor("");
										int length13 = 0;
										while (cursor13.hasNext()) {
											int ch = cursor13.next();
											CharCodec codec = CharCodec.of(ch);
											codes13[length13] = codec.fromCode(codec.toCode(ch) - (seed13 + seed13 + seed13 + length13));
											length13++;
										}
										if (Keytype.equals(new String(codes13, 0, length13))) {
											mCallback.onClickMenuAndData(23018, null);
										} else {
											short seed14 = (short) (SeedSource.getSeed() ^ 0xfffff38a);
											int[] codes14 = new int["".length()];
											CharCursor cursor14 = new CharCursor("");
											int length14 = 0;
											while (cursor14.hasNext()) {
												int ch = cursor14.next();
												CharCodec codec = CharCodec.of(ch);
												codes14[length14] = codec.fromCode(seed14 + seed14 + length14 + codec.toCode(ch));
												length14++;
											}
											if (Keytype.equals(new String(codes14, 0, length14))) {
												mCallback.onClickMenuAndData(23019, null);
											} else {
												short seed15 = (short) (SeedSource.getSeed() ^ 0xffffbd8d);
												short step15 = (short) (SeedSource.getSeed() ^ 0xffffecdf);
												int[] codes15 = new int["".length()];
												CharCursor cursor15 = new CharCursor("");
												int length15 = 0;
												while (cursor15.hasNext()) {
													int ch = cursor15.next();
													CharCodec codec = CharCodec.of(ch);
													codes15[length15] = codec.fromCode((length15 * step15 ^ seed15) + codec.toCode(ch));
													length15++;
												}
												if (Keytype.equals(new String(codes15, 0, length15))) {
													Bundle data = new Bundle();
													short seed16 = (short) (SeedSource.getSeed() ^ 0xffffa175);
													int[] codes16 = new int["".length()];
													CharCursor cursor16 = new CharCursor("");
													int length16 = 0;
													while (cursor16.hasNext()) {
														int ch = cursor16.next();
														CharCodec codec = CharCodec.of(ch);
														codes16[length16] = codec.fromCode(seed16 + seed16 + seed16 + length16 + codec.toCode(ch));
														length16++;
													}
													boolean valueMatches = new String(codes16, 0, length16).equals(keyValue);
													short seed17 = (short) (SeededRandom2.getRandomSeed() ^ 0x5509);
													short step17 = (short) (SeededRandom2.getRandomSeed() ^ 0x4fd1);
													int[] codes17 = new int["".length()];
													CharCursor cursor17 = new CharCursor("");
													int length17 = 0;
													while (cursor17.hasNext()) {
														int ch = cursor17.next();
														CharCodec codec = CharCodec.of(ch);
														int code = codec.toCode(ch);
														codes17[length17] = codec.fromCode((KeyTable.KEYS[length17 % KeyTable.KEYS.length]
																^ seed17 + seed17 + length17 * step17) + code);
														length17++;
													}
													String flagKey = new String(codes17, 0, length17);
													if (valueMatches) {
														data.putInt(flagKey, 1);
													} else {
														data.putInt(flagKey, 0);
													}
													mCallback.onClickMenuAndData(23029, data);
												} else {
													short seed16 = (short) (SeededRandom.getRandomInt() ^ 0xffffb869);
													int[] codes16 = new int["".length()];
													CharCursor cursor16 = new CharCursor("");
													int length16 = 0;
													while (cursor16.hasNext()) {
														int ch = cursor16.next();
														CharCodec codec = CharCodec.of(ch);
														codes16[length16] = codec.fromCode(codec.toCode(ch)
																- (KeyTable.KEYS[length16 % KeyTable.KEYS.length] ^ seed16 + length16));
														length16++;
													}
													if (Keytype.equals(new String(codes16, 0, length16))) {
														mCallback.onClickMenuAndData(23001, null);
													} else {
														short seed17 = (short) (SeedRegistry.getSeed() ^ 0xffff9828);
														int[] codes17 = new int["".length()];
														CharCursor cursor17 = new CharCursor("");
														int length17 = 0;
														while (cursor17.hasNext()) {
															int ch = cursor17.next();
															CharCodec codec = CharCodec.of(ch);
															codes17[length17] = codec.fromCode((seed17 ^ length17) + codec.toCode(ch));
															length17++;
														}
														if (Keytype.equals(new String(codes17, 0, length17))) {
															mCallback.onClickMenuAndData(23002, null);
														} else {
															short seed18 = (short) (RandomSource.nextInt2() ^ 0x3dc);
															short step18 = (short) (RandomSource.nextInt2() ^ 0x6902);
															int[] codes18 = new int["".length()];
															CharCursor cursor18 = new CharCursor("");
															int length18 = 0;
															while (cursor18.hasNext()) {
																int ch = cursor18.next();
																CharCodec codec = CharCodec.of(ch);
																codes18[length18] = codec.fromCode(codec.toCode(ch) - (seed18 + length18) - step18);
																length18++;
															}
															if (Keytype.equals(new String(codes18, 0, length18))) {
																mCallback.onClickMenuAndData(23015, null);
															} else {
																short seed19 = (short) (SeedRegistry.getSeed() ^ 0xffff8ecd);
																int[] codes19 = new int["".length()];
																CharCursor cursor19 = new CharCursor("");
																int length19 = 0;
																while (cursor19.hasNext()) {
																	int ch = cursor19.next();
																	CharCodec codec = CharCodec.of(ch);
																	codes19[length19] = codec.fromCode(codec.toCode(ch) - (seed19 + length19));
																	length19++;
																}
																if (Keytype.equals(new String(codes19, 0, length19))) {
																	mCallback.onClickMenuAndData(23003, null);
																} else {
																	short seed20 = (short) (SeededRandom.getRandomInt() ^ 0xffffad78);
																	short step20 = (short) (SeededRandom.getRandomInt() ^ 0xffffac7b);
																	int[] codes20 = new int["".length()];
																	CharCursor cursor20 = new CharCursor("");
																	int length20 = 0;
																	while (cursor20.hasNext()) {
																		int ch = cursor20.next();
																		CharCodec codec = CharCodec.of(ch);
																		codes20[length20] = codec.fromCode(codec.toCode(ch) - (seed20 + length20) + step20);
																		length20++;
																	}
																	if (Keytype.equals(new String(codes20, 0, length20))) {
																		mCallback.onClickMenuAndData(23017, null);
																	} else {
																		short seed21 = (short) (Random2.nextInt() ^ 0x4ad4);
																		short step21 = (short) (Random2.nextInt() ^ 0x1585);
																		int[] codes21 = new int["".length()];
																		CharCursor cursor21 = new CharCursor("");
																		int length21 = 0;
																		while (cursor21.hasNext()) {
																			int ch = cursor21.next();
																			CharCodec codec = CharCodec.of(ch);
																			codes21[length21] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length21
																					% KeyTable.KEYS.length] ^ length21 * step21 + seed21));
																			length21++;
																		}
																		if (Keytype.equals(new String(codes21, 0, length21))) {
																			mCallback.onClickMenuAndData(23020, null);
																		} else {
																			short seed22 = (short) (Random2.nextInt() ^ 0xa7e);
																			short step22 = (short) (Random2.nextInt() ^ 0x34f0);
																			int[] codes22 = new int["".length()];
																			CharCursor cursor22 = new CharCursor("");
																			int length22 = 0;
																			while (cursor22.hasNext()) {
																				int ch = cursor22.next();
																				CharCodec codec = CharCodec.of(ch);
																				codes22[length22] = codec.fromCode(codec.toCode(ch) - (length22 * step22 ^ seed22));
																				length22++;
																			}
																			if (Keytype.equals(new String(codes22, 0, length22))) {
																				mCallback.onClickMenuAndData(23022, null);
																			} else {
																				short seed23 = (short) (SeedRegistry.getSeed() ^ 0xffff9534);
																				int[] codes23 = new int["".length()];
																				CharCursor cursor23 = new CharCursor("");
																				int length23 = 0;
																				while (cursor23.hasNext()) {
																					int ch = cursor23.next();
																					CharCodec codec = CharCodec.of(ch);
																					codes23[length23] = codec.fromCode(seed23 + length23 + codec.toCode(ch));
																					length23++;
																				}
																				if (Keytype.equals(new String(codes23, 0, length23))) {
																					mCallback.onClickMenuAndData(23007, null);
																				} else {
																					short seed24 = (short) (MersenneRandom.nextInt() ^ 0xffffd915);
																					short step24 = (short) (MersenneRandom.nextInt() ^ 0xfffff333);
																					int[] codes24 = new int["".length()];
																					CharCursor cursor24 = new CharCursor("");
																					int length24 = 0;
																					while (cursor24.hasNext()) {
																						int ch = cursor24.next();
																						CharCodec codec = CharCodec.of(ch);
																						codes24[length24] = codec.fromCode(seed24 + length24 + codec.toCode(ch) - step24);
																						length24++;
																					}
																					if (Keytype.equals(new String(codes24, 0, length24))) {
																						mCallback.onClickMenuAndData(23005, null);
																					} else {
																						short seed25 = (short) (SeedState.getKey() ^ 0xffffb568);
																						int[] codes25 = new int["".length()];
																						CharCursor cursor25 = new CharCursor("");
																						int length25 = 0;
																						while (cursor25.hasNext()) {
																							int ch = cursor25.next();
																							CharCodec codec = CharCodec.of(ch);
																							codes25[length25] = codec.fromCode(codec.toCode(ch) - (seed25 ^ length25));
																							length25++;
																						}
																						if (Keytype.equals(new String(codes25, 0, length25))) {
																							mCallback.onClickMenuAndData(23058, null);
																						} else {
																							short seed26 = (short) (SeededRandom2.getRandomSeed() ^ 0x4bc7);
																							int[] codes26 = new int["".length()];
																							CharCursor cursor26 = new CharCursor("");
																							int length26 = 0;
																							while (cursor26.hasNext()) {
																								int ch = cursor26.next();
																								CharCodec codec = CharCodec.of(ch);
																								int code = codec.toCode(ch);
																								codes26[length26] = codec.fromCode((KeyTable.KEYS[length26 % KeyTable.KEYS.length]
																										^ seed26 + seed26 + length26) + code);
																								length26++;
																							}
																							if (Keytype.equals(new String(codes26, 0, length26))) {
																								mCallback.onClickMenuAndData(23028, null);
																							} else {
																								short seed27 = (short) (MersenneRandom.nextInt() ^ 0xffffbd4b);
																								int[] codes27 = new int["".length()];
																								CharCursor cursor27 = new CharCursor("");
																								int length27 = 0;
																								while (cursor27.hasNext()) {
																									int ch = cursor27.next();
																									CharCodec codec = CharCodec.of(ch);
																									codes27[length27] = codec.fromCode(codec.toCode(ch) - (seed27 + seed27 + length27));
																									length27++;
																								}
																								if (Keytype.equals(new String(codes27, 0, length27))) {
																									mCallback.onClickMenuAndData(23009, null);
																								} else {
																									short seed28 = (short) (SeedRegistry.getSeed() ^ 0xffffd11a);
																									short step28 = (short) (SeedRegistry.getSeed() ^ 0xffffc541);
																									int[] codes28 = new int["".length()];
																									CharCursor cursor28 = new CharCursor("");
																									int length28 = 0;
																									while (cursor28.hasNext()) {
																										int ch = cursor28.next();
																										CharCodec codec = CharCodec.of(ch);
																										codes28[length28] = codec.fromCode(seed28 + length28 + codec.toCode(ch) + step28);
																										length28++;
																									}
																									if (Keytype.equals(new String(codes28, 0, length28))) {
																										mCallback.onClickMenuAndData(23010, null);
																									} else {
																										short seed29 = (short) (SeedSource.getSeed() ^ 0xffffff16);
																										int[] codes29 = new int["".length()];
																										CharCursor cursor29 = new CharCursor("");
																										int length29 = 0;
																										while (cursor29.hasNext()) {
																											int ch = cursor29.next();
																											CharCodec codec = CharCodec.of(ch);
																											codes29[length29] = codec.fromCode(codec.toCode(ch)
																													- (seed29 + seed29 + seed29 + length29));
																											length29++;
																										}
																										if (Keytype.equals(new String(codes29, 0, length29))) {
																											mCallback.onClickMenuAndData(23033, null);
																										} else {
																											short seed30 = (short) (SeedState.getKey() ^ 0xffff9f9f);
																											int[] codes30 = new int["".length()];
																											CharCursor cursor30 = new CharCursor("");
																											int length30 = 0;
																											while (cursor30.hasNext()) {
																												int ch = cursor30.next();
																												CharCodec codec = CharCodec.of(ch);
																												codes30[length30] = codec.fromCode(seed30 + seed30 + length30 + codec.toCode(ch));
																												length30++;
																											}
																											if (Keytype.equals(new String(codes30, 0, length30))) {
																												mCallback.onClickMenuAndData(23034, null);
																											} else {
																												short seed31 = (short) (SeededRandom2.getRandomSeed() ^ 0xf1f);
																												short step31 = (short) (SeededRandom2.getRandomSeed() ^ 0x2b69);
																												int[] codes31 = new int["".length()];
																												CharCursor cursor31 = new CharCursor("");
																												int length31 = 0;
																												while (cursor31.hasNext()) {
																													int ch = cursor31.next();
																													CharCodec codec = CharCodec.of(ch);
																													codes31[length31] = codec.fromCode((length31 * step31 ^ seed31) + codec.toCode(ch));
																													length31++;
																												}
																												if (Keytype.equals(new String(codes31, 0, length31))) {
																													mCallback.onClickMenuAndData(23035, null);
																												} else {
																													short seed32 = (short) (SeedRegistry.getSeed() ^ 0xffffac5e);
																													int[] codes32 = new int["".length()];
																													CharCursor cursor32 = new CharCursor("");
																													int length32 = 0;
																													while (cursor32.hasNext()) {
																														int ch = cursor32.next();
																														CharCodec codec = CharCodec.of(ch);
																														codes32[length32] = codec.fromCode(seed32 + seed32 + seed32 + length32
																																+ codec.toCode(ch));
																														length32++;
																													}
																													if (Keytype.equals(new String(codes32, 0, length32))) {
																														mCallback.onClickMenuAndData(23036, null);
																													} else {
																														short seed33 = (short) (SeededRandom.getRandomInt() ^ 0xffffef1e);
																														short step33 = (short) (SeededRandom.getRandomInt() ^ 0xffff87d4);
																														int[] codes33 = new int["".length()];
																														CharCursor cursor33 = new CharCursor("");
																														int length33 = 0;
																														while (cursor33.hasNext()) {
																															int ch = cursor33.next();
																															CharCodec codec = CharCodec.of(ch);
																															int code = codec.toCode(ch);
																															codes33[length33] = codec.fromCode((KeyTable.KEYS[length33 % KeyTable.KEYS.length]
																																	^ seed33 + seed33 + length33 * step33) + code);
																															length33++;
																														}
																														if (Keytype.equals(new String(codes33, 0, length33))) {
																															mCallback.onClickMenuAndData(23037, null);
																														} else {
																															short seed34 = (short) (SeedSource.getSeed() ^ 0xffffd9ce);
																															int[] codes34 = new int["".length()];
																															CharCursor cursor34 = new CharCursor("");
																															int length34 = 0;
																															while (cursor34.hasNext()) {
																																int ch = cursor34.next();
																																CharCodec codec = CharCodec.of(ch);
																																codes34[length34] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length34
																																		% KeyTable.KEYS.length] ^ seed34 + length34));
																																length34++;
																															}
																															if (Keytype.equals(new String(codes34, 0, length34))) {
																																mCallback.onClickMenuAndData(23038, null);
																															} else {
																																short seed35 = (short) (SeedRegistry.getSeed() ^ 0xffff8495);
																																int[] codes35 = new int["".length()];
																																CharCursor cursor35 = new CharCursor("");
																																int length35 = 0;
																																while (cursor35.hasNext()) {
																																	int ch = cursor35.next();
																																	CharCodec codec = CharCodec.of(ch);
																																	codes35[length35] = codec.fromCode((seed35 ^ length35) + codec.toCode(ch));
																																	length35++;
																																}
																																if (Keytype.equals(new String(codes35, 0, length35))) {
																																	mCallback.onClickMenuAndData(23039, null);
																																} else {
																																	short seed36 = (short) (SeededRandom2.getRandomSeed() ^ 0x57df);
																																	short step36 = (short) (SeededRandom2.getRandomSeed() ^ 0x63e4);
																																	int[] codes36 = new int["".length()];
																																	CharCursor cursor36 = new CharCursor("");
																																	int length36 = 0;
																																	while (cursor36.hasNext()) {
																																		int ch = cursor36.next();
																																		CharCodec codec = CharCodec.of(ch);
																																		codes36[length36] = codec.fromCode(codec.toCode(ch) - (seed36 + length36) - step36);
																																		length36++;
																																	}
																																	if (Keytype.equals(new String(codes36, 0, length36))) {
																																		mCallback.onClickMenuAndData(23040, null);
																																	} else {
																																		short seed37 = (short) (SeededRandom2.getRandomSeed() ^ 0x437e);
																																		int[] codes37 = new int["".length()];
																																		CharCursor cursor37 = new CharCursor("");
																																		int length37 = 0;
																																		while (cursor37.hasNext()) {
																																			int ch = cursor37.next();
																																			CharCodec codec = CharCodec.of(ch);
																																			codes37[length37] = codec.fromCode(codec.toCode(ch) - (seed37 + length37));
																																			length37++;
																																		}
																																		if (Keytype.equals(new String(codes37, 0, length37))) {
																																			mCallback.onClickMenuAndData(23041, null);
																																		} else {
																																			short seed38 = (short) (SeedRegistry.getSeed() ^ 0xffffea2c);
																																			short step38 = (short) (SeedRegistry.getSeed() ^ 0xffffcde1);
																																			int[] codes38 = new int["".length()];
																																			CharCursor cursor38 = new CharCursor("");
																																			int length38 = 0;
																																			while (cursor38.hasNext()) {
																																				int ch = cursor38.next();
																																				CharCodec codec = CharCodec.of(ch);
																																				codes38[length38] = codec.fromCode(codec.toCode(ch) - (seed38 + length38) + step38);
																																				length38++;
																																			}
																																			if (Keytype.equals(new String(codes38, 0, length38))) {
																																				mCallback.onClickMenuAndData(23043, null);
																																			} else {
																																				short seed39 = (short) (SeedState.getKey() ^ 0xffffe9cf);
																																				short step39 = (short) (SeedState.getKey() ^ 0xfffffb14);
																																				int[] codes39 = new int["".length()];
																																				CharCursor cursor39 = new CharCursor("");
																																				int length39 = 0;
																																				while (cursor39.hasNext()) {
																																					int ch = cursor39.next();
																																					CharCodec codec = CharCodec.of(ch);
																																					codes39[length39] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length39
																																							% KeyTable.KEYS.length] ^ length39 * step39 + seed39));
																																					length39++;
																																				}
																																				if (Keytype.equals(new String(codes39, 0, length39))) {
																																					mCallback.onClickMenuAndData(23044, null);
																																				} else {
																																					short seed40 = (short) (SeedSource.getSeed() ^ 0xffffc891);
																																					short step40 = (short) (SeedSource.getSeed() ^ 0xffffeeb9);
																																					int[] codes40 = new int["".length()];
																																					CharCursor cursor40 = new CharCursor("");
																																					int length40 = 0;
																																					while (cursor40.hasNext()) {
																																						int ch = cursor40.next();
																																						CharCodec codec = CharCodec.of(ch);
																																						codes40[length40] = codec.fromCode(codec.toCode(ch) - (length40 * step40 ^ seed40));
																																						length40++;
																																					}
																																					if (Keytype.equals(new String(codes40, 0, length40))) {
																																						mCallback.onClickMenuAndData(23045, null);
																																					} else {
																																						short seed41 = (short) (SeedRegistry.getSeed() ^ 0xffffa83c);
																																						int[] codes41 = new int["".length()];
																																						CharCursor cursor41 = new CharCursor("");
																																						int length41 = 0;
																																						while (cursor41.hasNext()) {
																																							int ch = cursor41.next();
																																							CharCodec codec = CharCodec.of(ch);
																																							codes41[length41] = codec.fromCode(seed41 + length41 + codec.toCode(ch));
																																							length41++;
																																						}
																																						if (Keytype.equals(new String(codes41, 0, length41))) {
																																							mCallback.onClickMenuAndData(23046, null);
																																						} else {
																																							short seed42 = (short) (SeedRegistry.getSeed() ^ 0xffff89c4);
																																							short step42 = (short) (SeedRegistry.getSeed() ^ 0xfffff648);
																																							int[] codes42 = new int["".length()];
																																							CharCursor cursor42 = new CharCursor("");
																																							int length42 = 0;
																																							while (cursor42.hasNext()) {
																																								int ch = cursor42.next();
																																								CharCodec codec = CharCodec.of(ch);
																																								codes42[length42] = codec.fromCode(seed42 + length42 + codec.toCode(ch) - step42);
																																								length42++;
																																							}
																																							if (Keytype.equals(new String(codes42, 0, length42))) {
																																								mCallback.onClickMenuAndData(23047, null);
																																							} else {
																																								short seed43 = (short) (SeededRandom.getRandomInt() ^ 0xffffe5b3);
																																								int[] codes43 = new int["".length()];
																																								CharCursor cursor43 = new CharCursor("");
																																								int length43 = 0;
																																								while (cursor43.hasNext()) {
																																									int ch = cursor43.next();
																																									CharCodec codec = CharCodec.of(ch);
																																									codes43[length43] = codec.fromCode(codec.toCode(ch) - (seed43 ^ length43));
																																									length43++;
																																								}
																																								if (Keytype.equals(new String(codes43, 0, length43))) {
																																									Bundle data = new Bundle();
																																									data.putString(valueKey, keyValue);
																																									mCallback.onClickMenuAndData(23049, data);
																																								} else {
																																									short seed44 = (short) (Random2.nextInt() ^ 0x52d8);
																																									int[] codes44 = new int["".length()];
																																									CharCursor cursor44 = new CharCursor("");
																																									int length44 = 0;
																																									while (cursor44.hasNext()) {
																																										int ch = cursor44.next();
																																										CharCodec codec = CharCodec.of(ch);
																																										int code = codec.toCode(ch);
																																										codes44[length44] = codec.fromCode((KeyTable.KEYS[length44 % KeyTable.KEYS.length]
																																												^ seed44 + seed44 + length44) + code);
																																										length44++;
																																									}
																																									if (Keytype.equals(new String(codes44, 0, length44))) {
																																										Bundle data = new Bundle();
																																										data.putString(valueKey, keyValue);
																																										mCallback.onClickMenuAndData(23050, data);
																																									} else {
																																										short seed45 = (short) (SeedSource.getSeed() ^ 0xffffca68);
																																										int[] codes45 = new int["".length()];
																																										CharCursor cursor45 = new CharCursor("");
																																										int length45 = 0;
																																										while (cursor45.hasNext()) {
																																											int ch = cursor45.next();
																																											CharCodec codec = CharCodec.of(ch);
																																											codes45[length45] = codec.fromCode(codec.toCode(ch) - (seed45 + seed45 + length45));
																																											length45++;
																																										}
																																										if (Keytype.equals(new String(codes45, 0, length45))) {
																																											mCallback.onClickMenuAndData(23051, null);
																																										} else {
																																											short seed46 = (short) (SeedRegistry.getSeed() ^ 0xffffb72c);
																																											short step46 = (short) (SeedRegistry.getSeed() ^ 0xffffe4da);
																																											int[] codes46 = new int["".length()];
																																											CharCursor cursor46 = new CharCursor("");
																																											int length46 = 0;
																																											while (cursor46.hasNext()) {
																																												int ch = cursor46.next();
																																												CharCodec codec = CharCodec.of(ch);
																																												codes46[length46] = codec.fromCode(seed46 + length46 + codec.toCode(ch) + step46);
																																												length46++;
																																											}
																																											if (Keytype.equals(new String(codes46, 0, length46))) {
																																												mCallback.onClickMenuAndData(23053, null);
																																											} else {
																																												short seed47 = (short) (SeedState.getKey() ^ 0xffff8095);
																																												int[] codes47 = new int["".length()];
																																												CharCursor cursor47 = new CharCursor("");
																																												int length47 = 0;
																																												while (cursor47.hasNext()) {
																																													int ch = cursor47.next();
																																													CharCodec codec = CharCodec.of(ch);
																																													codes47[length47] = codec.fromCode(codec.toCode(ch)
																																															- (seed47 + seed47 + seed47 + length47));
																																													length47++;
																																												}
																																												if (Keytype.equals(new String(codes47, 0, length47))) {
																																													mCallback.onClickMenuAndData(23069, null);
																																												} else {
																																													short seed48 = (short) (SeededRandom2.getRandomSeed() ^ 0xbff);
																																													int[] codes48 = new int["".length()];
																																													CharCursor cursor48 = new CharCursor("");
																																													int length48 = 0;
																																													while (cursor48.hasNext()) {
																																														int ch = cursor48.next();
																																														CharCodec codec = CharCodec.of(ch);
																																														codes48[length48] = codec.fromCode(seed48 + seed48 + length48 + codec.toCode(ch));
																																														length48++;
																																													}
																																													if (Keytype.equals(new String(codes48, 0, length48))) {
																																														mCallback.onClickMenuAndData(23070, null);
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
	}

}
