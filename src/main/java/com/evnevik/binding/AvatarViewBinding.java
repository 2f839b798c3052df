package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.util.android.view.AvatarImageView;

/**
 * Base binding for avatar_view. It has a primary and a secondary AvatarImageView placed by
 * guidelines, plus twelve variables whose setters the subclass implements.
 */
public abstract class AvatarViewBinding extends ViewDataBinding {

    public final AvatarImageView avatarImage;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final Guideline guidelineCenter;

    public final Guideline guidelineInner;

    public final AvatarImageView secondaryAvatarImage;

    public final Guideline guidelineLeft;

    public final Guideline guidelineRight;

    public final Guideline guidelineBottomEnd;

    /**
     * Five separate SimpleProfile variables, each with its own abstract setter.
     */
    protected SimpleProfile mAvatar;

    protected SimpleProfile mDefaultAvatar;

    protected SimpleProfile mPreviewAvatar;

    protected SimpleProfile mContactAvatar;

    protected SimpleProfile mSelectedAvatar;

    protected String mInitials;

    /**
     * The primitive variables hold false or 0 until their setters run.
     */
    protected boolean mShowBorder;

    protected boolean mShowBadge;

    protected boolean mClickable;

    protected int mSize;

    protected boolean mSelected;

    protected Drawable mPlaceholderDrawable;

    protected AvatarViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AvatarImageView avatarImage, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineCenter, Guideline guidelineInner, AvatarImageView secondaryAvatarImage, Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineBottomEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.guidelineInner = guidelineInner;
        this.secondaryAvatarImage = secondaryAvatarImage;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineBottomEnd = guidelineBottomEnd;
    }

    public abstract void setAvatar(SimpleProfile avatar);

    public abstract void setDefaultAvatar(SimpleProfile defaultAvatar);

    public abstract void setPreviewAvatar(SimpleProfile previewAvatar);

    public abstract void setContactAvatar(SimpleProfile contactAvatar);

    public abstract void setSelectedAvatar(SimpleProfile selectedAvatar);

    public abstract void setInitials(String initials);

    public abstract void setShowBorder(boolean showBorder);

    public abstract void setShowBadge(boolean showBadge);

    public abstract void setClickable(boolean clickable);

    public abstract void setSize(int size);

    public abstract void setSelected(boolean selected);

    public abstract void setPlaceholderDrawable(Drawable placeholderDrawable);

    /**
     * Unlike the screen bindings, this takes a parent and attachToRoot, so the view can be
     * inflated straight into a container.
     */
    public static AvatarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AvatarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.avatar_view, root, attachToRoot, component);
    }
}
