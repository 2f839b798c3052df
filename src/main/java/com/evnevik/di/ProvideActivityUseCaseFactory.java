/*
 * Supplies a NotificationPresenter by asking the module's bindNotificationPresenter for one, built
 * from a NotificationHandler taken from the provider. get, provideInstance and the proxy method
 * form one chain. No result is cached, so each get resolves the handler again and calls the module
 * again.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.mvp.mute.di.NotificationHandler;
import javax.inject.Provider;

public final class ProvideActivityUseCaseFactory implements Factory<NotificationPresenter> {
  private final AppModule module;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  public ProvideActivityUseCaseFactory(AppModule module, Provider<NotificationHandler> notificationHandlerProvider) {
    this.module = module;
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  @Override
  public NotificationPresenter get() {
    return provideInstance(module, notificationHandlerProvider);
  }

  public static NotificationPresenter provideInstance(AppModule module,
      Provider<com.evnevik.mvp.mute.di.NotificationHandler> notificationHandlerProvider) {
    return proxyProvideActivityUseCase(module, notificationHandlerProvider.get());
  }

  /**
   * Static entry used for wiring; it only stores the module and the provider.
   */
  public static ProvideActivityUseCaseFactory create(AppModule module,
      Provider<NotificationHandler> notificationHandlerProvider) {
    return new ProvideActivityUseCaseFactory(module, notificationHandlerProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null, instead of
   * passing null on to the caller.
   */
  public static NotificationPresenter proxyProvideActivityUseCase(AppModule instance,
      NotificationHandler notificationHandler) {
    return Preconditions.checkNotNull(instance.bindNotificationPresenter(notificationHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
