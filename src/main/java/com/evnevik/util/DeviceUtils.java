package com.evnevik.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

/**
 * Device facts the screens adapt to: tablet layouts, Chrome OS windows, the system dark theme and
 * dp to pixel conversion.
 */
public final class DeviceUtils {

    /** Android devices report a smallest width of 600dp or more on tablets. */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private DeviceUtils() {
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /** Android apps on Chrome OS run on a device whose name carries the "cheets" suffix or prefix. */
    public static boolean isChromebook() {
        String device = Build.DEVICE;
        return device != null && device.matches(".+_cheets|cheets_.+");
    }

    public static boolean isDarkTheme() {
        int nightMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
