/*
 * Implements ActivityHost by forwarding each call to the wrapped Activity, which also serves as
 * the Context. Its only state is the dialog last shown through showDialog. That dialog is kept so
 * that showing a new one first dismisses the old one if it is still on screen.
 */
package com.j.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.j.mvp.dialog.DialogHolder;
import timber.log.Timber;

public class ActivityHostImpl implements ActivityHost {

    private final Activity activity;
    /**
     * Most recent dialog passed to showDialog. It is cleared only when dismissCurrentDialog finds
     * it showing.
     */
    private DialogHolder dialog;

    public ActivityHostImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityWithOptions(Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setResultCode(int result) {
        activity.setResult(result);
    }

    @Override
    public void setResultWithData(int result, Intent data) {
        activity.setResult(result, data);
    }

    @Override
    public void navigateBack() {
        activity.onBackPressed();
    }

    @Override
    public Window getWindow() {
        return activity.getWindow();
    }

    public boolean isFinishing() {
        return activity.isFinishing();
    }

    @Override
    public void showDialog(DialogHolder dialog) {
        // The old dialog is dismissed before the finishing check, so it is not left open even when
        // the new one is refused.
        dismissCurrentDialog();
        // A finishing activity gets no new dialog, and the field keeps its previous value.
        if (isFinishing()) {
            return;
        }
        this.dialog = dialog;
        this.dialog.show();
    }

    private void dismissCurrentDialog() {
        // A holder that is no longer showing is kept as it is. Only a visible one is dismissed and
        // dropped.
        if (dialog != null && dialog.isShowing()) {
            Timber.w("Trying to display dialog, but there's already dialog displayed, have to dismiss current one");
            dialog.dismiss();
            dialog = null;
        }
    }
}
