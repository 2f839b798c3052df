/*
 * Supplies a retrofit JacksonConverterFactory built by DataModule.provideJacksonConverterFactory
 * from an ObjectMapper resolved through the stored Provider. get() runs provideInstance, which
 * resolves the mapper and calls bindConverterFactory. Callers that already hold a mapper can call
 * bindConverterFactory directly.
 */
package com.evnevik.data.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ConverterFactoryFactory implements Factory<JacksonConverterFactory> {
  private final DataModule module;

  private final Provider<ObjectMapper> mapperProvider;

  public ConverterFactoryFactory(DataModule module, Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public JacksonConverterFactory get() {
    return provideInstance(module, mapperProvider);
  }

  public static JacksonConverterFactory provideInstance(DataModule module,
      Provider<ObjectMapper> mapperProvider) {
    // mapperProvider.get() runs on every request, so the same mapper is reused only if that
    // Provider returns one.
    return bindConverterFactory(module, mapperProvider.get());
  }

  public static ConverterFactoryFactory create(DataModule module,
      Provider<ObjectMapper> mapperProvider) {
    return new ConverterFactoryFactory(module, mapperProvider);
  }

  public static JacksonConverterFactory bindConverterFactory(DataModule instance,
      ObjectMapper objectMapper) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideJacksonConverterFactory(objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
