/*
 * Checks whether a named package is installed, through a single stateless instance created when
 * the class loads.
 */
package com.evnevik.util.android;

import android.content.Context;
import android.content.pm.PackageManager;
import kotlin.jvm.internal.Intrinsics;

public final class PackageInstallChecker {
	public static final PackageInstallChecker INSTANCE;

	private PackageInstallChecker() {
	}

	public final boolean isPackageInstalled(Context context, String packageName) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(packageName, "packageName");
		try {
			// Absence is signalled by NameNotFoundException, so the exception and not the returned
			// info carries the answer; any other exception still propagates.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException notFound) {
			return false;
		}
	}

	static {
		INSTANCE = new PackageInstallChecker();
	}
}
