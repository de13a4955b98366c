/*
 * Click listener that opens a wifi dialog through NFilterAlert. Each click builds a fresh map
 * holding the two identifiers given at construction, as decimal text, and three fixed values. The
 * map keys and the fixed values are all strings that decode builds from encodedShorts.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterAlert;

import java.util.HashMap;
import java.util.Map;

final class NFilterCharWifiClickListener implements View.OnClickListener {

	private final static short[] encodedShorts = {119, 51, 82, 44, -1514, -1499, -1523, -1510, -1505, 3801, 2555, -6552, -3584,
            17756, -1457, -1494, -1547, -1477, -1585, -17756, 21, 13199, -17636, 265, -4676, -1523, -1501, -1520, -1519,
            -1523, -1488, -1522, -1506, -1513, -1555, -1517, -1525, -1516, -1494, -1558, -1517, -5317, -1516};
	private NFilterChar	outerActivity;
	private final int identifier1;
	private final int identifier;
	/**
	 * The value 89 is never changed here, so seed & 0x37 is 17 and seed & 0x07 is 1.
	 */
	private static int seed = 89;

	NFilterCharWifiClickListener(NFilterChar activity, int i, int i1) {
		outerActivity = activity;
		identifier = i;
		identifier1 = i1;
	}

	@Override
	public final void onClick(View view) {
		NFilterAlert nFilterAlert;
		nFilterAlert = new NFilterAlert(outerActivity, outerActivity.packageName);
		Map<String, String> wifiParam = new HashMap<String, String>();

		// Each identifier is stored as its decimal text.
		wifiParam.put(decode(13, 9, 8), new StringBuilder(String.valueOf(identifier)).toString());
		wifiParam.put(decode(6, 19, 10), new StringBuilder(String.valueOf(identifier1)).toString());
		wifiParam.put(decode(seed & 0x37, seed & 0x37, 11), decode(33, 43933, 0));
		wifiParam.put(decode(0, 12, 14), decode(seed & 0x07, 54770, 14));
		wifiParam.put(decode(38, 0, 10), decode(18, 52613, 14));

		nFilterAlert.wifiCreate(wifiParam);
	}
	/**
	 * Returns 16 - index chars. The first char is key + 99, and each later char adds encoded[idx]
	 * + 0x5e8 (1512), with idx pre-incremented from 41 - len. For example, decode(13, 9, 8) gives
	 * 8 chars starting at 108 and reads encodedShorts[29..35].
	 */
	private static String decode(int len, int key, int index) {
		int idx = 41 - len;
		int val = key + 99;
		short[] encoded = encodedShorts;
		char[] decoded = new char[16 - index];
		int pos = 0;

		do {
			decoded[pos] = (char) val;
			// Stops once the last slot is filled, so the table is read 15 - index times.
			if (pos == decoded.length - 1) {
				break;
			}
			val = val + encoded[++idx] + 0x5e8;
			pos++;
		} while (true);
		return new String(decoded).intern();
	}
}
