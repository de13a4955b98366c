package com.melvivio.nfilter;

/**
 * Landscape version of NFilterSerialNumPortraitHalfScreenPlacer; only the string it passes to the layout differs.
 */
final class NFilterSerialNumLandscapeHalfScreenPlacer implements Runnable {
    private final static byte[] encodedText = { 63, -7, -56, 67, -11, 13,
            -10, 15, -16, -2, 15, -11 };
    private NFilterSerialNum activity;

    NFilterSerialNumLandscapeHalfScreenPlacer(NFilterSerialNum activity) {
        this.activity = activity;
    }

    public final void run() {
        int[] location = new int[2];
        activity.anchorView.getLocationInWindow(location);
        activity.topLayout.xlargeHalfScreenOrientation(decodeString(3, 9, 108),
                activity.displaySizeManager.getBtnHeight(), location[1]);
    }

    // Decodes a string of the given length from the delta-encoded table.
    private static String decodeString(int offset, int length, int base) {
        byte[] tmpStr = new byte[length];
        int j = 0;
        int i = base;
        while (true) {
            offset++;
            tmpStr[j] = (byte) i;
            if (++j == length) {
                break;
            }
            // Unlike NFilterSerialNumPortraitHalfScreenPlacer, each delta is added here with no extra constant.
            i += encodedText[offset];
        }
        return new String(tmpStr, 0).intern();
    }

}
