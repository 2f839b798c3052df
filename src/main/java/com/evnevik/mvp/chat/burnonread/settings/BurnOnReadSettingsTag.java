package com.evnevik.mvp.chat.burnonread.settings;

// Intent extra key for the conversation id.
public final class BurnOnReadSettingsTag {
    private static final String TAG = BurnOnReadSettingsActivity.class.getSimpleName();

    public static final String getTAG() {
        return TAG;
    }
}
