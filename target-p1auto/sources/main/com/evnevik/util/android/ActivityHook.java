package com.evnevik.util.android;

import android.app.Activity;

/**
 * The activity arrives through onAttach; onStart and onStop take no arguments.
 */
public interface ActivityHook {
    void onAttach(Activity activity);

    void onStart();

    void onStop();
}
