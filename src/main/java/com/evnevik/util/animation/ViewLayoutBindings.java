/*
 * Layout adapters: a ConstraintLayout dimension ratio for a child view, and a bottom margin for
 * any view with margin layout params.
 */
package com.evnevik.util.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.j.core.report.CrashReporter;
import timber.log.Timber;

public final class ViewLayoutBindings {

    public static void setDimensionRatio(View view, String ratio) {
        // A null ratio leaves the constraints untouched. Otherwise the string uses
        // ConstraintLayout's ratio format, e.g. "16:9".
        if (ratio != null) {
            try {
                ConstraintLayout constraintLayout = (ConstraintLayout) view.getParent();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.setDimensionRatio(view.getId(), ratio);
                constraintSet.applyTo(constraintLayout);
            } catch (ClassCastException e) {
                Timber.i(e);
                CrashReporter.report("You cannot use this binding for layout which is not inside ConstraintLayout");
            }
        }
    }

    public static void setBottomMargin(View view, float margin) {
        // The layout params must be margin params, or the cast throws.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // The margin is rounded, so 7.5 becomes 8. The other three margins are kept, and
        // setLayoutParams requests a new layout.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(margin));
        view.setLayoutParams(params);
    }
}
