/*
 * Dagger factory that builds a ContactRequestLocalDataSource from a provided DatabaseSource. Each
 * get() call constructs a new data source, which obtains the writable database and wraps it in its
 * own DAO master at that moment.
 */
package com.evnevik.data.contacts.request;

import dagger.internal.Factory;

import com.evnevik.data.dao.DatabaseSource;

import javax.inject.Provider;

public final class ContactRequestLocalDataSourceFactory implements Factory<ContactRequestLocalDataSource> {
  private final Provider<DatabaseSource> daoProvider;

  public ContactRequestLocalDataSourceFactory(Provider<DatabaseSource> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ContactRequestLocalDataSource get() {
    return newInstance(daoProvider);
  }

  public static ContactRequestLocalDataSource newInstance(Provider<DatabaseSource> daoProvider) {
    return new ContactRequestLocalDataSource(daoProvider.get());
  }

  public static ContactRequestLocalDataSourceFactory create(Provider<DatabaseSource> daoProvider) {
    return new ContactRequestLocalDataSourceFactory(daoProvider);
  }
}
