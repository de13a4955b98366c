package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.payment.PaymentActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.NoiseSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener,
		ResultCode {
	private Bundle bundle;
	private boolean mOpenWebView;
	
	/** 페이지 type <br>0: wallet 페이지 */
	private int pageType = 0;

	private final Handler handler = new Handler();

	private class JsHandler {

		@JavascriptInterface
		public void externalPayment2(String salesorderkeyval, String inikey,
				String price, String merchantId) {
			short orderLogKey = (short) (RandomSource.seed() ^ 0xffff8b17);
			short orderLogStep = (short) (RandomSource.seed() ^ 0xfffff18e);
			int[] orderLogCodes = new int["".length()];
			CharCursor orderLogCursor = new CharCursor("");
			int orderLogLength = 0;
			while (orderLogCursor.hasNext()) {
				int ch = orderLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				orderLogCodes[orderLogLength] = codec.fromCode(codec.toCode(ch) - (orderLogLength * orderLogStep ^ orderLogKey));
				orderLogLength++;
			}
			String orderLogPrefix = new String(orderLogCodes, 0, orderLogLength);
			Logger.logDebug(orderLogPrefix
					+ salesorderkeyval);
			short iniLogKey = (short) (SeedState.seed() ^ 0x1373);
			int[] iniLogCodes = new int["".length()];
			CharCursor iniLogCursor = new CharCursor("");
			int iniLogLength = 0;
			while (iniLogCursor.hasNext()) {
				int ch = iniLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				iniLogCodes[iniLogLength] = codec.fromCode(iniLogKey + iniLogLength + codec.toCode(ch));
				iniLogLength++;
			}
			String iniLogPrefix = new String(iniLogCodes, 0, iniLogLength);
			Logger.logDebug(iniLogPrefix
					+ inikey);
			short priceLogKey = (short) (SeedState.seed() ^ 0x3635);
			short priceLogStep = (short) (SeedState.seed() ^ 0x31a3);
			int[] priceLogCodes = new int["".length()];
			CharCursor priceLogCursor = new CharCursor("");
			int priceLogLength = 0;
			while (priceLogCursor.hasNext()) {
				int ch = priceLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				priceLogCodes[priceLogLength] = codec.fromCode(priceLogKey + priceLogLength + codec.toCode(ch) - priceLogStep);
				priceLogLength++;
			}
			String priceLogPrefix = new String(priceLogCodes, 0, priceLogLength);
			Logger.logDebug(priceLogPrefix
					+ price);
			short merchantLogKey = (short) (SeedRegistry.seed() ^ 0xffffbb48);
			int[] merchantLogCodes = new int["".length()];
			CharCursor merchantLogCursor = new CharCursor("");
			int merchantLogLength = 0;
			while (merchantLogCursor.hasNext()) {
				int ch = merchantLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				merchantLogCodes[merchantLogLength] = codec.fromCode(codec.toCode(ch) - (merchantLogKey ^ merchantLogLength));
				merchantLogLength++;
			}
			String merchantLogPrefix = new String(merchantLogCodes, 0, merchantLogLength);
			Logger.logDebug(merchantLogPrefix
					+ merchantId);
			short openLogKey = (short) (SeededRandom.seed() ^ 0x638b);
			int[] openLogCodes = new int["".length()];
			CharCursor openLogCursor = new CharCursor("");
			int openLogLength = 0;
			while (openLogCursor.hasNext()) {
				int ch = openLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				openLogCodes[openLogLength] = codec.fromCode((KeyTable.KEYS[openLogLength % KeyTable.KEYS.length] ^ openLogKey + openLogKey + openLogLength) + code);
				openLogLength++;
			}
			String openLogPrefix = new String(openLogCodes, 0, openLogLength);
			Logger.logDebug(openLogPrefix
					+ mOpenWebView);
			Bundle extras = new Bundle();
			int currentPageType = pageType;
			short pageTypeNameKey = (short) (SeedState.seed() ^ 0x4e53);
			int[] pageTypeNameCodes = new int["".length()];
			CharCursor pageTypeNameCursor = new CharCursor("");
			int pageTypeNameLength = 0;
			while (pageTypeNameCursor.hasNext()) {
				int ch = pageTypeNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				pageTypeNameCodes[pageTypeNameLength] = codec.fromCode(codec.toCode(ch) - (pageTypeNameKey + pageTypeNameKey + pageTypeNameLength));
				pageTypeNameLength++;
			}
			extras.putInt(new String(pageTypeNameCodes, 0, pageTypeNameLength)
					, currentPageType);
			short orderNameKey = (short) (MersenneRandom.seed() ^ 0xffff9aa1);
			short orderNameStep = (short) (MersenneRandom.seed() ^ 0xffffd8d4);
			int[] orderNameCodes = new int["".length()];
			CharCursor orderNameCursor = new CharCursor("");
			int orderNameLength = 0;
			while (orderNameCursor.hasNext()) {
				int ch = orderNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				orderNameCodes[orderNameLength] = codec.fromCode(orderNameKey + orderNameLength + codec.toCode(ch) + orderNameStep);
				orderNameLength++;
			}
			extras.putString(new String(orderNameCodes, 0, orderNameLength)
					, salesorderkeyval);
			short iniNameKey = (short) (SeedSource.seed() ^ 0xffffb735);
			int[] iniNameCodes = new int["".length()];
			CharCursor iniNameCursor = new CharCursor("");
			int iniNameLength = 0;
			while (iniNameCursor.hasNext()) {
				int ch = iniNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				iniNameCodes[iniNameLength] = codec.fromCode(codec.toCode(ch) - (iniNameKey + iniNameKey + iniNameKey + iniNameLength));
				iniNameLength++;
			}
			extras.putString(new String(iniNameCodes, 0, iniNameLength)
					, inikey);
			short priceNameKey = (short) (RandomSource.seed() ^ 0xffffc972);
			int[] priceNameCodes = new int["".length()];
			CharCursor priceNameCursor = new CharCursor("");
			int priceNameLength = 0;
			while (priceNameCursor.hasNext()) {
				int ch = priceNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				priceNameCodes[priceNameLength] = codec.fromCode(priceNameKey + priceNameKey + priceNameLength + codec.toCode(ch));
				priceNameLength++;
			}
			extras.putString(new String(priceNameCodes, 0, priceNameLength)
					, price);
			short merchantNameKey = (short) (SeededRandom.seed() ^ 0x4f9b);
			short merchantNameStep = (short) (SeededRandom.seed() ^ 0x364a);
			int[] merchantNameCodes = new int["".length()];
			CharCursor merchantNameCursor = new CharCursor("");
			int merchantNameLength = 0;
			while (merchantNameCursor.hasNext()) {
				int ch = merchantNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				merchantNameCodes[merchantNameLength] = codec.fromCode((merchantNameLength * merchantNameStep ^ merchantNameKey) + codec.toCode(ch));
				merchantNameLength++;
			}
			extras.putString(new String(merchantNameCodes, 0, merchantNameLength)
					, merchantId);
			FragmentActivity activity = getActivity();
			Intent intent = new Intent(activity, PaymentActivity.class);

			intent.putExtras(extras);
			intent.setPackage(getActivity().getPackageName());
			startActivityForResult(intent, 0);
		}

		@JavascriptInterface
		public void externalPaymentWebView(final String keyval, final String mid) {
			short keyvalLogKey = (short) (SeedSource.seed() ^ 0xffffc4e3);
			int[] keyvalLogCodes = new int["".length()];
			CharCursor keyvalLogCursor = new CharCursor("");
			int keyvalLogLength = 0;
			while (keyvalLogCursor.hasNext()) {
				int ch = keyvalLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyvalLogCodes[keyvalLogLength] = codec.fromCode(keyvalLogKey + keyvalLogKey + keyvalLogKey + keyvalLogLength + codec.toCode(ch));
				keyvalLogLength++;
			}
			String keyvalLogPrefix = new String(keyvalLogCodes, 0, keyvalLogLength);
			Logger.logDebug(keyvalLogPrefix
					+ keyval);
			short midLogKey = (short) (SeededRandom.seed() ^ 0x4c5e);
			short midLogStep = (short) (SeededRandom.seed() ^ 0x59c1);
			int[] midLogCodes = new int["".length()];
			CharCursor midLogCursor = new CharCursor("");
			int midLogLength = 0;
			while (midLogCursor.hasNext()) {
				int ch = midLogCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				midLogCodes[midLogLength] = codec.fromCode((KeyTable.KEYS[midLogLength % KeyTable.KEYS.length] ^ midLogKey + midLogKey + midLogLength * midLogStep) + code);
				midLogLength++;
			}
			String midLogPrefix = new String(midLogCodes, 0, midLogLength);
			Logger.logDebug(midLogPrefix
					+ mid);
			
			short actionKey = (short) (SeedRegistry.seed() ^ 0xffffd634);
			int[] actionCodes = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionLength));
				actionLength++;
			}
			String action = new String(actionCodes, 0, actionLength);
			Intent intent = new Intent(action);
			bundle = new Bundle();
			short pageIdNameKey = (short) (SeededRandom.seed() ^ 0x4f3);
			int[] pageIdNameCodes = new int["".length()];
			CharCursor pageIdNameCursor = new CharCursor("");
			int pageIdNameLength = 0;
			while (pageIdNameCursor.hasNext()) {
				int ch = pageIdNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				pageIdNameCodes[pageIdNameLength] = codec.fromCode((pageIdNameKey ^ pageIdNameLength) + codec.toCode(ch));
				pageIdNameLength++;
			}
			bundle.putInt( new String(pageIdNameCodes, 0, pageIdNameLength)
					, 260);
			short keyvalNameKey = (short) (RandomSource.seed() ^ 0xfffffdc6);
			short keyvalNameStep = (short) (RandomSource.seed() ^ 0xffffe8e5);
			int[] keyvalNameCodes = new int["".length()];
			CharCursor keyvalNameCursor = new CharCursor("");
			int keyvalNameLength = 0;
			while (keyvalNameCursor.hasNext()) {
				int ch = keyvalNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyvalNameCodes[keyvalNameLength] = codec.fromCode(codec.toCode(ch) - (keyvalNameKey + keyvalNameLength) - keyvalNameStep);
				keyvalNameLength++;
			}
			bundle.putString( new String(keyvalNameCodes, 0, keyvalNameLength)
					, keyval);
			short firstEmptyNameKey = (short) (SaltSource.seed() ^ 0xffffd7e3);
			int[] firstEmptyNameCodes = new int["".length()];
			CharCursor firstEmptyNameCursor = new CharCursor("");
			int firstEmptyNameLength = 0;
			while (firstEmptyNameCursor.hasNext()) {
				int ch = firstEmptyNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstEmptyNameCodes[firstEmptyNameLength] = codec.fromCode(codec.toCode(ch) - (firstEmptyNameKey + firstEmptyNameLength));
				firstEmptyNameLength++;
			}
			bundle.putString( new String(firstEmptyNameCodes, 0, firstEmptyNameLength)
					, "");
			short secondEmptyNameKey = (short) (SeededRandom.seed() ^ 0x22cc);
			short secondEmptyNameStep = (short) (SeededRandom.seed() ^ 0x21d6);
			int[] secondEmptyNameCodes = new int["".length()];
			CharCursor secondEmptyNameCursor = new CharCursor("");
			int secondEmptyNameLength = 0;
			while (secondEmptyNameCursor.hasNext()) {
				int ch = secondEmptyNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondEmptyNameCodes[secondEmptyNameLength] = codec.fromCode(codec.toCode(ch) - (secondEmptyNameKey + secondEmptyNameLength) + secondEmptyNameStep);
				secondEmptyNameLength++;
			}
			bundle.putString( new String(secondEmptyNameCodes, 0, secondEmptyNameLength)
					, "");

			short midNameKey = (short) (SeedState.seed() ^ 0x1c93);
			short midNameStep = (short) (SeedState.seed() ^ 0x67b6);
			int[] midNameCodes = new int["".length()];
			CharCursor midNameCursor = new CharCursor("");
			int midNameLength = 0;
			while (midNameCursor.hasNext()) {
				int ch = midNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				midNameCodes[midNameLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[midNameLength % KeyTable.KEYS.length] ^ midNameLength * midNameStep + midNameKey));
				midNameLength++;
			}
			bundle.putString( new String(midNameCodes, 0, midNameLength)
					, mid);
			short flagNameKey = (short) (SeedRegistry.seed() ^ 0xffffc9e2);
			short flagNameStep = (short) (SeedRegistry.seed() ^ 0xffffb8f8);
			int[] flagNameCodes = new int["".length()];
			CharCursor flagNameCursor = new CharCursor("");
			int flagNameLength = 0;
			while (flagNameCursor.hasNext()) {
				int ch = flagNameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				flagNameCodes[flagNameLength] = codec.fromCode(codec.toCode(ch) - (flagNameLength * flagNameStep ^ flagNameKey));
				flagNameLength++;
			}
			bundle.putBoolean( new String(flagNameCodes, 0, flagNameLength)
					, true);
			intent.putExtras(bundle);
			intent.setPackage(getActivity().getPackageName());
			startActivityForResult(intent, 0);
		}

		@JavascriptInterface
		public void firstPage() {
			try {
				Handler postHandler = handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						int contentsView = pageType;
						short logKey = (short) (SeededRandom.seed() ^ 0x6fe2);
						int[] logCodes = new int["".length()];
						CharCursor logCursor = new CharCursor("");
						int logLength = 0;
						while (logCursor.hasNext()) {
							int ch = logCursor.next();
							CharCodec codec = CharCodec.of(ch);
							logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey ^ logLength));
							logLength++;
						}
						String logPrefix = new String(logCodes, 0, logLength);
						Logger.logDebug(logPrefix
								+ pageType);
						switch (contentsView) {
						case 7:
							if (getActivity() instanceof WebViewActivity) {
								Utils.activityList
										.remove(getActivity());
							}
							finish();
							break;
						case 9:
						case 146:
							finishAllWebViewActivity();
							break;
						case 114:
							getActivity().setResult(Activity.RESULT_OK);
							finish();
							break;
						default:
							goWallet();
						}
					}
				};
				// Handler.post is looked up and called by reflection
				short classNameKey = (short) (NoiseSource.seed() ^ 0x167e);
				int[] classNameCodes = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					classNameCodes[classNameLength] = codec.fromCode(classNameKey + classNameLength + codec.toCode(ch));
					classNameLength++;
				}
				Class<?> handlerClass = Class.forName(new String(classNameCodes, 0, classNameLength));
				Class[] parameterTypes = new Class[1];
				short typeNameKey = (short) (RandomSource.seed() ^ 0xfffff37d);
				short typeNameStep = (short) (RandomSource.seed() ^ 0xffffff90);
				int[] typeNameCodes = new int["".length()];
				CharCursor typeNameCursor = new CharCursor("");
				int typeNameLength = 0;
				while (typeNameCursor.hasNext()) {
					int ch = typeNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					typeNameCodes[typeNameLength] = codec.fromCode(typeNameKey + typeNameLength + codec.toCode(ch) - typeNameStep);
					typeNameLength++;
				}
				parameterTypes[0] = Class.forName(new String(typeNameCodes, 0, typeNameLength));
				Object[] arguments = {task};
				short methodNameKey = (short) (SeedRegistry.seed() ^ 0xffff911b);
				int[] methodNameCodes = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					methodNameCodes[methodNameLength] = codec.fromCode(codec.toCode(ch) - (methodNameKey ^ methodNameLength));
					methodNameLength++;
				}
				Method method = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(postHandler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}

		@JavascriptInterface
		public void getLocation() {
			try {
				short logKey = (short) (SeededRandom.seed() ^ 0x2f1e);
				int[] logCodes = new int["".length()];
				CharCursor logCursor = new CharCursor("");
				int logLength = 0;
				while (logCursor.hasNext()) {
					int ch = logCursor.next();
					CharCodec codec = CharCodec.of(ch);
					int code = codec.toCode(ch);
					logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logKey + logKey + logLength) + code);
					logLength++;
				}
				Logger.logDebug(new String(logCodes, 0, logLength));
				Handler postHandler = handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						sendShakeLocation();
					}
				};
				// Handler.post is looked up and called by reflection
				short classNameKey = (short) (SeedSource.seed() ^ 0xffffea75);
				int[] classNameCodes = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					classNameCodes[classNameLength] = codec.fromCode(codec.toCode(ch) - (classNameKey + classNameKey + classNameLength));
					classNameLength++;
				}
				Class<?> handlerClass = Class.forName(new String(classNameCodes, 0, classNameLength));
				Class[] parameterTypes = new Class[1];
				short typeNameKey = (short) (NoiseSource.seed() ^ 0x3f1c);
				short typeNameStep = (short) (NoiseSource.seed() ^ 0x1b91);
				int[] typeNameCodes = new int["".length()];
				CharCursor typeNameCursor = new CharCursor("");
				int typeNameLength = 0;
				while (typeNameCursor.hasNext()) {
					int ch = typeNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					typeNameCodes[typeNameLength] = codec.fromCode(typeNameKey + typeNameLength + codec.toCode(ch) + typeNameStep);
					typeNameLength++;
				}
				parameterTypes[0] = Class.forName(new String(typeNameCodes, 0, typeNameLength));
				Object[] arguments = {task};
				short methodNameKey = (short) (SeedSource.seed() ^ 0xffffcc65);
				int[] methodNameCodes = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					methodNameCodes[methodNameLength] = codec.fromCode(codec.toCode(ch) - (methodNameKey + methodNameKey + methodNameKey + methodNameLength));
					methodNameLength++;
				}
				Method method = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(postHandler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}
	}
}
