/*
 * Immutable pair of a saved attachment's file and the message content it came from, passed to
 * AttachmentSavedListener.
 */
package com.evnevik.mvp.chat.attachment;

import com.evnevik.domain.conversations.models.MessageContent;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SavedAttachment
{
    private final File file;
    private final MessageContent messageContent;

    public SavedAttachment( File file, MessageContent messageContent ) {
        // A null for either argument throws, so both getters never return null.
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(messageContent, "messageContent");
        this.file = file;
        this.messageContent = messageContent;
    }

    public final File getFile() {
        return this.file;
    }

    public final MessageContent getMessageContent() {
        return this.messageContent;
    }
}
