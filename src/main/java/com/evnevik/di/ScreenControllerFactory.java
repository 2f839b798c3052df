package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.util.android.ResourceProvider;

/**
 * Supplies the ErrorMessageMapper that module.provideErrorMessageMapper builds from a
 * ResourceProvider. Nothing is cached here, so every get() resolves the provider and calls the
 * module again.
 */
public final class ScreenControllerFactory implements dagger.internal.Factory<ErrorMessageMapper> {
  private final AppModule module;

  private final Provider<ResourceProvider> androidSchedulerProvider;

  public ScreenControllerFactory(AppModule module, Provider<ResourceProvider> androidSchedulerProvider) {
    this.module = module;
    this.androidSchedulerProvider = androidSchedulerProvider;
  }

  @Override
  public ErrorMessageMapper get() {
    return provide();
  }

  public ErrorMessageMapper provide() {
    return provideFromProvider(module, androidSchedulerProvider);
  }

  public static ErrorMessageMapper provideFromProvider(AppModule module, Provider<ResourceProvider> androidSchedulerProvider) {
    return provideChecked(module, androidSchedulerProvider.get());
  }

  public static ScreenControllerFactory create(AppModule module, Provider<ResourceProvider> androidSchedulerProvider) {
    return new ScreenControllerFactory(module, androidSchedulerProvider);
  }

  /**
   * If the module method returns null, this throws NullPointerException with the given message.
   */
  public static ErrorMessageMapper provideChecked(AppModule module, ResourceProvider resourceProvider) {
    return dagger.internal.Preconditions.checkNotNull(module.provideErrorMessageMapper(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
