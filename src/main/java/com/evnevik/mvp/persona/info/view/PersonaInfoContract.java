/*
 * Declares what the own profile screen can be told to do, and the click listener it reports to.
 * Each default method only forwards one call to an abstract screen action, so an implementation
 * writes the abstract methods and gets the other names with them. The nested Listener works the
 * same way in the opposite direction. It maps binding clicks and mute menu choices onto
 * presenter-side actions that are empty by default.
 */
package com.evnevik.mvp.persona.info.view;

import android.view.View;

import com.evnevik.domain.notifications.model.SnoozeDuration;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.persona.info.model.PersonaInfoViewModel;

/**
 * Own profile screen contract. PersonaInfoScreen implements the screen actions; the presenter's
 * names for the same actions are default methods that hand on to them.
 */
public interface PersonaInfoContract extends ScreenView {

    void setViewModel(PersonaInfoViewModel viewModel);

    void setOptions(Listener listener);

    void setMenuCallback(MuteSelectionListener<Profile> callback);

    /** Opens the edit screen for the persona. */
    void onPersonaChanged(Profile persona);

    void showLogoutConfirmation(rx.functions.Action0 listener);

    /** Leaves the screen for the start screen (after logout or delete). */
    void onLogoutClicked();

    void showDeleteConfirmation(rx.functions.Action0 listener);

    void onEditNameClicked();

    void onEditDescriptionClicked();

    /** Opens the devices list. */
    void onDeleteClicked();

    void onSocialLinksClicked();

    void onShareClicked();

    /** Opens the incognito keyboard setting. */
    void onReportClicked();

    void onChangePasswordClicked();

    void showChangePasswordSuccess();

    void showMuteMenu(Profile persona, View anchor);

    void showUnmuteMenu(Profile persona, View anchor);

    /**
     * Forwards unchanged, so setListener and setOptions are one operation to any implementation.
     */
    default void setListener(Listener listener) {
        setOptions(listener);
    }

    /**
     * The cast is unchecked: because of erasure nothing verifies at runtime that a raw listener
     * expects Profile items, so a mismatch fails only when it is called.
     */
    @SuppressWarnings("unchecked")
    default void setMuteSelectionListener(MuteSelectionListener listener) {
        setMenuCallback((MuteSelectionListener<Profile>) listener);
    }

    /**
     * The confirmation callback is handed to the dialog unchanged; this method adds no behaviour
     * of its own.
     */
    default void confirmLogout(rx.functions.Action0 onConfirmed) {
        showLogoutConfirmation(onConfirmed);
    }

    default void confirmDelete(rx.functions.Action0 onConfirmed) {
        showDeleteConfirmation(onConfirmed);
    }

    default void openProfile(Profile persona) {
        onPersonaChanged(persona);
    }

    /**
     * close leaves the screen through the same path used after logout or delete.
     */
    default void close() {
        onLogoutClicked();
    }

    default void openSettings() {
        onReportClicked();
    }

    default void openMedia() {
        onEditNameClicked();
    }

    default void openGroups() {
        onEditDescriptionClicked();
    }

    default void openFiles() {
        onSocialLinksClicked();
    }

    default void openLinks() {
        onShareClicked();
    }

    default void openStarred() {
        onChangePasswordClicked();
    }

    default void openContacts() {
        onDeleteClicked();
    }

    default void openEditPersona() {
        showChangePasswordSuccess();
    }

    /**
     * Clicks of the screen (the binding's names hand on to the presenter's) and the mute menu's
     * choices.
     */
    interface Listener extends MuteSelectionListener<Profile> {

        /**
         * Presenter-side actions, all empty by default, so a listener overrides only the ones it
         * handles and any other click is ignored.
         */
        default void bindLogoutAction() {
        }

        default void showSettings() {
        }

        default void onDeleteRequested() {
        }

        default void showMedia() {
        }

        default void showGroups() {
        }

        default void showFiles() {
        }

        default void showLinks() {
        }

        default void showStarred() {
        }

        default void showContacts() {
        }

        default void showProfile() {
        }

        default void toggleMute(View anchorView) {
        }

        default void muteProfile(Profile profile, SnoozeDuration duration) {
        }

        default void updateProfile(Profile profile) {
        }

        /**
         * Mute menu choices reach the presenter as muteProfile (with the chosen duration) or
         * updateProfile, which do nothing unless overridden.
         */
        @Override
        default void onMuteSelected(Profile item, SnoozeDuration duration) {
            muteProfile(item, duration);
        }

        @Override
        default void onMuteOff(Profile item) {
            updateProfile(item);
        }

        /**
         * From here on are the binding's click names, each forwarding to one presenter-side action
         * above; for example onBlockClicked ends at bindLogoutAction and onInfoText11Clicked at
         * showSettings.
         */
        default void onMenuClicked(View anchorView) {
            toggleMute(anchorView);
        }

        /**
         * This Listener method is separate from the contract's own onDeleteClicked; it ends at
         * onDeleteRequested.
         */
        default void onDeleteClicked() {
            onDeleteRequested();
        }

        default void onEditClicked() {
            showProfile();
        }

        default void onBlockClicked() {
            bindLogoutAction();
        }

        default void onShareClicked() {
            showLinks();
        }

        default void onInfoText2Clicked() {
            showMedia();
        }

        default void onInfoText5Clicked() {
            showContacts();
        }

        default void onInfoText11Clicked() {
            showSettings();
        }

        default void onUnmuteClicked() {
            showStarred();
        }

        default void onNotificationClicked() {
            showGroups();
        }
    }
}
