/*
 * Holds a short summary of a profile: id, name, avatar URL and a deleted flag, none of which
 * change after construction. As in Profile, equals and hashCode use the id alone, so two summaries
 * of the same profile match even when their names or avatars differ.
 */
package com.evnevik.domain.profile.model3;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleProfile implements Serializable {
    private final String id;
    private final String name;
    private final String avatarUrl;
    private final boolean deleted;

    /**
     * Intrinsics.checkParameterIsNotNull throws when id, name or avatarUrl is null. deleted is a
     * primitive, so it needs no check.
     */
    public SimpleProfile(String id, String name, String avatarUrl, boolean deleted) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.deleted = deleted;
    }
    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    // Default-arguments constructor: bit 8 of mask means deleted was omitted and defaults to false
    public SimpleProfile(String id, String name, String avatarUrl, boolean deleted, int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 with deleted true still yields false, while mask 0 keeps the value
        // passed in. marker is not used.
        this(id, name, avatarUrl, (mask & 8) != 0 ? false : deleted);
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires exactly the same class, then compares ids with Intrinsics.areEqual.
        return other != null && Intrinsics.areEqual((Object) getClass(), (Object) other.getClass()) ? Intrinsics.areEqual((Object) this.id, (Object) ((SimpleProfile) other).id) : false;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "SimpleProfile(id=" + this.id + ", name=" + this.name + ", avatarUrl=" + this.avatarUrl + ", deleted=" + this.deleted + ")";
    }
}
