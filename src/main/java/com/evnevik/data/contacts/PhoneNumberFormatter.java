package com.evnevik.data.contacts;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import com.evnevik.util.StringsKt;

import timber.log.Timber;

/**
 * Formats numbers as digits only, beginning with the country calling code.
 */
public final class PhoneNumberFormatter {

	private final PhoneNumberUtil phoneUtil;
	private final int countryCallingCode;

	public PhoneNumberFormatter(String rawCountryCallingCode) {
		this.phoneUtil = PhoneNumberUtil.getInstance();
		// A non-numeric calling code makes Integer.parseInt throw, so construction fails.
		this.countryCallingCode = Integer.parseInt(kotlin.text.StringsKt.removePrefix(rawCountryCallingCode, (CharSequence) "+"));
	}

	/**
	 * Returns the phone number without '+' symbol, starting with its country calling code.
	 * Throws an {@link Exception} wrapping the {@link NumberParseException} when the number cannot be parsed.
	 */
	public final String formatNumber(String rawNumber) {
		try {
			PhoneNumber numberProto = this.phoneUtil.parse((CharSequence) rawNumber,
				this.phoneUtil.getRegionCodeForCountryCode(countryCallingCode));
			if (numberProto.hasCountryCode()) {
				return this.formatE164Number(numberProto);
			} else {
				return this.formatNationalNumber(numberProto);
			}
		} catch (NumberParseException e) {
			Timber.e("NumberParseException was thrown: " + e);
			throw rethrow(new Exception(e));
		}
	}

	private final String formatNationalNumber(PhoneNumber phoneNumber) {
		return "" + countryCallingCode + phoneNumber.getNationalNumber();
	}

	private final String formatE164Number(PhoneNumber phoneNumber) {
		String properNumber = this.phoneUtil.format(phoneNumber,
			PhoneNumberUtil.PhoneNumberFormat.E164);
		properNumber = kotlin.text.StringsKt.removePrefix(properNumber, (CharSequence) "+");
		return properNumber;
	}

	// Lets a checked exception leave a method that declares none
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original exception is thrown unchanged. The
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
