/*
 * A serializable record with no setters that holds the original sender of a forwarded message,
 * with value equality over id, handle and name.
 */
package com.evnevik.domain.conversations.models;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OriginalSender implements Serializable {
    private final String id;
    private final String handle;
    private final String name;

    public OriginalSender(String id, String handle, String name) {
        // Only id is required; handle and name may be null, which is why equals and hashCode treat
        // all three in a null-safe way.
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.handle = handle;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getHandle() {
        return this.handle;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OriginalSender) {
                OriginalSender that = (OriginalSender) obj;
                // Intrinsics.areEqual is a null-safe equals, so two senders with null handles are
                // equal when the other fields match.
                if (Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(handle, that.handle)
                        && Intrinsics.areEqual(name, that.name)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = id;
        // Computes (h(id) * 31 + h(handle)) * 31 + h(name), with h of null as 0. For example,
        // hashes 1, 2 and 3 give 1026. The result agrees with equals.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = handle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = name;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OriginalSender(id=" + id + ", handle=" + handle + ", name=" + name + ")";
    }
}
