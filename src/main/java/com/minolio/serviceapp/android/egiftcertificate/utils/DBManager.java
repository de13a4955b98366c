/*
 * Manages a local SQLite database through SQLiteOpenHelper: it creates and upgrades the schema,
 * writes records whose first value is AES-encrypted with the device key, builds one statement from
 * a list of CardModel card sequences, deletes by an encrypted key, and reads a row count, a single
 * column value or a debug dump of one column. Every SQL statement, column name and log label is
 * rebuilt at runtime by the same character loop, whose keys come from a seed-source call XORed
 * with a fixed constant. Each write method opens the writable database, runs its execSQL inside a
 * try that logs any Exception, and then closes the database. The read methods do the same with the
 * readable database and a Cursor.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * Holds no state of its own beyond two constants, so every method gets a fresh database handle
 * from the helper and closes it before returning.
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "";
    /**
     * Schema version passed to the helper. When a stored database has a lower version,
     * SQLiteOpenHelper calls onUpgrade with that old version, and the switch there handles old
     * versions 1 to 3.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Passes the runtime-decoded name, no cursor factory and version 4. The helper only opens the
     * file on the first getReadableDatabase or getWritableDatabase call, not here.
     */
    public DBManager(Context context) {
        super(context, decodeDatabaseName(), null, DATABASE_VERSION);
    }

    // The database name is kept encoded and decoded at runtime.
    private static String decodeDatabaseName() {
        // Both keys are truncated to 16 bits by the short cast, but the arithmetic in the loop
        // below is done in int after promotion.
        short k1 = (short) (SeededRandom2.getRandomSeed() ^ 0x730a);
        short k2 = (short) (SeededRandom2.getRandomSeed() ^ 0x4921);
        // The output array is sized to the source length because the loop emits exactly one int
        // per source character.
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The offset depends on the position, so equal characters decode differently. For
            // example, with k1 = 10 and k2 = 4, the character at index 2 has 10 + 2 - 4 = 8 added
            // to its encoded value before decode.
            c[i] = codec.decode(k1 + i + codec.encode(ch) - k2);
            i++;
        }
        // The String(int[], offset, count) constructor reads the ints as Unicode code points. Only
        // the i filled entries are used.
        return new String(c, 0, i);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs once, when the helper finds no database file. It decodes a single statement with
        // its own key pair and executes it.
        short k1 = (short) (SeededRandom2.getRandomSeed() ^ 0x77d2);
        short k2 = (short) (SeededRandom2.getRandomSeed() ^ 0x5b29);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Because * binds tighter than ^, the offset is (i * k2) ^ k1. For example, with k1 =
            // 5, k2 = 3 and i = 2, that is 6 ^ 5 = 3, which is subtracted from the encoded value.
            c[i] = codec.decode(codec.encode(ch) - (i * k2 ^ k1));
            i++;
        }
        // Any SQLException from this statement is not caught here, so it propagates out of the
        // helper's open call.
        sqLiteDatabase.execSQL(new String(c, 0, i));
    }

    /**
     * Upgrades from the stored version i. A debug line is logged first, then one statement is
     * decoded before the switch, because old versions 1, 2 and 3 all finish by running it. The new
     * version i2 is not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // The int XOR constant is cut to its low 16 bits by the short cast, so only those bits
        // affect k1.
        short k1 = (short) (MersenneRandom.nextInt() ^ 0xffff9284);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i3 = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            c[i3] = codec.decode(k1 + i3 + codec.encode(ch));
            i3++;
        }
        // Logged on every upgrade, whatever the old version is.
        Logger.logDebug(new String(c, 0, i3));
        // Shared statement run at the end of cases 1, 2 and 3, so it is decoded once here rather
        // than inside each case.
        short k3 = (short) (RandomSource.nextInt2() ^ 0xc38);
        short k4 = (short) (RandomSource.nextInt2() ^ 0x2149);
        int[] c4 = new int["".length()];
        CharCursor chars4 = new CharCursor("");
        int i4 = 0;
        while (chars4.hasNext()) {
            int ch = chars4.next();
            CharCodec codec = CharCodec.forChar(ch);
            c4[i4] = codec.decode(k3 + i4 + codec.encode(ch) - k4);
            i4++;
        }
        String str = new String(c4, 0, i4);
        // Each case returns instead of falling through, so an upgrade from version 1 runs its four
        // statements and then the shared one exactly once.
        switch (i) {
            case 1:
                // Four version-1-only statements follow, each decoded with its own key and run in
                // order before the shared statement. A failure in any of them propagates, because
                // this case has no try.
                short k5 = (short) (SeedState.getKey() ^ 0xffff95af);
                int[] c8 = new int["".length()];
                CharCursor chars8 = new CharCursor("");
                int i8 = 0;
                while (chars8.hasNext()) {
                    int ch = chars8.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // The offset is k5 ^ i8, so it changes with each index. With k5 = 6, index 3
                    // gives 6 ^ 3 = 5.
                    c8[i8] = codec.decode(codec.encode(ch) - (k5 ^ i8));
                    i8++;
                }
                db.execSQL(new String(c8, 0, i8));
                short k6 = (short) (SeededRandom2.getRandomSeed() ^ 0x404e);
                int[] c10 = new int["".length()];
                CharCursor chars10 = new CharCursor("");
                int i10 = 0;
                while (chars10.hasNext()) {
                    int ch = chars10.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int encoded = codec.encode(ch);
                    // Addition binds tighter than ^, so the offset is table[i10 % length] ^ (2 *
                    // k6 + i10). The modulo wraps the index so that text longer than
                    // KeyTable.table reuses its entries.
                    c10[i10] = codec.decode((KeyTable.table[i10 % KeyTable.table.length] ^ k6 + k6 + i10) + encoded);
                    i10++;
                }
                db.execSQL(new String(c10, 0, i10));
                short k7 = (short) (RandomSource.nextInt2() ^ 0x7bbf);
                int[] c12 = new int["".length()];
                CharCursor chars12 = new CharCursor("");
                int i12 = 0;
                while (chars12.hasNext()) {
                    int ch = chars12.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracts 2 * k7 + i12. With k7 = 4, index 1 gives an offset of 9.
                    c12[i12] = codec.decode(codec.encode(ch) - (k7 + k7 + i12));
                    i12++;
                }
                db.execSQL(new String(c12, 0, i12));
                short k8 = (short) (SeededRandom2.getRandomSeed() ^ 0x829);
                short k9 = (short) (SeededRandom2.getRandomSeed() ^ 0x47a2);
                int[] c14 = new int["".length()];
                CharCursor chars14 = new CharCursor("");
                int i14 = 0;
                while (chars14.hasNext()) {
                    int ch = chars14.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c14[i14] = codec.decode(k8 + i14 + codec.encode(ch) + k9);
                    i14++;
                }
                db.execSQL(new String(c14, 0, i14));
                // Must stay last in this case, after the version-1 statements it depends on.
                db.execSQL(str);
                return;
            // Version 2 needs only the shared statement.
            case 2:
                db.execSQL(str);
                return;
            // Only here is an SQLiteException from the shared statement caught and logged, so an
            // upgrade from version 3 completes even if it fails. In cases 1 and 2 the same failure
            // propagates.
            case 3:
                try {
                    db.execSQL(str);
                    return;
                } catch (SQLiteException e) {
                    Logger.logThrowable(e);
                    return;
                }
            // Any other old version, including 4 or higher, leaves the database unchanged.
            default:
                return;
        }
    }

    /**
     * Executes one statement. The first argument is encrypted with the device key, the next five
     * strings are inserted as given, and the long j comes last. Returns true only when execSQL
     * returns without an Exception, and false when encryption or the statement fails.
     */
    public boolean insertFullRecord(String str, String str2, String str3, String str4, String str5, String str6, long j) {
        boolean z = false;
        short k1 = (short) (RandomSource.nextInt2() ^ 0x4557);
        short k2 = (short) (RandomSource.nextInt2() ^ 0x7d0c);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            c[i] = codec.decode(codec.encode(ch) - (k1 + i) - k2);
            i++;
        }
        // Separator placed between consecutive values in the statement.
        String str7 = new String(c, 0, i);
        short k3 = (short) (SeedSource.nextSeed() ^ 0xfffff764);
        int[] c4 = new int["".length()];
        CharCursor chars4 = new CharCursor("");
        int i2 = 0;
        while (chars4.hasNext()) {
            int ch = chars4.next();
            CharCodec codec = CharCodec.forChar(ch);
            c4[i2] = codec.decode(codec.encode(ch) - (k3 + i2));
            i2++;
        }
        String str8 = new String(c4, 0, i2);
        short k4 = (short) (SeedSource.nextSeed() ^ 0xffffb042);
        short k5 = (short) (SeedSource.nextSeed() ^ 0xffffbbc8);
        int[] c6 = new int["".length()];
        CharCursor chars6 = new CharCursor("");
        int i3 = 0;
        while (chars6.hasNext()) {
            int ch = chars6.next();
            CharCodec codec = CharCodec.forChar(ch);
            c6[i3] = codec.decode(codec.encode(ch) - (k4 + i3) + k5);
            i3++;
        }
        String str9 = new String(c6, 0, i3);
        // Logs a decoded label followed by j before any database work, so the line appears even
        // when the insert fails.
        Logger.logDebug(str9 + j);
        // Opened before the try, so a failure to open propagates to the caller instead of
        // returning false.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            // Value order is: prefix, encrypted str, then str2 to str6 and j, with str7 between
            // each pair. The decoded tail is appended after the loop below.
            StringBuilder append = new StringBuilder(str8).append(ApiAesUtil.encryptAes(ApiAesUtil.getDeviceKeyBytes(), str)).append(str7).append(str2).append(str7).append(str3).append(str7).append(str4).append(str7).append(str5).append(str7).append(str6).append(str7).append(j);
            short k6 = (short) (SeededRandom2.getRandomSeed() ^ 0x446b);
            short k7 = (short) (SeededRandom2.getRandomSeed() ^ 0x55eb);
            int[] c8 = new int["".length()];
            CharCursor chars8 = new CharCursor("");
            int i4 = 0;
            while (chars8.hasNext()) {
                int ch = chars8.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Offset is table[i4 % length] ^ (i4 * k7 + k6), by operator precedence.
                c8[i4] = codec.decode(codec.encode(ch) - (KeyTable.table[i4 % KeyTable.table.length] ^ i4 * k7 + k6));
                i4++;
            }
            // Only reached if encryptAes did not throw, so the record is written with its first
            // value encrypted or not written at all.
            writableDatabase.execSQL(append.append(new String(c8, 0, i4)).toString());
            // Set only after execSQL succeeds, so the catch path leaves z false.
            z = true;
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        // Outside the try, so the database is closed after any Exception is logged.
        writableDatabase.close();
        return z;
    }

    /**
     * Builds one fragment per card around its encrypted card sequence, then runs one statement.
     * That statement takes a different decoded form when the list is empty, and includes a
     * timestamp one minute in the past.
     */
    public void replaceCards(ArrayList<CardModel> arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        // A card whose encryption fails is logged and left out, while the remaining cards still
        // contribute fragments.
        for (CardModel cardModel : arrayList) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                short k1 = (short) (SeededRandom.getRandomInt() ^ 0xffff8138);
                int[] c = new int["".length()];
                CharCursor chars = new CharCursor("");
                int i = 0;
                while (chars.hasNext()) {
                    int ch = chars.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c[i] = codec.decode(codec.encode(ch) - (k1 ^ i));
                    i++;
                }
                // Fragment prefix plus the card sequence encrypted with the same device key the
                // other writers use.
                StringBuilder append = stringBuilder.append(new String(c, 0, i)).append(ApiAesUtil.encryptAes(ApiAesUtil.getDeviceKeyBytes(), cardModel.getCardSeq()));
                short k2 = (short) (Random2.nextInt() ^ 0xe44);
                int[] c2 = new int["".length()];
                CharCursor chars2 = new CharCursor("");
                int i2 = 0;
                while (chars2.hasNext()) {
                    int ch = chars2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int encoded = codec.encode(ch);
                    c2[i2] = codec.decode((KeyTable.table[i2 % KeyTable.table.length] ^ k2 + k2 + i2) + encoded);
                    i2++;
                }
                // Each fragment ends with the decoded suffix, and the later substring removes the
                // final character of the last one.
                stringBuffer.append(append.append(new String(c2, 0, i2)).toString());
            } catch (Exception e) {
                Logger.logThrowable(e);
            }
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            // One minute before now. For example, 1,000,000 ms becomes 940,000 ms. This value is
            // put into the statement in both branches.
            long currentTimeMillis = System.currentTimeMillis() - 60000L;
            String str;
            // Taken when the list has no cards. The statement is then just two decoded pieces
            // around the timestamp.
            if (arrayList == null || arrayList.size() == 0) {
                StringBuilder stringBuilder = new StringBuilder();
                short k3 = (short) (MersenneRandom.nextInt() ^ 0xfffff762);
                int[] c6 = new int["".length()];
                CharCursor chars6 = new CharCursor("");
                int i3 = 0;
                while (chars6.hasNext()) {
                    int ch = chars6.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c6[i3] = codec.decode(k3 + k3 + i3 + codec.encode(ch));
                    i3++;
                }
                StringBuilder append = stringBuilder.append(new String(c6, 0, i3)).append(currentTimeMillis);
                short k4 = (short) (RandomSource.nextInt2() ^ 0x19b6);
                short k5 = (short) (RandomSource.nextInt2() ^ 0x7c80);
                int[] c7 = new int["".length()];
                CharCursor chars7 = new CharCursor("");
                int i4 = 0;
                while (chars7.hasNext()) {
                    int ch = chars7.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c7[i4] = codec.decode((i4 * k5 ^ k4) + codec.encode(ch));
                    i4++;
                }
                str = append.append(new String(c7, 0, i4)).toString();
            } else {
                StringBuilder append2 = new StringBuilder();
                short k4 = (short) (MersenneRandom.nextInt() ^ 0xffffd4b3);
                int[] c3 = new int["".length()];
                CharCursor chars3 = new CharCursor("");
                int i4 = 0;
                while (chars3.hasNext()) {
                    int ch = chars3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c3[i4] = codec.decode(codec.encode(ch) - (k4 + k4 + i4));
                    i4++;
                }
                // Drops the last character of the joined fragments. If every card failed, the
                // buffer is empty, substring(0, -1) throws, and the catch below logs it, so no
                // statement runs.
                StringBuilder append3 = append2.append(new String(c3, 0, i4)).append(stringBuffer.substring(0, stringBuffer.length() - 1));
                short k5 = (short) (SeedState.getKey() ^ 0xffff93fd);
                short k6 = (short) (SeedState.getKey() ^ 0xffffe59d);
                int[] c4 = new int["".length()];
                CharCursor chars4 = new CharCursor("");
                int i5 = 0;
                while (chars4.hasNext()) {
                    int ch = chars4.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c4[i5] = codec.decode(k5 + i5 + codec.encode(ch) + k6);
                    i5++;
                }
                // Card fragments come first and the timestamp after them, each framed by decoded
                // text.
                StringBuilder append4 = append3.append(new String(c4, 0, i5)).append(currentTimeMillis);
                short k7 = (short) (RandomSource.nextInt2() ^ 0xbff);
                int[] c5 = new int["".length()];
                CharCursor chars5 = new CharCursor("");
                int i6 = 0;
                while (chars5.hasNext()) {
                    int ch = chars5.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    c5[i6] = codec.decode(codec.encode(ch) - (k7 + k7 + k7 + i6));
                    i6++;
                }
                str = append4.append(new String(c5, 0, i6)).toString();
            }
            StringBuilder append5 = new StringBuilder();
            short k9 = (short) (SeededRandom2.getRandomSeed() ^ 0x1779);
            int[] c9 = new int["".length()];
            CharCursor chars9 = new CharCursor("");
            int i7 = 0;
            while (chars9.hasNext()) {
                int ch = chars9.next();
                CharCodec codec = CharCodec.forChar(ch);
                c9[i7] = codec.decode(k9 + k9 + k9 + i7 + codec.encode(ch));
                i7++;
            }
            // A decoded prefix is placed before either branch's text, and the result is executed
            // as one statement.
            writableDatabase.execSQL(append5.append(new String(c9, 0, i7)).append(str).toString());
        } catch (Exception e2) {
            Logger.logThrowable(e2);
        }
        // Closed after success or after a logged Exception.
        writableDatabase.close();
    }

    /**
     * Runs one decoded statement built around str encrypted with the device key, so it matches
     * values that the insert methods store encrypted.
     */
    public void deleteByKey(String str) {
        short k1 = (short) (Random2.nextInt() ^ 0x6e03);
        short k2 = (short) (Random2.nextInt() ^ 0x6822);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int encoded = codec.encode(ch);
            c[i] = codec.decode((KeyTable.table[i % KeyTable.table.length] ^ k1 + k1 + i * k2) + encoded);
            i++;
        }
        String str2 = new String(c, 0, i);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            // If encryptAes throws, no statement is executed and the error is only logged.
            StringBuilder append = new StringBuilder(str2).append(ApiAesUtil.encryptAes(ApiAesUtil.getDeviceKeyBytes(), str));
            short k3 = (short) (SeedRegistry.getSeed() ^ 0xffffa5cd);
            int[] c3 = new int["".length()];
            CharCursor chars3 = new CharCursor("");
            int i2 = 0;
            while (chars3.hasNext()) {
                int ch = chars3.next();
                CharCodec codec = CharCodec.forChar(ch);
                c3[i2] = codec.decode(codec.encode(ch) - (KeyTable.table[i2 % KeyTable.table.length] ^ k3 + i2));
                i2++;
            }
            // Nothing is returned, so callers cannot tell whether any row was affected or the
            // statement failed.
            writableDatabase.execSQL(append.append(new String(c3, 0, i2)).toString());
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        writableDatabase.close();
    }

    /**
     * Runs one statement that combines str encrypted with the device key and str2 as given, each
     * framed by decoded text.
     */
    public void insertEncryptedValue(String str, String str2) {
        short k1 = (short) (Random2.nextInt() ^ 0x1d4d);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            c[i] = codec.decode((k1 ^ i) + codec.encode(ch));
            i++;
        }
        String str3 = new String(c, 0, i);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            // Only the first argument is encrypted. The second is added to the SQL text unchanged.
            StringBuilder append = new StringBuilder(str3).append(ApiAesUtil.encryptAes(ApiAesUtil.getDeviceKeyBytes(), str));
            short k2 = (short) (RandomSource.nextInt2() ^ 0x4e7b);
            short k3 = (short) (RandomSource.nextInt2() ^ 0x4679);
            int[] c3 = new int["".length()];
            CharCursor chars3 = new CharCursor("");
            int i2 = 0;
            while (chars3.hasNext()) {
                int ch = chars3.next();
                CharCodec codec = CharCodec.forChar(ch);
                c3[i2] = codec.decode(codec.encode(ch) - (k2 + i2) - k3);
                i2++;
            }
            // str2 goes directly into the statement after the middle piece.
            StringBuilder append2 = append.append(new String(c3, 0, i2)).append(str2);
            short k4 = (short) (SeedSource.nextSeed() ^ 0xffff918e);
            int[] c4 = new int["".length()];
            CharCursor chars4 = new CharCursor("");
            int i3 = 0;
            while (chars4.hasNext()) {
                int ch = chars4.next();
                CharCodec codec = CharCodec.forChar(ch);
                c4[i3] = codec.decode(codec.encode(ch) - (k4 + i3));
                i3++;
            }
            writableDatabase.execSQL(append2.append(new String(c4, 0, i3)).toString());
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        writableDatabase.close();
    }

    /**
     * Runs a decoded query and returns how many rows its cursor holds, as a decimal string such as
     * "3".
     */
    public String countRows() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = null;
        short k1 = (short) (SeedRegistry.getSeed() ^ 0xffffcf30);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            c[i] = codec.decode((k1 ^ i) + codec.encode(ch));
            i++;
        }
        String query = new String(c, 0, i);
        try {
            cursor = readableDatabase.rawQuery(query, null);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        // getCount walks the whole result to count it, and this count is the method's only output.
        String valueOf = String.valueOf(cursor.getCount());
        cursor.close();
        readableDatabase.close();
        return valueOf;
    }

    /**
     * Writes one debug line per row of a decoded query: a decoded label followed by the value of
     * one decoded column.
     */
    public void logAllRows() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = null;
        short k1 = (short) (SeededRandom2.getRandomSeed() ^ 0x7144);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            c[i] = codec.decode(k1 + k1 + k1 + i + codec.encode(ch));
            i++;
        }
        String query = new String(c, 0, i);
        try {
            cursor = readableDatabase.rawQuery(query, null);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        // The column name and the label are decoded again on every row, with fresh key calls each
        // time.
        while (cursor.moveToNext()) {
            short k2 = (short) (MersenneRandom.nextInt() ^ 0xffffd986);
            short k3 = (short) (MersenneRandom.nextInt() ^ 0xfffff97c);
            int[] c2 = new int["".length()];
            CharCursor chars2 = new CharCursor("");
            int i2 = 0;
            while (chars2.hasNext()) {
                int ch = chars2.next();
                CharCodec codec = CharCodec.forChar(ch);
                int encoded = codec.encode(ch);
                c2[i2] = codec.decode((KeyTable.table[i2 % KeyTable.table.length] ^ k2 + k2 + i2 * k3) + encoded);
                i2++;
            }
            // Looks up the column index by its decoded name, then reads that row's value as a
            // String.
            String string = cursor.getString(cursor.getColumnIndex(new String(c2, 0, i2)));
            short k4 = (short) (SeedState.getKey() ^ 0xfffffe49);
            int[] c3 = new int["".length()];
            CharCursor chars3 = new CharCursor("");
            int i3 = 0;
            while (chars3.hasNext()) {
                int ch = chars3.next();
                CharCodec codec = CharCodec.forChar(ch);
                c3[i3] = codec.decode(codec.encode(ch) - (KeyTable.table[i3 % KeyTable.table.length] ^ k4 + i3));
                i3++;
            }
            // Label and value are joined with no separator beyond whatever the label contains.
            Logger.logDebug(new String(c3, 0, i3) + string);
        }
        cursor.close();
        readableDatabase.close();
    }

    /**
     * Selects by the column or condition text str matched to the value str2, and returns column
     * str3 of the first row, or an empty string when no row matches. z chooses whether str2 is
     * encrypted first.
     */
    public String queryColumnValue(String str, String str2, String str3, boolean z) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        short k1 = (short) (SeededRandom.getRandomInt() ^ 0xfffffedf);
        int[] c = new int["".length()];
        CharCursor chars = new CharCursor("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            c[i] = codec.decode(codec.encode(ch) - (k1 + k1 + k1 + i));
            i++;
        }
        String str4 = new String(c, 0, i);
        short k2 = (short) (RandomSource.nextInt2() ^ 0x106b);
        int[] c2 = new int["".length()];
        CharCursor chars2 = new CharCursor("");
        int i2 = 0;
        while (chars2.hasNext()) {
            int ch = chars2.next();
            CharCodec codec = CharCodec.forChar(ch);
            c2[i2] = codec.decode(k2 + k2 + i2 + codec.encode(ch));
            i2++;
        }
        String str5 = new String(c2, 0, i2);
        short k3 = (short) (SeedSource.nextSeed() ^ 0xffffba1b);
        short k4 = (short) (SeedSource.nextSeed() ^ 0xffffefb4);
        int[] c3 = new int["".length()];
        CharCursor chars3 = new CharCursor("");
        int i3 = 0;
        while (chars3.hasNext()) {
            int ch = chars3.next();
            CharCodec codec = CharCodec.forChar(ch);
            c3[i3] = codec.decode((i3 * k4 ^ k3) + codec.encode(ch));
            i3++;
        }
        String str6 = new String(c3, 0, i3);
        Cursor cursor = null;
        try {
            // With z true, str2 is encrypted with the device key the writers use, so it can match
            // values that were stored encrypted.
            if (z) {
                cursor = readableDatabase.rawQuery(new StringBuilder(str6).append(str).append(str5).append(ApiAesUtil.encryptAes(ApiAesUtil.getDeviceKeyBytes(), str2)).append(str4).toString(), null);
            } else {
                // With z false, str2 is put into the query unchanged, for columns that hold plain
                // values.
                cursor = readableDatabase.rawQuery(new StringBuilder(str6).append(str).append(str5).append(str2).append(str4).toString(), null);
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        // Only the first row is read. Any further matches are ignored.
        String string = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(str3)) : "";
        cursor.close();
        readableDatabase.close();
        return string;
    }
}
