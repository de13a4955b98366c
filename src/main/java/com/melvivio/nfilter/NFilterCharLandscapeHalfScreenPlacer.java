/*
 * Lays out the NFilterChar activity's half-screen landscape view: it reads the keypad view's
 * on-screen position and passes its y value, the button height and a decoded label to topLayout.
 */
package com.melvivio.nfilter;

final class NFilterCharLandscapeHalfScreenPlacer implements Runnable {

	private final static byte[] encodedBytes = { 0x48, (byte)0xE6, (byte)0xA8, 0x76, 0x0b,
			(byte)0xF3, 0x0A, (byte)0xF1, 0x10, 0x02, (byte)0xF1, 0x0b };
	private NFilterChar outerActivity;
	
	NFilterCharLandscapeHalfScreenPlacer(NFilterChar activity) {
		outerActivity = activity;
	}

	@Override
	public final void run() {
		int y[] = new int[2];
		outerActivity.keyPadView.getLocationOnScreen(y);
		outerActivity.topLayout.xlargeHalfScreenOrientation(decode(0x6c, 4), 
				outerActivity.displaySizeManager.getBtnHeight(),
				y[1]);
	}
    /**
     * Builds nine bytes: the first is key, and each next one subtracts the next table entry, read
     * from index start onward, from the previous byte.
     */
    private static String decode(int key, int start) {
        int hash = start;
        int ret = key;
        byte[] msg = encodedBytes;
        byte[] table = new byte[9];
        int idx = 0;
        do {
            table[idx] = (byte) ret;
            if (idx == 8) {
                break;
            }
            ret = ret - msg[hash++];
            idx++;
        } while (true);
        return new String(table, 0).intern();
    }
}
