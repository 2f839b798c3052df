package com.evnevik.mvp.avatar.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Count shown by the contact-requests header. Observers are told each time the count changes.
 */
public class ObservableCount extends BaseObservable {
    private int count;

    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            // numContactRequests, the id the header binding listens to
            notifyPropertyChanged(193);
        }
    }
}
