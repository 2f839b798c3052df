package com.evnevik.util.android.view;

/**
 * Pairs display text with an arbitrary tag. Both are stored as given and may be null.
 */
public class LabelledValue {

    private final CharSequence text;

    private final Object tag;

    public LabelledValue(CharSequence text, Object tag) {
        this.text = text;
        this.tag = tag;
    }

    public CharSequence getText() {
        return text;
    }

    public Object getTag() {
        return tag;
    }
}
