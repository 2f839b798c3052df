/*
 * Binds one member row of a group details screen: an avatar, a name, an @-prefixed handle and a
 * remove button inside a clickable container. setItem and setListener store their value, set a
 * dirty bit and request a rebind. executeBindings rebinds all four views when the item bit or the
 * full-refresh bit is set, and attaches both click listeners only on a full refresh. Clicks go
 * through onIndexedClick, which reads the current item and listener at click time, so changing
 * only the listener rebinds nothing.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupMemberRow;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class GroupDetailsItemBinding extends GroupDetailsBaseBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout root;
    private final LinearLayout container;
    private final AvatarImageView avatarView;
    private final TextView nameView;
    private final TextView handleView;
    private final ImageView removeView;
    private final View.OnClickListener containerClickCallback;
    private final View.OnClickListener removeClickCallback;
    /**
     * Bits: 1 listener, 2 item, 4 full refresh; the initial -1 counts everything as changed.
     */
    private long dirtyFlags = -1L;

    public GroupDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six views, taken below as root, container, avatar, name, handle and
        // remove button at indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GroupDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);

        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);

        this.avatarView = (AvatarImageView) bindings[2];
        this.avatarView.setTag(null);

        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);

        this.handleView = (TextView) bindings[4];
        this.handleView.setTag(null);

        this.removeView = (ImageView) bindings[5];
        this.removeView.setTag(null);

        setRootTag(root);
        this.containerClickCallback = new IndexedClickListener(this, 1);
        // Source id 1 belongs to the container's listener and 2 to the remove button's;
        // onIndexedClick switches on these numbers.
        this.removeClickCallback = new IndexedClickListener(this, 2);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks of executeBindings, so one pass rebinds the views and
            // attaches the listeners.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, Object value) {
        boolean handled = true;

        if (2 == i) {
            this.setListener((DetailsView.DetailsViewCallbacks) value);
        } else if (1 == i) {
            this.setItem((GroupMemberRow) value);
        } else {
            // Any other id yields false so the caller knows this layout does not use that
            // variable.
            handled = false;
        }

        return handled;
    }

    public void setListener(DetailsView.DetailsViewCallbacks listener) {
        this.chatGroupListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setItem(GroupMemberRow item) {
        this.chatGroupItem = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DetailsView.DetailsViewCallbacks listener = this.chatGroupListener;
        GroupMemberRow item = this.chatGroupItem;
        // Mask 6 is item or full refresh; after only setListener the flags are 1, 6&1 is 0, and no
        // view is touched.
        long itemFlags = 6L & dirtyFlags;

        int removeVisibility = 0;
        SimpleProfile simpleProfile = null;
        String name = null;
        boolean detailsHidden = false;
        String handle = null;
        if (itemFlags != 0L) {
            String displayName;
            boolean detailsVisible;
            if (item != null) {
                simpleProfile = item.getUser();
                name = item.getName();
                displayName = item.getDisplayName();
                detailsVisible = item.isDetailsVisible();
            } else {
                // With no item the profile and name stay null and details count as not visible, so
                // the remove button stays shown.
                displayName = null;
                detailsVisible = false;
            }

            if (itemFlags != 0L) {
                if (detailsVisible) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Java string concatenation turns a null display name into "@null", so with no item
            // the handle shows that text.
            handle = "@" + displayName;
            detailsHidden = !detailsVisible;
            // Visibility 8 is View.GONE and the default 0 is View.VISIBLE, so the remove button is
            // hidden exactly while details are visible; the avatar binder gets the same condition
            // negated as detailsHidden.
            if (detailsVisible) {
                removeVisibility = 8;
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            AvatarImageViewKt.bindProfileAvatar(this.avatarView, simpleProfile, false, 0, 0.0f, detailsHidden, 0, false, false, (Integer) null);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.handleView, handle);
            this.removeView.setVisibility(removeVisibility);
        }

        // Only invalidateAll or the initial -1 sets bit 4, so listeners are attached once rather
        // than on each item change.
        if ((dirtyFlags & 4L) != 0) {
            this.container.setOnClickListener(this.containerClickCallback);
            this.removeView.setOnClickListener(this.removeClickCallback);
        }

    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        boolean hasTarget;
        DetailsView.DetailsViewCallbacks listener;
        GroupMemberRow item;
        switch (sourceId) {
            case 1:
                listener = this.chatGroupListener;
                item = this.chatGroupItem;
                hasTarget = item != null;
                // A container click reaches onItemSelected only when there is an item whose
                // details are not visible and there is a listener.
                if (hasTarget && !item.isDetailsVisible()) {
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                }
                break;
            case 2:
                listener = this.chatGroupListener;
                item = this.chatGroupItem;
                // The remove button needs only a listener; the item may be null and is passed on
                // as is, together with the clicked view.
                hasTarget = listener != null;
                if (hasTarget) {
                    listener.onMemberClick(view, item);
                }
                break;
        }

    }
}
