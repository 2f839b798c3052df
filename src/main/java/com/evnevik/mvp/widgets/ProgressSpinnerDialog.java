/*
 * Non-cancelable-ready dialog with the AppTheme_Dialog style whose layout comes from getLayoutRes,
 * so subclasses can swap the layout and keep the message handling. The message may be set before
 * or after onCreate: it is stored, and the view is updated once the layout exists.
 */
package com.evnevik.mvp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tungsten.app.R;

public class ProgressSpinnerDialog extends Dialog {

  private TextView messageView;
  private String message;

  public ProgressSpinnerDialog(Context context) {
    super(context, R.style.AppTheme_Dialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutRes());
    // Any layout returned by getLayoutRes must contain a TextView with id message, because
    // updateMessageView uses it without a null check.
    messageView = (TextView) findViewById(R.id.message);
    updateMessageView();
  }

  public void setMessage(String message) {
    this.message = message;
    if (messageView != null) {
      updateMessageView();
    }
  }

  private void updateMessageView() {
    if (message != null) {
      messageView.setText(message);
      messageView.setVisibility(View.VISIBLE);
    } else {
      // A null message hides the view entirely, removing the space it takes up.
      messageView.setVisibility(View.GONE);
    }
  }

  protected int getLayoutRes() {
    return R.layout.progress_spinner;
  }
}
