/*
 * Dagger factory that yields the WebSocketClientWrapper by passing four dependencies to
 * module.createRequestExecutor. get and provide go to the provider-based provideMessagingApi,
 * which calls get on each provider in argument order. It then hands the values to the overload
 * that makes the module call and the non-null check. Nothing is cached here, so every call asks
 * the module again with whatever the providers return at that moment. If the channel provider is
 * an ApiClientFactory, each call also builds a new channel through it.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.network.websocket.WebSocketChannel;
import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.ForegroundTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessagingApiFactory
  implements Factory<WebSocketClientWrapper>
{
  private final Provider<WebSocketChannel> apiClientProvider;
  /**
   * Supplies the ForegroundTracker argument, which is passed last to createRequestExecutor.
   */
  private final Provider<ForegroundTracker> androidHelperProvider;
  private final Provider<Serializer> jsonParserProvider;
  private final MessagingModule module;
  /**
   * Supplies the ServerEndpoints argument, which is third in every signature here.
   */
  private final Provider<ServerEndpoints> taskExecutorProvider;
  
  /**
   * Parameter order is module, channel, endpoints, serializer, tracker; create and both
   * provideMessagingApi overloads use the same order.
   */
  public MessagingApiFactory(MessagingModule module, Provider<WebSocketChannel> apiClientProvider, Provider<ServerEndpoints> taskExecutorProvider, Provider<Serializer> jsonParserProvider, Provider<ForegroundTracker> androidHelperProvider)
  {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.taskExecutorProvider = taskExecutorProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.androidHelperProvider = androidHelperProvider;
  }
  
  public static WebSocketClientWrapper provideMessagingApi(MessagingModule module, Provider<WebSocketChannel> apiClientProvider, Provider<ServerEndpoints> taskExecutorProvider, Provider<Serializer> jsonParserProvider, Provider<ForegroundTracker> androidHelperProvider)
  {
    return provideMessagingApi(module, apiClientProvider.get(), taskExecutorProvider.get(), jsonParserProvider.get(), androidHelperProvider.get());
  }
  
  public static MessagingApiFactory create(MessagingModule module, Provider<WebSocketChannel> apiClientProvider, Provider<ServerEndpoints> taskExecutorProvider, Provider<Serializer> jsonParserProvider, Provider<ForegroundTracker> androidHelperProvider)
  {
    return new MessagingApiFactory(module, apiClientProvider, taskExecutorProvider, jsonParserProvider, androidHelperProvider);
  }
  
  public static WebSocketClientWrapper provideMessagingApi(MessagingModule module, WebSocketChannel apiClient, ServerEndpoints serverEndpoints, Serializer jsonParser, ForegroundTracker androidHelper)
  {
    // Throws NullPointerException with this message if createRequestExecutor returns null.
    return Preconditions.checkNotNull(module.createRequestExecutor(apiClient, serverEndpoints, jsonParser, androidHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public WebSocketClientWrapper get()
  {
    return provide();
  }
  
  public WebSocketClientWrapper provide()
  {
    return provideMessagingApi(module, apiClientProvider, taskExecutorProvider, jsonParserProvider, androidHelperProvider);
  }
}
