/*
 * Supplies a MediaTypeChecker: get pulls an AttachmentPresenceChecker from its provider and hands
 * it to DataModule3.bindMediaTypeChecker, which returns that same object under the interface type.
 */
package com.evnevik.data.di;

import com.evnevik.data.messaging.attachment.AttachmentPresenceChecker;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAttachmentRepositoryFactory implements Factory<MediaTypeChecker> {
  private final DataModule3 module;

  private final Provider<AttachmentPresenceChecker> attachmentProvider;

  public ProvideAttachmentRepositoryFactory(DataModule3 module,
      Provider<AttachmentPresenceChecker> attachmentProvider) {
    this.module = module;
    this.attachmentProvider = attachmentProvider;
  }

  @Override
  public MediaTypeChecker get() {
    return provideInstance(module, attachmentProvider);
  }

  /**
   * get delegates here; the static form lets a caller that holds a module and a provider skip
   * building a factory object.
   */
  public static MediaTypeChecker provideInstance(DataModule3 module,
      Provider<AttachmentPresenceChecker> attachmentProvider) {
    return provideAttachmentRepository(module, attachmentProvider.get());
  }

  public static ProvideAttachmentRepositoryFactory create(DataModule3 module,
      Provider<AttachmentPresenceChecker> attachmentProvider) {
    return new ProvideAttachmentRepositoryFactory(module, attachmentProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException carrying the message
   * shown, rather than being returned.
   */
  public static MediaTypeChecker provideAttachmentRepository(DataModule3 instance,
      AttachmentPresenceChecker attachments) {
    return Preconditions.checkNotNull(instance.bindMediaTypeChecker(attachments), "Cannot return null from a non-@Nullable @Provides method");
  }
}
