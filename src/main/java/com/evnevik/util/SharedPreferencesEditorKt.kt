@file:JvmName("SharedPreferencesEditorKt")

package com.evnevik.util

import android.content.SharedPreferences

/**
 * Kotlin form of SharedPreferencesKt.commitOrThrow: commits synchronously and throws
 * IllegalStateException when the write fails.
 */
fun SharedPreferences.Editor.commitOrThrow() {
    SharedPreferencesKt.commitOrThrow(this)
}
