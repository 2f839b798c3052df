package com.evnevik.mvp.avatar.model;

/**
 * What the last message of a conversation was, seen from the visible profile: plain text, or a
 * photo, file or video that this profile received or sent.
 */
public enum LastMessageKind {
    TEXT,
    RECEIVED_PHOTO,
    SENT_PHOTO,
    RECEIVED_FILE,
    SENT_FILE,
    RECEIVED_VIDEO,
    SENT_VIDEO
}
