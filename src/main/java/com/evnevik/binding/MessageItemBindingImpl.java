/*
 * Binds one file-attachment chat row to a FileMessage, an owner flag and a ChatMessageListener.
 * Each setter, and each recognised property change that the registered message reports through
 * onFieldChange, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits, derives texts, colors, paddings and visibilities only for the groups whose
 * masks are hit, and writes just those views. The 0x800 bit set by invalidateAll is part of every
 * mask, so the first pass writes everything, including the click, long-click and link listeners,
 * whose events come back into this class and go on to whatever listener and message are current.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.callback.IndexedLinkListener;
import com.evnevik.callback.IndexedLongClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.file.FileMessage;
import com.evnevik.mvp.util.FileIcons;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;
import com.evnevik.util.animation.EmojiTextBindings;

/**
 * Implementing the three indexed callback interfaces here lets the listeners built in the
 * constructor route their events back into this binding, with no separate listener class per view.
 */
public class MessageItemBindingImpl extends ChatItemBinding implements IndexedLinkListener.LinkCallback, IndexedClickListener.ClickCallback, IndexedLongClickListener.LongClickCallback {

    // views
    private final ConstraintLayout rootLayout;
    private final TextView statusText;
    private final TextView ownerLabel;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final View.OnClickListener mCallback22;
    private final View.OnLongClickListener mCallback24;
    private final CustomLinkHandlerTextView.OnLinkClickListener mCallback23;
    // view ids
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With both tables null, there are no included layouts, and mapBindings finds the views only
     * by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1: message, 0x2: callback, 0x4: isOwner, 0x8..0x400: message properties, 0x800: everything
    private long mDirtyFlags = -1L;

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12, from the tagged views under root.
        // The private constructor casts each slot to the type it expects, so a layout whose tags
        // disagree fails here with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the FileMessage is observed, and setChatItem
        // registers it at slot 0.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (CustomLinkHandlerTextView) bindings[12]
                , (TextView) bindings[2]
        );
        // Clearing each tag removes the layout's binding marker once the view has been mapped.
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.bodyView.setTag(null);
        this.divider.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.ownerLabel = (TextView) bindings[11];
        this.ownerLabel.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.linkTextView.setTag(null);
        this.footerView.setTag(null);
        // setRootTag ties this binding to root so that the binding can be reached from the view
        // again.
        setRootTag(root);
        // listeners
        mCallback23 = new IndexedLinkListener(this, 3);
        mCallback22 = new IndexedClickListener(this, 1);
        mCallback24 = new IndexedLongClickListener(this, 2);
        // Replaces the all-ones initial value with the single 0x800 bit, so the first
        // executeBindings treats every group as dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing is enough, because 0x800 is inside every mask that
            // executeBindings tests, so any bit this drops is already covered.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a property change not yet bound, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes the library's variable ids to the typed setters: 2 to the listener, 126 to the
        // message and 61 to the owner flag. The casts throw if a value of the wrong type arrives.
        if (2 == variableId) {
            setChatView((ChatMessageListener) variable);
        }
        else if (126 == variableId) {
            setChatItem((FileMessage) variable);
        }
        else if (61 == variableId) {
            setShowActions((boolean) variable);
        }
        else {
            // Any other id returns false, so the caller learns that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatView(ChatMessageListener callback) {
        // The listener only feeds the click handlers, which read this field when an event fires.
        // Its 0x2 bit is in none of executeBindings' masks, so setting it rewrites no view.
        this.chatView = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setChatItem(FileMessage chatItem) {
        // Registering at local field 0 means later property changes of this message reach
        // onFieldChange with slot 0. Binding a different message moves the registration to it.
        updateRegistration(0, chatItem);
        this.chatItem = chatItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setShowActions(boolean showActions) {
        // Bit 0x4 appears only in the color mask 0x804 and the background mask 0x80d, so toggling
        // the owner flag leaves texts and visibilities untouched.
        this.showActions = showActions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((FileMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(FileMessage fileMessage, int fieldId) {
        // Field id 0 means the whole message changed, so it is marked like a new message with bit
        // 0x1, which every message-derived mask includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 200) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // An unrecognised id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change that lands while views
            // are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageListener callback = this.chatView;
        FileMessage message = this.chatItem;
        // The fields are read once into locals, so the whole pass works from one consistent
        // message, listener and flag.
        boolean isOwner = this.showActions;
        // first holds the root layout padding, then the link text padding
        float linkTextPadding = 0.0F;
        int visible = View.VISIBLE;
        String formattedSize;
        int forwardedTextVisibility;
        boolean inProgress;
        String fileName;
        String messageText;
        String originalSenderName;
        DocumentKind documentKind;
        int statusVisibility;
        int dividerVisibility;
        int ownerLabelVisibility;
        String uploadProgressText;
        String downloadProgressText;
        int attachmentVisibility;
        int textVisibility;
        String forwardedFromText;
        float rootPadding;
        int downloadProgressColor;
        int uploadProgressColor;
        int sizeVisibility;
        // 0xff9 is every low bit except 0x2 and 0x4. When only the listener or the owner flag
        // changed, all message groups are skipped and their locals take the defaults in the final
        // else.
        if ((dirtyFlags & 0xff9L) != 0L) {
            // 0x801 covers a new message or a full rebind. The file icon, size text, forwarded
            // header, attachment and text visibilities and both paddings all hang on it.
            long messageFlags = dirtyFlags & 0x801L;
            if (messageFlags != 0L) {
                boolean textShown;
                boolean attachmentShown;
                boolean forwarded;
                if (message != null) {
                    originalSenderName = message.getOriginalSenderName();
                    formattedSize = message.getFormattedSize(getRoot().getContext());
                    // Text counts as shown when getDisplayMessage is non-empty; an empty string
                    // hides both the link text and the footer.
                    textShown = !message.getDisplayMessage().isEmpty();
                    documentKind = message.getFileInfo();
                    // The icon kind and the attachment flag both come from getFileInfo, so a null
                    // file info means no attachment.
                    attachmentShown = message.getFileInfo() != null;
                    forwarded = message.isForwarded();
                } else {
                    formattedSize = null;
                    originalSenderName = null;
                    documentKind = null;
                    textShown = false;
                    attachmentShown = false;
                    forwarded = false;
                }
                // Of the branch bits ORed in these blocks, later code tests only 0x200000000
                // (background), 0x20000000000 and 0x800000000000 (upload and download visibility).
                if (messageFlags != 0L) {
                    if (textShown) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x801L) != 0L) {
                    if (attachmentShown) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L | 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x801L) != 0L) {
                    if (forwarded) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // Built on every pass of this group, even for a message that is not forwarded. In
                // that case forwardedTextVisibility hides the view, and a null message formats the
                // template with null.
                forwardedFromText = this.bodyView.getResources()
                        .getString(R.string.conversation__forwarded_cell__from_label__text_parametrized, originalSenderName);
                if (textShown) {
                    textVisibility = View.VISIBLE;
                } else {
                    textVisibility = View.GONE;
                }
                // The two paddings mirror each other. With an attachment, rootPadding ends at 0
                // and the link text gets margin_small; without one, the root's top gets
                // margin_small and the link text gets 0.
                float attachmentPadding = attachmentShown ? this.linkTextView.getResources().getDimension(R.dimen.margin_small) : 0.0F;
                if (!attachmentShown) {
                    linkTextPadding = this.rootLayout.getResources().getDimension(R.dimen.margin_small);
                }
                if (attachmentShown) {
                    attachmentVisibility = View.VISIBLE;
                } else {
                    attachmentVisibility = View.GONE;
                }
                forwardedTextVisibility = forwarded ? View.VISIBLE : View.GONE;
                rootPadding = linkTextPadding;
                linkTextPadding = attachmentPadding;
            } else {
                forwardedFromText = null;
                formattedSize = null;
                originalSenderName = null;
                documentKind = null;
                textVisibility = 0;
                rootPadding = 0.0F;
                attachmentVisibility = 0;
                forwardedTextVisibility = 0;
            }
            // The status shows whenever the message is not idle; a null message hides it.
            long statusFlags = dirtyFlags & 0x901L;
            if (statusFlags != 0L) {
                boolean statusShown;
                if (message != null) {
                    statusShown = !message.isIdle();
                } else {
                    statusShown = false;
                }
                if (statusFlags != 0L) {
                    if (statusShown) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if (statusShown) {
                    statusVisibility = View.VISIBLE;
                } else {
                    statusVisibility = View.GONE;
                }
            } else {
                statusVisibility = 0;
            }
            // The divider follows isForwarded, the same value as the forwarded header, but it is
            // gated by its own bit 0x10.
            long dividerFlags = dirtyFlags & 0x811L;
            if (dividerFlags != 0L) {
                boolean dividerShown;
                if (message != null) {
                    dividerShown = message.isForwarded();
                } else {
                    dividerShown = false;
                }
                if (dividerFlags != 0L) {
                    if (dividerShown) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if (dividerShown) {
                    dividerVisibility = View.VISIBLE;
                } else {
                    dividerVisibility = View.GONE;
                }
            } else {
                dividerVisibility = 0;
            }
            // The owner label follows isSelected and is gated by bit 0x200.
            long ownerLabelFlags = dirtyFlags & 0xa01L;
            if (ownerLabelFlags != 0L) {
                boolean ownerLabelShown;
                if (message != null) {
                    ownerLabelShown = message.isSelected();
                } else {
                    ownerLabelShown = false;
                }
                if (ownerLabelFlags != 0L) {
                    if (ownerLabelShown) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if (ownerLabelShown) {
                    ownerLabelVisibility = View.VISIBLE;
                } else {
                    ownerLabelVisibility = View.GONE;
                }
            } else {
                ownerLabelVisibility = 0;
            }
            // inProgress is read from isOwner whenever the message or bit 0x8 or 0x80 changed.
            // When this group is skipped it stays false, and it is read again below if the
            // background needs it.
            if ((dirtyFlags & 0x889L) != 0L) {
                if (message != null) {
                    inProgress = message.isOwner();
                } else {
                    inProgress = false;
                }
                if ((dirtyFlags & 0x809L) != 0L) {
                    if (inProgress) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x200000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L | 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x200000000L) != 0L) {
                    if (inProgress) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x889L) != 0L) {
                    if (inProgress) {
                        dirtyFlags = dirtyFlags | 0x20000000000L | 0x800000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000000L | 0x400000000000L;
                    }
                }
                // While in progress, both progress labels use text_gray and the size line is
                // hidden. Otherwise both use text_gray_transparent and the size shows.
                if ((dirtyFlags & 0x809L) != 0L) {
                    if (inProgress) {
                        downloadProgressColor = getColorFromResource(mboundView9, R.color.text_gray);
                    } else {
                        downloadProgressColor = getColorFromResource(mboundView9, R.color.text_gray_transparent);
                    }
                    if (inProgress) {
                        sizeVisibility = View.GONE;
                    } else {
                        sizeVisibility = View.VISIBLE;
                    }
                    if (inProgress) {
                        uploadProgressColor = getColorFromResource(this.mboundView8, R.color.text_gray);
                    } else {
                        uploadProgressColor = getColorFromResource(this.mboundView8, R.color.text_gray_transparent);
                    }
                } else {
                    uploadProgressColor = 0;
                    downloadProgressColor = 0;
                    sizeVisibility = 0;
                }
            } else {
                uploadProgressColor = 0;
                downloadProgressColor = 0;
                sizeVisibility = 0;
                inProgress = false;
            }
            // The reply text is handed to EmojiTextBindings at the very end, after the link text's
            // padding, visibility and color are set.
            if ((dirtyFlags & 0xc01L) != 0L && message != null) {
                messageText = message.getReplyText();
            } else {
                messageText = null;
            }
            // The file name reuses getDisplayMessage, the same string whose emptiness decides
            // textShown.
            fileName = (dirtyFlags & 0x821L) != 0L && message != null ? message.getDisplayMessage() : null;
            // One progress value fills both templates: progress 40 formats the upload and download
            // strings with 40, and a null message formats them with 0.
            if ((dirtyFlags & 0x841L) != 0L) {
                int progress;
                if (message != null) {
                    progress = message.getProgress();
                } else {
                    progress = 0;
                }
                uploadProgressText = this.mboundView8.getResources()
                        .getString(R.string.conversation__attachments_upload_progress_label, Integer.valueOf(progress));
                downloadProgressText = mboundView9.getResources()
                        .getString(R.string.conversation__attachments_download_progress_label, Integer.valueOf(progress));
            } else {
                uploadProgressText = null;
                downloadProgressText = null;
            }
        } else {
            originalSenderName = null;
            documentKind = null;
            forwardedFromText = null;
            fileName = null;
            formattedSize = null;
            downloadProgressText = null;
            uploadProgressText = null;
            messageText = null;
            attachmentVisibility = 0;
            uploadProgressColor = 0;
            rootPadding = 0.0F;
            downloadProgressColor = 0;
            linkTextPadding = 0.0F;
            sizeVisibility = 0;
            forwardedTextVisibility = 0;
            textVisibility = 0;
            ownerLabelVisibility = 0;
            dividerVisibility = 0;
            inProgress = false;
            statusVisibility = 0;
        }
        int fileNameColor;
        int linkTextColor;
        int sizeColor;
        // 0x80d joins the owner flag with the message bits, so the background is recomputed when
        // either the owner flag or the message's isOwner changes.
        if ((dirtyFlags & 0x80dL) != 0L) {
            if ((dirtyFlags & 0x804L) != 0L) {
                if (isOwner) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x80dL) != 0L) {
                // Setting 0x200000000 for an owner is what enables the background lookup below. A
                // guest gets the light background directly, and that lookup is skipped.
                if (isOwner) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            // Owner rows use chat_text_color_owner, white and the secondary owner color; guest
            // rows use chat_text_color_guest, text_regular and text_gray.
            if ((dirtyFlags & 0x804L) != 0L) {
                if (isOwner) {
                    linkTextColor = getColorFromResource(this.linkTextView, R.color.chat_text_color_owner);
                } else {
                    linkTextColor = getColorFromResource(this.linkTextView, R.color.chat_text_color_guest);
                }
                if (isOwner) {
                    fileNameColor = getColorFromResource(this.nameView, R.color.white);
                } else {
                    fileNameColor = getColorFromResource(this.nameView, R.color.text_regular);
                }
                if (isOwner) {
                    // text_dark_lighter, the lists' grey, can't be read on the dark own bubble.
                    sizeColor = getColorFromResource(timeView, R.color.chat_text_color_owner_secondary);
                } else {
                    sizeColor = getColorFromResource(timeView, R.color.text_gray);
                }
            } else {
                linkTextColor = 0;
                fileNameColor = 0;
                sizeColor = 0;
            }
        } else {
            linkTextColor = 0;
            fileNameColor = 0;
            sizeColor = 0;
        }
        Drawable progressBackground;
        // This second read of isOwner is needed because a pass started by the owner flag alone
        // skips the group above and leaves inProgress false. Without it, an owner row would get
        // the dark background even when isOwner is true.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (message != null) {
                inProgress = message.isOwner();
            }
            if ((dirtyFlags & 0x809L) != 0L) {
                if (inProgress) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x200000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L | 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x200000000L) != 0L) {
                if (inProgress) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x889L) != 0L) {
                if (inProgress) {
                    dirtyFlags = dirtyFlags | 0x20000000000L | 0x800000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000000000L | 0x400000000000L;
                }
            }
            ConstraintLayout backgroundView;
            int backgroundRes;
            // For an owner row, isOwner() true gives rounded_corners_background_medium and false
            // gives rounded_corners_background_dark.
            if (inProgress) {
                backgroundView = this.rootLayout;
                backgroundRes = R.drawable.rounded_corners_background_medium;
            } else {
                backgroundView = this.rootLayout;
                backgroundRes = R.drawable.rounded_corners_background_dark;
            }
            progressBackground = getDrawableFromResource(backgroundView, backgroundRes);
        } else {
            progressBackground = null;
        }
        // Guests always get the light background and owners get the drawable picked above. The
        // value is null when 0x80d is clear, but it is then not written.
        Drawable rootBackground = (dirtyFlags & 0x80dL) != 0L
                ? !isOwner ? getDrawableFromResource(this.rootLayout, R.drawable.rounded_corners_background_light) : progressBackground : null;
        boolean uploading;
        int downloading;
        // The two bits were set above only when inProgress was true, so isOutgoing is consulted
        // only then. Otherwise uploading stays false and downloading stays 0.
        if ((dirtyFlags & 0x820000000000L) != 0L) {
            if (message != null) {
                uploading = message.isOutgoing();
            } else {
                uploading = false;
            }
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                if (!uploading) {
                    downloading = 1;
                } else {
                    downloading = 0;
                }
            } else {
                downloading = 0;
            }
        } else {
            uploading = false;
            downloading = 0;
        }
        long progressFlags = dirtyFlags & 0x889L;
        int uploadVisibility;
        int downloadVisibility;
        // Nothing shows unless inProgress is true; then isOutgoing picks upload (true) or download
        // (false). For example, inProgress true with isOutgoing false gives upload GONE and
        // download VISIBLE.
        if (progressFlags != 0L) {
            if (!inProgress) {
                uploading = false;
            }
            if (!inProgress) {
                downloading = 0;
            }
            if (progressFlags != 0L) {
                if (uploading) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x889L) != 0L) {
                if (downloading != 0) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            uploadVisibility = uploading ? View.VISIBLE : View.GONE;
            downloadVisibility = downloading == 0 ? View.GONE : visible;
        } else {
            uploadVisibility = 0;
            downloadVisibility = 0;
        }
        // Writes use the same masks as the derivations, so each view is touched only when one of
        // its inputs changed and never with a default left from a skipped group.
        if ((dirtyFlags & 0x801L) != 0L) {
            FileIcons.setFileIcon(this.avatarView, documentKind);
            TextViewBindingAdapter.setText(timeView, formattedSize);
            TextViewBindingAdapter.setText(this.bodyView, forwardedFromText);
            this.bodyView.setVisibility(forwardedTextVisibility);
            statusView.setVisibility(attachmentVisibility);
            ViewBindingAdapter.setPaddingTop(this.rootLayout, rootPadding);
            ViewBindingAdapter.setPadding(this.linkTextView, linkTextPadding);
            this.linkTextView.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(footerView, originalSenderName);
            footerView.setVisibility(textVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, fileName);
        }
        if ((dirtyFlags & 0x804L) != 0L) {
            this.nameView.setTextColor(fileNameColor);
            timeView.setTextColor(sizeColor);
            this.linkTextView.setTextColor(linkTextColor);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            timeView.setVisibility(sizeVisibility);
            this.mboundView8.setTextColor(uploadProgressColor);
            mboundView9.setTextColor(downloadProgressColor);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x80dL) != 0L) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
        }
        // Listeners are attached only on a full rebind. The handlers read chatView and chatItem
        // when they fire, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback22);
            this.rootLayout.setOnLongClickListener(mCallback24);
            this.linkTextView.setLinkListener(mCallback23);
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            ownerLabel.setVisibility(ownerLabelVisibility);
        }
        // Both progress labels are rewritten together because they share one progress value.
        if ((dirtyFlags & 0x841L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, uploadProgressText);
            TextViewBindingAdapter.setText(mboundView9, downloadProgressText);
        }
        // At most one of the two labels becomes VISIBLE, since downloading is the negation of
        // uploading and both are cleared when not in progress.
        if ((dirtyFlags & 0x889L) != 0L) {
            this.mboundView8.setVisibility(uploadVisibility);
            mboundView9.setVisibility(downloadVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            EmojiTextBindings.setEmojiText(this.linkTextView, messageText);
        }
    }
    // callback impls
    @Override
    public final void onLinkClicked(int when, String url) {
        // Reads chatView when the link is clicked; with no listener set, the click does nothing.
        final ChatMessageListener chatListener = chatView;
        // callback != null
        final boolean callbackJavaLangObjectNull = (chatListener != null);
        if (callbackJavaLangObjectNull) {
            chatListener.onUrlInMessageClick(url);
        }
    }
    @Override
    public final void onIndexedClick(int when, View view) {
        // Passes the message bound at click time, which is null if none has been set.
        final ChatMessageListener chatListener = chatView;
        final FileMessage messageFile = chatItem;
        // callback != null
        final boolean callbackJavaLangObjectNull = (chatListener != null);
        if (callbackJavaLangObjectNull) {
            chatListener.onDocumentAttachmentClick(messageFile);
        }
    }
    @Override
    public final boolean onIndexedLongClick(int when, View view) {
        final ChatMessageListener chatListener = chatView;
        final FileMessage messageFile = chatItem;
        // callback != null
        final boolean callbackJavaLangObjectNull = (chatListener != null);
        // Returns the listener's answer, or false when no listener is set, so the long press is
        // not consumed.
        final boolean result = callbackJavaLangObjectNull ? chatListener.onLongClick(messageFile, view) : false;
        return result;
    }
}
