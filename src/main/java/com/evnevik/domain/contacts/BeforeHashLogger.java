/*
 * Debug-logs each formatted phone number before it is hashed. It is the first doOnNext Consumer in
 * ContactSyncUseCase.hashPhoneNumbers, and one stateless INSTANCE serves every call.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class BeforeHashLogger<T> implements Consumer {

  public static final BeforeHashLogger INSTANCE = new BeforeHashLogger();

  @Override
  public void accept(Object phoneNumber) {
    logBefore((String) phoneNumber);
  }

  public final void logBefore(String phoneNumber) {
    Timber.d("hashPhoneNumbers before: " + phoneNumber);
  }
}
