package com.evnevik.util.schedulers;

/**
 * Factory for ComputationSchedulerProvider instances
 */
public final class ComputationSchedulerProviderFactory implements a.a.c_2<ComputationSchedulerProvider> {

  private static final ComputationSchedulerProviderFactory instance = new ComputationSchedulerProviderFactory();

  /**
   * get(), provide() and createProvider() each return a new provider; only the factory itself is
   * shared.
   */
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
