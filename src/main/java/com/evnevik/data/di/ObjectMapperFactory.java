/*
 * Supplies the Jackson ObjectMapper from DataModule.provideObjectMapper with no dependencies, and
 * get() forwards through provideInstance to bindObjectMapper. ConverterFactoryFactory and
 * ResponseConverterFactory take this mapper type through their Providers.
 */
package com.evnevik.data.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperFactory implements Factory<ObjectMapper> {
  private final DataModule module;

  public ObjectMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideInstance(module);
  }

  public static ObjectMapper provideInstance(DataModule module) {
    return bindObjectMapper(module);
  }

  public static ObjectMapperFactory create(DataModule module) {
    return new ObjectMapperFactory(module);
  }

  public static ObjectMapper bindObjectMapper(DataModule instance) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
