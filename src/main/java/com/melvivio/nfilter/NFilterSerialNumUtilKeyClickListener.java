/*
 * Handles a plain click on a digit key. It stores the pressed digit as a decoy-padded index string
 * in the owner's shared input arrays, then republishes the whole input. keys is the slot-to-digit
 * layout and permutation is the digit order, both taken from the applyKeyLayout call that
 * installed this listener; the view's tag selects the slot.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterSerialNumUtilKeyClickListener implements View.OnClickListener {
	
	private NFilterSerialNumUtil owner;
	private final int[] keys;
	private final int[] permutation;
	
	  NFilterSerialNumUtilKeyClickListener(NFilterSerialNumUtil ofilter, int[] keys, int[] permutation) {
	        this.owner = ofilter;
	        this.keys = keys;
	        this.permutation = permutation;
	    }
	
	@Override
	public void onClick(View v) {
		
		// A new digit ends any deletion run, and the click is ignored once _maxlength entries
		// exist.
		owner.deleting2 = false;

		if (owner._maxlength == owner._INDEX_eDATA) {
			return;
		}

		// seq[0] seeds the decoy array, and seq[1] picks which entry receives the real index, so
		// seq[1] must fall inside that array.
		byte[] seq = owner.nFilterIP.GenPadString(
				1, 10);
		int seed = seq[0] & 0xff;
		int what = seq[1] & 0xff;

		int[] encryptedIndex = owner.nFilterIP
				.GenRandFromSeed(seed);

		// 원본 데이터에 가짜 인덱스 넣기
		encryptedIndex[what] = owner.findIndexIn(
				keys[(Integer) v.getTag()],
				permutation);
		// The entry is the decimal concatenation of the array, with the real index at position
		// what. For example, {3, 7, 1} with real index 5 at position 1 gives "351".
		String s = "";
		for (int i = 0; i < encryptedIndex.length; i++)
			s += encryptedIndex[i];
		// pData keeps only the first byte of the encrypted decimal text of the digit.
		owner.pData[owner._INDEX_eDATA] = NFilterUtils
				.getInstance()
				.encrypt(
						decodeString(
								-decodeTable[4],
								-decodeTable[4] + 3,
								0xc765 | (-decodeTable[4] + 3))
								.intern(),
								(keys[((Integer) v
										.getTag())] + "").getBytes())[0];
		owner.eData[owner._INDEX_eDATA] = s;

		owner._INDEX_eDATA++;
		s = "";
		for (int i = 0; i < owner._INDEX_eDATA; i++) {
			if (owner.eData[i] != null) {
				s += owner.eData[i];
			} else {
				NFilterLOG
						.i(decodeString(
								(19),
								(5),
								(50986))
								.intern(),
								decodeString(
										(decodeTable[27]),
										(decodeTable[4] - 1),
										(decodeTable[4] - 1))
										.intern());
			}
		}

		// Done is enabled only when the input becomes full.
		if (owner._INDEX_eDATA == owner._maxlength
				&& owner.doneButton != null) {
			owner.doneButton.setEnabled(true);
		}

		// 뷰에 대한 설정을 클릭에 의해 설정되는 값으로 지정함
		owner.nFilterViewTO.setClickData(s.getBytes());

		// listener 에게 전달
		owner.notifyListeners(0);
	}

	/**
	 * Delta table for this listener's own decodeString.
	 */
	private static final short[] decodeTable = {
	    62, -51, 79, -101, 1, 1, 1, 1, 
	    1, 1, 1, 1, -9, -3293, -1695, 19460, 
	    -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 
	    -40, 35, 3, 8, -15, 13
	  };

/**
 * Emits (12 - tcount) characters, starting from a value derived from tchars and adding decodeTable
 * deltas that begin just after index toffset + 4.
 */
private static String decodeString(int toffset, int tcount, int tchars) {
	int count = -tcount + 12;
	int idx = toffset + 4;
	int offset = -tchars + 51096;
	char[] decodedString = new char[count];
	int idx2 = count - 1;
	for (int i = 0;; i++) {
	  decodedString[i] = (char) offset;
	  if (i == idx2) {
	    break;
	  }
	  offset = offset + decodeTable[++idx];
	}
	return new String(decodedString);
}
}
