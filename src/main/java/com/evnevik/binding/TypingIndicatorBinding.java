/*
 * Binds a ProfileList, held in the inherited statusModel field, to a container holding a row of
 * avatars and an animated typing indicator. setViewModel and property changes set bits in
 * mDirtyFlags. executeBindings takes and clears those bits and, if any of the three is set,
 * recomputes everything from getProfiles(). An empty list hides the container and the typing
 * indicator and passes a height of 0. Otherwise the container gets a fixed height, and the avatars
 * are rebuilt from the list either way.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.bubble.ProfileList;
import com.evnevik.mvp.widgets.AnimatableTypingIndicator;
import com.evnevik.util.android.view.HorizontalAvatarsView;
import com.evnevik.util.android.view.avatar.AvatarViewKt;
import com.evnevik.util.animation.DimensionBinder;

import java.util.List;

public class TypingIndicatorBinding extends ChatStatusBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final HorizontalAvatarsView avatars;
    private final AnimatableTypingIndicator typingIndicator;

    public TypingIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container at 0, the avatars view at 1 and the typing indicator at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TypingIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the ProfileList registered in setViewModel.
        super(bindingComponent, root, 1
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatars = (HorizontalAvatarsView) bindings[1];
        this.avatars.setTag(null);
        this.typingIndicator = (AnimatableTypingIndicator) bindings[2];
        this.typingIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh. executeBindings handles it like the other bits, because
            // its single mask 0x7 covers all three.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 56 is accepted. Other ids return false and change nothing.
        if (56 == variableId) {
            setViewModel((ProfileList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileList ViewModel) {
        // Registering under local slot 0 routes later property changes of the list through
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.statusModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProfileList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileList ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and id 179 sets 0x2. Both lead to the same full recompute, so the
        // split only records which one happened.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileList viewModel = statusModel;
        List<SimpleProfile> viewModelTypingUserProfiles = null;
        long typingFlags = dirtyFlags & 0x7L;
        float containerHeight = 0f;
        int typingViewsVisibility = 0;
        boolean hasTypingUsers;
        if (typingFlags != 0) {
            if (viewModel != null) {
                viewModelTypingUserProfiles = viewModel.getProfiles();
            }
            boolean typingUsersEmpty;
            // A null list, from a null view model or a null getProfiles(), counts as not empty.
            // The views stay visible at full height, and bindHorizontalAvatars receives null.
            if (viewModelTypingUserProfiles != null) {
                typingUsersEmpty = viewModelTypingUserProfiles.isEmpty();
            }
            else {
                typingUsersEmpty = false;
            }
            if (typingFlags != 0) {
                if (typingUsersEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: an empty list gives GONE, height 0 and no layout animation. A list of two
            // profiles leaves visibility at 0, which is View.VISIBLE, sets the height to
            // chat_typing_indicator_height and turns layout-change animation on.
            hasTypingUsers = !typingUsersEmpty;
            if (typingUsersEmpty) {
                typingViewsVisibility = View.GONE;
            }
            if (!typingUsersEmpty) {
                containerHeight = container.getResources().getDimension(R.dimen.chat_typing_indicator_height);
            }
        }
        else {
            hasTypingUsers = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.container, hasTypingUsers);
            this.container.setVisibility(typingViewsVisibility);
            DimensionBinder.setLayoutHeight(this.container, containerHeight);
            AvatarViewKt.bindHorizontalAvatars(this.avatars, viewModelTypingUserProfiles, avatars.getResources().getDimension(R.dimen.chat_avatar_width), avatars.getResources().getDimension(R.dimen.chat_avatar_height), avatars.getResources().getDimension(R.dimen.chat_typing_indicator_avatar_spacing));
            this.typingIndicator.setVisibility(typingViewsVisibility);
        }
    }
    /**
     * All bits are set at construction; the constructor's invalidateAll then replaces them with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
