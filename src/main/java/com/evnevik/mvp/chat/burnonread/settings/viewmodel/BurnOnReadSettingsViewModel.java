package com.evnevik.mvp.chat.burnonread.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

/**
 * Holds one value per setting. The fields are final, so a binding that reads a getter keeps the
 * same holder for the model's whole life.
 */
public final class BurnOnReadSettingsViewModel implements Serializable {

    private final MutableLiveData<Boolean> burnOnReadEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> readReceiptsEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> burnTimerEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> screenshotGuardEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> typingIndicatorEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> previewEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> extraEnabled = new MutableLiveData<>();

    /**
     * Getters return the stored holders themselves, not copies, so callers change a setting
     * through the returned object.
     */
    public final MutableLiveData<Boolean> getBurnOnReadEnabled() {
        return burnOnReadEnabled;
    }

    public final MutableLiveData<Boolean> getReadReceiptsEnabled() {
        return readReceiptsEnabled;
    }

    public final MutableLiveData<Boolean> getBurnTimerEnabled() {
        return burnTimerEnabled;
    }

    public final MutableLiveData<Boolean> getScreenshotGuardEnabled() {
        return screenshotGuardEnabled;
    }

    public final MutableLiveData<Boolean> getTypingIndicatorEnabled() {
        return typingIndicatorEnabled;
    }

    public final MutableLiveData<Boolean> getPreviewEnabled() {
        return previewEnabled;
    }
}
