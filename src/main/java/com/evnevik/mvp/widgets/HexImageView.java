/*
 * Image view that first paints a solid hexagon into an offscreen bitmap, copies it to the screen
 * and then lets AppCompatImageView draw the image above it. The hexagon's colour comes from the
 * HexImageView attribute at index 0 and falls back to red, and the buffer and path are rebuilt in
 * onMeasure from the measured size.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tungsten.app.R;
import com.evnevik.util.PathShapes;

public class HexImageView extends AppCompatImageView {

    private final RectF bounds  = new RectF();
    private final Path  hexPath = new Path();
    private final Paint hexPaint = new Paint();

    private Bitmap bitmap;
    private Canvas canvas;

    public HexImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public HexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // reallocated on every measure; a zero measured width or height leaves no buffer.
        createBuffer(getMeasuredWidth(), getMeasuredHeight());

        final float side = Math.min(getMeasuredWidth(), getMeasuredHeight());

        bounds.set(-.5f, -.5f, side + .5f, side + .5f);
        bounds.offset((getMeasuredWidth() - side) / 2, (getMeasuredHeight() - side) / 2);

        // The hexagon is built with centre (side / 2, side / 2) and radius side / 2 and is not
        // shifted, so in a non-square view it sits in the top-left square: a 200 x 100 view gives
        // centre (50, 50) and radius 50.
        drawHexagon(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No buffer exists before a non-zero measure, and in that case only the image is drawn.
        if (bitmap != null) {
            this.canvas.drawPath(hexPath, hexPaint);

            canvas.drawBitmap(bitmap, 0, 0, null);
        }

        // Called after the buffer copy so the image lands on top of the hexagon.
        super.onDraw(canvas);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HexImageView);

        int hexBitmapColor;

        try {
            hexBitmapColor = a.getColor(0, Color.RED);
        } finally {
            a.recycle();
        }

        hexPaint.setColor(hexBitmapColor);
        hexPaint.setAntiAlias(true);
    }

    /**
     * Returns with no buffer for zero sizes because Bitmap.createBitmap rejects them.
     */
    private void createBuffer(int width, int height) {
        if (width <= 0 || height <= 0) {
            bitmap = null;
            canvas = null;
            return;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    private void drawHexagon(float width, float height) {
        final float radius = width / 2;
        PathShapes.drawHexagon(hexPath, hexPaint, radius, height / 2, radius);
    }
}
