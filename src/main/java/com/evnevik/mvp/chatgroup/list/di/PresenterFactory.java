/*
 * Produces the chat group list view for the dependency graph. It resolves four delegates from
 * their providers: main view, navigator, toolbar and error handler. It then passes them to the
 * module's list view provider method. get, createPresenter and the static resolvePresenter all end
 * in that same path, so callers with or without an instance share one construction rule. No result
 * is cached, so each get resolves all four providers again and builds a new view.
 */
package com.evnevik.mvp.chatgroup.list.di;

import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ChatGroupListView> {

	private final ChatGroupModule module;

	private final Provider<MainView> activityDelegateProvider;

	private final Provider<Navigator> navigatorProvider;

	private final Provider<ToolbarView> toolbarDelegateProvider;

	private final Provider<com.j.mvp.error.ErrorHandler> errorHandlerProvider;

	@Override
	public ChatGroupListView get() {
		return createPresenter();
	}

	public PresenterFactory(ChatGroupModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<ToolbarView> toolbarDelegateProvider, Provider<com.j.mvp.error.ErrorHandler> errorHandlerProvider) {
		this.module = module;
		this.activityDelegateProvider = activityDelegateProvider;
		this.navigatorProvider = navigatorProvider;
		this.toolbarDelegateProvider = toolbarDelegateProvider;
		this.errorHandlerProvider = errorHandlerProvider;
	}

	public ChatGroupListView createPresenter() {
		return resolvePresenter(module, activityDelegateProvider, navigatorProvider, toolbarDelegateProvider, errorHandlerProvider);
	}
	public static ChatGroupListView resolvePresenter(ChatGroupModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider,
			Provider<ToolbarView> toolbarDelegateProvider, Provider<com.j.mvp.error.ErrorHandler> errorHandlerProvider) {

		// Each provider is read once per call, in argument order from main view to error handler,
		// and only when a view is requested.
		return providePresenter(module, activityDelegateProvider.get(), navigatorProvider.get(), toolbarDelegateProvider.get(), errorHandlerProvider.get());
	}

	public static PresenterFactory create(ChatGroupModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider,
			Provider<ToolbarView> toolbarDelegateProvider, Provider<com.j.mvp.error.ErrorHandler> errorHandlerProvider) {
		return new PresenterFactory(module, activityDelegateProvider, navigatorProvider, toolbarDelegateProvider, errorHandlerProvider);
	}

	public static ChatGroupListView providePresenter(ChatGroupModule module, MainView activityDelegate, Navigator navigator,
			ToolbarView toolbarDelegate, com.j.mvp.error.ErrorHandler errorHandlerDelegate) {
		// A null view from the module fails here with a message about the non-nullable provider
		// rule, instead of surfacing later as a null field in the fragment.
		return Preconditions.checkNotNull(
				module.providePresenter(activityDelegate, navigator, toolbarDelegate, errorHandlerDelegate),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
