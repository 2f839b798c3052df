/*
 * Builds dashboard dependencies around one DashboardActivity that is held for the module's
 * lifetime. The activity backs the MainView and ToolbarView delegates, and the dashboard view is
 * assembled from those delegates plus a Navigator and a MessageDisplay. No result is cached: each
 * call allocates a new object.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class DashboardModule {

    private final DashboardActivity activity;

    /**
     * Rejects a null activity at construction, so the later methods can use the field without
     * checks.
     */
    public DashboardModule( DashboardActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        return new ActivityView(activity);
    }

    public final ToolbarView provideToolbarDelegate() {
        return new ToolbarViewImpl(activity);
    }

    public final DashboardView provideDashboardPresenter(MainView activityDelegate,
                                                         Navigator navigator,
                                                         MessageDisplay toastProvider,
                                                         ToolbarView toolbarDelegate) {
        // All four collaborators must be non-null; the first null one fails here, naming its
        // parameter, before DashboardViewImpl is built.
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(toastProvider, "toastProvider");
        Intrinsics.checkParameterIsNotNull(toolbarDelegate, "toolbarDelegate");
        return new DashboardViewImpl(activityDelegate, navigator, toastProvider, toolbarDelegate);
    }
}
