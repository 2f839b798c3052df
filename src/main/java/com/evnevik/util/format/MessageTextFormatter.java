package com.evnevik.util.format;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

import com.evnevik.util.emoji.EmojiConverter;

/**
 * Prepares a message text for display: shortcodes become emoji, and once EmojiCompat has loaded
 * its font the emoji are marked so that they draw the same on every device.
 */
public final class MessageTextFormatter {

    public CharSequence format(String text, Context context) {
        String converted = EmojiConverter.INSTANCE.convert(text);
        EmojiCompat emojiCompat;
        try {
            emojiCompat = EmojiCompat.get();
        } catch (IllegalStateException notInitialized) {
            return converted;
        }
        if (emojiCompat.getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED || converted.isEmpty()) {
            return converted;
        }
        return emojiCompat.process(converted, 0, converted.length(), Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
    }
}
