/*
 * Sets a view's visibility for data binding, optionally animated. A show makes the view visible at
 * once and then plays the show animation. A hide plays the hide animation and applies the
 * requested visibility only from that animation's end listener. An unfinished animation is cut off
 * when the view is shown again, so a pending end listener cannot hide the view afterwards.
 */
package com.j.binding;

import android.view.View;
import android.view.animation.Animation;

/**
 * Binding adapter that changes a view's visibility, playing an animation on the way in or out when
 * one is given. The view is hidden only once its hide animation has ended.
 */
public final class AnimatedVisibility {

    private AnimatedVisibility() {
    }

    public static void setVisibility(final View view, final int visibility, Animation showAnimation,
            Animation hideAnimation, Integer durationMillis) {
        Animation current = view.getAnimation();
        // While a hide animation runs, the view is still VISIBLE, so the equality check below
        // would return early; this branch drops the pending listener and clears the animation so
        // the show goes ahead.
        if (visibility == View.VISIBLE && current != null && current != showAnimation
                && !current.hasEnded()) {
            current.setAnimationListener(null);
            view.clearAnimation();
        } else if (view.getVisibility() == visibility) {
            // Nothing to change, for example GONE requested for a view already GONE, so no
            // animation is replayed.
            return;
        }
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            if (showAnimation != null) {
                // A given duration overrides the animation's own duration, and null keeps it; the
                // same rule holds for the hide animation below.
                if (durationMillis != null) {
                    showAnimation.setDuration(durationMillis);
                }
                view.startAnimation(showAnimation);
            }
        } else if (hideAnimation != null) {
            if (durationMillis != null) {
                hideAnimation.setDuration(durationMillis);
            }
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Applies INVISIBLE or GONE, whichever was requested, only after the animation
                    // has finished drawing.
                    view.setVisibility(visibility);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(hideAnimation);
        } else {
            view.setVisibility(visibility);
        }
    }
}
