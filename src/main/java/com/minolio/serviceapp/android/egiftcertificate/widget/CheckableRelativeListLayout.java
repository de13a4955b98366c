/*
 * Relative layout that forwards the Checkable calls to one child view, picked by a resource id
 * read from the inflating XML attributes. The constructor builds an attribute namespace and name
 * by shifting characters with seed-derived offsets, then looks that reference up in attrs. Each
 * Checkable call finds the child again by that id, so a child replaced after inflation is still
 * used.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom2;

public class CheckableRelativeListLayout extends RelativeLayout implements Checkable
{

	final String NS;
	final String ATTR;

	/**
	 * Resource id of the delegate child; it stays 0 when the attribute is absent, because 0 is the
	 * default passed to getAttributeResourceValue.
	 */
	int checkableId;

	Checkable checkable;

  	public CheckableRelativeListLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);

		// get id ref of checkable
		short s1 = (short)(SeededRandom2.getRandomSeed() ^ 222);
    	int[] xa1;
    	int n1;
    	{
    		String ts1 = "";
    		xa1 = new int[ts1.length()];
    		CharCursor cc1 = new CharCursor(ts1);
    		int i = 0;
    		while (cc1.hasNext()) {
    			int tc1 = cc1.nextChar();
    			CharCodec cc2 = CharCodec.forIndex(tc1);
				// Each character is encoded by its CharCodec, shifted by the seed XOR the
				// character index, then decoded back.
				xa1[i] = cc2.decode(cc2.encode(tc1) + (s1 ^ i));
    			i++;
    		}
    		n1 = i;
    	}
    	NS = new String(xa1, 0, n1);

		short s2 = (short)(SeedRegistry.getSeed() ^ -15108);
		short s3 = (short)(SeedRegistry.getSeed() ^ -18473);
    	int[] xa2;
    	int n2;
    	{
    		String ts2 = "";
    		xa2 = new int[ts2.length()];
    		CharCursor cc3 = new CharCursor(ts2);
    		int i = 0;
    		while (cc3.hasNext()) {
    			int tc2 = cc3.nextChar();
    			CharCodec cc4 = CharCodec.forIndex(tc2);
				xa2[i] = cc4.decode(cc4.encode(tc2) - (s2 + i) - s3);
    			i++;
    		}
    		n2 = i;
    	}
    	ATTR = new String(xa2, 0, n2);

		// attrs must be non-null here, or this throws NullPointerException.
		checkableId = attrs.getAttributeResourceValue(NS, ATTR, 0);
  	}

    public boolean isChecked() {
		// The found view is cast to Checkable, so a child with this id that does not implement it
		// throws ClassCastException; with no matching child the layout reports unchecked.
		checkable = (Checkable)this.findViewById(checkableId);
		if (checkable == null) return false;
    	return checkable.isChecked();
    }

    public void setChecked(boolean checked) {
		checkable = (Checkable)this.findViewById(checkableId);
		// A missing child makes setChecked and toggle silent no-ops.
		if (checkable == null) return;
		checkable.setChecked(checked);
    }

    public void toggle() {
		checkable = (Checkable)this.findViewById(checkableId);
		if (checkable == null) return;
		checkable.toggle();
	}
}
