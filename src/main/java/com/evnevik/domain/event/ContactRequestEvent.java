/*
 * Adds from and to profile handles to DomainEvent, with static helpers to which both contact
 * request events delegate validation and the target-id lookup.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;

public interface ContactRequestEvent extends DomainEvent {
    String getFromProfileHandle();

    String getToProfileHandle();

    public static final class Helpers {
        /**
         * EventValidator runs before either Preconditions.checkNotEmpty call, and the from handle
         * is checked before the to handle.
         */
        public static void validateHandles(ContactRequestEvent event) {
            EventValidator.validate(event);
            Preconditions.checkNotEmpty(event.getFromProfileHandle());
            Preconditions.checkNotEmpty(event.getToProfileHandle());
        }

        // Contact request events carry no target id.
        public static String noHandleHint(ContactRequestEvent event) {
            return null;
        }
    }
}
