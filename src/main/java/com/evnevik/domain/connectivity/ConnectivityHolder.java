package com.evnevik.domain.connectivity;

import com.evnevik.domain.repository.ProfileDataStore;

/**
 * Holds one ProfileDataStore and hands it out as given, adding no behaviour.
 */
public class ConnectivityHolder {
    private final ProfileDataStore connectivityRepository;

    public ConnectivityHolder(ProfileDataStore connectivityRepository) {
        this.connectivityRepository = connectivityRepository;
    }

    public ProfileDataStore getConnectivityRepository() {
        return connectivityRepository;
    }

}
