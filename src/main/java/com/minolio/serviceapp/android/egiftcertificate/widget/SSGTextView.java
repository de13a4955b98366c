/*
 * A TextView that sets its typeface from a style attribute read during inflation, while the
 * single-argument constructor goes straight to the default font. Outside the layout editor's
 * preview, both attribute constructors derive the namespace and attribute name by passing each
 * character through CharCodec with a position-dependent key. They then call applyFont with that
 * attribute's value. applyFont derives the font name in one of two ways, depending on whether a
 * value came in, and applies the typeface AppManager returns.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.Random2;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class SSGTextView extends TextView {
	public SSGTextView(Context context) {
		super(context);
		if(!isInEditMode()){
			applyFont(null);
		}
	}
	
	public SSGTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String namespace;
		if(!isInEditMode()){
			short mask = (short) (SeededRandom2.getRandomSeed() ^ 0x69c3);
			short mask2 = (short) (SeededRandom2.getRandomSeed() ^ 0x6441);

			int[] encrypted = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				// The two getRandomSeed() calls give separate keys, and the offset is (i * mask2)
				// XOR mask, so at i = 0 it is mask alone.
				int additiveKey = (i * mask2) ^ mask;
				encrypted[i] = codec.decode(codec.encode(ch) - additiveKey);
				i++;
			}

			namespace = new String(encrypted, 0, i);

			short mask3 = (short) (SeededRandom.getRandomInt() ^ 0xffffbc6f);

			int[] encrypted2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int i2 = 0;
			while (cursor2.hasNext()) {
				int ch = cursor2.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				int additiveKey = mask3 + i2;
				encrypted2[i2] = codec.decode(additiveKey + codec.encode(ch));
				i2++;
			}

			String styleName = new String(encrypted2, 0, i2);

			String fontStyle = attrs.getAttributeValue(namespace, styleName);
			applyFont(fontStyle);
		}
	}
	
	public SSGTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		String namespace;
		if(!isInEditMode()){
			short mask = (short) (Random2.nextInt() ^ 0x60b0);
			short mask2 = (short) (Random2.nextInt() ^ 0x53b1);

			int[] encrypted = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				int encodedValue = codec.encode(ch);
				int additiveKey = mask + i;
				// The position-dependent part is mask + i, while mask2 is a fixed amount
				// subtracted from every character.
				encrypted[i] = codec.decode(additiveKey + encodedValue - mask2);
				i++;
			}

			namespace = new String(encrypted, 0, i);

			short mask3 = (short) (Random2.nextInt() ^ 0x525d);

			int[] encrypted2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int i2 = 0;
			while (cursor2.hasNext()) {
				int ch = cursor2.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				int encodedValue = codec.encode(ch);
				encrypted2[i2] = codec.decode(encodedValue - (mask3 ^ i2));
				i2++;
			}

			String fontStyle = attrs.getAttributeValue(namespace, new String(encrypted2, 0, i2));
			applyFont(fontStyle);
		}
	}
	
	private void applyFont(String fontStyle) {
		Typeface tf;
		if(!isInEditMode()){
			// An absent attribute gives null and a blank one an empty string, and
			// TextUtils.isEmpty sends both to the default font.
			if(TextUtils.isEmpty(fontStyle)){
				short mask = (short) (SeededRandom2.getRandomSeed() ^ 0x735d);

				int[] encrypted = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					int encodedValue = codec.encode(ch);
					// The offset XORs a KeyTable entry with twice mask plus the position; the
					// index is taken modulo the table length, so it stays in bounds.
					int index = KeyTable.table[i % KeyTable.table.length] ^ (mask + mask + i);
					encrypted[i] = codec.decode(index + encodedValue);
					i++;
				}

				tf = AppManager.getTypeface(new String(encrypted, 0, i));
			}else{
				short mask = (short) (SeedState.getKey() ^ 0xffffeac6);

				int[] encrypted = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i2 = 0;
				while (cursor.hasNext()) {
					int ch = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					int encodedValue = codec.encode(ch);
					// The subtracted offset is 2 * mask + i2; with mask = 100, position 3 would be
					// shifted down by 203.
					int index = (mask + mask) + i2;
					encrypted[i2] = codec.decode(encodedValue - index);
					i2++;
				}

				tf = AppManager.getTypeface(new String(encrypted, 0, i2));
			}
			setTypeface(tf);
		}
	}
}
