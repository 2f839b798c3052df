package com.evnevik.domain.country.usecase;

import a.a.c_2;

import com.evnevik.domain.country.CountryRepository;

import javax.a.a_2;

/**
 * Builds a new GetCountriesUseCase per get(), fetching the repository at that time.
 */
public final class GetCountriesUseCaseFactory implements c_2<GetCountriesUseCase> {
    private final a_2<CountryRepository> countryRepositoryProvider;

    public GetCountriesUseCaseFactory(a_2<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public GetCountriesUseCase get() {
        return new GetCountriesUseCase(countryRepositoryProvider.get());
    }

    /**
     * Stores the argument only, without fetching the repository.
     */
    public static GetCountriesUseCaseFactory create(a_2<CountryRepository> countryRepositoryProvider) {
        return new GetCountriesUseCaseFactory(countryRepositoryProvider);
    }

    /** Proxies {@link GetCountriesUseCase#GetCountriesUseCase(CountryRepository)}. */
    public static GetCountriesUseCase newInstance(a_2<CountryRepository> countryRepository) {
        // Fetches the repository immediately and returns one instance.
        return new GetCountriesUseCase(countryRepository.get());
    }
}
