/*
 * Stand-in for the phone's address book (Android's contacts provider), which a Robolectric device
 * has not got: it answers the app's queries (phone numbers, e-mail addresses, names) with the
 * people a test puts in it.
 */
package com.tungsten.app.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

public final class AddressBook extends ContentProvider {

    private static final List<Object[]> PEOPLE = new ArrayList<>();

    /**
     * Installs it as the contacts provider of the test's app, holding these people, each as
     * {given name, family name or null, phone number, e-mail address or null}.
     */
    static void install(String[]... people) {
        PEOPLE.clear();
        for (int i = 0; i < people.length; i++) {
            PEOPLE.add(new Object[] {(long) i + 1, people[i]});
        }
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    private static List<Map<String, Object>> rows(Uri uri) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] person : PEOPLE) {
            Object id = person[0];
            String[] entry = (String[]) person[1];
            if (uri.equals(Phone.CONTENT_URI)) {
                rows.add(row(Phone.CONTACT_ID, id, Phone.NUMBER, entry[2]));
            } else if (uri.equals(Email.CONTENT_URI) && entry[3] != null) {
                rows.add(row(Email.CONTACT_ID, id, Email.DATA, entry[3]));
            } else if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
                rows.add(row(ContactsContract.Data.CONTACT_ID, id, StructuredName.GIVEN_NAME, entry[0],
                        StructuredName.FAMILY_NAME, entry[1]));
            }
        }
        return rows;
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Ignores the selection, its arguments and the sort order, so every person put in comes back
     * in the order given, unlike Android's contacts provider, which filters and sorts by them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows(uri)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores nothing and returns null, unlike Android's contacts provider, which adds the row and
     * returns its URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
