/*
 * Exposes a ContactRequestLocalDataSource as a ContactRequestLocalSource through
 * DataModule2.bindContactsRequest. get() and provide() pass the held module and provider to the
 * static resolve(), which fetches the data source and hands it to checkedProvide(). Because the
 * methods are static, callers can supply a module and source directly without an instance.
 */
package com.evnevik.data.di;

import com.evnevik.data.contacts.request.ContactRequestLocalDataSource;
import com.evnevik.data.contacts.request.ContactRequestLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsRequestFactory implements Factory<ContactRequestLocalSource> {
  private final DataModule2 module;

  private final Provider<ContactRequestLocalDataSource> requestProvider;

  public ContactsRequestFactory(DataModule2 module,
                                Provider<ContactRequestLocalDataSource> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public ContactRequestLocalSource get() {
    return provide();
  }

  public ContactRequestLocalSource provide() {
    return resolve(module, requestProvider);
  }

  public static ContactRequestLocalSource resolve(DataModule2 module,
                                                  Provider<ContactRequestLocalDataSource> provider) {
    return checkedProvide(module, provider.get());
  }

  public static ContactsRequestFactory create(DataModule2 module,
                                              Provider<ContactRequestLocalDataSource> requestProvider) {
    return new ContactsRequestFactory(module, requestProvider);
  }

  public static ContactRequestLocalSource checkedProvide(DataModule2 module,
                                                         ContactRequestLocalDataSource contactRequestLocalSource) {
    // bindContactsRequest returns its argument unchanged, so the result is the very object the
    // provider gave. A null from the provider therefore ends here as a NullPointerException.
    return Preconditions.checkNotNull(module.bindContactsRequest(contactRequestLocalSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
