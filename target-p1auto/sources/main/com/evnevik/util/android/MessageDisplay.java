package com.evnevik.util.android;

public interface MessageDisplay {
    /**
     * Resolves the string resource, then shows it like showShortMessage.
     */
    void showShortMessageRes(int resId);

    void showShortMessage(String message);

    void showLongMessage(String message);
}
