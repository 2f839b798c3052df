package com.evnevik.domain.attachment.thumbnail;

import com.evnevik.data.attachment.MediaItemMapper;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.attachment.ThumbnailDetails;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

/**
 * Works out the preview of an attachment before it is sent. The mapping reads from the phone's
 * storage, so it runs when the use case is executed, on the io scheduler.
 */
public class ThumbnailDetailsUseCase extends UseCase<ThumbnailDetailsUseCaseParam, ThumbnailDetails> {

    private final MediaItemMapper mediaItemMapper;

    public ThumbnailDetailsUseCase(SchedulerProvider schedulerProvider, MediaItemMapper mediaItemMapper) {
        super(schedulerProvider);
        this.mediaItemMapper = mediaItemMapper;
    }

    @Override
    protected Observable<ThumbnailDetails> buildObservable(ThumbnailDetailsUseCaseParam param) {
        return Observable.fromCallable(
                () -> mediaItemMapper.mapItem(param.getAttachmentType(), param.getAttachmentUri()));
    }
}
