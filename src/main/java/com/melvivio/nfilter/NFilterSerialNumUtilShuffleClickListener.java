/*
 * Reshuffles the owner's keypad layout and digit permutation on click, which also clears any
 * digits entered so far.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterSerialNumUtilShuffleClickListener implements View.OnClickListener {
	private NFilterSerialNumUtil owner;
	
	  NFilterSerialNumUtilShuffleClickListener(NFilterSerialNumUtil ofilter) {
	        this.owner = ofilter;
	    }

	@Override
	public void onClick(View v) {
		
		owner.applyKeyLayout(owner.closeKeypad());
	
	}

}
