/*
 * Reacts to the result of decrypting a selected file attachment. A true result resolves the
 * attachment's local path and hands it to a listener, together with the message content and a
 * requested follow-up action. False results and errors are only logged.
 */
package com.evnevik.mvp.chat.attachment;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.mvp.chat.view.bubble.ChatItem;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.File;

/**
 * Subscriber for one decryption; the listener is called once for each true value delivered to
 * onNext.
 */
public class AttachmentSaver extends CallbackSubscriber
{
    private final SelectableFileItem fileItem;
    private final MediaPathResolver mediaPathResolver;
    private final AttachmentSavedListener listener;
    private final AttachmentType attachmentType;
    private final AttachmentSaver.SaveAction action;

    public AttachmentSaver( SelectableFileItem fileItem, MediaPathResolver mediaPathResolver, AttachmentSavedListener listener, AttachmentType attachmentType ) {
        // Defaults the follow-up action to OPEN.
        this(fileItem, mediaPathResolver, listener, attachmentType, AttachmentSaver.SaveAction.OPEN);
    }

    public AttachmentSaver( SelectableFileItem fileItem, MediaPathResolver mediaPathResolver, AttachmentSavedListener listener, AttachmentType attachmentType, AttachmentSaver.SaveAction action ) {
        super();
        this.fileItem = fileItem;
        this.mediaPathResolver = mediaPathResolver;
        this.listener = listener;
        this.attachmentType = attachmentType;
        this.action = action;
    }

    /**
     * Passed to the listener unchanged; this class does not act on it.
     */
    public enum SaveAction {
        OPEN,
        SHARE,
        NO_ACTION;
    }

    @Override
    public void onNext(Object o) {
        // The stream is expected to emit Boolean values; any other type fails this cast.
        onDecrypted((Boolean) o);
    }

    public void onDecrypted(Boolean decrypted) {
        // Selection is cleared before the result is checked, so it ends for both outcomes.
        fileItem.setSelected(false);
        if (decrypted) {
            saveAttachment(fileItem);
        } else {
            timber.log.Timber.e("Could not decrypt document attachment");
        }
    }

    @Override
    public void handleError(Throwable e) {
        timber.log.Timber.e(e, "onErrorReceived");
    }

    private void saveAttachment(ChatItem chatItem) {
        // The path comes from the attachment type, the content's text and the item id; the File
        // below only wraps it, without checking that it exists.
        String documentPath = mediaPathResolver.resolvePathWithSuffix(attachmentType, chatItem.getUser().getContent().getText(), chatItem.getId());
        File file = new File(documentPath);
        listener.onAttachmentSaved(new SavedAttachment(file, chatItem.getUser().getContent()), action);
    }
}
