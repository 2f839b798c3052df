package com.evnevik.util.emoji

import android.text.Spannable
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.EmojiSpan

/**
 * This class is used to determine if a string contains emoji characters.
 */
internal class EmojiChecker @JvmOverloads constructor(private val emojiCompat: EmojiCompat = EmojiCompat.get()) {

    /**
     * List of emoji that are being interpreted as text and not an emoji.
     */
    private val textStyleEmojis = listOf("\ud83d\ude41", "\ud83d\udd90", "\u26b0\ufe0f", "\u2753", "\u2620\ufe0f", "\ud83d\udd8a", "\ud83c\udf7d", "\u23f1")


    /**
     * Counts all the emoji in the given string.
     *
     * @param value is a string to check emoji count for.
     *
     * @return count of emoji in the given string.
     */
    fun countEmojis(value: String): Int {
        // When EmojiCompat failed to load or the string is empty, there is nothing to count.
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_FAILED // Loading emoji failed
            || value.isEmpty()
        ) return 0

        val emojis = processEmoji(value)

        // Spans can only be attached to a Spannable result, so a plain result holds no EmojiSpan.
        if (emojis is Spannable) {
            val spans = emojis.getSpans(0, emojis.length, EmojiSpan::class.java)

            return spans.size
        }

        return 0
    }

    /**
     * Determines whether the given string is an emoji.
     *
     * @param value is a string to check.
     *
     * @return true if the given string is treated as an emoji.
     */
    fun isEmoji(value: String): Boolean {
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_FAILED // Loading emoji failed
            || value.isEmpty()
        ) return false

        var emojis = processEmoji(value)

        if (emojis is Spannable) {
            var spans = emojis.getSpans(0, emojis.length, EmojiSpan::class.java)
            var emojiStr: CharSequence = value

            // Strip the letters out of the first span and process the remainder again
            while (spans.isNotEmpty()) {
                // Each pass looks only at the first span and replaces the working text with that
                // span's letters.
                val firstSpan = spans[0]
                val spannable = emojis as Spannable
                val spanStart = spannable.getSpanStart(firstSpan)
                val spanEnd = spannable.getSpanEnd(firstSpan)
                // Characters outside the emoji spans, other than white space, are more than emoji
                val outside = emojis.filterIndexed { i, _ -> spans.none { i >= spannable.getSpanStart(it) && i < spannable.getSpanEnd(it) } }
                if (outside.isNotBlank()) return false
                val emojiGlyph = emojis.substring(spanStart, spanEnd)
                // Emoji code units are not letters, so a glyph made only of emoji strips to empty.
                emojiStr = stripNonLetters(emojiGlyph)

                // The first span contains no letters
                if (emojiStr.isBlank() || emojiStr.isEmpty()) return true

                emojis = processEmoji(emojiStr.toString())
                // The remaining letters are not processed into spans, so it isn't an emoji
                if (emojis !is Spannable) return false

                spans = emojis.getSpans(0, emojis.length, EmojiSpan::class.java)
            }

            // The loop ends when reprocessing finds no spans. The leftover letters then give
            // false, unless no span was ever found and the original value is blank.
            return emojiStr.isBlank() || emojiStr.isEmpty()
        }

        // The processed char sequence is not Spannable, only the text-style emoji are accepted
        return textStyleEmojis.contains(value)
    }

    /**
     * Returns the first emoji of the given string, or null when it holds none. A text-style emoji
     * gets the emoji variation selector (U+FE0F), so that it draws as an emoji.
     */
    fun extractEmoji(value: String): String? {
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_FAILED || value.isEmpty()) return null

        val emojis = processEmoji(value)
        if (emojis is Spannable) {
            val spans = emojis.getSpans(0, emojis.length, EmojiSpan::class.java)
            if (spans.isNotEmpty()) {
                return emojis.substring(emojis.getSpanStart(spans[0]), emojis.getSpanEnd(spans[0]))
            }
        }

        if (!textStyleEmojis.contains(value)) return null
        return if (value.endsWith("\ufe0f")) value else value + "\ufe0f"
    }

    /**
     * Keeps only the letter characters of the given char sequence.
     */
    private fun stripNonLetters(emojiSeq: CharSequence): CharSequence {
        val strippedString = StringBuilder()

        for (c in emojiSeq) {
            // Each UTF-16 char is tested alone, so surrogate halves never count as letters.
            val s = c.toString()

            // Strip digits and other non-alpha characters
            if (letterRegex.containsMatchIn(s)) {
                strippedString.append(c)
            }
        }

        return strippedString
    }

    /**
     * Process the given string that might contain emoji with [EmojiCompat.process]
     * that marks emoji with [EmojiSpan]s.
     *
     * @param value is the string to process.
     */
    private fun processEmoji(value: String): CharSequence = emojiCompat.process(
        value,
        0,
        value.length,
        Int.MAX_VALUE,
        EmojiCompat.REPLACE_STRATEGY_ALL
    )

    companion object {
        // Matches a single Unicode letter.
        private val letterRegex = "\\p{L}".toRegex()
    }
}
