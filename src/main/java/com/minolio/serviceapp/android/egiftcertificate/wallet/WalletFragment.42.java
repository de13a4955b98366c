package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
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
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedTable;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements View.OnClickListener,  OnPanelListener, BarcodePanel.onBarcodePanelListener, ResultCode {


	private SecurePreferences mPreferences;


	private RequestQueue mRequestQueue;

	private SSGProgressDialog mProgress;


	public void requestChangePushOption(final int pushOpt, final String optionFlag)
	{
		// encryption key
		short keySeed = (short) (RandomSource.seed() ^ 0x4cae);
		short keyStep = (short) (RandomSource.seed() ^ 0x6546);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEY[keyLength % KeyTable.KEY.length] ^ keyLength * keyStep + keySeed));
			keyLength++;
		}
		final String pushOption = new String(keyCodes, 0, keyLength);
		
		if ( mProgress != null ) {
			mProgress.show();
		}

		HandShakeManager hsm = AppManager.getHandShakeManager();

		try {

			byte[] enc_key = hsm.encrypt(pushOption, AppManager.getDeviceUniqueId().getBytes());

			short didSeed = (short) (SeedRegistry.seed() ^ 0xffff9252);
			short didStep = (short) (SeedRegistry.seed() ^ 0xfffffb49);
			int[] didCodes = new int["".length()];
			CharCursor didCursor = new CharCursor("");
			int didLength = 0;
			while (didCursor.hasNext()) {
				int ch = didCursor.next();
				CharCodec codec = CharCodec.of(ch);
				didCodes[didLength] = codec.fromValue(codec.toValue(ch) - (didLength * didStep ^ didSeed));
				didLength++;
			}
			byte[] enc_did = hsm.encrypt(pushOption, mPreferences.getString(new String(didCodes, 0, didLength), null).getBytes());

			short mbriSeed = (short) (SeedProvider.seed() ^ 0x12f0);
			int[] mbriCodes = new int["".length()];
			CharCursor mbriCursor = new CharCursor("");
			int mbriLength = 0;
			while (mbriCursor.hasNext()) {
				int ch = mbriCursor.next();
				CharCodec codec = CharCodec.of(ch);
				mbriCodes[mbriLength] = codec.fromValue(mbriSeed + mbriLength + codec.toValue(ch));
				mbriLength++;
			}
			byte[] enc_mbri = hsm.encrypt(pushOption, mPreferences.getString(new String(mbriCodes, 0, mbriLength), null).getBytes());

			byte[] enc_pushOpt = hsm.encrypt(pushOption, String.valueOf(pushOpt).getBytes());

			byte[] enc_optionFlag = hsm.encrypt(pushOption, optionFlag.getBytes());

			mRequestQueue.add(HttpHelper.getPushOptionChange(
					Utils.getVersionName(getActivity()),
					enc_key, enc_did, enc_mbri, enc_pushOpt, enc_optionFlag,
					
					
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							Logger.logDebug(response.toString());

							if ( mProgress != null ) {
								mProgress.dismiss();
							}
							switch ( response.getResultCode() ) {
							case 0: {
								Bundle b = new Bundle();

								short optSeed = (short) (MersenneRandom.seed() ^ 0xffffa1e4);
								short optStep = (short) (MersenneRandom.seed() ^ 0xffffe0f5);
								int[] optCodes = new int["".length()];
								CharCursor optCursor = new CharCursor("");
								int optLength = 0;
								while (optCursor.hasNext()) {
									int ch = optCursor.next();
									CharCodec codec = CharCodec.of(ch);
									optCodes[optLength] = codec.fromValue(codec.toValue(ch) - (optLength * optStep ^ optSeed));
									optLength++;
								}
								b.putInt(new String(optCodes, 0, optLength), pushOpt);

								short flagSeed = (short) (MersenneRandom.seed() ^ 0xffffb7aa);
								int[] flagCodes = new int["".length()];
								CharCursor flagCursor = new CharCursor("");
								int flagLength = 0;
								while (flagCursor.hasNext()) {
									int ch = flagCursor.next();
									CharCodec codec = CharCodec.of(ch);
									flagCodes[flagLength] = codec.fromValue(flagSeed + flagLength + codec.toValue(ch));
									flagLength++;
								}
								b.putString(new String(flagCodes, 0, flagLength), optionFlag);

								sendMessage(50002, b);
							} break;
							case 17 : {
								Bundle b = new Bundle();

								short updateSeed = (short) (SeedTable.seed() ^ 0xfffffbe5);
								short updateStep = (short) (SeedTable.seed() ^ 0xffffe41b);
								int[] updateCodes = new int["".length()];
								CharCursor updateCursor = new CharCursor("");
								int updateLength = 0;
								while (updateCursor.hasNext()) {
									int ch = updateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									updateCodes[updateLength] = codec.fromValue(codec.toValue(ch) - (updateSeed + updateLength) - updateStep);
									updateLength++;
								}
								b.putString(new String(updateCodes, 0, updateLength), response.getUpdateFlag());

								short marketSeed = (short) (SeedRegistry.seed() ^ 0xffff8cb1);
								int[] marketCodes = new int["".length()];
								CharCursor marketCursor = new CharCursor("");
								int marketLength = 0;
								while (marketCursor.hasNext()) {
									int ch = marketCursor.next();
									CharCodec codec = CharCodec.of(ch);
									marketCodes[marketLength] = codec.fromValue(codec.toValue(ch) - (marketSeed + marketLength));
									marketLength++;
								}
								b.putString(new String(marketCodes, 0, marketLength), response.getMarketurl());

								short verSeed = (short) (MersenneRandom.seed() ^ 0xffffe2d7);
								short verStep = (short) (MersenneRandom.seed() ^ 0xffffdea8);
								int[] verCodes = new int["".length()];
								CharCursor verCursor = new CharCursor("");
								int verLength = 0;
								while (verCursor.hasNext()) {
									int ch = verCursor.next();
									CharCodec codec = CharCodec.of(ch);
									verCodes[verLength] = codec.fromValue(codec.toValue(ch) - (verSeed + verLength) + verStep);
									verLength++;
								}
								b.putString(new String(verCodes, 0, verLength), response.getAppver());

								if ( !TextUtils.isEmpty(response.getFlagMsg()) ) {
									short flagMsgSeed = (short) (SeedTable.seed() ^ 0xfffffc06);
									short flagMsgStep = (short) (SeedTable.seed() ^ 0xffff9a89);
									int[] flagMsgCodes = new int["".length()];
									CharCursor flagMsgCursor = new CharCursor("");
									int flagMsgLength = 0;
									while (flagMsgCursor.hasNext()) {
										int ch = flagMsgCursor.next();
										CharCodec codec = CharCodec.of(ch);
										flagMsgCodes[flagMsgLength] = codec.fromValue(codec.toValue(ch)
												- (KeyTable.KEY[flagMsgLength % KeyTable.KEY.length] ^ flagMsgLength * flagMsgStep + flagMsgSeed));
										flagMsgLength++;
									}
									b.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
								}

								sendMessage(17, b);
							} break;
							case 999:
							case 2999: {
								short msgSeed = (short) (RandomSource.seed() ^ 0x50c8);
								short msgStep = (short) (RandomSource.seed() ^ 0x55e7);
								int[] msgCodes = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLength = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.of(ch);
									msgCodes[msgLength] = codec.fromValue((msgLength * msgStep ^ msgSeed) + codec.toValue(ch));
									msgLength++;
								}
								String msgKey = new String(msgCodes, 0, msgLength);

								Bundle b = new Bundle();

								short startDateSeed = (short) (SeedRegistry.seed() ^ 0xffff995b);
								int[] startDateCodes = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									startDateCodes[startDateLength] = codec.fromValue(startDateSeed + startDateSeed + startDateSeed + startDateLength + codec.toValue(ch));
									startDateLength++;
								}
								b.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

								short startTimeSeed = (short) (SeededRandom.seed() ^ 0xffffd70e);
								short startTimeStep = (short) (SeededRandom.seed() ^ 0xffffea8a);
								int[] startTimeCodes = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									int value = codec.toValue(ch);
									startTimeCodes[startTimeLength] = codec.fromValue((KeyTable.KEY[startTimeLength % KeyTable.KEY.length] ^ startTimeSeed + startTimeSeed + startTimeLength * startTimeStep) + value);
									startTimeLength++;
								}
								b.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

								short endDateSeed = (short) (SeedState.seed() ^ 0xffffa848);
								int[] endDateCodes = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									endDateCodes[endDateLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEY[endDateLength % KeyTable.KEY.length] ^ endDateSeed + endDateLength));
									endDateLength++;
								}
								b.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

								short endTimeSeed = (short) (RandomSource.seed() ^ 0x3766);
								int[] endTimeCodes = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									endTimeCodes[endTimeLength] = codec.fromValue((endTimeSeed ^ endTimeLength) + codec.toValue(ch));
									endTimeLength++;
								}
								b.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

								b.putString(msgKey, response.getMsg());

								sendMessage(response.getResultCode(), b);
							} break;
							default:
							{

								short msgSeed = (short) (RandomSource.seed() ^ 0x50c8);
								short msgStep = (short) (RandomSource.seed() ^ 0x55e7);
								int[] msgCodes = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLength = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.of(ch);
									msgCodes[msgLength] = codec.fromValue((msgLength * msgStep ^ msgSeed) + codec.toValue(ch));
									msgLength++;
								}
								String msgKey = new String(msgCodes, 0, msgLength);
								Bundle b = new Bundle();

								b.putString(msgKey, response.getResultMsg());

								sendMessage(response.getResultCode(), b);
							}
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							if ( mProgress != null ) {
								mProgress.dismiss();
							}

							if ( error instanceof TimeoutError ) {
								Bundle b = new Bundle();

								short errorSeed = (short) (SeedProvider.seed() ^ 0x4f44);
								short errorStep = (short) (SeedProvider.seed() ^ 0x41c7);
								int[] errorCodes = new int["".length()];
								CharCursor errorCursor = new CharCursor("");
								int errorLength = 0;
								while (errorCursor.hasNext()) {
									int ch = errorCursor.next();
									CharCodec codec = CharCodec.of(ch);
									errorCodes[errorLength] = codec.fromValue(errorSeed + errorLength + codec.toValue(ch) - errorStep);
									errorLength++;
								}
								b.putInt(new String(errorCodes, 0, errorLength), 327698);

								onFailureNetworkConnection(b);
							} else if ( error instanceof ServerError ) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}));
		}
		catch (INISAFENetException e) { // Lordara 암호화 오류
			if ( mProgress != null ) {
				mProgress.dismiss();
			}
			sendMessage(24);
		} catch (Exception e) { // user Custom 암호화 구간 오류
			if ( mProgress != null ) {
				mProgress.dismiss();
			}
			sendMessage(10000);
		}
	}

}
