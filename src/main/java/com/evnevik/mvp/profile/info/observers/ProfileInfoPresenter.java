/*
 * Drives a contact profile screen by filling one ContactInfoModel shared with the ContactInfoView
 * and reacting to the view's contact and mute actions. restoreState is the entry point: it
 * installs the model, registers this presenter as the view's listener, loads the profile details
 * and then subscribes to profile changes. The observer callbacks, the change stream and the mute
 * calls all write into that same model afterwards. conversationId and mutedUntil come from the
 * loaded conversation, decide which mute menu is shown, and are saved with the model by saveState.
 * Each async call turns a model flag on before it runs and off when it succeeds or fails.
 */
package com.evnevik.mvp.profile.info.observers;

import android.view.View;

import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.contacts.ContactRequestOrProfileUseCase;
import com.evnevik.domain.contacts.DeleteContactUseCase;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.ProfileDetailsUseCase;
import com.evnevik.domain.contacts.ProfileLookupUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.notifications.model.SnoozeDuration;
import com.evnevik.domain.messages.usecase.LoadMessagesUseCase;
import com.evnevik.domain.messages.usecase.MuteConversationUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgs;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.mvp.profile.info.contact.model.ContactInfoModel;
import com.evnevik.mvp.util.LastSeenFormatter;
import com.evnevik.util.schedulers.CallbackSubscriber;

import com.j.core.report.CrashReporter;
import kotlin.Unit;
import com.annimon.stream.Optional;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;
import org.threeten.bp.LocalDateTime;

/**
 * Acts as both the contact action handler and the mute listener, and restoreState registers it
 * with the view in both roles.
 */
public class ProfileInfoPresenter extends LifecyclePresenter<ContactInfoView> implements ContactInfoView.ContactInfoActions {

    private final DeleteContactUseCase unlinkContactUseCase;
    private final ProfileInfoArgs profileIdProvider;
    private final MuteConversationUseCase muteConversationUseCase;
    private final LastSeenFormatter lastSeenFormatter;
    private final DateTimeTextFormatter dateTimeFormatter;
    private final ProfileDetailsUseCase profileDetailsUseCase;
    private final ProfileLookupUseCase profileLookupUseCase;
    private final LoadMessagesUseCase loadMessagesUseCase;
    private final NotificationFilter notificationFilter;
    private final ErrorMessageMapper errorMessageMapper;
    private final ProfileInfoObserver profileInfoObserver;
    private final ProfileChangesUseCase profileChangesUseCase;
    /**
     * restoreState hands this one instance to the view once, and every callback changes it in
     * place rather than replacing it.
     */
    private ContactInfoModel viewModel;
    /**
     * Stays null until a conversation is applied, and while it is null showMenu opens no menu.
     */
    String conversationId;
    /**
     * Conversation mutedUntil field
     */
    private LocalDateTime mutedUntil = LocalDateTime.MIN;

    /**
     * The constructor is package-private and only stores its dependencies, so no work starts until
     * restoreState.
     */
    ProfileInfoPresenter(
            final ContactInfoView view,
            final ProfileInfoArgs profileIdProvider,
            final LastSeenFormatter lastSeenFormatter,
            final DeleteContactUseCase unlinkContactUseCase,
            final DateTimeTextFormatter dateTimeFormatter,
            final LoadMessagesUseCase loadMessagesUseCase,
            final MuteConversationUseCase muteConversationUseCase,
            final ProfileDetailsUseCase profileDetailsUseCase,
            final ProfileLookupUseCase profileLookupUseCase,
            final NotificationFilter notificationFilter,
            final ErrorMessageMapper errorMessageMapper,
            final ProfileInfoObserver profileInfoObserver,
            final ProfileChangesUseCase profileChangesUseCase
    ) {
        super(view);
        this.profileIdProvider = profileIdProvider;
        this.lastSeenFormatter = lastSeenFormatter;
        this.unlinkContactUseCase = unlinkContactUseCase;
        this.dateTimeFormatter = dateTimeFormatter;
        this.loadMessagesUseCase = loadMessagesUseCase;
        this.muteConversationUseCase = muteConversationUseCase;
        this.profileDetailsUseCase = profileDetailsUseCase;
        this.profileLookupUseCase = profileLookupUseCase;
        this.notificationFilter = notificationFilter;
        this.errorMessageMapper = errorMessageMapper;
        this.profileInfoObserver = profileInfoObserver;
        this.profileChangesUseCase = profileChangesUseCase;
    }

    /**
     * Runs with data null on a fresh start, and then an empty model is created. conversationId and
     * mutedUntil take whatever the map holds, so an absent key leaves them null instead of MIN.
     */
    @Override
    public void restoreState(Map<String, Serializable> data) {
        super.restoreState(data);
        if (data != null) {
            viewModel = (ContactInfoModel) data.get(ViewModelKeys.VIEW_MODEL_KEY);
            conversationId = (String) data.get(ViewModelKeys.CONVERSATION_ID_KEY);
            mutedUntil = (LocalDateTime) data.get(ViewModelKeys.CONVERSATION_MUTED_UNTIL_KEY);
        }

        if (viewModel == null) {
            viewModel = new ContactInfoModel();
        }
        // The model and listeners are set before loading because the load callbacks write into the
        // model and user actions route back here.
        getView().setModel(viewModel);
        getView().setContactActions(this);
        getView().setMuteListener(this);
        // The details are fetched even after a restore, so the saved model shows first and is then
        // refreshed.
        loadContactDetails();
        subscribeToContactChanges();
    }

    /**
     * After the base start, it calls dispose on each of the six use cases and on the observer.
     */
    @Override
    public void start() {
        super.start();
        unlinkContactUseCase.dispose();
        loadMessagesUseCase.dispose();
        muteConversationUseCase.dispose();
        profileDetailsUseCase.dispose();
        profileLookupUseCase.dispose();
        profileInfoObserver.dispose();
        profileChangesUseCase.dispose();
    }

    /**
     * Stores three entries under the ViewModelKeys keys, and restoreState casts them back, so
     * their types must match those casts.
     */
    @Override
    public Map<String, Serializable> saveState() {
        final Map<String, Serializable> data = new HashMap<>();
        data.put(ViewModelKeys.VIEW_MODEL_KEY, viewModel);
        data.put(ViewModelKeys.CONVERSATION_ID_KEY, conversationId);
        data.put(ViewModelKeys.CONVERSATION_MUTED_UNTIL_KEY, mutedUntil);

        return data;
    }

    /**
     * Unlinking runs only if the view invokes the callback passed with the confirmation.
     */
    @Override
    public void onEditClicked() {
        getView().showDeleteConfirmation(this::unlinkContact);
    }

    /**
     * Uses the model's email, which bindContact fills from the profile handle, and holds the
     * favorite flag on for the call. On success the view finishes with removal before the flag is
     * cleared; on error the flag is cleared and the mapped message shown.
     */
    private void unlinkContact() {
        viewModel.setFavorite(true);
        unlinkContactUseCase.execute(viewModel.getEmail(), new CallbackSubscriber<Unit>() {
            @Override
            public void handleError(Throwable error) {
                viewModel.setFavorite(false);
                Timber.e(error, "Cannot unlink contact");
                showError(error);
            }

            @Override
            public void onNext(Unit response) {
                getView().finishWithRemoval();
                viewModel.setFavorite(false);
            }
        });
    }

    /**
     * Looks the profile up by the model's email, and on success sets PENDING_CONTACT_REQUEST
     * whatever profile is returned.
     */
    @Override
    public void onMuteClicked() {
        viewModel.setFavorite(true);

        profileLookupUseCase.execute(viewModel.getEmail(), new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile profile) {
                viewModel.setFavorite(false);
                viewModel.setStatus(ContactInfoModel.ContactStatus.PENDING_CONTACT_REQUEST);
            }

            @Override
            public void handleError(Throwable error) {
                viewModel.setFavorite(false);
                showError(error);
            }
        });
    }

    @Override
    public void onUnmuteClicked() {
        getView().dismiss();
    }

    @Override
    public void onDeleteClicked() {
        getView().goBack();
    }

    @Override public void onBlockClicked() {
        getView().navigateToChat();
    }

    /**
     * Dials the note, which holds the phone number when bindContact found one.
     */
    @Override
    public void onShareClicked() {
        getView().dial(viewModel.getNote());
    }

    /**
     * The stored mute time picks the menu, so isMuted(mutedUntil) being true gives the unmute
     * menu; with no conversation only a crash log line is written.
     */
    @Override
    public void showMenu(View anchor) {
        if (conversationId != null) {
            if (notificationFilter.isMuted(mutedUntil)) {
                getView().showUnmuteMenu(conversationId, anchor);
            } else {
                getView().showMuteMenu(conversationId, anchor);
            }
        } else {
            CrashReporter.log("Toggling mute for NULL conversation!");
        }
    }

    /**
     * Sends the conversation id and duration through loadMessagesUseCase, and MuteSubscriber
     * writes the returned conversation back so the next showMenu sees the new mute time.
     */
    @Override
    public void onMuteSelected(String input, SnoozeDuration duration) {
        loadMessagesUseCase.execute(new LoadMessagesUseCase.Params(input, duration), new MuteSubscriber());
    }

    /**
     * Turning mute off takes the muteConversationUseCase path, which uses the same MuteSubscriber
     * handling.
     */
    @Override
    public void onMuteOff(String conversationId) {
        muteConversation(conversationId);
    }

    public void muteConversation(String orEmpty) {
        muteConversationUseCase.execute(orEmpty, new MuteSubscriber());
    }

    /**
     * Fetches the profile, an optional contact request and an optional conversation for the
     * argument's profile id. A failure is only logged, and apart from the cleared flag the model
     * keeps its contents.
     */
    private void loadContactDetails() {
        viewModel.setFavorite(true);
        profileDetailsUseCase.execute(profileIdProvider.getProfileId(),
                new CallbackSubscriber<ProfileDetailsUseCase.ProfileDetailsData>() {
                    @Override
                    public void handleError(Throwable error) {
                        viewModel.setFavorite(false);
                        Timber.e(error, "error getting contact details for profile with id %s",
                                profileIdProvider.getProfileId());
                    }

                    @Override
                    public void onNext(ProfileDetailsUseCase.ProfileDetailsData data) {
                        // The order matters because bindContact sets the status from isContact and
                        // applyContactInfo may then override it. For example, a non-contact
                        // profile with a REQUESTED_BY_OTHER request ends as
                        // PENDING_CONTACT_REQUEST.
                        bindContact(data.getProfile());
                        applyContactInfo(data.getContactRequest());
                        applyConversation(data.getConversation());
                        // Observation starts only after this first successful load, because it
                        // needs the loaded profile's id and handle.
                        observeProfileChanges(data);

                        viewModel.setFavorite(false);
                    }
                });
    }

    private void observeProfileChanges(ProfileDetailsUseCase.ProfileDetailsData data) {
        Profile profile = data.getProfile();

        // Status info goes to the subtitle, combined results go to applyContactResult and plain
        // profile updates go to bindContact.
        profileInfoObserver.observe(new ProfileInfoObserver.ContactKeyPair(profile.getId(), profile.getHandle()),
                this::applyAvatarColor, this::applyContactResult, this::bindContact);
    }

    /**
     * The profile is applied before the request, so when both are present the request's status
     * replaces the one bindContact derived.
     */
    private void applyContactResult(ContactRequestOrProfileUseCase.ContactRequestOrProfile contactRequestOrProfile) {
        if (contactRequestOrProfile.getProfileOptional().isPresent()) {
            bindContact((Profile) contactRequestOrProfile.getProfileOptional().get());
        }

        if (contactRequestOrProfile.getContactRequestOptional().isPresent()) {
            applyContactRequest((ContactRequest) contactRequestOrProfile.getContactRequestOptional().get());
        }
    }

    /**
     * Name, handle and avatar are always overwritten, but the note changes only when a phone
     * number exists, so an earlier number stays otherwise.
     */
    private void bindContact(Profile profile) {
        viewModel.setNickname(profile.getName());
        viewModel.setEmail(profile.getHandle());
        viewModel.setPhotoUrl(profile.getAvatarUrl());

        if (profile.hasPhoneNumber()) {
            viewModel.setNote(profile.getPhoneNumber());
        }

        if (profile.isContact()) {
            viewModel.setStatus(ContactInfoModel.ContactStatus.EXISTING_CONTACT);
        } else {
            viewModel.setStatus(ContactInfoModel.ContactStatus.NOT_A_CONTACT);
        }
    }

    private void applyContactInfo(Optional<ContactRequest> contactRequestOptional) {
        if (contactRequestOptional.isPresent()) {
            ContactRequest contactRequest = contactRequestOptional.get();
            applyContactRequest(contactRequest);
        }
    }

    /**
     * A present conversation sets blocked from isSentToBackend and the label from the formatted
     * mutedUntil, and stores the id and mute time for showMenu and saveState. An absent one only
     * clears blocked, so the previous id and mute time remain.
     */
    private void applyConversation(Optional<Conversation> conversationOptional) {
        if (conversationOptional.isPresent()) {
            Conversation conversation = conversationOptional.get();
            viewModel.setBlocked(conversation.isSentToBackend());
            viewModel.setMuteLabel(dateTimeFormatter.format(conversation.getMutedUntil()));
            viewModel.setContact(conversation.getMutedUntil());
            conversationId = conversation.getId();
            mutedUntil = conversation.getMutedUntil();
        } else {
            viewModel.setBlocked(false);
        }
    }

    private void applyAvatarColor(ProfileStatusInfo profileStatusInfo) {
        // The formatted online/last-seen status goes into the subtitle.
        viewModel.setSubtitle(lastSeenFormatter.formatStatus(profileStatusInfo.getCurrentStatus(), profileStatusInfo.getLastSeenAt()));
    }

    /**
     * Either REQUESTED direction maps to pending and ACCEPTED maps to existing; every other status
     * maps to not a contact.
     */
    private void applyContactRequest(ContactRequest contactRequest) {
        if (contactRequest.getContactRequestStatus() == ContactRequest.ContactRequestStatus.REQUESTED_BY_ME ||
                contactRequest.getContactRequestStatus() == ContactRequest.ContactRequestStatus.REQUESTED_BY_OTHER) {

            viewModel.setStatus(ContactInfoModel.ContactStatus.PENDING_CONTACT_REQUEST);
        } else if (contactRequest.getContactRequestStatus() == ContactRequest.ContactRequestStatus.ACCEPTED) {
            viewModel.setStatus(ContactInfoModel.ContactStatus.EXISTING_CONTACT);
        } else {
            viewModel.setStatus(ContactInfoModel.ContactStatus.NOT_A_CONTACT);
        }
    }

    /**
     * Profiles whose id differs from the argument's profile id are logged and ignored.
     */
    private void subscribeToContactChanges() {
        profileChangesUseCase.execute(new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile profile) {
                Timber.d("receiveProfileUpdatedUseCase %s", profile);
                // getId() is compared against the id from the arguments, not against the loaded
                // profile.
                if (profile.getId().equals(profileIdProvider.getProfileId())) {
                    bindContact(profile);
                }
            }

            @Override
            public void handleError(Throwable error) {
                Timber.e(error, "Error during listening for contact changes");
                CrashReporter.log("Error during listening for contact changes");
            }
        });
    }

    private void showError(Throwable error) {
        // The error is shown through errorMessageMapper's server message rather than its raw text.
        getView().showErrorMessage(errorMessageMapper.getServerErrorMessage(error));
    }

    /**
     * Each key is this interface's canonical name plus a suffix, for example ending in
     * ProfileInfoPresenter.ViewModelKeys.VIEW_MODEL.
     */
    private interface ViewModelKeys {
        String VIEW_MODEL_KEY = ViewModelKeys.class.getCanonicalName() + ".VIEW_MODEL";
        String CONVERSATION_ID_KEY = ViewModelKeys.class.getCanonicalName() + ".CONVERSATION_ID";
        String CONVERSATION_MUTED_UNTIL_KEY = ViewModelKeys.class.getCanonicalName() + ".CONVERSATION_MUTED_UNTIL";
    }

    /**
     * Is an inner class, so it writes into the presenter's model and conversation state, and both
     * mute paths share it. It keeps the muted flag on from onStart until success or error.
     */
    class MuteSubscriber extends CallbackSubscriber<Conversation> {

        @Override
        protected void onStart() {
            viewModel.setMuted(true);
        }

        @Override
        public void onNext(Conversation conversation) {
            onMuteSuccess(conversation);
        }

        /**
         * Clears the flag and reuses applyConversation, which refreshes the label, conversationId
         * and mutedUntil.
         */
        public void onMuteSuccess(Conversation output) {
            viewModel.setMuted(false);
            applyConversation(Optional.of(output));
        }

        @Override
        public void handleError(Throwable error) {
            Timber.e(error, "Error while muting conversation");
            viewModel.setMuted(false);
            showError(error);
        }
    }
}
