/*
 * Turns an incoming push payload into an in-app dialog, a system notification, or both, and builds
 * the action that runs when that notification is tapped. handlePushMessage is the entry point: it
 * parses the JSON in one of two layouts and reads optional extra data. That data is absent, inline
 * JSON or a remote reference fetched on a background thread, and the choice picks the dialog
 * launcher and one of the two notification builders. Both builders post under the integer value of
 * the sequence number and take their tap action from createContentIntent, which maps a type string
 * to bundle entries on a SplashActivity launch or to a view intent. Field names, log texts and
 * several framework classes and methods are built at runtime by per-character loops and reached by
 * reflection. Checked or not, failures inside the helpers leave through rethrow without a throws
 * clause.
 */
package com.minolio.serviceapp.android.egiftcertificate.push;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.PushDialog;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.push.thread.HttpGetStringThread;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.RandomKey;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeededKey;
import app.integrity.SeededRandom;

/*
 * Shows push messages as dialogs and notifications.
 * Strings are decoded at runtime and several framework calls are made by reflection.
 */
public class NotifyHelper {

    /**
     * Starts PushDialog as an activity that carries the push fields as extras. Every extra name,
     * the class that supplies the package, and the start method are decoded just before use. A
     * no-argument method invoked on context supplies the intent's package, and then a one-argument
     * method that takes the intent is invoked on context to start it. handlePushMessage only calls
     * this after this class's own foreground check passed. The _isAppForeground argument comes
     * from the separate Utils check; here it only chooses flags and fills one extra.
     */
    private static void launchPushDialog(Context context, String pushMessage, String message, String seqno,
            String uniqueKey, Bundle data_extras, boolean _isAppForeground) {
        // The whole body sits in one try so that checked reflection exceptions such as
        // ClassNotFoundException, NoSuchMethodException and IllegalAccessException, and the
        // unwrapped causes, can leave this void method through rethrow without a throws clause.
        try {
            Intent pushDialogIntent = new Intent(context, PushDialog.class);
            // NEW_TASK is set in both cases because context need not be an Activity, and starting
            // an activity from a non-Activity context requires it. When the app is judged not in
            // front, MULTIPLE_TASK is added as well. Together with NEW_TASK, that makes the system
            // open the dialog in a new task instead of bringing an existing task forward.
            if (!_isAppForeground) {
                pushDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else {
                pushDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            // Each extra name is built the same way. A 16-bit seed is taken from a value source
            // XORed with a constant. Each element yielded by CharCursor is converted by the
            // CharCodec chosen for that element, shifted by an amount that mixes the seed with the
            // running index, and stored as a code point. The (short) cast keeps only the low 16
            // bits, so a short whose top bit is set becomes negative when it is promoted in the
            // sums below.
            short pushMessageNameSeed = (short) (RandomSource.value() ^ 0x63d2);
            // A second read from the same source gives a fixed shift. For this name, element i is
            // moved up by seed + i + shift; for example, with seed 3 and shift 5, element 2 moves
            // by 10.
            short pushMessageNameShift = (short) (RandomSource.value() ^ 0x1c4d);
            // The output buffer is sized to the length of the source literal, and the counter
            // serves both as the write index and as the final length, so the String built
            // afterwards takes exactly the entries that were written.
            int[] pushMessageNameChars = new int["".length()];
            CharCursor pushMessageNameReader = new CharCursor("");
            int pushMessageNameLen = 0;
            while (pushMessageNameReader.hasNext()) {
                int ch = pushMessageNameReader.next();
                // The codec is looked up per element from the element itself, and that same codec
                // turns the element into a code and turns the shifted code back into a character.
                CharCodec codec = CharCodec.of(ch);
                pushMessageNameChars[pushMessageNameLen] = codec.charOf(pushMessageNameSeed + pushMessageNameLen
                        + codec.codeOf(ch) + pushMessageNameShift);
                pushMessageNameLen++;
            }
            // new String(int[], offset, count) reads the entries as Unicode code points, so each
            // decoded value must be a valid code point. Otherwise the constructor throws
            // IllegalArgumentException, which the outer catch passes on through rethrow.
            pushDialogIntent.putExtra(new String(pushMessageNameChars, 0, pushMessageNameLen), pushMessage);
            // This name reads a single value from SeededKey and has no separate shift. Element i
            // is moved down by three times the seed plus i; for example, with seed 2, element 1
            // moves down by 7.
            short messageNameSeed = (short) (SeededKey.value() ^ 0x2fa9);
            int[] messageNameChars = new int["".length()];
            CharCursor messageNameReader = new CharCursor("");
            int messageNameLen = 0;
            while (messageNameReader.hasNext()) {
                int ch = messageNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                messageNameChars[messageNameLen] = codec.charOf(codec.codeOf(ch)
                        - (messageNameSeed + messageNameSeed + messageNameSeed + messageNameLen));
                messageNameLen++;
            }
            pushDialogIntent.putExtra(new String(messageNameChars, 0, messageNameLen), message);
            // Two copies of the seed plus the index are added. With seed s, element 0 moves by 2s,
            // element 1 by 2s + 1, and so on. The high 0xffff bits of the constant are dropped by
            // the cast before they could matter.
            short seqnoNameSeed = (short) (SeedRegistry.value() ^ 0xffff85b8);
            int[] seqnoNameChars = new int["".length()];
            CharCursor seqnoNameReader = new CharCursor("");
            int seqnoNameLen = 0;
            while (seqnoNameReader.hasNext()) {
                int ch = seqnoNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                seqnoNameChars[seqnoNameLen] = codec.charOf(seqnoNameSeed + seqnoNameSeed + seqnoNameLen
                        + codec.codeOf(ch));
                seqnoNameLen++;
            }
            // The sequence number goes on as the string it arrived in. It is only parsed to an int
            // later, when a notification is posted.
            pushDialogIntent.putExtra(new String(seqnoNameChars, 0, seqnoNameLen), seqno);
            short uniqueKeyNameSeed = (short) (SeededRandom.value() ^ 0xffffc958);
            // For the unique-key name, the index is multiplied by the shift before the XOR with
            // the seed, because * binds tighter than ^. Element i moves by (i * shift) ^ seed; at
            // i = 0 that is just the seed. For example, with seed 3 and shift 5, element 2 moves
            // by 10 ^ 3 = 9.
            short uniqueKeyNameShift = (short) (SeededRandom.value() ^ 0xffffb9a3);
            int[] uniqueKeyNameChars = new int["".length()];
            CharCursor uniqueKeyNameReader = new CharCursor("");
            int uniqueKeyNameLen = 0;
            while (uniqueKeyNameReader.hasNext()) {
                int ch = uniqueKeyNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                uniqueKeyNameChars[uniqueKeyNameLen] = codec.charOf((uniqueKeyNameLen * uniqueKeyNameShift
                        ^ uniqueKeyNameSeed) + codec.codeOf(ch));
                uniqueKeyNameLen++;
            }
            pushDialogIntent.putExtra(new String(uniqueKeyNameChars, 0, uniqueKeyNameLen), uniqueKey);
            // The same shape as the message name, three seed copies plus the index, but added here
            // rather than subtracted.
            short foregroundNameSeed = (short) (SeedSource.value() ^ 0xffff91d3);
            int[] foregroundNameChars = new int["".length()];
            CharCursor foregroundNameReader = new CharCursor("");
            int foregroundNameLen = 0;
            while (foregroundNameReader.hasNext()) {
                int ch = foregroundNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                foregroundNameChars[foregroundNameLen] = codec.charOf(foregroundNameSeed + foregroundNameSeed
                        + foregroundNameSeed + foregroundNameLen + codec.codeOf(ch));
                foregroundNameLen++;
            }
            // The foreground flag is stored as a boolean extra, so whatever reads it must use a
            // boolean getter with the same decoded name.
            pushDialogIntent.putExtra(new String(foregroundNameChars, 0, foregroundNameLen), _isAppForeground);
            // The caller's bundle is merged after the five named extras, so a bundle key equal to
            // one of those decoded names replaces the value set above. A null bundle, as on the
            // plain-text route, just skips the merge.
            if (data_extras != null) {
                pushDialogIntent.putExtras(data_extras);
            }
            // This app-wide flag is raised before any reflective lookup runs, so it is already set
            // if resolving the package or starting the activity throws.
            AppManager.setInvokeActivity(true);
            // This class name mixes the key table into the shift. Because + and * bind tighter
            // than ^, element i moves by KeyTable.values[i % n] ^ (2 * seed + i * shift). The
            // modulo cycles through the table, so a name longer than the table reuses its entries
            // from the start, and the table must be non-empty for % to be defined.
            short contextClassSeed = (short) (MersenneRandom.value() ^ 0xffffe803);
            short contextClassShift = (short) (MersenneRandom.value() ^ 0xffffb9b1);
            int[] contextClassChars = new int["".length()];
            CharCursor contextClassReader = new CharCursor("");
            int contextClassLen = 0;
            while (contextClassReader.hasNext()) {
                int ch = contextClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                contextClassChars[contextClassLen] = codec.charOf((KeyTable.values[contextClassLen
                        % KeyTable.values.length] ^ contextClassSeed + contextClassSeed
                                + contextClassLen * contextClassShift) + code);
                contextClassLen++;
            }
            // Class.forName throws ClassNotFoundException if the decoded text does not name a
            // loadable class. rethrow passes that checked exception on unchanged.
            Class<?> packageOwner = Class.forName(new String(contextClassChars, 0, contextClassLen));
            // An empty parameter array makes getMethod look for a public no-argument method,
            // declared or inherited, and the empty argument array matches it at invoke time.
            Class[] packageParams = new Class[0];
            Object[] packageArgs = new Object[0];
            short packageMethodSeed = (short) (SeedRegistry.value() ^ 0xffffacfd);
            int[] packageMethodChars = new int["".length()];
            CharCursor packageMethodReader = new CharCursor("");
            int packageMethodLen = 0;
            while (packageMethodReader.hasNext()) {
                int ch = packageMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by KeyTable.values[i % n] ^ (seed + i). The outer
                // parentheses keep the table XOR inside the amount subtracted; for example, with
                // table entry 6, seed 4 and i = 1, the amount is 6 ^ 5 = 3.
                packageMethodChars[packageMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[packageMethodLen % KeyTable.values.length] ^ packageMethodSeed
                                + packageMethodLen));
                packageMethodLen++;
            }
            Method packageGetter = packageOwner.getMethod(new String(packageMethodChars, 0, packageMethodLen),
                    packageParams);
            Object packageName;
            try {
                // setAccessible(true) lets the call go through even if the declaring class is not
                // accessible to this caller. It does not change which method was found.
                packageGetter.setAccessible(true);
                // The method runs on the given context. InvocationTargetException wraps whatever
                // the target itself throws, so the catch unwraps it and throws the real cause in
                // place of the wrapper.
                packageName = packageGetter.invoke(context, packageArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result is cast to String and set as the intent's explicit package, which limits
            // resolution to that package. A non-String result fails the cast with
            // ClassCastException.
            pushDialogIntent.setPackage((String) packageName);
            // Element i is moved up by seed ^ i; for example, with seed 6, element 3 moves by 5.
            short starterClassSeed = (short) (SeedState.value() ^ 0xffff99cc);
            int[] starterClassChars = new int["".length()];
            CharCursor starterClassReader = new CharCursor("");
            int starterClassLen = 0;
            while (starterClassReader.hasNext()) {
                int ch = starterClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                starterClassChars[starterClassLen] = codec.charOf((starterClassSeed ^ starterClassLen)
                        + codec.codeOf(ch));
                starterClassLen++;
            }
            Class<?> starterOwner = Class.forName(new String(starterClassChars, 0, starterClassLen));
            // The one parameter slot is filled with a class resolved by name, so getMethod looks
            // for a public method that takes exactly that type. The intent passed as the argument
            // must be an instance of it, or invoke throws IllegalArgumentException.
            Class[] starterParams = new Class[1];
            short intentClassSeed = (short) (RandomSource.value() ^ 0x1962);
            short intentClassShift = (short) (RandomSource.value() ^ 0x5fb4);
            int[] intentClassChars = new int["".length()];
            CharCursor intentClassReader = new CharCursor("");
            int intentClassLen = 0;
            while (intentClassReader.hasNext()) {
                int ch = intentClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed + i and then by the shift, both subtracted. With
                // seed 3 and shift 5, element 0 drops by 8.
                intentClassChars[intentClassLen] = codec.charOf(codec.codeOf(ch) - (intentClassSeed + intentClassLen)
                        - intentClassShift);
                intentClassLen++;
            }
            starterParams[0] = Class.forName(new String(intentClassChars, 0, intentClassLen));
            Object[] starterArgs = {pushDialogIntent};
            short startMethodSeed = (short) (SeedRegistry.value() ^ 0xffffd086);
            int[] startMethodChars = new int["".length()];
            CharCursor startMethodReader = new CharCursor("");
            int startMethodLen = 0;
            while (startMethodReader.hasNext()) {
                int ch = startMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Single seed, no shift: element i is moved down by seed + i.
                startMethodChars[startMethodLen] = codec.charOf(codec.codeOf(ch) - (startMethodSeed + startMethodLen));
                startMethodLen++;
            }
            // The start method is looked up on the class decoded above and later run on context
            // with the dialog intent as its only argument.
            Method starter = starterOwner.getMethod(new String(startMethodChars, 0, startMethodLen), starterParams);
            try {
                starter.setAccessible(true);
                starter.invoke(context, starterArgs);
                // Returning inside the try ends the method as soon as the start call completes.
                // The inner catch only sees InvocationTargetException raised by the invoked
                // method.
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Any throwable from lookup, cast or invoke lands here and is thrown again as is.
            // Writing it as throw lets the compiler treat this branch as one that ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Reports whether a process at IMPORTANCE_FOREGROUND lists this app's package. A locked device
     * returns false before any lookup. Otherwise a system service is fetched by a decoded name
     * through a reflective one-argument call on context and cast to ActivityManager. Each
     * foreground process's pkgList is then compared with the package string returned by a
     * reflective no-argument call on context. The method returns true at the first match and false
     * when there is none.
     */
    private static boolean isAppInForeground(Context context) {
        try {
            // The lock test comes first, so with the device locked no service lookup or process
            // scan takes place, and the result is false even if the app's process is in front.
            if (Utils.isDeviceLocked(context)) {
                return false;
            }
            short serviceNameSeed = (short) (SeedSource.value() ^ 0xffffdd2d);
            // The service name: element i is moved down by seed + i and then by the shift. Both
            // values come from SeedSource.
            short serviceNameShift = (short) (SeedSource.value() ^ 0xffffa03c);
            int[] serviceNameChars = new int["".length()];
            CharCursor serviceNameReader = new CharCursor("");
            int serviceNameLen = 0;
            while (serviceNameReader.hasNext()) {
                int ch = serviceNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                serviceNameChars[serviceNameLen] = codec.charOf(codec.codeOf(ch) - (serviceNameSeed + serviceNameLen)
                        - serviceNameShift);
                serviceNameLen++;
            }
            String serviceName = new String(serviceNameChars, 0, serviceNameLen);
            short contextClassSeed = (short) (SeededRandom.value() ^ 0xffffab09);
            int[] contextClassChars = new int["".length()];
            CharCursor contextClassReader = new CharCursor("");
            int contextClassLen = 0;
            while (contextClassReader.hasNext()) {
                int ch = contextClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The class that owns the service getter: element i is moved down by seed + i.
                contextClassChars[contextClassLen] = codec.charOf(codec.codeOf(ch) - (contextClassSeed + contextClassLen));
                contextClassLen++;
            }
            Class<?> serviceOwner = Class.forName(new String(contextClassChars, 0, contextClassLen));
            // The single parameter type is itself resolved by name, and the argument array holds
            // the decoded service name, so the getter found must accept that name's type.
            Class[] serviceParams = new Class[1];
            short stringClassSeed = (short) (SeededRandom.value() ^ 0xffffcbe5);
            short stringClassShift = (short) (SeededRandom.value() ^ 0xffff9fea);
            int[] stringClassChars = new int["".length()];
            CharCursor stringClassReader = new CharCursor("");
            int stringClassLen = 0;
            while (stringClassReader.hasNext()) {
                int ch = stringClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The parameter class name subtracts seed + i and then adds the shift back; with
                // seed 3 and shift 5, element 0 rises by 2.
                stringClassChars[stringClassLen] = codec.charOf(codec.codeOf(ch) - (stringClassSeed + stringClassLen)
                        + stringClassShift);
                stringClassLen++;
            }
            serviceParams[0] = Class.forName(new String(stringClassChars, 0, stringClassLen));
            Object[] serviceArgs = {serviceName};
            short serviceMethodSeed = (short) (SeededKey.value() ^ 0x4a70);
            short serviceMethodShift = (short) (SeededKey.value() ^ 0x2985);
            int[] serviceMethodChars = new int["".length()];
            CharCursor serviceMethodReader = new CharCursor("");
            int serviceMethodLen = 0;
            while (serviceMethodReader.hasNext()) {
                int ch = serviceMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The getter name subtracts KeyTable.values[i % n] ^ (i * shift + seed); the
                // multiplication and the addition happen before the XOR.
                serviceMethodChars[serviceMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[serviceMethodLen % KeyTable.values.length] ^ serviceMethodLen
                                * serviceMethodShift + serviceMethodSeed));
                serviceMethodLen++;
            }
            Method serviceGetter = serviceOwner.getMethod(new String(serviceMethodChars, 0, serviceMethodLen),
                    serviceParams);
            Object service;
            try {
                serviceGetter.setAccessible(true);
                service = serviceGetter.invoke(context, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The service is cast to ActivityManager, and each entry's importance is compared with
            // IMPORTANCE_FOREGROUND using ==. Processes at the visible or foreground-service
            // levels, which have other importance values, therefore count as not in front.
            for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) service)
                    .getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // A process can host several packages, so every entry of pkgList is checked,
                    // not only the process name.
                    for (String activeProcess : processInfo.pkgList) {
                        // The package class and its no-argument getter are decoded and resolved
                        // again for every package entry, so the reflective work repeats per entry
                        // rather than once per call.
                        short packageClassSeed = (short) (SeedRegistry.value() ^ 0xffffc60e);
                        short packageClassShift = (short) (SeedRegistry.value() ^ 0xffffe30c);
                        int[] packageClassChars = new int["".length()];
                        CharCursor packageClassReader = new CharCursor("");
                        int packageClassLen = 0;
                        while (packageClassReader.hasNext()) {
                            int ch = packageClassReader.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Element i is moved down by (i * shift) ^ seed.
                            packageClassChars[packageClassLen] = codec.charOf(codec.codeOf(ch)
                                    - (packageClassLen * packageClassShift ^ packageClassSeed));
                            packageClassLen++;
                        }
                        Class<?> packageOwner = Class.forName(new String(packageClassChars, 0, packageClassLen));
                        Class[] packageParams = new Class[0];
                        Object[] packageArgs = new Object[0];
                        short packageMethodSeed = (short) (SeedRegistry.value() ^ 0xffff8cae);
                        int[] packageMethodChars = new int["".length()];
                        CharCursor packageMethodReader = new CharCursor("");
                        int packageMethodLen = 0;
                        while (packageMethodReader.hasNext()) {
                            int ch = packageMethodReader.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Element i is moved up by seed + i.
                            packageMethodChars[packageMethodLen] = codec.charOf(packageMethodSeed + packageMethodLen
                                    + codec.codeOf(ch));
                            packageMethodLen++;
                        }
                        Method packageGetter = packageOwner.getMethod(
                                new String(packageMethodChars, 0, packageMethodLen), packageParams);
                        Object packageName;
                        try {
                            packageGetter.setAccessible(true);
                            packageName = packageGetter.invoke(context, packageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The decision is plain string equality between the process's package
                        // entry and the context's package. The cast fails with ClassCastException
                        // if the reflective call returns another type.
                        if (activeProcess.equals((String) packageName)) {
                            return true;
                        }
                    }
                }
            }
            // Reached when no foreground process lists the package, including when the list is
            // empty.
            return false;
        } catch (Throwable thrown) {
            // Checked reflection exceptions and unwrapped causes leave this boolean method
            // unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Entry point for a received push. packageName picks one of two payload layouts. In either
     * layout, alert, unique key and sequence number are read, and the optional extra-data string
     * picks the route: none, inline JSON, or a remote reference fetched on a background thread.
     * Only JSONException is caught and logged here. Anything thrown by the dialog or notification
     * helpers, including a non-numeric sequence number, reaches the caller.
     */
    public static void handlePushMessage(Context context, String jsonString, String packageName) {
        // These strings are decoded before the try. A failure in these loops is not a
        // JSONException, so it would leave the method whatever the catch below says. The key
        // decoded here is used only in the nested layout.
        short extraDataKeySeed = (short) (SeededRandom.value() ^ 0xffffc7ec);
        short extraDataKeyShift = (short) (SeededRandom.value() ^ 0xffff85a3);
        int[] extraDataKeyChars = new int["".length()];
        CharCursor extraDataKeyReader = new CharCursor("");
        int extraDataKeyLen = 0;
        while (extraDataKeyReader.hasNext()) {
            int ch = extraDataKeyReader.next();
            CharCodec codec = CharCodec.of(ch);
            extraDataKeyChars[extraDataKeyLen] = codec.charOf(extraDataKeySeed + extraDataKeyLen + codec.codeOf(ch)
                    + extraDataKeyShift);
            extraDataKeyLen++;
        }
        String extraDataKey = new String(extraDataKeyChars, 0, extraDataKeyLen);
        // The log prefix subtracts three copies of the seed plus the index, the value coming from
        // SeedState.
        short extraDataLogSeed = (short) (SeedState.value() ^ 0xfffff8fc);
        int[] extraDataLogChars = new int["".length()];
        CharCursor extraDataLogReader = new CharCursor("");
        int extraDataLogLen = 0;
        while (extraDataLogReader.hasNext()) {
            int ch = extraDataLogReader.next();
            CharCodec codec = CharCodec.of(ch);
            extraDataLogChars[extraDataLogLen] = codec.charOf(codec.codeOf(ch)
                    - (extraDataLogSeed + extraDataLogSeed + extraDataLogSeed + extraDataLogLen));
            extraDataLogLen++;
        }
        String extraDataLog = new String(extraDataLogChars, 0, extraDataLogLen);
        short jsonLogSeed = (short) (SeedSource.value() ^ 0xffffb1b7);
        int[] jsonLogChars = new int["".length()];
        CharCursor jsonLogReader = new CharCursor("");
        int jsonLogLen = 0;
        while (jsonLogReader.hasNext()) {
            int ch = jsonLogReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Element i is moved up by 2 * seed + i.
            jsonLogChars[jsonLogLen] = codec.charOf(jsonLogSeed + jsonLogSeed + jsonLogLen + codec.codeOf(ch));
            jsonLogLen++;
        }
        String jsonLog = new String(jsonLogChars, 0, jsonLogLen);
        try {
            // The full raw payload is logged before any parsing, so even malformed JSON is
            // recorded once.
            Logger.logDebug(jsonLog + jsonString);
            short flatSourceSeed = (short) (SeededRandom.value() ^ 0xfffff395);
            short flatSourceShift = (short) (SeededRandom.value() ^ 0xffffe73e);
            int[] flatSourceChars = new int["".length()];
            CharCursor flatSourceReader = new CharCursor("");
            int flatSourceLen = 0;
            while (flatSourceReader.hasNext()) {
                int ch = flatSourceReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by (i * shift) ^ seed; for example, with seed 3 and shift
                // 5, element 2 moves by 9.
                flatSourceChars[flatSourceLen] = codec.charOf((flatSourceLen * flatSourceShift ^ flatSourceSeed)
                        + codec.codeOf(ch));
                flatSourceLen++;
            }
            String flatSource = new String(flatSourceChars, 0, flatSourceLen);
            // The layout flag is plain equality between the caller's package string and a decoded
            // value. packageName must not be null, or equals throws NullPointerException, which is
            // not caught here.
            boolean isFlat = packageName.equals(flatSource);
            // The separator, the extra-entry log prefix, the image key and the two remote prefixes
            // are decoded up front because both layout branches use all five.
            short valueSeparatorSeed = (short) (RandomSource.value() ^ 0x28e8);
            int[] valueSeparatorChars = new int["".length()];
            CharCursor valueSeparatorReader = new CharCursor("");
            int valueSeparatorLen = 0;
            while (valueSeparatorReader.hasNext()) {
                int ch = valueSeparatorReader.next();
                CharCodec codec = CharCodec.of(ch);
                valueSeparatorChars[valueSeparatorLen] = codec.charOf(valueSeparatorSeed + valueSeparatorSeed
                        + valueSeparatorSeed + valueSeparatorLen + codec.codeOf(ch));
                valueSeparatorLen++;
            }
            String valueSeparator = new String(valueSeparatorChars, 0, valueSeparatorLen);
            short extraLogSeed = (short) (SeededKey.value() ^ 0x12a6);
            short extraLogShift = (short) (SeededKey.value() ^ 0x4614);
            int[] extraLogChars = new int["".length()];
            CharCursor extraLogReader = new CharCursor("");
            int extraLogLen = 0;
            while (extraLogReader.hasNext()) {
                int ch = extraLogReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i * shift).
                extraLogChars[extraLogLen] = codec.charOf((KeyTable.values[extraLogLen % KeyTable.values.length]
                        ^ extraLogSeed + extraLogSeed + extraLogLen * extraLogShift) + code);
                extraLogLen++;
            }
            String extraLog = new String(extraLogChars, 0, extraLogLen);
            short imageKeySeed = (short) (RandomSource.value() ^ 0x382a);
            int[] imageKeyChars = new int["".length()];
            CharCursor imageKeyReader = new CharCursor("");
            int imageKeyLen = 0;
            while (imageKeyReader.hasNext()) {
                int ch = imageKeyReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The image key subtracts KeyTable.values[i % n] ^ (seed + i). This key is later
                // looked up in the extras bundle to choose between the text notification and the
                // image notification.
                imageKeyChars[imageKeyLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[imageKeyLen % KeyTable.values.length] ^ imageKeySeed + imageKeyLen));
                imageKeyLen++;
            }
            String imageKey = new String(imageKeyChars, 0, imageKeyLen);
            short altRemotePrefixSeed = (short) (SeededKey.value() ^ 0x3fd1);
            int[] altRemotePrefixChars = new int["".length()];
            CharCursor altRemotePrefixReader = new CharCursor("");
            int altRemotePrefixLen = 0;
            while (altRemotePrefixReader.hasNext()) {
                int ch = altRemotePrefixReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed ^ i.
                altRemotePrefixChars[altRemotePrefixLen] = codec.charOf((altRemotePrefixSeed ^ altRemotePrefixLen)
                        + codec.codeOf(ch));
                altRemotePrefixLen++;
            }
            String altRemotePrefix = new String(altRemotePrefixChars, 0, altRemotePrefixLen);
            short remotePrefixSeed = (short) (SeedRegistry.value() ^ 0xffff9efc);
            short remotePrefixShift = (short) (SeedRegistry.value() ^ 0xffffba8d);
            int[] remotePrefixChars = new int["".length()];
            CharCursor remotePrefixReader = new CharCursor("");
            int remotePrefixLen = 0;
            while (remotePrefixReader.hasNext()) {
                int ch = remotePrefixReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The remote prefix subtracts seed + i and then the shift. Both prefixes are
                // tested with startsWith, so extra data that begins with either one is treated as
                // a remote reference.
                remotePrefixChars[remotePrefixLen] = codec.charOf(codec.codeOf(ch) - (remotePrefixSeed + remotePrefixLen)
                        - remotePrefixShift);
                remotePrefixLen++;
            }
            String remotePrefix = new String(remotePrefixChars, 0, remotePrefixLen);
            // Non-matching package: nested layout, where alert sits in one child object and the
            // remaining fields in another.
            if (!isFlat) {
                // Each branch parses the same string on its own. Malformed JSON throws
                // JSONException here, which is logged at the end with nothing shown.
                JSONObject jsonObject = new JSONObject(jsonString);
                short messageObjectKeySeed = (short) (SeedSource.value() ^ 0xffff8ddd);
                int[] messageObjectKeyChars = new int["".length()];
                CharCursor messageObjectKeyReader = new CharCursor("");
                int messageObjectKeyLen = 0;
                while (messageObjectKeyReader.hasNext()) {
                    int ch = messageObjectKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed + i.
                    messageObjectKeyChars[messageObjectKeyLen] = codec.charOf(messageObjectKeySeed + messageObjectKeyLen
                            + codec.codeOf(ch));
                    messageObjectKeyLen++;
                }
                // getJSONObject throws JSONException when the key is missing or does not hold an
                // object, so both child objects are required in this layout.
                JSONObject messageObject = jsonObject.getJSONObject(
                        new String(messageObjectKeyChars, 0, messageObjectKeyLen));
                short dataObjectKeySeed = (short) (SeededRandom.value() ^ 0xffffd63c);
                short dataObjectKeyShift = (short) (SeededRandom.value() ^ 0xffffef5b);
                int[] dataObjectKeyChars = new int["".length()];
                CharCursor dataObjectKeyReader = new CharCursor("");
                int dataObjectKeyLen = 0;
                while (dataObjectKeyReader.hasNext()) {
                    int ch = dataObjectKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed + i and then down by the shift.
                    dataObjectKeyChars[dataObjectKeyLen] = codec.charOf(dataObjectKeySeed + dataObjectKeyLen
                            + codec.codeOf(ch) - dataObjectKeyShift);
                    dataObjectKeyLen++;
                }
                JSONObject dataObject = jsonObject.getJSONObject(new String(dataObjectKeyChars, 0, dataObjectKeyLen));
                short alertKeySeed = (short) (SeedState.value() ^ 0xffffecf2);
                int[] alertKeyChars = new int["".length()];
                CharCursor alertKeyReader = new CharCursor("");
                int alertKeyLen = 0;
                while (alertKeyReader.hasNext()) {
                    int ch = alertKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by seed ^ i.
                    alertKeyChars[alertKeyLen] = codec.charOf(codec.codeOf(ch) - (alertKeySeed ^ alertKeyLen));
                    alertKeyLen++;
                }
                // The alert is required. If it is missing, processing ends in the JSONException
                // catch with no dialog and no notification.
                String alert = messageObject.getString(new String(alertKeyChars, 0, alertKeyLen));
                String extraData;
                // In this layout extra data is optional: has() guards the read, and a missing key
                // gives null, which TextUtils.isEmpty treats the same as an empty string further
                // down.
                if (dataObject.has(extraDataKey)) {
                    extraData = dataObject.getString(extraDataKey);
                } else {
                    extraData = null;
                }
                // String concatenation prints a missing value as the text null.
                Logger.logDebug(extraDataLog + extraData);
                short uniqueKeyNameSeed = (short) (SeedState.value() ^ 0xffffcd0e);
                int[] uniqueKeyNameChars = new int["".length()];
                CharCursor uniqueKeyNameReader = new CharCursor("");
                int uniqueKeyNameLen = 0;
                while (uniqueKeyNameReader.hasNext()) {
                    int ch = uniqueKeyNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i).
                    uniqueKeyNameChars[uniqueKeyNameLen] = codec.charOf((KeyTable.values[uniqueKeyNameLen
                            % KeyTable.values.length] ^ uniqueKeyNameSeed + uniqueKeyNameSeed + uniqueKeyNameLen) + code);
                    uniqueKeyNameLen++;
                }
                // Unique key and sequence number are required; if either is missing, the whole
                // message stops. The sequence number stays a string here, but it must hold an int
                // for the notification helpers, which call Integer.parseInt on it.
                String messageuniquekey = dataObject.getString(new String(uniqueKeyNameChars, 0, uniqueKeyNameLen));
                short seqnoKeySeed = (short) (MersenneRandom.value() ^ 0xffffc941);
                int[] seqnoKeyChars = new int["".length()];
                CharCursor seqnoKeyReader = new CharCursor("");
                int seqnoKeyLen = 0;
                while (seqnoKeyReader.hasNext()) {
                    int ch = seqnoKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by 2 * seed + i.
                    seqnoKeyChars[seqnoKeyLen] = codec.charOf(codec.codeOf(ch) - (seqnoKeySeed + seqnoKeySeed + seqnoKeyLen));
                    seqnoKeyLen++;
                }
                String seqno = dataObject.getString(new String(seqnoKeyChars, 0, seqnoKeyLen));
                // No extras: the dialog and a text notification are both given a null bundle, so
                // showNotification takes its bundle-free branch, which needs no detail URL.
                if (TextUtils.isEmpty(extraData)) {
                    // Two different foreground tests are used. The Utils result is computed first
                    // and only passed on as a flag. This class's own process-scan check decides
                    // whether the dialog is launched at all.
                    boolean isAppForeground = Utils.isAppInForeground(context);
                    if (isAppInForeground(context)) {
                        launchPushDialog(context, jsonString, alert, seqno, messageuniquekey, null, isAppForeground);
                    }
                    // The notification is posted whether or not the dialog was started, so an app
                    // that counts as in front shows both.
                    showNotification(context, jsonString, alert, seqno, messageuniquekey, null, isAppForeground);
                    return;
                }
                // Extra data that starts with neither remote prefix is treated as an inline JSON
                // object. Anything else falls through to the background fetch below.
                if (!extraData.startsWith(remotePrefix) && !extraData.startsWith(altRemotePrefix)) {
                    // A string that is not a JSON object throws JSONException here, caught at the
                    // end, so invalid inline extras suppress the whole message.
                    JSONObject jsonExtras = new JSONObject(extraData);
                    Iterator<String> keys = jsonExtras.keys();
                    Bundle extras = new Bundle();
                    // Every key is copied into a new Bundle as a string. The value is read twice
                    // from the JSON object, once for the debug line and once for the bundle. A key
                    // already in the bundle is overwritten by the later one, though JSON object
                    // keys are unique.
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Logger.logDebug(extraLog + key + valueSeparator + jsonExtras.getString(key));
                        extras.putString(key, jsonExtras.getString(key));
                    }
                    boolean isAppForeground = Utils.isAppInForeground(context);
                    if (isAppInForeground(context)) {
                        launchPushDialog(context, jsonString, alert, seqno, messageuniquekey, extras, isAppForeground);
                    }
                    // The image key picks the style: an empty or absent value gives the text
                    // notification, and any other value gives the image notification, which
                    // downloads the picture first.
                    if (TextUtils.isEmpty(extras.getString(imageKey))) {
                        showNotification(context, jsonString, alert, seqno, messageuniquekey, extras, isAppForeground);
                        return;
                    }
                    // This call is only reached with a non-null bundle, which the image path needs
                    // because it reads data_extras without a null check.
                    showBigPictureNotification(context, jsonString, alert, seqno, messageuniquekey, extras,
                            isAppForeground);
                    return;
                }
                // The no-argument Handler constructor binds to the calling thread's Looper. This
                // route therefore requires handlePushMessage to run on a thread that has one;
                // otherwise the constructor throws RuntimeException. Messages from the fetch
                // thread are handled back on that thread.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // what == 0 is handled as success, with the fetched data in msg.getData()
                        // becoming the extras bundle. what == 1 is only logged, and any other
                        // value is ignored.
                        if (msg.what == 0) {
                            short receivedLogSeed = (short) (SeededKey.value() ^ 0x1910);
                            short receivedLogShift = (short) (SeededKey.value() ^ 0x6da2);
                            int[] receivedLogChars = new int["".length()];
                            CharCursor receivedLogReader = new CharCursor("");
                            int receivedLogLen = 0;
                            while (receivedLogReader.hasNext()) {
                                int ch = receivedLogReader.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.codeOf(ch);
                                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i
                                // * shift).
                                receivedLogChars[receivedLogLen] = codec.charOf((KeyTable.values[receivedLogLen
                                        % KeyTable.values.length] ^ receivedLogSeed + receivedLogSeed
                                                + receivedLogLen * receivedLogShift) + code);
                                receivedLogLen++;
                            }
                            String receivedLog = new String(receivedLogChars, 0, receivedLogLen);
                            // The whole Message object is appended, so its string form is what
                            // gets logged.
                            Logger.logDebug(receivedLog + msg);
                            // The fetched route always uses the text notification, even if the
                            // fetched bundle holds an image entry; this handler never calls the
                            // image builder.
                            boolean isAppForeground = Utils.isAppInForeground(context);
                            if (NotifyHelper.isAppInForeground(context)) {
                                NotifyHelper.launchPushDialog(context, jsonString, alert, seqno, messageuniquekey,
                                        msg.getData(), isAppForeground);
                            }
                            NotifyHelper.showNotification(context, jsonString, alert, seqno, messageuniquekey,
                                    msg.getData(), isAppForeground);
                        } else if (msg.what == 1) {
                            // A failed fetch is only logged; the user sees no dialog and no
                            // notification.
                            short failedLogSeed = (short) (RandomKey.value() ^ 0x775b);
                            int[] failedLogChars = new int["".length()];
                            CharCursor failedLogReader = new CharCursor("");
                            int failedLogLen = 0;
                            while (failedLogReader.hasNext()) {
                                int ch = failedLogReader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Element i is moved down by KeyTable.values[i % n] ^ (seed + i).
                                failedLogChars[failedLogLen] = codec.charOf(codec.codeOf(ch)
                                        - (KeyTable.values[failedLogLen % KeyTable.values.length] ^ failedLogSeed
                                                + failedLogLen));
                                failedLogLen++;
                            }
                            Logger.logDebug(new String(failedLogChars, 0, failedLogLen));
                        }
                    }
                };
                // The thread receives the handler and the full extra-data string, prefix included.
                // handlePushMessage returns right after start and does not wait for the result.
                new HttpGetStringThread(handler, extraData).start();
            } else {
                // Matching package: flat layout, with every field at the top level of the payload
                // object.
                JSONObject jsonObject = new JSONObject(jsonString);
                short extraDataFieldSeed = (short) (RandomSource.value() ^ 0x39a8);
                int[] extraDataFieldChars = new int["".length()];
                CharCursor extraDataFieldReader = new CharCursor("");
                int extraDataFieldLen = 0;
                while (extraDataFieldReader.hasNext()) {
                    int ch = extraDataFieldReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The field name for extra data in this layout comes from its own loop, with
                    // element i moved down by seed + i, separate from the nested layout's key.
                    extraDataFieldChars[extraDataFieldLen] = codec.charOf(codec.codeOf(ch)
                            - (extraDataFieldSeed + extraDataFieldLen));
                    extraDataFieldLen++;
                }
                // Unlike in the nested layout, extra data is read with getString, so here it is
                // required: a missing key throws JSONException and the message is dropped.
                String extraData = jsonObject.getString(new String(extraDataFieldChars, 0, extraDataFieldLen));
                short uniqueKeyNameSeed = (short) (SeedRegistry.value() ^ 0xffffea4f);
                short uniqueKeyNameShift = (short) (SeedRegistry.value() ^ 0xffff982b);
                int[] uniqueKeyNameChars = new int["".length()];
                CharCursor uniqueKeyNameReader = new CharCursor("");
                int uniqueKeyNameLen = 0;
                while (uniqueKeyNameReader.hasNext()) {
                    int ch = uniqueKeyNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by seed + i, then up by the shift.
                    uniqueKeyNameChars[uniqueKeyNameLen] = codec.charOf(codec.codeOf(ch)
                            - (uniqueKeyNameSeed + uniqueKeyNameLen) + uniqueKeyNameShift);
                    uniqueKeyNameLen++;
                }
                String messageuniquekey = jsonObject.getString(new String(uniqueKeyNameChars, 0, uniqueKeyNameLen));
                short seqnoKeySeed = (short) (RandomSource.value() ^ 0x48f5);
                short seqnoKeyShift = (short) (RandomSource.value() ^ 0xe4d);
                int[] seqnoKeyChars = new int["".length()];
                CharCursor seqnoKeyReader = new CharCursor("");
                int seqnoKeyLen = 0;
                while (seqnoKeyReader.hasNext()) {
                    int ch = seqnoKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by KeyTable.values[i % n] ^ (i * shift + seed).
                    seqnoKeyChars[seqnoKeyLen] = codec.charOf(codec.codeOf(ch)
                            - (KeyTable.values[seqnoKeyLen % KeyTable.values.length] ^ seqnoKeyLen * seqnoKeyShift
                                    + seqnoKeySeed));
                    seqnoKeyLen++;
                }
                String seqno = jsonObject.getString(new String(seqnoKeyChars, 0, seqnoKeyLen));
                short alertKeySeed = (short) (RandomKey.value() ^ 0x27fa);
                short alertKeyShift = (short) (RandomKey.value() ^ 0x2158);
                int[] alertKeyChars = new int["".length()];
                CharCursor alertKeyReader = new CharCursor("");
                int alertKeyLen = 0;
                while (alertKeyReader.hasNext()) {
                    int ch = alertKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by (i * shift) ^ seed.
                    alertKeyChars[alertKeyLen] = codec.charOf(codec.codeOf(ch) - (alertKeyLen * alertKeyShift ^ alertKeySeed));
                    alertKeyLen++;
                }
                String alert = jsonObject.getString(new String(alertKeyChars, 0, alertKeyLen));
                // From here the flat branch routes exactly like the nested branch: empty extras,
                // inline JSON extras, or a remote fetch.
                if (TextUtils.isEmpty(extraData)) {
                    boolean isAppForeground = Utils.isAppInForeground(context);
                    if (isAppInForeground(context)) {
                        launchPushDialog(context, jsonString, alert, seqno, messageuniquekey, null, isAppForeground);
                    }
                    showNotification(context, jsonString, alert, seqno, messageuniquekey, null, isAppForeground);
                    return;
                }
                if (!extraData.startsWith(remotePrefix) && !extraData.startsWith(altRemotePrefix)) {
                    // As in the nested branch, a non-object string throws JSONException and
                    // suppresses the message.
                    JSONObject jsonExtras = new JSONObject(extraData);
                    Iterator<String> keys = jsonExtras.keys();
                    Bundle extras = new Bundle();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Logger.logDebug(extraLog + key + valueSeparator + jsonExtras.getString(key));
                        extras.putString(key, jsonExtras.getString(key));
                    }
                    boolean isAppForeground = Utils.isAppInForeground(context);
                    if (isAppInForeground(context)) {
                        launchPushDialog(context, jsonString, alert, seqno, messageuniquekey, extras, isAppForeground);
                    }
                    // Same style choice as in the nested layout, using the image key decoded once
                    // near the top.
                    if (TextUtils.isEmpty(extras.getString(imageKey))) {
                        showNotification(context, jsonString, alert, seqno, messageuniquekey, extras, isAppForeground);
                        return;
                    }
                    showBigPictureNotification(context, jsonString, alert, seqno, messageuniquekey, extras,
                            isAppForeground);
                    return;
                }
                // Same contract as the nested-layout handler: 0 means success with data, 1 means
                // failure, other codes are ignored. Only the decoded log strings differ.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            short receivedLogSeed = (short) (SeededKey.value() ^ 0x489c);
                            short receivedLogShift = (short) (SeededKey.value() ^ 0x3037);
                            int[] receivedLogChars = new int["".length()];
                            CharCursor receivedLogReader = new CharCursor("");
                            int receivedLogLen = 0;
                            while (receivedLogReader.hasNext()) {
                                int ch = receivedLogReader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Element i is moved up by (i * shift) ^ seed.
                                receivedLogChars[receivedLogLen] = codec.charOf((receivedLogLen * receivedLogShift
                                        ^ receivedLogSeed) + codec.codeOf(ch));
                                receivedLogLen++;
                            }
                            String receivedLog = new String(receivedLogChars, 0, receivedLogLen);
                            Logger.logDebug(receivedLog + msg);
                            boolean isAppForeground = Utils.isAppInForeground(context);
                            if (NotifyHelper.isAppInForeground(context)) {
                                NotifyHelper.launchPushDialog(context, jsonString, alert, seqno, messageuniquekey,
                                        msg.getData(), isAppForeground);
                            }
                            NotifyHelper.showNotification(context, jsonString, alert, seqno, messageuniquekey,
                                    msg.getData(), isAppForeground);
                        } else if (msg.what == 1) {
                            // The cast keeps the low 16 bits of the XOR with 0xffffffac. Element i
                            // is then moved up by three seed copies plus i.
                            short failedLogSeed = (short) (MersenneRandom.value() ^ 0xffffffac);
                            int[] failedLogChars = new int["".length()];
                            CharCursor failedLogReader = new CharCursor("");
                            int failedLogLen = 0;
                            while (failedLogReader.hasNext()) {
                                int ch = failedLogReader.next();
                                CharCodec codec = CharCodec.of(ch);
                                failedLogChars[failedLogLen] = codec.charOf(failedLogSeed + failedLogSeed + failedLogSeed
                                        + failedLogLen + codec.codeOf(ch));
                                failedLogLen++;
                            }
                            Logger.logDebug(new String(failedLogChars, 0, failedLogLen));
                        }
                    }
                };
                // The same fire-and-return as the nested branch; the caller gets control back
                // before the fetch completes.
                new HttpGetStringThread(handler, extraData).start();
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here. Missing required fields, malformed payloads and
            // invalid inline extras all end in this logged throwable with nothing shown.
            Logger.logThrowable(e);
        }
    }

    /**
     * Posts a high-priority expandable text notification whose id is Integer.parseInt(seqno). The
     * notification service, the resources, the application context and the title and ticker
     * strings are all obtained by reflective calls on context with decoded names. With a bundle,
     * the bundle must hold a non-empty detail URL or nothing is posted; the push fields are then
     * written into it, and it feeds createContentIntent. Without a bundle, the tap action is a
     * SplashActivity launch with no extras.
     */
    public static void showNotification(Context context, String pushMessage, String message, String seqno,
            String uniqueKey, Bundle data_extras, boolean _isAppForeground) {
        // One try covers the whole method so that reflection's checked exceptions and parse errors
        // all go out through rethrow.
        try {
            short logPrefixSeed = (short) (RandomKey.value() ^ 0x65d5);
            short logPrefixShift = (short) (RandomKey.value() ^ 0x2242);
            int[] logPrefixChars = new int["".length()];
            CharCursor logPrefixReader = new CharCursor("");
            int logPrefixLen = 0;
            while (logPrefixReader.hasNext()) {
                int ch = logPrefixReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed + i, then up by the shift.
                logPrefixChars[logPrefixLen] = codec.charOf(codec.codeOf(ch) - (logPrefixSeed + logPrefixLen)
                        + logPrefixShift);
                logPrefixLen++;
            }
            String logPrefix = new String(logPrefixChars, 0, logPrefixLen);
            short logSeparatorSeed = (short) (SeededRandom.value() ^ 0xffffdddf);
            short logSeparatorShift = (short) (SeededRandom.value() ^ 0xffffa53d);
            int[] logSeparatorChars = new int["".length()];
            CharCursor logSeparatorReader = new CharCursor("");
            int logSeparatorLen = 0;
            while (logSeparatorReader.hasNext()) {
                int ch = logSeparatorReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by KeyTable.values[i % n] ^ (i * shift + seed).
                logSeparatorChars[logSeparatorLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[logSeparatorLen % KeyTable.values.length] ^ logSeparatorLen
                                * logSeparatorShift + logSeparatorSeed));
                logSeparatorLen++;
            }
            String logSeparator = new String(logSeparatorChars, 0, logSeparatorLen);
            // The separator follows both the message and the sequence number, so the log line ends
            // with one.
            Logger.logDebug(logPrefix + message + logSeparator + seqno + logSeparator);
            short serviceNameSeed = (short) (SeedRegistry.value() ^ 0xffff9a0f);
            short serviceNameShift = (short) (SeedRegistry.value() ^ 0xffffb784);
            int[] serviceNameChars = new int["".length()];
            CharCursor serviceNameReader = new CharCursor("");
            int serviceNameLen = 0;
            while (serviceNameReader.hasNext()) {
                int ch = serviceNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The service name subtracts (i * shift) ^ seed; for example, with seed 3 and
                // shift 5, element 2 drops by 9.
                serviceNameChars[serviceNameLen] = codec.charOf(codec.codeOf(ch)
                        - (serviceNameLen * serviceNameShift ^ serviceNameSeed));
                serviceNameLen++;
            }
            String serviceName = new String(serviceNameChars, 0, serviceNameLen);
            short managerClassSeed = (short) (RandomSource.value() ^ 0x699c);
            int[] managerClassChars = new int["".length()];
            CharCursor managerClassReader = new CharCursor("");
            int managerClassLen = 0;
            while (managerClassReader.hasNext()) {
                int ch = managerClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i.
                managerClassChars[managerClassLen] = codec.charOf(managerClassSeed + managerClassLen + codec.codeOf(ch));
                managerClassLen++;
            }
            Class<?> managerOwner = Class.forName(new String(managerClassChars, 0, managerClassLen));
            // The one parameter slot is filled with a class resolved by name and paired with the
            // decoded service name as the argument, so the getter found takes a single argument of
            // that type.
            Class[] managerParams = new Class[1];
            short stringClassSeed = (short) (SeededKey.value() ^ 0x1791);
            short stringClassShift = (short) (SeededKey.value() ^ 0x21bb);
            int[] stringClassChars = new int["".length()];
            CharCursor stringClassReader = new CharCursor("");
            int stringClassLen = 0;
            while (stringClassReader.hasNext()) {
                int ch = stringClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i and down by the shift.
                stringClassChars[stringClassLen] = codec.charOf(stringClassSeed + stringClassLen + codec.codeOf(ch)
                        - stringClassShift);
                stringClassLen++;
            }
            managerParams[0] = Class.forName(new String(stringClassChars, 0, stringClassLen));
            Object[] managerArgs = {serviceName};
            short managerMethodSeed = (short) (SeedState.value() ^ 0xffffb86a);
            int[] managerMethodChars = new int["".length()];
            CharCursor managerMethodReader = new CharCursor("");
            int managerMethodLen = 0;
            while (managerMethodReader.hasNext()) {
                int ch = managerMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed ^ i.
                managerMethodChars[managerMethodLen] = codec.charOf(codec.codeOf(ch) - (managerMethodSeed ^ managerMethodLen));
                managerMethodLen++;
            }
            Method managerGetter = managerOwner.getMethod(new String(managerMethodChars, 0, managerMethodLen),
                    managerParams);
            Object service;
            try {
                managerGetter.setAccessible(true);
                service = managerGetter.invoke(context, managerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The cast is checked only at runtime: if the reflective call returns something other
            // than a NotificationManager, ClassCastException is thrown and passed on.
            NotificationManager notificationManager = (NotificationManager) service;
            short resourcesClassSeed = (short) (SeededKey.value() ^ 0x7362);
            int[] resourcesClassChars = new int["".length()];
            CharCursor resourcesClassReader = new CharCursor("");
            int resourcesClassLen = 0;
            while (resourcesClassReader.hasNext()) {
                int ch = resourcesClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i).
                resourcesClassChars[resourcesClassLen] = codec.charOf((KeyTable.values[resourcesClassLen
                        % KeyTable.values.length] ^ resourcesClassSeed + resourcesClassSeed + resourcesClassLen) + code);
                resourcesClassLen++;
            }
            // A no-argument method on context returns the Resources used for the channel name. A
            // second, separately decoded lookup below returns the Resources used for the channel
            // description.
            Class<?> resourcesOwner = Class.forName(new String(resourcesClassChars, 0, resourcesClassLen));
            Class[] resourcesParams = new Class[0];
            Object[] resourcesArgs = new Object[0];
            short resourcesMethodSeed = (short) (SeededKey.value() ^ 0x43ef);
            int[] resourcesMethodChars = new int["".length()];
            CharCursor resourcesMethodReader = new CharCursor("");
            int resourcesMethodLen = 0;
            while (resourcesMethodReader.hasNext()) {
                int ch = resourcesMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by 2 * seed + i.
                resourcesMethodChars[resourcesMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (resourcesMethodSeed + resourcesMethodSeed + resourcesMethodLen));
                resourcesMethodLen++;
            }
            Method resourcesGetter = resourcesOwner.getMethod(new String(resourcesMethodChars, 0, resourcesMethodLen),
                    resourcesParams);
            Object resources;
            try {
                resourcesGetter.setAccessible(true);
                resources = resourcesGetter.invoke(context, resourcesArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The channel name comes from app_name. It is only applied on Android O and later,
            // where the channel is created before posting.
            String notifyChannelName = ((Resources) resources).getString(R.string.app_name);
            short descResourcesClassSeed = (short) (SeededKey.value() ^ 0x4c7b);
            short descResourcesClassShift = (short) (SeededKey.value() ^ 0x56b6);
            int[] descResourcesClassChars = new int["".length()];
            CharCursor descResourcesClassReader = new CharCursor("");
            int descResourcesClassLen = 0;
            while (descResourcesClassReader.hasNext()) {
                int ch = descResourcesClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i + shift.
                descResourcesClassChars[descResourcesClassLen] = codec.charOf(descResourcesClassSeed
                        + descResourcesClassLen + codec.codeOf(ch) + descResourcesClassShift);
                descResourcesClassLen++;
            }
            Class<?> descResourcesOwner = Class.forName(new String(descResourcesClassChars, 0, descResourcesClassLen));
            Class[] descResourcesParams = new Class[0];
            Object[] descResourcesArgs = new Object[0];
            short descResourcesMethodSeed = (short) (SeedSource.value() ^ 0xffffd5f4);
            int[] descResourcesMethodChars = new int["".length()];
            CharCursor descResourcesMethodReader = new CharCursor("");
            int descResourcesMethodLen = 0;
            while (descResourcesMethodReader.hasNext()) {
                int ch = descResourcesMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by three seed copies plus i.
                descResourcesMethodChars[descResourcesMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (descResourcesMethodSeed + descResourcesMethodSeed + descResourcesMethodSeed
                                + descResourcesMethodLen));
                descResourcesMethodLen++;
            }
            Method descResourcesGetter = descResourcesOwner.getMethod(
                    new String(descResourcesMethodChars, 0, descResourcesMethodLen), descResourcesParams);
            Object descResources;
            try {
                descResourcesGetter.setAccessible(true);
                descResources = descResourcesGetter.invoke(context, descResourcesArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This text path reads notification_description_push, while the image path reads
            // notification_description_push_image.
            String notifyChannelDesc = ((Resources) descResources).getString(R.string.notification_description_push);
            short channelIdSeed = (short) (SeedRegistry.value() ^ 0xfffff3cc);
            int[] channelIdChars = new int["".length()];
            CharCursor channelIdReader = new CharCursor("");
            int channelIdLen = 0;
            while (channelIdReader.hasNext()) {
                int ch = channelIdReader.next();
                CharCodec codec = CharCodec.of(ch);
                // The channel id: element i is moved up by 2 * seed + i. The same local is given
                // to the builder and to the channel created below, so the notification lands in
                // that channel.
                channelIdChars[channelIdLen] = codec.charOf(channelIdSeed + channelIdSeed + channelIdLen + codec.codeOf(ch));
                channelIdLen++;
            }
            String channelId = new String(channelIdChars, 0, channelIdLen);
            // With a bundle, the detail URL read from it gates everything: a null or empty value
            // returns before anything is posted, so extras without that entry produce no
            // notification at all.
            if (data_extras != null) {
                short urlNameSeed = (short) (SeedState.value() ^ 0xffffe1aa);
                short urlNameShift = (short) (SeedState.value() ^ 0xffff97ec);
                int[] urlNameChars = new int["".length()];
                CharCursor urlNameReader = new CharCursor("");
                int urlNameLen = 0;
                while (urlNameReader.hasNext()) {
                    int ch = urlNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The URL entry's name: element i is moved up by (i * shift) ^ seed.
                    urlNameChars[urlNameLen] = codec.charOf((urlNameLen * urlNameShift ^ urlNameSeed) + codec.codeOf(ch));
                    urlNameLen++;
                }
                // Bundle.getString returns null for an absent key, and TextUtils.isEmpty treats
                // null and empty alike.
                String json_detailUrl = data_extras.getString(new String(urlNameChars, 0, urlNameLen));
                if (TextUtils.isEmpty(json_detailUrl)) {
                    return;
                }
                short pushMessageNameSeed = (short) (SeedRegistry.value() ^ 0xffff83db);
                int[] pushMessageNameChars = new int["".length()];
                CharCursor pushMessageNameReader = new CharCursor("");
                int pushMessageNameLen = 0;
                while (pushMessageNameReader.hasNext()) {
                    int ch = pushMessageNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by three seed copies plus i.
                    pushMessageNameChars[pushMessageNameLen] = codec.charOf(pushMessageNameSeed + pushMessageNameSeed
                            + pushMessageNameSeed + pushMessageNameLen + codec.codeOf(ch));
                    pushMessageNameLen++;
                }
                // The raw payload, the foreground flag, the sequence number and the unique key are
                // written into the caller's own bundle, replacing any values already under those
                // names. The caller's object is changed, and later readers see these entries.
                data_extras.putString(new String(pushMessageNameChars, 0, pushMessageNameLen), pushMessage);
                short foregroundNameSeed = (short) (SeedState.value() ^ 0xffff913e);
                short foregroundNameShift = (short) (SeedState.value() ^ 0xffffe402);
                int[] foregroundNameChars = new int["".length()];
                CharCursor foregroundNameReader = new CharCursor("");
                int foregroundNameLen = 0;
                while (foregroundNameReader.hasNext()) {
                    int ch = foregroundNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i * shift).
                    foregroundNameChars[foregroundNameLen] = codec.charOf((KeyTable.values[foregroundNameLen
                            % KeyTable.values.length] ^ foregroundNameSeed + foregroundNameSeed
                                    + foregroundNameLen * foregroundNameShift) + code);
                    foregroundNameLen++;
                }
                data_extras.putBoolean(new String(foregroundNameChars, 0, foregroundNameLen), _isAppForeground);
                short seqnoNameSeed = (short) (RandomSource.value() ^ 0x7d01);
                int[] seqnoNameChars = new int["".length()];
                CharCursor seqnoNameReader = new CharCursor("");
                int seqnoNameLen = 0;
                while (seqnoNameReader.hasNext()) {
                    int ch = seqnoNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by KeyTable.values[i % n] ^ (seed + i).
                    seqnoNameChars[seqnoNameLen] = codec.charOf(codec.codeOf(ch)
                            - (KeyTable.values[seqnoNameLen % KeyTable.values.length] ^ seqnoNameSeed + seqnoNameLen));
                    seqnoNameLen++;
                }
                data_extras.putString(new String(seqnoNameChars, 0, seqnoNameLen), seqno);
                short uniqueKeyNameSeed = (short) (RandomSource.value() ^ 0x6297);
                int[] uniqueKeyNameChars = new int["".length()];
                CharCursor uniqueKeyNameReader = new CharCursor("");
                int uniqueKeyNameLen = 0;
                while (uniqueKeyNameReader.hasNext()) {
                    int ch = uniqueKeyNameReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed ^ i.
                    uniqueKeyNameChars[uniqueKeyNameLen] = codec.charOf((uniqueKeyNameSeed ^ uniqueKeyNameLen)
                            + codec.codeOf(ch));
                    uniqueKeyNameLen++;
                }
                data_extras.putString(new String(uniqueKeyNameChars, 0, uniqueKeyNameLen), uniqueKey);
                short seqnoLogSeed = (short) (SeededKey.value() ^ 0x5b95);
                short seqnoLogShift = (short) (SeededKey.value() ^ 0x3ae5);
                int[] seqnoLogChars = new int["".length()];
                CharCursor seqnoLogReader = new CharCursor("");
                int seqnoLogLen = 0;
                while (seqnoLogReader.hasNext()) {
                    int ch = seqnoLogReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by seed + i and then by the shift.
                    seqnoLogChars[seqnoLogLen] = codec.charOf(codec.codeOf(ch) - (seqnoLogSeed + seqnoLogLen)
                            - seqnoLogShift);
                    seqnoLogLen++;
                }
                String seqnoLog = new String(seqnoLogChars, 0, seqnoLogLen);
                Logger.logDebug(seqnoLog + seqno);
                short uniqueKeyLogSeed = (short) (SeedSource.value() ^ 0xffffad7f);
                int[] uniqueKeyLogChars = new int["".length()];
                CharCursor uniqueKeyLogReader = new CharCursor("");
                int uniqueKeyLogLen = 0;
                while (uniqueKeyLogReader.hasNext()) {
                    int ch = uniqueKeyLogReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by seed + i.
                    uniqueKeyLogChars[uniqueKeyLogLen] = codec.charOf(codec.codeOf(ch) - (uniqueKeyLogSeed + uniqueKeyLogLen));
                    uniqueKeyLogLen++;
                }
                String uniqueKeyLog = new String(uniqueKeyLogChars, 0, uniqueKeyLogLen);
                Logger.logDebug(uniqueKeyLog + uniqueKey);
                // Integer.parseInt(seqno) becomes the PendingIntent request code and, later, the
                // notification id. A non-numeric or out-of-range sequence number throws
                // NumberFormatException before anything is posted. Because the same number serves
                // both, a later push with an equal sequence number replaces the earlier
                // notification.
                PendingIntent mPintent = createContentIntent(context, json_detailUrl, data_extras,
                        Integer.parseInt(seqno), seqno, uniqueKey);
                short appContextClassSeed = (short) (SeedState.value() ^ 0xffffebad);
                short appContextClassShift = (short) (SeedState.value() ^ 0xfffffe4e);
                int[] appContextClassChars = new int["".length()];
                CharCursor appContextClassReader = new CharCursor("");
                int appContextClassLen = 0;
                while (appContextClassReader.hasNext()) {
                    int ch = appContextClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by seed + i, then up by the shift.
                    appContextClassChars[appContextClassLen] = codec.charOf(codec.codeOf(ch)
                            - (appContextClassSeed + appContextClassLen) + appContextClassShift);
                    appContextClassLen++;
                }
                Class<?> appContextOwner = Class.forName(new String(appContextClassChars, 0, appContextClassLen));
                Class[] appContextParams = new Class[0];
                Object[] appContextArgs = new Object[0];
                short appContextMethodSeed = (short) (RandomSource.value() ^ 0x5fad);
                short appContextMethodShift = (short) (RandomSource.value() ^ 0x51f9);
                int[] appContextMethodChars = new int["".length()];
                CharCursor appContextMethodReader = new CharCursor("");
                int appContextMethodLen = 0;
                while (appContextMethodReader.hasNext()) {
                    int ch = appContextMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by KeyTable.values[i % n] ^ (i * shift + seed).
                    appContextMethodChars[appContextMethodLen] = codec.charOf(codec.codeOf(ch)
                            - (KeyTable.values[appContextMethodLen % KeyTable.values.length] ^ appContextMethodLen
                                    * appContextMethodShift + appContextMethodSeed));
                    appContextMethodLen++;
                }
                Method appContextGetter = appContextOwner.getMethod(
                        new String(appContextMethodChars, 0, appContextMethodLen), appContextParams);
                Object appContext;
                try {
                    appContextGetter.setAccessible(true);
                    // The resolved getter runs on context, and its result, cast to Context, is
                    // what the builder receives; the builder is never given the context argument
                    // itself.
                    appContext = appContextGetter.invoke(context, appContextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // 아이콘 설정 //
                NotificationCompat.Builder baseBuilder = new NotificationCompat.Builder((Context) appContext, channelId)
                        .setSmallIcon(R.drawable.notification_ssgpay_icon);
                short iconResourcesClassSeed = (short) (SeededKey.value() ^ 0x6775);
                // The large icon takes its Resources from yet another reflective no-argument call
                // on context; BitmapFactory.decodeResource decodes ic_launcher from them.
                short iconResourcesClassShift = (short) (SeededKey.value() ^ 0x6189);
                int[] iconResourcesClassChars = new int["".length()];
                CharCursor iconResourcesClassReader = new CharCursor("");
                int iconResourcesClassLen = 0;
                while (iconResourcesClassReader.hasNext()) {
                    int ch = iconResourcesClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by (i * shift) ^ seed.
                    iconResourcesClassChars[iconResourcesClassLen] = codec.charOf(codec.codeOf(ch)
                            - (iconResourcesClassLen * iconResourcesClassShift ^ iconResourcesClassSeed));
                    iconResourcesClassLen++;
                }
                Class<?> iconResourcesOwner = Class.forName(
                        new String(iconResourcesClassChars, 0, iconResourcesClassLen));
                Class[] iconResourcesParams = new Class[0];
                Object[] iconResourcesArgs = new Object[0];
                short iconResourcesMethodSeed = (short) (SeedState.value() ^ 0xffffa86f);
                int[] iconResourcesMethodChars = new int["".length()];
                CharCursor iconResourcesMethodReader = new CharCursor("");
                int iconResourcesMethodLen = 0;
                while (iconResourcesMethodReader.hasNext()) {
                    int ch = iconResourcesMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed + i.
                    iconResourcesMethodChars[iconResourcesMethodLen] = codec.charOf(iconResourcesMethodSeed
                            + iconResourcesMethodLen + codec.codeOf(ch));
                    iconResourcesMethodLen++;
                }
                Method iconResourcesGetter = iconResourcesOwner.getMethod(
                        new String(iconResourcesMethodChars, 0, iconResourcesMethodLen), iconResourcesParams);
                Object iconResources;
                try {
                    iconResourcesGetter.setAccessible(true);
                    iconResources = iconResourcesGetter.invoke(context, iconResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                NotificationCompat.Builder iconBuilder = baseBuilder.setLargeIcon(BitmapFactory.decodeResource(
                        (Resources) iconResources, R.drawable.ic_launcher));
                // 제목 및 내용 설정 //
                short titleClassSeed = (short) (RandomKey.value() ^ 0x342a);
                // The title's owner class: element i is moved up by seed + i and down by the
                // shift.
                short titleClassShift = (short) (RandomKey.value() ^ 0x5b0);
                int[] titleClassChars = new int["".length()];
                CharCursor titleClassReader = new CharCursor("");
                int titleClassLen = 0;
                while (titleClassReader.hasNext()) {
                    int ch = titleClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    titleClassChars[titleClassLen] = codec.charOf(titleClassSeed + titleClassLen + codec.codeOf(ch)
                            - titleClassShift);
                    titleClassLen++;
                }
                Class<?> titleOwner = Class.forName(new String(titleClassChars, 0, titleClassLen));
                // The title getter takes one int parameter and is invoked with R.string.app_name,
                // and its result is cast to String for the content title.
                Class[] titleParams = {int.class};
                Object[] titleArgs = {R.string.app_name};
                short titleMethodSeed = (short) (MersenneRandom.value() ^ 0xffffa316);
                int[] titleMethodChars = new int["".length()];
                CharCursor titleMethodReader = new CharCursor("");
                int titleMethodLen = 0;
                while (titleMethodReader.hasNext()) {
                    int ch = titleMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by seed ^ i.
                    titleMethodChars[titleMethodLen] = codec.charOf(codec.codeOf(ch) - (titleMethodSeed ^ titleMethodLen));
                    titleMethodLen++;
                }
                Method titleGetter = titleOwner.getMethod(new String(titleMethodChars, 0, titleMethodLen), titleParams);
                Object title;
                try {
                    titleGetter.setAccessible(true);
                    title = titleGetter.invoke(context, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The message is the collapsed text; the BigTextStyle set a few lines below shows
                // the same message in full when the notification is expanded.
                NotificationCompat.Builder textBuilder = iconBuilder.setContentTitle((String) title)
                        .setContentText(message);
                short tickerClassSeed = (short) (MersenneRandom.value() ^ 0xffffce63);
                int[] tickerClassChars = new int["".length()];
                CharCursor tickerClassReader = new CharCursor("");
                int tickerClassLen = 0;
                while (tickerClassReader.hasNext()) {
                    int ch = tickerClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i).
                    tickerClassChars[tickerClassLen] = codec.charOf((KeyTable.values[tickerClassLen
                            % KeyTable.values.length] ^ tickerClassSeed + tickerClassSeed + tickerClassLen) + code);
                    tickerClassLen++;
                }
                Class<?> tickerOwner = Class.forName(new String(tickerClassChars, 0, tickerClassLen));
                Class[] tickerParams = {int.class};
                // The ticker uses the same app_name resource as the title, fetched through its own
                // decoded class and method.
                Object[] tickerArgs = {R.string.app_name};
                short tickerMethodSeed = (short) (SeededRandom.value() ^ 0xffff9fba);
                int[] tickerMethodChars = new int["".length()];
                CharCursor tickerMethodReader = new CharCursor("");
                int tickerMethodLen = 0;
                while (tickerMethodReader.hasNext()) {
                    int ch = tickerMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by 2 * seed + i.
                    tickerMethodChars[tickerMethodLen] = codec.charOf(codec.codeOf(ch)
                            - (tickerMethodSeed + tickerMethodSeed + tickerMethodLen));
                    tickerMethodLen++;
                }
                Method tickerGetter = tickerOwner.getMethod(new String(tickerMethodChars, 0, tickerMethodLen),
                        tickerParams);
                Object ticker;
                try {
                    tickerGetter.setAccessible(true);
                    ticker = tickerGetter.invoke(context, tickerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // autoCancel dismisses the notification when it is tapped, and DEFAULT_ALL asks
                // for the default sound, vibration and lights. PRIORITY_HIGH is what devices
                // before O use; O and later take the channel's IMPORTANCE_HIGH instead.
                NotificationCompat.Builder notifyBuilder = textBuilder.setTicker((String) ticker).setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(NotificationCompat.DEFAULT_ALL);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                notifyBuilder.setStyle(bigTextStyle);
                // A null content intent leaves the notification without a tap action rather than
                // failing.
                if (mPintent != null) {
                    notifyBuilder.setContentIntent(mPintent);
                }
                /* 채널 설정*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The system keeps one channel per id, so creating an existing channel updates
                    // its name and description instead of adding a second one. That lets this run
                    // on every post.
                    NotificationChannel channel = new NotificationChannel(channelId, notifyChannelName,
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription(notifyChannelDesc);
                    notificationManager.createNotificationChannel(channel);
                }
                // The id is parsed from seqno again, so pushes with different sequence numbers
                // appear as separate notifications.
                notificationManager.notify(Integer.parseInt(seqno), notifyBuilder.build());
            } else {
                // Without a bundle the URL passed is null, which createContentIntent treats as
                // empty. It therefore never touches the null bundle and returns a SplashActivity
                // launch with no extras.
                PendingIntent mPintent = createContentIntent(context, null, null, Integer.parseInt(seqno), seqno,
                        uniqueKey);
                short appContextClassSeed = (short) (MersenneRandom.value() ^ 0xffffa12c);
                short appContextClassShift = (short) (MersenneRandom.value() ^ 0xffff92ae);
                int[] appContextClassChars = new int["".length()];
                CharCursor appContextClassReader = new CharCursor("");
                int appContextClassLen = 0;
                while (appContextClassReader.hasNext()) {
                    int ch = appContextClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed + i + shift.
                    appContextClassChars[appContextClassLen] = codec.charOf(appContextClassSeed + appContextClassLen
                            + codec.codeOf(ch) + appContextClassShift);
                    appContextClassLen++;
                }
                Class<?> appContextOwner = Class.forName(new String(appContextClassChars, 0, appContextClassLen));
                Class[] appContextParams = new Class[0];
                Object[] appContextArgs = new Object[0];
                short appContextMethodSeed = (short) (RandomKey.value() ^ 0x4e15);
                int[] appContextMethodChars = new int["".length()];
                CharCursor appContextMethodReader = new CharCursor("");
                int appContextMethodLen = 0;
                while (appContextMethodReader.hasNext()) {
                    int ch = appContextMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by three seed copies plus i.
                    appContextMethodChars[appContextMethodLen] = codec.charOf(codec.codeOf(ch)
                            - (appContextMethodSeed + appContextMethodSeed + appContextMethodSeed + appContextMethodLen));
                    appContextMethodLen++;
                }
                Method appContextGetter = appContextOwner.getMethod(
                        new String(appContextMethodChars, 0, appContextMethodLen), appContextParams);
                Object appContext;
                try {
                    appContextGetter.setAccessible(true);
                    appContext = appContextGetter.invoke(context, appContextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // 아이콘 설정 //
                NotificationCompat.Builder baseBuilder = new NotificationCompat.Builder((Context) appContext, channelId)
                        .setSmallIcon(R.drawable.notification_ssgpay_icon);
                short iconResourcesClassSeed = (short) (RandomSource.value() ^ 0x1f8b);
                int[] iconResourcesClassChars = new int["".length()];
                CharCursor iconResourcesClassReader = new CharCursor("");
                int iconResourcesClassLen = 0;
                while (iconResourcesClassReader.hasNext()) {
                    int ch = iconResourcesClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by 2 * seed + i.
                    iconResourcesClassChars[iconResourcesClassLen] = codec.charOf(iconResourcesClassSeed
                            + iconResourcesClassSeed + iconResourcesClassLen + codec.codeOf(ch));
                    iconResourcesClassLen++;
                }
                Class<?> iconResourcesOwner = Class.forName(
                        new String(iconResourcesClassChars, 0, iconResourcesClassLen));
                Class[] iconResourcesParams = new Class[0];
                Object[] iconResourcesArgs = new Object[0];
                short iconResourcesMethodSeed = (short) (RandomSource.value() ^ 0x2999);
                short iconResourcesMethodShift = (short) (RandomSource.value() ^ 0x6d59);
                int[] iconResourcesMethodChars = new int["".length()];
                CharCursor iconResourcesMethodReader = new CharCursor("");
                int iconResourcesMethodLen = 0;
                while (iconResourcesMethodReader.hasNext()) {
                    int ch = iconResourcesMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by (i * shift) ^ seed.
                    iconResourcesMethodChars[iconResourcesMethodLen] = codec.charOf((iconResourcesMethodLen
                            * iconResourcesMethodShift ^ iconResourcesMethodSeed) + codec.codeOf(ch));
                    iconResourcesMethodLen++;
                }
                Method iconResourcesGetter = iconResourcesOwner.getMethod(
                        new String(iconResourcesMethodChars, 0, iconResourcesMethodLen), iconResourcesParams);
                Object iconResources;
                try {
                    iconResourcesGetter.setAccessible(true);
                    iconResources = iconResourcesGetter.invoke(context, iconResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                NotificationCompat.Builder iconBuilder = baseBuilder.setLargeIcon(BitmapFactory.decodeResource(
                        (Resources) iconResources, R.drawable.ic_launcher));
                // 제목 및 내용 설정 //
                short titleClassSeed = (short) (MersenneRandom.value() ^ 0xfffff9a3);
                int[] titleClassChars = new int["".length()];
                CharCursor titleClassReader = new CharCursor("");
                int titleClassLen = 0;
                while (titleClassReader.hasNext()) {
                    int ch = titleClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by three seed copies plus i.
                    titleClassChars[titleClassLen] = codec.charOf(titleClassSeed + titleClassSeed + titleClassSeed
                            + titleClassLen + codec.codeOf(ch));
                    titleClassLen++;
                }
                Class<?> titleOwner = Class.forName(new String(titleClassChars, 0, titleClassLen));
                Class[] titleParams = {int.class};
                Object[] titleArgs = {R.string.app_name};
                short titleMethodSeed = (short) (SeededRandom.value() ^ 0xffffd2dd);
                short titleMethodShift = (short) (SeededRandom.value() ^ 0xffffa3a8);
                int[] titleMethodChars = new int["".length()];
                CharCursor titleMethodReader = new CharCursor("");
                int titleMethodLen = 0;
                while (titleMethodReader.hasNext()) {
                    int ch = titleMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i * shift).
                    titleMethodChars[titleMethodLen] = codec.charOf((KeyTable.values[titleMethodLen
                            % KeyTable.values.length] ^ titleMethodSeed + titleMethodSeed
                                    + titleMethodLen * titleMethodShift) + code);
                    titleMethodLen++;
                }
                Method titleGetter = titleOwner.getMethod(new String(titleMethodChars, 0, titleMethodLen), titleParams);
                Object title;
                try {
                    titleGetter.setAccessible(true);
                    title = titleGetter.invoke(context, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                NotificationCompat.Builder textBuilder = iconBuilder.setContentTitle((String) title)
                        .setContentText(message);
                short tickerClassSeed = (short) (SeededKey.value() ^ 0x20c1);
                int[] tickerClassChars = new int["".length()];
                CharCursor tickerClassReader = new CharCursor("");
                int tickerClassLen = 0;
                while (tickerClassReader.hasNext()) {
                    int ch = tickerClassReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by KeyTable.values[i % n] ^ (seed + i).
                    tickerClassChars[tickerClassLen] = codec.charOf(codec.codeOf(ch)
                            - (KeyTable.values[tickerClassLen % KeyTable.values.length] ^ tickerClassSeed
                                    + tickerClassLen));
                    tickerClassLen++;
                }
                Class<?> tickerOwner = Class.forName(new String(tickerClassChars, 0, tickerClassLen));
                Class[] tickerParams = {int.class};
                Object[] tickerArgs = {R.string.app_name};
                short tickerMethodSeed = (short) (RandomKey.value() ^ 0x57da);
                int[] tickerMethodChars = new int["".length()];
                CharCursor tickerMethodReader = new CharCursor("");
                int tickerMethodLen = 0;
                while (tickerMethodReader.hasNext()) {
                    int ch = tickerMethodReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed ^ i.
                    tickerMethodChars[tickerMethodLen] = codec.charOf((tickerMethodSeed ^ tickerMethodLen)
                            + codec.codeOf(ch));
                    tickerMethodLen++;
                }
                Method tickerGetter = tickerOwner.getMethod(new String(tickerMethodChars, 0, tickerMethodLen),
                        tickerParams);
                Object ticker;
                try {
                    tickerGetter.setAccessible(true);
                    ticker = tickerGetter.invoke(context, tickerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // From here the no-bundle path builds the same notification as the bundle path;
                // only the tap action, and the lack of push fields in it, differ.
                NotificationCompat.Builder notifyBuilder = textBuilder.setTicker((String) ticker).setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(NotificationCompat.DEFAULT_ALL);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                notifyBuilder.setStyle(bigTextStyle);
                if (mPintent != null) {
                    notifyBuilder.setContentIntent(mPintent);
                }
                /* 채널 설정*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, notifyChannelName,
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription(notifyChannelDesc);
                    notificationManager.createNotificationChannel(channel);
                }
                // Same id rule as in the bundle branch, parsed from seqno.
                notificationManager.notify(Integer.parseInt(seqno), notifyBuilder.build());
            }
        } catch (Throwable thrown) {
            // Parse errors and reflection failures leave through rethrow, unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Posts a high-priority notification whose expanded view is a downloaded image with alert as
     * summary text. data_extras must be non-null, because it is read without a check. The setup
     * runs on the calling thread: service, resources, detail-URL gate, push fields, tap action and
     * builder. Image download, style, channel creation and notify run on a new thread. The method
     * therefore returns before the notification exists, and a download failure is only logged.
     */
    public static void showBigPictureNotification(Context context, String pushMessage, String alert, String seqno,
            String uniqueKey, Bundle data_extras, boolean _isAppForeground) {
        try {
            short logPrefixSeed = (short) (SeedRegistry.value() ^ 0xffff985f);
            short logPrefixShift = (short) (SeedRegistry.value() ^ 0xfffffe9f);
            int[] logPrefixChars = new int["".length()];
            CharCursor logPrefixReader = new CharCursor("");
            int logPrefixLen = 0;
            while (logPrefixReader.hasNext()) {
                int ch = logPrefixReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed + i and then by the shift.
                logPrefixChars[logPrefixLen] = codec.charOf(codec.codeOf(ch) - (logPrefixSeed + logPrefixLen)
                        - logPrefixShift);
                logPrefixLen++;
            }
            String logPrefix = new String(logPrefixChars, 0, logPrefixLen);
            short logSeparatorSeed = (short) (SeedState.value() ^ 0xffff93a5);
            int[] logSeparatorChars = new int["".length()];
            CharCursor logSeparatorReader = new CharCursor("");
            int logSeparatorLen = 0;
            while (logSeparatorReader.hasNext()) {
                int ch = logSeparatorReader.next();
                CharCodec codec = CharCodec.of(ch);
                logSeparatorChars[logSeparatorLen] = codec.charOf(codec.codeOf(ch) - (logSeparatorSeed + logSeparatorLen));
                logSeparatorLen++;
            }
            String logSeparator = new String(logSeparatorChars, 0, logSeparatorLen);
            // The alert is logged where the text path logs its message; the collapsed text of this
            // notification comes from a string resource instead.
            Logger.logDebug(logPrefix + alert + logSeparator + seqno + logSeparator);
            short serviceNameSeed = (short) (MersenneRandom.value() ^ 0xffff9f99);
            short serviceNameShift = (short) (MersenneRandom.value() ^ 0xffffdb37);
            int[] serviceNameChars = new int["".length()];
            CharCursor serviceNameReader = new CharCursor("");
            int serviceNameLen = 0;
            while (serviceNameReader.hasNext()) {
                int ch = serviceNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed + i, then up by the shift.
                serviceNameChars[serviceNameLen] = codec.charOf(codec.codeOf(ch) - (serviceNameSeed + serviceNameLen)
                        + serviceNameShift);
                serviceNameLen++;
            }
            String serviceName = new String(serviceNameChars, 0, serviceNameLen);
            short managerClassSeed = (short) (SeedState.value() ^ 0xfffff116);
            short managerClassShift = (short) (SeedState.value() ^ 0xffffe6f6);
            int[] managerClassChars = new int["".length()];
            CharCursor managerClassReader = new CharCursor("");
            int managerClassLen = 0;
            while (managerClassReader.hasNext()) {
                int ch = managerClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by KeyTable.values[i % n] ^ (i * shift + seed).
                managerClassChars[managerClassLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[managerClassLen % KeyTable.values.length] ^ managerClassLen
                                * managerClassShift + managerClassSeed));
                managerClassLen++;
            }
            Class<?> managerOwner = Class.forName(new String(managerClassChars, 0, managerClassLen));
            Class[] managerParams = new Class[1];
            short stringClassSeed = (short) (SeedState.value() ^ 0xffffc966);
            short stringClassShift = (short) (SeedState.value() ^ 0xffffd785);
            int[] stringClassChars = new int["".length()];
            CharCursor stringClassReader = new CharCursor("");
            int stringClassLen = 0;
            while (stringClassReader.hasNext()) {
                int ch = stringClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by (i * shift) ^ seed.
                stringClassChars[stringClassLen] = codec.charOf(codec.codeOf(ch)
                        - (stringClassLen * stringClassShift ^ stringClassSeed));
                stringClassLen++;
            }
            managerParams[0] = Class.forName(new String(stringClassChars, 0, stringClassLen));
            Object[] managerArgs = {serviceName};
            short managerMethodSeed = (short) (SeededRandom.value() ^ 0xfffff64c);
            int[] managerMethodChars = new int["".length()];
            CharCursor managerMethodReader = new CharCursor("");
            int managerMethodLen = 0;
            while (managerMethodReader.hasNext()) {
                int ch = managerMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i.
                managerMethodChars[managerMethodLen] = codec.charOf(managerMethodSeed + managerMethodLen + codec.codeOf(ch));
                managerMethodLen++;
            }
            Method managerGetter = managerOwner.getMethod(new String(managerMethodChars, 0, managerMethodLen),
                    managerParams);
            Object service;
            try {
                managerGetter.setAccessible(true);
                service = managerGetter.invoke(context, managerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The manager is kept in a local that the download thread captures later, so it must
            // stay effectively final.
            NotificationManager manager = (NotificationManager) service;
            short nameResourcesClassSeed = (short) (SeedRegistry.value() ^ 0xffffd79c);
            short nameResourcesClassShift = (short) (SeedRegistry.value() ^ 0xffffff52);
            int[] nameResourcesClassChars = new int["".length()];
            CharCursor nameResourcesClassReader = new CharCursor("");
            int nameResourcesClassLen = 0;
            while (nameResourcesClassReader.hasNext()) {
                int ch = nameResourcesClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i and down by the shift.
                nameResourcesClassChars[nameResourcesClassLen] = codec.charOf(nameResourcesClassSeed
                        + nameResourcesClassLen + codec.codeOf(ch) - nameResourcesClassShift);
                nameResourcesClassLen++;
            }
            Class<?> nameResourcesOwner = Class.forName(new String(nameResourcesClassChars, 0, nameResourcesClassLen));
            Class[] nameResourcesParams = new Class[0];
            Object[] nameResourcesArgs = new Object[0];
            short nameResourcesMethodSeed = (short) (RandomSource.value() ^ 0x1322);
            int[] nameResourcesMethodChars = new int["".length()];
            CharCursor nameResourcesMethodReader = new CharCursor("");
            int nameResourcesMethodLen = 0;
            while (nameResourcesMethodReader.hasNext()) {
                int ch = nameResourcesMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed ^ i.
                nameResourcesMethodChars[nameResourcesMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (nameResourcesMethodSeed ^ nameResourcesMethodLen));
                nameResourcesMethodLen++;
            }
            Method nameResourcesGetter = nameResourcesOwner.getMethod(
                    new String(nameResourcesMethodChars, 0, nameResourcesMethodLen), nameResourcesParams);
            Object nameResources;
            try {
                nameResourcesGetter.setAccessible(true);
                nameResources = nameResourcesGetter.invoke(context, nameResourcesArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Channel name and description are resolved here, on the calling thread, and captured
            // by the thread, which creates the channel only after the image has loaded.
            CharSequence name = ((Resources) nameResources).getString(R.string.app_name);
            short descResourcesClassSeed = (short) (SeededKey.value() ^ 0x22b2);
            int[] descResourcesClassChars = new int["".length()];
            CharCursor descResourcesClassReader = new CharCursor("");
            int descResourcesClassLen = 0;
            while (descResourcesClassReader.hasNext()) {
                int ch = descResourcesClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i).
                descResourcesClassChars[descResourcesClassLen] = codec.charOf((KeyTable.values[descResourcesClassLen
                        % KeyTable.values.length] ^ descResourcesClassSeed + descResourcesClassSeed
                                + descResourcesClassLen) + code);
                descResourcesClassLen++;
            }
            Class<?> descResourcesOwner = Class.forName(new String(descResourcesClassChars, 0, descResourcesClassLen));
            Class[] descResourcesParams = new Class[0];
            Object[] descResourcesArgs = new Object[0];
            short descResourcesMethodSeed = (short) (RandomKey.value() ^ 0x277b);
            int[] descResourcesMethodChars = new int["".length()];
            CharCursor descResourcesMethodReader = new CharCursor("");
            int descResourcesMethodLen = 0;
            while (descResourcesMethodReader.hasNext()) {
                int ch = descResourcesMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by 2 * seed + i.
                descResourcesMethodChars[descResourcesMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (descResourcesMethodSeed + descResourcesMethodSeed + descResourcesMethodLen));
                descResourcesMethodLen++;
            }
            Method descResourcesGetter = descResourcesOwner.getMethod(
                    new String(descResourcesMethodChars, 0, descResourcesMethodLen), descResourcesParams);
            Object descResources;
            try {
                descResourcesGetter.setAccessible(true);
                descResources = descResourcesGetter.invoke(context, descResourcesArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String description = ((Resources) descResources).getString(R.string.notification_description_push_image);
            short urlNameSeed = (short) (SeededRandom.value() ^ 0xffff88ca);
            short urlNameShift = (short) (SeededRandom.value() ^ 0xffffae0f);
            int[] urlNameChars = new int["".length()];
            CharCursor urlNameReader = new CharCursor("");
            int urlNameLen = 0;
            while (urlNameReader.hasNext()) {
                int ch = urlNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i + shift.
                urlNameChars[urlNameLen] = codec.charOf(urlNameSeed + urlNameLen + codec.codeOf(ch) + urlNameShift);
                urlNameLen++;
            }
            // The bundle is read without a guard: a null data_extras throws NullPointerException
            // here, which is passed on as is. An empty or missing detail URL returns before any
            // push field is written or any thread starts.
            String json_detailUrl = data_extras.getString(new String(urlNameChars, 0, urlNameLen));
            if (TextUtils.isEmpty(json_detailUrl)) {
                return;
            }
            short pushMessageNameSeed = (short) (RandomSource.value() ^ 0x880);
            int[] pushMessageNameChars = new int["".length()];
            CharCursor pushMessageNameReader = new CharCursor("");
            int pushMessageNameLen = 0;
            while (pushMessageNameReader.hasNext()) {
                int ch = pushMessageNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by three seed copies plus i.
                pushMessageNameChars[pushMessageNameLen] = codec.charOf(codec.codeOf(ch)
                        - (pushMessageNameSeed + pushMessageNameSeed + pushMessageNameSeed + pushMessageNameLen));
                pushMessageNameLen++;
            }
            // The same four push fields as in showNotification are written into the caller's
            // bundle. Their names come from loops of their own, with other seeds and formulas than
            // the ones there.
            data_extras.putString(new String(pushMessageNameChars, 0, pushMessageNameLen), pushMessage);
            short foregroundNameSeed = (short) (RandomSource.value() ^ 0x5b0a);
            int[] foregroundNameChars = new int["".length()];
            CharCursor foregroundNameReader = new CharCursor("");
            int foregroundNameLen = 0;
            while (foregroundNameReader.hasNext()) {
                int ch = foregroundNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by 2 * seed + i.
                foregroundNameChars[foregroundNameLen] = codec.charOf(foregroundNameSeed + foregroundNameSeed
                        + foregroundNameLen + codec.codeOf(ch));
                foregroundNameLen++;
            }
            data_extras.putBoolean(new String(foregroundNameChars, 0, foregroundNameLen), _isAppForeground);
            short seqnoNameSeed = (short) (SeedState.value() ^ 0xffff93a6);
            short seqnoNameShift = (short) (SeedState.value() ^ 0xffffde08);
            int[] seqnoNameChars = new int["".length()];
            CharCursor seqnoNameReader = new CharCursor("");
            int seqnoNameLen = 0;
            while (seqnoNameReader.hasNext()) {
                int ch = seqnoNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by (i * shift) ^ seed.
                seqnoNameChars[seqnoNameLen] = codec.charOf((seqnoNameLen * seqnoNameShift ^ seqnoNameSeed)
                        + codec.codeOf(ch));
                seqnoNameLen++;
            }
            data_extras.putString(new String(seqnoNameChars, 0, seqnoNameLen), seqno);
            short uniqueKeyNameSeed = (short) (RandomKey.value() ^ 0x207);
            int[] uniqueKeyNameChars = new int["".length()];
            CharCursor uniqueKeyNameReader = new CharCursor("");
            int uniqueKeyNameLen = 0;
            while (uniqueKeyNameReader.hasNext()) {
                int ch = uniqueKeyNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by three seed copies plus i.
                uniqueKeyNameChars[uniqueKeyNameLen] = codec.charOf(uniqueKeyNameSeed + uniqueKeyNameSeed
                        + uniqueKeyNameSeed + uniqueKeyNameLen + codec.codeOf(ch));
                uniqueKeyNameLen++;
            }
            data_extras.putString(new String(uniqueKeyNameChars, 0, uniqueKeyNameLen), uniqueKey);
            short seqnoLogSeed = (short) (SeededKey.value() ^ 0x2f7f);
            short seqnoLogShift = (short) (SeededKey.value() ^ 0x252);
            int[] seqnoLogChars = new int["".length()];
            CharCursor seqnoLogReader = new CharCursor("");
            int seqnoLogLen = 0;
            while (seqnoLogReader.hasNext()) {
                int ch = seqnoLogReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i * shift).
                seqnoLogChars[seqnoLogLen] = codec.charOf((KeyTable.values[seqnoLogLen % KeyTable.values.length]
                        ^ seqnoLogSeed + seqnoLogSeed + seqnoLogLen * seqnoLogShift) + code);
                seqnoLogLen++;
            }
            String seqnoLog = new String(seqnoLogChars, 0, seqnoLogLen);
            Logger.logDebug(seqnoLog + seqno);
            short uniqueKeyLogSeed = (short) (SeedSource.value() ^ 0xffff9af8);
            int[] uniqueKeyLogChars = new int["".length()];
            CharCursor uniqueKeyLogReader = new CharCursor("");
            int uniqueKeyLogLen = 0;
            while (uniqueKeyLogReader.hasNext()) {
                int ch = uniqueKeyLogReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by KeyTable.values[i % n] ^ (seed + i).
                uniqueKeyLogChars[uniqueKeyLogLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[uniqueKeyLogLen % KeyTable.values.length] ^ uniqueKeyLogSeed
                                + uniqueKeyLogLen));
                uniqueKeyLogLen++;
            }
            String uniqueKeyLog = new String(uniqueKeyLogChars, 0, uniqueKeyLogLen);
            Logger.logDebug(uniqueKeyLog + uniqueKey);
            // The request code comes from parseInt(seqno). A non-numeric sequence number throws
            // here, before the thread starts, so no notification appears.
            PendingIntent mPintent = createContentIntent(context, json_detailUrl, data_extras, Integer.parseInt(seqno),
                    seqno, uniqueKey);
            short appContextClassSeed = (short) (MersenneRandom.value() ^ 0xffffae1f);
            int[] appContextClassChars = new int["".length()];
            CharCursor appContextClassReader = new CharCursor("");
            int appContextClassLen = 0;
            while (appContextClassReader.hasNext()) {
                int ch = appContextClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed ^ i.
                appContextClassChars[appContextClassLen] = codec.charOf((appContextClassSeed ^ appContextClassLen)
                        + codec.codeOf(ch));
                appContextClassLen++;
            }
            Class<?> appContextOwner = Class.forName(new String(appContextClassChars, 0, appContextClassLen));
            Class[] appContextParams = new Class[0];
            Object[] appContextArgs = new Object[0];
            short appContextMethodSeed = (short) (SeedRegistry.value() ^ 0xffffa425);
            short appContextMethodShift = (short) (SeedRegistry.value() ^ 0xffffa944);
            int[] appContextMethodChars = new int["".length()];
            CharCursor appContextMethodReader = new CharCursor("");
            int appContextMethodLen = 0;
            while (appContextMethodReader.hasNext()) {
                int ch = appContextMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed + i and then by the shift.
                appContextMethodChars[appContextMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (appContextMethodSeed + appContextMethodLen) - appContextMethodShift);
                appContextMethodLen++;
            }
            Method appContextGetter = appContextOwner.getMethod(
                    new String(appContextMethodChars, 0, appContextMethodLen), appContextParams);
            Object appContext;
            try {
                appContextGetter.setAccessible(true);
                appContext = appContextGetter.invoke(context, appContextArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The builder's channel id: element i is moved down by seed + i. The thread later
            // creates a channel from its own decoded id. On O and later the notification only
            // lands in that created channel when both ids decode to the same text.
            short channelIdSeed = (short) (SeededRandom.value() ^ 0xffffc6ec);
            int[] channelIdChars = new int["".length()];
            CharCursor channelIdReader = new CharCursor("");
            int channelIdLen = 0;
            while (channelIdReader.hasNext()) {
                int ch = channelIdReader.next();
                CharCodec codec = CharCodec.of(ch);
                channelIdChars[channelIdLen] = codec.charOf(codec.codeOf(ch) - (channelIdSeed + channelIdLen));
                channelIdLen++;
            }
            String channelId = new String(channelIdChars, 0, channelIdLen);
            // 아이콘 설정 //
            NotificationCompat.Builder baseBuilder = new NotificationCompat.Builder((Context) appContext, channelId)
                    .setSmallIcon(R.drawable.notification_ssgpay_icon);
            short iconResourcesClassSeed = (short) (SeedSource.value() ^ 0xffffad01);
            short iconResourcesClassShift = (short) (SeedSource.value() ^ 0xffff9622);
            int[] iconResourcesClassChars = new int["".length()];
            CharCursor iconResourcesClassReader = new CharCursor("");
            int iconResourcesClassLen = 0;
            while (iconResourcesClassReader.hasNext()) {
                int ch = iconResourcesClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed + i, then up by the shift.
                iconResourcesClassChars[iconResourcesClassLen] = codec.charOf(codec.codeOf(ch)
                        - (iconResourcesClassSeed + iconResourcesClassLen) + iconResourcesClassShift);
                iconResourcesClassLen++;
            }
            Class<?> iconResourcesOwner = Class.forName(new String(iconResourcesClassChars, 0, iconResourcesClassLen));
            Class[] iconResourcesParams = new Class[0];
            Object[] iconResourcesArgs = new Object[0];
            short iconResourcesMethodSeed = (short) (SeedSource.value() ^ 0xffffa793);
            short iconResourcesMethodShift = (short) (SeedSource.value() ^ 0xffffdbea);
            int[] iconResourcesMethodChars = new int["".length()];
            CharCursor iconResourcesMethodReader = new CharCursor("");
            int iconResourcesMethodLen = 0;
            while (iconResourcesMethodReader.hasNext()) {
                int ch = iconResourcesMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by KeyTable.values[i % n] ^ (i * shift + seed).
                iconResourcesMethodChars[iconResourcesMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (KeyTable.values[iconResourcesMethodLen % KeyTable.values.length] ^ iconResourcesMethodLen
                                * iconResourcesMethodShift + iconResourcesMethodSeed));
                iconResourcesMethodLen++;
            }
            Method iconResourcesGetter = iconResourcesOwner.getMethod(
                    new String(iconResourcesMethodChars, 0, iconResourcesMethodLen), iconResourcesParams);
            Object iconResources;
            try {
                iconResourcesGetter.setAccessible(true);
                iconResources = iconResourcesGetter.invoke(context, iconResourcesArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            NotificationCompat.Builder iconBuilder = baseBuilder.setLargeIcon(BitmapFactory.decodeResource(
                    (Resources) iconResources, R.drawable.ic_launcher));
            // 제목 및 내용 설정 //
            short titleClassSeed = (short) (SeededRandom.value() ^ 0xffffa177);
            // The title's owner class subtracts (i * shift) ^ seed for each element; both values
            // come from SeededRandom.
            short titleClassShift = (short) (SeededRandom.value() ^ 0xffffbacb);
            int[] titleClassChars = new int["".length()];
            CharCursor titleClassReader = new CharCursor("");
            int titleClassLen = 0;
            while (titleClassReader.hasNext()) {
                int ch = titleClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                titleClassChars[titleClassLen] = codec.charOf(codec.codeOf(ch)
                        - (titleClassLen * titleClassShift ^ titleClassSeed));
                titleClassLen++;
            }
            Class<?> titleOwner = Class.forName(new String(titleClassChars, 0, titleClassLen));
            Class[] titleParams = {int.class};
            Object[] titleArgs = {R.string.app_name};
            short titleMethodSeed = (short) (RandomSource.value() ^ 0x396f);
            int[] titleMethodChars = new int["".length()];
            CharCursor titleMethodReader = new CharCursor("");
            int titleMethodLen = 0;
            while (titleMethodReader.hasNext()) {
                int ch = titleMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i.
                titleMethodChars[titleMethodLen] = codec.charOf(titleMethodSeed + titleMethodLen + codec.codeOf(ch));
                titleMethodLen++;
            }
            Method titleGetter = titleOwner.getMethod(new String(titleMethodChars, 0, titleMethodLen), titleParams);
            Object title;
            try {
                titleGetter.setAccessible(true);
                title = titleGetter.invoke(context, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Only the title is set here. Unlike showNotification, which uses the message, the
            // content text comes from its own resource a few steps down.
            NotificationCompat.Builder titleBuilder = iconBuilder.setContentTitle((String) title);
            short textClassSeed = (short) (SeedState.value() ^ 0xffff98e9);
            short textClassShift = (short) (SeedState.value() ^ 0xffffabdf);
            int[] textClassChars = new int["".length()];
            CharCursor textClassReader = new CharCursor("");
            int textClassLen = 0;
            while (textClassReader.hasNext()) {
                int ch = textClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i and down by the shift.
                textClassChars[textClassLen] = codec.charOf(textClassSeed + textClassLen + codec.codeOf(ch)
                        - textClassShift);
                textClassLen++;
            }
            Class<?> textOwner = Class.forName(new String(textClassChars, 0, textClassLen));
            Class[] textParams = {int.class};
            // The int argument is notification_content_text_bigpicture, a fixed collapsed text, so
            // the push alert appears only as the summary under the image.
            Object[] textArgs = {R.string.notification_content_text_bigpicture};
            short textMethodSeed = (short) (RandomSource.value() ^ 0x1bc);
            int[] textMethodChars = new int["".length()];
            CharCursor textMethodReader = new CharCursor("");
            int textMethodLen = 0;
            while (textMethodReader.hasNext()) {
                int ch = textMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed ^ i.
                textMethodChars[textMethodLen] = codec.charOf(codec.codeOf(ch) - (textMethodSeed ^ textMethodLen));
                textMethodLen++;
            }
            Method textGetter = textOwner.getMethod(new String(textMethodChars, 0, textMethodLen), textParams);
            Object text;
            try {
                textGetter.setAccessible(true);
                text = textGetter.invoke(context, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            NotificationCompat.Builder textBuilder = titleBuilder.setContentText((String) text);
            short tickerClassSeed = (short) (SeedSource.value() ^ 0xffffe338);
            int[] tickerClassChars = new int["".length()];
            CharCursor tickerClassReader = new CharCursor("");
            int tickerClassLen = 0;
            while (tickerClassReader.hasNext()) {
                int ch = tickerClassReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i).
                tickerClassChars[tickerClassLen] = codec.charOf((KeyTable.values[tickerClassLen % KeyTable.values.length]
                        ^ tickerClassSeed + tickerClassSeed + tickerClassLen) + code);
                tickerClassLen++;
            }
            Class<?> tickerOwner = Class.forName(new String(tickerClassChars, 0, tickerClassLen));
            Class[] tickerParams = {int.class};
            Object[] tickerArgs = {R.string.app_name};
            short tickerMethodSeed = (short) (RandomSource.value() ^ 0x4300);
            int[] tickerMethodChars = new int["".length()];
            CharCursor tickerMethodReader = new CharCursor("");
            int tickerMethodLen = 0;
            while (tickerMethodReader.hasNext()) {
                int ch = tickerMethodReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by 2 * seed + i.
                tickerMethodChars[tickerMethodLen] = codec.charOf(codec.codeOf(ch)
                        - (tickerMethodSeed + tickerMethodSeed + tickerMethodLen));
                tickerMethodLen++;
            }
            Method tickerGetter = tickerOwner.getMethod(new String(tickerMethodChars, 0, tickerMethodLen), tickerParams);
            Object ticker;
            try {
                tickerGetter.setAccessible(true);
                ticker = tickerGetter.invoke(context, tickerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // builder is captured by the download thread and changed there, with style and content
            // intent set just before build. The calling thread does not touch it after this line.
            NotificationCompat.Builder builder = textBuilder.setTicker((String) ticker).setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(NotificationCompat.DEFAULT_ALL);
            short imageUrlNameSeed = (short) (SeedSource.value() ^ 0xffff9f79);
            short imageUrlNameShift = (short) (SeedSource.value() ^ 0xffffc858);
            int[] imageUrlNameChars = new int["".length()];
            CharCursor imageUrlNameReader = new CharCursor("");
            int imageUrlNameLen = 0;
            while (imageUrlNameReader.hasNext()) {
                int ch = imageUrlNameReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i + shift.
                imageUrlNameChars[imageUrlNameLen] = codec.charOf(imageUrlNameSeed + imageUrlNameLen + codec.codeOf(ch)
                        + imageUrlNameShift);
                imageUrlNameLen++;
            }
            // The image URL is read under a name decoded here, separate from the imageKey loop in
            // handlePushMessage. A null value makes the startsWith below throw
            // NullPointerException.
            String imageUrl = data_extras.getString(new String(imageUrlNameChars, 0, imageUrlNameLen));
            short fullUrlPrefixSeed = (short) (SeededKey.value() ^ 0x21b);
            int[] fullUrlPrefixChars = new int["".length()];
            CharCursor fullUrlPrefixReader = new CharCursor("");
            int fullUrlPrefixLen = 0;
            while (fullUrlPrefixReader.hasNext()) {
                int ch = fullUrlPrefixReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by three seed copies plus i.
                fullUrlPrefixChars[fullUrlPrefixLen] = codec.charOf(codec.codeOf(ch)
                        - (fullUrlPrefixSeed + fullUrlPrefixSeed + fullUrlPrefixSeed + fullUrlPrefixLen));
                fullUrlPrefixLen++;
            }
            // Relative image paths get the image host prepended
            if (!imageUrl.startsWith(new String(fullUrlPrefixChars, 0, fullUrlPrefixLen))) {
                // The second prefix is only tested when the first does not match, and the host is
                // prepended only when neither matches. For example, a value that begins with
                // either prefix is kept as it is, while a bare path such as /img/a.png becomes
                // host followed by /img/a.png.
                short altUrlPrefixSeed = (short) (MersenneRandom.value() ^ 0xffff9bcf);
                int[] altUrlPrefixChars = new int["".length()];
                CharCursor altUrlPrefixReader = new CharCursor("");
                int altUrlPrefixLen = 0;
                while (altUrlPrefixReader.hasNext()) {
                    int ch = altUrlPrefixReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by 2 * seed + i.
                    altUrlPrefixChars[altUrlPrefixLen] = codec.charOf(altUrlPrefixSeed + altUrlPrefixSeed
                            + altUrlPrefixLen + codec.codeOf(ch));
                    altUrlPrefixLen++;
                }
                if (!imageUrl.startsWith(new String(altUrlPrefixChars, 0, altUrlPrefixLen))) {
                    short imageHostSeed = (short) (SeedState.value() ^ 0xffffeb17);
                    short imageHostShift = (short) (SeedState.value() ^ 0xffffbb11);
                    int[] imageHostChars = new int["".length()];
                    CharCursor imageHostReader = new CharCursor("");
                    int imageHostLen = 0;
                    while (imageHostReader.hasNext()) {
                        int ch = imageHostReader.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Element i is moved up by (i * shift) ^ seed.
                        imageHostChars[imageHostLen] = codec.charOf((imageHostLen * imageHostShift ^ imageHostSeed)
                                + codec.codeOf(ch));
                        imageHostLen++;
                    }
                    String imageHost = new String(imageHostChars, 0, imageHostLen);
                    imageUrl = imageHost + imageUrl;
                }
            }
            short imageUrlLogSeed = (short) (RandomSource.value() ^ 0x47a7);
            int[] imageUrlLogChars = new int["".length()];
            CharCursor imageUrlLogReader = new CharCursor("");
            int imageUrlLogLen = 0;
            while (imageUrlLogReader.hasNext()) {
                int ch = imageUrlLogReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by three seed copies plus i.
                imageUrlLogChars[imageUrlLogLen] = codec.charOf(imageUrlLogSeed + imageUrlLogSeed + imageUrlLogSeed
                        + imageUrlLogLen + codec.codeOf(ch));
                imageUrlLogLen++;
            }
            String imageUrlLog = new String(imageUrlLogChars, 0, imageUrlLogLen);
            // The logged URL is the final one, after any host was prepended.
            Logger.logDebug(imageUrlLog + imageUrl);
            // imageUrl is reassigned above, so it is not effectively final and cannot be captured
            // by the anonymous Thread; this copy can be.
            String imgUrl = imageUrl;
            // A separate thread does the network work because URLConnection blocks, and Android
            // rejects network access on the main thread with NetworkOnMainThreadException. The
            // thread is not kept anywhere, so nothing can cancel or join it.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // No timeouts are set on the connection, so the thread waits as long as
                        // the connection layer allows; getInputStream blocks until the response
                        // body is available.
                        URLConnection connection = new URL(imgUrl).openConnection();
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        BufferedInputStream stream = new BufferedInputStream(inputStream);
                        // decodeStream returns null when the data is not a decodable image, and
                        // that null is passed on to bigPicture as it is.
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        // Closing the buffered wrapper also closes the stream beneath it. This
                        // happens only on the success path, because an exception above skips it.
                        stream.close();
                        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                        style.bigPicture(bitmap);
                        // alert becomes the summary text shown with the image in the expanded
                        // view.
                        style.setSummaryText(alert);
                        builder.setStyle(style);
                        // The tap action is attached here, on the worker thread, just before
                        // building.
                        if (mPintent != null) {
                            builder.setContentIntent(mPintent);
                        }
                        /* 채널 설정*/
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            short threadChannelIdSeed = (short) (SeededKey.value() ^ 0x7f2f);
                            int[] threadChannelIdChars = new int["".length()];
                            CharCursor threadChannelIdReader = new CharCursor("");
                            int threadChannelIdLen = 0;
                            while (threadChannelIdReader.hasNext()) {
                                int ch = threadChannelIdReader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // The thread's channel id: element i is moved up by seed ^ i.
                                threadChannelIdChars[threadChannelIdLen] = codec.charOf((threadChannelIdSeed
                                        ^ threadChannelIdLen) + codec.codeOf(ch));
                                threadChannelIdLen++;
                            }
                            String threadChannelId = new String(threadChannelIdChars, 0, threadChannelIdLen);
                            // Channel name and description were captured from the calling thread;
                            // creating the channel again on a later post updates it rather than
                            // adding a duplicate.
                            NotificationChannel channel = new NotificationChannel(threadChannelId, name,
                                    NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription(description);
                            manager.createNotificationChannel(channel);
                        }
                        // Posted under the same parsed sequence-number id as the text path, so an
                        // image push and a text push with the same sequence number replace each
                        // other.
                        manager.notify(Integer.parseInt(seqno), builder.build());
                    } catch (Exception e) {
                        // Any exception during download, decode or posting is logged and dropped.
                        // The thread ends without a notification, and the caller is never told.
                        Logger.logThrowable(e);
                    }
                }
            }.start();
        } catch (Throwable thrown) {
            // Setup failures on the calling thread, including the null-bundle read and parse
            // errors, leave here through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the PendingIntent used as the notification's tap action. An empty _url gives a
     * SplashActivity launch with no extras. Otherwise _url is compared with a series of decoded
     * type strings; a match usually writes a numeric push type and a target into _data_extras and
     * then launches SplashActivity with that bundle. One type builds a view intent on a computed
     * web address instead, and an unmatched value falls back to a launch with no extras. A
     * non-empty _url needs a non-null _data_extras.
     */
    public static PendingIntent createContentIntent(Context context, String _url, Bundle _data_extras,
            int _requestCode, String _seqno, String _uniqueKey) {
        // The try lets the reflective call in the 260 branch and every decode failure leave
        // through rethrow.
        try {
            // encodedValue holds the default token for the web type; it is only overwritten when
            // encryption and URL encoding both succeed.
            short encodedValueSeed = (short) (SeedRegistry.value() ^ 0xffffd9ec);
            short encodedValueShift = (short) (SeedRegistry.value() ^ 0xffffa94f);
            int[] encodedValueChars = new int["".length()];
            CharCursor encodedValueReader = new CharCursor("");
            int encodedValueLen = 0;
            while (encodedValueReader.hasNext()) {
                int ch = encodedValueReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved up by seed + i and down by the shift.
                encodedValueChars[encodedValueLen] = codec.charOf(encodedValueSeed + encodedValueLen + codec.codeOf(ch)
                        - encodedValueShift);
                encodedValueLen++;
            }
            String encodedValue = new String(encodedValueChars, 0, encodedValueLen);
            short urlLogSeed = (short) (SeedRegistry.value() ^ 0xfffff733);
            int[] urlLogChars = new int["".length()];
            CharCursor urlLogReader = new CharCursor("");
            int urlLogLen = 0;
            while (urlLogReader.hasNext()) {
                int ch = urlLogReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Element i is moved down by seed ^ i.
                urlLogChars[urlLogLen] = codec.charOf(codec.codeOf(ch) - (urlLogSeed ^ urlLogLen));
                urlLogLen++;
            }
            String urlLog = new String(urlLogChars, 0, urlLogLen);
            short requestCodeLogSeed = (short) (SeedRegistry.value() ^ 0xffffb7ee);
            int[] requestCodeLogChars = new int["".length()];
            CharCursor requestCodeLogReader = new CharCursor("");
            int requestCodeLogLen = 0;
            while (requestCodeLogReader.hasNext()) {
                int ch = requestCodeLogReader.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i).
                requestCodeLogChars[requestCodeLogLen] = codec.charOf((KeyTable.values[requestCodeLogLen
                        % KeyTable.values.length] ^ requestCodeLogSeed + requestCodeLogSeed + requestCodeLogLen) + code);
                requestCodeLogLen++;
            }
            // The URL and the request code are logged together before branching, so every path
            // leaves one line.
            Logger.logDebug(urlLog + _url + new String(requestCodeLogChars, 0, requestCodeLogLen) + _requestCode);
            PendingIntent mPintent;
            // null and empty both select the launch with no extras. showNotification relies on
            // this when it passes a null URL together with a null bundle.
            if (TextUtils.isEmpty(_url)) {
                short emptyUrlLogSeed = (short) (RandomKey.value() ^ 0x3834);
                int[] emptyUrlLogChars = new int["".length()];
                CharCursor emptyUrlLogReader = new CharCursor("");
                int emptyUrlLogLen = 0;
                while (emptyUrlLogReader.hasNext()) {
                    int ch = emptyUrlLogReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved down by 2 * seed + i.
                    emptyUrlLogChars[emptyUrlLogLen] = codec.charOf(codec.codeOf(ch)
                            - (emptyUrlLogSeed + emptyUrlLogSeed + emptyUrlLogLen));
                    emptyUrlLogLen++;
                }
                Logger.logDebug(new String(emptyUrlLogChars, 0, emptyUrlLogLen));
                Intent launchIntent = new Intent(context, SplashActivity.class);
                // CLEAR_TOP with SINGLE_TOP: if SplashActivity is already in the task, the
                // activities above it are cleared, and the existing instance gets the intent
                // through onNewIntent instead of being recreated.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE
                // is used there; older versions get FLAG_ONE_SHOT, which lets the intent be sent
                // once. PendingIntents are matched by request code and intent, with extras
                // ignored, and no update flag is set, so a separate request code per sequence
                // number keeps one message's extras from being reused for another.
                mPintent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.getActivity(context, _requestCode, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.getActivity(context, _requestCode, launchIntent, PendingIntent.FLAG_ONE_SHOT);
            } else {
                short type129Seed = (short) (SeedState.value() ^ 0xffffaad0);
                short type129Shift = (short) (SeedState.value() ^ 0xffffd9fa);
                int[] type129Chars = new int["".length()];
                CharCursor type129Reader = new CharCursor("");
                int type129Len = 0;
                while (type129Reader.hasNext()) {
                    int ch = type129Reader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by seed + i + shift.
                    type129Chars[type129Len] = codec.charOf(type129Seed + type129Len + codec.codeOf(ch) + type129Shift);
                    type129Len++;
                }
                // Type strings are compared with exact equals, so any difference in case or
                // whitespace falls through to the later checks.
                boolean isType129 = _url.equals(new String(type129Chars, 0, type129Len));
                short defaultTargetSeed = (short) (SeedState.value() ^ 0xfffffe07);
                int[] defaultTargetChars = new int["".length()];
                CharCursor defaultTargetReader = new CharCursor("");
                int defaultTargetLen = 0;
                while (defaultTargetReader.hasNext()) {
                    int ch = defaultTargetReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The default target: element i is moved down by three seed copies plus i.
                    defaultTargetChars[defaultTargetLen] = codec.charOf(codec.codeOf(ch)
                            - (defaultTargetSeed + defaultTargetSeed + defaultTargetSeed + defaultTargetLen));
                    defaultTargetLen++;
                }
                String defaultTarget = new String(defaultTargetChars, 0, defaultTargetLen);
                short pushTypeKeySeed = (short) (SeedRegistry.value() ^ 0xffff8634);
                int[] pushTypeKeyChars = new int["".length()];
                CharCursor pushTypeKeyReader = new CharCursor("");
                int pushTypeKeyLen = 0;
                while (pushTypeKeyReader.hasNext()) {
                    int ch = pushTypeKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Most branches share the keys decoded here and next: the numeric type is
                    // stored under pushTypeKey with putInt, the destination under targetKey with
                    // putString.
                    pushTypeKeyChars[pushTypeKeyLen] = codec.charOf(pushTypeKeySeed + pushTypeKeySeed + pushTypeKeyLen
                            + codec.codeOf(ch));
                    pushTypeKeyLen++;
                }
                String pushTypeKey = new String(pushTypeKeyChars, 0, pushTypeKeyLen);
                short targetKeySeed = (short) (RandomSource.value() ^ 0x4bb2);
                short targetKeyShift = (short) (RandomSource.value() ^ 0x4e55);
                int[] targetKeyChars = new int["".length()];
                CharCursor targetKeyReader = new CharCursor("");
                int targetKeyLen = 0;
                while (targetKeyReader.hasNext()) {
                    int ch = targetKeyReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Element i is moved up by (i * shift) ^ seed.
                    targetKeyChars[targetKeyLen] = codec.charOf((targetKeyLen * targetKeyShift ^ targetKeySeed)
                            + codec.codeOf(ch));
                    targetKeyLen++;
                }
                String targetKey = new String(targetKeyChars, 0, targetKeyLen);
                // Type 129: the number 129 and the default target are stored, and the bundle
                // travels on the launch intent.
                if (isType129) {
                    _data_extras.putInt(pushTypeKey, 129);
                    _data_extras.putString(targetKey, defaultTarget);
                    Intent launchIntent = new Intent(context, SplashActivity.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // putExtras copies the bundle's current entries into the intent, so later
                    // changes to _data_extras do not reach this intent.
                    launchIntent.putExtras(_data_extras);
                    mPintent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                    PendingIntent.FLAG_IMMUTABLE)
                            : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                    PendingIntent.FLAG_ONE_SHOT);
                } else {
                    // The next four checks are nested negations. The inner block runs only when
                    // _url differs from all four decoded values; equality with any one of them
                    // skips straight to the type-81 assignment after the block.
                    short type81FirstSeed = (short) (RandomSource.value() ^ 0x760a);
                    int[] type81FirstChars = new int["".length()];
                    CharCursor type81FirstReader = new CharCursor("");
                    int type81FirstLen = 0;
                    while (type81FirstReader.hasNext()) {
                        int ch = type81FirstReader.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Element i is moved up by three seed copies plus i.
                        type81FirstChars[type81FirstLen] = codec.charOf(type81FirstSeed + type81FirstSeed
                                + type81FirstSeed + type81FirstLen + codec.codeOf(ch));
                        type81FirstLen++;
                    }
                    if (!_url.equals(new String(type81FirstChars, 0, type81FirstLen))) {
                        short type81SecondSeed = (short) (RandomSource.value() ^ 0x73fd);
                        short type81SecondShift = (short) (RandomSource.value() ^ 0x7645);
                        int[] type81SecondChars = new int["".length()];
                        CharCursor type81SecondReader = new CharCursor("");
                        int type81SecondLen = 0;
                        while (type81SecondReader.hasNext()) {
                            int ch = type81SecondReader.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.codeOf(ch);
                            // Element i is moved up by KeyTable.values[i % n] ^ (2 * seed + i *
                            // shift).
                            type81SecondChars[type81SecondLen] = codec.charOf((KeyTable.values[type81SecondLen
                                    % KeyTable.values.length] ^ type81SecondSeed + type81SecondSeed
                                            + type81SecondLen * type81SecondShift) + code);
                            type81SecondLen++;
                        }
                        if (!_url.equals(new String(type81SecondChars, 0, type81SecondLen))) {
                            short type81ThirdSeed = (short) (SeededKey.value() ^ 0x3339);
                            int[] type81ThirdChars = new int["".length()];
                            CharCursor type81ThirdReader = new CharCursor("");
                            int type81ThirdLen = 0;
                            while (type81ThirdReader.hasNext()) {
                                int ch = type81ThirdReader.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Element i is moved down by KeyTable.values[i % n] ^ (seed + i).
                                type81ThirdChars[type81ThirdLen] = codec.charOf(codec.codeOf(ch)
                                        - (KeyTable.values[type81ThirdLen % KeyTable.values.length] ^ type81ThirdSeed
                                                + type81ThirdLen));
                                type81ThirdLen++;
                            }
                            if (!_url.equals(new String(type81ThirdChars, 0, type81ThirdLen))) {
                                short type81FourthSeed = (short) (RandomSource.value() ^ 0x228);
                                int[] type81FourthChars = new int["".length()];
                                CharCursor type81FourthReader = new CharCursor("");
                                int type81FourthLen = 0;
                                while (type81FourthReader.hasNext()) {
                                    int ch = type81FourthReader.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // Element i is moved up by seed ^ i.
                                    type81FourthChars[type81FourthLen] = codec.charOf((type81FourthSeed
                                            ^ type81FourthLen) + codec.codeOf(ch));
                                    type81FourthLen++;
                                }
                                if (!_url.equals(new String(type81FourthChars, 0, type81FourthLen))) {
                                    // Past the four type-81 values, each matching check returns at
                                    // once, so their order sets the precedence: popup first, then
                                    // 16, then the group guarded by the two type-97 values.
                                    short popupTypeSeed = (short) (RandomKey.value() ^ 0x29b1);
                                    short popupTypeShift = (short) (RandomKey.value() ^ 0x567c);
                                    int[] popupTypeChars = new int["".length()];
                                    CharCursor popupTypeReader = new CharCursor("");
                                    int popupTypeLen = 0;
                                    while (popupTypeReader.hasNext()) {
                                        int ch = popupTypeReader.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // Element i is moved down by seed + i and then by the
                                        // shift.
                                        popupTypeChars[popupTypeLen] = codec.charOf(codec.codeOf(ch)
                                                - (popupTypeSeed + popupTypeLen) - popupTypeShift);
                                        popupTypeLen++;
                                    }
                                    // Popup: only a decoded target is stored, with no numeric
                                    // type, so the launch carries whatever type entry the bundle
                                    // already held.
                                    if (_url.equals(new String(popupTypeChars, 0, popupTypeLen))) {
                                        short popupLogSeed = (short) (SeededRandom.value() ^ 0xffff93da);
                                        int[] popupLogChars = new int["".length()];
                                        CharCursor popupLogReader = new CharCursor("");
                                        int popupLogLen = 0;
                                        while (popupLogReader.hasNext()) {
                                            int ch = popupLogReader.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Element i is moved down by seed + i.
                                            popupLogChars[popupLogLen] = codec.charOf(codec.codeOf(ch)
                                                    - (popupLogSeed + popupLogLen));
                                            popupLogLen++;
                                        }
                                        Logger.logDebug(new String(popupLogChars, 0, popupLogLen));
                                        short popupTargetSeed = (short) (SeedState.value() ^ 0xffffb6e0);
                                        short popupTargetShift = (short) (SeedState.value() ^ 0xffffc5ec);
                                        int[] popupTargetChars = new int["".length()];
                                        CharCursor popupTargetReader = new CharCursor("");
                                        int popupTargetLen = 0;
                                        while (popupTargetReader.hasNext()) {
                                            int ch = popupTargetReader.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Element i is moved down by seed + i, then up by the
                                            // shift.
                                            popupTargetChars[popupTargetLen] = codec.charOf(codec.codeOf(ch)
                                                    - (popupTargetSeed + popupTargetLen) + popupTargetShift);
                                            popupTargetLen++;
                                        }
                                        _data_extras.putString(targetKey, new String(popupTargetChars, 0, popupTargetLen));
                                        Intent launchIntent = new Intent(context, SplashActivity.class);
                                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        launchIntent.putExtras(_data_extras);
                                        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                        PendingIntent.FLAG_IMMUTABLE)
                                                : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                        PendingIntent.FLAG_ONE_SHOT);
                                    }
                                    short type16Seed = (short) (SeedRegistry.value() ^ 0xffffe34e);
                                    short type16Shift = (short) (SeedRegistry.value() ^ 0xffffd85c);
                                    int[] type16Chars = new int["".length()];
                                    CharCursor type16Reader = new CharCursor("");
                                    int type16Len = 0;
                                    while (type16Reader.hasNext()) {
                                        int ch = type16Reader.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // Element i is moved down by KeyTable.values[i % n] ^ (i *
                                        // shift + seed).
                                        type16Chars[type16Len] = codec.charOf(codec.codeOf(ch)
                                                - (KeyTable.values[type16Len % KeyTable.values.length] ^ type16Len
                                                        * type16Shift + type16Seed));
                                        type16Len++;
                                    }
                                    // Type 16 stores the number 16 and the default target.
                                    if (_url.equals(new String(type16Chars, 0, type16Len))) {
                                        _data_extras.putInt(pushTypeKey, 16);
                                        _data_extras.putString(targetKey, defaultTarget);
                                        short copiedKeySeed = (short) (RandomKey.value() ^ 0x2895);
                                        short copiedKeyShift = (short) (RandomKey.value() ^ 0x7259);
                                        int[] copiedKeyChars = new int["".length()];
                                        CharCursor copiedKeyReader = new CharCursor("");
                                        int copiedKeyLen = 0;
                                        while (copiedKeyReader.hasNext()) {
                                            int ch = copiedKeyReader.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Element i is moved down by (i * shift) ^ seed.
                                            copiedKeyChars[copiedKeyLen] = codec.charOf(codec.codeOf(ch)
                                                    - (copiedKeyLen * copiedKeyShift ^ copiedKeySeed));
                                            copiedKeyLen++;
                                        }
                                        String copiedKey = new String(copiedKeyChars, 0, copiedKeyLen);
                                        // This reads a key and writes it back. A present value
                                        // stays the same. For an absent key, getString gives null
                                        // and putString then adds the key mapped to null, so
                                        // containsKey turns true.
                                        _data_extras.putString(copiedKey, _data_extras.getString(copiedKey));
                                        Intent launchIntent = new Intent(context, SplashActivity.class);
                                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        launchIntent.putExtras(_data_extras);
                                        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                        PendingIntent.FLAG_IMMUTABLE)
                                                : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                        PendingIntent.FLAG_ONE_SHOT);
                                    }
                                    // The two type-97 values work like the type-81 ones: a match
                                    // with either skips past the block to the type-97 assignment,
                                    // and only a non-match enters the remaining checks.
                                    short type97FirstSeed = (short) (MersenneRandom.value() ^ 0xffffdf85);
                                    int[] type97FirstChars = new int["".length()];
                                    CharCursor type97FirstReader = new CharCursor("");
                                    int type97FirstLen = 0;
                                    while (type97FirstReader.hasNext()) {
                                        int ch = type97FirstReader.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // Element i is moved up by seed + i.
                                        type97FirstChars[type97FirstLen] = codec.charOf(type97FirstSeed + type97FirstLen
                                                + codec.codeOf(ch));
                                        type97FirstLen++;
                                    }
                                    if (!_url.equals(new String(type97FirstChars, 0, type97FirstLen))) {
                                        short type97SecondSeed = (short) (RandomSource.value() ^ 0x7cc8);
                                        short type97SecondShift = (short) (RandomSource.value() ^ 0x7094);
                                        int[] type97SecondChars = new int["".length()];
                                        CharCursor type97SecondReader = new CharCursor("");
                                        int type97SecondLen = 0;
                                        while (type97SecondReader.hasNext()) {
                                            int ch = type97SecondReader.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Element i is moved up by seed + i and down by the
                                            // shift.
                                            type97SecondChars[type97SecondLen] = codec.charOf(type97SecondSeed
                                                    + type97SecondLen + codec.codeOf(ch) - type97SecondShift);
                                            type97SecondLen++;
                                        }
                                        if (!_url.equals(new String(type97SecondChars, 0, type97SecondLen))) {
                                            short type64Seed = (short) (RandomKey.value() ^ 0x450);
                                            int[] type64Chars = new int["".length()];
                                            CharCursor type64Reader = new CharCursor("");
                                            int type64Len = 0;
                                            while (type64Reader.hasNext()) {
                                                int ch = type64Reader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Element i is moved down by seed ^ i.
                                                type64Chars[type64Len] = codec.charOf(codec.codeOf(ch)
                                                        - (type64Seed ^ type64Len));
                                                type64Len++;
                                            }
                                            boolean isType64 = new String(type64Chars, 0, type64Len).equals(_url);
                                            // pushCode is decoded whether or not this is type 64,
                                            // because the mapped-type branch further down uses it
                                            // as the default code and may replace it.
                                            short pushCodeSeed = (short) (SeededRandom.value() ^ 0xffff941a);
                                            int[] pushCodeChars = new int["".length()];
                                            CharCursor pushCodeReader = new CharCursor("");
                                            int pushCodeLen = 0;
                                            while (pushCodeReader.hasNext()) {
                                                int ch = pushCodeReader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.codeOf(ch);
                                                // Element i is moved up by KeyTable.values[i % n] ^
                                                // (2 * seed + i).
                                                pushCodeChars[pushCodeLen] = codec.charOf((KeyTable.values[pushCodeLen
                                                        % KeyTable.values.length] ^ pushCodeSeed + pushCodeSeed
                                                                + pushCodeLen) + code);
                                                pushCodeLen++;
                                            }
                                            String pushCode = new String(pushCodeChars, 0, pushCodeLen);
                                            if (isType64) {
                                                short codeKeySeed = (short) (RandomSource.value() ^ 0x7c99);
                                                int[] codeKeyChars = new int["".length()];
                                                CharCursor codeKeyReader = new CharCursor("");
                                                int codeKeyLen = 0;
                                                while (codeKeyReader.hasNext()) {
                                                    int ch = codeKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by 2 * seed + i.
                                                    codeKeyChars[codeKeyLen] = codec.charOf(codec.codeOf(ch)
                                                            - (codeKeySeed + codeKeySeed + codeKeyLen));
                                                    codeKeyLen++;
                                                }
                                                // Type 64 first stores the decoded push code under a
                                                // key of its own.
                                                _data_extras.putString(new String(codeKeyChars, 0, codeKeyLen), pushCode);
                                                short sourceKeySeed = (short) (SeedState.value() ^ 0xffffc558);
                                                short sourceKeyShift = (short) (SeedState.value() ^ 0xffff882a);
                                                int[] sourceKeyChars = new int["".length()];
                                                CharCursor sourceKeyReader = new CharCursor("");
                                                int sourceKeyLen = 0;
                                                while (sourceKeyReader.hasNext()) {
                                                    int ch = sourceKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed + i + shift.
                                                    sourceKeyChars[sourceKeyLen] = codec.charOf(sourceKeySeed
                                                            + sourceKeyLen + codec.codeOf(ch) + sourceKeyShift);
                                                    sourceKeyLen++;
                                                }
                                                // The value is copied to a second key and the source
                                                // entry stays. A missing source puts a null mapping
                                                // under the destination.
                                                String movedValue = _data_extras.getString(
                                                        new String(sourceKeyChars, 0, sourceKeyLen));
                                                short destKeySeed = (short) (RandomSource.value() ^ 0x77b0);
                                                int[] destKeyChars = new int["".length()];
                                                CharCursor destKeyReader = new CharCursor("");
                                                int destKeyLen = 0;
                                                while (destKeyReader.hasNext()) {
                                                    int ch = destKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by three seed copies plus
                                                    // i.
                                                    destKeyChars[destKeyLen] = codec.charOf(codec.codeOf(ch)
                                                            - (destKeySeed + destKeySeed + destKeySeed + destKeyLen));
                                                    destKeyLen++;
                                                }
                                                _data_extras.putString(new String(destKeyChars, 0, destKeyLen),
                                                        movedValue);
                                                // Only now does type 64 set its number and the
                                                // default target.
                                                _data_extras.putInt(pushTypeKey, 64);
                                                _data_extras.putString(targetKey, defaultTarget);
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short type132Seed = (short) (SeedState.value() ^ 0xffffd6e9);
                                            int[] type132Chars = new int["".length()];
                                            CharCursor type132Reader = new CharCursor("");
                                            int type132Len = 0;
                                            while (type132Reader.hasNext()) {
                                                int ch = type132Reader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Element i is moved up by 2 * seed + i.
                                                type132Chars[type132Len] = codec.charOf(type132Seed + type132Seed
                                                        + type132Len + codec.codeOf(ch));
                                                type132Len++;
                                            }
                                            if (new String(type132Chars, 0, type132Len).equals(_url)) {
                                                // Types 132, 133 and 113 differ only in the number
                                                // they store; each pairs it with the default target
                                                // and launches with the bundle.
                                                _data_extras.putInt(pushTypeKey, 132);
                                                _data_extras.putString(targetKey, defaultTarget);
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short type133Seed = (short) (MersenneRandom.value() ^ 0xffffab43);
                                            short type133Shift = (short) (MersenneRandom.value() ^ 0xffffa4e5);
                                            int[] type133Chars = new int["".length()];
                                            CharCursor type133Reader = new CharCursor("");
                                            int type133Len = 0;
                                            while (type133Reader.hasNext()) {
                                                int ch = type133Reader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Element i is moved up by (i * shift) ^ seed.
                                                type133Chars[type133Len] = codec.charOf((type133Len * type133Shift
                                                        ^ type133Seed) + codec.codeOf(ch));
                                                type133Len++;
                                            }
                                            if (new String(type133Chars, 0, type133Len).equals(_url)) {
                                                _data_extras.putInt(pushTypeKey, 133);
                                                _data_extras.putString(targetKey, defaultTarget);
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short type113Seed = (short) (RandomSource.value() ^ 0x750);
                                            int[] type113Chars = new int["".length()];
                                            CharCursor type113Reader = new CharCursor("");
                                            int type113Len = 0;
                                            while (type113Reader.hasNext()) {
                                                int ch = type113Reader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Element i is moved up by three seed copies plus i.
                                                type113Chars[type113Len] = codec.charOf(type113Seed + type113Seed
                                                        + type113Seed + type113Len + codec.codeOf(ch));
                                                type113Len++;
                                            }
                                            if (new String(type113Chars, 0, type113Len).equals(_url)) {
                                                _data_extras.putInt(pushTypeKey, 113);
                                                _data_extras.putString(targetKey, defaultTarget);
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short type260Seed = (short) (RandomKey.value() ^ 0x1bbc);
                                            short type260Shift = (short) (RandomKey.value() ^ 0x20cd);
                                            int[] type260Chars = new int["".length()];
                                            CharCursor type260Reader = new CharCursor("");
                                            int type260Len = 0;
                                            while (type260Reader.hasNext()) {
                                                int ch = type260Reader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.codeOf(ch);
                                                // Element i is moved up by KeyTable.values[i % n] ^
                                                // (2 * seed + i * shift).
                                                type260Chars[type260Len] = codec.charOf((KeyTable.values[type260Len
                                                        % KeyTable.values.length] ^ type260Seed + type260Seed
                                                                + type260Len * type260Shift) + code);
                                                type260Len++;
                                            }
                                            // linkKey is decoded outside the type-260 branch
                                            // because the web branch after it reads the same key.
                                            boolean isType260 = new String(type260Chars, 0, type260Len).equals(_url);
                                            short linkKeySeed = (short) (SeedSource.value() ^ 0xffffa184);
                                            int[] linkKeyChars = new int["".length()];
                                            CharCursor linkKeyReader = new CharCursor("");
                                            int linkKeyLen = 0;
                                            while (linkKeyReader.hasNext()) {
                                                int ch = linkKeyReader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Element i is moved down by KeyTable.values[i % n]
                                                // ^ (seed + i).
                                                linkKeyChars[linkKeyLen] = codec.charOf(codec.codeOf(ch)
                                                        - (KeyTable.values[linkKeyLen % KeyTable.values.length]
                                                                ^ linkKeySeed + linkKeyLen));
                                                linkKeyLen++;
                                            }
                                            String linkKey = new String(linkKeyChars, 0, linkKeyLen);
                                            // Type 260 stores its number and the default target,
                                            // then reworks the link and tracking entries.
                                            if (isType260) {
                                                _data_extras.putInt(pushTypeKey, 260);
                                                _data_extras.putString(targetKey, defaultTarget);
                                                short linkLogSeed = (short) (SeededRandom.value() ^ 0xffffe468);
                                                int[] linkLogChars = new int["".length()];
                                                CharCursor linkLogReader = new CharCursor("");
                                                int linkLogLen = 0;
                                                while (linkLogReader.hasNext()) {
                                                    int ch = linkLogReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed ^ i.
                                                    linkLogChars[linkLogLen] = codec.charOf((linkLogSeed ^ linkLogLen)
                                                            + codec.codeOf(ch));
                                                    linkLogLen++;
                                                }
                                                String linkLog = new String(linkLogChars, 0, linkLogLen);
                                                // The link and, below, the tracking value are logged
                                                // as they arrived, before the copies change
                                                // anything.
                                                Logger.logDebug(linkLog + _data_extras.getString(linkKey));
                                                short trackingLogSeed = (short) (SeededKey.value() ^ 0x29e);
                                                short trackingLogShift = (short) (SeededKey.value() ^ 0x3910);
                                                int[] trackingLogChars = new int["".length()];
                                                CharCursor trackingLogReader = new CharCursor("");
                                                int trackingLogLen = 0;
                                                while (trackingLogReader.hasNext()) {
                                                    int ch = trackingLogReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed + i and then by
                                                    // the shift.
                                                    trackingLogChars[trackingLogLen] = codec.charOf(codec.codeOf(ch)
                                                            - (trackingLogSeed + trackingLogLen) - trackingLogShift);
                                                    trackingLogLen++;
                                                }
                                                String trackingLog = new String(trackingLogChars, 0, trackingLogLen);
                                                short trackingKeySeed = (short) (MersenneRandom.value() ^ 0xfffff2ae);
                                                int[] trackingKeyChars = new int["".length()];
                                                CharCursor trackingKeyReader = new CharCursor("");
                                                int trackingKeyLen = 0;
                                                while (trackingKeyReader.hasNext()) {
                                                    int ch = trackingKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed + i.
                                                    trackingKeyChars[trackingKeyLen] = codec.charOf(codec.codeOf(ch)
                                                            - (trackingKeySeed + trackingKeyLen));
                                                    trackingKeyLen++;
                                                }
                                                String trackingKey = new String(trackingKeyChars, 0, trackingKeyLen);
                                                Logger.logDebug(trackingLog + _data_extras.getString(trackingKey));
                                                short linkCopyKeySeed = (short) (MersenneRandom.value() ^ 0xffffe1ff);
                                                short linkCopyKeyShift = (short) (MersenneRandom.value() ^ 0xffff926a);
                                                int[] linkCopyKeyChars = new int["".length()];
                                                CharCursor linkCopyKeyReader = new CharCursor("");
                                                int linkCopyKeyLen = 0;
                                                while (linkCopyKeyReader.hasNext()) {
                                                    int ch = linkCopyKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed + i, then up by
                                                    // the shift.
                                                    linkCopyKeyChars[linkCopyKeyLen] = codec.charOf(codec.codeOf(ch)
                                                            - (linkCopyKeySeed + linkCopyKeyLen) + linkCopyKeyShift);
                                                    linkCopyKeyLen++;
                                                }
                                                // The link is copied under a second key; the
                                                // original entry remains.
                                                _data_extras.putString(new String(linkCopyKeyChars, 0, linkCopyKeyLen),
                                                        _data_extras.getString(linkKey));
                                                short clearedKeySeed = (short) (SeededKey.value() ^ 0x2962);
                                                short clearedKeyShift = (short) (SeededKey.value() ^ 0x6737);
                                                int[] clearedKeyChars = new int["".length()];
                                                CharCursor clearedKeyReader = new CharCursor("");
                                                int clearedKeyLen = 0;
                                                while (clearedKeyReader.hasNext()) {
                                                    int ch = clearedKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by KeyTable.values[i % n]
                                                    // ^ (i * shift + seed).
                                                    clearedKeyChars[clearedKeyLen] = codec.charOf(codec.codeOf(ch)
                                                            - (KeyTable.values[clearedKeyLen % KeyTable.values.length]
                                                                    ^ clearedKeyLen * clearedKeyShift + clearedKeySeed));
                                                    clearedKeyLen++;
                                                }
                                                // The key is stored as the empty string rather than
                                                // removed, so it is present but has no content.
                                                _data_extras.putString(new String(clearedKeyChars, 0, clearedKeyLen), "");
                                                short analyticsClassSeed = (short) (SeedRegistry.value() ^ 0xffff820a);
                                                short analyticsClassShift = (short) (SeedRegistry.value() ^ 0xffffb7ff);
                                                int[] analyticsClassChars = new int["".length()];
                                                CharCursor analyticsClassReader = new CharCursor("");
                                                int analyticsClassLen = 0;
                                                while (analyticsClassReader.hasNext()) {
                                                    int ch = analyticsClassReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by (i * shift) ^ seed.
                                                    analyticsClassChars[analyticsClassLen] = codec.charOf(codec.codeOf(ch)
                                                            - (analyticsClassLen * analyticsClassShift
                                                                    ^ analyticsClassSeed));
                                                    analyticsClassLen++;
                                                }
                                                Class<?> analyticsOwner = Class.forName(
                                                        new String(analyticsClassChars, 0, analyticsClassLen));
                                                // The getter takes one int and is invoked on context
                                                // with R.string.google_analytics_push; its result,
                                                // cast to String, is stored under a decoded key.
                                                Class[] analyticsParams = {int.class};
                                                Object[] analyticsArgs = {R.string.google_analytics_push};
                                                short analyticsMethodSeed = (short) (SeededKey.value() ^ 0xb4f);
                                                int[] analyticsMethodChars = new int["".length()];
                                                CharCursor analyticsMethodReader = new CharCursor("");
                                                int analyticsMethodLen = 0;
                                                while (analyticsMethodReader.hasNext()) {
                                                    int ch = analyticsMethodReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed + i.
                                                    analyticsMethodChars[analyticsMethodLen] = codec.charOf(
                                                            analyticsMethodSeed + analyticsMethodLen + codec.codeOf(ch));
                                                    analyticsMethodLen++;
                                                }
                                                Method analyticsGetter = analyticsOwner.getMethod(
                                                        new String(analyticsMethodChars, 0, analyticsMethodLen),
                                                        analyticsParams);
                                                Object analyticsResult;
                                                try {
                                                    analyticsGetter.setAccessible(true);
                                                    analyticsResult = analyticsGetter.invoke(context, analyticsArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getCause();
                                                }
                                                String analyticsValue = (String) analyticsResult;
                                                short analyticsKeySeed = (short) (RandomKey.value() ^ 0x7867);
                                                short analyticsKeyShift = (short) (RandomKey.value() ^ 0x53e2);
                                                int[] analyticsKeyChars = new int["".length()];
                                                CharCursor analyticsKeyReader = new CharCursor("");
                                                int analyticsKeyLen = 0;
                                                while (analyticsKeyReader.hasNext()) {
                                                    int ch = analyticsKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed + i and down by the
                                                    // shift.
                                                    analyticsKeyChars[analyticsKeyLen] = codec.charOf(analyticsKeySeed
                                                            + analyticsKeyLen + codec.codeOf(ch) - analyticsKeyShift);
                                                    analyticsKeyLen++;
                                                }
                                                _data_extras.putString(new String(analyticsKeyChars, 0, analyticsKeyLen),
                                                        analyticsValue);
                                                // trackingKey and keptKey are written back with
                                                // their own values, which leaves present keys as
                                                // they are and adds a null mapping for absent ones.
                                                _data_extras.putString(trackingKey, _data_extras.getString(trackingKey));
                                                short keptKeySeed = (short) (SeedState.value() ^ 0xffffb04d);
                                                int[] keptKeyChars = new int["".length()];
                                                CharCursor keptKeyReader = new CharCursor("");
                                                int keptKeyLen = 0;
                                                while (keptKeyReader.hasNext()) {
                                                    int ch = keptKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed ^ i.
                                                    keptKeyChars[keptKeyLen] = codec.charOf(codec.codeOf(ch)
                                                            - (keptKeySeed ^ keptKeyLen));
                                                    keptKeyLen++;
                                                }
                                                String keptKey = new String(keptKeyChars, 0, keptKeyLen);
                                                _data_extras.putString(keptKey, _data_extras.getString(keptKey));
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short webTypeSeed = (short) (RandomKey.value() ^ 0x7085);
                                            int[] webTypeChars = new int["".length()];
                                            CharCursor webTypeReader = new CharCursor("");
                                            int webTypeLen = 0;
                                            while (webTypeReader.hasNext()) {
                                                int ch = webTypeReader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.codeOf(ch);
                                                // Element i is moved up by KeyTable.values[i % n] ^
                                                // (2 * seed + i).
                                                webTypeChars[webTypeLen] = codec.charOf((KeyTable.values[webTypeLen
                                                        % KeyTable.values.length] ^ webTypeSeed + webTypeSeed
                                                                + webTypeLen) + code);
                                                webTypeLen++;
                                            }
                                            // Web type: instead of a SplashActivity launch, a view
                                            // intent is built on an address made from the bundle's
                                            // link, an encrypted token and a timestamp.
                                            if (new String(webTypeChars, 0, webTypeLen).equals(_url)) {
                                                String link = _data_extras.getString(linkKey);
                                                short webLogSeed = (short) (SeedRegistry.value() ^ 0xffff9fe2);
                                                int[] webLogChars = new int["".length()];
                                                CharCursor webLogReader = new CharCursor("");
                                                int webLogLen = 0;
                                                while (webLogReader.hasNext()) {
                                                    int ch = webLogReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by 2 * seed + i.
                                                    webLogChars[webLogLen] = codec.charOf(codec.codeOf(ch)
                                                            - (webLogSeed + webLogSeed + webLogLen));
                                                    webLogLen++;
                                                }
                                                String webLog = new String(webLogChars, 0, webLogLen);
                                                Logger.logDebug(webLog + link);
                                                // The preference store comes from AppManager; the
                                                // value under the decoded preference key is what
                                                // gets encrypted.
                                                SecurePreferences preferece = AppManager.getPreferece();
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The current time is taken once and used twice: to
                                                // derive the bytes given to encryptAes and as the
                                                // timestamp appended to the address, so both carry
                                                // the same millisecond value.
                                                byte[] keyBytes = ApiAesUtil.makeIv(currentTimeMillis);
                                                short preferenceKeySeed = (short) (SeedSource.value() ^ 0xffffd699);
                                                short preferenceKeyShift = (short) (SeedSource.value() ^ 0xffffbba3);
                                                int[] preferenceKeyChars = new int["".length()];
                                                CharCursor preferenceKeyReader = new CharCursor("");
                                                int preferenceKeyLen = 0;
                                                while (preferenceKeyReader.hasNext()) {
                                                    int ch = preferenceKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed + i + shift.
                                                    preferenceKeyChars[preferenceKeyLen] = codec.charOf(preferenceKeySeed
                                                            + preferenceKeyLen + codec.codeOf(ch) + preferenceKeyShift);
                                                    preferenceKeyLen++;
                                                }
                                                String preferenceKey = new String(preferenceKeyChars, 0, preferenceKeyLen);
                                                try {
                                                    // Any exception from encryption or encoding is
                                                    // caught below and leaves encodedValue at its
                                                    // decoded default.
                                                    String encrypted = ApiAesUtil.encryptAes(keyBytes,
                                                            preferece.getString(preferenceKey, null));
                                                    short charsetNameSeed = (short) (RandomSource.value() ^ 0x7be7);
                                                    int[] charsetNameChars = new int["".length()];
                                                    CharCursor charsetNameReader = new CharCursor("");
                                                    int charsetNameLen = 0;
                                                    while (charsetNameReader.hasNext()) {
                                                        int ch = charsetNameReader.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        // Element i is moved down by three seed copies plus
                                                        // i.
                                                        charsetNameChars[charsetNameLen] = codec.charOf(codec.codeOf(ch)
                                                                - (charsetNameSeed + charsetNameSeed + charsetNameSeed
                                                                        + charsetNameLen));
                                                        charsetNameLen++;
                                                    }
                                                    String charsetName = new String(charsetNameChars, 0, charsetNameLen);
                                                    // URLEncoder.encode with a charset name throws
                                                    // UnsupportedEncodingException for an unknown name,
                                                    // and the catch absorbs that as well.
                                                    String encoded = URLEncoder.encode(encrypted, charsetName);
                                                    if (encoded != null) {
                                                        encodedValue = encoded;
                                                    }
                                                } catch (Exception e) {
                                                    // On failure the default value is used
                                                }
                                                short tokenSeparatorSeed = (short) (SeedState.value() ^ 0xffffd901);
                                                int[] tokenSeparatorChars = new int["".length()];
                                                CharCursor tokenSeparatorReader = new CharCursor("");
                                                int tokenSeparatorLen = 0;
                                                while (tokenSeparatorReader.hasNext()) {
                                                    int ch = tokenSeparatorReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by 2 * seed + i.
                                                    tokenSeparatorChars[tokenSeparatorLen] = codec.charOf(
                                                            tokenSeparatorSeed + tokenSeparatorSeed + tokenSeparatorLen
                                                                    + codec.codeOf(ch));
                                                    tokenSeparatorLen++;
                                                }
                                                String tokenSeparator = new String(tokenSeparatorChars, 0,
                                                        tokenSeparatorLen);
                                                short timeSeparatorSeed = (short) (MersenneRandom.value() ^ 0xffffc0cd);
                                                short timeSeparatorShift = (short) (MersenneRandom.value() ^ 0xffffa9db);
                                                int[] timeSeparatorChars = new int["".length()];
                                                CharCursor timeSeparatorReader = new CharCursor("");
                                                int timeSeparatorLen = 0;
                                                while (timeSeparatorReader.hasNext()) {
                                                    int ch = timeSeparatorReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by (i * shift) ^ seed.
                                                    timeSeparatorChars[timeSeparatorLen] = codec.charOf((timeSeparatorLen
                                                            * timeSeparatorShift ^ timeSeparatorSeed) + codec.codeOf(ch));
                                                    timeSeparatorLen++;
                                                }
                                                String timeSeparator = new String(timeSeparatorChars, 0, timeSeparatorLen);
                                                // The address is link, token separator, token, time
                                                // separator, then the millisecond count. For
                                                // example, with link L, token T and time 12345, it
                                                // reads L, separator, T, separator, 12345. A missing
                                                // link is concatenated as the text null.
                                                String webUrl = link + tokenSeparator + encodedValue + timeSeparator
                                                        + Long.toString(currentTimeMillis);
                                                Logger.logDebug(webLog + webUrl);
                                                if (TextUtils.isEmpty(webUrl)) {
                                                    return null;
                                                }
                                                short viewActionSeed = (short) (SeedState.value() ^ 0xffff83d6);
                                                int[] viewActionChars = new int["".length()];
                                                CharCursor viewActionReader = new CharCursor("");
                                                int viewActionLen = 0;
                                                while (viewActionReader.hasNext()) {
                                                    int ch = viewActionReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // The view action: element i is moved up by three
                                                    // seed copies plus i.
                                                    viewActionChars[viewActionLen] = codec.charOf(viewActionSeed
                                                            + viewActionSeed + viewActionSeed + viewActionLen
                                                            + codec.codeOf(ch));
                                                    viewActionLen++;
                                                }
                                                String viewAction = new String(viewActionChars, 0, viewActionLen);
                                                // No component or package is set, so the system
                                                // chooses an activity that handles this action for
                                                // the address, and the bundle is not attached.
                                                Intent viewIntent = new Intent(viewAction);
                                                viewIntent.setData(Uri.parse(webUrl));
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, viewIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, viewIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short mappedTypeSeed = (short) (SeededKey.value() ^ 0x2dae);
                                            short mappedTypeShift = (short) (SeededKey.value() ^ 0x3109);
                                            int[] mappedTypeChars = new int["".length()];
                                            CharCursor mappedTypeReader = new CharCursor("");
                                            int mappedTypeLen = 0;
                                            while (mappedTypeReader.hasNext()) {
                                                int ch = mappedTypeReader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                int code = codec.codeOf(ch);
                                                // Element i is moved up by KeyTable.values[i % n] ^
                                                // (2 * seed + i * shift).
                                                mappedTypeChars[mappedTypeLen] = codec.charOf((KeyTable.values[mappedTypeLen
                                                        % KeyTable.values.length] ^ mappedTypeSeed + mappedTypeSeed
                                                                + mappedTypeLen * mappedTypeShift) + code);
                                                mappedTypeLen++;
                                            }
                                            // Mapped type: a decoded target is set, then a code
                                            // read from the bundle is translated into the code
                                            // passed on.
                                            if (new String(mappedTypeChars, 0, mappedTypeLen).equals(_url)) {
                                                short mappedTargetSeed = (short) (RandomSource.value() ^ 0x2ce7);
                                                int[] mappedTargetChars = new int["".length()];
                                                CharCursor mappedTargetReader = new CharCursor("");
                                                int mappedTargetLen = 0;
                                                while (mappedTargetReader.hasNext()) {
                                                    int ch = mappedTargetReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by KeyTable.values[i % n]
                                                    // ^ (seed + i).
                                                    mappedTargetChars[mappedTargetLen] = codec.charOf(codec.codeOf(ch)
                                                            - (KeyTable.values[mappedTargetLen % KeyTable.values.length]
                                                                    ^ mappedTargetSeed + mappedTargetLen));
                                                    mappedTargetLen++;
                                                }
                                                _data_extras.putString(targetKey,
                                                        new String(mappedTargetChars, 0, mappedTargetLen));
                                                short codeSourceKeySeed = (short) (RandomSource.value() ^ 0x7767);
                                                int[] codeSourceKeyChars = new int["".length()];
                                                CharCursor codeSourceKeyReader = new CharCursor("");
                                                int codeSourceKeyLen = 0;
                                                while (codeSourceKeyReader.hasNext()) {
                                                    int ch = codeSourceKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed ^ i.
                                                    codeSourceKeyChars[codeSourceKeyLen] = codec.charOf((codeSourceKeySeed
                                                            ^ codeSourceKeyLen) + codec.codeOf(ch));
                                                    codeSourceKeyLen++;
                                                }
                                                String codeSourceKey = new String(codeSourceKeyChars, 0, codeSourceKeyLen);
                                                // receivedCode is null when the key is absent. Every
                                                // comparison below calls equals on a decoded value
                                                // with receivedCode as the argument, so a null never
                                                // throws and comes out as null.
                                                String receivedCode = _data_extras.getString(codeSourceKey);
                                                short codeLogSeed = (short) (SeededRandom.value() ^ 0xffffaf5d);
                                                short codeLogShift = (short) (SeededRandom.value() ^ 0xffffdbc8);
                                                int[] codeLogChars = new int["".length()];
                                                CharCursor codeLogReader = new CharCursor("");
                                                int codeLogLen = 0;
                                                while (codeLogReader.hasNext()) {
                                                    int ch = codeLogReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed + i and then by
                                                    // the shift.
                                                    codeLogChars[codeLogLen] = codec.charOf(codec.codeOf(ch)
                                                            - (codeLogSeed + codeLogLen) - codeLogShift);
                                                    codeLogLen++;
                                                }
                                                String codeLog = new String(codeLogChars, 0, codeLogLen);
                                                Logger.logDebug(codeLog + _data_extras.getString(codeSourceKey));
                                                short firstCodeSeed = (short) (SeedState.value() ^ 0xfffff20c);
                                                int[] firstCodeChars = new int["".length()];
                                                CharCursor firstCodeReader = new CharCursor("");
                                                int firstCodeLen = 0;
                                                while (firstCodeReader.hasNext()) {
                                                    int ch = firstCodeReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed + i.
                                                    firstCodeChars[firstCodeLen] = codec.charOf(codec.codeOf(ch)
                                                            - (firstCodeSeed + firstCodeLen));
                                                    firstCodeLen++;
                                                }
                                                String firstCode = new String(firstCodeChars, 0, firstCodeLen);
                                                // The translation is checked in this order: first
                                                // becomes second; third becomes first; second
                                                // becomes the default pushCode; the default becomes
                                                // fourth; fourth becomes third; any other value,
                                                // null included, passes through unchanged. For
                                                // example, a received value equal to third yields
                                                // first, and one equal to none of the five yields
                                                // itself. If two decoded values are equal, the
                                                // earlier rule wins.
                                                boolean isFirstCode = firstCode.equals(receivedCode);
                                                short secondCodeSeed = (short) (MersenneRandom.value() ^ 0xffff9395);
                                                short secondCodeShift = (short) (MersenneRandom.value() ^ 0xffff8e03);
                                                int[] secondCodeChars = new int["".length()];
                                                CharCursor secondCodeReader = new CharCursor("");
                                                int secondCodeLen = 0;
                                                while (secondCodeReader.hasNext()) {
                                                    int ch = secondCodeReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed + i, then up by
                                                    // the shift.
                                                    secondCodeChars[secondCodeLen] = codec.charOf(codec.codeOf(ch)
                                                            - (secondCodeSeed + secondCodeLen) + secondCodeShift);
                                                    secondCodeLen++;
                                                }
                                                String secondCode = new String(secondCodeChars, 0, secondCodeLen);
                                                // Translates the received code into the code passed on
                                                if (isFirstCode) {
                                                    pushCode = secondCode;
                                                } else {
                                                    short thirdCodeSeed = (short) (RandomSource.value() ^ 0x2dad);
                                                    short thirdCodeShift = (short) (RandomSource.value() ^ 0x10ac);
                                                    int[] thirdCodeChars = new int["".length()];
                                                    CharCursor thirdCodeReader = new CharCursor("");
                                                    int thirdCodeLen = 0;
                                                    while (thirdCodeReader.hasNext()) {
                                                        int ch = thirdCodeReader.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        // Element i is moved down by KeyTable.values[i % n]
                                                        // ^ (i * shift + seed).
                                                        thirdCodeChars[thirdCodeLen] = codec.charOf(codec.codeOf(ch)
                                                                - (KeyTable.values[thirdCodeLen % KeyTable.values.length]
                                                                        ^ thirdCodeLen * thirdCodeShift + thirdCodeSeed));
                                                        thirdCodeLen++;
                                                    }
                                                    String thirdCode = new String(thirdCodeChars, 0, thirdCodeLen);
                                                    if (thirdCode.equals(receivedCode)) {
                                                        pushCode = firstCode;
                                                    } else if (!secondCode.equals(receivedCode)) {
                                                        // isDefaultCode is taken before pushCode is
                                                        // overwritten with the fourth value, so the default
                                                        // test uses the code decoded earlier.
                                                        boolean isDefaultCode = pushCode.equals(receivedCode);
                                                        short fourthCodeSeed = (short) (SeededKey.value() ^ 0x668a);
                                                        short fourthCodeShift = (short) (SeededKey.value() ^ 0x17d8);
                                                        int[] fourthCodeChars = new int["".length()];
                                                        CharCursor fourthCodeReader = new CharCursor("");
                                                        int fourthCodeLen = 0;
                                                        while (fourthCodeReader.hasNext()) {
                                                            int ch = fourthCodeReader.next();
                                                            CharCodec codec = CharCodec.of(ch);
                                                            // Element i is moved down by (i * shift) ^ seed.
                                                            fourthCodeChars[fourthCodeLen] = codec.charOf(codec.codeOf(ch)
                                                                    - (fourthCodeLen * fourthCodeShift ^ fourthCodeSeed));
                                                            fourthCodeLen++;
                                                        }
                                                        pushCode = new String(fourthCodeChars, 0, fourthCodeLen);
                                                        if (!isDefaultCode) {
                                                            if (pushCode.equals(receivedCode)) {
                                                                pushCode = thirdCode;
                                                            } else {
                                                                pushCode = receivedCode;
                                                            }
                                                        }
                                                    }
                                                }
                                                short mappedCodeKeySeed = (short) (SeedState.value() ^ 0xffffed6f);
                                                int[] mappedCodeKeyChars = new int["".length()];
                                                CharCursor mappedCodeKeyReader = new CharCursor("");
                                                int mappedCodeKeyLen = 0;
                                                while (mappedCodeKeyReader.hasNext()) {
                                                    int ch = mappedCodeKeyReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved up by seed + i.
                                                    mappedCodeKeyChars[mappedCodeKeyLen] = codec.charOf(mappedCodeKeySeed
                                                            + mappedCodeKeyLen + codec.codeOf(ch));
                                                    mappedCodeKeyLen++;
                                                }
                                                // The translated code is stored under a key of its
                                                // own; the bundle's original code entry stays as it
                                                // was received.
                                                _data_extras.putString(new String(mappedCodeKeyChars, 0, mappedCodeKeyLen),
                                                        pushCode);
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            short redirectTypeSeed = (short) (MersenneRandom.value() ^ 0xffff955a);
                                            short redirectTypeShift = (short) (MersenneRandom.value() ^ 0xffff9bd6);
                                            int[] redirectTypeChars = new int["".length()];
                                            CharCursor redirectTypeReader = new CharCursor("");
                                            int redirectTypeLen = 0;
                                            while (redirectTypeReader.hasNext()) {
                                                int ch = redirectTypeReader.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                // Element i is moved up by seed + i and down by the
                                                // shift.
                                                redirectTypeChars[redirectTypeLen] = codec.charOf(redirectTypeSeed
                                                        + redirectTypeLen + codec.codeOf(ch) - redirectTypeShift);
                                                redirectTypeLen++;
                                            }
                                            // Redirect: only a decoded target is stored, as in the
                                            // popup case, with no numeric type.
                                            if (new String(redirectTypeChars, 0, redirectTypeLen).equals(_url)) {
                                                short redirectTargetSeed = (short) (SeedState.value() ^ 0xffffbc93);
                                                int[] redirectTargetChars = new int["".length()];
                                                CharCursor redirectTargetReader = new CharCursor("");
                                                int redirectTargetLen = 0;
                                                while (redirectTargetReader.hasNext()) {
                                                    int ch = redirectTargetReader.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    // Element i is moved down by seed ^ i.
                                                    redirectTargetChars[redirectTargetLen] = codec.charOf(codec.codeOf(ch)
                                                            - (redirectTargetSeed ^ redirectTargetLen));
                                                    redirectTargetLen++;
                                                }
                                                _data_extras.putString(targetKey,
                                                        new String(redirectTargetChars, 0, redirectTargetLen));
                                                Intent launchIntent = new Intent(context, SplashActivity.class);
                                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                launchIntent.putExtras(_data_extras);
                                                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                        ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_IMMUTABLE)
                                                        : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                                PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            // No type string matched. The launch carries no extras
                                            // at all, not even the push fields showNotification
                                            // wrote into the bundle.
                                            Intent launchIntent = new Intent(context, SplashActivity.class);
                                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                    ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                            PendingIntent.FLAG_IMMUTABLE)
                                                    : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                            PendingIntent.FLAG_ONE_SHOT);
                                        }
                                    }
                                    // Reached when _url equals one of the two type-97 values: type
                                    // 97, the default target, and one more decoded key and value
                                    // are stored.
                                    _data_extras.putInt(pushTypeKey, 97);
                                    _data_extras.putString(targetKey, defaultTarget);
                                    short type97KeySeed = (short) (SeededRandom.value() ^ 0xffffc4b8);
                                    int[] type97KeyChars = new int["".length()];
                                    CharCursor type97KeyReader = new CharCursor("");
                                    int type97KeyLen = 0;
                                    while (type97KeyReader.hasNext()) {
                                        int ch = type97KeyReader.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int code = codec.codeOf(ch);
                                        // Element i is moved up by KeyTable.values[i % n] ^ (2 *
                                        // seed + i).
                                        type97KeyChars[type97KeyLen] = codec.charOf((KeyTable.values[type97KeyLen
                                                % KeyTable.values.length] ^ type97KeySeed + type97KeySeed
                                                        + type97KeyLen) + code);
                                        type97KeyLen++;
                                    }
                                    String type97Key = new String(type97KeyChars, 0, type97KeyLen);
                                    short type97ValueSeed = (short) (SeedSource.value() ^ 0xffffcb45);
                                    int[] type97ValueChars = new int["".length()];
                                    CharCursor type97ValueReader = new CharCursor("");
                                    int type97ValueLen = 0;
                                    while (type97ValueReader.hasNext()) {
                                        int ch = type97ValueReader.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // Element i is moved down by 2 * seed + i.
                                        type97ValueChars[type97ValueLen] = codec.charOf(codec.codeOf(ch)
                                                - (type97ValueSeed + type97ValueSeed + type97ValueLen));
                                        type97ValueLen++;
                                    }
                                    _data_extras.putString(type97Key, new String(type97ValueChars, 0, type97ValueLen));
                                    Intent launchIntent = new Intent(context, SplashActivity.class);
                                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    launchIntent.putExtras(_data_extras);
                                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                            ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                    PendingIntent.FLAG_IMMUTABLE)
                                            : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                                    PendingIntent.FLAG_ONE_SHOT);
                                }
                            }
                        }
                    }
                    // Reached when _url equals one of the four type-81 values. This branch, the
                    // 129 branch and the empty-URL branch assign mPintent and fall through to the
                    // single return below; every other branch returns directly.
                    _data_extras.putInt(pushTypeKey, 81);
                    _data_extras.putString(targetKey, defaultTarget);
                    Intent launchIntent = new Intent(context, SplashActivity.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launchIntent.putExtras(_data_extras);
                    mPintent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.getActivity(context, _requestCode, launchIntent,
                                    PendingIntent.FLAG_IMMUTABLE)
                            : PendingIntent.getActivity(context, _requestCode, launchIntent,
                                    PendingIntent.FLAG_ONE_SHOT);
                }
            }
            // mPintent is assigned on every path that reaches this return.
            return mPintent;
        } catch (Throwable thrown) {
            // Reflection failures from the 260 branch and decode failures leave here unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased to Throwable, so it never fails
        // at runtime and the original object is thrown as it is. At call sites T is inferred as
        // RuntimeException, which lets checked exceptions pass without a throws clause. The
        // declared RuntimeException return only exists so that callers can write throw rethrow(x)
        // and the compiler sees the path end.
        throw (T) thrown;
    }
}
