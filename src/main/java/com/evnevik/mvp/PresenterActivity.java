/*
 * Base for deprecated screens that pair a view provider with a presenter. onCreate locks
 * orientation when the portrait_only flag is set and lets the subclass build its objects in
 * initialize(). It then installs the provider's view as content and starts the presenter;
 * onDestroy stops it. Up navigation in the options menu is shared by every subclass, as are static
 * helpers that turn a Toolbar into the support action bar.
 */
package com.evnevik.mvp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.tungsten.app.R;
import com.evnevik.util.TaskDescriptionHelper;
import com.evnevik.util.android.TextHighlighter;

@Deprecated
public abstract class PresenterActivity<T extends ViewProvider> extends AppCompatActivity {

    private ActionBarDrawerToggle drawerToggle;

    @Override protected void onCreate(Bundle savedInstanceState) {
        if (getResources().getBoolean(R.bool.portrait_only)) {
            //noinspection ResourceType
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        // initialize() runs before the getters below, so subclasses create their view provider and
        // presenter there; either may still be null, and each null is skipped.
        initialize();

        if (getViewProvider() != null) {
            // Content is set before the presenter starts, so start() can already work with the
            // view.
            setContentView(getViewProvider().getView());
        }
        if (getPresenter() != null) {
            getPresenter().start();
        }
        // Task descriptions exist only from Lollipop on, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TaskDescriptionHelper.applyTaskDescription(this);
        }
    }

    @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null) {
            toggle.syncState();
        }
        super.onPostCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        if (getPresenter() != null) {
            getPresenter().stop();
        }
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null && toggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            // Home/up handling: with no parent activity declared, up behaves like back.
            case android.R.id.home: {
                Intent parentIntent = NavUtils.getParentActivityIntent(this);
                if (parentIntent == null) {
                    onBackPressed();
                    return true;
                }
                // When up must cross into another task, or this activity is the task root with
                // nothing beneath it, a fresh back stack holding the parent is built and started;
                // otherwise navigateUpTo returns to the existing parent.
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

    protected abstract void initialize();

    protected abstract Presenter getPresenter();

    protected abstract T getViewProvider();

    /**
     * Installs the toolbar as the support action bar and shows the up arrow; returns false when no
     * action bar results, in which case nothing else is configured.
     */
    public static boolean setToolbar(final PresenterActivity activity, final Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            return true;
        }
        return false;
    }


    /**
     * Instance shortcut for the static overload, using this activity.
     */
    public boolean setToolbarTitle(final @NonNull Toolbar toolbar, @StringRes final int title) {
        return setToolbarTitle(this, toolbar, title);
    }

    /**
     * Uses the title passed in to set as the title of the Toolbar.
     */
    public static boolean setToolbarTitle(final @NonNull PresenterActivity activity,
                                          final @NonNull Toolbar toolbar,
                                          @StringRes final int title) {
        // The title is applied only when setToolbar succeeded; the string resource is resolved and
        // passed through TextHighlighter.highlightBold before being set. Returns false if either
        // step finds no action bar.
        if (setToolbar(activity, toolbar)) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(TextHighlighter.highlightBold(activity.getString(title), activity));
                return true;
            }
        }
        return false;
    }

}
