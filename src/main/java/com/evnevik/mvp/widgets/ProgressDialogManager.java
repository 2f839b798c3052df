/*
 * Shows at most one progress spinner dialog at a time for a context and tracks every dialog it
 * creates, so they can all be dismissed together. The dialog is created on the first show call and
 * uses the message layout only if that first call has a message; later calls only update the
 * message, and hide or dismissAll reset it so the next show creates a new one.
 */
package com.evnevik.mvp.widgets;

import android.app.Dialog;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class ProgressDialogManager {

  private final Context context;
  private final List<Dialog> dialogs = new LinkedList<>();

  private ProgressSpinnerDialog dialog;

  public ProgressDialogManager(Context context) {
    this.context = context;
  }

  public void show() {
    show((String) null);
  }

  public void show(String message) {
    if (dialog == null) {
      dialog = (message == null) ? new ProgressSpinnerDialog(context) : new ProgressSpinnerWithMessageDialog(context);
      dialogs.add(dialog);
      dialog.setCancelable(false);
      dialog.show();
    }
    if (message != null) {
      dialog.setMessage(message);
    }
  }

  public void hide() {
    if (dialog != null) {
      untrack(dialog);
      dialog.dismiss();
      dialog = null;
    }
  }

  public void dismissAll() {
    for (Dialog dialog : dialogs) {
      if (dialog.isShowing()) dialog.dismiss();
    }
    dialogs.clear();
    this.dialog = null;
  }

  protected void untrack(Dialog dialog) {
    dialogs.remove(dialog);
  }
}
