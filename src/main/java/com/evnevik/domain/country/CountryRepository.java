/*
 * Supplies the country list as a Single that emits once or fails.
 */
package com.evnevik.domain.country;

import io.reactivex.Single;

import com.evnevik.domain.country.model.Country;

import java.util.List;

public interface CountryRepository {

    Single<List<Country>> getCountries();

}
