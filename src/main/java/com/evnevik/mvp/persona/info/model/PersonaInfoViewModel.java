/*
 * Holds the persona profile fields shown by a data-bound layout and tells bound views when any of
 * them change. Each setter stores its value and then calls notifyPropertyChanged, so a binding
 * re-reads the getter for that id. The class is Serializable, so all its fields must stay
 * serializable.
 */
package com.evnevik.mvp.persona.info.model;

import androidx.databinding.BaseObservable;

import com.evnevik.util.StringsKt;

import java.io.Serializable;

import org.threeten.bp.LocalDateTime;

public final class PersonaInfoViewModel extends BaseObservable implements Serializable {

    private String name = "";
    private String subtitle = "";
    private String location = "";
    private String description = "";
    /**
     * Has no initial value, unlike the text fields above, so getStatus returns null until
     * setStatus is called.
     */
    private String status;
    /**
     * Held as a LocalDateTime despite its name and passed through unchanged.
     */
    private LocalDateTime image;
    private boolean muted;
    private boolean blocked;
    private boolean loading;
    private boolean verified;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // The numbers passed on are the generated binding property ids.
        notifyPropertyChanged(139);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(183);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        notifyPropertyChanged(13);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        notifyPropertyChanged(141);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Two property ids are notified because a change of description can change more than one bound
     * value, such as hasDescription, which is computed from this field rather than stored.
     */
    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(130);
        notifyPropertyChanged(41);
    }

    /**
     * True only when the description has non-whitespace text, so "" and "   " both count as having
     * no description.
     */
    public boolean hasDescription() {
        return !StringsKt.isNullOrBlank(getDescription());
    }

    public CharSequence getStatus() {
        return status;
    }

    /**
     * The CharSequence is stored as a String via toString(), so styling spans are dropped and a
     * null argument throws NullPointerException before any notification is sent.
     */
    public void setStatus(CharSequence status) {
        this.status = status.toString();
        notifyPropertyChanged(160);
    }

    public LocalDateTime getImage() {
        return image;
    }

    public void setImage(LocalDateTime image) {
        this.image = image;
        notifyPropertyChanged(40);
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        notifyPropertyChanged(21);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(12);
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
        notifyPropertyChanged(155);
    }
}
