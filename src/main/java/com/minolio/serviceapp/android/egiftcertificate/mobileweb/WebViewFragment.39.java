package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyRandom;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private WebView webView;
    private View view;
    private Bundle bundle;

    private String mMaxUserCount;
    private String mCallback;

    private final Handler handler = new Handler();

    private class JsHandler {
        @JavascriptInterface
        public void showCouponAddressBook(String maxUserCount, String callback) {
            try {
                short prefixKey = (short) (SeedProvider.getRandomSeed() ^ 0x4698);
                short prefixStep = (short) (SeedProvider.getRandomSeed() ^ 0x5ba0);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixLength) + prefixStep);
                    prefixLength++;
                }
                String logPrefix = new String(prefixCodes, 0, prefixLength);
                Logger.logDebug(new StringBuilder(logPrefix).append(callback).toString());
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {

                    @Override
                    public void run() {
                        final String[] permissions = new String[1];
                        short permissionKey = (short) (SeededRandom.getRandomInt() ^ 0xffffba7b);
                        short permissionStep = (short) (SeededRandom.getRandomInt() ^ 0xffffe66d);
                        int[] permissionCodes = new int["".length()];
                        CharCursor permissionCursor = new CharCursor("");
                        int permissionLength = 0;
                        while (permissionCursor.hasNext()) {
                            int ch = permissionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            permissionCodes[permissionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[permissionLength % KeyTable.KEYS.length] ^ permissionLength * permissionStep + permissionKey));
                            permissionLength++;
                        }
                        permissions[0] = new String(permissionCodes, 0, permissionLength);

                        mMaxUserCount = maxUserCount;
                        mCallback = callback;

                        if(!Utils.hasPermission(getActivity(), permissions[0])) {
                            ActivityCompat.requestPermissions(getActivity(), permissions, 16);
                        } else {
                            Bundle bundle = new Bundle();
                            String maxUserCountValue = mMaxUserCount;
                            short countKey = (short) (SeedProvider.getRandomSeed() ^ 0x1812);
                            short countStep = (short) (SeedProvider.getRandomSeed() ^ 0x2345);
                            int[] countCodes = new int["".length()];
                            CharCursor countCursor = new CharCursor("");
                            int countLength = 0;
                            while (countCursor.hasNext()) {
                                int ch = countCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                countCodes[countLength] = codec.fromCode(codec.toCode(ch) - (countLength * countStep ^ countKey));
                                countLength++;
                            }
                            bundle.putString(new String(countCodes, 0, countLength), maxUserCountValue);
                            String callbackValue = mCallback;
                            short callbackKey = (short) (SeedSource.nextSeed() ^ 0xffffc1fb);
                            int[] callbackCodes = new int["".length()];
                            CharCursor callbackCursor = new CharCursor("");
                            int callbackLength = 0;
                            while (callbackCursor.hasNext()) {
                                int ch = callbackCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                callbackCodes[callbackLength] = codec.fromCode(callbackKey + callbackLength + codec.toCode(ch));
                                callbackLength++;
                            }
                            bundle.putString(new String(callbackCodes, 0, callbackLength), callbackValue);
                            addNextPageCommitLoss(70006, bundle);
                        }
                    }
                };
                // Resolve the handler's method by decoded names and invoke it with the task
                short classKey = (short) (RandomSource.nextValue() ^ 0xffffef17);
                short classStep = (short) (RandomSource.nextValue() ^ 0xffffd782);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classLength * classStep + classKey));
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] paramTypes = new Class[1];
                short paramKey = (short) (SeedRegistry.currentSeed() ^ 0xffffe0d2);
                short paramStep = (short) (SeedRegistry.currentSeed() ^ 0xffffaed4);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramLength] = codec.fromCode(codec.toCode(ch) - (paramLength * paramStep ^ paramKey));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] args = {task};
                short methodKey = (short) (SeededRandom.getRandomInt() ^ 0xffffdbcc);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    methodCodes[methodLength] = codec.fromCode(methodKey + methodLength + codec.toCode(ch));
                    methodLength++;
                }
                Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @JavascriptInterface
        public void showServerCheckMsg(final String title, final String startDay, final String startTime, final String endDay, final String endTime, final String callBack){
            try {
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {

                        short outputKey = (short) (SeedSource.nextSeed() ^ 0xffffdcac);
                        int[] outputCodes = new int["".length()];
                        CharCursor outputCursor = new CharCursor("");
                        int outputLength = 0;
                        while (outputCursor.hasNext()) {
                            int ch = outputCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            outputCodes[outputLength] = codec.fromCode(codec.toCode(ch) - (outputKey ^ outputLength));
                            outputLength++;
                        }
                        String DEFAULT_PATTERN = new String(outputCodes, 0, outputLength);
                        short inputKey = (short) (SeedSource.nextSeed() ^ 0xffff8c19);
                        int[] inputCodes = new int["".length()];
                        CharCursor inputCursor = new CharCursor("");
                        int inputLength = 0;
                        while (inputCursor.hasNext()) {
                            int ch = inputCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            inputCodes[inputLength] = codec.fromCode((KeyTable.KEYS[inputLength % KeyTable.KEYS.length] ^ inputKey + inputKey + inputLength) + code);
                            inputLength++;
                        }
                        String inputPattern = new String(inputCodes, 0, inputLength);

                        String desc = "";
                        try{

                            SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);

                            String strStart = startDay + new SimpleDateFormat(DEFAULT_PATTERN).format( sdf.parse(startTime));
                            String strEnd = endDay + new SimpleDateFormat(DEFAULT_PATTERN).format( sdf.parse(endTime));

                            desc = getActivity().getString(R.string.urgentNoticeMessage, strStart, strEnd);

                        }catch(Exception e){
                            Logger.logThrowable(e);
                        }


                        if(!TextUtils.isEmpty(desc)){

                            new SSGAlertDialog.Builder(getActivity()).setTitle(title)
                                    .setMessage(desc).setMessageTextSize(14.0F)
                                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                if(callBack != null && !"".equals(callBack)){
                                                    WebView view = webView;
                                                    short scriptKey = (short) (SeedState.getKey() ^ 0xfffff7fa);
                                                    short scriptStep = (short) (SeedState.getKey() ^ 0xfffff4ff);
                                                    int[] scriptCodes = new int["".length()];
                                                    CharCursor scriptCursor = new CharCursor("");
                                                    int scriptLength = 0;
                                                    while (scriptCursor.hasNext()) {
                                                        int ch = scriptCursor.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        scriptCodes[scriptLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[scriptLength % KeyTable.KEYS.length] ^ scriptLength * scriptStep + scriptKey));
                                                        scriptLength++;
                                                    }
                                                    String scriptPrefix = new String(scriptCodes, 0, scriptLength);
                                                    String script = new StringBuilder(scriptPrefix).append(callBack).toString();
                                                    // Resolve the web view's method by decoded names and invoke it with the script
                                                    short classKey = (short) (SeedRegistry.currentSeed() ^ 0xffffd98a);
                                                    short classStep = (short) (SeedRegistry.currentSeed() ^ 0xffffed77);
                                                    int[] classCodes = new int["".length()];
                                                    CharCursor classCursor = new CharCursor("");
                                                    int classLength = 0;
                                                    while (classCursor.hasNext()) {
                                                        int ch = classCursor.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classLength * classStep ^ classKey));
                                                        classLength++;
                                                    }
                                                    Class<?> webViewClass = Class.forName(new String(classCodes, 0, classLength));
                                                    Class[] paramTypes = new Class[1];
                                                    short paramKey = (short) (KeyRandom.nextKey() ^ 0x204a);
                                                    int[] paramCodes = new int["".length()];
                                                    CharCursor paramCursor = new CharCursor("");
                                                    int paramLength = 0;
                                                    while (paramCursor.hasNext()) {
                                                        int ch = paramCursor.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        paramCodes[paramLength] = codec.fromCode(paramKey + paramLength + codec.toCode(ch));
                                                        paramLength++;
                                                    }
                                                    paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                                                    Object[] args = {script};
                                                    short methodKey = (short) (MersenneRandom.nextInt() ^ 0x5633);
                                                    short methodStep = (short) (MersenneRandom.nextInt() ^ 0x13a0);
                                                    int[] methodCodes = new int["".length()];
                                                    CharCursor methodCursor = new CharCursor("");
                                                    int methodLength = 0;
                                                    while (methodCursor.hasNext()) {
                                                        int ch = methodCursor.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        methodCodes[methodLength] = codec.fromCode(methodKey + methodLength + codec.toCode(ch) - methodStep);
                                                        methodLength++;
                                                    }
                                                    Method method = webViewClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                                                    try {
                                                        method.setAccessible(true);
                                                        method.invoke(view, args);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getCause();
                                                    }
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw rethrow$(undeclared$);
                                            }

                                        }

                                        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                                            throw (T) thrown;
                                        }
                                    }).create().show();
                        }
                    }
                };
                // Resolve the handler's method by decoded names and invoke it with the task
                short classKey = (short) (SeededRandom.getRandomInt() ^ 0xffffe658);
                short classStep = (short) (SeededRandom.getRandomInt() ^ 0xfffff007);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.fromCode(classKey + classLength + codec.toCode(ch) - classStep);
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] paramTypes = new Class[1];
                short paramKey = (short) (SeedProvider.getRandomSeed() ^ 0x5430);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramLength] = codec.fromCode(codec.toCode(ch) - (paramKey ^ paramLength));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] args = {task};
                short methodKey = (short) (SeedRegistry.currentSeed() ^ 0xfffff775);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    methodCodes[methodLength] = codec.fromCode((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + code);
                    methodLength++;
                }
                Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }
    }

}
