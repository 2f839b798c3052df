/*
 * Supplies the Locale to use; implementations decide where it comes from.
 */
package com.evnevik.domain.common;

import java.util.Locale;

public interface LocaleProvider {

    Locale getLocale();
}
