/*
 * Binds a group avatar layout by pushing profiles, an initials string, a placeholder drawable and
 * several flags into AvatarImageViews, a TextView and the visibility of container views. Each
 * setter stores its value in a field inherited from AvatarViewBinding, sets one bit in mDirtyFlags
 * and schedules a rebind. executeBindings later takes a snapshot of the bits, clears them and
 * updates only the views whose mask overlaps the snapshot. Bit 0x1000 is set by invalidateAll and
 * is part of every mask, so it forces a full pass. mDirtyFlags is read and written under the
 * binding's own lock, while the view updates run outside it.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class AvatarGroupBinding extends com.evnevik.binding.AvatarViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots 9 to 17 of the binding array, so mapBindings places
     * these guidelines at the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_first_right_guideline, 9);
        sViewsWithIds.put(R.id.avatar_first_bottom_guideline, 10);
        sViewsWithIds.put(R.id.avatar_second_left_guideline, 11);
        sViewsWithIds.put(R.id.avatar_second_top_guideline, 12);
        sViewsWithIds.put(R.id.text_left_guideline, 13);
        sViewsWithIds.put(R.id.text_top_guideline, 14);
        sViewsWithIds.put(R.id.text_bottom_guideline, 15);
        sViewsWithIds.put(R.id.horizontal_group_first_avatar_right_guideline, 16);
        sViewsWithIds.put(R.id.horizontal_group_second_avatar_left_guideline, 17);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * These are views that only this class updates: mboundView2 and mboundView6 get a visibility,
     * mboundView3, mboundView4 and mboundView7 get profiles, and mboundView5 gets the initials
     * text.
     */
    private final ConstraintLayout mboundView2;
    private final AvatarImageView mboundView3;
    private final AvatarImageView mboundView4;
    private final TextView mboundView5;
    private final ConstraintLayout mboundView6;
    private final AvatarImageView mboundView7;

    /**
     * mapBindings walks the root and fills an array of 18 slots, indexes 0 to 17, which the
     * private constructor unpacks. The count must cover slot 17, the highest index in
     * sViewsWithIds.
     */
    public AvatarGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AvatarGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the shared views up in the order the AvatarViewBinding constructor expects: slots
        // 8 and 1 are avatar image views and the rest are guidelines. The 0 is the number of
        // observed local fields, which fits onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[8]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (AvatarImageView) bindings[1]
            , (Guideline) bindings[15]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            );
        // avatarImage and secondaryAvatarImage were set by the super call. Each bound view's tag
        // is cleared once the view has been assigned.
        this.avatarImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AvatarImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AvatarImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AvatarImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.secondaryAvatarImage.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views reflect the field
        // values even before any setter runs.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x1000 instead of ORing them in. Every mask in executeBindings
     * contains 0x1000, so the next pass updates all views, and any single bits that were dropped
     * are covered anyway. requestRebind runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. That is the window between a setter or
     * invalidateAll and the next executeBindings, which zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching setter and returns false for ids this
     * layout does not use. The casts are unchecked: a value of the wrong type throws
     * ClassCastException, and null for a boolean or int variable throws NullPointerException on
     * unboxing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (90 == variableId) {
            setContactAvatar((SimpleProfile) variable);
        }
        else if (99 == variableId) {
            setDefaultAvatar((SimpleProfile) variable);
        }
        else if (203 == variableId) {
            setShowBadge((boolean) variable);
        }
        else if (9 == variableId) {
            setPreviewAvatar((SimpleProfile) variable);
        }
        else if (144 == variableId) {
            setInitials((String) variable);
        }
        else if (95 == variableId) {
            setClickable((boolean) variable);
        }
        else if (70 == variableId) {
            setShowBorder((boolean) variable);
        }
        else if (173 == variableId) {
            setPlaceholderDrawable((Drawable) variable);
        }
        else if (151 == variableId) {
            setSelectedAvatar((SimpleProfile) variable);
        }
        else if (5 == variableId) {
            setSelected((boolean) variable);
        }
        else if (32 == variableId) {
            setAvatar((SimpleProfile) variable);
        }
        else if (164 == variableId) {
            setSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, set its own dirty bit under the lock,
     * fire the change notice with the id that setVariable matched, then request a rebind. This one
     * writes the previewAvatar field and bit 0x1, from which executeBindings rebinds avatarImage.
     */
    @Override
    public void setContactAvatar(SimpleProfile ContactAvatar) {
        this.previewAvatar = ContactAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Writes the selectedAvatar field and bit 0x2, from which mboundView4 is rebound.
     */
    @Override
    public void setDefaultAvatar(SimpleProfile DefaultAvatar) {
        this.selectedAvatar = DefaultAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Writes the showBorder field under bit 0x4, which drives the visibility of mboundView2.
     */
    @Override
    public void setShowBadge(boolean ShowBadge) {
        this.showBorder = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    /**
     * Writes the defaultAvatar field and bit 0x8, which rebinds mboundView7.
     */
    @Override
    public void setPreviewAvatar(SimpleProfile PreviewAvatar) {
        this.defaultAvatar = PreviewAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x10 controls only the text of mboundView5.
     */
    @Override
    public void setInitials(String Initials) {
        this.initials = Initials;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x20 switches mboundView6 between VISIBLE and GONE.
     */
    @Override
    public void setClickable(boolean Clickable) {
        this.clickable = Clickable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * Writes the showBadge field under bit 0x40, which sets the visibility of
     * secondaryAvatarImage.
     */
    @Override
    public void setShowBorder(boolean ShowBorder) {
        this.showBadge = ShowBorder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 0x80 replaces the drawable of secondaryAvatarImage without triggering its profile bind.
     */
    @Override
    public void setPlaceholderDrawable(Drawable PlaceholderDrawable) {
        this.placeholderDrawable = PlaceholderDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    /**
     * Writes the contactAvatar field and bit 0x100, which rebinds mboundView3.
     */
    @Override
    public void setSelectedAvatar(SimpleProfile SelectedAvatar) {
        this.contactAvatar = SelectedAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    /**
     * Bit 0x200 shares the 0x1600 mask with setAvatar, so changing either value rebinds
     * secondaryAvatarImage with both avatar and selected.
     */
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets bit 0x400, which falls in the same 0x1600 mask as setSelected.
     */
    @Override
    public void setAvatar(SimpleProfile Avatar) {
        this.avatar = Avatar;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is in the masks of the four binds that pass size, so one call rebinds avatarImage,
     * mboundView3, mboundView4 and mboundView7. It does not rebind secondaryAvatarImage, which
     * always passes 0.
     */
    @Override
    public void setSize(int Size) {
        this.size = Size;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    /**
     * Returns false for every field, so a change in an observed field never marks bits dirty;
     * updates arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the dirty bits under the lock, so a setter that runs during this pass sets
     * bits for the following pass rather than having them lost. The fields are copied into locals
     * once, and every update below reads those copies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleProfile previewAvatar = this.previewAvatar;
        SimpleProfile selectedAvatar = this.selectedAvatar;
        boolean showBorder = this.showBorder;
        SimpleProfile defaultAvatar = this.defaultAvatar;
        String initials = this.initials;
        boolean clickable = this.clickable;
        boolean showBadge = this.showBadge;
        Drawable placeholderDrawable = this.placeholderDrawable;
        SimpleProfile contactAvatar = this.contactAvatar;
        boolean selected = this.selected;
        SimpleProfile avatar = this.avatar;
        int size = this.size;
        int showBorderVisibility = 0;
        int clickableVisibility = 0;
        int showBadgeVisibility = 0;

        // true maps to VISIBLE and false to GONE, so a hidden container takes no layout space.
        if ((dirtyFlags & 0x1004L) != 0) {
                if ((dirtyFlags & 0x1004L) != 0) {
                    if (showBorder) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read showBorder ? View.VISIBLE : View.GONE
                showBorderVisibility = ((showBorder) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1020L) != 0) {
                if ((dirtyFlags & 0x1020L) != 0) {
                    if (clickable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read clickable ? View.VISIBLE : View.GONE
                clickableVisibility = ((clickable) ? (View.VISIBLE) : (View.GONE));
        }
        // showBadgeVisibility comes from the showBadge field, which setShowBorder writes.
        if ((dirtyFlags & 0x1040L) != 0) {
                if ((dirtyFlags & 0x1040L) != 0) {
                    if (showBadge) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read showBadge ? View.VISIBLE : View.GONE
                showBadgeVisibility = ((showBadge) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs when previewAvatar, size or a full invalidate is dirty. Example: after setSize(48)
        // the snapshot is 0x800. Since 0x800 & 0x1801 is non-zero, this bind runs with size 48.
        // Since 0x800 & 0x1600 is zero, the secondaryAvatarImage profile bind at the end is
        // skipped.
        if ((dirtyFlags & 0x1801L) != 0) {
            AvatarImageViewKt.bindProfileAvatar(this.avatarImage, previewAvatar, true, size, 0.0f, false, 0, false, false, null);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.mboundView2.setVisibility(showBorderVisibility);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            AvatarImageViewKt.bindProfileAvatar(this.mboundView3, contactAvatar, true, size, 0.0f, false, 0, false, false, null);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            AvatarImageViewKt.bindProfileAvatar(this.mboundView4, selectedAvatar, true, size, 0.0f, false, 0, false, false, null);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, initials);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.mboundView6.setVisibility(clickableVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            AvatarImageViewKt.bindProfileAvatar(this.mboundView7, defaultAvatar, true, size, 0.0f, false, 0, false, false, null);
        }
        // On a full pass, secondaryAvatarImage first gets the drawable, then its visibility, then
        // the profile bind, so bindProfileAvatar acts on the view after the other two updates.
        if ((dirtyFlags & 0x1080L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.secondaryAvatarImage, placeholderDrawable);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.secondaryAvatarImage.setVisibility(showBadgeVisibility);
        }
        // Passes false and 0 where the other avatar binds pass true and size, and is the only bind
        // that forwards selected.
        if ((dirtyFlags & 0x1600L) != 0) {
            AvatarImageViewKt.bindProfileAvatar(this.secondaryAvatarImage, avatar, false, 0, 0.0f, selected, 0, false, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
