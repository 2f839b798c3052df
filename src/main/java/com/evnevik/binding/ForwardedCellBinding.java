/*
 * Binds an outgoing chat message, an owner flag and a listener to a forwarded-message cell layout,
 * and sends taps on that cell back to the listener. Setters and observed changes to message fields
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, recomputes only the values whose bit groups are set, and writes them to the views. Bit
 * 0x2000 means a full rebind, and bit 0x1 (a new message, or a change to all of its fields) is
 * part of every message mask, so either one refreshes every view that depends on the message. An
 * included decrypting-indicator binding is invalidated, flushed and given the lifecycle owner
 * together with this binding.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.callback.IndexedLinkListener;
import com.evnevik.callback.IndexedLongClickListener;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.common.EncryptedImageKt;
import com.evnevik.mvp.widgets.GradientHexProgressView;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;
import com.evnevik.util.android.view.RoundedCornersImageView;
import com.evnevik.util.animation.EmojiTextBindings;
import com.evnevik.util.animation.ViewLayoutBindings;

/**
 * Acts as its own link, click and long-click callback, so each fixed listener object created in
 * the constructor reports back here with its index.
 */
public class ForwardedCellBinding extends MessageItemBinding implements IndexedLinkListener.LinkCallback, IndexedClickListener.ClickCallback, IndexedLongClickListener.LongClickCallback {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 13 binding slots, and slot 0 (the root) includes the
        // thumbnail_decrypting_indicator layout, whose binding lands in slot 12.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"thumbnail_decrypting_indicator"}, new int[]{12}, new int[]{R.layout.thumbnail_decrypting_indicator});
        // With no extra id map, only the views listed in the layout's binding slots are collected.
        sViewsWithIds = null;
    }

    // Pending change bits; 0x2000 requests a full rebind.
    private long mDirtyFlags;

    /**
     * Target for the status icon; it is shown only when the message reports isUnsent.
     */
    private final ImageView mboundView10;

    /**
     * Target for the overlay icon; it is shown only when the message reports hasExpirationTime.
     */
    private final ImageView mboundView9;

    /**
     * Hex progress view; it shares its visibility with mboundView2 and takes the value of
     * getProgress.
     */
    private final GradientHexProgressView mboundView11;

    /**
     * Shows the progress as text, for example 42 becomes "42%".
     */
    private final TextView mboundView2;

    /**
     * Link listener with index 4; it is attached to linkText on a full rebind.
     */
    private final CustomLinkHandlerTextView.OnLinkClickListener mCallback218;

    /**
     * Click listener with index 2; it is attached to avatarContainer.
     */
    private final View.OnClickListener mCallback216;

    /**
     * Long-click listener with index 3; it is attached to avatarContainer.
     */
    private final View.OnLongClickListener mCallback217;

    /**
     * Long-click listener with index 1; it is attached to bubbleLayout.
     */
    private final View.OnLongClickListener mCallback215;

    /**
     * Child binding for the included decrypting indicator; this binding's own invalidate, pending
     * check and execute steps must also reach it.
     */
    private final DecryptingProgressBindingBase mboundView12;

    public ForwardedCellBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns the 13 slot objects that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ForwardedCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the local field count, meaning one observable slot, which setMessage uses
        // at index 0. The view slots are passed to the superclass in the order it expects, not in
        // index order.
        super(bindingComponent, root, 1, (FrameLayout) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (View) bindings[4], (RoundedCornersImageView) bindings[6], (CustomLinkHandlerTextView) bindings[11], (TextView) bindings[2]);
        // invalidateAll below replaces this all-ones value with the single full-rebind bit.
        this.mDirtyFlags = -1;
        this.avatarContainer.setTag(null);
        this.bubbleLayout.setTag(null);
        this.bodyText.setTag(null);
        this.forwardedText.setTag(null);
        this.divider.setTag(null);
        this.attachmentImage.setTag(null);
        this.mboundView12 = (DecryptingProgressBindingBase) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (ImageView) bindings[7];
        this.mboundView9.setTag(null);
        this.mboundView11 = (GradientHexProgressView) bindings[8];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[9];
        this.mboundView2.setTag(null);
        this.linkText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        // The indices given here are the sourceId values that the callback methods at the end of
        // the class switch on.
        this.mCallback218 = new IndexedLinkListener(this, 4);
        this.mCallback216 = new IndexedClickListener(this, 2);
        this.mCallback217 = new IndexedLongClickListener(this, 3);
        this.mCallback215 = new IndexedLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x2000 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x2000L;
        }
        // The included binding has its own dirty state, so it is invalidated separately.
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the setters use, so a bit set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings flushes it.
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setCallback((ChatMessageListener) variable);
        } else if (126 == variableId) {
            setMessage((OutgoingChatMessage) variable);
        } else if (61 == variableId) {
            setIsOwner((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable ChatMessageListener callback) {
        this.callback = callback;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so a new callback changes no view. The
            // click handlers read this.callback at the moment of the event instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable OutgoingChatMessage message) {
        // This registers the message as observable slot 0, so its property changes come back
        // through onFieldChange. It must run before the field is assigned.
        updateRegistration(0, message);
        this.message = message;
        synchronized (this) {
            // Bit 0x1 is part of every message mask, so a new message refreshes every view that
            // depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
        synchronized (this) {
            // The isOwner bit drives only the link text colour and the bubble background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that any LiveData in the included binding follows the same
        // lifecycle.
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the message) is observed; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeMessage((OutgoingChatMessage) object, fieldId);
        }
        return false;
    }


    /**
     * Translates a changed field id of the message into the dirty bit of the view group that
     * depends on it. Ids 149 and 167 share bit 0x40. Id 10 sets 0x240, which refreshes both the
     * overlay/image group and the decrypting-indicator group. An unknown id returns false, so it
     * triggers no rebind.
     */
    private boolean onChangeMessage(OutgoingChatMessage message, int fieldId) {
        // Field id 0 means that every property changed, so it falls back to the whole-message bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 167) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x240L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageListener callback = this.callback;
        OutgoingChatMessage message = this.message;
        boolean isOwner = this.isOwner;
        float bubblePadding = 0.0f;
        int senderLabelVisibility;
        String dimensionRatio;
        boolean inProgress;
        int dividerVisibility;
        int progress;
        String progressText;
        int overlayVisibility;
        int statusIconVisibility;
        int decryptingProgress;
        int forwardedVisibility;
        int decryptingIndicatorVisibility;
        String displayText;
        String senderLabel;
        int textVisibility;
        float linkTextPadding;
        String senderName;
        String thumbnailUuid;
        CipherParams cipherParams;
        boolean hasOverlay;
        int progressVisibility;
        // The mask 0x3ff9 covers bit 0x1 and bits 0x8 to 0x2000, which are all the message-related
        // bits. It leaves out 0x2 (callback) and 0x4 (isOwner), so when only those change this
        // whole block is skipped.
        if ((dirtyFlags & 0x3ff9L) != 0) {
            // The layout group depends only on the whole message or a full rebind, and has no
            // field-specific bit.
            long messageFlags = dirtyFlags & 0x2001L;
            progressVisibility = View.GONE;
            if (messageFlags != 0) {
                ImageSize imageSize;
                boolean hasText;
                boolean hasDivider;
                boolean hasSenderName;
                // A null message makes every derived value empty or false, so the text, divider
                // and sender label end up GONE.
                if (message != null) {
                    senderName = message.getOriginalSenderName();
                    imageSize = message.getContentInfo();
                    hasText = !message.getDisplayMessage().isEmpty();
                    hasDivider = message.isForwardedOrReply();
                    hasSenderName = message.hasForwardedSenderName();
                } else {
                    senderName = null;
                    imageSize = null;
                    hasText = false;
                    hasDivider = false;
                    hasSenderName = false;
                }
                if (messageFlags != 0) {
                    if (hasText) {
                        // Bits at and above 0x10000 record branch outcomes in the local copy only.
                        // They never go back to mDirtyFlags.
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x2001L) != 0) {
                    if (hasDivider) {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L | 0x2000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L | 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x2001L) != 0) {
                    if (hasSenderName) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // Formats the "from" label around senderName. This happens even when senderName is
                // null, but the label stays GONE in that case because hasSenderName is false.
                senderLabel = this.bodyText.getResources().getString(R.string.conversation__forwarded_cell__from_label__text_parametrized, senderName);
                textVisibility = hasText ? View.VISIBLE : View.GONE;
                // A forwarded or reply message gets margin_small padding on the link text and on
                // the bubble's start and end; otherwise the padding is zero.
                linkTextPadding = hasDivider ? this.linkText.getResources().getDimension(R.dimen.margin_small) : 0.0f;
                dividerVisibility = hasDivider ? View.VISIBLE : View.GONE;
                if (hasDivider) {
                    bubblePadding = this.bubbleLayout.getResources().getDimension(R.dimen.margin_small);
                }
                senderLabelVisibility = hasSenderName ? View.VISIBLE : View.GONE;
                // A missing size counts as not square. For example, 640x640 gives "1:1", while
                // 1280x720 or a null size gives "16:9".
                boolean square = imageSize != null ? imageSize.getWidth() == imageSize.getHeight() : false;
                if ((dirtyFlags & 0x2001L) != 0) {
                    if (square) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                dimensionRatio = square ? "1:1" : "16:9";
            } else {
                senderLabel = null;
                dimensionRatio = null;
                senderName = null;
                textVisibility = 0;
                linkTextPadding = 0.0f;
                dividerVisibility = 0;
                senderLabelVisibility = 0;
            }
            // The mask 0x2061 adds 0x20 and 0x40, so either of those field changes reloads the
            // attachment image.
            if ((dirtyFlags & 0x2061L) != 0) {
                if (message != null) {
                    thumbnailUuid = message.getId();
                    cipherParams = message.getAttachment();
                    hasOverlay = message.hasExpirationTime();
                } else {
                    thumbnailUuid = null;
                    cipherParams = null;
                    hasOverlay = false;
                }
                // Overlay visibility uses the narrower mask 0x2041, so a change that sets only
                // 0x20 reloads the image without touching mboundView9.
                if ((dirtyFlags & 0x2041L) != 0) {
                    if (hasOverlay) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x2041L) != 0) {
                    overlayVisibility = hasOverlay ? View.VISIBLE : View.GONE;
                } else {
                    overlayVisibility = 0;
                }
            } else {
                thumbnailUuid = null;
                cipherParams = null;
                hasOverlay = false;
                overlayVisibility = 0;
            }
            long statusIconFlags = dirtyFlags & 0x2101L;
            if (statusIconFlags != 0) {
                boolean hasStatusIcon = message != null ? message.isUnsent() : false;
                if (statusIconFlags != 0) {
                    if (hasStatusIcon) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                statusIconVisibility = hasStatusIcon ? View.VISIBLE : View.GONE;
            } else {
                statusIconVisibility = 0;
            }
            // Field id 75 sets 0x400. This reaches mask 0x2401, so only this value and
            // mboundView12.setProgress are refreshed.
            if ((dirtyFlags & 0x2401L) != 0 && message != null) {
                decryptingProgress = message.getPercent();
            } else {
                decryptingProgress = 0;
            }
            long forwardedFlags = dirtyFlags & 0x2011L;
            if (forwardedFlags != 0) {
                boolean isForwarded = message != null ? message.isForwarded() : false;
                if (forwardedFlags != 0) {
                    if (isForwarded) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                forwardedVisibility = isForwarded ? View.VISIBLE : View.GONE;
            } else {
                forwardedVisibility = 0;
            }
            if ((dirtyFlags & 0x3001L) != 0 && message != null) {
                message.isRead();
            }
            long decryptingFlags = dirtyFlags & 0x2201L;
            if (decryptingFlags != 0) {
                // The included indicator root is VISIBLE only when isSelected returns true;
                // otherwise it is GONE.
                boolean hasContentToDecrypt = message != null ? message.isSelected() : false;
                if (decryptingFlags != 0) {
                    if (hasContentToDecrypt) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                decryptingIndicatorVisibility = hasContentToDecrypt ? View.VISIBLE : View.GONE;
            } else {
                decryptingIndicatorVisibility = 0;
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                // The value of isOwner on the message controls whether the progress hex view and
                // its text are shown. It is reused below to pick the bubble background.
                inProgress = message != null ? message.isOwner() : false;
                if ((dirtyFlags & 0x20000000000L) != 0) {
                    if (inProgress) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x2009L) != 0) {
                    if (inProgress) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if (inProgress) {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = 0;
                inProgress = false;
            }
            // Field id 120 sets 0x800, which refreshes only the emoji text written into linkText.
            if ((dirtyFlags & 0x2801L) != 0 && message != null) {
                displayText = message.getReplyText();
            } else {
                displayText = null;
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                progress = message != null ? message.getProgress() : 0;
                // Builds the progress string by plain concatenation, for example 42 becomes "42%"
                // and a null message gives "0%".
                progressText = progress + "%";
            } else {
                progressText = null;
                progress = 0;
            }
        } else {
            senderName = null;
            thumbnailUuid = null;
            senderLabel = null;
            dimensionRatio = null;
            cipherParams = null;
            progressText = null;
            displayText = null;
            bubblePadding = 0.0f;
            senderLabelVisibility = 0;
            linkTextPadding = 0.0f;
            textVisibility = 0;
            dividerVisibility = 0;
            hasOverlay = false;
            inProgress = false;
            forwardedVisibility = 0;
            decryptingIndicatorVisibility = 0;
            decryptingProgress = 0;
            statusIconVisibility = 0;
            overlayVisibility = 0;
            progressVisibility = 0;
            progress = 0;
        }
        int linkTextColor;
        // The mask 0x200d covers the owner flag, field bit 0x8, the whole message and a full
        // rebind. Any of these recomputes the bubble background.
        if ((dirtyFlags & 0x200dL) != 0) {
            if ((dirtyFlags & 0x2004L) != 0) {
                if (isOwner) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x200dL) != 0) {
                if (isOwner) {
                    // Bit 0x20000000000 marks that the viewer is the owner. The background step
                    // below reads it to choose between the medium and dark drawables.
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x2004L) != 0) {
                // The text colour is recomputed only when isOwner changes or on a full rebind.
                linkTextColor = isOwner ? getColorFromResource(this.linkText, R.color.chat_text_color_owner) : getColorFromResource(this.linkText, R.color.chat_text_color_guest);
            } else {
                linkTextColor = 0;
            }
        } else {
            linkTextColor = 0;
        }
        long ownerBackgroundFlags = dirtyFlags & 0x20000000000L;
        Drawable bubbleBackground;
        // When isOwner is true, the bubble uses the medium drawable if message.isOwner() is true
        // and the dark drawable otherwise. For example, isOwner true with message.isOwner() false
        // gives dark.
        if (ownerBackgroundFlags != 0) {
            if (message != null) {
                inProgress = message.isOwner();
            }
            if (ownerBackgroundFlags != 0) {
                if (inProgress) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                if (inProgress) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            bubbleBackground = inProgress ? getDrawableFromResource(this.bubbleLayout, R.drawable.rounded_corners_background_medium) : getDrawableFromResource(this.bubbleLayout, R.drawable.rounded_corners_background_dark);
        } else {
            bubbleBackground = null;
        }
        long backgroundFlags = dirtyFlags & 0x200dL;
        if (backgroundFlags != 0) {
            // When isOwner is false, the bubble always uses the light drawable, whatever the
            // message reports.
            if (!isOwner) {
                bubbleBackground = getDrawableFromResource(this.bubbleLayout, R.drawable.rounded_corners_background_light);
            }
        } else {
            bubbleBackground = null;
        }
        // The listener objects never change and read callback and message only when they fire, so
        // they are attached on a full rebind only.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.avatarContainer.setOnClickListener(mCallback216);
            this.avatarContainer.setOnLongClickListener(mCallback217);
            this.bubbleLayout.setOnLongClickListener(mCallback215);
            this.linkText.setLinkListener(mCallback218);
        }
        if (backgroundFlags != 0) {
            ViewBindingAdapter.setBackground(this.bubbleLayout, bubbleBackground);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubblePadding);
            ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubblePadding);
            ViewLayoutBindings.setDimensionRatio(this.bubbleLayout, dimensionRatio);
            TextViewBindingAdapter.setText(this.bodyText, senderLabel);
            this.bodyText.setVisibility(senderLabelVisibility);
            this.divider.setVisibility(dividerVisibility);
            ViewBindingAdapter.setPadding(this.linkText, linkTextPadding);
            this.linkText.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.authorText, senderName);
            this.authorText.setVisibility(textVisibility);
            // setTransitionName exists only from API 21, so on older builds the image gets no
            // transition name.
            if (getBuildSdkInt() >= 21) {
                this.attachmentImage.setTransitionName(thumbnailUuid);
            }
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            this.forwardedText.setVisibility(forwardedVisibility);
        }
        if ((dirtyFlags & 0x2061L) != 0) {
            // The image is loaded with no completion action, and the overlay flag is passed
            // straight through from hasExpirationTime.
            EncryptedImageKt.loadEncryptedImage(this.attachmentImage, cipherParams, thumbnailUuid, (rx.functions.Action0) null, false, hasOverlay);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // Toggles the visibility of the whole included layout through its root view.
            this.mboundView12.getRoot().setVisibility(decryptingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.mboundView12.setProgress(decryptingProgress);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            this.mboundView10.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.mboundView9.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.mboundView11.setVisibility(progressVisibility);
            this.mboundView2.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.mboundView11.setProgress(progress);
            TextViewBindingAdapter.setText(this.mboundView2, progressText);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            this.linkText.setTextColor(linkTextColor);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            EmojiTextBindings.setEmojiText(this.linkText, displayText);
        }
        // Flushes the included binding in the same pass, so its progress and visibility take
        // effect together with this binding's own views.
        executeBindingsOn(mboundView12);
    }

    @Override
    public final void onLinkClicked(int sourceId, String url) {
        ChatMessageListener callback = this.callback;
        boolean callbackJavaLangObjectNull = false;
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onUrlInMessageClick(url);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View v) {
        ChatMessageListener callback = this.callback;
        OutgoingChatMessage message = this.message;
        boolean callbackJavaLangObjectNull = false;
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            // Reports the attachment image view rather than v, so the listener always receives the
            // image view even though the tap was on the avatar container.
            callback.onImageClick(attachmentImage, message);
        }
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View v) {
        // Index 1 passes the bubble view that was pressed, and index 3 passes the attachment
        // image. A missing callback or an unknown index returns false, so the long press is not
        // consumed.
        switch (sourceId) {
            case 1: {
                ChatMessageListener callback = this.callback;
                OutgoingChatMessage message = this.message;
                boolean callbackJavaLangObjectNull = false;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    return callback.onLongClick(message, v);
                }
                break;
            }
            case 3: {
                ChatMessageListener callback = this.callback;
                OutgoingChatMessage message = this.message;
                boolean callbackJavaLangObjectNull = false;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    return callback.onLongClick(message, attachmentImage);
                }
                break;
            }
        }
        return false;
    }
}
