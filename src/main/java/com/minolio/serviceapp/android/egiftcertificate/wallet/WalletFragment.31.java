package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.toolbox.ImageLoader;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment
		implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

	WalletInterface mCallback;

	private WindowManager.LayoutParams layout;

	private SSGAlertDialog eventPopupListDialog;
	private SSGAlertDialog emPopupDialog;
	private boolean eventPopupListFlag;
	private boolean emPopupFlag;

	public void eventPopupList(final EmPopupModel model) {
		eventPopupListFlag = true;
    	View popupListContentView = getActivity().getLayoutInflater().inflate(R.layout.layout_main_event_popup_dialog, null, false);
    	final SSGNetworkImageView imageView = (SSGNetworkImageView)popupListContentView.findViewById(R.id.popup_image);
    	imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eventPopupListFlag = false;
				eventPopupListClick(model);
			}
		});

		// 난독화된 문자열 복원
		short randomSeed = (short)(SeedSource.getSeedValue() ^ 0xffffd843);
		int cipherLength = "".length();
		final int[] imageUrl3key = new int[cipherLength];
		CharCursor cursor1 = new CharCursor("");
		int cipherIndex = 0;
		while (cursor1.hasNext()) {
			int cipherCode = cursor1.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) + (randomSeed + randomSeed + randomSeed + cipherIndex);
			int decodedCode = charCodec1.decode(n3);

			imageUrl3key[cipherIndex] = decodedCode;

			++cipherIndex;
		}
		String imageUrl3 = new String(imageUrl3key, 0, cipherIndex);
		String imageUrl2 = imageUrl3+model.getRegImg();
		ImageLoader imageLoader = AppManager.getImageLoader();
		imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl2), imageLoader);

		String confirm = getResources().getString(R.string.detail);

		short typeSeed = (short)(RandomSource.nextInt2() ^ 0x5c23);
		short typeKey = (short)(RandomSource.nextInt2() ^ 0x6fa8);
		int typeLength = "".length();
		int[] typeCodes = new int[typeLength];
		CharCursor typeCursor = new CharCursor("");
		int typeIndex = 0;
		while (typeCursor.hasNext()) {
			int cipherCode = typeCursor.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode);
			int decodedCode = charCodec1.decode((KeyTable.table[typeIndex % KeyTable.table.length] ^ typeSeed + typeSeed + typeIndex * typeKey) + n3);

			typeCodes[typeIndex] = decodedCode;

			++typeIndex;
		}
		if(new String(typeCodes, 0, typeIndex).equals(model.getLinkUrlUseTyp())) {
			confirm = getResources().getString(R.string.close);
		}

		Context context = getContext();

		eventPopupListDialog = new SSGAlertDialog.Builder(context)
		.setView(popupListContentView)
		.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				eventPopupListFlag = false;
			}
		}).setPositiveButton(R.string.again, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				eventPopupListFlag = false;
				Bundle bundle = new Bundle();

				short randomSeed = (short)(SeededRandom.getRandomInt() ^ 0xfffffb76);
				short randomKey = (short)(SeededRandom.getRandomInt() ^ 0xffffc7a7);
				int cipherLength = "".length();
				int[] popupIdKey = new int[cipherLength];
				CharCursor cursor1 = new CharCursor("");
				int cipherIndex = 0;
				while (cursor1.hasNext()) {
					int cipherCode = cursor1.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) + (randomSeed + cipherIndex);
					int decodedCode = charCodec1.decode(n3 + randomKey);

					popupIdKey[cipherIndex] = decodedCode;

					++cipherIndex;
				}
				String popupIdStr = new String(popupIdKey, 0, cipherIndex);

				bundle.putString(popupIdStr, model.getPopupId());

				short randomSeed2 = (short)(Random2.nextInt() ^ 0x2055);
				int cipherLength2 = "".length();
				int[] extraKeyCodes = new int[cipherLength2];
				CharCursor cursor2 = new CharCursor("");
				int cipherIndex2 = 0;
				while (cursor2.hasNext()) {
					int cipherCode = cursor2.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) - (randomSeed2 + randomSeed2 + randomSeed2 + cipherIndex2);
					int decodedCode = charCodec1.decode(n3);

					extraKeyCodes[cipherIndex2] = decodedCode;

					++cipherIndex2;
				}
				String extraKeyStr = new String(extraKeyCodes, 0, cipherIndex2);

				short randomSeed3 = (short)(MersenneRandom.nextInt() ^ 0xffff8fe7);
				int cipherLength3 = "".length();
				int[] extraValueCodes = new int[cipherLength3];
				CharCursor cursor3 = new CharCursor("");
				int cipherIndex3 = 0;
				while (cursor3.hasNext()) {
					int cipherCode = cursor3.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) + (randomSeed3 + randomSeed3 + cipherIndex3);
					int decodedCode = charCodec1.decode(n3);

					extraValueCodes[cipherIndex3] = decodedCode;

					++cipherIndex3;
				}
				String extraValueStr = new String(extraValueCodes, 0, cipherIndex3);

				bundle.putString(extraKeyStr, extraValueStr);

				sendMessage(328705, bundle);
			}
		})
		.create();
		eventPopupListDialog.show();


		Bundle bundle = new Bundle();

		short randomSeed2 = (short)(Random2.nextInt() ^ 0x15de);
		int cipherLength2 = "".length();
		int[] popupIdStrKey = new int[cipherLength2];
		CharCursor cursor2 = new CharCursor("");
		int cipherIndex2 = 0;
		while (cursor2.hasNext()) {
			int cipherCode = cursor2.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) - (KeyTable.table[cipherIndex2 % KeyTable.table.length] ^ randomSeed2 + cipherIndex2);
			int decodedCode = charCodec1.decode(n3);

			popupIdStrKey[cipherIndex2] = decodedCode;

			++cipherIndex2;
		}
		String popupIdStr = new String(popupIdStrKey, 0, cipherIndex2);

		bundle.putString(popupIdStr, model.getPopupId());

		short randomSeed3 = (short)(RandomSource.nextInt2() ^ 0x72db);
		int cipherLength3 = "".length();
		int[] extraKeyCodes = new int[cipherLength3];
		CharCursor cursor3 = new CharCursor("");
		int cipherIndex3 = 0;
		while (cursor3.hasNext()) {
			int cipherCode = cursor3.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) + (randomSeed3 ^ cipherIndex3);
			int decodedCode = charCodec1.decode(n3);

			extraKeyCodes[cipherIndex3] = decodedCode;

			++cipherIndex3;
		}
		String extraKeyStr = new String(extraKeyCodes, 0, cipherIndex3);

		short randomSeed4 = (short)(RandomSource.nextInt2() ^ 0x4ee9);
		short randomKey4 = (short)(RandomSource.nextInt2() ^ 0x363e);
		int cipherLength4 = "".length();
		int[] extraValueCodes = new int[cipherLength4];
		CharCursor cursor4 = new CharCursor("");
		int cipherIndex4 = 0;
		while (cursor4.hasNext()) {
			int cipherCode = cursor4.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) - (randomSeed4 + cipherIndex4) - randomKey4;
			int decodedCode = charCodec1.decode(n3);

			extraValueCodes[cipherIndex4] = decodedCode;

			++cipherIndex4;
		}
		String extraValueStr = new String(extraValueCodes, 0, cipherIndex4);

		bundle.putString(extraKeyStr, extraValueStr);

		sendMessage(328705, bundle);
	}

	public void emPopup(final EmPopupModel model) {
		emPopupFlag = true;
    	View emPopupContentView = getActivity().getLayoutInflater().inflate(R.layout.layout_main_popup_dialog, null, false);
		final SSGNetworkImageView imageView = (SSGNetworkImageView)emPopupContentView.findViewById(R.id.popup_image);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emPopupFlag = false;
				emPopupClick(model);
			}
		});

		// 난독화된 문자열 복원
		short randomSeed = (short)(SeedRegistry.getSeed() ^ 0xffffd4aa);
		int cipherLength = "".length();
		int[] imageUrl3key = new int[cipherLength];
		CharCursor cursor1 = new CharCursor("");
		int cipherIndex = 0;
		while (cursor1.hasNext()) {
			int cipherCode = cursor1.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) - (randomSeed + cipherIndex);
			int decodedCode = charCodec1.decode(n3);

			imageUrl3key[cipherIndex] = decodedCode;

			++cipherIndex;
		}
		String imageUrl3 = new String(imageUrl3key, 0, cipherIndex);
    	String imageUrl2 = imageUrl3+model.getRegImg();
    	ImageLoader imageLoader = AppManager.getImageLoader();
		imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl2), imageLoader);

		Context context = getContext();

		emPopupDialog = new SSGAlertDialog.Builder(context)
									.setView(emPopupContentView)
									.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											emPopupFlag = false;
										}
									}).setPositiveButton(R.string.again, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											emPopupFlag = false;

											// popup id를 로컬에 저장
											SecurePreferences.Editor editor = AppManager.getPreferece().edit();


											short randomSeed = (short)(Random2.nextInt() ^ 0x5803);
											int cipherLength = "".length();
											int[] popupIdKey = new int[cipherLength];
											CharCursor cursor1 = new CharCursor("");
											int cipherIndex = 0;
											while (cursor1.hasNext()) {
												int cipherCode = cursor1.nextChar();
												CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
												int n3 = charCodec1.encode(cipherCode) - (randomSeed + randomSeed + cipherIndex);
												int decodedCode = charCodec1.decode(n3);

												popupIdKey[cipherIndex] = decodedCode;

												++cipherIndex;
											}
											String popupIdStr = new String(popupIdKey, 0, cipherIndex);

											String value = model.getPopupId();
											editor.putString(popupIdStr, value);

											editor.commit();
										}
									}).create();
		emPopupDialog.show();
	}

	public void emPopupClick(EmPopupModel model) {

		if(mCallback != null) {
			AppManager.setLeaveTime(0L);

			String linkUrlUseTyp = model.getLinkUrlUseTyp();

			short randomSeed = (short)(SeededRandom2.getRandomSeed() ^ 0x75e3);
			short randomKey = (short)(SeededRandom2.getRandomSeed() ^ 0x28c5);
			int cipherLength = "".length();
			int[] key = new int[cipherLength];
			CharCursor cursor1 = new CharCursor("");
			int cipherIndex = 0;
			while (cursor1.hasNext()) {
				int cipherCode = cursor1.nextChar();
				CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
				int n3 = charCodec1.encode(cipherCode) - (randomSeed + cipherIndex);
				int decodedCode = charCodec1.decode(n3 + randomKey);

				key[cipherIndex] = decodedCode;

				++cipherIndex;
			}
			String logLabel = new String(key, 0, cipherIndex);
			Logger.logDebug(linkUrlUseTyp+logLabel+model.getLinkUrlUseTyp());

			if(TextUtils.isEmpty(linkUrlUseTyp)) {

				short randomSeed2 = (short)(RandomSource.nextInt2() ^ 0x75ce);
				short randomKey2 = (short)(RandomSource.nextInt2() ^ 0x4575);
				int cipherLength2 = "".length();
				int[] key2 = new int[cipherLength2];
				CharCursor cursor2 = new CharCursor("");
				int cipherIndex2 = 0;
				while (cursor2.hasNext()) {
					int cipherCode = cursor2.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) - (randomSeed2 + cipherIndex2 * randomKey2 ^ KeyTable.table[cipherIndex2 % KeyTable.table.length]);
					int decodedCode = charCodec1.decode(n3);

					key2[cipherIndex2] = decodedCode;

					++cipherIndex2;
				}
				String linkUrlUseTyp2 = new String(key2, 0, cipherIndex2);

				Logger.logDebug(linkUrlUseTyp2);
			} else {
				short randomSeed2 = (short)(RandomSource.nextInt2() ^ 0x6d49);
				short randomKey2 = (short)(RandomSource.nextInt2() ^ 0x758a);
				int cipherLength2 = "".length();
				int[] key2 = new int[cipherLength2];
				CharCursor cursor2 = new CharCursor("");
				int cipherIndex2 = 0;
				while (cursor2.hasNext()) {
					int cipherCode = cursor2.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) - (randomSeed2 ^ cipherIndex2 * randomKey2);
					int decodedCode = charCodec1.decode(n3);

					key2[cipherIndex2] = decodedCode;

					++cipherIndex2;
				}
				String linkUrlUseTyp2 = new String(key2, 0, cipherIndex2);

				if (linkUrlUseTyp.equals(linkUrlUseTyp2)) {
					Utils.restartTransparencyActivity(getActivity());

				} else {
					short randomSeed3 = (short)(MersenneRandom.nextInt() ^ 0xffffd1be);
					int cipherLength3 = "".length();
					int[] key3 = new int[cipherLength3];
					CharCursor cursor3 = new CharCursor("");
					int cipherIndex3 = 0;
					while (cursor3.hasNext()) {
						int cipherCode = cursor3.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n3 = charCodec1.encode(cipherCode) + (randomSeed3 + cipherIndex3);
						int decodedCode = charCodec1.decode(n3);

						key3[cipherIndex3] = decodedCode;

						++cipherIndex3;
					}
					String valueStr = new String(key3, 0, cipherIndex3);

					boolean typeMatched = false;
					if (linkUrlUseTyp.equals(valueStr)) typeMatched = true;

					short randomSeed4 = (short)(SeededRandom2.getRandomSeed() ^ 0x12d5);
					short randomKey4 = (short)(SeededRandom2.getRandomSeed() ^ 0x3cdc);
					int cipherLength4 = "".length();
					int[] key4 = new int[cipherLength4];
					CharCursor cursor4 = new CharCursor("");
					int cipherIndex4 = 0;
					while (cursor4.hasNext()) {
						int cipherCode = cursor4.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n4 = charCodec1.encode(cipherCode) + (randomSeed4 + cipherIndex4);
						int decodedCode = charCodec1.decode(n4 - randomKey4);

						key4[cipherIndex4] = decodedCode;

						++cipherIndex4;
					}
					String extraValueStr = new String(key4, 0, cipherIndex4);


					short randomSeed5 = (short)(RandomSource.nextInt2() ^ 0x1c67);
					int cipherLength5 = "".length();
					int[] key5 = new int[cipherLength5];
					CharCursor cursor5 = new CharCursor("");
					int cipherIndex5 = 0;
					while (cursor5.hasNext()) {
						int cipherCode = cursor5.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n5 = charCodec1.encode(cipherCode) - (randomSeed5 ^ cipherIndex5);
						int decodedCode = charCodec1.decode(n5);

						key5[cipherIndex5] = decodedCode;

						++cipherIndex5;
					}
					String extraKeyStr = new String(key5, 0, cipherIndex5);


					short randomSeed6 = (short)(SeededRandom.getRandomInt() ^ 0xffff8334);
					int cipherLength6 = "".length();
					int[] key6 = new int[cipherLength6];
					CharCursor cursor6 = new CharCursor("");
					int cipherIndex6 = 0;
					while (cursor6.hasNext()) {
						int cipherCode = cursor6.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n6 = charCodec1.encode(cipherCode);
						int decodedCode = charCodec1.decode(n6 + (randomSeed6 + randomSeed6 + cipherIndex6 ^ KeyTable.table[cipherIndex6 % KeyTable.table.length]));

						key6[cipherIndex6] = decodedCode;

						++cipherIndex6;
					}
					String linkUrlKeyStr = new String(key6, 0, cipherIndex6);

					if(typeMatched) {

						String linkUrl = model.getLinkUrl();
						Bundle bundle = new Bundle();
						bundle.putString(linkUrlKeyStr, linkUrl);

						bundle.putString(extraKeyStr, extraValueStr);

						short randomSeed7 = (short)(SeedSource.getSeedValue() ^ 0xffffc463);
						int cipherLength7 = "".length();
						int[] key7 = new int[cipherLength7];
						CharCursor cursor7 = new CharCursor("");
						int cipherIndex7 = 0;
						while (cursor7.hasNext()) {
							int cipherCode = cursor7.nextChar();
							CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
							int n7 = charCodec1.encode(cipherCode) - (randomSeed7 + randomSeed7 + cipherIndex7);
							int decodedCode = charCodec1.decode(n7);

							key7[cipherIndex7] = decodedCode;

							++cipherIndex7;
						}
						String extraKey2Str = new String(key7, 0, cipherIndex7);
						short randomSeed8 = (short)(SeedSource.getSeedValue() ^ 0xfffffc1f);
						short randomKey8 = (short)(SeedSource.getSeedValue() ^ 0xffffa119);
						int cipherLength8 = "".length();
						int[] key8 = new int[cipherLength8];
						CharCursor cursor8 = new CharCursor("");
						int cipherIndex8 = 0;
						while (cursor8.hasNext()) {
							int cipherCode = cursor8.nextChar();
							CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
							int n8 = charCodec1.encode(cipherCode) + (randomSeed8 + cipherIndex8);
							int decodedCode = charCodec1.decode(n8 + randomKey8);

							key8[cipherIndex8] = decodedCode;

							++cipherIndex8;
						}
						String extraValue2Str = new String(key8, 0, cipherIndex8);
						bundle.putString(extraKey2Str, extraValue2Str);
						mCallback.onClickMenuAndData(230080, bundle);

						emPopupDialog.dismiss();

					} else {
						short randomSeed9 = (short)(Random2.nextInt() ^ 0x6976);
						int cipherLength9 = "".length();
						int[] key9 = new int[cipherLength9];
						CharCursor cursor9 = new CharCursor("");
						int cipherIndex9 = 0;
						while (cursor9.hasNext()) {
							int cipherCode = cursor9.nextChar();
							CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
							int n9 = charCodec1.encode(cipherCode) - (randomSeed9 + randomSeed9 + randomSeed9 + cipherIndex9);
							int decodedCode = charCodec1.decode(n9);

							key9[cipherIndex9] = decodedCode;

							++cipherIndex9;
						}
						String valueStr2 = new String(key9, 0, cipherIndex9);

						if( linkUrlUseTyp.equals(valueStr2) ) {

							String linkUrl = model.getLinkUrl();
							Bundle bundle = new Bundle();
							bundle.putString(linkUrlKeyStr, linkUrl);

							mCallback.onClickMenuAndData(23014, bundle);

							emPopupDialog.dismiss();
						} else {
							short randomSeed10 = (short)(RandomSource.nextInt2() ^ 0x6e71);
							int cipherLength10 = "".length();
							int[] key10 = new int[cipherLength10];
							CharCursor cursor10 = new CharCursor("");
							int cipherIndex10 = 0;
							while (cursor10.hasNext()) {
								int cipherCode = cursor10.nextChar();
								CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
								int n10 = charCodec1.encode(cipherCode);
								int decodedCode = charCodec1.decode(n10 + (randomSeed10 + randomSeed10 + cipherIndex10));

								key10[cipherIndex10] = decodedCode;

								++cipherIndex10;
							}
							String valueStr3 = new String(key10, 0, cipherIndex10);
							if( linkUrlUseTyp.equals(valueStr3) ) {
								String linkUrl = model.getLinkUrl();
								Bundle bundle = new Bundle();

								short randomSeed11 = (short)(SeedState.getKey() ^ 0xffff9e0d);
								short randomKey11 = (short)(SeedState.getKey() ^ 0xffffc416);
								int cipherLength11 = "".length();
								int[] key11 = new int[cipherLength11];
								CharCursor cursor11 = new CharCursor("");
								int cipherIndex11 = 0;
								while (cursor11.hasNext()) {
									int cipherCode = cursor11.nextChar();
									CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
									int n11 = charCodec1.encode(cipherCode);
									int decodedCode = charCodec1.decode(n11 + (randomSeed11 ^ cipherIndex11 * randomKey11));

									key11[cipherIndex11] = decodedCode;

									++cipherIndex11;
								}
								String linkUrlKey2Str = new String(key11, 0, cipherIndex11);

								bundle.putString(linkUrlKey2Str, linkUrl);

								bundle.putString(extraKeyStr, extraValueStr);

								mCallback.onClickMenuAndData(24001, bundle);

								emPopupDialog.dismiss();
							}
						}
					}
				}
			}
		}
	}
}
