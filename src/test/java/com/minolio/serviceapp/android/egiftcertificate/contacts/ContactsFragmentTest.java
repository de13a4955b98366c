package com.minolio.serviceapp.android.egiftcertificate.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.wallet.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address book the web pages open (coupon and dutch pay): it reads the phone's numbers, and its
 * list stops at the query's hidden column names.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    static volatile Uri queried;

    /** The phone's contacts: two people, one of them stored twice with the same number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queried = uri;
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", "01011112222", "Kim Minsu", null, "Kim Minsu"});
            cursor.addRow(new Object[]{"2", "01011112222", "Kim Minsu", null, "Kim Minsu"});
            cursor.addRow(new Object[]{"3", "01033334444", "Lee Jiwon", null, "Lee Jiwon"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void readsThePhoneNumbersUpToTheHiddenColumnNames() throws Exception {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        CouponContactsFragment fragment = new CouponContactsFragment();
        // the numbers are read from the phone and folded into rows of the query's columns; those
        // column names are hidden strings (all ""), so the list finds no "_id" column in them
        IllegalArgumentException stop = null;
        try {
            PageHost.host(fragment, null);
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (IllegalArgumentException e) {
            stop = e;
        }
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, queried);
        assertTrue(String.valueOf(stop), stop.getMessage().startsWith("column '_id' does not exist"));
        assertEquals(0, ((ListView) fragment.getView().findViewById(R.id.lv_contacts)).getAdapter().getCount());
    }
}
