package com.evnevik.domain.validation;

import e.i.o;

public final class ServerUrlValidator {
	/**
	 * Returns value unchanged when o.b matches it against "/", otherwise with "/" appended.
	 */
	private final String withTrailingSlash(String value) {
		return !o.b(value, "/", false, 2, (Object)null) ? value + "/" : value;
	}

	public final boolean isAllowedBaseUrl(String url) {
		CharSequence sequence = (CharSequence)url;
		boolean allowed = true;
		// a missing or empty URL counts as allowed
		if (sequence != null && sequence.length() != 0) {
			// Each base is compared with withTrailingSlash applied; a non-empty URL matching none
			// of the three is disallowed.
			if (!o.a(url, this.withTrailingSlash("https://api-1.service.example"), false, 2, (Object)null)
					&& !o.a(url, this.withTrailingSlash("https://api-2.service.example"), false, 2, (Object)null)
					&& !o.a(url, this.withTrailingSlash("https://vault.service.example"), false, 2, (Object)null)) {
				allowed = false;
			}
		}
		return allowed;
	}
}
