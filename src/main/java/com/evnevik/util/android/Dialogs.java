/*
 * Lists the dialog operations activities call: plain messages, error notices, and confirmations
 * whose buttons trigger Action0 callbacks. Methods taking int title, message or button arguments
 * expect resource ids, while the String variants take text directly; AndroidDialogs implements
 * them with AlertDialog.
 */
package com.evnevik.util.android;

import rx.functions.Action0;

/**
 * Services to create dialogs for activities
 */
public interface Dialogs {

    void showMessageResources(int title, int message);
    void showError(String message);
    void showErrorThenDismiss(String message, Action0 onDismiss);
    void showTitledMessage(String title, String message);
    /**
     * Shows no title; only the positive button runs the action.
     */
    void showMessageResourceWithAction(int message, Action0 onPositiveAction);
    void showNeutralActionDialog(int title, int message, int positiveButtonTextResId, int neutralButtonTextResId,
                                 Action0 onPositiveAction, Action0 onNeutralAction);
    void showCancelableConfirmDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                                     Action0 onPositiveAction);
    void showDestructiveDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                               Action0 onPositiveAction);
    void showThreeChoiceDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                               int neutralButtonTextResId, Action0 onPositiveAction, Action0 onNegativeAction,
                               Action0 onNeutralAction);
    void showTitledMessageWithDismiss(String title, String message, Action0 onDismissedAction);
    /**
     * dialogKey names the stored flag that, once set to false, makes the call run onPositiveAction
     * without showing anything.
     */
    void showCheckboxConfirmDialog(String dialogKey, int title, int message, int positiveButtonTextResId,
                                   int negativeButtonTextResId, Action0 onPositiveAction);
}
