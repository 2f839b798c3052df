package com.evnevik.domain.registration.param;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the handle checked by AssertHandleAvailabilityUseCase. Equality, hash code and toString
 * all depend only on that one string.
 */
public final class AssertHandleAvailabilityParam {
  private final String handle;

  public AssertHandleAvailabilityParam(String handle) {
    // checkParameterIsNotNull throws on null, so a constructed instance always holds a handle.
    Intrinsics.checkParameterIsNotNull(handle, "handle");
    this.handle = handle;
  }

  public final String getHandle() {
    return this.handle;
  }

  public boolean equals(Object o) {
    if (this != o) {
      if ((o instanceof AssertHandleAvailabilityParam)) {
        AssertHandleAvailabilityParam other = (AssertHandleAvailabilityParam) o;
        // Two params are equal when their handle strings are equal.
        if (Intrinsics.areEqual(this.handle, other.handle)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    String handle = this.handle;
    return handle != null ? handle.hashCode() : 0;
  }

  public String toString() {
    return "AssertHandleAvailabilityParam(handle=" + this.handle + ")";
  }
}
