package com.tungsten.app.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The device's documents provider behind the system file picker (a device piece): serves the files
 * a test "picks", with the columns a picker's content URI carries (display name, size, MIME type).
 */
public final class PickedFiles extends ContentProvider {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final Map<String, String[]> FILES = new HashMap<>();

    /** Registers the provider and returns the content URI the picker hands back for the file. */
    static Uri pick(File file, String mimeType) {
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        FILES.put(file.getName(), new String[]{file.getAbsolutePath(), mimeType});
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document").appendPath(file.getName()).build();
    }

    private static String[] entry(Uri uri) throws FileNotFoundException {
        String[] entry = FILES.get(uri.getLastPathSegment());
        if (entry == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return entry;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] entry = FILES.get(uri.getLastPathSegment());
        String[] columns = projection != null ? projection : new String[]{"_display_name", "_size", "mime_type"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (entry != null) {
            File file = new File(entry[0]);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_display_name": row[i] = file.getName(); break;
                    case "_size": row[i] = file.length(); break;
                    case "mime_type": row[i] = entry[1]; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String[] entry = FILES.get(uri.getLastPathSegment());
        return entry == null ? null : entry[1];
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(entry(uri)[0]), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
