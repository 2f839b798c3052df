package com.evnevik.util.android;

import android.app.Activity;

/**
 * Reports app transitions between foreground and background, and the current activity.
 */
public interface ForegroundTracker {

    interface Listener {
        void onAppForeground();

        void onAppBackground();
    }

    boolean isInBackground();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    Activity getCurrentActivity();
}
