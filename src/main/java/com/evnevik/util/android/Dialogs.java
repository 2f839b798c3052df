package com.evnevik.util.android;

import g.b.a_2;

/**
 * Services to create dialogs for activities
 */
public interface Dialogs {

    /**
     * Title and message are string resource ids, resolved with getString.
     */
    void showMessageResources(int title, int message);
    void showError(String message);
    /**
     * onDismiss runs whenever the dialog closes, whichever button closed it.
     */
    void showErrorThenDismiss(String message, a_2 onDismiss);
    void showTitledMessage(String title, String message);
    void showMessageResourceWithAction(int message, a_2 onPositiveAction);
    void showNeutralActionDialog(int title, int message, int positiveButtonTextResId, int neutralButtonTextResId,
                                 a_2 onPositiveAction, a_2 onNeutralAction);
    void showCancelableConfirmDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                                     a_2 onPositiveAction);
    void showDestructiveDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                               a_2 onPositiveAction);
    void showThreeChoiceDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                               int neutralButtonTextResId, a_2 onPositiveAction, a_2 onNegativeAction,
                               a_2 onNeutralAction);
    void showTitledMessageWithDismiss(String title, String message, a_2 onDismissedAction);
    /**
     * dialogKey names a stored flag. Once that flag is false, the dialog is skipped and
     * onPositiveAction runs at once.
     */
    void showCheckboxConfirmDialog(String dialogKey, int title, int message, int positiveButtonTextResId,
                                   int negativeButtonTextResId, a_2 onPositiveAction);
}
