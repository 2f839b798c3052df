/*
 * Adapts an AppCompatActivity to the MainView contract that presenters call. It provides snackbars
 * anchored on the window's content view, a single blocking progress dialog, toolbar titles and
 * deep-link dispatch. It also runs a profile check that restarts at the splash screen.
 * Activity-level plumbing comes from ActivityHostImpl; the only mutable state is the current
 * progress dialog, which showProgress and hideProgress hand back and forth.
 */
package com.evnevik.mvp.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.google.android.material.snackbar.Snackbar;
import com.j.mvp.ActivityHostImpl;
import com.evnevik.TungstenApplication;
import com.evnevik.di.ProfileConnectionResolver;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.splashscreen.SplashScreenDeepLinkDelegate;
import com.evnevik.mvp.toolbar.ToolbarViewImpl;
import com.evnevik.mvp.widgets.ProgressSpinnerDialog;

public final class ActivityView extends ActivityHostImpl implements MainView {

    private final AppCompatActivity activity;
    private final ToolbarViewImpl toolbarView;
    private ProgressSpinnerDialog progressDialog;

    public ActivityView(AppCompatActivity activity) {
        super(activity);

        this.activity = activity;
        this.toolbarView = new ToolbarViewImpl(this.activity);
    }

    @Override public boolean ensureProfile(Boolean requireProfile) {
        // The Boolean is unboxed here, so requireProfile must not be null.
        return restartIfNoProfile(requireProfile);
    }

    @Override public void openDeepLink(String deepLink) {

        // Only links the splash delegate can route are dispatched as given; a null or unsupported
        // link is logged and replaced by the fixed chat-list link, so every call dispatches
        // something. Dispatch failures are only logged, never reported to the caller.
        SplashScreenDeepLinkDelegate splashDelegate = new SplashScreenDeepLinkDelegate(new DeepLinkParser());
        Intent intent = new Intent();
        if (deepLink != null && splashDelegate.supportsUri(deepLink)) {
            intent.setData(Uri.parse(deepLink));
        } else {
            timber.log.Timber.d("Unsupported URI %s", deepLink);
            intent.setData(Uri.parse("https://messenger.example/chats"));
        }
        DeepLinkResult deepLinkResult = splashDelegate.dispatchFrom(activity, intent);
        if (!deepLinkResult.isSuccessful()) {
            timber.log.Timber.e("Cannot dispatch deeplink %s, result %s", deepLink, deepLinkResult);
        }
    }

    @Override
    public void showSnackbarAction(
            int text, int action, View.OnClickListener actionListener) {
        // Every snackbar attaches to android.R.id.content, the activity's content root, so it
        // appears whatever screen layout is shown.
        Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                text,
                Snackbar.LENGTH_LONG).setAction(action, actionListener).show();
    }

    @Override
    public void showMessage(String message) {
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showPersistentMessage(String message) {
        // LENGTH_INDEFINITE keeps the message until dismissed; the OK action has an empty listener
        // because a Snackbar dismisses itself when its action is clicked, which gives the user a
        // way to close it.
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(com.tungsten.app.R.string.generic__ok, v -> { });
        snackbar.show();
    }

    @Override public void showPersistentMessageRes(int message) {
        // Same as showPersistentMessage, but takes a string resource.
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(com.tungsten.app.R.string.generic__ok, v -> { });
        snackbar.show();
    }

    @Override public void startSharedTransition() {
        // Postponed enter transitions only exist from Lollipop on; on older versions nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startPostponedEnterTransition();
        }
    }

    @Override public void dismissInput() {
        // Only clears focus from the focused view; returns quietly when nothing has focus.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    @Override public void showProgress() {
        // At most one dialog is tracked: a call while it is showing does nothing, and a tracked
        // dialog that is no longer showing is cancelled and replaced.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) return;
            progressDialog.cancel();
        }
        progressDialog = new ProgressSpinnerDialog(activity);
        // The user cannot cancel it, so it stays until hideProgress cancels it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            // Clearing the field lets the next showProgress create a new dialog instead of
            // returning early.
            progressDialog = null;
        }
    }

    @Override public void showTitle(int title) {
        // The title goes to ToolbarViewImpl.setTitle, not to a system toast.
        toolbarView.setTitle(title, false);
    }

    @Override public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Override public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        // AppCompatActivity implements LifecycleOwner, so this cast holds for every activity this
        // class wraps.
        return (androidx.lifecycle.LifecycleOwner) activity;
    }

    @Override public void refreshOptionsMenu() {
        activity.invalidateOptionsMenu();
    }

    /**
     * Returns true only when a profile is required and the resolver has no profile connection; the
     * splash screen is then started, and callers such as MvpActivity.onResume stop their own work.
     * Every other case returns false with no side effects, e.g. required=false with no profile
     * returns false.
     */
    public boolean restartIfNoProfile(boolean required) {
        ProfileConnectionResolver profileConnectionResolver =
                TungstenApplication.get(activity).getAppComponent().getProfileComponentResolver();

        if (profileConnectionResolver.getProfileConnection() == null && required) {
            timber.log.Timber.d("No visible profile, restarting");

            startActivity(SplashScreenActivity.createIntent(activity));
            return true;
        } else {
            return false;
        }
    }
}
