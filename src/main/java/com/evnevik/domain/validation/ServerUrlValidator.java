package com.evnevik.domain.validation;

import kotlin.text.StringsKt;

public final class ServerUrlValidator {
	/**
	 * Returns value unchanged when o.b matches it against "/", otherwise with "/" appended.
	 */
	private final String withTrailingSlash(String value) {
		return !StringsKt.endsWith(value, "/", false) ? value + "/" : value;
	}

	public final boolean isAllowedBaseUrl(String url) {
		CharSequence sequence = (CharSequence)url;
		boolean allowed = true;
		// a missing or empty URL counts as allowed
		if (sequence != null && sequence.length() != 0) {
			// Each base is compared with withTrailingSlash applied; a non-empty URL matching none
			// of the three is disallowed. The API hosts follow the server.api.url setting, as in
			// ServerEndpoints.
			if (!StringsKt.startsWith(url, this.withTrailingSlash(System.getProperty("server.api.url", "https://api-1.service.example")), false)
					&& !StringsKt.startsWith(url, this.withTrailingSlash(System.getProperty("server.api.url", "https://api-2.service.example")), false)
					&& !StringsKt.startsWith(url, this.withTrailingSlash("https://vault.service.example"), false)) {
				allowed = false;
			}
		}
		return allowed;
	}
}
