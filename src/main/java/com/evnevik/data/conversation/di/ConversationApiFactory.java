/*
 * Dagger factory that supplies a ConversationApi. Each get pulls a Retrofit from the provider,
 * hands it to ConversationModule.provideConversationApi and rejects a null result. The static
 * create and proxy methods let callers build the factory, or run the module step directly, without
 * going through get.
 */
package com.evnevik.data.conversation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.conversation.ConversationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConversationApiFactory implements Factory<ConversationApi> {
  private final ConversationModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ConversationApiFactory(ConversationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversationApi get() {
    return provideConversationApi();
  }

  public ConversationApi provideConversationApi() {
    return provideConversationApi(module, retrofitProvider);
  }

  /**
   * The Retrofit provider is resolved at call time, so each call uses whatever Retrofit the
   * provider returns at that moment.
   */
  public static ConversationApi provideConversationApi(ConversationModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideConversationApi(module, retrofitProvider.get());
  }

  public static ConversationApiFactory create(ConversationModule module, Provider<Retrofit> retrofitProvider) {
    return new ConversationApiFactory(module, retrofitProvider);
  }

  public static ConversationApi proxyProvideConversationApi(ConversationModule instance, Retrofit r) {
    return Preconditions.checkNotNull(instance.provideConversationApi(r), "Cannot return null from a non-@Nullable @Provides method");
  }
}
