package com.evnevik.mvp.dashboard.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.mvp.dashboard.view.DashboardViewImpl;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.mvp.toolbar.ToolbarViewImpl;
import com.evnevik.util.android.MessageDisplay;

import e.e.b.j;

/**
 * Builds dashboard views from the single activity passed in. Every provide call returns a new
 * instance rather than a shared one.
 */
public final class DashboardModule {

    private final DashboardActivity activity;

    public DashboardModule( DashboardActivity activity) {
        j.b(activity, "activity");
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        // Wraps the activity given at construction, so every MainView made here points at the same
        // activity.
        return new ActivityView(activity);
    }

    public final ToolbarView provideToolbarDelegate() {
        return new ToolbarViewImpl(activity);
    }

    public final DashboardView provideDashboardPresenter(MainView activityDelegate,
                                                         Navigator navigator,
                                                         MessageDisplay toastProvider,
                                                         ToolbarView toolbarDelegate) {
        j.b(activityDelegate, "activityDelegate");
        j.b(navigator, "navigator");
        j.b(toastProvider, "toastProvider");
        j.b(toolbarDelegate, "toolbarDelegate");
        // The delegate is cast to com.j.c.a_2. A MainView that is not also that type fails here
        // with ClassCastException.
        return new DashboardViewImpl((com.j.c.a_2) activityDelegate, navigator, toastProvider, toolbarDelegate);
    }
}
