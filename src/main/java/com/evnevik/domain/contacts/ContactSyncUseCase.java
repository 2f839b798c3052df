/*
 * Uploads hashed phone numbers from the contact book when the active account is not anonymous.
 * buildObservable reads the account, and for a public profile it runs syncPhoneNumbers. There, the
 * locale's calling code and the number set from getContactIds are zipped into a
 * CountryCallingCodeAndPhoneNumbers. Each number is formatted with that calling code and passed
 * through PhoneNumberHasher, and the resulting list goes to
 * ContactListRepository.uploadHashedPhoneNumbers. The static accessors give the anonymous Function
 * classes a route to the private methods and fields. Every stage is a Single, so a failure at any
 * step ends the stream with that error and nothing is uploaded.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.contacts.PhoneNumberFormatter;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.country.CountryRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.mvp.phonelogin.view.country.Country;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class ContactSyncUseCase extends SingleUseCase<Unit> {

  /**
   * Immutable pair that Single.zip produces from the calling code and the raw number set. equals
   * and hashCode compare both fields and accept null in either.
   */
  public static final class CountryCallingCodeAndPhoneNumbers {
    private final String countryCallingCode;

    private final Set<String> phoneNumbers;

    public final String getCountryCallingCode() {
      return countryCallingCode;
    }

    public final Set<String> getPhoneNumbers() {
      return phoneNumbers;
    }

    public CountryCallingCodeAndPhoneNumbers(String countryCallingCode, Set<String> phoneNumbers) {
      this.countryCallingCode = countryCallingCode;
      this.phoneNumbers = phoneNumbers;
    }

    @Override
    public boolean equals(Object other) {
      return this == other || (other instanceof CountryCallingCodeAndPhoneNumbers && Intrinsics.areEqual(
          this.countryCallingCode, ((CountryCallingCodeAndPhoneNumbers) other).countryCallingCode) && Intrinsics.areEqual(
          this.phoneNumbers, ((CountryCallingCodeAndPhoneNumbers) other).phoneNumbers));
    }

    @Override
    public int hashCode() {
      String callingCode = this.countryCallingCode;
      int numbersHash = 0;
      int callingCodeHash;
      if (callingCode != null) {
        callingCodeHash = callingCode.hashCode();
      } else {
        callingCodeHash = 0;
      }

      Set numbers = this.phoneNumbers;
      if (numbers != null) {
        numbersHash = numbers.hashCode();
      }

      // A null field counts as 0. A pair with a null calling code and an empty set hashes to 0 *
      // 31 + 0 = 0, since an empty Set has hashCode 0.
      return callingCodeHash * 31 + numbersHash;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CountryCallingCodeAndPhoneNumbers");
      builder.append("(countryCallingCode=");
      builder.append(this.countryCallingCode);
      builder.append(", phoneNumbers=");
      builder.append(this.phoneNumbers);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * Supplies the raw number set through getContactIds, which is read once per sync in
   * syncPhoneNumbers.
   */
  private final ContactListProvider contactBookRepository;

  /**
   * Picks the locale's Country out of the full country list in getCountryCallingCode.
   */
  private final CountryItemMapper countryItemMapper;

  private final CountryRepository countryRepository;

  private final ContactListRepository contactListRepository;

  /**
   * Supplies the active account, whose anonymous flag decides in isProfilePublic whether any sync
   * runs.
   */
  private final AccountRepository profileMetaDataRepository;

  /**
   * Calls syncPhoneNumbers directly. The visibility check lives only in buildObservable, before
   * this call is reached.
   */
  public static final Observable syncIfPublic(ContactSyncUseCase useCase) {
    return useCase.syncPhoneNumbers();
  }

  public static final Single getNormalizedPhoneNumbers(ContactSyncUseCase useCase,
      CountryCallingCodeAndPhoneNumbers countryCodeAndPhoneNumbers) {
    return useCase.normalizePhoneNumbers(countryCodeAndPhoneNumbers);
  }

  public static final Single getHashedPhoneNumbers(ContactSyncUseCase useCase, List phoneNumbers) {
    return useCase.hashPhoneNumbers(phoneNumbers);
  }

  public static final ContactListRepository getContactListRepository(ContactSyncUseCase useCase) {
    return useCase.contactListRepository;
  }

  public static final CountryItemMapper getCountryItemMapper(ContactSyncUseCase useCase) {
    return useCase.countryItemMapper;
  }

  // Only public profiles sync their contacts; anonymous ones emit Unit right away.
  @Override
  protected Observable<Unit> buildObservable() {
    // isProfilePublic is a Single, so flatMapObservable subscribes to the chosen branch only after
    // the account is read. If the read fails, the error reaches the subscriber and neither branch
    // runs.
    Observable observable = this.isProfilePublic().flatMapObservable((Function) (new Function() {
      public final Observable handleProfileVisibility(Boolean isProfilePublic) {
        // Only the anonymous branch emits a Unit. The sync branch comes from a Completable, so it
        // completes without emitting any item.
        return isProfilePublic.booleanValue() ? ContactSyncUseCase.syncIfPublic(ContactSyncUseCase.this) : Observable.just(Unit.INSTANCE);
      }
      @Override
      public Object apply(Object isProfilePublic) {
        return this.handleProfileVisibility((Boolean) isProfilePublic);
      }
    }));
    return observable;
  }

  private final Observable<Unit> syncPhoneNumbers() {
    // Single.zip subscribes to both sources and waits for both, and a failure in either fails the
    // whole sync. CountryPhoneNumbersCombiner takes the calling code first and the number set
    // second, which matches the argument order here.
    Completable completable = Single.zip(this.getCountryCallingCode(), this.contactBookRepository.getContactIds(), (BiFunction) CountryPhoneNumbersCombiner.INSTANCE).flatMap((Function) (new Function() {
      public final Single normalizeNumbers(CountryCallingCodeAndPhoneNumbers countryCodeAndPhoneNumbers) {
        return ContactSyncUseCase.getNormalizedPhoneNumbers(ContactSyncUseCase.this, countryCodeAndPhoneNumbers);
      }
      @Override
      public Object apply(Object countryCodeAndPhoneNumbers) {
        return this.normalizeNumbers((CountryCallingCodeAndPhoneNumbers) countryCodeAndPhoneNumbers);
      }
    })).flatMap((Function) (new Function() {
      public final Single hashNumbers(List validatedPhoneNumbers) {
        return ContactSyncUseCase.getHashedPhoneNumbers(ContactSyncUseCase.this, validatedPhoneNumbers);
      }
      @Override
      public Object apply(Object validatedPhoneNumbers) {
        return this.hashNumbers((List) validatedPhoneNumbers);
      }
    })).flatMapCompletable((Function) (new Function() {
      // The hashed list goes to uploadHashedPhoneNumbers as is, in the order the raw set was iterated.
      public final Completable uploadHashedPhoneNumbers(List<String> hashedPhoneNumbers) {
        return ContactSyncUseCase.getContactListRepository(ContactSyncUseCase.this).uploadHashedPhoneNumbers(hashedPhoneNumbers);
      }
      @Override
      public Object apply(Object hashedPhoneNumbers) {
        return this.uploadHashedPhoneNumbers((List) hashedPhoneNumbers);
      }
    }));
    // Completable.toObservable emits no onNext, only onComplete or onError, so subscribers learn
    // of a successful upload only through completion.
    Observable observable = completable.toObservable();
    return observable;
  }

  private final Single<Boolean> isProfilePublic() {
    // NonAnonymousProfileFilter yields true when getAnonymousProfile is false, so any
    // non-anonymous account counts as public.
    Single single = this.profileMetaDataRepository.getActiveAccount().map((Function) NonAnonymousProfileFilter.INSTANCE);
    return single;
  }

  private final Single<String> getCountryCallingCode() {
    Single single = this.countryRepository.getCountries().map((Function) (new Function() {
      public final String toCallingCode(List listOfCountries) {
        // mapForLocale picks a single Country from the list. Its calling code then becomes the
        // code that every number in this sync is formatted against.
        Country country = ContactSyncUseCase.getCountryItemMapper(ContactSyncUseCase.this).mapForLocale(listOfCountries);
        return country.getCallingCode();
      }

      @Override
      public Object apply(Object listOfCountries) {
        return this.toCallingCode((List) listOfCountries);
      }
    }));
    return single;
  }

  private final Single<List<String>> normalizePhoneNumbers(CountryCallingCodeAndPhoneNumbers countryCodeAndPhoneNumbers) {
    // A new formatter is built per call with the zipped calling code, so all numbers in one sync
    // share the same code.
    PhoneNumberFormatter formatter = new PhoneNumberFormatter(countryCodeAndPhoneNumbers.getCountryCallingCode());
    // fromIterable walks the set in its own iteration order, and toList keeps that order; an empty
    // set yields an empty list. RxJava 2 rejects null items, so a null returned by formatNumber
    // fails the Single.
    Single single = Observable.fromIterable((Iterable) countryCodeAndPhoneNumbers.getPhoneNumbers()).map((Function) (new Function() {
      public final String normalize(String notValidatedPhoneNumber) {
        return formatter.formatNumber(notValidatedPhoneNumber);
      }

      @Override
      public Object apply(Object notValidatedPhoneNumber) {
        return this.normalize((String) notValidatedPhoneNumber);
      }
    })).toList();
    return single;
  }

  private final Single<List<String>> hashPhoneNumbers(List<String> phoneNumbers) {
    // Each number is logged, hashed by PhoneNumberHasher and logged again, and doOnNext leaves
    // items unchanged. An UnsupportedEncodingException from the hasher becomes onError and fails
    // the whole list. Three inputs give three hashes in the same order.
    Single single = Observable.fromIterable((Iterable) phoneNumbers).doOnNext((Consumer) BeforeHashLogger.INSTANCE).map((Function) PhoneNumberHasher.INSTANCE).doOnNext((Consumer) AfterHashLogger.INSTANCE).toList();
    return single;
  }

  /**
   * SchedulerProvider goes to SingleUseCase, and the other five dependencies are stored for the
   * sync chain.
   */
  public ContactSyncUseCase(SchedulerProvider schedulerProvider,
      ContactListProvider contactBookRepository, CountryItemMapper countryItemMapper,
      CountryRepository countryRepository, ContactListRepository contactListRepository,
      AccountRepository profileMetaDataRepository) {
    super(schedulerProvider);
    this.contactBookRepository = contactBookRepository;
    this.countryItemMapper = countryItemMapper;
    this.countryRepository = countryRepository;
    this.contactListRepository = contactListRepository;
    this.profileMetaDataRepository = profileMetaDataRepository;
  }
}
