/*
 * Dagger factory that builds a new DeviceFingerprintChecker on each get, taking the Context from
 * the Provider at that moment. create only wraps the Provider and builds nothing yet.
 */
package com.evnevik.domain.passcode;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceFingerprintCheckerFactory implements Factory<DeviceFingerprintChecker> {
  private final Provider<Context> contextProvider;

  @Override
  public DeviceFingerprintChecker get() {
    return provide();
  }

  public DeviceFingerprintCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public DeviceFingerprintChecker provide() {
    return provideInstance(contextProvider);
  }

  public static DeviceFingerprintChecker provideInstance(Provider<Context> contextProvider) {
    // The delegate choice is made inside this constructor, so each new instance repeats the
    // API-level check.
    return new DeviceFingerprintChecker(contextProvider.get());
  }

  public static DeviceFingerprintCheckerFactory create(Provider<Context> contextProvider) {
    return new DeviceFingerprintCheckerFactory(contextProvider);
  }
}
