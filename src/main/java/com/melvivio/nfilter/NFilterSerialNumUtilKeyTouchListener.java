/*
 * Handles digit keys in fake-press mode. On press, it highlights a button chosen through the
 * owner's getFakeIndex. On release, it clears that highlight and records the digit in the same way
 * a click would. keys and permutation come from the applyKeyLayout call that installed this
 * listener, and the key tag gives the slot.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterSerialNumUtilKeyTouchListener implements View.OnTouchListener {
	
	private NFilterSerialNumUtil owner;
	private final int[] keys;
	private final int[] permutation;
	
	  NFilterSerialNumUtilKeyTouchListener(NFilterSerialNumUtil ofilter,int[] keys, int[] permutation) {
	        this.owner = ofilter;
	        this.keys = keys;
	        this.permutation = permutation;
	    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// findIndexIn against keyIndexMap turns the touched slot into its ordinal among image
			// slots; the highlighted slot is the keyIndexMap entry at the index getFakeIndex
			// returns. It is stored so the release clears the same button.
			owner.pressedIndex = owner.keyIndexMap[owner.getFakeIndex(10,
					owner.findIndexIn((Integer) v.getTag(),
							owner.keyIndexMap))];
			owner.keyButton[owner.pressedIndex]
					.setPressed(true);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Depends on an earlier ACTION_DOWN having set pressedIndex.
			owner.keyButton[owner.pressedIndex]
					.setPressed(false);

			owner.deleting2 = false;

			// Once _maxlength entries exist, a release only clears the highlight.
			if (owner._maxlength == owner._INDEX_eDATA) {
				return false;
			}

			// seq[0] seeds the decoy array, and seq[1] picks the entry that holds the real
			// permutation index.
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

			String s = "";
			for (int i = 0; i < encryptedIndex.length; i++)
				s += encryptedIndex[i];
			// Only the first byte of the encrypted decimal text of the digit is stored.
			owner.pData[owner._INDEX_eDATA] = NFilterUtils
					.getInstance()
					.encrypt(
							decodeString(
									(decodeTable[4] - 1),
									(decodeTable[4] + 1),
									(-decodeTable[4]))
									.intern(),
									(keys[((Integer) v
											.getTag())]
											+ "").getBytes())[0];
			owner.eData[owner._INDEX_eDATA] = s;
			owner._INDEX_eDATA++;

			s = "";

			// Click data is every stored entry concatenated in order.
			for (int i = 0; i < owner._INDEX_eDATA; i++) {
				if (owner.eData[i] != null) {
					s += owner.eData[i];
				} else {
					NFilterLOG
							.i(decodeString(
									(61),
									(5),
									(19))
									.intern(),
									decodeString(
											(51047),
											(decodeTable[4] - 1),
											(decodeTable[27]))
											.intern());
				}
			}

			// 뷰에 대한 설정을 클릭에 의해 설정되는
			// 값으로 지정함
			owner.nFilterViewTO.setClickData(s
					.getBytes());

			// listener 에게 전달
			owner.notifyListeners(0);
		}
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}
	
	/**
	 * Delta table for this listener's own decodeString.
	 */
	private static final short[] decodeTable = {
		    115, -68, 70, 67, 1, 1, 1, 1, 
		    1, 1, 1, 1, -9, -3293, -1695, 19460, 
		    -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 
		    -40, 35, 3, 8, -15, 13
		  };

	/**
	 * Emits (12 - payload2) characters, starting at payload1 + 49 and adding decodeTable deltas
	 * that begin just after index payload3 + 4.
	 */
	private static String decodeString(int payload1, int payload2, int payload3) {
		int count = -payload2 + 12;
		int idx = payload3 + 4;
		int offset = payload1 + 49;
		char[] decodedString = new char[count];
		for (int i = 0;; i++) {
			decodedString[i] = (char) offset;
			if (i + 1 == count) {
				break;
			}
			offset = offset + decodeTable[++idx];
		}
		return new String(decodedString);
	}

}
