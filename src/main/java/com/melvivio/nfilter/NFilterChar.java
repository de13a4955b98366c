/*
 * Runs a full-screen secure character keypad as an Activity: it reads its whole setup from the
 * launching Intent, shows a layout with a top bar, edit field and keypad, and sends typed input
 * through the keypad helper. onCreate reads the extras into fields and a view settings object,
 * builds the keypad helper, picks button sizes for the screen, and then calls
 * onConfigurationChanged itself. That first call builds the top layout once; later rotations only
 * resize it and reload keypad resources. Each key press arrives in onNFilterClick, which holds the
 * latest plain, encrypted and dummy data in fields and shows a masked echo. A handler message then
 * re-masks that echo.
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

import java.util.Locale;
import java.util.Map;

/**
 * Besides being the Activity, it acts as the keypad's click callback and as a KeyListener that
 * takes in every hardware key event.
 */
public class NFilterChar extends Activity implements KeyListener, NFilterOnClickListener {
	
	/**
     * 화면 비율 조절 관련
     */
    DisplaySizeManager displaySizeManager = null;
    /**
     * Header text for the top layout, copied into it only when that layout is first built; fixNull
     * turns a missing extra into an empty string.
     */
    private String title = "";
    private String description = "";
    
    Intent intent = null;
    String packageName = ""; // 패키지명
    private NFilterCharUtil keypadUtil = null; // Keypad 사용 클래스
    /**
     * When true on large screens for release versions 3 to 5, the full-screen keypad layout is
     * used. When false, the keypad is placed as a half screen after layout.
     */
    private boolean fullScreenEnabled = true;
    /**
     * Copied into the view settings object; it chooses between plain and encrypted input for the
     * keypad helper.
     */
    boolean plainDataMode = false;
    private boolean customDisplay = false;
    /**
     * Set from an Intent extra. When true, onCreate runs the WiFi check and the first
     * configuration pass shows a WiFi icon that can be clicked.
     */
    private boolean checkWifi = false;	// wifi 체크 여부
    boolean rootingCheck = false;  // rooting여부
    private boolean deleting = false;
    /**
     * Intent Values
     */
    private String bgColor = null;
    private String descColor = null;
    private String bgKeyPadColor = null;
	private String descSecond = "";
	private String descSecondColor = null;
	private int descSecondSize = 0;
	private String customLogoInfo = null;
	private boolean customLogoLayout = false;
    /**
     * Echo masking mode used by onNFilterClick. 2 masks every character, 0 shows the decrypted
     * text, and any other value (1 by default) shows only the last character.
     */
    private int masking = 1;
    private int descSize = 0;
    private int editViewSize = 0;
    private int editViewHeight = 0;
    /**
     * Defaults to 3 both here and as the Intent default; it is handed to the top layout unchanged.
     */
    private int gravity = 3;
    String extraString = ""; 
    private boolean useWifi = false;
    private boolean replaceMarkers = false;
	private boolean okCancelChange = false;
	private boolean dynamicLogoLayout = false;
	private Bitmap logoBitmap = null;
	private String localeName = null;
	private boolean useDisplaySize = false;
	private int displayWidth = 0;
	private int displayHeight = 0;
	
	private boolean useLocale = false;
	private String okButtonParam = null;
	private String cancelButtonParam = null;
	private String editTextParam = null;
	private int maxKeyPadHeight = 0;
	private int marginHeight = 0;
	private boolean noPadding = false;
	private boolean focusable = false;
	private String fontPath = "";
	private int keyPadWidth = 0;
	private int keyPadLeftMargin = 0;
	private int keyPadRightMargin = 0;
	/**
	 * This initial value is always replaced in onCreate, where the Intent default is 16. Any
	 * positive value is copied to the top layout.
	 */
	private int keypadGravity = 1;
	/**
	 * When false on large screens with width plus height over 2080 pixels, button sizes are
	 * doubled. For example, 1600 by 1200 gives 2800, which selects 22/16 in place of 11/8.
	 */
	private boolean autoScale = true;
	private boolean showPopup = true;
	private int charKeyPadButtonHeight = 0;
	
	/**
	 * Gets message 0x64 two seconds after each non-empty, masked echo. onNFilterClick and finish
	 * both remove any pending copy, so only the newest one fires.
	 */
	NFilterCharLastCharMaskHandler outerHandler = new NFilterCharLastCharMaskHandler(this);
    /**
     * Stays null until the first onConfigurationChanged call builds it. onNFilterClick uses its
     * edit text, so clicks must come after onCreate has finished.
     */
    NFilterCharTopLayout topLayout = null;
    
    String plainData = null; // 암호화 된 데이터

    String dummyData = null; // dummy data
    String encData = ""; //기관 키를 이용해 암호화 된 데이터
    /**
     * Length of the current input as reported by the last click. ReplaceDecrypt depends on it, so
     * it must match the bytes passed there.
     */
    int plainLength = 0; //데이터의 길이
    byte[] fieldNameBytes = null; //fieldname을 byte로 저장

   
    String plainNormalData = null; //평문 여부를 확인하는 데이터
    String aesEncData = null; //AES를 이용해 암호화 된 데이터
    String clientEncData = null;
    /**
     * The keypad container that is hidden and then placed by a posted runnable in half-screen
     * mode. It stays null in the other layouts.
     */
    View keyPadView = null;
    
    
 	/**
 	 * Mixed into some decode arguments by OR, AND or subtraction. Changing it changes which
 	 * strings those calls rebuild.
 	 */
 	private static int seed = 229;
 	/**
 	 * Shared table read by decode, both as offsets and as length values passed to it. Editing any
 	 * entry changes every string rebuilt after that position.
 	 */
 	private final static byte[] encodedBytes = {116, -64, -35, 116, 5, 4, -7, -8, 4, -20, 16, -15, 3, -23, 6, 12, -6, 2, -20, 12,
            -20, 10, -12, -9, 8, -4, 0, -17, 35, -42, 5, 8, -6, -16, -21, -1, -4, 2, -1, 30, -38, 5, 27, -40, 5, -12,
            76, -29, -3, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 5, 4, -10, -18, 4, 12, -24, 2,
            -4, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -29, -21, -1, -4,
            2, -1, -1, 3, -23, 6, 12, -6, -6, -14, 14, -24, 10, -14, -8, 1, 8, -11, -8, 39, -32, -22, 16, 4, -12, -4,
            -4, -4, -4, -4, -4, -4, -4, 6, 5, 4, -7, -8, 4, -20, 16, -24, 2, -4, 14, -20, 12, -20, 10, -12, -9, 18, -16,
            8, -27, 7, -9, -2, 9, -20, 8, -5, -8, 35, -32, -7, -1, -4, -15, 2, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18,
            10, -3, -12, 31, -24, -20, 8, -1, 15, -19, -18, 10, -3, -12, -8, -4, 28, -20, -6, -3, -8, -8, 4, -4, -17,
            13, 13, -21, -1, -15, -2, 7, -12, 9, -21, -1, 15, -4, -13, 4, 5, 4, -7, -8, 4, -20, 16, -18, 6, -18, -6, 5,
            -6, 4, 9, -23, 11, -18, -3, 8, -8, 4, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -70, -8, 0, -1, -11,
            17, -21, 32, -38, 62, -4, 8, -4, 0, -17, 45, -46, -9, 16, -13, 4, 14, -16, -18, -4, -17, 13, 13, -21, -1,
            -15, -2, 7, 30, -47, 0, -6, -6, 79, -29, -3, 23, 11, 0, -6, 33, -44, 10, -4, -13, 4, -2, 5, -38, -6, -11,
            12, -16, 44, -40, 4, -20, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27,
            1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, -21, -1, -4, 2, -1, 19, -21, 2, -19, 9, -6, 9, -1, -14, 4,
            29, -44, 10, -4, -13, 4, -5, -20, 8, -16, 10, -14, -8, -10, -2, 6, -23, 19, -15, -1, 8, 25, -50, 6, -3, -10,
            13, -18, 10, -3, -12, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 26, -34, 8, -6, 3, 9, -14, -3, -4, -4, 2,
            -23, 6, -11, -4, -8, 81, -73, -12, -9, 4, 7, 65, -79, 8, -27, 7, -9, -2, 40, 2, 8, -20, 8, -1, -21, -1, -4,
            2, -1, 38, -40, -13, 0, 1, 8, -27, -21, -1, -4, 2, -1, -2, -6, 5, -11, 5, -6, -6, -11, 12, -16, 16, -7, -8,
            4, -20, 16, -16, 8, -27, 7, -9, -2, -8, 33, -47, 0, -6, -6, 79, -29, -3, 23, -18, 12, -74, -14, 14, -24, 10,
            -14, -8, 86, -33, -3, -3, 27, 9, -26, 42, -29, -23, 38, -20, -6, 25, -32, -7, -1, -4, -15, 9, -21, 5, -1,
            -8, 4, 8, -14, 5, 4, 66, -29, -7, 1, 1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, 5, -38,
            -6, -11, 12, -16, 44, -40, 4, -20, 79, -82, -6, 6, 1, -12, -9, 16, -22, 8, -9, -2, 27, -34, -6, -5, 16, -11,
            -14, -13, 44, -49, 0, 3, 2, -23, 85, -29, -4, -17, 13, 13, -25, -20, 18, 66, -33, -3, -3, 27, -4, -6, 2, 9,
            -14, -4, -17, 13, 29, -47, 0, -6, -6, 5, -6, -6, -11, 12, -16, 16, -8, -8, 5, -14, -6, 5, 5, -16, 8, -27, 7,
            -9, -2, -2, 40, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40, -40, 4, -16, 4, -1, -2, 65, -69, -6, -5,
            -5, -8, -21, -1, -4, 2, -1, 34, -32, -7, -1, -4, -15, 5, -38, -6, -11, 12, -16, 33, -42, 5, 74, -82, -2, 40,
            -50, 10, 1, -22, 12, 9, -21, 5, -1, -8, 4, 68, -33, -3, -3, -3, -3, -3, 27, 12, -6, 18, -36, -7, 8, -9, -2,
            9, -26, 41, -28, -12, 4, -16, 9, 69, -29, -21, -1, -4, 2, -1, -2, -6, 5, -11, 32, -24, -27, 7, -9, -2, -4,
            -17, 13, 13, -21, -1, -15, -2, 7, 30, -47, 0, -6, -6, 1, 37, -33, -16, 8, -5, -10, 38, -40, 4, -16, 4, -1,
            -21, 13, -9, -3, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -22, 11, 2, -19, 9, -4, -17, 13, 13, -25, -20,
            18, -4, -8, 81, -73, -12, -9, 4, 7, 65, -80, 9, -26, 41, -28, -12, 4, -16, 9, 69, -29, -8, 4, -20, 36, -29,
            -23, 38, -20, -6, 31, -54, -2, -3, 2, -2, 35, -32, -7, -1, -4, -15, -6, -6, 4, 12, -14, -14, -12, 13, 66,
            -21, -11, -3, -8, 25, -29, -23, 38, -20, -6, 30, -47, 0, -6, -6, -2, -8, -14, 29, -20, -22, 1, 33, -20, -20,
            14, -15, -18, 12, -72, -2, -8, -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, 81, -33, -3, -3, 27, -4, -17,
            13, 13, -21, -1, -15, -2, 7, 14, -25, -20, 18, 5, 4, -8, -8, 5, -14, -6, 5, 5, -22, 0, -3, -8, -6, -6, 4,
            12, -14, -14, -12, 13, 66, -11, 4, -2, -76, -13, 25, -21, 32, -38, 61, 6, -29, -3, -21, -1, -4, 2, -1, -1,
            3, -23, 6, 12, -6, -17, 6, -1, -4, -15, 4, 9, -20, 8, -5, -8, -37, -16, -5, 38, -29, -23, 6, 12, -6, -2, -8,
            -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18,
            -5, -14, -7, 8, -9, -2, 75, -81, -10, 6, -3, -2, -8, -14, 29, -20, -22, 1, 33, -20, -20, 14, -15, 74, -33,
            27, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11, -68, -13, 25, -21, 32, -38, 61, 6, -29, -3, 8, -10, -11, 4,
            -2, -4, -8, 2, 10, -15, 5, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -11, 4, -4, -17, 4, 9, -20, 8, -5, -8,
            -7, 1, 81, -29, -3, 23, 9, 8, -20, 8, -1, -4, -17, 13, -21, -1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, 35,
            -25, -20, 18, -4, -17, 13, 29, -47, 0, -6, -6, 79, -29, -3, 23, -56, 8, 10, -15, 1, 3, 29, -53, -1, -4, 2,
            -1, 30, -38, 5, -11, 32, -24, -27, 7, -9, -2, -3, -53, 37, -38, -6, -11, 12, -16, 43, -32, -22, 16, 28, -34,
            -21, 11, 66, -40, -54, 18, -5, -14, -7, 8, -9, -2, 45, -3, -3, -3, -3, -3, -3, -3, -4, -17, 13, -6, -12, -2,
            -9, -6, 9, -1, -14, 4, 8, -14, 5, 4, 14, -16, -4, 7, -9, -2, 75, -33, -3, -3, -13, 45, -53, -1, -4, 2, -1,
            30, -38, 5, -11, 32, -24, -27, 7, -9, -2, 81, -29, -12, 9, -21, -1, 80, -76, -13, 80, -29, 23, 11, -16, -7,
            14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 33, 0, 3, 1, 8, -11, -8, 29, -36, -6, 2, 9, -14, 37,
            -32, -22, 16, -8, 33, -47, 0, -6, -6, 11, -16, -7, 14, -16, 23, 8, -2, -7, -40, 16, -13, 0, 3, -11, 29, -29,
            -23, 86, -29, 23, -1, -16, 8, -5, -10, 4, -2, -3, 23, -86, 11, -18, 46, -47, -2, -9, 12, -12, -9, 27, -22,
            1, -21, 76, 5, -79, 8, -27, 7, -9, -2, 40, 2, 33, -12, 6, -29, -3, 5, 4, -7, -8, 4, -20, 16, -5, -5, -20, 8,
            -16, 10, -14, -8, -6, -6, 4, 12, -14, -14, -12, 13, 66, -20, -12, -3, 9, -21, 5, -1, -8, 4, 68, -29, -3, 23,
            11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 86, -29, 23, -2, -8, -14, 27, -22, 1, -21,
            33, -25, -20, 18, -2, 40, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40, -40, 4, -16, 4, -1, -2, 65,
            -72, -12, 7, -18, 4, 8, -20, 8, -9, -2, 41, -34, -20, 8, -27, 7, -9, -2, 40, 2, 33, -29, -3, 11, -18, 36,
            -23, -21, 5, -1, -8, 4, -13, 15, -16, -14, 18, -4, -12, -8, 7, -14, -8, 8, -27, 7, -9, -2, 5, -38, -6, -11,
            12, -16, 44, -40, 4, -20, 79, -82, -2, 40, -50, 10, 1, -22, 12, 3, -23, 9, -5, 8, -4, -1, -16, 8, -5, -10,
            39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, -13, 25, -21, 0, -6, 5, 23, -38, 5, -11, -14, 14, -24, 10,
            -14, -8, -49, 0, 3, 2, 9, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -50, -34, 40, -50, 10, 1, -22, 12,
            5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -82, -2, 23, -30, -4, 23, -22, 1, -21, 76, -4, -5, 2, -3, -2,
            -6, -5, -2, 47, -48, -14, 50, -36, -12, -8, 7, -14, -8, -13, 40, -42, -2, 6, -23, 19, -15, -1, 8, 25, -50,
            6, -3, -10, 13, -18, 10, -3, -12, 75, -29, -3, 23, -8, 25, -29, -23, 38, -20, -6, 30, -47, 0, -6, -6, 79,
            -29, -3, 23};
    /**
     * The order of steps matters. The locale must be applied and the title feature dropped before
     * setContentView, and every extra must be read before the view settings object, keypad helper
     * and top layout are built from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // The locale name and the flag that applies it are read before the content view is
        // inflated, so the resources load with the requested locale.
        localeName = intent.getStringExtra(decode(encodedBytes[4], encodedBytes[4] | 0x2038, 425));
        useLocale = intent.getBooleanExtra(decode(encodedBytes[49], 8253, 1239), false);
        if(useLocale)
        {
        	setLocale(localeName);
        }
        // Window feature 1 removes the title bar. Android accepts this only before setContentView.
        requestWindowFeature(1 /*Window.FEATURE_NO_TITLE*/);
        
        try {
            // The package name is needed to look up layout and view ids by name with
            // getIdentifier, since this code uses no generated R class.
            packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
    		if (packageName.equals("") && packageName.equals(null)) {
                NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[380], encodedBytes[380] | 0x2042, 622));
    		}
        } catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(-encodedBytes[73], 8283, 1520) + e);
        }
        
        // Looks up the layout resource by name in the host package; getIdentifier returns 0 when
        // no such layout exists.
        int layout_id = getResources().getIdentifier(decode(encodedBytes[86], encodedBytes[86] | 0x2029, 1137), decode(encodedBytes[4], encodedBytes[4] | 0x2038, 149), packageName);
        if (layout_id == 0) {
        	NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[256], encodedBytes[256] | 0x202a, 1179));
        }
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[21], 8253, 179) + layout_id);

        // Runs even when the id is 0, which is only logged above.
        setContentView(layout_id);
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[54], 8303, 311));
        // The server key bytes and server XML key string are read here but only handed to the
        // settings object further down.
        byte[] regKey = intent.getByteArrayExtra(decode(encodedBytes[186], 8246, 1544));
        String servXmlPubKey = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[86], encodedBytes[86] | 0x2024, 377)));
        if (intent.getByteArrayExtra(decode(encodedBytes[186], 8246, 1544)) == null) {
        	NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[86], encodedBytes[86] | 0x2024, 243) + intent.getByteArrayExtra(decode(encodedBytes[186], 8246, 1544)));
        }
        if (intent.getStringExtra(decode(encodedBytes[86], encodedBytes[86] | 0x2024, 377)) == null) {
        	NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(-encodedBytes[34], 8246, 339) + intent.getStringExtra(decode(encodedBytes[86], encodedBytes[86] | 0x2024, 377)));
        }
        
        // Key pad option, keyboard type and field name go straight into the settings object
        // unchanged.
        int keyLength = intent.getIntExtra(decode(encodedBytes[24], encodedBytes[24] | 0x2031, 899), 0);
        int keyboardType = intent.getIntExtra(decode(encodedBytes[14], encodedBytes[14] | 0x2038, 125), 0);
        String fieldName = intent.getStringExtra(decode(encodedBytes[12], encodedBytes[12] | 0x2038, 554));
        // Both flags default to true. Together with the screen size they choose the button
        // configuration further down.
        boolean shiftNumberOnly = intent.getBooleanExtra(decode(encodedBytes[256], 8246, encodedBytes[704]), true);
        boolean keySound = intent.getBooleanExtra(decode(encodedBytes[380], 8246, 1425), true);
        boolean plainNormalDataOption = intent.getBooleanExtra(decode(encodedBytes[52], 8249, 359), false);
        useDisplaySize = intent.getBooleanExtra(decode(encodedBytes[10], 8262, 516), false);
        displayWidth = intent.getIntExtra(decode(encodedBytes[49], 8262, 942), 0);
        displayHeight = intent.getIntExtra(decode(encodedBytes[21], 8262, 1249), 0);

        customDisplay = intent.getBooleanExtra(decode(encodedBytes[15], 8262, 1158), false);
        customLogoLayout = intent.getBooleanExtra(decode(encodedBytes[186], 8262, 881), false);
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[349], 8256, 406) + customLogoLayout);
        //평문을 입력받을것인지 암호문(Default)를 입력받을것인지 분기.
        plainDataMode = intent.getBooleanExtra(decode(encodedBytes[24], encodedBytes[24] | 0x2031, 1480), false);
        
        title = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[5], encodedBytes[5] | 0x2031, 420)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[14], 8245, 1075) + title);
        //키패드 최상단 NFilter 키패드에 대한 Description. _tv_desc에 적용
        description = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[12], 8261, 519)));

        rootingCheck = intent.getBooleanExtra(decode(encodedBytes[4], encodedBytes[4] | 0x2060, encodedBytes[493] + 1), false); 
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[156], 8256, seed | 0x31a) + rootingCheck); 
        if (rootingCheck) {
    		DroidxRooting rooting = new DroidxRooting(this);
            rooting.rooting(true);
        }

        focusable = intent.getBooleanExtra(decode(encodedBytes[24], 8259, 1383), false);
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, -encodedBytes[552]), decode(encodedBytes[21], 8259, 387) + focusable);
        
        descSecond = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[156], 8261, 1392))); // 키패드 보안문구
        descSecondColor = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[52], 8261, 866))); // 키패드 보안문구 색상
        NFilterLOG.i(decode(encodedBytes[86], encodedBytes[86] | 0x2049, 931), decode(encodedBytes[86], 8261, 1318) + descSecondColor); // 키패드 보안문구 색상
        descSecondSize = intent.getIntExtra(decode(encodedBytes[203], 8261, 714), 0); // 키패드 보안문구 크기
        
        // The maximum input length arrives as a string. A blank value falls back to 18, and a
        // non-numeric one throws NumberFormatException from parseInt.
        String lengthValue = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[17], 8253, 1472))).trim();
        
		int maxLength;
		if (! lengthValue.equals("")) {
			maxLength = Integer.parseInt(lengthValue);
	        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[21], 8252, 891) + maxLength);
		}else{
			maxLength = 18;
	        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[76], 8251, 812) + maxLength);
		}
        
        // Defaults to true, so the full-screen layout is used unless the caller turns it off.
        fullScreenEnabled = intent.getBooleanExtra(decode(encodedBytes[86], 8257, 1221), true);
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(-encodedBytes[70], 8256, -encodedBytes[70]) + fullScreenEnabled);
        boolean shiftDoubleTap = intent.getBooleanExtra(decode(encodedBytes[203], 8246, 1331), false);
        useWifi = intent.getBooleanExtra(decode(encodedBytes[4], 8256, 103), false);
        checkWifi = intent.getBooleanExtra(decode(encodedBytes[21], 8242, 1300), false);
        // Runs before the view settings object exists. An alert from checkWiFi can therefore
        // appear while the keypad is still being set up.
        if (checkWifi) {
        	checkWiFi(useWifi);
        }
        //보안키패드 마스킹 설정
        String maskingValue = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[14], 8252, 1081)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[21], 8252, seed | 0x18) + maskingValue);
        // The masking mode also arrives as text. If it is empty, the field keeps its default of 1;
        // if it is not numeric, parseInt throws.
        if(! maskingValue.equals("")) {
        	masking = Integer.parseInt(maskingValue);
        }
        //키패드 단말 background color 지정
        bgColor = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[14], encodedBytes[14] | 0x2041, 345)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[21], 8263, 1119) + bgColor);
        //키패드 실제 버튼 background color 지정
        bgKeyPadColor = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[15], 8263, seed | 0x212)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[10], 8263, encodedBytes[26]) + bgKeyPadColor);
        //키패드 문구색상
        descColor = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[24], 8261, seed | 0x300)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[15], 8261, 500) + descColor);
        customLogoInfo =  StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[156], 8262, 1146)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[186], 8262, 1559) + customLogoInfo);
        descSize = intent.getIntExtra(decode(encodedBytes[83], 8261, 819), 0); // 키패드 description 크기
        editViewSize = intent.getIntExtra(decode(encodedBytes[49], 8260, seed - 4), 0); // editview 사이즈 설정(text size)
        editViewHeight = intent.getIntExtra(decode(encodedBytes[203], 8260, 635), 0); // editview 높이
        gravity = intent.getIntExtra(decode(encodedBytes[14], 8258, 93), 3);
        okCancelChange = intent.getBooleanExtra(decode(encodedBytes[203], 8250, 852), false); // ok버튼 cancel 버튼 inverse
        dynamicLogoLayout = intent.getBooleanExtra(decode(-encodedBytes[73], 8293, 488), false);
        // The logo bitmap is passed as a Parcelable extra and stored for the top layout; it may be
        // null.
        logoBitmap = (Bitmap)intent.getParcelableExtra(decode(encodedBytes[4], 8251, 98));
        extraString = StringMisc.fixNull(intent.getStringExtra(decode(encodedBytes[17], 8245, 1069)));
        NFilterLOG.i(decode(encodedBytes[349], encodedBytes[349] | 0x2048, 144), decode(encodedBytes[14], 8245, 530) + extraString);
        // This long is passed unchanged to the settings object as the function bar setting. The
        // default constant applies when the caller sends none.
        long navParam = intent.getLongExtra(decode(encodedBytes[21], 8259, 189), 2986451623921606016L);
        boolean shiftNumber = intent.getBooleanExtra(decode(encodedBytes[21], 8246, 1569), false);
        replaceMarkers = intent.getBooleanExtra(decode(encodedBytes[5], 8296, 839), false);
        okButtonParam = intent.getStringExtra(decode(encodedBytes[15], 8250, seed | 0x408));
        cancelButtonParam = intent.getStringExtra(decode(encodedBytes[10], 8262, 119));
        editTextParam = intent.getStringExtra(decode(encodedBytes[15], 8260, 747));
        maxKeyPadHeight = intent.getIntExtra(decode(encodedBytes[52], 8252, 1095), 0);
        marginHeight = intent.getIntExtra(decode(encodedBytes[49], 8252, 1437), 0);
		NFilterLOG.i(decode(encodedBytes[21], encodedBytes[21] | 0x2051, 1290), decode(encodedBytes[186], 8250, 1067) + okButtonParam);
		NFilterLOG.i(decode(encodedBytes[21], encodedBytes[21] | 0x2051, 1290), decode(encodedBytes[349], 8262, 1280) + cancelButtonParam);
		NFilterLOG.i(decode(encodedBytes[21], encodedBytes[21] | 0x2051, 1290), decode(encodedBytes[186], 8260, 597) + editTextParam);
		noPadding = intent.getBooleanExtra(decode(encodedBytes[24], encodedBytes[24] | 0x2033, 1400), false);
		// It may be null when the extra is missing. The first configuration pass checks for both
		// null and empty before using it.
		fontPath = intent.getStringExtra(decode(encodedBytes[83], 8261, 432)); 
		keyPadWidth = intent.getIntExtra(decode(encodedBytes[10], 8262, 835), 0);
		keyPadLeftMargin = intent.getIntExtra(decode(-encodedBytes[34], 8262, 551), 0);
		keyPadRightMargin = intent.getIntExtra(decode(-encodedBytes[73], 8262, 666), 0);
		// Unlike the field's initial value of 1, this read defaults to 16.
		keypadGravity = intent.getIntExtra(decode(encodedBytes[86], 8262, 1498), 16);
		charKeyPadButtonHeight = intent.getIntExtra(decode(-encodedBytes[34], 8262, 792), 0);
		autoScale = intent.getBooleanExtra(decode(encodedBytes[49], 8256, seed & 0x3b8), true);
		showPopup = intent.getBooleanExtra(decode(encodedBytes[24], 8246, 562), true);
    	boolean supportCertKeypad = intent.getBooleanExtra(decode(encodedBytes[156], 8294, 644), false);
        
        // Collects every keypad setting before NFilterCharUtil is created, which is why all the
        // extras are read first.
        NFilterViewTO viewTO = new NFilterViewTO();
        
        try {
	        if (regKey.length != 0 || regKey != null) {
	        	viewTO.setServerPublickKey(regKey); 
	        }
        } catch (final Exception e) { }
        
        try {
	        if (! servXmlPubKey.equals("") || servXmlPubKey != null) {
	        	viewTO.setServerXMLPublickKey(servXmlPubKey);
	        }
        } catch (final Exception e) { }
        
        // A missing field name is stored as an empty byte array, so the settings object always
        // holds a non-null array.
        if (fieldName != null) {
        	viewTO.setFieldName(fieldName.getBytes());
        } else {
        	viewTO.setFieldName("".getBytes());
        }
        
        viewTO.setPlainNormalData(plainNormalDataOption);
        viewTO.setPlainData(plainDataMode);
        viewTO.setMaxLength(maxLength);
        viewTO.setPadOption(keyLength);
        viewTO.setShiftDoubleTap(shiftDoubleTap);
        viewTO.setKeyMode(keyboardType);
        viewTO.setShiftNumber(shiftNumber);
        viewTO.setRunMode(decode(encodedBytes[83], 8264, 1228));
        
        //functionbar 지정
        viewTO.setFunctionBar(navParam);
        NFilterLOG.i(decode(encodedBytes[156], 8246, 169), decode(encodedBytes[52], 8252, 913) + masking);
        viewTO.setMasking(masking);

        viewTO.setOkButtonParam(okButtonParam);
        viewTO.setCancelButtonParam(cancelButtonParam);
        viewTO.setNoPadding(noPadding);
        viewTO.setShowPopup(showPopup);
        // 인증서 모듈 사용 option 
        viewTO.setSupportCertKeypad(supportCertKeypad);
        
        // 키패드 버튼 높이를 지정한다. 
        if (charKeyPadButtonHeight != 0) {
        	viewTO.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
        }
        if (maxKeyPadHeight != 0) { viewTO.setMaxKeyPadHeight(maxKeyPadHeight); }	
        if (marginHeight != 0) { viewTO.setMarginHeight(marginHeight); }
        
        // Only one of three size managers is used: an explicit display size, a custom keypad
        // width, or the device's own metrics.
        if (useDisplaySize) {
        	displaySizeManager = new DisplaySizeManager(this, useDisplaySize, displayWidth, displayHeight);
        } else {
        	if (keyPadWidth != 0) {
        		displaySizeManager = new DisplaySizeManager(this, keyPadWidth);
        	} else {
        		displaySizeManager = new DisplaySizeManager(this);
        	}
        }
        
        int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
        // Sum of height and width in pixels, compared with 2080 to decide whether to double the
        // button sizes.
        int displayWH = displaySizeManager.getHeight() + displaySizeManager.getWidth();
        
        // The first matching case wins. Release versions 3 to 5 with a particular layout size get
        // 11/8, one other layout size gets 11/4, and a third gets 11/6 with tooltips off only if
        // both flags are false. Otherwise 11/4 with button height 15 is used when shiftNumberOnly
        // is false, and 11/5 when it is true.
        if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
        		&& displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[4], 8273, 524))) {
    		displaySizeManager.buttonSizeConfig(11, 8);
    		if (!autoScale && displayWH > 2080) {
	  			displaySizeManager.buttonSizeConfig(22, 16);
    		}
        } else if (displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[5], encodedBytes[5] | 0x2052, 1189))) {
    		displaySizeManager.buttonSizeConfig(11, 4);
        } else if (!shiftNumberOnly && !keySound
        		&& displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[5], encodedBytes[5] | 0x2059, 1162))) {
    		displaySizeManager.buttonSizeConfig(11, 6);
			viewTO.setTooltip(false);
        } else if (!shiftNumberOnly) {
			viewTO.setButtonHeight(15);
    		displaySizeManager.buttonSizeConfig(11, 4);
		} else {
			displaySizeManager.buttonSizeConfig(11, 5);
		}
        
        keypadUtil = new NFilterCharUtil(this, packageName, viewTO);
        // If the helper cannot load its resources, setup stops here. No listeners are attached,
        // and the top layout is never built.
        if (! keypadUtil.getResource(displaySizeManager)) return;
        
        keypadUtil.nFilterAddListener();
        
        // This container is shown with a transparent background and is not clickable. One child
        // inside it is hidden with GONE.
        View layoutView = findViewById(getResources().getIdentifier(decode(encodedBytes[186], 8251, 280), decode(encodedBytes[113], 8256, 1426), packageName));
        layoutView.setVisibility(View.VISIBLE);
        layoutView.setBackgroundColor(Color.TRANSPARENT);
        layoutView.setClickable(false);
        layoutView.findViewById(getResources().getIdentifier(decode(encodedBytes[156], encodedBytes[156] | 0x2032, 1529), decode(encodedBytes[113], 8256, 1426), packageName))
                .setVisibility(View.GONE);
        
        // Called by hand so that the top layout is built and sized for the current orientation
        // without waiting for a real rotation.
        onConfigurationChanged(getResources().getConfiguration());
    }
    
    /**
     * Invalidates the decor view before the base resume so the window is redrawn each time the
     * Activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        getWindow().getDecorView().invalidate();
        super.onResume();
    }
    
    /**
     * Rebuilds a string of shift + 1 characters from encodedBytes. The first character is 8361 -
     * key. Each next character is the previous value minus encodedBytes[1592 - startIdx + k] minus
     * 3, where k counts from 1. The result is interned, so equal calls share one instance. A
     * negative shift throws NegativeArraySizeException, and an index outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int shift, int key, int startIdx) {
        int idx = 1592 - startIdx;
        int value = 8361 - key;
        byte[] encoded = encodedBytes;
        char[] decoded = new char[shift + 1];
        int index = 0;
        do {
            idx++;
            decoded[index] = (char) value;
            if (index == shift) {
                break;
            }
            index++;
            value = value - encoded[idx] - 3;
        } while (true);
        return new String(decoded).intern();
    }
    
	/**
	 * Returning 0 (InputType.TYPE_NULL) tells the view that no text input type applies, so no soft
	 * keyboard is requested through this listener.
	 */
	@Override
	public int getInputType() {
		return 0;
	}

	@Override
	public void clearMetaKeyState(View view, Editable text, int states) {
		
	}

	/**
	 * Returning true marks every key event as handled, so hardware keys never change the text;
	 * input comes only through onNFilterClick.
	 */
	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}
	
	/**
	 * Called by the keypad for each press. It stores the latest lengths and data in fields and
	 * writes a masked echo to the edit text. The decrypted buffer is then zeroed.
	 */
	@Override
    public void onNFilterClick(NFilterTO to) {
    	byte[] dummyValues = null;
    	String dummys = "";
    	
    	plainLength = to.getPlainLength();
		plainData = to.getPlainData();
		plainNormalData = to.getPlainNormalData();
		deleting = to.isDeleting();
		fieldNameBytes = to.getFieldName();
		
    	// With no plain data, the echo is one bullet (U+2022) for each character; no decryption
    	// takes place.
    	if (plainData == null) {
    		for (int i = 0; i < plainLength; i++) {
    			dummys += Character.toString((char) 0x2022);
    		}
    	} else {
			// A newer key press replaces the echo, so any pending delayed message for the last
			// echo is cancelled first.
			this.outerHandler.removeMessages(0x64);
			// The decrypted bytes are used only to build the visible echo and are cleared at the
			// end of this method.
			dummyValues = NFilterUtils.getInstance().decrypt(decode(encodedBytes[156], 8312, 1470), plainData);
			
    		dummyData = to.getDummyData();
    		// Deleting always masks fully, whatever the mode. For example, with length 3, the echo
    		// becomes three bullets.
    		if (masking == 2 || deleting) {
	    		for (int i = 0; i < plainLength; i++) {
	    			dummys += Character.toString((char) 0x2022);
	    		} 
    		} else if (masking == 0) {
    			// Mode 0 shows the whole decrypted text, for example "abc" for a three-character
    			// input.
    			dummys = new String(dummyValues);
    		} else {
    			// In the default mode a single character is shown as it is. A longer input shows
    			// bullets with the last character visible, so "abc" with plainLength 3 becomes two
    			// bullets followed by "c".
    			if(plainLength == 1) {
    				dummys = new String(dummyValues);
    			} else {
    				if(masking != 0) {
	    				for (int i = 0; i < plainLength; i++) {
	    					dummys += (i == plainLength - 1) ? (new String(dummyValues, plainLength - 1, 1)) : Character.toString((char) 0x2022);
	    				}
    				} else {
    					dummys += (new String(dummyValues, plainLength - 1, 1));
    				}
    			}
    		}
    	}
    	encData = to.getEncData();
    	aesEncData = to.getAESEncData();
    	clientEncData = to.getClientEncData();
		// When enabled, one rebuilt string in the echo is replaced by another before display.
		if (replaceMarkers) {
			dummys = dummys.replace(decode(encodedBytes[26], encodedBytes[26] | 0x204d, 1095), decode(encodedBytes[26], encodedBytes[26], encodedBytes[26] | 0x284));
		}
		// The cursor is placed after the last character. This requires the echo to be exactly
		// plainLength characters long, or setSelection throws.
		topLayout._editText.setText(dummys);
		topLayout._editText.setSelection(plainLength);
    	// The delayed message is scheduled only for a non-empty input with masking on; mode 0
    	// never gets one.
    	if (plainLength != 0) {
    		if (masking != 0)
    			this.outerHandler.sendEmptyMessageDelayed(0x64, 2000);
    	}
 	
    	// 복호화된 buf 초기화
    	if(dummyValues != null) {
    			// Overwrites the decrypted bytes with zeros so the plaintext does not stay in this
    			// array after the echo is built.
    			for(int i = 0; i < dummyValues.length; i++) {
    				dummyValues[i] = 0;
    			}
    	}
    }
    
    /**
     * Called once from onCreate and again by the system on rotation. The top layout is built only
     * on the first call. Every call reinitialises the size manager, applies the layout for the
     * current orientation, and reloads keypad resources.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	NFilterLOG.i(decode(encodedBytes[52], 8283, 1203), decode(encodedBytes[42], 8250, 969));
    	// Every top-layout setting must be assigned before init(). Optional values are copied only
    	// when present, so the top layout's own defaults stay in place otherwise.
    	if (this.topLayout == null) {
    		topLayout = new NFilterCharTopLayout(this, packageName);
    		topLayout.title = title;
        	NFilterLOG.i(decode(-encodedBytes[73], 8283, encodedBytes[260] + 1), decode(encodedBytes[15], 8261, 1014) + descSize + decode(-encodedBytes[34], 8329, 735) + editViewHeight + decode(encodedBytes[52], 8329, 1109) + gravity);
    		topLayout.descSize = descSize;
    		topLayout.editViewSize = editViewSize;
    		topLayout.editViewHeight = editViewHeight;
    		topLayout.gravity = gravity;
    		topLayout.isOkCancelChange = okCancelChange;
    		topLayout.isDynamicCustomLogoLayout = dynamicLogoLayout;
    		topLayout.nfLogo = logoBitmap;
    		topLayout.focusable = focusable;
    		topLayout.descSecond = descSecond;
        	topLayout.descSecondColor = descSecondColor;
        	if (descSecondSize != 0) {
        		topLayout.descSecondSize = descSecondSize;
        	} 
        	topLayout.isCustomDisplay = customDisplay;
        	topLayout.isCustomLogoLayout = customLogoLayout;
        	if (bgColor != null) {
        		topLayout.bgColor = bgColor;
        	}
        	if (bgKeyPadColor != null) {
        		topLayout.bgKeyPadColor = bgKeyPadColor;
        	}
        	if (descColor != null) {
        		topLayout.descColor = descColor;
        	}
        	// customLogoInfo was passed through fixNull, so it is never null here and only the
        	// empty check matters.
        	if (! customLogoInfo.equals("")) {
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
        	if (keyPadWidth > 0) {
        		topLayout.customKeypadWidth = keyPadWidth;
        	}
        	if (keyPadLeftMargin > 0) {
        		topLayout.customKeypadLeftMargin = keyPadLeftMargin;
        	}
        	if (keyPadRightMargin > 0) {
        		topLayout.customKeypadRightMargin = keyPadRightMargin;
        	}
        	if (keypadGravity > 0) {
        		topLayout.customKeypadGravity = keypadGravity;
        	}
    		// Builds the top layout from the values above. The views used next, such as the
    		// description, OK and Cancel buttons, are used only after this call.
    		topLayout.init(); 
    		
            // 설명 문구에 asset 폰트 적용
        	if (fontPath != null && ! fontPath.equals("")) {
        		// One fixed font name selects the system default typeface. Any other value is
        		// loaded as a font file from the app's assets, and a wrong path makes
        		// createFromAsset throw.
        		if (decode(encodedBytes[14], 8261, 1185).equalsIgnoreCase(fontPath)) {
        			topLayout._tv_desc.setTypeface(Typeface.DEFAULT);
        		} else {
                    Typeface typeFace = Typeface.createFromAsset(getAssets(), fontPath);
                    topLayout._tv_desc.setTypeface(typeFace);
        		}
            }
    		
    		topLayout._tv_desc.setText(description);
    		// OK and Cancel use separate listener classes that receive this Activity, so they can
    		// reach its stored data fields.
    		topLayout._ok_btn.setOnClickListener(new NFilterCharOkClickListener(this));
    		topLayout._cancel_btn.setOnClickListener(new NFilterCharCancelClickListener(this));
    		// The WiFi icon is shown only when the check was requested. Its listener gets the
    		// layout and view ids looked up here.
    		if (checkWifi) {
    			int wifiLayoutId = getResources().getIdentifier(decode(encodedBytes[76], 8251, 989), decode(encodedBytes[4], encodedBytes[4] | 0x2038, 149), packageName);
				int wifiViewId = getResources().getIdentifier(decode(encodedBytes[203], 8251, 701), decode(encodedBytes[113], 8256, 1426), packageName);
				
    			ImageView wifiImage = (ImageView)findViewById(getResources().getIdentifier(decode(-encodedBytes[73], 8251, 1375), decode(encodedBytes[113], 8256, 1426), packageName));
    			wifiImage.setVisibility(View.VISIBLE);
    			wifiImage.setOnClickListener(new NFilterCharWifiClickListener(this, wifiLayoutId, wifiViewId));
    		}
    	}
    	// With an explicit display size the manager is given the new orientation; otherwise it is
    	// initialised with the run-mode string that was given to the settings object.
    	if (useDisplaySize) {
    		displaySizeManager.init("", newConfig.orientation);
    	} else {
    		displaySizeManager.init(decode(encodedBytes[83], 8264, 1228));
    	}
    	
    	// Orientations other than portrait and landscape reach neither case, so the top layout is
    	// not resized and keypad resources are not reloaded.
    	switch (newConfig.orientation) {
    	
    	// 세로화면 전환시 적용되는 로직.
    	case Configuration.ORIENTATION_PORTRAIT:
    		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
    		NFilterLOG.i(decode(encodedBytes[61], 8283, 1052), decode(encodedBytes[21], 8243, 416) + releaseVersion);
    		
    		if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
    				&& displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[4], 8273, 524))) {
	    		// In full-screen mode the extra-large portrait layout is applied at once.
	    		// Otherwise the keypad and one other view stay hidden until the posted placer
	    		// runs.
	    		if (fullScreenEnabled) { // full keypad 리소스 적용
	    			topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());
	    		} else {
	        		findViewById(getResources().getIdentifier(decode(-encodedBytes[70], -encodedBytes[70] | 0x2023, 1461), decode(encodedBytes[113], 8256, 1426), packageName)).setVisibility(View.INVISIBLE);
	        		keyPadView = findViewById(getResources().getIdentifier(decode(encodedBytes[76], 8251, 1589), decode(encodedBytes[113], 8256, 1426), packageName));
	        		keyPadView.setVisibility(View.INVISIBLE);
	        		
	        		// Posting to the keypad view delays placement until after its next layout
	        		// pass, when its measured size is known.
	        		keyPadView.post(new NFilterCharPortraitHalfScreenPlacer(this));
	    		}
    		} else {
				// The small portrait layout applies only to one layout size at density 160; any
				// other screen uses the normal portrait layout.
				if (!displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[5], encodedBytes[5] | 0x2059, 1162))
						&& displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[4], 8283, 1002))
						&& displaySizeManager.getDensityDpi() == 160) {
					topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
				} else {
					topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
				}
    		}
    		// For this layout size the small portrait layout is applied on top of whatever was
    		// chosen above.
    		if (displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[5], encodedBytes[5] | 0x2052, 1189))) {
    			topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
    		}
    		// Keypad resources are reloaded with the new button sizes. The return value is ignored
    		// here, unlike in onCreate.
    		keypadUtil.getResource(displaySizeManager);
    		break;
    		
    	// 가로화면 전환시 적용되는 로직.	
    	case Configuration.ORIENTATION_LANDSCAPE:
    		
    		int releaseVersion1 = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
    		int displayWH1 = displaySizeManager.getHeight() + displaySizeManager.getWidth();
    		NFilterLOG.i(decode(encodedBytes[61], 8283, 1052), decode(encodedBytes[21], 8243, 416) + releaseVersion1);
    		// Landscape sets the button size again because onCreate configured it for the starting
    		// orientation. Full screen uses 11/8 and half screen uses 11/11, both doubled when
    		// autoScale is off and width plus height is over 2080.
    		if ((releaseVersion1 == 3 || releaseVersion1 == 4 || releaseVersion1 == 5)
    				&& displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[4], 8273, 524))) {
				if (fullScreenEnabled) {
	    			displaySizeManager.buttonSizeConfig(11, 8);
	    			if (!autoScale && displayWH1 > 2080) {
	        			displaySizeManager.buttonSizeConfig(22, 16);
    	    		}
	    			topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());
	    		} else {
	    			displaySizeManager.buttonSizeConfig(11, 11);
    	    		if (!autoScale && displayWH1 > 2080) {
	        			displaySizeManager.buttonSizeConfig(22, 22);
    	    		}
	    			findViewById(getResources().getIdentifier(decode(-encodedBytes[70], -encodedBytes[70] | 0x2023, 1461), decode(encodedBytes[113], 8256, 1426), packageName)).setVisibility(View.INVISIBLE);
    	    		
	    			keyPadView = findViewById(getResources().getIdentifier(decode(encodedBytes[76], 8251, 1589), decode(encodedBytes[113], 8256, 1426), packageName));
	    			keyPadView.setVisibility(View.INVISIBLE);
	    			
    	    		keyPadView.post(new NFilterCharLandscapeHalfScreenPlacer(this));
	    		}
    		} else {
    			// The normal landscape layout always applies. One layout size first sets buttons
    			// to 11/6, and another adds the small landscape adjustments.
    			if (displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[5], encodedBytes[5] | 0x2059, 1162))) {
    				displaySizeManager.buttonSizeConfig(11, 6);
    				topLayout.normalOrientationLandscape();
    			} else if (displaySizeManager.getScreenlayoutSize().equals(decode(encodedBytes[5], encodedBytes[5] | 0x2052, 1189))) {
    				topLayout.normalOrientationLandscape();
    				topLayout.smallOrientationLandscape();
    			} else { 
    				topLayout.normalOrientationLandscape();
    			}
    		}
    		keypadUtil.getResource(displaySizeManager);
    		break;
    	}
    	// The base class is called last, after this Activity's own layout changes are done.
    	super.onConfigurationChanged(newConfig);
    	NFilterLOG.i(decode(encodedBytes[52], 8283, 1203), decode(encodedBytes[380], 8250, 214));
    }
    
    
    /**
     * Recycles the view tree's resources, then drops references to helpers and the handler.
     * Nothing may use these fields after destruction.
     */
    @Override
    protected void onDestroy() {
    	
    	// Walks the whole decor view hierarchy so that bitmaps and drawables held by the keypad
    	// views are released.
    	RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    	// Keypad 사용으로 생성된 리소스 및 사용중인 리소스 
    	displaySizeManager = null;
    	topLayout = null;
    	keypadUtil = null;
    	outerHandler = null;
    	super.onDestroy();
    }
    
    /**
     * 
     * @param len 변환할 길이
     * @param byteData 원문 바이트
     * @return 위치이동 시킨 문자열.
     */
    public String ReplaceEncrypt(int len, byte[] byteData) {
    	// Shifts each character of the first len bytes by its position plus 134. For example, "ab"
    	// becomes the code points 97 + 134 = 231 and 98 + 135 = 233.
    	int tempInt = 0;
    	String tempString = "";
    	
    	// The bytes are decoded with the platform default charset. len must not exceed the
    	// resulting string length, or codePointAt throws.
    	String temp = new String(byteData, 0, len);
    	
    	for (int i=0; i<len; i++) {
    		// Character.toChars(...)[0] keeps only the first char, so values above U+FFFF would
    		// lose their low surrogate.
    		tempInt = (i + 134) + temp.codePointAt(i);
    		tempString += Character.toChars(tempInt)[0];
    	}
    	return tempString; 
    }
    
    /**
     * 
     * @param byteData 위치이동 된 바이트
     * @return 위치 원상복귀 된 문자열.
     */
    public String ReplaceDecrypt(byte[] byteData) {
    	// Undoes the position shift for the first plainLength characters. It uses the field rather
    	// than a parameter, so plainLength must match the encoded data.
    	int tempInt = 0;
    	String tempString = "";
    	// Goes from the last position to the first and subtracts i + 134. For example, code point
    	// 233 at i = 1 gives 98, and 231 at i = 0 gives 97.
    	for (int i=plainLength-1; i>=0; i--) {
    		tempInt = new String(byteData).codePointAt(i) - (i + 134);
    		tempString += Character.toChars(tempInt)[0];
    	}
    	// Characters were collected in reverse order, so the reversal restores the original order:
    	// "ba" becomes "ab".
    	StringBuffer StringReverse = new StringBuffer(tempString);
    	return new String(StringReverse.reverse());
    }
    
    /**
     * Reads a stored flag from the database. If reading fails, the flag follows httpsCheck, and
     * true is also written back. When the flag is true and the connectivity check returns a
     * non-null map, an alert is built from that map.
     */
    public void checkWiFi(boolean httpsCheck) {
    	NFilterDataBase database = null;
    	boolean webDataBase;
        try {
        	database = new NFilterDataBase(this);
        	webDataBase = database.getFileValue();
        	NFilterLOG.i(decode(-encodedBytes[73], 8283, 1353), decode(encodedBytes[15], 8259, 265) + webDataBase);
        } catch (Exception e) {
        	NFilterLOG.i(decode(-encodedBytes[73], 8283, 1353), decode(encodedBytes[656], 8301, 466));
        	// This fallback runs only when the database read throws; a successful read keeps the
        	// stored value whatever httpsCheck is.
        	if (httpsCheck) {
        		webDataBase = true;
        		database.setFileValue(true);
        		NFilterLOG.i(decode(-encodedBytes[73], 8283, 1353), decode(encodedBytes[76], 8259, 582) + webDataBase);
        	} else {
        		webDataBase = false;
        		NFilterLOG.i(decode(-encodedBytes[73], 8283, 1353), decode(-encodedBytes[73], 8259, 688) + webDataBase);
        	}
        }
		NFilterLOG.i(decode(-encodedBytes[73], 8283, 1353), decode(encodedBytes[15], 8259, 771) + webDataBase);
		if (webDataBase){
			NFilterConnectivityManager connectManager = new NFilterConnectivityManager();
			Map<String, String> connectJson = connectManager.wifiConnectivity(this);
			
			// A null map means there is nothing to warn about, so no alert is shown.
			if (connectJson != null) {
				NFilterAlert alert = new NFilterAlert(NFilterChar.this, "");
				alert.defaultCreate(connectJson);
			}
		}
    }
    
    /**
     * Changes the default locale for the whole process as well as this Activity's resources, so
     * later lookups in the app also use the new language.
     */
    public void setLocale(String lang) {    
	      Locale locale = new Locale(lang); 
	      // Locale.setDefault affects every later locale-dependent format and lookup in the
	      // process, not just this screen.
	      Locale.setDefault(locale); 
	      Configuration config = new Configuration(); 
	      config.locale = locale;        
	      getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
	}
    
    /**
     * Cancels the pending re-mask message before closing so the handler does not fire after the
     * Activity is gone. It then calls NFilter.initalize before the base finish.
     */
    @Override
	public void finish() {
    	// This line assumes outerHandler is still set; onDestroy sets it to null, so finish must
    	// not be called after destruction.
    	outerHandler.removeMessages(0x64);
    	NFilter.initalize();
		super.finish();
	}
    
	/**
	 * Back works like a cancel. The launching Intent is returned with RESULT_CANCELED and an int
	 * extra of 110.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		// The extra is added to the Intent that started this Activity, so every extra the caller
		// sent goes back along with it.
		intent.putExtra(decode(encodedBytes[83], 8294, 318), 110);
		setResult(Activity.RESULT_CANCELED, intent);
		super.onBackPressed();
	}
}
