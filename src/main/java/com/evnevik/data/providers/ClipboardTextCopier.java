/*
 * Copies text to the system clipboard as a plain-text clip. onResult lets the class act as a
 * StringListCallback by first joining the strings into one multi-line text.
 */
package com.evnevik.data.providers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evnevik.domain.common.StringListCallback;
import com.evnevik.util.StringsKt;

import java.util.List;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

public class ClipboardTextCopier implements StringListCallback
{
    private final ClipboardManager clipboardManager;

    public ClipboardTextCopier(Context context)
    {
        this.clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void copyText(String text)
    {
        // The clip label is fixed and only the text varies; setPrimaryClip replaces whatever clip
        // is currently on the clipboard.
        final ClipData clipData = ClipData.newPlainText("Kestrel message", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public void onResult(List<String> result)
    {
        copyText(joinLines(result));
    }

    /**
     * Joins with the shared line separator and adds none at the end: ["a","b"] becomes "a",
     * separator, "b", and an empty list becomes "".
     */
    private String joinLines(List<String> lines)
    {
        return Stream.of(lines).collect(Collectors.joining(StringsKt.lineSeparator));
    }
}
