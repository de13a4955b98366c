package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.PayConfirmDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSupplier;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode
{
	private WebView webView;
	private String mShareType;
	private String mShareContents;
	private String mShareTitle;
	private String mSharelinkUrl;
	private String mShareImageUrl;
	private String mShareSeq;
	private String mShareLeftBtn;
	private String mShareRightBtn;
	private int mShareKakaoVer;
	private ShareSns mShareSns;
	private PayConfirmDialog mCheckDialog;
	private final Handler handler = new Handler();

	private void sendShare()
	{
		try {
			Runnable task = new Runnable() {
				@Override
				public void run() {
					if(!mShareSns.isOpen()) {
						mShareSns.showShareSns(mShareTitle, mShareContents,
								mShareImageUrl, mSharelinkUrl, mShareType,
								mShareSeq, mShareLeftBtn, mShareRightBtn, mShareKakaoVer);
					}
				}
			};
			// Class and method names are decoded at runtime and the call is made reflectively.
			short classKey = (short) (SeedGenerator.seed() ^ 0xffff903a);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classCodes[classLength] = codec.charFrom((classKey ^ classLength) + codec.codeOf(ch));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
			Class[] paramTypes = new Class[1];
			short paramKey = (short) (RandomSource.seed() ^ 0xffffab4c);
			short paramOffset = (short) (RandomSource.seed() ^ 0xffff8c09);
			int[] paramCodes = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int ch = paramCursor.next();
				CharCodec codec = CharCodec.of(ch);
				paramCodes[paramLength] = codec.charFrom(codec.codeOf(ch) - (paramKey + paramLength) - paramOffset);
				paramLength++;
			}
			paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
			Object[] args = {task};
			short nameKey = (short) (SeedProvider.seed() ^ 0xffffc870);
			int[] nameCodes = new int["".length()];
			CharCursor nameCursor = new CharCursor("");
			int nameLength = 0;
			while (nameCursor.hasNext()) {
				int ch = nameCursor.next();
				CharCodec codec = CharCodec.of(ch);
				nameCodes[nameLength] = codec.charFrom(codec.codeOf(ch) - (nameKey + nameLength));
				nameLength++;
			}
			Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
			try {
				method.setAccessible(true);
				method.invoke(handler, args);
				return;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private void showCheckDutchPopup(String msg, String title) {
		mCheckDialog = new PayConfirmDialog(getActivity(), title, msg,
				131,
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					short argKey = (short) (SeedRegistry.seed() ^ 0xffffbcd6);
					short argStep = (short) (SeedRegistry.seed() ^ 0xffffb3eb);
					int[] argCodes = new int["".length()];
					CharCursor argCursor = new CharCursor("");
					int argLength = 0;
					while (argCursor.hasNext()) {
						int ch = argCursor.next();
						CharCodec codec = CharCodec.of(ch);
						argCodes[argLength] = codec.charFrom(codec.codeOf(ch)
								- (KeyTable.keys[argLength % KeyTable.keys.length] ^ argLength * argStep + argKey));
						argLength++;
					}
					String argument = new String(argCodes, 0, argLength);
					short classKey = (short) (SeededRandom.seed() ^ 0x26fd);
					short classStep = (short) (SeededRandom.seed() ^ 0x2e6f);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.of(ch);
						classCodes[classLength] = codec.charFrom(codec.codeOf(ch) - (classLength * classStep ^ classKey));
						classLength++;
					}
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
					Class[] paramTypes = new Class[1];
					short paramKey = (short) (SeedGenerator.seed() ^ 0xffff8994);
					int[] paramCodes = new int["".length()];
					CharCursor paramCursor = new CharCursor("");
					int paramLength = 0;
					while (paramCursor.hasNext()) {
						int ch = paramCursor.next();
						CharCodec codec = CharCodec.of(ch);
						paramCodes[paramLength] = codec.charFrom(paramKey + paramLength + codec.codeOf(ch));
						paramLength++;
					}
					paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
					Object[] args = {argument};
					short nameKey = (short) (SeedRegistry.seed() ^ 0xffffaa1b);
					short nameOffset = (short) (SeedRegistry.seed() ^ 0xffffec48);
					int[] nameCodes = new int["".length()];
					CharCursor nameCursor = new CharCursor("");
					int nameLength = 0;
					while (nameCursor.hasNext()) {
						int ch = nameCursor.next();
						CharCodec codec = CharCodec.of(ch);
						nameCodes[nameLength] = codec.charFrom(nameKey + nameLength + codec.codeOf(ch) - nameOffset);
						nameLength++;
					}
					Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
					try {
						method.setAccessible(true);
						method.invoke(webView, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					mCheckDialog.dismiss();
					mCheckDialog = null;
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					short argKey = (short) (RandomSource.seed() ^ 0xfffff37c);
					int[] argCodes = new int["".length()];
					CharCursor argCursor = new CharCursor("");
					int argLength = 0;
					while (argCursor.hasNext()) {
						int ch = argCursor.next();
						CharCodec codec = CharCodec.of(ch);
						argCodes[argLength] = codec.charFrom(codec.codeOf(ch) - (argKey ^ argLength));
						argLength++;
					}
					String argument = new String(argCodes, 0, argLength);
					short classKey = (short) (SeedSupplier.seed() ^ 0x7362);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.of(ch);
						int code = codec.codeOf(ch);
						classCodes[classLength] = codec.charFrom(
								(KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classKey + classLength) + code);
						classLength++;
					}
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
					Class[] paramTypes = new Class[1];
					short paramKey = (short) (SeededRandom.seed() ^ 0x63bb);
					int[] paramCodes = new int["".length()];
					CharCursor paramCursor = new CharCursor("");
					int paramLength = 0;
					while (paramCursor.hasNext()) {
						int ch = paramCursor.next();
						CharCodec codec = CharCodec.of(ch);
						paramCodes[paramLength] = codec.charFrom(codec.codeOf(ch) - (paramKey + paramKey + paramLength));
						paramLength++;
					}
					paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
					Object[] args = {argument};
					short nameKey = (short) (SeedRegistry.seed() ^ 0xffff8344);
					short nameOffset = (short) (SeedRegistry.seed() ^ 0xffffa362);
					int[] nameCodes = new int["".length()];
					CharCursor nameCursor = new CharCursor("");
					int nameLength = 0;
					while (nameCursor.hasNext()) {
						int ch = nameCursor.next();
						CharCodec codec = CharCodec.of(ch);
						nameCodes[nameLength] = codec.charFrom(nameKey + nameLength + codec.codeOf(ch) + nameOffset);
						nameLength++;
					}
					Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
					try {
						method.setAccessible(true);
						method.invoke(webView, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					mCheckDialog.dismiss();
					mCheckDialog = null;
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
		mCheckDialog.setCancelable(false);
		mCheckDialog.show();
	}

	private void showCheckPopup(String msg, String title) {
		mCheckDialog = new PayConfirmDialog(getActivity(), title, msg,
				3,
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					short argKey = (short) (SeedGenerator.seed() ^ 0xffff8421);
					int[] argCodes = new int["".length()];
					CharCursor argCursor = new CharCursor("");
					int argLength = 0;
					while (argCursor.hasNext()) {
						int ch = argCursor.next();
						CharCodec codec = CharCodec.of(ch);
						argCodes[argLength] = codec.charFrom((argKey ^ argLength) + codec.codeOf(ch));
						argLength++;
					}
					String argument = new String(argCodes, 0, argLength);
					short classKey = (short) (SeedSupplier.seed() ^ 0x378a);
					short classOffset = (short) (SeedSupplier.seed() ^ 0x7f0a);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.of(ch);
						classCodes[classLength] = codec.charFrom(codec.codeOf(ch) - (classKey + classLength) - classOffset);
						classLength++;
					}
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
					Class[] paramTypes = new Class[1];
					short paramKey = (short) (SeedProvider.seed() ^ 0xffff99c0);
					int[] paramCodes = new int["".length()];
					CharCursor paramCursor = new CharCursor("");
					int paramLength = 0;
					while (paramCursor.hasNext()) {
						int ch = paramCursor.next();
						CharCodec codec = CharCodec.of(ch);
						paramCodes[paramLength] = codec.charFrom(codec.codeOf(ch) - (paramKey + paramLength));
						paramLength++;
					}
					paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
					Object[] args = {argument};
					short nameKey = (short) (SeedRegistry.seed() ^ 0xffffb5b8);
					short nameOffset = (short) (SeedRegistry.seed() ^ 0xffff9dba);
					int[] nameCodes = new int["".length()];
					CharCursor nameCursor = new CharCursor("");
					int nameLength = 0;
					while (nameCursor.hasNext()) {
						int ch = nameCursor.next();
						CharCodec codec = CharCodec.of(ch);
						nameCodes[nameLength] = codec.charFrom(codec.codeOf(ch) - (nameKey + nameLength) + nameOffset);
						nameLength++;
					}
					Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
					try {
						method.setAccessible(true);
						method.invoke(webView, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					mCheckDialog.dismiss();
					mCheckDialog = null;
				} catch (Throwable thrown) {
					throw rethrow$(thrown);
				}
			}

			private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCheckDialog.dismiss();
				mCheckDialog = null;
			}
		});
		mCheckDialog.setCancelable(false);
		mCheckDialog.show();
	}

	private void showConsolErrorPopup() {
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(R.string.error_msg_network)
				.setPositiveButton(R.string.positive_text,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Utils.restartTransparencyActivity(getActivity());
							}
						}).create().show();
	}
}
