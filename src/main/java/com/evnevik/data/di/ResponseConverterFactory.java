/*
 * Supplies a Serializer built by DataModule.provideJsonConverter from an ObjectMapper resolved
 * through the stored Provider. get() delegates to provideInstance, which resolves the mapper and
 * calls bindResponseConverter for the module call and null check. DataStoreFactory takes a
 * Serializer through its own Provider.
 */
package com.evnevik.data.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.data.network.websocket.serializer.Serializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResponseConverterFactory implements Factory<Serializer> {
  private final DataModule module;

  private final Provider<ObjectMapper> mapperProvider;

  public ResponseConverterFactory(DataModule module, Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Serializer get() {
    return provideInstance(module, mapperProvider);
  }

  public static Serializer provideInstance(DataModule module,
      Provider<ObjectMapper> mapperProvider) {
    // The mapper is resolved per call, so sharing one ObjectMapper with other consumers depends on
    // the Provider given to create.
    return bindResponseConverter(module, mapperProvider.get());
  }

  public static ResponseConverterFactory create(DataModule module,
      Provider<ObjectMapper> mapperProvider) {
    return new ResponseConverterFactory(module, mapperProvider);
  }

  public static Serializer bindResponseConverter(DataModule instance,
      ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideJsonConverter(objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
