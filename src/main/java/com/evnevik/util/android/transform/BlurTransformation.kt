/*
 * Glide transformation that blurs a bitmap by first drawing it into a pooled bitmap shrunk by the
 * sampling factor, then blurring that smaller copy with RenderScript or, if that throws, a
 * software blur. Radius and sampling define its identity: they are packed into a byte key that
 * feeds the disk cache key and hashCode, and they are compared in equals.
 */
package com.evnevik.util.android.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur
import java.nio.ByteBuffer
import java.security.MessageDigest

class BlurTransformation @JvmOverloads constructor(
  private val bitmapPool: BitmapPool,
  private val radius: Int = 25,
  private val sampling: Int = 1) : Transformation<Bitmap> {

  /**
   * The class name with a ".1" suffix starts the cache key, so changing this string changes every
   * cached key for this transformation.
   */
  private val ID_BYTES = (BlurTransformation::class.java.simpleName + ".1").toByteArray(Key.CHARSET)
  private val ID_BYTE_BUFFER: ByteArray

  constructor(context: Context, radius: Int, sampling: Int) : this(
    Glide.get(context).bitmapPool, radius, sampling)

  init {
    // Layout is the name bytes followed by radius and sampling as 4-byte ints, which is why 8
    // extra bytes are allocated.
    ID_BYTE_BUFFER = ByteBuffer.allocate(ID_BYTES.size + 4 + 4)
      .put(ID_BYTES)
      .putInt(radius)
      .putInt(sampling)
      .array()
  }

  override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
    val original = resource.get()
    val w = original.width
    val h = original.height

    // Integer division, e.g. a 400x300 image with sampling 4 gives a 100x75 target bitmap.
    val scaledW = w / sampling
    val scaledH = h / sampling

    val scaledBitmap = bitmapPool.get(scaledW, scaledH, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(scaledBitmap)
    // Scaling by 1/sampling makes the full-size original fit the smaller bitmap when drawn at the
    // origin below.
    canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())

    val paint = Paint()
    paint.flags = Paint.FILTER_BITMAP_FLAG

    canvas.drawBitmap(original, 0f, 0f, paint)

    // Falls back to a software blur when RenderScript is unavailable
    var result: Bitmap
    try {
      result = RSBlur.blur(context, scaledBitmap, radius)
    } catch (e: RSRuntimeException) {
      result = FastBlur.blur(scaledBitmap, radius, true)
    }

    return BitmapResource.obtain(result, bitmapPool)!!
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTE_BUFFER)
  }

  override fun equals(o: Any?): Boolean {
    return (o is BlurTransformation) && radius == o.radius && sampling == o.sampling
  }

  override fun hashCode(): Int {
    return ID_BYTE_BUFFER.contentHashCode()
  }
}
