/*
 * Supplies a TransferStateStore by pulling an AttachmentDownloader from its provider and passing
 * it through DataModule3.bindAttachmentBinder, which returns that same object.
 */
package com.evnevik.data.di;

import com.evnevik.data.messaging.attachment.download.AttachmentDownloader;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAttachmentBinderFactory implements Factory<TransferStateStore> {
  private final DataModule3 module;

  private final Provider<AttachmentDownloader> binderProvider;

  public ProvideAttachmentBinderFactory(DataModule3 module,
      Provider<AttachmentDownloader> binderProvider) {
    this.module = module;
    this.binderProvider = binderProvider;
  }

  /**
   * Asks binderProvider on each call, so whether repeated calls get the same instance depends on
   * that provider.
   */
  @Override
  public TransferStateStore get() {
    return provideInstance(module, binderProvider);
  }

  public static TransferStateStore provideInstance(DataModule3 module,
      Provider<AttachmentDownloader> binderProvider) {
    return provideAttachmentBinder(module, binderProvider.get());
  }

  public static ProvideAttachmentBinderFactory create(DataModule3 module,
      Provider<AttachmentDownloader> binderProvider) {
    return new ProvideAttachmentBinderFactory(module, binderProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message shown if the module method returns
   * null.
   */
  public static TransferStateStore provideAttachmentBinder(DataModule3 instance,
      AttachmentDownloader binder) {
    return Preconditions.checkNotNull(instance.bindAttachmentBinder(binder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
