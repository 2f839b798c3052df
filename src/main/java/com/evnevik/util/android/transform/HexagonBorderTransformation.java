/*
 * Draws the source, center-cropped and inset, inside a stroked outline built by
 * PathShapes.drawHexagon. Each transform call first runs drawBorder, which rebuilds the
 * per-instance path and restyles the per-instance stroke paint for this bitmap's size. It then
 * crops the source to leave room for the stroke, draws it centered and strokes the path on top.
 * The stroke color and border width are what equals, hashCode and the precomputed disk cache key
 * compare.
 */
package com.evnevik.util.android.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.Glide;
import com.evnevik.util.PathShapes;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class HexagonBorderTransformation implements Transformation<Bitmap> {
	private final Paint strokePaint = new Paint();
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private final Path path = new Path();

	private final BitmapPool bitmapPool;
	private final int strokeColor;
	private final float borderWidth;
	private final byte[] cacheKeyBytes;

	public HexagonBorderTransformation(Context context, int strokeColor, float borderWidthDp) {
		bitmapPool = Glide.get(context).getBitmapPool();
		this.strokeColor = strokeColor;

		// Zero or negative widths fall back to 5; the value later acts as a percentage of the
		// bitmap width.
		this.borderWidth =
				(borderWidthDp > 0) ? borderWidthDp : 5f;
		this.cacheKeyBytes = buildCacheKey();
	}

	@Override public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int width = source.getWidth();
		int height = source.getHeight();

		// Must run before drawPath, since it fills path and strokePaint for this bitmap's size.
		int border = drawBorder(width, height);

		Bitmap bitmap = bitmapPool.get(width, height, bitmapConfig);
		// Example: a 200x200 source with borderWidth 5 gives border 10, so the source is cropped
		// to 190x190 and drawn at (5, 5); an odd border such as 11 halves by integer division to
		// an offset of 5.
		Bitmap squared = TransformationUtils.centerCrop(bitmapPool, source, width - border, height - border);

		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(squared, border / 2, border / 2, null);

		canvas.drawPath(path, strokePaint);
		return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
	}

	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(cacheKeyBytes);
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HexagonBorderTransformation that = (HexagonBorderTransformation) o;
		return strokeColor == that.strokeColor && Float.compare(borderWidth, that.borderWidth) == 0;
	}

	@Override public int hashCode() {
		// floatToIntBits agrees with the Float.compare test in equals, so equal instances hash
		// alike.
		return 31 * strokeColor + Float.floatToIntBits(borderWidth);
	}

	private byte[] buildCacheKey() {
		byte[] classNameBytes = HexagonBorderTransformation.class.getSimpleName().getBytes(CHARSET);
		// Key layout: the simple class name bytes, then the color as 4 bytes and the width as 4
		// float bytes, matching the fields equals compares.
		return ByteBuffer.allocate(classNameBytes.length + 4 + 4)
				.put(classNameBytes)
				.putInt(this.strokeColor)
				.putFloat(this.borderWidth)
				.array();
	}

	private int drawBorder(float width, float height) {

		float maxCircleRadius = width / 2f;
		// Scales with width only: width 200 and borderWidth 5 give 10 px, and half of it comes off
		// the radius (100 - 5 = 95) because a stroke straddles its path.
		float borderWidthPx = width * 0.01f * borderWidth;

		float radius = maxCircleRadius - borderWidthPx / 2f;
		PathShapes.drawHexagon(path, strokePaint, width / 2f, height / 2f, radius);

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(borderWidthPx);
		strokePaint.setAntiAlias(true);

		// Truncated to whole pixels, so the crop inset can be up to one pixel less than the stroke
		// width.
		return (int) borderWidthPx;
	}
}
