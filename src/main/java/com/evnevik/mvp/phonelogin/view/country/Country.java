/*
 * Immutable pair of display name and calling code. toString returns the name, which is the text
 * ArrayAdapter shows in its default rows.
 */
package com.evnevik.mvp.phonelogin.view.country;

public class Country {

    private final String name;
    private final String callingCode;

    public Country(String countryName, String countryCallingCode) {
        this.name = countryName;
        this.callingCode = countryCallingCode;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getCallingCode() {
        return callingCode;
    }

    public String getName() {
        return name;
    }
}
