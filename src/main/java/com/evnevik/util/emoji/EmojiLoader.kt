package com.evnevik.util.emoji

import org.json.JSONObject
import java.io.InputStream

/**
 * Holds the emoji mapping (assets/emoji_mapping.json: shortcode or text emoticon -> emoji) that
 * the application loads at start-up, and the checker the text fields share.
 */
object EmojiLoader {

    @Volatile
    var mapping: Map<String, String> = emptyMap()
        private set

    internal val checker: EmojiChecker by lazy { EmojiChecker() }

    /**
     * Reads the whole stream as one JSON object of string values; the caller closes the stream.
     */
    fun load(input: InputStream) {
        val json = JSONObject(input.bufferedReader(Charsets.UTF_8).readText())
        val loaded = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            loaded[key] = json.getString(key)
        }
        mapping = loaded
    }
}
