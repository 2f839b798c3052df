/*
 * Supplies ProfileInfoPresenter instances to dependency injection through Dagger's Factory
 * interface. It holds one provider per presenter constructor argument and resolves them only when
 * a presenter is requested, so each get builds a new presenter from the providers' current values.
 * The constructor and create build the factory in the same way, and newInstance is the static step
 * that performs the resolving.
 */
package com.evnevik.mvp.profile.info.observers;

import com.evnevik.domain.contacts.DeleteContactUseCase;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.ProfileDetailsUseCase;
import com.evnevik.domain.contacts.ProfileLookupUseCase;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.messages.usecase.LoadMessagesUseCase;
import com.evnevik.domain.messages.usecase.MuteConversationUseCase;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgs;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.mvp.util.LastSeenFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Sitting in the presenter's package lets it call the package-private presenter constructor.
 */
public final class ProfileInfoPresenterFactory implements Factory<ProfileInfoPresenter> {
  /**
   * This provider supplies the ContactInfoView that becomes the presenter's view.
   */
  private final Provider<ContactInfoView> viewModelProvider;

  private final Provider<ProfileInfoArgs> profileIdProviderProvider;

  private final Provider<LastSeenFormatter> lastSeenFormatterProvider;

  /**
   * Supplies the use case the presenter stores as unlinkContactUseCase, which its delete
   * confirmation flow runs.
   */
  private final Provider<DeleteContactUseCase> unlinkUseCaseProvider;

  private final Provider<DateTimeTextFormatter> dateTimeFormatterProvider;

  /**
   * Supplies the use case that the presenter's onMuteSelected calls with a conversation id and
   * duration.
   */
  private final Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider;

  private final Provider<MuteConversationUseCase> muteConversationUseCaseProvider;

  private final Provider<ProfileDetailsUseCase> profileDetailsUseCaseProvider;

  private final Provider<ProfileLookupUseCase> profileLookupUseCaseProvider;

  private final Provider<NotificationFilter> notificationFilterProvider;

  private final Provider<ErrorMessageMapper> errorMessageMapperProvider;

  /**
   * Supplies the observer that the presenter registers its three profile callbacks with after the
   * first details load.
   */
  private final Provider<ProfileInfoObserver> profileInfoObserverProvider;

  private final Provider<ProfileChangesUseCase> profileChangesUseCaseProvider;

  /**
   * Only stores the providers, and no get call on them happens until a presenter is requested.
   */
  public ProfileInfoPresenterFactory(
      Provider<ContactInfoView> viewModelProvider,
      Provider<ProfileInfoArgs> profileIdProviderProvider,
      Provider<LastSeenFormatter> lastSeenFormatterProvider,
      Provider<DeleteContactUseCase> unlinkUseCaseProvider,
      Provider<DateTimeTextFormatter> dateTimeFormatterProvider,
      Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider,
      Provider<MuteConversationUseCase> muteConversationUseCaseProvider,
      Provider<ProfileDetailsUseCase> profileDetailsUseCaseProvider,
      Provider<ProfileLookupUseCase> profileLookupUseCaseProvider,
      Provider<NotificationFilter> notificationFilterProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<ProfileInfoObserver> profileInfoObserverProvider,
      Provider<ProfileChangesUseCase> profileChangesUseCaseProvider) {
    this.viewModelProvider = viewModelProvider;
    this.profileIdProviderProvider = profileIdProviderProvider;
    this.lastSeenFormatterProvider = lastSeenFormatterProvider;
    this.unlinkUseCaseProvider = unlinkUseCaseProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.loadMessagesUseCaseProvider = loadMessagesUseCaseProvider;
    this.muteConversationUseCaseProvider = muteConversationUseCaseProvider;
    this.profileDetailsUseCaseProvider = profileDetailsUseCaseProvider;
    this.profileLookupUseCaseProvider = profileLookupUseCaseProvider;
    this.notificationFilterProvider = notificationFilterProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
    this.profileInfoObserverProvider = profileInfoObserverProvider;
    this.profileChangesUseCaseProvider = profileChangesUseCaseProvider;
  }

  /**
   * Each call builds a new presenter and nothing is cached, so two calls give two separate
   * presenters with separate models.
   */
  @Override
  public ProfileInfoPresenter get() {
    return newPresenter();
  }

  /**
   * Hands the stored providers to newInstance in the presenter constructor's parameter order.
   */
  public ProfileInfoPresenter newPresenter() {
    return newInstance(viewModelProvider, profileIdProviderProvider, lastSeenFormatterProvider, unlinkUseCaseProvider, dateTimeFormatterProvider, loadMessagesUseCaseProvider, muteConversationUseCaseProvider, profileDetailsUseCaseProvider, profileLookupUseCaseProvider, notificationFilterProvider, errorMessageMapperProvider, profileInfoObserverProvider, profileChangesUseCaseProvider);
  }

  /**
   * Resolves every provider with get and passes each value to the matching constructor parameter
   * in order. The presenter constructor only stores these values, so resolving does not yet start
   * any loading.
   */
  public static ProfileInfoPresenter newInstance(
      Provider<ContactInfoView> viewModelProvider,
      Provider<ProfileInfoArgs> profileIdProviderProvider,
      Provider<LastSeenFormatter> lastSeenFormatterProvider,
      Provider<DeleteContactUseCase> unlinkUseCaseProvider,
      Provider<DateTimeTextFormatter> dateTimeFormatterProvider,
      Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider,
      Provider<MuteConversationUseCase> muteConversationUseCaseProvider,
      Provider<ProfileDetailsUseCase> profileDetailsUseCaseProvider,
      Provider<ProfileLookupUseCase> profileLookupUseCaseProvider,
      Provider<NotificationFilter> notificationFilterProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<ProfileInfoObserver> profileInfoObserverProvider,
      Provider<ProfileChangesUseCase> profileChangesUseCaseProvider) {
    // If a provider throws, the exception propagates and no presenter is built; if it returns
    // null, that null is passed to the constructor unchanged.
    return new ProfileInfoPresenter(viewModelProvider.get(), profileIdProviderProvider.get(), lastSeenFormatterProvider.get(), unlinkUseCaseProvider.get(), dateTimeFormatterProvider.get(), loadMessagesUseCaseProvider.get(), muteConversationUseCaseProvider.get(), profileDetailsUseCaseProvider.get(), profileLookupUseCaseProvider.get(), notificationFilterProvider.get(), errorMessageMapperProvider.get(), profileInfoObserverProvider.get(), profileChangesUseCaseProvider.get());
  }

  /**
   * Is a static entry point that does the same as calling the constructor with the same thirteen
   * providers.
   */
  public static ProfileInfoPresenterFactory create(
      Provider<ContactInfoView> viewModelProvider,
      Provider<ProfileInfoArgs> profileIdProviderProvider,
      Provider<LastSeenFormatter> lastSeenFormatterProvider,
      Provider<DeleteContactUseCase> unlinkUseCaseProvider,
      Provider<DateTimeTextFormatter> dateTimeFormatterProvider,
      Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider,
      Provider<MuteConversationUseCase> muteConversationUseCaseProvider,
      Provider<ProfileDetailsUseCase> profileDetailsUseCaseProvider,
      Provider<ProfileLookupUseCase> profileLookupUseCaseProvider,
      Provider<NotificationFilter> notificationFilterProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<ProfileInfoObserver> profileInfoObserverProvider,
      Provider<ProfileChangesUseCase> profileChangesUseCaseProvider) {
    return new ProfileInfoPresenterFactory(viewModelProvider, profileIdProviderProvider, lastSeenFormatterProvider, unlinkUseCaseProvider, dateTimeFormatterProvider, loadMessagesUseCaseProvider, muteConversationUseCaseProvider, profileDetailsUseCaseProvider, profileLookupUseCaseProvider, notificationFilterProvider, errorMessageMapperProvider, profileInfoObserverProvider, profileChangesUseCaseProvider);
  }
}
