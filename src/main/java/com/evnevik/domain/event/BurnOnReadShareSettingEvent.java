/*
 * Adds the share flag and conversation id to DomainEvent; its static helpers give the three
 * share-setting events one shared target-id and validation path.
 */
package com.evnevik.domain.event;

public interface BurnOnReadShareSettingEvent extends DomainEvent {
    boolean isShareEnabled();

    String getConversationId();

    public final class Helpers {
        public static String conversationIdOf(BurnOnReadShareSettingEvent event) {
            return event.getConversationId();
        }

        public static void notifyUpdated(BurnOnReadShareSettingEvent event) {
            EventValidator.validate(event);
        }
    }
}
