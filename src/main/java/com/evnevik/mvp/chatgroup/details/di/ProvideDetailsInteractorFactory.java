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

  // Supplies the MainView that fills the presenter's first, router parameter.
  private final Provider<MainView> routerProvider;

  // Supplies the Navigator. It is named view, but it fills the second parameter.
  private final Provider<Navigator> viewProvider;

  private final Provider<Dialogs> uriPickerProvider;

  public ProvideDetailsInteractorFactory(ChatGroupDetailsModule module,
                                         Provider<MainView> routerProvider,
                                         Provider<Navigator> viewProvider,
                                         Provider<Dialogs> uriPickerProvider) {

    this.module = module;
    this.routerProvider = routerProvider;
    this.viewProvider = viewProvider;
    this.uriPickerProvider = uriPickerProvider;
  }

  @Override
  public DetailsView get() {
    return provideDetailsInteractor(module, routerProvider, viewProvider, uriPickerProvider);
  }

  // Calls each provider's get() once, in router, navigator, dialogs order, before the module
  // method runs.
  public static DetailsView provideDetailsInteractor(ChatGroupDetailsModule instance,
                                                     Provider<MainView> routerProvider,
                                                     Provider<Navigator> viewProvider,
                                                     Provider<Dialogs> uriPickerProvider) {
    return proxyProvideDetailsInteractor(instance, routerProvider.get(), viewProvider.get(), uriPickerProvider.get());
  }

  public static ProvideDetailsInteractorFactory create(ChatGroupDetailsModule module,
      Provider<MainView> routerProvider, Provider<Navigator> viewProvider,
      Provider<Dialogs> uriPickerProvider) {
    return new ProvideDetailsInteractorFactory(module, routerProvider, viewProvider, uriPickerProvider);
  }

  // A null DetailsView from the module throws NullPointerException rather than being injected.
  public static DetailsView proxyProvideDetailsInteractor(ChatGroupDetailsModule instance,
                                                        MainView router, Navigator view,
                                                          Dialogs uriPicker) {
    return Preconditions.checkNotNull(instance.provideDetailsInteractor(router, view, uriPicker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
