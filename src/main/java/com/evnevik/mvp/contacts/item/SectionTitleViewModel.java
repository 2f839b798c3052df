/*
 * Observable title row for one list section: a fixed title plus a collapsed flag, which
 * ContactsListViewModel sets from whether that section's list has entries.
 */
package com.evnevik.mvp.contacts.item;

import androidx.databinding.BaseObservable;

public final class SectionTitleViewModel extends BaseObservable {

    private final CharSequence title;
    private boolean collapsed;

    public final CharSequence getTitle() {
        return this.title;
    }

    public final boolean isCollapsed() {
        return this.collapsed;
    }

    public final void setCollapsed(boolean value) {
        this.collapsed = value;
        this.notifyPropertyChanged(177);
    }

    public SectionTitleViewModel(CharSequence title) {
        super();
        this.title = title;
    }
}
