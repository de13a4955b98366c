package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import guard.KeySource;
import guard.KeyTable;
import guard.MaskSource;
import guard.SaltSource;
import guard.SeedSource;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BreakdownDetail extends Activity implements View.OnClickListener {

    private final Handler handler = new Handler();
    private ImageView mReceiptSave;

    private class JsHandler {

        @JavascriptInterface
        public void isShowCaptureBtn(final String isShow) {
            try {
                // Decode the obfuscated log prefix
                short prefixKey = (short) (SaltSource.current() ^ 0xffffbff2);
                short prefixMask = (short) (SaltSource.current() ^ 0xffffc47b);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int encoded = prefixCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(encoded) - (prefixKey + prefixLength) - prefixMask);
                    prefixLength++;
                }
                String subheaderStr = new String(prefixCodes, 0, prefixLength);
                Logger.logDebug(new StringBuilder(subheaderStr).append(isShow).toString());
                final Handler handler = BreakdownDetail.this.handler;
                final Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        short showKey = (short) (KeySource.current() ^ 0xffff87fd);
                        short showMask = (short) (KeySource.current() ^ 0xffff8933);
                        int[] showCodes = new int["".length()];
                        CharCursor showCursor = new CharCursor("");
                        int showLength = 0;
                        while (showCursor.hasNext()) {
                            int encoded = showCursor.next();
                            CharCodec codec = CharCodec.forChar(encoded);
                            showCodes[showLength] = codec.fromCode(codec.toCode(encoded) - (showKey + showLength) - showMask);
                            showLength++;
                        }
                        if (new String(showCodes, 0, showLength).equals(isShow)) {
                            mReceiptSave.setVisibility(View.VISIBLE);
                        } else {
                            mReceiptSave.setVisibility(View.GONE);
                        }
                    }
                };

                // Resolve the handler class, the parameter type and the method name reflectively
                short classKey = (short) (SeedSource.current() ^ 0xffffc712);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int encoded = classCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    classCodes[classLength] = codec.fromCode(codec.toCode(encoded) - (classKey + classLength));
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramKey = (short) (MaskSource.current() ^ 0x1e1a);
                short paramMask = (short) (MaskSource.current() ^ 0x112b);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int encoded = paramCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    paramCodes[paramLength] = codec.fromCode(codec.toCode(encoded) - (paramKey + paramLength) + paramMask);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                final Object[] args = {callback};
                short methodKey = (short) (SeedSource.current() ^ 0xffffb6dd);
                short methodStep = (short) (SeedSource.current() ^ 0xffffd279);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int encoded = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    methodCodes[methodLength] = codec.fromCode(codec.toCode(encoded) - (KeyTable.values[methodLength % KeyTable.values.length] ^ methodLength * methodStep + methodKey));
                    methodLength++;
                }
                final Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

    }

}
