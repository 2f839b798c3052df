/*
 * Dagger factory that yields the WebSocketChannel. get and provide go to the provider-based
 * provideApiClient, which pulls an OkHttpClient and passes it to the overload that calls
 * module.createNetworkService. Each call asks the module again, so this class holds no built
 * channel.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.network.websocket.WebSocketChannel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiClientFactory
  implements Factory<WebSocketChannel>
{
  private final Provider<OkHttpClient> clientProvider;
  private final MessagingModule module;
  
  public ApiClientFactory(MessagingModule module, Provider<OkHttpClient> clientProvider)
  {
    this.module = module;
    this.clientProvider = clientProvider;
  }
  
  public static WebSocketChannel provideApiClient(MessagingModule module, Provider<OkHttpClient> clientProvider)
  {
    return provideApiClient(module, clientProvider.get());
  }
  
  public static ApiClientFactory create(MessagingModule module, Provider<OkHttpClient> clientProvider)
  {
    return new ApiClientFactory(module, clientProvider);
  }
  
  public static WebSocketChannel provideApiClient(MessagingModule module, OkHttpClient client)
  {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, which enforces the non-null contract of the provides method.
    return Preconditions.checkNotNull(module.createNetworkService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public WebSocketChannel get()
  {
    return provide();
  }
  
  public WebSocketChannel provide()
  {
    return provideApiClient(module, clientProvider);
  }
}
