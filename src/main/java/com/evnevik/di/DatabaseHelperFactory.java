/*
 * Provides the DatabaseHelperProvider by passing a Context to AppModule2.provideDatabaseHelper.
 * That method constructs a new DefaultDatabaseHelperProvider every time, and this class keeps
 * nothing between calls, so each get() yields a separate helper provider.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.data.dao.DatabaseHelperProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseHelperFactory implements Factory<DatabaseHelperProvider> {
  // Uses AppModule2 rather than AppModule, the same module that builds the sticker database
  // objects.
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public DatabaseHelperFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelperProvider get() {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static DatabaseHelperProvider provideInstance(AppModule2 module, Provider<Context> contextProvider) {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static DatabaseHelperFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(module, contextProvider);
  }

  public static DatabaseHelperProvider provideDatabaseHelper(AppModule2 module, Context context) {
    return Preconditions.checkNotNull(module.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
