/*
 * Hosts the chat group list screen. bindDashboardFlow builds a chat group component with a module
 * wrapping this fragment and injects the view and presenter fields. These fields are exposed
 * through the getScreenView and getPresenter overrides. Their getters throw if injection has not
 * run, so bindDashboardFlow must come before any getter call, including bindDashboardView.
 */
package com.evnevik.mvp.chatgroup.list2;

import com.evnevik.mvp.chatgroup.list.di.ChatGroupModule;
import com.evnevik.mvp.chatgroup.list.presenter.ChatGroupPresenter;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.core.BaseFragment;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.dashboard.DashboardView;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.chatlist.ChatListListener;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ChatGroupFragment extends BaseFragment {

	@Inject public ChatGroupListView mvpView;
	@Inject public ChatGroupPresenter presenter;

	@Override public ScreenView getScreenView() {
		return getMvpView();
	}

	@Override public LifecyclePresenter getPresenter() {
		return getChatGroupPresenter();
	}

	@Override public void bindDashboardFlow(DashboardComponent dashboardActivityComponent) {
		Intrinsics.checkParameterIsNotNull(dashboardActivityComponent, "dashboardActivityComponent");
		// A new module and component are created on each call, and injection reassigns both public
		// fields.
		dashboardActivityComponent.chatGroupComponent(new ChatGroupModule(this)).inject(this);
	}

	public ChatGroupListView getMvpView() {
		ChatGroupListView mvpView = this.mvpView;
		if (mvpView == null) {
			// Throws the Kotlin runtime's uninitialized property exception instead of returning
			// null when injection has not run.
			Intrinsics.throwUninitializedPropertyAccessException("mvpvmView");
		}

		return mvpView;
	}

	public ChatGroupPresenter getChatGroupPresenter() {
		ChatGroupPresenter presenter = this.presenter;
		if (presenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}

		return presenter;
	}

	@Override public void bindDashboardView(DashboardView dashboardListener) {
		Intrinsics.checkParameterIsNotNull(dashboardListener, "dashboardListener");
		// The dashboard view must also implement ChatListListener, or this cast throws
		// ClassCastException.
		getMvpView().setChatListListener((ChatListListener) dashboardListener);
	}

}
