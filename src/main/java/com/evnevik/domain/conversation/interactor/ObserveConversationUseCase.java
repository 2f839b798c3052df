package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.scheduling.SchedulerProvider;

public class ObserveConversationUseCase extends UseCase<Conversation, e.j> {

    private final ConversationRepository conversationRepository;

    public ObserveConversationUseCase(SchedulerProvider schedulerProvider,
                                      ConversationRepository conversationRepository) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected c.a.n<e.j> buildUseCaseObservable(Conversation conversation) {
        // Each subscription asks the repository to remove the given conversation. The result is
        // converted with f() into the returned stream.
        c.a.n<e.j> observable = conversationRepository.removeConversation(conversation).f();
        return observable;
    }
}
