/*
 * Close handler for search that makes the given spinner visible again. It returns false, so the
 * SearchView still runs its own default close behavior.
 */
package com.evnevik.mvp.chat.forward.choose.view;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

final class ShowSpinnerCloseListener implements SearchView.OnCloseListener {

    final Spinner spinner;

    @Override
    public final boolean onClose() {
        spinner.setVisibility(View.VISIBLE);
        return false;
    }

    ShowSpinnerCloseListener(Spinner spinner) {
        super();
        this.spinner = spinner;
    }

}
