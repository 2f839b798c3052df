/*
 * Supplies the Application held by AppModule, reading it through module.getApplication on each
 * get() call and rejecting a null result with NullPointerException.
 */
package com.evnevik.di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  // Static path for callers holding only the module; it gives the same result as get() on a
  // factory built by create.
  public static Application provideInstance(AppModule module) {
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule module) {
    return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
