/*
 * Builds AnonymousProfilePresenter instances for dependency injection from nine Providers, one per
 * constructor argument. The constructor only stores the providers, and nothing is resolved until
 * get() is called. get() delegates to the static provideInstance, which asks each provider for a
 * value and passes the results positionally to the presenter constructor, so every get() yields a
 * new presenter. create is a static shortcut for the constructor.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCase;
import com.evnevik.domain.profile.upload.SessionUseCase;
import com.evnevik.mvp.signup.presenter.TextFormatter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileView;
import com.evnevik.util.HandleValidator;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.ResourceProvider;

import javax.inject.Provider;

public final class AnonymousProfilePresenterFactory implements Factory<AnonymousProfilePresenter> {
  /**
   * All nine providers are kept unresolved. Each is asked for a value only inside provideInstance,
   * once per presenter built.
   */
  private final Provider<AnonymousProfileView> viewProvider;

  private final Provider<TextFormatter> formatterProvider;

  private final Provider<SessionUseCase> useCaseProvider;

  private final Provider<HandleValidator> validatorProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<CameraUriFactory> uriFactoryProvider;

  private final Provider<AssertHandleAvailabilityUseCase> handleAvailabilityUseCaseProvider;

  private final Provider<ErrorMessageMapper> errorMapperProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  public AnonymousProfilePresenterFactory(
      Provider<AnonymousProfileView> viewProvider,
      Provider<TextFormatter> formatterProvider,
      Provider<SessionUseCase> useCaseProvider,
      Provider<HandleValidator> validatorProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<CameraUriFactory> uriFactoryProvider,
      Provider<AssertHandleAvailabilityUseCase> handleAvailabilityUseCaseProvider,
      Provider<ErrorMessageMapper> errorMapperProvider,
      Provider<ResourceProvider> resourcesProvider) {
    this.viewProvider = viewProvider;
    this.formatterProvider = formatterProvider;
    this.useCaseProvider = useCaseProvider;
    this.validatorProvider = validatorProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.uriFactoryProvider = uriFactoryProvider;
    this.handleAvailabilityUseCaseProvider = handleAvailabilityUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AnonymousProfilePresenter get() {
    // Nothing is cached: every call builds a fresh presenter. A caller that needs one shared
    // instance has to keep the first result itself.
    return provideInstance(
        viewProvider,
        formatterProvider,
        useCaseProvider,
        validatorProvider,
        linkRepositoryProvider,
        uriFactoryProvider,
        handleAvailabilityUseCaseProvider,
        errorMapperProvider,
        resourcesProvider);
  }

  /**
   * Static, so a presenter can be built from providers without a factory instance. Java evaluates
   * arguments left to right, so the providers are resolved in the written order, which matches the
   * constructor: view, formatter, use case, validator, link repository, URI factory,
   * handle-availability use case, error mapper, resources. If any provider's get() throws, the
   * exception propagates and no presenter is created.
   */
  public static AnonymousProfilePresenter provideInstance(
      Provider<AnonymousProfileView> viewProvider,
      Provider<TextFormatter> formatterProvider,
      Provider<SessionUseCase> useCaseProvider,
      Provider<HandleValidator> validatorProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<CameraUriFactory> uriFactoryProvider,
      Provider<AssertHandleAvailabilityUseCase> handleAvailabilityUseCaseProvider,
      Provider<ErrorMessageMapper> errorMapperProvider,
      Provider<ResourceProvider> resourcesProvider) {
    return new AnonymousProfilePresenter(
        viewProvider.get(),
        formatterProvider.get(),
        useCaseProvider.get(),
        validatorProvider.get(),
        linkRepositoryProvider.get(),
        uriFactoryProvider.get(),
        handleAvailabilityUseCaseProvider.get(),
        errorMapperProvider.get(),
        resourcesProvider.get());
  }

  /**
   * Wraps the nine providers in a new factory without resolving any of them, exactly as the
   * constructor does.
   */
  public static AnonymousProfilePresenterFactory create(
      Provider<AnonymousProfileView> viewProvider,
      Provider<TextFormatter> formatterProvider,
      Provider<SessionUseCase> useCaseProvider,
      Provider<HandleValidator> validatorProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<CameraUriFactory> uriFactoryProvider,
      Provider<AssertHandleAvailabilityUseCase> handleAvailabilityUseCaseProvider,
      Provider<ErrorMessageMapper> errorMapperProvider,
      Provider<ResourceProvider> resourcesProvider) {
    return new AnonymousProfilePresenterFactory(
        viewProvider,
        formatterProvider,
        useCaseProvider,
        validatorProvider,
        linkRepositoryProvider,
        uriFactoryProvider,
        handleAvailabilityUseCaseProvider,
        errorMapperProvider,
        resourcesProvider);
  }
}
