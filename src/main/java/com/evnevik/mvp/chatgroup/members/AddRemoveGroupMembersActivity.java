/*
 * Hosts the add and remove group members screen. createIntent packs a GroupKey into the launch
 * intent, and getGroupKey reads it back later. setupComponent builds the group members component
 * from the current profile component and injects the view and presenter fields, which createView
 * and createPresenter hand to the base activity. When no profile component is available it starts
 * the splash screen and finishes instead, so both fields stay null.
 */
package com.evnevik.mvp.chatgroup.members;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.chatgroup.members.di.GroupMembersModule;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.model.GroupKey;
import com.evnevik.mvp.chatgroup.members.presenter.GroupMembersPresenter;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.profile.component.ProfileComponent;

public class AddRemoveGroupMembersActivity extends MvpActivity {

    /**
     * The extra key is this class's full name, which keeps it distinct from extras other screens
     * put in an intent.
     */
    private static final String EXTRA_GROUP_KEY = AddRemoveGroupMembersActivity.class.getName();

    /**
     * Package-private so the injector in this package can assign it directly; null until injection
     * has run.
     */
    AddRemoveGroupMembersView view;
    GroupMembersPresenter presenter;

    public static Intent createIntent(Context context, GroupKey groupKey) {
        final Intent intent = new Intent(context, AddRemoveGroupMembersActivity.class);
        intent.putExtra(EXTRA_GROUP_KEY, groupKey);
        return intent;
    }

    @Override
    protected ErrorView createView() {
        return getView();
    }

    @Override
    protected Presenter createPresenter() {
        return getPresenter();
    }

    protected AddRemoveGroupMembersView getView() {
        return view;
    }

    protected GroupMembersPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        final ProfileComponent profileComponent = TungstenApplication.fromContext(this)
                .getAppComponent()
                .getProfileComponentResolver()
                .getProfileConnection();
        // Without a profile component nothing is injected, the splash screen is started instead
        // and the activity finishes.
        if (profileComponent != null) {
            // The module gets this activity, so the component built here is tied to this instance
            // and injects into it.
            profileComponent.createGroupMembersComponent(
                    new GroupMembersModule(this))
                    .inject(this);
        } else {
            startActivity(SplashScreenActivity.createIntent(this));
            finish();
        }
    }

    public GroupKey getGroupKey() {
        // getSerializableExtra returns null when the extra is missing, so an intent not made by
        // createIntent yields a null key here.
        return (GroupKey) getIntent().getSerializableExtra(EXTRA_GROUP_KEY);
    }
}
