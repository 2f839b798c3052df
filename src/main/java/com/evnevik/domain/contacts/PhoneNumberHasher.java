/*
 * Maps one formatted phone number to the string that Sha1Kt.sha1Hex returns for it. It serves as
 * the map step of ContactSyncUseCase.hashPhoneNumbers.
 */
package com.evnevik.domain.contacts;

import com.evnevik.util.Sha1Kt;
import io.reactivex.functions.Function;
import java.io.UnsupportedEncodingException;

final class PhoneNumberHasher<T, R> implements Function<T, R> {

  public static final PhoneNumberHasher INSTANCE = new PhoneNumberHasher();

  @Override
  public Object apply(Object phoneNumber) throws UnsupportedEncodingException {
    return hash((String) phoneNumber);
  }

  public final String hash(String notHashedPhoneNumber) throws UnsupportedEncodingException {
    return Sha1Kt.sha1Hex(notHashedPhoneNumber);
  }
}
