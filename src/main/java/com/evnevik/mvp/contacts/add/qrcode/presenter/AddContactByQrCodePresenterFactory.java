/*
 * Builds AddContactByQrCodePresenter instances for Dagger by holding one Provider per presenter
 * dependency and resolving them only when a presenter is requested. get() delegates to
 * createPresenter(), which passes the stored providers to the static newInstance(). There each
 * provider's get() is called once, and the results go to the presenter constructor in a fixed
 * order. create() is the static entry point that builds the factory itself and resolves nothing,
 * so no dependency is touched until get() runs.
 */
package com.evnevik.mvp.contacts.add.qrcode.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.contacts.ProfileLookupUseCase;
import com.evnevik.domain.contacts.QrCodeFromImageUseCase;
import com.evnevik.domain.contacts.QrCodeToCacheUseCase;
import com.evnevik.domain.profile.usecase.ProfileByIdUseCase;
import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.core.LinkRepository;

/**
 * Holds only providers and never resolved values, so the factory can exist before any dependency
 * is ready.
 */
public final class AddContactByQrCodePresenterFactory implements Factory<AddContactByQrCodePresenter> {
  private final javax.inject.Provider<AddContactByQrCodeView> viewProvider;

  private final javax.inject.Provider<AddContactByQrCodeParam> paramProvider;

  private final javax.inject.Provider<ProfileByIdUseCase> getPersonaByIdUseCaseProvider;

  private final javax.inject.Provider<LinkRepository> permissionsHandlerProvider;

  private final javax.inject.Provider<ProfileLookupUseCase> createContactRequestUseCaseProvider;

  private final javax.inject.Provider<ErrorMessageMapper> errorMessageProviderProvider;

  private final javax.inject.Provider<QrCodeFromImageUseCase> getQrCodeResultsFromUriUseCaseProvider;

  private final javax.inject.Provider<QrCodeToCacheUseCase> getQrCodeFileFromBitmapUseCaseProvider;

  /**
   * Each provider fills the presenter constructor argument at the same index, so keep this order
   * in step with that constructor.
   */
  public AddContactByQrCodePresenterFactory(javax.inject.Provider<AddContactByQrCodeView> viewProvider, javax.inject.Provider<AddContactByQrCodeParam> paramProvider, javax.inject.Provider<ProfileByIdUseCase> getPersonaByIdUseCaseProvider, javax.inject.Provider<LinkRepository> permissionsHandlerProvider, javax.inject.Provider<ProfileLookupUseCase> createContactRequestUseCaseProvider, javax.inject.Provider<ErrorMessageMapper> errorMessageProviderProvider, javax.inject.Provider<QrCodeFromImageUseCase> getQrCodeResultsFromUriUseCaseProvider, javax.inject.Provider<QrCodeToCacheUseCase> getQrCodeFileFromBitmapUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.paramProvider = paramProvider;
    this.getPersonaByIdUseCaseProvider = getPersonaByIdUseCaseProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.createContactRequestUseCaseProvider = createContactRequestUseCaseProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.getQrCodeResultsFromUriUseCaseProvider = getQrCodeResultsFromUriUseCaseProvider;
    this.getQrCodeFileFromBitmapUseCaseProvider = getQrCodeFileFromBitmapUseCaseProvider;
  }

  @Override
  public AddContactByQrCodePresenter get() {
    return createPresenter();
  }

  /**
   * Passes this instance's providers to newInstance, so the Dagger path and a direct call build
   * the presenter the same way.
   */
  public AddContactByQrCodePresenter createPresenter() {
    return newInstance(viewProvider, paramProvider, getPersonaByIdUseCaseProvider, permissionsHandlerProvider, createContactRequestUseCaseProvider, errorMessageProviderProvider, getQrCodeResultsFromUriUseCaseProvider, getQrCodeFileFromBitmapUseCaseProvider);
  }

  /**
   * Static, so a presenter can be built from any set of providers without a factory instance. Java
   * evaluates the arguments left to right, so the view provider is resolved first. If any get()
   * throws, no presenter is made and the providers after it are not called.
   */
  public static AddContactByQrCodePresenter newInstance(javax.inject.Provider<AddContactByQrCodeView> viewProvider, javax.inject.Provider<AddContactByQrCodeParam> paramProvider, javax.inject.Provider<ProfileByIdUseCase> getPersonaByIdUseCaseProvider, javax.inject.Provider<LinkRepository> permissionsHandlerProvider, javax.inject.Provider<ProfileLookupUseCase> createContactRequestUseCaseProvider, javax.inject.Provider<ErrorMessageMapper> errorMessageProviderProvider, javax.inject.Provider<QrCodeFromImageUseCase> getQrCodeResultsFromUriUseCaseProvider, javax.inject.Provider<QrCodeToCacheUseCase> getQrCodeFileFromBitmapUseCaseProvider) {
    return new AddContactByQrCodePresenter(viewProvider.get(), paramProvider.get(), getPersonaByIdUseCaseProvider.get(), permissionsHandlerProvider.get(), createContactRequestUseCaseProvider.get(), errorMessageProviderProvider.get(), getQrCodeResultsFromUriUseCaseProvider.get(), getQrCodeFileFromBitmapUseCaseProvider.get());
  }

  /**
   * Only stores the eight providers and resolves none of them. A provider whose value is not ready
   * yet is accepted, as long as it can supply a value by the first get().
   */
  public static AddContactByQrCodePresenterFactory create(javax.inject.Provider<AddContactByQrCodeView> viewProvider, javax.inject.Provider<AddContactByQrCodeParam> paramProvider, javax.inject.Provider<ProfileByIdUseCase> getPersonaByIdUseCaseProvider, javax.inject.Provider<LinkRepository> permissionsHandlerProvider, javax.inject.Provider<ProfileLookupUseCase> createContactRequestUseCaseProvider, javax.inject.Provider<ErrorMessageMapper> errorMessageProviderProvider, javax.inject.Provider<QrCodeFromImageUseCase> getQrCodeResultsFromUriUseCaseProvider, javax.inject.Provider<QrCodeToCacheUseCase> getQrCodeFileFromBitmapUseCaseProvider) {
    return new AddContactByQrCodePresenterFactory(viewProvider, paramProvider, getPersonaByIdUseCaseProvider, permissionsHandlerProvider, createContactRequestUseCaseProvider, errorMessageProviderProvider, getQrCodeResultsFromUriUseCaseProvider, getQrCodeFileFromBitmapUseCaseProvider);
  }
}
