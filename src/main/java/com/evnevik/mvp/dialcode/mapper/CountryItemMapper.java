/*
 * Turns domain country records into view Country items that pair a localized country name with a
 * "+"-prefixed dial code. Both public methods read the locale from the LocaleProvider once and
 * pass it to mapItem, so every item built in one call uses the same locale. mapForLocale picks a
 * single item, while mapAll maps the whole list and sorts it.
 */
package com.evnevik.mvp.dialcode.mapper;

import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.mvp.phonelogin.view.country.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryItemMapper {
    private final LocaleProvider localeProvider;

    public CountryItemMapper(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    /**
     * Returns the first country whose getCountryName equals the locale's region code (for example
     * "FR" for fr_FR) and falls back to the first element; an empty list throws
     * IndexOutOfBoundsException from get(0).
     */
    public Country mapForLocale(List<com.evnevik.domain.country.model.Country> countries) {
        Locale locale = localeProvider.getLocale();
        String localeCountryCode = locale.getCountry();

        for (com.evnevik.domain.country.model.Country country : countries) {
            if (country.getCountryName().equals(localeCountryCode)) {
                return mapItem(locale, country);
            }
        }
        return mapItem(locale, countries.get(0));
    }

    public List<Country> mapAll(List<com.evnevik.domain.country.model.Country> countries) {
        ArrayList<Country> items = new ArrayList<>(countries.size());

        Locale locale = localeProvider.getLocale();
        for (com.evnevik.domain.country.model.Country country : countries) {
            items.add(mapItem(locale, country));
        }
        CountryItemMapper mapper = this;
        Collections.sort(items, (a, b) -> mapper.compareByDialCode(a, b));
        return items;
    }

    private Country mapItem(Locale locale, com.evnevik.domain.country.model.Country country) {
        String name = countryName(country.getCountryName(), locale);
        // A calling code of 44 becomes "+44".
        String dialCode = "+" + country.getCallingCode();

        return new Country(name, dialCode);
    }

    private int compareByDialCode(Country a, Country b) {
        return a.getCallingCode().compareTo(b.getCallingCode());
    }

    private String countryName(String countryIso, Locale locale) {
        // getCountryName is treated as an ISO region code, so with an English locale "DE" becomes
        // "Germany".
        Locale localeFromIso = new Locale("", countryIso);
        return localeFromIso.getDisplayCountry(locale);
    }
}
