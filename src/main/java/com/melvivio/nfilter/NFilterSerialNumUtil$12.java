package com.melvivio.nfilter;

import android.view.View;

final class NFilterSerialNumUtil$12 implements View.OnClickListener {
	private NFilterSerialNumUtil owner;
	
	  NFilterSerialNumUtil$12(NFilterSerialNumUtil ofilter) {
	        this.owner = ofilter;
	    }

	@Override
	public void onClick(View v) {
		
		// Shuffle: new gap positions and a new permutation. Any typed input is discarded with
		// them.
		owner.applyKeyLayout(owner.closeKeypad());
	
	}

}
