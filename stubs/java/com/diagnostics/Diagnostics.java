// Stand-in for the debug-inspection tool that the app starts through Diagnostics.init(Context)
// (an outside library under an unknown name, not served). Like such tools in a release build, it
// attaches no inspector; it only keeps the application context it was started with.
package com.diagnostics;

import android.content.Context;

public final class Diagnostics {
    private static Context context;

    private Diagnostics() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
