/*
 * An EditText that takes its typeface from an inflation attribute and can pass the back key to a
 * listener before the soft keyboard acts on it. Outside the layout editor's preview, each
 * attribute constructor builds a namespace and an attribute name by passing characters through
 * CharCodec with keys from a seed source. It reads that attribute and hands its value to
 * applyFont, which builds a font name the same way and applies the typeface from AppManager. Every
 * constructor then turns off long clicks.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom2;

public class SSGEditText extends EditText {
	private OnBackPressListener listener;

	public SSGEditText(Context context) {
		super(context);
		if(!isInEditMode()){
			applyFont(null);
		}
		// Turns off long press, so EditText's long-press text selection and paste menu does not
		// open.
		setLongClickable(false);
	}

	public SSGEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		String namespace;
		if(!isInEditMode()){
			// The short cast keeps only the low 16 bits; if nextInt() returned 0, baseKey would be
			// 0x7812, which is 30738.
			short baseKey = (short) (Random2.nextInt() ^ 0x7812);
			short additiveKey = (short) (Random2.nextInt() ^ 0x4332);

			int[] encrypted = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				// Each code point comes from the character's codec value plus both keys and the
				// position i, so equal characters at different positions get different offsets.
				encrypted[i] = codec.decode(baseKey + i + codec.encode(ch) + additiveKey);
				i++;
			}

			namespace = new String(encrypted, 0, i);

			String style;
			short x = (short) (SeededRandom2.getRandomSeed() ^ 0x144);

			int[] encrypted2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int i2 = 0;
			while (cursor2.hasNext()) {
				int ch = cursor2.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				encrypted2[i2] = codec.decode(codec.encode(ch) - (x + x + x + i2));
				i2++;
			}
			style = new String(encrypted2, 0, i2);
		// getAttributeValue returns null when the attribute is absent, and applyFont then takes
		// its default-font branch.
		String fontStyle = attrs.getAttributeValue(namespace, style);
		applyFont(fontStyle);
		}
		setLongClickable(false);
	}

	public SSGEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		String namespace;
		if(!isInEditMode()){
			// Casting to short keeps 0xcc23, a negative value, so a seed of 0 gives x = -13277;
			// the loop below adds 2x plus the index.
			short x = (short) (SeedRegistry.getSeed() ^ 0xffffcc23);

			int[] encrypted = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				encrypted[i] = codec.decode(x + x + i + codec.encode(ch));
				i++;
			}

			namespace = new String(encrypted, 0, i);

			String style;
			short xorKey = (short) (MersenneRandom.nextInt() ^ 0xffffeeca);
			short mask = (short) (MersenneRandom.nextInt() ^ 0xffffec86);

			int[] encrypted2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int i2=0;
			while (cursor2.hasNext()) {
				int ch = cursor2.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				int hash = (i2 * mask) ^ xorKey;
				encrypted2[i2] = codec.decode(hash + codec.encode(ch));
				i2++;
			}
			style = new String(encrypted2, 0, i2);

			String fontStyle = attrs.getAttributeValue(namespace, style);
			applyFont(fontStyle);
		}
		setLongClickable(false);
	}

	private static final String SCHEMA = "";
	private static final String TEXT_STYLE = "";

	private void applyFont(String fontStyle) {

		if(!isInEditMode()){
			Typeface tf;

			// Only null selects the default font here, so an empty string takes the other branch;
			// the RadioButton and TextView versions test with TextUtils.isEmpty instead.
			if (fontStyle == null) {
				short mask = (short) (SeedSource.nextSeed() ^ 0xffff8627);

				int[] encrypted = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					encrypted[i] = codec.decode(mask + mask + mask + i + codec.encode(ch));
					i++;
				}

				tf = AppManager.getTypeface(new String(encrypted, 0, i));
			} else {
				short baseKey = (short) (RandomSource.nextInt() ^ 0x2cf9);
				short additiveKey = (short) (RandomSource.nextInt() ^ 0x2212);

				int[] encrypted = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					int encodedValue = codec.encode(ch);
					encrypted[i] = codec.decode((KeyTable.table[i % KeyTable.table.length] ^ (baseKey + baseKey + i * additiveKey)) + encodedValue);
					i++;
				}

				tf = AppManager.getTypeface(new String(encrypted, 0, i));
			}
			setTypeface(tf);
		}
	}
	
	/**
	 *  eidttext backkey override
	 */
	public interface OnBackPressListener {
		void onBackPressed();
	}
	public void setOnBackPressListener(OnBackPressListener listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key code is checked, not the action, so the listener runs for each back key
		// event delivered here. Returning true stops the keyboard and window from also handling
		// it.
		if(keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.onBackPressed();
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
