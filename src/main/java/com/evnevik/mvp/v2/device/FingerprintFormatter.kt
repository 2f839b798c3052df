/*
 * Formats a hex-like fingerprint string for display. It upper-cases the text, strips pattern
 * matches, can cut it to a leading length, splits it into space-separated pairs, bolds alternating
 * pairs and can append a suffix.
 */
package com.evnevik.mvp.v2.device

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

object FingerprintFormatter {

    fun format(text: String, prefix: Int? = null, suffix: String? = null): Spannable {
        // Upper-casing happens before the strip, so the pattern only needs to match upper-case
        // input.
        val full = text.toUpperCase().replace(HexPattern.getHexPattern(), "")
        var trimmed = full

        if (prefix != null) {
            // Blank or too-short input is returned as it is, without grouping, bold spans or the
            // suffix.
            if (trimmed.isBlank() || trimmed.length < prefix) {
                return SpannableStringBuilder(trimmed)
            }
            trimmed = full.substring(0, prefix)
        }

        val fingerprint = trimmed.chunked(2).joinToString(separator = " ")
        val spannable = SpannableStringBuilder(fingerprint)
        // Bold every other group of two characters
        var i = 0
        // Each pair plus its space spans three characters, so stepping by six reaches every other
        // pair. For example, "AA BB CC DD" has length 11, so spans cover 0..3 and 6..9.
        while ((i < spannable.length - 3)) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                i,
                i + 3,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            i += 6
        }
        if (suffix != null) {
            spannable.append(suffix)
        }
        return spannable
    }
}
