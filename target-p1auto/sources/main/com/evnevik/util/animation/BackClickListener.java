package com.evnevik.util.animation;

import android.app.Activity;
import android.view.View;

import com.evnevik.util.android.view.ViewUtilsKt;

/* Calls onBackPressed on the activity that hosts the clicked view. */

final class BackClickListener implements View.OnClickListener {
    /**
     * Stateless, so one shared instance serves every toolbar.
     */
    public static final BackClickListener instance = new BackClickListener();

    @Override
    public final void onClick(View v) {
        // When no hosting activity is found, the click does nothing.
        Activity activity = ViewUtilsKt.findActivity(v);
        if (activity != null) {
            activity.onBackPressed();
        }

    }
}
