/*
 * Bottom-sheet dialog in the modal style that opens fully expanded each time it is shown.
 */
package com.evnevik.mvp.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tungsten.app.R;

public abstract class ExpandedBottomSheetDialog extends BottomSheetDialog {

    public ExpandedBottomSheetDialog(Context context) {
        super(context, R.style.BottomSheetDialogModal);
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show() on every show, so the sheet is expanded again even if it was
        // collapsed last time; peek height 0 leaves no partly visible collapsed position.
        configureBehavior();
    }

    private void configureBehavior() {
        FrameLayout view = findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(0);
    }
}
