/*
 * Loads an encrypted image into an ImageView from cipher parameters and a media key. It looks up
 * the current ProfileComponent through the application and takes the EncryptedImageLoader and
 * MediaTypeChecker from it. It then picks one of three loading calls from the withThumbnail flag
 * and the key's media type. getProfileConnectionComponent goes from the application to its app
 * component and then to the profile resolver. Its result can be null, and in that case the load
 * stops with an error log.
 */
package com.evnevik.mvp.common;

import android.content.Context;
import android.widget.ImageView;

import com.evnevik.TungstenApplication;
import com.evnevik.di.ProfileConnectionResolver;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;

public final class EncryptedImageKt {
  public static final void loadEncryptedImage(ImageView receiver,
                                              CipherParams cipherParams,
                                              String mediaKey, rx.functions.Action0 callback,
                                              boolean withThumbnail, boolean blur) {
    // Both must be non-null; otherwise only a debug log is written and the view keeps whatever
    // drawable it already had.
    if (cipherParams != null && mediaKey != null) {
      Context context = receiver.getContext();
      ProfileComponent profileComponent = getProfileConnectionComponent(context);
      if (profileComponent == null) {
        timber.log.Timber.e("Cannot load image since there is no ProfileConnectionComponent available");
        return;
      }

      EncryptedImageLoader imageLoader = profileComponent.getEncryptedImageLoader();
      MediaTypeChecker mediaTypeChecker = profileComponent.getMediaTypeChecker();
      // Both type checks run before branching, because hasThumbnail is needed both as an argument
      // and as a fallback branch.
      boolean hasThumbnail = mediaTypeChecker.isOfType(AttachmentType.THUMBNAIL, mediaKey);
      boolean isPhoto = mediaTypeChecker.isOfType(AttachmentType.PHOTO, mediaKey);
      // The withThumbnail argument takes precedence over the key's own type, and the key's thumbnail
      // check is passed along with it. A key that is neither photo nor thumbnail clears the image.
      if (withThumbnail) {
        imageLoader.loadPhotoWithThumbnail(receiver, mediaKey, cipherParams, callback, hasThumbnail,
            blur);
      } else if (isPhoto) {
        // Example: withThumbnail false and a key that is both a photo and a thumbnail loads the
        // full photo, because isPhoto is tested first.
        imageLoader.loadPhoto(receiver, mediaKey, cipherParams, callback, blur);
      } else if(hasThumbnail) {
        imageLoader.loadThumbnail(receiver, mediaKey, cipherParams, callback, blur);
      } else {
        receiver.setImageDrawable(null);
      }

    } else {
      timber.log.Timber.d("Cannot load encrypted image, missing required parameters");
    }

  }

  public static final ProfileComponent getProfileConnectionComponent(Context context) {
    // The application is reached from the view's own context, so any context attached to the app
    // works here.
    TungstenApplication tungstenApplication = TungstenApplication.fromContext(context);
    ProfileConnectionResolver profileComponentResolver =
        tungstenApplication.getAppComponent().getProfileComponentResolver();
    return profileComponentResolver.getProfileConnection();
  }
}
