/*
 * Draws a hexagonal ring filled with a sweep gradient, with a wedge cut away to show progress and
 * an inner hexagon in a solid colour. onMeasure builds an offscreen bitmap, the square arc bounds,
 * both hexagon paths and the gradient shader from the measured size; onDraw composes them in the
 * bitmap, using DST_OUT paints to erase, then copies it to the screen. Only progress is saved and
 * restored with instance state; colours and ratios come back from the attributes.
 */
package com.evnevik.mvp.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.util.PathShapes;

public class GradientHexProgressView extends View {

    private final RectF bounds = new RectF();
    private final Paint arcPaint = new Paint();
    private final Path  hexPath  = new Path();
    private final Paint hexPaint = new Paint();
    private final Paint clipPaint = new Paint();

    private final Path  outerHexPath   = new Path();
    private final Paint gradientPaint  = new Paint();

    /**
     * Offscreen buffer and its canvas, replaced on each measure and null while either measured
     * side is zero, which onDraw treats as nothing to draw.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    private int   progress;
    private int startColor;
    private int endColor;

    /**
     * outerRatio is the share of the side given to the inner hexagon's width; innerRatio, derived
     * as 1 - outerRatio, is the margin split across both sides.
     */
    private float outerRatio;
    private float innerRatio;

    public GradientHexProgressView(Context context) {
        super(context);
        readAttributes(null);
    }

    public GradientHexProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public GradientHexProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state of another type, such as one saved while saving was disabled, goes to the
        // superclass unchanged.
        if (!(state instanceof GradientHexProgressSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        GradientHexProgressSavedState gradientHexProgressSavedState = (GradientHexProgressSavedState) state;
        super.onRestoreInstanceState(gradientHexProgressSavedState.getSuperState());
        progress = gradientHexProgressSavedState.progress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (isSaveEnabled()) {
            GradientHexProgressSavedState savedState = new GradientHexProgressSavedState(
                    superState);
            savedState.progress = progress;
            return savedState;
        }
        return superState;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // the buffer is reallocated on every measure; none is kept for a zero measured width or
        // height.
        createBuffer(getMeasuredWidth(), getMeasuredHeight());

        // Every shape fits the largest square centred in the view; the arc bounds sit half a pixel
        // inside that square.
        final float side = Math.min(getMeasuredWidth(), getMeasuredHeight());

        bounds.set(.5f, .5f, side - .5f, side - .5f);
        bounds.offset((getMeasuredWidth() - side) / 2, (getMeasuredHeight() - side) / 2);

        // The inner hexagon is inset by half of innerRatio on each side: with side 100 and the
        // default outerRatio 0.85, x = y = 7.5 and width 85, giving radius 42.5 and centre 50, the
        // same centre as the outer hexagon.
        drawHexagon(side * innerRatio / 2, side * innerRatio / 2,
                side * outerRatio, side * outerRatio, hexPath, hexPaint);

        drawHexagon(0, 0, side, side, outerHexPath, gradientPaint);

        // both hexagons are shifted to the view's center like the arc bounds.
        hexPath.offset((getMeasuredWidth() - side) / 2, (getMeasuredHeight() - side) / 2);
        outerHexPath.offset((getMeasuredWidth() - side) / 2, (getMeasuredHeight() - side) / 2);

        // Rebuilt here because the sweep centre depends on the measured size.
        gradientPaint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(),
                endColor, startColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Starts each frame from a transparent buffer, so only this frame's shapes remain.
        bitmap.eraseColor(Color.TRANSPARENT);

        // draw outer hexagon
        this.canvas.drawPath(outerHexPath, gradientPaint);

        // clip out the arc
        this.canvas.drawArc(bounds, 0, -360f * (100 - progress) / 100, true, arcPaint);

        // clip out the inner hexagon
        this.canvas.drawPath(hexPath, clipPaint);

        // redraw inner hexagon over arc
        this.canvas.drawPath(hexPath, hexPaint);

        // Copied at the origin because the buffer has the view's full measured size.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientHexProgressView);

        int internalColor;

        try {
            // Indices follow the GradientHexProgressView styleable; with null attrs every value
            // takes its fallback.
            progress = a.getInteger(0, 0);
            internalColor = a.getColor(2, Color.WHITE);
            endColor = a.getColor(3, Color.WHITE);
            startColor = a.getColor(1, Color.BLACK);
            outerRatio = a.getFloat(4, 0.85f);
        } finally {
            a.recycle();
        }

        arcPaint.setColor(Color.BLACK);
        arcPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where this paint does not cover it, so drawing with
        // it erases buffer pixels.
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        hexPaint.setColor(internalColor);
        hexPaint.setAntiAlias(true);

        gradientPaint.setColor(Color.RED);
        gradientPaint.setAntiAlias(true);

        clipPaint.setColor(Color.BLACK);
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        innerRatio = 1 - outerRatio;
    }

    private void createBuffer(int width, int height) {
        if (width <= 0 || height <= 0) {
            bitmap = null;
            canvas = null;
            return;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    private static void drawHexagon(float x, float y, float width, float height, Path path, Paint paint) {
        final float radius = width / 2;
        PathShapes.drawHexagon(path, paint, radius + x, height / 2 + y, radius);
    }

    /**
     * Parcelable state that carries only progress after the superclass state; the write order in
     * writeToParcel must match the read order in the Parcel constructor.
     */
    private static class GradientHexProgressSavedState extends BaseSavedState {
        private int progress;

        GradientHexProgressSavedState(Parcelable superState) {
            super(superState);
        }

        private GradientHexProgressSavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
        }

        public static final Creator<GradientHexProgressSavedState> CREATOR = new Creator<GradientHexProgressSavedState>() {

            public GradientHexProgressSavedState createFromParcel(Parcel in) {
                return new GradientHexProgressSavedState(in);
            }

            public GradientHexProgressSavedState[] newArray(int size) {
                return new GradientHexProgressSavedState[size];
            }
        };
    }
}
