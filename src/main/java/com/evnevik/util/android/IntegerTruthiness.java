/*
 * Treats a nullable Integer as a boolean through one shared TruthCheck created when the class
 * loads.
 */
package com.evnevik.util.android;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntegerTruthiness {
	public static final TruthCheck Companion;

	public static final boolean isTruthy(Integer value) {
		return Companion.isTruthy(value);
	}

	static {
		Companion = new TruthCheck(null);
	}

	public static final class TruthCheck {
		public boolean isTruthy(Integer value) {
			// Null and zero are false and every other value is true, including negatives, so
			// isTruthy(-1) returns true.
			return value != null && value.intValue() != 0;
		}

		private TruthCheck() {
			super();
		}

		public TruthCheck(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
