/*
 * Glide transformation that copies an image into a pooled bitmap of the same size and strokes a
 * half-hexagon path over it. The path and paint are instance fields that drawHexagonBorder sets up
 * again on every transform call before they are drawn, so one instance reuses them across calls.
 * Color and the normalized border ratio form its identity in equals, hashCode and the disk cache
 * key.
 */
package com.evnevik.util.android.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.Glide
import com.evnevik.util.PathShapes
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Draws a partial hexagon border, stroked in [color], over an image.
 */
class PartialHexagonBorderTransformation(
  context: Context,
  private val color: Int,
  borderRatio: Float) : Transformation<Bitmap> {

  private val ID_BYTE_BUFFER: ByteArray

  private val defaultColorConfig = Bitmap.Config.ARGB_8888

  private val paint = Paint()
  private val path = Path()
  private val bitmapPool: BitmapPool

  /**
   * Zero or negative ratios fall back to 5, and this normalized value is what the key, equals and
   * hashCode use.
   */
  private val borderRatio = when (borderRatio > 0) {
    true -> borderRatio
    false -> 5.0f
  }

  init {
    val glide = Glide.get(context)
    bitmapPool = glide.bitmapPool
    val idBytes = PartialHexagonBorderTransformation::class.java.simpleName.toByteArray(Key.CHARSET)
    // Name bytes, then color as an int and the ratio as a float, 4 bytes each.
    ID_BYTE_BUFFER = ByteBuffer.allocate(idBytes.size + 4 + 4).put(idBytes).putInt(color).putFloat(this.borderRatio).array()
  }

  override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
    val original = resource.get()
    val width = original.width
    val height = original.height
    val offset = drawHexagonBorder(width.toFloat(), height.toFloat())
    val outBitmap = bitmapPool.get(width, height, defaultColorConfig)
    val canvas = Canvas(outBitmap)
    canvas.drawBitmap(original, 0f, 0f, null)
    // Shifts the path left by the border size returned from drawHexagonBorder.
    canvas.translate(-offset.toFloat(), 0f)
    canvas.drawPath(path, paint)
    return BitmapResource.obtain(outBitmap, bitmapPool)!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || javaClass != other.javaClass) {
      return false
    }

    val that = other as PartialHexagonBorderTransformation

    return color == that.color && borderRatio == that.borderRatio
  }

  override fun hashCode(): Int {
    return 31 * color + borderRatio.hashCode()
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTE_BUFFER)
  }

  private fun drawHexagonBorder(width: Float, height: Float): Int {
    // Get the middle x position
    val middleWidth = width / 2.0f
    // The border is borderRatio percent of the width: width 200 with ratio 5 gives 10, so left is
    // 110, right is 105, and middle is half the height.
    val borderSize = width * .01f * borderRatio
    val left = middleWidth + borderSize
    val right = middleWidth + (borderSize / 2)
    val middle = height / 2.0f

    PathShapes.drawHalfHexagon(path, paint, left, middle, right)

    paint.style = Paint.Style.STROKE
    paint.color = color
    paint.strokeWidth = borderSize
    paint.isAntiAlias = true
    paint.strokeCap = Paint.Cap.ROUND

    // Truncated to Int for the translate in transform.
    return borderSize.toInt()
  }
}
