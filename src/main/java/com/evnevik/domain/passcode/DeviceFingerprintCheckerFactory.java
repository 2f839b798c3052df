package com.evnevik.domain.passcode;

import a.a.c_2;

import android.content.Context;

import javax.a.a_2;

/**
 * Nothing is cached: every get builds a new DeviceFingerprintChecker from a Context read from the
 * provider at that call.
 */
public final class DeviceFingerprintCheckerFactory implements c_2<DeviceFingerprintChecker> {
  private final a_2<Context> contextProvider;

  @Override
  public DeviceFingerprintChecker get() {
    return provide();
  }

  public DeviceFingerprintCheckerFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public DeviceFingerprintChecker provide() {
    return provideInstance(contextProvider);
  }

  public static DeviceFingerprintChecker provideInstance(a_2<Context> contextProvider) {
    return new DeviceFingerprintChecker(contextProvider.get());
  }

  public static DeviceFingerprintCheckerFactory create(a_2<Context> contextProvider) {
    return new DeviceFingerprintCheckerFactory(contextProvider);
  }
}
