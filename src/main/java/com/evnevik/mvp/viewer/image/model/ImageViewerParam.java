/*
 * Serializable image-viewer input: a message id and a mutable viewed flag.
 */
package com.evnevik.mvp.viewer.image.model;

import java.io.Serializable;

public interface ImageViewerParam extends Serializable {

  String getMessageId();

  void setViewed(boolean viewed);

  boolean isViewed();
}
