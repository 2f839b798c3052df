/*
 * Writes the list view and presenter into the fragment's public fields through two static setters,
 * one field each, with no null check. The constructor only stores the matching providers.
 */
package com.evnevik.mvp.chatgroup.list2;

import com.evnevik.mvp.chatgroup.list.presenter.ChatGroupPresenter;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;

import javax.inject.Provider;

public final class ChatGroupFragmentMembersInjector {

	private final Provider<ChatGroupListView> mvpViewProvider;

	private final Provider<ChatGroupPresenter> presenterProvider;

	public ChatGroupFragmentMembersInjector(Provider<ChatGroupListView> mvpViewProvider, Provider<ChatGroupPresenter> presenterProvider) {
		this.mvpViewProvider = mvpViewProvider;
		this.presenterProvider = presenterProvider;
	}

	public static void injectMvpView(ChatGroupFragment instance, ChatGroupListView mvpView) {
		instance.mvpView = mvpView;
	}

	public static void injectPresenter(ChatGroupFragment instance, ChatGroupPresenter presenter) {
		instance.presenter = presenter;
	}
}
