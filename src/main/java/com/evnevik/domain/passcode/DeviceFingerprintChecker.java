/*
 * Answers fingerprint capability questions for the running device. The constructor picks a
 * delegate once, based on the API level, and both interface methods forward to it. On API 23 and
 * above the delegate queries the system FingerprintManager, and below that every answer is false.
 */
package com.evnevik.domain.passcode;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import com.j.core.report.CrashReporter;
import timber.log.Timber;

public final class DeviceFingerprintChecker implements FingerprintChecker {
  private final FingerprintChecker delegate;

  public DeviceFingerprintChecker(Context context) {
    // FingerprintManager exists only from API 23 (M), so ApiFingerprintChecker is never created on
    // older releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      delegate = new ApiFingerprintChecker(context);
    }
    else {
      delegate = new NoFingerprintChecker();
    }
  }

  @Override
  public boolean isHardwareDetected() {
    return delegate.isHardwareDetected();
  }

  @Override
  public boolean hasEnrolledFingerprints() {
    return delegate.hasEnrolledFingerprints();
  }

  @TargetApi(Build.VERSION_CODES.M)
  private static final class ApiFingerprintChecker implements FingerprintChecker {
    private final Context context;
    private final FingerprintManager fingerprintManager;

    public ApiFingerprintChecker(Context context) {
      this.context = context;
      // getSystemService can return null, so each query below treats a missing manager as false.
      fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    @Override
    public boolean isHardwareDetected() {
      return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    @Override
    public boolean hasEnrolledFingerprints() {
      try {
        // This permission-protected call can throw SecurityException, and the catch below keeps it
        // from reaching callers.
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
      }
      catch (SecurityException e) {
        // report the failure and treat it as no enrolled fingerprints
        Timber.wtf(e, "hasEnrolledFingerprints failed!");
        CrashReporter.report("hasEnrolledFingerprints failed!");
        return false;
      }
    }
  }

  private static final class NoFingerprintChecker implements FingerprintChecker {
    public NoFingerprintChecker() {
    }

    @Override
    public boolean isHardwareDetected() {
      return false;
    }

    @Override
    public boolean hasEnrolledFingerprints() {
      return false;
    }
  }
}
