/*
 * Observable view model for one sticker pack. Its id, title, icon path and mapped stickers are
 * fixed at construction, while the selected flag can change and notifies data binding through
 * BR.selected so a bound pack icon can redraw. A pack starts unselected unless the five-argument
 * constructor is given true.
 */
package com.evnevik.mvp.chat.view.contract;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StickerPack extends BaseObservable implements IconHolder {
    private final String id;
    private final String title;
    private final String iconPath;
    private final List<Sticker> stickers;
    private boolean selected;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String getIconPath() {
        return this.iconPath;
    }

    public final List<Sticker> getStickers() {
        return this.stickers;
    }

    // Bit 16 of the mask means "selected" was omitted and defaults to false.
    public StickerPack(String id, String title, String iconPath, List stickers, boolean selected, int mask, DefaultConstructorMarker marker) {
        this(id, title, iconPath, stickers, (mask & 16) != 0 ? false : selected);
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * The flag is stored before the notification, so observers that read isSelected see the new
     * value.
     */
    public final void setSelected(boolean value) {
        this.selected = value;
        // notifyPropertyChanged is called on every set, even when the value is unchanged.
        this.notifyPropertyChanged(BR.selected);
    }

    /**
     * All four reference arguments are rejected when null, and the stickers list is stored as
     * given.
     */
    public StickerPack(String id, String title, String iconPath, List<Sticker> stickers, boolean selected) {
        super();
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(iconPath, "iconPath");
        Intrinsics.checkParameterIsNotNull(stickers, "stickers");
        this.id = id;
        this.title = title;
        this.iconPath = iconPath;
        this.stickers = stickers;
        this.selected = selected;
    }

    /**
     * This is the same as passing selected = false, because mask 16 makes the synthetic
     * constructor discard the boolean.
     */
    public StickerPack(String id, String title, String iconPath, List<Sticker> stickers) {
        this(id, title, iconPath, stickers, false, 16, (DefaultConstructorMarker)null);
    }
}
