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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The phone's address book (Android's contacts provider) for the tests: Bob (on the app) and Carl
 * (not on the app), as people write their numbers.
 */
public final class AddressBook extends ContentProvider {

    /** Installs it as the contacts provider of the test's app. */
    static void install() {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    private static List<Map<String, Object>> rows(Uri uri) {
        if (uri.equals(Phone.CONTENT_URI)) {
            return Arrays.asList(row(Phone.CONTACT_ID, 3, Phone.NUMBER, "+49 170 7654321"),
                    row(Phone.CONTACT_ID, 7, Phone.NUMBER, "+49 170 5550000"));
        }
        if (uri.equals(Email.CONTENT_URI)) {
            return Arrays.asList(row(Email.CONTACT_ID, 3, Email.DATA, "bob@example.org"),
                    row(Email.CONTACT_ID, 7, Email.DATA, "carl@example.org"));
        }
        if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
            return Arrays.asList(row(ContactsContract.Data.CONTACT_ID, 3, StructuredName.GIVEN_NAME, "Bob"),
                    row(ContactsContract.Data.CONTACT_ID, 7, StructuredName.GIVEN_NAME, "Carl",
                            StructuredName.FAMILY_NAME, "Young"));
        }
        return Arrays.asList();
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
