package com.evnevik.util.android;

import android.content.Context;

public final class GooglePlayInstallChecker implements InstallSourceChecker {
    private final Context context;

    public GooglePlayInstallChecker(Context context) {
        e.e.b.j.b(context, "context");
        this.context = context;
    }

    @Override
    public boolean isInstalledFromPlayStore() {
        // The installer name is null when none was recorded, for example after an adb install.
        String installerPackageName = this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName());
        h.a.a_2.b("wasApplicationInstalledFromGooglePlay %s", installerPackageName);
        // The Play Store's package name is "com.android.vending".
        return e.e.b.j.a("com.android.vending", (Object) installerPackageName);
    }
}
