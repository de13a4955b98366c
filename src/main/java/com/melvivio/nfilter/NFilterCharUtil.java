/*
 * Runs a randomized on-screen character keypad: it binds 36 key buttons and several control
 * buttons that it finds in the host activity's layout, swaps key text and images between normal,
 * shift and symbol sets, and turns each key release into one stored encrypted byte plus an
 * optional padded record. getResource must run first; it starts the nFilterIP engine, builds the
 * padding permutation and the optional tooltip overlay, wires the buttons, and draws the first key
 * set. setKeyState chooses the key set and setKeyboard lays out and tags each button. Each key's
 * touch listener appends input and calls sendResult, which hands an NFilterTO to every registered
 * listener. keyBytes, paddedKeys and inputIndex form the shared input buffer that typing, paste,
 * remove and resetData all change.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.Arrays;

/**
 * Extends NFilterCommonUtil and relies on the fields it declares, such as keyButton, activity,
 * resources, defPackage, nFilterIP, listeners, mHandler and the layout flags, none of which are
 * declared here.
 */
public class NFilterCharUtil extends NFilterCommonUtil {
	/**
	 * Delta table read by the static decodeString: each output char is the previous char plus the
	 * next entry. Single entries such as stringTable[46] are also passed as plain numeric
	 * arguments to decodeString, so editing any entry changes both decoded text and the arguments
	 * of other calls.
	 */
	private static final short[] stringTable = {113, -63, -124, -33, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15, -29,
			22, 17, -21, -69, 26, -26, -8, -7, 7, 15, -7, -15, 21, -5, 1, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29,
			-4, 15, -47, 43, 0, 3, -12, -2, 19, -15, -1, -17, 22, 17, -21, -69, 26, -26, 1, 1, 1, 1, 1, 1, 1, 1, -9,
			-69, 1, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 5, 11, -1, -9, 1903, -69, 2, -5, 14, -17, 22, -22, 1, 10,
			-7, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -3, -15, 2, 2, 12, 13, -4, -8, 25, -12, 1, -2, 1, 5, -84,
			78, -8, -7, 4, 5, -7, 17, -19, 2, 2, 17, -11, 13, -13, 11, 5, -13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -5,
			5, -19, 11, -44, 45, -8, 8, 2, 3, 7, -57, 26, -26, 5, -7, 13, -7, -2, 8, 2, -11, 1, -37, 30, 0, -30, -69,
			26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 5, 1, 7, -7, 15, -15, -3293, -1695, 19460, -15052, 4324, 28,
			10700, -21518, 21518, -14491, -3936, -14, 15, -36, 28, -11, 8, 5, -42, 29, 19, -19, -65, 78, 7, -9, 0, 2,
			17, -11, 13, -13, 11, 5, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 7, 15, -7, -15, 20, -11, 1, -3, 5, -7, 17,
			-82, 83, -14, 15, -84, 78, 7, -9, 0, -76, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 53, -13, 14,
			2, -9, 8, -34, 19, 15, 1, -3, -4, -49, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, -7, 17, 1, -83, 78, 7, -9,
			0, -76, 26, 0, -26, -4257, -8, -7, 12, -6, 20, -26, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11, 3,
			-76, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -2940, 2500, 1, 5, -84, 70, 9, 6, -7, -10,
			-68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 17, 9, -26, 11, 0, 3, -12, -2, 19, -11, 6, -1, -46, 45, -8, 8, 2,
			3, 7, -57, 26, -26, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -13, 11, -4, -11, 2, 2, -19, 19,
			14, -33, 23, -2, 1, 12, -39, 20, 17, -11, 2, 5, -78, 30, 0, -30, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26,
			17, 2, -13, -13, 11, -4, -11, 2, 2, 6552, -8, -7, 15, -11, -8, -7, 13, -12, 23, -56, 45, -8, 8, 2, 3, 7,
			-57, 26, -26, -8, -7, 22, -8, -7, 20, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 7, 15, -7, -15, 20, -11, 1,
			-3, -7, 22, -5, 0, -11, 13, 21, 1, -3, 14, 12, -13, 0, -37, 45, -8, 8, 2, 3, 7, -57, 26, -26, -8, -7, 7, 15,
			-7, -15, 12, -6, 20, -26, 17, -15, 18, 1, -15, -2, 20, -2, -14, -69, 66, 23, -89, 26, -26, -8, -7, 7, 15,
			-7, -15, 12, -6, 20, -26, 20, -11, 1, -3, 14, 12, -1, -8, 3, -2, 14, -3, -17, 19, -11, 6, -1, -43, 37, -7,
			13, -7, -2, -1, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15, -42, 44, -13, 0, -18, 22, 17, -21, -69,
			26, -26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 19, -13, 11, -4, -11, 2, 2, -11, 24, -10, 6, -1, -84, 54,
			15, 13, 1, -10, 6, -1, -78, 26, 0, 3900, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11, 3, -76, 0,
			82, -13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -3, -11, -2, 6,
			-8, 11, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 4, 5, -7, 13, -7, -2, -8, -7, 7, 15, -7, -15, 12, -6, 20,
			-26, 15, -9, 19, -4, 1, 5, -84, 78, -8, -7, 4, 5, -7, 17, -19, 23, -13, -4, 18, -3805, -8, -7, 4, 5, -7, 17,
			-19, 2, 2, 17, -11, 13, -13, 11, 5, -40, 35, 3, 8, -15, 13, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31,
			-11, 3, -76, 82, -13, 11, -4, -11, 2, 2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 30, 0, 3, 0, -16, 27, 0,
			-3, 8, -11, 7, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 3, 5, 1, 5, -84, 82, -13, 14, -4, 6, -3, -15, 2,
			-28, -5, -36, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -3, 26, -26, -8, -7, 7, 15, -7, -15, 3, 13, 5,
			0, -5, -2, -14, 12, -6, 20, -26, 5, 11, -1, -9, -8, -7, 4, 5, -7, 17, -19, 23, -13, -4, 18, -14, 5, -10, 11,
			8};

	/**
	 * Masked or combined with literals (seedMask & 0x1d5, seedMask | 0x180) to form decodeString
	 * arguments, so changing it changes every string built that way.
	 */
	private static int seedMask = 127;

	/**
	 * Static, so it is shared by every instance; setKeyLayout records it once, from the first
	 * key's fresh layout params, and only while it is still 0.
	 */
	private static int defaultRightMargin = 0;
	/**
	 * Also static and replaced with a new LayoutParams for each key in setKeyLayout, so it only
	 * ever holds the params of the last key laid out.
	 */
	private static LinearLayout.LayoutParams keyLayoutParams = null;

	/**
	 * Created in setupControlButtons only when the shift double-tap option is on; otherwise it
	 * stays null and the shift touch listener skips it.
	 */
	private GestureDetector gestureDetector = null;

	/**
	 * Equals the per-row key counts in setKeyboard (10 + 10 + 9 + 7 = 36) and sizes keyButton;
	 * getFakeIndex also receives it as the upper bound.
	 */
	private final int keyCount = 36;

	/**
	 * 현재 키패드의 상태를 의미합니다.
	 */
	private final long STATE_SHIFT = -6247240307665525874L;
	/**
	 * These keypad states and the EVENT_ values below are opaque tokens that are only compared by
	 * equality. setKeyState accepts STATE_SYMBOL as an event as well, so every state and event
	 * value must stay distinct from the others.
	 */
	private final long STATE_NORMAL = -4249568308525616876L;
	private final long STATE_SYMBOL = -7938207085153043026L;

	/**
	 * Events given to setKeyState: SHIFT toggles normal and shift, CHANGE returns to the normal
	 * set, and REFRESH redraws whatever keyState holds.
	 */
	private final long EVENT_SHIFT = 854218771530054135L;
	private final long EVENT_CHANGE = -8357371130264045198L;
	private final long EVENT_REFRESH = -339311549335331991L;

	private boolean needRefresh = false;
	private long keyState = STATE_NORMAL;
	/**
	 * FUNCTION_BAR_HIDDEN makes the standard filter button toggle between symbol and normal and
	 * hides the change key; any other value leaves the change key visible.
	 */
	private final long FUNCTION_BAR_DEFAULT = 2986451623921606016L;
	private final long FUNCTION_BAR_HIDDEN = 4634733121445232331L;
	private long functionBar = FUNCTION_BAR_DEFAULT;
	/**
	 * keypadType is one of these codes and picks the numbering rule in mapKeyIndex; setKeyState
	 * keeps it in step with keyState.
	 */
	private final int KEYPAD_NORMAL = 1001;
	private final int KEYPAD_SHIFT = 2001;
	private final int KEYPAD_SHIFT_NUMBER = 2002;
	private final int KEYPAD_SYMBOL = 3001;
	/**
	 * Matches the 95 entries that getResource asks GenPermutation for.
	 */
	private final int KEY_CHAR_COUNT = 95;
	private int keypadType = KEYPAD_NORMAL;

	/**
	 * Rows of 10, 10, 9 and 7 keys, matching the rows array in setKeyboard. setKeyImage builds the
	 * image name from these labels in both normal and shift states, so a shifted key reuses its
	 * normal key's image name.
	 */
	private final String[][] normalKeys = {
			{
					decodeString(746, stringTable[46], stringTable[18]),
					decodeString(746, stringTable[46], stringTable[231]),
					decodeString(716, stringTable[46], stringTable[7]),
					decodeString(716, stringTable[46], stringTable[79]),
					decodeString(716, stringTable[46], stringTable[29]),
					decodeString(716, stringTable[46], stringTable[17]),
					decodeString(716, stringTable[46], stringTable[418]),
					decodeString(702, stringTable[46], stringTable[618]),
					decodeString(689, stringTable[46], stringTable[115]),
					decodeString(746, stringTable[46], -stringTable[782]), },
			{
					decodeString(543, stringTable[46], stringTable[46] | 0x51),
					decodeString(490, stringTable[46], stringTable[46] | 0x57),
					decodeString(550, stringTable[46], -stringTable[20]),
					decodeString(543, stringTable[46], stringTable[363]),
					decodeString(513, stringTable[46], -stringTable[121]),
					decodeString(471, stringTable[46], -stringTable[540]),
					decodeString(513, stringTable[46], stringTable[46] | 0x55),
					decodeString(549, stringTable[46], stringTable[46] | 0x49),
					decodeString(549, stringTable[46], stringTable[46] | 0x4f),
					decodeString(543, stringTable[46], stringTable[46] | 0x50), },
			{
					decodeString(550, stringTable[46], -stringTable[216]),
					decodeString(513, stringTable[46], stringTable[250]),
					decodeString(550, stringTable[46], -stringTable[362]),
					decodeString(549, stringTable[46], stringTable[357]),
					decodeString(549, stringTable[46], stringTable[46] | 0x47),
					decodeString(549, stringTable[46], stringTable[46] | 0x48),
					decodeString(549, stringTable[46], stringTable[46] | 0x4a),
					decodeString(549, stringTable[46], stringTable[46] | 0x4b),
					decodeString(549, stringTable[46], -stringTable[258]), },
			{
					decodeString(471, stringTable[46], stringTable[46] | 0x5a),
					decodeString(490, stringTable[46], stringTable[46] | 0x58),
					decodeString(550, stringTable[46], stringTable[337]),
					decodeString(490, stringTable[46], stringTable[46] | 0x56),
					decodeString(550, stringTable[46], stringTable[538]),
					decodeString(549, stringTable[46], stringTable[122]),
					decodeString(549, stringTable[46], stringTable[46] | 0x4d), } };

	/**
	 * Shifted key set with the same row shape; getKeyBytes returns these strings when shift is on
	 * and shiftNumber is false.
	 */
	private final String[][] shiftKeys = {
			{
					decodeString(776, stringTable[46], stringTable[31]),
					decodeString(687, stringTable[46], stringTable[46] | 0x20),
					decodeString(769, stringTable[46], stringTable[47]),
					decodeString(769, stringTable[46], stringTable[125]),
					decodeString(769, stringTable[46], stringTable[81]),
					decodeString(550, stringTable[46], stringTable[46] | 0x3e),
					decodeString(754, stringTable[46], stringTable[347]),
					decodeString(751, stringTable[46], stringTable[94]),
					decodeString(751, stringTable[46], stringTable[142]),
					decodeString(751, stringTable[46], stringTable[358]), },
			{
					decodeString(563, stringTable[46], -stringTable[288]),
					decodeString(550, stringTable[46], stringTable[46] | 0x37),
					decodeString(637, stringTable[46], stringTable[329]),
					decodeString(563, stringTable[46], stringTable[46] | 0x32),
					decodeString(550, stringTable[46], stringTable[46] | 0x34),
					decodeString(550, stringTable[46], -stringTable[160]),
					decodeString(550, stringTable[46], stringTable[276]),
					decodeString(619, stringTable[46], stringTable[46] | 0x29),
					decodeString(563, stringTable[46], -stringTable[44]),
					decodeString(563, stringTable[46], stringTable[46] | 0x30), },
			{
					decodeString(660, stringTable[46], -stringTable[3]),
					decodeString(563, stringTable[46], stringTable[46] | 0x33),
					decodeString(644, stringTable[46], -stringTable[207]),
					decodeString(637, stringTable[46], -stringTable[6]),
					decodeString(637, stringTable[46], -stringTable[422]),
					decodeString(619, stringTable[46], -stringTable[740]),
					decodeString(604, stringTable[46], -stringTable[212]),
					decodeString(604, stringTable[46], stringTable[45]),
					decodeString(604, stringTable[46], stringTable[590]), },
			{
					decodeString(550, stringTable[46], stringTable[46] | 0x3a),
					decodeString(550, stringTable[46], -stringTable[461]),
					decodeString(644, stringTable[46], stringTable[323]),
					decodeString(550, stringTable[46], stringTable[623]),
					decodeString(660, stringTable[46], -stringTable[143]),
					decodeString(604, stringTable[46], -stringTable[384]),
					decodeString(604, stringTable[46], stringTable[154]), } };

	/**
	 * Built from the same calls as normalKeys row 0 for its first row and as shiftKeys rows 1 to 3
	 * for the rest, so the top row stays unshifted while the other keys are shifted.
	 */
	private final String[][] shiftNumberKeys = {
			{
					decodeString(746, stringTable[46], stringTable[18]),
					decodeString(746, stringTable[46], stringTable[231]),
					decodeString(716, stringTable[46], stringTable[7]),
					decodeString(716, stringTable[46], stringTable[79]),
					decodeString(716, stringTable[46], stringTable[29]),
					decodeString(716, stringTable[46], stringTable[17]),
					decodeString(716, stringTable[46], stringTable[418]),
					decodeString(702, stringTable[46], stringTable[618]),
					decodeString(689, stringTable[46], stringTable[115]),
					decodeString(746, stringTable[46], -stringTable[782]), },
			{
					decodeString(563, stringTable[46], -stringTable[288]),
					decodeString(550, stringTable[46], stringTable[46] | 0x37),
					decodeString(637, stringTable[46], stringTable[329]),
					decodeString(563, stringTable[46], stringTable[46] | 0x32),
					decodeString(550, stringTable[46], stringTable[46] | 0x34),
					decodeString(550, stringTable[46], -stringTable[160]),
					decodeString(550, stringTable[46], stringTable[276]),
					decodeString(619, stringTable[46], stringTable[46] | 0x29),
					decodeString(563, stringTable[46], -stringTable[44]),
					decodeString(563, stringTable[46], stringTable[46] | 0x30), },
			{
					decodeString(660, stringTable[46], -stringTable[3]),
					decodeString(563, stringTable[46], stringTable[46] | 0x33),
					decodeString(644, stringTable[46], -stringTable[207]),
					decodeString(637, stringTable[46], -stringTable[6]),
					decodeString(637, stringTable[46], -stringTable[422]),
					decodeString(619, stringTable[46], -stringTable[740]),
					decodeString(604, stringTable[46], -stringTable[212]),
					decodeString(604, stringTable[46], stringTable[45]),
					decodeString(604, stringTable[46], stringTable[590]), },
			{
					decodeString(550, stringTable[46], stringTable[46] | 0x3a),
					decodeString(550, stringTable[46], -stringTable[461]),
					decodeString(644, stringTable[46], stringTable[323]),
					decodeString(550, stringTable[46], stringTable[623]),
					decodeString(660, stringTable[46], -stringTable[143]),
					decodeString(604, stringTable[46], -stringTable[384]),
					decodeString(604, stringTable[46], stringTable[154]), } };

	/**
	 * Its first row uses the same calls as shiftKeys row 0; its other rows are symbol-only. In
	 * symbol state, setKeyImage names images by key index rather than by these strings.
	 */
	private final String[][] symbolKeys = {
			{
					decodeString(776, stringTable[46], stringTable[31]),
					decodeString(687, stringTable[46], stringTable[46] | 0x20),
					decodeString(769, stringTable[46], stringTable[47]),
					decodeString(769, stringTable[46], stringTable[125]),
					decodeString(769, stringTable[46], stringTable[81]),
					decodeString(550, stringTable[46], stringTable[46] | 0x3e),
					decodeString(754, stringTable[46], stringTable[347]),
					decodeString(751, stringTable[46], stringTable[94]),
					decodeString(751, stringTable[46], stringTable[142]),
					decodeString(751, stringTable[46], stringTable[358]), },
			{
					decodeString(746, stringTable[46], stringTable[10]),
					decodeString(689, stringTable[46], stringTable[13]),
					decodeString(746, stringTable[46], stringTable[82]),
					decodeString(471, stringTable[46], stringTable[46] | 0x5b),
					decodeString(471, stringTable[46], stringTable[46] | 0x5d),
					decodeString(550, stringTable[46], stringTable[46] | 0x3b),
					decodeString(550, stringTable[46], stringTable[46] | 0x3d),
					decodeString(550, stringTable[46], stringTable[46] | 0x3c),
					decodeString(689, stringTable[46], stringTable[21]),
					decodeString(689, stringTable[46], stringTable[783]), },
			{
					decodeString(776, stringTable[46], stringTable[87]),
					decodeString(754, stringTable[46], stringTable[25]),
					decodeString(689, stringTable[46], stringTable[199]),
					decodeString(689, stringTable[46], stringTable[173]),
					decodeString(746, stringTable[46], stringTable[77]),
					decodeString(746, stringTable[46], stringTable[89]),
					decodeString(746, stringTable[46], stringTable[5]),
					decodeString(687, stringTable[46], stringTable[333]),
					decodeString(471, stringTable[46], stringTable[46] | 0x5c), },
			{
					decodeString(471, stringTable[46], stringTable[46] | 0x5e),
					decodeString(550, stringTable[46], stringTable[46] | 0x40),
					decodeString(550, stringTable[46], -stringTable[1]),
					decodeString(550, stringTable[46], stringTable[46] | 0x3c),
					decodeString(769, stringTable[46], stringTable[47]),
					decodeString(687, stringTable[46], stringTable[46] | 0x20),
					decodeString(776, stringTable[46], stringTable[31]), } };

	/**
	 * Its first ten entries repeat normalKeys row 1, and the next nine repeat shiftKeys row 2.
	 */
	private final String[] keyLabels = {
			decodeString(543, stringTable[46], stringTable[46] | 0x51),
			decodeString(490, stringTable[46], stringTable[46] | 0x57),
			decodeString(550, stringTable[46], -stringTable[20]),
			decodeString(543, stringTable[46], stringTable[363]),
			decodeString(513, stringTable[46], -stringTable[121]),
			decodeString(471, stringTable[46], -stringTable[540]),
			decodeString(513, stringTable[46], stringTable[46] | 0x55),
			decodeString(549, stringTable[46], stringTable[46] | 0x49),
			decodeString(549, stringTable[46], stringTable[46] | 0x4f),
			decodeString(543, stringTable[46], stringTable[46] | 0x50),
			decodeString(660, stringTable[46], -stringTable[3]),
			decodeString(563, stringTable[46], stringTable[46] | 0x33),
			decodeString(644, stringTable[46], -stringTable[207]),
			decodeString(637, stringTable[46], -stringTable[6]),
			decodeString(637, stringTable[46], -stringTable[422]),
			decodeString(619, stringTable[46], -stringTable[740]),
			decodeString(604, stringTable[46], -stringTable[212]),
			decodeString(604, stringTable[46], stringTable[45]),
			decodeString(604, stringTable[46], stringTable[590]),
			decodeString(471, stringTable[46], stringTable[46] | 0x5e),
			decodeString(550, stringTable[46], stringTable[46] | 0x40),
			decodeString(471, stringTable[46], stringTable[46] | 0x5c),
			decodeString(550, stringTable[46], stringTable[46] | 0x3b),
			decodeString(550, stringTable[46], stringTable[46] | 0x3d),
			decodeString(471, stringTable[46], stringTable[46] | 0x5b),
			decodeString(471, stringTable[46], stringTable[46] | 0x5d),
			decodeString(689, stringTable[46], stringTable[199]),
			decodeString(689, stringTable[46], stringTable[173]), };

	/**
	 * Key height, width and extra gap in pixels, read from nFilterViewTO or DisplaySizeManager in
	 * getResource and again at the end of setupButtons.
	 */
	private int buttonHeight = 0;
	private int buttonWidth = 0;
	private int keyGap = 0;
	private int reservedCount = 0;

	/**
	 * Replaced by nFilterViewTO.getMaxLength() in both constructors; it sizes keyBytes and
	 * paddedKeys and is the limit hasRoom checks against.
	 */
	private int maxLength = 18;
	/**
	 * Base64 prefixes placed between the public key and the padded ciphertext in sendResult,
	 * giving the order footer then header. The constructors pick the header based on plainData.
	 */
	private String headerBase64 = NFilterUtils.base64Encode(decodeString(796, stringTable[87], stringTable[87] | 0x54).getBytes());
	private String footerBase64 = NFilterUtils.base64Encode(decodeString(751, stringTable[81], -stringTable[384]).getBytes());
	/**
	 * Set by the double-tap listener. When it is false, the next key release while shifted toggles
	 * shift back off, so one tap shifts one key; a double tap keeps shift on.
	 */
	private boolean doubleTapped = false;

	/**
	 * Holds one encrypted byte for each entered char in slots 0..inputIndex; inputIndex is -1 when
	 * nothing has been entered.
	 */
	private byte keyBytes[] = null;
	/**
	 * Padded record for each entered char. The records from 0 to inputIndex are joined into
	 * nFilterViewTO's click data; slots past inputIndex may keep stale text until they are
	 * overwritten.
	 */
	private String[] paddedKeys = null;
	private int inputIndex = -1;
	private String pendingText = "";
	/**
	 * When true, sendResult also passes the Base64 plain text through setPlainNormalData.
	 */
	private boolean plainNormalData = false;
	/**
	 * Set by remove when masking is on and cleared on the next key release; sendResult reports it
	 * through setDeleting.
	 */
	private boolean deleting = false;

	private ImageButton shiftButton = null;
	private String tagText = "";
	/**
	 * Chooses shiftNumberKeys over shiftKeys whenever shift is on.
	 */
	private boolean shiftNumber = false;

	/**
	 * When true, a padded record carries the key's own byte rather than the permutation-derived
	 * char, and sendResult includes setPlainData.
	 */
	private boolean plainData = false;
	/* 인증서 비밀번호 보안 키패드 여부 */
	private boolean supportCertKeypad = false;

	/**
	 * 95 unsigned values from GenPermutation; getPaddingChar turns a key code into its position in
	 * this list.
	 */
	private int[] permutation = null;

	/**
	 * toolTipView exists only when the tooltip option is on; toolTipContainer is set only if its
	 * layout id resolves.
	 */
	private NFilterToolTipView toolTipView = null;
	ViewGroup toolTipContainer = null;
	/**
	 * gapInitialized makes setKeyLayout read the default margin once per instance. fakeKeyIndex is
	 * chosen on ACTION_DOWN and reused on ACTION_UP to release the same button.
	 */
	private boolean gapInitialized = false;
	private int fakeKeyIndex = -1;

	/*
	 * gesture detector에 대한 OnGestureListener 구현
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		// Every callback returns false or does nothing. GestureDetector needs an OnGestureListener
		// in its constructor, but only the double-tap callbacks below act.
		@Override
		public final boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public final void onLongPress(MotionEvent e) {
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public final void onShowPress(MotionEvent e) {
		}

		@Override
		public final boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	};

	/*
	 * gesture detector의 doubleTap 발생에 대한 OnDoubleTapListener 구현
	 */
	private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
		// GestureDetector confirms a single tap only after the double-tap timeout has passed, so
		// one tap toggles shift once and clears doubleTapped; the next key release then toggles
		// shift back.
		@Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			setKeyState(EVENT_SHIFT);
			doubleTapped = false;
			return false;
		}

		// A double tap does not also produce onSingleTapConfirmed, so shift toggles once here.
		// doubleTapped stays true, so key releases no longer turn shift off.
		@Override
		public final boolean onDoubleTap(MotionEvent e) {
			setKeyState(EVENT_SHIFT);
			doubleTapped = true;

			return true;
		}

		@Override
		public final boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}
	};

	/**
	 * keyButton starts as 36 nulls that setKeyboard fills lazily. A maxLength of 0 gives empty
	 * buffers, so hasRoom is false from the start and no key input is accepted; a negative value
	 * makes the array allocation throw.
	 */
	public NFilterCharUtil(Context context, NFilterViewTO nFilterViewTO) {
		super(context, nFilterViewTO);
		this.keyButton = new ImageButton[keyCount];

		this.maxLength = nFilterViewTO.getMaxLength();
		plainNormalData = nFilterViewTO.isPlainNormalData();
		functionBar = nFilterViewTO.getFunctionBar();
		shiftNumber = nFilterViewTO.isShiftNumber();

		keyBytes = new byte[maxLength];
		paddedKeys = new String[maxLength];

		// The assignment both stores isPlainData into plainData and chooses the header that
		// matches it.
		if (this.plainData = nFilterViewTO.isPlainData()) {
			headerBase64 = NFilterUtils.base64Encode(decodeString(796, stringTable[87], stringTable[87] | 0x54).getBytes());
		} else {
			headerBase64 = NFilterUtils.base64Encode(decodeString(779, stringTable[87], stringTable[87] | 0x54).getBytes());
		}

		this.supportCertKeypad = nFilterViewTO.isSupportCertKeypad();
	}

	/**
	 * Same setup as the other constructor, except that callbackMethodName is forwarded to the
	 * superclass.
	 */
	public NFilterCharUtil(Context context, String callbackMethodName, NFilterViewTO nFilterViewTO) {
		super(context, callbackMethodName, nFilterViewTO);
		this.keyButton = new ImageButton[keyCount];

		this.maxLength = nFilterViewTO.getMaxLength();
		plainNormalData = nFilterViewTO.isPlainNormalData();
		functionBar = nFilterViewTO.getFunctionBar();
		shiftNumber = nFilterViewTO.isShiftNumber();

		keyBytes = new byte[maxLength];
		paddedKeys = new String[maxLength];

		if (this.plainData = nFilterViewTO.isPlainData()) {
			headerBase64 = NFilterUtils.base64Encode(decodeString(796, stringTable[87], stringTable[87] | 0x54).getBytes());
		} else {
			headerBase64 = NFilterUtils.base64Encode(decodeString(779, stringTable[87], stringTable[87] | 0x54).getBytes());
		}
		this.supportCertKeypad = nFilterViewTO.isSupportCertKeypad();
	}

	/**
	 * Returns false without wiring anything if init_nsafer fails. Otherwise it runs the
	 * permutation, tooltip and sizing setup, then setupButtons, setupControlButtons and a refresh,
	 * and that order matters because the refresh uses shiftButton and the sizes set earlier.
	 */
	@Override
	public boolean getResource(DisplaySizeManager displayManager) {
		if (!init_nsafer()) {
			return false;
		}

		// The & 0xFF turns the signed bytes into 0..255, so a byte of -1 is stored as 255.
		int[] intPermutation = new int[95];
		byte[] tmpPermutation = this.nFilterIP.GenPermutation(95);
		for (int i = 0; i < tmpPermutation.length; i++) {
			intPermutation[i] = tmpPermutation[i] & 0xFF;
		}
		permutation = intPermutation;

		// 보안 키패드 툴팁 초기화
		if (nFilterViewTO.isTooltip()) {
			// Creates the overlay view and sizes it to fill its container.
			ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			toolTipView = new NFilterToolTipView(context);
			toolTipView.setLayoutParams(layout);

			// One run mode reads a fixed container name; the other reads the configured root
			// layout name, or a built-in name when that is empty. getIdentifier returns 0 when the
			// name does not resolve, and only a logged message results.
			String runMode = nFilterViewTO.getRunMode();
			int resID;
			if (runMode.equals(decodeString(644, stringTable[25], -stringTable[216]))) {
				resID = resources.getIdentifier(decodeString(140, stringTable[5], stringTable[122]),
						decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage);
				if (resID == 0) {
					NFilterLOG.i(decodeString(seedMask & 0x1d5, stringTable[358], -stringTable[216]), decodeString(746, stringTable[7], stringTable[122]));
				}
			} else {
				String rootLayout;
				if (nFilterViewTO.getRootLayoutName().equals("")) {
					rootLayout = decodeString(stringTable[82], stringTable[82], stringTable[122]);
				} else {
					rootLayout = nFilterViewTO.getRootLayoutName();
				}

				resID = resources.getIdentifier(rootLayout, decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage);
				if (resID == 0) {
					NFilterLOG.i(decodeString(seedMask & 0x1d5, stringTable[358], -stringTable[216]), decodeString(156, stringTable[5], stringTable[122]));
				}
			}

			// With no container found, toolTipView is never attached, and only the logs record the
			// failure.
			if (resID == 0) {
				NFilterLOG.i(decodeString(seedMask & 0x1d5, stringTable[358], -stringTable[216]),
						new StringBuilder(decodeString(seedMask & 0x1c0, -stringTable[782], stringTable[122])).append(resID).toString());
			} else {
				// The overlay is added to the activity's container so it can draw over the keys.
				toolTipContainer = (ViewGroup) activity.findViewById(resID);
				toolTipContainer.addView(toolTipView, layout);

				// Pulls the container up by the decor view's current height. If the decor view has
				// not been laid out yet, that height is 0 and the container does not move.
				if (!nFilterViewTO.getRunMode().equals(decodeString(644, stringTable[25], -stringTable[216]))
						&& nFilterViewTO.isUsingRootLinearLayout()) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolTipContainer.getLayoutParams();
					marginLayoutParams.topMargin = -activity.getWindow().getDecorView().getHeight();
					toolTipContainer.setLayoutParams(marginLayoutParams);
				}

				// With a clickable background, the container itself is made non-clickable and
				// transparent, so touches reach the views underneath.
				if (!nFilterViewTO.getRunMode().equals(decodeString(644, stringTable[25], -stringTable[216])) && backgroundClickable) {
					toolTipContainer.setClickable(!backgroundClickable);
					toolTipContainer.setBackgroundColor(0);
				}

				// A tap on the container background closes the keypad with the same focus code
				// that the done buttons send.
				if (!backgroundClickable && BackgroundClickClose) {
					toolTipContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
							sendResult(-5743565934200411539L);
						}
					});
				}

				// fixNull lets a container with no tag log as text rather than failing.
				tagText = StringMisc.fixNull((String) toolTipContainer.getTag());
				NFilterLOG.i(decodeString(seedMask & 0x1d5, stringTable[358], -stringTable[216]),
						new StringBuilder(decodeString(248, -stringTable[782], -stringTable[258])).append(tagText).toString());
			}
		}

		// 키버튼 높이 및 너비 계산
		buttonHeight = nFilterViewTO.getCharKeyPadButtonHeight() == 0 ? displayManager.getBtnHeight() : nFilterViewTO.getCharKeyPadButtonHeight();
		// These sizes are set before setupButtons, which recomputes the same three values at its
		// end anyway.
		buttonWidth = displayManager.getBtnWidth();
		keyGap = displayManager.getKeyGap();

		setupButtons(displayManager);
		setupControlButtons();
		setKeyState(EVENT_REFRESH);

		return true;
	}

	/**
	 * Re-runs button sizing and listener wiring for new display metrics, then redraws. keyState is
	 * not reset, so a shifted or symbol keypad stays in that state.
	 */
	@Override
	public void configurationChanged(DisplaySizeManager displayManager) {
		setupButtons(displayManager);
		setupControlButtons();
		NFilterLOG.i(decodeString(307, stringTable[7], stringTable[337]), new StringBuilder(decodeString(702, stringTable[10], stringTable[323])).append(keyState).toString());
		setKeyState(EVENT_REFRESH);
	}

	/**
	 * layout is the array from computeToolTipPosition: x, y, width, height and then the fake key's
	 * x and y. With fakeResID 0, the fake image and position are reset to 0, so an earlier fake
	 * tooltip is not drawn.
	 */
	private void showToolTip(int resID, int fakeResID, int[] layout) {
		int bgResID = resources.getIdentifier(decodeString(-stringTable[258], stringTable[77], stringTable[122]),
				decodeString(776, stringTable[25], -stringTable[362]), defPackage);
		toolTipView.setVisibility(View.VISIBLE);
		toolTipView.setResourceID(resID);
		toolTipView.setBgResourceID(bgResID);
		toolTipView.setX(layout[0]);
		toolTipView.setY(layout[1]);
		toolTipView.setBitmapWidth(layout[2]);
		toolTipView.setBitmapHeight(layout[3]);

		if (fakeResID != 0) {
			toolTipView.setFakeResourceID(fakeResID);
			toolTipView.setFakeX(layout[4]);
			toolTipView.setFakeY(layout[5]);
		} else {
			toolTipView.setFakeResourceID(0);
			toolTipView.setFakeX(0);
			toolTipView.setFakeY(0);
		}
	}

	/**
	 * GONE hides the overlay without removing it, so the next ACTION_DOWN only needs to make it
	 * visible again.
	 */
	private void hideToolTip() {
		toolTipView.setVisibility(View.GONE);
		toolTipView.invalidate();
	}

	/**
	 * Bottom-bar buttons are twice the key width and six sevenths of the key height; with
	 * btnHeight 140 that is 140 - 20 = 120, and the default toolbar height is 120 + 10 = 130.
	 */
	private void setupButtons(DisplaySizeManager displayManager) {
		// 상단 툴바와 4개 기능버튼들의 크기를 계산
		int btnWidth = displayManager.getBtnWidth();
		int btnHeight = displayManager.getBtnHeight();
		int bottomBarButtonWidth = btnWidth * 2;
		int bottomBarButtonHeight = btnHeight - (btnHeight / 7);

		RelativeLayout toolbar = (RelativeLayout) this.activity.findViewById(resources.getIdentifier(decodeString(842, stringTable[358], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		// With viewTopLayoutable false, the toolbar is hidden and none of its four buttons gets a
		// listener or a size.
		if (!viewTopLayoutable) {
			toolbar.setVisibility(View.GONE);
		} else {
			if (!this.nFilterViewTO.isCustomTopToolbar()) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
				layoutParams.height = nFilterViewTO.getTopToolbarHeight() == 0 ? bottomBarButtonHeight + 10 : nFilterViewTO.getTopToolbarHeight();
				toolbar.setLayoutParams(layoutParams);
			}

			ImageButton prev = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(433, stringTable[10], stringTable[122]),
					decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

			// Non-zero focus codes make sendResult send only the field name, type and focus, with
			// no input data.
			prev.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					sendResult(7265331176354107495L);
				}
			});

			if (nFilterViewTO.getPreButtonLayout() == null) {
				setButtonSize(prev, bottomBarButtonWidth, bottomBarButtonHeight);
			} else {
				// A custom layout string is split into width and height; a non-numeric part throws
				// NumberFormatException, and fewer than two parts throws
				// ArrayIndexOutOfBoundsException.
				String[] preLayout = nFilterViewTO.getPreButtonLayout().split(decodeString(746, stringTable[46], stringTable[77]));
				setButtonSize(prev, Integer.parseInt(preLayout[0]), Integer.parseInt(preLayout[1]));
			}

			ImageButton next = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(170, stringTable[89], stringTable[122]),
					decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					sendResult(660169175562888022L);
				}
			});

			if (nFilterViewTO.getNextButtonLayout() == null) {
				setButtonSize(next, bottomBarButtonWidth, bottomBarButtonHeight);
			} else {
				String[] nextLayout = nFilterViewTO.getNextButtonLayout().split(decodeString(746, stringTable[46], stringTable[77]));
				setButtonSize(next, Integer.parseInt(nextLayout[0]), Integer.parseInt(nextLayout[1]));
			}

			// 클립보드의 숫자를 입력값으로 붙여넣기
			ImageButton erase = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(347, stringTable[5], stringTable[122]),
					decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

			// Replaces the current input with the digits from the clipboard; each accepted digit
			// goes through the same padding and encryption steps as a key press.
			erase.setOnClickListener(new View.OnClickListener() {
				// Delta table for this listener's own decodeString, which is separate from
				// stringTable.
				private final short[] codes = {62, -85, 15, -12, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695, 19460,
						-15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -40, 35, 3, 8, -15, 13};
				private int seed = 14;

				@Override
				public final void onClick(View v) {
					// resetData runs first, so the pasted digits replace any earlier input instead
					// of being appended to it.
					NFilterCharUtil.this.resetData();
					String clip = NFilterCharUtil.this.readFromClipboard(NFilterCharUtil.this.context);

					// A null or empty clipboard shows the optional empty message and sends
					// nothing.
					if ((clip == null) || clip.equals("")) {
						if (NFilterCharUtil.this.nFilterViewTO.getEmptyMessage() != null) {
							Toast.makeText(NFilterCharUtil.this.context, NFilterCharUtil.this.nFilterViewTO.getEmptyMessage(), Toast.LENGTH_SHORT).show();
						}
						return;
					}

					// Stops when hasRoom turns false: with maxLength 4 and the clipboard text
					// 12345, the digits 1 to 4 are stored and 5 is dropped.
					byte[] clipByteArray = NFilterCharUtil.this.getOnlyDigit(clip);
					for (int i = 0; i < clipByteArray.length; i++) {
						if (!NFilterCharUtil.this.hasRoom()) {
							break;
						}
						NFilterCharUtil.this.inputIndex++;

						if (!NFilterCharUtil.this.nFilterViewTO.isNoPadding()) {
							// GenPadString(1, 10) gives a seed byte and a position byte. The real
							// digit is written at that position in the seeded random buffer.
							byte[] strRtn = NFilterCharUtil.this.nFilterIP.GenPadString(1, 10);
							int paddingSeed = strRtn[0] & 0xFF;
							int position = strRtn[1] & 0xFF;
							byte[] padding = NFilterCharUtil.this.nFilterIP.GenRandFromSeedChar(paddingSeed);
							padding[position] = clipByteArray[i];

							StringBuffer sb = new StringBuffer();
							for (int j = 0; j < padding.length; j++) {
								// Every byte except the one at the real position is mapped into
								// the printable range 33..126; for example, 200 becomes 200 % 94 +
								// 33 = 45.
								sb.append((char) ((j == position) ? (padding[j] & 0xFF) : ((padding[j] & 0xFF) % 94 + 33)));
							}
							NFilterCharUtil.this.paddedKeys[NFilterCharUtil.this.inputIndex] = sb.toString();
						}

						String source = String.valueOf((char) clipByteArray[i]);
						// Only the first byte of the encrypted result is kept, so keyBytes stores
						// one byte per char.
						NFilterCharUtil.this.keyBytes[NFilterCharUtil.this.inputIndex] = NFilterUtils.getInstance().encrypt(
								decodeString(codes[4] - 1, -codes[4], -codes[4] + 3).intern(), source.getBytes())[0];

						if (toolTipView != null) {
							toolTipView.invalidate();
						}

						// All padded records up to inputIndex are joined again after each digit,
						// so the click data always covers the whole input.
						if (!nFilterViewTO.isNoPadding()) {
							String padded = "";
							for (int j = 0; j < NFilterCharUtil.this.inputIndex + 1; j++) {
								if (NFilterCharUtil.this.paddedKeys[j] != null) {
									padded += NFilterCharUtil.this.paddedKeys[j];
								} else {
									NFilterLOG.i(decodeString(codes[0] - 1, seed + 5, 5).intern(), decodeString(51047, codes[27], codes[4] - 1).intern());
								}
							}
							NFilterCharUtil.this.nFilterViewTO.setClickData(padded.getBytes());
						}

						// Listeners are notified once per pasted digit, not once per paste.
						NFilterCharUtil.this.sendResult(0L);
					}
				}

				// Builds 12 - lengthOffset chars: the first is start + 49, and each following char
				// adds codes[pos], with pos starting at index + 5.
				private String decodeString(int start, int index, int lengthOffset) {
					int pos = index + 4;
					int ch = start + 49;
					int count = 12 - lengthOffset;
					char[] buffer = new char[count];
					int i = 0;
					while (true) {
						int next = i + 1;
						pos++;
						buffer[i] = (char) ch;
						if (next == count) {
							return new String(buffer);
						}
						ch += codes[pos];
						i = next;
					}
				}
			});
			// The erase button takes its size from the done button's layout string and scales the
			// width by 1.5, so a parsed width of 100 becomes 150.
			if (nFilterViewTO.getDoneButtonLayout() == null) {
				setButtonSize(erase, (int) (bottomBarButtonWidth * 1.5d), bottomBarButtonHeight);
			} else {
				String[] eraseLayout = nFilterViewTO.getDoneButtonLayout().split(decodeString(746, stringTable[46], stringTable[77]));
				setButtonSize(erase, (int) (Integer.parseInt(eraseLayout[0]) * 1.5d), Integer.parseInt(eraseLayout[1]));
			}

			ImageButton done = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(794, stringTable[89], stringTable[122]),
					decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					sendResult(-5743565934200411539L);
				}
			});
			if (nFilterViewTO.getDoneButtonLayout() == null) {
				setButtonSize(done, bottomBarButtonWidth, bottomBarButtonHeight);
			} else {
				String[] doneLayout = nFilterViewTO.getDoneButtonLayout().split(decodeString(746, stringTable[46], stringTable[77]));
				setButtonSize(done, Integer.parseInt(doneLayout[0]), Integer.parseInt(doneLayout[1]));
			}
		}

		// Recomputed here so that configurationChanged, which does not call getResource, also
		// picks up new display sizes.
		buttonHeight = nFilterViewTO.getCharKeyPadButtonHeight() == 0 ? displayManager.getBtnHeight() : nFilterViewTO.getCharKeyPadButtonHeight();
		buttonWidth = displayManager.getBtnWidth();
		keyGap = displayManager.getKeyGap();
	}

	/**
	 * With a custom top toolbar, the host layout keeps its own sizes and this method changes
	 * nothing.
	 */
	private void setButtonSize(ImageButton button, int width, int height) {
		if (nFilterViewTO.isCustomTopToolbar()) {
			return;
		}

		ViewGroup.LayoutParams layout = button.getLayoutParams();
		layout.width = width;
		layout.height = height;
		button.setLayoutParams(layout);
	}

	/**
	 * Looks up the remove, retry, done, shift, standard filter, change key and extra input buttons
	 * by resource id; every one except doneButton is used without a null check, so each must exist
	 * in the layout.
	 */
	private void setupControlButtons() {
		// 더블 탭 동작 구현을 위한 gestureDetector 선언
		if (nFilterViewTO.isShiftDoubleTap()) {
			gestureDetector = new GestureDetector(context, gestureListener);
			gestureDetector.setOnDoubleTapListener(doubleTapListener);
		}

		// 삭제(Remove) 버튼 크기 조정 및 이벤트 핸들러 설정
		LinearLayout.LayoutParams removeParam1 = new LinearLayout.LayoutParams(buttonWidth + keyGap, buttonHeight);

		ImageButton removeButton = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(687, -stringTable[782], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		removeParam1.rightMargin = ((LinearLayout.LayoutParams) removeButton.getLayoutParams()).rightMargin;
		removeButton.setLayoutParams(removeParam1);
		removeButton.setContentDescription(decodeString(780, stringTable[31], 0xc08c | stringTable[31]));
		removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				NFilterCharUtil.this.remove();
			}
		});
		// A long press queues message 0 on mHandler, and ACTION_UP removes it. Because onTouch
		// returns false, the click and long-click listeners still receive the event.
		removeButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public final boolean onLongClick(View v) {
				mHandler.removeMessages(0);
				mHandler.sendEmptyMessage(0);
				return true;
			}
		});
		removeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mHandler.removeMessages(0);
				}
				return false;
			}
		});

		// retryButton 설정
		ImageButton retryButton = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(265, stringTable[18], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		// Only the height follows the key height. EVENT_REFRESH redraws the current set, and
		// because setKeyboard calls gapValues again, the gap positions are chosen anew.
		LinearLayout.LayoutParams retryParam1 = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
		retryParam1.height = buttonHeight;
		retryButton.setLayoutParams(retryParam1);
		retryButton.setContentDescription(decodeString(513, stringTable[87], 51084));
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				setKeyState(EVENT_REFRESH);
			}
		});

		// doneButton 설정
		ImageButton doneButton = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(seedMask & 0xa0, stringTable[29], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		// This done button is optional in the layout and is shown only when bottomDoneButtonable
		// is set.
		if (doneButton != null) {
			if (bottomDoneButtonable) {
				doneButton.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams doneParam1 = (LinearLayout.LayoutParams) doneButton.getLayoutParams();
				doneParam1.height = buttonHeight;
				doneButton.setLayoutParams(doneParam1);
				doneButton.setContentDescription(decodeString(141, stringTable[31], 0xd634 | stringTable[31]));
				doneButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						sendResult(-5743565934200411539L);
					}
				});
			} else {
				doneButton.setVisibility(View.GONE);
			}
		}

		// Shift 버튼 설정
		shiftButton = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(322, stringTable[5], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		// Copies the remove button's right margin so the shift and remove buttons line up.
		LinearLayout.LayoutParams removeLayout = (LinearLayout.LayoutParams) removeButton.getLayoutParams();
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(buttonWidth + keyGap, buttonHeight);
		param1.rightMargin = removeLayout.rightMargin;
		shiftButton.setLayoutParams(param1);
		shiftButton.setContentDescription(decodeString(364, stringTable[125], seedMask & 0xb3));

		// Without double tap, a click toggles shift unless keyMode is 1 or 2. With double tap,
		// touches go to gestureDetector, except in keyMode 2, and onTouch returns true, which
		// consumes every touch so no click is raised.
		if (!nFilterViewTO.isShiftDoubleTap()) {
			shiftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					if (nFilterViewTO.getKeyMode() != 2) {
						if (nFilterViewTO.getKeyMode() != 1) {
							setKeyState(EVENT_SHIFT);
						}
					}
				}
			});
		} else {
			shiftButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public final boolean onTouch(View v, MotionEvent event) {
					if (nFilterViewTO.getKeyMode() != 2) {
						if (gestureDetector != null) {
							gestureDetector.onTouchEvent(event);
						}
					}
					return true;
				}
			});
		}

		ImageButton standardFilter = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(203, stringTable[18], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		standardFilter.setContentDescription(decodeString(550, stringTable[31], 0xd298 | stringTable[31]));
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) standardFilter.getLayoutParams();
		layout.height = buttonHeight;

		// padOption 2 hides this button and doneButton1, and setKeyState also refuses to enter the
		// symbol state under it.
		int padOption = nFilterViewTO.getPadOption();
		if (padOption != 2) {
			standardFilter.setLayoutParams(layout);
			standardFilter.setOnClickListener(new View.OnClickListener() {
				// Byte delta table for this listener's decodeString.
				private final byte[] codes = {28, -76, 87, 50, -16, 15, -24, 20, -3, -12, 5, 6, 5, -5, -20, 4, 13,
						-14, 4, -22, 24, -9, -17, 5, 13, -6, -7, 5, -15, 5, 0, 4, -22, 1, 9, 0, -8, 6, -13, 6, 5, -5,
						-20, 4, 13, -14, 4, -22, 24, -9, -17, 5, 13, -6, -7, 5, -15, 5, 0};

				@Override
				public final void onClick(View v) {
					// With the function bar hidden, this button toggles between symbol and normal
					// and swaps its own image. Otherwise it only switches to symbol, and does
					// nothing if symbol is already shown.
					if (functionBar == FUNCTION_BAR_HIDDEN) {
						if (keyState == STATE_SYMBOL) {
							((ImageButton) v).setImageResource(resources.getIdentifier(decodeString(codes[33], codes[33] | 0x14, codes[33]).intern(),
									decodeString(codes[30], codes[30], codes[30]).intern(), defPackage));

							setKeyState(EVENT_CHANGE);
							return;
						} else if (keyState == STATE_NORMAL || keyState == STATE_SHIFT) {
							((ImageButton) v).setImageResource(resources.getIdentifier(decodeString(codes[33], codes[16], codes[10]).intern(),
									decodeString(codes[30], codes[30], codes[30]).intern(), defPackage));

							setKeyState(STATE_SYMBOL);
							return;
						}
					} else {
						if (keyState != STATE_SYMBOL) {
							setKeyState(STATE_SYMBOL);
						}
					}
				}

				// Produces length + 8 chars. The first value is base * 10 + 100 cut to a byte, and
				// each next value subtracts codes[index] + 2, starting at offset * 7 + 4. The
				// String(byte[], 0) constructor maps each byte to a char in 0..255, so a base of 5
				// gives 150.
				private String decodeString(int base, int length, int offset) {
					int index = offset * 7 + 4;
					int value = base * 10 + 100;
					byte[] buffer = new byte[length + 8];
					int last = length + 7;
					int i = 0;
					while (true) {
						buffer[i] = (byte) value;
						if (i == last) {
							return new String(buffer, 0);
						}
						i++;
						byte b = codes[index];
						index++;
						value = value - b - 2;
					}
				}
			});
		} else {
			standardFilter.setVisibility(View.GONE);
		}

		ImageButton changeKey = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(186, -stringTable[782], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		changeKey.setContentDescription(decodeString(414, stringTable[31], 48288));
		LinearLayout.LayoutParams changeKeyLayout = (LinearLayout.LayoutParams) changeKey.getLayoutParams();
		changeKeyLayout.height = buttonHeight;

		// The change key is hidden when padOption is 2 with a non-zero keyMode, or when the
		// function bar is hidden.
		if ((padOption == 2 && nFilterViewTO.getKeyMode() != 0) || functionBar == FUNCTION_BAR_HIDDEN) {
			changeKey.setVisibility(View.GONE);
		} else {
			changeKey.setLayoutParams(changeKeyLayout);
			changeKey.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// From symbol, the change key always returns to normal. From shift, it does so
					// only when keyMode is not 2; on the normal set it does nothing.
					if (keyState == STATE_SYMBOL) {
						setKeyState(EVENT_CHANGE);
					} else if ((nFilterViewTO.getKeyMode() != 2) && (keyState != STATE_NORMAL)) {
						setKeyState(EVENT_CHANGE);
					}
				}
			});
		}

		ImageButton doneButton1 = (ImageButton) activity.findViewById(resources.getIdentifier(decodeString(769, stringTable[5], stringTable[122]),
				decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));

		doneButton1.setContentDescription(decodeString(232, stringTable[31], 0xacd4 | stringTable[31]));
		LinearLayout.LayoutParams doneLayout1 = (LinearLayout.LayoutParams) doneButton1.getLayoutParams();
		doneLayout1.height = buttonHeight;
		if (padOption != 2) {
			doneButton1.setLayoutParams(doneLayout1);
			// The tag's last token is read by getPaddingChar as the key code for this button.
			doneButton1.setTag(decodeString(754, stringTable[47], stringTable[46]));
			doneButton1.setOnClickListener(new View.OnClickListener() {
				// Delta table for this listener's decodeString.
				private final short[] codes = {49, 56, 90, 120, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695, 19460,
						-15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -3, -15, 2, 2, -69, 75, -6, 20, 29, -15,
						2, 2, -69, 66, -1, 17, -40, 35, 3, 8, -15, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -3, 26,
						-26};
				private int seed = 254;

				@Override
				public final void onClick(View v) {
					// A full buffer makes the press do nothing and send nothing.
					if (!hasRoom()) {
						return;
					}
					inputIndex++;
					// src comes from a fixed string, so this button always enters the same char
					// whatever state the keypad is in.
					byte[] src = decodeString(51064, codes[43], codes[46]).getBytes();

					if (!nFilterViewTO.isNoPadding()) {
						NFilterLOG.i(decodeString(50981, codes[31] - 1, codes[43]), decodeString(50981, codes[31] - 1, codes[43]));
						char finalPlainPadded = getPaddingChar(v.getTag(), permutation);

						byte[] strRtn = nFilterIP.GenPadString(1, 10);
						int paddingSeed = strRtn[0] & 0xFF;
						int position = strRtn[1] & 0xFF;
						byte[] padding = nFilterIP.GenRandFromSeedChar(paddingSeed);
						// Same padding steps as a normal key: plainData puts the real byte at the
						// chosen position, and otherwise the permutation-derived char goes there.
						padding[position] = plainData ? src[0] : (byte) finalPlainPadded;

						StringBuffer sb = new StringBuffer();
						for (int j = 0; j < padding.length; j++) {
							sb.append((char) ((j == position) ? (padding[j] & 0xFF) : ((padding[j] & 0xFF) % 94 + 33)));
						}
						paddedKeys[inputIndex] = sb.toString();

						NFilterLOG.i(decodeString(51013, codes[18] - 1, codes[43]), decodeString(51061, 41, seed & 0x10));

						String text = "";
						for (int j = 0; j < inputIndex + 1; j++) {
							if (paddedKeys[j] != null) {
								text = new StringBuilder(text).append(paddedKeys[j]).toString();
							} else {
								NFilterLOG.i(decodeString(50986, codes[41], -codes[30]), decodeString(codes[46], codes[43], codes[43] + 3));
							}
						}
						nFilterViewTO.setClickData(text.getBytes());
					}

					keyBytes[inputIndex] = NFilterUtils.getInstance().encrypt(decodeString(51047, codes[38], -codes[12]), src)[0];
					sendResult(0L);
				}

				// Builds length + 1 chars: the first is 51096 - base, and each next char adds
				// codes[pos], with pos starting at index + 5.
				private String decodeString(int base, int index, int length) {
					int ch = 51096 - base;
					int pos = index + 4;
					char[] buffer = new char[length + 1];
					int i = -1;
					while (true) {
						i++;
						buffer[i] = (char) ch;
						pos++;
						if (i == length) {
							return new String(buffer).intern();
						}
						ch += codes[pos];
					}
				}
			});
		} else {
			doneButton1.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing when the input is empty. Otherwise it zeroes the last byte, steps inputIndex
	 * back, rebuilds the click data from the remaining records, tells nFilterIP to drop one entry,
	 * and notifies listeners.
	 */
	@Override
	protected void remove() {
		try {
			if (inputIndex >= 0) {
				// deleting is raised only when masking is enabled, so listeners can tell a removal
				// apart from an entry.
				if (nFilterViewTO.getMasking() != 0) {
					this.deleting = true;
				}
				keyBytes[inputIndex] = (byte) 0x00;
				String padded = "";
				inputIndex--;

				if (!this.nFilterViewTO.isNoPadding()) {
					// Only records 0..inputIndex are joined, so the removed record drops out of
					// the click data without being cleared.
					for (int j = 0; j < inputIndex + 1; j++) {
						if (this.paddedKeys[j] != null) {
							padded += this.paddedKeys[j];
						} else {
							NFilterLOG.i(decodeString(seedMask - 2, stringTable[347], stringTable[122]), decodeString(671, stringTable[82], 51064));
						}
					}

					this.nFilterIP.remove();
					this.nFilterViewTO.setClickData(padded.getBytes());
				}
				this.sendResult(0L);
			}
		} catch (Exception err) {
		}
	}

	/**
	 * Allocates fresh buffers instead of clearing the old ones, does not notify listeners, and
	 * leaves nFilterViewTO's click data unchanged.
	 */
	@Override
	public void resetData() {
		this.keyBytes = new byte[maxLength];
		this.paddedKeys = new String[maxLength];
		this.inputIndex = -1;
	}

	/**
	 * keyMode first rewrites the request. Mode 2 turns any CHANGE into a shift refresh and moves a
	 * normal state to shift. Mode 1 turns any request except symbol into CHANGE, so with keyMode 1
	 * and the normal state, EVENT_SHIFT redraws the normal set and shift never turns on.
	 */
	private void setKeyState(long event) {
		if (event != STATE_SYMBOL) {
			if ((nFilterViewTO.getKeyMode() == 2) && (keyState == STATE_SYMBOL) && event == EVENT_CHANGE) {
				keyState = STATE_SHIFT;
				event = EVENT_REFRESH;
			} else if ((nFilterViewTO.getKeyMode() == 2) && (event == EVENT_CHANGE)) {
				keyState = STATE_SHIFT;
				event = EVENT_REFRESH;
			} else if ((nFilterViewTO.getKeyMode() == 2) && (keyState == STATE_NORMAL)) {
				keyState = STATE_SHIFT;
			} else if ((nFilterViewTO.getKeyMode() == 1) && (keyState == STATE_SYMBOL) && event == EVENT_CHANGE) {
				keyState = STATE_NORMAL;
				event = EVENT_CHANGE;
			} else if ((nFilterViewTO.getKeyMode() == 1) && (keyState == STATE_NORMAL)) {
				keyState = STATE_NORMAL;
				event = EVENT_CHANGE;
			}
		}

		int padOption = nFilterViewTO.getPadOption();
		String prefixName = "";
		String[][] keys = null;
		boolean enableGap;

		// Under padOption 2, symbol is refused and a refresh redraws the current set. This outer
		// call then reaches setKeyboard with keys still null, and setKeyboard only logs.
		if (event == STATE_SYMBOL) {
			if (padOption != 2) {
				keyState = STATE_SYMBOL;
				keys = symbolKeys;
				prefixName = decodeString(391, stringTable[47], stringTable[122]);
				keypadType = KEYPAD_SYMBOL;
			} else {
				setKeyState(EVENT_REFRESH);
			}
			enableGap = true;
		} else if (event == EVENT_CHANGE) {
			// CHANGE always lands on the normal set from any of the three states.
			if (keyState == STATE_NORMAL || keyState == STATE_SHIFT || keyState == STATE_SYMBOL) {
				keyState = STATE_NORMAL;
				keys = normalKeys;
				prefixName = decodeString(409, stringTable[47], stringTable[122]);
				keypadType = KEYPAD_NORMAL;
			}
			enableGap = true;
		} else if (event == EVENT_SHIFT) {
			// SHIFT toggles only between normal and shift; in the symbol state keys stays null and
			// nothing is redrawn.
			if (keyState == STATE_NORMAL || keyState == STATE_SHIFT) {
				if (keyState == STATE_NORMAL) {
					keyState = STATE_SHIFT;
				} else {
					keyState = STATE_NORMAL;
				}

				if (keyState == STATE_NORMAL) {
					keys = normalKeys;
				} else {
					keys = shiftNumber ? shiftNumberKeys : shiftKeys;
				}
				keypadType = keyState == STATE_NORMAL ? KEYPAD_NORMAL : (shiftNumber ? KEYPAD_SHIFT_NUMBER : KEYPAD_SHIFT);

				if (keyState == STATE_NORMAL) {
					prefixName = decodeString(409, stringTable[47], stringTable[122]);
				} else {
					prefixName = decodeString(394, stringTable[47], stringTable[122]);
				}
			}

			// Shift toggles skip setKeyLayout, so button margins and gaps keep their previous
			// positions.
			enableGap = false;
		} else {
			if (event == EVENT_REFRESH) {
				if (keyState == STATE_NORMAL || keyState == STATE_SHIFT) {
					keys = keyState == STATE_NORMAL ? normalKeys : (shiftNumber ? shiftNumberKeys : shiftKeys);
					keypadType = keyState == STATE_NORMAL ? KEYPAD_NORMAL : (shiftNumber ? KEYPAD_SHIFT_NUMBER : KEYPAD_SHIFT);

					if (keyState == STATE_NORMAL) {
						prefixName = decodeString(409, stringTable[47], stringTable[122]);
					} else {
						prefixName = decodeString(394, stringTable[47], stringTable[122]);
					}
				} else if (keyState == STATE_SYMBOL) {
					keys = symbolKeys;
					prefixName = decodeString(391, stringTable[47], stringTable[122]);
					keypadType = KEYPAD_SYMBOL;
				}
			}

			enableGap = true;
		}

		// The shift button's image always tracks keyState, even when no keys are redrawn.
		if (keyState == STATE_SHIFT) {
			shiftButton.setImageResource(resources.getIdentifier(decodeString(388, stringTable[618], stringTable[122]),
					decodeString(776, stringTable[25], -stringTable[362]), defPackage));
		} else {
			try {
				shiftButton.setImageResource(resources.getIdentifier(decodeString(637, stringTable[231], stringTable[122]),
						decodeString(776, stringTable[25], -stringTable[362]), defPackage));
			} catch (Exception e) {
			}
		}

		needRefresh = false;
		setKeyboard(keys, prefixName, enableGap);
	}

	/**
	 * Image names are the prefix plus the key index in the symbol state, and otherwise the prefix
	 * plus the normal key label. If a name does not resolve, a fallback is tried only for top-row
	 * keys (index below 10) in normal or shift; every other miss leaves id 0, which clears the
	 * image.
	 */
	private void setKeyImage(String[][] keys, String keyPrefix, int keyIndex, int row, int column) {
		if (keys == null) {
			NFilterLOG.i(decodeString(471, stringTable[89], stringTable[337]), new StringBuilder(decodeString(619, stringTable[5], stringTable[337])).append(keyPrefix).toString());
			return;
		}

		String prefixName;
		if (keyState == STATE_SYMBOL) {
			prefixName = keyPrefix + keyIndex;
		} else {
			prefixName = keyPrefix + normalKeys[row][column];
		}

		int key_id = resources.getIdentifier(prefixName, decodeString(776, stringTable[25], -stringTable[362]), defPackage);
		if (key_id <= 0) {
			try {
				if ((keyState != STATE_NORMAL && keyState != STATE_SHIFT) || keyIndex >= 10) {
					key_id = 0;
				} else {
					if (keyState == STATE_NORMAL || (keyState == STATE_SHIFT && shiftNumber)) {
						prefixName = decodeString(413, stringTable[47], stringTable[122]);
					} else {
						prefixName = decodeString(391, stringTable[47], stringTable[122]);
					}

					int fallbackId;
					// Non-number shift uses the key index for the fallback name; the other cases
					// use keys[row][keyIndex], which only works because the top row has 10
					// entries.
					if (keyState == STATE_SHIFT && !shiftNumber) {
						fallbackId = resources.getIdentifier(new StringBuilder(prefixName).append(keyIndex).toString(),
								decodeString(776, stringTable[25], -stringTable[362]), defPackage);
					} else {
						fallbackId = resources.getIdentifier(new StringBuilder(prefixName).append(keys[row][keyIndex]).toString(),
								decodeString(776, stringTable[25], -stringTable[362]), defPackage);
					}

					if (fallbackId <= 0) {
						NFilterLOG.i(decodeString(471, stringTable[89], stringTable[337]), new StringBuilder(decodeString(seedMask | 0x180, stringTable[29], stringTable[122])).append(prefixName)
								.append(keys[row][column]).toString());
						Log.e(decodeString(543, stringTable[173], -stringTable[384]), new StringBuilder(decodeString(seedMask | 0x180, stringTable[29], stringTable[122])).append(prefixName)
								.append(keys[row][column]).toString());
					}
					key_id = fallbackId;
				}
			} catch (Exception err) {
				Log.e(decodeString(543, stringTable[173], -stringTable[384]), new StringBuilder(decodeString(seedMask | 0x180, stringTable[29], stringTable[122])).append(prefixName)
						.append(keys[row][column]).append(decodeString(332, stringTable[94], stringTable[337])).append(err.getMessage()).toString());
			}
		}

		try {
			keyButton[keyIndex].setImageResource(key_id);
		} catch (OutOfMemoryError err) {
			// On OutOfMemoryError it asks for a collection and logs heap figures. The Runtime
			// values are divided by 1048576, so 67108864 bytes logs as 64.
			System.gc();
			Log.e(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(689, stringTable[87], -stringTable[20])).append(err.getMessage()).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(861, stringTable[7], seedMask & 0x1c7)).append(Debug.getNativeHeapSize()).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(288, stringTable[418], seedMask & 0x1c7)).append(Debug.getNativeHeapFreeSize()).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(833, stringTable[199], seedMask & 0x1c7)).append(Debug.getNativeHeapAllocatedSize()).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(716, stringTable[89], seedMask & 0xb4)).append(Runtime.getRuntime().totalMemory() / 1048576L)
					.append(decodeString(410, stringTable[31], stringTable[154])).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(406, stringTable[77], stringTable[154])).append(Runtime.getRuntime().maxMemory() / 1048576L)
					.append(decodeString(410, stringTable[31], stringTable[154])).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(360, stringTable[10], -stringTable[6])).append(Runtime.getRuntime().freeMemory() / 1048576L)
					.append(decodeString(410, stringTable[31], stringTable[154])).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(360, stringTable[10], -stringTable[6])).append(Runtime.getRuntime().freeMemory()).toString());
			Log.d(decodeString(seedMask - 2, stringTable[347], stringTable[122]), new StringBuilder(decodeString(490, stringTable[7], -stringTable[3]))
					.append((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L)
					.append(decodeString(410, stringTable[31], stringTable[154])).toString());
		} catch (Exception e) {
			Log.e(decodeString(543, stringTable[173], -stringTable[384]), new StringBuilder(decodeString(0x180 | seedMask, stringTable[29], stringTable[122])).append(prefixName)
					.append(keys[row][column]).append(decodeString(332, stringTable[94], stringTable[337])).append(e.getMessage()).toString());
		}
	}

	/**
	 * Each key gets a 1 dp margin on both sides. If column j appears count times in the sorted gap
	 * list, one side grows to keyGap * count + 1 dp, so repeated values make a wider gap.
	 */
	private void setKeyLayout(final int keyIndex, int[] columnGap, int j) {
		ImageButton v = keyButton[keyIndex];
		v.invalidate();

		keyLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight, 1.0F);
		// 다른 버튼 사이의 유격을 위해 우측 여백 설정
		if (!gapInitialized) {
			if (defaultRightMargin == 0) {
				defaultRightMargin = keyLayoutParams.rightMargin;
			}
			gapInitialized = true;
			NFilterLOG.i(decodeString(seedMask & 0x1f7, -stringTable[143], -stringTable[384]), new StringBuilder(decodeString(457, stringTable[618], stringTable[363])).append(defaultRightMargin).toString());
		}
		// Gap 을 만들기 위해 버튼의 여백을 일정량 할당
		keyLayoutParams.leftMargin = (int) NFilterUtils.convertDpToPixel(1.0F, context);
		keyLayoutParams.rightMargin = (int) NFilterUtils.convertDpToPixel(1.0F, context);
		int count = countMatches(columnGap, j);
		if (count != 0) {
			// Math.random() * 3 truncates to 0, 1 or 2, and dividing by 2 gives 0, 0 or 1, so the
			// extra gap goes on the right two times in three and on the left one time in three.
			int randomNum = (int) (Math.random() * 3.0) / 2;
			if (randomNum == 0) {
				keyLayoutParams.rightMargin = keyGap * count + (int) NFilterUtils.convertDpToPixel(1.0F, context);
			} else {
				keyLayoutParams.leftMargin = keyGap * count + (int) NFilterUtils.convertDpToPixel(1.0F, context);
			}
		} else {
			keyLayoutParams.rightMargin = (int) NFilterUtils.convertDpToPixel(1.0F, context);
		}
		v.setLayoutParams(keyLayoutParams);

		// Setting any click listener makes the view clickable in Android, so it keeps its
		// pressed-state drawable; the input itself is handled on ACTION_UP in onTouch.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
			}
		});

		v.setOnTouchListener(new View.OnTouchListener() {
			// Delta table for this touch listener's decodeString.
			private final short[] codes = {86, 70, 100, -15, -1, -1, -1, -1, -1, -1, -1, -1, 9, 13, -11, 4, 11, -2,
					-2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 3293, 1695, -19460, 15052, -4324, -28, -10700, 21518,
					-21518, 14491, 3936, 40, -35, -3, -8, 15, -13};
			private int seed = 207;

			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				// Tooltips are skipped in landscape (Configuration.ORIENTATION_LANDSCAPE is 2) and
				// when getReleaseVersion returns 3.
				int orientation = context.getResources().getConfiguration().orientation;
				int releaseServiceVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (nFilterViewTO.isFakeBtnPress()) {
						// A second, randomly chosen key is shown pressed at the same time and gets
						// its own tooltip. The same index is released on ACTION_UP.
						fakeKeyIndex = getFakeIndex(keyCount, keyIndex);
						keyButton[fakeKeyIndex].setPressed(true);
					}
					if (releaseServiceVersion != 3 && orientation != 2 && nFilterViewTO.isTooltip()) {
						toolTipView.invalidate();

						if (nFilterViewTO.isFakeBtnPress()) {
							int[] layout = computeToolTipPosition(v, keyButton[fakeKeyIndex]);
							int imgId = getToolTipResourceId(v, keyIndex);
							showToolTip(imgId, getToolTipResourceId(keyButton[fakeKeyIndex], fakeKeyIndex), layout);
						} else {
							int[] layout = computeToolTipPosition(v, null);
							showToolTip(getToolTipResourceId(v, keyIndex), 0, layout);
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (nFilterViewTO.isFakeBtnPress()) {
						keyButton[fakeKeyIndex].setPressed(false);
					}
					if (releaseServiceVersion != 3 && orientation != 2 && nFilterViewTO.isTooltip()) {
						hideToolTip();
					}

					// With the buffer full, the release adds nothing, but a one-shot shift is
					// still turned off so the keypad returns to normal.
					if (!hasRoom()) {
						// State 변경이 필요한 경우 State를 변경한다.
						if (keyState == STATE_SHIFT && !doubleTapped && nFilterViewTO.isShiftDoubleTap()) {
							setKeyState(EVENT_SHIFT);
						}

						return false;
					}

					deleting = false;
					inputIndex++;

					// The tag's row and column pick the char from the set matching keyState at the
					// moment of release.
					byte[] src = getKeyBytes(v.getTag());

					if (!nFilterViewTO.isNoPadding()) {
						NFilterLOG.i(decodeString(26, seed & 0x171, codes[12]).intern(), decodeString(26, seed & 0x171, codes[12]).intern());
						char finalPlainPadded = getPaddingChar(v.getTag(), permutation);

						byte[] strRtn = nFilterIP.GenPadString(1, 10);
						int paddingSeed = strRtn[0] & 0xFF;
						int position = strRtn[1] & 0xFF;
						byte[] padding = nFilterIP.GenRandFromSeedChar(paddingSeed);
						padding[position] = plainData ? src[0] : (byte) finalPlainPadded;

						StringBuffer sb = new StringBuffer();
						for (int j = 0; j < padding.length; j++) {
							sb.append((char) ((j == position) ? (padding[j] & 0xFF) : ((padding[j] & 0xFF) % 94 + 33)));
						}
						paddedKeys[inputIndex] = sb.toString();
					}

					// Only the first encrypted byte is stored, in the same slot that the padded
					// record uses.
					keyBytes[inputIndex] = NFilterUtils.getInstance().encrypt(decodeString(-codes[40], codes[4] + 1, codes[24]).intern(), src)[0];

					if (toolTipView != null) {
						toolTipView.invalidate();
					}

					if (!nFilterViewTO.isNoPadding()) {
						String text = "";
						for (int j = 0; j < inputIndex + 1; j++) {
							if (paddedKeys[j] != null) {
								text = new StringBuilder(text).append(paddedKeys[j]).toString();
							} else {
								NFilterLOG.i(decodeString(codes[4] + 1, (codes[4] + 1) | 0x3d, codes[4] + 1).intern(), decodeString(codes[16], 51047, 5).intern());
							}
						}
						nFilterViewTO.setClickData(text.getBytes());
					}

					sendResult(0L);

					// After the result is sent, a one-shot shift reverts; it stays on only after a
					// double tap.
					if (keyState == STATE_SHIFT && !doubleTapped && nFilterViewTO.isShiftDoubleTap()) {
						setKeyState(EVENT_SHIFT);
					}
				}
				// Returning false leaves the event to the button's normal handling, so the empty
				// click listener and the press feedback still run.
				return false;
			}

			// Builds length + 7 chars: the first is start + 49, and each next char subtracts
			// codes[pos], with pos starting at 39 - base.
			private String decodeString(int base, int start, int length) {
				int ch = start + 49;
				int pos = 38 - base;
				char[] buffer = new char[length + 7];
				int last = length + 6;
				int i = 0;
				while (true) {
					buffer[i] = (char) ch;
					if (i == last) {
						return new String(buffer);
					}
					pos++;
					i++;
					ch -= codes[pos];
				}
			}
		});
	}

	/**
	 * The tag is row, separator, column, separator, code. Only the first two parts are used here,
	 * to index the set for the current state. keyState only ever holds these three states, so the
	 * null return is not reached.
	 */
	private byte[] getKeyBytes(Object o) {
		String tagStr = (String) o;
		String[] info = tagStr.split(decodeString(746, stringTable[46], stringTable[77]));

		if (keyState == STATE_NORMAL) {
			return (normalKeys[Integer.parseInt(info[0])][Integer.parseInt(info[1])]).getBytes();
		} else if (keyState == STATE_SHIFT) {
			if (shiftNumber) {
				return (shiftNumberKeys[Integer.parseInt(info[0])][Integer.parseInt(info[1])]).getBytes();
			} else {
				return (shiftKeys[Integer.parseInt(info[0])][Integer.parseInt(info[1])]).getBytes();
			}
		} else if (keyState == STATE_SYMBOL) {
			return (symbolKeys[Integer.parseInt(info[0])][Integer.parseInt(info[1])]).getBytes();
		}
		return null;
	}

	/**
	 * Gives the key code stored as the tag's last token, which getPaddingChar reads. Normal index
	 * 12 gives 13; shift index 3 gives 66 and index 12 gives 39; shift-number index 3 gives 4;
	 * symbol index 33 is folded to 2, giving 65.
	 */
	private int mapKeyIndex(int index) {
		int result = 0;
		switch (keypadType) {
			case KEYPAD_NORMAL:
				result = index + 1;
				break;
			case KEYPAD_SHIFT_NUMBER:
				if (index >= 10) {
					result = index + 27;
				} else {
					result = index + 1;
				}
				break;
			case KEYPAD_SHIFT:
				if (index >= 10) {
					result = index + 27;
				} else {
					result = index + 63;
				}
				break;
			case KEYPAD_SYMBOL:
				if (index > 31) {
					index = 35 - index;
				}
				result = index + 63;
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * Walks four rows of 10, 10, 9 and 7 keys with one running index from 0 to 35. Buttons are
	 * looked up once, by a prefix plus index + 1, so the layout ids run from 1 to 36. Each button
	 * then gets a fresh tag, a content description, an image and, when enableGap is set, a new
	 * layout.
	 */
	private void setKeyboard(String[][] keys, String keyPrefix, boolean enableGap) {
		if (keys == null) {
			NFilterLOG.i(decodeString(420, stringTable[347], stringTable[363]), new StringBuilder(decodeString(563, stringTable[10], stringTable[337])).append(keyState).toString());
			return;
		}

		// Gap을 설정하기 위한 일자별 배열 원소개수 초기화
		int[] rows = { 10, 10, 9, 7 };
		// For each row, gapValues draws this many gap slots from twice the row length; the first
		// row, for example, calls gapValues(2, 20).
		int[] columnGap = { 2, 2, 4, 2 };

		int index = 0;
		for (int i = 0; i < rows.length; i++) {
			// gap을 생성하기 위한 columnGap 생성
			int[] columnGaps = gapValues(columnGap[i], (rows[i] << 1));
			for (int j = 0; j < rows[i]; j++) {
				// 최초 호출시 버튼 초기화
				if (keyButton[index] == null) {
					keyButton[index] = (ImageButton) activity.findViewById(resources.getIdentifier(
							new StringBuilder(decodeString(549, stringTable[347], stringTable[122])).append(index + 1).toString(),
							decodeString(777, stringTable[31], stringTable[31] | 0x48), defPackage));
				}

				keyButton[index].setTag(new StringBuilder(String.valueOf(i)).append(decodeString(746, stringTable[46], stringTable[77])).append(j)
						.append(decodeString(746, stringTable[46], stringTable[77])).append(mapKeyIndex(index)).toString());
				// The content description is the key's char in the current set, because
				// getKeyBytes reads the tag just written.
				keyButton[index].setContentDescription(new String(getKeyBytes(keyButton[index].getTag())));
				setKeyImage(keys, keyPrefix, index, i, j);

				if (enableGap) {
					setKeyLayout(index, columnGaps, j);
				}

				// 인증서 키패드의 기호 상태에서는 일부 키를 비활성화
				if (keyState == STATE_SYMBOL && supportCertKeypad) {
					// In the symbol state on a certificate keypad, the keys at (1,7), (2,0),
					// (2,1), (2,8) and (3,3) stay visible but are disabled and blank. The other
					// keys keep their earlier enabled state until a non-symbol redraw re-enables
					// them all.
					if (i == 1 && j == 7) {
						keyButton[index].setVisibility(View.VISIBLE);
						keyButton[index].setEnabled(false);
						keyButton[index].setImageResource(0);
					}

					if (i == 2 && (j == 0 || j == 1 || j == 8)) {
						keyButton[index].setVisibility(View.VISIBLE);
						keyButton[index].setEnabled(false);
						keyButton[index].setImageResource(0);
					}

					if (i == 3 && j == 3) {
						keyButton[index].setVisibility(View.VISIBLE);
						keyButton[index].setEnabled(false);
						keyButton[index].setImageResource(0);
					}
				} else {
					keyButton[index].setVisibility(View.VISIBLE);
					keyButton[index].setEnabled(true);
				}

				index++;
			}
		}
	}

	/**
	 * Turns GenKeyGapString(m, n) into sorted unsigned ints. Values at or above the row's key
	 * count never equal a column index, so a draw of [3, 14] on a ten-key row widens only column
	 * 3.
	 */
	private int[] gapValues(int m, int n) {
		byte[] temp = nFilterIP.GenKeyGapString(m, n);

		int[] array = new int[temp.length];
		for (int i = 0; i < temp.length; i++)
			array[i] = temp[i] & 0xFF;

		Arrays.sort(array);// 오름 차순

		return array;
	}

	// 입력 결과를 암호화하여 등록된 리스너에 전달
	final void sendResult(long focus) {
		// Builds a new NFilterTO for each listener. Data fields are filled only when focus is 0;
		// with no input, empty placeholders are set instead.
		NFilterLOG.i(decodeString(231, stringTable[199], -stringTable[384]), decodeString(604, seedMask & 0xa9, stringTable[13]));
		int size = listeners.size();
		int i = 0;
		for (int k = 0; k < size; k++) {
			NFilterOnClickListener listener = listeners.elementAt(k);
			NFilterTO to = new NFilterTO();
			to.setFieldName(nFilterViewTO.getFieldName());
			to.setKeyPadType(6868156910171058480L);
			to.setFocus(focus);
			if (focus == 0L) {
				if (inputIndex != -1) {
					byte[] encrypted = new byte[inputIndex + 1];
					// i is declared outside the listener loop and reset to 0 at the end of each
					// pass, so every listener's copy starts from slot 0; without the reset, a
					// second listener would get an array of zeros.
					for (; i < inputIndex + 1; i++) {
						encrypted[i] = keyBytes[i];
					}
					// The stored bytes are decrypted, Base64-encoded with the same key name, and
					// decrypted again into plainBytes, which then feeds the nSafer, public-key and
					// AES encryptions.
					byte[] decrypted = NFilterUtils.getInstance().decrypt(decodeString(805, stringTable[358], stringTable[18]), encrypted);
					String encodedPlain = NFilterUtils.getInstance().encryptBase64(decodeString(805, stringTable[358], stringTable[18]), decrypted);
					byte[] plainBytes = NFilterUtils.getInstance().decrypt(encodedPlain);
					to.setClientEncData(NFilterUtils.getInstance().nSaferEncrypt(plainBytes));
					// Without padding, encData is the public key followed by the encrypted plain
					// text. With padding, it is the public key, footer, header and the encrypted
					// click data built from the padded records.
					if (nFilterViewTO.isNoPadding()) {
						String encData = nFilterIP.encrypt(plainBytes);
						to.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(encData).toString());
					} else {
						NFilterLOG.i(decodeString(727, stringTable[82], stringTable[363]), decodeString(seedMask & 0xb0, -stringTable[782], stringTable[47]));
						String encData = nFilterIP.encrypt(nFilterViewTO.getClickData());
						to.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(footerBase64).append(headerBase64)
								.append(encData).toString());
					}
					// If AES key generation or encryption throws, the AES field is left unset and
					// the other fields are still sent.
					try {
						to.setAESEncData(NFAESEncryptor.getInstance().encrypt(AESKeyGenerator(nFilterIP.getServerPublicKey()), plainBytes));
					} catch (Exception e) {
						e.printStackTrace();
					}
					to.setPlainLength(inputIndex + 1);
					// The dummy data is inputIndex + 1 chars picked by shuffleString from the
					// SHA-256 text of the encrypted bytes.
					to.setDummyData(shuffleString(NFilterUtils.getInstance().getSHA256(new String(encrypted)), inputIndex + 1));
					if (plainData) {
						to.setPlainData(encodedPlain);
					}
					if (plainNormalData) {
						to.setPlainNormalData(encodedPlain);
					}
					to.setDeleting(deleting);
					// plainBytes is zeroed after every field that needs it has been built.
					for (int j = 0; j < plainBytes.length; j++) {
						plainBytes[j] = 0;
					}
					i = 0;
				} else {
					NFilterLOG.i(decodeString(727, stringTable[82], stringTable[363]), decodeString(660, -stringTable[782], stringTable[250]));
					to.setEncData("");
					to.setPlainLength(0);
					to.setDummyData("");
					to.setPlainData(null);
				}
			}
			listener.onNFilterClick(to);
		}
	}

	/**
	 * Counts how many times value appears; setKeyLayout uses this count as a gap multiplier.
	 */
	private static int countMatches(int[] array, int value) {
		int count = 0;
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Near the right edge, x moves left by half a key plus 5. Near the left edge, x is 5.
	 * Otherwise x is the key's left minus a third of its width; for example, left 300 and width 90
	 * give 270, and with a 1080 screen, left 1000 and width 100 give 945. y is two key heights
	 * plus 20, or the configured offset, above the key, or below the key when a root LinearLayout
	 * is used.
	 */
	private int[] computeToolTipPosition(View v, ImageButton fakeKeyButton) {
		int pos[] = new int[2];
		v.getLocationOnScreen(pos);

		Rect r = new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight());

		int margin = 10;
		toolTipContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int screenWidth = ((WindowManager) NFilterCharUtil.this.context.getSystemService(decodeString(stringTable[46], stringTable[81], stringTable[81] | 0x52)))
				.getDefaultDisplay().getWidth();

		int positionX = 0;
		int positionY = 0;

		int key_width = v.getWidth();
		int key_height = v.getHeight();

		if (r.left + key_width > screenWidth - margin) {
			positionX = r.left - key_width / 2 - margin / 2;
		} else if (r.left < margin) {
			positionX = margin / 2;
		} else {
			positionX = r.left - key_width / 3;
		}

		int addYToopTipPos = 20;
		if (nFilterViewTO.getAddToolTipYPos() == 0) {
			addYToopTipPos = 20;
		} else {
			addYToopTipPos = nFilterViewTO.getAddToolTipYPos();
		}

		positionY = r.top - key_height * 2 - addYToopTipPos;

		if (nFilterViewTO.isUsingRootLinearLayout()) {
			positionY = r.top + key_height + addYToopTipPos;
		}

		int fakePositionX = 0;
		int fakePositionY = 0;

		int[] tokens = new int[6];
		tokens[0] = positionX; // x
		tokens[1] = positionY; // y
		// The tooltip image is 1.5 times the key size, so a 100-pixel key gives 150.
		tokens[2] = v.getWidth() + v.getWidth() / 2; // width
		tokens[3] = v.getHeight() + v.getHeight() / 2; // height
		// The fake slots stay 0 when there is no fake key, and showToolTip ignores them in that
		// case.
		if (fakeKeyButton != null) {
			int fakePos[] = new int[2];
			fakeKeyButton.getLocationOnScreen(fakePos);

			Rect fakeR = new Rect(fakePos[0], fakePos[1], fakePos[0] + fakeKeyButton.getWidth(), fakePos[1] + fakeKeyButton.getHeight());

			if (fakeR.left + fakeKeyButton.getWidth() > screenWidth - margin) {
				fakePositionX = fakeR.left - fakeKeyButton.getWidth() / 2 - margin / 2;
			} else if (fakeR.left < margin) {
				fakePositionX = margin / 2;
			} else {
				fakePositionX = fakeR.left - fakeKeyButton.getWidth() / 3;
			}

			int addYFakePos = 20;
			if (nFilterViewTO.getAddToolTipYPos() != 0) {
				addYFakePos = nFilterViewTO.getAddToolTipYPos();
			}

			fakePositionY = fakeR.top - fakeKeyButton.getHeight() * 2 - addYFakePos;

			if (nFilterViewTO.isUsingRootLinearLayout()) {
				fakePositionY = fakeR.top + fakeKeyButton.getHeight() + addYFakePos;
			}
			tokens[4] = fakePositionX; // fake x
			tokens[5] = fakePositionY; // fake y
		}

		return tokens;
	}

	/**
	 * Picks length chars from text at the first length positions of a permutation of maxLength.
	 * charAt throws if text is not longer than every index the permutation yields.
	 */
	private String shuffleString(String text, int length) {
		char[] shuffledText = new char[length];

		int[] sequence = NFilterUtils.getInstance().permutation(maxLength);

		for (int i = 0; i < length; i++) {
			shuffledText[i] = text.charAt(sequence[i]);
		}

		return new String(shuffledText);
	}

	/**
	 * Must run only after setKeyboard has filled all 36 buttons and only once, because it
	 * dereferences each element before nulling it.
	 */
	public void recycle() {
		// 이미지 버튼 View 객체 해제를 위해 돌면서 초기화
		int len = keyButton.length;
		for (int i = 0; i < len; i++) {
			keyButton[i].destroyDrawingCache();
			keyButton[i].setImageBitmap(null);
			keyButton[i] = null;
		}
	}

	// 입력 가능한 길이가 남아 있는지 확인
	private boolean hasRoom() {
		// inputIndex + 1 is the count of stored chars, so with maxLength 18 and 18 chars entered
		// this returns false.
		return maxLength != inputIndex + 1;
	}

	// 태그의 마지막 값에 해당하는 순열 위치로 패딩 문자를 만든다
	private static char getPaddingChar(Object o, int[] permutation) {
		// Looks up the tag's code c, finds k with permutation[k] == c - 1, and returns the char k
		// + 33. If permutation[40] is 12, code 13 gives 73; if nothing matches, the result is -1 +
		// 33 = 32.
		String desc = (String) o;
		String[] tokens = desc.split(decodeString(746, stringTable[46], stringTable[77]));
		int position = Integer.parseInt(tokens[tokens.length - 1]);
		int tempIdx = -1;
		int tempX = position - 1;
		for (int k = 0; k < permutation.length; k++) {
			if (permutation[k] == tempX) {
				tempIdx = k;
				break;
			}
		}
		return (char) (tempIdx + 33);
	}

	// 툴팁에 표시할 키 이미지의 리소스 ID
	private int getToolTipResourceId(View view, int index) {
		// Chooses an image prefix by state and index. Names with the symbol prefix end in the key
		// index, and all other names end in the key's char in lowercase.
		String resource;
		if (keyState == STATE_NORMAL) {
			if (index > 9) {
				resource = decodeString(409, stringTable[47], stringTable[122]);
			} else {
				resource = decodeString(413, stringTable[47], stringTable[122]);
			}
		} else if (keyState == STATE_SHIFT) {
			if (shiftNumber) {
				if (index <= 9) {
					resource = decodeString(413, stringTable[47], stringTable[122]);
				} else {
					resource = decodeString(394, stringTable[47], stringTable[122]);
				}
			} else {
				if (index <= 9) {
					resource = decodeString(391, stringTable[47], stringTable[122]);
				} else {
					resource = decodeString(394, stringTable[47], stringTable[122]);
				}
			}
		} else if (keyState == STATE_SYMBOL) {
			resource = decodeString(391, stringTable[47], stringTable[122]);
		} else {
			resource = "";
		}

		byte[] keysBytes;
		if (resource.equals(decodeString(391, stringTable[47], stringTable[122]))) {
			keysBytes = String.valueOf(index).getBytes();
		} else {
			keysBytes = getKeyBytes(view.getTag());
		}
		return resources.getIdentifier(new StringBuilder(resource).append(new String(keysBytes).toLowerCase()).toString(),
				decodeString(776, stringTable[25], -stringTable[362]), defPackage);
	}

	/**
	 * Returns length + 1 chars: the first is start + 32, and each following char adds the next
	 * stringTable entry, starting at 865 - position. Position 864 therefore starts at
	 * stringTable[1], and length 0 gives one char. The result is interned.
	 */
	private static String decodeString(int position, int length, int start) {
		int count = length + 1;
		int ch = start + 32;
		int index = 864 - position;
		char[] buffer = new char[count];
		int i = 0;
		while (true) {
			index++;
			int next = i + 1;
			buffer[i] = (char) ch;
			if (next == count) {
				return new String(buffer).intern();
			}
			ch += stringTable[index];
			i = next;
		}
	}
}
