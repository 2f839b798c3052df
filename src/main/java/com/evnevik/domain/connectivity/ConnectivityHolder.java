/*
 * Wraps a single ProfileDataStore reference passed at construction and returns it unchanged
 * through its getter.
 */
package com.evnevik.domain.connectivity;

import com.evnevik.domain.repository.ProfileDataStore;

public class ConnectivityHolder {
    private final ProfileDataStore profileDataStore;

    public ConnectivityHolder(ProfileDataStore profileDataStore) {
        this.profileDataStore = profileDataStore;
    }

    public ProfileDataStore getProfileDataStore() {
        return profileDataStore;
    }

}
