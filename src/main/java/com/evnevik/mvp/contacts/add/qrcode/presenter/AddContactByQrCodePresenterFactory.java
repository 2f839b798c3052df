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
 * Builds an AddContactByQrCodePresenter from eight providers. Each get() call resolves every
 * provider again and returns a new presenter.
 */
public final class AddContactByQrCodePresenterFactory implements Factory<AddContactByQrCodePresenter> {
  private final javax.inject.Provider<AddContactByQrCodeView> viewProvider;

  private final javax.inject.Provider<AddContactByQrCodeParam> paramProvider;

  private final javax.inject.Provider<ProfileByIdUseCase> useCaseProvider;

  private final javax.inject.Provider<LinkRepository> schedulersProvider;

  private final javax.inject.Provider<ProfileLookupUseCase> repositoryProvider;

  private final javax.inject.Provider<ErrorMessageMapper> settingsProvider;

  private final javax.inject.Provider<QrCodeFromImageUseCase> contactRepositoryProvider;

  private final javax.inject.Provider<QrCodeToCacheUseCase> qrCodeRepositoryProvider;

  /**
   * Field names do not match the types they hold. What counts is position: each provider fills the
   * presenter constructor argument at the same index, so keep this order in step with that
   * constructor.
   */
  public AddContactByQrCodePresenterFactory(javax.inject.Provider<AddContactByQrCodeView> viewProvider, javax.inject.Provider<AddContactByQrCodeParam> paramProvider, javax.inject.Provider<ProfileByIdUseCase> useCaseProvider, javax.inject.Provider<LinkRepository> schedulersProvider, javax.inject.Provider<ProfileLookupUseCase> repositoryProvider, javax.inject.Provider<ErrorMessageMapper> settingsProvider, javax.inject.Provider<QrCodeFromImageUseCase> contactRepositoryProvider, javax.inject.Provider<QrCodeToCacheUseCase> qrCodeRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.paramProvider = paramProvider;
    this.useCaseProvider = useCaseProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.qrCodeRepositoryProvider = qrCodeRepositoryProvider;
  }

  @Override
  public AddContactByQrCodePresenter get() {
    // Never returns a cached presenter. Each call builds a fresh one with whatever the providers
    // supply at that moment.
    return createPresenter();
  }

  public AddContactByQrCodePresenter createPresenter() {
    return newInstance(viewProvider, paramProvider, useCaseProvider, schedulersProvider, repositoryProvider, settingsProvider, contactRepositoryProvider, qrCodeRepositoryProvider);
  }

  /**
   * Calls get() on all eight providers eagerly, in argument order, before the presenter exists.
   */
  public static AddContactByQrCodePresenter newInstance(javax.inject.Provider<AddContactByQrCodeView> viewProvider, javax.inject.Provider<AddContactByQrCodeParam> paramProvider, javax.inject.Provider<ProfileByIdUseCase> useCaseProvider, javax.inject.Provider<LinkRepository> schedulersProvider, javax.inject.Provider<ProfileLookupUseCase> repositoryProvider, javax.inject.Provider<ErrorMessageMapper> settingsProvider, javax.inject.Provider<QrCodeFromImageUseCase> contactRepositoryProvider, javax.inject.Provider<QrCodeToCacheUseCase> qrCodeRepositoryProvider) {
    return new AddContactByQrCodePresenter(viewProvider.get(), paramProvider.get(), useCaseProvider.get(), schedulersProvider.get(), repositoryProvider.get(), settingsProvider.get(), contactRepositoryProvider.get(), qrCodeRepositoryProvider.get());
  }

  /**
   * Only stores the providers and resolves nothing until get() runs. newInstance, by contrast,
   * resolves everything immediately.
   */
  public static AddContactByQrCodePresenterFactory create(javax.inject.Provider<AddContactByQrCodeView> viewProvider, javax.inject.Provider<AddContactByQrCodeParam> paramProvider, javax.inject.Provider<ProfileByIdUseCase> useCaseProvider, javax.inject.Provider<LinkRepository> schedulersProvider, javax.inject.Provider<ProfileLookupUseCase> repositoryProvider, javax.inject.Provider<ErrorMessageMapper> settingsProvider, javax.inject.Provider<QrCodeFromImageUseCase> contactRepositoryProvider, javax.inject.Provider<QrCodeToCacheUseCase> qrCodeRepositoryProvider) {
    return new AddContactByQrCodePresenterFactory(viewProvider, paramProvider, useCaseProvider, schedulersProvider, repositoryProvider, settingsProvider, contactRepositoryProvider, qrCodeRepositoryProvider);
  }
}
