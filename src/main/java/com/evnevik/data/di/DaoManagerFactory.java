/*
 * Builds the DatabaseSource through DataModule2.createDaoManager, which wraps a Context, a
 * DatabaseHelperProvider and a KeyProvider in a ProfileDatabaseSource named by the module's
 * tokenName. Each get() follows provide(), resolve() and checkedProvide(), fetching all three
 * inputs from their providers anew. No source is kept here.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.data.dao.DatabaseHelperProvider;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.security.KeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoManagerFactory implements Factory<DatabaseSource> {
  private final DataModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelperProvider> daoHelperProvider;

  /**
   * Supplies the KeyProvider passed as the third argument to createDaoManager.
   */
  private final Provider<KeyProvider> tokenDbProvider;

  public DaoManagerFactory(DataModule2 module, Provider<Context> contextProvider,
                           Provider<DatabaseHelperProvider> daoHelperProvider,
                           Provider<KeyProvider> tokenDbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.daoHelperProvider = daoHelperProvider;
    this.tokenDbProvider = tokenDbProvider;
  }

  @Override
  public DatabaseSource get() {
    return provide();
  }

  public DatabaseSource provide() {
    return resolve(module, contextProvider, daoHelperProvider, tokenDbProvider);
  }

  public static DatabaseSource resolve(DataModule2 module, Provider<Context> contextProvider,
                                       Provider<DatabaseHelperProvider> daoHelperProvider,
                                       Provider<KeyProvider> tokenDbProvider) {
    // The providers are asked in the order context, helper, key. An exception from one stops the
    // rest, and a null from any of them is passed on to the module unchecked.
    return checkedProvide(module, contextProvider.get(), daoHelperProvider.get(), tokenDbProvider.get());
  }

  public static DaoManagerFactory create(DataModule2 module, Provider<Context> contextProvider,
                                         Provider<DatabaseHelperProvider> daoHelperProvider,
                                         Provider<KeyProvider> tokenDbProvider) {
    return new DaoManagerFactory(module, contextProvider, daoHelperProvider, tokenDbProvider);
  }

  public static DatabaseSource checkedProvide(DataModule2 module, Context context,
                                              DatabaseHelperProvider daoHelperProvider,
                                              KeyProvider tokenDb) {
    // Only the returned DatabaseSource is null-checked, not its inputs.
    return Preconditions.checkNotNull(module.createDaoManager(context, daoHelperProvider, tokenDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
