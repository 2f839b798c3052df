package com.evnevik.mvp.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.tungsten.app.R;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chatgroup.list.state.ChatGroupState;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.contacts.state.ContactsState;
import com.evnevik.mvp.core.BaseFragment;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.dashboard.di.DashboardModule;
import com.evnevik.mvp.dashboard.presenter.DashboardPresenter;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.util.android.HockeyAppProvider;

import java.io.Serializable;

/**
 * The main screen: one tab at a time in the content container (chat list, contacts, groups,
 * settings) and an open chat in the secondary container. The intent's state picks the tab; inside
 * the dashboard the navigator switches it in place through openChatGroupList.
 */
public class DashboardActivity extends MvpActivity {

    private static final String EXTRA_STATE = DashboardActivity.class.getName();
    private static final String ACTION_RELOAD_ACTIVITY = "ACTION_RELOAD_ACTIVITY";

    public static final Companion Companion = new Companion();

    DashboardView view;
    DashboardPresenter presenter;
    MainView activityDelegate;
    HockeyAppProvider hockeyAppProvider;

    private DashboardComponent component;
    private final DashboardTabPresenterFactory tabFactory = new DashboardTabPresenterFactory();

    @Override
    protected ErrorView createView() {
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        // Without a profile component nothing is injected and the splash screen takes over.
        ProfileComponent profileComponent = TungstenApplication.fromContext(this)
                .getAppComponent()
                .getProfileComponentResolver()
                .getProfileConnection();
        if (profileComponent != null) {
            component = profileComponent.createDashboardComponent(new DashboardModule(this));
            component.inject(this);
        } else {
            startActivity(SplashScreenActivity.createIntent(this));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (component == null) {
            return;
        }
        // Fragments restored from the saved state need their graph and dashboard again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                bindFragment((BaseFragment<?>) fragment);
            }
        }
        if (savedInstanceState == null) {
            openChatGroupList(getIntent().getSerializableExtra(EXTRA_STATE));
        }
    }

    @Override
    protected boolean shouldRecreateOnNewIntent(Intent intent) {
        if (ACTION_RELOAD_ACTIVITY.equals(intent.getAction())) {
            return true;
        }
        openChatGroupList(intent.getSerializableExtra(EXTRA_STATE));
        return false;
    }

    @Override
    public void onBackPressed() {
        if (view != null && view.closeDrawer()) {
            return;
        }
        Fragment chat = getSupportFragmentManager().findFragmentById(R.id.secondary_container);
        // The chat first leaves its selection or closes its reply, edit or forward panel.
        if (chat instanceof ChatFragment && !((ChatFragment) chat).canNavigateBack()) {
            return;
        }
        if (chat != null) {
            // The list under the chat resumes, and so loads again (the chat may have a new last message).
            getSupportFragmentManager().beginTransaction().remove(chat)
                    .setMaxLifecycle(getSupportFragmentManager().findFragmentById(R.id.content_container), Lifecycle.State.RESUMED)
                    .commit();
            return;
        }
        super.onBackPressed();
    }

    /** The open chat starts its pickers and screens through this activity: their results are its. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment chat = getSupportFragmentManager().findFragmentById(R.id.secondary_container);
        if (chat != null) {
            chat.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the tab the state belongs to: a ChatListParam the chat list (and its chat, if it
     * carries one), a ContactsState the contacts, a ChatGroupState the groups. Any other state,
     * null included, shows the chat list.
     */
    public void openChatGroupList(Serializable state) {
        if (state instanceof ContactsState) {
            showTab(DashboardTab.CONTACTS_LIST, state);
        } else if (state instanceof ChatGroupState) {
            showTab(DashboardTab.CHAT_GROUP_LIST, state);
        } else {
            ChatListParam param = state instanceof ChatListParam ? (ChatListParam) state : new ChatListParam();
            showTab(DashboardTab.CHAT_LIST, param);
            if (param.getChatInfo() != null) {
                ChatFragment chat = new ChatFragment();
                chat.setParams(param.getChatInfo());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.secondary_container, chat)
                        .setMaxLifecycle(getSupportFragmentManager().findFragmentById(R.id.content_container), Lifecycle.State.STARTED)
                        .commit();
            }
        }
    }

    public void openSettings() {
        showTab(DashboardTab.SETTINGS, null);
    }

    private void showTab(DashboardTab tab, Serializable params) {
        BaseFragment<?> fragment = tabFactory.createTabPresenter(tab);
        if (params != null) {
            fragment.setParams(params);
        }
        Fragment chat = getSupportFragmentManager().findFragmentById(R.id.secondary_container);
        if (chat != null) {
            getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment, tab.getLabel())
                .commitNow();
    }

    /**
     * A new tab or chat gets its graph and dashboard once attached: its modules need the activity.
     * Fragments restored before the component exists are bound in onCreate.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (component != null && fragment instanceof BaseFragment) {
            bindFragment((BaseFragment<?>) fragment);
        }
    }

    private void bindFragment(BaseFragment<?> fragment) {
        fragment.bindDashboardFlow(component);
        fragment.bindDashboardView(view);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

    public static Intent createChatGroupListIntent(Context context, Serializable state) {
        return createIntent(context).putExtra(EXTRA_STATE, state);
    }

    public static Intent createChatListIntentNewTask(Context context, ChatListParam param) {
        return Companion.createChatListIntentNewTask(context, param);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the dashboard's chat list as the only screen of a new task.
         */
        public final Intent createChatListIntentNewTask(Context context, ChatListParam param) {
            return createChatGroupListIntent(context, param)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
