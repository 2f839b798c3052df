/*
 * Supplies a MessageUploadRepository by taking an AttachmentUploader from its provider and
 * returning it unchanged through DataModule3.bindMessageUploadRepository.
 */
package com.evnevik.data.di;

import com.evnevik.data.messaging.attachment.upload.AttachmentUploader;
import com.evnevik.domain.message.upload.MessageUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUploadSourceFactory implements Factory<MessageUploadRepository> {
  private final DataModule3 module;

  private final Provider<AttachmentUploader> uploadProvider;

  public ProvideUploadSourceFactory(DataModule3 module,
      Provider<AttachmentUploader> uploadProvider) {
    this.module = module;
    this.uploadProvider = uploadProvider;
  }

  /**
   * Nothing is cached here: each get asks uploadProvider again.
   */
  @Override
  public MessageUploadRepository get() {
    return provideInstance(module, uploadProvider);
  }

  public static MessageUploadRepository provideInstance(DataModule3 module,
      Provider<AttachmentUploader> uploadProvider) {
    return provideUploadSource(module, uploadProvider.get());
  }

  public static ProvideUploadSourceFactory create(DataModule3 module,
      Provider<AttachmentUploader> uploadProvider) {
    return new ProvideUploadSourceFactory(module, uploadProvider);
  }

  /**
   * Because the bind method returns its argument, this throws NullPointerException only when
   * uploadProvider gave null.
   */
  public static MessageUploadRepository provideUploadSource(DataModule3 instance,
      AttachmentUploader upload) {
    return Preconditions.checkNotNull(instance.bindMessageUploadRepository(upload), "Cannot return null from a non-@Nullable @Provides method");
  }
}
