package com.evnevik.domain.country;

import c.a.w;

import com.evnevik.domain.country.model.Country;

import java.util.List;

/**
 * Supplies the country list. Each Country in it has a non-empty name and calling code.
 */
public interface CountryRepository {

    w<List<Country>> getCountries();

}
