/*
 * Reads the country list from a string-array resource, where each entry is a comma-separated pair,
 * and emits it as a Single list of Country objects in resource order.
 */
package com.evnevik.data.providers;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.tungsten.app.R;
import com.evnevik.domain.country.CountryRepository;
import com.evnevik.domain.country.model.Country;

import java.util.List;

public class CountryCodeProvider implements CountryRepository
{
    private final Context context;

    public CountryCodeProvider(Context context)
    {
        this.context = context;
    }

    @Override
    public Single<List<Country>> getCountries()
    {
        // loadCountryCodes runs when getCountries is called, not when the Single is subscribed.
        return Observable.fromArray(loadCountryCodes())
                .map(CountryCodeProvider::splitCountryCode)
                .map(CountryCodeProvider::toCountryInfo)
                .toList();
    }

    private static String[] splitCountryCode(String countryCode)
            throws Exception
    {
        // Only the whole entry is trimmed, so "ab, cd" splits into "ab" and " cd".
        return countryCode.trim().split(",");
    }

    private static Country toCountryInfo(String[] code)
            throws Exception
    {
        // Only the first two parts are used and any extra parts are ignored. An entry with no
        // comma throws ArrayIndexOutOfBoundsException inside map, which makes the Single fail.
        return new Country(code[0], code[1]);
    }

    private String[] loadCountryCodes()
    {
        return context.getResources().getStringArray(R.array.country_codes);
    }
}
