package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySource;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.TweakSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	// shareIntent 만들기
	private Intent getShareIntent(String shareName, String shareText, String shareSubject) {
		try {
			// 인코딩된 문자열은 각각 복원해서 사용
			short actionKey = (short) (KeySource.value() ^ 0xffffbfed);
			int[] actionChars = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				actionChars[actionLength] = codec.encode(codec.decode(ch)
						- (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionLength));
				actionLength++;
			}
			String action = new String(actionChars, 0, actionLength);
			Intent shareIntent = new Intent(action);

			short typeKey = (short) (MaskSource.value() ^ 0x5224);
			int[] typeChars = new int["".length()];
			CharCursor typeCursor = new CharCursor("");
			int typeLength = 0;
			while (typeCursor.hasNext()) {
				int ch = typeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				typeChars[typeLength] = codec.encode((typeKey ^ typeLength) + codec.decode(ch));
				typeLength++;
			}
			shareIntent.setType(new String(typeChars, 0, typeLength));

			PackageManager packageManager = getActivity().getPackageManager();

			short classKey = (short) (ShiftSource.value() ^ 0xfffff0bb);
			short classOffset = (short) (ShiftSource.value() ^ 0xffffdc9c);
			int[] classChars = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classChars[classLength] = codec.encode(codec.decode(ch) - (classKey + classLength) - classOffset);
				classLength++;
			}
			Class<?> managerClass = Class.forName(new String(classChars, 0, classLength));

			Class<?>[] parameterTypes = new Class[2];
			short paramKey = (short) (MaskSource.value() ^ 0x650e);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int ch = paramCursor.next();
				CharCodec codec = CharCodec.of(ch);
				paramChars[paramLength] = codec.encode(codec.decode(ch) - (paramKey + paramLength));
				paramLength++;
			}
			parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
			parameterTypes[1] = int.class;
			Object[] arguments = {shareIntent, 0};

			short methodKey = (short) (SaltSource.value() ^ 0xffffcd57);
			short methodOffset = (short) (SaltSource.value() ^ 0xffffbc6a);
			int[] methodChars = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				methodChars[methodLength] = codec.encode(codec.decode(ch) - (methodKey + methodLength) + methodOffset);
				methodLength++;
			}
			Method method = managerClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);

			Object result;
			try {
				method.setAccessible(true);
				result = method.invoke(packageManager, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			List<ResolveInfo> resolveInfos = (List<ResolveInfo>) result;

			// 결과 리스트를 loop하면서 원하는 패키지를 찾음
			if (resolveInfos == null) return null;
			for (ResolveInfo info : resolveInfos) {
				String packageNameValue = info.activityInfo.packageName.toLowerCase();
				String nameValue = info.activityInfo.name.toLowerCase();
				if (packageNameValue.contains(shareName) || nameValue.contains(shareName)) {
					short textKey = (short) (SaltSource.value() ^ 0xffffefbb);
					short textStep = (short) (SaltSource.value() ^ 0xffffe3c8);
					int[] textChars = new int["".length()];
					CharCursor textCursor = new CharCursor("");
					int textLength = 0;
					while (textCursor.hasNext()) {
						int ch = textCursor.next();
						CharCodec codec = CharCodec.of(ch);
						textChars[textLength] = codec.encode(codec.decode(ch)
								- (KeyTable.KEYS[textLength % KeyTable.KEYS.length] ^ textLength * textStep + textKey));
						textLength++;
					}
					shareIntent.putExtra(new String(textChars, 0, textLength), shareText);

					short subjectKey = (short) (KeySource.value() ^ 0xfffffde4);
					short subjectStep = (short) (KeySource.value() ^ 0xfffff8b5);
					int[] subjectChars = new int["".length()];
					CharCursor subjectCursor = new CharCursor("");
					int subjectLength = 0;
					while (subjectCursor.hasNext()) {
						int ch = subjectCursor.next();
						CharCodec codec = CharCodec.of(ch);
						subjectChars[subjectLength] = codec.encode(codec.decode(ch) - (subjectLength * subjectStep ^ subjectKey));
						subjectLength++;
					}
					shareIntent.putExtra(new String(subjectChars, 0, subjectLength), shareSubject);
					shareIntent.setPackage(info.activityInfo.packageName);
					return shareIntent;
				}
			}
			return null;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// 현재 날짜 리턴
	public static String getToday() {
		Calendar cal = Calendar.getInstance();
		StringBuilder builder = new StringBuilder().append(String.valueOf(cal.get(Calendar.YEAR)));
		short separatorKey = (short) (TweakSource.value() ^ 0x4f9d);
		int[] separatorChars = new int["".length()];
		CharCursor separatorCursor = new CharCursor("");
		int separatorLength = 0;
		while (separatorCursor.hasNext()) {
			int ch = separatorCursor.next();
			CharCodec codec = CharCodec.of(ch);
			separatorChars[separatorLength] = codec.encode(separatorKey + separatorLength + codec.decode(ch));
			separatorLength++;
		}
		String separator = new String(separatorChars, 0, separatorLength);
		return builder.append(separator).append(String.valueOf(cal.get(Calendar.MONTH))).append(separator)
				.append(String.valueOf(cal.get(Calendar.DAY_OF_MONTH))).toString();
	}
}
