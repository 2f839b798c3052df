/*
 * Decides whether the app is in the foreground by counting started activities from lifecycle
 * callbacks it registers for itself, and tells listeners when that state changes. A stop that
 * brings the count to zero starts a 3-second timer, and only when the timer finishes are listeners
 * told the app went to the background. A resume with the count back at one cancels the timer
 * first. It also keeps a weak reference to the most recently created activity.
 */
package com.evnevik.util.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks whether the app is in the foreground or in the background, based on the activity lifecycle callbacks.
 * It also keeps a reference to the last created activity.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks, ForegroundTracker {

    /**
     * Iterated through a copy in the notify methods, so a listener may add or remove listeners
     * from inside its callback.
     */
    private final Set<Listener> listeners = new HashSet<>();
    /**
     * Weak so the cached activity can still be garbage collected; replaced on each creation and
     * cleared only under the conditions checked in onActivityDestroyed.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Incremented on each start and decremented on each stop; zero means every started activity
     * has stopped.
     */
    private int startedActivities = 0;
    /**
     * Starts true, so the first resume with one started activity reports a foreground transition.
     */
    private boolean inBackground = true;
    private final CountDownTimer backgroundTimer;

    public ActivityTracker(Application application) {
        Timber.i("App went to background [INITIAL STATE]");

        application.registerActivityLifecycleCallbacks(this);

        // onFinish fires 3000 ms after start. Example: during a rotation the count goes 1 to 0 and
        // back to 1, and the resume cancels the timer before it finishes, so no background event
        // is sent.
        backgroundTimer = new CountDownTimer(3000, 6000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                backgroundTimer.cancel();
                notifyBackground();
            }
        };
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Cache the activity
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the return to a single started activity is checked; cancelling here is what absorbs
        // a quick stop-and-start.
        if (startedActivities == 1) {
            backgroundTimer.cancel();

            // If the app is in the background
            if (inBackground) {
                // Not reached when the timer was cancelled in time, because inBackground then
                // stayed false.
                notifyForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Empty method
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            // Background is reported only if no activity starts and resumes within the next 3
            // seconds.
            backgroundTimer.start();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Empty method
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clear the activity reference
        if (startedActivities == 0 && activityRef != null && activityRef.get() == activity) {
            // Cleared only when nothing is started and the destroyed activity is the cached one,
            // so destroying an older activity keeps the newer reference.
            activityRef = null;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // Null if nothing was cached, the reference was cleared, or the activity has been
        // collected.
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isInBackground() {
        return inBackground;
    }

    private void notifyBackground() {
        Timber.i("App went to background");

        // Update state
        inBackground = true;
        // Notify listeners
        for (Listener listener : new HashSet<>(listeners)) {
            // Each callback is guarded so a throwing listener is logged and the remaining
            // listeners are still notified.
            try {
                listener.onAppBackground();
            } catch (Exception e) {
                Timber.e(e, "Cannot execute callback onAppBackground for %s", listener);
            }
        }
    }

    private void notifyForeground() {
        Timber.i("App went to foreground");

        // Update state
        inBackground = false;
        // Notify listeners
        for (Listener listener : new HashSet<>(listeners)) {
            // Same per-listener guard as in notifyBackground.
            try {
                listener.onAppForeground();
            } catch (Exception e) {
                Timber.e(e, "Cannot execute callback onAppForeground for %s", listener);
            }
        }
    }
}
