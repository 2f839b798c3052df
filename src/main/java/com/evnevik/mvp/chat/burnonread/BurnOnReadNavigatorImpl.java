/*
 * Shows a new burn-on-read time chooser dialog through the activity's support fragment manager,
 * passing on the current time, the choice listener and the interval formatter.
 */
package com.evnevik.mvp.chat.burnonread;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.mvp.chat.burnonread.dialog.BurnOnReadTimeChooseDialog;
import com.evnevik.mvp.chat.burnonread.dialog.OnItemChosenListener;
import com.evnevik.mvp.core.MainView;

import kotlin.jvm.internal.Intrinsics;

public final class BurnOnReadNavigatorImpl implements BurnOnReadNavigator
{
    private final MainView activityDelegate;

    @Override
    public void show( OnItemChosenListener burnOnReadItemChosenListener, BurningTime actualBurnOnReadTime, BurningTimeFormatter burnOnReadIntervalNameProvider ) {
        // Any null argument throws before a dialog is created.
        Intrinsics.checkParameterIsNotNull(burnOnReadItemChosenListener, "burnOnReadItemChosenListener");
        Intrinsics.checkParameterIsNotNull(actualBurnOnReadTime, "actualBurnOnReadTime");
        Intrinsics.checkParameterIsNotNull(burnOnReadIntervalNameProvider, "burnOnReadIntervalNameProvider");
        // A new dialog is created on each call, and no reference to it is kept.
        BurnOnReadTimeChooseDialog dialog = new BurnOnReadTimeChooseDialog();
        dialog.show(activityDelegate.getSupportFragmentManager(), actualBurnOnReadTime, burnOnReadItemChosenListener, burnOnReadIntervalNameProvider);
    }

    public BurnOnReadNavigatorImpl( MainView activityDelegate ) {
        // The MainView must be non-null; it supplies the fragment manager on every show.
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        this.activityDelegate = activityDelegate;
    }
}
