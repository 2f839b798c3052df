package com.evnevik.util.android.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the covered text in the chip color, and reports the plain text width, so the chip takes
 * the same space as ordinary text.
 */
public class ChipSpan extends ReplacementSpan {
    private final String text;
    private final Object tag;
    private int color = 0;

    public ChipSpan(String text, int color, Object tag) {
        this.text = text;
        this.tag = tag;
        this.color = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Draws from the buffer range passed in, not from the stored text, after setting the color
        // on the paint it is given.
        paint.setColor(color);
        canvas.drawText(text, start, end, x, y, paint);
    }

    public Object getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }
}
