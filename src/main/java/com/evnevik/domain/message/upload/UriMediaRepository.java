package com.evnevik.domain.message.upload;

import android.net.Uri;

import com.evnevik.domain.conversations.models.MessageHeader;

/**
 * Media operations take an Android Uri. The thumbnail variant takes a second Uri alongside the
 * media.
 */
public interface UriMediaRepository {

    c.a.b_2 saveMedia(Uri mediaUri, MessageHeader messageHeader);

    c.a.b_2 sendMedia(Uri mediaUri, MessageHeader messageHeader);

    c.a.b_2 sendMediaWithThumbnail(Uri mediaUri, Uri thumbnailUri, MessageHeader messageHeader);

}
