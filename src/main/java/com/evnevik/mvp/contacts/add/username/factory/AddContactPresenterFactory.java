package com.evnevik.mvp.contacts.add.username.factory;

import a.a.c_2;

import com.evnevik.domain.contacts.ContactProfileUseCase;
import com.evnevik.domain.contacts.ProfileLookupUseCase;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.profile.usecase.ProfileStoreUseCase;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;

import javax.a.a_2;

/**
 * Factory for injection of {@link AddContactByUsernamePresenter}.
 */
public final class AddContactPresenterFactory implements c_2<AddContactByUsernamePresenter> {

    //region private
    private final a_2<AddContactView> viewProvider;
    private final a_2<ContactProfileUseCase> contactsProvider;
    private final a_2<ProfileLookupUseCase> contactRepositoryProvider;
    private final a_2<CreateConversationUseCase> conversationInteractorProvider;
    private final a_2<ErrorMessageMapper> settingsProvider;
    private final a_2<ProfileStoreUseCase> sessionProvider;
    //endregion

    //region Constructor
    public AddContactPresenterFactory(a_2<AddContactView> viewProvider, a_2<ContactProfileUseCase>
            contactsProvider, a_2<ProfileLookupUseCase> contactRepositoryProvider, a_2<CreateConversationUseCase>
                                              conversationInteractorProvider, a_2<ErrorMessageMapper> settingsProvider,
                                      a_2<ProfileStoreUseCase> sessionProvider) {
        this.viewProvider = viewProvider;
        this.contactsProvider = contactsProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.conversationInteractorProvider = conversationInteractorProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }
    //endregion

    //region AddContactPresenterFactory impl
    public static AddContactPresenterFactory create(a_2<AddContactView> viewProvider,
                                                    a_2<ContactProfileUseCase> contactsProvider, a_2<ProfileLookupUseCase>
                                                            contactRepositoryProvider, a_2<CreateConversationUseCase> conversationInteractorProvider, a_2<ErrorMessageMapper> settingsProvider,
                                                    a_2<ProfileStoreUseCase> sessionProvider) {
        // Static twin of the constructor; it stores the providers but resolves none of them until
        // get() is called.
        return new AddContactPresenterFactory(viewProvider, contactsProvider,
                contactRepositoryProvider, conversationInteractorProvider, settingsProvider, sessionProvider);
    }


    @Override
    public AddContactByUsernamePresenter get() {
        return newPresenter(viewProvider, contactsProvider, contactRepositoryProvider, conversationInteractorProvider,
                settingsProvider, sessionProvider);
    }

    /**
     * Resolves each provider exactly once, in argument order, and passes the results positionally.
     */
    public static AddContactByUsernamePresenter newPresenter(a_2<AddContactView> viewProvider,
                                                             a_2<ContactProfileUseCase> contactsProvider, a_2<ProfileLookupUseCase> contactRepositoryProvider,
                                                             a_2<CreateConversationUseCase> conversationInteractorProvider, a_2<ErrorMessageMapper> errorMessageMapper, a_2<ProfileStoreUseCase> profileSettingProfileUseCase) {
        // The argument order must match the AddContactByUsernamePresenter constructor, with the
        // view first and the error mapper and profile store fifth and sixth. Swapping two
        // providers of the same type would compile but wire the wrong dependency.
        return new AddContactByUsernamePresenter(viewProvider.get(), contactsProvider.get(), contactRepositoryProvider.get(),
                conversationInteractorProvider.get(), errorMessageMapper.get(), profileSettingProfileUseCase.get());
    }
    //endregion
}
