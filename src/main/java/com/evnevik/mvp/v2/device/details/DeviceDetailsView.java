/*
 * Declares the two user actions a device details screen handles.
 */
package com.evnevik.mvp.v2.device.details;

public interface DeviceDetailsView {
  void copyFingerprint();

  void confirmRemoval();
}
