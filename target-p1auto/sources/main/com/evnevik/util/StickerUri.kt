package com.evnevik.util

import android.net.Uri
import java.util.Locale

class StickerUri {

  companion object {

    private val schemes = listOf("http", "https", "tungsten")

    /**
     * The id is everything after "stickers/" up to the first whitespace, and the match may sit
     * anywhere in the string.
     */
    private val stickerRegex = Regex("tungsten://stickers/([^\\s]+)")
    val stickerPattern = stickerRegex.toPattern()

    fun isSupportedScheme(url: String): Boolean {
      return schemes.any { scheme -> url.startsWith(scheme) }
    }

    fun isStickerUrl(url: String?): Boolean {
      return url != null && stickerRegex.containsMatchIn(url)
    }

    fun isStickerPackUri(uri: Uri?): Boolean {
      return uri != null && stickerRegex.containsMatchIn(uri.toString())
    }

    // Returns the upper-cased id following "stickers/", or null when the url is not a sticker url
    fun extractStickerId(url: String): String? {
      return if (isStickerUrl(url)) {
        // isStickerUrl has already confirmed a match, so first() has one to return. Only the first
        // match is used.
        val matchGroup = stickerRegex.findAll(url).first().groupValues[1]
        // A fixed locale keeps the upper-casing the same whatever the device locale is.
        matchGroup.toUpperCase(Locale.ENGLISH)
      } else {
        null
      }
    }

  }

}
