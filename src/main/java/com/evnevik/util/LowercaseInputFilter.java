/*
 * Android input filter that lowercases each inserted char, typed or pasted, before it reaches the
 * field.
 */
package com.evnevik.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class LowercaseInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence sequence = source.subSequence(start, end);
        Collection<Character> destination = new ArrayList<>(sequence.length());

        for (int index = 0; index < sequence.length(); index++) {
            destination.add(Character.toLowerCase(sequence.charAt(index)));
        }

        // Limit -1 turns truncation off, so the ellipsis never appears; the result is a plain
        // String, dropping any spans from the source.
        return CollectionsKt.joinToString(destination, "", "", "", -1,
                "...", null);
    }
}
