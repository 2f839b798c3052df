package com.evnevik.util.animation;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBindings {

    /**
     * A null value keeps the current progress or speed.
     */
    public static void setAnimationProgress(LottieAnimationView view, Float progress) {
        if (progress != null) {
            view.setProgress(progress);
        }
    }

    public static void setAnimationSpeed(LottieAnimationView view, Float speed) {
        if (speed != null) {
            view.setSpeed(speed);
        }
    }
}
