package com.evnevik.util.animation;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class DrawableTintBindings {
    /**
     * Slots without a drawable are null and are skipped.
     */
    public static void setCompoundDrawablesTint(TextView view, int color) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                // mutate() keeps the color filter from spreading to other views that share the
                // same drawable state. SRC_IN paints the color and keeps the drawable's alpha.
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
