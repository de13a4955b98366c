/*
 * A RadioButton whose typeface comes from a style attribute read during inflation. Outside the
 * layout editor's preview, each attribute constructor derives the namespace and attribute name by
 * running characters through CharCodec with keys from SeededRandom, SeedRegistry or SeedState. It
 * reads that attribute and passes the value to applyFont. applyFont derives a font name the same
 * way, from one of two sources depending on whether a style value came in, and sets the typeface
 * AppManager returns. Unlike SSGEditText, long clicks stay enabled.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom;
import app.integrity.SeedState;

public class SSGRadioButton extends RadioButton {
	public SSGRadioButton(Context context) {
		super(context);
		if(!isInEditMode()){
			applyFont(null);
		}
	}
	
	public SSGRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		String namespace;
		if(!isInEditMode()){
			short mask = (short) (SeededRandom.getRandomInt() ^ 0xffffdd15);

			int[] encrypted = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				// The offset combines a KeyTable entry, cycling by position, with mask plus the
				// position, and is subtracted from the codec value rather than added.
				int additiveKey = KeyTable.table[i % KeyTable.table.length] ^ (mask + i);
				encrypted[i] = codec.decode(codec.encode(ch) - additiveKey);
				i++;
			}

			namespace = new String(encrypted, 0, i);

			short mask2 = (short) (SeedRegistry.getSeed() ^ 0xffffb1ba);

			int[] encrypted2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int i2 = 0;
			while (cursor2.hasNext()) {
				int ch = cursor2.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				// Here the offset is mask2 XOR the index: at i2 = 0 it equals mask2, and at i2 = 1
				// it differs from mask2 only in the lowest bit.
				int additiveKey = mask2 ^ i2;
				encrypted2[i2] = codec.decode(additiveKey + codec.encode(ch));
				i2++;
			}

			String style = new String(encrypted2, 0, i2);

			String fontStyle = attrs.getAttributeValue(namespace, style);
			applyFont(fontStyle);
		}
	}
	
	public SSGRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		String namespace;
		if(!isInEditMode()){
			short baseKey = (short) (SeedState.getKey() ^ 0xffffc72b);
			// SeedState.getKey() is called twice, once per key, and each result is XORed with its
			// own constant and cut to 16 bits.
			short mask2 = (short) (SeedState.getKey() ^ 0xffff99a5);

			int[] encrypted2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int i = 0;
			while (cursor2.hasNext()) {
				int ch = cursor2.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				encrypted2[i] = codec.decode(codec.encode(ch) - (baseKey + i) - mask2);
				i++;
			}

			namespace = new String(encrypted2, 0, i);

			short offset = (short) (SeedRegistry.getSeed() ^ 0xffffdd2c);

			int[] encrypted3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int i4 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				int additiveKey = offset + i4;
				encrypted3[i4] = codec.decode(codec.encode(ch) - additiveKey);
				i4++;
			}

			String style = new String(encrypted3, 0, i4);

			String fontStyle = attrs.getAttributeValue(namespace, style);
			applyFont(fontStyle);
		}
	}
	
	private void applyFont(String fontStyle) {
		Typeface tf;
		if(!isInEditMode()){
			// TextUtils.isEmpty treats null and an empty string alike, so a missing attribute and
			// a blank one both fall to the default font.
			if(TextUtils.isEmpty(fontStyle)){
				short mask = (short) (SeedSource.nextSeed() ^ 0xffffb1fd);
				short mask2 = (short) (SeedSource.nextSeed() ^ 0xffff842d);

				int[] encrypted = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					encrypted[i] = codec.decode(codec.encode(ch) - (mask + i) + mask2);
					i++;
				}

				tf = AppManager.getTypeface(new String(encrypted, 0, i));
			}else{
				short mask3 = (short) (SeedRegistry.getSeed() ^ 0xffffd454);
				short mask4 = (short) (SeedRegistry.getSeed() ^ 0xffffaf20);

				int[] encrypted4 = new int["".length()];
				CharCursor cursor4 = new CharCursor("");
				int i4 = 0;
				while (cursor4.hasNext()) {
					int ch = cursor4.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// For position i4 the subtracted amount is the KeyTable entry XOR (i4 * mask4
					// + mask3); at i4 = 0 that is table[0] XOR mask3.
					int hash = i4 * mask4 + mask3;
					int index = codec.encode(ch) - (KeyTable.table[i4 % KeyTable.table.length] ^ hash);
					encrypted4[i4] = codec.decode(index);
					i4++;
				}

				tf = AppManager.getTypeface(new String(encrypted4, 0, i4));
			}
			setTypeface(tf);
		}
	}
}
