/*
 * Exposes a NotificationToggle made by the module's bindNotificationToggle from a
 * LocalNotificationDataRepository. get delegates to provideInstance, which pulls the repository
 * from its provider on each call. It then goes to the proxy method, which calls the module and
 * refuses a null result.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.notifications.local.LocalNotificationDataRepository;
import com.evnevik.domain.notifications.presentation.NotificationToggle;
import javax.inject.Provider;

public final class ProvideNotificationUseCaseFactory implements Factory<NotificationToggle> {
  private final AppModule module;

  private final Provider<LocalNotificationDataRepository> notificationsProvider;

  public ProvideNotificationUseCaseFactory(AppModule module, Provider<LocalNotificationDataRepository> notificationsProvider) {
    this.module = module;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public NotificationToggle get() {
    return provideInstance(module, notificationsProvider);
  }

  /**
   * The repository is obtained before the module runs, so an exception from the provider ends the
   * call before bindNotificationToggle is reached.
   */
  public static NotificationToggle provideInstance(AppModule module, Provider<com.evnevik.data.notifications.local.LocalNotificationDataRepository> notificationsProvider) {
    return proxyProvideNotificationUseCase(module, notificationsProvider.get());
  }

  /**
   * Only stores the module and the provider.
   */
  public static ProvideNotificationUseCaseFactory create(AppModule module, Provider<LocalNotificationDataRepository> notificationsProvider) {
    return new ProvideNotificationUseCaseFactory(module, notificationsProvider);
  }

  public static NotificationToggle proxyProvideNotificationUseCase(AppModule instance, LocalNotificationDataRepository notifications) {
    return Preconditions.checkNotNull(instance.bindNotificationToggle(notifications), "Cannot return null from a non-@Nullable @Provides method");
  }
}
