/*
 * Two-call lifecycle: start begins observing and stop ends it; the base observer keeps one
 * subscription between the two calls.
 */
package com.evnevik.domain.conversation.observer;

public interface LifecycleObserver {

    void start();
    void stop();

}
