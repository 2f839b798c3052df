package com.evnevik.mvp.persona.edit.view.viewmodel;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * State of the persona edit screen: the edited name, the avatar (URL, or the URI of a newly
 * cropped image), the fixed handle and whether a save is running. Every change notifies all
 * properties.
 */
public final class PersonaEditViewModel extends BaseObservable implements Serializable {
    private String name;
    private String description;
    private final String handle;
    private boolean enabled;

    public PersonaEditViewModel(String name, String avatarUrl, String handle) {
        this.name = name;
        this.description = avatarUrl;
        this.handle = handle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange();
    }

    /** The avatar shown: the profile's URL, or the cropped image's URI once one is picked. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyChange();
    }

    public String getHandle() {
        return handle;
    }

    /** True while the changes are being saved. */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }
}
