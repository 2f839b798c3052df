/*
 * Screen-level operations that presenters call on their host activity, on top of ActivityHost:
 * progress, snackbars, title, deep links, the profile check, and fragment and lifecycle access.
 * ActivityView implements it over an AppCompatActivity.
 */
package com.evnevik.mvp.core;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.j.mvp.ActivityHost;

public interface MainView extends ActivityHost {

    FragmentManager getSupportFragmentManager();

    androidx.lifecycle.LifecycleOwner getLifecycleOwner();

    void refreshOptionsMenu();

    void showProgress();
    void dismissInput();
    void showTitle(int title);
    void showSnackbarAction(int text, int action, View.OnClickListener actionListener);

    void openDeepLink(String deepLink);
    boolean ensureProfile(Boolean requireProfile);
    void hideProgress();
    void showPersistentMessageRes(int message);
    void showMessage(String message);
    void startSharedTransition();
    void showPersistentMessage(String message);
}
