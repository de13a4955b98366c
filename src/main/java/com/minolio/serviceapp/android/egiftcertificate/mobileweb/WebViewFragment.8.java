package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGDatePickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.MixSource;
import integrity.NoiseSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.ShiftSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
	private WebView webView;
	private View view;

	private int textPickermIndex;

	private void onDatePicker(String target, final String callback) {
		final String initialDate;
		if (target.equals("")) {
			initialDate = getToday();
		} else {
			StringBuilder dateBuilder = new StringBuilder().append(target.substring(0, 4));
			short separatorKey = (short) (SaltSource.value() ^ 0xffffbb79);
			short separatorStep = (short) (SaltSource.value() ^ 0xffffda69);
			int[] separatorCodes = new int["".length()];
			CharCursor separatorCursor = new CharCursor("");
			int separatorLength = 0;
			while (separatorCursor.hasNext()) {
				int ch = separatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				separatorCodes[separatorLength] = codec.fromValue(codec.toValue(ch)
						- (KeyTable.KEYS[separatorLength % KeyTable.KEYS.length] ^ separatorLength * separatorStep + separatorKey));
				separatorLength++;
			}
			String separator = new String(separatorCodes, 0, separatorLength);
			initialDate = dateBuilder.append(separator).append(target.substring(4, 6)).append(separator)
					.append(target.substring(6, 8)).toString();
		}

		final SSGDatePickerDialog datePicker = new SSGDatePickerDialog(getActivity(), initialDate);

		datePicker.setPositiveButtonListener(new DialogInterface.OnClickListener() {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public void onClick(DialogInterface dialog, int which) {
				try {
					String formattedDate = datePicker.getFormattedDate();
					short patternKey = (short) (MaskSource.value() ^ 0xffffa965);
					int[] patternCodes = new int["".length()];
					CharCursor patternCursor = new CharCursor("");
					int patternLength = 0;
					while (patternCursor.hasNext()) {
						int ch = patternCursor.next();
						CharCodec codec = CharCodec.of(ch);
						patternCodes[patternLength] = codec.fromValue(codec.toValue(ch) - (patternKey + patternKey + patternKey + patternLength));
						patternLength++;
					}
					String date = formattedDate.replaceAll(new String(patternCodes, 0, patternLength), "");
					WebView targetView = webView;
					short prefixKey = (short) (ShiftSource.value() ^ 0xfffffd5b);
					int[] prefixCodes = new int["".length()];
					CharCursor prefixCursor = new CharCursor("");
					int prefixLength = 0;
					while (prefixCursor.hasNext()) {
						int ch = prefixCursor.next();
						CharCodec codec = CharCodec.of(ch);
						prefixCodes[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixLength + codec.toValue(ch));
						prefixLength++;
					}
					String prefix = new String(prefixCodes, 0, prefixLength);
					StringBuilder scriptBuilder = new StringBuilder(prefix).append(callback);
					short infixKey = (short) (OffsetSource.value() ^ 0x109b);
					short infixStep = (short) (OffsetSource.value() ^ 0x10f7);
					int[] infixCodes = new int["".length()];
					CharCursor infixCursor = new CharCursor("");
					int infixLength = 0;
					while (infixCursor.hasNext()) {
						int ch = infixCursor.next();
						CharCodec codec = CharCodec.of(ch);
						infixCodes[infixLength] = codec.fromValue((infixLength * infixStep ^ infixKey) + codec.toValue(ch));
						infixLength++;
					}
					StringBuilder scriptWithDate = scriptBuilder.append(new String(infixCodes, 0, infixLength)).append(date);
					short suffixKey = (short) (PadSource.value() ^ 0xfffff96b);
					int[] suffixCodes = new int["".length()];
					CharCursor suffixCursor = new CharCursor("");
					int suffixLength = 0;
					while (suffixCursor.hasNext()) {
						int ch = suffixCursor.next();
						CharCodec codec = CharCodec.of(ch);
						suffixCodes[suffixLength] = codec.fromValue(suffixKey + suffixKey + suffixKey + suffixLength + codec.toValue(ch));
						suffixLength++;
					}
					String script = scriptWithDate.append(new String(suffixCodes, 0, suffixLength)).toString();
					short classKey = (short) (BiasSource.value() ^ 0x503e);
					short classStep = (short) (BiasSource.value() ^ 0x74dd);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.of(ch);
						int value = codec.toValue(ch);
						classCodes[classLength] = codec.fromValue((KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classKey + classKey + classLength * classStep) + value);
						classLength++;
					}
					// The script is handed to the web view through a reflectively resolved method
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
					Class[] parameterTypes = new Class[1];
					short typeKey = (short) (MaskSource.value() ^ 0xffffee0c);
					int[] typeCodes = new int["".length()];
					CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						int ch = typeCursor.next();
						CharCodec codec = CharCodec.of(ch);
						typeCodes[typeLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeLength));
						typeLength++;
					}
					parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
					Object[] arguments = { script };
					short methodKey = (short) (PadSource.value() ^ 0xffffa29e);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.of(ch);
						methodCodes[methodLength] = codec.fromValue((methodKey ^ methodLength) + codec.toValue(ch));
						methodLength++;
					}
					Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
					try {
						method.setAccessible(true);
						method.invoke(targetView, arguments);
						return;
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			// Rethrows any throwable without declaring it
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});

		datePicker.setNegativeButtonListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				short messageKey = (short) (MixSource.value() ^ 0x313f);
				short messageOffset = (short) (MixSource.value() ^ 0x6f89);
				int[] messageCodes = new int["".length()];
				CharCursor messageCursor = new CharCursor("");
				int messageLength = 0;
				while (messageCursor.hasNext()) {
					int ch = messageCursor.next();
					CharCodec codec = CharCodec.of(ch);
					messageCodes[messageLength] = codec.fromValue(codec.toValue(ch) - (messageKey + messageLength) - messageOffset);
					messageLength++;
				}
				Logger.logDebug(new String(messageCodes, 0, messageLength));
			}
		});

		datePicker.show();
	}

	private void onTextPicker(String target, String selected, final String callback) {
		short delimeterKey = (short) (PadSource.value() ^ 0xffffbdd8);
		short delimeterStep = (short) (PadSource.value() ^ 0xffffd846);
		int[] delimeterCodes = new int["".length()];
		CharCursor delimeterCursor = new CharCursor("");
		int delimeterLength = 0;
		while (delimeterCursor.hasNext()) {
			int ch = delimeterCursor.next();
			CharCodec codec = CharCodec.of(ch);
			delimeterCodes[delimeterLength] = codec.fromValue(codec.toValue(ch) - (delimeterLength * delimeterStep ^ delimeterKey));
			delimeterLength++;
		}
		final String delimeter = new String(delimeterCodes, 0, delimeterLength);

		String[] strings = null;
		try {
			strings = target.split(delimeter);
			for (int i = 0; i < strings.length; i++) {
				if (strings[i].equals(selected)) {
					textPickermIndex = i;
					break;
				} else {
					textPickermIndex = 0;
				}
			}
			SSGTextPickerDialog dialog = new SSGTextPickerDialog.Builder(getActivity())
					.setItems(strings)
					.setSelectedItem(strings[textPickermIndex])
					.setNegativeButton(
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									short messageKey = (short) (MixSource.value() ^ 0x6e8c);
									int[] messageCodes = new int["".length()];
									CharCursor messageCursor = new CharCursor("");
									int messageLength = 0;
									while (messageCursor.hasNext()) {
										int ch = messageCursor.next();
										CharCodec codec = CharCodec.of(ch);
										messageCodes[messageLength] = codec.fromValue(codec.toValue(ch) - (messageKey ^ messageLength));
										messageLength++;
									}
									Logger.logDebug(new String(messageCodes, 0, messageLength));
								}
							})
					.setPositiveButton(
							new DialogInterface.OnClickListener() {
								@Override
								@SuppressWarnings({ "unchecked", "rawtypes" })
								public void onClick(DialogInterface dialog, int which) {
									try {
										WebView targetView = webView;
										short prefixKey = (short) (BiasSource.value() ^ 0x799e);
										int[] prefixCodes = new int["".length()];
										CharCursor prefixCursor = new CharCursor("");
										int prefixLength = 0;
										while (prefixCursor.hasNext()) {
											int ch = prefixCursor.next();
											CharCodec codec = CharCodec.of(ch);
											prefixCodes[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixLength));
											prefixLength++;
										}
										String prefix = new String(prefixCodes, 0, prefixLength);
										StringBuilder scriptBuilder = new StringBuilder(prefix).append(callback);
										short infixKey = (short) (OffsetSource.value() ^ 0x4f88);
										short infixOffset = (short) (OffsetSource.value() ^ 0x604a);
										int[] infixCodes = new int["".length()];
										CharCursor infixCursor = new CharCursor("");
										int infixLength = 0;
										while (infixCursor.hasNext()) {
											int ch = infixCursor.next();
											CharCodec codec = CharCodec.of(ch);
											infixCodes[infixLength] = codec.fromValue(codec.toValue(ch) - (infixKey + infixLength) + infixOffset);
											infixLength++;
										}
										StringBuilder scriptWithIndex = scriptBuilder.append(new String(infixCodes, 0, infixLength))
												.append(textPickermIndex);
										short suffixKey = (short) (PadSource.value() ^ 0xfffff5b4);
										short suffixStep = (short) (PadSource.value() ^ 0xfffff05f);
										int[] suffixCodes = new int["".length()];
										CharCursor suffixCursor = new CharCursor("");
										int suffixLength = 0;
										while (suffixCursor.hasNext()) {
											int ch = suffixCursor.next();
											CharCodec codec = CharCodec.of(ch);
											suffixCodes[suffixLength] = codec.fromValue(codec.toValue(ch)
													- (KeyTable.KEYS[suffixLength % KeyTable.KEYS.length] ^ suffixLength * suffixStep + suffixKey));
											suffixLength++;
										}
										String script = scriptWithIndex.append(new String(suffixCodes, 0, suffixLength)).toString();
										short classKey = (short) (ShiftSource.value() ^ 0xffffcb64);
										short classStep = (short) (ShiftSource.value() ^ 0xffff82f0);
										int[] classCodes = new int["".length()];
										CharCursor classCursor = new CharCursor("");
										int classLength = 0;
										while (classCursor.hasNext()) {
											int ch = classCursor.next();
											CharCodec codec = CharCodec.of(ch);
											classCodes[classLength] = codec.fromValue(codec.toValue(ch) - (classLength * classStep ^ classKey));
											classLength++;
										}
										// The script is handed to the web view through a reflectively resolved method
										Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
										Class[] parameterTypes = new Class[1];
										short typeKey = (short) (OffsetSource.value() ^ 0x17b3);
										int[] typeCodes = new int["".length()];
										CharCursor typeCursor = new CharCursor("");
										int typeLength = 0;
										while (typeCursor.hasNext()) {
											int ch = typeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(ch));
											typeLength++;
										}
										parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
										Object[] arguments = { script };
										short methodKey = (short) (ShiftSource.value() ^ 0xffffd03d);
										short methodOffset = (short) (ShiftSource.value() ^ 0xffff8f82);
										int[] methodCodes = new int["".length()];
										CharCursor methodCursor = new CharCursor("");
										int methodLength = 0;
										while (methodCursor.hasNext()) {
											int ch = methodCursor.next();
											CharCodec codec = CharCodec.of(ch);
											methodCodes[methodLength] = codec.fromValue(methodKey + methodLength + codec.toValue(ch) - methodOffset);
											methodLength++;
										}
										Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
										try {
											method.setAccessible(true);
											method.invoke(targetView, arguments);
											return;
										} catch (InvocationTargetException e) {
											throw e.getCause();
										}
									} catch (Throwable thrown) {
										throw rethrow(thrown);
									}
								}

								// Rethrows any throwable without declaring it
								@SuppressWarnings("unchecked")
								private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
									throw (T) thrown;
								}
							})
					.setTextChangeListener(
							new OnWheelChangedListener() {
								@Override
								public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
									textPickermIndex = newValue;
								}
							}).create();

			dialog.show();

		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	private void onTextPicker2(String target, String selected, final String callback) {
		short delimeterKey = (short) (BiasSource.value() ^ 0x4655);
		int[] delimeterCodes = new int["".length()];
		CharCursor delimeterCursor = new CharCursor("");
		int delimeterLength = 0;
		while (delimeterCursor.hasNext()) {
			int ch = delimeterCursor.next();
			CharCodec codec = CharCodec.of(ch);
			delimeterCodes[delimeterLength] = codec.fromValue(delimeterKey + delimeterLength + codec.toValue(ch));
			delimeterLength++;
		}
		final String delimeter = new String(delimeterCodes, 0, delimeterLength);

		String[] strings = null;
		try {
			strings = target.split(delimeter);
			for (int i = 0; i < strings.length; i++) {
				if (strings[i].equals(selected)) {
					textPickermIndex = i;
					break;
				} else {
					textPickermIndex = 0;
				}
			}
			SSGTextPickerDialog dialog = new SSGTextPickerDialog.Builder(getActivity())
					.setItems(strings)
					.setSelectedItem(strings[textPickermIndex])
					.setNegativeButton(
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									short messageKey = (short) (MaskSource.value() ^ 0xffffbc5e);
									int[] messageCodes = new int["".length()];
									CharCursor messageCursor = new CharCursor("");
									int messageLength = 0;
									while (messageCursor.hasNext()) {
										int ch = messageCursor.next();
										CharCodec codec = CharCodec.of(ch);
										messageCodes[messageLength] = codec.fromValue(messageKey + messageKey + messageKey + messageLength + codec.toValue(ch));
										messageLength++;
									}
									Logger.logDebug(new String(messageCodes, 0, messageLength));
								}
							})
					.setPositiveButton(
							new DialogInterface.OnClickListener() {
								@Override
								@SuppressWarnings({ "unchecked", "rawtypes" })
								public void onClick(DialogInterface dialog, int which) {
									try {
										WebView targetView = webView;
										short prefixKey = (short) (PadSource.value() ^ 0xffffcafd);
										int[] prefixCodes = new int["".length()];
										CharCursor prefixCursor = new CharCursor("");
										int prefixLength = 0;
										while (prefixCursor.hasNext()) {
											int ch = prefixCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int value = codec.toValue(ch);
											prefixCodes[prefixLength] = codec.fromValue((KeyTable.KEYS[prefixLength % KeyTable.KEYS.length] ^ prefixKey + prefixKey + prefixLength) + value);
											prefixLength++;
										}
										String prefix = new String(prefixCodes, 0, prefixLength);
										StringBuilder scriptBuilder = new StringBuilder(prefix).append(callback);
										short infixKey = (short) (PadSource.value() ^ 0xffffeb37);
										int[] infixCodes = new int["".length()];
										CharCursor infixCursor = new CharCursor("");
										int infixLength = 0;
										while (infixCursor.hasNext()) {
											int ch = infixCursor.next();
											CharCodec codec = CharCodec.of(ch);
											infixCodes[infixLength] = codec.fromValue(codec.toValue(ch) - (infixKey + infixKey + infixLength));
											infixLength++;
										}
										StringBuilder scriptWithIndex = scriptBuilder.append(new String(infixCodes, 0, infixLength))
												.append(textPickermIndex);
										short suffixKey = (short) (BiasSource.value() ^ 0x3301);
										short suffixOffset = (short) (BiasSource.value() ^ 0x3343);
										int[] suffixCodes = new int["".length()];
										CharCursor suffixCursor = new CharCursor("");
										int suffixLength = 0;
										while (suffixCursor.hasNext()) {
											int ch = suffixCursor.next();
											CharCodec codec = CharCodec.of(ch);
											suffixCodes[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(ch) + suffixOffset);
											suffixLength++;
										}
										String script = scriptWithIndex.append(new String(suffixCodes, 0, suffixLength)).toString();
										short classKey = (short) (MaskSource.value() ^ 0xffffc55f);
										int[] classCodes = new int["".length()];
										CharCursor classCursor = new CharCursor("");
										int classLength = 0;
										while (classCursor.hasNext()) {
											int ch = classCursor.next();
											CharCodec codec = CharCodec.of(ch);
											classCodes[classLength] = codec.fromValue(codec.toValue(ch) - (classKey + classKey + classKey + classLength));
											classLength++;
										}
										// The script is handed to the web view through a reflectively resolved method
										Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
										Class[] parameterTypes = new Class[1];
										short typeKey = (short) (PadSource.value() ^ 0xffff9d01);
										int[] typeCodes = new int["".length()];
										CharCursor typeCursor = new CharCursor("");
										int typeLength = 0;
										while (typeCursor.hasNext()) {
											int ch = typeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											typeCodes[typeLength] = codec.fromValue(typeKey + typeKey + typeLength + codec.toValue(ch));
											typeLength++;
										}
										parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
										Object[] arguments = { script };
										short methodKey = (short) (NoiseSource.value() ^ 0xfffffcdc);
										short methodStep = (short) (NoiseSource.value() ^ 0xffffd7c9);
										int[] methodCodes = new int["".length()];
										CharCursor methodCursor = new CharCursor("");
										int methodLength = 0;
										while (methodCursor.hasNext()) {
											int ch = methodCursor.next();
											CharCodec codec = CharCodec.of(ch);
											methodCodes[methodLength] = codec.fromValue((methodLength * methodStep ^ methodKey) + codec.toValue(ch));
											methodLength++;
										}
										Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
										try {
											method.setAccessible(true);
											method.invoke(targetView, arguments);
											return;
										} catch (InvocationTargetException e) {
											throw e.getCause();
										}
									} catch (Throwable thrown) {
										throw rethrow(thrown);
									}
								}

								// Rethrows any throwable without declaring it
								@SuppressWarnings("unchecked")
								private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
									throw (T) thrown;
								}
							})
					.setTextChangeListener(
							new OnWheelChangedListener() {
								@Override
								public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
									textPickermIndex = newValue;
								}
							}).create();

			dialog.show();

		} catch (Exception e) {
			Logger.logThrowable(e);
		}

	}
}
