/*
 * Holds an observable pair of flags for each of three sharing settings: copying and sharing
 * messages, sharing images and videos, and sharing files. One flag of each pair is a loading flag
 * and the other says whether the action is allowed. Every field starts with no value, so getValue
 * returns null until something sets it. Each getter returns the same shared mutable instance, so
 * any caller can post a new value that every observer of that field then receives.
 */
package com.evnevik.mvp.chat.burnonread.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

public final class BurnOnReadSettingsViewModel implements Serializable {

    private final MutableLiveData<Boolean> copyAndShareMessagesLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> copyAndShareMessagesAllowed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareImagesVideosLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareImagesVideosAllowed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareFilesLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareFilesAllowed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> extraEnabled = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getCopyAndShareMessagesLoading() {
        return copyAndShareMessagesLoading;
    }

    public final MutableLiveData<Boolean> getCopyAndShareMessagesAllowed() {
        return copyAndShareMessagesAllowed;
    }

    public final MutableLiveData<Boolean> getShareImagesVideosLoading() {
        return shareImagesVideosLoading;
    }

    public final MutableLiveData<Boolean> getShareImagesVideosAllowed() {
        return shareImagesVideosAllowed;
    }

    public final MutableLiveData<Boolean> getShareFilesLoading() {
        return shareFilesLoading;
    }

    public final MutableLiveData<Boolean> getShareFilesAllowed() {
        return shareFilesAllowed;
    }
}
