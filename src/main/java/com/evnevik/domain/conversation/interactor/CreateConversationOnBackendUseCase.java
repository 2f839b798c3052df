/*
 * Creates a conversation through ConversationRepository from the four Param values and exposes it
 * as an Observable for the UseCase base class. On failure, MessageSender marks the unsent messages
 * for that conversation id as failed, and then the original error is emitted again so subscribers
 * still see it. On success, unsent messages are flushed before the conversation reaches
 * subscribers. Param is annotated for Parceler, and its wrapper class writes these same fields.
 */
package com.evnevik.domain.conversation.interactor;

import java.util.List;

import org.parceler.Parcel;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public class CreateConversationOnBackendUseCase extends UseCase<CreateConversationOnBackendUseCase.Param, Conversation> {
  private final ConversationRepository conversationRepository;

  private final MessageSender messageSender;

  public CreateConversationOnBackendUseCase(SchedulerProvider schedulerProvider,
                                            ConversationRepository conversationRepository,
                                            MessageSender messageSender) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
    this.messageSender = messageSender;
  }

  @Override
  protected Observable<Conversation> buildObservable(Param param) {
    // onErrorResumeNext covers only errors from createConversation, and doOnNext runs only on a
    // successful value; if failUnsentMessages itself fails, its error reaches subscribers instead
    // of the original.
    return conversationRepository.createConversation(param.conversationId, param.conversationName, param.profileIds, param.conversationType)
        .onErrorResumeNext(throwable -> handleCreateError(param, throwable))
        .toObservable()
        .doOnNext(this::clearConversationCache);
  }

  private SingleSource<Conversation> handleCreateError(Param param, Throwable throwable) throws Exception {
    return messageSender.failUnsentMessages(param.conversationId)
        .andThen(Single.error(throwable));
  }

  /**
   * The conversation argument is not used. If flushUnsentMessages throws, doOnNext turns the
   * exception into an error for subscribers.
   */
  private void clearConversationCache(Conversation conversation) throws Exception {
    messageSender.flushUnsentMessages();
  }

  /**
   * The fields are package-private and the no-argument constructor exists so the Parcelable
   * wrapper can create an instance and fill its fields directly.
   */
  @Parcel
  public static class Param {
    String conversationId;

    String conversationName;

    List<String> profileIds;

    Conversation.ConversationType conversationType;

    public Param() {
    }

    public Param(String conversationId, String conversationName, List<String> profileIds, Conversation.ConversationType conversationType) {
      this.conversationId = conversationId;
      this.conversationName = conversationName;
      this.profileIds = profileIds;
      this.conversationType = conversationType;
    }
  }
}
