/*
 * Supplies a SessionMessageCodec to Dagger: get() and provideInstance both fall through to
 * provide, which calls StoreModule.provideExecutor with no inputs and turns a null result into a
 * NullPointerException.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;

public final class ExecutorFactory implements Factory<SessionMessageCodec> {
  private final StoreModule module;

  public ExecutorFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public SessionMessageCodec get() {
    return provideInstance(module);
  }

  public static SessionMessageCodec provideInstance(StoreModule instance) {
    return provide(instance);
  }

  public static ExecutorFactory create(StoreModule module) {
    return new ExecutorFactory(module);
  }

  public static SessionMessageCodec provide(StoreModule instance) {
    // provideExecutor is package-private, so this caller must sit in the same package as
    // StoreModule.
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
