/*
 * Relays each message from the IncomingMessageProcessor stream after marking its conversation
 * unread in ConversationRepository, so subscribers get a message only once that mark has
 * completed.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

public class LoadConversationsUseCase extends SingleUseCase<IncomingMessage> {
   private final IncomingMessageProcessor incomingMessageProcessor;
   private final ConversationRepository conversationRepository;

   public LoadConversationsUseCase(
       SchedulerProvider schedulerProvider,
       IncomingMessageProcessor incomingMessageProcessor,
       ConversationRepository conversationRepository) {
      super(schedulerProvider);
      this.incomingMessageProcessor = incomingMessageProcessor;
      this.conversationRepository = conversationRepository;
   }

   @Override
   protected Observable<IncomingMessage> buildObservable() {
      // flatMapSingle merges the per-message Singles, so a message whose mark-unread finishes
      // later can be emitted after one that arrived behind it. An error from any inner Single ends
      // the whole stream.
      return this.incomingMessageProcessor.getMessageStream().toObservable().flatMapSingle((incoming)
          -> LoadConversationsUseCase.this.loadConversation(incoming));
   }

   private Single<IncomingMessage> loadConversation(final IncomingMessage incoming) {
      // The message's conversation is the one marked unread.
      String conversationId = incoming.getConversationId();
      // toSingle emits only after the Completable completes; if marking fails, that error
      // propagates in place of the message.
      return this.conversationRepository.markConversationUnread(conversationId).toSingle(
          () -> LoadConversationsUseCase.passThroughConversation(incoming));
   }

   /**
    * Identity function that makes the original message the value the Single emits.
    */
   private static IncomingMessage passThroughConversation(IncomingMessage incoming) throws Exception {
      return incoming;
   }
}
