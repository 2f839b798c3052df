/*
 * Marks the types that OutgoingEnvelope accepts as its data.
 */
package com.evnevik.data.message.model;

import com.evnevik.domain.observer.Observer;

public interface Payload extends Observer {
}
