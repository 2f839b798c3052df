package com.evnevik.domain.conversation.observer;

/**
 * A shared stateless handler that only logs failed deletions. accept casts its argument, so it
 * needs a Throwable.
 */
final class DeleteConversationErrorHandler<T> implements c.a.d.f_2 {
    public static final DeleteConversationErrorHandler INSTANCE = new DeleteConversationErrorHandler();

    @Override
    public void accept(Object error) {
        this.logDeleteError((Throwable) error);
    }

    public final void logDeleteError(Throwable error) {
        h.a.a_2.e(error, "Cannot delete conversation");
    }
}
