package com.evnevik.callback;

import android.widget.CompoundButton;

/**
 * Lets one callback serve many compound buttons by tagging each change with the index bound at
 * construction.
 */
public final class IndexedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedCallback {
        void onIndexedCheckedChanged(int index, CompoundButton buttonView, boolean isChecked);
    }

    final int index;
    final CheckedCallback callback;

    public IndexedCheckedChangeListener(CheckedCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.callback.onIndexedCheckedChanged(index, buttonView, isChecked);
    }
}
