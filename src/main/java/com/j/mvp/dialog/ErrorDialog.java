/*
 * Alert dialog for errors, built through its Builder. The constructor copies the listeners,
 * creates an AlertDialog with the title, theme and either a custom view or a message, and stores
 * it in the inherited dialog field. A positive label yields a single positive button; otherwise
 * negative and neutral buttons are added. Each button first dismisses the dialog and then calls
 * the matching listener. Dismiss and cancel events go through inner listeners to the stored
 * callbacks when those are set.
 */
package com.j.mvp.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.j.mvp.ActivityHost;

public final class ErrorDialog extends DialogHolder implements DialogInterface {

    private View.OnClickListener clickListener;
    private ButtonListener listener;
    private OnDismissListener dismissListener;
    private OnCancelListener cancelListener;

    private ErrorDialog(Builder builder) {
        this.listener = builder.listener;
        this.clickListener = builder.clickListener;
        this.dismissListener = builder.dismissListener;
        this.cancelListener = builder.cancelListener;

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.activityHost.getContext(), builder.theme)
                .setTitle(builder.title)
                .setOnDismissListener(new DismissListener())
                .setOnCancelListener(new CancelListener())
                .setCancelable(builder.cancelable);
        // A view takes precedence over the message. The view constructor leaves message null and
        // the text constructors leave view null, so exactly one of the two is used.
        if (builder.view != null) {
            alertBuilder.setView(builder.view);
        } else {
            alertBuilder.setMessage(builder.message);
        }
        // The two button layouts are exclusive: when positiveText is set, no negative or neutral
        // button is added.
        if (builder.positiveText != null) {
            alertBuilder.setPositiveButton(builder.positiveText, new PositiveClickListener());
        } else {
            alertBuilder.setNegativeButton(builder.negativeText, new NegativeClickListener());
            alertBuilder.setNeutralButton(builder.neutralText, new NeutralClickListener());
        }
        dialog = alertBuilder.create();
        // Outside touches are disabled even when the builder allows cancelling, so cancellation
        // can then come only from the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final ActivityHost activityHost;
        private final View view;
        private final CharSequence message;
        public final int theme;

        private CharSequence title;
        private CharSequence positiveText;
        private CharSequence neutralText;
        private CharSequence negativeText;
        private ButtonListener listener;
        private View.OnClickListener clickListener;
        private OnDismissListener dismissListener;
        private OnCancelListener cancelListener;
        /**
         * Defaults to true, so the dialog can be closed with back unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(ActivityHost activityHost, int theme, CharSequence message) {
            this.activityHost = activityHost;
            this.theme = theme;
            this.message = message;
            this.view = null;
        }

        /**
         * The Integer is unboxed as a string resource id and resolved through the host's context
         * at construction, so a null argument throws.
         */
        public Builder(ActivityHost activityHost, int theme, Integer message) {
            this.activityHost = activityHost;
            this.theme = theme;
            this.message = activityHost.getContext().getString(message);
            this.view = null;
        }

        public Builder(ActivityHost activityHost, int theme, View view) {
            this.activityHost = activityHost;
            this.theme = theme;
            this.view = view;
            this.message = null;
        }

        /**
         * Resolved immediately from the host's context, so the id must be a valid string resource.
         */
        public Builder setPositiveText(int positiveText) {
            this.positiveText = activityHost.getContext().getString(positiveText);
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = activityHost.getContext().getString(title);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so the builder can be
         * reused.
         */
        public ErrorDialog build() {
            return new ErrorDialog(this);
        }
    }

    private class NegativeClickListener implements OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Dismissing before calling out means the listener runs after the holder has dropped
            // its dialog reference, so isShowing reads false inside it.
            dismiss();
            if (listener != null) {
                listener.onNegativeClick();
            }
        }
    }

    private class PositiveClickListener implements OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dismiss();
            if (clickListener != null) {
                // The view argument is null, so click listeners must not rely on it.
                clickListener.onClick(null);
            }
        }
    }

    private class NeutralClickListener implements OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dismiss();
            if (listener != null) {
                listener.onNeutralClick();
            }
        }
    }

    /**
     * Wraps the callback so that a missing dismissListener is simply skipped.
     */
    private class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }
        }
    }

    private class CancelListener implements OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (cancelListener != null) {
                cancelListener.onCancel(dialogInterface);
            }
        }
    }

    public interface ButtonListener {
        void onNegativeClick();
        void onNeutralClick();
    }
}
