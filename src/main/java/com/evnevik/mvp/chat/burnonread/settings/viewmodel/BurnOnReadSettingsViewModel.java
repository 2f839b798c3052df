package com.evnevik.mvp.chat.burnonread.settings.viewmodel;

import androidx.lifecycle.p;

import java.io.Serializable;

/**
 * Holds one value per setting. The fields are final, so a binding that reads a getter keeps the
 * same holder for the model's whole life.
 */
public final class BurnOnReadSettingsViewModel implements Serializable {

    private final p<Boolean> burnOnReadEnabled = new p<>();
    private final p<Boolean> readReceiptsEnabled = new p<>();
    private final p<Boolean> burnTimerEnabled = new p<>();
    private final p<Boolean> screenshotGuardEnabled = new p<>();
    private final p<Boolean> typingIndicatorEnabled = new p<>();
    private final p<Boolean> previewEnabled = new p<>();
    private final p<Boolean> extraEnabled = new p<>();

    /**
     * Getters return the stored holders themselves, not copies, so callers change a setting
     * through the returned object.
     */
    public final p<Boolean> getBurnOnReadEnabled() {
        return burnOnReadEnabled;
    }

    public final p<Boolean> getReadReceiptsEnabled() {
        return readReceiptsEnabled;
    }

    public final p<Boolean> getBurnTimerEnabled() {
        return burnTimerEnabled;
    }

    public final p<Boolean> getScreenshotGuardEnabled() {
        return screenshotGuardEnabled;
    }

    public final p<Boolean> getTypingIndicatorEnabled() {
        return typingIndicatorEnabled;
    }

    public final p<Boolean> getPreviewEnabled() {
        return previewEnabled;
    }
}
