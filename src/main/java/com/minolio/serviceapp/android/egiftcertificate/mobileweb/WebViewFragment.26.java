package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

import codec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.CodeSeed;
import codec.KeyTable;
import codec.MaskSeed;
import codec.OffsetSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.StepSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
	private ImageButton shaerBtn;


	private class WebViewClientClass extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				short logKey = (short) (CodeSeed.value() ^ 0xffffd059);
				short logStep = (short) (CodeSeed.value() ^ 0xffffcac8);
				int[] logCodes = new int["".length()];
				CharCursor logCursor = new CharCursor("");
				int logLength = 0;
				while (logCursor.hasNext()) {
					int codePoint = logCursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					logCodes[logLength] = codec.encode((KeyTable.keys[logLength % KeyTable.keys.length] ^ logKey + logKey + logLength * logStep) + decoded);
					logLength++;
				}
				String logPrefix = new String(logCodes, 0, logLength);
				Logger.logDebug(new StringBuilder(logPrefix).append(url).toString());
				shaerBtn.setVisibility(View.GONE);

				if (TextUtils.isEmpty(url)) {
					Logger.logDebug(url);

				} else {
					String lowerUrl = url.toLowerCase();
					short viewKey = (short) (MaskSeed.value() ^ 0xffffebd4);
					int[] viewCodes = new int["".length()];
					CharCursor viewCursor = new CharCursor("");
					int viewLength = 0;
					while (viewCursor.hasNext()) {
						int codePoint = viewCursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						viewCodes[viewLength] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[viewLength % KeyTable.keys.length] ^ viewKey + viewLength));
						viewLength++;
					}
					if (!lowerUrl.startsWith(new String(viewCodes, 0, viewLength))) {
						String lowerUrlAgain = url.toLowerCase();
						short secondViewKey = (short) (ShiftSeed.value() ^ 0xffffe357);
						int[] secondViewCodes = new int["".length()];
						CharCursor secondViewCursor = new CharCursor("");
						int secondViewLength = 0;
						while (secondViewCursor.hasNext()) {
							int codePoint = secondViewCursor.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							secondViewCodes[secondViewLength] = codec.encode((secondViewKey ^ secondViewLength) + codec.decode(codePoint));
							secondViewLength++;
						}
						if (!lowerUrlAgain.startsWith(new String(secondViewCodes, 0, secondViewLength))) {
							short intentKey = (short) (CodeSeed.value() ^ 0xffff9410);
							short intentShift = (short) (CodeSeed.value() ^ 0xffffcdc2);
							int[] intentCodes = new int["".length()];
							CharCursor intentCursor = new CharCursor("");
							int intentLength = 0;
							while (intentCursor.hasNext()) {
								int codePoint = intentCursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								intentCodes[intentLength] = codec.encode(codec.decode(codePoint) - (intentKey + intentLength) - intentShift);
								intentLength++;
							}
							if (url.startsWith(new String(intentCodes, 0, intentLength))) {
								Intent i;
								try {
									i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								} catch (URISyntaxException e) {
									return false;
								}

								PackageManager pm = getActivity().getPackageManager();

								short managerKey = (short) (OffsetSeed.value() ^ 0xffffc22a);
								int[] managerCodes = new int["".length()];
								CharCursor managerCursor = new CharCursor("");
								int managerLength = 0;
								while (managerCursor.hasNext()) {
									int codePoint = managerCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									managerCodes[managerLength] = codec.encode(codec.decode(codePoint) - (managerKey + managerLength));
									managerLength++;
								}
								Class<?> managerClass = Class.forName(new String(managerCodes, 0, managerLength));
								Class<?>[] paramTypes = new Class<?>[2];
								short intentClassKey = (short) (BaseSeed.value() ^ 0x5d11);
								short intentClassShift = (short) (BaseSeed.value() ^ 0x122b);
								int[] intentClassCodes = new int["".length()];
								CharCursor intentClassCursor = new CharCursor("");
								int intentClassLength = 0;
								while (intentClassCursor.hasNext()) {
									int codePoint = intentClassCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									intentClassCodes[intentClassLength] = codec.encode(codec.decode(codePoint) - (intentClassKey + intentClassLength) + intentClassShift);
									intentClassLength++;
								}
								paramTypes[0] = Class.forName(new String(intentClassCodes, 0, intentClassLength));
								paramTypes[1] = int.class;
								Object[] args = new Object[] { i, 0 };
								short resolveKey = (short) (SaltSeed.value() ^ 0x33e7);
								short resolveStep = (short) (SaltSeed.value() ^ 0x5509);
								int[] resolveCodes = new int["".length()];
								CharCursor resolveCursor = new CharCursor("");
								int resolveLength = 0;
								while (resolveCursor.hasNext()) {
									int codePoint = resolveCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									resolveCodes[resolveLength] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[resolveLength % KeyTable.keys.length] ^ resolveLength * resolveStep + resolveKey));
									resolveLength++;
								}
								// Resolves the parsed intent through the PackageManager by reflection
								Method m = managerClass.getMethod(new String(resolveCodes, 0, resolveLength), paramTypes);

								Object result;
								try {
									m.setAccessible(true);
									result = m.invoke(pm, args);
								} catch (InvocationTargetException e) {
									throw e.getCause();
								}

								ResolveInfo info = (ResolveInfo) result;
								if (info == null) {
									String pack = i.getPackage();
									if (pack != null) {
										short storeKey = (short) (CodeSeed.value() ^ 0xffffabd2);
										short storeStep = (short) (CodeSeed.value() ^ 0xfffffbaf);
										int[] storeCodes = new int["".length()];
										CharCursor storeCursor = new CharCursor("");
										int storeLength = 0;
										while (storeCursor.hasNext()) {
											int codePoint = storeCursor.next();
											CharCodec codec = CharCodec.forCodePoint(codePoint);
											storeCodes[storeLength] = codec.encode(codec.decode(codePoint) - (storeLength * storeStep ^ storeKey));
											storeLength++;
										}
										String packageUriPrefix = new String(storeCodes, 0, storeLength);
										Uri uri2 = Uri
												.parse(new StringBuilder(packageUriPrefix).append(pack).toString());
										Utils.invokeWithUriIntent(getActivity(), uri2);

										return true;
									}
									return true;
								}

								Uri uri2 = Uri
										.parse(i.getDataString());
								Utils.invokeWithUriIntent(getActivity(), uri2);
								return true;
							}

							short launchKey = (short) (OffsetSeed.value() ^ 0xffff9b80);
							int[] launchCodes = new int["".length()];
							CharCursor launchCursor = new CharCursor("");
							int launchLength = 0;
							while (launchCursor.hasNext()) {
								int codePoint = launchCursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								launchCodes[launchLength] = codec.encode(launchKey + launchLength + codec.decode(codePoint));
								launchLength++;
							}
							if (url.startsWith(new String(launchCodes, 0, launchLength))) {
								FragmentActivity activity = getActivity();
								short packageKey = (short) (CodeSeed.value() ^ 0xffffb951);
								short packageShift = (short) (CodeSeed.value() ^ 0xffff9adb);
								int[] packageCodes = new int["".length()];
								CharCursor packageCursor = new CharCursor("");
								int packageLength = 0;
								while (packageCursor.hasNext()) {
									int codePoint = packageCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									packageCodes[packageLength] = codec.encode(packageKey + packageLength + codec.decode(codePoint) - packageShift);
									packageLength++;
								}
								boolean available = Utils.applyPackageSetting(activity, new String(packageCodes, 0, packageLength));
								short extraKeyKey = (short) (MaskSeed.value() ^ 0xffffad7a);
								int[] extraKeyCodes = new int["".length()];
								CharCursor extraKeyCursor = new CharCursor("");
								int extraKeyLength = 0;
								while (extraKeyCursor.hasNext()) {
									int codePoint = extraKeyCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									extraKeyCodes[extraKeyLength] = codec.encode(codec.decode(codePoint) - (extraKeyKey ^ extraKeyLength));
									extraKeyLength++;
								}
								String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
								short categoryKey = (short) (SaltSeed.value() ^ 0x687b);
								int[] categoryCodes = new int["".length()];
								CharCursor categoryCursor = new CharCursor("");
								int categoryLength = 0;
								while (categoryCursor.hasNext()) {
									int codePoint = categoryCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									int decoded = codec.decode(codePoint);
									categoryCodes[categoryLength] = codec.encode((KeyTable.keys[categoryLength % KeyTable.keys.length] ^ categoryKey + categoryKey + categoryLength) + decoded);
									categoryLength++;
								}
								String category = new String(categoryCodes, 0, categoryLength);
								short actionKey = (short) (StepSeed.value() ^ 0xffff880b);
								int[] actionCodes = new int["".length()];
								CharCursor actionCursor = new CharCursor("");
								int actionLength = 0;
								while (actionCursor.hasNext()) {
									int codePoint = actionCursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									actionCodes[actionLength] = codec.encode(codec.decode(codePoint) - (actionKey + actionKey + actionLength));
									actionLength++;
								}
								String action = new String(actionCodes, 0, actionLength);
								if (available) {
									Intent intent = new Intent(action, Uri.parse(url));
									intent.addCategory(category);
									intent.putExtra(extraKey, getActivity().getPackageName());
									startActivity(intent);
								} else {
									short fallbackKey = (short) (MaskSeed.value() ^ 0xfffffa4a);
									short fallbackShift = (short) (MaskSeed.value() ^ 0xffffe98b);
									int[] fallbackCodes = new int["".length()];
									CharCursor fallbackCursor = new CharCursor("");
									int fallbackLength = 0;
									while (fallbackCursor.hasNext()) {
										int codePoint = fallbackCursor.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										fallbackCodes[fallbackLength] = codec.encode(fallbackKey + fallbackLength + codec.decode(codePoint) + fallbackShift);
										fallbackLength++;
									}
									Intent intent = new Intent(action, Uri.parse(new String(fallbackCodes, 0, fallbackLength)));
									intent.addCategory(category);
									intent.putExtra(extraKey, getActivity().getPackageName());
									startActivity(intent);
								}
								AppManager.setLeaveTime(System.currentTimeMillis());
								return true;
							}

							try {
								Utils.dispatchIntentReflectively(getActivity(), url);
							} catch (ActivityNotFoundException e) {
								SSGToast.showResourceToast(getActivity(),
										R.string.webview_charge_not_intalled_lgu,
										Toast.LENGTH_SHORT);
							}

							return true;
						}
					}

					// Hands the URL back to the WebView by reflection
					short viewClassKey = (short) (CodeSeed.value() ^ 0xffffc875);
					int[] viewClassCodes = new int["".length()];
					CharCursor viewClassCursor = new CharCursor("");
					int viewClassLength = 0;
					while (viewClassCursor.hasNext()) {
						int codePoint = viewClassCursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						viewClassCodes[viewClassLength] = codec.encode(codec.decode(codePoint) - (viewClassKey + viewClassKey + viewClassKey + viewClassLength));
						viewClassLength++;
					}
					Class<?> viewClass = Class.forName(new String(viewClassCodes, 0, viewClassLength));
					Class<?>[] viewParamTypes = new Class<?>[1];
					short paramClassKey = (short) (StepSeed.value() ^ 0xffffcd65);
					int[] paramClassCodes = new int["".length()];
					CharCursor paramClassCursor = new CharCursor("");
					int paramClassLength = 0;
					while (paramClassCursor.hasNext()) {
						int codePoint = paramClassCursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						paramClassCodes[paramClassLength] = codec.encode(paramClassKey + paramClassKey + paramClassLength + codec.decode(codePoint));
						paramClassLength++;
					}
					viewParamTypes[0] = Class.forName(new String(paramClassCodes, 0, paramClassLength));
					Object[] viewArgs = new Object[] { url };
					short viewMethodKey = (short) (ShiftSeed.value() ^ 0xffffd014);
					short viewMethodStep = (short) (ShiftSeed.value() ^ 0xffff9bbf);
					int[] viewMethodCodes = new int["".length()];
					CharCursor viewMethodCursor = new CharCursor("");
					int viewMethodLength = 0;
					while (viewMethodCursor.hasNext()) {
						int codePoint = viewMethodCursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						viewMethodCodes[viewMethodLength] = codec.encode((viewMethodLength * viewMethodStep ^ viewMethodKey) + codec.decode(codePoint));
						viewMethodLength++;
					}
					Method viewMethod = viewClass.getMethod(new String(viewMethodCodes, 0, viewMethodLength), viewParamTypes);
					try {
						viewMethod.setAccessible(true);
						viewMethod.invoke(view, viewArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
				return true;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without declaring it
		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
