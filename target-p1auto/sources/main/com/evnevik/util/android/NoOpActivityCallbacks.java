package com.evnevik.util.android;

import android.app.Activity;

/**
 * No-op implementation of {@link ActivityHook}.
 */
public class NoOpActivityCallbacks implements ActivityHook {

    /**
     * Every hook is empty; subclasses override only the callbacks they need.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onAttach(Activity activity) {

    }

    @Override
    public void onStop() {

    }
}
