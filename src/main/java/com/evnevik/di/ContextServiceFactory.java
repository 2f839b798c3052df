/*
 * Builds a PhoneImageGalleryRepository by asking the held Provider<Context> for a Context and
 * passing it to AppModule.provideMetadataStore(). Calls flow get() → provide() →
 * provideFromProvider() → provideChecked(). The static pair also lets callers supply the module
 * and the dependency directly, without an instance.
 */
package com.evnevik.di;

import javax.inject.Provider;

import android.content.Context;

import com.evnevik.domain.attachment.PhoneImageGalleryRepository;

public final class ContextServiceFactory implements dagger.internal.Factory<PhoneImageGalleryRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneImageGalleryRepository get() {
    return provide();
  }

  public PhoneImageGalleryRepository provide() {
    return provideFromProvider(module, contextProvider);
  }

  public static PhoneImageGalleryRepository provideFromProvider(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched anew on each call, before the module method runs; if
    // contextProvider.get() throws, the module is never reached.
    return provideChecked(module, contextProvider.get());
  }

  public static ContextServiceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static PhoneImageGalleryRepository provideChecked(AppModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNull(module.provideMetadataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
