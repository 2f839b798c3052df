/*
 * Overlays a fixed icon resource on a copy of the source, centered on the point
 * PathShapes.cornerPointLeft returns. The icon is decoded once in the constructor and rescaled to
 * a size derived from the requested output height. The last scaled copy stays in iconBitmap and is
 * reused while that size stays the same. All instances count as equal and share one cache key.
 */
package com.evnevik.util.android.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.tungsten.app.R;
import com.bumptech.glide.Glide;
import com.evnevik.util.PathShapes;

import java.security.MessageDigest;

public class MuteIconTransformation implements Transformation<Bitmap> {
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private static final byte[] cacheKeyBytes = "MuteIconForHexagonTransformation".getBytes(CHARSET);

	private final BitmapPool bitmapPool;
	/**
	 * Holds the last scaled copy; it starts as the decoded original and is replaced whenever the
	 * target width changes.
	 */
	private Bitmap iconBitmap;
	private final Bitmap originalIcon;

	public MuteIconTransformation(Context context) {
		bitmapPool = Glide.get(context).getBitmapPool();
		originalIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_soonize_12);
		iconBitmap = originalIcon;
	}

	@Override public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int width = source.getWidth();
		int height = source.getHeight();

		// Based on outHeight, not the source height: outHeight 100 gives 26. Heights below 4 give
		// 0, which createScaledBitmap rejects with an exception.
		int iconWidth = (int) (0.26086956f * outHeight);
		if(iconWidth != iconBitmap.getWidth()) {
			// Scaled to a square, with filtering off, so scaling uses nearest-neighbour sampling.
			iconBitmap = Bitmap.createScaledBitmap(originalIcon, iconWidth, iconWidth, false);
		}

		Bitmap bitmap = bitmapPool.get(width, height, bitmapConfig);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(source, 0, 0, null);

		// Example: a 200x200 source gives radius 100, so the corner point is sought 95 px from the
		// center.
		float radius = Math.min(width, height) / 2f;
		float offset = 0.05f * radius;

		PointF point = PathShapes.cornerPointLeft(width / 2f, height / 2f, radius - offset);
		// Subtracting half the icon size centers the icon on the corner point rather than putting
		// its top-left corner there.
		float left = point.x - iconBitmap.getWidth() / 2f;
		float top = point.y - iconBitmap.getHeight() / 2f;

		canvas.drawBitmap(iconBitmap, left, top, null);

		return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
	}

	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(cacheKeyBytes);
	}

	@Override public int hashCode() {
		return "MuteIconForHexagonTransformation".hashCode();
	}

	@Override public boolean equals(Object o) {
		return o instanceof MuteIconTransformation;
	}

}
