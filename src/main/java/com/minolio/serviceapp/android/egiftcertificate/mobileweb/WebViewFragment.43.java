package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import decoder.MixSource;
import app.integrity.RandomSource;
import app.integrity.SeedState;
import decoder.ShiftSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    private View mHeader;
    private TextView title;
    private final Handler handler = new Handler();
    private Bundle bundle;

    private class JsHandler {

        @JavascriptInterface
        public void visibleHeaderWithTitle(String strTitle) {
            try {
                Handler target = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (WebViewFragment.this.mHeader != null) {
                            short seed = (short) (SeedState.current() ^ 0xffffea5d);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ seed + length));
                                length++;
                            }
                            Logger.logDebug(new String(codes, 0, length));
                            WebViewFragment.this.mHeader.setVisibility(View.VISIBLE);
                            WebViewFragment.this.title.setText(strTitle);
                        }
                    }
                };

                // Decode the target class name
                short classSeed = (short) (RandomSource.current() ^ 0x41e5);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.encode(classSeed + classSeed + classSeed + classLength + codec.decode(ch));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

                // Decode the parameter type name
                Class[] parameterTypes = new Class[1];
                short paramSeed = (short) (ShiftSource.current() ^ 0xffffabc5);
                short paramStep = (short) (ShiftSource.current() ^ 0xffffc873);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    paramCodes[paramLength] = codec.encode((KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramSeed + paramSeed + paramLength * paramStep) + decoded);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] arguments = {task};

                // Decode the method name
                short methodSeed = (short) (RandomSource.current() ^ 0x452a);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    methodCodes[methodLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodSeed + methodLength));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(target, arguments);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    class DownloadThread extends Thread {
        Context context;
        String imgUrl;
        String imgFileName;

        DownloadThread(Context context, String imgUrl, String imgFileName) {
            this.context = context;
            this.imgUrl = imgUrl;
            this.imgFileName = imgFileName;
        }

        @Override
        public void run() {
            short seed = (short) (RandomSource.current() ^ 0x3bae);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(codec.decode(ch) - (seed + seed + length));
                length++;
            }
            String logPrefix = new String(codes, 0, length);

            // true: download is successful, false: download is failed
            boolean flagDownloadResult;
            Bundle bundle;

            // download Image from web server
            try {
                flagDownloadResult = WebViewFragment.this.downloadUrl(imgUrl, imgFileName);
                Logger.logDebug(new StringBuilder(logPrefix).append(flagDownloadResult).toString());
                bundle = new Bundle();
            } catch (IOException e) {
                return;
            }

            short keySeed = (short) (MixSource.current() ^ 0xffffa086);
            short keyOffset = (short) (MixSource.current() ^ 0xffffe206);
            int[] keyCodes = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int ch = keyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                keyCodes[keyLength] = codec.encode(keySeed + keyLength + codec.decode(ch) + keyOffset);
                keyLength++;
            }
            String resultKey = new String(keyCodes, 0, keyLength);

            // send message
            bundle.putBoolean(resultKey, flagDownloadResult);
            WebViewFragment.this.sendMessage(50005, bundle);
        }
    }

    public class Callback extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            short seed = (short) (ShiftSource.current() ^ 0xffffce86);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ seed + seed + length) + decoded);
                length++;
            }
            Logger.logDebug(new String(codes, 0, length));
        }

    }
}
