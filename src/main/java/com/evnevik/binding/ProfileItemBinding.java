package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationRow;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

/**
 * Binds one conversation row: avatar, title, handle, unread count and chevron. Each view is
 * refreshed only by the bits that affect it.
 */
public class ProfileItemBinding extends ProfileItemBaseBinding implements IndexedClickListener.ClickCallback {
    private final ConstraintLayout rootLayout;
    private final TextView handleText;
    private final View.OnClickListener clickListener;

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // contentLayout is looked up by id into index 7. Indices 0 to 6 hold the root and the
        // bound views.
        sViewsWithIds.put(R.id.item_drawer_profile_content, 7);
    }

    public ProfileItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this (bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapped indices: 7 content, 1 avatar, 4 chevron, 5 titleText, 2 subtitleText, 3
        // valueText. 0 is the root and 6 is the handle. The single observed field is avatarItem.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (AvatarImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.chevronIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.handleText = (TextView) bindings[6];
        this.handleText.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets 0x10, which every view mask below contains, so the first bind fills every view and
        // installs the listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable 2 is drawerItem and variable 1 is avatarItem. Other ids return false.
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
        this.drawerItem = drawerItem;
        synchronized(this) {
            // 0x2 is in none of the masks, because drawerItem is read only at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAvatarItem(@Nullable ConversationRow avatarItem) {
        // Moves observation under local id 0 to the new item before the field is replaced. With a
        // null item, nothing is observed.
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
        // Property 88 sets 0x4, which refreshes the unread count. Property 148 sets 0x8, which
        // refreshes the chevron. Unknown ids return false.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerEvents drawerItem = this.drawerItem;
        ConversationRow avatarItem = this.avatarItem;

        String avatarItemHandle;
        int titleVisibility;
        int valueVisibility;
        SimpleProfile avatarItemProfile;
        int chevronVisibility;
        String unreadCountText;
        String avatarItemTitle;

        // 0x1d covers the whole item (0x1), property 88 (0x4), property 148 (0x8) and invalidation
        // (0x10). If none of these is set, every view keeps its current state.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Avatar, title visibility, title text and handle change only with the whole item or
            // invalidation, never with 88 or 148 alone.
            long itemFlags = dirtyFlags & 0x11L;
            if (itemFlags != 0) {
                boolean avatarItemVisible;
                String avatarItemSubtitle;
                if (avatarItem != null) {
                    avatarItemProfile = avatarItem.getSummary();
                    avatarItemTitle = avatarItem.getTitle();
                    avatarItemVisible = avatarItem.isVisible();
                    avatarItemSubtitle = avatarItem.getSubtitle();
                }
                else {
                    avatarItemSubtitle = null;
                    avatarItemProfile = null;
                    avatarItemVisible = false;
                    avatarItemTitle = null;
                }
                if (itemFlags != 0) {
                    if (avatarItemVisible) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // titleText's visibility follows getVisible(), while subtitleText later receives
                // getTitle().
                titleVisibility = avatarItemVisible ? View.VISIBLE : View.GONE;
                // Example: subtitle "abc" gives "@abc". A null subtitle, including one from a null
                // item, gives "@null".
                avatarItemHandle = "@" + avatarItemSubtitle;
            }
            else {
                // The block that would use these runs on the same 0x11 mask, so these values are
                // never applied.
                avatarItemHandle = null;
                avatarItemProfile = null;
                titleVisibility = 0;
                avatarItemTitle = null;
            }
            // 0x15 covers the item, property 88 and invalidation. For example, flags of only 0x8
            // skip this block.
            long unreadFlags = dirtyFlags & 0x15L;
            if (unreadFlags != 0) {
                long avatarItemUnreadCount;
                if (avatarItem != null) {
                    avatarItemUnreadCount = avatarItem.getUnreadCount();
                }
                else {
                    avatarItemUnreadCount = 0;
                }
                boolean avatarItemHasUnread = avatarItemUnreadCount > 0;
                // The count is always written as text, so 3 becomes "3". A count of 0 still writes
                // "0", but the view is set to GONE below.
                unreadCountText = String.valueOf(avatarItemUnreadCount);
                if (unreadFlags != 0) {
                    if (avatarItemHasUnread) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                valueVisibility = avatarItemHasUnread ? View.VISIBLE : View.GONE;
            }
            else {
                valueVisibility = 0;
                unreadCountText = null;
            }
            // 0x19 covers the item, property 148 and invalidation. The chevron is visible only for
            // a highlighted row.
            long highlightFlags = dirtyFlags & 0x19L;
            if (highlightFlags != 0) {
                boolean avatarItemHighlighted;
                if (avatarItem != null) {
                    avatarItemHighlighted = avatarItem.isHighlighted();
                }
                else {
                    avatarItemHighlighted = false;
                }
                if (highlightFlags != 0) {
                    if (avatarItemHighlighted) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                chevronVisibility = avatarItemHighlighted ? View.VISIBLE : View.GONE;
            }
            else {
                chevronVisibility = 0;
            }
        }
        else {
            // These are placeholders only. Each setter below needs a bit inside 0x1d, so none of
            // these values reaches a view.
            avatarItemTitle = null;
            chevronVisibility = 0;
            avatarItemHandle = null;
            unreadCountText = null;
            titleVisibility = 0;
            avatarItemProfile = null;
            valueVisibility = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The avatar is bound with indicator 0 and no highlight or unread state. Those states
            // appear through chevronIcon and valueText instead.
            AvatarImageViewKt.bindProfileAvatar(this.avatarImage, avatarItemProfile,
                    false,
                    0,
                    0f,
                    false,
                    0, false, false,
                    (Integer) null);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, avatarItemTitle);
            TextViewBindingAdapter.setText(this.handleText, avatarItemHandle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.chevronIcon.setVisibility(chevronVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, unreadCountText);
            this.valueText.setVisibility(valueVisibility);
        }
        // The listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            if(this.rootLayout != null) {
                this.rootLayout.setOnClickListener(this.clickListener);
            }
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View callbackArg_0){
                DrawerEvents drawerItem = this.drawerItem;
                ConversationRow avatarItem = this.avatarItem;
            
                boolean drawerItemJavaLangObjectNull = false;
        // drawerItem != null
        drawerItemJavaLangObjectNull = (drawerItem) != (null);
        if (drawerItemJavaLangObjectNull) {



            // avatarItem may be null here and is passed on unchecked.
            drawerItem.onConversationSelected(avatarItem);
        }

    }
    // pending binding bits; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
