package com.evnevik.util.android;

public interface ProgressCallback {
    void onStep(int integer);

    void onStepProgress(int index, float value);

    /**
     * Lets implementors fall back to a no-op onStepProgress.
     */
    final class ProgressCallbackDefaults {
        // Default implementation of onStepProgress: does nothing
        public static void onStepProgressDefault(ProgressCallback callback, int index, float value) {
        }
    }
}
