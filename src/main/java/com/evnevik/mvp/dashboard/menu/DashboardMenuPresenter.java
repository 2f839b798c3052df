package com.evnevik.mvp.dashboard.menu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tungsten.app.R;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.MessageDisplay;

/**
 * Drawer menu actions. Most run through runAndCloseDrawer, so the navigation happens first and
 * drawer.closeDrawers() follows.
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

    public void openDashboard(boolean clean) {
        runAndCloseDrawer(() -> showDashboard(clean));
    }

    private void showDashboard(boolean clean) {
        navigator.openDashboard(clean, false, null);
    }

    public void openLoginChoose() {
        runAndCloseDrawer(this::showLoginChoose);
    }

    private void showLoginChoose() {
        navigator.openLoginChoose(true);
    }

    public void openContacts() {
       runAndCloseDrawer(navigator::openContacts);
    }

    public void openChatGroups( ) {
        runAndCloseDrawer(navigator::openChatGroups);
    }

    public void openPersonaInfo(String personaId) {
        runAndCloseDrawer(() -> showPersonaInfo(personaId));
    }

    private void showPersonaInfo(String personaId) {
        navigator.openPersonaInfo(personaId);
    }

    public void openSettings() {
        runAndCloseDrawer(navigator::openDashboardHome);
    }

    /**
     * This method and openSurvey do not go through runAndCloseDrawer, so drawer.closeDrawers() is
     * not called for them.
     */
    public void showNotImplemented( ) {
        toaster.showShortMessageRes(R.string.not_implemented);
    }

    public void openSurvey( ) {
        navigator.openBrowser("https://survey.example/r/AndroidBeta");
    }

    /**
     * The action runs before drawer.closeDrawers(). If the action throws, drawer.closeDrawers() is
     * skipped.
     */
    private void runAndCloseDrawer( Runnable runnable) {
        runnable.run();
        drawer.closeDrawers();
    }
}
