/*
 * Binds one avatar image to a status item and an enabled flag. Each setter stores its value in a
 * base class field, sets a dirty bit (0x1 for the item, 0x2 for enabled, 0x4 for everything) and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values to the view. Neither variable is observed, so changes made inside the
 * status item show only after its setter is called again.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.content.StatusIndicator;

public class AvatarBinding extends ChatItemBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final com.evnevik.util.android.view.AvatarImageView avatarView;

    public AvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the single bound view, the root avatar image, into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private AvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.avatarView = (com.evnevik.util.android.view.AvatarImageView) bindings[0];
        this.avatarView.setTag(null);
        setRootTag(root);
        // The first pass sees only 0x4, which lies inside both the 0x6 and 0x5 masks, so
        // visibility and avatar are both applied even while both variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids other than 162 and 177 return false, telling the caller this layout has no such
            // variable; a value of the wrong type fails at the cast.
            if (162 == variableId) {
                setChatItem((StatusIndicator) variable);
            }
            else if (177 == variableId) {
                setEnabled((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setChatItem(StatusIndicator chatItem) {
        this.chatItem = chatItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter that runs during this pass
            // keeps its bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.chat.view.content.StatusIndicator chatItem = this.chatItem;
        Boolean enabled = this.enabled;
        int avatarViewVISIBLEavatarViewINVISIBLE = 0;
        boolean enabledtrue = false;
        boolean enabledanyNull = false;

        // Runs when enabled (0x2) or a full rebind (0x4) is pending. Example: enabled null gives
        // true and View.VISIBLE; enabled false gives View.INVISIBLE, which hides the avatar but
        // keeps its layout space.
        if ((dirtyFlags & 0x6L) != 0) {
                    enabledanyNull = (enabled) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(enabledanyNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // a missing value counts as enabled
                    enabledtrue = enabledanyNull ? true : (enabled);
                if((dirtyFlags & 0x6L) != 0) {
                    if(enabledtrue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if(enabledtrue) {
                    avatarViewVISIBLEavatarViewINVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    avatarViewVISIBLEavatarViewINVISIBLE = android.view.View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setVisibility(avatarViewVISIBLEavatarViewINVISIBLE);
        }
        // Item changes (0x1) or a full rebind reapply the avatar; the item may be null and is
        // passed through as is.
        if ((dirtyFlags & 0x5L) != 0) {
            com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindChatItemToAvatar(this.avatarView, chatItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification
        // ever reaches this.
        return false;
    }
}
