/*
 * Implements ResourceProvider by reading each resource through the Context given at construction.
 * Colors and drawables go through ContextCompat, while integers, formatted strings and plurals go
 * through the context's Resources.
 */
package com.evnevik.util.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class AndroidResourceProvider implements ResourceProvider {

    private final Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    @Override
    public Integer getInteger(int resId) {
        // The int result is boxed into an Integer; an unknown id throws
        // Resources.NotFoundException instead of returning null.
        return context.getResources().getInteger(resId);
    }

    @Override
    public CharSequence getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public CharSequence getText(int resId, Object... args) {
        // Formats the string with args using String.format rules, so the result is a plain String
        // without styling.
        return context.getResources().getString(resId, args);
    }

    @Override
    public CharSequence getQuantityText(int resId, int quantity, Object... args) {
        // The quantity only picks the plural form for the locale, so pass the count again in args
        // if the chosen form prints it.
        return context.getResources().getQuantityString(resId, quantity, args);
    }

    @Override
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
