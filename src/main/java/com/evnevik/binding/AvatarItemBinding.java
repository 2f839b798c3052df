/*
 * Binds one conversation row to an avatar image view and routes taps on it to the drawer events
 * handler. Setters store the row or the handler, set a dirty bit and request a rebind.
 * executeBindings later reads and clears the bits under the instance lock and pushes only what
 * changed into the view. The row is also observed, so its property changes set bits through
 * onFieldChange without any setter call. Taps go through an IndexedClickListener to
 * onIndexedClick, which reads the current fields at tap time.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationRow;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class AvatarItemBinding extends BaseDashboardItemBinding implements IndexedClickListener.ClickCallback {
    private final AvatarImageView avatarView;
    private final android.view.View.OnClickListener clickListener;

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AvatarItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 1 and no id table or includes collects one tagged view, the
        // avatar, into slot 0.
        this (bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved; setAvatarItem fills it through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
        );
        this.avatarView = (AvatarImageView) bindings[0];
        this.avatarView.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones start value. Bit 0x10 falls inside
            // the 0x1d mask, so the next executeBindings both attaches the click listener and
            // redraws the avatar.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setDrawerItem((DrawerEvents) variable);
        }
        else if (1 == variableId) {
            setAvatarItem((ConversationRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrawerItem(@Nullable DrawerEvents drawerItem) {
        // Bit 0x2 is tested by no mask in executeBindings, so a new handler redraws nothing; it is
        // only read when a tap arrives.
        this.drawerItem = drawerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAvatarItem(@Nullable ConversationRow avatarItem) {
        // The new row is registered in observed slot 0 before it is stored, so its later property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, avatarItem);
        this.avatarItem = avatarItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ConversationRow) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole item changed
    private boolean onItemChanged(ConversationRow avatarItem, int fieldId) {
        // Each known field id ORs its own bit, and 0x1, 0x4 and 0x8 all fall inside the 0x1d mask,
        // so any of them redraws the avatar. Any other id returns false and sets nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 88: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 148: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerEvents drawerItem = this.drawerItem;
        ConversationRow avatarItem = this.avatarItem;

        // 0x1d = 0x10 | 0x8 | 0x4 | 0x1: a full invalidation, a row swap or either observed field
        // change. Example: setAvatarItem alone gives 0x1, and 0x1 & 0x1d = 0x1, so the avatar is
        // rebound; setDrawerItem alone gives 0x2, and 0x2 & 0x1d = 0, so nothing is redrawn.
        long avatarItemDirty = dirtyFlags & 0x1dL;
        boolean avatarItemHighlighted;
        boolean avatarItemHasUnread;
        SimpleProfile avatarItemProfile;
        int avatarItemIndicatorColor;

        if (avatarItemDirty != 0) {
            long avatarItemUnreadCount;
            if (avatarItem != null) {
                avatarItemProfile = avatarItem.getSummary();
                avatarItemIndicatorColor = avatarItem.getIndicatorColor();
                avatarItemUnreadCount = avatarItem.getUnreadCount();
                avatarItemHighlighted = avatarItem.isHighlighted();
            }
            else {
                // A null row binds as no profile, indicator color 0, not highlighted and no unread
                // messages.
                avatarItemUnreadCount = 0;
                avatarItemProfile = null;
                avatarItemHighlighted = false;
                avatarItemIndicatorColor = 0;
            }
            // An unread count of 3 gives true; 0 or a negative count gives false.
            avatarItemHasUnread = avatarItemUnreadCount > 0;
        }
        else {
            avatarItemProfile = null;
            avatarItemIndicatorColor = 0;
            avatarItemHighlighted = false;
            avatarItemHasUnread = false;
        }
        // The listener never changes after construction, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            if(this.avatarView != null) {
                this.avatarView.setOnClickListener(this.clickListener);
            }
        }
        if (avatarItemDirty != 0) {
            AvatarImageViewKt.bindProfileAvatar(this.avatarView, avatarItemProfile,
                        false,
                        0,
                        0f,
                        false,
                        avatarItemIndicatorColor, avatarItemHighlighted, avatarItemHasUnread,
                        (Integer) null);
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View callbackArg_0){
                DrawerEvents drawerItem = this.drawerItem;
                ConversationRow avatarItem = this.avatarItem;
            
                boolean drawerItemJavaLangObjectNull = false;
        // drawerItem != null
        drawerItemJavaLangObjectNull = (drawerItem) != (null);
        // A tap with no handler set does nothing. With a handler set, the row passed on is
        // whatever is bound at that moment and may be null.
        if (drawerItemJavaLangObjectNull) {



            drawerItem.onConversationSelected(avatarItem);
        }

    }
    // pending binding bits; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
