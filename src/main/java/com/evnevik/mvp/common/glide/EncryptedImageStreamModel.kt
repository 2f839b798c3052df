/*
 * Identifies an encrypted image to Glide's caches by its id and by whether it is a thumbnail. The
 * disk cache key, equals and hashCode use only these two values, so path and encryptionKey never
 * affect a cache hit.
 */
package com.evnevik.mvp.common.glide

import com.bumptech.glide.load.Key
import com.evnevik.domain.conversations.models.CipherParams
import java.security.MessageDigest

class EncryptedImageStreamModel(
    val id: String,
    val path: String,
    val encryptionKey: CipherParams,
    private val isThumbnail: Boolean
) : Key {
    /**
     * For id "42", a thumbnail gives "42_thumbnail" and a full image gives "42_photo", so the two
     * sizes are cached apart.
     */
    private fun buildCacheKey(): String {
        val suffix = if (isThumbnail) {
            "_thumbnail"
        } else {
            "_photo"
        }
        return id + suffix
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(buildCacheKey().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EncryptedImageStreamModel
        if (id != other.id) return false
        return isThumbnail == other.isThumbnail
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isThumbnail.hashCode()
        return result
    }
}
