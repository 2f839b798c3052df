/*
 * Updates a conversation's name, members and optionally its avatar. It reads the current name,
 * makes sure the conversation exists on the backend, and runs the remote update and the group
 * notices in sequence. It then applies the new name or avatar locally and emits the conversation.
 * With a non-blank avatarUri the image is first written to a new file and uploaded, followed by
 * the avatar-changed notice. Param is mutated along the way, as its conversationId is replaced
 * with the resolved conversation's id.
 */
package com.evnevik.domain.conversation.interactor;

import android.net.Uri;

import com.evnevik.FeatureToggle;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.ConversationNameUpdatedEvent;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.StringsKt;
import com.evnevik.util.files.ImageWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.parceler.Parcel;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import timber.log.Timber;
import kotlin.Unit;

public class UpdateConversationUseCase extends UseCase<UpdateConversationUseCase.Param, Conversation> {

    private final ConversationRepository conversationRepository;
    /**
     * Used only to upload the avatar file.
     */
    private final MessageUploadRepository participantRepository;
    private final MediaPathResolver storagePathProvider;
    /**
     * Supplies a fresh label for each avatar upload.
     */
    private final Labeled idGenerator;
    private final ImageWriter imageProcessor;
    /**
     * Sends the avatar-changed, rename, and member added or removed notices.
     */
    private final MessageCommands groupEventSender;
    /**
     * Used only to send the encrypted name-updated event.
     */
    private final ConversationStore eventSender;
    /**
     * Used only to build the ConversationNameUpdatedEvent.
     */
    private final com.evnevik.domain.conversation2.ConversationRepository eventFactory;


    public UpdateConversationUseCase(SchedulerProvider schedulerProvider,
                                     ConversationRepository conversationRepository,
                                     MessageUploadRepository participantRepository,
                                     MediaPathResolver storagePathProvider,
                                     Labeled idGenerator, ImageWriter imageProcessor,
                                     MessageCommands groupEventSender,
                                     ConversationStore eventSender,
                                     com.evnevik.domain.conversation2.ConversationRepository eventFactory) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.participantRepository = participantRepository;
        this.storagePathProvider = storagePathProvider;
        this.idGenerator = idGenerator;
        this.imageProcessor = imageProcessor;
        this.groupEventSender = groupEventSender;
        this.eventSender = eventSender;
        this.eventFactory = eventFactory;
    }

    @Override
    protected Observable<Conversation> buildObservable(Param param) {
        return conversationRepository.findConversation(param.conversationId)
                .map(Conversation::getName)
                .flatMapObservable(currentConversationName -> updateWithConversationId(param, currentConversationName));
    }

    private ObservableSource updateWithConversationId(final Param param, String currentConversationName) throws Exception {
        return updateConversation(param, currentConversationName);
    }

    /**
     * hasAvatar picks the branch; a Uri whose string form is blank counts as no avatar.
     */
    private Observable<Conversation> updateConversation(final Param param, String currentConversationName) {
        if (hasAvatar(param)) {
            return uploadAvatarAndUpdate(param, currentConversationName);
        }
        return updateConversationDetails(param, currentConversationName);
    }

    /**
     * Emits the conversation returned by fetchAndUpdateConversation. The local rename and reread
     * that follow use param.conversationId as set by applyConversationUpdate, since the lambda
     * reads it only after that step.
     */
    private Observable<Conversation> updateConversationDetails(Param param, String currentConversationName) {
        // The local rename waits for the update: run side by side, its read of the members could
        // meet a member whose row the update has just removed.
        return fetchAndUpdateConversation(param, null, null, currentConversationName)
                .flatMap(conversation -> conversationRepository.renameConversation(param.conversationId, param.conversationName)
                        .andThen(conversationRepository.findConversation(param.conversationId))
                        .map(renamed -> pickFirst(conversation, renamed)))
                .toObservable();
    }

    /**
     * Here the emitted conversation is the one read back after updateConversationAvatar stores
     * mediaPath locally, which happens only after the remote update and the avatar-changed notice.
     */
    private Observable<Conversation> uploadAvatarAndUpdate(final Param param, String currentConversationName) {
        // A new label is taken on every call. The same avatarId and mediaPath are then used for
        // writing the file, uploading it and updateConversationAvatar.
        String avatarId = idGenerator.getLabel();
        String mediaPath = storagePathProvider.resolvePath(AttachmentType.AVATAR, avatarId);

        return uploadAvatarThenUpdate(param, mediaPath, avatarId, currentConversationName)
                .flatMapObservable(conversation -> updateConversationAvatar(param, mediaPath, conversation));
    }

    private ObservableSource updateConversationAvatar(Param param, String mediaPath, Conversation conversation) throws Exception {
        return conversationRepository.updateConversationAvatar(param.conversationId, mediaPath)
                .andThen(conversationRepository.findConversation(param.conversationId))
                .toObservable();
    }

    /**
     * The image is written to avatarPath before any conversation update starts.
     * notifyAvatarChanged runs only after the update finishes.
     */
    private Single<Conversation> uploadAvatarThenUpdate(Param param, String avatarPath, String avatarId, String currentConversationName) {
        return uploadAvatar(param.avatarUri, avatarPath)
                .andThen(fetchAndUpdateConversation(param, avatarId, avatarPath, currentConversationName))
                .flatMap((Function<Conversation, SingleSource<? extends Conversation>>) conversation -> notifyAvatarChanged(conversation));
    }

    /**
     * Sends the avatar-changed notice for the conversation id, then passes on the same conversation unchanged.
     */
    private SingleSource notifyAvatarChanged(Conversation conversation) throws Exception {
        return groupEventSender.notifyAvatarChanged(conversation.getId())
                .andThen(Single.just(conversation));
    }

    /**
     * fromCallable defers writeToFile until subscription, so the file is written only when the
     * chain runs, and an exception from it fails this Completable and stops the update.
     */
    private Completable uploadAvatar(Uri avatarUri, String mediaPath) {
        return Completable.fromCallable((Callable<Object>) () -> processAvatarImage(avatarUri, mediaPath));
    }

    private Object processAvatarImage(Uri avatarUri, String mediaPath) throws Exception {
        imageProcessor.writeToFile(avatarUri, mediaPath, 640);
        // The Callable must return a value, which Completable discards.
        return Unit.INSTANCE;
    }

    /**
     * avatarId and mediaPath are both null on the no-avatar path, which skips the media upload and
     * passes a null avatar id to createConversationRemote.
     */
    private Single<Conversation> fetchAndUpdateConversation(final Param param, final String avatarId, final String mediaPath, String currentConversationName) {
        // The conversation is read again rather than reused from buildObservable, so
        // resolveConversation checks its current isSentToBackend state.
        return conversationRepository.findConversation(param.getConversationId())
                .flatMap((Function) ((Function<Conversation, SingleSource>) this::resolveConversation))
                .flatMap((Function<Conversation, SingleSource<? extends Conversation>>) conversation -> applyConversationUpdate(param, mediaPath, avatarId, currentConversationName, conversation));
    }

    /**
     * Builds the remote steps in a fixed order: the media upload when there is a file,
     * createConversationRemote, the member diff notices, the rename notice, and the name-updated
     * event when the toggle is on. The conversation is read back after all of them complete.
     */
    private SingleSource applyConversationUpdate(Param param, String mediaPath, String avatarId, String currentConversationName, Conversation conversation) throws Exception {
        // Overwrites the caller's Param, so every step built below and every later lambda reading
        // param.conversationId uses the resolved conversation's id.
        param.conversationId = conversation.getId();
        List<CompletableSource> operations = new ArrayList<>();

        if (mediaPath != null) {
            operations.add(participantRepository.uploadMedia(mediaPath, avatarId, param.getConversationId()));
        }
        operations.add(updateParticipants(param, avatarId));
        operations.add(updateMembers(param, conversation));
        operations.add(renameConversation(param, conversation));
        // With the toggle off, notifyGroupRenamed is the only report of a rename.
        if (FeatureToggle.getInstance().isEnabled()) {
            operations.add(sendConversationUpdateEvent(param, currentConversationName));
        }
        // concat subscribes to each source only after the previous one completes, so the first
        // failure skips the remaining steps and the final read.
        return Completable.concat(operations)
                .andThen(conversationRepository.findConversation(param.conversationId));
    }

    /**
     * A conversation not yet sent to the backend is created there with its own id, name, profile
     * ids and type, and the result of that call continues the chain.
     */
    private Single<Conversation> resolveConversation(Conversation conversation) {
        if (conversation.isSentToBackend()) {
            return Single.just(conversation);
        }
        return conversationRepository.createConversation(conversation.getId(), conversation.getName(), conversation.getProfileIds(), conversation.getType());

    }

    /**
     * Compares with the name captured in buildObservable, not the freshly fetched one that
     * renameConversation uses; conversationName must be non-null because equals is called on it.
     */
    private Completable sendConversationUpdateEvent(final Param param, String currentConversationName) {
        if (param.getConversationName().equals(currentConversationName)) {
            return Completable.complete();
        }

        // The event needs both a sender id and the recipient list passed to sendEncryptedEvent, so
        // it is skipped if either is missing.
        if (StringsKt.isNullOrBlank(param.getSenderProfileId()) || param.getProfileIds() == null) {
            return Completable.complete();
        }

        // The local rename in saveConversationInfo runs only after the encrypted event has been
        // sent.
        return eventFactory.createConversationNameUpdatedEvent(param.getConversationId(),
                param.getConversationName(),
                param.getSenderProfileId(), param.getProfileIds())
                .flatMap((Function) ((Function<ConversationNameUpdatedEvent, SingleSource>) event -> sendUpdateEvent(param, event)))
                .flatMapCompletable((Function<ConversationNameUpdatedEvent, CompletableSource>) event -> saveConversationInfo(param, event));
    }

    private SingleSource sendUpdateEvent(Param param, ConversationNameUpdatedEvent event) throws Exception {
        // A send failure is logged and then rethrown, so the error still reaches concat and the
        // local rename is skipped.
        return eventSender.sendEncryptedEvent(event, param.profileIds)
                .onErrorResumeNext((Function<Throwable, CompletableSource>) UpdateConversationUseCase::handleSendEventError)
                .andThen(Single.just(event));
    }

    private static CompletableSource handleSendEventError(Throwable e) throws Exception {
        Timber.d("Cannot send update Conversation event: %s", e.getMessage());
        return Completable.error(e);
    }

    private CompletableSource saveConversationInfo(final Param param, ConversationNameUpdatedEvent event) throws Exception {
        return conversationRepository.renameConversation(param.conversationId, param.conversationName);
    }

    /**
     * Example: sender "s" and profileIds ["a","b"] give ["s","a","b"]; with no sender and an empty
     * list, the result is empty, not null.
     */
    private List<String> collectParticipantIds(Param param) {
        if (param.senderProfileId == null && param.getProfileIds() == null) {
            return null;
        }

        List<String> profileIds = new ArrayList<>();
        if (param.senderProfileId != null) {
            profileIds.add(param.senderProfileId);
        }
        if (param.getProfileIds() != null) {
            profileIds.addAll(param.getProfileIds());
        }
        return profileIds;
    }

    /**
     * The participant list may be null when neither the sender nor profileIds is set.
     */
    private Completable updateParticipants(final Param param, final String avatarId) {
        return conversationRepository.createConversationRemote(
                param.getConversationId(),
                param.getConversationName(),
                collectParticipantIds(param),
                avatarId);
    }

    private Completable renameConversation(final Param param, Conversation conversation) {
        // Here the name is compared with the freshly fetched one. When it is unchanged,
        // notifyGroupRenamed is skipped.
        if (param.getConversationName().equals(conversation.getName())) {
            return Completable.complete();
        }
        // Passes the fetched name as the old name and the requested one as the new name.
        return groupEventSender.notifyGroupRenamed(param.getConversationId(), conversation.getName(), param.getConversationName());
    }

    /**
     * Example: wanted [s,a,b] against current [s,b,c] sends an added notice for [a], then a
     * removed notice for [c]. A null participant list means no membership change, while an empty
     * one marks every current member as removed.
     */
    private Completable updateMembers(Param param, Conversation conversation) {
        List<String> profileIds = collectParticipantIds(param);
        if (profileIds == null) {
            return Completable.complete();
        }

        List<CompletableSource> operations = new ArrayList<>();

        List<String> addedProfileIds = new ArrayList<>(profileIds);
        // removeAll drops every occurrence, so an id already in the conversation is never reported
        // as added.
        addedProfileIds.removeAll(conversation.getProfileIds());
        if (!addedProfileIds.isEmpty()) {
            operations.add(addMembers(param, addedProfileIds));
        }

        List<String> removedProfileIds = new ArrayList<>(conversation.getProfileIds());
        removedProfileIds.removeAll(profileIds);
        if (!removedProfileIds.isEmpty()) {
            operations.add(removeMembers(param, removedProfileIds));
        }

        // When both lists are empty, concat of nothing completes at once.
        return Completable.concat(operations);
    }

    private Completable addMembers(Param param, final List<String> profileIds) {
        return groupEventSender.notifyMembersAdded(param.getConversationId(), profileIds);
    }

    private Completable removeMembers(Param param, final List<String> profileIds) {
        return groupEventSender.notifyMembersRemoved(param.getConversationId(), profileIds);
    }


    private boolean hasAvatar(Param param) {
        return param.getAvatarUri() != null && !StringsKt.isNullOrBlank(param.getAvatarUri().toString());
    }

    // Only the first result is kept; the second stream just has to finish.
    private static Conversation pickFirst(Conversation left, Conversation right) throws Exception {
        return left;
    }

    /**
     * Parceler-backed input whose fields are package-private, so
     * UpdateConversationUseCase$Param$$Parcelable can read and write them directly; that wrapper
     * uses the no-argument constructor.
     */
    @Parcel
    public static class Param {
        /**
         * The id and name default to empty strings when the no-argument constructor is used.
         */
        String conversationId = "";
        String conversationName = "";
        /**
         * A null list with no sender either leaves membership untouched; see
         * collectParticipantIds.
         */
        List<String> profileIds;
        String senderProfileId;
        Uri avatarUri;

        public Param() {
        }

        public Param(String conversationId, String conversationName, String senderProfileId, List<String> profileIds) {
            this.conversationId = conversationId;
            this.conversationName = conversationName;
            this.senderProfileId = senderProfileId;
            this.profileIds = profileIds;
        }

        public Param(String conversationId, String conversationName, List<String> profileIds) {
            this.conversationId = conversationId;
            this.conversationName = conversationName;
            this.profileIds = profileIds;
        }

        /**
         * profileIds and senderProfileId stay null here, so an avatar update sends no member
         * notices and gives createConversationRemote a null participant list.
         */
        public Param(String conversationId, String conversationName, Uri avatarUri) {
            this.conversationId = conversationId;
            this.conversationName = conversationName;
            this.avatarUri = avatarUri;
        }

        public String getConversationId() {
            return conversationId;
        }

        public String getConversationName() {
            return conversationName;
        }

        public List<String> getProfileIds() {
            return profileIds;
        }

        public String getSenderProfileId() {
            return senderProfileId;
        }

        Uri getAvatarUri() {
            return avatarUri;
        }
    }
}
