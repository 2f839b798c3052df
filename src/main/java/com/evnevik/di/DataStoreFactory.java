/*
 * Produces a NotificationFilter from AppModule.provideNotificationFilter(), feeding it the
 * UpdateClock that the held provider returns. Each get() runs the full chain get() → provide() →
 * provideFromProvider() → provideChecked() with no caching, so the module method runs once per
 * request.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.clock.UpdateClock;

public final class DataStoreFactory implements dagger.internal.Factory<NotificationFilter> {
  private final AppModule module;

  private final Provider<UpdateClock> updateClockProvider;

  public DataStoreFactory(AppModule module, Provider<UpdateClock> updateClockProvider) {
    this.module = module;
    this.updateClockProvider = updateClockProvider;
  }

  @Override
  public NotificationFilter get() {
    return provide();
  }

  public NotificationFilter provide() {
    return provideFromProvider(module, updateClockProvider);
  }

  public static NotificationFilter provideFromProvider(AppModule module, Provider<UpdateClock> updateClockProvider) {
    return provideChecked(module, updateClockProvider.get());
  }

  public static DataStoreFactory create(AppModule module, Provider<UpdateClock> updateClockProvider) {
    return new DataStoreFactory(module, updateClockProvider);
  }

  public static NotificationFilter provideChecked(AppModule module, UpdateClock clock) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null,
    // so callers of get() never receive a null NotificationFilter.
    return dagger.internal.Preconditions.checkNotNull(module.provideNotificationFilter(clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
