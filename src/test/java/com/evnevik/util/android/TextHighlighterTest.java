/*
 * Checks that TextHighlighter.highlight removes the caret markers from its input and puts one
 * foreground colour span over each word that stood between a pair of them.
 */
package com.evnevik.util.android;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHighlighterTest {

    @Test
    public void stripsTheMarkersAndColoursEachMarkedWord() {
        // The input has two caret pairs, so the result should read "Send Alice a message" and
        // carry two spans.
        SpannableString text = TextHighlighter.highlight("Send ^Alice^ a ^message^", null, Color.RED, null);

        assertEquals("Send Alice a message", text.toString());
        // The test expects the spans in the order of the words, with "Alice" first and "message"
        // second.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals("Alice", spanText(text, spans[0]));
        assertEquals("message", spanText(text, spans[1]));
    }

    /**
     * Turns a span back into the text it covers, using the span's start and end offsets in the
     * spannable.
     */
    private static String spanText(SpannableString text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
