package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private final Handler handler = new Handler();
    private WebView webView;
    private View view;

    private String mAdvertId;
    private String mSaveImageUrl;
    private String mSaveImageFileName;

    // Bridge called from the page's JavaScript; each loop below decodes an obfuscated string.
    private class JsHandler{
        @JavascriptInterface
        public void removeBackKey() {
            try {
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        setLeftBtnVisibility(View.GONE);
                    }
                };
                short seed1 = (short) (SeedSource.value() ^ 0xfffff37c);
                short salt1 = (short) (SeedSource.value() ^ 0xffffa942);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes1[count1] = codec.fromCode(codec.toCode(ch) - (seed1 + count1) + salt1);
                    count1++;
                }
                Class<?> targetClass = Class.forName(new String(codes1, 0, count1));
                Class<?>[] paramTypes = new Class<?>[1];
                short seed2 = (short) (SeedState.value() ^ 0x24e3);
                short salt2 = (short) (SeedState.value() ^ 0x57b9);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[count2] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ count2 * salt2 + seed2));
                    count2++;
                }
                paramTypes[0] = Class.forName(new String(codes2, 0, count2));
                Object[] args = {task};
                short seed3 = (short) (SeedRegistry.value() ^ 0xffffc86b);
                short salt3 = (short) (SeedRegistry.value() ^ 0xffffa01e);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes3[count3] = codec.fromCode(codec.toCode(ch) - (count3 * salt3 ^ seed3));
                    count3++;
                }
                Method method = targetClass.getMethod(new String(codes3, 0, count3), paramTypes);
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
        public void requestAdid() {
            try {
                short seed1 = (short) (RandomSource.value() ^ 0xffff8fcc);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes1[count1] = codec.fromCode(seed1 + count1 + codec.toCode(ch));
                    count1++;
                }
                String logPrefix = new String(codes1, 0, count1);
                short seed2 = (short) (SeededRandom.value() ^ 0x2c65);
                short salt2 = (short) (SeededRandom.value() ^ 0x6624);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[count2] = codec.fromCode(seed2 + count2 + codec.toCode(ch) - salt2);
                    count2++;
                }
                Logger.logDebug(new String(codes2, 0, count2));
                Handler handler;
                Runnable task;
                Exception error;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());
                    mAdvertId = adInfo.getId();
                    Logger.logDebug(logPrefix + mAdvertId);
                    handler = WebViewFragment.this.handler;
                    task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                WebView target = webView;
                                short seed1 = (short) (SeededRandom.value() ^ 0x40d2);
                                short salt1 = (short) (SeededRandom.value() ^ 0x185a);
                                int[] codes1 = new int["".length()];
                                CharCursor cursor1 = new CharCursor("");
                                int count1 = 0;
                                while (cursor1.hasNext()) {
                                    int ch = cursor1.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes1[count1] = codec.fromCode(codec.toCode(ch) - (count1 * salt1 ^ seed1));
                                    count1++;
                                }
                                String argumentPrefix = new String(codes1, 0, count1);
                                StringBuilder builder = new StringBuilder(argumentPrefix).append(mAdvertId);
                                short seed2 = (short) (SeedState.value() ^ 0x2fd4);
                                int[] codes2 = new int["".length()];
                                CharCursor cursor2 = new CharCursor("");
                                int count2 = 0;
                                while (cursor2.hasNext()) {
                                    int ch = cursor2.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes2[count2] = codec.fromCode(seed2 + count2 + codec.toCode(ch));
                                    count2++;
                                }
                                String argument = builder.append(new String(codes2, 0, count2)).toString();
                                short seed3 = (short) (SaltSource.value() ^ 0xffffb9e5);
                                short salt3 = (short) (SaltSource.value() ^ 0xffffd700);
                                int[] codes3 = new int["".length()];
                                CharCursor cursor3 = new CharCursor("");
                                int count3 = 0;
                                while (cursor3.hasNext()) {
                                    int ch = cursor3.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes3[count3] = codec.fromCode(seed3 + count3 + codec.toCode(ch) - salt3);
                                    count3++;
                                }
                                Class<?> targetClass = Class.forName(new String(codes3, 0, count3));
                                Class<?>[] paramTypes = new Class<?>[1];
                                short seed4 = (short) (MaskSource.value() ^ 0xffffd755);
                                int[] codes4 = new int["".length()];
                                CharCursor cursor4 = new CharCursor("");
                                int count4 = 0;
                                while (cursor4.hasNext()) {
                                    int ch = cursor4.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes4[count4] = codec.fromCode(codec.toCode(ch) - (seed4 ^ count4));
                                    count4++;
                                }
                                paramTypes[0] = Class.forName(new String(codes4, 0, count4));
                                Object[] args = {argument};
                                short seed5 = (short) (SeedRegistry.value() ^ 0xffffcc72);
                                int[] codes5 = new int["".length()];
                                CharCursor cursor5 = new CharCursor("");
                                int count5 = 0;
                                while (cursor5.hasNext()) {
                                    int ch = cursor5.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int code = codec.toCode(ch);
                                    codes5[count5] = codec.fromCode((KeyTable.KEYS[count5 % KeyTable.KEYS.length] ^ seed5 + seed5 + count5) + code);
                                    count5++;
                                }
                                Method method = targetClass.getMethod(new String(codes5, 0, count5), paramTypes);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(target, args);
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        }

                        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    };
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | NullPointerException e) {
                    error = e;
                    return;
                }
                short seed3 = (short) (SeedSource.value() ^ 0xffffae37);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes3[count3] = codec.fromCode(codec.toCode(ch) - (seed3 ^ count3));
                    count3++;
                }
                String className = new String(codes3, 0, count3);
                Class<?> targetClass;
                Class<?>[] paramTypes;
                try {
                    if (false) {
                        throw (GooglePlayServicesNotAvailableException) null;
                    }
                    if (false) {
                        throw (GooglePlayServicesRepairableException) null;
                    }
                    if (false) {
                        throw (IOException) null;
                    }
                    targetClass = Class.forName(className);
                    paramTypes = new Class<?>[1];
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | NullPointerException e) {
                    error = e;
                    return;
                }
                short seed4 = (short) (SaltSource.value() ^ 0xffffa267);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes4[count4] = codec.fromCode((KeyTable.KEYS[count4 % KeyTable.KEYS.length] ^ seed4 + seed4 + count4) + code);
                    count4++;
                }
                String paramTypeName = new String(codes4, 0, count4);
                Object[] args;
                try {
                    if (false) {
                        throw (GooglePlayServicesNotAvailableException) null;
                    }
                    if (false) {
                        throw (GooglePlayServicesRepairableException) null;
                    }
                    if (false) {
                        throw (IOException) null;
                    }
                    paramTypes[0] = Class.forName(paramTypeName);
                    args = new Object[]{task};
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | NullPointerException e) {
                    error = e;
                    return;
                }
                short seed5 = (short) (SeedSource.value() ^ 0xffffb095);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int count5 = 0;
                while (cursor5.hasNext()) {
                    int ch = cursor5.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes5[count5] = codec.fromCode(codec.toCode(ch) - (seed5 + seed5 + count5));
                    count5++;
                }
                String methodName = new String(codes5, 0, count5);
                try {
                    Method method = targetClass.getMethod(methodName, paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(handler, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | NullPointerException e) {
                    error = e;
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @JavascriptInterface
        public void saveImage(String uri, String filename) {
            short seed1 = (short) (SeededRandom.value() ^ 0x365e);
            short salt1 = (short) (SeededRandom.value() ^ 0x189d);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes1[count1] = codec.fromCode((count1 * salt1 ^ seed1) + codec.toCode(ch));
                count1++;
            }
            String urlLogPrefix = new String(codes1, 0, count1);
            Logger.logDebug(urlLogPrefix + uri);
            short seed2 = (short) (SeedSource.value() ^ 0xffffe365);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes2[count2] = codec.fromCode(seed2 + seed2 + seed2 + count2 + codec.toCode(ch));
                count2++;
            }
            String fileLogPrefix = new String(codes2, 0, count2);
            Logger.logDebug(fileLogPrefix + filename);

            mSaveImageUrl = uri;
            mSaveImageFileName = filename == null ? null : new File(filename).getName();

            if (Build.VERSION.SDK_INT >= 33) {
                DownloadThread downloadhread = new DownloadThread(getActivity(), mSaveImageUrl, mSaveImageFileName);
                downloadhread.start();
            } else {
                String[] permissions = new String[1];
                short seed3 = (short) (SeedSource.value() ^ 0xfffff574);
                short salt3 = (short) (SeedSource.value() ^ 0xffff95bd);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes3[count3] = codec.fromCode((KeyTable.KEYS[count3 % KeyTable.KEYS.length] ^ seed3 + seed3 + count3 * salt3) + code);
                    count3++;
                }
                permissions[0] = new String(codes3, 0, count3);

                if (!Utils.hasPermission(getActivity(), permissions[0])){
                    ActivityCompat.requestPermissions(getActivity(), permissions, 17);

                } else {
                    DownloadThread downloadhread = new DownloadThread(getActivity(), mSaveImageUrl, mSaveImageFileName);
                    downloadhread.start();
                }
            }
        }

        @JavascriptInterface
        public void runOtherApp(final String packageName) {
            try {
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PackageManager packageManager = getActivity().getPackageManager();
                            String target = packageName;
                            short seed1 = (short) (MaskSource.value() ^ 0xffffe514);
                            short salt1 = (short) (MaskSource.value() ^ 0xffffc387);
                            int[] codes1 = new int["".length()];
                            CharCursor cursor1 = new CharCursor("");
                            int count1 = 0;
                            while (cursor1.hasNext()) {
                                int ch = cursor1.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes1[count1] = codec.fromCode(codec.toCode(ch) - (seed1 + count1) - salt1);
                                count1++;
                            }
                            Class<?> targetClass = Class.forName(new String(codes1, 0, count1));
                            Class<?>[] paramTypes = new Class<?>[1];
                            short seed2 = (short) (SeedSource.value() ^ 0xffffa541);
                            int[] codes2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int count2 = 0;
                            while (cursor2.hasNext()) {
                                int ch = cursor2.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes2[count2] = codec.fromCode(codec.toCode(ch) - (seed2 + count2));
                                count2++;
                            }
                            paramTypes[0] = Class.forName(new String(codes2, 0, count2));
                            Object[] args = {target};
                            short seed3 = (short) (RandomSource.value() ^ 0xffffc9f1);
                            short salt3 = (short) (RandomSource.value() ^ 0xffffe2c9);
                            int[] codes3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int count3 = 0;
                            while (cursor3.hasNext()) {
                                int ch = cursor3.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes3[count3] = codec.fromCode(codec.toCode(ch) - (seed3 + count3) + salt3);
                                count3++;
                            }
                            Method method = targetClass.getMethod(new String(codes3, 0, count3), paramTypes);
                            Object result;
                            try {
                                method.setAccessible(true);
                                result = method.invoke(packageManager, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            Intent intent = (Intent) result;
                            if (intent == null) {
                                Uri uri = Utils.parseUri(packageName);
                                Utils.invokeWithUriIntent(getActivity(), uri);

                            } else {
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            }
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };
                short seed1 = (short) (ShiftSource.value() ^ 0x7970);
                short salt1 = (short) (ShiftSource.value() ^ 0x3a8d);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes1[count1] = codec.fromCode(seed1 + count1 + codec.toCode(ch) + salt1);
                    count1++;
                }
                Class<?> targetClass = Class.forName(new String(codes1, 0, count1));
                Class<?>[] paramTypes = new Class<?>[1];
                short seed2 = (short) (SeededRandom.value() ^ 0x6623);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[count2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + seed2 + count2));
                    count2++;
                }
                paramTypes[0] = Class.forName(new String(codes2, 0, count2));
                Object[] args = {task};
                short seed3 = (short) (SeedSource.value() ^ 0xffffde72);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes3[count3] = codec.fromCode(seed3 + seed3 + count3 + codec.toCode(ch));
                    count3++;
                }
                Method method = targetClass.getMethod(new String(codes3, 0, count3), paramTypes);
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
