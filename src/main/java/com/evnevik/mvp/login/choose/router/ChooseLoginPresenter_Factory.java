/*
 * Dagger factory that builds a ChooseLoginPresenter from four providers. The providers are stored,
 * not resolved, so each get() asks every provider again and creates a new presenter. The static
 * create() and newInstance() offer the same construction without an existing factory.
 */
package com.evnevik.mvp.login.choose.router;

import dagger.internal.Factory;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.mvp.login.choose.param.LoginChooseParam;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;

import javax.inject.Provider;

public final class ChooseLoginPresenter_Factory implements Factory<ChooseLoginPresenter> {
  private final Provider<LoggedInUsersUseCase> interactorProvider;

  private final Provider<ChooseLoginView> viewProvider;

  private final Provider<Labeled> profileManagerProvider;

  private final Provider<LoginChooseParam> paramProvider;

  public ChooseLoginPresenter_Factory(
      Provider<LoggedInUsersUseCase> interactorProvider,
      Provider<ChooseLoginView> viewProvider,
      Provider<Labeled> profileManagerProvider,
      Provider<LoginChooseParam> paramProvider) {
    this.interactorProvider = interactorProvider;
    this.viewProvider = viewProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.paramProvider = paramProvider;
  }

  @Override
  public ChooseLoginPresenter get() {
    // Delegating to newInstance keeps both construction paths identical.
    return newInstance(interactorProvider, viewProvider, profileManagerProvider, paramProvider);
  }

  public static ChooseLoginPresenter_Factory create(
      Provider<LoggedInUsersUseCase> interactorProvider,
      Provider<ChooseLoginView> viewProvider,
      Provider<Labeled> profileManagerProvider,
      Provider<LoginChooseParam> paramProvider) {
    return new ChooseLoginPresenter_Factory(interactorProvider, viewProvider, profileManagerProvider, paramProvider);
  }

  public static ChooseLoginPresenter newInstance(Provider<LoggedInUsersUseCase> interactorProvider,
      Provider<ChooseLoginView> viewProvider, Provider<Labeled> profileManagerProvider,
      Provider<LoginChooseParam> paramProvider) {
    // Providers are resolved in the order interactor, view, profile manager, then parameter. The
    // presenter constructor then binds its view model to the view and sets the addPersona flag.
    return new ChooseLoginPresenter(interactorProvider.get(), viewProvider.get(),
        profileManagerProvider.get(), paramProvider.get());
  }
}
