/*
 * A Dagger Factory that keeps one Provider per constructor argument of ChatForwardChoosePresenter
 * and builds a new presenter on every get(). create only wraps the providers and resolves none of
 * them; resolution happens in newInstance, which calls each provider and passes the values to the
 * constructor in order. Because every get() goes through newInstance again, each presenter
 * receives whatever the providers return at that moment.
 */
package com.evnevik.mvp.chat.forward.choose.presenter;

import com.evnevik.domain.conversation.interactor.ConversationsWithContacts;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.domain.profile.usecase.ProfileMetaDataUpdater;
import com.evnevik.mvp.avatar.model.ChatListItemMapper;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.util.SharedContent;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ChatForwardChoosePresenter> {
    private final Provider<ChooseView> viewProvider;
    private final Provider<List<OriginalMessageParam>> originalMessageParamsProvider;
    private final Provider<SharedContent> shareableFileProvider;
    /**
     * This and visibleProfileIdProvider are both Provider<String>, so swapping them anywhere in
     * the argument lists would still compile but would hand the shared text in as the profile id.
     */
    private final Provider<String> sharedTextProvider;
    private final Provider<ConversationsWithContacts> loadConversationsAndContactsUseCaseProvider;
    private final Provider<LoggedInUsersUseCase> getAllLoggedInProfilesUseCaseProvider;
    private final Provider<ChatListItemMapper> chatListViewModelFactoryProvider;
    private final Provider<String> visibleProfileIdProvider;
    private final Provider<ProfileMetaDataUpdater> setVisibleProfileUseCaseProvider;
    private final Provider<CreateConversationUseCase> startConversationUseCaseProvider;

    /**
     * Each call builds a new presenter; nothing is cached in this factory.
     */
    @Override
    public ChatForwardChoosePresenter get() {
        return this.createPresenter();
    }


    /**
     * Only stores the providers; none is called until a presenter is requested.
     */
    public PresenterFactory(final Provider<ChooseView> viewProvider, final Provider<List<OriginalMessageParam>> originalMessageParamsProvider, final Provider<SharedContent> shareableFileProvider, final Provider<String> sharedTextProvider, final Provider<ConversationsWithContacts> loadConversationsAndContactsUseCaseProvider, final Provider<LoggedInUsersUseCase> getAllLoggedInProfilesUseCaseProvider, final Provider<ChatListItemMapper> chatListViewModelFactoryProvider, final Provider<String> visibleProfileIdProvider, final Provider<ProfileMetaDataUpdater> setVisibleProfileUseCaseProvider, final Provider<CreateConversationUseCase> startConversationUseCaseProvider) {
        super();
        this.viewProvider = viewProvider;
        this.originalMessageParamsProvider = originalMessageParamsProvider;
        this.shareableFileProvider = shareableFileProvider;
        this.sharedTextProvider = sharedTextProvider;
        this.loadConversationsAndContactsUseCaseProvider = loadConversationsAndContactsUseCaseProvider;
        this.getAllLoggedInProfilesUseCaseProvider = getAllLoggedInProfilesUseCaseProvider;
        this.chatListViewModelFactoryProvider = chatListViewModelFactoryProvider;
        this.visibleProfileIdProvider = visibleProfileIdProvider;
        this.setVisibleProfileUseCaseProvider = setVisibleProfileUseCaseProvider;
        this.startConversationUseCaseProvider = startConversationUseCaseProvider;
    }

    /**
     * Passes this factory's own providers to the static builder, so the instance and static paths
     * construct presenters the same way.
     */
    public ChatForwardChoosePresenter createPresenter() {
        return newInstance(viewProvider, originalMessageParamsProvider,
                shareableFileProvider, sharedTextProvider,
                loadConversationsAndContactsUseCaseProvider,
                getAllLoggedInProfilesUseCaseProvider,
                chatListViewModelFactoryProvider, visibleProfileIdProvider,
                setVisibleProfileUseCaseProvider, startConversationUseCaseProvider);
    }

    /**
     * Calls get() once on each provider, in constructor order, and the presenter keeps the
     * resolved values rather than the providers; arguments are matched by position, so the order
     * here must follow the presenter constructor exactly.
     */
    public static ChatForwardChoosePresenter newInstance(Provider<ChooseView> viewProvider,
            Provider<List<OriginalMessageParam>> originalMessageParamsProvider,
            Provider<SharedContent> shareableFileProvider, Provider<String> sharedTextProvider,
            Provider<ConversationsWithContacts> loadConversationsAndContactsUseCaseProvider,
            Provider<LoggedInUsersUseCase> getAllLoggedInProfilesUseCaseProvider,
            Provider<ChatListItemMapper> chatListViewModelFactoryProvider, Provider<String> visibleProfileIdProvider,
            Provider<ProfileMetaDataUpdater> setVisibleProfileUseCaseProvider,
            Provider<CreateConversationUseCase> startConversationUseCaseProvider) {
        return new ChatForwardChoosePresenter(viewProvider.get(), originalMessageParamsProvider.get(),
                shareableFileProvider.get(), sharedTextProvider.get(), loadConversationsAndContactsUseCaseProvider.get(),
                getAllLoggedInProfilesUseCaseProvider.get(), chatListViewModelFactoryProvider.get(),
                visibleProfileIdProvider.get(), setVisibleProfileUseCaseProvider.get(),
                startConversationUseCaseProvider.get());
    }

    /**
     * Static entry point that returns a factory without resolving any provider, so construction is
     * deferred until get() is called.
     */
    public static PresenterFactory create(Provider<ChooseView> viewProvider,
            Provider<List<OriginalMessageParam>> originalMessageParamsProvider,
            Provider<SharedContent> shareableFileProvider, Provider<String> sharedTextProvider,
            Provider<ConversationsWithContacts> loadConversationsAndContactsUseCaseProvider,
            Provider<LoggedInUsersUseCase> getAllLoggedInProfilesUseCaseProvider,
            Provider<ChatListItemMapper> chatListViewModelFactoryProvider, Provider<String> visibleProfileIdProvider,
            Provider<ProfileMetaDataUpdater> setVisibleProfileUseCaseProvider,
            Provider<CreateConversationUseCase> startConversationUseCaseProvider) {
        return new PresenterFactory(viewProvider, originalMessageParamsProvider,
                shareableFileProvider, sharedTextProvider, loadConversationsAndContactsUseCaseProvider,
                getAllLoggedInProfilesUseCaseProvider, chatListViewModelFactoryProvider, visibleProfileIdProvider,
                setVisibleProfileUseCaseProvider, startConversationUseCaseProvider);
    }
}
