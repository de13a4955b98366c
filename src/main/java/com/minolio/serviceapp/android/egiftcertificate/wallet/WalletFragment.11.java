package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener

{
	private SSGProgressDialog
			mProgress;

	private RequestQueue
			mRequestQueue;

	private SecurePreferences
			mPreferences;

	private void popupCodeSend(Bundle bundle) {
		String strKey;
		String strGifnumLabel;
		String strEventLabel;
		byte[] encKey;
		byte[] encToken;
		byte[] encGifnum;
		int cCh;
		CharCodec codec;

		// decode obfuscated string constants
		short nA = (short)(RandomSource.nextInt2() ^ 0x5d3f);
		int cDec[] = new int["".length()];
		int nI = 0;
		CharCursor cursor = new CharCursor("");
		while (cursor.hasNext()) {
			cCh = cursor.nextChar();
			codec = CharCodec.forIndex(cCh);
			cDec[nI] = codec.decode(nA + nA + nI + codec.codeOf(cCh));
			nI++;
		}
		strKey = new String(cDec, 0, nI);

		short nA2 = (short)(SeededRandom.getRandomInt() ^ 0xffffec68);
		short nB2 = (short)(SeededRandom.getRandomInt() ^ 0xffff9f9c);
		int cDec2[] = new int["".length()];
		nI = 0;
		CharCursor cursor2 = new CharCursor("");
		while (cursor2.hasNext()) {
			cCh = cursor2.nextChar();
			codec = CharCodec.forIndex(cCh);
			cDec2[nI] = codec.decode((nI * nB2 ^ nA2) + codec.codeOf(cCh));
			nI++;
		}
		strGifnumLabel = new String(cDec2, 0, nI);

		short nA3 = (short)(SeedRegistry.getSeed() ^ 0xffff88d0);
		int cDec3[] = new int["".length()];
		nI = 0;
		CharCursor cursor3 = new CharCursor("");
		while (cursor3.hasNext()) {
			cCh = cursor3.nextChar();
			codec = CharCodec.forIndex(cCh);
			cDec3[nI] = codec.decode(nA3 + nA3 + nA3 + nI + codec.codeOf(cCh));
			nI++;
		}
		strEventLabel = new String(cDec3, 0, nI);

		short nA4 = (short)(SeededRandom2.getRandomSeed() ^ 0x4eb9);
		short nB4 = (short)(SeededRandom2.getRandomSeed() ^ 0x657c);
		int cDec4[] = new int["".length()];
		nI = 0;
		CharCursor cursor4 = new CharCursor("");
		while (cursor4.hasNext()) {
			cCh = cursor4.nextChar();
			codec = CharCodec.forIndex(cCh);
			int nCode = codec.codeOf(cCh);
			cDec4[nI] = codec.decode((KeyTable.keys[nI % KeyTable.keys.length] ^ nA4 + nA4 + nI * nB4) + nCode);
			nI++;
		}
		Logger.logDebug(new String(cDec4, 0, nI));

		HandShakeManager iniSafenet = AppManager.getHandShakeManager();

		mProgress.show();

		try {
			encKey = iniSafenet.encrypt(strKey, AppManager.getDeviceUniqueId().getBytes());

			short nA5 = (short)(SeededRandom2.getRandomSeed() ^ 0x5eb3);
			int cDec5[] = new int["".length()];
			nI = 0;
			CharCursor cursor5 = new CharCursor("");
			while (cursor5.hasNext()) {
				cCh = cursor5.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec5[nI] = codec.decode(codec.codeOf(cCh) - (KeyTable.keys[nI % KeyTable.keys.length] ^ nA5 + nI));
				nI++;
			}
			String tokenPrefKey = new String(cDec5, 0, nI);
			encToken = iniSafenet.encrypt(strKey, mPreferences.getString(tokenPrefKey, "").getBytes());

			short nA6 = (short)(RandomSource.nextInt2() ^ 0x3573);
			int cDec6[] = new int["".length()];
			nI = 0;
			CharCursor cursor6 = new CharCursor("");
			while (cursor6.hasNext()) {
				cCh = cursor6.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec6[nI] = codec.decode((nA6 ^ nI) + codec.codeOf(cCh));
				nI++;
			}
			String gifnumPrefKey = new String(cDec6, 0, nI);
			encGifnum = iniSafenet.encrypt(strKey, mPreferences.getString(gifnumPrefKey, "").getBytes());

			short nA7 = (short)(Random2.nextInt() ^ 0x4707);
			short nA8 = (short)(Random2.nextInt() ^ 0x7c56);
			int cDec7[] = new int["".length()];
			nI = 0;
			CharCursor cursor7 = new CharCursor("");
			while (cursor7.hasNext()) {
				cCh = cursor7.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec7[nI] = codec.decode(codec.codeOf(cCh) - (nA7 + nI) - nA8);
				nI++;
			}
			String eventKey = new String(cDec7, 0, nI);

			String eventNum = bundle.getString(eventKey, "");

			short nA9 = (short)(SeedRegistry.getSeed() ^ 0xfffff3c2);
			int cDec8[] = new int["".length()];
			nI = 0;
			CharCursor cursor8 = new CharCursor("");
			while (cursor8.hasNext()) {
				cCh = cursor8.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec8[nI] = codec.decode(codec.codeOf(cCh) - (nA9 + nI));
				nI++;
			}
			String gifnumKey = new String(cDec8, 0, nI);

			String gifnum = bundle.getString(gifnumKey, "");

			Logger.logDebug(strEventLabel + eventNum);
			Logger.logDebug(strGifnumLabel + gifnum);

			mRequestQueue.add(HttpHelper.getPopupCodeSend(Utils.getVersionName(getActivity()), encKey, encGifnum, encToken, eventNum, gifnum, new Response.Listener<BaseVO>() {

				@Override
				public void onResponse(BaseVO response) {
					mProgress.dismiss();
					short nA10 = (short)(RandomSource.nextInt2() ^ 0x6b2d);
					short nA11 = (short)(RandomSource.nextInt2() ^ 0xbd4);
					int cDec10[] = new int["".length()];
					int nJ = 0;
					CharCursor cursor10 = new CharCursor("");
					while (cursor10.hasNext()) {
						int nCh = cursor10.nextChar();
						CharCodec codec10 = CharCodec.forIndex(nCh);
						cDec10[nJ] = codec10.decode(codec10.codeOf(nCh) - (nA10 + nJ) - nA11);
						nJ++;
					}
					String strResponseLabel = new String(cDec10, 0, nJ);
					Logger.logDebug(strResponseLabel + response.toString());
					if (response.getResultCode() == 0) {
						short nA12 = (short)(SeedSource.nextSeed() ^ 0xffff81a7);
						int cDec11[] = new int["".length()];
						int nK = 0;
						CharCursor cursor11 = new CharCursor("");
						while (cursor11.hasNext()) {
							int nCh = cursor11.nextChar();
							CharCodec codec11 = CharCodec.forIndex(nCh);
							cDec11[nK] = codec11.decode(codec11.codeOf(nCh) - (nA12 + nK));
							nK++;
						}
						Logger.logDebug(new String(cDec11, 0, nK));
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
				}
			}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	private void pushAgree() {
		SSGAlertDialog.Builder dlgBuilder = new SSGAlertDialog.Builder(getContext());
		dlgBuilder.setMessage(R.string.config_text_push_event_agress_des);
		dlgBuilder.setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendMessage(327698);
			}
		});
		dlgBuilder.setPositiveButton(R.string.receive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendMessage(327699);
			}
		});
		dlgBuilder.create().show();
	}
}
