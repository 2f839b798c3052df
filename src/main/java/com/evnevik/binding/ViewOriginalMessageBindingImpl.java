/*
 * Renders a preview of a message from an observable OriginalMessageViewModel and turns clicks and
 * thumbnail loading on its views into calls on an OriginalMessageView.Listener. setPresenter
 * registers the model as observed field 0, so its property changes arrive in onFieldChange, which
 * raises one dirty bit per property; setListener raises its own bit. executeBindings takes and
 * clears the bits under the lock, reads only the model values the raised bits need, and derives
 * visibilities, text, sizes and icons. It then applies each group of view setters under its own
 * mask. Click handlers read the listener and model when fired, so neither needs a rebind to take
 * effect.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedAction;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.originalmessage.model.OriginalMessageViewModel;
import com.evnevik.mvp.common.EncryptedImageKt;
import com.evnevik.mvp.util.FileIcons;
import com.evnevik.util.android.view.RoundedCornersImageView;
import com.evnevik.util.animation.DimensionBinder;
import com.evnevik.util.animation.EmojiTextBindings;
import com.evnevik.util.animation.ViewLayoutBindings;

import rx.functions.Action0;

public class ViewOriginalMessageBindingImpl extends ViewOriginalMessageBinding implements IndexedAction.IndexedCallback, IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 model replaced or field 0 changed, 0x2 listener, 0x4, 0x8 and 0x10 single model
     * properties, 0x20 full invalidate. Starting at all ones reports pending bindings before the
     * first invalidateAll.
     */
    private long dirtyFlags = -1;
    private final android.widget.FrameLayout overlayFrame;
    private final TextView captionView;
    private final TextView timeView;

    /**
     * Each click listener carries the index that onIndexedClick switches on: 1 on replyText, 2 on
     * checkIcon, 3 on thumbnailImage, 5 on attachmentIcon.
     */
    private final View.OnClickListener actionListener;
    private final View.OnClickListener retryListener;
    private final View.OnClickListener replyListener;
    private final View.OnClickListener menuListener;
    private final Action0 selectListener;

    public ViewOriginalMessageBindingImpl(DataBindingComponent android_databinding_bindingComponent, View view) {
        // Asks for a 16-slot array; with no ID map every view, including the root frame in slot 0,
        // is located by its binding tag, which the private constructor then clears.
        this(android_databinding_bindingComponent, view, mapBindings(android_databinding_bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }
    private ViewOriginalMessageBindingImpl(DataBindingComponent android_databinding_bindingComponent, View view, Object[] objArr) {
        // The 1 tells the base class that one observable field is tracked, the slot setPresenter
        // registers under local field ID 0.
        super(android_databinding_bindingComponent, view, 1, (LinearLayout) objArr[6], (ConstraintLayout) objArr[10], (ImageView) objArr[13], (ImageView) objArr[11], (TextView) objArr[4], (TextView) objArr[5], (ImageView) objArr[15], (AppCompatImageView) objArr[7], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[1], (RoundedCornersImageView) objArr[12], (View) objArr[14]);
        this.rootLayout.setTag(null);
        this.messageContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.statusIcon.setTag(null);
        this.senderName.setTag(null);
        this.messageTime.setTag(null);
        this.attachmentIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.messageText.setTag(null);
        this.replyText.setTag(null);
        this.forwardText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.divider.setTag(null);
        // overlayFrame, captionView and timeView have no base-class fields, so this class keeps
        // them itself.
        this.overlayFrame = (android.widget.FrameLayout) objArr[0];
        this.overlayFrame.setTag(null);
        this.captionView = (TextView) objArr[8];
        this.captionView.setTag(null);
        this.timeView = (TextView) objArr[9];
        this.timeView.setTag(null);
        setRootTag(view);
        actionListener = new IndexedClickListener(this, 1);
        replyListener = new IndexedClickListener(this, 2);
        retryListener = new IndexedClickListener(this, 3);
        menuListener = new IndexedClickListener(this, 5);
        // Index 4 belongs to this IndexedAction, which is handed to loadEncryptedImage and reaches
        // onIndexed when invoked.
        selectListener = new IndexedAction(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full invalidate reapplies every
            // view and reattaches the click listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts two variable IDs, 2 for the listener and 83 for the model; any other ID returns
        // false.
        if (2 == variableId) {
            setListener((OriginalMessageView.Listener) variable);
        }
        else if (83 == variableId) {
            setPresenter((OriginalMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(OriginalMessageView.Listener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so a new listener changes no view; the
            // click handlers pick it up when they next fire.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPresenter(OriginalMessageViewModel Presenter) {
        // Registers the new model as observed field 0 so its property changes reach onFieldChange,
        // replacing whatever model was observed in that slot.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((OriginalMessageViewModel) object, fieldId);
        }
        return false;
    }

    // Maps observed presenter properties to their dirty bits
    private boolean onMessageChanged(OriginalMessageViewModel Message, int fieldId) {
        // Field ID 0 raises the same bit as replacing the model, so every model value is
        // recomputed. IDs 143, 171 and 163 raise narrower bits read by the sender, message-count
        // and selection groups; unknown IDs return false and trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OriginalMessageView.Listener listener = this.mListener;
        OriginalMessageViewModel presenter = this.mPresenter;
        DocumentKind contentType;
        String overlayTitle;
        String senderCaption;
        boolean contentTypeMissing;
        boolean senderShown;
        boolean forwarding;
        String senderToggleText;
        int containerVisibility;
        int textVisibility;
        CipherParams cipherParams;
        int documentVisibility;
        String multipleCaption;
        int selectedVisibility;
        String formattedSize;
        float thumbnailMaxHeight;
        CharSequence text;
        int multipleVisibility;
        int videoVisibility;
        int dividerVisibility;
        int textMaxLines;
        String aspectRatio;
        String thumbnailUrl;

        // 0x3d combines 0x1, 0x4, 0x8, 0x10 and 0x20, every bit that needs model values; a
        // listener-only change skips all model reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Content values are reread only for 0x21, a model change or full invalidate. For
            // narrower bits they keep the defaults set in the else branch, which are never applied
            // because their setters are gated on the same mask.
            long presenterFlags = dirtyFlags & 0x21L;
            if (presenterFlags != 0) {
                boolean containerShown;
                String originalSender;
                boolean compact;
                boolean isText;
                boolean isDocument;
                boolean isSquare;
                boolean isMultiple;
                boolean isVideo;
                // With no model every flag stays false, so content views end up GONE with three
                // text lines, a visible divider, a "16:9" ratio and the UNKNOWN file icon.
                if (presenter != null) {
                    containerShown = presenter.isThumbnailPreviewable();
                    cipherParams = presenter.getEncryptionKey();
                    originalSender = presenter.getSenderName();
                    text = presenter.getText();
                    compact = presenter.isEditing();
                    contentType = presenter.getContentType();
                    formattedSize = presenter.getFormattedSize(getRoot().getContext());
                    thumbnailMaxHeight = presenter.getThumbnailMaxHeight(getRoot().getContext());
                    isText = presenter.isText();
                    isDocument = presenter.isDocument();
                    // isSquare is the inverse of isVideo, so a video thumbnail gets "16:9" and
                    // anything else gets "1:1".
                    isSquare = !presenter.isVideo();
                    isMultiple = presenter.isMultiple();
                    isVideo = presenter.isVideo();
                    thumbnailUrl = presenter.getCaption();
                    overlayTitle = presenter.getOverlayTitle(getRoot().getContext());
                }
                else {
                    formattedSize = null;
                    overlayTitle = null;
                    cipherParams = null;
                    originalSender = null;
                    text = null;
                    contentType = null;
                    thumbnailUrl = null;
                    thumbnailMaxHeight = 0.0F;
                    containerShown = false;
                    compact = false;
                    isText = false;
                    isDocument = false;
                    isSquare = false;
                    isMultiple = false;
                    isVideo = false;
                }
                if (presenterFlags != 0) {
                    // These branches record the chosen outcome as extra bits in the local copy of
                    // the flags; the field itself was already cleared under the lock.
                    if (containerShown) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (compact) {
                            dirtyFlags = dirtyFlags | 0x80000L | 0x80000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x40000L | 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isText) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isDocument) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isSquare) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isMultiple) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isVideo) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if (containerShown) {
                    containerVisibility = View.VISIBLE;
                }
                else {
                    containerVisibility = View.GONE;
                }
                // Built from the sender name whenever this block runs; whether it shows depends on
                // the caption visibility worked out after the sender group.
                senderCaption = this.messageText.getResources().getString(R.string.forward__overlay_from, originalSender);
                // Compact mode, taken from isEditing, limits the text to one line and hides the
                // divider; otherwise the text gets three lines and the divider is visible.
                if (compact) {
                    textMaxLines = 1;
                }
                else {
                    textMaxLines = 3;
                }
                if (compact) {
                    dividerVisibility = View.GONE;
                }
                else {
                    dividerVisibility = View.VISIBLE;
                }
                // A missing content type is kept as a flag here and replaced by
                // DocumentKind.UNKNOWN when the icon is chosen, so setFileIcon never receives
                // null.
                contentTypeMissing = contentType == null;
                if (isText) {
                    textVisibility = View.VISIBLE;
                }
                else {
                    textVisibility = View.GONE;
                }
                if (isDocument) {
                    documentVisibility = View.VISIBLE;
                }
                else {
                    documentVisibility = View.GONE;
                }
                if (isSquare) {
                    aspectRatio = "1:1";
                }
                else {
                    aspectRatio = "16:9";
                }
                if (isMultiple) {
                    multipleVisibility = View.VISIBLE;
                }
                else {
                    multipleVisibility = View.GONE;
                }
                if (isVideo) {
                    videoVisibility = View.VISIBLE;
                }
                else {
                    videoVisibility = View.GONE;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (contentTypeMissing) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                senderCaption = null;
                formattedSize = null;
                overlayTitle = null;
                cipherParams = null;
                text = null;
                aspectRatio = null;
                contentType = null;
                thumbnailUrl = null;
                containerVisibility = 0;
                thumbnailMaxHeight = 0.0F;
                textMaxLines = 0;
                dividerVisibility = 0;
                contentTypeMissing = false;
                textVisibility = 0;
                documentVisibility = 0;
                multipleVisibility = 0;
                videoVisibility = 0;
            }
            // 0x25 adds property bit 0x4 to the model and full bits, so that single change rereads
            // isEnabled and isForwarding without touching the content values.
            long senderFlags = dirtyFlags & 0x25L;
            if (senderFlags != 0) {
                if (presenter != null) {
                    senderShown = presenter.isEnabled();
                    forwarding = presenter.isForwarding();
                }
                else {
                    senderShown = false;
                    forwarding = false;
                }
                if (senderFlags != 0) {
                    if (senderShown) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Gated on 0x21, so bit 0x200000, which the isOutgoing query below depends on, is
                // raised only on a model change or full invalidate, never on a 0x4-only pass.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (forwarding) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (forwarding) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // The toggle label offers the opposite of the current state, hide when isEnabled
                // is true and show otherwise, matching the isEnabled test in onIndexedClick index
                // 1.
                if (senderShown) {
                    senderToggleText = this.replyText.getResources().getString(R.string.forward__overlay_hide_sender);
                }
                else {
                    senderToggleText = this.replyText.getResources().getString(R.string.forward__overlay_show_sender);
                }
            }
            else {
                senderToggleText = null;
                senderShown = false;
                forwarding = false;
            }
            // Bit 0x8 or a model change refreshes the count caption; with no model the count is 0
            // and the caption is formatted with 0.
            if ((dirtyFlags & 0x29L) != 0) {
                int messageCount = presenter != null ? presenter.getCount() : 0;
                multipleCaption = String.format(this.senderName.getResources().getString(R.string.forward__multiple_messages_caption), Integer.valueOf(messageCount));
            }
            else {
                multipleCaption = null;
            }
            // 0x31 rereads isSelected for bit 0x10, a model change or a full pass; selected shows
            // statusIcon, otherwise it is GONE.
            long selectionFlags = dirtyFlags & 0x31L;
            if (selectionFlags != 0) {
                boolean selected;
                if (presenter != null) {
                    selected = presenter.isSelected();
                }
                else {
                    selected = false;
                }
                if (selectionFlags != 0) {
                    if (selected) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                selectedVisibility = selected ? View.VISIBLE : View.GONE;
            }
            else {
                selectedVisibility = 0;
            }
        }
        else {
            senderCaption = null;
            text = null;
            overlayTitle = null;
            aspectRatio = null;
            senderToggleText = null;
            multipleCaption = null;
            formattedSize = null;
            thumbnailUrl = null;
            contentType = null;
            cipherParams = null;
            containerVisibility = 0;
            videoVisibility = 0;
            thumbnailMaxHeight = 0.0F;
            textVisibility = 0;
            multipleVisibility = 0;
            textMaxLines = 0;
            contentTypeMissing = false;
            documentVisibility = 0;
            selectedVisibility = 0;
            dividerVisibility = 0;
            senderShown = false;
            forwarding = false;
        }
        // Outside the 0x21 case the value is null but unused, since setFileIcon runs only under
        // that mask.
        DocumentKind shownContentType = (dirtyFlags & 0x21L) != 0 ? contentTypeMissing ? DocumentKind.UNKNOWN : contentType : null;
        boolean canToggleSender;
        // Only queried while the message is being forwarded
        if ((dirtyFlags & 0x200000L) != 0 && presenter != null) {
            canToggleSender = !presenter.isOutgoing();
        }
        else {
            canToggleSender = false;
        }
        long captionFlags = dirtyFlags & 0x25L;
        int senderCaptionVisibility;
        if (captionFlags != 0) {
            // The caption shows only when forwarding and isEnabled are both true; forwarding with
            // isEnabled false, or isEnabled true while not forwarding, both give GONE.
            if (!forwarding) {
                senderShown = false;
            }
            if (captionFlags != 0) {
                if (senderShown) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            senderCaptionVisibility = senderShown ? View.VISIBLE : View.GONE;
        }
        else {
            senderCaptionVisibility = 0;
        }
        long toggleFlags = dirtyFlags & 0x21L;
        int senderToggleVisibility;
        if (toggleFlags != 0) {
            // The toggle shows only for a forwarded message that is not outgoing; any other
            // combination, including a null model, hides it.
            if (!forwarding) {
                canToggleSender = false;
            }
            if (toggleFlags != 0) {
                if (canToggleSender) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            senderToggleVisibility = !canToggleSender ? View.GONE : View.VISIBLE;
        }
        else {
            senderToggleVisibility = 0;
        }
        // Content views are rewritten only on a model change or full invalidate; property-only
        // passes fall through to the narrower groups below.
        if( (dirtyFlags & 0x21L) != 0 ) {
            this.rootLayout.setVisibility(documentVisibility);
            this.messageContainer.setVisibility(containerVisibility);
            this.avatarImage.setVisibility(videoVisibility);
            DimensionBinder.setMaxHeight(this.statusIcon, thumbnailMaxHeight);
            this.senderName.setVisibility(multipleVisibility);
            this.messageTime.setMaxLines(textMaxLines);
            this.messageTime.setVisibility(textVisibility);
            EmojiTextBindings.setEmojiSequence(this.messageTime, text);
            FileIcons.setFileIcon(this.checkIcon, shownContentType);
            TextViewBindingAdapter.setText(this.messageText, senderCaption);
            this.replyText.setVisibility(senderToggleVisibility);
            TextViewBindingAdapter.setText(this.forwardText, overlayTitle);
            ViewLayoutBindings.setDimensionRatio(this.thumbnailImage, aspectRatio);
            // selectListener is handed to loadEncryptedImage; when it runs, onIndexed forwards to
            // the listener's onPostLoadThumbnail.
            EncryptedImageKt.loadEncryptedImage(this.thumbnailImage, cipherParams, thumbnailUrl, selectListener, false, false);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.captionView, text);
            TextViewBindingAdapter.setText(this.timeView, formattedSize);
            // setTransitionName exists only from API 21, so older platforms skip it; the name is
            // the same value passed to loadEncryptedImage.
            if(getBuildSdkInt() >= 21) {
                this.thumbnailImage.setTransitionName(thumbnailUrl);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.statusIcon.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.senderName, multipleCaption);
        }
        // Listeners never change, so they are attached only on a full invalidate; each calls back
        // into onIndexedClick with its own index.
        if ((dirtyFlags & 0x20L) != 0) {
            this.attachmentIcon.setOnClickListener(menuListener);
            this.checkIcon.setOnClickListener(replyListener);
            this.replyText.setOnClickListener(actionListener);
            this.thumbnailImage.setOnClickListener(retryListener);
        }
        // Applied for bit 0x4 as well as model or full changes, keeping the caption and toggle
        // text in step with isEnabled and isForwarding.
        if ((dirtyFlags & 0x25L) != 0) {
            this.messageText.setVisibility(senderCaptionVisibility);
            TextViewBindingAdapter.setText(this.replyText, senderToggleText);
        }

    }
    @Override
    public final void onIndexedClick(int position, android.view.View callbackArg_0) {
        // Each case reads the listener, and for index 1 also the model, at click time; a null
        // listener makes the click do nothing.
        switch (position) {
            case 5: {
                com.evnevik.mvp.chat.originalmessage.OriginalMessageView.Listener mListener = this.mListener;
                boolean mListenerBoolean = (mListener) != null;
                if (mListenerBoolean) {
                    mListener.onDismissClicked();
                }
                break;
            }
            case 1: {
                com.evnevik.mvp.chat.originalmessage.OriginalMessageView.Listener mListener1 = this.mListener;
                com.evnevik.mvp.chat.originalmessage.model.OriginalMessageViewModel mPresenter = this.mPresenter;
                boolean mPresenterBoolean = (mPresenter) != null;
                if (mPresenterBoolean) {
                    boolean boolean1 = false;
                    // Index 1 flips the sender state: isEnabled true requests hiding, false
                    // requests showing; with no model the click is ignored even when a listener is
                    // set.
                    boolean1 = mPresenter.isEnabled();
                    if (boolean1) {
                        boolean boolean0 = (mListener1) != null;
                        if (boolean0) {
                            mListener1.onHideSenderClicked();
                        }
                    }
                    else {
                        boolean boolean3 = (mListener1) != null;
                        if (boolean3) {
                            mListener1.onShowSenderClicked();
                        }
                    }
                }
                break;
            }
            case 3: {
                com.evnevik.mvp.chat.originalmessage.OriginalMessageView.Listener mListener3 = this.mListener;
                boolean mListenerBoolean3 = (mListener3) != null;
                if (mListenerBoolean3) {
                    // Indexes 3 and 2, the thumbnail and checkIcon, both report an attachment
                    // click and pass the clicked view along.
                    mListener3.onAttachmentClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evnevik.mvp.chat.originalmessage.OriginalMessageView.Listener mListener2 = this.mListener;
                boolean mListenerBoolean2 = (mListener2) != null;
                if (mListenerBoolean2) {
                    mListener2.onAttachmentClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void onIndexed(int index) {
    // Reached through selectListener; the index is ignored because index 4 is the only
    // IndexedAction.
    OriginalMessageView.Listener mListener = this.mListener;
    boolean mListenerBoolean = (mListener) != null;
    if (mListenerBoolean) {
        mListener.onPostLoadThumbnail();
    }
 }
}
