/*
 * Removes one participant from a conversation. It looks the conversation up, recreates it remotely
 * with every other participant id, notifies members of the removal, and finally emits a single
 * Unit. flatMapCompletable and andThen run these steps in strict order, so a failure at any step
 * ends the chain with an error and skips the steps after it. RemoveParticipantParams carries the
 * conversation id and the participant id into buildObservable.
 */
package com.evnevik.domain.conversation.interactor;

import com.annimon.stream.Stream;
import kotlin.Unit;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;
import com.annimon.stream.function.Predicate;

public class RemoveParticipantInteractor
    extends UseCase<RemoveParticipantInteractor.RemoveParticipantParams, Unit> {
  private final ConversationRepository conversationRepository;
  private final MessageCommands participantRemovalNotifier;

  public RemoveParticipantInteractor(
      SchedulerProvider schedulerProvider,
      ConversationRepository conversationRepository,
      MessageCommands participantRemovalNotifier
  ) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
    this.participantRemovalNotifier = participantRemovalNotifier;
  }

  @Override
  protected Observable<Unit> buildObservable(RemoveParticipantParams params) {
    // The value Unit.INSTANCE supplied here is a constant, so subscribers learn nothing about the
    // conversation from it.
    return conversationRepository.findConversation(params.getConversationId())
        .flatMapCompletable(conversation -> removeParticipant(params, conversation))
        .andThen(Observable.just(Unit.INSTANCE));
  }

  private Completable removeParticipant(RemoveParticipantParams params, Conversation conversation)
      throws Exception {
    // Keeps every id that differs from the removed participant; for example, ids [a, b, c] with
    // participant b give [a, c]. Every occurrence of the participant id is dropped, and if the id
    // is absent the list is unchanged.
    List<String> remainingParticipants = Stream.of(conversation.getProfileIds())
        .filter((Predicate<String>) profileId -> isOtherParticipant(params, profileId))
        .toList();
    // Recreates the remote conversation under the same id and name with the reduced list, passing
    // null as the last argument. The notification is sent only after this completes, and it names
    // just the one removed participant.
    return conversationRepository.createConversationRemote(
        params.getConversationId(), conversation.getName(), remainingParticipants, null
    ).andThen(participantRemovalNotifier.notifyMembersRemoved(conversation.getId(),
        Collections.singletonList(params.getParticipantId())
    ));
  }

  /**
   * Calls equals on profileId, so a null id in the conversation's list throws. A null
   * participantId keeps every id.
   */
  private static boolean isOtherParticipant(RemoveParticipantParams params, String profileId) {
    return !profileId.equals(params.getParticipantId());
  }

  /**
   * Both ids are fixed at construction and are read again after the conversation has been loaded.
   */
  public static class RemoveParticipantParams {
    private final String conversationId;
    private final String participantId;

    public RemoveParticipantParams(String conversationId, String participantId) {
      this.conversationId = conversationId;
      this.participantId = participantId;
    }

    public String getConversationId() {
      return conversationId;
    }

    public String getParticipantId() {
      return participantId;
    }
  }
}
