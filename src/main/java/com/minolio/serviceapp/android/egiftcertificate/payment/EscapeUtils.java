/*
 * Percent-encodes a string one character at a time. Characters in dontNeedEncoding are kept; each
 * other character is turned into bytes by toBytes, and each byte is written as '%' plus two
 * characters picked by its high and low nibble. Null input returns null.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import java.io.UnsupportedEncodingException;
import java.util.BitSet;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.RandomSource;
import app.integrity.SeededRandom2;

public final class EscapeUtils {
  /**
   * Letters, digits and ! ' ( ) * - . _ ~ are left unencoded. Characters above 255 are never set
   * here, and BitSet.get returns false for them, so they are always encoded.
   */
  private static final BitSet dontNeedEncoding = new BitSet(256);

  static {
    for (int i = 97; i <= 122; i++) {
      dontNeedEncoding.set(i);
    }
    for (int j = 65; j <= 90; j++) {
      dontNeedEncoding.set(j);
    }
    for (int k = 48; k <= 57; k++) {
      dontNeedEncoding.set(k);
    }
    for (int l = 39; l <= 42; l++) {
      dontNeedEncoding.set(l);
    }
    dontNeedEncoding.set(33);
    dontNeedEncoding.set(45);
    dontNeedEncoding.set(46);
    dontNeedEncoding.set(95);
    dontNeedEncoding.set(126);
  }

  private EscapeUtils() {
  }

  /**
   * Encodes the single character with the charset named by the decoded string. If that name is
   * unsupported, it falls back to the character's low 8 bits, for example 'é' (0xE9) becomes one
   * byte 0xE9.
   */
  private static byte[] toBytes(char c) {
    try {
      short s = (short) (RandomSource.getRandomSeed() ^ 0x1182);
      int[] codes = new int["".length()];
      CharCursor charCursor = new CharCursor("");
      int i = 0;
      while (charCursor.hasNext()) {
        int j = charCursor.nextChar();
        CharCodec charCodec = CharCodec.forIndex(j);
        codes[i] = charCodec.decode(charCodec.encode(j) - (s ^ i));
        i++;
      }
      return new String(new char[]{c}).getBytes(new String(codes, 0, i));
    } catch (UnsupportedEncodingException ignored) {
    }
    return new byte[]{(byte) c};
  }

  public static String encode(String string) {
    if (string == null) {
      return string;
    }
    StringBuilder builder = new StringBuilder(string.length());
    for (int i = 0; i < string.length(); i++) {
      char c = string.charAt(i);
      if (dontNeedEncoding.get(c)) {
        builder.append(c);
      } else {
        byte[] bytes = toBytes(c);
        for (int j = 0; j < bytes.length; j++) {
          builder.append('%');
          // The mask is needed because bytes are signed. (byte)0xE3 is -29, >> 4 gives -2, and &
          // 0xF gives 14; the low nibble is 3.
          int k = bytes[j] >> 4 & 0xF;
          short s = (short) (SeededRandom2.getRandomSeed() ^ 0x29AF);
          int[] codes = new int["".length()];
          CharCursor charCursor = new CharCursor("");
          int length = 0;
          while (charCursor.hasNext()) {
            int ch = charCursor.nextChar();
            CharCodec charCodec = CharCodec.forIndex(ch);
            codes[length] = charCodec.decode(charCodec.encode(ch) + (KeyTable.table[(length % KeyTable.table.length)] ^ s + s + length));
            length++;
          }
          String str = new String(codes, 0, length);
          // The high nibble is written first, then the low one, each as an index from 0 to 15 into
          // the decoded lookup string.
          builder.append(str.charAt(k));
          builder.append(str.charAt(bytes[j] & 0xF));
        }
      }
    }
    return builder.toString();
  }
}
