package com.j.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.j.mvp.dialog.DialogHolder;

/**
 * Narrow view of an Activity, so views and error handlers can navigate, set results and show
 * dialogs without holding the Activity.
 */
public interface ActivityHost {

    void startActivity(Intent intent);

    void startActivityWithOptions(Intent intent, Bundle options);

    void startActivityForResult(Intent intent, int requestCode);

    void setResultCode(int result);

    void setResultWithData(int result, Intent data);

    Context getContext();

    void finish();

    void navigateBack();

    Window getWindow();

    /**
     * Implementations may dismiss a dialog shown earlier.
     */
    void showDialog(DialogHolder dialog);
}
