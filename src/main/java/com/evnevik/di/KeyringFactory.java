package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.contacts2.QrCodeProcessorImpl;

/**
 * Supplies a QrCodeProcessor by passing the concrete QrCodeProcessorImpl to
 * module.bindQrCodeProcessor. Each get() resolves the implementation provider and calls the module
 * again.
 */
public final class KeyringFactory implements dagger.internal.Factory<QrCodeProcessor> {
  private final AppModule module;

  private final Provider<QrCodeProcessorImpl> keyStoreProvider;

  public KeyringFactory(AppModule module, Provider<QrCodeProcessorImpl> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public QrCodeProcessor get() {
    return provide();
  }

  public QrCodeProcessor provide() {
    return provideFromProvider(module, keyStoreProvider);
  }

  public static QrCodeProcessor provideFromProvider(AppModule module, Provider<QrCodeProcessorImpl> keyStoreProvider) {
    return provideChecked(module, keyStoreProvider.get());
  }

  public static KeyringFactory create(AppModule module, Provider<QrCodeProcessorImpl> keyStoreProvider) {
    return new KeyringFactory(module, keyStoreProvider);
  }

  /**
   * A null result throws NullPointerException with the given message.
   */
  public static QrCodeProcessor provideChecked(AppModule module, QrCodeProcessorImpl qrCodeProcessorImpl) {
    return dagger.internal.Preconditions.checkNotNull(module.bindQrCodeProcessor(qrCodeProcessorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
