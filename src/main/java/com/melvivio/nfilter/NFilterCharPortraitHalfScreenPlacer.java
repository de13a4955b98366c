/*
 * Runnable that places the half-screen keypad at the window Y position of the keypad view. It
 * passes the layout a string that decode builds from encodedBytes, plus the button height from the
 * display size manager.
 */
package com.melvivio.nfilter;

final class NFilterCharPortraitHalfScreenPlacer implements Runnable {

	private final static byte[] encodedBytes = { 0x29, (byte)0xd1, (byte)0xe8, (byte)0xe9, 0x02, 0x06, 0x05,
			0x01, (byte)0xf2, 0x0b, 0x0e };
	private NFilterChar outerActivity;
	
	NFilterCharPortraitHalfScreenPlacer(NFilterChar activity) {
		outerActivity = activity;
	}
	
	@Override
	public final void run() {
		int [] y = new int [2];
	    // Slot 1 of the array receives the view's Y coordinate in the window.
	    outerActivity.keyPadView.getLocationInWindow(y);
	    outerActivity.topLayout.xlargeHalfScreenOrientation(
	    		decode(encodedBytes[7] - 1, 112),
	    		outerActivity.displaySizeManager.getBtnHeight(), 
	    		y[1]);
	}
    /**
     * Returns 8 - 2*val bytes. The first byte is key - 3*val, and each later byte adds msg[hash] -
     * 3, with hash starting at 4 + 2*val. The caller passes encodedBytes[7] - 1 = 0, so this
     * builds 8 bytes that start at 112 and reads msg[4..10].
     */
    private static String decode(int val, int key) {
        int hash = 4 + 2 * val;
        int ret = key - 3 * val;
        byte[] msg = encodedBytes;
        byte[] table = new byte[8 - 2 * val];
        int idx = 0;
        do {
            table[idx] = (byte) ret;
            int tmp2 = idx;
            // Breaks right after the last slot is written, so hash never reads past index 10 when
            // val is 0.
            if (tmp2 == (7 - 2 * val)) {
                break;
            }
            ret = ret + msg[hash++];
            ret = ret - 3;
            idx++;
        } while (true);
        return new String(table, 0).intern();
    }
}
