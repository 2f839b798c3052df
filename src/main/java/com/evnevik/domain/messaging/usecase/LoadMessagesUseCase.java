/*
 * Loads one page of a conversation's messages from the message repository. buildObservable passes
 * the conversation id, page and page size from LoadMessagesParams straight to loadMessagesPage.
 * The result is converted to an Observable that emits the page as a list.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.util.List;

import io.reactivex.Observable;

public class LoadMessagesUseCase extends UseCase<LoadMessagesUseCase.LoadMessagesParams, List<PlainChatMessage>> {

    private final MessageRepository repository;

    public LoadMessagesUseCase(SchedulerProvider schedulerProvider, MessageRepository repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    protected Observable<List<PlainChatMessage>> buildObservable(LoadMessagesParams params) {
        // Nothing checks the range here, so page numbering and the handling of zero or negative
        // values are left entirely to the repository.
        return repository.loadMessagesPage(params.getConversationId(), params.getPage(), params.getPageSize()).toObservable();
    }

    public static class LoadMessagesParams {
        private final String conversationId;
        private final int page;
        private final int pageSize;

        public LoadMessagesParams(String conversationId, int page, int pageSize) {
            this.conversationId = conversationId;
            this.page = page;
            this.pageSize = pageSize;
        }

        public String getConversationId() {
            return conversationId;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
