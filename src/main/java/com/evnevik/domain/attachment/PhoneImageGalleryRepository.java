package com.evnevik.domain.attachment;

import android.net.Uri;

import io.reactivex.Single;

/**
 * The phone's photo gallery. getPhotosTaken gives the latest photo taken, or Uri.EMPTY when there
 * is none.
 */
public interface PhoneImageGalleryRepository {

    Single<Uri> getPhotosTaken();
}
