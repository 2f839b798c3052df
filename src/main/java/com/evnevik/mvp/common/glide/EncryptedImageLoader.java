package com.evnevik.mvp.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.util.android.transform.BlurTransformation;

/**
 * Loads photos and thumbnails through EncryptedImageStreamModel. Paths come from the resolver; the
 * last model argument is true for thumbnails and false for full photos.
 */
public final class EncryptedImageLoader implements com.evnevik.mvp.common.EncryptedImageLoader {

	@Override
	public void loadPhoto(ImageView view, String imageId,
						  CipherParams encryptionKey, rx.functions.Action0 postLoadAction, boolean blur) {
		GlideRequest<Drawable> glideRequest = loadPhoto(imageId, encryptionKey, blur);

		Drawable currentImageDrawable = view.getDrawable();
		// Only a drawable already present in the view is passed on. An empty view gets none.
		if (currentImageDrawable != null) {
			glideRequest = glideRequest.a(currentImageDrawable);
		}

		// postLoadAction reaches two listeners here: one on the thumbnail request and one on the
		// main request.
		glideRequest
				.a(loadThumbnail(imageId, encryptionKey, postLoadAction, blur))
				.a(new PostLoadListener(postLoadAction))
				.a(view);
	}

	@Override
	public void loadThumbnail(ImageView imageView, String imageId,
							  CipherParams encryptionKey, rx.functions.Action0 postLoadAction,
							  boolean blur) {
		loadThumbnail(imageId, encryptionKey, postLoadAction, blur).a(imageView);
	}

	@Override
	public void loadFullPhoto(ImageView imageView,
						 String imageId, CipherParams encryptionKey, rx.functions.Action0 postLoadAction,
						 boolean withThumbnail, boolean blur){
		// Runs the caller's action, then queues the full-photo request with View.post. That way
		// the request starts after the current call returns, not inside it.
		rx.functions.Action0 loadPhotoAction = new rx.functions.Action0() {
			@Override
			public void call() {
				// postLoadAction may be null.
				if (postLoadAction != null) postLoadAction.call();

				imageView.post(new Runnable() {
					@Override
					public void run() {
						// thumbPath is used only when withThumbnail is true.
						String thumbPath = attachmentPathProvider.resolvePath(AttachmentType.THUMBNAIL, imageId);
						GlideRequest<Drawable> glideRequest1 = loadPhoto(imageId, encryptionKey, blur);
						if (withThumbnail) {
							glideRequest1 = glideRequest1
									.a(GlideUtil.getGlideRequests(context)
											.a(new EncryptedImageStreamModel(imageId, thumbPath, encryptionKey, true))
											.g())
									.a(new ThumbnailLoadListener());
						}
						glideRequest1.a(imageView);
					}
				});
			}
		};

		// The full photo starts only through loadPhotoAction, which the thumbnail load receives as
		// its post-load action.
		if (withThumbnail) {
			// Loads the thumbnail first; the blur flag is left to the interface default.
			com.evnevik.mvp.common.EncryptedImageLoader.DefaultImpls.loadThumbnail$default(
					this, imageView, imageId, encryptionKey, loadPhotoAction, false, 16, null);
		} else {
			// Even without a thumbnail, the full-photo request still goes through View.post.
			loadPhotoAction.call();
		}
	}

	// Private

	private GlideRequest<Drawable> loadPhoto(String imageId, CipherParams encryptionKey, boolean blur) {
		String pathToAttachment = attachmentPathProvider.resolvePath(AttachmentType.PHOTO, imageId);
		timber.log.Timber.d("Loading image for message: %s, path %s", imageId, pathToAttachment);
		// Full photos pass true to b(boolean skipMemoryCache); thumbnails do not.
		GlideRequest<Drawable> nonBlurred = GlideUtil.getGlideRequests(context)
				.a(new EncryptedImageStreamModel(imageId, pathToAttachment, encryptionKey, false))
				.b(true);

		return applyBlur(nonBlurred, blur);
	}

	/**
	 * Every thumbnail request gets its own PostLoadListener, so callers need not add one.
	 */
	private GlideRequest<Drawable> loadThumbnail(String imageId, CipherParams encryptionKey, rx.functions.Action0 postLoadAction, boolean blur) {
		String pathToAttachment = attachmentPathProvider.resolvePath(AttachmentType.THUMBNAIL, imageId);
		timber.log.Timber.d("Loading thumbnail for message: %s, path %s", imageId, pathToAttachment);
		GlideRequest<Drawable> nonBlurred = GlideUtil.getGlideRequests(context)
				.a(new EncryptedImageStreamModel(imageId, pathToAttachment, encryptionKey, true))
				.a(new PostLoadListener(postLoadAction));

		return applyBlur(nonBlurred, blur);
	}

	/**
	 * When blurred is false, the request comes back unchanged.
	 */
	private GlideRequest<Drawable> applyBlur(GlideRequest<Drawable> nonBlurred, boolean blurred) {
		if (blurred) {
			return nonBlurred.a(new BlurTransformation(context, BLUR_RADIUS, BLUR_SAMPLING));
		} else {
			return nonBlurred;
		}
	}

	// Constants

	private static final int BLUR_RADIUS = 25;
	/**
	 * Photos and thumbnails share these values, so both blur the same way.
	 */
	private static final int BLUR_SAMPLING = 4;

	// Fields

	private final Context context;
	private final MediaPathResolver attachmentPathProvider;

	// C-tor

	public EncryptedImageLoader(Context context,
								MediaPathResolver attachmentPathProvider) {
		this.context = context;
		this.attachmentPathProvider = attachmentPathProvider;
	}
}
