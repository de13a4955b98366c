package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NoiseSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	private View mHeader;
	private View mHeader_Type2;

	private final Handler handler = new Handler();

	private class JsHandler {

		@JavascriptInterface
		public void userSignUpWebNew(String telecom_opt, String smsText, String carr_no, String hp,
									 String allfran, String user_name, String sex_opt, String reg_no1,
									 String reg_no2, String email, String marketingOptYN, String pushOptYN,
									 String tmOptYN, String userSignUpResultCall, String timeStamp,
									 String smsOptYN ) {

			// Each block below decodes one encoded string character by character
			short resultSeed = (short) (SeedState.seed() ^ 0x9f3);
			short resultStep = (short) (SeedState.seed() ^ 0x455d);
			int[] resultCodes = new int["".length()];
			CharCursor resultCursor = new CharCursor("");
			int resultLength = 0;
			while (resultCursor.hasNext()) {
				int ch = resultCursor.next();
				CharCodec codec = CharCodec.of(ch);
				resultCodes[resultLength] = codec.charOf(resultSeed + resultLength + codec.codeOf(ch) - resultStep);
				resultLength++;
			}
			String resultLabel = new String(resultCodes, 0, resultLength);

			short pushLabelSeed = (short) (SeedState.seed() ^ 0x1e29);
			int[] pushLabelCodes = new int[""
					.length()];
			CharCursor pushLabelCursor = new CharCursor("");
			int pushLabelLength = 0;
			while (pushLabelCursor.hasNext()) {
				int ch = pushLabelCursor.next();
				CharCodec codec = CharCodec.of(ch);
				pushLabelCodes[pushLabelLength] = codec.charOf(codec.codeOf(ch) - (pushLabelSeed ^ pushLabelLength));
				pushLabelLength++;
			}
			String pushLabel = new String(pushLabelCodes, 0, pushLabelLength);
			Logger.logDebug(new StringBuilder(pushLabel).append(pushOptYN).toString());

			short tmLabelSeed = (short) (SeedRegistry.seed() ^ 0xffff95b0);
			int[] tmLabelCodes = new int["".length()];
			CharCursor tmLabelCursor = new CharCursor("");
			int tmLabelLength = 0;
			while (tmLabelCursor.hasNext()) {
				int ch = tmLabelCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.codeOf(ch);
				tmLabelCodes[tmLabelLength] = codec.charOf((KeyTable.keys[tmLabelLength % KeyTable.keys.length] ^ tmLabelSeed + tmLabelSeed + tmLabelLength) + code);
				tmLabelLength++;
			}
			String tmLabel = new String(tmLabelCodes, 0, tmLabelLength);
			Logger.logDebug(new StringBuilder(tmLabel).append(tmOptYN).toString());

			short smsLabelSeed = (short) (SeededRandom.seed() ^ 0xffff94a4);
			int[] smsLabelCodes = new int["".length()];
			CharCursor smsLabelCursor = new CharCursor("");
			int smsLabelLength = 0;
			while (smsLabelCursor.hasNext()) {
				int ch = smsLabelCursor.next();
				CharCodec codec = CharCodec.of(ch);
				smsLabelCodes[smsLabelLength] = codec.charOf(codec.codeOf(ch) - (smsLabelSeed + smsLabelSeed + smsLabelLength));
				smsLabelLength++;
			}
			String smsLabel = new String(smsLabelCodes, 0, smsLabelLength);
			Logger.logDebug(new StringBuilder(smsLabel).append(smsOptYN).toString());

			Bundle extra = new Bundle();

			short telecomKeySeed = (short) (RandomSource.seed() ^ 0xfffff123);
			short telecomKeyStep = (short) (RandomSource.seed() ^ 0xffffadd2);
			int[] telecomKeyCodes = new int["".length()];
			CharCursor telecomKeyCursor = new CharCursor("");
			int telecomKeyLength = 0;
			while (telecomKeyCursor.hasNext()) {
				int ch = telecomKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				telecomKeyCodes[telecomKeyLength] = codec.charOf(telecomKeySeed + telecomKeyLength + codec.codeOf(ch) + telecomKeyStep);
				telecomKeyLength++;
			}
			extra.putString(new String(telecomKeyCodes, 0, telecomKeyLength), telecom_opt);

			short smsTextKeySeed = (short) (RandomSource.seed() ^ 0xffff9467);
			int[] smsTextKeyCodes = new int["".length()];
			CharCursor smsTextKeyCursor = new CharCursor("");
			int smsTextKeyLength = 0;
			while (smsTextKeyCursor.hasNext()) {
				int ch = smsTextKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				smsTextKeyCodes[smsTextKeyLength] = codec.charOf(codec.codeOf(ch) - (smsTextKeySeed + smsTextKeySeed + smsTextKeySeed + smsTextKeyLength));
				smsTextKeyLength++;
			}
			extra.putString(new String(smsTextKeyCodes, 0, smsTextKeyLength), smsText);

			short carrNoKeySeed = (short) (MaskSource.seed() ^ 0x692e);
			int[] carrNoKeyCodes = new int["".length()];
			CharCursor carrNoKeyCursor = new CharCursor("");
			int carrNoKeyLength = 0;
			while (carrNoKeyCursor.hasNext()) {
				int ch = carrNoKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				carrNoKeyCodes[carrNoKeyLength] = codec.charOf(carrNoKeySeed + carrNoKeySeed + carrNoKeyLength + codec.codeOf(ch));
				carrNoKeyLength++;
			}
			extra.putString(new String(carrNoKeyCodes, 0, carrNoKeyLength), carr_no);

			short hpKeySeed = (short) (SaltSource.seed() ^ 0x789e);
			short hpKeyStep = (short) (SaltSource.seed() ^ 0x102e);
			int[] hpKeyCodes = new int["".length()];
			CharCursor hpKeyCursor = new CharCursor("");
			int hpKeyLength = 0;
			while (hpKeyCursor.hasNext()) {
				int ch = hpKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				hpKeyCodes[hpKeyLength] = codec.charOf((hpKeyLength * hpKeyStep ^ hpKeySeed) + codec.codeOf(ch));
				hpKeyLength++;
			}
			extra.putString(new String(hpKeyCodes, 0, hpKeyLength), hp);

			short allfranKeySeed = (short) (SeededRandom.seed() ^ 0xffffedf8);
			int[] allfranKeyCodes = new int["".length()];
			CharCursor allfranKeyCursor = new CharCursor("");
			int allfranKeyLength = 0;
			while (allfranKeyCursor.hasNext()) {
				int ch = allfranKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				allfranKeyCodes[allfranKeyLength] = codec.charOf(allfranKeySeed + allfranKeySeed + allfranKeySeed + allfranKeyLength + codec.codeOf(ch));
				allfranKeyLength++;
			}
			extra.putString(new String(allfranKeyCodes, 0, allfranKeyLength), allfran);

			short userNameKeySeed = (short) (ShiftSource.seed() ^ 0xffff9583);
			short userNameKeyStep = (short) (ShiftSource.seed() ^ 0xffff8e7f);
			int[] userNameKeyCodes = new int["".length()];
			CharCursor userNameKeyCursor = new CharCursor("");
			int userNameKeyLength = 0;
			while (userNameKeyCursor.hasNext()) {
				int ch = userNameKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.codeOf(ch);
				userNameKeyCodes[userNameKeyLength] = codec.charOf((KeyTable.keys[userNameKeyLength % KeyTable.keys.length] ^ userNameKeySeed + userNameKeySeed + userNameKeyLength * userNameKeyStep) + code);
				userNameKeyLength++;
			}
			extra.putString(new String(userNameKeyCodes, 0, userNameKeyLength), user_name);

			short sexOptKeySeed = (short) (SeedRegistry.seed() ^ 0xffffef01);
			int[] sexOptKeyCodes = new int["".length()];
			CharCursor sexOptKeyCursor = new CharCursor("");
			int sexOptKeyLength = 0;
			while (sexOptKeyCursor.hasNext()) {
				int ch = sexOptKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				sexOptKeyCodes[sexOptKeyLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[sexOptKeyLength % KeyTable.keys.length] ^ sexOptKeySeed + sexOptKeyLength));
				sexOptKeyLength++;
			}
			extra.putString(new String(sexOptKeyCodes, 0, sexOptKeyLength), sex_opt);

			short regNo1KeySeed = (short) (SeededRandom.seed() ^ 0xffffc005);
			int[] regNo1KeyCodes = new int["".length()];
			CharCursor regNo1KeyCursor = new CharCursor("");
			int regNo1KeyLength = 0;
			while (regNo1KeyCursor.hasNext()) {
				int ch = regNo1KeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				regNo1KeyCodes[regNo1KeyLength] = codec.charOf((regNo1KeySeed ^ regNo1KeyLength) + codec.codeOf(ch));
				regNo1KeyLength++;
			}
			extra.putString(new String(regNo1KeyCodes, 0, regNo1KeyLength), reg_no1);

			short regNo2KeySeed = (short) (NoiseSource.seed() ^ 0xffffabd6);
			short regNo2KeyStep = (short) (NoiseSource.seed() ^ 0xffffc959);
			int[] regNo2KeyCodes = new int["".length()];
			CharCursor regNo2KeyCursor = new CharCursor("");
			int regNo2KeyLength = 0;
			while (regNo2KeyCursor.hasNext()) {
				int ch = regNo2KeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				regNo2KeyCodes[regNo2KeyLength] = codec.charOf(codec.codeOf(ch) - (regNo2KeySeed + regNo2KeyLength) - regNo2KeyStep);
				regNo2KeyLength++;
			}
			extra.putString(new String(regNo2KeyCodes, 0, regNo2KeyLength), reg_no2);

			short emailKeySeed = (short) (SeededRandom.seed() ^ 0xffff8e01);
			int[] emailKeyCodes = new int["".length()];
			CharCursor emailKeyCursor = new CharCursor("");
			int emailKeyLength = 0;
			while (emailKeyCursor.hasNext()) {
				int ch = emailKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				emailKeyCodes[emailKeyLength] = codec.charOf(codec.codeOf(ch) - (emailKeySeed + emailKeyLength));
				emailKeyLength++;
			}
			extra.putString(new String(emailKeyCodes, 0, emailKeyLength), email);

			short marketingKeySeed = (short) (SaltSource.seed() ^ 0x3d11);
			short marketingKeyStep = (short) (SaltSource.seed() ^ 0x699);
			int[] marketingKeyCodes = new int["".length()];
			CharCursor marketingKeyCursor = new CharCursor("");
			int marketingKeyLength = 0;
			while (marketingKeyCursor.hasNext()) {
				int ch = marketingKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				marketingKeyCodes[marketingKeyLength] = codec.charOf(codec.codeOf(ch) - (marketingKeySeed + marketingKeyLength) + marketingKeyStep);
				marketingKeyLength++;
			}
			extra.putString(new String(marketingKeyCodes, 0, marketingKeyLength), marketingOptYN);

			short pushKeySeed = (short) (SeedState.seed() ^ 0x5254);
			short pushKeyStep = (short) (SeedState.seed() ^ 0x62a9);
			int[] pushKeyCodes = new int["".length()];
			CharCursor pushKeyCursor = new CharCursor("");
			int pushKeyLength = 0;
			while (pushKeyCursor.hasNext()) {
				int ch = pushKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				pushKeyCodes[pushKeyLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[pushKeyLength % KeyTable.keys.length] ^ pushKeyLength * pushKeyStep + pushKeySeed));
				pushKeyLength++;
			}
			extra.putString(new String(pushKeyCodes, 0, pushKeyLength), pushOptYN);

			short tmKeySeed = (short) (MaskSource.seed() ^ 0x6e6f);
			short tmKeyStep = (short) (MaskSource.seed() ^ 0x769c);
			int[] tmKeyCodes = new int["".length()];
			CharCursor tmKeyCursor = new CharCursor("");
			int tmKeyLength = 0;
			while (tmKeyCursor.hasNext()) {
				int ch = tmKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				tmKeyCodes[tmKeyLength] = codec.charOf(codec.codeOf(ch) - (tmKeyLength * tmKeyStep ^ tmKeySeed));
				tmKeyLength++;
			}
			extra.putString(new String(tmKeyCodes, 0, tmKeyLength), tmOptYN);

			short smsOptKeySeed = (short) (SeededRandom.seed() ^ 0xffff8af8);
			int[] smsOptKeyCodes = new int["".length()];
			CharCursor smsOptKeyCursor = new CharCursor("");
			int smsOptKeyLength = 0;
			while (smsOptKeyCursor.hasNext()) {
				int ch = smsOptKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				smsOptKeyCodes[smsOptKeyLength] = codec.charOf(smsOptKeySeed + smsOptKeyLength + codec.codeOf(ch));
				smsOptKeyLength++;
			}
			extra.putString(new String(smsOptKeyCodes, 0, smsOptKeyLength), smsOptYN);

			byte[] iv = ApiAesUtil.makeIv(Long.parseLong(timeStamp));
			String successResult = null;
			try {
				successResult = ApiAesUtil.decryptAes(iv, userSignUpResultCall);
				Logger.logDebug(new StringBuilder(resultLabel).append(successResult).toString());
			} catch (Exception e) {
			}

			short resultKeySeed = (short) (SeedState.seed() ^ 0x46ec);
			short resultKeyStep = (short) (SeedState.seed() ^ 0x6279);
			int[] resultKeyCodes = new int["".length()];
			CharCursor resultKeyCursor = new CharCursor("");
			int resultKeyLength = 0;
			while (resultKeyCursor.hasNext()) {
				int ch = resultKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				resultKeyCodes[resultKeyLength] = codec.charOf(resultKeySeed + resultKeyLength + codec.codeOf(ch) - resultKeyStep);
				resultKeyLength++;
			}
			extra.putString(new String(resultKeyCodes, 0, resultKeyLength), successResult);

			short actionSeed = (short) (SeedRegistry.seed() ^ 0xffffbb9a);
			int[] actionCodes = new int[""
					.length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				actionCodes[actionLength] = codec.charOf(codec.codeOf(ch) - (actionSeed ^ actionLength));
				actionLength++;
			}
			String action = new String(actionCodes, 0, actionLength);
			Intent intent = new Intent(action);
			intent.putExtras(extra);
			intent.setPackage(getActivity().getPackageName());
			getActivity().startActivity(intent);
			getActivity().finish();
		}

		@JavascriptInterface
		public void visibleHeader() {
			try {
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						if (mHeader != null) {
							short logSeed = (short) (NoiseSource.seed() ^ 0xffffb8fc);
							int[] logCodes = new int["".length()];
							CharCursor logCursor = new CharCursor("");
							int logLength = 0;
							while (logCursor.hasNext()) {
								int ch = logCursor.next();
								CharCodec codec = CharCodec.of(ch);
								logCodes[logLength] = codec.charOf(logSeed + logSeed + logLength + codec.codeOf(ch));
								logLength++;
							}
							Logger.logDebug(new String(logCodes, 0, logLength));
							mHeader.setVisibility(View.VISIBLE);
						}
					}
				};

				// The handler method is looked up by encoded class and method names and invoked with the task
				short classNameSeed = (short) (SeedState.seed() ^ 0x5565);
				int[] classNameCodes = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					int code = codec.codeOf(ch);
					classNameCodes[classNameLength] = codec.charOf((KeyTable.keys[classNameLength % KeyTable.keys.length] ^ classNameSeed + classNameSeed + classNameLength) + code);
					classNameLength++;
				}
				Class<?> handlerClass = Class.forName(new String(classNameCodes, 0, classNameLength));
				Class[] parameterTypes = new Class[1];
				short paramTypeSeed = (short) (SeedRegistry.seed() ^ 0xffffbf97);
				int[] paramTypeCodes = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.next();
					CharCodec codec = CharCodec.of(ch);
					paramTypeCodes[paramTypeLength] = codec.charOf(codec.codeOf(ch) - (paramTypeSeed + paramTypeSeed + paramTypeLength));
					paramTypeLength++;
				}
				parameterTypes[0] = Class.forName(new String(paramTypeCodes, 0, paramTypeLength));
				Object[] arguments = {task};
				short methodNameSeed = (short) (SaltSource.seed() ^ 0x449d);
				short methodNameStep = (short) (SaltSource.seed() ^ 0x787a);
				int[] methodNameCodes = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					methodNameCodes[methodNameLength] = codec.charOf(methodNameSeed + methodNameLength + codec.codeOf(ch) + methodNameStep);
					methodNameLength++;
				}
				Method method = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable throwable) {
				throw rethrow$(throwable);
			}
		}

		@JavascriptInterface
		public void visibleHeader(String type) {
			try {
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						if (mHeader != null) {
							short logSeed = (short) (SeedState.seed() ^ 0x477e);
							short logStep = (short) (SeedState.seed() ^ 0x113a);
							int[] logCodes = new int["".length()];
							CharCursor logCursor = new CharCursor("");
							int logLength = 0;
							while (logCursor.hasNext()) {
								int ch = logCursor.next();
								CharCodec codec = CharCodec.of(ch);
								logCodes[logLength] = codec.charOf((logLength * logStep ^ logSeed) + codec.codeOf(ch));
								logLength++;
							}
							Logger.logDebug(new String(logCodes, 0, logLength));
							short firstTypeSeed = (short) (SaltSource.seed() ^ 0x6c82);
							int[] firstTypeCodes = new int["".length()];
							CharCursor firstTypeCursor = new CharCursor("");
							int firstTypeLength = 0;
							while (firstTypeCursor.hasNext()) {
								int ch = firstTypeCursor.next();
								CharCodec codec = CharCodec.of(ch);
								firstTypeCodes[firstTypeLength] = codec.charOf(firstTypeSeed + firstTypeSeed + firstTypeSeed + firstTypeLength + codec.codeOf(ch));
								firstTypeLength++;
							}
							if (new String(firstTypeCodes, 0, firstTypeLength).equals(type)) {
								mHeader.setVisibility(View.VISIBLE);
							} else {
								short secondTypeSeed = (short) (MaskSource.seed() ^ 0x3f81);
								short secondTypeStep = (short) (MaskSource.seed() ^ 0x7e2);
								int[] secondTypeCodes = new int["".length()];
								CharCursor secondTypeCursor = new CharCursor("");
								int secondTypeLength = 0;
								while (secondTypeCursor.hasNext()) {
									int ch = secondTypeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									int code = codec.codeOf(ch);
									secondTypeCodes[secondTypeLength] = codec.charOf((KeyTable.keys[secondTypeLength % KeyTable.keys.length] ^ secondTypeSeed + secondTypeSeed + secondTypeLength * secondTypeStep) + code);
									secondTypeLength++;
								}
								if (new String(secondTypeCodes, 0, secondTypeLength).equals(type)) {
									mHeader_Type2.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				};

				// The handler method is looked up by encoded class and method names and invoked with the task
				short classNameSeed = (short) (RandomSource.seed() ^ 0xfffffab4);
				int[] classNameCodes = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					classNameCodes[classNameLength] = codec.charOf(codec.codeOf(ch) - (classNameSeed + classNameSeed + classNameSeed + classNameLength));
					classNameLength++;
				}
				Class<?> handlerClass = Class.forName(new String(classNameCodes, 0, classNameLength));
				Class[] parameterTypes = new Class[1];
				short paramTypeSeed = (short) (NoiseSource.seed() ^ 0xffffad23);
				int[] paramTypeCodes = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.next();
					CharCodec codec = CharCodec.of(ch);
					paramTypeCodes[paramTypeLength] = codec.charOf(paramTypeSeed + paramTypeSeed + paramTypeLength + codec.codeOf(ch));
					paramTypeLength++;
				}
				parameterTypes[0] = Class.forName(new String(paramTypeCodes, 0, paramTypeLength));
				Object[] arguments = {task};
				short methodNameSeed = (short) (MaskSource.seed() ^ 0x2474);
				short methodNameStep = (short) (MaskSource.seed() ^ 0x6f8c);
				int[] methodNameCodes = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					methodNameCodes[methodNameLength] = codec.charOf((methodNameLength * methodNameStep ^ methodNameSeed) + codec.codeOf(ch));
					methodNameLength++;
				}
				Method method = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameLength), parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable throwable) {
				throw rethrow$(throwable);
			}
		}

	}

}
