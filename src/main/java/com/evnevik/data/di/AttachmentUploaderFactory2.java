/*
 * Supplies a MediaMetadataReader by resolving an AttachmentMetadataReader and passing it to
 * DataModule.bindMediaMetadataReader. get() forwards to the static provideInstance. That method
 * pulls the dependency from the stored Provider and calls bindAttachmentUploader, where the module
 * result is null-checked.
 */
package com.evnevik.data.di;

import com.evnevik.data.messaging.attachment.metadata.AttachmentMetadataReader;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentUploaderFactory2 implements Factory<MediaMetadataReader> {
  private final DataModule module;

  private final Provider<AttachmentMetadataReader> attachmentStoreProvider;

  public AttachmentUploaderFactory2(DataModule module,
      Provider<AttachmentMetadataReader> attachmentStoreProvider) {
    this.module = module;
    this.attachmentStoreProvider = attachmentStoreProvider;
  }

  @Override
  public MediaMetadataReader get() {
    return provideInstance(module, attachmentStoreProvider);
  }

  public static MediaMetadataReader provideInstance(DataModule module,
      Provider<AttachmentMetadataReader> attachmentStoreProvider) {
    // The provider is queried on every call, so whether readers share one AttachmentMetadataReader
    // depends on the Provider passed to create.
    return bindAttachmentUploader(module, attachmentStoreProvider.get());
  }

  public static AttachmentUploaderFactory2 create(DataModule module,
      Provider<AttachmentMetadataReader> attachmentStoreProvider) {
    return new AttachmentUploaderFactory2(module, attachmentStoreProvider);
  }

  public static MediaMetadataReader bindAttachmentUploader(DataModule instance,
      AttachmentMetadataReader attachmentStore) {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.bindMediaMetadataReader(attachmentStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
