/*
 * Shows the gifticon terms fragment only when the launching intent's action equals a string
 * rebuilt at runtime. The string is rebuilt one character at a time from a cursor, a per-character
 * codec, the shared KeyTable and two keys taken from SeededRandom. getFragment maps position
 * constants to fragments and returns null for any other position.
 */
package com.minolio.serviceapp.android.egiftcertificate.gifticon;

import android.os.Bundle;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;

public class GifticonActivity extends SSGActivity {

    static final int FRAGMENT_GIFTICON_AGREEMENT = 1;
    private String mAction;


    @Override
    protected SSGFragment getFragment(int position) {
        SSGFragment fragment = null;
        
    	switch(position) {
    	case FRAGMENT_GIFTICON_AGREEMENT:
    		fragment = new GifticonTermsFragment();
    		fragment.setFragmentListener(this);
    		break;
    	}
    	
    	return fragment;
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);    	
        setContentView(R.layout.activity_fragment);

        mAction = getIntent().getAction();
        
        // Both keys are cast to short after the XOR, so only the low 16 bits of each random int
        // reach the calculation.
        short key1 = (short) (SeededRandom.getRandomInt() ^ 0xffffd92d);
    	short key3 = (short) (SeededRandom.getRandomInt() ^ 0xffffd7a1);
    	
    	int[] keys = new int["".length()];
		
    	int targetIndex = 0;
		
		// Decode the expected intent action
		CharCursor rawData = new CharCursor("");
		while (rawData.hasNext()) {
			
			int keyCode = rawData.nextChar();
			CharCodec codec = CharCodec.forIndex(keyCode);
			
			int integrityValue = codec.encode(keyCode);
			// The XOR applies to the whole sum, because * and + bind tighter than ^. The table
			// index wraps by its length, so longer strings reuse entries.
			int encodedTokenKey = KeyTable.values[targetIndex % KeyTable.values.length] ^ targetIndex * key3 + key1;
			
			keys[targetIndex] = codec.decode(integrityValue - encodedTokenKey);
			targetIndex++;
		}
		// Only the first targetIndex slots are used, one for each character the cursor returned.
		String key = new String(keys, 0, targetIndex);
		
        // Without a match, no fragment is added and only the base layout shows.
        if (mAction.equals(key)) {
            addFragment(FRAGMENT_GIFTICON_AGREEMENT, null);
        }
    }
    
    
    @Override
    protected void onStart() {
    	
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	
    	super.onStop();
    }
}
