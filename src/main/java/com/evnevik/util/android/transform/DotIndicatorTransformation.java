/*
 * Stamps a colored dot onto a copy of the source bitmap as a Glide transformation. The constructor
 * resolves the color once and configures two static paints that every instance shares. transform
 * copies the source into a pooled bitmap of the same size and clears a transparent disc at the
 * point PathShapes.cornerPointRight returns. It then paints a smaller dot inside that disc, so a
 * transparent ring surrounds the dot. The resolved color is the only state that equals, hashCode
 * and the disk cache key read.
 */
package com.evnevik.util.android.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.tungsten.app.R;
import com.bumptech.glide.Glide;
import com.evnevik.util.PathShapes;

import java.security.MessageDigest;

public class DotIndicatorTransformation implements Transformation<Bitmap> {

	private final BitmapPool bitmapPool;
	/**
	 * Holds the resolved ARGB value, not the resource id, so two ids that resolve to the same
	 * color compare equal.
	 */
	private final int color;
	private static final Paint clearPaint = new Paint();
	private static final Paint circlePaint = new Paint();
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public DotIndicatorTransformation(Context context, @ColorRes int color) {
		bitmapPool = Glide.get(context).getBitmapPool();
		// A zero id is not resolved; a fixed color resource is used instead.
		if(color == 0) {
			this.color = ContextCompat.getColor(context, R.color.profile_status_offline);
		} else {
			this.color = ContextCompat.getColor(context, color);
		}

		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);

	}

	@Override public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int width = source.getWidth();
		int height = source.getHeight();

		Bitmap bitmap = bitmapPool.get(width, height, bitmapConfig);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(source, 0, 0, null);

		// Example: a 200x100 source gives radius 50 and offset 2.5, so the corner point is sought
		// 47.5 px from the center (100, 50); outWidth and outHeight play no part.
		float radius = Math.min(width, height) / 2f;
		float offset = 0.05f * radius;

		PointF point = PathShapes.cornerPointRight(width / 2f, height / 2f, radius - offset);

		// The copy keeps the instance color off the static paint that all instances share.
		Paint dotPaint = new Paint(circlePaint);
		dotPaint.setColor(color);
		// With radius 50 the cleared disc has radius 12.5 and the dot 8.75, leaving a 3.75 px
		// transparent ring; the CLEAR draw has to come first or it would erase the dot.
		float dotRadius = radius / 4f;
		canvas.drawCircle(point.x, point.y, dotRadius, clearPaint);
		canvas.drawCircle(point.x, point.y, dotRadius * 0.7f, dotPaint);

		return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
	}

	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(buildCacheKey().getBytes(CHARSET));
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DotIndicatorTransformation that = (DotIndicatorTransformation) o;
		return color == that.color;
	}

	@Override public int hashCode() {
		return color;
	}

	private String buildCacheKey() {
		return "DotIndicatorForHexagonTransformation_v2_" + color;
	}
}
