package com.evnevik.mvp.dashboard.ui.view;

import com.evnevik.mvp.chatlist.ChatListListener;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.dashboard.DashboardMvpView;
import com.evnevik.mvp.dashboard.conversation.ConversationSection;
import com.evnevik.mvp.dashboard.menu.DashboardMenuPresenter;
import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.settings.view.SettingsView;

/**
 * The dashboard screen: the drawer, the toolbar and the containers the tabs are shown in. The tab
 * fragments get it through bindDashboardView and cast it to UpdateListener or ChatListListener.
 */
public interface DashboardView extends ScreenView, DashboardMvpView, ChatListListener {

    void setDrawerListener(DrawerEvents listener);

    void setProfiles(ConversationSection profiles);

    /** The toolbar's navigation button, which opens the drawer: the open profile's avatar. */
    void setToolbarAvatar(String imageUrl, String name);

    /**
     * Returns true when the drawer was open and is now closing.
     */
    boolean closeDrawer();

    /** The drawer's menu actions, over the drawer this view holds. */
    DashboardMenuPresenter getMenu();

    /** Shows the settings tab and returns the listener of its rows. */
    SettingsView.SettingsListener openSettings();
}
