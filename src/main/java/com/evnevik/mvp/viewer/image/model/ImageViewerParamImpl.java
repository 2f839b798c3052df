/*
 * Holds the message id and viewed flag passed to the image viewer, with equality keyed on the
 * message id alone.
 */
package com.evnevik.mvp.viewer.image.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ImageViewerParamImpl implements ImageViewerParam, Serializable {

  private final String messageId;
  private boolean viewed;

  public ImageViewerParamImpl(final String messageId) {
    // Kotlin's parameter check throws if messageId is null, so every instance carries a non-null
    // id.
    Intrinsics.checkParameterIsNotNull(messageId, "messageId");
    this.messageId = messageId;
  }

  @Override
  public String getMessageId() {
    return messageId;
  }

  @Override
  public void setViewed(boolean viewed) {
    this.viewed = viewed;
  }

  @Override
  public boolean isViewed() {
    return viewed;
  }

  /**
   * Compares only messageId: two params for message "a", one viewed and one not, are equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if ((other instanceof ImageViewerParamImpl)) {
      ImageViewerParamImpl localImageViewerParamImpl =
          (ImageViewerParamImpl) other;
      if (Intrinsics.areEqual(getMessageId(), localImageViewerParamImpl.getMessageId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Consistent with equals because it also ignores the viewed flag.
   */
  @Override
  public int hashCode() {
    String str = getMessageId();
    return str != null ? str.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ImageViewerParamImpl(messageId=" + getMessageId() + ")";
  }
}
