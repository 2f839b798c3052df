/*
 * Provides JsonMessageCodec through dagger's Factory interface. Each get() builds a new codec and
 * pulls a new Serializer from the provider, so instances are not shared. The static create and
 * newInstance give the same two steps without holding a factory instance.
 */
package com.evnevik.data.message.codec;

import com.evnevik.data.network.websocket.serializer.Serializer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsonMessageCodecFactory implements Factory<JsonMessageCodec> {
  private final Provider<Serializer> incomingEnvelopeSerializer;

  public JsonMessageCodecFactory(Provider<Serializer> incomingEnvelopeSerializer) {
    this.incomingEnvelopeSerializer = incomingEnvelopeSerializer;
  }

  @Override
  public JsonMessageCodec get() {
    return newInstance(incomingEnvelopeSerializer);
  }

  public static JsonMessageCodecFactory create(Provider<Serializer> incomingEnvelopeSerializer) {
    return new JsonMessageCodecFactory(incomingEnvelopeSerializer);
  }

  public static JsonMessageCodec newInstance(Provider<Serializer> incomingEnvelopeSerializer) {
    return new JsonMessageCodec(incomingEnvelopeSerializer.get());
  }
}
