/*
 * Mutable holder for one dial-code list entry: a display name, a dial code and a selection flag.
 * The fields stay null and false until their setters are called, and no value is checked.
 */
package com.evnevik.mvp.dialcode.model;

public final class CountryCodeItem {
    private String name;
    private String dialCode;
    private boolean selected;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDialCode() {
        return this.dialCode;
    }

    public final void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
