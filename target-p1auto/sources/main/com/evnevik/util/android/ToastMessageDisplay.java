package com.evnevik.util.android;

import android.content.Context;
import android.widget.Toast;

public class ToastMessageDisplay implements MessageDisplay {

    private final Context context;

    public ToastMessageDisplay(Context context) {
        this.context = context;
    }

    @Override
    public void showShortMessageRes(int resId) {
        showShortMessage(context.getString(resId));
    }

    @Override
    public void showShortMessage(String message) {
        // Toast.makeText needs a thread with a Looper, normally the main thread. The stored
        // context is used for every message.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
