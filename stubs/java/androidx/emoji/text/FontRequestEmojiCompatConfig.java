// Stand-in for androidx.emoji (not served by Maven Central): the configuration that names the
// downloadable emoji font. The font can't be had; emoji are found without it.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    }
}
