package com.evnevik.mvp.chat.burnonread;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.mvp.chat.burnonread.dialog.BurnOnReadTimeChooseDialog;
import com.evnevik.mvp.chat.burnonread.dialog.OnItemChosenListener;
import com.evnevik.mvp.core.MainView;

import e.e.b.j;

/**
 * Shows the chooser as a dialog through the activity delegate's support fragment manager.
 */
public final class BurnOnReadNavigatorImpl implements BurnOnReadNavigator
{
    private final MainView activityDelegate;

    @Override
    public void show( OnItemChosenListener burnOnReadItemChosenListener, BurningTime actualBurnOnReadTime, BurningTimeFormatter burnOnReadIntervalNameProvider ) {
        j.b(burnOnReadItemChosenListener, "burnOnReadItemChosenListener");
        j.b(actualBurnOnReadTime, "actualBurnOnReadTime");
        j.b(burnOnReadIntervalNameProvider, "burnOnReadIntervalNameProvider");
        // A new dialog is created on each call; nothing is kept between calls.
        BurnOnReadTimeChooseDialog dialog = new BurnOnReadTimeChooseDialog();
        dialog.show(activityDelegate.getSupportFragmentManager(), actualBurnOnReadTime, burnOnReadItemChosenListener, burnOnReadIntervalNameProvider);
    }

    public BurnOnReadNavigatorImpl( MainView activityDelegate ) {
        j.b(activityDelegate, "activityDelegate");
        this.activityDelegate = activityDelegate;
    }
}
