/*
 * Holds one profile's membership in one conversation. It carries a row id, the two ids that link
 * them, the read position (a timestamp and a message id), and per-member flags for pinned, muted,
 * archived and three share settings. Objects come from the eight-argument constructor, from the
 * no-argument constructor plus setters, or from JoinProfilesBuilder. Each path fills a different
 * set of fields, so check which one set the values you read. The class only carries values and
 * does no storage work itself.
 */
package com.evnevik.data.user.entity;

public class JoinProfilesWithConversations {

    /**
     * Stays null unless it is given to the eight-argument constructor or to setId. The builder
     * path never sets it.
     */
    private Long id;
    private String profileId;
    private String conversationId;
    /**
     * Boxed, so null means no read time is recorded. The builder has no method for this field, so
     * built objects hold null here until setLastReadAt is called.
     */
    private Double lastReadAt;
    private String lastReadMessageId;
    private boolean pinned;
    private boolean muted;
    private boolean archived;
    /**
     * The burn-on-read share settings of this member (ShareSettingsMigration); all start off.
     */
    private boolean copyAndShareMessagesEnabled;
    private boolean shareImagesAndVideosEnabled;
    private boolean shareFilesEnabled;

    /**
     * The latestReadAt, latestReadMessageId, isMuted and isArchived parameters fill the lastRead…,
     * muted and archived fields. The three share settings are not parameters, so they stay false.
     */
    public JoinProfilesWithConversations(Long id, String profileId, String conversationId, Double latestReadAt, String latestReadMessageId, boolean pinned, boolean isMuted, boolean isArchived) {
        this.id = id;
        this.profileId = profileId;
        this.conversationId = conversationId;
        this.lastReadAt = latestReadAt;
        this.lastReadMessageId = latestReadMessageId;
        this.pinned = pinned;
        this.muted = isMuted;
        this.archived = isArchived;
    }

    public JoinProfilesWithConversations() {
    }

    @Override
    public String toString() {
        // Prints only the ids and the read position. The flags and share settings are left out, so
        // two objects with the same text can still differ.
        return "JoinProfilesWithConversations{" +
                "id=" + id +
                ", profileId='" + profileId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", lastReadAt=" + lastReadAt +
                ", lastReadMessageId='" + lastReadMessageId + '\'' +
                '}';
    }

    public Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public String getProfileId() {
        return profileId;
    }

    public final void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The parameter is named activeConversationId, but it writes conversationId.
     */
    public final void setConversationId(String activeConversationId) {
        this.conversationId = activeConversationId;
    }

    public Double getLastReadAt() {
        return lastReadAt;
    }

    public final void setLastReadAt(Double latestReadAt) {
        this.lastReadAt = latestReadAt;
    }

    public String getLastReadMessageId() {
        return lastReadMessageId;
    }

    public final void setLastReadMessageId(String latestReadMessageId) {
        this.lastReadMessageId = latestReadMessageId;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isCopyAndShareMessagesEnabled() {
        return copyAndShareMessagesEnabled;
    }

    public void setCopyAndShareMessagesEnabled(boolean copyAndShareMessagesEnabled) {
        this.copyAndShareMessagesEnabled = copyAndShareMessagesEnabled;
    }

    public boolean isShareImagesAndVideosEnabled() {
        return shareImagesAndVideosEnabled;
    }

    public void setShareImagesAndVideosEnabled(boolean shareImagesAndVideosEnabled) {
        this.shareImagesAndVideosEnabled = shareImagesAndVideosEnabled;
    }

    public boolean isShareFilesEnabled() {
        return shareFilesEnabled;
    }

    public void setShareFilesEnabled(boolean shareFilesEnabled) {
        this.shareFilesEnabled = shareFilesEnabled;
    }

    /**
     * Copies every builder field through the setters. id is not a builder field, so it stays null,
     * and lastReadAt receives the builder's value, which is always null.
     */
    private JoinProfilesWithConversations(JoinProfilesBuilder builder) {
        this.setProfileId(builder.profileId);
        this.setConversationId(builder.conversationId);
        this.setLastReadAt(builder.lastReadAt);
        this.setLastReadMessageId(builder.lastReadMessageId);
        this.setPinned(builder.pinned);
        this.setMuted(builder.muted);
        this.setArchived(builder.archived);
        this.setCopyAndShareMessagesEnabled(builder.copyAndShareMessagesEnabled);
        this.setShareImagesAndVideosEnabled(builder.shareImagesAndVideosEnabled);
        this.setShareFilesEnabled(builder.shareFilesEnabled);
    }

    /**
     * Each with… method sets one field and returns the same builder for chaining. Unset booleans
     * default to false and unset references to null.
     */
    public static final class JoinProfilesBuilder {

        private String profileId;
        private String conversationId;
        private Double lastReadAt;
        private String lastReadMessageId;
        private boolean pinned;
        private boolean muted;
        private boolean archived;
        private boolean copyAndShareMessagesEnabled;
        private boolean shareImagesAndVideosEnabled;
        private boolean shareFilesEnabled;

        public JoinProfilesBuilder() {
        }

        public JoinProfilesBuilder withProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public JoinProfilesBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * The argument named latestReadMessageId is stored in lastReadMessageId.
         */
        public JoinProfilesBuilder withLastReadMessageId(String latestReadMessageId) {
            this.lastReadMessageId = latestReadMessageId;
            return this;
        }

        public JoinProfilesBuilder withPinned(boolean pinned) {
            this.pinned = pinned;
            return this;
        }


        public JoinProfilesBuilder withMuted(boolean muted) {
            this.muted = muted;
            return this;
        }


        public JoinProfilesBuilder withArchived(boolean archived) {
            this.archived = archived;
            return this;
        }


        public JoinProfilesBuilder withCopyAndShareMessagesEnabled(boolean copyAndShareMessagesEnabled) {
            this.copyAndShareMessagesEnabled = copyAndShareMessagesEnabled;
            return this;
        }

        public JoinProfilesBuilder withShareImagesAndVideosEnabled(boolean shareImagesAndVideosEnabled) {
            this.shareImagesAndVideosEnabled = shareImagesAndVideosEnabled;
            return this;
        }

        public JoinProfilesBuilder withShareFilesEnabled(boolean shareFilesEnabled) {
            this.shareFilesEnabled = shareFilesEnabled;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several independent objects.
         */
        public JoinProfilesWithConversations build() {
            return new JoinProfilesWithConversations(this);
        }

    }

}
