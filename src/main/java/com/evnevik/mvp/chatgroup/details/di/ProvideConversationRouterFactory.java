/*
 * Exposes ChatGroupDetailsModule.provideConversationRouter as a Dagger Factory of MainView. get()
 * passes through the static provideConversationRouter and proxy methods to the module, so each
 * call wraps the activity in a new ActivityView. The constructor and create() only store the
 * module.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideConversationRouterFactory implements Factory<MainView> {
  private final ChatGroupDetailsModule module;

  public ProvideConversationRouterFactory(ChatGroupDetailsModule module) {

    this.module = module;
  }

  @Override
  public MainView get() {
    return provideConversationRouter(module);
  }

  public static MainView provideConversationRouter(ChatGroupDetailsModule instance) {
    return proxyProvideConversationRouter(instance);
  }

  public static ProvideConversationRouterFactory create(ChatGroupDetailsModule module) {
    return new ProvideConversationRouterFactory(module);
  }

  public static MainView proxyProvideConversationRouter(ChatGroupDetailsModule instance) {
    // A null result from the module throws with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideConversationRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
