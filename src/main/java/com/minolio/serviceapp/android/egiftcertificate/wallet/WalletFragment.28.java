package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements
		ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

	private CreditCardPanel mMiddlePanel;
	private SecurePreferences mPreferences;
	private SSGProgressDialog mProgress;
	private RequestQueue mRequestQueue;
	private long mLastClickTime;

	public void checkFingerprint(String fingerprintData) {
		// Decode the obfuscated string constants used below.
		short primaryPrefKeyMask1 = (short) (SeedState.seed() ^ 0x2122);
		short primaryPrefKeyMask2 = (short) (SeedState.seed() ^ 0x2473);
		int[] primaryPrefKeyCodes = new int["".length()];
		CharCursor primaryPrefKeyCursor = new CharCursor("");
		int primaryPrefKeyLength = 0;
		while (primaryPrefKeyCursor.hasNext()) {
			int ch = primaryPrefKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			primaryPrefKeyCodes[primaryPrefKeyLength] = codec.fromCode(primaryPrefKeyMask1 + primaryPrefKeyLength + codec.toCode(ch) + primaryPrefKeyMask2);
			primaryPrefKeyLength++;
		}
		String primaryPrefKey = new String(primaryPrefKeyCodes, 0, primaryPrefKeyLength);
		short aliasMask = (short) (MersenneRandom.seed() ^ 0xffffe847);
		int[] aliasCodes = new int["5689".length()];
		CharCursor aliasCursor = new CharCursor("5689");
		int aliasLength = 0;
		while (aliasCursor.hasNext()) {
			int ch = aliasCursor.next();
			CharCodec codec = CharCodec.of(ch);
			aliasCodes[aliasLength] = codec.fromCode(codec.toCode(ch) - (aliasMask + aliasMask + aliasMask + aliasLength));
			aliasLength++;
		}
		String alias = new String(aliasCodes, 0, aliasLength);
		short logPrefixMask = (short) (SeedRegistry.seed() ^ 0xffffda9a);
		int[] logPrefixCodes = new int["".length()];
		CharCursor logPrefixCursor = new CharCursor("");
		int logPrefixLength = 0;
		while (logPrefixCursor.hasNext()) {
			int ch = logPrefixCursor.next();
			CharCodec codec = CharCodec.of(ch);
			logPrefixCodes[logPrefixLength] = codec.fromCode(logPrefixMask + logPrefixMask + logPrefixLength + codec.toCode(ch));
			logPrefixLength++;
		}
		String logPrefix = new String(logPrefixCodes, 0, logPrefixLength);
		short startMessageMask1 = (short) (RandomSource.seed() ^ 0xffffc725);
		short startMessageMask2 = (short) (RandomSource.seed() ^ 0xffffde9e);
		int[] startMessageCodes = new int["".length()];
		CharCursor startMessageCursor = new CharCursor("");
		int startMessageLength = 0;
		while (startMessageCursor.hasNext()) {
			int ch = startMessageCursor.next();
			CharCodec codec = CharCodec.of(ch);
			startMessageCodes[startMessageLength] = codec.fromCode((startMessageLength * startMessageMask2 ^ startMessageMask1) + codec.toCode(ch));
			startMessageLength++;
		}
		Logger.logDebug(new String(startMessageCodes, 0, startMessageLength));
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		mProgress.show();
		try {
			byte[] deviceUUIDEncrypt = handShakeManager.encrypt(alias, AppManager.getDeviceUniqueId().getBytes());
			short secondaryPrefKeyMask = (short) (SeededRandom.seed() ^ 0x6ac2);
			int[] secondaryPrefKeyCodes = new int["".length()];
			CharCursor secondaryPrefKeyCursor = new CharCursor("");
			int secondaryPrefKeyLength = 0;
			while (secondaryPrefKeyCursor.hasNext()) {
				int ch = secondaryPrefKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondaryPrefKeyCodes[secondaryPrefKeyLength] = codec.fromCode(secondaryPrefKeyMask + secondaryPrefKeyMask + secondaryPrefKeyMask + secondaryPrefKeyLength + codec.toCode(ch));
				secondaryPrefKeyLength++;
			}
			String secondaryPrefKey = new String(secondaryPrefKeyCodes, 0, secondaryPrefKeyLength);
			byte[] secondaryEncrypt = handShakeManager.encrypt(alias, mPreferences.getString(secondaryPrefKey, null).getBytes());
			byte[] primaryEncrypt = handShakeManager.encrypt(alias, mPreferences.getString(primaryPrefKey, null).getBytes());
			Logger.logDebug(logPrefix + mPreferences.getString(primaryPrefKey, null));
			String versionName = Utils.getVersionName(getActivity());
			short requestOptionMask1 = (short) (SeedRegistry.seed() ^ 0xffff884b);
			short requestOptionMask2 = (short) (SeedRegistry.seed() ^ 0xffffd6e7);
			int[] requestOptionCodes = new int["".length()];
			CharCursor requestOptionCursor = new CharCursor("");
			int requestOptionLength = 0;
			while (requestOptionCursor.hasNext()) {
				int ch = requestOptionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				requestOptionCodes[requestOptionLength] = codec.fromCode((KeyTable.values[requestOptionLength % KeyTable.values.length] ^ requestOptionMask1 + requestOptionMask1 + requestOptionLength * requestOptionMask2) + code);
				requestOptionLength++;
			}
			String requestOption = new String(requestOptionCodes, 0, requestOptionLength);
			mRequestQueue.add(HttpHelper.getCheckFingerprint(versionName,
					deviceUUIDEncrypt, primaryEncrypt, secondaryEncrypt,
					requestOption, fingerprintData, "",
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO vo) {
							short responsePrefixMask1 = (short) (SeedState.seed() ^ 0x2637);
							short responsePrefixMask2 = (short) (SeedState.seed() ^ 0x2b7a);
							int[] responsePrefixCodes = new int["".length()];
							CharCursor responsePrefixCursor = new CharCursor("");
							int responsePrefixLength = 0;
							while (responsePrefixCursor.hasNext()) {
								int ch = responsePrefixCursor.next();
								CharCodec codec = CharCodec.of(ch);
								responsePrefixCodes[responsePrefixLength] = codec.fromCode(responsePrefixMask1 + responsePrefixLength + codec.toCode(ch) - responsePrefixMask2);
								responsePrefixLength++;
							}
							String responsePrefix = new String(responsePrefixCodes, 0, responsePrefixLength);
							Logger.logDebug(responsePrefix + vo.toString());
							int resultCode = vo.getResultCode();
							if (resultCode == 0) {
								mProgress.dismiss();
								AppManager.setShowBarcodeTime(System.currentTimeMillis());
								mMiddlePanel.refreshPanelItem();
								initFingerPrint();
								return;
							}
							short resultMsgKeyMask = (short) (SeededRandom.seed() ^ 0x6b7f);
							int[] resultMsgKeyCodes = new int["".length()];
							CharCursor resultMsgKeyCursor = new CharCursor("");
							int resultMsgKeyLength = 0;
							while (resultMsgKeyCursor.hasNext()) {
								int ch = resultMsgKeyCursor.next();
								CharCodec codec = CharCodec.of(ch);
								resultMsgKeyCodes[resultMsgKeyLength] = codec.fromCode(codec.toCode(ch) - (resultMsgKeyMask ^ resultMsgKeyLength));
								resultMsgKeyLength++;
							}
							String resultMsgKey = new String(resultMsgKeyCodes, 0, resultMsgKeyLength);
							switch (resultCode) {
								case 10:
								case 24:
									mProgress.dismiss();
									Bundle bundle = new Bundle();
									bundle.putString(resultMsgKey, vo.getResultMsg());
									sendMessage(vo.getResultCode(), bundle);
									break;
								case 999:
									mProgress.dismiss();
									Bundle errorBundle = new Bundle();
									short startDateKeyMask = (short) (SeedRegistry.seed() ^ 0xffffbc4c);
									int[] startDateKeyCodes = new int["".length()];
									CharCursor startDateKeyCursor = new CharCursor("");
									int startDateKeyLength = 0;
									while (startDateKeyCursor.hasNext()) {
										int ch = startDateKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										int code = codec.toCode(ch);
										startDateKeyCodes[startDateKeyLength] = codec.fromCode((KeyTable.values[startDateKeyLength % KeyTable.values.length] ^ startDateKeyMask + startDateKeyMask + startDateKeyLength) + code);
										startDateKeyLength++;
									}
									errorBundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), vo.getStartDate()); //시작일자
									short startTimeKeyMask = (short) (SeedRegistry.seed() ^ 0xffffa6eb);
									int[] startTimeKeyCodes = new int["".length()];
									CharCursor startTimeKeyCursor = new CharCursor("");
									int startTimeKeyLength = 0;
									while (startTimeKeyCursor.hasNext()) {
										int ch = startTimeKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (startTimeKeyMask + startTimeKeyMask + startTimeKeyLength));
										startTimeKeyLength++;
									}
									errorBundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), vo.getStartTime()); //시작시간
									short endDateKeyMask1 = (short) (MaskSource.seed() ^ 0xffffe82d);
									short endDateKeyMask2 = (short) (MaskSource.seed() ^ 0xffffa05f);
									int[] endDateKeyCodes = new int["".length()];
									CharCursor endDateKeyCursor = new CharCursor("");
									int endDateKeyLength = 0;
									while (endDateKeyCursor.hasNext()) {
										int ch = endDateKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										endDateKeyCodes[endDateKeyLength] = codec.fromCode(endDateKeyMask1 + endDateKeyLength + codec.toCode(ch) + endDateKeyMask2);
										endDateKeyLength++;
									}
									errorBundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), vo.getEndDate()); //종료일자
									short endTimeKeyMask = (short) (SeedSource.seed() ^ 0xffffe91d);
									int[] endTimeKeyCodes = new int["".length()];
									CharCursor endTimeKeyCursor = new CharCursor("");
									int endTimeKeyLength = 0;
									while (endTimeKeyCursor.hasNext()) {
										int ch = endTimeKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (endTimeKeyMask + endTimeKeyMask + endTimeKeyMask + endTimeKeyLength));
										endTimeKeyLength++;
									}
									errorBundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), vo.getEndTime()); //종료시간
									errorBundle.putString(resultMsgKey, vo.getResultMsg());
									sendMessage(vo.getResultCode(), errorBundle);
									break;
								case 17:
									mProgress.dismiss();
									Bundle updateBundle = new Bundle();
									short updateKeyMask1 = (short) (MersenneRandom.seed() ^ 0xffffa443);
									short updateKeyMask2 = (short) (MersenneRandom.seed() ^ 0xffff8520);
									int[] updateKeyCodes = new int["".length()];
									CharCursor updateKeyCursor = new CharCursor("");
									int updateKeyLength = 0;
									while (updateKeyCursor.hasNext()) {
										int ch = updateKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										updateKeyCodes[updateKeyLength] = codec.fromCode((updateKeyLength * updateKeyMask2 ^ updateKeyMask1) + codec.toCode(ch));
										updateKeyLength++;
									}
									updateBundle.putString(new String(updateKeyCodes, 0, updateKeyLength), vo.getUpdateFlag()); //업데이트 유무 및 강제여부 체크
									short appVerKeyMask = (short) (SeededRandom.seed() ^ 0x3ff8);
									int[] appVerKeyCodes = new int["".length()];
									CharCursor appVerKeyCursor = new CharCursor("");
									int appVerKeyLength = 0;
									while (appVerKeyCursor.hasNext()) {
										int ch = appVerKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										appVerKeyCodes[appVerKeyLength] = codec.fromCode(appVerKeyMask + appVerKeyMask + appVerKeyMask + appVerKeyLength + codec.toCode(ch));
										appVerKeyLength++;
									}
									updateBundle.putString(new String(appVerKeyCodes, 0, appVerKeyLength), vo.getAppver()); //버전
									short marketUrlKeyMask1 = (short) (SeedProvider.seed() ^ 0x1e49);
									short marketUrlKeyMask2 = (short) (SeedProvider.seed() ^ 0x4938);
									int[] marketUrlKeyCodes = new int["".length()];
									CharCursor marketUrlKeyCursor = new CharCursor("");
									int marketUrlKeyLength = 0;
									while (marketUrlKeyCursor.hasNext()) {
										int ch = marketUrlKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										int code = codec.toCode(ch);
										marketUrlKeyCodes[marketUrlKeyLength] = codec.fromCode((KeyTable.values[marketUrlKeyLength % KeyTable.values.length] ^ marketUrlKeyMask1 + marketUrlKeyMask1 + marketUrlKeyLength * marketUrlKeyMask2) + code);
										marketUrlKeyLength++;
									}
									updateBundle.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), vo.getMarketurl()); //마켓 URL
									if(!TextUtils.isEmpty(vo.getFlagMsg())) {
										short flagMsgKeyMask = (short) (SeedState.seed() ^ 0x7897);
										int[] flagMsgKeyCodes = new int["".length()];
										CharCursor flagMsgKeyCursor = new CharCursor("");
										int flagMsgKeyLength = 0;
										while (flagMsgKeyCursor.hasNext()) {
											int ch = flagMsgKeyCursor.next();
											CharCodec codec = CharCodec.of(ch);
											flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[flagMsgKeyLength % KeyTable.values.length] ^ flagMsgKeyMask + flagMsgKeyLength));
											flagMsgKeyLength++;
										}
										updateBundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), vo.getFlagMsg()); //업데이트 시 안내 문구
									}
									sendMessage(17, updateBundle);
									break;
								default:
									short unexpectedPrefixMask = (short) (MersenneRandom.seed() ^ 0xffff9525);
									int[] unexpectedPrefixCodes = new int["".length()];
									CharCursor unexpectedPrefixCursor = new CharCursor("");
									int unexpectedPrefixLength = 0;
									while (unexpectedPrefixCursor.hasNext()) {
										int ch = unexpectedPrefixCursor.next();
										CharCodec codec = CharCodec.of(ch);
										unexpectedPrefixCodes[unexpectedPrefixLength] = codec.fromCode(unexpectedPrefixMask + unexpectedPrefixMask + unexpectedPrefixLength + codec.toCode(ch));
										unexpectedPrefixLength++;
									}
									String unexpectedPrefix = new String(unexpectedPrefixCodes, 0, unexpectedPrefixLength);
									Logger.logDebug(unexpectedPrefix + vo.getResultCode());
									mProgress.dismiss();
									Bundle bundle3 = new Bundle();
									bundle3.putString(resultMsgKey, vo.getResultMsg());
									sendMessage(vo.getResultCode(), bundle3);
									break;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								short timeoutKeyMask = (short) (SeededRandom.seed() ^ 0x4caf);
								int[] timeoutKeyCodes = new int["".length()];
								CharCursor timeoutKeyCursor = new CharCursor("");
								int timeoutKeyLength = 0;
								while (timeoutKeyCursor.hasNext()) {
									int ch = timeoutKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									timeoutKeyCodes[timeoutKeyLength] = codec.fromCode((timeoutKeyMask ^ timeoutKeyLength) + codec.toCode(ch));
									timeoutKeyLength++;
								}
								bundle.putInt(new String(timeoutKeyCodes, 0, timeoutKeyLength), 328195);
								sendMessage(999999999);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					})
			);
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			Bundle bundle = new Bundle();
			short handshakeKeyMask = (short) (SeedProvider.seed() ^ 0x3435);
			int[] handshakeKeyCodes = new int["".length()];
			CharCursor handshakeKeyCursor = new CharCursor("");
			int handshakeKeyLength = 0;
			while (handshakeKeyCursor.hasNext()) {
				int ch = handshakeKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				handshakeKeyCodes[handshakeKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[handshakeKeyLength % KeyTable.values.length] ^ handshakeKeyMask + handshakeKeyLength));
				handshakeKeyLength++;
			}
			bundle.putInt(new String(handshakeKeyCodes, 0, handshakeKeyLength), 328195);
			sendMessage(24, bundle);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	public void checkPassword(int requestCode) {
		// Ignore repeated taps within one second.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
		short actionMask = (short) (RandomSource.seed() ^ 0xffff8f5b);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.of(ch);
			actionCodes[actionLength] = codec.fromCode((actionMask ^ actionLength) + codec.toCode(ch));
			actionLength++;
		}
		String action = new String(actionCodes, 0, actionLength);
		Intent intent = new Intent(action);
		short firstExtraKeyMask1 = (short) (SeedRegistry.seed() ^ 0xffff9a09);
		short firstExtraKeyMask2 = (short) (SeedRegistry.seed() ^ 0xffff84b3);
		int[] firstExtraKeyCodes = new int["".length()];
		CharCursor firstExtraKeyCursor = new CharCursor("");
		int firstExtraKeyLength = 0;
		while (firstExtraKeyCursor.hasNext()) {
			int ch = firstExtraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			firstExtraKeyCodes[firstExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (firstExtraKeyMask1 + firstExtraKeyLength) - firstExtraKeyMask2);
			firstExtraKeyLength++;
		}
		intent.putExtra(new String(firstExtraKeyCodes, 0, firstExtraKeyLength), 2);
		short secondExtraKeyMask = (short) (RandomSource.seed() ^ 0xffffea6c);
		int[] secondExtraKeyCodes = new int["".length()];
		CharCursor secondExtraKeyCursor = new CharCursor("");
		int secondExtraKeyLength = 0;
		while (secondExtraKeyCursor.hasNext()) {
			int ch = secondExtraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			secondExtraKeyCodes[secondExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (secondExtraKeyMask + secondExtraKeyLength));
			secondExtraKeyLength++;
		}
		intent.putExtra(new String(secondExtraKeyCodes, 0, secondExtraKeyLength), 5);
		short thirdExtraKeyMask1 = (short) (SeededRandom.seed() ^ 0x557f);
		short thirdExtraKeyMask2 = (short) (SeededRandom.seed() ^ 0x48a7);
		int[] thirdExtraKeyCodes = new int["".length()];
		CharCursor thirdExtraKeyCursor = new CharCursor("");
		int thirdExtraKeyLength = 0;
		while (thirdExtraKeyCursor.hasNext()) {
			int ch = thirdExtraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			thirdExtraKeyCodes[thirdExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (thirdExtraKeyMask1 + thirdExtraKeyLength) + thirdExtraKeyMask2);
			thirdExtraKeyLength++;
		}
		intent.putExtra(new String(thirdExtraKeyCodes, 0, thirdExtraKeyLength), 1);
		intent.setPackage(getActivity().getPackageName());

		getActivity().startActivityForResult(intent, requestCode);
	}
}
