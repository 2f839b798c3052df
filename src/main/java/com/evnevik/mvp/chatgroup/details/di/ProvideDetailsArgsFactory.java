/*
 * Exposes ChatGroupDetailsModule.provideDetailsArgs as a Dagger Factory of ChatGroupArgs. get()
 * passes through the static provideDetailsArgs and proxy methods to the module, which reads the
 * args from its activity on every call. The constructor and create() only store the module.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideDetailsArgsFactory implements Factory<ChatGroupArgs> {
  private final ChatGroupDetailsModule module;

  public ProvideDetailsArgsFactory(ChatGroupDetailsModule module) {

    this.module = module;
  }

  @Override
  public ChatGroupArgs get() {
    return provideDetailsArgs(module);
  }

  public static ChatGroupArgs provideDetailsArgs(ChatGroupDetailsModule instance) {
    return proxyProvideDetailsArgs(instance);
  }

  public static ProvideDetailsArgsFactory create(ChatGroupDetailsModule module) {
    return new ProvideDetailsArgsFactory(module);
  }

  public static ChatGroupArgs proxyProvideDetailsArgs(ChatGroupDetailsModule instance) {
    // If the activity has no args yet, this throws with the message instead of returning null.
    return Preconditions.checkNotNull(instance.provideDetailsArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
