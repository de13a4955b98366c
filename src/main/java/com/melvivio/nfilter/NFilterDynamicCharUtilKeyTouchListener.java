/*
 * Handles touches on one keypad button owned by NFilterDynamicCharUtil. On ACTION_DOWN it shows a
 * tooltip with the button image at the button position, and on ACTION_UP it hides it again; both
 * need the tooltip option on, a non-landscape orientation and a release-version code other than 3.
 * On release, if input is accepted, it advances the owner's shared bufferIndex. It then fills that
 * slot of valueBuffer with a random string that hides the key byte, and that slot of dataBuffer
 * with an encrypted value. It rebuilds the click data from every filled slot and notifies the
 * owner. In one state, a tap switches the key state when shift double-tap is enabled.
 */
package com.melvivio.nfilter;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterDynamicCharUtilKeyTouchListener implements View.OnTouchListener
{
    /**
     * Holds deltas that decodeString reads in sequence from a start index; entries 4 and 12 are
     * also passed to it directly as arguments.
     */
    private static final short[] shortTable = { 21, 94, 24, 55, -1, -1, -1, -1, -1, -1, -1, -1, 9, 3293, 1695, -19460, 15052,
            -4324, -28, -10700, 21518, -21518, 14491, 3936, 40, -35, -3, -8, 15, -13 };
    /**
     * Only read here, through bit masks that derive decodeString arguments: 95 & 2 = 2 and 95 & 5
     * = 5.
     */
    private static int seedValue = 95;
    /**
     * The owner whose views, state, buffers and options this listener reads and changes on every
     * release.
     */
    private NFilterDynamicCharUtil dynamicCharUtil;
    /**
     * Picks which button image the tooltip shows.
     */
    private final int buttonIndex;

    NFilterDynamicCharUtilKeyTouchListener(NFilterDynamicCharUtil context, final int btnIndex) {
        this.dynamicCharUtil = context;
        this.buttonIndex = btnIndex;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int orientation = this.dynamicCharUtil.context.getResources().getConfiguration().orientation;
        final int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
        if (motionEvent.getAction() == 0) {
            // Orientation 2 is landscape, so tooltips appear only in other orientations.
            if (releaseVersion != 3 && orientation != 2 && this.dynamicCharUtil.nFilterViewTO.isTooltip()) {
                this.dynamicCharUtil.toolTipView.invalidate();
                final int[] btnXY = this.dynamicCharUtil.btnXY(view);
                BitmapFactory.decodeResource(this.dynamicCharUtil.context.getResources(), NFilterDynamicCharUtil.getButtonImage(this.dynamicCharUtil, view, this.buttonIndex));
                NFilterDynamicCharUtil.showTooltip(this.dynamicCharUtil, NFilterDynamicCharUtil.getButtonImage(this.dynamicCharUtil, view, this.buttonIndex), btnXY);
            }
        }
        else if (motionEvent.getAction() == 1) {
            if (releaseVersion != 3 && orientation != 2 && this.dynamicCharUtil.nFilterViewTO.isTooltip()) {
                NFilterDynamicCharUtil.hideTooltip(this.dynamicCharUtil);
            }
            // When input is refused nothing is stored, but a pending single-tap state switch still
            // happens.
            if (!NFilterDynamicCharUtil.canAcceptInput(this.dynamicCharUtil)) {
                if (this.dynamicCharUtil.state == -6247240307665525874L && !this.dynamicCharUtil.doubleTapped && this.dynamicCharUtil.nFilterViewTO.isShiftDoubleTap()) {
                    NFilterDynamicCharUtil.switchKeyState(this.dynamicCharUtil, 854218771530054135L);
                }
            }
            else {
                NFilterDynamicCharUtil.resetKeyState(this.dynamicCharUtil);
                final NFilterDynamicCharUtil dynamicCharUtil = this.dynamicCharUtil;
                // Pre-increment makes the new value the slot for this key; valueBuffer and
                // dataBuffer are both indexed by it, so they stay aligned.
                ++dynamicCharUtil.bufferIndex;
                final byte[] lookupKeyBytes = NFilterDynamicCharUtil.lookupKeyBytes(this.dynamicCharUtil, view.getTag());
                if (!this.dynamicCharUtil.nFilterViewTO.isNoPadding()) {
                    // The first byte sets the random string's length and the second sets where the
                    // key byte goes, so the second must fall below the first or the store below
                    // fails.
                    final byte[] genPadString = this.dynamicCharUtil.nFilterIP.GenPadString(1, 10);
                    final int n = genPadString[0] & 0xFF;
                    final int n2 = genPadString[1] & 0xFF;
                    final byte[] genRandFromSeedChar = this.dynamicCharUtil.nFilterIP.GenRandFromSeedChar(n);
                    genRandFromSeedChar[n2] = lookupKeyBytes[0];
                    final StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < genRandFromSeedChar.length; ++i) {
                        char c;
                        // The key byte is kept raw at its position, so a byte of 0x31 stays '1'.
                        if (i == n2) {
                            c = (char)(genRandFromSeedChar[i] & 0xFF);
                        }
                        else {
                            // Every other byte is mapped into printable 33..126; for example, 200
                            // % 94 = 12 gives 45.
                            c = (char)((genRandFromSeedChar[i] & 0xFF) % 94 + 33);
                        }
                        sb.append(c);
                    }
                    this.dynamicCharUtil.valueBuffer[this.dynamicCharUtil.bufferIndex] = sb.toString();
                }
                // With seedValue 95, seedBits is 2 and seedOffset is 0, so decodeString gets (2,
                // 0, 0).
                final int seedBits = seedValue & 2;
                final int seedOffset = seedBits - 2;
                // Only the first element of the encrypted result is kept, in the same slot as the
                // padded string.
                this.dynamicCharUtil.dataBuffer[this.dynamicCharUtil.bufferIndex] = NFilterUtils.getInstance().encrypt(NFilterDynamicCharUtilKeyTouchListener.decodeString(seedBits, seedOffset, seedOffset).intern(), lookupKeyBytes)[0];
                // Checked for null here, unlike the press path, which calls invalidate directly.
                if (this.dynamicCharUtil.toolTipView != null) {
                    this.dynamicCharUtil.toolTipView.invalidate();
                }
                if (!this.dynamicCharUtil.nFilterViewTO.isNoPadding()) {
                    String string = "";
                    // Concatenates slots 0 through bufferIndex in order; an empty slot is logged
                    // and skipped rather than appended.
                    for (int j = 0; j < this.dynamicCharUtil.bufferIndex + 1; ++j) {
                        if (this.dynamicCharUtil.valueBuffer[j] != null) {
                            string = new StringBuilder(String.valueOf(string)).append(this.dynamicCharUtil.valueBuffer[j]).toString();
                        }
                        else {
                            // 95 & 5 = 5 and 5 << 2 = 20, and 20 | 0x29 = 61, so the tag argument
                            // is (5, 20, 61).
                            final int tagBits = seedValue & 5;
                            final int tagOffset = tagBits << 2;
                            NFilterLOG.i(NFilterDynamicCharUtilKeyTouchListener.decodeString(tagBits, tagOffset, tagOffset | 0x29).intern(), NFilterDynamicCharUtilKeyTouchListener.decodeString(shortTable[4] + 1, shortTable[12], 51047).intern());
                        }
                    }
                    // The joined string becomes bytes in the platform default charset.
                    this.dynamicCharUtil.nFilterViewTO.setClickData(string.getBytes());
                }
                this.dynamicCharUtil.notifyKeyClick(0L);
                // Repeats the state check after a stored key, so a single tap in that state
                // switches to the other state code.
                if (this.dynamicCharUtil.state == -6247240307665525874L && !this.dynamicCharUtil.doubleTapped && this.dynamicCharUtil.nFilterViewTO.isShiftDoubleTap()) {
                    NFilterDynamicCharUtil.switchKeyState(this.dynamicCharUtil, 854218771530054135L);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
    
    // Rebuilds an obfuscated string by walking the delta table
    private static String decodeString(final int n, final int n2, final int n3) {
        final short[] table = shortTable;
        // Deltas are read from index n2 + 4 onward, and the first char is n3 + 49.
        int index = n2 + 4;
        int value = n3 + 49;
        // The result has 12 - n chars; for n = 2 it has 10 chars and uses 9 deltas.
        final int length = 12 - n;
        final char[] chars = new char[length];
        int pos = 0;
        while (true) {
            final int next = pos + 1;
            chars[pos] = (char) value;
            // The loop returns right after writing the last char, so it reads exactly length - 1
            // deltas.
            if (next == length) {
                return new String(chars);
            }
            final short delta = table[index];
            index++;
            value -= delta;
            pos = next;
        }
    }
}
