/*
 * Exposes a QrCodeProcessorImpl as the QrCodeProcessor interface. Each get() pulls an
 * implementation instance from the held provider and passes it through
 * AppModule.bindQrCodeProcessor(), whose result is null-checked before return. The static create()
 * builds the factory, and the static provideFromProvider() and provideChecked() let the same path
 * run without an instance.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.contacts2.QrCodeProcessorImpl;

public final class KeyringFactory implements dagger.internal.Factory<QrCodeProcessor> {
  private final AppModule module;

  private final Provider<QrCodeProcessorImpl> qrCodeProcessorProvider;

  public KeyringFactory(AppModule module, Provider<QrCodeProcessorImpl> qrCodeProcessorProvider) {
    this.module = module;
    this.qrCodeProcessorProvider = qrCodeProcessorProvider;
  }

  @Override
  public QrCodeProcessor get() {
    return provide();
  }

  public QrCodeProcessor provide() {
    return provideFromProvider(module, qrCodeProcessorProvider);
  }

  public static QrCodeProcessor provideFromProvider(AppModule module, Provider<QrCodeProcessorImpl> qrCodeProcessorProvider) {
    // The implementation is requested on each call, so whether callers share one instance depends
    // only on how qrCodeProcessorProvider is scoped.
    return provideChecked(module, qrCodeProcessorProvider.get());
  }

  public static KeyringFactory create(AppModule module, Provider<QrCodeProcessorImpl> qrCodeProcessorProvider) {
    return new KeyringFactory(module, qrCodeProcessorProvider);
  }

  public static QrCodeProcessor provideChecked(AppModule module, QrCodeProcessorImpl qrCodeProcessorImpl) {
    return dagger.internal.Preconditions.checkNotNull(module.bindQrCodeProcessor(qrCodeProcessorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
