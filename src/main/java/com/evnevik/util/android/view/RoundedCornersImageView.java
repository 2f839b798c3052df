package com.evnevik.util.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tungsten.app.R;

/**
 * Display an image with rounded corners.
 */
public final class RoundedCornersImageView extends AppCompatImageView {

    /**
     * Paint used to blend in our rounded mask.
     */
    private final Paint layerPaint = new Paint();

    /**
     * Paint used to mask the view outside the rounded corners of our image.
     */
    private final Paint multiplyPaint = new Paint();

    /**
     * Paint used to draw the rounded corners of our image into our mask.
     */
    private final Paint maskPaint = new Paint();

    /**
     * Rectangle used to determine clip bounds in {@link #onDraw(Canvas)}.
     */
    private final Rect clipRect = new Rect();

    /**
     * Convenience object to convert between {@link #clipRect} and floats.
     */
    private final RectF clipRectF = new RectF();

    public RoundedCornersImageView(Context context) {
        this(context, null, 0);
    }

    public RoundedCornersImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornersImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskPaint.setAntiAlias(true);
        // Must be opaque white, or multiplying would tint or fade the image inside the corners.
        maskPaint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));

        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        // Use a layer to draw our mask.
        setLayerType(View.LAYER_TYPE_HARDWARE, layerPaint);
    }

    /**
     * Draws the image, then composites a white rounded-rect mask over it with MULTIPLY. White
     * times any colour leaves that colour unchanged, so the image shows inside the corners. The
     * transparent area outside them gives zero alpha, which cuts the corners away.
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        canvas.getClipBounds(clipRect);
        clipRectF.set(clipRect);

        // Read on every draw, in pixels.
        float cornerRadius = getContext().getResources().getDimension(R.dimen.chat_bkg_corners);

        // Draw the regular image to our canvas.
        super.onDraw(canvas);

        // Draw our mask over it.
        canvas.saveLayer(clipRectF, multiplyPaint, Canvas.ALL_SAVE_FLAG);
        // Clears the whole layer to transparent, so everything outside the rounded rect multiplies
        // to nothing.
        canvas.drawARGB(0, 0, 0, 0);
        // Uses the clip bounds rather than the view size, so the rounding follows the area being
        // drawn.
        canvas.drawRoundRect(clipRectF, cornerRadius, cornerRadius, maskPaint);
        canvas.restore();
    }
}
