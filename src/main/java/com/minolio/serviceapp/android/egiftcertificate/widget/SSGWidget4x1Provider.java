/*
 * Renders a one-row balance widget and keeps it refreshed. The framework's onUpdate, and a
 * matching broadcast in onReceive, both lead to refreshWidget. refreshWidget reads a joined flag
 * from SecurePreferences. If it is false, the widget gets result code 1002. If it is true, the
 * widget first gets code 99, then SSGWidgetNetworkManager is asked for the balance and the widget
 * is drawn again with 0 on success or 9999 on error. updateWidgetView turns a result code plus
 * per-widget preference entries into a RemoteViews, chooses the payment icon, wires three click
 * targets and pushes the view. Preference keys, extra names, actions and the class and method
 * names used by reflection on the Context are all assembled at runtime by small character loops.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NonceSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.TweakSource;

/**
 * Holds no fields; all per-widget state lives in SecurePreferences entries keyed by a prefix plus
 * the widget id, and in the PendingIntents registered on each update.
 */
public class SSGWidget4x1Provider extends AppWidgetProvider implements ResultCode {

    /**
     * Builds and pushes the whole widget view for one id; resultCode picks the balance text (0
     * shows the balance, 99 and 1002 show their own messages, every other code shows the error
     * text), and balance is read only in the 0 branch.
     */
    private static void updateWidgetView(Context context, int widgetId, final int resultCode, String balance) {

        // The outer catch of Throwable is needed because the reflective calls below rethrow
        // getCause(), which is typed Throwable; Exceptions are caught and logged by the inner
        // handler, anything else reaches sneakyThrow.
        try {
            int widgetIndex = widgetId;
            Context context2 = context;

            // Decode the obfuscated keys and names used below
            short keyIndexSeed = (short) (NonceSource.value() ^ 0x1705);
            int[] keyIndexCodes = new int["".length()];
            CharCursor keyIndexCursor = new CharCursor("");
            int keyIndexLength = 0;
            while (keyIndexCursor.hasNext()) {
                int ch = keyIndexCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toValue(ch);
                // Java precedence makes this keys[i % n] ^ (seed + seed + i), because + binds
                // tighter than ^; the modulo wraps the key table, so with a 4-entry table index 5
                // would use keys[1].
                keyIndexCodes[keyIndexLength] = codec.toCodePoint((KeyTable.keys[keyIndexLength % KeyTable.keys.length] ^ keyIndexSeed + keyIndexSeed + keyIndexLength) + value);
                keyIndexLength++;
            }
            // Only the first keyIndexLength code points are used; the result names the extra that
            // carries 1102 or 1103 in the two launch intents.
            String keyIndex = new String(keyIndexCodes, 0, keyIndexLength);

            // The result names the extra that carries the widget id in both SplashActivity launch
            // intents.
            short statusSeed = (short) (NonceSource.value() ^ 0x26d8);
            int[] statusCodes = new int["".length()];
            CharCursor statusCursor = new CharCursor("");
            int statusLength = 0;
            while (statusCursor.hasNext()) {
                int ch = statusCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The per-character shift here is subtracted: the character at index i is lowered
                // by 2*seed + i, so index 0 drops by 2*seed and index 3 by 2*seed + 3.
                statusCodes[statusLength] = codec.toCodePoint(codec.toValue(ch) - (statusSeed + statusSeed + statusLength));
                statusLength++;
            }
            String status = new String(statusCodes, 0, statusLength);

            // Prefix for the debug line that records the result code before the switch.
            short resultLogSeed = (short) (MaskSource.value() ^ 0x501d);
            short resultLogOffset = (short) (MaskSource.value() ^ 0x67ee);
            int[] resultLogCodes = new int["".length()];
            CharCursor resultLogCursor = new CharCursor("");
            int resultLogLength = 0;
            while (resultLogCursor.hasNext()) {
                int ch = resultLogCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Two source-derived shorts are added here, so character i is raised by seed +
                // offset + i.
                resultLogCodes[resultLogLength] = codec.toCodePoint(resultLogSeed + resultLogLength + codec.toValue(ch) + resultLogOffset);
                resultLogLength++;
            }
            String resultLogPrefix = new String(resultLogCodes, 0, resultLogLength);

            // The constant is an int with its high bits set; the cast to short keeps only its low
            // 16 bits, so the seed stays in the short range whatever the source value's upper bits
            // are.
            short errorLogSeed = (short) (SaltSource.value() ^ 0xffffee42);
            int[] errorLogCodes = new int["".length()];
            CharCursor errorLogCursor = new CharCursor("");
            int errorLogLength = 0;
            while (errorLogCursor.hasNext()) {
                int ch = errorLogCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The seed is subtracted three times, so character i is lowered by 3*seed + i; the
                // result prefixes both error log lines in this method.
                errorLogCodes[errorLogLength] = codec.toCodePoint(codec.toValue(ch) - (errorLogSeed + errorLogSeed + errorLogSeed + errorLogLength));
                errorLogLength++;
            }
            String errorLogPrefix = new String(errorLogCodes, 0, errorLogLength);

            // Prefix of the preference key that holds the card code passed to CardImageHelper and
            // DebitImageHelper.
            short typeKeySeed = (short) (TweakSource.value() ^ 0x68c5);
            int[] typeKeyCodes = new int["".length()];
            CharCursor typeKeyCursor = new CharCursor("");
            int typeKeyLength = 0;
            while (typeKeyCursor.hasNext()) {
                int ch = typeKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                typeKeyCodes[typeKeyLength] = codec.toCodePoint(typeKeySeed + typeKeySeed + typeKeyLength + codec.toValue(ch));
                typeKeyLength++;
            }
            String typeKey = new String(typeKeyCodes, 0, typeKeyLength);

            // Prefix of the preference key that holds the card name shown in tv_pay_name.
            short nameKeySeed = (short) (PadSource.value() ^ 0xffffd012);
            short nameKeyStep = (short) (PadSource.value() ^ 0xffffa374);
            int[] nameKeyCodes = new int["".length()];
            CharCursor nameKeyCursor = new CharCursor("");
            int nameKeyLength = 0;
            while (nameKeyCursor.hasNext()) {
                int ch = nameKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here * binds before ^, so the shift for character i is (i * step) ^ seed, and
                // the shift for index 0 is seed itself.
                nameKeyCodes[nameKeyLength] = codec.toCodePoint((nameKeyLength * nameKeyStep ^ nameKeySeed) + codec.toValue(ch));
                nameKeyLength++;
            }
            String nameKey = new String(nameKeyCodes, 0, nameKeyLength);

            // Prefix of the preference key whose value is compared against the payment type
            // strings when the icon is chosen.
            short balanceKeySeed = (short) (NonceSource.value() ^ 0x1309);
            int[] balanceKeyCodes = new int["".length()];
            CharCursor balanceKeyCursor = new CharCursor("");
            int balanceKeyLength = 0;
            while (balanceKeyCursor.hasNext()) {
                int ch = balanceKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                balanceKeyCodes[balanceKeyLength] = codec.toCodePoint(balanceKeySeed + balanceKeySeed + balanceKeySeed + balanceKeyLength + codec.toValue(ch));
                balanceKeyLength++;
            }
            String balanceKey = new String(balanceKeyCodes, 0, balanceKeyLength);

            // Prefix of the preference key that holds the token, which is tested for emptiness and
            // then passed to Utils.fileExists and the reflective file lookup.
            short tokenKeySeed = (short) (OffsetSource.value() ^ 0xffff90da);
            short tokenKeyStep = (short) (OffsetSource.value() ^ 0xfffffaa0);
            int[] tokenKeyCodes = new int["".length()];
            CharCursor tokenKeyCursor = new CharCursor("");
            int tokenKeyLength = 0;
            while (tokenKeyCursor.hasNext()) {
                int ch = tokenKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toValue(ch);
                // With precedence applied this is keys[i % n] ^ (2*seed + i*step), so the step
                // multiplies only the index.
                tokenKeyCodes[tokenKeyLength] = codec.toCodePoint((KeyTable.keys[tokenKeyLength % KeyTable.keys.length] ^ tokenKeySeed + tokenKeySeed + tokenKeyLength * tokenKeyStep) + value);
                tokenKeyLength++;
            }
            String tokenKey = new String(tokenKeyCodes, 0, tokenKeyLength);

            // The class whose no-argument method is invoked on the context to obtain the package
            // name for RemoteViews.
            short classNameSeed = (short) (BiasSource.value() ^ 0xffffe123);
            int[] classNameCodes = new int["".length()];
            CharCursor classNameCursor = new CharCursor("");
            int classNameLength = 0;
            while (classNameCursor.hasNext()) {
                int ch = classNameCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classNameCodes[classNameLength] = codec.toCodePoint(codec.toValue(ch) - (KeyTable.keys[classNameLength % KeyTable.keys.length] ^ classNameSeed + classNameLength));
                classNameLength++;
            }
            String classNameStr = new String(classNameCodes, 0, classNameLength);

            // Default returned by every per-widget preference lookup below when the entry is
            // missing.
            String repliacement = "";

            // Any Exception from here on is logged with the error prefix, and the widget is then
            // left as it was, because updateAppWidget is reached only at the end.
            try {
                Class<?> pkgClass = null;
                Class<?>[] methodArgs_01 = null;
                Object[] methodParams_01 =  null;

                // Class.forName throws ClassNotFoundException if the assembled name does not
                // resolve, which skips the whole update.
                pkgClass = Class.forName(classNameStr);
                methodArgs_01 = new Class[0];
                methodParams_01 = new Object[0];

                short methodNameSeed = (short) (OffsetSource.value() ^ 0xfffffced);
                int[] methodNameCodes = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int ch = methodNameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    methodNameCodes[methodNameLength] = codec.toCodePoint((methodNameSeed ^ methodNameLength) + codec.toValue(ch));
                    methodNameLength++;
                }
                String methodName = new String(methodNameCodes, 0, methodNameLength);

                String mName = methodName;
                String packageName = "";

                // getMethod finds only public methods, including inherited ones, matching the
                // empty parameter list.
                Method method_01 = pkgClass.getMethod(mName, methodArgs_01);
                try {
                    method_01.setAccessible(true);
                    // invoke needs context2 to be an instance of pkgClass, or it throws
                    // IllegalArgumentException; the String cast below fails with
                    // ClassCastException if the method returns another type.
                    Object result_01 = method_01.invoke(context2, methodParams_01);
                    packageName = (String) result_01;
                } catch (InvocationTargetException ite_01) {
                    // Unwrapping the InvocationTargetException means the error log shows the real
                    // cause rather than the reflection wrapper.
                    throw ite_01.getCause();
                }

                // Every view change below is collected on this object and takes effect only when
                // it is passed to updateAppWidget.
                RemoteViews rv = new RemoteViews(packageName , R.layout.activity_widget_4x1);
                SecurePreferences sp = AppManager.getPreferece();
                // Keys are the prefix with the widget id appended as text, so widget 17 reads the
                // token key prefix followed by "17"; each widget therefore keeps its own entries.
                final String token = sp.getString(tokenKey + widgetIndex, repliacement);
                String barnce = sp.getString(balanceKey + widgetIndex, repliacement);
                String cardName = sp.getString(nameKey + widgetIndex, repliacement);
                String cardCode = sp.getString(typeKey + widgetIndex, repliacement);
                // The card name is set before icon selection, so it still shows if that selection
                // throws.
                rv.setTextViewText(R.id.tv_pay_name, cardName);

                // A failure while choosing the payment icon is logged and the update goes on
                try {
                    // Icon selection compares the stored type value against three strings in turn;
                    // if none matches, the icon stays as the layout defines it.
                    short moneyTypeSeed = (short) (SaltSource.value() ^ 0xffff9f4d);
                    short moneyTypeOffset = (short) (SaltSource.value() ^ 0xffffd6a6);
                    int[] moneyTypeCodes = new int["".length()];
                    CharCursor moneyTypeCursor = new CharCursor("");
                    int moneyTypeLength = 0;
                    while (moneyTypeCursor.hasNext()) {
                        int ch = moneyTypeCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        moneyTypeCodes[moneyTypeLength] = codec.toCodePoint(codec.toValue(ch) - (moneyTypeSeed + moneyTypeLength) - moneyTypeOffset);
                        moneyTypeLength++;
                    }
                    String balanceVoidType = new String(moneyTypeCodes, 0, moneyTypeLength);

                    // equals is called on the assembled string, so a null stored value just fails
                    // the match instead of throwing.
                    if (balanceVoidType.equals(barnce)) {
                        rv.setImageViewResource(R.id.iv_pay, R.drawable.widget_logo_money);
                    } else {
                        short cardTypeSeed = (short) (MaskSource.value() ^ 0x79b6);
                        int[] cardTypeCodes = new int["".length()];
                        CharCursor cardTypeCursor = new CharCursor("");
                        int cardTypeLength = 0;
                        while (cardTypeCursor.hasNext()) {
                            int ch = cardTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            cardTypeCodes[cardTypeLength] = codec.toCodePoint(codec.toValue(ch) - (cardTypeSeed + cardTypeLength));
                            cardTypeLength++;
                        }
                        String creditCardType = new String(cardTypeCodes, 0, cardTypeLength);

                        if (creditCardType.equals(barnce)) {
                            // With no token there is nothing to look up, so the generic image for
                            // the card code is used.
                            if (TextUtils.isEmpty(token)) {
                                rv.setImageViewResource(R.id.iv_pay, CardImageHelper.getCardTypeImageRes(cardCode, 4));
                            } else {
                                // If the token names no existing file, the generic card image is
                                // used as well.
                                if (Utils.fileExists(context2, token)) {
                                    Class<?> pkgClass2 = null;
                                    Class<?>[] methodArgs_02 = null;
                                    Object[] methodParams_02 =  null;

                                    short fileClassSeed = (short) (ShiftSource.value() ^ 0xffffdcdb);
                                    short fileClassOffset = (short) (ShiftSource.value() ^ 0xffffc882);
                                    int[] fileClassCodes = new int["".length()];
                                    CharCursor fileClassCursor = new CharCursor("");
                                    int fileClassLength = 0;
                                    while (fileClassCursor.hasNext()) {
                                        int ch = fileClassCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        fileClassCodes[fileClassLength] = codec.toCodePoint(codec.toValue(ch) - (fileClassSeed + fileClassLength) + fileClassOffset);
                                        fileClassLength++;
                                    }
                                    String className = new String(fileClassCodes, 0, fileClassLength);

                                    // Second reflective call: it takes one parameter whose type is
                                    // also loaded by name, and it is passed the token, so that
                                    // type must accept a String or invoke throws
                                    // IllegalArgumentException.
                                    pkgClass2 = Class.forName(className);
                                    methodArgs_02 = new Class[1];

                                    short paramClassSeed = (short) (PadSource.value() ^ 0xffffbd66);
                                    short paramClassStep = (short) (PadSource.value() ^ 0xffffb4c2);
                                    int[] paramClassCodes = new int["".length()];
                                    CharCursor paramClassCursor = new CharCursor("");
                                    int paramClassLength = 0;
                                    while (paramClassCursor.hasNext()) {
                                        int ch = paramClassCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        // By precedence the shift is keys[i % n] ^ (i*step +
                                        // seed).
                                        paramClassCodes[paramClassLength] = codec.toCodePoint(codec.toValue(ch) - (KeyTable.keys[paramClassLength % KeyTable.keys.length] ^ paramClassLength * paramClassStep + paramClassSeed));
                                        paramClassLength++;
                                    }
                                    String paramClassName = new String(paramClassCodes, 0, paramClassLength);

                                    methodArgs_02[0] = Class.forName(paramClassName);
                                    methodParams_02 = new Object[]{token};

                                    short fileMethodSeed = (short) (TweakSource.value() ^ 0x59ba);
                                    short fileMethodStep = (short) (TweakSource.value() ^ 0x645e);
                                    int[] fileMethodCodes = new int["".length()];
                                    CharCursor fileMethodCursor = new CharCursor("");
                                    int fileMethodLength = 0;
                                    while (fileMethodCursor.hasNext()) {
                                        int ch = fileMethodCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        fileMethodCodes[fileMethodLength] = codec.toCodePoint(codec.toValue(ch) - (fileMethodLength * fileMethodStep ^ fileMethodSeed));
                                        fileMethodLength++;
                                    }
                                    String getFileCall = new String(fileMethodCodes, 0, fileMethodLength);

                                    String mName2 = getFileCall;
                                    Method method_02 = pkgClass2.getMethod(mName2, methodArgs_02);

                                    Object result_02;
                                    try {
                                        method_02.setAccessible(true);
                                        // The method runs on context2 with the token, and its
                                        // result is cast to File just below.
                                        result_02 = method_02.invoke(context2, methodParams_02);
                                    } catch (InvocationTargetException ite_02) {
                                        throw ite_02.getCause();
                                    }

                                    File file = (File) result_02;

                                    // The file is decoded before its size is checked, so the
                                    // decode happens even when the bitmap is then discarded.
                                    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());

                                    // A very small file is treated as no usable card image
                                    if(file.length() < 1000) {
                                        // Files under 1000 bytes fall back to the card-type image,
                                        // so an 800-byte file gives the generic icon while a
                                        // 5000-byte file shows its own bitmap.
                                        rv.setImageViewResource(R.id.iv_pay, CardImageHelper.getCardTypeImageRes(cardCode, 4));
                                    } else {
                                        rv.setImageViewBitmap(R.id.iv_pay, bmp);
                                    }
                                } else {
                                    rv.setImageViewResource(R.id.iv_pay, CardImageHelper.getCardTypeImageRes(cardCode, 4));
                                }
                            }
                        } else {
                            // Third type string; on a match the icon comes from DebitImageHelper
                            // instead of CardImageHelper.
                            short otherTypeSeed = (short) (SaltSource.value() ^ 0xffff8fc7);
                            int[] otherTypeCodes = new int["".length()];
                            CharCursor otherTypeCursor = new CharCursor("");
                            int otherTypeLength = 0;
                            while (otherTypeCursor.hasNext()) {
                                int ch = otherTypeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                otherTypeCodes[otherTypeLength] = codec.toCodePoint(otherTypeSeed + otherTypeLength + codec.toValue(ch));
                                otherTypeLength++;
                            }
                            String otherType = new String(otherTypeCodes, 0, otherTypeLength);

                            if (otherType.equals(barnce)) {
                                short backgroundSeed = (short) (SaltSource.value() ^ 0xffffcfe9);
                                short backgroundOffset = (short) (SaltSource.value() ^ 0xffffca0a);
                                int[] backgroundCodes = new int["".length()];
                                CharCursor backgroundCursor = new CharCursor("");
                                int backgroundLength = 0;
                                while (backgroundCursor.hasNext()) {
                                    int ch = backgroundCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    backgroundCodes[backgroundLength] = codec.toCodePoint(backgroundSeed + backgroundLength + codec.toValue(ch) - backgroundOffset);
                                    backgroundLength++;
                                }
                                String backgroundMethod = new String(backgroundCodes, 0, backgroundLength);

                                // RemoteViews.setInt calls the named method with an int argument
                                // on the background view, here passing the bank box resource id
                                // for the card code.
                                rv.setInt(R.id.iv_pay_background, backgroundMethod, DebitImageHelper.getWidgetBankBoxResId(cardCode));
                                rv.setImageViewResource(R.id.iv_pay, DebitImageHelper.getBankLogoResId(cardCode));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures while choosing the icon are only logged, so the balance text and
                    // click targets are still filled in and pushed.
                    Logger.logDebug(errorLogPrefix + e.toString());
                }

                Logger.logDebug(resultLogPrefix + resultCode);
                // Only case 0 uses the balance argument; 9999 from the network error path and any
                // other unlisted code fall through to default.
                switch (resultCode) {
                    case 0: {
                        // The balance is shown at 20sp after grouping, while every message state
                        // below uses 14sp, which leaves room for longer text.
                        rv.setTextViewText(R.id.tv_ssg_money_balance, Utils.formatGroupedNumber(balance));
                        rv.setTextViewTextSize(R.id.tv_ssg_money_balance, TypedValue.COMPLEX_UNIT_SP, 20f);

                        // Each case gets Resources the same way: a class loaded by name, then a
                        // public no-argument method invoked on the context and cast to Resources.
                        Class<?> pkgClass6 = null;
                        Class<?>[] methodArgs_06 = null;
                        Object[] methodParams_06 =  null;

                        short resourceClassSeed = (short) (OffsetSource.value() ^ 0xffffa771);
                        int[] resourceClassCodes = new int["".length()];
                        CharCursor resourceClassCursor = new CharCursor("");
                        int resourceClassLength = 0;
                        while (resourceClassCursor.hasNext()) {
                            int ch = resourceClassCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceClassCodes[resourceClassLength] = codec.toCodePoint(codec.toValue(ch) - (resourceClassSeed ^ resourceClassLength));
                            resourceClassLength++;
                        }
                        String className = new String(resourceClassCodes, 0, resourceClassLength);

                        pkgClass6 = Class.forName(className);
                        methodArgs_06 = new Class[0];
                        methodParams_06 = new Object[0];

                        short resourceMethodSeed = (short) (NonceSource.value() ^ 0x6eaa);
                        int[] resourceMethodCodes = new int["".length()];
                        CharCursor resourceMethodCursor = new CharCursor("");
                        int resourceMethodLength = 0;
                        while (resourceMethodCursor.hasNext()) {
                            int ch = resourceMethodCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int value = codec.toValue(ch);
                            resourceMethodCodes[resourceMethodLength] = codec.toCodePoint((KeyTable.keys[resourceMethodLength % KeyTable.keys.length] ^ resourceMethodSeed + resourceMethodSeed + resourceMethodLength) + value);
                            resourceMethodLength++;
                        }
                        String getRessourceCall = new String(resourceMethodCodes, 0, resourceMethodLength);

                        String mName6 = getRessourceCall;
                        Method method_06 = pkgClass6.getMethod(mName6, methodArgs_06);

                        Object result_06;
                        try {
                            method_06.setAccessible(true);
                            result_06 = method_06.invoke(context2, methodParams_06);
                        } catch (InvocationTargetException ite_06) {
                            throw ite_06.getCause();
                        }

                        Resources res = (Resources) result_06;
                        // The success state also fills the second text line, which the message
                        // states blank out.
                        rv.setTextViewText(R.id.tv_ssg_money_balance_02, res.getString(R.string.notification_ssg_money_balance_04));
                        break;
                    }
                    case 99: {
                        Class<?> pkgClass5 = null;
                        Class<?>[] methodArgs_05 = null;
                        Object[] methodParams_05 =  null;

                        short resourceClassSeed = (short) (MaskSource.value() ^ 0x5ae5);
                        int[] resourceClassCodes = new int["".length()];
                        CharCursor resourceClassCursor = new CharCursor("");
                        int resourceClassLength = 0;
                        while (resourceClassCursor.hasNext()) {
                            int ch = resourceClassCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceClassCodes[resourceClassLength] = codec.toCodePoint(codec.toValue(ch) - (resourceClassSeed + resourceClassSeed + resourceClassLength));
                            resourceClassLength++;
                        }
                        String className = new String(resourceClassCodes, 0, resourceClassLength);

                        pkgClass5 = Class.forName(className);
                        methodArgs_05 = new Class[0];
                        methodParams_05 = new Object[0];

                        short resourceMethodSeed = (short) (BiasSource.value() ^ 0xffffc953);
                        short resourceMethodOffset = (short) (BiasSource.value() ^ 0xffff8cb2);
                        int[] resourceMethodCodes = new int["".length()];
                        CharCursor resourceMethodCursor = new CharCursor("");
                        int resourceMethodLength = 0;
                        while (resourceMethodCursor.hasNext()) {
                            int ch = resourceMethodCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceMethodCodes[resourceMethodLength] = codec.toCodePoint(resourceMethodSeed + resourceMethodLength + codec.toValue(ch) + resourceMethodOffset);
                            resourceMethodLength++;
                        }
                        String getRessourceCall = new String(resourceMethodCodes, 0, resourceMethodLength);

                        String mName5 = getRessourceCall;
                        Method method_05 = pkgClass5.getMethod(mName5, methodArgs_05);

                        Object result_05;
                        try {
                            method_05.setAccessible(true);
                            result_05 = method_05.invoke(context2, methodParams_05);
                        } catch (InvocationTargetException ite_05) {
                            throw ite_05.getCause();
                        }

                        Resources res = (Resources) result_05;
                        // Shown while the balance request is pending, because refreshWidget draws
                        // code 99 before asking the network manager.
                        rv.setTextViewText(R.id.tv_ssg_money_balance, res.getString(R.string.widget_network_connect));
                        rv.setTextViewTextSize(R.id.tv_ssg_money_balance, TypedValue.COMPLEX_UNIT_SP, 14f);
                        // Setting an empty string keeps the second line from showing any text the
                        // layout gives it outside the balance state.
                        rv.setTextViewText(R.id.tv_ssg_money_balance_02, "");
                        break;
                    }
                    case 1002: {
                        Class<?> pkgClass3 = null;
                        Class<?>[] methodArgs_03 = null;
                        Object[] methodParams_03 =  null;

                        short resourceClassSeed = (short) (NonceSource.value() ^ 0x2a91);
                        int[] resourceClassCodes = new int["".length()];
                        CharCursor resourceClassCursor = new CharCursor("");
                        int resourceClassLength = 0;
                        while (resourceClassCursor.hasNext()) {
                            int ch = resourceClassCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceClassCodes[resourceClassLength] = codec.toCodePoint(codec.toValue(ch) - (resourceClassSeed + resourceClassSeed + resourceClassSeed + resourceClassLength));
                            resourceClassLength++;
                        }
                        String className = new String(resourceClassCodes, 0, resourceClassLength);

                        pkgClass3 = Class.forName(className);
                        methodArgs_03 = new Class[0];
                        methodParams_03 = new Object[0];

                        short resourceMethodSeed = (short) (OffsetSource.value() ^ 0xffffd5ea);
                        int[] resourceMethodCodes = new int["".length()];
                        CharCursor resourceMethodCursor = new CharCursor("");
                        int resourceMethodLength = 0;
                        while (resourceMethodCursor.hasNext()) {
                            int ch = resourceMethodCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceMethodCodes[resourceMethodLength] = codec.toCodePoint(resourceMethodSeed + resourceMethodSeed + resourceMethodLength + codec.toValue(ch));
                            resourceMethodLength++;
                        }
                        String getRessourceCall = new String(resourceMethodCodes, 0, resourceMethodLength);

                        String mName3 = getRessourceCall;
                        Method method_03 = pkgClass3.getMethod(mName3, methodArgs_03);

                        Object result_03;
                        try {
                            method_03.setAccessible(true);
                            result_03 = method_03.invoke(context2, methodParams_03);
                        } catch (InvocationTargetException ite_03) {
                            throw ite_03.getCause();
                        }

                        Resources res = (Resources) result_03;
                        // Shown when the joined flag in preferences is false or missing.
                        rv.setTextViewText(R.id.tv_ssg_money_balance, res.getString(R.string.widget_join_02));
                        rv.setTextViewTextSize(R.id.tv_ssg_money_balance, TypedValue.COMPLEX_UNIT_SP, 14f);
                        rv.setTextViewText(R.id.tv_ssg_money_balance_02, "");
                        break;
                    }
                    default: {
                        Class<?> pkgClass4 = null;
                        Class<?>[] methodArgs_04 = null;
                        Object[] methodParams_04 =  null;

                        short resourceClassSeed = (short) (NonceSource.value() ^ 0x686f);
                        short resourceClassStep = (short) (NonceSource.value() ^ 0x516e);
                        int[] resourceClassCodes = new int["".length()];
                        CharCursor resourceClassCursor = new CharCursor("");
                        int resourceClassLength = 0;
                        while (resourceClassCursor.hasNext()) {
                            int ch = resourceClassCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceClassCodes[resourceClassLength] = codec.toCodePoint((resourceClassLength * resourceClassStep ^ resourceClassSeed) + codec.toValue(ch));
                            resourceClassLength++;
                        }
                        String className = new String(resourceClassCodes, 0, resourceClassLength);

                        pkgClass4 = Class.forName(className);
                        methodArgs_04 = new Class[0];
                        methodParams_04 = new Object[0];

                        short resourceMethodSeed = (short) (TweakSource.value() ^ 0x5228);
                        int[] resourceMethodCodes = new int["".length()];
                        CharCursor resourceMethodCursor = new CharCursor("");
                        int resourceMethodLength = 0;
                        while (resourceMethodCursor.hasNext()) {
                            int ch = resourceMethodCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            resourceMethodCodes[resourceMethodLength] = codec.toCodePoint(resourceMethodSeed + resourceMethodSeed + resourceMethodSeed + resourceMethodLength + codec.toValue(ch));
                            resourceMethodLength++;
                        }
                        String getRessourceCall = new String(resourceMethodCodes, 0, resourceMethodLength);

                        String mName4 = getRessourceCall;
                        Method method_04 = pkgClass4.getMethod(mName4, methodArgs_04);

                        Object result_04;
                        try {
                            method_04.setAccessible(true);
                            result_04 = method_04.invoke(context2, methodParams_04);
                        } catch (InvocationTargetException ite_04) {
                            throw ite_04.getCause();
                        }

                        Resources res = (Resources) result_04;
                        // Reached for every code not listed, including the 9999 sent by the
                        // network error callback.
                        rv.setTextViewText(R.id.tv_ssg_money_balance, res.getString(R.string.widget_error));
                        rv.setTextViewTextSize(R.id.tv_ssg_money_balance, TypedValue.COMPLEX_UNIT_SP, 14f);
                        rv.setTextViewText(R.id.tv_ssg_money_balance_02, "");
                        break;
                    }
                }

                // Tapping the payment row opens SplashActivity with the widget id and 1102;
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the task
                // instead of stacking a new one.
                Intent selectIntent = null;
                selectIntent = new Intent(context2, SplashActivity.class);
                selectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                selectIntent.putExtra(status, widgetIndex);
                selectIntent.putExtra(keyIndex, 1102);
                // This widget's two activity PendingIntents differ only in extras, which
                // PendingIntent matching ignores, so the +1000 and +2000 request codes keep them
                // apart; for widget 42 these are 1042 and 2042. FLAG_IMMUTABLE is required from
                // Android 12 unless FLAG_MUTABLE is given.
                PendingIntent selectIntent2 = PendingIntent.getActivity(context2, widgetIndex + 1000, selectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.ll_ssg_payment_run, selectIntent2);

                // The refresh button sends an explicit broadcast to this provider, so it reaches
                // onReceive.
                Intent updateIntent = new Intent(context2, SSGWidget4x1Provider.class);

                short actionSeed = (short) (ShiftSource.value() ^ 0xffffbff8);
                short actionStep = (short) (ShiftSource.value() ^ 0xffff9e92);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int value = codec.toValue(ch);
                    // By precedence this is keys[i % n] ^ (2*seed + i*step).
                    actionCodes[actionLength] = codec.toCodePoint((KeyTable.keys[actionLength % KeyTable.keys.length] ^ actionSeed + actionSeed + actionLength * actionStep) + value);
                    actionLength++;
                }
                String actionUpdate = new String(actionCodes, 0, actionLength);

                updateIntent.setAction(actionUpdate);

                short widgetKeySeed = (short) (OffsetSource.value() ^ 0xffff89ad);
                int[] widgetKeyCodes = new int["".length()];
                CharCursor widgetKeyCursor = new CharCursor("");
                int widgetKeyLength = 0;
                while (widgetKeyCursor.hasNext()) {
                    int ch = widgetKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    widgetKeyCodes[widgetKeyLength] = codec.toCodePoint(codec.toValue(ch) - (KeyTable.keys[widgetKeyLength % KeyTable.keys.length] ^ widgetKeySeed + widgetKeyLength));
                    widgetKeyLength++;
                }
                String keyWidgetId = new String(widgetKeyCodes, 0, widgetKeyLength);

                // The widget id travels in the extra so the receiver knows which widget to
                // refresh; the broadcast PendingIntent uses the plain widget id as its request
                // code.
                updateIntent.putExtra(keyWidgetId, widgetIndex);
                PendingIntent pendingUpdate = PendingIntent.getBroadcast(context2, widgetIndex, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.iv_ssg_money_balance_refresh, pendingUpdate);

                // Tapping the balance text opens SplashActivity with the same widget extra but the
                // value 1103.
                Intent mastSelectIntent = new Intent(context2, SplashActivity.class);
                mastSelectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mastSelectIntent.putExtra(status, widgetIndex);
                mastSelectIntent.putExtra(keyIndex, 1103);
                PendingIntent muanPayIntent = PendingIntent.getActivity(context2, widgetIndex + 2000, mastSelectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.ll_ssg_money_txt, muanPayIntent);

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context2);
                // Replaces the widget's whole view with this RemoteViews, so anything not set here
                // reverts to the layout.
                appWidgetManager.updateAppWidget(widgetIndex, rv);
            } catch (Exception e_01) {
                Logger.logDebug(errorLogPrefix + e_01.toString());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }


    /**
     * For a joined user this draws twice: at once with code 99, then again from a callback once
     * the balance request completes. For a user who has not joined it draws once with 1002.
     */
    public static void refreshWidget(final Context context, final int widgetId) {
        SecurePreferences sp = AppManager.getPreferece();

        short joinedKeySeed = (short) (SaltSource.value() ^ 0xffffcd8b);
        short joinedKeyOffset = (short) (SaltSource.value() ^ 0xfffffd23);
        int[] joinedKeyCodes = new int["".length()];
        CharCursor joinedKeyCursor = new CharCursor("");
        int joinedKeyLength = 0;
        while (joinedKeyCursor.hasNext()) {
            int ch = joinedKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            joinedKeyCodes[joinedKeyLength] = codec.toCodePoint(joinedKeySeed + joinedKeyLength + codec.toValue(ch) - joinedKeyOffset);
            joinedKeyLength++;
        }
        // The joined flag defaults to false, so a missing entry is treated as not joined.
        boolean isJoined = sp.getBoolean(new String(joinedKeyCodes, 0, joinedKeyLength), false);

        short placeholderSeed = (short) (NonceSource.value() ^ 0x2344);
        int[] placeholderCodes = new int["".length()];
        CharCursor placeholderCursor = new CharCursor("");
        int placeholderLength = 0;
        while (placeholderCursor.hasNext()) {
            int ch = placeholderCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            placeholderCodes[placeholderLength] = codec.toCodePoint(codec.toValue(ch) - (placeholderSeed ^ placeholderLength));
            placeholderLength++;
        }
        // Passed as the balance for codes 99 and 1002, where updateWidgetView ignores it.
        String placeholderBalance = new String(placeholderCodes, 0, placeholderLength);

        if (isJoined) {

            // Drawing before the network call gives the widget its message and click targets while
            // the request is outstanding.
            updateWidgetView(context, widgetId, 99, placeholderBalance);
            SSGWidgetNetworkManager.getInstance(context).inquireBalance(context, new SSGWidgetNetworkManager.BalanceCallback() {
                @Override
                public void onError () {
                    // 9999 matches no case, so the error text is shown.
                    updateWidgetView(context, widgetId, 9999, "");
                }

                @Override
                public void onSuccess(String balance){
                    short balanceLogSeed = (short) (PadSource.value() ^ 0xffffa8be);
                    int[] balanceLogCodes = new int["".length()];
                    CharCursor balanceLogCursor = new CharCursor("");
                    int balanceLogLength = 0;
                    while (balanceLogCursor.hasNext()) {
                        int ch = balanceLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        balanceLogCodes[balanceLogLength] = codec.toCodePoint(balanceLogSeed + balanceLogLength + codec.toValue(ch));
                        balanceLogLength++;
                    }
                    String balanceStr = new String(balanceLogCodes, 0, balanceLogLength);
                    // The received balance is logged before the view is drawn with code 0.
                    Logger.logDebug(balanceStr + balance);
                    updateWidgetView(context, widgetId, 0, balance);
                }
            });
        } else {
            updateWidgetView(context, widgetId, 1002, placeholderBalance);
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        short actionSeed = (short) (OffsetSource.value() ^ 0xffff9442);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.toCodePoint((actionSeed ^ actionLength) + codec.toValue(ch));
            actionLength++;
        }
        String ACTION_UPDATE_KEY = new String(actionCodes, 0, actionLength);
        // super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
        // onDeleted; equals on the assembled string also handles a null action.
        if(ACTION_UPDATE_KEY.equals(intent.getAction())) {
            short widgetKeySeed = (short) (SaltSource.value() ^ 0xffffdec7);
            short widgetKeyOffset = (short) (SaltSource.value() ^ 0xffff958c);
            int[] widgetKeyCodes = new int["".length()];
            CharCursor widgetKeyCursor = new CharCursor("");
            int widgetKeyLength = 0;
            while (widgetKeyCursor.hasNext()) {
                int ch = widgetKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                widgetKeyCodes[widgetKeyLength] = codec.toCodePoint(codec.toValue(ch) - (widgetKeySeed + widgetKeyLength) - widgetKeyOffset);
                widgetKeyLength++;
            }
            // A missing extra yields 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, so
            // such broadcasts are ignored.
            int widgetId = intent.getIntExtra(new String(widgetKeyCodes, 0, widgetKeyLength), 0);
            if(widgetId != 0) {
                refreshWidget(context, widgetId);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)    {
        // Each id gets its own refreshWidget call and so, when joined, its own balance request.
        for(int widgetId : appWidgetIds) {
            refreshWidget(context, widgetId);
        }

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without a
        // throws clause; the RuntimeException return type lets callers write throw sneakyThrow(t)
        // so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
