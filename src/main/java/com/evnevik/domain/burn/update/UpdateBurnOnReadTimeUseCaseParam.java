/*
 * Immutable value holding a conversation id and the BurningTime to apply to it, both required
 * non-null, with value-based equals and hashCode.
 */
package com.evnevik.domain.burn.update;

import com.evnevik.domain.burn.BurningTime;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateBurnOnReadTimeUseCaseParam {
  private final String conversationId;
  private final BurningTime burningTime;

  public final String getConversationId() {
    return this.conversationId;
  }

  public final BurningTime getBurningTime() {
    return this.burningTime;
  }

  public UpdateBurnOnReadTimeUseCaseParam(String conversationId, BurningTime burningTime) {
    super();
    Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
    Intrinsics.checkParameterIsNotNull(burningTime, "burningTime");
    this.conversationId = conversationId;
    this.burningTime = burningTime;
  }

  @Override
  public String toString() {
    return "UpdateBurnOnReadTimeUseCaseParam(conversationId=" + this.conversationId + ", burningTime=" + this.burningTime + ")";
  }

  @Override
  public int hashCode() {
     String id = this.conversationId;
     // The hash is 31 times the id's hash plus the time's hash, so two params with equal id and
     // time hash alike. For an id hash of 2 and a time hash of 5 the result is 67.
     int result = (id != null?id.hashCode():0) * 31;
     BurningTime time = this.burningTime;
     result = result + (time != null?time.hashCode():0);
    return result;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference returns true at once. Otherwise only another param with an equal id and
    // time counts as equal, and null or any other type gives false.
    if(this != other) {
      if(other instanceof UpdateBurnOnReadTimeUseCaseParam) {
        UpdateBurnOnReadTimeUseCaseParam param = (UpdateBurnOnReadTimeUseCaseParam)other;
        if(Intrinsics.areEqual(this.conversationId, param.conversationId) && Intrinsics.areEqual(this.burningTime, param.burningTime)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
