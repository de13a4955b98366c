package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.AltRandom;
import integrity.AltSeededRandom;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class Logger {

	public static boolean isDebug;

	public static void logDebug(String msg) {
		if (isDebug) {
			boolean isEmpty = TextUtils.isEmpty(msg);
			// Decoded, but the result is not used.
			short unusedKey = (short) (SeedState.value() ^ 0xffffae0f);
			int[] unusedCodes = new int["".length()];
			CharCursor unusedCursor = new CharCursor("");
			int unusedLength = 0;
			while (unusedCursor.hasNext()) {
				int ch = unusedCursor.next();
				CharCodec codec = CharCodec.of(ch);
				unusedCodes[unusedLength] = codec.fromCode(codec.toCode(ch) - (unusedKey + unusedLength));
				unusedLength++;
			}
			new String(unusedCodes, 0, unusedLength);
			if (!isEmpty) {
				formatLogMessage(msg);
			} else {
				short fallbackKey = (short) (AltRandom.value() ^ 0x5e84);
				short fallbackOffset = (short) (AltRandom.value() ^ 0x4052);
				int[] fallbackCodes = new int["".length()];
				CharCursor fallbackCursor = new CharCursor("");
				int fallbackLength = 0;
				while (fallbackCursor.hasNext()) {
					int ch = fallbackCursor.next();
					CharCodec codec = CharCodec.of(ch);
					fallbackCodes[fallbackLength] = codec.fromCode(codec.toCode(ch) - (fallbackKey + fallbackLength) + fallbackOffset);
					fallbackLength++;
				}
				formatLogMessage(new String(fallbackCodes, 0, fallbackLength));
			}
		}
	}
	
	public static void logThrowable(Throwable e) {
		if (isDebug) {
			short unusedKey = (short) (AltSeededRandom.value() ^ 0x2211);
			short unusedStep = (short) (AltSeededRandom.value() ^ 0x14e2);
			int[] unusedCodes = new int["".length()];
			CharCursor unusedCursor = new CharCursor("");
			int unusedLength = 0;
			while (unusedCursor.hasNext()) {
				int ch = unusedCursor.next();
				CharCodec codec = CharCodec.of(ch);
				unusedCodes[unusedLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[unusedLength % KeyTable.values.length] ^ unusedLength * unusedStep + unusedKey));
				unusedLength++;
			}
			new String(unusedCodes, 0, unusedLength);
		}
	}	

	private static String formatLogMessage(String msg) {
		try {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
			short prefixKey = (short) (SeedState.value() ^ 0xffffb4b7);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixKey + prefixLength));
				prefixLength++;
			}
			StringBuilder strBuffer = new StringBuilder(new String(prefixCodes, 0, prefixLength));

			// Values of the calling frame are read reflectively.
			short firstClassKey = (short) (SeedState.value() ^ 0xffff95a1);
			short firstClassOffset = (short) (SeedState.value() ^ 0xffffd288);
			int[] firstClassCodes = new int["".length()];
			CharCursor firstClassCursor = new CharCursor("");
			int firstClassLength = 0;
			while (firstClassCursor.hasNext()) {
				int ch = firstClassCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstClassCodes[firstClassLength] = codec.fromCode(firstClassKey + firstClassLength + codec.toCode(ch) + firstClassOffset);
				firstClassLength++;
			}
			Class<?> firstClass = Class.forName(new String(firstClassCodes, 0, firstClassLength));
			short firstMethodKey = (short) (SeedState.value() ^ 0xffff9b9a);
			int[] firstMethodCodes = new int["".length()];
			CharCursor firstMethodCursor = new CharCursor("");
			int firstMethodLength = 0;
			while (firstMethodCursor.hasNext()) {
				int ch = firstMethodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstMethodCodes[firstMethodLength] = codec.fromCode(codec.toCode(ch) - (firstMethodKey + firstMethodKey + firstMethodKey + firstMethodLength));
				firstMethodLength++;
			}
			Method firstMethod = firstClass.getMethod(new String(firstMethodCodes, 0, firstMethodLength), new Class[0]);
			Object firstValue;
			try {
				firstMethod.setAccessible(true);
				firstValue = firstMethod.invoke(stackTraceElement, new Object[0]);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			strBuffer.append((String) firstValue);

			short separatorKey = (short) (SeededRandom.value() ^ 0x5b75);
			int[] separatorCodes = new int["".length()];
			CharCursor separatorCursor = new CharCursor("");
			int separatorLength = 0;
			while (separatorCursor.hasNext()) {
				int ch = separatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorKey + separatorLength + codec.toCode(ch));
				separatorLength++;
			}
			strBuffer.append(new String(separatorCodes, 0, separatorLength));

			short secondClassKey = (short) (SeededRandom.value() ^ 0x1449);
			short secondClassStep = (short) (SeededRandom.value() ^ 0x244c);
			int[] secondClassCodes = new int["".length()];
			CharCursor secondClassCursor = new CharCursor("");
			int secondClassLength = 0;
			while (secondClassCursor.hasNext()) {
				int ch = secondClassCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondClassCodes[secondClassLength] = codec.fromCode((secondClassLength * secondClassStep ^ secondClassKey) + codec.toCode(ch));
				secondClassLength++;
			}
			Class<?> secondClass = Class.forName(new String(secondClassCodes, 0, secondClassLength));
			short secondMethodKey = (short) (RandomSource.value() ^ 0xffff8f35);
			int[] secondMethodCodes = new int["".length()];
			CharCursor secondMethodCursor = new CharCursor("");
			int secondMethodLength = 0;
			while (secondMethodCursor.hasNext()) {
				int ch = secondMethodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondMethodCodes[secondMethodLength] = codec.fromCode(secondMethodKey + secondMethodKey + secondMethodKey + secondMethodLength + codec.toCode(ch));
				secondMethodLength++;
			}
			Method secondMethod = secondClass.getMethod(new String(secondMethodCodes, 0, secondMethodLength), new Class[0]);
			Object secondValue;
			try {
				secondMethod.setAccessible(true);
				secondValue = secondMethod.invoke(stackTraceElement, new Object[0]);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			strBuffer.append((String) secondValue);

			short secondSeparatorKey = (short) (MersenneRandom.value() ^ 0xffffdf0d);
			short secondSeparatorStep = (short) (MersenneRandom.value() ^ 0xffff8cfb);
			int[] secondSeparatorCodes = new int["".length()];
			CharCursor secondSeparatorCursor = new CharCursor("");
			int secondSeparatorLength = 0;
			while (secondSeparatorCursor.hasNext()) {
				int ch = secondSeparatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				secondSeparatorCodes[secondSeparatorLength] = codec.fromCode((KeyTable.values[secondSeparatorLength % KeyTable.values.length] ^ secondSeparatorKey + secondSeparatorKey + secondSeparatorLength * secondSeparatorStep) + code);
				secondSeparatorLength++;
			}
			strBuffer.append(new String(secondSeparatorCodes, 0, secondSeparatorLength));

			short thirdClassKey = (short) (RandomSource.value() ^ 0xffff9d18);
			int[] thirdClassCodes = new int["".length()];
			CharCursor thirdClassCursor = new CharCursor("");
			int thirdClassLength = 0;
			while (thirdClassCursor.hasNext()) {
				int ch = thirdClassCursor.next();
				CharCodec codec = CharCodec.of(ch);
				thirdClassCodes[thirdClassLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[thirdClassLength % KeyTable.values.length] ^ thirdClassKey + thirdClassLength));
				thirdClassLength++;
			}
			Class<?> thirdClass = Class.forName(new String(thirdClassCodes, 0, thirdClassLength));
			short thirdMethodKey = (short) (SeedState.value() ^ 0xfffffd2d);
			int[] thirdMethodCodes = new int["".length()];
			CharCursor thirdMethodCursor = new CharCursor("");
			int thirdMethodLength = 0;
			while (thirdMethodCursor.hasNext()) {
				int ch = thirdMethodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				thirdMethodCodes[thirdMethodLength] = codec.fromCode((thirdMethodKey ^ thirdMethodLength) + codec.toCode(ch));
				thirdMethodLength++;
			}
			Method thirdMethod = thirdClass.getMethod(new String(thirdMethodCodes, 0, thirdMethodLength), new Class[0]);
			Object thirdValue;
			try {
				thirdMethod.setAccessible(true);
				thirdValue = thirdMethod.invoke(stackTraceElement, new Object[0]);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			strBuffer.append(((Integer) thirdValue).intValue());

			short suffixKey = (short) (SeedState.value() ^ 0xffffbe1c);
			short suffixOffset = (short) (SeedState.value() ^ 0xffffd803);
			int[] suffixCodes = new int["".length()];
			CharCursor suffixCursor = new CharCursor("");
			int suffixLength = 0;
			while (suffixCursor.hasNext()) {
				int ch = suffixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixKey + suffixLength) - suffixOffset);
				suffixLength++;
			}
			strBuffer.append(new String(suffixCodes, 0, suffixLength));
			strBuffer.append(msg);

			return strBuffer.toString();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
