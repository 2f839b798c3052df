package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.clock.UpdateClock;

/**
 * Supplies the NotificationFilter that module.provideNotificationFilter builds from an
 * UpdateClock. Every get() resolves the clock provider and calls the module anew.
 */
public final class DataStoreFactory implements dagger.internal.Factory<NotificationFilter> {
  private final AppModule module;

  private final Provider<UpdateClock> repositoryProvider;

  public DataStoreFactory(AppModule module, Provider<UpdateClock> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationFilter get() {
    return provide();
  }

  public NotificationFilter provide() {
    return provideFromProvider(module, repositoryProvider);
  }

  public static NotificationFilter provideFromProvider(AppModule module, Provider<UpdateClock> repositoryProvider) {
    return provideChecked(module, repositoryProvider.get());
  }

  public static DataStoreFactory create(AppModule module, Provider<UpdateClock> repositoryProvider) {
    return new DataStoreFactory(module, repositoryProvider);
  }

  /**
   * A null result throws NullPointerException carrying the given message.
   */
  public static NotificationFilter provideChecked(AppModule module, UpdateClock clock) {
    return dagger.internal.Preconditions.checkNotNull(module.provideNotificationFilter(clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
