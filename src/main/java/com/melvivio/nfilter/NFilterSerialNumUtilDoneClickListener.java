/*
 * Forwards a done-button click to the owner's listeners, using the same event code as the toolbar
 * complete button.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterSerialNumUtilDoneClickListener implements View.OnClickListener {
	private NFilterSerialNumUtil owner;
	
	  NFilterSerialNumUtilDoneClickListener(NFilterSerialNumUtil ofilter) {
	        this.owner = ofilter;
	    }

	@Override
	public void onClick(View v) {
		
		owner.notifyListeners(-5743565934200411539L);
	}

}
