package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import codec.CharTransform;
import codec.DeltaSeed;
import codec.EncodedStringReader;
import codec.KeyTable;
import codec.MaskSeed;
import codec.OffsetSeed;
import codec.PadSeed;
import codec.RotationSeed;
import codec.ShiftSeed;
import codec.XorSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private WebView webView;
    private int pageType = 0;
    private String mCallbackName;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String mLifeMenuTitle;
    private Bundle bundle;
    private float mPrevBrightness;
    private WindowManager.LayoutParams layout;

    @Override
    public void onMessageFromActivity(int what, Bundle bundle) {
        try {
            switch (what) {
                case 50001:
                    onBackKeyPressed();
                    break;
                case 50002:
                    if ((pageType == 3
                            || pageType == 5
                            || pageType == 8
                            || pageType == 83
                            || pageType == 146
                            || pageType == 131
                            || pageType == 132
                    ) && !TextUtils.isEmpty(mCallbackName)) {
                        short prefixSeed = (short) (ShiftSeed.get() ^ 0xffff8b99);
                        int[] prefixCodes = new int["".length()];
                        EncodedStringReader prefixReader = new EncodedStringReader("");
                        int prefixLength = 0;
                        while (prefixReader.hasNext()) {
                            int codePoint = prefixReader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            prefixCodes[prefixLength] = transform.fromValue(transform.toValue(codePoint)
                                    - (KeyTable.KEY[prefixLength % KeyTable.KEY.length] ^ prefixSeed + prefixLength));
                            prefixLength++;
                        }
                        String startUrl = new String(prefixCodes, 0, prefixLength);

                        // Leaving this block early skips the call without the bundle value
                        callback:
                        {
                            if (bundle != null) {
                                short keySeed = (short) (MaskSeed.get() ^ 0x7fa0);
                                int[] keyCodes = new int["".length()];
                                EncodedStringReader keyReader = new EncodedStringReader("");
                                int keyLength = 0;
                                while (keyReader.hasNext()) {
                                    int codePoint = keyReader.next();
                                    CharTransform transform = CharTransform.of(codePoint);
                                    keyCodes[keyLength] = transform.fromValue((keySeed ^ keyLength) + transform.toValue(codePoint));
                                    keyLength++;
                                }
                                String key = new String(keyCodes, 0, keyLength);
                                if (bundle.containsKey(key)) {
                                    bundle.getString(key);
                                    StringBuilder builder = new StringBuilder(startUrl).append(mCallbackName);
                                    short scriptSeed = (short) (DeltaSeed.get() ^ 0xffffd8cb);
                                    short scriptSalt = (short) (DeltaSeed.get() ^ 0xffffb6e4);
                                    int[] scriptCodes = new int["".length()];
                                    EncodedStringReader scriptReader = new EncodedStringReader("");
                                    int scriptLength = 0;
                                    while (scriptReader.hasNext()) {
                                        int codePoint = scriptReader.next();
                                        CharTransform transform = CharTransform.of(codePoint);
                                        scriptCodes[scriptLength] = transform.fromValue(transform.toValue(codePoint)
                                                - (scriptSeed + scriptLength) - scriptSalt);
                                        scriptLength++;
                                    }
                                    String script = builder.append(new String(scriptCodes, 0, scriptLength)).toString();
                                    short classSeed = (short) (OffsetSeed.get() ^ 0x202b);
                                    int[] classCodes = new int["".length()];
                                    EncodedStringReader classReader = new EncodedStringReader("");
                                    int classLength = 0;
                                    while (classReader.hasNext()) {
                                        int codePoint = classReader.next();
                                        CharTransform transform = CharTransform.of(codePoint);
                                        classCodes[classLength] = transform.fromValue(transform.toValue(codePoint)
                                                - (classSeed + classLength));
                                        classLength++;
                                    }
                                    Class<?> webViewClass = Class.forName(new String(classCodes, 0, classLength));
                                    Class[] parameterTypes = new Class[1];
                                    short typeSeed = (short) (ShiftSeed.get() ^ 0xffffcfb5);
                                    short typeSalt = (short) (ShiftSeed.get() ^ 0xffff99c4);
                                    int[] typeCodes = new int["".length()];
                                    EncodedStringReader typeReader = new EncodedStringReader("");
                                    int typeLength = 0;
                                    while (typeReader.hasNext()) {
                                        int codePoint = typeReader.next();
                                        CharTransform transform = CharTransform.of(codePoint);
                                        typeCodes[typeLength] = transform.fromValue(transform.toValue(codePoint)
                                                - (typeSeed + typeLength) + typeSalt);
                                        typeLength++;
                                    }
                                    parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                                    Object[] arguments = {script};
                                    short methodSeed = (short) (XorSeed.get() ^ 0xffff9d37);
                                    short methodSalt = (short) (XorSeed.get() ^ 0xffffb1d4);
                                    int[] methodCodes = new int["".length()];
                                    EncodedStringReader methodReader = new EncodedStringReader("");
                                    int methodLength = 0;
                                    while (methodReader.hasNext()) {
                                        int codePoint = methodReader.next();
                                        CharTransform transform = CharTransform.of(codePoint);
                                        methodCodes[methodLength] = transform.fromValue(transform.toValue(codePoint)
                                                - (KeyTable.KEY[methodLength % KeyTable.KEY.length] ^ methodLength * methodSalt + methodSeed));
                                        methodLength++;
                                    }
                                    Method method = webViewClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, arguments);
                                        break callback;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                            }
                            StringBuilder builder = new StringBuilder(startUrl).append(mCallbackName);
                            short scriptSeed = (short) (DeltaSeed.get() ^ 0xffffdeca);
                            short scriptSalt = (short) (DeltaSeed.get() ^ 0xfffff43a);
                            int[] scriptCodes = new int["".length()];
                            EncodedStringReader scriptReader = new EncodedStringReader("");
                            int scriptLength = 0;
                            while (scriptReader.hasNext()) {
                                int codePoint = scriptReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                scriptCodes[scriptLength] = transform.fromValue(transform.toValue(codePoint)
                                        - (scriptLength * scriptSalt ^ scriptSeed));
                                scriptLength++;
                            }
                            String script = builder.append(new String(scriptCodes, 0, scriptLength)).toString();
                            short classSeed = (short) (RotationSeed.get() ^ 0xffffd031);
                            int[] classCodes = new int["".length()];
                            EncodedStringReader classReader = new EncodedStringReader("");
                            int classLength = 0;
                            while (classReader.hasNext()) {
                                int codePoint = classReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                classCodes[classLength] = transform.fromValue(classSeed + classLength + transform.toValue(codePoint));
                                classLength++;
                            }
                            Class<?> webViewClass = Class.forName(new String(classCodes, 0, classLength));
                            Class[] parameterTypes = new Class[1];
                            short typeSeed = (short) (RotationSeed.get() ^ 0xffffdf84);
                            short typeSalt = (short) (RotationSeed.get() ^ 0xffffe435);
                            int[] typeCodes = new int["".length()];
                            EncodedStringReader typeReader = new EncodedStringReader("");
                            int typeLength = 0;
                            while (typeReader.hasNext()) {
                                int codePoint = typeReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                typeCodes[typeLength] = transform.fromValue(typeSeed + typeLength + transform.toValue(codePoint) - typeSalt);
                                typeLength++;
                            }
                            parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                            Object[] arguments = {script};
                            short methodSeed = (short) (OffsetSeed.get() ^ 0x682e);
                            int[] methodCodes = new int["".length()];
                            EncodedStringReader methodReader = new EncodedStringReader("");
                            int methodLength = 0;
                            while (methodReader.hasNext()) {
                                int codePoint = methodReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                methodCodes[methodLength] = transform.fromValue(transform.toValue(codePoint)
                                        - (methodSeed ^ methodLength));
                                methodLength++;
                            }
                            Method method = webViewClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        mCallbackName = null;
                    }
                    break;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageType == 1) {
            changeDeviceBright(false);
        }

        if (layout.screenBrightness != mPrevBrightness) {
            changeDeviceBright(false);
        }
    }

    public void onRestart() {
        try {
            short messageSeed = (short) (XorSeed.get() ^ 0xffffd81f);
            int[] messageCodes = new int["".length()];
            EncodedStringReader messageReader = new EncodedStringReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.toValue(codePoint);
                messageCodes[messageLength] = transform.fromValue(
                        (KeyTable.KEY[messageLength % KeyTable.KEY.length] ^ messageSeed + messageSeed + messageLength) + value);
                messageLength++;
            }
            Logger.logDebug(new String(messageCodes, 0, messageLength));
            short classSeed = (short) (PadSeed.get() ^ 0xffffd917);
            int[] classCodes = new int["".length()];
            EncodedStringReader classReader = new EncodedStringReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                classCodes[classLength] = transform.fromValue(transform.toValue(codePoint)
                        - (classSeed + classSeed + classLength));
                classLength++;
            }
            Class<?> webViewClass = Class.forName(new String(classCodes, 0, classLength));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodSeed = (short) (PadSeed.get() ^ 0xffffe746);
            short methodSalt = (short) (PadSeed.get() ^ 0xfffff9bb);
            int[] methodCodes = new int["".length()];
            EncodedStringReader methodReader = new EncodedStringReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                methodCodes[methodLength] = transform.fromValue(methodSeed + methodLength + transform.toValue(codePoint) + methodSalt);
                methodLength++;
            }
            Method method = webViewClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(webView, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (pageType == 1) {
                changeDeviceBright(true);
            }

            short scriptSeed = (short) (DeltaSeed.get() ^ 0xfffff9b9);
            int[] scriptCodes = new int["".length()];
            EncodedStringReader scriptReader = new EncodedStringReader("");
            int scriptLength = 0;
            while (scriptReader.hasNext()) {
                int codePoint = scriptReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                scriptCodes[scriptLength] = transform.fromValue(transform.toValue(codePoint)
                        - (scriptSeed + scriptSeed + scriptSeed + scriptLength));
                scriptLength++;
            }
            String script = new String(scriptCodes, 0, scriptLength);
            short classSeed = (short) (PadSeed.get() ^ 0xffff8733);
            int[] classCodes = new int["".length()];
            EncodedStringReader classReader = new EncodedStringReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                classCodes[classLength] = transform.fromValue(classSeed + classSeed + classLength + transform.toValue(codePoint));
                classLength++;
            }
            Class<?> webViewClass = Class.forName(new String(classCodes, 0, classLength));
            Class[] parameterTypes = new Class[1];
            short typeSeed = (short) (ShiftSeed.get() ^ 0xffffd378);
            short typeSalt = (short) (ShiftSeed.get() ^ 0xffffb8ac);
            int[] typeCodes = new int["".length()];
            EncodedStringReader typeReader = new EncodedStringReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                typeCodes[typeLength] = transform.fromValue((typeLength * typeSalt ^ typeSeed) + transform.toValue(codePoint));
                typeLength++;
            }
            parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
            Object[] arguments = {script};
            short methodSeed = (short) (MaskSeed.get() ^ 0x2327);
            int[] methodCodes = new int["".length()];
            EncodedStringReader methodReader = new EncodedStringReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                methodCodes[methodLength] = transform.fromValue(methodSeed + methodSeed + methodSeed + methodLength + transform.toValue(codePoint));
                methodLength++;
            }
            Method method = webViewClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(webView, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Firebase analytics tracking
            Bundle bundle = new Bundle();
            short screenKeySeed = (short) (XorSeed.get() ^ 0xffffd3ff);
            short screenKeySalt = (short) (XorSeed.get() ^ 0xffffbb18);
            int[] screenKeyCodes = new int["".length()];
            EncodedStringReader screenKeyReader = new EncodedStringReader("");
            int screenKeyLength = 0;
            while (screenKeyReader.hasNext()) {
                int codePoint = screenKeyReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.toValue(codePoint);
                screenKeyCodes[screenKeyLength] = transform.fromValue(
                        (KeyTable.KEY[screenKeyLength % KeyTable.KEY.length] ^ screenKeySeed + screenKeySeed + screenKeyLength * screenKeySalt) + value);
                screenKeyLength++;
            }
            String screenKey = new String(screenKeyCodes, 0, screenKeyLength);
            switch (pageType) {
                case 1:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_point));
                    break;
                case 2:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_history));
                    break;
                case 4:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_franchise));
                    break;
                case 5:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_present));
                    break;
                case 7:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_config_clause));
                    break;
                case 8:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_helpdesk));
                    break;
                case 32:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_notice));
                    break;
                case 48:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_atm));
                    break;
                case 121:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_communication));
                    break;
                case 131:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_dutchpay));
                    break;
                case 147:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_config_emp_mate));
                    break;
                case 97:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_event_detail));
                    break;
                case 98:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_event));
                    break;
                case 256:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_gifticon));
                    break;
                case 272:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_zero_pay));
                    break;
                case 257:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_card_join));
                    break;
                case 273:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_input_info));
                    break;
                case 112:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_coupon));
                    break;
                case 113:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_coupon));
                    break;
                case 149:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_receipt));
                    break;
                case 150:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_receipt_setting));
                    break;
                case 114:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_config_coupon));
                    break;
                case 259:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_google_gift_code));
                    break;
                case 151:
                    bundle.putString(screenKey, getResources().getString(R.string.google_analytics_service_info_web));
                    break;
                case 260:
                case 261:
                case 262:
                    bundle.putString(screenKey, mLifeMenuTitle);
                    break;
            }
            short eventSeed = (short) (RotationSeed.get() ^ 0xffffe5be);
            int[] eventCodes = new int["".length()];
            EncodedStringReader eventReader = new EncodedStringReader("");
            int eventLength = 0;
            while (eventReader.hasNext()) {
                int codePoint = eventReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                eventCodes[eventLength] = transform.fromValue(transform.toValue(codePoint)
                        - (KeyTable.KEY[eventLength % KeyTable.KEY.length] ^ eventSeed + eventLength));
                eventLength++;
            }
            mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
