/*
 * Reports whether the current process is in the foreground or visible, through a stateless
 * companion singleton that Java callers reach via the companion field.
 */
package com.evnevik.util.android.extensions;

import android.app.ActivityManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForegroundChecker {
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isAppInForeground() {
            ActivityManager.RunningAppProcessInfo lRunningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills the info for this process; both foreground and visible importance count as
            // being in the foreground.
            ActivityManager.getMyMemoryState(lRunningAppProcessInfo);
            return lRunningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || lRunningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
    }
}
