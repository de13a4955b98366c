/*
 * Replaces each text run matched by a pattern with its URL-encoded form. The pattern is compiled
 * once at class load from a source decoded at run time, and the charset name is also decoded at
 * run time. Null or empty input is returned unchanged.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.CharCodec;
import app.integrity.SeedRegistry;

public class EncodeUtil {

    /**
     * Compiled once in the static block; a PatternSyntaxException there would fail class
     * initialization.
     */
    private static Pattern HANGLE_PATTERN;

    static {
        // pattern source is decoded at class load
        short key = (short) (SeedRegistry.value() ^ 0xffffb04d);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.fromValue(codec.toValue(code) - (key ^ length));
            length++;
        }
        HANGLE_PATTERN = Pattern.compile(new String(chars, 0, length));
    }

    public static String encodeHangul(String input) {
        if(TextUtils.isEmpty(input)) return input;
        Matcher matcher = HANGLE_PATTERN.matcher(input);
        // The matcher scans the original input while replace rewrites every occurrence of each
        // match, so repeated text is encoded in one pass. If the charset is unsupported, the match
        // is logged and left as it is.
        while(matcher.find()) {
            String hangle = matcher.group();
            // charset name is decoded at run time
            short key = (short) (SeedRegistry.value() ^ 0xffffa037);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toValue(code);
                chars[length] = codec.fromValue((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + value);
                length++;
            }
            String charsetName = new String(chars, 0, length);
            try {
                input = input.replace(hangle, URLEncoder.encode(hangle, charsetName));
            } catch (UnsupportedEncodingException e) {
                Logger.logThrowable(e);
            }
        }

        return input;
    }
}
