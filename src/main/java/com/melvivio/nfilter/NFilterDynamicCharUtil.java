/*
 * Drives an on-screen character keypad: it wires the fixed buttons found in a supplied view tree,
 * fills 36 key buttons from one of four string tables, and turns each press into one byte in a
 * fixed-size buffer that listeners receive as NFilterTO objects. getResource, and
 * configurationChanged, run layoutButtons, then closeKeypad, then switchKeyMode. That order
 * matters because later steps use the button sizes and the shift button found by earlier ones.
 * switchKeyMode keeps the keypad state in the state field, and layoutKeys and the key click
 * handlers read that field to pick the table a button's row/column tag maps to. Every change to
 * the buffer ends in notifyKeyClick(0), which rebuilds the outgoing data from
 * dataBuffer[0..bufferIndex]; resource names, log texts and table entries all come from
 * decryptString reading the shared ENCODED table.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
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

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.Arrays;

/**
 * Uses members it does not declare, among them keyButton, listeners, resources, defPackage,
 * context, activity, nFilterIP, nFilterViewTO, mHandler and the flags read in getResource and
 * closeKeypad, all of which come from NFilterCommonUtil or above.
 */
public class NFilterDynamicCharUtil extends NFilterCommonUtil {
    // Encoded character table read by decryptString
    static final short[] ENCODED = {10, 8, -59, 2, 2, -15, 38, -19, -19, 11, -13, 17, 29, -29, 4, -15, 29, -22, -17, 21, 69,
            -26, 26, 8, 7, -7, -15, 7, 15, -21, 5, -1, 2, -15, 38, -19, -19, 11, -13, 17, 29, -29, 4, -15, 47, -43, 0,
            -3, 12, 2, -19, 15, 1, 17, -22, -17, 21, 69, -26, 26, -1, -1, -1, -1, -1, -1, -1, -1, 9, 69, -1, 8, 7, -7,
            -15, 7, 15, -12, 6, -20, 26, -5, -11, 1, 9, -10, 83, -78, -1, -5, 84, -78, -7, 9, 0, 76, -26, 26, 5, -14,
            17, -22, 22, -1, -10, 7, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 3, 15, -2, -2, 8, -25, 12, -1, 2, 13,
            -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 5, -5, 19, -11, 44, -45, 8, -8, -2, -3, -7, 57, -26, 26, -5, 7, -13,
            7, 2, -8, -2, 11, -1, 37, -30, 0, 30, -5, 7, -13, 7, 2, 69, -75, 6, -20, 69, -26, 8, 7, -7, -15, 7, 15, -12,
            6, -20, 26, -5, -1, -7, 7, -15, 15, 3293, 1695, -19460, 15052, -4324, -28, -10700, 21518, -21518, 14491,
            3936, 14, -15, 36, -28, 11, -8, -5, 42, -29, -19, 19, 65, -78, -7, 9, 0, 8, 7, -3, -18, 6, 15, -12, 6, -20,
            26, -7, -15, 7, 15, -20, 11, -1, 3, 13, 13, -11, 4, 11, -2, -2, -26, 20, 6, -20, 57, -30, 0, 30, -5, 7, -17,
            82, -83, 14, -15, 84, -78, -7, 9, 0, 76, -26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -53, 13, -14,
            -2, 9, -8, 34, -19, -15, -1, 3, 4, 49, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -5, 7, -17, -1, 83, -78, -7,
            9, 0, 76, -26, 0, 26, -5, 7, -13, 7, 2, 8, 7, -12, 6, -20, 26, 8, -35, -3, -8, 15, -13, 47, -37, 7, -17, 29,
            -31, 11, -3, 76, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, -1, -5, 84, -70, -9, -6, 7, 10,
            68, -82, 13, -14, 4, -6, 3, 15, -2, 69, -17, -9, 26, -11, 0, -3, 12, 2, -19, 11, -6, 1, 46, -45, 8, -8, -2,
            -3, -7, 57, -26, 26, -1, -5, 84, -70, -9, -6, 7, 10, 68, -76, 11, -24, 10, -6, 1, 34, -29, 0, -5, 84, -26,
            0, 26, -1, -7, 7, -15, 15, 69, -75, 6, -20, 13, -11, 4, 11, -2, -2, 69, -75, 6, -20, -5, 7, -13, 7, 2, 19,
            -19, -14, 4, -6, 3, 15, -2, -14, 13, -11, 4, 11, -2, -2, 19, -19, -14, 33, -23, 2, -1, -12, 39, -20, -17,
            11, -2, -5, 78, -30, 0, 30, -1, -1, 15, -3, 0, -5, -5, 7, 71, -68, 3, -19, 19, 8, 7, -7, -15, 7, 15, -12, 6,
            -20, 26, -17, -2, 13, 13, -11, 4, 11, -2, -2, 3, 11, 2, -6, 8, -11, 76, -75, 6, -20, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 15, -3, 0, -5, -5, 7, 71, -68, 3, -19, 19, 8, 7, -15, 11, 8, 7, -13, 12, -23, 56, -45, 8, -8,
            -2, -3, -7, 57, -26, 26, 8, 7, -22, 8, 7, -20, 8, 7, -3, -18, 6, 15, -12, 6, -20, 26, -7, -15, 7, 15, -20,
            11, -1, 3, 7, -22, 5, 0, 11, -13, -12, 13, 0, 37, -45, 8, -8, -2, -3, -7, 57, -26, 26, 2, -20, 2, 14, 69,
            -66, -23, 89, -26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 11, -1, 3, -14, -12, 1, 8, -3, 2, -14, 3,
            17, -19, 11, -6, 1, 43, -37, 7, -13, 7, 2, 1, 2, -15, 38, -19, -19, 11, -13, 17, 29, -29, 4, -15, 42, -44,
            13, 0, 18, -22, -17, 21, 69, -26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -19, 13, -11, 4, 11, -2, -2,
            11, -24, 10, -6, 1, 84, -54, -15, -13, -1, 10, -6, 1, 78, -26, 0, 8, -35, -3, -8, 15, -13, 47, -37, 7, -17,
            29, -31, 11, -3, 76, 0, -82, 13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 8, 7, -7, -15, 7, 15, -12, 6, -20,
            26, -20, 3, 11, 2, -6, 8, -11, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -4, -5, 7, -13, 7, 2, 8, 7, -7, -15,
            7, 15, -12, 6, -20, 26, -15, 9, -19, 4, 4, 40, -35, -3, -8, 15, -13, 8, -35, -3, -8, 15, -13, 47, -37, 7,
            -17, 29, -31, 11, -3, 76, -82, 13, -11, 4, 11, -2, -2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 83, -30, 0, 11,
            -1, 3, -14, 84, -75, 6, -20, -3, 0, 16, -27, 0, 3, -8, 11, -7, 8, 7, -3, -18, 6, 15, -12, 6, -20, 26, -3,
            -5, -10, 83, -46, -39, 9, 0, 75, 0, 0, 0, 0, 3, 15, -2, -2, 69, -66, 1, -17, 8, 7, -7, -15, 7, 15, -3, -13,
            -5, 0, 5, 2, 14, -12, 6, -20, 26, -5, -11, 1, 9, 0, 0, 0, 0, 0, 0, 0, 0, 3, -70, -15, 7, 15, -12, 6, -20,
            26, -21, 5, -1, 80, -3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 26, 14, -5, 10, -11, -8};
    /**
     * Never reassigned in this class, so every mask taken from it is a constant; for example
     * keyMask & 0x30 in layoutButtons is 233 & 48 = 32.
     */
    private static int keyMask = 233;
    /**
     * Static, so every instance shares it: layoutKeys sets it once from the first computed 2dp
     * right margin while it is still 0, and afterwards only logs it.
     */
    private static int savedRightMargin = 0;
    /**
     * Static, but layoutKeys replaces it with a fresh LinearLayout.LayoutParams for each key, so
     * each button gets its own object and the field only ever holds the last one made.
     */
    private static LinearLayout.LayoutParams sharedLayoutParams = null;

    /**
     * Built in closeKeypad only when the view TO asks for shift double tap; otherwise it stays
     * null and the shift touch handler skips it.
     */
    private GestureDetector gestureDetector;

    // Key mode and action codes
    private final long stateSecondary = -6247240307665525874L;
    /**
     * The rest of the class compares against these values as literals rather than through the
     * fields, and the comments below call each value by the field that holds it. statePrimary,
     * stateSecondary and stateExtra are the values switchKeyMode stores in state, and the
     * stateExtra value is also passed as a mode argument.
     */
    private final long statePrimary = -4249568308525616876L;
    private final long stateExtra = -7938207085153043026L;
    private final long actionToggle = 854218771530054135L;
    /**
     * actionPrimary, actionToggle and actionRefresh only ever reach switchKeyMode as its mode
     * argument and are never stored in state.
     */
    private final long actionPrimary = -8357371130264045198L;
    private final long actionRefresh = -339311549335331991L;
    private boolean isShowing = false;
    /**
     * Starts equal to statePrimary. switchKeyMode is the only method here that writes it, while
     * lookupKeyBytes, setKeyImage, getToolTipImageId and the back and shift handlers choose their
     * table or action from it.
     */
    long state = -4249568308525616876L;
    /**
     * layoutMode starts at defaultLayoutMode and both constructors overwrite it with
     * getFunctionBar(). When it equals alternateLayoutMode, the back button toggles between
     * stateExtra and statePrimary and the second shift button in closeKeypad is hidden.
     */
    private final long defaultLayoutMode = 2986451623921606016L;
    private final long alternateLayoutMode = 4634733121445232331L;
    private long layoutMode = 2986451623921606016L;

    /**
     * Table for statePrimary: four rows of 10, 10, 9 and 7 strings, matching numberOfRow in
     * layoutKeys, so keys 0-9 map to row 0, 10-19 to row 1, 20-28 to row 2 and 29-35 to row 3.
     * setKeyImage always builds key image names from this table's row and column, whatever the
     * state.
     */
    private final String[][] keyValuesSet1 = {
            {decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51047),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51046),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51045),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51044),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51043),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51042),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51041),
                    decryptString(ENCODED[46], ENCODED[46] | 0x306, 51040),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f9, 51039),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51048)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x252, 50983),
                    decryptString(ENCODED[46], ENCODED[46] | 0x21f, 50977),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50995),
                    decryptString(ENCODED[46], ENCODED[46] | 0x252, 50982),
                    decryptString(ENCODED[46], ENCODED[46] | 0x234, 50980),
                    decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71f | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x234, 50979),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50991),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50985),
                    decryptString(ENCODED[46], ENCODED[46] | 0x252, 50984)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50999),
                    decryptString(ENCODED[46], ENCODED[46] | 0x234, 50981),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50996),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50994),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50993),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50992),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50990),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50989),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50988)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71e | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x21f, 50976),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50997),
                    decryptString(ENCODED[46], ENCODED[46] | 0x21f, 50978),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50998),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50986),
                    decryptString(ENCODED[46], ENCODED[46] | 0x258, 50987)}};

    /**
     * Table for stateSecondary when isShiftNumber is false; it has the same row shape as
     * keyValuesSet1.
     */
    private final String[][] keyValuesSet2 = {
            {decryptString(ENCODED[46], ENCODED[46] | 0x33a, 51063),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2ee, 51032),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 51061),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 51060),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 0xc773 | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51002),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 51058),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 0xc76e | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 51056),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 0xc76f | ENCODED[46])},
            {decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51015),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51009),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51027),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51014),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51012),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51007),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51011),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2a2, 51023),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51017),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51016)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x2d3, 51031),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51013),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51028),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51026),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51025),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2a2, 51024),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51022),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51021),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51020)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51006),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51008),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51029),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51010),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2d3, 51030),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51018),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51019)}};

    /**
     * Table for stateSecondary when isShiftNumber is true. Row 0 repeats keyValuesSet1's row 0
     * entry for entry, and rows 1 to 3 repeat keyValuesSet2's, so it differs from keyValuesSet2
     * only in the top row.
     */
    private final String[][] keyValuesSet3 = {
            {decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51047),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51046),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51045),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51044),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51043),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51042),
                    decryptString(ENCODED[46], ENCODED[46] | 0x314, 51041),
                    decryptString(ENCODED[46], ENCODED[46] | 0x306, 51040),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f9, 51039),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51048)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51015),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51009),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51027),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51014),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51012),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51007),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51011),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2a2, 51023),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51017),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51016)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x2d3, 51031),
                    decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51013),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51028),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51026),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51025),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2a2, 51024),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51022),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51021),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51020)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51006),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51008),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51029),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51010),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2d3, 51030),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51018),
                    decryptString(ENCODED[46], ENCODED[46] | 0x293, 51019)}};

    /**
     * Table for stateExtra. Its row 0 equals keyValuesSet2's row 0, and the last four entries of
     * its final row repeat row 0's first four entries in reverse order.
     */
    private final String[][] keyValuesSet4 = {
            {decryptString(ENCODED[46], ENCODED[46] | 0x33a, 51063),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2ee, 51032),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 51061),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 51060),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 0xc773 | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51002),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 51058),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 0xc76e | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 51056),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 0xc76f | ENCODED[46])},
            {decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51051),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f0, 51035),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51053),
                    decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71d | ENCODED[46]),
                    decryptString(ENCODED[46], ENCODED[46] | 0x1f5, 50971),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51005),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51003),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51004),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f9, 51038),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f0, 51037)},
            {decryptString(ENCODED[46], ENCODED[46] | 0x33a, 51062),
                    decryptString(ENCODED[46], ENCODED[46] | 0x324, 51057),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f0, 51036),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2f0, 51034),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51052),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51050),
                    decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51049),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2ee, 51033),
                    decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71c | ENCODED[46])},
            {decryptString(ENCODED[46], ENCODED[46] | 0x1f5, 50970),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51000),
                    decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51001),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 51060),
                    decryptString(ENCODED[46], ENCODED[46] | 0x333, 51061),
                    decryptString(ENCODED[46], ENCODED[46] | 0x2ee, 51032),
                    decryptString(ENCODED[46], ENCODED[46] | 0x33a, 51063)}};

    /**
     * Pool for randomString with 28 entries: the first ten equal keyValuesSet1's row 1, the next
     * nine equal keyValuesSet2's row 2, and the last nine are taken from keyValuesSet4's lower
     * rows.
     */
    private final String[] alphabet = {
            decryptString(ENCODED[46], ENCODED[46] | 0x252, 50983),
            decryptString(ENCODED[46], ENCODED[46] | 0x21f, 50977),
            decryptString(ENCODED[46], ENCODED[46] | 0x25d, 50995),
            decryptString(ENCODED[46], ENCODED[46] | 0x252, 50982),
            decryptString(ENCODED[46], ENCODED[46] | 0x234, 50980),
            decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71f | ENCODED[46]),
            decryptString(ENCODED[46], ENCODED[46] | 0x234, 50979),
            decryptString(ENCODED[46], ENCODED[46] | 0x258, 50991),
            decryptString(ENCODED[46], ENCODED[46] | 0x258, 50985),
            decryptString(ENCODED[46], ENCODED[46] | 0x252, 50984),
            decryptString(ENCODED[46], ENCODED[46] | 0x2d3, 51031),
            decryptString(ENCODED[46], ENCODED[46] | 0x26a, 51013),
            decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51028),
            decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51026),
            decryptString(ENCODED[46], ENCODED[46] | 0x2c3, 51025),
            decryptString(ENCODED[46], ENCODED[46] | 0x2a2, 51024),
            decryptString(ENCODED[46], ENCODED[46] | 0x293, 51022),
            decryptString(ENCODED[46], ENCODED[46] | 0x293, 51021),
            decryptString(ENCODED[46], ENCODED[46] | 0x293, 51020),
            decryptString(ENCODED[46], ENCODED[46] | 0x1f5, 50970),
            decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51000),
            decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71c | ENCODED[46]),
            decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51005),
            decryptString(ENCODED[46], ENCODED[46] | 0x25d, 51003),
            decryptString(ENCODED[46], ENCODED[46] | 0x20c, 0xc71d | ENCODED[46]),
            decryptString(ENCODED[46], ENCODED[46] | 0x1f5, 50971),
            decryptString(ENCODED[46], ENCODED[46] | 0x2f0, 51036),
            decryptString(ENCODED[46], ENCODED[46] | 0x2f0, 51034)};

    /**
     * Key size and gap in pixels, copied from DisplaySizeManager in getResource and again at the
     * end of layoutButtons. closeKeypad and layoutKeys size buttons from them, so they must be set
     * before those run.
     */
    private int buttonHeight = 0;
    private int buttonWidth = 0;
    private int keyGap = 0;
    /**
     * Buffer capacity. Both constructors replace the default 18 with getMaxLength() before sizing
     * dataBuffer and valueBuffer from it.
     */
    int max = 18;
    private int savedValue = 0;
    /**
     * Base64 of a fixed string. When padding is in use, notifyKeyClick puts this and
     * encodedHeaderTag, header first, between the public key and the data from nFilterIP.encrypt.
     */
    private String encodedPaddingTag = NFilterUtils.getInstance().base64Encode(
            decryptString(ENCODED[3], 856, 50978).getBytes());
    private String encodedHeaderTag = NFilterUtils.getInstance().base64Encode(
            decryptString(ENCODED[30], 804, 51018).getBytes());
    /**
     * Set by the shift gesture listener: true after a double tap, false after a confirmed single
     * tap.
     */
    boolean isDoubleTab = false;
    /**
     * dataBuffer[i] holds one byte per entry, the first byte of an encrypt call, and for key
     * presses valueBuffer[i] holds that key's plain string.
     */
    byte[] dataBuffer = null;
    String[] valueBuffer = null;
    /**
     * Index of the last filled slot, -1 when empty, so the entry count is bufferIndex + 1. hasRoom
     * keeps it between -1 and max - 1: with max 18 the eighteenth entry leaves it at 17 and
     * further presses are dropped.
     */
    int bufferIndex = -1;
    private String currentText = "";
    /**
     * Copied from isPlainNormalData(); when true, notifyKeyClick also hands plainData to
     * setPlainNormalData.
     */
    private boolean tempFlag = false;
    /**
     * Set by remove() when masking is non-zero and cleared by the next key press; notifyKeyClick
     * passes it on through setDeleting.
     */
    boolean backKey = false;
    // Set when a shift double tap locks the shift state; NFilterDynamicCharUtilKeyTouchListener then keeps the state after a key.
    boolean doubleTapped = false;
    /**
     * Shift button found in closeKeypad. switchKeyMode sets its image from the state, so
     * closeKeypad must run before the first switchKeyMode.
     */
    private ImageButton shiftKeyButton = null;
    /**
     * Read from rootView's tag in getResource, with null passed through StringMisc.fixNull, and
     * only used in a log line.
     */
    private String viewTag = "";
    /**
     * Copied from isShiftNumber(). In stateSecondary it picks keyValuesSet3 over keyValuesSet2,
     * and it changes the image prefixes chosen in setKeyImage and getToolTipImageId.
     */
    boolean isShiftNumber = false;
    /**
     * Created and added to rootView in getResource only when tooltips are on. The key touch
     * handler returns early while it is null.
     */
    NFilterToolTipView toolTipView = null;
    /**
     * Root under which every button is found with findViewById. The only assignment in this class
     * is in the tooltip branch of getResource, from nFilterViewTO.getView().
     */
    ViewGroup rootView = null;
    private Bitmap keyBitmap = null;
    /**
     * Per instance, so each keypad logs savedRightMargin once, on its first layout with enableView
     * set.
     */
    private boolean marginSaved = false;

    /**
     * Returns false or does nothing for every basic gesture. GestureDetector needs such a
     * listener, and the work is done in onDoubleTapListener.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public final boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public final boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent event) {
        }

        @Override
        public final boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public final void onShowPress(MotionEvent event) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            return false;
        }
    };

    /**
     * Confirmed single taps and double taps both send actionToggle once. GestureDetector reports
     * no confirmed single tap for a tap that becomes a double tap, so a double tap also toggles
     * only once, and isDoubleTab alone tells the two apart.
     */
    private GestureDetector.OnDoubleTapListener onDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            switchKeyMode(854218771530054135L);
            isDoubleTab = false;
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            switchKeyMode(854218771530054135L);
            isDoubleTab = true;
            // Returning true marks the double tap as handled by this listener.
            return true;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }
    };

    /**
     * Sets up 36 key slots, one per key that layoutKeys fills (10 + 10 + 9 + 7), and input buffers
     * sized to the configured maximum length. With a max length of 0 the buffers are empty and
     * hasRoom refuses every key, since 0 != -1 + 1 is false.
     */
    public NFilterDynamicCharUtil(Context context, NFilterViewTO nfilterViewTO) {
        super(context, nfilterViewTO);
        keyButton = new NFilterButton[36];
        max = nfilterViewTO.getMaxLength();
        tempFlag = nfilterViewTO.isPlainNormalData();
        layoutMode = nfilterViewTO.getFunctionBar();
        isShiftNumber = nfilterViewTO.isShiftNumber();
        dataBuffer = new byte[max];
        valueBuffer = new String[max];
    }

    /**
     * Same set-up as the two-argument constructor, with pathKey passed on to the superclass.
     */
    public NFilterDynamicCharUtil(Context context, String pathKey, NFilterViewTO nfilterViewTO) {
        super(context, pathKey, nfilterViewTO);
        keyButton = new NFilterButton[36];
        max = nfilterViewTO.getMaxLength();
        tempFlag = nfilterViewTO.isPlainNormalData();
        layoutMode = nfilterViewTO.getFunctionBar();
        isShiftNumber = nfilterViewTO.isShiftNumber();
        dataBuffer = new byte[max];
        valueBuffer = new String[max];
    }

    /**
     * Returns false at once if init_nsafer fails. Otherwise it sets up the optional tooltip layer,
     * lays out the toolbar, wires the fixed buttons and shows the current table, and it returns
     * true even when no tooltip root view was supplied.
     */
    @Override
    public boolean getResource(DisplaySizeManager displaySizeManager) {
        if (!init_nsafer()) {
            return false;
        }
        // The tooltip view covers the whole root, so showToolTip can place it anywhere with setX
        // and setY.
        if (nFilterViewTO.isTooltip()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            toolTipView = new NFilterToolTipView(context);
            toolTipView.setLayoutParams(params);
            rootView = (ViewGroup) nFilterViewTO.getView();
            // Without a root view only a log line is written: toolTipView exists but is never
            // attached, and the background and tag set-up below is skipped.
            if (rootView == null) {
                NFilterLOG.i(decryptString(ENCODED[68], ENCODED[68] | 0x54, 50999),
                        decryptString(-ENCODED[467], 524, 50986));
            } else {
                rootView.addView(toolTipView, params);
                // Moves the root up by the full decor view height, so its top margin becomes minus
                // one window height.
                if (nFilterViewTO.isUsingRootLinearLayout()) {
                    ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                    layoutParams2.topMargin = -activity.getWindow().getDecorView().getHeight();
                    rootView.setLayoutParams(layoutParams2);
                }
                // A non-clickable background is also made fully transparent with colour
                // 0x00000000.
                if (!backgroundClickable) {
                    rootView.setClickable(backgroundClickable);
                    rootView.setBackgroundColor(0x00000000);
                }
                // A background tap then sends the same focus value as the done buttons, so
                // listeners cannot tell it from a done press.
                if (backgroundClickable && BackgroundClickClose) {
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyKeyClick(-5743565934200411539L);
                        }
                    });
                }

                viewTag = StringMisc.fixNull((String) rootView.getTag());
                NFilterLOG.i(decryptString(ENCODED[68], ENCODED[68] | 0x54, 50999),
                        decryptString(ENCODED[834], keyMask, 50988) + viewTag);
            }
        }
        // Sizes must be read before layoutButtons and closeKeypad build layout params from them.
        // closeKeypad must come before switchKeyMode because it is where shiftKeyButton is found.
        buttonHeight = displaySizeManager.getBtnHeight();
        buttonWidth = displaySizeManager.getBtnWidth();
        keyGap = displaySizeManager.getKeyGap();
        layoutButtons(displaySizeManager);
        closeKeypad();
        // actionRefresh keeps the current state and redraws its table, so a rebuilt keypad shows
        // the table of the state it already had.
        switchKeyMode(-339311549335331991L);
        return true;
    }

    /**
     * Relayouts and rewires after a configuration change. Because actionRefresh leaves state
     * alone, the keypad comes back in the same table.
     */
    @Override
    public void configurationChanged(DisplaySizeManager displaySizeManager) {
        layoutButtons(displaySizeManager);
        closeKeypad();

        NFilterLOG.i(decryptString(ENCODED[139], 292, 50997), decryptString(ENCODED[126], 774, 51029) + state);
        switchKeyMode(-339311549335331991L);
    }

    /**
     * Sizes and wires the top toolbar. The previous, next and done buttons each send their own
     * focus value through notifyKeyClick, and each is sized either from a width/height string in
     * the view TO or to twice the key width by the toolbar height.
     */
    private void layoutButtons(DisplaySizeManager displaySizeManager) {
        int width = displaySizeManager.getBtnWidth();
        int height = funKeyTOPHeight(displaySizeManager, 6, 0);
        int twiceBtnWidth = width << 1;
        // Toolbar height is reduced by a seventh using integer division, e.g. 70 becomes 70 - 10 =
        // 60; width << 1 doubles the key width, e.g. 100 becomes 200.
        height -= height / 7;

        ViewGroup topLayout = (ViewGroup) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[68], 902, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        // With keyMask 233 this is 32, used as both length and offset for the log tag.
        int tagLength = keyMask & 0x30;
        if (topLayout == null) {
            NFilterLOG.i(decryptString(tagLength, tagLength, 0xc755 | tagLength),
                    decryptString(ENCODED[9], keyMask & 0x15e, 50991));
        } else {
            NFilterLOG.i(decryptString(tagLength, tagLength, 0xc755 | tagLength),
                    decryptString(ENCODED[126], 840, 50991) + topLayout.getId());
        }

        // With the toolbar off, only its container is hidden; the buttons inside are neither wired
        // nor sized.
        if (!viewTopLayoutable) {
            topLayout.setVisibility(View.GONE);
        } else {
            if (!nFilterViewTO.isCustomTopToolbar()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
                // A configured toolbar height of 0 means the computed height plus 10 pixels.
                layoutParams.height = nFilterViewTO.getTopToolbarHeight() == 0 ? height + 10
                        : nFilterViewTO.getTopToolbarHeight();
                topLayout.setLayoutParams(layoutParams);
            }

            int resId = resources.getIdentifier(decryptString(ENCODED[126], ENCODED[126] | 0x1a2, 50986),
                    decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991), defPackage);
            ImageButton preButton = (ImageButton) rootView.findViewById(resId);

            preButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyKeyClick(7265331176354107495L);
                }
            });

            // A custom size string is split with the same separator used in key tags, and each
            // part goes through Integer.parseInt. A non-numeric part throws NumberFormatException,
            // and a string without the separator throws when strArr[1] is read.
            if (nFilterViewTO.getPreButtonLayout() == null) {
                setButtonSize(preButton, twiceBtnWidth, height);
            } else {
                String[] strArr = nFilterViewTO.getPreButtonLayout()
                        .split(decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51052));
                setButtonSize(preButton, Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]));
            }

            ImageButton nextButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                    decryptString(ENCODED[202], 156, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                    defPackage));

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyKeyClick(660169175562888022L);
                }
            });
            if (nFilterViewTO.getNextButtonLayout() == null) {
                setButtonSize(nextButton, twiceBtnWidth, height);
            } else {
                String[] strArr = nFilterViewTO.getNextButtonLayout()
                        .split(decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51052));
                setButtonSize(nextButton, Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]));
            }

            ImageButton doneButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                    decryptString(ENCODED[202], 854, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                    defPackage));

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyKeyClick(-5743565934200411539L);
                }
            });
            if (nFilterViewTO.getDoneButtonLayout() == null) {
                setButtonSize(doneButton, twiceBtnWidth, height);
            } else {
                String[] strArr = nFilterViewTO.getDoneButtonLayout()
                        .split(decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51052));
                setButtonSize(doneButton, Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]));
            }
        }

        // Read again so that configurationChanged, which does not pass through getResource, still
        // sizes keys from the current display.
        buttonHeight = displaySizeManager.getBtnHeight();
        buttonWidth = displaySizeManager.getBtnWidth();
        keyGap = displaySizeManager.getKeyGap();
    }

    /**
     * Does nothing for a custom toolbar, so that toolbar keeps its own sizes. Otherwise the button
     * must carry RelativeLayout params or the cast throws ClassCastException.
     */
    private void setButtonSize(ImageButton button, int width, int height) {
        if (nFilterViewTO.isCustomTopToolbar()) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        params.width = width;
        params.height = height;
        button.setLayoutParams(params);
    }

    /**
     * Wires the keypad's fixed buttons: delete, abc, bottom done, both shift buttons, back and
     * mode. With shift double tap on, it builds a new gestureDetector on every call, and it gives
     * delete and shift the same fixed size of key width plus gap by key height.
     */
    private void closeKeypad() {
        if (nFilterViewTO.isShiftDoubleTap()) {
            gestureDetector = new GestureDetector(context, onGestureListener);
            gestureDetector.setOnDoubleTapListener(onDoubleTapListener);
        }

        // One key width plus one gap wide. The delete button's old right margin is copied over so
        // its spacing stays as it was in the layout.
        LinearLayout.LayoutParams keyLayoutParams = new LinearLayout.LayoutParams(buttonWidth + keyGap, buttonHeight);
        ImageButton deleteButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[834], 750, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        LinearLayout.LayoutParams deleteLayoutParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
        keyLayoutParams.rightMargin = deleteLayoutParams.rightMargin;
        deleteButton.setLayoutParams(keyLayoutParams);
        deleteButton.setContentDescription(decryptString(ENCODED[68], 501, 50996));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

        // A long press removes any pending message 0 before sending a new one, so only one is
        // queued; what message 0 does is up to mHandler.
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(0);
                return true;
            }
        });

        // Returning false lets click and long-click handling still see the events. Lifting the
        // finger removes pending message 0, which stops the chain a long press started.
        deleteButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.removeMessages(0);
                }
                return false;
            }
        });

        ImageButton abcButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[11], 250, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        LinearLayout.LayoutParams abcLayoutParams = (LinearLayout.LayoutParams) abcButton.getLayoutParams();
        abcLayoutParams.height = buttonHeight;
        abcButton.setLayoutParams(abcLayoutParams);
        abcButton.setContentDescription(decryptString(ENCODED[0], 492, 50982));

        // The abc button only redraws the current table with actionRefresh and does not change
        // state.
        abcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchKeyMode(-339311549335331991L);
            }
        });

        ImageButton doneButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[19], -ENCODED[281], 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        // The bottom done button is optional in the layout. When present, it is shown and wired
        // only if bottomDoneButtonable is set, and hidden otherwise.
        if (doneButton != null) {
            if (bottomDoneButtonable) {
                doneButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams doneLayoutParams = (LinearLayout.LayoutParams) doneButton.getLayoutParams();
                doneLayoutParams.height = buttonHeight;
                doneButton.setLayoutParams(doneLayoutParams);
                doneButton.setContentDescription(decryptString(ENCODED[52], 142, 51017));
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyKeyClick(-5743565934200411539L);
                    }
                });
            } else {
                doneButton.setVisibility(View.GONE);
            }
        }

        shiftKeyButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[28], 307, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        // Reads the delete button's params, which were replaced just above, so the shift key
        // copies delete's right margin.
        LinearLayout.LayoutParams doneLayoutParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
        LinearLayout.LayoutParams shiftLayoutParams = new LinearLayout.LayoutParams(buttonWidth + keyGap, buttonHeight);
        shiftLayoutParams.rightMargin = doneLayoutParams.rightMargin;
        shiftKeyButton.setLayoutParams(shiftLayoutParams);
        shiftKeyButton.setContentDescription(decryptString(ENCODED[1], 101, 50981));

        // Without double tap, a plain click toggles shift, except in key modes 1 and 2, where the
        // click does nothing.
        if (!nFilterViewTO.isShiftDoubleTap()) {
            shiftKeyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nFilterViewTO.getKeyMode() != 2 && nFilterViewTO.getKeyMode() != 1) {
                        switchKeyMode(854218771530054135L);
                    }
                }
            });
        } else {
            // With double tap, the handler consumes every touch by returning true and feeds it to
            // gestureDetector, except in key mode 2, where touches are swallowed with no effect.
            shiftKeyButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (nFilterViewTO.getKeyMode() != 2 && gestureDetector != null) {
                        gestureDetector.onTouchEvent(event);
                    }
                    return true;
                }
            });
        }
        ImageButton backButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[11], ENCODED[11] | 0xac, 50986),
                decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991), defPackage));
        backButton.setContentDescription(decryptString(ENCODED[0], 412, 50981));
        LinearLayout.LayoutParams backLayoutParams = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        backLayoutParams.height = buttonHeight;

        // padOption 2 hides the back and mode buttons. It also hides the second shift button when
        // the key mode is not 0.
        int padOption = nFilterViewTO.getPadOption();
        if (padOption != 2) {
            backButton.setLayoutParams(backLayoutParams);
            backButton.setOnClickListener(new View.OnClickListener() {
                // Byte table read only by decodeString below, which builds this button's image
                // name and resource type.
                private final byte[] encodedBytes = {90, -43, 86, 108, 16, -15, 24, -20, 3, 12, -5, -6, -5, 5, 20,
                        -4, -13, 14, -4, 22, -24, 9, 17, -5, -13, 6, 7, -5, 15, -5, 0, -4, 22, -1, -9, 0, 8, -6, 13,
                        -6, -5, 5, 20, -4, -13, 14, -4, 22, -24, 9, 17, -5, -13, 6, 7, -5, 15, -5, 0};

                @Override
                public void onClick(View v) {
                    // In the alternate layout the back button is a two-way switch. From stateExtra
                    // it goes to actionPrimary, and from statePrimary or stateSecondary it goes to
                    // stateExtra, changing its own image first each time; in any other state it
                    // does nothing.
                    if (layoutMode == 4634733121445232331L) {
                        if (state == -7938207085153043026L) {
                            ImageButton imageButton = (ImageButton) v;
                            int length = -encodedBytes[33];
                            String imageName = decodeString(length, length | 0x14, -encodedBytes[15]).intern();
                            imageButton.setImageResource(resources.getIdentifier(imageName,
                                    decodeString(encodedBytes[30], encodedBytes[30], encodedBytes[13]).intern(),
                                    defPackage));
                            switchKeyMode(-8357371130264045198L);
                            return;
                        }
                        if (state == -4249568308525616876L || state == -6247240307665525874L) {
                            ImageButton imageButton = (ImageButton) v;
                            String imageName = decodeString(-encodedBytes[33], encodedBytes[38], encodedBytes[30])
                                    .intern();
                            imageButton.setImageResource(resources.getIdentifier(imageName,
                                    decodeString(encodedBytes[30], encodedBytes[30], encodedBytes[13]).intern(),
                                    defPackage));
                            switchKeyMode(-7938207085153043026L);
                            return;
                        }
                    } else if (state != -7938207085153043026L) {
                        switchKeyMode(-7938207085153043026L);
                    }
                }

                // Builds count + 8 bytes. The first is start * 10 + 100, cast to a byte, and each
                // later one adds the next encodedBytes entry minus 2, reading from index 39 -
                // offset * 7 onward; offset 1, for example, starts reading at 32. String(byte[],
                // int) with high byte 0 turns each byte into one char.
                private String decodeString(int start, int count, int offset) {
                    byte[] source = encodedBytes;
                    int index = 38 - offset * 7;
                    int length = count + 8;
                    int value = start * 10 + 100;
                    byte[] out = new byte[length];
                    int pos = 0;
                    while (true) {
                        index++;
                        int next = pos + 1;
                        out[pos] = (byte) value;
                        if (next == length) {
                            return new String(out, 0);
                        }
                        value = value + source[index] - 2;
                        pos = next;
                    }
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }

        // Second shift button. From stateExtra it always returns through actionPrimary; otherwise
        // it does so only when the key mode is not 2 and the state is not already statePrimary.
        ImageButton shiftButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[834], 172, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        shiftButton.setContentDescription(decryptString(ENCODED[68], ENCODED[68] | 0x2f0, 50997));
        LinearLayout.LayoutParams shiftKeyParams = (LinearLayout.LayoutParams) shiftButton.getLayoutParams();
        shiftKeyParams.height = buttonHeight;
        // Java precedence groups this as (padOption 2 and key mode not 0) or alternate layout.
        if (padOption == 2 && nFilterViewTO.getKeyMode() != 0 || layoutMode == 4634733121445232331L) {
            shiftButton.setVisibility(View.GONE);
        } else {
            shiftButton.setLayoutParams(shiftKeyParams);
            shiftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == -7938207085153043026L) {
                        switchKeyMode(-8357371130264045198L);
                        return;
                    }
                    if (nFilterViewTO.getKeyMode() != 2 && state != -4249568308525616876L) {
                        switchKeyMode(-8357371130264045198L);
                    }
                }
            });
        }

        ImageButton modeButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString(ENCODED[28], 819, 50986), decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991),
                defPackage));
        modeButton.setContentDescription(decryptString(ENCODED[1], ENCODED[1] | 0x35, 50981));
        LinearLayout.LayoutParams modeLayoutParams = (LinearLayout.LayoutParams) modeButton.getLayoutParams();
        modeLayoutParams.height = buttonHeight;
        if (padOption != 2) {
            modeButton.setLayoutParams(modeLayoutParams);
            // This tag is what onClick passes to encrypt, so the button always enters the same
            // byte whatever the state.
            modeButton.setTag(decryptString(ENCODED[46], ENCODED[46] | 0x33a, 51064));
            modeButton.setOnClickListener(new View.OnClickListener() {
                private final byte[] encodedBytes = {20, 24, -41, 18, 5, 5, 5, 5, 5, 5, 5, 5, -5};

                @Override
                public void onClick(View v) {
                    // A full buffer drops the press; otherwise the entry takes the next slot, the
                    // same way a key does.
                    if (!hasRoom()) {
                        return;
                    }
                    bufferIndex = bufferIndex + 1;
                    byte[] buffer = dataBuffer;
                    int bufferPos = bufferIndex;
                    NFilterUtils instance = NFilterUtils.getInstance();
                    byte[] keyChars = new byte[10];
                    int value = 49;
                    int index = 3;
                    int pos = 0;
                    // Builds the cipher key one character at a time
                    while (true) {
                        keyChars[pos] = (byte) value;
                        index++;
                        int next = pos + 1;
                        // The loop ends after the tenth byte, at pos 9. Starting from 49, each
                        // later byte adds encodedBytes[4], [5] and so on, minus 4, to the one
                        // before.
                        if (pos == 9) {
                            // The ten bytes become an interned String with high byte 0. Only the
                            // first byte of the encrypt result is kept, and the tag cast throws if
                            // the tag is not a String.
                            buffer[bufferPos] = instance.encrypt(new String(keyChars, 0).intern(),
                                    ((String) v.getTag()).getBytes())[0];
                            notifyKeyClick(0L);
                            return;
                        }
                        value = value + encodedBytes[index] - 4;
                        pos = next;
                    }
                }
            });
        } else {
            modeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the last entry: it zeroes that byte, steps bufferIndex back and, unless padding is
     * off, rebuilds the remaining plain text, calls nFilterIP.remove() and stores the text as
     * click data before notifying. An empty buffer does nothing, and any exception inside is
     * swallowed, so a failure can leave the buffer half updated with no notification.
     */
    @Override
    protected void remove() {
        try {
            if (bufferIndex >= 0) {
                if (nFilterViewTO.getMasking() != 0) {
                    backKey = true;
                }
                dataBuffer[bufferIndex] = 0;
                bufferIndex--;
                if (!nFilterViewTO.isNoPadding()) {
                    String temp = "";
                    // Slots with no stored string are skipped with only a log line, so the rebuilt
                    // text can hold fewer pieces than bufferIndex + 1.
                    for (int i = 0; i <= bufferIndex; i++) {
                        if (valueBuffer[i] != null) {
                            temp += valueBuffer[i];
                        } else {
                            NFilterLOG.i(decryptString(ENCODED[78], 141, 50986), decryptString(ENCODED[9], 734, ENCODED[46]));
                        }
                    }
                    nFilterIP.remove();
                    nFilterViewTO.setClickData(temp.getBytes());
                }
                notifyKeyClick(0L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces both buffers with new zeroed arrays of size max and marks them empty, leaving state
     * and backKey as they were.
     */
    @Override
    public void resetData() {
        dataBuffer = new byte[max];
        valueBuffer = new String[max];
        bufferIndex = -1;
    }

    /**
     * Turns a request into a state and a table in two steps. Unless the request is stateExtra, the
     * key mode rewrites it first: key mode 2 moves statePrimary, and any actionPrimary request, to
     * stateSecondary, and key mode 1 turns requests made in statePrimary into actionPrimary, so
     * toggles have no effect there. The mode then picks the table, the image prefix and whether
     * key layout is redone.
     */
    private void switchKeyMode(long mode) {
        NFilterLOG.i(decryptString(ENCODED[30], ENCODED[30] | 0x258, 50997), decryptString(ENCODED[48], 402, 51035));
        if (mode != -7938207085153043026L) {
            // Trace for key mode 2, state stateExtra, mode actionPrimary: state becomes
            // stateSecondary and mode becomes actionRefresh, so the refresh branch below loads
            // keyValuesSet2 or keyValuesSet3.
            if (nFilterViewTO.getKeyMode() == 2 && state == -7938207085153043026L && mode == -8357371130264045198L) {
                state = -6247240307665525874L;
                mode = -339311549335331991L;
            } else if (nFilterViewTO.getKeyMode() != 2 || mode != -8357371130264045198L) {
                if (nFilterViewTO.getKeyMode() == 2 && state == -4249568308525616876L) {
                    state = -6247240307665525874L;
                } else if (nFilterViewTO.getKeyMode() == 1 && state == -7938207085153043026L
                        && mode == -8357371130264045198L) {
                    state = -4249568308525616876L;
                    mode = -8357371130264045198L;
                } else if (nFilterViewTO.getKeyMode() == 1 && state == -4249568308525616876L) {
                    state = -4249568308525616876L;
                    mode = -8357371130264045198L;
                }
            } else {
                state = -6247240307665525874L;
                mode = -339311549335331991L;
            }
        }

        int padOption = nFilterViewTO.getPadOption();
        String imageName = "";
        String[][] keyValuesArray = null;
        boolean enableView;
        // stateExtra needs a padOption other than 2. With padOption 2 the nested call redraws the
        // current state, and this call then passes a null table, which layoutKeys only logs.
        if (mode == -7938207085153043026L) {
            if (padOption != 2) {
                state = -7938207085153043026L;
                keyValuesArray = keyValuesSet4;
                imageName = decryptString(ENCODED[117], 357, 50986);
            } else {
                switchKeyMode(-339311549335331991L);
            }
            enableView = true;
        } else if (mode == -8357371130264045198L) {
            long current = state;
            if (current != -4249568308525616876L && current != -6247240307665525874L) {
                if (current == -7938207085153043026L) {
                    state = -4249568308525616876L;
                    keyValuesArray = keyValuesSet1;
                    imageName = decryptString(ENCODED[117], ENCODED[117] | 0x174, 50986);
                }
            } else {
                state = -4249568308525616876L;
                keyValuesArray = keyValuesSet1;
                imageName = decryptString(ENCODED[117], ENCODED[117] | 0x174, 50986);
            }
            enableView = true;
        } else if (mode == 854218771530054135L) {
            long current = state;
            if (current == -4249568308525616876L || current == -6247240307665525874L) {
                long next;
                if (current == -4249568308525616876L) {
                    next = -6247240307665525874L;
                } else {
                    next = -4249568308525616876L;
                }
                state = next;
                keyValuesArray = next == -4249568308525616876L ? keyValuesSet1 : isShiftNumber ? keyValuesSet3
                        : keyValuesSet2;
                if (next == -4249568308525616876L) {
                    imageName = decryptString(ENCODED[117], ENCODED[117] | 0x174, 50986);
                } else {
                    imageName = decryptString(ENCODED[117], 360, 50986);
                }
            }
            enableView = false;
        } else {
            // actionRefresh keeps state and reloads its table. Any other mode value leaves the
            // table null.
            if (mode == -339311549335331991L) {
                long current = state;
                if (current != -4249568308525616876L && current != -6247240307665525874L) {
                    if (current == -7938207085153043026L) {
                        keyValuesArray = keyValuesSet4;
                        imageName = decryptString(ENCODED[117], 357, 50986);
                    }
                } else {
                    keyValuesArray = current == -4249568308525616876L ? keyValuesSet1 : isShiftNumber ? keyValuesSet3
                            : keyValuesSet2;
                    if (current == -4249568308525616876L) {
                        imageName = decryptString(ENCODED[117], ENCODED[117] | 0x174, 50986);
                    } else {
                        imageName = decryptString(ENCODED[117], 360, 50986);
                    }
                }
            }
            enableView = true;
        }

        // The shift key shows one image in stateSecondary and another in every other state;
        // exceptions are swallowed only in the second case.
        if (state == -6247240307665525874L) {
            shiftKeyButton.setImageResource(resources.getIdentifier(decryptString(-ENCODED[412], 354, 50986),
                    decryptString(ENCODED[24], 826, 50996), defPackage));
        } else {
            try {
                shiftKeyButton.setImageResource(resources.getIdentifier(decryptString(ENCODED[668], 707, 50986),
                        decryptString(ENCODED[24], 826, 50996), defPackage));
            } catch (Exception e) {
            }
        }
        isShowing = false;
        NFilterLOG.i(decryptString(ENCODED[30], ENCODED[30] | 0x258, 50997),
                decryptString(ENCODED[28], 689, 51001) + isShowing);
        // Called even when the table is null, in which case layoutKeys only logs the state.
        layoutKeys(keyValuesArray, imageName, enableView);
    }

    /**
     * Sets key i's image, where j and k are its row and column. In stateExtra the name is the
     * prefix plus i; otherwise it is the prefix plus keyValuesSet1[j][k], whatever the state. When
     * no such resource exists, only top-row keys (i < 10) in statePrimary or stateSecondary get a
     * second try with another prefix, and every other case uses resource 0.
     */
    private void setKeyImage(String[][] keyValuesArray, String imageName, int i, int j, int k) {
        if (keyValuesArray == null) {
            NFilterLOG.i(decryptString(ENCODED[202], 482, 50997), decryptString(ENCODED[28], 674, 50997) + imageName);
            return;
        }
        String imageString = (state == -7938207085153043026L) ? (imageName + i) : (imageName + keyValuesSet1[j][k]);
        int imageResource = resources.getIdentifier(imageString, decryptString(ENCODED[24], 826, 50996), defPackage);
        // getIdentifier returns 0 for an unknown name, which is what this test catches.
        if (imageResource <= 0) {
            try {
                long current = state;
                if (current != -4249568308525616876L && current != -6247240307665525874L || i >= 10) {
                    imageResource = 0;
                } else {
                    // Only statePrimary or stateSecondary reach this point. The first prefix is
                    // used in stateSecondary without isShiftNumber, and the second in the other
                    // cases.
                    if (current != -4249568308525616876L && (current != -6247240307665525874L || !isShiftNumber)) {
                        imageString = decryptString(ENCODED[117], 357, 50986);
                    } else {
                        imageString = decryptString(ENCODED[117], ENCODED[117] | 0x178, 50986);
                    }
                    int fallbackResource;
                    // In that same case the name ends in the key index, and otherwise in the
                    // current table's entry. For a top-row key j is 0 and i equals k, so
                    // keyValuesArray[j][i] is the same entry as [j][k].
                    if (state == -6247240307665525874L && !isShiftNumber) {
                        fallbackResource = resources.getIdentifier(imageString + i,
                                decryptString(ENCODED[24], 826, 50996), defPackage);
                    } else {
                        fallbackResource = resources.getIdentifier(imageString + keyValuesArray[j][i],
                                decryptString(ENCODED[24], 826, 50996), defPackage);
                    }

                    if (fallbackResource <= 0) {
                        NFilterLOG.i(decryptString(ENCODED[202], 482, 50997),
                                decryptString(ENCODED[19], 564, 50986) + imageString + keyValuesArray[j][k]);
                        Log.e(decryptString(ENCODED[163], 594, 51018),
                                decryptString(ENCODED[19], 564, 50986) + imageString + keyValuesArray[j][k]);
                    }
                    imageResource = fallbackResource;
                }
            } catch (Exception e) {
                Log.e(decryptString(ENCODED[163], 594, 51018), decryptString(ENCODED[19], 564, 50986) + imageString
                        + keyValuesArray[j][k] + decryptString(ENCODED[0], 317, 50997) + e.getMessage());
            }
        }
        // An OutOfMemoryError while setting the image is caught: it runs System.gc() and logs
        // native heap and runtime memory figures, most of them in megabytes as bytes / (1024 *
        // 1024).
        try {
            keyButton[i].setImageResource(imageResource);
        } catch (OutOfMemoryError e) {
            System.gc();
            Log.e(decryptString(ENCODED[78], 141, 50986), decryptString(ENCODED[3], 752, 50995) + e.getMessage());
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(ENCODED[139], 921, 50993) + Debug.getNativeHeapSize());
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(-ENCODED[467], 273, 50993) + Debug.getNativeHeapFreeSize());
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(-ENCODED[196], -ENCODED[196] | 0x361, 50993) + Debug.getNativeHeapAllocatedSize());
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(ENCODED[202], 788, 51012) + Runtime.getRuntime().totalMemory() / (1024 * 1024)
                            + decryptString(ENCODED[52], 376, 51019));
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(ENCODED[48], 372, 51019) + Runtime.getRuntime().maxMemory() / (1024 * 1024)
                            + decryptString(ENCODED[52], 376, 51019));
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(ENCODED[126], 330, 51026) + Runtime.getRuntime().freeMemory() / (1024 * 1024)
                            + decryptString(ENCODED[52], 376, 51019));
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(ENCODED[126], 330, 51026) + Runtime.getRuntime().freeMemory());
            Log.d(decryptString(ENCODED[78], 141, 50986),
                    decryptString(ENCODED[139], ENCODED[139] | 0x20c, 51031)
                            + ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024))
                            + decryptString(ENCODED[52], 376, 51019));
        } catch (Exception e) {
            Log.e(decryptString(ENCODED[163], 594, 51018), decryptString(ENCODED[19], 564, 50986) + imageString
                    + keyValuesArray[j][k] + decryptString(ENCODED[0], 317, 50997) + e.getMessage());
        }
    }

    /**
     * Maps a key's tag, row then separator then column, to the bytes of that entry in the current
     * state's table; row 1, column 3 in statePrimary gives keyValuesSet1[1][3]. It returns null in
     * an unknown state, throws ClassCastException for a non-String tag, and throws
     * ArrayIndexOutOfBoundsException for indexes outside the row.
     */
    private byte[] lookupKeyBytes(Object obj) {
        String[] indexArray = ((String) obj).split(decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51052));
        long current = state;
        if (current == -4249568308525616876L) {
            return keyValuesSet1[Integer.parseInt(indexArray[0])][Integer.parseInt(indexArray[1])].getBytes();
        }
        if (current == -6247240307665525874L) {
            if (isShiftNumber) {
                return keyValuesSet3[Integer.parseInt(indexArray[0])][Integer.parseInt(indexArray[1])].getBytes();
            }
            return keyValuesSet2[Integer.parseInt(indexArray[0])][Integer.parseInt(indexArray[1])].getBytes();
        }
        if (current == -7938207085153043026L) {
            return keyValuesSet4[Integer.parseInt(indexArray[0])][Integer.parseInt(indexArray[1])].getBytes();
        }
        return null;
    }

    /**
     * Walks the 36 keys row by row (10, 10, 9, 7) with one running index. It finds each button
     * once by its numbered id, index + 1 so 1 to 36, tags it with its row and column, and sets its
     * description and image; when enableView is set it also rebuilds the key's layout params and
     * listeners.
     */
    private void layoutKeys(String[][] canvas, String imageName, boolean enableView) {
        if (canvas == null) {
            NFilterLOG.i(decryptString(ENCODED[78], 418, 50982), decryptString(ENCODED[126], 618, 50997) + state);
            return;
        }

        int[] numberOfRow = {10, 10, 9, 7};
        // Gap width passed to genGapList for each row; the third row, one key shorter than the
        // first two, gets 4.
        int[] widthOfGap = {2, 2, 4, 2};
        int index = 0;
        for (int x = 0; x < 4; x++) {
            // Gap positions for the row come from nFilterIP, so the uneven spacing is generated
            // again on every call, for each of the four rows.
            int[] buf = genGapList(widthOfGap[x], numberOfRow[x]);
            for (int y = 0; y < numberOfRow[x]; y++) {
                if (keyButton[index] == null) {
                    keyButton[index] = (NFilterButton) rootView.findViewById(resources.getIdentifier(
                            decryptString(ENCODED[78], 600, 50986) + (index + 1),
                            decryptString(ENCODED[52], ENCODED[52] | 0x33a, 50991), defPackage));
                }
                keyButton[index].setTag(x + decryptString(ENCODED[46], ENCODED[46] | 0x31f, 51052) + y);
                // The description is the key's string in the current state's table, looked up
                // through the tag that was just set.
                keyButton[index].setContentDescription(new String(lookupKeyBytes(keyButton[index].getTag())));
                setKeyImage(canvas, imageName, index, x, y);
                if (enableView) {
                    ImageButton button = keyButton[index];
                    button.invalidate();
                    // Weight 1.0 lets the row's keys share its width, and margins start at 1dp on
                    // each side.
                    sharedLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight, 1.0f);
                    sharedLayoutParams.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(2.0f, context);
                    if (!marginSaved) {
                        if (savedRightMargin == 0) {
                            savedRightMargin = sharedLayoutParams.rightMargin;
                        }
                        marginSaved = true;
                        NFilterLOG.i(decryptString(ENCODED[131], 135, 51018),
                                decryptString(-ENCODED[412], 468, 50982) + savedRightMargin);
                    }
                    sharedLayoutParams.leftMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
                    sharedLayoutParams.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);

                    // How often the column appears in the sorted gap list sets the extra space.
                    // With a gap list [2, 2, 5], column 2 gets a margin of 2 * keyGap + 1dp,
                    // column 5 gets keyGap + 1dp, and other columns keep 1dp.
                    int leftGap = countGap(buf, y);
                    if (leftGap != 0) {
                        // The gap goes randomly to the right or to the left of the key
                        if ((int) (Math.random() * 3.0) / 2 == 0) {
                            sharedLayoutParams.rightMargin = keyGap * leftGap
                                    + (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
                        } else {
                            sharedLayoutParams.leftMargin = keyGap * leftGap
                                    + (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
                        }
                    } else {
                        sharedLayoutParams.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
                    }
                    button.setLayoutParams(sharedLayoutParams);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A full buffer silently drops the press. The table is looked up from
                            // the tag when the key is pressed, so after a shift toggle the same
                            // listener enters the other table's string.
                            if (!hasRoom()) {
                                return;
                            }
                            backKey = false;
                            bufferIndex++;
                            byte[] keyBytes = lookupKeyBytes(v.getTag());
                            valueBuffer[bufferIndex] = new String(keyBytes);
                            dataBuffer[bufferIndex] = NFilterUtils.getInstance().encrypt(
                                    decryptString(ENCODED[68], 865, 51047), keyBytes)[0];
                            notifyKeyClick(0L);
                        }
                    });

                    // Copied into a final local so the anonymous listener can use this key's
                    // index.
                    final int buttonIndex = index;
                    button.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returns false in every case so the click listener still gets the
                            // press. The tooltip shows on ACTION_DOWN and hides on ACTION_UP or
                            // ACTION_CANCEL.
                            if (toolTipView == null) {
                                return false;
                            }
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                showToolTip(getToolTipImageId(v, buttonIndex), btnXY(v));
                            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                hideToolTip();
                            }
                            return false;
                        }
                    });
                }
                // Runs after every key, so index covers 0 to 35 across the four rows.
                index++;
            }
        }
    }

    /**
     * Asks nFilterIP.GenKeyGapString for gap data, passing the gap width and the row's key count
     * each minus one. It reads the bytes as unsigned values 0-255 and sorts them so countGap can
     * count repeats; e.g. bytes {5, -1} become [5, 255].
     */
    private int[] genGapList(int x, int y) {
        byte[] buf = nFilterIP.GenKeyGapString(x - 1, y - 1);
        int[] intBuf = new int[buf.length];
        for (int i = 0; i < buf.length; i++) {
            intBuf[i] = buf[i] & 0xff;
        }
        Arrays.sort(intBuf);
        return intBuf;
    }

    /**
     * Sends one new NFilterTO to each listener in order. Focus 0 means the buffer changed, and the
     * TO then carries data rebuilt from dataBuffer, the entry count, random dummy text of the same
     * length and the deleting flag. Any other focus, from the toolbar, done or background, carries
     * only field name, keypad type and focus.
     */
    final void notifyKeyClick(long focus) {
        NFilterLOG.i(decryptString(-ENCODED[196], 217, 51018), decryptString(keyMask & 0x3f, 659, 51035));
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            NFilterOnClickListener listener = listeners.elementAt(i);
            NFilterTO to = new NFilterTO();
            to.setFieldName(nFilterViewTO.getFieldName());
            to.setKeyPadType(6868156910171058480L);
            to.setFocus(focus);
            if (focus == 0L) {
                // The decrypt, Base64 and decode chain runs again for each listener on a copy of
                // the first bufferIndex + 1 bytes; three entries, for example, copy
                // dataBuffer[0..2].
                if (bufferIndex != -1) {
                    byte[] encrypted = new byte[bufferIndex + 1];
                    for (int j = 0; j < bufferIndex + 1; j++) {
                        encrypted[j] = dataBuffer[j];
                    }
                    NFilterUtils instance = NFilterUtils.getInstance();
                    byte[] plain = instance.decrypt(decryptString(ENCODED[68], 865, 51047), encrypted);
                    String plainData = NFilterUtils.getInstance().encryptBase64(decryptString(ENCODED[68], 865, 51047),
                            plain);
                    byte[] decoded = NFilterUtils.getInstance().decrypt(plainData);
                    // Without padding, the decoded bytes go to nFilterIP.encrypt. With padding,
                    // the view TO's click data is used instead, and the two tags go between the
                    // public key and the data.
                    if (nFilterViewTO.isNoPadding()) {
                        String encData = nFilterIP.encrypt(decoded);
                        to.setEncData(nFilterIP.GetPublicKey() + encData);
                        NFilterLOG.i(decryptString(ENCODED[126], 444, 50986), encData);
                    } else {
                        String encData = nFilterIP.encrypt(nFilterViewTO.getClickData());
                        to.setEncData(nFilterIP.GetPublicKey() + encodedHeaderTag + encodedPaddingTag + encData);
                        NFilterLOG.i(decryptString(ENCODED[9], 390, 50984), encData);
                    }
                    // The length counts buffer entries, not bytes of the decoded data.
                    to.setPlainLength(bufferIndex + 1);
                    to.setDummyData(randomString(bufferIndex + 1));
                    to.setPlainData(plainData);
                    if (tempFlag) {
                        to.setPlainNormalData(plainData);
                    }
                    to.setDeleting(backKey);
                    // Clear the decrypted bytes
                    for (int j = 0; j < decoded.length; j++) {
                        decoded[j] = 0;
                    }
                } else {
                    NFilterLOG.i(decryptString(ENCODED[9], ENCODED[9] | 0x314, 50982),
                            decryptString(ENCODED[834], ENCODED[834] | 0x2c3, 50981));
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
     * Counts entries equal to index in one pass; it returns 0 for an empty list or a column not in
     * it.
     */
    private static int countGap(int[] gap, int index) {
        int count = 0;
        for (int i = 0; i < gap.length; i++) {
            if (gap[i] == index) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns tooltip x, y, width and height for a key. The box is one and a half times the key,
     * e.g. a 100 by 120 key gives 150 by 180.
     */
    public int[] btnXY(View v) {
        int[] buttonXY = new int[2];
        v.getLocationOnScreen(buttonXY);
        Rect r = new Rect(buttonXY[0], buttonXY[1], v.getWidth() + buttonXY[0], buttonXY[1] + v.getHeight());
        rootView.measure(-2, -2);

        // Display width in pixels, taken from the window manager's default display.
        int widthtt = ((WindowManager) context.getSystemService(
                decryptString(ENCODED[30], ENCODED[46], 0xc721 | ENCODED[46]))).getDefaultDisplay().getWidth();
        int x;
        // A key whose right edge comes within 10 pixels of the display width moves left by half
        // its width plus 5: display 1080, left 1000 and width 100 give 1100 > 1070 and x = 1000 -
        // 50 - 5 = 945. Keys starting at 10 or more move left by a third of their width, and the
        // rest use x = 5.
        if (r.left + v.getWidth() > widthtt - 10) {
            x = r.left - v.getWidth() / 2 - 5;
        } else if (r.left >= 10) {
            x = r.left - v.getWidth() / 3;
        } else {
            x = 5;
        }

        int yg;
        // An extra y offset of 0 falls back to 20.
        if (nFilterViewTO.getAddToolTipYPos() == 0) {
            yg = 20;
        } else {
            yg = nFilterViewTO.getAddToolTipYPos();
        }

        // By default the tooltip sits two key heights plus the offset above the key's top: top
        // 1500, height 120 and offset 20 give 1500 - 240 - 20 = 1240. With a root LinearLayout it
        // goes below the key instead.
        int y = r.top - (v.getHeight() << 1) - yg;

        if (nFilterViewTO.isUsingRootLinearLayout()) {
            y = r.top + v.getHeight() + yg;
        }

        return new int[]{x, y, v.getWidth() + v.getWidth() / 2, v.getHeight() + v.getHeight() / 2};
    }

    /**
     * Builds maxLength picks from alphabet. (int)(Math.random() * 27.0) gives indexes 0 to 26, and
     * a maxLength of 0 gives an empty string.
     */
    private String randomString(int maxLength) {
        String dummyData = "";
        for (int len = 0; len < maxLength; len++) {
            int ran = (int) (Math.random() * 27.0);
            if (dummyData.equals("")) {
                dummyData = alphabet[ran];
            } else {
                dummyData += alphabet[ran];
            }
        }
        return dummyData;
    }

    /**
     * True while fewer than max entries are stored; with max 18 and bufferIndex 17, 18 != 18 is
     * false.
     */
    private boolean hasRoom() {
        return max != bufferIndex + 1;
    }

    /**
     * Chooses an image prefix from state, key index and isShiftNumber; index above 9 means any row
     * below the top one. When the prefix is the one setKeyImage also uses in stateExtra, the name
     * ends in the index digits; otherwise it ends in the key's lowercased string. An unknown state
     * leaves the prefix empty.
     */
    private int getToolTipImageId(View view, int index) {
        long current = state;
        String prefix;
        if (current == -4249568308525616876L) {
            if (index > 9) {
                prefix = decryptString(ENCODED[117], ENCODED[117] | 0x174, 50986);
            } else {
                prefix = decryptString(ENCODED[117], ENCODED[117] | 0x178, 50986);
            }
        } else if (current == -6247240307665525874L) {
            if (isShiftNumber) {
                if (index > 9) {
                    prefix = decryptString(ENCODED[117], 360, 50986);
                } else {
                    prefix = decryptString(ENCODED[117], ENCODED[117] | 0x178, 50986);
                }
            } else {
                if (index <= 9) {
                    prefix = decryptString(ENCODED[117], 357, 50986);
                } else {
                    prefix = decryptString(ENCODED[117], 360, 50986);
                }
            }
        } else if (current == -7938207085153043026L) {
            prefix = decryptString(ENCODED[117], 357, 50986);
        } else {
            prefix = "";
        }
        byte[] keyBytes = prefix.equals(decryptString(ENCODED[117], 357, 50986)) ? String.valueOf(index).getBytes()
                : lookupKeyBytes(view.getTag());
        return resources.getIdentifier(prefix + new String(keyBytes).toLowerCase(),
                decryptString(ENCODED[24], 826, 50996), defPackage);
    }

    /**
     * Places toolTipView at the position and size from btnXY with a fixed background image.
     * toolTipView must be non-null, which the key touch handler checks before calling this.
     */
    private void showToolTip(int resourceId, int[] position) {
        toolTipView.setVisibility(View.VISIBLE);
        toolTipView.setResourceID(resourceId);
        toolTipView.setX(position[0]);
        toolTipView.setY(position[1]);
        toolTipView.setBitmapWidth(position[2]);
        toolTipView.setBitmapHeight(position[3]);
        int identifier = resources.getIdentifier(decryptString(ENCODED[48], ENCODED[90], 50986),
                decryptString(ENCODED[24], 826, 50996), defPackage);
        toolTipView.setBgResourceID(identifier);
    }

    private void hideToolTip() {
        // Only hides the view; its resource, position and size stay set until the next
        // showToolTip.
        toolTipView.setVisibility(View.GONE);
    }

    // Bridges for the key touch listener NFilterDynamicCharUtilKeyTouchListener
    static int getButtonImage(NFilterDynamicCharUtil util, View view, int index) {
        return util.getToolTipImageId(view, index);
    }

    static void showTooltip(NFilterDynamicCharUtil util, int resourceId, int[] position) {
        util.showToolTip(resourceId, position);
    }

    static void hideTooltip(NFilterDynamicCharUtil util) {
        util.hideToolTip();
    }

    static boolean canAcceptInput(NFilterDynamicCharUtil util) {
        return util.hasRoom();
    }

    static void resetKeyState(NFilterDynamicCharUtil util) {
        // Clears backKey the same way a key click does before storing a new entry.
        util.backKey = false;
    }

    static void switchKeyState(NFilterDynamicCharUtil util, long mode) {
        util.switchKeyMode(mode);
    }

    static byte[] lookupKeyBytes(NFilterDynamicCharUtil util, Object obj) {
        return util.lookupKeyBytes(obj);
    }

    // Decodes length + 1 characters from ENCODED, starting at 925 - offset
    private static String decryptString(int length, int offset, int seed) {
        // The first char is 51096 - seed. Each later one subtracts the table entry at the current
        // index, which then advances, so length + 1 chars use length entries; offset 900, for
        // example, reads from ENCODED[25] onward.
        int value = 51096 - seed;
        short[] table = ENCODED;
        int index = 925 - offset;
        char[] chars = new char[length + 1];
        int pos = 0;
        while (true) {
            chars[pos] = (char) value;
            // The result is interned, so equal results from different calls share one instance;
            // int values are cast to char, so anything outside 0..65535 wraps.
            if (pos == length) {
                return new String(chars).intern();
            }
            short delta = table[index];
            pos++;
            value -= delta;
            index++;
        }
    }
}
