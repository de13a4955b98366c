package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	private int pageType = 0;
	private Bundle bundle;

	private String mCallback;
	private String mSelectedUserCount;

	// Javascript 인터페이스.
	private class JsHandler {

		@JavascriptInterface
		public void setSpeedPay(String isUse, String basketPrice, String basketPage) {
		}

		@JavascriptInterface
		public void setMessageLayerPopUp(String title, String message, String okYn, String top){
			short prefixKey = (short) (SeedRegistry.seed() ^ 0xffffc742);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				prefixCodes[prefixLength] = codec.charOf(codec.codeOf(ch) - (prefixKey + prefixLength));
				prefixLength++;
			}
			String prefix = new String(prefixCodes, 0, prefixLength);
			StringBuilder builder = new StringBuilder(prefix).append(title);
			short separatorKey = (short) (RandomSource.seed() ^ 0xffffa5f4);
			short separatorOffset = (short) (RandomSource.seed() ^ 0xffffcf28);
			int[] separatorCodes = new int["".length()];
			CharCursor separatorCursor = new CharCursor("");
			int separatorLength = 0;
			while (separatorCursor.hasNext()) {
				int ch = separatorCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				separatorCodes[separatorLength] = codec.charOf(codec.codeOf(ch) - (separatorKey + separatorLength) + separatorOffset);
				separatorLength++;
			}
			String separator = new String(separatorCodes, 0, separatorLength);
			Logger.log(builder.append(separator).append(message).append(separator).append(okYn).append(separator).append(top).toString());

			FragmentActivity activity = getActivity();
			Intent intent = new Intent(activity, BreakdownDetail.class);
			String urlParam = BreakdownDetail.INTENT_PARAM_URL;
			short urlKey = (short) (SeededRandom.seed() ^ 0x2919);
			short urlStep = (short) (SeededRandom.seed() ^ 0x6952);
			int[] urlCodes = new int["".length()];
			CharCursor urlCursor = new CharCursor("");
			int urlLength = 0;
			while (urlCursor.hasNext()) {
				int ch = urlCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				urlCodes[urlLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[urlLength % KeyTable.keys.length] ^ urlLength * urlStep + urlKey));
				urlLength++;
			}
			intent.putExtra(urlParam, new String(urlCodes, 0, urlLength));
			short titleKey = (short) (RandomSource.seed() ^ 0xffff95d7);
			short titleStep = (short) (RandomSource.seed() ^ 0xffff8f97);
			int[] titleCodes = new int["".length()];
			CharCursor titleCursor = new CharCursor("");
			int titleLength = 0;
			while (titleCursor.hasNext()) {
				int ch = titleCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				titleCodes[titleLength] = codec.charOf(codec.codeOf(ch) - (titleLength * titleStep ^ titleKey));
				titleLength++;
			}
			intent.putExtra(new String(titleCodes, 0, titleLength), title);
			short messageKey = (short) (RandomSource.seed() ^ 0xffffef86);
			int[] messageCodes = new int["".length()];
			CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				int ch = messageCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				messageCodes[messageLength] = codec.charOf(messageKey + messageLength + codec.codeOf(ch));
				messageLength++;
			}
			intent.putExtra(new String(messageCodes, 0, messageLength), message);
			short okYnKey = (short) (SeededRandom.seed() ^ 0x9f);
			short okYnOffset = (short) (SeededRandom.seed() ^ 0x3499);
			int[] okYnCodes = new int["".length()];
			CharCursor okYnCursor = new CharCursor("");
			int okYnLength = 0;
			while (okYnCursor.hasNext()) {
				int ch = okYnCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				okYnCodes[okYnLength] = codec.charOf(okYnKey + okYnLength + codec.codeOf(ch) - okYnOffset);
				okYnLength++;
			}
			intent.putExtra(new String(okYnCodes, 0, okYnLength), okYn);
			short topKey = (short) (SeededRandom.seed() ^ 0x2e18);
			int[] topCodes = new int["".length()];
			CharCursor topCursor = new CharCursor("");
			int topLength = 0;
			while (topCursor.hasNext()) {
				int ch = topCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				topCodes[topLength] = codec.charOf(codec.codeOf(ch) - (topKey ^ topLength));
				topLength++;
			}
			intent.putExtra(new String(topCodes, 0, topLength), top);
			intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
		}

		@JavascriptInterface
		public void setPagingEnabled(String isEnable) {
			short prefixKey = (short) (RandomSource.seed() ^ 0xffffe8f8);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.codeOf(ch);
				prefixCodes[prefixLength] = codec.charOf((KeyTable.keys[prefixLength % KeyTable.keys.length] ^ prefixKey + prefixKey + prefixLength) + code);
				prefixLength++;
			}
			String prefix = new String(prefixCodes, 0, prefixLength);
			Logger.log(new StringBuilder(prefix).append(isEnable).toString());
			short enabledKey = (short) (MersenneRandom.seed() ^ 0xffffe1a8);
			int[] enabledCodes = new int["".length()];
			CharCursor enabledCursor = new CharCursor("");
			int enabledLength = 0;
			while (enabledCursor.hasNext()) {
				int ch = enabledCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				enabledCodes[enabledLength] = codec.charOf(codec.codeOf(ch) - (enabledKey + enabledKey + enabledLength));
				enabledLength++;
			}
			String enabledValue = new String(enabledCodes, 0, enabledLength);

			try {
				boolean isEnabled = enabledValue.equals(isEnable);

				WalletActivity activity = (WalletActivity) getActivity();
				activity.setPagingEnabled(isEnabled);
			} catch (Exception e) {

			}
		}

		@JavascriptInterface
		public void setShakeYn(final String isUse) {
			try {
				short prefixKey = (short) (SeedState.seed() ^ 0xffffb6ef);
				short prefixOffset = (short) (SeedState.seed() ^ 0xffffd424);
				int[] prefixCodes = new int["".length()];
				CharCursor prefixCursor = new CharCursor("");
				int prefixLength = 0;
				while (prefixCursor.hasNext()) {
					int ch = prefixCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					prefixCodes[prefixLength] = codec.charOf(prefixKey + prefixLength + codec.codeOf(ch) + prefixOffset);
					prefixLength++;
				}
				String prefix = new String(prefixCodes, 0, prefixLength);
				Logger.log(new StringBuilder(prefix).append(isUse).toString());

				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						// 아무 작업도 하지 않는다.
					}
				};
				short classKey = (short) (SeededRandom.seed() ^ 0x217d);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int ch = classCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					classCodes[classLength] = codec.charOf(codec.codeOf(ch) - (classKey + classKey + classKey + classLength));
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
				Class[] parameterTypes = new Class[1];
				short paramKey = (short) (SeedRegistry.seed() ^ 0xffffa8eb);
				int[] paramCodes = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramLength = 0;
				while (paramCursor.hasNext()) {
					int ch = paramCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					paramCodes[paramLength] = codec.charOf(paramKey + paramKey + paramLength + codec.codeOf(ch));
					paramLength++;
				}
				parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
				Object[] arguments = {task};
				short methodKey = (short) (SeedSource.seed() ^ 0xffffda9f);
				short methodStep = (short) (SeedSource.seed() ^ 0xffffe4f1);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int ch = methodCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					methodCodes[methodLength] = codec.charOf((methodLength * methodStep ^ methodKey) + codec.codeOf(ch));
					methodLength++;
				}
				// 리플렉션으로 찾은 메서드를 handler에 대해 task와 함께 호출한다.
				Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

		@JavascriptInterface
		public void sharing(String type, String title, String olnlyOneImgPath, String imgNTitleLstPath, String imgGalleryLstPath, String shareUrl) {
		}


		@JavascriptInterface
		public void sharing2(String channel, String title,
				String olnlyOneImgPath, String imgNTitleLstPath,
				String imgGalleryLstPath, String shareUrl, String videoLink, String uniqCd) {
		}


		// 주소록에서 여러 연락처를 선택한다.
		@JavascriptInterface
		public void showAddressBookForMultiSelection( final String selectedCount, final String callback ){
			try {
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						String[] readAddressBook = new String[1];
						short permissionKey = (short) (SeededRandom.seed() ^ 0x53f3);
						short permissionOffset = (short) (SeededRandom.seed() ^ 0x16cc);
						int[] permissionCodes = new int["".length()];
						CharCursor permissionCursor = new CharCursor("");
						int permissionLength = 0;
						while (permissionCursor.hasNext()) {
							int ch = permissionCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							permissionCodes[permissionLength] = codec.charOf(codec.codeOf(ch) - (permissionKey + permissionLength) - permissionOffset);
							permissionLength++;
						}
						readAddressBook[0] = new String(permissionCodes, 0, permissionLength);
						mSelectedUserCount = selectedCount;
						mCallback = callback;

						if ( !Utils.hasPermission(getActivity(), readAddressBook[0] ) ) {
							ActivityCompat.requestPermissions( getActivity(), readAddressBook, 12);

						} else {
							final Bundle bundle = new Bundle();
							String selectedLimit = mSelectedUserCount;
							short limitKey = (short) (SeedSource.seed() ^ 0xffffa0c5);
							int[] limitCodes = new int["".length()];
							CharCursor limitCursor = new CharCursor("");
							int limitLength = 0;
							while (limitCursor.hasNext()) {
								int ch = limitCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								limitCodes[limitLength] = codec.charOf(codec.codeOf(ch) - (limitKey + limitLength));
								limitLength++;
							}
							bundle.putString( new String(limitCodes, 0, limitLength), selectedLimit );
							String callbackName = mCallback;
							short callbackKey = (short) (MersenneRandom.seed() ^ 0xffff87c2);
							short callbackOffset = (short) (MersenneRandom.seed() ^ 0xffffab12);
							int[] callbackCodes = new int["".length()];
							CharCursor callbackCursor = new CharCursor("");
							int callbackLength = 0;
							while (callbackCursor.hasNext()) {
								int ch = callbackCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								callbackCodes[callbackLength] = codec.charOf(codec.codeOf(ch) - (callbackKey + callbackLength) + callbackOffset);
								callbackLength++;
							}
							bundle.putString( new String(callbackCodes, 0, callbackLength), callbackName );
							addNextPageCommitLoss( 70005, bundle );
						}
					}
				};
				short classKey = (short) (MersenneRandom.seed() ^ 0xffffc328);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int ch = classCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					classCodes[classLength] = codec.charOf((classKey ^ classLength) + codec.codeOf(ch));
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
				Class[] parameterTypes = new Class[1];
				short paramKey = (short) (MersenneRandom.seed() ^ 0xffffaa1f);
				short paramOffset = (short) (MersenneRandom.seed() ^ 0xffffa9ee);
				int[] paramCodes = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramLength = 0;
				while (paramCursor.hasNext()) {
					int ch = paramCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					paramCodes[paramLength] = codec.charOf(codec.codeOf(ch) - (paramKey + paramLength) - paramOffset);
					paramLength++;
				}
				parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
				Object[] arguments = {task};
				short methodKey = (short) (SeedRegistry.seed() ^ 0xffff9528);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int ch = methodCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (methodKey + methodLength));
					methodLength++;
				}
				// 리플렉션으로 찾은 메서드를 handler에 대해 task와 함께 호출한다.
				Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}


		@JavascriptInterface
		public void settingPage() {
			try {
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						if (pageType != 147) {
							goWallet();
						} else {
							if (getActivity() instanceof WebViewActivity) {
								Utils.activityList.remove(getActivity());
							}
							finish();
						}
					}
				};
				short classKey = (short) (SeedSource.seed() ^ 0xffff808d);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int ch = classCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					classCodes[classLength] = codec.charOf(classKey + classKey + classKey + classLength + codec.codeOf(ch));
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
				Class[] parameterTypes = new Class[1];
				short paramKey = (short) (SeedRegistry.seed() ^ 0xffffce7c);
				short paramStep = (short) (SeedRegistry.seed() ^ 0xffffea24);
				int[] paramCodes = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramLength = 0;
				while (paramCursor.hasNext()) {
					int ch = paramCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int code = codec.codeOf(ch);
					paramCodes[paramLength] = codec.charOf((KeyTable.keys[paramLength % KeyTable.keys.length] ^ paramKey + paramKey + paramLength * paramStep) + code);
					paramLength++;
				}
				parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
				Object[] arguments = {task};
				short methodKey = (short) (SeedRegistry.seed() ^ 0xffff95d6);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int ch = methodCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodKey + methodLength));
					methodLength++;
				}
				// 리플렉션으로 찾은 메서드를 handler에 대해 task와 함께 호출한다.
				Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

	};

	private final Handler handler = new Handler();
}
