package com.evnevik.mvp.common.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

/**
 * Request options whose option methods return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  @Override
  @Deprecated
  @SafeVarargs
  public final GlideRequestOptions a(Transformation<Bitmap>... transformations) {
    // Every override in this class only narrows the return type by casting. The cast throws
    // ClassCastException if the superclass returns another type.
    return (GlideRequestOptions) super.a(transformations);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.h_2 priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  @Override
  public GlideRequestOptions b(float sizeMultiplier) {
    return (GlideRequestOptions) super.b(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions a(boolean b) {
    return (GlideRequestOptions) super.a(b);
  }

  @Override
  public GlideRequestOptions b(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.b(skipMemoryCache);
  }

  @Override
  public GlideRequestOptions a(int width, int height) {
    return (GlideRequestOptions) super.a(width, height);
  }

  @Override
  public GlideRequestOptions a(Drawable drawable) {
    return (GlideRequestOptions) super.a(drawable);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.load.g_2 key) {
    return (GlideRequestOptions) super.a(key);
  }

  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @Override
  public <Y> GlideRequestOptions a(com.bumptech.glide.load.i<Y> option, Y value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  @Override
  public GlideRequestOptions a(Class<?> decodeClass) {
    return (GlideRequestOptions) super.a(decodeClass);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.a(diskCacheStrategy);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.load.b_2 format) {
    return (GlideRequestOptions) super.a(format);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.load.d.a.j strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  @Override
  public GlideRequestOptions e() {
    return (GlideRequestOptions) super.e();
  }

  @Override
  public GlideRequestOptions f() {
    return (GlideRequestOptions) super.f();
  }

  @Override
  public GlideRequestOptions g() {
    return (GlideRequestOptions) super.g();
  }

  @Override
  public GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }

  @Override
  public GlideRequestOptions a(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  @Override
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }

  @Override
  public GlideRequestOptions b(com.bumptech.glide.request.BaseRequestOptions<?> options) {
    return (GlideRequestOptions) super.b(options);
  }

  @Override
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @Override
  public GlideRequestOptions k() {
    return (GlideRequestOptions) super.k();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // clone delegates to b() and casts nothing further. Object.clone is never called, so the
    // field-by-field copy from Cloneable is not used.
    return b();
  }
}
