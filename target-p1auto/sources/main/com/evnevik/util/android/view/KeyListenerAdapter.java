package com.evnevik.util.android.view;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function3;

/**
 * Lets a Kotlin three-argument function serve as a View.OnKeyListener.
 */
final class KeyListenerAdapter implements View.OnKeyListener {

    private final Function3<View, Integer, KeyEvent, Boolean> function;

    KeyListenerAdapter(Function3<View, Integer, KeyEvent, Boolean> function) {
        this.function = function;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // A null Boolean from the function throws when unboxed here.
        return function.invoke(v, keyCode, event);
    }
}
