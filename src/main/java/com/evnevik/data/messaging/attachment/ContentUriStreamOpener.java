/*
 * Opens a read stream for a URI through the context's ContentResolver; the caller owns and must
 * close the stream, and a URI that cannot be opened throws FileNotFoundException.
 */
package com.evnevik.data.messaging.attachment;

import android.content.Context;
import android.net.Uri;

import com.evnevik.domain.messaging.attachment.UriStreamOpener;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class ContentUriStreamOpener implements UriStreamOpener {

    private final Context context;

    public ContentUriStreamOpener(Context context) {
        this.context = context;
    }

    @Override
    public InputStream openStream(Uri uri) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }
}
