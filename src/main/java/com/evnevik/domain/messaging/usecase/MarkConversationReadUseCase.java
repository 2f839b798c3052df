/*
 * Marks a conversation as read for a user. When the read-receipt toggle is on, a second repository
 * call on the conversation id follows. buildObservable chains the two Completables and exposes
 * them as an Observable.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.FeatureToggle;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class MarkConversationReadUseCase extends UseCase<ReceiveConversationReadChatEventsUseCaseParam, Boolean> {

    private final MessageRepository repository;

    public MarkConversationReadUseCase(SchedulerProvider schedulerProvider, MessageRepository repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildObservable(ReceiveConversationReadChatEventsUseCaseParam params) {
        // The second Completable is chosen when buildObservable runs, but andThen subscribes to it
        // only after updateContent completes. Because the Observable comes from a Completable, it
        // emits no Boolean; it only completes or errors.
        return repository.updateContent(params.getConversationId(), params.getUserProfileId())
                .andThen(sendReadReceiptIfEnabled(params.getConversationId()))
                .toObservable();
    }

    private Completable sendReadReceiptIfEnabled(String conversationId) {
        if (FeatureToggle.getInstance().isReadReceiptEnabled()) {
            return repository.removeAttachment(conversationId);
        }
        return Completable.complete();
    }
}
