/*
 * Checks user-entered handles and names, with the handle length bounds read once from integer
 * resources at construction.
 */
package com.evnevik.util;

import com.tungsten.app.R;

import com.evnevik.util.android.ResourceProvider;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class HandleValidator {
  private final Integer minHandleLength;
  private final Integer maxHandleLength;

  public final boolean isValidHandle(String handle) {
    CharSequence sequence = handle;
    boolean isValid;
    // The length bounds below use the untrimmed length, and the regex rejects any whitespace
    // anyway, so padding never passes.
    if (StringsKt.trim(sequence).toString().length() > 0) {
      int min = this.minHandleLength;
      int max = this.maxHandleLength;
      int length = handle.length();
      if (min <= length && max >= length) {
        // matches needs the whole string to consist of lowercase ASCII letters, digits and
        // underscores: "ab_1" passes, "Ab_1" fails.
        isValid = (new Regex("[a-z0-9_]+")).matches(sequence);
      } else {
        isValid = false;
      }
    } else {
      isValid = false;
    }

    return isValid;
  }

  public final boolean isNotBlankName(String name) {
    CharSequence sequence = name;
    return StringsKt.trim(sequence).toString().length() > 0;
  }

  public HandleValidator(ResourceProvider resourceProvider) {
    this.minHandleLength = resourceProvider.getInteger(R.integer.min_handle_length);
    this.maxHandleLength = resourceProvider.getInteger(R.integer.max_handle_length);
  }
}
