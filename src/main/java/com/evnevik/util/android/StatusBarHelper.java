/*
 * Singleton that sets an activity's status bar to transparent or to the color referenced by the
 * theme's colorPrimaryDark attribute; on releases before Lollipop it does nothing.
 */
package com.evnevik.util.android;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.tungsten.app.R;

/**
 * Helper class to modify the status bar color
 */
public final class StatusBarHelper {

    public static final StatusBarHelper instance = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public final void applyStatusBarColor(Activity activity, boolean transparent) {
        // Window.setStatusBarColor exists only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(transparent ? Color.TRANSPARENT :
                                     ContextCompat.getColor(activity, resolveAttrResId(activity, R.attr.colorPrimaryDark)));
        }
    }

    private final int resolveAttrResId(Activity activity, int attrId) {
        // Only one attribute is requested, so it sits at index 0; getResourceId returns 0 when the
        // attribute is unset or is not a resource reference.
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{ attrId });
        try {
            return typedArray.getResourceId(0, 0);
        } finally {
            // In finally so the TypedArray is recycled even if the lookup throws.
            typedArray.recycle();
        }
    }
}
