/*
 * Sends the user's writing status for a conversation through MessageRepository, dropping repeats
 * and rate-limiting ongoing writing. execute builds a single Rx pipeline on first use, then pushes
 * each param into a PublishSubject. The pipeline merges a distinctUntilChanged stream with a
 * throttled stream of true statuses, logs each item and sends it. dispose tears the pipeline down
 * and clears the field, so the next execute builds a fresh one.
 */
package com.evnevik.domain.typing;

import com.evnevik.domain.messaging.MessageRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import io.reactivex.subjects.PublishSubject;

public final class UpdateWritingStatusUseCase {
    private final MessageRepository chatMessageRepository;
    /**
     * Source of every param; it emits only to subscribers already present.
     */
    private final PublishSubject<UpdateWritingStatusUseCaseParam> paramSubject;
    /**
     * Non-null while a pipeline is active; null means the next execute subscribes again.
     */
    private Disposable disposable;

    public UpdateWritingStatusUseCase(MessageRepository chatMessageRepository) {
        this.chatMessageRepository = chatMessageRepository;
        this.paramSubject = PublishSubject.create();
    }

    public final void execute(UpdateWritingStatusUseCaseParam param) {
        // Subscribing before onNext matters because a PublishSubject drops items emitted while it
        // has no subscriber, so the first param would otherwise be lost.
        subscribe();
        this.paramSubject.onNext(param);
    }

    public final void dispose() {
        // Does nothing if execute was never called or the pipeline is already disposed.
        if (disposable != null && !this.disposable.isDisposed()) {
            Disposable current = this.disposable;
            if (current != null) {
                current.dispose();
            }

            disposable = null;
        }

    }

    private final void subscribe() {
        if (disposable == null) {
            // every status change is sent; an ongoing "writing" status at most once per 4 seconds
            Observable<UpdateWritingStatusUseCaseParam> stopObservable = this.paramSubject.distinctUntilChanged();
            // Example: (c, true) arrives at 0 s, (c, true) at 1 s, (c, false) at 2 s and (c, true)
            // at 5 s. The distinct stream emits at 0, 2 and 5 s, and the throttled stream at 0 and
            // 5 s, so those two params are each sent twice. A change of conversation id also
            // counts as distinct, because equals compares both fields.
            Observable<UpdateWritingStatusUseCaseParam> activeWritingObservable = this.paramSubject
                    .filter(ActiveWritingFilter.INSTANCE)
                    .throttleFirst(4000L, TimeUnit.MILLISECONDS);

            // Each item is logged before its send starts, and flatMapCompletable lets sends run
            // without waiting for earlier ones.
            disposable = Observable.merge(stopObservable, activeWritingObservable)
                    .doOnNext(WritingStatusLogger.INSTANCE)
                    .flatMapCompletable(new Function<UpdateWritingStatusUseCaseParam, Completable>() {
                        @Override
                        public Completable apply(UpdateWritingStatusUseCaseParam it) {
                            return UpdateWritingStatusUseCase.this.updateWritingStatus(it);
                        }
                    })
                    .subscribe();
        }

    }

    private final Completable updateWritingStatus(UpdateWritingStatusUseCaseParam param) {
        // A status that can't be sent (no connection) is dropped, so the pipeline lives on.
        Completable completable = this.chatMessageRepository.sendWritingStatus(param.getConversationId(), param.getWritingStatus()).onErrorComplete();
        return completable;
    }
}
