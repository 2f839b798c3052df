package com.evnevik.domain.token;

import de.dranonor.hw.b_2;

public interface TokenInteractorCallback {

    /**
     * Receives a b_2 token interactor to act on.
     */
    void onTokenInteraction(b_2 tokenInteractor);
}
