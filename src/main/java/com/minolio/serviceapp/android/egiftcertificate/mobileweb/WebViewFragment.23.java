package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	private String mInitData;

	private WindowManager.LayoutParams layout;
	private float mPrevBrightness;
	private WebView webView;
	private View view;

	@Override
	protected void onClickLeftButton() {
		onBackKeyPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_webview_main, container, false);

		setHeader(R.string.webview_title_customer, view);

		initialRequestQueue();

		initialPreference();

		initView(view);

		layout = getActivity().getWindow().getAttributes();
		mPrevBrightness = layout.screenBrightness;

		// string constants are decoded at run time
		short logSeed = (short) (SeedState.value() ^ 0xffffd1fa);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int codePoint = logCursor.next();
			CharCodec codec = CharCodec.forChar(codePoint);
			logCodes[logLength] = codec.fromCode(codec.toCode(codePoint) - (logSeed ^ logLength));
			logLength++;
		}
		String logTag = new String(logCodes, 0, logLength);
		Logger.logDebug(new StringBuilder(logTag).append(mPrevBrightness).toString());

		short initDataSeed = (short) (SeedRegistry.value() ^ 0xffffc125);
		int[] initDataCodes = new int["".length()];
		CharCursor initDataCursor = new CharCursor("");
		int initDataLength = 0;
		while (initDataCursor.hasNext()) {
			int codePoint = initDataCursor.next();
			CharCodec codec = CharCodec.forChar(codePoint);
			int code = codec.toCode(codePoint);
			initDataCodes[initDataLength] = codec.fromCode((KeyTable.keys[initDataLength % KeyTable.keys.length] ^ initDataSeed + initDataSeed + initDataLength) + code);
			initDataLength++;
		}
		String initDataKey = new String(initDataCodes, 0, initDataLength);
		try {
			mInitData = ApiAesUtil.encryptWithTimestamp(mPreferences.getString(initDataKey, null));
		}
		catch (Exception e) {
			// mInitData stays unset when the stored value can't be read
		}
		// block screenshots of this screen
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		return view;
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();

			WebView webView = this.webView;
			if (webView != null) {
				short classSeed = (short) (SeededRandom.value() ^ 0xfffff684);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int codePoint = classCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					classCodes[classLength] = codec.fromCode(codec.toCode(codePoint) - (classSeed + classSeed + classLength));
					classLength++;
				}
				Class<?> classParam = Class.forName(new String(classCodes, 0, classLength));
				Class[] parameterTypes = new Class[0];
				Object[] arguments = new Object[0];

				short methodSeed = (short) (SeedRegistry.value() ^ 0xffffd54a);
				short methodOffset = (short) (SeedRegistry.value() ^ 0xffffd1c7);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int codePoint = methodCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					methodCodes[methodLength] = codec.fromCode(methodSeed + methodLength + codec.toCode(codePoint) + methodOffset);
					methodLength++;
				}
				// calls the decoded method on the WebView by reflection
				Method method = classParam.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(webView, arguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}

			removeLocation();

			this.webView = null;
		} catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
	}

	@Override
	protected void onHandleMessage(int what, Bundle bundle) {
		short charsetSeed = (short) (RandomSource.value() ^ 0x54d2);
		int[] charsetCodes = new int["".length()];
		CharCursor charsetCursor = new CharCursor("");
		int charsetLength = 0;
		while (charsetCursor.hasNext()) {
			int codePoint = charsetCursor.next();
			CharCodec codec = CharCodec.forChar(codePoint);
			charsetCodes[charsetLength] = codec.fromCode(codec.toCode(codePoint) - (charsetSeed + charsetSeed + charsetSeed + charsetLength));
			charsetLength++;
		}
		String charsetName = new String(charsetCodes, 0, charsetLength);

		if (what == 5006) {
			requestDebitRegClause(bundle);
		} else if (what == 5007) {
			short cardFirmCdSeed = (short) (ShiftSource.value() ^ 0xffffc747);
			short cardFirmCdStep = (short) (ShiftSource.value() ^ 0xffff89ba);
			int[] cardFirmCdCodes = new int["".length()];
			CharCursor cardFirmCdCursor = new CharCursor("");
			int cardFirmCdLength = 0;
			while (cardFirmCdCursor.hasNext()) {
				int codePoint = cardFirmCdCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				cardFirmCdCodes[cardFirmCdLength] = codec.fromCode((cardFirmCdLength * cardFirmCdStep ^ cardFirmCdSeed) + codec.toCode(codePoint));
				cardFirmCdLength++;
			}
			String cardFirmCdKeyName = new String(cardFirmCdCodes, 0, cardFirmCdLength);
			String cardFirmCdKeyValue = bundle.getString(cardFirmCdKeyName);

			short cardAplcRcpNoSeed = (short) (RandomSource.value() ^ 0x4041);
			int[] cardAplcRcpNoCodes = new int["".length()];
			CharCursor cardAplcRcpNoCursor = new CharCursor("");
			int cardAplcRcpNoLength = 0;
			while (cardAplcRcpNoCursor.hasNext()) {
				int codePoint = cardAplcRcpNoCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				cardAplcRcpNoCodes[cardAplcRcpNoLength] = codec.fromCode(cardAplcRcpNoSeed + cardAplcRcpNoSeed + cardAplcRcpNoSeed + cardAplcRcpNoLength + codec.toCode(codePoint));
				cardAplcRcpNoLength++;
			}
			String cardAplcRcpNoKeyName = new String(cardAplcRcpNoCodes, 0, cardAplcRcpNoLength);
			String cardAplcRcpNoKeyValue = bundle.getString(cardAplcRcpNoKeyName);

			short checkNoSeed = (short) (SeedRegistry.value() ^ 0xffffc0f9);
			short checkNoStep = (short) (SeedRegistry.value() ^ 0xffffc405);
			int[] checkNoCodes = new int["".length()];
			CharCursor checkNoCursor = new CharCursor("");
			int checkNoLength = 0;
			while (checkNoCursor.hasNext()) {
				int codePoint = checkNoCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				int code = codec.toCode(codePoint);
				checkNoCodes[checkNoLength] = codec.fromCode((KeyTable.keys[checkNoLength % KeyTable.keys.length] ^ checkNoSeed + checkNoSeed + checkNoLength * checkNoStep) + code);
				checkNoLength++;
			}
			String checkNoKeyName = new String(checkNoCodes, 0, checkNoLength);
			String checkNoKeyValue = bundle.getString(checkNoKeyName);

			requestAffiCardApplyNoti(cardFirmCdKeyValue, cardAplcRcpNoKeyValue, checkNoKeyValue);
		} else if (what == 50008) {
			short cardNumberSeed = (short) (RandomSource.value() ^ 0x6120);
			int[] cardNumberCodes = new int["".length()];
			CharCursor cardNumberCursor = new CharCursor("");
			int cardNumberLength = 0;
			while (cardNumberCursor.hasNext()) {
				int codePoint = cardNumberCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				cardNumberCodes[cardNumberLength] = codec.fromCode(codec.toCode(codePoint) - (cardNumberSeed + cardNumberSeed + cardNumberSeed + cardNumberLength));
				cardNumberLength++;
			}
			String cardNumberValue = bundle.getString(new String(cardNumberCodes, 0, cardNumberLength));

			short cardExpSeed = (short) (ShiftSource.value() ^ 0xffffa3cb);
			int[] cardExpCodes = new int["".length()];
			CharCursor cardExpCursor = new CharCursor("");
			int cardExpLength = 0;
			while (cardExpCursor.hasNext()) {
				int codePoint = cardExpCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				cardExpCodes[cardExpLength] = codec.fromCode(cardExpSeed + cardExpSeed + cardExpLength + codec.toCode(codePoint));
				cardExpLength++;
			}
			String cardNumberExVal = bundle.getString(new String(cardExpCodes, 0, cardExpLength));

			requestCardCompanyCode(cardNumberValue, cardNumberExVal);
		} else {
			short agreementMsgSeed = (short) (MersenneRandom.value() ^ 0xcc4);
			int[] agreementMsgCodes = new int["".length()];
			CharCursor agreementMsgCursor = new CharCursor("");
			int agreementMsgLength = 0;
			while (agreementMsgCursor.hasNext()) {
				int codePoint = agreementMsgCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				agreementMsgCodes[agreementMsgLength] = codec.fromCode(agreementMsgSeed + agreementMsgSeed + agreementMsgLength + codec.toCode(codePoint));
				agreementMsgLength++;
			}
			String agreementMsgKey = new String(agreementMsgCodes, 0, agreementMsgLength);

			short titleSeed = (short) (MaskSource.value() ^ 0x7a48);
			short titleStep = (short) (MaskSource.value() ^ 0x47d1);
			int[] titleCodes = new int["".length()];
			CharCursor titleCursor = new CharCursor("");
			int titleLength = 0;
			while (titleCursor.hasNext()) {
				int codePoint = titleCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				titleCodes[titleLength] = codec.fromCode((titleLength * titleStep ^ titleSeed) + codec.toCode(codePoint));
				titleLength++;
			}
			String titleKey = new String(titleCodes, 0, titleLength);

			short agreementValueSeed = (short) (RandomSource.value() ^ 0x69c1);
			int[] agreementValueCodes = new int["".length()];
			CharCursor agreementValueCursor = new CharCursor("");
			int agreementValueLength = 0;
			while (agreementValueCursor.hasNext()) {
				int codePoint = agreementValueCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				agreementValueCodes[agreementValueLength] = codec.fromCode(agreementValueSeed + agreementValueSeed + agreementValueSeed + agreementValueLength + codec.toCode(codePoint));
				agreementValueLength++;
			}
			String agreementValueKey = new String(agreementValueCodes, 0, agreementValueLength);

			short typeSeed = (short) (SeedRegistry.value() ^ 0xffffbe73);
			short typeStep = (short) (SeedRegistry.value() ^ 0xffff9c07);
			int[] typeCodes = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int codePoint = typeCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				int code = codec.toCode(codePoint);
				typeCodes[typeLength] = codec.fromCode((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeSeed + typeSeed + typeLength * typeStep) + code);
				typeLength++;
			}
			String typeKey = new String(typeCodes, 0, typeLength);

			short agreementTitleSeed = (short) (SeedState.value() ^ 0xffff89fb);
			int[] agreementTitleCodes = new int["".length()];
			CharCursor agreementTitleCursor = new CharCursor("");
			int agreementTitleLength = 0;
			while (agreementTitleCursor.hasNext()) {
				int codePoint = agreementTitleCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				agreementTitleCodes[agreementTitleLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[agreementTitleLength % KeyTable.keys.length] ^ agreementTitleSeed + agreementTitleLength));
				agreementTitleLength++;
			}
			String agreementTitleKey = new String(agreementTitleCodes, 0, agreementTitleLength);

			short pathSeed = (short) (MersenneRandom.value() ^ 0x71de);
			int[] pathCodes = new int["".length()];
			CharCursor pathCursor = new CharCursor("");
			int pathLength = 0;
			while (pathCursor.hasNext()) {
				int codePoint = pathCursor.next();
				CharCodec codec = CharCodec.forChar(codePoint);
				pathCodes[pathLength] = codec.fromCode((pathSeed ^ pathLength) + codec.toCode(codePoint));
				pathLength++;
			}
			String pathKey = new String(pathCodes, 0, pathLength);

			switch (what) {
			case 50001: {
				requestCheckPoint();
				break;
			}
			case 50002: {
				requestCheckExChangePoint(bundle.getString(typeKey), bundle.getString(pathKey), bundle.getString(agreementValueKey), bundle
						.getString(titleKey), bundle.getString(agreementTitleKey), bundle.getString(agreementMsgKey));
				break;
			}
			case 50003: {
				short targetKeySeed = (short) (RandomSource.value() ^ 0x622c);
				int[] targetKeyCodes = new int["".length()];
				CharCursor targetKeyCursor = new CharCursor("");
				int targetKeyLength = 0;
				while (targetKeyCursor.hasNext()) {
					int codePoint = targetKeyCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					targetKeyCodes[targetKeyLength] = codec.fromCode(targetKeySeed + targetKeyLength + codec.toCode(codePoint));
					targetKeyLength++;
				}
				String targetValue = bundle.getString(new String(targetKeyCodes, 0, targetKeyLength));

				short expectedSeed = (short) (SaltSource.value() ^ 0xffffcec1);
				short expectedOffset = (short) (SaltSource.value() ^ 0xffff9c25);
				int[] expectedCodes = new int["".length()];
				CharCursor expectedCursor = new CharCursor("");
				int expectedLength = 0;
				while (expectedCursor.hasNext()) {
					int codePoint = expectedCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					expectedCodes[expectedLength] = codec.fromCode(expectedSeed + expectedLength + codec.toCode(codePoint) - expectedOffset);
					expectedLength++;
				}

				if (new String(expectedCodes, 0, expectedLength).equals(targetValue)) {
					short actionSeed = (short) (SeededRandom.value() ^ 0xfffff977);
					int[] actionCodes = new int["".length()];
					CharCursor actionCursor = new CharCursor("");
					int actionLength = 0;
					while (actionCursor.hasNext()) {
						int codePoint = actionCursor.next();
						CharCodec codec = CharCodec.forChar(codePoint);
						actionCodes[actionLength] = codec.fromCode(codec.toCode(codePoint) - (actionSeed ^ actionLength));
						actionLength++;
					}
					String action = new String(actionCodes, 0, actionLength);

					short codeExtraSeed = (short) (SaltSource.value() ^ 0xfffffd7a);
					int[] codeExtraCodes = new int["".length()];
					CharCursor codeExtraCursor = new CharCursor("");
					int codeExtraLength = 0;
					while (codeExtraCursor.hasNext()) {
						int codePoint = codeExtraCursor.next();
						CharCodec codec = CharCodec.forChar(codePoint);
						int code = codec.toCode(codePoint);
						codeExtraCodes[codeExtraLength] = codec.fromCode((KeyTable.keys[codeExtraLength % KeyTable.keys.length] ^ codeExtraSeed + codeExtraSeed + codeExtraLength) + code);
						codeExtraLength++;
					}
					String codeExtraKey = new String(codeExtraCodes, 0, codeExtraLength);

					short titleExtraSeed = (short) (MersenneRandom.value() ^ 0x2fb4);
					int[] titleExtraCodes = new int["".length()];
					CharCursor titleExtraCursor = new CharCursor("");
					int titleExtraLength = 0;
					while (titleExtraCursor.hasNext()) {
						int codePoint = titleExtraCursor.next();
						CharCodec codec = CharCodec.forChar(codePoint);
						titleExtraCodes[titleExtraLength] = codec.fromCode(codec.toCode(codePoint) - (titleExtraSeed + titleExtraSeed + titleExtraLength));
						titleExtraLength++;
					}
					String titleExtraKey = new String(titleExtraCodes, 0, titleExtraLength);

					short pathExtraSeed = (short) (ShiftSource.value() ^ 0xffffbf76);
					short pathExtraOffset = (short) (ShiftSource.value() ^ 0xffffd3de);
					int[] pathExtraCodes = new int["".length()];
					CharCursor pathExtraCursor = new CharCursor("");
					int pathExtraLength = 0;
					while (pathExtraCursor.hasNext()) {
						int codePoint = pathExtraCursor.next();
						CharCodec codec = CharCodec.forChar(codePoint);
						pathExtraCodes[pathExtraLength] = codec.fromCode(pathExtraSeed + pathExtraLength + codec.toCode(codePoint) + pathExtraOffset);
						pathExtraLength++;
					}
					String pathExtraKey = new String(pathExtraCodes, 0, pathExtraLength);

					try {
						Intent intent = new Intent(action);
						intent.putExtra(codeExtraKey, 146);
						intent.putExtra(titleExtraKey, URLDecoder.decode(bundle.getString(agreementTitleKey), charsetName));
						intent.putExtra(pathExtraKey, URLDecoder.decode(bundle.getString(pathKey), charsetName));
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
					} catch (Exception e) {
						// the target app could not be started; nothing else to do
					}
				} else {
					requestCheckAgreement(bundle.getString(typeKey), bundle.getString(pathKey), bundle.getString(agreementValueKey), bundle
							.getString(titleKey), bundle.getString(agreementTitleKey), bundle.getString(agreementMsgKey));
				}
				break;
			}
			case 50004: {
				short affiFirmNoSeed = (short) (SeedRegistry.value() ^ 0xfffff86a);
				int[] affiFirmNoCodes = new int["".length()];
				CharCursor affiFirmNoCursor = new CharCursor("");
				int affiFirmNoLength = 0;
				while (affiFirmNoCursor.hasNext()) {
					int codePoint = affiFirmNoCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					affiFirmNoCodes[affiFirmNoLength] = codec.fromCode(codec.toCode(codePoint) - (affiFirmNoSeed + affiFirmNoLength));
					affiFirmNoLength++;
				}
				String ssgCardAffiFirmNoValue = bundle.getString(new String(affiFirmNoCodes, 0, affiFirmNoLength));

				short firmCdSeed = (short) (SeededRandom.value() ^ 0xffffacdf);
				short firmCdOffset = (short) (SeededRandom.value() ^ 0xffffd932);
				int[] firmCdCodes = new int["".length()];
				CharCursor firmCdCursor = new CharCursor("");
				int firmCdLength = 0;
				while (firmCdCursor.hasNext()) {
					int codePoint = firmCdCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					firmCdCodes[firmCdLength] = codec.fromCode(codec.toCode(codePoint) - (firmCdSeed + firmCdLength) + firmCdOffset);
					firmCdLength++;
				}
				String ssgCardFirmCdValue = bundle.getString(new String(firmCdCodes, 0, firmCdLength));

				short dispFirmCdSeed = (short) (SeedState.value() ^ 0xffffad51);
				short dispFirmCdStep = (short) (SeedState.value() ^ 0xffffd19a);
				int[] dispFirmCdCodes = new int["".length()];
				CharCursor dispFirmCdCursor = new CharCursor("");
				int dispFirmCdLength = 0;
				while (dispFirmCdCursor.hasNext()) {
					int codePoint = dispFirmCdCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					dispFirmCdCodes[dispFirmCdLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[dispFirmCdLength % KeyTable.keys.length] ^ dispFirmCdLength * dispFirmCdStep + dispFirmCdSeed));
					dispFirmCdLength++;
				}
				String ssgCardDispFirmCdValue = bundle.getString(new String(dispFirmCdCodes, 0, dispFirmCdLength));

				short binNoSeed = (short) (RandomSource.value() ^ 0x5129);
				short binNoStep = (short) (RandomSource.value() ^ 0x3ad4);
				int[] binNoCodes = new int["".length()];
				CharCursor binNoCursor = new CharCursor("");
				int binNoLength = 0;
				while (binNoCursor.hasNext()) {
					int codePoint = binNoCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					binNoCodes[binNoLength] = codec.fromCode(codec.toCode(codePoint) - (binNoLength * binNoStep ^ binNoSeed));
					binNoLength++;
				}
				String ssgCardBinNoValue = bundle.getString(new String(binNoCodes, 0, binNoLength));

				requestCardTempReg(ssgCardAffiFirmNoValue, ssgCardFirmCdValue, ssgCardDispFirmCdValue, ssgCardBinNoValue);
				break;
			}
			case 50005: {
				short toastSeed = (short) (SeedRegistry.value() ^ 0xffff9685);
				short toastOffset = (short) (SeedRegistry.value() ^ 0xffffd229);
				int[] toastCodes = new int["".length()];
				CharCursor toastCursor = new CharCursor("");
				int toastLength = 0;
				while (toastCursor.hasNext()) {
					int codePoint = toastCursor.next();
					CharCodec codec = CharCodec.forChar(codePoint);
					toastCodes[toastLength] = codec.fromCode(codec.toCode(codePoint) - (toastSeed + toastLength) - toastOffset);
					toastLength++;
				}
				String toastKey = new String(toastCodes, 0, toastLength);
				boolean toastValue = bundle.getBoolean(toastKey);
				saveImageToast(toastValue);
				break;
			}
			default: {
				super.onHandleMessage(what, bundle);
				break;
			}
			}
		}
	}
}
