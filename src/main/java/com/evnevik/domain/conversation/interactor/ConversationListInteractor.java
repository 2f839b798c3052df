/*
 * Loads one conversation's participant profiles, drops those marked deleted, and pairs that list
 * with the contact repository's unsaved contacts in a single result. buildObservable builds two
 * independent streams and zips them, so a result appears only once both have produced a list.
 * ConversationListRequest carries the conversation id in, and ConversationListResult carries the
 * two lists out.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import java.util.List;

public class ConversationListInteractor
    extends UseCase<ConversationListInteractor.ConversationListRequest, ConversationListInteractor.ConversationListResult> {
  private final ConversationRepository conversationRepository;
  private final ContactListRepository contactListRepository;

  public ConversationListInteractor(
      SchedulerProvider schedulerProvider, ConversationRepository conversationRepository,
      ContactListRepository contactListRepository
  ) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
    this.contactListRepository = contactListRepository;
  }

  @Override
  protected Observable<ConversationListResult> buildObservable(ConversationListRequest params) {
    // This stream does not depend on the conversation; its list becomes the second constructor
    // argument of each result, read back through getArchivedConversations.
    Observable<List<Profile>> unsavedIgnoredContacts = contactListRepository.getUnsavedContacts().toObservable();

    // Flattens the conversation's profile list into single profiles so each can be filtered, then
    // toList gathers the survivors back into one list. For example, profiles A (deleted), B and C
    // yield [B, C]. If every profile is deleted, the list is empty rather than absent.
    Observable<List<Profile>> activeContacts = conversationRepository.findConversation(params.getConversationId())
        .map(Conversation::getProfiles).toObservable()
        .flatMapIterable(profiles -> profiles)
        .filter(ConversationListInteractor::isActive)
        .toList()
        .toObservable();

    // zip pairs the first emission of each stream into one ConversationListResult, with active
    // profiles first. If either stream completes without emitting, no result is produced.
    return Observable.zip(
        activeContacts, unsavedIgnoredContacts, ConversationListResult::new
    );
  }

  /**
   * Keeps a profile only when isDeleted is false. The throws clause lets this method stand in as
   * an RxJava Predicate through the method reference.
   */
  private static boolean isActive(Profile profile) throws Exception {
    return !profile.isDeleted();
  }

  public static class ConversationListRequest {
    private final String conversationId;

    public ConversationListRequest(String conversationId) {
      this.conversationId = conversationId;
    }

    public String getConversationId() {
      return conversationId;
    }
  }

  /**
   * Holds the two profile lists in the order zip supplies them: filtered conversation
   * participants, then unsaved contacts. Both lists are stored exactly as passed in.
   */
  public static class ConversationListResult {
    private final List<Profile> activeConversations;
    private final List<Profile> archivedConversations;

    public ConversationListResult(
        List<Profile> activeConversations,
        List<Profile> archivedConversations
    ) {
      this.activeConversations = activeConversations;
      this.archivedConversations = archivedConversations;
    }

    public List<Profile> getActiveConversations() {
      return activeConversations;
    }

    public List<Profile> getArchivedConversations() {
      return archivedConversations;
    }
  }
}
