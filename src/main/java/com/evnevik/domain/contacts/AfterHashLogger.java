package com.evnevik.domain.contacts;

import io.reactivex.functions.Consumer;

/**
 * Logs each hash as it leaves hashing; the value passes through unchanged.
 */
final class AfterHashLogger<T> implements Consumer {

  public static final AfterHashLogger INSTANCE = new AfterHashLogger();

  @Override
  public void accept(Object phoneNumber) {
    logAfter((String) phoneNumber);
  }

  public final void logAfter(String phoneNumber) {
    h.a.a_2.b("hashPhoneNumbers after: " + phoneNumber);
  }
}
