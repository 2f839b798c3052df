/*
 * Material text field that can hide the soft keyboard and drop focus when Enter is pressed, if its
 * first styleable attribute is true. It also always drops focus when Back is released, before the
 * input method handles the key. The Enter handler is a three-argument function adapted into an
 * OnKeyListener; it returns false, so the key still goes on to normal handling.
 */
package com.evnevik.util.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import com.tungsten.app.R;
import com.evnevik.util.keyboard.KeyboardUtil;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class KeyboardEditText extends TextInputEditText {
    private final Function3<View, Integer, KeyEvent, Boolean> keyHandler;

    private boolean dismissOnEnter;

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        final class EnterKeyHandler extends Lambda implements Function3 {
            @Override
            public Object invoke(Object view, Object keyCode, Object event) {
                return onKey((View) view, ((Number) keyCode).intValue(), (KeyEvent) event);
            }

            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && dismissOnEnter) {
                    KeyboardUtil.hideKeyboard(KeyboardEditText.this);
                    resetFocus();
                }

                return false;
            }

            EnterKeyHandler() {
                // arity of the key callback: view, key code, event
                super(3);
            }
        }
        this.keyHandler = new EnterKeyHandler();
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.KeyboardEditText);

        try {
            dismissOnEnter = styledAttrs.getBoolean(0, false);
        } finally {
            styledAttrs.recycle();
        }

        Function3 listener = this.keyHandler;
        setOnKeyListener(listener != null ? (OnKeyListener) (new KeyListenerAdapter(listener)) : (OnKeyListener) listener);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP makes one Back press reset focus once; super still handles the
        // key afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            resetFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Turning focusable off and on again drops this view's focus before clearFocus. Touch-mode
     * focusability is set back so a later tap can focus the field again.
     */
    private void resetFocus() {
        setFocusable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        clearFocus();
    }
}
