/*
 * Dagger Factory that builds a PingPongHandler from four providers. get and provideInstance take a
 * fresh value from each provider and construct a new handler on every call, with nothing cached,
 * so each call also starts a new control-event subscription in the handler's constructor. create
 * only wraps the providers in a factory.
 */
package com.evnevik.data.messaging.pingpong;

import dagger.internal.Factory;

import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;

import javax.inject.Provider;

public final class PingPongHandlerFactory implements Factory<PingPongHandler> {
  private final Provider<Labeled> idGeneratorProvider;

  /**
   * Supplies the UpdateClock whose currentMillis timestamps each pong.
   */
  private final Provider<UpdateClock> timeProvider;

  private final Provider<Serializer> protocolProvider;

  private final Provider<WebSocketClientWrapper> socketClientProvider;

  public PingPongHandlerFactory(
      Provider<Labeled> idGeneratorProvider,
      Provider<UpdateClock> timeProvider,
      Provider<Serializer> protocolProvider,
      Provider<WebSocketClientWrapper> socketClientProvider) {
    this.idGeneratorProvider = idGeneratorProvider;
    this.timeProvider = timeProvider;
    this.protocolProvider = protocolProvider;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public PingPongHandler get() {
    return provideInstance(
        idGeneratorProvider, timeProvider, protocolProvider, socketClientProvider);
  }

  public static PingPongHandler provideInstance(
      Provider<Labeled> idGeneratorProvider,
      Provider<UpdateClock> timeProvider,
      Provider<Serializer> protocolProvider,
      Provider<WebSocketClientWrapper> socketClientProvider) {
    // Provider order must match the handler's constructor: id generator, clock, serializer, socket
    // client.
    return new PingPongHandler(
        idGeneratorProvider.get(),
        timeProvider.get(),
        protocolProvider.get(),
        socketClientProvider.get());
  }

  public static PingPongHandlerFactory create(
      Provider<Labeled> idGeneratorProvider,
      Provider<UpdateClock> timeProvider,
      Provider<Serializer> protocolProvider,
      Provider<WebSocketClientWrapper> socketClientProvider) {
    return new PingPongHandlerFactory(
        idGeneratorProvider, timeProvider, protocolProvider, socketClientProvider);
  }
}
