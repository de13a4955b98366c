package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 공통 웹뷰 프레그먼트
 */
public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /*============================
     * Member 변수
     *============================*/
    private SSGProgressDialog mProgess;
    private View view;
    private WebView webView;

    /*============================
     * Handler
     *============================*/
    private final Handler handler = new Handler();

    /*============================
     * Sub Class
     *============================*/
    private class JsHandler {

        @JavascriptInterface
        public void permissionCamera() {
            try {
                short key1 = (short)(SeededRandom2.getRandomSeed() ^ 0x3aba);
                short key2 = (short)(SeededRandom2.getRandomSeed() ^ 0x6811);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int index1 = 0;
                while (cursor1.hasNext()) {
                    int code1 = cursor1.nextChar();
                    CharCodec codec1 = CharCodec.forIndex(code1);
                    chars1[index1] = codec1.decode((index1 * key2 ^ key1) + codec1.encode(code1));
                    index1++;
                }
                Logger.logDebug(new String(chars1, 0, index1));
                int sdkIntVar = android.os.Build.VERSION.SDK_INT;
                short key3 = (short)(Random2.nextInt() ^ 0x3a40);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int code2 = cursor2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(code2);
                    chars2[index2] = codec2.decode(key3 + key3 + key3 + index2 + codec2.encode(code2));
                    index2++;
                }
                String strPermission = new String(chars2, 0, index2);
                String[] perms;
                if (sdkIntVar >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    perms = new String[] {
                            strPermission,
                    };
                } else {
                    short key4 = (short)(SeedRegistry.getSeed() ^ 0xffff87b9);
                    short key5 = (short)(SeedRegistry.getSeed() ^ 0xffffbcbc);
                    int[] chars3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int index3 = 0;
                    while (cursor3.hasNext()) {
                        int code3 = cursor3.nextChar();
                        CharCodec codec3 = CharCodec.forIndex(code3);
                        int encoded = codec3.encode(code3);
                        chars3[index3] = codec3.decode((KeyTable.table[index3 % KeyTable.table.length] ^ key4 + key4 + index3 * key5) + encoded);
                        index3++;
                    }
                    perms = new String[] {
                            new String(chars3, 0, index3),
                            strPermission,
                    };
                }
                List<String> permissionsToRequest = new ArrayList<String>();

                for (int i = 0; i < perms.length; i++) {
                    if (!Utils.hasPermission(getActivity(), perms[i])) {
                        permissionsToRequest.add(perms[i]);
                    }
                }
                if (!permissionsToRequest.isEmpty()) {
                    ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 20);
                } else {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                short key4 = (short)(SeedSource.nextSeed() ^ 0xffffb8f0);
                                int[] chars3 = new int["".length()];
                                CharCursor cursor3 = new CharCursor("");
                                int index3 = 0;
                                while (cursor3.hasNext()) {
                                    int code3 = cursor3.nextChar();
                                    CharCodec codec3 = CharCodec.forIndex(code3);
                                    chars3[index3] = codec3.decode(key4 + index3 + codec3.encode(code3));
                                    index3++;
                                }
                                Logger.logDebug(new String(chars3, 0, index3));
                                WebView webview = webView;
                                short key5 = (short)(SeedRegistry.getSeed() ^ 0xffff87c7);
                                short key6 = (short)(SeedRegistry.getSeed() ^ 0xffffc40b);
                                int[] chars4 = new int["".length()];
                                CharCursor cursor4 = new CharCursor("");
                                int index4 = 0;
                                while (cursor4.hasNext()) {
                                    int code4 = cursor4.nextChar();
                                    CharCodec codec4 = CharCodec.forIndex(code4);
                                    chars4[index4] = codec4.decode(key5 + index4 + codec4.encode(code4) - key6);
                                    index4++;
                                }
                                String functionString = new String(chars4, 0, index4);
                                short key7 = (short)(MersenneRandom.nextInt() ^ 0xffffe59f);
                                int[] chars5 = new int["".length()];
                                CharCursor cursor5 = new CharCursor("");
                                int index5 = 0;
                                while (cursor5.hasNext()) {
                                    int code5 = cursor5.nextChar();
                                    CharCodec codec5 = CharCodec.forIndex(code5);
                                    chars5[index5] = codec5.decode(codec5.encode(code5) - (key7 ^ index5));
                                    index5++;
                                }
                                Class cls = Class.forName(new String(chars5, 0, index5));
                                Class[] classArray = new Class[1];
                                short key8 = (short)(RandomSource.nextInt2() ^ 0x2dd8);
                                int[] chars6 = new int["".length()];
                                CharCursor cursor6 = new CharCursor("");
                                int index6 = 0;
                                while (cursor6.hasNext()) {
                                    int code6 = cursor6.nextChar();
                                    CharCodec codec6 = CharCodec.forIndex(code6);
                                    int encoded = codec6.encode(code6);
                                    chars6[index6] = codec6.decode((KeyTable.table[index6 % KeyTable.table.length] ^ key8 + key8 + index6) + encoded);
                                    index6++;
                                }
                                classArray[0] = Class.forName(new String(chars6, 0, index6));
                                Object[] objArray = new Object[1];
                                objArray[0] = functionString;
                                short key9 = (short)(RandomSource.nextInt2() ^ 0x64db);
                                int[] chars7 = new int["".length()];
                                CharCursor cursor7 = new CharCursor("");
                                int index7 = 0;
                                while (cursor7.hasNext()) {
                                    int code7 = cursor7.nextChar();
                                    CharCodec codec7 = CharCodec.forIndex(code7);
                                    chars7[index7] = codec7.decode(codec7.encode(code7) - (key9 + key9 + index7));
                                    index7++;
                                }
                                Method method = cls.getMethod(new String(chars7, 0, index7), classArray);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(webview, objArray);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow$(thrown);
                            }
                        }

                        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                            throw (T)thrown;
                        }
                    };
                    // hands the task to the handler through a reflected method
                    short key6 = (short)(MersenneRandom.nextInt() ^ 0xffffe659);
                    int[] chars4 = new int["".length()];
                    CharCursor cursor4 = new CharCursor("");
                    int index4 = 0;
                    while (cursor4.hasNext()) {
                        int code4 = cursor4.nextChar();
                        CharCodec codec4 = CharCodec.forIndex(code4);
                        chars4[index4] = codec4.decode(codec4.encode(code4) - (KeyTable.table[index4 % KeyTable.table.length] ^ key6 + index4));
                        index4++;
                    }
                    Class cls = Class.forName(new String(chars4, 0, index4));
                    Class[] classArray = new Class[1];
                    short key7 = (short)(SeedRegistry.getSeed() ^ 0xfffffb38);
                    int[] chars5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int index5 = 0;
                    while (cursor5.hasNext()) {
                        int code5 = cursor5.nextChar();
                        CharCodec codec5 = CharCodec.forIndex(code5);
                        chars5[index5] = codec5.decode((key7 ^ index5) + codec5.encode(code5));
                        index5++;
                    }
                    classArray[0] = Class.forName(new String(chars5, 0, index5));
                    Object[] objArray = new Object[1];
                    objArray[0] = task;
                    short key8 = (short)(SeedRegistry.getSeed() ^ 0xfffffc2a);
                    short key9 = (short)(SeedRegistry.getSeed() ^ 0xffffbc81);
                    int[] chars6 = new int["".length()];
                    CharCursor cursor6 = new CharCursor("");
                    int index6 = 0;
                    while (cursor6.hasNext()) {
                        int code6 = cursor6.nextChar();
                        CharCodec codec6 = CharCodec.forIndex(code6);
                        chars6[index6] = codec6.decode(codec6.encode(code6) - (key8 + index6) - key9);
                        index6++;
                    }
                    Method method = cls.getMethod(new String(chars6, 0, index6), classArray);
                    try {
                        method.setAccessible(true);
                        method.invoke(handler, objArray);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }


        @JavascriptInterface
        public void progressEnd(String targetStore, String strStoreName, String strMsg) {
            try {
                short key1 = (short)(SeedSource.nextSeed() ^ 0xffffe34b);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int index1 = 0;
                while (cursor1.hasNext()) {
                    int code1 = cursor1.nextChar();
                    CharCodec codec1 = CharCodec.forIndex(code1);
                    chars1[index1] = codec1.decode(codec1.encode(code1) - (key1 + index1));
                    index1++;
                }
                Logger.logDebug(new String(chars1, 0, index1));
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            short key2 = (short)(SeedSource.nextSeed() ^ 0xffffd26d);
                            short key3 = (short)(SeedSource.nextSeed() ^ 0xffffe31c);
                            int[] chars2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int code2 = cursor2.nextChar();
                                CharCodec codec2 = CharCodec.forIndex(code2);
                                chars2[index2] = codec2.decode(codec2.encode(code2) - (index2 * key3 ^ key2));
                                index2++;
                            }
                            String prefix = new String(chars2, 0, index2);
                            try {
                                if (mProgess != null) {
                                    mProgess.dismiss();
                                }

                                if (strMsg == null || "".equals(strMsg)) {
                                    return;
                                }

                                WebView webview = webView;
                                String script = prefix + strMsg;
                                short key4 = (short)(SeedSource.nextSeed() ^ 0xffffb7fd);
                                int[] chars3 = new int["".length()];
                                CharCursor cursor3 = new CharCursor("");
                                int index3 = 0;
                                while (cursor3.hasNext()) {
                                    int code3 = cursor3.nextChar();
                                    CharCodec codec3 = CharCodec.forIndex(code3);
                                    chars3[index3] = codec3.decode(key4 + index3 + codec3.encode(code3));
                                    index3++;
                                }
                                String functionString1 = new String(chars3, 0, index3);
                                Class cls1 = Class.forName(functionString1);
                                Class[] classArray1 = new Class[1];
                                short key5 = (short)(SeedState.getKey() ^ 0xffffcd14);
                                short key6 = (short)(SeedState.getKey() ^ 0xffffc9a5);
                                int[] chars4 = new int["".length()];
                                CharCursor cursor4 = new CharCursor("");
                                int index4 = 0;
                                while (cursor4.hasNext()) {
                                    int code4 = cursor4.nextChar();
                                    CharCodec codec4 = CharCodec.forIndex(code4);
                                    chars4[index4] = codec4.decode(key5 + index4 + codec4.encode(code4) - key6);
                                    index4++;
                                }
                                classArray1[0] = Class.forName(new String(chars4, 0, index4));
                                Object[] objArray1 = new Object[1];
                                objArray1[0] = script;
                                short key7 = (short)(MersenneRandom.nextInt() ^ 0xffff9347);
                                int[] chars5 = new int["".length()];
                                CharCursor cursor5 = new CharCursor("");
                                int index5 = 0;
                                while (cursor5.hasNext()) {
                                    int code5 = cursor5.nextChar();
                                    CharCodec codec5 = CharCodec.forIndex(code5);
                                    chars5[index5] = codec5.decode(codec5.encode(code5) - (key7 ^ index5));
                                    index5++;
                                }
                                Method method = cls1.getMethod(new String(chars5, 0, index5), classArray1);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(webview, objArray1);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (Exception e) {
                                short key8 = (short)(SeedRegistry.getSeed() ^ 0xffff87a9);
                                int[] chars6 = new int["".length()];
                                CharCursor cursor6 = new CharCursor("");
                                int index6 = 0;
                                while (cursor6.hasNext()) {
                                    int code6 = cursor6.nextChar();
                                    CharCodec codec6 = CharCodec.forIndex(code6);
                                    int encoded = codec6.encode(code6);
                                    chars6[index6] = codec6.decode((KeyTable.table[index6 % KeyTable.table.length] ^ key8 + key8 + index6) + encoded);
                                    index6++;
                                }
                                String temp = new String(chars6, 0, index6);
                                Logger.logDebug(temp + e.toString());
                            }

                        } catch (Throwable thrown) {
                            throw rethrow$(thrown);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T)thrown;
                    }
                };
                // hands the task to the handler through a reflected method
                short key9 = (short)(SeedSource.nextSeed() ^ 0xffffd1aa);
                short key10 = (short)(SeedSource.nextSeed() ^ 0xfffff14c);
                int[] chars7 = new int["".length()];
                CharCursor cursor7 = new CharCursor("");
                int index7 = 0;
                while (cursor7.hasNext()) {
                    int code7 = cursor7.nextChar();
                    CharCodec codec7 = CharCodec.forIndex(code7);
                    chars7[index7] = codec7.decode(codec7.encode(code7) - (key9 + index7) + key10);
                    index7++;
                }
                Class cls = Class.forName(new String(chars7, 0, index7));
                Class[] classArray = new Class[1];
                short key11 = (short)(Random2.nextInt() ^ 0x5a54);
                short key12 = (short)(Random2.nextInt() ^ 0x6214);
                int[] chars8 = new int["".length()];
                CharCursor cursor8 = new CharCursor("");
                int index8 = 0;
                while (cursor8.hasNext()) {
                    int code8 = cursor8.nextChar();
                    CharCodec codec8 = CharCodec.forIndex(code8);
                    chars8[index8] = codec8.decode(codec8.encode(code8) - (KeyTable.table[index8 % KeyTable.table.length] ^ index8 * key12 + key11));
                    index8++;
                }
                classArray[0] = Class.forName(new String(chars8, 0, index8));
                Object[] objArray = new Object[1];
                objArray[0] = task;
                short key13 = (short)(SeedSource.nextSeed() ^ 0xffffa179);
                short key14 = (short)(SeedSource.nextSeed() ^ 0xffffbd56);
                int[] chars9 = new int["".length()];
                CharCursor cursor9 = new CharCursor("");
                int index9 = 0;
                while (cursor9.hasNext()) {
                    int code9 = cursor9.nextChar();
                    CharCodec codec9 = CharCodec.forIndex(code9);
                    chars9[index9] = codec9.decode(codec9.encode(code9) - (index9 * key14 ^ key13));
                    index9++;
                }
                Method method = cls.getMethod(new String(chars9, 0, index9), classArray);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, objArray);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }
    }
}
