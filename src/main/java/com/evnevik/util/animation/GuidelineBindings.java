/*
 * Moves a Guideline to a fixed offset from the start or end edge of its parent ConstraintLayout.
 * Each call copies the parent's current constraints into a ConstraintSet, changes that one
 * guideline by its view id, and applies the set back to the parent.
 */
package com.evnevik.util.animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.j.core.report.CrashReporter;
import timber.log.Timber;

public final class GuidelineBindings {

    public static void setGuidelineBegin(Guideline view, float offset) {
        try {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // The float offset is truncated, so 12.7 becomes 12 pixels.
            constraintSet.setGuidelineBegin(view.getId(), (int) offset);
            constraintSet.applyTo(constraintLayout);
        } catch (ClassCastException e) {
            // If the parent is not a ConstraintLayout, the cast fails; the error is logged and
            // reported, and the layout stays unchanged.
            Timber.i(e);
            CrashReporter.report("You cannot use this binding for layout which is not inside ConstraintLayout");
        }
    }

    public static void setGuidelineEnd(Guideline view, float offset) {
        try {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setGuidelineEnd(view.getId(), (int) offset);
            constraintSet.applyTo(constraintLayout);
        } catch (ClassCastException e) {
            Timber.i(e);
            CrashReporter.report("You cannot use this binding for layout which is not inside ConstraintLayout");
        }
    }
}
