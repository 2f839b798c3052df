/*
 * Request manager whose as() builds a GlideRequest, so loads started from it return the narrowed
 * builder that EncryptedImageLoader chains calls on. asBitmap, asDrawable and the load overloads
 * call the super methods and cast the result; the casts rely on those super methods building their
 * request through as().
 */
package com.evnevik.mvp.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

/**
 * Request manager that builds {@link GlideRequest}s and keeps its default options
 * as {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each request built here shares this manager's glide and context and is tracked by this
        // manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(Object obj) {
        // EncryptedImageStreamModel goes through this overload, which loads it as a Drawable.
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // super.setRequestOptions only ever receives GlideRequestOptions. Any other options,
        // including null, are passed to apply() on a new GlideRequestOptions first.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
