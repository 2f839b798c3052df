/*
 * Constructs the chat group list presenter for the dependency graph from six providers: the list
 * view, the local conversation loader, the account repository, the relative date formatter and two
 * update use cases. get delegates to createPresenter, which calls the static newPresenter. Every
 * path therefore resolves each provider once, in constructor argument order, and builds a new
 * presenter with no caching.
 */
package com.evnevik.mvp.chatgroup.list.presenter;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.conversation.interactor.IncomingConversationUpdatesInteractor;
import com.evnevik.domain.conversation.interactor.LocalConversations;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.util.RelativeDateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatGroupPresenterFactory implements Factory<ChatGroupPresenter> {

	private final Provider<ChatGroupListView> viewProvider;

	private final Provider<LocalConversations> interactorProvider;

	/**
	 * Supplies a repository rather than an account id; the presenter reads the active id once when
	 * built, so it keeps that id for its whole life.
	 */
	private final Provider<AccountRepository> userProvider;

	private final Provider<RelativeDateFormatter> formatterProvider;

	private final Provider<IncomingConversationUpdatesInteractor> updateUseCaseProvider;

	private final Provider<LoadConversationsUseCase> statusUseCaseProvider;

	@Override
	public ChatGroupPresenter get() {
		return createPresenter();
	}

	public ChatGroupPresenterFactory(Provider<ChatGroupListView> viewProvider, Provider<LocalConversations> interactorProvider,  Provider<AccountRepository> userProvider, Provider<RelativeDateFormatter> formatterProvider, Provider<IncomingConversationUpdatesInteractor> updateUseCaseProvider, Provider<LoadConversationsUseCase> statusUseCaseProvider) {
		this.viewProvider = viewProvider;
		this.interactorProvider = interactorProvider;
		this.userProvider = userProvider;
		this.formatterProvider = formatterProvider;
		this.updateUseCaseProvider = updateUseCaseProvider;
		this.statusUseCaseProvider = statusUseCaseProvider;
	}

	public ChatGroupPresenter createPresenter() {
		return newPresenter(viewProvider, interactorProvider, userProvider, formatterProvider, updateUseCaseProvider, statusUseCaseProvider);
	}
	public static ChatGroupPresenter newPresenter(Provider<ChatGroupListView> viewProvider, Provider<LocalConversations> interactorProvider,
			Provider<AccountRepository> userProvider, Provider<RelativeDateFormatter> formatterProvider, Provider<IncomingConversationUpdatesInteractor> updateUseCaseProvider, Provider<LoadConversationsUseCase> statusUseCaseProvider) {

		// Providers are resolved only here, at request time; the factory itself holds no
		// instances, only providers.
		return new ChatGroupPresenter(viewProvider.get(), interactorProvider.get(), userProvider.get(), formatterProvider.get(), updateUseCaseProvider.get(), statusUseCaseProvider.get());
	}

	public static ChatGroupPresenterFactory create(Provider<ChatGroupListView> viewProvider, Provider<LocalConversations> interactorProvider, Provider<AccountRepository> userProvider, Provider<RelativeDateFormatter> formatterProvider, Provider<IncomingConversationUpdatesInteractor> updateUseCaseProvider, Provider<LoadConversationsUseCase> statusUseCaseProvider) {
		return new ChatGroupPresenterFactory(viewProvider, interactorProvider, userProvider, formatterProvider, updateUseCaseProvider, statusUseCaseProvider);
	}
}
