// Stand-in for androidx.emoji (not served by Maven Central). The emoji font can't be had: text
// goes through unchanged, except that process() marks each emoji sequence it finds (by Unicode
// emoji ranges, joined by ZWJ, variation selectors, skin tones, keycaps and flag pairs) with an
// EmojiSpan, as callers count and test emoji by those spans.
package androidx.emoji.text;

import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static final int REPLACE_STRATEGY_DEFAULT = 0;
    public static final int REPLACE_STRATEGY_ALL = 1;

    private static volatile EmojiCompat instance;

    private final int loadState = LOAD_STATE_SUCCEEDED;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        EmojiCompat emojiCompat = new EmojiCompat();
        instance = emojiCompat;
        for (InitCallback callback : config.initCallbacks) {
            callback.onInitialized();
        }
        return emojiCompat;
    }

    public static EmojiCompat get() {
        EmojiCompat emojiCompat = instance;
        if (emojiCompat == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return emojiCompat;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * @return the text as given when it holds no emoji in [start, end), else a Spannable copy with
     * an EmojiSpan on each of the first maxEmojiCount emoji
     */
    public CharSequence process(CharSequence text, int start, int end, int maxEmojiCount, int replaceStrategy) {
        if (text == null) {
            return null;
        }
        List<int[]> found = new ArrayList<>();
        int i = start;
        while (i < end && found.size() < maxEmojiCount) {
            int emojiEnd = emojiSequenceEnd(text, i, end);
            if (emojiEnd > i) {
                found.add(new int[]{i, emojiEnd});
                i = emojiEnd;
            } else {
                i += Character.charCount(Character.codePointAt(text, i));
            }
        }
        if (found.isEmpty()) {
            return text;
        }
        SpannableString result = new SpannableString(text);
        for (int[] range : found) {
            result.setSpan(new EmojiSpan(), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * @return the end of the emoji sequence starting at index, or index when none starts there
     */
    private static int emojiSequenceEnd(CharSequence text, int index, int end) {
        int first = Character.codePointAt(text, index);
        int next = index + Character.charCount(first);
        if (isRegionalIndicator(first)) {
            if (next < end && isRegionalIndicator(Character.codePointAt(text, next))) {
                return next + 2;
            }
            return index;
        }
        boolean keycapBase = (first >= '0' && first <= '9') || first == '#' || first == '*';
        if (keycapBase || first == 0x00A9 || first == 0x00AE) {
            // these are text unless written as emoji: with U+FE0F or as a keycap
            int i = next;
            if (i < end && text.charAt(i) == '\uFE0F') {
                i++;
            }
            if (keycapBase && i < end && text.charAt(i) == '\u20E3') {
                return i + 1;
            }
            return !keycapBase && i > next ? i : index;
        }
        if (!isEmojiBase(first)) {
            return index;
        }
        int i = next;
        while (i < end) {
            int c = Character.codePointAt(text, i);
            int size = Character.charCount(c);
            if (c == 0xFE0F || c == 0x20E3 || (c >= 0x1F3FB && c <= 0x1F3FF) || (c >= 0xE0020 && c <= 0xE007F)) {
                i += size;
            } else if (c == 0x200D && i + size < end && isEmojiBase(Character.codePointAt(text, i + size))) {
                int joined = Character.codePointAt(text, i + size);
                i += size + Character.charCount(joined);
            } else {
                break;
            }
        }
        return i;
    }

    private static boolean isRegionalIndicator(int c) {
        return c >= 0x1F1E6 && c <= 0x1F1FF;
    }

    private static boolean isEmojiBase(int c) {
        return (c >= 0x1F000 && c <= 0x1FAFF && !isRegionalIndicator(c))
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0x2B05 && c <= 0x2B07) || c == 0x2B1B || c == 0x2B1C || c == 0x2B50 || c == 0x2B55
                || c == 0x203C || c == 0x2049 || c == 0x2122 || c == 0x2139
                || c == 0x3030 || c == 0x303D || c == 0x3297 || c == 0x3299;
    }

    public abstract static class Config {
        private final List<InitCallback> initCallbacks = new ArrayList<>();

        public Config registerInitCallback(InitCallback initCallback) {
            initCallbacks.add(initCallback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
