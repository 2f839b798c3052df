/*
 * Shows a string resource as a TextInputLayout's error; a null id clears the error.
 */
package com.evnevik.util.animation;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBindings {
    public static final void setErrorResId(TextInputLayout view, Integer resId) {
        view.setError(resId == null ? null : view.getContext().getString(resId.intValue()));
    }
}
