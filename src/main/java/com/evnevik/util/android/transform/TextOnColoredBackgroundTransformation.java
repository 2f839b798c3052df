/*
 * Paints a solid color and centered bold white text into a pooled bitmap the size of the source,
 * then draws the source over both. The text therefore shows only where the source is transparent.
 * The text and color are the whole per-instance state, and equals, hashCode and the disk cache key
 * are built from both. The text paint is static and configured once; each draw sizes a copy of it.
 */
package com.evnevik.util.android.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class TextOnColoredBackgroundTransformation implements Transformation<Bitmap> {

	private static final Paint fillPaint = new Paint();
	private static final Paint textPaint = new Paint();
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	private final BitmapPool bitmapPool;
	/**
	 * Must not be null, because equals and hashCode call methods on it.
	 */
	private final String text;
	private final int color;

	static {
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(2, 0, 1, Color.argb(25, 0, 0, 0));
	}

	public TextOnColoredBackgroundTransformation(Context context, String text, int color) {
		bitmapPool = Glide.get(context).getBitmapPool();
		this.text = text;
		this.color = color;
	}

	@Override public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int width = source.getWidth();
		int height = source.getHeight();

		// The output matches the source size; outWidth and outHeight are ignored.
		Bitmap bitmap = bitmapPool.get(width, height, bitmapConfig);
		Canvas canvas = new Canvas(bitmap);

		// draw a solid color background
		drawBackground(canvas, width, height);
		// draw text
		drawText(canvas, width, height);

		// draw the original image on top of background and text

		canvas.drawBitmap(source, 0, 0, null);

		return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
	}

	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(buildCacheKey().getBytes(CHARSET));
	}

	@Override public boolean equals(Object o) {

		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		TextOnColoredBackgroundTransformation that = (TextOnColoredBackgroundTransformation) o;
		if(color != that.color) return false;
		return text.equals(that.text);

	}

	@Override public int hashCode() {
		// Example: text "AB" (hash 2081) with color 0 gives 64511.
		return 31 * text.hashCode() + color;
	}

	private String buildCacheKey() {
		// Text "AB" with color -1 gives "TextOnColoredBackgroundTransformation#AB#-1".
		return "TextOnColoredBackgroundTransformation#" + text + "#" + color;
	}

	private void drawBackground(Canvas c, int width, int height) {

		// fillPaint is shared by all instances, so every draw sets the color on its own copy.
		Paint backgroundPaint = new Paint(fillPaint);
		backgroundPaint.setColor(color);
		c.drawRect(0, 0, width, height, backgroundPaint);
	}

	private void drawText(Canvas c, int width, int height) {
		Paint sizedPaint = new Paint(textPaint);
		// Nothing here shrinks long text to fit the width; only the height sets the size.
		sizedPaint.setTextSize(height *0.4f);
		int xPos = width/2;
		// Computed in double, so odd heights keep the half pixel: height 101 gives 50.5 before the
		// final truncation. Subtracting the mean of the negative ascent and the positive descent
		// centers the glyph box vertically.
		int yPos = (int) (((double) height / 2) - (((double) (sizedPaint.descent() + sizedPaint.ascent())) / 2));
		c.drawText(text, xPos, yPos, sizedPaint);
	}
}
