/*
 * Observer whose decoded fields can be checked for completeness before use.
 */
package com.evnevik.data.messaging.events;

import com.evnevik.domain.observer.Observer;

public interface ValidatedEvent extends Observer {
    boolean isValid();
}
