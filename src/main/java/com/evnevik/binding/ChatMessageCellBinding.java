/*
 * Binds one chat message cell: optional forwarded or reply framing, a sender header, message text,
 * and an encrypted media preview with download progress, an action button and an included
 * decrypting indicator. Three inputs drive it: a ChatMessage observed through updateRegistration,
 * a ChatMessageListener presenter read only by the click callbacks, and an owner flag for text
 * color and background. Setters and onViewModelChange OR bits into dirtyFlags, and executeBindings
 * takes and clears them under the lock. It derives each value only when its bits are set, writes
 * the matching views, then runs the child indicator's pass. Root clicks, long clicks and links in
 * the message text are routed to the presenter.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.callback.IndexedLinkListener;
import com.evnevik.callback.IndexedLongClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.common.EncryptedImageKt;
import com.evnevik.mvp.widgets.GradientHexProgressView;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;
import com.evnevik.util.android.view.RoundedCornersImageView;
import com.evnevik.util.animation.EmojiTextBindings;
import com.evnevik.util.animation.ViewLayoutBindings;

/**
 * Implements all three indexed callback interfaces so the listeners built in the constructor can
 * call back into this binding; the index they pass back is ignored.
 */
public class ChatMessageCellBinding extends ChatImageMessageBinding implements IndexedLinkListener.LinkCallback, IndexedClickListener.ClickCallback, IndexedLongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are thirteen slots: the thumbnail_decrypting_indicator include fills slot 11, and
        // the view found by the attachment_image id fills slot 12, which the super constructor
        // receives as a FrameLayout.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(0, new String[] {"thumbnail_decrypting_indicator"},
                new int[] {11}, new int[] {R.layout.thumbnail_decrypting_indicator});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.attachment_image, 12);
    }

    private final ImageView attachmentImage;
    private final ImageView actionButton;
    private final GradientHexProgressView progressIndicator;
    private final TextView durationLabel;
    private final DecryptingProgressBindingBase decryptingIndicator;
    private final View.OnClickListener downloadClickListener;
    private final CustomLinkHandlerTextView.OnLinkClickListener attachmentClickListener;
    private final View.OnLongClickListener longClickListener;
    /**
     * Bit map: 0x1 means the message was replaced or all its properties changed, 0x2 the presenter
     * and 0x4 the owner. 0x8 to 0x1000 are single message properties from onViewModelChange, and
     * 0x4000 is a full rebind. executeBindings ORs higher bits only into its local copy, never
     * into this field.
     */
    private long dirtyFlags;

    public ChatMessageCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private ChatMessageCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 holds the ChatMessage that setMessage registers for
        // observation.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (CustomLinkHandlerTextView) bindings[10]
                , (TextView) bindings[2]
                , (RoundedCornersImageView) bindings[5]
        );
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, replaces
        // it with 0x4000.
        this.dirtyFlags = -1;
        // mapBindings locates views by the tags the layout gives them, and each tag is cleared
        // once its view is held.
        this.mRoot.setTag(null);
        this.mTimestamp.setTag(null);
        this.mSenderName.setTag(null);
        this.mDivider.setTag(null);
        this.decryptingIndicator = ((DecryptingProgressBindingBase) bindings[11]);
        // Registering the included indicator as a contained binding ties it to this one; the
        // overrides below forward invalidation, pending state and the lifecycle owner to it.
        setContainedBinding(this.decryptingIndicator);
        this.attachmentImage = ((ImageView) bindings[6]);
        this.attachmentImage.setTag(null);
        this.progressIndicator = ((GradientHexProgressView) bindings[7]);
        this.progressIndicator.setTag(null);
        this.durationLabel = ((TextView) bindings[8]);
        this.durationLabel.setTag(null);
        this.actionButton = ((ImageView) bindings[9]);
        this.actionButton.setTag(null);
        this.mMessageText.setTag(null);
        this.mForwardedLabel.setTag(null);
        this.mImageView.setTag(null);
        setRootTag(root);
        // The three listeners are built once here and attached on the first full rebind. Their
        // indices 1 to 3 reach the callbacks, which ignore them.
        this.downloadClickListener = new IndexedClickListener(this, 1);
        this.longClickListener = new IndexedLongClickListener(this, 2);
        this.attachmentClickListener = new IndexedLinkListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // No setter sets 0x4000, and every mask that writes a view includes it, so a full pass
            // redraws every view and attaches the listeners.
            dirtyFlags = 0x4000L;
        }
        // The child is invalidated too, so its own pass, run at the end of executeBindings, also
        // redraws everything.
        this.decryptingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.decryptingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((ChatMessageListener) variable);
        }
        else if (126 == variableId) {
            setMessage((ChatMessage) variable);
        }
        else if (61 == variableId) {
            setOwner((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ChatMessageListener presenter) {
        // Bit 0x2 appears in no mask of executeBindings: the presenter is read only when a click
        // arrives, so changing it redraws nothing.
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMessage(ChatMessage message) {
        // updateRegistration stops observing the previous message and observes this one, so its
        // property changes come back through onFieldChange with local id 0.
        updateRegistration(0, message);
        this.mMessage = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setOwner(boolean owner) {
        // Bit 0x4 drives only the text color and the root background; the message block's mask
        // 0x7ff9 leaves it out.
        this.mOwner = owner;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.decryptingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((ChatMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true when fieldId maps to a bit, which asks for a rebind, and false otherwise.
     * fieldId 0 marks 0x1, the bit every message-derived value checks, and fields 149 and 167
     * share 0x80. Field 10 marks 0x400 and 0x80, refreshing the decrypting indicator's visibility
     * as well as the attachment visibility and the image load.
     */
    private boolean onViewModelChange(ChatMessage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                dirtyFlags |= 0x480L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessageListener presenter = this.mPresenter;
        ChatMessage message = this.mMessage;
        boolean owner = this.mOwner;
        float rootPadding = 0.0F;
        int visible = View.VISIBLE;
        String forwardedFromText;
        int textVisibility;
        float messageTextPadding;
        int dividerVisibility;
        int forwardedLabelVisibility;
        String dimensionRatio;
        String transitionName;
        boolean decrypting;
        String downloadProgressText;
        int downloadProgress;
        Drawable actionButtonDrawable;
        CipherParams cipherParams;
        String senderName;
        boolean hasPreview;
        int senderNameVisibility;
        int decryptingIndicatorVisibility;
        String messageText;
        boolean downloading;
        int attachmentImageVisibility;
        int decryptingProgress;
        int progressVisibility;
        // 0x7ff9 covers the message, every property bit and full rebind, but not 0x2 or 0x4. A
        // presenter or owner change alone therefore skips every message read and takes the
        // defaults in the else branch.
        if ((dirtyFlags & 0x7ff9L) != 0) {
            // messageDirty (0x4001) gates the values that depend on the message as a whole rather
            // than on one property.
            long messageDirty = dirtyFlags & 0x4001L;
            if (messageDirty != 0) {
                boolean textShown;
                boolean framed;
                boolean forwarded;
                // A null message gives no sender, hidden text, no framing and no forwarded label.
                if (message != null) {
                    senderName = message.getOriginalSenderName();
                    textShown = !message.getDisplayMessage().isEmpty();
                    framed = message.isForwardedOrReply();
                    forwarded = message.isForwarded();
                }
                else {
                    senderName = null;
                    textShown = false;
                    framed = false;
                    forwarded = false;
                }
                if (messageDirty != 0) {
                    if (textShown) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (framed) {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L | 0x4000000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L | 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (forwarded) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // senderName is formatted into the label string even when it is null; the result
                // goes to mTimestamp, whose visibility follows forwarded.
                forwardedFromText = mTimestamp.getResources().getString(R.string.conversation__forwarded_cell__from_label__text_parametrized, senderName);
                textVisibility = textShown ? View.VISIBLE : View.GONE;
                // Framed messages (isForwardedOrReply) get margin_small padding on the message
                // text and on the root's start and end, and they show the divider. rootPadding
                // starts at 0, so unframed messages reset the root padding.
                messageTextPadding = framed ? mMessageText.getResources().getDimension(R.dimen.margin_small) : 0.0F;
                dividerVisibility = framed ? View.VISIBLE : View.GONE;
                if (framed) {
                    rootPadding = mRoot.getResources().getDimension(R.dimen.margin_small);
                }
                forwardedLabelVisibility = forwarded ? View.VISIBLE : View.GONE;
            }
            else {
                forwardedFromText = null;
                senderName = null;
                textVisibility = 0;
                messageTextPadding = 0.0F;
                dividerVisibility = 0;
                forwardedLabelVisibility = 0;
            }
            // The ratio is rebuilt for 0x10 (field 39), for the message, or on a full rebind.
            long imageSizeDirty = dirtyFlags & 0x4011L;
            if (imageSizeDirty != 0) {
                ImageSize imageSize;
                if (message != null) {
                    imageSize = message.getPlainChatMessage().getContent().getMediaDimensions();
                }
                else {
                    imageSize = null;
                }
                boolean square;
                if (imageSize != null) {
                    square = imageSize.getWidth() == imageSize.getHeight();
                }
                else {
                    square = false;
                }
                if (imageSizeDirty != 0) {
                    if (square) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Example: a 640×640 preview gives "1:1", while 640×480, or no size at all, gives
                // "16:9".
                dimensionRatio = square ? "1:1" : "16:9";
            }
            else {
                dimensionRatio = null;
            }
            // Mask 0x40c1 means the message, 0x40 (field 8), 0x80 (fields 10, 149, 167) or a full
            // rebind. These values feed loadEncryptedImage, and transitionName is the message id.
            if ((dirtyFlags & 0x40c1L) != 0) {
                if (message != null) {
                    transitionName = message.getId();
                    cipherParams = message.getPlainChatMessage().getHeader().getEncryptionKey();
                    hasPreview = message.getPlainChatMessage().getContent().hasMediaThumbnail();
                }
                else {
                    transitionName = null;
                    cipherParams = null;
                    hasPreview = false;
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (hasPreview) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Attachment visibility is refreshed only for 0x4081, so field 8 alone reloads the
                // image without touching visibility.
                if ((dirtyFlags & 0x4081L) != 0) {
                    attachmentImageVisibility = hasPreview ? View.VISIBLE : View.GONE;
                }
                else {
                    attachmentImageVisibility = 0;
                }
            }
            else {
                transitionName = null;
                cipherParams = null;
                hasPreview = false;
                attachmentImageVisibility = 0;
            }
            if ((dirtyFlags & 0x4801L) != 0 && message != null) {
                // decryptingProgress and downloadProgress both read getPercent under different
                // bits: 0x800 (field 75) feeds the indicator, and 0x100 (field 168) feeds the
                // progress view and its label.
                decryptingProgress = message.getPercent();
            }
            else {
                decryptingProgress = 0;
            }
            long senderNameDirty = dirtyFlags & 0x4021L;
            if (senderNameDirty != 0) {
                boolean senderShown;
                if (message != null) {
                    senderShown = message.isShowSenderName();
                }
                else {
                    senderShown = false;
                }
                if (senderNameDirty != 0) {
                    if (senderShown) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // The sender name view follows isShowSenderName, and a null message hides it.
                senderNameVisibility = senderShown ? View.VISIBLE : View.GONE;
            }
            else {
                senderNameVisibility = 0;
            }
            if ((dirtyFlags & 0x6001L) != 0 && message != null) {
                message.getDisplayMessage();
            }
            long decryptingDirty = dirtyFlags & 0x4401L;
            if (decryptingDirty != 0) {
                if (message != null) {
                    // The decrypting indicator is shown when the message's isSelected() is true;
                    // it is refreshed by 0x400 (field 10).
                    decrypting = message.isSelected();
                }
                else {
                    decrypting = false;
                }
                if (decryptingDirty != 0) {
                    if (decrypting) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                decryptingIndicatorVisibility = decrypting ? View.VISIBLE : View.GONE;
            }
            else {
                decryptingIndicatorVisibility = 0;
                decrypting = false;
            }
            long downloadedDirty = dirtyFlags & 0x4201L;
            if (downloadedDirty != 0) {
                boolean downloaded;
                if (message != null) {
                    // isSent() picks the button background: ic_player_btn when true,
                    // ic_download_btn otherwise. It is refreshed by 0x200 (field 78).
                    downloaded = message.isSent();
                }
                else {
                    downloaded = false;
                }
                if (downloadedDirty != 0) {
                    if (downloaded) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                actionButtonDrawable = downloaded ? getDrawableFromResource(actionButton, R.drawable.ic_player_btn) : getDrawableFromResource(actionButton, R.drawable.ic_download_btn);
            }
            else {
                actionButtonDrawable = null;
            }
            if ((dirtyFlags & 0x4409L) != 0) {
                if (message != null) {
                    // downloading comes from isOwner(). It sets the visibility of the progress
                    // view and its label (bit 0x8, field 94) and takes part in the action button's
                    // visibility.
                    downloading = message.isOwner();
                }
                else {
                    downloading = false;
                }
                if ((dirtyFlags & 0x400000000000L) != 0) {
                    if (downloading) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                    if (downloading) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x4409L) != 0) {
                    if (downloading) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                    progressVisibility = downloading ? View.VISIBLE : View.GONE;
                }
                else {
                    progressVisibility = 0;
                }
            }
            else {
                downloading = false;
                progressVisibility = 0;
            }
            // Message text is rebuilt only for 0x1000 (field 120), for the message, or on a full
            // rebind, and it is written through EmojiTextBindings.
            if ((dirtyFlags & 0x5001L) != 0 && message != null) {
                messageText = message.getDisplayMessage();
            }
            else {
                messageText = null;
            }
            if ((dirtyFlags & 0x4101L) != 0) {
                if (message != null) {
                    downloadProgress = message.getPercent();
                }
                else {
                    downloadProgress = 0;
                }
                // Example: a percent of 42 gives progress 42 and the label "42%".
                downloadProgressText = downloadProgress + "%";
            }
            else {
                downloadProgressText = null;
                downloadProgress = 0;
            }
        }
        else {
            senderName = null;
            forwardedFromText = null;
            dimensionRatio = null;
            transitionName = null;
            cipherParams = null;
            downloadProgressText = null;
            actionButtonDrawable = null;
            messageText = null;
            rootPadding = 0.0F;
            senderNameVisibility = 0;
            decryptingIndicatorVisibility = 0;
            textVisibility = 0;
            decryptingProgress = 0;
            attachmentImageVisibility = 0;
            messageTextPadding = 0.0F;
            dividerVisibility = 0;
            forwardedLabelVisibility = 0;
            downloading = false;
            decrypting = false;
            hasPreview = false;
            progressVisibility = 0;
            downloadProgress = 0;
        }
        int textColor;
        // An owner gets chat_text_color_owner, anyone else chat_text_color_guest. The color is
        // written only for 0x4004, while 0x400d also covers the root background.
        if ((dirtyFlags & 0x400dL) != 0) {
            if ((dirtyFlags & 0x4004L) != 0) {
                if (owner) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x400dL) != 0) {
                if (owner) {
                    // This bit tells the block below to build the owner background.
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x4004L) != 0) {
                textColor = owner ? getColorFromResource(mMessageText, R.color.chat_text_color_owner) : getColorFromResource(mMessageText, R.color.chat_text_color_guest);
            }
            else {
                textColor = 0;
            }
        }
        else {
            textColor = 0;
        }
        long ownerBackgroundDirty = dirtyFlags & 0x400000000000L;
        Drawable ownerBackground;
        if (ownerBackgroundDirty != 0) {
            // isOwner() is read again here because the message block may have been skipped.
            // Example: setOwner(true) alone dirties only 0x4, which is outside 0x7ff9, so
            // downloading still holds the default false when this runs.
            if (message != null) {
                downloading = message.isOwner();
            }
            if (ownerBackgroundDirty != 0) {
                if (downloading) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x4009L) != 0) {
                if (downloading) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x4409L) != 0) {
                if (downloading) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            ownerBackground = downloading ? getDrawableFromResource(mRoot, R.drawable.rounded_corners_background_medium) : getDrawableFromResource(mRoot, R.drawable.rounded_corners_background_dark);
        }
        else {
            ownerBackground = null;
        }
        // Root background: a non-owner cell gets the light drawable. An owner cell gets the medium
        // drawable when the message's isOwner() is true and the dark one otherwise.
        Drawable rootBackground = (dirtyFlags & 0x400dL) != 0
                ? owner ? ownerBackground : getDrawableFromResource(mRoot, R.drawable.rounded_corners_background_light) : null;
        // 0x200000000 is set only when downloading is false, and isSelected() is read again
        // because the decrypting block may have been skipped. Example: a change to field 94 alone
        // dirties 0x8, so decrypting took the default false; this read supplies the real value for
        // the action button.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (message != null) {
                decrypting = message.isSelected();
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                if (decrypting) {
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }
        long actionButtonDirty = dirtyFlags & 0x4409L;
        int actionButtonVisibility;
        if (actionButtonDirty != 0) {
            // the action button is hidden while downloading or decrypting
            if (downloading) {
                decrypting = true;
            }
            if (actionButtonDirty != 0) {
                if (decrypting) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            // Example: with downloading and decrypting both false the button is VISIBLE; either
            // one true makes it GONE.
            actionButtonVisibility = decrypting ? View.GONE : visible;
        }
        else {
            actionButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x400dL) != 0) {
            ViewBindingAdapter.setBackground(mRoot, rootBackground);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // The listeners never change, so they are attached only on a full rebind.
            mRoot.setOnClickListener(downloadClickListener);
            mRoot.setOnLongClickListener(longClickListener);
            mMessageText.setLinkListener(attachmentClickListener);
        }
        if ((dirtyFlags & 0x4001L) != 0) {
            ViewBindingAdapter.setPaddingStart(mRoot, rootPadding);
            ViewBindingAdapter.setPaddingEnd(mRoot, rootPadding);
            TextViewBindingAdapter.setText(mTimestamp, forwardedFromText);
            mTimestamp.setVisibility(forwardedLabelVisibility);
            mDivider.setVisibility(dividerVisibility);
            ViewBindingAdapter.setPadding(mMessageText, messageTextPadding);
            mMessageText.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(mForwardedLabel, senderName);
            // The header row (the original author) takes no room while it has no name to show.
            mForwardedLabel.setVisibility(senderName == null || senderName.isEmpty() ? View.GONE : View.VISIBLE);

            // setTransitionName exists only from API 21, hence the build check.
            if (getBuildSdkInt() >= 21) {
                mImageView.setTransitionName(transitionName);
            }
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            ViewLayoutBindings.setDimensionRatio(mImageView, dimensionRatio);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            mSenderName.setVisibility(senderNameVisibility);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            // Only the indicator's root visibility is set here. Its progress goes in through
            // setProgress and is applied by the child's own pass at the end.
            decryptingIndicator.getRoot().setVisibility(decryptingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            decryptingIndicator.setProgress(decryptingProgress);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            attachmentImage.setVisibility(attachmentImageVisibility);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            // The progress view and its label share one visibility, both derived from downloading.
            progressIndicator.setVisibility(progressVisibility);
            durationLabel.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            progressIndicator.setProgress(downloadProgress);
            TextViewBindingAdapter.setText(durationLabel, downloadProgressText);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            ViewBindingAdapter.setBackground(actionButton, actionButtonDrawable);
        }
        if ((dirtyFlags & 0x4409L) != 0) {
            actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            mMessageText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            EmojiTextBindings.setEmojiText(mMessageText, messageText);
        }
        if ((dirtyFlags & 0x40c1L) != 0) {
            // The encrypted image is reloaded with the message's key, its id as transition name,
            // and hasPreview whenever 0x40c1 is dirty. The null callback and false are passed as
            // they stand.
            EncryptedImageKt.loadEncryptedImage(mImageView, cipherParams, transitionName, (rx.functions.Action0) null, false, hasPreview);
        }
        // The child pass runs last, after its progress and visibility were set above, so those
        // changes are applied in this same pass.
        executeBindingsOn(decryptingIndicator);
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        ChatMessageListener presenter = this.mPresenter;
        ChatMessage ViewModel = this.mMessage;
        boolean presenterAndroidJavaLangObjectNull = false;

        presenterAndroidJavaLangObjectNull = (presenter) != (null);
        if (presenterAndroidJavaLangObjectNull) {
            presenter.onVideoAttachmentClick(ViewModel);
        }
    }

    @Override
    public final boolean onIndexedLongClick(int index, View view) {
        ChatMessageListener presenter = this.mPresenter;
        ChatMessage ViewModel = this.mMessage;
        boolean androidBooleanViewPresenterLongClickMessageE = false;
        boolean presenterAndroidJavaLangObjectNull = false;

        presenterAndroidJavaLangObjectNull = (presenter) != (null);
        if (presenterAndroidJavaLangObjectNull) {
            androidBooleanViewPresenterLongClickMessageE = presenter.onLongClick(ViewModel, view);
        }
        return androidBooleanViewPresenterLongClickMessageE;
    }

    @Override
    public final void onLinkClicked(int index, String url) {
        ChatMessageListener presenter = this.mPresenter;
        boolean presenterAndroidJavaLangObjectNull = false;

        presenterAndroidJavaLangObjectNull = (presenter) != (null);
        if (presenterAndroidJavaLangObjectNull) {
            presenter.onUrlInMessageClick(url);
        }
    }
}
