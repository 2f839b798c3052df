/*
 * Shows a chat avatar in one of two image views, plus a frame whose visibility follows a selected
 * flag. The avatar image view comes from the parent binding, while the frame and the plain image
 * view are mapped here. setAvatar and setSelected store into the parent's fields, set dirty bits
 * 0x1 and 0x2 and request a rebind; invalidateAll uses 0x4. executeBindings reads and clears the
 * bits under the lock, then derives visibilities only for the groups whose bits are set. Neither
 * variable is observed for changes inside it.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.content.StatusIndicator;

public class ChatAvatarItemBinding extends ChatMessageReadIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.ImageView imageView;

    public ChatAvatarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: slot 0 is the root frame layout, slot 1 the avatar image handed
        // to the parent constructor, slot 2 the plain image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ChatAvatarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnevik.util.android.view.AvatarImageView) bindings[1]
            );
        // avatarImageView is the parent's field, filled by the super call above, so it can only be
        // used after super returns.
        this.avatarImageView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // The initial 0x4 lies in both the 0x5 and 0x6 masks, so the first pass applies every view
        // with null variables.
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
            // Id 162 feeds the avatar and 177 the selected flag; other ids return false and a
            // wrong type fails at the cast.
            if (162 == variableId) {
                setAvatar((StatusIndicator) variable);
            }
            else if (177 == variableId) {
                setSelected((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAvatar(StatusIndicator avatar) {
        this.avatarState = avatar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selectedFlag = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.chat.view.content.StatusIndicator avatar = this.avatarState;
        Boolean selected = this.selectedFlag;
        int selectedIconViewVISIBLEselectedIconViewGONE = 0;
        boolean boolean1avatarState = false;
        boolean selectedanyNull = false;
        boolean selectedFlag = false;
        int avatarStateVISIBLEavatarStateGONE = 0;
        int avatarStateGONEavatarStateVISIBLE = 0;

        // Example: a null avatar or avatar.isVisible() false gives avatarImageView VISIBLE and
        // imageView GONE; isVisible() true swaps them, so exactly one of the two image views is
        // shown.
        if ((dirtyFlags & 0x5L) != 0) {
                if (avatar != null) {
                    boolean1avatarState = avatar.isVisible();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(boolean1avatarState) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                if(boolean1avatarState) {
                    avatarStateVISIBLEavatarStateGONE = android.view.View.VISIBLE;
                }
                else {
                    avatarStateVISIBLEavatarStateGONE = android.view.View.GONE;
                }
                if(boolean1avatarState) {
                    avatarStateGONEavatarStateVISIBLE = android.view.View.GONE;
                }
                else {
                    avatarStateGONEavatarStateVISIBLE = android.view.View.VISIBLE;
                }
        }
        // A null selected counts as true, so frameLayout stays VISIBLE until false is set; it then
        // becomes GONE and takes no space.
        if ((dirtyFlags & 0x6L) != 0) {
                    selectedanyNull = (selected) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selectedanyNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // a missing value counts as selected
                    selectedFlag = selectedanyNull ? true : (selected);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selectedFlag) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if(selectedFlag) {
                    selectedIconViewVISIBLEselectedIconViewGONE = android.view.View.VISIBLE;
                }
                else {
                    selectedIconViewVISIBLEselectedIconViewGONE = android.view.View.GONE;
                }
        }
        // Both bind helpers receive the same avatar, null included, on every avatar change,
        // whichever of the two views is currently shown.
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatarImageView.setVisibility(avatarStateGONEavatarStateVISIBLE);
            com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindChatItemToAvatar(this.avatarImageView, avatar);
            this.imageView.setVisibility(avatarStateVISIBLEavatarStateGONE);
            com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindChatItemToImage(this.imageView, avatar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            frameLayout.setVisibility(selectedIconViewVISIBLEselectedIconViewGONE);
        }
    }
}
