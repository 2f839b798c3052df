/*
 * Marker type for conversation event observers; it adds nothing to LifecycleObserver's start and
 * stop.
 */
package com.evnevik.domain.conversation.observer;

public interface ConversationEventObserver<T> extends LifecycleObserver {
}
