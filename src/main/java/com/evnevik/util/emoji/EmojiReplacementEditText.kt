/*
 * Replaces a typed word with its emoji once the user types a space after it. The watcher records
 * the cursor before each edit. After the edit it acts only on a one-character insert of a space.
 * It then takes the text from the previous space up to that space and swaps in the checker's
 * emoji, with the watcher detached so the rewrite does not trigger it again.
 */
package com.evnevik.util.emoji

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.evnevik.util.widget.AppEditText

class EmojiReplacementEditText : AppEditText {
    constructor(context: Context) : super(context) {
        addTextChangedListener(watcher)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(watcher)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addTextChangedListener(watcher)
    }

    /**
     * Kotlin runs property initializers before each secondary constructor body, so watcher is
     * already set when the constructors register it.
     */
    private val watcher: TextWatcher = SpaceEmojiWatcher()
    private var lastSelectionEnd = 0

    private fun findEmoji(target: CharSequence, startIndex: Int, endIndex: Int): String? {
        val sub = target.toString().substring(startIndex, endIndex)
        // A word of several emoji stays as typed, as the replacement holds only the first
        if (!EmojiLoader.checker.isEmoji(sub) || EmojiLoader.checker.countEmojis(sub) > 1) return null
        return EmojiLoader.checker.extractEmoji(sub)
    }

    /**
     * Gives -1 when no space comes before end.
     */
    private fun indexOfSpaceBefore(target: CharSequence, end: Int): Int {
        return target.subSequence(0, end).toString().lastIndexOf(' ')
    }

    private inner class SpaceEmojiWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            lastSelectionEnd = selectionEnd
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            return
        }

        override fun afterTextChanged(editable: Editable) {
            val newSelectionEnd = selectionEnd
            // Only a single-character insert at the cursor moves it by exactly one; pastes and
            // deletions are ignored.
            if (newSelectionEnd - lastSelectionEnd != 1) return
            if (!Character.isSpaceChar(editable.get(lastSelectionEnd))) return

            // Start is just after the last space before the cursor, or 0 when there is none,
            // because lastIndexOf gives -1.
            val start = indexOfSpaceBefore(editable, lastSelectionEnd) + 1
            // Example: in "ab cd" with the cursor at 5, typing a space gives start 3 and end 5, so
            // the word is "cd", without the space.
            val end = newSelectionEnd - 1

            val replacement = findEmoji(editable, start, end) ?: return

            removeTextChangedListener(this)
            editable.replace(start, end, replacement)
            setText(editable)
            // Places the cursor after the emoji and the kept space.
            setSelection(start + replacement.length + 1)
            addTextChangedListener(this)
        }
    }
}
