/*
 * Resolves a bank name to a drawable or color resource through seven lookup methods, each a fixed
 * chain of candidate comparisons tried from top to bottom. For each candidate a short key is
 * formed by XORing a value from one of the app.integrity sources with a constant. Every code point
 * of a stored string is then decoded by CharCodec, shifted by an amount built from the key and the
 * position, re-encoded, and assembled into a String that is compared with equals. The first exact
 * match returns its resource; an empty or null name, or a name that matches nothing, gets the
 * method's default. The class holds no fields of its own, so its methods can be called in any
 * order.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.text.TextUtils;

import com.minolio.serviceapp.android.egiftcertificate.R;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.KeySource;
import app.integrity.MaskSource;
import app.integrity.NonceSource;
import app.integrity.OffsetSource;
import app.integrity.SaltSource;
import app.integrity.SeedSource;
import app.integrity.ShiftSource;
import app.integrity.TokenSource;

// Maps a bank name to its resource. Each candidate name is decoded at runtime before it is compared.
public class DebitImageHelper {
    // Logo of the receiving bank; falls back to the default logo.
    public static int getOpenLogoResId(String bankName) {
        // TextUtils.isEmpty treats both null and a zero-length name as empty, so every equals call
        // below runs on a non-null receiver and cannot throw NullPointerException.
        if (TextUtils.isEmpty(bankName)) {
            return R.drawable.open_logo_defalut;
        }
        // Key for the first candidate. The XOR is computed in int and the short cast keeps only
        // its low 16 bits; for example, a source value of 0x0100 gives 0x0100 ^ 0x4fe3 = 0x4ee3,
        // which is 20195.
        short key1 = (short) (SaltSource.value() ^ 0x4fe3);
        // The buffer is sized by the UTF-16 length of the stored string, while the loop counts
        // cursor steps. The cursor must yield no more items than that length, or the store below
        // throws ArrayIndexOutOfBoundsException.
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        // Each step takes the next code point and lets the codec chosen for it turn that code
        // point into a number. It removes the offset and encodes the result back into the next
        // free slot of the buffer, so length ends as the count of filled slots.
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The offset is key1 XOR the position, so it changes from index to index: with key1 =
            // 20195, position 2 subtracts 20195 ^ 2 = 20193 from the decoded value. The short is
            // widened to int before this arithmetic, so its sign is kept.
            chars[length] = codec.encode(codec.decode(codePoint) - (key1 ^ length));
            length++;
        }
        // new String(int[], int, int) reads the buffer as code points and throws
        // IllegalArgumentException for any value outside the valid code-point range. equals is
        // exact and case-sensitive, and the first match ends the method, so later candidates are
        // never decoded.
        if (bankName.equals(new String(chars, 0, length))) {
            return R.drawable.open_logo_jeju;
        }
        // Constants of the form 0xffffXXXX still fit after the cast because only their low half
        // survives. A source value of 0x0001 gives 0xffff8871, cut to 0x8871, which as a short is
        // -30607, so this key may well be negative.
        short key2 = (short) (MaskSource.value() ^ 0xffff8870);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // Java binds + tighter than ^, so this adds KEYS[i % n] ^ (2 * key2 + i) to the
            // decoded value. The table index wraps with the position, which means KeyTable.KEYS
            // must be non-empty, or the % operator throws ArithmeticException.
            chars1[length1] = codec.encode((KeyTable.KEYS[length1 % KeyTable.KEYS.length] ^ key2 + key2 + length1) + value);
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.drawable.open_logo_woori;
        }
        // Third candidate: the key is doubled and the position added before the total is
        // subtracted. With a source value of 0x0004, 0xd086 ^ 0x0004 = 0xd082, a short of -12158.
        short key3 = (short) (ShiftSource.value() ^ 0xffffd086);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            // At position 1 with key3 = -12158 the subtracted amount is -24315, so the decoded
            // value grows instead of shrinking. A negative key reverses the direction of the shift
            // without changing the formula.
            chars2[length2] = codec.encode(codec.decode(codePoint) - (key3 + key3 + length2));
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.drawable.open_logo_hana;
        }
        // Two keys come from two separate OffsetSource.value() calls, each XORed with its own
        // constant. Both are read again on every call of this method, not cached.
        short key4 = (short) (OffsetSource.value() ^ 0x49fa);
        short key5 = (short) (OffsetSource.value() ^ 0x4077);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            // All four terms are added, so only the total key4 + key5 + i matters; reordering the
            // terms leaves each character unchanged.
            chars3[length3] = codec.encode(key4 + length3 + codec.decode(codePoint) + key5);
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.drawable.open_logo_sanup;
        }
        // Single OffsetSource key used three times over: three times the key plus the position is
        // subtracted from each decoded value.
        short key6 = (short) (OffsetSource.value() ^ 0x7a2a);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            // With key6 = 100, position 4 subtracts 3 * 100 + 4 = 304, and each later position
            // subtracts one more.
            chars4[length4] = codec.encode(codec.decode(codePoint) - (key6 + key6 + key6 + length4));
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.drawable.open_logo_kb;
        }
        // KeySource supplies this key; the formula below adds twice the key plus the position, the
        // mirror image of the third candidate.
        short key7 = (short) (KeySource.value() ^ 0xffffcf8d);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(key7 + key7 + length5 + codec.decode(codePoint));
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            return R.drawable.open_logo_shinhan;
        }
        // key8 and key9 both come from SaltSource as it stands during this call. The XOR constants
        // differ, so the two keys differ whenever the two reads return the same value.
        short key8 = (short) (SaltSource.value() ^ 0x6873);
        short key9 = (short) (SaltSource.value() ^ 0xe7e);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Multiplication binds before XOR, so the added offset is (i * key9) ^ key8. At
            // position 0 it is key8 alone; with key9 = 3 and key8 = 5, position 2 adds 6 ^ 5 = 3.
            chars6[length6] = codec.encode((length6 * key9 ^ key8) + codec.decode(codePoint));
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            // A later candidate in this chain returns this same drawable, so two distinct stored
            // strings lead to one logo.
            return R.drawable.open_logo_nh;
        }
        // SaltSource key used three times over; three times the key plus the position is added to
        // each decoded value.
        short key10 = (short) (SaltSource.value() ^ 0x23f9);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars7[length7] = codec.encode(key10 + key10 + key10 + length7 + codec.decode(codePoint));
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.drawable.open_logo_citi;
        }
        // Two OffsetSource keys: key11 is doubled and key12 is scaled by the position, and their
        // sum is XORed with the cycled table entry.
        short key11 = (short) (OffsetSource.value() ^ 0x4a1d);
        short key12 = (short) (OffsetSource.value() ^ 0x5262);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // Grouped by precedence as KEYS[i % n] ^ (2 * key11 + i * key12), after which the
            // decoded value is added. With key12 = 3, position 2 puts 6 into the XORed sum.
            chars8[length8] = codec.encode((KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ key11 + key11 + length8 * key12) + value);
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            return R.drawable.open_logo_jeonbuk;
        }
        // NonceSource feeds this candidate. The XOR combines the low 16 bits of the constant with
        // the source value before the cast.
        short key13 = (short) (NonceSource.value() ^ 0xffff94e2);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts KEYS[i % n] ^ (key13 + i). With a table of four entries, positions 0 to 5
            // use entries 0, 1, 2, 3, 0 and 1, so long strings reuse the table cyclically.
            chars9[length9] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length9 % KeyTable.KEYS.length] ^ key13 + length9));
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.drawable.open_logo_gwangju;
        }
        // Single KeySource key; the formula below adds the key XOR the position.
        short key14 = (short) (KeySource.value() ^ 0xffffa3cc);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            // (key14 ^ i) + value: with key14 = 0x10, positions 0, 1 and 2 add 16, 17 and 18. Only
            // the low bits of the key change between neighbouring positions.
            chars10[length10] = codec.encode((key14 ^ length10) + codec.decode(codePoint));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.drawable.open_logo_saemaeul;
        }
        // Two KeySource keys. Both are subtracted, along with the position.
        short key15 = (short) (KeySource.value() ^ 0xffff9e5f);
        short key16 = (short) (KeySource.value() ^ 0xffffc129);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Equivalent to value - key15 - key16 - i; the parentheses only group the first key
            // with the position, and the total shift is the same either way.
            chars11[length11] = codec.encode(codec.decode(codePoint) - (key15 + length11) - key16);
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.drawable.open_logo_epost;
        }
        // Single MaskSource key; key17 plus the position is subtracted from each decoded value.
        short key17 = (short) (MaskSource.value() ^ 0xffff8dcb);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            // With key17 = 40, positions 0, 1 and 2 subtract 40, 41 and 42.
            chars12[length12] = codec.encode(codec.decode(codePoint) - (key17 + length12));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.drawable.open_logo_ibk;
        }
        // Two SeedSource keys: the first plus the position is subtracted and the second is added
        // back, so the net shift is key19 - key18 - i.
        short key18 = (short) (SeedSource.value() ^ 0x7eea);
        short key19 = (short) (SeedSource.value() ^ 0x4f83);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars13[length13] = codec.encode(codec.decode(codePoint) - (key18 + length13) + key19);
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.drawable.open_logo_suhyup;
        }
        // Two TokenSource keys feed a table-based offset whose inner term grows by key21 at each
        // position.
        short key20 = (short) (TokenSource.value() ^ 0xffff9ed8);
        short key21 = (short) (TokenSource.value() ^ 0xffffd454);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Parsed as value - (KEYS[i % n] ^ (i * key21 + key20)); at position 0 the inner term
            // is key20 alone.
            chars14[length14] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length14 % KeyTable.KEYS.length] ^ length14 * key21 + key20));
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.drawable.open_logo_kyungnam;
        }
        // Two MaskSource keys; the offset (i * key23) ^ key22 is subtracted from each decoded
        // value.
        short key22 = (short) (MaskSource.value() ^ 0xffff95b9);
        short key23 = (short) (MaskSource.value() ^ 0xffffaa94);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode(codec.decode(codePoint) - (length15 * key23 ^ key22));
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.drawable.open_logo_shinhyup;
        }
        // Single ShiftSource key; the key plus the position is added.
        short key24 = (short) (ShiftSource.value() ^ 0xfffffbc0);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode(key24 + length16 + codec.decode(codePoint));
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.drawable.open_logo_dgu;
        }
        // Two SeedSource keys; the net offset key25 - key26 + i is added to each decoded value.
        short key25 = (short) (SeedSource.value() ^ 0x6882);
        short key26 = (short) (SeedSource.value() ^ 0x1b1f);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(key25 + length17 + codec.decode(codePoint) - key26);
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            return R.drawable.open_logo_busan;
        }
        // Same shape as the first candidate, value - (key27 ^ i), but with a NonceSource key and
        // its own constant.
        short key27 = (short) (NonceSource.value() ^ 0xffff83f6);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode(codec.decode(codePoint) - (key27 ^ length18));
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            // Returns the same drawable as the third candidate. It is reached only when none of
            // the preceding strings matched, so if a name equals both strings the earlier
            // candidate decides.
            return R.drawable.open_logo_hana;
        }
        // KeySource key in the table-based additive form, with the same grouping as the second
        // candidate: KEYS[i % n] ^ (2 * key28 + i).
        short key28 = (short) (KeySource.value() ^ 0xfffffc44);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars19[length19] = codec.encode((KeyTable.KEYS[length19 % KeyTable.KEYS.length] ^ key28 + key28 + length19) + value);
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            // Second route to the drawable that the seventh candidate also returns.
            return R.drawable.open_logo_nh;
        }
        // MaskSource key used twice over; twice the key plus the position is subtracted.
        short key29 = (short) (MaskSource.value() ^ 0xffffab5b);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars20[length20] = codec.encode(codec.decode(codePoint) - (key29 + key29 + length20));
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.drawable.open_logo_cheil;
        }
        // Two MaskSource keys are summed with the position and added to each decoded value.
        short key30 = (short) (MaskSource.value() ^ 0xffffb8b5);
        short key31 = (short) (MaskSource.value() ^ 0xffffd1e8);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(key30 + length21 + codec.decode(codePoint) + key31);
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.drawable.open_logo_kbank;
        }
        // TokenSource key used three times over; three times the key plus the position is
        // subtracted.
        short key32 = (short) (TokenSource.value() ^ 0xffffb434);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode(codec.decode(codePoint) - (key32 + key32 + key32 + length22));
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.drawable.open_logo_kakao;
        }
        // SeedSource key used twice over; twice the key plus the position is added. This is the
        // last candidate before the fallback.
        short key33 = (short) (SeedSource.value() ^ 0x43a2);
        int[] chars23 = new int["".length()];
        CharCursor cursor23 = new CharCursor("");
        int length23 = 0;
        while (cursor23.hasNext()) {
            int codePoint = cursor23.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars23[length23] = codec.encode(key33 + key33 + length23 + codec.decode(codePoint));
            length23++;
        }
        if (bankName.equals(new String(chars23, 0, length23))) {
            return R.drawable.open_logo_toss;
        }
        // Reached when no candidate matched. The empty-name check returns the same default, so
        // callers cannot tell the two cases apart from the result.
        return R.drawable.open_logo_defalut;
    }

    /**
     * Chooses a logo drawable for a bank name through its own chain of decode-and-compare
     * candidates. Each candidate is decoded only after all earlier ones failed, so a name near the
     * end of the chain, or one that matches nothing, costs the most work per call. Several
     * candidates return the same drawable, giving more than one accepted string per logo.
     */
    public static int getBankLogoResId(String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            return R.drawable.no_bank_img;
        }
        // With a source value of 0x0002, 0xffffc446 ^ 0x0002 = 0xffffc444, cut to 0xc444, which as
        // a short is -15292. The formula below subtracts key1 plus the position.
        short key1 = (short) (NonceSource.value() ^ 0xffffc446);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // With key1 = 50, position 3 subtracts 53 from the decoded value.
            chars[length] = codec.encode(codec.decode(codePoint) - (key1 + length));
            length++;
        }
        if (bankName.equals(new String(chars, 0, length))) {
            // The sixth candidate below returns this same drawable.
            return R.drawable.bank_shinhan_logo;
        }
        // Two KeySource keys: the first plus the position is subtracted and the second added, a
        // net shift of key3 - key2 - i.
        short key2 = (short) (KeySource.value() ^ 0xfffffa5b);
        short key3 = (short) (KeySource.value() ^ 0xffffbaf5);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[length1] = codec.encode(codec.decode(codePoint) - (key2 + length1) + key3);
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.drawable.bank_woori_logo;
        }
        // SeedSource keys for a table-based subtraction whose inner term is i * key5 + key4.
        short key4 = (short) (SeedSource.value() ^ 0x14c6);
        short key5 = (short) (SeedSource.value() ^ 0x74dc);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Because + binds tighter than ^, the table entry is XORed with the whole sum. Moving
            // the parentheses would change every decoded character and stop the match.
            chars2[length2] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ length2 * key5 + key4));
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.drawable.bank_hana_logo;
        }
        // MaskSource keys; the subtracted offset (i * key7) ^ key6 is just key6 at position 0.
        short key6 = (short) (MaskSource.value() ^ 0xffffcef0);
        short key7 = (short) (MaskSource.value() ^ 0xffffa168);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.encode(codec.decode(codePoint) - (length3 * key7 ^ key6));
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.drawable.bank_kdb_logo;
        }
        // ShiftSource key; the key plus the position is added to each decoded value.
        short key8 = (short) (ShiftSource.value() ^ 0xffffc510);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.encode(key8 + length4 + codec.decode(codePoint));
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.drawable.bank_kb_logo;
        }
        // NonceSource keys; the added offset is key9 - key10 + i.
        short key9 = (short) (NonceSource.value() ^ 0xffffdad7);
        short key10 = (short) (NonceSource.value() ^ 0xffffe6c6);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(key9 + length5 + codec.decode(codePoint) - key10);
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            // Returns the same drawable as the first candidate, so either stored string selects
            // it.
            return R.drawable.bank_shinhan_logo;
        }
        // SeedSource key; the key XOR the position is subtracted.
        short key11 = (short) (SeedSource.value() ^ 0x52d7);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            // key11 ^ i changes only the low bits of the key: with key11 = 0x20, positions 0 to 3
            // subtract 32, 33, 34 and 35.
            chars6[length6] = codec.encode(codec.decode(codePoint) - (key11 ^ length6));
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            return R.drawable.bank_nh_logo;
        }
        // TokenSource key in the table-based additive form: KEYS[i % n] ^ (2 * key12 + i) is added
        // to the value.
        short key12 = (short) (TokenSource.value() ^ 0xffff9ae8);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars7[length7] = codec.encode((KeyTable.KEYS[length7 % KeyTable.KEYS.length] ^ key12 + key12 + length7) + value);
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.drawable.bank_citi_logo;
        }
        // SaltSource key used twice over; twice the key plus the position is subtracted.
        short key13 = (short) (SaltSource.value() ^ 0x5bd7);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars8[length8] = codec.encode(codec.decode(codePoint) - (key13 + key13 + length8));
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            // This candidate and the next one both return the same drawable.
            return R.drawable.bank_junbuk_logo;
        }
        // Two OffsetSource keys are summed with the position and added.
        short key14 = (short) (OffsetSource.value() ^ 0x20d3);
        short key15 = (short) (OffsetSource.value() ^ 0x3503);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars9[length9] = codec.encode(key14 + length9 + codec.decode(codePoint) + key15);
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.drawable.bank_junbuk_logo;
        }
        // ShiftSource key used three times over; three times the key plus the position is
        // subtracted.
        short key16 = (short) (ShiftSource.value() ^ 0xffff9d89);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars10[length10] = codec.encode(codec.decode(codePoint) - (key16 + key16 + key16 + length10));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.drawable.bank_saemaeul_logo;
        }
        // OffsetSource key used twice over; twice the key plus the position is added.
        short key17 = (short) (OffsetSource.value() ^ 0x50ae);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars11[length11] = codec.encode(key17 + key17 + length11 + codec.decode(codePoint));
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.drawable.bank_post_logo;
        }
        // ShiftSource keys; the added offset is (i * key19) ^ key18. With key19 = 3 and key18 = 5,
        // position 1 adds 3 ^ 5 = 6.
        short key18 = (short) (ShiftSource.value() ^ 0xffff84e3);
        short key19 = (short) (ShiftSource.value() ^ 0xffffc46c);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars12[length12] = codec.encode((length12 * key19 ^ key18) + codec.decode(codePoint));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.drawable.bank_ibk_logo;
        }
        // MaskSource key used three times over; three times the key plus the position is added.
        short key20 = (short) (MaskSource.value() ^ 0xffff9617);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars13[length13] = codec.encode(key20 + key20 + key20 + length13 + codec.decode(codePoint));
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.drawable.bank_sh_logo;
        }
        // TokenSource keys; the table entry XOR (2 * key21 + i * key22) is added to each decoded
        // value.
        short key21 = (short) (TokenSource.value() ^ 0xfffffda4);
        short key22 = (short) (TokenSource.value() ^ 0xffffa007);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars14[length14] = codec.encode((KeyTable.KEYS[length14 % KeyTable.KEYS.length] ^ key21 + key21 + length14 * key22) + value);
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.drawable.bank_bnk_logo;
        }
        // NonceSource key; subtracts KEYS[i % n] ^ (key23 + i).
        short key23 = (short) (NonceSource.value() ^ 0xffffb70a);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length15 % KeyTable.KEYS.length] ^ key23 + length15));
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.drawable.bank_shinhyup_logo;
        }
        // OffsetSource key; the key XOR the position is added.
        short key24 = (short) (OffsetSource.value() ^ 0x5e73);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode((key24 ^ length16) + codec.decode(codePoint));
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.drawable.bank_dg_logo;
        }
        // KeySource keys; subtracts key25, key26 and the position.
        short key25 = (short) (KeySource.value() ^ 0xffff897a);
        short key26 = (short) (KeySource.value() ^ 0xffffa422);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(codec.decode(codePoint) - (key25 + length17) - key26);
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            // Second match for the drawable also returned by the fifteenth candidate.
            return R.drawable.bank_bnk_logo;
        }
        // ShiftSource key plus the position, subtracted. On a match it returns the same drawable
        // as the third candidate.
        short key27 = (short) (ShiftSource.value() ^ 0xffffdad4);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode(codec.decode(codePoint) - (key27 + length18));
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            return R.drawable.bank_hana_logo;
        }
        // OffsetSource keys with a net shift of key29 - key28 - i. On a match it returns the
        // drawable of the seventh candidate.
        short key28 = (short) (OffsetSource.value() ^ 0x420);
        short key29 = (short) (OffsetSource.value() ^ 0x442c);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars19[length19] = codec.encode(codec.decode(codePoint) - (key28 + length19) + key29);
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            return R.drawable.bank_nh_logo;
        }
        // KeySource keys; a table-based subtraction with the inner term i * key31 + key30.
        short key30 = (short) (KeySource.value() ^ 0xffff8260);
        short key31 = (short) (KeySource.value() ^ 0xffffc4ca);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars20[length20] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length20 % KeyTable.KEYS.length] ^ length20 * key31 + key30));
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.drawable.bank_jeil_logo;
        }
        // ShiftSource keys; (i * key33) ^ key32 is subtracted from each decoded value.
        short key32 = (short) (ShiftSource.value() ^ 0xffffa82d);
        short key33 = (short) (ShiftSource.value() ^ 0xffff91bf);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(codec.decode(codePoint) - (length21 * key33 ^ key32));
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.drawable.k_bank_logo;
        }
        // KeySource key plus the position, added.
        short key34 = (short) (KeySource.value() ^ 0xffffd18a);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode(key34 + length22 + codec.decode(codePoint));
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.drawable.bank_kakao_logo;
        }
        // ShiftSource keys; key35 - key36 + i is added. This is the last candidate before the
        // fallback.
        short key35 = (short) (ShiftSource.value() ^ 0xffffc969);
        short key36 = (short) (ShiftSource.value() ^ 0xfffffe49);
        int[] chars23 = new int["".length()];
        CharCursor cursor23 = new CharCursor("");
        int length23 = 0;
        while (cursor23.hasNext()) {
            int codePoint = cursor23.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars23[length23] = codec.encode(key35 + length23 + codec.decode(codePoint) - key36);
            length23++;
        }
        if (bankName.equals(new String(chars23, 0, length23))) {
            return R.drawable.bank_toss_logo;
        }
        // Fallback for unmatched names, identical to the empty-name result.
        return R.drawable.no_bank_img;
    }

    /**
     * Picks the widget box drawable for a bank name; an empty or unmatched name gets the plain
     * widget box. The candidates, sources and constants here are independent of the other methods.
     * Whether a name matches in this chain depends only on the blocks below, so editing another
     * method's candidates leaves this one unchanged.
     */
    public static int getWidgetBankBoxResId(String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            return R.drawable.widget_bank_box;
        }
        // TokenSource key; the key plus the position is subtracted from each decoded value.
        short key1 = (short) (TokenSource.value() ^ 0xffff9a54);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key1 + length));
            length++;
        }
        if (bankName.equals(new String(chars, 0, length))) {
            return R.drawable.widget_bank_box_jeju;
        }
        // SeedSource keys; the net shift is key3 - key2 - i.
        short key2 = (short) (SeedSource.value() ^ 0x3dda);
        short key3 = (short) (SeedSource.value() ^ 0x137c);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[length1] = codec.encode(codec.decode(codePoint) - (key2 + length1) + key3);
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.drawable.widget_bank_box_woori;
        }
        // MaskSource keys for a table-based subtraction, value - (KEYS[i % n] ^ (i * key5 +
        // key4)).
        short key4 = (short) (MaskSource.value() ^ 0xfffff6a9);
        short key5 = (short) (MaskSource.value() ^ 0xffffbb2b);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[length2] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ length2 * key5 + key4));
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.drawable.widget_bank_box_hana;
        }
        // MaskSource keys; the offset (i * key7) ^ key6 is subtracted. Multiplication happens
        // first, so at position 0 only key6 applies.
        short key6 = (short) (MaskSource.value() ^ 0xffffb3ab);
        short key7 = (short) (MaskSource.value() ^ 0xffffb2ac);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.encode(codec.decode(codePoint) - (length3 * key7 ^ key6));
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.drawable.widget_bank_box_sanup;
        }
        // TokenSource key; the key plus the position is added.
        short key8 = (short) (TokenSource.value() ^ 0xffffa897);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.encode(key8 + length4 + codec.decode(codePoint));
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.drawable.widget_bank_box_kb;
        }
        // MaskSource keys; the added offset is key9 - key10 + i.
        short key9 = (short) (MaskSource.value() ^ 0xffff9f32);
        short key10 = (short) (MaskSource.value() ^ 0xffffaddf);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(key9 + length5 + codec.decode(codePoint) - key10);
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            return R.drawable.widget_bank_box_shinhan;
        }
        // TokenSource key; the key XOR the position is subtracted.
        short key11 = (short) (TokenSource.value() ^ 0xffffb4d2);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars6[length6] = codec.encode(codec.decode(codePoint) - (key11 ^ length6));
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            return R.drawable.widget_bank_box_nh;
        }
        // ShiftSource key in the additive table form, KEYS[i % n] ^ (2 * key12 + i). An empty
        // KeyTable.KEYS would make the % throw ArithmeticException.
        short key12 = (short) (ShiftSource.value() ^ 0xfffff2fe);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars7[length7] = codec.encode((KeyTable.KEYS[length7 % KeyTable.KEYS.length] ^ key12 + key12 + length7) + value);
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.drawable.widget_bank_box_citi;
        }
        // NonceSource key used twice over; twice the key plus the position is subtracted.
        short key13 = (short) (NonceSource.value() ^ 0xffffeac9);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            // With key13 = -5, position 2 subtracts -8, which raises the decoded value by 8.
            chars8[length8] = codec.encode(codec.decode(codePoint) - (key13 + key13 + length8));
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            return R.drawable.widget_bank_box_jeonbuk;
        }
        // Two NonceSource keys are summed with the position and added.
        short key14 = (short) (NonceSource.value() ^ 0xfffffbc9);
        short key15 = (short) (NonceSource.value() ^ 0xffffef96);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars9[length9] = codec.encode(key14 + length9 + codec.decode(codePoint) + key15);
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.drawable.widget_bank_box_gwangju;
        }
        // SeedSource key used three times over; three times the key plus the position is
        // subtracted.
        short key16 = (short) (SeedSource.value() ^ 0x7511);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars10[length10] = codec.encode(codec.decode(codePoint) - (key16 + key16 + key16 + length10));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.drawable.widget_bank_box_saemaeul;
        }
        // OffsetSource key used twice over; twice the key plus the position is added.
        short key17 = (short) (OffsetSource.value() ^ 0x262c);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars11[length11] = codec.encode(key17 + key17 + length11 + codec.decode(codePoint));
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.drawable.widget_bank_box_epost;
        }
        // NonceSource keys; (i * key19) ^ key18 is added to each decoded value.
        short key18 = (short) (NonceSource.value() ^ 0xffffa11a);
        short key19 = (short) (NonceSource.value() ^ 0xffffe5d5);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars12[length12] = codec.encode((length12 * key19 ^ key18) + codec.decode(codePoint));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.drawable.widget_bank_box_ibk;
        }
        // SaltSource key used three times over; three times the key plus the position is added.
        short key20 = (short) (SaltSource.value() ^ 0x6821);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars13[length13] = codec.encode(key20 + key20 + key20 + length13 + codec.decode(codePoint));
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.drawable.widget_bank_box_suhyup;
        }
        // SaltSource keys; the table entry XOR (2 * key21 + i * key22) is added.
        short key21 = (short) (SaltSource.value() ^ 0x5b38);
        short key22 = (short) (SaltSource.value() ^ 0x1a85);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars14[length14] = codec.encode((KeyTable.KEYS[length14 % KeyTable.KEYS.length] ^ key21 + key21 + length14 * key22) + value);
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.drawable.widget_bank_box_kyungnam;
        }
        // SaltSource key; subtracts KEYS[i % n] ^ (key23 + i).
        short key23 = (short) (SaltSource.value() ^ 0x1a5d);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length15 % KeyTable.KEYS.length] ^ key23 + length15));
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.drawable.widget_bank_box_shinhyup;
        }
        // SaltSource key; the key XOR the position is added. With key24 = 0x10, position 3 adds
        // 19.
        short key24 = (short) (SaltSource.value() ^ 0x31c);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode((key24 ^ length16) + codec.decode(codePoint));
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.drawable.widget_bank_box_daegu;
        }
        // ShiftSource keys; key25, key26 and the position are all subtracted.
        short key25 = (short) (ShiftSource.value() ^ 0xffffd9af);
        short key26 = (short) (ShiftSource.value() ^ 0xffff9449);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(codec.decode(codePoint) - (key25 + length17) - key26);
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            return R.drawable.widget_bank_box_busan;
        }
        // ShiftSource key plus the position, subtracted. On a match it returns the same drawable
        // as the third candidate.
        short key27 = (short) (ShiftSource.value() ^ 0xffffa1f1);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode(codec.decode(codePoint) - (key27 + length18));
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            return R.drawable.widget_bank_box_hana;
        }
        // ShiftSource keys with a net shift of key29 - key28 - i. On a match it returns the same
        // drawable as the seventh candidate.
        short key28 = (short) (ShiftSource.value() ^ 0xffff801d);
        short key29 = (short) (ShiftSource.value() ^ 0xffff96da);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars19[length19] = codec.encode(codec.decode(codePoint) - (key28 + length19) + key29);
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            return R.drawable.widget_bank_box_nh;
        }
        // OffsetSource keys; a table-based subtraction with the inner term i * key31 + key30.
        short key30 = (short) (OffsetSource.value() ^ 0x1295);
        short key31 = (short) (OffsetSource.value() ^ 0x1431);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars20[length20] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length20 % KeyTable.KEYS.length] ^ length20 * key31 + key30));
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.drawable.widget_bank_box_sc;
        }
        // TokenSource keys; (i * key33) ^ key32 is subtracted.
        short key32 = (short) (TokenSource.value() ^ 0xffffdbf7);
        short key33 = (short) (TokenSource.value() ^ 0xffff864b);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(codec.decode(codePoint) - (length21 * key33 ^ key32));
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.drawable.widget_bank_box_kbank;
        }
        // NonceSource key plus the position, added.
        short key34 = (short) (NonceSource.value() ^ 0xffffdaca);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode(key34 + length22 + codec.decode(codePoint));
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.drawable.widget_bank_box_kakao;
        }
        // MaskSource keys; key35 - key36 + i is added. This is the last candidate before the
        // fallback.
        short key35 = (short) (MaskSource.value() ^ 0xffffaa00);
        short key36 = (short) (MaskSource.value() ^ 0xffffb7da);
        int[] chars23 = new int["".length()];
        CharCursor cursor23 = new CharCursor("");
        int length23 = 0;
        while (cursor23.hasNext()) {
            int codePoint = cursor23.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars23[length23] = codec.encode(key35 + length23 + codec.decode(codePoint) - key36);
            length23++;
        }
        if (bankName.equals(new String(chars23, 0, length23))) {
            return R.drawable.widget_bank_box_toss;
        }
        // Fallback for unmatched names, the same drawable as the empty-name result.
        return R.drawable.widget_bank_box;
    }

    /**
     * Returns a box drawable for a bank name. The empty-name result and the no-match result are
     * the same drawable that the fifth candidate returns, so a caller cannot distinguish an
     * unmatched name from a match on that candidate.
     */
    public static int getBankBoxResId(String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            return R.drawable.box_kb;
        }
        // TokenSource key; the key XOR the position is subtracted from each decoded value.
        short key1 = (short) (TokenSource.value() ^ 0xffffaad4);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key1 ^ length));
            length++;
        }
        if (bankName.equals(new String(chars, 0, length))) {
            return R.drawable.box_jeju;
        }
        // OffsetSource key in the additive table form. A source value of 0x0001 gives 0x2dc4 ^
        // 0x0001 = 0x2dc5, which is 11717, so the XORed sum at position 0 is 23434.
        short key2 = (short) (OffsetSource.value() ^ 0x2dc4);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars1[length1] = codec.encode((KeyTable.KEYS[length1 % KeyTable.KEYS.length] ^ key2 + key2 + length1) + value);
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.drawable.box_woori;
        }
        // NonceSource key used twice over; twice the key plus the position is subtracted.
        short key3 = (short) (NonceSource.value() ^ 0xffff9b15);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[length2] = codec.encode(codec.decode(codePoint) - (key3 + key3 + length2));
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.drawable.box_hana;
        }
        // Two SaltSource keys are summed with the position and added.
        short key4 = (short) (SaltSource.value() ^ 0x2257);
        short key5 = (short) (SaltSource.value() ^ 0xf78);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.encode(key4 + length3 + codec.decode(codePoint) + key5);
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.drawable.box_sanup;
        }
        // TokenSource key used three times over; three times the key plus the position is
        // subtracted.
        short key6 = (short) (TokenSource.value() ^ 0xffffe87f);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.encode(codec.decode(codePoint) - (key6 + key6 + key6 + length4));
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.drawable.box_kb;
        }
        // TokenSource key used twice over; twice the key plus the position is added.
        short key7 = (short) (TokenSource.value() ^ 0xffff8b8e);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(key7 + key7 + length5 + codec.decode(codePoint));
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            return R.drawable.box_shinhan;
        }
        // MaskSource keys; (i * key9) ^ key8 is added to each decoded value.
        short key8 = (short) (MaskSource.value() ^ 0xffffab5e);
        short key9 = (short) (MaskSource.value() ^ 0xffff8e21);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars6[length6] = codec.encode((length6 * key9 ^ key8) + codec.decode(codePoint));
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            return R.drawable.box_nh;
        }
        // TokenSource key used three times over; three times the key plus the position is added.
        short key10 = (short) (TokenSource.value() ^ 0xffffcbae);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars7[length7] = codec.encode(key10 + key10 + key10 + length7 + codec.decode(codePoint));
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.drawable.box_citi;
        }
        // KeySource keys; the table entry XOR (2 * key11 + i * key12) is added.
        short key11 = (short) (KeySource.value() ^ 0xffff82b7);
        short key12 = (short) (KeySource.value() ^ 0xffffe3ff);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars8[length8] = codec.encode((KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ key11 + key11 + length8 * key12) + value);
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            return R.drawable.box_jeonbuk;
        }
        // OffsetSource key; subtracts KEYS[i % n] ^ (key13 + i).
        short key13 = (short) (OffsetSource.value() ^ 0x5f81);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars9[length9] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length9 % KeyTable.KEYS.length] ^ key13 + length9));
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.drawable.box_gwangju;
        }
        // ShiftSource key; the key XOR the position is added.
        short key14 = (short) (ShiftSource.value() ^ 0xffffc103);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars10[length10] = codec.encode((key14 ^ length10) + codec.decode(codePoint));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.drawable.box_saemaeul;
        }
        // SeedSource keys; key15, key16 and the position are all subtracted.
        short key15 = (short) (SeedSource.value() ^ 0x7ffb);
        short key16 = (short) (SeedSource.value() ^ 0x6c95);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars11[length11] = codec.encode(codec.decode(codePoint) - (key15 + length11) - key16);
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.drawable.box_epost;
        }
        // TokenSource key plus the position, subtracted.
        short key17 = (short) (TokenSource.value() ^ 0xffffc24f);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars12[length12] = codec.encode(codec.decode(codePoint) - (key17 + length12));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.drawable.box_ibk;
        }
        // MaskSource keys with a net shift of key19 - key18 - i.
        short key18 = (short) (MaskSource.value() ^ 0xffffce81);
        short key19 = (short) (MaskSource.value() ^ 0xffffb07d);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars13[length13] = codec.encode(codec.decode(codePoint) - (key18 + length13) + key19);
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.drawable.box_suhyup;
        }
        // OffsetSource keys; a table-based subtraction with the inner term i * key21 + key20.
        short key20 = (short) (OffsetSource.value() ^ 0x5445);
        short key21 = (short) (OffsetSource.value() ^ 0xec2);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars14[length14] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length14 % KeyTable.KEYS.length] ^ length14 * key21 + key20));
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.drawable.box_kyungnam;
        }
        // KeySource keys; (i * key23) ^ key22 is subtracted.
        short key22 = (short) (KeySource.value() ^ 0xffff8950);
        short key23 = (short) (KeySource.value() ^ 0xffffb845);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode(codec.decode(codePoint) - (length15 * key23 ^ key22));
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.drawable.box_shinhyup;
        }
        // KeySource key plus the position, added.
        short key24 = (short) (KeySource.value() ^ 0xffff96e1);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode(key24 + length16 + codec.decode(codePoint));
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.drawable.box_daegu;
        }
        // SaltSource keys; key25 - key26 + i is added. The following candidates also read
        // SaltSource, each with a fresh call rather than reusing an earlier key.
        short key25 = (short) (SaltSource.value() ^ 0xa8d);
        short key26 = (short) (SaltSource.value() ^ 0x25ec);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(key25 + length17 + codec.decode(codePoint) - key26);
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            return R.drawable.box_busan;
        }
        // SaltSource key; the key XOR the position is subtracted. On a match it returns the same
        // drawable as the third candidate.
        short key27 = (short) (SaltSource.value() ^ 0x2ed);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode(codec.decode(codePoint) - (key27 ^ length18));
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            return R.drawable.box_hana;
        }
        // SaltSource key in the additive table form. On a match it returns the same drawable as
        // the seventh candidate.
        short key28 = (short) (SaltSource.value() ^ 0x7437);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars19[length19] = codec.encode((KeyTable.KEYS[length19 % KeyTable.KEYS.length] ^ key28 + key28 + length19) + value);
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            return R.drawable.box_nh;
        }
        // SaltSource key used twice over; twice the key plus the position is subtracted.
        short key29 = (short) (SaltSource.value() ^ 0x75f3);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars20[length20] = codec.encode(codec.decode(codePoint) - (key29 + key29 + length20));
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.drawable.box_sc;
        }
        // Two SaltSource keys are summed with the position and added.
        short key30 = (short) (SaltSource.value() ^ 0x7639);
        short key31 = (short) (SaltSource.value() ^ 0x5519);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(key30 + length21 + codec.decode(codePoint) + key31);
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.drawable.box_kbank;
        }
        // SaltSource key used three times over; three times the key plus the position is
        // subtracted.
        short key32 = (short) (SaltSource.value() ^ 0xde2);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode(codec.decode(codePoint) - (key32 + key32 + key32 + length22));
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.drawable.box_kakao;
        }
        // MaskSource key used twice over; twice the key plus the position is added. This is the
        // last candidate before the fallback.
        short key33 = (short) (MaskSource.value() ^ 0xffffa7be);
        int[] chars23 = new int["".length()];
        CharCursor cursor23 = new CharCursor("");
        int length23 = 0;
        while (cursor23.hasNext()) {
            int codePoint = cursor23.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars23[length23] = codec.encode(key33 + key33 + length23 + codec.decode(codePoint));
            length23++;
        }
        if (bankName.equals(new String(chars23, 0, length23))) {
            return R.drawable.bar_toss;
        }
        // Fallback for unmatched names, the same drawable returned for an empty name and for the
        // fifth candidate.
        return R.drawable.box_kb;
    }

    /**
     * Maps a bank name to a bar drawable, with bar_defalut for an empty or unmatched name. The
     * chain has one candidate fewer than the logo and box chains. The third and seventh drawables
     * are each reachable through two candidates.
     */
    public static int getBankBarResId(String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            return R.drawable.bar_defalut;
        }
        // Two TokenSource keys: the first plus the position is subtracted and the second added, a
        // net shift of key2 - key1 - i.
        short key1 = (short) (TokenSource.value() ^ 0xffffa748);
        short key2 = (short) (TokenSource.value() ^ 0xffffc39d);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key1 + length) + key2);
            length++;
        }
        if (bankName.equals(new String(chars, 0, length))) {
            return R.drawable.bar_jeju;
        }
        // KeySource keys; a table-based subtraction, value - (KEYS[i % n] ^ (i * key4 + key3)).
        short key3 = (short) (KeySource.value() ^ 0xffffbb0a);
        short key4 = (short) (KeySource.value() ^ 0xffffcd78);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[length1] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length1 % KeyTable.KEYS.length] ^ length1 * key4 + key3));
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.drawable.bar_woori;
        }
        // TokenSource keys; (i * key6) ^ key5 is subtracted.
        short key5 = (short) (TokenSource.value() ^ 0xffff92d1);
        short key6 = (short) (TokenSource.value() ^ 0xffff8cd0);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[length2] = codec.encode(codec.decode(codePoint) - (length2 * key6 ^ key5));
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.drawable.bar_hana;
        }
        // OffsetSource key plus the position, added.
        short key7 = (short) (OffsetSource.value() ^ 0x6d84);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.encode(key7 + length3 + codec.decode(codePoint));
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.drawable.bar_sanup;
        }
        // SeedSource keys; key8 - key9 + i is added to each decoded value.
        short key8 = (short) (SeedSource.value() ^ 0x5adc);
        short key9 = (short) (SeedSource.value() ^ 0x6148);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.encode(key8 + length4 + codec.decode(codePoint) - key9);
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.drawable.bar_kb;
        }
        // SaltSource key; the key XOR the position is subtracted.
        short key10 = (short) (SaltSource.value() ^ 0x5cd8);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(codec.decode(codePoint) - (key10 ^ length5));
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            return R.drawable.bar_shinhan;
        }
        // OffsetSource key in the additive table form, KEYS[i % n] ^ (2 * key11 + i).
        short key11 = (short) (OffsetSource.value() ^ 0x1802);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars6[length6] = codec.encode((KeyTable.KEYS[length6 % KeyTable.KEYS.length] ^ key11 + key11 + length6) + value);
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            return R.drawable.bar_nh;
        }
        // NonceSource key used twice over; twice the key plus the position is subtracted.
        short key12 = (short) (NonceSource.value() ^ 0xffffee90);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars7[length7] = codec.encode(codec.decode(codePoint) - (key12 + key12 + length7));
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.drawable.bar_citi;
        }
        // Two OffsetSource keys are summed with the position and added.
        short key13 = (short) (OffsetSource.value() ^ 0x6252);
        short key14 = (short) (OffsetSource.value() ^ 0x16e6);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars8[length8] = codec.encode(key13 + length8 + codec.decode(codePoint) + key14);
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            return R.drawable.bar_jeonbuk;
        }
        // SaltSource key used three times over; three times the key plus the position is
        // subtracted.
        short key15 = (short) (SaltSource.value() ^ 0x399c);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars9[length9] = codec.encode(codec.decode(codePoint) - (key15 + key15 + key15 + length9));
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.drawable.bar_gwangju;
        }
        // SaltSource key used twice over; twice the key plus the position is added.
        short key16 = (short) (SaltSource.value() ^ 0x6276);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars10[length10] = codec.encode(key16 + key16 + length10 + codec.decode(codePoint));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.drawable.bar_saemaeul;
        }
        // OffsetSource keys; (i * key18) ^ key17 is added. At position 0 that is key17 alone.
        short key17 = (short) (OffsetSource.value() ^ 0x18eb);
        short key18 = (short) (OffsetSource.value() ^ 0x2a7c);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars11[length11] = codec.encode((length11 * key18 ^ key17) + codec.decode(codePoint));
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.drawable.bar_epost;
        }
        // KeySource key used three times over; three times the key plus the position is added.
        short key19 = (short) (KeySource.value() ^ 0xffffb44e);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars12[length12] = codec.encode(key19 + key19 + key19 + length12 + codec.decode(codePoint));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.drawable.bar_ibk;
        }
        // ShiftSource keys; the table entry XOR (2 * key20 + i * key21) is added.
        short key20 = (short) (ShiftSource.value() ^ 0xffffcd97);
        short key21 = (short) (ShiftSource.value() ^ 0xfffffc91);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars13[length13] = codec.encode((KeyTable.KEYS[length13 % KeyTable.KEYS.length] ^ key20 + key20 + length13 * key21) + value);
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.drawable.bar_suhyup;
        }
        // NonceSource key; subtracts KEYS[i % n] ^ (key22 + i).
        short key22 = (short) (NonceSource.value() ^ 0xffffd1dd);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars14[length14] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length14 % KeyTable.KEYS.length] ^ key22 + length14));
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.drawable.bar_kyungnam;
        }
        // SaltSource key; the key XOR the position is added.
        short key23 = (short) (SaltSource.value() ^ 0x327d);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode((key23 ^ length15) + codec.decode(codePoint));
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.drawable.bar_shinhyup;
        }
        // SeedSource keys; key24, key25 and the position are all subtracted.
        short key24 = (short) (SeedSource.value() ^ 0x5a08);
        short key25 = (short) (SeedSource.value() ^ 0x24a8);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode(codec.decode(codePoint) - (key24 + length16) - key25);
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.drawable.bar_dgu;
        }
        // MaskSource key plus the position, subtracted.
        short key26 = (short) (MaskSource.value() ^ 0xffffbf2a);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(codec.decode(codePoint) - (key26 + length17));
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            return R.drawable.bar_busan;
        }
        // ShiftSource keys with a net shift of key28 - key27 - i. On a match it returns the same
        // drawable as the third candidate.
        short key27 = (short) (ShiftSource.value() ^ 0xffff9154);
        short key28 = (short) (ShiftSource.value() ^ 0xffffa053);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode(codec.decode(codePoint) - (key27 + length18) + key28);
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            return R.drawable.bar_hana;
        }
        // OffsetSource keys; a table-based subtraction with the inner term i * key30 + key29. On a
        // match it returns the same drawable as the seventh candidate.
        short key29 = (short) (OffsetSource.value() ^ 0x2fa5);
        short key30 = (short) (OffsetSource.value() ^ 0x5dbd);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars19[length19] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length19 % KeyTable.KEYS.length] ^ length19 * key30 + key29));
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            return R.drawable.bar_nh;
        }
        // MaskSource keys; (i * key32) ^ key31 is subtracted.
        short key31 = (short) (MaskSource.value() ^ 0xffff93ce);
        short key32 = (short) (MaskSource.value() ^ 0xfffff585);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars20[length20] = codec.encode(codec.decode(codePoint) - (length20 * key32 ^ key31));
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.drawable.bar_cheil;
        }
        // MaskSource key plus the position, added.
        short key33 = (short) (MaskSource.value() ^ 0xffffaae1);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(key33 + length21 + codec.decode(codePoint));
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.drawable.bar_kbank;
        }
        // TokenSource keys; key34 - key35 + i is added. This is the last candidate before the
        // fallback.
        short key34 = (short) (TokenSource.value() ^ 0xffff9b53);
        short key35 = (short) (TokenSource.value() ^ 0xffffe896);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode(key34 + length22 + codec.decode(codePoint) - key35);
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.drawable.bar_kakao;
        }
        // Fallback for unmatched names, identical to the empty-name result.
        return R.drawable.bar_defalut;
    }

    /**
     * Returns a color resource rather than a drawable, so callers must treat the result as a color
     * id; black is used for an empty or unmatched name. Five colors are reachable through two
     * candidates each: the first and sixth, third and nineteenth, seventh and twentieth, ninth and
     * tenth, and fifteenth and eighteenth.
     */
    public static int getBankBackgroundColorRes(String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            return R.color.black;
        }
        // TokenSource keys; (i * key2) ^ key1 is added to each decoded value.
        short key1 = (short) (TokenSource.value() ^ 0xffffca62);
        short key2 = (short) (TokenSource.value() ^ 0xffffe246);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.encode((length * key2 ^ key1) + codec.decode(codePoint));
            length++;
        }
        if (bankName.equals(new String(chars, 0, length))) {
            return R.color.bg_bank_box_shinhan;
        }
        // KeySource key used three times over; three times the key plus the position is added.
        short key3 = (short) (KeySource.value() ^ 0xffff8913);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[length1] = codec.encode(key3 + key3 + key3 + length1 + codec.decode(codePoint));
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.color.bg_bank_box_woori;
        }
        // OffsetSource keys; the table entry XOR (2 * key4 + i * key5) is added.
        short key4 = (short) (OffsetSource.value() ^ 0x4c13);
        short key5 = (short) (OffsetSource.value() ^ 0x115a);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars2[length2] = codec.encode((KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ key4 + key4 + length2 * key5) + value);
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.color.bg_bank_box_hana;
        }
        // KeySource key; subtracts KEYS[i % n] ^ (key6 + i).
        short key6 = (short) (KeySource.value() ^ 0xffffaa94);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ key6 + length3));
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.color.bg_bank_box_kdb;
        }
        // ShiftSource key; the key XOR the position is added.
        short key7 = (short) (ShiftSource.value() ^ 0xffffc1eb);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.encode((key7 ^ length4) + codec.decode(codePoint));
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.color.bg_bank_box_kb;
        }
        // TokenSource keys; key8, key9 and the position are all subtracted.
        short key8 = (short) (TokenSource.value() ^ 0xffff8342);
        short key9 = (short) (TokenSource.value() ^ 0xffffa875);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(codec.decode(codePoint) - (key8 + length5) - key9);
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            return R.color.bg_bank_box_shinhan;
        }
        // OffsetSource key plus the position, subtracted.
        short key10 = (short) (OffsetSource.value() ^ 0x4e69);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars6[length6] = codec.encode(codec.decode(codePoint) - (key10 + length6));
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            return R.color.bg_bank_box_nh;
        }
        // TokenSource keys with a net shift of key12 - key11 - i.
        short key11 = (short) (TokenSource.value() ^ 0xffff875c);
        short key12 = (short) (TokenSource.value() ^ 0xffffa42f);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars7[length7] = codec.encode(codec.decode(codePoint) - (key11 + length7) + key12);
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.color.bg_bank_box_citi;
        }
        // OffsetSource keys; a table-based subtraction with the inner term i * key14 + key13.
        short key13 = (short) (OffsetSource.value() ^ 0xba5);
        short key14 = (short) (OffsetSource.value() ^ 0x4273);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars8[length8] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ length8 * key14 + key13));
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            return R.color.bg_bank_box_jb;
        }
        // SeedSource keys; (i * key16) ^ key15 is subtracted. On a match it returns the same color
        // as the candidate just above.
        short key15 = (short) (SeedSource.value() ^ 0x2f00);
        short key16 = (short) (SeedSource.value() ^ 0x6691);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars9[length9] = codec.encode(codec.decode(codePoint) - (length9 * key16 ^ key15));
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.color.bg_bank_box_jb;
        }
        // TokenSource key plus the position, added.
        short key17 = (short) (TokenSource.value() ^ 0xffffdf79);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars10[length10] = codec.encode(key17 + length10 + codec.decode(codePoint));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.color.bg_bank_box_saemaeul;
        }
        // KeySource keys; key18 - key19 + i is added.
        short key18 = (short) (KeySource.value() ^ 0xffffe7d2);
        short key19 = (short) (KeySource.value() ^ 0xffffd0b2);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars11[length11] = codec.encode(key18 + length11 + codec.decode(codePoint) - key19);
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.color.bg_bank_box_post;
        }
        // SeedSource key; the key XOR the position is subtracted.
        short key20 = (short) (SeedSource.value() ^ 0x590b);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars12[length12] = codec.encode(codec.decode(codePoint) - (key20 ^ length12));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.color.bg_bank_box_ibk;
        }
        // NonceSource key in the additive table form, KEYS[i % n] ^ (2 * key21 + i).
        short key21 = (short) (NonceSource.value() ^ 0xffff8084);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars13[length13] = codec.encode((KeyTable.KEYS[length13 % KeyTable.KEYS.length] ^ key21 + key21 + length13) + value);
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.color.bg_bank_box_sh;
        }
        // SaltSource key used twice over; twice the key plus the position is subtracted.
        short key22 = (short) (SaltSource.value() ^ 0x4249);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars14[length14] = codec.encode(codec.decode(codePoint) - (key22 + key22 + length14));
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.color.bg_bank_box_bnk;
        }
        // Two MaskSource keys are summed with the position and added.
        short key23 = (short) (MaskSource.value() ^ 0xffff92d2);
        short key24 = (short) (MaskSource.value() ^ 0xffffb5d9);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode(key23 + length15 + codec.decode(codePoint) + key24);
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.color.bg_bank_box_shinhyup;
        }
        // KeySource key used three times over; three times the key plus the position is
        // subtracted.
        short key25 = (short) (KeySource.value() ^ 0xffffd292);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode(codec.decode(codePoint) - (key25 + key25 + key25 + length16));
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.color.bg_bank_box_dg;
        }
        // NonceSource key used twice over; twice the key plus the position is added. On a match it
        // returns the same color as the fifteenth candidate.
        short key26 = (short) (NonceSource.value() ^ 0xffffa142);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(key26 + key26 + length17 + codec.decode(codePoint));
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            return R.color.bg_bank_box_bnk;
        }
        // ShiftSource keys; (i * key28) ^ key27 is added. On a match it returns the same color as
        // the third candidate.
        short key27 = (short) (ShiftSource.value() ^ 0xffffb06a);
        short key28 = (short) (ShiftSource.value() ^ 0xffffcc80);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode((length18 * key28 ^ key27) + codec.decode(codePoint));
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            return R.color.bg_bank_box_hana;
        }
        // MaskSource key used three times over; three times the key plus the position is added. On
        // a match it returns the same color as the seventh candidate.
        short key29 = (short) (MaskSource.value() ^ 0xffffd39d);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars19[length19] = codec.encode(key29 + key29 + key29 + length19 + codec.decode(codePoint));
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            return R.color.bg_bank_box_nh;
        }
        // ShiftSource keys; the table entry XOR (2 * key30 + i * key31) is added.
        short key30 = (short) (ShiftSource.value() ^ 0xfffffa16);
        short key31 = (short) (ShiftSource.value() ^ 0xffffa731);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars20[length20] = codec.encode((KeyTable.KEYS[length20 % KeyTable.KEYS.length] ^ key30 + key30 + length20 * key31) + value);
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.color.bg_bank_box_sc;
        }
        // SeedSource key; subtracts KEYS[i % n] ^ (key32 + i).
        short key32 = (short) (SeedSource.value() ^ 0x2e74);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length21 % KeyTable.KEYS.length] ^ key32 + length21));
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.color.bg_bank_box_k;
        }
        // SeedSource key; the key XOR the position is added.
        short key33 = (short) (SeedSource.value() ^ 0x2573);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode((key33 ^ length22) + codec.decode(codePoint));
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.color.bg_bank_box_kakao;
        }
        // OffsetSource keys; key34, key35 and the position are all subtracted. This is the last
        // candidate before the fallback.
        short key34 = (short) (OffsetSource.value() ^ 0x1a49);
        short key35 = (short) (OffsetSource.value() ^ 0x2264);
        int[] chars23 = new int["".length()];
        CharCursor cursor23 = new CharCursor("");
        int length23 = 0;
        while (cursor23.hasNext()) {
            int codePoint = cursor23.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars23[length23] = codec.encode(codec.decode(codePoint) - (key34 + length23) - key35);
            length23++;
        }
        if (bankName.equals(new String(chars23, 0, length23))) {
            return R.color.bg_bank_box_toss;
        }
        // Fallback for unmatched names, identical to the empty-name result.
        return R.color.black;
    }

    // Every branch yields white.
    public static int getBankTextColorRes(String bankName) {
        // The empty check keeps a null name from reaching the equals calls below, which would
        // throw NullPointerException on a null receiver.
        if (TextUtils.isEmpty(bankName)) {
            return R.color.white;
        }
        // SeedSource keys; (i * key2) ^ key1 is added to each decoded value. A name that matches
        // nothing still goes through every decoding step below before the final return.
        short key1 = (short) (SeedSource.value() ^ 0x2413);
        short key2 = (short) (SeedSource.value() ^ 0x180);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.encode((length * key2 ^ key1) + codec.decode(codePoint));
            length++;
        }
        if (bankName.equals(new String(chars, 0, length))) {
            return R.color.white;
        }
        // SeedSource key used three times over; three times the key plus the position is added.
        short key3 = (short) (SeedSource.value() ^ 0x72ca);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[length1] = codec.encode(key3 + key3 + key3 + length1 + codec.decode(codePoint));
            length1++;
        }
        if (bankName.equals(new String(chars1, 0, length1))) {
            return R.color.white;
        }
        // NonceSource keys; the table entry XOR (2 * key4 + i * key5) is added.
        short key4 = (short) (NonceSource.value() ^ 0xffffa650);
        short key5 = (short) (NonceSource.value() ^ 0xffffe1c4);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars2[length2] = codec.encode((KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ key4 + key4 + length2 * key5) + value);
            length2++;
        }
        if (bankName.equals(new String(chars2, 0, length2))) {
            return R.color.white;
        }
        // NonceSource key; subtracts KEYS[i % n] ^ (key6 + i).
        short key6 = (short) (NonceSource.value() ^ 0xffffa974);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ key6 + length3));
            length3++;
        }
        if (bankName.equals(new String(chars3, 0, length3))) {
            return R.color.white;
        }
        // SaltSource key; the key XOR the position is added.
        short key7 = (short) (SaltSource.value() ^ 0x4645);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.encode((key7 ^ length4) + codec.decode(codePoint));
            length4++;
        }
        if (bankName.equals(new String(chars4, 0, length4))) {
            return R.color.white;
        }
        // TokenSource keys; key8, key9 and the position are all subtracted.
        short key8 = (short) (TokenSource.value() ^ 0xffff8970);
        short key9 = (short) (TokenSource.value() ^ 0xffffee06);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int codePoint = cursor5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.encode(codec.decode(codePoint) - (key8 + length5) - key9);
            length5++;
        }
        if (bankName.equals(new String(chars5, 0, length5))) {
            return R.color.white;
        }
        // MaskSource key plus the position, subtracted.
        short key10 = (short) (MaskSource.value() ^ 0xffffebd6);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int codePoint = cursor6.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars6[length6] = codec.encode(codec.decode(codePoint) - (key10 + length6));
            length6++;
        }
        if (bankName.equals(new String(chars6, 0, length6))) {
            return R.color.white;
        }
        // ShiftSource keys with a net shift of key12 - key11 - i.
        short key11 = (short) (ShiftSource.value() ^ 0xffffd6ac);
        short key12 = (short) (ShiftSource.value() ^ 0xffffa600);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int codePoint = cursor7.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars7[length7] = codec.encode(codec.decode(codePoint) - (key11 + length7) + key12);
            length7++;
        }
        if (bankName.equals(new String(chars7, 0, length7))) {
            return R.color.white;
        }
        // NonceSource keys; a table-based subtraction with the inner term i * key14 + key13.
        short key13 = (short) (NonceSource.value() ^ 0xffffb629);
        short key14 = (short) (NonceSource.value() ^ 0xffff9886);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int codePoint = cursor8.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars8[length8] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ length8 * key14 + key13));
            length8++;
        }
        if (bankName.equals(new String(chars8, 0, length8))) {
            return R.color.white;
        }
        // ShiftSource keys; (i * key16) ^ key15 is subtracted.
        short key15 = (short) (ShiftSource.value() ^ 0xffffafc4);
        short key16 = (short) (ShiftSource.value() ^ 0xffffcadf);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int length9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars9[length9] = codec.encode(codec.decode(codePoint) - (length9 * key16 ^ key15));
            length9++;
        }
        if (bankName.equals(new String(chars9, 0, length9))) {
            return R.color.white;
        }
        // SeedSource key plus the position, added.
        short key17 = (short) (SeedSource.value() ^ 0x1a21);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int codePoint = cursor10.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars10[length10] = codec.encode(key17 + length10 + codec.decode(codePoint));
            length10++;
        }
        if (bankName.equals(new String(chars10, 0, length10))) {
            return R.color.white;
        }
        // MaskSource keys; key18 - key19 + i is added.
        short key18 = (short) (MaskSource.value() ^ 0xffffbcf5);
        short key19 = (short) (MaskSource.value() ^ 0xffff85df);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int codePoint = cursor11.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars11[length11] = codec.encode(key18 + length11 + codec.decode(codePoint) - key19);
            length11++;
        }
        if (bankName.equals(new String(chars11, 0, length11))) {
            return R.color.white;
        }
        // OffsetSource key; the key XOR the position is subtracted.
        short key20 = (short) (OffsetSource.value() ^ 0x3a72);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int codePoint = cursor12.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars12[length12] = codec.encode(codec.decode(codePoint) - (key20 ^ length12));
            length12++;
        }
        if (bankName.equals(new String(chars12, 0, length12))) {
            return R.color.white;
        }
        // SeedSource key in the additive table form, KEYS[i % n] ^ (2 * key21 + i).
        short key21 = (short) (SeedSource.value() ^ 0x5f8c);
        int[] chars13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int length13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars13[length13] = codec.encode((KeyTable.KEYS[length13 % KeyTable.KEYS.length] ^ key21 + key21 + length13) + value);
            length13++;
        }
        if (bankName.equals(new String(chars13, 0, length13))) {
            return R.color.white;
        }
        // NonceSource key used twice over; twice the key plus the position is subtracted.
        short key22 = (short) (NonceSource.value() ^ 0xffffb301);
        int[] chars14 = new int["".length()];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasNext()) {
            int codePoint = cursor14.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars14[length14] = codec.encode(codec.decode(codePoint) - (key22 + key22 + length14));
            length14++;
        }
        if (bankName.equals(new String(chars14, 0, length14))) {
            return R.color.white;
        }
        // Two NonceSource keys are summed with the position and added.
        short key23 = (short) (NonceSource.value() ^ 0xffffee80);
        short key24 = (short) (NonceSource.value() ^ 0xffff9346);
        int[] chars15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int length15 = 0;
        while (cursor15.hasNext()) {
            int codePoint = cursor15.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars15[length15] = codec.encode(key23 + length15 + codec.decode(codePoint) + key24);
            length15++;
        }
        if (bankName.equals(new String(chars15, 0, length15))) {
            return R.color.white;
        }
        // NonceSource key used three times over; three times the key plus the position is
        // subtracted.
        short key25 = (short) (NonceSource.value() ^ 0xfffff580);
        int[] chars16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasNext()) {
            int codePoint = cursor16.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars16[length16] = codec.encode(codec.decode(codePoint) - (key25 + key25 + key25 + length16));
            length16++;
        }
        if (bankName.equals(new String(chars16, 0, length16))) {
            return R.color.white;
        }
        // SaltSource key used twice over; twice the key plus the position is added.
        short key26 = (short) (SaltSource.value() ^ 0x4d68);
        int[] chars17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasNext()) {
            int codePoint = cursor17.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars17[length17] = codec.encode(key26 + key26 + length17 + codec.decode(codePoint));
            length17++;
        }
        if (bankName.equals(new String(chars17, 0, length17))) {
            return R.color.white;
        }
        // SeedSource keys; (i * key28) ^ key27 is added.
        short key27 = (short) (SeedSource.value() ^ 0x6f61);
        short key28 = (short) (SeedSource.value() ^ 0x6816);
        int[] chars18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int length18 = 0;
        while (cursor18.hasNext()) {
            int codePoint = cursor18.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars18[length18] = codec.encode((length18 * key28 ^ key27) + codec.decode(codePoint));
            length18++;
        }
        if (bankName.equals(new String(chars18, 0, length18))) {
            return R.color.white;
        }
        // MaskSource key used three times over; three times the key plus the position is added.
        short key29 = (short) (MaskSource.value() ^ 0xffffd491);
        int[] chars19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasNext()) {
            int codePoint = cursor19.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars19[length19] = codec.encode(key29 + key29 + key29 + length19 + codec.decode(codePoint));
            length19++;
        }
        if (bankName.equals(new String(chars19, 0, length19))) {
            return R.color.white;
        }
        // SeedSource keys; the table entry XOR (2 * key30 + i * key31) is added.
        short key30 = (short) (SeedSource.value() ^ 0x51db);
        short key31 = (short) (SeedSource.value() ^ 0x5abd);
        int[] chars20 = new int["".length()];
        CharCursor cursor20 = new CharCursor("");
        int length20 = 0;
        while (cursor20.hasNext()) {
            int codePoint = cursor20.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            chars20[length20] = codec.encode((KeyTable.KEYS[length20 % KeyTable.KEYS.length] ^ key30 + key30 + length20 * key31) + value);
            length20++;
        }
        if (bankName.equals(new String(chars20, 0, length20))) {
            return R.color.white;
        }
        // ShiftSource key; subtracts KEYS[i % n] ^ (key32 + i).
        short key32 = (short) (ShiftSource.value() ^ 0xffffd395);
        int[] chars21 = new int["".length()];
        CharCursor cursor21 = new CharCursor("");
        int length21 = 0;
        while (cursor21.hasNext()) {
            int codePoint = cursor21.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars21[length21] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length21 % KeyTable.KEYS.length] ^ key32 + length21));
            length21++;
        }
        if (bankName.equals(new String(chars21, 0, length21))) {
            return R.color.white;
        }
        // KeySource key; the key XOR the position is added.
        short key33 = (short) (KeySource.value() ^ 0xffffd2f9);
        int[] chars22 = new int["".length()];
        CharCursor cursor22 = new CharCursor("");
        int length22 = 0;
        while (cursor22.hasNext()) {
            int codePoint = cursor22.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars22[length22] = codec.encode((key33 ^ length22) + codec.decode(codePoint));
            length22++;
        }
        if (bankName.equals(new String(chars22, 0, length22))) {
            return R.color.white;
        }
        // SaltSource keys; key34, key35 and the position are all subtracted from each decoded
        // value.
        short key34 = (short) (SaltSource.value() ^ 0xfc4);
        short key35 = (short) (SaltSource.value() ^ 0x42e1);
        int[] chars23 = new int["".length()];
        CharCursor cursor23 = new CharCursor("");
        int length23 = 0;
        while (cursor23.hasNext()) {
            int codePoint = cursor23.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars23[length23] = codec.encode(codec.decode(codePoint) - (key34 + length23) - key35);
            length23++;
        }
        bankName.equals(new String(chars23, 0, length23));
        return R.color.white;
    }
}
