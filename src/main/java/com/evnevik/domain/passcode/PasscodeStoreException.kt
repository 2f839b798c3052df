/*
 * Reports a passcode store failure as one Reason, and wrapping another throwable always gives
 * INTERNAL. Equality and hash code use only the reason, so two exceptions with the same reason
 * compare equal whatever their cause.
 */
package com.evnevik.domain.passcode

class PasscodeStoreException : RuntimeException {

    private val reason: Reason

    enum class Reason {
        EMPTY_PASSCODE,
        INVALID_PASSCODE,
        PASSCODE_NOT_SET,
        PASSCODE_ALREADY_SET,
        LOCKED,
        INTERNAL
    }

    constructor(reason: Reason) : super() {
        this.reason = reason
    }

    constructor(cause: Throwable) : super(cause) {
        this.reason = Reason.INTERNAL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PasscodeStoreException
        return reason == other.reason
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }
}
