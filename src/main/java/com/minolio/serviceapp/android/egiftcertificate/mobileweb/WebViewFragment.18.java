package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.view.View;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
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

/**
 * WebView Fragment
 */
public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	/** Web View */
	private WebView webView;
	
	/** 현재 페이지가 직접입력/직접조회인지 여부 */
	private boolean mIsDirectInputPage;

	/**
	 * 위치 권한 부여
	 */
	public void checkLocationPermission(String popupYn) {
		try {
			String[] permissions = new String[1];
			short permissionKey = (short) (SeedSource.seed() ^ 0x63e8);
			int[] permissionCodes = new int[""
					.length()];
			CharCursor permissionCursor = new CharCursor("");
			int permissionLength = 0;
			while (permissionCursor.hasNext()) {
				int ch = permissionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				permissionCodes[permissionLength] = codec.charOf(codec.codeOf(ch) - (permissionKey + permissionKey + permissionKey + permissionLength));
				permissionLength++;
			}
			permissions[0] = new String(permissionCodes, 0, permissionLength);
			if (!Utils.hasPermission(getActivity(), permissions[0])) {
				short flagKey = (short) (SeedRegistry.seed() ^ 0xffffcd58);
				int[] flagCodes = new int["".length()];
				CharCursor flagCursor = new CharCursor("");
				int flagLength = 0;
				while (flagCursor.hasNext()) {
					int ch = flagCursor.next();
					CharCodec codec = CharCodec.of(ch);
					flagCodes[flagLength] = codec.charOf(flagKey + flagKey + flagLength + codec.codeOf(ch));
					flagLength++;
				}
				if (new String(flagCodes, 0, flagLength).equals(popupYn)) {
					ActivityCompat.requestPermissions(getActivity(), permissions, 24);
				} else {
					short messageKey = (short) (RandomSource.seed() ^ 0x4505);
					short messageStep = (short) (RandomSource.seed() ^ 0x33d1);
					int[] messageCodes = new int["".length()];
					CharCursor messageCursor = new CharCursor("");
					int messageLength = 0;
					while (messageCursor.hasNext()) {
						int ch = messageCursor.next();
						CharCodec codec = CharCodec.of(ch);
						messageCodes[messageLength] = codec.charOf((messageLength * messageStep ^ messageKey) + codec.codeOf(ch));
						messageLength++;
					}
					String message = new String(messageCodes, 0, messageLength);
					Logger.logDebug(message);
					WebView webView = this.webView;
					short classKey = (short) (SeedSource.seed() ^ 0x3fd1);
					int[] classCodes = new int[""
							.length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.of(ch);
						classCodes[classLength] = codec.charOf(classKey + classKey + classKey + classLength + codec.codeOf(ch));
						classLength++;
					}
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
					Class[] parameterTypes = new Class[1];
					short typeKey = (short) (SeedSource.seed() ^ 0x7860);
					short typeStep = (short) (SeedSource.seed() ^ 0x3530);
					int[] typeCodes = new int["".length()];
					CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						int ch = typeCursor.next();
						CharCodec codec = CharCodec.of(ch);
						int code = codec.codeOf(ch);
						typeCodes[typeLength] = codec.charOf((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeKey + typeLength * typeStep) + code);
						typeLength++;
					}
					parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
					Object[] arguments = {message};
					short methodKey = (short) (RandomSource.seed() ^ 0x2057);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.of(ch);
						methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodLength));
						methodLength++;
					}
					// Resolved and called by reflection on the web view
					Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
					try {
						method.setAccessible(true);
						method.invoke(webView, arguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			} else {
				checkLocationWithAddr(popupYn);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public void doThrowContact(String productName, String price, String shopGuide) {
		try {
			WebView webView = this.webView;
			short prefixKey = (short) (SeedRegistry.seed() ^ 0xffffb44e);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				prefixCodes[prefixLength] = codec.charOf((prefixKey ^ prefixLength) + codec.codeOf(ch));
				prefixLength++;
			}
			String prefix = new String(prefixCodes, 0, prefixLength);
			StringBuilder builder = new StringBuilder(prefix).append(productName);
			short firstSeparatorKey = (short) (SeedSource.seed() ^ 0xffb);
			short firstSeparatorOffset = (short) (SeedSource.seed() ^ 0x5db4);
			int[] firstSeparatorCodes = new int["".length()];
			CharCursor firstSeparatorCursor = new CharCursor("");
			int firstSeparatorLength = 0;
			while (firstSeparatorCursor.hasNext()) {
				int ch = firstSeparatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstSeparatorCodes[firstSeparatorLength] = codec.charOf(codec.codeOf(ch) - (firstSeparatorKey + firstSeparatorLength) - firstSeparatorOffset);
				firstSeparatorLength++;
			}
			StringBuilder priceBuilder = builder.append(new String(firstSeparatorCodes, 0, firstSeparatorLength)).append(price);
			short secondSeparatorKey = (short) (SeedState.seed() ^ 0xffff8e4b);
			int[] secondSeparatorCodes = new int["".length()];
			CharCursor secondSeparatorCursor = new CharCursor("");
			int secondSeparatorLength = 0;
			while (secondSeparatorCursor.hasNext()) {
				int ch = secondSeparatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondSeparatorCodes[secondSeparatorLength] = codec.charOf(codec.codeOf(ch) - (secondSeparatorKey + secondSeparatorLength));
				secondSeparatorLength++;
			}
			StringBuilder guideBuilder = priceBuilder.append(new String(secondSeparatorCodes, 0, secondSeparatorLength)).append(shopGuide);
			short suffixKey = (short) (MersenneRandom.seed() ^ 0xffffb098);
			short suffixOffset = (short) (MersenneRandom.seed() ^ 0xffffc7c4);
			int[] suffixCodes = new int["".length()];
			CharCursor suffixCursor = new CharCursor("");
			int suffixLength = 0;
			while (suffixCursor.hasNext()) {
				int ch = suffixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				suffixCodes[suffixLength] = codec.charOf(codec.codeOf(ch) - (suffixKey + suffixLength) + suffixOffset);
				suffixLength++;
			}
			String argument = guideBuilder.append(new String(suffixCodes, 0, suffixLength)).toString();
			short classKey = (short) (SeedSource.seed() ^ 0x5328);
			short classStep = (short) (SeedSource.seed() ^ 0x24f1);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classCodes[classLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classLength * classStep + classKey));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short typeKey = (short) (SeededRandom.seed() ^ 0xffffbc40);
			short typeStep = (short) (SeededRandom.seed() ^ 0xfffff73e);
			int[] typeCodes = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int ch = typeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				typeCodes[typeLength] = codec.charOf(codec.codeOf(ch) - (typeLength * typeStep ^ typeKey));
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
			Object[] arguments = {argument};
			short methodKey = (short) (SeedRegistry.seed() ^ 0xfffff2ca);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				methodCodes[methodLength] = codec.charOf(methodKey + methodLength + codec.codeOf(ch));
				methodLength++;
			}
			Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
			try {
				method.setAccessible(true);
				method.invoke(webView, arguments);
				return;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public void doThrowDirect() {
		try {
			mIsDirectInputPage = true; // 직접입력, 직접조회 페이지
			WebView webView = this.webView;
			short argumentKey = (short) (SeededRandom.seed() ^ 0xffff9bac);
			short argumentOffset = (short) (SeededRandom.seed() ^ 0xfffff727);
			int[] argumentCodes = new int["".length()];
			CharCursor argumentCursor = new CharCursor("");
			int argumentLength = 0;
			while (argumentCursor.hasNext()) {
				int ch = argumentCursor.next();
				CharCodec codec = CharCodec.of(ch);
				argumentCodes[argumentLength] = codec.charOf(argumentKey + argumentLength + codec.codeOf(ch) - argumentOffset);
				argumentLength++;
			}
			String messgae = new String(argumentCodes, 0, argumentLength);
			short classKey = (short) (RandomSource.seed() ^ 0x6157);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classCodes[classLength] = codec.charOf(codec.codeOf(ch) - (classKey ^ classLength));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short typeKey = (short) (RandomSource.seed() ^ 0x63db);
			int[] typeCodes = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int ch = typeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.codeOf(ch);
				typeCodes[typeLength] = codec.charOf((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeKey + typeLength) + code);
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
			Object[] arguments = {messgae};
			short methodKey = (short) (NoiseSource.seed() ^ 0x1e6d);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (methodKey + methodKey + methodLength));
				methodLength++;
			}
			Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
			try {
				method.setAccessible(true);
				method.invoke(webView, arguments);
				return;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void doThrowDirectCoupon() {
		try {
			mIsDirectInputPage = true;
			WebView webView = this.webView;
			short argumentKey = (short) (SeededRandom.seed() ^ 0xffffb7b0);
			short argumentOffset = (short) (SeededRandom.seed() ^ 0xffffd8cb);
			int[] argumentCodes = new int["".length()];
			CharCursor argumentCursor = new CharCursor("");
			int argumentLength = 0;
			while (argumentCursor.hasNext()) {
				int ch = argumentCursor.next();
				CharCodec codec = CharCodec.of(ch);
				argumentCodes[argumentLength] = codec.charOf(argumentKey + argumentLength + codec.codeOf(ch) + argumentOffset);
				argumentLength++;
			}
			String argument = new String(argumentCodes, 0, argumentLength);
			short classKey = (short) (SeededRandom.seed() ^ 0xffffe553);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classCodes[classLength] = codec.charOf(codec.codeOf(ch) - (classKey + classKey + classKey + classLength));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short typeKey = (short) (NoiseSource.seed() ^ 0x5923);
			int[] typeCodes = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int ch = typeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				typeCodes[typeLength] = codec.charOf(typeKey + typeKey + typeLength + codec.codeOf(ch));
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
			Object[] arguments = {argument};
			short methodKey = (short) (SaltSource.seed() ^ 0xffffc3a3);
			short methodStep = (short) (SaltSource.seed() ^ 0xffffce0b);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				methodCodes[methodLength] = codec.charOf((methodLength * methodStep ^ methodKey) + codec.codeOf(ch));
				methodLength++;
			}
			Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
			try {
				method.setAccessible(true);
				method.invoke(webView, arguments);
				return;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void doThrowDutch(String productName, String price) {
		try {
			WebView webView = this.webView;
			short prefixKey = (short) (SeededRandom.seed() ^ 0xffffd14d);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				prefixCodes[prefixLength] = codec.charOf(prefixKey + prefixKey + prefixKey + prefixLength + codec.codeOf(ch));
				prefixLength++;
			}
			String prefix = new String(prefixCodes, 0, prefixLength);
			// The second argument comes before the first one
			StringBuilder builder = new StringBuilder(prefix).append(price);
			short separatorKey = (short) (SeedState.seed() ^ 0xffffc319);
			short separatorStep = (short) (SeedState.seed() ^ 0xfffff891);
			int[] separatorCodes = new int["".length()];
			CharCursor separatorCursor = new CharCursor("");
			int separatorLength = 0;
			while (separatorCursor.hasNext()) {
				int ch = separatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.codeOf(ch);
				separatorCodes[separatorLength] = codec.charOf((KeyTable.KEYS[separatorLength % KeyTable.KEYS.length] ^ separatorKey + separatorKey + separatorLength * separatorStep) + code);
				separatorLength++;
			}
			StringBuilder productBuilder = builder.append(new String(separatorCodes, 0, separatorLength)).append(productName);
			short suffixKey = (short) (SaltSource.seed() ^ 0xffffe4f3);
			int[] suffixCodes = new int["".length()];
			CharCursor suffixCursor = new CharCursor("");
			int suffixLength = 0;
			while (suffixCursor.hasNext()) {
				int ch = suffixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				suffixCodes[suffixLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[suffixLength % KeyTable.KEYS.length] ^ suffixKey + suffixLength));
				suffixLength++;
			}
			String argument = productBuilder.append(new String(suffixCodes, 0, suffixLength)).toString();
			short classKey = (short) (RandomSource.seed() ^ 0x69a9);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classCodes[classLength] = codec.charOf((classKey ^ classLength) + codec.codeOf(ch));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short typeKey = (short) (SeededRandom.seed() ^ 0xffffa078);
			short typeOffset = (short) (SeededRandom.seed() ^ 0xffffd390);
			int[] typeCodes = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int ch = typeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				typeCodes[typeLength] = codec.charOf(codec.codeOf(ch) - (typeKey + typeLength) - typeOffset);
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
			Object[] arguments = {argument};
			short methodKey = (short) (SeedState.seed() ^ 0xffffb129);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (methodKey + methodLength));
				methodLength++;
			}
			Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
			try {
				method.setAccessible(true);
				method.invoke(webView, arguments);
				return;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void finishAllWebViewActivity() {
		for (int i = Utils.activityList.size() - 1; i >= 0; i--) {
			Utils.activityList.get(i).finish();
			Utils.activityList.remove(Utils.activityList.get(i));
		}

		getActivity().overridePendingTransition(R.anim.pop_enter,
				R.anim.pop_exit);
	}

	public WebView getWebVeiw() {
		return webView;
	}
}
