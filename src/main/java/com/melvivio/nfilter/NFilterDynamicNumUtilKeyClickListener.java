/*
 * Handles a digit tap. It draws a seed and an index from nFilterIP, builds a random sequence with
 * the tapped key's position placed at that index, and stores that sequence as the digit's eData
 * entry, with the first encrypted byte in pData. It then republishes the joined sequences as click
 * data and notifies listeners with focus 0. Each instance shares the keypad's current permutation,
 * given to it by applyKeyPad.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterDynamicNumUtilKeyClickListener implements View.OnClickListener
{
	NFilterDynamicNumUtilKeyClickListener(NFilterDynamicNumUtil util,
			final int[] keys)
	{
		this.util = util;
		this.keys = keys;
	}

	@Override
	public final void onClick(View view)
	{

		// Any tap on a digit ends a deletion run, so listeners see deleting as false.
		util.deleting = false;

		if (util._maxlength == util._INDEX_eDATA) {
			return;
		}

    	// Pad bytes are read as unsigned: byte -2 becomes 254. The second byte picks the slot in
    	// rand that is overwritten.
    	byte pad[] = util.nFilterIP.GenPadString(1, 10);
    	int seed = pad[0] & 0xFF;
    	int randIndex = pad[1] & 0xFF;

	    int[] rand = util.nFilterIP.GenRandFromSeed(seed);

	    // On the original pad the tag is the digit, so its position is found by searching keys,
	    // with -1 if it is absent; on a shuffled pad the tag already is the position.
	    if(util.isOriginalKeyPad) {
	    	Integer tagValue = (Integer) view.getTag();

			int idx = 0;

			int keyLocation = - 1;
	    	for(idx = 0; idx < keys.length; idx ++) {
				if (tagValue.intValue() == keys[idx]) {
					keyLocation = idx;
					break;
				}
			}

			rand[randIndex]  = keyLocation;

			NFilterLOG.i(decodeString(stringTable[1], stringTable[8], stringTable[8] | 0xC729), decodeString(91, 22, 50991) + util.isOriginalKeyPad);

	    } else {
	    	// tag
	    	rand[randIndex]  = (Integer) view.getTag();
	    }

    	String seq = "";
		String seedData = "";
		for (int i = 0; i < rand.length; i++) {
			seedData += rand[i];
		} 

			// The digit is encrypted and only its first byte kept. On a shuffled pad, position 3
			// with keys[3] equal to 7 encrypts "7".
			if(util.isOriginalKeyPad) {
	        	util.pData[util._INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(stringTable[55], stringTable[86], 0xC764 | stringTable[86]), view.getTag().toString().getBytes())[0];
			} else {
				util.pData[util._INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(stringTable[55], stringTable[86], 0xC764 | stringTable[86]), String.valueOf(keys[(Integer) view.getTag()]).getBytes())[0];
			}

			util.eData[util._INDEX_eDATA] = seedData;
			util._INDEX_eDATA++;

			// The click data is rebuilt from every stored sequence, with null slots logged and
			// skipped.
			for (int k = 0; k < util._INDEX_eDATA; k++) {
				if (util.eData[k] != null){
					seq += util.eData[k];
				} else {
					NFilterLOG.i(decodeString(stringTable[0], stringTable[8], 0xC72A | stringTable[8]), decodeString(stringTable[110], stringTable[39], stringTable[8]));
				}
			}

			util.nFilterViewTO.setClickData(seq.getBytes());
			NFilterDynamicNumUtil.notifyListenersOf(util, 0L);
	}
	
	// Decodes a string stored as running differences in stringTable
	private static String decodeString(int offset, int length, int key){
		short[] table = stringTable;
		int index = offset + 4;

		int charCount = length + 7;
		int code = 51096 - key;
		char[] chars = new char[charCount];
		for(int n=0;;n++){
			chars[n] = (char)code;
			if(n + 1 == charCount)
				break;
			code -= table[index];
			index++;
		}
		return new String(chars).intern();
	}

	final private static short[] stringTable = {85, 79, -42, 79, 19, -6, 71, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -1, -1, -1,
			-1, -1, -1, -1, -1, 9, 72, -57, 2, -15, 32, -13, -6, 63, -1, -5, -70, 5, 28, -33, 2, 9, -5, 7, 63, -1, -5,
			-57, 2, -15, 50, -55, 5, 15, -14, 75, -1, 9, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, 3293, 1695, -19460,
			15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, 1, 43, -41, 3, 6, -8, 40, -35, -3, -8, 15, -13, -10,
			36, -35, 9, 2, -2, -5, 13, -11, 33, -26, -20, 41, -17, -3, 68, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -5,
			10, -1, -19, 88, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -3, -5, 10, 27, -37, 10, -1, -19};

	private static int tagOffset = 138;

	/**
	 * Permutation passed in by applyKeyPad; it maps a button position to the digit it shows.
	 */
	final private int[] keys;
	final private NFilterDynamicNumUtil util;
}
