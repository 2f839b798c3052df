/*
 * Holds a profile's id, anonymity flag and optional securityKeyAid. Equality and hashing use
 * profileId only, so the flag and key bytes never affect comparison.
 */
package com.evnevik.domain.profile.model3

data class ProfileMetaData(
        val profileId: String,
        val anonymousProfile: Boolean,
        val securityKeyAid: ByteArray? = null
) {
    /**
     * True for any non-null array, even an empty one.
     */
    fun hasSecurityKey() = securityKeyAid != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProfileMetaData
        return profileId == other.profileId
    }

    override fun hashCode(): Int {
        return profileId.hashCode()
    }
}
