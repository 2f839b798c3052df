/*
 * Builds and shows AlertDialogs on the given context for the Dialogs interface, wiring each button
 * to a small listener class. Buttons that carry an action dismiss the dialog before calling it,
 * while the others only dismiss. Some dialogs set an OnDismissListener so their action runs
 * however the dialog closes, and the destructive and three-choice dialogs recolor one button after
 * showing. The checkbox dialog reads and writes a shared preferences file so the user can suppress
 * it for a given key.
 */
package com.evnevik.util.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tungsten.app.R;

import rx.functions.Action0;

public final class AndroidDialogs implements Dialogs {

    /**
     * Used to build every dialog and also to resolve strings, colors, the checkbox layout and the
     * preferences file.
     */
    private final Context context;

    public AndroidDialogs(Context context) {
        this.context = context;
    }

    @Override
    public void showError(String message) {
        // A single OK button that only dismisses; no callback is involved.
        new AlertDialog.Builder(this.context).setTitle(R.string.dialog_error_title).setMessage(message)
                                                .setPositiveButton(R.string.generic__ok, CheckedDismissListener.instance).show();
    }

    @Override
    public void showErrorThenDismiss(final String message, final Action0 onDismissAction) {
        // OK and Cancel both only dismiss; the dismiss listener then runs onDismissAction, which
        // also happens when the dialog is cancelled with back or an outside touch.
        new AlertDialog.Builder(this.context).setTitle(R.string.dialog_error_title).setMessage(message)
                                                    .setPositiveButton(R.string.generic__ok, DismissErrorListener.instance)
                                                    .setNegativeButton(R.string.generic__cancel, DismissCancelListener.instance)
                                                    .setOnDismissListener(new DismissActionListener(onDismissAction)).show();
    }

    public void showMessageWithAction(String message, final Action0 onPositiveAction) {
        // Cancel closes without calling onPositiveAction; OK dismisses and then calls it.
        new AlertDialog.Builder(this.context).setMessage(message)
                                                    .setPositiveButton(R.string.generic__ok, new PositiveCallbackListener(onPositiveAction))
                                                    .setNegativeButton(R.string.generic__cancel, DismissButtonListener.instance).show();
    }

    @Override
    public void showNeutralActionDialog(int title, int message, int positiveButtonTextResId, int neutralButtonTextResId,
                                        final Action0 onPositiveAction, final Action0 onNeutralAction) {
        // Not cancelable, so back and outside touches do not close it and one of the two buttons
        // must be pressed.
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(message).setCancelable(false)
                                                    .setPositiveButton(positiveButtonTextResId, new PositiveActionListener(onPositiveAction))
                                                    .setNeutralButton(neutralButtonTextResId, new NeutralActionListener(onNeutralAction)).show();
    }

    @Override
    public void showCancelableConfirmDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                                            final Action0 onPositiveAction) {
        // Cancelable, so back, an outside touch or the negative button all close it without
        // running onPositiveAction.
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(message).setCancelable(true)
                                                    .setPositiveButton(positiveButtonTextResId, new ConfirmPositiveListener(onPositiveAction))
                                                    .setNegativeButton(negativeButtonTextResId, DismissSecondaryListener.instance).show();
    }

    @Override
    public void showDestructiveDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId,
                                      final Action0 onPositiveAction) {
        // Built with create() rather than show() so the dialog object is kept for recoloring its
        // positive button below.
        AlertDialog dialog = new AlertDialog.Builder(this.context).setTitle(title).setMessage(message).setCancelable(true)
                                                                                         .setPositiveButton(positiveButtonTextResId, new DestructivePositiveListener(onPositiveAction))
                                                                                         .setNegativeButton(negativeButtonTextResId, DismissDestructiveListener.instance).create();
        // show() runs before the color step; the positive button is the one built from
        // positiveButtonTextResId.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this.context, R.color.destructive));
    }

    @Override
    public void showThreeChoiceDialog(int title, int message, int positiveButtonTextResId, int negativeButtonTextResId, int neutralButtonTextResId,
                                      final Action0 onPositiveAction, final Action0 onNegativeAction, final Action0 onNeutralAction) {
        // Not cancelable, so one of the three buttons must be pressed; each dismisses and runs its
        // own action.
        AlertDialog dialog = new AlertDialog.Builder(this.context).setTitle(title).setMessage(message).setCancelable(false)
                                                                                         .setPositiveButton(positiveButtonTextResId, new ThreeButtonPositiveListener(onPositiveAction))
                                                                                         .setNegativeButton(negativeButtonTextResId, new ThreeButtonNegativeListener(onNegativeAction))
                                                                                         .setNeutralButton(neutralButtonTextResId, new ThreeButtonNeutralListener(onNeutralAction)).create();
        dialog.show();
        // The negative button is the one built from negativeButtonTextResId; its color is set
        // only after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this.context, R.color.error));
    }

    @Override
    public void showMessageResourceWithAction(int message, final Action0 onPositiveAction) {
        // Resolves the resource id to text and delegates to the String variant, so both produce
        // the same dialog.
        String messageString = context.getResources().getString(message);

        showMessageWithAction(messageString, onPositiveAction);
    }

    @Override
    public void showTitledMessage(String title, String message) {
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(message)
                                                    .setPositiveButton(R.string.generic__ok, DismissMessageListener.instance).show();
    }

    @Override
    public void showMessageResources(int title, int message) {
        // Both ids are resolved here before delegating to showTitledMessage.
        String titleString = context.getResources().getString(title);
        String messageString = context.getResources().getString(message);

        showTitledMessage(titleString, messageString);
    }

    @Override
    public void showTitledMessageWithDismiss(final String title, String message, final Action0 onDismissedAction) {
        // OK only dismisses; onDismissedAction runs from the dismiss listener on every close,
        // including back and outside touches.
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(message)
                                                    .setPositiveButton(R.string.generic__ok, DismissTitledListener.instance)
                                                    .setOnDismissListener(new DismissTitledActionListener(onDismissedAction)).show();
    }

    @Override
    public void showCheckboxConfirmDialog(String dialogKey, int title, int message, int positiveButtonTextResId,
                                          int negativeButtonTextResId, Action0 onPositiveAction) {
        // Inflated with no parent; setView on the builder attaches it to the dialog.
        View dialogView = View.inflate(this.context, R.layout.dialog_message_with_checkbox_layout, null);
        TextView messageTextView = dialogView.findViewById(R.id.confirmationDialogWithCheckBoxMessage);
        CheckBox checkBox = dialogView.findViewById(R.id.confirmationDialogWithCheckBoxCheckBox);

        // getText keeps any styling present in the string resource.
        messageTextView.setText(this.context.getText(message));
        // Every dialogKey shares this one preference file.
        SharedPreferences applicationSharedPreferences = this.context.getSharedPreferences("ApplicationAlertDismissPreferenceStore", Context.MODE_PRIVATE);
        // A missing key reads as true, so the dialog shows until a positive click is made with the
        // box checked. Example: key absent, dialog shown; the user checks the box and taps
        // positive, false is stored, and the next call skips the dialog. A negative click or
        // cancel writes nothing, so the dialog returns next time.
        if (applicationSharedPreferences.getBoolean(dialogKey, true)) {
            new AlertDialog.Builder(this.context).setTitle(title).setCancelable(true).setView(dialogView).setIcon(R.drawable.ic_warning_black_24dp)
                                                        .setPositiveButton(positiveButtonTextResId, new CheckboxPositiveListener(onPositiveAction, applicationSharedPreferences, dialogKey, checkBox))
                                                        .setNegativeButton(negativeButtonTextResId, DismissCheckboxListener.instance).show();
        } else {
            // Suppressed case: the action runs at once on the calling thread, with no dialog and
            // no preference write.
            onPositiveAction.call();
        }
    }
}
