package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyBase;
import app.integrity.KeyDelta;
import app.integrity.KeyFactor;
import app.integrity.KeyMask;
import app.integrity.KeyOffset;
import app.integrity.KeySalt;
import app.integrity.KeySeed;
import app.integrity.KeyShift;
import app.integrity.KeyTable;

public class BreakdownDetail extends  Activity implements View.OnClickListener {

    private final Handler handler = new Handler();

    private WebView webView;

    private class JsHandler {
        // Strings are decoded at run time and the calls go through reflection.
        @JavascriptInterface
        public void messageBox(final String type, final String content, final String btn, final String flag) {
            try {
                short headKey = (short) (KeySeed.value() ^ 0xffff815c);
                short headStep = (short) (KeySeed.value() ^ 0xffff8e4c);
                int[] headChars = new int["".length()];
                CharCursor headCursor = new CharCursor("");
                int headLength = 0;
                while (headCursor.hasNext()) {
                    int ch = headCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    headChars[headLength] = codec.fromValue(codec.toValue(ch) - (headLength * headStep ^ headKey));
                    headLength++;
                }
                String head = new String(headChars, 0, headLength);
                StringBuilder builder = new StringBuilder(head).append(type);
                short separatorKey = (short) (KeyMask.value() ^ 0x552b);
                int[] separatorChars = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    separatorChars[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(ch));
                    separatorLength++;
                }
                String separator = new String(separatorChars, 0, separatorLength);
                Logger.logDebug(builder.append(separator).append(content).append(separator).append(btn).append(separator).append(flag).toString());
                Handler handler = BreakdownDetail.this.handler;
                Runnable showDialog = new Runnable() {
                    @Override
                    public void run() {
                        short singleTypeKey = (short) (KeyBase.value() ^ 0xffffff2f);
                        int[] singleTypeChars = new int["".length()];
                        CharCursor singleTypeCursor = new CharCursor("");
                        int singleTypeLength = 0;
                        while (singleTypeCursor.hasNext()) {
                            int ch = singleTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            singleTypeChars[singleTypeLength] = codec.fromValue(codec.toValue(ch) - (singleTypeKey + singleTypeLength));
                            singleTypeLength++;
                        }
                        SSGAlertDialog alertDialog;
                        if (new String(singleTypeChars, 0, singleTypeLength).equals(type)) {
                            String btnName = btn;
                            String rightBtnFlag = flag;
                            alertDialog = new SSGAlertDialog.Builder(BreakdownDetail.this).setMessage(content)
                                    .setRightButton(btnName, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                WebView view = BreakdownDetail.this.webView;
                                                short prefixKey = (short) (KeyBase.value() ^ 0xffff922c);
                                                short prefixStep = (short) (KeyBase.value() ^ 0xffffaeca);
                                                int[] prefixChars = new int["".length()];
                                                CharCursor prefixCursor = new CharCursor("");
                                                int prefixLength = 0;
                                                while (prefixCursor.hasNext()) {
                                                    int ch = prefixCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixLength * prefixStep ^ prefixKey));
                                                    prefixLength++;
                                                }
                                                String prefix = new String(prefixChars, 0, prefixLength);
                                                StringBuilder argumentBuilder = new StringBuilder(prefix).append(rightBtnFlag);
                                                short suffixKey = (short) (KeySalt.value() ^ 0x6eff);
                                                int[] suffixChars = new int["".length()];
                                                CharCursor suffixCursor = new CharCursor("");
                                                int suffixLength = 0;
                                                while (suffixCursor.hasNext()) {
                                                    int ch = suffixCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(ch));
                                                    suffixLength++;
                                                }
                                                String argument = argumentBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
                                                short viewClassKey = (short) (KeyOffset.value() ^ 0x1d6d);
                                                short viewClassOffset = (short) (KeyOffset.value() ^ 0x789);
                                                int[] viewClassChars = new int["".length()];
                                                CharCursor viewClassCursor = new CharCursor("");
                                                int viewClassLength = 0;
                                                while (viewClassCursor.hasNext()) {
                                                    int ch = viewClassCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    viewClassChars[viewClassLength] = codec.fromValue(viewClassKey + viewClassLength + codec.toValue(ch) - viewClassOffset);
                                                    viewClassLength++;
                                                }
                                                Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                                                Class[] parameterTypes = new Class[1];
                                                short parameterKey = (short) (KeyShift.value() ^ 0xffff919f);
                                                int[] parameterChars = new int["".length()];
                                                CharCursor parameterCursor = new CharCursor("");
                                                int parameterLength = 0;
                                                while (parameterCursor.hasNext()) {
                                                    int ch = parameterCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    parameterChars[parameterLength] = codec.fromValue(codec.toValue(ch) - (parameterKey ^ parameterLength));
                                                    parameterLength++;
                                                }
                                                parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                                                Object[] arguments = {argument};
                                                short methodKey = (short) (KeySalt.value() ^ 0x256d);
                                                int[] methodChars = new int["".length()];
                                                CharCursor methodCursor = new CharCursor("");
                                                int methodLength = 0;
                                                while (methodCursor.hasNext()) {
                                                    int ch = methodCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int value = codec.toValue(ch);
                                                    methodChars[methodLength] = codec.fromValue((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + value);
                                                    methodLength++;
                                                }
                                                Method viewMethod = viewClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                                try {
                                                    viewMethod.setAccessible(true);
                                                    viewMethod.invoke(view, arguments);
                                                    return;
                                                } catch (InvocationTargetException e) {
                                                    throw e.getCause();
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw sneakyThrow(undeclared$);
                                            }
                                        }

                                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                            throw (T) t;
                                        }
                                    }).create();
                        } else {
                            short twoTypeKey = (short) (KeyFactor.value() ^ 0xffffe0ec);
                            short twoTypeOffset = (short) (KeyFactor.value() ^ 0xffffb183);
                            int[] twoTypeChars = new int["".length()];
                            CharCursor twoTypeCursor = new CharCursor("");
                            int twoTypeLength = 0;
                            while (twoTypeCursor.hasNext()) {
                                int ch = twoTypeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                twoTypeChars[twoTypeLength] = codec.fromValue(codec.toValue(ch) - (twoTypeKey + twoTypeLength) + twoTypeOffset);
                                twoTypeLength++;
                            }
                            if (new String(twoTypeChars, 0, twoTypeLength).equals(type)) {
                                String btnText = btn;
                                short splitKey = (short) (KeyBase.value() ^ 0xffff8bd2);
                                short splitStep = (short) (KeyBase.value() ^ 0xfffff847);
                                int[] splitChars = new int["".length()];
                                CharCursor splitCursor = new CharCursor("");
                                int splitLength = 0;
                                while (splitCursor.hasNext()) {
                                    int ch = splitCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    splitChars[splitLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[splitLength % KeyTable.KEYS.length] ^ splitLength * splitStep + splitKey));
                                    splitLength++;
                                }
                                String buttonSeparator = new String(splitChars, 0, splitLength);
                                String[] btnNames = btnText.split(buttonSeparator);
                                String leftBtnName = btnNames[0];
                                String rightBtnName = btnNames[1];
                                String[] btnFlags = flag.split(buttonSeparator);
                                String leftBtnFlag = btnFlags[0];
                                String rightBtnFlag = btnFlags[1];
                                alertDialog = new SSGAlertDialog.Builder(BreakdownDetail.this).setMessage(content)
                                        .setLeftButton(leftBtnName, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    WebView view = BreakdownDetail.this.webView;
                                                    short prefixKey = (short) (KeyMask.value() ^ 0x6eeb);
                                                    int[] prefixChars = new int["".length()];
                                                    CharCursor prefixCursor = new CharCursor("");
                                                    int prefixLength = 0;
                                                    while (prefixCursor.hasNext()) {
                                                        int ch = prefixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        prefixChars[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + codec.toValue(ch));
                                                        prefixLength++;
                                                    }
                                                    String prefix = new String(prefixChars, 0, prefixLength);
                                                    StringBuilder argumentBuilder = new StringBuilder(prefix).append(leftBtnFlag);
                                                    short suffixKey = (short) (KeyShift.value() ^ 0xffff9785);
                                                    short suffixStep = (short) (KeyShift.value() ^ 0xffffd3bb);
                                                    int[] suffixChars = new int["".length()];
                                                    CharCursor suffixCursor = new CharCursor("");
                                                    int suffixLength = 0;
                                                    while (suffixCursor.hasNext()) {
                                                        int ch = suffixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        int value = codec.toValue(ch);
                                                        suffixChars[suffixLength] = codec.fromValue((KeyTable.KEYS[suffixLength % KeyTable.KEYS.length] ^ suffixKey + suffixKey + suffixLength * suffixStep)
                                                                + value);
                                                        suffixLength++;
                                                    }
                                                    String argument = argumentBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
                                                    short viewClassKey = (short) (KeyBase.value() ^ 0xffffe969);
                                                    int[] viewClassChars = new int["".length()];
                                                    CharCursor viewClassCursor = new CharCursor("");
                                                    int viewClassLength = 0;
                                                    while (viewClassCursor.hasNext()) {
                                                        int ch = viewClassCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        viewClassChars[viewClassLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[viewClassLength % KeyTable.KEYS.length] ^ viewClassKey + viewClassLength));
                                                        viewClassLength++;
                                                    }
                                                    Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                                                    Class[] parameterTypes = new Class[1];
                                                    short parameterKey = (short) (KeyBase.value() ^ 0xffff95ca);
                                                    int[] parameterChars = new int["".length()];
                                                    CharCursor parameterCursor = new CharCursor("");
                                                    int parameterLength = 0;
                                                    while (parameterCursor.hasNext()) {
                                                        int ch = parameterCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        parameterChars[parameterLength] = codec.fromValue((parameterKey ^ parameterLength) + codec.toValue(ch));
                                                        parameterLength++;
                                                    }
                                                    parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                                                    Object[] arguments = {argument};
                                                    short methodKey = (short) (KeyOffset.value() ^ 0x281e);
                                                    short methodOffset = (short) (KeyOffset.value() ^ 0x7776);
                                                    int[] methodChars = new int["".length()];
                                                    CharCursor methodCursor = new CharCursor("");
                                                    int methodLength = 0;
                                                    while (methodCursor.hasNext()) {
                                                        int ch = methodCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        methodChars[methodLength] = codec.fromValue(codec.toValue(ch) - (methodKey + methodLength) - methodOffset);
                                                        methodLength++;
                                                    }
                                                    Method viewMethod = viewClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                                    try {
                                                        viewMethod.setAccessible(true);
                                                        viewMethod.invoke(view, arguments);
                                                        return;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getCause();
                                                    }
                                                } catch (Throwable undeclared$) {
                                                    throw sneakyThrow(undeclared$);
                                                }
                                            }

                                            private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                                throw (T) t;
                                            }
                                        }).setRightButton(rightBtnName, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    WebView view = BreakdownDetail.this.webView;
                                                    short prefixKey = (short) (KeyDelta.value() ^ 0xffff8df1);
                                                    int[] prefixChars = new int["".length()];
                                                    CharCursor prefixCursor = new CharCursor("");
                                                    int prefixLength = 0;
                                                    while (prefixCursor.hasNext()) {
                                                        int ch = prefixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixKey + prefixLength));
                                                        prefixLength++;
                                                    }
                                                    String prefix = new String(prefixChars, 0, prefixLength);
                                                    StringBuilder argumentBuilder = new StringBuilder(prefix).append(rightBtnFlag);
                                                    short suffixKey = (short) (KeySeed.value() ^ 0xffffa0af);
                                                    short suffixOffset = (short) (KeySeed.value() ^ 0xffffd53b);
                                                    int[] suffixChars = new int["".length()];
                                                    CharCursor suffixCursor = new CharCursor("");
                                                    int suffixLength = 0;
                                                    while (suffixCursor.hasNext()) {
                                                        int ch = suffixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(ch) + suffixOffset);
                                                        suffixLength++;
                                                    }
                                                    String argument = argumentBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
                                                    short viewClassKey = (short) (KeySeed.value() ^ 0xffffc0d8);
                                                    int[] viewClassChars = new int["".length()];
                                                    CharCursor viewClassCursor = new CharCursor("");
                                                    int viewClassLength = 0;
                                                    while (viewClassCursor.hasNext()) {
                                                        int ch = viewClassCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        viewClassChars[viewClassLength] = codec.fromValue(codec.toValue(ch) - (viewClassKey + viewClassKey + viewClassKey + viewClassLength));
                                                        viewClassLength++;
                                                    }
                                                    Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                                                    Class[] parameterTypes = new Class[1];
                                                    short parameterKey = (short) (KeySeed.value() ^ 0xffffda09);
                                                    int[] parameterChars = new int["".length()];
                                                    CharCursor parameterCursor = new CharCursor("");
                                                    int parameterLength = 0;
                                                    while (parameterCursor.hasNext()) {
                                                        int ch = parameterCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        parameterChars[parameterLength] = codec.fromValue(parameterKey + parameterKey + parameterLength + codec.toValue(ch));
                                                        parameterLength++;
                                                    }
                                                    parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                                                    Object[] arguments = {argument};
                                                    short methodKey = (short) (KeyMask.value() ^ 0x111);
                                                    short methodStep = (short) (KeyMask.value() ^ 0xe13);
                                                    int[] methodChars = new int["".length()];
                                                    CharCursor methodCursor = new CharCursor("");
                                                    int methodLength = 0;
                                                    while (methodCursor.hasNext()) {
                                                        int ch = methodCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        methodChars[methodLength] = codec.fromValue((methodLength * methodStep ^ methodKey) + codec.toValue(ch));
                                                        methodLength++;
                                                    }
                                                    Method viewMethod = viewClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                                    try {
                                                        viewMethod.setAccessible(true);
                                                        viewMethod.invoke(view, arguments);
                                                        return;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getCause();
                                                    }
                                                } catch (Throwable undeclared$) {
                                                    throw sneakyThrow(undeclared$);
                                                }
                                            }

                                            private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                                throw (T) t;
                                            }
                                        }).create();
                            } else {
                                alertDialog = null;
                            }
                        }
                        // Unknown dialog types show nothing.
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                };
                short handlerClassKey = (short) (KeyBase.value() ^ 0xffffb0cf);
                short handlerClassOffset = (short) (KeyBase.value() ^ 0xffff901d);
                int[] handlerClassChars = new int["".length()];
                CharCursor handlerClassCursor = new CharCursor("");
                int handlerClassLength = 0;
                while (handlerClassCursor.hasNext()) {
                    int ch = handlerClassCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    handlerClassChars[handlerClassLength] = codec.fromValue(handlerClassKey + handlerClassLength + codec.toValue(ch) - handlerClassOffset);
                    handlerClassLength++;
                }
                Class<?> handlerClass = Class.forName(new String(handlerClassChars, 0, handlerClassLength));
                Class[] parameterTypes = new Class[1];
                short parameterKey = (short) (KeySeed.value() ^ 0xffffc967);
                int[] parameterChars = new int["".length()];
                CharCursor parameterCursor = new CharCursor("");
                int parameterLength = 0;
                while (parameterCursor.hasNext()) {
                    int ch = parameterCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    parameterChars[parameterLength] = codec.fromValue(codec.toValue(ch) - (parameterKey ^ parameterLength));
                    parameterLength++;
                }
                parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                Object[] arguments = {showDialog};
                short methodKey = (short) (KeySalt.value() ^ 0x6bb0);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int value = codec.toValue(ch);
                    methodChars[methodLength] = codec.fromValue((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + value);
                    methodLength++;
                }
                Method handlerMethod = handlerClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                try {
                    handlerMethod.setAccessible(true);
                    handlerMethod.invoke(handler, arguments);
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
