/*
 * Country name plus its calling code, both required to pass checkNotEmpty; the two together form
 * the value's identity in equals and hashCode.
 */
package com.evnevik.domain.country.model;

import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public final class Country {

    private final String countryName;
    private final String callingCode;

    /**
     * An argument failing checkNotEmpty stops construction before any field is set; the throws
     * clause names NullValueException.
     */
    public Country(String countryName, String callingCode) throws NullValueException {
        Preconditions.checkNotEmpty(countryName);
        Preconditions.checkNotEmpty(callingCode);

        this.countryName = countryName;
        this.callingCode = callingCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        return callingCode.equals(country.callingCode)
                && countryName.equals(country.countryName);
    }

    @Override
    public int hashCode() {
        // Combines both fields the same way equals compares them, so equal countries hash alike.
        // Two entries sharing a calling code but differing in name compare and hash as different.
        return 31 * callingCode.hashCode() + countryName.hashCode();
    }

    @Override
    public String toString() {
        return "Country{" +
                "callingCode='" + callingCode + '\'' +
                ", countryName='" + countryName + '\'' +
                '}';
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCallingCode() {
        return callingCode;
    }

}
