package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.android.volley.Request;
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
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.StringSeed;
import integrity.XorSeed;

public class WalletFragment extends LockFragment implements ResultCode,
		View.OnClickListener, OnPanelListener,
		BarcodePanel.onBarcodePanelListener {
	private SecurePreferences mPreferences;
	private RequestQueue mRequestQueue;
	private SSGProgressDialog mProgress;

	private void requestSetEmartAutoCpn(String markCpn) {
		// decode the key used to encrypt the request values
		short keySeed = (short) (StringSeed.value() ^ 0x43e8);
		short keyStep = (short) (StringSeed.value() ^ 0x59bd);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			keyCodes[keyLength] = codec.charOf((keyLength * keyStep ^ keySeed) + codec.codeOf(ch));
			keyLength++;
		}
		String cipherKey = new String(keyCodes, 0, keyLength);
		String autoCpn = markCpn;
		if (mProgress != null) {
			mProgress.show();
		}
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			final byte[] app = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
			short svcsignSeed = (short) (MaskSeed.value() ^ 0xffff8450);
			int[] svcsignCodes = new int["".length()];
			CharCursor svcsignCursor = new CharCursor("");
			int svcsignLength = 0;
			while (svcsignCursor.hasNext()) {
				int ch = svcsignCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				svcsignCodes[svcsignLength] = codec.charOf(svcsignSeed + svcsignSeed + svcsignSeed + svcsignLength + codec.codeOf(ch));
				svcsignLength++;
			}
			String svcsignKey = new String(svcsignCodes, 0, svcsignLength);
			final byte[] svcsign = handShakeManager.encrypt(cipherKey, mPreferences.getString(svcsignKey, null).getBytes());
			short unSeed = (short) (MaskSeed.value() ^ 0xffffad2e);
			short unStep = (short) (MaskSeed.value() ^ 0xffffd3d9);
			int[] unCodes = new int["".length()];
			CharCursor unCursor = new CharCursor("");
			int unLength = 0;
			while (unCursor.hasNext()) {
				int ch = unCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.codeOf(ch);
				unCodes[unLength] = codec.charOf((KeyTable.KEYS[unLength % KeyTable.KEYS.length] ^ unSeed + unSeed + unLength * unStep) + code);
				unLength++;
			}
			String unKey = new String(unCodes, 0, unLength);
			final byte[] un = handShakeManager.encrypt(cipherKey, mPreferences.getString(unKey, null).getBytes());
			Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO response) {
					Logger.logDebug(response.toString());
					if (mProgress != null) {
						mProgress.dismiss();
					}
					int resultCode = response.getResultCode();
					if (resultCode != 0) {
						if (resultCode != 17) {
							short msgSeed = (short) (MaskSeed.value() ^ 0xffffce32);
							short msgStep = (short) (MaskSeed.value() ^ 0xffff9185);
							int[] msgCodes = new int["".length()];
							CharCursor msgCursor = new CharCursor("");
							int msgLength = 0;
							while (msgCursor.hasNext()) {
								int ch = msgCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								msgCodes[msgLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[msgLength % KeyTable.KEYS.length] ^ msgLength * msgStep + msgSeed));
								msgLength++;
							}
							String msgKey = new String(msgCodes, 0, msgLength);
							if (resultCode != 999 && resultCode != 2999) {
								Bundle failData = new Bundle();
								failData.putString(msgKey, response.getResultMsg());
								WalletFragment.this.sendMessage(response.getResultCode(), failData);
							} else {
								Bundle startData = new Bundle();
								short startDateSeed = (short) (OffsetSeed.value() ^ 0xffff9e64);
								short startDateStep = (short) (OffsetSeed.value() ^ 0xffffcf54);
								int[] startDateCodes = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									startDateCodes[startDateLength] = codec.charOf(codec.codeOf(ch) - (startDateLength * startDateStep ^ startDateSeed));
									startDateLength++;
								}
								startData.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
								short startTimeSeed = (short) (OffsetSeed.value() ^ 0xffffcc11);
								int[] startTimeCodes = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									startTimeCodes[startTimeLength] = codec.charOf(startTimeSeed + startTimeLength + codec.codeOf(ch));
									startTimeLength++;
								}
								startData.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
								short endDateSeed = (short) (ShiftSeed.value() ^ 0xffffa57c);
								short endDateStep = (short) (ShiftSeed.value() ^ 0xffff9e38);
								int[] endDateCodes = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									endDateCodes[endDateLength] = codec.charOf(endDateSeed + endDateLength + codec.codeOf(ch) - endDateStep);
									endDateLength++;
								}
								startData.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
								short endTimeSeed = (short) (XorSeed.value() ^ 0x6184);
								int[] endTimeCodes = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									endTimeCodes[endTimeLength] = codec.charOf(codec.codeOf(ch) - (endTimeSeed ^ endTimeLength));
									endTimeLength++;
								}
								startData.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
								startData.putString(msgKey, response.getMsg());
								WalletFragment.this.sendMessage(response.getResultCode(), startData);
							}
						} else {
							Bundle args = new Bundle();
							short updateFlagSeed = (short) (StringSeed.value() ^ 0x541f);
							int[] updateFlagCodes = new int["".length()];
							CharCursor updateFlagCursor = new CharCursor("");
							int updateFlagLength = 0;
							while (updateFlagCursor.hasNext()) {
								int ch = updateFlagCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								int code = codec.codeOf(ch);
								updateFlagCodes[updateFlagLength] = codec.charOf((KeyTable.KEYS[updateFlagLength % KeyTable.KEYS.length] ^ updateFlagSeed + updateFlagSeed + updateFlagLength) + code);
								updateFlagLength++;
							}
							args.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());
							short marketUrlSeed = (short) (StepSeed.value() ^ 0x34f6);
							int[] marketUrlCodes = new int["".length()];
							CharCursor marketUrlCursor = new CharCursor("");
							int marketUrlLength = 0;
							while (marketUrlCursor.hasNext()) {
								int ch = marketUrlCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								marketUrlCodes[marketUrlLength] = codec.charOf(codec.codeOf(ch) - (marketUrlSeed + marketUrlSeed + marketUrlLength));
								marketUrlLength++;
							}
							args.putString(new String(marketUrlCodes, 0, marketUrlLength), response.getMarketurl());
							short appverSeed = (short) (StepSeed.value() ^ 0x2d80);
							short appverStep = (short) (StepSeed.value() ^ 0x2ccb);
							int[] appverCodes = new int["".length()];
							CharCursor appverCursor = new CharCursor("");
							int appverLength = 0;
							while (appverCursor.hasNext()) {
								int ch = appverCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								appverCodes[appverLength] = codec.charOf(appverSeed + appverLength + codec.codeOf(ch) + appverStep);
								appverLength++;
							}
							args.putString(new String(appverCodes, 0, appverLength), response.getAppver());
							if (!TextUtils.isEmpty(response.getFlagMsg())) {
								short flagMsgSeed = (short) (XorSeed.value() ^ 0x7892);
								int[] flagMsgCodes = new int["".length()];
								CharCursor flagMsgCursor = new CharCursor("");
								int flagMsgLength = 0;
								while (flagMsgCursor.hasNext()) {
									int ch = flagMsgCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									flagMsgCodes[flagMsgLength] = codec.charOf(codec.codeOf(ch) - (flagMsgSeed + flagMsgSeed + flagMsgSeed + flagMsgLength));
									flagMsgLength++;
								}
								args.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
							}
							WalletFragment.this.sendMessage(17, args);
						}
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (mProgress != null) {
						mProgress.dismiss();
					}
					if (error instanceof TimeoutError) {
						Bundle newErrData = new Bundle();
						short timeoutSeed = (short) (MaskSeed.value() ^ 0xffffb566);
						int[] timeoutCodes = new int["".length()];
						CharCursor timeoutCursor = new CharCursor("");
						int timeoutLength = 0;
						while (timeoutCursor.hasNext()) {
							int ch = timeoutCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							timeoutCodes[timeoutLength] = codec.charOf(timeoutSeed + timeoutSeed + timeoutLength + codec.codeOf(ch));
							timeoutLength++;
						}
						String timeoutKey = new String(timeoutCodes, 0, timeoutLength);
						newErrData.putInt(timeoutKey, 327700);
						WalletFragment.this.sendMessage(999999999, newErrData);
					} else if (error instanceof ServerError) {
						WalletFragment.this.sendMessage(999);
					} else {
						WalletFragment.this.sendMessage(10000);
					}
				}
			};
			String version = Utils.getVersionName(getActivity());
			Request<BaseVO> request = HttpHelper.setEmartAutoCpn(version, app,
					svcsign, un, autoCpn, listener, errorListener);
			mRequestQueue.add(request);
		} catch (INISAFENetException e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(24);
		} catch (Exception e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(10000);
		}
	}
}
