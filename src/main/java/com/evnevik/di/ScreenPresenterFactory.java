/*
 * Builds a DateTimeTextFormatter from three dependencies: a ResourceProvider, a
 * RelativeDateFormatter and a NotificationFilter. Each is taken from its own provider and passed
 * to AppModule.provideDateTimeTextFormatter(). get() delegates through provide() and
 * provideFromProviders() to provideChecked(), which rejects a null result. The factory holds only
 * the module and the three providers, so every request resolves all three again.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.ResourceProvider;

public final class ScreenPresenterFactory implements dagger.internal.Factory<DateTimeTextFormatter> {
  private final AppModule module;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<RelativeDateFormatter> relativeDateFormatterProvider;

  private final Provider<NotificationFilter> notificationFilterProvider;

  public ScreenPresenterFactory(AppModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<RelativeDateFormatter> relativeDateFormatterProvider, Provider<NotificationFilter> notificationFilterProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
    this.relativeDateFormatterProvider = relativeDateFormatterProvider;
    this.notificationFilterProvider = notificationFilterProvider;
  }

  @Override
  public DateTimeTextFormatter get() {
    return provide();
  }

  public DateTimeTextFormatter provide() {
    return provideFromProviders(module, resourceProviderProvider, relativeDateFormatterProvider, notificationFilterProvider);
  }

  public static DateTimeTextFormatter provideFromProviders(AppModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<RelativeDateFormatter> relativeDateFormatterProvider, Provider<NotificationFilter> notificationFilterProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order resource,
    // relative date, notification filter. If one throws, the later providers are not called and
    // the module method never runs.
    return provideChecked(module, resourceProviderProvider.get(), relativeDateFormatterProvider.get(), notificationFilterProvider.get());
  }

  public static ScreenPresenterFactory create(AppModule module, Provider<ResourceProvider> resourceProviderProvider, Provider<RelativeDateFormatter> relativeDateFormatterProvider, Provider<NotificationFilter> notificationFilterProvider) {
    return new ScreenPresenterFactory(module, resourceProviderProvider, relativeDateFormatterProvider, notificationFilterProvider);
  }

  public static DateTimeTextFormatter provideChecked(AppModule module, ResourceProvider resourceProvider, RelativeDateFormatter relativeDateFormatter, NotificationFilter notificationFilter) {
    // Any null from the module surfaces here as a NullPointerException with this message, so get()
    // never returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideDateTimeTextFormatter(resourceProvider, relativeDateFormatter, notificationFilter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
