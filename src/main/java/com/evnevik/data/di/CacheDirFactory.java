/*
 * Supplies a File by resolving a Context and passing it to DataModule.provideHttpCacheFile. get()
 * goes through provideInstance to provideCacheDir, which rejects a null result.
 */
package com.evnevik.data.di;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public CacheDirFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, contextProvider);
  }

  public static File provideInstance(DataModule module, Provider<Context> contextProvider) {
    // The Context is looked up again on each get(), and this factory keeps no File between calls,
    // so every call reaches the module.
    return provideCacheDir(module, contextProvider.get());
  }

  public static CacheDirFactory create(DataModule module, Provider<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }

  public static File provideCacheDir(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHttpCacheFile(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
