/*
 * Opens an InputStream for an Android Uri, throwing FileNotFoundException when it cannot.
 */
package com.evnevik.domain.messaging.attachment;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface UriStreamOpener {

    InputStream openStream(Uri attachmentUri) throws FileNotFoundException;
}
