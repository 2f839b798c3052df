/*
 * Maps a display density to a linear scale factor; the static method forwards to the companion.
 */
package com.evnevik.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DensityScale {
    public static final DensityScale.DensityScaleCompanion INSTANCE = new DensityScale.DensityScaleCompanion((DefaultConstructorMarker)null);

    public static final float scaleFactor(float density) {
        return INSTANCE.scaleFactor(density);
    }

    public static final class DensityScaleCompanion {
        public final float scaleFactor(float density) {
            // Zero at density 0.95, rising 20 per unit: 1.0 gives about 1.0, 2.0 gives about 21.0,
            // and lower densities give negative values.
            return 20.0F * (density - 0.95F);
        }

        private DensityScaleCompanion() {
        }

        public DensityScaleCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
