package com.evnevik.util.animation;

import android.view.View;

import com.evnevik.util.keyboard.KeyboardUtil;

public final class ClickBindings {

    /**
     * Sets a click listener that hides the keyboard before passing the click on.
     */
    public static void setHideKeyboardClickListener(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(v -> onClickHidingKeyboard(view, onClickListener, v));
    }

    /**
     * The keyboard is hidden before the listener runs. The listener receives the view the binding
     * was set on.
     */
    private static void onClickHidingKeyboard(View view, View.OnClickListener onClickListener, View v) {
        KeyboardUtil.hideKeyboard(view);
        onClickListener.onClick(view);
    }
}
