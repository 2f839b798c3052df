/*
 * Makes the gallery's latest-photo lookup runnable as a use case. buildObservable takes no input
 * and hands the repository's one-shot result to the SingleUseCase base, which receives the
 * scheduler provider.
 */
package com.evnevik.domain.attachment.thumbnail;

import android.net.Uri;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.attachment.PhoneImageGalleryRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

/**
 * Emits the latest photo taken with the phone, offered first in the attachment picker.
 */
public class PhotoTakenUseCase extends SingleUseCase<Uri> {

    private final PhoneImageGalleryRepository galleryRepository;

    public PhotoTakenUseCase(SchedulerProvider schedulerProvider, PhoneImageGalleryRepository galleryRepository) {
        super(schedulerProvider);
        this.galleryRepository = galleryRepository;
    }

    @Override
    protected Observable<Uri> buildObservable() {
        // The Single becomes a one-item Observable, and a repository error ends it with that same
        // error.
        return galleryRepository.getPhotosTaken().toObservable();
    }
}
