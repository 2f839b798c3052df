package com.evnevik.data.eventing.metadata;

/**
 * Holds the timing and descriptive fields of one event. Nothing is checked, and every field may be
 * null. The no-arg constructor leaves all of them null.
 */
public class EventMetadata {

    private String eventId;
    private Double startedAt;
    private Double endedAt;
    private String sessionId;
    private String name;
    private String category;
    private String action;
    private String label;

    /**
     * Copies the builder's current values once. Later builder calls do not change this instance.
     */
    public EventMetadata(EventMetadataBuilder builder) {
        this.eventId = builder.eventId;
        this.startedAt = builder.startedAt;
        this.endedAt = builder.endedAt;
        this.sessionId = builder.sessionId;
        this.name = builder.name;
        this.category = builder.category;
        this.action = builder.action;
        this.label = builder.label;
    }

    /**
     * Parameter order differs from field order because sessionId comes before eventId. Swapping
     * these two String arguments still compiles, so check call sites.
     */
    public EventMetadata(String sessionId, String eventId, Double startedAt, Double endedAt, String name, String category, String action, String label) {
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.name = name;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public EventMetadata() {

    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Boxed Double, so an unset time stays null rather than 0.0.
     */
    public Double getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Double startedAt) {
        this.startedAt = startedAt;
    }

    public Double getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(Double endedAt) {
        this.endedAt = endedAt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Setters return this so calls can be chained. build() can be called more than once, and each
     * call creates a new EventMetadata from the current values.
     */
    public static final class EventMetadataBuilder {
        private String sessionId;
        private Double startedAt;
        private Double endedAt;
        private String eventId;
        private String name;
        private String category;
        private String action;
        private String label;

        public EventMetadataBuilder() {

        }

        public EventMetadataBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public EventMetadataBuilder setEndedAt(Double endedAt) {
            this.endedAt = endedAt;
            return this;
        }

        public EventMetadataBuilder setStartedAt(Double startedAt) {
            this.startedAt = startedAt;
            return this;
        }

        public EventMetadataBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventMetadataBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public EventMetadataBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public EventMetadataBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public EventMetadataBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public EventMetadata build() {
            return new EventMetadata(this);
        }
    }
}
