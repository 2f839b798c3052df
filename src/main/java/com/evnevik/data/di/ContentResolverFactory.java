/*
 * Supplies a ContentResolver by resolving a Context and passing it to
 * DataModule.provideContentResolver. get() delegates to the static provideInstance and then to
 * provideContentResolver.
 */
package com.evnevik.data.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public ContentResolverFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideInstance(module, contextProvider);
  }

  public static ContentResolver provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched from the provider each time and no resolver is kept here, so any
    // reuse depends on the Provider and the module.
    return provideContentResolver(module, contextProvider.get());
  }

  public static ContentResolverFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new ContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(DataModule instance, Context context) {
    // Throws NullPointerException with this message when the module hands back null.
    return Preconditions.checkNotNull(instance.provideContentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
