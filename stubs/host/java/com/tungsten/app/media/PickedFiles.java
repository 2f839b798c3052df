/*
 * Stand-in for the device's documents provider behind the system file picker (the external storage
 * provider), which a Robolectric device has not got: a file a test "picks" lies on the device's
 * shared storage, and the provider, registered as a documents provider, serves it under its
 * document URI with the columns such a URI carries (display name, size, MIME type). Like the
 * picker, it offers only the MIME types the picking intent asks for.
 */
package com.tungsten.app.media;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public final class PickedFiles extends ContentProvider {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final Map<String, String> TYPES = new HashMap<>();

    /**
     * The user picks the file in the picker the app opened with the intent: it is put on the
     * device's shared storage (Download/) and its document URI is what the picker hands back.
     */
    static Uri pick(Intent picking, File file, String mimeType) throws IOException {
        String[] asked = picking.hasExtra(Intent.EXTRA_MIME_TYPES)
                ? picking.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) : new String[] {picking.getType()};
        if (Arrays.stream(asked).noneMatch(type -> ClipDescription.compareMimeTypes(mimeType, type))) {
            throw new AssertionError("the picker offers no " + mimeType + " file for " + Arrays.toString(asked));
        }
        register();
        File shared = new File(Environment.getExternalStorageDirectory(), "Download/" + file.getName());
        shared.getParentFile().mkdirs();
        Files.copy(file.toPath(), shared.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String documentId = "primary:Download/" + file.getName();
        TYPES.put(documentId, mimeType);
        return DocumentsContract.buildDocumentUri(AUTHORITY, documentId);
    }

    /** Installs the provider as the device's documents provider for its authority. */
    private static void register() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.packageName = "com.android.externalstorage";
        info.name = PickedFiles.class.getName();
        info.exported = true;
        info.grantUriPermissions = true;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addOrUpdateProvider(info);
        packageManager.addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Robolectric.buildContentProvider(PickedFiles.class).create(info);
    }

    private static File file(Uri uri) throws FileNotFoundException {
        String documentId = DocumentsContract.getDocumentId(uri);
        if (!TYPES.containsKey(documentId)) {
            throw new FileNotFoundException(uri.toString());
        }
        return new File(Environment.getExternalStorageDirectory(), documentId.substring("primary:".length()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{"_display_name", "_size", "mime_type"};
        MatrixCursor cursor = new MatrixCursor(columns);
        try {
            File file = file(uri);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_display_name": row[i] = file.getName(); break;
                    case "_size": row[i] = file.length(); break;
                    case "mime_type": row[i] = getType(uri); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        } catch (FileNotFoundException e) {
            // an unknown document has no row
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return TYPES.get(DocumentsContract.getDocumentId(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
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
