package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.mvp.mute.di.NotificationHandler;
import javax.inject.Provider;

/**
 * Exposes a NotificationHandler as NotificationPresenter through the module's
 * bindNotificationPresenter.
 */
public final class ProvideActivityUseCaseFactory implements Factory<NotificationPresenter> {
  private final AppModule module;

  private final Provider<NotificationHandler> activityProvider;

  public ProvideActivityUseCaseFactory(AppModule module, Provider<NotificationHandler> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public NotificationPresenter get() {
    // The handler is resolved anew on each call; any reuse comes from the provider's scope, not
    // from this class.
    return provideInstance(module, activityProvider);
  }

  public static NotificationPresenter provideInstance(AppModule module,
      Provider<com.evnevik.mvp.mute.di.NotificationHandler> activityProvider) {
    return proxyProvideActivityUseCase(module, activityProvider.get());
  }

  public static ProvideActivityUseCaseFactory create(AppModule module,
      Provider<NotificationHandler> activityProvider) {
    return new ProvideActivityUseCaseFactory(module, activityProvider);
  }

  public static NotificationPresenter proxyProvideActivityUseCase(AppModule instance,
      NotificationHandler activity) {
    // Rejects a null result with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.bindNotificationPresenter(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
