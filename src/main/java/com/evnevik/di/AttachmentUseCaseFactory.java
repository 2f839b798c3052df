/*
 * Produces the MediaCipher binding by passing an AttachmentCipher to AppModule.bindMediaCipher.
 * The cipher comes from a Provider that is resolved at each get() call, not at construction. So
 * the factory can be built before its dependency exists, and every request pulls a value from that
 * Provider before the module call.
 */
package com.evnevik.di;

import com.evnevik.data.messaging.attachment.AttachmentCipher;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AttachmentUseCaseFactory implements Factory<MediaCipher> {
  private final AppModule module;

  // Held as a Provider, not an instance; the Provider's own scope decides whether repeated get()
  // calls share one AttachmentCipher.
  private final Provider<AttachmentCipher> attachmentStoreProvider;

  public AttachmentUseCaseFactory(AppModule module,
      Provider<AttachmentCipher> attachmentStoreProvider) {
    this.module = module;
    this.attachmentStoreProvider = attachmentStoreProvider;
  }

  @Override
  public MediaCipher get() {
    return provideAttachmentUseCase(module, attachmentStoreProvider.get());
  }

  public static MediaCipher provideInstance(AppModule module,
      Provider<AttachmentCipher> attachmentStoreProvider) {
    return provideAttachmentUseCase(module, attachmentStoreProvider.get());
  }

  public static AttachmentUseCaseFactory create(AppModule module,
      Provider<AttachmentCipher> attachmentStoreProvider) {
    return new AttachmentUseCaseFactory(module, attachmentStoreProvider);
  }

  public static MediaCipher provideAttachmentUseCase(AppModule module,
      AttachmentCipher attachmentStore) {
    return Preconditions.checkNotNull(module.bindMediaCipher(attachmentStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
