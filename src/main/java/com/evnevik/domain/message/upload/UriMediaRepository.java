/*
 * Contract for storing or sending media identified by an Android Uri under a message header,
 * optionally with a separate thumbnail Uri; each call returns a Completable that signals only
 * completion or failure.
 */
package com.evnevik.domain.message.upload;

import android.net.Uri;

import com.evnevik.domain.conversations.models.MessageHeader;
import io.reactivex.Completable;

public interface UriMediaRepository {

    Completable saveMedia(Uri mediaUri, MessageHeader messageHeader);

    Completable sendMedia(Uri mediaUri, MessageHeader messageHeader);

    Completable sendMediaWithThumbnail(Uri mediaUri, Uri thumbnailUri, MessageHeader messageHeader);

}
