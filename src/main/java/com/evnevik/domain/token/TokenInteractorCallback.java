package com.evnevik.domain.token;

import de.dranonor.hw.SecurityKey;

public interface TokenInteractorCallback {

    /**
     * Receives a SecurityKey token interactor to act on.
     */
    void onTokenInteraction(SecurityKey tokenInteractor);
}
