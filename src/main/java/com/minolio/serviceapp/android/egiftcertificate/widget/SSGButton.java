/*
 * Sets a button's font through AppManager, but only when the view is not being shown in the layout
 * editor. The plain constructor passes null to applyTypeface, which leads to the default font. The
 * XML constructors first build an attribute namespace and name, read that attribute from the
 * layout, and pass its value on. applyTypeface then builds a font name and fetches the typeface.
 * Every string here is built one character at a time: each code from CharCursor is shifted by a
 * term made from a key and its position, then turned back into a character through CharCodec.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;

public class SSGButton extends Button {

    public SSGButton(Context context) {
        super(context);
        // isInEditMode is true in the layout editor preview, so the AppManager lookup is skipped
        // there.
        if(!isInEditMode()) {
            applyTypeface(null);
        }
    }

    public SSGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            // decode the attribute namespace
            short schemaKey = (short) (Random2.nextInt() ^ 0x3259);
            // The loop writes one code for each step of the cursor, and new String reads only the
            // first schemaLength slots of the array.
            int[] schemaCodes = new int["".length()];
            CharCursor schemaCursor = new CharCursor("");
            int schemaLength = 0;
            while (schemaCursor.hasNext()) {
                int ch = schemaCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Because + binds tighter than ^, the subtracted term is the table entry XOR (key
                // + index). For example, entry 6 with key 1 at index 2 gives 6 ^ 3 = 5. The %
                // makes the table index wrap, so strings longer than the table reuse its entries.
                schemaCodes[schemaLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[schemaLength % KeyTable.values.length] ^ schemaKey + schemaLength));
                schemaLength++;
            }
            String schema = new String(schemaCodes, 0, schemaLength);
            // decode the attribute name
            short styleKey = (short) (MersenneRandom.nextInt() ^ 0xffff8bb9);
            int[] styleCodes = new int["".length()];
            CharCursor styleCursor = new CharCursor("");
            int styleLength = 0;
            while (styleCursor.hasNext()) {
                int ch = styleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here the term is added rather than subtracted, and it is the key XOR the index:
                // key 4 at index 1 raises the code by 5.
                styleCodes[styleLength] = codec.fromCode((styleKey ^ styleLength) + codec.toCode(ch));
                styleLength++;
            }
            // getAttributeValue returns null when the layout does not set this attribute, and null
            // sends applyTypeface to its default branch.
            applyTypeface(attrs.getAttributeValue(schema, new String(styleCodes, 0, styleLength)));
        }
    }

    public SSGButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            // decode the attribute namespace
            short schemaKey = (short) (SeededRandom2.getRandomSeed() ^ 0x656f);
            // A second call to the same seed source gives the offset, and both values are cut to
            // 16 bits.
            short schemaOffset = (short) (SeededRandom2.getRandomSeed() ^ 0xf9c);
            int[] schemaCodes = new int["".length()];
            CharCursor schemaCursor = new CharCursor("");
            int schemaLength = 0;
            while (schemaCursor.hasNext()) {
                int ch = schemaCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The code drops by (key + index) and then by the offset: key 3 and offset 2 at
                // index 1 lower it by 6.
                schemaCodes[schemaLength] = codec.fromCode(codec.toCode(ch) - (schemaKey + schemaLength) - schemaOffset);
                schemaLength++;
            }
            String schema = new String(schemaCodes, 0, schemaLength);
            // decode the attribute name
            short styleKey = (short) (SeedRegistry.getSeed() ^ 0xffff9071);
            int[] styleCodes = new int["".length()];
            CharCursor styleCursor = new CharCursor("");
            int styleLength = 0;
            while (styleCursor.hasNext()) {
                int ch = styleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Same shape with no offset: each code drops by key + index.
                styleCodes[styleLength] = codec.fromCode(codec.toCode(ch) - (styleKey + styleLength));
                styleLength++;
            }
            applyTypeface(attrs.getAttributeValue(schema, new String(styleCodes, 0, styleLength)));
        }
    }

    private void applyTypeface(String style) {
        if(!isInEditMode()) {
            Typeface typeface = null;
            // TextUtils.isEmpty treats both null and an empty attribute value as no style, so
            // either one leads to the default font.
            if(TextUtils.isEmpty(style)) {
                // decode the default font name
                short fontKey = (short) (SeedState.getKey() ^ 0xffffb28c);
                short fontOffset = (short) (SeedState.getKey() ^ 0xffffa2e2);
                int[] fontCodes = new int["".length()];
                CharCursor fontCursor = new CharCursor("");
                int fontLength = 0;
                while (fontCursor.hasNext()) {
                    int ch = fontCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Unlike the attribute builders, this one adds the offset back: code - (key +
                    // index) + offset.
                    fontCodes[fontLength] = codec.fromCode(codec.toCode(ch) - (fontKey + fontLength) + fontOffset);
                    fontLength++;
                }
                typeface = AppManager.getTypeface(new String(fontCodes, 0, fontLength));
            } else {
                // decode the styled font name
                short fontKey = (short) (SeedSource.nextValue() ^ 0xffffcf13);
                short fontStep = (short) (SeedSource.nextValue() ^ 0xffff9873);
                int[] fontCodes = new int["".length()];
                CharCursor fontCursor = new CharCursor("");
                int fontLength = 0;
                while (fontCursor.hasNext()) {
                    int ch = fontCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Precedence makes the term the table entry XOR ((index * step) + key). With
                    // step 2 and key 1 at index 3, the entry is XORed with 7.
                    fontCodes[fontLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[fontLength % KeyTable.values.length] ^ fontLength * fontStep + fontKey));
                    fontLength++;
                }
                typeface = AppManager.getTypeface(new String(fontCodes, 0, fontLength));
            }
            // Whichever branch ran, its typeface is applied here exactly once.
            setTypeface(typeface);
        }
    }
}
