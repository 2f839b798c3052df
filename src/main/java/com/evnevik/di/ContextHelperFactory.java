/*
 * Builds the ProfileIdentity binding from a Context by calling AppModule.provideProfileIdentity
 * with the Context resolved from its Provider at request time. The two static methods let a caller
 * skip the factory object. provideInstance still takes the Provider, while provideContextHelper
 * takes a ready Context.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.domain.repository.ProfileIdentity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextHelperFactory implements Factory<ProfileIdentity> {
  private final AppModule module;

  // Resolved on each get(), so the Context used is whatever the Provider returns at that moment.
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileIdentity get() {
    return provideContextHelper(module, contextProvider.get());
  }

  public static ProfileIdentity provideInstance(AppModule module, Provider<Context> contextProvider) {
    return provideContextHelper(module, contextProvider.get());
  }

  public static ContextHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextHelperFactory(module, contextProvider);
  }

  public static ProfileIdentity provideContextHelper(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideProfileIdentity(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
