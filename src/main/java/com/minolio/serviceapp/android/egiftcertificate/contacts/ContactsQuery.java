/*
 * Constants for a contacts loader querying the phone numbers table: loader id, content and filter
 * URIs, selection and sort strings, and a projection whose column order matches the index
 * constants ID through SORT_KEY. The projection is built once when the interface initializes, by
 * buildProjection decoding each column name from an encoded literal with a key derived from a seed
 * source. Column 3 depends on Utils.hasHoneycomb, and column 4 reuses the name decoded for column
 * 2.
 */
package com.minolio.serviceapp.android.egiftcertificate.contacts;

import android.net.Uri;
import android.provider.ContactsContract;

import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeedHolder;
import app.integrity.SeedProvider;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Query definitions for the phone numbers table of the contacts provider.
 */
public interface ContactsQuery {
    // An identifier for the loader
    final static int QUERY_ID = 1;

    // A content URI for the phone numbers table
    final static Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    // The search/filter query Uri
    final static Uri FILTER_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI;

    // The selection clause for the CursorLoader query.
    final static String SELECTION = "";

    // The sort order for the returned Cursor.
    final static String SORT_ORDER = "";

    // The projection for the CursorLoader query. This is a list of columns that the Contacts
    // Provider should return in the Cursor.
    final static String[] PROJECTION = buildProjection();

    // The query column numbers which map to each value in the projection
    final static int ID = 0;
    final static int NUMBER = 1;
    final static int DISPLAY_NAME = 2;
    final static int PHOTO_THUMBNAIL_URI = 3;
    /**
     * SORT_KEY reads the same column name as DISPLAY_NAME, because buildProjection copies index 2
     * into index 4.
     */
    final static int SORT_KEY = 4;

    // Decodes the column names; the last column repeats the third one
    static String[] buildProjection() {
        // Five slots, one per index constant, so any change to the order here must match ID
        // through SORT_KEY.
        String[] columns = new String[5];
        // Each column's key is a seed XOR a constant, cut to 16 bits by the short cast, and each
        // column uses its own seed source and constant.
        short idKey = (short) (SeedProvider.seed() ^ 0xffffa6c5);
        int[] idChars = new int["".length()];
        CharCursor idCursor = new CharCursor("");
        int idLength = 0;
        while (idCursor.hasNext()) {
            int ch = idCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts idKey XOR the index, e.g. index 3 subtracts idKey^3.
            idChars[idLength] = codec.fromCode(codec.toCode(ch) - (idKey ^ idLength));
            idLength++;
        }
        columns[0] = new String(idChars, 0, idLength);
        short numberKey = (short) (SeededRandom.seed() ^ 0xffffb850);
        int[] numberChars = new int["".length()];
        CharCursor numberCursor = new CharCursor("");
        int numberLength = 0;
        while (numberCursor.hasNext()) {
            int ch = numberCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            // Adds KeyTable.keys[i % length] XOR (2*numberKey + i), since + binds tighter than ^.
            numberChars[numberLength] = codec.fromCode((KeyTable.keys[numberLength % KeyTable.keys.length] ^ numberKey + numberKey + numberLength) + code);
            numberLength++;
        }
        columns[1] = new String(numberChars, 0, numberLength);
        short displayNameKey = (short) (SeedState.seed() ^ 0x71ca);
        int[] displayNameChars = new int["".length()];
        CharCursor displayNameCursor = new CharCursor("");
        int displayNameLength = 0;
        while (displayNameCursor.hasNext()) {
            int ch = displayNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts twice displayNameKey plus the index.
            displayNameChars[displayNameLength] = codec.fromCode(codec.toCode(ch) - (displayNameKey + displayNameKey + displayNameLength));
            displayNameLength++;
        }
        // The chained assignment keeps the decoded name so index 4 can reuse it without decoding
        // again.
        String displayNameColumn = columns[2] = new String(displayNameChars, 0, displayNameLength);
        String photoColumn;
        // Chooses between two differently encoded names for column 3.
        if (Utils.hasHoneycomb()) {
            short photoKey = (short) (SeedHolder.seed() ^ 0xfffff9ed);
            short photoOffset = (short) (SeedHolder.seed() ^ 0xfffff9b3);
            int[] photoChars = new int["".length()];
            CharCursor photoCursor = new CharCursor("");
            int photoLength = 0;
            while (photoCursor.hasNext()) {
                int ch = photoCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Adds photoKey, photoOffset and the index, both keys from SeedHolder.seed().
                photoChars[photoLength] = codec.fromCode(photoKey + photoLength + codec.toCode(ch) + photoOffset);
                photoLength++;
            }
            photoColumn = new String(photoChars, 0, photoLength);
        } else {
            short photoKey = (short) (SeedState.seed() ^ 0x4b4c);
            int[] photoChars = new int["".length()];
            CharCursor photoCursor = new CharCursor("");
            int photoLength = 0;
            while (photoCursor.hasNext()) {
                int ch = photoCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts three times photoKey plus the index.
                photoChars[photoLength] = codec.fromCode(codec.toCode(ch) - (photoKey + photoKey + photoKey + photoLength));
                photoLength++;
            }
            photoColumn = new String(photoChars, 0, photoLength);
        }
        columns[3] = photoColumn;
        // Same String as index 2, so both index constants address one column.
        columns[4] = displayNameColumn;
        return columns;
    }
}
