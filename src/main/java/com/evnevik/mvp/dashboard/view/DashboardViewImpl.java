/*
 * Builds the dashboard's screen from its data binding and routes its events. The constructor
 * creates the menu presenter over the drawer layout and puts the separately inflated actions block
 * into the drawer's settings container. setDrawerListener hands one DrawerEvents to both the
 * drawer content and the actions block, so every drawer click reaches the same presenter.
 * openSettings needs the menu to have placed a SettingsFragment in the content container before it
 * looks the fragment up.
 */
package com.evnevik.mvp.dashboard.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;

import com.tungsten.app.R;
import com.evnevik.binding.DashboardBinding;
import com.evnevik.binding.DrawerProfileActionsBinding;
import com.evnevik.mvp.core.ErrorDialogHandler;
import com.evnevik.mvp.dashboard.conversation.ConversationSection;
import com.evnevik.mvp.dashboard.menu.DashboardMenuPresenter;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.SettingsFragment;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.avatar.GlideAvatarLoader;
import com.j.binding.BindingIds;

/**
 * The constructor inflates view_dashboard and sets the toolbar up with the drawer toggle. A
 * conversation chosen in any tab is opened through the navigator, which switches the dashboard in
 * place.
 */
public class DashboardViewImpl extends com.j.mvp.BaseView implements DashboardView {

    private final DashboardBinding binding;
    private final com.j.mvp.ActivityHost context;
    private final Navigator router;
    private final MessageDisplay messageDisplay;
    private final ToolbarView toolbar;
    private final DashboardMenuPresenter menu;
    private final DrawerProfileActionsBinding actions;

    public DashboardViewImpl(com.j.mvp.ActivityHost activityContext,
                             Navigator navigator,
                             MessageDisplay messageDisplay,
                             ToolbarView toolbar) {
        super(new ErrorDialogHandler(activityContext));
        this.context = activityContext;
        this.router = navigator;
        this.messageDisplay = messageDisplay;
        this.toolbar = toolbar;
        // The binding is inflated without a parent; its root reaches the screen only through
        // getContentView.
        this.binding = DashboardBinding.inflate(LayoutInflater.from(activityContext.getContext()));
        toolbar.setUp(binding.toolbarDashboard.toolbar, binding.drawerLayout, binding.drawerContent.getRoot());
        // Built once and returned by every getMenu call, so the presenter and this view act on the
        // same drawer layout.
        this.menu = new DashboardMenuPresenter(navigator, binding.drawerLayout, messageDisplay);
        // The drawer's actions (groups, chats, contacts, survey) head its menu block.
        this.actions = DrawerProfileActionsBinding.inflate(LayoutInflater.from(activityContext.getContext()));
        binding.drawerContent.settingsContainer.addView(actions.getRoot(), 0);
    }

    @Override
    public void start() {
        binding.unbind();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void refresh() {
        binding.executePendingBindings();
    }

    @Override
    public void setDrawerListener(DrawerEvents listener) {
        binding.drawerContent.setPresenter(listener);
        // The actions layout is bound through the generic setVariable under BindingIds.handler,
        // while the drawer content has a typed setter; both get the same listener, and a later
        // call replaces it in both.
        actions.setVariable(BindingIds.handler, listener);
    }

    @Override
    public void setProfiles(ConversationSection profiles) {
        binding.drawerContent.setProfile(profiles);
    }

    @Override
    public void setToolbarAvatar(String imageUrl, String name) {
        // A new loader is made for each call; the loaded avatar is passed to
        // toolbar.setHomeIndicator through the callback.
        new GlideAvatarLoader(context.getContext()).loadToolbarAvatar(imageUrl, name, toolbar::setHomeIndicator);
    }

    @Override
    public boolean closeDrawer() {
        // Only the start-side drawer is checked; the true result lets the activity's onBackPressed
        // consume the back press and stop there.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    @Override
    public DashboardMenuPresenter getMenu() {
        return menu;
    }

    @Override
    public SettingsView.SettingsListener openSettings() {
        // The lookup relies on menu.openSettings having already put a SettingsFragment in
        // content_container, and the cast needs the host context to be a FragmentActivity.
        menu.openSettings();
        FragmentActivity activity = (FragmentActivity) context.getContext();
        return ((SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container)).getSettingsPresenter();
    }

    @Override
    public void onChatSelected(String conversationId) {
        // Same navigator call as openConversation, so a chat picked from the chat list and a
        // contact's conversation open the same way.
        router.openChat(conversationId);
    }

    /**
     * The contacts tab passes the id of the conversation with the chosen contact.
     */
    @Override
    public void openConversation(String conversationId) {
        router.openChat(conversationId);
    }
}
