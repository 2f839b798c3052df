/*
 * Supplies a ResourceProvider to the dependency graph by calling AppModule.provideUtilAuthority().
 * get(), provide() and provideFromModule() all lead into provideChecked(), so the null check
 * applies on every path.
 */
package com.evnevik.di;

import com.evnevik.util.android.ResourceProvider;

public final class AndroidSchedulerFactory implements dagger.internal.Factory<ResourceProvider> {
  private final AppModule module;

  public AndroidSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResourceProvider get() {
    return provide();
  }

  public ResourceProvider provide() {
    return provideFromModule(module);
  }

  public static ResourceProvider provideFromModule(AppModule module) {
    return provideChecked(module);
  }

  public static AndroidSchedulerFactory create(AppModule module) {
    return new AndroidSchedulerFactory(module);
  }

  public static ResourceProvider provideChecked(AppModule module) {
    // Nothing is cached, so each get() asks the module again, and a null result becomes a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideUtilAuthority(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
