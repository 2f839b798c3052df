/*
 * Use case that fetches countries from the repository and hands the result to SingleUseCase as an
 * Observable.
 */
package com.evnevik.domain.country.usecase;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.country.CountryRepository;
import com.evnevik.domain.country.model.Country;

import java.util.List;

public class GetCountriesUseCase extends SingleUseCase<List<Country>> {

    private final CountryRepository countryRepository;

    public GetCountriesUseCase(CountryRepository countryRepository) {
        this.countryRepository = countryRepository;
    }

    /**
     * The Single becomes an Observable that emits one list then completes, or emits only the
     * error.
     */
    @Override
    protected Observable<List<Country>> buildObservable() {
        return countryRepository.getCountries().toObservable();
    }

}
