/*
 * Exposes ChatGroupDetailsModule.provideConversationLoader as a Dagger Factory of LinkRepository.
 * get() passes through the static provideConversationLoader and proxy methods to the module, so
 * each call builds a new repository with new RxPermissions. The constructor and create() only
 * store the module and do no work.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.evnevik.mvp.core.LinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideConversationLoaderFactory implements Factory<LinkRepository> {
  private final ChatGroupDetailsModule module;

  public ProvideConversationLoaderFactory(ChatGroupDetailsModule module) {

    this.module = module;
  }

  @Override
  public LinkRepository get() {
    return provideConversationLoader(module);
  }

  public static LinkRepository provideConversationLoader(ChatGroupDetailsModule instance) {
    return proxyProvideConversationLoader(instance);
  }

  public static ProvideConversationLoaderFactory create(ChatGroupDetailsModule module) {
    return new ProvideConversationLoaderFactory(module);
  }

  public static LinkRepository proxyProvideConversationLoader(ChatGroupDetailsModule instance) {
    // A null result from the module throws with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideConversationLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
