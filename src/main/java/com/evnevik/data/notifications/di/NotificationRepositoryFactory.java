/*
 * Dagger-style factory for the MessageRepository binding. get() delegates to the static
 * provideInstance. provideInstance pulls one NotificationsRepository from the provider and passes
 * it through the module. create() only wraps the two arguments. Nothing is cached, so each get()
 * asks the provider again.
 */
package com.evnevik.data.notifications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.notifications.NotificationsRepository;
import com.evnevik.domain.messages.MessageRepository;

import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<MessageRepository> {
  private final NotificationsModule module;

  private final Provider<NotificationsRepository> implProvider;

  public NotificationRepositoryFactory(NotificationsModule module,
      Provider<NotificationsRepository> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MessageRepository get() {
    return provideInstance(module, implProvider);
  }

  public static MessageRepository provideInstance(NotificationsModule module,
      Provider<NotificationsRepository> implProvider) {
    return proxyProvideNotificationRepository(module, implProvider.get());
  }

  public static NotificationRepositoryFactory create(NotificationsModule module,
      Provider<NotificationsRepository> implProvider) {
    return new NotificationRepositoryFactory(module, implProvider);
  }

  /**
   * A null result from the module throws NullPointerException with the message below, so consumers
   * never receive a null repository.
   */
  public static MessageRepository proxyProvideNotificationRepository(NotificationsModule instance,
      NotificationsRepository impl) {
    return Preconditions.checkNotNull(instance.provideNotificationRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
