/*
 * Produces a MediaPathResolver by fetching the AppFilesDir from its provider and calling
 * DataModule3.provideMediaPathResolver.
 */
package com.evnevik.data.di;

import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAttachmentStoreFactory implements Factory<MediaPathResolver> {
  private final DataModule3 module;

  private final Provider<AppFilesDir> sourceProvider;

  public ProvideAttachmentStoreFactory(DataModule3 module, Provider<AppFilesDir> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Every get returns a fresh resolver, because the module method constructs a new
   * FileAttachmentPathProvider on each call.
   */
  @Override
  public MediaPathResolver get() {
    return provideInstance(module, sourceProvider);
  }

  public static MediaPathResolver provideInstance(DataModule3 module,
      Provider<AppFilesDir> sourceProvider) {
    return provideAttachmentStore(module, sourceProvider.get());
  }

  public static ProvideAttachmentStoreFactory create(DataModule3 module,
      Provider<AppFilesDir> sourceProvider) {
    return new ProvideAttachmentStoreFactory(module, sourceProvider);
  }

  /**
   * Throws NullPointerException with the message shown if the module yields null.
   */
  public static MediaPathResolver provideAttachmentStore(DataModule3 instance,
      AppFilesDir source) {
    return Preconditions.checkNotNull(instance.provideMediaPathResolver(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
