/*
 * Two static shortcuts over Glide: one returns the Glide singleton for a context, the other its
 * request manager cast to GlideRequests.
 */
package com.evnevik.mvp.common.glide;

import android.content.Context;

public final class GlideUtil {

	public static com.bumptech.glide.Glide getRequestManager(Context context) {
		return com.bumptech.glide.Glide.get(context);
	}

	public static GlideRequests getGlideRequests(Context context) {
		return (GlideRequests) com.bumptech.glide.Glide.with(context);
	}
}
