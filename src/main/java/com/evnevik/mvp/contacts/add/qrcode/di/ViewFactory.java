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

/**
 * Builds the view from the module plus six providers. Each get asks every provider again, so
 * non-scoped providers yield fresh instances per view.
 */
public final
class ViewFactory implements Factory<AddContactByQrCodeView> {

  private final AddContactByQrCodeModule module;
  private final Provider<MainView> activityDelegateProvider;
  private final Provider<CoreConfig> coreConfigProvider;
  private final Provider<Integer> dialogThemeProvider;
  private final Provider<ResourceProvider> resourcesProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Dialogs> dialogsProvider;

  @Override
  public AddContactByQrCodeView get() {
    return this.provideView();
  }

  public ViewFactory(final AddContactByQrCodeModule i_module,
                     final Provider<MainView> i_activityDelegateProvider,
                     final Provider<CoreConfig> i_coreConfigProvider,
                     final Provider<Integer> i_dialogThemeProvider,
                     final Provider<ResourceProvider> i_resourcesProvider,
                     final Provider<Navigator> i_navigatorProvider,
                     final Provider<Dialogs> i_dialogsProvider) {
    this.module = i_module;
    this.activityDelegateProvider = i_activityDelegateProvider;
    this.coreConfigProvider = i_coreConfigProvider;
    this.dialogThemeProvider = i_dialogThemeProvider;
    this.resourcesProvider = i_resourcesProvider;
    this.navigatorProvider = i_navigatorProvider;
    this.dialogsProvider = i_dialogsProvider;
  }

  /**
   * Forwards the stored module and providers to the static builder.
   */
  public AddContactByQrCodeView provideView() {
    return provideView(this.module, this.activityDelegateProvider, this.coreConfigProvider, this.dialogThemeProvider, this.resourcesProvider, this.navigatorProvider, this.dialogsProvider);
  }

  /**
   * Calls the providers in argument order: delegate, config, theme, resources, navigator, dialogs.
   * The theme's Integer is unboxed, so a null theme throws NullPointerException before the view is
   * built.
   */
  public static AddContactByQrCodeView provideView(final AddContactByQrCodeModule i_module, final Provider<MainView> i_activityDelegateProvider, final Provider<CoreConfig> i_coreConfigProvider, final Provider<Integer> i_dialogThemeProvider, final Provider<ResourceProvider> i_resourcesProvider, final Provider<Navigator> i_navigatorProvider, final Provider<Dialogs> i_dialogsProvider) {
    return provideViewChecked(i_module, (MainView) i_activityDelegateProvider.get(), (CoreConfig) i_coreConfigProvider.get(), ((Integer) i_dialogThemeProvider.get()).intValue(), (ResourceProvider) i_resourcesProvider.get(), (Navigator) i_navigatorProvider.get(), (Dialogs) i_dialogsProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public static ViewFactory create(final AddContactByQrCodeModule i_module, final Provider<MainView> i_activityDelegateProvider, final Provider<CoreConfig> i_coreConfigProvider, final Provider<Integer> i_dialogThemeProvider, final Provider<ResourceProvider> i_resourcesProvider, final Provider<Navigator> i_navigatorProvider, final Provider<Dialogs> i_dialogsProvider) {
    return new ViewFactory(i_module, i_activityDelegateProvider, i_coreConfigProvider, i_dialogThemeProvider, i_resourcesProvider, i_navigatorProvider, i_dialogsProvider);
  }

  /**
   * Throws NullPointerException if the module returns null for the view.
   */
  public static AddContactByQrCodeView provideViewChecked(final AddContactByQrCodeModule i_module, final MainView i_activityDelegate, final CoreConfig i_coreConfig, final int i_dialogTheme, final ResourceProvider i_resourcesProvider, final Navigator i_navigator, final Dialogs i_alertProvider) {
    return (AddContactByQrCodeView) Preconditions.checkNotNull(i_module.provideView(i_activityDelegate, i_coreConfig, i_dialogTheme, i_resourcesProvider, i_navigator, i_alertProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
