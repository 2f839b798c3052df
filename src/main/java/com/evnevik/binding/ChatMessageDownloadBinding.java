/*
 * Binds an image attachment preview model and a click presenter to a frame that holds an encrypted
 * image, a progress view with a percentage label, and an icon. Setters and observed property
 * changes each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and updates only the views whose bits are set. Image clicks reach
 * onIndexedClick, which forwards them to the presenter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;
import com.evnevik.mvp.common.EncryptedImageKt;
import com.evnevik.mvp.widgets.GradientHexProgressView;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.util.android.view.RoundedCornersImageView;

public class ChatMessageDownloadBinding extends ChatMessageDownloadBindingBase implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frame;
    private final RoundedCornersImageView image;
    private final GradientHexProgressView progress;
    private final TextView label;
    private final ImageView icon;
    /**
     * Bit layout: 0x1 is the item reference and 0x2 the presenter. 0x4, 0x8, 0x10 and 0x20 stand
     * for item property ids 8, 94, 168 and 4. 0x40 is full invalidation. The field starts with
     * every bit set.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        // The view with this id becomes index 5 of the mapped array and is passed to the base as
        // the container. Indices 0 to 4 are the views cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_chat_message_content_text_view, 5);
    }

    public ChatMessageDownloadBinding(DataBindingComponent partnerDataBindingComponent, View root) {
        this(partnerDataBindingComponent, root, mapBindings(partnerDataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatMessageDownloadBinding(DataBindingComponent partnerDataBindingComponent, View root, Object[] partnerBindings) {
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
            // 0x40 is part of every mask in executeBindings, so the next pass recomputes and
            // writes all views and also attaches the click listener.
            mDirtyFlags = 0x40L;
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
        // Only ids 2 and 192 are accepted. Any other id returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (2 == variableId) {
            setPresenter((MessageClickListener) variable);
        } else if (192 == variableId) {
            setItem((ImageAttachmentPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(MessageClickListener presenter) {
        this.listener = presenter;
        synchronized (this) {
            // Bit 0x2 is in none of the masks in executeBindings, so a new presenter changes no
            // view; it is read only when the image is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setItem(ImageAttachmentPreviewViewModel item) {
        // Registering in slot 0 unhooks any previous item. The new item's property notifications
        // then arrive at onFieldChange with localFieldId 0, matching the local field count of 1
        // given to the base.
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
                return onChangeItem((ImageAttachmentPreviewViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each observed property id to its own dirty bit and returns true so a rebind follows;
     * unknown ids return false and cause no rebind.
     */
    private boolean onChangeItem(ImageAttachmentPreviewViewModel item, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String itemId = null;
        String progressPrintable = null;
        long dirtyFlags = 0;
        int progress = 0;
        int progressVisibility = 0;
        int idleInt = 0;
        CipherParams key = null;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageClickListener presenter = this.listener;
        ImageAttachmentPreviewViewModel item = this.item;
        // 0x7d is every bit except 0x2, so a presenter-only change skips all value reads. With a
        // null item, every value keeps its default: null key and id, GONE for progress, label and
        // icon, and label text 0%.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    key = item.getEncryptionKey();
                    itemId = item.getId();
                }
            }
            // A focused item shows both the progress view and its label; otherwise both are GONE.
            if ((dirtyFlags & 0x49L) != 0) {
                boolean focused = false;
                if (item != null) {
                    focused = item.isFocused();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (focused) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if (focused) {
                    progressVisibility = View.VISIBLE;
                } else {
                    progressVisibility = View.GONE;
                }
            }
            // The icon is visible only while the item is idle; property 4, a new item or full
            // invalidation recompute this.
            if ((dirtyFlags & 0x61L) != 0) {
                boolean idle = false;
                if (item != null) {
                    idle = item.isIdle();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (idle) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (idle) {
                    idleInt = View.VISIBLE;
                } else {
                    idleInt = View.GONE;
                }
            }
            // Example: after only property 168 changes, dirtyFlags is 0x10, so only this block and
            // the matching write below run; a position of 42 gives progress 42 and label text 42%.
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    progress = item.getPosition();
                }
                progressPrintable = progress + "%";
            }
        }
        if ((dirtyFlags & 0x40) != 0) {
            this.image.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // setTransitionName exists only from API level 21, so older devices skip it.
            if (getBuildSdkInt() >= 21) {
                this.image.setTransitionName(itemId);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The image is reloaded with the item's key and id when the item, property 8 or
            // everything is dirty.
            EncryptedImageKt.loadEncryptedImage(this.image, key, itemId, null, false, false);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.progress.setVisibility(progressVisibility);
            this.label.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.progress.setProgress(progress);
            TextViewBindingAdapter.setText(this.label, progressPrintable);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.icon.setVisibility(idleInt);
        }
    }

    @Override
    public final void onIndexedClick(int partnerSourceId, View callbackArg) {
        MessageClickListener presenter = this.listener;
        ImageAttachmentPreviewViewModel item = this.item;
        boolean presenterJavaLangObjectNull = false;

        // With no presenter the click is dropped. Otherwise the item is passed as it is, null
        // included, together with the clicked view.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onImageAttachmentClick(callbackArg, item);
        }
    }

}
