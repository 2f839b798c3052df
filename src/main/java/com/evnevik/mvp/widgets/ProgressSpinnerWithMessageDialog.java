/*
 * Progress spinner dialog variant that only swaps in the progress_spinner_with_message layout; the
 * message handling is inherited unchanged.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;

import com.tungsten.app.R;

public class ProgressSpinnerWithMessageDialog extends ProgressSpinnerDialog {

  public ProgressSpinnerWithMessageDialog(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.progress_spinner_with_message;
  }
}
