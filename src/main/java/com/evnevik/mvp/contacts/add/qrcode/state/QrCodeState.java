/*
 * Holds observable view state for a QR-code screen: three flags (loading, error, ready) and three
 * text fields. Each setter stores its value and then calls notifyPropertyChanged with a fixed
 * binding id, so data-bound views watching that id refresh. Because the class is Serializable, an
 * instance can travel in a Bundle or an Intent extra.
 */
package com.evnevik.mvp.contacts.add.qrcode.state;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class QrCodeState extends BaseObservable implements Serializable {
    private boolean error;
    private boolean loading;
    /**
     * The text fields start as empty strings rather than null, and their setters reject null, so
     * this class's own code never makes these getters return null.
     */
    private String message = "";
    private boolean ready;
    private String subtitle = "";
    private String title = "";

    public final boolean getLoading() {
        return this.loading;
    }

    /**
     * A change is announced on every call, even when the new value equals the old one.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(14);
    }

    public final boolean getError() {
        return this.error;
    }

    public final void setError(boolean error) {
        this.error = error;
        notifyPropertyChanged(189);
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
        notifyPropertyChanged(159);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        // A null value throws here before the field or any observer is touched.
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.title = value;
        notifyPropertyChanged(183);
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.subtitle = value;
        notifyPropertyChanged(139);
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.message = value;
        notifyPropertyChanged(13);
    }
}
