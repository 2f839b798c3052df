/*
 * Stand-in for the support library's ContextCompat, which the served material-better-spinner
 * 1.1.0 (built against the pre-AndroidX support library, which Maven Central doesn't serve) calls.
 * Only the member it calls, handed on to AndroidX's ContextCompat.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
