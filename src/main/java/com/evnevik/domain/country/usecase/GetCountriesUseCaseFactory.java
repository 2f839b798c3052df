/*
 * Dagger Factory that builds a new GetCountriesUseCase on every get(), pulling the repository from
 * its provider at that call rather than when the factory is made. create and newInstance are
 * static shortcuts to the same steps.
 */
package com.evnevik.domain.country.usecase;

import dagger.internal.Factory;

import com.evnevik.domain.country.CountryRepository;

import javax.inject.Provider;

public final class GetCountriesUseCaseFactory implements Factory<GetCountriesUseCase> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountriesUseCaseFactory(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public GetCountriesUseCase get() {
        return new GetCountriesUseCase(countryRepositoryProvider.get());
    }

    public static GetCountriesUseCaseFactory create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountriesUseCaseFactory(countryRepositoryProvider);
    }

    /** Proxies {@link GetCountriesUseCase#GetCountriesUseCase(CountryRepository)}. */
    public static GetCountriesUseCase newInstance(Provider<CountryRepository> countryRepository) {
        return new GetCountriesUseCase(countryRepository.get());
    }
}
