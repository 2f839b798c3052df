/*
 * Dagger factory that builds a new FcmTokenProvider on every get(), taking a PlayServicesChecker
 * from the held provider at that moment.
 */
package com.evnevik.data.notifications.fcm;

import com.evnevik.util.android.PlayServicesChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmTokenProvider_Factory implements Factory<FcmTokenProvider> {
  private final Provider<PlayServicesChecker> settingsProvider;

  public FcmTokenProvider_Factory(Provider<PlayServicesChecker> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FcmTokenProvider get() {
    return provideInstance(settingsProvider);
  }

  /**
   * Static form for callers that already hold the provider; it resolves settingsProvider once per
   * call, so each instance gets whatever the provider returns then.
   */
  public static FcmTokenProvider provideInstance(Provider<PlayServicesChecker> settingsProvider) {
    return new FcmTokenProvider(settingsProvider.get());
  }

  public static FcmTokenProvider_Factory create(Provider<PlayServicesChecker> settingsProvider) {
    return new FcmTokenProvider_Factory(settingsProvider);
  }
}
