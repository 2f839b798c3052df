/*
 * Reports whether the package manager records the Play Store package as this app's installer,
 * logging the installer name it finds.
 */
package com.evnevik.util.android;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class GooglePlayInstallChecker implements InstallSourceChecker {
    private final Context context;

    public GooglePlayInstallChecker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public boolean isInstalledFromPlayStore() {
        String installerPackageName = this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName());
        Timber.d("wasApplicationInstalledFromGooglePlay %s", installerPackageName);
        // areEqual is null-safe, so a null installer name, returned when none is recorded, gives
        // false instead of throwing.
        return Intrinsics.areEqual("com.android.vending", installerPackageName);
    }
}
