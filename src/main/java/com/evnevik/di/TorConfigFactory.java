/*
 * Supplies a ProfileComponentRegistry from AppModule.provideTorClientFactory(), needing nothing
 * but the module. get() and provide() delegate to the static provideFromModule() and
 * provideChecked(), which null-checks the result. With no cache, each request calls the module
 * again.
 */
package com.evnevik.di;

import com.evnevik.profile.component.ProfileComponentRegistry;

public final class TorConfigFactory implements dagger.internal.Factory<ProfileComponentRegistry> {
  private final AppModule module;

  public TorConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProfileComponentRegistry get() {
    return provide();
  }

  public ProfileComponentRegistry provide() {
    return provideFromModule(module);
  }

  public static ProfileComponentRegistry provideFromModule(AppModule module) {
    return provideChecked(module);
  }

  public static TorConfigFactory create(AppModule module) {
    return new TorConfigFactory(module);
  }

  public static ProfileComponentRegistry provideChecked(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideTorClientFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
