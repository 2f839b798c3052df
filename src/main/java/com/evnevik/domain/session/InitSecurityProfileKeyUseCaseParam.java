/*
 * Input for InitSecureProfileUseCase that pairs a profile id with its ClearableSecret. Both values
 * must be non-null and are fixed after construction. equals, hashCode and toString are written in
 * data-class style over both fields.
 */
package com.evnevik.domain.session;

import com.evnevik.domain.common.ClearableSecret;

import kotlin.jvm.internal.Intrinsics;

public final class InitSecurityProfileKeyUseCaseParam {

    private final String profileId;
    private final ClearableSecret profileSecret;

    public InitSecurityProfileKeyUseCaseParam(String profileId, ClearableSecret profileSecret) {
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        Intrinsics.checkParameterIsNotNull(profileSecret, "profileSecret");
        this.profileId = profileId;
        this.profileSecret = profileSecret;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final ClearableSecret getProfileSecret() {
        return profileSecret;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits to true. Otherwise the other object must be of this type with an
        // equal id and a secret that compares equal through its own equals.
        if (this != o) {
            if (o instanceof InitSecurityProfileKeyUseCaseParam) {
                InitSecurityProfileKeyUseCaseParam initSecurityProfileKeyUseCaseParam = (InitSecurityProfileKeyUseCaseParam) o;
                // The secret comparison relies on the ClearableSecret implementation's equals, so
                // two params with the same id match only if their secret objects compare equal.
                if (Intrinsics.areEqual((Object) this.profileId, (Object) initSecurityProfileKeyUseCaseParam.profileId) && Intrinsics.areEqual(this.profileSecret, initSecurityProfileKeyUseCaseParam.profileSecret)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.profileId;
        int i = 0;
        // Computed as hash(profileId)*31 + hash(profileSecret). The zero fallbacks for null are
        // never reached, because the constructor rejects null for both fields.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ClearableSecret clearableSecret = this.profileSecret;
        if (clearableSecret != null) {
            i = clearableSecret.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "InitSecurityProfileKeyUseCaseParam(profileId=" + this.profileId + ", profileSecret=" + this.profileSecret + ")";
    }

}
