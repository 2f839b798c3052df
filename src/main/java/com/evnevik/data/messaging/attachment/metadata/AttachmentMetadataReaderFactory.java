/*
 * Creates a new AttachmentMetadataReader on every get() call, taking the stream opener and content
 * resolver from their providers at call time. The static create only stores the providers, and
 * newReader does the construction.
 */
package com.evnevik.data.messaging.attachment.metadata;

import dagger.internal.Factory;

import android.content.ContentResolver;

import com.evnevik.domain.messaging.attachment.UriStreamOpener;

import javax.inject.Provider;

public final class AttachmentMetadataReaderFactory implements Factory<AttachmentMetadataReader> {
   private final Provider<UriStreamOpener> streamOpenerProvider;
   private final Provider<ContentResolver> contentResolverProvider;

   public AttachmentMetadataReaderFactory(Provider<UriStreamOpener> streamOpenerProvider, Provider<ContentResolver> contentResolverProvider) {
      this.streamOpenerProvider = streamOpenerProvider;
      this.contentResolverProvider = contentResolverProvider;
   }

   public AttachmentMetadataReader createReader() {
      return newReader(this.streamOpenerProvider, this.contentResolverProvider);
   }

   /**
    * Resolves each provider once per call, in constructor order, and passes the results to the
    * reader.
    */
   public static AttachmentMetadataReader newReader(Provider<UriStreamOpener> streamOpenerProvider, Provider<ContentResolver> contentResolverProvider) {
      return new AttachmentMetadataReader(streamOpenerProvider.get(), contentResolverProvider.get());
   }

   public static AttachmentMetadataReaderFactory create(Provider<UriStreamOpener> streamOpenerProvider, Provider<ContentResolver> contentResolverProvider) {
      return new AttachmentMetadataReaderFactory(streamOpenerProvider, contentResolverProvider);
   }

   @Override
   public AttachmentMetadataReader get() {
      // Returns a fresh reader each time; nothing is cached.
      return this.createReader();
   }
}
