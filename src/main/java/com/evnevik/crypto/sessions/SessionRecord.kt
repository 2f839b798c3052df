/*
 * Holds one current session state plus an archive of earlier states, newest first, capped at 40.
 * Setting a new state pushes the old current state onto the front of previousStates and trims from
 * the end. hasSessionState searches the archive and the current state for a matching version and
 * base key. fresh is true only for the no-argument constructor, and equals and hashCode ignore it.
 */
package com.evnevik.crypto.sessions

import com.evnevik.crypto.keys.PublicKey
import java.util.LinkedList

class SessionRecord(
    private var current: SessionState,
    val previousStates: LinkedList<SessionState>,
    @get:JvmName("isFresh") val fresh: Boolean
) {
    constructor(): this(SessionState(), LinkedList(), true)
    constructor(sessionState: SessionState): this(sessionState, LinkedList(), false)

    fun getSessionState(): SessionState {
        return current
    }

    fun hasSessionState(version: Int, baseKey: PublicKey): Boolean {
        return (previousStates + current)
            .any { (version == it.sessionVersion) && (baseKey == it.baseKey) }
    }

    fun archiveCurrentState() {
        // The current state moves into the archive, and an empty SessionState takes its place.
        setSessionState(SessionState())
    }

    fun replaceSessionState(oldSession: SessionState, newSession: SessionState) {
        // Matching uses equals, so a structurally equal state is replaced, both as current and at
        // its first archived position.
        if (current == oldSession) {
            current = newSession
        }

        val indexOfOldSession = previousStates.indexOf(oldSession)
        if (indexOfOldSession >= 0) {
            previousStates[indexOfOldSession] = newSession
        }
    }

    // Archives the current state and keeps at most 40 previous states
    fun setSessionState(sessionState: SessionState) {
        previousStates.addFirst(current)
        current = sessionState

        // Example: with 40 archived states, one more push gives 41, and removeLast drops the
        // oldest to get back to 40.
        while (previousStates.size > 40) {
            previousStates.removeLast()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionRecord

        if (current != other.current) return false
        if (previousStates != other.previousStates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + previousStates.hashCode()
        return result
    }
}
