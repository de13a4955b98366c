package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EntropySource;
import integrity.KeyTable;
import integrity.NoiseSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class BreakdownDetail extends Activity implements View.OnClickListener {

	private WebView webView;

	private final Handler handler = new Handler();
	private String mPasswordTimeYn;

	// JavaScript bridge: strings are decoded at run time, and the handler and web view
	// are called through reflection.
	private class JsHandler {

        @JavascriptInterface
        public void passwordAuth(String fidoYn) {
            try {
                short logKey = (short) (SeedSource.seed() ^ 0xffffe72a);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int codePoint = logCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    logCodes[logLength] = codec.fromCode(codec.toCode(codePoint) - (logKey + logKey + logLength));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(logPrefix + fidoYn);

                short timeKey = (short) (SeedSource.seed() ^ 0xffff8555);
                short timeStep = (short) (SeedSource.seed() ^ 0xfffffd10);
                int[] timeCodes = new int["".length()];
                CharCursor timeCursor = new CharCursor("");
                int timeLength = 0;
                while (timeCursor.hasNext()) {
                    int codePoint = timeCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    timeCodes[timeLength] = codec.fromCode(timeKey + timeLength + codec.toCode(codePoint) + timeStep);
                    timeLength++;
                }
                mPasswordTimeYn = new String(timeCodes, 0, timeLength);

                Runnable resp = new Runnable() {
                    @Override
                    public void run() {
                        short actionKey = (short) (RandomSource.seed() ^ 0xffffe186);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int code = codec.toCode(codePoint);
                            actionCodes[actionLength] = codec.fromCode((KeyTable.keys[actionLength % KeyTable.keys.length] ^ actionKey + actionKey + actionLength) + code);
                            actionLength++;
                        }
                        String action = new String(actionCodes, 0, actionLength);
                        Intent intent = new Intent(action);

                        short authTypeKey = (short) (SeedRegistry.seed() ^ 0x7b9a);
                        int[] authTypeCodes = new int["".length()];
                        CharCursor authTypeCursor = new CharCursor("");
                        int authTypeLength = 0;
                        while (authTypeCursor.hasNext()) {
                            int codePoint = authTypeCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            authTypeCodes[authTypeLength] = codec.fromCode(codec.toCode(codePoint) - (authTypeKey + authTypeKey + authTypeLength));
                            authTypeLength++;
                        }
                        intent.putExtra(new String(authTypeCodes, 0, authTypeLength), 2);

                        short modeKey = (short) (SeedState.seed() ^ 0x79b3);
                        short modeStep = (short) (SeedState.seed() ^ 0x33c1);
                        int[] modeCodes = new int["".length()];
                        CharCursor modeCursor = new CharCursor("");
                        int modeLength = 0;
                        while (modeCursor.hasNext()) {
                            int codePoint = modeCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            modeCodes[modeLength] = codec.fromCode(modeKey + modeLength + codec.toCode(codePoint) + modeStep);
                            modeLength++;
                        }
                        intent.putExtra(new String(modeCodes, 0, modeLength), 5);

                        short flagKey = (short) (SeededRandom.seed() ^ 0xffffe5c5);
                        int[] flagCodes = new int["".length()];
                        CharCursor flagCursor = new CharCursor("");
                        int flagLength = 0;
                        while (flagCursor.hasNext()) {
                            int codePoint = flagCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            flagCodes[flagLength] = codec.fromCode(codec.toCode(codePoint) - (flagKey + flagKey + flagKey + flagLength));
                            flagLength++;
                        }
                        if (new String(flagCodes, 0, flagLength).equals(fidoYn)) {
                            short fidoKey = (short) (NoiseSource.seed() ^ 0xffff8982);
                            int[] fidoCodes = new int["".length()];
                            CharCursor fidoCursor = new CharCursor("");
                            int fidoLength = 0;
                            while (fidoCursor.hasNext()) {
                                int codePoint = fidoCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                fidoCodes[fidoLength] = codec.fromCode(fidoKey + fidoKey + fidoLength + codec.toCode(codePoint));
                                fidoLength++;
                            }
                            intent.putExtra(new String(fidoCodes, 0, fidoLength), 1);
                        }
                        intent.setPackage(getPackageName());
                        startActivityForResult(intent, 48);
                    }
                };

                short classKey = (short) (RandomSource.seed() ^ 0xffffcdda);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classCodes[classLength] = codec.fromCode(codec.toCode(codePoint) - (classKey + classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramKey = (short) (SaltSource.seed() ^ 0xa1a);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    paramCodes[paramLength] = codec.fromCode(paramKey + paramKey + paramLength + codec.toCode(codePoint));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] arguments = {resp};
                short methodKey = (short) (SeedState.seed() ^ 0x2a69);
                short methodStep = (short) (SeedState.seed() ^ 0x4640);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodCodes[methodLength] = codec.fromCode((methodLength * methodStep ^ methodKey) + codec.toCode(codePoint));
                    methodLength++;
                }
                Method method = clazz.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                    return;
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }

        @JavascriptInterface
        public void passwordAuth(String fidoYn, String isTimeCheck) {
            try {
                short fidoLogKey = (short) (EntropySource.seed() ^ 0xffff995b);
                int[] fidoLogCodes = new int["".length()];
                CharCursor fidoLogCursor = new CharCursor("");
                int fidoLogLength = 0;
                while (fidoLogCursor.hasNext()) {
                    int codePoint = fidoLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    fidoLogCodes[fidoLogLength] = codec.fromCode(fidoLogKey + fidoLogKey + fidoLogKey + fidoLogLength + codec.toCode(codePoint));
                    fidoLogLength++;
                }
                String fidoLogPrefix = new String(fidoLogCodes, 0, fidoLogLength);
                Logger.logDebug(fidoLogPrefix + fidoYn);

                short timeLogKey = (short) (RandomSource.seed() ^ 0xffff84af);
                short timeLogStep = (short) (RandomSource.seed() ^ 0xffff9cab);
                int[] timeLogCodes = new int["".length()];
                CharCursor timeLogCursor = new CharCursor("");
                int timeLogLength = 0;
                while (timeLogCursor.hasNext()) {
                    int codePoint = timeLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.toCode(codePoint);
                    timeLogCodes[timeLogLength] = codec.fromCode((KeyTable.keys[timeLogLength % KeyTable.keys.length] ^ timeLogKey + timeLogKey + timeLogLength * timeLogStep) + code);
                    timeLogLength++;
                }
                String timeLogPrefix = new String(timeLogCodes, 0, timeLogLength);
                Logger.logDebug(timeLogPrefix + isTimeCheck);

                mPasswordTimeYn = isTimeCheck;

                Runnable resp = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            short flagKey = (short) (SeedSource.seed() ^ 0xffffe6ca);
                            short flagStep = (short) (SeedSource.seed() ^ 0xffffa5cf);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagLength = 0;
                            while (flagCursor.hasNext()) {
                                int codePoint = flagCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                flagCodes[flagLength] = codec.fromCode((flagLength * flagStep ^ flagKey) + codec.toCode(codePoint));
                                flagLength++;
                            }
                            String flagValue = new String(flagCodes, 0, flagLength);
                            boolean isCheck = flagValue.equals(isTimeCheck);

                            short fidoKey = (short) (RandomSource.seed() ^ 0xffffcea0);
                            int[] fidoCodes = new int["".length()];
                            CharCursor fidoCursor = new CharCursor("");
                            int fidoLength = 0;
                            while (fidoCursor.hasNext()) {
                                int codePoint = fidoCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                fidoCodes[fidoLength] = codec.fromCode(fidoKey + fidoKey + fidoKey + fidoLength + codec.toCode(codePoint));
                                fidoLength++;
                            }
                            String fidoExtra = new String(fidoCodes, 0, fidoLength);

                            short modeKey = (short) (EntropySource.seed() ^ 0xfffffe62);
                            short modeStep = (short) (EntropySource.seed() ^ 0xffffe693);
                            int[] modeCodes = new int["".length()];
                            CharCursor modeCursor = new CharCursor("");
                            int modeLength = 0;
                            while (modeCursor.hasNext()) {
                                int codePoint = modeCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int code = codec.toCode(codePoint);
                                modeCodes[modeLength] = codec.fromCode((KeyTable.keys[modeLength % KeyTable.keys.length] ^ modeKey + modeKey + modeLength * modeStep) + code);
                                modeLength++;
                            }
                            String modeExtra = new String(modeCodes, 0, modeLength);

                            short extraKey = (short) (SeedRegistry.seed() ^ 0x495);
                            int[] extraCodes = new int["".length()];
                            CharCursor extraCursor = new CharCursor("");
                            int extraLength = 0;
                            while (extraCursor.hasNext()) {
                                int codePoint = extraCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                extraCodes[extraLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[extraLength % KeyTable.keys.length] ^ extraKey + extraLength));
                                extraLength++;
                            }
                            String extra = new String(extraCodes, 0, extraLength);

                            short actionKey = (short) (NoiseSource.seed() ^ 0xffff9f4b);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int codePoint = actionCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                actionCodes[actionLength] = codec.fromCode((actionKey ^ actionLength) + codec.toCode(codePoint));
                                actionLength++;
                            }
                            String action = new String(actionCodes, 0, actionLength);

                            if (isCheck) {
                                long showBarcodeTime = AppManager.getShowBarcodeTime();
                                long time = System.currentTimeMillis() - showBarcodeTime;

                                if (showBarcodeTime != 0L && time <= 0L) {
                                    WebView view = webView;
                                    short callbackKey = (short) (SaltSource.seed() ^ 0x23f2);
                                    short callbackStep = (short) (SaltSource.seed() ^ 0x3baa);
                                    int[] callbackCodes = new int["".length()];
                                    CharCursor callbackCursor = new CharCursor("");
                                    int callbackLength = 0;
                                    while (callbackCursor.hasNext()) {
                                        int codePoint = callbackCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        callbackCodes[callbackLength] = codec.fromCode(codec.toCode(codePoint) - (callbackKey + callbackLength) - callbackStep);
                                        callbackLength++;
                                    }
                                    String callback = new String(callbackCodes, 0, callbackLength);

                                    short viewClassKey = (short) (SeedRegistry.seed() ^ 0x7b8);
                                    int[] viewClassCodes = new int["".length()];
                                    CharCursor viewClassCursor = new CharCursor("");
                                    int viewClassLength = 0;
                                    while (viewClassCursor.hasNext()) {
                                        int codePoint = viewClassCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        viewClassCodes[viewClassLength] = codec.fromCode(codec.toCode(codePoint) - (viewClassKey + viewClassLength));
                                        viewClassLength++;
                                    }
                                    Class<?> viewClass = Class.forName(new String(viewClassCodes, 0, viewClassLength));
                                    Class[] viewParameterTypes = new Class[1];
                                    short viewParamKey = (short) (SaltSource.seed() ^ 0x5f62);
                                    short viewParamStep = (short) (SaltSource.seed() ^ 0x4efb);
                                    int[] viewParamCodes = new int["".length()];
                                    CharCursor viewParamCursor = new CharCursor("");
                                    int viewParamLength = 0;
                                    while (viewParamCursor.hasNext()) {
                                        int codePoint = viewParamCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        viewParamCodes[viewParamLength] = codec.fromCode(codec.toCode(codePoint) - (viewParamKey + viewParamLength) + viewParamStep);
                                        viewParamLength++;
                                    }
                                    viewParameterTypes[0] = Class.forName(new String(viewParamCodes, 0, viewParamLength));
                                    Object[] viewArguments = {callback};
                                    short viewMethodKey = (short) (EntropySource.seed() ^ 0xffffa209);
                                    short viewMethodStep = (short) (EntropySource.seed() ^ 0xffff9297);
                                    int[] viewMethodCodes = new int["".length()];
                                    CharCursor viewMethodCursor = new CharCursor("");
                                    int viewMethodLength = 0;
                                    while (viewMethodCursor.hasNext()) {
                                        int codePoint = viewMethodCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        viewMethodCodes[viewMethodLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[viewMethodLength % KeyTable.keys.length] ^ viewMethodLength * viewMethodStep + viewMethodKey));
                                        viewMethodLength++;
                                    }
                                    Method viewMethod = viewClass.getMethod(new String(viewMethodCodes, 0, viewMethodLength), viewParameterTypes);
                                    try {
                                        viewMethod.setAccessible(true);
                                        viewMethod.invoke(view, viewArguments);
                                    } catch (InvocationTargetException ite) {
                                        throw ite.getCause();
                                    }
                                } else {
                                    Intent intent = new Intent(action);
                                    intent.putExtra(extra, 2);
                                    intent.putExtra(modeExtra, 5);
                                    if (flagValue.equals(fidoYn)) {
                                        intent.putExtra(fidoExtra, 1);
                                    }
                                    intent.setPackage(getPackageName());
                                    startActivityForResult(intent, 48);
                                }
                            } else {
                                Intent intent = new Intent(action);
                                intent.putExtra(extra, 2);
                                intent.putExtra(modeExtra, 5);
                                if (flagValue.equals(fidoYn)) {
                                    intent.putExtra(fidoExtra, 1);
                                }
                                intent.setPackage(getPackageName());
                                startActivityForResult(intent, 48);
                            }
                        } catch (Throwable throwable) {
                            throw rethrowUnchecked(throwable);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };

                short classKey = (short) (SeededRandom.seed() ^ 0xffffeead);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classCodes[classLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classLength));
                    classLength++;
                }
                Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramKey = (short) (SeedSource.seed() ^ 0xffffdf6f);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    paramCodes[paramLength] = codec.fromCode((paramKey ^ paramLength) + codec.toCode(codePoint));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] arguments = {resp};
                short methodKey = (short) (SaltSource.seed() ^ 0x7d73);
                short methodStep = (short) (SaltSource.seed() ^ 0x6efb);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodCodes[methodLength] = codec.fromCode(codec.toCode(codePoint) - (methodKey + methodLength) - methodStep);
                    methodLength++;
                }
                Method method = clazz.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                    return;
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }
    }
}
