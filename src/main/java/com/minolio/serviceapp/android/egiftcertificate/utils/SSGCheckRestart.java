package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.AltRandom;
import integrity.AltSeededRandom;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.MersenneRandom;
import app.integrity.SeedState;

public class SSGCheckRestart {

    public  static boolean bStartBegging = false;
    public  static boolean bBackgroundRunning = false;

    public static boolean loadBackgroundRunning(Context context)
    {
		SecurePreferences prefs = AppManager.getPreferece();
		short key = (short) (MersenneRandom.value() ^ 0xfffffbb2);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (key + key + keyLength));
			keyLength++;
		}
		bBackgroundRunning = prefs.getBoolean(new String(keyCodes, 0, keyLength), false);

        return bBackgroundRunning;
    }
    
    public static boolean getBStartBegging()
    {
    	return bStartBegging;
    }

    public static void saveRestartState(Context context, boolean isRestart)
    {
		SecurePreferences.Editor prefsEditor = AppManager.getPreferece().edit();
		short key = (short) (AltRandom.value() ^ 0x3211);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.fromCode(key + key + key + keyLength + codec.toCode(ch));
			keyLength++;
		}
		prefsEditor.putBoolean(new String(keyCodes, 0, keyLength), isRestart);
		prefsEditor.commit();
    }
    
    public static void setBStartBegging(Context context, boolean value)
    {
    	bStartBegging = value;
    }
    
    public static void restartApp(Context context) {
	    try {
			// ** 앱 닫기 ** //
			Intent restartIntent = new Intent(context, SplashActivity.class);
			restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	    
			// ** 앱 백그라운드 있더라도 완전시작 ** //
			PendingIntent intent = null;
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
				intent = PendingIntent.getActivity(context, 123456, restartIntent, PendingIntent.FLAG_IMMUTABLE);
			} else {
				intent = PendingIntent.getActivity(context, 123456, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			}

			short argumentKey = (short) (AltSeededRandom.value() ^ 0x1ba0);
			short argumentOffset = (short) (AltSeededRandom.value() ^ 0x1489);
			int[] argumentCodes = new int["".length()];
			CharCursor argumentCursor = new CharCursor("");
			int argumentLength = 0;
			while (argumentCursor.hasNext()) {
				int ch = argumentCursor.next();
				CharCodec codec = CharCodec.of(ch);
				argumentCodes[argumentLength] = codec.fromCode(argumentKey + argumentLength + codec.toCode(ch) + argumentOffset);
				argumentLength++;
			}
			String methodArgument = new String(argumentCodes, 0, argumentLength);

			short classKey = (short) (SeedState.value() ^ 0xffffb140);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.of(ch);
				classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classKey + classKey + classKey + classLength));
				classLength++;
			}
			Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));

			short paramKey = (short) (MersenneRandom.value() ^ 0xffff97cb);
			int[] paramCodes = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int ch = paramCursor.next();
				CharCodec codec = CharCodec.of(ch);
				paramCodes[paramLength] = codec.fromCode(paramKey + paramKey + paramLength + codec.toCode(ch));
				paramLength++;
			}
			Class<?>[] methodParams = { Class.forName(new String(paramCodes, 0, paramLength)) };
			Object[] objectParams = { methodArgument };

			short methodKey = (short) (MersenneRandom.value() ^ 0xffffd266);
			short methodStep = (short) (MersenneRandom.value() ^ 0xffff8007);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.of(ch);
				methodCodes[methodLength] = codec.fromCode((methodLength * methodStep ^ methodKey) + codec.toCode(ch));
				methodLength++;
			}
			Method method = clazz.getMethod(new String(methodCodes, 0, methodLength), methodParams);

			try {
				method.setAccessible(true);
				AlarmManager mgr = (AlarmManager) method.invoke(context, objectParams);
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			ActivityCompat.finishAffinity((Activity) context);

			System.exit(0);
	    } catch (Throwable throwable) {
		    throw sneakyThrow(throwable);
	    }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
