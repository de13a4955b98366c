package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.MersenneRandom;
import integrity.OffsetSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	private BarcodePanel mBarcodePanel;
	private final Handler handler = new Handler();

	private class JsHandler {
		@JavascriptInterface public void smartStorePayment(final String msg) { // 스마트페이
			Bundle extras = new Bundle();

			// decode the extra key
			short keyBase = (short) (SeedRegistry.getSeed() ^ 0xfffffa80);
			short keyShift = (short) (SeedRegistry.getSeed() ^ 0xffffa8e5);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int c = keyCursor.next();
				CharCodec codec = CharCodec.of(c);
				keyCodes[keyLength] = codec.charOf(codec.codeOf(c) - (keyBase + keyLength) + keyShift);
				keyLength++;
			}
			extras.putString(new String(keyCodes, 0, keyLength), msg);

			// decode the second extra key and its value
			short nameBase = (short) (SeedRegistry.getSeed() ^ 0xffffb44c);
			short nameStep = (short) (SeedRegistry.getSeed() ^ 0xffffb90b);
			int[] nameCodes = new int["".length()];
			CharCursor nameCursor = new CharCursor("");
			int nameLength = 0;
			while (nameCursor.hasNext()) {
				int c = nameCursor.next();
				CharCodec codec = CharCodec.of(c);
				nameCodes[nameLength] = codec.charOf(codec.codeOf(c) - (KeyTable.table[nameLength % KeyTable.table.length] ^ nameLength * nameStep + nameBase));
				nameLength++;
			}
			String extraName = new String(nameCodes, 0, nameLength);

			short valueMask = (short) (MersenneRandom.nextInt() ^ 0xffffb05d);
			short valueStep = (short) (MersenneRandom.nextInt() ^ 0xffffab85);
			int[] valueCodes = new int["".length()];
			CharCursor valueCursor = new CharCursor("");
			int valueLength = 0;
			while (valueCursor.hasNext()) {
				int c = valueCursor.next();
				CharCodec codec = CharCodec.of(c);
				valueCodes[valueLength] = codec.charOf(codec.codeOf(c) - (valueLength * valueStep ^ valueMask));
				valueLength++;
			}
			extras.putString(extraName, new String(valueCodes, 0, valueLength));

			// decode the intent action
			short actionBase = (short) (SeededRandom.getRandomInt() ^ 0xfffff8f0);
			int[] actionCodes = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int c = actionCursor.next();
				CharCodec codec = CharCodec.of(c);
				actionCodes[actionLength] = codec.charOf(actionBase + actionLength + codec.codeOf(c));
				actionLength++;
			}
			String action = new String(actionCodes, 0, actionLength);

			Intent i = new Intent(action);
			i.putExtras(extras);
			i.setPackage(getActivity().getPackageName());

			WebViewFragment.this.startActivityForResult(i, 43);
		}

		@JavascriptInterface public void smartStorePayment(final String prefix, final String total) { // 스마트페이
			short prefixBase = (short) (MersenneRandom.nextInt() ^ 0xfffff03f);
			short prefixShift = (short) (MersenneRandom.nextInt() ^ 0xffff916e);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int c = prefixCursor.next();
				CharCodec codec = CharCodec.of(c);
				prefixCodes[prefixLength] = codec.charOf(prefixBase + prefixLength + codec.codeOf(c) - prefixShift);
				prefixLength++;
			}
			String prefixLabel = new String(prefixCodes, 0, prefixLength);
			Logger.logDebug(prefixLabel + prefix);

			short totalMask = (short) (SaltSource.getValue() ^ 0x1db);
			int[] totalCodes = new int["".length()];
			CharCursor totalCursor = new CharCursor("");
			int totalLength = 0;
			while (totalCursor.hasNext()) {
				int c = totalCursor.next();
				CharCodec codec = CharCodec.of(c);
				totalCodes[totalLength] = codec.charOf(codec.codeOf(c) - (totalMask ^ totalLength));
				totalLength++;
			}
			String totalLabel = new String(totalCodes, 0, totalLength);
			Logger.logDebug(totalLabel + total);

			Bundle extras = new Bundle();

			short prefixKeyBase = (short) (MersenneRandom.nextInt() ^ 0xffffc399);
			int[] prefixKeyCodes = new int["".length()];
			CharCursor prefixKeyCursor = new CharCursor("");
			int prefixKeyLength = 0;
			while (prefixKeyCursor.hasNext()) {
				int c = prefixKeyCursor.next();
				CharCodec codec = CharCodec.of(c);
				int code = codec.codeOf(c);
				prefixKeyCodes[prefixKeyLength] = codec.charOf((KeyTable.table[prefixKeyLength % KeyTable.table.length] ^ prefixKeyBase + prefixKeyBase + prefixKeyLength) + code);
				prefixKeyLength++;
			}
			extras.putString(new String(prefixKeyCodes, 0, prefixKeyLength), prefix);

			short totalKeyBase = (short) (OffsetSource.getValue() ^ 0xffffeedb);
			int[] totalKeyCodes = new int["".length()];
			CharCursor totalKeyCursor = new CharCursor("");
			int totalKeyLength = 0;
			while (totalKeyCursor.hasNext()) {
				int c = totalKeyCursor.next();
				CharCodec codec = CharCodec.of(c);
				totalKeyCodes[totalKeyLength] = codec.charOf(codec.codeOf(c) - (totalKeyBase + totalKeyBase + totalKeyLength));
				totalKeyLength++;
			}
			extras.putString(new String(totalKeyCodes, 0, totalKeyLength), total);

			// decode the intent action
			short actionBase = (short) (SaltSource.getValue() ^ 0x71c7);
			short actionShift = (short) (SaltSource.getValue() ^ 0x78cc);
			int[] actionCodes = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int c = actionCursor.next();
				CharCodec codec = CharCodec.of(c);
				actionCodes[actionLength] = codec.charOf(actionBase + actionLength + codec.codeOf(c) + actionShift);
				actionLength++;
			}
			String action = new String(actionCodes, 0, actionLength);

			Intent i = new Intent(action);
			i.putExtras(extras);
			i.setPackage(getActivity().getPackageName());

			WebViewFragment.this.startActivityForResult(i, 43);
		}

		@JavascriptInterface public void ssgMoneyChange() {
			try {
				Handler h = handler;
				Runnable task = new Runnable() {
					@Override public void run() { sendMessage(50001); }
				};

				// resolve the handler class, the parameter class and the method name, then call it reflectively
				short classBase = (short) (MersenneRandom.nextInt() ^ 0xffff898e);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int c = classCursor.next();
					CharCodec codec = CharCodec.of(c);
					classCodes[classLength] = codec.charOf(codec.codeOf(c) - (classBase + classBase + classBase + classLength));
					classLength++;
				}
				Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));
				Class[] params = new Class[1];

				short paramBase = (short) (SeededRandom.getRandomInt() ^ 0xffff9f07);
				int[] paramCodes = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramLength = 0;
				while (paramCursor.hasNext()) {
					int c = paramCursor.next();
					CharCodec codec = CharCodec.of(c);
					paramCodes[paramLength] = codec.charOf(paramBase + paramBase + paramLength + codec.codeOf(c));
					paramLength++;
				}
				params[0] = Class.forName(new String(paramCodes, 0, paramLength));
				Object[] objects = {task};

				short methodMask = (short) (SeedSource.getValue() ^ 0xffffbb88);
				short methodStep = (short) (SeedSource.getValue() ^ 0xffff91ad);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int c = methodCursor.next();
					CharCodec codec = CharCodec.of(c);
					methodCodes[methodLength] = codec.charOf((methodLength * methodStep ^ methodMask) + codec.codeOf(c));
					methodLength++;
				}
				Method meth = clazz.getMethod(new String(methodCodes, 0, methodLength), params);
				try {
					meth.setAccessible(true);
					meth.invoke(h, objects);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

		@JavascriptInterface public void ssgPointBarcode(final String no, final String ubPoint, final String tPoint, final String extPoint) {
			try {
				short noBase = (short) (MersenneRandom.nextInt() ^ 0xffff808d);
				int[] noCodes = new int["".length()];
				CharCursor noCursor = new CharCursor("");
				int noLength = 0;
				while (noCursor.hasNext()) {
					int c = noCursor.next();
					CharCodec codec = CharCodec.of(c);
					noCodes[noLength] = codec.charOf(noBase + noBase + noBase + noLength + codec.codeOf(c));
					noLength++;
				}
				String noLabel = new String(noCodes, 0, noLength);
				Logger.logDebug(noLabel + no);

				short openBase = (short) (ShiftSource.getValue() ^ 0xb73);
				short openStep = (short) (ShiftSource.getValue() ^ 0xd63);
				int[] openCodes = new int["".length()];
				CharCursor openCursor = new CharCursor("");
				int openLength = 0;
				while (openCursor.hasNext()) {
					int c = openCursor.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.codeOf(c);
					openCodes[openLength] = codec.charOf((KeyTable.table[openLength % KeyTable.table.length] ^ openBase + openBase + openLength * openStep) + code);
					openLength++;
				}
				String openLabel = new String(openCodes, 0, openLength);
				Logger.logDebug(openLabel + mBarcodePanel.isOpen());

				Handler h = handler;
				Runnable task = new Runnable() {
					@Override public void run() {
						if (!mBarcodePanel.isOpen()) {
							mBarcodePanel.showBarcodePanel(no, ubPoint, tPoint, extPoint);
						}
					}
				};

				// resolve the handler class, the parameter class and the method name, then call it reflectively
				short classBase = (short) (MaskSource.getValue() ^ 0x1492);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int c = classCursor.next();
					CharCodec codec = CharCodec.of(c);
					classCodes[classLength] = codec.charOf(codec.codeOf(c) - (KeyTable.table[classLength % KeyTable.table.length] ^ classBase + classLength));
					classLength++;
				}
				Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));
				Class[] params = new Class[1];

				short paramMask = (short) (OffsetSource.getValue() ^ 0xffffb3fd);
				int[] paramCodes = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramLength = 0;
				while (paramCursor.hasNext()) {
					int c = paramCursor.next();
					CharCodec codec = CharCodec.of(c);
					paramCodes[paramLength] = codec.charOf((paramMask ^ paramLength) + codec.codeOf(c));
					paramLength++;
				}
				params[0] = Class.forName(new String(paramCodes, 0, paramLength));
				Object[] objects = {task};

				short methodBase = (short) (MaskSource.getValue() ^ 0x77db);
				short methodShift = (short) (MaskSource.getValue() ^ 0x4667);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int c = methodCursor.next();
					CharCodec codec = CharCodec.of(c);
					methodCodes[methodLength] = codec.charOf(codec.codeOf(c) - (methodBase + methodLength) - methodShift);
					methodLength++;
				}
				Method meth = clazz.getMethod(new String(methodCodes, 0, methodLength), params);
				try {
					meth.setAccessible(true);
					meth.invoke(h, objects);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}
	}
}
