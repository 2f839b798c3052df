/*
 * Builds the screen's view by resolving six providers and passing their values to the module's
 * provideView. Providers are stored at construction and only queried when get is called, so
 * nothing is created until the view is actually requested. Every get queries every provider again
 * and produces a new view; a provider such as ActivityDelegateFactory also yields a new object
 * each time. The dialog theme arrives boxed and is unboxed before it reaches the module, and the
 * final result goes through a non-null check.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.j.core.config.CoreConfig;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final
class ViewFactory implements Factory<AddContactByQrCodeView> {

  private final AddContactByQrCodeModule module;
  /**
   * Each provider here matches one parameter of AddContactByQrCodeModule.provideView.
   */
  private final Provider<MainView> activityDelegateProvider;
  private final Provider<CoreConfig> coreConfigProvider;
  /**
   * Unboxed with intValue in the static provideView, so a null Integer from this provider would
   * throw a NullPointerException there.
   */
  private final Provider<Integer> dialogThemeProvider;
  private final Provider<ResourceProvider> resourcesProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Dialogs> dialogsProvider;

  @Override
  public AddContactByQrCodeView get() {
    return this.provideView();
  }

  /**
   * Only stores its arguments and calls no provider, so it can be built before any of its
   * dependencies are ready.
   */
  public ViewFactory(final AddContactByQrCodeModule module,
                     final Provider<MainView> activityDelegateProvider,
                     final Provider<CoreConfig> coreConfigProvider,
                     final Provider<Integer> dialogThemeProvider,
                     final Provider<ResourceProvider> resourcesProvider,
                     final Provider<Navigator> navigatorProvider,
                     final Provider<Dialogs> dialogsProvider) {
    this.module = module;
    this.activityDelegateProvider = activityDelegateProvider;
    this.coreConfigProvider = coreConfigProvider;
    this.dialogThemeProvider = dialogThemeProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public AddContactByQrCodeView provideView() {
    // Delegates to the static overload, so the instance path and the static path behave the same.
    return provideView(this.module, this.activityDelegateProvider, this.coreConfigProvider, this.dialogThemeProvider, this.resourcesProvider, this.navigatorProvider, this.dialogsProvider);
  }

  public static AddContactByQrCodeView provideView(final AddContactByQrCodeModule module, final Provider<MainView> activityDelegateProvider, final Provider<CoreConfig> coreConfigProvider, final Provider<Integer> dialogThemeProvider, final Provider<ResourceProvider> resourcesProvider, final Provider<Navigator> navigatorProvider, final Provider<Dialogs> dialogsProvider) {
    // Resolves the providers in parameter order (delegate, config, theme, resources, navigator,
    // dialogs) and unboxes the theme before the checked call.
    return provideViewChecked(module, activityDelegateProvider.get(), coreConfigProvider.get(), dialogThemeProvider.get().intValue(), resourcesProvider.get(), navigatorProvider.get(), dialogsProvider.get());
  }

  /**
   * Does the same as calling the constructor with these arguments.
   */
  public static ViewFactory create(final AddContactByQrCodeModule module, final Provider<MainView> activityDelegateProvider, final Provider<CoreConfig> coreConfigProvider, final Provider<Integer> dialogThemeProvider, final Provider<ResourceProvider> resourcesProvider, final Provider<Navigator> navigatorProvider, final Provider<Dialogs> dialogsProvider) {
    return new ViewFactory(module, activityDelegateProvider, coreConfigProvider, dialogThemeProvider, resourcesProvider, navigatorProvider, dialogsProvider);
  }

  public static AddContactByQrCodeView provideViewChecked(final AddContactByQrCodeModule module, final MainView activityDelegate, final CoreConfig coreConfig, final int dialogTheme, final ResourceProvider resourcesProvider, final Navigator navigator, final Dialogs alertProvider) {
    // Throws a NullPointerException with this message if the module returns a null view.
    return Preconditions.checkNotNull(module.provideView(activityDelegate, coreConfig, dialogTheme, resourcesProvider, navigator, alertProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
