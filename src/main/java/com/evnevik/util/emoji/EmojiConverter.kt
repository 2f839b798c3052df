package com.evnevik.util.emoji

/**
 * Replaces the shortcodes and text emoticons of the loaded emoji mapping with their emoji.
 */
object EmojiConverter {

    /**
     * Only whole words are replaced, so ":)" becomes an emoji but "a:)b" stays as it is. Before
     * the mapping is loaded the text comes back unchanged.
     */
    fun convert(text: String?): String {
        if (text.isNullOrEmpty()) return text ?: ""
        val mapping = EmojiLoader.mapping
        if (mapping.isEmpty()) return text
        val result = StringBuilder(text.length)
        var wordStart = -1
        for (i in 0..text.length) {
            val atSpace = i == text.length || text[i].isWhitespace()
            if (!atSpace) {
                if (wordStart < 0) wordStart = i
                continue
            }
            if (wordStart >= 0) {
                val word = text.substring(wordStart, i)
                result.append(mapping[word] ?: word)
                wordStart = -1
            }
            if (i < text.length) result.append(text[i])
        }
        return result.toString()
    }
}
