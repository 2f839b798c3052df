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
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
        // Every request this manager builds through this method is a GlideRequest.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Bitmap> f() {
        return (GlideRequest<Bitmap>) super.f();
    }

    @Override
    public GlideRequest<Drawable> g() {
        return (GlideRequest<Drawable>) super.g();
    }

    @Override
    public GlideRequest<Drawable> a(String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    @Override
    public GlideRequest<Drawable> a(Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @Override
    public GlideRequest<Drawable> a(Object obj) {
        return (GlideRequest<Drawable>) super.a(obj);
    }

    @Override
    protected void a(com.bumptech.glide.request.RequestOptions options) {
        // super.a only ever receives GlideRequestOptions. Any other options, including null, are
        // passed to b() on a new GlideRequestOptions first.
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().b(options));
        }
    }
}
