package com.evnevik.util.android;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInstallChecker {
	public static final PackageInstallChecker INSTANCE;

	private PackageInstallChecker() {
	}

	public final boolean isPackageInstalled(Context ctx, String str) {
		e.e.b.j.b(ctx, "context");
		e.e.b.j.b(str, "packageName");
		try {
			// Throws NameNotFoundException when the package is not installed or not visible to
			// this app.
			ctx.getPackageManager().getPackageInfo(str, 0);
			return true;
		} catch (PackageManager.NameNotFoundException notFound) {
			return false;
		}
	}

	static {
		INSTANCE = new PackageInstallChecker();
	}
}
