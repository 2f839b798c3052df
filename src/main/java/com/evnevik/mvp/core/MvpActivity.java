/*
 * Base activity for presenter-driven screens built on BaseActivity. Each resume first asks the
 * injected MainView to ensure a profile and stops if a restart began. Otherwise resume, like
 * pause, is forwarded to the presenter when it is a LifecyclePresenter. The class also routes
 * three fixed activity-result codes to overridable hooks, shares up navigation, and by default
 * recreates itself on a new intent.
 */
package com.evnevik.mvp.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.j.mvp.BaseActivity;
import com.j.mvp.Presenter;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.tungsten.app.R;
import com.evnevik.util.TaskDescriptionHelper;

public abstract class MvpActivity<T extends ScreenView> extends BaseActivity<T> {
    /**
     * Package-private so that ActivityInjector.injectView can set it; it must be set before
     * onResume, which dereferences it.
     */
    MainView view;

    @Override protected void onCreate(Bundle savedInstanceState) {
        if (getResources().getBoolean(R.bool.portrait_only)) {
            //noinspection ResourceType
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        timber.log.Timber.i("onCreate: %s", getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TaskDescriptionHelper.applyTaskDescription(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are routed; cancelled or failed ones are ignored, and unknown
        // codes are just logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1337:
                    onPhotoTaken();
                    break;
                // This case and the next read data.getData(), so the result intent must not be
                // null for them.
                case 1338:
                    onImageSelected(data.getData());
                    break;
                case 1339:
                    onFileSelected(data.getData());
                    break;
                default:
                    timber.log.Timber.i("Request code: %d not found", requestCode);
                    break;
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // A true result means the splash screen was started for a missing profile, so the
        // presenter callbacks are skipped.
        if (view.ensureProfile(shouldCheckProfile())) return;

        timber.log.Timber.i("onResume: %s", getClass().getSimpleName());
        // createPresenter is called on each resume and pause. A LifecyclePresenter gets onResume on
        // resume and onPause on pause.
        Presenter presenter = createPresenter();
        if (presenter instanceof LifecyclePresenter) {
            LifecyclePresenter lifecyclePresenter = (LifecyclePresenter) presenter;
            lifecyclePresenter.onResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        timber.log.Timber.i("onPause: %s", getClass().getSimpleName());

        Presenter presenter = createPresenter();
        if (presenter instanceof LifecyclePresenter) {
            LifecyclePresenter lifecyclePresenter = (LifecyclePresenter) presenter;
            lifecyclePresenter.onPause();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        timber.log.Timber.i("onDestroy: %s", getClass().getSimpleName());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up: with no parent declared, up behaves like back; if the parent must be in a new
            // task or this is the task root, a new back stack is built, otherwise navigateUpTo
            // returns to the existing parent.
            case android.R.id.home: {
                Intent parentIntent = NavUtils.getParentActivityIntent(this);
                if (parentIntent == null) {
                    onBackPressed();
                    return true;
                }
                if (NavUtils.shouldUpRecreateTask(this, parentIntent) || isTaskRoot()) {
                    TaskStackBuilder.create(this)
                            .addNextIntent(parentIntent)
                            .startActivities();
                } else {
                    NavUtils.navigateUpTo(this, parentIntent);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timber.log.Timber.d("onNewIntent: %s, %s", getClass().getSimpleName(), intent.getExtras());
        // setIntent comes first so that getIntent() returns the new intent, which the recreated
        // activity then reads.
        setIntent(intent);

        // The default is to recreate; subclasses override shouldRecreateOnNewIntent to keep the
        // current instance.
        if (shouldRecreateOnNewIntent(intent)) {
            recreate();
        }
    }

    /**
     * May return null when no profile is connected, which is the same case ensureProfile checks in
     * onResume.
     */
    protected ProfileComponent provideComponent(AppComponent appComponent) {
        return appComponent.getProfileComponentResolver().getProfileConnection();
    }

    protected void onPhotoTaken() {
        timber.log.Timber.d("New photo taken");
    }

    protected void onImageSelected(Uri data) {
        timber.log.Timber.d("Image selected %s", data);
    }

    protected void onFileSelected(Uri data) {
        timber.log.Timber.d("File selected %s", data);
    }

    protected boolean shouldRecreateOnNewIntent(final Intent intent) {
        return true;
    }

    /**
     * Subclasses return false to skip the profile check, so onResume never restarts them at the
     * splash screen.
     */
    protected boolean shouldCheckProfile() {
        return true;
    }
}
