package com.evnevik.domain.messaging.attachment.metadata;

import android.net.Uri;

public interface MediaMetadataReader {

    int getDuration(final Uri uri);

    /**
     * Returns int, so a size above Integer.MAX_VALUE (2,147,483,647) cannot be represented.
     */
    int getFileSize(final Uri input);

    String getMimeType(final Uri input);

    ImageSize getImageSize(final Uri input);
}
