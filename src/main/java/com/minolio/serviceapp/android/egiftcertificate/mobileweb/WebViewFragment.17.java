package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private Bundle bundle;
    private String mCallback;
    private String mIntentParamTitle;
    private String mIntentParamUrl;
    private String mMaxUserCount;
    private String mPopupYn;
    private String mSaveImageFileName;
    private String mSaveImageUrl;
    private String mSelectedUserCount;
    private String smartStoreData1;
    private String smartStoreId;
    private WebView webView;
    private String strPhoneNumber;

    // Every label used below is decoded at runtime from its protected form.
    public void callRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        try {
            switch (requestCode) {

                case 2:
                    if (result.length > 0 && result[0] != 0) {
                        onApplicationSetting(2, getResources().getString(R.string.permission_call));
                    }
                    break;

                case 4: {
                    if (result.length > 0 && result[0] != 0) {
                        StringBuilder builder = new StringBuilder().append(mIntentParamUrl);
                        short suffixKey = (short) (SeedState.getRandomSeed() ^ 0xe32);
                        short suffixStep = (short) (SeedState.getRandomSeed() ^ 0x1152);
                        int[] suffixChars = new int["".length()];
                        CharCursor suffixCursor = new CharCursor("");
                        int suffixLength = 0;
                        while (suffixCursor.hasNext()) {
                            int codePoint = suffixCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            suffixChars[suffixLength] = codec.decode(suffixKey + suffixLength + codec.encode(codePoint) + suffixStep);
                            suffixLength++;
                        }
                        mIntentParamUrl = builder.append(new String(suffixChars, 0, suffixLength)).toString();
                    }
                    FragmentActivity activity = getActivity();
                    Intent intent = new Intent(activity, BreakdownDetail.class);
                    intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, mIntentParamUrl);
                    intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, mIntentParamTitle);
                    intent.setPackage(getActivity().getPackageName());
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    break;
                }

                case 10:
                    if (result.length > 0 && result[0] == 0) {
                        Utils.openUrlByReflection(getActivity(), strPhoneNumber);
                    }
                    break;

                case 12: {
                    String callbackKey = decodeCallbackKey();
                    if (result.length > 0 && result[0] != 0) {
                        doThrowDirect();
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        Bundle bundle = new Bundle();
                        short countKey = (short) (SeededRandom.getRandomInt() ^ 0xffff8473);
                        int[] countChars = new int["".length()];
                        CharCursor countCursor = new CharCursor("");
                        int countLength = 0;
                        while (countCursor.hasNext()) {
                            int codePoint = countCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            countChars[countLength] = codec.decode(codec.encode(codePoint) - (countKey + countKey + countLength));
                            countLength++;
                        }
                        bundle.putString(new String(countChars, 0, countLength), mSelectedUserCount);
                        bundle.putString(callbackKey, mCallback);
                        addNextPageCommitLoss(70005, bundle);
                    }
                    break;
                }

                case 20: {
                    int resultCount = result.length;
                    short argumentKey = (short) (OffsetSource.seed() ^ 0x50d4);
                    int[] argumentChars = new int["".length()];
                    CharCursor argumentCursor = new CharCursor("");
                    int argumentLength = 0;
                    while (argumentCursor.hasNext()) {
                        int codePoint = argumentCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        argumentChars[argumentLength] = codec.decode(argumentKey + argumentKey + argumentKey + argumentLength + codec.encode(codePoint));
                        argumentLength++;
                    }
                    String argument = new String(argumentChars, 0, argumentLength);
                    if (resultCount > 0) {
                        // Only the last result decides.
                        int granted = 0;
                        for (int index = 0; index < result.length; index++) {
                            granted = result[index] == 0 ? 1 : 0;
                        }
                        if (granted != 0) {
                            short logKey = (short) (SaltSource.seed() ^ 0xffff82d1);
                            short logStep = (short) (SaltSource.seed() ^ 0xffffe3bc);
                            int[] logChars = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int codePoint = logCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                int encoded = codec.encode(codePoint);
                                logChars[logLength] = codec.decode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logKey + logKey + logLength * logStep) + encoded);
                                logLength++;
                            }
                            Logger.logDebug(new String(logChars, 0, logLength));
                            WebView webView = this.webView;
                            short grantedKey = (short) (MaskSource.seed() ^ 0xffffad52);
                            int[] grantedChars = new int["".length()];
                            CharCursor grantedCursor = new CharCursor("");
                            int grantedLength = 0;
                            while (grantedCursor.hasNext()) {
                                int codePoint = grantedCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                grantedChars[grantedLength] = codec.decode(codec.encode(codePoint) - (KeyTable.KEYS[grantedLength % KeyTable.KEYS.length] ^ grantedKey + grantedLength));
                                grantedLength++;
                            }
                            String grantedArgument = new String(grantedChars, 0, grantedLength);
                            short classKey = (short) (ShiftSource.nextInt() ^ 0x4db0);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int codePoint = classCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                classChars[classLength] = codec.decode((classKey ^ classLength) + codec.encode(codePoint));
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] parameterTypes = new Class[1];
                            short parameterKey = (short) (RandomSource.nextSeed() ^ 0xffffd76c);
                            short parameterStep = (short) (RandomSource.nextSeed() ^ 0xffffcb46);
                            int[] parameterChars = new int["".length()];
                            CharCursor parameterCursor = new CharCursor("");
                            int parameterLength = 0;
                            while (parameterCursor.hasNext()) {
                                int codePoint = parameterCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                parameterChars[parameterLength] = codec.decode(codec.encode(codePoint) - (parameterKey + parameterLength) - parameterStep);
                                parameterLength++;
                            }
                            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                            Object[] arguments = {grantedArgument};
                            short methodKey = (short) (SeedState.getRandomSeed() ^ 0x785f);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int codePoint = methodCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                methodChars[methodLength] = codec.decode(codec.encode(codePoint) - (methodKey + methodLength));
                                methodLength++;
                            }
                            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } else {
                            WebView webView = this.webView;
                            short classKey = (short) (ShiftSource.nextInt() ^ 0x33c0);
                            short classStep = (short) (ShiftSource.nextInt() ^ 0x63e4);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int codePoint = classCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                classChars[classLength] = codec.decode(codec.encode(codePoint) - (classKey + classLength) + classStep);
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] parameterTypes = new Class[1];
                            short parameterKey = (short) (SeedRegistry.seed() ^ 0xffff9827);
                            short parameterStep = (short) (SeedRegistry.seed() ^ 0xffffa9d0);
                            int[] parameterChars = new int["".length()];
                            CharCursor parameterCursor = new CharCursor("");
                            int parameterLength = 0;
                            while (parameterCursor.hasNext()) {
                                int codePoint = parameterCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                parameterChars[parameterLength] = codec.decode(codec.encode(codePoint) - (KeyTable.KEYS[parameterLength % KeyTable.KEYS.length] ^ parameterLength * parameterStep + parameterKey));
                                parameterLength++;
                            }
                            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                            Object[] arguments = {argument};
                            short methodKey = (short) (SeededRandom.getRandomInt() ^ 0xffffbe6b);
                            short methodStep = (short) (SeededRandom.getRandomInt() ^ 0xffffbef5);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int codePoint = methodCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                methodChars[methodLength] = codec.decode(codec.encode(codePoint) - (methodLength * methodStep ^ methodKey));
                                methodLength++;
                            }
                            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    } else {
                        short logKey = (short) (OffsetSource.seed() ^ 0x4d9b);
                        int[] logChars = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int codePoint = logCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            logChars[logLength] = codec.decode(logKey + logLength + codec.encode(codePoint));
                            logLength++;
                        }
                        Logger.logDebug(new String(logChars, 0, logLength));
                        WebView webView = this.webView;
                        short classKey = (short) (ShiftSource.nextInt() ^ 0x301e);
                        short classStep = (short) (ShiftSource.nextInt() ^ 0x5707);
                        int[] classChars = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classLength = 0;
                        while (classCursor.hasNext()) {
                            int codePoint = classCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            classChars[classLength] = codec.decode(classKey + classLength + codec.encode(codePoint) - classStep);
                            classLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                        Class[] parameterTypes = new Class[1];
                        short parameterKey = (short) (OffsetSource.seed() ^ 0xe7e);
                        int[] parameterChars = new int["".length()];
                        CharCursor parameterCursor = new CharCursor("");
                        int parameterLength = 0;
                        while (parameterCursor.hasNext()) {
                            int codePoint = parameterCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            parameterChars[parameterLength] = codec.decode(codec.encode(codePoint) - (parameterKey ^ parameterLength));
                            parameterLength++;
                        }
                        parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                        Object[] arguments = {argument};
                        short methodKey = (short) (SeedRegistry.seed() ^ 0xffffeb94);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int codePoint = methodCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            int encoded = codec.encode(codePoint);
                            methodChars[methodLength] = codec.decode((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + encoded);
                            methodLength++;
                        }
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    break;
                }

                case 7: {
                    if (result.length > 0 && result[0] == 0) {
                        short actionKey = (short) (ShiftSource.nextInt() ^ 0x509a);
                        short actionStep = (short) (ShiftSource.nextInt() ^ 0x2499);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            actionChars[actionLength] = codec.decode(actionKey + actionLength + codec.encode(codePoint) + actionStep);
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {
                        short actionKey = (short) (ShiftSource.nextInt() ^ 0x6e4e);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            actionChars[actionLength] = codec.decode(codec.encode(codePoint) - (actionKey + actionKey + actionKey + actionLength));
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    }
                    break;
                }

                case 8: {
                    if (result.length > 0 && result[0] == 0) {
                        short actionKey = (short) (RandomSource.nextSeed() ^ 0xffffe81a);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            actionChars[actionLength] = codec.decode(actionKey + actionKey + actionLength + codec.encode(codePoint));
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {
                        short actionKey = (short) (ShiftSource.nextInt() ^ 0x15a9);
                        short actionStep = (short) (ShiftSource.nextInt() ^ 0x43e);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            actionChars[actionLength] = codec.decode((actionLength * actionStep ^ actionKey) + codec.encode(codePoint));
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    }
                    break;
                }

                case 23: {
                    if (result.length > 0 && result[0] == 0) {
                        short actionKey = (short) (MaskSource.seed() ^ 0xffffcb85);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            int encoded = codec.encode(codePoint);
                            actionChars[actionLength] = codec.decode((KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionKey + actionLength) + encoded);
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {
                        short actionKey = (short) (SeedRegistry.seed() ^ 0xffff90ed);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            actionChars[actionLength] = codec.decode(codec.encode(codePoint) - (actionKey + actionKey + actionLength));
                            actionLength++;
                        }
                        Intent intent = new Intent(new String(actionChars, 0, actionLength));
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    }
                    break;
                }

                case 24: {
                    if (result.length > 0 && result[0] == 0) {
                        checkLocationWithAddr(mPopupYn);
                    } else {
                        short logKey = (short) (SeedState.getRandomSeed() ^ 0x7a93);
                        short logStep = (short) (SeedState.getRandomSeed() ^ 0x317e);
                        int[] logChars = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int codePoint = logCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            logChars[logLength] = codec.decode(codec.encode(codePoint) - (logLength * logStep ^ logKey));
                            logLength++;
                        }
                        String logMessage = new String(logChars, 0, logLength);
                        Logger.logDebug(logMessage);
                        WebView webView = this.webView;
                        short classKey = (short) (RandomSource.nextSeed() ^ 0xffff8586);
                        int[] classChars = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classLength = 0;
                        while (classCursor.hasNext()) {
                            int codePoint = classCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            classChars[classLength] = codec.decode(classKey + classLength + codec.encode(codePoint));
                            classLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                        Class[] parameterTypes = new Class[1];
                        short parameterKey = (short) (RandomSource.nextSeed() ^ 0xffffacd8);
                        short parameterStep = (short) (RandomSource.nextSeed() ^ 0xfffff3d4);
                        int[] parameterChars = new int["".length()];
                        CharCursor parameterCursor = new CharCursor("");
                        int parameterLength = 0;
                        while (parameterCursor.hasNext()) {
                            int codePoint = parameterCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            parameterChars[parameterLength] = codec.decode(parameterKey + parameterLength + codec.encode(codePoint) - parameterStep);
                            parameterLength++;
                        }
                        parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                        Object[] arguments = {logMessage};
                        short methodKey = (short) (SaltSource.seed() ^ 0xfffff7af);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int codePoint = methodCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            methodChars[methodLength] = codec.decode(codec.encode(codePoint) - (methodKey ^ methodLength));
                            methodLength++;
                        }
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    break;
                }

                case 16: {
                    String callbackKey = decodeCallbackKey();
                    if (result.length > 0 && result[0] != 0) {
                        doThrowDirectCoupon();
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                    }
                    Bundle bundle = new Bundle();
                    short countKey = (short) (SeedState.getRandomSeed() ^ 0x710e);
                    short countStep = (short) (SeedState.getRandomSeed() ^ 0x407a);
                    int[] countChars = new int["".length()];
                    CharCursor countCursor = new CharCursor("");
                    int countLength = 0;
                    while (countCursor.hasNext()) {
                        int codePoint = countCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        countChars[countLength] = codec.decode(codec.encode(codePoint) - (KeyTable.KEYS[countLength % KeyTable.KEYS.length] ^ countLength * countStep + countKey));
                        countLength++;
                    }
                    bundle.putString(new String(countChars, 0, countLength), mMaxUserCount);
                    bundle.putString(callbackKey, mCallback);
                    addNextPageCommitLoss(70006, bundle);
                    break;
                }

                case 17:
                    if (result.length > 0 && result[0] == 0) {
                        FragmentActivity activity = getActivity();
                        String mSaveImageUrl = this.mSaveImageUrl;
                        String mSaveImageFileName = this.mSaveImageFileName;
                        new DownloadThread(activity, mSaveImageUrl, mSaveImageFileName).start();
                    }
                    break;

                case 18: {
                    if (result.length > 0 && result[0] == 0) {
                        // Opens the smart store screen that matches smartStoreId.
                        short firstIdKey = (short) (OffsetSource.seed() ^ 0x2702);
                        short firstIdStep = (short) (OffsetSource.seed() ^ 0x112e);
                        int[] firstIdChars = new int["".length()];
                        CharCursor firstIdCursor = new CharCursor("");
                        int firstIdLength = 0;
                        while (firstIdCursor.hasNext()) {
                            int codePoint = firstIdCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            firstIdChars[firstIdLength] = codec.decode((firstIdLength * firstIdStep ^ firstIdKey) + codec.encode(codePoint));
                            firstIdLength++;
                        }
                        boolean matchesFirst = new String(firstIdChars, 0, firstIdLength).equals(smartStoreId);
                        short actionKey = (short) (SaltSource.seed() ^ 0xffffd4f8);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            actionChars[actionLength] = codec.decode(actionKey + actionKey + actionKey + actionLength + codec.encode(codePoint));
                            actionLength++;
                        }
                        String action = new String(actionChars, 0, actionLength);
                        short typeKey = (short) (OffsetSource.seed() ^ 0x49ce);
                        short typeStep = (short) (OffsetSource.seed() ^ 0xda3);
                        int[] typeChars = new int["".length()];
                        CharCursor typeCursor = new CharCursor("");
                        int typeLength = 0;
                        while (typeCursor.hasNext()) {
                            int codePoint = typeCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            int encoded = codec.encode(codePoint);
                            typeChars[typeLength] = codec.decode((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeKey + typeLength * typeStep) + encoded);
                            typeLength++;
                        }
                        String typeName = new String(typeChars, 0, typeLength);
                        Intent intent;
                        if (matchesFirst) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(typeName, 1);
                            short dataKey = (short) (SaltSource.seed() ^ 0xffffca8e);
                            int[] dataChars = new int["".length()];
                            CharCursor dataCursor = new CharCursor("");
                            int dataLength = 0;
                            while (dataCursor.hasNext()) {
                                int codePoint = dataCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                dataChars[dataLength] = codec.decode(codec.encode(codePoint) - (KeyTable.KEYS[dataLength % KeyTable.KEYS.length] ^ dataKey + dataLength));
                                dataLength++;
                            }
                            bundle.putString(new String(dataChars, 0, dataLength), smartStoreData1);
                            intent = new Intent(action);
                            intent.putExtras(bundle);
                        } else {
                            short secondIdKey = (short) (SeedState.getRandomSeed() ^ 0x5cac);
                            int[] secondIdChars = new int["".length()];
                            CharCursor secondIdCursor = new CharCursor("");
                            int secondIdLength = 0;
                            while (secondIdCursor.hasNext()) {
                                int codePoint = secondIdCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                secondIdChars[secondIdLength] = codec.decode((secondIdKey ^ secondIdLength) + codec.encode(codePoint));
                                secondIdLength++;
                            }
                            if (new String(secondIdChars, 0, secondIdLength).equals(smartStoreId)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt(typeName, 2);
                                short dataKey = (short) (SeededRandom.getRandomInt() ^ 0xffffa7b1);
                                short dataStep = (short) (SeededRandom.getRandomInt() ^ 0xffffb5e1);
                                int[] dataChars = new int["".length()];
                                CharCursor dataCursor = new CharCursor("");
                                int dataLength = 0;
                                while (dataCursor.hasNext()) {
                                    int codePoint = dataCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                    dataChars[dataLength] = codec.decode(codec.encode(codePoint) - (dataKey + dataLength) - dataStep);
                                    dataLength++;
                                }
                                bundle.putString(new String(dataChars, 0, dataLength), smartStoreData1);
                                intent = new Intent(action);
                                intent.putExtras(bundle);
                            } else {
                                short thirdIdKey = (short) (RandomSource.nextSeed() ^ 0xfffff420);
                                int[] thirdIdChars = new int["".length()];
                                CharCursor thirdIdCursor = new CharCursor("");
                                int thirdIdLength = 0;
                                while (thirdIdCursor.hasNext()) {
                                    int codePoint = thirdIdCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                    thirdIdChars[thirdIdLength] = codec.decode(codec.encode(codePoint) - (thirdIdKey + thirdIdLength));
                                    thirdIdLength++;
                                }
                                if (new String(thirdIdChars, 0, thirdIdLength).equals(smartStoreId)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(typeName, 3);
                                    intent = new Intent(action);
                                    intent.putExtras(bundle);
                                } else {
                                    short fourthIdKey = (short) (OffsetSource.seed() ^ 0x7859);
                                    short fourthIdStep = (short) (OffsetSource.seed() ^ 0x7442);
                                    int[] fourthIdChars = new int["".length()];
                                    CharCursor fourthIdCursor = new CharCursor("");
                                    int fourthIdLength = 0;
                                    while (fourthIdCursor.hasNext()) {
                                        int codePoint = fourthIdCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                        fourthIdChars[fourthIdLength] = codec.decode(codec.encode(codePoint) - (fourthIdKey + fourthIdLength) + fourthIdStep);
                                        fourthIdLength++;
                                    }
                                    if (new String(fourthIdChars, 0, fourthIdLength).equals(smartStoreId)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt(typeName, 4);
                                        intent = new Intent(action);
                                        intent.putExtras(bundle);
                                    } else {
                                        intent = null;
                                    }
                                }
                            }
                        }
                        if (intent != null) {
                            intent.setPackage(getActivity().getPackageName());
                            startActivityForResult(intent, 42);
                        }
                        break;
                    }
                    FragmentActivity activity = getActivity();
                    new SSGAlertDialog.Builder(activity)
                            .setMessage(R.string.smart_store_camera_permission_message)
                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    break;
                }

                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Bundle key under which the callback is passed on.
    private String decodeCallbackKey() {
        short callbackKey = (short) (SeedRegistry.seed() ^ 0xffffe6b7);
        int[] callbackChars = new int["".length()];
        CharCursor callbackCursor = new CharCursor("");
        int callbackLength = 0;
        while (callbackCursor.hasNext()) {
            int codePoint = callbackCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint);
            callbackChars[callbackLength] = codec.decode(callbackKey + callbackKey + callbackLength + codec.encode(codePoint));
            callbackLength++;
        }
        return new String(callbackChars, 0, callbackLength);
    }
}
