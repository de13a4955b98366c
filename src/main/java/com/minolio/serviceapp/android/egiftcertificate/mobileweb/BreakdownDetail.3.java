package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BreakdownDetail extends Activity implements View.OnClickListener {
	private final Handler handler = new Handler();
	private SSGProgressDialog mProgess;
	private String mDownloadUrl;
	private String mDownloadUserAgent;
	private String mDownloadContentDisposition;
	private String mDownloadMimetype;
	private long mDownloadContentLength;

	@SuppressWarnings("unchecked")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 17:
				/** 퍼미션 seq 에 해당하는 권한에 따른 Runnable. **/
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					downLoad(mDownloadUrl, mDownloadUserAgent, mDownloadContentDisposition,
							mDownloadMimetype, mDownloadContentLength);
				} else {
					Runnable listener = new Runnable() {
						public void run() {
							if (mProgess != null)
								mProgess.dismiss();
						}
					};
					try {
					// decode the target class name
					short classKey = (short) (MersenneRandom.seed() ^ 0xffffb85b);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int codePoint = classCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						classCodes[classLength] = codec.encode((classKey ^ classLength) + codec.decode(codePoint));
						classLength++;
					}
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

					// decode the parameter type name
					Class[] parameterTypes = new Class[1];
					short typeKey = (short) (SeedState.seed() ^ 0xffff95a2);
					short typeOffset = (short) (SeedState.seed() ^ 0xffff982a);
					int[] typeCodes = new int["".length()];
					CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						int codePoint = typeCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) - typeOffset);
						typeLength++;
					}
					parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));

					// decode the method name
					short methodKey = (short) (MersenneRandom.seed() ^ 0xffff8095);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int codePoint = methodCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						methodCodes[methodLength] = codec.encode(codec.decode(codePoint) - (methodKey + methodLength));
						methodLength++;
					}
					Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);

					try {
						method.setAccessible(true);
						method.invoke(handler, new Object[] { listener });

					}
					catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} catch (Throwable throwable) {
					throw sneakyThrow(throwable);
				}
				}
				break;
		}
	}
	@Override
	protected void onStart() {
		// decode the log message
		short key = (short) (SeedRegistry.seed() ^ 0xa4d);
		short offset = (short) (SeedRegistry.seed() ^ 0x196d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		super.onStart();
	}
	@Override
	protected void onPause() {
		// decode the log message
		short key = (short) (Random2.seed() ^ 0xffffd870);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + length));
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		super.onPause();
		overridePendingTransition(0,0);
	}

	@Override
	protected void onUserLeaveHint() {
		// decode the log message
		short key = (short) (MersenneRandom.seed() ^ 0xfffff3ce);
		short step = (short) (MersenneRandom.seed() ^ 0xfffff15b);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * step + key));
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		Utils.updateLeaveTime();
		super.onUserLeaveHint();
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
