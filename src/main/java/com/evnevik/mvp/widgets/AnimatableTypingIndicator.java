/*
 * Draws a row of DotsView children that animate in a staggered loop while the widget is visible.
 * Layout attributes are read first, then the dots are built from them, and the animators of every
 * dot are gathered into one AnimatorSet whose end listener restarts it for as long as isRunning
 * stays true. Visibility changes start or stop the loop, and detaching from the window stops it.
 */
package com.evnevik.mvp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tungsten.app.R;

import java.util.ArrayList;

public final class AnimatableTypingIndicator extends LinearLayout {

    private final int                lightDotColor = Color.parseColor("#8b9fa8");
    private final int                darkDotColor  = Color.parseColor("#3d4f5a");
    /**
     * Filled once by createDots in child order; a dot's index sets its start delay.
     */
    private final ArrayList<DotsView> dots = new ArrayList<>();
    private final AnimatorSet        animatorSet   = new AnimatorSet();
    private       int                dotSize       = 30;
    private       int                dotCount      = 3;
    private       int                startColor    = lightDotColor;
    private       int                endColor      = darkDotColor;
    private       float              scaleFrom     = 0.9f, scaleTo = 1.0f;
    private       int                dotSpacing    = 10;
    private       int                bounceHeight;
    private       int                bounceOffset  = -6;
    /**
     * Set before the set starts and cleared before it is cancelled, so the end listener can tell a
     * finished pass from a stop.
     */
    private boolean isRunning;

    public AnimatableTypingIndicator(Context context) {
        this(context, null);
    }

    public AnimatableTypingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatableTypingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before createDots, which takes the dots' count, size, spacing
        // and colours from these fields.
        readAttributes(context, attrs);
        createDots();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isRunning) {
                    startAnimations();
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    private void startAnimations() {
        isRunning = true;
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0, size = dots.size(); i < size; i++) {
            DotsView dot = dots.get(i);
            Animator[] animations = dot.getAnimators();
            for (Animator animation : animations) {
                // Staggers the dots by 500 ms from a 400 ms base: with three dots they begin at
                // 400, 900 and 1400 ms, and every animator of one dot shares that delay.
                animation.setStartDelay(i * 500 + 400);
                animators.add(animation);
            }
        }
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private void stopAnimations() {
        isRunning = false;
        // isRunning is cleared first because cancel also fires the end listener, which would
        // otherwise start the set again.
        animatorSet.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    private void createDots() {
        for (int i = 0; i < dotCount; i++) {
            final DotsView dot = new DotsView(getContext());
            dot.configure(500, startColor, endColor, scaleFrom, scaleTo, bounceHeight, bounceOffset);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            // Half the spacing goes on each side, so neighbouring dots end up dotSpacing apart;
            // with the default 10 that is 5 px per side.
            params.setMargins(dotSpacing / 2, 0, dotSpacing / 2, 0);
            addView(dot, params);
            dots.add(dot);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Each fallback below equals the field's initial value, so a missing attribute behaves as
        // if attrs were null.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
            R.styleable.AnimatableTypingIndicator, 0, 0);

        try {
            dotSize = a.getDimensionPixelSize(5, 30);
            dotCount = a.getInt(2, 3);
            startColor =
                a.getColor(0, lightDotColor);
            endColor =
                a.getColor(1, darkDotColor);
            dotSpacing = a.getDimensionPixelSize(6, 10);
            scaleFrom = a.getFloat(3, 0.9f);
            scaleTo = a.getFloat(4, 1.0f);
            bounceHeight = a.getDimensionPixelSize(7, 0);
            bounceOffset = a.getDimensionPixelSize(8, -6);
        } finally {
            a.recycle();
        }
    }

}
