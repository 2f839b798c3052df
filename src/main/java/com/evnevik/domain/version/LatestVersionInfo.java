/*
 * Immutable pair of an int version code and a non-null version name, with equality, hashing and
 * text built from both.
 */
package com.evnevik.domain.version;

import kotlin.jvm.internal.Intrinsics;

public final class LatestVersionInfo {
    private final int versionCode;

    public final int getVersionCode() {
        return versionCode;
    }

    private final String versionName;

    public final String getVersionName() {
        return versionName;
    }

    public LatestVersionInfo(int versionCode, String versionName) {
        Intrinsics.checkParameterIsNotNull(versionName, "versionName");
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /**
     * True for the same reference, or for another LatestVersionInfo with the same code and an
     * equal name; any other type is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LatestVersionInfo) {
                LatestVersionInfo latestVersionInfo = (LatestVersionInfo) o;
                if (this.versionCode == latestVersionInfo.versionCode && Intrinsics.areEqual(this.versionName, latestVersionInfo.versionName)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Code 3 with a name hashing to h gives 93 plus h, and int overflow wraps silently.
        int i = this.versionCode * 31;
        String str = this.versionName;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LatestVersionInfo(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ")";
    }
}
