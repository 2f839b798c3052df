/*
 * Two capability queries about fingerprint hardware and enrollment on the device.
 */
package com.evnevik.domain.passcode;

public interface FingerprintChecker {
  boolean isHardwareDetected();

  boolean hasEnrolledFingerprints();
}
