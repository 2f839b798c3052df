package com.evnevik.mvp.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;

/**
 * Request builder whose option methods return {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.j<TranscodeType> implements Cloneable {

    /**
     * This constructor is package-private, so only code in this package can create these requests
     * directly.
     */
    GlideRequest(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> b(float sizeMultiplier) {
        // Each override narrows the return type for chaining. The cast throws ClassCastException
        // if the superclass returns another type.
        return (GlideRequest<TranscodeType>) super.b(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> a(boolean b) {
        return (GlideRequest<TranscodeType>) super.a(b);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.h_2 priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @Override
    public GlideRequest<TranscodeType> a(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.a(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> b(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.b(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> a(int width, int height) {
        return (GlideRequest<TranscodeType>) super.a(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.load.g_2 key) {
        return (GlideRequest<TranscodeType>) super.a(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <Y> GlideRequest<TranscodeType> a(com.bumptech.glide.load.i<Y> option,
                                             Y value) {
        return (GlideRequest<TranscodeType>) super.a(option, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> a(Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>) super.a(decodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.load.b_2 format) {
        return (GlideRequest<TranscodeType>) super.a(format);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.load.d.a.j strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    @Override
    public GlideRequest<TranscodeType> f() {
        return (GlideRequest<TranscodeType>) super.f();
    }

    @Override
    public GlideRequest<TranscodeType> g() {
        return (GlideRequest<TranscodeType>) super.g();
    }

    @Override
    public GlideRequest<TranscodeType> h() {
        return (GlideRequest<TranscodeType>) super.h();
    }

    @Override
    public GlideRequest<TranscodeType> a(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    @Override
    @Deprecated
    public GlideRequest<TranscodeType> a(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.a(transformations);
    }

    @Override
    public GlideRequest<TranscodeType> i() {
        return (GlideRequest<TranscodeType>) super.i();
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> a(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.a(options);
    }

    @Override
    public GlideRequest<TranscodeType> b(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Delegates to this.a(options) rather than super.b, so any subclass override of a(options)
        // also applies here.
        return a(options);
    }

    @Override
    public GlideRequest<TranscodeType> a(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> b(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> a(
            com.bumptech.glide.j<TranscodeType> thumbnailRequest) {
        // The parameter takes the base builder type, so any request builder can be passed, not
        // only a GlideRequest.
        return (GlideRequest<TranscodeType>) super.a(thumbnailRequest);
    }

    @Override
    public GlideRequest<TranscodeType> a(float thumbSizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.a(thumbSizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> a(Object model) {
        // A bare null argument does not compile against these overloads without a cast. String and
        // Integer are equally specific, so the call is ambiguous.
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @Override
    public GlideRequest<TranscodeType> a(String model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @Override
    public GlideRequest<TranscodeType> a(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> a() {
        return (GlideRequest<TranscodeType>) super.a();
    }

    @Override
    public GlideRequest<TranscodeType> b() {
        // b() and clone both go through a(), so changes to a() affect all three.
        return a();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return a();
    }
}
