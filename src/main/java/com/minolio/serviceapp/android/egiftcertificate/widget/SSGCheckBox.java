/*
 * Gives a checkbox its font through AppManager when the view is built outside the layout editor.
 * The XML constructors build an attribute namespace and name one character at a time with
 * CharCodec, read that attribute from the layout and pass its value to applyTypeface. The plain
 * constructor passes null instead. applyTypeface picks one of two font-name builders based only on
 * whether the value is null, then applies the typeface it looks up.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import app.integrity.Random2;
import app.integrity.SeededRandom;
import codec.SeedSource;

public class SSGCheckBox extends CheckBox {

    private static final String SCHEMA = "";
    private static final String TEXT_STYLE = "";

    public SSGCheckBox(Context context) {
        super(context);
        if(!isInEditMode()) {
            applyTypeface(null);
        }
    }

    public SSGCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            // decode the attribute namespace
            short schemaKey = (short) (SeededRandom.getRandomInt() ^ 0xffffd7fc);
            short schemaStep = (short) (SeededRandom.getRandomInt() ^ 0xffffe87b);
            int[] schemaCodes = new int[""
                    .length()];
            CharCursor schemaCursor = new CharCursor("");
            int schemaLength = 0;
            while (schemaCursor.hasNext()) {
                int ch = schemaCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Multiplication binds before ^, so the subtracted term is (index * step) XOR key.
                // With step 3 and key 5 at index 2, it is 6 ^ 5 = 3.
                schemaCodes[schemaLength] = codec.fromCode(codec.toCode(ch) - (schemaLength * schemaStep ^ schemaKey));
                schemaLength++;
            }
            String schema = new String(schemaCodes, 0, schemaLength);
            // decode the attribute name
            short styleKey = (short) (RandomSource.nextInt2() ^ 0x3079);
            int[] styleCodes = new int["".length()];
            CharCursor styleCursor = new CharCursor("");
            int styleLength = 0;
            while (styleCursor.hasNext()) {
                int ch = styleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Adds key + index to each code: key 2 at index 4 raises it by 6.
                styleCodes[styleLength] = codec.fromCode(styleKey + styleLength + codec.toCode(ch));
                styleLength++;
            }
            // An attribute the layout does not set yields null, which selects the default-font
            // branch.
            applyTypeface(attrs.getAttributeValue(schema, new String(styleCodes, 0, styleLength)));
        }
    }

    public SSGCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            // decode the attribute namespace
            short schemaKey = (short) (Random2.nextInt() ^ 0x60da);
            // This constructor makes three Random2 calls in order: the key, the offset, and then
            // the name key below.
            short schemaOffset = (short) (Random2.nextInt() ^ 0x38a7);
            int[] schemaCodes = new int["".length()];
            CharCursor schemaCursor = new CharCursor("");
            int schemaLength = 0;
            while (schemaCursor.hasNext()) {
                int ch = schemaCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The net change is key + index - offset: key 5 and offset 2 at index 1 add 4.
                schemaCodes[schemaLength] = codec.fromCode(schemaKey + schemaLength + codec.toCode(ch) - schemaOffset);
                schemaLength++;
            }
            String schema = new String(schemaCodes, 0, schemaLength);
            // decode the attribute name
            short styleKey = (short) (Random2.nextInt() ^ 0x28bd);
            int[] styleCodes = new int["".length()];
            CharCursor styleCursor = new CharCursor("");
            int styleLength = 0;
            while (styleCursor.hasNext()) {
                int ch = styleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts the key XOR the index: key 6 at index 2 lowers the code by 4.
                styleCodes[styleLength] = codec.fromCode(codec.toCode(ch) - (styleKey ^ styleLength));
                styleLength++;
            }
            applyTypeface(attrs.getAttributeValue(schema, new String(styleCodes, 0, styleLength)));
        }
    }

    private void applyTypeface(String style) {
        if(!isInEditMode()) {
            Typeface typeface = null;
            // Only null selects the default name. An empty attribute value still takes the styled
            // branch, because this is a null check rather than an emptiness check.
            if(style == null) {
                // decode the default font name
                short fontKey = (short) (SeedSource.nextValue() ^ 0xffffb010);
                int[] fontCodes = new int["".length()];
                CharCursor fontCursor = new CharCursor("");
                int fontLength = 0;
                while (fontCursor.hasNext()) {
                    int ch = fontCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    // The added term is the table entry XOR (key + key + index), since + binds
                    // tighter than ^. The % makes the table index wrap.
                    fontCodes[fontLength] = codec.fromCode((KeyTable.values[fontLength % KeyTable.values.length] ^ fontKey + fontKey + fontLength) + code);
                    fontLength++;
                }
                typeface = AppManager.getTypeface(new String(fontCodes, 0, fontLength));
            } else {
                // decode the styled font name
                short fontKey = (short) (SeededRandom.getRandomInt() ^ 0xffff8303);
                int[] fontCodes = new int["".length()];
                CharCursor fontCursor = new CharCursor("");
                int fontLength = 0;
                while (fontCursor.hasNext()) {
                    int ch = fontCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracts twice the key plus the index: key 3 at index 1 lowers the code by
                    // 7.
                    fontCodes[fontLength] = codec.fromCode(codec.toCode(ch) - (fontKey + fontKey + fontLength));
                    fontLength++;
                }
                typeface = AppManager.getTypeface(new String(fontCodes, 0, fontLength));
            }
            // Both branches end here, so each applyTypeface call sets the typeface once.
            setTypeface(typeface);
        }
    }
}
