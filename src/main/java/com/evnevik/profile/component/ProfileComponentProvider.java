package com.evnevik.profile.component;

import c.a.w;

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
    w<ConnectivityHolder> initializeProfile(ProfileMetaData profile);

    /**
     * Initialize the profile with a key.
     */
    w<ConnectivityHolder> initializeProfile(ProfileMetaData profile, ClearableSecret key);

    /**
     * Initializes per-user component fetching it from factory.
     */
    w<ConnectivityHolder> initializeProfileById(String profileId);

    /**
     * Initialize the profile with a key.
     */
    w<ConnectivityHolder> initializeProfileById(String profileId, ClearableSecret profileSecret);

    /**
     * Completes with the dependencies taken from the profile's component, building that component
     * first when none exists.
     */
    w<ConnectivityDependencies> getInitDependencies(ProfileMetaData profile);

    boolean hasComponent(String profileId);

    ProfileComponent getComponent(String profileId);
}
