package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageButton;
import androidx.fragment.app.FragmentActivity;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.util.EncodingUtils;

import integrity.AlphaSeed;
import integrity.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DeltaSeed;
import integrity.EpsilonSeed;
import integrity.EtaSeed;
import integrity.GammaSeed;
import integrity.KeyTable;
import integrity.ThetaSeed;
import integrity.ZetaSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    
    private int pageType = 0;  //상세화면별 상수값
    private ShareSns mShareSns;
    private ImageButton shaerBtn;
    private String mInitData;
    private String url = "";
    private String mCurrentUrl;
    private View view;
    private WebView webView;
    private String mEventId;
    private String enterImportantNotice;
    private String mainPopup;
    private int mRecipientCallBack;
    private boolean mIsDirectInputPage;
    
    //BackKey Pressed
    private void onBackKeyPressed() {
        try {
            // every string below is decoded at runtime from an encoded literal
            short titleSeed = (short) (ThetaSeed.value() ^ 0x60ea);
            short titleSeed2 = (short) (ThetaSeed.value() ^ 0x19b2);
            int[] titleChars = new int["".length()];
            CharCursor titleCursor = new CharCursor("");
            int titleLength = 0;
            while (titleCursor.hasNext()) {
                int ch = titleCursor.next();
                CharCodec codec = CharCodec.of(ch);
                titleChars[titleLength] = codec.charOf(codec.codeOf(ch) - (titleSeed + titleLength) + titleSeed2);
                titleLength++;
            }
            Logger.logDebug(new String(titleChars, 0, titleLength));
            short currentSeed = (short) (ZetaSeed.value() ^ 0xffff954c);
            short currentSeed2 = (short) (ZetaSeed.value() ^ 0xffffc6ed);
            int[] currentChars = new int["".length()];
            CharCursor currentCursor = new CharCursor("");
            int currentLength = 0;
            while (currentCursor.hasNext()) {
                int ch = currentCursor.next();
                CharCodec codec = CharCodec.of(ch);
                currentChars[currentLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[currentLength % KeyTable.KEYS.length] ^ currentLength * currentSeed2 + currentSeed));
                currentLength++;
            }
            String currentUrlLabel = new String(currentChars, 0, currentLength);
            Logger.logDebug(new StringBuilder(currentUrlLabel).append(this.mCurrentUrl).toString());
            short stateSeed = (short) (EtaSeed.value() ^ 0x18a);
            short stateSeed2 = (short) (EtaSeed.value() ^ 0x43a0);
            int[] stateChars = new int["".length()];
            CharCursor stateCursor = new CharCursor("");
            int stateLength = 0;
            while (stateCursor.hasNext()) {
                int ch = stateCursor.next();
                CharCodec codec = CharCodec.of(ch);
                stateChars[stateLength] = codec.charOf(codec.codeOf(ch) - (stateLength * stateSeed2 ^ stateSeed));
                stateLength++;
            }
            String stateLabel = new String(stateChars, 0, stateLength);
            StringBuilder builder = new StringBuilder(stateLabel);
            WebView webView = this.webView;
            short stateClassSeed = (short) (ThetaSeed.value() ^ 0x3d5);
            int[] stateClassChars = new int["".length()];
            CharCursor stateClassCursor = new CharCursor("");
            int stateClassLength = 0;
            while (stateClassCursor.hasNext()) {
                int ch = stateClassCursor.next();
                CharCodec codec = CharCodec.of(ch);
                stateClassChars[stateClassLength] = codec.charOf(stateClassSeed + stateClassLength + codec.codeOf(ch));
                stateClassLength++;
            }
            Class<?> stateClass = Class.forName(new String(stateClassChars, 0, stateClassLength));
            Class[] stateParamTypes = new Class[0];
            Object[] stateArgs = new Object[0];
            short stateMethodSeed = (short) (BetaSeed.value() ^ 0x6de9);
            short stateMethodSeed2 = (short) (BetaSeed.value() ^ 0x527a);
            int[] stateMethodChars = new int["".length()];
            CharCursor stateMethodCursor = new CharCursor("");
            int stateMethodLength = 0;
            while (stateMethodCursor.hasNext()) {
                int ch = stateMethodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                stateMethodChars[stateMethodLength] = codec.charOf(stateMethodSeed + stateMethodLength + codec.codeOf(ch) - stateMethodSeed2);
                stateMethodLength++;
            }
            Method stateMethod = stateClass.getMethod(new String(stateMethodChars, 0, stateMethodLength), stateParamTypes);
            Object stateResult;
            try {
                stateMethod.setAccessible(true);
                stateResult = stateMethod.invoke(webView, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Logger.logDebug(builder.append(((Boolean) stateResult).booleanValue()).toString());
            short urlLogSeed = (short) (EtaSeed.value() ^ 0x2a65);
            int[] urlLogChars = new int["".length()];
            CharCursor urlLogCursor = new CharCursor("");
            int urlLogLength = 0;
            while (urlLogCursor.hasNext()) {
                int ch = urlLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                urlLogChars[urlLogLength] = codec.charOf(codec.codeOf(ch) - (urlLogSeed ^ urlLogLength));
                urlLogLength++;
            }
            String urlLabel = new String(urlLogChars, 0, urlLogLength);
            Logger.logDebug(new StringBuilder(urlLabel).append(this.url).toString());
            short typeLogSeed = (short) (EtaSeed.value() ^ 0x63e9);
            int[] typeLogChars = new int["".length()];
            CharCursor typeLogCursor = new CharCursor("");
            int typeLogLength = 0;
            while (typeLogCursor.hasNext()) {
                int ch = typeLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                typeLogChars[typeLogLength] = codec.charOf((KeyTable.KEYS[typeLogLength % KeyTable.KEYS.length] ^ typeLogSeed + typeLogSeed + typeLogLength) + code);
                typeLogLength++;
            }
            String pageTypeLabel = new String(typeLogChars, 0, typeLogLength);
            Logger.logDebug(new StringBuilder(pageTypeLabel).append(this.pageType).toString());
            short eventLogSeed = (short) (EpsilonSeed.value() ^ 0xffffd9f9);
            int[] eventLogChars = new int["".length()];
            CharCursor eventLogCursor = new CharCursor("");
            int eventLogLength = 0;
            while (eventLogCursor.hasNext()) {
                int ch = eventLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                eventLogChars[eventLogLength] = codec.charOf(codec.codeOf(ch) - (eventLogSeed + eventLogSeed + eventLogLength));
                eventLogLength++;
            }
            String eventIdLabel = new String(eventLogChars, 0, eventLogLength);
            Logger.logDebug(new StringBuilder(eventIdLabel).append(mEventId).toString());
            short popupLogSeed = (short) (AlphaSeed.value() ^ 0xffffd4d0);
            short popupLogSeed2 = (short) (AlphaSeed.value() ^ 0xffffed73);
            int[] popupLogChars = new int["".length()];
            CharCursor popupLogCursor = new CharCursor("");
            int popupLogLength = 0;
            while (popupLogCursor.hasNext()) {
                int ch = popupLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                popupLogChars[popupLogLength] = codec.charOf(popupLogSeed + popupLogLength + codec.codeOf(ch) + popupLogSeed2);
                popupLogLength++;
            }
            String mainPopupLabel = new String(popupLogChars, 0, popupLogLength);
            Logger.logDebug(new StringBuilder(mainPopupLabel).append(mainPopup).toString());
            // an open share panel is closed first
            if (mShareSns.isOpen()) {
                mShareSns.hideShareSns();
                return;
            }
            shaerBtn.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.mCurrentUrl)) {
                goWallet();
            } else {
                boolean empty = TextUtils.isEmpty(this.mCurrentUrl);
                short commandSeed = (short) (AlphaSeed.value() ^ 0xffffa94b);
                int[] commandChars = new int["".length()];
                CharCursor commandCursor = new CharCursor("");
                int commandLength = 0;
                while (commandCursor.hasNext()) {
                    int ch = commandCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    commandChars[commandLength] = codec.charOf(codec.codeOf(ch) - (commandSeed + commandSeed + commandSeed + commandLength));
                    commandLength++;
                }
                String backCommand = new String(commandChars, 0, commandLength);
                if (!empty) {
                    String mCurrentUrl = this.mCurrentUrl;
                    short prefixSeed = (short) (ZetaSeed.value() ^ 0xffff9a4b);
                    int[] prefixChars = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int ch = prefixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        prefixChars[prefixLength] = codec.charOf(prefixSeed + prefixSeed + prefixLength + codec.codeOf(ch));
                        prefixLength++;
                    }
                    if (!mCurrentUrl.startsWith(new String(prefixChars, 0, prefixLength))) {
                        int pageType = this.pageType;
                        if (pageType == 97) {
                            WebView currentWebView = this.webView;
                            short classSeed = (short) (AlphaSeed.value() ^ 0xffffc930);
                            short classSeed2 = (short) (AlphaSeed.value() ^ 0xfffff3b5);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int ch = classCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                classChars[classLength] = codec.charOf((classLength * classSeed2 ^ classSeed) + codec.codeOf(ch));
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] paramTypes = new Class[1];
                            short paramSeed = (short) (AlphaSeed.value() ^ 0xffffc378);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                paramChars[paramLength] = codec.charOf(paramSeed + paramSeed + paramSeed + paramLength + codec.codeOf(ch));
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            Object[] args = {backCommand};
                            short methodSeed = (short) (ZetaSeed.value() ^ 0xffffcc53);
                            short methodSeed2 = (short) (ZetaSeed.value() ^ 0xffff91c9);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.codeOf(ch);
                                methodChars[methodLength] = codec.charOf((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodSeed + methodSeed + methodLength * methodSeed2) + code);
                                methodLength++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            try {
                                targetMethod.setAccessible(true);
                                targetMethod.invoke(currentWebView, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            return;
                        }
                        if (64 == pageType || 65 == pageType) {
                            goWallet();
                            return;
                        }
                        if (pageType == 152) {
                            WebView currentWebView = this.webView;
                            short classSeed = (short) (ZetaSeed.value() ^ 0xffff8c29);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int ch = classCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                classChars[classLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classSeed + classLength));
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] paramTypes = new Class[1];
                            short paramSeed = (short) (ZetaSeed.value() ^ 0xffff8f93);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                paramChars[paramLength] = codec.charOf((paramSeed ^ paramLength) + codec.codeOf(ch));
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            Object[] args = {backCommand};
                            short methodSeed = (short) (ThetaSeed.value() ^ 0xc73);
                            short methodSeed2 = (short) (ThetaSeed.value() ^ 0x753);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                methodChars[methodLength] = codec.charOf(codec.codeOf(ch) - (methodSeed + methodLength) - methodSeed2);
                                methodLength++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            try {
                                targetMethod.setAccessible(true);
                                targetMethod.invoke(currentWebView, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            return;
                        }
                        if (pageType == 256 || pageType == 258 || pageType == 259 || pageType == 260
                                || pageType == 262) {
                            WebView currentWebView = this.webView;
                            short classSeed = (short) (ZetaSeed.value() ^ 0xffff93e5);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int ch = classCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                classChars[classLength] = codec.charOf(codec.codeOf(ch) - (classSeed + classSeed + classSeed + classLength));
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] paramTypes = new Class[1];
                            short paramSeed = (short) (DeltaSeed.value() ^ 0xffffbd3a);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                paramChars[paramLength] = codec.charOf(paramSeed + paramSeed + paramLength + codec.codeOf(ch));
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            Object[] args = {backCommand};
                            short methodSeed = (short) (EpsilonSeed.value() ^ 0xffffd9c5);
                            short methodSeed2 = (short) (EpsilonSeed.value() ^ 0xffffe98d);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                methodChars[methodLength] = codec.charOf((methodLength * methodSeed2 ^ methodSeed) + codec.codeOf(ch));
                                methodLength++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            try {
                                targetMethod.setAccessible(true);
                                targetMethod.invoke(currentWebView, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            return;
                        }
                        if (pageType == 261) {
                            WebView currentWebView = this.webView;
                            short classSeed = (short) (DeltaSeed.value() ^ 0xffff8d15);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int ch = classCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                classChars[classLength] = codec.charOf(codec.codeOf(ch) - (classSeed + classLength));
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] paramTypes = new Class[0];
                            Object[] args = new Object[0];
                            short methodSeed = (short) (GammaSeed.value() ^ 0xffffa624);
                            short methodSeed2 = (short) (GammaSeed.value() ^ 0xfffff008);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                methodChars[methodLength] = codec.charOf(codec.codeOf(ch) - (methodSeed + methodLength) + methodSeed2);
                                methodLength++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            Object result;
                            try {
                                targetMethod.setAccessible(true);
                                result = targetMethod.invoke(currentWebView, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            if ((Boolean) result) {
                                WebView nextWebView = this.webView;
                                short nextClassSeed = (short) (GammaSeed.value() ^ 0xffff8de9);
                                short nextClassSeed2 = (short) (GammaSeed.value() ^ 0xffffa03f);
                                int[] nextClassChars = new int["".length()];
                                CharCursor nextClassCursor = new CharCursor("");
                                int nextClassLength = 0;
                                while (nextClassCursor.hasNext()) {
                                    int ch = nextClassCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    nextClassChars[nextClassLength] = codec.charOf(codec.codeOf(ch)
                                            - (KeyTable.KEYS[nextClassLength % KeyTable.KEYS.length] ^ nextClassLength * nextClassSeed2 + nextClassSeed));
                                    nextClassLength++;
                                }
                                Class<?> nextClass = Class.forName(new String(nextClassChars, 0, nextClassLength));
                                Class[] nextParamTypes = new Class[0];
                                Object[] nextArgs = new Object[0];
                                short nextMethodSeed = (short) (ZetaSeed.value() ^ 0xffffc74d);
                                short nextMethodSeed2 = (short) (ZetaSeed.value() ^ 0xfffffd14);
                                int[] nextMethodChars = new int["".length()];
                                CharCursor nextMethodCursor = new CharCursor("");
                                int nextMethodLength = 0;
                                while (nextMethodCursor.hasNext()) {
                                    int ch = nextMethodCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    nextMethodChars[nextMethodLength] = codec.charOf(codec.codeOf(ch) - (nextMethodLength * nextMethodSeed2 ^ nextMethodSeed));
                                    nextMethodLength++;
                                }
                                Method nextMethod = nextClass.getMethod(new String(nextMethodChars, 0, nextMethodLength), nextParamTypes);
                                try {
                                    nextMethod.setAccessible(true);
                                    nextMethod.invoke(nextWebView, nextArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                return;
                            }
                            finish();
                            return;
                        }
                        if (pageType == 273) {
                            memberJoinPopup();
                            return;
                        }
                        SecurePreferences mPreferences = this.mPreferences;
                        short keySeed = (short) (ZetaSeed.value() ^ 0xffffa803);
                        int[] keyChars = new int["".length()];
                        CharCursor keyCursor = new CharCursor("");
                        int keyLength = 0;
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            keyChars[keyLength] = codec.charOf(keySeed + keyLength + codec.codeOf(ch));
                            keyLength++;
                        }
                        String key = new String(keyChars, 0, keyLength);
                        try {
                            mInitData = ApiAesUtil.encryptWithTimestamp(mPreferences.getString(key, null));
                        } catch (Exception e) {
                            // the previous init data stays in use
                        }
                        short dataPrefixSeed = (short) (EtaSeed.value() ^ 0x6c11);
                        short dataPrefixSeed2 = (short) (EtaSeed.value() ^ 0x4ae6);
                        int[] dataPrefixChars = new int["".length()];
                        CharCursor dataPrefixCursor = new CharCursor("");
                        int dataPrefixLength = 0;
                        while (dataPrefixCursor.hasNext()) {
                            int ch = dataPrefixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            dataPrefixChars[dataPrefixLength] = codec.charOf(dataPrefixSeed + dataPrefixLength + codec.codeOf(ch) - dataPrefixSeed2);
                            dataPrefixLength++;
                        }
                        String dataPrefix = new String(dataPrefixChars, 0, dataPrefixLength);
                        String postData = new StringBuilder(dataPrefix).append(mInitData).toString();
                        WebView currentWebView = this.webView;
                        String url = this.url;
                        short charsetSeed = (short) (BetaSeed.value() ^ 0x7ba);
                        int[] charsetChars = new int["".length()];
                        CharCursor charsetCursor = new CharCursor("");
                        int charsetLength = 0;
                        while (charsetCursor.hasNext()) {
                            int ch = charsetCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            charsetChars[charsetLength] = codec.charOf(codec.codeOf(ch) - (charsetSeed ^ charsetLength));
                            charsetLength++;
                        }
                        byte[] bytes = EncodingUtils.getBytes(postData, new String(charsetChars, 0, charsetLength));
                        short classSeed = (short) (DeltaSeed.value() ^ 0xffff962c);
                        int[] classChars = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classLength = 0;
                        while (classCursor.hasNext()) {
                            int ch = classCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.codeOf(ch);
                            classChars[classLength] = codec.charOf((KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classSeed + classSeed + classLength) + code);
                            classLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                        Class[] paramTypes = new Class[2];
                        short paramSeed = (short) (AlphaSeed.value() ^ 0xfffff726);
                        int[] paramChars = new int["".length()];
                        CharCursor paramCursor = new CharCursor("");
                        int paramLength = 0;
                        while (paramCursor.hasNext()) {
                            int ch = paramCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            paramChars[paramLength] = codec.charOf(codec.codeOf(ch) - (paramSeed + paramSeed + paramLength));
                            paramLength++;
                        }
                        paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                        paramTypes[1] = byte[].class;
                        Object[] args = {url, bytes};
                        short methodSeed = (short) (EtaSeed.value() ^ 0x489f);
                        short methodSeed2 = (short) (EtaSeed.value() ^ 0x3a9c);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int ch = methodCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            methodChars[methodLength] = codec.charOf(methodSeed + methodLength + codec.codeOf(ch) + methodSeed2);
                            methodLength++;
                        }
                        Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                        try {
                            targetMethod.setAccessible(true);
                            targetMethod.invoke(currentWebView, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        return;
                    }
                }
                int pageType = this.pageType;
                short popupSeed = (short) (AlphaSeed.value() ^ 0xffffcc57);
                int[] popupChars = new int["".length()];
                CharCursor popupCursor = new CharCursor("");
                int popupLength = 0;
                while (popupCursor.hasNext()) {
                    int ch = popupCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popupChars[popupLength] = codec.charOf(popupSeed + popupSeed + popupSeed + popupLength + codec.codeOf(ch));
                    popupLength++;
                }
                String popupKey = new String(popupChars, 0, popupLength);
                if (pageType == 129 && popupKey.equals(mainPopup)) {
                    goWallet();
                } else if (this.pageType == 129 && enterImportantNotice.equals(popupKey)) {
                    enterImportantNotice = "";
                    WebView currentWebView = this.webView;
                    short classSeed = (short) (DeltaSeed.value() ^ 0xfffffb2e);
                    short classSeed2 = (short) (DeltaSeed.value() ^ 0xffffd736);
                    int[] classChars = new int["".length()];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int ch = classCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.codeOf(ch);
                        classChars[classLength] = codec.charOf((KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classSeed + classSeed + classLength * classSeed2) + code);
                        classLength++;
                    }
                    Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                    Class[] paramTypes = new Class[0];
                    Object[] args = new Object[0];
                    short methodSeed = (short) (ThetaSeed.value() ^ 0x1304);
                    int[] methodChars = new int["".length()];
                    CharCursor methodCursor = new CharCursor("");
                    int methodLength = 0;
                    while (methodCursor.hasNext()) {
                        int ch = methodCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        methodChars[methodLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodSeed + methodLength));
                        methodLength++;
                    }
                    Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                    try {
                        targetMethod.setAccessible(true);
                        targetMethod.invoke(currentWebView, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    setHeader(getString(R.string.webview_title_notice, getString(R.string.ssg_com)), view);
                    WebView nextWebView = this.webView;
                    short argumentSeed = (short) (ThetaSeed.value() ^ 0x2f53);
                    int[] argumentChars = new int["".length()];
                    CharCursor argumentCursor = new CharCursor("");
                    int argumentLength = 0;
                    while (argumentCursor.hasNext()) {
                        int ch = argumentCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        argumentChars[argumentLength] = codec.charOf((argumentSeed ^ argumentLength) + codec.codeOf(ch));
                        argumentLength++;
                    }
                    String noticeArgument = new String(argumentChars, 0, argumentLength);
                    short nextClassSeed = (short) (DeltaSeed.value() ^ 0xffffdf0b);
                    short nextClassSeed2 = (short) (DeltaSeed.value() ^ 0xffffc848);
                    int[] nextClassChars = new int["".length()];
                    CharCursor nextClassCursor = new CharCursor("");
                    int nextClassLength = 0;
                    while (nextClassCursor.hasNext()) {
                        int ch = nextClassCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        nextClassChars[nextClassLength] = codec.charOf(codec.codeOf(ch) - (nextClassSeed + nextClassLength) - nextClassSeed2);
                        nextClassLength++;
                    }
                    Class<?> nextClass = Class.forName(new String(nextClassChars, 0, nextClassLength));
                    Class[] nextParamTypes = new Class[1];
                    short nextParamSeed = (short) (BetaSeed.value() ^ 0x23c);
                    int[] nextParamChars = new int["".length()];
                    CharCursor nextParamCursor = new CharCursor("");
                    int nextParamLength = 0;
                    while (nextParamCursor.hasNext()) {
                        int ch = nextParamCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        nextParamChars[nextParamLength] = codec.charOf(codec.codeOf(ch) - (nextParamSeed + nextParamLength));
                        nextParamLength++;
                    }
                    nextParamTypes[0] = Class.forName(new String(nextParamChars, 0, nextParamLength));
                    Object[] nextArgs = {noticeArgument};
                    short nextMethodSeed = (short) (DeltaSeed.value() ^ 0xffffc328);
                    short nextMethodSeed2 = (short) (DeltaSeed.value() ^ 0xffffe02b);
                    int[] nextMethodChars = new int["".length()];
                    CharCursor nextMethodCursor = new CharCursor("");
                    int nextMethodLength = 0;
                    while (nextMethodCursor.hasNext()) {
                        int ch = nextMethodCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        nextMethodChars[nextMethodLength] = codec.charOf(codec.codeOf(ch) - (nextMethodSeed + nextMethodLength) + nextMethodSeed2);
                        nextMethodLength++;
                    }
                    Method nextMethod = nextClass.getMethod(new String(nextMethodChars, 0, nextMethodLength), nextParamTypes);
                    try {
                        nextMethod.setAccessible(true);
                        nextMethod.invoke(nextWebView, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (this.pageType == 273) {
                    memberJoinPopup();
                } else {
                    boolean isHome = false;
                    if (!TextUtils.isEmpty(this.mCurrentUrl)) {
                        String currentUrl = this.mCurrentUrl;
                        short homeSeed = (short) (EpsilonSeed.value() ^ 0xffffad78);
                        short homeSeed2 = (short) (EpsilonSeed.value() ^ 0xffff89f3);
                        int[] homeChars = new int["".length()];
                        CharCursor homeCursor = new CharCursor("");
                        int homeLength = 0;
                        while (homeCursor.hasNext()) {
                            int ch = homeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            homeChars[homeLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[homeLength % KeyTable.KEYS.length] ^ homeLength * homeSeed2 + homeSeed));
                            homeLength++;
                        }
                        isHome = currentUrl.equals(new String(homeChars, 0, homeLength));
                    }
                    if (!isHome) {
                        String currentUrl = this.mCurrentUrl;
                        short suffixSeed = (short) (DeltaSeed.value() ^ 0xffffbce1);
                        short suffixSeed2 = (short) (DeltaSeed.value() ^ 0xffffd106);
                        int[] suffixChars = new int["".length()];
                        CharCursor suffixCursor = new CharCursor("");
                        int suffixLength = 0;
                        while (suffixCursor.hasNext()) {
                            int ch = suffixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            suffixChars[suffixLength] = codec.charOf(codec.codeOf(ch) - (suffixLength * suffixSeed2 ^ suffixSeed));
                            suffixLength++;
                        }
                        if (!currentUrl.endsWith(new String(suffixChars, 0, suffixLength))) {
                            String urlToCheck = this.mCurrentUrl;
                            short markerSeed = (short) (BetaSeed.value() ^ 0x4f48);
                            int[] markerChars = new int["".length()];
                            CharCursor markerCursor = new CharCursor("");
                            int markerLength = 0;
                            while (markerCursor.hasNext()) {
                                int ch = markerCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                markerChars[markerLength] = codec.charOf(markerSeed + markerLength + codec.codeOf(ch));
                                markerLength++;
                            }
                            boolean contains = urlToCheck.contains(new String(markerChars, 0, markerLength));
                            short targetSeed = (short) (ZetaSeed.value() ^ 0xffffae2a);
                            short targetSeed2 = (short) (ZetaSeed.value() ^ 0xffffc208);
                            int[] targetChars = new int["".length()];
                            CharCursor targetCursor = new CharCursor("");
                            int targetLength = 0;
                            while (targetCursor.hasNext()) {
                                int ch = targetCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                targetChars[targetLength] = codec.charOf(targetSeed + targetLength + codec.codeOf(ch) - targetSeed2);
                                targetLength++;
                            }
                            String checkTarget = new String(targetChars, 0, targetLength);
                            if (contains) {
                                String[] names = {checkTarget};
                                if (!Utils.isAvailable(getActivity(), names[0])) {
                                    WebView historyWebView = this.webView;
                                    short historyClassSeed = (short) (BetaSeed.value() ^ 0x4c44);
                                    int[] historyClassChars = new int["".length()];
                                    CharCursor historyClassCursor = new CharCursor("");
                                    int historyClassLength = 0;
                                    while (historyClassCursor.hasNext()) {
                                        int ch = historyClassCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        historyClassChars[historyClassLength] = codec.charOf(codec.codeOf(ch) - (historyClassSeed ^ historyClassLength));
                                        historyClassLength++;
                                    }
                                    Class<?> historyClass = Class.forName(new String(historyClassChars, 0, historyClassLength));
                                    Class[] historyParamTypes = new Class[0];
                                    Object[] historyArgs = new Object[0];
                                    short historyMethodSeed = (short) (ThetaSeed.value() ^ 0x47f1);
                                    int[] historyMethodChars = new int["".length()];
                                    CharCursor historyMethodCursor = new CharCursor("");
                                    int historyMethodLength = 0;
                                    while (historyMethodCursor.hasNext()) {
                                        int ch = historyMethodCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int code = codec.codeOf(ch);
                                        historyMethodChars[historyMethodLength] = codec.charOf((KeyTable.KEYS[historyMethodLength % KeyTable.KEYS.length] ^ historyMethodSeed + historyMethodSeed + historyMethodLength) + code);
                                        historyMethodLength++;
                                    }
                                    Method historyMethod = historyClass.getMethod(new String(historyMethodChars, 0, historyMethodLength), historyParamTypes);
                                    Object history;
                                    try {
                                        historyMethod.setAccessible(true);
                                        history = historyMethod.invoke(historyWebView, historyArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    if (((WebBackForwardList) history).getCurrentIndex() == 1) {
                                        if (mRecipientCallBack == 1) {
                                            short actionSeed = (short) (AlphaSeed.value() ^ 0xffffe374);
                                            int[] actionChars = new int["".length()];
                                            CharCursor actionCursor = new CharCursor("");
                                            int actionLength = 0;
                                            while (actionCursor.hasNext()) {
                                                int ch = actionCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                actionChars[actionLength] = codec.charOf(codec.codeOf(ch) - (actionSeed + actionSeed + actionLength));
                                                actionLength++;
                                            }
                                            String action = new String(actionChars, 0, actionLength);
                                            Intent intent = new Intent(action);
                                            short extraSeed = (short) (GammaSeed.value() ^ 0xffffa4d5);
                                            short extraSeed2 = (short) (GammaSeed.value() ^ 0xffff986f);
                                            int[] extraChars = new int["".length()];
                                            CharCursor extraCursor = new CharCursor("");
                                            int extraLength = 0;
                                            while (extraCursor.hasNext()) {
                                                int ch = extraCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                extraChars[extraLength] = codec.charOf(extraSeed + extraLength + codec.codeOf(ch) + extraSeed2);
                                                extraLength++;
                                            }
                                            intent.putExtra(new String(extraChars, 0, extraLength), 5);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                            for (int index = Utils.activityList.size() - 1; index >= 0; index--) {
                                                Utils.activityList.get(index).finish();
                                                Utils.activityList.remove(Utils.activityList.get(index));
                                            }
                                            return;
                                        }
                                        FragmentActivity activity = getActivity();
                                        Intent intent = new Intent(activity, WalletActivity.class);
                                        short walletExtraSeed = (short) (EpsilonSeed.value() ^ 0xffffa84c);
                                        int[] walletExtraChars = new int["".length()];
                                        CharCursor walletExtraCursor = new CharCursor("");
                                        int walletExtraLength = 0;
                                        while (walletExtraCursor.hasNext()) {
                                            int ch = walletExtraCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            walletExtraChars[walletExtraLength] = codec.charOf(codec.codeOf(ch) - (walletExtraSeed + walletExtraSeed + walletExtraSeed + walletExtraLength));
                                            walletExtraLength++;
                                        }
                                        intent.putExtra(new String(walletExtraChars, 0, walletExtraLength), true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.setPackage(getActivity().getPackageName());
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                                        for (int index = Utils.activityList.size() - 1; index >= 0; index--) {
                                            Utils.activityList.get(index).finish();
                                            Utils.activityList.remove(Utils.activityList.get(index));
                                        }
                                        return;
                                    }
                                }
                                WebView currentWebView = this.webView;
                                short classSeed = (short) (EpsilonSeed.value() ^ 0xffff9fb3);
                                int[] classChars = new int["".length()];
                                CharCursor classCursor = new CharCursor("");
                                int classLength = 0;
                                while (classCursor.hasNext()) {
                                    int ch = classCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    classChars[classLength] = codec.charOf(classSeed + classSeed + classLength + codec.codeOf(ch));
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                                Class[] paramTypes = new Class[1];
                                short paramSeed = (short) (EpsilonSeed.value() ^ 0xffff8271);
                                short paramSeed2 = (short) (EpsilonSeed.value() ^ 0xffff9ad8);
                                int[] paramChars = new int["".length()];
                                CharCursor paramCursor = new CharCursor("");
                                int paramLength = 0;
                                while (paramCursor.hasNext()) {
                                    int ch = paramCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    paramChars[paramLength] = codec.charOf((paramLength * paramSeed2 ^ paramSeed) + codec.codeOf(ch));
                                    paramLength++;
                                }
                                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                                Object[] args = {backCommand};
                                short methodSeed = (short) (BetaSeed.value() ^ 0x6344);
                                int[] methodChars = new int["".length()];
                                CharCursor methodCursor = new CharCursor("");
                                int methodLength = 0;
                                while (methodCursor.hasNext()) {
                                    int ch = methodCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    methodChars[methodLength] = codec.charOf(methodSeed + methodSeed + methodSeed + methodLength + codec.codeOf(ch));
                                    methodLength++;
                                }
                                Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                                try {
                                    targetMethod.setAccessible(true);
                                    targetMethod.invoke(currentWebView, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                return;
                            }
                            if (mIsDirectInputPage) {
                                mIsDirectInputPage = false;
                                String[] names = {checkTarget};
                                if (!Utils.isAvailable(getActivity(), names[0])) {
                                    gotoDutchRequestForm();
                                    return;
                                }
                                WebView currentWebView = this.webView;
                                short classSeed = (short) (GammaSeed.value() ^ 0xffff878d);
                                short classSeed2 = (short) (GammaSeed.value() ^ 0xffff98bc);
                                int[] classChars = new int["".length()];
                                CharCursor classCursor = new CharCursor("");
                                int classLength = 0;
                                while (classCursor.hasNext()) {
                                    int ch = classCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.codeOf(ch);
                                    classChars[classLength] = codec.charOf((KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classSeed + classSeed + classLength * classSeed2) + code);
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                                Class[] paramTypes = new Class[1];
                                short paramSeed = (short) (GammaSeed.value() ^ 0xffffdf74);
                                int[] paramChars = new int["".length()];
                                CharCursor paramCursor = new CharCursor("");
                                int paramLength = 0;
                                while (paramCursor.hasNext()) {
                                    int ch = paramCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    paramChars[paramLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramSeed + paramLength));
                                    paramLength++;
                                }
                                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                                Object[] args = {backCommand};
                                short methodSeed = (short) (ThetaSeed.value() ^ 0x5bfa);
                                int[] methodChars = new int["".length()];
                                CharCursor methodCursor = new CharCursor("");
                                int methodLength = 0;
                                while (methodCursor.hasNext()) {
                                    int ch = methodCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    methodChars[methodLength] = codec.charOf((methodSeed ^ methodLength) + codec.codeOf(ch));
                                    methodLength++;
                                }
                                Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                                try {
                                    targetMethod.setAccessible(true);
                                    targetMethod.invoke(currentWebView, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                return;
                            }
                            WebView currentWebView = this.webView;
                            short classSeed = (short) (DeltaSeed.value() ^ 0xffff89fd);
                            short classSeed2 = (short) (DeltaSeed.value() ^ 0xffffa42d);
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int ch = classCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                classChars[classLength] = codec.charOf(codec.codeOf(ch) - (classSeed + classLength) - classSeed2);
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] paramTypes = new Class[1];
                            short paramSeed = (short) (AlphaSeed.value() ^ 0xffff81d7);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                paramChars[paramLength] = codec.charOf(codec.codeOf(ch) - (paramSeed + paramLength));
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            Object[] args = {backCommand};
                            short methodSeed = (short) (DeltaSeed.value() ^ 0xffff8299);
                            short methodSeed2 = (short) (DeltaSeed.value() ^ 0xffff957c);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                methodChars[methodLength] = codec.charOf(codec.codeOf(ch) - (methodSeed + methodLength) + methodSeed2);
                                methodLength++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            try {
                                targetMethod.setAccessible(true);
                                targetMethod.invoke(currentWebView, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            return;
                        }
                    }
                    goWallet();
                }
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
}
