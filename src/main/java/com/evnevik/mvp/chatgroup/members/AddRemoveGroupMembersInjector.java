/*
 * Assigns the members screen's view and presenter into the activity through static methods that
 * write its package-private fields directly, which is why it sits in the activity's package. The
 * constructor only stores the three providers it is given.
 */
package com.evnevik.mvp.chatgroup.members;

import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.presenter.GroupMembersPresenter;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final class AddRemoveGroupMembersInjector {

    private final Provider<MainView> presenterProvider;

    private final Provider<AddRemoveGroupMembersView> viewProvider;
    private final Provider<GroupMembersPresenter> adapterProvider;

    public AddRemoveGroupMembersInjector(
            Provider<MainView> presenterProvider,
            Provider<AddRemoveGroupMembersView> viewProvider,
            Provider<GroupMembersPresenter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Each call overwrites the field with no null check, so passing null clears it.
     */
    public static void injectView(
            AddRemoveGroupMembersActivity instance,
            AddRemoveGroupMembersView view) {
        instance.view = view;
    }

    /**
     * Same direct assignment as injectView, for the presenter field that createPresenter returns.
     */
    public static void injectPresenter(
            AddRemoveGroupMembersActivity instance,
            GroupMembersPresenter presenter) {
        instance.presenter = presenter;
    }
}
