/*
 * Builds the contact request list view by resolving four providers and passing their values to
 * ListContactRequestsModule.provideView. get delegates to the static provideInstance, which reads
 * each provider once per call and hands the plain values to proxyProvideView. create is only a
 * shortcut for the constructor. Nothing is cached, so every get asks the module for a new view.
 */
package com.evnevik.mvp.contacts.request.list.di;

import com.j.core.config.CoreConfig;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactRequestsViewFactory implements Factory<ContactRequestListView> {
  private final ListContactRequestsModule module;
  private final Provider<MainView> activityDelegateProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<CoreConfig> coreConfigProvider;
  /**
   * Holds a boxed style resource id. It is unboxed with intValue before reaching provideView, so a
   * provider returning null fails there with a NullPointerException.
   */
  private final Provider<Integer> themeProvider;

  public ContactRequestsViewFactory(ListContactRequestsModule module,
      Provider<MainView> activityDelegateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CoreConfig> coreConfigProvider,
      Provider<Integer> themeProvider) {
    this.module = module;
    this.activityDelegateProvider = activityDelegateProvider;
    this.navigatorProvider = navigatorProvider;
    this.coreConfigProvider = coreConfigProvider;
    this.themeProvider = themeProvider;
  }

  @Override
  public ContactRequestListView get() {
    return provideInstance(module, activityDelegateProvider, navigatorProvider, coreConfigProvider, themeProvider);
  }

  public static ContactRequestListView provideInstance(ListContactRequestsModule module,
      Provider<MainView> activityDelegateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CoreConfig> coreConfigProvider,
      Provider<Integer> themeProvider) {
    // Providers are read left to right, so the MainView is obtained before the Navigator, then the
    // CoreConfig and the theme. Each get repeats all four lookups.
    return proxyProvideView(module, activityDelegateProvider.get(), navigatorProvider.get(), coreConfigProvider.get(), themeProvider.get().intValue());
  }

  public static ContactRequestsViewFactory create(ListContactRequestsModule module,
      Provider<MainView> activityDelegateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CoreConfig> coreConfigProvider,
      Provider<Integer> themeProvider) {
    return new ContactRequestsViewFactory(module, activityDelegateProvider, navigatorProvider, coreConfigProvider, themeProvider);
  }

  /**
   * Takes already resolved values, so this can be called directly without any providers.
   */
  public static ContactRequestListView proxyProvideView(ListContactRequestsModule instance,
      MainView activityDelegate, Navigator navigator, CoreConfig coreConfig, int theme) {
    // A null view from the module is rejected with a NullPointerException carrying this message
    // rather than being injected.
    return Preconditions.checkNotNull(instance.provideView(activityDelegate, navigator, coreConfig, theme), "Cannot return null from a non-@Nullable @Provides method");
  }
}
