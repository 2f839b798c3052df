/*
 * Builds Glide requests that show encrypted photos and their thumbnails in an ImageView. Each
 * request turns the attachment id into a file path through MediaPathResolver and loads an
 * EncryptedImageStreamModel, which Glide passes to the loader registered for that model; applyBlur
 * adds the optional blur last. The public methods differ in how the thumbnail and the full photo
 * are chained: as a Glide thumbnail request, as a thumbnail alone, or thumbnail first with the
 * full photo started from the thumbnail's post-load action. The listeners only log or call the
 * caller's action, and each returns false.
 */
package com.evnevik.mvp.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.util.android.transform.BlurTransformation;

public final class EncryptedImageLoader implements com.evnevik.mvp.common.EncryptedImageLoader {

	@Override
	public void loadPhoto(ImageView view, String imageId,
						  CipherParams encryptionKey, rx.functions.Action0 postLoadAction, boolean blur) {
		GlideRequest<Drawable> glideRequest = loadPhoto(imageId, encryptionKey, blur);

		// Using the drawable already in the view as the placeholder keeps the old image on screen
		// while the new request runs, instead of clearing the view. With no drawable, the request
		// has no placeholder.
		Drawable currentImageDrawable = view.getDrawable();
		if (currentImageDrawable != null) {
			glideRequest = glideRequest.placeholder(currentImageDrawable);
		}

		// The thumbnail request and this request each carry a PostLoadListener, so postLoadAction
		// can run twice: once when the thumbnail is ready and again for the full photo.
		glideRequest
				.thumbnail(loadThumbnail(imageId, encryptionKey, postLoadAction, blur))
				.addListener(new PostLoadListener(postLoadAction))
				.into(view);
	}

	@Override
	public void loadThumbnail(ImageView imageView, String imageId,
							  CipherParams encryptionKey, rx.functions.Action0 postLoadAction,
							  boolean blur) {
		loadThumbnail(imageId, encryptionKey, postLoadAction, blur).into(imageView);
	}

	@Override
	public void loadPhotoWithThumbnail(ImageView imageView,
						 String imageId, CipherParams encryptionKey, rx.functions.Action0 postLoadAction,
						 boolean withThumbnail, boolean blur){
		// Runs the caller's action, then starts the full-photo load. This action is either called
		// at once or handed over below as the post-load action of the thumbnail load.
		rx.functions.Action0 loadPhotoAction = new rx.functions.Action0() {
			@Override
			public void call() {
				if (postLoadAction != null) postLoadAction.call();

				// post() queues the block on the view's UI thread to run after the current call
				// returns, so the full-photo request is not started from inside the callback that
				// invoked this action.
				imageView.post(new Runnable() {
					@Override
					public void run() {
						String thumbPath = attachmentPathProvider.resolvePath(AttachmentType.THUMBNAIL, imageId);
						GlideRequest<Drawable> photoRequest = loadPhoto(imageId, encryptionKey, blur);
						// This inner thumbnail is centered inside the view and has no
						// PostLoadListener, so the caller's action does not run again when it
						// loads.
						if (withThumbnail) {
							photoRequest = photoRequest
									.thumbnail(applyBlur(GlideUtil.getGlideRequests(context)
											.load(new EncryptedImageStreamModel(imageId, thumbPath, encryptionKey, true))
											.centerInside(), blur))
									.addListener(new ThumbnailLoadListener());
						}
						photoRequest.into(imageView);
					}
				});
			}
		};

		if (withThumbnail) {
			// Loads the thumbnail first, blurred like the full photo when blur is requested.
			com.evnevik.mvp.common.EncryptedImageLoader.DefaultImpls.loadThumbnail(
					this, imageView, imageId, encryptionKey, loadPhotoAction, blur, 0, null);
		} else {
			loadPhotoAction.call();
		}
	}

	// Private

	private GlideRequest<Drawable> loadPhoto(String imageId, CipherParams encryptionKey, boolean blur) {
		String pathToAttachment = attachmentPathProvider.resolvePath(AttachmentType.PHOTO, imageId);
		timber.log.Timber.d("Loading image for message: %s, path %s", imageId, pathToAttachment);
		// Full photos pass true to skipMemoryCache; thumbnails do not.
		GlideRequest<Drawable> nonBlurred = GlideUtil.getGlideRequests(context)
				.load(new EncryptedImageStreamModel(imageId, pathToAttachment, encryptionKey, false))
				.skipMemoryCache(true);

		return applyBlur(nonBlurred, blur);
	}

	private GlideRequest<Drawable> loadThumbnail(String imageId, CipherParams encryptionKey, rx.functions.Action0 postLoadAction, boolean blur) {
		String pathToAttachment = attachmentPathProvider.resolvePath(AttachmentType.THUMBNAIL, imageId);
		timber.log.Timber.d("Loading thumbnail for message: %s, path %s", imageId, pathToAttachment);
		GlideRequest<Drawable> nonBlurred = GlideUtil.getGlideRequests(context)
				.load(new EncryptedImageStreamModel(imageId, pathToAttachment, encryptionKey, true))
				.addListener(new PostLoadListener(postLoadAction));

		return applyBlur(nonBlurred, blur);
	}

	private GlideRequest<Drawable> applyBlur(GlideRequest<Drawable> nonBlurred, boolean blurred) {
		if (blurred) {
			return nonBlurred.transform(new BlurTransformation(context, BLUR_RADIUS, BLUR_SAMPLING));
		} else {
			return nonBlurred;
		}
	}

	// Listeners

	/**
	 * Runs the post-load action once the image is ready; a failed load is only logged. The action
	 * may be null.
	 */
	private static final class PostLoadListener implements RequestListener<Drawable> {
		private final rx.functions.Action0 postLoadAction;

		PostLoadListener(rx.functions.Action0 postLoadAction) {
			this.postLoadAction = postLoadAction;
		}

		/**
		 * Returning false lets Glide carry on with its usual failure handling for the target, such
		 * as showing an error drawable if one was set.
		 */
		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			timber.log.Timber.e(e, "Could not load encrypted image %s", model);
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			// Returning false after the action lets Glide still deliver the drawable to the
			// target; returning true would leave the view unset.
			if (postLoadAction != null) postLoadAction.call();
			return false;
		}
	}

	/**
	 * Logs the outcome of the thumbnail request shown while the full photo loads.
	 */
	private static final class ThumbnailLoadListener implements RequestListener<Drawable> {
		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			timber.log.Timber.w(e, "Could not load thumbnail %s", model);
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			timber.log.Timber.d("Thumbnail loaded %s", model);
			return false;
		}
	}

	// Constants

	private static final int BLUR_RADIUS = 25;
	private static final int BLUR_SAMPLING = 4;

	// Fields

	private final Context context;
	/**
	 * Maps an attachment id and an AttachmentType to the file path given to
	 * EncryptedImageStreamModel.
	 */
	private final MediaPathResolver attachmentPathProvider;

	// C-tor

	public EncryptedImageLoader(Context context,
								MediaPathResolver attachmentPathProvider) {
		this.context = context;
		this.attachmentPathProvider = attachmentPathProvider;
	}
}
