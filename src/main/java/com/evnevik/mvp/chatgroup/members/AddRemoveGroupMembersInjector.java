package com.evnevik.mvp.chatgroup.members;

import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.presenter.GroupMembersPresenter;
import com.evnevik.mvp.core.MainView;

import javax.a.a_2;

/**
 * Field-injection helper for AddRemoveGroupMembersActivity. The static methods write its
 * package-private fields directly, so those fields cannot become private.
 */
public final class AddRemoveGroupMembersInjector {

    private final a_2<MainView> presenterProvider;

    private final a_2<AddRemoveGroupMembersView> viewProvider;
    private final a_2<GroupMembersPresenter> adapterProvider;

    public AddRemoveGroupMembersInjector(
            a_2<MainView> presenterProvider,
            a_2<AddRemoveGroupMembersView> viewProvider,
            a_2<GroupMembersPresenter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
        this.adapterProvider = adapterProvider;
    }

    public static void injectView(
            AddRemoveGroupMembersActivity instance,
            AddRemoveGroupMembersView view) {
        // Plain assignment with no null check; a null argument leaves the activity's field null.
        instance.view = view;
    }

    public static void injectPresenter(
            AddRemoveGroupMembersActivity instance,
            GroupMembersPresenter presenter) {
        instance.presenter = presenter;
    }
}
