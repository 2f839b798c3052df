/*
 * Static builders for the non-cancelable error dialogs used by the error handler. Each starts from
 * one of two base builders, both with the default title and button label. They then differ only in
 * where the message comes from and whether a click listener is attached. Every result has the
 * single positive button, because a positive label is always set.
 */
package com.j.mvp.error;

import android.view.View;

import com.j.mvp.ActivityHost;
import com.j.mvp.AppResources;
import com.j.mvp.dialog.DialogHolder;
import com.j.mvp.dialog.ErrorDialog;

public class ErrorDialogFactory {

    /**
     * Default title, message and button, with no click callback.
     */
    public static DialogHolder createDefaultErrorDialog(ActivityHost activityHost, int theme) {
        return newDefaultBuilder(activityHost, theme)
                .setCancelable(false)
                .build();
    }

    public static DialogHolder createErrorDialog(ActivityHost activityHost, int theme, CharSequence message) {
        return newMessageBuilder(activityHost, theme, message)
                .setCancelable(false)
                .build();
    }

    public static DialogHolder createErrorDialogWithClick(ActivityHost activityHost, int theme, View.OnClickListener listener) {
        return newDefaultBuilder(activityHost, theme)
                .setCancelable(false)
                .setClickListener(listener)
                .build();
    }

    /**
     * The button runs listener after the dialog is dismissed, passing a null view.
     */
    public static DialogHolder createErrorDialogWithClickAndMessage(ActivityHost activityHost, int theme, CharSequence message,
                                                                    View.OnClickListener listener) {
        return newMessageBuilder(activityHost, theme, message)
                .setCancelable(false)
                .setClickListener(listener)
                .build();
    }

    /**
     * Boxing to Integer picks the Builder constructor that resolves the id as a string resource,
     * since an int cannot match the CharSequence or View overloads.
     */
    private static ErrorDialog.Builder newDefaultBuilder(ActivityHost activityHost, int theme) {
        return new ErrorDialog.Builder(activityHost, theme, Integer.valueOf(AppResources.Strings.error_dialog_default_message))
                .setTitle(AppResources.Strings.error_dialog_default_title)
                .setPositiveText(AppResources.Strings.dialog_default_button);
    }

    private static ErrorDialog.Builder newMessageBuilder(ActivityHost activityHost, int theme, CharSequence message) {
        return new ErrorDialog.Builder(activityHost, theme, message)
                .setTitle(AppResources.Strings.error_dialog_default_title)
                .setPositiveText(AppResources.Strings.dialog_default_button);
    }
}
