package com.evnevik.domain.profile.usecase;

import com.evnevik.profile.component.ProfileComponentFactory;

import io.reactivex.functions.Action;

/**
 * Action that, when run, calls clear on the key provider of the profile component factory it
 * holds; it is used during local profile removal.
 */
final class ReleaseConnectionAction implements Action {
    final ProfileComponentFactory factory;

    ReleaseConnectionAction(ProfileComponentFactory profileComponentFactory) {
        this.factory = profileComponentFactory;
    }

    @Override
    public final void run() {
        factory.getKeyProvider().clear();
    }
}
