// Stand-in for the debug-inspection tool that the app starts through Diagnostics.init(Context)
// (an outside library under an unknown name, not served). Like such tools in a release build, it
// attaches no inspector; init does nothing.
package com.diagnostics;

import android.content.Context;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void init(Context appContext) {
    }
}
