/*
 * Supplies the AlarmManager held by AppModule as an injectable Factory, calling
 * module.provideAlarmManager on every request and failing with NullPointerException when it
 * returns null.
 */
package com.evnevik.di;

import android.app.AlarmManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmManagerFactory implements Factory<AlarmManager> {
  // Module instance fixed at construction; get() keeps no cache, so each call asks the module
  // again.
  private final AppModule module;

  public AlarmManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module);
  }

  public static AlarmManager provideInstance(AppModule module) {
    return provideAlarmManager(module);
  }

  public static AlarmManagerFactory create(AppModule module) {
    return new AlarmManagerFactory(module);
  }

  public static AlarmManager provideAlarmManager(AppModule module) {
    return Preconditions.checkNotNull(module.provideAlarmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
