/*
 * Drives the persona info screen: it loads one profile by the stored persona id, copies its fields
 * into a serializable view model that the view is bound to, and turns view callbacks into
 * navigation calls or use-case executions. restoreState must run first, because it creates or
 * restores the view model, registers the presenter as the view's listeners and opens the stream of
 * profile updates. onResume then reloads the profile each time. Loading, the update stream and the
 * mute and update results all feed bindProfile, which keeps personaProfile and the view model in
 * step. Logout and delete ask the view for confirmation before their use cases run.
 */
package com.evnevik.mvp.persona.info.presenter;

import android.view.View;

import com.j.core.report.CrashReporter;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.notifications.model.SnoozeDuration;
import com.evnevik.domain.messages.usecase.MarkReadUseCase;
import com.evnevik.domain.messages.usecase.SendMessageUseCase;
import com.evnevik.domain.repository.ToggleSetting;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.usecase.LogoutUseCase;
import com.evnevik.domain.profile.usecase.ProfileByIdUseCase;
import com.evnevik.domain.profile.usecase.ProfileLogoutUseCase;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.persona.info.key.PersonaId;
import com.evnevik.mvp.persona.info.view.PersonaInfoContract;
import com.evnevik.mvp.persona.info.model.PersonaInfoViewModel;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

import timber.log.Timber;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PersonaInfoPresenter extends LifecyclePresenter<PersonaInfoContract>
        implements PersonaInfoContract.Listener {

    /**
     * Identifies the persona; its value is both the key for loading and the filter for incoming
     * profile updates.
     */
    private final PersonaId personaId;
    private final ProfileByIdUseCase getPersonaUseCase;
    private final LogoutUseCase logoutUseCase;
    private final CameraUriFactory schedulers;
    private final SendMessageUseCase muteUseCase;
    private final MarkReadUseCase updateProfileUseCase;
    private final DateTimeTextFormatter mediaUrlResolver;
    private final NotificationFilter muteChecker;
    private final ProfileChangesUseCase profileUpdatesUseCase;
    private final ProfileLogoutUseCase deletePersonaUseCase;
    private final ToggleSetting clock;

    /**
     * Created or restored in restoreState and used without null checks by logout, deletePersona,
     * bindProfile and the observers, so restoreState has to run before any of them.
     */
    private PersonaInfoViewModel personaViewModel;

    /**
     * Stays null until a profile is bound or restored; toggleMute guards against that, while
     * showProfile hands it to the view as it is.
     */
    private Profile personaProfile;

    /**
     * Package-private, so instances come from PersonaInfoPresenterFactory in the same package; it
     * only stores the collaborators, and no work starts until restoreState.
     */
    PersonaInfoPresenter(PersonaInfoContract view, PersonaId personaId,
                         ProfileByIdUseCase getPersonaUseCase, LogoutUseCase logoutUseCase, CameraUriFactory schedulers,
                         SendMessageUseCase muteUseCase, MarkReadUseCase updateProfileUseCase, DateTimeTextFormatter mediaUrlResolver,
                         NotificationFilter muteChecker, ProfileChangesUseCase profileUpdatesUseCase,
                         ProfileLogoutUseCase deletePersonaUseCase, ToggleSetting clock) {
        super(view);
        this.personaId = personaId;
        this.getPersonaUseCase = getPersonaUseCase;
        this.logoutUseCase = logoutUseCase;
        this.schedulers = schedulers;
        this.muteUseCase = muteUseCase;
        this.updateProfileUseCase = updateProfileUseCase;
        this.mediaUrlResolver = mediaUrlResolver;
        this.muteChecker = muteChecker;
        this.profileUpdatesUseCase = profileUpdatesUseCase;
        this.deletePersonaUseCase = deletePersonaUseCase;
        this.clock = clock;
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Both values may be null here, for example before the first load; HashMap accepts null
        // values, and restoreState replaces a missing view model with a new one.
        Map<String, Serializable> extra = new HashMap<String, Serializable>();
        extra.put(Extras.VIEW_MODEL_KEY, personaViewModel);
        extra.put(Extras.PROFILE_KEY, personaProfile);
        return extra;
    }

    @Override
    public void restoreState(Map<String, Serializable> prevState) {
        super.restoreState(prevState);
        // A null map means a first start; otherwise both entries are read back, and either may
        // still be null if it was null when saved.
        if (prevState != null) {
            this.personaViewModel = (PersonaInfoViewModel) prevState.get(Extras.VIEW_MODEL_KEY);
            this.personaProfile = (Profile) prevState.get(Extras.PROFILE_KEY);
        }
        // Covers both a first start and a saved null, so the view is always handed a non-null view
        // model.
        if (personaViewModel == null) {
            personaViewModel = new PersonaInfoViewModel();
        }

        getView().setViewModel(personaViewModel);
        getView().setListener(this);
        getView().setMuteSelectionListener((MuteSelectionListener) this);

        // subscribe for profile changes
        listenForProfileUpdates();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume rather than once, so the shown fields are refreshed from the use
        // case each time the screen comes back; the result goes through PersonaLoadObserver.
        loadPersona();
    }

    /**
     * dispose is called on every use case this presenter executes. A newly used use case belongs
     * in this list as well.
     */
    @Override
    public void start() {
        super.start();
        muteUseCase.dispose();
        updateProfileUseCase.dispose();
        logoutUseCase.dispose();
        getPersonaUseCase.dispose();

        profileUpdatesUseCase.dispose();
        deletePersonaUseCase.dispose();
    }

    @Override
    public void bindLogoutAction() {
        // Passes logout as the confirmation action, so nothing runs unless the view calls it back.
        getView().confirmLogout(this::logout);
    }

    public void logout() {
        Timber.d("Logout clicked");
        // Raises the view model's muted flag for the duration of the call; stopLoading lowers it
        // again and closes the view after either success or failure.
        personaViewModel.setMuted(true);

        logoutUseCase.execute(new CallbackSubscriber<Unit>() {
            @Override
            public void onNext(Unit t) {
                Timber.d("Logout succeeded");
                stopLoading();
            }

            @Override
            public void handleError(Throwable error) {
                Timber.e(error, "Cannot logout");
                stopLoading();
            }
        });
    }

    @Override
    public void showSettings() {
        getView().openSettings();
    }

    @Override
    public void onDeleteRequested() {
        // Deletion runs only if the view invokes this callback after confirmation.
        getView().confirmDelete(() -> deletePersona());
    }

    @Override
    public void showMedia() {
        getView().openMedia();
    }

    @Override
    public void showGroups() {
        getView().openGroups();
    }

    @Override
    public void showFiles() {
        getView().openFiles();
    }

    @Override
    public void showLinks() {
        getView().openLinks();
    }

    @Override
    public void showStarred() {
        getView().openStarred();
    }

    @Override
    public void showContacts() {
        getView().openContacts();
    }

    public void editPersona() {
        getView().openEditPersona();
    }

    public void showProfile() {
        getView().openProfile(personaProfile);
    }

    @Override
    public void toggleMute(View anchorView) {
        // Without a bound profile there is nothing to check, so the call is only reported to
        // CrashReporter and no menu appears.
        if (personaProfile != null) {
            // isMuted decides from mutedUntil alone which menu to offer: a muted profile gets the
            // unmute menu, any other profile the mute menu.
            if (muteChecker.isMuted(personaProfile.getMutedUntil())) {
                getView().showUnmuteMenu(personaProfile, anchorView);
            } else {
                getView().showMuteMenu(personaProfile, anchorView);
            }
        } else {
            CrashReporter.log("Toggling mute for NULL profile!");
        }
    }

    @Override
    public void muteProfile(Profile profile, SnoozeDuration duration) {
        // Mute and update share MuteObserver, so both block the view model while running and
        // rebind the profile they get back.
        muteUseCase.execute(new SendMessageUseCase.Params(profile, duration), new MuteObserver());
    }

    @Override
    public void updateProfile(Profile updatedProfile) {
        updateProfileUseCase.execute(updatedProfile, new MuteObserver());
    }

    private void deletePersona() {
        Timber.d("Delete Persona confirmed");
        // Unlike logout, a failed delete keeps the screen open: the muted flag is cleared and the
        // error shown, while success goes through stopLoading and closes the view.
        personaViewModel.setMuted(true);


        deletePersonaUseCase.execute(new CallbackSubscriber<Unit>() {
            @Override
            public void onNext(Unit t) {
                stopLoading();
            }

            @Override
            public void handleError(Throwable error) {
                personaViewModel.setMuted(false);
                Timber.e(error, "Cannot delete persona");
                getView().showError(error);
            }
        });
    }

    private void loadPersona() {
        // Looks the persona up by its string id; errors are only logged, leaving the view model
        // with whatever it held before.
        getPersonaUseCase.execute(personaId.getValue(), new PersonaLoadObserver());
    }

    private void stopLoading() {
        personaViewModel.setMuted(false);
        getView().close();
    }

    private void bindProfile(Profile persona) {
        // Every source of a profile ends here, so whichever result arrives last decides what is
        // shown; personaProfile is set first because toggleMute and showProfile read it.
        this.personaProfile = persona;
        personaViewModel.setName(personaProfile.getName());
        personaViewModel.setLocation(personaProfile.getHandle());
        personaViewModel.setSubtitle(personaProfile.getAvatarUrl());
        personaViewModel.setDescription(personaProfile.getPhoneNumber());
        personaViewModel.setStatus(mediaUrlResolver.format(personaProfile.getMutedUntil()));
        personaViewModel.setImage(personaProfile.getMutedUntil());
        personaViewModel.setLoading(personaProfile.isPhoneNumberEmpty());
        personaViewModel.setVerified(clock.isEnabled());
    }

    private void listenForProfileUpdates() {
        profileUpdatesUseCase.execute(new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile profile) {
                Timber.d("receiveProfileUpdatedUseCase %s", profile);
                // The stream carries other profiles too; only those whose id equals the persona id
                // are bound, so with persona id "42" an update for "7" is ignored.
                if (profile.getId().equals(personaId.getValue())) {
                    bindProfile(profile);
                }
            }

            @Override
            public void handleError(Throwable error) {
                // Errors are logged and reported, but the subscription is not restarted here.
                Timber.e(error, "Error during listening for contact changes");
                CrashReporter.log("Error during listening for contact changes");
            }
        });
    }

    /**
     * onStart sets the blocked flag and both onNext and handleError clear it, so the flag stays
     * raised only while a mute or update call is pending.
     */
    private class MuteObserver extends CallbackSubscriber<Profile> {

        @Override
        protected void onStart() {
            personaViewModel.setBlocked(true);
        }

        @Override
        public void onNext(Profile value) {
            personaViewModel.setBlocked(false);
            bindProfile(value);
        }

        @Override
        public void handleError(Throwable error) {
            Timber.e(error, "Error while muting profile");
            personaViewModel.setBlocked(false);
            getView().showError(error);
        }
    }

    private class PersonaLoadObserver extends CallbackSubscriber<Profile> {
        @Override
        public void onNext(Profile persona) {
            bindProfile(persona);
        }

        @Override
        public void handleError(Throwable error) {
            Timber.e(error, "Cannot get persona %s", personaId.getValue());
        }
    }

    private interface Extras {
        /**
         * The prefix is this interface's canonical name, so VIEW_MODEL_KEY becomes
         * "com.evnevik.mvp.persona.info.presenter.PersonaInfoPresenter.Extras.VIEW_MODEL".
         * This keeps both keys apart from other entries in the same map.
         */
        String VIEW_MODEL_KEY = Extras.class.getCanonicalName() + ".VIEW_MODEL";
        String PROFILE_KEY = Extras.class.getCanonicalName() + ".PROFILE";
    }
}
