/*
 * Drives the chat group details screen. restoreState creates a GroupDetailsModel keyed by the
 * args' conversation id, attaches itself to the view as callbacks and mute listener, and starts
 * two loads into DetailsSubscriber: a one-shot fetch that may use cached data, and a stream of
 * updates. Every result goes through bindConversation, which caches the Conversation and fills the
 * model that the view shows. User actions such as rename, avatar change, member edits, mute and
 * leave each run a use case with a private subscriber, and most of their success and retry paths
 * call setLoading(true) to force a network reload. The conversation id always comes from the
 * model, so restoreState must run before any action, and an update can move the screen to a
 * different id.
 */
package com.evnevik.mvp.chatgroup.details.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import com.evnevik.domain.conversation.interactor.ConversationRequest;
import com.evnevik.domain.conversation.interactor.ConversationUpdatesByIdInteractor;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.conversation.interactor.GetConversation;
import com.evnevik.domain.conversation.interactor.LeaveConversation;
import com.evnevik.domain.conversation.interactor.RemoveParticipantInteractor;
import com.evnevik.domain.conversation.interactor.UpdateConversationUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.events.ProfileEventsUseCase;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.notifications.model.SnoozeDuration;
import com.evnevik.domain.messages.usecase.LoadMessagesUseCase;
import com.evnevik.domain.messages.usecase.MuteConversationUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgs;
import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupMemberRow;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.UseCasePresenter;
import com.evnevik.mvp.util.LastSeenFormatter;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements both the presenter side of DetailsView and the view's click callbacks, so the view
 * talks back to this same object.
 */
@SuppressWarnings("squid:S00112")
public class ChatGroupDetailsPresenter extends UseCasePresenter<DetailsView> implements DetailsView.DetailsViewCallbacks {

    /**
     * Stays null until the first bind; onMenuClick checks for that, but sendMessage and
     * showDetails read it directly.
     */
    private Conversation conversation;
    private final ChatGroupArgs args;
    private final CameraUriFactory uriGenerator;
    private final LinkRepository linkRepository;
    /**
     * Created in restoreState; getConversationId reads the id from it, and UpdateSubscriber may
     * change that id.
     */
    private GroupDetailsModel detailsModel;

    private final LastSeenFormatter lastSeenFormatter;
    private final RelativeDateFormatter dateFormatter;
    private final DateTimeTextFormatter dateTimeFormatter;

    private final GetConversation getConversationUseCase;

    private final MuteConversationUseCase muteConversationUseCase;
    /**
     * Run by onMuteSelected with a conversation id and a SnoozeDuration to mute for a set time.
     */
    private final LoadMessagesUseCase snoozeMuteUseCase;
    /**
     * Decides from the conversation's mutedUntil value whether onMenuClick offers mute or unmute.
     */
    private final NotificationFilter notificationFilter;
    private final UpdateConversationUseCase updateConversationUseCase;
    private final CreateConversationUseCase createConversationUseCase;
    private final LeaveConversation leaveUseCase;
    /**
     * Subscribed once in loadDetails; its emissions go to the same DetailsSubscriber path as the
     * one-shot fetch.
     */
    private final ConversationUpdatesByIdInteractor conversationUpdatesInteractor;
    /**
     * Passed to detailsModel.setProfiles as the own profile id on every bind. It is separate from the group id that
     * getConversationId() reads from detailsModel.
     */
    private final String ownProfileId;
    private final RemoveParticipantInteractor removeMemberUseCase;

    public ChatGroupDetailsPresenter(DetailsView view, GetConversation getConversationUseCase, RemoveParticipantInteractor removeMemberUseCase, CreateConversationUseCase createConversationUseCase,
                                     UpdateConversationUseCase updateConversationUseCase, ChatGroupArgs args, CameraUriFactory uriGenerator,
                                     LinkRepository linkRepository, ProfileEventsUseCase profileEventsUseCase, DateTimeTextFormatter dateTimeFormatter,
                                     LoadMessagesUseCase snoozeMuteUseCase, MuteConversationUseCase muteConversationUseCase,
                                     LeaveConversation leaveUseCase, RelativeDateFormatter dateFormatter,
                                     ConversationUpdatesByIdInteractor conversationUpdatesInteractor, NotificationFilter notificationFilter,
                                     String ownProfileId, LastSeenFormatter lastSeenFormatter) {

        // The base presenter receives the view and the profile events use case; neither is kept in
        // a field here.
        super(view, profileEventsUseCase);
        this.getConversationUseCase = getConversationUseCase;
        this.removeMemberUseCase = removeMemberUseCase;
        this.createConversationUseCase = createConversationUseCase;
        this.updateConversationUseCase = updateConversationUseCase;
        this.args = args;
        this.uriGenerator = uriGenerator;
        this.linkRepository = linkRepository;
        this.dateTimeFormatter = dateTimeFormatter;
        this.snoozeMuteUseCase = snoozeMuteUseCase;
        this.muteConversationUseCase = muteConversationUseCase;
        this.leaveUseCase = leaveUseCase;
        this.dateFormatter = dateFormatter;
        this.conversationUpdatesInteractor = conversationUpdatesInteractor;
        this.notificationFilter = notificationFilter;
        this.ownProfileId = ownProfileId;
        this.lastSeenFormatter = lastSeenFormatter;
    }

    @Override
    public void restoreState(final Map<String, Serializable> state) {
        // The incoming state has nothing from this class because saveState returns an empty map,
        // so everything is rebuilt from args.
        super.restoreState(state);
        // The model must exist before setLoading and loadDetails, because both read the
        // conversation id from it.
        detailsModel = new GroupDetailsModel(args.getConversationId());
        getView().setDetails(detailsModel);
        getView().setCallbacks(this);
        getView().setMuteListener(this);
        // The false flag lets the first fetch come from cache; retries and post-mutation reloads
        // pass true.
        setLoading(false);

        loadDetails();
    }


    @Override
    public void start() {
        super.start();
        // Each of the eight use cases held in fields is disposed after the base start runs.
        getConversationUseCase.dispose();
        removeMemberUseCase.dispose();
        createConversationUseCase.dispose();
        updateConversationUseCase.dispose();
        snoozeMuteUseCase.dispose();
        muteConversationUseCase.dispose();
        conversationUpdatesInteractor.dispose();
        leaveUseCase.dispose();
    }

    @Override
    public Map<String, Serializable> saveState() {
        return Collections.emptyMap();
    }

    @Override
    public void onDoneClick() {
        // Opens the chat by the model's current id, which can differ from the args id after an
        // update changed it.
        getView().openChat(getConversationId());
    }

    @Override
    public void onItemSelected(GroupMemberRow row) {
        getView().openProfileInfo(row.getId());
    }

    @Override
    public void onMemberClick(View view, GroupMemberRow row) {
        getView().showMemberMenu(view, row);
    }

    @Override
    public void onEditGroup() {
        // Prefills the dialog with the current group name; the entered title goes to changeTitle.
        getView().showChangeNameDialog(detailsModel.getGroupName(), title -> {

            changeTitle(title);
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onAvatarClick(View anchor) {
        // The camera target URI is derived from the conversation id; the crop result comes back
        // through onImageCropped.
        getView().updateAvatar(getUri(), linkRepository);
    }

    public void hideProgress() {
        getView().hideProgress();
    }

    @Override
    public void onMenuClick(final View view) {
        // A menu click before the first bind does nothing.
        if (conversation != null) {
            // A muted conversation gets the unmute menu, and any other gets the mute menu.
            if (notificationFilter.isMuted(conversation.getMutedUntil())) {
                getView().showUnmuteMenu(getConversationId(), view);
            } else {
                getView().showMuteMenu(getConversationId(), view);
            }
        }
    }

    @Override
    public void onLeaveGroup() {
        getView().dismissCurrentDialog();
        // Leaving the group closes the screen with no result, while an error keeps the screen open
        // and shows it; both paths hide progress first.
        leaveUseCase.execute(new LeaveConversation.LeaveConversationParams(getConversationId()), new CallbackSubscriber<kotlin.Unit>() {

            @Override
            public void handleComplete() {
                getView().hideProgress();
                getView().finishWithoutResult();
            }

            @Override
            public void handleError(Throwable e) {
                getView().hideProgress();
                getView().showError(e);
            }
        });
    }

    @Override
    public void removeMember(String memberId) {
        // Worked case: with 2 contacts the removal is refused with a notice; with 3 the member is
        // removed and the group keeps 2.
        if (detailsModel.getContacts().size() <= 2) {
            getView().showNotEnoughInterlocutors();
        } else {
            getView().dismissCurrentDialog();
            removeMemberUseCase.execute(new RemoveParticipantInteractor.RemoveParticipantParams(getConversationId(), memberId), new RemoveMemberSubscriber());
        }
    }

    @Override
    public void onAddMembers() {
        getView().openGroupMembers(getConversationId());
    }

    @Override
    public void onMembersClick() {
        getView().openGroupMembers(getConversationId());
    }

    /**
     * A member deletes a group from their list by leaving it.
     */
    @Override
    public void onDeleteGroup() {
        onLeaveGroup();
    }

    @Override
    public void onMuteSelected(final String conversationId, final SnoozeDuration duration) {
        // Both mute paths share MuteSubscriber, which flags muting while the call runs and rebinds
        // the conversation it returns.
        snoozeMuteUseCase.execute(new LoadMessagesUseCase.Params(conversationId, duration), new MuteSubscriber());
    }

    @Override
    public void onMuteOff(final String conversationId) {
        muteConversationUseCase.execute(conversationId, new MuteSubscriber());
    }

    @Override
    public void sendMessage(String interlocutorId) {
        // Looks up the interlocutor among the cached conversation's profiles by exact id; a match
        // starts a one-to-one conversation, and no match only logs.
        com.annimon.stream.Stream.of(conversation.getProfiles()).filter((com.annimon.stream.function.Predicate<Profile>) profile -> isInterlocutor(interlocutorId, profile)).findFirst().executeIfPresent(profile -> updateInterlocutor(profile)).executeIfAbsent(() -> logMissingInterlocutor());
    }

    private static boolean isInterlocutor(String interlocutorId, Profile profile) {
        return profile.getId().equals(interlocutorId);
    }

    private static void logMissingInterlocutor() {
        timber.log.Timber.e("Interlocutor has been not found");
    }

    public void onImageCropped(final com.theartofdev.edmodo.cropper.CropImage.ActivityResult result) {
        getView().dismissCurrentDialog();
        final Uri uri = result.getUri();
        // Keeps the current group name and sends the cropped image URI as the new avatar.
        updateConversationUseCase.execute(new UpdateConversationUseCase.Param(getConversationId(), detailsModel.getGroupName(), uri), new UpdateSubscriber());
    }

    public void onMembersSelected(final List<String> participants) {
        getView().dismissCurrentDialog();
        // Sends the selected participant ids together with the unchanged group name.
        updateConversationUseCase.execute(new UpdateConversationUseCase.Param(getConversationId(), detailsModel.getGroupName(), participants), new UpdateSubscriber());
    }

    public Uri getUri() {
        // Keyed by conversation id, so the same group always maps to the same provider URI.
        return uriGenerator.getProviderUri(getConversationId());
    }

    public void showDetails() {
        // Returns the cached conversation, which is null if nothing has been bound yet.
        getView().returnResult(conversation);
    }

    private String getConversationId() {
        // Reads from the model instead of args, so an id switch in UpdateSubscriber applies to
        // every later call.
        return detailsModel.getId();
    }

    private void loadDetails() {
        // Results from this stream and from setLoading both arrive at DetailsSubscriber and rebind
        // the model.
        conversationUpdatesInteractor.execute(getConversationId(), new DetailsSubscriber());
    }

    private void updateInterlocutor(Profile interlocutor) {
        // The new conversation's id is opened as a chat by InterlocutorSubscriber.
        createConversationUseCase.execute(ConversationRequest.ofOneToOne(interlocutor), new InterlocutorSubscriber());
    }

    private void changeTitle(String text) {
        getView().dismissCurrentDialog();
        // Sends the current contacts' ids as the participant list, so only the title changes and
        // membership stays the same.
        updateConversationUseCase.execute(new UpdateConversationUseCase.Param(getConversationId(), text, com.annimon.stream.Stream.of(detailsModel.getContacts()).map((com.annimon.stream.function.Function<Profile, String>) Profile::getId).toList()), new UpdateSubscriber());
    }

    private void setLoading(boolean forceNetwork) {
        getView().dismissCurrentDialog();
        // forceNetwork is passed to GetConversation; true after mutations and retries so that
        // fresh server data replaces what was cached.
        getConversationUseCase.execute(new GetConversation.GetConversationParams(getConversationId(), forceNetwork), new DetailsSubscriber());
    }

    /**
     * Overwrites every model field from the conversation, so a later bind fully replaces an
     * earlier one; the conversation must have a creator.
     */
    private void bindConversation(Conversation conversation) {
        this.conversation = conversation;
        detailsModel.setProfiles(conversation.getProfiles(), ownProfileId, conversation.getCreator().getId());
        detailsModel.setGroupAvatarUrl(conversation.getAvatarUrl());
        detailsModel.setGroupName(conversation.getName());
        // The layout's name text (a click renames) reads the model's description property.
        detailsModel.setGroupDescription(conversation.getName());
        detailsModel.setTitle(lastSeenFormatter.formatLastActive(conversation));
        detailsModel.setCreatorName(conversation.getCreator().getName());
        detailsModel.setCreatedAt(dateFormatter.formatFullDateTime(conversation.getCreatedAt()));
        detailsModel.setMutedUntilText(dateTimeFormatter.format(conversation.getMutedUntil()));
        detailsModel.setAvatarUrl(conversation.getMutedUntil());
        detailsModel.setSentToBackend(conversation.isSentToBackend());
    }

    /**
     * onStart marks the model as muting, and both a result and an error clear that mark before
     * anything else happens.
     */
    private class MuteSubscriber extends CallbackSubscriber {

        @Override
        public void onNext(Object o) {
            // The result is cast to Conversation, so the mute use cases must emit conversations.
            handleConversation((Conversation) o);
        }

        @Override
        protected void onStart() {
            detailsModel.setMuting(true);
        }

        public void handleConversation(Conversation conversation) {
            detailsModel.setMuting(false);
            bindConversation(conversation);
        }

        @Override
        public void handleError(Throwable e) {
            // An error logs, clears the muting mark and shows the error, with no retry offered.
            timber.log.Timber.e(e, "Error while muting conversation");
            detailsModel.setMuting(false);
            getView().showError(e);
        }


    }

    /**
     * Opens the chat of the one-to-one conversation returned by createConversationUseCase.
     */
    private class InterlocutorSubscriber extends CallbackSubscriber {

        @Override
        public void onNext(Object o) {
            openInterlocutorChat((Conversation) o);
        }

        public void openInterlocutorChat(Conversation conversation) {
            getView().openChat(conversation.getId());
        }

        private void retry(Throwable throwable) {
            setLoading(true);
        }

        @Override
        public void handleError(Throwable e) {
            // The error dialog's retry action reloads the group details from the network.
            getView().showErrorWithListener(e, this::retry);
        }
    }

    /**
     * Removal emits no value, so only completion matters: it forces a network reload so the
     * removed member leaves the list.
     */
    private class RemoveMemberSubscriber extends CallbackSubscriber<kotlin.Unit> {
        private void retry(Throwable throwable) {
            setLoading(true);
        }

        @Override
        public void handleError(Throwable e) {
            // The error dialog's retry action reloads the group details from the network.
            getView().showErrorWithListener(e, this::retry);
        }

        @Override
        public void handleComplete() {
            ChatGroupDetailsPresenter.this.setLoading(true);
        }
    }

    /**
     * Handles every conversation update (rename, avatar, members). Completion always forces a
     * reload, so the model is refreshed even when onNext does not rebind.
     */
    private class UpdateSubscriber extends CallbackSubscriber {

        @Override
        public void onNext(Object o) {
            handleUpdatedConversation((Conversation) o);
        }

        @Override
        public void handleComplete() {
            // Runs after any update, including one that kept the same id, so the new name or
            // members still come from the server.
            setLoading(true);
        }

        private void retry(Throwable throwable) {
            setLoading(true);
        }

        @Override
        public void handleError(Throwable e) {
            getView().showErrorWithListener(e, this::retry);
        }

        public void handleUpdatedConversation(Conversation conversation) {
            if (conversation != null) {
                // Binds immediately only when the id changed: if the model holds id A and the
                // update returns id B, the model switches to B and every later call uses B.
                if (!conversation.getId().equals(getConversationId())) {
                    detailsModel.setId(conversation.getId());
                    bindConversation(conversation);
                }
            }
        }
    }

    /**
     * Shared by the one-shot fetch and the updates stream; every conversation emitted by either
     * one rebinds the model.
     */
    private class DetailsSubscriber extends CallbackSubscriber {

        @Override
        public void onNext(Object o) {
            handleConversation((Conversation) o);
        }

        public void handleConversation(Conversation conversation) {
            bindConversation(conversation);
        }

        @Override
        public void handleError(Throwable e) {
            timber.log.Timber.e(e, "Error loading conversation details");
            // The error is logged, and the retry action forces a network fetch.
            getView().showErrorWithListener(e, this::retry);
        }

        private void retry(Throwable throwable) {
            setLoading(true);
        }

        @Override
        public void handleComplete() {
            // Progress is hidden only when a source completes, not after each emitted
            // conversation.
            getView().hideProgress();
        }
    }
}
