/*
 * Everything runs off one looping animation: attaching starts a ValueAnimator that takes progress
 * from 0 to 1 every 2.4 seconds and redraws on each frame, and onDraw turns progress into the
 * rings. Detaching cancels the animator.
 */
package com.evnevik.util.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Marks the spot where a security key is held to the phone: rings grow from the centre and fade
 * out, over and over, while the view is attached.
 */
public class RippleBackground extends View {

    private static final int RING_COUNT = 3;
    private static final long RIPPLE_DURATION_MS = 2400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(accentColor(context));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is made on each attach and dropped on detach, so reattaching does not
        // leave a second loop running.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The check covers a detach that comes without an earlier attach, when animator is still
        // null.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the shorter side, so the largest ring reaches the nearer edges without clipping.
        float maxRadius = Math.min(centerX, centerY);
        int baseAlpha = Color.alpha(paint.getColor());
        // The rings are evenly spaced in time, so one starts as another is a third of the way out.
        for (int ring = 0; ring < RING_COUNT; ring++) {
            // For example, with progress 0.8 the fractions are 0.8, 0.133 and 0.467; with a base
            // alpha of 255, ring 0 is drawn at alpha 51 and radius 0.8 times maxRadius.
            float fraction = (progress + ring / (float) RING_COUNT) % 1f;
            paint.setAlpha(Math.round(baseAlpha * (1f - fraction)));
            canvas.drawCircle(centerX, centerY, maxRadius * fraction, paint);
        }
        // setAlpha changes the shared paint, and the next frame reads baseAlpha from it, so
        // without this reset the fades would compound.
        paint.setAlpha(baseAlpha);
    }

    private static int accentColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        try {
            // Gray is the fallback when the theme has no colorAccent; the finally recycles the
            // array even if getColor throws.
            return attributes.getColor(0, Color.GRAY);
        } finally {
            attributes.recycle();
        }
    }
}
