package com.evnevik.profile.component;

import io.reactivex.Single;

import com.evnevik.domain.connectivity.ConnectivityDependencies;
import com.evnevik.domain.connectivity.ConnectivityHolder;
import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.profile.model3.ProfileMetaData;

/**
 * Creates and hands out per-profile components. A profile is addressed either by its
 * ProfileMetaData or by its raw id.
 */
public interface ProfileComponentProvider {
    /**
     * Initializes per-user component fetching it from factory by {@code profile} id.
     */
    Single<ConnectivityHolder> initializeProfile(ProfileMetaData profile);

    /**
     * Initialize the profile with a key.
     */
    Single<ConnectivityHolder> initializeProfile(ProfileMetaData profile, ClearableSecret key);

    /**
     * Initializes per-user component fetching it from factory.
     */
    Single<ConnectivityHolder> initializeProfileById(String profileId);

    /**
     * Initialize the profile with a key.
     */
    Single<ConnectivityHolder> initializeProfileById(String profileId, ClearableSecret profileSecret);

    /**
     * Completes with the dependencies taken from the profile's component, building that component
     * first when none exists.
     */
    Single<ConnectivityDependencies> getInitDependencies(ProfileMetaData profile);

    boolean hasComponent(String profileId);

    ProfileComponent getComponent(String profileId);
}
