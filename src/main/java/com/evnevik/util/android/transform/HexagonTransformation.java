/*
 * Cuts the source to an outline from PathShapes.drawHexagon. It paints the path into a pooled
 * bitmap and then draws the source over it with SRC_IN, so only pixels inside the path keep any
 * alpha. The path and its paint belong to the instance and are rebuilt on each call, while the
 * compositing paint is static. Every instance is interchangeable, so equality, hashing and the
 * disk cache key carry no per-instance data.
 */
package com.evnevik.util.android.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.Glide;
import com.evnevik.util.PathShapes;

import java.security.MessageDigest;

/**
 * Masks the source to the shape from PathShapes.drawHexagon, centered, with radius half the
 * shorter side.
 */
public class HexagonTransformation implements Transformation<Bitmap> {
    private static final byte[] cacheKeyBytes = "HexagonTransformation_v4".getBytes(CHARSET);
    private static final Paint clipPaint = new Paint();
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private final Path path = new Path();

    private final BitmapPool bitmapPool;

    static {
        // SRC_IN keeps the source color but takes alpha from what is already on the canvas, so the
        // drawPaint color never shows.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public HexagonTransformation(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        buildHexagonPath(width, height);

        Bitmap bitmap = bitmapPool.get(width, height, bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        // The path must be drawn first; swapping these two calls would leave no mask for SRC_IN to
        // blend against.
        canvas.drawPath(path, drawPaint);
        canvas.drawBitmap(source, 0, 0, clipPaint);

        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
    }

    @Override public int hashCode() {
        // Uses the same string as the cache key, giving one constant hash that fits an equals
        // which accepts any instance.
        return "HexagonTransformation_v4".hashCode();
    }

    @Override public boolean equals(Object o) {
        return o instanceof HexagonTransformation;
    }

    private void buildHexagonPath(float width, float height) {
        // Example: a 300x200 source gives radius 100 centered at (150, 100).
        float radius = Math.min(width, height) / 2;
        PathShapes.drawHexagon(path, drawPaint, width / 2f, height / 2f, radius);
    }
}
