/*
 * Removes the given conversation through ConversationRepository.removeConversation and exposes the
 * result as an Observable of Unit, passing the SchedulerProvider to the UseCase base class.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import kotlin.Unit;

public class ObserveConversationUseCase extends UseCase<Conversation, Unit> {

    private final ConversationRepository conversationRepository;

    public ObserveConversationUseCase(SchedulerProvider schedulerProvider,
                                      ConversationRepository conversationRepository) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Observable<Unit> buildObservable(Conversation conversation) {
        // toObservable turns the repository's result into the Observable type buildObservable must
        // return; the conversation argument is passed through as is.
        Observable<Unit> observable = conversationRepository.removeConversation(conversation).toObservable();
        return observable;
    }
}
