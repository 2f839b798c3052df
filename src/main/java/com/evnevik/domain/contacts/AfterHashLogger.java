/*
 * Debug-logs each phone number after hashing. It is the second doOnNext Consumer in
 * ContactSyncUseCase.hashPhoneNumbers, and the cast in accept expects String items.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class AfterHashLogger<T> implements Consumer {

  public static final AfterHashLogger INSTANCE = new AfterHashLogger();

  @Override
  public void accept(Object phoneNumber) {
    logAfter((String) phoneNumber);
  }

  public final void logAfter(String phoneNumber) {
    Timber.d("hashPhoneNumbers after: " + phoneNumber);
  }
}
