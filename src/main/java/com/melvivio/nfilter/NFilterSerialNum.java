/*
 * Shows a numeric keypad screen for entering a serial or ID-card number, then returns what was
 * typed to the caller through the launching intent. onCreate reads many intent extras into fields,
 * packs the key and keypad settings into an NFilterViewTO, sizes the keys through
 * DisplaySizeManager and creates NFilterSerialNumUtil. It then calls onConfigurationChanged
 * itself, which builds topLayout once through setupTopLayout and lays it out for the current
 * orientation. Each key press arrives in onNFilterClick as an NFilterTO: the plain data is
 * decrypted, turned into a masked display string, written to the edit fields, and a delayed
 * handler message later hides the last visible character. The OK button copies the stored result
 * fields into the intent and finishes; cancel and back return RESULT_CANCELED with the extra 110.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.melvivio.antivirus.DroidxRooting;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterAlert;
import com.melvivio.nfilter.util.NFilterConnectivityManager;
import com.melvivio.nfilter.util.NFilterDataBase;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.RecycleUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NFilterSerialNum extends Activity implements
        KeyListener, NFilterOnClickListener {

    /**
     * Delta table read by the outer decodeString; every intent key, resource name and log text in
     * this class is rebuilt from it. Its entries also serve as startPos, offset and length
     * arguments to decodeString (for example encodedStrings[75] or -encodedStrings[14]), so
     * changing, adding or removing any byte shifts many strings at once, not just one.
     */
    private final static byte[] encodedStrings = { 107, -30, -105, 115, 8, -2,
            -12, 0, 3, 2, 30, -33, -20, 11, -21, -1, -4, 2, -1, 30, -38, 5, 27,
            -40, 5, -12, 76, -29, -3, 11, -16, -7, 14, -16, 31, -40, 16, -13,
            0, 3, -11, 29, -29, -23, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4,
            7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -29, -21, -1, -4, 2,
            -1, -1, 3, -23, 6, 12, -6, -6, -14, 14, -24, 10, -14, -8, 1, 8,
            -11, -8, 39, -32, -22, 16, 4, -12, 9, -20, 8, -5, -8, 35, -32, -7,
            -1, -4, -15, 2, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3,
            -12, 31, -24, -20, 8, -1, 15, -19, -18, 10, -3, -12, -8, 5, 4, -23,
            11, -16, 6, 5, -14, 10, -18, -10, 5, 11, -5, -5, -20, 8, -16, 10,
            -14, -8, -4, 28, -20, -6, -3, -8, -8, 4, -4, -17, 13, 13, -21, -1,
            -15, -2, 7, -12, 9, -21, -1, 15, -4, -13, 4, 5, 4, -23, 11, -16, 6,
            5, -14, 10, -18, -10, 5, 11, -15, 3, -23, 6, 12, -6, 2, -20, 12,
            -20, 10, -12, -9, -4, -17, 13, 13, -21, -1, -15, -2, 7, 30, -47, 0,
            -6, -6, 79, -29, -3, 23, 11, 0, -6, 33, -44, 10, -4, -13, 4, -2,
            -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15,
            74, -33, 27, 5, 4, -15, 3, -23, 23, -23, 11, -16, 6, 5, -14, 1, 38,
            -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 5, -38, -6, -11, 12,
            -16, 28, -21, -16, 6, 5, -14, 38, -40, 4, -20, 79, -82, -6, 6, 1,
            -12, -9, 16, -22, 8, -9, -2, 27, -34, -6, -5, 16, -11, -14, -21,
            -1, -4, 2, -1, 19, -21, 2, -19, 9, 5, -38, -6, -11, 12, -16, 33,
            -42, 5, 74, -82, -2, 23, -30, -4, 23, -22, 1, -21, 76, -4, -6, 9,
            -1, -14, 4, 29, -44, 10, -4, -13, 4, 5, -38, -6, -11, 12, -16, 28,
            -21, -16, 6, 5, -14, 27, -42, 5, 74, -70, -8, 0, -1, -11, 17, -21,
            32, -38, 62, -4, -5, -20, 8, -16, 10, -14, -8, -10, -2, 6, -23, 19,
            -15, -1, 8, 25, -50, 6, -3, -10, 13, -18, 10, -3, -12, 5, -38, -6,
            -11, 12, -16, 28, -21, -16, 6, 5, -14, 27, -42, 5, 5, -38, -6, -11,
            12, -16, 28, -21, -16, 6, 5, -14, 27, -10, 5, 3, 9, -14, -3, -4,
            -4, 2, -23, 6, -11, -4, -8, 81, -73, -12, -9, 4, 7, 65, -79, 8,
            -27, 7, -9, -2, 40, 2, 8, -20, 8, -1, -21, -1, -4, 2, -1, 38, -40,
            -13, 0, 1, 8, -27, -21, -1, -4, 2, -1, -2, -6, 5, -11, -2, 40, -47,
            -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40, -40, 4, -16, 4, -1,
            -2, 57, -30, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 75,
            -81, 6, -21, 49, -47, -2, 5, -6, -1, 59, 6, -29, -3, -8, 33, -47,
            0, -6, -6, 79, -29, -3, 23, 1, 37, -33, -16, 8, -5, -10, 29, -24,
            -27, 7, -9, -2, 33, -20, -20, 14, -15, 74, -33, 27, -18, 12, -74,
            -14, 14, -24, 10, -14, -8, 86, -33, -3, -3, 27, 4, -4, -17, 43, -38,
            1, -10, 5, -13, 29, -37, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10,
            -3, -12, 31, -24, -20, 8, -1, 15, -19, -18, 10, -3, -12, -8, 80,
            -29, -3, 9, -26, 42, -29, -23, 38, -20, -6, 25, -32, -7, -1, -4,
            -15, 9, -21, 5, -1, -8, 4, 8, -14, 5, 4, 66, -29, -7, 1, -10, 5,
            31, -29, -23, 38, -20, -6, 31, -54, -2, -3, 2, -2, 35, -32, -7, -1,
            -4, -15, 1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33,
            27, -13, 44, -49, 0, 3, 2, -23, 85, -29, -4, -17, 13, 13, -25, -20,
            18, 66, -33, -3, -3, 27, 5, -38, -6, -11, 12, -16, 28, -21, -16, 6,
            5, -14, 27, -42, 5, 74, -82, -2, 40, -50, 10, 1, -22, 12, -4, -6,
            2, 9, -14, -13, 29, -37, 2, -3, -2, -6, -5, -2, 47, -48, -14, 50,
            -36, -12, -8, 7, -14, -8, 86, -29, -3, -13, 29, -37, 2, -3, -2, -6,
            -5, -2, 29, -19, -18, 10, -3, -12, 24, -29, 9, -14, -3, 22, -19,
            -18, 10, -3, -12, -8, 80, -29, -3, -4, -17, 13, 29, -47, 0, -6, -6,
            5, -6, -6, -11, 12, -16, 16, -8, -8, 5, -14, -6, 5, 5, -16, 8, -27,
            7, -9, -2, 5, -38, -6, -11, 12, -16, 33, -42, 5, 74, -82, -2, 40,
            -50, 10, 1, -22, 12, -21, -1, -4, 2, -1, 34, -32, -7, -1, -4, -15,
            9, -26, 41, -28, -12, 4, -16, 9, 69, -29, -21, -1, -4, 2, -1, -2,
            -6, 5, -11, 32, -24, -27, 7, -9, -2, -4, -17, 13, 13, -21, -1, -15,
            -2, 7, 30, -47, 0, -6, -6, 1, 37, -33, -16, 8, -5, -10, 38, -40, 4,
            -16, 4, -1, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -22, 11, 2,
            -19, 9, -4, -17, 13, 13, -25, -20, 18, 5, 4, -18, -10, 5, 11, -18,
            6, -18, -6, 5, -6, 4, 9, -23, 11, -18, -3, 8, -8, 4, -4, -8, 81,
            -73, -12, -9, 4, 7, 65, -80, 9, -26, 41, -28, -12, 4, -16, 9, 69,
            -29, 5, -6, -6, -11, 12, -16, 16, -18, -10, 5, 11, -23, 11, -16, 6,
            5, -14, 10, -16, 8, -27, 7, -9, -2, 1, 37, -33, -16, 8, -5, -10,
            29, -24, -27, 7, -9, -2, 33, -20, -20, 14, -15, 11, -16, 6, 5, -14,
            27, -42, 5, 8, -6, -16, 42, -34, -8, -14, 27, -22, 1, -21, -6, -6,
            4, 12, -14, -14, -12, 13, 66, -21, -11, -3, -18, 12, -72, -2, -8,
            -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, 81, -33, -3, -3, 27,
            -4, -17, 13, 13, -21, -1, -15, -2, 7, 14, -25, -20, 18, 11, -16, 6,
            5, -14, 27, -42, 5, 8, -6, -16, 42, -34, -8, -14, 27, -22, 1, -21,
            84, -33, -3, 27, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3,
            -12, 24, -29, 9, -14, -3, 22, -19, -18, 10, -3, -12, -8, 5, 4, -8,
            -8, 5, -14, -6, 5, 5, -22, 0, -3, -8, 4, -4, -17, 43, -38, 1, -10,
            5, 65, -29, -3, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11, 4, -2,
            -76, -13, 25, -21, 32, -38, 61, 6, -29, -3, -21, -1, -4, 2, -1, -1,
            3, -23, 6, 12, -6, -17, 6, -1, -4, -15, 4, 9, -20, 8, -5, -8, -2,
            -8, -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, -22, -15, 5,
            20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9,
            -2, 75, -81, -10, 6, -3, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11,
            -68, -13, 25, -21, 32, -38, 61, 6, -29, -3, 8, -10, -11, 4, -2, -4,
            -8, 2, 10, -15, 5, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -11,
            4, -4, -17, 4, 9, -20, 8, -5, -8, -7, 1, 81, -29, -3, 23, 9, 8,
            -20, 8, -1, 5, -38, -6, -11, 12, -16, 28, -21, -16, 6, 5, -14, 27,
            -42, 5, 74, -82, -2, 23, -30, -4, 23, -22, 1, -21, 76, -4, 5, 4,
            -23, 11, -16, 6, 5, -14, 10, -18, -10, 5, 11, -24, 2, -4, 14, -20,
            12, -20, 10, -12, -9, 18, -16, 8, -27, 7, -9, -2, -4, -17, 13, -21,
            -1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, 35, -25, -20, 18, -4,
            -17, 13, 29, -47, 0, -6, -6, 79, -29, -3, 23, 5, -38, -6, -11, 12,
            -16, 28, -21, -16, 6, 5, -14, 27, -10, 5, 42, -82, -6, 6, 1, -12,
            -9, 16, -22, 8, -9, -2, 27, -34, -6, -5, 16, -11, -14, -56, 8, 10,
            -15, 1, 3, 29, -53, -1, -4, 2, -1, 30, -38, 5, -11, 32, -24, -27,
            7, -9, -2, -3, -53, 37, -38, -6, -11, 12, -16, 43, -32, -22, 16,
            28, -34, -21, 11, 66, -40, -54, 18, -5, -14, -7, 8, -9, -2, 45, -3,
            -3, -3, -3, -3, -3, -3, -4, -17, 13, -6, -12, -2, -9, -6, 9, -1,
            -14, 4, 8, -14, 5, 4, 14, -16, -4, 7, -9, -2, 75, -33, -3, -3, -13,
            45, -53, -1, -4, 2, -1, 30, -38, 5, -11, 32, -24, -27, 7, -9, -2,
            81, -29, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29,
            -29, -23, 33, 0, 3, 1, 8, -11, -8, 29, -36, -6, 2, 9, -14, 37, -32,
            -22, 16, -8, 33, -47, 0, -6, -6, -1, -16, 8, -5, -10, 4, -2, 5,
            -38, -6, -11, 12, -16, 28, -21, -16, 6, 5, -14, 38, -40, 4, -20,
            79, -82, -2, 40, -50, 10, 1, -22, 12, -3, 23, -86, 11, -18, 46,
            -47, -2, -9, 12, -12, -9, 27, -22, 1, -21, 76, 5, -79, 8, -27, 7,
            -9, -2, 40, 2, 33, -12, 6, -29, -3, 6, -1, -4, -15, 43, -38, 1,
            -10, 5, -6, -6, 4, 12, -14, -14, -12, 13, 66, -20, -12, -3, 9, -21,
            5, -1, -8, 4, 68, -29, -3, 23, -2, -8, -14, 27, -22, 1, -21, 33,
            -25, -20, 18, -2, -8, -14, 27, -22, 1, -21, 40, -24, -27, 7, -9,
            -2, -3, -3, -40, -6, -5, -5, -8, 46, -3, -3, 8, -27, 7, -9, -2, 40,
            2, 33, -29, -3, 5, 4, -10, -18, 4, 12, -23, 11, -16, 6, 5, -14, 10,
            -24, 2, -4, 6, -1, -4, -15, 43, -38, 1, -10, 5, 65, -29, -3, -13,
            15, -16, -14, 18, -4, -12, -8, 7, -14, -8, -21, -1, -4, 2, -1, 37,
            -34, -8, -14, 27, -22, 1, -21, 40, -24, -27, 7, -9, -2, 81, -33,
            -3, 27, 8, -27, 7, -9, -2, -13, 40, -42, -2, 6, -23, 19, -15, -1, 8,
            25, -50, 6, -3, -10, 13, -18, 10, -3, -12, 75, -29, -3, -1, -16, 8,
            -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, -13, 25,
            -21, 0, -6, 5, 23, -38, 5, -11, -14, 14, -24, 10, -14, -8, 2, 30,
            -33, -20, 11, 19, -42, 5, -49, 0, 3, 2, 9, -5, 2, -3, -2, -6, -5,
            -2, 47, -48, -14, 50, -36, -12, -8, 7, -14, -8 };
    /**
     * Used as a length argument and OR-ed into offset arguments of decodeString, so its value
     * selects which strings are produced; it is static and never reassigned.
     */
    private static int stringKey = 14;

    /**
     * Created in onCreate, re-initialised on every onConfigurationChanged, and read from outside
     * this class by the half-screen placer runnables to get the button height.
     */
    DisplaySizeManager displaySizeManager = null;

    private String title = "";
    private String description = "";
    private String descColor = null;
    /**
     * Zero means no size was supplied; descSecondSize below is only copied into topLayout when it
     * is non-zero.
     */
    private int descSize = 0;

    private String descSecond = "";
    private String descSecondColor = null;
    private int descSecondSize = 0;

    private Intent intent = null;
    private String packageName = "";

    /**
     * setupTopLayout gives leftFieldMode priority: isRightField only takes effect when
     * leftFieldMode is false.
     */
    private boolean isRightField = false;
    private boolean isFullLayout = true;
    /**
     * Switches the screen to two fields split after six characters and forces layoutCount and the
     * maximum length to 13.
     */
    private boolean isIdCardNum = false;
    private boolean leftFieldMode;

    /**
     * Created in onCreate; onCreate returns early if its getResource call fails, and reset() is
     * called on it by both the OK and cancel buttons.
     */
    NFilterSerialNumUtil serialUtil = null;
    private boolean isPlainData = false;
    private boolean isCustomDisplay = false;
    private boolean isWifiCheck = false;
    private boolean isLargeKeypad = true;
    private boolean isDeleting = false;
    private boolean isRooting = false;
    private String bgColor = null;

    private String customLogoInfo = null;
    private boolean isCustomLogoLayout = false;
    /**
     * Selects how onNFilterClick shows typed digits: 0 shows all, 1 hides all but the last, 2
     * hides all, and 4 and 5 show the first six and the last digit. Defaults to 1 when the masking
     * extra is empty.
     */
    private int masking = 1;

    private int editViewSize = 0;
    private int editViewHeight = 0;
    /**
     * Default 3 matches the default passed to getIntExtra in onCreate; the value is copied
     * unchanged to topLayout.gravity.
     */
    private int gravity = 3;
    private String extraValue = "";
    private String customEditViewLayoutName = "";
    private String serialLayoutSpec = "";

    /**
     * Number of characters the keypad accepts: 13 for ID-card mode, otherwise the parsed intent
     * value, or 18 when that value is empty. It also sets how many per-character fields splitText
     * fills.
     */
    private int layoutCount = 0;
    /**
     * When true, onNFilterClick moves focus between the two ID-card fields itself and makes the
     * focused field non-clickable.
     */
    private boolean focusable = false;
    private boolean isOkCancelChange = false;
    private boolean isDynamicCustomLogoLayout = false;
    private Bitmap nfLogo = null;
    private String locale = null;

    private boolean hasDisplaySize = false;
    private int displayWidth = 0;
    private int displayHeight = 0;
    private boolean localeOverride = false;
    private String okButtonParam = null;
    private String cancelButtonParam = null;
    private String editTextParam = null;
    /**
     * maxKeyPadHeight, marginHeight and numKeyPadButtonHeight treat 0 as not set and are forwarded
     * to the NFilterViewTO only when non-zero.
     */
    private int maxKeyPadHeight = 0;
    private int marginHeight = 0;
    private int numKeyPadButtonHeight = 0;
    private boolean noPadding = false;
    private String fontAssetPath = "";

    private int customKeypadWidth = 0;
    private int customKeypadLeftMargin = 0;
    private int customKeypadRightMargin = 0;
    /**
     * Field default is 1, but onCreate always overwrites it with the intent value, whose default
     * is 16.
     */
    private int customKeypadGravity = 1;
    /**
     * When true, the six-column tablet sizing for screens whose width plus height exceeds 2080 is
     * skipped.
     */
    private boolean disableTabletSizing = true;
    private boolean showPopup = true;

    /**
     * Null until the first setupTopLayout call made through onConfigurationChanged; the handler
     * and onNFilterClick dereference it without checking.
     */
    NFilterSerialNumTopLayout topLayout = null;

    /**
     * Result of the last key press, stored by onNFilterClick and read by the OK button listener.
     * plainData is the form that NFilterUtils.decrypt accepts, and plainLength of 0 makes OK do
     * nothing but the rooting call.
     */
    String plainData = null;
    String encData = "";
    String dummyData = null;
    int plainLength = 0;
    /**
     * Field name bytes from the last NFilterTO; converted back to a String only if non-null when
     * the result is returned.
     */
    private byte[] fieldName = null;
    private String plainNormalData = null;
    private String aesEncData = null;
    private String clientEncData = null;
    /**
     * Assigned in onConfigurationChanged right before a Runnable is posted to it;
     * NFilterSerialNumPortraitHalfScreenPlacer and NFilterSerialNumLandscapeHalfScreenPlacer read it later from the UI thread.
     */
    View anchorView = null;

    // Replaces the last visible character of the input field with a bullet after a delay.
    Handler handler = new Handler() {

        // Message 100 targets _editText and 200 targets _editText2. Each replaces the last visible
        // character with a bullet. onNFilterClick posts these messages with a 2000 ms delay, so a
        // digit stays readable for two seconds.
        public final void handleMessage(Message msg) {
            StringBuilder tmpStr;
            switch (msg.what) {
            case 100:
                String editTextContent = topLayout._editText.getText().toString();
                // The empty check keeps substring from being called with an end index of -1 on an
                // empty field.
                if (!editTextContent.equals("")) {
                    editTextContent = editTextContent.substring(0,
                            editTextContent.length() - 1);
                    // Example: "12•3" becomes "12••", so the whole field shows bullets once the
                    // last digit is hidden.
                    tmpStr = new StringBuilder(editTextContent).append(Character.toString('•'));
                    topLayout._editText.setText(tmpStr.toString());
                    // setText moves the caret to the start, so the selection is put back at the
                    // end to keep typing positioned after the last character.
                    topLayout._editText.setSelection(tmpStr.length());
                }
                break;
            case 200:
                String editText2Content = topLayout._editText2.getText().toString();
                if (!editText2Content.equals("")) {
                    editText2Content = editText2Content.substring(0,
                            editText2Content.length() - 1);
                    tmpStr = new StringBuilder(editText2Content).append(Character.toString('•'));
                    topLayout._editText2.setText(tmpStr.toString());
                    topLayout._editText2.setSelection(tmpStr.length());
                }
            }
            // Nothing else is done for other message codes.
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps up to setContentView must stay in this order: the locale has to change before
        // resources are inflated, and requestWindowFeature fails if it is called after content is
        // set.
        super.onCreate(savedInstanceState);
        intent = getIntent();
        locale = intent.getStringExtra(decodeString(encodedStrings[75], 1460, encodedStrings[21]));
        localeOverride = intent.getBooleanExtra(decodeString(encodedStrings[75], 336, encodedStrings[13]), false);
        // The locale extra is applied only when the override flag is set; otherwise the system
        // locale is used.
        if (localeOverride) {
            setLocale(locale);
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);

        NFilterLOG.i(decodeString(encodedStrings[619], 806, encodedStrings[57]), decodeString(encodedStrings[530], 1654, encodedStrings[81]));
        try {
            // The package name is used for every getIdentifier lookup below, because layouts and
            // views are found by name at runtime rather than through generated R constants.
            this.packageName = getPackageManager().getPackageInfo(
                    getPackageName(), 0).packageName;
            if ((packageName.equals("")) && (packageName.equals(null))) {
                NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[619], 1187, encodedStrings[393]));
            }
        } catch (PackageManager.NameNotFoundException e) {
            NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[619], encodedStrings[458], encodedStrings[772]) + e);
        }

        // The layout id is 0 when no resource with that name exists. onCreate then returns without
        // a content view, and onConfigurationChanged is never reached, so topLayout stays null.
        int layoutId = getResources().getIdentifier(decodeString(encodedStrings[81], 951, encodedStrings[767]), decodeString(encodedStrings[75], 1736, encodedStrings[21]),
                packageName);

        if (layoutId == 0) {
            NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[81], 439, encodedStrings[372]));
            return;
        }

        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[75], 1664, encodedStrings[81]) + layoutId);
        setContentView(layoutId);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[376], 1568, encodedStrings[34]));

        // May be null when the extra is missing; it is handled inside the try block further down.
        byte[] serialPublicKey = intent.getByteArrayExtra(decodeString(encodedStrings[21], encodedStrings[393], encodedStrings[124]));
        String xmlPublicKey = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[21], 1498, encodedStrings[57])));
        String serverXmlPublicKey = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[7], encodedStrings[7], encodedStrings[21])));

        // Both decrypt flags default to true and are used here only to choose the key sizes in the
        // branch further down.
        boolean decryptEncData = intent.getBooleanExtra(decodeString(encodedStrings[21], 1809, encodedStrings[372]), true);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[124], 726, encodedStrings[772]) + decryptEncData);
        boolean decryptAESEncData = intent.getBooleanExtra(decodeString(encodedStrings[21], 102, encodedStrings[393]), true);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[124], 583, encodedStrings[10]) + decryptAESEncData);

        // Defaults to true. It also selects the extra button height gap for one screen size class,
        // here and in onConfigurationChanged.
        isLargeKeypad = intent.getBooleanExtra(decodeString(encodedStrings[21], 1081, encodedStrings[393]), true);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[124], 748, encodedStrings[10]) + isLargeKeypad);
        // This local boolean hides the String field of the same name within onCreate. The OK
        // listener reads the field, which onNFilterClick fills from each NFilterTO, not this flag.
        boolean plainNormalData = intent.getBooleanExtra(decodeString(encodedStrings[4], encodedStrings[4] | 0x5e4, stringKey), false);
        isPlainData = intent.getBooleanExtra(decodeString(encodedStrings[4], encodedStrings[614], encodedStrings[4]), false);

        // With hasDisplaySize set, DisplaySizeManager is built from the given width and height
        // instead of the real display, and later init calls receive the orientation.
        hasDisplaySize = intent.getBooleanExtra(decodeString(-encodedStrings[14], -encodedStrings[14] | 0x522, encodedStrings[36]), false);
        displayWidth = intent.getIntExtra(decodeString(-encodedStrings[14], 824, encodedStrings[13]), 0);
        displayHeight = intent.getIntExtra(decodeString(-encodedStrings[14], 305, encodedStrings[81]), 0);

        isIdCardNum = intent.getBooleanExtra(decodeString(encodedStrings[124], 1796, encodedStrings[4]), false);
        String mFieldName = intent.getStringExtra(decodeString(encodedStrings[81], 1240, encodedStrings[8]));

        isCustomDisplay = intent.getBooleanExtra(decodeString(-encodedStrings[14], 460, encodedStrings[75]), false);
        isCustomLogoLayout = intent.getBooleanExtra(decodeString(-encodedStrings[14], 845, encodedStrings[124]), false);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[124], 1479, encodedStrings[314]) + isCustomLogoLayout);
        title = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[53], 1465, encodedStrings[53])));

        NFilterLOG.i(decodeString(encodedStrings[619], 1543, encodedStrings[393]), decodeString(encodedStrings[53], 633, encodedStrings[74]) + title);
        description = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[47], encodedStrings[47] | 0x520, encodedStrings[8])));
        descColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[47], 778, encodedStrings[4])));
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[47], 1351, encodedStrings[75]) + descColor);
        descSize = intent.getIntExtra(decodeString(encodedStrings[47], 903, encodedStrings[54]), 0);

        descSecond = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[47], encodedStrings[47] | 0x88, encodedStrings[94])));
        descSecondColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[47], encodedStrings[47] | 0x348, stringKey)));
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[47], 199, encodedStrings[57])
                + descSecondColor);
        descSecondSize = intent.getIntExtra(decodeString(encodedStrings[47], encodedStrings[47] | 0x401, encodedStrings[162]), 0);

        // When the flag is set, the rooting check starts here with true and is called again with
        // false when OK is pressed.
        isRooting = intent.getBooleanExtra(decodeString(52, 1804, encodedStrings[21]), false);
        NFilterLOG.i(decodeString(encodedStrings[619], 1543, encodedStrings[393]), decodeString(encodedStrings[124], 676, encodedStrings[94]) + isRooting);
        if (isRooting) {
            DroidxRooting rooting = new DroidxRooting(NFilterSerialNum.this);
            rooting.rooting(true);
        }
        focusable = intent.getBooleanExtra(decodeString(encodedStrings[57], 165, encodedStrings[4]), false);

        layoutCount = 0;
        // Example: ID-card mode gives 13; an extra of "16" gives 16; a missing or empty extra
        // gives 18. A non-numeric extra makes Integer.parseInt throw NumberFormatException, which
        // ends onCreate.
        if (this.isIdCardNum) {
            layoutCount = 13;
        } else {
            String tmpStr = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[75], 88, encodedStrings[9])));
            if (!tmpStr.equals("")) {
                layoutCount = Integer.parseInt(tmpStr);
                NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[13], 835, encodedStrings[81]) + layoutCount);
            } else {
                layoutCount = 18;
                NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[81], 931, encodedStrings[47]) + layoutCount);
            }
        }
        // Both field-side flags default to false; isFullLayout defaults to true and chooses
        // full-screen over half-screen placement on large screens.
        leftFieldMode = intent.getBooleanExtra(decodeString(encodedStrings[75], encodedStrings[75] | 0x233, encodedStrings[4]), false);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[75], encodedStrings[75] | 0x453, encodedStrings[13]) + leftFieldMode);
        this.isRightField = intent.getBooleanExtra(decodeString(encodedStrings[74], encodedStrings[74] | 0x639, encodedStrings[94]), false);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[74], 1690, encodedStrings[75]) + isRightField);
        isFullLayout = intent.getBooleanExtra(decodeString(encodedStrings[36], encodedStrings[36] | 0x16d, encodedStrings[57]), true);
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[124], 1741, encodedStrings[220]) + isFullLayout);

        // The flag is passed to checkWiFi and only matters there when reading the stored value
        // throws.
        boolean noChange = intent.getBooleanExtra(decodeString(encodedStrings[124], 1780, encodedStrings[21]), false);
        this.isWifiCheck = intent.getBooleanExtra(decodeString(encodedStrings[84], encodedStrings[84] | 0xd8, encodedStrings[81]), false);
        if (this.isWifiCheck) {
            checkWiFi(noChange);
        }

        // Parsed with Integer.parseInt when non-empty, so a non-numeric extra throws; an empty one
        // keeps the default masking of 1.
        String maskingType = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[13], 627, encodedStrings[74])));
        NFilterLOG.i(decodeString(encodedStrings[619], 1543, encodedStrings[393]), decodeString(encodedStrings[13], 1620, encodedStrings[81]) + maskingType);

        if (!maskingType.equals("")) {
            masking = Integer.parseInt(maskingType);
        }
        bgColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[772], 1530, encodedStrings[74])));
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(encodedStrings[772], 530, encodedStrings[81]) + bgColor);
        customLogoInfo = StringMisc.fixNull(intent.getStringExtra(decodeString(-encodedStrings[14], 472, encodedStrings[94])));
        NFilterLOG.i(decodeString(encodedStrings[619], 697, encodedStrings[767]), decodeString(-encodedStrings[14], encodedStrings[81], encodedStrings[124]) + customLogoInfo);
        editViewSize = intent.getIntExtra(decodeString(encodedStrings[314], stringKey | 0x650, encodedStrings[13]), 0);
        editViewHeight = intent.getIntExtra(decodeString(encodedStrings[314], 1174, encodedStrings[162]), 0);

        gravity = intent.getIntExtra(decodeString(encodedStrings[372], stringKey | 0x6f0, encodedStrings[74]), 3);
        isOkCancelChange = intent.getBooleanExtra(decodeString(encodedStrings[94], 874, encodedStrings[162]), false);
        isDynamicCustomLogoLayout = intent.getBooleanExtra(decodeString(52, 1397, encodedStrings[772]), false);
        // The parcelable extra is cast to Bitmap, so a parcelable of any other type fails with
        // ClassCastException.
        nfLogo = (Bitmap) intent.getParcelableExtra(decodeString(encodedStrings[81], 1785, encodedStrings[21]));

        extraValue = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[53], encodedStrings[53] | 0x27b, encodedStrings[9])));
        NFilterLOG.i(decodeString(encodedStrings[619], 1543, encodedStrings[393]), decodeString(encodedStrings[53], 1264, encodedStrings[74]) + extraValue);
        customEditViewLayoutName = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[314], 1641, encodedStrings[162])));
        serialLayoutSpec = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[21], 993, encodedStrings[314])));


        // These three stay null when absent; setupTopLayout copies them only when non-null,
        // keeping the layout's own defaults.
        okButtonParam = intent.getStringExtra(decodeString(encodedStrings[94], 258, encodedStrings[75]));
        cancelButtonParam = intent.getStringExtra(decodeString(-encodedStrings[14], 1764, encodedStrings[36]));
        editTextParam = intent.getStringExtra(decodeString(encodedStrings[94], encodedStrings[94] | 0x3c6, encodedStrings[57]));
        maxKeyPadHeight = intent.getIntExtra(decodeString(encodedStrings[13], 613, stringKey), 0);
        marginHeight = intent.getIntExtra(decodeString(encodedStrings[13], 90, encodedStrings[13]), 0);

        NFilterLOG.i(decodeString(encodedStrings[619], stringKey | 0x181, encodedStrings[124]), decodeString(encodedStrings[94], 661, encodedStrings[124]) + okButtonParam);
        NFilterLOG.i(decodeString(encodedStrings[619], stringKey | 0x181, encodedStrings[124]), decodeString(-encodedStrings[14], 227, encodedStrings[314]) + cancelButtonParam);
        NFilterLOG.i(decodeString(encodedStrings[619], stringKey | 0x181, encodedStrings[124]), decodeString(encodedStrings[94], 540, -encodedStrings[14]) + editTextParam);

        numKeyPadButtonHeight = intent.getIntExtra(decodeString(encodedStrings[81], 641, encodedStrings[47]), 0);
        noPadding = intent.getBooleanExtra(decodeString(encodedStrings[81], 148, encodedStrings[4]), false);
        // May be null; setupTopLayout checks for both null and empty before loading a typeface.
        fontAssetPath = intent.getStringExtra(decodeString(encodedStrings[47], 1453, encodedStrings[54]));

        // customKeypadWidth and both margins default to 0 and are applied only when positive;
        // gravity defaults to 16.
        customKeypadWidth = intent.getIntExtra(decodeString(-encodedStrings[14], -encodedStrings[14] | 0x362, encodedStrings[36]), 0);
        customKeypadLeftMargin = intent.getIntExtra(decodeString(-encodedStrings[14], 1243, -encodedStrings[14]), 0);
        customKeypadRightMargin = intent.getIntExtra(decodeString(-encodedStrings[14], 1152, encodedStrings[772]), 0);
        customKeypadGravity = intent.getIntExtra(decodeString(-encodedStrings[14], encodedStrings[376], encodedStrings[57]), 16);
        disableTabletSizing = intent.getBooleanExtra(decodeString(encodedStrings[124], 1702, encodedStrings[13]), true);
        showPopup = intent.getBooleanExtra(decodeString(encodedStrings[21], 1232, encodedStrings[4]), true);

        // Collects the key and keypad options that NFilterSerialNumUtil is built with.
        NFilterViewTO to = new NFilterViewTO();
        // Each key setter has its own try block with an empty catch, so a failure is silent and
        // the remaining steps still run.
        try {
            // Both XML keys go through setServerXMLPublickKey. When both extras are non-empty, the
            // second call further down overwrites this one and the non-server XML key is kept.
            if (!serverXmlPublicKey.equals("")) {
                to.setServerXMLPublickKey(serverXmlPublicKey);
            }
        } catch (Exception e) {
        }
        try {
            if (serialPublicKey.length != 0 && serialPublicKey != null) {
                to.setServerPublickKey(serialPublicKey);
            }
        } catch (Exception e) {
        }
        try {
            if (!xmlPublicKey.equals("")) {
                to.setServerXMLPublickKey(xmlPublicKey);
            }
        } catch (Exception e) {
        }
        // getBytes uses the platform default charset; the OK listener turns the bytes back with
        // new String using the same default.
        if (mFieldName != null) {
            to.setFieldName(mFieldName.getBytes());
        }
        to.setPlainNormalData(plainNormalData);
        // Both branches set 13 in ID-card mode, because layoutCount was already forced to 13
        // above.
        if (isIdCardNum) {
            to.setMaxLength(13);
        } else {
            to.setMaxLength(this.layoutCount);
        }
        to.setIDCardNum(isIdCardNum);
        to.setRunMode(decodeString(encodedStrings[220], 374, encodedStrings[54]));
        to.setMasking(masking);

        to.setOkButtonParam(okButtonParam);
        to.setCancelButtonParam(cancelButtonParam);

        to.setNoPadding(noPadding);
        to.setPlainData(isPlainData);
        to.setShowPopup(showPopup);

        // Zero means not set, so the NFilterViewTO keeps its own defaults for these three values.
        if (maxKeyPadHeight != 0) {
            to.setMaxKeyPadHeight(maxKeyPadHeight);
        }
        if (marginHeight != 0) {
            to.setMarginHeight(marginHeight);
        }
        if (numKeyPadButtonHeight != 0) {
            to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
        }

        // Passing the explicit width and height lets the caller size the keypad for a region other
        // than the full display.
        if (hasDisplaySize) {
            displaySizeManager = new DisplaySizeManager(NFilterSerialNum.this, hasDisplaySize, displayWidth, displayHeight);
        } else {
            displaySizeManager = new DisplaySizeManager(NFilterSerialNum.this);
        }

        int androidVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
        // Sum of height and width, compared with 2080 below. Example: 1280 + 800 = 2080 is not
        // greater, so the tablet keeps (3, 4); 1920 + 1200 = 3120 switches to (6, 8) when tablet
        // sizing is enabled.
        int maxDisplaySize = displaySizeManager.getHeight() + displaySizeManager.getWidth();

        // Three release-version codes from NFilterUtils.getReleaseVersion combined with one
        // screen-layout size class select the tablet sizing.
        if ((androidVersion == 3 || androidVersion == 4 || androidVersion == 5)
                && displaySizeManager.getScreenlayoutSize().equals(
                decodeString(encodedStrings[374], encodedStrings[374] | 0x4d6, encodedStrings[21]))) {
            displaySizeManager.buttonSizeConfig(3, 4);
            if (!disableTabletSizing && maxDisplaySize > 2080) {
                displaySizeManager.buttonSizeConfig(6, 8);
            }
        } else if ((!isLargeKeypad)
                && (!decryptEncData)
                && (!decryptAESEncData)
                && displaySizeManager.getScreenlayoutSize().equals(
                decodeString(encodedStrings[681], 456, encodedStrings[53]))) {
            displaySizeManager.buttonSizeConfig(3, 5);
        } else {
            // For one size class, a large keypad adds a height gap of 7 before the default (3, 4)
            // configuration is applied.
            if (isLargeKeypad
                    && displaySizeManager.getScreenlayoutSize().equals(
                    decodeString(encodedStrings[545], encodedStrings[545] | 0x188, encodedStrings[53]))) {
                displaySizeManager.setButtonSizeHeightGap(7);
            }

            displaySizeManager.buttonSizeConfig(3, 4);
        }

        serialUtil = new NFilterSerialNumUtil(NFilterSerialNum.this, packageName,
                to);
        // getResource loads the keypad resources for the sizes chosen above. On false the activity
        // stays open but empty, with no listener added and no top layout.
        boolean success = serialUtil.getResource(displaySizeManager);
        if (!success)
            return;

        // Key presses reach onNFilterClick only after the listener is registered here.
        serialUtil.nFilterAddListener();

        // The title box is shown but made transparent and non-clickable, and one child view inside
        // it is hidden.
        View titleBox = findViewById(getResources().getIdentifier(
                decodeString(encodedStrings[81], encodedStrings[81] | 0x75, -encodedStrings[14]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                packageName));
        titleBox.setVisibility(View.VISIBLE);
        titleBox.setBackgroundColor(Color.TRANSPARENT);
        titleBox.setClickable(false);

        titleBox.findViewById(getResources().getIdentifier(decodeString(encodedStrings[81], encodedStrings[81] | 0x680, encodedStrings[36]),
                decodeString(encodedStrings[124], 101, encodedStrings[84]), packageName)).setVisibility(View.GONE);

        // Calling the configuration handler directly is what builds topLayout and places it for
        // the starting orientation. Without this call the first key press would find topLayout
        // null.
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * Runs only once: later configuration changes return at the null check, so the values copied
     * here are read only when the layout is first built and later changes to the activity fields
     * never reach it.
     */
    private void setupTopLayout() {
        if (topLayout != null) {
            return;
        }
        topLayout = new NFilterSerialNumTopLayout(NFilterSerialNum.this, packageName);
        topLayout.title = title;
        // The log line joins descSize, editViewHeight and gravity with decoded separators.
        NFilterLOG.i(decodeString(encodedStrings[619], encodedStrings[619] | 0x111, -encodedStrings[14]), decodeString(encodedStrings[47], 685, encodedStrings[75])
                + descSize + decodeString(88, 1024, -encodedStrings[14]) + editViewHeight + decodeString(88, 561, stringKey) + gravity);
        topLayout.descSize = descSize;
        topLayout.descSecond = descSecond;
        topLayout.descSecondColor = descSecondColor;
        // Only a non-zero size overrides the layout's own default second-description size.
        if (descSecondSize != 0) {
            topLayout.descSecondSize = descSecondSize;
        }
        topLayout.editViewSize = editViewSize;
        topLayout.editViewHeight = editViewHeight;
        topLayout.gravity = gravity;
        topLayout.isOkCancelChange = isOkCancelChange;
        topLayout.isDynamicCustomLogoLayout = isDynamicCustomLogoLayout;
        topLayout.nfLogo = nfLogo;

        NFilterLOG.i(decodeString(encodedStrings[619], encodedStrings[619] | 0x4d1, encodedStrings[22]), decodeString(-encodedStrings[14], 1713, encodedStrings[220])
                + customEditViewLayoutName);
        NFilterLOG.i(decodeString(encodedStrings[619], encodedStrings[619] | 0x4d1, encodedStrings[22]), decodeString(encodedStrings[21], 1058, encodedStrings[220])
                + serialLayoutSpec);
        // Example: a split result of {name, "4", "6"} gives a layout name of name and an
        // inputArray of {4, 6}. The layout count is still layoutCount, not the sum of the inputs,
        // and a non-numeric count throws NumberFormatException.
        if ((serialLayoutSpec != null) && (!serialLayoutSpec.equals(""))) {
            // First entry is the layout name, the rest are per-field input counts.
            String[] temp = serialLayoutSpec.split(decodeString(-encodedStrings[291], 165, encodedStrings[7]));
            topLayout.serialNumberEditViewLayoutName = temp[0];
            topLayout.serialNumberEditViewLayoutCount = this.layoutCount;
            int[] inputArray = new int[temp.length - 1];
            for (int i = 0; i < inputArray.length; i++) {
                inputArray[i] = Integer.parseInt(temp[(i + 1)]);
            }
            topLayout.serialNumberEditViewLayoutInput = inputArray;
        } else if ((customEditViewLayoutName != null) && (!customEditViewLayoutName.equals(""))) {
            topLayout.customEditViewLayoutName = customEditViewLayoutName;
            topLayout.customEditViewLayoutCount = layoutCount;
        }
        topLayout.isCustomDisplay = isCustomDisplay;
        topLayout.isCustomLogoLayout = isCustomLogoLayout;
        topLayout.isIDCardNum = isIdCardNum;
        // bgColor and descColor are copied when non-null; customLogoInfo is copied only when
        // non-empty.
        if (bgColor != null)
            topLayout.bgColor = bgColor;
        if (descColor != null) {
            topLayout.descColor = descColor;
        }
        if (!customLogoInfo.equals("")) {
            topLayout.customLogoInfo = customLogoInfo;
        }

        if (okButtonParam != null) {
            topLayout.okButtonParam = okButtonParam;
        }
        if (cancelButtonParam != null) {
            topLayout.cancelButtonParam = cancelButtonParam;
        }
        if (editTextParam != null) {
            topLayout.editTextParam = editTextParam;
        }

        // Only positive values override the layout's defaults, so a 0 or negative extra leaves its
        // default in place.
        if (customKeypadWidth > 0) {
            topLayout.customKeypadWidth = customKeypadWidth;
        }
        if (customKeypadLeftMargin > 0) {
            topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
        }
        if (customKeypadRightMargin > 0) {
            topLayout.customKeypadRightMargin = customKeypadRightMargin;
        }
        if (customKeypadGravity > 0) {
            topLayout.customKeypadGravity = customKeypadGravity;
        }

        topLayout.focusable = focusable;
        // init must follow all the assignments above, since it builds the views from these fields;
        // fields set after init have no effect on the first layout.
        topLayout.init();

        // One decoded name, compared without case, selects Typeface.DEFAULT; any other non-empty
        // value is loaded from the app assets as a font file.
        if (fontAssetPath != null && !fontAssetPath.equals("")) {
            if (decodeString(encodedStrings[47], 433, encodedStrings[74]).equalsIgnoreCase(fontAssetPath)) {
                Typeface tf = Typeface.DEFAULT;
                topLayout._tv_desc.setTypeface(tf);
            } else {
                Typeface tf = Typeface.createFromAsset(getAssets(), fontAssetPath);
                topLayout._tv_desc.setTypeface(tf);
            }
        }

        topLayout._tv_desc.setText(description);
        // OK returns the stored result of the last key press to the caller and closes the screen.
        topLayout._ok_btn.setOnClickListener(new View.OnClickListener() {
            // This listener's own delta table, read by its nested decodeString. Entries are also
            // used as arguments, so editing one byte can change several strings.
            private final static byte[] encodedText = { 41, -47, -24, -23, -4,
                    -11, 8, 5, 6, 4, -4, -8, -7, 9, -7, 13, -12, -4, -11, 8, 5,
                    -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10, -35, 28,
                    -11, 8, 5, -42, 29, 19, -19, -57, 76, -2, 3, -16, -60, -9,
                    80, -4, -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84, 26,
                    0, -26, 10, -35, 28, -11, 8, 5, -42, 29, 19, -19, -57, 62,
                    -5, 11, 7, -14, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11,
                    -15, 17, 19, -4, -84, 26, 0, -26, -4, -11, 8, 5, 6, 4, -4,
                    9, -3, -4, 9, 6, -15, 9, -11, 1, -3, 19, -19, 10, -35, 28,
                    -11, 8, 5, -42, 29, 19, -19, -65, 26, 0, -26, 4, -4, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 44, 5, 6, -15,
                    9, 6, -55, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, -11,
                    1, -3, 19, -19, -65, 26, 0, -26, 9, -11, 1, -3, 19, -19,
                    -13, 12, -8, 9, -11, -31, 29, 19, -19, -65, 26, 0, -26, -4,
                    -11, 8, 5, -26, 17, 19, -4, -40, 25, 9, -7, 13, -12, -72,
                    26, 0, -26, -1, -43, 41, -3, -6, 8, -67, 46, 19, -4, 18,
                    -87, 86, -77, -9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, -8, 35, 3, 8, -15, 13, -31, 18, 13, -9, -8,
                    11, -30, 39, -8, -77, 78, -8, -18, 27, 1, -66, 49, 16, -4,
                    -12, 3, 18, -6, 17, -8, 0, 12, -21, -3, 19, -19, -4, -11, 8,
                    5, -32, 33, 3, -5, -12, 11, -24, 36, -4, -4, -11, 8, 5, 6,
                    4, -4, -8, -7, 9, -7, 13, -12, -72, 26, 0, -26, 4, 14, -14,
                    9, -11, 1, -3, 19, -19 };
            // Masked with constants to form offset and length arguments; it is never reassigned.
            private static int keyOffset = 55;

            @Override
            public final void onClick(View v) {
                NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(encodedText[49] - 1, encodedText[293], 100));
                NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(encodedText[49], encodedText[228],
                        encodedText[228] | 0x64) + plainLength);

                // The rooting check is called with false on every OK press, even when nothing has
                // been typed.
                if (isRooting) {
                    DroidxRooting rooting = new DroidxRooting(NFilterSerialNum.this);
                    rooting.rooting(false);
                }

                // With no input, OK does nothing more and the screen stays open.
                if (plainLength != 0) {
                    // The activity fields already hold the last result, so resetting serialUtil
                    // first does not lose anything that is written below.
                    serialUtil.reset();

                    // This key is written twice: here, and again in the isPlainData branch below,
                    // which replaces the value with the decrypted text or with plainData again.
                    intent.putExtra(decodeString(encodedText[49], encodedText[79], 219), plainData);
                    // This reads the String field set by onNFilterClick. When it is non-null, the
                    // decrypted plainData is also stored under a second key.
                    if (plainNormalData != null) {
                        intent.putExtra(decodeString(encodedText[49], encodedText[15], encodedText[233]), new String(
                                NFilterUtils.getInstance().decrypt(plainData)));
                    }

                    NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(73, encodedText[319], 200) + isPlainData);
                    if (isPlainData) {
                        NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(73, encodedText[293], 286) + plainData);
                        intent.putExtra(decodeString(encodedText[49], encodedText[79], 219), new String(
                                NFilterUtils.getInstance().decrypt(plainData)));
                    } else {
                        NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(73, keyOffset & 0xea, 253) + plainData);
                        intent.putExtra(decodeString(encodedText[49], encodedText[79], 219), plainData);
                    }
                    // The client-encrypted, AES-encrypted and encrypted forms are copied as they
                    // came from the last NFilterTO; any of them may be null.
                    intent.putExtra(decodeString(-encodedText[224], encodedText[188], 212), clientEncData);
                    intent.putExtra(decodeString(-encodedText[128], encodedText[13], encodedText[30]), aesEncData);
                    intent.putExtra(decodeString(69, encodedText[8], 137), encData);

                    NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(69, encodedText[32], 128) + encData);
                    intent.putExtra(decodeString(encodedText[49], encodedText[15], 314), plainLength);
                    intent.putExtra(decodeString(68, encodedText[6], keyOffset & 0xee), dummyData);
                    if (fieldName != null) {
                        intent.putExtra(decodeString(encodedText[267], encodedText[45],
                                encodedText[45] | 0x80), new String(fieldName));
                    }
                    intent.putExtra(decodeString(-encodedText[28], -encodedText[44], -encodedText[44] | 0xb8), extraValue);
                    // The result intent is the one that launched the activity, so the caller gets
                    // back all its original extras along with the new ones.
                    setResult(RESULT_OK, intent);
                    NFilterLOG.i(decodeString(encodedText[30], encodedText[30],
                            encodedText[30] | 0x13a),
                            decodeString(encodedText[30], encodedText[30],
                                    encodedText[30] | 0x13a));
                    NFilterLOG.i(decodeString(encodedText[30], encodedText[30],
                            encodedText[30] | 0x13a),
                            decodeString(encodedText[30], encodedText[30],
                                    encodedText[30] | 0x13a));
                    NFilterLOG.i(decodeString(encodedText[30], encodedText[30],
                            encodedText[30] | 0x13a),
                            decodeString(encodedText[30], encodedText[30],
                                    encodedText[30] | 0x13a));
                    NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(encodedText[39], keyOffset & 0xed, 184));
                    // Reads values back from the intent to log what is being returned.
                    NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(69, encodedText[32], 147)
                            + intent.getStringExtra(decodeString(69, encodedText[8], 137)));
                    NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(encodedText[49], -encodedText[24], 301));
                    NFilterLOG.i(decodeString(encodedText[225], encodedText[39], -encodedText[224]), decodeString(encodedText[49], encodedText[25], encodedText[25]) + intent.getIntExtra(decodeString(encodedText[49], encodedText[15], 314), 0));
                    NFilterLOG.i(decodeString(encodedText[30], encodedText[30], encodedText[30] | 0x13a),
                            decodeString(encodedText[30], encodedText[30], encodedText[30] | 0x13a));
                    NFilterLOG.i(decodeString(encodedText[30], encodedText[30], encodedText[30] | 0x13a),
                            decodeString(encodedText[30], encodedText[30], encodedText[30] | 0x13a));
                    NFilterLOG.i(
                            decodeString(encodedText[30], encodedText[30], encodedText[30] | 0x13a),
                            decodeString(encodedText[30], encodedText[30], encodedText[30] | 0x13a));
                    // finish also removes message 100, so this call has no further effect before
                    // finish runs.
                    handler.removeMessages(100);
                    NFilterSerialNum.this.finish();

                }
            }

            // Decodes a string from the delta-encoded table of this listener.
            private static String decodeString(int base, int length, int position) {
                // The first byte is base + 32; each following byte adds encodedText[318 - position
                // + k] to the previous byte. length + 1 bytes are produced in total, so a length
                // of 0 reads nothing from the table.
                int i = base + 32;
                int encodedPos = 318 - position;
                byte[] value = new byte[length + 1];
                int j = 0;
                while (true) {
                    value[j] = (byte) i;
                    if (j == length) {
                        // intern makes repeated calls return the same String instance.
                        return new String(value, 0).intern();
                    }
                    j++;
                    i += encodedText[encodedPos];
                    encodedPos++;
                }
            }
        });
        // Cancel clears the keypad state and any pending mask message, then returns
        // RESULT_CANCELED with the value 110, the same code onBackPressed uses.
        topLayout._cancel_btn.setOnClickListener(new View.OnClickListener() {
            // This table is both the seed source and the delta source for the key decoded inline
            // in onClick.
            private final static byte[] encodedText = { 28, -76, 87, 50, 3, -12, 12,
                    -1, -6, 8, 2 };

            @Override
            public final void onClick(View v) {
                serialUtil.reset();
                handler.removeMessages(100);
                final Intent intent = getIntent();
                // Decodes the result key from the delta-encoded table.
                int seed = encodedText[7] + 1;
                // The seed sets the start index, first byte value and last index. Example: a seed
                // of 0 reads indices 4 through 10, the seven last entries, and produces 8 bytes.
                int encodedPos = seed * 4 + 4;
                int value = seed * 3 + 67;
                int last = seed * 2 + 7;
                byte[] keyBytes = new byte[last + 1];
                int j = 0;
                while (true) {
                    keyBytes[j] = (byte) value;
                    if (j == last) {
                        break;
                    }
                    j++;
                    // Each step subtracts the delta and adds 1, unlike the other decoders in this
                    // class.
                    value = value - encodedText[encodedPos] + 1;
                    encodedPos++;
                }
                // 110 is the cancel code the caller receives; onBackPressed sends the same number.
                intent.putExtra(new String(keyBytes, 0).intern(), 110);
                setResult(RESULT_CANCELED, intent);
                finish();
            }

        });

        // The resource ids are looked up once and held in final locals so the click listener can
        // pass them to the alert.
        if (this.isWifiCheck) {
            final int titleResourceId = getResources().getIdentifier(decodeString(encodedStrings[81], 786, encodedStrings[47]), decodeString(encodedStrings[75], 1736, encodedStrings[21]),
                    this.packageName);
            final int contentResourceId = getResources().getIdentifier(decodeString(encodedStrings[81], 1106, encodedStrings[162]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                    this.packageName);

            // The Wi-Fi icon is shown only when the Wi-Fi check was requested; tapping it opens
            // the Wi-Fi alert.
            ImageView ivWifi = (ImageView) findViewById(getResources().getIdentifier(decodeString(encodedStrings[81], encodedStrings[81] | 0x384, -encodedStrings[14]),
                    decodeString(encodedStrings[124], 101, encodedStrings[84]), this.packageName));
            ivWifi.setVisibility(View.VISIBLE);

            ivWifi.setOnClickListener(new View.OnClickListener() {
                // Delta table for this listener's decodeString, which builds the map keys and
                // values for the alert.
                private static final short[] encodedShorts = { 119, 51, 82, 44, 1514, 1499, 1523, 1510, 1505, -3801, -2555, 6552, 3584, -17756, 1457, 1494, 1547, 1477, 1585, 17756, -21, -13199, 17636, -265, 4676, 1523, 1501, 1520, 1519, 1523, 1488, 1522, 1506, 1513, 1555, 1517, 1525, 1516, 1494, 1558, 1517, 5317, 1516 };
                private static int keyMask = 206;

                @Override
                public final void onClick(View v) {
                    NFilterAlert alert = new NFilterAlert(NFilterSerialNum.this, NFilterSerialNum.this.packageName);
                    // Two entries carry the title and content resource ids as decimal strings; the
                    // rest are decoded texts.
                    final Map<String, String> errorMsg = new HashMap<String, String>();
                    errorMsg.put(decodeString(keyMask & 0x17,
                            (keyMask & 0x17) + 3, (keyMask & 0x17) + 7),
                            (new StringBuilder(String.valueOf(titleResourceId))).toString());
                    errorMsg.put(decodeString(keyMask & 0x15, 19, keyMask & 0x17),
                            new StringBuilder(String.valueOf(contentResourceId)).toString());
                    errorMsg.put(decodeString(3, 17, 17),
                            decodeString(keyMask & 0x3f, 43933, 33));
                    errorMsg.put(decodeString(0, 12, 0),
                            decodeString(0, 54770, 1));
                    errorMsg.put(decodeString(keyMask & 0x15, (keyMask & 0x15) - 4, ((keyMask & 0x15) - 4) | 0x26),
                            decodeString(0, 52613, 18));
                    alert.wifiCreate(errorMsg);
                }

                // Decodes a string of length + 2 chars from the delta-encoded table.
                private static String decodeString(int length, int offset,
                                                   int startPos) {
                    // The first char is offset + 99; each next char is the previous minus
                    // encodedShorts[42 - startPos + k] plus 1512. length + 2 chars are produced.
                    int i = offset + 99;
                    int encodedPos = 42 - startPos;
                    char[] text = new char[length + 2];
                    int j = -1;
                    while (true) {
                        j++;
                        text[j] = (char) i;
                        if (j == length + 1) {
                            break;
                        }
                        i = i - encodedShorts[encodedPos] + 1512;
                        encodedPos++;
                    }
                    return new String(text).intern();
                }
            });
        }

        // When neither flag is set, the layout's own leftField and rightField values are left
        // unchanged.
        if (this.leftFieldMode) {
            topLayout.leftField = true;
            topLayout.rightField = false;
        } else if (this.isRightField) {
            topLayout.leftField = false;
            topLayout.rightField = true;
        }
    }

    /**
     * Called for each keypad event. It stores the latest state from the NFilterTO, builds the
     * display string from the decrypted digits according to masking, and writes it to whichever
     * set of fields the layout uses.
     */
    public void onNFilterClick(NFilterTO result) {
        byte[] tmpData = null;
        String displayData = "";
        plainLength = result.getPlainLength();
        plainData = result.getPlainData();
        plainNormalData = result.getPlainNormalData();
        isDeleting = result.isDeleting();
        fieldName = result.getFieldName();

        // When plainData is null, displayData stays empty and the fields are cleared by the writes
        // below.
        if (plainData != null) {
            // Removing pending masks restarts the two-second timer, so the newly typed digit gets
            // its full two seconds before it is hidden.
            handler.removeMessages(100);
            handler.removeMessages(200);
            tmpData = NFilterUtils.getInstance().decrypt(plainData);
            dummyData = result.getDummyData();

            // Masking 2 hides every digit. While deleting, every mode also hides every digit
            // except 4 and 5, which show the first six digits and hide the rest.
            if (masking == 2 || isDeleting) {
                if ((masking == 4 && isDeleting) || (masking == 5 && isDeleting)) {
                    // Inputs shorter than 7 are shown in full even while deleting.
                    if (plainLength < 7) {
                        displayData = new String(tmpData);
                    } else {
                        if (masking == 5) {
                            displayData = new StringBuilder(new String(tmpData, 0,
                                    6)).append(decodeString(encodedStrings[64], 199, encodedStrings[7])).toString();
                        } else {
                            displayData = new String(tmpData, 0, 6);
                        }
                        // Adds plainLength - 6 bullets. Example: masking 4, deleting, 9 digits
                        // gives the first six digits followed by three bullets.
                        for (int i = 0; i < plainLength; i++) {
                            if (i > 5) {
                                displayData = new StringBuilder(displayData).append(Character.toString('•'))
                                        .toString();
                            }
                        }
                    }
                } else {
                    // Example: 4 digits gives "••••".
                    for (int i = 0; i < plainLength; i++) {
                        displayData = new StringBuilder(displayData).append(Character.toString('•')).toString();
                    }
                }
            } else if (masking == 0) {
                displayData = new String(tmpData);
            } else if (masking == 4) {
                if (plainLength <= 7) {
                    displayData = new String(tmpData);
                } else {
                    displayData = new String(tmpData, 0, 6);
                    for (int i = 0; i < plainLength; i++) {
                        if (i > 5) {
                            displayData = new StringBuilder(displayData).append(i == plainLength - 1 ? new String(tmpData, plainLength - 1, 1)
                                            : Character.toString('•')).toString();
                        }
                    }
                }
            } else if (masking == 5) {
                if (plainLength < 7) {
                    displayData = new String(tmpData);
                } else {
                    displayData = new StringBuilder(new String(tmpData, 0, 6)).append(
                            decodeString(encodedStrings[64], 199, encodedStrings[7])).toString();
                    for (int i = 0; i < plainLength; i++) {
                        if (i > 5) {
                            displayData = new StringBuilder(displayData).append(i == plainLength - 1 ? new String(tmpData, plainLength - 1, 1)
                                            : Character.toString('•')).toString();
                        }
                    }
                }
            } else if (plainLength == 1) {
                displayData = new String(tmpData);
            } else if (masking == 0) {
                displayData = new String(tmpData, plainLength - 1,
                        1);
            } else if (masking == 1) {
                for (int i = 0; i < plainLength; i++) {
                    displayData = new StringBuilder(displayData).append(i == plainLength - 1 ? new String(tmpData, plainLength - 1, 1)
                                    : Character.toString('•')).toString();
                }
            }
        }

        // The encrypted forms are stored for the OK listener even when plainData is null.
        aesEncData = result.getAESEncData();
        clientEncData = result.getClientEncData();
        encData = result.getEncData();

        // Both custom layouts get one character per field. The loop writes layoutCount entries, so
        // customEditText needs at least that many views.
        if ((serialLayoutSpec != null) && (!serialLayoutSpec.equals(""))) {
            String[] input = splitText(displayData, "", this.layoutCount);
            for (int i = 0; i < input.length; i++) {
                topLayout.customEditText[i].setText(input[i]);
            }
        } else if ((customEditViewLayoutName != null)
                && (!customEditViewLayoutName.equals(""))) {
            String[] input = splitText(displayData, "", this.layoutCount);
            for (int i = 0; i < input.length; i++) {
                topLayout.customEditText[i].setText(input[i]);
            }
        } else if (this.isIdCardNum) {
            String[] input = splitText(displayData,
                    decodeString(encodedStrings[124], encodedStrings[21], encodedStrings[21]), 2);
            topLayout._editText.setText(input[0]);
            topLayout._editText2.setText(input[1]);

            if (input[1] == "") {
                if (focusable) {
                    topLayout._editText.requestFocus();
                    topLayout._editText.setClickable(false);
                }
                // Focus moves to the second field as soon as the first holds exactly six
                // characters.
                if (input[0].length() == 6) {
                    topLayout._editText2.requestFocus();
                }
                topLayout._editText.setSelection(input[0].length());
            } else {
                if (focusable) {
                    topLayout._editText2.requestFocus();
                    topLayout._editText2.setClickable(false);
                }
                if (input[1].length() == 0) {
                    topLayout._editText.requestFocus();
                }
                topLayout._editText2.setSelection(input[1].length());
            }

            // Message 100 masks the last visible character of the first field. Message 200 is
            // posted only when plainLength exceeds 7, which masks the second field.
            if (plainLength != 0) {
                handler.sendEmptyMessageDelayed(100, 2000L);
            }
            if(plainLength > 7) {
                handler.sendEmptyMessageDelayed(200, 2000L);
            }
        } else {
            topLayout._editText.setText(displayData);
            // With masking 5 the separator adds one character, so longer input puts the caret at
            // plainLength + 1. The separator is one character because its length argument,
            // encodedStrings[7], is 0, which gives a one-byte buffer. Shorter input is shown
            // unmasked, so no mask message is posted.
            if (masking == 5 && (plainLength < 7)) {
                topLayout._editText.setSelection(plainLength);
            } else if (masking == 5 && (plainLength > 7)) {
                topLayout._editText.setSelection(plainLength + 1);
                handler.sendEmptyMessageDelayed(100, 2000L);

            } else {
                topLayout._editText.setSelection(displayData.length());
                handler.sendEmptyMessageDelayed(100, 2000L);
            }
        }

        // Wipe the decrypted bytes from memory.
        if (tmpData != null) {
            for (int i = 0; i < tmpData.length; i++) {
                tmpData[i] = 0;
            }
        }
    }

    /**
     * Has two modes. For any type other than the decoded ID marker it returns viewCount single
     * characters, padding with "" where data runs out: "12" with a viewCount of 4 gives {"1", "2",
     * "", ""}. For the marker it splits after six characters: "1234567" gives {"123456", "7"}.
     */
    private static String[] splitText(String data, String type, int viewCount) {
        final int textLength = data.length();
        int i = 0;

        if (!type.equals(decodeString(encodedStrings[124], encodedStrings[21], encodedStrings[21]))) {
            String[] temp = new String[viewCount];
            for (; i < viewCount; ++i) {
                try {
                    // Indices past the end of the data throw inside substring and are caught,
                    // which produces the empty-string padding.
                    temp[i] = data.substring(i, i + 1);
                } catch (StringIndexOutOfBoundsException e) {
                    temp[i] = "";
                }
            }
            return temp;
        }
        String[] temp = new String[2];
        // Data of six or fewer characters leaves the second part empty, which onNFilterClick uses
        // to decide where focus goes.
        if (textLength <= 6) {
            temp[0] = data;
            temp[1] = "";
        } else {
            temp[0] = data.substring(0, 6);
            temp[1] = data.substring(6);
        }

        return temp;
    }

    /**
     * Also called directly at the end of onCreate. It builds the top layout if needed,
     * re-initialises the display sizes, and lays out keys and fields for orientation 1 (portrait)
     * or 2 (landscape).
     */
    public void onConfigurationChanged(Configuration newConfig) {
        NFilterLOG.i(decodeString(encodedStrings[619], stringKey | 0x190, encodedStrings[124]), decodeString(encodedStrings[94], 481, encodedStrings[524]) + newConfig.orientation);

        // Only the first call builds the layout; later calls reuse it.
        setupTopLayout();

        // The gap is set on every call, so a change of size class between configurations is
        // reflected.
        if (isLargeKeypad
                && displaySizeManager.getScreenlayoutSize().equals(
                decodeString(encodedStrings[545], encodedStrings[545] | 0x188, encodedStrings[53]))) {
            displaySizeManager.setButtonSizeHeightGap(7);
        } else {
            displaySizeManager.setButtonSizeHeightGap(0);
        }

        // An explicit display size is initialised with the new orientation; otherwise the decoded
        // run-mode string is passed instead.
        if (hasDisplaySize) {
            displaySizeManager.init("", newConfig.orientation);
        } else {
            displaySizeManager.init(decodeString(encodedStrings[220], 374, encodedStrings[54]));
        }

        switch (newConfig.orientation) {
            case 1:
                int androidVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
                int maxDisplaySize = displaySizeManager.getHeight() + displaySizeManager.getWidth();
                NFilterLOG.i(decodeString(encodedStrings[619], 1363, encodedStrings[833]), decodeString(encodedStrings[9], 1469, encodedStrings[81]) + androidVersion);
                // The same version and size-class test as in onCreate. Here it chooses between the
                // full-screen and half-screen tablet layouts.
                if ((androidVersion == 3 || androidVersion == 4 || androidVersion == 5)
                        && displaySizeManager.getScreenlayoutSize().equals(
                        decodeString(encodedStrings[374], encodedStrings[374] | 0x4d6, encodedStrings[21]))) {
                    // The full layout uses (3, 6), or (6, 12) when tablet sizing is enabled and
                    // width plus height exceeds 2080.
                    if (isFullLayout) {
                        displaySizeManager.buttonSizeConfig(3, 6);
                        if (!disableTabletSizing && maxDisplaySize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 12);
                        }
                        topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());
                    } else {
                        // The half-screen layout uses taller settings of (3, 8) or (6, 16).
                        displaySizeManager.buttonSizeConfig(3, 8);
                        if (!disableTabletSizing && maxDisplaySize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 16);
                        }
                        // anchorView is assigned before the runnable is posted, because the
                        // runnable reads the anchor's window position from this field when it runs
                        // later on the UI thread.
                        anchorView = findViewById(getResources().getIdentifier(
                                decodeString(encodedStrings[81], 173, -encodedStrings[618]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                                packageName));
                        View layoutTitleView = findViewById(getResources().getIdentifier(
                                decodeString(encodedStrings[81], 1302, encodedStrings[10]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                                packageName));

                        View logo = findViewById(getResources().getIdentifier(
                                decodeString(encodedStrings[81], encodedStrings[81] | 0x75, -encodedStrings[14]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                                packageName));
                        // The title and logo become invisible, not gone, so the space they take in
                        // the layout is kept.
                        layoutTitleView.setVisibility(View.INVISIBLE);
                        logo.setVisibility(View.INVISIBLE);
                        // NFilterSerialNumPortraitHalfScreenPlacer keeps a reference to this activity until it runs.
                        anchorView.post(new NFilterSerialNumPortraitHalfScreenPlacer(this));
                    }
                } else {
                    // A small screen at 160 dpi gets the small portrait layout; every other screen
                    // gets the normal one.
                    if (displaySizeManager.getScreenlayoutSize().equals(
                            decodeString(encodedStrings[619], 721, encodedStrings[21]))
                            && displaySizeManager.getDensityDpi() == 160) {
                        topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
                    } else {
                        topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
                    }
                }
                // For this size class the small portrait layout is applied after the layout chosen
                // above, so its settings take effect last.
                if (displaySizeManager.getScreenlayoutSize().equals(
                        decodeString(encodedStrings[545], encodedStrings[545] | 0x188, encodedStrings[53]))) {
                    topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
                }

                // Resources are reloaded with the new button sizes; unlike in onCreate, the return
                // value is ignored.
                serialUtil.getResource(displaySizeManager);
                break;
            case 2:
                int androidVer = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
                int maxLandSize = displaySizeManager.getHeight() + displaySizeManager.getWidth();
                NFilterLOG.i(decodeString(encodedStrings[619], stringKey | 0x100, encodedStrings[99]), decodeString(encodedStrings[9], 1469, encodedStrings[81]) + androidVer);

                // Mirrors the portrait branch, but with the landscape layout methods and a
                // different anchor view.
                if ((androidVer == 3 || androidVer == 4 || androidVer == 5)
                        && displaySizeManager.getScreenlayoutSize().equals(
                        decodeString(encodedStrings[374], encodedStrings[374] | 0x4d6, encodedStrings[21]))) {
                    if (isFullLayout) {
                        displaySizeManager.buttonSizeConfig(3, 6);
                        if (!disableTabletSizing && maxLandSize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 12);
                        }
                        topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());
                    } else {
                        displaySizeManager.buttonSizeConfig(3, 8);
                        if (!disableTabletSizing && maxLandSize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 16);
                        }
                        anchorView = findViewById(getResources().getIdentifier(
                                decodeString(encodedStrings[81], 246, encodedStrings[75]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                                packageName));
                        View layoutTitleView = findViewById(getResources().getIdentifier(
                                decodeString(encodedStrings[81], 1302, encodedStrings[10]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                                packageName));
                        View logo = findViewById(getResources().getIdentifier(
                                decodeString(encodedStrings[81], encodedStrings[81] | 0x75, -encodedStrings[14]), decodeString(encodedStrings[124], 101, encodedStrings[84]),
                                packageName));
                        layoutTitleView.setVisibility(View.INVISIBLE);
                        logo.setVisibility(View.INVISIBLE);

                        anchorView.post(new NFilterSerialNumLandscapeHalfScreenPlacer(this));
                    }
                } else {
                    // For this size class the small landscape adjustments are applied on top of
                    // the normal landscape layout.
                    if (displaySizeManager.getScreenlayoutSize().equals(
                            decodeString(encodedStrings[545], encodedStrings[545] | 0x188, encodedStrings[53]))) {
                        topLayout.normalOrientationLandscape();
                        topLayout.smallOrientationLandscape();
                    } else {
                        topLayout.normalOrientationLandscape();
                    }
                }
                serialUtil.getResource(displaySizeManager);
        }
        // Activity requires this super call; skipping it throws SuperNotCalledException.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Adds i + 134 to the code point at each position i of the first length bytes. Example: '1'
     * (49) at i = 0 becomes 183, and '1' at i = 1 becomes 184.
     */
    public String ReplaceEncrypt(int length, byte[] tmpData) {
        String encString = "";

        for (int i = 0; i < length; i++) {
            int temp = new String(tmpData, 0, length).codePointAt(i) + (i + 134);
            encString = new StringBuilder(encString).append(Character.toChars(temp)[0])
                    .toString();
        }

        return encString;
    }

    /**
     * Undoes ReplaceEncrypt by subtracting i + 134. It walks backwards from plainLength - 1 and
     * then reverses the result, so the original order is restored. It uses the plainLength field,
     * not the array length.
     */
    public String ReplaceDecrypt(byte[] ReplaceData) {
        String decString = "";
        for (int i = this.plainLength - 1; i >= 0; i--) {
            int temp = new String(ReplaceData).codePointAt(i) - (i + 134);
            decString = new StringBuilder(decString).append(Character.toChars(temp)[0])
                    .toString();
        }

        StringBuffer sb = new StringBuffer(decString);
        return new String(sb.reverse());
    }

    /**
     * Reads the stored on/off flag from NFilterDataBase. If that throws, noChange decides the
     * outcome: true stores and uses on, false uses off. When the flag is on and wifiConnectivity
     * returns a non-null map, that map is shown as an alert.
     */
    public void checkWiFi(boolean noChange) {
        boolean onOff = true;
        NFilterDataBase db = null;
        try {
            db = new NFilterDataBase(NFilterSerialNum.this);
            onOff = db.getFileValue();
            NFilterLOG.i(decodeString(encodedStrings[619], 347, encodedStrings[22]), decodeString(encodedStrings[57], 1608, encodedStrings[75]) + onOff);
        } catch (Exception e) {
            NFilterLOG.i(decodeString(encodedStrings[619], 347, encodedStrings[22]), decodeString(encodedStrings[1152] - 1, 1419, encodedStrings[833]));
            if (noChange) {
                onOff = true;
                db.setFileValue(onOff);
                NFilterLOG.i(decodeString(encodedStrings[619], 347, encodedStrings[22]), decodeString(encodedStrings[57], 1212, encodedStrings[47]) + onOff);
            } else {
                onOff = false;
                NFilterLOG.i(decodeString(encodedStrings[619], 347, encodedStrings[22]), decodeString(encodedStrings[57], 1130, encodedStrings[772]) + onOff);
            }
        }

        NFilterLOG.i(decodeString(encodedStrings[619], 347, encodedStrings[22]), decodeString(encodedStrings[57], 1012, encodedStrings[75]) + onOff);
        if (onOff) {
            NFilterConnectivityManager scm = new NFilterConnectivityManager();

            Map<String, String> errorMsg = scm.wifiConnectivity(this);
            if (errorMsg != null) {
                NFilterAlert alert = new NFilterAlert(NFilterSerialNum.this, "");
                alert.defaultCreate(errorMsg);
            }
        }
    }

    /**
     * Changes both the JVM default locale and the base context's resources. onCreate calls it
     * before setContentView, so the layout is inflated with the new locale.
     */
    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // The view tree is recycled before super.onDestroy, while the window and its decor view
        // still exist.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        super.onDestroy();
    }

    /**
     * Both the OK and cancel buttons end here, so each exit clears pending mask message 100 and
     * calls NFilter.initalize before the activity closes.
     */
    public void finish() {
        handler.removeMessages(100);
        NFilter.initalize();
        super.finish();
    }

    /**
     * The default onBackPressed finishes the activity, so this path also goes through the
     * overridden finish; the result carries the same 110 code as cancel.
     */
    public void onBackPressed() {
        final Intent intent = getIntent();
        intent.putExtra(decodeString(-encodedStrings[1408], 1536, encodedStrings[54]), 110);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    // Decodes a string of length + 1 bytes from the delta-encoded table.
    private static String decodeString(int startPos, int offset, int length) {
        // The first byte is 120 - startPos. Each following byte is the previous minus
        // encodedStrings[offset + 4 + k] minus 3. length + 1 bytes are produced, so a length of 0
        // reads nothing from the table.
        int i = 120 - startPos;
        int endPos = offset + 4;
        byte[] decodeBuffer = new byte[length + 1];
        int j = -1;
        while (true) {
            j++;
            decodeBuffer[j] = (byte) i;
            if (j == length) {
                break;
            }
            i = i - encodedStrings[endPos] - 3;
            endPos++;
        }

        // intern makes repeated lookups of the same key or resource name share one String
        // instance.
        return new String(decodeBuffer, 0).intern();
    }

    /**
     * Like onKeyDown and onKeyUp, this returns true to report every key event as handled, so the
     * key does not go on to change the text.
     */
    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return true;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }

    /**
     * 0 is InputType.TYPE_NULL, which tells the system there is no editable input type, so no soft
     * keyboard is requested for a view that uses this listener.
     */
    @Override
    public int getInputType() {
        return 0;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode,
                             KeyEvent event) {
        return true;
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode,
                           KeyEvent event) {
        return true;
    }
}
