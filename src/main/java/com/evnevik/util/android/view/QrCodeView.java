/*
 * Image view that renders its content string as a square QR code bitmap sized to the smaller of
 * its width and height. Content, foreground color and size each trigger a re-render only when they
 * actually change, and render does nothing until all three are usable. Set modules take the
 * foreground color and every other pixel stays transparent, so the background shows through.
 */
package com.evnevik.util.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.zxing.EncodeHintType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;

public final class QrCodeView extends AppCompatImageView {
    private String content = "";
    /**
     * -1 is opaque white (Color.WHITE), which render treats as not yet set.
     */
    private int foregroundColor = -1;
    private int size;

    public QrCodeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public QrCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Mask bit 2 nulls attrs and bit 4 zeroes defStyleAttr; the one-argument constructor passes 6
     * to default both.
     */
    public QrCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public QrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setForegroundColor(int color) {
        if (foregroundColor == color)
            return;
        foregroundColor = color;
        render();
    }

    public final void setContent(String content) {
        if (Intrinsics.areEqual(this.content, content))
            return;
        this.content = content;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 300x400 view gives size 300, so the code is drawn as a 300x300 bitmap.
        int minDimen = Math.min(w, h);
        if (minDimen == size)
            return;
        size = minDimen;
        render();
    }

    /**
     * Renders the content as a square QR code bitmap in the foreground color.
     */
    private void render() {
        try {
            // Empty content, a white foreground or zero size skip rendering and leave any previous
            // bitmap in place.
            if (content.length() == 0 || foregroundColor == Color.WHITE || size == 0) {
                return;
            }

            Map hintsMap = new HashMap();
            // Highest error correction level and no quiet zone, so the modules fill the bitmap
            // edge to edge.
            hintsMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hintsMap.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hintsMap);
            Intrinsics.checkExpressionValueIsNotNull(matrix, "writer.encode(content, B\u2026_CODE, size, size, hints)");
            int size = this.size;
            int[] argb = new int[size * size];
            int qrCodeDimension = this.size;

            for (int y = 0; y < qrCodeDimension; ++y) {
                int rowLength = this.size;
                for (int x = 0; x < rowLength; ++x) {
                    // Row-major fill: pixel (x, y) lands at index y * size + x, which matches how
                    // createBitmap reads the array with a stride equal to the width.
                    argb[(y * this.size) + x] = matrix.get(x, y) ? this.foregroundColor : Color.TRANSPARENT;
                }
            }

            setImageBitmap(Bitmap.createBitmap(argb, this.size,
                    this.size, Bitmap.Config.ARGB_8888));
        } catch (Throwable thrown) {
            // encoding may fail with a checked exception; pass it on unchanged
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The generic cast lets a checked Throwable be thrown without declaring it; the
     * RuntimeException return type only exists so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
