/*
 * Dagger factory in which get, provide and createProvider each return a new
 * ComputationSchedulerProvider per call. getInstance returns the one shared factory. Each provider
 * only hands back the shared computation scheduler.
 */
package com.evnevik.util.schedulers;

import dagger.internal.Factory;

/**
 * Factory for ComputationSchedulerProvider instances
 */
public final class ComputationSchedulerProviderFactory implements Factory<ComputationSchedulerProvider> {

  private static final ComputationSchedulerProviderFactory instance = new ComputationSchedulerProviderFactory();

  @Override
  public ComputationSchedulerProvider get() {
    return provide();
  }

  public ComputationSchedulerProvider provide() {
    return createProvider();
  }

  public static ComputationSchedulerProvider createProvider() {
    return new ComputationSchedulerProvider();
  }

  public static ComputationSchedulerProviderFactory getInstance() {
    return instance;
  }
}
