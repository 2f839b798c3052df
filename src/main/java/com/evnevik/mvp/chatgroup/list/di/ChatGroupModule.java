/*
 * Provides the chat group list screen's error handler and list view to the dependency graph
 * through two provider methods. The error handler is built from the main view, and the list view
 * provider takes an error handler as one of its four inputs. The constructor and both provider
 * methods check each argument with the Kotlin runtime and throw on null before doing anything
 * else.
 */
package com.evnevik.mvp.chatgroup.list.di;

import com.evnevik.mvp.chatgroup.list2.ChatGroupFragment;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.chatgroup.list.ChatGroupListViewImpl;
import com.evnevik.mvp.core.ErrorDialogHandler;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;

import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChatGroupModule {

	@NotNull private final ChatGroupFragment fragment;

	@Provides public final com.j.mvp.error.ErrorHandler provideErrorHandler(MainView activityDelegate) {
		Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
		return new ErrorDialogHandler(activityDelegate);
	}

	@Provides public final ChatGroupListView providePresenter(MainView activityDelegate,  Navigator navigator, ToolbarView toolbarDelegate, com.j.mvp.error.ErrorHandler errorHandlerDelegate) {
		Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
		Intrinsics.checkParameterIsNotNull(navigator, "navigator");
		Intrinsics.checkParameterIsNotNull(toolbarDelegate, "toolbarDelegate");
		Intrinsics.checkParameterIsNotNull(errorHandlerDelegate, "errorHandlerDelegate");
		// Hands all four delegates to the view implementation; the cast only widens the
		// implementation to the interface type.
		return (ChatGroupListView) (new ChatGroupListViewImpl(activityDelegate, navigator, toolbarDelegate, errorHandlerDelegate));
	}

	public ChatGroupModule(@NotNull ChatGroupFragment fragment) {
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.fragment = fragment;
	}
}
