/*
 * Handles the OK button of the NFilterChar screen. It logs, and calls DroidxRooting.rooting(false)
 * when rootingCheck is set. Only when plainLength is positive does it fill the activity's intent,
 * then set RESULT_OK, remove pending message 100 and finish. The intent gets plainData when
 * plainDataMode is set and its decrypted text when plainNormalData is non-null, and always gets
 * encData, aesEncData, clientEncData, the length, dummyData and extraString, plus the field name
 * when present. Every extra key and log text prefix is built at run time by decode from the shared
 * byte table.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.antivirus.DroidxRooting;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterCharOkClickListener implements View.OnClickListener {

	private NFilterChar outerActivity;
	/**
	 * Only ever ORed into start indexes below, and never changed in this class.
	 */
	private static int seed = 53;
	/**
	 * Delta table read by decode: each string takes a run of entries starting at its startIdx plus
	 * 4, so the indexes and lengths passed in must stay inside it.
	 */
	private static final byte[] encodedBytes = {94, -23, 111, -94, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9, -7, 13, -12, -4, -11, 8, 5,
            -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10, -35, 28, -11, 8, 5, -42, 29, 19, -19, -57, 76, -2, 3,
            -16, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10, -35, 28, -11, 8, 5,
            -42, 29, 19, -19, -57, 62, -5, 11, 7, -14, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84,
            26, 0, -26, -4, -11, 8, 5, 6, 4, -4, 9, -3, -4, 9, 6, -15, 9, -11, 1, -3, 19, -19, 10, -35, 28, -11, 8, 5,
            -42, 29, 19, -19, -65, 26, 0, -26, 4, -4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 44, 5, 6, -15, 9,
            6, -55, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, -11, 1, -3, 19, -19, -65, 26, 0, -26, 9, -11, 1, -3,
            19, -19, -13, 12, -8, 4, -4, -84, 26, 0, -26, 9, -11, -31, 29, 19, -19, -65, 26, 0, -26, -4, -11, 8, 5, -26,
            17, 19, -4, -40, 25, 9, -7, 13, -12, -72, 26, 0, -26, -1, -43, 41, -3, -6, 8, -67, 46, 19, -4, 18, -87, 86,
            -77, -9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 17, -8, 0, 12, -21, -3, 19, -19, -4, -11, 8,
            5, -32, 33, 3, -5, -12, 11, -24, 36, -4, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9, -7, 13, -12, -72, 26, 0, -26,
            4, 14, -14, 9, -11, 1, -3, 19, -19, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -82, 78, -8, -18, 27, 1, -66,
            49, 16, -4, -12, 3, 18, -6};
	
	NFilterCharOkClickListener(NFilterChar activity) {
		outerActivity =activity;
	}
	
	@Override
	public final void onClick(View view) {
    	NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[270], encodedBytes[49] - 1, 220));
    	NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[234], encodedBytes[49], 202) + outerActivity.plainLength);
    	if (outerActivity.rootingCheck) {
    		DroidxRooting rooting = new DroidxRooting(outerActivity);
            rooting.rooting(false);
        }
		// With plainLength zero or less nothing is put in the intent, no result is set and the
		// activity stays open.
		if (outerActivity.plainLength > 0) {
			if (outerActivity.plainNormalData != null) {
				// When plainNormalData is non-null, plainData is decrypted by NFilterUtils and
				// added as a String in the platform charset.
				outerActivity.intent.putExtra(decode(encodedBytes[15], encodedBytes[49], 261), new String(NFilterUtils.getInstance().decrypt(outerActivity.plainData)));
			}
			NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[296], 73, 114) + outerActivity.plainDataMode);
    		if (outerActivity.plainDataMode) {
    			NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[270], 73, encodedBytes[34]));
    			// In plainDataMode the raw plainData is returned as well; the other branch only
    			// logs.
    			outerActivity.intent.putExtra(decode(encodedBytes[79], encodedBytes[49], encodedBytes[49] | 0x0f), outerActivity.plainData);
    		} else {
    			NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[305] - 1, 73, seed | 0x08));
    		}
    		// 암호화 데이터 리턴. 
    		outerActivity.intent.putExtra(decode(encodedBytes[8], 69, 177), outerActivity.encData);
    		outerActivity.intent.putExtra(decode(encodedBytes[13], -encodedBytes[128], 291), outerActivity.aesEncData);
    		outerActivity.intent.putExtra(decode(encodedBytes[188], -encodedBytes[230], 102), outerActivity.clientEncData);
    		NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[32], 69, 192) + outerActivity.encData);
    		// 데이터 길이 리턴.
    		outerActivity.intent.putExtra(decode(encodedBytes[15], encodedBytes[49], encodedBytes[30]), outerActivity.plainLength);
    		// dummy data return
    		outerActivity.intent.putExtra(decode(encodedBytes[6], 68, 253), outerActivity.dummyData);
    		// extraString 데이터 리턴.
    		outerActivity.intent.putExtra(decode(-encodedBytes[44], -encodedBytes[28], 128), outerActivity.extraString);
        	NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[8], -encodedBytes[28], 186) + outerActivity.extraString);
    		// 데이터 fieldName 리턴
    		if (outerActivity.fieldNameBytes != null) {
    			// fieldNameBytes is turned into a String with the platform default charset.
    			outerActivity.intent.putExtra(decode(encodedBytes[45], encodedBytes[315], seed | 0x82), new String(outerActivity.fieldNameBytes));
    		}
    		outerActivity.setResult(Activity.RESULT_OK, outerActivity.intent);
    		NFilterLOG.i(decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]), decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]));
    		NFilterLOG.i(decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]), decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]));
    		NFilterLOG.i(decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]), decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]));
    		NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[311], encodedBytes[39], 130));
    		// Reads back the extra stored under the same decode call used for encData above, so
    		// the log shows what was actually put in the intent.
    		NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[32], 69, 167) + outerActivity.intent.getStringExtra(decode(encodedBytes[8], 69, 177)));
    		NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(-encodedBytes[24], encodedBytes[49], encodedBytes[15]));
    		// Likewise reads back the int length extra, with 0 if it is missing.
    		NFilterLOG.i(decode(-encodedBytes[275], encodedBytes[231], 300), decode(encodedBytes[25], encodedBytes[49], 274) + outerActivity.intent.getIntExtra(decode(encodedBytes[15], encodedBytes[49], encodedBytes[30]), 0));
    		NFilterLOG.i(decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]), decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]));
    		NFilterLOG.i(decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]), decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]));
    		NFilterLOG.i(decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]), decode(encodedBytes[30], encodedBytes[30], encodedBytes[30]));
    		// Removing message 100 stops the last-character mask handler from touching the field
    		// after the activity finishes.
    		outerActivity.outerHandler.removeMessages(100);
    		outerActivity.finish();
    	}
	}
	
	/**
	 * Builds length + 1 bytes: the first is key + 32, and each next one adds the next table entry
	 * from startIdx + 4 on. For example, length 2 gives key + 32, then that plus entry startIdx+4,
	 * then that plus entry startIdx+5. new String(bytes, 0) maps each byte to a char with high
	 * byte 0, so negative bytes become chars 128 to 255; the result is interned.
	 */
	private static String decode(int length, int key, int startIdx) {
		int idx = startIdx + 4;
		int value;
		value = key + 32;
		byte[] encoded = encodedBytes;
		// length must be at least 0: with -1 the array is empty and the first store throws.
		byte[] decoded = new byte[length + 1];
		int index = 0;
		do {
			decoded[index] = (byte) value;
			if (index == length) {
				break;
			}
			value = value + encoded[idx++];
			index++;
		} while (true);
		return new String(decoded, 0).intern();
	}
}
