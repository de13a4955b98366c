package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedCounter;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedVault;
import app.integrity.SeededRandom;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * Web View 처리하는 프레그먼트 
 *
 */
public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
	
	private final Handler handler = new Handler();
	
	private int pageType = 0;
	
	private Bundle bundle;

	private class JsHandler {

		@JavascriptInterface
		public void newPageOpen(final String url) {
			try {
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						short charsetKey = (short) (SeedState.current() ^ 0xfffff38e);
						int[] charsetChars = new int["".length()];
						CharCursor charsetCursor = new CharCursor("");
						int charsetLength = 0;
						while (charsetCursor.hasNext()) {
							int codePoint = charsetCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							charsetChars[charsetLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[charsetLength % KeyTable.table.length] ^ charsetKey + charsetLength));
							charsetLength++;
						}
						String charset = new String(charsetChars, 0, charsetLength);
						String urlfo;
						try {
							urlfo = URLDecoder.decode(url, charset);
						} catch (UnsupportedEncodingException e1) {
							// unsupported charset: the page is not opened
							return;
						}
						Bundle bundle = new Bundle();
						short urlNameKey = (short) (SeedRegistry.current() ^ 0xfffffaa7);
						int[] urlNameChars = new int["".length()];
						CharCursor urlNameCursor = new CharCursor("");
						int urlNameLength = 0;
						while (urlNameCursor.hasNext()) {
							int codePoint = urlNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							urlNameChars[urlNameLength] = codec.decode((urlNameKey ^ urlNameLength) + codec.encode(codePoint));
							urlNameLength++;
						}
						bundle.putString(new String(urlNameChars, 0, urlNameLength), urlfo);
						int type = WebViewFragment.this.pageType;
						short extraNameSeed = (short) (SeedRegistry.current() ^ 0xffff83a6);
						short extraNameOffset = (short) (SeedRegistry.current() ^ 0xffff91e6);
						int[] extraNameChars = new int["".length()];
						CharCursor extraNameCursor = new CharCursor("");
						int extraNameLength = 0;
						while (extraNameCursor.hasNext()) {
							int codePoint = extraNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							extraNameChars[extraNameLength] = codec.decode(codec.encode(codePoint) - (extraNameSeed + extraNameLength) - extraNameOffset);
							extraNameLength++;
						}
						String extraName = new String(extraNameChars, 0, extraNameLength);
						switch (type) {
						case 5:
							bundle.putInt(extraName, 82);
							break;
						case 8:
							bundle.putInt(extraName, 17);
							break;
						}
						addNextPage(70001, bundle);
					}
				};
				short classSeed = (short) (SeededRandom.current() ^ 0xffffacdb);
				short classOffset = (short) (SeededRandom.current() ^ 0xffffe62f);
				int[] classChars = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int codePoint = classCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					classChars[classLength] = codec.decode(classSeed + classLength + codec.encode(codePoint) - classOffset);
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
				Class[] parameterTypes = new Class[1];
				short parameterKey = (short) (SeedRegistry.current() ^ 0xffffd279);
				int[] parameterChars = new int["".length()];
				CharCursor parameterCursor = new CharCursor("");
				int parameterLength = 0;
				while (parameterCursor.hasNext()) {
					int codePoint = parameterCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					parameterChars[parameterLength] = codec.decode(codec.encode(codePoint) - (parameterKey ^ parameterLength));
					parameterLength++;
				}
				parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
				Object[] arguments = {task};
				short methodKey = (short) (RandomSource.current() ^ 0xfffff1bc);
				int[] methodChars = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int codePoint = methodCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					int encoded = codec.encode(codePoint);
					methodChars[methodLength] = codec.decode((KeyTable.table[methodLength % KeyTable.table.length] ^ methodKey + methodKey + methodLength) + encoded);
					methodLength++;
				}
				Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
				// the resolved method is called on the handler with the task as its argument
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}

		@JavascriptInterface
		public void newWebView(final String url) {
			try {
				short msgKey = (short) (SeedRegistry.current() ^ 0xffffe6bc);
				int[] msgChars = new int["".length()];
				CharCursor msgCursor = new CharCursor("");
				int msgLength = 0;
				while (msgCursor.hasNext()) {
					int codePoint = msgCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					msgChars[msgLength] = codec.decode(codec.encode(codePoint) - (msgKey + msgKey + msgLength));
					msgLength++;
				}
				String msg = new String(msgChars, 0, msgLength);
				Logger.logDebug(msg + url);
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {

					@Override
					public void run() {
						short charsetKey = (short) (SeededRandom.current() ^ 0xffff8f6f);
						int[] charsetChars = new int["".length()];
						CharCursor charsetCursor = new CharCursor("");
						int charsetLength = 0;
						while (charsetCursor.hasNext()) {
							int codePoint = charsetCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							charsetChars[charsetLength] = codec.decode(codec.encode(codePoint) - (charsetKey + charsetLength));
							charsetLength++;
						}
						String charset = new String(charsetChars, 0, charsetLength);
						String urlfo;
						try {
							urlfo = URLDecoder.decode(url, charset);
						} catch (UnsupportedEncodingException e1) {
							// unsupported charset: the web view is not opened
							return;
						}

						Bundle bundle = new Bundle();
						short typeNameSeed = (short) (SeedState.current() ^ 0xffffcb4c);
						short typeNameOffset = (short) (SeedState.current() ^ 0xffff8c3b);
						int[] typeNameChars = new int["".length()];
						CharCursor typeNameCursor = new CharCursor("");
						int typeNameLength = 0;
						while (typeNameCursor.hasNext()) {
							int codePoint = typeNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							typeNameChars[typeNameLength] = codec.decode(codec.encode(codePoint) - (typeNameSeed + typeNameLength) + typeNameOffset);
							typeNameLength++;
						}
						bundle.putInt(new String(typeNameChars, 0, typeNameLength), 261);
						short urlNameSeed = (short) (SeedMixer.current() ^ 0xffffbb64);
						short urlNameStep = (short) (SeedMixer.current() ^ 0xffffab85);
						int[] urlNameChars = new int["".length()];
						CharCursor urlNameCursor = new CharCursor("");
						int urlNameLength = 0;
						while (urlNameCursor.hasNext()) {
							int codePoint = urlNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							urlNameChars[urlNameLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[urlNameLength % KeyTable.table.length] ^ urlNameLength * urlNameStep + urlNameSeed));
							urlNameLength++;
						}
						bundle.putString(new String(urlNameChars, 0, urlNameLength), urlfo);
						addNextPage(70001, bundle);
					}
				};
				short classSeed = (short) (SeedCounter.current() ^ 0x3b52);
				short classOffset = (short) (SeedCounter.current() ^ 0x811);
				int[] classChars = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int codePoint = classCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					classChars[classLength] = codec.decode(classSeed + classLength + codec.encode(codePoint) + classOffset);
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
				Class[] parameterTypes = new Class[1];
				short parameterKey = (short) (SeedCounter.current() ^ 0x26e);
				int[] parameterChars = new int["".length()];
				CharCursor parameterCursor = new CharCursor("");
				int parameterLength = 0;
				while (parameterCursor.hasNext()) {
					int codePoint = parameterCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					parameterChars[parameterLength] = codec.decode(codec.encode(codePoint) - (parameterKey + parameterKey + parameterKey + parameterLength));
					parameterLength++;
				}
				parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
				Object[] arguments = {task};
				short methodKey = (short) (SeedVault.current() ^ 0x3da6);
				int[] methodChars = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int codePoint = methodCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					methodChars[methodLength] = codec.decode(methodKey + methodKey + methodLength + codec.encode(codePoint));
					methodLength++;
				}
				Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
				// the resolved method is called on the handler with the task as its argument
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}

		@JavascriptInterface
		public void newWebView(final String url, final String paramType) {
			try {
				short msgSeed = (short) (SeedRegistry.current() ^ 0xffffa231);
				short msgStep = (short) (SeedRegistry.current() ^ 0xffffc0a7);
				int[] msgChars = new int["".length()];
				CharCursor msgCursor = new CharCursor("");
				int msgLength = 0;
				while (msgCursor.hasNext()) {
					int codePoint = msgCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					msgChars[msgLength] = codec.decode((msgLength * msgStep ^ msgSeed) + codec.encode(codePoint));
					msgLength++;
				}
				String msg = new String(msgChars, 0, msgLength);
				Logger.logDebug(msg + url);
				short typeMsgKey = (short) (SeedState.current() ^ 0xffff8257);
				int[] typeMsgChars = new int["".length()];
				CharCursor typeMsgCursor = new CharCursor("");
				int typeMsgLength = 0;
				while (typeMsgCursor.hasNext()) {
					int codePoint = typeMsgCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					typeMsgChars[typeMsgLength] = codec.decode(typeMsgKey + typeMsgKey + typeMsgKey + typeMsgLength + codec.encode(codePoint));
					typeMsgLength++;
				}
				String typeMsg = new String(typeMsgChars, 0, typeMsgLength);
				Logger.logDebug(typeMsg + paramType);
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {

					@Override
					public void run() {
						short charsetSeed = (short) (SeedState.current() ^ 0xffffcbbc);
						short charsetStep = (short) (SeedState.current() ^ 0xffffea1b);
						int[] charsetChars = new int["".length()];
						CharCursor charsetCursor = new CharCursor("");
						int charsetLength = 0;
						while (charsetCursor.hasNext()) {
							int codePoint = charsetCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							charsetChars[charsetLength] = codec.decode(codec.encode(codePoint) - (charsetLength * charsetStep ^ charsetSeed));
							charsetLength++;
						}
						String charset = new String(charsetChars, 0, charsetLength);
						String urlfo;
						try {
							urlfo = URLDecoder.decode(url, charset);
						} catch (UnsupportedEncodingException e1) {
							// unsupported charset: the web view is not opened
							return;
						}
						Bundle bundle = new Bundle();
						short typeNameKey = (short) (SeedVault.current() ^ 0x66e7);
						int[] typeNameChars = new int["".length()];
						CharCursor typeNameCursor = new CharCursor("");
						int typeNameLength = 0;
						while (typeNameCursor.hasNext()) {
							int codePoint = typeNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							typeNameChars[typeNameLength] = codec.decode(typeNameKey + typeNameLength + codec.encode(codePoint));
							typeNameLength++;
						}
						bundle.putInt(new String(typeNameChars, 0, typeNameLength), 261);
						short urlNameSeed = (short) (SeededRandom.current() ^ 0xffffe0ff);
						short urlNameOffset = (short) (SeededRandom.current() ^ 0xffff821d);
						int[] urlNameChars = new int["".length()];
						CharCursor urlNameCursor = new CharCursor("");
						int urlNameLength = 0;
						while (urlNameCursor.hasNext()) {
							int codePoint = urlNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							urlNameChars[urlNameLength] = codec.decode(urlNameSeed + urlNameLength + codec.encode(codePoint) - urlNameOffset);
							urlNameLength++;
						}
						bundle.putString(new String(urlNameChars, 0, urlNameLength), urlfo);
						short paramNameKey = (short) (SeedVault.current() ^ 0x76e0);
						int[] paramNameChars = new int["".length()];
						CharCursor paramNameCursor = new CharCursor("");
						int paramNameLength = 0;
						while (paramNameCursor.hasNext()) {
							int codePoint = paramNameCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(codePoint);
							paramNameChars[paramNameLength] = codec.decode(codec.encode(codePoint) - (paramNameKey ^ paramNameLength));
							paramNameLength++;
						}
						bundle.putString(new String(paramNameChars, 0, paramNameLength), paramType);
						addNextPage(70001, bundle);
					}
				};
				short classSeed = (short) (RandomSource.current() ^ 0xffffa202);
				short classStep = (short) (RandomSource.current() ^ 0xffffd355);
				int[] classChars = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int codePoint = classCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					int encoded = codec.encode(codePoint);
					classChars[classLength] = codec.decode((KeyTable.table[classLength % KeyTable.table.length] ^ classSeed + classSeed + classLength * classStep) + encoded);
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
				Class[] parameterTypes = new Class[1];
				short parameterKey = (short) (SeedMixer.current() ^ 0xffffa84e);
				int[] parameterChars = new int["".length()];
				CharCursor parameterCursor = new CharCursor("");
				int parameterLength = 0;
				while (parameterCursor.hasNext()) {
					int codePoint = parameterCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					parameterChars[parameterLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[parameterLength % KeyTable.table.length] ^ parameterKey + parameterLength));
					parameterLength++;
				}
				parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
				Object[] arguments = {task};
				short methodKey = (short) (SeedRegistry.current() ^ 0xffffb424);
				int[] methodChars = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int codePoint = methodCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(codePoint);
					methodChars[methodLength] = codec.decode((methodKey ^ methodLength) + codec.encode(codePoint));
					methodLength++;
				}
				Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
				// the resolved method is called on the handler with the task as its argument
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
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
