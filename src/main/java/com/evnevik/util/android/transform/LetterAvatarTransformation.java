/*
 * Builds a letter avatar from three layers: a background color picked from the letter, the source
 * drawn over it, and the letter centered on top in bold white. The letter is the only per-instance
 * input to drawing, so it alone decides equality, hashing and the disk cache key. The text paint
 * is static and set up once. Each draw copies the static paints before setting size or color.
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
import com.evnevik.util.Palette;

import java.security.MessageDigest;

public class LetterAvatarTransformation implements Transformation<Bitmap> {

	/**
	 * Shared by all instances, so every draw fills with its own copy that carries the color.
	 */
	private static final Paint fillPaint = new Paint();
	/**
	 * Set up once in the static block: white, centered, bold and anti-aliased, with a faint shadow
	 * 1 px below the glyphs.
	 */
	private static final Paint textPaint = new Paint();
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	private final BitmapPool bitmapPool;
	private final char letter;
	private final byte[] cacheKeyBytes;

	static {
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(2, 0, 1, Color.argb(25, 0, 0, 0));
	}

	public LetterAvatarTransformation(Context context, char letter) {
		bitmapPool = Glide.get(context).getBitmapPool();

		this.letter = letter;
		// For letter 'A' the key is "LetterAvatarTransformationAv2".
		String cacheKey = LetterAvatarTransformation.class.getSimpleName() + this.letter + "v2";
		this.cacheKeyBytes = cacheKey.getBytes(CHARSET);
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

		// build new bitmap with the original image
		// as the base and draw on top of it

		canvas.drawBitmap(source, 0, 0, null);

		// draw letter
		drawLetter(canvas, width, height);

		return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
	}

	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(cacheKeyBytes);
	}

	@Override public boolean equals(Object o) {

		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;


		LetterAvatarTransformation that = (LetterAvatarTransformation) o;
		return letter == that.letter;

	}

	@Override public int hashCode() {
		// The char code, e.g. 65 for 'A', which agrees with equals comparing only the letter.
		return (int) letter;
	}

	private void drawBackground(Canvas c, int width, int height) {
		// The letter is the only input passed to Palette.colorFor.
		int color = Palette.colorFor(letter);
		Paint backgroundPaint = new Paint(fillPaint);
		backgroundPaint.setColor(color);
		c.drawRect(0, 0, width, height, backgroundPaint);
	}

	private void drawLetter(Canvas c, int width, int height) {
		Paint letterPaint = new Paint(textPaint);
		// Text size is 40% of the height, whatever the width.
		letterPaint.setTextSize(height * 0.4f);
		int xPos = (width / 2);
		// Ascent is negative and descent positive, so subtracting their mean moves the baseline
		// down until the glyph box is centered. With height 100 and, say, ascent -37 and descent
		// 10, yPos = 50 + 13.5, truncated to 63; height / 2 is integer division, so odd heights
		// lose half a pixel.
		int yPos = (int) ((height / 2) - ((letterPaint.descent() + letterPaint.ascent()) / 2));
		c.drawText(String.valueOf(letter), xPos, yPos, letterPaint);
	}
}
