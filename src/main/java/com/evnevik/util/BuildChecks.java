/*
 * Evaluates two Android API level checks once when the class loads and exposes them through static
 * getters; the companion INSTANCE forwards only the below-Marshmallow check.
 */
package com.evnevik.util;

import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BuildChecks {
    public static final BuildChecks.BuildChecksCompanion INSTANCE = new BuildChecks.BuildChecksCompanion((DefaultConstructorMarker)null);
    /**
     * SDK_INT cannot change while the process runs, so caching at class load equals checking on
     * each call.
     */
    private static final boolean belowMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    private static final boolean lollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final boolean isBelowMarshmallow() {
        return belowMarshmallow;
    }

    public static final boolean isLollipopOrLater() {
        return lollipopOrLater;
    }

    public static final class BuildChecksCompanion {
        public final boolean isBelowMarshmallow() {
            return BuildChecks.isBelowMarshmallow();
        }

        private BuildChecksCompanion() {
        }

        public BuildChecksCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
