/*
 * Lets a fragment receive an injected ConversationView and ChatListPresenter and expose them as
 * the screen view and lifecycle presenter. bindDashboardFlow has to run first: it builds a
 * chat-list subcomponent around this fragment and calls bindFcmService(this) to fill the fields.
 * bindDashboardView then passes the dashboard view, cast to UpdateListener, to the injected view,
 * so it fails if the view has not been injected yet.
 */
package com.evnevik.mvp.update;

import com.evnevik.mvp.core.BaseFragment;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.dashboard.DashboardView;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.chatlist.di.ChatListModule;
import com.evnevik.mvp.chatlist.ChatListPresenter;
import com.evnevik.mvp.avatar.ConversationView;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFragment extends BaseFragment {

    /**
     * Public so that UpdateFragmentMembersInjector can assign it directly.
     */
    public ConversationView mvpvmView;
    public ChatListPresenter presenter;

    @Override
    public ScreenView getScreenView() {
        // The cast holds only if the injected ConversationView is also a ScreenView; a mismatch fails
        // here at runtime.
        return (ScreenView) getMvpvmView();
    }

    public LifecyclePresenter getLifecyclePresenter() {
        // Throws ClassCastException at runtime if the injected presenter is not also a
        // LifecyclePresenter.
        return (LifecyclePresenter) getPresenter();
    }

    // Throws if accessed before injection.
    public ConversationView getMvpvmView() {
        ConversationView view = mvpvmView;
        if (view == null) {
            // This call always throws, so a null field is never returned.
            Intrinsics.throwUninitializedPropertyAccessException("mvpvmView");
        }
        return view;
    }

    // Throws if accessed before injection.
    public ChatListPresenter getPresenter() {
        ChatListPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return current;
    }

    @Override
    public void bindDashboardFlow(DashboardComponent dashboardActivityComponent) {
        Intrinsics.checkParameterIsNotNull(dashboardActivityComponent, "dashboardActivityComponent");
        // Each call creates a new ChatListModule around this fragment and a new subcomponent.
        dashboardActivityComponent.chatListComponent(new ChatListModule(this)).bindFcmService(this);
    }

    @Override
    public void bindDashboardView(DashboardView dashboardListener) {
        Intrinsics.checkParameterIsNotNull(dashboardListener, "dashboardListener");
        // Throws ClassCastException if the dashboard view does not implement UpdateListener.
        this.getMvpvmView().setUpdateListener((UpdateListener) dashboardListener);
    }
}
