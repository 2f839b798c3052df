package com.evnevik.mvp.chat.attachment;

import com.evnevik.domain.conversations.models.MessageContent;

import e.e.b.j;

import java.io.File;

/**
 * Pairs the resolved file with the message content it belongs to. Both are fixed at construction.
 */
public final class SavedAttachment
{
    private final File file;
    private final MessageContent messageContent;

    public SavedAttachment( File file, MessageContent messageContent ) {
        j.b(file, "file");
        j.b(messageContent, "messageContent");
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
