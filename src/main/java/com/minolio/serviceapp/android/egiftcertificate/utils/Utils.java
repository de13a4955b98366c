/*
 * Static helpers that the screens call directly. Their only shared state is activityList, the
 * activities that exitApp finishes. The device getters read Build, the package manager and the
 * telephony service, and give the empty string when a lookup fails. The text helpers format, mask,
 * check and decode strings, and encodeBitmap draws ZXing's output as a black and white bitmap.
 * Every dialog goes through SSGAlertDialog. The ones that end the app call exitApp from their
 * button and cannot be dismissed with the back key.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.TransparencyActivity;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Helpers the screens share: device and version information, permissions, keyboard, units,
 * barcode images, number and text formatting, links to other apps, notice dialogs.
 */
public class Utils {

    /** The activities of the web screens, finished together when a flow ends. */
    public static ArrayList<Activity> activityList = new ArrayList<Activity>();

    /** The server's RSA public key (X.509, Base64); this build doesn't have it. */
    private static final String SERVER_PUBLIC_KEY = "";

    /**
     * Prefix that parseUri puts in front of a package name to get its market page.
     */
    private static final String MARKET_DETAILS_URI = "market://details?id=";

    // ---------------------------------------------------------------- device and app

    public static String getVersionName(Context context) {
        // The empty string on failure keeps getDeviceInfo from joining the word "null" into its
        // result.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logThrowable(e);
            return "";
        }
    }

    /**
     * Both getDeviceId forms ignore the context and return AppManager's getDeviceUniqueId.
     * getDeviceId2 and getDeviceIdentifier return getDeviceUniqueIdNew instead.
     */
    public static String getDeviceId() {
        return AppManager.getDeviceUniqueId();
    }

    public static String getDeviceId(Context context) {
        return AppManager.getDeviceUniqueId();
    }

    public static String getDeviceId2(Context context) {
        return AppManager.getDeviceUniqueIdNew();
    }

    public static String getDeviceIdentifier(Context context) {
        return AppManager.getDeviceUniqueIdNew();
    }

    /** The SIM's serial number when the phone permission is granted, otherwise the empty string. */
    @SuppressWarnings("deprecation")
    public static String getSimDeviceId(Context context) {
        // Without the phone permission getSimSerialNumber throws SecurityException, and that
        // becomes the empty string. A missing telephony service or no serial gives the empty
        // string as well.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = tm == null ? null : tm.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The phone number of line 1 in the national form (leading 0), or the empty string. */
    public static String getLine1PhoneNumber(Context context) {
        String number = null;
        // The SecurityException is only logged, so the number stays null and becomes the empty
        // string below.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            Logger.logThrowable(e);
        }
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // Only digits and '+' are kept, and the +82 country prefix is swapped for 0. For example,
        // "+82 10-1234-5678" becomes "+821012345678" and then "01012345678".
        number = number.replaceAll("[^0-9+]", "");
        if (number.startsWith("+82")) {
            number = "0" + number.substring(3);
        }
        return number;
    }

    /** Model, OS version and app version of this device. */
    public static String getDeviceInfo(Context context) {
        // Three fields joined by '|', for example model|release|versionName. An empty version name
        // leaves the string ending in '|'.
        return Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + getVersionName(context);
    }

    /**
     * getRequestInfo, getClientInfo and getClientHeader all return the same string as
     * getDeviceInfo.
     */
    public static String getRequestInfo(Context context) {
        return getDeviceInfo(context);
    }

    public static String getClientInfo(Context context) {
        return getDeviceInfo(context);
    }

    public static String getClientHeader(Context context) {
        return getDeviceInfo(context);
    }

    public static String getFormattedTime() {
        // Fourteen digits from year down to second, in the device's default time zone, since
        // SimpleDateFormat uses it when none is set.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
    }

    /**
     * hasHoneycomb, isAlphaSupported, isAvailable2 and supportsViewAlpha all make the same test:
     * API level 11 or later.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isAlphaSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isAvailable2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean supportsViewAlpha() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Drag-sorted lists draw in software before Jelly Bean MR1. */
    public static boolean needsSoftwareLayer() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission checks this app itself when no IPC call is being handled.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAvailable(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /** True when the app with that package name is installed. */
    public static boolean applyPackageSetting(Context context, String packageName) {
        // Only whether getPackageInfo finds the package matters. The GET_ACTIVITIES data it loads
        // is never read.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // The app counts as foreground only when a process named exactly like the package has
        // foreground importance. The list or the service being unavailable counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDeviceLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static void updateLeaveTime() {
        // The leave time is stored only while AppManager.isInvokeActivity() is false.
        if (!AppManager.isInvokeActivity()) {
            AppManager.setLeaveTime(System.currentTimeMillis());
        }
    }

    @SuppressWarnings("deprecation")
    public static void vibrateDevice(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A fixed 200 ms buzz. notifyInputError below uses it as its only feedback.
            vibrator.vibrate(200);
        }
    }

    public static void notifyInputError(Context context) {
        vibrateDevice(context);
    }

    @SuppressWarnings("deprecation")
    public static Camera openCamera() {
        // Camera.open throws RuntimeException when the camera is in use or can't be reached, and
        // the caller then gets null. Camera.open also returns null on a device with no back-facing
        // camera.
        try {
            return Camera.open();
        } catch (RuntimeException e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /** True when this app's HCE service is the default payment service; otherwise asks the user to make it so. */
    public static boolean requestHceDefaultService(Activity activity) {
        // A device without NFC hardware has no adapter, so the answer is false with no prompt.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return false;
        }
        CardEmulation emulation = CardEmulation.getInstance(adapter);
        ComponentName service = null;
        try {
            // Services are matched by their BIND_NFC_SERVICE permission. If several declare it,
            // the last one in the package's list is used.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (android.content.pm.ServiceInfo serviceInfo : info.services) {
                    if (Manifest.permission.BIND_NFC_SERVICE.equals(serviceInfo.permission)) {
                        service = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (service == null) {
            return false;
        }
        if (emulation.isDefaultServiceForCategory(service, CardEmulation.CATEGORY_PAYMENT)) {
            return true;
        }
        // The system prompt only asks the user to make the change. This method still returns
        // false, so the caller has to call it again later, for example when the screen resumes, to
        // see the outcome.
        Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
        intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
        intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, service);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.logThrowable(e);
        }
        return false;
    }

    /** Asks each home-screen widget of this app to redraw. */
    public static void updateAllWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // Widget providers from other packages are skipped. Each of this app's providers gets
            // one broadcast that carries all of its widget ids.
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    /** True when the app's private file of that name is there. */
    public static boolean fileExists(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        // getFileStreamPath looks in the app's private files directory. A name that contains a
        // path separator makes it throw IllegalArgumentException.
        return context.getFileStreamPath(fileName).exists();
    }

    // ---------------------------------------------------------------- screen units and keyboard

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the screen density, and the cast truncates. For example,
        // 10.5 dp at density 1.5 is 15.75, which becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int pxToDp(Context context, float px) {
        // The inverse of dpToPx, also truncated: 45 px at density 2.0 gives 22 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Hiding needs a window token from some view. With nothing focused there is no token, and
        // the keyboard is left as it is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardFrom(View view) {
        hideKeyboard(view);
    }

    public static void showKeyboard(View view) {
        // The view takes focus first so the input method has a target to attach to before
        // showSoftInput is called.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isKeyboardActive(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(view) is true only while that view is the input method's current target.
        return imm != null && imm.isActive(view);
    }

    // ---------------------------------------------------------------- barcodes

    public static Bitmap createBarcodeBitmap(String contents, int width, int height) {
        return encodeBitmap(contents, BarcodeFormat.CODE_128, width, height);
    }

    public static Bitmap createQrCode(String contents, int width, int height) {
        return encodeBitmap(contents, BarcodeFormat.QR_CODE, width, height);
    }

    private static Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height) {
        // Empty text or a size that isn't positive gives null before ZXing is called.
        if (TextUtils.isEmpty(contents) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            // A margin of 0 drops the quiet zone, so the bars or modules reach the bitmap's edges.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
            // The matrix's own size is used because ZXing can return one larger than requested
            // when the code needs more room.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are filled row by row: set modules become black and all others white,
                    // into an ARGB_8888 bitmap.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    // ---------------------------------------------------------------- text

    /** "1234567" as "1,234,567"; text that is no number comes back as it is. */
    public static String formatGroupedNumber(String number) {
        // Null or empty text gives "0", not the empty string.
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            // Commas are removed before parsing, so "12,345" becomes 12345 and then "12,345".
            // Decimals such as "1.5", or values outside the range of long, fail to parse and come
            // back unchanged.
            return new DecimalFormat("#,##0").format(Long.parseLong(number.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Lays the value into the pattern: each '#' of the pattern takes the next character of the
     * value, '*' hides it, other characters stand as they are; what the pattern doesn't cover follows.
     */
    public static String maskByPattern(String value, String pattern) {
        if (value == null) {
            return "";
        }
        if (pattern == null) {
            return value;
        }
        StringBuilder out = new StringBuilder();
        int index = 0;
        // The loop stops as soon as either the pattern or the value runs out, so literal
        // characters after the last used '#' or '*' are dropped. For example, value "1234567890"
        // with pattern "###-**" gives "123-**", and 67890 is appended below.
        for (int i = 0; i < pattern.length() && index < value.length(); i++) {
            char p = pattern.charAt(i);
            if (p == '#') {
                out.append(value.charAt(index++));
            } else if (p == '*') {
                out.append('*');
                index++;
            } else {
                out.append(p);
            }
        }
        // index counts the value characters used so far. Whatever is left, possibly nothing,
        // follows unmasked.
        out.append(value.substring(index));
        return out.toString();
    }

    /** A cash receipt number: a mobile phone number or a cash receipt card number (13 to 19 digits). */
    public static boolean matchesPattern(String number) {
        if (number == null) {
            return false;
        }
        // Dashes are removed first. The first pattern takes 01, then one of 0, 1, 6, 7, 8 or 9,
        // then 7 or 8 more digits, so 10 or 11 digits in all, for example "010-1234-5678". The
        // second takes any run of 13 to 19 digits.
        String digits = number.replace("-", "");
        return digits.matches("01[016789][0-9]{7,8}") || digits.matches("[0-9]{13,19}");
    }

    /** A business registration number: ten digits whose last is the check digit. */
    public static boolean isValidCertificateNumber(String number) {
        if (number == null) {
            return false;
        }
        String digits = number.replace("-", "");
        if (!digits.matches("[0-9]{10}")) {
            return false;
        }
        // Digits one to nine are weighted in turn by 1, 3, 7, 1, 3, 7, 1, 3, 5. For "123456789x"
        // the products add up to 165.
        int[] weights = {1, 3, 7, 1, 3, 7, 1, 3, 5};
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (digits.charAt(i) - '0') * weights[i];
        }
        // The ninth digit times 5 also adds its tens part: for 9 that is 45 / 10 = 4, so the sum
        // becomes 169.
        sum += ((digits.charAt(8) - '0') * 5) / 10;
        // The check digit brings the sum up to the next multiple of ten: (10 - 9) % 10 = 1. So
        // "1234567891" passes. A sum ending in 0 needs 0, which the outer % 10 gives.
        int check = (10 - sum % 10) % 10;
        return check == digits.charAt(9) - '0';
    }

    /**
     * Styles characters start..end of the text: type 1 bold, 2 colour, 4 colour and size (px);
     * the flags add up.
     */
    public static SpannableString applyTextStyle(int type, String text, int start, int end, int color, int size) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The range is clamped to the text. On "hello", start 3 and end 10 style characters 3 to
        // 5. A start past the end gives an empty range, and setting that has no visible effect.
        int from = Math.max(0, Math.min(start, span.length()));
        int to = Math.max(from, Math.min(end, span.length()));
        if ((type & 1) != 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Flag 4 also sets the colour. For example, type 6 sets the colour once and then the size,
        // and the size is applied only when it is positive.
        if ((type & 2) != 0 || (type & 4) != 0) {
            span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ((type & 4) != 0 && size > 0) {
            span.setSpan(new AbsoluteSizeSpan(size), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Base64 text to the text it holds (UTF-8); text that is no Base64 comes back as it is. */
    public static String decodeString(String encoded) {
        // Null and empty input come back as given.
        if (TextUtils.isEmpty(encoded)) {
            return encoded;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input. That, or any other
            // failure, returns the input text unchanged.
            return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return encoded;
        }
    }

    /**
     * RSA (PKCS#1) with the server's public key, Base64; the empty string when the key is missing
     * or refused.
     */
    public static String encryptWithPublicKey(String plain) {
        // The key is decoded and rebuilt on every call. With PKCS#1 padding the input may be at
        // most the key size in bytes minus 11. Longer text, a null argument or a key that can't be
        // read all end in the catch and return the empty string.
        try {
            byte[] keyBytes = Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.logThrowable(e);
            return "";
        }
    }

    // ---------------------------------------------------------------- links to other apps

    /** The market page of a package. */
    public static Uri parseUri(String packageName) {
        return Uri.parse(MARKET_DETAILS_URI + packageName);
    }

    public static void invokeWithUriIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that isn't an Activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a link: an intent: URI as the intent it describes, any other URI with ACTION_VIEW. */
    public static void dispatchIntentReflectively(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        try {
            // URI_INTENT_SCHEME turns an "intent:" URI into the full intent it describes, and
            // other URIs into ACTION_VIEW intents. A URISyntaxException falls back to a plain
            // ACTION_VIEW on the text.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the dialler on that phone number. */
    public static void openUrlByReflection(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the dialler and places no call, so it needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * openUrl and openLink are the same: ACTION_VIEW on the parsed URL.
     */
    public static void openUrl(Context context, String url) {
        invokeWithUriIntent(context, Uri.parse(url));
    }

    public static void openLink(Context context, String url) {
        invokeWithUriIntent(context, Uri.parse(url));
    }

    // ---------------------------------------------------------------- app flow

    /** Shows the transparent activity, which finishes at once (brings the app's task forward). */
    public static void restartTransparencyActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TransparencyActivity.class);
        // NO_ANIMATION keeps the brief visit to the transparent activity from showing a
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    public static void exitApp(Activity activity) {
        if (activity == null) {
            return;
        }
        // The list is finished newest first and then cleared, so a later exit won't finish
        // activities that are already gone. finishAffinity then finishes the given activity and
        // the ones below it in its task that share its affinity.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            activityList.get(i).finish();
        }
        activityList.clear();
        activity.finishAffinity();
    }

    // ---------------------------------------------------------------- notice dialogs

    public static void showAlert(Activity activity, Bundle data, DialogInterface.OnClickListener listener) {
        // A dialog can't be shown for an activity that is finishing, so the call does nothing
        // then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The first non-empty string value in the bundle is the message. If there is none, the
        // network error text is shown.
        String message = data == null ? null : firstString(data);
        new SSGAlertDialog.Builder(activity)
                .setMessage(message == null ? activity.getString(R.string.error_msg_network) : message)
                .setPositiveButton(R.string.positive_text, listener)
                .create().show();
    }

    /** The update dialog: the server's message, the store button, and closing the app otherwise. */
    public static void showUpdateDialog(final Activity activity, Bundle data, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = data == null ? null : firstString(data);
        // setCancelable(false) means back and outside taps can't close it, so the listener on the
        // single button is the only way out.
        new SSGAlertDialog.Builder(activity)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(R.string.positive_text, listener)
                .setCancelable(false)
                .create().show();
    }

    /** The service check notice: the time it runs, then the app closes. */
    public static void showUrgentNoticeDialog(final Activity activity, String startDate, String startTime,
                                              String endDate, String endTime) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The network error text always comes first. The period line is added only when both dates
        // are given, and missing times print as empty. Dates S and E with times T and null give
        // "\nS T ~ E ".
        StringBuilder message = new StringBuilder(activity.getString(R.string.error_msg_network));
        if (startDate != null && endDate != null) {
            message.append('\n').append(startDate).append(' ').append(nullToEmpty(startTime))
                    .append(" ~ ").append(endDate).append(' ').append(nullToEmpty(endTime));
        }
        new SSGAlertDialog.Builder(activity)
                .setMessage(message.toString())
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp(activity);
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /** The service check notice with the server's message. */
    public static void showUrgentNoticeDialog2(final Activity activity, String message, String startDate, String startTime,
                                               String endDate, String endTime) {
        // Without a server message the built-in text with the period is shown. Otherwise the
        // message is shown and the app closes after the button.
        if (TextUtils.isEmpty(message)) {
            showUrgentNoticeDialog(activity, startDate, startTime, endDate, endTime);
            return;
        }
        showNotice(activity, null, message, true);
    }

    /** A notice with the server's result: its message, then the app closes when the flag asks for it. */
    public static void showUrgentNoticeDialog(final Activity activity, String resultCode, String callType,
                                              String updateFlag, String resultMsg, String pCode) {
        // The app closes after the button only when updateFlag is non-empty. resultMsg is the only
        // text shown.
        showNotice(activity, null, resultMsg, !TextUtils.isEmpty(updateFlag));
    }

    /**
     * Forwards to showUrgentNoticeDialog2 with the same arguments.
     */
    public static void showServiceNoticeDialog(Activity activity, String message, String startDate, String startTime,
                                               String endDate, String endTime) {
        showUrgentNoticeDialog2(activity, message, startDate, startTime, endDate, endTime);
    }

    /**
     * Closes the app after the button when termination is non-empty.
     */
    public static void showUrgentNotice(Activity activity, String title, String image, String message, String termination) {
        showNotice(activity, title, message, !TextUtils.isEmpty(termination));
    }

    public static void showUrgentNoticeWithLink(final Activity activity, final String url, String title, String image,
                                                String message, String termination) {
        showLinkNotice(activity, url, title, message);
    }

    /**
     * A link notice with a title and no message.
     */
    public static void showCardNotice(Activity activity, String termination, String title, String url, String image,
                                      String requestUrl) {
        showLinkNotice(activity, url, title, null);
    }

    public static void showCardNoticeDialog(Activity activity, String url, String title, String message,
                                            String mainButton, String subButton) {
        showLinkNotice(activity, url, title, message);
    }

    public static void showShinsegaeNotice(Activity activity, String title, String image, String content, String url,
                                           String requestUrl) {
        showLinkNotice(activity, url, title, content);
    }

    private static void showNotice(final Activity activity, String title, String message, final boolean exit) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(activity);
        // A title is set only when there is one, so the dialog keeps its default header otherwise.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // setCancelable(!exit) means a notice that ends the app can only be closed with its
        // button, which always reaches exitApp.
        builder.setMessage(nullToEmpty(message))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before exitApp finishes its activity.
                        dialog.dismiss();
                        if (exit) {
                            exitApp(activity);
                        }
                    }
                })
                .setCancelable(!exit)
                .create().show();
    }

    private static void showLinkNotice(final Activity activity, final String url, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(nullToEmpty(message));
        // With a link there are two buttons: the positive one opens it through openUrl, and the
        // negative one only closes the dialog. Without a link a single button closes it.
        if (!TextUtils.isEmpty(url)) {
            builder.setNegativeButton(R.string.negative_text, null)
                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openUrl(activity, url);
                        }
                    });
        } else {
            builder.setPositiveButton(R.string.positive_text, null);
        }
        builder.create().show();
    }

    private static String firstString(Bundle data) {
        // The first non-empty string in keySet's iteration order wins. Non-string values and empty
        // strings are skipped, and null means no message was found.
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                return (String) value;
            }
        }
        return null;
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
