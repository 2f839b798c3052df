/*
 * Looks up colors, integers, plain, formatted and plural text and drawables by resource id, so
 * callers can be given any implementation, such as AndroidResourceProvider.
 */
package com.evnevik.util.android;

import android.graphics.drawable.Drawable;

public interface ResourceProvider {
    int getColor(int resId);

    Integer getInteger(int resId);

    CharSequence getString(int resId);

    CharSequence getText(int resId, Object... args);

    CharSequence getQuantityText(int resId, int quantity, Object... args);

    Drawable getDrawable(int resId);

}
