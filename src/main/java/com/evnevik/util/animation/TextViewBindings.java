/*
 * Sets TextView text through TextHighlighter, taking it from a string resource or a given value.
 * The highlight color, size and font are optional, and the font is looked up by its resource name.
 */
package com.evnevik.util.animation;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evnevik.util.android.TextHighlighter;

public final class TextViewBindings {

    public static void setTextFromResource(TextView view, Integer stringId,
                                           Integer highlightColor, Float highlightFontSize, String highlightFontName) {
        if (stringId != null) {
            setFormattedText(view, view.getContext().getResources().getString(stringId),
                    highlightColor, highlightFontSize, highlightFontName);
        }
    }

    public static void setFormattedText(TextView view, CharSequence text, Integer highlightColor,
                                        Float highlightFontSize, String highlightFontName) {
        if (text == null) {
            // With no text given, the view's current text is highlighted again. The toString below
            // drops any spans it had.
            text = view.getText();
        }

        Typeface highlightFont = loadFont(view.getContext(), highlightFontName);
        view.setText(TextHighlighter.highlight(text.toString(), highlightFontSize, highlightColor, highlightFont));
    }

    private static Typeface loadFont(Context context, String fontName) {
        if (fontName != null) {
            // The font is found by its name among the app's font resources; a file res/font/x.ttf
            // is named "x".
            int highlightFontId = context.getResources().getIdentifier(fontName, "font", context.getPackageName());
            return ResourcesCompat.getFont(context, highlightFontId);
        } else {
            return null;
        }
    }
}
