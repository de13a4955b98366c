/*
 * Collects numeric input on an on-screen keypad inside an Activity and hands the typed data back
 * to the caller as result extras. onCreate reads the options from the launching Intent, sizes the
 * buttons through DisplaySizeManager, builds an NFilterViewTO and an NFilterNumUtil, and then
 * calls onConfigurationChanged. That call builds the top layout once through setupTopLayout and
 * lays it out for the current orientation. Each key press reaches onNFilterClick, which decrypts
 * the current value, builds a masked string, writes it into the edit fields and schedules handler
 * messages 100 and 200, which later hide the last visible digit. The OK, cancel and back paths set
 * the activity result and finish, and every literal key and resource name is rebuilt at run time
 * from the encoded tables by the decode helpers.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the keypad's click target through NFilterOnClickListener and as a KeyListener whose
 * methods report every key as handled without changing any text.
 */
public class NFilterNum extends Activity implements KeyListener, NFilterOnClickListener
{
	/* 인코딩된 문자열 테이블 (decodeString 으로 복원) */
	private static final byte[] STRINGS = {119, 51, 82, 44, 2, -12, -13, 21, 10, -4, 1, 20, -2, 6, -33, 22, 15, -5, -2, -30,
            33, 20, -11, 21, 1, 4, -2, 1, -30, 38, -5, -27, 40, -5, 12, -76, 29, 3, -5, 38, 6, 11, -12, 16, -33, 42, -5,
            -5, 38, 6, 11, -12, 16, -33, 10, -5, -11, 16, 7, -14, 16, -31, 40, -16, 13, 0, -3, 11, -29, 29, 23, 22, 15,
            -5, -20, 36, 8, -43, 44, 9, -4, -7, -28, 54, -18, 5, 14, 7, -8, 9, 2, -75, 29, 21, 1, 4, -2, 1, 1, -3, 23,
            -6, -12, 6, 6, 14, -14, 24, -10, 14, 8, -1, -8, 11, 8, -39, 32, 22, -16, -4, 12, -5, -4, 18, 10, -5, -11,
            24, -2, 4, -14, 20, -12, 20, -10, 12, 9, -18, 16, -8, 27, -7, 9, 2, -9, 20, -8, 5, 8, -35, 32, 7, 1, 4, 15,
            -2, 5, -2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -31, 24, 20, -8, 1, -15, 19, 18, -10, 3, 12, 8, 4, -28,
            20, 6, 3, 8, 8, -4, 4, 17, -13, -13, 21, 1, 15, 2, -7, 12, -9, 21, 1, -15, 4, 13, -4, -5, 38, 6, 11, -12,
            16, -33, 42, -5, -74, 70, 8, 0, 1, 11, -17, 21, -32, 38, -62, 4, 4, 17, -13, -13, 21, 1, 15, 2, -7, -30, 47,
            0, 6, 6, -79, 29, 3, -23, -11, 0, 6, -33, 44, -10, 4, 13, -4, 2, 1, 16, -8, 5, 10, -39, 54, 2, 3, -2, 2,
            -27, 20, 20, -14, 15, -74, 33, -27, -1, -38, 54, 2, 3, -2, 2, -27, 20, 20, -14, 15, 21, 1, 4, -2, 1, -19,
            21, -2, 19, -9, -5, 38, 6, 11, -12, 16, -33, 42, -5, -74, 82, 2, -23, 30, 4, -23, 22, -1, 21, -76, 4, 6, -9,
            1, 14, -4, -29, 44, -10, 4, 13, -4, 5, 20, -8, 16, -10, 14, 8, -5, -4, 10, 18, -4, -12, 18, 5, -14, 24, -2,
            4, 10, 2, -6, 23, -19, 15, 1, -8, -25, 50, -6, 3, 10, -13, 18, -10, 3, 12, -2, 23, -6, 11, -40, 40, -5, 12,
            -3, -9, 14, 3, 4, 4, -2, 23, -6, 11, 4, 8, -81, 73, 12, 9, -4, -7, -65, 79, -8, 27, -7, 9, 2, -40, -2, -8,
            20, -8, 1, 21, 1, 4, -2, 1, -38, 40, 13, 0, -1, -8, 27, 21, 1, 4, -2, 1, 2, 6, -5, 11, 2, -40, 47, 2, -5, 6,
            1, 17, 0, -14, 22, -8, 9, 2, -40, 40, -4, 16, -4, 1, 2, -57, 30, 47, 2, -5, 6, 1, 17, 0, -14, 22, -8, 9, 2,
            -75, 81, -6, 21, -49, 47, 2, -5, 6, 1, -59, -6, 29, 3, 8, -33, 47, 0, 6, 6, -79, 29, 3, -23, 18, -12, 74,
            14, -14, 24, -10, 14, 8, -86, 33, 3, 3, -27, -4, 4, 17, -43, 38, -1, 10, -5, 13, -33, 38, -6, 1, 5, 8, -10,
            14, -30, 29, 23, -38, 20, 6, -65, 33, 3, 3, 3, 3, 3, 3, -27, 10, -5, -26, 20, 6, -31, 34, 5, 11, -1, 14, 0,
            9, -4, -7, 13, -29, 37, -2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -31, 24, 20, -8, 1, -15, 19, 18, -10, 3,
            12, 8, -80, 29, 3, -9, 26, -42, 29, 23, -38, 20, 6, -25, 32, 7, 1, 4, 15, -9, 21, -5, 1, 8, -4, -8, 14, -5,
            -4, -66, 29, 7, -1, 10, -5, -31, 29, 23, -38, 20, 6, -31, 54, 2, 3, -2, 2, -35, 32, 7, 1, 4, 15, -1, -38,
            54, 2, 3, -2, 2, -27, 20, 20, -14, 15, -74, 33, -27, -5, 38, 6, 11, -12, 16, -44, 40, -4, 20, -79, 82, 6,
            -6, -1, 12, 9, -16, 22, -8, 9, 2, -27, 34, 6, 5, -16, 11, 14, 13, -44, 49, 0, -3, -2, 23, -85, 29, 4, 17,
            -13, -13, 25, 20, -18, -66, 33, 3, 3, -27, 4, 6, -2, -9, 14, 13, -29, 37, -2, 3, 2, 6, 5, 2, -47, 48, 14,
            -50, 36, 12, 8, -7, 14, 8, -86, 29, 3, 13, -29, 37, -2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -24, 29, -9,
            14, 3, -22, 19, 18, -10, 3, 12, 8, -80, 29, 3, 4, 17, -13, -29, 47, 0, 6, 6, -5, 6, 6, 11, -12, 16, -16, 8,
            8, -5, 14, 6, -5, -5, 16, -8, 27, -7, 9, 2, -5, 38, 6, 11, -12, 16, -33, 42, -5, -74, 82, 2, -40, 50, -10,
            -1, 22, -12, 21, 1, 4, -2, 1, -34, 32, 7, 1, 4, 15, -9, 26, -41, 28, 12, -4, 16, -9, -69, 29, 21, 1, 4, -2,
            1, 2, 6, -5, 11, -32, 24, 27, -7, 9, 2, 4, 17, -13, -13, 21, 1, 15, 2, -7, -30, 47, 0, 6, 6, -1, -37, 33,
            16, -8, 5, 10, -38, 40, -4, 16, -4, 1, 21, 1, 4, -2, 1, 1, -3, 23, -6, -12, 6, 22, -11, -2, 19, -9, 4, 17,
            -13, -13, 25, 20, -18, -5, -4, 18, 10, -5, -11, 18, -6, 18, 6, -5, 6, -4, -9, 23, -11, 18, 3, -8, 8, -4, -5,
            6, 6, 11, -12, 16, -16, 18, 10, -5, -11, 16, -8, 27, -7, 9, 2, 4, 8, -81, 73, 12, 9, -4, -7, -65, 80, -9,
            26, -41, 28, 12, -4, 16, -9, -69, 29, -11, 16, -6, -5, 14, -27, 42, -5, -8, 6, 16, -42, 34, 8, 14, -27, 22,
            -1, 21, 6, 6, -4, -12, 14, 14, 12, -13, -66, 21, 11, 3, 2, 8, 14, -29, 20, 22, -1, -33, 20, 20, -14, 15, 18,
            -12, 72, 2, 8, 14, -27, 22, -1, 21, -44, 32, 7, 1, 4, 15, -81, 33, 3, 3, -27, 4, 17, -13, -13, 21, 1, 15, 2,
            -7, -14, 25, 20, -18, -11, 16, -6, -5, 14, -27, 42, -5, -8, 6, 16, -42, 34, 8, 14, -27, 22, -1, 21, -84, 33,
            3, -27, 5, -2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -24, 29, -9, 14, 3, -22, 19, 18, -10, 3, 12, 8, -5,
            -4, 8, 8, -5, 14, 6, -5, -5, 22, 0, 3, 8, -4, 4, 17, -43, 38, -1, 10, -5, -65, 29, 3, 6, 6, -4, -12, 14, 14,
            12, -13, -66, 11, -4, 2, 76, 13, -25, 21, -32, 38, -61, -6, 29, 3, 21, 1, 4, -2, 1, 1, -3, 23, -6, -12, 6,
            17, -6, 1, 4, 15, -4, -9, 20, -8, 5, 8, -5, -4, 18, 10, -5, -11, 15, -3, 23, -6, -12, 6, -2, 20, -12, 20,
            -10, 12, 9, 2, 8, 14, -27, 22, -1, 21, -44, 32, 7, 1, 4, 15, 22, 15, -5, -20, 36, 8, -43, 44, 9, -4, -7,
            -28, 54, -18, 5, 14, 7, -8, 9, 2, -75, 81, 10, -6, 3, 2, 8, 14, -29, 20, 22, -1, -33, 20, 20, -14, 15, -74,
            33, -27, 6, 6, -4, -12, 14, 14, 12, -13, -66, 11, 68, 13, -25, 21, -32, 38, -61, -6, 29, 3, -8, 10, 11, -4,
            2, 4, 8, -2, -10, 15, -5, 21, 1, 4, -2, 1, 1, -3, 23, -6, -12, 6, 11, -4, 4, 17, -4, -9, 20, -8, 5, 8, 7,
            -1, -81, 29, 3, -23, -9, -8, 20, -8, 1, 4, 17, -13, 21, 1, 4, -2, 1, -38, 40, 13, 0, -1, -8, 27, -35, 25,
            20, -18, 6, -6, 1, 5, 8, -10, 14, -30, 29, 23, -38, 20, 6, 4, 17, -13, -29, 47, 0, 6, 6, -79, 29, 3, -23,
            56, -8, -10, 15, -1, -3, -29, 53, 1, 4, -2, 1, -30, 38, -5, 11, -32, 24, 27, -7, 9, 2, 3, 53, -37, 38, 6,
            11, -12, 16, -43, 32, 22, -16, -28, 34, 21, -11, -66, 40, 54, -18, 5, 14, 7, -8, 9, 2, -45, 3, 3, 3, 3, 3,
            3, 3, 4, 17, -13, 6, 12, 2, 9, 6, -9, 1, 14, -4, -8, 14, -5, -4, -14, 16, 4, -7, 9, 2, -75, 33, 3, 3, 13,
            -45, 53, 1, 4, -2, 1, -30, 38, -5, 11, -32, 24, 27, -7, 9, 2, -81, 29, -11, 16, 7, -14, 16, -31, 40, -16,
            13, 0, -3, 11, -29, 29, 23, -33, 0, -3, -1, -8, 11, 8, -29, 36, 6, -2, -9, 14, -37, 32, 22, -16, 8, -33, 47,
            0, 6, 6, 1, 16, -8, 5, 10, -4, 2, -5, -4, 18, 10, -5, -11, 5, 5, 20, -8, 16, -10, 14, 8, 3, -23, 86, -11,
            18, -46, 47, 2, 9, -12, 12, 9, -27, 22, -1, 21, -76, -5, 79, -8, 27, -7, 9, 2, -40, -2, -33, 12, -6, 29, 3,
            -6, 1, 4, 15, -43, 38, -1, 10, -5, 6, 6, -4, -12, 14, 14, 12, -13, -66, 20, 12, 3, -9, 21, -5, 1, 8, -4,
            -68, 29, 3, -23, 2, 8, 14, -27, 22, -1, 21, -33, 25, 20, -18, 2, 8, 14, -27, 22, -1, 21, -40, 24, 27, -7, 9,
            2, 3, 3, 40, 6, 5, 5, 8, -46, 3, 3, -8, 27, -7, 9, 2, -40, -2, -33, 29, 3, 2, -12, -13, 21, 10, -4, 1, 20,
            -2, 6, -33, 22, 15, -5, -66, 33, -27, -6, 1, 4, 15, -43, 38, -1, 10, -5, -65, 29, 3, 13, -15, 16, 14, -18,
            4, 12, 8, -7, 14, 8, 21, 1, 4, -2, 1, -37, 34, 8, 14, -27, 22, -1, 21, -40, 24, 27, -7, 9, 2, -81, 33, 3,
            -27, -8, 27, -7, 9, 2, 13, -40, 42, 2, -6, 23, -19, 15, 1, -8, -25, 50, -6, 3, 10, -13, 18, -10, 3, 12, -75,
            29, 3, -5, 38, 6, 11, -12, 16, -44, 40, -4, 20, -79, 82, 2, -40, 50, -10, -1, 22, -12, 1, 16, -8, 5, 10,
            -39, 54, 2, 3, -2, 2, -27, 20, 20, -14, 15, 13, -25, 21, 0, 6, -5, -23, 38, -5, 11, 14, -14, 24, -10, 14, 8,
            10, -5, -26, 20, 6, -31, 34, 5, 11, -1, 14, 0, 9, -4, -7, -65, 33, -27, -2, -30, 33, 20, -11, -19, 42, -5,
            49, 0, -3, -2, -9, 5, -2, 3, 2, 6, 5, 2, -47, 48, 14, -50, 36, 12, 8, -7, 14, 8, -37, 38, 6, 11, -12, 16,
            -46, 37, 20, -31, 38, -4, -37, 30, 11, 6, -4, 2};
	/**
	 * Never reassigned here; it is only OR-ed into decodeString offsets, so changing it moves
	 * where those calls start reading STRINGS.
	 */
	private static int stringSeed = 108;

	/* 확인 버튼용 인코딩된 문자열 테이블 */
	private static final byte[] OK_BUTTON_STRINGS = {110, 48, -53, 89, -1, -8, 11, 8, 9, 7, -1, -5, -4, 12, -4, 16, -9, -1, -8,
            11, 8, -38, 44, -8, -12, 20, 22, -1, -81, 29, 3, -23, -1, -8, 11, 8, 9, 7, -1, 12, 0, -1, 12, 9,
            -12, 12, -8, 4, 0, 22, -16, 13, -32, 31, -8, 11, 8, -39, 32, 22, -16, -62, 29, 3, -23, 7, -1, 3, 3,
            3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 47, 8, 9, -12, 12, 9, -52, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
            3, 3, 3, 3, 12, -8, 4, 0, 22, -16, -62, 29, 3, -23, -5, 38, 6, 11, -12, 16, -33, 42, -5, -74, 81,
            -5, -15, 30, 4, -63, 52, 19, -1, -9, 6, 21, -3, 12, -8, 4, 0, 22, -16, -10, 15, -5, 12, -8, -28, 32,
            22, -16, -62, 29, 3, -23, 20, -5, 3, 15, -18, 0, 22, -16, -1, -8, 11, 8, -29, 36, 6, -2, -9, 14,
            -21, 39, -1, -1, -8, 11, 8, 9, 7, -1, -5, -4, 12, -4, 16, -9, -69, 29, 3, -23, 7, 17, -11, 12, -8,
            4, 0, 22, -16};
	/**
	 * Only AND-ed into decodeOkString offsets for the log tag; it is never reassigned.
	 */
	private static int okStringSeed = 91;

	/* 취소 버튼용 인코딩된 문자열 테이블 */
	private static final byte[] CANCEL_BUTTON_STRINGS = {90, -89, -37, -70, -3, 12, -12, 1, 6, -8, -2};

	/* WiFi 버튼용 인코딩된 문자열 테이블 */
	private static final short[] WIFI_BUTTON_STRINGS = {72, -26, -88, 118, -1514, -1499, -1523, -1510, -1505, 3801, 2555,
            -6552, -3584, 17756, -1457, -1494, -1547, -1477, -1585, -17756, 21, 13199, -17636, 265, -4676,
            -1523, -1501, -1520, -1519, -1523, -1488, -1522, -1506, -1513, -1555, -1517, -1525, -1516,
            -1494, -1558, -1517, -5317, -1516};
	/**
	 * Only AND-ed into decodeWifiString arguments when the WiFi alert map is built.
	 */
	private static int wifiStringSeed = 212;

	/* 하프 스크린 배치용 인코딩된 문자열 테이블 */
	private static final byte[] PORTRAIT_HALF_SCREEN_TABLE = {112, -51, -116, -20, -3, -7, -6, 15, -12, -15};
	/**
	 * Read inline by the landscape half-screen Runnable, which adds each entry to build a
	 * nine-character name.
	 */
	private static final byte[] LANDSCAPE_HALF_SCREEN_TABLE = {33, 118, -72, -67, -11, 13, -10, 15, -16, -2, 15, -11};

	/**
	 * Filled from the Intent; in setupTopLayout it wins over isRightField when both are true.
	 */
	private boolean isLeftField			= false;

	/**
	 * Chosen in onCreate from one of three constructors, reconfigured on every orientation change
	 * and cleared in onDestroy.
	 */
	DisplaySizeManager displaySize = null;

	private String title				= "";
	private String descText				= "";
	/**
	 * Stays null unless onCreate sets it; setupTopLayout copies it only when non-null, so the
	 * layout otherwise keeps its own colour.
	 */
	private String descColor			= null;
	private int descSize				= 0;
	private String descSecond			= ""; 
	private String descSecondColor	 	= null;
	/**
	 * Zero means the caller gave no size, and the layout's own default is kept.
	 */
	private int descSecondSize			= 0;
	
	/**
	 * The launching Intent; the OK listener writes the result extras into this same object and
	 * returns it with RESULT_OK.
	 */
	Intent intent = null;
	
	/**
	 * Resolved in onCreate and passed to every getIdentifier lookup, so layouts and views are
	 * found under the host application's package.
	 */
	private String packageName			= "";
	
	private boolean isRightField		= false;
	/**
	 * Picks between the full-screen and the half-screen layout methods on the extra-large screen
	 * path in onConfigurationChanged.
	 */
	private boolean isFullScreen		= true;
	/**
	 * ID-card mode forces 13 input slots and splits the value across two edit fields at six
	 * characters.
	 */
	private boolean isIdCardNum			= false;

	/**
	 * Created in onCreate only after display sizing; reset by OK and cancel, and asked again for
	 * resources after each orientation change.
	 */
	NFilterNumUtil util = null;

	/**
	 * Forwarded to the transfer object and logged by the OK listener before the result is written.
	 */
	private boolean isPlainData			= false;
	private boolean isCustomDisplay		= false;
	private boolean isWifiCheck			= false;
	/**
	 * When true on the screen size tied to STRINGS[1], the button height gap is set to 7;
	 * otherwise onConfigurationChanged resets it to 0.
	 */
	private boolean isDefaultLayout 	= true;
	/**
	 * Copied from each click; while deleting, masking types 2, 4 and 5 follow the deletion branch
	 * of onNFilterClick.
	 */
	private boolean isDeleting			= false;
	/**
	 * When true, the rooting check runs with true at start-up and with false when OK is pressed
	 * with input present.
	 */
	private boolean	isRooting			= false;
	
	private String bgColor				= null; 
	private String customLogoInfo		= null;
	private boolean isCustomLogoLayout	= false;

	/**
	 * Masking mode used by onNFilterClick: 0 shows every digit, 1 shows only the last digit, 2
	 * shows all bullets, and 4 and 5 keep the first six digits visible. Any other value shows
	 * nothing once two or more digits are typed. It is parsed from a string extra and defaults to
	 * 1.
	 */
	private int maskingType				= 1;
	private int editViewSize			= 0;
	private int editViewHeight			= 0;
	private int gravity					= Gravity.LEFT;
	
	private String resultExtra 			= ""; 
	private String customEditLayoutName	= "";
	private String serialNumberLayout	= "";
	/**
	 * Number of input slots: 13 for ID cards or masking type 5, otherwise the caller's maximum
	 * length, or 18 when none is given. It also fixes the slot count used by splitInput.
	 */
	private int layoutCount				= 0;
	
	private boolean isFocusable			= false;
	
	/**
	 * Passed only to the layout, which decides what swapping means for the OK and cancel buttons.
	 */
	private boolean isOkCancelChange	= false;
	
	private boolean isDynamicLogoLayout	= false;
	/**
	 * Bitmap taken from the Intent's parcelable extra and passed to the layout together with
	 * isDynamicLogoLayout.
	 */
	private Bitmap nfLogo				= null;  
	
	/* 글로벌 기능을 위한 변수 */
	private String localeName			= null;
	
	/**
	 * When true, DisplaySizeManager is built from displayWidth and displayHeight, and orientation
	 * changes call init with the orientation instead of the run mode string.
	 */
	private boolean useDisplaySizeArgs 	= false;
	private int displayWidth			= 0;
	private int displayHeight			= 0;

	private boolean useLocale			= false;
	/**
	 * Forwarded unchanged to the transfer object.
	 */
	private boolean isOriginalKeyPad	= false;
	
	/* 커스터마이징 변수 */
	private String okButtonParam		= null;
	private String cancelButtonParam	= null;
	private String editTextParam		= null;
	
	/**
	 * The keypad sizing values are forwarded to the transfer object only when non-zero or
	 * non-null, so zero or absent keeps the keypad's defaults.
	 */
	private int maxKeyPadHeight			= 0;
	private int marginHeight			= 0;
	private String numPadBackground		= null;
	private int numKeyPadButtonHeight	= 0;
	private String numPadSrc			= null;
	
	private boolean noPadding			= false;
	
	/**
	 * May become null after onCreate reads it, which setupTopLayout checks before using it.
	 */
	private String fontAssetPath		= "";
	
	/**
	 * A non-zero width also selects the width-only DisplaySizeManager constructor when no
	 * display-size override is given.
	 */
	private int customKeypadWidth		= 0;
	private int customKeypadLeftMargin			= 0;
	private int customKeypadRightMargin			= 0;
	/**
	 * The field starts at 1, but onCreate replaces it with the Intent value or 16 when the extra
	 * is absent.
	 */
	private int customKeypadGravity		= 1;
	
	/**
	 * When false on the extra-large path and height + width exceeds 2080, for example 1080 + 1920
	 * = 3000, the button configuration is doubled.
	 */
	private boolean isSmallButton		= true;
	private boolean showPopup			= true;
	
	/* 마스킹 */
	Handler handler = new Handler() {
		@Override
		public final void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				// An empty field is skipped because removing the last character would fail on an
				// empty string.
				if (layout._editText.getText().length() != 0) {
					String a = layout._editText.getText().toString();
					a = a.substring(0, a.length() - 1);
					a = a
							+ Character.toString('\u2022');
					layout._editText.setText(a);
					// setText moves the cursor, so the selection is put back at the end so the
					// next character is appended.
					layout._editText.setSelection(a.length());
				} 
				break;

			// Used only by ID-card mode, where the digits after the sixth go into the second
			// field.
			case 200:  //for second edittext
				if (layout._editText2.getText().length() != 0) {
					String a = layout._editText2.getText().toString();
					a = a.substring(0, a.length() - 1);
					a = a
							+ Character.toString('\u2022');
					layout._editText2.setText(a);
					layout._editText2.setSelection(a.length());
				}
				
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Built lazily by setupTopLayout and reused for all later configuration changes.
	 */
	NFilterNumTopLayout layout = null;
	
	/**
	 * Updated from each click; it is passed to NFilterUtils.decrypt for display and returned
	 * unchanged by the OK listener.
	 */
	String plainData			= null;
	String encData				= "";
	String dummyData			= null;
	/**
	 * Digit count from the last click; while it is zero the OK button does nothing.
	 */
	int plainLength				= 0;
	private byte[] fieldName	= null;
	/**
	 * Only tested for null: when set, the OK listener adds a string built from freshly decrypting
	 * plainData.
	 */
	private String plainNormalData	= null;
	private String aesEncData	= null;
	private String clientEncData	= null;
	/**
	 * Set on the half-screen path so that the posted Runnable can read its on-screen position
	 * after layout.
	 */
	View keypadAnchorView		= null;
	
	
	/**
	 * Copies the option fields into a new NFilterNumTopLayout, calls init and then wires the OK,
	 * cancel and optional WiFi buttons. The early return means later orientation changes reuse the
	 * same layout and listeners, so every option must be set before the first
	 * onConfigurationChanged call.
	 */
	private void setupTopLayout()
	{
		if (layout != null) {
			return;
		}
		layout = new NFilterNumTopLayout(this, packageName);
		layout.title = title;
		// Debug log whose tag and message text are rebuilt from STRINGS.
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 291),
				decodeString(STRINGS[1210], STRINGS[34], STRINGS[34] | 0x293) + descSize
				+ decodeString(STRINGS[65], STRINGS[7], 973) + editViewHeight
				+ decodeString(STRINGS[65], STRINGS[86], STRINGS[86] | 0x1d1) + gravity);
		layout.descSize = descSize;
		layout.descSecond = descSecond;
		layout.descSecondColor = descSecondColor;
		// A zero value would overwrite the layout's own default, so it is copied only when given.
		if (descSecondSize != 0) {
			layout.descSecondSize = descSecondSize;
		}
		layout.editViewSize = editViewSize;
		layout.editViewHeight = editViewHeight;
		layout.gravity = gravity;
		layout.isOkCancelChange = isOkCancelChange;
		layout.isDynamicCustomLogoLayout = isDynamicLogoLayout;
		layout.nfLogo = nfLogo;
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 291), decodeString(STRINGS[1210] - 1, STRINGS[70], 1608) + customEditLayoutName);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 291), decodeString(STRINGS[2] + 1, STRINGS[70], stringSeed | 0x383) + serialNumberLayout);
		
		// A serial-number layout takes precedence over a custom edit layout; when both are empty,
		// neither is configured.
		if (serialNumberLayout != null && !serialNumberLayout.equals("")) {
			// 첫 항목은 레이아웃 이름, 나머지는 입력 칸 수
			String[] parts = serialNumberLayout.split(decodeString(STRINGS[13], STRINGS[65], STRINGS[65] | 0xc1));
			// The first split element names the layout, and each following element must parse as
			// an int or parseInt throws NumberFormatException. For example, {"x", "3", "4"} gives
			// inputs {3, 4}.
			layout.serialNumberEditViewLayoutName = parts[0];
			layout.serialNumberEditViewLayoutCount = layoutCount;
			int inputCount = parts.length - 1;
			int[] inputs = new int[inputCount];
			for (int i = 0; i < inputCount; i++) {
				inputs[i] = Integer.parseInt(parts[i + 1]);
			}
			layout.serialNumberEditViewLayoutInput = inputs;
		} else if (customEditLayoutName != null && !customEditLayoutName.equals("")) {
			layout.customEditViewLayoutName = customEditLayoutName;
			layout.customEditViewLayoutCount = layoutCount;
		}
		layout.isCustomDisplay = isCustomDisplay;
		layout.isCustomLogoLayout = isCustomLogoLayout;
		layout.isIDCardNum = isIdCardNum;
		if (bgColor != null) {
			layout.bgColor = bgColor;
		}
		if (descColor != null) {
			layout.descColor = descColor;
		}
		// Only a non-empty logo string overrides the layout's own value.
		if (!customLogoInfo.equals("")) {
			layout.customLogoInfo = customLogoInfo;
		}
		if (okButtonParam != null) {
			layout.okButtonParam = okButtonParam;
		}
		if (cancelButtonParam != null) {
			layout.cancelButtonParam = cancelButtonParam;
		}
		if (editTextParam != null) {
			layout.editTextParam = editTextParam;
		}
		// The keypad width, margins and gravity are copied only when positive, so zero or a
		// negative value leaves the layout unchanged.
		if (customKeypadWidth > 0) {
			layout.customKeypadWidth = customKeypadWidth;
		}
		if (customKeypadLeftMargin > 0) {
			layout.customKeypadLeftMargin = customKeypadLeftMargin;
		}
		if (customKeypadRightMargin > 0) {
			layout.customKeypadRightMargin = customKeypadRightMargin;
		}
		if (customKeypadGravity > 0) {
			layout.customKeypadGravity = customKeypadGravity;
		}
		layout.focusable = isFocusable;
		// init must run after every field above is copied and before _tv_desc or the buttons are
		// used, because those views are read only after it.
		layout.init();
		
		if (fontAssetPath != null && !fontAssetPath.equals("")) {
			// One fixed name, compared case-insensitively, selects the system default typeface;
			// any other path is loaded from the app's assets.
			if (decodeString(STRINGS[1210], STRINGS[13], 372).equalsIgnoreCase(fontAssetPath)) {
				layout._tv_desc.setTypeface(Typeface.DEFAULT);
			} else {
				Typeface font = Typeface.createFromAsset(getAssets(), fontAssetPath);
				layout._tv_desc.setTypeface(font);
			}
		}
		layout._tv_desc.setText(descText);
		
		// Builds the success result; pressing OK with no digits leaves the activity open and sets
		// no result.
		layout._ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (isRooting) {
					new DroidxRooting(NFilterNum.this).rooting(false);
				}
				if (plainLength != 0) {
					// The keypad state is reset before the extras are written; the extras use the
					// fields already copied from the last click.
					util.reset();
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[47], OK_BUTTON_STRINGS[9], 162), plainData);
					if (plainNormalData != null) {
						// Stores a string made from the decrypted bytes of plainData, not the
						// contents of plainNormalData itself.
						intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[47], OK_BUTTON_STRINGS[51], OK_BUTTON_STRINGS[127]),
								new String(NFilterUtils.getInstance().decrypt(plainData)));
					}
					NFilterLOG.i(decodeOkString(OK_BUTTON_STRINGS[115], -OK_BUTTON_STRINGS[31], okStringSeed & 0x1f4),
							decodeOkString(OK_BUTTON_STRINGS[6], OK_BUTTON_STRINGS[173], OK_BUTTON_STRINGS[173] | 0x81) + isPlainData);
					if (!isPlainData) {
						intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[47], OK_BUTTON_STRINGS[9], 162), plainData);
					}
					// Each encrypted form, the length, the dummy data and the caller's resultExtra
					// are returned under separate decoded keys, and null values are stored as
					// null.
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[144], OK_BUTTON_STRINGS[116], 57), encData);
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[131], OK_BUTTON_STRINGS[8], OK_BUTTON_STRINGS[40]), aesEncData);
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[195], OK_BUTTON_STRINGS[13], 155), clientEncData);
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[47], OK_BUTTON_STRINGS[51], 190), plainLength);
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[15], OK_BUTTON_STRINGS[7], OK_BUTTON_STRINGS[115]), dummyData);
					// The field name is added only when the last click supplied one.
					if (fieldName != null) {
						intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[116], OK_BUTTON_STRINGS[30], OK_BUTTON_STRINGS[30] | 0x30),
								new String(fieldName));
					}
					intent.putExtra(decodeOkString(OK_BUTTON_STRINGS[40], -OK_BUTTON_STRINGS[171], 129), resultExtra);
					// Returns the launching Intent itself, now carrying the result extras.
					setResult(RESULT_OK, intent);
					// Log lines whose text is rebuilt from OK_BUTTON_STRINGS.
					NFilterLOG.i(decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe),
							decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe));
					NFilterLOG.i(decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe),
							decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe));
					NFilterLOG.i(decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe),
							decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe));
					NFilterLOG.i(decodeOkString(OK_BUTTON_STRINGS[115], -OK_BUTTON_STRINGS[31], okStringSeed & 0x1f4),
							decodeOkString(55, 37, 127));
					NFilterLOG.i(decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe),
							decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe));
					NFilterLOG.i(decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe),
							decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe));
					NFilterLOG.i(decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe),
							decodeOkString(84, OK_BUTTON_STRINGS[40], OK_BUTTON_STRINGS[40] | 0xbe));
					// Drops any pending mask message so it cannot run against a closing activity;
					// finish removes both messages again.
					handler.removeMessages(100);
					finish();
				}
			}
		});
		
		// Cancel path: resets the keypad, adds the code 110 under a key rebuilt inline from
		// CANCEL_BUTTON_STRINGS and returns RESULT_CANCELED.
		layout._cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				util.reset();
				handler.removeMessages(100);
				Intent cancelIntent = getIntent();
				// 결과 키 문자열을 테이블에서 복원
				byte[] table = CANCEL_BUTTON_STRINGS;
				// The entry at index 7 sets the key length to 2 * (entry - 1) + 8 characters, and
				// the first delta is read at index 4 - 4 * (entry - 1).
				int shift = table[7] - 1;
				int doubled = shift * 2;
				int ch = doubled + 67;
				int pos = 3 - shift * 4;
				byte[] out = new byte[doubled + 8];
				int last = doubled + 7;
				int i = 0;
				while (true) {
					out[i] = (byte) ch;
					if (i == last) {
						// The key is built with new String(bytes, 0), so each byte becomes one
						// character in the 0-255 range, and the result is interned.
						cancelIntent.putExtra(new String(out, 0).intern(), 110);
						setResult(RESULT_CANCELED, cancelIntent);
						finish();
						return;
					}
					i++;
					pos++;
					ch = ch + table[pos] + 1;
				}
			}
		});
		
		// Shown only when WiFi checking was requested; the layout and view ids are resolved once
		// and captured as finals for the click listener.
		if (isWifiCheck) {
			Resources res = getResources();
			final int wifiLayoutId = res.getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[11], stringSeed | 0x280),
					decodeString(STRINGS[1096], STRINGS[85], STRINGS[85] | 0x65a), packageName);
			final int wifiViewId = getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[64], STRINGS[64] | 0x412),
					decodeString(STRINGS[386], STRINGS[10], 150), packageName);
			ImageView wifiButton = (ImageView) findViewById(getResources().getIdentifier(
					decodeString(STRINGS[392] - 1, STRINGS[7], 872), decodeString(STRINGS[386], STRINGS[10], 150), packageName));
			wifiButton.setVisibility(View.VISIBLE);
			wifiButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					NFilterAlert alert = new NFilterAlert(NFilterNum.this, packageName);
					Map<String, String> map = new HashMap<>();
					// Builds the map of decoded keys and values that NFilterAlert.wifiCreate
					// reads, including the two resource ids as strings.
					map.put(decodeWifiString(9, 25, 6), String.valueOf(wifiLayoutId));
					map.put(decodeWifiString(19, 32, wifiStringSeed & 0xf), String.valueOf(wifiViewId));
					map.put(decodeWifiString(17, WIFI_BUTTON_STRINGS[20], 3), decodeWifiString(43933, 5, 14));
					map.put(decodeWifiString(12, 38, 0), decodeWifiString(54770, 37, 0));
					map.put(decodeWifiString(0, 0, 4), decodeWifiString(52613, wifiStringSeed & 0x3f, 0));
					alert.wifiCreate(map);
				}
			});
		}
		
		// Left placement wins and returns at once; when neither flag is set, the layout's own left
		// and right values are kept.
		if (isLeftField) {
			layout.leftField = true;
			layout.rightField = false;
			return;
		}
		if (isRightField) {
			layout.leftField = false;
			layout.rightField = true;
		}
	}
	
	
	/**
	 * Reads every option from the launching Intent, builds the transfer object and keypad utility,
	 * and finally lays out for the current configuration. The locale is applied before
	 * setContentView so that the inflated layout resolves its text under it, and
	 * requestWindowFeature must come before setContentView as Android requires.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		intent = this.getIntent();
		localeName = intent.getStringExtra(decodeString(STRINGS[1096], STRINGS[85], STRINGS[85] | 0x550));
		useLocale = intent.getBooleanExtra(decodeString(STRINGS[1096], STRINGS[41], 312), false);
		
		if (useLocale == true) {
			this.setLocale(localeName);
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[36], STRINGS[8], 1548));
		// The name comes from the installed package info; if the lookup fails, packageName stays
		// empty and the failure is only logged.
		try { 
			packageName = getPackageManager().getPackageInfo(
					this.getPackageName(), 0).packageName;
			
			if( packageName.equals("") && packageName.equals(null) ) {
				NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(-STRINGS[1472], STRINGS[680], 1155));
			}
		} catch (PackageManager.NameNotFoundException e1) {
			NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(-STRINGS[1472], STRINGS[15], -STRINGS[599]) + e1);
		}
		
		//local package의 package name으로 local resource id값을 가져옴(string, xml, layout...)
		Resources res = getResources();
		// If the layout resource is not found, setContentView, util and the top layout are never
		// set up and the activity stays open with no content.
		int layoutId = res.getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[190], STRINGS[190] | 0x36c),
				decodeString(STRINGS[1096], STRINGS[85], STRINGS[85] | 0x65a), packageName);
		if(layoutId == 0) {
			NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[392] - 1, STRINGS[190], 378));
			return;
		}
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[1096], STRINGS[8], 1558) + layoutId);
		
		//local resource의 layout.xml을 resource id 지정해 줌
		this.setContentView(layoutId);
		
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[576], -STRINGS[61], 1462));

		// 전달 받은 데이터 자료형을 처리
		byte[] plainNumber = intent.getByteArrayExtra(decodeString(STRINGS[2] + 1, STRINGS[16], STRINGS[1]));
		String editText = StringMisc.fixNull(intent.getStringExtra(decodeString(STRINGS[2] + 1, STRINGS[123], STRINGS[123] | 0x569)));

		// The two language flags only influence which button size configuration is chosen further
		// down.
		boolean isLatinLanguage = intent.getBooleanExtra(decodeString(STRINGS[2] + 1, STRINGS[190], 1741), true);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[386], STRINGS[15], 688) + isLatinLanguage);
		
		boolean isPasswordLatin = intent.getBooleanExtra(decodeString(STRINGS[2] + 1, STRINGS[680], 151), true);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[386], STRINGS[309], 540) + isPasswordLatin);
		
		isDefaultLayout = intent.getBooleanExtra(decodeString(STRINGS[2] + 1, STRINGS[680], 1030), true);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[386], STRINGS[309], 710) + isDefaultLayout);
		
		// Passed to the transfer object's setPlainNormalData rather than used here.
		boolean isCrypto = intent.getBooleanExtra(decodeString(STRINGS[924], STRINGS[86], 1421), false);
		isPlainData = intent.getBooleanExtra(decodeString(STRINGS[924], STRINGS[76], STRINGS[76] | 0x62), false);
		
		useDisplaySizeArgs = this.intent.getBooleanExtra(decodeString(STRINGS[1210] - 1, STRINGS[43], stringSeed | 0x481), false);
		displayWidth = this.intent.getIntExtra(decodeString(STRINGS[1210] - 1, STRINGS[41], 786), 0);
		displayHeight = this.intent.getIntExtra(decodeString(STRINGS[1210] - 1, STRINGS[8], 281), 0);
		
		isIdCardNum = this.intent.getBooleanExtra(decodeString(STRINGS[386], STRINGS[76], 1728), false);
		// When present, its bytes become the field name that clicks report back and OK returns.
		String layoutInfo = intent.getStringExtra(decodeString(STRINGS[392] - 1, STRINGS[37], STRINGS[37] | 0x4c4));
		
		isCustomDisplay = this.intent.getBooleanExtra(decodeString(STRINGS[1210] - 1, STRINGS[34], STRINGS[34] | 0x183), false);
		
		isCustomLogoLayout = this.intent.getBooleanExtra(decodeString(STRINGS[1210] - 1, STRINGS[16], 807), false);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[386], STRINGS[164], 1384) + isCustomLogoLayout);
		
		title = StringMisc.fixNull(this.intent.getStringExtra(decodeString(-STRINGS[1031], STRINGS[25], 1370)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[164], STRINGS[164] | 0x668),
				decodeString(-STRINGS[1031], STRINGS[13], STRINGS[13] | 0x248) + title );
		descText = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1210], STRINGS[37], 1258)));
		
		descColor = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1210], STRINGS[76], 740)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[1210], STRINGS[34], 1290) + descColor );
		descSize = this.intent.getIntExtra(decodeString(STRINGS[1210], STRINGS[58], 865), 0);
		
		descSecond = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1210], STRINGS[79], 184)));
		descSecondColor = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1210], STRINGS[86], 822)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768),
				decodeString(STRINGS[1210], STRINGS[123], STRINGS[123] | 0xcc) + descSecondColor );
		descSecondSize = this.intent.getIntExtra(decodeString(STRINGS[1210], STRINGS[64], 994), 0);
		
		isRooting = this.intent.getBooleanExtra(decodeString(STRINGS[75], STRINGS[85], 1736), false);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[164], STRINGS[164] | 0x668), decodeString(STRINGS[386], STRINGS[79], 662) + isRooting);
		// Runs the rooting check at start-up; the OK listener runs it again with false.
		if(isRooting)
			new DroidxRooting(this).rooting(true);
		
		isFocusable = this.intent.getBooleanExtra(decodeString(STRINGS[216], STRINGS[76], 193), false);
		isLeftField = this.intent.getBooleanExtra(decodeString(STRINGS[1096], STRINGS[76], STRINGS[76] | 0x1e5), false);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[1096], STRINGS[41], 1068) + isLeftField );
		isRightField = this.intent.getBooleanExtra(decodeString(STRINGS[2], STRINGS[79], 1493), false);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[2], STRINGS[34], 1585) + isRightField );
		
		isFullScreen = this.intent.getBooleanExtra(decodeString(STRINGS[980], STRINGS[123], STRINGS[123] | 0x144), true);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[386], STRINGS[70], 1636) + isFullScreen );
		// Used only by checkWiFi to decide the stored flag when the database read throws.
		boolean isAntiDebug = this.intent.getBooleanExtra(decodeString(STRINGS[386], STRINGS[85], 1694), false);
		
		isWifiCheck = this.intent.getBooleanExtra(decodeString(STRINGS[1469] + 1, STRINGS[8], 240), false);
		
		// checkWiFi runs before the layout exists, so its alert is shown over an unconfigured
		// screen.
		if(isWifiCheck) {
			checkWiFi(isAntiDebug);
		}
		
		String maskingTypeStr = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1096] + 1, STRINGS[13], 584)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768),
				decodeString(STRINGS[1096] + 1, STRINGS[8], STRINGS[8] | 0x5e0) + maskingTypeStr );
		// A non-empty value must be numeric or parseInt throws and onCreate aborts.
		if( !maskingTypeStr.equals("") )
			maskingType = Integer.parseInt(maskingTypeStr);
		
		// ID-card mode and masking type 5 both force 13 slots; otherwise a caller value such as
		// "10" gives 10, and a missing value gives 18.
		layoutCount = 0;
		if(isIdCardNum) {
			layoutCount = 13;
		}
		else if(maskingType == 5) {
			layoutCount = 13;
		}
		else {
			String maxInputLength = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1096], STRINGS[4], STRINGS[4] | 0x70)));
			
			if(!maxInputLength.equals("")) {
				layoutCount = Integer.parseInt( maxInputLength );
				NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[1096] + 1, STRINGS[8], 797) + layoutCount );
			}
			else  { 
				layoutCount = 18;
				NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[392] - 1, STRINGS[11], 910) + layoutCount );
			}
		}
		
		//백그라운드 컬러 값 설정.
		bgColor = StringMisc.fixNull(this.intent.getStringExtra(decodeString(-STRINGS[599], STRINGS[13], 1435)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(-STRINGS[599], STRINGS[8], 469) + bgColor );
		
		// 커스텀 로고 이미지 사용시에 로고 정보를 전달 
		customLogoInfo = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[1210] - 1, STRINGS[79], STRINGS[79] | 0x192)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[123], 768), decodeString(STRINGS[1210] - 1, STRINGS[16], STRINGS[123]) + customLogoInfo );
		
		//support iedittext size 		
		editViewSize = this.intent.getIntExtra(decodeString(-STRINGS[810], STRINGS[41], 1524), 0);
		editViewHeight = this.intent.getIntExtra(decodeString(-STRINGS[810], STRINGS[64], 1142), 0);
		// Gravity defaults to Gravity.LEFT, matching the field default.
		gravity = this.intent.getIntExtra(decodeString(STRINGS[980] - 1, STRINGS[13], 1704), Gravity.LEFT);
		isOkCancelChange = this.intent.getBooleanExtra(decodeString(STRINGS[392], STRINGS[64], 836), false);
		isDynamicLogoLayout = this.intent.getBooleanExtra(decodeString(STRINGS[75], STRINGS[15], STRINGS[15] | 0x500), false);
		nfLogo = (Bitmap) this.intent.getParcelableExtra(decodeString(STRINGS[392] - 1, STRINGS[85], 1699));
		
		isOriginalKeyPad = this.intent.getBooleanExtra(decodeString(STRINGS[392], STRINGS[64], STRINGS[64] | 0x4f0), false);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[20]), decodeString(STRINGS[386], STRINGS[107], 501) +  isOriginalKeyPad );
		
		resultExtra = StringMisc.fixNull(this.intent.getStringExtra(decodeString(-STRINGS[1031], STRINGS[4], 596)));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[164], STRINGS[164] | 0x668),
				decodeString(-STRINGS[1031], STRINGS[13], STRINGS[13] | 0x4d9) + resultExtra);
		customEditLayoutName = StringMisc.fixNull(this.intent.getStringExtra(decodeString(-STRINGS[810], STRINGS[64], STRINGS[64] | 0x5f2)));
		serialNumberLayout = StringMisc.fixNull(this.intent.getStringExtra(decodeString(STRINGS[2] + 1, STRINGS[164], 930)));
		
		okButtonParam = this.intent.getStringExtra(decodeString(STRINGS[392], STRINGS[34], STRINGS[34] | 0x101));
		cancelButtonParam = this.intent.getStringExtra(decodeString(STRINGS[1210] - 1, STRINGS[43], 1678));
		editTextParam = this.intent.getStringExtra(decodeString(-STRINGS[810], STRINGS[34], 961));
		maxKeyPadHeight = this.intent.getIntExtra(decodeString(STRINGS[1096] + 1, STRINGS[86], 570), 0);
		marginHeight = this.intent.getIntExtra(decodeString(STRINGS[1096] + 1, STRINGS[41], STRINGS[41] | 0x80), 0);
		numPadBackground = this.intent.getStringExtra(decodeString(STRINGS[392] - 1, STRINGS[16], 525));
		numKeyPadButtonHeight = this.intent.getIntExtra(decodeString(STRINGS[392] - 1, STRINGS[11], STRINGS[11] | 0x242), 0);
		numPadSrc = this.intent.getStringExtra(decodeString(STRINGS[2] + 1, STRINGS[86], STRINGS[111]));
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[20]), decodeString(STRINGS[392], STRINGS[16], 618) + okButtonParam);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[20]), decodeString(STRINGS[1210] - 1, STRINGS[164], 250) + cancelButtonParam);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[20]), decodeString(-STRINGS[810], STRINGS[16], 1180) + editTextParam);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[20]), decodeString(STRINGS[392] - 1, STRINGS[123], 1710) + numPadBackground);
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[20]), decodeString(STRINGS[2] + 1, STRINGS[190], 1568) + numPadSrc);
		noPadding = this.intent.getBooleanExtra(decodeString(STRINGS[392] - 1, STRINGS[76], 176), false);

		fontAssetPath = this.intent.getStringExtra(decodeString(STRINGS[1210], STRINGS[58], 1358));
		
		customKeypadWidth = intent.getIntExtra(decodeString(STRINGS[1210] - 1, STRINGS[43], STRINGS[43] | 0x341), 0);
		customKeypadLeftMargin = intent.getIntExtra(decodeString(STRINGS[1210] - 1, STRINGS[7], 1226), 0);
		customKeypadRightMargin = intent.getIntExtra(decodeString(STRINGS[1210] - 1, STRINGS[15], 1101), 0);
		// The default here is 16, not the field initialiser's 1.
		customKeypadGravity = intent.getIntExtra(decodeString(STRINGS[1210] - 1, STRINGS[123], 88), 16);
		
		isSmallButton = intent.getBooleanExtra(decodeString(STRINGS[386], STRINGS[41], 1597), true);
		showPopup = intent.getBooleanExtra(decodeString(STRINGS[2] + 1, STRINGS[76], STRINGS[76] | 0x4b7), true);
		
		// A non-empty list makes onCreate return it at once with RESULT_CANCELED further below,
		// before any keypad is created.
		ArrayList<CharSequence> charSequenceList = intent.getCharSequenceArrayListExtra(
				decodeString(STRINGS[216], STRINGS[76], STRINGS[76] | 0x160));
		
		// Collects the key material and display options that NFilterNumUtil reads when it builds
		// the keypad.
		NFilterViewTO to = new NFilterViewTO();
		try {
			// Any exception while setting the key is swallowed, so missing key data simply leaves
			// the transfer object without it.
			if (plainNumber.length != 0 && plainNumber != null) {
				to.setServerPublickKey(plainNumber);
			}
		} catch (Exception e) {}
		try {
			if (!editText.equals("") || editText != null) {
				to.setServerXMLPublickKey(editText);
			}
		} catch (Exception e) {}
		if (layoutInfo != null) {
			to.setFieldName(layoutInfo.getBytes());
		}
		to.setPlainNormalData(isCrypto);
		// ID-card mode always caps input at 13; otherwise the cap equals layoutCount.
		if (isIdCardNum) {
			to.setMaxLength(13);
		} else {
			to.setMaxLength(layoutCount);
		}
		to.setIDCardNum(isIdCardNum);
		// The run mode string is decoded with the same arguments that onConfigurationChanged
		// passes to displaySize.init.
		to.setRunMode(decodeString(-STRINGS[391], STRINGS[58], 323));
		to.setMasking(maskingType);
		to.setOriginalKeyPad(isOriginalKeyPad);
		to.setOkButtonParam(okButtonParam);
		to.setCancelButtonParam(cancelButtonParam);
		to.setNumPadSrc(numPadSrc);
		to.setNoPadding(noPadding);
		to.setPlainData(isPlainData);
		to.setShowPopup(showPopup);
		if (maxKeyPadHeight != 0) {
			to.setMaxKeyPadHeight(maxKeyPadHeight);
		}
		if (marginHeight != 0) {
			to.setMarginHeight(marginHeight);
		}
		if (numPadBackground != null) {
			to.setNumPadBackground(numPadBackground);
		}
		if (numKeyPadButtonHeight != 0) {
			to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
		}
		
		// An explicit display size overrides a custom keypad width, and the plain constructor is
		// used when neither is given.
		if (useDisplaySizeArgs) {
			displaySize = new DisplaySizeManager(this, useDisplaySizeArgs, displayWidth, displayHeight);
		} else if (customKeypadWidth != 0) {
			displaySize = new DisplaySizeManager(this, customKeypadWidth);
		} else {
			displaySize = new DisplaySizeManager(this);
		}
		
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int displaySum = displaySize.getHeight() + displaySize.getWidth();
		// On release versions 3 to 5 with the screen size decoded here, buttons use configuration
		// (3, 4), or (6, 8) for large buttons when height + width exceeds 2080.
		if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
				&& displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1307], STRINGS[85], STRINGS[85] | 0x4e0))) {
			displaySize.buttonSizeConfig(3, 4);
			if (!isSmallButton && displaySum > 2080) {
				displaySize.buttonSizeConfig(6, 8);
			}
		} else if (!isDefaultLayout && !isLatinLanguage && !isPasswordLatin
				&& displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[3], STRINGS[25], 395))) {
			displaySize.buttonSizeConfig(3, 5);
		} else {
			// Default layouts on the screen size tied to STRINGS[1] also get a height gap of 7
			// before the common (3, 4) configuration.
			if (isDefaultLayout && displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1], STRINGS[25], 368))) {
				displaySize.setButtonSizeHeightGap(7);
			}
			displaySize.buttonSizeConfig(3, 4);
		}
		
		// Returns the list under a decoded key with the code 110 and RESULT_CANCELED, and closes
		// without showing the keypad.
		if (charSequenceList != null && charSequenceList.size() > 0) {
			Intent result = new Intent();
			result.putCharSequenceArrayListExtra(decodeString(STRINGS[392] - 1, STRINGS[123], STRINGS[123] | 0x6cc), charSequenceList);
			result.putExtra(decodeString(-STRINGS[149], STRINGS[58], 1441), 110);
			setResult(RESULT_CANCELED, result);
			finish();
			return;
		}
		
		util = new NFilterNumUtil(this, packageName, to);
		// If the keypad resources cannot be prepared, onCreate stops here; onConfigurationChanged
		// is then never called from onCreate and the top layout is not built.
		if (!util.getResource(displaySize)) {
			return;
		}
		util.nFilterAddListener();
		
		// The keypad view is brought in front of the content with a transparent, non-clickable
		// background, and one of its children is hidden.
		View keypadView = findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[86], 1448),
				decodeString(STRINGS[386], STRINGS[10], 150), packageName));
		keypadView.bringToFront();
		keypadView.setVisibility(View.VISIBLE);
		keypadView.setBackgroundColor(0);
		keypadView.setClickable(false);
		keypadView.findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[34], 330),
				decodeString(STRINGS[386], STRINGS[10], 150), packageName)).setVisibility(View.GONE);
		
		// Called by hand so that the top layout is built and sized for the starting orientation,
		// using the same path as later configuration changes.
		onConfigurationChanged(getResources().getConfiguration());
	}
	
	@Override
	protected void onResume()
	{
		// Invalidating the decor view before super.onResume forces the whole window to redraw when
		// the activity returns to the foreground.
		Window window = this.getWindow();
		View root = window.getDecorView();
		root.invalidate();
		
		super.onResume();
	}
	
	/**
	 * Called by the keypad after each key press. It copies the click state into fields, builds the
	 * text to display from the masking type, writes it into the right fields and schedules the
	 * delayed masking. It then zeroes the decrypted bytes.
	 */
	@Override
	public void onNFilterClick(NFilterTO to) {
		plainLength = to.getPlainLength();
		plainData = to.getPlainData();
		plainNormalData = to.getPlainNormalData();
		isDeleting = to.isDeleting();
		fieldName = to.getFieldName();
		aesEncData = to.getAESEncData();
		clientEncData = to.getClientEncData();
		
		byte[] plainBytes;
		String masked;
		// With no data, the fields are cleared and nothing is decrypted.
		if (plainData != null) {
			// Pending masks are cancelled first so that a stale message cannot overwrite the new
			// text.
			handler.removeMessages(100);
			handler.removeMessages(200);
			plainBytes = NFilterUtils.getInstance().decrypt(plainData);
			dummyData = to.getDummyData();
			int type = maskingType;
			// While deleting, types 4 and 5 keep the first six digits visible and mask the rest;
			// every other type, and type 2 at all times, shows only bullets.
			if (type == 2 || isDeleting) {
				if (type == 4 && isDeleting || type == 5 && isDeleting) {
					// Example for type 4 while deleting "123456789": "123456" followed by three
					// bullets; type 5 inserts a decoded string between the two parts.
					if (plainLength < 7) {
						masked = new String(plainBytes);
					} else {
						if (type == 5) {
							masked = new String(plainBytes, 0, 6) + decodeString(STRINGS[64], STRINGS[65], STRINGS[65] | 0xde);
						} else {
							masked = new String(plainBytes, 0, 6);
						}
						for (int i = 0; i < plainLength; i++) {
							if (i > 5) {
								masked = masked + Character.toString('\u2022');
							}
						}
					}
				} else {
					// For example, three digits under type 2 display as three bullets.
					masked = "";
					for (int i = 0; i < plainLength; i++) {
						masked = masked + Character.toString('\u2022');
					}
				}
			} else if (type == 0) {
				masked = new String(plainBytes);
			} else if (type == 4) {
				// Type 4 shows up to seven digits in full; for "12345678" it shows "123456", one
				// bullet and then "8".
				if (plainLength <= 7) {
					masked = new String(plainBytes);
				} else {
					masked = new String(plainBytes, 0, 6);
					for (int i = 0; i < plainLength; i++) {
						if (i > 5) {
							masked = masked + (i == plainLength - 1 ? new String(plainBytes, plainLength - 1, 1) : Character.toString('\u2022'));
						}
					}
				}
			} else if (type == 5) {
				// Type 5 starts masking at seven digits: "1234567" becomes "123456", the inserted
				// string and then "7", because index 6 is also the last index.
				if (plainLength < 7) {
					masked = new String(plainBytes);
				} else {
					masked = new String(plainBytes, 0, 6) + decodeString(STRINGS[64], STRINGS[65], STRINGS[65] | 0xde);
					for (int i = 0; i < plainLength; i++) {
						if (i > 5) {
							masked = masked + (i == plainLength - 1 ? new String(plainBytes, plainLength - 1, 1) : Character.toString('\u2022'));
						}
					}
				}
			} else if (plainLength == 1) {
				masked = new String(plainBytes);
			} else if (type == 0) {
				masked = new String(plainBytes, plainLength - 1, 1);
			} else if (type == 1) {
				// 마지막 글자만 보이고 나머지는 마스킹
				masked = "";
				for (int i = 0; i < plainLength; i++) {
					masked = masked + (i == plainLength - 1 ? new String(plainBytes, plainLength - 1, 1) : Character.toString('\u2022'));
				}
			} else {
				// Any other masking value leaves the field empty.
				masked = "";
			}
		} else {
			plainBytes = null;
			masked = "";
		}
		encData = to.getEncData();
		
		// The serial and custom layouts get one character per slot, so customEditText must hold at
		// least layoutCount views.
		if (serialNumberLayout != null && !serialNumberLayout.equals("")) {
			String[] parts = splitInput(masked, "", layoutCount);
			for (int i = 0; i < parts.length; i++) {
				layout.customEditText[i].setText(parts[i]);
			}
		} else if (customEditLayoutName != null && !customEditLayoutName.equals("")) {
			String[] parts = splitInput(masked, "", layoutCount);
			for (int i = 0; i < parts.length; i++) {
				layout.customEditText[i].setText(parts[i]);
			}
		} else if (isIdCardNum) {
			// ID-card input is split after six characters, the first part going to the first field
			// and the rest to the second.
			String[] parts = splitInput(masked, decodeString(STRINGS[386], STRINGS[85], STRINGS[64]), 2);
			layout._editText.setText(parts[0]);
			layout._editText2.setText(parts[1]);
			// True when splitInput found six or fewer characters, so only the first field holds
			// input.
			if (parts[1] == "") {
				if (isFocusable) {
					layout._editText.requestFocus();
					layout._editText.setClickable(false);
				}
				// Once six characters are in place, focus jumps to the second field for the next
				// digit.
				if (parts[0].length() == 6) {
					layout._editText2.requestFocus();
				}
				layout._editText.setSelection(parts[0].length());
			} else {
				if (isFocusable) {
					layout._editText2.requestFocus();
					layout._editText2.setClickable(false);
				}
				if (parts[1].length() == 0) {
					layout._editText.requestFocus();
				}
				layout._editText2.setSelection(parts[1].length());
			}
			// Message 100 masks the first field after any input; message 200 is added only beyond
			// seven digits, when the second field has more than one character.
			if (plainLength != 0 && maskingType != 0) {
				handler.sendEmptyMessageDelayed(100, 2000L);
			}
			if (plainLength > 7 && maskingType != 0) {
				handler.sendEmptyMessageDelayed(200, 2000L);
			}
		} else {
			layout._editText.setText(masked);
			// Under type 5 the inserted string adds one character after the sixth digit, so the
			// cursor goes to plainLength + 1 once more than seven digits are shown.
			if (maskingType == 5 && plainLength < 7) {
				layout._editText.setSelection(plainLength);
			} else if (maskingType == 5 && plainLength > 7) {
				layout._editText.setSelection(plainLength + 1);
				handler.sendEmptyMessageDelayed(100, 2000L);
			} else {
				layout._editText.setSelection(masked.length());
				// The masking message is scheduled only when something is displayed.
				if (masked.length() > 0) {
					handler.sendEmptyMessageDelayed(100, 2000L);
				}
			}
		}
		
		// 복호화된 평문 지우기
		if (plainBytes != null) {
			for (int i = 0; i < plainBytes.length; i++) {
				plainBytes[i] = 0;
			}
		}
	}
	
	/**
	 * Splits display text either into count single-character slots or, for the ID-card separator,
	 * into two parts. For example, "123" with count 5 gives {"1", "2", "3", "", ""}, and
	 * "12345678" split for an ID card gives {"123456", "78"}. Characters beyond count are dropped.
	 */
	private static String[] splitInput(String input, String separator, int count) {
		int length = input.length();
		boolean isIdCardSplit = separator.equals(decodeString(STRINGS[386], STRINGS[85], STRINGS[64]));
		String[] parts;
		if (!isIdCardSplit) {
			// 한 글자씩 나누고 모자라는 칸은 빈 문자열
			parts = new String[count];
			for (int i = 0; i < count; i++) {
				try {
					parts[i] = input.substring(i, i + 1);
				} catch (StringIndexOutOfBoundsException e) {
					parts[i] = "";
				}
			}
			return parts;
		}
		parts = new String[2];
		// With six or fewer characters, the second part is the literal "".
		if (length <= 6) {
			parts[0] = input;
			parts[1] = "";
		} else {
			parts[0] = input.substring(0, 6);
			parts[1] = input.substring(6);
		}
		return parts;
	}
	
	/**
	 * Builds the top layout if needed, resets the button gap, reinitialises DisplaySizeManager and
	 * applies the layout method for the orientation before resizing the keypad through util.
	 * onCreate calls it directly, and the system calls it for configuration changes the activity
	 * handles itself.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[79], STRINGS[45]),
				decodeString(STRINGS[392], STRINGS[669], 420) + configuration.orientation);
		setupTopLayout();
		if (isDefaultLayout && displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1], STRINGS[25], 368))) {
			displaySize.setButtonSizeHeightGap(7);
		} else {
			displaySize.setButtonSizeHeightGap(0);
		}
		// With a display-size override, init receives the orientation; otherwise it receives the
		// same run mode string given to the transfer object.
		if (useDisplaySizeArgs) {
			displaySize.init("", configuration.orientation);
		} else {
			displaySize.init(decodeString(-STRINGS[391], STRINGS[58], 323));
		}
		
		int orientation = configuration.orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			int displaySum = displaySize.getHeight() + displaySize.getWidth();
			NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[36], 633),
					decodeString(STRINGS[1469], STRINGS[8], STRINGS[8] | 0x554) + releaseVersion);
			if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
					&& displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1307], STRINGS[85], STRINGS[85] | 0x4e0))) {
				// Full screen uses (3, 6), or (6, 12) for large buttons on big displays; half
				// screen below uses (3, 8) or (6, 16).
				if (isFullScreen) {
					displaySize.buttonSizeConfig(3, 6);
					if (!isSmallButton && displaySum > 2080) {
						displaySize.buttonSizeConfig(6, 12);
					}
					layout.xlargeFullScreenOrientationPortait(displaySize.getBtnHeight());
				} else {
					displaySize.buttonSizeConfig(3, 8);
					if (!isSmallButton && displaySum > 2080) {
						displaySize.buttonSizeConfig(6, 16);
					}
					// In half-screen mode two views are hidden and the layout is positioned from
					// the anchor view's window location.
					keypadAnchorView = findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[164], 1123),
							decodeString(STRINGS[386], STRINGS[10], 150), packageName));
					findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[70], 116),
							decodeString(STRINGS[386], STRINGS[10], 150), packageName)).setVisibility(View.INVISIBLE);
					findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[86], 1448),
							decodeString(STRINGS[386], STRINGS[10], 150), packageName)).setVisibility(View.INVISIBLE);
					// Posting defers the position read until the anchor has been laid out, so
					// getLocationInWindow returns real coordinates; location[1] is the vertical
					// offset passed on.
					keypadAnchorView.post(new Runnable() {
						@Override
						public final void run() {
							int[] location = new int[2];
							keypadAnchorView.getLocationInWindow(location);
							NFilterNumTopLayout topLayout = layout;
							byte[] table = PORTRAIT_HALF_SCREEN_TABLE;
							// Builds a seven-character name from PORTRAIT_HALF_SCREEN_TABLE,
							// starting at character 112 and subtracting (entry + 4) for each next
							// character.
							byte[] out = new byte[7];
							int ch = 112;
							int pos = 3;
							int i = 0;
							while (true) {
								out[i] = (byte) ch;
								if (i == 6) {
									topLayout.xlargeHalfScreenOrientation(new String(out, 0).intern(), displaySize.getBtnHeight(), location[1]);
									return;
								}
								pos++;
								i++;
								ch = ch - table[pos] - 4;
							}
						}
					});
				}
			} else if (displaySize.getScreenlayoutSize().equals(decodeString(-STRINGS[1472], STRINGS[85], 683))
					&& displaySize.getDensityDpi() == 160) {
				layout.smallOrientationPortait(displaySize.getBtnHeight());
			} else {
				layout.normalOrientationPortait(displaySize.getBtnHeight());
			}
			// On the screen size tied to STRINGS[1], the small portrait layout is applied on top
			// of whichever layout was just set.
			if (displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1], STRINGS[25], 368))) {
				layout.smallOrientationPortait(displaySize.getBtnHeight());
			}
			// Re-reads keypad resources so that the keys match the new button size.
			util.getResource(displaySize);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			int displaySum = displaySize.getHeight() + displaySize.getWidth();
			NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[36], 633),
					decodeString(STRINGS[1469], STRINGS[8], STRINGS[8] | 0x554) + releaseVersion);
			if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
					&& displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1307], STRINGS[85], STRINGS[85] | 0x4e0))) {
				if (isFullScreen) {
					displaySize.buttonSizeConfig(3, 6);
					if (!isSmallButton && displaySum > 2080) {
						displaySize.buttonSizeConfig(6, 12);
					}
					layout.xlargeFullScreenOrientationLandscape(displaySize.getBtnHeight());
				} else {
					displaySize.buttonSizeConfig(3, 8);
					if (!isSmallButton && displaySum > 2080) {
						displaySize.buttonSizeConfig(6, 16);
					}
					keypadAnchorView = findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[164], 1123),
							decodeString(STRINGS[386], STRINGS[10], 150), packageName));
					findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[70], 116),
							decodeString(STRINGS[386], STRINGS[10], 150), packageName)).setVisibility(View.INVISIBLE);
					findViewById(getResources().getIdentifier(decodeString(STRINGS[392] - 1, STRINGS[86], 1448),
							decodeString(STRINGS[386], STRINGS[10], 150), packageName)).setVisibility(View.INVISIBLE);
					keypadAnchorView.post(new Runnable() {
						@Override
						public final void run() {
							int[] location = new int[2];
							keypadAnchorView.getLocationInWindow(location);
							NFilterNumTopLayout topLayout = layout;
							byte[] table = LANDSCAPE_HALF_SCREEN_TABLE;
							// Builds a nine-character name from LANDSCAPE_HALF_SCREEN_TABLE,
							// starting at character 108 and adding each entry from index 4 onward.
							byte[] out = new byte[9];
							int pos = 4;
							int ch = 108;
							int i = 0;
							while (true) {
								out[i] = (byte) ch;
								if (++i == 9) {
									topLayout.xlargeHalfScreenOrientation(new String(out, 0).intern(), displaySize.getBtnHeight(), location[1]);
									return;
								}
								ch += table[pos];
								pos++;
							}
						}
					});
				}
			} else if (displaySize.getScreenlayoutSize().equals(decodeString(STRINGS[1], STRINGS[25], 368))) {
				layout.normalOrientationLandscape();
				layout.smallOrientationLandscape();
			} else {
				layout.normalOrientationLandscape();
			}
			util.getResource(displaySize);
		}
		// The framework's own handling runs last, after the layout has been adjusted.
		super.onConfigurationChanged(configuration);
	}
	
	/**
	 * Shifts each of the first maskingType characters by its index plus 134; the parameter is used
	 * only as a count. For example, byte 49 at index 0 becomes character 183. The bytes are turned
	 * into a String with the platform charset.
	 */
	public String ReplaceEncrypt(int maskingType, byte[] plainData) {
		String encData = "";
		for (int i = 0; i < maskingType; i++) {
			int code = new String(plainData, 0, maskingType).codePointAt(i) + (i + 134);
			encData = encData + Character.toChars(code)[0];
		}
		return encData;
	}

	/**
	 * Reverses ReplaceEncrypt over plainLength characters by subtracting index + 134, for example
	 * turning 183 at index 0 back into 49. It walks backwards and then reverses the buffer, so the
	 * output keeps the input order.
	 */
	public String ReplaceDecrypt(byte[] plainData) {
		String encData = "";
		for (int i = plainLength - 1; i >= 0; i--) {
			int code = new String(plainData).codePointAt(i) - (i + 134);
			encData = encData + Character.toChars(code)[0];
		}
		StringBuffer buffer = new StringBuffer(encData);
		return new String(buffer.reverse());
	}
	
	/**
	 * Reads a stored flag from NFilterDataBase. If the read throws, isAntiDebug sets the flag, and
	 * when that is true the flag is also stored. When the flag ends up true, the connectivity
	 * check runs and an alert is shown if it returns a map.
	 */
	public void checkWiFi(boolean isAntiDebug) {
		NFilterDataBase dataBase = null;
		boolean fileValue;
		try {
			dataBase = new NFilterDataBase(this);
			fileValue = dataBase.getFileValue();
			NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 201),
					decodeString(STRINGS[216], STRINGS[34], STRINGS[34] | 0x5d2) + fileValue);
		} catch (Exception e) {
			NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 201), decodeString(STRINGS[805], STRINGS[536], 1324));
			if (isAntiDebug) {
				fileValue = true;
				dataBase.setFileValue(true);
				NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 201), decodeString(STRINGS[216], STRINGS[11], 1195) + true);
			} else {
				fileValue = false;
				NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 201),
						decodeString(STRINGS[216], STRINGS[15], STRINGS[15] | 0x421) + false);
			}
		}
		NFilterLOG.i(decodeString(-STRINGS[1472], STRINGS[7], 201), decodeString(STRINGS[216], STRINGS[34], 949) + fileValue);
		if (fileValue) {
			Map<String, String> map = new NFilterConnectivityManager().wifiConnectivity(this);
			if (map != null) {
				new NFilterAlert(this, "").defaultCreate(map);
			}
		}
	}
	
	/**
	 * Changes the process default locale and the base context's resource configuration; this
	 * affects later resource lookups, which is why onCreate calls it before setContentView.
	 */
	public void setLocale(String localeName)
	{
		Locale locale = new Locale(localeName);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * Recycles the view tree's resources and drops references to the layout, utility, sizing
	 * object and handler after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		displaySize = null;
		layout = null;
		util = null;
		handler = null;
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// Stops pending field masks from touching the layout once the activity closes.
		handler.removeMessages(100);
		handler.removeMessages(200);
		NFilter.initalize();
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		// The back key returns the launching Intent with the code 110 under a decoded key and
		// RESULT_CANCELED; Activity's default back handling then finishes.
		Intent backIntent = getIntent();
		backIntent.putExtra(decodeString(-STRINGS[149], STRINGS[58], 1441), 110);
		setResult(RESULT_CANCELED, backIntent);
		super.onBackPressed();
	}
	
	// 문자열 테이블 디코딩
	private static String decodeString(int start, int length, int offset) {
		byte[] table = STRINGS;
		int ch = start + 32;
		int pos = offset + 4;
		byte[] out = new byte[length + 1];
		int i = 0;
		while (true) {
			pos++;
			out[i] = (byte) ch;
			if (i == length) {
				return new String(out, 0).intern();
			}
			byte delta = table[pos];
			i++;
			ch = ch + delta - 3;
		}
	}
	
	// 확인 버튼용 문자열 테이블 디코딩
	private static String decodeOkString(int start, int length, int offset) {
		int ch = 116 - start;
		byte[] table = OK_BUTTON_STRINGS;
		int pos = 193 - offset;
		byte[] out = new byte[length + 1];
		int i = 0;
		while (true) {
			out[i] = (byte) ch;
			if (i == length) {
				return new String(out, 0).intern();
			}
			pos++;
			i++;
			ch = ch + table[pos] - 3;
		}
	}
	
	// WiFi 버튼용 문자열 테이블 디코딩
	private static String decodeWifiString(int start, int offset, int length) {
		int ch = start + 99;
		short[] table = WIFI_BUTTON_STRINGS;
		int pos = offset + 4;
		char[] out = new char[length + 2];
		int last = length + 1;
		int i = 0;
		while (true) {
			out[i] = (char) ch;
			int next = i + 1;
			if (i == last) {
				return new String(out).intern();
			}
			short delta = table[pos];
			pos++;
			ch = ch + delta + 1512;
			i = next;
		}
	}
	
	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {}

	@Override
	public int getInputType() {
		// Returns zero, which equals InputType.TYPE_NULL, so no text input type is reported.
		return 0;
	}

	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
		// Reports every key as handled without touching the text.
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
}
