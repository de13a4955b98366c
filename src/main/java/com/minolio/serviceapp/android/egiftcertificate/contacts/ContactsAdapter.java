/*
 * Shows each row of a phone-contacts cursor as an inflated item with its display name and number,
 * reading columns at the indexes ContactsQuery defines. The adapter starts without a cursor, so
 * rows appear only after one is swapped in, and getContact copies the same two columns into a
 * Contact for a chosen position.
 */
package com.minolio.serviceapp.android.egiftcertificate.contacts;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.minolio.serviceapp.android.egiftcertificate.R;

/**
 * The rows of ContactsFragment's list: one phone contact per row (its name and number), read from
 * the cursor laid out by ContactsQuery.
 */
public class ContactsAdapter extends CursorAdapter {

    private final LayoutInflater mInflater;

    public ContactsAdapter(Context context) {
        // Passing 0 as flags registers no content observer and turns off auto-requery.
        super(context, null, 0);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent is passed for layout params only; the list attaches the row itself.
        return mInflater.inflate(R.layout.layout_contacts_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(cursor.getString(ContactsQuery.DISPLAY_NAME));
        ((TextView) view.findViewById(R.id.tv_number)).setText(cursor.getString(ContactsQuery.NUMBER));
    }

    public Contact getContact(int position) {
        Cursor cursor = getCursor();
        // Returns null with no cursor or an out-of-range position, such as 5 on a three-row
        // cursor.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        Contact contact = new Contact();
        contact.setName(cursor.getString(ContactsQuery.DISPLAY_NAME));
        contact.setNumber(cursor.getString(ContactsQuery.NUMBER));
        return contact;
    }
}
