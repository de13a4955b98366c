/*
 * Runnable posted by NFilterSerialNum.onConfigurationChanged for the portrait half-screen tablet
 * layout. When it runs, it reads anchorView's y position in the window and passes it, with a
 * decoded string and the current button height, to topLayout.xlargeHalfScreenOrientation.
 */
package com.melvivio.nfilter;

final class NFilterSerialNumPortraitHalfScreenPlacer implements Runnable {
    private final static byte[] encodedText = { 10, 8, -59, 2, -3, -7, -6,
            15, -12, -15 };
    private NFilterSerialNum activity;

    NFilterSerialNumPortraitHalfScreenPlacer(NFilterSerialNum activity) {
        this.activity = activity;
    }

    public final void run() {
        int[] location = new int[2];
        activity.anchorView.getLocationInWindow(location);
        activity.topLayout.xlargeHalfScreenOrientation(decodeString(3, 7, 112),
                activity.displaySizeManager.getBtnHeight(), location[1]);
    }

    // Decodes a string of the given length from the delta-encoded table.
    private static String decodeString(int offset, int length, int base) {
        byte[] value = new byte[length];
        int j = 0;
        int i = base;
        while (true) {
            offset++;
            value[j] = (byte) i;
            if (++j == length) {
                break;
            }
            // Each next byte is the previous one minus the delta minus 4. Because offset is
            // incremented before the read, the first delta used is encodedText[offset + 1].
            i = i - encodedText[offset] - 4;
        }
        return new String(value, 0).intern();
    }

}
