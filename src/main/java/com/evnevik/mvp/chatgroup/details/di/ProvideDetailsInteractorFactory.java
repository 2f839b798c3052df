/*
 * Exposes ChatGroupDetailsModule.provideDetailsInteractor as a Dagger Factory of DetailsView. The
 * factory holds the module and three providers, one for each presenter dependency. get() resolves
 * the three providers and passes the values through the proxy method into the module, so every
 * call builds a new presenter. This class caches nothing, and whether the MainView, Navigator and
 * Dialogs are shared between calls depends only on the providers passed to create() or the
 * constructor.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideDetailsInteractorFactory implements Factory<DetailsView> {
  private final ChatGroupDetailsModule module;

  // Supplies the MainView that fills the presenter's first parameter.
  private final Provider<MainView> activityDelegateProvider;

  // Supplies the Navigator, the second parameter.
  private final Provider<Navigator> navigatorProvider;

  // Supplies the Dialogs, the third parameter.
  private final Provider<Dialogs> dialogsProvider;

  public ProvideDetailsInteractorFactory(ChatGroupDetailsModule module,
                                         Provider<MainView> activityDelegateProvider,
                                         Provider<Navigator> navigatorProvider,
                                         Provider<Dialogs> dialogsProvider) {

    this.module = module;
    this.activityDelegateProvider = activityDelegateProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public DetailsView get() {
    // No instance is kept, so two get() calls give two separate presenters.
    return provideDetailsInteractor(module, activityDelegateProvider, navigatorProvider, dialogsProvider);
  }

  // Calls each provider's get() once, in activity delegate, navigator, dialogs order, before
  // the module method runs.
  public static DetailsView provideDetailsInteractor(ChatGroupDetailsModule instance,
                                                     Provider<MainView> activityDelegateProvider,
                                                     Provider<Navigator> navigatorProvider,
                                                     Provider<Dialogs> dialogsProvider) {
    return proxyProvideDetailsInteractor(instance, activityDelegateProvider.get(), navigatorProvider.get(), dialogsProvider.get());
  }

  // Stores the module and providers without calling any of them; they are first resolved when
  // get() runs.
  public static ProvideDetailsInteractorFactory create(ChatGroupDetailsModule module,
      Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider,
      Provider<Dialogs> dialogsProvider) {
    return new ProvideDetailsInteractorFactory(module, activityDelegateProvider, navigatorProvider, dialogsProvider);
  }

  // Takes values that are already resolved, so callers holding concrete dependencies can skip the
  // providers.
  public static DetailsView proxyProvideDetailsInteractor(ChatGroupDetailsModule instance,
                                                        MainView activityDelegate, Navigator navigator,
                                                          Dialogs dialogs) {
    // A null presenter from the module throws with this message.
    return Preconditions.checkNotNull(instance.provideDetailsInteractor(activityDelegate, navigator, dialogs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
