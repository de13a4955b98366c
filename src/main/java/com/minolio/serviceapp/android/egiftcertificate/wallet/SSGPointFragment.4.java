package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import decoding.CharShifter;
import decoding.CodePointReader;
import decoding.EncodedText;
import decoding.HiddenText;
import decoding.KeyTable;
import decoding.KeyedText;
import decoding.MaskedText;
import app.integrity.MersenneRandom;
import decoding.PackedText;
import decoding.PermutedText;
import app.integrity.RandomSource;
import decoding.RotatedText;
import decoding.ScrambledText;
import decoding.SealedText;
import decoding.SeedClock;
import decoding.SeedMixer;
import app.integrity.SeedRegistry;
import decoding.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import decoding.ShiftedText;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode{
	// Opens the screen that belongs to the given menu link code; the codes, actions
	// and extra keys are kept encoded and are decoded in place.
	private void menuLink(String menuLink, String menuTitle) {
		String[] permissions = new String[1];
		short permissionSeed = (short) (SeedClock.get() ^ 0x7047);
		int[] permissionChars = new int["".length()];
		CodePointReader permissionReader = new CodePointReader("");
		int permissionLength = 0;
		while (permissionReader.hasNext()) {
			int codePoint = permissionReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			permissionChars[permissionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (permissionSeed ^ permissionLength));
			permissionLength++;
		}
		permissions[0] = new String(permissionChars, 0, permissionLength);
		if (TextUtils.isEmpty(menuLink)) {
			short messageSeed = (short) (SeedRegistry.get() ^ 0xffff94be);
			int[] messageChars = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				int offset = shifter.toOffset(codePoint);
				messageChars[messageLength] = shifter.fromOffset((KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageSeed + messageSeed + messageLength) + offset);
				messageLength++;
			}
			Logger.logDebug(new String(messageChars, 0, messageLength));
		} else {
			short code1Seed = (short) (MersenneRandom.get() ^ 0xffffbcc0);
			int[] code1Chars = new int["".length()];
			CodePointReader code1Reader = new CodePointReader("");
			int code1Length = 0;
			while (code1Reader.hasNext()) {
				int codePoint = code1Reader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				code1Chars[code1Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code1Seed + code1Seed + code1Length));
				code1Length++;
			}
			boolean isCode1 = menuLink.equals(new String(code1Chars, 0, code1Length));
			short presetValueSeed = (short) (SeededRandom.get() ^ 0xffff9aba);
			short presetValueStep = (short) (SeededRandom.get() ^ 0xfffffb2a);
			int[] presetValueChars = new int["".length()];
			CodePointReader presetValueReader = new CodePointReader("");
			int presetValueLength = 0;
			while (presetValueReader.hasNext()) {
				int codePoint = presetValueReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				presetValueChars[presetValueLength] = shifter.fromOffset(presetValueSeed + presetValueLength + shifter.toOffset(codePoint) + presetValueStep);
				presetValueLength++;
			}
			String presetValue = new String(presetValueChars, 0, presetValueLength);
			short presetKeySeed = (short) (RandomSource.get() ^ 0x6669);
			int[] presetKeyChars = new int["".length()];
			CodePointReader presetKeyReader = new CodePointReader("");
			int presetKeyLength = 0;
			while (presetKeyReader.hasNext()) {
				int codePoint = presetKeyReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				presetKeyChars[presetKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (presetKeySeed + presetKeySeed + presetKeySeed + presetKeyLength));
				presetKeyLength++;
			}
			String presetKey = new String(presetKeyChars, 0, presetKeyLength);
			short typeKeySeed = (short) (RandomSource.get() ^ 0x2216);
			int[] typeKeyChars = new int["".length()];
			CodePointReader typeKeyReader = new CodePointReader("");
			int typeKeyLength = 0;
			while (typeKeyReader.hasNext()) {
				int codePoint = typeKeyReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				typeKeyChars[typeKeyLength] = shifter.fromOffset(typeKeySeed + typeKeySeed + typeKeyLength + shifter.toOffset(codePoint));
				typeKeyLength++;
			}
			String typeKey = new String(typeKeyChars, 0, typeKeyLength);
			short actionSeed = (short) (SeedMixer.get() ^ 0x1d9b);
			short actionStep = (short) (SeedMixer.get() ^ 0x6a03);
			int[] actionChars = new int["".length()];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext()) {
				int codePoint = actionReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				actionChars[actionLength] = shifter.fromOffset((actionLength * actionStep ^ actionSeed) + shifter.toOffset(codePoint));
				actionLength++;
			}
			String action = new String(actionChars, 0, actionLength);
			if (isCode1) {
				Intent intent = new Intent(action);
				Bundle bundle = new Bundle();
				short titleKeySeed = (short) (SeedSource.get() ^ 0xffffc541);
				int[] titleKeyChars = new int["".length()];
				CodePointReader titleKeyReader = new CodePointReader("");
				int titleKeyLength = 0;
				while (titleKeyReader.hasNext()) {
					int codePoint = titleKeyReader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					titleKeyChars[titleKeyLength] = shifter.fromOffset(titleKeySeed + titleKeySeed + titleKeySeed + titleKeyLength + shifter.toOffset(codePoint));
					titleKeyLength++;
				}
				bundle.putString(new String(titleKeyChars, 0, titleKeyLength), menuTitle);
				bundle.putString(presetKey, presetValue);
				short extraKeySeed = (short) (MersenneRandom.get() ^ 0xffffdbb9);
				short extraKeyStep = (short) (MersenneRandom.get() ^ 0xffffed7a);
				int[] extraKeyChars = new int["".length()];
				CodePointReader extraKeyReader = new CodePointReader("");
				int extraKeyLength = 0;
				while (extraKeyReader.hasNext()) {
					int codePoint = extraKeyReader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					int offset = shifter.toOffset(codePoint);
					extraKeyChars[extraKeyLength] = shifter.fromOffset((KeyTable.KEYS[extraKeyLength % KeyTable.KEYS.length] ^ extraKeySeed + extraKeySeed + extraKeyLength * extraKeyStep) + offset);
					extraKeyLength++;
				}
				String extraKey = new String(extraKeyChars, 0, extraKeyLength);
				short extraValueSeed = (short) (SeedState.get() ^ 0xffff8a8b);
				int[] extraValueChars = new int["".length()];
				CodePointReader extraValueReader = new CodePointReader("");
				int extraValueLength = 0;
				while (extraValueReader.hasNext()) {
					int codePoint = extraValueReader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					extraValueChars[extraValueLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueSeed + extraValueLength));
					extraValueLength++;
				}
				bundle.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
				bundle.putInt(typeKey, 97);
				intent.putExtras(bundle);
				intent.setPackage(getActivity().getPackageName());
				startActivity(intent);
			} else {
				short code2Seed = (short) (SeedMixer.get() ^ 0x5105);
				int[] code2Chars = new int["".length()];
				CodePointReader code2Reader = new CodePointReader("");
				int code2Length = 0;
				while (code2Reader.hasNext()) {
					int codePoint = code2Reader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					code2Chars[code2Length] = shifter.fromOffset((code2Seed ^ code2Length) + shifter.toOffset(codePoint));
					code2Length++;
				}
				if (menuLink.equals(new String(code2Chars, 0, code2Length))) {
					Utils.dispatchIntentReflectively(getActivity(), menuTitle);
				} else {
					short code3Seed = (short) (SeedRegistry.get() ^ 0xffffe579);
					short code3Step = (short) (SeedRegistry.get() ^ 0xffff99b5);
					int[] code3Chars = new int["".length()];
					CodePointReader code3Reader = new CodePointReader("");
					int code3Length = 0;
					while (code3Reader.hasNext()) {
						int codePoint = code3Reader.next();
						CharShifter shifter = CharShifter.of(codePoint);
						code3Chars[code3Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code3Seed + code3Length) - code3Step);
						code3Length++;
					}
					if (menuLink.equals(new String(code3Chars, 0, code3Length))) {
						Intent intent = new Intent(action);
						Bundle bundle = new Bundle();
						short titleKeySeed = (short) (SeedMixer.get() ^ 0x12c5);
						int[] titleKeyChars = new int["".length()];
						CodePointReader titleKeyReader = new CodePointReader("");
						int titleKeyLength = 0;
						while (titleKeyReader.hasNext()) {
							int codePoint = titleKeyReader.next();
							CharShifter shifter = CharShifter.of(codePoint);
							titleKeyChars[titleKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (titleKeySeed + titleKeyLength));
							titleKeyLength++;
						}
						bundle.putString(new String(titleKeyChars, 0, titleKeyLength), menuTitle);
						bundle.putString(presetKey, presetValue);
						bundle.putInt(typeKey, 129);
						intent.putExtras(bundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
					} else {
						short code4Seed = (short) (SeedRegistry.get() ^ 0xffff91ce);
						short code4Step = (short) (SeedRegistry.get() ^ 0xffffb850);
						int[] code4Chars = new int["".length()];
						CodePointReader code4Reader = new CodePointReader("");
						int code4Length = 0;
						while (code4Reader.hasNext()) {
							int codePoint = code4Reader.next();
							CharShifter shifter = CharShifter.of(codePoint);
							code4Chars[code4Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code4Seed + code4Length) + code4Step);
							code4Length++;
						}
						if (menuLink.equals(new String(code4Chars, 0, code4Length))) {
							short screenActionSeed = (short) (SeedState.get() ^ 0xffff954a);
							short screenActionStep = (short) (SeedState.get() ^ 0xffff9364);
							int[] screenActionChars = new int["".length()];
							CodePointReader screenActionReader = new CodePointReader("");
							int screenActionLength = 0;
							while (screenActionReader.hasNext()) {
								int codePoint = screenActionReader.next();
								CharShifter shifter = CharShifter.of(codePoint);
								screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (KeyTable.KEYS[screenActionLength % KeyTable.KEYS.length] ^ screenActionLength * screenActionStep + screenActionSeed));
								screenActionLength++;
							}
							String screenAction = new String(screenActionChars, 0, screenActionLength);
							Intent intent = new Intent(screenAction);
							intent.setPackage(getActivity().getPackageName());
							startActivity(intent);
						} else {
							short code5Seed = (short) (SeedState.get() ^ 0xfffff0a4);
							short code5Step = (short) (SeedState.get() ^ 0xffffbd5c);
							int[] code5Chars = new int["".length()];
							CodePointReader code5Reader = new CodePointReader("");
							int code5Length = 0;
							while (code5Reader.hasNext()) {
								int codePoint = code5Reader.next();
								CharShifter shifter = CharShifter.of(codePoint);
								code5Chars[code5Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code5Length * code5Step ^ code5Seed));
								code5Length++;
							}
							if (menuLink.equals(new String(code5Chars, 0, code5Length))) {
								short screenActionSeed = (short) (SeedClock.get() ^ 0x1174);
								int[] screenActionChars = new int["".length()];
								CodePointReader screenActionReader = new CodePointReader("");
								int screenActionLength = 0;
								while (screenActionReader.hasNext()) {
									int codePoint = screenActionReader.next();
									CharShifter shifter = CharShifter.of(codePoint);
									screenActionChars[screenActionLength] = shifter.fromOffset(screenActionSeed + screenActionLength + shifter.toOffset(codePoint));
									screenActionLength++;
								}
								String screenAction = new String(screenActionChars, 0, screenActionLength);
								Intent intent = new Intent(screenAction);
								intent.setPackage(getActivity().getPackageName());
								startActivity(intent);
							} else {
								short code6Seed = (short) (SeedState.get() ^ 0xffffa731);
								short code6Step = (short) (SeedState.get() ^ 0xffff8791);
								int[] code6Chars = new int["".length()];
								CodePointReader code6Reader = new CodePointReader("");
								int code6Length = 0;
								while (code6Reader.hasNext()) {
									int codePoint = code6Reader.next();
									CharShifter shifter = CharShifter.of(codePoint);
									code6Chars[code6Length] = shifter.fromOffset(code6Seed + code6Length + shifter.toOffset(codePoint) - code6Step);
									code6Length++;
								}
								if (menuLink.equals(new String(code6Chars, 0, code6Length))) {
									if (!Utils.hasPermission(getActivity(), permissions[0])) {
										ActivityCompat.requestPermissions(getActivity(), permissions, 14);
									} else {
										short screenActionSeed = (short) (SeedClock.get() ^ 0x1bad);
										int[] screenActionChars = new int["".length()];
										CodePointReader screenActionReader = new CodePointReader("");
										int screenActionLength = 0;
										while (screenActionReader.hasNext()) {
											int codePoint = screenActionReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenActionSeed ^ screenActionLength));
											screenActionLength++;
										}
										String screenAction = new String(screenActionChars, 0, screenActionLength);
										Intent intent = new Intent(screenAction);
										intent.setPackage(getActivity().getPackageName());
										startActivity(intent);
									}
								} else {
									short code7Seed = (short) (RandomSource.get() ^ 0x58fd);
									int[] code7Chars = new int["".length()];
									CodePointReader code7Reader = new CodePointReader("");
									int code7Length = 0;
									while (code7Reader.hasNext()) {
										int codePoint = code7Reader.next();
										CharShifter shifter = CharShifter.of(codePoint);
										int offset = shifter.toOffset(codePoint);
										code7Chars[code7Length] = shifter.fromOffset((KeyTable.KEYS[code7Length % KeyTable.KEYS.length] ^ code7Seed + code7Seed + code7Length) + offset);
										code7Length++;
									}
									if (menuLink.equals(new String(code7Chars, 0, code7Length))) {
										if (!Utils.hasPermission(getActivity(), permissions[0])) {
											ActivityCompat.requestPermissions(getActivity(), permissions, 6);
										} else {
											short screenActionSeed = (short) (RandomSource.get() ^ 0xdcb);
											int[] screenActionChars = new int["".length()];
											CodePointReader screenActionReader = new CodePointReader("");
											int screenActionLength = 0;
											while (screenActionReader.hasNext()) {
												int codePoint = screenActionReader.next();
												CharShifter shifter = CharShifter.of(codePoint);
												screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenActionSeed + screenActionSeed + screenActionLength));
												screenActionLength++;
											}
											String screenAction = new String(screenActionChars, 0, screenActionLength);
											Intent intent = new Intent(screenAction);
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
										}
									} else {
										short code8Seed = (short) (MersenneRandom.get() ^ 0xffffeb83);
										short code8Step = (short) (MersenneRandom.get() ^ 0xffffe423);
										int[] code8Chars = new int["".length()];
										CodePointReader code8Reader = new CodePointReader("");
										int code8Length = 0;
										while (code8Reader.hasNext()) {
											int codePoint = code8Reader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											code8Chars[code8Length] = shifter.fromOffset(code8Seed + code8Length + shifter.toOffset(codePoint) + code8Step);
											code8Length++;
										}
										boolean isCode8 = menuLink.equals(new String(code8Chars, 0, code8Length));
										short screenTitleKeySeed = (short) (SeedClock.get() ^ 0x47a3);
										int[] screenTitleKeyChars = new int["".length()];
										CodePointReader screenTitleKeyReader = new CodePointReader("");
										int screenTitleKeyLength = 0;
										while (screenTitleKeyReader.hasNext()) {
											int codePoint = screenTitleKeyReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											screenTitleKeyChars[screenTitleKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenTitleKeySeed + screenTitleKeySeed + screenTitleKeySeed + screenTitleKeyLength));
											screenTitleKeyLength++;
										}
										String screenTitleKey = new String(screenTitleKeyChars, 0, screenTitleKeyLength);
										short blankKeySeed = (short) (SeedRegistry.get() ^ 0xffffb732);
										int[] blankKeyChars = new int["".length()];
										CodePointReader blankKeyReader = new CodePointReader("");
										int blankKeyLength = 0;
										while (blankKeyReader.hasNext()) {
											int codePoint = blankKeyReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											blankKeyChars[blankKeyLength] = shifter.fromOffset(blankKeySeed + blankKeySeed + blankKeyLength + shifter.toOffset(codePoint));
											blankKeyLength++;
										}
										String blankKey = new String(blankKeyChars, 0, blankKeyLength);
										short targetKeySeed = (short) (SeedMixer.get() ^ 0xc8b);
										short targetKeyStep = (short) (SeedMixer.get() ^ 0x29c4);
										int[] targetKeyChars = new int["".length()];
										CodePointReader targetKeyReader = new CodePointReader("");
										int targetKeyLength = 0;
										while (targetKeyReader.hasNext()) {
											int codePoint = targetKeyReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											targetKeyChars[targetKeyLength] = shifter.fromOffset((targetKeyLength * targetKeyStep ^ targetKeySeed) + shifter.toOffset(codePoint));
											targetKeyLength++;
										}
										String targetKey = new String(targetKeyChars, 0, targetKeyLength);
										if (isCode8) {
											Intent intent = new Intent(action);
											Bundle bundle = new Bundle();
											bundle.putInt(typeKey, 260);
											short targetValueSeed = (short) (SeedSource.get() ^ 0xffff8a89);
											int[] targetValueChars = new int["".length()];
											CodePointReader targetValueReader = new CodePointReader("");
											int targetValueLength = 0;
											while (targetValueReader.hasNext()) {
												int codePoint = targetValueReader.next();
												CharShifter shifter = CharShifter.of(codePoint);
												targetValueChars[targetValueLength] = shifter.fromOffset(targetValueSeed + targetValueSeed + targetValueSeed + targetValueLength + shifter.toOffset(codePoint));
												targetValueLength++;
											}
											bundle.putString(targetKey, new String(targetValueChars, 0, targetValueLength));
											bundle.putString(blankKey, "");
											bundle.putString(screenTitleKey, getString(R.string.menu_coupon));
											intent.putExtras(bundle);
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
										} else {
											short code9Seed = (short) (SeedState.get() ^ 0xffff983e);
											short code9Step = (short) (SeedState.get() ^ 0xffffd701);
											int[] code9Chars = new int["".length()];
											CodePointReader code9Reader = new CodePointReader("");
											int code9Length = 0;
											while (code9Reader.hasNext()) {
												int codePoint = code9Reader.next();
												CharShifter shifter = CharShifter.of(codePoint);
												int offset = shifter.toOffset(codePoint);
												code9Chars[code9Length] = shifter.fromOffset((KeyTable.KEYS[code9Length % KeyTable.KEYS.length] ^ code9Seed + code9Seed + code9Length * code9Step)
														+ offset);
												code9Length++;
											}
											if (menuLink.equals(new String(code9Chars, 0, code9Length))) {
												Bundle bundle = new Bundle();
												short titleMatchSeed = (short) (RandomSource.get() ^ 0x1814);
												int[] titleMatchChars = new int["".length()];
												CodePointReader titleMatchReader = new CodePointReader("");
												int titleMatchLength = 0;
												while (titleMatchReader.hasNext()) {
													int codePoint = titleMatchReader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													titleMatchChars[titleMatchLength] = shifter.fromOffset(shifter.toOffset(codePoint)
															- (KeyTable.KEYS[titleMatchLength % KeyTable.KEYS.length] ^ titleMatchSeed + titleMatchLength));
													titleMatchLength++;
												}
												boolean isTitleMatch = new String(titleMatchChars, 0, titleMatchLength).equals(menuTitle);
												short flagKeySeed = (short) (SeedRegistry.get() ^ 0xffff8ca2);
												int[] flagKeyChars = new int["".length()];
												CodePointReader flagKeyReader = new CodePointReader("");
												int flagKeyLength = 0;
												while (flagKeyReader.hasNext()) {
													int codePoint = flagKeyReader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													flagKeyChars[flagKeyLength] = shifter.fromOffset((flagKeySeed ^ flagKeyLength) + shifter.toOffset(codePoint));
													flagKeyLength++;
												}
												String flagKey = new String(flagKeyChars, 0, flagKeyLength);
												if (isTitleMatch) {
													bundle.putInt(flagKey, 1);
												} else {
													bundle.putInt(flagKey, 0);
												}
												short screenActionSeed = (short) (SeedRegistry.get() ^ 0xffffc9cf);
												short screenActionStep = (short) (SeedRegistry.get() ^ 0xffffe010);
												int[] screenActionChars = new int["".length()];
												CodePointReader screenActionReader = new CodePointReader("");
												int screenActionLength = 0;
												while (screenActionReader.hasNext()) {
													int codePoint = screenActionReader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenActionSeed + screenActionLength) - screenActionStep);
													screenActionLength++;
												}
												String screenAction = new String(screenActionChars, 0, screenActionLength);
												Intent intent = new Intent(screenAction);
												intent.putExtras(bundle);
												intent.setPackage(getActivity().getPackageName());
												startActivity(intent);
											} else {
												short code10Seed = (short) (SeedMixer.get() ^ 0x927);
												int[] code10Chars = new int["".length()];
												CodePointReader code10Reader = new CodePointReader("");
												int code10Length = 0;
												while (code10Reader.hasNext()) {
													int codePoint = code10Reader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													code10Chars[code10Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code10Seed + code10Length));
													code10Length++;
												}
												if (menuLink.equals(new String(code10Chars, 0, code10Length))) {
													Intent intent = new Intent(action);
													Bundle bundle = new Bundle();
													bundle.putInt(typeKey, 260);
													short targetValueSeed = (short) (RandomSource.get() ^ 0x6205);
													short targetValueStep = (short) (RandomSource.get() ^ 0x8c1);
													int[] targetValueChars = new int["".length()];
													CodePointReader targetValueReader = new CodePointReader("");
													int targetValueLength = 0;
													while (targetValueReader.hasNext()) {
														int codePoint = targetValueReader.next();
														CharShifter shifter = CharShifter.of(codePoint);
														targetValueChars[targetValueLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (targetValueSeed + targetValueLength) + targetValueStep);
														targetValueLength++;
													}
													bundle.putString(targetKey, new String(targetValueChars, 0, targetValueLength));
													bundle.putString(blankKey, "");
													bundle.putString(screenTitleKey, getString(R.string.menu_charge));
													intent.putExtras(bundle);
													intent.setPackage(getActivity().getPackageName());
													startActivity(intent);
												} else {
													short code11Seed = (short) (SeedRegistry.get() ^ 0xffffc82c);
													short code11Step = (short) (SeedRegistry.get() ^ 0xffff8ed8);
													int[] code11Chars = new int["".length()];
													CodePointReader code11Reader = new CodePointReader("");
													int code11Length = 0;
													while (code11Reader.hasNext()) {
														int codePoint = code11Reader.next();
														CharShifter shifter = CharShifter.of(codePoint);
														code11Chars[code11Length] = shifter.fromOffset(shifter.toOffset(codePoint)
																- (KeyTable.KEYS[code11Length % KeyTable.KEYS.length] ^ code11Length * code11Step + code11Seed));
														code11Length++;
													}
													if (menuLink.equals(new String(code11Chars, 0, code11Length))) {
														Intent intent = new Intent(action);
														Bundle bundle = new Bundle();
														bundle.putInt(typeKey, 145);
														intent.putExtras(bundle);
														intent.setPackage(getActivity().getPackageName());
														startActivity(intent);
													} else {
														short code12Seed = (short) (RandomSource.get() ^ 0x6dad);
														short code12Step = (short) (RandomSource.get() ^ 0x17aa);
														int[] code12Chars = new int["".length()];
														CodePointReader code12Reader = new CodePointReader("");
														int code12Length = 0;
														while (code12Reader.hasNext()) {
															int codePoint = code12Reader.next();
															CharShifter shifter = CharShifter.of(codePoint);
															code12Chars[code12Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code12Length * code12Step ^ code12Seed));
															code12Length++;
														}
														if (menuLink.equals(new String(code12Chars, 0, code12Length))) {
															Intent intent = new Intent(action);
															Bundle bundle = new Bundle();
															bundle.putInt(typeKey, 260);
															short targetValueSeed = (short) (RandomSource.get() ^ 0x4333);
															int[] targetValueChars = new int["".length()];
															CodePointReader targetValueReader = new CodePointReader("");
															int targetValueLength = 0;
															while (targetValueReader.hasNext()) {
																int codePoint = targetValueReader.next();
																CharShifter shifter = CharShifter.of(codePoint);
																targetValueChars[targetValueLength] = shifter.fromOffset(targetValueSeed + targetValueLength + shifter.toOffset(codePoint));
																targetValueLength++;
															}
															bundle.putString(targetKey, new String(targetValueChars, 0, targetValueLength));
															bundle.putString(blankKey, "");
															bundle.putString(screenTitleKey,
																	getString(R.string.menu_ssg_money_present));
															intent.putExtras(bundle);
															intent.setPackage(getActivity().getPackageName());
															startActivity(intent);
														} else {
															short code13Seed = (short) (SeedState.get() ^ 0xffffdcb2);
															short code13Step = (short) (SeedState.get() ^ 0xffff848d);
															int[] code13Chars = new int["".length()];
															CodePointReader code13Reader = new CodePointReader("");
															int code13Length = 0;
															while (code13Reader.hasNext()) {
																int codePoint = code13Reader.next();
																CharShifter shifter = CharShifter.of(codePoint);
																code13Chars[code13Length] = shifter.fromOffset(code13Seed + code13Length + shifter.toOffset(codePoint) - code13Step);
																code13Length++;
															}
															if (menuLink.equals(new String(code13Chars, 0, code13Length))) {
																Intent intent = new Intent(action);
																Bundle bundle = new Bundle();
																bundle.putInt(typeKey, 5);
																intent.putExtras(bundle);
																intent.setPackage(getActivity().getPackageName());
																startActivity(intent);
															} else {
																short code14Seed = (short) (RandomSource.get() ^ 0x273e);
																int[] code14Chars = new int["".length()];
																CodePointReader code14Reader = new CodePointReader("");
																int code14Length = 0;
																while (code14Reader.hasNext()) {
																	int codePoint = code14Reader.next();
																	CharShifter shifter = CharShifter.of(codePoint);
																	code14Chars[code14Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code14Seed ^ code14Length));
																	code14Length++;
																}
																if (menuLink.equals(new String(code14Chars, 0, code14Length))) {
																	Intent intent = new Intent(action);
																	Bundle bundle = new Bundle();
																	bundle.putInt(typeKey, 48);
																	intent.putExtras(bundle);
																	intent.setPackage(getActivity().getPackageName());
																	startActivity(intent);
																} else {
																	short code15Seed = (short) (SeedClock.get() ^ 0x3f6);
																	int[] code15Chars = new int["".length()];
																	CodePointReader code15Reader = new CodePointReader("");
																	int code15Length = 0;
																	while (code15Reader.hasNext()) {
																		int codePoint = code15Reader.next();
																		CharShifter shifter = CharShifter.of(codePoint);
																		int offset = shifter.toOffset(codePoint);
																		code15Chars[code15Length] = shifter.fromOffset((KeyTable.KEYS[code15Length % KeyTable.KEYS.length]
																				^ code15Seed + code15Seed + code15Length) + offset);
																		code15Length++;
																	}
																	if (menuLink.equals(new String(code15Chars, 0, code15Length))) {
																		Intent intent = new Intent(action);
																		Bundle bundle = new Bundle();
																		bundle.putInt(typeKey, 131);
																		intent.putExtras(bundle);
																		intent.setPackage(getActivity().getPackageName());
																		startActivity(intent);
																	} else {
																		short code16Seed = (short) (SeedClock.get() ^ 0x4235);
																		int[] code16Chars = new int["".length()];
																		CodePointReader code16Reader = new CodePointReader("");
																		int code16Length = 0;
																		while (code16Reader.hasNext()) {
																			int codePoint = code16Reader.next();
																			CharShifter shifter = CharShifter.of(codePoint);
																			code16Chars[code16Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code16Seed + code16Seed + code16Length));
																			code16Length++;
																		}
																		if (menuLink.equals(new String(code16Chars, 0, code16Length))) {
																			short screenActionSeed = (short) (SeedRegistry.get() ^ 0xffff9dd8);
																			short screenActionStep = (short) (SeedRegistry.get() ^ 0xffffe698);
																			int[] screenActionChars = new int["".length()];
																			CodePointReader screenActionReader = new CodePointReader("");
																			int screenActionLength = 0;
																			while (screenActionReader.hasNext()) {
																				int codePoint = screenActionReader.next();
																				CharShifter shifter = CharShifter.of(codePoint);
																				screenActionChars[screenActionLength] = shifter.fromOffset(screenActionSeed + screenActionLength + shifter.toOffset(codePoint) + screenActionStep);
																				screenActionLength++;
																			}
																			String screenAction = new String(screenActionChars, 0, screenActionLength);
																			Intent intent = new Intent(screenAction);
																			Bundle bundle = new Bundle();
																			short flagKeySeed = (short) (SeedRegistry.get() ^ 0xffffc4f2);
																			int[] flagKeyChars = new int["".length()];
																			CodePointReader flagKeyReader = new CodePointReader("");
																			int flagKeyLength = 0;
																			while (flagKeyReader.hasNext()) {
																				int codePoint = flagKeyReader.next();
																				CharShifter shifter = CharShifter.of(codePoint);
																				flagKeyChars[flagKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint)
																						- (flagKeySeed + flagKeySeed + flagKeySeed + flagKeyLength));
																				flagKeyLength++;
																			}
																			bundle.putBoolean(new String(flagKeyChars, 0, flagKeyLength),
																					true);
																			intent.putExtras(bundle);
																			intent.setPackage(getActivity().getPackageName());
																			startActivity(intent);
																		} else {
																			short code17Seed = (short) (SeededRandom.get() ^ 0xffffb565);
																			int[] code17Chars = new int["".length()];
																			CodePointReader code17Reader = new CodePointReader("");
																			int code17Length = 0;
																			while (code17Reader.hasNext()) {
																				int codePoint = code17Reader.next();
																				CharShifter shifter = CharShifter.of(codePoint);
																				code17Chars[code17Length] = shifter.fromOffset(code17Seed + code17Seed + code17Length + shifter.toOffset(codePoint));
																				code17Length++;
																			}
																			if (menuLink.equals(new String(code17Chars, 0, code17Length))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 1);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedState.get() ^ 0xfffffc28),
																					(short) (SeedState.get() ^ 0xfffff777)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 2);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(ShiftedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffffaff3)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 2);
																				bundle.putString(ScrambledText.decode("",
																						(short) (SeedMixer.get() ^ 0x4ac3),
																						(short) (SeedMixer.get() ^ 0x79e9)),
																						MaskedText.decode("",
																						(short) (SeedClock.get() ^ 0x1c74)));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(EncodedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffff92cc)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 151);
																				bundle.putString(KeyedText.decode("",
																						(short) (SeededRandom.get() ^ 0xffffb989),
																						(short) (SeededRandom.get() ^ 0xfffffc21)),
																						RotatedText.decode("",
																						(short) (SeedSource.get() ^ 0xffffa796)));
																				bundle.putString(EncodedText.decode("",
																						(short) (RandomSource.get() ^ 0x5e26),
																						(short) (RandomSource.get() ^ 0x6dc3)), "");
																				bundle.putString(SealedText.decode("",
																						(short) (SeededRandom.get() ^ 0xffffac03),
																						(short) (SeededRandom.get() ^ 0xffffe1a9)), "");
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(RotatedText.decode("",
																					(short) (RandomSource.get() ^ 0x6c2e),
																					(short) (RandomSource.get() ^ 0x3662)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 4);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedState.get() ^ 0xfffffb9e)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 8);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PackedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffff9676),
																					(short) (SeedRegistry.get() ^ 0xfffffc1c)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 256);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(HiddenText.decode("",
																					(short) (SeedClock.get() ^ 0x1076)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						PackedText.decode("",
																						(short) (SeedClock.get() ^ 0x126f)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_giftcode));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(MaskedText.decodeAlternate("",
																					(short) (SeededRandom.get() ^ 0xffffdaaf)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						ShiftedText.decode("",
																						(short) (SeedMixer.get() ^ 0x5bfb),
																						(short) (SeedMixer.get() ^ 0x77ca)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_afficard));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(SealedText.decode("",
																					(short) (SeededRandom.get() ^ 0xffffa6c5)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						ShiftedText.decodeAlternate("",
																						(short) (SeedSource.get() ^ 0xffff82dd)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_delivery));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedClock.get() ^ 0x6399),
																					(short) (SeedClock.get() ^ 0x26ae)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						ShiftedText.decode("",
																						(short) (SeededRandom.get() ^ 0xfffff174)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_paycon));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(ScrambledText.decode("",
																					(short) (MersenneRandom.get() ^ 0xfffffec9),
																					(short) (MersenneRandom.get() ^ 0xffff9195)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						MaskedText.decode("",
																						(short) (MersenneRandom.get() ^ 0xffff96d7)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_flower));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(EncodedText.decode("",
																					(short) (SeedState.get() ^ 0xfffff04d)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						KeyedText.decode("",
																						(short) (SeedMixer.get() ^ 0x5cec),
																						(short) (SeedMixer.get() ^ 0x5bf1)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_smart_store));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(RotatedText.decode("",
																					(short) (SeedClock.get() ^ 0x530d)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						EncodedText.decode("",
																						(short) (RandomSource.get() ^ 0x36e7),
																						(short) (RandomSource.get() ^ 0x571e)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_insurance));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(SealedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffffb44f),
																					(short) (SeedRegistry.get() ^ 0xfffff76c)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						RotatedText.decode("",
																						(short) (SeedState.get() ^ 0xffffd82c),
																						(short) (SeedState.get() ^ 0xfffff6de)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_loan));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedState.get() ^ 0xffff9e06)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						PackedText.decode("",
																						(short) (SeedSource.get() ^ 0xffffffbb),
																						(short) (SeedSource.get() ^ 0xfffff3a0)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_assurance));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else {
																				boolean isCode18 = menuLink.equals(HiddenText.decode("",
																						(short) (SeededRandom.get() ^ 0xffff8097)));
																				String optionValue = PackedText.decode("",
																						(short) (SeedMixer.get() ^ 0x336d));
																				String optionKey = MaskedText.decodeAlternate("",
																						(short) (MersenneRandom.get() ^ 0xfffff255));
																				if (isCode18) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							ShiftedText.decode("",
																							(short) (SeedSource.get() ^ 0xffff846f),
																							(short) (SeedSource.get() ^ 0xffff8224)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_samsung));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(SealedText.decode("",
																						(short) (SeedState.get() ^ 0xffffde31)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							ShiftedText.decodeAlternate("",
																							(short) (SeedState.get() ^ 0xffffb9ad)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_db));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(PermutedText.decode("",
																						(short) (SeedSource.get() ^ 0xffffc6ff),
																						(short) (SeedSource.get() ^ 0xffffce30)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							ShiftedText.decode("",
																							(short) (SeedState.get() ^ 0xffffde29)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_lina));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(ScrambledText.decode("",
																						(short) (SeedState.get() ^ 0xffffbf42),
																						(short) (SeedState.get() ^ 0xffffc6e5)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							MaskedText.decode("",
																							(short) (SeedClock.get() ^ 0x42dd)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_ezgoing));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(EncodedText.decode("",
																						(short) (MersenneRandom.get() ^ 0xffffedc9)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 260);
																					bundle.putString(targetKey, menuTitle);
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_ezgoing));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(KeyedText.decode("",
																						(short) (SeedMixer.get() ^ 0x4613),
																						(short) (SeedMixer.get() ^ 0x73ad)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey, menuTitle);
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_ezgoing));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(RotatedText.decode("",
																						(short) (RandomSource.get() ^ 0x2f4e)))) {
																					String screenAction = EncodedText.decode("",
																							(short) (SeedState.get() ^ 0xffffed65),
																							(short) (SeedState.get() ^ 0xffffb77d));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(SealedText.decode("",
																						(short) (RandomSource.get() ^ 0x161c),
																						(short) (RandomSource.get() ^ 0x2061)))) {
																					String screenAction = RotatedText.decode("",
																							(short) (MersenneRandom.get() ^ 0xffff998b),
																							(short) (MersenneRandom.get() ^ 0xffffa8e9));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(PermutedText.decode("",
																						(short) (SeedSource.get() ^ 0xfffffbc6)))) {
																					String screenAction = PackedText.decode("",
																							(short) (RandomSource.get() ^ 0x3ae),
																							(short) (RandomSource.get() ^ 0x6fc0));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(HiddenText.decode("",
																						(short) (SeedMixer.get() ^ 0x853)))) {
																					String screenAction = PackedText.decode("",
																							(short) (RandomSource.get() ^ 0x4f0b));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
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
