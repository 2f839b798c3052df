/*
 * Builds the KeyValueStorage binding by handing a Context to AppModule.provideUserSource. The
 * Context comes from a Provider that is called once per get() or provideInstance call. A null
 * storage from the module ends in NullPointerException with the non-@Nullable message, so no null
 * is injected.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.domain.repository.KeyValueStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextResourceFactory implements Factory<KeyValueStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextResourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueStorage get() {
    return provideContextResource(module, contextProvider.get());
  }

  public static KeyValueStorage provideInstance(AppModule module, Provider<Context> contextProvider) {
    return provideContextResource(module, contextProvider.get());
  }

  public static ContextResourceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextResourceFactory(module, contextProvider);
  }

  // Both get() and provideInstance reduce to this call, so a change made here to the null check or
  // to the module method applies to every path.
  public static KeyValueStorage provideContextResource(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideUserSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
