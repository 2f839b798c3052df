/*
 * Combines the calling code and the raw number set from Single.zip into a
 * ContactSyncUseCase.CountryCallingCodeAndPhoneNumbers. apply casts its first argument to String
 * and its second to Set, so the zip sources must keep that order.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.BiFunction;
import java.util.Set;

final class CountryPhoneNumbersCombiner<T1, T2, R> implements BiFunction {

  public static final CountryPhoneNumbersCombiner INSTANCE = new CountryPhoneNumbersCombiner();

  @Override
  public Object apply(Object countryCode, Object phoneNumbers) {
    return combine((String) countryCode, (Set) phoneNumbers);
  }

  public final ContactSyncUseCase.CountryCallingCodeAndPhoneNumbers combine(String countryCode, Set<String> phoneNumbers) {
    return new ContactSyncUseCase.CountryCallingCodeAndPhoneNumbers(countryCode, phoneNumbers);
  }
}
