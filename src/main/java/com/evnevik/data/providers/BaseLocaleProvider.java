/*
 * Holds one Locale, fixed at construction, and returns it unchanged from every getLocale call;
 * subclasses decide where that locale comes from.
 */
package com.evnevik.data.providers;

import com.evnevik.domain.common.LocaleProvider;

import java.util.Locale;

public abstract class BaseLocaleProvider implements LocaleProvider
{
    private final Locale locale;

    public BaseLocaleProvider(Locale locale)
    {
        this.locale = locale;
    }

    @Override
    public Locale getLocale()
    {
        return locale;
    }
}
