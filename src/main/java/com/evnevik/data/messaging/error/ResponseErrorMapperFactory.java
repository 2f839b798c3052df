/*
 * Dagger factory for ResponseErrorMapper. get and provide both route to provideMapper, which takes
 * the Serializer from the provider at call time and builds a new mapper, so this class keeps no
 * mapper between calls. create is the static entry point and only wraps the provider.
 */
package com.evnevik.data.messaging.error;

import com.evnevik.data.network.websocket.serializer.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseErrorMapperFactory
  implements Factory<ResponseErrorMapper>
{
  private final Provider<Serializer> jsonParserProvider;
  
  public ResponseErrorMapperFactory(Provider<Serializer> jsonParserProvider)
  {
    this.jsonParserProvider = jsonParserProvider;
  }
  
  public static ResponseErrorMapper provideMapper(Provider<Serializer> jsonParserProvider)
  {
    return new ResponseErrorMapper(jsonParserProvider.get());
  }
  
  public static ResponseErrorMapperFactory create(Provider<Serializer> jsonParserProvider)
  {
    return new ResponseErrorMapperFactory(jsonParserProvider);
  }
  
  @Override
  public ResponseErrorMapper get()
  {
    return provide();
  }
  
  public ResponseErrorMapper provide()
  {
    return provideMapper(jsonParserProvider);
  }
}
