/*
 * Click handler for opening search that hides the given spinner with GONE, so the spinner also
 * gives up its space in the layout.
 */
package com.evnevik.mvp.chat.forward.choose.view;

import android.view.View;
import android.widget.Spinner;

final class HideSpinnerClickListener implements android.view.View.OnClickListener {

    final Spinner spinner;

    @Override
    public final void onClick(View v) {
        spinner.setVisibility(View.GONE);
    }

    HideSpinnerClickListener(Spinner spinner) {
        super();
        this.spinner = spinner;
    }

}
