/*
 * Shared error consumer passed to doOnError when a conversation is removed; it logs the error and
 * leaves the error to continue downstream.
 */
package com.evnevik.domain.conversation.observer;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class DeleteConversationErrorHandler<T> implements Consumer {
    public static final DeleteConversationErrorHandler INSTANCE = new DeleteConversationErrorHandler();

    @Override
    public void accept(Object error) {
        // The argument is cast to Throwable, which fits its use in error callbacks, where RxJava
        // passes only Throwables.
        this.logDeleteError((Throwable) error);
    }

    public final void logDeleteError(Throwable error) {
        Timber.e(error, "Cannot delete conversation");
    }
}
