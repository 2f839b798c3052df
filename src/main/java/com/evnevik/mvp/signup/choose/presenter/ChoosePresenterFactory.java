/*
 * Builds a new ChoosePresenter on every get by pulling the use case and the view from their
 * providers at that moment. The static create and newInstance methods reach the same construction
 * without an instance. Because the presenter constructor creates a view model and binds it, each
 * get also binds a fresh model to the view it receives.
 */
package com.evnevik.mvp.signup.choose.presenter;

import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.mvp.signup.choose.view.ChooseContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChoosePresenterFactory implements Factory<ChoosePresenter> {
  private final Provider<LoggedInUsersUseCase> profileRepositoryProvider;
  private final Provider<ChooseContract> viewProvider;

  public ChoosePresenterFactory(Provider<LoggedInUsersUseCase> profileRepositoryProvider, Provider<ChooseContract> viewProvider) {

    this.profileRepositoryProvider = profileRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public ChoosePresenter createPresenter() {
    // The providers are resolved on each call, never cached, so each presenter gets whatever the
    // providers return at that time.
    return newInstance(profileRepositoryProvider, viewProvider);
  }

  public static ChoosePresenter newInstance(Provider<LoggedInUsersUseCase> profileRepositoryProvider, Provider<ChooseContract> viewProvider) {
    return new ChoosePresenter(
        profileRepositoryProvider.get(),
        viewProvider.get());

  }

  public static ChoosePresenterFactory create(Provider<LoggedInUsersUseCase> profileRepositoryProvider, Provider<ChooseContract> viewProvider) {
    return new ChoosePresenterFactory(profileRepositoryProvider, viewProvider);
  }

  @Override public ChoosePresenter get() {
    return createPresenter();
  }
}
