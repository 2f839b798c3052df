/*
 * Gives typed access to the views of the avatar_view layout and declares the variables that layout
 * is bound to. The two inflate overloads hand the layout resource to DataBindingUtil, which builds
 * the concrete binding and passes the two avatar images and the nine guidelines into the protected
 * constructor. Callers then push profiles, initials, a placeholder drawable, flags and a size
 * through the abstract setters. How those values change the views is left to the subclass that
 * implements the setters.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.util.android.view.AvatarImageView;

/**
 * Binding for the avatar widget (avatar_view): a single avatar, or two avatars side by side or
 * overlapping with initials, placed on guidelines.
 */
public abstract class AvatarViewBinding extends ViewDataBinding {
    /**
     * Primary avatar image; the non-null annotation promises callers that the view exists once the
     * binding is built.
     */
    @NonNull
    public final AvatarImageView avatarImage;
    @NonNull
    public final Guideline avatarFirstBottomGuideline;
    @NonNull
    public final Guideline avatarFirstRightGuideline;
    @NonNull
    public final Guideline avatarSecondLeftGuideline;
    @NonNull
    public final Guideline avatarSecondTopGuideline;
    @NonNull
    public final Guideline horizontalGroupFirstAvatarRightGuideline;
    @NonNull
    public final Guideline horizontalGroupSecondAvatarLeftGuideline;
    @NonNull
    public final AvatarImageView secondaryAvatarImage;
    @NonNull
    public final Guideline textBottomGuideline;
    @NonNull
    public final Guideline textLeftGuideline;
    @NonNull
    public final Guideline textTopGuideline;

    @Bindable
    protected SimpleProfile avatar;
    @Bindable
    protected SimpleProfile previewAvatar;
    @Bindable
    protected SimpleProfile selectedAvatar;
    @Bindable
    protected SimpleProfile defaultAvatar;
    @Bindable
    protected SimpleProfile contactAvatar;
    @Bindable
    protected String initials;
    @Bindable
    protected Drawable placeholderDrawable;
    @Bindable
    protected boolean showBorder;
    @Bindable
    protected boolean showBadge;
    @Bindable
    protected boolean clickable;
    @Bindable
    protected boolean selected;
    @Bindable
    protected int size;

    /**
     * Called only by a concrete subclass. _localFieldCount tells the base class how many
     * observable objects it may track, and each view argument is stored as-is in its public final
     * field.
     */
    protected AvatarViewBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
            int _localFieldCount, AvatarImageView avatarImage, Guideline avatarFirstBottomGuideline,
            Guideline avatarFirstRightGuideline, Guideline avatarSecondLeftGuideline,
            Guideline avatarSecondTopGuideline, Guideline horizontalGroupFirstAvatarRightGuideline,
            Guideline horizontalGroupSecondAvatarLeftGuideline, AvatarImageView secondaryAvatarImage,
            Guideline textBottomGuideline, Guideline textLeftGuideline, Guideline textTopGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarFirstBottomGuideline = avatarFirstBottomGuideline;
        this.avatarFirstRightGuideline = avatarFirstRightGuideline;
        this.avatarSecondLeftGuideline = avatarSecondLeftGuideline;
        this.avatarSecondTopGuideline = avatarSecondTopGuideline;
        this.horizontalGroupFirstAvatarRightGuideline = horizontalGroupFirstAvatarRightGuideline;
        this.horizontalGroupSecondAvatarLeftGuideline = horizontalGroupSecondAvatarLeftGuideline;
        this.secondaryAvatarImage = secondaryAvatarImage;
        this.textBottomGuideline = textBottomGuideline;
        this.textLeftGuideline = textLeftGuideline;
        this.textTopGuideline = textTopGuideline;
    }

    /**
     * Each setter is abstract, so storing the value and updating views happen in the subclass; the
     * object arguments are annotated nullable.
     */
    public abstract void setContactAvatar(@Nullable SimpleProfile contactAvatar);

    public abstract void setDefaultAvatar(@Nullable SimpleProfile defaultAvatar);

    public abstract void setShowBadge(boolean showBadge);

    public abstract void setPreviewAvatar(@Nullable SimpleProfile previewAvatar);

    public abstract void setInitials(@Nullable String initials);

    public abstract void setClickable(boolean clickable);

    public abstract void setShowBorder(boolean showBorder);

    public abstract void setPlaceholderDrawable(@Nullable Drawable placeholderDrawable);

    public abstract void setSelectedAvatar(@Nullable SimpleProfile selectedAvatar);

    public abstract void setSelected(boolean selected);

    public abstract void setAvatar(@Nullable SimpleProfile avatar);

    /**
     * size is a plain int with no range check at this level.
     */
    public abstract void setSize(int size);

    /**
     * Uses the app-wide default DataBindingComponent, which is null unless one was set through
     * DataBindingUtil. When attachToRoot is true the inflated layout is added to root, as with
     * LayoutInflater.
     */
    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.avatar_view and returns the binding for its root; the explicit component
     * supplies any instance binding adapters the layout needs.
     */
    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<AvatarViewBinding>inflate(inflater, R.layout.avatar_view, root, attachToRoot, component);
    }
}
