package com.evnevik.mvp.dashboard.menu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tungsten.app.R;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.MessageDisplay;

/**
 * Drawer menu actions. Most run through runAndCloseDrawer, so the navigation happens first and
 * drawer.b() follows.
 */
public class DashboardMenuPresenter {

    private final Navigator navigator;
    private final DrawerLayout drawer;
    private final MessageDisplay toaster;

    public DashboardMenuPresenter(Navigator navigator, DrawerLayout drawer, MessageDisplay toaster) {
        this.navigator = navigator;
        this.drawer = drawer;
        this.toaster = toaster;
    }

    public void setNavigatorVisible(boolean visible) {
        runAndCloseDrawer(() -> applyNavigatorVisible(visible));
    }

    private void applyNavigatorVisible(boolean visible) {
        navigator.openDashboard(visible, false, null);
    }

    public void openNavigator() {
        runAndCloseDrawer(this::showNavigator);
    }

    private void showNavigator() {
        navigator.openLoginChoose(true);
    }

    public void openChats() {
       runAndCloseDrawer(navigator::openContacts);
    }

    public void openContacts( ) {
        runAndCloseDrawer(navigator::openChatGroups);
    }

    public void openLink(String link) {
        runAndCloseDrawer(() -> navigateToLink(link));
    }

    private void navigateToLink(String link) {
        navigator.openPersonaInfo(link);
    }

    public void openSettings() {
        runAndCloseDrawer(navigator::openDashboardHome);
    }

    /**
     * This method and openSurvey do not go through runAndCloseDrawer, so drawer.b() is not called
     * for them.
     */
    public void showNotImplemented( ) {
        toaster.showShortMessageRes(R.string.not_implemented);
    }

    public void openSurvey( ) {
        navigator.openBrowser("https://survey.example/r/AndroidBeta");
    }

    /**
     * The action runs before drawer.b(). If the action throws, drawer.b() is skipped.
     */
    private void runAndCloseDrawer( Runnable runnable) {
        runnable.run();
        drawer.closeDrawers();
    }
}
