package com.evnevik.data.network.model;

public interface UnauthorizedListener {

    // Listener that ignores the event.
    UnauthorizedListener EMPTY = () -> doNothing();

    void onUnauthorized();

    /**
     * Body of EMPTY, so callers can pass EMPTY instead of null when nothing should happen.
     */
    static void doNothing() {
    }
}
