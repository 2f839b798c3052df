/*
 * Swaps in a fixed typeface for a span while keeping the bold or italic style the text already
 * had, faking that style on the paint. Measuring and drawing share one routine, so the measured
 * width matches what is drawn.
 */
package com.evnevik.util.android.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Handle bold/italic styling for the provided font.
 */
public class StyledTypefaceSpan extends TypefaceSpan {

    public StyledTypefaceSpan(Typeface typeface) {
        super(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyBoldItalic(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyBoldItalic(paint);
    }

    private void applyBoldItalic(Paint paint) {
        // The style is read from the paint's current typeface before it is replaced; reading it
        // after setTypeface would see the new font's style instead.
        Typeface priorTypeface = paint.getTypeface();
        if (priorTypeface != null) {
            switch (priorTypeface.getStyle()) {
                case Typeface.BOLD:
                    paint.setFakeBoldText(true);
                    break;

                case Typeface.ITALIC:
                    paint.setTextSkewX(-0.25f);
                    break;

                case Typeface.BOLD_ITALIC:
                    paint.setFakeBoldText(true);
                    paint.setTextSkewX(-0.25f);
                    break;

                // NORMAL gets no faked style.
                default:
                    break;
            }
        }
        paint.setTypeface(typeface);
    }
}
