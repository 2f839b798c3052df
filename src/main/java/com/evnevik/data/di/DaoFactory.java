/*
 * Builds a DatabaseHelperProvider by passing a Context and the callback list to
 * DataModule2.createDbHelper, which makes a DefaultDatabaseHelperProvider. The work runs through
 * get(), provide(), resolve() and checkedProvide(). Nothing is kept, so each get() builds a new
 * helper provider.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.data.dao.DatabaseCallbacks;
import com.evnevik.data.dao.DatabaseHelperProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaoFactory implements Factory<DatabaseHelperProvider> {
  private final DataModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<List<DatabaseCallbacks>> callbacksProvider;

  public DaoFactory(DataModule2 module, Provider<Context> contextProvider,
                    Provider<List<DatabaseCallbacks>> callbacksProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public DatabaseHelperProvider get() {
    return provide();
  }

  public DatabaseHelperProvider provide() {
    return resolve(module, contextProvider, callbacksProvider);
  }

  public static DatabaseHelperProvider resolve(DataModule2 module, Provider<Context> contextProvider,
                                               Provider<List<DatabaseCallbacks>> callbacksProvider) {
    // The Context provider is queried before the callbacks provider, and if the first throws, the
    // second is never asked. Both values are fetched on every call.
    return checkedProvide(module, contextProvider.get(), callbacksProvider.get());
  }

  public static DaoFactory create(DataModule2 module, Provider<Context> contextProvider,
                                  Provider<List<DatabaseCallbacks>> callbacksProvider) {
    return new DaoFactory(module, contextProvider, callbacksProvider);
  }

  public static DatabaseHelperProvider checkedProvide(DataModule2 module, Context context,
                                                      List<DatabaseCallbacks> callbacks) {
    // This takes values that are already resolved, so callers that hold a Context and a list can
    // skip the providers.
    return Preconditions.checkNotNull(module.createDbHelper(context, callbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
