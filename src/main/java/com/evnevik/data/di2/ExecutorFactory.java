package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.crypto.tasks.executor.Executor2;

/**
 * Needs no provider. Every get() asks StoreModule for a new executor backed by its own ThreadPool.
 */
public final class ExecutorFactory implements Factory<Executor2> {
  private final StoreModule module;

  public ExecutorFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public Executor2 get() {
    return provideInstance(module);
  }

  public static Executor2 provideInstance(StoreModule instance) {
    return provide(instance);
  }

  public static ExecutorFactory create(StoreModule module) {
    return new ExecutorFactory(module);
  }

  public static Executor2 provide(StoreModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
