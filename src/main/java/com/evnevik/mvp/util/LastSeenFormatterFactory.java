/*
 * Dagger factory for LastSeenFormatter. get goes through provideInstance to newInstance, which
 * reads both providers and constructs a new formatter on every call.
 */
package com.evnevik.mvp.util;

import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LastSeenFormatterFactory implements Factory<LastSeenFormatter> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<RelativeDateFormatter> dateFormatter;

  @Override
  public LastSeenFormatter get() {
    return provideInstance();
  }

  /**
   * Stores the providers only; nothing is resolved until get is called.
   */
  public LastSeenFormatterFactory(Provider<ResourceProvider> resourceProvider, Provider<RelativeDateFormatter> dateFormatter) {
    this.resourceProvider = resourceProvider;
    this.dateFormatter = dateFormatter;
  }

  public LastSeenFormatter provideInstance() {
    return newInstance(resourceProvider, dateFormatter);
  }

  public static LastSeenFormatter newInstance(Provider<ResourceProvider> resourceProvider, Provider<RelativeDateFormatter> dateFormatter) {
    return new LastSeenFormatter(resourceProvider.get(), dateFormatter.get());
  }

  /**
   * Static entry point for wiring code that holds the two providers; newInstance does the same
   * build without keeping a factory.
   */
  public static LastSeenFormatterFactory create(Provider<ResourceProvider> resourceProvider, Provider<RelativeDateFormatter> dateFormatter) {
    return new LastSeenFormatterFactory(resourceProvider, dateFormatter);
  }
}
