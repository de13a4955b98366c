package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.XorSeed;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private Bundle bundle;
    private final Handler handler = new Handler();

    private class JsHandler {

    @JavascriptInterface
    public void checkLayerDutchPopup(final String payMethod, final String price, String flag) {
        try {
            Handler handler = WebViewFragment.this.handler;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    WebViewFragment.this.showCheckDutchPopup(payMethod, price);
                }
            };
            short classKey = (short) (MaskSeed.value() ^ 0xffff8fbe);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classChars[classLength] = codec.encode(codec.decode(ch) - (classKey + classKey + classLength));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] paramTypes = new Class[1];
            short paramKey = (short) (ShiftSeed.value() ^ 0xffffc346);
            short paramStep = (short) (ShiftSeed.value() ^ 0xffffa66f);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                paramChars[paramLength] = codec.encode(paramKey + paramLength + codec.decode(ch) + paramStep);
                paramLength++;
            }
            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
            Object[] args = {task};
            short methodKey = (short) (OffsetSeed.value() ^ 0xffffa6d8);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                methodChars[methodLength] = codec.encode(codec.decode(ch) - (methodKey + methodKey + methodKey + methodLength));
                methodLength++;
            }
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @JavascriptInterface
    public void checkLayerPopup(final String payMethod, final String price, String flag) {
        try {
            Handler handler = WebViewFragment.this.handler;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    WebViewFragment.this.showCheckPopup(payMethod, price);
                }
            };
            short classKey = (short) (XorSeed.value() ^ 0xffffe85a);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classChars[classLength] = codec.encode(classKey + classKey + classLength + codec.decode(ch));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] paramTypes = new Class[1];
            short paramKey = (short) (BaseSeed.value() ^ 0x306d);
            short paramStep = (short) (BaseSeed.value() ^ 0x19c4);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                paramChars[paramLength] = codec.encode((paramLength * paramStep ^ paramKey) + codec.decode(ch));
                paramLength++;
            }
            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
            Object[] args = {task};
            short methodKey = (short) (XorSeed.value() ^ 0xffff98ad);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                methodChars[methodLength] = codec.encode(methodKey + methodKey + methodKey + methodLength + codec.decode(ch));
                methodLength++;
            }
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 약관 동의 결과를 화면 결과로 전달하고 화면을 종료
     * @param agreeYn
     * @param menuType
     */
    @JavascriptInterface
    public void complOpenBankClause(final String agreeYn, final String menuType) {
        try {
            short agreeLabelKey = (short) (MaskSeed.value() ^ 0xffff940f);
            short agreeLabelStep = (short) (MaskSeed.value() ^ 0xffff9538);
            int[] agreeLabelChars = new int[""
                    .length()];
            CharCursor agreeLabelCursor = new CharCursor("");
            int agreeLabelLength = 0;
            while (agreeLabelCursor.hasNext()) {
                int ch = agreeLabelCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int decoded = codec.decode(ch);
                agreeLabelChars[agreeLabelLength] = codec.encode((KeyTable.keys[agreeLabelLength % KeyTable.keys.length] ^ agreeLabelKey + agreeLabelKey + agreeLabelLength * agreeLabelStep) + decoded);
                agreeLabelLength++;
            }
            String agreeLabel = new String(agreeLabelChars, 0, agreeLabelLength);
            Logger.logDebug(agreeLabel + agreeYn);
            short menuLabelKey = (short) (XorSeed.value() ^ 0xffffecad);
            int[] menuLabelChars = new int["".length()];
            CharCursor menuLabelCursor = new CharCursor("");
            int menuLabelLength = 0;
            while (menuLabelCursor.hasNext()) {
                int ch = menuLabelCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                menuLabelChars[menuLabelLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[menuLabelLength % KeyTable.keys.length] ^ menuLabelKey + menuLabelLength));
                menuLabelLength++;
            }
            String menuLabel = new String(menuLabelChars, 0, menuLabelLength);
            Logger.logDebug(menuLabel + menuType);
            Handler handler = WebViewFragment.this.handler;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    short agreedKey = (short) (MaskSeed.value() ^ 0xffffad63);
                    short agreedStep = (short) (MaskSeed.value() ^ 0xffffe9e6);
                    int[] agreedChars = new int["".length()];
                    CharCursor agreedCursor = new CharCursor("");
                    int agreedLength = 0;
                    while (agreedCursor.hasNext()) {
                        int ch = agreedCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        agreedChars[agreedLength] = codec.encode(codec.decode(ch) - (agreedKey + agreedLength) + agreedStep);
                        agreedLength++;
                    }
                    if (new String(agreedChars, 0, agreedLength).equals(agreeYn)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        short extraKey = (short) (XorSeed.value() ^ 0xffffd8fa);
                        short extraStep = (short) (XorSeed.value() ^ 0xffffe669);
                        int[] extraChars = new int["".length()];
                        CharCursor extraCursor = new CharCursor("");
                        int extraLength = 0;
                        while (extraCursor.hasNext()) {
                            int ch = extraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            extraChars[extraLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[extraLength % KeyTable.keys.length] ^ extraLength * extraStep + extraKey));
                            extraLength++;
                        }
                        bundle.putString(new String(extraChars, 0, extraLength), menuType);
                        intent.putExtras(bundle);
                        WebViewFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                        WebViewFragment.this.getActivity().finish();
                    } else {
                        WebViewFragment.this.getActivity().finish();
                    }
                }
            };
            short classKey = (short) (StepSeed.value() ^ 0x28ed);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classChars[classLength] = codec.encode((classKey ^ classLength) + codec.decode(ch));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] paramTypes = new Class[1];
            short paramKey = (short) (SaltSeed.value() ^ 0xffffbd64);
            short paramStep = (short) (SaltSeed.value() ^ 0xffffbf98);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                paramChars[paramLength] = codec.encode(codec.decode(ch) - (paramKey + paramLength) - paramStep);
                paramLength++;
            }
            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
            Object[] args = {task};
            short methodKey = (short) (BaseSeed.value() ^ 0x348e);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                methodChars[methodLength] = codec.encode(codec.decode(ch) - (methodKey + methodLength));
                methodLength++;
            }
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @JavascriptInterface
    public void copyClipboard(final String copyText, final String copyMsg) {
        try {
            Context context = WebViewFragment.this.getContext();
            short serviceKey = (short) (BaseSeed.value() ^ 0x49c6);
            short serviceStep = (short) (BaseSeed.value() ^ 0xdc);
            int[] serviceChars = new int["".length()];
            CharCursor serviceCursor = new CharCursor("");
            int serviceLength = 0;
            while (serviceCursor.hasNext()) {
                int ch = serviceCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                serviceChars[serviceLength] = codec.encode(codec.decode(ch) - (serviceKey + serviceLength) + serviceStep);
                serviceLength++;
            }
            String serviceName = new String(serviceChars, 0, serviceLength);
            short classKey = (short) (StepSeed.value() ^ 0x4a73);
            short classStep = (short) (StepSeed.value() ^ 0x7829);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classChars[classLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classLength * classStep + classKey));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] paramTypes = new Class[1];
            short paramKey = (short) (ShiftSeed.value() ^ 0xfffffadb);
            short paramStep = (short) (ShiftSeed.value() ^ 0xffffc6af);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                paramChars[paramLength] = codec.encode(codec.decode(ch) - (paramLength * paramStep ^ paramKey));
                paramLength++;
            }
            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
            Object[] args = {serviceName};
            short methodKey = (short) (SaltSeed.value() ^ 0xffffb716);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                methodChars[methodLength] = codec.encode(methodKey + methodLength + codec.decode(ch));
                methodLength++;
            }
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
            Object service;
            try {
                method.setAccessible(true);
                service = method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ClipboardManager clipboardManager = (ClipboardManager) service;
            clipboardManager.setText(copyText);
            if (!TextUtils.isEmpty(copyMsg)) {
                SSGToast.showToast(WebViewFragment.this.getContext(), copyMsg, Toast.LENGTH_SHORT);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    }
}
