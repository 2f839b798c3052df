/*
 * Presents a quoted original message for forwarding, replying or editing in an
 * OriginalMessageView. init must run before restoreState, because restoreState reads the first of
 * the given params to build an OriginalMessageViewModel, binds it and registers the presenter as
 * the view's listener. Attachment clicks then open a menu for photos, show encrypted media for
 * videos, or download a document and show the resulting file. No state is saved.
 */
package com.evnevik.mvp.chat.forward.presenter;

import android.view.View;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.OriginalSender;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentParam;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.mvp.chat.forward.ForwardCallbacks;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.originalmessage.model.OriginalMessageViewModel;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.collections.MapsKt;
import timber.log.Timber;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class ForwardPresenter extends LifecyclePresenter<OriginalMessageView> implements OriginalMessageView.Listener {

    private final MediaPathResolver attachmentPathProvider;
    private final ResourceProvider resources;
    private final DownloadAttachmentUseCase saveUseCase;

    private final OriginalMessageView view;

    private OriginalMessageViewModel viewModel;
    /**
     * Only the first entry decides what is shown; the list size only sets the displayed count.
     */
    private List<OriginalMessageParam> params;
    private ForwardCallbacks callbacks;
    private String conversationId;


    public ForwardPresenter(OriginalMessageView view,
                            ResourceProvider resourcesProvider,
                            MediaPathResolver attachmentPathProvider,
                            DownloadAttachmentUseCase saveUnencryptedAttachmentUseCase) {
        super(view);
        this.view = view;
        this.resources = resourcesProvider;
        this.attachmentPathProvider = attachmentPathProvider;
        this.saveUseCase = saveUnencryptedAttachmentUseCase;
    }

    /**
     * Throws if init was not called, since params is then null, or if init was given an empty
     * list.
     */
    private OriginalMessageParam getParam() {
        return params.get(0);
    }

    @Override
    public void restoreState(Map<String, Serializable> savedState) {
        super.restoreState(savedState);
        Timber.d("onCreate " + getParam());
        // The second argument is true only when an original sender exists and its id equals the
        // initiator profile id. A null sender yields false without calling equals.
        viewModel = new OriginalMessageViewModel(getParam().getMessageId(), getParam().getOriginalSender() != null && getParam().getInitiatorProfileId().equals(getParam().getOriginalSender().getId()));
        viewModel.setText(describeContent(getParam()));
        OriginalSender originalSender = getParam().getOriginalSender();
        viewModel.setSenderName((originalSender != null) ? originalSender.getName() : null);
        viewModel.setKind(getParam().getMessageContent().getType());
        viewModel.setForwarding(getParam().getForForward());
        viewModel.setShowingFileName(getParam().getForReply());
        viewModel.setEditing(getParam().getForEdit());
        viewModel.setCaption(getParam().getDecryptedThumbnailUri());
        // The count reflects all params, so three messages give 3 even though only the first is
        // described.
        viewModel.setCount(params.size());
        // Only photo, video and document kinds set extra fields. Photos and videos get the media
        // key and the selected flag, which onPostLoadThumbnail clears. Documents get a file name
        // taken from the message text, and a byte size.
        switch (getParam().getMessageContent().getType()) {
            case PHOTO:
            case VIDEO:
                viewModel.setEncryptionKey(getParam().getMediaEncryptionKey());
                viewModel.setSelected(true);
                break;
            case DOCUMENT:
                viewModel.setFileName(getParam().getMessageContent().getText());
                viewModel.setByteSize((long) getParam().getMessageContent().getMediaSize());
                break;
        }

        view.bind(viewModel);
        view.setListener(this);
    }

    public final void init(List<OriginalMessageParam> params,
                           String conversationId,
                           ForwardCallbacks callbacks) {
        this.params = params;
        this.conversationId = conversationId;
        this.callbacks = callbacks;
    }

    // falls back to a label for the attachment kind when the message has no text
    private CharSequence describeContent(OriginalMessageParam originalMessageParam) {
        CharSequence text;
        // Only an empty content string triggers the fallback; non-empty text is returned as is,
        // whatever the kind.
        if (originalMessageParam.getContent().length() == 0) {
            switch (originalMessageParam.getMessageContent().getType()) {
                case PHOTO:
                    text = resources.getString(R.string.forward__message_type_image);
                    break;
                case VIDEO:
                    text = resources.getString(R.string.forward__message_type_video);
                    break;
                case DOCUMENT:
                    text = resources.getString(R.string.forward__message_type_document);
                    break;
                default:
                    text = "";
            }
        } else {
            text = originalMessageParam.getContent();
        }
        return text;
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Returns an empty map, so nothing survives recreation, and restoreState rebuilds
        // everything from params.
        return MapsKt.emptyMap();
    }

    @Override
    public void onDismissClicked() {
        Timber.d("onDismissClicked");
        callbacks.dismiss();
    }

    @Override
    public void onShowSenderClicked() {
        // Showing and hiding the sender only toggle the model's enabled flag, which isEnabled
        // exposes to callers.
        viewModel.setEnabled(true);
    }

    @Override
    public void onHideSenderClicked() {
        viewModel.setEnabled(false);
    }

    @Override
    public void onAttachmentClicked(View clickedView) {
        MessageType messageType = getParam().getMessageContent().getType();
        switch (messageType) {
            case PHOTO:
                view.showAttachmentMenu(clickedView, getParam().getMessageId());
                break;
            case VIDEO:
                // Videos and documents need encrypted media content; without it the click does
                // nothing.
                if (getParam().getEncryptedMediaContent() != null) {
                    view.showEncryptedMedia(getParam().getEncryptedMediaContent());
                }
                break;
            case DOCUMENT:
                if (getParam().getEncryptedMediaContent() != null) {
                    downloadDocument();
                }
                break;
            default:
                // Other kinds are reported to the crash reporter instead of throwing.
                com.j.core.report.CrashReporter.report("Not supported " + getParam().getMessageContent().getType() + " type");
        }
    }

    @Override
    public void onPostLoadThumbnail() {
        // Clears the selected flag that photos and videos set, once the thumbnail has loaded.
        viewModel.setSelected(false);
    }

    /**
     * Reads the model, so it fails if called before restoreState has built it.
     */
    public final boolean isEnabled() {
        return viewModel.isEnabled();
    }

    private void downloadDocument() {
        EncryptedMediaContent encryptedMediaContent = getParam().getEncryptedMediaContent();
        // Repeats the caller's null check, so the value placed in the download parameters is never
        // null.
        if (encryptedMediaContent == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The use case reports a Boolean, but only its error and completion callbacks are handled
        // here.
        saveUseCase.execute(new DownloadAttachmentParam(encryptedMediaContent, AttachmentType.DOCUMENT, null, false, 12, null), new CallbackSubscriber<Boolean>() {
            @Override
            public void handleError(Throwable e) {
                // Download errors are passed to the view to display.
                view.showError(e);
            }

            @Override
            public void handleComplete() {
                // The file is located by resolving the path again from the document type, the
                // document file name and the message id.
                File file = new File(attachmentPathProviderOf(ForwardPresenter.this)
                        .resolvePathWithSuffix(AttachmentType.DOCUMENT, paramOf(ForwardPresenter.this).getMessageContent().getText(),
                                paramOf(ForwardPresenter.this).getMessageId()));
                viewOf(ForwardPresenter.this).showFile(file);
            }
        });

    }

    /**
     * Static accessors the download subscriber uses to read the presenter's resolver, first param
     * and view.
     */
    public static final MediaPathResolver attachmentPathProviderOf(ForwardPresenter forwardPresenter) {
        return forwardPresenter.attachmentPathProvider;
    }

    public static final OriginalMessageParam paramOf(ForwardPresenter forwardPresenter) {
        return forwardPresenter.getParam();
    }

    public static final OriginalMessageView viewOf(ForwardPresenter forwardPresenter) {
        return forwardPresenter.view;
    }
}
