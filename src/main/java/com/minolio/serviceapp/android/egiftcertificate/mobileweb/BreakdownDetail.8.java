package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedCounter;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BreakdownDetail extends Activity implements View.OnClickListener {

    private SecurePreferences mPreferences;
    private WebView webView;

    private final Handler handler = new Handler();

    private class JsHandler {

        @JavascriptInterface
        public void ssgpayUserInfo(String callback) {
            try {
                Handler handler = BreakdownDetail.this.handler;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            short defaultKey = (short) (SeedState.seed() ^ 0xffffe862);
                            short defaultStep = (short) (SeedState.seed() ^ 0xffffa925);
                            int[] defaultChars = new int["".length()];
                            CharCursor defaultCursor = new CharCursor("");
                            int defaultLength = 0;
                            while (defaultCursor.hasNext()) {
                                int ch = defaultCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                defaultChars[defaultLength] = codec.encode(codec.decode(ch) - (defaultLength * defaultStep ^ defaultKey));
                                defaultLength++;
                            }
                            String userId = new String(defaultChars, 0, defaultLength);

                            short logKey = (short) (SeedState.seed() ^ 0xfffffc24);
                            int[] logChars = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                logChars[logLength] = codec.encode(logKey + logLength + codec.decode(ch));
                                logLength++;
                            }
                            Logger.logDebug(new String(logChars, 0, logLength));

                            long requestTime = System.currentTimeMillis();
                            byte[] iv = ApiAesUtil.makeIv(requestTime);

                            SecurePreferences preferences = BreakdownDetail.this.mPreferences;
                            short prefKeyKey = (short) (SeedRegistry.seed() ^ 0xffffb350);
                            short prefKeyOffset = (short) (SeedRegistry.seed() ^ 0xffffff08);
                            int[] prefKeyChars = new int["".length()];
                            CharCursor prefKeyCursor = new CharCursor("");
                            int prefKeyLength = 0;
                            while (prefKeyCursor.hasNext()) {
                                int ch = prefKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                prefKeyChars[prefKeyLength] = codec.encode(prefKeyKey + prefKeyLength + codec.decode(ch) - prefKeyOffset);
                                prefKeyLength++;
                            }
                            String prefKey = new String(prefKeyChars, 0, prefKeyLength);
                            try {
                                String tmp = ApiAesUtil.encryptAes(iv, preferences.getString(prefKey, null));
                                if (tmp != null) {
                                    userId = tmp;
                                }
                            } catch (Exception e) {
                                // the default user id is kept
                            }

                            WebView view = BreakdownDetail.this.webView;
                            short prefixKey = (short) (SeededRandom.seed() ^ 0xffff96d9);
                            int[] prefixChars = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                prefixChars[prefixLength] = codec.encode(codec.decode(ch) - (prefixKey ^ prefixLength));
                                prefixLength++;
                            }
                            String prefix = new String(prefixChars, 0, prefixLength);
                            StringBuilder builder = new StringBuilder(prefix).append(callback);

                            short openKey = (short) (SeedSource.seed() ^ 0xa7b);
                            int[] openChars = new int["".length()];
                            CharCursor openCursor = new CharCursor("");
                            int openLength = 0;
                            while (openCursor.hasNext()) {
                                int ch = openCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int decoded = codec.decode(ch);
                                openChars[openLength] = codec.encode((KeyTable.keys[openLength % KeyTable.keys.length] ^ openKey + openKey + openLength) + decoded);
                                openLength++;
                            }
                            builder.append(new String(openChars, 0, openLength)).append(userId);

                            short separatorKey = (short) (SeededRandom.seed() ^ 0xffffa26a);
                            int[] separatorChars = new int["".length()];
                            CharCursor separatorCursor = new CharCursor("");
                            int separatorLength = 0;
                            while (separatorCursor.hasNext()) {
                                int ch = separatorCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                separatorChars[separatorLength] = codec.encode(codec.decode(ch) - (separatorKey + separatorKey + separatorLength));
                                separatorLength++;
                            }
                            builder.append(new String(separatorChars, 0, separatorLength))
                                    .append(Long.toString(requestTime));

                            short closeKey = (short) (SeedState.seed() ^ 0xffffde63);
                            short closeOffset = (short) (SeedState.seed() ^ 0xffffd0ac);
                            int[] closeChars = new int["".length()];
                            CharCursor closeCursor = new CharCursor("");
                            int closeLength = 0;
                            while (closeCursor.hasNext()) {
                                int ch = closeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                closeChars[closeLength] = codec.encode(closeKey + closeLength + codec.decode(ch) + closeOffset);
                                closeLength++;
                            }
                            String ssgpayInfo = builder.append(new String(closeChars, 0, closeLength)).toString();

                            // the target class and method are resolved reflectively from decoded names
                            short viewClassKey = (short) (RandomSource.seed() ^ 0xffffffb2);
                            int[] viewClassChars = new int["".length()];
                            CharCursor viewClassCursor = new CharCursor("");
                            int viewClassLength = 0;
                            while (viewClassCursor.hasNext()) {
                                int ch = viewClassCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                viewClassChars[viewClassLength] = codec.encode(codec.decode(ch) - (viewClassKey + viewClassKey + viewClassKey + viewClassLength));
                                viewClassLength++;
                            }
                            Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                            Class[] paramTypes = new Class[1];

                            short paramKey = (short) (SeedRegistry.seed() ^ 0xffff9be4);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                paramChars[paramLength] = codec.encode(paramKey + paramKey + paramLength + codec.decode(ch));
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            Object[] args = {ssgpayInfo};

                            short methodKey = (short) (SeedRegistry.seed() ^ 0xffffa899);
                            short methodStep = (short) (SeedRegistry.seed() ^ 0xffffdbb8);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                methodChars[methodLength] = codec.encode((methodLength * methodStep ^ methodKey) + codec.decode(ch));
                                methodLength++;
                            }
                            Method method = viewClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(view, args);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch (Throwable undeclared) {
                            throw rethrow$(undeclared);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };

                short handlerClassKey = (short) (SeedRegistry.seed() ^ 0xffffa198);
                int[] handlerClassChars = new int["".length()];
                CharCursor handlerClassCursor = new CharCursor("");
                int handlerClassLength = 0;
                while (handlerClassCursor.hasNext()) {
                    int ch = handlerClassCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    handlerClassChars[handlerClassLength] = codec.encode(codec.decode(ch) - (handlerClassKey ^ handlerClassLength));
                    handlerClassLength++;
                }
                Class<?> handlerClass = Class.forName(new String(handlerClassChars, 0, handlerClassLength));
                Class[] paramTypes = new Class[1];

                short taskClassKey = (short) (SeedCounter.seed() ^ 0x2dc7);
                int[] taskClassChars = new int["".length()];
                CharCursor taskClassCursor = new CharCursor("");
                int taskClassLength = 0;
                while (taskClassCursor.hasNext()) {
                    int ch = taskClassCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int decoded = codec.decode(ch);
                    taskClassChars[taskClassLength] = codec.encode((KeyTable.keys[taskClassLength % KeyTable.keys.length] ^ taskClassKey + taskClassKey + taskClassLength) + decoded);
                    taskClassLength++;
                }
                paramTypes[0] = Class.forName(new String(taskClassChars, 0, taskClassLength));
                Object[] args = {task};

                short methodKey = (short) (RandomSource.seed() ^ 0xffffc927);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    methodChars[methodLength] = codec.encode(codec.decode(ch) - (methodKey + methodKey + methodLength));
                    methodLength++;
                }
                Method method = handlerClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }
    }
}
