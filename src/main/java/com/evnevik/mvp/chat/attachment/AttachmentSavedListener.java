/*
 * Callback receiving a saved attachment with the requested follow-up action.
 */
package com.evnevik.mvp.chat.attachment;

public interface AttachmentSavedListener
{
    void onAttachmentSaved( SavedAttachment attachment, AttachmentSaver.SaveAction action );
}
