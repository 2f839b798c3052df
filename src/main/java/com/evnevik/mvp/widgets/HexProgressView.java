/*
 * Progress indicator that fills a solid hexagon clockwise from the top with a second colour.
 * onMeasure builds an offscreen bitmap, the arc bounds and the hexagon path from the measured
 * size; onDraw paints the hexagon into the bitmap, lays the arc over it with SRC_ATOP so colour
 * lands only on hexagon pixels, and copies the bitmap to the screen. The progress value is kept
 * across instance state save and restore.
 */
package com.evnevik.mvp.widgets;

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
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.util.PathShapes;

public class HexProgressView extends View {

    private final RectF bounds = new RectF();
    private final Paint arcPaint = new Paint();
    private final Path  hexPath  = new Path();
    private final Paint hexPaint = new Paint();

    /**
     * The buffer is replaced on every measure and onDraw uses it without a check, so drawing needs
     * a prior measure.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * A percentage that onDraw reads on a 0 to 100 scale; setProgress stores any value as given
     * and only schedules a redraw.
     */
    private int   progress;

    public HexProgressView(Context context) {
        super(context);
        readAttributes(null);
    }

    public HexProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HexProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state of another type, such as one saved while saving was disabled, is passed to the
        // superclass as is.
        if (!(state instanceof HexProgressSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        HexProgressSavedState hexProgressSavedState = (HexProgressSavedState) state;
        super.onRestoreInstanceState(hexProgressSavedState.getSuperState());
        progress = hexProgressSavedState.progress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (isSaveEnabled()) {
            HexProgressSavedState savedState = new HexProgressSavedState(
                superState);
            savedState.progress = progress;
            return savedState;
        }
        return superState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // reallocated on every measure; kept at least 1x1 since createBitmap rejects zero sizes.
        createBuffer(Math.max(1, getMeasuredWidth()), Math.max(1, getMeasuredHeight()));

        final float side = Math.min(getMeasuredWidth(), getMeasuredHeight());

        // The bounds reach half a pixel past the square on each side; e.g. side 100 gives -0.5 to
        // 100.5 before centring.
        bounds.set(-.5f, -.5f, side + .5f, side + .5f);
        bounds.offset((getMeasuredWidth() - side) / 2, (getMeasuredHeight() - side) / 2);

        // built at center (side/2, side/2), radius side/2, then shifted to the view's center like
        // the arc bounds.
        drawHexagon(side, side);
        hexPath.offset((getMeasuredWidth() - side) / 2, (getMeasuredHeight() - side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hexagon is repainted first on each frame, since SRC_ATOP below colours only pixels
        // the buffer already holds.
        this.canvas.drawPath(hexPath, hexPaint);

        // Starts at -90 degrees, the top, and sweeps clockwise by progress * 360 / 100: progress
        // 50 colours 180 degrees, the right half of the hexagon.
        this.canvas.drawArc(bounds, -90, progress * 360f / 100, true, arcPaint);

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    private void readAttributes(AttributeSet attrs) {
        // Indices follow the HexProgressView styleable: 0 is the starting progress, 1 the hexagon
        // colour and 2 the fill colour, with fallbacks of 0, red and green.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HexProgressView);

        int hexBitmapColor;
        int hexColor;

        try {
            progress = a.getInteger(0, 0);
            hexBitmapColor = a.getColor(1, Color.RED);
            hexColor = a.getColor(2, Color.GREEN);
        } finally {
            a.recycle();
        }

        arcPaint.setColor(hexColor);
        arcPaint.setAntiAlias(true);
        // SRC_ATOP draws the source only where the destination has pixels, which keeps the fill
        // inside the hexagon.
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        hexPaint.setColor(hexBitmapColor);
        hexPaint.setAntiAlias(true);
    }

    private void createBuffer(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    private void drawHexagon(float width, float height) {
        final float radius = width / 2;
        PathShapes.drawHexagon(hexPath, hexPaint, radius, height / 2, radius);
    }

    /**
     * Saved state that holds only progress after the superclass state; writeToParcel and the
     * Parcel constructor must keep the same order.
     */
    private static class HexProgressSavedState extends BaseSavedState {
        private int progress;

        HexProgressSavedState(Parcelable superState) {
            super(superState);
        }

        private HexProgressSavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
        }

        public static final Creator<HexProgressSavedState> CREATOR = new Creator<HexProgressSavedState>() {

            public HexProgressSavedState createFromParcel(Parcel in) {
                return new HexProgressSavedState(in);
            }

            public HexProgressSavedState[] newArray(int size) {
                return new HexProgressSavedState[size];
            }
        };
    }
}
