/*
 * Turns a name into a handle by lowercasing it in the supplied locale and dropping everything
 * except ASCII letters and digits; join puts a space between two strings.
 */
package com.evnevik.mvp.signup.presenter;

import com.evnevik.domain.common.LocaleProvider;

public class TextFormatter {

	private final LocaleProvider locale;

	public TextFormatter(LocaleProvider locale) {
		this.locale = locale;
	}

	public String join(String firstEntry, String lastEntry) {
		return firstEntry + " " + lastEntry;
	}

	public String normalize(String input) {
		if (input == null) {
			return "";
		}

		return input.toLowerCase(locale.getLocale()).replaceAll("[^A-Za-z0-9]", "");
	}
}
