/*
 * Builds what the add/remove members screen needs from its activity: a host view wrapping it, a
 * dialogs helper, the screen view and the group key. Each factory in this package calls one of
 * these methods. providePresenter receives its other inputs already resolved from their providers.
 */
package com.evnevik.mvp.chatgroup.members.di;

import com.evnevik.mvp.chatgroup.members.AddRemoveGroupMembersActivity;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersScreen;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.model.GroupKey;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

public class GroupMembersModule {
    private final AddRemoveGroupMembersActivity activity;

    public GroupMembersModule(AddRemoveGroupMembersActivity activity) {
        this.activity = activity;
    }

    MainView provideHost() {
        return new ActivityView(this.activity);
    }

    Dialogs provideNavigator() {
        return new AndroidDialogs(this.activity);
    }

    AddRemoveGroupMembersView providePresenter(MainView host, Navigator navigator, ResourceProvider resourceProvider, Dialogs dialogs) {
        return new AddRemoveGroupMembersScreen(host, navigator, dialogs, resourceProvider);
    }

    /**
     * Reads the key from the activity at call time, so the activity must already hold it when
     * injection runs.
     */
    GroupKey provideGroupKey() {
        return this.activity.getGroupKey();
    }
}
