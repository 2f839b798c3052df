/*
 * Null-aware string checks, plus helpers that take the upper-cased first character of a string or
 * strip accents from it.
 */
package com.evnevik.util;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

public final class StringsKt {
  public static final String lineSeparator = System.lineSeparator();

  public static boolean isNullOrBlank(String text) {
    // trim strips only characters up to U+0020, so other Unicode spaces count as content.
    return text == null || text.trim().isEmpty();


  }

  public static boolean isNullOrEmpty(CharSequence sequence) {
    return sequence == null || sequence.length() == 0;
  }

  public static char firstUpperOrDefault(String text, char defaultValue) {
    if (isNullOrBlank(text)) {
      return defaultValue;
    } else {
      // Case mapping follows the default locale; for example, "  anna" gives 'A'.
      String upper = text.trim().toUpperCase(Locale.getDefault());
      return upper.charAt(0);
    }
  }

  public static String removeDiacritics(String input) {
    if (input == null) {
      return null;
    } else {
      Pattern withDiacritics = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
      // NFD splits an accented letter into its base letter and a combining mark, so "café" gives
      // "cafe" once the marks are removed.
      StringBuilder sb = new StringBuilder(Normalizer.normalize(input, Normalizer.Form.NFD));
      replacePolishLetters(sb);
      return withDiacritics.matcher(sb).replaceAll("");
    }
  }

  private static void replacePolishLetters(StringBuilder sb) {
    // Deleting and then inserting at the same index keeps the length unchanged, so the loop index
    // stays valid.
    for (int i = 0; i < sb.length(); i++) {
      if (sb.charAt(i) == 321) {
        sb.deleteCharAt(i);
        sb.insert(i, 'L');
      } else if (sb.charAt(i) == 322) {
        sb.deleteCharAt(i);
        sb.insert(i, 'l');
      }
    }
  }

}
