// Stand-in for androidx.emoji (not served by Maven Central): marks one emoji in text processed by
// EmojiCompat. The emoji font can't be had, so the span leaves the drawing to the system font.
package androidx.emoji.text;

public class EmojiSpan {
}
