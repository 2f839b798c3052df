/*
 * Dagger factory that builds a SetPasswordView by passing a MainView and a ResourceProvider into
 * SetPasswordModule.providePresenter, taking both from injected Providers. The providers are
 * stored at construction and read only when get runs. Each get therefore fetches both values again
 * and calls the module again. A null result throws a NullPointerException in provideChecked.
 */
package com.evnevik.mvp.signup.setpassword.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView;
import com.evnevik.util.android.ResourceProvider;

import javax.inject.Provider;

public final class ProvideSetPasswordViewFactory implements Factory<SetPasswordView> {
  private final SetPasswordModule module;

  private final Provider<MainView> navigatorProvider;
  private final Provider<ResourceProvider> resourcesProvider;

  public ProvideSetPasswordViewFactory(SetPasswordModule module,
      Provider<MainView> navigatorProvider,
      Provider<ResourceProvider> resourcesProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SetPasswordView get() {
    return provide();
  }

  public SetPasswordView provide() {
    return provideInstance(module, navigatorProvider, resourcesProvider);
  }

  public static SetPasswordView provideInstance(SetPasswordModule module,
      Provider<MainView> navigatorProvider,
      Provider<ResourceProvider> resourcesProvider) {
    // Java evaluates arguments left to right, so the MainView provider is read before the
    // ResourceProvider provider. If the first throws, the second is never read.
    return provideChecked(module, navigatorProvider.get(), resourcesProvider.get());
  }

  public static ProvideSetPasswordViewFactory create(SetPasswordModule module,
      Provider<MainView> navigatorProvider,
      Provider<ResourceProvider> resourcesProvider) {
    return new ProvideSetPasswordViewFactory(module, navigatorProvider, resourcesProvider);
  }

  public static SetPasswordView provideChecked(SetPasswordModule module, MainView navigator,
      ResourceProvider r) {
    return Preconditions.checkNotNull(
        module.providePresenter(navigator, r), "Cannot return null from a non-@Nullable @Provides method");
  }
}
