/*
 * Supplies the locale read from the context's resource configuration, captured once at
 * construction.
 */
package com.evnevik.data.providers;

import android.content.Context;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class ContextLocaleProvider extends BaseLocaleProvider
{
    public ContextLocaleProvider(Context context)
    {
        super(getLocale(context));
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists; it reads the
     * deprecated locale field, hence the warning suppression.
     */
    private static Locale getLocale(Context context)
    {
        return context.getResources().getConfiguration().locale;
    }
}
