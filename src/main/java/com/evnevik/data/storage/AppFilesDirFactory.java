/*
 * Builds a new AppFilesDir on each get() call, taking the Context from the provider at that
 * moment; create() is the static way to make the factory itself.
 */
package com.evnevik.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFilesDirFactory implements Factory<AppFilesDir> {
  private final Provider<Context> contextProvider;

  public AppFilesDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppFilesDir get() {
    return newInstance(contextProvider);
  }

  public static AppFilesDirFactory create(Provider<Context> contextProvider) {
    return new AppFilesDirFactory(contextProvider);
  }

  public static AppFilesDir newInstance(Provider<Context> contextProvider) {
    // The Context is resolved now, so the AppFilesDir keeps whatever the provider returns on this
    // call.
    return new AppFilesDir(contextProvider.get());
  }
}
