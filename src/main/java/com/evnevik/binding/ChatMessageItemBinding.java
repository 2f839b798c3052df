/*
 * Abstract base for a conversation list row. It keeps final references to eight views passed in by
 * a subclass constructor, plus two bindable variables. The concrete subclass implements
 * setViewModel and setChatItemPresenter and performs the binding pass that fills these views from
 * the row model.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.avatar.model.ChatListItemViewModel;
import com.evnevik.mvp.widgets.TimeoutableImageView;
import com.evnevik.util.android.view.AvatarView;

/**
 * Binding for one row of the conversation list (item_chat_list): avatar, name, time, mute icon and
 * the attachment previews, bound to the row's view model and the row click listener.
 */
public abstract class ChatMessageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final LinearLayout previewContainer;
    @NonNull
    public final TimeoutableImageView image;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final Guideline guideline;

    @Bindable
    protected ChatListItemViewModel avatarViewModel;

    @Bindable
    protected MessageClickListener mChatItemPresenter;

    /**
     * View arguments arrive in field order. nameText and timeText are both TextViews, so swapping
     * them would still compile but bind the wrong views.
     */
    protected ChatMessageItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
            int _localFieldCount, TextView nameText, AvatarView avatar, LinearLayout previewContainer,
            TimeoutableImageView image, RecyclerView recycler, View divider, TextView timeText,
            Guideline guideline) {
        // The local field count sizes the base's observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatar = avatar;
        this.previewContainer = previewContainer;
        this.image = image;
        this.recycler = recycler;
        this.divider = divider;
        this.timeText = timeText;
        this.guideline = guideline;
    }

    /**
     * The parameter is nullable, so implementations must handle a null model.
     */
    public abstract void setViewModel(@Nullable ChatListItemViewModel viewModel);

    /**
     * Also nullable: a row can be bound with no presenter.
     */
    public abstract void setChatItemPresenter(@Nullable MessageClickListener chatItemPresenter);
}
