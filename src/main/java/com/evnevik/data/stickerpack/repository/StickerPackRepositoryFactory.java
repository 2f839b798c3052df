/*
 * Supplies StickerPackRepositoryImpl to Dagger. Each get call builds a new repository from the
 * database source the provider returns at that moment, so every get call yields a fresh
 * repository.
 */
package com.evnevik.data.stickerpack.repository;

import com.evnevik.data.dao.DatabaseSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerPackRepositoryFactory implements Factory<StickerPackRepositoryImpl> {

  private final Provider<DatabaseSource> databaseProviderProvider;

  public StickerPackRepositoryImpl get() {
    return newInstance(this.databaseProviderProvider);
  }

  public StickerPackRepositoryFactory(Provider<DatabaseSource> databaseProviderProvider) {
    this.databaseProviderProvider = databaseProviderProvider;
  }

  public static StickerPackRepositoryImpl newInstance(Provider<DatabaseSource> databaseProvider) {

    // The provider is resolved each time a repository is built, not when the factory is made.
    return new StickerPackRepositoryImpl(databaseProvider.get());
  }

  public static StickerPackRepositoryFactory create(Provider<DatabaseSource> databaseProvider) {
    return new StickerPackRepositoryFactory(databaseProvider);
  }
}
