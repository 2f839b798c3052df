/*
 * Builds an AddContactByUsernamePresenter for the dependency graph from six providers: a view, a
 * contact profile use case, a profile lookup use case, a conversation creation use case, an error
 * message mapper and a profile store use case. The constructor and create only store the
 * providers, and nothing is resolved until get is called. get delegates to newPresenter, which
 * calls get on each provider once and passes the results to the presenter constructor in the same
 * order. Each call to get therefore yields a new presenter holding whatever instances the
 * providers hand out at that moment.
 */
package com.evnevik.mvp.contacts.add.username.factory;

import dagger.internal.Factory;

import com.evnevik.domain.contacts.ContactProfileUseCase;
import com.evnevik.domain.contacts.ProfileLookupUseCase;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.profile.usecase.ProfileStoreUseCase;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;

import javax.inject.Provider;

/**
 * Factory for injection of {@link AddContactByUsernamePresenter}.
 */
public final class AddContactPresenterFactory implements Factory<AddContactByUsernamePresenter> {

    //region private
    private final Provider<AddContactView> viewProvider;
    private final Provider<ContactProfileUseCase> contactsProvider;
    private final Provider<ProfileLookupUseCase> contactRepositoryProvider;
    private final Provider<CreateConversationUseCase> conversationInteractorProvider;
    /**
     * Holds the ErrorMessageMapper provider, which newPresenter receives as its errorMessageMapper
     * parameter.
     */
    private final Provider<ErrorMessageMapper> settingsProvider;
    /**
     * Holds the ProfileStoreUseCase provider, which ends up as the last presenter constructor
     * argument.
     */
    private final Provider<ProfileStoreUseCase> sessionProvider;
    //endregion

    //region Constructor
    public AddContactPresenterFactory(Provider<AddContactView> viewProvider, Provider<ContactProfileUseCase>
            contactsProvider, Provider<ProfileLookupUseCase> contactRepositoryProvider, Provider<CreateConversationUseCase>
                                              conversationInteractorProvider, Provider<ErrorMessageMapper> settingsProvider,
                                      Provider<ProfileStoreUseCase> sessionProvider) {
        this.viewProvider = viewProvider;
        this.contactsProvider = contactsProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.conversationInteractorProvider = conversationInteractorProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }
    //endregion

    //region AddContactPresenterFactory impl
    public static AddContactPresenterFactory create(Provider<AddContactView> viewProvider,
                                                    Provider<ContactProfileUseCase> contactsProvider, Provider<ProfileLookupUseCase>
                                                            contactRepositoryProvider, Provider<CreateConversationUseCase> conversationInteractorProvider, Provider<ErrorMessageMapper> settingsProvider,
                                                    Provider<ProfileStoreUseCase> sessionProvider) {
        return new AddContactPresenterFactory(viewProvider, contactsProvider,
                contactRepositoryProvider, conversationInteractorProvider, settingsProvider, sessionProvider);
    }


    /**
     * Keeps no cached instance, so every call constructs a new presenter.
     */
    @Override
    public AddContactByUsernamePresenter get() {
        return newPresenter(viewProvider, contactsProvider, contactRepositoryProvider, conversationInteractorProvider,
                settingsProvider, sessionProvider);
    }

    public static AddContactByUsernamePresenter newPresenter(Provider<AddContactView> viewProvider,
                                                             Provider<ContactProfileUseCase> contactsProvider, Provider<ProfileLookupUseCase> contactRepositoryProvider,
                                                             Provider<CreateConversationUseCase> conversationInteractorProvider, Provider<ErrorMessageMapper> errorMessageMapper, Provider<ProfileStoreUseCase> profileSettingProfileUseCase) {
        // Providers are resolved left to right in argument order, and if any of them throws, no
        // presenter is built.
        return new AddContactByUsernamePresenter(viewProvider.get(), contactsProvider.get(), contactRepositoryProvider.get(),
                conversationInteractorProvider.get(), errorMessageMapper.get(), profileSettingProfileUseCase.get());
    }
    //endregion
}
