/*
 * Builds PublicProfilePresenter instances from seven providers, one for each constructor argument.
 * create wraps the providers in a factory. get, the instance newInstance and the static
 * newInstance all lead to one constructor call, which pulls a fresh value from every provider each
 * time, so no presenter is cached and each get returns a new one.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.presenter;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCase;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.signup.presenter.TextFormatter;
import com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileView;
import com.evnevik.util.HandleValidator;
import com.evnevik.util.android.CameraUriFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublicProfilePresenter_Factory implements Factory<PublicProfilePresenter> {
  private final Provider<PublicProfileView> viewStateProvider;

  /**
   * Field names do not follow the types they hold: routerProvider supplies the TextFormatter,
   * utilsProvider the HandleValidator, navigatorProvider the LinkRepository, deviceUtilsProvider
   * the CameraUriFactory and profileUseCaseProvider the ErrorMessageMapper. Their position, not
   * their name, decides which constructor parameter they feed.
   */
  private final Provider<TextFormatter> routerProvider;

  private final Provider<HandleValidator> utilsProvider;

  private final Provider<LinkRepository> navigatorProvider;

  private final Provider<CameraUriFactory> deviceUtilsProvider;

  private final Provider<AssertHandleAvailabilityUseCase> useCaseProvider;

  private final Provider<ErrorMessageMapper> profileUseCaseProvider;

  @Override
  public PublicProfilePresenter get() {
    return newInstance();
  }

  public PublicProfilePresenter_Factory(Provider<PublicProfileView> viewStateProvider, Provider<TextFormatter> routerProvider, Provider<HandleValidator> utilsProvider, Provider<LinkRepository> navigatorProvider, Provider<CameraUriFactory> deviceUtilsProvider, Provider<AssertHandleAvailabilityUseCase> useCaseProvider, Provider<ErrorMessageMapper> profileUseCaseProvider) {
    this.viewStateProvider =viewStateProvider;
    this.routerProvider =routerProvider;
    this.utilsProvider =utilsProvider;
    this.navigatorProvider =navigatorProvider;
    this.deviceUtilsProvider =deviceUtilsProvider;
    this.useCaseProvider =useCaseProvider;
    this.profileUseCaseProvider =profileUseCaseProvider;
  }

  public PublicProfilePresenter newInstance() {
    // Passes the stored providers in constructor order to the static overload, which resolves
    // them.
    return newInstance(viewStateProvider, routerProvider, utilsProvider, navigatorProvider, deviceUtilsProvider, useCaseProvider, profileUseCaseProvider);
  }

  public static PublicProfilePresenter newInstance(Provider<PublicProfileView> viewStateProvider, Provider<TextFormatter> routerProvider, Provider<HandleValidator> utilsProvider, Provider<LinkRepository> navigatorProvider, Provider<CameraUriFactory> deviceUtilsProvider, Provider<AssertHandleAvailabilityUseCase> useCaseProvider, Provider<ErrorMessageMapper> profileUseCaseProvider) {
    // Each provider's get runs here, left to right, every time a presenter is requested, not once
    // when the factory is built.
    return new PublicProfilePresenter(viewStateProvider.get(), routerProvider.get(), utilsProvider.get(), navigatorProvider.get(), deviceUtilsProvider.get(), useCaseProvider.get(), profileUseCaseProvider.get());
  }

  public static PublicProfilePresenter_Factory create(Provider<PublicProfileView> viewStateProvider, Provider<TextFormatter> routerProvider, Provider<HandleValidator> utilsProvider, Provider<LinkRepository> navigatorProvider, Provider<CameraUriFactory> deviceUtilsProvider, Provider<AssertHandleAvailabilityUseCase> useCaseProvider, Provider<ErrorMessageMapper> profileUseCaseProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new PublicProfilePresenter_Factory(viewStateProvider , routerProvider, utilsProvider, navigatorProvider, deviceUtilsProvider, useCaseProvider, profileUseCaseProvider);
  }
}
