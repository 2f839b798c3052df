package com.evnevik.domain.profile.usecase;

import com.evnevik.profile.component.ProfileComponent;

import io.reactivex.functions.Action;

/**
 * RxJava Action that, when run, calls clearAll on the settings store of the profile component it
 * holds; ProfileLogoutLogic runs it during local removal.
 */
final class ClearAttachmentsAction implements Action {
    final ProfileComponent component;

    ClearAttachmentsAction(ProfileComponent profileComponent) {
        this.component = profileComponent;
    }

    @Override
    public final void run() {
        component.getSettingsStore().clearAll();
    }
}
