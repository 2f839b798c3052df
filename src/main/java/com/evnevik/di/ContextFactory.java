/*
 * Supplies the Context held by AppModule through module.getContext. Several other factories here
 * take a Provider of Context, and this Factory can serve as that Provider.
 */
package com.evnevik.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideInstance(AppModule module) {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  // Checks the module's Context for null on each call; nothing is cached.
  public static Context provideContext(AppModule module) {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
