/*
 * Binds the drawer profile header. A conversation item supplies the avatar, name, subtitle, mute
 * and expand icons, and the pin and hidden states. A conversation section supplies the overflow
 * badge and the rows shown in the action container. Both models are observed, in slots 0 and 1,
 * and each property notification sets its own dirty bit, so executeBindings reads and writes only
 * what changed; 0x8000 means a full refresh and is part of every mask. Three indexed click
 * listeners feed onIndexedClick, which either toggles the item's expansion or hands the presenter
 * an anchor for the notifications action.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;

import java.util.List;

public class DrawerProfileBinding extends DrawerHeaderBinding
        implements IndexedClickListener.ClickCallback {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The constructor's invalidateAll overwrites -1L, so the first pass runs with only the
     * full-refresh bit 0x8000.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ProgressBar mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public DrawerProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Maps ten views at indices 0 to 9, with no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DrawerProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the avatar item and 1 for the profile section.
        super(bindingComponent, root, 2
            , (com.evnevik.mvp.widgets.TimeoutableImageView) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.evnevik.util.android.view.AvatarImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.avatarView.setTag(null);
        this.menuButton.setTag(null);
        this.actionContainer.setTag(null);
        this.badgeView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.evnevik.callback.IndexedClickListener(this, 3);
        mCallback1 = new com.evnevik.callback.IndexedClickListener(this, 1);
        mCallback2 = new com.evnevik.callback.IndexedClickListener(this, 2);
        // Schedules the first full pass, which also wires the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x8000, so this single bit
                // refreshes every view and rewires the listeners.
                mDirtyFlags = 0x8000L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The ids match those the setters pass to notifyPropertyChanged; an unknown id returns
            // false and changes nothing.
            if (2 == variableId) {
                setPresenter((com.evnevik.mvp.dashboard.view.DrawerEvents) variable);
            }
            else if (136 == variableId) {
                setAvatarItem((com.evnevik.mvp.dashboard.conversation.ConversationItem) variable);
            }
            else if (83 == variableId) {
                setProfile((com.evnevik.mvp.dashboard.conversation.ConversationSection) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(com.evnevik.mvp.dashboard.view.DrawerEvents Presenter) {
        // The presenter is not observed. Its bit 0x4 belongs to the rows mask 0x8806 and the
        // section union 0xf806, because the presenter is handed to ListBinder.populate together
        // with the visible rows.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAvatarItem(com.evnevik.mvp.dashboard.conversation.ConversationItem AvatarItem) {
        // Uses slot 0. Replacing the item releases the old registration, and because bit 0x1 is in
        // every item mask, a new item rereads all of its properties.
        updateRegistration(0, AvatarItem);
        this.avatarItem = AvatarItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setProfile(com.evnevik.mvp.dashboard.conversation.ConversationSection Profile) {
        // Uses slot 1. Bit 0x2 is in every section mask, so a new section rereads the overflow
        // state, the overflow label and the visible rows.
        updateRegistration(1, Profile);
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the base class schedule a rebind; an unknown slot returns false and
        // schedules none.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarItem((com.evnevik.mvp.dashboard.conversation.ConversationItem) object, fieldId);
            case 1 :
                return onChangeProfile((com.evnevik.mvp.dashboard.conversation.ConversationSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarItem(com.evnevik.mvp.dashboard.conversation.ConversationItem AvatarItem, int fieldId) {
        // Field id 0 is the whole-object notification and marks the item itself dirty. Each other
        // known id sets one bit tied to one property, and an unknown id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(com.evnevik.mvp.dashboard.conversation.ConversationSection Profile, int fieldId) {
        // The whole-object notification marks the section itself dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // Bit 0x800 reaches mask 0x8806, which rereads the visible rows and repopulates
            // actionContainer.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // 0x3800 sets 0x800, 0x1000 and 0x2000 together, so id 28 rereads the visible rows,
            // the overflow state and the overflow label in one pass.
            synchronized(this) {
                    mDirtyFlags |= 0x3800L;
            }
            return true;
        }
        else if (fieldId == 111) {
            // Bit 0x1000 reaches mask 0x9002, which rereads overflowing for the badge visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 195) {
            // Bit 0x2000 reaches mask 0xa002, which rereads the overflow label for the badge
            // placeholder.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a notification that arrives during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.dashboard.view.DrawerEvents Presenter = presenter;
        java.lang.String avatarItemSubtitle = null;
        int profileOverflowingViewVISIBLEViewGONE = 0;
        java.lang.String profileOverflowLabel = null;
        java.lang.String avatarItemTitle = null;
        boolean avatarItemPinned = false;
        boolean avatarItemMuted = false;
        Drawable menuButtonAndroidExpandedDroidCompatR_id_ic_drop_upDroidCompatR_id_ic_drop_down = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProfileOverflowing = false;
        Drawable avatarViewAndroidMutedDroidCompatR_id_ic_mute_d_24DroidCompatR_id_ic_notifications = null;
        org.threeten.bp.LocalDateTime avatarItemLastActivity = null;
        int avatarItemPinnedViewINVISIBLEViewVISIBLE = 0;
        int avatarItemPinnedViewVISIBLEViewINVISIBLE = 0;
        com.evnevik.domain.profile.model3.SimpleProfile avatarItemSummary = null;
        boolean avatarItemExpanded = false;
        boolean avatarItemHidden = false;
        int avatarItemHiddenViewGONEViewVISIBLE = 0;
        // Both models are read into locals once, so the whole pass works on the same pair even if
        // a setter replaces one meanwhile.
        com.evnevik.mvp.dashboard.conversation.ConversationItem avatarItem = this.avatarItem;
        com.evnevik.mvp.dashboard.conversation.ConversationSection profileItem = profile;
        List profileVisibleRows = null;

        // 0x87f9 is the union of every item mask. When avatarItem is null, the values keep their
        // defaults: texts are null and pinned, muted, expanded and hidden are false. The avatar
        // therefore shows with the notifications icon and the drop-down arrow, and statusText
        // stays visible.
        if ((dirtyFlags & 0x87f9L) != 0) {

            if ((dirtyFlags & 0x8009L) != 0) {
                    if (avatarItem != null) {
                        // read avatarItem.summary
                        avatarItemSummary = avatarItem.getSummary();
                    }
            }
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.title
                        avatarItemTitle = avatarItem.getTitle();
                    }
            }
            // The "@" prefix is added even without an item, and Java string concatenation then
            // produces "@null".
            if ((dirtyFlags & 0x8041L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.subtitle
                        avatarItemSubtitle = avatarItem.getSubtitle();
                    }


                    // read ("@") + (avatarItem.subtitle)
                    avatarItemSubtitle = ("@") + (avatarItemSubtitle);
            }
            // Pinned drives two opposite visibilities, avatarView and the progress bar, so both
            // come from the same read.
            if ((dirtyFlags & 0x8081L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.pinned
                        avatarItemPinned = avatarItem.isPinned();
                    }
                if((dirtyFlags & 0x8081L) != 0) {
                    if(avatarItemPinned) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // while pinned the progress bar takes the place of the avatar view
                    avatarItemPinnedViewINVISIBLEViewVISIBLE = ((avatarItemPinned) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // Example: pinned true gives avatarView INVISIBLE and the progress bar
                    // VISIBLE, and false reverses it. INVISIBLE keeps the hidden view's space,
                    // unlike GONE.
                    avatarItemPinnedViewVISIBLEViewINVISIBLE = ((avatarItemPinned) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The drawable is loaded fresh on every pass that touches muted, including every full
            // refresh.
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.muted
                        avatarItemMuted = avatarItem.isMuted();
                    }
                if((dirtyFlags & 0x8101L) != 0) {
                    if(avatarItemMuted) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read avatarItem.muted ? @drawable/ic_mute_d_24 : @drawable/ic_notifications
                    avatarViewAndroidMutedDroidCompatR_id_ic_mute_d_24DroidCompatR_id_ic_notifications = ((avatarItemMuted) ? getDrawableFromResource(avatarView, R.drawable.ic_mute_d_24) : getDrawableFromResource(avatarView, R.drawable.ic_notifications));
            }
            // A null item leaves lastActivity null, and that null is passed to setTimeout.
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.lastActivity
                        avatarItemLastActivity = avatarItem.getLastActivity();
                    }
            }
            // Example: expanded true selects ic_drop_up and false selects ic_drop_down for
            // menuButton.
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.expanded
                        avatarItemExpanded = avatarItem.isExpanded();
                    }
                if((dirtyFlags & 0x8401L) != 0) {
                    if(avatarItemExpanded) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read avatarItem.expanded ? @drawable/ic_drop_up : @drawable/ic_drop_down
                    menuButtonAndroidExpandedDroidCompatR_id_ic_drop_upDroidCompatR_id_ic_drop_down = ((avatarItemExpanded) ? (getDrawableFromResource(menuButton, R.drawable.ic_drop_up)) : (getDrawableFromResource(menuButton, R.drawable.ic_drop_down)));
            }
            // Hidden true gives statusText View.GONE, so it takes no space; false gives VISIBLE.
            if ((dirtyFlags & 0x8021L) != 0) {

                    if (avatarItem != null) {
                        // read avatarItem.hidden
                        avatarItemHidden = avatarItem.isHidden();
                    }
                if((dirtyFlags & 0x8021L) != 0) {
                    if(avatarItemHidden) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read avatarItem.hidden ? View.GONE : View.VISIBLE
                    avatarItemHiddenViewGONEViewVISIBLE = ((avatarItemHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0xf806 is the union of the section masks plus the presenter bit 0x4.
        if ((dirtyFlags & 0xf806L) != 0) {


            if ((dirtyFlags & 0xc002L) != 0) {

                    if (profileItem != null) {
                        // read profileItem.rows
                        profileItem.getRows();
                    }
            }
            // A null section leaves overflowing false, so the badge becomes GONE.
            if ((dirtyFlags & 0x9002L) != 0) {

                    if (profileItem != null) {
                        // read profileItem.overflowing
                        androidxDatabindingViewDataBindingSafeUnboxProfileOverflowing = profileItem.isOverflowing();
                    }
                if((dirtyFlags & 0x9002L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProfileOverflowing) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read profileItem.overflowing ? View.VISIBLE : View.GONE
                    profileOverflowingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProfileOverflowing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The presenter bit is in this mask, so swapping the presenter repopulates the rows
            // even when the section is unchanged.
            if ((dirtyFlags & 0x8806L) != 0) {

                    if (profileItem != null) {
                        // read profileItem.visibleRows
                        profileVisibleRows = profileItem.getVisibleRows();
                    }
            }
            if ((dirtyFlags & 0xa002L) != 0) {

                    if (profileItem != null) {
                        // read profileItem.overflowLabel
                        profileOverflowLabel = profileItem.getOverflowLabel();
                    }
            }
        }
        // These calls depend on no model, so they run only on a full refresh; the listeners and
        // the timeout drawable stay in place between refreshes.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.avatarView.setOnClickListener(mCallback2);
            this.avatarView.setTimeoutDrawable(getDrawableFromResource(avatarView, R.drawable.ic_notifications));
            this.menuButton.setOnClickListener(mCallback3);
            this.badgeView.setOnClickListener(mCallback1);
        }
        // Shares mask 0x8101 with the muted read above, so the icon is applied exactly when it was
        // recomputed.
        if ((dirtyFlags & 0x8101L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarView, avatarViewAndroidMutedDroidCompatR_id_ic_mute_d_24DroidCompatR_id_ic_notifications);
        }
        // Both visibilities are written together, so the avatar and the progress bar never show at
        // the same time.
        if ((dirtyFlags & 0x8081L) != 0) {

            this.avatarView.setVisibility(avatarItemPinnedViewINVISIBLEViewVISIBLE);
            this.mboundView7.setVisibility(avatarItemPinnedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            this.avatarView.setTimeout(avatarItemLastActivity);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menuButton, menuButtonAndroidExpandedDroidCompatR_id_ic_drop_upDroidCompatR_id_ic_drop_down);
        }
        if ((dirtyFlags & 0x8806L) != 0) {

                // Fills actionContainer with one item_drawer_profile_avatar view per visible row
                // and hands each one the current Presenter.
                com.j.binding.list.ListBinder.populate(this.actionContainer, profileVisibleRows, R.layout.item_drawer_profile_avatar, Presenter);
        }
        if ((dirtyFlags & 0x9002L) != 0) {

            // Written together with the overflow read under mask 0x9002.
            this.badgeView.setVisibility(profileOverflowingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa002L) != 0) {

                // The label can be null when the section is null.
                com.evnevik.util.android.view.avatar.AvatarImageViewKt.loadStatusPlaceholder(this.badgeView, profileOverflowLabel);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

                // Only the summary varies; every other argument of bindProfileAvatar is fixed
                // here.
                com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindProfileAvatar(this.avatar, avatarItemSummary, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, avatarItemTitle);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

                // Receives the already prefixed subtitle, such as "@" followed by the item's
                // subtitle.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, avatarItemSubtitle);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            // Follows hidden, computed under the same mask 0x8021.
            this.statusText.setVisibility(avatarItemHiddenViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int view, android.view.View callbackArg_0) {
        // Reads the fields at click time, so clicks use the latest item and presenter without
        // waiting for a rebind.
        com.evnevik.mvp.dashboard.conversation.ConversationItem avatarItem = this.avatarItem;
        com.evnevik.mvp.dashboard.view.DrawerEvents presenter = this.presenter;

        boolean avatarItemNull2 = false;
        boolean presenterNull1 = false;



        // Built only for index 2 and left null for the other indices.
        com.evnevik.mvp.dashboard.view.ViewAnchorWithData callbackArg_0ViewAnchorWithDataOfCallbackArg_0AvatarItemViewAnchorWithDataOfCallbackArg_0AvatarItem = null;

        switch(view) {
            case 1: {
                // Indices 1 and 3, the badge and the menu button, both toggle expansion; with no
                // item, the click does nothing.
                avatarItemNull2 = (avatarItem) != (null);
                if (avatarItemNull2) {




                avatarItem.toggleExpanded();
                }
                break;
            }
            case 2: {
                presenterNull1 = (presenter) != (null);
                // Only the presenter is checked, so a null avatarItem is passed into
                // ViewAnchorWithData.of as it is, paired with the clicked view.
                if (presenterNull1) {



                        // read ViewAnchorWithData.of(callbackArg_0, avatarItem)
                        callbackArg_0ViewAnchorWithDataOfCallbackArg_0AvatarItemViewAnchorWithDataOfCallbackArg_0AvatarItem = (com.evnevik.mvp.dashboard.view.ViewAnchorWithData) (com.evnevik.mvp.dashboard.view.ViewAnchorWithData.of(callbackArg_0, avatarItem));
                    presenter.onNotificationsClick(callbackArg_0ViewAnchorWithDataOfCallbackArg_0AvatarItemViewAnchorWithDataOfCallbackArg_0AvatarItem);
                }
                break;
            }
            case 3: {
                avatarItemNull2 = (avatarItem) != (null);
                if (avatarItemNull2) {




                avatarItem.toggleExpanded();
                }
                break;
            }
        }
    }
}
