/*
 * Dagger factory for ContactRequestRepositoryImpl. It resolves the remote api and the local source
 * from their providers and calls the constructor directly, with no module method in between. Each
 * get() yields a new repository. The di package holds another class with this simple name that
 * exposes the result as ContactDataSource.
 */
package com.evnevik.data.contacts.request;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRequestRepositoryFactory implements Factory<ContactRequestRepositoryImpl> {
  private final Provider<ContactRequestApi> apiProvider;

  private final Provider<ContactRequestLocalSource> localSourceProvider;

  public ContactRequestRepositoryFactory(Provider<ContactRequestApi> apiProvider,
      Provider<ContactRequestLocalSource> localSourceProvider) {
    this.apiProvider = apiProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public ContactRequestRepositoryImpl get() {
    return newInstance(apiProvider, localSourceProvider);
  }

  public static ContactRequestRepositoryImpl newInstance(Provider<ContactRequestApi> apiProvider,
      Provider<ContactRequestLocalSource> localSourceProvider) {
    // The api provider is resolved before the local source, matching the constructor's argument
    // order.
    return new ContactRequestRepositoryImpl(apiProvider.get(), localSourceProvider.get());
  }

  public static ContactRequestRepositoryFactory create(Provider<ContactRequestApi> apiProvider,
      Provider<ContactRequestLocalSource> localSourceProvider) {
    return new ContactRequestRepositoryFactory(apiProvider, localSourceProvider);
  }
}
