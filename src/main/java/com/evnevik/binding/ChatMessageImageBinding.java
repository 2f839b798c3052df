/*
 * Binds a video attachment preview model and a click presenter to a frame holding an encrypted
 * thumbnail, a progress view with a percentage label, and an icon that switches between a player
 * drawable and a download drawable. The flow matches ChatMessageDownloadBinding. Setters and
 * observed property changes set bits in mDirtyFlags. executeBindings takes and clears those bits
 * and updates only the affected views, and image clicks reach onIndexedClick.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.VideoAttachmentPreviewViewModel;
import com.evnevik.mvp.common.EncryptedImageKt;
import com.evnevik.mvp.widgets.GradientHexProgressView;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.util.android.view.RoundedCornersImageView;

public class ChatMessageImageBinding extends ChatItemBindingBase implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frame;
    private final RoundedCornersImageView image;
    private final GradientHexProgressView progress;
    private final TextView label;
    private final ImageView icon;
    /**
     * Bits: 0x1 is the item reference and 0x2 the presenter. 0x4, 0x8 and 0x10 stand for item
     * property ids 94, 168 and 78, and 0x20 is full invalidation. These positions differ from
     * ChatMessageDownloadBinding, so masks from one class do not carry over to the other.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id becomes mapped index 5 and is handed to ChatItemBindingBase as the
        // container.
        sViewsWithIds.put(R.id.item_chat_message_content_text_view, 5);
    }

    public ChatMessageImageBinding(DataBindingComponent partnerDataBindingComponent, View root) {
        this(partnerDataBindingComponent, root, mapBindings(partnerDataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatMessageImageBinding(DataBindingComponent partnerDataBindingComponent, View root, Object[] partnerBindings) {
        super(partnerDataBindingComponent, root, 1, (FrameLayout) partnerBindings[5]);
        this.frame = (FrameLayout) partnerBindings[0];
        frame.setTag(null);
        this.image = (RoundedCornersImageView) partnerBindings[1];
        image.setTag(null);
        this.progress = (GradientHexProgressView) partnerBindings[2];
        progress.setTag(null);
        this.label = (TextView) partnerBindings[3];
        label.setTag(null);
        this.icon = (ImageView) partnerBindings[4];
        icon.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 belongs to every mask in executeBindings, so this forces a full pass that also
            // attaches the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only ids 2 and 192 and returns false for others. The item must be a
        // VideoAttachmentPreviewViewModel or the cast fails.
        if (2 == variableId) {
            setPresenter((MessageClickListener) variable);
        } else if (192 == variableId) {
            setItem((VideoAttachmentPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(MessageClickListener presenter) {
        this.listener = presenter;
        synchronized (this) {
            // 0x2 appears in no mask, so a presenter change rebinds no view; the new presenter is
            // read on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setItem(VideoAttachmentPreviewViewModel item) {
        // Slot 0 matches the local field count of 1 passed to the base. Property notifications
        // from this item arrive at onFieldChange as localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((VideoAttachmentPreviewViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each known property id sets its own bit and returns true so a rebind follows; other ids
     * return false and are ignored.
     */
    private boolean onChangeItem(VideoAttachmentPreviewViewModel item, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        Drawable iconDrawable = null;
        String itemId = null;
        int iconVisibility = 0;
        String progressPrintable = null;
        long dirtyFlags = 0;
        int labelVisibility = 0;
        int progress = 0;
        CipherParams key = null;
        // Flags are taken and reset under the lock, so changes that land during the view updates
        // are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageClickListener presenter = this.listener;
        VideoAttachmentPreviewViewModel item = this.item;
        // 0x3d covers every bit except the presenter's. A null item leaves key and id null, chosen
        // and focused false, and progress 0.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Example: after only property 78 changes, dirtyFlags is 0x10, so only this block and
            // the final drawable write run. isChosen true picks the player drawable; false picks
            // the download drawable.
            if ((dirtyFlags & 0x31L) != 0) {
                boolean downloaded = false;
                if (item != null) {
                    downloaded = item.isChosen();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (downloaded) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (downloaded) {
                    iconDrawable = getDrawableFromResource(this.icon, R.drawable.ic_player_btn);
                } else {
                    iconDrawable = getDrawableFromResource(this.icon, R.drawable.ic_download_btn);
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (item != null) {
                    key = item.getEncryptionKey();
                    itemId = item.getId();
                }
            }
            // Focus drives two opposite visibilities: a focused item shows progress and label and
            // hides the icon, and an unfocused one does the reverse.
            if ((dirtyFlags & 0x25L) != 0) {
                boolean expanded = false;
                if (item != null) {
                    expanded = item.isFocused();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
                if (expanded) {
                    iconVisibility = View.GONE;
                } else {
                    iconVisibility = View.VISIBLE;
                }
                if (expanded) {
                    labelVisibility = View.VISIBLE;
                } else {
                    labelVisibility = View.GONE;
                }
            }
            // Property 168 or the item reference updates the number; a position of 7 yields
            // progress 7 and label 7%.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    progress = item.getPosition();
                }
                progressPrintable = progress + "%";
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.image.setOnClickListener(this.clickListener);
        }
        // Unlike ChatMessageDownloadBinding, no property bit triggers the image reload; only a new
        // item or full invalidation does. The transition name needs API 21.
        if ((dirtyFlags & 0x21L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.image.setTransitionName(itemId);
            }
            EncryptedImageKt.loadEncryptedImage(this.image, key, itemId, null, false, false);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The progress view takes labelVisibility, so it is shown and hidden together with the
            // label.
            this.progress.setVisibility(labelVisibility);
            this.label.setVisibility(labelVisibility);
            this.icon.setVisibility(iconVisibility);
        }
        if ((0x29L & dirtyFlags) != 0) {
            this.progress.setProgress(progress);
            TextViewBindingAdapter.setText(this.label, progressPrintable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        }
    }

    @Override
    public final void onIndexedClick(int partnerSourceId, View callbackArg) {
        MessageClickListener presenter = this.listener;
        VideoAttachmentPreviewViewModel item = this.item;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // Only the item is forwarded, not the clicked view, and nothing happens without a
        // presenter.
        if (presenterJavaLangObjectNull) {
            presenter.onVideoAttachmentClick(item);
        }
    }

}
